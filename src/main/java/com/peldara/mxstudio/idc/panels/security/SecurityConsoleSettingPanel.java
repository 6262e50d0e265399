/*
 * Builds a Swing settings panel of checkboxes for HTTP/HTTPS web access, telnet/SSH console access
 * and SNMP v1/v2/v3, and moves their states to and from device metadata. onLoadSettings asks the
 * device's command handler for each tag and ticks a box when the value is "Enable".
 * getConfigurationData sends the boxes back as 1/0 values under the same seven tags. BeforeExec
 * blocks execution unless at least one SNMP version is ticked. For the security wizard,
 * setUiSecurityWizardDefault locks the less secure options, validatePanelSettingForSecurityWizard
 * rejects them, and the two validation callbacks show or hide the red message label.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class SecurityConsoleSettingPanel extends MXSTUDIO_SETTING_PANEL implements
		MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * Loaded once in the constructor and read for the title, the row labels and the wizard warning
	 * text.
	 */
	private ResourceBundle idcResourceBundle;
	
	public SecurityConsoleSettingPanel() {
		// The bundle must load before any lookup, and initComponents must run before the setText
		// calls because the label fields are null until it creates them; these localized texts
		// replace the English placeholders set there.
		idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
		initComponents();
		this.id = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE";
		this.title = idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TITLE");
		jlblWebConfig.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.WEBCONFIGURATION"));
		jlblTelnetConsole.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TELNETCONFIGURATION"));
		jlblSNMPConsole.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.SNMPCONFIGURATION"));
		// Hidden at start; BeforeExec or onValidationFailed makes it visible when a check fails.
		validationMessageLabel.setVisible(false);
	}
	
    /**
     * Creates all eleven components with fixed English text, then places them in three rows (web,
     * telnet, SNMP) with the red validation label underneath.
     */
    private void initComponents() {

        jlblWebConfig = new JLabel();
        jlblTelnetConsole = new JLabel();
        jlblSNMPConsole = new JLabel();
        validationMessageLabel = new JLabel();
        jCheckBoxHTTPS = new JCheckBox();
        jCheckBoxHTTP = new JCheckBox();
        jCheckBoxTELNET = new JCheckBox();
        jCheckBoxSSH = new JCheckBox();
        jCheckBoxV1 = new JCheckBox();
        jCheckBoxV2 = new JCheckBox();
        jCheckBoxV3 = new JCheckBox();

        jlblWebConfig.setFont(new Font("Dialog", 0, 12));
        jlblWebConfig.setText("Web Console Configuration");

        jlblTelnetConsole.setFont(new Font("Dialog", 0, 12));
        jlblTelnetConsole.setText("Telnet Console Configuration");

        jlblSNMPConsole.setFont(new Font("Dialog", 0, 12));
        jlblSNMPConsole.setText("SNMP Configuration");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Unless one snmp version should be selected.");

        jCheckBoxHTTPS.setText("https");

        jCheckBoxHTTP.setText("http");

        jCheckBoxTELNET.setText("telnet");

        jCheckBoxSSH.setText("ssh");

        jCheckBoxV1.setText("v1");

        jCheckBoxV2.setText("v2");

        jCheckBoxV3.setText("v3");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Left to right: a 33 px inset, the label column, a 34 px gap, then the checkboxes. HTTP
        // and telnet share one column and HTTPS and SSH another, 18 px to the right. v1, v2 and v3
        // sit in their own run, 4 px and then a related gap apart. The trailing gap prefers 33 px
        // and may stretch up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlblWebConfig)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jlblSNMPConsole)
                            .addComponent(jlblTelnetConsole))
                        .addGap(34, 34, 34)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jCheckBoxV1)
                                .addGap(4, 4, 4)
                                .addComponent(jCheckBoxV2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jCheckBoxV3))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBoxTELNET)
                                    .addComponent(jCheckBoxHTTP))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckBoxHTTPS)
                                    .addComponent(jCheckBoxSSH)))))
                    .addComponent(validationMessageLabel))
                .addContainerGap(33, Short.MAX_VALUE))
        );
        // Top to bottom: a 38 px inset, then the three rows, each aligned on the text baseline, 18
        // px apart, then the validation label and a stretchable bottom gap that prefers 133 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblWebConfig)
                    .addComponent(jCheckBoxHTTPS)
                    .addComponent(jCheckBoxHTTP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTelnetConsole)
                    .addComponent(jCheckBoxTELNET)
                    .addComponent(jCheckBoxSSH))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblSNMPConsole)
                    .addComponent(jCheckBoxV1)
                    .addComponent(jCheckBoxV2)
                    .addComponent(jCheckBoxV3))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addContainerGap(133, Short.MAX_VALUE))
        );
    }

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		
    	// Gives one entry per checkbox, in the same tag order as
    	// createInformationOverviewMetadata, with 1 for ticked and 0 for clear. For example,
    	// ticking only HTTPS, SSH and v3 yields HTTP 0, HTTPS 1, TELNET 0, SSH 1, v1 0, v2 0, v3
    	// 1.
    	Vector<MXSTUDIO_METADATA> metaDataToUpdate = new Vector<MXSTUDIO_METADATA>();
    	metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP", "HTTP", jCheckBoxHTTP.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTPS", "HTTPS", jCheckBoxHTTPS.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET", "TELNET", jCheckBoxTELNET.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_SSH", "SSH", jCheckBoxSSH.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "SNMPv1", jCheckBoxV1.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "SNMPv2", jCheckBoxV2.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION3", "SNMPv3", jCheckBoxV3.isSelected()? 1:0));

		return metaDataToUpdate;	
		}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		// Returns the same seven tags as getConfigurationData, each with a value of 0.
		return createInformationOverviewMetadata();
	}
	
	/**
	 * Builds a new list on every call, so onLoadSettings can let the command handler fill in
	 * values without changing a list it has already returned.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metaDataToUpdate = new Vector<MXSTUDIO_METADATA>();

		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP", "HTTP", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTPS", "HTTPS", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET", "TELNET", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_SSH", "SSH", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "SNMPv1", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "SNMPv2", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION3", "SNMPv3", 0));

		return metaDataToUpdate;	
	}

	@Override
	public boolean BeforeExec() {
		// Needs at least one SNMP version ticked. If none is, the error label appears and false is
		// returned.
		if (!(jCheckBoxV1.isSelected() || jCheckBoxV2.isSelected() || jCheckBoxV3.isSelected())) {
			validationMessageLabel.setVisible(true);
			return false;
		} else {
			// Hiding the label here clears an earlier failure message once the user ticks a
			// version.
			validationMessageLabel.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean enableMenuItem(String menuItemCommand) {
		// Allows every menu command, whatever the panel state.
		return true;
	}

	@Override
	public void cleanDataItems() {
		// Ticks all seven boxes, which also satisfies the SNMP rule in BeforeExec; only the
		// selection changes, so boxes disabled by setUiSecurityWizardDefault stay disabled.
		jCheckBoxHTTP.setSelected(true);
		jCheckBoxHTTPS.setSelected(true);
		jCheckBoxTELNET.setSelected(true);
		jCheckBoxSSH.setSelected(true);
		jCheckBoxV1.setSelected(true);
		jCheckBoxV2.setSelected(true);
		jCheckBoxV3.setSelected(true);
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// Clears and disables HTTP, telnet, v1 and v2, leaving HTTPS and SSH editable; profile is
		// not read.
		jCheckBoxHTTP.setSelected(false);
		jCheckBoxHTTP.setEnabled(false);
		
		jCheckBoxTELNET.setSelected(false);
		jCheckBoxTELNET.setEnabled(false);
		
		jCheckBoxV1.setSelected(false);
		jCheckBoxV1.setEnabled(false);
		
		jCheckBoxV2.setSelected(false);
		jCheckBoxV2.setEnabled(false);
		
		// v3 stays ticked but cannot be changed, so BeforeExec's at-least-one-version check still
		// passes after the wizard default.
		jCheckBoxV3.setSelected(true);
		jCheckBoxV3.setEnabled(false);
		
		// Replaces the label text with the localized warning but leaves the label hidden until
		// onValidationFailed shows it.
		validationMessageLabel.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.SECURE_WARNING"));
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Fails if HTTP, telnet, v1 or v2 is ticked; HTTPS, SSH and v3 are not checked.
		// HTTPS+SSH+v3 passes, and adding v2 makes it fail.
		if (jCheckBoxHTTP.isSelected() || (jCheckBoxTELNET.isSelected()) 
							|| (jCheckBoxV1.isSelected()) || (jCheckBoxV2.isSelected())) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		
		// Uses the definition list only as a set of tags to query; each entry's value is replaced
		// by retrieveDataValue.
		Vector<MXSTUDIO_METADATA> metaDataToUpdate = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metaDataToUpdate) {
			// When retrieval fails, the entry is skipped and that checkbox keeps its current
			// state.
			if (!dev.getCommandHandler().retrieveDataValue(dev, meta))
				continue;
			
			// Matches on the tag. The value is cast to String and only an exact "Enable" ticks the
			// box; any other string clears it. A null value or one that is not a String would
			// throw here.
			switch(meta.getTag()) {
				case "IDC_SECURITYCONSOLE_HTTP":
					jCheckBoxHTTP.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SECURITYCONSOLE_HTTPS":
					jCheckBoxHTTPS.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SECURITYCONSOLE_TELNET":
					jCheckBoxTELNET.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SECURITYCONSOLE_SSH":
					jCheckBoxSSH.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SNMP_VERSION1":
					jCheckBoxV1.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SNMP_VERSION2":
					jCheckBoxV2.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SNMP_VERSION3":
					jCheckBoxV3.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
			
			}
		}
		
		// Returns true even if some or all retrievals failed.
		return true;
	}
	 // Variables declaration
    private JCheckBox jCheckBoxHTTP;
    private JCheckBox jCheckBoxHTTPS;
    private JCheckBox jCheckBoxSSH;
    private JCheckBox jCheckBoxTELNET;
    private JCheckBox jCheckBoxV1;
    private JCheckBox jCheckBoxV2;
    private JCheckBox jCheckBoxV3;
    private JLabel jlblSNMPConsole;
    private JLabel jlblTelnetConsole;
    private JLabel jlblWebConfig;
    private JLabel validationMessageLabel;
    // End of variables declaration  
	public void onValidationFailed(SecurityProfile profile) {
		// Shows whatever text the label holds at that moment: the SNMP message by default, or the
		// wizard warning once setUiSecurityWizardDefault has run.
		validationMessageLabel.setVisible(true);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile profile) {
		// Hides the label shown by onValidationFailed or BeforeExec.
		validationMessageLabel.setVisible(false);
	}
}
