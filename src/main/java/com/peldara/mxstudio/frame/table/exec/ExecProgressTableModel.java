package com.peldara.mxstudio.frame.table.exec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPString;

import javax.swing.table.DefaultTableModel;

public class ExecProgressTableModel extends DefaultTableModel {
    protected ExecProgressTableModel() {
        super();
        initialize();
    }

    private void initialize() {
        addColumn("Index");
        addColumn("IP Address");
        addColumn("MAC Address");
        addColumn("Progress");
        addColumn("Status");
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Class getColumnClass(int column) {
        Class returnValue;
        if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0) && (getValueAt(0, column) != null)) {
            // The class comes from the value in row 0, so the column type follows whatever the
            // first row holds; an empty table, a null row-0 value or an index outside the column
            // range reports Object.
            returnValue = getValueAt(0, column).getClass();
        } else {
            returnValue = Object.class;
        }
        return returnValue;
    }

    public void addRow(MXSTUDIO_DEVICE dev) {
        // The index is one-based from the current count, so with 3 rows the new row gets "4".
        // Progress starts at 0 and status at "WAIT".
        Object[] data = { String.valueOf(getRowCount() + 1), new IPString(dev.ip), dev.mac,
                0, "WAIT" };
        addRow(data);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

}
