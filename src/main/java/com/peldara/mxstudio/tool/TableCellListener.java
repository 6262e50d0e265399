package com.peldara.mxstudio.tool;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Watches the cell editing of a table. When an edit ends with a changed value, the action is run
 * with this listener as the event source; getRow, getColumn (model indexes), getOldValue and
 * getNewValue then describe the edit.
 */
public class TableCellListener implements PropertyChangeListener, Runnable {

	private final JTable table;
	private final Action action;
	private int row;
	private int column;
	private Object oldValue;
	private Object newValue;

	public TableCellListener(JTable table, Action action) {
		this.table = table;
		this.action = action;
		this.table.addPropertyChangeListener(this);
	}

	private TableCellListener(JTable table, int row, int column, Object oldValue, Object newValue) {
		this.table = table;
		this.action = null;
		this.row = row;
		this.column = column;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public JTable getTable() {
		return table;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		if ("tableCellEditor".equals(e.getPropertyName())) {
			if (table.isEditing()) {
				// The table sets the editing row and column only after it installs the editor,
				// so they are read once this event is over.
				SwingUtilities.invokeLater(this);
			} else {
				editingStopped();
			}
		}
	}

	@Override
	public void run() {
		row = table.convertRowIndexToModel(table.getEditingRow());
		column = table.convertColumnIndexToModel(table.getEditingColumn());
		oldValue = table.getModel().getValueAt(row, column);
		newValue = null;
	}

	private void editingStopped() {
		newValue = table.getModel().getValueAt(row, column);
		if ((newValue == null && oldValue != null) || (newValue != null && !newValue.equals(oldValue))) {
			TableCellListener tcl = new TableCellListener(table, row, column, oldValue, newValue);
			ActionEvent event = new ActionEvent(tcl, ActionEvent.ACTION_PERFORMED, "");
			action.actionPerformed(event);
		}
	}
}
