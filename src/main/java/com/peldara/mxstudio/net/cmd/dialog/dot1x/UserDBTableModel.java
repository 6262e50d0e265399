/*
 * Table model for the user list, with five columns whose headers come from the language bundle:
 * Select, Index, Username, Password and Description. The COLUMN_INDEX constants must match the
 * order of the addColumn calls in the constructor, because UserDBPanel reads columns 2 to 4 and
 * UserDBTable renders column 3 by position. The Select checkbox is the only editable cell, which
 * is how rows are marked for Remove. addRow(String, String, String) appends an unchecked row with
 * a 1-based index.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class UserDBTableModel extends DefaultTableModel {
    /**
     * Must stay above the column-name constants, because static initializers run in textual order
     * and those constants read this bundle.
     */
    private static ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public static final String COLUMN_NAME_SELECT = netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.TABLE.COLUMN.SELECT");
    public static final String COLUMN_NAME_INDEX = netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.TABLE.COLUMN.INDEX");
    public static final String COLUMN_NAME_USERNAME = netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.TABLE.COLUMN.USERNAME");
    public static final String COLUMN_NAME_PASSWORD = netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.TABLE.COLUMN.PASSWORD");
    public static final String COLUMN_NAME_DESCRIPTION = netResourceBundle.getString("DIALOG.DOT1XSETTING.PANEL.USERDB.TABLE.COLUMN.DESCR");
    
    public static final int COLUMN_INDEX_SELECT = 0;
    public static final int COLUMN_INDEX_INDEX = 1;
    public static final int COLUMN_INDEX_USERNAME = 2;
    public static final int COLUMN_INDEX_PASSWORD = 3;
    public static final int COLUMN_INDEX_DESCRIPTION = 4;

    
    public UserDBTableModel() {
        super();
        addColumn(COLUMN_NAME_SELECT);
        addColumn(COLUMN_NAME_INDEX);
        addColumn(COLUMN_NAME_USERNAME);
        addColumn(COLUMN_NAME_PASSWORD);
        addColumn(COLUMN_NAME_DESCRIPTION);
        
        
    }
    
    /**
     * Declaring Boolean for column 0 makes the JTable draw and edit it as a checkbox; columns
     * outside 0 to 4 fall back to Object.
     */
    @Override
    public Class getColumnClass(int column) {

        switch (column) {
            case COLUMN_INDEX_SELECT:
                return Boolean.class;

            case COLUMN_INDEX_INDEX:
                return String.class;

            case COLUMN_INDEX_USERNAME:
                return String.class;

            case COLUMN_INDEX_PASSWORD:
                return String.class;

            case COLUMN_INDEX_DESCRIPTION:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        if (column == 0) {
            return true;
        }
        return false;
    }

    /**
     * The index is the row count before adding plus one: with two rows present, the new row gets
     * 3.
     */
    public void addRow(String username, String password, String description) {

        addRow(new Object[]{false, getRowCount() + 1, username, password, description});
    }


}
