/*
 * Provides a smaller version of the security console panel with only HTTP and telnet checkboxes,
 * exchanged with the device under tags ending in "_NP5000". onLoadSettings queries each tag
 * through the device's command handler and ticks a box when the value is "Enable".
 * getConfigurationData returns the boxes as 1/0 values. The security wizard disables both boxes
 * and rejects the settings if either is ticked. The panel has no error label, so BeforeExec and
 * the validation callbacks never block or display anything.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class SecurityConsoleSettingPanel_NP5000 extends MXSTUDIO_SETTING_PANEL implements
		MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * Read for the title in the constructor and for the two row labels in
	 * initSecurityConsoleSettingPanel.
	 */
	private ResourceBundle idcResourceBundle;
	private JCheckBox jCheckBoxHTTP;
	private JCheckBox jCheckBoxTELNET;
	private JLabel jlblTelnetConsole;
	private JLabel jlblWebConfig;
	
	public SecurityConsoleSettingPanel_NP5000() {
		idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
		this.id = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000";
		// The title needs only the bundle, so it can be set before the components exist.
		this.title = idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TITLE");
		// initComponents must run first, because initSecurityConsoleSettingPanel writes to labels
		// it creates.
		initComponents();
		initSecurityConsoleSettingPanel();
	}
	
	private void initSecurityConsoleSettingPanel() {
		jlblWebConfig.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.WEBCONFIGURATION"));
		jlblTelnetConsole.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.SECURITYCONSOLE.TELNETCONFIGURATION"));
	}

	/**
	 * Creates two labels and two checkboxes with English placeholder text that the localized
	 * strings later replace.
	 */
	@SuppressWarnings("unchecked")
    private void initComponents() {

        jlblWebConfig = new JLabel();
        jlblTelnetConsole = new JLabel();
        jCheckBoxHTTP = new JCheckBox();
        jCheckBoxTELNET = new JCheckBox();

        jlblWebConfig.setFont(new Font("Dialog", 0, 12));
        jlblWebConfig.setText("Web Console Configuration");

        jlblTelnetConsole.setFont(new Font("Dialog", 0, 12));
        jlblTelnetConsole.setText("Telnet Console Configuration");

        jCheckBoxHTTP.setText("http");

        jCheckBoxTELNET.setText("telnet");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // A 33 px left inset, the label column, a 34 px gap, then HTTP and telnet in one column;
        // the trailing gap prefers 98 px and can stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlblWebConfig)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblTelnetConsole)
                        .addGap(34, 34, 34)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxTELNET)
                            .addComponent(jCheckBoxHTTP))))
                .addContainerGap(98, Short.MAX_VALUE))
        );
        // A 38 px top inset, two baseline-aligned rows 18 px apart, and a stretchable bottom gap
        // that prefers 207 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblWebConfig)
                    .addComponent(jCheckBoxHTTP))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblTelnetConsole)
                    .addComponent(jCheckBoxTELNET))
                .addContainerGap(207, Short.MAX_VALUE))
        );
    }

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		
    	// Order and tags match createInformationOverviewMetadata; only HTTP ticked gives HTTP 1
    	// and TELNET 0.
    	Vector<MXSTUDIO_METADATA> metaDataToUpdate = new Vector<MXSTUDIO_METADATA>();
    	metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP_NP5000", "HTTP", jCheckBoxHTTP.isSelected()? 1:0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET_NP5000", "TELNET", jCheckBoxTELNET.isSelected()? 1:0));
		return metaDataToUpdate;	
		}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}
	
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		// Builds a new list on each call, with both values at 0, for the definitions and for
		// onLoadSettings to fill.
		Vector<MXSTUDIO_METADATA> metaDataToUpdate = new Vector<MXSTUDIO_METADATA>();

		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_HTTP_NP5000", "HTTP", 0));
		metaDataToUpdate.add(new MXSTUDIO_METADATA("IDC_SECURITYCONSOLE_TELNET_NP5000", "TELNET", 0));
		return metaDataToUpdate;	
	}

	@Override
	public boolean BeforeExec() {
			// Never blocks execution, because this panel has no required selection.
			return true;
	}

	@Override
	public boolean enableMenuItem(String menuItemCommand) {
		return true;
	}

	@Override
	public void cleanDataItems() {
		// Ticks both boxes but does not re-enable boxes that the wizard default disabled.
		jCheckBoxHTTP.setSelected(true);
		jCheckBoxTELNET.setSelected(true);
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// Clears and disables both boxes; profile is not read.
		jCheckBoxHTTP.setSelected(false);
		jCheckBoxHTTP.setEnabled(false);
		
		jCheckBoxTELNET.setSelected(false);
		jCheckBoxTELNET.setEnabled(false);
	}
	

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Passes only when both HTTP and telnet are clear, which is the state
		// setUiSecurityWizardDefault leaves.
		if (jCheckBoxHTTP.isSelected() || (jCheckBoxTELNET.isSelected())) {
			return false;
		}
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		
		Vector<MXSTUDIO_METADATA> metaDataToUpdate = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metaDataToUpdate) {
			// When retrieval fails, the entry is skipped and that checkbox keeps its previous
			// state.
			if (!dev.getCommandHandler().retrieveDataValue(dev, meta))
				continue;
			
			// Only an exact String "Enable" ticks the box; any other string clears it, and a null
			// value or one that is not a String would throw.
			switch(meta.getTag()) {
				case "IDC_SECURITYCONSOLE_HTTP_NP5000":
					jCheckBoxHTTP.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
				case "IDC_SECURITYCONSOLE_TELNET_NP5000":
					jCheckBoxTELNET.setSelected(((String)meta.getValue()).equals("Enable"));
					break;
			}
		}
		
		// Returns true whatever the retrieval results.
		return true;
	}

	/**
	 * Has nothing to show, because this panel has no validation label.
	 */
	public void onValidationFailed(SecurityProfile profile) {
		// do nothing
	}

	@Override
	public void onValidationSucceeded(SecurityProfile profile) {
		// do nothing
	}
}
