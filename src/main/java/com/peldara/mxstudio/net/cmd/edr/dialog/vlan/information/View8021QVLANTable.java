/*
 * JTable for the VLAN view. initialize fixes the header (no reordering or resizing, centred white
 * text on a coloured background), sets the row height and disables row selection.
 * init_Tablecolumns then centres and fixes the width of the index and VID columns and gives the
 * access and trunk port columns a View8021QVLANTableRenderer.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.vlan.information;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class View8021QVLANTable extends JTable
{
	protected View8021QVLANTable()
	{
		initialize();
	}

	protected View8021QVLANTable(View8021QVLANTableModel model)
	{
		super(model);
		initialize();
	}

	private void initialize()
	{
		setBorder(null);
		setRowHeight(25);
		setRowSelectionAllowed(false);

		JTableHeader tHeader = getTableHeader();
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
	 * Must run after a model with these columns is set; getColumn throws
	 * ArrayIndexOutOfBoundsException for a missing index, as with the empty default model of the
	 * no-arg constructor.
	 */
	protected void init_Tablecolumns()
	{
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		TableColumn indexColumn = getColumnModel().getColumn(
				View8021QVLANTableModel.COLUMN_INDEX_INDEX);
		indexColumn.setCellRenderer(centerRenderer);
		// Equal preferred, minimum and maximum widths pin the column at 40 pixels.
		indexColumn.setPreferredWidth(40);
		indexColumn.setMinWidth(40);
		indexColumn.setMaxWidth(40);

		TableColumn vidColumn = getColumnModel().getColumn(
				View8021QVLANTableModel.COLUMN_INDEX_VID);
		vidColumn.setCellRenderer(centerRenderer);
		vidColumn.setPreferredWidth(60);
		vidColumn.setMinWidth(60);
		vidColumn.setMaxWidth(60);

		TableCellRenderer portRenderer = new View8021QVLANTableRenderer();

		TableColumn portColumn = getColumnModel().getColumn(
				View8021QVLANTableModel.COLUMN_INDEX_JOINED_ACCESS_PORT);
		portColumn.setCellRenderer(portRenderer);

		portColumn = getColumnModel().getColumn(
				View8021QVLANTableModel.COLUMN_INDEX_JOINED_TRUNK_PORT);
		portColumn.setCellRenderer(portRenderer);
	}
}
