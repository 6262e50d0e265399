/*
 * Shows a summary of LAN, WAN, bridge and service settings in four editable tables and hands the
 * work of filling and applying them to a ConfigurationSummaryHandler. The handler gets the sibling
 * settings panels and the device list, supplies every table model, and calls back through
 * WanConnectionTypeListener so that WAN columns can be hidden per connection type. Pressing the
 * generate button empties the models, refills them from the handler, and marks rules as generated.
 * validateUserInputs then refuses to continue until that has happened and every visible section
 * holds valid, non-empty data. setParameters decides which of the four sections are shown, and
 * execOperation passes the device to the handler.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.BridgeSettingsTableModel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.tablemodel.LanSettingsTableModel;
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

public class ConfigurationSummaryPanel extends InterfaceSettingsPanel implements WanConnectionTypeListener{
    /**
     * Looked up once per panel instance; every label text and every validation error message below
     * is read from this bundle.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    /**
     * Read-only cells are painted with this fixed grey by the prepareRenderer overrides in
     * initComponents.
     */
    private static final Color DEFAULT_INEDITABLE_TABLECELL_COLOR = Color.lightGray;
    /**
     * Taken from the look and feel once, when the class loads, so editable cells match text
     * fields. A later look-and-feel switch does not update it.
     */
    private static final Color DEFAULT_EDITABLE_TABLECELL_COLOR = UIManager.getColor("TextField.background");
    
    private static final int DEFAULT_WAN_TABLE_COLUMN_WIDTH = 100;
    private static final int DEFAULT_LAN_TABLE_COLUMN_WIDTH = 130;
    private static final int DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH = 110;
    
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 20;
    
    /**
     * All four sections start visible. The constructor lays out the panel with these defaults, and
     * they stay in force until setParameters overwrites them.
     */
    private boolean hasLan = true, hasWan = true, hasBridge = true, hasService = true;
    
    /**
     * Owns the table models that initTables installs and the data that generateRules and
     * execOperation work on.
     */
    private ConfigurationSummaryHandler summaryhandler = new ConfigurationSummaryHandler(1, 0, -1, false);
    
    /**
     * Becomes true after the first Generate Rules press and is never set back to false.
     * validateUserInputs blocks on it.
     */
    private boolean rulesGenerated = false;
    
    /**
     * The order matters: components must exist before initTexts sets their text and before
     * clearTables installs the handler's models. The setting panels are handed to the handler only
     * after the tables are set up.
     */
    public ConfigurationSummaryPanel(Vector<InterfaceSettingsPanel> settingPanels){
        initComponents();
        initTexts();
        clearTables();
        initSummaryHandler(settingPanels);
    }

    private void initSummaryHandler(Vector<InterfaceSettingsPanel> settingPanels) {
        // Gives the handler the panels it reads from when retrieveAllData runs.
        summaryhandler.setSettingPanels(settingPanels);
        // Lets WAN connection type changes reach onWanConnectionTypeChanged, which re-hides the
        // WAN columns.
        summaryhandler.registerWanConnectionTypeListener(this);
    }
    
    @Override
    public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist){
        super.setDeviceList(devlist);
        summaryhandler.setDeviceList(devlist);
    }

    private void initTexts() {
        // Overwrites the fixed English texts set in initComponents with localized ones. It must
        // run after initComponents or the labels would still be null.
        lanLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.LAN"));
        wanLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.WAN"));
        bridgeLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.BRIDGE"));
        serviceLabel.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.SERVICE"));
        generateRulesButton.setText(netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.CONFIGSUMMARY.GENERATE.RULES"));
    }
    
    /**
     * Clear the handler's table models and set up the models, hidden columns
     * and column widths of every table.
     */
    private void initTables(){
        // The models are emptied before any table is bound, so each table starts with no rows
        // until generateRules fills them.
        summaryhandler.clearTableModels();
        initLanTable();
        initBridgeTable();
        initWanTable();
        initServiceTable();
    }
    
    private void initServiceTable(){
        // Commits an in-progress cell edit when the table loses focus. Otherwise a typed value
        // could stay in the editor and be missed by validateTableData or execOperation.
        serviceSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        serviceSettingsTable.setModel(summaryhandler.getServiceTableModel());
        serviceSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        serviceSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(serviceSettingsTable.getTableHeader()));
        // Reads hasWan at the moment the table is set up. A later setParameters change reaches the
        // service model only on the next clearTables, that is, the next Generate Rules press.
        summaryhandler.getServiceTableModel().enableNatSetting(hasWan);
    }
    
    private void initBridgeTable(){
        bridgeSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Setting a new model makes the table rebuild its columns from that model, so the width
        // settings below must come after this call.
        bridgeSettingsTable.setModel(summaryhandler.getBridgeSettingsTableModel());
        bridgeSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        bridgeSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(bridgeSettingsTable.getTableHeader()));
        // Each call sets both the minimum and the current width, so the user can widen a column
        // but not shrink it below 110 pixels.
        setTableColumnWidth(bridgeSettingsTable, "Target Device", DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH); 
        setTableColumnWidth(bridgeSettingsTable, "Name", DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(bridgeSettingsTable, "Enable", DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(bridgeSettingsTable, "IP address", DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(bridgeSettingsTable, "Subnet Mask", DEFAULT_BRIDGE_TABLE_COLUMN_WIDTH);
    }
    
    private void initLanTable(){
        lanSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        lanSettingsTable.setModel(summaryhandler.getLanSettingsTableModel());
        // removeColumn only drops the column from the view; the model keeps VLAN ID, IP address
        // and Subnet Mask data. getColumn throws IllegalArgumentException here if the model lacks
        // any of these identifiers, and nothing in this method catches it.
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("VLAN ID"));
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("IP address"));
        lanSettingsTable.removeColumn(lanSettingsTable.getColumn("Subnet Mask"));
        lanSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        lanSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(lanSettingsTable.getTableHeader()));
            
        // Widths are set only for the columns still shown; the three removed above would make
        // setTableColumnWidth log a message instead.
        setTableColumnWidth(lanSettingsTable, "Target Device", DEFAULT_LAN_TABLE_COLUMN_WIDTH); 
        setTableColumnWidth(lanSettingsTable, "Name", DEFAULT_LAN_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(lanSettingsTable, "Enable", DEFAULT_LAN_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(lanSettingsTable, "Directed Broadcast", DEFAULT_LAN_TABLE_COLUMN_WIDTH);
        setTableColumnWidth(lanSettingsTable, "Source IP Overwrite", DEFAULT_LAN_TABLE_COLUMN_WIDTH);
    }
    
    private void initWanTable() {
        wanSettingsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Unlike the LAN table, no columns are removed here. hideWanTableColumns calls this method
        // and then removes columns according to the connection type.
        wanSettingsTable.setModel(summaryhandler.getWanSettingsTableModel(1));
        wanSettingsTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        wanSettingsTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(wanSettingsTable.getTableHeader()));
        
        // "VLAN ID" gets no width here, so it keeps the table's default width while it is shown.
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
    }
    
    /**
     * Looks a column up by its identifier and fixes its minimum and current width.
     * JTable.getColumn throws IllegalArgumentException for an unknown identifier; that case prints
     * a line to stderr and leaves the table unchanged, so a renamed column never stops the panel
     * from being built.
     */
    private void setTableColumnWidth(JTable table, String columnId, int width){
        try{
            TableColumn tc = table.getColumn(columnId);
            tc.setMinWidth(width);
            tc.setWidth(width);
        }catch(IllegalArgumentException e){
            System.err.println(columnId + " does not exist.");
        }
    }

    /**
     * Builds the widgets and their GroupLayouts. Each table overrides prepareRenderer so its cell
     * colours follow the model's isCellEditable.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        generateRulesButton = new JButton();
        lanPanel = new JPanel();
        lanLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        lanSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                // Lets the given renderer set up the cell first, then overrides only its colours.
                // Because of this, a model's isCellEditable decides whether a cell looks editable.
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = null;
                value = this.getValueAt(row, column);

                // Two cases: a read-only cell gets light grey, an editable cell gets the
                // look-and-feel text field background. Text is black in both.
                if (!isCellEditable(row, column)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };
        wanPanel = new JPanel();
        jScrollPane2 = new JScrollPane();
        wanSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = null;
                value = this.getValueAt(row, column);
                
                if (!isCellEditable(row, column)) {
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
        jPanel3 = new JPanel();
        bridgeLabel = new JLabel();
        jScrollPane3 = new JScrollPane();
        bridgeSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = null;
                value = this.getValueAt(row, column);
                
                if (!isCellEditable(row, column)) {
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };
        servicePanel = new JPanel();
        jScrollPane4 = new JScrollPane();
        serviceSettingsTable = new JTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = null;
                value = this.getValueAt(row, column);

                if (!isCellEditable(row, column)) {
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

        generateRulesButton.setText("Generate Rules");
        generateRulesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                generateRulesButtonActionPerformed(evt);
            }
        });

        lanLabel.setFont(new Font("Dialog", 0, 18));
        lanLabel.setForeground(new Color(0, 135, 135));
        lanLabel.setText("LAN Configurations");

        // A placeholder with four empty rows and no columns. initTables replaces it with the
        // handler's LAN model before the panel is shown.
        lanSettingsTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(lanSettingsTable);

        GroupLayout lanPanelLayout = new GroupLayout(lanPanel);
        lanPanel.setLayout(lanPanelLayout);
        // The LAN scroll pane has a fixed preferred width of 650 pixels, and a gap of up to
        // Short.MAX_VALUE takes any extra width.
        lanPanelLayout.setHorizontalGroup(
            lanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(lanPanelLayout.createSequentialGroup().addGroup(lanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lanLabel).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 650, GroupLayout.PREFERRED_SIZE)).addGap(0, 10, Short.MAX_VALUE))
        );
        // The table area starts at 120 pixels high and may grow, with container gaps above the
        // label and below the table.
        lanPanelLayout.setVerticalGroup(
            lanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(lanPanelLayout.createSequentialGroup().addContainerGap().addComponent(lanLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE).addContainerGap())
        );

        wanSettingsTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(wanSettingsTable);

        wanLabel.setFont(new Font("Dialog", 0, 18));
        wanLabel.setForeground(new Color(0, 135, 135));
        wanLabel.setText("WAN Configurations");

        GroupLayout wanPanelLayout = new GroupLayout(wanPanel);
        wanPanel.setLayout(wanPanelLayout);
        // Unlike LAN and bridge, the WAN scroll pane stretches to the panel's full width, because
        // the WAN table has the most columns.
        wanPanelLayout.setHorizontalGroup(
            wanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane2).addGroup(wanPanelLayout.createSequentialGroup().addComponent(wanLabel).addGap(0, 0, Short.MAX_VALUE))
        );
        wanPanelLayout.setVerticalGroup(
            wanPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(wanPanelLayout.createSequentialGroup().addContainerGap().addComponent(wanLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE).addContainerGap())
        );

        bridgeLabel.setFont(new Font("Dialog", 0, 18));
        bridgeLabel.setForeground(new Color(0, 135, 135));
        bridgeLabel.setText("Bridge Configurations");

        bridgeSettingsTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane3.setViewportView(bridgeSettingsTable);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // jPanel3 holds the bridge label and table, again with a fixed 650-pixel table width.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(0, 0, 0).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 650, GroupLayout.PREFERRED_SIZE).addComponent(bridgeLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The bridge table is held at exactly 120 pixels high (preferred size both ways), unlike
        // LAN and WAN, which may grow.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(bridgeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addContainerGap())
        );

        serviceSettingsTable.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(serviceSettingsTable);

        serviceLabel.setFont(new Font("Dialog", 0, 18));
        serviceLabel.setForeground(new Color(0, 135, 135));
        serviceLabel.setText("Service Configuration");

        GroupLayout servicePanelLayout = new GroupLayout(servicePanel);
        servicePanel.setLayout(servicePanelLayout);
        // The service table stretches horizontally like WAN but stays 120 pixels high like the
        // bridge table.
        servicePanelLayout.setHorizontalGroup(
            servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(servicePanelLayout.createSequentialGroup().addGap(0, 0, 0).addGroup(servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(servicePanelLayout.createSequentialGroup().addComponent(serviceLabel).addGap(0, 0, Short.MAX_VALUE)).addComponent(jScrollPane4)).addGap(0, 0, 0))
        );
        servicePanelLayout.setVerticalGroup(
            servicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(servicePanelLayout.createSequentialGroup().addContainerGap().addComponent(serviceLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A 30-pixel left margin, then WAN and service stretch across while the button, the bridge
        // panel and LAN keep their preferred widths. The gap of 0 to 460 pixels behind them leaves
        // room for the wider sections.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(servicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(wanPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(generateRulesButton).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 460, Short.MAX_VALUE))).addContainerGap())
        );
        // Stacks the sections top to bottom in this order: button, LAN, WAN, bridge, service.
        // Leftover height goes to the final container gap, not to any section.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addComponent(generateRulesButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(wanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(servicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * Clearing first rebinds freshly emptied models, so a second press replaces earlier results
     * instead of adding rows to them.
     */
    private void generateRulesButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_generateRulesButtonActionPerformed
        clearTables();
        generateRules();
    }//GEN-LAST:event_generateRulesButtonActionPerformed

    /**
     * Besides rebuilding the tables, reapplies section visibility from the current has* flags, so
     * hidden sections stay hidden after a rebuild.
     */
    private void clearTables(){
        initTables();
        hideOrShowInterfaceButtons(hasLan, hasWan, hasBridge, hasService);
    }
    
    private void generateRules() {
        // The handler reads the registered setting panels and fills the models the tables are
        // bound to. Only then is the panel treated as having rules.
        summaryhandler.retrieveAllData();
        rulesGenerated = true;
    }
    
    /**
     * 
     * Hide corresponding wan table columns with connection type.
     * 
     * @param connectionType 
     */
    private void hideWanTableColumns(String connectionType){
        // Puts back every model column before any removal, so a previous connection type's hiding
        // is undone even if setModel in initWanTable sees the same model and rebuilds nothing. The
        // WAN model must have columns before this runs; the constructor's initTables sees to that.
        try {
            wanSettingsTable.createDefaultColumnsFromModel();
            initWanTable();
            // Example: "Dynamic IP" removes seven columns (Gateway, Subnet Mask, IP address, VLAN
            // ID, Hostname, Password, Username), while "PPPoE" keeps the last three. Any other
            // string removes nothing and leaves all columns shown. A null type throws
            // NullPointerException from the switch, which the catch below does not handle.
            switch (connectionType) {
                case "PPPoE":
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Gateway"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Subnet Mask"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("IP address"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("VLAN ID"));
                    break;
                case "Dynamic IP":
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Gateway"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Subnet Mask"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("IP address"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("VLAN ID"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Hostname"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Password"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Username"));
                    break;
                case "Static IP":
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("VLAN ID"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Hostname"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Password"));
                    wanSettingsTable.removeColumn(wanSettingsTable.getColumn("Username"));
                    break;
            }
        }catch(IllegalArgumentException e){
            
        }
    }

    @Override
    public void setParameters(Object... parameter) {
        // Expects at least four Boolean values in the order LAN, WAN, bridge, service. Fewer
        // values throw ArrayIndexOutOfBoundsException, and a null value throws
        // NullPointerException when it is unboxed.
        hasLan = (Boolean)parameter[0];
        hasWan = (Boolean)parameter[1];
        hasBridge = (Boolean)parameter[2];
        hasService = (Boolean)parameter[3];
        // The handler keeps its own copies so retrieveAllData and execOperation work on the same
        // sections the panel shows.
        summaryhandler.setHasLan(hasLan);
        summaryhandler.setHasWan(hasWan);
        summaryhandler.setHasBridge(hasBridge);
        summaryhandler.setHasService(hasService);
        
        // Only visibility changes here. The table models are not rebuilt until clearTables runs
        // again.
        hideOrShowInterfaceButtons(hasLan, hasWan, hasBridge, hasService);
    }
    
    /**
     * 
     * Show or hide the LAN, WAN, bridge and service panels.
     * 
     * @param hasLan
     * @param hasWan
     * @param hasBridge
     * @param hasService 
     */
    private void hideOrShowInterfaceButtons(Boolean hasLan, Boolean hasWan, Boolean hasBridge, Boolean hasService){
        // jPanel3 is the bridge section.
        hideOrShowInterfaceButton(lanPanel, hasLan);
        hideOrShowInterfaceButton(wanPanel, hasWan);
        hideOrShowInterfaceButton(jPanel3, hasBridge);
        hideOrShowInterfaceButton(servicePanel, hasService);
        // revalidate makes the GroupLayout recompute, and GroupLayout by default leaves no room
        // for invisible components, so hidden sections take no space.
        repaint();
        revalidate();
    }
    
    
    /**
     * Set the visibility of a panel.
     * 
     * @param panel
     * @param isVisible 
     */
    private void hideOrShowInterfaceButton(JPanel panel, boolean isVisible){
        // Hides or shows the whole section, label and table together.
        panel.setVisible(isVisible);
    }
    
    @Override
    public boolean validateUserInputs() {
        // Checked first, so nothing is validated before the models have been filled by Generate
        // Rules.
        if(!rulesGenerated){
            JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.NORULES"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Sections are checked in the order WAN, bridge, LAN, service, and the first failure shows
        // one error dialog and returns false. A hidden section is never checked.
        if(hasWan){
            // The cast holds because initTables bound the handler's WanSettingsTableModel. The row
            // check runs only when validateTableData passes, and a visible section with zero rows
            // also fails.
            if( !((WanSettingsTableModel)wanSettingsTable.getModel()).validateTableData() || wanSettingsTable.getModel().getRowCount()==0){
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.WAN"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        
        if(hasBridge){
            // Same rule as WAN: invalid data or an empty bridge table blocks continuing.
            if( !((BridgeSettingsTableModel)bridgeSettingsTable.getModel()).validateTableData() || bridgeSettingsTable.getModel().getRowCount()==0){
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.BRIDGE"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        
        if(hasLan){
            // The LAN model still holds the columns removed from the view, so validateTableData
            // can read them.
            if( !((LanSettingsTableModel)lanSettingsTable.getModel()).validateTableData() || lanSettingsTable.getModel().getRowCount()==0){
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.LAN"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        
        if(hasService){
            // Same rule again for the service section, the last one checked.
            if( !((ServiceConfigurationTableModel)serviceSettingsTable.getModel()).validateTableData() || serviceSettingsTable.getModel().getRowCount()==0){
                JOptionPane.showMessageDialog(this, netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.SERVICE"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        
        // Reached only when rules were generated and every visible section has at least one row
        // and passes its model's own check.
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Nothing is loaded per device. The tables are filled only through generateRules, so this
        // always reports success.
        return true;
    }

    //nothing to be done
    @Override
    public void endEditing() {
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exe) {
        // The result comes entirely from the handler, which works on the models filled by
        // generateRules. The progress interface is not passed on.
        return summaryhandler.execOperation(dev);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        // This panel contributes no metadata of its own and always returns an empty vector.
        return new Vector<>();
    }
    
    @Override
    public void onWanConnectionTypeChanged(String connectionType, int wanIndex) {
        // Hides columns by connection type alone; the same columns are hidden whichever WAN index
        // is given.
        hideWanTableColumns(connectionType);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Returns an empty vector, so this panel adds nothing to the information overview.
        return new Vector<>();
    }

    //GEN-BEGIN:variables
    private JLabel bridgeLabel;
    private JTable bridgeSettingsTable;
    private JButton generateRulesButton;
    /**
     * The bridge section's container, shown or hidden with hasBridge.
     */
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JLabel lanLabel;
    private JPanel lanPanel;
    /**
     * Its data stays in the handler's LAN model; three of the model's columns are removed from
     * this view in initLanTable.
     */
    private JTable lanSettingsTable;
    private JLabel serviceLabel;
    private JPanel servicePanel;
    private JTable serviceSettingsTable;
    private JLabel wanLabel;
    private JPanel wanPanel;
    /**
     * The set of columns shown changes at run time through hideWanTableColumns.
     */
    private JTable wanSettingsTable;
    //GEN-END:variables
}
