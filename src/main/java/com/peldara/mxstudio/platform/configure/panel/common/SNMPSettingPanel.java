/*
 * A Swing settings panel that edits the SNMP version, the read and write community strings, and V3
 * admin and user authentication types with their keys, and turns them into MXSTUDIO_METADATA
 * vectors for the platform. Each constructor loads the resource bundle before building widgets,
 * because labels and the default title are read from it. After the widgets are built,
 * initSNMPSettingPanel selects a version, and the version listener enables or disables the V3
 * widgets to match. Key-release listeners clip the community strings by UTF-8 byte count and the
 * key fields by character count. getConfigurationData reads the current widget state, and
 * cleanDataItems puts every field back to its defaults.
 */
package com.peldara.mxstudio.platform.configure.panel.common;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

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
 * A panel to define SNMP community strings and V3 access control policy.
 *
 */
public class SNMPSettingPanel extends MXSTUDIO_SETTING_PANEL {
    ////////////////////////////////////////////////////////////////////////////////
    // Global variable defenders
    ////////////////////////////////////////////////////////////////////////////////
    private static final String PANEL_ID_COMMON_SNMP_SETTING = "PANEL.COMMON.SNMP";
    /**
     * Must be assigned before initComponents runs, since every label text and the no-argument
     * title are looked up in this bundle.
     */
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Limit of 30 shared by four fields: the community fields measure it in UTF-8 bytes, the two
     * key fields in characters.
     */
    public static final int COMMUNITYSTRINGLENLIMIT = 30;
    
    /**
     * Builds a panel with a caller-supplied title; the title goes to the superclass and is also
     * stored in the inherited title field.
     */
    public SNMPSettingPanel(String title){
        super(title);
        this.id = PANEL_ID_COMMON_SNMP_SETTING;
        this.title = title;
        // Marks the panel as requiring the admin access level.
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        // Loaded before initComponents, which reads its label strings from this bundle.
        mainFrameResourceBundle  = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        initComponents();
        // Runs only after initComponents, because it selects an entry in a combo box that
        // initComponents creates.
        initSNMPSettingPanel();
    }

    /**
     * Same setup as the titled constructor, but the title comes from the bundle, so the bundle is
     * loaded first.
     */
    public SNMPSettingPanel(){
        this.id = PANEL_ID_COMMON_SNMP_SETTING;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
        this.title = mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Sets the initial layout of the Panel.
     */
    private void initSNMPSettingPanel(){
        // A freshly filled combo model starts at index 0, so choosing index 1 ("V1,V2c") changes
        // the selection and fires jcmbSnmpVersionItemStateChanged, which disables all V3 widgets.
        jcmbSnmpVersion.setSelectedIndex(1);
    }

    /**
     * Gets Meta data definitions for the this panel
     * @return The vector includes definitions of Metadata.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions(){
        MXSTUDIO_METADATA  SnmpVersion;
        MXSTUDIO_METADATA  ReadCommunity;
        MXSTUDIO_METADATA  WriteCommunity;
        MXSTUDIO_METADATA AdminAuthPolicy_Enabled;
        MXSTUDIO_METADATA  AdminAuthType;
        MXSTUDIO_METADATA  AdminAuthPolicy_Key;
        MXSTUDIO_METADATA  UserAuthType;
        MXSTUDIO_METADATA UserAuthPolicy_Enabled;
        MXSTUDIO_METADATA  UserAuthPolicy_Key;
        
        // Nine definitions, each with an empty value, in this order: version, read, write, admin
        // type, admin enabled, admin key, user type, user enabled, user key.
        Vector <MXSTUDIO_METADATA> snmpMetadataDefinitions = new Vector<MXSTUDIO_METADATA>();
        
        SnmpVersion = new MXSTUDIO_METADATA("COMMON.SNMP.VERSION","Snmp Version","");
        snmpMetadataDefinitions.add(SnmpVersion);
                
        ReadCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.READCOMMUNITY","Snmp Read Community","");
        snmpMetadataDefinitions.add(ReadCommunity);
        
        WriteCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.WRITECOMMUNITY","Write Read Community","");
        snmpMetadataDefinitions.add(WriteCommunity);
        
        AdminAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPE","V3 Admin Auth Type","");
        snmpMetadataDefinitions.add(AdminAuthType);
        
        AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","");
        snmpMetadataDefinitions.add(AdminAuthPolicy_Enabled);
        
        AdminAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICY","Admin Data Encryption Key","");
        snmpMetadataDefinitions.add(AdminAuthPolicy_Key);
         
        UserAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPE","V3 User Auth Type","");
        snmpMetadataDefinitions.add(UserAuthType);
        
        UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","");
        snmpMetadataDefinitions.add(UserAuthPolicy_Enabled);
        
        UserAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICY","User Data Encryption Key","");
        snmpMetadataDefinitions.add(UserAuthPolicy_Key);

        return snmpMetadataDefinitions;
    }
    
    /**
     * Gets configuration data from this panel
     * @return The vector includes Metadata data values.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData(){
        MXSTUDIO_METADATA  SnmpVersion;
        MXSTUDIO_METADATA  ReadCommunity;
        MXSTUDIO_METADATA  WriteCommunity;
        MXSTUDIO_METADATA AdminAuthPolicy_Enabled;
        MXSTUDIO_METADATA  AdminAuthType;
        MXSTUDIO_METADATA  AdminAuthPolicy_Key;
        MXSTUDIO_METADATA  UserAuthType;
        MXSTUDIO_METADATA UserAuthPolicy_Enabled;
        MXSTUDIO_METADATA  UserAuthPolicy_Key;
        
        Vector <MXSTUDIO_METADATA> snmpConfigurationData = new Vector<MXSTUDIO_METADATA>();
        // Stored as selected index plus one, so "V1,V2c.,V3" gives "1", "V1,V2c" gives "2" and "V3
        // only" gives "3".
        SnmpVersion = new MXSTUDIO_METADATA("COMMON.SNMP.VERSION","Snmp Version",Integer.toString(jcmbSnmpVersion.getSelectedIndex()+1));
        snmpConfigurationData.add(SnmpVersion);
                
        // Community texts are passed on as typed; their length was already clipped by the
        // key-release listeners.
        ReadCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.READCOMMUNITY","Snmp Read Community",jtxtReadCommunity.getText());
        snmpConfigurationData.add(ReadCommunity);
        
        WriteCommunity = new MXSTUDIO_METADATA("COMMON.SNMP.WRITECOMMUNITY","Write Read Community",jtxtWriteCommunity.getText());
        snmpConfigurationData.add(WriteCommunity);
        
        // Both keys are always added, even when their fields are disabled or empty; getPassword's
        // char array is turned into a String here.
        AdminAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICY","Admin Data Encryption Key",new String(jtxtV3Password.getPassword()));
        snmpConfigurationData.add(AdminAuthPolicy_Key);
        
        UserAuthPolicy_Key = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICY","User Data Encryption Key",new String(jTxtEnKey.getPassword()));
        snmpConfigurationData.add(UserAuthPolicy_Key);
        // Indexes 0 and 2 are the two version entries that include V3; with "V1,V2c" (index 1) the
        // result holds only the five entries added above.
        if(jcmbSnmpVersion.getSelectedIndex() == 0 ||jcmbSnmpVersion.getSelectedIndex() == 2 ){
            // The auth type goes in as the raw combo index (0 None, 1 MD5, 2 SHA), not as text.
            AdminAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPE","V3 Admin Auth Type",jcmbAuthType.getSelectedIndex());
            snmpConfigurationData.add(AdminAuthType);
            // The enabled flag is added only when a type other than None is chosen. It reads "off"
            // when the key field is empty and "on" otherwise, e.g. MD5 with an empty admin key
            // gives "off".
            if(jcmbAuthType.getSelectedIndex() > 0){
                if(jtxtV3Password.getPassword().length == 0 ){
                    AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","off");
                }else{
                    AdminAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED","V3 Admin Auth Policy Enabled","on");
                }
                snmpConfigurationData.add(AdminAuthPolicy_Enabled);
            }
            // The user type is read from jcmbPrivacyType, using the same None/MD5/SHA index
            // scheme.
            UserAuthType = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPE","V3 User Auth Type",jcmbPrivacyType.getSelectedIndex());
            snmpConfigurationData.add(UserAuthType);
            // Same rule as the admin flag, but checked against the user key in jTxtEnKey.
            if(jcmbPrivacyType.getSelectedIndex() > 0){
                if(jTxtEnKey.getPassword().length == 0 ){
                    UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","off");
                }else{
                    UserAuthPolicy_Enabled = new MXSTUDIO_METADATA("COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED","V3 User Auth Policy Enabled","on");
                }
                snmpConfigurationData.add(UserAuthPolicy_Enabled);
            }
        }
        // Sizes follow from the branches: 5 entries for "V1,V2c"; 7 when V3 is included and both
        // types are None; 9 when both types are set.
        return snmpConfigurationData;
    }

    /**
     * This is a callback function for this panel, which will be invoked by the platform.
     * @return Always true.
     */
    public boolean BeforeExec(){
        // No validation is performed before execution; the platform is always told to proceed.
        return true;
    }

    /**
     * This is a callback function for this panel, which will be invoked by the platform.
     */
    public void cleanDataItems(){
        // Selecting "V1,V2c.,V3" fires the version listener if the index changes, which re-enables
        // the V3 widgets.
        jcmbSnmpVersion.setSelectedIndex(0);
        // Enabled explicitly as well, so the reset holds even when the version index was already 0
        // and no event fired.
        jcmbAuthType.setEnabled(true);
        // Setting None fires the auth listener only on a change, which is why the key fields are
        // disabled explicitly below.
        jcmbAuthType.setSelectedIndex(0);
        jcmbPrivacyType.setEnabled(true);
        jcmbPrivacyType.setSelectedIndex(0);
        // Both key fields are disabled and cleared so they match the None types chosen just above.
        jtxtV3Password.setEnabled(false);
        jTxtEnKey.setEnabled(false);
        jtxtV3Password.setText("");
        jTxtEnKey.setText("");
        // Default community strings written back on reset.
        jtxtReadCommunity.setText("public");
        jtxtWriteCommunity.setText("private");
    }

    /**
     * This is a callback function for this panel, which will be invoked by the platform.
     * @param itemID MenuItem ID
     * @return False for the overview menu item, true otherwise.
     */
    public boolean enableMenuItem(String itemID){
        // itemID must not be null, because equals is called on it; only the overview item is
        // reported as disabled.
        if (itemID.equals("MENUITEM.OVERVIEW"))
            return false;
        else
            return true;
    }
    /**
     * Creates every widget, sets fonts, fills label texts from the bundle, attaches listeners and
     * lays the widgets out in two columns with GroupLayout.
     */
    private void initComponents() {
// GEN-BEGIN:initComponents
        jlblVersion = new JLabel();
        jcmbSnmpVersion = new JComboBox<Object>();
        jlblReadCommunity = new JLabel();
        jtxtReadCommunity = new JTextField();
        jlblWriteCommunity = new JLabel();
        jtxtWriteCommunity = new JTextField();
        jlblAuthType = new JLabel();
        jcmbAuthType = new JComboBox<Object>();
        jlblV3Password = new JLabel();
        jtxtV3Password = new JPasswordField();
        jLabelEncryptionType = new JLabel();
        jcmbPrivacyType = new JComboBox<Object>();
        jlblEncryptionKey = new JLabel();
        jTxtEnKey = new JPasswordField();

        setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblVersion.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblVersion.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.VERSION"));

        jcmbSnmpVersion.setFont(new Font("Arial", Font.PLAIN, 12));
        // Entry order matters: indexes 0, 1 and 2 are tested in the version listener, in
        // getConfigurationData and in the two init and reset methods.
        jcmbSnmpVersion.setModel(new DefaultComboBoxModel<Object>(new String[] { "V1,V2c.,V3", "V1,V2c", "V3 only" }));
        jcmbSnmpVersion.setPreferredSize(new Dimension(82, 21));
        // Any selection change is sent to jcmbSnmpVersionItemStateChanged, which toggles the V3
        // widgets.
        jcmbSnmpVersion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jcmbSnmpVersionItemStateChanged(evt);
            }
        });

        jlblReadCommunity.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblReadCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.READCOMMUNITY"));

        jtxtReadCommunity.setFont(new Font("Arial", Font.PLAIN, 12));
        // The clip check runs on key release, after the typed character is already in the field.
        jtxtReadCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtReadCommunityKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblWriteCommunity.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.WRITECOMMUNITY"));

        jtxtWriteCommunity.setFont(new Font("Arial", Font.PLAIN, 12));
        jtxtWriteCommunity.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtWriteCommunityKeyReleased(evt);
            }
        });

        jlblAuthType.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblAuthType.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINAUTHTYPE"));

        jcmbAuthType.setFont(new Font("Arial", Font.PLAIN, 12));
        // Index 0 (None) disables the admin key field; indexes 1 and 2 enable it and allow an
        // enabled flag in getConfigurationData.
        jcmbAuthType.setModel(new DefaultComboBoxModel<Object>(new String[] { "None", "MD5", "SHA" }));
        jcmbAuthType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jcmbAuthTypeItemStateChanged(evt);
            }
        });

        jlblV3Password.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblV3Password.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jtxtV3Password.setFont(new Font("Arial", Font.PLAIN, 12));
        // Enter in the admin key field goes to jtxtV3PasswordActionPerformed, which has an empty
        // body.
        jtxtV3Password.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jtxtV3PasswordActionPerformed(evt);
            }
        });
        jtxtV3Password.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jtxtV3PasswordKeyReleased(evt);
            }
        });

        jLabelEncryptionType.setFont(new Font("Dialog", Font.PLAIN, 12));
        jLabelEncryptionType.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERAUTHTYPE"));

        jcmbPrivacyType.setFont(new Font("Arial", Font.PLAIN, 12));
        // Uses the same three entries and index meanings as jcmbAuthType, but they govern the user
        // key field jTxtEnKey.
        jcmbPrivacyType.setModel(new DefaultComboBoxModel<Object>(new String[] { "None", "MD5", "SHA" }));
        jcmbPrivacyType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jcmbPrivacyTypeItemStateChanged(evt);
            }
        });

        jlblEncryptionKey.setFont(new Font("Dialog", Font.PLAIN, 12));
        jlblEncryptionKey.setText(mainFrameResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERENCRYPTIONKEY"));

        jTxtEnKey.setFont(new Font("Arial", Font.PLAIN, 12));
        jTxtEnKey.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTxtEnKeyKeyReleased(evt);
            }
        });
        // Horizontal layout: a left margin of 48, a column of labels aligned to the trailing edge,
        // an unrelated gap, a column of inputs, then a right margin of 106.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(48, 48, 48)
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
                .addGap(106, 106, 106))
        );

        // Makes all seven input widgets the same width, so they line up in one column.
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
                .addContainerGap(261, Short.MAX_VALUE))
        );

        // Gives all fourteen labels and inputs one shared height, so the rows have an even pitch.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {jLabelEncryptionType, jTxtEnKey, jcmbAuthType, jcmbPrivacyType, jcmbSnmpVersion, jlblAuthType, jlblEncryptionKey, jlblReadCommunity, jlblV3Password, jlblVersion, jlblWriteCommunity, jtxtReadCommunity, jtxtV3Password, jtxtWriteCommunity});

    }//GEN-END:initComponents
    
    private void jcmbSnmpVersionItemStateChanged(ItemEvent evt)//GEN-FIRST:event_jcmbSnmpVersionItemStateChanged
    {//GEN-HEADEREND:event_jcmbSnmpVersionItemStateChanged
        // Indexes 0 and 2 include V3, so every widget is enabled first and the key fields are then
        // corrected below.
        if(jcmbSnmpVersion.getSelectedIndex() == 0 || jcmbSnmpVersion.getSelectedIndex() == 2 ) {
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
            // Needed because both key fields were just enabled unconditionally; without this step
            // a key field whose type is None would stay editable.
            switch (jcmbAuthType.getSelectedIndex())
            {
                case 0:
                    jtxtV3Password.setEnabled(false);
                    break;
                case 1:
                case 2:
                    jtxtV3Password.setEnabled(true);
                    break;
            }
            switch (jcmbPrivacyType.getSelectedIndex())
            {
                case 0:
                    jTxtEnKey.setEnabled(false);
                    break;
                case 1:
                case 2:
                    jTxtEnKey.setEnabled(true);
                    break;
            }
        }
        else {
            // For "V1,V2c" only the community widgets stay active, and every V3 label, combo and
            // key field is disabled.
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
    }//GEN-LAST:event_jcmbSnmpVersionItemStateChanged
    
    private void jtxtReadCommunityKeyReleased(KeyEvent evt)//GEN-FIRST:event_jtxtReadCommunityKeyReleased
    {//GEN-HEADEREND:event_jtxtReadCommunityKeyReleased
        try
        {
            // Measured in UTF-8 bytes, so multi-byte characters count for more than one. With 31
            // ASCII characters the length is 31 bytes, which is over 30, so the text is cut at the
            // character index that stringClipper.getCharIndex gives for the 30-byte limit.
            if (jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT)
            {
                jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0,stringClipper.getCharIndex(jtxtReadCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        }
        catch (UnsupportedEncodingException UEE)
        {
            // On an encoding failure the exception is printed to standard output and the text is
            // left as it was; UTF-8 is a charset every Java platform must support.
            System.out.println(UEE);
        }
    }//GEN-LAST:event_jtxtReadCommunityKeyReleased
    
    private void jtxtWriteCommunityKeyReleased(KeyEvent evt)//GEN-FIRST:event_jtxtWriteCommunityKeyReleased
    {//GEN-HEADEREND:event_jtxtWriteCommunityKeyReleased
        try
        {
            // Same byte-based clipping as the read community field, applied to the write community
            // text.
            if (jtxtWriteCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT)
            {
                jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0,stringClipper.getCharIndex(jtxtWriteCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        }
        catch (UnsupportedEncodingException UEE)
        {
            System.out.println(UEE);
        }
    }//GEN-LAST:event_jtxtWriteCommunityKeyReleased
    
    private void jcmbAuthTypeItemStateChanged(ItemEvent evt)//GEN-FIRST:event_jcmbAuthTypeItemStateChanged
    {//GEN-HEADEREND:event_jcmbAuthTypeItemStateChanged
        // Index 0 disables the admin key field and 1 or 2 enable it; any other index, such as -1
        // with no selection, leaves it as it is.
        switch (jcmbAuthType.getSelectedIndex())
        {
            case 0:
                jtxtV3Password.setEnabled(false);
                break;
            case 1:
            case 2:
                jtxtV3Password.setEnabled(true);
                break;
        }
    }//GEN-LAST:event_jcmbAuthTypeItemStateChanged
    
    private void jtxtV3PasswordKeyReleased(KeyEvent evt)//GEN-FIRST:event_jtxtV3PasswordKeyReleased
    {//GEN-HEADEREND:event_jtxtV3PasswordKeyReleased
        // Key fields are limited by character count, not bytes: for example, with 31 characters
        // only the first 30 are kept.
        if (jtxtV3Password.getPassword().length > COMMUNITYSTRINGLENLIMIT)
        {
            // Rebuilds the text from the first 30 characters of a fresh getPassword copy.
            jtxtV3Password.setText(new String(jtxtV3Password.getPassword(),0,COMMUNITYSTRINGLENLIMIT));
        }
    }//GEN-LAST:event_jtxtV3PasswordKeyReleased
    
    private void jcmbPrivacyTypeItemStateChanged(ItemEvent evt)//GEN-FIRST:event_jcmbPrivacyTypeItemStateChanged
    {//GEN-HEADEREND:event_jcmbPrivacyTypeItemStateChanged
        // Mirrors the admin rule for the user key field: None disables jTxtEnKey, and MD5 or SHA
        // enables it.
        switch (jcmbPrivacyType.getSelectedIndex())
        {
            case 0:
                jTxtEnKey.setEnabled(false);
                break;
            case 1:
            case 2:
                jTxtEnKey.setEnabled(true);
                break;
        }
        
    }//GEN-LAST:event_jcmbPrivacyTypeItemStateChanged
    
    private void jTxtEnKeyKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTxtEnKeyKeyReleased
    {//GEN-HEADEREND:event_jTxtEnKeyKeyReleased
        // Same 30-character cap as the admin key field.
        if (jTxtEnKey.getPassword().length > COMMUNITYSTRINGLENLIMIT)
        {
            jTxtEnKey.setText(new String(jTxtEnKey.getPassword(),0,COMMUNITYSTRINGLENLIMIT));
        }
    }//GEN-LAST:event_jTxtEnKeyKeyReleased
    
    /**
     * Bound to Enter in the admin key field; the body is empty, so pressing Enter has no effect
     * here.
     */
    private void jtxtV3PasswordActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jtxtV3PasswordActionPerformed
    {//GEN-HEADEREND:event_jtxtV3PasswordActionPerformed
        
    }//GEN-LAST:event_jtxtV3PasswordActionPerformed
    
    
    
// Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabelEncryptionType;
    /**
     * User key field; it is read in getConfigurationData, and the user enabled flag depends on
     * whether it is empty.
     */
    private JPasswordField jTxtEnKey;
    /**
     * Admin auth type; its index is written as the admin type value and controls whether
     * jtxtV3Password is enabled.
     */
    private JComboBox jcmbAuthType;
    /**
     * User auth type; its index is written as the user type value and controls whether jTxtEnKey
     * is enabled.
     */
    private JComboBox jcmbPrivacyType;
    /**
     * Version selector; its index decides whether V3 widgets are enabled and which entries
     * getConfigurationData adds.
     */
    private JComboBox jcmbSnmpVersion;
    private JLabel jlblAuthType;
    private JLabel jlblEncryptionKey;
    private JLabel jlblReadCommunity;
    private JLabel jlblV3Password;
    private JLabel jlblVersion;
    private JLabel jlblWriteCommunity;
    private JTextField jtxtReadCommunity;
    /**
     * Admin key field; it is clipped to 30 characters, and the admin enabled flag depends on
     * whether it is empty.
     */
    private JPasswordField jtxtV3Password;
    private JTextField jtxtWriteCommunity;
// Variables declaration - do not modify//GEN-END:variables
   
}
