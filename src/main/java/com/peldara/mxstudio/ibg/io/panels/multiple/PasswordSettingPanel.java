/*
 * Collects an old password, a new password and a retyped copy of the new one on a settings panel
 * limited to the admin access level. Each field's key-release listener caps its content at
 * PASSWORDLIMIT characters, warning first and then truncating. BeforeExec compares the new and
 * retyped values and blocks with a dialog when they differ. getConfigurationData then returns only
 * the new and old values, under the same keys that getMetadataDefinitions declares. cleanDataItems
 * empties all three fields.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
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

public class PasswordSettingPanel extends MXSTUDIO_SETTING_PANEL {

    /**
     * Compared with the character count after each key release in all three fields, so a field
     * that reaches 17 characters is cut back to 16.
     */
    private static final int PASSWORDLIMIT = 16; // limit within 16 characters
    /**
     * Field initializers run after the superclass constructor but before either constructor body,
     * so the bundle is ready when initComponents reads label texts from it.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
    private JPasswordField NewPasswordField;
    private JLabel NewPasswordLabel;
    private JPasswordField OldPasswordField;
    private JPasswordField RetypePasswordField;
    private JLabel RetypePasswordLabel;
    private JLabel jlblOldPassword;
    private JLabel validationMessageLabel;

    /* Creates new form PasswordSettingPanel */
    public PasswordSettingPanel(String title) {
        // Passes the title up and also assigns it here. The no-argument constructor instead relies
        // on the implicit super() and takes its title from the bundle.
        super(title);
        id = "PANEL_ID_IBG_IO_SET_PASSWORD";
        this.title = title;
        // Must run before the next two lines, because validationMessageLabel is only created
        // inside initComponents and would still be null otherwise.
        initComponents();
        // Overwrites the hard-coded text that initComponents gave the label. The label then starts
        // hidden.
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    public PasswordSettingPanel() {
        id = "PANEL_ID_IBG_IO_SET_PASSWORD";
        // The title comes from the bundle here, not from a caller.
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.TITILE");
        initComponents();
        validationMessageLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.VALIDATION.MESSAGE"));
        validationMessageLabel.setVisible(false);
    }

    /**
     * Declares the two keys without values, new first and then old. getConfigurationData emits the
     * same keys and names in the same order, paired with the field contents.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA NewPasswrodData = new MXSTUDIO_METADATA("COMMON.PASSWORD.NEW_PASSWORD",
                "NewPassword");
        vector.add(NewPasswrodData);
        MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IBG_PASSWORD_OLD_PASSWORD",
                "OldPassword");
        vector.add(OldPasswrodData);
        return vector;
    }

    /**
     * Reads each field's char array into a String at call time. The retyped field is not included;
     * its only use is the equality check in validateInput.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA NewPasswordData = new MXSTUDIO_METADATA("COMMON.PASSWORD.NEW_PASSWORD",
                "NewPassword", new String(NewPasswordField.getPassword()));
        vector.add(NewPasswordData);
        MXSTUDIO_METADATA OldPasswrodData = new MXSTUDIO_METADATA("IBG_PASSWORD_OLD_PASSWORD",
                "OldPassword", new String(OldPasswordField.getPassword()));
        vector.add(OldPasswrodData);
        return vector;
    }

    /**
     * Returns true only when validateInput yields an empty result. Otherwise it shows that message
     * in a modal dialog anchored on this panel and returns false.
     */
    @Override
    public boolean BeforeExec() {
        String result = validateInput();
        if (result.equals("")) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, result);
            return false;
        }
    }

    /**
     * Compares the new and retyped contents exactly, so case matters. Two empty fields count as a
     * match and pass, and the old password is not checked here.
     */
    private String validateInput() throws HeadlessException {
        String newpass = new String(NewPasswordField.getPassword());
        String ConfimPass = new String(RetypePasswordField.getPassword());
        if (!newpass.equals(ConfimPass)) {
            return mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.PASSWORDMISMATCH");
        }
        return "";
    }

    @Override
    public PrivilegeDefinitions getAccessPrivilege() {
        return PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
    }

    /**
     * Clears the retyped field as well, even though getConfigurationData never reads it.
     */
    @Override
    public void cleanDataItems() {
        NewPasswordField.setText("");
        RetypePasswordField.setText("");
        OldPasswordField.setText("");
    }

    /**
     * Disables only the item whose ID is MENUITEM.OVERVIEW and enables every other ID. A null
     * itemID would throw NullPointerException from equals.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        if (itemID.equals("MENUITEM.OVERVIEW")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports success without reading anything from dev, so no field is prefilled from the device.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        NewPasswordLabel = new JLabel();
        NewPasswordField = new JPasswordField();
        RetypePasswordLabel = new JLabel();
        RetypePasswordField = new JPasswordField();
        jlblOldPassword = new JLabel();
        OldPasswordField = new JPasswordField();
        validationMessageLabel = new JLabel();


        // Style 0 is Font.PLAIN.
        NewPasswordLabel.setFont(new Font("Dialog", 0, 12));
        NewPasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.NEWPASSWORD"));

        // Listens on key release rather than key press, so the typed character is already in the
        // field when the length is checked.
        NewPasswordField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                NewPasswordFieldKeyReleased(evt);
            }
        });

        RetypePasswordLabel.setFont(new Font("Dialog", 0, 12));
        RetypePasswordLabel.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.ConfirmPASSWORD"));

        RetypePasswordField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                RetypePasswordFieldFocusLost(evt);
            }
        });
        RetypePasswordField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                RetypePasswordFieldKeyReleased(evt);
            }
        });

        jlblOldPassword.setFont(new Font("Dialog", 0, 12));
        jlblOldPassword.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.OLDPASSWORD"));

        OldPasswordField.setFont(new Font("Dialog", 0, 12));
        OldPasswordField.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                OldPasswordFieldKeyReleased(evt);
            }
        });

        // Sets pure red text. The placeholder text on the next line is replaced by both
        // constructors.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Default password must be changed");

        // Horizontally, the labels share one column and the fields share a second column 18 pixels
        // to its right, each field preferred at 197 wide. Vertically, the old, new and retype rows
        // stack with baseline alignment, followed by the message label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(45, 45, 45).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(validationMessageLabel).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(RetypePasswordLabel, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE).addComponent(NewPasswordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jlblOldPassword, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(OldPasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE).addComponent(NewPasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE).addComponent(RetypePasswordField, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)))).addContainerGap(80, Short.MAX_VALUE)));

        // Forces the three password fields to an equal width. The vertical call below does the
        // same for their height.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{NewPasswordField, OldPasswordField, RetypePasswordField});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(37, 37, 37).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jlblOldPassword).addComponent(OldPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(NewPasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addComponent(NewPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(RetypePasswordLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addComponent(RetypePasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addComponent(validationMessageLabel).addContainerGap(173, Short.MAX_VALUE)));

        layout.linkSize(SwingConstants.VERTICAL, new Component[]{NewPasswordField, OldPasswordField, RetypePasswordField});

    }

    /**
     * Warns before truncating, so the dialog appears while the over-long text is still visible.
     * For example, pasting 20 characters leaves the first 16. setText fires no key event, so
     * truncating does not re-enter this handler.
     */
    private void NewPasswordFieldKeyReleased(KeyEvent evt) {
        if (NewPasswordField.getPassword().length > PASSWORDLIMIT) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
            NewPasswordField.setText(new String(NewPasswordField.getPassword(), 0, PASSWORDLIMIT));
        }
    }

    /**
     * Applies the same 16-character cap to the old password.
     */
    private void OldPasswordFieldKeyReleased(KeyEvent evt) {
        if (OldPasswordField.getPassword().length > PASSWORDLIMIT) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
            OldPasswordField.setText(new String(OldPasswordField.getPassword(), 0, PASSWORDLIMIT));
        }
    }

    /**
     * Applies the same cap to the retyped field, so it can never hold more than the new field can.
     */
    private void RetypePasswordFieldKeyReleased(KeyEvent evt) {
        if (RetypePasswordField.getPassword().length > PASSWORDLIMIT) {
            JOptionPane.showMessageDialog(this, mainFrameResourceBundle.getString("PANEL.MULTICONFIG.CHANGEPASSWORD.LENGTHWARNING"));
            RetypePasswordField.setText(new String(RetypePasswordField.getPassword(), 0, PASSWORDLIMIT));
        }
    }

    private void RetypePasswordFieldFocusLost(FocusEvent evt) {
    }

}
