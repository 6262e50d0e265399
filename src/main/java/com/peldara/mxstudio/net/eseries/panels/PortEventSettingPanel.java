/*
 * Edits a table of per-port event rules and turns it into configuration metadata. The constructors
 * build the layout first, then initPortTable puts in a PortEventTableModel, puts checkbox header
 * renderers on the Boolean columns and a combo box on severity, and sizes the columns by ratio.
 * The plus and minus buttons add rows, at most 64 of them, and remove selected rows. BeforeExec
 * checks the port column, and getConfigurationData then reads each row into seven integers. Column
 * positions 0 to 12 are fixed across the reading, checking, row-adding and header code, so moving
 * a column means changing all of them.
 */
package com.peldara.mxstudio.net.eseries.panels;

import com.peldara.mxstudio.net.eseries.portwarning.PORTWARNING_MASK;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class PortEventSettingPanel extends MXSTUDIO_SETTING_PANEL{

    private static final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    /**
     * Percent of the viewport width for each of the 13 columns in model order; the entries sum to
     * 100, and initPortTable indexes this array by column number, so the table must not have more
     * than 13 columns.
     */
    private static int[] defaultColumnWidthRatio = new int[]{9, 13, 5, 6, 8, 9, 9, 5, 6, 6, 6, 6, 12};
    
    /**
     * Panel id that both constructors assign to the inherited id field.
     */
    private static final String PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING  = "PANEL.NET.ESERIES.PORTWARNINGSETTING";
    
    /**
     * Severity labels in rank order. getConfigurationData stores a label's position here, 0 to 7,
     * as the severity, and the same array feeds the severity renderer and editor, so cells hold
     * these exact strings; reordering it changes the numbers produced.
     */
    private static final String[] SEVERITY_TYPE = {
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.EMERGENCY"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.ALERT"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.CRITICAL"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.ERROR"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.WARNING"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.NOTICE"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.INFORMATION"),
		netResourceBundle
			.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY.DEBUG")};
    
    /**
     * Row limit, enforced only by the add button handler.
     */
    private final static int MAX_PORT_RULE_COUNT = 64;
    
    private JButton AddRowButton;
    private JButton AddRowButton1;
    private JButton AddRowButton2;
    private JButton DeleteRowButton;
    private JScrollPane jScrollPane1;
    private JTable portTable;

    /**
     * Takes its title from the bundle; initComponents must run before initPortTable, which
     * replaces the model of the portTable that initComponents creates.
     */
    public PortEventSettingPanel() {
        super();
	    	id = PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING;
	    	title = netResourceBundle
				.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TITLE");
        initComponents();
        initPortTable();
    }
    
    public PortEventSettingPanel(String title) {
        super(title);
	    	id = PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING;
	    	// Overwrites the inherited title with the caller's text after the superclass
	    	// constructor has run.
	    	this.title = title;
        initComponents();
        initPortTable();
    }

    /**
     * Creates the scroll pane, the table and the plus and minus buttons, and lays them out with
     * the buttons in one row above a 500-pixel-high table.
     */
    @SuppressWarnings("serial")
	private void initComponents() {

        jScrollPane1 = new JScrollPane();
        portTable = new JTable();
        AddRowButton2 = new JButton();
        DeleteRowButton = new JButton();

        // Placeholder model with four empty rows and no columns; initPortTable replaces it, so
        // nothing here reaches the configuration.
        portTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(portTable);

        AddRowButton2.setFont(new java.awt.Font("Dialog", 0, 12));
        AddRowButton2.setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/net/panels/images/plus.png")));
        // The anonymous listeners only forward to the named handlers below.
        AddRowButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AddRowButton2ActionPerformed(evt);
            }
        });

        DeleteRowButton.setFont(new java.awt.Font("Dialog", 0, 12));
        DeleteRowButton.setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/net/panels/images/minus.png")));
        DeleteRowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                DeleteRowButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(AddRowButton2, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(AddRowButton2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(DeleteRowButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

	}

    /**
     * Ignores the click once the table holds 64 rows and shows no message; with 64 rows the check
     * 64 >= 64 returns before addNewRow runs.
     */
    private void AddRowButton2ActionPerformed(ActionEvent evt) {                                              
        if(portTable.getRowCount() >= MAX_PORT_RULE_COUNT){
            return;
        }
        addNewRow();
    }                                             
    /**
     * Removes every selected row, or the last row when nothing is selected; an empty table is left
     * as it is.
     */
    private void DeleteRowButtonActionPerformed(ActionEvent evt) {                                                
    	int[] selectedRows = portTable.getSelectedRows();

    	 if(selectedRows.length == 0){
    		 if(portTable.getRowCount() == 0){
    			 return;
    		 } else {
    			 // With no selection the target is the last row, for example index 4 in a five-row
    			 // table.
    			 selectedRows = new int[]{portTable.getRowCount() - 1};
    		 }
    	 }
    	 
         // getSelectedRows lists indices in ascending order, and this loop deletes from the
         // highest one down so the lower indices still point at the rows the user picked; going
         // upward, removing row 1 would shift old row 3 to 2 and the wrong row would go.
         for(int i = selectedRows.length - 1; i >= 0; i -= 1) {
        	 ((PortEventTableModel)portTable.getModel()).removeRow(selectedRows[i]);
         }
    }                                               


    /**
     * Turns each row into seven integers (active flag, port, event mask, RX threshold, duration,
     * action mask and severity) and wraps each row in a NET.PORTEVENT item whose id is its 1-based
     * row number, so three rows give ids 1, 2 and 3. An empty table gives an empty vector. Port,
     * threshold and duration are parsed from their text, so non-numeric text throws
     * NumberFormatException here; BeforeExec checks only the port column beforehand.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadataList = new Vector<MXSTUDIO_METADATA>();

        Vector<Vector<Integer>> valueVector= new Vector<Vector<Integer>>();
        // The null at position 0 puts row i at position i+1, so the loop that builds metadata
        // starts at 1 and uses the position as the id.
        valueVector.add(null);
        PortEventTableModel model = (PortEventTableModel)portTable.getModel();
        int rowCount = model.getRowCount();
        for(int i = 0; i < rowCount; i++) {
            Vector<Integer> rowValue = new Vector<Integer>();
            // Comparing the text accepts either a Boolean or the string true in the active cell,
            // giving 1, and anything else gives 0.
            if(model.getValueAt(i,0).toString().equals("true")) { 
                rowValue.add(1); // Active
            } else {
                rowValue.add(0);
            }
            rowValue.add(Integer.parseInt(model.getValueAt(i,1).toString())); // Port
            int mask = 0;
            // Each checked event column ORs its PORTWARNING_MASK bit into one value, so Link On
            // plus Traffic overload yields LINKON | TRAFFIC_OVERLOAD; equals(true) compares with
            // Boolean.TRUE, so only a Boolean cell counts.
            if(model.getValueAt(i,2).equals(true)) { // Link On
                mask |= PORTWARNING_MASK.LINKON;
            }
            if(model.getValueAt(i,3).equals(true)) { // Link Off
                mask |= PORTWARNING_MASK.LINKOFF;
            }
            if(model.getValueAt(i,4).equals(true)) { // Traffic overload
                mask |= PORTWARNING_MASK.TRAFFIC_OVERLOAD;
            }
            rowValue.add(mask); // Event mask
            rowValue.add(Integer.parseInt(model.getValueAt(i,5).toString())); // RX Threshold
            rowValue.add(Integer.parseInt(model.getValueAt(i,6).toString())); // Duration
            // Action columns 7 to 11 are unboxed as Boolean, so each must hold a non-null Boolean,
            // which is what addNewRow and the header toggle write.
            Boolean trap_enabled = (Boolean)model.getValueAt(i,7);
            Boolean email_enabled = (Boolean)model.getValueAt(i,8);
            Boolean syslog_enabled = (Boolean)model.getValueAt(i,9);
            Boolean relay1_enabled = (Boolean)model.getValueAt(i,10);
            Boolean relay2_enabled = (Boolean)model.getValueAt(i,11);

            // The action flags combine the same way into a second mask; trap plus syslog gives
            // TRAP | SYSLOG.
            int value = 0;
            if(trap_enabled) {
                value |= PORTWARNING_MASK.TRAP;
            }
            if(email_enabled){
                value |= PORTWARNING_MASK.EMAIL;
            }
            if(syslog_enabled){
                value |= PORTWARNING_MASK.SYSLOG;
            }
            if(relay1_enabled){
                value |= PORTWARNING_MASK.RELAY1;
            }
            if(relay2_enabled){
                value |= PORTWARNING_MASK.RELAY2;
            }
            rowValue.add(value);

            // Severity is the position of the cell's label in SEVERITY_TYPE, found by string
            // comparison; the default label SEVERITY_TYPE[4] gives 4, and a cell matching no label
            // leaves -1.
            int severity = -1;

            if(model.getValueAt(i,12).equals(SEVERITY_TYPE[0])){
                severity = 0;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[1])){
                severity = 1;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[2])){
                severity = 2;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[3])){
                severity = 3;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[4])){
                severity = 4;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[5])){
                severity = 5;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[6])){
                severity = 6;
            } else if(model.getValueAt(i,12).equals(SEVERITY_TYPE[7])){
                severity = 7;
            }

            rowValue.add(severity);

            valueVector.add(rowValue);
        }

        for(int i = 1; i < valueVector.size(); i++) {
            MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.PORTEVENT", String.valueOf(i), valueVector.get(i));            
            metadataList.add(metadata);
        }

        return metadataList;
    }

    /**
     * Declares six metadata fields, each with a localized display name and 0 as the third
     * constructor argument.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {  
        Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();

        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.INDEX", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.PORT"), 0));
        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.ACTIVE", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTIVE"), 0));

        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.TRAFFIC.THRESHOLD", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.RXTHRESHOLD"), 0));
        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.TRAFFIC.DURATION", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.DURATION"), 0));
        
        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.MODULEENABLE", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.MODULEENABLE"), 0));

        v.add(new MXSTUDIO_METADATA("NET.PORTEVENT.SEVERITY", netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.SYSTEMWARNING.TABLE.SEVERITY"), 0));


        return v;
    }

    /**
     * Allows every menu item, whatever the id.
     */
    public boolean enableMenuItem(String itemID) {
		return true;
	}

    public void cleanDataItems() {

    }
	
    /**
     * Checks the port column: each port must parse as an integer and no two rows may share one. At
     * the first problem it shows an error dialog and returns false; otherwise it returns true, and
     * an empty table also returns true.
     */
    public boolean BeforeExec() {
        // Commits an edit in progress so a port just typed is checked too; without this the cell
        // would still hold its previous value.
        if(portTable.isEditing()){
            portTable.getCellEditor().stopCellEditing();
        }
        PortEventTableModel model = (PortEventTableModel)portTable.getModel();
        int rowCount = model.getRowCount();

        // Ports seen so far; meeting one again means two rows name the same port.
        HashSet<java.lang.Integer> indexSet = new HashSet<java.lang.Integer>();
        try{
            for(int i = 0; i < rowCount; i++){
                // Parsing normalizes the text, so 01 and 1 both become 1 and count as duplicates;
                // ports 1, 3, 01 fail at the third row.
                java.lang.Integer rowIndex = Integer.valueOf(model.getValueAt(i,1).toString());
                if(indexSet.contains(rowIndex)){
                    JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.DUPLICATEPORT"), netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.ERROR"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }else{
                    indexSet.add(rowIndex);
                }
            }
        } catch(ClassCastException ex) {
            // ClassCastException and NumberFormatException both get the same not-an-integer
            // message.
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.PORTNOTINT"), netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        } catch(NumberFormatException ex) {
            // Text such as abc or 1.5 fails Integer.valueOf.
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.PORTNOTINT"), netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        } catch(NullPointerException ex) {
            // A null port cell makes toString throw, and that is reported as an empty port.
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.EMPTYPORT"), netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }


    /**
     * Installs the real PortEventTableModel and styles the header. It then gives the nine Boolean
     * columns checkbox header renderers, each passed its model index, gives the severity column a
     * combo box renderer and editor, and sets preferred widths from defaultColumnWidthRatio.
     */
    @SuppressWarnings("serial")
	private void initPortTable() {

        portTable.setRowHeight(20);
        portTable.setModel(new PortEventTableModel());
        JTableHeader tHeader = portTable.getTableHeader();
        tHeader.setPreferredSize(new Dimension(100, 50));
        tHeader.setOpaque(false);
        tHeader.setForeground(Color.WHITE);
        tHeader.setBackground(new Color(0, 160, 160));
        // With reordering off, view and model column indexes stay equal; the header renderers
        // compare a clicked view column with their model index and rely on this.
        tHeader.setReorderingAllowed(false);
        // Replaces the size set above, so the header's preferred size ends up as 0 by 50.
        tHeader.setPreferredSize(new Dimension(new Dimension(0,50)));

        // Columns are found by header text, so each model column name must equal its bundle
        // string; JTable.getColumn throws IllegalArgumentException when no column has that
        // identifier.
        TableColumn colActive = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTIVE"));
        // The last argument is the model index the renderer reacts to: 0 here, 2 to 4 for the
        // events and 7 to 11 for the actions.
        colActive.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTIVE"), 0) );

        TableColumn colLinkOn = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.ON"));
        colLinkOn.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.ON"), 2));
        TableColumn colLinkOff = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.OFF"));
        colLinkOff.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.LINK.OFF"), 3));
        TableColumn colTrafficOverload = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.OVERLOAD"));
        colTrafficOverload.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.TRAFFIC.OVERLOAD"), 4));

        TableColumn colTrap = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.TRAP"));
        colTrap.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.TRAP"), 7));
        TableColumn colEmail = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.EMAIL"));
        colEmail.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.EMAIL"), 8));
        TableColumn colSyslog = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.SYSLOG"));
        colSyslog.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.SYSLOG"), 9));
        TableColumn colRelay1 = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY1"));
        colRelay1.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY1"), 10));
        TableColumn colRelay2 = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY2"));
        colRelay2.setHeaderRenderer(new PortEventCheckboxRenderer(tHeader, netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.ACTION.RELAY2"), 11));

        TableColumn colSeverity = portTable.getColumn(netResourceBundle.getString("PANEL.MULTICONFIG.ESERIES.PORTWARNING.TABLE.SEVERITY"));


        // Renderer and editor share SEVERITY_TYPE, so an edited cell holds one of those strings,
        // which getConfigurationData maps back to 0 to 7.
        colSeverity.setCellRenderer(new ComboBoxRenderer(SEVERITY_TYPE));
        colSeverity.setCellEditor(new ComboBoxEditor(SEVERITY_TYPE));

        // Widths are percentages of the viewport width; with a width of 450 the port column gets
        // 450 * 13 / 100 = 58.5, stored as 58.
        int TableWidth = portTable.getPreferredScrollableViewportSize().width;
        for (int i = 0; i < portTable.getColumnCount(); i++) {
            double columnWidth = (double) TableWidth * defaultColumnWidthRatio[i] / 100.0;
            TableColumn tColumn = portTable.getColumnModel().getColumn(i);
            tColumn.setPreferredWidth((int)columnWidth);
        }

    }

    /**
     * Appends a row with an unused port number: inactive, all events and actions unchecked, RX
     * threshold 0, duration 1 and severity SEVERITY_TYPE[4]. The port is stored as a String, which
     * getConfigurationData and BeforeExec read through toString.
     */
    private void addNewRow() {

    	// Candidate port, starting at 1 and raised each time a row already uses it.
    	int index = 1;
    	
    	boolean index_ok = false;
    	
    	//repeat until not found index conflict
    	while(!index_ok){
    		// Each pass starts by assuming no conflict; any hit raises the candidate and forces
    		// another pass, because rows already passed may hold the new value. With ports 2 and
    		// 1, pass one hits 1 and moves to 2, pass two hits 2 and moves to 3, and pass three
    		// finds nothing, giving 3.
    		index_ok = true;
        	for(int row_index = 0; row_index < ((PortEventTableModel)portTable.getModel()).getRowCount(); row_index++) {
        		try{
	        		int usedIndex = Integer.parseInt(((PortEventTableModel)portTable.getModel()).getValueAt(row_index, 1).toString());
	        		if(index == usedIndex){        			
	        			index++;
	        			index_ok = false;
	        		} 
        		}
        		catch(Exception e){
        			// An unreadable or null port cell ends the current pass, so later rows go
        			// unchecked in it; if that pass had no conflict before the bad cell, the
        			// search stops with the current candidate.
        			break;
        		}
        	}
    	}
    	
    	
    	((PortEventTableModel)portTable.getModel()).addRow(new Object[]{
                new Boolean(false),
                String.valueOf(index),
                false,
                false,
                false,
                0,
                1,
                false,
                false,
                false,
                false,
                false,
        		SEVERITY_TYPE[4],                	
        });
    }
    
    /**
     * Paints severity cells as a combo box; one instance serves every cell, so each call sets the
     * shown item to that cell's value before returning itself.
     */
    @SuppressWarnings("serial")
	class ComboBoxRenderer extends JComboBox implements TableCellRenderer {

        public ComboBoxRenderer(Object[] items) {
            super(items);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setSelectedItem(value);
            return this;
        }
    }

    /**
     * Edits severity with its own combo box; DefaultCellEditor commits the selected item, which is
     * one of the labels passed in.
     */
    @SuppressWarnings("serial")
	class ComboBoxEditor extends DefaultCellEditor {

        public ComboBoxEditor(Object[] items) {
            super(new JComboBox(items));
        }
      }

    /**
     * Header cell drawn as a labelled checkbox; clicking it flips its state and writes that
     * Boolean into every row of its column. Each instance adds its own listener to the shared
     * header, so every listener hears every click and each acts only on its own column.
     */
    @SuppressWarnings("serial")
	class PortEventCheckboxRenderer extends JCheckBox implements TableCellRenderer {

        /**
         * Model index of the column this renderer belongs to, fixed at construction.
         */
        private int thisIndex;
        /**
         * Column under the latest header click, written by the listener and read while painting.
         */
        private int index;

        public PortEventCheckboxRenderer(JTableHeader header, String title, int columnIndex){
            setText(title);
            thisIndex = columnIndex;

            header.addMouseListener(new MouseAdapter() {

                public void mouseClicked(final MouseEvent e) {
                    JTable table = ((JTableHeader)e.getSource()).getTable();
                    // columnAtPoint gives -1 for a click beside the columns, which matches no
                    // renderer's index, so such clicks are ignored.
                    index = table.columnAtPoint(e.getPoint());
                    if(thisIndex != index) {
                        return;
                    }
                    TableColumnModel columnModel = table.getColumnModel();
                    // Works out the clicked column again from the x position and converts it to a
                    // model index, which equals the view index because reordering is off.
                    int viewColumn = columnModel.getColumnIndexAtX(e.getX());
                    int column = table.convertColumnIndexToModel(viewColumn);

                    // Only the Boolean columns 0, 2 to 4 and 7 to 11 can be set all at once; port,
                    // threshold, duration and severity are left alone.
                    if(column == 0 || column == 2|| column == 3|| column == 4|| column == 8|| column == 7|| column == 9|| column == 10|| column == 11){
                        // Flipping first makes the value written below the new state: an unchecked
                        // Active header becomes checked and then sets Active to true on every row.
                        setSelected(!isSelected());
                        // Apply the header check state to every row of this column
                        TableModel tableModel = table.getModel();
                        Boolean selected = isSelected();
                        for(int i = 0; i < tableModel.getRowCount(); i++) {
                            tableModel.setValueAt(selected, i, column);
                        }
                        ((JTableHeader)e.getSource()).repaint();
                    }
                }
            });
        }

        /**
         * Returns this same checkbox for its header cell, keeping the state set by clicks instead
         * of using the value passed in.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if(index == column) {
                if(isSelected()) {
                    setSelected(true);
                } else {
                    setSelected(false);
                }
            }    
            // These are the same colors initPortTable sets on the table header, so the checkbox
            // matches the rest of the header.
            setForeground(Color.WHITE);
            setBackground(new Color(0, 160, 160));
            return this;
        }
    }
    
}
