/*
 * Builds an admin-only Swing panel for changing a password. It has old, new and confirm fields,
 * and each field is limited to 16 characters as the user types. BeforeExec compares the new and
 * confirm entries, shows a localized message if they differ, and records the result in checkOK.
 * getConfigurationData always includes the old password but adds the new one only when checkOK is
 * true, so BeforeExec has to run first for a mismatch to leave the new password out.
 * cleanDataItems empties all three fields.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Component;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

public class PasswordSettingPanel extends MXSTUDIO_SETTING_PANEL {
	
	/**
	 * This is the maximum number of characters kept in each of the three password fields. The key
	 * handlers cut any longer entry back to this length.
	 */
	private static final int PASSWORDLIMIT = 16;
	private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector
	.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
	/**
	 * Holds the result of the last BeforeExec comparison. It starts as true, so if
	 * getConfigurationData runs before any BeforeExec call, the new password is included.
	 */
	private boolean checkOK=true;
	
	/**
     * Constructs a new PasswordSettingPanel.  
     * @param title  PasswordSettingPanel title
     */
	public PasswordSettingPanel(String title) {
		// Unlike the NTP panel, neither constructor calls initialPanel. initComponents already
		// sets the account label text from the bundle.
		super(title);
		this.id = "PANEL.COMMON.PASSWORD";
		this.title =title;
		initComponents();
	}
	

	/**
	  * Constructs a new PasswordSettingPanel.  
	  */	
	public PasswordSettingPanel() {
		// This reads the title from the bundle field, which is already loaded because field
		// initializers run before this body.
		this.id = "PANEL.COMMON.PASSWORD";
		this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.TITILE");
		initComponents();
	}

	/**
	 * Sets the account label to the same bundle text that initComponents already gives it.
	 */
	public void initialPanel() {

		AccountNameLabel.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ACCOUNT"));
		
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

		// These definitions use the two-argument metadata form, which supplies a key and name but
		// no value, unlike the NTP panel's definitions.
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA(
				"COMMON.PASSWORD.OLD_PASSWORD", "OldPassword");
		vector.add(OldPasswrodData);

		MXSTUDIO_METADATA NewPasswrodData = new MXSTUDIO_METADATA(
				"COMMON.PASSWORD.NEW_PASSWORD", "NewPassword");
		vector.add(NewPasswrodData);
		return vector;
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getConfigurationData() {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

		// The char arrays from getPassword are turned into Strings so they can be stored as
		// metadata values. The old password is added whatever the match result is.
		MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA(
				"COMMON.PASSWORD.OLD_PASSWORD", "OldPassword",
				new String(OldPasswordField.getPassword()));
		vector.add(OldPasswrodData);

		MXSTUDIO_METADATA NewPasswordData = new MXSTUDIO_METADATA(
				"COMMON.PASSWORD.NEW_PASSWORD", "NewPassword",
				new String(NewPasswordField.getPassword()));

		// The new password is added only when the last BeforeExec found that the new and confirm
		// fields matched. After a mismatch, the vector holds only the old password.
		if (this.checkOK) {
			vector.add(NewPasswordData);
		}
		return vector;

	}

	/**
	 * This is an exact, case-sensitive comparison of the new and confirm fields. Two empty fields
	 * count as equal and pass. On a mismatch, a modal dialog is shown and false is returned.
	 */
	@Override
	public boolean BeforeExec() {
		String newPass = new String(NewPasswordField.getPassword());
		String ConfimPass = new String(RetypePasswordField.getPassword());

		if (newPass.equals(ConfimPass)) {
			this.checkOK = true;
		} else {
			this.checkOK = false;
			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.PASSWORDMISMATCH"));

		}

		return this.checkOK;

	}

	/**
	 * This panel requires the admin access level, unlike panels that do not override this method.
	 */
	@Override
	public PrivilegeDefinitions getAccessPrivilege() {
		return PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
	}

	/**
	 * Clears all three password fields but leaves checkOK unchanged.
	 */
	@Override
	public void cleanDataItems() {
		NewPasswordField.setText("");
		RetypePasswordField.setText("");
		OldPasswordField.setText("");
	}

	/**
	 * Disables only MENUITEM.OVERVIEW and enables everything else. itemID must not be null, since
	 * equals is called on it.
	 */
	@Override
	public boolean enableMenuItem(String itemID) {
		if (itemID.equals("MENUITEM.OVERVIEW"))
			return false;
		else
			return true;

	}

	/**
	 * These widgets exist only after initComponents runs.
	 */
	private JLabel AccountNameLabel;
	private JPasswordField NewPasswordField;
	private JLabel NewPasswordLabel;
	private JPasswordField OldPasswordField;
	private JPasswordField RetypePasswordField;
	private JLabel RetypePasswordLabel;
	private JLabel jlblOldPassword;
	private JLabel lblAdmin;

	private void initComponents() {

		AccountNameLabel = new JLabel();
		NewPasswordLabel = new JLabel();
		NewPasswordField = new JPasswordField();
		RetypePasswordLabel = new JLabel();
		RetypePasswordField = new JPasswordField();
		jlblOldPassword = new JLabel();
		OldPasswordField = new JPasswordField();
		lblAdmin = new JLabel();
		// The font arguments are family "Dialog", style 0 (plain) and size 12.
		AccountNameLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		AccountNameLabel.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ACCOUNT"));

		NewPasswordLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		NewPasswordLabel.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.NEWPASSWORD"));

		// The same 16-character limit handler is attached in turn to the new, confirm and old
		// fields.
		NewPasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				NewPasswordFieldKeyReleased(evt);
			}
		});

		RetypePasswordLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		RetypePasswordLabel
				.setText(mainFrameResourceBundle
						.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ConfirmPASSWORD"));

		RetypePasswordField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				RetypePasswordFieldFocusLost(evt);
			}
		});
		RetypePasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				RetypePasswordFieldKeyReleased(evt);
			}
		});

		jlblOldPassword.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jlblOldPassword.setText(mainFrameResourceBundle
				.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.OLDPASSWORD"));

		OldPasswordField.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		OldPasswordField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				OldPasswordFieldKeyReleased(evt);
			}
		});

		lblAdmin.setFont(new java.awt.Font("Dialog", 0, 12));
		// This is a fixed text label, not a bundle lookup, so it shows "admin" in every language.
		lblAdmin.setText("admin");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		
		// Horizontally, after a 48 px indent there is a column of labels and then a column of
		// three fields, each 197 px wide. The "admin" label sits 94 px into the second column. A
		// trailing gap of at least 193 px keeps the form on the left.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(48, 48, 48)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																AccountNameLabel,
																GroupLayout.PREFERRED_SIZE,
																85,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jlblOldPassword)
														.addComponent(
																NewPasswordLabel,
																GroupLayout.DEFAULT_SIZE,
																142,
																Short.MAX_VALUE)
														.addComponent(
																RetypePasswordLabel,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.UNRELATED)
																		.addGroup(
																				layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								OldPasswordField,
																								GroupLayout.PREFERRED_SIZE,
																								197,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								NewPasswordField,
																								GroupLayout.PREFERRED_SIZE,
																								197,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								RetypePasswordField,
																								GroupLayout.PREFERRED_SIZE,
																								197,
																								GroupLayout.PREFERRED_SIZE)))
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addGap(
																				94,
																				94,
																				94)
																		.addComponent(
																				lblAdmin))).addContainerGap(193,
										Short.MAX_VALUE)));
		// This gives the three password fields the same width.
		layout.linkSize(javax.swing.SwingConstants.HORIZONTAL,
				new Component[] { NewPasswordField,
				OldPasswordField, RetypePasswordField });
		// Vertically, after a 36 px top gap there are four center-aligned rows: account/admin,
		// old, new and confirm. Each pair of rows is separated by an unrelated-size gap, and a
		// trailing gap of at least 361 px pushes them to the top.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(36, 36, 36)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																AccountNameLabel,
																GroupLayout.PREFERRED_SIZE,
																21,
																GroupLayout.PREFERRED_SIZE).addComponent(
																lblAdmin))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																OldPasswordField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(jlblOldPassword)).addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
										layout
												.createParallelGroup(
														GroupLayout.Alignment.CENTER)
												.addComponent(
														NewPasswordField,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(
														NewPasswordLabel,
														GroupLayout.PREFERRED_SIZE,
														21,
														GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(
																RetypePasswordField,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(RetypePasswordLabel,
																GroupLayout.PREFERRED_SIZE,
																21,
																GroupLayout.PREFERRED_SIZE)).addContainerGap(361,
										Short.MAX_VALUE)));
		// This gives the three password fields the same height.
		layout.linkSize(javax.swing.SwingConstants.VERTICAL,
				new Component[] { NewPasswordField,
				OldPasswordField, RetypePasswordField });
	}

	private void NewPasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
		// The limit counts characters. If a 17th character is typed, a warning is shown first, and
		// then the field is reset to its first 16 characters, so the extra character is dropped.
		if (NewPasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));

			NewPasswordField.setText(new String(NewPasswordField.getPassword(),0,PASSWORDLIMIT));

		}

	}

	private void OldPasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
		// This is the same 16-character warning and trim as for the new password, applied to the
		// old-password field.
		if (OldPasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
			
			OldPasswordField.setText(new String(OldPasswordField.getPassword(),0,PASSWORDLIMIT));

		}
	}

	/**
	 * This is the same 16-character warning and trim, applied to the confirm field.
	 */
	private void RetypePasswordFieldKeyReleased(java.awt.event.KeyEvent evt) {
		if (RetypePasswordField.getPassword().length > PASSWORDLIMIT) {
			JOptionPane
					.showMessageDialog(
							this,
							mainFrameResourceBundle
									.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
			RetypePasswordField.setText(new String(RetypePasswordField.getPassword(),0,PASSWORDLIMIT));

		}
	}

	private void RetypePasswordFieldFocusLost(java.awt.event.FocusEvent evt) {			
	}

}
