package com.peldara.mxstudio.sample.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog that lists an error message (possibly several lines) with an OK button that closes it.
 */
public class ErrorMessageDialog extends JDialog {

    private final JTextArea messageTextArea = new JTextArea();

    public ErrorMessageDialog(Frame parent, boolean modal) {
        super(parent, "Error", modal);
        messageTextArea.setEditable(false);
        messageTextArea.setLineWrap(true);
        messageTextArea.setWrapStyleWord(true);
        JScrollPane scrollPane = new JScrollPane(messageTextArea);
        scrollPane.setPreferredSize(new Dimension(420, 200));

        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);

        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }

    public void setErrorMessage(String message) {
        messageTextArea.setText(message);
        messageTextArea.setCaretPosition(0);
    }

    public String getErrorMessage() {
        return messageTextArea.getText();
    }
}
