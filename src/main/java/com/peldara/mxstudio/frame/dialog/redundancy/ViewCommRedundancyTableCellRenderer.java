/*
 * Renders table cells. A MetadataValue cell is drawn as a nested table, with this renderer itself
 * serving as that JTable; any other value goes to a plain DefaultTableCellRenderer. Each metadata
 * key becomes a column, and each value position becomes a row.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class ViewCommRedundancyTableCellRenderer extends JTable implements
		TableCellRenderer {

	protected TableCellRenderer renderer;

	public ViewCommRedundancyTableCellRenderer() {
		renderer = new DefaultTableCellRenderer();

	}

	@Override
	public Component getTableCellRendererComponent(JTable thetable,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		Component comp;
		if (value instanceof MetadataValue) {
			Object[][] obj = null;
			MetadataValue metaValue = (MetadataValue) value;
			// Empty metadata renders as blank text, which also avoids reading obj[0] from an empty
			// array below.
			if (metaValue.getNumberOfKeys() == 0) {
				value = "";
				comp = renderer.getTableCellRendererComponent(
						thetable, value, isSelected, hasFocus, row, column);
				return comp;
			}
			int nCol = metaValue.getNumberOfKeys();
			obj = new Object[nCol][];
			DefaultTableModel model = new DefaultTableModel();
			int col = 0;
			// obj is filled column by column: keys "a"→[1,2] and "b"→[3,4] give rows (1,3) and
			// (2,4).
			for (Object metaKey : metaValue.getMetaKeys()) {
				String key = (String) metaKey;
				Object[] valueObj = metaValue.getMetaValue(key);
				obj[col] = new Object[valueObj.length];
				model.addColumn(key); // adding column
				for (int j = 0; j < valueObj.length; j++) {
					obj[col][j] = valueObj[j];
				}

				col++;
			}

			// The row count comes from the first key's values; every other key is read at the same
			// positions.
			for (int j = 0; j < obj[0].length; j++) {
				Vector<Object> v = new Vector<Object>();	
				for (int i=0; i< nCol; i++) {
					v.add(obj[i][j]);
				}
				model.addRow(v);
			}

			// One instance serves every cell, so its model is replaced on each call.
			this.setModel(model);

			
			int totalWidth = 80 * nCol;
			thetable.getColumnModel().getColumn(column)
			.setMaxWidth(Short.MAX_VALUE);
			for (int i = 0; i < nCol; i++) {
					
					
					this.getColumnModel().getColumn(i).setMaxWidth(Short.MAX_VALUE);

				}		
			
			// Hidden keys leave the column model only, so their data stays in the model; getColumn
			// finds a column by the key name that addColumn set as its identifier.
			for (Object metaKey : metaValue.getMetaKeys()) {
				if (!metaValue.getDisplay(metaKey.toString())) {
					this.getColumnModel().removeColumn(
							this.getColumn(metaKey));
				}
			}
			
			
			this.getTableHeader().setVisible(false);
			comp = this;
		} else {
			comp = renderer.getTableCellRendererComponent(
					thetable, value, isSelected, hasFocus, row, column);
		}

		return comp;
	}

}
