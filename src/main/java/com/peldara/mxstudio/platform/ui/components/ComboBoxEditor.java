/*
 * Table cell editor that lets the user pick a cell value from a fixed combo box list.
 */
package com.peldara.mxstudio.platform.ui.components;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class ComboBoxEditor extends DefaultCellEditor {
    public ComboBoxEditor(Object[] items) {
      super(new JComboBox(items));
    }
}
