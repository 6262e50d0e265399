package com.peldara.mxstudio.platform.ui.components;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

/**
 * A message box for a message with a long list: an icon and the message on top, the list in a
 * scrollable one-column table below, and an OK button that closes the box.
 */
public class ScrollableMessageDialobox extends JDialog {

    private final JLabel messageLabel = new JLabel();
    private final DefaultTableModel listModel = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable listTable = new JTable(listModel);

    public ScrollableMessageDialobox(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        messageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        messageLabel.setIconTextGap(10);
        JScrollPane scrollPane = new JScrollPane(listTable);
        scrollPane.setPreferredSize(new java.awt.Dimension(360, 200));
        JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(okButton);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        panel.add(messageLabel, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        getContentPane().add(panel);
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * Sets the message and its icon; messageType is a JOptionPane message type
     * (ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE).
     */
    public void setIcon(int messageType, String message) {
        Icon icon = null;
        switch (messageType) {
            case JOptionPane.ERROR_MESSAGE:
                icon = UIManager.getIcon("OptionPane.errorIcon");
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                icon = UIManager.getIcon("OptionPane.informationIcon");
                break;
            case JOptionPane.WARNING_MESSAGE:
                icon = UIManager.getIcon("OptionPane.warningIcon");
                break;
            case JOptionPane.QUESTION_MESSAGE:
                icon = UIManager.getIcon("OptionPane.questionIcon");
                break;
        }
        messageLabel.setIcon(icon);
        messageLabel.setText(message);
    }

    /**
     * Shows the list under a column with the given header.
     */
    public void setContent(List<String> content, String header) {
        listModel.setRowCount(0);
        listModel.setColumnCount(0);
        listModel.addColumn(header);
        for (String line : content) {
            listModel.addRow(new Object[] { line });
        }
    }
}
