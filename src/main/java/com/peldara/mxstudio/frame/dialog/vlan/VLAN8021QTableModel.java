/*
 * Holds the port rows and decides which cells can be edited: port and description stay read-only,
 * type and PVID are always editable, the tagged and forbidden lists lock when the row's type
 * equals the localized Access label, and the untagged list opens only for the Hybrid label. PVID
 * input that is not a number in 1..4094 is dropped before storing. A change to a type cell
 * repaints the linked table so the editable state shown follows the new type.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;

class VLAN8021QTableModel extends DefaultTableModel{
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	
	protected static final int COLUMN_INDEX_PORT = 0; //column index constants
	protected static final int COLUMN_INDEX_DESCR = 1;
	protected static final int COLUMN_INDEX_TYPE = 2;
	protected static final int COLUMN_INDEX_PVID = 3;
	protected static final int COLUMN_INDEX_TAGGED = 4;
	protected static final int COLUMN_INDEX_UNTAGGED = 5;
	protected static final int COLUMN_INDEX_FORBIDDEN = 6;

	//column names in table
	protected static final String COLUMN_PORT = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.PORT"); //column name constants
	protected static final String COLUMN_DESCR = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.PORTDESCR");
	protected static final String COLUMN_TYPE = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.TYPE");
	protected static final String COLUMN_PVID = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.PVID");
	protected static final String COLUMN_TAGGED = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.TAGGED");
	protected static final String COLUMN_UNTAGGED = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.UNTAGGED");	
	protected static final String COLUMN_FORBIDDEN = mainFrameResourceBundle.getString("DIALOG.8021QVLAN.TABLE.FORBIDDEN");	
	
	/**
	 * View to repaint on type changes; null from the no-argument constructor, which skips the
	 * repaint.
	 */
	private VLAN8021QTable table;
	
	protected VLAN8021QTableModel(){
		table = null;
	}
	
	protected VLAN8021QTableModel(VLAN8021QTable inputTable){
		table = inputTable;
	}
	
	
	/**
	 * Appends seven columns in index-constant order, so a second call adds seven more. With
	 * showPort false the port column keeps its slot with an empty header, so the index constants
	 * stay valid.
	 */
	public void initialize(boolean showPort)
	{
		if(showPort) addColumn(COLUMN_PORT);
		else addColumn("");
		addColumn(COLUMN_DESCR);
		addColumn(COLUMN_TYPE);
		addColumn(COLUMN_PVID);
		addColumn(COLUMN_TAGGED);
		addColumn(COLUMN_UNTAGGED);
		addColumn(COLUMN_FORBIDDEN);	
	}
	
	public boolean isCellEditable(int row, int col) 
	{
	    switch( col ) {
	      case COLUMN_INDEX_PORT: //port and descr column is not editable
	      case COLUMN_INDEX_DESCR: 
	    	  return false;
	      case COLUMN_INDEX_TYPE: return true;
	      case COLUMN_INDEX_PVID: return true;
	      case COLUMN_INDEX_TAGGED: //tagged and forbidden: editable when not Access mode
	      case COLUMN_INDEX_FORBIDDEN: 
	    	  // Compares against the displayed localized label, so a type cell holding any other
	    	  // value, such as a raw mode number, counts as not Access and leaves these columns
	    	  // editable.
	    	  if(this.getValueAt(row, COLUMN_INDEX_TYPE).toString().equals(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.ACCESS"))) 
	    		  return false; //ACCESS: not editable
	    	  else return true; 
	      case COLUMN_INDEX_UNTAGGED: //UnTagged column only editable when Hybrid mode
	    	  // Trunk, Access and any unmatched text all keep this column locked.
	    	  if(this.getValueAt(row, COLUMN_INDEX_TYPE).toString().equals(mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.HYBRID"))) 
	    		  return true; 
	    	  else return false;
	      default: return false;
	    }
	}
	
	/**
	 * DefaultTableModel.setValueAt calls this method, so editing a type cell repaints the table
	 * before listeners are told.
	 */
	public void fireTableCellUpdated(int row, int col)
	{
		if(col == COLUMN_INDEX_TYPE && table != null)
		{
			table.repaint(); //if it's a type column, repaint the table to update text field 's editablility
		}
		
		super.fireTableCellUpdated(row, col);
	}
	
	public void setValueAt(Object aValue, int row, int column){
		if(column == COLUMN_INDEX_PVID){
			int PVID;
			try{
				// For example "12" passes on, while "abc", "5000", or a null value (its exception
				// is caught) return silently and keep the old cell value.
				PVID = Integer.parseInt(aValue.toString());
			}catch(Exception e){
				return;
			}
			if(PVID < 1 || PVID > 4094) return; //invalid value
		}
		// Stores aValue as given, such as the String "12", not the parsed int.
		super.setValueAt(aValue, row, column);
	}

}
