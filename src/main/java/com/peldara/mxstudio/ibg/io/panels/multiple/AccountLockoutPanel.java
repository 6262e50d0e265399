/*
 * Swing settings panel that edits two account-lockout integers: a retry failure threshold (1 to
 * 10) and a lockout time in minutes (1 to 60). The constructor builds the widgets and then
 * replaces their placeholder texts with resource-bundle strings. Every key release in either field
 * re-checks both fields and shows or hides a red warning label, and BeforeExec repeats the check
 * and blocks with an error dialog. getConfigurationData turns the field texts into two tagged
 * metadata items, and onLoadSettings fills the fields from device values under the same tags.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.HeadlessException;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AccountLockoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {

    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when the
     * constructor looks up the title with it.
     */
    private ResourceBundle ibgResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
    /**
     * validateInput returns one of these two codes, and BeforeExec only tests for a value above
     * zero, so the success code must stay positive.
     */
    private final static int ACCOUNT_LOCKOUT_INPUT_OK = 1;
    private final static int ACCOUNT_LOCKOUT_INVALID_PARAMETERS = -1;
    private javax.swing.JLabel lockoutTimeLabel;
    private javax.swing.JLabel lockoutTimeLimitLabel;
    private javax.swing.JTextField lockoutTimeTextField;
    private javax.swing.JLabel retryThresholdLabel;
    private javax.swing.JLabel retryThresholdLimitLabel;
    private javax.swing.JTextField retryThresholdTextField;
    private javax.swing.JLabel validationMessageLabel;

    public AccountLockoutPanel() {
        System.out.println("AccountLockoutPanel()");
        // id and title are inherited from MXSTUDIO_SETTING_PANEL and are set here before any
        // widget exists.
        this.id = "PANEL_ID_IBG_IO_ACCOUNT_LOCKOUT";
        this.title = ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.LOCKOUT.TITLE");
        // initComponents must run first, because initAccountLockoutPanel calls setText on labels
        // that are still null until it creates them.
        initComponents();
        initAccountLockoutPanel();
    }

    /**
     * Replaces the English placeholder texts from initComponents with localized ones. The warning
     * starts hidden because both fields start at "5", which passes both range checks.
     */
    private void initAccountLockoutPanel() {
        retryThresholdLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD"));
        lockoutTimeLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.LOCKOUT.LOCKOUT.TIME"));
        retryThresholdLimitLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD.LIMIT"));
        lockoutTimeLimitLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.LOCKOUT.LOCKOUT.TIME.LIMIT"));
        validationMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * Creates the fields and labels, sets default texts and key listeners, and arranges everything
     * with a GroupLayout on this panel.
     */
    private void initComponents() {
        retryThresholdLabel = new javax.swing.JLabel();
        lockoutTimeLabel = new javax.swing.JLabel();
        retryThresholdTextField = new javax.swing.JTextField();
        lockoutTimeTextField = new javax.swing.JTextField();
        retryThresholdLimitLabel = new javax.swing.JLabel();
        lockoutTimeLimitLabel = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();

        // These English texts are placeholders that initAccountLockoutPanel overwrites right after
        // this method returns.
        retryThresholdLabel.setText("Retry Failure Threshold (Unit: time(s))");

        lockoutTimeLabel.setText("Lockout Time                (Unit: min(s))");

        // "5" is the default for both fields, matching the limit labels and cleanDataItems.
        retryThresholdTextField.setText("5");
        // keyReleased fires after the keystroke is applied, so the check sees the edited text.
        // Text set with setText, as in onLoadSettings, triggers no check.
        retryThresholdTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                retryThresholdTextFieldKeyReleased(evt);
            }
        });

        lockoutTimeTextField.setText("5");
        lockoutTimeTextField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                lockoutTimeTextFieldKeyReleased(evt);
            }
        });

        retryThresholdLimitLabel.setText("1-10 times, default: 5 times");

        lockoutTimeLimitLabel.setText("1-60 mins, default: 5 mins");

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        validationMessageLabel.setText("Invalid format.");

        // Horizontally there are three columns (names, fields, limits) with the warning label
        // spanning below them. Vertically there are two baseline-aligned rows and then the
        // warning. The non-resizable field group gives both fields one shared width, set by the
        // lockout field's 140-pixel preferred size.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(validationMessageLabel)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(retryThresholdLabel)
                .addComponent(lockoutTimeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(retryThresholdTextField)
                .addComponent(lockoutTimeTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(retryThresholdLimitLabel)
                .addComponent(lockoutTimeLimitLabel))))
                .addContainerGap(83, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(retryThresholdLabel)
                .addComponent(retryThresholdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(retryThresholdLimitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(lockoutTimeLabel)
                .addComponent(lockoutTimeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(lockoutTimeLimitLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(validationMessageLabel)
                .addContainerGap(46, Short.MAX_VALUE)));
    }

    private void retryThresholdTextFieldKeyReleased(KeyEvent evt) {
        inputStringFormatCheck();
    }

    private void lockoutTimeTextFieldKeyReleased(KeyEvent evt) {
        inputStringFormatCheck();
    }

    /**
     * Checks both fields whichever one changed. A format failure takes precedence over a range
     * failure. For example, "abc" and "5" show INVALID_FORMAT, "0" and "5" show NOT_IN_RANGE
     * because 0 is below the threshold range, and "3" and "12" hide the label.
     */
    private void inputStringFormatCheck() {
        String result = "";
        if (NumberChecker.isInteger(retryThresholdTextField.getText())
                && NumberChecker.isInteger(lockoutTimeTextField.getText())) {
            // Parsing happens only after isInteger has accepted both texts.
            int threshold = Integer.parseInt(retryThresholdTextField.getText());
            int lockoutTime = Integer.parseInt(lockoutTimeTextField.getText());
            if (!NumberChecker.isIntegerInRange(threshold, 1, 10) || !NumberChecker.isIntegerInRange(lockoutTime, 1, 60)) {
                result = ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.NOT_IN_RANGE");
                validationMessageLabel.setVisible(true);
                validationMessageLabel.setText(result);
                return;
            } else {
                validationMessageLabel.setVisible(false);
                return;
            }
        } else {
            result = ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
            validationMessageLabel.setVisible(true);
            validationMessageLabel.setText(result);
            return;
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-numeric text, so this expects both
     * fields to hold integers, which BeforeExec checks. The tags must match those in
     * createInformationOverviewMetadata and in the switch in onLoadSettings.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD", "Retry Failure Threshold", Integer.valueOf(retryThresholdTextField.getText())));
        metadata.add(new MXSTUDIO_METADATA("IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME", "Account Lockout Time", Integer.valueOf(lockoutTimeTextField.getText())));
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds value-less definitions for the two tags. Both getMetadataDefinitions and
     * onLoadSettings use this list, so a tag renamed here must also be renamed in the switch cases
     * and in getConfigurationData.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD", "Retry Failure Threshold"));
        metadata.add(new MXSTUDIO_METADATA("IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME", "Account Lockout Time"));
        return metadata;
    }

    /**
     * Returns true only when validateInput reports success. Otherwise it shows a modal error
     * dialog and returns false, and it leaves the inline warning label unchanged.
     */
    public boolean BeforeExec() {
        if (validateInput() > 0) {
            return true;
        }
        JOptionPane.showMessageDialog(this, ibgResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER"), ibgResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER.TITLE"), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * Applies the same format and range rules as inputStringFormatCheck but only returns a code
     * and does not touch the UI. The declared exceptions are unchecked.
     */
    private int validateInput() throws NumberFormatException, HeadlessException {
        if (NumberChecker.isInteger(retryThresholdTextField.getText())
                && NumberChecker.isInteger(lockoutTimeTextField.getText())) {
            int threshold = Integer.parseInt(retryThresholdTextField.getText());
            int lockoutTime = Integer.parseInt(lockoutTimeTextField.getText());
            if (NumberChecker.isIntegerInRange(threshold, 1, 10) && NumberChecker.isIntegerInRange(lockoutTime, 1, 60)) {
                return ACCOUNT_LOCKOUT_INPUT_OK;
            }
        }
        return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
    }

    /**
     * Accepts every item ID, including null.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Resets both fields to the default "5". The warning label is not refreshed, so a warning that
     * was visible stays visible until the next key release.
     */
    public void cleanDataItems() {
        retryThresholdTextField.setText("5");
        lockoutTimeTextField.setText("5");
    }

    // Security Wizard interface
    @Override
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devs) {
        // Like the four wizard methods that follow, this throws UnsupportedOperationException on
        // every call.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devs) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem si) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devs) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void finishSecurityWizard(MXSTUDIO_DEVICE[] devs) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // For each defined tag, the device's command handler fills the metadata's value. A field
        // is updated only when retrieval returns true and is left unchanged otherwise. The method
        // returns true even when nothing was retrieved.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD":
                        // A null value is shown as the text "null". Loaded values are not
                        // range-checked, and the warning label is not refreshed until the next key
                        // release.
                        this.retryThresholdTextField.setText(String.valueOf(meta.getValue()));
                        break;
                    case "IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME":
                        // Same handling as the threshold case: the value is converted with
                        // String.valueOf, and nothing is validated here.
                        this.lockoutTimeTextField.setText(String.valueOf(meta.getValue()));
                        break;
                }
            }
        }
        return true;
    }

}
