/*
 * A Swing settings panel that edits a device's SNMP version, read and write community strings, and
 * SNMPv3 authentication types and keys, and exchanges them with the platform as tagged metadata
 * entries. onLoadSettings asks the device's command handler to fill in each tag from the panel's
 * metadata definition list and copies the results into the widgets; getConfigurationData reads the
 * widgets back into tagged entries; cleanDataItems resets them to defaults. onVersionChanged and
 * the combo-box listeners keep the enabled state of each field in step with the selected version
 * and auth types. For the security wizard, setUiSecurityWizardDefault can lock the version to V3
 * only, validatePanelSettingForSecurityWizard checks the fields against the profile, and
 * onValidationFailed or onValidationSucceeded show or hide a red message label.
 */
package com.peldara.mxstudio.net.tp3.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Requires the admin access level. The security wizard interface adds the profile-driven default,
 * validation and message hooks near the end of the class.
 */
public class SNMPSettingPanel extends MXSTUDIO_SETTING_PANEL
                            implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE
{
    /**
     * Supplies the panel title and every field label, so it must be loaded before initComponents
     * runs.
     */
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Supplies the two validation messages: the basic one for the suggestion profile and the
     * stricter one for every other profile.
     */
    private ResourceBundle netFrameResourceBundle; 
    /**
     * A limit in UTF-8 bytes, not characters, for both community fields. The two key fields use
     * their own limit of 30 characters, counted as chars.
     */
    public static final int COMMUNITYSTRINGLENLIMIT = 30;
    private JLabel jLabelEncryptionType;
    private JLabel jLabelPasswordLenReminder;
    private JPasswordField jTxtEnKey;
    /**
     * Index 0 is None, 1 is MD5 and 2 is SHA. The raw index is exported under ADMIN_AUTHTYPE, and
     * a non-zero index is what enables the admin key field.
     */
    private JComboBox jcmbAuthType;
    /**
     * Holds the same None/MD5/SHA items as the admin combo, but is exported and loaded under the
     * USER_AUTHTYPE tag and gates the user key field jTxtEnKey.
     */
    private JComboBox jcmbPrivacyType;
    /**
     * Index 0 is the combined V1/V2c/V3 mode, 1 is V1/V2c only and 2 is V3 only. Indexes 0 and 2
     * both turn on the V3 fields, and the version is stored as index plus one.
     */
    private JComboBox jcmbSnmpVersion;
    private JLabel jlblAuthType;
    private JLabel jlblEncryptionKey;
    private JLabel jlblReadCommunity;
    private JLabel jlblV3Password;
    private JLabel jlblVersion;
    private JLabel jlblWriteCommunity;
    private JTextField jtxtReadCommunity;
    private JPasswordField jtxtV3Password;
    private JTextField jtxtWriteCommunity;
    /**
     * Stays hidden until onValidationFailed sets a profile-specific message and shows it.
     * onValidationSucceeded hides it again.
     */
    private JLabel validationMessageLabel;

    /**
     * The given title goes both to the superclass and to the title field. The bundles must be
     * assigned before initComponents, which reads label texts from them.
     */
    public SNMPSettingPanel(String title)
    {
        super(title);
        id = "PANEL.NET.TP3.SNMP";
        this.title = title;
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        // The order matters: initComponents creates the widgets and listeners that
        // initSNMPSettingPanel then uses. Reversing the two calls would dereference null fields.
        initComponents();
        initSNMPSettingPanel();
    }
    
    /**
     * Same setup as the titled constructor, except that the title is read from the platform
     * bundle. That only works after mainFrameResourceBundle has been assigned on the line before.
     */
    public SNMPSettingPanel()
    {
        id = "PANEL.NET.TP3.SNMP";
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        netFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }

    private void initSNMPSettingPanel()
    {
        // The default model starts with index 0 selected, so moving to index 1 fires the item
        // listener. onVersionChanged then greys out all V3 widgets for the initial V1/V2c mode.
        jcmbSnmpVersion.setSelectedIndex(1);
        // Replaces the fixed English placeholder text set in initComponents with the localized
        // basic message, then hides the label until a validation fails.
        validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SNMP.VALIDATION.MESSAGE.BASIC"));
        validationMessageLabel.setVisible(false);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions()
    {
        return createInformationOverviewMetadata();
    }
    
    /**
     * Builds the nine tags the panel knows, each with an empty value. onLoadSettings walks this
     * list in order, so the version is applied before the communities, auth types and keys.
     */
    private Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        MXSTUDIO_METADATA SnmpVersion = new MXSTUDIO_METADATA("COMMON.SNMP.VERSION", "Snmp Version", "");
        vector.add(SnmpVersion);
        
        MXSTUDIO_METADATA ReadCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.READCOMMUNITY", "Snmp Read Community", "");
        vector.add(ReadCommunity);
        
        MXSTUDIO_METADATA WriteCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.WRITECOMMUNITY", "Write Read Community", "");
        vector.add(WriteCommunity);
        
        MXSTUDIO_METADATA AdminAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPE", "V3 Admin Auth Type", "");
        vector.add(AdminAuthType);
        
        // The two policy-enabled tags are listed so the device can report them. onLoadSettings
        // ignores their values, and getConfigurationData derives them from whether a key field is
        // empty.
        MXSTUDIO_METADATA AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","");
        vector.add(AdminAuthPolicy_Enabled);
        
        MXSTUDIO_METADATA AdminAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICY","Admin Data Encryption Key","");
        vector.add(AdminAuthPolicy_Key);
        
        MXSTUDIO_METADATA UserAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPE", "V3 User Auth Type", "");
        vector.add(UserAuthType);
        
        MXSTUDIO_METADATA UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","");
        vector.add(UserAuthPolicy_Enabled);
        
        MXSTUDIO_METADATA UserAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICY","User Data Encryption Key","");
        vector.add(UserAuthPolicy_Key);
        
        return vector;
    }

    /**
     * Five entries are always present: version, both communities and both keys. In modes 0 and 2
     * the two auth types and up to two enabled flags follow, so the vector holds between five and
     * nine entries.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData()
    {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
                    
        // The stored version is the combo index plus one. For example, "V3 only" at index 2 is
        // exported as "3", and onLoadSettings subtracts one when reading it back.
        MXSTUDIO_METADATA SnmpVersion = new MXSTUDIO_METADATA("COMMON.SNMP.VERSION", "Snmp Version", Integer.toString(this.jcmbSnmpVersion.getSelectedIndex() + 1));
        vector.add(SnmpVersion);
        
        MXSTUDIO_METADATA ReadCommunity  = new MXSTUDIO_METADATA("COMMON.SNMP.READCOMMUNITY", "Snmp Read Community", jtxtReadCommunity.getText());
        vector.add(ReadCommunity);
        
        MXSTUDIO_METADATA WriteCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.WRITECOMMUNITY", "Write Read Community", jtxtWriteCommunity.getText());
        vector.add(WriteCommunity);
               
        // Both keys are exported even in V1/V2c mode, where their fields are disabled. getPassword
        // returns a char array, and it is wrapped into a String here.
        MXSTUDIO_METADATA AdminAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICY","Admin Data Encryption Key",new String(this.jtxtV3Password.getPassword()));
        vector.add(AdminAuthPolicy_Key);
        
        MXSTUDIO_METADATA UserAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICY","User Data Encryption Key",new String(this.jTxtEnKey.getPassword()));
        vector.add(UserAuthPolicy_Key);
        
        // Only the modes that include V3 (index 0 combined, index 2 V3 only) export the auth types
        // and the enabled flags.
        if(this.jcmbSnmpVersion.getSelectedIndex() == 0 || this.jcmbSnmpVersion.getSelectedIndex() == 2){
            
            // The value passed here is the int index itself, not a String as for the other
            // entries. 0, 1 or 2 maps to None, MD5 or SHA.
            MXSTUDIO_METADATA AdminAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPE", "V3 Admin Auth Type", jcmbAuthType.getSelectedIndex());
            vector.add(AdminAuthType);
            
            // With None selected, no ADMIN_AUTHTYPEPOLICYENABLED entry is added at all, rather
            // than one set to "off".
            if(jcmbAuthType.getSelectedIndex() > 0){
                MXSTUDIO_METADATA AdminAuthPolicy_Enabled;
                
                // The flag follows from whether a key was typed. For example, with SHA selected
                // and an empty key the flag is "off"; with SHA and key "abc" it is "on".
                if(jtxtV3Password.getPassword().length == 0){
                    AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","off");
                }else{
                    AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","on");
                }
                
                vector.add(AdminAuthPolicy_Enabled);
            }
            
            // The user auth type is taken from the privacy combo, and its enabled flag depends on
            // the user key field jTxtEnKey.
            MXSTUDIO_METADATA UserAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPE", "V3 User Auth Type", jcmbPrivacyType.getSelectedIndex());
            vector.add(UserAuthType);
            
            if(jcmbPrivacyType.getSelectedIndex() > 0){
                MXSTUDIO_METADATA UserAuthPolicy_Enabled;


                if(jTxtEnKey.getPassword().length == 0){
                    UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","off");
                }else{
                    UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","on");
                }

                vector.add(UserAuthPolicy_Enabled);
            }
            
            
        }
        
        return vector;
    }
    
    /**
     * Passes only when both community strings are non-empty. A string of spaces counts as
     * non-empty here. Both security-wizard checks start from this test.
     */
    @Override
    public boolean BeforeExec(){
        if(jtxtReadCommunity.getText().isEmpty() || jtxtWriteCommunity.getText().isEmpty())
            return false;
        else
            return true;
    }

    /**
     * Resets to the combined mode, no auth, and the default communities "public" and "private".
     * The key texts are not cleared.
     */
    @Override
    public void cleanDataItems() {
        // If the index changes, the item listener runs onVersionChanged. The auth combos are then
        // re-enabled explicitly, because onVersionChanged leaves them as they were if no event
        // fires.
        this.jcmbSnmpVersion.setSelectedIndex(0);
        jcmbAuthType.setEnabled(true);
        jcmbAuthType.setSelectedIndex(0);
        jcmbPrivacyType.setEnabled(true);
        jcmbPrivacyType.setSelectedIndex(0);
        // Disables both key fields directly. setSelectedIndex(0) fires no item event when None was
        // already selected, so the auth listeners may never run.
        jtxtV3Password.setEnabled(false);
        jTxtEnKey.setEnabled(false);
        jtxtReadCommunity.setText("public");
        jtxtWriteCommunity.setText("private");
    }

    /**
     * Hides only the overview menu item for this panel and allows every other item. itemID must
     * not be null, since equals is called on it.
     */
    @Override
    public boolean enableMenuItem(String itemID){
        if(itemID.equals("MENUITEM.OVERVIEW"))
            return false;
        return true;
    }
    
    /**
     * Creates all widgets, sets their fonts and label texts from the platform bundle, wires the
     * listeners to the private handlers below, and lays everything out with a GroupLayout.
     */
    private void initComponents() {
        jlblVersion = new JLabel();
        jcmbSnmpVersion = new JComboBox<String>();
        jlblReadCommunity = new JLabel();
        jtxtReadCommunity = new JTextField();
        jlblWriteCommunity = new JLabel();
        jtxtWriteCommunity = new JTextField();
        jlblAuthType = new JLabel();
        jcmbAuthType = new JComboBox<String>();
        jlblV3Password = new JLabel();
        jtxtV3Password = new JPasswordField();
        jLabelEncryptionType = new JLabel();
        jcmbPrivacyType = new JComboBox<String>();
        jlblEncryptionKey = new JLabel();
        jTxtEnKey = new JPasswordField();
        validationMessageLabel = new JLabel();
        jLabelPasswordLenReminder = new JLabel();

        // Font style 0 is Font.PLAIN. Labels use Dialog 12 and input widgets use Arial 12.
        setFont(new Font("Dialog", 0, 12));

        jlblVersion.setFont(new Font("Dialog", 0, 12));
        jlblVersion.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.VERSION"));

        jcmbSnmpVersion.setFont(new Font("Arial", 0, 12));
        // The item order defines the index meanings used throughout the class: 0 combined, 1
        // V1/V2c, 2 V3 only.
        jcmbSnmpVersion.setModel(new DefaultComboBoxModel<String>(new String[] { "V1,V2c.,V3","V1,V2c", "V3 only" }));
        jcmbSnmpVersion.setPreferredSize(new Dimension(82, 21));
        // The item listener does the real work through onVersionChanged. The action listener below
        // forwards to a handler with an empty body.
        jcmbSnmpVersion.
            addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){
                    jcmbSnmpVersionItemStateChanged(evt);
                }
            });
        jcmbSnmpVersion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jcmbSnmpVersionActionPerformed(evt);
            }
        });

        jlblReadCommunity.setFont(new Font("Dialog", 0, 12));
        jlblReadCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.READCOMMUNITY"));

        jtxtReadCommunity.setFont(new Font("Arial", 0, 12));
        jtxtReadCommunity.setText("public");
        // Checks the length after each key release, so pasted or typed text longer than the byte
        // limit is cut back right away.
        jtxtReadCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtReadCommunityKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new Font("Dialog", 0, 12));
        jlblWriteCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.WRITECOMMUNITY"));

        jtxtWriteCommunity.setFont(new Font("Arial", 0, 12));
        jtxtWriteCommunity.setText("private");
        jtxtWriteCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtWriteCommunityKeyReleased(evt);
            }
        });

        jlblAuthType.setFont(new Font("Dialog", 0, 12));
        jlblAuthType.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINAUTHTYPE"));

        jcmbAuthType.setFont(new Font("Arial", 0, 12));
        jcmbAuthType.setModel(new DefaultComboBoxModel<String>(new String[] { "None", "MD5", "SHA" }));
        // Each selection change toggles only the admin key field. Whether the combo itself is
        // enabled is controlled by onVersionChanged.
        jcmbAuthType.
            addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){
                    jcmbAuthTypeItemStateChanged(evt);
                }
            });

        jlblV3Password.setFont(new Font("Dialog", 0, 12));
        jlblV3Password.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jtxtV3Password.setFont(new Font("Arial", 0, 12));
        jtxtV3Password.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jtxtV3PasswordActionPerformed(evt);
            }
        });
        // Keeps the admin key to at most 30 characters after each key release.
        jtxtV3Password.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtV3PasswordKeyReleased(evt);
            }
        });

        jLabelEncryptionType.setFont(new Font("Dialog", 0, 12));
        jLabelEncryptionType.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERAUTHTYPE"));

        jcmbPrivacyType.setFont(new Font("Arial", 0, 12));
        jcmbPrivacyType.setModel(new DefaultComboBoxModel<String>(new String[] { "None", "MD5", "SHA" }));
        jcmbPrivacyType.
            addItemListener(new ItemListener(){
                
                public void itemStateChanged(ItemEvent evt){
                    jcmbPrivacyTypeItemStateChanged(evt);
                }
            });

        jlblEncryptionKey.setFont(new Font("Dialog", 0, 12));
        jlblEncryptionKey.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERENCRYPTIONKEY"));

        jTxtEnKey.setFont(new Font("Arial", 0, 12));
        // Keeps the user key to at most 30 characters after each key release.
        jTxtEnKey.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtEnKeyKeyReleased(evt);
            }
        });

        // The text set here is a placeholder. initSNMPSettingPanel and onValidationFailed
        // overwrite it from the net bundle.
        validationMessageLabel.setForeground(new Color(255, 0, 0));
        validationMessageLabel.setText("Write community string must be changed.");

        // A fixed reminder under the validation message, always visible and never changed after
        // this point.
        jLabelPasswordLenReminder.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERLENREMINDER"));

        // Horizontally the layout has a 48 pixel left gap, a label column, an unrelated gap, an
        // input column and a 106 pixel right gap. Vertically there are seven label/input rows
        // followed by the message and the reminder.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabelPasswordLenReminder)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(validationMessageLabel)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabelEncryptionType, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addComponent(jlblV3Password, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblAuthType, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblVersion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblWriteCommunity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblReadCommunity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jlblEncryptionKey, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jTxtEnKey, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jtxtV3Password, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jcmbAuthType, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jcmbPrivacyType, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jtxtReadCommunity, GroupLayout.Alignment.LEADING)
                            .addComponent(jtxtWriteCommunity)
                            .addComponent(jcmbSnmpVersion, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE))
                        .addGap(106, 106, 106))))
        );

        // Gives all seven input widgets one shared width, which the version combo's fixed 186
        // pixel preferred width then largely determines.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jTxtEnKey, jcmbAuthType, jcmbPrivacyType, jcmbSnmpVersion, jtxtReadCommunity, jtxtV3Password, jtxtWriteCommunity});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jlblVersion)
                    .addComponent(jcmbSnmpVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblReadCommunity)
                    .addComponent(jtxtReadCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblWriteCommunity)
                    .addComponent(jtxtWriteCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbAuthType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblAuthType))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtV3Password, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblV3Password))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbPrivacyType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelEncryptionType))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTxtEnKey, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblEncryptionKey))
                .addGap(18, 18, 18)
                .addComponent(validationMessageLabel)
                .addGap(18, 18, 18)
                .addComponent(jLabelPasswordLenReminder)
                .addContainerGap(187, Short.MAX_VALUE))
        );

        // Gives every label and input the same height, so all seven rows line up evenly whatever
        // font metrics each widget has.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabelEncryptionType, jTxtEnKey, jcmbAuthType, jcmbPrivacyType, jcmbSnmpVersion, jlblAuthType, jlblEncryptionKey, jlblReadCommunity, jlblV3Password, jlblVersion, jlblWriteCommunity, jtxtReadCommunity, jtxtV3Password, jtxtWriteCommunity});
    }

    /**
     * An ItemListener is called twice per change, once for the deselected item and once for the
     * selected one. Both calls run onVersionChanged, which only reads the current state, so
     * running it twice is harmless.
     */
    private void jcmbSnmpVersionItemStateChanged(ItemEvent evt) {
        onVersionChanged();
    }

    /**
     * Sets every field's enabled state from the current version and auth selections. Both
     * communities stay enabled in all modes. Calling it again gives the same result, which is why
     * the load and wizard paths can call it after changing several combos.
     */
    private void onVersionChanged(){
        if(jcmbSnmpVersion.getSelectedIndex() == 0 || jcmbSnmpVersion.getSelectedIndex() == 2){
            jlblReadCommunity.setEnabled(true);
            jlblWriteCommunity.setEnabled(true);
            jtxtReadCommunity.setEnabled(true);
            jtxtWriteCommunity.setEnabled(true);
            jcmbPrivacyType.setEnabled(true);
            jlblAuthType.setEnabled(true);
            jcmbAuthType.setEnabled(true);
            jlblV3Password.setEnabled(true);
            jtxtV3Password.setEnabled(true);
            jLabelEncryptionType.setEnabled(true);
            jlblEncryptionKey.setEnabled(true);
            jTxtEnKey.setEnabled(true);
            
            // After the blanket enable above, each key field is disabled again if its auth type is
            // None. Without this, a key could be typed for an auth type of None. Index -1 (no
            // selection) matches no case and leaves the field enabled.
            switch(jcmbAuthType.getSelectedIndex()){
                case 0:
                    jtxtV3Password.setEnabled(false);
                    break;
                case 1:
                case 2:
                    jtxtV3Password.setEnabled(true);
                    break;
            }

            switch(jcmbPrivacyType.getSelectedIndex()){
                case 0:
                    jTxtEnKey.setEnabled(false);
                    break;
                case 1:
                case 2:
                    jTxtEnKey.setEnabled(true);
                    break;
            }
        }else{ //V1,V2
            jlblReadCommunity.setEnabled(true);
            jlblWriteCommunity.setEnabled(true);
            jtxtReadCommunity.setEnabled(true);
            jtxtWriteCommunity.setEnabled(true);
            jcmbPrivacyType.setEnabled(false);
            jlblAuthType.setEnabled(false);
            jcmbAuthType.setEnabled(false);
            jlblV3Password.setEnabled(false);
            jtxtV3Password.setEnabled(false);
            jlblEncryptionKey.setEnabled(false);
            jTxtEnKey.setEnabled(false);
            jLabelEncryptionType.setEnabled(false);
        }
    }
    
    /**
     * Counts UTF-8 bytes against the limit. For example, 31 ASCII characters is 31 bytes and gets
     * clipped, while 10 three-byte characters is only 30 bytes and is kept. The cut point is the
     * char index that stringClipper returns for the byte limit.
     */
    private void jtxtReadCommunityKeyReleased(KeyEvent evt) {
    
        try{
            if( jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT ){
                jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtReadCommunity.getText(),COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(UnsupportedEncodingException UEE){
            System.out.println(UEE);
        }
    
    }

    /**
     * Same byte-based clipping as for the read community, applied to the write community field.
     */
    private void jtxtWriteCommunityKeyReleased(KeyEvent evt) {
    
        try{
            if( jtxtWriteCommunity.getText().getBytes("UTF-8").length >  COMMUNITYSTRINGLENLIMIT){
                jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtWriteCommunity.getText(),COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(UnsupportedEncodingException UEE){
            System.out.println(UEE);
        }
    }
    
    /**
     * Enables the admin key only for MD5 or SHA. This runs even in V1/V2c mode, so
     * onVersionChanged must run after loads to disable the field again.
     */
    private void jcmbAuthTypeItemStateChanged(ItemEvent evt) {
        switch(jcmbAuthType.getSelectedIndex()){
            case 0:
                jtxtV3Password.setEnabled(false);
                break;
            case 1:
            case 2:
                jtxtV3Password.setEnabled(true);
                break;
        }
        
    }
    
    /**
     * Counts chars, not bytes. For example, a 31 character key becomes its first 30 characters.
     * setText replaces the whole content, and JPasswordField keeps showing the text masked.
     */
    private void jtxtV3PasswordKeyReleased(KeyEvent evt) {
    
        if(jtxtV3Password.getPassword().length > 30)
        {
            jtxtV3Password.setText(new String(jtxtV3Password.getPassword(), 0, 30));
        }
    }    
    
    /**
     * Enables the user key only for MD5 or SHA. Like the admin listener, it ignores the current
     * version.
     */
    private void jcmbPrivacyTypeItemStateChanged(ItemEvent evt) {
        
        switch(jcmbPrivacyType.getSelectedIndex()){
            case 0:
                jTxtEnKey.setEnabled(false);
                break;
            case 1:
            case 2:
                jTxtEnKey.setEnabled(true);
                break;
        }
        
    }
    
    private void jTxtEnKeyKeyReleased(KeyEvent evt) {
    
        if(jTxtEnKey.getPassword().length > 30)
        {
            jTxtEnKey.setText(new String(jTxtEnKey.getPassword(), 0, 30));
        }
    }
    
    private void jtxtV3PasswordActionPerformed(ActionEvent evt) {
    
        
    }

    private void jcmbSnmpVersionActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Returns false if any retrieval or parse throws. Fields already set by then keep their new
     * values, and the final onVersionChanged is skipped. A tag whose retrieval reports false
     * leaves its widget as it was.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev){
        // Reuses the definition list so that the tags requested from the device match exactly the
        // tags getConfigurationData writes.
        Vector<MXSTUDIO_METADATA> metadata = createInformationOverviewMetadata();
        String tag;
        String value;
        
        try
        {
            for(MXSTUDIO_METADATA meta:metadata)
            {
                // Only entries the command handler reports as retrieved are applied. The
                // policy-enabled flags fall through to break and change no field.
                if(dev.getCommandHandler().retrieveDataValue(dev, meta))
                {
                    tag = meta.getTag();
                    switch(tag)
                    {
                        case "COMMON.SNMP.VERSION":
                            value = meta.getValue().toString();
                            // A value of "1" to "3" selects the matching item. A non-numeric
                            // value, or one past the last item, throws. The catch below then ends
                            // the loop, and the method returns false.
                            int index = Integer.parseInt(value);
                            this.jcmbSnmpVersion.setSelectedIndex(index - 1);
                        break;
                        case "COMMON.SNMP.READCOMMUNITY":
                            jtxtReadCommunity.setText(meta.getValue().toString());
                            break;
                        case "COMMON.SNMP.WRITECOMMUNITY":
                            jtxtWriteCommunity.setText(meta.getValue().toString());
                            break;
                        case "COMMON.SNMP.ADMIN_AUTHTYPE":
                            // The stored value is the raw combo index, so "0" to "2" is accepted.
                            // A value outside that range makes setSelectedIndex throw, which ends
                            // the load through the catch.
                            jcmbAuthType.setSelectedIndex(Integer.parseInt(meta.getValue().toString()));
                            break;
                        case "COMMON.SNMP.USER_AUTHTYPE":
                            // Loaded under USER_AUTHTYPE into the privacy combo, matching how
                            // getConfigurationData exports it.
                            jcmbPrivacyType.setSelectedIndex(Integer.parseInt(meta.getValue().toString()));
                            break;
                        case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
                            jtxtV3Password.setText(meta.getValue().toString());
                            break;
                        case "COMMON.SNMP.USER_AUTHTYPEPOLICY":
                            jTxtEnKey.setText(meta.getValue().toString());
                            break;
                        case "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED":
                        case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED":
                        default:
                            break;
                    }
                }
            }
            // Reconciles the enabled states once all values are in. The auth listeners may have
            // enabled key fields in V1/V2c mode, and if the version did not change, no item event
            // ran onVersionChanged.
            onVersionChanged();

        }catch(Exception e)
        {
            System.out.println(e);
            return false;
        }
        
        return true;
    }

       
    /**
     * For any profile other than the suggestion profile, the version is forced to V3 only and the
     * combo is locked. The explicit onVersionChanged call covers the case where index 2 was
     * already selected and no event fired.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
        if(!profile.getTag().equals("SECURITY.PROFILE.NET.GENERAL.SUGGESTION")){
            jcmbSnmpVersion.setSelectedIndex(2);
            jcmbSnmpVersion.setEnabled(false);
        }
        
        onVersionChanged();
    }

    /**
     * The suggestion profile needs non-empty communities. Then, in mode 0 or 1, a write community
     * other than "private" passes; in mode 2 the full V3 check decides. Every other profile always
     * needs the full V3 check.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        
        if(profile.getTag().equals("SECURITY.PROFILE.NET.GENERAL.SUGGESTION")){
            if (BeforeExec()) {
                // For example, mode 1 with read "public" and write "ops" passes, while mode 0 with
                // write "private" falls through and returns false. Mode 0 passes without the V3
                // fields being checked.
                if (jcmbSnmpVersion.getSelectedIndex() < 2 && !jtxtWriteCommunity.getText().equals("private")) {
                    return true;
                } else if (jcmbSnmpVersion.getSelectedIndex() == 2) {
                    return validateSNMPV3Settings();
                }
            }   
        }else{
            if(validateSNMPV3Settings()){   //strict case, IEC
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Passes only if both communities are non-empty, both auth types are MD5 or SHA, and both keys
     * are non-empty. A single None or an empty key fails the check.
     */
    private boolean validateSNMPV3Settings(){
        if( BeforeExec() && 
            jcmbAuthType.getSelectedIndex() != 0 && 
            jcmbPrivacyType.getSelectedIndex() != 0 && 
            jtxtV3Password.getPassword().length > 0 &&
            jTxtEnKey.getPassword().length > 0)
            return true;
        
        return false;
    }
    
    /**
     * Chooses the basic message for the suggestion profile and the stricter message for any other
     * profile, then makes the label visible.
     */
    @Override
    public void onValidationFailed(SecurityProfile sp) {
        if(sp.getTag().equals("SECURITY.PROFILE.NET.GENERAL.SUGGESTION")){
            validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SNMP.VALIDATION.MESSAGE.BASIC"));
        }else{
            validationMessageLabel.setText(netFrameResourceBundle.getString("PANEL.MULTIPCONFIG.SNMP.VALIDATION.MESSAGE.IEC"));
        }
        validationMessageLabel.setVisible(true);
    }

    /**
     * Hides the label but keeps its text. The next failure sets the text again before showing it.
     */
    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        validationMessageLabel.setVisible(false);
    }
}
