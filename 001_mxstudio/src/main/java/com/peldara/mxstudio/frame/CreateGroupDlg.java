package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Creates a device group in the group tree, or, when built for modifying, changes the name and
 * description of the group given by setGroupDescription.
 */
public class CreateGroupDlg extends javax.swing.JDialog
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private mainFrame frame;
	private boolean isModify;
	private String groupID = "";
	private String originalName = "";

	public CreateGroupDlg(mainFrame parent, boolean modal, boolean isModify)
	{
		super(parent, modal);
		this.frame = parent;
		this.isModify = isModify;
		initComponents();
	}

	/**
	 * Fills the fields with the group being modified.
	 */
	public void setGroupDescription(String groupID, String name, String description)
	{
		this.groupID = groupID;
		this.originalName = name;
		NameTextField.setText(name);
		DescriptionTextField.setText(description);
	}

	private void initComponents()
	{
		NameTextField = new JTextField(20);
		DescriptionTextField = new JTextField(20);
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

		JPanel fieldPanel = new JPanel(new GridLayout(2, 2, 5, 5));
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.NAME")));
		fieldPanel.add(NameTextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("DIALOG.GROUP.DESCRIPTION")));
		fieldPanel.add(DescriptionTextField);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(OKButton);
		pack();
	}

	private void OKButtonActionPerformed()
	{
		String name = NameTextField.getText().trim();
		if (name.isEmpty())
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.GROUP.NAMEEMPTY"));
			return;
		}
		boolean ret;
		if (isModify)
			ret = frame.modifyDeviceGroup(groupID, originalName, name, DescriptionTextField.getText());
		else
			ret = frame.addDeviceGroupToTree("", name, DescriptionTextField.getText());

		// false means another group already has this name; the dialog stays open.
		if (!ret)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.GROUP.NAMECONFLICT"));
			return;
		}
		frame.refreshDeviceGroupTree();
		dispose();
	}

	private JButton CancelButton;
	JTextField DescriptionTextField;
	JTextField NameTextField;
	JButton OKButton;
}
