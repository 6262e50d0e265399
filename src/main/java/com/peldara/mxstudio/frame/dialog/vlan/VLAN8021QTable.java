/*
 * Builds the Swing table that shows one port per row for 802.1Q VLAN settings. Construction fixes
 * the row height, turns off row selection and locks header reordering and resizing. A later call
 * to init_Tablecolumns then sets up each column by the model's column index constants: width
 * limits, centered port and description text, a combo box renderer and editor over VLANTypeStr for
 * the port type, and text field renderers and editors for the PVID and the three VLAN list
 * columns. The model must already hold its seven columns before that call.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ComboBoxRenderer;

import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

class VLAN8021QTable extends JTable {
	/**
	 * Loaded once when the class loads and shared by every table instance.
	 */
	private static ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
	
	/**
	 * The order Access, Trunk, Hybrid matches the mode values 0, 1, 2 in PORT_VLAN_DATA, so a
	 * label's array index equals its mode number.
	 */
	public static final String VLANTypeStr[] = {mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.ACCESS"), 
		                                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.TRUNK"), 
		                                        mainFrameResourceBundle.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.HYBRID")};
	
	public static final Class[] types = new Class[] {String.class, String.class, Integer.class, String.class, String.class, String.class};
	
	protected VLAN8021QTable()
	{
		super();
		initialize();
	}
	protected VLAN8021QTable(VLAN8021QTableModel model)
	{
		super(model);
		initialize();
	}
	
	/**
	 * Columns 0 to 5 take their class from types; column 6 and any later one fall back to JTable's
	 * own lookup through the model.
	 */
	public Class getColumnClass(int col) {
		if(col < types.length)
		{
			return types[col];
		} else return super.getColumnClass(col);
	}
	
	private void initialize()
	{
		this.setBorder(null);
		this.setRowHeight(25);
		this.setRowSelectionAllowed(false); //no row selection
		
		//init the table header
		JTableHeader tHeader = this.getTableHeader();
		
		// Keeping columns in place makes each view index equal the model index constants that
		// init_Tablecolumns and getColumnClass rely on.
		tHeader.setReorderingAllowed(false); //no header movement
		tHeader.setResizingAllowed(false); //set table header not resizable
	}
	
	public void setHeaderColor(Color forground, Color background)
	{
		JTableHeader tHeader = this.getTableHeader();
		
		tHeader.setOpaque(false);
		tHeader.setForeground(forground);
        tHeader.setBackground(background);
	}
	
	/**
	 * The cast requires a DefaultTableModel, and getColumn fails if the model has fewer columns
	 * than an index constant, so the model's initialize must run first.
	 */
	protected void init_Tablecolumns()
	{
		if(this.getModel() == null) return;
		
		DefaultTableModel model = (DefaultTableModel) this.getModel();
		//init VLAN table column
		//port column:
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		TableColumn column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_PORT);
		column.setCellRenderer(centerRenderer);
		
		column.setPreferredWidth(35);
		column.setMinWidth(30);
		column.setMaxWidth(35);
		
				
		//descr column:
        centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_DESCR);
		column.setCellRenderer(centerRenderer);

		column.setPreferredWidth(145);
		column.setMinWidth(60);
		column.setMaxWidth(145);
		
		//type column, ComboBox
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_TYPE);
		column.setCellRenderer(new ComboBoxRenderer(VLANTypeStr));
		column.setCellEditor(new ComboBoxEditor(VLANTypeStr));
		
		column.setPreferredWidth(70);
		column.setMinWidth(60);
		column.setMaxWidth(70);
		
		//PVID column, TextField
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_PVID);
		// Both renderer and editor start at "1", the same PVID that PORT_VLAN_DATA gives a new
		// port.
		TextFieldRenderer textFieldRenderer = new TextFieldRenderer("1");
		textFieldRenderer.setHorizontalAlignment( SwingConstants.CENTER );
		column.setCellRenderer(textFieldRenderer);
		column.setCellEditor(new TextFieldEditor("1"));
		
		column.setPreferredWidth(45);
		column.setMinWidth(45);
		column.setMaxWidth(60);
		
		//Tagged column, TextField
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_TAGGED);
		// These three list columns receive the model and, unlike the first four, get no width
		// limits.
		column.setCellRenderer(new TextFieldRenderer("", model));
		column.setCellEditor(new TextFieldEditor(""));
		
		//UnTagged column, TextField
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_UNTAGGED);
		column.setCellRenderer(new TextFieldRenderer("", model));
		column.setCellEditor(new TextFieldEditor(""));
		
		//Forbidden column, TextField
		column = this.getColumnModel().getColumn(VLAN8021QTableModel.COLUMN_INDEX_FORBIDDEN);
		column.setCellRenderer(new TextFieldRenderer("", model));
		column.setCellEditor(new TextFieldEditor(""));
	}
}
