package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a password cell masked, as a password field holding the cell text.
 */
class PasswordFieldRenderer extends JPasswordField implements TableCellRenderer {

    public PasswordFieldRenderer() {
        setBorder(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
