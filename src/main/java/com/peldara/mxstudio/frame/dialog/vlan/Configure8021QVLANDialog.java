package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.vlan.information.View8021QVLANDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Configures the 802.1Q VLAN of the selected switches: the management VLAN and, per port, the
 * type (Access, Trunk, Hybrid), PVID and the tagged, untagged and forbidden VLANs. The ports are
 * the ones the port consistency check found common to all devices. Activate sends the same
 * settings to every device over its web interface (one form POST per device, built from
 * PORT_VLAN_DATA); View shows the devices' current VLAN tables.
 */
public class Configure8021QVLANDialog extends javax.swing.JDialog implements EXECUTE_OPERATION_INTERFACE
{
	/** The form the VLAN settings are posted to. */
	static final String URL_TAGBASEVLAN = "/goform/TagBaseVlanActivate";
	/** Form field of the management VLAN ID. */
	static final String CGI_MANAGEMENT_VID = "vlan_mgmt_vid";
	private static final int HTTPCONNECTIONTIMEOUT = 10000;

	private static final Color CONFIGVLAN_COLOR_FOREGROUND = Color.WHITE;
	private static final Color CONFIGVLAN_COLOR_BACKGROUND = new Color(0, 160, 160);

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private Vector<MXSTUDIO_DEVICE> devices = new Vector<MXSTUDIO_DEVICE>();
	private VLAN8021QTable vlanTable;
	VLAN8021QTableModel vlanTableModel;
	/** The form text sent to every device; built when Activate is pressed. */
	private String postString = null;

	public Configure8021QVLANDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.TITLE"));
	}

	/**
	 * One table row per port, each starting as an Access port with PVID 1 (see PORT_VLAN_DATA).
	 */
	public void setPorts(Vector<PORT_INFO_DATA> ports)
	{
		vlanTableModel.setRowCount(0);
		for (PORT_INFO_DATA port : ports)
		{
			if (port == null)
				continue;
			PORT_VLAN_DATA portVlan = new PORT_VLAN_DATA(port.if_index, port.if_descr);
			vlanTableModel.addRow(new Object[] { portVlan.getPortIndex(), portVlan.getPortDescr(),
					VLAN8021QTable.VLANTypeStr[portVlan.getMode()], String.valueOf(portVlan.getPVID()),
					portVlan.getTaggedVLANText(), portVlan.getUnTaggedVLANText(), portVlan.getForbiddenVLANText() });
		}
	}

	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> devices)
	{
		this.devices = devices;
	}

	private void initComponents()
	{
		ManagementVLANLabel = new JLabel(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.LABEL.MGMTVLAN"));
		ManagementVLANTextField = new JTextField("1", 6);
		vlanTable = new VLAN8021QTable();
		vlanTableModel = new VLAN8021QTableModel(vlanTable);
		vlanTableModel.initialize(true);
		vlanTable.setModel(vlanTableModel);
		vlanTable.init_Tablecolumns();
		vlanTable.setHeaderColor(CONFIGVLAN_COLOR_FOREGROUND, CONFIGVLAN_COLOR_BACKGROUND);
		// An edit still open when a button is pressed is committed rather than lost.
		vlanTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		ViewButton = new JButton(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TITLE"));
		ActivateButton = new JButton(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.ACTIVATE"));
		CancelButton = new JButton(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CANCEL"));
		ViewButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ViewButtonActionPerformed();
			}
		});
		ActivateButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				ActivateButtonActionPerformed();
			}
		});
		CancelButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				dispose();
			}
		});

		JPanel managementPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		managementPanel.add(ManagementVLANLabel);
		managementPanel.add(ManagementVLANTextField);
		managementPanel.add(new JLabel("(1 ~ 4094)"));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(ViewButton);
		buttonPanel.add(ActivateButton);
		buttonPanel.add(CancelButton);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(managementPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(vlanTable), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setSize(760, 520);
	}

	private void ViewButtonActionPerformed()
	{
		View8021QVLANDialog viewDialog = new View8021QVLANDialog(this, true);
		viewDialog.setSelectedVector(devices);
		viewDialog.setLocationRelativeTo(null);
		viewDialog.setVisible(true);
	}

	/**
	 * The port settings of the table rows, in row order.
	 */
	Vector<PORT_VLAN_DATA> getPortVlanData()
	{
		Vector<PORT_VLAN_DATA> ports = new Vector<PORT_VLAN_DATA>();
		for (int row = 0; row < vlanTableModel.getRowCount(); row++)
		{
			PORT_VLAN_DATA portVlan = new PORT_VLAN_DATA(vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_PORT).toString(),
					vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_DESCR).toString());
			String type = vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_TYPE).toString();
			for (int mode = 0; mode < VLAN8021QTable.VLANTypeStr.length; mode++)
			{
				if (VLAN8021QTable.VLANTypeStr[mode].equals(type))
					portVlan.setMode(mode);
			}
			portVlan.setPVID(Integer.parseInt(vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_PVID).toString().trim()));
			// Only the columns the port type can use are taken, as the table lets the user edit them.
			portVlan.setTaggedVLANText(portVlan.getMode() == PORT_VLAN_DATA.PORT_VLAN_MODE_ACCESS ? "" : vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_TAGGED).toString());
			portVlan.setUnTaggedVLANText(portVlan.getMode() == PORT_VLAN_DATA.PORT_VLAN_MODE_HYBRID ? vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_UNTAGGED).toString() : "");
			portVlan.setForbiddenVLANText(portVlan.getMode() == PORT_VLAN_DATA.PORT_VLAN_MODE_ACCESS ? "" : vlanTableModel.getValueAt(row, VLAN8021QTableModel.COLUMN_INDEX_FORBIDDEN).toString());
			ports.add(portVlan);
		}
		return ports;
	}

	/**
	 * The form text for the given settings: the management VID, then each port's fields.
	 * Returns null, after telling the user, when a value is invalid or no port carries the
	 * management VLAN (the devices would no longer be reachable).
	 */
	String createPostString(String managementVID, Vector<PORT_VLAN_DATA> ports)
	{
		int m_vid;
		try
		{
			m_vid = Integer.parseInt(managementVID.trim());
		}
		catch (NumberFormatException e)
		{
			m_vid = 0;
		}
		if (m_vid < 1 || m_vid > 4094)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INVALIDMGMTVID"),
					mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}

		String post = CGI_MANAGEMENT_VID + "=" + m_vid;
		boolean hasManagementVID = false;
		for (PORT_VLAN_DATA portVlan : ports)
		{
			if (!portVlan.isAllVLANValid(true))
				return null;
			if (portVlan.hasManagementVID(m_vid))
				hasManagementVID = true;
			String cgi = portVlan.toCGIString_TagBaseVlanActivate();
			if (cgi == null)
				return null;
			post += "&" + cgi;
		}
		if (!hasManagementVID)
		{
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.NOMGMTVID"),
					mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return post;
	}

	private void ActivateButtonActionPerformed()
	{
		if (vlanTable.isEditing())
			vlanTable.getCellEditor().stopCellEditing();
		postString = createPostString(ManagementVLANTextField.getText(), getPortVlanData());
		if (postString == null)
			return;

		ExecuteProgressDialog execProgressDialog = new ExecuteProgressDialog(mainFrame.getInstance(), true);
		execProgressDialog.setExecutionTargetDevices(devices);
		execProgressDialog.setExecuteOperator(this);
		execProgressDialog.setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.TITLE"));
		execProgressDialog.setLocationRelativeTo(null);
		if (execProgressDialog.exec())
		{
			setVisible(false);
			execProgressDialog.setVisible(true);
			dispose();
		}
	}

	/**
	 * Posts the VLAN form to one device. The device accepts it when it answers 200 and its page
	 * carries no "Warning".
	 */
	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress)
	{
		exeProgress.showExecProgress(dev, 0, 0, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.TITLE"));
		HttpURLConnection httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_TAGBASEVLAN, HTTPCONNECTIONTIMEOUT);
		if (httpConnection == null)
		{
			exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.FAIL"));
			return -1;
		}
		try
		{
			httpConnection.connect();
			OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
			wr.write(postString);
			wr.flush();
			int responseCode = httpConnection.getResponseCode();
			ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
			if (responseCode == 200)
			{
				InputStream in = httpConnection.getInputStream();
				in.transferTo(responseBuf);
				in.close();
			}
			httpConnection.disconnect();
			if (responseCode == 200 && !responseBuf.toString("UTF-8").contains("Warning"))
			{
				exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.SUCCESS"));
				return 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			httpConnection.disconnect();
		}
		exeProgress.showExecProgress(dev, 0, 100, mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.FAIL"));
		return -1;
	}

	private JButton ActivateButton;
	private JButton CancelButton;
	private JLabel ManagementVLANLabel;
	JTextField ManagementVLANTextField;
	private JButton ViewButton;
}
