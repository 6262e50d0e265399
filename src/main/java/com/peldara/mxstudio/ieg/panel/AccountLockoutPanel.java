/*
 * Builds a Swing settings panel for account lockout: a checkbox, two text fields for the retry
 * threshold and the lockout time, range hints, and a red validation label. The constructor lays
 * out the controls with initComponents, then puts localized text on them. BeforeExec and
 * validatePanelSettingForSecurityWizard both use validateInput, which requires both fields to
 * parse as integers inside the ranges 1–10 and 1–60. getConfigurationData always emits the enable
 * flag and adds the two values only while the box is checked. onLoadSettings fills the controls by
 * asking the device's command handler for each tag that createInformationOverviewMetadata defines.
 */
package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.iw.cmd.tool.NumberChecker;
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

public class AccountLockoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Field initializers run before the constructor body, so the bundle is ready when the
     * constructor reads labels from it.
     */
    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    /**
     * validateInput returns one of these two codes, and callers test for a result above zero, so
     * only this value lets input pass.
     */
    private static final int ACCOUNT_LOCKOUT_INPUT_OK = 1;
    private static final int ACCOUNT_LOCKOUT_INVALID_PARAMETERS = -1;

    /** Creates new form AccountLockoutPanel */
    public AccountLockoutPanel() {
        // Must run first, because every component field is null until initComponents creates it.
        initComponents();
        id = "PANEL.IEG.ACCOUNT.LOCKOUT.SETTING";
        title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.TITLE");
        enableLockoutButton.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.ENABLE.LOCKOUT"));
        retryThresholdLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.RETRY.THRESHOLD"));
        lockoutTimeLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.LOCKOUTTIME"));
        // Stays hidden until onValidationFailed shows it.
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.VALIDATION.MESSAGE"));
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        enableLockoutButton = new JCheckBox();
        retryThresholdLabel = new JLabel();
        retryThresholdTextField = new JTextField();
        lockoutTimeLabel = new JLabel();
        lockoutTimeTextField = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        validationMessageLabel = new JLabel();

        // Placeholder texts set here are replaced by the localized strings in the constructor.
        enableLockoutButton.setText("Enable");
        enableLockoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableLockoutButtonActionPerformed(evt);
            }
        });

        retryThresholdLabel.setText("Retry Failure Threshold");

        // The default "5" matches the reset value in cleanDataItems and falls inside the 1–10
        // range.
        retryThresholdTextField.setText("5");

        lockoutTimeLabel.setText("Lockout Time (min)");

        // The default "5" falls inside the 1–60 range that validateInput checks.
        lockoutTimeTextField.setText("5");

        // The range hints shown here agree with the bounds used in validateInput.
        jLabel1.setText("(1~10)");

        jLabel2.setText("(1~60)");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Account Lockout must be enabled");

        // Horizontally there are three columns (labels, fields 121 px wide, range hints) beneath a
        // 30 px indent, and the validation label spans below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(validationMessageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(retryThresholdLabel)
                            .addComponent(enableLockoutButton)
                            .addComponent(lockoutTimeLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(retryThresholdTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableLockoutButton)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(retryThresholdLabel)
                    .addComponent(retryThresholdTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lockoutTimeLabel)
                    .addComponent(lockoutTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(185, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void enableLockoutButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enableLockoutButtonActionPerformed
        // Runs only from the action listener, which Swing fires on user clicks and not on the
        // setSelected calls elsewhere in this class.
        if (enableLockoutButton.isSelected()) {
            retryThresholdTextField.setEnabled(true);
            lockoutTimeTextField.setEnabled(true);
        } else {
            retryThresholdTextField.setEnabled(false);
            lockoutTimeTextField.setEnabled(false);
        }
    }//GEN-LAST:event_enableLockoutButtonActionPerformed

    /**
     * Returns the raw field text without parsing it, so BeforeExec is where the numbers get
     * checked.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

        metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout", Boolean.valueOf(enableLockoutButton.isSelected())));
        // With lockout off, only the enable entry is sent, holding Boolean false.
        if (enableLockoutButton.isSelected()) {
            metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold", retryThresholdTextField.getText()));
            metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time", lockoutTimeTextField.getText()));
        }

        return metadata;
    }

    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Builds tag-and-description entries without values, which onLoadSettings uses as query
     * objects for the device.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout"));
        metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold"));
        metadata.add(new MXSTUDIO_METADATA("IEG.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        // If validation fails, an error dialog is shown and false is returned, so the caller does
        // not go on.
        if (validateInput() > 0) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this,
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER"),
                    iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER.TITLE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * The fields are checked even while the box is unchecked, so invalid text in a disabled field
     * still blocks the panel. For example, threshold "12" with time "30" parses fine but fails the
     * 1–10 check, giving ACCOUNT_LOCKOUT_INVALID_PARAMETERS.
     */
    private int validateInput() throws NumberFormatException, HeadlessException {
        if (NumberChecker.isInteger(retryThresholdTextField.getText()) && NumberChecker.isInteger(lockoutTimeTextField.getText())) {

            // Parsing happens only after both isInteger checks succeed.
            int threshold = Integer.parseInt(retryThresholdTextField.getText());
            int lockoutTime = Integer.parseInt(lockoutTimeTextField.getText());

            if (NumberChecker.isIntegerInRange(threshold, 1, 10) && NumberChecker.isIntegerInRange(lockoutTime, 1, 60)) {
                return ACCOUNT_LOCKOUT_INPUT_OK;
            } else {
                return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
            }

        } else {
            return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
        }
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item is enabled, whatever its ID.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // This resets the values only, and leaves the text fields' enabled state as it is.
        enableLockoutButton.setSelected(false);
        retryThresholdTextField.setText("5");
        lockoutTimeTextField.setText("5");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // The security wizard turns lockout on and disables the checkbox, so the user cannot
        // switch it off. The text fields are not touched here.
        enableLockoutButton.setSelected(true);
        enableLockoutButton.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // Runs the same check as BeforeExec but shows no dialog, and the profile is not used.
        if (validateInput() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Each definition is handed to the device's command handler, which on success leaves a
        // value on the entry that is then read back here. Tags that cannot be retrieved leave
        // their control unchanged, and the method returns true in every case.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                        // The cast assumes the handler stores threshold and time values as
                        // Strings.
                        retryThresholdTextField.setText((String) meta.getValue());
                        break;
                    case "IEG.ACCOUNT.LOCKOUT.TIME":
                        lockoutTimeTextField.setText((String) meta.getValue());
                        break;
                    // The enable tag checks the box when the device reports "1".
                    case "IEG.ACCOUNT.LOCKOUT.ENABLE":
                        // A null value or anything other than "1" leaves the box unchecked.
                        enableLockoutButton.setSelected("1".equals(meta.getValue()));
                        break;
                }
            }
        }
        return true;
    }
    
    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Shows the red message set in the constructor, and onValidationSucceeded hides it again.
        validationMessageLabel.setVisible(true);
    }
    
    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox enableLockoutButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lockoutTimeLabel;
    private JTextField lockoutTimeTextField;
    private JLabel retryThresholdLabel;
    private JTextField retryThresholdTextField;
    /**
     * Hidden by the constructor, then shown or hidden by the validation callbacks.
     */
    private JLabel validationMessageLabel;
    // End of variables declaration//GEN-END:variables
}
