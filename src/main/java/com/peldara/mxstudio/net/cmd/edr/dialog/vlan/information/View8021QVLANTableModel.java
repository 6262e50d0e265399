/*
 * Table model for the VLAN view, with five localized column headers and no editable cells. The
 * index constants must match the order of the addColumn calls, because View8021QVLANTable looks
 * columns up by them. The fifth, hybrid-port column sits at index 4 and has no constant.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class View8021QVLANTableModel extends DefaultTableModel
{
	private static final ResourceBundle netResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	protected static final int COLUMN_INDEX_INDEX = 0;
	protected static final int COLUMN_INDEX_VID = 1;
	protected static final int COLUMN_INDEX_JOINED_ACCESS_PORT = 2;
	protected static final int COLUMN_INDEX_JOINED_TRUNK_PORT = 3;

	protected static final String COLUMN_INDEX = netResourceBundle
			.getString("DIALOG.EDR.VLAN.VIEW.TABLE.INDEX");
	protected static final String COLUMN_VID = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.VID");
	protected static final String COLUMN_JOINED_ACCESS_PORT = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.JOINEDACCESSPORT");
	protected static final String COLUMN_JOINED_TRUNK_PORT = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.JOINEDTRUNKPORT");
	protected static final String COLUMN_JOINED_HYBRID_PORT = netResourceBundle
			.getString("DIALOG.EDR.VLAN.TABLE.JOINEDHYBRIDPORT");
	
	protected View8021QVLANTableModel()
	{
		initialize();
	}

	private void initialize()
	{
		addColumn(COLUMN_INDEX);
		addColumn(COLUMN_VID);
		addColumn(COLUMN_JOINED_ACCESS_PORT);
		addColumn(COLUMN_JOINED_TRUNK_PORT);
		addColumn(COLUMN_JOINED_HYBRID_PORT);
	}

	/**
	 * Returns false for every cell, so the table never opens an editor in this view.
	 */
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
}
