/*
 * Backs a Swing table of user accounts with five localized columns: action, active flag,
 * authority, username and password. Rows are added through addDefaultRow, which skips usernames
 * already listed, and the only cell a user can edit is the action.
 */
package com.peldara.mxstudio.net.usermanagement.panels.tables;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

public class UserAccountTableModel extends DefaultTableModel {

	/**
	 * Loaded once at class initialization; every header and action label below is read from this
	 * bundle.
	 */
	private static ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	/**
	 * These indices must match the order of the addColumn calls in the constructor.
	 */
	public static final int TABLE_COLUMN_ACTION_INDEX = 0;
	public static final int TABLE_COLUMN_ACTIVE_INDEX = 1;
	public static final int TABLE_COLUMN_AUTHORITY_INDEX = 2;
	public static final int TABLE_COLUMN_USERNAME_INDEX = 3;
	public static final int TABLE_COLUMN_PASSWORD_INDEX = 4;
	public static final String TABLE_COLUMN_PASSWORD = netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.PASSWORD");

	private static final String ACTION_NONE = netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.NONE");
	private static final String ACTION_CREATE_MODIFY = netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.ADDMODIFY");
	private static final String ACTION_DELETE = netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION.DELETE");

	public UserAccountTableModel() {
		addColumn(netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTION"));
		addColumn(netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.ACTIVE"));
		addColumn(netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.AUTHORITY"));
		addColumn(netFrameResourceBundle.getString("PANEL.USER.MANAGEMENT.USERNAME"));
		addColumn(TABLE_COLUMN_PASSWORD);
	}

	/**
	 * Reporting Boolean for the active column lets JTable draw it as a check box; any index
	 * outside 0–4 falls back to Object.
	 */
	@Override
	public Class getColumnClass(int column) {
		switch (column) {
		case TABLE_COLUMN_ACTION_INDEX:
			return String.class;
		case TABLE_COLUMN_ACTIVE_INDEX:
			return Boolean.class;
		case TABLE_COLUMN_AUTHORITY_INDEX:
			return String.class;
		case TABLE_COLUMN_USERNAME_INDEX:
			return String.class;
		case TABLE_COLUMN_PASSWORD_INDEX:
			return String.class;
		default:
			return Object.class;
		}
	}

	public void addDefaultRow(String username) {

		// Skip users that are already listed
		for(int i = 0; i < getRowCount(); i++){
			// The match is exact and case-sensitive, so "admin" and "Admin" each get their own
			// row.
			if(getValueAt(i, TABLE_COLUMN_USERNAME_INDEX).equals(username))
				return;
		}

		// Each new row starts with no action, active, authority "Admin" and an empty password.
		super.addRow(new Object[] { ACTION_NONE, true, "Admin", username, "" });
	}

	/**
	 * Only the action cell is editable; code can still change the other columns through
	 * setValueAt.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		switch (column) {
		case TABLE_COLUMN_ACTION_INDEX:
			return true;
		default:
			return false;

		}
	}
}
