/*
 * Scroll pane whose vertical bar scrolls 20 pixels per unit step; both constructors apply this
 * through init.
 */
package com.peldara.mxstudio.iw.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class IWScrollpane extends JScrollPane{

    public IWScrollpane() {
        super();
        init();
    }

    public IWScrollpane(Component view) {
        super(view);
        init();
    }

    public void init(){
        this.getVerticalScrollBar().setUnitIncrement(20);
    }
    
    
}
