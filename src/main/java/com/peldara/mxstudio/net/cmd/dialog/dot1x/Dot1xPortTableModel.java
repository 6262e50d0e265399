package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Ports of the 802.1X settings page: column 0 the port index (String, read only), column 1
 * whether 802.1X is enabled on the port (Boolean, check box).
 */
class Dot1xPortTableModel extends DefaultTableModel {
    private static ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public static final int COLUMN_INDEX_PORT = 0;
    public static final int COLUMN_INDEX_ENABLE = 1;

    public Dot1xPortTableModel() {
        super();
        addColumn(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.TABLE.COLUMN.PORT"));
        addColumn(netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.SETTING.TABLE.COLUMN.ENABLE"));
    }

    public void addRow(String portIndex, boolean enable) {
        addRow(new Object[] { portIndex, enable });
    }

    @Override
    public Class getColumnClass(int column) {
        return column == COLUMN_INDEX_ENABLE ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == COLUMN_INDEX_ENABLE;
    }
}
