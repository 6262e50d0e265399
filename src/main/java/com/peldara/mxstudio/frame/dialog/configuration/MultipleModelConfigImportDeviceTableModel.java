package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.table.device.DeviceTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

/**
 * The device columns of DeviceTableModel plus the configuration file mapped to each device in
 * column 6 (MultipleModelConfigImportPanel.COL_FILENAME). Only the file name can be changed.
 */
class MultipleModelConfigImportDeviceTableModel extends DeviceTableModel
{
	protected static final int COLUMN_FILENAME_INDEX = 6;

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	public MultipleModelConfigImportDeviceTableModel(DeviceSortedTable t)
	{
		super(t);
		addColumn(mainFrameResourceBundle.getString("DIALOG.CONFIG_IMPORT.MULTI.FILENAME"));
	}

	@Override
	public void addRow(MXSTUDIO_DEVICE dev)
	{
		if (dev == null)
			return;
		// The file name starts empty until a folder is mapped or a file is picked.
		addRow(new Object[] { dev, dev, dev, dev, dev, dev, "" });
	}

	@Override
	public Class getColumnClass(int column)
	{
		if (column == COLUMN_FILENAME_INDEX)
			return String.class;
		return super.getColumnClass(column);
	}
}
