package com.peldara.mxstudio.frame.dialog.ipsearch;

import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTableModel;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.IPRange;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.net.InetAddress;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Adds one search range (active flag, from IP, to IP) to the IP-range search table, or, in modify
 * mode, replaces the values of the row given by setSearchRangeData.
 */
public class AddNetworkRangeDlg extends javax.swing.JDialog
{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private MultiSearchRangeTableModel rangeTableModel = null;
	private boolean isModify = false;
	private int selectedRow = -1;

	public AddNetworkRangeDlg(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
	}

	/**
	 * @param model the table the range goes into
	 * @param isModify false to add a row, true to change the row given by setSearchRangeData
	 */
	public void initialUI(MultiSearchRangeTableModel model, boolean isModify)
	{
		this.rangeTableModel = model;
		this.isModify = isModify;
		setTitle(mainFrameResourceBundle.getString(isModify ? "IPRANGESEARCH.MODIFY" : "IPRANGESEARCH.ADD"));
		OKButton.setText(mainFrameResourceBundle.getString(isModify ? "IPRANGESEARCH.MODIFY" : "IPRANGESEARCH.ADD"));
	}

	public void setSearchRangeData(int selectedRow, boolean isActive, String fromIP, String toIP)
	{
		this.selectedRow = selectedRow;
		ActiveCheckBox.setSelected(isActive);
		FromIPTextField.setText(fromIP);
		ToIPTextField.setText(toIP);
	}

	private void initComponents()
	{
		ActiveCheckBox = new JCheckBox(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.ACTIVE"), true);
		FromIPTextField = new JTextField(15);
		ToIPTextField = new JTextField(15);
		OKButton = new JButton(mainFrameResourceBundle.getString("IPRANGESEARCH.ADD"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("IPRANGESEARCH.CLOSE"));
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

		JPanel fieldPanel = new JPanel(new GridLayout(3, 2, 5, 5));
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.FROMIP")));
		fieldPanel.add(FromIPTextField);
		fieldPanel.add(new JLabel(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.TOIP")));
		fieldPanel.add(ToIPTextField);
		fieldPanel.add(ActiveCheckBox);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(OKButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	private void OKButtonActionPerformed()
	{
		String fromIP = FromIPTextField.getText().trim();
		String toIP = ToIPTextField.getText().trim();
		// Both ends must be valid addresses and the range must not run backwards.
		if (!IPCheckTool.validate(fromIP) || !IPCheckTool.validate(toIP) || !isAscending(fromIP, toIP))
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("IPRANGESEARCH.INVALIDRANGE"),
					mainFrameResourceBundle.getString("DIALOG.IPSEARCH.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (rangeTableModel != null)
		{
			if (isModify && selectedRow >= 0 && selectedRow < rangeTableModel.getRowCount())
			{
				rangeTableModel.setValueAt(ActiveCheckBox.isSelected(), selectedRow, MultiSearchRangeTableModel.COLUMN_ACTIVE_INDEX);
				rangeTableModel.setValueAt(fromIP, selectedRow, MultiSearchRangeTableModel.COLUMN_FROMIP_INDEX);
				rangeTableModel.setValueAt(toIP, selectedRow, MultiSearchRangeTableModel.COLUMN_TOIP_INDEX);
			}
			else
			{
				rangeTableModel.addRow(ActiveCheckBox.isSelected(), fromIP, toIP);
			}
		}
		dispose();
	}

	private static boolean isAscending(String fromIP, String toIP)
	{
		try
		{
			return IPRange.ipToLong(InetAddress.getByName(fromIP)) <= IPRange.ipToLong(InetAddress.getByName(toIP));
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private JCheckBox ActiveCheckBox;
	private JButton CancelButton;
	private JTextField FromIPTextField;
	private JButton OKButton;
	private JTextField ToIPTextField;
}
