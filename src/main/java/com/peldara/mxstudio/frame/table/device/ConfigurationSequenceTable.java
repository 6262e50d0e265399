/*
 * Read-only six-column table model for a list of devices. Each row holds the device's field values
 * as they were when the row was added, so a field reassigned on the device later does not show in
 * the row.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import javax.swing.table.DefaultTableModel;

public class ConfigurationSequenceTable extends	DefaultTableModel {
	/**
	 * These indexes follow the order in which initialize adds the columns and addRow fills them;
	 * change all three together.
	 */
	public static final int COLUMN_MODEL_INDEX = 0;
	public static final int COLUMN_IP_INDEX = 1;
	public static final int COLUMN_MAC_INDEX = 2;
	public static final int COLUMN_SERIAL_INDEX = 3;
	public static final int COLUMN_NAME_INDEX = 4;
	public static final int COLUMN_LOCATION_INDEX = 5;

	
	public static final String COLUMN_MODEL_NAME = "Model"; //$NON-NLS-1$
	public static final String COLUMN_IP_NAME = "IP Adddress"; //$NON-NLS-1$
	public static final String COLUMN_MAC_NAME = "MAC Address";
	public static final String COLUMN_SERIAL_NAME = "Serial"; //$NON-NLS-1$
	public static final String COLUMN_NAME_NAME = "Name"; //$NON-NLS-1$
	public static final String COLUMN_LOCATION_NAME = "Location";
	
	public ConfigurationSequenceTable() {
		super();	
		initialize();
	}
	
	private void initialize()
	{
		addColumn(ConfigurationSequenceTable.COLUMN_MODEL_NAME);
		addColumn(ConfigurationSequenceTable.COLUMN_IP_NAME);
		addColumn(ConfigurationSequenceTable.COLUMN_MAC_NAME);
		addColumn(ConfigurationSequenceTable.COLUMN_SERIAL_NAME);
		addColumn(ConfigurationSequenceTable.COLUMN_NAME_NAME);
		addColumn(ConfigurationSequenceTable.COLUMN_LOCATION_NAME);
	}
	
	/**
	 * Reports the class of the value in row 0, so JTable can pick a renderer and a sort comparator
	 * per column. It falls back to Object when there are no rows, the column is out of range or
	 * the row-0 cell is null. For example, if row 0's Serial cell holds a String, column 3 reports
	 * String.class.
	 */
	public Class getColumnClass(int column) {
		Class returnValue;
        if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0)
        		&& (getValueAt(0, column) != null)) {
        	returnValue = getValueAt(0, column).getClass();
        } else {
            returnValue = Object.class;
        }

		return returnValue;
	}

	/**
	 * A null device adds no row.
	 */
	public void addRow(MXSTUDIO_DEVICE dev) {
		if(dev == null)
			return;
		addRow(new Object[]{dev.model, dev.ip, dev.mac, dev.serial, dev.name, dev.location});
	}
	
	/**
	 * Removes row 0 until the model is empty; each removal fires its own table event.
	 */
	public void removeAllRow()
	{
		while(getRowCount() > 0)
			removeRow(0);
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}	
}
