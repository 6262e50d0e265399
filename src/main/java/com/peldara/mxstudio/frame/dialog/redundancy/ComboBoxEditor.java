/*
 * Table cell editor that offers the given strings as combo-box choices.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboBoxEditor extends DefaultCellEditor {
    public ComboBoxEditor(String[] items) {
        super(new JComboBox(items));
    }
}
