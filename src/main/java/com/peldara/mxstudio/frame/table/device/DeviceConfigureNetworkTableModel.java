/*
 * Read-only six-column device table model, with MAC first, whose headers come from the localized
 * mainframe resource bundle. Each row stores the device's field values at the time it is added,
 * with the IP wrapped in an IPString.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPString;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

public class DeviceConfigureNetworkTableModel extends	DefaultTableModel {
	private static final int COLUMN_MAC_INDEX= 0;
	private static final int COLUMN_MODEL_INDEX = 1;
	private static final int COLUMN_SERIAL_INDEX= 2;
	private static final int COLUMN_IP_INDEX= 3;
	private static final int COLUMN_NAME_INDEX= 4;
	private static final int COLUMN_LOCATION_INDEX= 5;
	
	private ResourceBundle mainFrameResourceBundle = null;
	
	public DeviceConfigureNetworkTableModel() {
		super();
		// The bundle has to be loaded before initialize, which reads every header text from it; a
		// missing key makes getString throw MissingResourceException.
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");			
		initialize();
	}
	
	private void initialize()
	{
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.MAC"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.MODEL"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.SERIAL"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.IP"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.NAME"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.DEVICECONFIGURETABLE.LOCATION"));
	}
	
	/**
	 * Returns the class of row 0's value, or Object when there are no rows, the column is out of
	 * range or that cell is null; column 3 therefore reports IPString once a row exists.
	 */
	public Class getColumnClass(int column) {
		Class returnValue;
        if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0) && (getValueAt(0, column) != null)) {
        	returnValue = getValueAt(0, column).getClass();
        } else {
            returnValue = Object.class;
        }
		return returnValue;
	}

	public void addRow(MXSTUDIO_DEVICE dev) {
		if(dev == null)
			return;
		
		// The order here must match the header order in initialize and the private index
		// constants.
		addRow(new Object[]{dev.mac, dev.model, dev.serial, new IPString(dev.ip), dev.name, dev.location});
	}
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	/**
	 * Empties the model one row at a time, always removing from the top.
	 */
	public void removeAllRow()
	{
		while(getRowCount() > 0)
			removeRow(0);
	}
	
}
