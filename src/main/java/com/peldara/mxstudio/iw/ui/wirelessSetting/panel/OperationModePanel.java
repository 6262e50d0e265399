/*
 * Builds a Swing form with two Enable/Disable radio-button pairs and three drop-down lists,
 * arranged with GroupLayout. It also implements the setting-panel and multiple-settings hooks that
 * the host calls. Either constructor sets the panel id, title and admin privilege level, then
 * calls initComponents to create and place every widget. getMetadataDefinitions describes four
 * system text items: name, location, description and contact. Nothing in this class reads the
 * widgets back: getConfigurationData returns an empty vector, and each lifecycle hook returns a
 * fixed true, false or null without touching the form.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class OperationModePanel extends MXSTUDIO_SETTING_PANEL implements MultipleSettingsPanelInterface {

    /**
     * Field initialisers run before either constructor body, so the bundle is already loaded when
     * the no-argument constructor reads its title from it.
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * The title is passed to the superclass and also assigned directly. Id and privilege are set
     * before initComponents, so they are in place once the widgets exist.
     */
    public OperationModePanel(String title) {
        super(title);
        this.id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        this.title = title;
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
    }

    /**
     * Uses the superclass's no-argument constructor and takes the title from the bundle.
     * ResourceBundle.getString throws MissingResourceException if the key is absent, which aborts
     * construction.
     */
    public OperationModePanel() {
        this.id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SYSTEM.TITLE");
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
    }

    /**
     * Stores the item in the inherited settingItem field, and getSettingItem below hands back that
     * same reference.
     */
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }
    
    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    /**
     * Builds a new vector on each call with four entries in a fixed order: SysName, SysLocation,
     * SysDescription, SysContact. Each entry uses the two-argument constructor (key, display name)
     * and carries no value.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector=new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSNAME.iw_board_deviceName", "SysName");
        vector.add(sysNameData);
        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation", "SysLocation");
        vector.add(sysLocationData);
        MXSTUDIO_METADATA sysDescriptionData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription", "SysDescription");
        vector.add(sysDescriptionData);
        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo", "SysContact");
        vector.add(sysContactData);
        return vector;
    }
    /**
     * Always a new, empty vector, so a caller applying this panel's data finds nothing to send.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        return new Vector<MXSTUDIO_METADATA>();
    }

    /**
     * The pre-execution check always passes, since no widget is inspected.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Every item id, whatever its value, is reported as enabled.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    /**
     * Empty body, so radio and combo selections survive a clean request.
     */
    public void cleanDataItems() {
    }


    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Each ButtonGroup makes its pair mutually exclusive: jRadioButton1/2 belong to WLAN1 and
        // jRadioButton3/4 to WLAN2.
        WLAN1 = new javax.swing.ButtonGroup();
        WLAN2 = new javax.swing.ButtonGroup();
        turboComboBox = new javax.swing.JComboBox<>();
        CryptoComboBox = new javax.swing.JComboBox<>();
        turboRoamingLabel = new javax.swing.JLabel();
        cryptoLable = new javax.swing.JLabel();
        primaryWACAddrLabel = new javax.swing.JLabel();
        backupWACAddrLable = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        roamingDomainLable1 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton4 = new javax.swing.JRadioButton();
        CryptoComboBox1 = new javax.swing.JComboBox<>();

        // Eleven string choices, "1" through "11". DefaultComboBoxModel selects the first element
        // of a non-empty array, so "1" shows initially.
        turboComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));

        // CryptoComboBox and CryptoComboBox1 get separate model instances with the same six
        // entries, so their selections stay independent; a shared model would tie the two lists
        // together.
        CryptoComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "A", "B", "G", "B/G Mixed", "A (5MHz)", "A (10MHz)" }));

        // Labels are fixed English text, not bundle strings. By layout row: turboRoamingLabel sits
        // beside jRadioButton1/2, cryptoLable beside jRadioButton3/4, primaryWACAddrLabel beside
        // turboComboBox, backupWACAddrLable beside CryptoComboBox, and roamingDomainLable1 beside
        // CryptoComboBox1.
        turboRoamingLabel.setText("WLAN 1 enable");

        cryptoLable.setText("WLAN 2 enable");

        primaryWACAddrLabel.setText("Opertaion mode");

        backupWACAddrLable.setText("WLAN 1 Operation mode");

        jLabel1.setText("Operation Mode");

        roamingDomainLable1.setText("WLAN 2 Operation mode");

        // Enable starts selected in each group. Choosing Disable clears it through the group.
        WLAN1.add(jRadioButton1);
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Enable");

        WLAN1.add(jRadioButton2);
        jRadioButton2.setText("Disable");

        WLAN2.add(jRadioButton3);
        jRadioButton3.setSelected(true);
        jRadioButton3.setText("Enable");

        WLAN2.add(jRadioButton4);
        jRadioButton4.setText("Disable");

        CryptoComboBox1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "A", "B", "G", "B/G Mixed", "A (5MHz)", "A (10MHz)" }));

        // Horizontal plan: a 10 px left gap, then either jLabel1 alone (147 px) or a row made of a
        // label column, a 20 px gap and a control column. The label column is non-resizable
        // (false), so its labels share one width, and cryptoLable is fixed at 152. Every component
        // must appear in both the horizontal and vertical groups, or GroupLayout throws
        // IllegalStateException when laying out.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(primaryWACAddrLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(backupWACAddrLable, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(roamingDomainLable1, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(cryptoLable, javax.swing.GroupLayout.PREFERRED_SIZE, 152,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(turboRoamingLabel, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(20, 20, 20)
                                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                        .addComponent(CryptoComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE, 97,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(CryptoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 97,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(turboComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 97,
                                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jRadioButton3)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jRadioButton4))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(jRadioButton1)
                                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(jRadioButton2))))
                                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 147,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Vertical plan: jLabel1, a 25 px gap, then five centre-aligned rows 20 px apart, in the
        // order WLAN1 radios, WLAN2 radios, turboComboBox, CryptoComboBox, CryptoComboBox1. The
        // bottom gap is at least 46 px and absorbs any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel1)
                                .addGap(25, 25, 25)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(jRadioButton2)
                                        .addComponent(jRadioButton1)
                                        .addComponent(turboRoamingLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(jRadioButton4)
                                        .addComponent(cryptoLable, javax.swing.GroupLayout.PREFERRED_SIZE, 23,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jRadioButton3))
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(turboComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(primaryWACAddrLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(CryptoComboBox, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(backupWACAddrLable))
                                .addGap(20, 20, 20)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                        .addComponent(CryptoComboBox1, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                                javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(roamingDomainLable1, javax.swing.GroupLayout.PREFERRED_SIZE, 21,
                                                javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(46, Short.MAX_VALUE))
        );

        // turboComboBox gets an empty accessible name and jRadioButton1 gets "ENABLE"; the other
        // components keep their defaults.
        turboComboBox.getAccessibleContext().setAccessibleName("");
        jRadioButton1.getAccessibleContext().setAccessibleName("ENABLE");
    }

    /**
     * Returns null rather than an empty vector, so callers must check for null before iterating.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        return null;
    }

    /**
     * Returns false for every list, including an empty one, without looking at the devices.
     */
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Reports success without reading dev, so the widgets keep their construction-time defaults.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    /**
     * Returns false for any device list and changes nothing.
     */
    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Returns false and leaves the widget selections untouched.
     */
    @Override
    public boolean onCancelButtonClicked() {
        return false;
    }

    /**
     * Every widget field is assigned only in initComponents, so each stays null until a
     * constructor has run it.
     */
    private ButtonGroup WLAN1;
    private ButtonGroup WLAN2;
    private JLabel backupWACAddrLable;
    private JComboBox CryptoComboBox;
    private JComboBox CryptoComboBox1;
    private JLabel cryptoLable;
    private JLabel jLabel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButton4;
    private JLabel primaryWACAddrLabel;
    private JLabel roamingDomainLable1;
    private JComboBox turboComboBox;
    private JLabel turboRoamingLabel;
}
