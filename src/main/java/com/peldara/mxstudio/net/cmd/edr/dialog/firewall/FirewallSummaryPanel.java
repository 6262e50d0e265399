/*
 * Shows a per-device firewall policy table built from a global policy template, checks its cells
 * and sends it to each device. setParameter stores the log and malformed-packet flags and the
 * global FirewallPolicyTableModel, and setInterfaceNames supplies the choices for the Input and
 * Output columns. Pressing Generate Rules installs a fresh FirewallPolicyTableModel, sets up its
 * columns, and copies every template row once for each device in the inherited devlist.
 * validateUserInputs then checks each row's IP, port and MAC cells and stops at the first error
 * after showing a dialog. execOperation sends the flags plus the table's metadata for one device
 * through that device's command handler.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy.FirewallPolicyTableModel;
import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy.PolicyTableIpPortRenderer;
import com.peldara.mxstudio.ieg.cmd.tool.MacAddressTool;
import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.ui.components.ComboBoxEditor;
import com.peldara.mxstudio.platform.ui.components.ComboBoxRenderer;
import com.peldara.mxstudio.platform.ui.components.DefaultTableHeaderSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class FirewallSummaryPanel extends FirewallSettingsPanel {
    /**
     * Every dialog message and the label and button texts come from this bundle; keys are looked
     * up when used, so a missing key only fails when that message is needed.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    //table color
    private static final Color DEFAULT_INEDITABLE_TABLECELL_COLOR = Color.lightGray;
    /**
     * Read from the look and feel when the class loads, so editable cells match the current text
     * field background.
     */
    private static final Color DEFAULT_EDITABLE_TABLECELL_COLOR = UIManager.getColor("TextField.background");
    
    private static final String ACTION_ACCEPT_STRING = "Accept";
    private static final String ACTION_DROP_STRING = "Drop";
    private static final String PROFILE_ALL_STRING = "All";
    private static final String PROFILE_TCP_STRING = "TCP";
    private static final String PROFILE_UDP_STRING = "UDP";
    private static final String PROFILE_ICMP_STRING = "ICMP";
    private static final String SERVICE_IP_STRING = "IP Filter";
    private static final String SERVICE_MAC_STRING = "MAC Filter";
    
    private static final String DEFAULT_IP = "0.0.0.0";
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 36;
    
    /**
     * Template rows supplied through setParameter; generateRules copies each row per device and
     * does not change the template itself.
     */
    private FirewallPolicyTableModel globalTableModel; 
    /**
     * Sorted choices for the Input and Output columns with "ALL" first; this must be set before
     * Generate Rules is pressed, because clearTables calls toArray on it.
     */
    Vector<String> interfaceNames;
        
    private boolean logEnable;
    private boolean dropMalformedPackets;
    /**
     * Becomes true after the first Generate Rules press; validatePolicyOfRow rejects every row
     * until then.
     */
    private boolean rulesGenerated = false;
    
    private javax.swing.JButton generateRulesButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lanLabel;
    private javax.swing.JTable policyTable;
    
    public FirewallSummaryPanel() {
        initComponents();
        // Replaces the fixed English texts from initComponents with localized ones, so
        // initComponents has to run first.
        this.generateRulesButton.setText(this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.SUMMARY.GENERATERULES"));
        this.lanLabel.setText(this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.SUMMARY.TITLE"));
    }
    
    public void setInterfaceNames(Vector<String> interfaceNames) {
        // Copies the list so that sorting and prepending leave the caller's vector unchanged; for
        // example [eth1, eth0] becomes [ALL, eth0, eth1].
        this.interfaceNames = new Vector<String>(interfaceNames);
        Collections.sort(this.interfaceNames);
        this.interfaceNames.add(0,"ALL");
    }
    
    private void initComponents() {
        this.lanLabel = new javax.swing.JLabel();
        this.generateRulesButton = new javax.swing.JButton();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        // Overrides rendering so that cells the model marks read-only are drawn gray and editable
        // ones use the text field background, showing the user which policy fields can be changed.
        this.policyTable = new javax.swing.JTable(){
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                
                getValueAt(row, column);
                
                if( !this.isCellEditable(row, column) ) { //InEditable,
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                else { //Editable
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }

                
                return c;
            }
        };

        this.lanLabel.setFont(new java.awt.Font("Dialog", 0, 18));
        this.lanLabel.setForeground(new java.awt.Color(0, 135, 135));
        this.lanLabel.setText("Firewall Policy Summary");

        this.generateRulesButton.setText("Generate Rules");
        this.generateRulesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt){
                generateRulesButtonActionPerformed(evt);
            }
        });

        // Initial model with four empty rows and no columns, shown until Generate Rules installs a
        // FirewallPolicyTableModel; the casts in generateRules and execOperation depend on that
        // replacement.
        this.policyTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        this.jScrollPane1.setViewportView(this.policyTable);
        
        // Stacks the Generate Rules button, the title label and the scrolling table from top to
        // bottom, with 30-pixel top and left margins; only the table grows with the panel.
        GroupLayout layout = new GroupLayout(this); //javax.swing.GroupLayout
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(this.lanLabel)
                            .addComponent(this.generateRulesButton))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(this.generateRulesButton)
                .addGap(18, 18, 18)
                .addComponent(this.lanLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    /**
     * Each press discards the current rows and any edits and rebuilds them from the template; the
     * order matters because generateRules reads the model that clearTables installs.
     */
    private void generateRulesButtonActionPerformed(java.awt.event.ActionEvent evt) {
        clearTables();
        generateRules();
        this.rulesGenerated = true;
    }
    
    private void clearTables() {
            // A new model is created on every call, so earlier rows are never merged with the new
            // ones.
            FirewallPolicyTableModel model = new FirewallPolicyTableModel();
            
            this.policyTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
            // Replaces the header with one that DefaultTableHeaderSettings builds from the current
            // header.
            this.policyTable.setTableHeader(new DefaultTableHeaderSettings().createDefaultInterfaceTableHeader(this.policyTable.getTableHeader()));
            // 0 is ListSelectionModel.SINGLE_SELECTION, so only one row can be selected at a time.
            this.policyTable.setSelectionMode(0);
            this.policyTable.setModel(model);
            // Makes JTable end an active cell edit when focus leaves the table, so typed values
            // reach the model before validation reads them.
            this.policyTable.putClientProperty("terminateEditOnFocusLost", true);
            // With auto-resize off and each visible column set to 120 pixels below, a wide table
            // scrolls horizontally instead of squeezing its columns.
            this.policyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            
            // removeColumn hides these columns from the view only and the model keeps them, which
            // is why validation addresses cells by model column numbers rather than view
            // positions.
            this.policyTable.removeColumn(this.policyTable.getColumn("Flash"));
            this.policyTable.removeColumn(this.policyTable.getColumn("Syslog"));
            this.policyTable.removeColumn(this.policyTable.getColumn("Trap"));
            
            // getColumn finds a column by its header name and throws IllegalArgumentException when
            // no column has that name, so a renamed header breaks these lookups.
            for(int i = 0; i < this.policyTable.getColumnCount(); i++) {
                this.policyTable.getColumn(this.policyTable.getColumnName(i)).setPreferredWidth(120);
            }
                
            // Turns on editing for the new model; the model decides which cells are editable, and
            // prepareRenderer colors each cell from that answer.
            model.setEditable(true);
            setActionColumnDisplay();
            setInputColumnDisplay();
            setOutputColumnDisplay();
            setProtocolColumnDisplay();
            setSeverityColumnDisplay();
            // The four address and port columns use the same renderer class, with a separate
            // instance for each column.
            this.policyTable.getColumn("Destination IP").setCellRenderer(new PolicyTableIpPortRenderer());
            this.policyTable.getColumn("Destination Port").setCellRenderer(new PolicyTableIpPortRenderer());
            this.policyTable.getColumn("Source IP").setCellRenderer(new PolicyTableIpPortRenderer());
            this.policyTable.getColumn("Source Port").setCellRenderer(new PolicyTableIpPortRenderer());
    }
    
    /**
     * Protocol offers All, TCP, UDP and ICMP; the renderer and the editor get the same list so the
     * shown value and the chosen value agree.
     */
    private void setProtocolColumnDisplay() {
        TableColumn tc = this.policyTable.getColumn("Protocol");
        tc.setCellRenderer(new ComboBoxRenderer(new Object[] { PROFILE_ALL_STRING, PROFILE_TCP_STRING, PROFILE_UDP_STRING, PROFILE_ICMP_STRING }));
        tc.setCellEditor(new ComboBoxEditor(new Object[] { PROFILE_ALL_STRING, PROFILE_TCP_STRING, PROFILE_UDP_STRING, PROFILE_ICMP_STRING }));
    }
    
    /**
     * Log Severity offers Disable followed by the eight syslog levels, numbered from 0 (Emergency)
     * to 7 (Debug).
     */
    private void setSeverityColumnDisplay() {
        TableColumn tc = this.policyTable.getColumn("Log Severity");
        tc.setCellRenderer(new ComboBoxRenderer(new Object[] { "Disable", "<0> Emergency", "<1> Alert", "<2> Critical", "<3> Error", "<4> Warning", "<5> Notice", "<6> Informational", "<7> Debug" }));
        tc.setCellEditor(new ComboBoxEditor(new Object[] { "Disable", "<0> Emergency", "<1> Alert", "<2> Critical", "<3> Error", "<4> Warning", "<5> Notice", "<6> Informational", "<7> Debug" }));
    }
    
    /**
     * Output, like Input, lists the interface names from setInterfaceNames, including the leading
     * ALL entry.
     */
    private void setOutputColumnDisplay() {
        TableColumn tc = this.policyTable.getColumn("Output");
        tc.setCellRenderer(new ComboBoxRenderer(this.interfaceNames.toArray()));
        tc.setCellEditor(new ComboBoxEditor(this.interfaceNames.toArray()));
    }
    
    private void setInputColumnDisplay() {
        TableColumn tc = this.policyTable.getColumn("Input");
        tc.setCellRenderer(new ComboBoxRenderer(this.interfaceNames.toArray()));
        tc.setCellEditor(new ComboBoxEditor(this.interfaceNames.toArray()));
    }
    
    private void setActionColumnDisplay() {
        TableColumn tc = this.policyTable.getColumn("Action");
        tc.setCellRenderer(new ComboBoxRenderer(new Object[] { ACTION_ACCEPT_STRING, ACTION_DROP_STRING }));
        tc.setCellEditor(new ComboBoxEditor(new Object[] { ACTION_ACCEPT_STRING, ACTION_DROP_STRING }));
    }
    
    /**
     * Builds one copy of the whole template per device: with 2 devices and 3 template rows the
     * table gets 6 rows, the first device's 3 rows followed by the second device's 3.
     */
    private void generateRules() {
        // The cast holds only because clearTables has just installed a FirewallPolicyTableModel.
        FirewallPolicyTableModel model = (FirewallPolicyTableModel) this.policyTable.getModel();
        // With no device list, or no template from setParameter, the table stays empty, and
        // validateUserInputs then returns true because there are zero rows.
        if( this.devlist != null && this.globalTableModel != null ) {
            for(MXSTUDIO_DEVICE dev : this.devlist) {
                for(int i = 0; i < this.globalTableModel.getRowCount(); i++) {
                    // Each row vector is copied so that edits to one device's row leave the
                    // template and the other devices' rows untouched; the copy is shallow, so the
                    // cell objects are shared.
                    model.addRow(new Vector(this.globalTableModel.getDataVector().elementAt(i)));
                    // The row just added is the last one, so getRowCount() - 1 addresses it.
                    model.setValueAt(dev, model.getRowCount() - 1, 0); //Set the device to this row
                }
            } 
        }
     
    }

    /**
     * Gives back a new, empty vector on each call; the flags and the table are sent only by
     * execOperation.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        return new Vector<MXSTUDIO_METADATA>();
    }

    /**
     * Stops at the first invalid row, after that row's check has shown its error dialog. Before
     * Generate Rules the initial model still has four rows, so row 0 brings up the no-rules
     * message.
     */
    @Override
    public boolean validateUserInputs() {
        for(int i = 0; i < this.policyTable.getRowCount(); i++) {
            if( !validatePolicyOfRow(i) ) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Walks every model column of one row and runs the check that belongs to its index; a failing
     * check has already shown a dialog and ends the walk with false.
     */
    private boolean validatePolicyOfRow(int row) {
        if( !this.rulesGenerated ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.NORULES"), this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // Model column 6 holds the service type, which decides below whether the IP format check
        // and the MAC check apply.
        String serviceType = (String) this.policyTable.getModel().getValueAt(row, 6);
        
        for(int column = 0; column < this.policyTable.getModel().getColumnCount(); column++) {
            switch(column) {
                // Columns 8, 9, 14 and 15 hold IP addresses in the pairs 8/9 and 14/15, where the
                // second address may be set only if the first one is set.
                case 8:
                case 9:
                case 14:
                case 15:
                    if( !validateIPAddresses(serviceType, row, column) ) {
                        return false;
                    }
                    
                    break;
                // Columns 11 and 17 only need a valid port format.
                case 11:
                case 17:
                    if( !validatePortFormat((String) this.policyTable.getModel().getValueAt(row, column)) ) {
                        return false;
                    }
                    
                    break;
                // Columns 12 and 18 get the format check plus the pairing rule in
                // validateDestPort.
                case 12:
                case 18:
                    if( !validateDestPort(row, column) ) {
                        return false;
                    }
                    
                    break;
                // Column 19 is checked as a MAC address only on MAC Filter rows; on other rows any
                // text passes.
                case 19:
                    if( serviceType.equals(SERVICE_MAC_STRING) ) {
                        if( !validateMacFormat((String) this.policyTable.getModel().getValueAt(row, column)) ) {
                            return false;
                        }
                    }
                    
                    break;
            }
        }
        
        return true;
    }
    
    /**
     * Whether it is called for column 12 or column 18, it checks both pairs, 17 with 18 and then
     * 11 with 12, so each pair is checked twice per row. Values are compared with the string "0":
     * column 12 = "80" with column 11 = "0" fails, but an empty column 11 passes.
     */
    private boolean validateDestPort(int row, int column) throws HeadlessException {
        if( !validatePortFormat((String) this.policyTable.getModel().getValueAt(row, column)) ) {
            return false;
        }
        if( !this.policyTable.getModel().getValueAt(row, 18).equals("0") && this.policyTable.getModel().getValueAt(row, 17).equals("0") ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.NEEDDSTARTPORT"), this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if( !this.policyTable.getModel().getValueAt(row, 12).equals("0") && this.policyTable.getModel().getValueAt(row, 11).equals("0") ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.NEEDDSTARTPORT"), this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }
    
    private boolean validateIPAddresses(String serviceType, int row, int column) throws HeadlessException {
        if( serviceType.equals(SERVICE_IP_STRING) ) {
            if( !validateIPFormat((String) this.policyTable.getModel().getValueAt(row, column)) ) {
                return false;
            }
        }
        if( column == 15 && !this.policyTable.getModel().getValueAt(row, 15).equals(DEFAULT_IP) && this.policyTable.getModel().getValueAt(row, 14).equals(DEFAULT_IP) ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.NEEDDSTARTIP"), this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if( column == 9 && !this.policyTable.getModel().getValueAt(row, 9).equals(DEFAULT_IP) && this.policyTable.getModel().getValueAt(row, 8).equals(DEFAULT_IP) ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.NEEDDSTARTIP"), this.netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /**
     * Accepts "" and "0" as unset, and otherwise a number that NumberChecker.isIntegerInRange
     * accepts for the bounds 1 and 65535; text such as "80a" makes parseInt throw, and the same
     * message is then shown prefixed with "WAN: ".
     */
    private boolean validatePortFormat(String port) {
        try {
            if (port.equals("") || port.equals("0") || NumberChecker.isIntegerInRange(Integer.parseInt(port), 1, 65535))
                return true;
            else {                
                JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.PORTFORMAT"), this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "WAN: " + this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.PORTFORMAT"), this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
    
    private boolean validateIPFormat(String ip) {
        if( !IPCheckTool.validate(ip) && !ip.equals("") && !ip.equals("0.0.0.0") ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.IPFORMAT"), this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /**
     * Empty text passes as unset; any other text must pass MacAddressTool.validate.
     */
    private boolean validateMacFormat(String mac) {
        if( !MacAddressTool.validate(mac) && !mac.equals("") ) {
            JOptionPane.showMessageDialog(this, this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.INVALID.MACFORMAT"), this.netResourceBundle.getString("DIALOG.EDR.FIREWALL.ERROR"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        return true;
    }

    /**
     * Reads nothing from the device and always reports success.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    /**
     * Adds no overview entries and returns a new, empty vector.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        return new Vector<MXSTUDIO_METADATA>();
    }

    /**
     * Reads the three known tags from a metadata vector and ignores other tags and arguments that
     * are not vectors. The flag values must be Boolean objects because the casts unbox them; the
     * template is kept by reference and used at the next Generate Rules press.
     */
    @Override
    public void setParameter(Object obj) {
        if( obj instanceof Vector<?> ) {
            // Unchecked cast: an element that is not MXSTUDIO_METADATA fails only when the loop
            // reaches it.
            Vector<MXSTUDIO_METADATA> vector = (Vector<MXSTUDIO_METADATA>) obj;
            for(MXSTUDIO_METADATA metadata : vector) {
                switch(metadata.getTag()) {
                    case "NET.EDR.FIREWALL.LOG.ENABLE":
                        this.logEnable = (boolean) metadata.getValue();
                        break;
                    case "NET.EDR.FIREWALL.MALFORMED.PACKETS":
                        this.dropMalformedPackets = (boolean) metadata.getValue();
                        break;
                    case "NET.EDR.FIREWALL.POLICY.TABLE.ALL":
                        this.globalTableModel = (FirewallPolicyTableModel) metadata.getValue();
                        break;
                }
            }
        }
    }

    /**
     * Sends the two flags from setParameter and the table's metadata for this device as one
     * NET.EDR.FIREWALL.SETTINGS configuration and returns the command handler's result code. The
     * table must already hold a FirewallPolicyTableModel, which only Generate Rules installs; with
     * the initial model the cast throws ClassCastException.
     */
    @Override
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE e) {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.LOG.ENABLE", "", Boolean.valueOf(this.logEnable)));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.MALFORMED.PACKETS", "", Boolean.valueOf(this.dropMalformedPackets)));
        vector.add(((FirewallPolicyTableModel) this.policyTable.getModel()).toMetadata(dev));

        return dev.getCommandHandler().activeConfiguration("NET.EDR.FIREWALL.SETTINGS", dev, vector, null);
    }
}
