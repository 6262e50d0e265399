/*
 * A radio button whose selection state and colors change together. The colors come from the static
 * defaults or from the four-color constructor. HighlightRadioButton() selects the button and
 * applies the highlight pair, and UnHighlightRadioButton deselects it and applies the normal pair.
 */
package com.peldara.mxstudio.platform.ui.components;

import java.awt.Color;

import javax.swing.JRadioButton;

public class HighlightRadioButton extends JRadioButton{

    private static final Color COLOR_UNHIGHLIGHT_BACK  = new Color(192,192,192);
    private static final Color COLOR_UNHIGHLIGHT_FRONT = Color.BLACK;
    private static final Color COLOR_HIGHLIGHT_BACK    = new Color(0,90,180);
    private static final Color COLOR_HIGHLIGHT_FRONT   = Color.WHITE;
    /**
     * Package-private color fields, set only by the constructors and read by the two highlight
     * methods.
     */
    Color highlightBgColor;
    Color highlightFgColor;
    Color unHighlightBgColor;
    Color unHighlightFgColor;
    public HighlightRadioButton()
    {
        //default color
           highlightBgColor     = COLOR_HIGHLIGHT_BACK;
           unHighlightBgColor   = COLOR_UNHIGHLIGHT_BACK;
           highlightFgColor     = COLOR_HIGHLIGHT_FRONT;
           unHighlightFgColor   = COLOR_UNHIGHLIGHT_FRONT;
    }
    public HighlightRadioButton(Color highlightBgColor, Color highlightFgColor, Color unHighlightBgColor, Color unHighlightFgColor)
    {
        this.highlightBgColor    = highlightBgColor;
        this.unHighlightBgColor  = unHighlightBgColor;
        this.highlightFgColor    = highlightFgColor;
        this.unHighlightFgColor  = unHighlightFgColor;
    }
    /**
     * The void return type makes this an ordinary instance method, not a constructor, even though
     * it shares the class name.
     */
    public void HighlightRadioButton()
    {
        this.setSelected(true);
        this.setBackground( highlightBgColor );
        this.setForeground( highlightFgColor );
    }

    public void UnHighlightRadioButton()
    {
        this.setSelected(false);
        this.setBackground( unHighlightBgColor );
        this.setForeground( unHighlightFgColor );
    }

}
