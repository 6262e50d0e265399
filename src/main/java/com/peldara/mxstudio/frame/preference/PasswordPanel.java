/*
 * Preference panel for changing the password of one of the accounts supplied by
 * UserPrivilegeManager. The constructor first loads the resource bundle and the manager, then
 * builds the Swing form, localizes its labels and fills the account combo box. DoPreferenceUpdate
 * checks that the new and retyped passwords match. Only when the current access level is admin
 * does it call the setter picked by the combo index, then persist with save(), reporting results
 * in dialogs. cleanUpItems, enableUIComponent and disableUIComponent reset or toggle the combo and
 * the three password fields.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class PasswordPanel extends PreferencePanel {

	/**
	 * Shared by the title, the labels and every dialog; it is null until Initialization runs, so
	 * any getString call made before that would throw.
	 */
	private ResourceBundle mainFrameResourceBundle;
	private UserPrivilegeManager iUserPrivilegeManager;

	/**
	 * Must run before initComponents and the label setup in the constructor, because both the
	 * bundle and the manager are read there.
	 */
	private void Initialization() {
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
		iUserPrivilegeManager = UserPrivilegeManager.getInstance();
	}

	@Override
	public String getPanelTitle() {
		return mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.TITLE");
	}

	/**
	 * Returns true only when the selected setter accepts the change and save() succeeds. It
	 * returns false on a password mismatch, a non-admin access level, an unknown combo index, a
	 * rejected change or a failed save.
	 */
	@Override
	public boolean DoPreferenceUpdate() {
		boolean ret = false;
		// Compares the two char arrays as Strings, so two empty fields count as a match. On a
		// mismatch the error dialog is shown and the method returns before the manager is touched.
		if (!String.copyValueOf(jPasswordField_NewPassword.getPassword()).equals(String.copyValueOf(jPasswordField_ReTypePassword.getPassword()))) {
			JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_MISMATCH"),
					mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_MISMATCH_TITLE"), JOptionPane.ERROR_MESSAGE);
			return ret;
		}

		// For any level other than admin nothing is changed and no dialog is shown; the method
		// just returns false.
		if (iUserPrivilegeManager.getAccessLevel().equals(PrivilegeDefinitions.ACCESS_LEVEL_ADMIN)) {
			// Indexes 0, 1 and 2 select the admin, supervisor and operator setters. The combo
			// holds getAccountList entries in list order, so this mapping fits only if that list
			// has the same order. Index -1 (nothing selected) or anything above 2 falls to default
			// and leaves ret false.
			switch (jComboBox_ID.getSelectedIndex()) {
			case 0:
				// The old and new passwords are passed as new Strings; the setter's boolean alone
				// decides whether the change is kept and saved.
				ret = iUserPrivilegeManager.setAdminPassword(new String(jPasswordField_OldPassword.getPassword()),
						new String(jPasswordField_NewPassword.getPassword()));
				break;
			case 1:
				ret = iUserPrivilegeManager.setSupervisorPassword(new String(jPasswordField_OldPassword.getPassword()),
						new String(jPasswordField_NewPassword.getPassword()));
				break;
			case 2:
				ret = iUserPrivilegeManager.setOperatorPassword(new String(jPasswordField_OldPassword.getPassword()), new String(
						jPasswordField_NewPassword.getPassword()));
				break;
			default:
				break;
			}
			if (ret) {
				// save() is reached only after a setter returns true.
				if (iUserPrivilegeManager.save()) {
					JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_CHANGE_OK"),
							mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_CHANGE_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				}
				else {
					JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_SAVE_FAILED"),
							mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_CHANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
					// Reset so the caller sees failure when the change could not be persisted.
					ret = false;
				}
			}
			else {
				// Shown both when a setter returns false and when the index matched no case.
				JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_CHANGE_FAILED"),
						mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.PASSWORD_CHANGE_TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}

		return ret;
	}

	@Override
	public void cleanUpItems() {
		// JComboBox throws IllegalArgumentException for index 0 on an empty list, so this reset
		// needs at least one account in the combo.
		jComboBox_ID.setSelectedIndex(0);
		jPasswordField_NewPassword.setText("");
		jPasswordField_OldPassword.setText("");
		jPasswordField_ReTypePassword.setText("");
	}

	@Override
	public PrivilegeDefinitions getPreferencePrivilege() {
		// Reports operator level as the privilege for this panel, while DoPreferenceUpdate
		// separately requires admin level before it changes anything.
		return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
	}

	/**
	 * Creates new form PasswordPanel
	 */
	public PasswordPanel() {
		// The order matters: Initialization provides the bundle, and initComponents creates the
		// labels and combo that the following lines use.
		Initialization();
		initComponents();
		this.setVisible(true);
		// Replaces the placeholder texts set in initComponents with localized strings.
		jLabel_Step1Desc.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.STEP1"));
		jLabel_Step2Desc.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.STEP2"));
		jLabel_ID.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.LABEL_ID"));
		jLabel_OldPassword.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.LABEL_OLD"));
		jLabel_NewPassword.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.LABEL_NEW"));
		jLabel_ReTypePassword.setText(mainFrameResourceBundle.getString("PREFERENCE.PASSWORD.LABEL_RETYPE"));

		// Items are added in list order, which fixes the index-to-setter mapping in
		// DoPreferenceUpdate.
		Vector<String> accountVector = iUserPrivilegeManager.getAccountList();
		for (int i = 0; i < accountVector.size(); i++) {
			jComboBox_ID.addItem(accountVector.elementAt(i));
		}
	}

	@Override
	public void disableUIComponent() {
		jComboBox_ID.setEnabled(false);
		jPasswordField_OldPassword.setEnabled(false);
		jPasswordField_NewPassword.setEnabled(false);
		jPasswordField_ReTypePassword.setEnabled(false);
	}

	@Override
	public void enableUIComponent() {
		jComboBox_ID.setEnabled(true);
		jPasswordField_OldPassword.setEnabled(true);
		jPasswordField_NewPassword.setEnabled(true);
		jPasswordField_ReTypePassword.setEnabled(true);
	}

	/**
	 * This method is called from within the constructor to 
	 * initialize the form.
	 */
	private void initComponents() {

		// Every component is created here before the layout below refers to it.
		jLabel_ID = new javax.swing.JLabel();
		jComboBox_ID = new javax.swing.JComboBox<String>();
		jSeparator2 = new javax.swing.JSeparator();
		jLabel_OldPassword = new javax.swing.JLabel();
		jLabel_NewPassword = new javax.swing.JLabel();
		jLabel_ReTypePassword = new javax.swing.JLabel();
		jPasswordField_OldPassword = new javax.swing.JPasswordField();
		jPasswordField_NewPassword = new javax.swing.JPasswordField();
		jPasswordField_ReTypePassword = new javax.swing.JPasswordField();
		jLabel_Step1Desc = new javax.swing.JLabel();
		jLabel_Step2Desc = new javax.swing.JLabel();

		// Fonts are fixed here, while each placeholder text is overwritten by the constructor.
		jLabel_ID.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel_ID.setText("jLabel2");

		jLabel_OldPassword.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel_OldPassword.setText("jLabel1");

		jLabel_NewPassword.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel_NewPassword.setText("jLabel2");

		jLabel_ReTypePassword.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		jLabel_ReTypePassword.setText("jLabel3");

		jLabel_Step1Desc.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
		jLabel_Step1Desc.setText("jLabel4");

		jLabel_Step2Desc.setFont(new java.awt.Font("Dialog", 0, 18)); // NOI18N
		jLabel_Step2Desc.setText("jLabel5");

		// Horizontally, a column of labels is followed by an 18-pixel gap and a column of inputs.
		// The combo in that column can stretch from 207 to Short.MAX_VALUE, and the separator is
		// fixed at 350 pixels wide.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel_ID)
												.addComponent(jLabel_ReTypePassword).addComponent(jLabel_NewPassword).addComponent(
														jLabel_OldPassword)).addGap(18, 18, 18).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(
												jPasswordField_NewPassword, javax.swing.GroupLayout.Alignment.LEADING).addComponent(jComboBox_ID,
												javax.swing.GroupLayout.Alignment.LEADING, 0, 207, Short.MAX_VALUE).addComponent(
												jPasswordField_OldPassword, javax.swing.GroupLayout.Alignment.LEADING).addComponent(
												jPasswordField_ReTypePassword))).addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE,
								350, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel_Step2Desc).addComponent(jLabel_Step1Desc))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Vertically, the order is the step-one label, the account row, the separator, the
		// step-two label, then the old, new and retype rows 18 pixels apart. A bottom gap of at
		// least 52 pixels absorbs any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(jLabel_Step1Desc).addGap(12, 12, 12).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel_ID).addComponent(jComboBox_ID,
								javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator2, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel_Step2Desc).addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel_OldPassword)
										.addComponent(jPasswordField_OldPassword, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel_NewPassword)
										.addComponent(jPasswordField_NewPassword, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18)
						.addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel_ReTypePassword)
										.addComponent(jPasswordField_ReTypePassword, javax.swing.GroupLayout.PREFERRED_SIZE,
												javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(52,
						Short.MAX_VALUE)));

		// Links the combo and the three password fields so they all take the same height.
		layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] { jComboBox_ID, jPasswordField_NewPassword,
				jPasswordField_OldPassword, jPasswordField_ReTypePassword });

	}

	// Variables declaration
	private javax.swing.JComboBox<String> jComboBox_ID;
	/**
	 * Like the other component fields, this is assigned only in initComponents and is null before
	 * the constructor calls it.
	 */
	private javax.swing.JLabel jLabel_ID;
	private javax.swing.JLabel jLabel_NewPassword;
	private javax.swing.JLabel jLabel_OldPassword;
	private javax.swing.JLabel jLabel_ReTypePassword;
	private javax.swing.JLabel jLabel_Step1Desc;
	private javax.swing.JLabel jLabel_Step2Desc;
	private javax.swing.JPasswordField jPasswordField_NewPassword;
	private javax.swing.JPasswordField jPasswordField_OldPassword;
	private javax.swing.JPasswordField jPasswordField_ReTypePassword;
	private javax.swing.JSeparator jSeparator2;
	// End of variables declaration

}
