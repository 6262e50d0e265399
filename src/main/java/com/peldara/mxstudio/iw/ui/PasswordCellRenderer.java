package com.peldara.mxstudio.iw.ui;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a table cell's text masked, as a password field does.
 */
public class PasswordCellRenderer extends JPasswordField implements TableCellRenderer
{
    public PasswordCellRenderer()
    {
        setBorder(null);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        setText(value == null ? "" : value.toString());
        if (isSelected)
        {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        return this;
    }
}
