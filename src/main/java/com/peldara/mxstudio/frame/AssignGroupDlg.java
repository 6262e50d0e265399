package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that puts the selected devices into one of the groups of the main window's tree.
 */
public class AssignGroupDlg extends JDialog {

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    private mainFrame frame;
    private Vector<MXconfigDeviceTreeNode> targetDevices;
    JComboBox<String> GroupComboBox;
    private Vector<String> groupIDs = new Vector<String>();

    public AssignGroupDlg(mainFrame parent, boolean modal) {
        super(parent, modal);
        this.frame = parent;
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GroupComboBox = new JComboBox<String>();
        // Groups in id order; the all-devices node is no entry of the group table.
        String[] keys = frame.getDeviceGroupTable().keySet().toArray(new String[0]);
        Arrays.sort(keys);
        for (String key : keys) {
            MXconfigGroupTreeNode groupnode = frame.getDeviceGroupTable().get(key);
            groupIDs.add(groupnode.getGroupID());
            GroupComboBox.addItem(groupnode.getName());
        }

        JPanel groupPanel = new JPanel(new BorderLayout(6, 0));
        groupPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        groupPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.NAME")), BorderLayout.WEST);
        groupPanel.add(GroupComboBox, BorderLayout.CENTER);

        JButton OKButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.OK"));
        OKButton.setEnabled(groupIDs.size() > 0);
        OKButton.addActionListener(evt -> OKButtonActionPerformed());
        JButton CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.CANCEL"));
        CancelButton.addActionListener(evt -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(OKButton);
        buttonPanel.add(CancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(groupPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    public void setSelectedTargetDevices(Vector<MXconfigDeviceTreeNode> selectedNodes) {
        this.targetDevices = selectedNodes;
    }

    void OKButtonActionPerformed() {
        frame.assignDevicesToGroup(groupIDs.elementAt(GroupComboBox.getSelectedIndex()), targetDevices);
        dispose();
    }
}
