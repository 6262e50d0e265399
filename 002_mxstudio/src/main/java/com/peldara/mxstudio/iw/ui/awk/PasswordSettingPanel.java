/*
 * Collects a username and three password entries for an admin-level password change and turns them
 * into keyed metadata. Both constructors call initComponents to create the fields, then init,
 * which gathers the four text fields into displayComponentVector and replaces the hard-coded label
 * texts with resource-bundle strings. BeforeExec validates the form: each field must pass a length
 * check, the new and confirmation passwords must match, and the collected fields go through a
 * shared component check whose result is kept in checkOK. cleanDataItems empties the three
 * password fields but keeps the username.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.verify.ui.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.verify.ui.TextLengthVerifyer;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Starts true and changes only when BeforeExec reaches its final component check. Early
     * returns leave the previous value in place, so after a failed length or match check it can
     * still read true.
     */
    public boolean checkOK = true;
    /**
     * Filled by init in the order username, current, new, confirm, and passed whole to
     * UiResource.doCheckComponmentVector in BeforeExec.
     */
    private Vector<JComponent> displayComponentVector = new Vector<JComponent>();
    /**
     * Get iw resource language
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * init must follow initComponents because it reads fields that initComponents creates; in the
     * reverse order init would throw NullPointerException.
     */
    public PasswordSettingPanel(String title) {

        super(title);
        id = "PANEL.MULTICONFIG.IW.PASSWORD.ID";
        this.title = title;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Takes the title from the iw bundle; a missing key throws MissingResourceException.
     */
    public PasswordSettingPanel() {
        id = "PANEL.MULTICONFIG.IW.PASSWORD.ID";
        title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE");
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Overwrites the English label texts set in initComponents with strings from the bundle, so
     * the labels show whatever the bundle holds for the current language.
     */
    private void init() {

        displayComponentVector.add(accountNameText);
        displayComponentVector.add(oldPasswordText);
        displayComponentVector.add(newPasswordText);
        displayComponentVector.add(confirmPasswordText);

        accountNameLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.USERNAME"));
        oldPasswordLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.CURRENT"));
        newPasswordLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.NEW"));
        confirmPasswordLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.CONFIRM"));
    }

    /**
     * Stores the item as given; getSettingItem returns that same reference.
     */
    public void setSettingItem(SettingItem sItem) {

        settingItem = sItem;
    }

    public SettingItem getSettingItem() {

        return settingItem;
    }

    /**
     * Returns five entries: first one keyed by this panel's id with the title from UiResource's
     * bundle, then one per field using the keys getConfigurationData emits. The username key is
     * paired with "AccountName" here but "Username" there.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.PASSWORD.ID", UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE"));
        vector.add(panelID);

        MXSTUDIO_METADATA accountNameData = new MXSTUDIO_METADATA("IW.PASSWORD.iw_misc_username", "AccountName");
        vector.add(accountNameData);

        MXSTUDIO_METADATA oldPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.OLDPASSWORD", "OldPassword");
        vector.add(oldPasswordData);

        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword");
        vector.add(newPasswordData);

        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword");
        vector.add(confirmPasswordData);

        return vector;
    }

    /**
     * Reads the widgets afresh on each call. new String(getPassword()) copies each char array into
     * a String, so the returned metadata holds the password text as plain Strings.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA accountNameData = new MXSTUDIO_METADATA("IW.PASSWORD.iw_misc_username", "Username", accountNameText.getText());
        vector.add(accountNameData);

        MXSTUDIO_METADATA oldPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.OLDPASSWORD", "OldPassword", new String(oldPasswordText.getPassword()));
        vector.add(oldPasswordData);

        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword", new String(newPasswordText.getPassword()));
        vector.add(newPasswordData);

        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword", new String(confirmPasswordText.getPassword()));
        vector.add(confirmPasswordData);

        return vector;
    }

    /**
     * Checks fields in form order and stops at the first failure, so one call reports at most one
     * problem. A single verifier built with argument 1 is reused, renamed before each field.
     */
    public boolean BeforeExec() {

        // Both passwords are read before any check but compared only after all four verifier
        // checks pass.
        String newPassword = new String(newPasswordText.getPassword());
        String confirmPassword = new String(confirmPasswordText.getPassword());
        TextLengthVerifyer verify = new TextLengthVerifyer(1);
        verify.setComponmentName("Username");
        if (verify.verify(accountNameText) == false) {
            return false;
        }

        verify.setComponmentName("Current password");
        if (verify.verify(oldPasswordText) == false) {
            return false;
        }

        verify.setComponmentName("New password");
        if (verify.verify(newPasswordText) == false) {
            return false;
        }

        verify.setComponmentName("Confirm password");
        if (verify.verify(confirmPasswordText) == false) {
            return false;
        }

        // compareTo gives 0 only for identical strings, so case and trailing spaces count: "abc"
        // against "abc " fails. With a null parent, the dialog is not tied to this panel's window.
        if (newPassword.compareTo(confirmPassword) != 0) {
            JOptionPane.showMessageDialog(null, "New passwrod and comfirm password are not consistent", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Reached only when every earlier check passed; the result is stored in checkOK and also
        // returned.
        checkOK = UiResource.doCheckComponmentVector(displayComponentVector);
        return checkOK;
    }

    /**
     * Enables every menu item, whatever id is passed.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Leaves accountNameText untouched, so the disabled username keeps its value across clears.
     */
    public void cleanDataItems() {
        oldPasswordText.setText("");
        newPasswordText.setText("");
        confirmPasswordText.setText("");
    }

    /**
     * This method is called from within the constructor to initialize the
     * formw. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        accountNameText = new JTextField();
        accountNameLabel = new JLabel();
        oldPasswordLable = new JLabel();
        newPasswordLabel = new JLabel();
        confirmPasswordLable = new JLabel();
        confirmPasswordText = new JPasswordField();
        newPasswordText = new JPasswordField();
        oldPasswordText = new JPasswordField();

        // setDocument replaces the field's document, so it must come before setText; text set
        // first would be lost with the old document.
        accountNameText.setDocument(new LenghtLimitedDoc(16));
        // The username starts as "admin" and is disabled so the user cannot change it, yet
        // BeforeExec still verifies it.
        accountNameText.setText("admin");
        accountNameText.setEnabled(false);

        accountNameLabel.setText("Username");

        oldPasswordLable.setText("Current password");

        newPasswordLabel.setText("New password");

        confirmPasswordLable.setText("Confirm password");

        confirmPasswordText.setDocument(new LenghtLimitedDoc(16));

        newPasswordText.setDocument(new LenghtLimitedDoc(16));

        oldPasswordText.setDocument(new LenghtLimitedDoc(16));
        // With this set, the field shows its parent's popup menu when it has none of its own.
        oldPasswordText.setInheritsPopupMenu(true);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Labels sit in one column after an 18-pixel margin, then a 9-pixel gap, then the four
        // fields, each fixed at 320 pixels. The -1 passed to addContainerGap is
        // GroupLayout.DEFAULT_SIZE, so the trailing gap uses the default preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(accountNameLabel, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .addComponent(oldPasswordLable, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                    .addComponent(newPasswordLabel, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
                    .addComponent(confirmPasswordLable))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(confirmPasswordText, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                    .addComponent(oldPasswordText, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                    .addComponent(accountNameText, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                    .addComponent(newPasswordText, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // Rows align on text baselines, except the new-password row, which uses TRAILING and so
        // lines up the bottom edges of its label and field instead.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(accountNameLabel)
                    .addComponent(accountNameText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(oldPasswordLable)
                    .addComponent(oldPasswordText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(newPasswordLabel)
                    .addComponent(newPasswordText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(confirmPasswordLable)
                    .addComponent(confirmPasswordText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(32, 32, 32))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel accountNameLabel;
    /**
     * Declared after the methods that use them, which Java allows because a field is in scope
     * anywhere in its class.
     */
    private JLabel confirmPasswordLable;
    private JLabel newPasswordLabel;
    private JLabel oldPasswordLable;
    private JTextField accountNameText;
    private JPasswordField confirmPasswordText;
    private JPasswordField newPasswordText;
    private JPasswordField oldPasswordText;
    // End of variables declaration//GEN-END:variables
}
