/*
 * Data model for the VLAN table. It has five columns whose header texts come from the localized
 * main-frame resource bundle. The columns are added in the order the COLUMN_INDEX constants number
 * them, and every cell is read-only.
 */
package com.peldara.mxstudio.frame.dialog.vlan.information;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class View8021QVLANTableModel extends DefaultTableModel
{
    /**
     * Loaded once when the class initializes. If any key below is absent, getString throws
     * MissingResourceException and class initialization fails.
     */
    private static final ResourceBundle mainFrameResourceBundle =  ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    /************** Other constants *************/
    /** Column Index Number **/
    protected static final int COLUMN_INDEX_INDEX                       = 0;
    /**
     * These indexes must match the order of the addColumn calls in initialize, because the table
     * looks columns up by them.
     */
    protected static final int COLUMN_INDEX_VID                         = 1;
    protected static final int COLUMN_INDEX_JOINED_ACCESS_PORT          = 2;
    protected static final int COLUMN_INDEX_JOINED_TRUNK_PORT           = 3;
    protected static final int COLUMN_INDEX_JOINED_HYBRID_PORT          = 4;

    /** Column Name as String **/
    protected static final String COLUMN_INDEX                           = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TABLE.INDEX");
    protected static final String COLUMN_VID                             = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TABLE.VID");
    protected static final String COLUMN_JOINED_ACCESS_PORT              = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TABLE.JOINEDACCESS");
    protected static final String COLUMN_JOINED_TRUNK_PORT               = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TABLE.JOINEDTRUNK");
    protected static final String COLUMN_JOINED_HYBRID_PORT              = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.VIEW.TABLE.JOINEDHYBRID");

    /** Initialize GUI **/
    protected View8021QVLANTableModel()
    {
        super();
        initialize();
    }

    /** Initialize GUI **/
    private void initialize()
    {
        // Each addColumn appends at the end, so this call order fixes the column indexes 0 through
        // 4.
        this.addColumn(COLUMN_INDEX);
        this.addColumn(COLUMN_VID);
        this.addColumn(COLUMN_JOINED_ACCESS_PORT);
        this.addColumn(COLUMN_JOINED_TRUNK_PORT);
        this.addColumn(COLUMN_JOINED_HYBRID_PORT);
    }

    /** Overrides Method: isCellEditable **/
    @Override
    public boolean isCellEditable(int row, int col)
    {
        // It will ban user to edit cells.
        return false;
    }
}
