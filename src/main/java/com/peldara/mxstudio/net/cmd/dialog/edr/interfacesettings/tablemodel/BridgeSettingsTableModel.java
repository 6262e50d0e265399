/*
 * Table model for per-device bridge settings with five columns. Only the IP address and subnet
 * mask can be edited and validated, and only while the canModifyIPMask flag is set. Column 0
 * stores the device object but reads back as its IP string.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.IPCheckTool;

import javax.swing.table.DefaultTableModel;

public class BridgeSettingsTableModel extends DefaultTableModel {
    public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
    public static final String TABLE_COLUMN_NAME = "Name";
    public static final String TABLE_COLUMN_ENABLE = "Enable";
    public static final String TABLE_COLUMN_IPADDRESS = "IP address";
    public static final String TABLE_COLUMN_SUBNETMASK = "Subnet Mask";

    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_NAME_INDEX = 1;
    public static final int TABLE_COLUMN_ENABLE_INDEX = 2;
    public static final int TABLE_COLUMN_IPADDRESS_INDEX = 3;
    public static final int TABLE_COLUMN_SUBNETMASK_INDEX = 4;

    /**
     * Off by default, so a new table is read-only until setCanModifyIPMask(true) is called. The
     * same flag decides whether validateTableData checks anything.
     */
    private boolean canModifyIPMask = false;

    public BridgeSettingsTableModel() {
        super();
        addColumn(TABLE_COLUMN_TARGET_DEVICE);
        addColumn(TABLE_COLUMN_NAME);
        addColumn(TABLE_COLUMN_ENABLE);
        addColumn(TABLE_COLUMN_IPADDRESS);
        addColumn(TABLE_COLUMN_SUBNETMASK);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        switch (col) {
            case TABLE_COLUMN_IPADDRESS_INDEX:
            case TABLE_COLUMN_SUBNETMASK_INDEX:
                if (canModifyIPMask()) return true;
                else return false;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_NAME_INDEX:
            case TABLE_COLUMN_IPADDRESS_INDEX:
            case TABLE_COLUMN_SUBNETMASK_INDEX:
                return String.class;
            case TABLE_COLUMN_ENABLE_INDEX:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                // Column 0 holds the device object itself and is shown as its ip field, which
                // matches the String class reported for that column. A null device here throws
                // NullPointerException.
                final MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
                return dev.ip;
            default:
                return super.getValueAt(row, col);
        }
    }

    public boolean canModifyIPMask() {
        return canModifyIPMask;
    }

    public void setCanModifyIPMask(boolean canModifyIPMask) {
        this.canModifyIPMask = canModifyIPMask;
    }

    /**
     * Returns false at the first row whose IP or mask IPCheckTool.validate rejects. With the flag
     * off, or with no rows, it returns true without checking anything.
     */
    public boolean validateTableData() {
        if (canModifyIPMask) {
            for (int i = 0; i < getRowCount(); i++) {
                final String ip = (String) getValueAt(i, TABLE_COLUMN_IPADDRESS_INDEX);
                final String mask = (String) getValueAt(i, TABLE_COLUMN_SUBNETMASK_INDEX);
                if (!IPCheckTool.validate(ip)) return false;
                if (!IPCheckTool.validate(mask)) return false;
            }
        }
        return true;
    }
}
