package com.peldara.mxstudio.frame.dialog.vlan.information;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a joined-port list, whose text breaks into lines (see VLANJoined), as a multi-line cell
 * and grows the row to fit the tallest cell.
 */
class View8021QVLANTableRenderer extends JTextArea implements TableCellRenderer
{
    protected View8021QVLANTableRenderer()
    {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setText(value == null ? "" : value.toString());
        setFont(table.getFont());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());

        setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
        int height = getPreferredSize().height;
        if (height > table.getRowHeight(row))
        {
            table.setRowHeight(row, height);
        }
        return this;
    }
}
