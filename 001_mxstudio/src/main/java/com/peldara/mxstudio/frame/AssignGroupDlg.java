package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Puts the selected devices into the group chosen from the group tree's groups (the ALL group,
 * id "0", holds every device and is not offered).
 */
public class AssignGroupDlg extends javax.swing.JDialog
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private mainFrame frame;
	private Vector<MXconfigDeviceTreeNode> targetDevices = null;
	/** Group ids in the order of the combo box entries. */
	private Vector<String> groupIDs = new Vector<String>();

	public AssignGroupDlg(mainFrame parent, boolean modal)
	{
		super(parent, modal);
		this.frame = parent;
		initComponents();
		for (MXconfigGroupTreeNode group : frame.getDeviceGroupTable().values())
		{
			if (group.getGroupID().equals("0"))
				continue;
			groupIDs.add(group.getGroupID());
			GroupComboBox.addItem(group.getName());
		}
		OKButton.setEnabled(!groupIDs.isEmpty());
	}

	public void setSelectedTargetDevices(Vector<MXconfigDeviceTreeNode> devices)
	{
		this.targetDevices = devices;
	}

	private void initComponents()
	{
		GroupComboBox = new JComboBox<String>();
		OKButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.OK"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.GROUP.CANCEL"));
		OKButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				OKButtonActionPerformed();
			}
		});
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		groupPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.SELECTGROUP")));
		groupPanel.add(GroupComboBox);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(groupPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void OKButtonActionPerformed()
	{
		int index = GroupComboBox.getSelectedIndex();
		if (index >= 0 && targetDevices != null)
		{
			frame.assignDevicesToGroup(groupIDs.elementAt(index), targetDevices);
		}
		dispose();
	}

	private JButton CancelButton;
	JComboBox<String> GroupComboBox;
	JButton OKButton;
}
