/*
 * Builds a Swing settings panel for a device's SNMP agent: v1/v2/v3 version boxes, read and write
 * community strings, contact and location, and for SNMPv3 a read-only and a read/write group, each
 * with a user name, authentication mode, password, privacy mode and privacy key. The constructors
 * create the widgets and then replace their placeholder label text with text from a resource
 * bundle. Every key release in a text field and every v3 or combo action calls chkSNMPVersion,
 * which enables or disables the v3 widgets. A key release also clips over-long text.
 * getConfigurationData exports the widget values under the keys listed by getMetadataDefinitions.
 * BeforeExec runs chkInput and reports problems in a dialog, while
 * validatePanelSettingForSecurityWizard adds chkSecurityInput and reports in the red warning
 * label.
 */
package com.peldara.mxstudio.idc.panels.security;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import static javax.swing.GroupLayout.DEFAULT_SIZE;
import static javax.swing.GroupLayout.PREFERRED_SIZE;

/**
 * Panel state lives only in its Swing widgets; no field mirrors a value, so every check and export
 * reads the widgets directly at call time.
 */
public class SNMPSettingPanel extends MXSTUDIO_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    private ResourceBundle mainFrameResourceBundle;
    /**
     * Loaded in both constructors before anything else touches it; it supplies all localized label
     * text and every warning string returned by chkInput and chkSecurityInput, so it must be set
     * before initSNMPSettingPanel or any check runs.
     */
    private ResourceBundle idcResourceBundle;
    /**
     * Upper bound used by jtxtKeyReleased for both community strings and both v3 user names,
     * measured in UTF-8 bytes, and for the four password fields, measured in chars from
     * getPassword.
     */
    private static final int COMMUNITY_ACCOUNT_PASS_MAX_LEN = 32;
    /**
     * Minimum char count that chkInput demands of a v3 password or privacy key whose mode combo is
     * not at index 0; for example a 7-char read-only password with MD5 selected fails, while 8
     * chars passes.
     */
    private static final int V3_PASS_MIN_LEN = 8;
    /**
     * Limit for contact name and location, measured in UTF-8 bytes by jtxtKeyReleased; for example
     * 14 characters that take 3 bytes each make 42 bytes and get clipped even though only 14
     * characters were typed.
     */
    public static final int CONTACT_LOCATION_MAX_LEN = 40;

    /**
     * initComponents must run before initSNMPSettingPanel, because the latter calls setText on
     * labels that exist only after initComponents creates them; the title comes from the caller
     * and is also stored in the title field.
     */
    public SNMPSettingPanel(String title) {
        super(title);
        this.id = "PANEL_ID_IDC_NPORT_SNMP";
        this.title = title;
        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Unlike the other constructor, the title is read from the bundle, so the bundle has to be
     * loaded first; the build order of widgets, then localized labels, matches the titled
     * constructor.
     */
    public SNMPSettingPanel() {
        id = "PANEL_ID_IDC_NPORT_SNMP";
        idcResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        title = idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Overwrites the English text that initComponents gave each label with bundle text; only the
     * JLabel captions change, so the v1, v2 and v3 checkbox captions and the combo entries keep
     * their fixed text.
     */
    private void initSNMPSettingPanel() {
        jlblVersion.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.SNMPVERSION")); // NOI18N

        jlblReadCommunity.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.READCOMMUNITY")); // NOI18N

        jlblWriteCommunity.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WRITECOMMUNITY")); // NOI18N

        jlblContact.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.CONTACTNAME")); // NOI18N

        jlblLocation.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.LOCATION")); // NOI18N

        jLabelROAuth.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RO.AUTH")); // NOI18N

        jLabelROPass.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RO.PASS")); // NOI18N

        jLabelROPrivacy.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RO.PRIVACY")); // NOI18N

        jLabelROPrivacyMode.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RO.PRIVACYMODE")); // NOI18N

        jLabelROUser.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RO.USER")); // NOI18N

        jLabelRWAuth.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RW.AUTH")); // NOI18N

        jLabelRWPass.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RW.PASS")); // NOI18N

        jLabelRWPrivacy.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RW.PRIVACY")); // NOI18N

        jLabelRWPrivacyMode.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RW.PRIVACYMODE")); // NOI18N

        jLabelRWUser.setText(idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.RW.USER")); // NOI18N

    }

    /**
     * Lists the keys this panel exposes, each with a display name and an empty third argument;
     * apart from the leading IDC_NPORT6000 entry, the keys and names match those built in
     * getConfigurationData in the same order, so a key added to one list should be added to the
     * other.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();

        data.add(new MXSTUDIO_METADATA("IDC_NPORT6000", "", ""));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "Snmp Version 1", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "Snmp Version 2", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION3", "Snmp Version 3", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY", "Read Community", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_WCOMMUNITY", "Write Community", ""));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT", "Contact Name", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION", "Location", ""));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_USERNAME", "Snmp RO Username", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PASSWORD", "Snmp RO Password", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_AUTHMODE", "Snmp RO Auth Mode", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PRIVMODE", "Snmp RO Priv Mode", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PRIVACY", "Snmp RO Privacy", ""));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_USERNAME", "Snmp RW Username", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PASSWORD", "Snmp RW Password", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_AUTHMODE", "Snmp RW Auth Mode", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PRIVMODE", "Snmp RW Priv Mode", ""));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PRIVACY", "Snmp RW Privacy", ""));

        return data;
    }

    /**
     * Takes a snapshot of the current widget values in the same key order as
     * getMetadataDefinitions; values are read whether or not chkSNMPVersion has disabled a widget,
     * so text left in a disabled v3 field is still exported. With the initial defaults the version
     * entries come out as 1, 1, 0.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> data = new Vector<MXSTUDIO_METADATA>();
        // Each version box is exported as the integer 1 when checked and 0 when not, not as a
        // boolean.
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION1", "Snmp Version 1", jCheckBoxSNMPv1.isSelected() ? 1 : 0));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION2", "Snmp Version 2", jCheckBoxSNMPv2.isSelected() ? 1 : 0));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_VERSION3", "Snmp Version 3", jCheckBoxSNMPv3.isSelected() ? 1 : 0));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RCOMMUNITY", "Read Community", jtxtReadCommunity.getText()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_WCOMMUNITY", "Write Community", jtxtWriteCommunity.getText()));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_CONTACT", "Contact Name", jtxtContact.getText()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_LOCATION", "Location", jtxtLocation.getText()));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_USERNAME", "Snmp RO Username", jtxtROUser.getText()));
        // Password fields are read through getText, so the exported value is the plain String of
        // the field's contents.
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PASSWORD", "Snmp RO Password", jtxtROPass.getText()));
        // Combos export their selected index rather than the entry text: auth 0 is Disable, 1 is
        // MD5 and 2 is SHA, while privacy 0 is Disable and 1 is DES-CBC, so reordering a combo
        // model changes the exported meaning.
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_AUTHMODE", "Snmp RO Auth Mode", jcmbROAuth.getSelectedIndex()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PRIVMODE", "Snmp RO Priv Mode", jcmbROPrivacyMode.getSelectedIndex()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RO_PRIVACY", "Snmp RO Privacy", jtxtROPrivacy.getText()));

        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_USERNAME", "Snmp RW Username", jtxtRWUser.getText()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PASSWORD", "Snmp RW Password", jtxtRWPass.getText()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_AUTHMODE", "Snmp RW Auth Mode", jcmbRWAuth.getSelectedIndex()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PRIVMODE", "Snmp RW Priv Mode", jcmbRWPrivacyMode.getSelectedIndex()));
        data.add(new MXSTUDIO_METADATA("IDC_SNMP_RW_PRIVACY", "Snmp RW Privacy", jtxtRWPrivacy.getText()));
        return data;
    }

    /**
     * Accepts the panel only when chkInput returns the empty string; otherwise it shows that one
     * message in a modal dialog and returns false. The security-profile checks in chkSecurityInput
     * are not applied on this path.
     */
    public boolean BeforeExec() {
        String UIWarnMsg = chkInput();
        if (UIWarnMsg.equals("")) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, UIWarnMsg);
            return false;
        }
    }

    /**
     * Returns the first failing rule's localized message, or the empty string when all rules pass,
     * and the order matters. First, at least one version must be checked. Next, with v3 checked,
     * every auth or privacy combo not at index 0 needs its secret to reach V3_PASS_MIN_LEN chars.
     * Last, privacy may not be chosen while the same group's auth is Disable. Example: v3 on,
     * read-only privacy DES-CBC, auth Disable, 5-char privacy key: the length rule fires before
     * the auth rule. The combo indexes count even when chkSNMPVersion has disabled the combos.
     */
    private String chkInput() {
        if (!(jCheckBoxSNMPv1.isSelected()) && !(jCheckBoxSNMPv2.isSelected()) && !(jCheckBoxSNMPv3.isSelected())) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_ONE_VERSION");
        } else if (jCheckBoxSNMPv3.isSelected()
                && (((jcmbROPrivacyMode.getSelectedIndex() != 0) && (jtxtROPrivacy.getPassword().length < V3_PASS_MIN_LEN))
                || ((jcmbRWPrivacyMode.getSelectedIndex() != 0) && (jtxtRWPrivacy.getPassword().length < V3_PASS_MIN_LEN))
                || ((jcmbROAuth.getSelectedIndex() != 0) && (jtxtROPass.getPassword().length < V3_PASS_MIN_LEN))
                || ((jcmbRWAuth.getSelectedIndex() != 0) && (jtxtRWPass.getPassword().length < V3_PASS_MIN_LEN)))) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_EIGHT_BYTE");
        } else if (jCheckBoxSNMPv3.isSelected()
                && (((jcmbROAuth.getSelectedIndex() == 0) && (jcmbROPrivacyMode.getSelectedIndex() != 0))
                || ((jcmbRWAuth.getSelectedIndex() == 0) && (jcmbRWPrivacyMode.getSelectedIndex() != 0)))) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_ENC_WITHOUT_AUTH");
        }
        return "";
    }

    /**
     * Stricter rules used only by the security wizard after chkInput has passed. v1 or v2 with the
     * read community still equal to "public" or the write community still equal to "private", the
     * values initComponents puts in those fields, gives the default-community warning. If that
     * does not fire, v3 with any of the four mode combos at index 0 gives the no-privacy-or-auth
     * warning. Example: v3 alone with MD5 and DES-CBC in both groups returns the empty string.
     */
    private String chkSecurityInput() {
        if ((jCheckBoxSNMPv1.isSelected() || jCheckBoxSNMPv2.isSelected())
                && (jtxtReadCommunity.getText().equals("public") || jtxtWriteCommunity.getText().equals("private"))) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_DEFAULT_COMM");
        }
        if (jCheckBoxSNMPv3.isSelected()
                && ((jcmbROPrivacyMode.getSelectedIndex() == 0) || (jcmbRWPrivacyMode.getSelectedIndex() == 0)
                || (jcmbROAuth.getSelectedIndex() == 0) || (jcmbRWAuth.getSelectedIndex() == 0))) {
            return idcResourceBundle.getString("PANEL.MULTICONFIG.IDC.SNMP.WARN_NO_PRIV_AUTH");
        } else {
            return "";
        }
    }

    /**
     * Resets only the enable states and clears the warning label through chkSNMPVersion; no
     * entered values are cleared.
     */
    public void cleanDataItems() {
        chkSNMPVersion();
    }

    /**
     * Hides the entry only for the exact tag "MENUITEM.OVERVIEW"; any other tag returns true, and
     * a null tag throws a NullPointerException from the equals call.
     */
    public boolean enableMenuItem(String strTag) {
        if (strTag.equals("MENUITEM.OVERVIEW")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any profile whose tag is not "SECURITY.PROFILE.BASELINE" forces v3 alone and disables all
     * three version boxes, and nothing in this class enables them again. A baseline profile leaves
     * the boxes as they are. chkSNMPVersion then runs in both cases so the v3 fields match the
     * resulting checkbox state.
     */
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        if (!profile.getTag().equals("SECURITY.PROFILE.BASELINE")) {
            jCheckBoxSNMPv1.setSelected(false);
            jCheckBoxSNMPv2.setSelected(false);
            jCheckBoxSNMPv3.setSelected(true);
            jCheckBoxSNMPv1.setEnabled(false);
            jCheckBoxSNMPv2.setEnabled(false);
            jCheckBoxSNMPv3.setEnabled(false);
        }
        chkSNMPVersion();
    }

    /**
     * Runs chkInput, then chkSecurityInput only if chkInput passed, so at most one message is
     * shown. The result goes to the inline warning label instead of a dialog, and the label is
     * cleared on success.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        String UIWarnMsg = chkInput();
        if (UIWarnMsg.equals("")) {
            UIWarnMsg = chkSecurityInput();
            if (UIWarnMsg.equals("")) {
                JLabelWarning.setText("");
                return true;
            }
        }
        JLabelWarning.setText(UIWarnMsg);
        return false;
    }

    /**
     * Returns true without reading the device, so loading never fails here and no widget is filled
     * from dev.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    public void onValidationFailed(SecurityProfile profile) {
    }

    public void onValidationSucceeded(SecurityProfile profile) {
    }

    /**
     * Recomputes which v3 widgets are enabled from the current widget values. With v3 unchecked,
     * all ten v3 widgets are disabled. With v3 checked, both user name fields are enabled. Each
     * group's auth and privacy combos are enabled only when that group's user name is non-empty.
     * Its password is enabled only when auth is not index 0, and its privacy key only when privacy
     * is not index 0. Example: v3 on, read-only user "ops", auth SHA, privacy Disable enables the
     * read-only password and disables the read-only privacy key. Text in disabled fields is kept.
     */
    public void chkSNMPVersion() {
        // Every listener-driven call passes through here, so any keystroke or combo change removes
        // a message left by validatePanelSettingForSecurityWizard.
        JLabelWarning.setText("");  // clean warning
        if (jCheckBoxSNMPv3.isSelected()) {
            jtxtROUser.setEnabled(true);
            // An empty read-only user name disables that whole group except the user name field,
            // so typing its first character is what enables the combos.
            if (!(jtxtROUser.getText().equals(""))) {
                jcmbROAuth.setEnabled(true);
                if (jcmbROAuth.getSelectedIndex() != 0) {
                    jtxtROPass.setEnabled(true);
                } else {
                    jtxtROPass.setEnabled(false);
                }
                jcmbROPrivacyMode.setEnabled(true);
                if (jcmbROPrivacyMode.getSelectedIndex() != 0) {
                    jtxtROPrivacy.setEnabled(true);
                } else {
                    jtxtROPrivacy.setEnabled(false);
                }
            } else {
                jcmbROPrivacyMode.setEnabled(false);
                jcmbROAuth.setEnabled(false);
                jtxtROPass.setEnabled(false);
                jtxtROPrivacy.setEnabled(false);
            }
            // Same rules as the read-only group, applied to the read/write widgets independently.
            jtxtRWUser.setEnabled(true);
            if (!(jtxtRWUser.getText().equals(""))) {
                jcmbRWAuth.setEnabled(true);
                if (jcmbRWAuth.getSelectedIndex() != 0) {
                    jtxtRWPass.setEnabled(true);
                } else {
                    jtxtRWPass.setEnabled(false);
                }
                jcmbRWPrivacyMode.setEnabled(true);
                if (jcmbRWPrivacyMode.getSelectedIndex() != 0) {
                    jtxtRWPrivacy.setEnabled(true);
                } else {
                    jtxtRWPrivacy.setEnabled(false);
                }
            } else {
                jcmbRWPrivacyMode.setEnabled(false);
                jcmbRWAuth.setEnabled(false);
                jtxtRWPass.setEnabled(false);
                jtxtRWPrivacy.setEnabled(false);
            }
        } else {
            jcmbROPrivacyMode.setEnabled(false);
            jcmbROAuth.setEnabled(false);
            jtxtROUser.setEnabled(false);
            jtxtROPass.setEnabled(false);
            jtxtROPrivacy.setEnabled(false);
            jcmbRWPrivacyMode.setEnabled(false);
            jcmbRWAuth.setEnabled(false);
            jtxtRWUser.setEnabled(false);
            jtxtRWPass.setEnabled(false);
            jtxtRWPrivacy.setEnabled(false);
        }
    }

    /**
     * Creates every widget, sets the initial state and attaches listeners. The initial read
     * community is "public", the write community is "private", v1 and v2 are checked and v3 is
     * not. Every text and password field calls jtxtKeyReleased on key release. The four combos and
     * the v3 box call jSNMPv3ActionPerformed. The constructors do not call chkSNMPVersion, so
     * enable states are first set by cleanDataItems, setUiSecurityWizardDefault or a listener.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblVersion = new JLabel();
        jlblReadCommunity = new JLabel();
        jtxtReadCommunity = new JTextField();
        jlblWriteCommunity = new JLabel();
        jtxtWriteCommunity = new JTextField();
        jLabelROPrivacyMode = new JLabel();
        jcmbROPrivacyMode = new JComboBox<>();
        jLabelROUser = new JLabel();
        jLabelROAuth = new JLabel();
        jcmbROAuth = new JComboBox<>();
        jLabelROPass = new JLabel();
        jtxtROPass = new JPasswordField();
        jLabelROPrivacy = new JLabel();
        jtxtROPrivacy = new JPasswordField();
        jLabelRWPrivacyMode = new JLabel();
        jcmbRWPrivacyMode = new JComboBox<>();
        jtxtRWPrivacy = new JPasswordField();
        jcmbRWAuth = new JComboBox<>();
        jLabelRWPrivacy = new JLabel();
        jLabelRWAuth = new JLabel();
        jLabelRWUser = new JLabel();
        jtxtRWPass = new JPasswordField();
        jLabelRWPass = new JLabel();
        jCheckBoxSNMPv1 = new JCheckBox();
        jCheckBoxSNMPv2 = new JCheckBox();
        jCheckBoxSNMPv3 = new JCheckBox();
        jtxtROUser = new JTextField();
        jtxtRWUser = new JTextField();
        jtxtContact = new JTextField();
        jlblLocation = new JLabel();
        jlblContact = new JLabel();
        jtxtLocation = new JTextField();
        JLabelWarning = new JLabel();

        // Font style 0 is Font.PLAIN; labels use Dialog and input widgets use Arial, both at 12
        // points.
        setFont(new Font("Dialog", 0, 12)); // NOI18N

        jlblVersion.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblVersion.setText("SNMP Version"); // NOI18N

        jlblReadCommunity.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblReadCommunity.setText("Read Community"); // NOI18N

        jtxtReadCommunity.setFont(new Font("Arial", 0, 12)); // NOI18N
        // chkSecurityInput compares against this exact string, so the wizard warns until the read
        // community is changed.
        jtxtReadCommunity.setText("public");
        jtxtReadCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblWriteCommunity.setText("Write Community"); // NOI18N

        jtxtWriteCommunity.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Likewise checked by chkSecurityInput; the wizard warns while the write community still
        // reads "private".
        jtxtWriteCommunity.setText("private");
        jtxtWriteCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelROPrivacyMode.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelROPrivacyMode.setText("Read only privacy mode"); // NOI18N

        jcmbROPrivacyMode.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Index 0 must stay "Disable": chkInput, chkSecurityInput and chkSNMPVersion all treat
        // index 0 as privacy off, and getConfigurationData exports the index itself.
        jcmbROPrivacyMode.setModel(new DefaultComboBoxModel<>(new String[]{"Disable", "DES-CBC"}));
        // Changing privacy mode re-runs chkSNMPVersion so the matching privacy key field is
        // enabled or disabled at once.
        jcmbROPrivacyMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROUser.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelROUser.setText("Read only user name"); // NOI18N

        jLabelROAuth.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelROAuth.setText("Read only authentication mode"); // NOI18N

        jcmbROAuth.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Index 0 means no authentication and gates the read-only password field; indexes 1 and 2
        // both enable it and both need an 8-char password under chkInput.
        jcmbROAuth.setModel(new DefaultComboBoxModel<>(new String[]{"Disable", "MD5", "SHA"}));
        jcmbROAuth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROPass.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelROPass.setText("Read only password"); // NOI18N

        jtxtROPass.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtROPass.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelROPrivacy.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelROPrivacy.setText("Read only privacy"); // NOI18N

        jtxtROPrivacy.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtROPrivacy.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelRWPrivacyMode.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelRWPrivacyMode.setText("Read/Write privacy mode"); // NOI18N

        jcmbRWPrivacyMode.setFont(new Font("Arial", 0, 12)); // NOI18N
        jcmbRWPrivacyMode.setModel(new DefaultComboBoxModel<>(new String[]{"Disable", "DES-CBC"}));
        jcmbRWPrivacyMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jtxtRWPrivacy.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtRWPrivacy.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jcmbRWAuth.setFont(new Font("Arial", 0, 12)); // NOI18N
        jcmbRWAuth.setModel(new DefaultComboBoxModel<>(new String[]{"Disable", "MD5", "SHA"}));
        jcmbRWAuth.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelRWPrivacy.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelRWPrivacy.setText("Read/Write privacy"); // NOI18N

        jLabelRWAuth.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelRWAuth.setText("Read/Write authentication mode"); // NOI18N

        jLabelRWUser.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelRWUser.setText("Read/Write user name"); // NOI18N

        jtxtRWPass.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtRWPass.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelRWPass.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabelRWPass.setText("Read/Write password"); // NOI18N

        // v1 and v2 get no listener because toggling them changes no enable state; unchecking
        // every box is caught later by chkInput's first rule.
        jCheckBoxSNMPv1.setSelected(true);
        jCheckBoxSNMPv1.setText("v1");

        jCheckBoxSNMPv2.setSelected(true);
        jCheckBoxSNMPv2.setText("v2");

        jCheckBoxSNMPv3.setText("v3");
        // Only the v3 box is wired, since it alone decides whether the ten v3 widgets can be
        // enabled.
        jCheckBoxSNMPv3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jtxtROUser.setFont(new Font("Arial", 0, 12)); // NOI18N
        // The user name listener matters beyond length clipping: a key release that makes the name
        // non-empty or empty flips the read-only combos through chkSNMPVersion.
        jtxtROUser.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jtxtRWUser.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Same role for the read/write group: its user name text decides whether jcmbRWAuth and
        // jcmbRWPrivacyMode are enabled.
        jtxtRWUser.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jtxtContact.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtContact.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblLocation.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblLocation.setText("Location"); // NOI18N

        jlblContact.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jlblContact.setText("Contact Name"); // NOI18N

        jtxtLocation.setFont(new Font("Arial", 0, 12)); // NOI18N
        jtxtLocation.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        JLabelWarning.setFont(new Font("Dialog", 0, 12)); // NOI18N
        // Red foreground marks validation messages; the placeholder text set next stays visible
        // until chkSNMPVersion or validatePanelSettingForSecurityWizard overwrites it.
        JLabelWarning.setForeground(new Color(255, 0, 0));
        JLabelWarning.setText("JLabelWarning"); // NOI18N

        // GroupLayout needs every component in both the horizontal and vertical groups, or it
        // throws IllegalStateException at layout time, so a new widget must be added to both.
        // Horizontally there is a 31-pixel left gap, then a label column about 180 pixels wide, a
        // 26-pixel gap and an input column mostly 162 pixels wide, with jtxtRWUser at 164. The
        // sections appear in the order versions and communities, read-only group, read/write
        // group, contact and location, then the warning label.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(31, 31, 31)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(jLabelRWUser, PREFERRED_SIZE, 180, PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                        .addComponent(jlblWriteCommunity, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jlblReadCommunity, DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                        .addComponent(jlblVersion, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(26, 26, 26)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                .addGroup(layout.createSequentialGroup()
                                                                        .addComponent(jCheckBoxSNMPv1)
                                                                        .addGap(24, 24, 24)
                                                                        .addComponent(jCheckBoxSNMPv2)
                                                                        .addGap(18, 18, 18)
                                                                        .addComponent(jCheckBoxSNMPv3))
                                                                .addComponent(jtxtReadCommunity, Alignment.TRAILING, PREFERRED_SIZE, 162, PREFERRED_SIZE))
                                                        .addComponent(jtxtWriteCommunity, Alignment.TRAILING, PREFERRED_SIZE, 162, PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                        .addComponent(jLabelROPrivacy, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabelROPass, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabelROAuth, Alignment.LEADING, DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                        .addComponent(jLabelROUser, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabelROPrivacyMode, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(26, 26, 26)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                                .addComponent(jtxtROUser)
                                                                .addComponent(jcmbROAuth, 0, 162, Short.MAX_VALUE)
                                                                .addComponent(jtxtROPass, DEFAULT_SIZE, 162, Short.MAX_VALUE)
                                                                .addComponent(jcmbROPrivacyMode, 0, 162, Short.MAX_VALUE))
                                                        .addComponent(jtxtROPrivacy, Alignment.TRAILING, PREFERRED_SIZE, 162, PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                        .addComponent(jLabelRWPrivacy, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabelRWPass, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabelRWAuth, DEFAULT_SIZE, 180, Short.MAX_VALUE)
                                                        .addComponent(jLabelRWPrivacyMode, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(26, 26, 26)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                                .addComponent(jcmbRWAuth, PREFERRED_SIZE, 162, PREFERRED_SIZE)
                                                                .addComponent(jtxtRWPass, PREFERRED_SIZE, 162, PREFERRED_SIZE)
                                                                .addComponent(jcmbRWPrivacyMode, PREFERRED_SIZE, 162, PREFERRED_SIZE)
                                                                .addComponent(jtxtRWPrivacy, Alignment.TRAILING, PREFERRED_SIZE, 162, PREFERRED_SIZE))
                                                        .addComponent(jtxtRWUser, PREFERRED_SIZE, 164, PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(jlblLocation, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jlblContact, DEFAULT_SIZE, 180, Short.MAX_VALUE))
                                                .addGap(26, 26, 26)
                                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(jtxtContact, DEFAULT_SIZE, 162, Short.MAX_VALUE)
                                                        .addComponent(jtxtLocation)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(JLabelWarning, DEFAULT_SIZE, DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(2, 2, 2)))
                                .addContainerGap(52, Short.MAX_VALUE))
        );
        // Vertically the rows run top to bottom as versions, read and write community, contact,
        // location, the five read-only rows, the five read/write rows, then the warning label.
        // Each row is baseline-aligned with a RELATED gap after it. There is a 39-pixel top gap,
        // 18 pixels before the warning and a 34-pixel container gap at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jlblVersion)
                                        .addComponent(jCheckBoxSNMPv1)
                                        .addComponent(jCheckBoxSNMPv2)
                                        .addComponent(jCheckBoxSNMPv3))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtReadCommunity, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jlblReadCommunity))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtWriteCommunity, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jlblWriteCommunity, PREFERRED_SIZE, 20, PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtContact, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jlblContact))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtLocation, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jlblLocation, PREFERRED_SIZE, 20, PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabelROUser)
                                        .addComponent(jtxtROUser, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jcmbROAuth, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelROAuth))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtROPass, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelROPass))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jcmbROPrivacyMode, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelROPrivacyMode))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtROPrivacy, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelROPrivacy))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabelRWUser)
                                        .addComponent(jtxtRWUser, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jcmbRWAuth, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelRWAuth))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtRWPass, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelRWPass))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jcmbRWPrivacyMode, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelRWPrivacyMode))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jtxtRWPrivacy, PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE)
                                        .addComponent(jLabelRWPrivacy))
                                .addGap(18, 18, 18)
                                .addComponent(JLabelWarning)
                                .addContainerGap(34, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shared by the v3 box and all four combos; the event itself is not used, only the widget
     * state it leaves behind.
     */
    private void jSNMPv3ActionPerformed(ActionEvent evt) {
        chkSNMPVersion();  // READ/Write module checking for SNMP is conditional.
    }

    /**
     * Runs on every key release in any of the ten text fields. It first recomputes enable states,
     * then checks every limited field, not just the one being edited. Communities, user names,
     * contact and location are measured in UTF-8 bytes, and password fields in chars. An
     * over-limit field is replaced by its prefix up to the index stringClipper.getCharIndex
     * returns for that limit. Example: a 33-char ASCII read community is 33 bytes, which is more
     * than 32, so it is cut.
     */
    private void jtxtKeyReleased(KeyEvent evt) {
        chkSNMPVersion();
        try {
            if (jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtReadCommunity.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtWriteCommunity.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtWriteCommunity.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtROUser.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtROUser.setText(jtxtROUser.getText().substring(0, stringClipper.getCharIndex(jtxtROUser.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtRWUser.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtRWUser.setText(jtxtRWUser.getText().substring(0, stringClipper.getCharIndex(jtxtRWUser.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            // Password fields are measured by getPassword char count, so a 20-char password of
            // multi-byte characters is not clipped here even though its UTF-8 form is longer than
            // 32 bytes.
            if (jtxtROPass.getPassword().length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtROPass.setText(jtxtROPass.getText().substring(0, stringClipper.getCharIndex(jtxtROPass.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtRWPass.getPassword().length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtRWPass.setText(jtxtRWPass.getText().substring(0, stringClipper.getCharIndex(jtxtRWPass.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtROPrivacy.getPassword().length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtROPrivacy.setText(jtxtROPrivacy.getText().substring(0, stringClipper.getCharIndex(jtxtROPrivacy.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtRWPrivacy.getPassword().length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
                jtxtRWPrivacy.setText(jtxtRWPrivacy.getText().substring(0, stringClipper.getCharIndex(jtxtRWPrivacy.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }
            if (jtxtContact.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
                jtxtContact.setText(jtxtContact.getText().substring(0, stringClipper.getCharIndex(jtxtContact.getText(), CONTACT_LOCATION_MAX_LEN)));
            }
            if (jtxtLocation.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
                jtxtLocation.setText(jtxtLocation.getText().substring(0, stringClipper.getCharIndex(jtxtLocation.getText(), CONTACT_LOCATION_MAX_LEN)));
            }
        } catch (UnsupportedEncodingException UEE) {
            System.out.println(UEE);
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel JLabelWarning;
    /**
     * The three version boxes: chkInput needs at least one checked, v3 drives enabling of the
     * SNMPv3 widgets, and setUiSecurityWizardDefault may lock all three.
     */
    private JCheckBox jCheckBoxSNMPv1;
    private JCheckBox jCheckBoxSNMPv2;
    private JCheckBox jCheckBoxSNMPv3;
    private JLabel jLabelROAuth;
    private JLabel jLabelROPass;
    private JLabel jLabelROPrivacy;
    private JLabel jLabelROPrivacyMode;
    private JLabel jLabelROUser;
    private JLabel jLabelRWAuth;
    private JLabel jLabelRWPass;
    private JLabel jLabelRWPrivacy;
    private JLabel jLabelRWPrivacyMode;
    private JLabel jLabelRWUser;
    /**
     * Auth and privacy combos whose selected index, with 0 meaning Disable, is both exported and
     * tested by every check method.
     */
    private JComboBox<String> jcmbROAuth;
    private JComboBox<String> jcmbROPrivacyMode;
    private JComboBox<String> jcmbRWAuth;
    private JComboBox<String> jcmbRWPrivacyMode;
    private JLabel jlblContact;
    private JLabel jlblLocation;
    private JLabel jlblReadCommunity;
    private JLabel jlblVersion;
    private JLabel jlblWriteCommunity;
    private JTextField jtxtContact;
    private JTextField jtxtLocation;
    /**
     * Secret fields for SNMPv3: chkInput measures them with getPassword, while
     * getConfigurationData and the clipping code read them through getText.
     */
    private JPasswordField jtxtROPass;
    private JPasswordField jtxtROPrivacy;
    private JTextField jtxtROUser;
    private JPasswordField jtxtRWPass;
    private JPasswordField jtxtRWPrivacy;
    private JTextField jtxtRWUser;
    private JTextField jtxtReadCommunity;
    private JTextField jtxtWriteCommunity;
    // End of variables declaration//GEN-END:variables
}
