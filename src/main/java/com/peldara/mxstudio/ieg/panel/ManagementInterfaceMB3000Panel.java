/*
 * Builds a Swing settings panel for management interfaces. It holds five checkboxes (HTTP, HTTPS,
 * Telnet, always-enabled reset button and a service switch) and a text field for the maximum
 * number of web login users. onLoadSettings reads each tag from the device through its command
 * handler into the widgets. getConfigurationData turns the widgets back into tagged metadata.
 * BeforeExec and validatePanelSettingForSecurityWizard both run validateInput, which only checks
 * that the text field holds an integer in the 1 to 10 range. The security-wizard hooks clear and
 * lock HTTP and Telnet, and show or hide a red message as the wizard's validation fails or passes.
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class ManagementInterfaceMB3000Panel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * the resource bundle for IEG Panel
	 */
	private ResourceBundle iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");

	/**
	 * Result codes of validateInput: a positive value means the input passed, and a negative one
	 * selects the error dialog that BeforeExec shows.
	 */
	private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
	private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;
	private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;

	/**
	 * initComponents must run first because the following lines call setText on widgets it
	 * creates. The designer texts set there are replaced here by localized bundle strings.
	 */
	public ManagementInterfaceMB3000Panel() {
		super();
		initComponents();
		id = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING.MB3000";
		title = iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");
		enableHttpCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
		enableHttpsCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTPS"));
		enableTelnetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLETELNET"));
		enableResetCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLERESET"));
		enableMoxaCommandCheckBox.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));
		maxWebUserLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));
		validationMessageLabel.setText(iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
		validationMessageLabel.setVisible(false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    private void initComponents() {

        enableHttpCheckBox = new JCheckBox();
        enableResetCheckBox = new JCheckBox();
        enableHttpsCheckBox = new JCheckBox();
        enableMoxaCommandCheckBox = new JCheckBox();
        enableTelnetCheckBox = new JCheckBox();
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

        // At construction only HTTPS and the service box start selected; HTTP, Telnet and reset
        // start cleared.
        enableHttpsCheckBox.setSelected(true);
        enableHttpsCheckBox.setText("Enable HTTPS");

        enableMoxaCommandCheckBox.setSelected(true);
        enableMoxaCommandCheckBox.setText("Enable Moxa Service");

        enableTelnetCheckBox.setText("Enable Telnet");

        maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

        // The default of 5 lies inside the 1~10 range shown by maxHttpUserCountLabel, so a fresh
        // panel passes validateInput.
        maxWebUsersTextField.setText("5");

        maxHttpUserCountLabel.setText("(1~10)");

        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Unencrypted interfaces must be closed.");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All widgets share one left edge 30 pixels from the border. The label, the 50-pixel text
        // field and the range hint form one row, and the right margin stretches from 50 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(enableMoxaCommandCheckBox)
                    .addComponent(enableResetCheckBox)
                    .addComponent(validationMessageLabel)
                    .addComponent(enableTelnetCheckBox)
                    .addComponent(enableHttpsCheckBox)
                    .addComponent(enableHttpCheckBox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(maxWebUserLabel)
                        .addGap(34, 34, 34)
                        .addComponent(maxWebUsersTextField, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(maxHttpUserCountLabel)))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        // The five checkboxes stack 30 pixels from the top. The max-users row follows 46 pixels
        // lower on a shared baseline, and the validation label sits 93 pixels below that row.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addComponent(enableHttpCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(enableHttpsCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(enableTelnetCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(enableResetCheckBox)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(enableMoxaCommandCheckBox)
                .addGap(46, 46, 46)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(maxWebUserLabel)
                    .addComponent(maxWebUsersTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(maxHttpUserCountLabel))
                .addGap(93, 93, 93)
                .addComponent(validationMessageLabel)
                .addContainerGap(42, Short.MAX_VALUE))
        );
    }

	private void enableResetCheckBoxActionPerformed(ActionEvent evt) {
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		// The tag keys match those listed in createInformationOverviewMetadata, so each value maps
		// back to its definition. Checkbox states are sent as Boolean objects.
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP",
				"Enable HTTP", Boolean.valueOf(enableHttpCheckBox.isSelected())));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS",
				"Enable HTTPS", Boolean.valueOf(enableHttpsCheckBox.isSelected())));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET",
				"Enable Telnet", Boolean.valueOf(enableTelnetCheckBox.isSelected())));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET",
				"Enable Reset", Boolean.valueOf(enableResetCheckBox.isSelected())));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE",
				"Enable Moxa Service", Boolean.valueOf(enableMoxaCommandCheckBox.isSelected())));
		// Integer.valueOf throws NumberFormatException for non-numeric text, so this expects the
		// field to have passed validateInput first. For example, "7" gives 7, while an empty field
		// throws.
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS",
				"Max Web Users", Integer.valueOf(maxWebUsersTextField.getText())));
		return metadata;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}

	/**
	 * The first entry names the panel as a whole and has no matching widget. The remaining six
	 * tags are the ones onLoadSettings fills and getConfigurationData produces.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MB3000",
				"Management MB3000"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTP",
				"Enable HTTP"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS",
				"Enable HTTPS"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.TELNET",
				"Enable Telnet"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.RESET",
				"Enable Reset"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE",
				"Enable Moxa Service"));
		metadata.add(new MXSTUDIO_METADATA("IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS",
				"Max Web Users"));
		return metadata;
	}

	@Override
	public boolean BeforeExec() {
		// A positive code passes at once. A max-users error shows a modal error dialog with
		// localized text and then returns false.
		int ret = this.validateInput();
		if (ret > 0) {
			return true;
		} else if (ret == MANAGEMENT_INTERFACE_INVALID_PORT) {
			JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.PORT"),
					iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);
		} else if (ret == MANAGEMENT_INTERFACE_INVALID_MAXUSER) {
			JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER"),
					iegFrameResourceBundle.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE"), JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	private int validateInput() throws NumberFormatException, HeadlessException {

		// Text that NumberChecker.isInteger rejects yields the max-user error before parseInt
		// runs, so bad text produces no exception here. "12" parses but fails the range check with
		// the same code, while "5" passes.
		if (NumberChecker.isInteger(maxWebUsersTextField.getText())) {
			int maxWebUsers = Integer.parseInt(maxWebUsersTextField.getText());
			if (NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)) {
			} else {
				return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
			}
		} else {
			return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
		}
		// Reached only when both the integer check and the range check succeed.
		return MANAGEMENT_INTERFACE_INPUT_OK;
	}

	@Override
	public boolean enableMenuItem(String itemID) {
		return true;
	}

	@Override
	public void cleanDataItems() {
		// Resets to every checkbox selected and 5 users. This differs from the constructor's start
		// state, where only HTTPS and the service box are selected.
		enableHttpCheckBox.setSelected(true);
		enableHttpsCheckBox.setSelected(true);
		enableTelnetCheckBox.setSelected(true);
		enableResetCheckBox.setSelected(true);
		enableMoxaCommandCheckBox.setSelected(true);
		maxWebUsersTextField.setText("5");
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// Clears HTTP and Telnet and disables them, so the user cannot turn them back on in the
		// wizard. HTTPS, reset and the service box are left unchanged, and the profile is not
		// read.
		enableHttpCheckBox.setEnabled(false);
		enableHttpCheckBox.setSelected(false);
		enableTelnetCheckBox.setEnabled(false);
		enableTelnetCheckBox.setSelected(false);
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Runs the same check as BeforeExec but shows no dialog, so the wizard gets a plain pass
		// or fail.
		int ret = this.validateInput();
		if (ret > 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_METADATA result;
		// Loops over the definition list, so the panel-level tag is also fetched. It matches no
		// case below and changes no widget.
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metadata) {
			// retrieveDataValue fills in meta's value, which the switch then reads. The first
			// failed retrieval returns false at once, leaving any widgets already set from earlier
			// tags as they are.
			if (dev.getCommandHandler().retrieveDataValue(dev, meta)) {
				result = meta;
			} else {
				return false;
			}
			switch (result.getTag()) {
				case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
					// Only the exact string "Enable" selects the box; any other value clears it.
					if (result.getValue().equals("Enable")) {
						enableHttpCheckBox.setSelected(true);
					} else {
						enableHttpCheckBox.setSelected(false);
					}
					break;
				case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
					if (result.getValue().equals("Enable")) {
						enableHttpsCheckBox.setSelected(true);
					} else {
						enableHttpsCheckBox.setSelected(false);
					}
					break;
				case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
					if (result.getValue().equals("Enable")) {
						enableTelnetCheckBox.setSelected(true);
					} else {
						enableTelnetCheckBox.setSelected(false);
					}
					break;
				case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
					if (result.getValue().equals("Enable")) {
						enableResetCheckBox.setSelected(true);
					} else {
						enableResetCheckBox.setSelected(false);
					}
					break;
				case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
					if (result.getValue().equals("Enable")) {
						enableMoxaCommandCheckBox.setSelected(true);
					} else {
						enableMoxaCommandCheckBox.setSelected(false);
					}
					break;
				case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
					// The device value is cast to String and copied into the field unchecked;
					// validateInput checks it later.
					maxWebUsersTextField.setText((String) result.getValue());
					break;
			}
		}
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		// Shows the red message and turns the "(1~10)" hint red.
		validationMessageLabel.setVisible(true);
		maxHttpUserCountLabel.setForeground(Color.red);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		// Hides the message and sets the range hint to black.
		validationMessageLabel.setVisible(false);
		maxHttpUserCountLabel.setForeground(Color.black);
	}
    private JCheckBox enableHttpCheckBox;
    private JCheckBox enableHttpsCheckBox;
    private JCheckBox enableMoxaCommandCheckBox;
    private JCheckBox enableResetCheckBox;
    private JCheckBox enableTelnetCheckBox;
    private JLabel maxWebUserLabel;
    private JTextField maxWebUsersTextField;
    private JLabel maxHttpUserCountLabel;
    private JLabel validationMessageLabel;
}
