/*
 * A Swing settings panel edits a device's management interfaces: four on/off checkboxes and a
 * maximum web login count. onLoadSettings walks the tag list from
 * createInformationOverviewMetadata, fetches each value through the device's command handler and
 * fills the widgets. getConfigurationData reads the widgets back into metadata under the same
 * tags. BeforeExec and the security-wizard check both use validateInput, which accepts only an
 * integer from 1 to 10. In the security wizard, HTTP and Telnet are forced off and locked, and a
 * warning label is shown or hidden.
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

public class ManagementInterfaceMB3180Panel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
	/**
	 * Field initializers run before the constructor body, so the bundle is ready when the
	 * constructor reads labels from it.
	 */
	private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
	/**
	 * Return codes from validateInput; BeforeExec checks a positive result for success and picks
	 * its error dialog from the negative ones.
	 */
	private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
	private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;
	private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;

	private JCheckBox enableHttpCheckBox;
	private JCheckBox enableMoxaCommandCheckBox;
	private JCheckBox enableResetCheckBox;
	private JCheckBox enableTelnetCheckBox;
	private JLabel maxHttpUserCountLabel;
	private JLabel maxWebUserLabel;
	private JTextField maxWebUsersTextField;
	private JLabel validationMessageLabel;

	/** Creates new form ManagementInterfaceMB3180Panel */
	public ManagementInterfaceMB3180Panel() {
		// Must run first: every widget field is null until initComponents creates it. The
		// placeholder texts it sets are then replaced by the localized strings below.
		initComponents();
		this.id = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING.MB3180";
		this.title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");
		this.enableHttpCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
		this.enableTelnetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLETELNET"));
		this.enableResetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLERESET"));
		this.enableMoxaCommandCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));
		this.maxWebUserLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));

		this.validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
		// The security-wizard warning stays hidden until onValidationFailed shows it.
		this.validationMessageLabel.setVisible(false);
	}

	private void initComponents() {
		this.enableHttpCheckBox = new JCheckBox();
		this.enableResetCheckBox = new JCheckBox();
		this.enableMoxaCommandCheckBox = new JCheckBox();
		this.enableTelnetCheckBox = new JCheckBox();
		this.maxWebUserLabel = new JLabel();
		this.maxWebUsersTextField = new JTextField();
		this.maxHttpUserCountLabel = new JLabel();
		this.validationMessageLabel = new JLabel();

		this.enableHttpCheckBox.setText("Enable HTTP");

		this.enableResetCheckBox.setText("Always Enable Reset Button");
		this.enableResetCheckBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				ManagementInterfaceMB3180Panel.this.enableResetCheckBoxActionPerformed(evt);
			}
		});

		// Only this checkbox starts selected on a fresh panel. cleanDataItems later selects all
		// four.
		this.enableMoxaCommandCheckBox.setSelected(true);
		this.enableMoxaCommandCheckBox.setText("Enable Moxa Service");

		this.enableTelnetCheckBox.setText("Enable Telnet");

		this.maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

		this.maxWebUsersTextField.setText("5");

		this.maxHttpUserCountLabel.setText("(1~10)");

		this.validationMessageLabel.setForeground(new Color(255, 0, 0));
		this.validationMessageLabel.setText("Unencrypted interfaces must be closed.");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// In GroupLayout, -2 and -1 are PREFERRED_SIZE and DEFAULT_SIZE, so the text field is
		// fixed at 50 pixels wide. 32767 lets the trailing gap grow to fill spare width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.enableMoxaCommandCheckBox).addComponent(this.enableResetCheckBox).addComponent(this.validationMessageLabel).addComponent(this.enableTelnetCheckBox).addComponent(this.enableHttpCheckBox).addGroup(layout.createSequentialGroup().addComponent(this.maxWebUserLabel).addGap(34, 34, 34).addComponent(this.maxWebUsersTextField, -2, 50, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.maxHttpUserCountLabel))).addContainerGap(50, 32767)));
		// The vertical order is: the four checkboxes, then the user-count row aligned on its
		// baseline, then the warning label. The fixed gaps keep the user-count row and the warning
		// in set positions.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(30, 30, 30).addComponent(this.enableHttpCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.enableTelnetCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.enableResetCheckBox).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.enableMoxaCommandCheckBox).addGap(78, 78, 78).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.maxWebUserLabel).addComponent(this.maxWebUsersTextField, -2, -1, -2).addComponent(this.maxHttpUserCountLabel)).addGap(93, 93, 93).addComponent(this.validationMessageLabel).addContainerGap(42, 32767)));
	}

	private void enableResetCheckBoxActionPerformed(ActionEvent evt) {
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		// The tags here must match those in createInformationOverviewMetadata and onLoadSettings,
		// so that saved and loaded values line up.
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP", this.enableHttpCheckBox.isSelected()));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet", this.enableTelnetCheckBox.isSelected()));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset", this.enableResetCheckBox.isSelected()));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service", this.enableMoxaCommandCheckBox.isSelected()));
		// Integer.valueOf throws NumberFormatException if the text is not a valid integer. Empty
		// text or "abc" fails here, so this relies on the field already holding a number.
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users", Integer.valueOf(this.maxWebUsersTextField.getText())));
		return metadata;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		// Definitions and load keys come from one list, so adding a setting there updates both.
		return createInformationOverviewMetadata();
	}

	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		// This header entry has no matching widget. onLoadSettings still retrieves it, then drops
		// it in the switch default.
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MB3180", "Management MB3180"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET", "Enable Reset"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE", "Enable Moxa Service"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users"));
		return metadata;
	}

	@Override
	public boolean BeforeExec() {
		int ret = validateInput();
		// A positive code means valid input. The panel may proceed and no dialog is shown.
		if (ret > 0) {
			return true;
		}

		if (ret == -1) {
			JOptionPane.showMessageDialog(this, this.iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.PORT"), this.iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), 0);
		}
		else if (ret == -2) {
			// Message type 0 is JOptionPane.ERROR_MESSAGE. The dialog blocks until dismissed, then
			// false stops the operation.
			JOptionPane.showMessageDialog(this, this.iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER"), this.iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), 0);
		}
		return false;
	}

	private int validateInput() throws NumberFormatException, HeadlessException {

		String strMaxWebUsers = this.maxWebUsersTextField.getText();
		// Non-numeric text such as "" or "x" skips parsing and returns -2. Numeric text is parsed
		// and range-checked.
		if (NumberChecker.isInteger(strMaxWebUsers)) {
			int maxWebUsers = Integer.parseInt(this.maxWebUsersTextField.getText());
			// Example: "10" parses to 10 and returns 1. "0" or "11" falls outside 1 to 10 and
			// returns -2.
			if (NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)) {
				return 1;
			}
			return -2;
		}
		return -2;
	}

	@Override
	public boolean enableMenuItem(String itemID) {
		return true;
	}

	@Override
	public void cleanDataItems() {
		// Resets to all interfaces enabled and 5 users. This differs from a new panel, where only
		// the service checkbox starts selected.
		this.enableHttpCheckBox.setSelected(true);
		this.enableTelnetCheckBox.setSelected(true);
		this.enableResetCheckBox.setSelected(true);
		this.enableMoxaCommandCheckBox.setSelected(true);
		this.maxWebUsersTextField.setText("5");
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// The profile is not read. HTTP and Telnet are always cleared and locked so the user
		// cannot turn them back on in the wizard.
		this.enableHttpCheckBox.setEnabled(false);
		this.enableHttpCheckBox.setSelected(false);
		this.enableTelnetCheckBox.setEnabled(false);
		this.enableTelnetCheckBox.setSelected(false);
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Same range rule as BeforeExec, but this path shows no dialog. The wizard reports failure
		// through onValidationFailed instead.
		int ret = validateInput();
		if (ret > 0) {
			return true;
		}

		return false;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();

		// On the first failed retrieval this returns false at once. Widgets filled from earlier
		// tags keep their new values, and later ones are left unchanged.
		for (MXSTUDIO_METADATA meta : metadata) {
			if (!dev.getCommandHandler().retrieveDataValue(dev, meta))
				return false;

			switch (meta.getTag()) {
			case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
				// Only the exact string "Enable" selects the box. Any other value, including
				// "enable" or "Disable", clears it.
				if(meta.getValue().equals("Enable")) {
					this.enableHttpCheckBox.setSelected(true);
				}else {
					this.enableHttpCheckBox.setSelected(false);
				}
				break;
			case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
				if(meta.getValue().equals("Enable")) {
					this.enableTelnetCheckBox.setSelected(true);
				}else {
					this.enableTelnetCheckBox.setSelected(false);
				}
				break;
			case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
				if(meta.getValue().equals("Enable")) {
					this.enableResetCheckBox.setSelected(true);
				}else {
					this.enableResetCheckBox.setSelected(false);
				}
				break;
			case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
				if(meta.getValue().equals("Enable")) {
					this.enableMoxaCommandCheckBox.setSelected(true);
				}else {
					this.enableMoxaCommandCheckBox.setSelected(false);
				}
				break;
			case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
				// The value is shown as received, with no range check. A device value outside 1 to
				// 10 appears here and is caught only when the panel next validates.
				this.maxWebUsersTextField.setText((String) meta.getValue());
				break;
			default:
			}

		}
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		validationMessageLabel.setVisible(true);
		// Turns the "(1~10)" hint red alongside the warning. onValidationSucceeded restores black
		// and hides the warning again.
		maxHttpUserCountLabel.setForeground(Color.red);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
		maxHttpUserCountLabel.setForeground(Color.black);
	}
}
