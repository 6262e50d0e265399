package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for a device group of the main window's tree: creates a new group, or, in modify mode,
 * renames a group and changes its description.
 */
public class CreateGroupDlg extends JDialog {

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    private mainFrame frame;
    private boolean isModify;
    private String groupID = "";
    private String originalName = "";
    JTextField GroupNameTextField;
    JTextField GroupDescriptionTextField;

    public CreateGroupDlg(mainFrame parent, boolean modal, boolean isModify) {
        super(parent, modal);
        this.frame = parent;
        this.isModify = isModify;
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GroupNameTextField = new JTextField(24);
        GroupDescriptionTextField = new JTextField(24);

        JPanel fieldPanel = new JPanel(new GridLayout(2, 2, 6, 6));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.NAME")));
        fieldPanel.add(GroupNameTextField);
        fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.DESCRIPTION")));
        fieldPanel.add(GroupDescriptionTextField);

        JButton OKButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.OK"));
        OKButton.addActionListener(evt -> OKButtonActionPerformed());
        JButton CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.CANCEL"));
        CancelButton.addActionListener(evt -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(OKButton);
        pack();
    }

    /**
     * Fills the dialog with the group to modify.
     */
    public void setGroupDescription(String groupID, String name, String description) {
        this.groupID = groupID;
        this.originalName = name;
        GroupNameTextField.setText(name);
        GroupDescriptionTextField.setText(description);
    }

    void OKButtonActionPerformed() {
        String name = GroupNameTextField.getText().trim();
        if (name.length() == 0) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.GROUP.EMPTYNAME"),
                    getTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        boolean ok;
        if (isModify) {
            ok = frame.modifyDeviceGroup(groupID, originalName, name, GroupDescriptionTextField.getText());
        } else {
            ok = frame.addDeviceGroupToTree("", name, GroupDescriptionTextField.getText());
            frame.refreshDeviceGroupTree();
        }
        if (!ok) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.GROUP.NAMECONFLICT"),
                    getTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        dispose();
    }
}
