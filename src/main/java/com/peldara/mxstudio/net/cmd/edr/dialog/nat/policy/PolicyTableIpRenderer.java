package com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the source IP summary column of the NAT policy table; the full text is also given as
 * tool tip, since the column is narrow.
 */
@SuppressWarnings("serial")
public class PolicyTableIpRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String text = (value == null) ? "" : value.toString();
        setToolTipText(text.isEmpty() ? null : text);
        return this;
    }
}
