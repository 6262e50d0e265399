package com.peldara.mxstudio.net.eseries.panels;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * Rows of the port warning event table. The column order is the one PortEventSettingPanel reads:
 * active, port, link on, link off, traffic overload, RX threshold, duration, trap, e-mail,
 * syslog, relay 1, relay 2, severity. The check-box columns hold Booleans.
 */
class PortEventTableModel extends DefaultTableModel {
    private static ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public PortEventTableModel() {
        super();
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTIVE"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.PORT"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.ON"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.OFF"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.OVERLOAD"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.RXTHRESHOLD"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.DURATION"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.TRAP"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.EMAIL"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.SYSLOG"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY1"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY2"));
        addColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY"));
    }

    @Override
    public Class getColumnClass(int column) {
        switch (column) {
            case 0: case 2: case 3: case 4: case 7: case 8: case 9: case 10: case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }
}
