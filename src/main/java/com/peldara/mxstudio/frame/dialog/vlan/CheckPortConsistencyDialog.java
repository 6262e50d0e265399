/*
 * Checks, on a background thread, that a set of SNMP devices has the same port layout as the first
 * device before a VLAN configuration may go ahead. setSelectedDevices fills one table row per
 * device, and exec starts run, which works in three stages. It checks the template's firmware
 * version through its sysObjectID, walks its ifDescr column with GETNEXT into the static
 * portVector, then fetches the same ifDescr entries from every other device and compares the text
 * port by port. Each stage writes a progress value (0 to 100) and a status string into the row at
 * the device's list index. Only a run that passes every stage while the dialog is still
 * displayable sets the static startConfigure flag, which callers read with canStartConfigure and
 * getPortVector; cleanStaticData and each new constructor reset both.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ProgressBarCellRenderer;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Implements Runnable so exec can hand the dialog itself to a new Thread, and run then drives the
 * whole check sequence.
 */
public class CheckPortConsistencyDialog extends javax.swing.JDialog implements Runnable
{
	private javax.swing.JButton Button_CancelClose;
	private javax.swing.JLabel Label_Model;
	private javax.swing.JLabel Label_ModelValue;
	private javax.swing.JLabel Label_TemplateDevice;
	private javax.swing.JLabel Label_TemplateDeviceIP;
	private javax.swing.JPanel Panel_Bottom;
	private javax.swing.JScrollPane ScrollPane_Devices;
	private javax.swing.JSeparator Separator;
	
	private JTable DevicesTable;
	private DefaultTableModel DevicesTableModel;
	
	/**
	 * Singleton fetched once per dialog and used by getPortInfoOfTemplateDevice and
	 * compareAnotherDevices, while hasValidFirmwareVersion and retrieveSysObjectID fetch the
	 * instance again locally.
	 */
	private SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	/**
	 * First element of the selected list, set only when that element is non-null; every other
	 * device is compared against its ports.
	 */
	private MXSTUDIO_DEVICE templateDevice;
	/**
	 * Device list in selection order; compareAnotherDevices writes the result for element i into
	 * table row i, and index 0 is the template.
	 */
	private Vector<MXSTUDIO_DEVICE> vector;
	
	/**
	 * MIB-II ifDescr column, written without a leading dot; port OIDs are this prefix plus "."
	 * plus the ifIndex, so ifIndex 3 gives 1.3.6.1.2.1.2.2.1.2.3.
	 */
	private static final String ifDescr = "1.3.6.1.2.1.2.2.1.2"; 
	/**
	 * MIB-II sysObjectID.0; hasValidFirmwareVersion appends .1.4.0 to the value read here to reach
	 * the firmware version object.
	 */
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";
	/**
	 * Static so the template's port list outlives the dialog; getPortInfoOfTemplateDevice replaces
	 * it, and it is null until that runs.
	 */
	private static Vector<PORT_INFO_DATA> portVector;
	/**
	 * Static result flag, false unless run reached its end with the dialog still displayable.
	 */
	private static boolean startConfigure =  false;

	private ResourceBundle mainFrameResourceBundle=null;
	

	/** Creates new form CheckPortConsistencyDialog */
	public CheckPortConsistencyDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		// Both statics are shared by every instance, so a new dialog clears whatever an earlier
		// one left behind.
		startConfigure = false;
		portVector = null;
	
		mainFrameResourceBundle=ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		// initComponents must run before the label and button texts below are set and before
		// init_Table, which places the table in ScrollPane_Devices.
		initComponents();
		
		Label_TemplateDevice.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TEMPLATEDEVICE"));
		Label_Model.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.MODEL"));
		Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CANCEL"));
		
		
		init_Table();
	    
		setTitle(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TITLE"));
		
		
	} // end constructor

	/**
	 * Selects devices
	 * @param vector
	 * the vector of selected devices
	 */
	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> vector)
	{
		// The table model exists once the constructor has run, so rows are added here; this must
		// be called before exec, because run reads templateDevice and vector.
		this.vector = vector;
		if(DevicesTableModel != null)
		{
			for (int index = 0; index < this.vector.size(); index++)
			{
				MXSTUDIO_DEVICE dev = vector.elementAt(index);
				
				// A null entry adds no row, and at index 0 it also leaves templateDevice unset.
				if (dev == null)
					continue;
				
				if (index == 0)
				{
					this.templateDevice = dev;
					this.Label_TemplateDeviceIP.setText(this.templateDevice.ip);
					this.Label_ModelValue.setText(this.templateDevice.model);
				
					
					// Each row is {ip, progress 0, status text}; column 1 holds integers drawn by
					// ProgressBarCellRenderer.
					this.DevicesTableModel.addRow(new Object[]{dev.ip, 0,mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.GETTEMPLATE")});
				}
				else
				{
					
					this.DevicesTableModel.addRow(new Object[]{dev.ip, 0,mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.WAITCHECK")});
					
				}
			}
		}
	}
	
	/**
	 * Initiate the table
	 */
	private void init_Table()
	{
		// The anonymous subclass makes every cell read-only for the user, while the code still
		// writes cells through setValueAt, which does not consult isCellEditable.
		this.DevicesTableModel = new DefaultTableModel()
		{
			@Override
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
				
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.DEVICE"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PROGRESS"));
		DevicesTableModel.addColumn(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.STATUS"));

		DevicesTable = new JTable(DevicesTableModel);
		// Reordering is off so that view columns 1 and 2, used by every setValueAt call, stay the
		// progress and status columns.
		DevicesTable.getTableHeader().setReorderingAllowed(false);

		TableColumn deviceInfoColumn = DevicesTable.getColumnModel()
				.getColumn(0);
		// The device and progress columns are pinned to 120 pixels, leaving the remaining width to
		// the status column.
		deviceInfoColumn.setPreferredWidth((int) (120));
		deviceInfoColumn.setMinWidth(120);
		deviceInfoColumn.setMaxWidth(120);

		TableColumn progressColumn = DevicesTable.getColumnModel().getColumn(1);
		progressColumn.setCellRenderer(new ProgressBarCellRenderer());
		progressColumn.setPreferredWidth((int) (120));
		progressColumn.setMinWidth(120);
		progressColumn.setMaxWidth(120);

		this.ScrollPane_Devices.setViewportView(DevicesTable);
	}
	
	/**
	 * Execute the checking 
	 */
	public void exec()
	{
		// run executes on this new thread, so exec returns at once; the JOptionPane calls made
		// from run block that thread until dismissed, not the caller.
		Thread t = new Thread(this);
		t.start(); // Checking Consistency
	}

	/**
	 * Check firmware version is valid or Not for the specific device
	 * @param dev
	 * the device to check
	 * @return
	 * 0	-- valid firmware version (V3.x or above)
	 * -1	-- invalid firmware version, or no device or SNMP operation
	 * -2	-- firmware version could not be retrieved
	 */
	private int hasValidFirmwareVersion(MXSTUDIO_DEVICE dev) {

		if (dev == null) {
			return -1;
		}

		SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();

		if (snmpPduGenerator == null) {
			return -1;
		}

		// A null sysObjectID covers a missing response, an error response or an SnmpException
		// inside retrieveSysObjectID.
		String sysObjectID = retrieveSysObjectID(dev);

		if (sysObjectID == null) {
			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
							mainFrameResourceBundle
									.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
							JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}

		String oid_postfix_firmwareVersion = ".1.4.0";

		// The firmware version is read from a child of the device's own sysObjectID: a value S
		// gives the OID S.1.4.0.
		String oid_firmwareVersion = sysObjectID + oid_postfix_firmwareVersion;

		SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);

		if (operation == null) {
			return -1;
		}

		try {
			SnmpResponse response = operation.sync_get_response(oid_firmwareVersion);
			
			if(response != null)
			{
				if (response.errorIndex == 0) {
					String FirmwareVersion = response.getValue(0);
					
					// A null value returns -2 without a message, unlike the other -2 paths, which
					// all show one.
					if (FirmwareVersion == null) {
						return -2;
					}
					
					// Firmware version pattern: V3.x or above
					if (!FirmwareVersion.matches("V([3-9]|[1-9][0-9]).*"))
					{
						// The pattern needs "V" followed by 3 to 9 or by a two-digit number from
						// 10 to 99, so V3.5 and V12.0 pass, while V2.9 and V1.5 fail and reach
						// this message.
						JOptionPane
								.showMessageDialog(
										this,
										mainFrameResourceBundle
												.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION")
												+ " "
												+ FirmwareVersion
												+ " "
												+ mainFrameResourceBundle
														.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ERROR"),
										mainFrameResourceBundle
												.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
										JOptionPane.INFORMATION_MESSAGE);

						return -1;
					}
				} else {
					JOptionPane
							.showMessageDialog(
									this,
									mainFrameResourceBundle
											.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
									mainFrameResourceBundle
											.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
									JOptionPane.INFORMATION_MESSAGE);
					return -2;
				}
			}
			else
			{
				JOptionPane
						.showMessageDialog(
								this,
								mainFrameResourceBundle
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
								mainFrameResourceBundle
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
								JOptionPane.INFORMATION_MESSAGE);
				return -2;					
			}
		} catch (SnmpException e) {

			e.printStackTrace();

			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.UNABLE"),
							mainFrameResourceBundle
									.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
							JOptionPane.INFORMATION_MESSAGE);
			return -2;
		}

		// Reached only after the version matched, since every other path above returns -1 or -2.
		return 0;

	}
	
	
	/**
	 * Get port information of templateDevice
	 * For Checking port consistency
	 * @return
	 * true	-- Successful
	 * false	-- Failure
	 */
	private boolean getPortInfoOfTemplateDevice()
	{
		if(templateDevice == null)
		{
			return false;
		}
		
		// A fresh list is stored in the static field before the walk, so a failed walk still
		// leaves a partial or empty list behind.
		portVector = new Vector<PORT_INFO_DATA>();
		
		String requestOID =ifDescr ;
		// Row 0 is the template's row; progress starts at 10 and grows by one per port, capped at
		// 90, so a 100-port device shows 90 until run sets 100.
		int progress = 10;
		DevicesTable.setValueAt(progress, 0, 1);
		
		try
		{
			for(;;)
			{
				// A new operation is created for every GETNEXT step.
				SnmpOperation operation = snmpPDUGenerator.createGetOperation(templateDevice.ip);
				if (operation == null)
				{
					return false;
				}

				// GETNEXT from the last OID seen returns the following entry, so starting from the
				// bare column OID yields the first port.
				SnmpResponse response = operation.sync_getNext_response(requestOID);
				// A null response ends the walk as a success with the ports gathered so far.
				if (response == null)
					return true;

				if(response.errorIndex == 0)
				{
					if(response.getOid(0).startsWith(ifDescr))
					{
						PORT_INFO_DATA portInfo = new PORT_INFO_DATA();
						String[] oids = response.getOid(0).split("\\.");
						// The last OID component is the ifIndex, so ...2.2.1.2.7 gives 7; a
						// non-numeric component throws, and the method returns false.
						portInfo.if_index = Integer.parseInt(oids[oids.length - 1]);
						
						// Because GETNEXT returns indexes in ascending order, the first ifIndex of
						// 129 or more ends the walk, and no later entry is recorded.
						if(portInfo.if_index >= 129)
						{
							break;
						}
						else
						{
							portInfo.if_descr = response.getValue(0);
							portVector.add(portInfo);
						}
						
						requestOID= response.getOid(0);				
					}
					else
					{
						// An OID outside the ifDescr column means the column is exhausted.
						break;
					}
				}
				else
				{
					break;
				}
				
				progress ++;
				if(progress > 90)
				{
					progress = 90;
				}
				
				DevicesTable.setValueAt(progress, 0, 1);

			}
		} catch (Exception e)
		{
			// Any exception, whether an SNMP error or a parse error, reports failure.
			return false;
		}
	
		return true;
	}
	
	/**
	 * Compare with other devices
	 * For checking port consistency
	 * @return
	 * true	-- Consistent
	 * false	-- Inconsistent
	 */
	private boolean compareAnotherDevices()
	{
		if(portVector.isEmpty())
		{
			// An empty template list counts as inconsistent.
			return false;
		}
		
		// OIDs are built in portVector order, so position r in the GET response pairs with
		// portVector element r in the comparison below.
		String[] requestOIDs = new String[portVector.size()];
		
		for(int index = 0; index < portVector.size(); index ++)
		{
			PORT_INFO_DATA portInfo = portVector.elementAt(index);
			
			if(portInfo == null)
			{
				return false;
			}
			requestOIDs[index] = ifDescr + "." + portInfo.if_index;
		}
		
		// Devices are checked in order from index 1; the first failure returns false, and later
		// devices keep their waiting status.
		for(int index = 1; index < this.vector.size(); index ++)
		{
			MXSTUDIO_DEVICE dev = vector.elementAt(index);
			
			int ret = 0;
			
			if(dev != null)
			{
				// Check firmware version
				if((ret = hasValidFirmwareVersion(dev)) != 0)
				{
					// The firmware check may show its own message dialog before this row is
					// marked.
					if(ret == -1)
					{
						showInvalidFirmwareVersionMsg(index);
					}
					else if(ret == -2)
					{
						showCannotRetrieveFirmwareVersionMsg(index);

					}
					
					return false;
				}
				
				int progress = 50;
				// 50 marks the device as reached; it jumps to 100 once a result is written.
				DevicesTable.setValueAt(progress, index, 1);
				
				try {
					SnmpOperation operation = snmpPDUGenerator
							.createGetOperation(dev.ip);
					if (operation == null)
					{
						return false;
					}

					// One GET carries every port OID of the template, so each device needs a
					// single request.
					SnmpResponse response = operation.sync_get_response(requestOIDs);
					
					if(response == null)
					{
						DevicesTable
								.setValueAt(
										mainFrameResourceBundle
												.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"),
										index, 2);
						DevicesTable.setValueAt(100, index, 1);
						
						return false;
					}
					
					// A non-zero errorIndex is reported as inconsistent, not as unreachable.
					if(response.errorIndex != 0)
					{
						DevicesTable
								.setValueAt(
										mainFrameResourceBundle
												.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT"),
										index, 2);
						DevicesTable.setValueAt(100, index, 1);
						
						return false;
					}
					
					// Values are compared by exact string equality per position, and the status
					// appends ": " and the template ifIndex of the first mismatch.
					for(int r_index = 0; r_index < response.getCount(); r_index ++)
					{
						if(!response.getValue(r_index).equals(portVector.elementAt(r_index).if_descr))
						{
							DevicesTable
									.setValueAt(
											mainFrameResourceBundle
													.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.INCONSISTENT")
													+ ": " + portVector.elementAt(r_index).if_index,
											index, 2);
							DevicesTable.setValueAt(100, index, 1);
							
							return false;
						}
					}
					
					
					DevicesTable
					.setValueAt(
							mainFrameResourceBundle
									.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.CONSISTENT"),
							index, 2);
					DevicesTable.setValueAt(100, index, 1);
					
				} catch (Exception e) {
					// An exception from the SNMP call or from the comparison marks the row unable
					// and stops the check.
					DevicesTable.setValueAt(mainFrameResourceBundle
							.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"), index, 2);
					DevicesTable.setValueAt(100, index, 1);
					
					return false;
				}
				
			}
		}
		
		// The dialog is hidden, not disposed, because run disposes it afterwards and it must still
		// be displayable for run to set startConfigure.
		this.setVisible(false);
		
		return true;
	}
	
	/**
	 * Get the status of this process
	 * @return
	 * whether the configuration may start
	 */
	public static boolean canStartConfigure()
	{
		// Static, so it can be read after the dialog is disposed; it is true only after a fully
		// successful run.
		return startConfigure;
	}
	
	public static Vector<PORT_INFO_DATA> getPortVector()
	{
		// Returns the shared list itself, which may be partial or null when the check did not
		// succeed, so it should be read together with canStartConfigure.
		return portVector;
	}
	
	public static void cleanStaticData()
	{
		// Resets both statics to their initial state, as the constructor also does.
		startConfigure = false;
		portVector = null;
	}
	@Override
	public void run()
	{
		if(this.DevicesTable == null || this.DevicesTableModel == null)
		{
			// Without a table there is nowhere to report, so the run ends with only the button
			// relabelled.
			this.Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
			return;
		}
		
		int ret = 0;
		
		// A null templateDevice yields -1 here and is reported on row 0.
		if((ret = hasValidFirmwareVersion(this.templateDevice)) != 0)
		{
			if(ret == -1)
			{
				showInvalidFirmwareVersionMsg(0);
				
			}
			else if(ret == -2)
			{
				showCannotRetrieveFirmwareVersionMsg(0);
			}
			
			this.Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
			return ;
		}
		
		// On success row 0 shows TEMPLATE.READY at 100, and on failure it shows PORT.UNABLE.
		if(!this.getPortInfoOfTemplateDevice())
		{
			this.DevicesTable.setValueAt(100, 0, 1);
			this.DevicesTable.setValueAt(mainFrameResourceBundle
					.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.UNABLE"), 0, 2);
			this.Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
			
			return;
		}
		else
		{
			
			this.DevicesTable.setValueAt(100, 0, 1);
			this.DevicesTable.setValueAt(mainFrameResourceBundle
					.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.TEMPLATE.READY"), 0, 2);
		}
		 
		
		// A walk that succeeded but found no port below ifIndex 129 still stops here with a
		// message.
		if(portVector.isEmpty())
		{
			this.Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
			
			JOptionPane
					.showMessageDialog(this,
									mainFrameResourceBundle
											.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.PORT.NO"),
									mainFrameResourceBundle
											.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
									JOptionPane.INFORMATION_MESSAGE);
			
			return;
		}
		
		
		// With only the template selected there is nothing to compare, and the run goes straight
		// to success.
		if(this.vector.size() > 1)
		{

			if(!compareAnotherDevices())
			{
				this.Button_CancelClose.setText(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CLOSE"));
				
				JOptionPane
				.showMessageDialog(this,
								mainFrameResourceBundle
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.RESULT.ERRORMSG"),
								mainFrameResourceBundle
										.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.INFORMATION"),
								JOptionPane.INFORMATION_MESSAGE);
				
				return;
			}
		}
		
		// Reached only when every check passed. Callers read this through canStartConfigure(). A
		// dialog the user cancelled or closed meanwhile is disposed (no longer displayable) and
		// leaves it false.
		if(this.isDisplayable())
		{
			startConfigure = true;
		}
		this.dispose();
	}

	/**
	 * Marks a row finished with the firmware-version-only status, used for a -1 result.
	 */
	private void showInvalidFirmwareVersionMsg(int index)
	{
		DevicesTable.setValueAt(100, index, 1);
		DevicesTable
				.setValueAt(
						mainFrameResourceBundle
								.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.ONLY"),
						index, 2);
	}
	
	/**
	 * Marks a row finished with the cannot-retrieve status, used for a -2 result.
	 */
	private void showCannotRetrieveFirmwareVersionMsg(int index)
	{
		DevicesTable.setValueAt(100, index, 1);
		DevicesTable
				.setValueAt(
						mainFrameResourceBundle
								.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.FIRMWAREVERSION.CANNOT.RETRIEVE"),
						index, 2);
	}
	
	private String retrieveSysObjectID(MXSTUDIO_DEVICE dev)
	{
		// Returns the sysObjectID.0 value as text, or null when the response is missing, carries
		// an error index, or the GET throws SnmpException.
		String sysObjectID=null;
		SnmpResponse response;
		try
		{

			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			response = snmpOperation.sync_get_response(oid_sysObjectID);

			if (response != null)
			{
				if (response.errorIndex == 0)
				{
					sysObjectID=response.getValue(0);
				}
				else
				{
					return null;
				}

			}
			else
			{
				return null;
			}
		}
		catch (SnmpException ex)
		{
			return null;
		}
		return sysObjectID;
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		// Builds the two label rows above the device scroll pane and a bottom panel holding the
		// single right-aligned button; the constructor and setSelectedDevices overwrite the texts
		// set here.
		Panel_Bottom = new javax.swing.JPanel();
		Button_CancelClose = new javax.swing.JButton();
		Separator = new javax.swing.JSeparator();
		ScrollPane_Devices = new javax.swing.JScrollPane();
		Label_TemplateDevice = new javax.swing.JLabel();
		Label_TemplateDeviceIP = new javax.swing.JLabel();
		Label_Model = new javax.swing.JLabel();
		Label_ModelValue = new javax.swing.JLabel();

		// Closing the window disposes it, just as the button does.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		Button_CancelClose.setText("Cancel");
		Button_CancelClose.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				Button_CancelCloseActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout Panel_BottomLayout = new javax.swing.GroupLayout(Panel_Bottom);
		Panel_Bottom.setLayout(Panel_BottomLayout);
		Panel_BottomLayout.setHorizontalGroup(Panel_BottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, Panel_BottomLayout.createSequentialGroup()
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(Button_CancelClose, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		Panel_BottomLayout.setVerticalGroup(Panel_BottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(Panel_BottomLayout.createSequentialGroup()
				.addComponent(Button_CancelClose).addGap(10, 10, 10)));

		Label_TemplateDevice
				.setText("Template Device:");

		Label_TemplateDeviceIP
				.setText("192.168.127.21");

		Label_Model
				.setText("Model");

		Label_ModelValue
				.setText("EDS-408A");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(Panel_Bottom, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(Separator).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(ScrollPane_Devices).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(Label_Model, javax.swing.GroupLayout.Alignment.LEADING,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(Label_TemplateDevice,
												javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(Label_TemplateDeviceIP, javax.swing.GroupLayout.PREFERRED_SIZE, 200,
												javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(Label_ModelValue, javax.swing.GroupLayout.PREFERRED_SIZE, 200,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(0, 164, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(Label_TemplateDevice).addComponent(Label_TemplateDeviceIP)).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(Label_Model).addComponent(Label_ModelValue)).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(ScrollPane_Devices, javax.swing.GroupLayout.DEFAULT_SIZE, 221, Short.MAX_VALUE).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(Separator, javax.swing.GroupLayout.PREFERRED_SIZE, 6, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 0, 0).addComponent(
						Panel_Bottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));

		// pack sizes the dialog from the layout's preferred sizes, including the 221-pixel default
		// height of the device list.
		pack();
	}

	/**
	 * The same button reads Cancel while the check runs, and run relabels it Close on its failure
	 * paths, but its action stays the same.
	 */
	private void Button_CancelCloseActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Only disposes the dialog. A check still running then leaves startConfigure false.
		this.dispose();
	}

}
