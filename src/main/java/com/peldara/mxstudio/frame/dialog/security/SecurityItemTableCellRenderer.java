package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.platform.security.SecurityItem;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a security item by its name.
 */
class SecurityItemTableCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof SecurityItem)
			value = ((SecurityItem) value).getName();
		return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
