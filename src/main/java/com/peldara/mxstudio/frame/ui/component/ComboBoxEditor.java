/*
 * Supplies a cell editor that edits values by picking from a fixed drop-down list.
 */
package com.peldara.mxstudio.frame.ui.component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboBoxEditor extends DefaultCellEditor {
    public ComboBoxEditor(Object[] items) {
        super(new JComboBox(items));
    }
}
