/*
 * A JTable over ExcuteSearchProgressTableModel. The constructor only installs the model, and
 * initialize must be called next to fix the header order, set multi-interval selection, put the
 * indeterminate progress renderer on column 2 and set preferred widths. prepareRenderer gives
 * every cell a 12-point Dialog font. The animation flag is stored for callers only.
 */
package com.peldara.mxstudio.frame.table.search;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ExecSearchProgressTable extends JTable
{
    Font customFont = new Font("Dialog", Font.PLAIN, 12);

    private static int[] defaultColumnWidthRatio = new int[] {5, 55, 30, 10};

    /**
     * Set and read by callers through setAnimated and getAnimated; nothing in this class acts on
     * it.
     */
    boolean bStartAnimated = false;
    /**
     * Null until initialize runs, and getProgressBarCellRenderer returns it as it is.
     */
    IndetermineProgressBarCellRenderer indetermineProgressBar;

    public ExecSearchProgressTable()
    {

        setModel(new ExcuteSearchProgressTableModel());
    }

    public IndetermineProgressBarCellRenderer getProgressBarCellRenderer()
    {
        return indetermineProgressBar;
    }

    public void initialize()
    {
        getTableHeader().setReorderingAllowed(false);
        setShowVerticalLines(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Indeterminate progress bar in the progress column

        TableColumn progressColumn = getColumnModel().getColumn(2);
        indetermineProgressBar = new IndetermineProgressBarCellRenderer();
        progressColumn.setCellRenderer(indetermineProgressBar);

        TableColumnModel tcModel;
        TableColumn tColumn;
        int index;

        tcModel = getColumnModel();
        if (tcModel != null)
        {
            for (index = 0; index < tcModel.getColumnCount(); index++)
            {
                tColumn = tcModel.getColumn(index);
                if (tColumn != null)
                {
                    // Only columns 0 and 1 get preferred widths of 80 and 400; the others keep the
                    // TableColumn default of 75, and the auto-resize mode shares out any extra
                    // space.
                    switch (index)
                    {

                    case 0:
                        tColumn.setPreferredWidth(80);
                        break;
                    case 1:
                        tColumn.setPreferredWidth(400);
                        break;
                    }
                }
            }
        }
    }

    public void setAnimated(Boolean isAnimated)
    {
        // Unboxing makes a null argument throw NullPointerException.
        this.bStartAnimated = isAnimated;
    }

    public Boolean getAnimated()
    {
        return this.bStartAnimated;
    }

    public void clear()
    {
        // Clears the selection before removing the rows it refers to.
        this.clearSelection();

        // Takes row 0 until none are left, with one delete event per row; the cast needs the model
        // to still be a DefaultTableModel.
        while (this.getRowCount() > 0)
            ((DefaultTableModel)getModel()).removeRow(0);
    }

    /**
     * @Title: prepareRenderer
     * @Description: (Prepare data For GUI)
     * @see javax.swing.JTable#prepareRenderer(javax.swing.table.TableCellRenderer, int, int)
     */

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
    {
        // Setting the font after super applies it to every cell, including the progress bar
        // renderer's component.
        Component c = super.prepareRenderer(renderer, row, column);
        c.setFont(customFont);
        return c;
    }
}
