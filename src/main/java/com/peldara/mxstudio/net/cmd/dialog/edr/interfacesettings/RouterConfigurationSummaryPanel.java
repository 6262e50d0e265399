/*
 * Builds a summary panel in which a ConfigurationSummaryHandler gathers data from the other
 * settings panels into editable WAN and service tables when the generate button is pressed. The
 * panel then validates those tables and passes the device write to the handler. The handler owns
 * the table models: initTables asks it to clear them and installs them on the tables, while this
 * panel only shapes the view by setting widths and hiding columns. The handler also calls back
 * through WanConnectionTypeListener when a WAN's connection type changes, and the panel then swaps
 * which WAN columns are visible. The second WAN panel appears only when the panel is built for two
 * WANs and a WAN is configured.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.ServiceConfigurationTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.WanSettingsTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Serves both as a settings panel, through the InterfaceSettingsPanel overrides further down, and
 * as the listener the summary handler notifies of WAN connection type changes.
 */
public class RouterConfigurationSummaryPanel extends InterfaceSettingsPanel implements WanConnectionTypeListener {

	/**
	 * Every key read by initTexts and validateUserInputs must exist in this bundle, or getString
	 * throws MissingResourceException.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Each table's prepareRenderer paints cells that the model reports as read-only in this
	 * colour.
	 */
	private static final Color DEFAULT_INEDITABLE_TABLECELL_COLOR = Color.lightGray;
	/**
	 * Read from the look and feel once, when the class loads, so a later look-and-feel switch does
	 * not change it.
	 */
	private static final Color DEFAULT_EDITABLE_TABLECELL_COLOR = UIManager.getColor("TextField.background");
	/**
	 * Used as both the minimum and the current width of every named WAN column.
	 */
	private static final int DEFAULT_WAN_TABLE_COLUMN_WIDTH = 100;
	private static final int DEFAULT_TABLE_ROW_HEIGHT = 20;
	
	/**
	 * Which sections the summary covers. All are true until setParameters supplies real values,
	 * and they are kept so clearTables and validateUserInputs can apply them again.
	 */
	private boolean hasLan = true, hasWan = true, hasBridge = true, hasService = true;
	private ConfigurationSummaryHandler summaryhandler;
	/**
	 * Set by generateRules and never reset, so once rules have been generated, validation stops
	 * asking for them even after later table rebuilds.
	 */
	private boolean rulesGenerated = false;
	
	/**
	 * Only the value 2 sets up the second WAN table; any other value leaves WAN 2 hidden and
	 * unvalidated.
	 */
	private int numberOfWans;
	/**
	 * Holds the columns hideWanColumns took out of each WAN table's view for the current
	 * connection type, so they can be put back when the type changes.
	 */
	private final Vector<TableColumn> removedWan1Columns = new Vector<TableColumn>();
	private final Vector<TableColumn> removedWan2Columns = new Vector<TableColumn>();


	/**
	 * Order matters here: the handler must exist before clearTables installs its models, and the
	 * components must exist before their texts are set. Registering the listener last means column
	 * hiding only acts on tables that already carry the handler's models.
	 */
	public RouterConfigurationSummaryPanel(Vector<InterfaceSettingsPanel> settingPanels, int numberOfWans) {
		summaryhandler = new ConfigurationSummaryHandler(numberOfWans, 2, 2, true);
		this.numberOfWans = numberOfWans;
		initComponents();
		initTexts();
		clearTables();
		initSummaryHandler(settingPanels);
	}
	
	private void initSummaryHandler(Vector<InterfaceSettingsPanel> settingPanels) {
		// The handler reads these panels later, when retrieveAllData runs.
		summaryhandler.setSettingPanels(settingPanels);
		summaryhandler.registerWanConnectionTypeListener(this);
	}
	
	@Override
	public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
		// The base panel and the handler receive the same vector instance.
		super.setDeviceList(devlist);
		summaryhandler.setDeviceList(devlist);
	}
	

	private void initTexts() {
		wanLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.WAN"));
		serviceLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.SERVICE"));
		generateRulesButton.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.GENERATE.RULES"));
	}
	
	/**
	 * Clearing the handler's models before installing them means each rebuild shows empty tables
	 * until retrieveAllData fills them again.
	 */
	private void initTables() {
		summaryhandler.clearTableModels();
		initWanTable();
		initServiceTable();
	}
	
	private void initServiceTable(){
		serviceSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); //auto commit table data
		serviceSettingsTable.setModel(summaryhandler.getServiceTableModel());
		serviceSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
		serviceSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(serviceSettingsTable.getTableHeader()));

		// Takes hasWan as it stands now; a later setParameters call reaches this model only at the
		// next clearTables.
		summaryhandler.getServiceTableModel().enableNatSetting(hasWan);
	}
	
	private void initWanTable(){
		// setModel below rebuilds the table's columns from the new model (JTable creates columns
		// from the model by default). The TableColumns saved in the removed lists then no longer
		// belong to the table, so they are dropped rather than re-added later.
		wanPanel2.setVisible(false);
		removedWan1Columns.clear();
		removedWan2Columns.clear();

		wanSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); //auto commit table data
		// The handler supplies one model per WAN, indexed from 1.
		wanSettingsTable.setModel(summaryhandler.getWanSettingsTableModel(1));
		wanSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
		wanSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(wanSettingsTable.getTableHeader()));
		
		/*-----Set WAN1 table column width---*/
		setTableColumnWidth(wanSettingsTable, "Target Device", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
		setTableColumnWidth(wanSettingsTable, "IP address", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
		setTableColumnWidth(wanSettingsTable, "Subnet Mask", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Gateway", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "DNS 1", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "DNS 2", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "DNS 3", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Hostname", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Username", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Password", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Enable", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Directed Broadcast", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Source IP Overwrite", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    setTableColumnWidth(wanSettingsTable, "Connection Type", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
	    
	    // Only exactly two WANs sets up the second table; otherwise wan2SettingsTable keeps its
	    // initial model and wanPanel2 stays hidden.
	    if(numberOfWans == 2){
				wanPanel2.setVisible(true);
				wan2SettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE); //auto commit table data
				wan2SettingsTable.setModel(summaryhandler.getWanSettingsTableModel(2));
				wan2SettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
				wan2SettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(wan2SettingsTable.getTableHeader()));
				
				/*-----Set WAN2 table column width---*/
				setTableColumnWidth(wan2SettingsTable, "Target Device", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
				setTableColumnWidth(wan2SettingsTable, "IP address", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
				setTableColumnWidth(wan2SettingsTable, "Subnet Mask", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Gateway", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "DNS 1", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "DNS 2", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "DNS 3", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Hostname", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Username", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Password", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Enable", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Directed Broadcast", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Source IP Overwrite", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			    setTableColumnWidth(wan2SettingsTable, "Connection Type", DEFAULT_WAN_TABLE_COLUMN_WIDTH);
			   
			    // These two columns are not recorded in removedWan2Columns, so hideWanColumns
			    // never brings them back; only a fresh initWanTable rebuilds them, and then hides
			    // them again.
			    hideColumn(wan2SettingsTable, "Directed Broadcast");
			    hideColumn(wan2SettingsTable, "Source IP Overwrite");
		     }
				
		// Widths are set first because once these columns are removed, getColumn no longer finds
		// them and setTableColumnWidth would only print an error.
		hideColumn(wanSettingsTable, "Directed Broadcast");
	    hideColumn(wanSettingsTable, "Source IP Overwrite");
	}

	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        generateRulesButton = new JButton();
        wanPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        // Colours every cell by editability, using the read-only grey or the text field
        // background, with black text either way; the WAN 2 and service tables repeat the same
        // override.
        wanSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                    int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex,
                        vColIndex);
                getValueAt(rowIndex, vColIndex);
                if (!isCellEditable(rowIndex, vColIndex)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };
        wanLabel = new JLabel();
        servicePanel = new JPanel();
        jScrollPane4 = new JScrollPane();
        serviceSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                    int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex,
                        vColIndex);
                getValueAt(rowIndex, vColIndex);
                if (!isCellEditable(rowIndex, vColIndex)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };
        serviceLabel = new JLabel();
        wanPanel2 = new JPanel();
        jScrollPane3 = new JScrollPane();
        wan2SettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                    int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex,
                        vColIndex);
                getValueAt(rowIndex, vColIndex);
                if (!isCellEditable(rowIndex, vColIndex)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };
        wanLabel1 = new JLabel();

        // The label set here is replaced by the localised text in initTexts.
        generateRulesButton.setText("Generate Rules");
        generateRulesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateRulesButtonActionPerformed(evt);
            }
        });

        // This four-row, zero-column model is replaced by the handler's model in initWanTable,
        // which the constructor runs right after initComponents.
        wanSettingsTable.setModel(new DefaultTableModel(new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(wanSettingsTable);

        // Style 0 is Font.PLAIN; the three section headings share this font and colour.
        wanLabel.setFont(new Font("Dialog", 0, 18)); // NOI18N
        wanLabel.setForeground(new Color(0, 135, 135));
        wanLabel.setText("WAN Configurations");

        GroupLayout wanPanelLayout = new GroupLayout(wanPanel);
        wanPanel.setLayout(wanPanelLayout);
        wanPanelLayout.setHorizontalGroup(
            wanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2)
            .addGroup(wanPanelLayout.createSequentialGroup()
                .addComponent(wanLabel)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        wanPanelLayout.setVerticalGroup(
            wanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(wanPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wanLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addContainerGap())
        );

        serviceSettingsTable.setModel(new DefaultTableModel(new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(serviceSettingsTable);

        serviceLabel.setFont(new Font("Dialog", 0, 18)); // NOI18N
        serviceLabel.setForeground(new Color(0, 135, 135));
        serviceLabel.setText("Service Configuration");

        GroupLayout servicePanelLayout = new GroupLayout(servicePanel);
        servicePanel.setLayout(servicePanelLayout);
        servicePanelLayout.setHorizontalGroup(
            servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(servicePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(servicePanelLayout.createSequentialGroup()
                        .addComponent(serviceLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane4))
                .addGap(0, 0, 0))
        );
        servicePanelLayout.setVerticalGroup(
            servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(servicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(serviceLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        wan2SettingsTable.setModel(new DefaultTableModel(new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(wan2SettingsTable);

        wanLabel1.setFont(new Font("Dialog", 0, 18)); // NOI18N
        wanLabel1.setForeground(new Color(0, 135, 135));
        wanLabel1.setText("WAN 2 Configurations");

        GroupLayout wanPanel2Layout = new GroupLayout(wanPanel2);
        wanPanel2.setLayout(wanPanel2Layout);
        wanPanel2Layout.setHorizontalGroup(
            wanPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3)
            .addGroup(wanPanel2Layout.createSequentialGroup()
                .addComponent(wanLabel1)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        wanPanel2Layout.setVerticalGroup(
            wanPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(wanPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wanLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Stacks the button and the WAN, WAN 2 and service panels in one column with a 30 pixel
        // top and left margin; GroupLayout by default leaves no room for hidden panels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(servicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(wanPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(wanPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(generateRulesButton)
                        .addGap(1030, 1030, 1030)))
            )
        );
        // The stretchable gap before servicePanel absorbs any extra height, keeping the service
        // section at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(generateRulesButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(wanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(wanPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(servicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clearing first reinstalls the models and restores the full column set, so columns removed
     * for an earlier connection type do not linger when retrieveAllData refills the tables.
     */
    private void generateRulesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateRulesButtonActionPerformed
    	clearTables();
		generateRules();
	}
    
    private void clearTables() {
    	// initTables shows wanPanel2 for two WANs whatever hasWan says; calling
    	// hideOrShowInterfaceButtons after it lets the flags decide in the end.
    	initTables();    	
    	hideOrShowInterfaceButtons(hasLan, hasWan, hasBridge, hasService);
    }
    
    private void generateRules() {
    	// The flag is set only after the handler has gathered the data, so if retrieveAllData
    	// throws, rulesGenerated keeps its old value.
    	summaryhandler.retrieveAllData();
    	rulesGenerated = true;
	}

	/**
	 * Removes the column from the view only. getColumn throws IllegalArgumentException when no
	 * column has that identifier, and this method does not catch it, so the table must carry that
	 * header.
	 */
	private void hideColumn(JTable table, String columnId){
		TableColumn tc = table.getColumn(columnId);
		table.removeColumn(tc);
	}

	/**
	 * Puts back the columns this table had hidden for its last connection type, then hides the
	 * given ones; a column absent from the model is skipped.
	 */
	private void hideWanColumns(JTable table, Vector<TableColumn> removed, String... columnIds){
		// Restores each saved column: addColumn appends it at the far right, and the loop then
		// walks left past every column whose model index is larger to find where it belongs.
		for (TableColumn tc : removed) {
			table.addColumn(tc);
			int to = table.getColumnCount() - 1;
			// Example: the view holds model indices 0, 1, 2, 5, 6 and index 3 is restored, so it
			// lands at position 5. to drops to 4 (6 > 3) and to 3 (5 > 3), then stops because 2 <
			// 3. moveColumn places it at 3, giving 0, 1, 2, 3, 5, 6. The to > 0 test keeps the
			// walk inside the table.
			while (to > 0 && table.getColumnModel().getColumn(to - 1).getModelIndex() > tc.getModelIndex()) {
				to--;
			}
			table.moveColumn(table.getColumnCount() - 1, to);
		}
		// Cleared before hiding, so the list ends up holding exactly the columns removed for the
		// new type.
		removed.clear();
		for (String columnId : columnIds) {
			// A column is added to the list only after its removal succeeds, so an identifier that
			// was skipped is never re-added later.
			try {
				TableColumn tc = table.getColumn(columnId);
				table.removeColumn(tc);
				removed.add(tc);
			}catch(IllegalArgumentException e){
			}
		}
	}
	
     /**
      * Setting the minimum and current width to the same value keeps the user from dragging the
      * column narrower. A missing column is reported on standard error, and the rest of the setup
      * goes on.
      */
     private void setTableColumnWidth(JTable table, String columnId, int width){	 
 	    try {
		 	TableColumn tc = table.getColumn(columnId);
			tc.setMinWidth(width);
			tc.setWidth(width);
		}catch(IllegalArgumentException e){
		    System.err.println(columnId + " does not exist.");
		}
   }
    
    /**
     * Removes the columns a connection type does not use from the view only; the model keeps their
     * data. Columns this method hid before for that index are put back first, then the unused ones
     * are removed one at a time; a column absent from the model is skipped. An unlisted type, or an index
     * other than 1 or 2, changes nothing; a null type throws NullPointerException from the switch,
     * which is not caught here.
     */
    private void hideWanTableColumns(String connectionType, int wanIndex) {
    	String[] unusedColumns;
    	// Matching is exact and case-sensitive. For example, "Static IP" hides only VLAN ID and
    	// the three login columns, while "Dynamic IP" hides those and the address columns as well.
    	switch (connectionType) {
            case "PPPoE":
            	unusedColumns = new String[] {"Gateway", "Subnet Mask", "IP address", "VLAN ID"};
                break;
            case "Dynamic IP":
            	unusedColumns = new String[] {"Gateway", "Subnet Mask", "IP address", "VLAN ID", "Hostname", "Password", "Username"};
	     		break;
            case "Static IP":
            	unusedColumns = new String[] {"VLAN ID", "Hostname", "Password", "Username"};
	     		break;
            default:
            	return;
        }
    	if(wanIndex == 1){
    		hideWanColumns(wanSettingsTable, removedWan1Columns, unusedColumns);
    	}else if(wanIndex == 2){
    		hideWanColumns(wan2SettingsTable, removedWan2Columns, unusedColumns);
    	}
	}
	
	/**
	 * Expects at least four Boolean arguments, in the order LAN, WAN, bridge, service. A missing
	 * argument throws ArrayIndexOutOfBoundsException, another type throws ClassCastException, and
	 * a null throws NullPointerException on unboxing.
	 */
	@Override
	public void setParameters(Object... parameter) {
		
		this.hasLan = ((Boolean)parameter[0]).booleanValue();
		this.hasWan = ((Boolean)parameter[1]).booleanValue();
		this.hasBridge = ((Boolean)parameter[2]).booleanValue();
		this.hasService = ((Boolean)parameter[3]).booleanValue();

		// The handler keeps its own copies of the flags, so both sides are updated together here.
		summaryhandler.setHasLan(hasLan);
		summaryhandler.setHasWan(hasWan);
		summaryhandler.setHasBridge(hasBridge);
		summaryhandler.setHasService(hasService);
		
		hideOrShowInterfaceButtons(hasLan, hasWan, hasBridge, hasService);		
	}
	

	/**
	 * Only the WAN and service flags decide visibility here; the LAN and bridge flags are accepted
	 * but not consulted. The repaint and revalidate calls make the layout drop or restore the
	 * panels' space right away.
	 */
	private void hideOrShowInterfaceButtons(Boolean hasLan, Boolean hasWan, Boolean hasBridge, Boolean hasService) {

		hideOrShowInterfaceButton(wanPanel, hasWan);
		hideOrShowInterfaceButton(wanPanel2, hasWan && numberOfWans == 2);
		hideOrShowInterfaceButton(servicePanel, hasService);

		this.repaint();
		this.revalidate();
	}
	
	private void hideOrShowInterfaceButton(JPanel panel, boolean isVisible) {
		panel.setVisible(isVisible);
	}

	@Override
	public boolean validateUserInputs() {
		
		// make sure configuration summary is generated
		if (!rulesGenerated) {
			JOptionPane.showMessageDialog(this,
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.NORULES"),
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// make sure summary tables are validated
		if (hasWan && (!((WanSettingsTableModel)wanSettingsTable.getModel()).validateTableData()
						|| wanSettingsTable.getModel().getRowCount() == 0
						|| numberOfWans == 2 && (!((WanSettingsTableModel)wan2SettingsTable.getModel()).validateTableData()
								|| wan2SettingsTable.getModel().getRowCount() == 0))) {
			JOptionPane.showMessageDialog(this,
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.WAN"),
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		} 
		
		// Skipped when no service section is configured; otherwise an empty or invalid service
		// table makes validation fail.
		if (hasService && (!((ServiceConfigurationTableModel)serviceSettingsTable.getModel()).validateTableData()
							|| serviceSettingsTable.getModel().getRowCount() == 0)) {
			JOptionPane.showMessageDialog(this,
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.SERVICE"),
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// Returns true without reading the device; this panel's table content comes only from
		// generateRules.
		return true;
	}
	
	@Override
	public void endEditing() {
		
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exe) {
		return summaryhandler.execOperation(dev);
	}
	
	@Override
	public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
		return new Vector<MXSTUDIO_METADATA>();
	}
	
	
	@Override
	public void onWanConnectionTypeChanged(String connectionType, int wanIndex) {
		hideWanTableColumns(connectionType, wanIndex);	
	}
	
	@Override
	public Vector<MXSTUDIO_METADATA> onInformationOverview() {		
		return new Vector<>();
	}		
	// Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton generateRulesButton;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JLabel serviceLabel;
    private JPanel servicePanel;
    private JTable serviceSettingsTable;
    private JTable wan2SettingsTable;
    private JLabel wanLabel;
    private JLabel wanLabel1;
    private JPanel wanPanel;
    /**
     * Shown only when the panel has two WANs and WAN is enabled.
     */
    private JPanel wanPanel2;
    private JTable wanSettingsTable;
    // End of variables declaration//GEN-END:variables
}
