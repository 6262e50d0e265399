/*
 * Table model for per-device DHCP and N-1 NAT address ranges, with seven columns. Which cells can
 * be edited and which are validated depends on two enable checkboxes in each row and one
 * table-wide NAT switch. Column 0 stores the device object but reads back as its IP.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.IPCheckTool;

import javax.swing.table.DefaultTableModel;

public class ServiceConfigurationTableModel extends DefaultTableModel {
    public static final String TABLE_COLUMN_TARGET_DEVICE = "Target Device";
    public static final String TABLE_COLUMN_DHCP_ENABLE = "Enable DHCP";
    public static final String TABLE_COLUMN_DHCP_START_IP = "DHCP Start IP";
    public static final String TABLE_COLUMN_DHCP_END_IP = "DHCP End IP";
    public static final String TABLE_COLUMN_NAT_ENABLE = "Enable N-1 NAT";
    public static final String TABLE_COLUMN_NAT_START_IP = "NAT Start IP";
    public static final String TABLE_COLUMN_NAT_END_IP = "NAT End IP";

    public static final int TABLE_COLUMN_TARGET_DEVICE_INDEX = 0;
    public static final int TABLE_COLUMN_DHCP_ENABLE_INDEX = 1;
    public static final int TABLE_COLUMN_DHCP_START_IP_INDEX = 2;
    public static final int TABLE_COLUMN_DHCP_END_IP_INDEX = 3;
    public static final int TABLE_COLUMN_NAT_ENABLE_INDEX = 4;
    public static final int TABLE_COLUMN_NAT_START_IP_INDEX = 5;
    public static final int TABLE_COLUMN_NAT_END_IP_INDEX = 6;

    /**
     * Table-wide switch, true by default. It only locks the three NAT columns against editing and
     * does not affect validateTableData.
     */
    private boolean isNatEnabled = true;

    public ServiceConfigurationTableModel() {
        super();
        addColumn(TABLE_COLUMN_TARGET_DEVICE);
        addColumn(TABLE_COLUMN_DHCP_ENABLE);
        addColumn(TABLE_COLUMN_DHCP_START_IP);
        addColumn(TABLE_COLUMN_DHCP_END_IP);
        addColumn(TABLE_COLUMN_NAT_ENABLE);
        addColumn(TABLE_COLUMN_NAT_START_IP);
        addColumn(TABLE_COLUMN_NAT_END_IP);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // The device column is never editable. The NAT columns return false when the switch is off
        // and fall through to true when it is on, and every other column, including all DHCP
        // cells, is editable.
        switch (col) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                return false;
            case TABLE_COLUMN_NAT_ENABLE_INDEX:
            case TABLE_COLUMN_NAT_START_IP_INDEX:
            case TABLE_COLUMN_NAT_END_IP_INDEX:
                if (!isNatEnabled) return false;
            default:
                return true;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
            case TABLE_COLUMN_DHCP_START_IP_INDEX:
            case TABLE_COLUMN_DHCP_END_IP_INDEX:
            case TABLE_COLUMN_NAT_START_IP_INDEX:
            case TABLE_COLUMN_NAT_END_IP_INDEX:
                return String.class;
            case TABLE_COLUMN_DHCP_ENABLE_INDEX:
            case TABLE_COLUMN_NAT_ENABLE_INDEX:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        switch (col) {
            case TABLE_COLUMN_TARGET_DEVICE_INDEX:
                // Column 0 is read as the device's ip string, so the stored device must not be
                // null.
                final MXSTUDIO_DEVICE dev = (MXSTUDIO_DEVICE) super.getValueAt(row, col);
                return dev.ip;
            default:
                return super.getValueAt(row, col);
        }
    }

    public boolean validateTableData() {
        // Each row's start and end IP are checked only when that row's enable box is true,
        // separately for DHCP and for NAT, and the first address IPCheckTool.validate rejects
        // returns false. For example, a row with DHCP off and NAT on checks only columns 5 and 6.
        // The enable cells must hold non-null values, because equals is called on them.
        for (int i = 0; i < getRowCount(); i++) {
            if (getValueAt(i, TABLE_COLUMN_DHCP_ENABLE_INDEX).equals(true)) {
                final String startIP = (String) getValueAt(i, TABLE_COLUMN_DHCP_START_IP_INDEX);
                final String endIP = (String) getValueAt(i, TABLE_COLUMN_DHCP_END_IP_INDEX);
                if (!IPCheckTool.validate(startIP)) return false;
                if (!IPCheckTool.validate(endIP)) return false;
            }
            if (getValueAt(i, TABLE_COLUMN_NAT_ENABLE_INDEX).equals(true)) {
                final String startIP = (String) getValueAt(i, TABLE_COLUMN_NAT_START_IP_INDEX);
                final String endIP = (String) getValueAt(i, TABLE_COLUMN_NAT_END_IP_INDEX);
                if (!IPCheckTool.validate(startIP)) return false;
                if (!IPCheckTool.validate(endIP)) return false;
            }
        }
        return true;
    }

    /**
     * Changes only what isCellEditable allows. NAT values already in the rows are kept and are
     * still validated when their enable box is true.
     */
    public void enableNatSetting(boolean enable) {
        isNatEnabled = enable;
    }
}
