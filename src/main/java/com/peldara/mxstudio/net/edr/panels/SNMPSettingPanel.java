/*
 * Shows a device's SNMP settings in a Swing form and turns them into lists of MXSTUDIO_METADATA
 * entries with keys such as NET.EDR.SNMP.VERSION. A constructor loads two resource bundles, builds
 * and lays out the widgets in initComponents, then relabels them in initSNMPSettingPanel; that
 * order matters because initComponents already reads netResourceBundle. getMetadataDefinitions
 * lists every key with empty values, getConfigurationData reads the widgets into filled entries,
 * BeforeExec checks trap addresses and lengths, and cleanDataItems restores defaults. Key and item
 * listeners keep the widgets consistent while the user types: they clip over-long text, toggle the
 * V3 controls with the version choice, and lock the trap community while no trap server is
 * entered.
 */
package com.peldara.mxstudio.net.edr.panels;

import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.IPCheckTool;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.tool.stringClipper;

import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Settings page whose widgets are private fields; callers reach its state only through
 * getConfigurationData, BeforeExec, cleanDataItems and enableMenuItem, while the private handlers
 * react to user input.
 */
public class SNMPSettingPanel extends MXSTUDIO_SETTING_PANEL {
    /**
     * Identifier stored into the inherited id field by both constructors.
     */
    private static final String PANEL_ID_NET_EDR_SNMP_SETTING = "PANEL.NET.EDR.SNMP";
    private ResourceBundle mainFrameResourceBundle;
    /**
     * Source of the label texts and of the error dialog strings in BeforeExec; it must be loaded
     * before initComponents runs.
     */
    private ResourceBundle netResourceBundle;

    /**
     * Counted in chars, not bytes: both the key-release clipper and BeforeExec measure the char
     * array from getPassword, so 30 characters of any script are allowed.
     */
    private static final int V3PASSWORDLENGTHLIMIT = 30;
    /**
     * Applied two ways: the key handlers measure UTF-8 bytes, while BeforeExec measures Java
     * chars. Example: eleven three-byte characters are 33 bytes, so typing clips them, but as 11
     * chars they would pass BeforeExec.
     */
    public static final int COMMUNITYSTRINGLENLIMIT = 31;
    private static final String DEFAULT_TRAP_IP = "0.0.0.0";
    private static final String IP_REGEX = "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\."
            + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
    /**
     * Combo for community 1 whose selected item string (Read/Write, Read Only or No Access) is
     * exported under NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL; it is declared raw, so getSelectedItem
     * returns a plain Object.
     */
    private JComboBox ac1ComboBox;
    /**
     * Counterpart for community 2, exported under NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL.
     */
    private JComboBox ac2ComboBox;

    /**
     * Constructor with a caller-supplied title, which goes both to the superclass and into the
     * inherited title field.
     */
    public SNMPSettingPanel(String title) {
        super(title);
        id = PANEL_ID_NET_EDR_SNMP_SETTING;
        this.title = title;

        // Both bundles must exist before initComponents, which reads netResourceBundle for several
        // labels; swapping these steps would throw a NullPointerException there.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

        // initSNMPSettingPanel must come after initComponents because it calls setText on the
        // components that initComponents creates.
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * No-argument constructor with a fixed English title; it runs the same load, build and relabel
     * sequence as the other constructor and relies on the superclass's no-argument constructor.
     */
    public SNMPSettingPanel() {
        id = PANEL_ID_NET_EDR_SNMP_SETTING;
        title = "SNMP Configuration";
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        initComponents();
        initSNMPSettingPanel();
    }

    /**
     * Replaces the label texts set in initComponents with bundle strings, including the
     * placeholder digits on the version and community labels. A key absent from the bundle makes
     * getString throw MissingResourceException.
     */
    private void initSNMPSettingPanel() {
        jlblVersion.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.SNMPVERSION"));
        jlblReadCommunity.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.READCOMMUNITY"));
        jlblWriteCommunity.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.WRITECOMMUNITY"));

        jlblCommunity1Ac.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL"));
        jlblCommunity2Ac.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL"));
        jlblTrapCommunity.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.TRAPCOMMUNITY"));
        jlblTrapMode.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.TRAPMODE"));

        jLabelUsername.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.USERNAME"));
        jlblAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.AUTHTYPE"));
        jlblV3Password.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.AUTHKEY"));

        jlblTrap1.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.TRAPSERVER1"));
        jlblTrap2.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.TRAPSERVER2"));
        jlblTrap3.setText(netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.TRAPSERVER3"));
        // The trap community starts disabled because all three trap fields start empty;
        // enableTrapCommunitySetting enables it once any trap field has text.
        jtxtTrapCommunity.setEnabled(false);
    }

    /**
     * Returns all 13 keys this panel can produce, each with an empty value, in a fixed order that
     * differs from getConfigurationData's. getConfigurationData may emit fewer of them, since it
     * leaves out the V3 entries and blank trap servers.
     */
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        // need to add some metadata
        MXSTUDIO_METADATA SnmpVersion = new MXSTUDIO_METADATA("NET.EDR.SNMP.VERSION", "Snmp Version", "");
        vector.add(SnmpVersion);

        MXSTUDIO_METADATA ReadCommunity = new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY1", "Community 1", "");
        vector.add(ReadCommunity);

        MXSTUDIO_METADATA WriteCommunity = new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY2", "Community 2", "");
        vector.add(WriteCommunity);

        MXSTUDIO_METADATA trapCommunity = new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPCOMMUNITY", "Trap Community", "");
        vector.add(trapCommunity);

        MXSTUDIO_METADATA trapMode = new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPMODE", "Trap Mode", "");
        vector.add(trapMode);

        MXSTUDIO_METADATA ReadCommunityAccessControl = new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL", "Community 1 Access Control", "");
        vector.add(ReadCommunityAccessControl);

        MXSTUDIO_METADATA WriteCommunityAccessControl = new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL", "Community 2 Access Control", "");
        vector.add(WriteCommunityAccessControl);

        MXSTUDIO_METADATA username = new MXSTUDIO_METADATA("NET.EDR.SNMP.USERNAME", "Snmp Username", "");
        vector.add(username);

        MXSTUDIO_METADATA authtype = new MXSTUDIO_METADATA("NET.EDR.SNMP.AUTHTYPE", "Snmp Auth Type", "");
        vector.add(authtype);

        MXSTUDIO_METADATA authkey = new MXSTUDIO_METADATA("NET.EDR.SNMP.AUTHKEY", "Snmp Auth Key", "");
        vector.add(authkey);

        // The trap server keys are numbered 1 to 3 to match the three trap text fields.
        MXSTUDIO_METADATA trap1 = new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER1", "Snmp Trap Server 1", "");
        vector.add(trap1);

        MXSTUDIO_METADATA trap2 = new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER2", "Snmp Trap Server 2", "");
        vector.add(trap2);

        MXSTUDIO_METADATA trap3 = new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER3", "Snmp Trap Server 3", "");
        vector.add(trap3);
        return vector;
    }

    /**
     * Builds entries from the current widget state: eight always, two more for the V3 modes, and
     * one per non-empty trap field, so the result holds 8 to 13 entries. Example: version V1 V2c
     * with only trap 1 filled gives nine entries.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        //need to add some metadata
        String username_str = "";
        // Index 0 is exported as admin and every other index as user, whatever text the combo
        // shows; cleanDataItems fills the combo with admin then user, so after it runs the text
        // and the exported name agree.
        if (jcmbUsername.getSelectedIndex() == 0) {
            username_str = "admin";
        } else {
            username_str = "user";
        }

        // The version is exported as its index in model order: V1 V2c is 0, V1 V2c V3 is 1, V3
        // Only is 2, Disable is 3. Reordering the model items would change the stored numbers.
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.VERSION", "Snmp Version", Integer.valueOf(jcmbSnmpVersion.getSelectedIndex())));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY1", "Snmp Read Community", jtxtReadCommunity.getText()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY2", "Snmp Write Community", jtxtWriteCommunity.getText()));
        // Access control and trap mode are exported as the selected item object rather than an
        // index, and these four entries carry an empty label.
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL", "", ac1ComboBox.getSelectedItem()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL", "", ac2ComboBox.getSelectedItem()));
        // The trap community is exported even while its field is disabled; then it holds public if
        // enableTrapCommunitySetting or cleanDataItems has set it.
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPCOMMUNITY", "", jtxtTrapCommunity.getText()));
        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPMODE", "", trapModeComboBox.getSelectedItem()));

        vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.USERNAME", "Snmp Username", username_str));
        // Only the two versions that include V3 add the auth type and key; with V1 V2c or Disable
        // both keys are left out rather than sent empty. The match is on item text, so renaming
        // those model items would drop these entries.
        if (jcmbSnmpVersion.getSelectedItem().equals("V1 V2c V3") || jcmbSnmpVersion.getSelectedItem().equals("V3 Only")) {
            // Auth type is exported as an index, so 0, 1 and 2 follow the order None, MD5, then
            // SHA or SHA-1, depending on which list last filled the combo.
            vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.AUTHTYPE", "Snmp Auth Type", Integer.valueOf(jcmbAuthType.getSelectedIndex())));
            // getPassword returns a char array, which is turned into a String here so the key
            // travels like the other text values.
            vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.AUTHKEY", "Snmp Auth Key", new String(jtxtV3Password.getPassword())));
        }
        // Blank trap fields are skipped, so only filled servers appear, each under its own
        // numbered key; text made of spaces is not equal to the empty string and is sent.
        if (!jtxtTrap1.getText().equals("")) {
            vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER1", "Snmp Trap1", jtxtTrap1.getText()));
        }
        if (!jtxtTrap2.getText().equals("")) {
            vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER2", "Snmp Trap2", jtxtTrap2.getText()));
        }
        if (!jtxtTrap3.getText().equals("")) {
            vector.add(new MXSTUDIO_METADATA("NET.EDR.SNMP.TRAPSERVER3", "Snmp Trap3", jtxtTrap3.getText()));
        }
        return vector;
    }

    /**
     * Checks run before the settings are applied; true means proceed. Only a bad trap address
     * shows a dialog, while the length checks return false without any message.
     */
    public boolean BeforeExec() {
        // A trap field goes through IPCheckTool.validate only when it holds text, so any of the
        // three may be left empty.
        if ((!jtxtTrap1.getText().equals("") && !IPCheckTool.validate(jtxtTrap1.getText()))
                || (!jtxtTrap2.getText().equals("") && !IPCheckTool.validate(jtxtTrap2.getText()))
                || (!jtxtTrap3.getText().equals("") && !IPCheckTool.validate(jtxtTrap3.getText()))) {
            // Message and title come from the net bundle, and the dialog is modal, so this call
            // blocks until the user closes it.
            JOptionPane.showMessageDialog(
                    this,
                    netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.INVALID.IPFORMAT"),
                    netResourceBundle.getString("PANEL.MULTICONFIG.NET.EDR.SNMP.ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (jtxtTrap1.getText().equals("")) {
        }
        if (jtxtTrap2.getText().equals("")) {
        }
        if (jtxtTrap3.getText().equals("")) {
        }
        // These limits repeat the clipping done on key release; text that reaches a field without
        // a key event, such as text set by code, is caught only here.
        if (jtxtV3Password.getPassword().length > V3PASSWORDLENGTHLIMIT) {
            return false;
        }
        // Compares the char count against 31, unlike the UTF-8 byte count used by the key
        // handlers.
        if (jtxtReadCommunity.getText().length() > COMMUNITYSTRINGLENLIMIT) {
            return false;
        }
        if (jtxtWriteCommunity.getText().length() > COMMUNITYSTRINGLENLIMIT) {
            return false;
        }
        if (jtxtTrapCommunity.getText().length() > COMMUNITYSTRINGLENLIMIT) {
            return false;
        }
        return true;
    }

    /**
     * Restores the form defaults: first version, V3 controls disabled, communities public, private
     * and public, first access control and trap mode choices, and empty trap fields.
     */
    public void cleanDataItems() {
        // Selecting index 0 fires jcmbSnmpVersionItemStateChanged only when the selection actually
        // changes; the lines below set the V3 control states directly, so the result is the same
        // either way.
        jcmbSnmpVersion.setSelectedIndex(0);
        jcmbAuthType.setEnabled(false);
        // Rebuilding the auth type list makes indexes 0 to 2 mean None, MD5 and SHA-1, which is
        // what getConfigurationData exports by index.
        jcmbAuthType.removeAllItems();
        jcmbAuthType.addItem("None");
        jcmbAuthType.addItem("MD5");
        jcmbAuthType.addItem("SHA-1");
        jcmbUsername.setEnabled(true);
        // Rebuilding the username list puts admin at index 0 and user at index 1, the same mapping
        // getConfigurationData applies.
        jcmbUsername.removeAllItems();
        jcmbUsername.addItem("admin");
        jcmbUsername.addItem("user");
        jcmbUsername.setEnabled(false);
        jtxtV3Password.setEnabled(false);
        // Community defaults; each one is well under the 31 limit.
        jtxtReadCommunity.setText("public");
        jtxtWriteCommunity.setText("private");
        jtxtTrapCommunity.setText("public");
        ac1ComboBox.setSelectedIndex(0);
        ac2ComboBox.setSelectedIndex(0);
        trapModeComboBox.setSelectedIndex(0);
        jtxtTrap1.setText("");
        jtxtTrap2.setText("");
        jtxtTrap3.setText("");
    }

    /**
     * Returns false only for MENUITEM.OVERVIEW and true for any other id; a null id throws
     * NullPointerException from equals.
     */
    public boolean enableMenuItem(String itemID) {
        if (itemID.equals("MENUITEM.OVERVIEW")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Widgets created in initComponents; they are null until it runs, so no method may touch them
     * earlier.
     */
    private JLabel jlblAuthType;
    private JComboBox<String> jcmbAuthType;
    private JComboBox<String> jcmbSnmpVersion;
    private JComboBox<String> jcmbUsername;
    private JLabel jlblV3Password;
    private JLabel jlblTrap1;
    private JLabel jlblTrap2;
    private JLabel jlblTrap3;
    private JTextField jtxtTrap1;
    private JTextField jtxtTrap2;
    private JTextField jtxtTrap3;
    private JPasswordField jtxtV3Password;
    private JLabel jLabelUsername;
    private JLabel jlblVersion;
    private JLabel jlblReadCommunity;
    private JTextField jtxtReadCommunity;
    private JLabel jlblWriteCommunity;
    private JTextField jtxtWriteCommunity;
    private JLabel jlblCommunity1Ac;
    private JLabel jlblCommunity2Ac;
    private JLabel jlblTrapCommunity;
    private JLabel jlblTrapMode;
    private JTextField jtxtTrapCommunity;
    /**
     * Raw combo whose selected item string is exported under NET.EDR.SNMP.TRAPMODE.
     */
    private JComboBox trapModeComboBox;

    /**
     * Creates every widget, sets fonts, models and listeners, then arranges them with GroupLayout.
     * It reads netResourceBundle, so the bundles must be loaded first.
     */
    private void initComponents() {
        jlblVersion = new JLabel();
        jcmbSnmpVersion = new JComboBox<>();
        jlblReadCommunity = new JLabel();
        jtxtReadCommunity = new JTextField();
        jlblWriteCommunity = new JLabel();
        jtxtWriteCommunity = new JTextField();
        jlblAuthType = new JLabel();
        jcmbAuthType = new JComboBox<>();
        jlblV3Password = new JLabel();
        jtxtV3Password = new JPasswordField();
        jLabelUsername = new JLabel();
        jcmbUsername = new JComboBox<>();
        jlblTrap1 = new JLabel();
        jlblTrap2 = new JLabel();
        jlblTrap3 = new JLabel();
        jtxtTrap1 = new JTextField();
        jtxtTrap2 = new JTextField();
        jtxtTrap3 = new JTextField();
        jlblCommunity1Ac = new JLabel();
        jlblCommunity2Ac = new JLabel();
        ac1ComboBox = new JComboBox();
        ac2ComboBox = new JComboBox();
        jlblTrapCommunity = new JLabel();
        jtxtTrapCommunity = new JTextField();
        jlblTrapMode = new JLabel();
        trapModeComboBox = new JComboBox();

        // Style 0 is Font.PLAIN; labels use Dialog at 12 points and inputs use Arial at 12.
        this.setFont(new java.awt.Font("Dialog", 0, 12));

        jlblVersion.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder text that initSNMPSettingPanel replaces with a bundle string.
        jlblVersion.setText("1");

        jcmbSnmpVersion.setFont(new java.awt.Font("Arial", 0, 12));
        // This order fixes the indexes getConfigurationData exports, and these strings are the
        // ones compared in the version handler and in the V3 check.
        jcmbSnmpVersion.setModel(new DefaultComboBoxModel<>(new String[]{"V1 V2c", "V1 V2c V3", "V3 Only", "Disable"}));
        // The listener is attached after this selection, so setting the initial item does not run
        // jcmbSnmpVersionItemStateChanged.
        jcmbSnmpVersion.setSelectedItem("V1 V2c");
        // The horizontal layout below fixes the width at 162, so only the 21 pixel height of this
        // preferred size takes effect.
        jcmbSnmpVersion.setPreferredSize(new Dimension(82, 21));
        jcmbSnmpVersion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbSnmpVersionItemStateChanged(evt);
            }
        });

        jlblReadCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblReadCommunity.setText("2");

        jtxtReadCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        // Runs on every key release, so a typed character that pushes the text past the byte limit
        // is removed right after it appears.
        jtxtReadCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtReadCommunityKeyReleased(evt);
            }
        });

        jlblWriteCommunity.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblWriteCommunity.setText("3");

        jtxtWriteCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtWriteCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtWriteCommunityKeyReleased(evt);
            }
        });

        jlblAuthType.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblAuthType.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINAUTHTYPE"));

        jcmbAuthType.setFont(new java.awt.Font("Arial", 0, 12));
        // Initial auth list; cleanDataItems later replaces it with None, MD5 and SHA-1 at the same
        // indexes.
        jcmbAuthType.setModel(new DefaultComboBoxModel<>(new String[]{"None", "MD5", "SHA"}));
        jcmbAuthType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbAuthTypeItemStateChanged(evt);
            }
        });

        jlblV3Password.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblV3Password.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jtxtV3Password.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtV3Password.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtV3PasswordKeyReleased(evt);
            }
        });

        jLabelUsername.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelUsername.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.USERAUTHTYPE"));

        jcmbUsername.setFont(new java.awt.Font("Arial", 0, 12));
        // Initial list, replaced by admin and user when cleanDataItems runs; getConfigurationData
        // maps index 0 of whichever list is present to admin.
        jcmbUsername.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"None", "MD5", "SHA"}));
        jcmbUsername.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jcmbUsernameItemStateChanged(evt);
            }
        });

        jlblTrap1.setFont(new java.awt.Font("Dialog", 0, 12));
        // Placeholder text; initSNMPSettingPanel later sets each trap label from its own
        // TRAPSERVER key.
        jlblTrap1.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jlblTrap2.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblTrap2.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jlblTrap3.setFont(new java.awt.Font("Dialog", 0, 12));
        jlblTrap3.setText(netResourceBundle.getString("PANEL.MULTICONFIG.SNMP.ADMINENCRYPTIONKEY"));

        jtxtTrap1.setFont(new java.awt.Font("Arial", 0, 12));
        // Each trap field's handler evaluates all three fields, so the trap community state
        // follows the last change in any of them.
        jtxtTrap1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtTrap1KeyReleased(evt);
            }
        });

        jtxtTrap2.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtTrap2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtTrap2KeyReleased(evt);
            }
        });
        jtxtTrap3.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtTrap3.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtTrap3KeyReleased(evt);
            }
        });

        jlblCommunity1Ac.setText("Access Control 1");
        jlblCommunity2Ac.setText("Access Control 2");

        // Both communities offer the same three choices, and index 0, Read/Write, is also what
        // cleanDataItems restores.
        ac1ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Read/Write", "Read Only", "No Access"}));
        ac1ComboBox.setSelectedItem("Read/Write");

        ac2ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Read/Write", "Read Only", "No Access"}));
        ac2ComboBox.setSelectedItem("Read/Write");

        jlblTrapCommunity.setText("Trap Community");

        jtxtTrapCommunity.setFont(new java.awt.Font("Arial", 0, 12));
        jtxtTrapCommunity.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jtxtTrapCommunityKeyReleased(evt);
            }
        });

        jlblTrapMode.setText("Trap Mode");

        // Trap V1 is both the initial choice and the one cleanDataItems restores at index 0.
        trapModeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Trap V1", "Trap V2c", "Inform V2c"}));
        trapModeComboBox.setSelectedItem("Trap V1");

        // Horizontal layout: labels form a column 30 pixels in, 190 pixels wide by preference,
        // with their inputs to the right; the community rows add a second label and combo column
        // for access control and trap mode, and the version combo sits alone 236 pixels in.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGap(30, 30, 30)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                                                .addComponent(jlblTrap2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                                .addComponent(jlblTrap1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                                .addComponent(jLabelUsername, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                                .addComponent(jlblV3Password, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                                .addComponent(jlblAuthType, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                                .addComponent(jlblTrap3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))
                                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                                                                                .addComponent(jtxtV3Password, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                                                                                                                                                                .addComponent(jcmbAuthType, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
                                                                                                                                .addGroup(layout.createSequentialGroup()
                                                                                                                                                .addGap(16, 16, 16)
                                                                                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                                                                                                .addComponent(jtxtTrap3, GroupLayout.Alignment.TRAILING)
                                                                                                                                                                .addComponent(jtxtTrap1)
                                                                                                                                                                .addComponent(jtxtTrap2)
                                                                                                                                                                .addComponent(jcmbUsername, GroupLayout.Alignment.TRAILING, 0, 162, Short.MAX_VALUE)))))
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                                .addComponent(jlblWriteCommunity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                .addComponent(jlblReadCommunity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                                                                                                .addComponent(jlblVersion, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                .addComponent(jlblTrapCommunity))
                                                                .addGap(16, 16, 16)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                                .addComponent(jtxtWriteCommunity, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                                                                                .addComponent(jtxtReadCommunity, GroupLayout.Alignment.LEADING))
                                                                                .addComponent(jtxtTrapCommunity, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(jlblTrapMode)
                                                                                .addComponent(jlblCommunity2Ac)
                                                                                .addComponent(jlblCommunity1Ac))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(trapModeComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(ac2ComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(ac1ComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))))
                                                .addGroup(layout.createSequentialGroup()
                                                                .addGap(236, 236, 236)
                                                                .addComponent(jcmbSnmpVersion, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(64, Short.MAX_VALUE))
        );
        // Vertical layout, top to bottom: version, read community with its access control, write
        // community with its access control, username, auth type, key, trap community with trap
        // mode, then the three trap servers. Rows are 18 pixels apart, 30 pixel gaps separate the
        // community, V3 and trap groups, and 46 pixels sit above the first row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                                .addGap(46, 46, 46)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jlblVersion)
                                                                .addComponent(jcmbSnmpVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jlblReadCommunity)
                                                                .addComponent(jtxtReadCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jlblCommunity1Ac)
                                                                .addComponent(ac1ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jlblWriteCommunity)
                                                                .addComponent(jtxtWriteCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jlblCommunity2Ac)
                                                                .addComponent(ac2ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(30, 30, 30)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jcmbUsername, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jLabelUsername))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jcmbAuthType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jlblAuthType))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jtxtV3Password, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jlblV3Password))
                                                .addGap(30, 30, 30)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jlblTrapCommunity)
                                                                .addComponent(jtxtTrapCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(jlblTrapMode)
                                                                .addComponent(trapModeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jlblTrap1)
                                                                .addComponent(jtxtTrap1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(jlblTrap2)
                                                                .addComponent(jtxtTrap2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                .addComponent(jlblTrap3)
                                                                .addComponent(jtxtTrap3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addContainerGap(75, Short.MAX_VALUE))
        );
    }

    /**
     * Can run twice per change, once for the deselected and once for the selected item; since it
     * reads the current selection rather than evt, both runs set the same state. V1 V2c disables
     * the V3 controls, the two V3 modes enable them, and Disable matches no branch, so the
     * controls keep their previous state.
     */
    private void jcmbSnmpVersionItemStateChanged(java.awt.event.ItemEvent evt) {
        if (jcmbSnmpVersion.getSelectedItem().equals("V1 V2c")) {
            jtxtV3Password.setEnabled(false);
            jcmbAuthType.setEnabled(false);
            jcmbUsername.setEnabled(false);
            // On a non-editable combo, setSelectedItem changes the selection only if admin is in
            // the list, as it is after cleanDataItems has rebuilt it.
            jcmbUsername.setSelectedItem("admin");
        } else if (jcmbSnmpVersion.getSelectedItem().equals("V1 V2c V3")) {
            jtxtV3Password.setEnabled(true);
            jcmbAuthType.setEnabled(true);
            jcmbUsername.setEnabled(true);
        } else if (jcmbSnmpVersion.getSelectedItem().equals("V3 Only")) {
            jtxtV3Password.setEnabled(true);
            jcmbAuthType.setEnabled(true);
            jcmbUsername.setEnabled(true);
        }
    }

    /**
     * Measures the text in UTF-8 bytes, not chars. Example: 31 ASCII letters are 31 bytes and
     * stay; a 32nd makes 32 bytes, and the text is cut at the index stringClipper.getCharIndex
     * returns for the limit of 31.
     */
    private void jtxtReadCommunityKeyReleased(KeyEvent evt) {
        try {
            if (jtxtReadCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT) {
                jtxtReadCommunity.setText(jtxtReadCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtReadCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        } catch (UnsupportedEncodingException UEE) {
            System.out.println(UEE);
        }
    }

    /**
     * Same byte-based clipping as the read community field, applied to the write community.
     */
    private void jtxtWriteCommunityKeyReleased(KeyEvent evt) {
        try {
            if (jtxtWriteCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT) {
                jtxtWriteCommunity.setText(jtxtWriteCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtWriteCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        } catch (UnsupportedEncodingException UEE) {
            System.out.println(UEE);
        }
    }

    private void jcmbAuthTypeItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Counts chars and keeps the first 30. Example: pasting 35 characters leaves characters 0 to
     * 29, and the last five are dropped.
     */
    private void jtxtV3PasswordKeyReleased(KeyEvent evt) {
        if (jtxtV3Password.getPassword().length > V3PASSWORDLENGTHLIMIT) {
            jtxtV3Password.setText(new String(jtxtV3Password.getPassword(), 0, V3PASSWORDLENGTHLIMIT));
        }
    }

    private void jcmbUsernameItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Same byte-based clipping again; it can only fire while the trap community field is enabled
     * and taking keys.
     */
    private void jtxtTrapCommunityKeyReleased(KeyEvent evt) {
        try {
            if (jtxtTrapCommunity.getText().getBytes("UTF-8").length > COMMUNITYSTRINGLENLIMIT) {
                jtxtTrapCommunity.setText(jtxtTrapCommunity.getText().substring(0, stringClipper.getCharIndex(jtxtTrapCommunity.getText(), COMMUNITYSTRINGLENLIMIT)));
            }
        } catch (UnsupportedEncodingException UEE) {
            System.out.println(UEE);
        }
    }

    /**
     * Passes true only when all three trap fields are empty.
     */
    private void jtxtTrap1KeyReleased(KeyEvent evt) {
        enableTrapCommunitySetting(jtxtTrap1.getText().isEmpty() && jtxtTrap2.getText().isEmpty() && jtxtTrap3.getText().isEmpty());
    }

    /**
     * true disables the trap community and resets it to public; false enables it for editing. Text
     * typed there is kept while any trap field has text, but replaced with public once all three
     * are empty.
     */
    private void enableTrapCommunitySetting(boolean enable) {
        if (enable) {
            jtxtTrapCommunity.setEnabled(false);
            jtxtTrapCommunity.setText("public");
        } else {
            jtxtTrapCommunity.setEnabled(true);
        }
    }

    /**
     * Same all-empty test as the trap 1 handler, so the trap fields behave alike.
     */
    private void jtxtTrap2KeyReleased(KeyEvent evt) {
        enableTrapCommunitySetting(jtxtTrap1.getText().isEmpty() && jtxtTrap2.getText().isEmpty() && jtxtTrap3.getText().isEmpty());
    }

    /**
     * Same all-empty test, run when the third trap field changes.
     */
    private void jtxtTrap3KeyReleased(KeyEvent evt) {
        enableTrapCommunitySetting(jtxtTrap1.getText().isEmpty() && jtxtTrap2.getText().isEmpty() && jtxtTrap3.getText().isEmpty());
    }
}
