/*
 * Builds a Swing form that edits an SNMP configuration: an enable switch, a contact name, read and
 * write community strings, a version choice, and two SNMPv3 user sets (read-only and read/write),
 * each with a user name, an authentication mode and password, and a privacy mode and password.
 * Values come in through onLoadSettings, which asks the device's command handler for each tag, and
 * go out through getConfigurationData as a list of tagged metadata. A chain of enable rules
 * (doSNMPVer, then doUser, then doAuth and doPriv) greys out each v3 widget unless the chosen
 * version includes v3, its user name is filled and its mode is switched on. The status codes from
 * chkfun drive both the error dialogs in BeforeExec and the stricter security-wizard check. Key
 * handlers clip the text fields to their length limits after each keystroke.
 */
package com.peldara.mxstudio.ieg.panel;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Acts both as a platform setting panel (load, collect and validate configuration) and as a
 * security-wizard panel, which judges the current settings against a stricter profile and shows or
 * hides the warning label.
 */
public class SNMPAgentSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * These indexes must match the item order of the combo-box models built in initComponents and
     * rebuilt in cleanDataItems. For example, SNMP_VERSION_IDX_V3 = 2 is "V3 only" only because
     * that item comes third, so reordering any model's items means updating these values too.
     */
    private static final int SNMP_ENABLE_IDX_DISABLE = 0, SNMP_ENABLE_IDX_ENABLE = 1,
            SNMP_VERSION_IDX_ALL = 0, SNMP_VERSION_IDX_V1V2 = 1, SNMP_VERSION_IDX_V3 = 2,
            AUTH_IDX_DISABLE = 0, AUTH_IDX_MD5 = 1, AUTH_IDX_SHA = 2,
            PRIVACY_MODE_IDX_DISABLE = 0, PRIVACY_MODE_IDX_DES = 1, PRIVACY_MODE_IDX_AES = 2;

    private java.util.ResourceBundle mainFrameResourceBundle;
    /**
     * Source of every localized label, title and dialog message on this panel. It is loaded in
     * each constructor before any widget text is set.
     */
    private java.util.ResourceBundle iegFrameResourceBundle;

    /**
     * The maximum is a UTF-8 byte count checked by the clipping helpers, while the minimum is a
     * character count checked by chkfun against the v3 passwords. For ASCII input the two units
     * agree; for multi-byte text they do not.
     */
    private static final int COMMUNITY_ACCOUNT_PASS_MAX_LEN = 32, V3_PASS_MIN_LEN = 8;
    private static final String DEFAULT_TRAP_IP = "0.0.0.0";
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
            "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";

    /**
     * Uses the caller's title. The other constructor reads its title from the bundle instead.
     */
    public SNMPAgentSettingPanel(java.lang.String title) {
        super(title);
        this.id = "PANEL.IEG.SNMP.AGENT.SETTING";
        this.title = title;
        // The bundle has to be loaded first because initSNMPSettingPanel reads every label text
        // from it.
        this.iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
        // The order matters: initComponents creates the widgets, initSNMPSettingPanel relabels
        // them, and doSNMPVer sets the first enable state. That last call is needed because the
        // combo models are set before their item listeners are attached, so no listener has run
        // yet. With the default "V1, V2c, V3" selection and empty user names, the user-name fields
        // come out enabled and the mode combos and password fields disabled.
        initComponents();
        initSNMPSettingPanel();
        doSNMPVer();
    }

    /**
     * Same set-up as the titled constructor, but the title comes from the bundle, so the bundle
     * must be assigned before it is read.
     */
    public SNMPAgentSettingPanel() {
        id = "PANEL.IEG.SNMP.AGENT.SETTING";
        this.iegFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
        title = iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
        doSNMPVer();
    }

    /**
     * Replaces the built-in English label texts with localized ones. It must run after
     * initComponents, or every label reference would still be null.
     */
    private void initSNMPSettingPanel() {
        jlblVersion.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.SNMPVERSION"));
        jlblReadCommunity.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.READCOMMUNITY"));
        jlblWriteCommunity.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.WRITECOMMUNITY"));
        jlblContact.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.CONTACTNAME"));
        jLabelROAuth.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RO.AUTH"));
        jLabelROPass.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RO.PASS"));
        jLabelROPrivacy.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RO.PRIVACY"));
        jLabelROPrivacyMode.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RO.PRIVACYMODE"));
        jLabelROUser.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RO.USER"));
        jLabelRWAuth.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RW.AUTH"));
        jLabelRWPass.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RW.PASS"));
        jLabelRWPrivacy.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RW.PRIVACY"));
        jLabelRWPrivacyMode.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RW.PRIVACYMODE"));
        jLabelRWUser.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.RW.USER"));
        // The warning label's text is replaced here; it is shown only through onValidationFailed.
        jLabelWarning.setText(iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.VALIDATION.MESSAGE"));
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return this.createInformationOverviewMetadata();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> return_vector = new Vector<MXSTUDIO_METADATA>();

        // The enable switch and the version are stored as selected indexes (for example 2 for "V3
        // only"), not as the item text that onLoadSettings matches when reading back.
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_ENABLE","Snmp Enable",jcmbSNMPEnable.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_VERSION","Snmp Version",jcmbSNMPVersion.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RCOMMUNITY","Read Community",jtxtReadCommunity.getText()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_WCOMMUNITY","Write Community",jtxtWriteCommunity.getText()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_CONTACT","Contact Name",jtxtContact.getText()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_USERNAME","Snmp RO Username",jtxtROUser.getText()));
        // Password and privacy values are passed as the char arrays from getPassword, not as
        // Strings.
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PASSWORD","Snmp RO Password",jtxtROPass.getPassword()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_AUTHMODE","Snmp RO Auth Mode",jcmbROAuth.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PRIVMODE","Snmp RO Priv Mode",jcmbROPrivacyMode.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PRIVACY","Snmp RO Privacy",jtxtROPrivacy.getPassword()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_USERNAME","Snmp RW Username",jtxtRWUser.getText()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PASSWORD","Snmp RW Password",jtxtRWPass.getPassword()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_AUTHMODE","Snmp RW Auth Mode",jcmbRWAuth.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PRIVMODE","Snmp RW Priv Mode",jcmbRWPrivacyMode.getSelectedIndex()));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PRIVACY","Snmp RW Privacy",jtxtRWPrivacy.getPassword()));

        return return_vector;
    }

    @Override
    public boolean BeforeExec() {
        int retVal = -1;
        retVal = validateInput();
        // Any positive code is success; chkfun only ever returns 1 on success.
        if (retVal > 0) {
            return true;
        } else if (retVal == -1 || retVal == -3) {
            JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.INVAILD.MINSTRING"),
                    iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.INVAILD.MINSTRING.TITLE"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        } else if (retVal == -2) {
            // Code -2 means a privacy mode was chosen while that user's authentication mode is
            // Disable.
            JOptionPane.showMessageDialog(this, iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.INVAILD.PRIV"),
                    iegFrameResourceBundle.getString("PANEL.MULTICONFIG.IEG.SNMP.INVAILD.PRIV.TITLE"),
                    javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        // Reached for every non-positive code, including any code with no matching dialog, so a
        // failed check never lets execution proceed.
        return false;
    }

    @Override
    public void cleanDataItems() {
        //initial data item.
        jcmbSNMPEnable.setSelectedIndex(SNMP_ENABLE_IDX_ENABLE);
        // The version is set to "V1, V2c" before the combos are rebuilt. The item listeners fired
        // by removeAllItems and addItem then reach doAuth or doPriv, which return at once because
        // getSNMPV3 is false, so nothing is re-enabled while the reset is under way.
        jcmbSNMPVersion.setSelectedIndex(SNMP_VERSION_IDX_V1V2);
        jcmbROPrivacyMode.setEnabled(false);
        // Once the model is emptied, the first item added becomes the selection, so each rebuilt
        // combo ends on "Disable" (index 0).
        jcmbROPrivacyMode.removeAllItems();
        jcmbROPrivacyMode.addItem("Disable");
        jcmbROPrivacyMode.addItem("DES");
        jcmbROPrivacyMode.addItem("AES");
        jcmbROAuth.setEnabled(false);
        jcmbROAuth.removeAllItems();
        jcmbROAuth.addItem("Disable");
        jcmbROAuth.addItem("MD5");
        jcmbROAuth.addItem("SHA");
        jtxtROUser.setEnabled(false);
        jtxtROUser.setText("");
        jtxtROPass.setEnabled(false);
        jtxtROPass.setText("");
        jtxtROPrivacy.setEnabled(false);
        jtxtROPrivacy.setText("");
        jcmbRWPrivacyMode.setEnabled(false);
        jcmbRWPrivacyMode.removeAllItems();
        jcmbRWPrivacyMode.addItem("Disable");
        jcmbRWPrivacyMode.addItem("DES");
        jcmbRWPrivacyMode.addItem("AES");
        jcmbRWAuth.setEnabled(false);
        jcmbRWAuth.removeAllItems();
        jcmbRWAuth.addItem("Disable");
        jcmbRWAuth.addItem("MD5");
        jcmbRWAuth.addItem("SHA");
        jtxtRWUser.setEnabled(false);
        jtxtRWUser.setText("");

        jtxtRWPass.setEnabled(false);
        jtxtRWPass.setText("");

        jtxtRWPrivacy.setEnabled(false);
        jtxtRWPrivacy.setText("");

        // These defaults are exactly the strings validatePanelSettingForSecurityWizard rejects, so
        // a freshly reset form always fails the wizard check.
        jtxtReadCommunity.setText("public");
        jtxtWriteCommunity.setText("private");
        jtxtContact.setText("");

        // Hides the warning until the security wizard reports a failed validation.
        jLabelWarning.setVisible(false);
    }

    @Override
    public void setUiSecurityWizardDefault(SecurityProfile sp) {
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        if (itemID.equals("MENUITEM.OVERVIEW")) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Each entry starts with an empty value and is filled in place by retrieveDataValue before
        // its tag is read.
        Vector<MXSTUDIO_METADATA> metadata1 = this.createInformationOverviewMetadata();
        for (MXSTUDIO_METADATA meta : metadata1) {
            if(dev.getCommandHandler().retrieveDataValue(dev, meta)){
                switch(meta.getTag()){
                    case "IEG_SNMP_ENABLE":
                        // Only the exact text "Enable" selects index 1; any other value, such as
                        // "enable" or "1", selects Disable.
                        if(meta.getValue().equals("Enable"))
                            jcmbSNMPEnable.setSelectedIndex(1);
                        else 
                            jcmbSNMPEnable.setSelectedIndex(0);
                        break;

                    case "IEG_SNMP_VERSION":
                        // The value must be a String that matches an item, such as "V3 only". On
                        // an uneditable JComboBox a string not in the list leaves the selection
                        // unchanged. A change here fires the item listener, which runs doSNMPVer
                        // at once.
                        jcmbSNMPVersion.setSelectedItem((String) meta.getValue());
                        break;

                    case "IEG_SNMP_RCOMMUNITY":
                        // A null value becomes the text "null" rather than throwing.
                        jtxtReadCommunity.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IEG_SNMP_WCOMMUNITY":
                        jtxtWriteCommunity.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IEG_SNMP_CONTACT":
                        jtxtContact.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IEG_SNMP_RO_USERNAME":
                        jtxtROUser.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IEG_SNMP_RO_AUTHMODE":
                        // Matched against "Disable", "MD5" and "SHA". The item listener then calls
                        // doAuth to update the password field's enable state.
                        jcmbROAuth.setSelectedItem((String) meta.getValue());
                        break;

                    case "IEG_SNMP_RO_PRIVMODE":
                        jcmbROPrivacyMode.setSelectedItem((String) meta.getValue());
                        break;

                    case "IEG_SNMP_RW_USERNAME":
                        jtxtRWUser.setText(String.valueOf(meta.getValue()));
                        break;

                    case "IEG_SNMP_RW_AUTHMODE":
                        jcmbRWAuth.setSelectedItem((String) meta.getValue());
                        break;

                    case "IEG_SNMP_RW_PRIVMODE":
                        jcmbRWPrivacyMode.setSelectedItem((String) meta.getValue());
                        break;
                }
            } else {
                return false;
            }
        }
        // Needed because the version's item event ran before the user names were loaded.
        // Re-running the chain now sets each v3 widget's state from the final field values.
        this.doSNMPVer();
        return true;
    }

    /**
     * Builds the fifteen tags with empty values. It is used both as the public metadata definition
     * and as the fetch list in onLoadSettings, so adding a tag here makes onLoadSettings request
     * it too.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        java.util.Vector<MXSTUDIO_METADATA> return_vector = new java.util.Vector<MXSTUDIO_METADATA>();

        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_ENABLE","Snmp Enable",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_VERSION","Snmp Version",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RCOMMUNITY","Read Community",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_WCOMMUNITY","Write Community",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_CONTACT","Contact Name",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_USERNAME","Snmp RO Username",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PASSWORD","Snmp RO Password",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_AUTHMODE","Snmp RO Auth Mode",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PRIVMODE","Snmp RO Priv Mode",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RO_PRIVACY","Snmp RO Privacy",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_USERNAME","Snmp RW Username",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PASSWORD","Snmp RW Password",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_AUTHMODE","Snmp RW Auth Mode",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PRIVMODE","Snmp RW Priv Mode",""));
        return_vector.add(new MXSTUDIO_METADATA("IEG_SNMP_RW_PRIVACY","Snmp RW Privacy",""));

        return return_vector;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        jLabelWarning.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        jLabelWarning.setVisible(false);
    }

    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {
        if (validateInput() > 0) {
            if (jcmbSNMPEnable.getSelectedIndex() == SNMP_ENABLE_IDX_ENABLE) {
                // Index 0, "V1, V2c, V3", is rejected here too, even though getSNMPV3 treats it as
                // v3-capable.
                if (jcmbSNMPVersion.getSelectedIndex() != SNMP_VERSION_IDX_V3) {
                    return false;
                }
                // One Disable among the four authentication and privacy combos is enough to fail.
                // For example, RO MD5 with DES and RW SHA with a privacy mode of Disable returns
                // false.
                if (jcmbROAuth.getSelectedIndex() == AUTH_IDX_DISABLE
                        || jcmbROPrivacyMode.getSelectedIndex() == PRIVACY_MODE_IDX_DISABLE
                        || jcmbRWAuth.getSelectedIndex() == AUTH_IDX_DISABLE
                        || jcmbRWPrivacyMode.getSelectedIndex() == PRIVACY_MODE_IDX_DISABLE) {
                    return false;
                }
                // An empty read-only or read/write user name fails the check.
                if (jtxtROUser.getText().equals("") || jtxtROPass.getPassword().equals("")
                        || jtxtROPrivacy.getPassword().equals("") || jtxtRWUser.getText().equals("")
                        || jtxtRWPass.getPassword().equals("") || jtxtRWPrivacy.getPassword().equals("")) {
                    return false;
                }
            }

            // Runs whether SNMP is enabled or disabled: keeping either default community string
            // fails the wizard check.
            if (jtxtReadCommunity.getText().equals("public") || jtxtWriteCommunity.getText().equals("private")) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    private int validateInput() {
        return chkfun();
    }

    /**
     * Returns 1 on success or the first failure code found: -1 for an authentication password
     * under 8 characters, -2 for a privacy mode without authentication, -3 for a privacy password
     * under 8 characters. The read-only user is checked before the read/write user.
     */
    private int chkfun() {
        int index = 0;

        // With SNMP disabled, none of the other fields are checked.
        if (jcmbSNMPEnable.getSelectedIndex() == 0) {
            return 1;
        }
        // The v3 rules apply only when the version is "V1, V2c, V3" or "V3 only"; under "V1, V2c"
        // the result is always 1.
        if (getSNMPV3()) {
            // A user with an empty name is skipped entirely, whatever its modes and passwords
            // hold.
            if (chkUser(jtxtROUser)) {
                index = jcmbROAuth.getSelectedIndex();
                if (index != 0) {
                    // Counts characters, not bytes. For example, MD5 with the 7-character password
                    // "secret1" gives -1, while "secret12" passes.
                    if (jtxtROPass.getPassword().length < V3_PASS_MIN_LEN) {
                        return -1;
                    }
                }
                if (jcmbROPrivacyMode.getSelectedIndex() != 0) {
                    // index still holds this user's authentication selection, so a privacy mode of
                    // DES or AES with authentication at Disable gives -2.
                    if (index == 0) {
                        return -2;
                    }
                    // Checked only after the -2 case, so a short privacy password together with
                    // Disable authentication reports -2, not -3.
                    if (jtxtROPrivacy.getPassword().length < V3_PASS_MIN_LEN) {
                        return -3;
                    }
                }
            }
            // index is reused for the read/write user's authentication mode, so the read-only
            // value does not carry over.
            if (chkUser(jtxtRWUser)) {
                index = jcmbRWAuth.getSelectedIndex();
                if (index != 0) {
                    if (jtxtRWPass.getPassword().length < V3_PASS_MIN_LEN) {
                        return -1;
                    }
                }
                if (jcmbRWPrivacyMode.getSelectedIndex() != 0) {
                    if (index == 0) {
                        return -2;
                    }
                    if (jtxtRWPrivacy.getPassword().length < V3_PASS_MIN_LEN) {
                        return -3;
                    }
                }
            }
        }
        return 1;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All widgets are created before any listener is attached. The listeners' handlers read
        // several widgets, so every reference must exist before the first event can fire.
        jlblVersion = new javax.swing.JLabel();
        jlblReadCommunity = new javax.swing.JLabel();
        jtxtReadCommunity = new javax.swing.JTextField();
        jlblWriteCommunity = new javax.swing.JLabel();
        jtxtWriteCommunity = new javax.swing.JTextField();
        jLabelROPrivacyMode = new javax.swing.JLabel();
        jcmbROPrivacyMode = new javax.swing.JComboBox<String>();
        jLabelROUser = new javax.swing.JLabel();
        jLabelROAuth = new javax.swing.JLabel();
        jcmbROAuth = new javax.swing.JComboBox<String>();
        jLabelROPass = new javax.swing.JLabel();
        jtxtROPass = new javax.swing.JPasswordField();
        jLabelROPrivacy = new javax.swing.JLabel();
        jtxtROPrivacy = new javax.swing.JPasswordField();
        jLabelRWPrivacyMode = new javax.swing.JLabel();
        jcmbRWPrivacyMode = new javax.swing.JComboBox<String>();
        jtxtRWPrivacy = new javax.swing.JPasswordField();
        jcmbRWAuth = new javax.swing.JComboBox<String>();
        jLabelRWPrivacy = new javax.swing.JLabel();
        jLabelRWAuth = new javax.swing.JLabel();
        jLabelRWUser = new javax.swing.JLabel();
        jtxtRWPass = new javax.swing.JPasswordField();
        jLabelRWPass = new javax.swing.JLabel();
        jLabelWarning = new javax.swing.JLabel();
        jtxtROUser = new javax.swing.JTextField();
        jtxtRWUser = new javax.swing.JTextField();
        jtxtContact = new javax.swing.JTextField();
        jlblContact = new javax.swing.JLabel();
        jlblSNMPEnable = new javax.swing.JLabel();
        jcmbSNMPEnable = new javax.swing.JComboBox<String>();
        jcmbSNMPVersion = new javax.swing.JComboBox<String>();

        // Labels use Dialog and input widgets use Arial, both plain at 12 points; style 0 is
        // Font.PLAIN.
        setFont(new java.awt.Font("Dialog", 0, 12));

        jlblVersion.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblVersion.setText("SNMP Version");
 
        jlblReadCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblReadCommunity.setText("Read Community");

        jtxtReadCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        // Every text field's key-release handler calls limitTxtLen, which clips all the fields,
        // not just the one being typed in.
        jtxtReadCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtReadCommunityKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblWriteCommunity.setText("Write Community");

        jtxtWriteCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtWriteCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtWriteCommunityKeyReleased(evt);
            }
        });

        jLabelROPrivacyMode.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPrivacyMode.setText("Read only privacy mode");

        jcmbROPrivacyMode.setFont(new java.awt.Font("Arial", 0, 12));
        // The item order here is what the PRIVACY_MODE_IDX constants assume: 0 Disable, 1 DES, 2
        // AES.
        jcmbROPrivacyMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "DES", "AES" }));
        // The item listener recomputes the privacy-password enable state whenever the selection
        // changes.
        jcmbROPrivacyMode.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbROPrivacyModeItemStateChanged(evt);
            }
        });
        jcmbROPrivacyMode.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROUser.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROUser.setText("Read only user name");

        jLabelROAuth.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROAuth.setText("Read only authentication mode");

        jcmbROAuth.setFont(new java.awt.Font("Arial", 0, 12));
        // The item order here is what the AUTH_IDX constants assume: 0 Disable, 1 MD5, 2 SHA.
        jcmbROAuth.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "MD5", "SHA" }));
        jcmbROAuth.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbROAuthItemStateChanged(evt);
            }
        });
        jcmbROAuth.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROPass.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPass.setText("Read only password");

        jtxtROPass.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROPass.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtROPassKeyReleased(evt);
            }
        });

        jLabelROPrivacy.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPrivacy.setText("Read only privacy");

        jtxtROPrivacy.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROPrivacy.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtROPrivacyKeyReleased(evt);
            }
        });

        jLabelRWPrivacyMode.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWPrivacyMode.setText("Read/Write privacy mode");

        jcmbRWPrivacyMode.setFont(new java.awt.Font("Arial", 0, 12));
        jcmbRWPrivacyMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "DES", "AES" }));
        jcmbRWPrivacyMode.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbRWPrivacyModeItemStateChanged(evt);
            }
        });
        jcmbRWPrivacyMode.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jtxtRWPrivacy.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtRWPrivacy.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtRWPrivacyKeyReleased(evt);
            }
        });

        jcmbRWAuth.setFont(new java.awt.Font("Arial", 0, 12));
        jcmbRWAuth.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "MD5", "SHA" }));
        jcmbRWAuth.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbRWAuthItemStateChanged(evt);
            }
        });
        jcmbRWAuth.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelRWPrivacy.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWPrivacy.setText("Read/Write privacy");

        jLabelRWAuth.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWAuth.setText("Read/Write authentication mode");

        jLabelRWUser.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWUser.setText("Read/Write user name");

        jtxtRWPass.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtRWPass.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtRWPassKeyReleased(evt);
            }
        });

        jLabelRWPass.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWPass.setText("Read/Write password");

        jLabelWarning.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelWarning.setForeground(new java.awt.Color(255, 0, 0));
        // Placeholder text only; initSNMPSettingPanel replaces it from the bundle.
        jLabelWarning.setText("Unless one snmp version should be selected.");

        jtxtROUser.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROUser.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtROUserKeyReleased(evt);
            }
        });

        jtxtRWUser.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtRWUser.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtRWUserKeyReleased(evt);
            }
        });

        jtxtContact.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtContact.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtContactKeyReleased(evt);
            }
        });

        jlblContact.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblContact.setText("Contact Name");
 
        jlblSNMPEnable.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblSNMPEnable.setText("SNMP");

        jcmbSNMPEnable.setFont(new java.awt.Font("Arial", 0, 12));
        // Index 0 is Disable and index 1 is Enable, matching SNMP_ENABLE_IDX and the checks in
        // chkfun and validatePanelSettingForSecurityWizard.
        jcmbSNMPEnable.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "Enable" }));
        jcmbSNMPEnable.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcmbSNMPEnablejSNMPv3ActionPerformed(evt);
            }
        });
        jcmbSNMPEnable.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jcmbSNMPEnableKeyReleased(evt);
            }
        });

        jcmbSNMPVersion.setFont(new java.awt.Font("Arial", 0, 12));
        // Indexes 0, 1 and 2 map to SNMP_VERSION_IDX_ALL, _V1V2 and _V3. getSNMPV3 treats indexes
        // 0 and 2 as v3-capable.
        jcmbSNMPVersion.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "V1, V2c, V3", "V1, V2c", "V3 only" }));
        // Changing the version reruns the whole enable chain through doSNMPVer.
        jcmbSNMPVersion.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbSNMPVersionItemStateChanged(evt);
            }
        });
        jcmbSNMPVersion.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcmbSNMPVersionjSNMPv3ActionPerformed(evt);
            }
        });

        // Two-column GroupLayout: right-aligned labels, a 26-pixel gap, then input widgets about
        // 162 pixels wide. The read/write user-name label gets its own horizontal sequence, and
        // the vertical group places it on the same row as its field.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelRWUser, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                        .addGap(390, 390, 390))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelWarning, javax.swing.GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                        .addGap(305, 305, 305))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jlblWriteCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblReadCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                            .addComponent(jlblContact, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblSNMPEnable, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jcmbSNMPEnable, javax.swing.GroupLayout.PREFERRED_SIZE, 164, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtContact, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(202, 202, 202))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelROPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROAuth, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                            .addComponent(jLabelROUser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jtxtROUser, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jcmbROAuth, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtROPass, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jcmbROPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtROPrivacy, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(202, 202, 202))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabelRWPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelRWPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelRWAuth, javax.swing.GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                            .addComponent(jLabelRWPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jcmbRWAuth, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jtxtRWPass, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jcmbRWPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jtxtRWPrivacy, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jtxtRWUser, javax.swing.GroupLayout.PREFERRED_SIZE, 164, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(202, 202, 202))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jlblVersion, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(24, 24, 24)
                        .addComponent(jcmbSNMPVersion, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(204, 204, 204))))
        );

        // Forces the fourteen listed input widgets to share one width. The version combo is not in
        // the list and keeps its own preferred width of 162.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jcmbROAuth, jcmbROPrivacyMode, jcmbRWAuth, jcmbRWPrivacyMode, jcmbSNMPEnable, jtxtContact, jtxtROPass, jtxtROPrivacy, jtxtROUser, jtxtRWPass, jtxtRWPrivacy, jtxtRWUser, jtxtReadCommunity, jtxtWriteCommunity});

        // Rows run top to bottom: enable, contact, read community, write community, version, the
        // five read-only rows, the five read/write rows, then the warning label. Most labels are
        // offset 3 pixels so their text lines up with the taller field beside them.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jlblSNMPEnable, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jcmbSNMPEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jlblContact, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtContact, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jlblReadCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jlblWriteCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE))
                    .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblVersion, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jcmbSNMPVersion))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelROUser, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtROUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelROAuth, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jcmbROAuth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelROPass, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtROPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelROPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jcmbROPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelROPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtROPrivacy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelRWUser, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtRWUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelRWAuth, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jcmbRWAuth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelRWPass, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtRWPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelRWPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jcmbRWPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jLabelRWPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE))
                    .addComponent(jtxtRWPrivacy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelWarning, javax.swing.GroupLayout.DEFAULT_SIZE, 21, Short.MAX_VALUE)
                .addGap(75, 75, 75))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jSNMPv3ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Clips a text field so its UTF-8 encoding fits MaxLen bytes. The cut point comes from
     * stringClipper.getCharIndex for that byte limit. A MaxLen of 0 or less turns the limit off.
     */
    private void setTxtfieldLimit(JTextField Txt, int MaxLen) throws UnsupportedEncodingException {
        if (MaxLen > 0) {
            // Measures bytes, not characters. For example, 33 ASCII characters encode to 33 bytes,
            // over a limit of 32, so the field is cut back.
            if (Txt.getText().getBytes("UTF-8").length > MaxLen) {
                Txt.setText(Txt.getText().substring(0, stringClipper.getCharIndex(Txt.getText(), MaxLen)));
            }
        }
    }

    private void setPasswordfieldLimit(JPasswordField Txt, int MaxLen) throws UnsupportedEncodingException {
        // The password is copied into a String so it can be measured and cut with the same byte
        // rule as the text fields.
        String tmpString = String.valueOf(Txt.getPassword());
        if (MaxLen > 0) {
            if (tmpString.getBytes("UTF-8").length > MaxLen) {
                Txt.setText(tmpString.substring(0, stringClipper.getCharIndex(tmpString, MaxLen)));
            }
        }
    }

    /**
     * Applies every field's limit after any keystroke in any limited field. Fields already within
     * their limits are left unchanged.
     */
    private void limitTxtLen() {
        try {

            // The contact name allows 40 bytes, more than the 32-byte limit on the other fields.
            setTxtfieldLimit(jtxtContact, 40);

            setTxtfieldLimit(jtxtReadCommunity, COMMUNITY_ACCOUNT_PASS_MAX_LEN);

            setTxtfieldLimit(jtxtWriteCommunity, COMMUNITY_ACCOUNT_PASS_MAX_LEN);

            // User names are held to 31 bytes, one less than the community and password limit.
            setTxtfieldLimit(jtxtROUser, COMMUNITY_ACCOUNT_PASS_MAX_LEN - 1);

            setPasswordfieldLimit(jtxtROPass, COMMUNITY_ACCOUNT_PASS_MAX_LEN);

            setPasswordfieldLimit(jtxtROPrivacy, COMMUNITY_ACCOUNT_PASS_MAX_LEN);

            setTxtfieldLimit(jtxtRWUser, COMMUNITY_ACCOUNT_PASS_MAX_LEN - 1);

            setPasswordfieldLimit(jtxtRWPass, COMMUNITY_ACCOUNT_PASS_MAX_LEN);

            setPasswordfieldLimit(jtxtRWPrivacy, COMMUNITY_ACCOUNT_PASS_MAX_LEN);
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is a charset every Java platform must support, so this handler only logs.
            java.util.logging.Logger.getLogger(SNMPAgentSettingPanel.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    private void jcmbSNMPEnablejSNMPv3ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jcmbSNMPVersionjSNMPv3ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void jcmbSNMPEnableKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jcmbSNMPEnableKeyReleased
    }//GEN-LAST:event_jcmbSNMPEnableKeyReleased

    /**
     * Runs for both the deselected and the selected item on each change. Each run gives the same
     * result, so the repeat changes nothing.
     */
    private void jcmbSNMPVersionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbSNMPVersionItemStateChanged
        doSNMPVer();
    }//GEN-LAST:event_jcmbSNMPVersionItemStateChanged

    /**
     * doAuth recomputes both the read-only and the read/write password fields, whichever combo
     * changed.
     */
    private void jcmbROAuthItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbROAuthItemStateChanged
        doAuth();
    }//GEN-LAST:event_jcmbROAuthItemStateChanged

    private void jcmbRWAuthItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbRWAuthItemStateChanged
        doAuth();
    }//GEN-LAST:event_jcmbRWAuthItemStateChanged

    /**
     * doPriv likewise updates both privacy-password fields.
     */
    private void jcmbROPrivacyModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbROPrivacyModeItemStateChanged
        doPriv();
    }//GEN-LAST:event_jcmbROPrivacyModeItemStateChanged

    private void jcmbRWPrivacyModeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbRWPrivacyModeItemStateChanged
        doPriv();
    }//GEN-LAST:event_jcmbRWPrivacyModeItemStateChanged

    /**
     * Clips only; the contact name plays no part in any enable rule.
     */
    private void jtxtContactKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtContactKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtContactKeyReleased

    private void jtxtReadCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtReadCommunityKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtReadCommunityKeyReleased

    private void jtxtWriteCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtWriteCommunityKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtWriteCommunityKeyReleased

    /**
     * The field is clipped before doUser runs, so the enable rules see the text the field will
     * actually keep; typing the first character enables this user's mode combos.
     */
    private void jtxtROUserKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtROUserKeyReleased
        limitTxtLen();
        doUser();
    }//GEN-LAST:event_jtxtROUserKeyReleased       

    private void jtxtROPassKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtROPassKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtROPassKeyReleased

    private void jtxtROPrivacyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtROPrivacyKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtROPrivacyKeyReleased

    private void jtxtRWUserKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtRWUserKeyReleased
        limitTxtLen();
        doUser();
    }//GEN-LAST:event_jtxtRWUserKeyReleased        

    private void jtxtRWPassKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtRWPassKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtRWPassKeyReleased

    private void jtxtRWPrivacyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtRWPrivacyKeyReleased
        limitTxtLen();
    }//GEN-LAST:event_jtxtRWPrivacyKeyReleased

    /**
     * True for index 0 ("V1, V2c, V3") and index 2 ("V3 only"). False for index 1 ("V1, V2c") and
     * for -1 when nothing is selected.
     */
    private boolean getSNMPV3() {
        if (jcmbSNMPVersion.getSelectedIndex() == SNMP_VERSION_IDX_ALL) {
            return true;
        }
        if (jcmbSNMPVersion.getSelectedIndex() == SNMP_VERSION_IDX_V3) {
            return true;
        }
        return false;
    }

    /**
     * First step of the enable chain: it switches all ten v3 widgets on or off together according
     * to the version, then lets doUser narrow that down.
     */
    private void doSNMPVer() {
        boolean status = getSNMPV3();
        jtxtROUser.setEnabled(status);
        jcmbROAuth.setEnabled(status);
        jtxtROPass.setEnabled(status);
        jcmbROPrivacyMode.setEnabled(status);
        jtxtROPrivacy.setEnabled(status);
        jtxtRWUser.setEnabled(status);
        jcmbRWAuth.setEnabled(status);
        jtxtRWPass.setEnabled(status);
        jcmbRWPrivacyMode.setEnabled(status);
        jtxtRWPrivacy.setEnabled(status);
        // Without this call, choosing a v3 version would leave every mode combo and password field
        // enabled even with empty user names.
        doUser();
    }

    /**
     * Enables each user's authentication and privacy combos only when that user's name is
     * non-empty, then passes on to the password-field rules.
     */
    private void doUser() {
        // When v3 is off, doSNMPVer has already disabled everything, so returning here keeps the
        // whole set disabled.
        if (!getSNMPV3()) {
            return;
        }
        boolean status;
        if (chkUser(jtxtROUser)) {
            status = true;
        } else {
            status = false;
        }
        jcmbROAuth.setEnabled(status);
        jcmbROPrivacyMode.setEnabled(status);
        if (chkUser(jtxtRWUser)) {
            status = true;
        } else {
            status = false;
        }
        jcmbRWAuth.setEnabled(status);
        jcmbRWPrivacyMode.setEnabled(status);
        // Both are called because a user name that has just been filled or cleared changes whether
        // its password fields may be used.
        doAuth();
        doPriv();
    }

    /**
     * Enables a user's authentication password field only when that user's authentication mode is
     * not Disable and the user name is non-empty. For example, RO SHA with an empty RO name leaves
     * the RO password disabled.
     */
    private void doAuth() {
        //RO
        if (!getSNMPV3()) {
            return;
        }
        boolean status;
        // The Disable check comes first, so Disable keeps the password field off whether or not a
        // name is present.
        if (jcmbROAuth.getSelectedIndex() == AUTH_IDX_DISABLE) {
            status = false;
        } else if (!chkUser(jtxtROUser)) {
            status = false;
        } else {
            status = true;
        }
        jtxtROPass.setEnabled(status);
        //RW
        if (jcmbRWAuth.getSelectedIndex() == AUTH_IDX_DISABLE) {
            status = false;
        } else if (!chkUser(jtxtRWUser)) {
            status = false;
        } else {
            status = true;
        }
        jtxtRWPass.setEnabled(status);
    }

    /**
     * Same rule as doAuth, applied to the privacy-password fields and driven by the privacy-mode
     * combos. It does not look at the authentication mode, which chkfun checks separately as code
     * -2.
     */
    private void doPriv() {
        if (!getSNMPV3()) {
            return;
        }
        boolean status;
        if (jcmbROPrivacyMode.getSelectedIndex() == PRIVACY_MODE_IDX_DISABLE) {
            status = false;
        } else if (!chkUser(jtxtROUser)) {
            status = false;
        } else {
            status = true;
        }
        jtxtROPrivacy.setEnabled(status);
        if (jcmbRWPrivacyMode.getSelectedIndex() == PRIVACY_MODE_IDX_DISABLE) {
            status = false;
        } else if (!chkUser(jtxtRWUser)) {
            status = false;
        } else {
            status = true;
        }
        jtxtRWPrivacy.setEnabled(status);
    }

    /**
     * Any non-empty text counts as a user name, including a single space.
     */
    private boolean chkUser(JTextField txt) {
        if (txt.getText().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Widget references assigned in initComponents. The handlers, the enable chain and the
     * validators all read them from the Swing event thread.
     */
    private javax.swing.JLabel jLabelROAuth;
    private javax.swing.JLabel jLabelROPass;
    private javax.swing.JLabel jLabelROPrivacy;
    private javax.swing.JLabel jLabelROPrivacyMode;
    private javax.swing.JLabel jLabelROUser;
    private javax.swing.JLabel jLabelRWAuth;
    private javax.swing.JLabel jLabelRWPass;
    private javax.swing.JLabel jLabelRWPrivacy;
    private javax.swing.JLabel jLabelRWPrivacyMode;
    private javax.swing.JLabel jLabelRWUser;
    private javax.swing.JLabel jLabelWarning;
    private javax.swing.JComboBox<String> jcmbROAuth;
    private javax.swing.JComboBox<String> jcmbROPrivacyMode;
    private javax.swing.JComboBox<String> jcmbRWAuth;
    private javax.swing.JComboBox<String> jcmbRWPrivacyMode;
    private javax.swing.JComboBox<String> jcmbSNMPEnable;
    private javax.swing.JComboBox<String> jcmbSNMPVersion;
    private javax.swing.JLabel jlblContact;
    private javax.swing.JLabel jlblReadCommunity;
    private javax.swing.JLabel jlblSNMPEnable;
    private javax.swing.JLabel jlblVersion;
    private javax.swing.JLabel jlblWriteCommunity;
    private javax.swing.JTextField jtxtContact;
    private javax.swing.JPasswordField jtxtROPass;
    private javax.swing.JPasswordField jtxtROPrivacy;
    private javax.swing.JTextField jtxtROUser;
    private javax.swing.JPasswordField jtxtRWPass;
    private javax.swing.JPasswordField jtxtRWPrivacy;
    private javax.swing.JTextField jtxtRWUser;
    private javax.swing.JTextField jtxtReadCommunity;
    private javax.swing.JTextField jtxtWriteCommunity;
    // End of variables declaration//GEN-END:variables
}
