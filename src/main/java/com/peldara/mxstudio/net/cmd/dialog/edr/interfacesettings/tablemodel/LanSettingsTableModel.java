/*
 * Table model for per-device LAN settings with eight columns, in which the directed-broadcast flag
 * gates the source-IP-overwrite flag. The overwrite cell is editable only while directed broadcast
 * is true, and clearing directed broadcast also clears overwrite. Column 0 stores the device
 * object but reads back as its IP.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class LanSettingsTableModel extends DefaultTableModel {
    public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
    public static final String TABLE_COLUMN_NAME = "Name";
    public static final String TABLE_COLUMN_ENABLE = "Enable";
    public static final String TABLE_COLUMN_VLANID = "VLAN ID";
    public static final String TABLE_COLUMN_IPADDRESS = "IP address";
    public static final String TABLE_COLUMN_SUBNETMASK = "Subnet Mask";
    public static final String TABLE_COLUMN_DIRECTED_BROADCAST = "Directed Broadcast";
    public static final String TABLE_COLUMN_SOURCEIP_OVERWRITE = "Source IP Overwrite";

    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_NAME_INDEX = 1;
    public static final int TABLE_COLUMN_ENABLE_INDEX = 2;
    public static final int TABLE_COLUMN_VLANID_INDEX = 3;
    public static final int TABLE_COLUMN_IPADDRESS_INDEX = 4;
    public static final int TABLE_COLUMN_SUBNETMASK_INDEX = 5;
    public static final int TABLE_COLUMN_DIRECTED_BROADCAST_INDEX = 6;
    public static final int TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX = 7;

    public LanSettingsTableModel() {
        super();
        addColumn(TABLE_COLUMN_TARGET_DEVICE);
        addColumn(TABLE_COLUMN_NAME);
        addColumn(TABLE_COLUMN_ENABLE);
        addColumn(TABLE_COLUMN_VLANID);
        addColumn(TABLE_COLUMN_IPADDRESS);
        addColumn(TABLE_COLUMN_SUBNETMASK);
        addColumn(TABLE_COLUMN_DIRECTED_BROADCAST);
        addColumn(TABLE_COLUMN_SOURCEIP_OVERWRITE);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Directed broadcast is always editable. The overwrite case falls through to default and
        // returns false when directed broadcast is not true. Because equals is called on the
        // stored directed-broadcast value, that cell must not be null.
        switch (col) {
            case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
                return true;
            case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
                if (getValueAt(row, TABLE_COLUMN_DIRECTED_BROADCAST_INDEX).equals(true)) {
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_NAME_INDEX:
            case TABLE_COLUMN_VLANID_INDEX:
            case TABLE_COLUMN_IPADDRESS_INDEX:
            case TABLE_COLUMN_SUBNETMASK_INDEX:
                return String.class;
            case TABLE_COLUMN_ENABLE_INDEX:
            case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
            case TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Column 0 is read as the device's ip string instead of the device object, so a null
        // device throws NullPointerException.
        switch (col) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                final MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
                return dev.ip;
            default:
                return super.getValueAt(row, col);
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        // Example: a row has directed broadcast and overwrite both true, and directed broadcast is
        // set to false. This method first calls itself for the overwrite column, which stores
        // false, then fires a whole-table change. The case then falls through to default, and
        // super.setValueAt stores false in directed broadcast and fires a cell update. Setting
        // directed broadcast to true skips the overwrite step but still fires the whole-table
        // change. value must be non-null here.
        switch (col) {
            case TABLE_COLUMN_DIRECTED_BROADCAST_INDEX:
                if (value.equals(false)) {
                    setValueAt(false, row, TABLE_COLUMN_SOURCEIP_OVERWRITE_INDEX);
                }
                fireTableDataChanged();
            default:
                break;
        }
        super.setValueAt(value, row, col);
    }

    /**
     * Performs no checks and accepts every row.
     */
    public boolean validateTableData() {
        return true;
    }
}
