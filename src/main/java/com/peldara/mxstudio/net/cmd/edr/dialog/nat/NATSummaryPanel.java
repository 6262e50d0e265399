/*
 * Builds, checks and sends a per-device NAT policy table. setParameter supplies a template table
 * model from metadata, and setDeviceList and setInterfaceNames supply the devices and the
 * interface choices. Pressing the generate button installs a fresh table model and copies every
 * template row once per device, with the device in column 0. validateUserInputs then checks each
 * row by the NAT mode in its column 2, showing one error dialog and stopping at the first failure.
 * execOperation turns the current model into metadata for one device and passes it to that
 * device's command handler. setInterfaceNames has to run before the button is pressed, because the
 * Interface column's combo boxes are built from that list.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.nat;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicyTableModel;
import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.PolicyTableIpRenderer;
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
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class NATSummaryPanel extends NATSettingsPanel {

    /**
     * Supplies the localized texts for the button, the label and every error dialog in this panel.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector
            .getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
//resources related

    private static final Color DEFAULT_INEDITABLE_TABLECELL_COLOR = Color.lightGray;
    /**
     * Editable cells take the look and feel's text-field background, read once when the class is
     * loaded.
     */
    private static final Color DEFAULT_EDITABLE_TABLECELL_COLOR = UIManager.getColor("TextField.background");

    /**
     * First choice in the protocol combo box; validateComboBoxFormat treats a cell equal to it as
     * nothing chosen.
     */
    public static final String COMBOBOX_EMPTY_STRING = "";
    private static final String INTERFACE_WAN_STRING = "WAN";
    private static final String INTERFACE_LAN_STRING = "LAN";

    /**
     * Protocol choices offered after the empty entry in the Protocol column.
     */
    private static final String PROFILE_TCP_STRING = "TCP";
    private static final String PROFILE_UDP_STRING = "UDP";
    private static final String PROFILE_TCP_AND_UDP_STRING = "TCP & UDP";

    /**
     * validateIPFormat rejects this address for host and new IP cells.
     */
    private static final String DEFAULT_IP = "0.0.0.0";
    /**
     * Row height is applied again each time the table is rebuilt.
     */
    private static final int DEFAULT_TABLE_ROW_HEIGHT = 36;


    /**
     * Template rows that generateRules copies once per device. It stays null until setParameter
     * sees the matching tag, and while it is null, generating adds no rows.
     */
    private NATPolicyTableModel globalTableModel;
    /**
     * Sorted copy of the names given to setInterfaceNames; the Interface column's renderer and
     * editor take their choices from it.
     */
    Vector<String> interfaceNames;


    /**
     * Set only by the generate button. With an empty table, validateUserInputs returns true
     * without reading it, because validatePolicyOfRow is never called.
     */
    private boolean rulesGenerated = false;


    private JButton generateRulesButton;
    private JScrollPane jScrollPane1;
    private JLabel natLabel;
    private JTable policyTable;
// so far we have these objects as the visible components of UI


    public NATSummaryPanel() {
        // initComponents runs first so the button and label exist; the builder's default texts set
        // there are then replaced by localized ones.
        initComponents();
        generateRulesButton.setText(netResourceBundle
                .getString("DIALOG.EDR.NAT.GENERATE.RULE"));
        natLabel.setText(netResourceBundle
                .getString("DIALOG.EDR.NAT.POLICY.SUMMARY"));
    }

    public void setInterfaceNames(Vector<String> interfaceNames) {
//    ---setter---

        this.interfaceNames = new Vector<String>(interfaceNames);
        Collections.sort(this.interfaceNames);
//    sort the name
    }

    private void initComponents() {
        natLabel = new javax.swing.JLabel();
        generateRulesButton = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        // extracted from swing builder helping
        policyTable = new JTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                                             int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);
                Object value = getValueAt(row, column);
//                預設通用的設定

                if (!isCellEditable(row, column)) {
//                  change this section concerning the background
                    c.setBackground(DEFAULT_INEDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                } else {
                    c.setBackground(DEFAULT_EDITABLE_TABLECELL_COLOR);
                    c.setForeground(Color.BLACK);
                }
                return c;
            }
        };

        natLabel.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
        natLabel.setForeground(new java.awt.Color(0, 135, 135));
        natLabel.setText("NAT Policy Summary");

        generateRulesButton.setText("Generate Rules");
        generateRulesButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                generateRulesButtonActionPerformed(evt);
            }
        });

        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 350));

        // Placeholder model with four empty rows and no columns, shown until clearTables installs
        // a NATPolicyTableModel. execOperation's cast needs that replacement to have happened.
        policyTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        new Object[0], new Object[0], new Object[0], new Object[0]
                },
                new String[]{}
        ));

        jScrollPane1.setViewportView(policyTable);

        // Uses 30-pixel margins at the left and top. The table grows horizontally from 660 pixels
        // but keeps a fixed 370-pixel height, and the vertical order is button, label, table.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(natLabel)
                                                        .addComponent(generateRulesButton))
                                                .addGap(0, 0, Short.MAX_VALUE)))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(generateRulesButton)
                                .addGap(18, 18, 18)
                                .addComponent(natLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 370, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void generateRulesButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // clearTables installs a new empty model and column editors, and generateRules then fills
        // that model. Pressing again therefore replaces earlier rows and edits instead of
        // appending duplicates.
        clearTables();
        generateRules();
        // The flag is set even when no rows were added because the device list or the template was
        // null.
        rulesGenerated = true;
    }

    private void clearTables() {
        // A new model on every call throws away all rows and edits in the table.
        NATPolicyTableModel model = new NATPolicyTableModel();
        policyTable.setRowHeight(DEFAULT_TABLE_ROW_HEIGHT);
        policyTable.setTableHeader(new DefaultTableHeaderSettings()
                .createDefaultInterfaceTableHeader(policyTable.getTableHeader()));
        policyTable
                .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        policyTable.setModel(model);
        // A standard JTable client property: the open cell editor is stopped when focus leaves the
        // table, so a value typed just before clicking elsewhere reaches the model before
        // validation reads it.
        policyTable.putClientProperty("terminateEditOnFocusLost",
                Boolean.TRUE);
        // With auto-resize off, the preferred widths below are kept, and the scroll pane scrolls
        // horizontally when the columns are wider than the view.
        policyTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column 10, which holds the new IP for 1-1 rows, gets 180 pixels, and every other column
        // gets 120.
        for (int i = 0; i < policyTable.getColumnCount(); i++)
            if (i == 10)
                policyTable.getColumn(policyTable.getColumnName(i))
                        .setPreferredWidth(180);
            else
                policyTable.getColumn(policyTable.getColumnName(i))
                        .setPreferredWidth(120);
        model.setEditable(true);
        // set the interface column type
        setInterfaceColumnDisplay();
        // set the protocol column type
        setProtocolColumnDisplay();
        // JTable.getColumn throws IllegalArgumentException when no column has the given
        // identifier, so this name and those used by the two helpers must match the headers of
        // NATPolicyTableModel.
        policyTable.getColumn("Source IP(Host IP)").setCellRenderer(new PolicyTableIpRenderer());
//        get column by certain name
    }
//clear the table

    private void setInterfaceColumnDisplay() {
        TableColumn tc = policyTable.getColumn("Interface");
        // The renderer and the editor each get their own array from the same sorted list.
        tc.setCellRenderer(new ComboBoxRenderer(this.interfaceNames.toArray()));
        tc.setCellEditor(new ComboBoxEditor(this.interfaceNames.toArray()));
    }

    private void setProtocolColumnDisplay() {
        TableColumn tc = policyTable.getColumn("Protocol");
        // Offers the same four choices, empty first; ProtocolComboBoxEditor drops the empty one
        // for Port Forward rows.
        tc.setCellRenderer(new ComboBoxRenderer(new Object[]{COMBOBOX_EMPTY_STRING, PROFILE_TCP_STRING, PROFILE_UDP_STRING, PROFILE_TCP_AND_UDP_STRING}));
        tc.setCellEditor(new ProtocolComboBoxEditor(new Object[]{COMBOBOX_EMPTY_STRING, PROFILE_TCP_STRING, PROFILE_UDP_STRING, PROFILE_TCP_AND_UDP_STRING}));
    }

    private void generateRules() {
        // The cast holds because clearTables has just installed a NATPolicyTableModel.
        NATPolicyTableModel model = (NATPolicyTableModel) policyTable.getModel();
        // If either the device list or the template is null, the new table stays empty.
        if (devlist != null && globalTableModel != null) {
            for (MXSTUDIO_DEVICE dev : devlist) {


                // Rows are grouped by device. With 2 devices and 3 template rows, rows 0–2 belong
                // to the first device and rows 3–5 to the second, 6 rows in all.
                for (int i = 0; i < globalTableModel.getRowCount(); i++) {
                    // Each added row is a new Vector built from the template row, so editing a
                    // generated cell changes neither the template nor another device's row; the
                    // cell objects themselves are shared.
                    model.addRow(new Vector(globalTableModel.getDataVector().elementAt(i)));
                    // Column 0 of the copied row is overwritten with the device it belongs to.
                    model.setValueAt(dev, model.getRowCount() - 1, 0);
                }
            }
        }
    }
//    generate rule by devlist and table model

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData() {
        // Always returns a new empty vector; the table reaches a device only through
        // execOperation.
        return new Vector<MXSTUDIO_METADATA>();
    }

    @Override
    public boolean validateUserInputs() {
        // Stops at the first failing row, so each call shows at most one dialog. An empty table
        // passes.
        for (int i = 0; i < policyTable.getRowCount(); i++) {
            if (!validatePolicyOfRow(i)) {
                return false;
            }
        }

        return true;
    }
// validate user inputs row by row, return  false as long as one of the policy row doesn't fufill the standard
    // then it will stop to do validation at all

    private boolean validatePolicyOfRow(int row) {
        // Fails every row until the generate button has run, so the user is told to generate rules
        // first.
        if (!rulesGenerated) {
            JOptionPane.showMessageDialog(
                    this,
                    netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.NORULES"),
                    netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
//check if there are rules generated or not
// if not return false then the user need to click the button to generate rules

        String natMode = (String) policyTable.getModel().getValueAt(row, 2);
        // Columns are checked in ascending order, so the dialog names the lowest-numbered bad
        // column. For example, a 1-1 row with an empty interface and a bad host IP reports the
        // interface.
        for (int column = 0; column < policyTable.getModel().getColumnCount(); column++) {

            // 1-1 rows need an interface (4), a host IP (7) and a new IP (10).
            if (natMode.equals("1-1")) {
                switch (column) {
                    case 4: // interface name
                        if (!validateComboBoxFormat(column, (String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 7: // host IP
                        if (!validateIPFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 10: // new IP
                        if (!validateIPFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    default:
                        // the rest column doesn't matter on 1-1 nat mode
                        break;
                }
            } else if (natMode.equals("N-1")) {
                // N-1 rows need a valid address in column 7 (host IP) and in column 8.
                switch (column) {
                    case 7: // host IP
                        if (!validateIPFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 8:
                        if (!validateIPFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    default:
                        // the rest column doesn't matter on n-1 nat mode
                        break;
                }
            } else if (natMode.equals("Port Forward")) {


                // test protocol, host IP, host port, forward port
                switch (column) {
                    // Port Forward rows need a protocol (5), a host IP (7), a host port (9) and a
                    // forward port (11).
                    case 5: // protocol
                        if (!validateComboBoxFormat(column, (String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 7: // host ip
                        if (!validateIPFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 9: // host port
                        if (!validatePortFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    case 11: // forward port
                        if (!validatePortFormat((String) policyTable.getModel().getValueAt(row, column))) {
                            return false;
                        }
                        break;

                    default:
                        // the rest column doesn't matter on port forward nat mode
                        break;
                }
            }

        }

        return true;
    }
// helper to validatePolicyOfRow

    private boolean validatePortFormat(String port) {
        try {
            // The number is checked against bounds 1 and 65535: "70000" fails and "8080" passes.
            // Empty or non-numeric text makes parseInt throw before the range check runs.
            if (!NumberChecker.isIntegerInRange(Integer.parseInt(port), 1, 65535) || port.equals("")) {
                JOptionPane
                        .showMessageDialog(
                                this,
                                netResourceBundle
                                        .getString("DIALOG.EDR.FIREWALL.INVALID.PORTFORMAT"),
                                netResourceBundle
                                        .getString("DIALOG.EDR.FIREWALL.ERROR"),
                                JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (NumberFormatException ne) {
            // Text such as "80a", an empty string or null ends up here, because parseInt throws
            // NumberFormatException for each of them.
            JOptionPane
                    .showMessageDialog(
                            this,
                            "WAN: "
                                    + netResourceBundle
                                    .getString("DIALOG.EDR.FIREWALL.INVALID.PORTFORMAT"),
                            netResourceBundle
                                    .getString("DIALOG.EDR.FIREWALL.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private boolean validateIPFormat(String ip) {
        if (!IPCheckTool.validate(ip) || ip.equals(DEFAULT_IP) || ip.startsWith("0.") || ip.endsWith(".0") || ip.endsWith(".255")) {
            JOptionPane
                    .showMessageDialog(
                            this,
                            netResourceBundle
                                    .getString("DIALOG.EDR.FIREWALL.INVALID.IPFORMAT"),
                            netResourceBundle
                                    .getString("DIALOG.EDR.FIREWALL.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    private boolean validateComboBoxFormat(int column, String value) {
        // Only the empty string counts as missing. Column 5 gets the protocol message, and any
        // other column gets the interface message.
        if (value.equals(COMBOBOX_EMPTY_STRING)) {
            if (column == 5) {
                JOptionPane
                        .showMessageDialog(
                                this,
                                netResourceBundle
                                        .getString("DIALOG.EDR.NAT.INVALID.PROTOCOL"),
                                netResourceBundle
                                        .getString("DIALOG.EDR.FIREWALL.ERROR"),
                                JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane
                        .showMessageDialog(
                                this,
                                netResourceBundle
                                        .getString("DIALOG.EDR.NAT.INVALID.INTERFACE"),
                                netResourceBundle
                                        .getString("DIALOG.EDR.FIREWALL.ERROR"),
                                JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Returns true without reading the device, so loading never fails for this panel.
        return true;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        return new Vector<MXSTUDIO_METADATA>();
    }

    @Override
    public void setParameter(Object obj) {
        // Only the tag "NET.EDR.NAT.POLICY.TABLE.ALL" is used, and if it appears more than once
        // the last entry wins. Other tags and any argument that is not a Vector are ignored.
        if (obj instanceof Vector) {
            Vector<MXSTUDIO_METADATA> vector = (Vector<MXSTUDIO_METADATA>) obj;
            for (MXSTUDIO_METADATA metadata : vector) {
                switch (metadata.getTag()) {
                    case "NET.EDR.NAT.POLICY.TABLE.ALL":
                        globalTableModel = (NATPolicyTableModel) metadata.getValue();
                        break;
                }
            }
        }
    }

    @Override
    public int execOperation(MXSTUDIO_DEVICE dev,
                             EXECUTE_PROGRESS_INTERFACE exe) {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        // The cast requires the generate button to have run. The whole current model is converted
        // for the given device, and the handler's return value becomes this operation's result.
        vector.add(((NATPolicyTableModel) policyTable.getModel()).toMetadata(dev));
        return dev.getCommandHandler().activeConfiguration("NET.EDR.NAT.SETTINGS", dev,
                vector, null);

    }
//execute action based on the given device parameters

}
