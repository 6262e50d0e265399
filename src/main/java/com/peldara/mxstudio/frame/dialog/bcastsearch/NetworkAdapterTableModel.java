/*
 * Table model for the adapter selector, with four localized columns: enable, adapter name, IP
 * address and netmask.
 */
package com.peldara.mxstudio.frame.dialog.bcastsearch;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class NetworkAdapterTableModel extends DefaultTableModel {

	/**
	 * The four headers are read once at class load; ResourceBundle.getString throws for a missing
	 * key, which would stop the class from initializing.
	 */
	private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");	
	private static final String TABLE_COLUMN_ENABLE = mainFrameResourceBundle.getString("DIALOG.NETWORKADAPTERSELECTOR.TABLE.ENABLE");
	private static final String TABLE_COLUMN_ADAPTER_NAME = mainFrameResourceBundle.getString("DIALOG.NETWORKADAPTERSELECTOR.TABLE.ADAPTERNAME");
	private static final String TABLE_COLUMN_IP_ADDRESS = mainFrameResourceBundle.getString("DIALOG.NETWORKADAPTERSELECTOR.TABLE.IPADDRESS");
	private static final String TABLE_COLUMN_NETMASK = mainFrameResourceBundle.getString("DIALOG.NETWORKADAPTERSELECTOR.TABLE.NETMASK");

	public NetworkAdapterTableModel() {	
		super();
		addColumn(TABLE_COLUMN_ENABLE);
		addColumn(TABLE_COLUMN_ADAPTER_NAME);
		addColumn(TABLE_COLUMN_IP_ADDRESS);
		addColumn(TABLE_COLUMN_NETMASK);
	}
	/**
	 * Only column 0, the enable box, can be edited, so the user cannot change the IP text that
	 * okButtonActionPerformed matches on.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		switch (column) {
		case 0:
			return true;
		}
		return false;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Boolean.class;
		}
		return String.class;
	}
}
