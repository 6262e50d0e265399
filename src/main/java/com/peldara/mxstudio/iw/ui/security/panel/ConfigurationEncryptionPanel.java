/*
 * Presents a Swing panel with a checkbox that turns configuration encryption on, plus a password
 * field that the checkbox enables, and moves those two values between the widgets and two metadata
 * tags. onLoadSettings reads the device's cached config for each tag. When a value is absent or
 * expired, it reloads the panel's tags from the device, then sets the checkbox and the password.
 * getConfigurationData turns the current widgets back into ENABLE or DISABLE plus the password.
 * For the security wizard, validatePanelSettingForSecurityWizard requires the box checked and a
 * non-empty password, and the failure and success callbacks show or hide the message it prepared.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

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

/**
 * Serves both as a device settings panel and as a security wizard step; its widget fields exist
 * only after initComponents has run.
 */
public class ConfigurationEncryptionPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE 
{
	/**
	 * Loaded once for the class; it supplies the localized title and texts that replace the
	 * built-in English ones set in initComponents.
	 */
	private static final ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	
    public ConfigurationEncryptionPanel() 
    {
    	// Must run first, because it creates every widget that the following lines dereference.
    	initComponents();
    	
    	// The id is also the prefix of both metadata tags used below.
    	id = "PANEL.IW.ENCRYPT.CONFIG.SETTING";
    	title = mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.TITLE");
    	
    	enableCheckbox.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.ENABLE"));
    	passwordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.PASSWORD"));
    	// Stays hidden until onValidationFailed shows it.
    	validationMessageLabel.setVisible(false);
    	validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.VALIDATION.MESSAGE"));
     
    	// default setting
    	enableCheckbox.setSelected(false);
    	// Starts disabled to match the unchecked box, the same state checkEnableCheckbox would
    	// produce.
    	passwordTextField.setEnabled(false);
    	
    	// Removes the placeholder text that initComponents put into the password field.
    	cleanDataItems();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() 
    {
        enableCheckbox = new javax.swing.JCheckBox();
        passwordLabel = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        passwordTextField = new javax.swing.JPasswordField();

        enableCheckbox.setText("Enable Configuration Encryption");
        enableCheckbox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enableCheckboxActionPerformed(evt);
            }
        });

        passwordLabel.setText("Password");

        // Red text marks the validation message as an error.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("Configuration password must be set.");

        // Placeholder only; it is cleared in the constructor and again before each load.
        passwordTextField.setText("jPasswordField1");
        passwordTextField.setMaximumSize(new java.awt.Dimension(194, 24));
        passwordTextField.setMinimumSize(new java.awt.Dimension(194, 24));

        // Horizontally, every widget shares a 70-pixel left indent, and the password field is
        // fixed at 179 pixels beside its label. Vertically, the checkbox, the baseline-aligned
        // label and field row, and the message are stacked with 18- and 33-pixel gaps.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(70, 70, 70)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(enableCheckbox)
                    .addComponent(validationMessageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(passwordLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(passwordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(42, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(42, 42, 42)
                .addComponent(enableCheckbox)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(33, 33, 33)
                .addComponent(validationMessageLabel)
                .addContainerGap(43, Short.MAX_VALUE))
        );
    }

    /**
     * Keeps the field's enabled state in step each time the user toggles the box.
     */
    private void enableCheckboxActionPerformed(java.awt.event.ActionEvent evt) 
    {                                               
    	checkEnableCheckbox();
    }                                              
    	
    /**
     * Enables the password field exactly when the box is checked. It is called explicitly during
     * load and wizard setup, because setSelected in code does not fire the action listener.
     */
    private void checkEnableCheckbox()
    {
    	if( enableCheckbox.isSelected() )
    	{
    		passwordTextField.setEnabled(true);
    	}
    	else
    	{
    		passwordTextField.setEnabled(false);
    	}
    }
                  
    /**
     * Returns both tags in every case, in definition order. A checked box gives ENABLE with the
     * field's characters, and an unchecked box gives DISABLE with an empty password, so typed text
     * is dropped while disabled.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() 
    {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

		if( enableCheckbox.isSelected() )
		{
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable", "ENABLE"));	
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password", passwordTextField.getPassword()));
		}
		else
		{
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable", "DISABLE"));
			metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password", ""));
		}
		
		return metadata;
	}
	
	/**
	 * The instance and static accessors both return a new vector from the same builder, so a
	 * caller may modify its copy.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() 
	{
		return createInformationOverviewMetadata();
	}
	
	public static Vector<MXSTUDIO_METADATA> getMetadata() 
	{
		return createInformationOverviewMetadata();
	}
	
	/**
	 * Tag-and-label pairs without values; they define which settings the panel owns and drive the
	 * loop in onLoadSettings.
	 */
	private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() 
	{
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable", "Configuration Encryption Enable"));
		metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password", "Configuration Encryption Password"));
		
		return metadata;
	}
	
	/**
	 * Always returns true, so this panel never holds back execution.
	 */
	public boolean BeforeExec()
	{
		return true;
	}

	/**
	 * Reports every menu item as enabled, whatever menuId is.
	 */
	public boolean enableMenuItem(String menuId)
	{
		
		return true;
	}
					
	/**
	 * Returns false only when a reload from the device fails, that is, when loadSectionItem
	 * returns -1. Otherwise it returns true, even if a tag's value is not retrieved.
	 */
	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
	{
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);	
		
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        // Empties the password first, so a tag that is not retrieved leaves the field blank
        // instead of showing a previous value.
        cleanDataItems();
        
        for (MXSTUDIO_METADATA meta : metadata) 
        {
        	String tagName = meta.getTag();

			// Maps the tag to the section item name that keys the device's read-config cache.
			String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
			ConfigValueData config = device.getReadConfigRet(sectionItem);

			// A missing or expired cache entry triggers a reload.
			if (config == null || config.isConfigExpire()) 
			{
				// load the whole panel metadata instead of only this section item
				if (wirelessCmdHandler.loadSectionItem(dev, getMetadata()) == -1) 
					return false;
				
				// Re-reads the cache, since the reload refreshed it.
				config = device.getReadConfigRet(sectionItem);
			}
			
			// The widgets change only when the command handler reports the value as retrieved.
			if( dev.getCommandHandler().retrieveDataValue(dev, meta) )
            {
           
				switch (meta.getTag()) 
				{
					case "PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable":
						// Any value other than ENABLE, for example DISABLE, unchecks the box.
						if( config.getValue().equals("ENABLE") )
						{
							enableCheckbox.setSelected(true);
						}
						else
						{
							enableCheckbox.setSelected(false);
						}
						
						break;
						
					case "PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password":
						// The enable tag is handled before this one because definitions list it
						// first, so the field's enabled state already matches the loaded checkbox
						// when the password is filled.
						checkEnableCheckbox();
						passwordTextField.setText(config.getValue());
						break;
						
					default:
				}
            
			}
        }
        
		return true;
	}

	/**
	 * Empties only the password field; the checkbox keeps its state.
	 */
	public void cleanDataItems()
	{
		passwordTextField.setText("");
	}
	
	/**
	 * Ignores the profile and only syncs the field with the box's current state.
	 */
	public void setUiSecurityWizardDefault(SecurityProfile sp)
	{
		checkEnableCheckbox();
	}

	/**
	 * Returns true only when the box is checked and the field holds at least one character. Each
	 * failing path sets the message text for onValidationFailed to show. For example, a checked
	 * box with an empty field gives the password message, and an unchecked box gives the enable
	 * message whatever the field holds.
	 */
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp)
	{
		if( enableCheckbox.isSelected() )
		{
			if( passwordTextField.getPassword().length > 0 )
			{
				return true;
			}
			else
			{
				validationMessageLabel.setText("Configuration password must be set.");
			}
		}
		else
		{
			validationMessageLabel.setText("Must enable configuration encrypt.");
		}
	
		return false;
	}
	
	/**
	 * Reveals the message text chosen by the last failed validation.
	 */
	public void onValidationFailed(SecurityProfile sp)
	{
		validationMessageLabel.setVisible(true);
	}
	
	/**
	 * Hides the message again once the panel passes.
	 */
	public void onValidationSucceeded(SecurityProfile sp)
	{
		validationMessageLabel.setVisible(false);
	}
	
	
    // Variables declaration - do not modify                     
    private javax.swing.JCheckBox enableCheckbox;
    private javax.swing.JLabel passwordLabel;
    /**
     * Its contents are read as a char array, both for the metadata and for the length check in
     * validation.
     */
    private javax.swing.JPasswordField passwordTextField;
    private javax.swing.JLabel validationMessageLabel;
    // End of variables declaration                   

}
