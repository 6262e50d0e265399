/*
 * Presents four device information fields (name, location, description and contact) as label and
 * text field pairs, and turns them into metadata for the configuration table. initComponents
 * creates the widgets, fixes their layout and gives each field a LenghtLimitedDoc built with 31.
 * init then replaces the labels' default English text with resource bundle strings, so it must run
 * second. getMetadataDefinitions lists a panel entry and the four field keys with their labels,
 * and getConfigurationData pairs the same four keys with the fields' current text. BeforeExec
 * rejects an empty device name before saving, and cleanDataItems empties all four fields.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.sample.dialog.ErrorMessageDialog;

import java.util.ResourceBundle;
import java.util.Vector;

public class SystemSettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    /**
     * Instance field initializers run after the superclass constructor returns, so the bundle is
     * already loaded when the no-argument constructor reads the title from it.
     */
    private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    /*
     * system information
     */
    // Device information
    private javax.swing.JLabel deviceDescLabel;
    /**
     * Each text field pairs with the label declared next to it. All eight widgets are created in
     * initComponents and stay null until it runs.
     */
    private javax.swing.JTextField deviceDescText;
    private javax.swing.JLabel deviceNameLabel;
    private javax.swing.JTextField deviceNameText;
    private javax.swing.JLabel deviceLocationLable;
    private javax.swing.JTextField deviceLocationText;
    private javax.swing.JLabel deviceContactLable;
    private javax.swing.JTextField deviceContactText;

    /**
     * Both constructors set the same panel id and admin access level; this one takes its title
     * from the caller, while the other reads it from the bundle. initComponents has to come before
     * init, which dereferences the labels that initComponents creates.
     */
    public SystemSettingPanel(String title) {
        super(title);
        id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        this.title = title;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    public SystemSettingPanel() {
        super();
        id = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
        title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SYSTEM.INFO.TITLE");
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Overwrites the placeholder label text set in initComponents with localized strings. The same
     * bundle keys label the metadata entries, so the screen and the table show matching names.
     */
    private void init()
    {
        deviceNameLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.NAME"));
        deviceLocationLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.LOCATION"));
        deviceDescLabel.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.DESC"));
        deviceContactLable.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.COTECT_INFO"));
    }
    
    /**
     * @param sItem
     *            the configuration information to be set
     */
    @Override
    public void setSettingItem(SettingItem sItem) {
        // Stores the reference as given, without copying or validating it.
        this.settingItem = sItem;
    }

    /**
     * @return the current setting item
     */
    @Override
    public SettingItem getSettingItem() {
        return settingItem;
    }

    /**
     * @return metadata vector to be shown on the configure table
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // The first entry identifies the panel itself and carries no value; its title comes
        // through UiResource.getIwResourceBundle rather than the local bundle field. The four
        // fields follow in the order name, location, description and contact, and
        // getConfigurationData uses the same keys in the same order.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID",UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.SYSTEM.INFO.TITLE"));
        vector.add(panelID);
        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSNAME.iw_board_deviceName",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.NAME"));
        vector.add(sysNameData);
        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.LOCATION"));
        vector.add(sysLocationData);
        MXSTUDIO_METADATA sysDescriptionData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.DESC"));
        vector.add(sysDescriptionData);
        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.COTECT_INFO"));
        vector.add(sysContactData);
        return vector;
    }

    /**
     * @return the value vector of configuration items
     */
    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // No panel entry is added here, unlike in getMetadataDefinitions. Each entry carries the
        // field's text as it stands, which may be an empty string.
        Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
        MXSTUDIO_METADATA sysNameData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSNAME.iw_board_deviceName", iwResourceBundle
                .getString("PANEL.MULTICONFIG.DEVICE_INFO.NAME"), deviceNameText.getText());
        vector.add(sysNameData);
        MXSTUDIO_METADATA sysLocationData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation", iwResourceBundle
                .getString("PANEL.MULTICONFIG.DEVICE_INFO.LOCATION"), deviceLocationText.getText());
        vector.add(sysLocationData);
        MXSTUDIO_METADATA sysDescriptionData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.DESC"),
                deviceDescText.getText());
        vector.add(sysDescriptionData);
        MXSTUDIO_METADATA sysContactData = new MXSTUDIO_METADATA("IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo",
                iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.COTECT_INFO"), deviceContactText.getText());
        vector.add(sysContactData);
        return vector;
    }

    /**
     * @return true: we can do the saving action. false: we can't do the saving action, if the values in setting item are not
     *         valid
     */
    @Override
    public boolean BeforeExec() {
        // Only the device name is checked: isEmpty lets a name made of spaces through, and the
        // other three fields may stay empty. The message joins the name label and the not-empty
        // text with a single space.
        if (deviceNameText.getText().isEmpty()) {
            String errorStr = iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.NAME");
            errorStr += " " + iwResourceBundle.getString("PANEL.MULTICONFIG.DEVICE_INFO.ERROR.NOT_EMPTY");
            // The dialog gets no owner frame, so it is positioned over this panel explicitly
            // before it is shown; false is returned only after that.
            ErrorMessageDialog errorDlg = new ErrorMessageDialog(null, true);
            errorDlg.setErrorMessage(errorStr);
            errorDlg.setLocationRelativeTo(this);
            errorDlg.setVisible(true);
            return false;
        }
        return true;
    }

    /**
     * @param itemID
     * @return true: the menuItem grab with itemID will be enabled. false: the menuItem grab with itemID will be disabled.
     */
    @Override
    public boolean enableMenuItem(String itemID) {
        // Every menu item is enabled, whatever its ID.
        return true;
    }

    
    @Override
    public void cleanDataItems() {
        // Clears all four fields; the labels and the stored setting item are not touched.
        deviceNameText.setText("");
        deviceLocationText.setText("");
        deviceDescText.setText("");
        deviceContactText.setText("");
    }
    private void initComponents() {
        deviceNameText = new javax.swing.JTextField();
        deviceNameLabel = new javax.swing.JLabel();
        deviceLocationText = new javax.swing.JTextField();
        deviceLocationLable = new javax.swing.JLabel();
        deviceDescText = new javax.swing.JTextField();
        deviceDescLabel = new javax.swing.JLabel();
        deviceContactText = new javax.swing.JTextField();
        deviceContactLable = new javax.swing.JLabel();

        // The English texts set here are placeholders that init replaces right after. Each text
        // field gets its own new LenghtLimitedDoc built with 31.
        deviceNameText.setDocument(new LenghtLimitedDoc(31));
        deviceNameLabel.setText("Device name");
        deviceLocationText.setDocument(new LenghtLimitedDoc(31));
        deviceLocationLable.setText("Device location");
        deviceDescText.setDocument(new LenghtLimitedDoc(31));
        deviceDescLabel.setText("Device description");
        deviceContactText.setDocument(new LenghtLimitedDoc(31));
        deviceContactText.setToolTipText("");
        deviceContactLable.setText("Device contact information");

        // Horizontally the layout has an 18-pixel left gap, then a label column at fixed preferred
        // widths (136, 130 and 105, with the contact label at its natural width). A 10-pixel gap
        // follows, then a column of text fields fixed at 320 pixels and a 43-pixel right gap. The
        // form is therefore at least 18 + 136 + 10 + 320 + 43 = 527 pixels wide.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(18, 18, 18).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                                deviceDescLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 136,
                                javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(deviceLocationLable,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                                deviceNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 105,
                                javax.swing.GroupLayout.PREFERRED_SIZE)

                        .addComponent(this.deviceContactLable)).addGap(10, 10, 10).addGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(deviceDescText,
                        javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
                        deviceContactText, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(deviceLocationText, javax.swing.GroupLayout.PREFERRED_SIZE, 320,
                                javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(deviceNameText,
                                javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(
                43, 43, 43)));
        // Vertically there are 35 pixels above the first row, 24 between rows and 32 below the
        // last, and each label and field align on their baseline. The -1 size is
        // GroupLayout.DEFAULT_SIZE, and with minimum and maximum at PREFERRED_SIZE each field
        // stays at its preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(35, 35, 35).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(deviceNameLabel)
                                .addComponent(deviceNameText,javax.swing.GroupLayout.PREFERRED_SIZE,-1,javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(24, 24, 24).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(
                                deviceLocationLable).addComponent(deviceLocationText,javax.swing.GroupLayout.PREFERRED_SIZE,-1,javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(
                        24, 24, 24).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(deviceDescLabel)
                                .addComponent(deviceDescText,javax.swing.GroupLayout.PREFERRED_SIZE,-1,javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(24, 24, 24).addGroup(
                        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(deviceContactLable)
                                .addComponent(deviceContactText,javax.swing.GroupLayout.PREFERRED_SIZE,-1,javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(32,
                        32, 32)));

    }

    /**
     * These methods return fixed answers that ignore their arguments. Overview metadata is null
     * and device support is always false, loading settings and the Active button always report
     * true, and Cancel reports false.
     */
    @Override
    public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata() {
        return null;
    }

    @Override
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    @Override
    public boolean onLoadSettings(MXSTUDIO_DEVICE dev) {
        return true;
    }

    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        return true;
    }

    @Override
    public boolean onCancelButtonClicked() {
        return false;
    }

    @Override
    protected void implementRefreshUI() {
        throw new UnsupportedOperationException("Not supported yet.");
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
    protected void initComboModel() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void createComponentVector() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
