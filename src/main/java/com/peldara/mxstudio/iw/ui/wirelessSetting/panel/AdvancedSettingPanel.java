/*
 * Builds a Swing form for advanced radio settings: transmission rate, transmission power, antenna,
 * guard interval, and an Aerolink protection section with LAN/WLAN interface choices and virtual
 * IP fields. Each constructor lays out the widgets in initComponents, then init wraps each value
 * widget, its label and its enable checkbox in a ComponentGroup tagged with a setting key and the
 * operation modes or device families it does not support, and attaches the shared combo models. On
 * refresh, implementRefreshUI runs four checks that rebuild the rate list and show or hide rows
 * from the inherited current RF type, channel width, operation mode, platform and model name.
 * Combo listeners re-run two of those checks: an antenna change forces a rate-list rebuild and an
 * Aerolink change re-decides the nested panel. initComponents must run before init, because
 * createComponentVector reads the widget fields it creates.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.component.handler.TxRateGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.TxRateSetValueHandler;
import com.peldara.mxstudio.iw.ui.verifyers.IpAddressVerifyer;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel for one WLAN section's advanced wireless settings; most state it reads (currentRfIndex,
 * currentRfType, currentOPMode, channel widths, modelName, componentValueHashMap) is inherited
 * from MXSTUDIO_IW_SETTING_PANEL.
 */
public class AdvancedSettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    private JLabel AerolinkLanInterfaceLabel;
    private JLabel AerolinkPeotectLabel;
    private JLabel AerolinkVirtualLANIPLabel;
    private JLabel AerolinkVirtualWLANIPLabel;
    private JLabel AerolinkWLanInterfaceLabel;
    /**
     * AWT filler label placed with weight 1.0 in the last grid row so extra space collects below
     * the form instead of spreading the rows apart; AlignmentLabel2 and AlignmentLabel4 do the
     * same inside aeroLinkPanel and selectAllPanel.
     */
    private Label AlignmentLabel;
    private Label AlignmentLabel2;
    private Label AlignmentLabel4;
    private JTextField VirtualLanIPText;
    private JTextField VirtualWLanIPText;
    private JComboBox aeroLinkComboBox;
    private JComboBox aeroLinkLANComboBox;
    /**
     * Holds the LAN interface, WLAN interface and virtual IP rows; checkAeroLink hides or shows
     * all of its children together.
     */
    private JPanel aeroLinkPanel;
    /**
     * Nested inside aeroLinkPanel and holding only the two virtual IP rows, so they can be hidden
     * separately when the protection type is not "Layer 3".
     */
    private JPanel aeroLinkVirtualPanel;
    private JComboBox aeroLinkWLANComboBox;
    private JComboBox antennaComboBox;
    private JCheckBox antennaEnableCheckBox;
    private JLabel antennaLable;
    private JCheckBox areolinkEnableCheckBox;
    private JComboBox guardIntervalComboBox;
    private JCheckBox guardIntervalEnableCheckBox;
    private JLabel guardIntervalLabel;
    private JLabel jLabel3;
    private JCheckBox lanInterfaceEnableCheckBox;
    /**
     * Shows the text for the current RF index; its initial text is replaced on every refresh.
     */
    private JLabel rfTypeLabel;
    private JPanel selectAllPanel;
    private JCheckBox selectedAllCheckBox;
    private JLabel selectedAllLabel;
    /**
     * Advice line under the rate row; the transmission power group's checkbox events are routed to
     * it, so it follows that checkbox.
     */
    private JLabel tipsLabel;
    private JComboBox txPowerComboBox;
    private JCheckBox txPowerEnableCheckBox;
    private JLabel txPowerLabel;
    private JComboBox txRateComboBox;
    private JCheckBox txRateComboEnableCheckBox;
    private JLabel txRateComboLabel;
    private JCheckBox virtualLanIPEnableCheckBox;
    private JCheckBox virtualWlanIPEnableCheckBox;
    private JCheckBox wLanInterfaceEnableCheckBox;

    /**
     * Passes the title to the superclass and also stores it in the inherited field, then builds
     * and initialises the panel for the given WLAN section.
     */
    public AdvancedSettingPanel(String title, String currentWlanSectionName) {
        super(title);
        this.title = title;
        // Must come before init: createComponentVector and the refresh checks read the widget
        // fields that initComponents assigns, and would get null fields without it.
        this.initComponents();
        init(currentWlanSectionName);
    }

    /**
     * Uses the superclass's no-argument constructor and takes the title from the language resource
     * bundle instead of a caller.
     */
    public AdvancedSettingPanel(String currentWlanSectionName) {
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE");
        this.initComponents();
        init(currentWlanSectionName);
    }

    /**
     * Sets the panel id and the admin access level, records the section name, then registers the
     * groups, refreshes and clears data in that order.
     */
    private void init(String currentWlanSectionName) {
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        // Stored before the groups are created and the UI refreshed, so both steps can see the
        // section this panel edits.
        this.currentWlanSectionName = currentWlanSectionName;
        createComponentVector();
        // Runs after createComponentVector because the checks look groups up by their value
        // widget; before registration those lookups find nothing.
        refreshUI();
        cleanDataItems();

    }

    /**
     * Registers one ComponentGroup per setting row, each pairing a value widget with its label,
     * enable checkbox and a setting key, then installs the combo models; it runs once from init.
     */
    public void createComponentVector() {

        // Hands the select-all panel and checkbox to the superclass, which
        // selectedAllCheckBoxActionPerformed relies on later.
        this.setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);

        // The rate row gets custom get/set value handlers instead of the default value handling,
        // so it is built in separate steps rather than in one chained expression.
        ComponentGroup txRateCompGroup = new ComponentGroup(this, txRateComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txRate#", txRateComboLabel, txRateComboEnableCheckBox);
        // Both handlers receive currentRfIndex as it stands when the group is built; a later
        // change to that field is not passed to them by this code.
        txRateCompGroup.applyGetValueHandler(new TxRateGetValueHandler(this.currentRfIndex));
        txRateCompGroup.applySetValueHandler(new TxRateSetValueHandler(this.currentRfIndex));
        // Marks the rate row as unsupported in sniffer mode; checkTXRX also returns early in that
        // mode.
        txRateCompGroup.applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER);
        storeComponentGroup(txRateCompGroup);

        // The tips label is hooked to this group's checkbox, so ticking or clearing the power
        // checkbox affects the advice text as well.
        storeComponentGroup(new ComponentGroup(this, txPowerComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txPowerdBm", txPowerLabel, txPowerEnableCheckBox)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .addListenCheckEventToEnableTarget(tipsLabel)
        );

        // Antenna row has no unsupported flags; whether it shows is decided in checkAntenna from
        // the model name.
        storeComponentGroup(new ComponentGroup(this, antennaComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txantenna", antennaLable, antennaEnableCheckBox)
        );

        // Flagged unsupported for the "AWK" family and for sniffer mode; checkGuardInterval also
        // hides it unless the RF type is an N mode.
        ComponentGroup guarnInterval = new ComponentGroup(this, guardIntervalComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_guardInterval", guardIntervalLabel, guardIntervalEnableCheckBox)
                .applyNotSupportFlag("AWK")
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER );
        storeComponentGroup(guarnInterval);

        // The protection type and the LAN/WLAN interface rows below share the same exclusions: AP
        // mode, sniffer mode and the "AWK" family.
        storeComponentGroup(new ComponentGroup(this, aeroLinkComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_type", AerolinkPeotectLabel, areolinkEnableCheckBox)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.AP )
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .applyNotSupportFlag("AWK")
        );

        storeComponentGroup(new ComponentGroup(this, aeroLinkLANComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_numPort",
                AerolinkLanInterfaceLabel, lanInterfaceEnableCheckBox)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.AP )
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .applyNotSupportFlag("AWK")
        );

        // WLAN interface and both virtual IP rows are excluded using the whole AP_OP_MODE_LIST
        // instead of the single AP mode used for the two rows above.
        storeComponentGroup(new ComponentGroup(this, aeroLinkWLANComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_rfIndex",
                AerolinkWLanInterfaceLabel, wLanInterfaceEnableCheckBox)
                .applyNotSupportFlag( UiResource.AP_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .applyNotSupportFlag("AWK")
        );

        storeComponentGroup(new ComponentGroup(this, VirtualLanIPText, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_virtualLanIP",
                AerolinkVirtualLANIPLabel, virtualLanIPEnableCheckBox)
                .applyNotSupportFlag( UiResource.AP_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .applyNotSupportFlag("AWK")
        );

        storeComponentGroup(new ComponentGroup(this, VirtualWLanIPText, "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_virtualWlanIP",
                AerolinkVirtualWLANIPLabel, virtualWlanIPEnableCheckBox)
                .applyNotSupportFlag( UiResource.AP_OP_MODE_LIST)
                .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER )
                .applyNotSupportFlag("AWK")
        );

        // Models are read from static fields of UiResource, so every instance of this panel that
        // sets the same model works on one shared model object, including its selected item.
        txPowerComboBox.setModel(UiResource.TX_POWER_MODEL);

        // Only an initial choice; checkAntenna replaces this model on each refresh according to
        // the platform and AC-mode support.
        antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_NEW);

        guardIntervalComboBox.setModel(UiResource.GUARD_INTERVAL_MODEL);

        aeroLinkComboBox.setModel(UiResource.AEROLINK_COMBO_MODEL);

        aeroLinkLANComboBox.setModel(UiResource.AEROLINK_LAN_COMBO_MODEL);

        aeroLinkWLANComboBox.setModel(UiResource.AEROLINK_WLAN_COMBO_MODEL);

    }

    /**
     * Refresh steps for this panel: update the RF type text, then re-evaluate the rate, antenna,
     * Aerolink and guard-interval rows in that order. checkTXRX runs before checkAntenna, so
     * isMutiAntenna reads the antenna selection that was in place before checkAntenna swaps the
     * antenna model.
     */
    @Override
    protected void implementRefreshUI() {

        rfTypeLabel.setText(UiResource.getInstance().getCurrentRftypeLabelStr(currentRfIndex));
        // false means the rate list is rebuilt only if RF settings changed or the panel is still
        // initialising.
        checkTXRX(false);
        checkAntenna();
        checkAeroLink();
        checkGuardInterval();

    }

    /**
     * Rebuilds the transmission rate list from UiResource for the current RF type, antenna mode
     * and channel width, then shows the row; needReflash forces a rebuild even when nothing
     * changed.
     */
    private void checkTXRX(boolean needReflash) {

        // Sniffer mode leaves the rate row untouched; the group already marks it unsupported
        // there.
        if( currentOPMode == UiResource.AWK_OPMODE_TYPE.SNIFFER ){
            return;
        }

        ComponentGroup txRateComp = this.getComponentGroupViaValueComponment(txRateComboBox);
        if (txRateComp != null) {
            // A row that is hidden (for example by an unsupported flag) is left as it is, so
            // neither its list nor its visibility changes.
            if(!txRateComp.isVisible()){return;}
            DefaultComboBoxModel tmpComboModel = null;
            try {
                // isMutiAntenna needs a selected antenna item; the final empty string is passed
                // through as it stands.
                tmpComboModel = UiResource.getInstance().getTXRXRate(currentRfType, isMutiAntenna(), currentChannelWidth,"");
            } catch (Exception ex) {
                // On failure the error is logged and the method returns, leaving the old list and
                // the row's visibility unchanged.
                Logger.getLogger(AdvancedSettingPanel.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            // No rate list for this RF combination hides the whole row rather than showing an
            // empty combo.
            if (tmpComboModel == null) {
                txRateComp.triggerHideEffect();
                return;
            }

            // Rebuild the rate list when the RF settings changed, keeping the previous selection if still offered
            if (!(
                    currentChannelWidth.equalsIgnoreCase(beforeChannelWidth)
                    && (beforeRfType == currentRfType)
                    && (beforeOPMode == currentOPMode)) 
                    || needReflash || this.isInialize) {
                // Read before setModel, because afterwards getSelectedItem reports the new model's
                // selection and the old choice would be lost.
                ComboItem select = (ComboItem) txRateComboBox.getSelectedItem();
                txRateComboBox.setModel(tmpComboModel);
                if(select != null){
                    // Linear search of the new list for an item whose key equals the old one.
                    // Example: old key found at index 3 selects index 3; if the key is absent,
                    // nothing is selected here and the new model's own selection stays.
                    for( int i = 0 ; i < tmpComboModel.getSize() ; i++ ){
                        ComboItem item = (ComboItem) tmpComboModel.getElementAt(i);
                        // Matched by key rather than by object, since the new model's items need
                        // not be the same objects as the old model's.
                        if(item.getKey().equals(select.getKey())){
                            txRateComboBox.setSelectedItem(item);
                            break;
                        }
                    }
                }
            }

            // Reached on every path that did not return, including when no rebuild was needed.
            txRateComp.triggerShowEffect();
        }

    }

    /**
     * Picks the antenna model for the platform (AC or new model on the new platform, the old model
     * otherwise), then either forces the "main" entry and hides the row for models whose name
     * contains the fixed model string, or shows the row.
     */
    private void checkAntenna() {
        if (UiResource.getInstance().isNewPlatform()) {
            if(UiResource.getInstance().isSupportACmodeFunction()){
                antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_AC);
            }else{
                antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_NEW);
            }
        } else {
            antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_OLD);
        }
        // Groups are looked up by the value widget's hashCode, the key storeComponentGroup is
        // expected to use; a widget that was never registered returns null here.
        ComponentGroup compGrp = componentValueHashMap.get(antennaComboBox.hashCode());
        if (modelName.contains("TAP-6226")) {
            // Every item whose value is "main" (ignoring case) is selected and hides the row; with
            // several such items the last one stays selected.
            for (int index = 0; index < antennaComboBox.getItemCount(); index++) {
                ComboItem item = (ComboItem) antennaComboBox.getItemAt(index);
                if (item.getValue().equalsIgnoreCase("main")) {
                    antennaComboBox.setSelectedIndex(index);
                    compGrp.triggerHideEffect();
                }
            }
        } else {
            compGrp.triggerShowEffect();
        }

    }

    /**
     * True only when the selected antenna item's value is "Both" (ignoring case); it needs an item
     * to be selected, since it calls getValue on it directly.
     */
    private boolean isMutiAntenna() {
        ComboItem item = (ComboItem) antennaComboBox.getSelectedItem();
        return item.getValue().equalsIgnoreCase("Both");
    }

    /**
     * Decides how much of the Aerolink section to show from the protection checkbox and the chosen
     * type. Example: checkbox visible and ticked with "Layer 3" shows every row; any other value
     * except "Disable" shows the interface rows but hides the virtual IP rows; "Disable", an
     * unticked or a hidden checkbox leaves the whole section hidden.
     */
    private void checkAeroLink() {

        ComponentGroup compGrp = componentValueHashMap.get(aeroLinkComboBox.hashCode());

        // Everything is hidden first so each early exit below leaves the section collapsed instead
        // of keeping an earlier state.
        this.setAllChildComponentsVisible(aeroLinkPanel, false);

        if (compGrp != null) {

            JCheckBox check = (JCheckBox) compGrp.getCheckComponent();

            if (check.isVisible() && check.isSelected()) {
                ComboItem layerType = (ComboItem) aeroLinkComboBox.getSelectedItem();
                if (layerType.getValue().equalsIgnoreCase("Disable")) {
                    return;
                }

                // Showing aeroLinkPanel's children also shows the nested virtual panel's children,
                // so the next check must hide them again for non-Layer 3 types.
                this.setAllChildComponentsVisible(aeroLinkPanel, true);

                if (!layerType.getValue().equalsIgnoreCase("Layer 3")) {
                    this.setAllChildComponentsVisible(aeroLinkVirtualPanel, false);
                }
            }

        }

    }

    /**
     * Shows the guard-interval row only for the two N-mode RF types (2.4 GHz and 5 GHz) and hides
     * it for all others.
     */
    private void checkGuardInterval() {

        ComponentGroup gurrdIntevalCompGrp = this.getComponentGroupViaValueComponment(guardIntervalComboBox);

        if (gurrdIntevalCompGrp != null) {
            if (currentRfType == UiResource.AWK_RF_TYPE.N_MODE_24G || currentRfType == UiResource.AWK_RF_TYPE.N_MODE_5G ) {
                gurrdIntevalCompGrp.triggerShowEffect();
            } else {
                gurrdIntevalCompGrp.triggerHideEffect();
            }
        }

    }

    /**
     * Called from init after the first refresh; this panel has nothing to clear.
     */
    @Override
    public void cleanDataItems() {
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Main panel rows: 0 select-all, 1 RF
     * type, 2 rate, 3 tips, 4 power, 5 antenna, 6 guard interval, 7 Aerolink type, 8 Aerolink
     * panel, 9 filler; columns: 0 checkbox, 1 label, 2 value.
     */
    private void initComponents() {

        txPowerLabel = new JLabel();
        txRateComboLabel = new JLabel();
        txRateComboBox = new JComboBox();
        txPowerComboBox = new JComboBox();
        antennaComboBox = new JComboBox();
        jLabel3 = new JLabel();
        rfTypeLabel = new JLabel();
        txRateComboEnableCheckBox = new JCheckBox();
        txPowerEnableCheckBox = new JCheckBox();
        antennaEnableCheckBox = new JCheckBox();
        antennaLable = new JLabel();
        AerolinkPeotectLabel = new JLabel();
        areolinkEnableCheckBox = new JCheckBox();
        aeroLinkComboBox = new JComboBox();
        aeroLinkPanel = new JPanel();
        lanInterfaceEnableCheckBox = new JCheckBox();
        wLanInterfaceEnableCheckBox = new JCheckBox();
        AerolinkLanInterfaceLabel = new JLabel();
        AerolinkWLanInterfaceLabel = new JLabel();
        aeroLinkLANComboBox = new JComboBox();
        aeroLinkWLANComboBox = new JComboBox();
        aeroLinkVirtualPanel = new JPanel();
        AerolinkVirtualWLANIPLabel = new JLabel();
        VirtualLanIPText = new JTextField();
        VirtualWLanIPText = new JTextField();
        AerolinkVirtualLANIPLabel = new JLabel();
        virtualLanIPEnableCheckBox = new JCheckBox();
        virtualWlanIPEnableCheckBox = new JCheckBox();
        AlignmentLabel2 = new Label();
        guardIntervalLabel = new JLabel();
        guardIntervalEnableCheckBox = new JCheckBox();
        guardIntervalComboBox = new JComboBox();
        AlignmentLabel = new Label();
        selectAllPanel = new JPanel();
        selectedAllLabel = new JLabel();
        selectedAllCheckBox = new JCheckBox();
        AlignmentLabel4 = new java.awt.Label();
        tipsLabel = new JLabel();

        setAutoscrolls(true);
        // The panel's own minimum, maximum and preferred sizes are all fixed at 150 by 21.
        setMaximumSize(new Dimension(150, 21));
        setMinimumSize(new Dimension(150, 21));
        setPreferredSize(new Dimension(150, 21));
        setLayout(new GridBagLayout());

        txPowerLabel.setText("Transmission power");
        txPowerLabel.setMaximumSize(new Dimension(200, 20));
        txPowerLabel.setMinimumSize(new Dimension(200, 20));
        txPowerLabel.setName("[120, 25]"); // NOI18N
        txPowerLabel.setPreferredSize(new Dimension(200, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(txPowerLabel, gridBagConstraints);

        txRateComboLabel.setText("Transmission rate");
        txRateComboLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        txRateComboLabel.setMaximumSize(new Dimension(200, 20));
        txRateComboLabel.setMinimumSize(new Dimension(200, 20));
        txRateComboLabel.setName(""); // NOI18N
        txRateComboLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(txRateComboLabel, gridBagConstraints);

        // A heavyweight popup is used so the rate list is drawn in its own window, which keeps it
        // above the AWT Label components that share this panel.
        txRateComboBox.setLightWeightPopupEnabled(false);
        txRateComboBox.setMaximumSize(new Dimension(100, 21));
        txRateComboBox.setMinimumSize(new Dimension(100, 21));
        txRateComboBox.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        add(txRateComboBox, gridBagConstraints);

        txPowerComboBox.setMaximumSize(new Dimension(100, 21));
        txPowerComboBox.setMinimumSize(new Dimension(100, 21));
        txPowerComboBox.setPreferredSize(new Dimension(100, 21));
        // The handler it calls has an empty body, so a power choice triggers no extra logic here.
        txPowerComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txPowerComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        add(txPowerComboBox, gridBagConstraints);

        antennaComboBox.setMaximumSize(new Dimension(100, 21));
        antennaComboBox.setMinimumSize(new Dimension(100, 21));
        antennaComboBox.setPreferredSize(new Dimension(100, 21));
        // An antenna change can switch the "Both" test in isMutiAntenna, so this listener leads to
        // a forced rate-list rebuild.
        antennaComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                antennaComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        add(antennaComboBox, gridBagConstraints);

        jLabel3.setText("RF type:");
        jLabel3.setMaximumSize(new Dimension(200, 20));
        jLabel3.setMinimumSize(new Dimension(200, 20));
        jLabel3.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipady = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(jLabel3, gridBagConstraints);

        // Initial text only; implementRefreshUI overwrites it with the current RF type text.
        rfTypeLabel.setText("A");
        rfTypeLabel.setMaximumSize(new Dimension(200, 18));
        rfTypeLabel.setMinimumSize(new Dimension(200, 18));
        rfTypeLabel.setPreferredSize(new Dimension(200, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // Spans columns 2 and 3 with a large right inset so longer RF type text has room.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 13, 10, 100);
        add(rfTypeLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(txRateComboEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(txPowerEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(antennaEnableCheckBox, gridBagConstraints);

        antennaLable.setText("Antenna");
        antennaLable.setMaximumSize(new Dimension(200, 20));
        antennaLable.setMinimumSize(new Dimension(200, 20));
        antennaLable.setName("[120, 25]"); // NOI18N
        antennaLable.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(antennaLable, gridBagConstraints);

        AerolinkPeotectLabel.setText("Aerolink Protection");
        AerolinkPeotectLabel.setMaximumSize(new Dimension(200, 20));
        AerolinkPeotectLabel.setMinimumSize(new Dimension(200, 20));
        AerolinkPeotectLabel.setName("[120, 25]"); // NOI18N
        AerolinkPeotectLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(AerolinkPeotectLabel, gridBagConstraints);
        AerolinkPeotectLabel.getAccessibleContext().setAccessibleName("Aerolink");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(areolinkEnableCheckBox, gridBagConstraints);

        aeroLinkComboBox.setMaximumSize(new Dimension(100, 21));
        aeroLinkComboBox.setMinimumSize(new Dimension(100, 21));
        aeroLinkComboBox.setPreferredSize(new Dimension(100, 21));
        // Re-runs checkAeroLink on every selection so the interface and virtual IP rows follow the
        // chosen type at once.
        aeroLinkComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aeroLinkComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        add(aeroLinkComboBox, gridBagConstraints);

        // With this off, moving focus into the Aerolink panel does not first run the input
        // verifier of the component that is losing focus.
        aeroLinkPanel.setVerifyInputWhenFocusTarget(false);
        aeroLinkPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        aeroLinkPanel.add(lanInterfaceEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        aeroLinkPanel.add(wLanInterfaceEnableCheckBox, gridBagConstraints);

        AerolinkLanInterfaceLabel.setText("LAN Interface");
        AerolinkLanInterfaceLabel.setMaximumSize(new Dimension(200, 20));
        AerolinkLanInterfaceLabel.setMinimumSize(new Dimension(200, 20));
        AerolinkLanInterfaceLabel.setName("[120, 25]"); // NOI18N
        AerolinkLanInterfaceLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        aeroLinkPanel.add(AerolinkLanInterfaceLabel, gridBagConstraints);
        AerolinkLanInterfaceLabel.getAccessibleContext().setAccessibleDescription("");

        AerolinkWLanInterfaceLabel.setText("WLAN Interface");
        AerolinkWLanInterfaceLabel.setMaximumSize(new Dimension(200, 20));
        AerolinkWLanInterfaceLabel.setMinimumSize(new Dimension(200, 20));
        AerolinkWLanInterfaceLabel.setName("[120, 25]"); // NOI18N
        AerolinkWLanInterfaceLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        aeroLinkPanel.add(AerolinkWLanInterfaceLabel, gridBagConstraints);

        aeroLinkLANComboBox.setMaximumSize(new Dimension(100, 21));
        aeroLinkLANComboBox.setMinimumSize(new Dimension(100, 21));
        aeroLinkLANComboBox.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        aeroLinkPanel.add(aeroLinkLANComboBox, gridBagConstraints);

        aeroLinkWLANComboBox.setMaximumSize(new Dimension(100, 21));
        aeroLinkWLANComboBox.setMinimumSize(new Dimension(100, 21));
        aeroLinkWLANComboBox.setPreferredSize(new Dimension(100, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        aeroLinkPanel.add(aeroLinkWLANComboBox, gridBagConstraints);

        aeroLinkVirtualPanel.setLayout(new GridBagLayout());

        AerolinkVirtualWLANIPLabel.setText("Virtual WLAN  IP");
        AerolinkVirtualWLANIPLabel.setMaximumSize(new Dimension(200, 20));
        AerolinkVirtualWLANIPLabel.setMinimumSize(new Dimension(200, 20));
        AerolinkVirtualWLANIPLabel.setName("[120, 25]"); // NOI18N
        AerolinkVirtualWLANIPLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        aeroLinkVirtualPanel.add(AerolinkVirtualWLANIPLabel, gridBagConstraints);

        // Both virtual IP fields get their own IpAddressVerifyer, so Swing checks each entry
        // before focus can leave that field.
        VirtualLanIPText.setInputVerifier(new IpAddressVerifyer(true));
        VirtualLanIPText.setMaximumSize(new Dimension(200, 21));
        VirtualLanIPText.setMinimumSize(new Dimension(200, 21));
        VirtualLanIPText.setName(""); // NOI18N
        VirtualLanIPText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        aeroLinkVirtualPanel.add(VirtualLanIPText, gridBagConstraints);

        VirtualWLanIPText.setInputVerifier(new IpAddressVerifyer(true));
        VirtualWLanIPText.setMaximumSize(new Dimension(200, 21));
        VirtualWLanIPText.setMinimumSize(new Dimension(200, 21));
        VirtualWLanIPText.setName(""); // NOI18N
        VirtualWLanIPText.setPreferredSize(new Dimension(200, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        aeroLinkVirtualPanel.add(VirtualWLanIPText, gridBagConstraints);

        AerolinkVirtualLANIPLabel.setText("Virtual LAN  IP");
        AerolinkVirtualLANIPLabel.setMaximumSize(new Dimension(200, 20));
        AerolinkVirtualLANIPLabel.setMinimumSize(new Dimension(200, 20));
        AerolinkVirtualLANIPLabel.setName("[120, 25]"); // NOI18N
        AerolinkVirtualLANIPLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        aeroLinkVirtualPanel.add(AerolinkVirtualLANIPLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        aeroLinkVirtualPanel.add(virtualLanIPEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        aeroLinkVirtualPanel.add(virtualWlanIPEnableCheckBox, gridBagConstraints);

        // Placed in aeroLinkPanel row 2 across all three columns, directly under the LAN and WLAN
        // interface rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        aeroLinkPanel.add(aeroLinkVirtualPanel, gridBagConstraints);

        // Filler sharing the control colour for background and text; with weight 1.0 and REMAINDER
        // span it takes the panel's spare space so the real rows stay packed at the top-left.
        AlignmentLabel2.setAlignment(Label.CENTER);
        AlignmentLabel2.setBackground(SystemColor.control);
        AlignmentLabel2.setEnabled(false);
        AlignmentLabel2.setForeground(SystemColor.control);
        AlignmentLabel2.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel2.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel2.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        aeroLinkPanel.add(AlignmentLabel2, gridBagConstraints);

        // The Aerolink panel sits in main row 8 spanning three columns, just under the protection
        // type row it depends on.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(aeroLinkPanel, gridBagConstraints);

        guardIntervalLabel.setText("Guard interval");
        guardIntervalLabel.setMaximumSize(new Dimension(200, 20));
        guardIntervalLabel.setMinimumSize(new Dimension(200, 20));
        guardIntervalLabel.setName("[120, 25]"); // NOI18N
        guardIntervalLabel.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 50);
        add(guardIntervalLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        add(guardIntervalEnableCheckBox, gridBagConstraints);

        guardIntervalComboBox.setMaximumSize(new Dimension(100, 21));
        guardIntervalComboBox.setMinimumSize(new Dimension(100, 21));
        guardIntervalComboBox.setPreferredSize(new Dimension(100, 21));
        // The handler it calls has an empty body; guard-interval visibility is decided only on
        // refresh.
        guardIntervalComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                guardIntervalComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        add(guardIntervalComboBox, gridBagConstraints);

        AlignmentLabel.setAlignment(Label.CENTER);
        AlignmentLabel.setBackground(SystemColor.control);
        AlignmentLabel.setEnabled(false);
        AlignmentLabel.setForeground(SystemColor.control);
        AlignmentLabel.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel.setName(""); // NOI18N
        // Row 9 filler below the last real row; it takes spare height and width so the form stays
        // anchored at the top-left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(AlignmentLabel, gridBagConstraints);

        // Fixed at 133 by 45 for its minimum, maximum and preferred sizes.
        selectAllPanel.setMaximumSize(new Dimension(133, 45));
        selectAllPanel.setMinimumSize(new Dimension(133, 45));
        selectAllPanel.setName(""); // NOI18N
        selectAllPanel.setPreferredSize(new Dimension(133, 45));
        selectAllPanel.setLayout(new GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        // The select-all checkbox's action is passed to the superclass's select-all logic through
        // selectedAllCheckBoxActionPerformed.
        selectedAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectedAllCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 10, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        AlignmentLabel4.setAlignment(Label.CENTER);
        AlignmentLabel4.setBackground(SystemColor.control);
        AlignmentLabel4.setEnabled(false);
        AlignmentLabel4.setForeground(SystemColor.control);
        AlignmentLabel4.setMaximumSize(new Dimension(1, 1));
        AlignmentLabel4.setMinimumSize(new Dimension(1, 1));
        AlignmentLabel4.setName(""); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel4, gridBagConstraints);

        // Top row spanning four columns and filling horizontally, so the select-all control sits
        // above every setting row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(selectAllPanel, gridBagConstraints);

        tipsLabel.setText("Please select only the available transmission power according to the product specifications.");
        // Row 3 sits between the rate row (2) and the power row (4); the 45-pixel left inset
        // indents it past the checkbox column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 45, 10, 50);
        add(tipsLabel, gridBagConstraints);
    }

    /**
     * Left empty; the listener added in initComponents calls it on each power selection.
     */
    private void txPowerComboBoxActionPerformed(ActionEvent evt) {

    }

    /**
     * Keeps the Aerolink rows in step with the selected protection type between refreshes.
     */
    private void aeroLinkComboBoxActionPerformed(ActionEvent evt) {
        checkAeroLink();
    }

    /**
     * Left empty; the listener added in initComponents calls it on each guard-interval selection.
     */
    private void guardIntervalComboBoxActionPerformed(ActionEvent evt) {

    }

    /**
     * true forces the rebuild even when RF type, width and mode are unchanged, because only the
     * antenna choice changed.
     */
    private void antennaComboBoxActionPerformed(ActionEvent evt) {
        checkTXRX(true);
    }

    /**
     * The event source is cast to JComponent and passed on; the listener is added to a JCheckBox,
     * so the cast holds for events from that checkbox.
     */
    private void selectedAllCheckBoxActionPerformed(ActionEvent evt) {
        selectedAllActionPerformed((JComponent) evt.getSource());
    }

}
