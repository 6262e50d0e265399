/*
 * A Swing table model for per-device WAN settings, with one row per target device and 15 columns,
 * or 16 when the DMZ column is requested. Column 0 stores a device object, but reads return only
 * its ip field. Editing is limited by column, and the Source IP Overwrite cell unlocks only while
 * Directed Broadcast is not false. Switching Directed Broadcast to false also forces Source IP
 * Overwrite to false. validateTableData checks every row's address and PPPoE fields before the
 * settings are used.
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
	public static final String TABLE_COLUMN_DMZ = "DMZ";
	
	/**
	 * These indexes must match the order of the addColumn calls in the constructor, because every
	 * lookup in this class goes by index rather than by name.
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
	public static final int TABLE_COLUMN_DMZ_INDEX = 15;
	/**
	 * Columns are added in the same order as the *_INDEX constants. Reordering one list without
	 * the other would misroute every cell read, check and edit. The model starts with no rows.
	 */
	public WanSettingsTableModel(boolean hasDMZ){
		super();
		this.addColumn(TABLE_COLUMN_TARGET_DEVICE);
		this.addColumn(TABLE_COLUMN_ENABLE);
		this.addColumn(TABLE_COLUMN_VLANID);
		this.addColumn(TABLE_COLUMN_CONNECTIONTYPE);
		this.addColumn(TABLE_COLUMN_DIRECTED_BROADCAST);
		this.addColumn(TABLE_COLUMN_SOURCEIP_OVERWRITE);
		this.addColumn(TABLE_COLUMN_IPADDRESS);
		this.addColumn(TABLE_COLUMN_SUBNETMASK);
		this.addColumn(TABLE_COLUMN_GATEWAY);
		this.addColumn(TABLE_COLUMN_PPPOE_USERNAME);
		this.addColumn(TABLE_COLUMN_PPPOE_PASSWORD);
		this.addColumn(TABLE_COLUMN_PPPOE_HOSTNAME);
		this.addColumn(TABLE_COLUMN_DNS1);
		this.addColumn(TABLE_COLUMN_DNS2);
		this.addColumn(TABLE_COLUMN_DNS3);
		if(hasDMZ)
			this.addColumn(TABLE_COLUMN_DMZ);
	}
	
	@Override
	public boolean isCellEditable(int row,int col){
		switch(col){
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
		case TABLE_COLUMN_ENABLE_INDEX:
			return true;
		case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
			// A null Directed Broadcast cell keeps Source IP Overwrite locked, as does a Boolean
			// false. Any other value unlocks it; for example, a row holding true makes the cell
			// editable.
			Object isDirectedBroadcast = this.getValueAt(row, TABLE_COLUMN_DIRECTED_BROADCAST_INDEX);
			if(isDirectedBroadcast==null)
				return false;
			else
				if(isDirectedBroadcast.equals(false))
					return false;
				else
					return true;
		default:
			return false;
		}
	}
	@Override
	public Class getColumnClass(int columnIndex){
		switch(columnIndex){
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
		case TABLE_COLUMN_ENABLE_INDEX:
		case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
		case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
		case TABLE_COLUMN_DMZ_INDEX:
			return Boolean.class;
		}
		return Object.class;
	}
	
	/**
	 * Rows are checked in order, and the method stops at the first bad field and returns false. An
	 * empty table returns true. Each cell read here is cast to String, so it must hold a String.
	 */
	public boolean validateTableData(){
		for(int i=0;i<this.getRowCount();i++){
			if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_DNS1_INDEX)))
				return false;
			if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_DNS2_INDEX)))
				return false;
			if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_DNS3_INDEX)))
				return false;
			
			
			       //if dynamic ip, don't check
			if(!this.getValueAt(i, TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("Dynamic IP")){
				if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_IPADDRESS_INDEX)))
					return false;
				if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_SUBNETMASK_INDEX)))
					return false;
				if(!validateIPString((String)this.getValueAt(i, TABLE_COLUMN_GATEWAY_INDEX)))
					return false;
			}
			
			// A PPPoE row is also not "Dynamic IP", so its address, mask and gateway were already
			// checked above. Empty values pass there, and then the three PPPoE fields are checked
			// by PPPOEValidator.
			if(this.getValueAt(i, TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("PPPoE")){
				if(!PPPOEValidator.validateUsername((String)this.getValueAt(i, TABLE_COLUMN_PPPOE_USERNAME_INDEX)))
					return false;
				if(!PPPOEValidator.validatePassword((String)this.getValueAt(i, TABLE_COLUMN_PPPOE_PASSWORD_INDEX)))
					return false;
				if(!PPPOEValidator.validateHostname((String)this.getValueAt(i, TABLE_COLUMN_PPPOE_HOSTNAME_INDEX)))
					return false;
			}
		}
		return true;
	}
	@Override
	public Object getValueAt(int row,int col){
		switch(col)
		{
			case 0:
			MXSTUDIO_DEVICE dev=(MXSTUDIO_DEVICE)super.getValueAt(row, col);
			return dev.ip;
			default:
			return super.getValueAt(row, col);
		}
	}
	/**
	 * An empty string counts as valid, so blank optional fields pass. Any other text must satisfy
	 * IPCheckTool.validate. The argument must not be null, since equals is called on it.
	 */
	private  boolean validateIPString(String ipString) {
		if (!ipString.equals("") && !IPCheckTool.validate(ipString)) {
			return false;
		}
		return true;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {
		switch (col) {
		case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
			if(value.equals(false))
				this.setValueAt(false, row, TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX);
			this.fireTableDataChanged();
			break;
		}
		super.setValueAt(value, row, col);
	}
}
