/*
 * Swing panel that edits one WAN interface of a device: connection mode (Disable, Enable, Backup),
 * connection type (Static IP, Dynamic IP, PPPoE), static address fields and a DMZ flag. To load,
 * onLoadSettings builds a metadata list whose tags end in ".wanIndex", has the device's command
 * handler fill each value, and then routes each filled entry by its name to the matching widget.
 * To save, retrieveData reads the widgets back into newly built metadata with the same tag suffix.
 * The connection type listener switches between the address panel and the PPPoE dialup panel and
 * sets activePanel, which retrieveData and validatePPPoESettings both read. Item and action
 * handlers keep DMZ and Backup mode apart, and turning DMZ on forces Static IP.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.DialupPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.PPPOEDialupPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * This class provides a panel for displaying WAN settings.
 */
public class RouterWan2DMZSettingsPanel extends NetworkSettingsPanel {

    /**
     * Used only to look up the title and text of the error dialogs shown by validateUserInputs.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * These display names are the second argument of each request built in
     * createInformationOverviewMetadata, and parseMetadata switches on them, so the two places
     * must use the same constants.
     */
    private static final String CONNECTION_MODE_STRING = "Connection Mode";
    private static final String CONNECTION_TYPE_STRING = "Connection Type";
    private static final String IP_ADDRESS_STRING = "IP Address";
    private static final String SUBNET_MASK_STRING = "Subnet Mask";
    private static final String GATEWAY_STRING = "Gateway";
    private static final String PPPOE_USERNAME_STRING = "PPPOE Username";
    private static final String PPPOE_HOSTNAME_STRING = "PPPOE Hostname";
    private static final String DMZ_STRING = "DMZ";
    /**
     * A loaded connection type equal to this value is mapped to PPPOE_COMBOBOX_INDEX by
     * parseConnectionType; the other loaded values are used directly as combo box indexes.
     */
    private static final int SNMP_PPPOE = 4;
    /**
     * These indexes depend on the order of the addItem calls in initConnectionTypeComboBox: Static
     * IP is added first and PPPoE third.
     */
    private static final int STATIC_COMBOBOX_INDEX = 0;
    private static final int PPPOE_COMBOBOX_INDEX = 2;

    /**
     * One dialup panel is kept for the panel's whole life. activePanel refers to it only while
     * PPPoE is selected and is null otherwise, which is how retrieveData decides whether to add
     * dialup entries.
     */
    DialupPanel pppoePanel = new PPPOEDialupPanel();
    DialupPanel activePanel;
    /**
     * Appended as ".wanIndex" to every metadata tag, so several of these panels can read and write
     * separate WAN interfaces through the same tag names.
     */
    private int wanIndex;

    private JPanel addrInfoPanel;
    private JTextField addressInfoGatewayTextfield;
    private JTextField addressInfoIPTextfield;
    private JTextField addressInfoSubmaskTextfield;
    private ButtonGroup buttonGroup1;
    private JRadioButton connectionModeBackupRadiobutton;
    private JRadioButton connectionModeDisableRadiobutton;
    private JRadioButton connectionModeEnableRadiobutton;
    private JComboBox connectionTypeComboBox;
    private JScrollPane dialupScrollPane;
    private JCheckBox dmzCheckBox;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;

    /**
     * Panel constructor.
     * @param wanIndex is the index of the wan.
     */
    public RouterWan2DMZSettingsPanel(int wanIndex) {
        // Must run first: it creates every widget that the following lines and the listeners use.
        initComponents();
        // Replaces the four placeholder items that initComponents puts into the combo box model.
        initConnectionTypeComboBox();
        dialupScrollPane.setAlignmentX(0.0f);
        // The combo box listener has not fired yet, because Static IP became selected before the
        // listener was added, so the dialup area is hidden here. activePanel stays null and the
        // address panel stays visible.
        dialupScrollPane.setVisible(false);
        // setSelected does not fire the ActionListener, so the DMZ box keeps its default enabled
        // state.
        connectionModeEnableRadiobutton.setSelected(true);
        this.wanIndex = wanIndex;
    }

    /**
     * Initialize the combobox that displays the wan connection type.
     */
    private void initConnectionTypeComboBox() {
        // Clears the placeholder model and its selection, so the first addItem below makes "Static
        // IP" the selected item.
        connectionTypeComboBox.removeAllItems();

        // These exact texts are also compared in ConnectionTypeSelectionListener and
        // validateUserInputs, so renaming an item here means changing those comparisons too.
        connectionTypeComboBox.addItem("Static IP");
        connectionTypeComboBox.addItem("Dynamic IP");
        connectionTypeComboBox.addItem("PPPoE");

        // Added after the items so that filling the combo box sends no selection events to this
        // listener.
        connectionTypeComboBox.addItemListener(new ConnectionTypeSelectionListener());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds the widgets and the two GroupLayouts. Listeners on the combo box and the radio
        // buttons are added here or in initConnectionTypeComboBox.
        buttonGroup1 = new ButtonGroup();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        connectionModeDisableRadiobutton = new JRadioButton();
        connectionModeEnableRadiobutton = new JRadioButton();
        jLabel4 = new JLabel();
        connectionTypeComboBox = new JComboBox<>();
        dialupScrollPane = new JScrollPane();
        addrInfoPanel = new JPanel();
        jLabel7 = new JLabel();
        addressInfoIPTextfield = new JTextField();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        addressInfoGatewayTextfield = new JTextField();
        addressInfoSubmaskTextfield = new JTextField();
        jLabel6 = new JLabel();
        connectionModeBackupRadiobutton = new JRadioButton();
        dmzCheckBox = new JCheckBox();

        jLabel2.setFont(new Font("Dialog", 1, 14));
        jLabel2.setForeground(new Color(0, 135, 135));
        jLabel2.setText("Connection");

        jLabel3.setText("Connection Mode");

        // All three mode buttons share this group, so selecting one clears the others.
        // createConnectionModeMetadata relies on that.
        buttonGroup1.add(connectionModeDisableRadiobutton);
        connectionModeDisableRadiobutton.setText("Disable");
        connectionModeDisableRadiobutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectionModeDisableRadiobuttonActionPerformed(evt);
            }
        });

        buttonGroup1.add(connectionModeEnableRadiobutton);
        connectionModeEnableRadiobutton.setText("Enable");
        connectionModeEnableRadiobutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectionModeEnableRadiobuttonActionPerformed(evt);
            }
        });

        jLabel4.setText("Connection Type");

        // Placeholder model; initConnectionTypeComboBox removes these items right after this
        // method returns.
        connectionTypeComboBox.setModel(new DefaultComboBoxModel<>(new String[]{ "Item 1", "Item 2", "Item 3", "Item 4" }));

        dialupScrollPane.setBorder(null);
        dialupScrollPane.setHorizontalScrollBarPolicy(31);
        dialupScrollPane.setVerticalScrollBarPolicy(21);
        dialupScrollPane.setAlignmentX(0.0f);

        jLabel7.setText("IP Address");

        jLabel9.setText("Subnet Mask");

        jLabel8.setText("Gateway");

        jLabel6.setFont(new Font("Dialog", 1, 14));
        jLabel6.setForeground(new Color(0, 135, 135));
        jLabel6.setText("Address Information");

        // Address block: the IP and subnet mask fields form one column, and the gateway field sits
        // to the right on the IP row.
        GroupLayout addrInfoPanelLayout = new GroupLayout(addrInfoPanel);
        addrInfoPanel.setLayout(addrInfoPanelLayout);
        addrInfoPanelLayout.setHorizontalGroup(
                addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(addrInfoPanelLayout.createSequentialGroup()
                                .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(addrInfoPanelLayout.createSequentialGroup()
                                                .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel9)
                                                        .addComponent(jLabel7))
                                                .addGap(18, 18, 18)
                                                .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(addressInfoSubmaskTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(addressInfoIPTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(jLabel8)
                                                .addGap(20, 20, 20)
                                                .addComponent(addressInfoGatewayTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jLabel6))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        addrInfoPanelLayout.setVerticalGroup(
                addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(addrInfoPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel6)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel7)
                                        .addComponent(addressInfoIPTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel8)
                                        .addComponent(addressInfoGatewayTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel9)
                                        .addComponent(addressInfoSubmaskTextfield, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));

        buttonGroup1.add(connectionModeBackupRadiobutton);
        connectionModeBackupRadiobutton.setText("Backup");
        connectionModeBackupRadiobutton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                connectionModeBackupRadiobuttonActionPerformed(evt);
            }
        });

        dmzCheckBox.setText("Enable DMZ");
        // The item listener does the DMZ interlock and also fires when the box is changed in code,
        // for example from parseEnableDMZ. The action listener below fires only on user clicks.
        dmzCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                dmzCheckBoxItemStateChanged(evt);
            }
        });
        dmzCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dmzCheckBoxActionPerformed(evt);
            }
        });

        // Main layout: title, then the mode row with Backup and DMZ, then the type row, the
        // address panel, and the dialup scroll pane with a fixed height of 128.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(dialupScrollPane, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(addrInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel4)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(connectionTypeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jLabel3)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(connectionModeDisableRadiobutton)
                                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                                .addComponent(connectionModeEnableRadiobutton))
                                                        .addComponent(jLabel2))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(connectionModeBackupRadiobutton)
                                                .addGap(18, 18, 18)
                                                .addComponent(dmzCheckBox)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(connectionModeDisableRadiobutton)
                                        .addComponent(connectionModeEnableRadiobutton)
                                        .addComponent(connectionModeBackupRadiobutton)
                                        .addComponent(dmzCheckBox))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(jLabel4)
                                        .addComponent(connectionTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(addrInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(dialupScrollPane, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(105, Short.MAX_VALUE)));
    }

    private void dmzCheckBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * DMZ cannot be combined with Backup mode, so choosing Backup clears the DMZ box and disables
     * it.
     */
    private void connectionModeBackupRadiobuttonActionPerformed(ActionEvent evt) {
        if (connectionModeBackupRadiobutton.isSelected()) {
            dmzCheckBox.setEnabled(false);
            // Clearing the box fires dmzCheckBoxItemStateChanged, which enables the gateway field,
            // the Backup button and the combo box again.
            dmzCheckBox.setSelected(false);
        } else {
            dmzCheckBox.setEnabled(true);
        }
    }

    /**
     * Leaving Backup for Enable makes DMZ available again. This runs only on user clicks;
     * setSelected in parseConnectionMode or dmzCheckBoxItemStateChanged does not reach it.
     */
    private void connectionModeEnableRadiobuttonActionPerformed(ActionEvent evt) {
        if (connectionModeEnableRadiobutton.isSelected()) {
            dmzCheckBox.setEnabled(true);
        }
    }

    private void connectionModeDisableRadiobuttonActionPerformed(ActionEvent evt) {
        if (connectionModeDisableRadiobutton.isSelected()) {
            dmzCheckBox.setEnabled(true);
        }
    }

    /**
     * Runs on both user clicks and calls to setSelected, so loading DMZ=1 in parseEnableDMZ
     * applies the same restrictions as a click.
     */
    private void dmzCheckBoxItemStateChanged(ItemEvent evt) {
        if (dmzCheckBox.isSelected()) {
            addressInfoGatewayTextfield.setEnabled(false);
            // If Backup was the mode, switch it to Enable. Calling setSelected on the radio button
            // does not fire its ActionListener, so the DMZ box stays enabled.
            if (connectionModeBackupRadiobutton.isSelected()) {
                connectionModeEnableRadiobutton.setSelected(true);
            }
            connectionModeBackupRadiobutton.setEnabled(false);
            // The combo box is disabled first, but setSelectedIndex still works in code. If the
            // selection actually changes, ConnectionTypeSelectionListener shows the address panel
            // and sets activePanel to null. For example, a loaded PPPoE type becomes Static IP.
            connectionTypeComboBox.setEnabled(false);
            connectionTypeComboBox.setSelectedIndex(STATIC_COMBOBOX_INDEX);
        } else {
            // Unchecking DMZ restores the controls but leaves the connection type on Static IP.
            addressInfoGatewayTextfield.setEnabled(true);
            connectionModeBackupRadiobutton.setEnabled(true);
            connectionTypeComboBox.setEnabled(true);
        }

    }

    // <editor-fold defaultstate="collapsed" desc="NetworkSettingsPanel Methods">

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        // Order of the entries: mode, type, IP, mask, gateway, any dialup entries, then DMZ.
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<>();

        metadataVector.add(createConnectionModeMetadata());

        // Stores the selected item's text, such as "Dynamic IP", rather than its index.
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", connectionTypeComboBox.getSelectedItem()));
        // The address fields are added for every connection type, even while the address panel is
        // hidden.
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", "", addressInfoIPTextfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", "", addressInfoSubmaskTextfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", "", addressInfoGatewayTextfield.getText()));

        // activePanel is non-null only while PPPoE is selected, so dialup entries are added only
        // in that case.
        if (activePanel != null)
            metadataVector.addAll(activePanel.retrieveData());

        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DMZ", "", dmzCheckBox.isSelected()));

        // Append the WAN index to every tag
        for (MXSTUDIO_METADATA metadata : metadataVector) {
            // Also applies to the entries that come from activePanel. With wanIndex 2,
            // "NET.EDR.INTERFACE.WAN.DMZ" becomes "NET.EDR.INTERFACE.WAN.DMZ.2".
            metadata.setTag(metadata.getTag() + "." + this.wanIndex);
        }

        return metadataVector;
    }

    private MXSTUDIO_METADATA createConnectionModeMetadata() {
        // Disable gives 0, Enable gives 1, and anything else gives 2. That last case includes
        // Backup and also the case where no button is selected. For example, with Enable selected
        // the value is the int 1.
        int mode = 0;
        if (connectionModeDisableRadiobutton.isSelected()) {
            mode = 0;
        } else if (connectionModeEnableRadiobutton.isSelected()) {
            mode = 1;
        } else {
            mode = 2;
        }

        return new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", mode);
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Two passes: all values are read from the device before any widget changes. Entries still
        // null after the read are skipped, so their widgets keep their current content. The list
        // order puts DMZ last, so its interlock runs after mode and type are set and can override
        // them.
        Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA metadata : vector) {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
        }

        for (MXSTUDIO_METADATA metadata : vector) {
            if (metadata.getValue() != null) {
                parseMetadata(metadata, dev);
            }
        }
    }

    /**
     * Switches on the display name, not the tag, so the ".wanIndex" suffix has no effect here.
     * Unknown names are ignored. Both PPPoE entries are passed on to pppoePanel to handle.
     */
    private void parseMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev) throws NumberFormatException {
        switch (metadata.getName()) {
            case CONNECTION_MODE_STRING:
                parseConnectionMode(metadata);
                break;
            case CONNECTION_TYPE_STRING:
                parseConnectionType(metadata);
                break;
            case IP_ADDRESS_STRING:
                // Uses toString, so any non-null value type is accepted for the address fields.
                addressInfoIPTextfield.setText(metadata.getValue().toString());
                break;
            case SUBNET_MASK_STRING:
                addressInfoSubmaskTextfield.setText(metadata.getValue().toString());
                break;
            case GATEWAY_STRING:
                addressInfoGatewayTextfield.setText(metadata.getValue().toString());
                break;
            case PPPOE_USERNAME_STRING:
                pppoePanel.onLoadSettings(dev, metadata);
                break;
            case PPPOE_HOSTNAME_STRING:
                pppoePanel.onLoadSettings(dev, metadata);
                break;
            case DMZ_STRING:
                parseEnableDMZ(metadata);
                break;
            default:
                break;
        }
    }

    /**
     * The value must be a String holding a decimal integer. Otherwise the cast fails, or the
     * NumberFormatException from parseInt passes up through onLoadSettings. For example, "4" is
     * mapped to index 2 (PPPoE), "1" selects Dynamic IP, and an index past the last item makes
     * setSelectedIndex throw IllegalArgumentException.
     */
    private void parseConnectionType(MXSTUDIO_METADATA metadata) throws NumberFormatException {
        int connectionType = Integer.parseInt((String) metadata.getValue());
        if (connectionType == SNMP_PPPOE) {
            connectionType = PPPOE_COMBOBOX_INDEX;
        }

        // When this changes the selection, ConnectionTypeSelectionListener runs and shows the
        // panel that matches the new type.
        connectionTypeComboBox.setSelectedIndex(connectionType);
    }

    /**
     * The value is compared with the strings "0", "1" and "2" using equals, so an Integer value
     * matches none of them. Any other value leaves the buttons unchanged. setSelected does not
     * fire the buttons' ActionListeners, so the DMZ box's enabled state is not updated here.
     */
    private void parseConnectionMode(MXSTUDIO_METADATA metadata) {
        if (metadata.getValue().equals("0")) {
            connectionModeDisableRadiobutton.setSelected(true);
        } else if (metadata.getValue().equals("1")) {
            connectionModeEnableRadiobutton.setSelected(true);
        } else if (metadata.getValue().equals("2")) {
            connectionModeBackupRadiobutton.setSelected(true);
        }
    }

    /**
     * "1" selects the box and "0" clears it. Either change fires dmzCheckBoxItemStateChanged. Any
     * other value leaves the box unchanged.
     */
    private void parseEnableDMZ(MXSTUDIO_METADATA metadata) {
        if (metadata.getValue().equals("0")) {
            dmzCheckBox.setSelected(false);
        } else if (metadata.getValue().equals("1")) {
            dmzCheckBox.setSelected(true);
        }
    }

    /**
     * Each call builds new requests that have a tag and a display name but no value.
     * onLoadSettings fills them through the command handler, and onInformationOverview returns
     * them as they are.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", CONNECTION_MODE_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", CONNECTION_TYPE_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", IP_ADDRESS_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", SUBNET_MASK_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", GATEWAY_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", PPPOE_USERNAME_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", PPPOE_HOSTNAME_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DMZ", DMZ_STRING));

        // Append the WAN index to every tag
        for (MXSTUDIO_METADATA metadata : vector) {
            // Same suffix rule as retrieveData, so loaded tags and saved tags match for a given
            // wanIndex.
            metadata.setTag(metadata.getTag() + "." + this.wanIndex);
        }

        return vector;
    }

    @Override
    public void onEndEditing() {
    }

    /**
     * Returns a new list each time, with indexed tags and no values.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        return createInformationOverviewMetadata();
    }
    // </editor-fold>

    /**
     * This listener class provides functionality for when the user changes the selection of the connection type.
     */
    class ConnectionTypeSelectionListener implements ItemListener {

        /**
         * Shows the widgets that match the chosen connection type and sets activePanel. The combo
         * box fires DESELECTED for the old item and then SELECTED for the new one. Each event runs
         * this method with its own item, so the SELECTED event runs last and decides the final
         * state. For example, going from Static IP to PPPoE first runs the static branch and then
         * the PPPoE branch.
         */
        @Override
        public void itemStateChanged(ItemEvent e) {
            // Compares the item text with the literals from initConnectionTypeComboBox. Any item
            // that is neither Static IP nor Dynamic IP falls through to the PPPoE branch.
            if (e.getItem().toString().equals("Static IP")) {
                dialupScrollPane.setVisible(false);
                activePanel = null;
                addrInfoPanel.setVisible(true);
            } else if (e.getItem().toString().equals("Dynamic IP")) {
                activePanel = null;
                dialupScrollPane.setVisible(false);
                addrInfoPanel.setVisible(false);
            } else {
                dialupScrollPane.setVisible(true);
                activePanel = pppoePanel;
                // The dialup panel is installed as the viewport view again each time PPPoE is
                // chosen.
                dialupScrollPane.setViewportView(pppoePanel);
                addrInfoPanel.setVisible(false);
            }

            // Needed so the layout is recalculated after visibility changes; otherwise hidden or
            // shown panels may keep their old space on screen.
            validate();
            repaint();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Input Validation Methods">
    /**
     * This Method validates user inputs for the selected WAN connection type.
     * @return boolean true if everything is valid.
     */
    @Override
    public boolean validateUserInputs() {
        // Only Static IP and PPPoE are checked; Dynamic IP always passes. The method stops at the
        // first failure, shows one error dialog whose text starts with "WAN: ", and returns false.
        if (connectionTypeComboBox.getSelectedItem().equals("Static IP")) {
            if (!validateAddressInformation()) {
                JOptionPane.showMessageDialog(this, "WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        if (connectionTypeComboBox.getSelectedItem().equals("PPPoE")) {
            if (!validatePPPoESettings()) {
                JOptionPane.showMessageDialog(this, "WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.PPPOE"), netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        return true;
    }

    /**
     * This validates all IP related user inputs.
     * @return boolean True if all IP related user inputs are valid.
     */
    private boolean validateAddressInformation() {
        // The gateway and IP fields may be left empty, and an empty one is skipped. The subnet
        // mask is always passed to IPCheckTool.validate, including when it is empty. The gateway
        // is still checked while DMZ has the field disabled.
        if (!addressInfoGatewayTextfield.getText().equals("")) {
            if (!IPCheckTool.validate(addressInfoGatewayTextfield.getText())) {
                return false;
            }
        }

        if (!addressInfoIPTextfield.getText().equals("")) {
            if (!IPCheckTool.validate(addressInfoIPTextfield.getText())) {
                return false;
            }
        }

        if (!IPCheckTool.validate(addressInfoSubmaskTextfield.getText())) {
            return false;
        }

        return true;
    }

    /**
     * This Method uses a DialupPanel validation to ensure that the inputs are valid.
     * @return boolean True if all details are valid, false if otherwise.
     */
    private boolean validatePPPoESettings() {
        // Called only when PPPoE is the selected item. At that point activePanel is pppoePanel,
        // because the listener sets it whenever PPPoE becomes selected.
        if (!activePanel.validateUserInputs())
            return false;
        else
            return true;
    }

// </editor-fold>

}
