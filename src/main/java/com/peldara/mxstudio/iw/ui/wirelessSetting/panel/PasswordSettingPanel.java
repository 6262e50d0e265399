/*
 * Shows a password-change form with three masked fields, for current, new and confirmation, under
 * admin privilege. Each constructor sets id, title and privilege, then calls initComponents to
 * build the fields with English placeholder labels, then init to replace those labels with bundle
 * text. getMetadataDefinitions lists a panel entry plus three password keys, and
 * getConfigurationData returns the fields' current text under the same three keys. BeforeExec
 * gates execution: every field must pass a TextLengthVerifyer and the new and confirmation entries
 * must match. cleanDataItems empties all three fields.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class PasswordSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Loaded before either constructor body runs, so both init and the no-argument constructor can
     * read from it.
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * initComponents must come before init, because init writes to labels that only exist after
     * initComponents; reversing them throws NullPointerException.
     */
    public PasswordSettingPanel(String title) {
        super(title);
        this.id = "PANEL.MULTICONFIG.IW.PASSWORD.ID";
        this.title = title;
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * The title comes from the bundle, and a missing key throws MissingResourceException.
     */
    public PasswordSettingPanel() {
        this.id = "PANEL.MULTICONFIG.IW.PASSWORD.ID";
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE");
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Overwrites the placeholders set in initComponents. These keys fall under
     * PANEL.MULTICONFIG.ACCOUNT.PWD, not the IW.PASSWORD keys used for the title.
     */
    private void init() {
        oldPasswordLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.CURRENT"));
        newPasswordLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.NEW"));
        confirmPasswordLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.CONFIRM"));
    }

    /**
     * Stores and later returns the same SettingItem reference through the inherited field.
     */
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    /**
     * The first entry pairs the panel id with its localised title, fetched through
     * UiResource.getIwResourceBundle rather than the instance field. The three password entries
     * follow in the order old, new, confirm, and their keys must match getConfigurationData's
     * exactly for values to line up.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.PASSWORD.ID", UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE"));
        vector.add(panelID);
        MXSTUDIO_METADATA oldPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.OLDPASSWORD", "OldPassword");
        vector.add(oldPasswordData);
        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword");
        vector.add(newPasswordData);
        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword");
        vector.add(confirmPasswordData);
        return vector;
    }

    /**
     * Each field's char array becomes a String passed as the third constructor argument; an empty
     * field gives "". The keys and order match the definitions, minus the panel entry.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA oldPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.OLDPASSWORD", "OldPassword", new String(oldPasswordText.getPassword()));
        vector.add(oldPasswordData);
        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword", new String(newPasswordText.getPassword()));
        vector.add(newPasswordData);
        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword", new String(confirmPasswordText.getPassword()));
        vector.add(confirmPasswordData);
        return vector;
    }

    /**
     * The three fields are checked in order (current, new, confirm) by one TextLengthVerifyer
     * built with 1, and the first failure returns false. The component name is reset before each
     * verify so each check carries that field's label.
     */
    public boolean BeforeExec() {
        String newPassword = new String(newPasswordText.getPassword());
        String confirmPassword = new String(confirmPasswordText.getPassword());
        TextLengthVerifyer verify = new TextLengthVerifyer(1);
        verify.setComponmentName("Current password");
        if (!verify.verify(oldPasswordText))
            return false;
        verify.setComponmentName("New password");
        if (!verify.verify(newPasswordText))
            return false;
        verify.setComponmentName("Confirm password");
        if (!verify.verify(confirmPasswordText))
            return false;

        //passwords check
        if (newPassword.compareTo(confirmPassword) != 0) {
            // With a null parent, JOptionPane uses a default frame rather than this panel.
            JOptionPane.showMessageDialog(null, "New passwrod and comfirm password are not consistent", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Clears each field's installed document. Construction leaves the fields empty too, so a
     * cleared form looks like a new one.
     */
    public void cleanDataItems() {
        oldPasswordText.setText("");
        newPasswordText.setText("");
        confirmPasswordText.setText("");
    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // These label texts are placeholders that init replaces with bundle strings.
        oldPasswordLable = new JLabel();
        newPasswordLabel = new JLabel();
        confirmPasswordLable = new JLabel();
        confirmPasswordText = new JPasswordField();
        newPasswordText = new JPasswordField();
        oldPasswordText = new JPasswordField();

        oldPasswordLable.setText("Current password");

        newPasswordLabel.setText("New password");

        confirmPasswordLable.setText("Confirm password");

        // Each field gets its own LenghtLimitedDoc built with 16. A shared Document would make
        // text typed in one field appear in the others.
        confirmPasswordText.setDocument(new LenghtLimitedDoc(16));

        newPasswordText.setDocument(new LenghtLimitedDoc(16));
        // Pressing Enter in the new-password field calls newPasswordTextActionPerformed, whose
        // body is empty.
        newPasswordText.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newPasswordTextActionPerformed(evt);
            }
        });

        oldPasswordText.setDocument(new LenghtLimitedDoc(16));
        // setInheritsPopupMenu(true) makes this field fall back to its parent's popup menu when it
        // has none of its own.
        oldPasswordText.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
        oldPasswordText.setInheritsPopupMenu(true);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Layout: an 18 px left gap, a label column, a 9 px gap, then a column of fields each
        // fixed at 320 px, with a flexible right gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(oldPasswordLable, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newPasswordLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(confirmPasswordLable))
                                .addGap(9, 9, 9)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(confirmPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(oldPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(newPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // A 35 px top gap, then three rows 21 px and 27 px apart. The first and third rows align
        // on the text baseline and the middle row on its bottom edge, leaving 32 px below.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(35, 35, 35)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(oldPasswordLable)
                                        .addComponent(oldPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(21, 21, 21)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                        .addComponent(newPasswordLabel)
                                        .addComponent(newPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(27, 27, 27)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(confirmPasswordLable)
                                        .addComponent(confirmPasswordText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(32, 32, 32))
        );
    }

    /**
     * Target of the Enter action registered above. It is empty, so Enter neither submits nor
     * validates.
     */
    private void newPasswordTextActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Assigned only in initComponents; init, BeforeExec, getConfigurationData and cleanDataItems
     * all rely on these being non-null.
     */
    private JLabel confirmPasswordLable;
    private JPasswordField confirmPasswordText;
    private JLabel newPasswordLabel;
    private JPasswordField newPasswordText;
    private JLabel oldPasswordLable;
    private JPasswordField oldPasswordText;
}
