/*
 * Eight-column read-only model for the main device list: a lock column first, then model, IP, MAC,
 * serial, firmware version, name and location. Like DeviceTableModel, it stores one
 * MXSTUDIO_DEVICE in every cell of a row and turns it into the column's field on each read, so
 * each read reflects the device's current fields. Rows are looked up and removed by MAC address.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPString;

import javax.swing.table.DefaultTableModel;

/**
 * Default table model for those tables which display device. <br/>
 * This table model contains all the column of MXSTUDIO_DEVICE, and lock column at column 0.
 * 
 *
 */
public class MainDeviceTableModel extends DefaultTableModel {
	/**
	 * These indexes must match the header order in initialize and the cases in getValueAt.
	 */
	public static final int COLUMN_LOCK_INDEX = 0;
	public static final int COLUMN_MODEL_INDEX = 1;
	public static final int COLUMN_IP_INDEX = 2;
	public static final int COLUMN_MAC_INDEX = 3;
	public static final int COLUMN_SERIAL_INDEX = 4;
	public static final int COLUMN_FIRMWAREVERSION_INDEX = 5;
	public static final int COLUMN_NAME_INDEX = 6;
	public static final int COLUMN_LOCATION_INDEX = 7;

	public static final String COLUMN_LOCK_NAME = " ";
	public static final String COLUMN_MODEL_NAME = "Model"; 
	public static final String COLUMN_IP_NAME = "IP Adddress"; 
	public static final String COLUMN_MAC_NAME = "MAC Address";
	public static final String COLUMN_SERIAL_NAME = "Serial"; 
	public static final String COLUMN_NAME_NAME = "Name"; 
	public static final String COLUMN_LOCATION_NAME = "Location";
	public static final String COLUMN_FIRMWAREVERSION_NAME = "Firmware Version";
	public MainDeviceTableModel() {
		super();
		initialize();
	}

	private void initialize() {
		addColumn(MainDeviceTableModel.COLUMN_LOCK_NAME);
		addColumn(MainDeviceTableModel.COLUMN_MODEL_NAME);
		addColumn(MainDeviceTableModel.COLUMN_IP_NAME);
		addColumn(MainDeviceTableModel.COLUMN_MAC_NAME);
		addColumn(MainDeviceTableModel.COLUMN_SERIAL_NAME);
		addColumn(MainDeviceTableModel.COLUMN_FIRMWAREVERSION_NAME);
		addColumn(MainDeviceTableModel.COLUMN_NAME_NAME);
		addColumn(MainDeviceTableModel.COLUMN_LOCATION_NAME);
	}

	/**
	 * Row 0's value decides the class, so column 0 reports the class of getLockStatus's result and
	 * column 2 reports IPString. An empty model or an out-of-range column gives Object.
	 */
	public Class getColumnClass(int column) {
		if (getRowCount() <= 0) {
			return Object.class;
		}

		Class returnValue;
		if ((column >= 0) && (column < getColumnCount())) {
			returnValue = getValueAt(0, column).getClass();
		} else {
			returnValue = Object.class;
		}

		return returnValue;
	}

	public void addRow(MXSTUDIO_DEVICE dev) {
		if (dev == null)
			return;
		addRow(new Object[] { dev, dev, dev, dev, dev, dev, dev, dev, });
	}

	/**
	 * Return the corresponding row of given MAC address
	 * 
	 * @param dev_MAC
	 *            MAC address
	 * @return return -1 if mac is not found.
	 */
	public int getRowIndexeOfMAC(String dev_MAC) {
		// Reads column 3 through getValueAt, which returns the device's MAC; a null MAC fails the
		// instanceof test and the row is skipped. The first match wins, and the index returned is
		// a model row, not a view row.
		for (int rowCount = 0; rowCount < this.getRowCount(); rowCount++) {
			if (this.getValueAt(rowCount, 3) instanceof String) {
				String MACAddress = (String) this.getValueAt(rowCount, 3);
				if(MACAddress.equals(dev_MAC))
					return rowCount;
			}
		}		
		return -1;
	}

	/**
	 * Column COLUMN_DEVICE_INDEX returns the raw device from column 0. Every other column expects
	 * the cell to hold a device: any other object makes the cast throw, a null device throws on
	 * field access, and a column not listed throws IndexOutOfBoundsException.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == DeviceSortedTable.COLUMN_DEVICE_INDEX) {
			return (MXSTUDIO_DEVICE) super.getValueAt(rowIndex, 0);
		}

		MXSTUDIO_DEVICE obj = (MXSTUDIO_DEVICE) super.getValueAt(rowIndex,columnIndex);

		switch (columnIndex) {
		case COLUMN_NAME_INDEX:
			return obj.name;
		case COLUMN_LOCATION_INDEX:
			return obj.location;
		case COLUMN_SERIAL_INDEX:
			return obj.serial;
		case COLUMN_IP_INDEX:
			return new IPString(obj.ip);
		case COLUMN_MAC_INDEX:
			return obj.mac;
		case COLUMN_MODEL_INDEX:
			return obj.model;
		case COLUMN_LOCK_INDEX:
			return obj.getLockStatus();
		case COLUMN_FIRMWAREVERSION_INDEX:
			return obj.firmwareVersion;
		}

		throw new IndexOutOfBoundsException();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Remove the given device from this table
	 * 
	 * @param dev
	 */
	public void deleteRow(MXSTUDIO_DEVICE dev) {
		if (dev == null)
			return;

		int max = getRowCount();
		for (int row = 0; row < max; row++) {
			MXSTUDIO_DEVICE obj = (MXSTUDIO_DEVICE) super.getValueAt(row, 0);
			if (obj == null)
				continue;

			// dev.mac must not be null, because equals is called on it; rows holding a null device
			// are skipped above.
			if (dev.mac.equals(obj.mac)) {
				// Stops after the first match. removeRow shifts the rows below it up, so max no
				// longer equals the row count and the next index would skip a row.
				removeRow(row);
				break;
			}
		}
	}

}
