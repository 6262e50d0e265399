package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import com.peldara.mxstudio.platform.configure.information.AbstractInformationOverviewDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Information overview of the EDR VLAN settings: reads the VLAN membership of every target device
 * (VLANQuery) and shows the VLANs of the device chosen in the combo box.
 */
public class View8021QVLANDialog extends AbstractInformationOverviewDialog implements Runnable
{
	private static final ResourceBundle netResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	private Vector<DEVICE_VLAN_STATUS> devVLANStatus = new Vector<DEVICE_VLAN_STATUS>();
	private Vector<Boolean> queryResults = new Vector<Boolean>();
	private JComboBox<String> deviceComboBox = new JComboBox<String>();
	private View8021QVLANTableModel tableModel = new View8021QVLANTableModel();
	private View8021QVLANTable vlanTable = new View8021QVLANTable(tableModel);
	private JLabel statusLabel = new JLabel();

	public View8021QVLANDialog(JDialog parent, boolean modal)
	{
		super(parent, modal);
		setTitle(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.TITLE"));
	}

	@Override
	public boolean initialize()
	{
		if (devVector == null || devVector.isEmpty())
		{
			return false;
		}
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(new JLabel(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.DEVICE")));
		for (MXSTUDIO_DEVICE dev : devVector)
		{
			deviceComboBox.addItem(dev.ip);
			devVLANStatus.add(new DEVICE_VLAN_STATUS(dev));
		}
		deviceComboBox.addActionListener(e -> showSelectedDevice());
		top.add(deviceComboBox);

		JButton closeButton = new JButton(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.CLOSE"));
		closeButton.addActionListener(e -> dispose());
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(statusLabel, BorderLayout.CENTER);
		bottom.add(closeButton, BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(vlanTable), BorderLayout.CENTER);
		getContentPane().add(bottom, BorderLayout.SOUTH);
		setSize(720, 420);
		return true;
	}

	@Override
	public void exec()
	{
		statusLabel.setText(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.QUERYING"));
		new Thread(this).start();
	}

	/**
	 * Queries the devices one after the other, then shows the first one chosen.
	 */
	@Override
	public void run()
	{
		VLANQuery query = new VLANQuery();
		for (DEVICE_VLAN_STATUS status : devVLANStatus)
		{
			boolean ok = query.QueryVLANTable(status, this);
			status.setCompared_status(ok ? DEVICE_VLAN_STATUS.VLAN_COMPARED_GET : DEVICE_VLAN_STATUS.VLAN_COMPARED_UNKNOWN);
			queryResults.add(ok);
		}
		SwingUtilities.invokeLater(() -> showSelectedDevice());
	}

	private void showSelectedDevice()
	{
		int index = deviceComboBox.getSelectedIndex();
		tableModel.setRowCount(0);
		if (index < 0 || index >= queryResults.size())
		{
			return;
		}
		if (!queryResults.get(index))
		{
			statusLabel.setText(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.FAILED"));
			return;
		}
		statusLabel.setText(netResourceBundle.getString("DIALOG.EDR.VLAN.VIEW.DONE"));
		int row = 1;
		for (VLANJoined joined : devVLANStatus.get(index).getVlanJoinedVector())
		{
			tableModel.addRow(new Object[] { String.valueOf(row++), joined.getVID(), joined.toString_joinedAccessPorts(),
					joined.toString_joinedTrunkPorts(), joined.toString_joinedHybridPorts() });
		}
	}
}
