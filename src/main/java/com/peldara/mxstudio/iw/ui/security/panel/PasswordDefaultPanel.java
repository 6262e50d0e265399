/*
 * Shows a new-password and confirm-password pair for a device security setting and hands both
 * values to the hosting settings framework as tagged metadata. Both constructors build the Swing
 * components before applying localized label text. BeforeExec stops execution with an error dialog
 * when the two entries differ. The security-wizard path runs stricter checks and reports its
 * result through a red label, which onValidationFailed and onValidationSucceeded show or hide.
 * Loading from a device reads nothing, so the fields only ever hold what the user types.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class PasswordDefaultPanel
        extends MXSTUDIO_SETTING_PANEL
        implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {
    /**
     * Field initializers run before the rest of either constructor body, so the no-argument
     * constructor can already read its title from this bundle.
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    private JLabel        confirmPasswordLable;
    private JPasswordField        confirmPasswordText;
    private JLabel        newPasswordLabel;
    private JPasswordField        newPasswordText;
    private JLabel validationMessageLabel;

    /**
     * Takes the title from the caller, while the other constructor reads it from the resource
     * bundle instead.
     */
    public PasswordDefaultPanel(String title) {
        super(title);
        this.id = "PANEL.IW.PASSWORD.DEFAULT.SETTING";
        this.title = title;
	    PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        // initComponents must run before init, because init writes to labels that initComponents
        // creates; reversing the calls would throw a NullPointerException.
        initComponents();
        init();
    }

    public PasswordDefaultPanel() {
        this.id = "PANEL.IW.PASSWORD.DEFAULT.SETTING";
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE");
	    PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Replaces the English placeholder texts set in initComponents with localized ones.
     */
    private void init() {
        newPasswordLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.NEW"));
        confirmPasswordLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.ACCOUNT.PWD.CONFIRM"));
    }

    public void setSettingItem(SettingItem sItem) {
        settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return settingItem;
    }

    /**
     * Describes the panel's fields without values: first a panel-ID entry whose display text is
     * the localized title, then the two password tags that getConfigurationData fills in.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.PASSWORD.ID", UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.PASSWORD.TITLE"));
        vector.add(panelID);

        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword");
        vector.add(newPasswordData);
        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword");
        vector.add(confirmPasswordData);
        return vector;
    }

    /**
     * Returns the same two tags as getMetadataDefinitions, but with the typed text as each value
     * and without the panel-ID entry; each call copies the current field contents into new
     * strings.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector();

        MXSTUDIO_METADATA newPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.NEWPASSWORD", "NewPassword", new String(newPasswordText.getPassword()));
        vector.add(newPasswordData);
        MXSTUDIO_METADATA confirmPasswordData = new MXSTUDIO_METADATA("IW.PASSWORD.COMFIRMPASSWORD", "ConfirmPassword", new String(confirmPasswordText.getPassword()));
        vector.add(confirmPasswordData);
        return vector;
    }

    /**
     * Only a mismatch fails here, so two empty fields pass. compareTo is case-sensitive: "Abcd"
     * against "abcd" gives a non-zero result, and the dialog appears.
     */
    public boolean BeforeExec() {
        String newPassword = new String(newPasswordText.getPassword());
        String confirmPassword = new String(confirmPasswordText.getPassword());

        int result = newPassword.compareTo(confirmPassword);
        if (0 != result) {
            JOptionPane.showMessageDialog(null, "New passwrod and comfirm password are not consistent", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Leaves every menu item enabled, whatever itemID is.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Empties both fields so that no earlier entry carries over into the next use of the panel.
     */
    public void cleanDataItems() {
        newPasswordText.setText("");
        confirmPasswordText.setText("");
    }

    private void initComponents() {
        newPasswordLabel = new JLabel();
        confirmPasswordLable = new JLabel();
        confirmPasswordText = new JPasswordField();
        newPasswordText = new JPasswordField();
        validationMessageLabel = new JLabel();

        setPreferredSize(new Dimension(551, 352));

        newPasswordLabel.setText("New password");
        confirmPasswordLable.setText("Confirm password");

        // Both password fields get the same document and verifier arguments, so they accept
        // entries under identical length limits.
        confirmPasswordText.setDocument(new LenghtLimitedDoc(16));
        confirmPasswordText.setInputVerifier(new TextLengthVerifyer(4,16));

        newPasswordText.setDocument(new LenghtLimitedDoc(16));
        newPasswordText.setInputVerifier(new TextLengthVerifyer(4,16));
        newPasswordText.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                newPasswordTextActionPerformed(evt);
            }
        });

        // The label starts out visible with this text; validatePanelSettingForSecurityWizard
        // overwrites the text, and the validation callbacks toggle its visibility.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("At least one option of Password Complexity Check must be enabled.");
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // In these GroupLayout calls -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE, so the labels keep fixed widths while the password fields may stretch
        // between the 70-pixel side gaps.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(70, 70, 70).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(validationMessageLabel).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(newPasswordLabel, -2, 136, -2).addComponent(confirmPasswordLable)).addGap(9, 9, 9).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(newPasswordText, -1, 169, 32767).addComponent(confirmPasswordText)))).addGap(70, 70, 70)));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(36, 36, 36).addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(newPasswordLabel).addComponent(newPasswordText, -2, -1, -2)).addGap(10, 10, 10).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(confirmPasswordLable).addComponent(confirmPasswordText, -2, -1, -2)).addGap(18, 18, 18).addComponent(validationMessageLabel).addContainerGap(222, 32767)));
    }

    private void newPasswordTextActionPerformed(ActionEvent evt) {
    }

    public void setUiSecurityWizardDefault(SecurityProfile sp) {
    }

    /**
     * Checks run in this order: empty, then one of the two listed words, then mismatch. An empty
     * password returns false and sets the label to an empty-password message.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        String newPassword = new String(newPasswordText.getPassword());
        String confirmPassword = new String(confirmPasswordText.getPassword());
        if( newPassword.isEmpty()){
            validationMessageLabel.setText("New password can not be empty.");
            return false;
        }
        // The match ignores case, so "ROOT" is rejected just as "root" is.
        if (newPassword.equalsIgnoreCase("moxa") || newPassword.equalsIgnoreCase("root")){
            validationMessageLabel.setText("Password can not be default. (moxa and root)");
            return  false;
        }
        // This point is reached only with a non-empty password that is not one of the listed
        // words; the comparison is case-sensitive, as in BeforeExec.
        int result = newPassword.compareTo(confirmPassword);
        if (0 != result) {
            validationMessageLabel.setText("New passwrod and comfirm password are not consistent");
            return  false;

        }
        return true;
    }

    /**
     * Shows whatever message the last validation call wrote into the label.
     */
    public void onValidationFailed(SecurityProfile sp) {
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the label, while its text stays as the last validation left it.
     */
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        //don't read user password from device.
        return true;
    }
}
