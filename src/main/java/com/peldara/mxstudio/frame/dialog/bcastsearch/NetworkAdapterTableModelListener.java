/*
 * Enables the dialog's OK button exactly when at least one row's enable box is ticked, rechecking
 * all rows on every model change.
 */
package com.peldara.mxstudio.frame.dialog.bcastsearch;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class NetworkAdapterTableModelListener implements TableModelListener {
	JTable table;
	JButton okButton;
	public NetworkAdapterTableModelListener(JTable table, JButton okButton){
		this.table = table;
		this.okButton = okButton;
	}
	@Override
	public void tableChanged(TableModelEvent e) {
		boolean atLeastOneSelected=false;
		// Reads column 0 of each row and stops at the first true; an empty table disables OK.
		for(int i=0;i<table.getRowCount();i++){
			if((Boolean)table.getModel().getValueAt(i,0)){
				atLeastOneSelected=true;
				break;
			}
		}
		if(atLeastOneSelected){
			okButton.setEnabled(true);
		}
		else{
			okButton.setEnabled(false);
		}
	}
}
