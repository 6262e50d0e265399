/*
 * Builds a Swing form with two Enable/Disable radio-button pairs and three combo boxes, laid out
 * with GroupLayout, for an admin-level settings panel. Both constructors set the inherited panel
 * id and privilege and then call initComponents, so every widget exists before any callback runs.
 * No method here reads the widgets: getConfigurationData returns an empty vector,
 * getMetadataDefinitions describes four system-info keys, and the other callbacks return fixed
 * values.
 */
package com.peldara.mxstudio.iw.ui.awk;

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
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

/**
 * Assigns the inherited fields id, title, PanelPrivilege and settingItem, and answers the
 * multiple-settings interface callbacks with fixed results.
 */
public class OperationModePanel extends MXSTUDIO_SETTING_PANEL implements MultipleSettingsPanelInterface {

    /**
     * Get iw resource language
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    /**
     * Offers six band choices and sits on the row labelled by backupWACAddrLable ("WLAN 1
     * Operation mode"); CryptoComboBox1 is its twin on the row labelled "WLAN 2 Operation mode".
     */
    private JComboBox CryptoComboBox;
    private JComboBox CryptoComboBox1;
    /**
     * Each ButtonGroup keeps one Enable/Disable pair mutually exclusive: WLAN1 holds jRadioButton1
     * and jRadioButton2, and WLAN2 holds jRadioButton3 and jRadioButton4.
     */
    private ButtonGroup WLAN1;
    private ButtonGroup WLAN2;
    private JLabel backupWACAddrLable;
    private JLabel cryptoLable;
    private JLabel jLabel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    private JRadioButton jRadioButton4;
    private JLabel primaryWACAddrLabel;
    private JLabel roamingDomainLable1;
    /**
     * Offers the strings "1" to "11" and shares a row with primaryWACAddrLabel; go by the layout
     * rows, not the field names, to see which label belongs to which control.
     */
    private JComboBox turboComboBox;
    private JLabel turboRoamingLabel;

    /**
     * Passes the caller's title to the superclass and also stores it in the inherited field. The
     * id matches the one the no-argument constructor sets, so both forms identify as the same
     * panel.
     */
    public OperationModePanel(String title) {

        super(title);
        id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        this.title = title;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
    }

    /**
     * Relies on iwResourceBundle already being set, which holds because field initializers run
     * before the constructor body. A missing title key makes ResourceBundle.getString throw
     * MissingResourceException.
     */
    public OperationModePanel() {
        id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SYSTEM.TITLE");
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
    }

    /**
     * Stores the item as given, null included; getSettingItem hands back that same reference.
     */
    public void setSettingItem(SettingItem sItem) {

        settingItem = sItem;
    }

    public SettingItem getSettingItem() {

        return settingItem;
    }

    /**
     * Returns null rather than an empty vector, so a caller that iterates the result without a
     * null check gets a NullPointerException.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        return null;
    }

    /**
     * Builds a new vector on each call with four entries in fixed order (name, location,
     * description, contact), each pairing a dotted key with a short display name.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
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
     * Answers false for any list, empty or null included, because the argument is never read.
     */
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Accepts every device without reading from it or changing any widget.
     */
    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    /**
     * Returns a fresh, empty vector, so no widget value from this form is passed on.
     */
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();

        return vector;
    }

    /**
     * Never blocks execution, since nothing is validated.
     */
    public boolean BeforeExec() {
        return true;
    }

    /**
     * Returns false for any device list without using it.
     */
    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Returns false and leaves every widget as it is.
     */
    @Override
    public boolean onCancelButtonClicked() {

        return false;

    }

    /**
     * Enables every menu item, whatever id is passed.
     */
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    public void cleanDataItems() {
        //nothing to do
    }

    /**
     * This method is called from within the constructor to initialize the
     * formw. WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any is configured, because the layout calls below refer to
        // all of them.
        WLAN1 = new ButtonGroup();
        WLAN2 = new ButtonGroup();
        turboComboBox = new JComboBox<Object>();
        CryptoComboBox = new JComboBox<Object>();
        turboRoamingLabel = new JLabel();
        cryptoLable = new JLabel();
        primaryWACAddrLabel = new JLabel();
        backupWACAddrLable = new JLabel();
        jLabel1 = new JLabel();
        roamingDomainLable1 = new JLabel();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jRadioButton4 = new JRadioButton();
        CryptoComboBox1 = new JComboBox<Object>();

        // The entries are Strings, so getSelectedItem yields "7" rather than the number 7.
        turboComboBox.setModel(new DefaultComboBoxModel<Object>(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));

        // CryptoComboBox1 gets its own model with the same six entries. A DefaultComboBoxModel
        // holds the selection, so sharing one model would tie the two boxes' selections together.
        CryptoComboBox.setModel(new DefaultComboBoxModel<Object>(new String[] { "A", "B", "G", "B/G Mixed", "A (5MHz)", "A (10MHz)" }));

        turboRoamingLabel.setText("WLAN 1 enable");

        cryptoLable.setText("WLAN 2 enable");

        primaryWACAddrLabel.setText("Opertaion mode");

        backupWACAddrLable.setText("WLAN 1 Operation mode");

        jLabel1.setText("Operation Mode");

        roamingDomainLable1.setText("WLAN 2 Operation mode");

        // Each pair starts with Enable selected. Choosing Disable makes the group deselect Enable,
        // so exactly one button of a pair stays on.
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

        CryptoComboBox1.setModel(new DefaultComboBoxModel<Object>(new String[] { "A", "B", "G", "B/G Mixed", "A (5MHz)", "A (10MHz)" }));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label column is a non-resizable parallel group, so labels whose maximum is
        // Short.MAX_VALUE stretch to the column's width, at least the 152 pixels fixed for
        // cryptoLable. A 20-pixel gap follows, then the control column with 97-pixel combo boxes,
        // while jLabel1 spans above at 147 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(primaryWACAddrLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(backupWACAddrLable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(roamingDomainLable1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cryptoLable, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                        .addComponent(turboRoamingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(20, 20, 20)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(CryptoComboBox1, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        .addComponent(CryptoComboBox, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        .addComponent(turboComboBox, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jRadioButton3)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jRadioButton4))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jRadioButton1)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jRadioButton2))))
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Rows run top to bottom: heading, WLAN 1 enable, WLAN 2 enable, the 1–11 box, WLAN 1
        // mode, WLAN 2 mode, with 25 pixels after the heading and 20 between later rows.
        // GroupLayout throws at layout time if a component appears on only one axis.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel1)
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jRadioButton2)
                    .addComponent(jRadioButton1)
                    .addComponent(turboRoamingLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jRadioButton4)
                    .addComponent(cryptoLable, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jRadioButton3))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(turboComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(primaryWACAddrLabel, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(CryptoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(backupWACAddrLable))
                .addGap(20, 20, 20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(CryptoComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(roamingDomainLable1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(46, Short.MAX_VALUE))
        );

        // Sets accessible names, empty for the 1–11 box and "ENABLE" for the first WLAN 1 button;
        // every other widget keeps its default.
        turboComboBox.getAccessibleContext().setAccessibleName("");
        jRadioButton1.getAccessibleContext().setAccessibleName("ENABLE");
    }// </editor-fold>//GEN-END:initComponents
}
