/*
 * Shows one row per device in a fixed five-column ExecProgressTableModel, with a width-limited
 * index column and a progress-bar renderer on column 3, and draws every cell in one 12-point plain
 * Dialog font.
 */
package com.peldara.mxstudio.frame.table.exec;

import com.peldara.mxstudio.platform.ui.components.ProgressBarCellRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ExecProgressTable extends JTable {
    Font customFont = new Font("Dialog", Font.PLAIN, 12);

    public ExecProgressTable() {
        super();
        // The model must be set before initialize, which looks up columns 0 and 3 and would fail
        // on an empty column model.
        setModel(new ExecProgressTableModel());
        initialize();
    }

    private void initialize() {
        getTableHeader().setReorderingAllowed(false);
        setShowVerticalLines(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        TableColumn indexColumn = getColumnModel().getColumn(0);
        indexColumn.setPreferredWidth(50);
        indexColumn.setMaxWidth(50);

        TableColumn progressColumn = getColumnModel().getColumn(3);
        progressColumn.setCellRenderer(new ProgressBarCellRenderer());
    }

    public void clear() {
        clearSelection();
        // Removes rows from the front until none remain; the cast assumes the model is still a
        // DefaultTableModel.
        while (this.getRowCount() > 0)
            ((DefaultTableModel) this.getModel()).removeRow(0);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        c.setFont(customFont);
        return c;
    }

}
