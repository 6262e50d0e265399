/*
 * Lets the user turn configuration encryption on and enter its password, both stored under one
 * device tag. onLoadSettings reads that tag as an on/off flag, while getConfigurationData writes
 * the password text under it, or an empty password when the checkbox is off. The password field is
 * enabled only while the checkbox is checked, and it is cut to 30 characters as keys are released.
 * For the security wizard the checkbox is forced on and locked, and validation requires a
 * non-empty password, with the red message label toggled by the failure and success callbacks.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class ConfigurationEncryptionPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Initialised before the constructor body runs, so the constructor can look up the translated
     * texts.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    /**
     * initComponents must run first because it creates the widgets whose English defaults are
     * replaced here; the message label starts hidden.
     */
    public ConfigurationEncryptionPanel() {
        initComponents();
        id = "PANEL.NET.TP3.CONFIG.ENCRYPTION";
        title = netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.TITLE");
        enableCheckbox.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.ENABLE"));
        passwordLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.PASSWORD"));
        validationMessageLabel.setVisible(false);
        validationMessageLabel.setText(netResourceBundle.getString("PANEL.MULTIPCONFIG.CONFIG.ENCRYPTION.VALIDATION.MESSAGE"));
    }


    private void initComponents() {

        enableCheckbox = new JCheckBox();
        passwordLabel = new JLabel();
        passwordTextField = new JTextField();
        validationMessageLabel = new JLabel();

        enableCheckbox.setText("Enable Configuration Encryption");
        enableCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableCheckboxActionPerformed(evt);
            }
        });

        passwordLabel.setText("Password");

        // Disabled at start to match the unchecked checkbox; enableCheckboxActionPerformed,
        // onLoadSettings and setUiSecurityWizardDefault turn it on.
        passwordTextField.setEnabled(false);
        // Runs after every key release, so typed input is trimmed as soon as it passes 30
        // characters.
        passwordTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                passwordTextFieldKeyReleased(evt);
            }
        });

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Configuration password must be set.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The message, the checkbox and the label row with its 151 pixel field share a 30 pixel
        // left indent; vertically they stack as checkbox, password row, message.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(validationMessageLabel)
                                        .addComponent(enableCheckbox)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(passwordLabel)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(166, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(enableCheckbox)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(passwordLabel)
                                        .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(187, Short.MAX_VALUE))
        );
    }

    /**
     * Only user clicks reach this handler, so code that calls setSelected updates the field
     * itself, as onLoadSettings and cleanDataItems do.
     */
    private void enableCheckboxActionPerformed(ActionEvent evt) {
        if (enableCheckbox.isSelected()) {
            passwordTextField.setEnabled(true);
        } else {
            passwordTextField.setEnabled(false);
        }
    }

    private void passwordTextFieldKeyReleased(KeyEvent evt) {
        // Example: a 35 character entry keeps characters 0 to 29 after substring(0, 30); entries
        // of 30 or fewer characters are left alone.
        if (passwordTextField.getText().length() > 30) {
            passwordTextField.setText(passwordTextField.getText().substring(0, 30));
        }
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        // The same tag carries either the typed password or, when the box is unchecked, an empty
        // password.
        if (enableCheckbox.isSelected()) {
            metadata.add(new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "", passwordTextField.getText()));
        } else {
            metadata.add(new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "", ""));
        }

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * One tag, read back in onLoadSettings as a flag rather than as the password text.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "Enable Configuration Encryption"));
        return metadata;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String name) {
        return true;
    }

    /**
     * Returns true as soon as the tag is retrieved, and false when the device returns nothing. A
     * value of "1" checks the box, and any other value clears it. The password field's text is not
     * touched; its enabled state follows the checkbox.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            // When retrieval fails, the loop ends and the checkbox and field stay as they were.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "NET.CONFIGURATION.ENCRYPTION.PASSWORD":
                        // toString lets the value arrive as any object type; only text equal to
                        // "1" counts as enabled.
                        if (meta.getValue().toString().equals("1")) {
                            enableCheckbox.setSelected(true);
                        } else {
                            enableCheckbox.setSelected(false);
                        }
                        passwordTextField.setEnabled(enableCheckbox.isSelected());
                        // With a single definition, returning here ends the loop after its only
                        // tag.
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void cleanDataItems() {
        // Unchecks, disables and empties the password field, so a reused panel starts without the
        // previous password.
        enableCheckbox.setSelected(false);
        passwordTextField.setEnabled(false);
        passwordTextField.setText("");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // Forces encryption on with the checkbox locked and the field enabled, so the user only
        // has to type a password.
        enableCheckbox.setSelected(true);
        enableCheckbox.setEnabled(false);
        passwordTextField.setEnabled(true);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // Fails when the box is unchecked or the field is empty. A password made only of spaces
        // passes, since isEmpty does not trim.
        if (!enableCheckbox.isSelected() || passwordTextField.getText().isEmpty()) {
            return false;
        }
        return true;
    }
    private javax.swing.JCheckBox enableCheckbox;
    private javax.swing.JLabel passwordLabel;
    private javax.swing.JTextField passwordTextField;

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
    /**
     * Hidden by the constructor; onValidationFailed and onValidationSucceeded toggle its
     * visibility.
     */
    private javax.swing.JLabel validationMessageLabel;
}
