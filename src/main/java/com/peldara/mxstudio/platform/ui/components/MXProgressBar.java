/*
 * A JProgressBar that tries to install the cross-platform look and feel's UI delegate on itself
 * when built, and keeps its current UI if that look and feel cannot be loaded.
 */
package com.peldara.mxstudio.platform.ui.components;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ProgressBarUI;

/**
 *
 * Platform overridden class of component, MXProgressBar
 */
public class MXProgressBar extends javax.swing.JProgressBar{

    /**
     * Creates a progress bar with the given bounds.
     *
     * @param min
     * @param max
     */
    public MXProgressBar(int min, int max) {
        super(min, max);
        assignLNF();
    }
    
    public MXProgressBar() {
        assignLNF();
    }

    private void assignLNF() {
          LookAndFeel laf = null;
        try {
            String lafClassName = UIManager.getCrossPlatformLookAndFeelClassName();
            // The class is loaded and instantiated reflectively, and each of the three caught
            // exceptions leaves laf null.
            laf = (LookAndFeel) Class.forName(lafClassName).newInstance();
        } catch (ClassNotFoundException ex) {

        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        }

        if (laf != null) {
            laf.initialize();
            // The look and feel is initialized before its defaults table is asked for this bar's
            // delegate.
            this.setUI((ProgressBarUI) laf.getDefaults().getUI(this));
        }
    }

}
