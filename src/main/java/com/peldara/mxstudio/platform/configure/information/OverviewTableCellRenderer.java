/*
 * Draws MetadataValue cells as a nested table: this class is itself a JTable and rebuilds its own
 * model for each such cell. The model has one column per metadata key and one row per value index.
 * Columns not marked for display and the header are hidden; other values, and metadata with no
 * keys, go to a default renderer.
 */
package com.peldara.mxstudio.platform.configure.information;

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

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component comp;
		if (value instanceof MetadataValue) {
			Object[][] obj = null;
			MetadataValue metaValue = (MetadataValue) value;
			// An empty value shows "N/A"; returning here also avoids reading obj[0] below.
			if (metaValue.getNumberOfKeys() == 0) {
				value = "N/A";
				comp = renderer.getTableCellRendererComponent(table, value,
						isSelected, hasFocus, row, column);
				return comp;
			}
			int nCol = metaValue.getNumberOfKeys();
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
			// transpose the per-key values into table rows
			for (int j = 0; j < obj[0].length; j++) {
				Vector<Object> v = new Vector<Object>();
				for (int i = 0; i < nCol; i++) {
					v.add(obj[i][j]);
				}
				model.addRow(v);
			}
			setModel(model);

			int totalWidth = 120 * nCol;
			for (int i = 0; i < nCol; i++) {
			}
			// removeColumn hides the column from view only; getColumn finds it by the key name
			// given to addColumn.
			for (Object keyobj : metaValue.getMetaKeys()) {
				if (!(metaValue.getDisplay(keyobj.toString()))) {
					getColumnModel().removeColumn(getColumn(keyobj));
				}
			}

			getTableHeader().setVisible(false);
			// The same table instance is returned for every MetadataValue cell, showing the model
			// set just above.
			comp = this;
		} else {
			comp = renderer.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
		}
		return comp;
	}
}
