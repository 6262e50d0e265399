/*
 * Provides a settings panel for one device's management interfaces: six checkboxes for the HTTP,
 * HTTPS, Telnet, SSH, reset-button and service options, and a text field for the maximum number of
 * web login users. onLoadSettings fills the widgets from the device through its command handler.
 * validateInput checks the user count, and BeforeExec and the security-wizard hooks use its result
 * to accept or reject the input. getConfigurationData turns the current widget state into tagged
 * metadata, using the same tags that createInformationOverviewMetadata declares. The
 * security-wizard callbacks turn off the unencrypted HTTP and Telnet options and show or hide a
 * red warning.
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

public class ManagementInterfaceW5x08Panel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Loaded once per instance; every label, title and dialog text comes from here, and
     * ResourceBundle.getString throws MissingResourceException if a key is absent.
     */
    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    /**
     * Status codes from validateInput: callers treat any positive value as success, and each
     * negative value picks its own error dialog in BeforeExec.
     */
    private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
    private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;
    private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;

    /**
     * initComponents must run before the setText calls below, because it creates the widgets they
     * use; in the other order every setter would throw NullPointerException.
     */
    public ManagementInterfaceW5x08Panel() {
        initComponents();
        // id and title are inherited from the settings-panel base class; title is localized, id is
        // a fixed key.
        this.id = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING.W5x08";
        this.title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");

        enableHttpCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
        enableHttpsCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTPS"));
        enableTelnetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLETELNET"));
        enableSshCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESSH"));
        enableResetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLERESET"));
        enableMoxaCommandCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));
        maxWebUserLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
        // The red warning stays hidden until onValidationFailed shows it.
        validationMessageLabel.setVisible(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        enableHttpCheckBox = new JCheckBox();
        enableResetCheckBox = new JCheckBox();
        enableHttpsCheckBox = new JCheckBox();
        enableMoxaCommandCheckBox = new JCheckBox();
        enableTelnetCheckBox = new JCheckBox();
        enableSshCheckBox = new JCheckBox();
        maxWebUserLabel = new JLabel();
        maxWebUsersTextField = new JTextField();
        maxHttpUserCountLabel = new JLabel();
        validationMessageLabel = new JLabel();

        enableHttpCheckBox.setText("Enable HTTP");

        enableResetCheckBox.setText("Always Enable Reset Button");
        enableResetCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                enableResetCheckBoxActionPerformed(evt);
            }
        });

        // HTTPS and the service option start checked, while HTTP, Telnet and SSH start unchecked;
        // cleanDataItems later resets all six to checked.
        enableHttpsCheckBox.setSelected(true);
        enableHttpsCheckBox.setText("Enable HTTPS");

        enableMoxaCommandCheckBox.setSelected(true);
        enableMoxaCommandCheckBox.setText("Enable Moxa Service");

        enableTelnetCheckBox.setText("Enable Telnet");

        enableSshCheckBox.setText("Enable SSH");

        maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

        // Default of 5 users lies inside the range that validateInput accepts, so a fresh panel
        // passes validation.
        maxWebUsersTextField.setText("5");

        maxHttpUserCountLabel.setText("(1~10)");

        // Red text marks the warning that onValidationFailed reveals.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Unencrypted interfaces must be closed.");

        // Horizontal layout: a 30-pixel left margin, the four protocol checkboxes in one column,
        // then a 139-pixel gap before the 50-pixel-wide user-count field and its range hint.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(enableMoxaCommandCheckBox)
                .addComponent(enableResetCheckBox)
                .addComponent(validationMessageLabel)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(enableSshCheckBox)
                .addComponent(enableTelnetCheckBox)
                .addComponent(enableHttpsCheckBox)
                .addComponent(enableHttpCheckBox))
                .addGap(139, 139, 139)
                .addComponent(maxWebUsersTextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(maxHttpUserCountLabel))
                .addComponent(maxWebUserLabel))
                .addContainerGap(50, Short.MAX_VALUE))
                );
        // Vertical layout: the six checkboxes stacked top to bottom, a 63-pixel gap, the
        // user-count row aligned on its text baseline, then the warning label 39 pixels lower.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableHttpCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableHttpsCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableTelnetCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableSshCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(enableResetCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(enableMoxaCommandCheckBox)
                .addGap(63, 63, 63)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(maxWebUserLabel)
                .addComponent(maxWebUsersTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(maxHttpUserCountLabel))
                .addGap(39, 39, 39)
                .addComponent(validationMessageLabel)
                .addContainerGap(42, Short.MAX_VALUE))
                );
    }// </editor-fold>//GEN-END:initComponents

    private void enableResetCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_enableResetCheckBoxActionPerformed
    }//GEN-LAST:event_enableResetCheckBoxActionPerformed

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Booleans are stored for the checkboxes and an Integer for the user count, unlike
        // onLoadSettings, which reads "Enable" strings and a String count from the device.
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP",
                enableHttpCheckBox.isSelected()));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS",
                enableHttpsCheckBox.isSelected()));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet",
                enableTelnetCheckBox.isSelected()));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH",
                enableSshCheckBox.isSelected()));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset",
                enableResetCheckBox.isSelected()));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service",
                enableMoxaCommandCheckBox.isSelected()));

        // Integer.valueOf throws NumberFormatException for text such as "abc" or an empty field;
        // validateInput checks the same text for that case.
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users",
                Integer.valueOf(maxWebUsersTextField.getText())));

        return metadata;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Returns the same tag list that onLoadSettings walks, including the W5x08 heading tag,
        // which getConfigurationData does not emit.
        return this.createInformationOverviewMetadata();
    }

    /**
     * Builds a new list on every call: a heading entry followed by the seven setting tags, in the
     * order the widgets appear; the entries are built with a tag and label only.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.W5x08", "Management W5x08"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service"));

        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users"));

        return metadata;
    }

    /**
     * Runs validateInput. Any positive code lets execution go ahead. A negative code shows a modal
     * error dialog titled from the bundle and returns false.
     */
    @Override
    public boolean BeforeExec() {
        int ret = this.validateInput();
        if (ret > 0) {
            return true;
        } else {
            // Each negative code maps to its own bundle message; a negative code matching neither
            // branch still returns false, without a dialog.
            if (ret == MANAGEMENT_INTERFACE_INVALID_PORT) {
                JOptionPane.showMessageDialog(this,
                        iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.PORT"),
                        iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"),
                        JOptionPane.ERROR_MESSAGE);
            } else if (ret == MANAGEMENT_INTERFACE_INVALID_MAXUSER) {
                JOptionPane.showMessageDialog(this,
                        iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER"),
                        iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"),
                        JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
    }

    /**
     * Only the user-count field is checked. Text that is not an integer and integers outside 1 to
     * 10 both return INVALID_MAXUSER. For example, "5" returns INPUT_OK, "12" fails the range test
     * and "abc" fails the integer test.
     */
    private int validateInput() throws NumberFormatException, HeadlessException {
        //1. check Web Users
        if (NumberChecker.isInteger(this.maxWebUsersTextField.getText())) {
            // Parsing happens only after NumberChecker.isInteger accepts the text, so a
            // NumberFormatException is not expected at this point.
            int maxWebUsers = Integer.parseInt(this.maxWebUsersTextField.getText());
            // The limits 1 and 10 match the "(1~10)" hint shown beside the field.
            if (NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)) {
            } else {
                return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
            }
        } else {
            return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
        }
        return MANAGEMENT_INTERFACE_INPUT_OK;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // Returns true for any itemID, so this panel never disables a menu entry.
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resets every checkbox to checked and the count to 5. This changes only the selection, so
        // a checkbox that setUiSecurityWizardDefault disabled stays disabled.
        this.enableHttpCheckBox.setSelected(true);
        this.enableHttpsCheckBox.setSelected(true);
        this.enableTelnetCheckBox.setSelected(true);
        this.enableSshCheckBox.setSelected(true);
        this.enableResetCheckBox.setSelected(true);
        this.enableMoxaCommandCheckBox.setSelected(true);
        this.maxWebUsersTextField.setText("5");
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        this.enableHttpCheckBox.setEnabled(false);
        this.enableHttpCheckBox.setSelected(false);

        this.enableTelnetCheckBox.setEnabled(false);
        this.enableTelnetCheckBox.setSelected(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        int ret = this.validateInput();
        if (ret > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // retrieve the data
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                        // Only the exact string "Enable" checks the box; any other value, such as
                        // "Disable" or "enable", clears it. The same rule applies to each checkbox
                        // case below.
                        if (meta.getValue().equals("Enable")) {
                            this.enableHttpCheckBox.setSelected(true);
                        } else {
                            this.enableHttpCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                        if (meta.getValue().equals("Enable")) {
                            this.enableHttpsCheckBox.setSelected(true);
                        } else {
                            this.enableHttpsCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                        if (meta.getValue().equals("Enable")) {
                            this.enableTelnetCheckBox.setSelected(true);
                        } else {
                            this.enableTelnetCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                        if (meta.getValue().equals("Enable")) {
                            this.enableSshCheckBox.setSelected(true);
                        } else {
                            this.enableSshCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                        if (meta.getValue().equals("Enable")) {
                            this.enableResetCheckBox.setSelected(true);
                        } else {
                            this.enableResetCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                        if (meta.getValue().equals("Enable")) {
                            this.enableMoxaCommandCheckBox.setSelected(true);
                        } else {
                            this.enableMoxaCommandCheckBox.setSelected(false);
                        }
                        break;

                    case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                        // The cast assumes the handler stores the count as a String, and a value
                        // of another type throws ClassCastException. The text is copied without
                        // checking, so an out-of-range count shows up only on the next
                        // validateInput.
                        this.maxWebUsersTextField.setText((String)meta.getValue());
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

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(true);
        this.maxHttpUserCountLabel.setForeground(Color.red);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(false);
        // Black is set explicitly instead of restoring the label's earlier color.
        this.maxHttpUserCountLabel.setForeground(Color.black);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox enableHttpCheckBox;
    private JCheckBox enableHttpsCheckBox;
    private JCheckBox enableMoxaCommandCheckBox;
    private JCheckBox enableResetCheckBox;
    private JCheckBox enableSshCheckBox;
    private JCheckBox enableTelnetCheckBox;
    /**
     * Range hint beside the user-count field; its color signals the result of the security-wizard
     * validation.
     */
    private JLabel maxHttpUserCountLabel;
    private JLabel maxWebUserLabel;
    /**
     * The panel's only free-text input, read by validateInput and getConfigurationData and written
     * by onLoadSettings and cleanDataItems.
     */
    private JTextField maxWebUsersTextField;
    private JLabel validationMessageLabel;
    // End of variables declaration//GEN-END:variables
}
