package com.peldara.mxstudio.frame.dialog.vlan;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Text-field look for the editable VLAN columns. An empty cell shows the default text. When the
 * model is given, a cell the model does not let the user edit (for example Tagged on an Access
 * port) is drawn disabled.
 */
class TextFieldRenderer extends JTextField implements TableCellRenderer {
	private DefaultTableModel model = null;
	private String defaultText;

	public TextFieldRenderer(String text) {
		super(text);
		defaultText = text;
	}

	public TextFieldRenderer(String text, DefaultTableModel model) {
		this(text);
		this.model = model;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setText(value == null ? defaultText : value.toString());
		if (model != null)
			setEnabled(model.isCellEditable(row, table.convertColumnIndexToModel(column)));
		return this;
	}
}
