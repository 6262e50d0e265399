/*
 * Builds a settings panel for a device's management interfaces. Seven checkboxes switch HTTP,
 * HTTPS, Telnet, SSH, the reset button, Moxa Service and serial access, and a text field holds the
 * maximum number of concurrent web logins. onLoadSettings fills the controls by asking the
 * device's command handler for each tag from createInformationOverviewMetadata, and
 * getConfigurationData reads the controls back out under the same tags. BeforeExec and
 * validatePanelSettingForSecurityWizard both run validateInput on the login limit. The security
 * wizard hooks lock out HTTP and Telnet and show or hide the red warning label.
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

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Extends the generic settings-panel base and implements the security-wizard interface, so one
 * instance answers both sets of calls. The wizard entry points are setUiSecurityWizardDefault,
 * validatePanelSettingForSecurityWizard and the two onValidation callbacks.
 */
public class ManagementInterfacePanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Every user-visible string set in the constructor and in the error dialogs comes from this
     * bundle. A missing key makes ResourceBundle.getString throw MissingResourceException, which
     * aborts construction or the dialog call.
     */
    private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");

    /**
     * Result codes from validateInput: errors are negative and success is positive. Callers test
     * ret > 0 for success and compare against the negative constants to pick a message.
     */
    private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
    private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;
    private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;

    /**
     * Order matters: initComponents must run first because it creates the controls that the
     * following lines relabel, and the English texts it sets are then replaced by localized ones.
     * The range hint label is not relabeled and keeps its literal text.
     */
    public ManagementInterfacePanel() {
        initComponents();
        // id and title are fields inherited from the base class: id gets a fixed key and title a
        // localized caption.
        this.id = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING";
        this.title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");
        enableHttpCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
        enableHttpsCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTPS"));
        enableTelnetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLETELNET"));
        enableSshCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESSH"));
        enableResetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLERESET"));
        enableMoxaCommandCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));
        enableSerialCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESERIAL"));
        maxWebUserLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));
        validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
        // The warning stays hidden until onValidationFailed shows it, and onValidationSucceeded
        // hides it again.
        validationMessageLabel.setVisible(false);

    }

    /**
     * Creates every control and lays them out with GroupLayout. The initial selection set here is
     * what a fresh panel shows before onLoadSettings or cleanDataItems changes it: only HTTPS,
     * Moxa Service and serial are checked, and the limit is 5.
     */
    private void initComponents() {

        enableHttpCheckBox = new JCheckBox();
        enableResetCheckBox = new JCheckBox();
        enableHttpsCheckBox = new JCheckBox();
        enableMoxaCommandCheckBox = new JCheckBox();
        enableTelnetCheckBox = new JCheckBox();
        enableSshCheckBox = new JCheckBox();
        enableSerialCheckBox = new JCheckBox();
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

        enableHttpsCheckBox.setSelected(true);
        enableHttpsCheckBox.setText("Enable HTTPS");

        enableMoxaCommandCheckBox.setSelected(true);
        enableMoxaCommandCheckBox.setText("Enable Moxa Service");

        enableTelnetCheckBox.setText("Enable Telnet");

        enableSshCheckBox.setText("Enable SSH");

        enableSerialCheckBox.setSelected(true);
        enableSerialCheckBox.setText("Enable Serial");

        maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

        maxWebUsersTextField.setText("5");

        maxHttpUserCountLabel.setText("(1~10)");

        // Pure red, the same colour as the Color.red that onValidationFailed gives the range hint.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Unencrypted interfaces must be closed.");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally everything hangs off a 30-pixel left margin. The four protocol checkboxes
        // share a column, and the limit field, fixed at 50 pixels wide, and its range hint sit 139
        // pixels to the right of that column in the same sequential group.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(enableSerialCheckBox)
                                        .addComponent(enableMoxaCommandCheckBox)
                                        .addComponent(enableResetCheckBox)
                                        .addComponent(validationMessageLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(enableSshCheckBox)
                                                        .addComponent(enableTelnetCheckBox)
                                                        .addComponent(enableHttpsCheckBox)
                                                        .addComponent(enableHttpCheckBox))
                                                .addGap(139, 139, 139)
                                                .addComponent(maxWebUsersTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(maxHttpUserCountLabel))
                                        .addComponent(maxWebUserLabel))
                                .addContainerGap(50, Short.MAX_VALUE))
        );
        // Vertically the checkboxes stack in the order HTTP, HTTPS, Telnet, SSH, serial, reset,
        // Moxa Service. The limit label, field and range hint share one baseline-aligned row below
        // them, and the warning label comes last.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(30, 30, 30)
                                .addComponent(enableHttpCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableHttpsCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableTelnetCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableSshCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableSerialCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableResetCheckBox)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(enableMoxaCommandCheckBox)
                                .addGap(36, 36, 36)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(maxWebUserLabel)
                                        .addComponent(maxWebUsersTextField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(maxHttpUserCountLabel))
                                .addGap(39, 39, 39)
                                .addComponent(validationMessageLabel)
                                .addContainerGap(42, Short.MAX_VALUE))
        );
    }

    private void enableResetCheckBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * Reads the current state of every control into tagged metadata, in the same tag order as
     * createInformationOverviewMetadata, so the two lists match entry by entry. Checkbox values
     * are Booleans and the login limit is an Integer.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP", enableHttpCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS", enableHttpsCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet", enableTelnetCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH", enableSshCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset", enableResetCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service", enableMoxaCommandCheckBox.isSelected()));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL", "Enable Serial", enableSerialCheckBox.isSelected()));
        // Integer.valueOf parses the field with no guard of its own and throws
        // NumberFormatException for text such as "abc" or an empty field. The only check on this
        // text is in validateInput.
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users", Integer.valueOf(maxWebUsersTextField.getText())));
        return metadata;
    }

    /**
     * Exposes the tag definitions without values, as a new list built on each call.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Holds the tag list that onLoadSettings iterates. A tag added here also needs a case in that
     * switch and an entry in getConfigurationData; without the case, its value is fetched and then
     * ignored because the switch has no default.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL", "Enable Serial"));
        metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users"));
        return metadata;
    }

    /**
     * Returns true only when validateInput reports success. On an error code it shows a localized
     * error dialog parented to this panel and returns false. Example: limit text "12" yields
     * INVALID_MAXUSER, so the max-user message appears and false is returned.
     */
    public boolean BeforeExec() {

        int ret = validateInput();
        if (ret > 0) {
            return true;
        } else if (ret == MANAGEMENT_INTERFACE_INVALID_PORT) {
            JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.PORT"), iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);
        } else if (ret == MANAGEMENT_INTERFACE_INVALID_MAXUSER) {
            JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER"), iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);
        }
        return false;
    }

    /**
     * Checks only the login limit. Trace: "5" passes the integer check, parses to 5, lies within
     * 1..10 and returns INPUT_OK (1). "12" parses but falls outside the range and returns
     * INVALID_MAXUSER (-2). Text that isInteger rejects falls through to the same -2.
     */
    private int validateInput() throws NumberFormatException, HeadlessException {

        if (NumberChecker.isInteger(maxWebUsersTextField.getText())) {
            // The field is read a second time here, and parsing happens only after isInteger has
            // accepted the text.
            int maxWebUsers = Integer.parseInt(maxWebUsersTextField.getText());
            if (NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)) {
                return MANAGEMENT_INTERFACE_INPUT_OK;
            } else {
                return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
            }
        }
        return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
    }

    /**
     * Returns true for any name, so this panel never disables a menu item.
     */
    public boolean enableMenuItem(String name) {
        return true;
    }

    /**
     * Resets to a state that differs from a fresh panel: all seven checkboxes are selected here,
     * including HTTP, Telnet, SSH and reset, which initComponents leaves unchecked. The limit goes
     * back to 5, which passes validateInput.
     */
    @Override
    public void cleanDataItems() {

        enableHttpCheckBox.setSelected(true);
        enableHttpsCheckBox.setSelected(true);
        enableTelnetCheckBox.setSelected(true);
        enableSshCheckBox.setSelected(true);
        enableResetCheckBox.setSelected(true);
        enableMoxaCommandCheckBox.setSelected(true);
        enableSerialCheckBox.setSelected(true);
        maxWebUsersTextField.setText("5");
    }

    /**
     * Unchecks HTTP and Telnet and disables both boxes, so the user cannot turn them back on in
     * this panel. The other controls keep their current values.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {

        enableHttpCheckBox.setEnabled(false);
        enableHttpCheckBox.setSelected(false);

        enableTelnetCheckBox.setEnabled(false);
        enableTelnetCheckBox.setSelected(false);

    }

    /**
     * Runs the same check as BeforeExec but shows no dialog, leaving visible feedback to the
     * onValidation callbacks. It returns true only when validateInput returns INPUT_OK.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        int ret = validateInput();
        if (ret > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks the device's command handler to fill each tag in turn, in the order of
     * createInformationOverviewMetadata. If any retrieval fails, the method returns false at once;
     * controls for earlier tags have already been updated, while later ones keep their old values.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                switch (meta.getTag()) {
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                        // Only the exact string "Enable" selects the box, and any other value,
                        // such as "Disable" or "enable", clears it. The same rule holds for each
                        // checkbox tag below.
                        if (meta.getValue().equals("Enable")) {
                            enableHttpCheckBox.setSelected(true);
                        } else {
                            enableHttpCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                        if (meta.getValue().equals("Enable")) {
                            enableHttpsCheckBox.setSelected(true);
                        } else {
                            enableHttpsCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                        if (meta.getValue().equals("Enable")) {
                            enableTelnetCheckBox.setSelected(true);
                        } else {
                            enableTelnetCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                        if (meta.getValue().equals("Enable")) {
                            enableSshCheckBox.setSelected(true);
                        } else {
                            enableSshCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                        if (meta.getValue().equals("Enable")) {
                            enableResetCheckBox.setSelected(true);
                        } else {
                            enableResetCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                        if (meta.getValue().equals("Enable")) {
                            enableMoxaCommandCheckBox.setSelected(true);
                        } else {
                            enableMoxaCommandCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL":
                        if (meta.getValue().equals("Enable")) {
                            enableSerialCheckBox.setSelected(true);
                        } else {
                            enableSerialCheckBox.setSelected(false);
                        }
                        break;
                    case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                        // The value is cast to String and shown as is, with no range check. A
                        // value outside 1..10 is caught only later, by validateInput.
                        maxWebUsersTextField.setText((String) meta.getValue());
                        break;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the warning about unencrypted interfaces and turns the (1~10) hint red. Both changes
     * stay until onValidationSucceeded reverses them.
     */
    @Override
    public void onValidationFailed(SecurityProfile sp) {

        validationMessageLabel.setVisible(true);
        maxHttpUserCountLabel.setForeground(Color.red);

    }

    /**
     * Undoes onValidationFailed: hides the warning and sets the hint back to black.
     */
    @Override
    public void onValidationSucceeded(SecurityProfile sp) {

        validationMessageLabel.setVisible(false);
        maxHttpUserCountLabel.setForeground(Color.black);

    }

    /**
     * Controls created in initComponents; they stay null until the constructor has called it.
     */
    private JCheckBox enableHttpCheckBox;
    private JCheckBox enableHttpsCheckBox;
    private JCheckBox enableMoxaCommandCheckBox;
    private JCheckBox enableResetCheckBox;
    private JCheckBox enableSerialCheckBox;
    private JCheckBox enableSshCheckBox;
    private JCheckBox enableTelnetCheckBox;
    private JLabel maxHttpUserCountLabel;
    private JLabel maxWebUserLabel;
    private JTextField maxWebUsersTextField;
    private JLabel validationMessageLabel;
    
}
