/*
 * Builds a Swing settings form for client roaming and keeps it in step with the user's choices.
 * The form holds an enable switch, a roaming type, threshold and alive-check values, a dual-link
 * option and up to three scan channels. The constructors lay out the widgets first. They then wrap
 * each setting in a ComponentGroup that pairs a value widget with a configuration key, a label and
 * a selection checkbox, and register the groups before the first refresh. Each refresh reads the
 * enable combo and the roaming-type key to decide which rows to show and how large the panel is.
 * It rebuilds the channel lists when the RF type or the getFull_11aSupport flag changes, and keeps
 * the three channel choices distinct and packed toward the first box.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.RoamingArgumentByFreqencyGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.RoamingArgumentByFreqencySetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.RoamingChannelSetValueHandler;
import com.peldara.mxstudio.iw.ui.verifyers.TextRangeVerifyer;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Relies on inherited state that this class reads but never sets: currentRfType, beforeRfType,
 * isInialize, currentRfIndex, currentOPMode, uiResource and displayComponentGroupVector. Only
 * title, id, PanelPrivilege and currentWlanSectionName are written here, all during construction.
 */
public class RoamingClientSettingPanel extends MXSTUDIO_IW_SETTING_PANEL
{

    /**
     * The getFull_11aSupport value seen on the previous refresh. implementRefreshUI compares it
     * with the current value so the channel lists are rebuilt when it flips. Example: false on one
     * pass and true on the next forces generateRoamingScanChannelBoxValue even when the RF type is
     * unchanged.
     */
    private boolean isPreviousStatus11aSelected = false;

    /**
     * Shared by every instance as the model source of roamingTypeComboBox. The keys are what
     * implementRefreshUI tests: "100ms" selects the client-based layout and any other key selects
     * the controller-based one. It is public and static, so a change to it affects every panel
     * that builds its model from it.
     */
    public static Vector ROAM_TYPE_MODEL_VECTOR = new Vector();

    /**
     * Fills the shared model once when the class is loaded, in display order, so index 0 is the
     * client-based entry. The key passed first is the one compared in implementRefreshUI; the
     * display text plays no part in that test.
     */
    static
    {
        ROAM_TYPE_MODEL_VECTOR.addElement(new ComboItem("100ms", "Client-based (150ms)"));
        ROAM_TYPE_MODEL_VECTOR.addElement(new ComboItem("50ms", "Controller-based (50ms)"));
    }

    /** Creates new form RoamingClientSettingPanel */
    public RoamingClientSettingPanel(String title, String currentWlanSectionName)
    {
        // Passes the title to the superclass constructor and also stores it in the inherited title
        // field.
        super(title);
        this.title = title;
        // initComponents must run before init. createComponentVector wraps the widgets that
        // initComponents creates, and the first refresh reads turboRoamingComboBox and the channel
        // boxes. Swapping the two calls would dereference null fields.
        initComponents();
        init(currentWlanSectionName);
    }

    public RoamingClientSettingPanel(String currentWlanSectionName)
    {
        // Reads the title from the inherited languageResourceBundle before any widget exists. This
        // constructor therefore depends on the implicit superclass constructor having made that
        // bundle usable.
        this.title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE");
        initComponents();

        init(currentWlanSectionName);
    }

    /**
     * Shared tail of both constructors, and the order of its calls matters. Groups are registered
     * before refreshUI because implementRefreshUI finds the enable, type, threshold and channel
     * groups through getComponentGroupViaValueComponment. With no groups registered, it would
     * treat roaming as disabled and skip loading the channel values.
     */
    private void init(String currentWlanSectionName)
    {
        this.id = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";
        // Marks this panel with the admin access level taken from PrivilegeDefinitions.
        this.PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
        this.currentWlanSectionName = currentWlanSectionName;

        createComponentVector();
        refreshUI();
        // cleanDataItems is an empty override in this class, so for this panel the call has no
        // effect.
        cleanDataItems();

    }

    /**
     * Recomputes channel state, visibility and sizes from the current widget state. Roaming counts
     * as enabled only when turboRoamingComboBox is enabled and visible, its group exists, and the
     * group value is "ENABLE". When roaming is not enabled, the panel is sized 600x350 and the
     * method returns early. That early return skips checkSelectRadio, all threshold and dual-link
     * effects, the condition-panel sizing and the repaint.
     */
    @Override
    protected void implementRefreshUI()
    {
        // The return value is ignored here; the call only toggles the select-all panel and the
        // notice label for the current operation mode.
        checkSelectAllPanel();

        // Updates the RF type text for the inherited currentRfIndex on every refresh, whether or
        // not anything else changed.
        rfTypeLabel.setText(UiResource.getInstance().getCurrentRftypeLabelStr(currentRfIndex));

        ComponentGroup roamingEnableCompGrp = this.getComponentGroupViaValueComponment(turboRoamingComboBox);
        // A missing group counts as disabled. The && chain checks the group for null before its
        // value is read, so an unregistered combo cannot throw here.
        boolean isEnableRoaming = turboRoamingComboBox.isEnabled() && turboRoamingComboBox.isVisible() && roamingEnableCompGrp != null && roamingEnableCompGrp.getComponentValue().equals("ENABLE");

        //Rf type changed  will re-generate channel element list;
        boolean is11aFull = uiResource.getFull_11aSupport(currentRfIndex);

        // A rebuild replaces all three channel models, so it runs only when something could change
        // the list: a new RF type, the initializing pass, or a flip in full-11a support. Example:
        // beforeRfType equals currentRfType, isInialize is false and the flag is still false; the
        // rebuild is skipped and the current channel selections stay.
        if ((currentRfType != beforeRfType) || isInialize || (isPreviousStatus11aSelected != is11aFull))
        {
            generateRoamingScanChannelBoxValue();
        }
        // Saved after the comparison, so the next refresh compares against the value seen on this
        // pass.
        isPreviousStatus11aSelected = is11aFull;
        // Runs on every refresh, not only after a rebuild. This keeps the boxes' enabled state and
        // the duplicate and packing rules in line with the current enable combo and scan checkbox.
        refreshRoamingChannelUI();

        // Only a starting value. Every path below replaces both its width and height before
        // anything is applied.
        Dimension mainPanelDimension = getPreferredSize();

        if (!isEnableRoaming)
        {

            // Fixed size for the disabled layout. The condition panel is not resized on this path,
            // so it keeps whatever size an earlier refresh gave it.
            mainPanelDimension = new Dimension(600, 350);
            setPreferredSize(mainPanelDimension);
            return;
        }
        else
        {
            // Syncs the enabled state of the two threshold value fields with the threshold
            // checkbox and the chosen unit radio. checkSelectRadio also calls refreshUI itself.
            checkSelectRadio();
        }

        ComponentGroup roamingTypeCompGrp = this.getComponentGroupViaValueComponment(this.roamingTypeComboBox);

        // A missing roaming-type group also counts as client-based. Example: a group value of
        // "50ms" gives false and the controller-based branch runs; a value of "100ms", or no group
        // at all, gives true.
        boolean isConfigClientbasedRoaming = (isEnableRoaming && ((roamingTypeCompGrp == null) || roamingTypeCompGrp.getComponentValue().equals("100ms")));

        // The condition panel's current size is read here and then overwritten below. The result
        // is applied as both its preferred size and its actual size.
        Dimension roamingConditionPanelDimension = this.roamingConditionPanel.getSize();

        ComponentGroup aliveThreshodGrp = this.getComponentGroupViaValueComponment(this.aliveThreshold_text);
        ComponentGroup roamingThreshodGrp = this.getComponentGroupViaValueComponment(this.roamingThresholdValueSignal_textTAP);
        ComponentGroup dualLinkGrp = this.getComponentGroupViaValueComponment(this.dualLinkComboBox);
        // Defaults that the controller-based branch keeps: 700x200 for the whole panel and 0x0 for
        // the condition panel, so that panel takes no room.
        mainPanelDimension.setSize(700, 200);
        roamingConditionPanelDimension.setSize(0, 0);
        if (isEnableRoaming)
        {
            if (isConfigClientbasedRoaming)
            {

                // Client-based layout: a taller panel of 700x550 and a 700x200 condition panel.
                // The threshold row and the alive threshold row are shown, and dual link is
                // hidden.
                mainPanelDimension.setSize(700, 550);
                roamingConditionPanelDimension.setSize(700, 200);
                // Each lookup returns null when the group is not registered, so every effect call
                // is guarded separately.
                if (roamingThreshodGrp != null)
                {
                    roamingThreshodGrp.triggerShowEffect();
                }
                if (aliveThreshodGrp != null)
                {
                    aliveThreshodGrp.triggerShowEffect();
                }
                if (dualLinkGrp != null)
                {
                    dualLinkGrp.triggerHideEffect();
                }
            }
            else
            {
                // Controller-based layout: the condition panel is hidden here and also given a 0x0
                // size below. The alive and threshold rows are hidden, and dual link is shown.
                roamingConditionPanel.setVisible(false);
                if (aliveThreshodGrp != null)
                {
                    aliveThreshodGrp.triggerHideEffect();
                }
                if (roamingThreshodGrp != null)
                {
                    roamingThreshodGrp.triggerHideEffect();
                }
                if (dualLinkGrp != null)
                {
                    dualLinkGrp.triggerShowEffect();
                }
                // Hides the whole panel that holds the single-field threshold row, not only its
                // value field. Its checkbox, label and unit text disappear with it.
                this.roamingThresholdLabelTAP.setVisible(false);
            }

        }

        // Applied last so that the sizes picked above take effect together. The condition panel
        // gets both a preferred size and an actual size, so the layout and the current bounds
        // agree.
        setPreferredSize(mainPanelDimension);
        this.roamingConditionPanel.setPreferredSize(roamingConditionPanelDimension);
        this.roamingConditionPanel.setSize(roamingConditionPanelDimension);

        this.repaint();
    }

    /**
     * Hides the children of the select-all panel and shows the notice label when currentOPMode is
     * in NOT_SUPPORT_ROAMING_OP_MODE_LIST, and does the reverse otherwise. It returns true when
     * the children were hidden.
     */
    private boolean checkSelectAllPanel()
    {
        boolean isHide = UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST.contains(currentOPMode);
        setAllChildComponentsVisible(this.selectAllPanel, !isHide);
        this.NoticeMsgLabel.setVisible(isHide);
        return isHide;
    }

    /**
     * Enables the three channel boxes only when roaming is enabled and the scan checkbox is
     * ticked. It then cleans up the choices: a later box that repeats an earlier one is reset to
     * its first entry, and an empty second box takes over the third box's choice. Each box must
     * have a selected item, because toString() is called on it.
     */
    private void refreshRoamingChannelUI()
    {

        // Text of the "not scanning" entry, loaded from the same bundle key that
        // generateChannelValue uses. That shared key is what lets the string comparisons below
        // match the entry it inserts.
        String notScanningStr = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw").getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.NOT_SCANNING");

        ComponentGroup roamingEnableCompGrp = this.getComponentGroupViaValueComponment(turboRoamingComboBox);
        boolean isEnableRoaming = turboRoamingComboBox.isEnabled() && turboRoamingComboBox.isVisible() && roamingEnableCompGrp != null && roamingEnableCompGrp.getComponentValue().equals("ENABLE");

        // A non-short-circuit & on two booleans; the result is the same as && because neither side
        // has an effect.
        boolean enableChannelSelection = isEnableRoaming & this.channelScanEnableCheckBox.isSelected();
        channel1ComboBox.setEnabled(enableChannelSelection);
        channel2ComboBox.setEnabled(enableChannelSelection);
        channel3ComboBox.setEnabled(enableChannelSelection);

        // The comparisons use the string form of each selected item. Once generateChannelValue has
        // built the boxes with the default entry, index 0 of the second and third boxes is "not
        // scanning". Example: 6, 6, 6 becomes 6, not scanning, not scanning. The second box is
        // reset first, and the third box then matches the first.
        if (channel2ComboBox.getSelectedItem().toString().equals(channel1ComboBox.getSelectedItem().toString()))
        {
            this.channel2ComboBox.setSelectedIndex(0);
        }
        // Runs after the second box may already have been reset, so it compares against the
        // updated second choice.
        if (channel3ComboBox.getSelectedItem().toString().equals(channel2ComboBox.getSelectedItem().toString()))
        {
            this.channel3ComboBox.setSelectedIndex(0);
        }
        // Catches a third box that repeats the first one even when the second box differs.
        // Example: 1, 6, 1 becomes 1, 6, not scanning.
        if (channel3ComboBox.getSelectedItem().toString().equals(channel1ComboBox.getSelectedItem().toString()))
        {
            this.channel3ComboBox.setSelectedIndex(0);
        }

        // Packs the choices forward by reusing the third box's index in the second box. This is
        // correct because both boxes were built from the same list with the same leading entry.
        // Example: 1, 1, 6 becomes 1, not scanning, 6 in the steps above, and then 1, 6, not
        // scanning here.
        if (channel2ComboBox.getSelectedItem().toString().equals(notScanningStr) && !channel3ComboBox.getSelectedItem().toString().equals(notScanningStr))
        {
            this.channel2ComboBox.setSelectedIndex(this.channel3ComboBox.getSelectedIndex());
            this.channel3ComboBox.setSelectedIndex(0);
        }

    }

    /**
     * Rebuilds all three channel boxes for the current RF type. If a configuration has been
     * loaded, it then pushes the stored channel into each box through that box's group set-value
     * handler. When the handler reports failure, the box falls back to index 0.
     */
    private void generateRoamingScanChannelBoxValue()
    {

        JComboBox[] channelBoxArr = {channel1ComboBox, channel2ComboBox, channel3ComboBox};

        for (int i = 0; i < channelBoxArr.length; i++)
        {

            JComboBox comboBox = channelBoxArr[i];
            // Only the first box is built without a "not scanning" entry, so it always holds a
            // real channel; the second and third can be left empty.
            if (i == 0)
            {
                this.generateChannelValue(comboBox, false);
            }
            else
            {
                this.generateChannelValue(comboBox, true);
            }
            ComponentGroup grp = this.getComponentGroupViaValueComponment(comboBox);
            // Read from the UiResource singleton on every pass. If no configuration has been
            // loaded yet, the box keeps the selection that generateChannelValue chose.
            MOXA_IW_DEVICE_T lastLoadConfigDevice = UiResource.getInstance().getWirelssCmdHandler().getLatestLoadConfigDevice();

            // A null group or a null loaded device skips the handler entirely, leaving the rebuilt
            // selection untouched.
            if (grp != null && lastLoadConfigDevice != null)
            {
                // setValueHnadler is read as a field of the group. It is the
                // RoamingChannelSetValueHandler attached in createComponentVector, bound to the
                // currentRfIndex of that time.
                boolean setValueSuccess = grp.setValueHnadler.doSetCurrentValue(lastLoadConfigDevice);

                if (!setValueSuccess)
                {
                    // Index 0 means the first real channel for the first box, and "not scanning"
                    // for the other two.
                    comboBox.setSelectedIndex(0);
                }
            }
        }
    }

    /**
     * Replaces a box's model with the channel list for currentRfType and tries to keep the
     * previous choice. With isNeeddefault set, the list is prefixed by a "not scanning" item whose
     * key is "-1". The previous selection is matched by its string form. When nothing matches, the
     * selection is index 0 without the prefix and index 1 with it. So the second and third boxes
     * then land on the first real channel, not on "not scanning".
     */
    private void generateChannelValue(JComboBox comboBox, boolean isNeeddefault)
    {

        // Requires getCurrentRftypeMap to hold an entry for currentRfType; only a null channel
        // list is handled here.
        List<String> channelList = UiResource.getInstance().getCurrentRftypeMap().get(currentRfType).getChannelList();

        if (channelList == null)
        {
            // Falls back to a new ArrayList copied from CHANNEL_DEFAULT_NA_LIST, so the loop below
            // still has entries when the RF type gives no list.
            channelList = new ArrayList<String>(Arrays.asList(UiResource.CHANNEL_DEFAULT_NA_LIST));
        }

        Vector<ComboItem> channelListVector = new Vector<ComboItem>();
        int selectIndex = 0;

        // Stays "0" if reading the old selection throws, because any exception is swallowed. With
        // no selection, String.valueOf returns "null", which matches no channel string.
        String selectItemStr = "0";
        try
        {
            selectItemStr = String.valueOf(comboBox.getSelectedItem());
        }
        catch (Exception e)
        {
        }
        if (isNeeddefault)
        {
            channelListVector.addElement(new ComboItem("-1", ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw").getString("PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.NOT_SCANNING")));
            // Offset for the prefix: after it, channel k of the list sits at position k+1, so
            // adding k below selects the right item.
            selectIndex = 1;

        }
        int index = 0;
        for (String channel : channelList)
        {
            ComboItem item = new ComboItem(channel, channel);
            channelListVector.addElement(item);
            if (channel.equals(selectItemStr))
            {
                // Adds the list position to the offset. Example with the prefix: an old choice "6"
                // in a list "1".."11" is found at k=5, giving 1+5=6, which is the position of "6"
                // in the new model. Without the prefix, the same choice gives 5.
                selectIndex = selectIndex + index;
            }
            index++;
        }

        // Setting a new model drops the old items and their selection, so the chosen index is
        // applied explicitly on the next line.
        comboBox.setModel(new DefaultComboBoxModel(channelListVector));
        comboBox.setSelectedIndex(selectIndex);

    }

    /**
     * Wraps each setting widget in a ComponentGroup and registers it with storeComponentGroup. A
     * group takes the panel, the value widget, a configuration key, a label and a selection
     * checkbox. It is chained with the op-mode and model lists passed to applyNotSupportFlag and
     * applyOnlySupportFlag. The turbo-roaming enable group is built last so it can be linked to
     * the value widgets of every group registered before it.
     */
    public void createComponentVector()
    {

        // Binds the select-all checkbox to its panel before any setting group is registered.
        setSelectedAllCheckBox(this.selectAllPanel, this.selectedAllCheckBox);

        //Dual Link
        storeComponentGroup(new ComponentGroup(this, this.dualLinkComboBox,
                                               "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_wlanDevWIFI#_dualLink",
                                               this.dualLinkLabel,
                                               this.dualLinkCheckBox)
                            .applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.AP)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                            .applyNotSupportFlag("AWK"));

        //Turbo Roaming condition
        storeComponentGroup(new ComponentGroup(this, this.roamingConditionPanel).applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST));

        //Master select AWK Radio
        storeComponentGroup(new ComponentGroup(this, roamingThresholdLabelAWK)
                            .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST));

        // The threshold sub-panel is grouped with only the panel, like the condition panel and the
        // outer threshold panel before it. Such groups carry flag lists but no key, label or
        // checkbox.
        storeComponentGroup(new ComponentGroup(this, this.roamingThresholdSubPanel)
                            .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST));

        // The SNR and Signal radio buttons become two groups under the same unit key, the same
        // threshold label and the same threshold checkbox. Each group adds its own unit label and
        // value field through addListenCheckEventToEnableTarget.
        storeComponentGroup(new ComponentGroup(this, roamingThresholdUnitSNR_RadioAWK,
                                               "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold_unit",
                                               this.turboRoamingThresholdLabelAWK,
                                               this.turboRoamingThresholdCheckBoxAWK)
                            .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                            .applyNotSupportFlag(UiResource.NON_NMODE_LIST)
                            .addListenCheckEventToEnableTarget(roamingThresholdSNRUnitLabelAWK)
                            .addListenCheckEventToEnableTarget(roamingThresholdValueSNR_textAWK));

        storeComponentGroup(new ComponentGroup(this, roamingThresholdUnitSignal_RadioAWK,
                                               "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold_unit",
                                               this.turboRoamingThresholdLabelAWK,
                                               this.turboRoamingThresholdCheckBoxAWK)
                            .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                            .applyNotSupportFlag(UiResource.NON_NMODE_LIST)
                            .addListenCheckEventToEnableTarget(roamingThresholdSignalUnitLabelAWK)
                            .addListenCheckEventToEnableTarget(roamingThresholdValueSignal_textAWK));

        // The SNR value group gets a new JLabel that is never placed in the layout, and shares
        // turboRoamingThresholdCheckBoxAWK as its checkbox. Its value goes through the
        // by-frequency get and set handlers, built with currentRfIndex as it stands when this
        // method runs.
        ComponentGroup snrValueComGrp = new ComponentGroup(this, roamingThresholdValueSNR_textAWK,
                                                           "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold@freqency#_SNR",
                                                           new JLabel("SNR"),
                                                           turboRoamingThresholdCheckBoxAWK)
                .applySetValueHandler(new RoamingArgumentByFreqencySetValueHandler(currentRfIndex))
                .applyGetValueHandler(new RoamingArgumentByFreqencyGetValueHandler(currentRfIndex))
                .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST);
        storeComponentGroup(snrValueComGrp);

        // Same setup as the SNR value group, but with the Signal key, the "Signal strength" label
        // text and the -100..-35 field.
        ComponentGroup signalValueComGrp = new ComponentGroup(this, roamingThresholdValueSignal_textAWK,
                                                              "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold@freqency#_Signal",
                                                              new JLabel("Signal strength"),
                                                              turboRoamingThresholdCheckBoxAWK)
                .applySetValueHandler(new RoamingArgumentByFreqencySetValueHandler(currentRfIndex))
                .applyGetValueHandler(new RoamingArgumentByFreqencyGetValueHandler(currentRfIndex))
                .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST);
        storeComponentGroup(signalValueComGrp);

        //Roaming Threshold Signal Strength for NMODE TAP
        storeComponentGroup(new ComponentGroup(this, roamingThresholdLabelTAP).applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST).applyOnlySupportFlag(UiResource.CLIENT_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST).applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST));

        // The single-field threshold inside roamingThresholdLabelTAP uses a key under the
        // client-roaming id, with its own label, checkbox and unit label. implementRefreshUI shows
        // this group and the alive threshold group for client-based roaming and hides them
        // otherwise.
        storeComponentGroup(new ComponentGroup(this, roamingThresholdValueSignal_textTAP,
                                               "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingThreshold@freqency#",
                                               this.turboRoamingThresholdLabelTAP,
                                               this.turboRoamingThresholdCheckBoxTAP)
                            .addListenCheckEventToEnableTarget(roamingThresholdSignalUnitLabelTAP)
                            .applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyOnlySupportFlag(UiResource.CLIENT_OP_MODE_LIST)
                            .applySetValueHandler(new RoamingArgumentByFreqencySetValueHandler(currentRfIndex))
                            .applyGetValueHandler(new RoamingArgumentByFreqencyGetValueHandler(currentRfIndex))
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST));

        //Roaming Difference
        ComponentGroup roamDiffComGrp = new ComponentGroup(this, roamingDifferenceValue_Text,
                                                           "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingDifference@freqency#",
                                                           this.roamingDifferenceLabel,
                                                           this.roamingDifferenceCheckBox)
                .applyNotSupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).applyNotSupportFlag(UiResource.NON_NMODE_LIST);
        // Registered once with the chain above, and then tested with isAlwaysHide to decide
        // whether it is replaced.
        storeComponentGroup(roamDiffComGrp);

        // When that first group reports always-hide, a replacement group is built for the same
        // field under the client-roaming key, with only the NON_NMODE_LIST flag. Otherwise the
        // first group is kept, and the steps below apply to it.
        if (roamDiffComGrp.isAlwaysHide())
        {
            // The text field's name is cleared before the field is wrapped in the replacement
            // group.
            this.roamingDifferenceValue_Text.setName("");
            roamDiffComGrp = new ComponentGroup(this, roamingDifferenceValue_Text,
                                                "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingDifference@freqency#",
                                                this.roamingDifferenceLabel,
                                                this.roamingDifferenceCheckBox)
                    .applyNotSupportFlag(UiResource.NON_NMODE_LIST);
        }

        // Handlers, the range label as an enable target, and the roaming op-mode flag are applied
        // after the choice above. Whichever group is kept therefore gets all of them before it is
        // stored at the end.
        roamDiffComGrp.applySetValueHandler(new RoamingArgumentByFreqencySetValueHandler(currentRfIndex));
        roamDiffComGrp.applyGetValueHandler(new RoamingArgumentByFreqencyGetValueHandler(currentRfIndex));

        roamDiffComGrp.addListenCheckEventToEnableTarget(this.roamingDiffPanelroamingDiffSecRangeLabel);
        roamDiffComGrp.applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST);
        storeComponentGroup(roamDiffComGrp);

        //AP alive check Threshold
        storeComponentGroup(new ComponentGroup(this, aliveThreshold_text,
                                               "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingAlive@freqency#",
                                               this.aliveThresholdLabel,
                                               this.aliveThresholdCheckBox)
                            .addListenCheckEventToEnableTarget(aliveThresoldValuePanel)
                            .addListenCheckEventToEnableTarget(aliveThresholdSignalUnitLabel)
                            .applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST)
                            .applyOnlySupportFlag(UiResource.CLIENT_OP_MODE_LIST)
                            .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST)
                            .applySetValueHandler(new RoamingArgumentByFreqencySetValueHandler(this.currentRfIndex))
                            .applyGetValueHandler(new RoamingArgumentByFreqencyGetValueHandler(this.currentRfIndex)));

        // The alive-check combo passes aliveThreshold_text to addListenComboValueToVisibleTarget.
        // It also shares aliveThresholdSignalUnitLabel as a check-enable target with the alive
        // threshold group registered just before it.
        storeComponentGroup(new ComponentGroup(this, apAliveComboBox,
                                               "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_apAliveCheck",
                                               this.apAliveLabel,
                                               this.apAliveEnableCheckBox)
                            .addListenComboValueToVisibleTarget(aliveThreshold_text)
                            .addListenCheckEventToEnableTarget(aliveThresholdSignalUnitLabel)
                            .applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST).applyOnlySupportFlag(UiResource.CLIENT_OP_MODE_LIST).applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST));

        //channel
        ChannelGetValueHandler ch1GetValueHandler = new ChannelGetValueHandler(currentRfIndex);
        // Each channel box gets its own get and set handler instances, all bound to the current
        // currentRfIndex. The set handler is the one generateRoamingScanChannelBoxValue calls when
        // it reloads a configuration into the rebuilt boxes.
        RoamingChannelSetValueHandler ch1SetValueHandler = new RoamingChannelSetValueHandler(currentRfIndex);

        // The three channel groups share channelLabel and channelScanEnableCheckBox and differ
        // only in the key suffix _0, _1 and _2. Only this first group adds tipsLabel as an enable
        // target.
        ComponentGroup ch1ComGrp = new ComponentGroup(this, channel1ComboBox,
                                                      "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_0",
                                                      this.channelLabel,
                                                      this.channelScanEnableCheckBox)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST).addListenCheckEventToEnableTarget(this.tipsLabel);
        storeComponentGroup(ch1ComGrp);
        // Handlers are attached after storing. This still reaches the registered group because
        // storeComponentGroup received this same object reference.
        ch1ComGrp.applyGetValueHandler(ch1GetValueHandler);
        ch1ComGrp.applySetValueHandler(ch1SetValueHandler);

        ChannelGetValueHandler ch2GetValueHandler = new ChannelGetValueHandler(currentRfIndex);
        RoamingChannelSetValueHandler ch2SetValueHandler = new RoamingChannelSetValueHandler(currentRfIndex);

        ComponentGroup ch2ComGrp = new ComponentGroup(this, channel2ComboBox,
                                                      "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_1",
                                                      this.channelLabel,
                                                      this.channelScanEnableCheckBox)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST);
        storeComponentGroup(ch2ComGrp);
        ch2ComGrp.applyGetValueHandler(ch2GetValueHandler);
        ch2ComGrp.applySetValueHandler(ch2SetValueHandler);

        ChannelGetValueHandler ch3GetValueHandler = new ChannelGetValueHandler(currentRfIndex);
        RoamingChannelSetValueHandler ch3SetValueHandler = new RoamingChannelSetValueHandler(currentRfIndex);

        ComponentGroup ch3ComGrp = new ComponentGroup(this, channel3ComboBox,
                                                      "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_2",
                                                      this.channelLabel,
                                                      this.channelScanEnableCheckBox)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST);
        storeComponentGroup(ch3ComGrp);
        ch3ComGrp.applyGetValueHandler(ch3GetValueHandler);
        ch3ComGrp.applySetValueHandler(ch3SetValueHandler);

        // The roaming-type group is the one implementRefreshUI reads to choose between the
        // client-based and controller-based layouts. Its flags are applied as separate statements,
        // not as a chain.
        ComponentGroup roamingTypeGrp = new ComponentGroup(this, roamingTypeComboBox,
                                                           "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_selectTRtype",
                                                           this.roamingTypeLable,
                                                           this.roamingTypeEnableCheckBox);

        roamingTypeGrp.applyOnlySupportFlag(UiResource.RAIL_MODEL_TOKEN_LIST);
        roamingTypeGrp.applyOnlySupportFlag(UiResource.CLIENT_OP_MODE_LIST);
        roamingTypeGrp.applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST);

        storeComponentGroup(roamingTypeGrp);

        // Resets the enable combo to its first item before its group wraps it.
        turboRoamingComboBox.setSelectedIndex(0);
        // Built here but not stored until after the loop. The explicit check in the loop also
        // skips any group whose value widget is turboRoamingComboBox, so the combo is never linked
        // to itself.
        ComponentGroup turboRoamingEnableGrp = new ComponentGroup(this, turboRoamingComboBox,
                                                                  "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_enable",
                                                                  this.turboRoamingLabel,
                                                                  this.turboRoamingEnableCheckBox)
                .applyNotSupportFlag(UiResource.NOT_SUPPORT_ROAMING_OP_MODE_LIST);

        // Walks displayComponentGroupVector as it stands at this point. It links each group that
        // is non-null, not always hidden, and reports a value component to the enable combo
        // through addListenComboValueToVisibleTarget. Any group stored after this loop is not
        // linked.
        for (ComponentGroup grp : this.displayComponentGroupVector)
        {
            if (grp == null || grp.isAlwaysHide())
            {
                continue;
            }
            if (grp.getValueComponent() == turboRoamingComboBox)
            {
                continue;
            }
            if (grp.isValueComponent())
            {
                turboRoamingEnableGrp.addListenComboValueToVisibleTarget(grp.getValueComponent());
            }
        }
        // Stored last, after all of its listen targets have been added.
        storeComponentGroup(turboRoamingEnableGrp);

    }

    /**
     * Has no effect for this panel; init still calls it right after the first refresh.
     */
    @Override
    public void cleanDataItems()
    {
    }

    /**
     * Maps an enable/disable combo item to a boolean: true only when its key's string form is
     * exactly "ENABLE". A null item gives false, and any exception while reading the key gives
     * false too. Example: a key of "ENABLE" gives true, while "DISABLE" or "enable" gives false.
     */
    public boolean enableConvertForward(ComboItem value)
    {
        try
        {
            if (value == null)
            {
                return false;
            }
            else
            {
                // equals is called on the literal, so a null string from toString() gives false
                // rather than throwing.
                return "ENABLE".equals(value.getKey().toString());
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds every widget and places it in GridBagLayout grids, creating a fresh
        // GridBagConstraints for each add. In the main grid, column 0 holds selection checkboxes,
        // column 1 labels and column 2 values. From the top, the rows are: select-all, notice, RF
        // type, turbo roaming, roaming type, the two threshold panels, the condition panel, alive
        // threshold, dual link, tips, the three channel boxes, and a final spacer.
        java.awt.GridBagConstraints gridBagConstraints;

        full11aGroup = new javax.swing.ButtonGroup();
        noiseProtectionGroup = new javax.swing.ButtonGroup();
        // Button group that makes the SNR and Signal unit radios mutually exclusive.
        roamingThreshold = new javax.swing.ButtonGroup();
        dualLinkLabel = new javax.swing.JLabel();
        roamingTypeLable = new javax.swing.JLabel();
        dualLinkComboBox = new javax.swing.JComboBox();
        roamingTypeComboBox = new javax.swing.JComboBox();
        turboRoamingLabel = new javax.swing.JLabel();
        channelLabel = new javax.swing.JLabel();
        channel1ComboBox = new javax.swing.JComboBox();
        channel2ComboBox = new javax.swing.JComboBox();
        channel3ComboBox = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        rfTypeLabel = new javax.swing.JLabel();
        roamingTypeEnableCheckBox = new javax.swing.JCheckBox();
        dualLinkCheckBox = new javax.swing.JCheckBox();
        turboRoamingEnableCheckBox = new javax.swing.JCheckBox();
        channelScanEnableCheckBox = new javax.swing.JCheckBox();
        roamingConditionPanel = new javax.swing.JPanel();
        roamingDifferenceCheckBox = new javax.swing.JCheckBox();
        roamingDifferenceLabel = new javax.swing.JLabel();
        roamingDiffPanel = new javax.swing.JPanel();
        roamingDiffPanelroamingDiffSecRangeLabel = new javax.swing.JLabel();
        roamingDifferenceValue_Text = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        apAliveEnableCheckBox = new javax.swing.JCheckBox();
        apAliveLabel = new javax.swing.JLabel();
        apAliveComboBox = new javax.swing.JComboBox();
        jLabel4 = new javax.swing.JLabel();
        roamingThresholdLabelAWK = new javax.swing.JPanel();
        roamingThresholdSubPanel = new javax.swing.JPanel();
        roamingThresholdUnitSNR_RadioAWK = new javax.swing.JRadioButton();
        roamingThresholdUnitSignal_RadioAWK = new javax.swing.JRadioButton();
        roamingThresholdValueSNR_textAWK = new javax.swing.JTextField();
        roamingThresholdSNRUnitLabelAWK = new javax.swing.JLabel();
        roamingThresholdValueSignal_textAWK = new javax.swing.JTextField();
        roamingThresholdSignalUnitLabelAWK = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        turboRoamingThresholdLabelAWK = new javax.swing.JLabel();
        turboRoamingThresholdCheckBoxAWK = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        roamingThresholdLabelTAP = new javax.swing.JPanel();
        turboRoamingThresholdLabelTAP = new javax.swing.JLabel();
        turboRoamingThresholdCheckBoxTAP = new javax.swing.JCheckBox();
        roamingThresholdSignalUnitLabelTAP = new javax.swing.JLabel();
        roamingThresholdValueSignal_textTAP = new javax.swing.JTextField();
        turboRoamingComboBox = new javax.swing.JComboBox();
        aliveThresoldValuePanel = new javax.swing.JPanel();
        aliveThreshold_text = new javax.swing.JTextField();
        aliveThresholdSignalUnitLabel = new javax.swing.JLabel();
        aliveThresholdCheckBox = new javax.swing.JCheckBox();
        aliveThresholdLabel = new javax.swing.JLabel();
        selectAllPanel = new javax.swing.JPanel();
        selectedAllLabel = new javax.swing.JLabel();
        selectedAllCheckBox = new javax.swing.JCheckBox();
        AlignmentLabel = new java.awt.Label();
        NoticeMsgLabel = new javax.swing.JLabel();
        AlignmentLabel1 = new java.awt.Label();
        tipsLabel = new javax.swing.JLabel();

        setAutoscrolls(true);
        setMaximumSize(new java.awt.Dimension(150, 21));
        setMinimumSize(new java.awt.Dimension(150, 21));
        setName(""); // NOI18N
        // Only a starting size. implementRefreshUI replaces it with 600x350, 700x200 or 700x550
        // depending on the enable state and the roaming type.
        setPreferredSize(new java.awt.Dimension(150, 21));
        setRequestFocusEnabled(false);
        setLayout(new java.awt.GridBagLayout());

        dualLinkLabel.setText("Dual link option");
        dualLinkLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        dualLinkLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        dualLinkLabel.setName("");
        dualLinkLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(dualLinkLabel, gridBagConstraints);

        roamingTypeLable.setText("Turbo Roaming type");
        roamingTypeLable.setMaximumSize(new java.awt.Dimension(200, 20));
        roamingTypeLable.setMinimumSize(new java.awt.Dimension(200, 20));
        roamingTypeLable.setName("");
        roamingTypeLable.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(roamingTypeLable, gridBagConstraints);

        // Takes its model from basicEnableDisableComboItems in the superclass, like the
        // alive-check and turbo-roaming combos. For the turbo-roaming combo, refreshes compare the
        // group value with "ENABLE".
        dualLinkComboBox.setModel(new javax.swing.DefaultComboBoxModel(MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems));
        dualLinkComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        dualLinkComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        dualLinkComboBox.setName("");
        dualLinkComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(dualLinkComboBox, gridBagConstraints);

        // Built from the shared static ROAM_TYPE_MODEL_VECTOR. Changing the selection reruns
        // refreshUI through roamingTypeComboBoxActionPerformed.
        roamingTypeComboBox.setModel(new javax.swing.DefaultComboBoxModel(ROAM_TYPE_MODEL_VECTOR));
        roamingTypeComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        roamingTypeComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        roamingTypeComboBox.setName("");
        roamingTypeComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        roamingTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingTypeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(roamingTypeComboBox, gridBagConstraints);
        roamingTypeComboBox.getAccessibleContext().setAccessibleName("");

        turboRoamingLabel.setText("Turbo Roaming");
        turboRoamingLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        turboRoamingLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        turboRoamingLabel.setName("");
        turboRoamingLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(turboRoamingLabel, gridBagConstraints);

        channelLabel.setText("Scan channel");
        channelLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        channelLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        channelLabel.setName("");
        channelLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channelLabel, gridBagConstraints);

        // Placeholder model with a "Not scanning" string followed by channels 1 to 11.
        // generateChannelValue replaces it with the list for the current RF type, and after that
        // only this first box lacks the leading entry.
        channel1ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));
        channel1ComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        channel1ComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        channel1ComboBox.setName("");
        channel1ComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        channel1ComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channel1ComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channel1ComboBox, gridBagConstraints);

        channel2ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));
        channel2ComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        channel2ComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        channel2ComboBox.setName("");
        channel2ComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channel2ComboBox, gridBagConstraints);

        channel3ComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Not scanning", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));
        channel3ComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        channel3ComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        channel3ComboBox.setName("");
        channel3ComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channel3ComboBox, gridBagConstraints);

        jLabel3.setText("RF type:");
        jLabel3.setMaximumSize(new java.awt.Dimension(200, 20));
        jLabel3.setMinimumSize(new java.awt.Dimension(200, 20));
        jLabel3.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(jLabel3, gridBagConstraints);

        // Placeholder text; implementRefreshUI sets the real RF type label on every refresh.
        rfTypeLabel.setText("A");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 12, 10, 50);
        add(rfTypeLabel, gridBagConstraints);

        roamingTypeEnableCheckBox.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(roamingTypeEnableCheckBox, gridBagConstraints);

        dualLinkCheckBox.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(dualLinkCheckBox, gridBagConstraints);

        turboRoamingEnableCheckBox.setName(""); // NOI18N
        turboRoamingEnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                turboRoamingEnableCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(turboRoamingEnableCheckBox, gridBagConstraints);

        channelScanEnableCheckBox.setName(""); // NOI18N
        // The scan checkbox's own handler is empty. Its state is read in refreshRoamingChannelUI
        // to decide whether the channel boxes are enabled.
        channelScanEnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channelScanEnableCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(channelScanEnableCheckBox, gridBagConstraints);

        roamingConditionPanel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        roamingConditionPanel.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
        roamingConditionPanel.setName(""); // NOI18N
        // Holds the roaming-difference and AP-alive rows in its own grid. When roaming is enabled,
        // implementRefreshUI overwrites this size with 700x200 or 0x0.
        roamingConditionPanel.setPreferredSize(new java.awt.Dimension(500, 180));
        roamingConditionPanel.setLayout(new java.awt.GridBagLayout());

        roamingDifferenceCheckBox.setName(""); // NOI18N
        roamingDifferenceCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingDifferenceCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingConditionPanel.add(roamingDifferenceCheckBox, gridBagConstraints);

        roamingDifferenceLabel.setText("Roaming difference");
        roamingDifferenceLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        roamingDifferenceLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        roamingDifferenceLabel.setName("");
        roamingDifferenceLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingConditionPanel.add(roamingDifferenceLabel, gridBagConstraints);

        roamingDiffPanel.setAlignmentX(0.0F);
        roamingDiffPanel.setMaximumSize(new java.awt.Dimension(210, 21));
        roamingDiffPanel.setMinimumSize(new java.awt.Dimension(210, 21));
        roamingDiffPanel.setPreferredSize(new java.awt.Dimension(210, 21));
        roamingDiffPanel.setLayout(new java.awt.GridBagLayout());

        roamingDiffPanelroamingDiffSecRangeLabel.setText(" ( 5 ~ 20)");
        roamingDiffPanelroamingDiffSecRangeLabel.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingDiffPanelroamingDiffSecRangeLabel.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingDiffPanelroamingDiffSecRangeLabel.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        roamingDiffPanel.add(roamingDiffPanelroamingDiffSecRangeLabel, gridBagConstraints);

        roamingDifferenceValue_Text.setText("7");
        // The default of 7 lies within the 5..20 bounds given to TextRangeVerifyer, which are the
        // same numbers shown in the range label beside the field.
        roamingDifferenceValue_Text.setInputVerifier(new TextRangeVerifyer(5 , 20 ));
        roamingDifferenceValue_Text.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingDifferenceValue_Text.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingDifferenceValue_Text.setName("");
        roamingDifferenceValue_Text.setPreferredSize(new java.awt.Dimension(100, 21));
        roamingDifferenceValue_Text.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingDifferenceValue_TextActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        roamingDiffPanel.add(roamingDifferenceValue_Text, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        // Weighted empty filler that spans the remaining cells of this small grid and takes its
        // spare space.
        roamingDiffPanel.add(jLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingConditionPanel.add(roamingDiffPanel, gridBagConstraints);

        apAliveEnableCheckBox.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingConditionPanel.add(apAliveEnableCheckBox, gridBagConstraints);

        apAliveLabel.setText("AP alive check");
        apAliveLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        apAliveLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        apAliveLabel.setName("");
        apAliveLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        apAliveLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                apAliveLabelMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingConditionPanel.add(apAliveLabel, gridBagConstraints);

        apAliveComboBox.setModel(new javax.swing.DefaultComboBoxModel(MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems));
        apAliveComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        apAliveComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        apAliveComboBox.setName("");
        apAliveComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        apAliveComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                apAliveComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingConditionPanel.add(apAliveComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        roamingConditionPanel.add(jLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // Spans three columns of row 7 and fills its cell both ways, so the sizes set in
        // implementRefreshUI decide how much room it takes.
        add(roamingConditionPanel, gridBagConstraints);

        roamingThresholdLabelAWK.setPreferredSize(new java.awt.Dimension(493, 80));
        roamingThresholdLabelAWK.setLayout(new java.awt.GridBagLayout());

        roamingThresholdSubPanel.setMaximumSize(new java.awt.Dimension(462, 84));
        roamingThresholdSubPanel.setMinimumSize(new java.awt.Dimension(462, 84));
        roamingThresholdSubPanel.setName(""); // NOI18N
        roamingThresholdSubPanel.setOpaque(false);
        roamingThresholdSubPanel.setPreferredSize(new java.awt.Dimension(462, 84));
        roamingThresholdSubPanel.setLayout(new java.awt.GridBagLayout());

        // Both unit radios join the roamingThreshold group, and Signal starts selected. With the
        // threshold checkbox ticked, checkSelectRadio therefore enables the Signal field first.
        roamingThreshold.add(roamingThresholdUnitSNR_RadioAWK);
        roamingThresholdUnitSNR_RadioAWK.setText("SNR");
        roamingThresholdUnitSNR_RadioAWK.setMaximumSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSNR_RadioAWK.setMinimumSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSNR_RadioAWK.setName("SNR");
        roamingThresholdUnitSNR_RadioAWK.setPreferredSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSNR_RadioAWK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingThresholdUnitSNR_RadioAWKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdUnitSNR_RadioAWK, gridBagConstraints);

        roamingThreshold.add(roamingThresholdUnitSignal_RadioAWK);
        roamingThresholdUnitSignal_RadioAWK.setSelected(true);
        roamingThresholdUnitSignal_RadioAWK.setActionCommand("Signal Strength");
        roamingThresholdUnitSignal_RadioAWK.setLabel("Signal Strength");
        roamingThresholdUnitSignal_RadioAWK.setMaximumSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSignal_RadioAWK.setMinimumSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSignal_RadioAWK.setName("");
        roamingThresholdUnitSignal_RadioAWK.setPreferredSize(new java.awt.Dimension(150, 21));
        roamingThresholdUnitSignal_RadioAWK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingThresholdUnitSignal_RadioAWKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdUnitSignal_RadioAWK, gridBagConstraints);

        roamingThresholdValueSNR_textAWK.setText("30");
        // The default of 30 and the 5..40 bounds match the dB range text in the label beside this
        // field.
        roamingThresholdValueSNR_textAWK.setInputVerifier(new TextRangeVerifyer( 5  , 40 ));
        roamingThresholdValueSNR_textAWK.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSNR_textAWK.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSNR_textAWK.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdValueSNR_textAWK, gridBagConstraints);

        roamingThresholdSNRUnitLabelAWK.setText("dB ( 5 ~ 40 )");
        roamingThresholdSNRUnitLabelAWK.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        roamingThresholdSNRUnitLabelAWK.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSNRUnitLabelAWK.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSNRUnitLabelAWK.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdSNRUnitLabelAWK, gridBagConstraints);

        roamingThresholdValueSignal_textAWK.setText("-75");
        roamingThresholdValueSignal_textAWK.setToolTipText("");
        // The default of -75 and the -100..-35 bounds match the dBm label beside this field. The
        // single-field threshold row below uses narrower bounds, -85..-35.
        roamingThresholdValueSignal_textAWK.setInputVerifier(new TextRangeVerifyer( -100 , -35 ));
        roamingThresholdValueSignal_textAWK.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSignal_textAWK.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSignal_textAWK.setPreferredSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSignal_textAWK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roamingThresholdValueSignal_textAWKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdValueSignal_textAWK, gridBagConstraints);

        roamingThresholdSignalUnitLabelAWK.setText("dBm ( -100 ~ -35 )");
        roamingThresholdSignalUnitLabelAWK.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSignalUnitLabelAWK.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSignalUnitLabelAWK.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdSubPanel.add(roamingThresholdSignalUnitLabelAWK, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        roamingThresholdSubPanel.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        // The unit sub-panel sits in column 2 and spans two rows, beside the checkbox and label in
        // row 0.
        roamingThresholdLabelAWK.add(roamingThresholdSubPanel, gridBagConstraints);

        turboRoamingThresholdLabelAWK.setText("Roaming threshold");
        turboRoamingThresholdLabelAWK.setMaximumSize(new java.awt.Dimension(200, 20));
        turboRoamingThresholdLabelAWK.setMinimumSize(new java.awt.Dimension(200, 20));
        turboRoamingThresholdLabelAWK.setName("");
        turboRoamingThresholdLabelAWK.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingThresholdLabelAWK.add(turboRoamingThresholdLabelAWK, gridBagConstraints);

        turboRoamingThresholdCheckBoxAWK.setName(""); // NOI18N
        turboRoamingThresholdCheckBoxAWK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                turboRoamingThresholdCheckBoxAWKActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdLabelAWK.add(turboRoamingThresholdCheckBoxAWK, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        roamingThresholdLabelAWK.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        // The outer threshold panel with the unit radios goes in row 6. The single-field threshold
        // panel goes in row 5, directly above it.
        add(roamingThresholdLabelAWK, gridBagConstraints);

        roamingThresholdLabelTAP.setLayout(new java.awt.GridBagLayout());

        turboRoamingThresholdLabelTAP.setText("Roaming threshold");
        turboRoamingThresholdLabelTAP.setMaximumSize(new java.awt.Dimension(200, 20));
        turboRoamingThresholdLabelTAP.setMinimumSize(new java.awt.Dimension(200, 20));
        turboRoamingThresholdLabelTAP.setName("");
        turboRoamingThresholdLabelTAP.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        roamingThresholdLabelTAP.add(turboRoamingThresholdLabelTAP, gridBagConstraints);

        turboRoamingThresholdCheckBoxTAP.setName(""); // NOI18N
        turboRoamingThresholdCheckBoxTAP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                turboRoamingThresholdCheckBoxTAPActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        roamingThresholdLabelTAP.add(turboRoamingThresholdCheckBoxTAP, gridBagConstraints);

        roamingThresholdSignalUnitLabelTAP.setText("dBm ( -85 ~ -35 )");
        roamingThresholdSignalUnitLabelTAP.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSignalUnitLabelTAP.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdSignalUnitLabelTAP.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 0);
        roamingThresholdLabelTAP.add(roamingThresholdSignalUnitLabelTAP, gridBagConstraints);

        roamingThresholdValueSignal_textTAP.setText("-75");
        roamingThresholdValueSignal_textTAP.setToolTipText("");
        // The -85..-35 bounds match the range text of roamingThresholdSignalUnitLabelTAP, and the
        // default of -75 lies inside them.
        roamingThresholdValueSignal_textTAP.setInputVerifier(new TextRangeVerifyer(-85, -35));
        roamingThresholdValueSignal_textTAP.setMaximumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSignal_textTAP.setMinimumSize(new java.awt.Dimension(100, 21));
        roamingThresholdValueSignal_textTAP.setName("");
        roamingThresholdValueSignal_textTAP.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 0);
        roamingThresholdLabelTAP.add(roamingThresholdValueSignal_textTAP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        add(roamingThresholdLabelTAP, gridBagConstraints);

        // Each change to the enable combo reruns refreshUI, which shows, hides and resizes the
        // roaming rows.
        turboRoamingComboBox.setModel(new javax.swing.DefaultComboBoxModel(MXSTUDIO_IW_SETTING_PANEL.basicEnableDisableComboItems));
        turboRoamingComboBox.setMaximumSize(new java.awt.Dimension(150, 21));
        turboRoamingComboBox.setMinimumSize(new java.awt.Dimension(150, 21));
        turboRoamingComboBox.setName("");
        turboRoamingComboBox.setPreferredSize(new java.awt.Dimension(150, 21));
        turboRoamingComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                turboRoamingComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(turboRoamingComboBox, gridBagConstraints);

        aliveThresoldValuePanel.setLayout(new java.awt.GridBagLayout());

        aliveThreshold_text.setText("-82");
        // The default of -82 lies inside the -85..-35 bounds shown in
        // aliveThresholdSignalUnitLabel.
        aliveThreshold_text.setInputVerifier(new TextRangeVerifyer(-85 ,-35));
        aliveThreshold_text.setMaximumSize(new java.awt.Dimension(100, 21));
        aliveThreshold_text.setMinimumSize(new java.awt.Dimension(100, 21));
        aliveThreshold_text.setName("");
        aliveThreshold_text.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        aliveThresoldValuePanel.add(aliveThreshold_text, gridBagConstraints);

        aliveThresholdSignalUnitLabel.setText("dBm (-85 ~ -35)");
        aliveThresholdSignalUnitLabel.setMaximumSize(new java.awt.Dimension(100, 21));
        aliveThresholdSignalUnitLabel.setMinimumSize(new java.awt.Dimension(100, 21));
        aliveThresholdSignalUnitLabel.setPreferredSize(new java.awt.Dimension(100, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        aliveThresoldValuePanel.add(aliveThresholdSignalUnitLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        // The value panel is itself an enable target of the alive threshold group, together with
        // the unit label it contains.
        add(aliveThresoldValuePanel, gridBagConstraints);

        aliveThresholdCheckBox.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(aliveThresholdCheckBox, gridBagConstraints);

        aliveThresholdLabel.setText("AP alive check threshold");
        aliveThresholdLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        aliveThresholdLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        aliveThresholdLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(aliveThresholdLabel, gridBagConstraints);

        selectAllPanel.setLayout(new java.awt.GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

        selectedAllCheckBox.setDoubleBuffered(true);
        selectedAllCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectedAllCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        selectAllPanel.add(selectedAllCheckBox, gridBagConstraints);

        // A disabled AWT label drawn in the control colour on the control background. It is placed
        // with weight 1.0 across the rest of the select-all panel as a spacer.
        AlignmentLabel.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel.setBackground(java.awt.SystemColor.control);
        AlignmentLabel.setEnabled(false);
        AlignmentLabel.setForeground(java.awt.SystemColor.control);
        AlignmentLabel.setMaximumSize(new java.awt.Dimension(4, 22));
        AlignmentLabel.setMinimumSize(new java.awt.Dimension(1, 1));
        AlignmentLabel.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);

        // Shown in place of the select-all panel's contents when the operation mode is in
        // NOT_SUPPORT_ROAMING_OP_MODE_LIST; checkSelectAllPanel toggles it.
        NoticeMsgLabel.setText("No need to setting");
        NoticeMsgLabel.setToolTipText("");
        NoticeMsgLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        NoticeMsgLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        NoticeMsgLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(NoticeMsgLabel, gridBagConstraints);

        AlignmentLabel1.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel1.setBackground(java.awt.SystemColor.control);
        AlignmentLabel1.setEnabled(false);
        AlignmentLabel1.setForeground(java.awt.SystemColor.control);
        AlignmentLabel1.setMaximumSize(new java.awt.Dimension(4, 22));
        AlignmentLabel1.setMinimumSize(new java.awt.Dimension(1, 1));
        AlignmentLabel1.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Bottom spacer in row 14 with weight 1.0; it takes the spare space below the last channel
        // box.
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(AlignmentLabel1, gridBagConstraints);

        // An enable target of the first channel group, so it follows channelScanEnableCheckBox
        // through that group.
        tipsLabel.setText("Please select only the available channel according to the product specifications.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 45, 10, 50);
        add(tipsLabel, gridBagConstraints);

    }//GEN-END:initComponents

    private void channel1ComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
      
    }
    
    private void roamingDifferenceCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
      
    }
    
    private void apAliveLabelMouseClicked(java.awt.event.MouseEvent evt) {
       
    }
    
    /**
     * Reruns the refresh so the layout follows the new roaming-type key at once.
     */
    private void roamingTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
       refreshUI();
    }
   

    private void channelScanEnableCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
       
    }
    
    private void turboRoamingThresholdCheckBoxTAPActionPerformed(java.awt.event.ActionEvent evt) {
       
    }
    
    /**
     * Reruns the refresh so turning roaming on or off shows, hides and resizes the rows at once.
     */
    private void turboRoamingComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
       refreshUI();
    }
    
    private void apAliveComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
      
    }
    
    /**
     * Ticking or clearing the threshold checkbox changes which value field is enabled, then
     * refreshes.
     */
    private void turboRoamingThresholdCheckBoxAWKActionPerformed(java.awt.event.ActionEvent evt) {
        checkSelectRadio();
    }
   
    
    /**
     * Writes the Signal radio's selected state to the UiResource singleton through
     * setIs50RoamingEnable, then updates the enabled fields. The event source is cast to
     * JRadioButton, so this handler may only be wired to a radio button.
     */
    private void roamingThresholdUnitSignal_RadioAWKActionPerformed(java.awt.event.ActionEvent evt) {
        JRadioButton radioButton = (JRadioButton)evt.getSource();
        
        if(radioButton.isSelected())
        {
            UiResource.getInstance().setIs50RoamingEnable(true);
        }
        else
        {
            UiResource.getInstance().setIs50RoamingEnable(false);
        }
        checkSelectRadio();
    }
  

    private void roamingThresholdUnitSNR_RadioAWKActionPerformed(java.awt.event.ActionEvent evt) {
        checkSelectRadio();
    }

    /**
     * With the threshold checkbox ticked, enables the value field and unit label of the selected
     * unit and disables the other pair. With the checkbox cleared, all four are disabled. Example:
     * ticked with SNR selected enables the SNR field and its dB label, and disables the Signal
     * field and its dBm label. It ends by calling refreshUI.
     */
    private void checkSelectRadio()
    {
       if(this.turboRoamingThresholdCheckBoxAWK.isSelected())
       {
          boolean selectSignal = this.roamingThresholdUnitSignal_RadioAWK.isSelected();
          this.roamingThresholdValueSignal_textAWK.setEnabled(selectSignal);
          this.roamingThresholdSignalUnitLabelAWK.setEnabled(selectSignal);
          this.roamingThresholdValueSNR_textAWK.setEnabled( !selectSignal);
          this.roamingThresholdSNRUnitLabelAWK.setEnabled( !selectSignal);
       }
       else
       {
           this.roamingThresholdValueSignal_textAWK.setEnabled(false);
           this.roamingThresholdSignalUnitLabelAWK.setEnabled(false);
            this.roamingThresholdValueSNR_textAWK.setEnabled(false);
           this.roamingThresholdSNRUnitLabelAWK.setEnabled(false);
       }
         
        this.refreshUI();
    }
    
    private void selectedAllCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
       
        // Forwards the select-all checkbox to the inherited selectedAllActionPerformed, which
        // receives the checkbox as a JComponent.
        this.selectedAllActionPerformed( (javax.swing.JComponent) evt.getSource());
        
    }
    
    private void roamingThresholdValueSignal_textAWKActionPerformed(java.awt.event.ActionEvent evt) {
    
    }
    
    private void roamingDifferenceValue_TextActionPerformed(java.awt.event.ActionEvent evt) {
       
    }
    
    private void turboRoamingEnableCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
        
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private java.awt.Label AlignmentLabel;
    private java.awt.Label AlignmentLabel1;
    private javax.swing.JLabel NoticeMsgLabel;
    private javax.swing.JCheckBox aliveThresholdCheckBox;
    private javax.swing.JLabel aliveThresholdLabel;
    private javax.swing.JLabel aliveThresholdSignalUnitLabel;
    private javax.swing.JTextField aliveThreshold_text;
    private javax.swing.JPanel aliveThresoldValuePanel;
    private javax.swing.JComboBox apAliveComboBox;
    private javax.swing.JCheckBox apAliveEnableCheckBox;
    private javax.swing.JLabel apAliveLabel;
    /**
     * One of the three scan-channel boxes. After a rebuild, only channel1ComboBox has no "not
     * scanning" entry, and refreshRoamingChannelUI keeps the three choices distinct.
     */
    private javax.swing.JComboBox channel1ComboBox;
    private javax.swing.JComboBox channel2ComboBox;
    private javax.swing.JComboBox channel3ComboBox;
    private javax.swing.JLabel channelLabel;
    private javax.swing.JCheckBox channelScanEnableCheckBox;
    private javax.swing.JCheckBox dualLinkCheckBox;
    private javax.swing.JComboBox dualLinkComboBox;
    private javax.swing.JLabel dualLinkLabel;
    private javax.swing.ButtonGroup full11aGroup;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.ButtonGroup noiseProtectionGroup;
    private javax.swing.JLabel rfTypeLabel;
    /**
     * Holds the roaming-difference and AP-alive rows. Its visibility and size are driven by
     * implementRefreshUI.
     */
    private javax.swing.JPanel roamingConditionPanel;
    private javax.swing.JPanel roamingDiffPanel;
    private javax.swing.JLabel roamingDiffPanelroamingDiffSecRangeLabel;
    private javax.swing.JCheckBox roamingDifferenceCheckBox;
    private javax.swing.JLabel roamingDifferenceLabel;
    private javax.swing.JTextField roamingDifferenceValue_Text;
    private javax.swing.ButtonGroup roamingThreshold;
    /**
     * Despite its name, this is a JPanel; it holds the threshold checkbox, the threshold label and
     * the unit sub-panel.
     */
    private javax.swing.JPanel roamingThresholdLabelAWK;
    /**
     * A JPanel holding the single-field threshold row. implementRefreshUI hides it for
     * controller-based roaming.
     */
    private javax.swing.JPanel roamingThresholdLabelTAP;
    private javax.swing.JLabel roamingThresholdSNRUnitLabelAWK;
    private javax.swing.JLabel roamingThresholdSignalUnitLabelAWK;
    private javax.swing.JLabel roamingThresholdSignalUnitLabelTAP;
    private javax.swing.JPanel roamingThresholdSubPanel;
    private javax.swing.JRadioButton roamingThresholdUnitSNR_RadioAWK;
    private javax.swing.JRadioButton roamingThresholdUnitSignal_RadioAWK;
    private javax.swing.JTextField roamingThresholdValueSNR_textAWK;
    private javax.swing.JTextField roamingThresholdValueSignal_textAWK;
    private javax.swing.JTextField roamingThresholdValueSignal_textTAP;
    private javax.swing.JComboBox roamingTypeComboBox;
    private javax.swing.JCheckBox roamingTypeEnableCheckBox;
    private javax.swing.JLabel roamingTypeLable;
    private javax.swing.JPanel selectAllPanel;
    private javax.swing.JCheckBox selectedAllCheckBox;
    private javax.swing.JLabel selectedAllLabel;
    private javax.swing.JLabel tipsLabel;
    /**
     * Together with its enabled and visible state, its group value decides on every refresh
     * whether roaming counts as enabled.
     */
    private javax.swing.JComboBox turboRoamingComboBox;
    private javax.swing.JCheckBox turboRoamingEnableCheckBox;
    private javax.swing.JLabel turboRoamingLabel;
    private javax.swing.JCheckBox turboRoamingThresholdCheckBoxAWK;
    private javax.swing.JCheckBox turboRoamingThresholdCheckBoxTAP;
    private javax.swing.JLabel turboRoamingThresholdLabelAWK;
    private javax.swing.JLabel turboRoamingThresholdLabelTAP;
    // End of variables declaration//GEN-END:variables
    
}
