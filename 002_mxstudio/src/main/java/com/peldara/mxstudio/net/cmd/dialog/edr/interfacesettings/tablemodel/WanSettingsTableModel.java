/*
 * Backs a JTable of per-device WAN settings, one row per device, with fifteen columns whose
 * positions are fixed by the *_INDEX constants. Editing rules tie Source IP Overwrite to Directed
 * Broadcast: the first is editable only while the second is not false, and clearing the second
 * also clears the first. validateTableData walks every row and checks the DNS, static-address and
 * PPPoE fields according to the row's connection type, returning false at the first bad value.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.PPPOEValidator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.IPCheckTool;

import javax.swing.table.DefaultTableModel;

public class WanSettingsTableModel extends DefaultTableModel {
	
	public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
	public static final String TABLE_COLUMN_ENABLE = "Enable";
	public static final String TABLE_COLUMN_VLANID = "VLAN ID";
	public static final String TABLE_COLUMN_CONNECTIONTYPE = "Connection Type";
	public static final String TABLE_COLUMN_IPADDRESS = "IP address";
	public static final String TABLE_COLUMN_SUBNETMASK = "Subnet Mask";
	public static final String TABLE_COLUMN_GATEWAY = "Gateway";
	public static final String TABLE_COLUMN_PPPOE_USERNAME = "Username";
	public static final String TABLE_COLUMN_PPPOE_PASSWORD = "Password";
	public static final String TABLE_COLUMN_PPPOE_HOSTNAME = "Hostname";
	public static final String TABLE_COLUMN_DIRECTED_BROADCAST = "Directed Broadcast";
	public static final String TABLE_COLUMN_SOURCEIP_OVERWRITE = "Source IP Overwrite";
	public static final String TABLE_COLUMN_DNS1 = "DNS 1";
	public static final String TABLE_COLUMN_DNS2 = "DNS 2";
	public static final String TABLE_COLUMN_DNS3 = "DNS 3";
	
	/**
	 * These indices must follow the addColumn order in the constructor, not the order of the name
	 * constants above; for example Directed Broadcast is added fifth, so its index is 4, ahead of
	 * IP address at 6.
	 */
	public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
	public static final int TABLE_COLUMN_ENABLE_INDEX = 1;
	public static final int TABLE_COLUMN_VLANID_INDEX = 2;
	public static final int TABLE_COLUMN_CONNECTIONTYPE_INDEX = 3;
	public static final int TABLE_COLUMN_DIRECTED_BROADCAST_INDEX = 4;
	public static final int TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX = 5;
	public static final int TABLE_COLUMN_IPADDRESS_INDEX = 6;
	public static final int TABLE_COLUMN_SUBNETMASK_INDEX = 7;
	public static final int TABLE_COLUMN_GATEWAY_INDEX = 8;
	public static final int TABLE_COLUMN_PPPOE_USERNAME_INDEX = 9;
	public static final int TABLE_COLUMN_PPPOE_PASSWORD_INDEX = 10;
	public static final int TABLE_COLUMN_PPPOE_HOSTNAME_INDEX = 11;
	public static final int TABLE_COLUMN_DNS1_INDEX = 12;
	public static final int TABLE_COLUMN_DNS2_INDEX = 13;
	public static final int TABLE_COLUMN_DNS3_INDEX = 14;

	public WanSettingsTableModel() {
		addColumn(TABLE_COLUMN_TARGET_DEVICE);
		addColumn(TABLE_COLUMN_ENABLE);
		addColumn(TABLE_COLUMN_VLANID);
		addColumn(TABLE_COLUMN_CONNECTIONTYPE);
		addColumn(TABLE_COLUMN_DIRECTED_BROADCAST);
		addColumn(TABLE_COLUMN_SOURCEIP_OVERWRITE);
		addColumn(TABLE_COLUMN_IPADDRESS);
		addColumn(TABLE_COLUMN_SUBNETMASK);
		addColumn(TABLE_COLUMN_GATEWAY);
		addColumn(TABLE_COLUMN_PPPOE_USERNAME);
		addColumn(TABLE_COLUMN_PPPOE_PASSWORD);
		addColumn(TABLE_COLUMN_PPPOE_HOSTNAME);
		addColumn(TABLE_COLUMN_DNS1);
		addColumn(TABLE_COLUMN_DNS2);
		addColumn(TABLE_COLUMN_DNS3);
	}

	/**
	 * Target Device, VLAN ID and Connection Type are display-only, and every other column is
	 * editable, except that Source IP Overwrite is locked for a row whose Directed Broadcast cell
	 * equals Boolean false.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {

		switch (col) {
		case TABLE_COLUMN_ENABLE_INDEX:
		case TABLE_COLUMN_IPADDRESS_INDEX:
		case TABLE_COLUMN_SUBNETMASK_INDEX:
		case TABLE_COLUMN_GATEWAY_INDEX:
		case TABLE_COLUMN_PPPOE_USERNAME_INDEX:
		case TABLE_COLUMN_PPPOE_PASSWORD_INDEX:
		case TABLE_COLUMN_PPPOE_HOSTNAME_INDEX:
		case TABLE_COLUMN_DNS1_INDEX:
		case TABLE_COLUMN_DNS2_INDEX:
		case TABLE_COLUMN_DNS3_INDEX:
		case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
			return true;
		case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
			// equals(false) autoboxes to Boolean.FALSE, so a true or any non-Boolean value leaves
			// the cell editable.
			if(getValueAt(row, TABLE_COLUMN_DIRECTED_BROADCAST_INDEX).equals(false)){
				return false;
			}
			
			return true;
		default:
			return false;
		}
	}

	/**
	 * JTable picks renderers and editors by this class, so the three Boolean columns show as check
	 * boxes; a column index outside 0 to 14 falls back to Object.
	 */
	@Override
	public Class getColumnClass(int columnIndex) {

		switch (columnIndex) {
		case TABLE_COLUMN_TARGET_DEVICE_INDEX:
		case TABLE_COLUMN_VLANID_INDEX:
		case TABLE_COLUMN_CONNECTIONTYPE_INDEX:
		case TABLE_COLUMN_IPADDRESS_INDEX:
		case TABLE_COLUMN_SUBNETMASK_INDEX:
		case TABLE_COLUMN_GATEWAY_INDEX:
		case TABLE_COLUMN_PPPOE_USERNAME_INDEX:
		case TABLE_COLUMN_PPPOE_PASSWORD_INDEX:
		case TABLE_COLUMN_PPPOE_HOSTNAME_INDEX:
		case TABLE_COLUMN_DNS1_INDEX:
		case TABLE_COLUMN_DNS2_INDEX:
		case TABLE_COLUMN_DNS3_INDEX:
			return String.class;
		case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
		case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
		case TABLE_COLUMN_ENABLE_INDEX:
			return Boolean.class;
		default:
			return Object.class;
		}
	}

	/**
	 * Returns true only when every row passes; an empty address field counts as valid through
	 * validateIPString, so blank DNS servers are accepted.
	 */
	public boolean validateTableData() {
		
		for (int i = 0; i < getRowCount(); i++) {
			
			// validate dns server
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_DNS1_INDEX))) {
				return false;
			}
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_DNS2_INDEX))) {
				return false;
			}
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_DNS3_INDEX))) {
				return false;
			}
			
			// dynamic ip don't validate static ip field
			if(getValueAt(i,TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("Dynamic IP")){
				continue;
			}
			
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_IPADDRESS_INDEX))) {
				return false;
			}
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_SUBNETMASK_INDEX))) {
				return false;
			}
			if (!validateIPString((String) getValueAt(i,TABLE_COLUMN_GATEWAY_INDEX))) {
				return false;
			}
			
			// validate pppoe setting
			if(getValueAt(i,TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("PPPoE")){
				if(!PPPOEValidator.validateUsername((String)getValueAt(i,TABLE_COLUMN_PPPOE_USERNAME_INDEX))){
					return false;
				}
				if(!PPPOEValidator.validatePassword((String)getValueAt(i,TABLE_COLUMN_PPPOE_PASSWORD_INDEX))){
					return false;
				}
				if(!PPPOEValidator.validateHostname((String)getValueAt(i,TABLE_COLUMN_PPPOE_HOSTNAME_INDEX))){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The Target Device cell stores an MXSTUDIO_DEVICE, but callers of this method, including the
	 * renderer, receive only its ip field; super.getValueAt is needed to reach the device object.
	 */
	@Override
	public Object getValueAt(int row, int col) {

		switch (col) {

		case TABLE_COLUMN_TARGET_DEVICE_INDEX:

			MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
			return dev.ip;

		default:

			return super.getValueAt(row, col);
		}
	}

	/**
	 * An empty string passes without calling IPCheckTool; any other text passes only if
	 * IPCheckTool.validate accepts it.
	 */
	private boolean validateIPString(final String ipString) {
		
		// if string is empty then don't check it.
		if ((ipString.equals(""))) {
			return true;
		}			
		
		if (!IPCheckTool.validate(ipString)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Turning Directed Broadcast off first writes false into Source IP Overwrite through this same
	 * method, which takes the default path and stores it directly, then fires a full table change
	 * before super.setValueAt stores the Directed Broadcast value itself.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
		
		switch(col){
		case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
			if(value.equals(false)){
				setValueAt(false, row, TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX);
			}
			
			fireTableDataChanged();
			break;
		}
		
		super.setValueAt(value, row, col);
	}
}
