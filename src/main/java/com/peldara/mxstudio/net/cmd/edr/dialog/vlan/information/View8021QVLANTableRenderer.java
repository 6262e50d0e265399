package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a joined-port list ("1,2,3," with a line break after every 8 ports) on several lines, and
 * makes the row high enough for the longest list of the row.
 */
class View8021QVLANTableRenderer extends JTextArea implements TableCellRenderer
{
	public View8021QVLANTableRenderer()
	{
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setText(value == null ? "" : value.toString());
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		int height = Math.max(getPreferredSize().height, 25);
		if (table.getRowHeight(row) < height)
		{
			table.setRowHeight(row, height);
		}
		return this;
	}
}
