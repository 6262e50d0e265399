package com.peldara.mxstudio.platform.ui.components;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A small dialog with a description and a running (indeterminate) progress bar, shown while the
 * program waits for something it cannot measure. The caller hides it when the wait is over.
 */
public class DummyProgressDialog extends JDialog {

    private final JLabel descriptionLabel = new JLabel();
    private final MXProgressBar progressBar = new MXProgressBar();

    public DummyProgressDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        progressBar.setIndeterminate(true);
        JPanel panel = new JPanel(new BorderLayout(0, 10));
        panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        panel.add(descriptionLabel, BorderLayout.NORTH);
        panel.add(progressBar, BorderLayout.CENTER);
        getContentPane().add(panel);
        pack();
    }

    public void setDescription(String description) {
        descriptionLabel.setText(description);
        pack();
    }
}
