package com.peldara.mxstudio.platform.ui.components;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a table cell holding an Integer percentage (0..100) as a progress bar with its text.
 */
public class ProgressBarCellRenderer extends MXProgressBar implements TableCellRenderer {

    public ProgressBarCellRenderer() {
        super(0, 100);
        setStringPainted(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        int progress = 0;
        if (value instanceof Integer) {
            progress = (Integer) value;
        }
        setValue(progress);
        return this;
    }
}
