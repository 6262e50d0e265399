/*
 * Collects and checks two account lockout settings, the retry failure threshold and the lockout
 * time, in two text fields that start at 5. onLoadSettings resets the fields. Then, for each of
 * the two metadata tags, it looks up the device's stored config value, loading the security
 * section first when the value is missing, and copies it into the matching field.
 * getConfigurationData hands the raw field text back under the same two tags. BeforeExec and
 * validatePanelSettingForSecurityWizard both depend on validateInput, which requires whole numbers
 * checked against the bounds 1 and 10 for the threshold and 1 and 60 for the time. The red
 * validation label stays hidden until onValidationFailed is called, and onValidationSucceeded
 * hides it again.
 */
package com.peldara.mxstudio.iw.cmd.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.NumberChecker;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class AccountLockoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    /**
     * Instance field initialised before the constructor body runs, so the title and label texts
     * can be read from it there.
     */
    private java.util.ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * validateInput returns one of these two codes, and its callers treat any positive value as
     * valid input.
     */
    private static final int ACCOUNT_LOCKOUT_INPUT_OK = 1;
    private static final int ACCOUNT_LOCKOUT_INVALID_PARAMETERS = -1;
    
    
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lockoutTimeLabel;
    private JTextField lockoutTimeTextField;
    private JLabel retryThresholdLabel;
    private JTextField retryThresholdTextField;
    private JLabel validationMessageLabel;

    
    public AccountLockoutPanel() {
        // Must run first: the labels set below are created in initComponents, and setting their
        // text earlier would throw NullPointerException.
        this.initComponents();
        
        // This id is also the prefix of both metadata tags that this panel produces and reads.
        this.id = "PANEL.IW.ACCOUNT.LOCKOUT.SETTING";
        this.title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.TITLE");
        retryThresholdLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.RETRY.THRESHOLD"));
        lockoutTimeLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.LOCKOUTTIME"));
        // Hidden until onValidationFailed shows it; the localized message replaces the built-in
        // English text.
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.VALIDATION.MESSAGE"));
        
    }

    /**
     * Creates the components with built-in English texts; the constructor then replaces the two
     * field labels and the message, but the range hints keep their text.
     */
    private void initComponents() {
        this.retryThresholdLabel = new JLabel();
        this.retryThresholdTextField = new JTextField();
        this.lockoutTimeLabel = new JLabel();
        this.lockoutTimeTextField = new JTextField();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.validationMessageLabel = new JLabel();

        this.retryThresholdLabel.setText("Retry Failure Threshold");

        // Same default as cleanDataItems and setUiSecurityWizardDefault, so a new panel and a
        // reset panel both show 5.
        this.retryThresholdTextField.setText("5");

        this.lockoutTimeLabel.setText("Lockout Time (min)");

        this.lockoutTimeTextField.setText("5");

        // Range hints beside the fields; validateInput passes these same bounds to NumberChecker.
        this.jLabel1.setText("(1~10)");

        this.jLabel2.setText("(1~60)");

        // Red foreground makes the validation message stand out once it is made visible.
        this.validationMessageLabel.setForeground(new Color(255, 0, 0));
        this.validationMessageLabel.setText("Account Lockout must be enabled");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally: a 70 pixel left inset, then a column of labels, a column of fields 121
        // pixels wide and a column of range hints, with the validation label starting at the same
        // left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(70, 70, 70)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.validationMessageLabel)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.retryThresholdLabel)
                                .addComponent(this.lockoutTimeLabel))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.retryThresholdTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.jLabel1)
                                .addComponent(this.jLabel2))))
                    .addContainerGap(70, Short.MAX_VALUE))
        );
        // Vertically: 40 pixels down, the threshold row and the lockout row aligned on their text
        // baselines, then the validation label 18 pixels below them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(40, 40, 40)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.retryThresholdLabel)
                        .addComponent(this.retryThresholdTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.jLabel1))
                    .addGap(6, 6, 6)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.lockoutTimeLabel)
                        .addComponent(this.lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.jLabel2))
                    .addGap(18, 18, 18)
                    .addComponent(this.validationMessageLabel)
                    .addContainerGap(74, Short.MAX_VALUE))
        );
    }

    /**
     * Returns the field text unparsed, under the same tags as createInformationOverviewMetadata;
     * this method does no checking itself, which is left to validateInput.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginretry", "Retry Failure Threshold", this.retryThresholdTextField.getText()));
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginlockTime", "Account Lockout Time", this.lockoutTimeTextField.getText()));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }
    
    /**
     * Static form, so callers can get the tag list without creating a panel.
     */
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }
    
    /**
     * Entries carry only a tag and a label; onLoadSettings walks this list to decide which device
     * values to fetch.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginretry", "Retry Failure Threshold"));
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginlockTime", "Account Lockout Time"));
        return metadata;
    }
    
    /**
     * Example: threshold text "11" parses, but 11 is outside 1 to 10, so validateInput returns -1,
     * an error dialog is shown and false is returned; text "abc" is rejected earlier, at the
     * isInteger check.
     */
    public boolean BeforeExec() {
        int retval = validateInput();
        if (retval > 0) {
            return true;
        }
        JOptionPane.showMessageDialog(this,
                netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER"),
                netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER.TITLE"),JOptionPane.ERROR_MESSAGE);        
        return false;
    }
    
    /**
     * Validate user's input value
     * 
     * @return ACCOUNT_LOCKOUT_INPUT_OK if inputs are valid, or ACCOUNT_LOCKOUT_INVALID_PARAMETERS
     *  if inputs are invalid
     * @throws NumberFormatException
     * @throws HeadlessException 
     */
    private int validateInput() throws NumberFormatException, HeadlessException
    {
        // The isInteger checks come first, so parseInt below only sees text that NumberChecker
        // accepted.
        if (NumberChecker.isInteger(this.retryThresholdTextField.getText()) == false || NumberChecker.isInteger(this.lockoutTimeTextField.getText()) == false) {
            return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
        }
        int threshold = Integer.parseInt(this.retryThresholdTextField.getText());
        int lockoutTime = Integer.parseInt(this.lockoutTimeTextField.getText());
        
        if(NumberChecker.isIntegerInRange(threshold, 1, 10) == false || NumberChecker.isIntegerInRange(lockoutTime, 1, 60) == false) {
            return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
        }
        return ACCOUNT_LOCKOUT_INPUT_OK;
    }
    
    
    /**
     * Every menu item is allowed, whatever the id.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Resets both fields to 5; onLoadSettings calls this first, so a field whose value cannot be
     * retrieved shows 5 rather than a value left from an earlier load.
     */
    public void cleanDataItems() {
        this.retryThresholdTextField.setText("5");
        this.lockoutTimeTextField.setText("5");
    }

    /**
     * The profile is not read; the wizard default is 5 for both fields.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        this.retryThresholdTextField.setText("5");
        this.lockoutTimeTextField.setText("5");        
    }

    /**
     * Runs the same check as BeforeExec but shows no dialog and reports only true or false.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        int inputValidationStatus = this.validateInput();
        if (inputValidationStatus > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);        
        
        Vector<MXSTUDIO_METADATA> metadata = this.createInformationOverviewMetadata();
        ConfigValueData config;
        
        String tagName;
        String sectionItem;
        int index = 0;
        String value = "";
        
        cleanDataItems();
        
        for (MXSTUDIO_METADATA meta : metadata) {
            // get String section item name
            tagName = meta.getTag();
            // Maps the panel tag to the device config section item name; both lookups below use
            // that name.
            sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            config = device.getDeviceConfig(sectionItem);            
            
            // When the item is not cached yet, the security section is loaded for the device and
            // the lookup is repeated once.
            if (config == null) {
                wirelessCmdHandler.loadSecuritySectionItem(dev);
                config = device.getDeviceConfig(sectionItem);
            }
            // A field changes only when retrieval succeeds for this tag; the text shown comes from
            // the cached config entry, not from meta.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {                
                switch (meta.getTag()) {
                    case "PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginretry":
                        this.retryThresholdTextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginlockTime":
                        this.lockoutTimeTextField.setText(config.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns true even when no value was retrieved, which leaves the default of 5 in place.
        return true;
    }

    /**
     * Shows the red label with the localized message that the constructor set.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
    
}
