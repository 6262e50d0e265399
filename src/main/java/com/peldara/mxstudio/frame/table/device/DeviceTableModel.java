/*
 * Six-column read-only model that stores the same MXSTUDIO_DEVICE in every cell of a row and turns
 * it into that column's field when the cell is read. Because the cells hold the device and not
 * copies of its fields, each read reflects the device's current fields. The constructor sets its
 * MAC column as the key column of the given table, so that table must not be null.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPString;

import javax.swing.table.DefaultTableModel;

/**
 * Default table model for those tables which display device. <br/>
 * This table model contains all the column of MXSTUDIO_DEVICE, except lock column.
 * 
 *
 */
public class DeviceTableModel extends DefaultTableModel {

	protected DeviceSortedTable table;
	protected static final int COLUMN_MODEL_INDEX = 0;
	protected static final int COLUMN_IP_INDEX = 1;
	protected static final int COLUMN_MAC_INDEX = 2;
	protected static final int COLUMN_SERIAL_INDEX = 3;
	protected static final int COLUMN_NAME_INDEX = 4;
	protected static final int COLUMN_LOCATION_INDEX = 5;

	public DeviceTableModel(DeviceSortedTable t)
	{
		super();
		this.table = t;
		initialize();
	}
	
	private void initialize()
	{	
		addColumn("Model");
		addColumn("IP Address");
		addColumn("MAC Address");
		addColumn("Serial");
		addColumn("Name");
		addColumn("Location");		
		
		table.setDeviceKeyColumn(COLUMN_MAC_INDEX);
	}
	
	/**
	 * Goes through the overridden getValueAt, so column 1 reports IPString and each other column
	 * reports the class of the matching field of row 0's device.
	 */
	public Class getColumnClass(int column) {
		Class returnValue;
        if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0)) {
        	returnValue = getValueAt(0, column).getClass();
        } else {
            returnValue = Object.class;
        }

		return returnValue;
	}


	public void addRow(MXSTUDIO_DEVICE dev) {
		if(dev == null)
			return;
		addRow(new Object[]{dev, dev, dev, dev, dev, dev});
	}
	
	/**
	 * Column COLUMN_DEVICE_INDEX (-1) returns the raw device from column 0. If a cell does not
	 * hold a device, or holds null, the exception is caught and the raw cell value is returned.
	 * Columns not listed in the switch also return the raw value.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(columnIndex == DeviceSortedTable.COLUMN_DEVICE_INDEX)
		{
			return (MXSTUDIO_DEVICE)super.getValueAt(rowIndex, 0);
		}
		
		try{
			MXSTUDIO_DEVICE obj = (MXSTUDIO_DEVICE)super.getValueAt(rowIndex, columnIndex);
			
			switch (columnIndex) {
				case COLUMN_NAME_INDEX:
					return obj.name;
				case COLUMN_LOCATION_INDEX:
					return obj.location;
				case COLUMN_SERIAL_INDEX:
					return obj.serial;
				case COLUMN_IP_INDEX:
					// A new IPString is built on every read.
					return  new IPString(obj.ip);
				case COLUMN_MAC_INDEX:
					return obj.mac;
				case COLUMN_MODEL_INDEX:
					return obj.model;
			}
		}catch(Exception e){
			return super.getValueAt(rowIndex, columnIndex);
		}
		return super.getValueAt(rowIndex, columnIndex);
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
