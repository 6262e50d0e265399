/*
 * Two-column model for the port chooser: an editable Boolean tick column followed by a read-only
 * description column, with headers taken from the resource bundle.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class PortChooserTableModel extends DefaultTableModel {

    private final static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    private final static String TABLE_COLUMN_PORT_DESCR = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.PORTDESCR");
    private final static String TABLE_COLUMN_PORT_CHECKBOX = mainFrameResourceBundle.getString("DIALOG.REDUNDANCY.PORTPICKER.CHECKBOX");

    public PortChooserTableModel() {
        // The checkbox column is added first because PortChooserDialog reads ticks from column 0
        // and descriptions from column 1.
        this.addColumn(TABLE_COLUMN_PORT_CHECKBOX);
        this.addColumn(TABLE_COLUMN_PORT_DESCR);
    }

    @Override
    public Class getColumnClass(int col) {
        // Boolean makes a JTable render and edit column 0 as a checkbox.
        if (col == 0) {
            return Boolean.class;
        } else {
            return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 1) {
            return false;
        }
        return true;
    }
}
