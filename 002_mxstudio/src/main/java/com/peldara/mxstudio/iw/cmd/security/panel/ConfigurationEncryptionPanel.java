/*
 * Swing settings panel that turns configuration encryption on or off for a wireless device and
 * takes its password; it serves both as a regular setting panel and as a security wizard page. Two
 * metadata tags, the enable flag and the password, tie the panel together. getConfigurationData
 * fills them from the widgets, getMetadata and getMetadataDefinitions return the bare tags, and
 * onLoadSettings walks the same tags to load current device values into the checkbox. The checkbox
 * decides whether the password field is editable. The wizard path locks the checkbox on, then
 * checks that a password was typed before the validation label is shown or hidden.
 */
package com.peldara.mxstudio.iw.cmd.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class ConfigurationEncryptionPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * Field initializers run before the constructor body, so the bundle is ready when the
	 * constructor replaces the placeholder texts with localized ones.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

	public ConfigurationEncryptionPanel(){
		// Must come first: it creates the widgets that the following lines relabel, and without it
		// they would be null.
		initComponents();
		// The id matches the prefix of every metadata tag this panel uses.
		id = "PANEL.IW.ENCRYPT.CONFIG.SETTING";
		title = netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.TITLE");
		enableCheckbox.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.ENABLE"));
		passwordLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.PASSWORD"));
		// Hidden until onValidationFailed shows it.
		validationMessageLabel.setVisible(false);
		validationMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.VALIDATION.MESSAGE"));
	}

	private void initComponents() {

		enableCheckbox = new javax.swing.JCheckBox();
		passwordLabel = new javax.swing.JLabel();
		passwordTextField = new javax.swing.JTextField();
		validationMessageLabel = new javax.swing.JLabel();

		enableCheckbox.setText("Enable Configuration Encryption");
		enableCheckbox.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				enableCheckboxActionPerformed(evt);
			}
		});

		passwordLabel.setText("Password");

		// Starts disabled to match the unchecked checkbox; enableCheckboxActionPerformed keeps the
		// two in step on user clicks.
		passwordTextField.setEnabled(false);
		passwordTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
				passwordTextFieldKeyReleased(evt);
			}
		});

		validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
		validationMessageLabel.setText("Configuration password must be set.");

 	// Horizontally everything is indented 70 px and the password field is fixed at 151 px wide;
 	// vertically the checkbox, then label and field on one baseline, then the message follow 18 px
 	// apart.
 	GroupLayout layout = new GroupLayout(this);
            this.setLayout(layout);
          layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(70, 70, 70)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(enableCheckbox)
                        .addComponent(validationMessageLabel)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(passwordLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(70, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(42, 42, 42)
                    .addComponent(enableCheckbox)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(passwordLabel)
                        .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(validationMessageLabel)
                    .addContainerGap(56, Short.MAX_VALUE))
        );
	}

	/**
	 * Runs only on user clicks, since setSelected fires no ActionEvent; code that sets the
	 * checkbox must also set the field's enabled state itself.
	 */
	private void enableCheckboxActionPerformed(java.awt.event.ActionEvent evt) {
		if(enableCheckbox.isSelected())
			passwordTextField.setEnabled(true);
		else
			passwordTextField.setEnabled(false);
	}

	/**
	 * Caps the password at 30 characters after each key release, so pasting 35 characters leaves
	 * the first 30; text set from code is not trimmed.
	 */
	private void passwordTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		if (passwordTextField.getText().length() > 30) {
			passwordTextField.setText(passwordTextField.getText().substring(0, 30));
		}
	}

	/**
	 * Always returns the enable tag, then the password tag. Checked with password abc gives ENABLE
	 * and abc; unchecked gives DISABLE and an empty password, whatever the field holds.
	 */
	public Vector<MXSTUDIO_METADATA> getConfigurationData(){
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		if (enableCheckbox.isSelected()) {
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable", "ENABLE"));
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password", passwordTextField.getText()));
		}
		else {
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable", "DISABLE"));
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password", ""));
		}
		return metadata;
	}
	
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		// Same tag list as the static getMetadata, built fresh on each call.
		return createInformationOverviewMetadata();
	}
	
	/**
	 * Returns the metadata tags for this panel.
	 * @return {@link Vector} containing metadata tags
	 */
	public static Vector<MXSTUDIO_METADATA> getMetadata(){
		return createInformationOverviewMetadata();
	}

	/**
	 * Creates metadata which defines config data we want to load from/export to devices.
	 * @return metadata tags of the configuration encryption settings
	 */
	private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		// Tags carry no values; they only list which settings exist, in the order enable then
		// password that onLoadSettings relies on.
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
				
		metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable"));
		metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password"));
		return metadata;
	}


	/**
	 * Always allows execution; no check is made.
	 */
	public boolean BeforeExec() {
		return true;
	}

	private javax.swing.JCheckBox enableCheckbox;
	private javax.swing.JLabel passwordLabel;
	private javax.swing.JTextField passwordTextField;
	private javax.swing.JLabel validationMessageLabel;

	/**
	 * Every menu item is enabled, whatever its name.
	 */
	public boolean enableMenuItem(String itemName) {
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// Maps the platform device to the wireless device record that holds the per-section
		// configs.
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

		String tagName;
		String sectionItem;
		
		ConfigValueData config;
		
		// fetch metadata
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
		
		// clean data items
		cleanDataItems();
		
		// Walks enable, then password. Each tag maps to a section item, and if the device has no
		// cached config for it, the security section is loaded from the device and the lookup is
		// repeated.
		for (MXSTUDIO_METADATA meta : metadata) {
			tagName = meta.getTag();
			sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
			config = device.getDeviceConfig(sectionItem);
			if (config == null) {
				wirelessCmdHandler.loadSecuritySectionItem(dev);
				config = device.getDeviceConfig(sectionItem);
			}
			// Tags whose value the command handler cannot retrieve are skipped.
			if (!dev.getCommandHandler().retrieveDataValue(dev, meta))
				continue;

			switch (meta.getTag()) {
				case "PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable":
					if (config.getValue().equals("ENABLE"))
						enableCheckbox.setSelected(true);
					else
						enableCheckbox.setSelected(false);
					// Returning here ends the loop, so the password tag is reached only when the
					// enable tag was skipped, and the password field stays as cleanDataItems left
					// it. Any value other than ENABLE, such as DISABLE, leaves the box clear.
					return true;
			}
		}
		// False when no enable value could be retrieved.
		return false;
	}

	/**
	 * Resets to the unchecked state with an empty, disabled password field, matching the panel's
	 * initial state.
	 */
	public void cleanDataItems() {
		
		enableCheckbox.setSelected(false);
		passwordTextField.setEnabled(false);
		passwordTextField.setText("");
		
	}

	/**
	 * Wizard mode forces encryption on and locks the checkbox so the user can only type the
	 * password; the field is enabled by hand because setSelected fires no action.
	 */
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		enableCheckbox.setSelected(true);
		enableCheckbox.setEnabled(false);
		passwordTextField.setEnabled(true);

	}

	/**
	 * True only if encryption is on and the field holds at least one character; a single space
	 * passes, while an empty field fails even when checked.
	 */
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		if (enableCheckbox.isSelected() && !passwordTextField.getText().isEmpty())
			return true;
		else
			return false;

	}

	/**
	 * Shows the red message set in the constructor; onValidationSucceeded hides it again.
	 */
	public void onValidationFailed(SecurityProfile sp) {
		validationMessageLabel.setVisible(true);
	}

	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
	}

}
