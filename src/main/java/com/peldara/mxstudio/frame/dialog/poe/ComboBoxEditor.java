/*
 * Lets a table cell be edited by picking an item from the given combo box.
 */
package com.peldara.mxstudio.frame.dialog.poe;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

class ComboBoxEditor extends DefaultCellEditor {

    public ComboBoxEditor(JComboBox comboBox) {
        super(comboBox);
    }
}
