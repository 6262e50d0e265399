/*
 * Swing settings panel that edits two device notification texts, a login message and a
 * login-failure message, and exchanges them with a device as tagged metadata. Each key release in
 * either text area trims that text to 200 UTF-8 bytes, updates its byte counter and re-checks both
 * texts for the listed special characters, showing or hiding a red warning label. onLoadSettings
 * fills the areas from the device through the shared tag list, getConfigurationData returns the
 * current texts under the same tags, and BeforeExec repeats the length and character checks as a
 * pass/fail gate. The security-wizard interface methods all throw.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class SystemNotificationPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_INTERFACE{
	private ResourceBundle ibgResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
	/**
	 * The limit counts UTF-8 bytes, not characters: 100 two-byte letters such as "é" already reach
	 * it.
	 */
	private static final int MAX_NOTIFICATION_STRING_LENGTH      = 200;
	/**
	 * Each entry is matched with String.contains, so any single occurrence in either text area is
	 * enough to fail a check.
	 */
	private static final String[] SPECIAL_CHARACTER_LIST = { ".", "(", ")", "[", "]", "{", "}", "/", "\\", "'","\"", "@", ";", ":" };
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JLabel loginFailMessageLabel;
	private JLabel loginFailMessageTextCountLabel;
	private JTextArea loginFailTextArea;
	private JLabel loginMessageLabel;
	private JTextArea loginMessageTextArea;
	private JLabel loginMessageTextCountLabel;
	private JLabel validationMessageLabel;
	/**
	 * Creates new form SystemNotificationPanel
	 */
	public SystemNotificationPanel() {
		initComponents();
		this.id			= "PANEL_ID_IBG_IO_SYSTEM_NOTIFICATION";
		this.title			= ibgResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.TITLE");
		loginMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINMESSAGE"));
		loginFailMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.LOGINFAILMESSAGE"));
		// Replaces the "jLabel1" placeholder set in initComponents; both areas start empty, so
		// both counters start at zero bytes.
		loginMessageTextCountLabel.setText("0/"+MAX_NOTIFICATION_STRING_LENGTH);
		loginFailMessageTextCountLabel.setText("0/"+MAX_NOTIFICATION_STRING_LENGTH);
		validationMessageLabel.setText(ibgResourceBundle.getString("PANEL.MULTIPCONFIG.SYSTEMNOTIFICATION.VALIDATION.MESSAGE"));
		// Stays hidden until inputStringFormatCheck finds a listed character; the text set here is
		// later replaced by the special-character warning.
		validationMessageLabel.setVisible(false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		loginMessageLabel = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		loginMessageTextArea = new javax.swing.JTextArea();
		loginFailMessageLabel = new javax.swing.JLabel();
		jScrollPane2 = new javax.swing.JScrollPane();
		loginFailTextArea = new javax.swing.JTextArea();
		loginMessageTextCountLabel = new javax.swing.JLabel();
		loginFailMessageTextCountLabel = new javax.swing.JLabel();
		validationMessageLabel = new javax.swing.JLabel();

		loginMessageLabel.setText("System Use Notification");

		loginMessageTextArea.setColumns(20);
		loginMessageTextArea.setLineWrap(true);
		loginMessageTextArea.setRows(5);
		// keyReleased fires after the typed character is already in the document, so the handler
		// measures the updated text.
		loginMessageTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				loginMessageTextAreaKeyReleased(evt);
			}
		});
		jScrollPane1.setViewportView(loginMessageTextArea);

		loginFailMessageLabel.setText("Login Fail Message");

		loginFailTextArea.setColumns(20);
		loginFailTextArea.setLineWrap(true);
		loginFailTextArea.setRows(5);
		loginFailTextArea.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				loginFailTextAreaKeyReleased(evt);
			}
		});
		jScrollPane2.setViewportView(loginFailTextArea);

		loginMessageTextCountLabel.setText("jLabel1");

		loginFailMessageTextCountLabel.setText("jLabel1");

		// Pure red, so the warning stands out from the normal labels.
		validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
		validationMessageLabel.setText("System notification messages must be set.");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(30, 30, 30)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(validationMessageLabel)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(loginFailMessageLabel)
												.addComponent(loginMessageLabel))
												.addGap(18, 18, 18)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
														.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
														.addComponent(jScrollPane2))
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(loginMessageTextCountLabel)
																.addComponent(loginFailMessageTextCountLabel))))
																.addContainerGap(14, Short.MAX_VALUE))
				);
		// The first text area spans 30 to 180 pixels from the top; the 166 gap puts its counter
		// label near that area's lower edge.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGap(30, 30, 30)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(loginMessageLabel)
												.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
												.addGroup(layout.createSequentialGroup()
														.addGap(166, 166, 166)
														.addComponent(loginMessageTextCountLabel)))
														.addGap(18, 18, 18)
														.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(loginFailMessageLabel)
																.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
																.addComponent(loginFailMessageTextCountLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE))
																.addGap(18, 18, 18)
																.addComponent(validationMessageLabel)
																.addContainerGap(80, Short.MAX_VALUE))
				);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Trimming runs before the character check, so the check sees the text as it will remain.
	 */
	private void loginMessageTextAreaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_loginMessageTextAreaKeyReleased
		countAndModifyLoginMessageLength();
		inputStringFormatCheck();
	}//GEN-LAST:event_loginMessageTextAreaKeyReleased
	private void countAndModifyLoginMessageLength(){
		try {
			// "UTF8" is an accepted alias of UTF-8, which every Java runtime must support, so the
			// catch branch is not expected to run.
			if(loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH){
				// Keeps the prefix up to the index stringClipper returns for the byte limit, and
				// replaces the whole area content with it.
				loginMessageTextArea.setText(loginMessageTextArea.getText().substring(0, stringClipper.getCharIndex(loginMessageTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
			}
			// Shows bytes, not characters: "héllo" displays as 6/200 because "é" takes two bytes.
			loginMessageTextCountLabel.setText(loginMessageTextArea.getText().getBytes("UTF8").length + "/"+MAX_NOTIFICATION_STRING_LENGTH);
		} catch (UnsupportedEncodingException ex) {
			System.err.println(ex);
		}
	}
	/**
	 * Both areas are checked whatever area was edited, so a listed character left in one area
	 * keeps the warning shown while the other is typed in.
	 */
	private void inputStringFormatCheck() {
		System.out.println("inputStringFormatCheck()");
		String result="";
		// Each non-matching entry hides the label, and only a match shows it and breaks out. The
		// label therefore ends visible exactly when some entry was found; with no match, the last
		// entry's else hides it.
		for (int i = 0; i < SPECIAL_CHARACTER_LIST.length; i++) {
			if (loginMessageTextArea.getText().contains(SPECIAL_CHARACTER_LIST[i]) || loginFailTextArea.getText().contains(SPECIAL_CHARACTER_LIST[i])) {
				result = ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.SPECIAL_CHARACTERS");
				validationMessageLabel.setVisible(true);
				validationMessageLabel.setText(result);
				break;
			} else {
				validationMessageLabel.setVisible(false);
			}
		}
	}
	/**
	 * Same order as the login-message handler: trim and count first, then check both texts.
	 */
	private void loginFailTextAreaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_loginFailTextAreaKeyReleased
		countAndModifyLoginFailMessageLength();
		inputStringFormatCheck();
	}//GEN-LAST:event_loginFailTextAreaKeyReleased
	private void countAndModifyLoginFailMessageLength(){
		try {
			if(loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH){
				loginFailTextArea.setText(loginFailTextArea.getText().substring(0, stringClipper.getCharIndex(loginFailTextArea.getText(), MAX_NOTIFICATION_STRING_LENGTH)));
			}
			loginFailMessageTextCountLabel.setText(loginFailTextArea.getText().getBytes("UTF8").length + "/"+MAX_NOTIFICATION_STRING_LENGTH);
		} catch (UnsupportedEncodingException ex) {
			System.err.println(ex);
		}
	}
	/**
	 * Returns the raw area texts under the same two tags used by the definitions. No length or
	 * character check is made here; those checks live in BeforeExec.
	 */
	public Vector<MXSTUDIO_METADATA> getConfigurationData(){
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE", "System Use Notification", loginMessageTextArea.getText()));
		metadata.add(new MXSTUDIO_METADATA("IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE", "Login Failure Message", loginFailTextArea.getText()));
		return metadata;
	}
	/**
	 * Definitions carry only tag and display name, with no value.
	 */
	public Vector<MXSTUDIO_METADATA> getMetadataDefinitions(){
		return createInformationOverviewMetadata();
	}
	/**
	 * Builds a fresh Vector on every call, so onLoadSettings can let the device fill these objects
	 * without touching any earlier list.
	 */
	private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata(){
		Vector<MXSTUDIO_METADATA> metadata = new Vector<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE", "System Use Notification"));
		metadata.add(new MXSTUDIO_METADATA("IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE", "Login Failure Message"));
		return metadata;
	}
	/**
	 * Returns false when either text exceeds 200 bytes or contains a listed character. Only the
	 * character case shows a dialog; the length case fails silently. Example: a login message
	 * "a@b" passes the length test, matches "@" and returns false after the dialog.
	 */
	public boolean BeforeExec(){
		String result="";
		try {
			if (loginMessageTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH ||
					loginFailTextArea.getText().getBytes("UTF8").length > MAX_NOTIFICATION_STRING_LENGTH){
				return false;
			}
			else {
				// Stops at the first matching entry, so only one dialog is shown however many
				// listed characters appear.
				for (int i = 0; i < SPECIAL_CHARACTER_LIST.length; i++) {
					if (loginMessageTextArea.getText().contains(SPECIAL_CHARACTER_LIST[i]) || loginFailTextArea.getText().contains(SPECIAL_CHARACTER_LIST[i])) {
						result = ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.SPECIAL_CHARACTERS");
						JOptionPane.showMessageDialog(this, result);
						return false;
					}
				}
				return true;
			}
		} catch (UnsupportedEncodingException ex) {
			System.err.println(ex);
			return false;
		}
	}

	/**
	 * All five security-wizard methods throw UnsupportedOperationException, so this panel cannot
	 * serve any wizard call.
	 */
	@Override
	public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devices) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devices) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem si) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devices) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void finishSecurityWizard(MXSTUDIO_DEVICE[] devices) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Every menu item id is accepted.
	 */
	public boolean enableMenuItem(String itemID) {
		return true;
	}
	/**
	 * Clears both areas, resets both counters to 0/200 and hides the warning. Clearing through
	 * setText raises no key events, so the counters are reset directly here.
	 */
	public void cleanDataItems(){
		loginFailMessageTextCountLabel.setText("0/"+MAX_NOTIFICATION_STRING_LENGTH);
		loginFailTextArea.setText("");

		loginMessageTextCountLabel.setText("0/"+MAX_NOTIFICATION_STRING_LENGTH);
		loginMessageTextArea.setText("");
		validationMessageLabel.setVisible(false);
	}
	/**
	 * Loads each tag from the device in list order. The first failed retrieval returns false at
	 * once, so the login message may already have been replaced when the failure-message retrieval
	 * fails.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev){
		Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
		for (MXSTUDIO_METADATA meta : metadata) {
			// After a true return the value is read back from the same meta object. A non-String
			// value would raise ClassCastException at the cast below.
			if(dev.getCommandHandler().retrieveDataValue(dev, meta)){
				switch(meta.getTag()){
					case "IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE" :
						loginMessageTextArea.setText((String)meta.getValue());
						// setText raises no key event, so the byte limit and counter are applied
						// here by hand. The special-character check is not run on load, so the
						// warning label keeps its previous state.
						countAndModifyLoginMessageLength();
						break;
					case "IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE" :
						loginFailTextArea.setText((String)meta.getValue());
						countAndModifyLoginFailMessageLength();
						break;
				}
			} else
				return false;
		}
		// Reached only when every tag was retrieved.
		return true;
	}
}
