/*
 * Swing form that edits a device's WAN interface: connection mode, connection type (static,
 * dynamic or PPPoE), directed broadcast with source IP overwrite, static address fields and three
 * DNS servers. onLoadSettings builds a list of metadata keys, has the device's command handler
 * fill each one, and then routes every non-null value by its display name into a widget or into
 * the PPPoE sub-panel. The connection-type listener shows either the address panel or the PPPoE
 * dialup panel and records the shown sub-panel in activePanel, which retrieveData and the PPPoE
 * check then read. validateUserInputs checks address or PPPoE fields according to the selected
 * type, then the DNS fields, and stops at the first failure with an error dialog.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.DialupPanel;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings.wan.PPPOEDialupPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ItemEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class WanSettingsPanel extends NetworkSettingsPanel {
	/**
	 * Used only to look up the text of the validation error dialogs in validateUserInputs.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Display names given to each metadata entry in createInformationOverviewMetadata;
	 * parseMetadata switches on the same strings, so a name changed in one place must be changed
	 * in the other or that value is silently dropped on load.
	 */
	private static final String CONNECTION_MODE_STRING = "Connection Mode";
	private static final String CONNECTION_TYPE_STRING = "Connection Type";
	private static final String DIRECTED_BROADCAST_STRING = "Directed Broadcast";
	private static final String SOURCEIP_OVERWRITE_STRING = "Source IP Overwrite";
	private static final String IP_ADDRESS_STRING = "IP Address";
	private static final String SUBNET_MASK_STRING = "Subnet Mask";
	private static final String GATEWAY_STRING = "Gateway";
	private static final String PPPOE_USERNAME_STRING = "PPPOE Username";
	private static final String PPPOE_HOSTNAME_STRING = "PPPOE Hostname";
	private static final String DNS1_STRING = "DNS1";
	private static final String DNS2_STRING = "DNS2";
	private static final String DNS3_STRING = "DNS3";
	/**
	 * The device reports PPPoE as connection type 4, while the combo box holds it at index 2;
	 * parseConnectionType maps one to the other, and the other loaded values (0 and 1) are used
	 * directly as indexes.
	 */
	private static final int SNMP_PPPOE = 4;
	private static final int PPPOE_COMBOBOX_INDEX = 2;
	/**
	 * One PPPoE panel is built up front and reused each time PPPoE is chosen, so its field
	 * contents survive switching the type away and back.
	 */
	DialupPanel pppoePanel = new PPPOEDialupPanel();
	/**
	 * Null while Static IP or Dynamic IP is selected and set to pppoePanel for PPPoE; retrieveData
	 * appends sub-panel data only when it is non-null.
	 */
	DialupPanel activePanel;

	/**
	 * Creates new form WanSettingsPanel
	 */
	public WanSettingsPanel() {
		// Widgets must exist before the combo box items and the listener are set up in the next
		// call.
		initComponents();
		// The listener is added after the items, so selecting the first item as it is added does
		// not fire it; the form therefore starts in the Static IP layout with activePanel null.
		initConnectionTypeComboBox();
		dialupScrollPane.setAlignmentX(LEFT_ALIGNMENT);
		// Hidden to match that initial Static IP selection, since the listener has not run to do
		// it.
		dialupScrollPane.setVisible(false);
		connectionModeEnableRadiobutton.setSelected(true);
		// The handler ignores its event argument, so calling it with null syncs the source IP
		// checkbox to the initially unchecked directed broadcast box, leaving it disabled.
		directedBroadcastEnableCheckboxStateChanged(null);
	}
	
	private void initConnectionTypeComboBox() {
		// Drops the placeholder items set in initComponents. The order added next matters: indexes
		// 0, 1 and 2 are what parseConnectionType selects, and the item strings are what the
		// listener and validateUserInputs compare against.
		connectionTypeComboBox.removeAllItems();
		connectionTypeComboBox.addItem("Static IP");
		connectionTypeComboBox.addItem("Dynamic IP");
		connectionTypeComboBox.addItem("PPPoE");
		connectionTypeComboBox.addItemListener(new ConnectionTypeSelectionListener());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		buttonGroup1 = new javax.swing.ButtonGroup();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		connectionModeDisableRadiobutton = new JRadioButton();
		connectionModeEnableRadiobutton = new JRadioButton();
		jLabel4 = new JLabel();
		connectionTypeComboBox = new JComboBox<>();
		jLabel5 = new JLabel();
		directedBroadcastEnableCheckbox = new JCheckBox();
		sourceIPOverwriteCheckbox = new JCheckBox();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		dnsServer1Textfield = new JTextField();
		jLabel18 = new JLabel();
		dnsServer2Textfield = new JTextField();
		jLabel19 = new JLabel();
		dnsServer3Textfield = new JTextField();
		dialupScrollPane = new JScrollPane();
		addrInfoPanel = new JPanel();
		jLabel7 = new JLabel();
		addressInfoIPTextfield = new JTextField();
		jLabel9 = new JLabel();
		jLabel8 = new JLabel();
		addressInfoGatewayTextfield = new JTextField();
		addressInfoSubmaskTextfield = new JTextField();
		jLabel6 = new JLabel();

		jLabel2.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel2.setForeground(new java.awt.Color(0, 135, 135));
		jLabel2.setText("Connection");

		jLabel3.setText("Connection Mode");

		// The button group keeps the two connection mode buttons mutually exclusive, so
		// createConnectionModeMetadata can read the enable state from the Disable button alone.
		buttonGroup1.add(connectionModeDisableRadiobutton);
		connectionModeDisableRadiobutton.setText("Disable");

		buttonGroup1.add(connectionModeEnableRadiobutton);
		connectionModeEnableRadiobutton.setText("Enable");

		jLabel4.setText("Connection Type");

		// Placeholder items only; initConnectionTypeComboBox removes them.
		connectionTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2",
				"Item 3", "Item 4" }));

		jLabel5.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel5.setForeground(new java.awt.Color(0, 135, 135));
		jLabel5.setText("Directed Broadcast");

		directedBroadcastEnableCheckbox.setText("Enable");
		// A ChangeListener on a checkbox fires on any button model change, not only on selection,
		// so the handler is written to give the same result however often it runs.
		directedBroadcastEnableCheckbox.addChangeListener(new javax.swing.event.ChangeListener() {
			@Override
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				directedBroadcastEnableCheckboxStateChanged(evt);
			}
		});

		sourceIPOverwriteCheckbox.setText("Source IP Overwrite");

		jLabel16.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel16.setForeground(new java.awt.Color(0, 135, 135));
		jLabel16.setText("DNS");

		jLabel17.setText("Server 1");

		jLabel18.setText("Server 2");

		jLabel19.setText("Server 3");

		// No border and no scroll bars: the pane acts as a fixed slot, sized in the main layout,
		// into which the PPPoE panel is placed.
		dialupScrollPane.setBorder(null);
		dialupScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		dialupScrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		dialupScrollPane.setAlignmentX(0.0F);

		jLabel7.setText("IP Address");

		jLabel9.setText("Subnet Mask");

		jLabel8.setText("Gateway");

		jLabel6.setFont(new java.awt.Font("Dialog", 1, 14));
		jLabel6.setForeground(new java.awt.Color(0, 135, 135));
		jLabel6.setText("Address Information");

		// Address block layout: IP address and subnet mask share a column, with gateway on the
		// same row as the IP address.
		javax.swing.GroupLayout addrInfoPanelLayout = new javax.swing.GroupLayout(addrInfoPanel);
		addrInfoPanel.setLayout(addrInfoPanelLayout);
		addrInfoPanelLayout.setHorizontalGroup(addrInfoPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				addrInfoPanelLayout
						.createSequentialGroup()
						.addGroup(
								addrInfoPanelLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(
												addrInfoPanelLayout
														.createSequentialGroup()
														.addGroup(
																addrInfoPanelLayout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(jLabel9).addComponent(jLabel7))
														.addGap(18, 18, 18)
														.addGroup(
																addrInfoPanelLayout
																		.createParallelGroup(
																				javax.swing.GroupLayout.Alignment.LEADING)
																		.addComponent(addressInfoSubmaskTextfield,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				126,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addComponent(addressInfoIPTextfield,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				126,
																				javax.swing.GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(jLabel8).addGap(20, 20, 20)
														.addComponent(addressInfoGatewayTextfield,
																javax.swing.GroupLayout.PREFERRED_SIZE, 126,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addComponent(jLabel6)).addContainerGap(
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		addrInfoPanelLayout.setVerticalGroup(addrInfoPanelLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				addrInfoPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel6)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								addrInfoPanelLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel7)
										.addComponent(addressInfoIPTextfield,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel8)
										.addComponent(addressInfoGatewayTextfield,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
								javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								addrInfoPanelLayout
										.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel9)
										.addComponent(addressInfoSubmaskTextfield,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		// Main layout stacks, from top to bottom, connection, directed broadcast, the address
		// panel, the dialup slot and the DNS row, all indented by 30 pixels.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(30, 30, 30).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
								dialupScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 460,
								javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(addrInfoPanel,
								javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel16).addGroup(
								layout.createSequentialGroup().addComponent(directedBroadcastEnableCheckbox).addGap(10,
										10, 10).addComponent(sourceIPOverwriteCheckbox)).addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(
										jLabel5).addGroup(
										layout.createSequentialGroup().addComponent(jLabel4).addGap(18, 18, 18)
												.addComponent(connectionTypeComboBox, 0, -1, Short.MAX_VALUE)).addGroup(
										layout.createSequentialGroup().addComponent(jLabel3).addGap(18, 18, 18)
												.addComponent(connectionModeDisableRadiobutton).addPreferredGap(
														javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
												.addComponent(connectionModeEnableRadiobutton)).addComponent(jLabel2))
								.addGroup(
										layout.createSequentialGroup().addGroup(
												layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(dnsServer1Textfield,
																javax.swing.GroupLayout.PREFERRED_SIZE, 126,
																javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
																jLabel17)).addGap(18, 18, 18).addGroup(
												layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(dnsServer2Textfield,
																javax.swing.GroupLayout.PREFERRED_SIZE, 126,
																javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
																jLabel18)).addGap(18, 18, 18).addGroup(
												layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(dnsServer3Textfield,
																javax.swing.GroupLayout.PREFERRED_SIZE, 126,
																javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
																jLabel19)))).addContainerGap(
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(30, 30, 30).addComponent(jLabel2).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel3)
								.addComponent(connectionModeDisableRadiobutton).addComponent(
										connectionModeEnableRadiobutton)).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel4)
								.addComponent(connectionTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(jLabel5)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
										directedBroadcastEnableCheckbox).addComponent(sourceIPOverwriteCheckbox))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(addrInfoPanel,
								javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
								javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(dialupScrollPane,
								javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18).addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
										layout.createSequentialGroup().addComponent(jLabel16).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
												jLabel17).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
												dnsServer1Textfield, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
										layout.createSequentialGroup().addComponent(jLabel18).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
												dnsServer2Textfield, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
										layout.createSequentialGroup().addComponent(jLabel19).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
												dnsServer3Textfield, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE,
												javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Source IP overwrite is only editable while directed broadcast is on.
	 */
	private void directedBroadcastEnableCheckboxStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_directedBroadcastEnableCheckboxStateChanged
		if (directedBroadcastEnableCheckbox.isSelected()) {
			sourceIPOverwriteCheckbox.setEnabled(true);
		} else {
			sourceIPOverwriteCheckbox.setEnabled(false);
			// Clearing the box as well as disabling it means retrieveData reports source IP
			// overwrite as false whenever directed broadcast is off.
			sourceIPOverwriteCheckbox.setSelected(false);
		}
	}// GEN-LAST:event_directedBroadcastEnableCheckboxStateChanged

	@Override
	public Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> metadataVector = new Vector<>();
		// The enable flag comes from the radio buttons as a boolean, not as the "0"/"1" strings
		// read on load.
		metadataVector.add(createConnectionModeMetadata());
		// Stores the selected item string such as "PPPoE", not the numeric code that
		// parseConnectionType reads on load.
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", "", connectionTypeComboBox
				.getSelectedItem()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST", "", directedBroadcastEnableCheckbox.isSelected()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE", "", sourceIPOverwriteCheckbox.isSelected()));
		// Address fields are written whatever the connection type, so hidden fields still carry
		// their last values.
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", "", addressInfoIPTextfield.getText()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", "", addressInfoSubmaskTextfield.getText()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", "", addressInfoGatewayTextfield.getText()));

		// Only set while PPPoE is selected, so the sub-panel's data is included for PPPoE alone,
		// between the address and DNS entries.
		if (activePanel != null) {
			metadataVector.addAll(activePanel.retrieveData());
		}
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1", "", dnsServer1Textfield.getText()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2", "", dnsServer2Textfield.getText()));
		metadataVector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3", "", dnsServer3Textfield.getText()));
		return metadataVector;
	}

	private MXSTUDIO_METADATA createConnectionModeMetadata() {
		// True unless Disable is selected, so the state in which neither button is selected would
		// also count as enabled; the constructor selects Enable, which avoids it.
		boolean enable = false;
		if (connectionModeDisableRadiobutton.isSelected()){
			enable = false;
		} else {
			enable = true;
		}
		return new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", "", enable);
	}

	@Override
	public void onLoadSettings(MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> vector = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA metadata : vector) {
			dev.getCommandHandler().retrieveDataValue(dev, metadata);
		}
		for (MXSTUDIO_METADATA metadata : vector) {
			// Parsing follows the key order of createInformationOverviewMetadata, so the
			// connection type is applied, and the PPPoE panel shown, before the PPPoE username and
			// hostname reach that panel.
			if (metadata.getValue() != null) {
				parseMetadata(metadata, dev);
			}
		}
	}

	/**
	 * Routes one value by its display name; names not listed fall through and are ignored. A
	 * NumberFormatException from the connection type propagates out of onLoadSettings, and the
	 * entries after it in that pass are then not applied.
	 */
	private void parseMetadata(MXSTUDIO_METADATA metadata, MXSTUDIO_DEVICE dev) throws NumberFormatException {
		switch (metadata.getName()) {
			case CONNECTION_MODE_STRING:
				parseConnectionMode(metadata);
				break;
			case CONNECTION_TYPE_STRING:
				parseConnectionType(metadata);
				break;
			case DIRECTED_BROADCAST_STRING:
				parseDirectedBroadcast(metadata);
				break;
			case SOURCEIP_OVERWRITE_STRING:
				parseSourceIPOverwrite(metadata);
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
				// Username and hostname are passed on to the PPPoE panel whatever connection type
				// is loaded, so that panel is filled even when it is not shown.
				pppoePanel.onLoadSettings(dev, metadata);
				break;
			case PPPOE_HOSTNAME_STRING:
				pppoePanel.onLoadSettings(dev, metadata);
				break;
			case DNS1_STRING:
				dnsServer1Textfield.setText(metadata.getValue().toString());
				break;
			case DNS2_STRING:
				dnsServer2Textfield.setText(metadata.getValue().toString());
				break;
			case DNS3_STRING:
				dnsServer3Textfield.setText(metadata.getValue().toString());
				break;
		}
	}

	/**
	 * Only the exact strings "0" and "1" change the checkbox; any other value leaves it as it was.
	 * Turning it off fires the change listener, which disables and clears source IP overwrite.
	 * Because directed broadcast comes earlier in the key list, that clearing happens before the
	 * loaded source IP value is applied.
	 */
	private void parseDirectedBroadcast(MXSTUDIO_METADATA metadata) {
		if (metadata.getValue().equals("0")) {
			directedBroadcastEnableCheckbox.setSelected(false);
		} else if (metadata.getValue().equals("1")) {
			directedBroadcastEnableCheckbox.setSelected(true);
		}
	}

	/**
	 * Same "0"/"1" rule as directed broadcast; another value leaves the box unchanged.
	 */
	private void parseSourceIPOverwrite(MXSTUDIO_METADATA metadata) {
		if (metadata.getValue().equals("0")) {
			sourceIPOverwriteCheckbox.setSelected(false);
		} else if (metadata.getValue().equals("1")) {
			sourceIPOverwriteCheckbox.setSelected(true);
		}
	}

	private void parseConnectionType(MXSTUDIO_METADATA metadata) throws NumberFormatException {
		// Example: "4" maps to index 2 (PPPoE), and "1" selects index 1 (Dynamic IP). A value
		// outside the three indexes, other than 4, is passed on unchanged to setSelectedIndex,
		// which rejects it with an IllegalArgumentException.
		int connectionType = Integer.parseInt((String) metadata.getValue());
		if (connectionType == SNMP_PPPOE) {
			connectionType = PPPOE_COMBOBOX_INDEX;
		}
		// When this changes the selection, the combo box fires the item listener, which updates
		// the visible panels and activePanel.
		connectionTypeComboBox.setSelectedIndex(connectionType);
	}

	/**
	 * "0" selects Disable and "1" selects Enable; any other value leaves the radio buttons
	 * unchanged.
	 */
	private void parseConnectionMode(MXSTUDIO_METADATA metadata) {
		if (metadata.getValue().equals("0")) {
			connectionModeDisableRadiobutton.setSelected(true);
		} else if (metadata.getValue().equals("1")) {
			connectionModeEnableRadiobutton.setSelected(true);
		}
	}

	/**
	 * Each entry pairs a device key with a display name. The second argument is the name
	 * parseMetadata switches on, and the same list, in a fresh copy, is returned by
	 * onInformationOverview.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<>();
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONMODE", CONNECTION_MODE_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.CONNECTIONTYPE", CONNECTION_TYPE_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST", DIRECTED_BROADCAST_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE", SOURCEIP_OVERWRITE_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.IPADDR", IP_ADDRESS_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.SUBMASK", SUBNET_MASK_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.GATEWAY", GATEWAY_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS1", DNS1_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS2", DNS2_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.DNS3", DNS3_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.USERNAME", PPPOE_USERNAME_STRING));
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME", PPPOE_HOSTNAME_STRING));
		return vector;
	}

	@Override
	public void onEndEditing() {

	}

	@Override
	public Vector<MXSTUDIO_METADATA> onInformationOverview() {
		return createInformationOverviewMetadata();
	}

	class ConnectionTypeSelectionListener implements java.awt.event.ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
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
				// Places the shared PPPoE panel in the slot on every PPPoE selection, which can
				// repeat for the same panel.
				dialupScrollPane.setViewportView(pppoePanel);
				addrInfoPanel.setVisible(false);
			}
			// Needed so the layout re-runs after the visibility changes; without it, hidden and
			// shown panels can keep stale space until the next resize.
			WanSettingsPanel.this.validate();
			WanSettingsPanel.this.repaint();
		}
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup buttonGroup1;
	private JTextField addressInfoGatewayTextfield;
	private JTextField addressInfoIPTextfield;
	private JTextField addressInfoSubmaskTextfield;
	private JPanel addrInfoPanel;
	private JRadioButton connectionModeDisableRadiobutton;
	private JRadioButton connectionModeEnableRadiobutton;
	private JComboBox connectionTypeComboBox;
	private JScrollPane dialupScrollPane;
	private JCheckBox directedBroadcastEnableCheckbox;
	private JCheckBox sourceIPOverwriteCheckbox;
	private JTextField dnsServer1Textfield;
	private JTextField dnsServer2Textfield;
	private JTextField dnsServer3Textfield;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel19;

	// End of variables declaration//GEN-END:variables

	@Override
	public boolean validateUserInputs() {
		if(connectionTypeComboBox.getSelectedItem().equals("Static IP")) {
			if(!validateAddressInformation()) {
				JOptionPane.showMessageDialog(this,
						"WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"),
						netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} else if (connectionTypeComboBox.getSelectedItem().equals("PPPoE")) {
			if(!validatePPPoESettings()) {
				JOptionPane.showMessageDialog(this,
						"WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.PPPOE"),
						netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (!validateDNSServers()) {
			JOptionPane.showMessageDialog(this,
					"WAN: " + netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.INVALID.IPFORMAT"),
					netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.ERROR"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Each server is checked with validateDNSServer, and any single bad entry fails the whole
	 * group.
	 */
	private boolean validateDNSServers() {
		if(!validateDNSServer(dnsServer1Textfield.getText()))
			return false;
		if(!validateDNSServer(dnsServer2Textfield.getText()))
			return false;
		if(!validateDNSServer(dnsServer3Textfield.getText()))
			return false;
		return true;
	}

	private boolean validateAddressInformation() {
		// Gateway and IP address are optional: an empty field is accepted and only a non-empty one
		// must pass IPCheckTool.
		if(!addressInfoGatewayTextfield.getText().equals("")) {
			if(!IPCheckTool.validate(addressInfoGatewayTextfield.getText())) {
				return false;
			}
		}
		if(!addressInfoIPTextfield.getText().equals("")) {
			if(!IPCheckTool.validate(addressInfoIPTextfield.getText())) {
				return false;
			}
		}
		// Unlike the two fields above, the subnet mask is always passed to IPCheckTool, even when
		// empty, so whether a blank mask is accepted depends on that check.
		if(!IPCheckTool.validate(addressInfoSubmaskTextfield.getText())) {
			return false;
		}
		return true;
	}

	private boolean validatePPPoESettings() {
		// Only called while PPPoE is selected, and the listener has by then set activePanel to
		// pppoePanel, so the check is passed to that panel.
		if(!activePanel.validateUserInputs()) {
			return false;
		}
		return true;
	}

	private boolean validateDNSServer(String serverIP) {
		if(!serverIP.equals("")){
			if(!IPCheckTool.validate(serverIP)) {
				return false;
			}
		}
		return true;
	}

}
