/*
 * Builds the Swing form for an access point's controller-based roaming settings: 50ms turbo
 * roaming, crypto, roaming priority, RF index, primary and backup WAC addresses and roaming
 * domain. Each value widget is stored as a ComponentGroup together with its label and its per-row
 * checkbox. Each group also carries the lists chained on through applyOnlySupportFlag and
 * applyNotSupportFlag. On each refresh the panel first decides from the device series and current
 * op mode whether the form applies at all, then lets the turbo roaming combo show or hide every
 * other row. Saving re-runs that refresh, rejects equal primary and backup addresses, and only
 * then copies UI values into the save map.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.IWDeviceProp;
import com.peldara.mxstudio.iw.ui.OpmodeHandler;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.MacAddressVerifyer;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Widgets are created in initComponents, combo models in initComboModel, and component groups in
 * createComponentVector. createComponentVector ends by attaching the model fields to the combos,
 * so initComboModel must already have filled them by then.
 */
public class RoamingApSettingPanel extends MXSTUDIO_IW_SETTING_PANEL implements MultipleSettingsPanelInterface {

    /**
     * Combo models built in initComboModel and attached to their combos at the end of
     * createComponentVector.
     */
    private DefaultComboBoxModel PRIORITY_COMBO_MODEL;
    private DefaultComboBoxModel RF_INDEX_COMBO_MODEL;
    private DefaultComboBoxModel CRYPTO_COMBO_MODEL;
    private DefaultComboBoxModel TURBO_ROAMING_50MS_COMBO_MODEL;

    /**
     * Filler labels whose foreground and background both use the system control colour, so they
     * take up layout space without showing anything.
     */
    private Label AlignmentLabel1;
    private Label AlignmentLabel2;
    /**
     * Shown in place of the form when checkSelectAllPanel decides the panel does not apply.
     * onSaveActionTrigger uses its visibility to skip validation and saving.
     */
    private javax.swing.JLabel NoticeMsgLabel;
    private javax.swing.JCheckBox backupWACAddrCheckBox;
    private javax.swing.JLabel backupWACAddrLabel;
    private javax.swing.JTextField backupWACAddrText;
    private javax.swing.JCheckBox cryptoCheckBox;
    private javax.swing.JComboBox cryptoComboBox;
    private javax.swing.JLabel cryptoLable;
    private javax.swing.JCheckBox primaryWACAddrCheckBox;
    private javax.swing.JLabel primaryWACAddrLabel;
    private javax.swing.JTextField primaryWACAddrText;
    private javax.swing.JComboBox priorityComboBox;
    private javax.swing.JCheckBox priorityEnableCheckBox;
    private javax.swing.JLabel priorityLabel;
    private javax.swing.JCheckBox rfIndexCheckBox;
    private javax.swing.JComboBox rfIndexComboBox;
    private javax.swing.JLabel rfIndexLabel;
    private javax.swing.JCheckBox roamingDomainEnableCheckBox;
    private javax.swing.JLabel roamingDomainLabel;
    private javax.swing.JTextField roamingDomainText;
    /**
     * Row 0 container for the select-all checkbox and its label. checkSelectAllPanel toggles its
     * children, and cleanDataItems hides the panel itself.
     */
    private javax.swing.JPanel selectAllPanel;
    private javax.swing.JCheckBox selectedAllCheckBox;
    private javax.swing.JLabel selectedAllLabel;
    /**
     * Its selection gates the other rows: only index 0, the ENABLE item, lets them show.
     */
    private JComboBox turboRoaming50msComboBox;
    private JCheckBox turboRoaming50msEnableCheckBox;
    private JLabel turboRoaming50msLabel;
    /**
     * Row 3 summary text that checkTurboRoamingLabel overwrites with the turbo combo's current
     * item.
     */
    private JLabel turboRoamingEnableLabel;
    private javax.swing.JLabel turboRoamingLabel;

    /**
     * Passes the title to the base constructor and also stores it. The widgets are built before
     * init, so every component field is non-null by the time init and init_sub run.
     */
    public RoamingApSettingPanel(String title, String currentWlanSectionName) {
        super(title);
        this.title = title;
        initComponents();
        init(currentWlanSectionName);
    }

    /**
     * Uses the base class's no-argument constructor and takes the title from the language bundle
     * instead of a caller-supplied string.
     */
    public RoamingApSettingPanel(String currentWlanSectionName) {
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_WAC.TITLE");
        initComponents();
        init(currentWlanSectionName);
    }

    /**
     * Declared final because both constructors call it, so a subclass cannot replace it while the
     * object is still being built. The panel id is fixed before the section name is handed to
     * init_sub.
     */
    public final void init(String currentWlanSectionName) {
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_AP_WAC_SETTING.ID";
        init_sub(currentWlanSectionName);
    }

    /**
     * Item order matters here. In the ENABLE/DISABLE list, index 0 is the ENABLE item, and
     * checkTurboRoamingEnable tests the turbo combo for index 0 rather than comparing values.
     */
    @Override
    protected void initComboModel() {

        // priority resource data

        Vector<ComboItem> priorityModelVector = new Vector<ComboItem>();
        priorityModelVector.addElement(new ComboItem("Wave-Guide", "Priority 1"));
        priorityModelVector.addElement(new ComboItem("Others", "Priority 2"));
        this.PRIORITY_COMBO_MODEL = new DefaultComboBoxModel(priorityModelVector);

        // rf index resource data

        Vector<ComboItem> rfIndexVector = new Vector<ComboItem>();
        rfIndexVector.addElement(new ComboItem("RF1", "RF index1"));
        rfIndexVector.addElement(new ComboItem("RF2", "RF index2"));
        this.RF_INDEX_COMBO_MODEL = new DefaultComboBoxModel(rfIndexVector);

        // crypto resource data

        Vector<ComboItem> enableModelVector = new Vector<ComboItem>();
        // ENABLE is added first and DISABLE second, with display text from the language bundle.
        // This fixes ENABLE at index 0 for both models built from this vector.
        enableModelVector.addElement(new ComboItem("ENABLE", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL")));
        enableModelVector.addElement(new ComboItem("DISABLE", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.DISABLE.LABEL")));
        this.CRYPTO_COMBO_MODEL = new DefaultComboBoxModel(enableModelVector);

        // create enable combo model for turbo roaming
        this.TURBO_ROAMING_50MS_COMBO_MODEL = new DefaultComboBoxModel(enableModelVector);
    }

    /**
     * Registers every row as a ComponentGroup, replaces placeholder texts with bundle strings and
     * attaches the combo models. The turbo group is stored first.
     */
    @Override
    public void createComponentVector() {
        // Hands the select-all panel and its checkbox to the base class before any group is
        // stored.
        setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);

        this.selectedAllLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_ADV_SELECTED"));
        NoticeMsgLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.NO_NEED_SET"));
        // Overwrites the placeholder texts set in initComponents with bundle strings.
        // NoticeMsgLabel is set from the same key there, so its text does not change here.
        this.turboRoamingLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_CONTROL_TURBO_ROAM"));

        // create 50ms turboRoaming component group
        this.storeComponentGroup(
                new ComponentGroup(
                        this,
                        this.turboRoaming50msComboBox,
                        "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_wlanVap#_Roaming50ms",
                        languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_TYPE_50MS"),
                        this.turboRoaming50msLabel,
                        this.turboRoaming50msEnableCheckBox
                ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
        );

        // Stored through the overload with a leading false. Unlike the other groups, it carries
        // only the not-support op-mode list and no model-token or AP op-mode restriction.
        this.storeComponentGroup(false, new ComponentGroup(
                this,
                this.cryptoComboBox,
                "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_cryptoEnable",
                languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_CRYPTO"),
                this.cryptoLable,
                this.cryptoCheckBox
        ).applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
        );


        // The priority combo is keyed by an antennaType item. It carries the same three
        // restriction lists as the turbo group.
        this.storeComponentGroup(
                new ComponentGroup(
                        this,
                        this.priorityComboBox,
                        "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_wlanDevWIFI#_antennaType",
                        languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_PRIORITY"),
                        this.priorityLabel,
                        this.priorityEnableCheckBox
                ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
        );

        // The only group that also carries NOT_SUPPORT_RFINDEX_LIST, on top of the model, AP
        // op-mode and roaming op-mode lists.
        this.storeComponentGroup(
                new ComponentGroup(
                        this,
                        this.rfIndexComboBox,
                        "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_configRFindex_RFindex",
                        languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_RF_INDEX"),
                        this.rfIndexLabel,
                        this.rfIndexCheckBox
                ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_RFINDEX_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
        );

        // Besides the shared lists, this group and the backup and roaming-domain groups below also
        // take UiResource.WIFI_RF_INDEX.RF2 as a not-support flag. onSaveActionTrigger reads this
        // group's visible and enabled state before comparing the two addresses.
        this.storeComponentGroup(new ComponentGroup(
                this,
                this.primaryWACAddrText,
                "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_serverIP",
                languageResourceBundle.getString("PANEL.MULTICONFIG.IW.ADV_PRIMARY_WAC"),
                this.primaryWACAddrLabel,
                this.primaryWACAddrCheckBox
                ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.WIFI_RF_INDEX.RF2)
        );

        this.storeComponentGroup(new ComponentGroup(
                this,
                this.backupWACAddrText,
                "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_server2IP",
                languageResourceBundle.getString("PANEL.MULTICONFIG.IW.ADV_BACKUP_WAC"),
                this.backupWACAddrLabel,
                this.backupWACAddrCheckBox
        ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.WIFI_RF_INDEX.RF2)
        );

        this.storeComponentGroup(new ComponentGroup(
                this,
                this.roamingDomainText,
                "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain",
                languageResourceBundle.getString("PANEL.MULTICONFIG.IW.AP_ROAM_DOMAIN"),
                this.roamingDomainLabel,
                this.roamingDomainEnableCheckBox
                ).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyOnlySupportFlag(OpmodeHandler.AP_OP_MODE_LIST)
                .applyNotSupportFlag(OpmodeHandler.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.WIFI_RF_INDEX.RF2)
        );

        // add model to combo box
        this.priorityComboBox.setModel(this.PRIORITY_COMBO_MODEL);
        this.rfIndexComboBox.setModel(this.RF_INDEX_COMBO_MODEL);
        // The crypto and turbo combos receive two distinct models over one item Vector, so
        // changing the selection in one does not move the other.
        this.cryptoComboBox.setModel(this.CRYPTO_COMBO_MODEL);
        this.turboRoaming50msComboBox.setModel(this.TURBO_ROAMING_50MS_COMBO_MODEL);
    }

    /**
     * The order is required. If checkSelectAllPanel reports the form hidden, the method returns
     * before the turbo checks, so rows keep whatever shown or hidden state they last had.
     */
    @Override
    protected void implementRefreshUI() {
        if(checkSelectAllPanel()) return;

        checkTurboRoamingEnable();
        checkTurboRoamingLabel();
    }

    /**
     * Returns true when the form should be hidden. For example, a device that is not RC series
     * keeps isHide true, so the notice shows and refresh stops. An RC series device in an op mode
     * listed in AP_OP_MODE_LIST gets false and the full form.
     */
    private boolean checkSelectAllPanel(){
        boolean isHide = true;
        IWDeviceProp deviceProp = UiResource.getInstance().getDeviceProp();
        if(deviceProp.isRCSeries()) {
            isHide = !OpmodeHandler.AP_OP_MODE_LIST.contains(this.currentOPMode);
        }
        // Passes the panel to setAllChildComponentsVisible rather than calling setVisible on it.
        // The two turbo summary labels outside the panel follow the same flag.
        setAllChildComponentsVisible(selectAllPanel, !isHide);
        this.turboRoamingLabel.setVisible(!isHide);
        this.turboRoamingEnableLabel.setVisible(!isHide);
        // The notice is always the inverse of the form, so exactly one of the two is visible after
        // this call.
        this.NoticeMsgLabel.setVisible(isHide);

        return isHide;
    }

    /**
     * Walks every displayed group except the turbo group itself and shows or hides it as one
     * decision.
     */
    private void checkTurboRoamingEnable(){
        ComponentGroup enableRoamingGrp = getComponentGroupViaValueComponment(this.turboRoaming50msComboBox);
        if(enableRoamingGrp == null) return;

        for (ComponentGroup comp : this.displayComponentGroupVector) {
            if(comp == enableRoamingGrp) continue;
            // A row shows only if all three hold: the turbo group is enabled, the turbo combo sits
            // on index 0 (ENABLE), and the row is not marked always-hide. For example, picking
            // DISABLE (index 1) hides every other row, including ones that were visible before.
            if(enableRoamingGrp.isEnabled() && this.turboRoaming50msComboBox.getSelectedIndex() == 0 &&
                    !comp.isAlwaysHide()) {
                comp.triggerShowEffect();
            }else{
                comp.triggerHideEffect();
            }
        }
    }

    /**
     * Keeps the row 3 summary in step with the turbo combo. Both labels are greyed out whenever
     * the turbo group is disabled.
     */
    private void checkTurboRoamingLabel(){
        ComponentGroup enableRoamingGrp = getComponentGroupViaValueComponment(this.turboRoaming50msComboBox);
        if(enableRoamingGrp == null) return;

        // Uses the string form of the selected ComboItem, replacing the "Enable" placeholder from
        // initComponents.
        this.turboRoamingEnableLabel.setText(this.turboRoaming50msComboBox.getSelectedItem().toString());

        this.turboRoamingLabel.setEnabled(enableRoamingGrp.isEnabled());
        this.turboRoamingEnableLabel.setEnabled(enableRoamingGrp.isEnabled());
    }

    /**
     * Translates one reference value into a save-map entry for the client-roaming turbo type. Any
     * other tag is ignored and the map is left unchanged.
     */
    public void refValueHandle(MXSTUDIO_METADATA refMetaData, HashMap<String, MXSTUDIO_METADATA> saveMap) {

        if(refMetaData.getTag().equals("IW.ADVANCE.iw_turboRoaming_enable")){
            MXSTUDIO_METADATA meta = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming#_selectTRtype","");

            // The value must be exactly "ENABLE" to map to "50ms". "DISABLE" or any other text
            // maps to "100ms".
            if(refMetaData.getValue().equals("ENABLE"))
                meta.setValue("50ms");
            else
                meta.setValue("100ms");

            // The key under which the entry is stored comes from findSectionItem for the same item
            // id used to build meta. An existing entry under that key is replaced by put.
            String sectionItem = findSectionItem("PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming#_selectTRtype");

            saveMap.put(sectionItem, meta);
        }
    }

    /**
     * Resets the three text fields and hides the select-all panel and turbo label. The roaming
     * domain is reset to the same prefix that roamingDomainTextKeyReleased enforces, not to an
     * empty string.
     */
    @Override
    public void cleanDataItems() {

        this.roamingDomainText.setText("FF:90:E8:");
        this.primaryWACAddrText.setText("");
        this.backupWACAddrText.setText("");
        this.selectAllPanel.setVisible(false);
        this.turboRoamingLabel.setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Widgets are created first, then laid out on a GridBagLayout. Column 0 holds the per-row
        // checkboxes, column 1 the labels and column 2 the value widgets. Rows run: 0 select-all
        // panel, 1 notice, 2 50ms turbo roaming, 3 turbo summary, 4 crypto, 5 priority, 6 RF
        // index, 7 primary WAC, 8 backup WAC, 9 roaming domain, 10 filler.
        turboRoaming50msLabel = new JLabel();
        cryptoComboBox = new JComboBox();
        primaryWACAddrText = new javax.swing.JTextField();
        backupWACAddrText = new javax.swing.JTextField();
        turboRoamingLabel = new javax.swing.JLabel();
        cryptoLable = new javax.swing.JLabel();
        primaryWACAddrLabel = new javax.swing.JLabel();
        backupWACAddrLabel = new javax.swing.JLabel();
        roamingDomainLabel = new javax.swing.JLabel();
        cryptoCheckBox = new javax.swing.JCheckBox();
        primaryWACAddrCheckBox = new javax.swing.JCheckBox();
        backupWACAddrCheckBox = new javax.swing.JCheckBox();
        roamingDomainEnableCheckBox = new javax.swing.JCheckBox();
        roamingDomainText = new javax.swing.JTextField();
        priorityEnableCheckBox = new javax.swing.JCheckBox();
        priorityLabel = new javax.swing.JLabel();
        priorityComboBox = new javax.swing.JComboBox();
        rfIndexCheckBox = new javax.swing.JCheckBox();
        rfIndexLabel = new javax.swing.JLabel();
        rfIndexComboBox = new javax.swing.JComboBox();
        NoticeMsgLabel = new javax.swing.JLabel();
        AlignmentLabel1 = new Label();
        selectAllPanel = new javax.swing.JPanel();
        selectedAllLabel = new javax.swing.JLabel();
        selectedAllCheckBox = new javax.swing.JCheckBox();
        AlignmentLabel2 = new Label();
        turboRoaming50msEnableCheckBox = new JCheckBox();
        turboRoaming50msComboBox = new JComboBox();
        turboRoamingEnableLabel = new JLabel();

        setMaximumSize(new java.awt.Dimension(24, 24));
        setMinimumSize(new java.awt.Dimension(24, 24));
        setPreferredSize(new java.awt.Dimension(24, 24));
        setLayout(new java.awt.GridBagLayout());

        turboRoaming50msLabel.setText(" 50ms Turbo Roaming (controller-based)");
        turboRoaming50msLabel.setMaximumSize(new java.awt.Dimension(250, 20));
        turboRoaming50msLabel.setMinimumSize(new java.awt.Dimension(250, 20));
        turboRoaming50msLabel.setPreferredSize(new java.awt.Dimension(250, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 7, 10, 50);
        add(turboRoaming50msLabel, gridBagConstraints);

        cryptoComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        cryptoComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        cryptoComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(cryptoComboBox, gridBagConstraints);
        cryptoComboBox.getAccessibleContext().setAccessibleName("");

        primaryWACAddrText.setDocument(new

            LenghtLimitedDoc(15));
        // IpAddressVerifyer is an InputVerifier, so Swing consults it when focus tries to leave
        // the field and keeps focus there if it rejects the text. The backup field uses the same
        // class constructed with true instead of false.
        primaryWACAddrText.setInputVerifier(new

            IpAddressVerifyer(false));
        primaryWACAddrText.setMaximumSize(new java.awt.Dimension(200, 21));
        primaryWACAddrText.setMinimumSize(new

            java.awt.Dimension(200, 21));
        primaryWACAddrText.setPreferredSize(new

            java.awt.Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Only this value widget and the row 10 filler carry horizontal weight. Extra width is
        // therefore handed out through their columns instead of being spread evenly.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryWACAddrText, gridBagConstraints);

        backupWACAddrText.setToolTipText("");
        backupWACAddrText.setInputVerifier(new

            IpAddressVerifyer(true));
        backupWACAddrText.setMaximumSize(new java.awt.Dimension(200, 21));
        backupWACAddrText.setMinimumSize(new

            java.awt.Dimension(200, 21));
        backupWACAddrText.setPreferredSize(new

            java.awt.Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(backupWACAddrText, gridBagConstraints);

        turboRoamingLabel.setText("Controller-based Turbo Roaming");
        turboRoamingLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        turboRoamingLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        turboRoamingLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(turboRoamingLabel,gridBagConstraints);

        cryptoLable.setText("Crypto enable");
        cryptoLable.setMaximumSize(new java.awt.Dimension(200, 20));
        cryptoLable.setMinimumSize(new

            java.awt.Dimension(200, 20));
        cryptoLable.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(cryptoLable, gridBagConstraints);

        primaryWACAddrLabel.setText("Primary WAC IP address");
        primaryWACAddrLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        primaryWACAddrLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        primaryWACAddrLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(primaryWACAddrLabel, gridBagConstraints);

        backupWACAddrLabel.setText("Backup WAC IP address");
        backupWACAddrLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        backupWACAddrLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        backupWACAddrLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(backupWACAddrLabel, gridBagConstraints);

        roamingDomainLabel.setText("Roaming domain");
        roamingDomainLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        roamingDomainLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        roamingDomainLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(roamingDomainLabel, gridBagConstraints);

        // The row checkboxes start selected, as do the priority, RF index and turbo checkboxes
        // further down. The select-all checkbox is left unselected.
        cryptoCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(cryptoCheckBox, gridBagConstraints);

        primaryWACAddrCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(primaryWACAddrCheckBox, gridBagConstraints);

        backupWACAddrCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(backupWACAddrCheckBox, gridBagConstraints);

        roamingDomainEnableCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDomainEnableCheckBox, gridBagConstraints);

        roamingDomainText.setDocument(new

            LenghtLimitedDoc(32));
        // Starts disabled. Nothing in this class enables it, so its enabled state is left to the
        // base class and the group logic.
        roamingDomainText.setEnabled(false);
        roamingDomainText.setInheritsPopupMenu(true);
        roamingDomainText.setInputVerifier(new MacAddressVerifyer(true));
        roamingDomainText.setMaximumSize(new java.awt.Dimension(200, 21));
        roamingDomainText.setMinimumSize(new

            java.awt.Dimension(200, 21));
        roamingDomainText.setPreferredSize(new

            java.awt.Dimension(200, 21));
        // Runs after every key release, so the prefix check sees the text as already changed by
        // the keystroke.
        roamingDomainText.addKeyListener(new

            java.awt.event.KeyAdapter(){
        @Override
        public void keyReleased(KeyEvent
        evt) {
            roamingDomainTextKeyReleased(evt);
        }
    });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(roamingDomainText, gridBagConstraints);

        priorityEnableCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(priorityEnableCheckBox, gridBagConstraints);

        priorityLabel.setText("Roaming Priority");
        priorityLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        priorityLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        priorityLabel.setName("[120, 25]"); // NOI18N
        priorityLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        priorityLabel.addMouseListener(new

            java.awt.event.MouseAdapter(){
        @Override
        public void mouseClicked(java.awt.event.MouseEvent
        evt) {
            priorityLabelMouseClicked(evt);
        }
    });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(priorityLabel, gridBagConstraints);

        priorityComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        priorityComboBox.setMinimumSize(new

            java.awt.Dimension(150, 21));
        priorityComboBox.setPreferredSize(new

            java.awt.Dimension(150, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(priorityComboBox, gridBagConstraints);

        rfIndexCheckBox.setSelected(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(rfIndexCheckBox, gridBagConstraints);

        rfIndexLabel.setText("RF index");
        rfIndexLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        rfIndexLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        rfIndexLabel.setName("[120, 25]"); // NOI18N
        rfIndexLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        rfIndexLabel.addMouseListener(new

            java.awt.event.MouseAdapter()

        {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                rfIndexLabelMouseClicked(evt);
            }
    }

        );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(rfIndexLabel, gridBagConstraints);

        rfIndexComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        rfIndexComboBox.setMinimumSize(new

            java.awt.Dimension(150, 21));
        rfIndexComboBox.setPreferredSize(new

            java.awt.Dimension(150, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(rfIndexComboBox, gridBagConstraints);

        // The second call overwrites the first, so the bundle string is what shows.
        NoticeMsgLabel.setText("No need to setting");
        NoticeMsgLabel.setText(languageResourceBundle.getString("PANEL.MULTICONFIG.IW.NO_NEED_SET"));
        NoticeMsgLabel.setToolTipText("");
        NoticeMsgLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        NoticeMsgLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        NoticeMsgLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(NoticeMsgLabel, gridBagConstraints);

        // Filler in row 10. A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER,
        // and its weights of 1.0 let it take the leftover space, which keeps the real rows packed
        // toward the top-left.
        AlignmentLabel1.setAlignment(Label.CENTER);
        AlignmentLabel1.setBackground(SystemColor.control);
        AlignmentLabel1.setEnabled(false);
        AlignmentLabel1.setForeground(SystemColor.control);
        AlignmentLabel1.setMaximumSize(new java.awt.Dimension(4, 22));
        AlignmentLabel1.setMinimumSize(new

            java.awt.Dimension(1, 1));
        AlignmentLabel1.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(AlignmentLabel1, gridBagConstraints);

        selectAllPanel.setMaximumSize(new java.awt.Dimension(133, 45));
        selectAllPanel.setMinimumSize(new

            java.awt.Dimension(133, 45));
        selectAllPanel.setName(""); // NOI18N
        selectAllPanel.setPreferredSize(new

            java.awt.Dimension(133, 45));
        // The select-all panel has its own GridBagLayout, so its cells are independent of the main
        // grid's columns.
        selectAllPanel.setLayout(new

            java.awt.GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName(""); // NOI18N
        gridBagConstraints = new

            java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        selectedAllCheckBox.setDoubleBuffered(true);
        selectedAllCheckBox.addActionListener(new

            java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent
        evt){
            selectedAllCheckBoxActionPerformed(evt);
        }
    });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        // Same invisible filler arrangement as AlignmentLabel1, placed inside selectAllPanel to
        // absorb its spare space.
        AlignmentLabel2.setAlignment(Label.CENTER);
        AlignmentLabel2.setBackground(SystemColor.control);
        AlignmentLabel2.setEnabled(false);
        AlignmentLabel2.setForeground(SystemColor.control);
        AlignmentLabel2.setMaximumSize(new

            java.awt.Dimension(1, 1));
        AlignmentLabel2.setMinimumSize(new

            java.awt.Dimension(1, 1));
        AlignmentLabel2.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel2, gridBagConstraints);


        // Spans the three main columns and stretches horizontally, so the select-all row lines up
        // with the checkbox, label and value columns below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);

        // Toggling this checkbox re-runs refreshUI, so the turbo group's enabled state is re-read
        // and the other rows are re-shown or hidden.
        turboRoaming50msEnableCheckBox.setSelected(true);
        turboRoaming50msEnableCheckBox.addActionListener(new

            java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent
        evt){
            turboRoaming50msEnableCheckBoxActionPerformed(evt);
        }
    });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(turboRoaming50msEnableCheckBox, gridBagConstraints);

        turboRoaming50msComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        turboRoaming50msComboBox.setMinimumSize(new

            java.awt.Dimension(150, 21));
        turboRoaming50msComboBox.setPreferredSize(new

            java.awt.Dimension(150, 21));
        // Each change of the turbo selection re-runs refreshUI, which reaches
        // checkTurboRoamingEnable and checkTurboRoamingLabel unless the form is hidden.
        turboRoaming50msComboBox.addActionListener(new

            java.awt.event.ActionListener(){
        public void actionPerformed(ActionEvent
        evt){
            turboRoaming50msComboBoxActionPerformed(evt);
        }
    });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(turboRoaming50msComboBox, gridBagConstraints);

        // Placeholder text that checkTurboRoamingLabel replaces with the turbo combo's selected
        // item on refresh.
        turboRoamingEnableLabel.setText("Enable");
        turboRoamingEnableLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        turboRoamingEnableLabel.setMinimumSize(new

            java.awt.Dimension(200, 20));
        turboRoamingEnableLabel.setPreferredSize(new

            java.awt.Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 12, 10, 50);
        add(turboRoamingEnableLabel, gridBagConstraints);
    }

    private void priorityLabelMouseClicked(java.awt.event.MouseEvent evt) {
    }

    private void rfIndexLabelMouseClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * Hands the clicked checkbox to the base class's select-all handling.
     */
    private void selectedAllCheckBoxActionPerformed(ActionEvent evt) {
        selectedAllActionPerformed((JComponent) evt.getSource());
    }

    /**
     * Restores the prefix whenever the text no longer starts with it, replacing everything typed.
     * For example, "FF:90:E" (indexOf -1) or "AA:FF:90:E8:" (indexOf 3) both reset to "FF:90:E8:",
     * while "FF:90:E8:12" (indexOf 0) is kept.
     */
    private void roamingDomainTextKeyReleased(KeyEvent evt) {
        // keep the fixed roaming domain prefix
        String domain = this.roamingDomainText.getText();
        if(domain.indexOf("FF:90:E8:") !=0)
            this.roamingDomainText.setText("FF:90:E8:");
    }

    /**
     * Any turbo combo change drives the full refresh, not just the label update.
     */
    private void turboRoaming50msComboBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    private void turboRoaming50msEnableCheckBoxActionPerformed(ActionEvent evt) {
        refreshUI();
    }

    /**
     * Returns true to let the save go ahead and false to stop it. UI values reach the save map
     * only when every check passes.
     */
    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Refreshing first makes the visibility tests below reflect the current device, op mode
        // and turbo selection.
        refreshUI();
        // When the notice is showing, the form does not apply. The save is allowed without
        // validation and nothing is copied to the save map.
        if(NoticeMsgLabel.isVisible()) return true;

        ComponentGroup primaryWACAddrGrp = getComponentGroupViaValueComponment(this.primaryWACAddrText);
        // Compares the raw text of the two fields, so two empty fields also count as equal and
        // trigger the error while the primary group is visible and enabled.
        if(primaryWACAddrGrp.isVisible() && primaryWACAddrGrp.isEnabled() &&
                this.primaryWACAddrText.getText().equals(this.backupWACAddrText.getText())){
            JOptionPane.showMessageDialog(
                    null,
                    languageResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_INVALID_PRI_EQ_BACK"),
                    languageResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                    JOptionPane.ERROR_MESSAGE
            );

            return false;
        }

        // Copies values into the save map only after the groups pass
        // doCheckComponmentGroupVectorForSend. Its result is returned unchanged to the caller.
        boolean ret = UiResource.doCheckComponmentGroupVectorForSend(this.displayComponentGroupVector);
        if(ret){
            this.saveUiValue2SaveMap();
        }

        return ret;
    }
}
