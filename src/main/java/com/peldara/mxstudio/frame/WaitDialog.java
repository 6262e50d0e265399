package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Small "please wait" dialog. The main window shows it modal while an IP search runs, which
 * blocks input to the window, and hides it when the search ends.
 */
public class WaitDialog extends JDialog {

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    public WaitDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(mainFrameResourceBundle.getString("DIALOG.WAIT.TITLE"));
        setResizable(false);

        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 16, 12, 16));
        panel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.WAIT.MESSAGE")), BorderLayout.NORTH);
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        panel.add(progressBar, BorderLayout.CENTER);
        getContentPane().add(panel);
        pack();
    }
}
