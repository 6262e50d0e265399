/*
 * Table model for the PoE port table, with three columns for port index, power and output mode.
 * The localized header texts also act as the column identifiers used for lookups. The stored PoE
 * type decides whether the output mode column can be edited.
 */
package com.peldara.mxstudio.frame.dialog.poe;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class PoEPortSettingTableModel extends DefaultTableModel {
    private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    public static final String TABLE_COLUMN_PORT_INDEX = mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.INDEX");
    public static final String TABLE_COLUMN_PORT_POWER = mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.POWER");
    public static final String TABLE_COLUMN_PORT_OUTPUTMODE = mainFrameResourceBundle.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE");

    int poeType = 0;

    public PoEPortSettingTableModel() {
        this.addColumn(TABLE_COLUMN_PORT_INDEX);
        this.addColumn(TABLE_COLUMN_PORT_POWER);
        this.addColumn(TABLE_COLUMN_PORT_OUTPUTMODE);
    }

    @Override
    public Class<?> getColumnClass(int c) {
        switch (c) {
        case 0:
            return String.class;
        case 1:
            return Boolean.class;
        case 2:
            return Integer.class;
        default:
            return Object.class;
        }
    }

    public void setPoeType(int poeVersion) {
        poeType = poeVersion;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (poeType == 0
                && col == 2) {
            return false;
        } else if (col == 2
                && this.getValueAt(row, 1).equals(false)) {
            return false;
        } else {
            return true;
        }
    }
}
