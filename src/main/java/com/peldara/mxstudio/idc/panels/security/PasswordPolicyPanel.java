/*
 * A Swing settings panel that edits a device password policy: a minimum length and a complexity
 * check with three sub-rules. The constructor loads localized text, builds the controls and lays
 * them out. onLoadSettings fills the controls from the device's command handler, and
 * getConfigurationData turns them back into tagged metadata. BeforeExec and validateInput check
 * the length range and the complexity rules before saving, and show an error dialog on failure.
 * The security-wizard hooks force complexity on, check the settings, and show or hide a red
 * validation message.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Keeps no policy values of its own; the Swing controls are the only place the settings live
 * between loading, validating and saving.
 */
public class PasswordPolicyPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Loaded once in the constructor and reused for the title, the control labels and both error
     * dialogs.
     */
    private ResourceBundle idcFrameResourceBundle;
    /**
     * Success code from validateInput; BeforeExec accepts any positive result, while -1 means a
     * bad length and -2 means no complexity sub-rule was picked.
     */
    private static final int PASSWORD_POLICY_INPUT_OK = 1;
    /**
     * Written back by cleanDataItems and setUiSecurityWizardDefault; it equals
     * MINIMUM_PASSWORD_LENGTH, so a reset field passes the length check.
     */
    private static final int DEFAULT_PASSWORD_LENGTH = 4;
    /**
     * Lower and upper bounds passed to NumberChecker.isIntegerInRange in validateInput.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 4;
    private static final int MAXIMUM_PASSWORD_LENGTH = 16;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox complexityCheckBox;
    private JLabel minimumLengthLabel;
    private JTextField minimumLengthTextField;
    private JCheckBox mixedCasesCheckBox;
    private JCheckBox oneDigitCheckBox;
    private JCheckBox specialCharCheckBox;
    private JLabel validationMessageLabel;
    // End of variables declaration//GEN-END:variables

    public PasswordPolicyPanel() {
        // The bundle must be loaded before the title lookup and before initPasswordPolicyPanel,
        // which both read from it.
        idcFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        id = "PANEL_ID_IDC_NPORT_PASSWORD_POLICY";
        title = idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.TITLE");
        // initComponents must run first, because initPasswordPolicyPanel calls setText on the
        // controls it creates and would fail on null fields.
        initComponents();
        initPasswordPolicyPanel();
    }

    /**
     * Replaces the English placeholder text with localized strings; the validation label starts
     * hidden, and only onValidationFailed shows it.
     */
    private void initPasswordPolicyPanel() {
        minimumLengthLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MINIMUM.LENGTH"));
        complexityCheckBox.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.COMPLEXITY.CHECK"));
        oneDigitCheckBox.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.ONE.DIGIT"));
        mixedCasesCheckBox.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.MIXED.CASES"));
        specialCharCheckBox.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.SPECIAL.CHARACTERS"));
        validationMessageLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * The sub-rule boxes are enabled only while complexity is selected; disabling them keeps their
     * ticks, so getConfigurationData still reports a ticked but disabled sub-rule as 1.
     */
    private void chkPasswordPolicy() {
        if (complexityCheckBox.isSelected()) {
            oneDigitCheckBox.setEnabled(true);
            mixedCasesCheckBox.setEnabled(true);
            specialCharCheckBox.setEnabled(true);
        } else {
            oneDigitCheckBox.setEnabled(false);
            mixedCasesCheckBox.setEnabled(false);
            specialCharCheckBox.setEnabled(false);
        }
    }

    /**
     * Creates the controls with English placeholder text, which initPasswordPolicyPanel overwrites
     * right after.
     */
    private void initComponents() {
        minimumLengthLabel = new JLabel();
        minimumLengthTextField = new JTextField();
        complexityCheckBox = new JCheckBox();
        oneDigitCheckBox = new JCheckBox();
        specialCharCheckBox = new JCheckBox();
        mixedCasesCheckBox = new JCheckBox();
        validationMessageLabel = new JLabel();

        minimumLengthLabel.setText("Minimum Length");

        // Matches DEFAULT_PASSWORD_LENGTH, so a fresh panel starts with a valid length.
        minimumLengthTextField.setText("4");

        complexityCheckBox.setText("Enable Password Complexity Check");
        // User clicks reach chkPasswordPolicy through this listener, so the sub-rule boxes follow
        // the complexity box.
        complexityCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                complexityCheckBoxActionPerformed(evt);
            }
        });

        oneDigitCheckBox.setText("At least one digit (0~9)");

        specialCharCheckBox.setText("At least one special characters  (~!@#$%^&*-_|;:,.<>[]{}())");

        mixedCasesCheckBox.setText("Mixed upper and lower case letters ( A~Z, a~z) ");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one option of Password Complexity Check must be enabled.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The length row and the complexity box are indented 27 pixels; the sub-rule boxes and the
        // message are indented 48, so they read as nested under complexity.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(27 , 27 , 27)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(complexityCheckBox)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(minimumLengthLabel)
                                                                .addGap(18 , 18 , 18)
                                                                .addComponent(minimumLengthTextField , GroupLayout.PREFERRED_SIZE , 80 , GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(48 , 48 , 48)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(specialCharCheckBox)
                                                        .addComponent(mixedCasesCheckBox)
                                                        .addComponent(oneDigitCheckBox)
                                                        .addComponent(validationMessageLabel))))
                                .addContainerGap(34 , Short.MAX_VALUE))
        );
        // Top to bottom: the length row with label and field on one baseline, then the complexity
        // box, the three sub-rules and the validation message.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(27 , 27 , 27)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(minimumLengthLabel)
                                        .addComponent(minimumLengthTextField , GroupLayout.PREFERRED_SIZE , GroupLayout.DEFAULT_SIZE , GroupLayout.PREFERRED_SIZE))
                                .addGap(18 , 18 , 18)
                                .addComponent(complexityCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(oneDigitCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(mixedCasesCheckBox)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(specialCharCheckBox)
                                .addGap(18 , 18 , 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(103 , Short.MAX_VALUE))
        );
    }

    private void complexityCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_complexityCheckBoxActionPerformed
        chkPasswordPolicy();
    }//GEN-LAST:event_complexityCheckBoxActionPerformed

    /**
     * Integer.valueOf throws NumberFormatException on a non-numeric length field, so this depends
     * on BeforeExec having passed; each checkbox is encoded as 1 when ticked and 0 when not.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length", 
                Integer.valueOf(minimumLengthTextField.getText())));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check", 
                Integer.valueOf(complexityCheckBox.isSelected() ? 1 : 0)));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit", 
                Integer.valueOf(oneDigitCheckBox.isSelected() ? 1 : 0)));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases", 
                Integer.valueOf(mixedCasesCheckBox.isSelected() ? 1 : 0)));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters", 
                Integer.valueOf(specialCharCheckBox.isSelected() ? 1 : 0)));
        return metadata;
    }

    /**
     * Returns entries that carry only a tag and a label, with no value.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * The tags here must match those in getConfigurationData and in the switch in onLoadSettings,
     * or a setting would not be loaded or saved.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.MINIMUM.LENGTH", "Minimum Length"));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK", "Enable Password Complexity Check"));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.ONE.DIGIT", "At Least One Digit"));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.MIXED.CASES", "Mixed Upper and Lower Cases"));
        metadata.add(new MXSTUDIO_METADATA(
                "IDC.PASSWORDPOLICY.SPECIAL.CHARS", "Have Special Characters"));

        return metadata;
    }

    /**
     * Turns the validateInput code into a yes/no answer: a length of "20" gives -1 and the length
     * dialog; complexity ticked with no sub-rule gives -2 and the sub-rule dialog; both cases
     * return false.
     */
    public boolean BeforeExec() {
        int ret = validateInput();
        if (ret > 0) {
            return true;
        } else if (ret == -1) {
            JOptionPane.showMessageDialog(this,
                    idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH"),
                    idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MINIMUM.LENGTH.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        } else if (ret == -2) {
            JOptionPane.showMessageDialog(this,
                    idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE"),
                    idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.PASSWORDPOLICY.INVALID.MUST.SELECT.ONE.TYPE.TITLE"),
                    JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Checks in a fixed order: the text must be an integer, then within the bounds, and only then
     * are the complexity rules checked. "abc" and "3" both give -1; "8" with complexity on and no
     * sub-rule gives -2. With complexity off, the sub-rules are ignored and the result is 1.
     */
    private int validateInput() throws HeadlessException, NumberFormatException {
        if (NumberChecker.isInteger(minimumLengthTextField.getText())) {
            int length = Integer.parseInt(minimumLengthTextField.getText());
            if (NumberChecker.isIntegerInRange(length, MINIMUM_PASSWORD_LENGTH, MAXIMUM_PASSWORD_LENGTH)) {
                if (complexityCheckBox.isSelected()
                        && !oneDigitCheckBox.isSelected()
                        && !mixedCasesCheckBox.isSelected()
                        && !specialCharCheckBox.isSelected()) {
                    return -2;
                } else {
                    return PASSWORD_POLICY_INPUT_OK;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Accepts every menu item name.
     */
    public boolean enableMenuItem(String itemName) {
        return true;
    }

    /**
     * Restores the default length and clears every tick; it also re-enables the complexity box,
     * which setUiSecurityWizardDefault may have locked.
     */
    public void cleanDataItems() {
        minimumLengthTextField.setText(String.valueOf(DEFAULT_PASSWORD_LENGTH));
        complexityCheckBox.setEnabled(true);
        complexityCheckBox.setSelected(false);
        oneDigitCheckBox.setSelected(false);
        specialCharCheckBox.setSelected(false);
        mixedCasesCheckBox.setSelected(false);
        // setSelected does not fire ActionListeners, so the sub-rule enabled states must be
        // resynced here by hand.
        chkPasswordPolicy();
    }

    /**
     * Forces complexity on and locks the box so the wizard user cannot turn it off; sub-rule ticks
     * are left as they were, but become enabled.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        minimumLengthTextField.setText(String.valueOf(DEFAULT_PASSWORD_LENGTH));
        complexityCheckBox.setSelected(true);
        complexityCheckBox.setEnabled(false);
        chkPasswordPolicy();
    }

    /**
     * Passes only if complexity is selected and validateInput succeeds; for example, length 8 with
     * complexity off still fails.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        if (complexityCheckBox.isSelected() && (validateInput() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Fetches each tagged setting from the device in turn and copies it into its control; the
     * first failed fetch stops the loop, returns false, and leaves the later controls unchanged.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        boolean bStatus = true;

        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // The value read in the switch below is taken from meta after this call.
            if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                bStatus = false;
                break;
            }
            switch (meta.getTag()) {
                case "IDC.PASSWORDPOLICY.MINIMUM.LENGTH":
                    minimumLengthTextField.setText(String.valueOf(meta.getValue()));
                    break;
                case "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                    // Only the exact string "Enable" ticks the box; any other device value clears
                    // it.
                    if (meta.getValue().equals("Enable")) {
                        complexityCheckBox.setSelected(true);
                    } else {
                        complexityCheckBox.setSelected(false);
                    }
                    break;
                case "IDC.PASSWORDPOLICY.ONE.DIGIT":
                    if (meta.getValue().equals("Enable")) {
                        oneDigitCheckBox.setSelected(true);
                    } else {
                        oneDigitCheckBox.setSelected(false);
                    }
                    break;
                case "IDC.PASSWORDPOLICY.MIXED.CASES":
                    if (meta.getValue().equals("Enable")) {
                        mixedCasesCheckBox.setSelected(true);
                    } else {
                        mixedCasesCheckBox.setSelected(false);
                    }
                    break;
                case "IDC.PASSWORDPOLICY.SPECIAL.CHARS":
                    if (meta.getValue().equals("Enable")) {
                        specialCharCheckBox.setSelected(true);
                    } else {
                        specialCharCheckBox.setSelected(false);
                    }
                    break;
            }
        }
        // Runs even after an early stop, so the sub-rule enabled states always match the
        // complexity box as loaded.
        chkPasswordPolicy();

        return bStatus;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Shows the red message telling the user to pick at least one complexity sub-rule.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        // Hides the message again once the wizard check passes.
        validationMessageLabel.setVisible(false);
    }
}
