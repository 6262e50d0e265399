/*
 * Builds and drives a Swing panel that edits the advanced wireless settings of one WLAN section:
 * transmission rate, transmission power, antenna, roaming priority, turbo roaming and up to three
 * roaming scan channels. Construction first creates and lays out the widgets. It then tags the
 * widgets that some operation modes or models do not support, wraps each value widget with its
 * config key, label and enable check box in a ComponentGroup, and runs a first refresh. Each
 * refresh reads the RF type, full-11a support, power range, model name and operation mode for the
 * section's RF index from UiResource, rebuilds the lists that depend on them, hides unsupported
 * groups, and enables the scan channel boxes only when scanning and turbo roaming are both on.
 * Saving validates and compacts the scan channels, copies the widget values through
 * saveUiValue2SaveMap and checks the groups. The framework's save trigger reuses the same path and
 * reports the inherited saveOK flag.
 */
package com.peldara.mxstudio.iw.ui.awk;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.RoamingChannelSetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.TxRateGetValueHandler;
import com.peldara.mxstudio.platform.configure.item.SettingItem;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Uses state held by MXSTUDIO_IW_SETTING_PANEL, among it currentRfIndex, currentRfType, saveOK,
 * metaVector, settingItem and the store of component groups; implementRefreshUI is the override
 * that holds this panel's refresh work.
 */
public class AdvancedSettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

    private ResourceBundle iwResourceBundle =
            ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
    /**
     * Full-11a support flag seen at the previous refresh; comparing it with the new value lets the
     * scan channel lists be rebuilt only when it changes, not on every refresh.
     */
    private boolean isCurrentFullA = false;
    private UiResource uiResource = UiResource.getInstance();

    /**
     * Inserted at index 0 of every scan channel box, so selected index 0 means "no channel"
     * everywhere channelCheckFunction and the defaults in generateRoamingScanChannelBoxValue test
     * indices.
     */
    String notSelectText = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.NOT_SCANNING");
    /**
     * Stays true until init has finished, which forces the first implementRefreshUI to rebuild
     * both the tx rate list and the scan channel lists whatever value currentRfType held before.
     */
    private boolean isInit = true;
    /**
     * Static, and replaced by a new vector on each refresh, so models made earlier keep their own
     * lists.
     */
    private static Vector<ComboItem> txPowerModelVector = new Vector<>();
    /**
     * Filled once by the static block and passed to the priority box model by every instance, so
     * all panels offer the same two entries.
     */
    private static Vector priorityModelVector = new Vector();

    /**
     * True only when the config value is exactly "yes"; a missing key yields the default "no" and
     * so false.
     */
    boolean isDevelop = ConfigManager.getInstance().getConfig("com.peldara.iw.isDevelop", "no")
            .equals("yes");

    static {
        // The first ComboItem argument is the key and the second the shown text, as in the tx
        // power items, where the key is String.valueOf(i) and getKey is compared against it.
        priorityModelVector.addElement(new ComboItem("Wave-Guide", "Priority 1"));
        priorityModelVector.addElement(new ComboItem("Others", "Priority 2"));
    }

    /**
     * Creates new form AdvancedSetting
     * 
     * @param title
     *                String given from outside let Framework to know which UI
     *                is shown.
     * @param currentWlanSectionName
     */
    public AdvancedSettingPanel(String title, String currentWlanSectionName) {
        // The title goes to the superclass constructor and is also stored in the title field.
        super(title);
        id = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";

        this.title = title;
        // Only the admin access level is granted this panel.
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        this.currentWlanSectionName = currentWlanSectionName;
        // initComponents must come before init, because init reads and configures the widgets that
        // initComponents creates.
        initComponents();
        init();
    }

    /**
     * Constructor without setting title.
     * 
     * @param currentWlanSectionName
     */
    public AdvancedSettingPanel(String currentWlanSectionName) {
        // Follows the same steps as the other constructor, but the implicit no-argument superclass
        // constructor is used and the title comes from the resource bundle.
        id = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";

        this.currentWlanSectionName = currentWlanSectionName;
        this.title = iwResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE");
        PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        initComponents();
        init();
    }

    /**
     * The order of steps matters. currentRfIndex must be known before the handlers in
     * createComponentVector are built with it. The name tags must exist before refreshUI, because
     * disableComponentUI reads them. The groups must be stored before refreshUI looks them up.
     * isInit is cleared only after the first refresh, so that refresh rebuilds every list.
     */
    private void init() {
        String saveText = iwResourceBundle.getString("PANEL.MULTICONFIG.SAVE.BUTTON");
        setEnableSavedLable(false);
        currentRfIndex = UiResource.getCurrentRfIndexViaSectionName(this.currentWlanSectionName);
        // An empty resource text falls back to the literal "Save".
        saveButton.setText(saveText.isEmpty() ? "Save" : saveText);
        // The save button is shown only when UiResource.isEnableSaveButton is set.
        saveButton.setVisible(UiResource.isEnableSaveButton);
        this.createNotSupportTag();
        this.createComponentVector();
        this.generateMetaData();

        this.refreshUI();
        // The select-all row appears only when the configuration enables check boxes.
        selectAllPanel.setVisible(ConfigManager.getInstance().isEnableCheckBox());

        isInit = false;
    }

    /**
     * Chooses the antenna state from the device model name, compared case-insensitively by
     * upper-casing it first.
     */
    private void changeAntennaType() {
        String modelName = uiResource.getModelName();
        modelName = modelName.toUpperCase();
        // The antenna group is found in componentValueHashMap under the antenna combo box's hash
        // code.
        ComponentGroup compGrp = this.componentValueHashMap.get(this.antennaComboBox.hashCode());
        // For a model name containing "TAP-6226", the entry whose value is "main" (ignoring case)
        // is selected and the whole antenna group is hidden. If no such entry exists, the group
        // keeps its current effect. Every other model shows the group.
        if (modelName.contains("TAP-6226")) {
            for (int index = 0; index < this.antennaComboBox.getItemCount(); index++) {
                ComboItem item = (ComboItem) this.antennaComboBox.getItemAt(index);
                if (item.getValue().equalsIgnoreCase("main")) {
                    this.antennaComboBox.setSelectedIndex(index);
                    compGrp.triggerHideEffect();
                }
            }
        } else {
            compGrp.triggerShowEffect();
        }
    }

    // Name tags mark the operation mode in which a component is not supported ("!" + mode).
    private void createNotSupportTag() {
        channel1ComboBox.setName("!AP");
        channel2ComboBox.setName("!AP");
        channel3ComboBox.setName("!AP");
        turboRoamingCheckBox.setName("!AP");
        // "!Client" marks the roaming priority box as unsupported in Client mode; the three
        // channel boxes and the turbo roaming box are marked "!AP".
        priorityComboBox.setName("!Client");
    }

    /**
     * Hides the stored groups whose value component carries a "!" name tag. Untagged components,
     * such as the tx rate, tx power and antenna boxes, are skipped. disableType selects whether
     * the tag is matched against the model name or against the current operation mode of this RF.
     */
    private void disableComponentUI(UiResource.DISABLE_TYPE disableType) {
        String modelName = uiResource.getModelName();
        UiResource.AWK_OPMODE_TYPE opMode = uiResource.getCurrentOperationMode(currentRfIndex);

        for (int index = 0; index < this.displayComponentGroupVector.size(); index++) {
            ComponentGroup componmentGrp = this.displayComponentGroupVector.elementAt(index);
            JComponent component = componmentGrp.getValueComponent();

            String notSupportData = component.getName();

            if (notSupportData == null) {
                continue; // 只針對有提名Disable型別的Tag處理。
            } else {
                // Drops the leading "!"; for example "!AP" becomes "AP" and "!Client" becomes
                // "Client".
                notSupportData = notSupportData.substring(1);
            }

            switch (disableType) {
                case MODEL_NAME: // 提名有標籤的Model。
                    // Hides a group when the model name contains the tag text; for example a
                    // channel box tagged "!AP" is hidden on any model name containing "AP".
                    if (modelName.contains(notSupportData)) {
                        componmentGrp.triggerHideEffect();
                    }
                    break;
                case OP_MODE: // 提名有標籤的OpMode
                    // Here continue goes on to the next group of the for loop. Operation modes
                    // other than AP and CLIENT reach the break and change nothing.
                    switch (opMode) {
                        case AP:
                            if (this.turboRoamingCheckBox == componmentGrp.getValueComponent()) {
                                // In AP mode the turbo roaming check box is always hidden.
                                componmentGrp.triggerHideEffect();
                                continue;
                            }
                            // In AP mode the three channel boxes, whose tag is "AP", are hidden,
                            // while the priority box, whose tag is "Client", is left as it is.
                            if (notSupportData.contains("AP")) {
                                componmentGrp.triggerHideEffect();
                            }
                            continue;
                        case CLIENT:
                            if (this.turboRoamingCheckBox == componmentGrp.getValueComponent()) {
                                // In Client mode the turbo roaming check box is always shown.
                                componmentGrp.triggerShowEffect();
                                continue;
                            }
                            // In Client mode only the priority box matches "Client" and is hidden;
                            // the channel boxes stay as initialComponentEffect left them.
                            if (notSupportData.contains("Client")) {
                                componmentGrp.triggerHideEffect();
                            }
                            continue;
                    }
                    break;
            }
        }
    }

    @Override
    protected void implementRefreshUI() {
        // Reads the current RF type and full-11a support first, because the list rebuilds below
        // depend on whether they differ from the values stored at the previous refresh.
        UiResource.AWK_RF_TYPE rfType = uiResource.getCurrentRfType(this.currentRfIndex);
        boolean is11aFull = uiResource.getFull_11aSupport(this.currentRfIndex);

        // The scan channel lists depend on both the RF type and full-11a support, so a change in
        // either one, or the first run, rebuilds them and resets their selections.
        if ((currentRfType != rfType) || isInit || (isCurrentFullA != is11aFull)) {
            generateRoamingScanChannelBoxValue(currentRfIndex, rfType);
        }
        // The tx rate list depends only on the RF type.
        if ((currentRfType != rfType) || isInit) {
            generateTxRateBoxValue(currentRfIndex, rfType);
        }
        // Updated only after both generate calls, because generateTxRateBoxValue compares the new
        // type with the previous one still held in currentRfType.
        currentRfType = rfType;
        isCurrentFullA = is11aFull;

        // RF type Label
        rfTypeLabel.setText(UiResource.getCurrentRfType2String(currentRfIndex));

        // 將基本的功能限制處理
        this.initialComponentEffect();
        // initialComponentEffect runs first, so the model and operation-mode hides, and the tx
        // rate visibility below, are applied on top of it.
        this.disableComponentUI(UiResource.DISABLE_TYPE.MODEL_NAME);
        this.disableComponentUI(UiResource.DISABLE_TYPE.OP_MODE);
        ComponentGroup txRateComp = this.getComponentGroupViaValueComponment(this.txRateComboBox);
        if (txRateComp != null) {
            // Set on every refresh and not only on an RF change: N modes hide the tx rate group,
            // every other type shows it again.
            if (UiResource.isNmode(rfType)) {
                txRateComp.setVisable(false);
            } else {
                txRateComp.setVisable(true);
            }
        }

        // 重新生成TxPowerBox.
        ComboItem selectItemObj = (ComboItem) this.txPowerComboBox.getSelectedItem();
        // txPowerModelVector is static, so a new vector is made here and other instances keep
        // their lists. The model is recreated right after filling so the box shows the new items.
        txPowerModelVector = new Vector<>();
        // Builds one entry per whole dBm from min to max inclusive; for example min 10 and max 20
        // give 11 entries with keys "10" to "20" and texts "10 dBm" to "20 dBm".
        int maxPower = uiResource.getMaxTxPower(currentRfIndex);
        int minTxPower = uiResource.getMinTxPower(currentRfIndex);
        ComboItem setSelectItem = null;

        for (int i = minTxPower; i <= maxPower; i++) {
            ComboItem newCombo = new ComboItem(String.valueOf(i), i + " dBm");
            txPowerModelVector.addElement(newCombo);
            // The previous selection is kept when its key is still in the new range; for example
            // 15 dBm stays selected when the range changes from 10 to 20 into 12 to 18.
            if (selectItemObj != null) {
                if (newCombo.getKey().equals(selectItemObj.getKey())) {
                    setSelectItem = newCombo;
                }
            }
        }
        txPowerComboBox.setModel(new DefaultComboBoxModel(txPowerModelVector));
        if (setSelectItem != null) {
            txPowerComboBox.setSelectedItem(setSelectItem);
        } else {
            // Without a match the last entry is selected, which is the maximum power. If max is
            // below min the list is empty and index -1 leaves no selection.
            txPowerComboBox.setSelectedIndex(txPowerComboBox.getItemCount() - 1);
        }

        ComboItem comItem = (ComboItem) this.antennaComboBox.getSelectedItem();

        // The antenna list depends on the platform, so the model is set again on every refresh;
        // changeAntennaType runs later so that its search for "main" uses the model now in the
        // box.
        if (UiResource.getInstance().isNewPlatform()) {
            this.antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_NEW);
        } else {
            this.antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_OLD);
        }

        // Channel select box.
        boolean enableChannelSelection = false; // 預設為disable，代表channel不能用
        // The scan channel boxes are enabled only when channel scanning is checked and turbo
        // roaming is checked, enabled and visible. Because disableComponentUI has already run,
        // turbo roaming hidden in AP mode keeps the channels disabled there.
        if (this.channelScanEnableCheckBox.isSelected()) {
            if (this.turboRoamingCheckBox.isSelected()) {
                if (this.turboRoamingCheckBox.isEnabled()) {
                    if (this.turboRoamingCheckBox.isVisible()) {
                        enableChannelSelection = true;
                    }
                }
            }
        }
        this.changeAntennaType();
        // 由boolean值決定是否enable
        channel1ComboBox.setEnabled(enableChannelSelection);
        channel2ComboBox.setEnabled(enableChannelSelection);
        channel3ComboBox.setEnabled(enableChannelSelection);
        // The "[Saved]" label follows the flag that init clears and that a successful save sets.
        this.savedLabel.setVisible(this.isEnableSavedLable());

    }

    /**
     * Fills the tx rate box for the given RF type. N modes only hide the group and leave its items
     * alone, and a missing group ends the call quietly.
     */
    private void generateTxRateBoxValue(UiResource.WIFI_RF_INDEX rfIndex, UiResource.AWK_RF_TYPE rfType) {
        if (UiResource.isNmode(rfType)) {
            ComponentGroup comp = this.getComponentGroupViaValueComponment(txRateComboBox);
            if (comp == null) {
                return;
            }
            comp.setVisable(false);
            return;
        }
        // A B G
        String[] txRateArray = null;
        boolean changeValue = true;
        switch (rfType) {
            case A:
            case N_MODE_5G:
                txRateArray = UiResource.TX_RATE_A;
                break;

            case B:
                txRateArray = UiResource.TX_RATE_B;
                break;
            case G:
            case B_G_Mixed:
            case G_N_Mixed:
            case B_G_N_Mixed:
                // For the G family the list is left as it is when the previous type was G or
                // B_G_Mixed. For example, switching from G to B_G_N_Mixed keeps the current items
                // and selection, while switching from A to G loads TX_RATE_B_G_BGMIXED.
                if (currentRfType == UiResource.AWK_RF_TYPE.G ||
                        currentRfType == UiResource.AWK_RF_TYPE.B_G_Mixed) {
                    changeValue = false;
                } else {
                    txRateArray = UiResource.TX_RATE_B_G_BGMIXED;
                }
                break;
            case A_5:
                txRateArray = UiResource.TX_RATE_A_5M;
                break;

            case A_10:
                txRateArray = UiResource.TX_RATE_A_10M;
                break;
        }

        if (changeValue == false) {
            return;
        }
        // The items are replaced only when a new array was chosen, and the first entry of the new
        // list is then selected.
        txRateComboBox.removeAllItems();
        for (int index = 0; index < txRateArray.length; index++) {
            txRateComboBox.addItem(txRateArray[index].toString());
        }
        txRateComboBox.setSelectedIndex(0);
        return;
    }

    /**
     * Rebuilds all three scan channel boxes for the panel's currentRfIndex and the given RF type.
     */
    private void generateRoamingScanChannelBoxValue(UiResource.WIFI_RF_INDEX rfIndex, UiResource.AWK_RF_TYPE rfType) {
        JComboBox[] channelBoxArr = { channel1ComboBox, channel2ComboBox, channel3ComboBox };
        for (int i = 0; i < channelBoxArr.length; i++) {
            JComboBox comboBox = channelBoxArr[i];
            // UiResource fills each box with the channels for this RF and type, and the RF type is
            // recorded in UiResource once per box.
            UiResource.fixChannelComboBoxValue(comboBox, currentRfIndex, rfType);
            UiResource.getInstance().setCurrentRfType(currentRfIndex, rfType);
            // notSelectText goes in after the fill, so it always sits at index 0 and the real
            // channels start at index 1.
            comboBox.insertItemAt(this.notSelectText, 0);
        }

        // After a rebuild, scan channel 1 holds the first real channel and channels 2 and 3 hold
        // "not scanning"; any earlier choices are lost.
        channel1ComboBox.setSelectedIndex(1);
        channel2ComboBox.setSelectedIndex(0);
        channel3ComboBox.setSelectedIndex(0);

        return;
    }

    /**
     * MoxaStudio-Iw framework: Add new component into componentVector.
     */
    private void createComponentVector() {

        //
        // Set check box object.
        //
        this.setSelectedAllCheckBox(selectedAllCheckBox);

        //
        // Wlan section
        //
        ComponentGroup txRateGrp = new ComponentGroup(this, this.txRateComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txRate#",
                this.txRateComboLabel, this.txRateComboEnableCheckBox);

        // The tx rate group reads its value through a TxRateGetValueHandler bound to this RF
        // index; only a get handler is applied to it.
        TxRateGetValueHandler txRateGetValueHandler = new TxRateGetValueHandler(this.currentRfIndex);
        txRateGrp.applyGetValueHandler(txRateGetValueHandler);
        // Stored through the two-argument overload with false, as the priority group is; the other
        // groups use the one-argument overload.
        this.storeComponentGroup(false, txRateGrp);

        this.storeComponentGroup(new ComponentGroup(
                this,
                this.txPowerComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txPowerdBm",
                this.txPowerLabel,
                this.txPowerEnableCheckBox));

        // The antenna group registered here is the one that changeAntennaType later looks up by
        // the combo box's hash code.
        this.storeComponentGroup(new ComponentGroup(
                this,
                this.antennaComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txantenna",
                this.antennaLable,
                this.antennaEnableCheckBox));

        this.storeComponentGroup(false, new ComponentGroup(
                this,
                this.priorityComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_antennaType",
                this.priorityLable,
                this.priorityEnableCheckBox));

        //
        // Roaming checkboxs
        //
        this.storeComponentGroup(new ComponentGroup(
                this,
                this.turboRoamingCheckBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_enable",
                this.turboRoamingLabel,
                this.turboRoamingEnableCheckBox));

        //
        // Roaming comboboxs
        //
        // These groups link each channel box to turboRoamingCheckBox; they are not stored.
        ComponentGroup ch1ComGrp = new ComponentGroup(
                this,
                channel1ComboBox,
                channelLabel,
                turboRoamingCheckBox);

        ComponentGroup ch2ComGrp = new ComponentGroup(
                this,
                channel2ComboBox,
                channelLabel,
                turboRoamingCheckBox);
        ComponentGroup ch3ComGrp = new ComponentGroup(
                this,
                channel3ComboBox,
                channelLabel,
                turboRoamingCheckBox);
        // 創建讀值與寫值的Handler

        ChannelGetValueHandler chGetValueHandler = new ChannelGetValueHandler(this.currentRfIndex);
        // One get handler and one set handler are shared by all three scan channel groups, each
        // bound to the same RF index.
        RoamingChannelSetValueHandler chSetValueHandler = new RoamingChannelSetValueHandler(this.currentRfIndex);

        // Each channel box gets its own config key ending in _0, _1 or _2, and
        // channelScanEnableCheckBox is the enable box of all three groups; implementRefreshUI uses
        // that same box to decide whether the channel boxes can be used.
        ch1ComGrp = new ComponentGroup(
                this,
                this.channel1ComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_0",
                this.channelLabel,
                this.channelScanEnableCheckBox);
        ch1ComGrp.applyGetValueHandler(chGetValueHandler);
        ch1ComGrp.applySetValueHandler(chSetValueHandler);

        this.storeComponentGroup(ch1ComGrp);

        ch2ComGrp = new ComponentGroup(
                this,
                this.channel2ComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_1",
                this.channelLabel,
                this.channelScanEnableCheckBox);
        ch2ComGrp.applyGetValueHandler(chGetValueHandler);
        ch2ComGrp.applySetValueHandler(chSetValueHandler);
        this.storeComponentGroup(ch2ComGrp);

        ch3ComGrp = new ComponentGroup(
                this,
                this.channel3ComboBox,
                "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_2",
                this.channelLabel,
                this.channelScanEnableCheckBox);
        ch3ComGrp.applyGetValueHandler(chGetValueHandler);
        ch3ComGrp.applySetValueHandler(chSetValueHandler);
        this.storeComponentGroup(ch3ComGrp);
        return;
    }

    private void generateMetaData() {

    }

    public void setSettingItem(SettingItem sItem) {
        // Keeps the given item in the inherited settingItem field; getSettingItem hands back that
        // same reference.
        settingItem = sItem;
    }

    public SettingItem getSettingItem() {
        return settingItem;
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getMetadataDefinitions() {
        // The refresh runs first, so the metadata taken from the meta hash matches the current RF
        // type and operation mode.
        this.refreshUI();
        return getMetaDataVectorByMetaHash();
    }

    @Override
    public Vector<MXSTUDIO_METADATA> getConfigurationData() {
        // saveUiValue2SaveMap runs before metaVector is returned, so the returned data follows the
        // widgets as they are now.
        saveUiValue2SaveMap();
        return metaVector;
    }

    @Override
    public boolean BeforeExec() {
        return true;
    }

    @Override
    public boolean enableMenuItem(String itemID) {
        return true;
    }

    @Override
    public void cleanDataItems() {

    }

    private void initComponents() {

        // Creates every widget before any is configured, since later layout code refers to several
        // of them.
        full11aGroup = new javax.swing.ButtonGroup();
        noiseProtectionGroup = new javax.swing.ButtonGroup();
        txPowerLabel = new javax.swing.JLabel();
        priorityLable = new javax.swing.JLabel();
        txRateComboLabel = new javax.swing.JLabel();
        antennaLable = new javax.swing.JLabel();
        txRateComboBox = new javax.swing.JComboBox();
        txPowerComboBox = new javax.swing.JComboBox();
        priorityComboBox = new javax.swing.JComboBox();
        antennaComboBox = new javax.swing.JComboBox();
        turboRoamingLabel = new javax.swing.JLabel();
        turboRoamingCheckBox = new javax.swing.JCheckBox();
        channelLabel = new javax.swing.JLabel();
        channel1ComboBox = new javax.swing.JComboBox();
        channel2ComboBox = new javax.swing.JComboBox();
        channel3ComboBox = new javax.swing.JComboBox();
        saveButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        rfTypeLabel = new javax.swing.JLabel();
        savedLabel = new javax.swing.JLabel();
        txRateComboEnableCheckBox = new javax.swing.JCheckBox();
        txPowerEnableCheckBox = new javax.swing.JCheckBox();
        antennaEnableCheckBox = new javax.swing.JCheckBox();
        priorityEnableCheckBox = new javax.swing.JCheckBox();
        turboRoamingEnableCheckBox = new javax.swing.JCheckBox();
        channelScanEnableCheckBox = new javax.swing.JCheckBox();
        label1 = new java.awt.Label();
        jSeparator1 = new javax.swing.JSeparator();
        selectAllPanel = new javax.swing.JPanel();
        selectedAllCheckBox = new javax.swing.JCheckBox();
        selectedAllLabel = new javax.swing.JLabel();

        // One GridBagLayout grid holds everything. Column 0 has the enable check boxes, column 1
        // the labels and column 2 the value widgets. Rows run as follows: 0 select-all, 1 RF type,
        // 2 tx rate, 3 tx power, 4 antenna, 5 priority, 8 turbo roaming, 9 to 11 scan channels, 12
        // separator and 13 saved label and save button.
        setLayout(new GridBagLayout());

        txPowerLabel.setText("Transmission power");
        txPowerLabel.setMaximumSize(new Dimension(140, 25));
        txPowerLabel.setMinimumSize(new Dimension(140, 25));
        txPowerLabel.setName("[120, 25]");
        txPowerLabel.setPreferredSize(new Dimension(140, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.txPowerLabel, gridBagConstraints);

        priorityLable.setText("Roaming Priority");
        priorityLable.setMaximumSize(new Dimension(140, 25));
        priorityLable.setMinimumSize(new Dimension(140, 25));
        priorityLable.setName("[120, 25]");
        priorityLable.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.priorityLable, gridBagConstraints);

        txRateComboLabel.setText("Transmission rate");
        txRateComboLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        txRateComboLabel.setMaximumSize(new Dimension(140, 25));
        txRateComboLabel.setMinimumSize(new Dimension(140, 25));
        txRateComboLabel.setName("[120, 25]");
        txRateComboLabel.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.txRateComboLabel, gridBagConstraints);

        antennaLable.setText("Antenna");
        antennaLable.setMaximumSize(new Dimension(140, 25));
        antennaLable.setMinimumSize(new Dimension(140, 25));
        antennaLable.setName("[120, 25]");
        antennaLable.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.antennaLable, gridBagConstraints);

        // Starting list only; the first refresh replaces it with the array for the actual RF type
        // unless that type is an N mode or the G-family case keeps the current list.
        txRateComboBox.setModel(new DefaultComboBoxModel(new String[] { "Auto", "54M", "48M", "24M", "18M", "12M",
                "11M", "9M", "6M", "5.5M", "2M" }));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(txRateComboBox, gridBagConstraints);

        // Starts with the static vector, which implementRefreshUI replaces with a new one filled
        // from the RF's power range on every refresh.
        txPowerComboBox.setModel(new DefaultComboBoxModel(txPowerModelVector));
        txPowerComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txPowerComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.txPowerComboBox, gridBagConstraints);

        // The shared static vector of the two priority entries backs this model.
        priorityComboBox.setModel(new DefaultComboBoxModel(priorityModelVector));
        priorityComboBox.setPreferredSize(new Dimension(90, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(priorityComboBox, gridBagConstraints);

        // Starts with the new-platform antenna model; implementRefreshUI swaps in the old one on
        // other platforms.
        antennaComboBox.setModel(UiResource.ANTENNA_COMBO_MODEL_NEW);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.antennaComboBox, gridBagConstraints);

        turboRoamingLabel.setText("<50ms Turbo Roaming");
        turboRoamingLabel.setMaximumSize(new Dimension(140, 25));
        turboRoamingLabel.setMinimumSize(new Dimension(140, 25));
        turboRoamingLabel.setName("[120, 25]");
        turboRoamingLabel.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.turboRoamingLabel, gridBagConstraints);

        // The turbo roaming check box's listener refreshes the panel, which is how the scan
        // channel boxes follow it.
        turboRoamingCheckBox.setText(iwResourceBundle.getString("PANEL.MULTICONFIG.IW.ENABLE.LABEL"));
        turboRoamingCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                turboRoamingCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.turboRoamingCheckBox, gridBagConstraints);

        channelLabel.setText("Scan channel");
        channelLabel.setMaximumSize(new Dimension(140, 25));
        channelLabel.setMinimumSize(new Dimension(140, 25));
        channelLabel.setName("[120, 25]");
        channelLabel.setPreferredSize(new Dimension(140, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(channelLabel, gridBagConstraints);

        // These three lists are placeholders; the first refresh always rebuilds them, because
        // isInit is still true at that point.
        channel1ComboBox.setModel(new DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "10", "11" }));
        channel1ComboBox.setPreferredSize(new Dimension(130, 23));
        channel1ComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                channel1ComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.channel1ComboBox, gridBagConstraints);

        channel2ComboBox.setModel(new DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "10", "11" }));
        channel2ComboBox.setPreferredSize(new Dimension(130, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.channel2ComboBox, gridBagConstraints);

        channel3ComboBox.setModel(new DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "10", "11" }));
        channel3ComboBox.setPreferredSize(new Dimension(130, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.channel3ComboBox, gridBagConstraints);

        saveButton.setBackground(new Color(0, 153, 153));
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        // The save button spans four columns and sits at the line end of row 13, sharing that row
        // with the saved label in column 1.
        add(saveButton, gridBagConstraints);

        jLabel3.setText("RF type:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(jLabel3, gridBagConstraints);

        rfTypeLabel.setText("A");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.rfTypeLabel, gridBagConstraints);

        // The saved label starts visible here but init hides it by clearing the saved-label flag,
        // which every refresh then applies.
        savedLabel.setFont(new Font("新細明體", Font.BOLD, 14));
        savedLabel.setForeground(new Color(0, 153, 51));
        savedLabel.setText("[Saved]");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(savedLabel, gridBagConstraints);

        // These enable check boxes carry no text; each one is tied to its row through the
        // ComponentGroup built in createComponentVector.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.txRateComboEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.txPowerEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.antennaEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.priorityEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.turboRoamingEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.channelScanEnableCheckBox, gridBagConstraints);

        // A one-pixel filler in row 14 takes all spare width and height through its weights of
        // 1.0, so the rows above stay packed at the top left.
        label1.setMinimumSize(new Dimension(0, 1));
        label1.setPreferredSize(new Dimension(4, 1));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(label1, gridBagConstraints);
        // The accessible name marks the filler as a layout gap.
        this.label1.getAccessibleContext().setAccessibleName("LayoutGap");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        add(this.jSeparator1, gridBagConstraints);

        // The select-all check box and its label share their own small grid, which spans three
        // columns of row 0.
        selectAllPanel.setLayout(new GridBagLayout());

        selectedAllCheckBox.setName("");
        selectedAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectedAllCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 15, 2);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);
    }

    /**
     * Checks the scan channel boxes before a save, and only while channel 1 is enabled and
     * visible; otherwise it returns true with no checks. It rejects the case of no channel at all,
     * moves the chosen channels to the front, then rejects any real channel chosen twice. Each
     * failure shows an error dialog and returns false.
     */
    private boolean channelCheckFunction() {
        // Roaming Scan Channel Check Fuction.
        if (this.channel1ComboBox.isEnabled() == true && this.channel1ComboBox.isVisible() == true) {
            // All three at index 0 means no scan channel was chosen, which is refused.
            if ((this.channel1ComboBox.getSelectedIndex() == 0) &&
                    (this.channel2ComboBox.getSelectedIndex() == 0) &&
                    (this.channel3ComboBox.getSelectedIndex() == 0)) {
                JOptionPane.showMessageDialog(null, "Please selected one Scan channel!!", "Error",
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // Closes gaps so the chosen channels fill the first boxes. For example the indices (0,
            // 3, 7) become (3, 0, 7) and then (3, 7, 0), and (0, 0, 5) becomes (5, 0, 0).
            if (this.channel1ComboBox.getSelectedIndex() == 0) // 將已選的channel往前移，填補空格。
            {
                if (this.channel2ComboBox.getSelectedIndex() != 0) {
                    this.channel1ComboBox.setSelectedIndex(this.channel2ComboBox.getSelectedIndex());
                    this.channel2ComboBox.setSelectedIndex(0);
                } else if (this.channel3ComboBox.getSelectedIndex() != 0) {
                    this.channel1ComboBox.setSelectedIndex(this.channel3ComboBox.getSelectedIndex());
                    this.channel3ComboBox.setSelectedIndex(0);
                }

                if (this.channel3ComboBox.getSelectedIndex() != 0) {
                    this.channel2ComboBox.setSelectedIndex(this.channel3ComboBox.getSelectedIndex());
                    this.channel3ComboBox.setSelectedIndex(0);
                }
            }
            // Fills a gap left in box 2 from box 3; for example (4, 0, 6) becomes (4, 6, 0).
            if (this.channel2ComboBox.getSelectedIndex() == 0) {
                if (this.channel3ComboBox.getSelectedIndex() != 0) {
                    this.channel2ComboBox.setSelectedIndex(this.channel3ComboBox.getSelectedIndex());
                    this.channel3ComboBox.setSelectedIndex(0);
                }
            }

            // Duplicates are found by comparing selected indices, which match because all three
            // boxes are built from the same list; index 0 is left out, so several "not scanning"
            // boxes are allowed.
            if (this.channel1ComboBox.getSelectedIndex() != 0) {
                if (this.channel1ComboBox.getSelectedIndex() == this.channel2ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null,
                            iwResourceBundle.getString("ERROR.MSG.SCAN_CHANNEL_NOT_BE_SAME"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if (this.channel1ComboBox.getSelectedIndex() == this.channel3ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null,
                            iwResourceBundle.getString("ERROR.MSG.SCAN_CHANNEL_NOT_BE_SAME"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }

            if (this.channel2ComboBox.getSelectedIndex() != 0) {
                if (this.channel2ComboBox.getSelectedIndex() == this.channel3ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null,
                            iwResourceBundle.getString("ERROR.MSG.SCAN_CHANNEL_NOT_BE_SAME"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if (this.channel2ComboBox.getSelectedIndex() == this.channel1ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null,
                            iwResourceBundle.getString("ERROR.MSG.SCAN_CHANNEL_NOT_BE_SAME"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            if (this.channel3ComboBox.getSelectedIndex() != 0) {
                if (this.channel3ComboBox.getSelectedIndex() == this.channel2ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null,
                            iwResourceBundle.getString("ERROR.MSG.SCAN_CHANNEL_NOT_BE_SAME"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                } else if (this.channel3ComboBox.getSelectedIndex() == this.channel1ComboBox.getSelectedIndex()) {
                    JOptionPane.showMessageDialog(null, "Scan channel should not be the same value", "Error",
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Saves only when the scan channel check passes; a failed check leaves saveOK false and skips
     * copying the values.
     */
    private void saveButtonActionPerformed(
            ActionEvent evt) {
        if (channelCheckFunction() == false) {
            saveOK = false;
            return;
        }
        // The widget values are copied first, then UiResource checks every displayed group, and
        // that check alone decides saveOK.
        saveUiValue2SaveMap();
        saveOK = UiResource.doCheckComponmentGroupVector(this.displayComponentGroupVector);

        if (saveOK) {
            // The "[Saved]" label is shown only when ConfigManager.ENABLE_SAVE_LABEL is set; the
            // flag is set as well so later refreshes keep the label visible.
            if (ConfigManager.ENABLE_SAVE_LABEL == true) {
                savedLabel.setVisible(true);
                this.setEnableSavedLable(true);
            }

        } else {
            // A failed group check shows the localized save-failed dialog with no parent window.
            JOptionPane
                    .showMessageDialog(
                            null,
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.SAVE_FAILED"),
                            iwResourceBundle.getString("PANEL.MULTICONFIG.IW.MSG_BOX_TITLE.ERROR"),
                            JOptionPane.ERROR_MESSAGE);
        }
    }

    private void channel1ComboBoxActionPerformed(ActionEvent evt) {
    }

    private void turboRoamingCheckBoxActionPerformed(ActionEvent evt) {
        // Refreshing here re-evaluates whether the scan channel boxes may be enabled after turbo
        // roaming is toggled.
        this.refreshUI();
    }

    private void selectedAllCheckBoxActionPerformed(ActionEvent evt) {
        // The check box that fired the event is handed to the inherited select-all logic.
        this.selectedAllActionPerformed((JComponent) evt.getSource());

    }

    private void txPowerComboBoxActionPerformed(ActionEvent evt) {
    }

    private javax.swing.JComboBox antennaComboBox;
    private javax.swing.JCheckBox antennaEnableCheckBox;
    private javax.swing.JLabel antennaLable;
    private javax.swing.JComboBox channel1ComboBox;
    private javax.swing.JComboBox channel2ComboBox;
    private javax.swing.JComboBox channel3ComboBox;
    private javax.swing.JLabel channelLabel;
    /**
     * The enable box of all three scan channel groups, and one of the conditions that
     * implementRefreshUI tests before enabling the channel boxes.
     */
    private javax.swing.JCheckBox channelScanEnableCheckBox;
    private javax.swing.ButtonGroup full11aGroup;

    private javax.swing.JLabel jLabel3;
    private javax.swing.JSeparator jSeparator1;
    private java.awt.Label label1;
    private javax.swing.ButtonGroup noiseProtectionGroup;
    private javax.swing.JComboBox priorityComboBox;
    private javax.swing.JCheckBox priorityEnableCheckBox;
    private javax.swing.JLabel priorityLable;
    private javax.swing.JLabel rfTypeLabel;
    private javax.swing.JButton saveButton;
    private javax.swing.JLabel savedLabel;
    private javax.swing.JPanel selectAllPanel;

    private javax.swing.JCheckBox selectedAllCheckBox;
    private javax.swing.JLabel selectedAllLabel;
    /**
     * Turbo roaming value widget; its name tag "!AP" and the fixed rules in disableComponentUI
     * hide it in AP mode and show it in Client mode.
     */
    private javax.swing.JCheckBox turboRoamingCheckBox;
    private javax.swing.JCheckBox turboRoamingEnableCheckBox;
    private javax.swing.JLabel turboRoamingLabel;
    private javax.swing.JComboBox txPowerComboBox;
    private javax.swing.JCheckBox txPowerEnableCheckBox;
    private javax.swing.JLabel txPowerLabel;
    private javax.swing.JComboBox txRateComboBox;
    private javax.swing.JCheckBox txRateComboEnableCheckBox;
    private javax.swing.JLabel txRateComboLabel;

    public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devlist) {
        // Returns false for every device list, empty or not.
        return false;
    }

    @Override
    public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> list) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devlist) {
        // Accepts the active-button click for any device list without doing anything.
        return true;
    }

    @Override
    public boolean onCancelButtonClicked() {
        // Always reports false for a cancel click.
        return false;
    }

    @Override
    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Always reports false for the apply trigger, whatever the device list.
        return false;
    }

    @Override
    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Runs the same path as the save button; a null event is passed, which the handler never
        // reads, and the result then depends only on saveOK.
        this.saveButtonActionPerformed(null);
        if (saveOK) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devlist) {
        // Always reports false for the reboot trigger.
        return false;
    }
}
