/*
 * Renders table cells, turning a MetadataValue into a nested, headerless table whose columns are
 * its keys and whose rows come from each key's value array. Other values, and metadata with no
 * keys, go to a plain DefaultTableCellRenderer. The same JTable instance is reused for every such
 * cell: each call replaces its model and returns this. The returned component therefore shows only
 * the most recently rendered cell.
 */
package com.peldara.mxstudio.frame.configure.information;

import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class OverviewTableCellRenderer extends JTable implements
        TableCellRenderer {
    protected TableCellRenderer renderer;
    
    public OverviewTableCellRenderer() {
        super();
        renderer = new DefaultTableCellRenderer();

    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp;
        if (value instanceof MetadataValue) {
            Object obj[][] = null;
            MetadataValue metaValue = (MetadataValue)value;
            // Metadata with no keys shows the text N/A through the default renderer instead of an
            // empty nested table.
            if(metaValue.getNumberOfKeys() == 0){
                value = "N/A";
                comp = renderer.getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, column);
                return comp;
            }
            int nCol = metaValue.getNumberOfKeys();
            // obj is column-major, one array per key, so obj[col][row] holds one value.
            obj = new Object[nCol][];
            DefaultTableModel model = new DefaultTableModel();
            int col = 0;
            for(Object keyobj : metaValue.getMetaKeys()){
                String key = (String)keyobj;
                Object[] valueObj = metaValue.getMetaValue(key);
                obj[col] = new Object[valueObj.length];
                model.addColumn(key);
                for(int j = 0 ; j < valueObj.length ; j ++){
                    obj[col][j] = valueObj[j];                   
                }
               
                col ++;
            }
            // Transposes the columns into rows, taking the row count from the first key's values;
            // for example, keys A=[1,2] and B=[3,4] give rows (1,3) and (2,4).
            for (int j = 0; j < obj[0].length; j++) {
                Vector v = new Vector();
                for (int i = 0; i < nCol; i++) {
                    v.add(obj[i][j]);
                }
                model.addRow(v);
            }
            setModel(model);            
            
            
            int totalWidth = 120 * nCol;
            for (int i = 0; i < nCol; i++) {
            }
            
            // Hidden keys are removed only from the column model, so their data stays in the table
            // model but is not drawn; getColumn finds each one by the identifier that addColumn
            // set from the key.
            for(Object keyobj : metaValue.getMetaKeys()){
                if(!metaValue.getDisplay(keyobj.toString())){
                    getColumnModel().removeColumn(getColumn(keyobj));
                }
            }
            
            // The header is hidden so that only the values appear inside the host cell.
            getTableHeader().setVisible(false);
            comp = this;         
        } else {
            comp = renderer.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
        }
        
        return comp;
    }
    
}
