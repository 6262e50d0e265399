/*
 * Renders table cells, drawing a MetadataValue that has keys as a small nested table and passing
 * every other value to a plain DefaultTableCellRenderer. Each key becomes one column, and the
 * values stored under that key fill that column. The same JTable instance is returned for every
 * metadata cell, so each call replaces its model with the current cell's data before the table
 * paints. Metadata with no keys shows as "N/A" through the plain renderer.
 */
package com.peldara.mxstudio.iw.test;

import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class Test_OverviewTableCellRenderer extends JTable implements TableCellRenderer {

    //TAG: Tricky way to using previous table renderer
    protected TableCellRenderer renderer;
    
    public Test_OverviewTableCellRenderer() {
        renderer = new DefaultTableCellRenderer();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = null;

        // UI display specific, no check null pointer
        if (value instanceof MetadataValue) {
            Object[][] obj = null;
            MetadataValue metaValue = (MetadataValue) value;

            if (metaValue.getNumberOfKeys() == 0) {
                value = "N/A";
                comp = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            } else {
                int nCol = metaValue.getNumberOfKeys();
                // Column-major scratch array: obj[col] holds all values of the col-th key, in the
                // order getMetaKeys returns them.
                obj = new Object[nCol][];
                DefaultTableModel model = new DefaultTableModel();
                int col = 0;

                for (Object keyobj : metaValue.getMetaKeys()) {
                    String key = (String) keyobj;
                    Object[] valueObj = metaValue.getMetaValue(key);
                    obj[col] = new Object[valueObj.length];
                    model.addColumn(key);
                    for (int j = 0; j < valueObj.length; j++) {
                        obj[col][j] = valueObj[j];
                    }
                    col++;
                }
                // The row count comes from the first key's array, and each row takes the j-th
                // value of every key; for keys a=[1,2] and b=[3,4] this gives rows (1,3) and
                // (2,4).
                for (int j = 0; j < obj[0].length; j++) {
                    Vector<Object> v = new Vector<>();
                    for (int i = 0; i < nCol; i++) {
                        v.add(obj[i][j]);
                    }
                    model.addRow(v);
                }

                // Swapping in a new model discards whatever the previous metadata cell put into
                // this shared table.
                setModel(model);
                int totalWidth = 120 * nCol;
                for (int i = 0; i < nCol; i++) {
                }

                // Hidden keys are removed only from the view's column model, so their data stays
                // in the model; getColumn finds each one by the key name that addColumn used as
                // its identifier.
                for (Object keyobj : metaValue.getMetaKeys()) {
                    if (!metaValue.getDisplay(keyobj.toString())) {
                        getColumnModel().removeColumn(getColumn(keyobj));
                    }
                }

                // Hiding the header leaves only the value rows inside the host cell.
                getTableHeader().setVisible(false);
                comp = this;
            }
        } else {
            comp = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        return comp;
    }
}
