/*
 * Builds a Swing settings panel for a device's management interfaces: check boxes that turn HTTP,
 * HTTPS, Telnet, SSH, SNMP and two service variants on or off, text fields for four TCP ports and
 * two login-user limits, and a hidden red warning line. onLoadSettings fills the controls from a
 * device by asking its command handler for each tag in the definition list. getConfigurationData
 * reads the controls back into tagged metadata under the same tags. BeforeExec and the
 * security-wizard check both run one shared validator that returns a status code, and BeforeExec
 * also shows an error dialog on failure. The security-wizard hooks disable and clear the three
 * unencrypted check boxes and show or hide the warning line.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.HeadlessException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class ManagementInterfacePanel extends MXSTUDIO_SETTING_PANEL implements
		MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	/**
	 * Field initializers run before the constructor body, so the bundle is already loaded when the
	 * constructor replaces the built-in English texts with localized ones.
	 */
	private ResourceBundle netFrameResourceBundle = ResourceBundleSelector
			.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Status codes returned by validateInput: errors are negative and success is positive, so
	 * callers only test ret > 0, and the two error codes choose which message BeforeExec shows.
	 */
	private static final int MANAGEMENT_INTERFACE_INVALID_MAXUSER = -2;
	private static final int MANAGEMENT_INTERFACE_INVALID_PORT = -1;
	private static final int MANAGEMENT_INTERFACE_INPUT_OK = 1;
	private JCheckBox enableHttpCheckBox;
	private JCheckBox enableHttpsCheckBox;
	private JCheckBox enableMoxaCommandCheckBox;
	private JCheckBox enableNewMoxaCommandCheckBox;
	private JCheckBox enableSnmpCheckBox;
	private JCheckBox enableSshCheckBox;
	private JCheckBox enableTelnetCheckBox;
	private JTextField httpPortTextField;
	private JTextField httpsPortTextField;
	/**
	 * Each of jLabel1 to jLabel4 shows "TCP" beside one port field; the vertical layout pairs
	 * jLabel1 with HTTP, jLabel2 with HTTPS, jLabel3 with Telnet and jLabel4 with SSH.
	 */
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JTextField maxConsoleUsersTextField;
	/**
	 * These labels show the allowed ranges (1~10) and (1~5); onValidationFailed turns them red and
	 * onValidationSucceeded sets them back to black.
	 */
	private JLabel maxHttpUserCountLabel;
	private JLabel maxTelnetUserCountLabel;
	private JLabel maxTelnetUserLabel;
	private JLabel maxWebUserLabel;
	private JTextField maxWebUsersTextField;
	private JTextField sshPortTextField;
	private JTextField telnetPortTextField;
	/**
	 * Stays hidden until onValidationFailed runs; its localized text replaces the English text set
	 * in initComponents.
	 */
	private JLabel validationMessageLabel;

	public ManagementInterfacePanel() {
		// initComponents must run first because it creates every control, and each field is null
		// until then, so the setText calls below would fail if the order were swapped.
		initComponents();
		id = "PANEL.NET.MANAGEMENTINTERFACE.SETTING";
		title = netFrameResourceBundle
				.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.TITLE");

		enableHttpCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTP"));
		enableHttpsCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEHTTPS"));
		enableTelnetCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLETELNET"));
		enableSshCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESSH"));
		enableSnmpCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLESNMP"));
		enableMoxaCommandCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLEMOXASERVICE"));
		enableNewMoxaCommandCheckBox
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.ENABLENEWMOXASERVICE"));
		maxWebUserLabel
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXWEBUSERS"));
		maxTelnetUserLabel
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.MAXCONSOLEUSERS"));
		validationMessageLabel
				.setText(netFrameResourceBundle
						.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.VALIDATION.MESSAGE"));
		// The warning stays hidden until a security-wizard validation fails.
		validationMessageLabel.setVisible(false);
		// check default status
		enableHttpsCheckBox.setSelected(true);
		enableSshCheckBox.setSelected(true);
		enableNewMoxaCommandCheckBox.setSelected(true);
		enableSnmpCheckBox.setSelected(true);

	}

	/**
	 * Creates the controls with English texts and factory defaults (ports 80, 443, 23 and 22; 5
	 * web users; 1 console user) and lays them out with a GroupLayout; the constructor later
	 * overwrites the check box and many label texts from the bundle.
	 */
	private void initComponents() {

		enableHttpCheckBox = new JCheckBox();
		enableSnmpCheckBox = new JCheckBox();
		enableHttpsCheckBox = new JCheckBox();
		enableMoxaCommandCheckBox = new JCheckBox();
		enableTelnetCheckBox = new JCheckBox();
		enableSshCheckBox = new JCheckBox();
		enableNewMoxaCommandCheckBox = new JCheckBox();
		maxWebUserLabel = new JLabel();
		maxTelnetUserLabel = new JLabel();
		httpPortTextField = new JTextField();
		httpsPortTextField = new JTextField();
		telnetPortTextField = new JTextField();
		sshPortTextField = new JTextField();
		maxWebUsersTextField = new JTextField();
		maxConsoleUsersTextField = new JTextField();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		maxHttpUserCountLabel = new JLabel();
		maxTelnetUserCountLabel = new JLabel();
		validationMessageLabel = new JLabel();

		enableHttpCheckBox.setText("Enable HTTP");

		enableSnmpCheckBox.setText("Enable SNMP");

		enableHttpsCheckBox.setText("Enable HTTPS");

		enableMoxaCommandCheckBox.setText("Enable Moxa Service");

		enableTelnetCheckBox.setText("Enable Telnet");

		enableSshCheckBox.setText("Enable SSH");

		enableNewMoxaCommandCheckBox.setText("Enable Moxa Service(Secure)");

		maxWebUserLabel.setText("Max Login Users for HTTP + HTTPS");

		maxTelnetUserLabel.setText("Max Login Users for Telnet + SSH");

		// These defaults match the values cleanDataItems restores.
		httpPortTextField.setText("80");

		httpsPortTextField.setText("443");

		telnetPortTextField.setText("23");

		sshPortTextField.setText("22");

		maxWebUsersTextField.setText("5");

		maxConsoleUsersTextField.setText("1");

		jLabel1.setText("TCP");

		jLabel2.setText("TCP");

		jLabel3.setText("TCP");

		jLabel4.setText("TCP");

		maxHttpUserCountLabel.setText("(1~10)");

		maxTelnetUserCountLabel.setText("(1~5)");

		// Pure red (255, 0, 0) for the wizard warning line.
		validationMessageLabel.setForeground(new Color(255, 0, 0));
		validationMessageLabel.setText("Unencrypted interfaces must be closed.");

		// GroupLayout needs both axes, so every component is added once to the horizontal group
		// and once to the vertical group below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, after a 30-pixel left gap, the check boxes form the first column, the TCP
		// labels a second column 38 pixels to the right, and the 50-pixel-wide text fields a third
		// column 18 pixels further on; the two max-user labels, the secure service box and the
		// warning line start at the left edge outside the first column.
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(30, 30, 30)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														validationMessageLabel)
												.addComponent(
														enableNewMoxaCommandCheckBox)
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addComponent(
																						enableMoxaCommandCheckBox)
																				.addComponent(
																						enableSnmpCheckBox)
																				.addComponent(
																						enableSshCheckBox)
																				.addComponent(
																						enableTelnetCheckBox)
																				.addComponent(
																						enableHttpsCheckBox)
																				.addComponent(
																						enableHttpCheckBox))
																.addGap(38, 38,
																		38)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addComponent(
																						jLabel1,
																						GroupLayout.Alignment.TRAILING)
																				.addComponent(
																						jLabel4,
																						GroupLayout.Alignment.TRAILING)
																				.addComponent(
																						jLabel3,
																						GroupLayout.Alignment.TRAILING)
																				.addComponent(
																						jLabel2))
																.addGap(18, 18,
																		18)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										maxConsoleUsersTextField,
																										GroupLayout.PREFERRED_SIZE,
																										50,
																										GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.UNRELATED)
																								.addComponent(
																										maxTelnetUserCountLabel))
																				.addGroup(
																						layout.createSequentialGroup()
																								.addComponent(
																										maxWebUsersTextField,
																										GroupLayout.PREFERRED_SIZE,
																										50,
																										GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.UNRELATED)
																								.addComponent(
																										maxHttpUserCountLabel))
																				.addComponent(
																						sshPortTextField,
																						GroupLayout.PREFERRED_SIZE,
																						50,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						telnetPortTextField,
																						GroupLayout.PREFERRED_SIZE,
																						50,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						httpsPortTextField,
																						GroupLayout.PREFERRED_SIZE,
																						50,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(
																						httpPortTextField,
																						GroupLayout.PREFERRED_SIZE,
																						50,
																						GroupLayout.PREFERRED_SIZE)))
												.addComponent(maxTelnetUserLabel)
												.addComponent(maxWebUserLabel))
								.addContainerGap(82, Short.MAX_VALUE)));
		// Vertically, each of the first four rows puts a check box, its port field and its TCP
		// label on one baseline; SNMP and the two service boxes follow with 8-pixel gaps, then the
		// two max-user rows, each putting its left-edge label and third-column field on one
		// baseline, and finally the warning line.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(30, 30, 30)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(enableHttpCheckBox)
												.addComponent(
														httpPortTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel1))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(
														enableHttpsCheckBox)
												.addComponent(
														httpsPortTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel2))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(
														enableTelnetCheckBox)
												.addComponent(
														telnetPortTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel3))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(enableSshCheckBox)
												.addComponent(
														sshPortTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(jLabel4))
								.addGap(8, 8, 8)
								.addComponent(enableSnmpCheckBox)
								.addGap(8, 8, 8)
								.addComponent(enableMoxaCommandCheckBox)
								.addGap(8, 8, 8)
								.addComponent(enableNewMoxaCommandCheckBox)
								.addGap(18, 18, 18)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(maxWebUserLabel)
												.addComponent(
														maxWebUsersTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														maxHttpUserCountLabel))
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(maxTelnetUserLabel)
												.addComponent(
														maxConsoleUsersTextField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														maxTelnetUserCountLabel))
								.addGap(18, 18, 18)
								.addComponent(validationMessageLabel)
								.addContainerGap(18, Short.MAX_VALUE)));
	}

	/**
	 * Takes a snapshot of the current controls: each check box becomes a Boolean and each text
	 * field gives its raw text. Nothing here validates the text, so an empty or non-numeric port
	 * is passed on as typed. The 13 tags are the same as in createInformationOverviewMetadata but
	 * in a different order.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {

		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP",
				Boolean.valueOf(enableHttpCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS",
				Boolean.valueOf(enableHttpsCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.TELNET",
				"Enable Telnet", Boolean.valueOf(enableTelnetCheckBox
						.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH",
				Boolean.valueOf(enableSshCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.SNMP", "Enable SNMP",
				Boolean.valueOf(enableSnmpCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE",
				"Enable Moxa Service", Boolean
						.valueOf(enableMoxaCommandCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE",
				"Enable Moxa Service (Secure)", Boolean
						.valueOf(enableNewMoxaCommandCheckBox.isSelected())));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.HTTP.PORT", "HTTP Port",
				httpPortTextField.getText()));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.HTTPS.PORT", "HTTPS Port",
				httpsPortTextField.getText()));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.TELNET.PORT", "Telnet Port",
				telnetPortTextField.getText()));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.SSH.PORT", "SSH Port",
				sshPortTextField.getText()));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users",
				maxWebUsersTextField.getText()));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS",
				"Max Console Users", maxConsoleUsersTextField.getText()));

		return metadata;
	}

	/**
	 * Returns a new list on each call, so a caller that changes it does not affect onLoadSettings,
	 * which builds its own list.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		return createInformationOverviewMetadata();
	}

	/**
	 * Lists the 13 tags with display names and no values; onLoadSettings uses these entries as
	 * requests, so this order is the order in which values are fetched from the device.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.HTTP", "Enable HTTP"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.HTTP.PORT", "HTTP Port"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.HTTPS", "Enable HTTPS"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.HTTPS.PORT", "HTTPS Port"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.TELNET", "Enable Telnet"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.TELNET.PORT", "Telnet Port"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.SSH", "Enable SSH"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.SSH.PORT", "SSH Port"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.SNMP", "Enable SNMP"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE",
				"Enable Moxa Service"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE",
				"Enable Moxa Service (Secure)"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.MAX.WEB.USERS", "Max Web Users"));

		metadata.add(new MXSTUDIO_METADATA(
				"NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS",
				"Max Console Users"));
		return metadata;
	}

	/**
	 * Validates the input and shows an error dialog if it is invalid.
	 * 
	 * @return true if the input is valid, false otherwise
	 */
	public boolean BeforeExec() {
		// Only MANAGEMENT_INTERFACE_INPUT_OK is positive; every other code falls through to return
		// false, after a modal error dialog for each of the two known error codes.
		int ret = validateInput();
		if (ret > 0) {
			return true;
		} else if (ret == MANAGEMENT_INTERFACE_INVALID_PORT) {
			// Both error dialogs share the INVALID.TITLE title and differ only in the message key.
			String msg = netFrameResourceBundle
					.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.PORT");

			String titleString = netFrameResourceBundle
					.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE");
			JOptionPane.showMessageDialog(this, msg, titleString,
					JOptionPane.ERROR_MESSAGE);
		} else if (ret == MANAGEMENT_INTERFACE_INVALID_MAXUSER) {
			String msg = netFrameResourceBundle
					.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.MAXUSER");
			String titleString = netFrameResourceBundle
					.getString("PANEL.MULTIPCONFIG.MANAGEMENTINTERFACE.INVALID.TITLE");
			JOptionPane.showMessageDialog(this, msg, titleString,
					JOptionPane.ERROR_MESSAGE);

		}
		return false;

	}

	/**
	 * Checks in a fixed order and returns at the first failure, so ports are reported before user
	 * limits. With HTTP port "abc" and web users "20" the result is INVALID_PORT, and the user
	 * limits are never looked at. With ports 80, 443, 23 and 22, web users 12 and console users 1,
	 * the port steps pass and the 1-to-10 bound then returns INVALID_MAXUSER.
	 */
	private int validateInput() throws NumberFormatException, HeadlessException {

		// The text is checked as an integer before Integer.parseInt runs, so the parse below only
		// sees text that NumberChecker accepted.
		if (!NumberChecker.isInteger(httpPortTextField.getText())
				|| !NumberChecker.isInteger(httpsPortTextField.getText())
				|| !NumberChecker.isInteger(telnetPortTextField.getText())
				|| !NumberChecker.isInteger(sshPortTextField.getText())) {
			return MANAGEMENT_INTERFACE_INVALID_PORT;
		}

		int httpPort = Integer.parseInt(httpPortTextField.getText());
		int httpsPort = Integer.parseInt(httpsPortTextField.getText());
		int telnetPort = Integer.parseInt(telnetPortTextField.getText());
		int sshPort = Integer.parseInt(sshPortTextField.getText());
		// Each port must fall within the bounds 1 and 65535 passed to NumberChecker; ports of
		// disabled services are checked too, because the check box states are not consulted.
		if (!NumberChecker.isIntegerInRange(httpPort, 1, 65535)
				|| !NumberChecker.isIntegerInRange(httpsPort, 1, 65535)
				|| !NumberChecker.isIntegerInRange(telnetPort, 1, 65535)
				|| !NumberChecker.isIntegerInRange(sshPort, 1, 65535)) {
			return MANAGEMENT_INTERFACE_INVALID_PORT;
		}

		if (!NumberChecker.isInteger(maxWebUsersTextField.getText())
				|| !NumberChecker.isInteger(maxConsoleUsersTextField.getText())) {
			return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
		}

		int maxWebUsers = Integer.parseInt(maxWebUsersTextField.getText());
		int maxConsoleUsers = Integer.parseInt(maxConsoleUsersTextField
				.getText());
		// Web users are bounded by 1 and 10 and console users by 1 and 5, the same ranges that the
		// (1~10) and (1~5) labels show.
		if (!NumberChecker.isIntegerInRange(maxWebUsers, 1, 10)
				|| !NumberChecker.isIntegerInRange(maxConsoleUsers, 1, 5)) {
			return MANAGEMENT_INTERFACE_INVALID_MAXUSER;
		}

		return MANAGEMENT_INTERFACE_INPUT_OK;
	}

	@Override
	public boolean enableMenuItem(String menuItem) {
		return true;
	}

	/**
	 * Call this function to initialize the items
	 */
	@Override
	public void cleanDataItems() {
		// Restores the factory port and user-limit values from initComponents and selects all
		// seven check boxes, whereas the constructor leaves HTTP, Telnet and the plain service
		// clear. The enabled state is left unchanged, so boxes disabled by
		// setUiSecurityWizardDefault stay disabled.
		enableHttpCheckBox.setSelected(true);
		enableHttpsCheckBox.setSelected(true);
		enableTelnetCheckBox.setSelected(true);
		enableSshCheckBox.setSelected(true);
		enableSnmpCheckBox.setSelected(true);
		enableMoxaCommandCheckBox.setSelected(true);
		enableNewMoxaCommandCheckBox.setSelected(true);
		httpPortTextField.setText("80");
		httpsPortTextField.setText("443");
		telnetPortTextField.setText("23");
		sshPortTextField.setText("22");
		maxWebUsersTextField.setText("5");
		maxConsoleUsersTextField.setText("1");
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile profile) {
		// Disables and clears the three unencrypted choices (HTTP, Telnet and the plain service)
		// and leaves HTTPS, SSH and the secure service as they are. The profile is not read, and
		// nothing in this class enables these boxes again.
		enableHttpCheckBox.setEnabled(false);
		enableHttpCheckBox.setSelected(false);
		enableTelnetCheckBox.setEnabled(false);
		enableTelnetCheckBox.setSelected(false);
		enableMoxaCommandCheckBox.setEnabled(false);
		enableMoxaCommandCheckBox.setSelected(false);
	}

	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
		// Runs the same validateInput as BeforeExec but shows no dialog and returns only pass or
		// fail. The profile is not read, and the check box states play no part in the result.
		int ret = validateInput();
		if (ret > 0) {
			return true;
		}

		return false;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// Fetches each defined tag from the device through its command handler and copies the
		// value into the matching control. It stops at the first tag the handler cannot retrieve
		// and returns false, and controls filled earlier in the loop keep their new values, so the
		// panel can end up holding a mix of device values and earlier values.
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metadata) {
			if (!dev.getCommandHandler().retrieveDataValue(dev, meta)) {
				return false;
			} else {
				switch (meta.getTag()) {
				case "NET.MANAGEMENTINTERFACE.ENABLE.HTTP":
					// Enable flags compare the value with the string "1": "1" selects the box, and
					// any other value, such as "0", clears it.
					if (meta.getValue().equals("1")) {
						enableHttpCheckBox.setSelected(true);
					} else {
						enableHttpCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.HTTPS":
					if (meta.getValue().equals("1")) {
						enableHttpsCheckBox.setSelected(true);
					} else {
						enableHttpsCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.HTTP.PORT":
					// Port and user-limit values are cast to String and shown as received; they
					// are checked only when validateInput runs later.
					httpPortTextField.setText((String) meta.getValue());
					break;
				case "NET.MANAGEMENTINTERFACE.HTTPS.PORT":
					httpsPortTextField.setText((String) meta.getValue());
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.TELNET":
					if (meta.getValue().equals("1")) {
						enableTelnetCheckBox.setSelected(true);
					} else {
						enableTelnetCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.SSH":
					if (meta.getValue().equals("1")) {
						enableSshCheckBox.setSelected(true);
					} else {
						enableSshCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.TELNET.PORT":
					telnetPortTextField.setText((String) meta.getValue());
					break;
				case "NET.MANAGEMENTINTERFACE.SSH.PORT":
					sshPortTextField.setText((String) meta.getValue());
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.SNMP":
					if (meta.getValue().equals("1")) {
						enableSnmpCheckBox.setSelected(true);
					} else {
						enableSnmpCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
					if (meta.getValue().equals("1")) {
						enableMoxaCommandCheckBox.setSelected(true);
					} else {
						enableMoxaCommandCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE":
					if (meta.getValue().equals("1")) {
						enableNewMoxaCommandCheckBox.setSelected(true);
					} else {
						enableNewMoxaCommandCheckBox.setSelected(false);
					}
					break;
				case "NET.MANAGEMENTINTERFACE.MAX.WEB.USERS":
					maxWebUsersTextField.setText((String) meta.getValue());
					break;
				case "NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS":
					maxConsoleUsersTextField.setText((String) meta.getValue());
					break;

				// Every tag from createInformationOverviewMetadata has a case above; the default
				// only catches tags that are added there without a matching case here.
				default:
					break;
				}
			}
		}
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile sp) {
		// Shows the red warning line and turns both range labels red; onValidationSucceeded
		// reverses exactly these three changes.
		validationMessageLabel.setVisible(true);
		maxHttpUserCountLabel.setForeground(Color.red);
		maxTelnetUserCountLabel.setForeground(Color.red);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile sp) {
		validationMessageLabel.setVisible(false);
		maxHttpUserCountLabel.setForeground(Color.black);
		maxTelnetUserCountLabel.setForeground(Color.black);
	}
}
