/*
 * Builds a Swing panel that edits one WLAN section's basic wireless settings: RF type, full 11a,
 * channel, channel width, SSIDs, broadcast, roaming and WDS. Construction lays out the widgets,
 * resolves the RF index from the section name, tags editors with '!' names that list unsupported
 * models or modes, and registers each row as a ComponentGroup. Each refresh hides rows whose tags
 * match the model or operation mode, and fits the width and full 11a rows to the RF type. RF type
 * and full 11a changes rebuild the channel list before refreshing, and saving runs
 * saveUiValue2SaveMap, checks the groups and reports the result.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelSetValueHandler;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Fields such as id, title, currentRfIndex, currentRfType, metaVector, metaHashMap,
 * displayComponentGroupVector and saveOK are not declared here; they come from
 * MXSTUDIO_IW_SETTING_PANEL, and this class reads and writes them directly.
 */
public class BasicSettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    /**
     * Java runs instance field initializers right after the superclass constructor returns and
     * before the rest of either constructor body. The bundle is therefore ready when
     * initComponents reads the Enable and Disable radio texts from it.
     */
    private final ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    /**
     * Passes the caller's title to the superclass and also stores it. Both constructors must run
     * initComponents before init, because init and every method it calls work on the widgets that
     * initComponents creates.
     */
    public BasicSettingPanel(String title, String currentWlanSectionName) {
        super(title);
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
        this.title = title;
        this.currentWlanSectionName = currentWlanSectionName;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Relies on the superclass no-argument constructor and reads the title from the iw bundle.
     * ResourceBundle.getString throws MissingResourceException when a key is absent, so a missing
     * title key stops construction.
     */
    public BasicSettingPanel(String currentWlanSectionName) {
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC.TITLE");
        this.currentWlanSectionName = currentWlanSectionName;
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * Finishes setup once the widgets exist. The order is required: currentRfIndex is resolved
     * before createComponentVector builds the channel handlers from it, and createNotSupportTag
     * has to overwrite the names that initComponents set.
     */
    private void init() {
        String saveText = iwResourceBundle.getString("PANEL.MULTICONFIG.SAVE.BUTTON");
        // Only an empty bundle string falls back to "Save"; a missing key throws before this test
        // is reached.
        saveButton.setText((saveText.isEmpty()) ? "Save" : saveText);
        // The label is hidden and its flag is cleared together, because implementRefreshUI sets
        // the label's visibility from that flag on every refresh; it stays hidden until a save
        // succeeds.
        savedLabel.setVisible(false);
        setEnableSavedLable(false);
        saveButton.setVisible(UiResource.isEnableSaveButton);
        // Every later per-RF call in this class uses this index: the channel list, the operation
        // mode, the RF type, the full 11a flag and the channel value handlers.
        currentRfIndex = UiResource.getCurrentRfIndexViaSectionName(currentWlanSectionName);
        createNotSupportTag();
        createComponentVector();
        generateMetaData();

        //update Channel combo-box data
        channelComboBox.removeAllItems();
        // Replaces the placeholder 1 to 11 list from initComponents with the list for this RF
        // index. Any action events fired by removeAllItems or addItem reach
        // channelComboBoxActionPerformed, which is empty, so they have no effect. An empty array
        // leaves the box with no items.
        String[] channelList = UiResource.getInstance().getCurrentChannelAList(currentRfIndex);
        for (int index = 0; index < channelList.length; index++) {
            channelComboBox.addItem(channelList[index]);
        }

        // Only the select-all panel's visibility is set here; the per-row checkboxes are left as
        // initComponents made them.
        selectAllPanel.setVisible(ConfigManager.getInstance().isEnableCheckBox());
    }

    /**
     * Rebuilds metaVector so it holds one entry, the panel id with its localized title, and then
     * indexes that entry in metaHashMap by its tag. The title comes from UiResource's bundle, not
     * from this panel's iwResourceBundle field. metaHashMap is not cleared first, so entries
     * already in it remain.
     */
    private void generateMetaData() {
        metaVector.clear();
        MXSTUDIO_METADATA panelID = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID", UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC.TITLE"));
        metaVector.add(panelID);
        // At this point the loop sees only the single panel entry just added.
        for (Iterator<MXSTUDIO_METADATA> iter = metaVector.iterator(); iter.hasNext();) {
            MXSTUDIO_METADATA meta = iter.next();
            metaHashMap.put(meta.getTag(), meta);
        }
    }

    // Component names starting with '!' list the models or operation modes that do not support the component
    private void createNotSupportTag() {
        // Each name is read by disableComponentUI, which drops the first character and tests the
        // rest. The MODEL_NAME pass tests each '|'-separated part other than "AP" and "Client"
        // against the model name, and the OP_MODE pass looks for a part equal to "AP" or
        // "Client". "!AP|Client" therefore hides its row in both modes, while
        // "!Client" stays shown in AP mode because it has no "AP" part. These calls
        // overwrite the "ENABLE"/"DISABLE" names set in initComponents, so they must run after it.
        channelComboBox.setName("!Client");
        broadcastERadioButton.setName("!Client");
        broadcastDRadioButton.setName("!Client");
        roamingERadioButton.setName("!Client");
        roamingDRadioButton.setName("!Client");
        // "!AP" leaves the MODEL_NAME pass no part to test, so these two checkboxes are hidden
        // only in AP mode and stay visible in Client mode.
        ssidSecondaryCheckBox.setName("!AP");
        ssidThirdCheckBox.setName("!AP");
        // In Client mode the OP_MODE pass hides the groups of these text fields. The CLIENT branch
        // of disableComponentUI then makes each field visible again whenever its checkbox is
        // selected.
        ssidSecondaryText.setName("!AP|Client");
        ssidThirdText.setName("!AP|Client");
        // For a model name that contains TAP-6226, the MODEL_NAME pass hides the WDS row in every
        // mode. On other models the row is hidden only when the RF runs in Client mode.
        wdsERadioButton.setName("!TAP-6226|Client");
        wdsDRadioButton.setName("!TAP-6226|Client");
    }

    /**
     * Hands the select-all checkbox to the superclass and then registers each row as a
     * ComponentGroup that binds the value widget to a key string, a title, its label and its
     * per-row checkbox. Each radio pair is registered as two groups that share one key, label and
     * checkbox. For the broadcast, roaming and WDS pairs, the second group uses the overload
     * without a title.
     */
    private void createComponentVector() {
        setSelectedAllCheckBox(selectedAllCheckBox);
        storeComponentGroup(new ComponentGroup(this, rfTypeComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_RFTYPE"), rfTypeLable, rfTypeCheckBox));
        // The result equals isSupportFull80211a(); it is passed as the flag to both full 11a
        // groups.
        boolean isHideFull80211a = false;
        if (UiResource.getInstance().isSupportFull80211a()) {
            isHideFull80211a = true;
        }
        storeComponentGroup(isHideFull80211a, new ComponentGroup(this, fullAEnableRadio, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_board_full11a",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_FULL_11A"), fullaLabel, full11aCheckBox));
        storeComponentGroup(isHideFull80211a, new ComponentGroup(this, fullADisableRadio, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_board_full11a",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_FULL_11A"), fullaLabel, full11aCheckBox));
        // The channel group is built apart from the others so that its custom set and get handlers
        // can be attached before it is stored. Both handlers are built from currentRfIndex, which
        // init resolves before calling this method.
        ComponentGroup channelGrp = (new ComponentGroup(this, channelComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channel#",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_CHANNEL"), channelLabel, channelCheckBox));
        ChannelSetValueHandler channelSetValHandler = new ChannelSetValueHandler(currentRfIndex);
        ChannelGetValueHandler channelGetValueHandler = new ChannelGetValueHandler(currentRfIndex);
        channelGrp.applySetValueHandler(channelSetValHandler);
        channelGrp.applyGetValueHandler(channelGetValueHandler);
        storeComponentGroup(channelGrp);
        storeComponentGroup(new ComponentGroup(this, channelWidthComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channelWidth",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_CHANNEL_WIDTH"), channelWidthLabel, channelWidthCheck));
        storeComponentGroup(new ComponentGroup(this, primaryText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssid",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDPRIMARY"), primaryLable, primarySsidEnableCheckBox));
        storeComponentGroup(new ComponentGroup(this, broadcastERadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssidBroadCast",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDBROADCAST"), broadcastLable, broadcastSsidCheckBox));
        storeComponentGroup(new ComponentGroup(this, broadcastDRadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssidBroadCast", broadcastLable, broadcastSsidCheckBox));
        // The roaming pair is stored with a literal false flag, while the other flag calls pass a
        // computed value.
        storeComponentGroup(false, new ComponentGroup(this, roamingERadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_Roaming50ms",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_50ROAMING"), roamingLable, roamingCheckBox));
        storeComponentGroup(false, new ComponentGroup(this, roamingDRadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_Roaming50ms", roamingLable, roamingCheckBox));
        // All four secondary and third SSID groups take UiResource.isSupportRTG as the flag. The
        // two text groups reuse the label and per-row checkbox of the matching enable row and
        // carry no title.
        storeComponentGroup(UiResource.isSupportRTG,
                new ComponentGroup(this, ssidSecondaryCheckBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_enable",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDSECONDARY_ENABLE"), ssidSecondaryLabel, ssidSecondaryEnableCheckBox));
        storeComponentGroup(UiResource.isSupportRTG,
                new ComponentGroup(this, ssidThirdCheckBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_enable",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDTHIRD_ENABLE"), ssidThirdLabel, ssidThirdEnableCheckBox));
        storeComponentGroup(UiResource.isSupportRTG,
                new ComponentGroup(this, ssidSecondaryText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_ssid",
                ssidSecondaryLabel, ssidSecondaryEnableCheckBox));
        storeComponentGroup(UiResource.isSupportRTG,
                new ComponentGroup(this, ssidThirdText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_ssid",
                ssidThirdLabel, ssidThirdEnableCheckBox));
        storeComponentGroup(new ComponentGroup(this, wdsERadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_wds",
                iwResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_WDS"), wdsLabel, wdsCheckBox));
        storeComponentGroup(new ComponentGroup(this, wdsDRadioButton, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_wds", wdsLabel, wdsCheckBox));
    }

    /**
     * Reads the model name and the operation mode for currentRfIndex once and then walks
     * displayComponentGroupVector, testing the name of each group's value widget in the format
     * written by createNotSupportTag. Groups whose widget name is null are skipped. The method
     * only ever calls triggerHideEffect and never a show effect.
     */
    private void disableComponentUI(UiResource.DISABLE_TYPE disableType) {
        String modelName = UiResource.getInstance().getModelName();
        UiResource.AWK_OPMODE_TYPE opMode = UiResource.getInstance().getCurrentOperationMode(currentRfIndex);
        for (int index = 0; index < displayComponentGroupVector.size(); index++) {
            ComponentGroup componmentGrp = displayComponentGroupVector.elementAt(index);
            JComponent component = componmentGrp.getValueComponent();
            String notSupportData = component.getName();
            if (notSupportData != null) {
                // The first character is dropped whatever it is; for example, "!TAP-6226|Client"
                // becomes "TAP-6226|Client".
                notSupportData = notSupportData.substring(1);
                switch (disableType) {
                    case MODEL_NAME:
                        // One '|'-separated part of the text after '!', other than "AP" and
                        // "Client", must appear as a substring of the model name for the row to hide.
                        if (modelMatchesTag(modelName, notSupportData)) {
                            componmentGrp.triggerHideEffect();
                        }
                        break;
                    // Only AP and CLIENT are handled. Any other mode value changes no group, and
                    // because the switch is on an enum, a null mode would throw
                    // NullPointerException.
                    case OP_MODE:
                        switch (opMode) {
                            case AP:
                                if (hasTag(notSupportData, "AP")) {
                                    componmentGrp.triggerHideEffect();
                                }
                                break;
                            case CLIENT:
                                if (hasTag(notSupportData, "Client")) {
                                    componmentGrp.triggerHideEffect();
                                }
                                // These two lines run for every named group while in Client mode.
                                // After the loop, each SSID text field is therefore visible when
                                // its checkbox is selected, even if its group was hidden earlier
                                // in the pass.
                                ssidSecondaryText.setVisible(ssidSecondaryCheckBox.isSelected());
                                ssidThirdText.setVisible(ssidThirdCheckBox.isSelected());
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Splits on '|', which is escaped because String.split takes a regex, and requires an exact,
     * case-sensitive part. For example, hasTag("TAP-6226|Client", "Client") is true, while the
     * same tags tested for "AP" or "client" give false.
     */
    private static boolean hasTag(String tags, String tag) {
        return java.util.Arrays.asList(tags.split("\\|")).contains(tag);
    }

    /**
     * Unlike hasTag, this is a substring test on the model name, and the mode words are skipped.
     * For the tags "TAP-6226|Client" and a model name "TAP-6226-X", the first part is contained,
     * so the method returns true and "Client" is never tested. It returns false when no remaining
     * part matches.
     */
    private static boolean modelMatchesTag(String modelName, String tags) {
        for (String tag : tags.split("\\|")) {
            if (!tag.equals("AP") && !tag.equals("Client") && modelName.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void implementRefreshUI() {
        // The two hide passes run after initialComponentEffect, so their hides are applied on top
        // of whatever that call sets. The RF-type-dependent rows are handled last.
        initialComponentEffect();
        disableComponentUI(UiResource.DISABLE_TYPE.MODEL_NAME);
        disableComponentUI(UiResource.DISABLE_TYPE.OP_MODE);
        // Requires the RF combo to hold ComboItem objects and to have a selection. If rfTypeVector
        // were empty, getSelectedItem would return null and the next line would throw.
        ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
        UiResource.AWK_RF_TYPE rftypeDef = UiResource.getRfTypeByViewString(rfType.getValue());
        //handle nmode 20/40
        ComponentGroup channelWidthCompGrp = getComponentGroupViaValueComponment(channelWidthComboBox);
        // A null group skips the width handling. Otherwise the width row is shown only for N-mode
        // RF types; for example, an RF type for which isNmode is false hides the 20MHz and
        // 20/40MHz choices.
        if (channelWidthCompGrp != null) {
            if (!UiResource.isNmode(rftypeDef)) {
                channelWidthCompGrp.triggerHideEffect();
            } else {
                channelWidthCompGrp.triggerShowEffect();
            }
        }
        //handle full 11a support
        boolean enableFullA = ("A".equals(rfType.getValue())) && full11aCheckBox.isSelected();
        fullAEnableRadio.setEnabled(enableFullA);
        fullADisableRadio.setEnabled(enableFullA);
        // This is written on every refresh from the Enable radio's selection, whether or not the
        // radios are enabled. UiResource's flag for this RF index therefore follows the radio even
        // while the radios are greyed out.
        UiResource.getInstance().setFull_11aSupport(currentRfIndex, fullAEnableRadio.isSelected());

        // Restores the [Saved] label from the flag that saveButtonActionPerformed sets and that
        // init clears, so a refresh after a successful save keeps the label shown.
        savedLabel.setVisible(isEnableSavedLable());
    }

    /**
     * Stores the item in the inherited settingItem field; no other method of this class reads it.
     */
    public void setSettingItem(SettingItem sItem) {
        this.settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return this.settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // Delegates to the inherited getMetaDataVectorByMetaHash. The panel's own entry was put
        // into metaHashMap by generateMetaData.
        return getMetaDataVectorByMetaHash();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // Runs the same first step as the save button but skips doCheckComponmentGroupVector, so
        // data is returned even when the check would fail. The caller gets the inherited
        // metaVector object itself.
        saveUiValue2SaveMap();
        return metaVector;
    }

    @Override
    public boolean BeforeExec() {
        // Always true, with no condition; enableMenuItem below likewise allows every item ID.
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {
        // Resetting the RF type first fires rfTypeComboBoxActionPerformed, because JComboBox fires
        // an action event on every setSelectedIndex. That regenerates the channel box and
        // refreshes the panel, so the channel reset that follows picks the first entry of the new
        // list. An empty channel box would make setSelectedIndex(0) throw
        // IllegalArgumentException.
        rfTypeComboBox.setSelectedIndex(0);
        channelComboBox.setSelectedIndex(0);
        primaryText.setText("");
        // setSelected fires no ActionEvent, so the roaming handlers that write to UiResource do
        // not run for these resets.
        broadcastERadioButton.setSelected(true);
        roamingERadioButton.setSelected(true);
        wdsDRadioButton.setSelected(true);
    }

    /**
     * Forwards any event to the RF type handler, so the event source must be a JComboBox whose
     * selected item is a ComboItem; any other source throws ClassCastException in the handler.
     */
    public void actionPerformed(ActionEvent evt) {
        rfTypeComboBoxActionPerformed(evt);
    }

    /**
     * Places every widget on a GridBagLayout. Column 0 holds the per-row checkboxes, column 1 the
     * labels, column 2 the secondary and third SSID checkboxes, and column 3 the value editors.
     * The rows are: select-all 0, RF type 2, full 11a 3, channel 4, width 5, primary SSID 6,
     * broadcast 7, roaming 8, secondary 9, third 10, WDS 11, save 12 and a filler 13.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // There is one ButtonGroup for each Enable/Disable radio pair, so selecting one radio of a
        // pair clears the other.
        SSID = new javax.swing.ButtonGroup();
        Roaming = new javax.swing.ButtonGroup();
        WDS = new javax.swing.ButtonGroup();
        Full11A = new javax.swing.ButtonGroup();
        channelComboBox = new javax.swing.JComboBox<>();
        rfTypeComboBox = new javax.swing.JComboBox<>();
        rfTypeLable = new javax.swing.JLabel();
        fullaLabel = new javax.swing.JLabel();
        primaryLable = new javax.swing.JLabel();
        roamingLable = new javax.swing.JLabel();
        broadcastLable = new javax.swing.JLabel();
        wdsLabel = new javax.swing.JLabel();
        primaryText = new javax.swing.JTextField();
        ssidThirdCheckBox = new javax.swing.JCheckBox();
        ssidSecondaryLabel = new javax.swing.JLabel();
        ssidThirdLabel = new javax.swing.JLabel();
        ssidSecondaryCheckBox = new javax.swing.JCheckBox();
        ssidSecondaryText = new javax.swing.JTextField();
        ssidThirdText = new javax.swing.JTextField();
        channelLabel = new javax.swing.JLabel();
        rfTypeCheckBox = new javax.swing.JCheckBox();
        full11aCheckBox = new javax.swing.JCheckBox();
        channelCheckBox = new javax.swing.JCheckBox();
        primarySsidEnableCheckBox = new javax.swing.JCheckBox();
        broadcastSsidCheckBox = new javax.swing.JCheckBox();
        roamingCheckBox = new javax.swing.JCheckBox();
        ssidSecondaryEnableCheckBox = new javax.swing.JCheckBox();
        ssidThirdEnableCheckBox = new javax.swing.JCheckBox();
        wdsCheckBox = new javax.swing.JCheckBox();
        col3Gap = new javax.swing.JLabel();
        label1 = new java.awt.Label();
        saveButton = new javax.swing.JButton();
        savedLabel = new javax.swing.JLabel();
        broadcastPanel = new javax.swing.JPanel();
        broadcastERadioButton = new javax.swing.JRadioButton();
        broadcastDRadioButton = new javax.swing.JRadioButton();
        roamingPanel = new javax.swing.JPanel();
        roamingERadioButton = new javax.swing.JRadioButton();
        roamingDRadioButton = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        fullAEnableRadio = new javax.swing.JRadioButton();
        fullADisableRadio = new javax.swing.JRadioButton();
        jPanel2 = new javax.swing.JPanel();
        wdsERadioButton = new javax.swing.JRadioButton();
        wdsDRadioButton = new javax.swing.JRadioButton();
        selectAllPanel = new javax.swing.JPanel();
        selectedAllLabel = new javax.swing.JLabel();
        selectedAllCheckBox = new javax.swing.JCheckBox();
        channelWidthCheck = new javax.swing.JCheckBox();
        channelWidthLabel = new javax.swing.JLabel();
        channelWidthComboBox = new javax.swing.JComboBox<>();

        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setMinimumSize(new java.awt.Dimension(100, 100));
        setLayout(new java.awt.GridBagLayout());

        // This is a placeholder list; init replaces it with the channel list for this RF index.
        channelComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));
        channelComboBox.setToolTipText("");
        channelComboBox.setMaximumSize(new java.awt.Dimension(60, 21));
        channelComboBox.setMinimumSize(new java.awt.Dimension(60, 21));
        channelComboBox.setPreferredSize(new java.awt.Dimension(60, 21));
        channelComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channelComboBoxActionPerformed(evt);
            }
        });
        // The single constraints variable is reassigned for each widget. GridBagLayout copies the
        // constraints when a component is added, so reusing the variable does not change widgets
        // already placed.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelComboBox, gridBagConstraints);

        // DefaultComboBoxModel keeps the Vector it is given and does not copy it, so every panel's
        // RF type box is backed by the one static rfTypeVector. A non-empty vector starts with its
        // first item selected.
        rfTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(rfTypeVector));
        rfTypeComboBox.setMaximumSize(new java.awt.Dimension(120, 21));
        rfTypeComboBox.setMinimumSize(new java.awt.Dimension(120, 21));
        rfTypeComboBox.setPreferredSize(new java.awt.Dimension(120, 21));
        // The listener is added after setModel, which fires no action event. Building the panel
        // therefore does not run rfTypeComboBoxActionPerformed and its refreshUI call before the
        // component groups exist.
        rfTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rfTypeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(rfTypeComboBox, gridBagConstraints);

        rfTypeLable.setText("RF type");
        rfTypeLable.setMaximumSize(new java.awt.Dimension(130, 25));
        rfTypeLable.setMinimumSize(new java.awt.Dimension(130, 25));
        rfTypeLable.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(rfTypeLable, gridBagConstraints);

        fullaLabel.setText("Full 11a Support");
        fullaLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        fullaLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        fullaLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(fullaLabel, gridBagConstraints);

        primaryLable.setText("SSID primary");
        primaryLable.setMaximumSize(new java.awt.Dimension(130, 25));
        primaryLable.setMinimumSize(new java.awt.Dimension(130, 25));
        primaryLable.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(primaryLable, gridBagConstraints);

        roamingLable.setText("50ms roaming");
        roamingLable.setMaximumSize(new java.awt.Dimension(130, 25));
        roamingLable.setMinimumSize(new java.awt.Dimension(130, 25));
        roamingLable.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(roamingLable, gridBagConstraints);

        broadcastLable.setText("SSID broadcast");
        broadcastLable.setMaximumSize(new java.awt.Dimension(130, 25));
        broadcastLable.setMinimumSize(new java.awt.Dimension(130, 25));
        broadcastLable.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(broadcastLable, gridBagConstraints);

        wdsLabel.setText("WDS");
        wdsLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        wdsLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        wdsLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(wdsLabel, gridBagConstraints);

        primaryText.setText("EXAMPLE");
        primaryText.setCaretPosition(0);
        primaryText.setDragEnabled(true);
        primaryText.setMaximumSize(new java.awt.Dimension(200, 21));
        primaryText.setMinimumSize(new java.awt.Dimension(200, 21));
        primaryText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(primaryText, gridBagConstraints);

        // Like the secondary checkbox, this starts disabled, and this class never calls
        // setEnabled(true) on either of them.
        ssidThirdCheckBox.setEnabled(false);
        ssidThirdCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ssidThirdCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidThirdCheckBox, gridBagConstraints);

        ssidSecondaryLabel.setText("Secondary SSID enable");
        ssidSecondaryLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        ssidSecondaryLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        ssidSecondaryLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidSecondaryLabel, gridBagConstraints);

        ssidThirdLabel.setText("Third SSID enable");
        ssidThirdLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        ssidThirdLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        ssidThirdLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidThirdLabel, gridBagConstraints);

        ssidSecondaryCheckBox.setEnabled(false);
        ssidSecondaryCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ssidSecondaryCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidSecondaryCheckBox, gridBagConstraints);

        // setDocument must come before setText so that the sample text goes into the
        // LenghtLimitedDoc. Reversing the order would discard the text along with the old
        // document.
        ssidSecondaryText.setDocument(new com.peldara.mxstudio.iw.verify.ui.LenghtLimitedDoc(64));
        ssidSecondaryText.setText("EXAMPLE_secondary");
        // The field starts disabled; ssidSecondaryCheckBoxActionPerformed enables it when its
        // checkbox is ticked.
        ssidSecondaryText.setEnabled(false);
        ssidSecondaryText.setInputVerifier(new com.peldara.mxstudio.iw.verify.ui.TextLengthVerifyer(0));
        ssidSecondaryText.setMaximumSize(new java.awt.Dimension(200, 21));
        ssidSecondaryText.setMinimumSize(new java.awt.Dimension(200, 21));
        ssidSecondaryText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidSecondaryText, gridBagConstraints);

        ssidThirdText.setDocument(new com.peldara.mxstudio.iw.verify.ui.LenghtLimitedDoc(64));
        ssidThirdText.setText("EXAMPLE_third");
        ssidThirdText.setEnabled(false);
        ssidThirdText.setInputVerifier(new com.peldara.mxstudio.iw.verify.ui.TextLengthVerifyer(0));
        ssidThirdText.setMaximumSize(new java.awt.Dimension(200, 21));
        ssidThirdText.setMinimumSize(new java.awt.Dimension(200, 21));
        ssidThirdText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidThirdText, gridBagConstraints);

        channelLabel.setText("Channel");
        channelLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        channelLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        channelLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelLabel, gridBagConstraints);

        // Both listeners lead to handlers that change no state, so ticking this checkbox has no
        // effect in this class.
        rfTypeCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rfTypeCheckBoxStateChanged(evt);
            }
        });
        rfTypeCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rfTypeCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(rfTypeCheckBox, gridBagConstraints);

        // This class adds no listener to this checkbox; implementRefreshUI reads it to decide
        // whether the full 11a radios are enabled.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(full11aCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(primarySsidEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(broadcastSsidCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(roamingCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidSecondaryEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(ssidThirdEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(wdsCheckBox, gridBagConstraints);

        // A fixed 10 by 10 spacer in column 2 of the WDS row, where the SSID rows above place
        // their checkboxes.
        col3Gap.setPreferredSize(new java.awt.Dimension(10, 10));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(col3Gap, gridBagConstraints);
        col3Gap.getAccessibleContext().setAccessibleName("col3Group");

        label1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        label1.setMinimumSize(new java.awt.Dimension(1, 1));
        label1.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER. label1 is the only
        // widget with non-zero weights, so it takes all the spare space and keeps the rows against
        // the top-left corner.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(label1, gridBagConstraints);
        label1.getAccessibleContext().setAccessibleName("LayoutGap");

        saveButton.setBackground(new java.awt.Color(0, 153, 153));
        saveButton.setText("Save");
        saveButton.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        // A gridwidth of REMAINDER makes the button the last cell of row 12, placed at the line
        // end.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(saveButton, gridBagConstraints);

        // Style 1 is Font.BOLD at size 14. If the named face is missing, Java substitutes a
        // default font.
        savedLabel.setFont(new java.awt.Font("\u65b0\u7d30\u660e\u9ad4", 1, 14));
        savedLabel.setForeground(new java.awt.Color(0, 153, 51));
        savedLabel.setText("[Saved]");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(savedLabel, gridBagConstraints);

        broadcastPanel.setMaximumSize(new java.awt.Dimension(200, 20));
        broadcastPanel.setMinimumSize(new java.awt.Dimension(200, 20));
        broadcastPanel.setPreferredSize(new java.awt.Dimension(200, 20));
        broadcastPanel.setLayout(new javax.swing.BoxLayout(broadcastPanel, javax.swing.BoxLayout.LINE_AXIS));

        SSID.add(broadcastERadioButton);
        broadcastERadioButton.setSelected(true);
        broadcastERadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL"));
        // For the broadcast, roaming and WDS radios, createNotSupportTag later replaces these
        // ENABLE and DISABLE names with '!' tags. Only the full 11a radios keep them.
        broadcastERadioButton.setName("ENABLE");
        broadcastPanel.add(broadcastERadioButton);
        broadcastERadioButton.getAccessibleContext().setAccessibleName("ENABLE");

        SSID.add(broadcastDRadioButton);
        broadcastDRadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.DISABLE.LABEL"));
        broadcastDRadioButton.setName("DISABLE");
        broadcastDRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                broadcastDRadioButtonActionPerformed(evt);
            }
        });
        broadcastPanel.add(broadcastDRadioButton);
        broadcastDRadioButton.getAccessibleContext().setAccessibleName("DISABLE");
        broadcastDRadioButton.getAccessibleContext().setAccessibleDescription("");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(broadcastPanel, gridBagConstraints);

        roamingPanel.setMaximumSize(new java.awt.Dimension(200, 20));
        roamingPanel.setMinimumSize(new java.awt.Dimension(200, 20));
        roamingPanel.setPreferredSize(new java.awt.Dimension(200, 20));
        roamingPanel.setLayout(new javax.swing.BoxLayout(roamingPanel, javax.swing.BoxLayout.LINE_AXIS));

        Roaming.add(roamingERadioButton);
        roamingERadioButton.setSelected(true);
        roamingERadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL"));
        roamingERadioButton.setName("ENABLE");
        // Only the roaming radios have listeners here that write to UiResource; the broadcast
        // Enable radio and both WDS radios have no listener in this class.
        roamingERadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingERadioButtonActionPerformed(evt);
            }
        });
        roamingPanel.add(roamingERadioButton);
        roamingERadioButton.getAccessibleContext().setAccessibleName("ENABLE");

        Roaming.add(roamingDRadioButton);
        roamingDRadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.DISABLE.LABEL"));
        roamingDRadioButton.setName("DISABLE");
        roamingDRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingDRadioButtonActionPerformed(evt);
            }
        });
        roamingPanel.add(roamingDRadioButton);
        roamingDRadioButton.getAccessibleContext().setAccessibleName("DISABLE");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(roamingPanel, gridBagConstraints);

        jPanel1.setMaximumSize(new java.awt.Dimension(200, 20));
        jPanel1.setMinimumSize(new java.awt.Dimension(200, 20));
        jPanel1.setPreferredSize(new java.awt.Dimension(200, 20));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        Full11A.add(fullAEnableRadio);
        fullAEnableRadio.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL"));
        fullAEnableRadio.setName("ENABLE");
        fullAEnableRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullAEnableRadioActionPerformed(evt);
            }
        });
        jPanel1.add(fullAEnableRadio);

        Full11A.add(fullADisableRadio);
        // Full 11a starts on Disable, and the first refresh writes that false selection to
        // UiResource for this RF index.
        fullADisableRadio.setSelected(true);
        fullADisableRadio.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.DISABLE.LABEL"));
        fullADisableRadio.setName("DISABLE");
        fullADisableRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullADisableRadioActionPerformed(evt);
            }
        });
        jPanel1.add(fullADisableRadio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(jPanel1, gridBagConstraints);

        jPanel2.setMaximumSize(new java.awt.Dimension(200, 20));
        jPanel2.setMinimumSize(new java.awt.Dimension(200, 20));
        jPanel2.setPreferredSize(new java.awt.Dimension(200, 20));
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        WDS.add(wdsERadioButton);
        wdsERadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL"));
        // The WDS Enable radio starts disabled, and this class never calls setEnabled(true) on it.
        wdsERadioButton.setEnabled(false);
        wdsERadioButton.setName("ENABLE");
        jPanel2.add(wdsERadioButton);
        wdsERadioButton.getAccessibleContext().setAccessibleName("ENABLE");

        WDS.add(wdsDRadioButton);
        wdsDRadioButton.setSelected(true);
        wdsDRadioButton.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.DISABLE.LABEL"));
        wdsDRadioButton.setName("DISABLE");
        jPanel2.add(wdsDRadioButton);
        wdsDRadioButton.getAccessibleContext().setAccessibleName("DISABLE");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(jPanel2, gridBagConstraints);

        selectAllPanel.setLayout(new java.awt.GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        // Clicks are passed to the inherited selectedAllActionPerformed with this checkbox as the
        // source.
        selectedAllCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectedAllCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelWidthCheck, gridBagConstraints);

        channelWidthLabel.setText("Channel Width");
        channelWidthLabel.setMaximumSize(new java.awt.Dimension(130, 25));
        channelWidthLabel.setMinimumSize(new java.awt.Dimension(130, 25));
        channelWidthLabel.setPreferredSize(new java.awt.Dimension(130, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelWidthLabel, gridBagConstraints);

        // Like the RF type box, this model is backed directly by a static Vector that every panel
        // shares.
        channelWidthComboBox.setModel(new javax.swing.DefaultComboBoxModel<>(channelWidthVector));
        channelWidthComboBox.setMaximumSize(new java.awt.Dimension(60, 21));
        channelWidthComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        channelWidthComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        channelWidthComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channelWidthComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(15, 10, 15, 2);
        add(channelWidthComboBox, gridBagConstraints);
    }

    /**
     * Sets the inherited currentRfType from the combo value and then lets UiResource rebuild the
     * channel box for this RF index and type. rfTypeComboBoxActionPerformed reads currentRfType
     * right after this call, so this method must run first.
     */
    private void generateChannelComboxValue(String rfTypeValue) {
        this.currentRfType = UiResource.getRfTypeByViewString(rfTypeValue);
        UiResource.fixChannelComboBoxValue(channelComboBox, currentRfIndex, currentRfType);
    }

    /**
     * The text field follows the checkbox: ticked enables it and cleared disables it. Its text is
     * kept in both cases.
     */
    private void firessidTextEnable(JCheckBox checkBox, JTextField text) {
        text.setEnabled(checkBox.isSelected());
    }

    private void rfTypeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Together with the Disable handler, this leaves UiResource's flag equal to whether the Enable
     * radio is selected. No RF index is passed, unlike setFull_11aSupport.
     */
    private void roamingERadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JRadioButton radioButton = (JRadioButton) evt.getSource();
        if (radioButton.isSelected()) {
            UiResource.getInstance().setIs50RoamingEnable(true);
        } else {
            UiResource.getInstance().setIs50RoamingEnable(false);
        }
    }

    private void ssidSecondaryCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        JCheckBox checkBox = (JCheckBox) evt.getSource();
        firessidTextEnable(checkBox, ssidSecondaryText);
    }

    private void ssidThirdCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        JCheckBox checkBox = (JCheckBox) evt.getSource();
        firessidTextEnable(checkBox, ssidThirdText);
    }

    /**
     * This is the mirror of the Enable handler. Clicking an already selected Disable radio keeps
     * it selected and writes false again.
     */
    private void roamingDRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JRadioButton radioButton = (JRadioButton) evt.getSource();
        if (radioButton.isSelected()) {
            UiResource.getInstance().setIs50RoamingEnable(false);
        } else {
            UiResource.getInstance().setIs50RoamingEnable(true);
        }
    }

    private void broadcastDRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Rebuilds the channel box, stores the resulting RF type for this RF index, and then refreshes
     * the panel, which adapts the width and full 11a rows to the new type. It is also reached
     * through the public actionPerformed method and through cleanDataItems.
     */
    private void rfTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

        JComboBox rftypeCombo = (JComboBox) evt.getSource();
        ComboItem rfType = (ComboItem) rftypeCombo.getSelectedItem();
        generateChannelComboxValue(rfType.getValue());
        UiResource.getInstance().setCurrentRfType(currentRfIndex, currentRfType);
        refreshUI();
    }

    private void rfTypeCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {
        int ignored = 10;
    }

    private void selectedAllCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        selectedAllActionPerformed((JComponent) evt.getSource());
    }

    /**
     * An empty handler, so the action events fired by init's removeAllItems and addItem do
     * nothing.
     */
    private void channelComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void channelWidthComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * The flag is stored before the channel box is regenerated and the panel refreshed; the
     * refresh then writes the same value again from the radio's selection.
     */
    private void fullADisableRadioActionPerformed(java.awt.event.ActionEvent evt) {
        UiResource.getInstance().setFull_11aSupport(currentRfIndex, false);
        ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
        generateChannelComboxValue(rfType.getValue());
        refreshUI();
    }

    /**
     * This mirrors the Disable handler with true. The RF type is read from the combo because this
     * event comes from a radio.
     */
    private void fullAEnableRadioActionPerformed(java.awt.event.ActionEvent evt) {
        UiResource.getInstance().setFull_11aSupport(currentRfIndex, true);
        ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
        generateChannelComboxValue(rfType.getValue());
        refreshUI();
    }

    /**
     * The event is never read, which is why onSaveActionTrigger can pass null. saveUiValue2SaveMap
     * runs before the check whatever the check returns. saveOK keeps the result for
     * onSaveActionTrigger.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        saveUiValue2SaveMap();
        saveOK = UiResource.doCheckComponmentGroupVector(displayComponentGroupVector);
        if (saveOK) {
            // Even when the save succeeds, the label and its flag change only if
            // ConfigManager.ENABLE_SAVE_LABEL is set.
            if (ConfigManager.ENABLE_SAVE_LABEL) {
                savedLabel.setVisible(true);
                setEnableSavedLable(true);
            }
        } else {
            // A null parent centres the dialog on the screen. showMessageDialog is modal, so it
            // blocks the caller, including onSaveActionTrigger, until the dialog is closed.
            JOptionPane.showMessageDialog(null, iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SAVE_FAILED"),
                    iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Returns false for any list, including an empty or null one, because the list is never read.
     */
    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    /**
     * Activation returns true and ignores the device list; cancel, apply and reboot below return
     * false without doing anything.
     */
    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        return true;
    }

    @Override
    public boolean onCancelButtonClicked() {
        return false;
    }

    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Reuses the save button path and then reports the saveOK value that it has just set. A
        // failure therefore also shows the modal error dialog before this method returns false.
        saveButtonActionPerformed(null);
        if (saveOK) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        return false;
    }

    @Override
    public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
        // Always throws, so callers must not pass a device list to this panel this way.
        throw new UnsupportedOperationException("Not supported yet.");
    }


    private javax.swing.ButtonGroup Full11A;
    private javax.swing.ButtonGroup Roaming;
    private javax.swing.ButtonGroup SSID;
    private javax.swing.ButtonGroup WDS;
    private javax.swing.JRadioButton broadcastDRadioButton;
    private javax.swing.JRadioButton broadcastERadioButton;
    private javax.swing.JLabel broadcastLable;
    private javax.swing.JPanel broadcastPanel;
    private javax.swing.JCheckBox broadcastSsidCheckBox;
    private javax.swing.JCheckBox channelCheckBox;
    /**
     * Holds the String channel values taken from getCurrentChannelAList or rebuilt by
     * UiResource.fixChannelComboBoxValue.
     */
    private javax.swing.JComboBox channelComboBox;
    private javax.swing.JLabel channelLabel;
    private javax.swing.JCheckBox channelWidthCheck;
    private javax.swing.JComboBox channelWidthComboBox;
    private javax.swing.JLabel channelWidthLabel;
    private javax.swing.JLabel col3Gap;
    private javax.swing.JCheckBox full11aCheckBox;
    private javax.swing.JRadioButton fullADisableRadio;
    private javax.swing.JRadioButton fullAEnableRadio;
    private javax.swing.JLabel fullaLabel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private java.awt.Label label1;
    private javax.swing.JLabel primaryLable;
    private javax.swing.JCheckBox primarySsidEnableCheckBox;
    private javax.swing.JTextField primaryText;
    private javax.swing.JCheckBox rfTypeCheckBox;
    private javax.swing.JComboBox rfTypeComboBox;
    private javax.swing.JLabel rfTypeLable;
    private javax.swing.JCheckBox roamingCheckBox;
    private javax.swing.JRadioButton roamingDRadioButton;
    private javax.swing.JRadioButton roamingERadioButton;
    private javax.swing.JLabel roamingLable;
    private javax.swing.JPanel roamingPanel;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel savedLabel;
    private javax.swing.JPanel selectAllPanel;
    private javax.swing.JCheckBox selectedAllCheckBox;
    private javax.swing.JLabel selectedAllLabel;
    private javax.swing.JCheckBox ssidSecondaryCheckBox;
    private javax.swing.JCheckBox ssidSecondaryEnableCheckBox;
    private javax.swing.JLabel ssidSecondaryLabel;
    private javax.swing.JTextField ssidSecondaryText;
    private javax.swing.JCheckBox ssidThirdCheckBox;
    private javax.swing.JCheckBox ssidThirdEnableCheckBox;
    private javax.swing.JLabel ssidThirdLabel;
    private javax.swing.JTextField ssidThirdText;
    private javax.swing.JCheckBox wdsCheckBox;
    private javax.swing.JRadioButton wdsDRadioButton;
    private javax.swing.JRadioButton wdsERadioButton;
    private javax.swing.JLabel wdsLabel;
    /**
     * A static initializer runs once at class initialization, before any constructor. The vector
     * is therefore filled before initComponents builds the RF type model from it.
     */
    private static Vector<ComboItem> rfTypeVector = new Vector<>();
    static {
        // Entries are added in the order in which AWK_RF_TYPE_STR_MAP's entrySet iterates, and
        // each becomes a ComboItem of config key and view string.
        for (Map.Entry<UiResource.AWK_RF_TYPE, UiResource.RfReferenceData> rfTypeEntry : UiResource.AWK_RF_TYPE_STR_MAP.entrySet()) {
            UiResource.RfReferenceData rfData = rfTypeEntry.getValue();
            // This is decided once, when the class is loaded. If N-mode support is off at that
            // moment, N-mode RF types are left out of every panel created later.
            if (!UiResource.getInstance().isSupportNmodeFunction() && rfData.isNmode) {
                continue;
            }
            rfTypeVector.addElement(new ComboItem(rfData.rfTypeConfigKey, rfData.rfTypeViewString));
        }
    }

    /**
     * Holds two fixed entries, 20MHz and 20/40MHz, for every panel; implementRefreshUI shows the
     * width row only for N-mode RF types.
     */
    public static Vector channelWidthVector;

    static {
        channelWidthVector = new Vector();
        channelWidthVector.addElement(new ComboItem("20MHz", "20 MHz"));
        channelWidthVector.addElement(new ComboItem("20/40MHz", "20/40MHz"));
    }

}
