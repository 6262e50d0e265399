/*
 * Table model for a two-column table of security items: a Boolean enable column and a name column,
 * with header text read from the main-frame resource bundle. Only the enable column can be edited,
 * and only after enableCell(true).
 */
package com.peldara.mxstudio.frame.dialog.security;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
class SecurityItemTableModel extends DefaultTableModel
{

	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

	/**
	 * Starts false, so a new table is read-only until enableCell is called.
	 */
	private Boolean cellEditable = false;
	
	public SecurityItemTableModel()
	{
		addColumn(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.TABLE.COLUMN.ENABLE"));
		addColumn(mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.PROFILE.TABLE.COLUMN.NAME"));
	}
	
	@Override
	public boolean isCellEditable(int row, int column)
	{
		if (column == 0 && cellEditable)
			return true;
		return false;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Class getColumnClass(int column)
	{
		switch (column)
		{
			case 0:
				return Boolean.class;
			case 1:
				return String.class;
			default:
				return Object.class;
		}
	}
	
	public void enableCell(boolean isEnabled)
	{
		this.cellEditable = isEnabled;
	}

}
