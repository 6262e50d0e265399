/*
 * Swing panel for entering up to three syslog server addresses, each with a port, which serves
 * both as a device settings page and as a security wizard step. onLoadSettings copies the device's
 * current values into the six text fields through the wireless command handler, and
 * getConfigurationData reads the fields back out under the same six tags.
 * validatePanelSettingForSecurityWizard checks the fields and writes the reason for any failure
 * into validationMessageLabel. onValidationFailed and onValidationSucceeded then only show or hide
 * that label, so a validation call must come first for the shown text to be current. The text
 * fields and the message label are the only state the methods share.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

public class SyslogSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private static final String IP_REGEX = "\\b(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
            + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
            + "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."
            + "(25[0-4]|2[0-4][0-9]|[01]?[0-9][0-9]|[1-9]?)\\b";
    /**
     * Instance field initializers run after the superclass constructor returns but before the rest
     * of each constructor body. The bundle is therefore ready when the no-arg constructor reads
     * its title and when initComponents builds the labels.
     */
    private ResourceBundle interfaceResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    private javax.swing.JLabel SyslogPort1Label;
    private javax.swing.JTextField SyslogPort1TextField;
    private javax.swing.JLabel SyslogPort2Label;
    private javax.swing.JTextField SyslogPort2TextField;
    private javax.swing.JLabel SyslogPort3Label;
    private javax.swing.JTextField SyslogPort3TextField;
    private javax.swing.JLabel SyslogPortDescr1Label;
    private javax.swing.JLabel SyslogPortDescr3Label;
    private javax.swing.JLabel SyslogPortDescrLabel;
    private javax.swing.JLabel SyslogServer1Label;
    private javax.swing.JTextField SyslogServer1TextField;
    private javax.swing.JLabel SyslogServer2Label;
    private javax.swing.JTextField SyslogServer2TextField;
    private javax.swing.JLabel SyslogServer3Label;
    private javax.swing.JTextField SyslogServer3TextField;
    /**
     * A single label holds the message for every check. Each failing check overwrites the text, so
     * after a full validation it shows the last failure found, and its visibility is switched
     * separately by the onValidation callbacks.
     */
    private javax.swing.JLabel validationMessageLabel;

    /**
     * Creates new form SyslogSettingPanel
     */
    public SyslogSettingPanel(String title) {

        // initComponents must run before the label lines below, because it is what creates
        // validationMessageLabel.
        super(title);
        this.id = "PANEL.IW.SYSLOG.SETTING";
        this.title = title;
        initComponents();

        // This replaces the placeholder text set in initComponents. The label stays hidden until
        // onValidationFailed makes it visible.
        validationMessageLabel.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * Takes its title from the platform bundle instead of a caller-supplied string; apart from
     * that it does the same setup as the other constructor.
     */
    public SyslogSettingPanel() {
        this.id = "PANEL.IW.SYSLOG.SETTING";
        this.title = interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.TITLE");

        initComponents();

        validationMessageLabel.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Returns the same six definitions as the static getMetadata, built fresh on each call.
        return SyslogSettingPanel.createInformationOverviewMetadata();
    }

    public static Vector<MXSTUDIO_METADATA> getMetadata() {
        return createInformationOverviewMetadata();
    }

    /**
     * Six entries in a fixed order: server 1, port 1, server 2, port 2, server 3, port 3, each
     * created with 0 as its third argument. The tag strings must match those in
     * getConfigurationData and the switch in onLoadSettings, because onLoadSettings walks this
     * list and picks the target field by tag.
     */
    private static Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<>();

        MXSTUDIO_METADATA server1Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_logSrv", "Syslog Server 1", 0);
        vector.add(server1Data);
        MXSTUDIO_METADATA port1Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_port", "Server Port 1", 0);
        vector.add(port1Data);
        MXSTUDIO_METADATA server2Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_logSrv", "Syslog Server 2", 0);
        vector.add(server2Data);
        MXSTUDIO_METADATA port2Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_port", "Server Port 2", 0);
        vector.add(port2Data);
        MXSTUDIO_METADATA server3Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_logSrv", "Syslog Server 3", 0);
        vector.add(server3Data);
        MXSTUDIO_METADATA port3Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_port", "Server Port 3", 0);
        vector.add(port3Data);
        return vector;

    }

    /**
     * Same six tags and order as the definitions, but with the current field text as the value.
     * Nothing is checked here, so a blank field yields an empty string.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        Vector<MXSTUDIO_METADATA> vector = new Vector<>();

        MXSTUDIO_METADATA server1Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_logSrv", "Syslog Server 1", this.SyslogServer1TextField.getText());
        vector.add(server1Data);

        MXSTUDIO_METADATA port1Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_port", "Server Port 1", this.SyslogPort1TextField.getText());
        vector.add(port1Data);

        MXSTUDIO_METADATA server2Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_logSrv", "Syslog Server 2", this.SyslogServer2TextField.getText());
        vector.add(server2Data);

        MXSTUDIO_METADATA port2Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_port", "Server Port 2", this.SyslogPort2TextField.getText());
        vector.add(port2Data);

        MXSTUDIO_METADATA server3Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_logSrv", "Syslog Server 3", this.SyslogServer3TextField.getText());
        vector.add(server3Data);

        MXSTUDIO_METADATA port3Data = new MXSTUDIO_METADATA("PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_port", "Server Port 3", this.SyslogPort3TextField.getText());
        vector.add(port3Data);

        return vector;
    }

    public boolean BeforeExec() {
        return true;
    }

    /**
     * The port is only checked when the address passes, so the label then describes the address
     * rather than the port. An empty address counts as valid, so its port is still checked: ("",
     * "") fails with the empty-port message.
     */
    private boolean validateInput(String ServerIP, String ServerPort) throws HeadlessException {
        if (inputIPisValid(ServerIP)) {
            if (inputPortRangeisValid(ServerPort)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Restores the defaults that initComponents sets: blank addresses and port 514 in all three
     * slots. The visibility of the validation label is left as it is.
     */
    public void cleanDataItems() {
        SyslogServer1TextField.setText("");
        SyslogServer2TextField.setText("");
        SyslogServer3TextField.setText("");
        SyslogPort1TextField.setText("514");
        SyslogPort2TextField.setText("514");
        SyslogPort3TextField.setText("514");
    }

    /**
     * Empty text is accepted as an unused slot. Non-empty text must match IP_REGEX, and on a
     * mismatch the label is set to, for example, "10.0.0 is not legal input." before false is
     * returned.
     */
    private boolean inputIPisValid(String text) {
        boolean ret = true;
        if (!text.isEmpty()) {
            ret = Pattern.matches(IP_REGEX, text);
            if (!ret) {

                this.validationMessageLabel.setText(text + " is not legal input.");
            }
        }
        return ret;
    }

    /**
     * Range is 1-65535 inclusive, the same as the TextRangeVerifyer and the "(1 ~ 65535)" labels,
     * so keep all three in step. Non-numeric text and values too large for an int raise an
     * exception, which is caught here. A number that parses but is out of range, such as 0 or
     * 70000, returns false and sets the same "not legal input" message.
     */
    private boolean inputPortRangeisValid(String text) {
        boolean ret = false;
        if (!text.isEmpty()) {
            try {
                if (Integer.parseInt(text) > 0 && Integer.parseInt(text) <= 65535) {
                    ret = true;
                } else {
                    this.validationMessageLabel.setText(text + " is not legal input.");
                }
            } catch (Exception e) {
                this.validationMessageLabel.setText(text + " is not legal input.");
            }
        } else {
            // An empty port fails even when the server in the same slot is blank, so every slot
            // needs a port in range for the panel to pass.
            this.validationMessageLabel.setText("Syslog port can not be empty.");
        }
        return ret;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        SyslogServer1Label = new javax.swing.JLabel();
        SyslogServer1TextField = new javax.swing.JTextField();
        SyslogPort1Label = new javax.swing.JLabel();
        SyslogPort1TextField = new javax.swing.JTextField();
        SyslogPortDescr1Label = new javax.swing.JLabel();
        SyslogServer2Label = new javax.swing.JLabel();
        SyslogPort2Label = new javax.swing.JLabel();
        SyslogServer2TextField = new javax.swing.JTextField();
        SyslogPort2TextField = new javax.swing.JTextField();
        SyslogPortDescrLabel = new javax.swing.JLabel();
        SyslogServer3Label = new javax.swing.JLabel();
        SyslogPort3Label = new javax.swing.JLabel();
        SyslogServer3TextField = new javax.swing.JTextField();
        SyslogPort3TextField = new javax.swing.JTextField();
        SyslogPortDescr3Label = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();

        // A hint that mouse clicks on the panel itself should not take keyboard focus away from
        // the fields; Swing usually honours this hint for mouse operations.
        this.setRequestFocusEnabled(false);

        SyslogServer1Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogServer1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 1");

        // An InputVerifier is consulted by Swing when focus tries to leave the field. This
        // per-field check is separate from, and runs earlier than, the wizard validation done by
        // the methods of this class.
        SyslogServer1TextField.setInputVerifier(new IpAddressVerifyer(true));

        SyslogPort1Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPort1Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        // 514 is the initial text of each port field, and cleanDataItems restores the same value.
        SyslogPort1TextField.setText("514");
        SyslogPort1TextField.setInputVerifier(new TextRangeVerifyer(1, 65535));

        SyslogPortDescr1Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescr1Label.setText("(1 ~ 65535)");

        SyslogServer2Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogServer2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 2");

        SyslogPort2Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPort2Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer2TextField.setInputVerifier(new IpAddressVerifyer(true));

        SyslogPort2TextField.setText("514");
        SyslogPort2TextField.setInputVerifier(new TextRangeVerifyer(1, 65535));

        SyslogPortDescrLabel.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescrLabel.setText("(1 ~ 65535)");

        SyslogServer3Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogServer3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.SYSLOGSERVER") + " 3");

        SyslogPort3Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPort3Label.setText(interfaceResourceBundle.getString("PANEL.MULTICONFIG.SYSLOG.PORT"));

        SyslogServer3TextField.setInputVerifier(new IpAddressVerifyer(true));

        SyslogPort3TextField.setText("514");
        SyslogPort3TextField.setInputVerifier(new TextRangeVerifyer(1, 65535));

        SyslogPortDescr3Label.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        SyslogPortDescr3Label.setText("(1 ~ 65535)");

        // Red text marks the label as an error message.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        // Placeholder only; both constructors replace this text from the bundle straight after
        // initComponents returns.
        validationMessageLabel.setText("At least one Syslog server and port must be set.");

        // Horizontal layout: a 70 px margin on each side, a label column with preferred width 97,
        // then fields that stretch. Each port field prefers 227 px and is followed by its "(1 ~
        // 65535)" hint.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(70, 70, 70)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(validationMessageLabel)
                                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(SyslogServer3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(SyslogServer2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(SyslogPort3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(SyslogPort2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(SyslogPort1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(SyslogServer1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(SyslogServer3TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(SyslogPort3TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(SyslogPortDescr3Label))
                                                .addComponent(SyslogServer2TextField)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(SyslogPort2TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(SyslogPortDescrLabel))
                                                .addComponent(SyslogServer1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(SyslogPort1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)
                                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(SyslogPortDescr1Label)))
                                        .addGap(70, 70, 70)))));
        // Vertical layout: a 40 px top gap, then rows 6 px apart in the order server 1, port 1,
        // server 2, port 2, server 3, port 3. An 18 px gap precedes the message label, with at
        // least 90 px of space below it.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(SyslogServer1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(SyslogServer1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addComponent(SyslogPort1Label, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(SyslogPort1TextField, javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(SyslogPortDescr1Label, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(SyslogServer2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(SyslogServer2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(SyslogPort2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(SyslogPort2TextField)
                                .addComponent(SyslogPortDescrLabel))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(SyslogServer3Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(SyslogServer3TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(SyslogPort3Label)
                                .addComponent(SyslogPort3TextField)
                                .addComponent(SyslogPortDescr3Label, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addComponent(validationMessageLabel)
                        .addContainerGap(90, Short.MAX_VALUE))
        );

        // Linking the vertical size gives all listed fields and the first server label the same
        // height, which keeps the rows even whatever preferred heights the individual rows ask
        // for.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[]{SyslogPort1TextField, SyslogPort2TextField, SyslogPort3TextField, SyslogServer1Label, SyslogServer1TextField, SyslogServer2TextField, SyslogServer3TextField});

    }

    public void setUiSecurityWizardDefault(SecurityProfile profile) {

    }

    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        boolean ret = true;

        // At least one address is required; which slot holds it does not matter.
        if (this.SyslogServer1TextField.getText().isEmpty() && this.SyslogServer2TextField.getText().isEmpty() && this.SyslogServer3TextField.getText().isEmpty()) {
            this.validationMessageLabel.setText("Syslog server IP is empty.");
            return false;
        }

        // The result accumulates with &, so a later passing pair cannot turn an earlier false back
        // to true.
        ret = ret & validateInput(this.SyslogServer1TextField.getText(), this.SyslogPort1TextField.getText());
        ret = ret & validateInput(this.SyslogServer2TextField.getText(), this.SyslogPort2TextField.getText());
        ret = ret & validateInput(this.SyslogServer3TextField.getText(), this.SyslogPort3TextField.getText());

        return ret;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {

        // The device object obtained here holds the cached read results that each section item is
        // looked up in below.
        WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        MOXA_IW_DEVICE_T device = wirelessCmdHandler.getIwDeviceByMoxaDevice(dev);

        // Each of the six definitions is handled in turn. Its tag is mapped to the section item
        // name the wireless handler uses for that setting.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {

            String tagName = meta.getTag();

            String sectionItem = wirelessCmdHandler.getSectionItemNameByMetaTag(tagName);
            ConfigValueData config = device.getReadConfigRet(sectionItem);
            // A missing or expired cached value triggers a reload. The reload is given the full
            // six-entry list from getMetadata, not just the current entry, and a -1 result stops
            // the whole load with false.
            if (config == null || config.isConfigExpire()) {
                int ret = wirelessCmdHandler.loadSectionItem(dev, getMetadata());
                if (ret == -1) {
                    return false;
                }
                // The cache is read again so that the value used below comes from the reload just
                // done.
                config = device.getReadConfigRet(sectionItem);
            }
            // retrieveDataValue must succeed for every entry. On the first failure the method
            // returns false, and fields filled for earlier entries keep their new text.
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {

                // The field is filled from the cached config value, not from meta. Each of the six
                // tags produced by createInformationOverviewMetadata has a case here, so every
                // entry sets exactly one field.
                switch (meta.getTag()) {

                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_logSrv":
                        this.SyslogServer1TextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_port":
                        this.SyslogPort1TextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_logSrv":
                        this.SyslogServer2TextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_port":
                        this.SyslogPort2TextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_logSrv":
                        this.SyslogServer3TextField.setText(config.getValue());
                        break;
                    case "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_port":
                        this.SyslogPort3TextField.setText(config.getValue());
                        break;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Only makes the label visible; its text comes from the most recent validation call.
     */
    public void onValidationFailed(SecurityProfile profile) {
        this.validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the label without clearing its text; the next failed validation overwrites that text.
     */
    public void onValidationSucceeded(SecurityProfile profile) {
        this.validationMessageLabel.setVisible(false);
    }
}
