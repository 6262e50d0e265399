/*
 * A model for the four-column search progress table: an active flag, a supported device type name,
 * a progress value and a status text, with localized headers. addRow builds each row from a
 * command handler with progress 0 and a localized prepare status. Column classes come from the
 * first row's values, and only the active column can be edited.
 */
package com.peldara.mxstudio.frame.table.search;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * @Comment: table model of the search progress table
 */

public class ExcuteSearchProgressTableModel extends DefaultTableModel
{
    public final static int COLUMN_ACTIVE_INDEX = 0;
    public final static int COLUMN_DEVICETYPE_INDEX = 1;
    public final static int COLUMN_PROGRESSBAR_INDEX = 2;
    public final static int COLUMN_STATUS_INDEX = 3;

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    /**
     * Protected, so only this package or subclasses create it, as ExecSearchProgressTable does.
     */
    protected ExcuteSearchProgressTableModel()
    {
        initialize();
    }

    private void initialize()
    {

        // The order of these calls sets the column indexes and must match the COLUMN_*_INDEX
        // constants.
        addColumn(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.TABLEMODEL.ACTIVE"));
        addColumn(mainFrameResourceBundle
                .getString("DIALOG.BROADCASTSEARCH.TABLEMODEL.DEVICETYPE"));
        addColumn(mainFrameResourceBundle
                .getString("DIALOG.BROADCASTSEARCH.TABLEMODEL.PROGRESS"));
        addColumn(mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.TABLEMODEL.STATUS"));
    }

    @Override
    public Class getColumnClass(int column)
    {

        Class returnValue;
        if ((column >= 0) && (column < getColumnCount()) && (getRowCount() > 0) && (getValueAt(0, column) != null))
        {
            // Each column's class is its row-0 value's class, e.g. Boolean for the active column,
            // which shows it as a check box; an empty table or a null value gives Object.
            returnValue = getValueAt(0, column).getClass();
        }
        else
        {
            returnValue = Object.class;
        }

        return returnValue;
    }

    public void addRow(MXSTUDIO_COMMAND_HANDLER cmdHandler, Boolean enabled)
    {
        String supportModelList = cmdHandler.getSupportedDeviceTypeName();
        // For example, an enabled handler whose type name is "ABC" gives the row {true, "ABC", 0,
        // prepare text}; the 0 is an Integer, so getColumnClass reports Integer for the progress
        // column.
        Object[] data = {enabled, supportModelList, 0,
                mainFrameResourceBundle.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.PREPARE") };
        addRow(data);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex)
    {

        // Only the active check box can be toggled by the user; type, progress and status change
        // only through code.
        if (colIndex == COLUMN_ACTIVE_INDEX)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
