package com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the IP and port summary columns of the firewall policy table ("a ~ b" ranges); the full
 * text is also given as tool tip, since the columns are narrow.
 */
@SuppressWarnings("serial")
public class PolicyTableIpPortRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = (value == null) ? "" : value.toString();
        setToolTipText(text.isEmpty() ? null : text);
        return this;
    }
}
