/*
 * Sets up a JTable for VLAN rows. Both constructors apply shared row, selection and header
 * settings. init_Tablecolumns then pins the widths and assigns renderers for the five columns
 * numbered by View8021QVLANTableModel, so it has to run after those columns exist.
 */
package com.peldara.mxstudio.frame.dialog.vlan.information;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class View8021QVLANTable extends JTable
{
    /** Initialize GUI **/
    protected View8021QVLANTable()
    {
        super();
        initialize();
    }

    protected View8021QVLANTable(View8021QVLANTableModel tableModel)
    {
        super(tableModel);
        initialize();
    }

    private void initialize()
    {
        // Turn off JTable's border
        setBorder(null);

        // Rows are 25 pixels tall, and whole-row selection is turned off.
        setRowHeight(25);
        setRowSelectionAllowed(false);

        // Fixed header with centered white text on a teal background
        JTableHeader tHeader = getTableHeader();
        // Header columns cannot be dragged or resized. This keeps the fixed widths set in
        // init_Tablecolumns and keeps the view order that the index constants assume.
        tHeader.setReorderingAllowed(false);
        tHeader.setResizingAllowed(false);
        tHeader.setOpaque(false);
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        centerRenderer.setForeground(Color.WHITE);
        centerRenderer.setBackground(new Color(0, 160, 160));
        tHeader.setDefaultRenderer(centerRenderer);
    }

    /**
     * With fewer than five columns in the column model, getColumn throws for the missing index, as
     * happens after the no-argument constructor.
     */
    protected void init_Tablecolumns()
    {
        //*** Render ************************************************
        // Center the index and VID columns, use the port renderer for the joined port columns.
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        TableColumn indexColumn = this.getColumnModel().getColumn(View8021QVLANTableModel.COLUMN_INDEX_INDEX);
        indexColumn.setCellRenderer(centerRenderer);
        // Setting the preferred, minimum and maximum widths to the same value pins the index
        // column at 40 pixels, and the VID column below at 60. The three port columns share the
        // remaining width.
        indexColumn.setPreferredWidth(40);
        indexColumn.setMinWidth(40);
        indexColumn.setMaxWidth(40);

        TableColumn vidColumn = this.getColumnModel().getColumn(View8021QVLANTableModel.COLUMN_INDEX_VID);
        vidColumn.setCellRenderer(centerRenderer);
        vidColumn.setPreferredWidth(60);
        vidColumn.setMinWidth(60);
        vidColumn.setMaxWidth(60);

        // One renderer instance is shared by all three port columns.
        TableCellRenderer portRenderer = new View8021QVLANTableRenderer();
        TableColumn portColumn = this.getColumnModel().getColumn(View8021QVLANTableModel.COLUMN_INDEX_JOINED_ACCESS_PORT);
        portColumn.setCellRenderer(portRenderer);

        portColumn = this.getColumnModel().getColumn(View8021QVLANTableModel.COLUMN_INDEX_JOINED_HYBRID_PORT);
        portColumn.setCellRenderer(portRenderer);

        portColumn = this.getColumnModel().getColumn(View8021QVLANTableModel.COLUMN_INDEX_JOINED_TRUNK_PORT);
        portColumn.setCellRenderer(portRenderer);
        //*** Render ************************************************
    }

}
