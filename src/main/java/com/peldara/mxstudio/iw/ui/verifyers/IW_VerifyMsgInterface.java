/*
 * Base class for the text-field verifiers. Subclasses implement verifySelf and defaultValueString,
 * and this class wraps each check so that a failed check turns the field's border red and a passed
 * one restores the grey border. errorMsg holds the subclass's last message for callers to read.
 */
package com.peldara.mxstudio.iw.ui.verifyers;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.border.Border;

public abstract class IW_VerifyMsgInterface extends InputVerifier
{
    protected String errorMsg = "";
    protected String prevousStr = null;
    Border errorBorder = BorderFactory.createLineBorder(new Color(0xFF, 0x00, 0x33));
    Border normalBorder = BorderFactory.createLineBorder(new Color(0x82, 0x87, 0x90));

    public String getErrorMessage()
    {
        return errorMsg;
    }

    public void init(JComponent input)
    {
        input.setBorder(normalBorder);
    }

    public abstract boolean verifySelf(JComponent input, boolean canvanceError);

    public void changeBroder(JComponent input, boolean ret)
    {
        if (ret)
        {
            input.setBorder(normalBorder);
        }
        else
        {
            input.setBorder(errorBorder);
        }
    }

    /**
     * Lets a caller choose whether a failed check shows a dialog; the single-argument form always
     * shows one.
     */
    public boolean verify(JComponent input, boolean canvanceError)
    {
        boolean ret = verifySelf(input, canvanceError);
        changeBroder(input, ret);
        return ret;
    }

    public boolean verify(JComponent input)
    {
        boolean ret = verifySelf(input, true);
        changeBroder(input, ret);
        return ret;
    }

    /**
     * Focus is never held on a bad value. The check only updates the border and may show the
     * dialog.
     */
    public boolean shouldYieldFocus(JComponent input)
    {
        verify(input);
        return true;
    }

    protected void showErrorMsg(String msg)
    {
        JOptionPane.showMessageDialog(null, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public abstract String defaultValueString();
}
