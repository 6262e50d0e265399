/*
 * Builds and validates a Swing settings panel for an SNMP agent. It covers the SNMP version, read
 * and write community strings, contact and location, and a read-only and a read/write SNMPv3
 * account, each with a user name, an authentication mode and password, and a privacy mode and key.
 * Every key release and combo change goes through chkSNMPVersion, which enables the controls that
 * fit the chosen version and each named account, and then through chkInput, whose first failing
 * message appears in the red warning label. BeforeExec and the security-wizard validation use the
 * same chkInput; the wizard also rejects the default community strings. getMetadataDefinitions and
 * getConfigurationData expose the same fifteen keys, the latter filled from the current widget
 * values.
 */
package com.peldara.mxstudio.ibg.io.panels.multiple;

import com.peldara.mxstudio.net.cmd.tool.NumberChecker;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Serves as a normal setting panel through the superclass and as a security-wizard step through
 * the interface, so its checks are reached both from BeforeExec and from
 * validatePanelSettingForSecurityWizard.
 */
public class SNMPSettingPanel extends MXSTUDIO_SETTING_PANEL  implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE{
     
     /**
      * Supplies every label and warning text. Both constructors load it before
      * initSNMPSettingPanel runs, and chkInput reads its messages from it on every call.
      */
     private ResourceBundle ibgResourceBundle;
     /**
      * The limit of 30 is applied in two ways. chkInput requires v3 user names of 1 to 30 chars,
      * while jtxtKeyReleased clips communities and user names to 30 UTF-8 bytes, so a name of 15
      * two-byte characters is 30 bytes and passes both.
      */
     private static final int COMMUNITY_ACCOUNT_PASS_MAX_LEN = 30;
     /**
      * Inclusive lower bound on each v3 password or privacy key whose mode combo is not at index
      * 0. The top-level condition in chkInput returns WARN_EIGHT_BYTE for anything shorter.
      */
     private static final int V3_PASS_MIN_LEN = 8;
     /**
      * Inclusive upper bound used twice: chkInput tests it, and jtxtKeyReleased cuts any longer
      * secret back to its first 16 characters on key release.
      */
     private static final int V3_PASS_MAX_LEN = 16;
     /**
      * Byte limit for contact and location, enforced only by clipping in jtxtKeyReleased. chkInput
      * applies no length rule to these two fields.
      */
     public static final int CONTACT_LOCATION_MAX_LEN = 30;    
     /**
      * Fifteen substrings matched with String.contains against all ten text values, secrets
      * included, whatever the version; one hit anywhere returns WARN_SPECIAL_CHARACTERS. The space
      * is listed, so a location such as "Room 4" is rejected, and none of these characters can
      * serve as the symbol the format loops demand.
      */
     private static final String[] SPECIAL_CHARACTER_LIST = {".", " ", "(", ")", "[", "]", "{", "}", "/", "\\", "'", "\"", "@", ";", ":"};     
    
    /** Creates new form SNMPSettingPanel */
    public SNMPSettingPanel(String title) {
        
        
        // The caller's title goes to the superclass constructor and is also kept in the title
        // field below.
        super(title);

        // Panel identifier; both constructors assign the same string.
        id = "PANEL_ID_IBG_IO_SNMP";

        this.title = title;
        // Loaded before initSNMPSettingPanel, which takes every label text from it.
        ibgResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
        
        // Must precede initSNMPSettingPanel, because that method sets text on the labels created
        // here; the other order would dereference null fields.
        initComponents();
        // No call to chkSNMPVersion follows, so every control keeps Swing's default enabled state
        // until cleanDataItems, setUiSecurityWizardDefault or a listener applies the version
        // rules.
        initSNMPSettingPanel();
    }
    
    /**
     * Relies on the superclass no-argument constructor and takes the title from the bundle, so the
     * bundle must be loaded before the title lookup.
     */
    public SNMPSettingPanel() {
        id = "PANEL_ID_IBG_IO_SNMP";
        
        ibgResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
        
        // Missing keys make ResourceBundle.getString throw MissingResourceException, which would
        // abort construction.
        title = ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }
    
    /**
     * Replaces the English texts that initComponents set with bundle strings.
     * setUiSecurityWizardDefault calls it again, so it must stay free of side effects other than
     * label text.
     */
    private void initSNMPSettingPanel()
    {      
        jlblVersion.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.SNMPVERSION"));        
        jlblReadCommunity.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.READCOMMUNITY"));
        jlblWriteCommunity.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WRITECOMMUNITY"));
        jlblContact.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.CONTACTNAME"));
        jlblLocation.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.LOCATION"));
        jLabelROAuth.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RO.AUTH"));
        jLabelROPass.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RO.PASS"));
        jLabelROPrivacy.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RO.PRIVACY"));
        jLabelROPrivacyMode.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RO.PRIVACYMODE"));
        jLabelROUser.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RO.USER"));
        jLabelRWAuth.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RW.AUTH"));
        jLabelRWPass.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RW.PASS"));
        jLabelRWPrivacy.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RW.PRIVACY"));
        jLabelRWPrivacyMode.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RW.PRIVACYMODE"));
        jLabelRWUser.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.RW.USER"));
        // The footnote label's text also comes from the bundle, replacing the placeholder set in
        // initComponents.
        jLabelMessage.setText(ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.MESSAGE"));
    }
    
    /**
     * Lists the fifteen setting keys with display names and empty values, in the same order and
     * under the same keys as getConfigurationData. Adding a setting means adding it to both lists.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {

        Vector<MXSTUDIO_METADATA> MDEF = new Vector<MXSTUDIO_METADATA>();
        
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_VERSION", "Snmp Version", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RCOMMUNITY", "Read Community", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_WCOMMUNITY", "Write Community", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_CONTACT", "Contact Name", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_LOCATION", "Location", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_USERNAME", "Snmp RO Username", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PASSWORD", "Snmp RO Password", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_AUTHMODE", "Snmp RO Auth Mode", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PRIVMODE", "Snmp RO Priv Mode", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PRIVACY", "Snmp RO Privacy", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_USERNAME", "Snmp RW Username", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PASSWORD", "Snmp RW Password", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_AUTHMODE", "Snmp RW Auth Mode", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PRIVMODE", "Snmp RW Priv Mode", ""));
        MDEF.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PRIVACY", "Snmp RW Privacy", ""));

        return MDEF;
    }

    /*
     * Get configuration data from UI.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {

        // Reads every widget at call time. No validation happens here; only chkInput checks the
        // values.
        Vector<MXSTUDIO_METADATA> panelDataVector = new Vector<MXSTUDIO_METADATA>();
        
        // The version is stored as the combo index: 0 is "v1 and v2c", 1 "v3 Only" and 2 "v1 and
        // v2c and v3", per the model built in initComponents.
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_VERSION", "Snmp Version", jcmbSNMPVersion.getSelectedIndex()));
        // Text values are taken as they stand after the key-release clipping, including values in
        // fields that chkSNMPVersion has disabled.
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RCOMMUNITY", "Read Community", jtxtReadCommunity.getText()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_WCOMMUNITY", "Write Community", jtxtWriteCommunity.getText()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_CONTACT", "Contact Name", jtxtContact.getText()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_LOCATION", "Location", jtxtLocation.getText()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_USERNAME", "Snmp RO Username", jtxtROUser.getText()));
        // Secrets go in as the char arrays from getPassword, unlike the plain text fields, which
        // go in as Strings.
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PASSWORD", "Snmp RO Password", jtxtROPass.getPassword()));
        // Auth mode index 0 means Disable; indices 1 to 4 follow the model order MD5, SHA1,
        // SHA-224, SHA-256.
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_AUTHMODE", "Snmp RO Auth Mode", jcmbROAuth.getSelectedIndex()));
        // Privacy mode index 0 means Disable, 1 DES-CBC, 2 AES-128.
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PRIVMODE", "Snmp RO Priv Mode", jcmbROPrivacyMode.getSelectedIndex()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RO_PRIVACY", "Snmp RO Privacy", jtxtROPrivacy.getPassword()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_USERNAME", "Snmp RW Username", jtxtRWUser.getText()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PASSWORD", "Snmp RW Password", jtxtRWPass.getPassword()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_AUTHMODE", "Snmp RW Auth Mode", jcmbRWAuth.getSelectedIndex()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PRIVMODE", "Snmp RW Priv Mode", jcmbRWPrivacyMode.getSelectedIndex()));
        panelDataVector.add(new MXSTUDIO_METADATA("IBG_SNMP_RW_PRIVACY", "Snmp RW Privacy", jtxtRWPrivacy.getPassword()));        
        
        return panelDataVector;
    }  
    
    /**
     * Runs before the settings are applied. An empty string from chkInput returns true; otherwise
     * the first failing message is shown in a dialog and false is returned so the caller can stop.
     */
    public boolean BeforeExec()
    {
        String result = "";

        if ((result = chkInput()).equals("")) {
            return true;
        } else {
            // showMessageDialog blocks until the user closes it, and the panel is its parent
            // component for placement.
            JOptionPane.showMessageDialog(this, result);
            return false;
        }
        
    }
    
    /**
     * Returns the first failing message, or an empty string when all rules pass. The rules run in
     * a fixed order: v3 secret lengths, at least one integer character per enabled secret, at
     * least one non-letter non-integer character per enabled secret, v3 user-name lengths, privacy
     * without authentication, identical user names, and finally forbidden characters in every
     * field. Under version index 0 only the last rule applies.
     */
    private String chkInput()
    {
        // String copies of the four secrets; only the forbidden-character scan at the end uses
        // them.
        String ropass = "", ropriv = "", rwpass = "", rwpriv = "";
        
        ropass = new String(jtxtROPass.getPassword()); 
        ropriv = new String(jtxtROPrivacy.getPassword()); 
        rwpass = new String(jtxtRWPass.getPassword()); 
        rwpriv = new String(jtxtRWPrivacy.getPassword());

        // True when the version is 0, or when every v3 secret whose mode is not index 0 is 8 to 16
        // chars long; secrets with a disabled mode are ignored. Example: version 1, RO auth MD5
        // (index 1), RO password "abc1" of length 4. The RO auth term is false, so the whole
        // condition is false and the else branch returns WARN_EIGHT_BYTE. Under version 0 the
        // first term is already true, so no length is checked.
        if(!((jcmbSNMPVersion.getSelectedIndex() == 1)||(jcmbSNMPVersion.getSelectedIndex() == 2))||(!((jcmbROPrivacyMode.getSelectedIndex() != 0)&&!((jtxtROPrivacy.getPassword().length >= V3_PASS_MIN_LEN && jtxtROPrivacy.getPassword().length <= V3_PASS_MAX_LEN)))&&
           !((jcmbRWPrivacyMode.getSelectedIndex() != 0)&&!((jtxtRWPrivacy.getPassword().length >= V3_PASS_MIN_LEN && jtxtRWPrivacy.getPassword().length <= V3_PASS_MAX_LEN)))&&
           !((jcmbROAuth.getSelectedIndex() != 0)&&!((jtxtROPass.getPassword().length >= V3_PASS_MIN_LEN && jtxtROPass.getPassword().length <= V3_PASS_MAX_LEN)))&&
           !((jcmbRWAuth.getSelectedIndex() != 0)&&!((jtxtRWPass.getPassword().length >= V3_PASS_MIN_LEN && jtxtRWPass.getPassword().length <= V3_PASS_MAX_LEN)))))
        {
            // The format rules below run only for versions 1 and 2. Each loop is guarded by its
            // mode combo, so a field whose mode is Disable is not inspected even if it holds text.
            if((jcmbSNMPVersion.getSelectedIndex() == 1)||(jcmbSNMPVersion.getSelectedIndex() == 2))
            {
                // Trace output to standard output; it does not affect the result.
                System.out.println("check password string");
                // Requires the RO privacy key to contain at least one character that
                // NumberChecker.isInteger accepts. The loop breaks at the first such character; if
                // none is found, the test at the last index, i = length-1, returns INVALID_FORMAT.
                // For an 8-character key with no accepted character, the return fires at i = 7. An
                // empty key skips the loop, but the length rule above has already rejected it.
                if ((jcmbROPrivacyMode.getSelectedIndex() != 0)) 
                {
                    for (int i = 0; i < jtxtROPrivacy.getPassword().length; i++)
                    {

                        // Each character is turned into a one-character string so that it can be
                        // passed to isInteger.
                        if(NumberChecker.isInteger(""+String.valueOf(jtxtROPrivacy.getPassword()).charAt(i)))
                        {
                            System.out.println("jtxtROPrivacy NumberChecker break" + i);
                            break;
                        }
                        else if(i == jtxtROPrivacy.getPassword().length-1)
                        {
                            System.out.println("jtxtROPrivacy NumberChecker failed");
                            return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }
                    }
                }
                // Applies the same rule to the read/write privacy key: at least one character
                // accepted by isInteger.
                if ((jcmbRWPrivacyMode.getSelectedIndex() != 0)) 
                {
                    for (int i = 0; i < jtxtRWPrivacy.getPassword().length; i++)
                    {
                        if(NumberChecker.isInteger(""+String.valueOf(jtxtRWPrivacy.getPassword()).charAt(i)))
                        {
                            System.out.println("jtxtRWPrivacy NumberChecker break" + i);
                            break;
                        }
                        else if(i == jtxtRWPrivacy.getPassword().length-1)
                        {
                            System.out.println("jtxtRWPrivacy NumberChecker failed");
                             return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        } 
                    }
                }
                // Applies the same integer-character rule to the read-only authentication password
                // whenever an auth mode other than Disable is chosen.
                if ((jcmbROAuth.getSelectedIndex() != 0)) 
                {
                    for (int i = 0; i < jtxtROPass.getPassword().length; i++)
                    {
                        if(NumberChecker.isInteger(""+String.valueOf(jtxtROPass.getPassword()).charAt(i)))
                        {
                            System.out.println("jtxtROPass NumberChecker break "+ i);
                            break;
                        }
                        else if(i == jtxtROPass.getPassword().length-1)
                        {
                            System.out.println("jtxtROPass NumberChecker failed");
                             return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        } 
                    }
                }
                // Applies the same integer-character rule to the read/write authentication
                // password.
                if ((jcmbRWAuth.getSelectedIndex() != 0))
                {
                    for (int i = 0; i < jtxtRWPass.getPassword().length; i++)
                    {
                        if(NumberChecker.isInteger(""+String.valueOf(jtxtRWPass.getPassword()).charAt(i)))
                        {
                            System.out.println("jtxtRWPass NumberChecker break " + i);
                            break;
                        }
                        else if(i == jtxtRWPass.getPassword().length-1)
                        {
                            System.out.println("jtxtRWPass NumberChecker failed");
                             return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }
                    }
                }

                /*
                 * check character
                 */
                /*
                 * check the privacy password for SNMPv3 
                 */
                if ((jcmbROPrivacyMode.getSelectedIndex() != 0)) 
                {               
                    // Second pass: requires at least one character that is neither a letter
                    // (Character.isLetter) nor accepted by isInteger. The loop breaks on the first
                    // such symbol; reaching the last index without one returns INVALID_FORMAT. The
                    // later scan also forbids the characters in SPECIAL_CHARACTER_LIST, so the
                    // symbol must be one outside that list, for example '#'.
                    for (int i = 0; i < jtxtROPrivacy.getPassword().length; i++)
                    {

                        if(!(Character.isLetter(String.valueOf(jtxtROPrivacy.getPassword()).charAt(i)))&&!(NumberChecker.isInteger(""+String.valueOf(jtxtROPrivacy.getPassword()).charAt(i))))
                        {
                            System.out.println("jtxtROPrivacy symbol check break " + i);
                            break;
                        } 
                        else if(i == jtxtROPrivacy.getPassword().length-1)
                        {
                            System.out.println("jtxtROPrivacy symbol check break " + i);
                            return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }

                    }
                }
                /*
                 * check the privacy password for SNMPv3 
                 */
                if ((jcmbRWPrivacyMode.getSelectedIndex() != 0)) 
                {
                    // Applies the same symbol rule to the read/write privacy key.
                    for (int i = 0; i < jtxtRWPrivacy.getPassword().length; i++)
                    {

                        if(!(Character.isLetter(String.valueOf(jtxtRWPrivacy.getPassword()).charAt(i)))&&!(NumberChecker.isInteger(""+String.valueOf(jtxtRWPrivacy.getPassword()).charAt(i))))
                        {
                            System.out.println("jtxtRWPrivacy symbol check break " + i);
                            break;
                        } 
                        else if(i == jtxtRWPrivacy.getPassword().length-1)
                        {
                            System.out.println("jtxtRWPrivacy symbol check break " + i);
                             return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }

                    }
                }
                /*
                 * check the authentication password for SNMPv3 
                 */
                if ((jcmbROAuth.getSelectedIndex() != 0)) 
                {
                    // Applies the same symbol rule to the read-only authentication password.
                    for (int i = 0; i < jtxtROPass.getPassword().length; i++)
                    {

                        if(!(Character.isLetter(String.valueOf(jtxtROPass.getPassword()).charAt(i)))&&!(NumberChecker.isInteger(""+String.valueOf(jtxtROPass.getPassword()).charAt(i))))
                        {
                            System.out.println("jtxtROPass symbol check break " + i);
                            break;
                        }   
                        else if(i == jtxtROPass.getPassword().length-1)
                        {
                            System.out.println("jtxtROPass symbol check break " + i);
                            return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }

                    }
                }
                /*
                 * check the authentication password for SNMPv3 
                 */
                if ((jcmbRWAuth.getSelectedIndex() != 0)) 
                {                
                    // Applies the same symbol rule to the read/write authentication password.
                    for (int i = 0; i < jtxtRWPass.getPassword().length; i++)
                    {

                        if(!(Character.isLetter(String.valueOf(jtxtRWPass.getPassword()).charAt(i)))&&!(NumberChecker.isInteger(""+String.valueOf(jtxtRWPass.getPassword()).charAt(i))))
                        {
                            System.out.println("jtxtRWPass symbol check break " + i);
                            break;
                        }    
                        else if(i == jtxtRWPass.getPassword().length-1)
                        {
                            System.out.println("jtxtRWPass symbol check break " + i);
                            return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.INVALID_FORMAT");
                        }

                    }
                }
            }
            // For versions 1 and 2, both user names must be 1 to 30 chars long, so an empty name
            // on either side fails here even if that account's modes are Disable. Length is
            // counted in chars, not in the UTF-8 bytes used for clipping.
            if(((jcmbSNMPVersion.getSelectedIndex() == 1)||(jcmbSNMPVersion.getSelectedIndex() == 2))&&!((jtxtROUser.getText().length() >= 1 && jtxtROUser.getText().length() <= COMMUNITY_ACCOUNT_PASS_MAX_LEN)&&(jtxtRWUser.getText().length() >= 1 && jtxtRWUser.getText().length() <= COMMUNITY_ACCOUNT_PASS_MAX_LEN)))
            {
                return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WARN_USERNAME_LENGTH");
            }
            else if(((jcmbSNMPVersion.getSelectedIndex() == 1)||(jcmbSNMPVersion.getSelectedIndex() == 2))&&(((jcmbROAuth.getSelectedIndex() == 0)&&!(jcmbROPrivacyMode.getSelectedIndex() == 0))||((jcmbRWAuth.getSelectedIndex() == 0)&&!(jcmbRWPrivacyMode.getSelectedIndex() == 0))))
            {
                // Returned when either account has a privacy mode set while its auth mode is
                // Disable (index 0), for example RO auth at index 0 with RO privacy AES-128 at
                // index 2. That privacy key has already passed the length and format rules by this
                // point.
                return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WARN_ENC_WITHOUT_AUTH");
            }
            /*
            * check username
            */
            else if(((jcmbSNMPVersion.getSelectedIndex() == 1)||(jcmbSNMPVersion.getSelectedIndex() == 2))&&(jtxtROUser.getText().equals(jtxtRWUser.getText())))
            {
                // Identical read-only and read/write user names are rejected under versions 1 and
                // 2. The comparison is a case-sensitive String.equals, so "Admin" and "admin"
                // pass.
                return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WARN_SAME_USERNAME");
            }
            else
            {
                // Runs for every version, including 0, and scans all ten values whether their
                // fields are enabled or not. A leftover v3 secret containing a space therefore
                // still blocks a community-only setup.
                for (int i = 0; i < SPECIAL_CHARACTER_LIST.length; i++) 
                {
                    // A substring test for each list entry: a location of "Bldg.2" matches "." on
                    // the first iteration and returns at once.
                    if (jtxtContact.getText().contains(SPECIAL_CHARACTER_LIST[i]) || jtxtLocation.getText().contains(SPECIAL_CHARACTER_LIST[i]) || jtxtReadCommunity.getText().contains(SPECIAL_CHARACTER_LIST[i]) || jtxtWriteCommunity.getText().contains(SPECIAL_CHARACTER_LIST[i]) 
                      || jtxtROUser.getText().contains(SPECIAL_CHARACTER_LIST[i]) || jtxtRWUser.getText().contains(SPECIAL_CHARACTER_LIST[i])
                      || ropass.contains(SPECIAL_CHARACTER_LIST[i]) || ropriv.contains(SPECIAL_CHARACTER_LIST[i]) || rwpass.contains(SPECIAL_CHARACTER_LIST[i]) || rwpriv.contains(SPECIAL_CHARACTER_LIST[i])) 
                    {                        
                        return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.WARN.SPECIAL_CHARACTERS");
                    }
                }
            }
        }
        else
        {
            // Reached only when the version is 1 or 2 and some enabled v3 secret falls outside 8
            // to 16 chars.
            return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WARN_EIGHT_BYTE");
        }
        
        // The empty string is the success signal that every caller tests with equals("").
        return "";
    }
    
    /**
     * Wizard-only validation. It reuses chkInput, then, for versions that enable communities (0
     * and 2), rejects the default read community "public" or write community "private" set by
     * initDataItems and initComponents. Under version 1 the communities are not examined.
     */
    private String chkSecurityInput()
    {
        String ret = chkInput();
        if (!ret.equals("")) {
            return ret;
        }

        if((jcmbSNMPVersion.getSelectedIndex() == 0)||(jcmbSNMPVersion.getSelectedIndex() == 2))
        { 
            // Either default alone triggers the warning. The match is exact and case-sensitive, so
            // "Public" passes.
            if((jtxtReadCommunity.getText().equals("public"))||(jtxtWriteCommunity.getText().equals("private")))
                return ibgResourceBundle.getString("PANEL.MULTICONFIG.IBG.SNMP.WARN_DEFAULT_COMM");
        }

        return "";
    }
    
    /**
     * Restores the defaults: version index 0, communities "public" and "private", every other text
     * empty and every mode combo at index 0. Changing a combo selection here fires its item
     * listener, which revalidates against partly reset fields; cleanDataItems settles the enabling
     * afterwards.
     */
    private void initDataItems()
    {
        jcmbSNMPVersion.setSelectedIndex(0);        
        // The same default as initComponents, which chkSecurityInput rejects during the wizard.
        jtxtReadCommunity.setText("public");
        jtxtWriteCommunity.setText("private");
        jtxtContact.setText("");
        jtxtLocation.setText("");
        jtxtROUser.setText("");
        jcmbROAuth.setSelectedIndex(0);
        jtxtROPass.setText("");
        jcmbROPrivacyMode.setSelectedIndex(0);        
        jtxtROPrivacy.setText("");
        jtxtRWUser.setText("");
        jcmbRWAuth.setSelectedIndex(0);
        jtxtRWPass.setText("");
        jcmbRWPrivacyMode.setSelectedIndex(0);        
        jtxtRWPrivacy.setText("");
    }
    
    /**
     * Resets the fields, then applies the version-0 enabling, which turns all v3 controls off and
     * clears the warning text.
     */
    public void cleanDataItems()
    {
        // Order matters: chkSNMPVersion reads the version index and user names that initDataItems
        // has just reset.
        this.initDataItems();
        chkSNMPVersion();
    }
    
    /**
     * Returns false only for the item id MENUITEM.OVERVIEW and true for every other id. A null id
     * throws NullPointerException from equals.
     */
    public boolean enableMenuItem(String itemID) {

        if (itemID.equals("MENUITEM.OVERVIEW")) {
            return false;
        }
        
        return true;
    }

    /*
     * Restore default settings.
     */
    
    public void setUiSecurityWizardDefault(SecurityProfile sp) {

        // Reapplies the bundle label texts, then forces "v3 Only" (index 1) and locks the version
        // combo so the wizard step cannot choose community access. Field values are left as they
        // are.
        this.initSNMPSettingPanel();
   
        jcmbSNMPVersion.setSelectedIndex(1);
        jcmbSNMPVersion.setEnabled(false);
        // Updates which v3 fields are enabled for the forced version; the ItemEvent from
        // setSelectedIndex also triggers this when the selection actually changed.
        chkSNMPVersion();
    }

    /**
     * Wizard check that reports through the warning label instead of a dialog. It returns false
     * with the first failing message, or clears the label and returns true when both checks pass.
     */
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile sp) {

        String result = "";

        // The base rules come first; a failure here puts the chkInput message into the label.
        if (!(result = chkInput()).equals("")) {

            JLabelWarning.setText(result);
            return false;
        }
        
        // Adds the default-community rule. chkSecurityInput calls chkInput again internally and
        // gets the same empty result as the call above.
        if (!(result = chkSecurityInput()).equals("")) {

            JLabelWarning.setText(result);
            return false;
        }

        // Clears any earlier message; the label's visibility is not changed here.
        JLabelWarning.setText("");
        return true;

    }

    /**
     * Loads nothing from the device and reports success, so the panel keeps its current widget
     * values.
     */
    public boolean onLoadSettings(MXSTUDIO_DEVICE device) {
        return true;
    }

    /**
     * Empty wizard callbacks: a validation result does not change the panel through them.
     */
    public void onValidationFailed(SecurityProfile sp) {
    }

    public void onValidationSucceeded(SecurityProfile sp) {
    }
    
    /**
     * Recomputes which controls are enabled from the version index and the user-name fields, and
     * clears the warning text without changing its visibility. Version 0 enables only the
     * communities. Versions 1 and 2 differ only in the community fields: each account's auth and
     * privacy combos are enabled once its user name is non-empty, and each secret field only when
     * its combo is not Disable. Any other index, such as -1, changes nothing apart from the label.
     */
    public void chkSNMPVersion()
    {
        // Trace output to standard output.
        System.out.println("jcmbSNMPVersion.getSelectedIndex():" + jcmbSNMPVersion.getSelectedIndex());
        // Only the text is cleared; handlers that validate afterwards set it again and toggle
        // visibility.
        JLabelWarning.setText("");
        // Community-only mode turns off all ten v3 controls, but their values are kept and still
        // reach getConfigurationData and the forbidden-character scan.
        if(jcmbSNMPVersion.getSelectedIndex() == 0)//v1 and v2c
        {
            jtxtReadCommunity.setEnabled(true);
            jtxtWriteCommunity.setEnabled(true);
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
        else if(jcmbSNMPVersion.getSelectedIndex() == 1)//v3 only
        {
            // Both v3 modes keep the user-name fields enabled so that a name can be typed; that
            // name unlocks the rest of the account on the next key release.
            jtxtROUser.setEnabled(true);
            jtxtReadCommunity.setEnabled(false);
            jtxtWriteCommunity.setEnabled(false);
            // Example: RO user "ops", auth SHA1 (index 2), privacy Disable. The auth combo,
            // password field and privacy combo are enabled and the privacy key field is disabled.
            // Clearing the user name disables all four again.
            if(!jtxtROUser.getText().equals(""))
            {
                jcmbROAuth.setEnabled(true);
                if(jcmbROAuth.getSelectedIndex() != 0)
                {
                    jtxtROPass.setEnabled(true);
                }
                else
                {
                    jtxtROPass.setEnabled(false);
                }

                jcmbROPrivacyMode.setEnabled(true);
                if(jcmbROPrivacyMode.getSelectedIndex() != 0)
                {
                    jtxtROPrivacy.setEnabled(true);
                }
                else
                {
                    jtxtROPrivacy.setEnabled(false);
                }
            }
            else
            {
                jcmbROPrivacyMode.setEnabled(false);
                jcmbROAuth.setEnabled(false);
                jtxtROPass.setEnabled(false);
                jtxtROPrivacy.setEnabled(false);
            }
            
            // The read/write account follows the same rules independently of the read-only
            // account.
            jtxtRWUser.setEnabled(true);
            if(!jtxtRWUser.getText().equals(""))
            {
                jcmbRWAuth.setEnabled(true);
                if(jcmbRWAuth.getSelectedIndex() != 0)
                {
                    jtxtRWPass.setEnabled(true);
                }
                else
                {
                    jtxtRWPass.setEnabled(false);
                }

                jcmbRWPrivacyMode.setEnabled(true);
                if(jcmbRWPrivacyMode.getSelectedIndex() != 0)
                {
                    jtxtRWPrivacy.setEnabled(true);
                }
                else
                {
                    jtxtRWPrivacy.setEnabled(false);  
                }
            }
            else
            {
                jcmbRWPrivacyMode.setEnabled(false);
                jcmbRWAuth.setEnabled(false);
                jtxtRWPass.setEnabled(false);
                jtxtRWPrivacy.setEnabled(false);
            }
            
        }
        else if(jcmbSNMPVersion.getSelectedIndex() == 2)//v1 v2 and v3 
        {
            // Mixed mode applies the same account rules as index 1, but the community fields stay
            // enabled.
            jtxtROUser.setEnabled(true);
            jtxtReadCommunity.setEnabled(true);
            jtxtWriteCommunity.setEnabled(true);
            
            // An empty RO user name disables its four v3 controls here, as in v3-only mode.
            if(!jtxtROUser.getText().equals(""))
            {
                jcmbROAuth.setEnabled(true);
                if(jcmbROAuth.getSelectedIndex() != 0)
                {
                    jtxtROPass.setEnabled(true);
                }
                else
                {
                    jtxtROPass.setEnabled(false);
                }

                jcmbROPrivacyMode.setEnabled(true);
                if(jcmbROPrivacyMode.getSelectedIndex() != 0)
                {
                    jtxtROPrivacy.setEnabled(true);
                }
                else
                {
                    jtxtROPrivacy.setEnabled(false);
                }
            }
            else
            {
                jcmbROPrivacyMode.setEnabled(false);
                jcmbROAuth.setEnabled(false);
                jtxtROPass.setEnabled(false);
                jtxtROPrivacy.setEnabled(false);
            }
            
            jtxtRWUser.setEnabled(true);
            if(!jtxtRWUser.getText().equals(""))
            {
                jcmbRWAuth.setEnabled(true);
                if(jcmbRWAuth.getSelectedIndex() != 0)
                {
                    jtxtRWPass.setEnabled(true);
                }
                else
                {
                    jtxtRWPass.setEnabled(false);
                }

                jcmbRWPrivacyMode.setEnabled(true);
                if(jcmbRWPrivacyMode.getSelectedIndex() != 0)
                {
                    jtxtRWPrivacy.setEnabled(true);
                }
                else
                {
                    jtxtRWPrivacy.setEnabled(false);  
                }
            }
            else
            {
                jcmbRWPrivacyMode.setEnabled(false);
                jcmbRWAuth.setEnabled(false);
                jtxtRWPass.setEnabled(false);
                jtxtRWPrivacy.setEnabled(false);
            }
        }
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Designer-built widget tree. It creates every control, sets English placeholder texts
        // that initSNMPSettingPanel later replaces, wires the listeners and lays out a label
        // column beside a field column.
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
        jtxtROUser = new javax.swing.JTextField();
        jtxtRWUser = new javax.swing.JTextField();
        jtxtContact = new javax.swing.JTextField();
        jlblLocation = new javax.swing.JLabel();
        jlblContact = new javax.swing.JLabel();
        jtxtLocation = new javax.swing.JTextField();
        JLabelWarning = new javax.swing.JLabel();
        jcmbSNMPVersion = new javax.swing.JComboBox<String>();
        jLabelMessage = new javax.swing.JLabel();

        // Font style 0 is Font.PLAIN.
        setFont(new java.awt.Font("Dialog", 0, 12));

        jlblVersion.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblVersion.setText("SNMP Version");

        jlblReadCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblReadCommunity.setText("Read Community");

        jtxtReadCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        // Default read community; together with "private" below, chkSecurityInput rejects it in
        // the wizard.
        jtxtReadCommunity.setText("public");
        // All ten text and password fields share jtxtKeyReleased, so each key release refreshes
        // enabling, clips lengths and revalidates.
        jtxtReadCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblWriteCommunity.setText("Write Community");

        jtxtWriteCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtWriteCommunity.setText("private");
        jtxtWriteCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelROPrivacyMode.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPrivacyMode.setText("Read only privacy mode");

        jcmbROPrivacyMode.setFont(new java.awt.Font("Arial", 0, 12));
        // Every check treats index 0, "Disable", as off, so "Disable" must remain the first entry.
        jcmbROPrivacyMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "DES-CBC", "AES-128" }));
        // Each mode combo carries two listeners: this item listener only revalidates, while the
        // action listener below also reruns chkSNMPVersion so the matching secret field follows
        // the combo.
        jcmbROPrivacyMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbModeStateChanged(evt);
            }
        });
        jcmbROPrivacyMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROUser.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROUser.setText("Read only user name");

        jLabelROAuth.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROAuth.setText("Read only authentication mode");

        jcmbROAuth.setFont(new java.awt.Font("Arial", 0, 12));
        // chkInput only distinguishes index 0 from the others, so the choice among the four
        // algorithms affects only the stored index.
        jcmbROAuth.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "MD5", "SHA1", "SHA-224", "SHA-256" }));
        jcmbROAuth.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbModeStateChanged(evt);
            }
        });
        jcmbROAuth.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jLabelROPass.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPass.setText("Read only password");

        jtxtROPass.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROPass.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelROPrivacy.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelROPrivacy.setText("Read only privacy");

        jtxtROPrivacy.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROPrivacy.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelRWPrivacyMode.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWPrivacyMode.setText("Read/Write privacy mode");

        jcmbRWPrivacyMode.setFont(new java.awt.Font("Arial", 0, 12));
        jcmbRWPrivacyMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "DES-CBC", "AES-128" }));
        jcmbRWPrivacyMode.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbModeStateChanged(evt);
            }
        });
        jcmbRWPrivacyMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jSNMPv3ActionPerformed(evt);
            }
        });

        jtxtRWPrivacy.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtRWPrivacy.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jcmbRWAuth.setFont(new java.awt.Font("Arial", 0, 12));
        jcmbRWAuth.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Disable", "MD5", "SHA1", "SHA-224", "SHA-256" }));
        jcmbRWAuth.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbModeStateChanged(evt);
            }
        });
        jcmbRWAuth.addActionListener(new java.awt.event.ActionListener() {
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
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jLabelRWPass.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelRWPass.setText("Read/Write password");

        jtxtROUser.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtROUser.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jtxtRWUser.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtRWUser.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jtxtContact.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtContact.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        jlblLocation.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblLocation.setText("Location");

        jlblContact.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblContact.setText("Contact Name");

        jtxtLocation.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtLocation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtKeyReleased(evt);
            }
        });

        JLabelWarning.setFont(new java.awt.Font("Dialog", 0, 12));
        JLabelWarning.setForeground(new java.awt.Color(255, 0, 0));
        // The red warning label starts with its own name as text and keeps it until chkSNMPVersion
        // or a validation handler sets it.
        JLabelWarning.setText("JLabelWarning");

        // Indices 0, 1 and 2 map to these three entries, and every rule in this class tests the
        // indices, so reordering the list changes their meaning throughout.
        jcmbSNMPVersion.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "v1 and v2c", "v3 Only", "v1 and v2c and v3" }));
        // Only an item listener is attached here, unlike the mode combos; its handler reruns both
        // the enabling and the validation.
        jcmbSNMPVersion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbSNMPVersionItemStateChanged(evt);
            }
        });

        // Placeholder text that initSNMPSettingPanel replaces from the bundle.
        jLabelMessage.setText("If SNMP service isn't enable, the setting of SNMP agent will not  be actived.");

        // GroupLayout with this panel as host, so all sizes below are in pixels within the panel.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontal: a 31-pixel left gap, then each row pairs a label group about 180 wide with a
        // field group about 162 wide after a 26-pixel gap. The message and warning labels span the
        // full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabelRWUser, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jlblWriteCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblReadCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(jlblVersion, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                            .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                            .addComponent(jcmbSNMPVersion, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabelROPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROAuth, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(jLabelROUser, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelROPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(jtxtROUser, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jcmbROAuth, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jtxtROPass, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jcmbROPrivacyMode, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jtxtROPrivacy, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabelRWPrivacy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelRWPass, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelRWAuth, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(jLabelRWPrivacyMode, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jcmbRWAuth, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jtxtRWPass, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jcmbRWPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jtxtRWPrivacy, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jtxtRWUser, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jlblLocation, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblContact, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                        .addGap(26, 26, 26)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jtxtContact, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtLocation, javax.swing.GroupLayout.PREFERRED_SIZE, 162, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabelMessage, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(JLabelWarning, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(56, Short.MAX_VALUE))
        );
        // Vertical order: version, contact, location, read and write community, the five read-only
        // rows, the five read/write rows, then the message and warning labels after 18-pixel gaps.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblVersion)
                    .addComponent(jcmbSNMPVersion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jlblContact)
                    .addComponent(jtxtContact, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtLocation, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblLocation, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblReadCommunity))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblWriteCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelROUser)
                    .addComponent(jtxtROUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbROAuth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelROAuth))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtROPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelROPass))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbROPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelROPrivacyMode))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtROPrivacy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelROPrivacy))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelRWUser)
                    .addComponent(jtxtRWUser, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbRWAuth, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRWAuth))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtRWPass, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRWPass))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbRWPrivacyMode, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRWPrivacyMode))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtRWPrivacy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRWPrivacy))
                .addGap(18, 18, 18)
                .addComponent(jLabelMessage)
                .addGap(18, 18, 18)
                .addComponent(JLabelWarning)
                .addContainerGap(60, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Action listener of the four mode combos. It refreshes enabling first so the secret field
     * follows its combo, then shows chkInput's message or hides the warning label.
     */
    private void jSNMPv3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jSNMPv3ActionPerformed
        String result = "";
        // chkSNMPVersion clears the label text, so it must run before the result is written below.
        chkSNMPVersion();
        result = chkInput();
        
        if (!result.equals("")) 
        {
            JLabelWarning.setVisible(true);
            JLabelWarning.setText(result);
        } 
        else 
        {
            JLabelWarning.setVisible(false);
        }
    }//GEN-LAST:event_jSNMPv3ActionPerformed

    /**
     * Key-release handler for all ten fields. It refreshes enabling, clips over-long input, then
     * revalidates. Clipping happens before chkInput, so the check sees the value that is actually
     * kept.
     */
    private void jtxtKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtKeyReleased
        String result = "";
        
        // Runs first, so the first character typed into a user name enables that account's combos
        // at once.
        chkSNMPVersion();
        
        try{
            // Byte-based limit: when the UTF-8 length exceeds 30, the text is cut at the char
            // index that stringClipper.getCharIndex returns for 30. Sixteen two-byte characters
            // make 32 bytes and get clipped; 30 ASCII characters make exactly 30 and are kept.
            if(jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
               jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtReadCommunity.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            } 
            if(jtxtWriteCommunity.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
               jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtWriteCommunity.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            } 
            if(jtxtROUser.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
               jtxtROUser.setText(jtxtROUser.getText().substring(0, stringClipper.getCharIndex(jtxtROUser.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            }  
            if(jtxtRWUser.getText().getBytes("UTF-8").length > COMMUNITY_ACCOUNT_PASS_MAX_LEN) {
               jtxtRWUser.setText(jtxtRWUser.getText().substring(0, stringClipper.getCharIndex(jtxtRWUser.getText(), COMMUNITY_ACCOUNT_PASS_MAX_LEN)));
            } 
            // Secrets are limited by char count, not bytes. Typing a 17th character gives length
            // 17, and setText keeps only the first 16; getText is read only to take that
            // substring.
            if(jtxtROPass.getPassword().length > V3_PASS_MAX_LEN) {
               jtxtROPass.setText(jtxtROPass.getText().substring(0, V3_PASS_MAX_LEN));
            } 
            if(jtxtRWPass.getPassword().length > V3_PASS_MAX_LEN) {
               jtxtRWPass.setText(jtxtRWPass.getText().substring(0, V3_PASS_MAX_LEN));
            } 
            if(jtxtROPrivacy.getPassword().length > V3_PASS_MAX_LEN) {
               jtxtROPrivacy.setText(jtxtROPrivacy.getText().substring(0, V3_PASS_MAX_LEN));
            } 
            if(jtxtRWPrivacy.getPassword().length > V3_PASS_MAX_LEN) {
               jtxtRWPrivacy.setText(jtxtRWPrivacy.getText().substring(0, V3_PASS_MAX_LEN));
            }
            // Contact and location use the same byte clipping with their own 30-byte constant.
            if(jtxtContact.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
               jtxtContact.setText(jtxtContact.getText().substring(0, stringClipper.getCharIndex(jtxtContact.getText(), CONTACT_LOCATION_MAX_LEN)));
            } 
            if(jtxtLocation.getText().getBytes("UTF-8").length > CONTACT_LOCATION_MAX_LEN) {
               jtxtLocation.setText(jtxtLocation.getText().substring(0, stringClipper.getCharIndex(jtxtLocation.getText(), CONTACT_LOCATION_MAX_LEN)));
            }
        } catch(UnsupportedEncodingException UEE){
            // Java platforms must support UTF-8, so getBytes does not throw here in practice; the
            // handler only prints the exception.
            System.out.println(UEE);
        }

        // Validation runs on the clipped values, then the label is shown with the message or
        // hidden when the result is empty.
        result = chkInput();
        
        if (!result.equals("")) 
        {            
            JLabelWarning.setVisible(true);
            JLabelWarning.setText(result);
        }        
        else 
        {            
            JLabelWarning.setVisible(false);
        }
    }//GEN-LAST:event_jtxtKeyReleased

    /**
     * Version combo handler that refreshes, then validates, as the mode action handler does. Swing
     * sends a DESELECTED and a SELECTED event for each change, so this runs twice per switch with
     * the same final result.
     */
    private void jcmbSNMPVersionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbSNMPVersionItemStateChanged
        String result = "";
        
        chkSNMPVersion();
        result = chkInput();
        
        if (!result.equals("")) 
        {            
            JLabelWarning.setVisible(true);
            JLabelWarning.setText(result);
        }        
        else 
        {
            JLabelWarning.setVisible(false);
        }
    }//GEN-LAST:event_jcmbSNMPVersionItemStateChanged

    /**
     * Item listener of the mode combos. It revalidates without refreshing enabling, which the
     * action listener on the same combos handles, and prints trace lines to standard output.
     */
    private void jcmbModeStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbModeStateChanged
        String result = "";
        System.out.println("jcmbModeStateChanged");
        result = chkInput();
        System.out.println(result);
        if (!result.equals("")) {
            JLabelWarning.setVisible(true);
            JLabelWarning.setText(result);
            System.out.println("show");
        } else {
             JLabelWarning.setVisible(false);
             System.out.println("no show");
        }
    }//GEN-LAST:event_jcmbModeStateChanged

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel JLabelWarning;
    private javax.swing.JLabel jLabelMessage;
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
    /**
     * Read-only auth mode. A nonzero index enables the RO password field and applies the length
     * and format rules to it.
     */
    private javax.swing.JComboBox<String> jcmbROAuth;
    /**
     * Read-only privacy mode. A nonzero index enables the RO privacy key and requires RO auth to
     * be set too.
     */
    private javax.swing.JComboBox<String> jcmbROPrivacyMode;
    /**
     * Read/write auth mode, with the same rules as the read-only one.
     */
    private javax.swing.JComboBox<String> jcmbRWAuth;
    /**
     * Read/write privacy mode, with the same rules as the read-only one.
     */
    private javax.swing.JComboBox<String> jcmbRWPrivacyMode;
    /**
     * Version selector whose index drives chkSNMPVersion, chkInput and chkSecurityInput; the
     * wizard forces it to index 1 and disables it.
     */
    private javax.swing.JComboBox<String> jcmbSNMPVersion;
    private javax.swing.JLabel jlblContact;
    private javax.swing.JLabel jlblLocation;
    private javax.swing.JLabel jlblReadCommunity;
    private javax.swing.JLabel jlblVersion;
    private javax.swing.JLabel jlblWriteCommunity;
    private javax.swing.JTextField jtxtContact;
    private javax.swing.JTextField jtxtLocation;
    /**
     * Read-only auth password; getConfigurationData stores its char array value.
     */
    private javax.swing.JPasswordField jtxtROPass;
    /**
     * Read-only privacy key; getConfigurationData stores its char array value.
     */
    private javax.swing.JPasswordField jtxtROPrivacy;
    /**
     * Read-only user name; while it is empty, the other read-only v3 controls stay disabled.
     */
    private javax.swing.JTextField jtxtROUser;
    private javax.swing.JPasswordField jtxtRWPass;
    private javax.swing.JPasswordField jtxtRWPrivacy;
    /**
     * Read/write user name; under v3 it must differ from the read-only name.
     */
    private javax.swing.JTextField jtxtRWUser;
    /**
     * Read community; clipped to 30 UTF-8 bytes and enabled only under versions 0 and 2.
     */
    private javax.swing.JTextField jtxtReadCommunity;
    private javax.swing.JTextField jtxtWriteCommunity;
    // End of variables declaration//GEN-END:variables

}
