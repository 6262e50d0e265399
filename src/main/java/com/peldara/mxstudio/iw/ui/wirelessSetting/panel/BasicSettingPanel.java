/*
 * Builds and drives a Swing form for one wireless interface's basic radio settings: RF type, full
 * 11a support, channel, channel width, the primary, secondary and third SSIDs, SSID broadcast, WDS
 * and management frame encryption. Construction lays out the widgets, builds the RF type lists,
 * wraps each value widget with its label, enable checkbox and config key in a ComponentGroup,
 * refreshes the form and resets the defaults. After that, RF type changes and full 11a radio
 * clicks rerun the refresh. The refresh swaps the RF type list by operating mode, rebuilds the
 * channel and channel width lists and shows or hides rows. Each step writes the resulting RF type,
 * channel width and full 11a flag into the shared UiResource singleton under currentRfIndex.
 */
package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.ComboItem;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelGetValueHandler;
import com.peldara.mxstudio.iw.ui.component.handler.ChannelSetValueHandler;
import com.peldara.mxstudio.iw.ui.verifyers.LenghtLimitedDoc;
import com.peldara.mxstudio.iw.ui.verifyers.TextLengthVerifyer;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;

import java.awt.Label;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reads inherited state on every refresh: currentOPMode against beforeOPMode, currentRfType
 * against beforeRfType, and isInialize. These comparisons decide whether a combo box model is
 * rebuilt or left alone, so the inherited code that advances the "before" values controls how
 * often the lists here are replaced.
 */
public class BasicSettingPanel extends MXSTUDIO_IW_SETTING_PANEL {

	/**
	 * RF type choices offered outside sniffer mode, filtered by the device's N-mode and AC-mode
	 * support; filled once by createRFTypeVector and wrapped in a fresh model whenever the
	 * operating mode leaves sniffer.
	 */
	Vector<ComboItem> rfTypeVector = new Vector<ComboItem>();
	/**
	 * RF type choices offered in sniffer mode: only the B_G_N_Mixed and A_N_Mixed entries, in the
	 * iteration order of AWK_RF_TYPE_STR_MAP.
	 */
	Vector<ComboItem> snifferRFTypeVector = new Vector<ComboItem>();

	/**
	 * Fills both RF type vectors from one pass over the shared RF type map, each entry becoming a
	 * ComboItem of its config key and view string. Neither vector is cleared first, so a second
	 * call would append duplicate entries; init calls it once per panel.
	 */
	private void createRFTypeVector() {
		for (Map.Entry<UiResource.AWK_RF_TYPE, RfReferenceData> rfTypeEntry : UiResource.AWK_RF_TYPE_STR_MAP.entrySet()) {
			UiResource.AWK_RF_TYPE rfType = rfTypeEntry.getKey();
			RfReferenceData rfData = rfTypeEntry.getValue();
			// The sniffer list ignores the N-mode and AC-mode filters below. For example, a mixed
			// entry flagged isNmode on a device without N-mode support still appears in sniffer
			// mode but not in the normal list.
			if (rfType == UiResource.AWK_RF_TYPE.B_G_N_Mixed || rfType == UiResource.AWK_RF_TYPE.A_N_Mixed) {
				snifferRFTypeVector.addElement(new ComboItem(rfData.rfTypeConfigKey, rfData.rfTypeViewString));
			}

			// skip RF types whose N mode or AC mode is not supported
			if (!UiResource.getInstance().isSupportNmodeFunction() && rfData.isNmode) {
			} else if (!UiResource.getInstance().isSupportACmodeFunction() && rfData.isACmode) {
			} else {
				// Reached only when neither skip condition matched. An entry flagged both isNmode
				// and isACmode is therefore dropped if either mode is unsupported.
				rfTypeVector.addElement(new ComboItem(rfData.rfTypeConfigKey, rfData.rfTypeViewString));
			}
		}
	}

	/**
	 * Takes an explicit title. The other constructor takes it from the language bundle; apart from
	 * that both follow the same path.
	 */
	public BasicSettingPanel(String title, String currentWlanSectionName) {
		super(title);
		this.title = title;

		// initComponents must run before init, because init's createComponentVector and refreshUI
		// reach every widget field; with the order reversed they would still be null.
		initComponents();
		init(currentWlanSectionName);
	}

	/**
	 * Uses the localized basic-settings title instead of a caller-supplied one.
	 */
	public BasicSettingPanel(String currentWlanSectionName) {
		title = languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC.TITLE");

		initComponents();
		init(currentWlanSectionName);
	}

	/**
	 * Sets the panel id, the WLAN section name and admin-level privilege, then builds the lists,
	 * the component groups and the first refreshed state in that order.
	 */
	private void init(String currentWlanSectionName) {

		id = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
		this.currentWlanSectionName = currentWlanSectionName;
		PanelPrivilege = PrivilegeDefinitions.ACCESS_LEVEL_ADMIN;
		
		// Must come before createComponentVector, which installs rfTypeVector as the RF type combo
		// model; an empty vector there would leave no item for checkRFType to read.
		createRFTypeVector();
		// Groups must exist before refreshUI, because the check methods look them up with
		// getComponentGroupViaValueComponment and silently skip a row whose group is missing.
		createComponentVector();
		// Runs with the RF type combo on its first entry, since a DefaultComboBoxModel built from
		// a non-empty Vector starts with its first element selected.
		refreshUI();

		// Runs last so the defaults overwrite whatever the refresh selected; it needs non-empty RF
		// type and channel models.
		cleanDataItems();
	}

	/**
	 * Registers every field as a ComponentGroup of value widget, config key, label and enable
	 * checkbox, with optional display names and not-support flags per operating mode. It then
	 * installs the real combo models, replacing the placeholders set in initComponents.
	 */
	public void createComponentVector() {

		// Hooks the select-all panel and checkbox into the inherited select-all handling before
		// any group is stored.
		setSelectedAllCheckBox(selectAllPanel, selectedAllCheckBox);
		storeComponentGroup(new ComponentGroup(this, rfTypeComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_RFTYPE"), rfTypeLable, rfTypeCheckBox));

		boolean isHideFull80211a = false;
		if(UiResource.getInstance().isSupportFull80211a()) {
			isHideFull80211a = true;
		}
		// Both full 11a radios are stored under the same config key with the same label and
		// checkbox, so the pair maps to one setting; checkFull11A looks up only the group of the
		// enable radio.
		storeComponentGroup(isHideFull80211a, new ComponentGroup(this, fullAEnableRadio, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_board_full11a", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_FULL_11A"), fullaLabel, full11aCheckBox));
		storeComponentGroup(isHideFull80211a, new ComponentGroup(this, fullADisableRadio, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_board_full11a", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_FULL_11A"), fullaLabel, full11aCheckBox));

		// The channel group gets custom set and get handlers built with currentRfIndex.
		// generateChannelComboxValue later calls its setValueHnadler to restore a loaded channel.
		// It is flagged as not supported for SLAVE mode and for every mode in CLIENT_OP_MODE_LIST.
		storeComponentGroup(new ComponentGroup(this, channelComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channel#", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_CHANNEL"), channelLabel, channelCheckBox)
																.addListenCheckEventToEnableTarget(tipsLabel)
																.applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SLAVE)
																.applyNotSupportFlag(UiResource.CLIENT_OP_MODE_LIST)
																.applySetValueHandler(new ChannelSetValueHandler(currentRfIndex))
																.applyGetValueHandler(new ChannelGetValueHandler(currentRfIndex))
				);
		// Carries no localized display name, unlike the RF type and channel groups, and is flagged
		// for every RF type in NON_NMODE_LIST.
		storeComponentGroup(new ComponentGroup(this, channelWidthComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channelWidth", channelWidthLabel, channelWidthCheck)
																.applyNotSupportFlag(UiResource.NON_NMODE_LIST)
				);

		storeComponentGroup(new ComponentGroup(this, primaryText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssid", primaryLable, primarySsidEnableCheckBox).applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER));
		storeComponentGroup(new ComponentGroup(this, broadcastSSIDComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssidBroadCast", broadcastLable, broadcastSsidCheckBox)
																.applyNotSupportFlag(UiResource.CLIENT_OP_MODE_LIST)
																.applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER));

		// The secondary and third SSID rows, checkbox and text each, are stored with
		// UiResource.isSupportRTG as their first argument.
		storeComponentGroup(UiResource.isSupportRTG, new ComponentGroup(this, ssidSecondaryCheckBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_enable", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDSECONDARY_ENABLE"), ssidSecondaryLabel, ssidSecondaryEnableCheckBox));
		storeComponentGroup(UiResource.isSupportRTG, new ComponentGroup(this, ssidThirdCheckBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_enable", languageResourceBundle.getString("PANEL.MULTICONFIG.IW.BASIC_SSIDTHIRD_ENABLE"), ssidThirdLabel, ssidThirdEnableCheckBox));
		storeComponentGroup(UiResource.isSupportRTG, new ComponentGroup(this, ssidSecondaryText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_ssid", ssidSecondaryLabel, ssidSecondaryEnableCheckBox));
		storeComponentGroup(UiResource.isSupportRTG, new ComponentGroup(this, ssidThirdText, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_ssid", ssidThirdLabel, ssidThirdEnableCheckBox));
		// WDS is stored with a literal false as its first argument, unlike the rows around it.
		storeComponentGroup(false, new ComponentGroup(this, wdsComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_wds", wdsLabel, wdsCheckBox).applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER));

		// Besides sniffer mode, this group carries the string flag "AWK" as written.
		storeComponentGroup(new ComponentGroup(this, frameEncryptComboBox, "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_mgmtEncryption", frameEncryptCheckBoxLabel, enableFrameEncryptCheckBox)
																.applyNotSupportFlag("AWK")
																.applyNotSupportFlag(UiResource.AWK_OPMODE_TYPE.SNIFFER));

		// The normal list is installed first; checkRFType swaps in the sniffer list only when the
		// operating mode has changed.
		rfTypeComboBox.setModel(new DefaultComboBoxModel <ComboItem>(rfTypeVector));
		broadcastSSIDComboBox.setModel(UiResource.BROADCAST_SSID_COMBO_MODEL);
		frameEncryptComboBox.setModel(UiResource.FRAME_ENCRYPT_COMBO_MODEL);
		// The width list starts from the N_MODE_5G entries; checkChannelWidth replaces it with the
		// list for the actual RF type once a rebuild condition holds.
		channelWidthComboBox.setModel(UiResource.getInstance().getChannelWidthList(UiResource.AWK_RF_TYPE.N_MODE_5G));
		// Replaces the fixed 1 to 11 placeholder model from initComponents with the list for the
		// current RF type.
		channelComboBox.setModel(UiResource.getInstance().getChannelList(currentRfType));
	}

	/**
	 * The order of the checks matters: checkRFType updates currentRfType and the RF type model
	 * before checkChannelWidth reads currentRfType and checkFull11A reads the selected RF type
	 * item.
	 */
	@Override
	protected void implementRefreshUI() {
		checkRFType();
		checkChannelWidth();
		checkFull11A();
		checkFrameEncrypt();

		// Stores the full 11a flag again after all checks, so the shared state matches the enable
		// radio even if a check changed it.
		UiResource.getInstance().setFull_11aSupport(currentRfIndex, fullAEnableRadio.isSelected());
	}

	/**
	 * Picks the RF type list for the operating mode, derives currentRfType from the selected item,
	 * publishes it per RF index and then rebuilds the channel list.
	 */
	private void checkRFType() {
		// Models are replaced only on an operating mode change, so within one mode the user's RF
		// type selection is kept across refreshes.
		if (beforeOPMode != currentOPMode) {
			if (currentOPMode == UiResource.AWK_OPMODE_TYPE.SNIFFER) {
				// A new model selects its first element, so entering or leaving sniffer mode
				// resets the RF type to the first entry of the new list.
				rfTypeComboBox.setModel(new DefaultComboBoxModel <ComboItem> (snifferRFTypeVector));
			} else {
				rfTypeComboBox.setModel(new DefaultComboBoxModel <ComboItem> (rfTypeVector));
			}
		}

		// The selected item's value, not its key, is mapped back to an RF type enum.
		ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
		currentRfType = UiResource.getRfTypeByViewString(rfType.getValue());
		// Published before the channel list is rebuilt so the shared per-index RF type already
		// matches the combo box.
		UiResource.getInstance().setCurrentRfType(currentRfIndex, currentRfType);
		
		// Does nothing unless currentRfType differs from beforeRfType.
		generateChannelComboxValue();

	}

	/**
	 * Shows, hides and repopulates the channel width row for the current RF type, keeping the
	 * previous width when possible and always publishing the width in effect.
	 */
	private void checkChannelWidth() {
		ComponentGroup channelWidthCompGrp = getComponentGroupViaValueComponment(channelWidthComboBox);
		if (channelWidthCompGrp != null) {
			DefaultComboBoxModel tmp = UiResource.getInstance().getChannelWidthList(currentRfType);
			// In sniffer mode on a model whose name contains "TAP", the N_MODE_24G width list is
			// used whatever the selected RF type is.
			if(currentOPMode == UiResource.AWK_OPMODE_TYPE.SNIFFER) {
				if(UiResource.getInstance().getModelName().contains("TAP")) {
					tmp = UiResource.getInstance().getChannelWidthList(UiResource.AWK_RF_TYPE.N_MODE_24G);
				}
			}
			// An empty width list means no width choice applies: the shared width is pinned to
			// "20MHz" and the row is hidden. For example, an RF type whose width list is empty
			// always ends here, whatever was selected before.
			if (tmp.getSize() == 0) {
				UiResource.getInstance().setChannelWidth(currentRfIndex, "20MHz");
				channelWidthCompGrp.triggerHideEffect();
			} else {
				// The model is rebuilt only when RF type or operating mode changed or during
				// initialization; otherwise the current selection and stored width stay as they
				// are.
				if (beforeRfType != currentRfType || beforeOPMode != currentOPMode || isInialize) {
					ComboItem preSelectItem = null;
					// The old selection is captured before setModel, because the new model brings
					// its own selected item and the old one would be lost.
					if (channelWidthComboBox.getItemCount() > 0) {
						preSelectItem = (ComboItem) channelWidthComboBox.getSelectedItem();
					}
					channelWidthComboBox.setModel(tmp);

					// Restores the previous width by its key through the group, so a width present
					// in both lists, such as switching between two N types that both offer it,
					// survives the rebuild.
					if (preSelectItem != null) {
						channelWidthCompGrp.setComponmentValue(preSelectItem.getKey());
					} else {
						// With no earlier item, as on the first fill, the first width is chosen.
						channelWidthComboBox.setSelectedIndex(0);
					}
					ComboItem comboTmp = (ComboItem) channelWidthComboBox.getSelectedItem();
					// Publishes the value of whatever ended up selected, matching what
					// channelWidthComboBoxActionPerformed stores on user changes.
					UiResource.getInstance().setChannelWidth(currentRfIndex, comboTmp.getValue());
				}
				// Reached for every non-empty list, so a row hidden by an earlier empty list
				// reappears once widths exist again.
				channelWidthCompGrp.triggerShowEffect();
			}
		}
	}

	/**
	 * The full 11a radios are shown only when the RF type value equals "A" ignoring case and
	 * full11aCheckBox is ticked; any other RF type or an unticked box hides them.
	 */
	private void checkFull11A() {
		ComponentGroup compGrp1 = getComponentGroupViaValueComponment(fullAEnableRadio);

		ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();

		if (compGrp1 != null) {
			boolean enableFullA = rfType.getValue().equalsIgnoreCase("A") && full11aCheckBox.isSelected();
			if (enableFullA) {
				compGrp1.triggerShowEffect();
			} else {
				compGrp1.triggerHideEffect();
			}
		}

		// Publishes the enable radio's state whether the row is shown or hidden.
		UiResource.getInstance().setFull_11aSupport(currentRfIndex, fullAEnableRadio.isSelected());
	}

	/**
	 * Restores defaults: first RF type, first channel, primary SSID text and first broadcast
	 * option. setSelectedIndex(0) throws IllegalArgumentException on an empty model, so these
	 * combo boxes must have items.
	 */
	@Override
	public void cleanDataItems() {

		// Swing fires the combo's action event here, so rfTypeComboBoxActionPerformed reruns
		// refreshUI for the reset RF type before the other fields are reset.
		rfTypeComboBox.setSelectedIndex(0);
		channelComboBox.setSelectedIndex(0);
		// Matches the text set in initComponents.
		primaryText.setText("MOXA");
		broadcastSSIDComboBox.setSelectedIndex(0);
	}

	private void checkFrameEncrypt() {
	}

	/**
	 * Public entry point that performs the same refresh as a change of RF type.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		rfTypeComboBoxActionPerformed(evt);
	}

	/**
	 * Creates every widget and lays it out in a GridBagLayout. Column 0 holds the enable
	 * checkboxes, column 1 the labels, column 2 the secondary and third SSID checkboxes and column
	 * 3 the value widgets. Row 0 is the select-all bar, rows 1 to 11 the settings and row 12 a
	 * filler.
	 */
	private void initComponents() {

		SSID = new javax.swing.ButtonGroup();
		WDS = new javax.swing.ButtonGroup();
		Full11A = new javax.swing.ButtonGroup();
		FrameEncryption = new javax.swing.ButtonGroup();
		channelComboBox = new javax.swing.JComboBox <String> ();
		rfTypeComboBox = new javax.swing.JComboBox <String> ();
		rfTypeLable = new javax.swing.JLabel();
		fullaLabel = new javax.swing.JLabel();
		primaryLable = new javax.swing.JLabel();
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
		tipsLabel = new javax.swing.JLabel();
		rfTypeCheckBox = new javax.swing.JCheckBox();
		full11aCheckBox = new javax.swing.JCheckBox();
		channelCheckBox = new javax.swing.JCheckBox();
		primarySsidEnableCheckBox = new javax.swing.JCheckBox();
		broadcastSsidCheckBox = new javax.swing.JCheckBox();
		ssidSecondaryEnableCheckBox = new javax.swing.JCheckBox();
		ssidThirdEnableCheckBox = new javax.swing.JCheckBox();
		wdsCheckBox = new javax.swing.JCheckBox();
		jPanel1 = new javax.swing.JPanel();
		fullAEnableRadio = new javax.swing.JRadioButton();
		fullADisableRadio = new javax.swing.JRadioButton();
		channelWidthCheck = new javax.swing.JCheckBox();
		channelWidthLabel = new javax.swing.JLabel();
        channelWidthComboBox = new javax.swing.JComboBox<String>();
        enableFrameEncryptCheckBox = new javax.swing.JCheckBox();
        frameEncryptCheckBoxLabel = new javax.swing.JLabel();
        broadcastSSIDComboBox = new javax.swing.JComboBox<String>();
        frameEncryptComboBox = new javax.swing.JComboBox<String>();
        wdsComboBox = new javax.swing.JComboBox<String>();
        AlignmentLabel = new java.awt.Label();
        selectAllPanel = new javax.swing.JPanel();
        selectedAllLabel = new javax.swing.JLabel();
        selectedAllCheckBox = new javax.swing.JCheckBox();
        AlignmentLabel2 = new java.awt.Label();

        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setMaximumSize(new java.awt.Dimension(550, 900));
        setMinimumSize(new java.awt.Dimension(550, 24));
        setPreferredSize(new java.awt.Dimension(550, 24));
        // A click anywhere on the panel refreshes the select-all checkbox from the per-row
        // checkboxes.
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        setLayout(new java.awt.GridBagLayout());

        // Placeholder items only; createComponentVector installs the real channel model.
        channelComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" }));
        channelComboBox.setToolTipText("");
        channelComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        channelComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        channelComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        channelComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                channelComboBoxActionPerformed(evt);
            }
        });
        // A single constraints object is reused: each widget gets a fresh instance before its
        // fields are set, so no setting leaks from one widget to the next.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channelComboBox, gridBagConstraints);

        rfTypeComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        rfTypeComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        rfTypeComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        rfTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rfTypeComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(rfTypeComboBox, gridBagConstraints);

        rfTypeLable.setText("RF type");
        rfTypeLable.setMaximumSize(new java.awt.Dimension(200, 20));
        rfTypeLable.setMinimumSize(new java.awt.Dimension(200, 20));
        rfTypeLable.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(rfTypeLable, gridBagConstraints);

        fullaLabel.setText("Full 11a Support");
        fullaLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        fullaLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        fullaLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(fullaLabel, gridBagConstraints);

        primaryLable.setText("SSID primary");
        primaryLable.setMaximumSize(new java.awt.Dimension(200, 20));
        primaryLable.setMinimumSize(new java.awt.Dimension(200, 20));
        primaryLable.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(primaryLable, gridBagConstraints);

        broadcastLable.setText("SSID broadcast");
        broadcastLable.setMaximumSize(new java.awt.Dimension(200, 20));
        broadcastLable.setMinimumSize(new java.awt.Dimension(200, 20));
        broadcastLable.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(broadcastLable, gridBagConstraints);

        wdsLabel.setText("WDS");
        wdsLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        wdsLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        wdsLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(wdsLabel, gridBagConstraints);

        primaryText.setText("MOXA");
        primaryText.setCaretPosition(0);
        primaryText.setDragEnabled(true);
        // TextLengthVerifyer(1) also guards the secondary and third SSID fields; unlike them, the
        // primary field has no length-limited document.
        primaryText.setInputVerifier(new TextLengthVerifyer(1));
        primaryText.setMaximumSize(new java.awt.Dimension(200, 21));
        primaryText.setMinimumSize(new java.awt.Dimension(200, 21));
        primaryText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(primaryText, gridBagConstraints);

        ssidThirdCheckBox.setEnabled(false);
        ssidThirdCheckBox.setMaximumSize(new java.awt.Dimension(28, 28));
        ssidThirdCheckBox.setMinimumSize(new java.awt.Dimension(28, 28));
        ssidThirdCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ssidThirdCheckBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(ssidThirdCheckBox, gridBagConstraints);

        ssidSecondaryLabel.setText("Secondary SSID enable");
        ssidSecondaryLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        ssidSecondaryLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        ssidSecondaryLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(ssidSecondaryLabel, gridBagConstraints);

        ssidThirdLabel.setText("Third SSID enable");
        ssidThirdLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        ssidThirdLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        ssidThirdLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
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
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(ssidSecondaryCheckBox, gridBagConstraints);

        // The document is installed before setText because setDocument replaces the field's
        // content; with the calls reversed the default text would be lost.
        ssidSecondaryText.setDocument(new LenghtLimitedDoc(64));
        ssidSecondaryText.setText("MOXA_secondary");
        // Both extra SSID fields start disabled and follow their checkboxes through
        // firessidTextEnable.
        ssidSecondaryText.setEnabled(false);
        ssidSecondaryText.setInputVerifier(new TextLengthVerifyer(1));
        ssidSecondaryText.setMaximumSize(new java.awt.Dimension(200, 21));
        ssidSecondaryText.setMinimumSize(new java.awt.Dimension(200, 21));
        ssidSecondaryText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(ssidSecondaryText, gridBagConstraints);

        ssidThirdText.setDocument(new LenghtLimitedDoc(64));
        ssidThirdText.setText("MOXA_third");
        ssidThirdText.setEnabled(false);
        ssidThirdText.setInputVerifier(new TextLengthVerifyer(1));
        ssidThirdText.setMaximumSize(new java.awt.Dimension(200, 21));
        ssidThirdText.setMinimumSize(new java.awt.Dimension(200, 21));
        ssidThirdText.setPreferredSize(new java.awt.Dimension(200, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(ssidThirdText, gridBagConstraints);

        channelLabel.setText("Channel");
        channelLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        channelLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        channelLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channelLabel, gridBagConstraints);

        tipsLabel.setText("Please select only the available channel according to the product specifications.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // Spans all four columns of row 3, with a wider left inset than the other rows.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 45, 10, 50);
        add(tipsLabel, gridBagConstraints);

        rfTypeCheckBox.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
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
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(rfTypeCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(full11aCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(channelCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(primarySsidEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(broadcastSsidCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(ssidSecondaryEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(ssidThirdEnableCheckBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(wdsCheckBox, gridBagConstraints);

        jPanel1.setMaximumSize(new java.awt.Dimension(200, 20));
        jPanel1.setMinimumSize(new java.awt.Dimension(200, 20));
        jPanel1.setPreferredSize(new java.awt.Dimension(200, 20));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        // The Full11A button group makes the enable and disable radios mutually exclusive.
        Full11A.add(fullAEnableRadio);
        fullAEnableRadio.setText("Enable");
        // The component names are fixed identifiers, separate from the display text.
        fullAEnableRadio.setName("ENABLE"); // NOI18N
        fullAEnableRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullAEnableRadioActionPerformed(evt);
            }
        });
        jPanel1.add(fullAEnableRadio);

        Full11A.add(fullADisableRadio);
        fullADisableRadio.setText("Disable");
        fullADisableRadio.setName("DISABLE"); // NOI18N
        fullADisableRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fullADisableRadioActionPerformed(evt);
            }
        });
        jPanel1.add(fullADisableRadio);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(channelWidthCheck, gridBagConstraints);

        channelWidthLabel.setText("Channel Width");
        channelWidthLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        channelWidthLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        channelWidthLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channelWidthLabel, gridBagConstraints);

        channelWidthComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        channelWidthComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        channelWidthComboBox.setName(""); // NOI18N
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
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(channelWidthComboBox, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 2);
        add(enableFrameEncryptCheckBox, gridBagConstraints);

        frameEncryptCheckBoxLabel.setText("Management frame encryption");
        frameEncryptCheckBoxLabel.setMaximumSize(new java.awt.Dimension(200, 20));
        frameEncryptCheckBoxLabel.setMinimumSize(new java.awt.Dimension(200, 20));
        frameEncryptCheckBoxLabel.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(frameEncryptCheckBoxLabel, gridBagConstraints);

        broadcastSSIDComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        broadcastSSIDComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        broadcastSSIDComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        broadcastSSIDComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                broadcastSSIDComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(broadcastSSIDComboBox, gridBagConstraints);

        frameEncryptComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        frameEncryptComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        frameEncryptComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        frameEncryptComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frameEncryptComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(frameEncryptComboBox, gridBagConstraints);

        wdsComboBox.setMaximumSize(new java.awt.Dimension(100, 21));
        wdsComboBox.setMinimumSize(new java.awt.Dimension(100, 21));
        wdsComboBox.setPreferredSize(new java.awt.Dimension(100, 21));
        wdsComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wdsComboBoxActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 50);
        add(wdsComboBox, gridBagConstraints);

        AlignmentLabel.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel.setBackground(java.awt.SystemColor.control);
        AlignmentLabel.setEnabled(false);
        // Foreground and background share the control color, so the filler label draws nothing
        // visible.
        AlignmentLabel.setForeground(java.awt.SystemColor.control);
        AlignmentLabel.setMaximumSize(new java.awt.Dimension(4, 22));
        AlignmentLabel.setMinimumSize(new java.awt.Dimension(1, 1));
        AlignmentLabel.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER; with weights of 1.0
        // this label takes all spare space, so the settings rows stay packed at the top-left.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(AlignmentLabel, gridBagConstraints);

        // The select-all bar is a nested GridBagLayout placed in row 0 across four columns with
        // horizontal fill.
        selectAllPanel.setMaximumSize(new java.awt.Dimension(133, 45));
        selectAllPanel.setMinimumSize(new java.awt.Dimension(133, 45));
        selectAllPanel.setName(""); // NOI18N
        selectAllPanel.setPreferredSize(new java.awt.Dimension(133, 45));
        selectAllPanel.setLayout(new java.awt.GridBagLayout());

        selectedAllLabel.setText("Selected All");
        selectedAllLabel.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 20);
        selectAllPanel.add(selectedAllLabel, gridBagConstraints);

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

        AlignmentLabel2.setAlignment(java.awt.Label.CENTER);
        AlignmentLabel2.setBackground(java.awt.SystemColor.control);
        AlignmentLabel2.setEnabled(false);
        AlignmentLabel2.setForeground(java.awt.SystemColor.control);
        AlignmentLabel2.setMaximumSize(new java.awt.Dimension(1, 1));
        AlignmentLabel2.setMinimumSize(new java.awt.Dimension(1, 1));
        AlignmentLabel2.setName(""); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        selectAllPanel.add(AlignmentLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(selectAllPanel, gridBagConstraints);
    }

	/**
	 * Rebuilds the channel list only when the RF type changed, then tries to reapply the channel
	 * from the most recently loaded device configuration. When no configuration has been loaded,
	 * the new model's own selection is kept.
	 */
	private void generateChannelComboxValue() {

		// The guard means repeated calls for the same RF type leave the channel selection
		// untouched; the radio handlers call this and then refreshUI, and the second pass ends
		// here.
		if (beforeRfType != currentRfType) {
			ComponentGroup grp = getComponentGroupViaValueComponment(channelComboBox);
			if (grp != null) {
				DefaultComboBoxModel tmp = UiResource.getInstance().getChannelList(currentRfType);
				channelComboBox.setModel(tmp);
				MOXA_IW_DEVICE_T lastLoadConfigDevice = UiResource.getInstance().getWirelssCmdHandler().getLatestLoadConfigDevice();

				if (lastLoadConfigDevice != null) {
					// The group's set-value handler reports whether it could apply the loaded
					// value; if not, such as when the loaded channel is absent from the new list,
					// the first channel is chosen.
					if (!grp.setValueHnadler.doSetCurrentValue(lastLoadConfigDevice)) {
						channelComboBox.setSelectedIndex(0);
					}
				}
			}
		}
	}

	/**
	 * Mirrors a checkbox state onto its SSID text field.
	 */
	private void firessidTextEnable(JCheckBox checkBox, JTextField text) {
		text.setEnabled(checkBox.isSelected());
	}

	private void rfTypeCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void rfTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
		refreshUI();
	}

	private void rfTypeCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {
	}

	private void channelComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Publishes the selected width's value, not its key, under the current RF index each time the
	 * combo fires.
	 */
	private void channelWidthComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
		JComboBox channelWidthCombo = (JComboBox) evt.getSource();
		ComboItem tmp = (ComboItem) channelWidthCombo.getSelectedItem();
		UiResource.getInstance().setChannelWidth(currentRfIndex, tmp.getValue());
	}

	/**
	 * Stores the full 11a flag, re-derives and publishes the RF type and rebuilds the channel list
	 * before refreshing. The flag is stored first so it already reflects the choice when the
	 * channel list is rebuilt and the panel refreshed.
	 */
	private void fullADisableRadioActionPerformed(java.awt.event.ActionEvent evt) {

		UiResource.getInstance().setFull_11aSupport(currentRfIndex, false);
		ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
		currentRfType = UiResource.getRfTypeByViewString(rfType.getValue());
		UiResource.getInstance().setCurrentRfType(currentRfIndex, currentRfType);
		generateChannelComboxValue();
		refreshUI();
	}

	/**
	 * Same sequence as the disable handler, with the flag set to true.
	 */
	private void fullAEnableRadioActionPerformed(java.awt.event.ActionEvent evt) {
		UiResource.getInstance().setFull_11aSupport(currentRfIndex, true);
		ComboItem rfType = (ComboItem) rfTypeComboBox.getSelectedItem();
		currentRfType = UiResource.getRfTypeByViewString(rfType.getValue());
		UiResource.getInstance().setCurrentRfType(currentRfIndex, currentRfType);
	    
		generateChannelComboxValue();
		refreshUI();
	}

	private void broadcastSSIDComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void frameEncryptComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void wdsComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * The event source is cast to JCheckBox because this listener is registered only on
	 * ssidThirdCheckBox.
	 */
	private void ssidThirdCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		JCheckBox checkBox = (JCheckBox) evt.getSource();
		firessidTextEnable(checkBox, ssidThirdText);
	}

	/**
	 * Same pattern for the secondary SSID checkbox and text field.
	 */
	private void ssidSecondaryCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		JCheckBox checkBox = (JCheckBox) evt.getSource();
		firessidTextEnable(checkBox, ssidSecondaryText);
	}

	/**
	 * Delegates to the inherited select-all bookkeeping.
	 */
	private void formMouseClicked(java.awt.event.MouseEvent evt) {
    	refreashSelectAllStatus();
    }
	
	/**
	 * Passes the select-all checkbox itself to the inherited handler.
	 */
	private void selectedAllCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
		selectedAllActionPerformed((JComponent) evt.getSource());
    }

	/**
	 * Widget fields are assigned only in initComponents. The combo boxes are declared raw so they
	 * can hold ComboItem models, even though initComponents creates them as JComboBox of String.
	 */
	private Label AlignmentLabel;
	private Label AlignmentLabel2;
	private ButtonGroup FrameEncryption;
	private ButtonGroup Full11A;
	private ButtonGroup SSID;
	private ButtonGroup WDS;
	private JLabel broadcastLable;
	private JComboBox broadcastSSIDComboBox;
	private JCheckBox broadcastSsidCheckBox;
	private JCheckBox channelCheckBox;
	private JComboBox channelComboBox;
	private JLabel channelLabel;
	private JCheckBox channelWidthCheck;
	private JComboBox channelWidthComboBox;
	private JLabel channelWidthLabel;
	private JCheckBox enableFrameEncryptCheckBox;
	private JLabel frameEncryptCheckBoxLabel;
	private JComboBox frameEncryptComboBox;
	private JCheckBox full11aCheckBox;
	private JRadioButton fullADisableRadio;
	private JRadioButton fullAEnableRadio;
	private JLabel fullaLabel;
	private JPanel jPanel1;
	private JLabel primaryLable;
	private JCheckBox primarySsidEnableCheckBox;
	private JTextField primaryText;
	private JCheckBox rfTypeCheckBox;
	private JComboBox rfTypeComboBox;
	private JLabel rfTypeLable;
    private JPanel selectAllPanel;
    private JCheckBox selectedAllCheckBox;
    private JLabel selectedAllLabel;
	private JCheckBox ssidSecondaryCheckBox;
	private JCheckBox ssidSecondaryEnableCheckBox;
	private JLabel ssidSecondaryLabel;
	private JTextField ssidSecondaryText;
	private JCheckBox ssidThirdCheckBox;
	private JCheckBox ssidThirdEnableCheckBox;
	private JLabel ssidThirdLabel;
	private JTextField ssidThirdText;
	private JLabel tipsLabel;
	private JCheckBox wdsCheckBox;
	private JComboBox wdsComboBox;
	private JLabel wdsLabel;
}
