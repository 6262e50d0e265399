package com.peldara.mxstudio.frame.table.search;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

/**
 * @Comment: table model of the IP search range table: active flag, from IP, to IP
 */

public class MultiSearchRangeTableModel extends DefaultTableModel
{
    public final static int COLUMN_ACTIVE_INDEX = 0;
    public final static int COLUMN_FROMIP_INDEX = 1;
    public final static int COLUMN_TOIP_INDEX = 2;

    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");

    public MultiSearchRangeTableModel()
    {
        addColumn(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.ACTIVE"));
        addColumn(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.FROMIP"));
        addColumn(mainFrameResourceBundle.getString("IPRANGESEARCH.TABLEMODEL.TOIP"));
    }

    public void addRow(boolean enabled, String fromIP, String toIP)
    {
        Object[] data = {enabled, fromIP, toIP};
        addRow(data);
    }

    @Override
    public Class getColumnClass(int column)
    {
        // The active column shows as a check box.
        if (column == COLUMN_ACTIVE_INDEX)
        {
            return Boolean.class;
        }
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        // Ranges are changed through the add/modify dialog; only the active flag is ticked here.
        return colIndex == COLUMN_ACTIVE_INDEX;
    }
}
