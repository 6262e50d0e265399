/*
 * Lets the user tick which device consoles are enabled (web over HTTP and HTTPS, and Telnet) and
 * converts between those three check boxes and tagged metadata records. onLoadSettings asks the
 * device's command handler for each tag and ticks a box when the device reports "Enable".
 * getConfigurationData writes the boxes back as 1 or 0 under the same tags. During the security
 * wizard, setUiSecurityWizardDefault unticks and locks HTTP and Telnet,
 * validatePanelSettingForSecurityWizard checks that state, and the onValidation callbacks show or
 * hide the red validation label. The constructor must run initComponents before the labels are
 * localised, because the labels exist only after it.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

public class SecurityConsoleSettingPanel_NP5000A extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Label texts come from this bundle, and the constructor and initSecurityConsoleSettingPanel
     * look up keys in it. getString throws MissingResourceException for an absent key, so a
     * missing key makes construction fail.
     */
    private ResourceBundle idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");

    /**
     * Creates new form SecurityConsoleSettingPanel
     */
    public SecurityConsoleSettingPanel_NP5000A() {

        // The fixed panel identifier and localised title are set before the widgets are built. The
        // title lookup can use the bundle field because field initialisers run before the
        // constructor body.
        id = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000A";
        title = idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TITLE");
        initComponents();
        // Runs after initComponents because it writes into labels that method creates; calling it
        // first would throw a NullPointerException.
        this.initSecurityConsoleSettingPanel();
    }

    private void initSecurityConsoleSettingPanel() {
        this.jlblWebConfig.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.WEBCONFIGURATION"));
        this.jlblTelnetConsole.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TELNETCONFIGURATION"));
        // Hidden at start; BeforeExec and onValidationFailed make it visible, and
        // onValidationSucceeded hides it again.
        this.validationMessageLabel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jlblWebConfig = new javax.swing.JLabel();
        jlblTelnetConsole = new javax.swing.JLabel();
        validationMessageLabel = new javax.swing.JLabel();
        jCheckBoxHTTPS = new javax.swing.JCheckBox();
        jCheckBoxHTTP = new javax.swing.JCheckBox();
        jCheckBoxTELNET = new javax.swing.JCheckBox();

        // Font style 0 is Font.PLAIN. The English texts set here are replaced by the localised
        // strings in initSecurityConsoleSettingPanel.
        jlblWebConfig.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblWebConfig.setText("Web Console Configuration");

        jlblTelnetConsole.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblTelnetConsole.setText("Telnet Console Configuration");

        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));

        jCheckBoxHTTPS.setText("https");

        jCheckBoxHTTP.setText("http");

        jCheckBoxTELNET.setText("telnet");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the Telnet and HTTP boxes share one column after the Telnet label, with
        // HTTPS 18 px further right. Vertically, the web label, HTTPS and HTTP sit on one baseline
        // row and the Telnet label and box on the next, so HTTP appears on the web row.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(33, 33, 33)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jlblWebConfig)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(jlblTelnetConsole)
                                        .addGap(34, 34, 34)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jCheckBoxTELNET)
                                                .addComponent(jCheckBoxHTTP))
                                        .addGap(18, 18, 18)
                                        .addComponent(jCheckBoxHTTPS))
                                .addComponent(validationMessageLabel))
                        .addContainerGap(34, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(38, 38, 38)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jlblWebConfig)
                                .addComponent(jCheckBoxHTTPS)
                                .addComponent(jCheckBoxHTTP))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jlblTelnetConsole)
                                .addComponent(jCheckBoxTELNET))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(validationMessageLabel)
                        .addContainerGap(62, Short.MAX_VALUE))
        );
    }

    // Variables declaration
    private javax.swing.JCheckBox jCheckBoxHTTP;
    private javax.swing.JCheckBox jCheckBoxHTTPS;
    private javax.swing.JCheckBox jCheckBoxTELNET;
    private javax.swing.JLabel jlblTelnetConsole;
    private javax.swing.JLabel jlblWebConfig;
    private javax.swing.JLabel validationMessageLabel;

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP_NP5000A", "HTTP", this.jCheckBoxHTTP.isSelected() ? 1 : 0));
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTPS_NP5000A", "HTTPS", this.jCheckBoxHTTPS.isSelected() ? 1 : 0));
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET_NP5000A", "TELNET", this.jCheckBoxTELNET.isSelected() ? 1 : 0));
        return data;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return createInformationOverviewMetadata();
    }

    /**
     * Template list of five tags, each with value 0. onLoadSettings has the command handler fill
     * these same objects, so a fresh list is built on every call rather than shared between loads.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP_NP5000A", "HTTP", 0));
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTPS_NP5000A", "HTTPS", 0));
        data.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET_NP5000A", "TELNET", 0));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "SNMPv1", 0));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "SNMPv2", 0));
        return data;
    }

    @Override
    public boolean BeforeExec() {
        // Makes the red label visible and lets execution proceed in every case.
        this.validationMessageLabel.setVisible(true);
        return true;
    }

    @Override
    public boolean enableMenuItem(String menuItem) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resetting ticks all three boxes, the opposite of the wizard default. It does not
        // re-enable boxes locked by setUiSecurityWizardDefault.
        this.jCheckBoxHTTP.setSelected(true);
        this.jCheckBoxHTTPS.setSelected(true);
        this.jCheckBoxTELNET.setSelected(true);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        // switch off and lock the plain-text consoles (HTTP and Telnet)
        this.jCheckBoxHTTP.setSelected(false);
        // Disabling the boxes stops the user from re-ticking them, so the wizard check passes
        // unless code selects them again; onLoadSettings and cleanDataItems still can.
        this.jCheckBoxHTTP.setEnabled(false);
        this.jCheckBoxTELNET.setSelected(false);
        this.jCheckBoxTELNET.setEnabled(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // valid only when both HTTP and Telnet are switched off
        
        System.out.println("validatePanelSettingForSecurityWizard");
        
        // HTTPS plays no part in this check. For example, HTTP, Telnet and HTTPS all unticked
        // still returns true.
        if (this.jCheckBoxHTTP.isSelected() || this.jCheckBoxTELNET.isSelected())  return false;
        else        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Each template record is filled in place by the command handler. A failed retrieval is
        // skipped and leaves that box as it was, and the method still returns true.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

        for (MXSTUDIO_METADATA meta : metadata) {
            if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
                // Any value other than exactly "Enable" unticks the box. The two SNMP tags match
                // no case and are ignored after they are retrieved.
                switch (meta.getTag()) {
                    case "IDC_SECURITYCONSOLE_HTTP_NP5000A":
                        this.jCheckBoxHTTP.setSelected(((String) meta.getValue()).equals("Enable"));
                        break;
                    case "IDC_SECURITYCONSOLE_HTTPS_NP5000A":
                        this.jCheckBoxHTTPS.setSelected(((String) meta.getValue()).equals("Enable"));
                        break;
                    case "IDC_SECURITYCONSOLE_TELNET_NP5000A":
                        this.jCheckBoxTELNET.setSelected(((String) meta.getValue()).equals("Enable"));
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // The wizard callbacks only toggle the red label; they leave the boxes and their locked
        // state unchanged.
        this.validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        this.validationMessageLabel.setVisible(false);
    }
}
