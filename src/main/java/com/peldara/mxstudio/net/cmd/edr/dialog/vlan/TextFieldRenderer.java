package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a cell as a text field. The text is the cell value, or the given text when the cell is
 * empty. With a model, the field is shown disabled where the model does not let the cell be
 * edited (for example the tagged VLANs of an access port).
 */
@SuppressWarnings("serial")
class TextFieldRenderer extends JTextField implements TableCellRenderer
{
	private String defaultText;
	private DefaultTableModel model;

	public TextFieldRenderer(String text)
	{
		this(text, null);
	}

	public TextFieldRenderer(String text, DefaultTableModel model)
	{
		super(text);
		this.defaultText = text;
		this.model = model;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setText((value == null || value.toString().isEmpty()) ? defaultText : value.toString());
		if (model != null)
		{
			setEnabled(model.isCellEditable(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column)));
		}
		return this;
	}
}
