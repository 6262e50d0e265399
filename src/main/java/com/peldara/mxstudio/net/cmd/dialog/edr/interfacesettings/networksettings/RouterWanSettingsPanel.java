/*
 * Builds and runs a Swing panel that edits one router WAN interface: the connection mode (enable
 * or disable), the connection type (Static IP, Dynamic IP or PPPoE), the static address fields,
 * and a PPPoE dialup sub-panel. To load, onLoadSettings builds a request list whose tags end in
 * the WAN index, passes each item to the device's command handler, then routes each item that now
 * has a value to a field or to the PPPoE panel by its display name. To save, retrieveData collects
 * the widget values plus the active sub-panel's data and adds the same index suffix to every tag.
 * The combo box listener sets activePanel and shows or hides the two lower areas, and both
 * retrieveData and validateUserInputs read that state.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class RouterWanSettingsPanel extends NetworkSettingsPanel{
    
    /**
     * Used only to look up the error dialog title and message text in validateUserInputs.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * These display names are the second argument of each request item and the case labels in
     * parseMetadata, so a name must match exactly in both places or its value is silently ignored.
     */
    private static final String CONNECTION_MODE_STRING = "Connection Mode";
    private static final String CONNECTION_TYPE_STRING = "Connection Type";
    private static final String IP_ADDRESS_STRING = "IP Address";
    private static final String SUBNET_MASK_STRING = "Subnet Mask";
    private static final String GATEWAY_STRING = "Gateway";
    private static final String PPPOE_USERNAME_STRING = "PPPOE Username";
    private static final String PPPOE_HOSTNAME_STRING = "PPPOE Hostname";
    /**
     * Only parseConnectionType uses these two values; any other loaded type number is used
     * directly as the combo index, so 0 selects Static IP and 1 selects Dynamic IP.
     */
    private static final int SNMP_PPPOE = 4;
    private static final int PPPOE_COMBOBOX_INDEX = 2;
    
    /**
     * Created once and kept for the panel's life, so username and hostname loaded into it stay in
     * place even while it is hidden and appear when the user switches to PPPoE.
     */
    DialupPanel pppoePanel = new PPPOEDialupPanel();
    /**
     * Null unless PPPoE is the selected type; only the listener changes it.
     */
    DialupPanel activePanel;
    /**
     * Appended as ".<index>" to every tag, so index 1 turns NET.EDR.INTERFACE.WAN.IPADDR into
     * NET.EDR.INTERFACE.WAN.IPADDR.1.
     */
    private int wanIndex;
      
    public RouterWanSettingsPanel(int wanIndex) {
        initComponents();
        // Must follow initComponents because it fills the combo box created there.
        initConnectionTypeComboBox();
        dialupScrollPane.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
        // Hidden by hand because the listener has not fired yet and the first selected type,
        // Static IP, shows no dialup panel.
        dialupScrollPane.setVisible(false);
        connectionModeEnableRadiobutton.setSelected(true);
        this.wanIndex = wanIndex;
    }

    private void initConnectionTypeComboBox() {
        // Clears the placeholder items set in initComponents.
        connectionTypeComboBox.removeAllItems();
        // Adding the first item to the emptied model makes it the selection, so Static IP is
        // selected from the start.
        connectionTypeComboBox.addItem("Static IP");
        connectionTypeComboBox.addItem("Dynamic IP");
        connectionTypeComboBox.addItem("PPPoE");
        // Attached after the items are added so filling the list fires no event; later selection
        // changes, including setSelectedIndex during load, run it.
        connectionTypeComboBox.addItemListener(new ConnectionTypeSelectionListener());
    }
    /**
     * Creates the widgets and lays them out top to bottom: Connection heading, mode radio pair,
     * type combo, address panel, dialup scroll pane.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        connectionModeDisableRadiobutton = new JRadioButton();
        connectionModeEnableRadiobutton = new JRadioButton();
        jLabel4 = new JLabel();
        connectionTypeComboBox = new JComboBox();
        dialupScrollPane = new JScrollPane();
        addrInfoPanel = new JPanel();
        jLabel7 = new JLabel();
        addressInfoIPTextfield = new JTextField();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        addressInfoGatewayTextfield = new JTextField();
        addressInfoSubmaskTextfield = new JTextField();
        jLabel6 = new JLabel();

        jLabel2.setFont(new Font("Dialog", 1, 14)); 
        jLabel2.setForeground(new Color(0, 135, 135));
        jLabel2.setText("Connection"); 

        jLabel3.setText("Connection Mode"); 

        // The group makes the two radio buttons exclusive; createConnectionModeMetadata reads only
        // the disable button.
        buttonGroup1.add(connectionModeDisableRadiobutton);
        connectionModeDisableRadiobutton.setText("Disable"); 

        buttonGroup1.add(connectionModeEnableRadiobutton);
        connectionModeEnableRadiobutton.setText("Enable"); 

        jLabel4.setText("Connection Type"); 

        // Placeholder items, replaced by initConnectionTypeComboBox right after construction.
        connectionTypeComboBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        dialupScrollPane.setBorder(null);
        // With both scroll bars off, the dialup panel is held to the fixed 460 by 128 area set in
        // the main layout, and anything larger is clipped.
        dialupScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        dialupScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        dialupScrollPane.setAlignmentX(0.0F);

        jLabel7.setText("IP Address"); 

        jLabel9.setText("Subnet Mask"); 

        jLabel8.setText("Gateway"); 

        jLabel6.setFont(new Font("Dialog", 1, 14)); 
        jLabel6.setForeground(new Color(0, 135, 135));
        jLabel6.setText("Address Information"); 

        // Puts IP address and gateway on one row and subnet mask on the row below, with each text
        // field 126 pixels wide.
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
                        .addGap(18)
                        .addGroup(addrInfoPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(addressInfoSubmaskTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                            .addComponent(addressInfoIPTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel8)
                        .addGap(20)
                        .addComponent(addressInfoGatewayTextfield, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel6))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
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
                .addContainerGap())
        );

        // The outer layout indents every row by 30 pixels and stacks the sections vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dialupScrollPane, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE)
                    .addComponent(addrInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel4)
                            .addGap(18)
                            .addComponent(connectionTypeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addGap(18)
                            .addComponent(connectionModeDisableRadiobutton)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(connectionModeEnableRadiobutton))
                        .addComponent(jLabel2)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical order is heading, mode row, type row, address panel, then the dialup pane at a
        // fixed height of 128.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(connectionModeDisableRadiobutton)
                    .addComponent(connectionModeEnableRadiobutton))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(connectionTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(addrInfoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dialupScrollPane, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(105, Short.MAX_VALUE))
        );
    }

    @Override
    public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadataVector = new Vector<MXSTUDIO_METADATA>();
        metadataVector.add(createConnectionModeMetadata());
        // The value stored is the selected item's label text, such as "Static IP".
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", connectionTypeComboBox.getSelectedItem()));
        // All three address fields are sent whatever the connection type, even when the address
        // panel is hidden.
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", "", addressInfoIPTextfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", "", addressInfoSubmaskTextfield.getText()));
        metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", "", addressInfoGatewayTextfield.getText()));
        // Sub-panel data is added only while PPPoE is selected, because activePanel is null
        // otherwise.
        if(activePanel != null)
        {
            metadataVector.addAll(activePanel.retrieveData());
        }
        
        // The suffix is added after everything is collected, so the sub-panel's items get it too
        // and must come back with bare tags.
        for(MXSTUDIO_METADATA metadata:metadataVector){
            metadata.setTag(metadata.getTag() + "." + wanIndex); 
        }
        return metadataVector;
    }

    /**
     * Returns false only when Disable is selected; because the buttons share a group and Enable is
     * preselected, any other state counts as enabled.
     */
    private MXSTUDIO_METADATA createConnectionModeMetadata() {
        boolean enable = false;
        
        if(connectionModeDisableRadiobutton.isSelected())
        {
            enable = false;
        }
        else
        {
            enable = true;
        }
        return new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", enable);
    }

    @Override
    public void onLoadSettings(MXSTUDIO_DEVICE dev) {
        
        Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
        // First every item is passed to the command handler, then a second pass applies the
        // results, so fields are touched only after all requests are done.
        for(MXSTUDIO_METADATA metadata: vector)
        {
            dev.getCommandHandler().retrieveDataValue(dev, metadata);
        }
        for(MXSTUDIO_METADATA metadata: vector){
            // Items still without a value are skipped and their widgets keep whatever they showed
            // before.
            if(metadata.getValue() != null){
                parseMetadata(metadata,dev);
            }
        }
    }

    private void parseMetadata(MXSTUDIO_METADATA metadata,MXSTUDIO_DEVICE dev) throws NumberFormatException {
        // Dispatches on the display name rather than the tag, since tags carry the WAN index
        // suffix and differ for each interface.
        switch(metadata.getName())
        {
            case CONNECTION_MODE_STRING:
                parseConnectionMode(metadata);
                break;
            case CONNECTION_TYPE_STRING:
                parseConnectionType(metadata);
                break;
            case IP_ADDRESS_STRING:
                addressInfoIPTextfield.setText(metadata.getValue().toString());
                break;
            case SUBNET_MASK_STRING:
                addressInfoSubmaskTextfield.setText(metadata.getValue().toString());
                break;
            case GATEWAY_STRING:
                addressInfoGatewayTextfield.setText(metadata.getValue().toString());
                break;
            case PPPOE_USERNAME_STRING:
                // Both PPPoE items are passed to the same sub-panel, which receives the whole
                // metadata item to handle.
                pppoePanel.onLoadSettings(dev,metadata);
                break;
            case PPPOE_HOSTNAME_STRING:
                pppoePanel.onLoadSettings(dev,metadata);
                break;
        }
    }

    private void parseConnectionType(MXSTUDIO_METADATA metadata) throws NumberFormatException {
        // Expects the value to be a numeric String; a non-numeric value throws
        // NumberFormatException, which propagates out of onLoadSettings. For example "4" becomes
        // index 2 and shows the PPPoE panel through the listener, and "1" selects Dynamic IP.
        int connectionType = Integer.parseInt((String)metadata.getValue());
        
        //PPPoe's snmp value is 4 but value of the item in combo box is 2
        if(connectionType == SNMP_PPPOE){
            connectionType = PPPOE_COMBOBOX_INDEX;
        }
        // An index outside 0 to 2 makes JComboBox throw IllegalArgumentException.
        connectionTypeComboBox.setSelectedIndex(connectionType);
    }

    private void parseConnectionMode(MXSTUDIO_METADATA metadata) {
        // Only "0" and "1" are recognised; any other value leaves the radio buttons as they were.
        if(metadata.getValue().equals("0"))
        {
            connectionModeDisableRadiobutton.setSelected(true);
        }
        else if(metadata.getValue().equals("1"))
        {
            connectionModeEnableRadiobutton.setSelected(true);
        }
    }

    /**
     * Builds a fresh list on each call, so the index suffix is added exactly once to each new
     * item; used both for loading and for onInformationOverview.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE",CONNECTION_MODE_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE",CONNECTION_TYPE_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR",IP_ADDRESS_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK",SUBNET_MASK_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY",GATEWAY_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", PPPOE_USERNAME_STRING));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", PPPOE_HOSTNAME_STRING));
        for(MXSTUDIO_METADATA metadata:vector){
            metadata.setTag(metadata.getTag() + "." + wanIndex);
        }
        return vector;
    }

    /**
     * Nothing to finish when editing ends; all values are read on demand in retrieveData.
     */
    @Override
    public void onEndEditing() {
        
    }

    @Override
    public Vector<MXSTUDIO_METADATA> onInformationOverview() {
        // Returns the request items without values, carrying the same suffixed tags and names used
        // for loading.
        return createInformationOverviewMetadata();
    }
    
    /**
     * Runs for both the deselected and the selected item on each change, without checking the
     * event state; because the selected item's event comes last, the final layout matches the new
     * selection. Any label other than the first two falls into the PPPoE branch.
     */
    class ConnectionTypeSelectionListener implements ItemListener{

        @Override
        public void itemStateChanged(ItemEvent e) {
            if(e.getItem().toString().equals("Static IP"))
            {
                dialupScrollPane.setVisible(false);
                activePanel = null;
                addrInfoPanel.setVisible(true);
            }
            else if(e.getItem().toString().equals("Dynamic IP"))
            {
                activePanel = null;
                dialupScrollPane.setVisible(false);
                addrInfoPanel.setVisible(false);
            }
            else
            {
                dialupScrollPane.setVisible(true);
                activePanel = pppoePanel;
                // The same PPPoE panel instance is placed in the viewport each time PPPoE is
                // chosen.
                dialupScrollPane.setViewportView(pppoePanel);
                addrInfoPanel.setVisible(false);
            }
            // Re-lays out and redraws the panel so that the shown or hidden sections take effect.
            RouterWanSettingsPanel.this.validate();
            RouterWanSettingsPanel.this.repaint();
        }
        
    }

    @Override
    public boolean validateUserInputs() {
        // Only Static IP and PPPoE are checked; Dynamic IP always passes. Each failure shows an
        // error dialog prefixed with "WAN: " before returning false.
        if(connectionTypeComboBox.getSelectedItem().equals("Static IP") && !validateAddressInformation()){
            JOptionPane.showMessageDialog(this,"WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"),netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"),JOptionPane.ERROR_MESSAGE );
            return false;
        }else if(connectionTypeComboBox.getSelectedItem().equals("PPPoE") && !validatePPPoESettings()){
            JOptionPane.showMessageDialog(this,"WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.PPPOE"),netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"),JOptionPane.ERROR_MESSAGE );
            return false;
        }
        return true;
    }

    /**
     * This method validates the gateway, ip address and subnet mask of the
     * static IP info
     */
    private boolean validateAddressInformation() {
        // Gateway and IP address may be left blank, but when filled they must pass IPCheckTool;
        // the subnet mask is always checked, blank or not.
        if(!addressInfoGatewayTextfield.getText().equals("") && !IPCheckTool.validate(addressInfoGatewayTextfield.getText())){
            return false;
        }
        if(!addressInfoIPTextfield.getText().equals("") && !IPCheckTool.validate(addressInfoIPTextfield.getText())){
            return false;
        }
        if(!IPCheckTool.validate(addressInfoSubmaskTextfield.getText())){
            return false;
        }
        return true;
    }

    /**
     * Passes the PPPoE check to the active sub-panel, which holds the dialup fields.
     */
    private boolean validatePPPoESettings() {
        if(!activePanel.validateUserInputs()){
            return false;
        }
        return true;
    }

    /**
     * Widgets created in initComponents; the constructor and every other method rely on them being
     * set there first.
     */
    private ButtonGroup buttonGroup1;
    private JScrollPane dialupScrollPane;
    private JPanel addrInfoPanel;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JRadioButton connectionModeDisableRadiobutton;
    private JRadioButton connectionModeEnableRadiobutton;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JTextField addressInfoGatewayTextfield;
    private JTextField addressInfoIPTextfield;
    private JTextField addressInfoSubmaskTextfield;
    private JComboBox connectionTypeComboBox;

}
