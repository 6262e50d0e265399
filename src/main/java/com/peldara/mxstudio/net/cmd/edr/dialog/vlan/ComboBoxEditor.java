package com.peldara.mxstudio.net.cmd.edr.dialog.vlan;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * The ComboBoxEditor class defines an editor that displays the combo box when the cell is selected.
 */

class ComboBoxEditor extends DefaultCellEditor {

    /**
     * This Method is the construction method, which will set the elements of combo box
     * 
     * @param items
     *            Elements of this combo box
     */
    public ComboBoxEditor(String[] items) {
        // Each editor builds its own combo box from items. The chosen item becomes the cell value.
        super(new JComboBox(items));
    }
}
