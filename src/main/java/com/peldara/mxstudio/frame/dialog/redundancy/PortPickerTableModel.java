/*
 * Table model for the port picker: a single localized port-description column, created empty so
 * initPortTable can add one row per port. All cells are read-only, so clicks never start editing.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
class PortPickerTableModel extends DefaultTableModel {

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	private static final String TABLE_COLUMN_PORT_DESCR = mainFrameResourceBundle
			.getString("DIALOG.REDUNDANCY.PORTPICKER.PORTDESCR");

	public PortPickerTableModel() {
		addColumn(TABLE_COLUMN_PORT_DESCR);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
