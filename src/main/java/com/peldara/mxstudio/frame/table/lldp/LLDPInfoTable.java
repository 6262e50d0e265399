/*
 * A read-only JTable for LLDP neighbor data with a teal header of centered white text and centered
 * cells. Overriding setModel reapplies renderers and widths to every column whenever a model is
 * installed, because a new model rebuilds the columns. JTable's own constructor already calls
 * setModel, so the override first runs on the empty default model before this constructor's body.
 */
package com.peldara.mxstudio.frame.table.lldp;

import com.peldara.mxstudio.frame.DefaultFont;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class LLDPInfoTable extends JTable
{
    public LLDPInfoTable()
    {
        setFont(DefaultFont.font);
        // Clicks select no rows; the table only displays data.
        setRowSelectionAllowed(false);

        // initial header
        JTableHeader tHeader = getTableHeader();
        tHeader.setOpaque(false);
        // Columns cannot be reordered, so a view index stays equal to the model index that the
        // width switch in setModel relies on.
        tHeader.setReorderingAllowed(false);
        tHeader.setResizingAllowed(false);
        tHeader.setDefaultRenderer(new HeaderRenderer());
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        // Every cell is read-only, whatever the model allows.
        return false;
    }

    // header renderer
    private class HeaderRenderer extends DefaultTableCellRenderer
    {
        public HeaderRenderer()
        {
            setFont(DefaultFont.font);
            setHorizontalAlignment(SwingConstants.CENTER);
            this.setForeground(Color.WHITE);
            this.setBackground(new Color(0, 160, 160));
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int col)
        {
            // Adds nothing to the superclass result, so the header look comes only from the
            // settings in the constructor.
            Component comp = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, col);

            return comp;
        }
    }

    /**
     * @Title: setModel
     * @Description: set table model
     */
    @Override
    public void setModel(TableModel model)
    {
        TableColumnModel tcModel;
        TableColumn tColumn;
        int index;

        super.setModel(model);

        tcModel = getColumnModel();
        if (tcModel != null)
        {
            for (index = 0; index < tcModel.getColumnCount(); index++)
            {
                tColumn = tcModel.getColumn(index);
                if (tColumn != null)
                {
                    // Each column gets its own renderer instance, with the shared font and
                    // centered text.
                    tColumn.setCellRenderer(new CellRenderer());

                    // columns other than 0 and 2 keep their default widths
                    switch (index)
                    {
                    case 0:
                        tColumn.setMaxWidth(15);
                        tColumn.setMinWidth(15);
                        tColumn.setPreferredWidth(15);
                        break;
                    case 2:
                        break;
                    default:
                        // Continue skips the fixed widths below, so every column other than 0 and
                        // 2 keeps its default width.
                        continue;
                    }
                    // Reached only for columns 0 and 2, which end up with a minimum, maximum and
                    // preferred width of 100, so the user cannot resize them.
                    tColumn.setMaxWidth(100);
                    tColumn.setMinWidth(100);
                    tColumn.setPreferredWidth(100);
                }
            }
        }
    }

    // cell renderer
    private class CellRenderer extends DefaultTableCellRenderer
    {
        public CellRenderer()
        {
            setFont(DefaultFont.font);
            setHorizontalAlignment(SwingConstants.CENTER);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int col)
        {
            // Only the font and centering from the constructor differ from the default cell
            // rendering.
            return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, col);
        }
    }

}
