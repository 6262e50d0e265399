/*
 * A table cell editor that edits a value by choosing from the given items.
 */
package com.peldara.mxstudio.net.panels;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboBoxEditor extends DefaultCellEditor {

    public ComboBoxEditor(Object[] items) {
        super(new JComboBox(items));
    }
}
