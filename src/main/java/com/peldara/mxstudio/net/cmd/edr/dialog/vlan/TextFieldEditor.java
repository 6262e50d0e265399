/*
 * Wraps a new JTextField, started with the given text, as a table cell editor.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

@SuppressWarnings("serial")
class TextFieldEditor extends DefaultCellEditor
{
	public TextFieldEditor(String text)
	{
		super(new JTextField(text));
	}
}
