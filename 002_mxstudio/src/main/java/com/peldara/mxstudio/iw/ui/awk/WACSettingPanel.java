/*
 * Builds and drives an admin-level Swing settings panel for a wireless access point's turbo
 * roaming, crypto, primary and backup WAC IP addresses, and a roaming domain address made of a
 * fixed prefix plus three editable octets. The constructors call initComponents to create and lay
 * out the widgets, then init registers metadata and component groups and runs a first refresh.
 * implementRefreshUI enables controls from the RF operation modes in the UiResource singleton and
 * from the turbo roaming selection. The Save button validates the groups, then saveUiValue2SaveMap
 * collects the visible values into a map keyed by section item and adds that map to the
 * singleton's shared config set.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.verify.ui.HexNumberLengthLimitDoc;
import com.peldara.mxstudio.iw.verify.ui.IpAddressVerifyer;
import com.peldara.mxstudio.iw.verify.ui.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.verify.ui.TextLengthVerifyer;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class WACSettingPanel extends MXSTUDIO_IW_SETTING_PANEL implements MultipleSettingsPanelInterface {

	/**
	 * Supplies the title, the Save button text, the roaming domain description and the error
	 * dialog texts.
	 */
	private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	/**
	 * Result of the most recent Save click, overwritten on every click; it is true until the first
	 * click.
	 */
	public boolean saveOK = true;

	/**
	 * initComponents must run before init, because init sets text on saveButton and savedLabel and
	 * stores component groups that refer to the widgets, which are still null before
	 * initComponents.
	 */
	public WACSettingPanel(String title, String currentWlanSectionName) {
		super(title);
		id = "PANEL.MULTICONFIG.IW.WIRELESS_AP_WAC_SETTING.ID";
		this.title = title;
		this.currentWlanSectionName = currentWlanSectionName;
		this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
		initComponents();
		init();
	}

	/**
	 * Uses the parent's no-argument constructor. iwResourceBundle is a field initializer, so it is
	 * already set when the title is read here.
	 */
	public WACSettingPanel(String currentWlanSectionName) {
		id = "PANEL.MULTICONFIG.IW.WIRELESS_AP_WAC_SETTING.ID";

		this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_WAC.TITLE");

		this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
		this.currentWlanSectionName = currentWlanSectionName;

		initComponents();
		init();

	}

	/**
	 * Order matters: the roaming domain metadata must be in metaHashMap before saving looks it up,
	 * and the saved marker and its flag are cleared before refreshUI reads the flag.
	 */
	public void init() {

		generateMetaData();
		String saveText = this.iwResourceBundle.getString("PANEL.MULTICONFIG.SAVE.BUTTON");
		// Falls back to a literal "Save" when the bundle entry is empty.
		this.saveButton.setText((saveText.isEmpty()) ? "Save" : saveText);
		this.savedLabel.setVisible(false);
		this.setEnableSavedLable(false);
		createComponentVector();
		refreshUI();
	}

	/**
	 * Each group ties a value component to a metadata tag, its label and its checkbox. The part of
	 * each tag after the last "iw_" later becomes the key in the save map.
	 */
	private void createComponentVector() {
		storeComponentGroup(new ComponentGroup(this, this.turboRoamingComboBox, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_managedEnable", this.turboRoamingLabel, this.turboRoamingEnableCheckBox)); // Turbo Roaming
		storeComponentGroup(new ComponentGroup(this, this.cryptoComboBox, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_cryptoEnable", this.cryptoLable, this.cryptoCheckBox)); // Crypto
		storeComponentGroup(new ComponentGroup(this, this.primaryWACAddrText, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_serverIP", this.primaryWACAddrLabel, this.primaryWACAddrCheckBox)); // Primary
		storeComponentGroup(new ComponentGroup(this, this.backupWACAddrText, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_server2IP", this.backupWACAddrLable, this.backupWACAddrCheckBox)); // Backup WAC IP address
		// The roaming domain group takes the whole panel holding the three octet fields as its
		// component, so setValueComponent(false) is applied before it is stored.
		ComponentGroup compo = new ComponentGroup(this, this.roamingDomainPanel, "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain", this.roamingDomainLable, this.roamingDomainEnableCheckBox); // Roaming Domain
		compo.setValueComponent(false);
		storeComponentGroup(compo);

	}

	/**
	 * Registers only the roaming domain entry here, keyed by its tag, with an empty value and a
	 * description from the bundle.
	 */
	private void generateMetaData() {
		MXSTUDIO_METADATA metaData = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain", iwResourceBundle.getString("PANEL.MULTICONFIG.IW.WAC_SETTINGS.ROAM_DOMAIN"), ""); // Roaming Domain
		metaHashMap.put(metaData.getTag(), metaData);
	}

	@Override
	protected void implementRefreshUI() {

		// Starts false, so a device with no RF in AP mode leaves every control disabled.
		boolean isEnable = false;
		// settings are editable only when an RF runs in AP mode
		UiResource.AWK_OPMODE_TYPE rf1Opmode = UiResource.getInstance().getCurrentOperationMode(UiResource.WIFI_RF_INDEX.RF1);

		if (rf1Opmode == UiResource.AWK_OPMODE_TYPE.AP)
			isEnable = true;

		// On a dual-RF device it is enough for either RF to be in AP mode.
		if (UiResource.getInstance().isDualRF()) {
			UiResource.AWK_OPMODE_TYPE rf2Opmode = UiResource.getInstance().getCurrentOperationMode(UiResource.WIFI_RF_INDEX.RF2);
			if (rf2Opmode == UiResource.AWK_OPMODE_TYPE.AP)
				isEnable = true;
		}

		// The turbo roaming selector depends only on the operation mode. All other controls also
		// depend on its selection.
		turboRoamingComboBox.setEnabled(isEnable);

		// This check is case-sensitive on the displayed text. With RF1 in AP mode and "Enable"
		// selected, every field is enabled. With "Disable" selected, only the selector stays
		// enabled. With no RF in AP mode, all of them are disabled.
		if (isEnable)
			isEnable = turboRoamingComboBox.getSelectedItem().toString().equals("Enable");

		this.cryptoComboBox.setEnabled(isEnable);
		this.primaryWACAddrText.setEnabled(isEnable);
		this.backupWACAddrText.setEnabled(isEnable);

		// The octet fields follow the same flag. The roaming domain panel itself is not toggled.
		this.mac4Text.setEnabled(isEnable);
		this.mac5Text.setEnabled(isEnable);
		this.mac6Text.setEnabled(isEnable);

		// Driven by the flag rather than set to hidden, so after a successful save the marker
		// survives later refreshes.
		this.savedLabel.setVisible(isEnableSavedLable());

	}

	public void setSettingItem(SettingItem sItem) {
		settingItem = sItem;
	}

	public SettingItem getSettingItem() {
		return settingItem;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

		// Builds the vector from metaHashMap through the inherited helper.
		return getMetaDataVectorByMetaHash();
	}

	/**
	 * Returns the text after the last "iw_". For example,
	 * "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_serverIP" gives "primaryAC_serverIP". A null
	 * argument throws a NullPointerException.
	 */
	@Override
	public String findSectionItem(String fullString) {
		String sectionItemString = null;
		String cutToken = "iw_";
		int tokenIndex = 0;
		sectionItemString = fullString;
		tokenIndex = sectionItemString.lastIndexOf(cutToken);
		// Adding 3 skips the three characters of "iw_". When the token is absent, lastIndexOf
		// gives -1, the index becomes 2, and only the first two characters are dropped.
		tokenIndex = tokenIndex + 3;
		return sectionItemString.substring(tokenIndex);
	}

	/**
	 * Stores the metadata found by the component name into the given map.
	 */
	public MXSTUDIO_METADATA addMetaDataFromComponentNameAndSave2Map(LinkedHashMap<String, MXSTUDIO_METADATA> saveMap, JComponent component) {

		// The tag is looked up from the component's name, so a component without a matching name
		// yields no entry.
		String metaTag = getMetadataTag(component.getName());
		String metaValue = "";
		String sectionItem = "";
		MXSTUDIO_METADATA metaData = null;
		// if null skip, no Send
		if ((metaTag == null) || (metaTag.compareToIgnoreCase("") == 0))
			return null;

		metaData = metaHashMap.get(metaTag);

		if (metaData == null)
			return null;
		// The object taken from metaHashMap is updated in place, and that same object is what goes
		// into saveMap.
		metaValue = ComponentGroup.getComponentValue(component);

		metaData.setValue(metaValue);
		sectionItem = findSectionItem(metaTag);

		// A hidden component sends nothing, and any entry stored earlier under the same key is
		// removed.
		if (component.isVisible()) {
			saveMap.put(sectionItem, metaData);
		} else {
			if (saveMap.containsKey(sectionItem))
				saveMap.remove(sectionItem);
		}

		return metaData;
	}

	@Override
	public boolean saveUiValue2SaveMap() {
		boolean checkSave = true;
		MXSTUDIO_METADATA metaData = null;
		boolean isEnable = false;
		StringBuffer roamDomain;
		String sectionItem = null;
		LinkedHashMap<String, MXSTUDIO_METADATA> saveMap = new LinkedHashMap<String, MXSTUDIO_METADATA>();

		// nothing is added to the config set while turbo roaming is disabled or hidden
		if (!this.turboRoamingComboBox.isEnabled())
			return checkSave;

		if (!this.turboRoamingComboBox.isVisible())
			return checkSave;

		// Turbo roaming is stored first, and a missing tag for it aborts the whole save.
		metaData = addMetaDataFromComponentNameAndSave2Map(saveMap, this.turboRoamingComboBox);
		if (metaData == null)
			return false;

		if (metaData.getValue().equals("ENABLE"))
			isEnable = true;
		else
			isEnable = false;

		// store Crypto
		metaData = addMetaDataFromComponentNameAndSave2Map(saveMap, this.cryptoComboBox);
		if (metaData == null) {
			return false;
		}

		// store Primary WAC Address
		metaData = addMetaDataFromComponentNameAndSave2Map(saveMap, this.primaryWACAddrText);
		if (metaData == null) {
			return false;
		}

		// store Primary WAC
		metaData = addMetaDataFromComponentNameAndSave2Map(saveMap, this.primaryWACAddrText);
		if (metaData == null) {
			return false;
		}

		// store Back up WAC
		metaData = addMetaDataFromComponentNameAndSave2Map(saveMap, this.backupWACAddrText);
		if (metaData == null) {
			return false;
		}
		metaData = metaHashMap.get("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain");

		// store Roaming domain meta data
		roamDomain = new StringBuffer();
		// The stored address is the fixed prefix plus the three octet texts joined by colons. For
		// example, "0A", "1B" and "2C" give "FF:90:E8:0A:1B:2C", and empty fields give
		// "FF:90:E8:::".
		roamDomain.append("FF:90:E8:");
		roamDomain.append(mac4Text.getText());
		roamDomain.append(":");
		roamDomain.append(mac5Text.getText());
		roamDomain.append(":");
		roamDomain.append(mac6Text.getText());

		// A fresh metadata object is built here, with a literal "Roaming Domain" label rather than
		// the bundle text used in generateMetaData.
		metaData = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain", "Roaming Domain", roamDomain.toString());

		// Resolves to the key "ACsettings_roamingDomain".
		sectionItem = findSectionItem("PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain");
		// Visibility is taken from the panel, not from the octet fields inside it.
		if (roamingDomainPanel.isVisible())
			saveMap.put(sectionItem, metaData);
		else
			saveMap.remove(sectionItem);

		// Each call that collects at least one entry adds a newly built map to the shared config
		// set.
		if (saveMap.size() > 0)
			UiResource.getInstance().getConfigSet().add(saveMap);

		return checkSave;

	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// Calling this has the side effect of adding the current values to the shared config set.
		// The returned vector is the inherited metaVector.
		saveUiValue2SaveMap();
		return metaVector;
	}

	@Override
	public boolean BeforeExec() {
		// No precondition is checked before execution.
		return true;
	}

	@Override
	public boolean enableMenuItem(String itemID) {
		// Every menu item is reported as enabled.
		return true;
	}

	@Override
	public void cleanDataItems() {
		// clean value
		this.mac4Text.setText("");
		this.mac5Text.setText("");
		this.mac6Text.setText("");
		primaryWACAddrText.setText("");
		backupWACAddrText.setText("");
	}

	/**
	 * Lays out a grid with checkboxes in column 0, labels in column 1 and value widgets in column
	 * 2. Row 0 holds the header, rows 1 to 5 the five settings, row 6 a separator, row 7 the saved
	 * marker and the Save button, and row 8 a filler label.
	 */
	private void initComponents() {

		this.turboRoamingComboBox = new javax.swing.JComboBox();
		this.cryptoComboBox = new javax.swing.JComboBox();
		this.primaryWACAddrText = new JTextField();
		this.backupWACAddrText = new JTextField();

		this.turboRoamingLabel = new javax.swing.JLabel();
		this.cryptoLable = new javax.swing.JLabel();
		this.primaryWACAddrLabel = new JLabel();
		this.backupWACAddrLable = new JLabel();
		this.roamingDomainLable = new JLabel();

		this.jLabel1 = new javax.swing.JLabel();
		this.saveButton = new javax.swing.JButton();
		this.savedLabel = new javax.swing.JLabel();
		this.jLabel2 = new javax.swing.JLabel();
		this.turboRoamingEnableCheckBox = new javax.swing.JCheckBox();
		this.cryptoCheckBox = new javax.swing.JCheckBox();
		this.primaryWACAddrCheckBox = new javax.swing.JCheckBox();
		this.backupWACAddrCheckBox = new javax.swing.JCheckBox();
		this.roamingDomainEnableCheckBox = new javax.swing.JCheckBox();

		this.roamingDomainPanel = new JPanel();
		this.jLabel4 = new JLabel();
		this.jLabel3 = new JLabel();
		this.macPartLabel = new JLabel();
		this.mac4Text = new JTextField();
		this.mac5Text = new JTextField();
		this.mac6Text = new JTextField();

		jSeparator1 = new JSeparator();

		setLayout(new java.awt.GridBagLayout());

		// Both combo boxes share the parent's enable/disable item array.
		this.turboRoamingComboBox.setModel(
				new javax.swing.DefaultComboBoxModel(MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems));
		// Any selection change reruns refreshUI, so the dependent fields are enabled or disabled
		// immediately.
		this.turboRoamingComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				turboRoamingComboBoxActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		add(this.turboRoamingComboBox, gridBagConstraints);
		// The accessible name is set to an empty string.
		this.turboRoamingComboBox.getAccessibleContext().setAccessibleName("");

		this.cryptoComboBox.setModel(
				new javax.swing.DefaultComboBoxModel(MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		add(this.cryptoComboBox, gridBagConstraints);
		this.cryptoComboBox.getAccessibleContext().setAccessibleName("");

		// primaryWACAddrText
		this.primaryWACAddrText.setDocument(new LenghtLimitedDoc(15));
		this.primaryWACAddrText.setInputVerifier(new IpAddressVerifyer(false));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		// The extra internal width widens the field. The weightx on this cell gives column 2 a
		// horizontal weight.
		gridBagConstraints.ipadx = 154;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		add(this.primaryWACAddrText, gridBagConstraints);

		// backupWACAddrText
		backupWACAddrText.setDocument(new LenghtLimitedDoc(15));
		backupWACAddrText.setToolTipText("");
		// Only the flag passed to the verifier differs from the primary address field's setup.
		backupWACAddrText.setInputVerifier(new IpAddressVerifyer(true));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipadx = 154;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;

		add(backupWACAddrText, gridBagConstraints);

		// Every label gets a fixed 150 by 20 size so column 1 keeps one width. The label texts are
		// literals, not bundle entries.
		turboRoamingLabel.setText("<50ms turbo roaming");
		this.turboRoamingLabel.setMaximumSize(new java.awt.Dimension(150, 20));
		this.turboRoamingLabel.setMinimumSize(new java.awt.Dimension(150, 20));
		this.turboRoamingLabel.setPreferredSize(new java.awt.Dimension(150, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.turboRoamingLabel, gridBagConstraints);

		this.cryptoLable.setText("Crypto enable");
		this.cryptoLable.setMaximumSize(new java.awt.Dimension(150, 20));
		this.cryptoLable.setMinimumSize(new java.awt.Dimension(150, 20));
		this.cryptoLable.setPreferredSize(new java.awt.Dimension(150, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.cryptoLable, gridBagConstraints);

		this.primaryWACAddrLabel.setText("Primary WAC IP address");
		this.primaryWACAddrLabel.setMaximumSize(new java.awt.Dimension(150, 20));
		this.primaryWACAddrLabel.setMinimumSize(new java.awt.Dimension(150, 20));
		this.primaryWACAddrLabel.setPreferredSize(new java.awt.Dimension(150, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.primaryWACAddrLabel, gridBagConstraints);

		this.backupWACAddrLable.setText("Backup WAC IP address");
		this.backupWACAddrLable.setMaximumSize(new java.awt.Dimension(150, 20));
		this.backupWACAddrLable.setMinimumSize(new java.awt.Dimension(150, 20));
		this.backupWACAddrLable.setPreferredSize(new java.awt.Dimension(150, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.backupWACAddrLable, gridBagConstraints);

		this.roamingDomainLable.setText("Roaming domain");
		this.roamingDomainLable.setMaximumSize(new java.awt.Dimension(150, 20));
		this.roamingDomainLable.setMinimumSize(new java.awt.Dimension(150, 20));
		this.roamingDomainLable.setPreferredSize(new java.awt.Dimension(150, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.roamingDomainLable, gridBagConstraints);

		this.jLabel1.setFont(new java.awt.Font("\ufffd\u5541\u6566\ufffd\ue398\ufffd", 1, 14)); // NOI18N
		// A bold, size-14, red header that spans columns 0 and 1 above the settings rows.
		this.jLabel1.setForeground(new java.awt.Color(255, 0, 0));
		this.jLabel1.setText("AP mode only");
		this.jLabel1.setMaximumSize(new java.awt.Dimension(200, 20));
		this.jLabel1.setMinimumSize(new java.awt.Dimension(200, 20));
		this.jLabel1.setPreferredSize(new java.awt.Dimension(200, 20));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.ipadx = 15;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.jLabel1, gridBagConstraints);

		// Placed at the end of column 2 in row 7, with a 30-pixel right inset.
		this.saveButton.setBackground(new java.awt.Color(0, 153, 153));
		this.saveButton.setText("Save");
		this.saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
		gridBagConstraints.insets = new Insets(10, 2, 10, 30);
		add(this.saveButton, gridBagConstraints);

		// A green bold marker beside the Save button. init hides it until a save succeeds.
		this.savedLabel.setFont(new java.awt.Font("\ufffd\u5541\u6566\ufffd\ue398\ufffd", 1, 14)); // NOI18N
		this.savedLabel.setForeground(new java.awt.Color(0, 153, 51));
		this.savedLabel.setText("[Saved]");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.savedLabel, gridBagConstraints);
		// ================== add bottom label =================
		gridBagConstraints = new java.awt.GridBagConstraints();
		// gridwidth and gridheight of 0 are GridBagConstraints.REMAINDER, and weights of 1.0 with
		// fill BOTH let this empty label take the spare space, keeping the form at the top left.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.gridheight = 0;

		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);

		add(this.jLabel2, gridBagConstraints);

		// =======================
		turboRoamingEnableCheckBox.setSelected(true);
		turboRoamingEnableCheckBox.setMaximumSize(new java.awt.Dimension(21, 40));
		turboRoamingEnableCheckBox.setMinimumSize(new java.awt.Dimension(21, 40));
		turboRoamingEnableCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.turboRoamingEnableCheckBox, gridBagConstraints);

		cryptoCheckBox.setSelected(true);
		cryptoCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
		cryptoCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
		cryptoCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.cryptoCheckBox, gridBagConstraints);

		this.primaryWACAddrCheckBox.setSelected(true);
		this.primaryWACAddrCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
		this.primaryWACAddrCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
		this.primaryWACAddrCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.primaryWACAddrCheckBox, gridBagConstraints);

		this.backupWACAddrCheckBox.setSelected(true);
		this.backupWACAddrCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
		this.backupWACAddrCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
		this.backupWACAddrCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.backupWACAddrCheckBox, gridBagConstraints);

		this.roamingDomainEnableCheckBox.setSelected(true);
		this.roamingDomainEnableCheckBox.setMaximumSize(new java.awt.Dimension(21, 25));
		this.roamingDomainEnableCheckBox.setMinimumSize(new java.awt.Dimension(21, 25));
		this.roamingDomainEnableCheckBox.setPreferredSize(new java.awt.Dimension(21, 25));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		add(this.roamingDomainEnableCheckBox, gridBagConstraints);

		// new roamingDomain panel
		this.roamingDomainPanel.setMaximumSize(new java.awt.Dimension(200, 30));
		this.roamingDomainPanel.setMinimumSize(new java.awt.Dimension(200, 30));
		this.roamingDomainPanel.setPreferredSize(new java.awt.Dimension(200, 30));
		this.roamingDomainPanel.setLayout(new java.awt.GridBagLayout());

		// add : and : lable
		jLabel4.setText(":");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 5;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		this.roamingDomainPanel.add(jLabel4, gridBagConstraints);

		jLabel3.setText(":");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipadx = 7;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);

		this.roamingDomainPanel.add(jLabel3, gridBagConstraints);

		// add fixed MAC prefix label
		macPartLabel.setText("FF : 90 : E8 : ");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.ipady = 6;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		roamingDomainPanel.add(macPartLabel, gridBagConstraints);

		// add rl mac address 4 point
		mac4Text.setDocument(new HexNumberLengthLimitDoc(2));
		mac4Text.setToolTipText("");
		mac4Text.setInputVerifier(new TextLengthVerifyer(2));
		mac4Text.setMaximumSize(new java.awt.Dimension(30, 21));
		mac4Text.setMinimumSize(new java.awt.Dimension(30, 21));
		mac4Text.setPreferredSize(new java.awt.Dimension(30, 21));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		roamingDomainPanel.add(mac4Text, gridBagConstraints);

		// add rl mac address 5 point
		mac5Text.setDocument(new HexNumberLengthLimitDoc(2));
		mac5Text.setToolTipText("");
		mac5Text.setInputVerifier(new TextLengthVerifyer(2));
		mac5Text.setMaximumSize(new java.awt.Dimension(30, 21));
		mac5Text.setMinimumSize(new java.awt.Dimension(30, 21));
		mac5Text.setPreferredSize(new java.awt.Dimension(30, 21));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		roamingDomainPanel.add(mac5Text, gridBagConstraints);

		// add rl mac address 6 point
		mac6Text.setDocument(new HexNumberLengthLimitDoc(2));
		mac6Text.setToolTipText("");
		mac6Text.setInputVerifier(new TextLengthVerifyer(2));
		mac6Text.setMaximumSize(new java.awt.Dimension(30, 21));
		mac6Text.setMinimumSize(new java.awt.Dimension(30, 21));
		mac6Text.setPreferredSize(new java.awt.Dimension(30, 21));

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(10, 2, 10, 2);
		roamingDomainPanel.add(mac6Text, gridBagConstraints);

		// Puts the octet panel in column 2 of row 5, beside the roaming domain label.
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
		add(roamingDomainPanel, gridBagConstraints);

		// add hor line

		gridBagConstraints = new java.awt.GridBagConstraints();
		// Spans all three columns in row 6, between the settings and the Save row.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = gridBagConstraints.BOTH;
		add(jSeparator1, gridBagConstraints);

	}

	/**
	 * Rerunning the refresh here is what ties the other fields' enabled state to the turbo roaming
	 * choice.
	 */
	private void turboRoamingComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

		this.refreshUI();
	}

	private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {

		// Starts from the result of checking this panel's displayed component groups.
		saveOK = UiResource.doCheckComponmentGroupVector(this.displayComponentGroupVector);

		// check 50 roaming
		if (UiResource.getInstance().isIs50RoamingEnable()) {

			if (this.turboRoamingComboBox.getSelectedItem().toString().compareToIgnoreCase("Enable") != 0) {

				// A null parent lets JOptionPane use its default frame for the dialog.
				JOptionPane.showMessageDialog(null, "50 raoming must enable, conflict with basic settings panel!!", "Warning", JOptionPane.WARNING_MESSAGE);
				saveOK = false;
			}

		}

		// The map is built and added to the config set only when every check passed. The flag is
		// set as well as the marker, so later refreshes keep the marker visible.
		if (saveOK)
		{
			saveUiValue2SaveMap();
			this.savedLabel.setVisible(true);
			this.setEnableSavedLable(true);
		}
		else {
			// On failure nothing is collected, and the saved marker and its flag keep their
			// previous state.
			JOptionPane.showMessageDialog(null, iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SAVE_FAILED"), iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * These widgets are created in initComponents, which the constructors run before any other
	 * method reads them.
	 */
	private javax.swing.JComboBox turboRoamingComboBox;
	private javax.swing.JComboBox cryptoComboBox;
	private javax.swing.JTextField primaryWACAddrText;
	private javax.swing.JTextField backupWACAddrText;

	private javax.swing.JLabel turboRoamingLabel;
	private javax.swing.JLabel cryptoLable;
	private javax.swing.JLabel primaryWACAddrLabel;
	private javax.swing.JLabel backupWACAddrLable;
	private javax.swing.JLabel jLabel1;
	private JLabel roamingDomainLable;

	private javax.swing.JButton saveButton;
	private javax.swing.JLabel savedLabel;
	private javax.swing.JLabel jLabel2;

	private javax.swing.JCheckBox turboRoamingEnableCheckBox;
	private javax.swing.JCheckBox cryptoCheckBox;
	private javax.swing.JCheckBox primaryWACAddrCheckBox;
	private javax.swing.JCheckBox backupWACAddrCheckBox;
	private javax.swing.JCheckBox roamingDomainEnableCheckBox;

	private JPanel roamingDomainPanel;
	private JLabel jLabel4;
	private JLabel jLabel3;

	private JLabel macPartLabel;

	private JTextField mac4Text;
	private JTextField mac5Text;
	private JTextField mac6Text;
	private JSeparator jSeparator1;

	@Override
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		// Always returns null, so callers must handle a null vector.
		return null;
	}

	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
		// Returns false for any device list, including an empty one.
		return false;
	}

	@Override
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
		// Always returns false without using the device list.
		return false;
	}

	@Override
	public boolean onCancelButtonClicked() {
		// Always returns false and changes no state.
		return false;
	}

	@Override
	public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
