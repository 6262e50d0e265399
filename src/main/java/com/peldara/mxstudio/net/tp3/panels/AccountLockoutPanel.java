/*
 * Edits the device's account lockout settings: an enable checkbox plus a retry threshold and a
 * lockout time entered as text. onLoadSettings copies the three device values into the widgets,
 * BeforeExec and validatePanelSettingForSecurityWizard both rely on validateInput, and
 * getConfigurationData sends the enable flag plus, only when enabled, the two numbers as raw text.
 * The checkbox's action handler turns the two text fields on and off, and a red message label
 * stays hidden until onValidationFailed shows it. In the wizard the checkbox is forced on and
 * locked.
 */
package com.peldara.mxstudio.net.tp3.panels;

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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class AccountLockoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    /**
     * Return codes of validateInput; callers only test whether the result is positive.
     */
    private final static int ACCOUNT_LOCKOUT_INPUT_OK = 1;
    private final static int ACCOUNT_LOCKOUT_INVALID_PARAMETERS = -1;


    /**
     * The bundle strings replace the English defaults from initComponents, which only works after
     * initComponents has created the widgets. The message label stays hidden until
     * onValidationFailed shows it.
     */
    public AccountLockoutPanel() {
        initComponents();
        id = "PANEL.NET.ACCOUNT.LOCKOUT.SETTING";
        title = netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.TITLE");
        enableLockoutButton.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.ENABLE.LOCKOUT"));
        retryThresholdLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.RETRY.THRESHOLD"));
        lockoutTimeLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.LOCKOUTTIME"));
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.VALIDATION.MESSAGE"));
    }


    private void initComponents() {

        enableLockoutButton = new JCheckBox();
        retryThresholdLabel = new JLabel();
        retryThresholdTextField = new JTextField();
        lockoutTimeLabel = new JLabel();
        lockoutTimeTextField = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        validationMessageLabel = new JLabel();

        enableLockoutButton.setText("Enable");
        enableLockoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableLockoutButtonActionPerformed(evt);
            }
        });

        retryThresholdLabel.setText("Retry Failure Threshold");

        // Both fields start at 5, the same value cleanDataItems restores, and 5 lies inside both
        // ranges validateInput accepts.
        retryThresholdTextField.setText("5");

        lockoutTimeLabel.setText("Lockout Time (min)");

        lockoutTimeTextField.setText("5");

        // Hint labels shown to the right of each field; validateInput checks against the same
        // bounds, 1 and 10 for the threshold and 1 and 60 for the time.
        jLabel1.setText("(1~10)");

        jLabel2.setText("(1~60)");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Account Lockout must be enabled");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A 30 pixel indent, then three columns: the captions with the checkbox, the two 121 pixel
        // text fields, and the range hints. The validation message spans below them.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(validationMessageLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(retryThresholdLabel)
                                                        .addComponent(enableLockoutButton)
                                                        .addComponent(lockoutTimeLabel))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(retryThresholdTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel2))))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows stack from top to bottom: checkbox, threshold row, time row, message. Each row
        // aligns its caption, field and hint on a shared text baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(enableLockoutButton)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(retryThresholdLabel)
                                        .addComponent(retryThresholdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel1))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(lockoutTimeLabel)
                                        .addComponent(lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel2))
                                .addGap(18, 18, 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(185, Short.MAX_VALUE))
        );
    }

    /**
     * Keeps the two fields editable only while lockout is checked. Only user clicks reach this
     * handler, because setSelected calls elsewhere do not fire ActionListeners and so leave the
     * fields' enabled state as it was.
     */
    private void enableLockoutButtonActionPerformed(ActionEvent evt) {
        if (enableLockoutButton.isSelected()) {
            retryThresholdTextField.setEnabled(true);
            lockoutTimeTextField.setEnabled(true);
        } else {
            retryThresholdTextField.setEnabled(false);
            lockoutTimeTextField.setEnabled(false);
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // The flag is always sent; threshold and time follow only when it is checked, and they go
        // out as the unparsed field text. Example: checked with 3 and 10 yields three entries,
        // unchecked yields only the flag.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout", enableLockoutButton.isSelected()));
        if (enableLockoutButton.isSelected()) {
            metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold", retryThresholdTextField.getText()));
            metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time", lockoutTimeTextField.getText()));
        }
        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * The three tags in the order onLoadSettings requests them; getMetadataDefinitions exposes the
     * same list.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout"));
        metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold"));
        metadata.add(new MXSTUDIO_METADATA("NET.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        // validateInput reads both fields whether or not the checkbox is selected. On failure an
        // error dialog with bundle text is shown, and false is returned.
        if (this.validateInput() > 0) {//valid input
            return true;
        }
        JOptionPane.showMessageDialog(this, netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER"), netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER.TITLE"), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * Parses only after NumberChecker.isInteger accepts both texts, then checks the threshold
     * against 1 and 10 and the time against 1 and 60 with NumberChecker.isIntegerInRange. Example:
     * threshold "3" and time "90" both parse, but 90 lies above 60, so the result is
     * ACCOUNT_LOCKOUT_INVALID_PARAMETERS.
     */
    private int validateInput() throws NumberFormatException, HeadlessException {
        if (NumberChecker.isInteger(retryThresholdTextField.getText()) && NumberChecker.isInteger(lockoutTimeTextField.getText())) {
            int threshold = Integer.parseInt(retryThresholdTextField.getText());
            int lockoutTime = Integer.parseInt(lockoutTimeTextField.getText());
            if (NumberChecker.isIntegerInRange(threshold, 1, 10) && NumberChecker.isIntegerInRange(lockoutTime, 1, 60)) {
                return ACCOUNT_LOCKOUT_INPUT_OK;
            }
        }
        return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
    }

    @Override
    public boolean enableMenuItem(String name) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Back to the defaults initComponents sets: unchecked, with 5 in both fields.
        enableLockoutButton.setSelected(false);
        retryThresholdTextField.setText("5");
        lockoutTimeTextField.setText("5");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {

        // Forces lockout on and disables the checkbox, so the user cannot turn it off while the
        // wizard shows this panel.
        enableLockoutButton.setSelected(true);
        enableLockoutButton.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // Same test as BeforeExec but without a dialog, so the result depends only on the two text
        // fields.
        if (this.validateInput() > 0) {//valid input
            return true;
        }
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // Tags the device does not return are skipped and keep their current widget state; the
            // method reports true regardless.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "NET.ACCOUNT.LOCKOUT.ENABLE":
                        // String.valueOf lets the flag arrive as any object type; only a value
                        // whose text is "1" selects the box.
                        enableLockoutButton.setSelected("1".equals(String.valueOf(meta.getValue())));

                        break;
                    case "NET.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                        // Unlike the flag, these casts require the retrieved value to be a String,
                        // and another type throws ClassCastException. The text is not range
                        // checked here, only later in validateInput.
                        retryThresholdTextField.setText((String) meta.getValue());
                        break;
                    case "NET.ACCOUNT.LOCKOUT.TIME":
                        lockoutTimeTextField.setText((String) meta.getValue());
                        break;
                }
            }
        }
        return true;
    }

    private javax.swing.JCheckBox enableLockoutButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel lockoutTimeLabel;
    private javax.swing.JTextField lockoutTimeTextField;
    private javax.swing.JLabel retryThresholdLabel;
    private javax.swing.JTextField retryThresholdTextField;
    private javax.swing.JLabel validationMessageLabel;

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Only the wizard hooks show or hide this label; BeforeExec reports problems with a dialog
        // instead.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }

}
