/*
 * Edits a device's account lockout settings: an enable checkbox plus a retry-failure threshold and
 * a lockout time in minutes, each typed into a text field. onLoadSettings fills the controls from
 * the device using the tag list built by createInformationOverviewMetadata, and
 * getConfigurationData turns the controls back into three tagged values, with the checkbox as 1 or
 * 0 and the texts parsed as integers. BeforeExec and validatePanelSettingForSecurityWizard both
 * rest on validateInput's range check; the first reports failure with an error dialog, the second
 * only returns false and leaves the red label to onValidationFailed and onValidationSucceeded.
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

public class AccountLockoutPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE 
{

    /**
     * Supplies the title, control captions and dialog texts; the constructor replaces the English
     * placeholder captions from initComponents with strings from it, so every key read in this
     * class must exist in the bundle.
     */
    private ResourceBundle idcFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
    /**
     * Return codes of validateInput; callers only test for a value above zero, so any positive
     * code counts as valid.
     */
    private static final int ACCOUNT_LOCKOUT_INPUT_OK = 1;
    private static final int ACCOUNT_LOCKOUT_INVALID_PARAMETERS = -1;
    private JCheckBox enableLockoutButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lockoutTimeLabel;
    private JTextField lockoutTimeTextField;
    private JLabel retryThresholdLabel;
    private JTextField retryThresholdTextField;
    /**
     * Red message that is hidden at construction and whose visibility is switched only by
     * onValidationFailed and onValidationSucceeded.
     */
    private JLabel validationMessageLabel;

    public AccountLockoutPanel()
    {
        // The components must exist before the lines below set their captions, so initComponents
        // has to run first.
        initComponents();
        this.id = "PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING";
        this.title = idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.TITLE");

        this.enableLockoutButton.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.ENABLE.LOCKOUT"));
        this.retryThresholdLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.RETRY.THRESHOLD"));
        this.lockoutTimeLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.LOCKOUTTIME"));
        this.validationMessageLabel.setVisible(false);
        this.validationMessageLabel.setText(idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNTLOCKOUT.VALIDATION.MESSAGE"));
    }

    /**
     * Builds the controls with English placeholder text and a default of 5 in both fields, then
     * lays them out with GroupLayout: a 30-pixel left and top gap, the captions in one column, the
     * two fields at width 121 in the next, the range hints in a third, and the red message below.
     * The -2 and -1 size arguments are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, and 32767 is
     * Short.MAX_VALUE, so the trailing gaps absorb any extra space.
     */
    private void initComponents()
    {
        this.enableLockoutButton = new JCheckBox();
        this.retryThresholdLabel = new JLabel();
        this.retryThresholdTextField = new JTextField();
        this.lockoutTimeLabel = new JLabel();
        this.lockoutTimeTextField = new JTextField();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.validationMessageLabel = new JLabel();
        this.enableLockoutButton.setText("Enable");
        // The listener only forwards to enableLockoutButtonActionPerformed; it fires on user
        // clicks, not on setSelected calls made in code.
        this.enableLockoutButton.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent evt)
            {
            	enableLockoutButtonActionPerformed(evt);
            }
        });
        this.retryThresholdLabel.setText("Retry Failure Threshold");
        this.retryThresholdTextField.setText("5");
        this.lockoutTimeLabel.setText("Lockout Time (min)");
        this.lockoutTimeTextField.setText("5");
        this.jLabel1.setText("(1~10)");
        this.jLabel2.setText("(1~60)");
        this.validationMessageLabel.setForeground(new Color(255, 0, 0));
        this.validationMessageLabel.setText("Account Lockout must be enabled");
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.validationMessageLabel).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.retryThresholdLabel).addComponent(this.enableLockoutButton).addComponent(this.lockoutTimeLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.retryThresholdTextField, -2, 121, -2).addComponent(this.lockoutTimeTextField, -2, 121, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.jLabel1).addComponent(this.jLabel2)))).addContainerGap(-1, 32767)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addComponent(this.enableLockoutButton).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.retryThresholdLabel).addComponent(this.retryThresholdTextField, -2, -1, -2).addComponent(this.jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.lockoutTimeLabel).addComponent(this.lockoutTimeTextField, -2, -1, -2).addComponent(this.jLabel2)).addGap(18, 18, 18).addComponent(this.validationMessageLabel).addContainerGap(185, 32767)));
    }

    /**
     * Keeps both text fields editable exactly while the checkbox is selected, so a threshold or
     * time can only be typed while lockout is on.
     */
    private void enableLockoutButtonActionPerformed(ActionEvent evt)
    {
        if (this.enableLockoutButton.isSelected())
        {
            this.retryThresholdTextField.setEnabled(true);
            this.lockoutTimeTextField.setEnabled(true);
        }
        else
        {
            this.retryThresholdTextField.setEnabled(false);
            this.lockoutTimeTextField.setEnabled(false);
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        // Integer.valueOf throws NumberFormatException on non-numeric text, so this should run
        // only after BeforeExec or the wizard check has accepted both fields; the checkbox is
        // stored as 1 when selected and 0 otherwise.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout", enableLockoutButton.isSelected() ? 1 : 0));
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold", Integer.valueOf(retryThresholdTextField.getText())));
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time", Integer.valueOf(lockoutTimeTextField.getText())));

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }

    /**
     * Template list with tags and descriptions but no values; a new Vector with new entries is
     * built on every call, so one caller filling its entries does not change another caller's
     * list.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.ENABLE", "Enable account lockout"));
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD", "Retry Failure Threshold"));
        metadata.add(new MXSTUDIO_METADATA("IDC.ACCOUNT.LOCKOUT.TIME", "Account Lockout Time"));
        return metadata;
    }

    @Override
    public boolean BeforeExec()
    {
        // Any positive code means valid; for example a threshold of "5" and a time of "5" yield
        // ACCOUNT_LOCKOUT_INPUT_OK and the method returns true without a dialog.
        if (validateInput() > 0)
        {
            return true;
        }
        else
        {
            // Modal error dialog parented to this panel, with message and title taken from the
            // bundle; the caller is then refused by returning false.
            JOptionPane.showMessageDialog(AccountLockoutPanel.this, idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER"), idcFrameResourceBundle.getString("PANEL.MULTIPCONFIG.ACCOUNT.LOCKOUT.INVALID.PARAMETER.TITLE"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Parses the two fields only after both pass NumberChecker.isInteger, then checks the
     * threshold against 1 and 10 and the lockout time against 1 and 60, the same bounds as the
     * hint labels. For example "3" and "30" return ACCOUNT_LOCKOUT_INPUT_OK, while a threshold of
     * "0", "11" or "abc" returns ACCOUNT_LOCKOUT_INVALID_PARAMETERS.
     */
    private int validateInput() throws NumberFormatException, HeadlessException
    {
        if (NumberChecker.isInteger(retryThresholdTextField.getText()) && NumberChecker.isInteger(lockoutTimeTextField.getText()))
        {
            final int threshold = Integer.parseInt(retryThresholdTextField.getText());
            final int lockoutTime = Integer.parseInt(lockoutTimeTextField.getText());

            if (NumberChecker.isIntegerInRange(threshold, 1, 10) && NumberChecker.isIntegerInRange(lockoutTime, 1, 60))
            {
                return ACCOUNT_LOCKOUT_INPUT_OK;
            }
        }
        return ACCOUNT_LOCKOUT_INVALID_PARAMETERS;
    }

    @Override
    public boolean enableMenuItem(String itemID)
    {
        return true;
    }

    @Override
    public void cleanDataItems()
    {
        // Restores the defaults of lockout on and 5 in both fields. setSelected does not fire the
        // checkbox's ActionListener, so the enabled state of the fields is set here explicitly to
        // match the checked box.
        enableLockoutButton.setSelected(true);
        retryThresholdTextField.setEnabled(true);
        lockoutTimeTextField.setEnabled(true);
        retryThresholdTextField.setText("5");
        lockoutTimeTextField.setText("5");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile)
    {
        // Forces lockout on and disables the checkbox so it cannot be cleared under the wizard
        // defaults; the threshold and time fields stay editable, and the profile argument is not
        // read.
        enableLockoutButton.setSelected(true);
        enableLockoutButton.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile)
    {
        // Same range check as BeforeExec, plus lockout must be enabled, but without a dialog; the
        // wizard shows the red label through onValidationFailed.
        if (enableLockoutButton.isSelected() && validateInput() > 0)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev)
    {
        // Each template entry is passed to the device's command handler; when retrieveDataValue
        // returns true, the value is read back from the same object and routed by tag to its
        // control, while entries that fail leave their control unchanged. The method returns true
        // whatever the retrieval results are.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata)
        {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta))
            {
                switch (meta.getTag())
                {
                    case "IDC.ACCOUNT.LOCKOUT.ENABLE":
                        enableLockoutButton.setSelected(meta.getValue() == (Integer)1);
                        break;

                    case "IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                        // String.valueOf puts the retrieved number into the field as text, so its
                        // range is only checked later by validateInput.
                        retryThresholdTextField.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IDC.ACCOUNT.LOCKOUT.TIME":
                        lockoutTimeTextField.setText(String.valueOf(meta.getValue()));
                    	break;
                }
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp)
    {
        // Only visibility changes; the label keeps the bundle's validation message set in the
        // constructor.
        validationMessageLabel.setVisible(true);

    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp)
    {
        validationMessageLabel.setVisible(false);
    }
}
