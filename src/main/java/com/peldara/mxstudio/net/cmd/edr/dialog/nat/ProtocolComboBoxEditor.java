/*
 * Edits the protocol cell with a combo box whose choices depend on the row. Rows whose column 2 is
 * "Port Forward" get the constructor's list without the empty entry, and every other row gets the
 * full list. The list is rebuilt each time editing starts.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * provide the class to edit the protocol cell
 */
class ProtocolComboBoxEditor extends DefaultCellEditor {
    /**
     * Holds the original choices, because the combo model is emptied and refilled on every edit.
     */
    List<Object> comboBoxContents = new ArrayList<Object>();

    public ProtocolComboBoxEditor(Object[] items) {
        super(new JComboBox(items));
        for (int i = 0; i < items.length; i++) {
            comboBoxContents.add(items[i]);
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) ((JComboBox) this
                .getComponent()).getModel();
        // Clearing first stops the previous row's choices from piling up.
        model.removeAllElements();
        if (table.getModel().getValueAt(row, 2).equals("Port Forward")) {
            for (int i = 0; i < comboBoxContents.size(); i++) {
                if (!comboBoxContents.get(i).equals(""))
                    model.addElement(comboBoxContents.get(i));
            }
        } else {
            for (int i = 0; i < comboBoxContents.size(); i++) {
                model.addElement(comboBoxContents.get(i));
            }
        }

        return super.getTableCellEditorComponent(table, value, isSelected, row,
                column);
    }
}
