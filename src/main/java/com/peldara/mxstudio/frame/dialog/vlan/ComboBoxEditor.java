/*
 * Table cell editor that lets a user pick the cell's value from a combo box of the given strings.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboBoxEditor extends DefaultCellEditor {
    public ComboBoxEditor(String items[]) {
        super(new JComboBox(items));
    }
}
