package com.peldara.mxstudio.frame.dialog.port;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text cell renderer of the port table; read-only cells are greyed like PortEnableCellRenderer's.
 */
class PortDecriptionCellRenderer extends DefaultTableCellRenderer
{
	@Override
	public Component getTableCellRendererComponent( JTable table,
													Object value,
													boolean isSelected,
													boolean hasFocus,
													int row,
													int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if( isSelected ){
			return this;
		}
		if( !table.isCellEditable(row, column) ){
			setForeground(UIManager.getColor("CheckBoxMenuItem.disabledForeground"));
			setBackground(new Color(214,217,223));
		} else {
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		return this;
	}
}
