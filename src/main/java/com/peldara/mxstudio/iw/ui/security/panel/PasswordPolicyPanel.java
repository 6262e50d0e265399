/*
 * Edits a device's password policy, which is a minimum password length plus an on/off complexity
 * check, exchanged with the device as two tagged metadata items. The three complexity sub-options
 * are always shown checked and disabled, so only the length and the master checkbox carry data.
 * onLoadSettings fills the controls from configuration values cached on the device object and
 * reloads the section when a value is missing or expired. getConfigurationData turns the controls
 * back into the same tags. BeforeExec and the security-wizard check both use validateInput for the
 * length range, and the wizard also requires the complexity check to be on.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.NumberChecker;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PasswordPolicyPanel
        extends MXSTUDIO_SETTING_PANEL
        implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Static, so it is shared by all instances and read once when the class loads; the constructor
     * and BeforeExec take their localized texts from it.
     */
    private static final ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    private static final int PASSWORD_POLICY_INPUT_OK = 1;
    private static final int DEFAULT_PASSWORD_LENGTH = 4;
    /**
     * MINIMUM and MAXIMUM bound the length that validateInput accepts; MINIMUM is also the value
     * cleanDataItems restores.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 4;
    private static final int MAXIMUM_PASSWORD_LENGTH = 16;
    private JCheckBox complexityCheckBox;
    private JSeparator jSeparator1;
    private JLabel minimumLengthLabel;
    private JTextField minimumLengthTextField;
    private JCheckBox mixedCasesCheckBox;
    private JCheckBox oneDigitCheckBox;
    private JCheckBox specialCharCheckBox;
    private JLabel validationMessageLabel;

    /**
     * initComponents must run first, because the lines below overwrite its placeholder texts and
     * would otherwise hit null fields. The red message label stays hidden until onValidationFailed
     * shows it.
     */
    public PasswordPolicyPanel() {
        initComponents();
        this.id = "PANEL.IW.PASSWORD.POLICY.SETTING";
        this.title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.TITLE");
        minimumLengthLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MINIMUM.LENGTH"));
        complexityCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.COMPLEXITY.CHECK"));
        oneDigitCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.ONE.DIGIT"));
        mixedCasesCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MIXED.CASES"));
        specialCharCheckBox.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.SPECIAL.CHARACTERS"));
        validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
        // Forces the three sub-options checked and disabled again, matching what initComponents
        // already set.
        oneDigitCheckBox.setSelected(true);
        mixedCasesCheckBox.setSelected(true);
        specialCharCheckBox.setSelected(true);
        oneDigitCheckBox.setEnabled(false);
        mixedCasesCheckBox.setEnabled(false);
        specialCharCheckBox.setEnabled(false);

    }

    private void initComponents() {

        minimumLengthLabel = new JLabel();
        minimumLengthTextField = new JTextField();
        complexityCheckBox = new JCheckBox();
        oneDigitCheckBox = new JCheckBox();
        specialCharCheckBox = new JCheckBox();
        mixedCasesCheckBox = new JCheckBox();
        validationMessageLabel = new JLabel();
        jSeparator1 = new JSeparator();

        minimumLengthLabel.setText("Minimum Length");
        // Starts at "4", the same value as MINIMUM_PASSWORD_LENGTH that cleanDataItems restores.
        minimumLengthTextField.setText("4");
        minimumLengthTextField.setInputVerifier(new TextRangeVerifyer(1, 16));

        complexityCheckBox.setText("Enable Password Complexity Check");

        oneDigitCheckBox.setSelected(true);
        oneDigitCheckBox.setText("At least one digit (0~9)");
        oneDigitCheckBox.setEnabled(false);

        specialCharCheckBox.setSelected(true);
        specialCharCheckBox.setText("At least one special characters  (~!@#$%^&*-_|;:,.<>[]{}())");
        specialCharCheckBox.setEnabled(false);

        mixedCasesCheckBox.setSelected(true);
        mixedCasesCheckBox.setText("Mixed upper and lower case letters ( A~Z, a~z) ");
        mixedCasesCheckBox.setEnabled(false);
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one option of Password Complexity Check must be enabled.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // -1 is GroupLayout.DEFAULT_SIZE and -2 is PREFERRED_SIZE. All controls share one
        // leading-aligned column inset by 70 pixels, with the length label and text field side by
        // side in the first row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(70, 70, 70)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jSeparator1)
                                        .addComponent(specialCharCheckBox)
                                        .addComponent(mixedCasesCheckBox)
                                        .addComponent(validationMessageLabel, -1, -1, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(minimumLengthLabel, -2, 133, -2)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(minimumLengthTextField, -2, 109, -2))
                                        .addComponent(oneDigitCheckBox)
                                        .addComponent(complexityCheckBox))
                                .addContainerGap(70, Short.MAX_VALUE))
        );
        // From top to bottom: the length row, the master checkbox, the separator, the three
        // sub-options, then the message label. The trailing gap can grow to fill any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(40, 40, 40)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(minimumLengthLabel)
                                        .addComponent(minimumLengthTextField, -2, -1, -2))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(complexityCheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jSeparator1, -2, 15, -2)
                                .addGap(1, 1, 1)
                                .addComponent(oneDigitCheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(mixedCasesCheckBox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(specialCharCheckBox)
                                .addGap(18, 18, 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(66, Short.MAX_VALUE))
        );
    }

    /**
     * Sends the length as raw, unparsed text and the checkbox as "ENABLE" or "DISABLE".
     * onLoadSettings reads the same two tags and treats only an exact "ENABLE" as checked, so the
     * values round-trip.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector();

        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdLength", "Minimum Length", minimumLengthTextField.getText()));
        if (complexityCheckBox.isSelected()) {
            metadata.add(new MXSTUDIO_METADATA("PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdStrengthCheck", "Enable Password Complexity Check", "ENABLE"));
        } else {
            metadata.add(new MXSTUDIO_METADATA("PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdStrengthCheck", "Enable Password Complexity Check", "DISABLE"));
        }

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Static entry point for callers without an instance; onLoadSettings passes it to the command
     * handler to name the items to load.
     */
    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds a fresh vector on every call, so callers can change the result without affecting each
     * other. The order here sets the order in which onLoadSettings visits the tags.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector();

        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdLength", "Minimum Length"));
        metadata.add(new MXSTUDIO_METADATA("PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdStrengthCheck", "Enable Password Complexity Check"));

        return metadata;
    }

    /**
     * Any positive result lets execution proceed. -1 shows the out-of-range dialog; any other
     * non-positive value returns false, and only -2 brings up a dialog.
     */
    public boolean BeforeExec() {
        int ret = validateInput();

        if (ret > 0)
            return true;

        if (ret == -1) {
            JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH"), netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH.TITLE"), JOptionPane.ERROR_MESSAGE);
        } else if (ret == -2) {
            JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE"), netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE.TITLE"), JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Returns 1 when the text is an integer accepted by the range check between
     * MINIMUM_PASSWORD_LENGTH and MAXIMUM_PASSWORD_LENGTH, and -1 otherwise. For example, "8"
     * yields 1, while "20" and "abc" each yield -1. parseInt runs only after
     * NumberChecker.isInteger has accepted the text.
     */
    private int validateInput()
            throws HeadlessException, NumberFormatException {
        if (NumberChecker.isInteger(minimumLengthTextField.getText())) {
            int length = Integer.parseInt(minimumLengthTextField.getText());
            if (!(NumberChecker.isIntegerInRange(length, MINIMUM_PASSWORD_LENGTH, MAXIMUM_PASSWORD_LENGTH))) {
                return -1;
            }

        } else {
            return -1;
        }
        return 1;
    }

    /**
     * Leaves every menu item enabled, whatever itemID is.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Resets the length to 4 and clears the master checkbox; the sub-options stay checked and
     * disabled.
     */
    public void cleanDataItems() {
        minimumLengthTextField.setText(String.valueOf(MINIMUM_PASSWORD_LENGTH));
        complexityCheckBox.setSelected(false);

    }

    /**
     * Ignores the profile and only disables the three sub-options again.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        oneDigitCheckBox.setEnabled(false);
        mixedCasesCheckBox.setEnabled(false);
        specialCharCheckBox.setEnabled(false);
    }

    /**
     * The complexity checkbox is tested first, so when it is cleared the length is never examined
     * and the label reports only the missing policy check. For example, with the box checked, a
     * length of "20" fails with the range message and "8" passes. The message is written here but
     * appears only when onValidationFailed runs.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        if (complexityCheckBox.isSelected()) {
            if (validateInput() > 0) {
                return true;
            } else {
                validationMessageLabel.setText("Input legth is not in the range.");
            }

        } else {
            validationMessageLabel.setText("Must enable password policy check.");
        }
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        // Resolves the framework device to the wireless command layer's device object, whose
        // cached configuration is read below.
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);
        Vector<MXSTUDIO_METADATA> metadata = PasswordPolicyPanel.createInformationOverviewMetadata();

        // Handles the two tags in order and returns at the first failure, so the length field may
        // already be updated when the strength-check step returns false.
        for (MXSTUDIO_METADATA meta : metadata) {
            String tagName = meta.getTag();
            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            // reload the section from the device when the cached value is missing or expired
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            if (config == null || config.isConfigExpire()) {
                // The reload request names both tags, not only the current one, and afterwards the
                // cache is read again for this item; a -1 result aborts the whole load.
                if (wirelessCmdHandler.loadSectionItem(dev, PasswordPolicyPanel.getMetadata()) == -1) {
                    return false;
                }
                config = device.getReadConfigRet(sectionItem);
            }

            // The displayed values come from the cached config, not from meta, but this call must
            // still succeed before the tag is applied at all.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdLength":
                        minimumLengthTextField.setText(config.getValue());
                        break;

                    case "PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdStrengthCheck": {
                        // This is an exact, case-sensitive match: any other stored value,
                        // including "enable", leaves the box unchecked.
                        if (config.getValue().equals("ENABLE"))
                            complexityCheckBox.setSelected(true);
                        else
                            complexityCheckBox.setSelected(false);
                    }
                    break;
                    default:
                        break;
                 }
            } else {
                return false;
            }

        }
        return true;
    }

    /**
     * Shows whichever message validatePanelSettingForSecurityWizard last wrote.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the label, while its text stays as the last validation left it.
     */
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
