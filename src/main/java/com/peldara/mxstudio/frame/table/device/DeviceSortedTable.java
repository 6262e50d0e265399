/*
 * JTable for device lists: headers can be clicked to sort, columns stay in a fixed order, and
 * several ranges can be selected at once. The device models store the MXSTUDIO_DEVICE itself in
 * column 0 and return it when asked for column COLUMN_DEVICE_INDEX. getDeviceAtRow uses this to
 * map a view row back to its device. DeviceTableModel records its MAC column here through
 * setDeviceKeyColumn.
 */
package com.peldara.mxstudio.frame.table.device;

import com.peldara.mxstudio.frame.DefaultFont;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Sortable table for those tables which display devices
 * 
 *
 */
public class DeviceSortedTable extends JTable  {
	/**
	 * Sentinel column index -1. JTable.getValueAt passes a negative column to the model unchanged,
	 * and the device models answer it with the row's device object.
	 */
	public static final int COLUMN_DEVICE_INDEX = -1;
	private int DeviceKeyColumn = 0;
	
	public DeviceSortedTable()
	{
		super();
		initialize();
	}
	
	private void initialize()
	{	
		getTableHeader().setReorderingAllowed(false);
		setShowHorizontalLines(false);
		setAutoCreateRowSorter(true);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
	
	public void setModel(TableModel model)
	{
		// Renderers are attached only to the columns that exist once the model is set; columns
		// that JTable re-creates after a later structure change get default renderers.
		super.setModel(model);
		
		TableColumnModel tcModel = getColumnModel();
		if(tcModel == null)
			return;
		
		for(int index=0;index<tcModel.getColumnCount();index++)
		{
			TableColumn tColumn = tcModel.getColumn(index);
			if(tColumn == null)
				continue;
					
			tColumn.setCellRenderer(new CellRenderer());
		}
	}
	
	public void setDeviceKeyColumn(int index)
	{
		DeviceKeyColumn = index;
	}
	
	public int getDevicekeyColumn()
	{
		return DeviceKeyColumn;
	}
	
	/**
	 * Takes a view row. JTable.getValueAt converts it through the row sorter, so the correct
	 * device comes back after sorting. Any model other than the two device models gives null.
	 */
	public MXSTUDIO_DEVICE getDeviceAtRow(int row)
	{
		TableModel model = getModel();
		if(model == null)
			return null;
		
		if(model instanceof DeviceTableModel || model instanceof MainDeviceTableModel){
			return (MXSTUDIO_DEVICE)getValueAt(row, COLUMN_DEVICE_INDEX);
		}
		return null;
	}
	
	/**
	 * Searches the model directly, so the result is a model row index, not a view row. Rows are
	 * matched with the device's equals, and the method returns -1 when no row matches or the model
	 * is of another type.
	 */
	public int getRowOfDevice(MXSTUDIO_DEVICE dev)
	{
		TableModel model = getModel();
		if(model == null)
			return -1;
		
		if(model instanceof DeviceTableModel || model instanceof MainDeviceTableModel){			
			for(int i=0;i<model.getRowCount();i++){
				if(model.getValueAt(i, COLUMN_DEVICE_INDEX).equals(dev)){
					return i;
				}
			}
			return -1;
		}
		return -1;		
	}
	
	/**
	 * Works only with a DefaultTableModel, since any other model makes the cast throw; the
	 * selection is cleared before the rows are removed.
	 */
	public void clear()
	{		
		clearSelection();
		while(getRowCount()>0)
		{
			((DefaultTableModel)getModel()).removeRow(0);
		}
	}

	private class CellRenderer extends DefaultTableCellRenderer{
		public CellRenderer()
		{
			setFont(DefaultFont.font);
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}		
	}
}
