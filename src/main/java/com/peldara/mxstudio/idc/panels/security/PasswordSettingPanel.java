/*
 * Collects an old password, a new password and a retyped copy of the new one, and hands the old
 * and new values to the configuration framework as two metadata items under the same ids that
 * getMetadataDefinitions declares. Key-release handlers cap each field at PASSWORDLIMIT characters
 * as the user types. BeforeExec only checks that the new and retyped entries match and reports a
 * mismatch in a dialog. The security-wizard check also rejects an empty new password or one equal
 * to a fixed default string, writing the reason into a red label. onValidationFailed and
 * onValidationSucceeded only change that label's visibility, so it shows whatever text the last
 * wizard check wrote.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.idc.cmd.nport.NPortCmd;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PasswordSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

	private JPasswordField NewPasswordField;
	private JLabel NewPasswordLabel;
	private JPasswordField OldPasswordField;
	private JPasswordField RetypePasswordField;
	private JLabel RetypePasswordLabel;
	private JLabel jlblOldPassword;

	/**
	 * Field initializers run after the superclass constructor but before either constructor body,
	 * so both constructors can already read localized strings from this bundle.
	 */
	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");

	private JLabel validationMessageLabel;

	/**
	 * Maximum length for each of the three fields; longer input is cut back to its first 16
	 * characters by the key-release handlers.
	 */
	private static final int PASSWORDLIMIT = 16;

	/**
	 * The localized validation message replaces the placeholder text set in initComponents, and
	 * the label stays hidden until onValidationFailed shows it.
	 */
	public PasswordSettingPanel(String title) {
		super(title);
		this.id = "PANEL_ID_IDC_NPORT_SET_PASSWORD";
		this.title = title;
		initComponents();
		this.validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
		this.validationMessageLabel.setVisible(false);

	}

	/**
	 * Same setup as the titled constructor, except the title comes from the resource bundle.
	 */
	public PasswordSettingPanel() {
		this.id = "PANEL_ID_IDC_NPORT_SET_PASSWORD";
		this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.TITILE");
		initComponents();
		this.validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
		this.validationMessageLabel.setVisible(false);

	}

	/**
	 * Lists new then old password, with the same keys getConfigurationData fills in; the retype
	 * field is never exported, since it only serves the match check.
	 */
	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		MXSTUDIO_METADATA NewPasswrodData = new MXSTUDIO_METADATA("COMMON.PASSWORD.NEW_PASSWORD", "NewPassword");
		vector.add(NewPasswrodData);
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IDC_PASSWORD_OLD_PASSWORD", "OldPassword");
		vector.add(OldPasswrodData);
		return vector;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {

		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		// getPassword returns a char array, so it is wrapped in a String; an empty field yields
		// "".
		MXSTUDIO_METADATA NewPasswordData = new MXSTUDIO_METADATA("COMMON.PASSWORD.NEW_PASSWORD", "NewPassword", new String(NewPasswordField.getPassword()));
		vector.add(NewPasswordData);
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IDC_PASSWORD_OLD_PASSWORD", "OldPassword", new String(OldPasswordField.getPassword()));
		vector.add(OldPasswrodData);
		return vector;
	}

	/**
	 * Returns true only when validateInput reports no error; otherwise a modal dialog shows the
	 * message and false is returned. Unlike the wizard check, this path accepts an empty new
	 * password.
	 */
	@Override
	public boolean BeforeExec() {

		String result = validateInput();
		if (result.equals(""))
			return true;
		JOptionPane.showMessageDialog(this, result);
		return false;
	}

	/**
	 * Returns "" when the new and retyped entries are identical, including when both are empty,
	 * and the localized mismatch message otherwise.
	 */
	private String validateInput() throws HeadlessException {
		String newPass = new String(NewPasswordField.getPassword());
		String ConfimPass = new String(RetypePasswordField.getPassword());

		if (!newPass.equals(ConfimPass))
			return mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.PASSWORDMISMATCH");
		return "";
	}

	@Override
	public PrivilegeDefinitions getAccessPrivilege() {
		// Only administrators may use this panel.
		return PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
	}

	/**
	 * The retype field is cleared too, so both compared fields start out empty and equal.
	 */
	@Override
	public void cleanDataItems() {
		NewPasswordField.setText("");
		RetypePasswordField.setText("");
		OldPasswordField.setText("");
	}

	@Override
	public boolean enableMenuItem(String itemID) {

		// Only the overview menu item is disabled; every other id, including unknown ones, is
		// enabled. A null itemID would throw here.
		if (itemID.equals("MENUITEM.OVERVIEW"))
			return false;
		return true;
	}

	@Override
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
		// Nothing is read from the device, so loading always reports success and leaves the fields
		// as they are.
		return true;
	}

	private void initComponents() {

		NewPasswordLabel = new JLabel();
		NewPasswordField = new JPasswordField();
		RetypePasswordLabel = new JLabel();
		RetypePasswordField = new JPasswordField();
		jlblOldPassword = new JLabel();
		OldPasswordField = new JPasswordField();

		validationMessageLabel = new JLabel();

		NewPasswordLabel.setFont(new Font("Dialog", 0, 12));
		NewPasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.NEWPASSWORD"));

		NewPasswordField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				NewPasswordFieldKeyReleased(evt);
			}
		});

		RetypePasswordLabel.setFont(new Font("Dialog", 0, 12));
		RetypePasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ConfirmPASSWORD"));

		RetypePasswordField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				RetypePasswordFieldFocusLost(evt);
			}
		});

		RetypePasswordField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				RetypePasswordFieldKeyReleased(evt);
			}
		});

		jlblOldPassword.setFont(new Font("Dialog", 0, 12));
		jlblOldPassword.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.OLDPASSWORD"));

		OldPasswordField.setFont(new Font("Dialog", 0, 12));
		OldPasswordField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				OldPasswordFieldKeyReleased(evt);
			}
		});

		validationMessageLabel.setForeground(new Color(255, 0, 0));
		// This placeholder is overwritten by both constructors right after initComponents returns.
		validationMessageLabel.setText("Default password must be changed");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(45, 45, 45)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(validationMessageLabel)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addComponent(RetypePasswordLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
							.addComponent(NewPasswordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(jlblOldPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(OldPasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
							.addComponent(NewPasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
							.addComponent(RetypePasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE))))
				.addContainerGap(80, Short.MAX_VALUE))
		);

			// Links the widths so all three password fields share the 197-pixel preferred width
			// even if one constraint changes.
			layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {NewPasswordField, OldPasswordField, RetypePasswordField});
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(37, 37, 37)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jlblOldPassword)
					.addComponent(OldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(NewPasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addComponent(NewPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(RetypePasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
					.addComponent(RetypePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(validationMessageLabel)
				.addContainerGap(173, Short.MAX_VALUE))
		);

		// Links the heights of the three fields the same way, keeping the rows uniform.
		layout.linkSize(SwingConstants.VERTICAL, new Component[] {NewPasswordField, OldPasswordField, RetypePasswordField});

	}

	/**
	 * Runs after every key release, so pasting 20 characters triggers one dialog and then keeps
	 * characters 0 to 15; setText replaces the whole content, so anything past the limit is lost.
	 */
	private void NewPasswordFieldKeyReleased(KeyEvent evt) {
		if (NewPasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
			NewPasswordField.setText(new String(NewPasswordField.getPassword(), 0, PASSWORDLIMIT));
		}
	}

	/**
	 * Same length rule as the new-password field, applied to the old password.
	 */
	private void OldPasswordFieldKeyReleased(KeyEvent evt) {
		if (OldPasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
			OldPasswordField.setText(new String(OldPasswordField.getPassword(), 0, PASSWORDLIMIT));
		}
	}

	/**
	 * Same length rule for the retyped password, so both compared fields are capped alike.
	 */
	private void RetypePasswordFieldKeyReleased(KeyEvent evt) {

		if (RetypePasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
			RetypePasswordField.setText(new String(RetypePasswordField.getPassword(), 0, PASSWORDLIMIT));
		}
	}

	private void RetypePasswordFieldFocusLost(FocusEvent evt) {
	}

	@Override
	public void setUiSecurityWizardDefault(SecurityProfile securityProfile) {
	}

	/**
	 * Checks run in order: a mismatch returns false with the mismatch message; otherwise the label
	 * is first set to "" and then replaced by the validation message if the new password is empty
	 * or equals the default string. For example, new "abc" and retype "abd" fail on mismatch,
	 * while two empty fields pass the match check but fail the emptiness check.
	 */
	@Override
	public boolean validatePanelSettingForSecurityWizard(SecurityProfile securityProfile) {

		String result = validateInput();
		String newpass = new String(NewPasswordField.getPassword());

		this.validationMessageLabel.setText(result);
		if (!result.equals("")) {
			return false;
		} else if (NewPasswordField.getPassword().length == 0 || newpass.equals("moxa")) {
			validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
			return false;
		}
		// The flag is static on NPortCmd, so clearing it affects every user of that class, not
		// just this panel; it is cleared only after every check has passed.
		NPortCmd.security_boot_flag = false;
		return true;
	}

	@Override
	public void onValidationFailed(SecurityProfile securityProfile) {
		// Only shows the label; its text was already set by validatePanelSettingForSecurityWizard.
		this.validationMessageLabel.setVisible(true);
	}

	@Override
	public void onValidationSucceeded(SecurityProfile securityProfile) {
		// Hides the label again without resetting its text.
		this.validationMessageLabel.setVisible(false);
	}

}
