package com.peldara.mxstudio.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** A cell edit reaches the table's action with the edited row, column and new value. */
class TableCellListenerTest {

	@Test
	void changedCellFiresTheActionOnce() throws Exception {
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", "b" }, { "c", "d" } }, new Object[] { "x", "y" }));
		List<String> edits = new ArrayList<>();
		new TableCellListener(table, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				TableCellListener tcl = (TableCellListener) e.getSource();
				edits.add(tcl.getRow() + "," + tcl.getColumn() + "," + tcl.getNewValue());
			}
		});
		SwingUtilities.invokeAndWait(() -> table.editCellAt(1, 1));
		SwingUtilities.invokeAndWait(() -> table.getCellEditor().stopCellEditing());
		SwingUtilities.invokeAndWait(() -> table.editCellAt(1, 1));
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) table.getEditorComponent()).setText("e");
			table.getCellEditor().stopCellEditing();
		});
		assertEquals(List.of("1,1,e"), edits);
	}
}
