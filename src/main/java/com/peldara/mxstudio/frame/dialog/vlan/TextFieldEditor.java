/*
 * Edits a table cell through a text field seeded with the given text.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

class TextFieldEditor extends DefaultCellEditor {
	public TextFieldEditor(String text) {
		super(new JTextField(text));
	}
}
