package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a cell as a combo box holding the given choices, with the cell value selected.
 */
@SuppressWarnings("serial")
class ComboBoxRenderer extends JComboBox<String> implements TableCellRenderer
{
	public ComboBoxRenderer(String[] items)
	{
		super(items);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setSelectedItem(value);
		setEnabled(table.isCellEditable(row, column));
		return this;
	}
}
