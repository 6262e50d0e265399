/*
 * Shows and edits the SNMP settings on a preference page. Initialization runs from the constructor
 * and from cleanUpItems. It reads an SNMP_SETTING from SnmpSettingManager into combo boxes and
 * text fields. DoPreferenceUpdate checks the form, writes it back into that setting and saves it
 * through the manager. The version index decides which inputs are active: V1 and V2c use the
 * community fields, and V3 uses the auth type, password, privacy type and key, with the auth and
 * privacy choices further gating password and key. Combo listeners keep the enabled states
 * current, and key listeners cap lengths.
 */
package com.peldara.mxstudio.frame.preference;

import com.peldara.mxstudio.library.snmp.SNMP_SETTING;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

/**
 * Combo box indices are the contract shared by all methods: version 0/1/2 means V1/V2c/V3, auth
 * 0/1/2 means None/MD5/SHA, and privacy 0/1/2 means None/DES/AES.
 */
public class SNMPConfigurationPanel extends PreferencePanel {

    /**
     * Loaded once per panel, this bundle supplies every label, the page title and each dialog
     * message. Each key used below must exist in it, or getString throws MissingResourceException.
     */
    private ResourceBundle mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
    /**
     * Set in Initialization and used again by DoPreferenceUpdate to store the result.
     */
    SnmpSettingManager settingManager;
    /**
     * Holds the setting read from the manager. It stays null when the manager returns none, and
     * DoPreferenceUpdate then builds a new one before filling it.
     */
    SNMP_SETTING settingValue;
    
    /**
     * Upper bound of 30, counted in UTF-8 bytes for both community strings and in chars for the V3
     * password and the encryption key.
     */
    public static final int COMMUNITYSTRINGLENLIMIT = 30;

    /**
     * Creates new form snmpConfigurationPanel
     */
    public SNMPConfigurationPanel() {
        // Must run first, because it creates the components that Initialization fills and enables.
        initComponents();
        Initialization();
        this.setVisible(true);
    }
    
    /**
     * Loads the stored setting into the form, then sets which fields are enabled. Because
     * cleanUpItems calls it again, it also works as a reset that drops unsaved edits.
     */
    private void Initialization()
    {
        // The setting is re-read on every call, so a reset shows whatever the manager holds at
        // that moment.
        settingManager = SnmpSettingManager.getInstance();
        settingValue = settingManager.getSNMPSetting();
        
        // With no stored setting, the fields keep their contents and the combos keep their current
        // selection, which on first build is index 0 of each model.
        if(settingValue != null){
            // Maps the stored version constant to its combo index; a value matching none of the
            // three cases leaves the selection unchanged. A changed selection fires the combo's
            // item listener, so jcmbSnmpVersionItemStateChanged also runs here.
            switch(settingValue.snmp_version){
                case SNMP_SETTING.SNMP_VERSION_1:
                    jcmbSnmpVersion.setSelectedIndex(0);
                    break;
                case SNMP_SETTING.SNMP_VERSION_2C:
                    jcmbSnmpVersion.setSelectedIndex(1);
                    break;
                case SNMP_SETTING.SNMP_VERSION_3:
                    jcmbSnmpVersion.setSelectedIndex(2);
                    break;
            }
            
            
            // The user name field starts non-editable from initComponents. It becomes editable
            // only here, when a stored setting exists, and is enabled for every version.
            jtxtUserName.setEnabled(true);
            jtxtUserName.setEditable(true);
            jtxtUserName.setText(settingValue.snmp_username);
                       
            jtxtReadCommunity.setText(settingValue.snmp_read_community);
            jtxtWriteCommunity.setText(settingValue.snmp_write_community);
            
            // Same constant-to-index mapping as for the version; a changed selection fires
            // jcmbAuthTypeItemStateChanged.
            switch(settingValue.snmp_authentication_type){
                case SNMP_SETTING.AUTH_NONE:
                    jcmbAuthType.setSelectedIndex(0); 
                    break;
                case SNMP_SETTING.AUTH_MD5:
                    jcmbAuthType.setSelectedIndex(1);
                    break;
                case SNMP_SETTING.AUTH_SHA:
                    jcmbAuthType.setSelectedIndex(2);
                    break;
            }
            // The stored password is shown whatever the auth type, so it is still there if the
            // user switches from None to MD5 or SHA.
            jtxtV3Password.setText(settingValue.snmp_authentication_password);            
            // A changed privacy selection fires jcmbPrivacyTypeItemStateChanged, which enables the
            // key field only for a choice other than None.
            switch(settingValue.snmp_privacy_type){
                case SNMP_SETTING.PRIV_NONE:
                    jcmbPrivacyType.setSelectedIndex(0);
                    break;
                case SNMP_SETTING.PRIV_DES:
                    jcmbPrivacyType.setSelectedIndex(1);
                    break;
                case SNMP_SETTING.PRIV_AES:
                    jcmbPrivacyType.setSelectedIndex(2);
                    break;
            }
            jTxtEnKey.setText(settingValue.snmp_privacy_password);
        }
        
        // Enabled states are set again here because the listeners run only when a selection
        // actually changes. With no stored setting, or a stored value equal to the current
        // selection, no event fires. Index 2 (V3) takes the inner branch, and indices 0 and 1 take
        // the else branch.
        if(!(jcmbSnmpVersion.getSelectedIndex() == 0 || jcmbSnmpVersion.getSelectedIndex() == 1)){
            if(jcmbSnmpVersion.getSelectedIndex() == 2){
                        jlblReadCommunity.setEnabled(false);
                        jlblWriteCommunity.setEnabled(false);
                        jtxtReadCommunity.setEnabled(false);
                        jtxtWriteCommunity.setEnabled(false);
                        jcmbPrivacyType.setEnabled(true);
                        jlblAuthType.setEnabled(true);
                        jcmbAuthType.setEnabled(true);
                        jlblV3Password.setEnabled(true);
                        jtxtV3Password.setEnabled(true);
                        jLabelEncryptionType.setEnabled(true);
                        jlblEncryptionKey.setEnabled(true);
                        jTxtEnKey.setEnabled(true);
                        // Auth None greys out the password and the privacy combo but leaves the
                        // key field to the privacy switch below; MD5 and SHA enable both.
                        switch(jcmbAuthType.getSelectedIndex()){
                            case 0:
                                jtxtV3Password.setEnabled(false);
                                jcmbPrivacyType.setEnabled(false);
                                break;
                            case 1: 
                            case 2:
                                jcmbPrivacyType.setEnabled(true);
                                jtxtV3Password.setEnabled(true);
                                break;
                        }
                        
                        // Runs after the auth switch, so the key field's state comes from the
                        // privacy index alone. For example, privacy index 1 enables the key even
                        // when the auth index is 0.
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
        }else{
                    // V1 and V2c: only the community fields and their labels are active, and every
                    // V3 input and label is greyed out.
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
        // Keeps the privacy choice limited to the model's entries rather than typed text.
        jcmbPrivacyType.setEditable(false);
    }
    
    @Override
    public String getPanelTitle() {
        // The title text comes from this page's key in the bundle.
        return this.mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.TITLE");
    }

    /**
     * Checks the form, copies it into settingValue and saves it through the manager. It returns
     * true only after a successful save. It returns false on a failed check or a refused save, in
     * each case after showing a dialog.
     */
    @Override
    public boolean DoPreferenceUpdate() {
        // V3 with any privacy type needs a key of at least 8 chars. For example, V3, DES and a
        // 5-char key give 5 < 8, so the message shows and nothing is written. The check counts
        // chars, not bytes.
        if( (jcmbSnmpVersion.getSelectedIndex() == 2) && (jcmbPrivacyType.getSelectedIndex() != 0) && (jTxtEnKey.getPassword().length < 8)){
            JOptionPane.showMessageDialog(this,this.mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.MESSAGE_KEY_CHECKING"));
            return false;
        }
        // V3 with MD5 or SHA is refused when a key was typed but the auth password is empty. If
        // the key is empty as well, this check passes and the empty password is saved.
        if((jtxtV3Password.getPassword().length == 0) && (jTxtEnKey.getPassword().length > 0) && (jcmbSnmpVersion.getSelectedIndex() == 2)  && (jcmbAuthType.getSelectedIndex()!= 0)){
            JOptionPane.showMessageDialog(this,this.mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.MESSAGE_PASSWORD_EMPTY"));
            return false;
        }
        
        // With no setting loaded in Initialization, the page's values go into a new setting.
        if(settingValue == null){
            settingValue = new SNMP_SETTING();
        }
        // Reverse of the mapping in Initialization, from combo index to version constant.
        switch(jcmbSnmpVersion.getSelectedIndex()){
            case 0:
                settingValue.snmp_version = SNMP_SETTING.SNMP_VERSION_1;
                break;
            case 1:
                settingValue.snmp_version = SNMP_SETTING.SNMP_VERSION_2C;
                break;
            case 2:
                settingValue.snmp_version = SNMP_SETTING.SNMP_VERSION_3;
                break;
        }
        
        // Both communities and the user name are copied for every version. This includes V3, where
        // the community fields are disabled, so their last contents are saved as they stand.
        settingValue.snmp_read_community = jtxtReadCommunity.getText();
        settingValue.snmp_write_community = jtxtWriteCommunity.getText();
        settingValue.snmp_username = jtxtUserName.getText();
        
        // The auth password is written only for MD5 or SHA; with None, the password already in
        // settingValue is kept as it was.
        switch(jcmbAuthType.getSelectedIndex()){
            case 0:
                settingValue.snmp_authentication_type = SNMP_SETTING.AUTH_NONE;
                break;
            case 1:
                settingValue.snmp_authentication_type = SNMP_SETTING.AUTH_MD5;
                // getPassword returns a char array, which is turned into a String for the setting.
                settingValue.snmp_authentication_password = new String(jtxtV3Password.getPassword());
                break;
            case 2:
                settingValue.snmp_authentication_type = SNMP_SETTING.AUTH_SHA;
                settingValue.snmp_authentication_password = new String(jtxtV3Password.getPassword());
                break;
        }
        
        // Same rule for privacy: the key is written only for DES or AES, and None keeps the key
        // already in settingValue.
        switch(jcmbPrivacyType.getSelectedIndex()){
            case 0:
                settingValue.snmp_privacy_type = SNMP_SETTING.PRIV_NONE;
                break;
            case 1:
                settingValue.snmp_privacy_type = SNMP_SETTING.PRIV_DES;
                settingValue.snmp_privacy_password = new String(jTxtEnKey.getPassword());
                break;
            case 2:
                settingValue.snmp_privacy_type = SNMP_SETTING.PRIV_AES;
                settingValue.snmp_privacy_password = new String(jTxtEnKey.getPassword());
                break;
        }
        
        // The object read in Initialization (or the new one), now updated in place, is handed back
        // to the manager.
        if (!settingManager.setSNMPSetting(settingValue)) {
            // The manager signals failure by returning false. The page then shows the failure
            // message and returns false, even though settingValue already holds the new values.
            JOptionPane.showMessageDialog(this,this.mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.MESSAGE_SETTING_FAIL"));
            return false;
        }
        // showMessageDialog is modal, so true is returned only after the user closes the success
        // dialog.
        JOptionPane.showMessageDialog(this,this.mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.MESSAGE_SETTING_OK"));
        return true;
    }

    /**
     * Discards unsaved edits by re-running Initialization, which re-reads the setting from the
     * manager and resets the enabled states.
     */
    @Override
    public void cleanUpItems() {
        Initialization();
    }

    /**
     * Reports ACCESS_LEVEL_OPERATOR as the privilege tied to this page.
     */
    @Override
    public PrivilegeDefinitions getPreferencePrivilege() {
        return PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jlblVersion = new javax.swing.JLabel();
        jcmbSnmpVersion = new javax.swing.JComboBox<>();
        jlblUserName = new javax.swing.JLabel();
        jtxtUserName = new javax.swing.JTextField();
        jlblReadCommunity = new javax.swing.JLabel();
        jtxtReadCommunity = new javax.swing.JTextField();
        jlblWriteCommunity = new javax.swing.JLabel();
        jtxtWriteCommunity = new javax.swing.JTextField();
        jcmbPrivacyType = new javax.swing.JComboBox<>();
        jlblAuthType = new javax.swing.JLabel();
        jcmbAuthType = new javax.swing.JComboBox<>();
        jlblV3Password = new javax.swing.JLabel();
        jtxtV3Password = new javax.swing.JPasswordField();
        jLabelEncryptionType = new javax.swing.JLabel();
        jlblEncryptionKey = new javax.swing.JLabel();
        jTxtEnKey = new javax.swing.JPasswordField();

        jlblVersion.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblVersion.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_VERSION"));

        jcmbSnmpVersion.setFont(new java.awt.Font("Arial", 0, 12));
        // The item order fixes the indices used everywhere: 0 is V1, 1 is V2c, 2 is V3.
        jcmbSnmpVersion.setModel(new DefaultComboBoxModel<String>(new String[] {"V1", "V2c", "V3"}));
        jcmbSnmpVersion.setPreferredSize(new java.awt.Dimension(82, 21));
        // Fires on both deselection and selection of an item. The handler reads only the current
        // index, so running twice per change gives the same result.
        jcmbSnmpVersion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbSnmpVersionItemStateChanged(evt);
            }
        });

        jlblUserName.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblUserName.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_USER_NAME"));

        // Starts read-only; Initialization turns editing on only when a stored setting was loaded.
        jtxtUserName.setEditable(false);
        jtxtUserName.setFont(new java.awt.Font("Arial", 0, 12));

        jlblReadCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblReadCommunity.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_READ_COMMUNITY"));

        jtxtReadCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        // The length check runs after each key release, once the typed character is already in the
        // field.
        jtxtReadCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtReadCommunityKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblWriteCommunity.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_WRITE_COMMUNITY"));

        jtxtWriteCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtWriteCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtWriteCommunityKeyReleased(evt);
            }
        });

        jcmbPrivacyType.setFont(new java.awt.Font("Arial", 0, 12));
        // Two entries: index 0 is None and index 1 is DES.
        jcmbPrivacyType.setModel(new DefaultComboBoxModel<String>(new String[] {"None", "DES"}));
        jcmbPrivacyType.setEditable(false);
        jcmbPrivacyType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbPrivacyTypeItemStateChanged(evt);
            }
        });

        jlblAuthType.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblAuthType.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_AUTH_TYPE"));

        jcmbAuthType.setFont(new java.awt.Font("Arial", 0, 12));
        // Index 0 is None, 1 is MD5 and 2 is SHA-1, matching AUTH_NONE, AUTH_MD5 and AUTH_SHA in
        // the mappings.
        jcmbAuthType.setModel(new DefaultComboBoxModel<String>(new String[] {"None", "MD5", "SHA-1"}));
        jcmbAuthType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbAuthTypeItemStateChanged(evt);
            }
        });

        jlblV3Password.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblV3Password.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_SNMPV3_PASSWORD"));

        jtxtV3Password.setFont(new java.awt.Font("Arial", 0, 12));
        // The password and key fields are trimmed by char count on key release, in their own
        // handlers.
        jtxtV3Password.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtV3PasswordKeyReleased(evt);
            }
        });

        jLabelEncryptionType.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabelEncryptionType.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_ENCRYPTION_TYPE"));

        jlblEncryptionKey.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jlblEncryptionKey.setText(mainFrameResourceBundle.getString("PREFERENCE.SNMP_CONFIGURATION.LABEL_ENCRYPTION_KEY"));

        jTxtEnKey.setFont(new java.awt.Font("Arial", 0, 12));
        jTxtEnKey.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTxtEnKeyKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Lays out two columns. Labels stretch in a trailing-aligned column after a 47-pixel left
        // gap, then come the inputs with a 52-pixel gap at the right. The write community field
        // gives the input column its preferred width of 186.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(47, 47, 47)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jlblEncryptionKey, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelEncryptionType, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblV3Password, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblAuthType, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblWriteCommunity, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblReadCommunity, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblUserName, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jlblVersion, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jcmbSnmpVersion, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jtxtUserName)
                    .addComponent(jtxtReadCommunity)
                    .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)
                    .addComponent(jcmbAuthType, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jtxtV3Password, 0, 1, Short.MAX_VALUE)
                    .addComponent(jcmbPrivacyType, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jTxtEnKey, 0, 1, Short.MAX_VALUE))
                .addGap(52, 52, 52))
        );
        // One row per label and input pair, top to bottom, 18 pixels apart except for 20 before
        // the encryption key row. The version row is centered; the other rows align on the text
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jlblVersion)
                    .addComponent(jcmbSnmpVersion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblUserName)
                    .addComponent(jtxtUserName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblReadCommunity)
                    .addComponent(jtxtReadCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlblWriteCommunity)
                    .addComponent(jtxtWriteCommunity, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbAuthType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblAuthType))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtV3Password, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblV3Password))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcmbPrivacyType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelEncryptionType))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jTxtEnKey, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlblEncryptionKey))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Re-applies the enabled states for the selected version. It does not read the event itself,
     * only the current selections of the three combos.
     */
    private void jcmbSnmpVersionItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbSnmpVersionItemStateChanged
        if((jcmbSnmpVersion.getSelectedIndex() == 0) || (jcmbSnmpVersion.getSelectedIndex() == 1)){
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
        }else{
            if(jcmbSnmpVersion.getSelectedIndex() == 2){
                jlblReadCommunity.setEnabled(false);
                jlblWriteCommunity.setEnabled(false);
                jtxtReadCommunity.setEnabled(false);
                jtxtWriteCommunity.setEnabled(false);
                jcmbPrivacyType.setEnabled(true);
                jlblAuthType.setEnabled(true);
                jcmbAuthType.setEnabled(true);
                jlblV3Password.setEnabled(true);
                jtxtV3Password.setEnabled(true);
                jLabelEncryptionType.setEnabled(true);
                jlblEncryptionKey.setEnabled(true);
                jTxtEnKey.setEnabled(true);
                
                // For V3, auth None disables the password, the privacy combo and the key. MD5 or
                // SHA enable the password and the privacy combo and first clear the key field.
                switch(jcmbAuthType.getSelectedIndex()){
                    case 0:
                    jtxtV3Password.setEnabled(false);
                    jcmbPrivacyType.setEnabled(false);
                    jTxtEnKey.setEnabled(false);
                    break;
                
                    case 1://MD5
                    case 2://SHA-1
                    jtxtV3Password.setEnabled(true);
                    jcmbPrivacyType.setEnabled(true);
                    jTxtEnKey.setEnabled(false);
                    break;
                }
                
                // This switch runs last and can turn the key field back on. Privacy index 1
                // enables the key whatever the auth index, and index 0 disables it.
                switch(jcmbPrivacyType.getSelectedIndex()){
                    case 0://none
                    jTxtEnKey.setEnabled(false);
                    break;
                
                    case 1://DES
                    case 2:
                    jTxtEnKey.setEnabled(true);
                    break;
                }
            }
        }
    }//GEN-LAST:event_jcmbSnmpVersionItemStateChanged

    /**
     * Enables the key field only when a privacy type other than None is chosen; it does not look
     * at the version or auth selection.
     */
    private void jcmbPrivacyTypeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbPrivacyTypeItemStateChanged
        switch(jcmbPrivacyType.getSelectedIndex()){
            case 0://none
                jTxtEnKey.setEnabled(false);
                break;
            
            case 1://DES
            case 2:
                jTxtEnKey.setEnabled(true);
                break;
            }
    }//GEN-LAST:event_jcmbPrivacyTypeItemStateChanged

    /**
     * Caps the read community at 30 UTF-8 bytes. When the byte count exceeds the limit, the text
     * is cut at the char index stringClipper.getCharIndex gives for it. For example, 31 ASCII
     * chars are 31 bytes, over 30, so the field is cut. So is a 20-char string of 2-byte chars,
     * which is 40 bytes.
     */
    private void jtxtReadCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtReadCommunityKeyReleased
        try{
            if(jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT){
                 jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0,stringClipper.getCharIndex(jtxtReadCommunity.getText(),COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(UnsupportedEncodingException UEE){
            System.out.println(UEE);
        }
    }//GEN-LAST:event_jtxtReadCommunityKeyReleased

    /**
     * Same byte cap as for the read community, applied to the write community.
     */
    private void jtxtWriteCommunityKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtWriteCommunityKeyReleased
        try{
            if(jtxtWriteCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT){
                 jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0,stringClipper.getCharIndex(jtxtWriteCommunity.getText(),COMMUNITYSTRINGLENLIMIT)));
            }
        }catch(UnsupportedEncodingException UEE){
            System.out.println(UEE);
        }
    }//GEN-LAST:event_jtxtWriteCommunityKeyReleased

    /**
     * Caps the V3 password at 30 chars, so a 31-char entry keeps chars 0 to 29. Unlike the
     * community fields, this counts chars, not UTF-8 bytes.
     */
    private void jtxtV3PasswordKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtV3PasswordKeyReleased
        if(jtxtV3Password.getPassword().length > COMMUNITYSTRINGLENLIMIT) {
            jtxtV3Password.setText(new String(jtxtV3Password.getPassword(),0,COMMUNITYSTRINGLENLIMIT));
        }
    }//GEN-LAST:event_jtxtV3PasswordKeyReleased

    /**
     * Same 30-char cap for the encryption key. DoPreferenceUpdate adds a lower bound of 8 when
     * privacy is on, so an accepted key has 8 to 30 chars.
     */
    private void jTxtEnKeyKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTxtEnKeyKeyReleased
        if(jTxtEnKey.getPassword().length > COMMUNITYSTRINGLENLIMIT) {
            jTxtEnKey.setText(new String(jTxtEnKey.getPassword(),0,COMMUNITYSTRINGLENLIMIT));
        }
    }//GEN-LAST:event_jTxtEnKeyKeyReleased

    /**
     * Auth None disables the password, the privacy combo and the key field. MD5 or SHA enables the
     * password and the privacy combo but leaves the key field as the privacy or version handler
     * last set it.
     */
    private void jcmbAuthTypeItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jcmbAuthTypeItemStateChanged
        switch(jcmbAuthType.getSelectedIndex()){
            case 0:
                jtxtV3Password.setEnabled(false);
                jcmbPrivacyType.setEnabled(false);
                jTxtEnKey.setEnabled(false);
                break;
                
            case 1://MD5
            case 2://SHA-1
                jtxtV3Password.setEnabled(true);
                jcmbPrivacyType.setEnabled(true);
                break;
            }
    }//GEN-LAST:event_jcmbAuthTypeItemStateChanged

    /**
     * Locks the page: the version combo, the user name and every input end up disabled, whatever
     * version is selected. Labels are not changed here, so they keep the state the last enabling
     * pass gave them.
     */
    @Override
    public void disableUIComponent() {
        jcmbSnmpVersion.setEnabled(false);
        jtxtUserName.setEnabled(false);
        if ((jcmbSnmpVersion.getSelectedIndex() == 0)
                || (jcmbSnmpVersion.getSelectedIndex() == 1)) {
            jtxtReadCommunity.setEnabled(false);
            jtxtWriteCommunity.setEnabled(false);
            jcmbPrivacyType.setEnabled(false);
            jcmbAuthType.setEnabled(false);
            jtxtV3Password.setEnabled(false);
            jTxtEnKey.setEnabled(false);
        } else {
            if (jcmbSnmpVersion.getSelectedIndex() == 2) {
                jtxtReadCommunity.setEnabled(false);
                jtxtWriteCommunity.setEnabled(false);
                jcmbPrivacyType.setEnabled(false);
                jcmbAuthType.setEnabled(false);
                jtxtV3Password.setEnabled(false);
                jTxtEnKey.setEnabled(false);

                // These switches only disable inputs, or make the privacy combo non-editable,
                // after the lines above have already disabled them all, so they do not change the
                // result.
                switch (jcmbAuthType.getSelectedIndex()) {
                    case 0:
                        jtxtV3Password.setEnabled(false);
                        jcmbPrivacyType.setEnabled(false);
                        break;

                    case 1://MD5
                    case 2://SHA-1
                        jcmbPrivacyType.setEditable(false);
                        jtxtV3Password.setEnabled(false);
                        break;
                }

                switch (jcmbPrivacyType.getSelectedIndex()) {
                    case 0://none
                        jTxtEnKey.setEnabled(false);
                        break;

                    case 1://DES
                    case 2:
                        jTxtEnKey.setEnabled(false);
                        break;
                }
            }
        }

    }

    /**
     * Unlocks the page using the current selections and the same rules as
     * jcmbSnmpVersionItemStateChanged for the inputs; labels are left untouched.
     */
    @Override
    public void enableUIComponent() {
        jcmbSnmpVersion.setEnabled(true);
        jtxtUserName.setEnabled(true);
        if ((jcmbSnmpVersion.getSelectedIndex() == 0)
                || (jcmbSnmpVersion.getSelectedIndex() == 1)) {
            jtxtReadCommunity.setEnabled(true);
            jtxtWriteCommunity.setEnabled(true);
            jcmbPrivacyType.setEnabled(false);
            jcmbAuthType.setEnabled(false);
            jtxtV3Password.setEnabled(false);
            jTxtEnKey.setEnabled(false);
        } else {
            if (jcmbSnmpVersion.getSelectedIndex() == 2) {
                jtxtReadCommunity.setEnabled(false);
                jtxtWriteCommunity.setEnabled(false);
                jcmbPrivacyType.setEnabled(true);
                jcmbAuthType.setEnabled(true);
                jtxtV3Password.setEnabled(true);
                jTxtEnKey.setEnabled(true);

                // Auth None greys out the password and the privacy combo, and MD5 or SHA enable
                // them. The privacy switch that follows alone decides the key field.
                switch (jcmbAuthType.getSelectedIndex()) {
                    case 0:
                        jtxtV3Password.setEnabled(false);
                        jcmbPrivacyType.setEnabled(false);
                        break;

                    case 1://MD5
                    case 2://SHA-1
                        jcmbPrivacyType.setEnabled(true);
                        jtxtV3Password.setEnabled(true);
                        break;
                }

                switch (jcmbPrivacyType.getSelectedIndex()) {
                    case 0://none
                        jTxtEnKey.setEnabled(false);
                        break;

                    case 1://DES
                    case 2:
                        jTxtEnKey.setEnabled(true);
                        break;
                }
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabelEncryptionType;
    /**
     * jTxtEnKey holds the privacy key and jtxtV3Password the auth password. Both are
     * JPasswordField and are read through getPassword as char arrays.
     */
    private javax.swing.JPasswordField jTxtEnKey;
    /**
     * The auth and privacy combos are raw JComboBox types and are read only through
     * getSelectedIndex.
     */
    private javax.swing.JComboBox jcmbAuthType;
    private javax.swing.JComboBox jcmbPrivacyType;
    private javax.swing.JComboBox<String> jcmbSnmpVersion;
    private javax.swing.JLabel jlblAuthType;
    private javax.swing.JLabel jlblEncryptionKey;
    private javax.swing.JLabel jlblReadCommunity;
    private javax.swing.JLabel jlblUserName;
    private javax.swing.JLabel jlblV3Password;
    private javax.swing.JLabel jlblVersion;
    private javax.swing.JLabel jlblWriteCommunity;
    private javax.swing.JTextField jtxtReadCommunity;
    private javax.swing.JTextField jtxtUserName;
    private javax.swing.JPasswordField jtxtV3Password;
    private javax.swing.JTextField jtxtWriteCommunity;
    // End of variables declaration//GEN-END:variables
}
