/*
 * A JTable over MultiSearchRangeTableModel, set up like the search progress table but with no
 * progress renderer. After construction, initialize must be called to fix the header order, hide
 * vertical lines, set multi-interval selection and give column 0 a preferred width of 80. clear
 * empties the table, and prepareRenderer gives each cell a 12-point Dialog font.
 */
package com.peldara.mxstudio.frame.table.search;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * @Class name:  MultiSearchRangeTable  
 * @Comment: this Class will implement search range table cell
 */

public class MultiSearchRangeTable extends JTable
{
    Font customFont = new Font("Dialog", Font.PLAIN, 12);
    private static int[] defaultColumnWidthRatio = new int[] {5, 45, 45};

    boolean bStartAnimated = false;

    public MultiSearchRangeTable()
    {
        setModel(new MultiSearchRangeTableModel());
    }

    /**
     * Only column 0 gets a preferred width; the rest keep the default and share any remaining
     * width.
     */
    public void initialize()
    {
        getTableHeader().setReorderingAllowed(false);
        setShowVerticalLines(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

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
                    new DefaultTableCellRenderer();
                    switch (index)
                    {

                    case 0:
                        tColumn.setPreferredWidth(80);
                        break;

                    }
                }
            }
        }
    }

    public void clear()
    {
        this.clearSelection();

        // Removes row 0 until none remain; the cast throws ClassCastException if the model is not
        // a DefaultTableModel.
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
        // Set after super so this font overrides whatever the renderer chose, in every cell.
        Component c = super.prepareRenderer(renderer, row, column);
        c.setFont(customFont);
        return c;
    }

}
