/*
 * Builds a fixed-size Swing form for an SNMP agent's settings and ties it to the platform's
 * metadata and security-wizard hooks. The settings are an enable flag, remote management, agent
 * version, read and write communities, admin authentication type, encryption method and private
 * key. Construction creates the widgets, installs the shared static combo lists and registers each
 * input with its label as a ComponentGroup under a metadata key. Only then does it select the
 * default version, so that the listeners calling refreshUI can find those groups. While the user
 * edits, changes to the version, authentication and encryption combos and the enable check box run
 * refreshUI, and key listeners clip the text fields. For the wizard,
 * validatePanelSettingForSecurityWizard writes a message into validationMessageLabel, which
 * onValidationFailed and onValidationSucceeded then show or hide.
 */
package com.peldara.mxstudio.iw.ui.security.panel;

import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityProfile;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class SNMPSettingPanelAWK extends MXSTUDIO_IW_SETTING_PANEL implements MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE {

    /**
     * Holds the IW language strings. The no-argument constructor reads its title from here, and
     * initSNMPSettingPanel reads the basic validation message.
     */
    private ResourceBundle iwResourceBundle =
            ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    /**
     * The three lists are public, static and mutable, and each panel's combo model wraps them
     * directly. The first ComboItem argument of each entry matches the strings that the validation
     * and refresh code compare against, for example "DISABLE" rather than "Disable".
     */
    public static Vector<ComboItem> snmpVersionComboItems = new Vector<ComboItem>();
    public static Vector<ComboItem> authTypeComboItems;
    public static Vector<ComboItem> encryptTypeComboItems;
    /**
     * Read and write community text is clipped on key release to this many UTF-8 bytes. The
     * private key field is clipped to 39 characters instead.
     */
    public static final int COMMUNITYSTRINGLENLIMIT = 30;

    static {
        // The order fixes the indexes, so inserting an entry before index 1 changes the default
        // that initSNMPSettingPanel and cleanDataItems select. Both "V1, V2c, V3" and "V3" differ
        // from "V1, V2c", so either one brings in the V3 checks and rows.
        snmpVersionComboItems.addElement(new ComboItem("V1, V2c, V3", "V1, V2c, V3"));
        snmpVersionComboItems.addElement(new ComboItem("V1, V2c", "V1, V2c"));
        snmpVersionComboItems.addElement(new ComboItem("V3", "V3 only"));

        authTypeComboItems = new Vector<ComboItem>();
        // Choosing "No Auth" hides the encryption and key rows in implementRefreshUI and fails
        // validateSNMPV3Settings.
        authTypeComboItems.addElement(new ComboItem("No Auth", "No Auth"));
        authTypeComboItems.addElement(new ComboItem("MD5", "MD5"));
        authTypeComboItems.addElement(new ComboItem("SHA", "SHA"));

        encryptTypeComboItems = new Vector<ComboItem>();
        // Choosing "DISABLE" hides only the key row and fails validateSNMPV3Settings.
        encryptTypeComboItems.addElement(new ComboItem("DISABLE", "Disable"));
        encryptTypeComboItems.addElement(new ComboItem("DES", "DES"));
        encryptTypeComboItems.addElement(new ComboItem("AES", "AES"));
    }

    /**
     * Creates new form SNMPSettingPanelAWK
     */
    public SNMPSettingPanelAWK(String title) {
        super(title);
        // The metadata keys in createComponentVector start with this id plus a dot, so change both
        // together.
        id = "PANEL.IW.SNMP.SETTING";
        // title is assigned here as well, so the field holds the argument whatever the superclass
        // constructor did with it.
        this.title = title;
        // Only this constructor sets the admin privilege. The no-argument constructor leaves
        // whatever the superclass sets.
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        // initComponents must run first, because initSNMPSettingPanel sets models and text on the
        // components that it creates.
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * The superclass no-argument constructor runs implicitly, and the title then comes from the
     * resource bundle instead of an argument.
     */
    public SNMPSettingPanelAWK() {
        id = "PANEL.IW.SNMP.SETTING";
        // iwResourceBundle is an instance field initialised before this body runs, so it can be
        // used here.
        title = iwResourceBundle.getString("PANEL.MULTICONFIG.SNMP.TITLE");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Completes setup after initComponents. Both constructors call it exactly once, and its steps
     * must keep their order: models, then the message label, then the group registration, then the
     * initial selection.
     */
    private void initSNMPSettingPanel() {
        // DefaultComboBoxModel keeps the Vector it is given rather than a copy, so every instance
        // of this panel lists items from the same static vectors. Editing one of those vectors
        // changes every panel's combo box.
        snmpVersionComboBox.setModel(new DefaultComboBoxModel(SNMPSettingPanelAWK.snmpVersionComboItems));
        authTypeComboBox.setModel(new DefaultComboBoxModel(SNMPSettingPanelAWK.authTypeComboItems));
        encTypeComboBox.setModel(new DefaultComboBoxModel(SNMPSettingPanelAWK.encryptTypeComboItems));
        // This replaces the text set in initComponents. Validation later overwrites it with a more
        // specific message, and it stays hidden until onValidationFailed.
        validationMessageLabel.setText(iwResourceBundle.getString("PANEL.MULTIPCONFIG.SNMP.VALIDATION.MESSAGE.BASIC"));
        validationMessageLabel.setVisible(false);
        // Registers the groups that implementRefreshUI later finds through
        // getComponentGroupViaValueComponment.
        createComponentVector();

        // Runs after createComponentVector because the selection fires the action and item
        // listeners, and through them refreshUI, which looks up the groups registered there. Index
        // 1 is "V1, V2c" in snmpVersionComboItems, so a new panel starts with the V3 fields
        // hidden.
        snmpVersionComboBox.setSelectedIndex(1);
    }

    /**
     * Returns the live vector that createComponentVector fills, not a copy. Callers see later
     * rebuilds and may alter its contents.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        return metaVector;
    }

    /**
     * Pairs each input with its label under a metadata key made of the panel id plus a setting
     * name, then rebuilds metaVector from metaHashMap.
     */
    public void createComponentVector() {
        // Clearing first keeps a second call from adding every entry twice.
        if (metaVector.size() > 0) {
            metaVector.clear();
        }

        // implementRefreshUI returns early when no group exists for this check box. Every other
        // group lookup it makes therefore relies on these registrations.
        storeComponentGroup(new ComponentGroup(this, enableSNMPCheckBox,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_enable", enableSNMPLabel, null));

        storeComponentGroup(new ComponentGroup(this, enableRemoteComboBox,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_rmtMngt", enableRemoteLabel, null));
        storeComponentGroup(new ComponentGroup(this, snmpVersionComboBox,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_version", snmpVersionLabel, null));
        storeComponentGroup(new ComponentGroup(this, readCommunityText,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_ro_community", readCommunityLabel, null));
        storeComponentGroup(new ComponentGroup(this, writeCommunityText,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_rw_community", writeCommunityLabel, null));
        storeComponentGroup(new ComponentGroup(this, authTypeComboBox,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminAuthType", authTypeLabel, null));
        // The encryption combo is stored under the key ending iw_trapSnmp_adminAuthKey, and the
        // key field under iw_trapSnmp_adminKey. The metadata carries these keys, not the field
        // names.
        storeComponentGroup(new ComponentGroup(this, encTypeComboBox,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminAuthKey", encTypeLabel, null));
        storeComponentGroup(new ComponentGroup(this, v3PasswordText,
                "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminKey", v3PasswordLabel, null));


        // metaVector takes the iteration order of metaHashMap, not the order of the
        // storeComponentGroup calls above.
        for (Map.Entry<String, MXSTUDIO_METADATA> entry : metaHashMap.entrySet()) {
            metaVector.add(entry.getValue());
        }
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        // Only a return value of exactly 1 continues. Any other value aborts the load before the
        // superclass sees the device.
        if (loadDeviceConfigProperties(dev) != 1) {
            return false;
        }
        return super.onLoadSettings(dev);
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // The UI values are copied into the save map first, so the returned metadata reflects what
        // is on screen. The same metaVector instance is returned on every call.
        saveUiValue2SaveMap();
        return metaVector;
    }

    /**
     * Leaves every field unchanged and does not use the profile.
     */
    @Override
    public void setUiSecurityWizardDefault(SecurityProfile profile) {
    }

    /**
     * Returns true without checking anything.
     */
    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // This resets only the version selection, to "V1, V2c", which also hides the V3 fields
        // through refreshUI. Other fields keep their values.
        snmpVersionComboBox.setSelectedIndex(1);
    }

    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onCancelButtonClicked() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        // itemID must be non-null. Only the overview menu item is disabled for this panel.
        if (itemID.equals("MENUITEM.OVERVIEW")) {
            return false;
        }
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        snmpVersionLabel = new JLabel();
        snmpVersionComboBox = new JComboBox<>();
        readCommunityLabel = new JLabel();
        readCommunityText = new JTextField();
        writeCommunityLabel = new JLabel();
        writeCommunityText = new JTextField();
        authTypeLabel = new JLabel();
        authTypeComboBox = new JComboBox<>();
        v3PasswordLabel = new JLabel();
        v3PasswordText = new JPasswordField();
        encTypeLabel = new JLabel();
        encTypeComboBox = new JComboBox<>();
        validationMessageLabel = new JLabel();
        enableSNMPLabel = new JLabel();
        enableRemoteLabel = new JLabel();
        enableRemoteComboBox = new JComboBox<>();
        enableSNMPCheckBox = new JCheckBox();

        // Minimum, preferred and maximum are all 551x450, so the panel does not resize with its
        // container.
        setMaximumSize(new Dimension(551, 450));
        setMinimumSize(new Dimension(551, 450));
        setPreferredSize(new java.awt.Dimension(551, 450));

        // Font style 0 is Font.PLAIN. Labels use Dialog and input fields use Arial, all at 12
        // points.
        snmpVersionLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        snmpVersionLabel.setText("SNMP agent version\t");
        snmpVersionLabel.setMaximumSize(new Dimension(170, 26));
        snmpVersionLabel.setMinimumSize(new Dimension(170, 26));
        snmpVersionLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        snmpVersionComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        snmpVersionComboBox.setMaximumSize(new Dimension(200, 26));
        snmpVersionComboBox.setMinimumSize(new Dimension(100, 26));
        snmpVersionComboBox.setPreferredSize(new java.awt.Dimension(100, 26));
        // Both listeners call refreshUI. When a new entry is selected, JComboBox fires a
        // deselected item event, a selected item event and an action event, so one change can run
        // refreshUI three times.
        snmpVersionComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                snmpVersionComboBoxItemStateChanged(evt);
            }
        });
        snmpVersionComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                snmpVersionComboBoxActionPerformed(evt);
            }
        });

        readCommunityLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        readCommunityLabel.setText("Read community");
        readCommunityLabel.setMaximumSize(new Dimension(170, 26));
        readCommunityLabel.setMinimumSize(new Dimension(170, 26));
        readCommunityLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        readCommunityText.setFont(new java.awt.Font("Arial", 0, 12));
        // These bounds go to the field's InputVerifier, which Swing consults when focus tries to
        // leave the field.
        readCommunityText.setInputVerifier(new TextLengthVerifyer(4, 31));
        readCommunityText.setMaximumSize(new Dimension(200, 26));
        readCommunityText.setMinimumSize(new Dimension(200, 26));
        readCommunityText.setPreferredSize(new java.awt.Dimension(200, 26));
        // Only key events trigger the clip. Text placed with setText, for example when settings
        // are loaded, is not clipped by this listener.
        readCommunityText.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                readCommunityTextKeyReleased(evt);
            }
        });

        writeCommunityLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        writeCommunityLabel.setText("Write community");
        writeCommunityLabel.setMaximumSize(new Dimension(170, 26));
        writeCommunityLabel.setMinimumSize(new Dimension(170, 26));
        writeCommunityLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        writeCommunityText.setFont(new java.awt.Font("Arial", 0, 12));
        writeCommunityText.setInputVerifier(new TextLengthVerifyer(4, 31));
        writeCommunityText.setMaximumSize(new Dimension(200, 26));
        writeCommunityText.setMinimumSize(new Dimension(200, 26));
        writeCommunityText.setPreferredSize(new java.awt.Dimension(200, 26));
        writeCommunityText.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                writeCommunityTextKeyReleased(evt);
            }
        });

        authTypeLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        authTypeLabel.setText("Admin authentication type\t");
        authTypeLabel.setMaximumSize(new Dimension(170, 26));
        authTypeLabel.setMinimumSize(new Dimension(170, 26));
        authTypeLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        authTypeComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        authTypeComboBox.setMaximumSize(new Dimension(200, 26));
        authTypeComboBox.setMinimumSize(new Dimension(200, 26));
        authTypeComboBox.setPreferredSize(new java.awt.Dimension(200, 26));
        // The item listener does nothing, so refreshing for this combo comes only from the action
        // listener.
        authTypeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                authTypeComboBoxItemStateChanged(evt);
            }
        });
        authTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                authTypeComboBoxActionPerformed(evt);
            }
        });

        v3PasswordLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        v3PasswordLabel.setText("Private key\t");
        v3PasswordLabel.setMaximumSize(new Dimension(170, 26));
        v3PasswordLabel.setMinimumSize(new Dimension(170, 26));
        v3PasswordLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        v3PasswordText.setFont(new java.awt.Font("Arial", 0, 12));
        // validateSNMPV3Settings also rejects keys shorter than 8 characters.
        v3PasswordText.setInputVerifier(new TextLengthVerifyer(8, 39));
        v3PasswordText.setMaximumSize(new Dimension(200, 26));
        v3PasswordText.setMinimumSize(new Dimension(200, 26));
        v3PasswordText.setPreferredSize(new java.awt.Dimension(200, 26));
        v3PasswordText.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                v3PasswordTextActionPerformed(evt);
            }
        });
        // The clip runs on key release, after the typed character is already in the field, so it
        // can remove a character that was just shown.
        v3PasswordText.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                v3PasswordTextKeyReleased(evt);
            }
        });

        encTypeLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        encTypeLabel.setText("Admin encryption method");
        encTypeLabel.setMaximumSize(new Dimension(170, 26));
        encTypeLabel.setMinimumSize(new Dimension(170, 26));
        encTypeLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        encTypeComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        encTypeComboBox.setMaximumSize(new Dimension(200, 26));
        encTypeComboBox.setMinimumSize(new Dimension(200, 26));
        encTypeComboBox.setPreferredSize(new java.awt.Dimension(200, 26));
        encTypeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                encTypeComboBoxItemStateChanged(evt);
            }
        });
        // Refreshing for the encryption combo comes from the action listener alone; its item
        // handler is empty.
        encTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                encTypeComboBoxActionPerformed(evt);
            }
        });

        // Red text for validation failures.
        validationMessageLabel.setForeground(new java.awt.Color(255, 0, 0));
        // This placeholder text is replaced in initSNMPSettingPanel.
        validationMessageLabel.setText("Write community string must be changed.");

        enableSNMPLabel.setText("Enable SNMP agent");
        enableSNMPLabel.setMaximumSize(new Dimension(170, 26));
        enableSNMPLabel.setMinimumSize(new Dimension(170, 26));
        enableSNMPLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        enableRemoteLabel.setText("Remote management");
        enableRemoteLabel.setMaximumSize(new Dimension(170, 26));
        enableRemoteLabel.setMinimumSize(new Dimension(170, 26));
        enableRemoteLabel.setPreferredSize(new java.awt.Dimension(170, 26));

        enableRemoteComboBox.setFont(new java.awt.Font("Arial", 0, 12));
        // The model comes from the superclass's basicEnableDisableComboItems.
        enableRemoteComboBox.setModel(new DefaultComboBoxModel<>(basicEnableDisableComboItems));
        enableRemoteComboBox.setMaximumSize(new Dimension(200, 26));
        enableRemoteComboBox.setMinimumSize(new Dimension(200, 26));
        enableRemoteComboBox.setPreferredSize(new java.awt.Dimension(200, 26));

        // Only an action listener is attached. Calling setSelected in code fires no ActionEvent,
        // so it does not run refreshUI by itself.
        enableSNMPCheckBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                enableSNMPCheckBoxActionPerformed(evt);
            }
        });

        // Two columns follow a 70-pixel left gap, labels in one parallel group and inputs in the
        // other, with the check box row and the message spanning below. The false resizable flag
        // keeps each column at its members' preferred width instead of stretching.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(70, 70, 70)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(validationMessageLabel)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                                .addComponent(encTypeLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(authTypeLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(writeCommunityLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(snmpVersionLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(enableRemoteLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(readCommunityLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(v3PasswordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(15, 15, 15)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                                .addComponent(encTypeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(enableRemoteComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(writeCommunityText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(v3PasswordText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(readCommunityText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(authTypeComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(snmpVersionComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(enableSNMPCheckBox)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(enableSNMPLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(96, Short.MAX_VALUE))
        );
        // The vertical order shown here, not the order in the horizontal group, decides row
        // placement: enable, remote management, version, read, write, authentication, encryption,
        // key, then message.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(41, 41, 41)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(enableSNMPCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(enableSNMPLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(enableRemoteLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(enableRemoteComboBox, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(snmpVersionLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(snmpVersionComboBox, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(readCommunityLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(readCommunityText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(writeCommunityLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(writeCommunityText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(authTypeComboBox, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addComponent(authTypeLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(encTypeLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(encTypeComboBox, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.CENTER)
                                .addComponent(v3PasswordLabel, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addComponent(v3PasswordText, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(validationMessageLabel)
                        .addContainerGap(75, Short.MAX_VALUE))
        );

        // Axis 1 is SwingConstants.VERTICAL, so these components all share one height. The enable
        // check box, its label and the remote-management row are not linked and keep their own
        // heights.
        layout.linkSize(1, new java.awt.Component[]{authTypeComboBox, authTypeLabel, encTypeComboBox, encTypeLabel, readCommunityLabel, readCommunityText, snmpVersionComboBox, snmpVersionLabel, v3PasswordLabel, v3PasswordText, writeCommunityLabel, writeCommunityText});

    }

    /**
     * Item events arrive for both the deselected and the newly selected entry, so this runs twice
     * for each change.
     */
    private void snmpVersionComboBoxItemStateChanged(ItemEvent evt) {
        refreshUI();
    }

    /**
     * The limit counts bytes, not characters. Eleven characters of three UTF-8 bytes each make 33
     * bytes, which exceeds 30, so the text is cut at the character index that
     * stringClipper.getCharIndex returns for 30 bytes. Thirty ASCII characters stay untouched.
     */
    private void readCommunityTextKeyReleased(KeyEvent evt) {
        try {
            // Clip the text so that its UTF-8 form stays within the byte limit
            if (readCommunityText.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT) {
                readCommunityText.setText(readCommunityText.getText().substring(0,
                        stringClipper.getCharIndex(readCommunityText.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        } catch (UnsupportedEncodingException UEE) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            System.out.println(UEE);
        }

    }

    /**
     * Same byte-based clip as the read field, with the same 30-byte limit.
     */
    private void writeCommunityTextKeyReleased(KeyEvent evt) {
        try {
            // Clip the text so that its UTF-8 form stays within the byte limit
            if (writeCommunityText.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT) {
                writeCommunityText.setText(writeCommunityText.getText().substring(0,
                        stringClipper.getCharIndex(writeCommunityText.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        } catch (UnsupportedEncodingException UEE) {
            System.out.println(UEE);
        }
    }

    private void authTypeComboBoxItemStateChanged(ItemEvent evt) {
    }

    private void v3PasswordTextKeyReleased(KeyEvent evt) {
        // This limit counts characters, not UTF-8 bytes as the community fields do. With 45
        // characters typed, the first 39 are kept.
        if (v3PasswordText.getPassword().length > 39) {
            // getPassword returns a new char array on each call, so the length check and this copy
            // read separate arrays holding the same text.
            v3PasswordText.setText(new String(v3PasswordText.getPassword(), 0, 39));
        }
    }

    private void encTypeComboBoxItemStateChanged(ItemEvent evt) {
    }

    private void v3PasswordTextActionPerformed(ActionEvent evt) {
    }

    /**
     * JComboBox also fires an action event when the current entry is selected again, so
     * cleanDataItems reaches refreshUI even when the version stays "V1, V2c".
     */
    private void snmpVersionComboBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    private void authTypeComboBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    private void encTypeComboBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    private void enableSNMPCheckBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    /**
     * Checks run in a fixed order, and the first failure decides the message. With SNMP on, read
     * "abcd" and write "private" stop at the second branch. Read "abcd", write "wxyz" and version
     * "V1, V2c" with any profile other than the suggestion profile stop at the third. The same
     * values under the suggestion profile pass with no V3 check.
     */
    @Override
    public boolean validatePanelSettingForSecurityWizard(SecurityProfile profile) {
        // With SNMP disabled, no other field is checked, even if it holds the default or an empty
        // string.
        if (!enableSNMPCheckBox.isSelected()) {
            return true;
        }
        if (readCommunityText.getText().isEmpty() || writeCommunityText.getText().isEmpty()) {
            // Each failure branch only sets the label text. The label becomes visible only in
            // onValidationFailed.
            validationMessageLabel.setText("Read/Write community string can not be empty.");
            return false;
        } else if (readCommunityText.getText().equals("public") || writeCommunityText.getText().equals("private")) {
            validationMessageLabel.setText("Read/Write community string must be changed.");
            return false;
        } else if ((!profile.getTag().equals("SECURITY.PROFILE.NET.GENERAL.SUGGESTION")) && getComponentValueViaJComponent(snmpVersionComboBox).equals("V1, V2c")) {
            validationMessageLabel.setText("Security level 1 must select the SNMP v3 vesion.");
            return false;
        } else if ((!getComponentValueViaJComponent(snmpVersionComboBox).equals("V1, V2c")) && !validateSNMPV3Settings()) {
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and only the first failing one sets the message. For the key, only
     * the minimum of 8 characters is enforced here.
     */
    private boolean validateSNMPV3Settings() {
        if (getComponentValueViaJComponent(authTypeComboBox).equals("No Auth")) {
            validationMessageLabel.setText("Admin authentication type must be changed.");
            return false;
        } else if (getComponentValueViaJComponent(encTypeComboBox).equals("DISABLE")) {
            validationMessageLabel.setText("Admin privacy type must be changed.");
            return false;
        } else if (getComponentValueViaJComponent(v3PasswordText).length() < 8) {
            validationMessageLabel.setText("Invalid Privacy key length. (8-39)");
            return false;
        }
        return true;
    }

    @Override
    public void onValidationFailed(SecurityProfile sp) {
        // Only visibility changes. The text is whatever the last validation run wrote, or the
        // basic message if no run has happened yet.
        validationMessageLabel.setVisible(true);
    }

    @Override
    public void onValidationSucceeded(SecurityProfile sp) {
        // Hiding leaves the old message text in place, and it shows again on the next failure
        // unless validation writes a new one.
        validationMessageLabel.setVisible(false);
    }

    /**
     * Called whenever refreshUI runs, including while the constructor is still finishing its
     * setup.
     */
    @Override
    protected void implementRefreshUI() {
        // The check box group's value, not isSelected, decides whether the other groups are
        // hidden. This method only hides groups and never makes one visible.
        ComponentGroup enableSnmpGrp = getComponentGroupViaValueComponment(enableSNMPCheckBox);
        // Returns without changes when no group is registered for the check box.
        if (enableSnmpGrp == null) {
            return;
        }

        // The SNMP group itself is skipped so it stays visible and SNMP can be turned back on.
        if (enableSnmpGrp.getComponentValue().equals("DISABLE")) {
            for (ComponentGroup compGrp : displayComponentGroupVector) {
                if (compGrp == enableSnmpGrp) {
                    continue;
                }
                compGrp.triggerHideEffect();
            }
        } else {
            // Hide the V3 settings that do not apply to the current selection
            ComponentGroup snmpVersionGrp = getComponentGroupViaValueComponment(snmpVersionComboBox);
            // These lookups have no null check and rely on createComponentVector having registered
            // all four groups.
            ComponentGroup authTypeGrp = getComponentGroupViaValueComponment(authTypeComboBox);
            ComponentGroup encTypeGrp = getComponentGroupViaValueComponment(encTypeComboBox);
            ComponentGroup pwdGrp = getComponentGroupViaValueComponment(v3PasswordText);
            // The hides cascade: "V1, V2c" hides all three V3 fields, "No Auth" hides encryption
            // and key, and "DISABLE" encryption hides only the key. The conditions are not
            // exclusive, so one group may be hidden more than once in a pass.
            if (snmpVersionGrp.getComponentValue().equals("V1, V2c")) {
                authTypeGrp.triggerHideEffect();
                encTypeGrp.triggerHideEffect();
                pwdGrp.triggerHideEffect();
            }
            // A disabled authentication group counts the same as "No Auth", and below, a disabled
            // encryption group counts as "DISABLE". For example, "V3" with "MD5" and "DISABLE"
            // hides only the key row.
            if (authTypeGrp.getComponentValue().equals("No Auth") || !authTypeGrp.isEnabled()) {
                encTypeGrp.triggerHideEffect();
                pwdGrp.triggerHideEffect();
            }
            if (encTypeGrp.getComponentValue().equals("DISABLE") || !encTypeGrp.isEnabled()) {
                pwdGrp.triggerHideEffect();
            }
        }
    }

    /**
     * All of these are created in initComponents and are not reassigned anywhere else.
     */
    private JComboBox authTypeComboBox;
    private JLabel authTypeLabel;
    private JComboBox enableRemoteComboBox;
    private JLabel enableRemoteLabel;
    /**
     * implementRefreshUI reads this box through its ComponentGroup value, while
     * validatePanelSettingForSecurityWizard reads isSelected directly.
     */
    private JCheckBox enableSNMPCheckBox;
    private JLabel enableSNMPLabel;
    private JComboBox encTypeComboBox;
    private JLabel encTypeLabel;
    private JLabel readCommunityLabel;
    private JTextField readCommunityText;
    private JComboBox snmpVersionComboBox;
    private JLabel snmpVersionLabel;
    private JLabel v3PasswordLabel;
    /**
     * Held to 39 characters by its key listener and to 8 through 39 by its verifier.
     */
    private JPasswordField v3PasswordText;
    private JLabel validationMessageLabel;
    private JLabel writeCommunityLabel;
    private JTextField writeCommunityText;
}
