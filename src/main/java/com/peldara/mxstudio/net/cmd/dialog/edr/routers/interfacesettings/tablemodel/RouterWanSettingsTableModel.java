/*
 * Table model for WAN settings rows. It fixes sixteen column positions, says which cells may be
 * edited and what class each column holds, and checks the whole table before use. Whether Source
 * IP Overwrite can be edited depends on the Directed Broadcast value in the same row, which is
 * read back through getValueAt. validateTableData walks every row. It always checks the DNS
 * fields, checks the address fields unless the connection type is "Dynamic IP", and checks the
 * credentials only on "PPPoE" rows. Cell storage is left to the parent model: getValueAt and
 * setValueAt only delegate to it.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.tablemodel;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.PPPOEValidator;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.platform.tool.IPCheckTool;

/**
 * This is for EDR SERIES wan setting table
 *
 */
public class RouterWanSettingsTableModel extends WanSettingsTableModel {

    /**------------------------------------------------------------------------------------------------------------
     * Follows are constants which are related with columns of Wan setting table model
     *------------------------------------------------------------------------------------------------------------*/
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

    /**------------------------------------------------------------------------------------------------------------
     * Follows are constants which are related with indexes of columns of Wan setting table model
     *------------------------------------------------------------------------------------------------------------*/
    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_ENABLE_INDEX = 1;
    public static final int TABLE_COLUMN_VLANID_INDEX = 2;
    public static final int TABLE_COLUMN_CONNECTIONTYPE_INDEX = 3;
    /**
     * Directed Broadcast and Source IP Overwrite sit at positions 4 and 5, ahead of the address
     * columns, although their name constants are declared after them; every switch in this class
     * keys on these indexes, not on declaration order.
     */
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
     * hasDMZ goes unchanged to the parent constructor; this class adds no instance state of its
     * own.
     */
    public RouterWanSettingsTableModel(boolean hasDMZ) {
        super(hasDMZ);
    }

    //Source IP Overwrite is only editable while Directed Broadcast is set
    @Override
    public boolean isCellEditable(int row, int col) {
        // Target Device, VLAN ID, Connection Type, DMZ and any unknown index fall through to the
        // default branch and stay read-only.
        switch(col){
            case TABLE_COLUMN_ENABLE_INDEX:
            case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
            case TABLE_COLUMN_IPADDRESS_INDEX:
            case TABLE_COLUMN_SUBNETMASK_INDEX:
            case TABLE_COLUMN_GATEWAY_INDEX:
            case TABLE_COLUMN_PPPOE_USERNAME_INDEX:
            case TABLE_COLUMN_PPPOE_PASSWORD_INDEX:
            case TABLE_COLUMN_PPPOE_HOSTNAME_INDEX:
            case TABLE_COLUMN_DNS1_INDEX:
            case TABLE_COLUMN_DNS2_INDEX:
            case TABLE_COLUMN_DNS3_INDEX:
                return true;
            case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
                // Reads the sibling cell in the same row, so toggling Directed Broadcast changes
                // the answer the next time this cell is asked about.
                Object isDirectedBroadcast = getValueAt(row, TABLE_COLUMN_DIRECTED_BROADCAST_INDEX);
                if(isDirectedBroadcast != null){
                    // equals(false) autoboxes to Boolean.FALSE. A stored Boolean.TRUE makes the
                    // cell editable, Boolean.FALSE does not, and null is handled below as
                    // read-only. Any non-Boolean object is also not equal to false, so it counts
                    // as editable.
                    if(isDirectedBroadcast.equals(false)){
                        return false;
                    }else{
                        return true;
                    }
                } else{
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            // Enable is reported as Integer rather than Boolean, so it is not grouped with the
            // Boolean columns below.
            case TABLE_COLUMN_ENABLE_INDEX:
                return Integer.class;
            case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
            case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
            case TABLE_COLUMN_DMZ_INDEX:
                // Boolean.class lets a JTable's default renderer and editor show these three
                // columns as checkboxes.
                return Boolean.class;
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
            default:
                return Object.class;
        }
    }

    @Override
    public boolean validateTableData() {
        // Stops at the first invalid field in any row and returns false; an empty table returns
        // true. Each checked cell is cast to String, so these columns must hold String values.
        for(int i=0; i<getRowCount(); i++ ){
            if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_DNS1_INDEX))){
                return false;
            }
            if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_DNS2_INDEX))){
                return false;
            }
            if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_DNS3_INDEX))){
                return false;
            }

            // Every type other than "Dynamic IP", including "PPPoE", must carry a valid IP
            // address, subnet mask and gateway, though blank strings still pass through
            // validateIPString.
            if(!getValueAt(i, TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("Dynamic IP")){
                if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_IPADDRESS_INDEX))){
                    return false;
                }
                if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_SUBNETMASK_INDEX))){
                    return false;
                }
                if(!validateIPString((String)getValueAt(i, TABLE_COLUMN_GATEWAY_INDEX))){
                    return false;
                }
            }
            // A "PPPoE" row is checked on both counts: the address fields above, plus username,
            // password and hostname through PPPOEValidator.
            if(getValueAt(i, TABLE_COLUMN_CONNECTIONTYPE_INDEX).equals("PPPoE")){
                if(!PPPOEValidator.validateUsername((String)getValueAt(i, TABLE_COLUMN_PPPOE_USERNAME_INDEX)))
                    return false;
                if(!PPPOEValidator.validatePassword((String)getValueAt(i, TABLE_COLUMN_PPPOE_PASSWORD_INDEX)))
                    return false;
                if(!PPPOEValidator.validateHostname((String)getValueAt(i, TABLE_COLUMN_PPPOE_HOSTNAME_INDEX)))
                    return false;
            }
        }
        return true;
    }

    @Override
    public Object getValueAt(int row, int col) {
        return super.getValueAt(row, col);
    }

    private boolean validateIPString(String ipString){
        if(!(ipString.equals(""))){
            if(!IPCheckTool.validate(ipString)){
                return false;
            }
        }
        return true;
    }

    @Override
    public void setValueAt(Object o, int row, int col) {
        super.setValueAt(o, row, col);
    }
}
