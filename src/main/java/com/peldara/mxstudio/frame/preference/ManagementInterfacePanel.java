/*
 * Preference page for four management port numbers, Telnet, SSH, HTTP and HTTPS, each edited in a
 * text field beside a localized label. The constructor builds the widgets and then replaces the
 * label texts from the main-frame resource bundle. cleanUpItems loads the ports stored in the
 * UserPreference singleton into the fields. DoPreferenceUpdate validates all four, writes them
 * back and saves only when a value changed. The port values pass through four int fields on their
 * way between the preference and the text fields.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import javax.swing.JOptionPane;

public class ManagementInterfacePanel extends PreferencePanel {

	public ManagementInterfacePanel() {
		initComponents();
		// The bundle is loaded after initComponents, so the English label texts set there show
		// only until the lines below overwrite them.
		mainFrameResourceBundle = ResourceBundleSelector
				.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		telnetPortLabel.setText(mainFrameResourceBundle
				.getString("PREFERENCE.CLI.PORT"));
		sshPortLabel.setText(mainFrameResourceBundle
				.getString("PREFERENCE.CLI.SSH.PORT"));
		httpPortLabel
				.setText(mainFrameResourceBundle
						.getString("PREFERENCE.MANAGEMENTINTERFACE.HTTPPORT.LABEL"));
		httpsPortLabel
				.setText(mainFrameResourceBundle
						.getString("PREFERENCE.MANAGEMENTINTERFACE.HTTPSPORT.LABEL"));

	}

	private void initComponents() {

		httpPortLabel = new javax.swing.JLabel();
		httpPortTextfield = new javax.swing.JTextField();
		httpsPortLabel = new javax.swing.JLabel();
		httpsPortTextfield = new javax.swing.JTextField();
		telnetPortLabel = new javax.swing.JLabel();
		telnetPortTextField = new javax.swing.JTextField();
		sshPortLabel = new javax.swing.JLabel();
		sshPortTextField = new javax.swing.JTextField();

		// Default texts: the constructor overwrites the labels, and cleanUpItems overwrites the
		// fields.
		httpPortLabel.setText("HTTP Port");

		httpPortTextfield.setText("80");

		httpsPortLabel.setText("HTTPS Port");

		httpsPortTextfield.setText("443");

		telnetPortLabel.setText("Telnet Port");

		telnetPortTextField.setText("23");

		sshPortLabel.setText("SSH Port");

		sshPortTextField.setText("22");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The labels form one column aligned to its right edge. Each 125-pixel-wide field sits in
		// a second column after an unrelated-size gap.
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(30, 30, 30)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														httpPortLabel,
														javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(
														httpsPortLabel,
														javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(
														telnetPortLabel,
														javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(
														sshPortLabel,
														javax.swing.GroupLayout.Alignment.TRAILING))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														httpPortTextfield,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														125,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(
														httpsPortTextfield,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														125,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(
														telnetPortTextField,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														125,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(
														sshPortTextField,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														125,
														javax.swing.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(179, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(27, 27, 27)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(httpPortLabel)
												.addComponent(
														httpPortTextfield,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(httpsPortLabel)
												.addComponent(
														httpsPortTextfield,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(
														telnetPortTextField,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(telnetPortLabel))
								.addGap(8, 8, 8)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(sshPortLabel)
												.addComponent(
														sshPortTextField,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(243, Short.MAX_VALUE)));

	}

	@Override
	public String getPanelTitle() {
		return mainFrameResourceBundle
				.getString("PREFERENCE.MANAGEMENTINTERFACE.NAME");
	}

	/**
	 * Working copies of the four ports, written by getLastSettings and by DoPreferenceUpdate.
	 */
	private int telnetPort;
	private int sshPort;
	private int httpPort;
	private int httpsPort;

	/**
	 * Fetched once when the panel is created and used by every read and write in this class.
	 */
	UserPreference pref = UserPreference.getInstance();

	/**
	 * Copies the stored ports into the int fields and returns true on every call.
	 */
	private boolean getLastSettings() {
		telnetPort = pref.getTelnetPort();
		sshPort = pref.getSSHPort();
		httpPort = pref.getHTTPPort();
		httpsPort = pref.getHTTPSPort();

		return true;
	}

	private boolean isValidPort(String port) {

		int portNumber;

		try {
			// Any parse failure makes the port invalid, for example an empty field, letters,
			// surrounding spaces or a value beyond int range.
			portNumber = Integer.parseInt(port);
		} catch (Exception ex) {
			return false;
		}
		// Accepts 1 through 65535: "0" and "65536" are rejected, while "8080" passes.
		if (portNumber > 0 && portNumber <= 65535) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean DoPreferenceUpdate() {
		boolean isModified = false;
		// All four fields must pass, so one bad value rejects the whole update and nothing is
		// written to the preference.
		if (isValidPort(telnetPortTextField.getText())
				&& isValidPort(sshPortTextField.getText())
				&& isValidPort(httpPortTextfield.getText())
				&& isValidPort(httpsPortTextfield.getText())) {
			// Integer.valueOf cannot throw here because isValidPort has already parsed the same
			// text.
			telnetPort = Integer.valueOf(telnetPortTextField.getText());
			sshPort = Integer.valueOf(sshPortTextField.getText());
			httpPort = Integer.valueOf(httpPortTextfield.getText());
			httpsPort = Integer.valueOf(httpsPortTextfield.getText());

			// For example, fields 23, 22, 8080, 443 against stored 23, 22, 80, 443 set isModified
			// through the HTTP check alone.
			if (pref.getTelnetPort() != telnetPort
					|| pref.getSSHPort() != sshPort
					|| pref.getHTTPPort() != httpPort
					|| pref.getHTTPSPort() != httpsPort) {
				isModified = true;
			}
			// All four setters run even when nothing changed; only the save and the confirmation
			// message depend on isModified.
			pref.setSSHPort(sshPort);
			pref.setTelnetPort(telnetPort);
			pref.setHTTPPort(httpPort);
			pref.setHTTPSPort(httpsPort);

			if (isModified) {
				pref.saveUserPreference();
				JOptionPane
						.showMessageDialog(
								this,
								mainFrameResourceBundle
										.getString("PREFERENCE.MANAGEMENTINTERFACE.SETTINGOK"));
			}
			return true;
		} else {
			JOptionPane.showMessageDialog(this,
					mainFrameResourceBundle.getString("PREFERENCE.CLI.SETTINGFAIL"));
			// Returns false after telling the user that the setting failed.
			return false;
		}
	}

	/**
	 * Discards unsaved edits by rewriting each field with its stored port as decimal text.
	 */
	@Override
	public void cleanUpItems() {
		if (getLastSettings()) {
			telnetPortTextField.setText(String.valueOf(telnetPort));
			sshPortTextField.setText(String.valueOf(sshPort));
			httpPortTextfield.setText(String.valueOf(httpPort));
			httpsPortTextfield.setText(String.valueOf(httpsPort));
		} else {
			telnetPortTextField.setText(String.valueOf(23));
			sshPortTextField.setText(String.valueOf(22));
			httpPortTextfield.setText(String.valueOf(80));
			httpsPortTextfield.setText(String.valueOf(443));
		}
	}

	/**
	 * Returns the same operator level as the language page.
	 */
	@Override
	public PrivilegeDefinitions getPreferencePrivilege() {
		return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
	}

	@Override
	public void enableUIComponent() {

	}

	@Override
	public void disableUIComponent() {

	}

	private javax.swing.JLabel httpPortLabel;
	private javax.swing.JTextField httpPortTextfield;
	private javax.swing.JLabel httpsPortLabel;
	private javax.swing.JTextField httpsPortTextfield;
	private javax.swing.JLabel sshPortLabel;
	private javax.swing.JTextField sshPortTextField;

	private javax.swing.JLabel telnetPortLabel;
	private javax.swing.JTextField telnetPortTextField;

	private java.util.ResourceBundle mainFrameResourceBundle;
}
