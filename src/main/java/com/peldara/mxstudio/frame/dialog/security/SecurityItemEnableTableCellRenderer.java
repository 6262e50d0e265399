package com.peldara.mxstudio.frame.dialog.security;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Check box renderer of the Enable column; greyed while the table does not allow editing it.
 */
class SecurityItemEnableTableCellRenderer extends JCheckBox implements TableCellRenderer
{
	public SecurityItemEnableTableCellRenderer()
	{
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setSelected(Boolean.TRUE.equals(value));
		setEnabled(table.isCellEditable(row, column));
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
