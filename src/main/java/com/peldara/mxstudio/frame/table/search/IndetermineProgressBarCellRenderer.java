package com.peldara.mxstudio.frame.table.search;

import com.peldara.mxstudio.platform.ui.components.MXProgressBar;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * @Comment: progress bar drawn in the progress column of the search progress table; while a
 * search runs it is indeterminate, otherwise it shows the cell's value
 */

public class IndetermineProgressBarCellRenderer extends MXProgressBar implements TableCellRenderer
{
    public IndetermineProgressBarCellRenderer()
    {
        super(0, 100);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        if (!isIndeterminate() && value instanceof Integer)
        {
            setValue((Integer) value);
        }
        return this;
    }
}
