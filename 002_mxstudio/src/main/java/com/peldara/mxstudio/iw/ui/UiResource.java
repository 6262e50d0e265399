/*
 * Holds the shared UI state and lookup tables for the wireless configuration panels. A lazily
 * created singleton keeps per-radio state (section names, operation mode, RF type), while static
 * tables map RF types and operation modes between enum constants, config keys and display strings.
 * setModelName, called directly or through setOperationDeviceList, derives the model-dependent
 * flags from substring matches against the token arrays and also rewrites the channel lists inside
 * the shared RF table, so later channel and power lookups depend on that call having run.
 * fixChannelComboBoxValue and getMaxTxPower read this state to fill channel combo boxes and bound
 * transmit power. The doCheck helpers run each visible, enabled component's InputVerifier.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class UiResource
{
	/**
	 * Created on the first call to getInstance and reused afterwards; the constructor is
	 * protected, so code in this class creates it only through getInstance.
	 */
	private static UiResource instance = null;

	public static final String LANGUAGE_FILE_PATH = "com.peldara.mxstudio.iw.frame.language.iw";
	public static final String MENU_ID_WIRELESS_SETTINGS = "MENU_PANEL.IW.WIRELESS_SETTINGS.ID";

	public static final String PANEL_ID_SYSTEM_INFO = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
	public static final String PANEL_ID_WIRELESS_AEROMAG = "PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID";
	public static final String PANEL_ID_WIRELESS_BASIC = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
	public static final String PANEL_ID_WIRELESS_MAIN_RF1 = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID";
	public static final String PANEL_ID_WIRELESS_MAIN_RF2 = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID";
	public static final String PANEL_ID_WIRELESS_AP_WAC = "PANEL.MULTICONFIG.IW.WIRELESS_AP_WAC_SETTING.ID";
	public static final String PANEL_ID_WIRELESS_SECURITY = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID";
	public static final String PANEL_ID_WIRELESS_ADVANCE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";
	public static final String PANEL_ID_WAC_SECURITY = "IW.WAC_SECURITY";
	public static final String PANEL_ID_WAC_BASIC = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID";

	public static final String PANEL_ID_PASSWORD = "PANEL.MULTICONFIG.IW.PASSWORD.ID";

	public static final String EXPORT_TEMP_FILE_PREFIX = "IW_EXPORT_TMP_";

	// security Hardening panel panel name
	public static final String PANEL_ID_IW_SECURITY_AUTO_LOGOUT_SETTING = "PANEL.IW.AUTOLOGOUT.SETTING";
	public static final String PANEL_ID_IW_SECURITY_LOGIN_NOTIFICATION_SETTING = "PANEL.IW.LOGIN.NOTIFICATION.SETTING";
	public static final String PANEL_ID_IW_SECURITY_ENCRYPT_CONSOLE_SETTING = "PANEL.IW.ENCRYPT.CONSOLE.SETTING";
	public static final String PANEL_ID_IW_SECURITY_ACCOUNT_LOCKOUT_SETTING = "PANEL.IW.ACCOUNT.LOCKOUT.SETTING";
	public static final String PANEL_ID_IW_SECURITY_ACCESSIBLE_IP_SETTING = "PANEL.IW.ACCESSIBLE.IP.SETTING";
	public static final String PANEL_ID_IW_SECURITY_PASSWORD_POLICY_SETTING = "PANEL.IW.PASSWORD.POLICY.SETTING";
	public static final String PANEL_ID_IW_SECURITY_ENCRYPT_CONFIG_FILE_SETTING = "PANEL.IW.ENCRYPT.CONFIG.SETTING";
	public static final String PANEL_ID_IW_SECURITY_NTP_SETTING = "PANEL.IW.NTP.SETTING";
	public static final String PANEL_ID_IW_SECURITY_PASSWORD_CHANGED_SETTING = "PANEL.IW.PASSWORD.CHANGE.SETTING";
	public static final String PANEL_ID_IW_SECURITY_ACCOUNT_VALID_SETTING = "PANEL.IW.ACCOUNT.VALID.SETTING";

	public static final String PANEL_ID_IW_SECURITY_FIREWALL_WHITE_LIST_SETTING = "PANEL.IW.FIREWALL.WHITE.LIST.SETTING";
	public static final String PANEL_ID_IW_SECURITY_TRAP_SETTING = "PANEL.IW.TRAP.SETTING";
	public static final String PANEL_ID_IW_SECURITY_SYSLOG_SETTING = "PANEL.IW.SYSLOG.SETTING";

	/**
	 * CHANNEL_A_LIST_EU is the first 19 entries of CHANNEL_A_LIST_US (36 through 140). The US list
	 * adds 149 to 165, for 24 entries in all.
	 */
	public static final String[] CHANNEL_A2_LIST = { "36", "40", "44", "48", "149", "153", "157", "161", "165" };
	public static final String[] CHANNEL_A_LIST_US = { "36", "40", "44", "48", "52", "56", "60", "64", "100", "104", "108", "112", "116", "120", "124", "128", "132", "136", "140", "149", "153", "157", "161", "165" };
	public static final String[] CHANNEL_A_LIST_EU = { "36", "40", "44", "48", "52", "56", "60", "64", "100", "104", "108", "112", "116", "120", "124", "128", "132", "136", "140" };
	/**
	 * Returned by getCurrentChannelAList when the per-radio full-11a flag is set. It holds 23
	 * spaced channels followed by every channel from 170 to 209, for 63 entries.
	 */
	public static final String[] CHANNEL_A_CV_FULL11A = { "36", "40", "44", "48", "52", "56", "60", "64", "100", "104", "108", "112", "116", "120", "124", "128", "132", "136", "140", "149", "155", "161", "167",
			"170", "171", "172", "173", "174", "175", "176", "177", "178", "179", "180", "181", "182", "183", "184", "185", "186", "187", "188", "189", "190", "191", "192", "193", "194", "195",
			"196", "197", "198", "199", "200", "201", "202", "203", "204", "205", "206", "207", "208", "209" };

	public static final String[] CHANNEL_B_LIST = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };
	public static final String[] CHANNEL_G_LIST = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11" };

	/**
	 * Inclusive bounds of the loop in fixChannelComboBoxValue that writes channels "1" to "11" for
	 * every 2.4 GHz RF type.
	 */
	public static final int CHANNEL_B_G_BGMIXED_START_VALUE = 1;
	public static final int CHANNEL_B_G_BGMIXED_END_VALUE = 11;
	/**
	 * Inclusive bounds for the A_5 and A_10 channel loop, giving 40 entries (170, 171, ... 209).
	 */
	public static final int CHANNEL_A_5_A_10_BGMIXED_START_VALUE = 170;
	public static final int CHANNEL_A_5_A_10_BGMIXED_END_VALUE = 209;

	/**
	 * Each rate list starts with "auto", so index 0 is always the automatic choice.
	 */
	public static final String[] TX_RATE_A = { "auto", "54M", "48M", "36M", "24M", "18M", "12M", "9M", "6M" };
	public static final String[] TX_RATE_B = { "auto", "11M", "5.5M", "2M", "1M" };
	public static final String[] TX_RATE_B_G_BGMIXED = { "auto", "54M", "48M", "36M", "24M", "18M", "12M", "11M", "9M", "6M", "5.5M", "2M", "1M" };

	public static final String[] TX_RATE_A_5M = { "auto", "13.5M", "12M", "9M", "6M", "4.5M", "3M", "2M", "1.5M" };
	public static final String[] TX_RATE_A_10M = { "auto", "27M", "24M", "18M", "12M", "9M", "6M", "4.5M", "3M" };

	/**
	 * Both radios start in AP mode until setCurrentOperationMode changes them.
	 */
	private AWK_OPMODE_TYPE currentRf1OperationMode = AWK_OPMODE_TYPE.AP;
	private AWK_OPMODE_TYPE currentRf2OperationMode = AWK_OPMODE_TYPE.AP;
	private boolean isRedundant = false;

	/**
	 * Empty and zero until setModelName runs; getRfQuantity leaves 0 for WAC models, so 0 can also
	 * be a real result.
	 */
	private String modelName = "";
	private int rfQuantity = 0;

	private boolean isSupportFull80211A = false;
	private boolean nMode = false;
	private boolean isDualRF = false;
	private boolean is50RoamingEnable = false;
	private boolean isHighPower = false;

	public static boolean CAN_APPLY = true;
	/**
	 * Per-radio full-11a flags, static and so shared by every caller. They are set through
	 * setFull_11aSupport and decide which 5 GHz list fixChannelComboBoxValue shows. They are
	 * separate from isSupportFull80211A, which setModelName derives from the model name.
	 */
	public static boolean rf1FullaSupported = false;
	public static boolean rf2FullaSupported = false;
	public static boolean isEnableSaveButton = false;
	/**
	 * Substring tokens for getRfQuantity: a model containing any of them counts as two radios,
	 * unless a wacModeTokens entry matched first.
	 */
	public static String[] dualRfModeTokens = {
			"5222",
			"5232",
			"6222",
			"6232",
			"6226" };

	public static String[] wacModeTokens = { "WAC-" };

	/**
	 * A model name containing one of these tokens makes getCurrentOperationModeSectionName answer
	 * "board".
	 */
	public static String[] BOARD_OPMODE_MODEL = { "3121", "4121" };

	/**
	 * Matched case-sensitively by isNmodeByModelName. Because any substring counts, a short token
	 * such as "213" matches every model name that contains those digits.
	 */
	public static String[] nMoodeSerials = { "3131", "4131", "5232", "6232", "1131A", "213", "323", "115" };

	public static String[] USER_PWD_DEFAULT_TOKEN = { "RTG", "RCC", "WAC", "WM", "TAP" };
	public static String[] SUPPORT_HIGH_POWER_DEFAULT_TOKEN = { "TAP" };

	/**
	 * Compared case-insensitively by isSupportFull80211AFlag, unlike the other token arrays.
	 */
	public static String[] FULL_11A_SUPPORT_LIST = { "3121", "4121" };

	/** model tokens of the new hardware platform */
	public static String[] NEW_PLATFORM_TYPE_MODEL = { "3131A", "4131A", "1131A", "213", "323", "115" };
	/**
	 * Case-sensitive substring tokens that make setSupportAeroMag set isSupportAeroMag.
	 */
	public static String[] SUPPORT_AEROMAG_MODEL = { "3131A", "1137C" };

	/**
	 * Instance field initializers, including the resource bundle load and the section names read
	 * from WIFI_RF_INDEX_STR, run here. That works because static initialization has finished
	 * before getInstance can construct.
	 */
	protected UiResource()
	{
		initialUIString();
	}

	/**
	 * Pairs the string written to configuration (key) with the string shown in the UI (value).
	 * Keys are not unique: REDUNDANT_AP and AP both use "AP", and REDUNDANT_CLIENT and CLIENT both
	 * use "CLIENT".
	 */
	public static class OPMODE_MAPPING
	{
		private String key;
		private String value;

		public String getKey()
		{
			return key;
		}

		public String getValue()
		{
			return value;
		}
		
		OPMODE_MAPPING(String key, String value)
		{
			this.key = key;
			this.value = value;
		}
	}
	
	/**
	 * Every per-radio getter and setter here tests only for RF1, so any other argument, null
	 * included, acts on the RF2 fields.
	 */
	public enum WIFI_RF_INDEX
	{
		RF1,
		RF2;
	}
	
	/**
	 * Default configuration section name for each radio. getCurrentSectionNameViaRfIndex and
	 * getCurrentRfIndexViaSectionName read this fixed map, not the settable current section names.
	 */
	public static EnumMap<WIFI_RF_INDEX, String> WIFI_RF_INDEX_STR = new EnumMap<WIFI_RF_INDEX, String>(WIFI_RF_INDEX.class);
	public static EnumMap<AWK_OPMODE_TYPE, OPMODE_MAPPING> AWK_OPMODE_STR_MAP ;
	private static Vector<ComboItem> opmodeVector;
	private static Vector<ComboItem> antennaModelVector;
	public static DefaultComboBoxModel ANTENNA_COMBO_MODEL_NEW;
	private static Vector<ComboItem> antennaModelVectorLegacy;
	public static DefaultComboBoxModel ANTENNA_COMBO_MODEL_OLD;
	/**
	 * Static blocks run in textual order. This one fills the op-mode map and the combo models, and
	 * it does not touch AWK_RF_TYPE_STR_MAP, which is declared further down.
	 */
	static
	{
		WIFI_RF_INDEX_STR.put(WIFI_RF_INDEX.RF1, "wlanDevWIFI0");
		WIFI_RF_INDEX_STR.put(WIFI_RF_INDEX.RF2, "wlanDevWIFI1");
		
		AWK_OPMODE_STR_MAP = new EnumMap<AWK_OPMODE_TYPE, OPMODE_MAPPING>(AWK_OPMODE_TYPE.class);
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.AP,new OPMODE_MAPPING("AP", "AP"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.CLIENT,new OPMODE_MAPPING("CLIENT", "Client"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.MASTER,new OPMODE_MAPPING("MASTER", "Master"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SLAVE,new OPMODE_MAPPING("SLAVE", "Slave"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.CLIENT_ROUTER,new OPMODE_MAPPING("CLIENT-ROUTER", "Client-Router"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SNIFFER,new OPMODE_MAPPING("SNIFFER", "Sniffer"));
		// The redundant modes reuse the plain config keys, so a reverse lookup by key finds AP or
		// CLIENT first, because EnumMap iterates in enum declaration order.
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.REDUNDANT_AP,new OPMODE_MAPPING("AP", "Redundant AP"));
		AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.REDUNDANT_CLIENT,new OPMODE_MAPPING("CLIENT", "Redundant Client"));
		
		opmodeVector = new Vector<ComboItem>();
		opmodeVector.addElement(new ComboItem("AES","AES"));
		opmodeVector.addElement(new ComboItem("TKIP","TKIP"));
		opmodeVector.addElement(new ComboItem("Mixed","Mixed"));
		
		antennaModelVector = new Vector<ComboItem>();
		antennaModelVector.addElement(new ComboItem("diversity-antenna","Both"));
		antennaModelVector.addElement(new ComboItem("main-antenna","A"));
		antennaModelVector.addElement(new ComboItem("aux-antenna","B"));
		// A single static Swing model. Any combo box given this model shares its items and current
		// selection with every other box using it.
		ANTENNA_COMBO_MODEL_NEW = new DefaultComboBoxModel<ComboItem>(antennaModelVector);
		
		antennaModelVectorLegacy = new Vector<ComboItem>();
		// The legacy model has the same three first arguments as ANTENNA_COMBO_MODEL_NEW and
		// differs only in the second argument of each item.
		antennaModelVectorLegacy.addElement(new ComboItem("diversity-antenna","Mixed"));
		antennaModelVectorLegacy.addElement(new ComboItem("main-antenna","Main"));
		antennaModelVectorLegacy.addElement(new ComboItem("aux-antenna","Aux"));
		ANTENNA_COMBO_MODEL_OLD = new DefaultComboBoxModel<ComboItem>(antennaModelVectorLegacy);
	}

	/**
	 * The declaration order sets EnumMap iteration order, which decides which mapping wins in
	 * getOpmodeViewStringByConfigKey and getOpmodeKey when keys or values repeat.
	 */
	public enum AWK_OPMODE_TYPE
	{
		AP,
		CLIENT,
		MASTER,
		SLAVE,
		CLIENT_ROUTER,
		REDUNDANT_AP,
		REDUNDANT_CLIENT,
		SNIFFER;
	}
	public enum DISABLE_TYPE
	{
		MODEL_NAME,
		OP_MODE;
	}
	/**
	 * A_5 and A_10 get no RfReferenceData entry in AWK_RF_TYPE_STR_MAP, so is5gByRftype returns
	 * false for them. fixChannelComboBoxValue handles them in their own switch cases.
	 */
	public enum AWK_RF_TYPE
	{
		A,
		B,
		G,
		B_G_Mixed,
		G_N_Mixed,
		B_G_N_Mixed,
		N_MODE_24G,
		A_N_Mixed,
		N_MODE_5G,
		A_5,
		A_10;
	}
	/**
	 * Per RF type, this holds the config key, the display string, the channel and rate config
	 * names and the channel list. Entries live in the static map and are mutated in place by
	 * setChannelListByModelName, so every reader sees the list chosen for the latest model.
	 */
	public static class RfReferenceData
	{
		public String rfTypeConfigKey;
		public String rfTypeViewString;
		public String channelConfigName;
		public String txRateConfigString;
		public String[] channelList;
		public String[] txRateList;
		public boolean isNmode = false;
		public boolean is5G = false;
		/**
		 * The constructor takes is5G before isNmode, which is the reverse of the field order, so
		 * check the argument order when adding entries.
		 */
		public RfReferenceData(boolean is5G, boolean isNmode, String rfTypeConfigKey, String rfTypeViewString, String channelConfigName, String rateConfigStr, String[] channelList)
		{
			this.isNmode = isNmode;
			this.rfTypeConfigKey = rfTypeConfigKey;
			this.channelConfigName = channelConfigName;
			this.rfTypeViewString = rfTypeViewString;
			this.txRateConfigString = rateConfigStr;
			this.channelList = channelList;
			this.is5G = is5G;
		}
		public void setChannelList(String[] channelList)
		{
			this.channelList = channelList;
		}
	}
	public static boolean isNmode(AWK_RF_TYPE rftype)
	{
		// Reads the isNmode flag of the map entry; for example, G_N_Mixed returns true and
		// B_G_Mixed returns false.
		return AWK_RF_TYPE_STR_MAP.get(rftype).isNmode ;
	}

	/**
	 * Matches on the display string with a linear scan, for example "B/G Mixed" gives B_G_Mixed.
	 * Any string with no match, null included, falls back to A.
	 */
	public static AWK_RF_TYPE getRfTypeByViewString(String rfTypeValue)
	{
		for (Map.Entry<AWK_RF_TYPE, RfReferenceData> rfTypeEntry : AWK_RF_TYPE_STR_MAP.entrySet())
		{
			if (rfTypeEntry.getValue().rfTypeViewString.equals(rfTypeValue))
			{
				return rfTypeEntry.getKey();
			}
		}
		return AWK_RF_TYPE.A;
	}
	
	public static boolean is5gByRftype(AWK_RF_TYPE rftype)
	{
		// A missing entry (A_5, A_10 or null) yields false, so those types count as 2.4 GHz for
		// transmit power.
		RfReferenceData rfData = AWK_RF_TYPE_STR_MAP.get(rftype);
		if( rfData == null )
		{
			return false;
		}
		return rfData.is5G ;
	}

	/**
	 * The static block that fills this map must stay below this declaration, because static
	 * initializers run top to bottom and the map would still be null before this line.
	 */
	public static EnumMap<AWK_RF_TYPE, RfReferenceData> AWK_RF_TYPE_STR_MAP = new EnumMap<AWK_RF_TYPE, UiResource.RfReferenceData>(UiResource.AWK_RF_TYPE.class);

	public static String[] CHANNEL_CONFIG_ITEMS = new String[] { "a", "b", "g", "bg", "n24GHz", "n5GHz" };
	public static String[] TXRATE_RF_CONFIG_ITEMS = new String[] { "A", "B", "G", "BG", "N" };
	/**
	 * setChannelListByModelName tests for this token: a model name containing it gets the EU 5 GHz
	 * list, and any other model gets the US list.
	 */
	public static final String MODEL_US_TKN = "EU";

	static
	{
		// Entries start with the US 5 GHz list; setModelName later swaps the lists of the three 5
		// GHz entries according to the model.
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A, new RfReferenceData(true, false, "A-MODE", "A", "a", "txRateA", CHANNEL_A_LIST_US));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B, new RfReferenceData(false, false, "B-MODE", "B", "b", "txRateB", CHANNEL_B_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G, new RfReferenceData(false, false, "G-MODE", "G", "g", "txRateG", CHANNEL_G_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_Mixed, new RfReferenceData(false, false, "BGMixed", "B/G Mixed", "bg", "txRateBG", CHANNEL_G_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G_N_Mixed, new RfReferenceData(false, true, "GNMixed", "G/N Mixed", "n24GHz", "txRateMin", CHANNEL_G_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_N_Mixed, new RfReferenceData(false, true, "BGNMixed", "B/G/N Mixed", "n24GHz", "txRateMin", CHANNEL_G_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_24G, new RfReferenceData(false, true, "N-MODE-24G", "N Only (2.4GHz)", "n24GHz", "txRateMin", CHANNEL_G_LIST));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A_N_Mixed, new RfReferenceData(true, true, "ANMixed", "A/N Mixed", "n5GHz", "txRateMin", CHANNEL_A_LIST_US));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_5G, new RfReferenceData(true, true, "N-MODE-5G", "N Only (5GHz)", "n5GHz", "txRateMin", CHANNEL_A_LIST_US));
	}

	/**
	 * This rebuilds the channel combo box for a radio from its RF type and keeps the previous
	 * selection when that channel still exists in the new list. If nothing matches, the selection
	 * is left to the combo box's default after the items are added.
	 */
	public static void fixChannelComboBoxValue(JComboBox comboBox, WIFI_RF_INDEX rfIndex, AWK_RF_TYPE rfType)
	{
		UiResource.getInstance().getCurrentRfType(rfIndex);
		String selectItemStr = "";
		try
		{
			// The selection is read before removeAllItems clears it. A null selection becomes the
			// string "null", which matches no channel, and an exception falls back to "0".
			selectItemStr = String.valueOf(comboBox.getSelectedItem());
		}
		catch (Exception e)
		{
			selectItemStr = "0";
		}

		String[] channelList;

		switch (rfType)
		{
			case A:
			case A_N_Mixed:
			case N_MODE_5G:
				comboBox.removeAllItems();
				// With the radio's full-11a flag set, the list is CHANNEL_A_CV_FULL11A. Otherwise
				// it is the map entry's list, which is EU or US depending on the last setModelName
				// call.
				channelList = UiResource.getInstance().getFull_11aSupport(rfIndex) ? UiResource.getInstance().getCurrentChannelAList(rfIndex) : AWK_RF_TYPE_STR_MAP.get(rfType).channelList;

				for (int index = 0; index < channelList.length; index++)
				{
					comboBox.addItem(channelList[index]);

					// Example: if "149" was selected and the model is EU, "149" is not re-added,
					// so the previous choice is not restored.
					if (channelList[index].equals(selectItemStr))
						comboBox.setSelectedItem(channelList[index]);
				}
				break;
			case B:
			case G:
			case B_G_Mixed:
			case G_N_Mixed:
			case N_MODE_24G:
			case B_G_N_Mixed:
				comboBox.removeAllItems();
				int channelNumber = 0;

				for (int index = UiResource.CHANNEL_B_G_BGMIXED_START_VALUE; index <= UiResource.CHANNEL_B_G_BGMIXED_END_VALUE; index++)
				{
					// channelNumber counts up alongside index from 1, so items "1" to "11" are
					// added as strings and compared with the saved selection.
					channelNumber++;
					comboBox.addItem(String.valueOf(channelNumber));

					if (String.valueOf(channelNumber).equals(selectItemStr))
						comboBox.setSelectedItem(String.valueOf(channelNumber));

				}
				break;
			case A_5:
				comboBox.removeAllItems();

				// These entries are added as Integer objects and the saved selection is not
				// restored, unlike the string-based cases above.
				for (int index = UiResource.CHANNEL_A_5_A_10_BGMIXED_START_VALUE; index <= UiResource.CHANNEL_A_5_A_10_BGMIXED_END_VALUE; index++)
				{
					comboBox.addItem(index);
				}
				break;
			case A_10:
				comboBox.removeAllItems();

				for (int index = UiResource.CHANNEL_A_5_A_10_BGMIXED_START_VALUE; index <= UiResource.CHANNEL_A_5_A_10_BGMIXED_END_VALUE; index++)
				{
					comboBox.addItem(index);
				}
				break;
		}
	}

	private HashMap<String, MXSTUDIO_SETTING_PANEL> subPanelMap = new HashMap<String, MXSTUDIO_SETTING_PANEL>();
	private HashMap<String, String> uiIdStringMap = new HashMap<String, String>();

	public String getUIstring(String uiID)
	{
		// Returns null for any id that has no entry in uiIdStringMap.
		return uiIdStringMap.get(uiID);
	}

	private void initialUIString()
	{
	}

	/**
	 * globalMetadataMap is accessed only inside blocks synchronized on the map itself.
	 * saveMetadataMap is handed out and replaced without locking.
	 */
	private static HashMap<String, MXSTUDIO_METADATA> globalMetadataMap = new HashMap<String, MXSTUDIO_METADATA>();
	private static HashMap<String, MXSTUDIO_METADATA> saveMetadataMap = new HashMap<String, MXSTUDIO_METADATA>();

	/**
	 * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
	 * the second test inside the lock stops two threads from both constructing.
	 */
	public static UiResource getInstance()
	{
		if (instance == null)
		{
			synchronized (UiResource.class)
			{
				if (instance == null)
				{
					instance = new UiResource();
				}
			}
		}
		return instance;
	}

	/**
	 * Stops at the first component that fails. Because doCheck moves focus to that component, the
	 * user lands on the earliest invalid field in vector order. An empty vector returns true.
	 */
	public static boolean doCheckComponmentVector(Vector<JComponent> displayComponentVector)
	{
		boolean ret;
		for (int index = 0; index < displayComponentVector.size(); index++)
		{
			JComponent component = (JComponent) displayComponentVector.elementAt(index);
			ret = doCheck(component);

			if (!ret)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The same check as doCheckComponmentVector, run on each group's value component. A group
	 * whose value component is null makes the whole check fail.
	 */
	public static boolean doCheckComponmentGroupVector(Vector<ComponentGroup> displayComponentVector)
	{
		boolean ret;
		for (int index = 0; index < displayComponentVector.size(); index++)
		{
			ComponentGroup componentGrp = (ComponentGroup) displayComponentVector.elementAt(index);
			JComponent component = componentGrp.getValueComponent();
			ret = doCheck(component);

			if (!ret)
			{
				return false;
			}
		}
		return true;
	}

	private static boolean doCheck(JComponent component)
	{
		// A null component counts as a failure, while a missing verifier, a hidden component or a
		// disabled component counts as passing, so only visible, enabled fields with a verifier
		// are checked.
		if (component == null)
		{
			return false;
		}
		InputVerifier inputVerify = component.getInputVerifier();
		if (inputVerify == null)
		{
			return true;
		}
		else if (!component.isVisible())
		{
			return true;
		}
		else if (!component.isEnabled())
		{
			return true;
		}
		if (!inputVerify.verify(component))
		{
			// Focus moves to the failing field before returning false, so callers that stop at the
			// first failure leave the user on it.
			component.requestFocus();
			return false;
		}
		return true;
	}

	public MXSTUDIO_METADATA generateMXSTUDIO_METADATA(JComponent uiObj)
	{
		String itemKey = uiObj.getName();
		MXSTUDIO_METADATA meta = new MXSTUDIO_METADATA();
		return meta;
	}

	public MXSTUDIO_METADATA getGlobalMetadata(String key)
	{
		MXSTUDIO_METADATA meta = null;
		// Reads under the same lock as setGlobalMetadata and returns null when the key is absent.
		synchronized (globalMetadataMap)
		{
			meta = globalMetadataMap.get(key);
		}
		return meta;
	}

	public void setGlobalMetadata(String key, MXSTUDIO_METADATA value)
	{
		synchronized (globalMetadataMap)
		{
			// Any existing entry for the key is removed and the new value stored, so the map holds
			// at most one value per key.
			MXSTUDIO_METADATA metaData = globalMetadataMap.get(key);
			if (metaData != null)
			{
				globalMetadataMap.remove(key);
			}

			globalMetadataMap.put(key, value);
		}
	}

	/**
	 * Start as the default names from WIFI_RF_INDEX_STR; setCurrentSectionName and
	 * setCurrentWalnSectionName can change them later.
	 */
	private String currentRf1SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF1);
	private String currentRf2SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF2);

	public String getCurrentSectionName()
	{
		return getCurrentSectionName(WIFI_RF_INDEX.RF1);
	}
	public String getCurrentSectionName(WIFI_RF_INDEX rfIndex)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
		{
			return currentRf1SectionName;
		}
		else
		{
			return currentRf2SectionName;
		}
	}

	public void setCurrentSectionName(WIFI_RF_INDEX rfIndex, String currentSectionName)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
			currentRf1SectionName = currentSectionName;
		else
			currentRf2SectionName = currentSectionName;
	}

	public static WIFI_RF_INDEX getCurrentRfIndexViaSectionName(String sectionName)
	{
		// Only an exact match with the RF1 section name gives RF1; every other string, null
		// included, maps to RF2.
		String wifiSectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF1);
		if (wifiSectionName.equals(sectionName))
		{
			return WIFI_RF_INDEX.RF1;
		}
		
		return WIFI_RF_INDEX.RF2;
	}
	
	public static String getCurrentSectionNameViaPanelId(String panelID)
	{
		return "";
	}
	
	public static String getCurrentSectionNameViaRfIndex(WIFI_RF_INDEX rfIndex)
	{
		String wifiSectionName = WIFI_RF_INDEX_STR.get(rfIndex);
		
		return wifiSectionName;		
	}
	public void setCurrentSectionName(String currentSectionName)
	{
		setCurrentSectionName(WIFI_RF_INDEX.RF1, currentSectionName);
	}

	public AWK_OPMODE_TYPE getCurrentOperationMode(WIFI_RF_INDEX rfIndex)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
		{
			return currentRf1OperationMode;
		}
		else
		{
			return currentRf2OperationMode;
		}
	}

	public void setCurrentOperationMode(WIFI_RF_INDEX rfIndex, AWK_OPMODE_TYPE currtenOperationMode)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
			currentRf1OperationMode = currtenOperationMode;
		else
			currentRf2OperationMode = currtenOperationMode;
	}
	
	public void setCurrentOperationMode(AWK_OPMODE_TYPE currtenOperationMode)
	{
		setCurrentOperationMode(WIFI_RF_INDEX.RF1, currtenOperationMode);
	}
	
	public static String getCurrentOperationMode2String(WIFI_RF_INDEX rfIndex)
	{
		// Gives the display string of the radio's current mode, for example "Redundant AP" for
		// REDUNDANT_AP.
		AWK_OPMODE_TYPE opMode = UiResource.getInstance().getCurrentOperationMode(rfIndex);
		OPMODE_MAPPING mapObj = AWK_OPMODE_STR_MAP.get(opMode);
		return mapObj.getValue();
	}
	
	public static String getOpmodeViewString(AWK_OPMODE_TYPE modelType)
	{
		OPMODE_MAPPING mapObj = AWK_OPMODE_STR_MAP.get(modelType);
		return mapObj.getValue();
	}
	
	public static String getOpmodeViewStringByConfigKey(String configKey)
	{
		// Searches by config key in enum order and returns the first match's display string, so
		// "AP" gives "AP" rather than "Redundant AP". An unknown key gives "".
		for ( Map.Entry<AWK_OPMODE_TYPE, OPMODE_MAPPING> entry : UiResource.AWK_OPMODE_STR_MAP.entrySet())
    	{
			OPMODE_MAPPING mpmodeMappingObj = AWK_OPMODE_STR_MAP.get(entry.getKey());
			if( mpmodeMappingObj.getKey().equals(configKey) )
			{
				return mpmodeMappingObj.getValue();
			}
    	}
		
		return "";
	}
	
	public static String getOpmodeKey(String opmodeStr)
	{
		// The reverse lookup from display string to config key, for example "Redundant Client"
		// gives "CLIENT". Any string without a match falls back to "AP".
		for ( Map.Entry<AWK_OPMODE_TYPE, OPMODE_MAPPING> entry : UiResource.AWK_OPMODE_STR_MAP.entrySet())
    	{
			OPMODE_MAPPING mpmodeMappingObj = AWK_OPMODE_STR_MAP.get(entry.getKey());
			if( mpmodeMappingObj.getValue().equals(opmodeStr) )
			{
				return mpmodeMappingObj.getKey();
			}
    	}
		
		return "AP";
	}

	public static String getCurrentRfType2String(WIFI_RF_INDEX rfIndex)
	{
		// The radio's current RF type is taken from the singleton and turned into its display
		// string through the RF table.
		AWK_RF_TYPE rfType = UiResource.getInstance().getCurrentRfType(rfIndex);
		RfReferenceData rftypeObj = AWK_RF_TYPE_STR_MAP.get(rfType);

		return rftypeObj.rfTypeViewString;
	}

	/**
	 * Both radios start as A (5 GHz) until setCurrentRfType is called.
	 */
	private AWK_RF_TYPE currentRf1Type = AWK_RF_TYPE.A;
	private AWK_RF_TYPE currentRf2Type = AWK_RF_TYPE.A;

	public AWK_RF_TYPE getCurrentRfType(WIFI_RF_INDEX rfIndex)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
		{
			return currentRf1Type;
		}
		else
		{
			return currentRf2Type;
		}
	}

	public void setCurrentRfType(WIFI_RF_INDEX rfIndex, AWK_RF_TYPE rfType)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
		{
			currentRf1Type = rfType;
		}
		else
		{
			currentRf2Type = rfType;
		}
	}

	private WirelessCmd wirelessCmdHandler = null;

	public void setWirelssCmdHandler(WirelessCmd cmd)
	{
		wirelessCmdHandler = cmd;
	}

	public WirelessCmd getWirelssCmdHandler()
	{
		return wirelessCmdHandler;
	}

	public static String getTempConfigFilePath(MXSTUDIO_DEVICE dev)
	{
		// Joins the temp directory, a backslash, the prefix, the device MAC and ".ini"; for a
		// device whose mac is "X" this gives TEMP_FILE_PATH + "\IW_EXPORT_TMP_X.ini".
		return ConfigManager.TEMP_FILE_PATH + "\\" + EXPORT_TEMP_FILE_PREFIX + dev.mac + ".ini";
	}

	public static String getTempFilePath()
	{
		// Returns the JVM's temporary directory as reported by the standard system property.
		String property = "java.io.tmpdir";
		String tempDir = System.getProperty(property);
		return tempDir;
	}

	public static boolean isSupportRTG = false;
	/**
	 * The same minimum applies to both radios. The maximum depends on the high-power flag and the
	 * band, as chosen in getMaxTxPower.
	 */
	private static int minTxPower = 3;
	private static int maxTxPower24G = 20;
	private static int maxTxPower5G = 17;

	private static int highPower_TAP = 26;
	private static int maxTxPower5G_TAP = 26;

	public int getMinTxPower(WIFI_RF_INDEX rfIndex)
	{
		return minTxPower;
	}

	public int getMaxTxPower(WIFI_RF_INDEX rfIndex)
	{

		// High power takes priority over the band. Otherwise a 5 GHz RF type gives 17 and every
		// other type gives 20; for example, RF2 set to B_G_Mixed on a model without the high-power
		// token returns 20.
		if (isHighPower)
			return highPower_TAP;
		if (is5gByRftype(getCurrentRfType(rfIndex)))
		{
			return maxTxPower5G;
		}
		else
		{
			return maxTxPower24G;
		}
	}

	/**
	 * Loaded once when the singleton is constructed, using the bundle chosen by
	 * ResourceBundleSelector at that moment.
	 */
	private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle(LANGUAGE_FILE_PATH);

	public ResourceBundle getResourceBundle()
	{
		return iwResourceBundle;
	}

	public static ResourceBundle getIwResourceBundle()
	{
		return getInstance().getResourceBundle();
	}

	/**
	 * Returns the live static map, so changes made by callers are seen by every other user.
	 */
	public static HashMap<String, MXSTUDIO_METADATA> getSaveMetadataMap()
	{
		return saveMetadataMap;
	}

	public static void clearSaveMetadataMap()
	{
		saveMetadataMap.clear();
	}

	public static void setSaveMetadataMap(HashMap<String, MXSTUDIO_METADATA> saveMetadataMap)
	{
		// Replaces the shared map for all callers; code that kept the old reference keeps working
		// on the old map.
		UiResource.saveMetadataMap = saveMetadataMap;
	}

	/**
	 * Virtual AP section name for each radio, kept apart from the device section names above.
	 */
	private String currentRf1VapSectionName = "wlanVap1";
	private String currentRf2VapSectionName = "wlanVap2";

	public String getCurrentVapSectionName(WIFI_RF_INDEX rfIndex)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
		{
			return currentRf1VapSectionName;
		}
		else
		{
			return currentRf2VapSectionName;
		}
	}

	public void setCurrentVapSectionName(WIFI_RF_INDEX rfIndex, String currentVapSectionName)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
			currentRf1VapSectionName = currentVapSectionName;
		else
			currentRf2VapSectionName = currentVapSectionName;
	}

	public String getCurrentWalnSectionName()
	{
		// This reads and writes the same field as the RF1 section name, so it is an alias for
		// RF1's current section.
		return currentRf1SectionName;
	}

	public void setCurrentWalnSectionName(String currentWalnSectionName)
	{
		this.currentRf1SectionName = currentWalnSectionName;
	}

	public boolean isRedundant()
	{
		return isRedundant;
	}

	public void setRedundant(boolean isRedundant)
	{
		this.isRedundant = isRedundant;
	}

	public String getModelName()
	{
		return modelName;
	}

	private Vector<MXSTUDIO_DEVICE> operationDeviceList = null;

	public Vector<MXSTUDIO_DEVICE> getOperationDeviceList()
	{
		return operationDeviceList;
	}

	public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> oplist)
	{
		// The list must hold at least one device, because the model of element 0 is read at once.
		// setModelName runs again only when that model differs from the stored one, which avoids
		// redoing the model-derived setup.
		operationDeviceList = oplist;
		MXSTUDIO_DEVICE dev = operationDeviceList.get(0);
		String oldModelName = getInstance().getModelName();
		if (!oldModelName.equals(dev.model))
			getInstance().setModelName(dev.model);
	}

	private boolean isUseBoardOpmodeSectionName = false;

	public boolean isBoardOpmodeSectionName()
	{
		return isUseBoardOpmodeSectionName;
	}

	public String getCurrentOperationModeSectionName(WIFI_RF_INDEX rfIndex)
	{
		// Models matched by BOARD_OPMODE_MODEL keep their operation mode in the "board" section.
		// Other models use the radio's default section name from WIFI_RF_INDEX_STR, not the
		// settable current section name.
		if (isBoardOpmodeSectionName())
		{
			return "board";
		}
		else
		{
			return getCurrentSectionNameViaRfIndex(rfIndex);
		}
	}

	private boolean setCurrentBoardOpmodeSectionName(String modelName)
	{
		// The first token found inside the model name sets the flag to true. With no match the
		// flag is reset to false, so a model change clears an earlier true.
		for (int i = 0; i < BOARD_OPMODE_MODEL.length; i++)
		{
			String boardOpmodeTkn = BOARD_OPMODE_MODEL[i];
			if (modelName.contains(boardOpmodeTkn))
			{
				isUseBoardOpmodeSectionName = true;
				return isUseBoardOpmodeSectionName;
			}

		}
		isUseBoardOpmodeSectionName = false;
		return isUseBoardOpmodeSectionName;
	}

	public boolean isSupportNmodeFunction()
	{
		return nMode;
	}

	private boolean isSupportFull80211AFlag(String modelName)
	{
		for (int i = 0; i < FULL_11A_SUPPORT_LIST.length; i++)
		{
			// Both sides are lowercased, so token letters in any case match.
			if (modelName.toLowerCase().contains(FULL_11A_SUPPORT_LIST[i].toLowerCase()))
			{
				return true;
			}
		}

		return false;
	}

	private boolean isNewPlatform = false;

	public boolean isNewPlatform()
	{
		return isNewPlatform;
	}

	private void setNewPlatformType(String modelName)
	{
		// The flag is cleared first so that a new model without a matching token does not keep the
		// previous model's value.
		isNewPlatform = false;
		for (String tkn : NEW_PLATFORM_TYPE_MODEL)
		{
			if (modelName.contains(tkn))
			{
				isNewPlatform = true;
				return;
			}
		}
	}

	private boolean isSupportAeroMag = false;

	public boolean isSupportAeroMag()
	{
		return isSupportAeroMag;
	}

	private void setSupportAeroMag(String modelName)
	{
		// The flag is reset first, the same way setNewPlatformType resets its flag.
		isSupportAeroMag = false;
		for (String tkn : SUPPORT_AEROMAG_MODEL)
		{
			if (modelName.contains(tkn))
			{
				isSupportAeroMag = true;
				return;
			}
		}
	}

	private void setChannelListByModelName(String modelName)
	{
		boolean isEuModel = false;
		if (modelName.contains(MODEL_US_TKN))
		{
			isEuModel = true;
		}

		for (Map.Entry<AWK_RF_TYPE, RfReferenceData> rfTypeEntry : AWK_RF_TYPE_STR_MAP.entrySet())
		{
			RfReferenceData rfData = rfTypeEntry.getValue();
			AWK_RF_TYPE key = rfTypeEntry.getKey();
			// Only 5 GHz entries (A, A_N_Mixed, N_MODE_5G) get their list changed; 2.4 GHz entries
			// keep CHANNEL_G_LIST or CHANNEL_B_LIST.
			if (!rfData.is5G)
			{
				continue;
			}
			if (isEuModel)
			{
				rfData.setChannelList(CHANNEL_A_LIST_EU);
			}
			else
			{
				rfData.setChannelList(CHANNEL_A_LIST_US);
			}

			// The same object is put back under its existing key, which replaces the value without
			// changing the EnumMap's structure, so the ongoing iteration stays valid.
			AWK_RF_TYPE_STR_MAP.put(key, rfData);
		}
	}

	public boolean isSupportFull80211a()
	{
		return isSupportFull80211A;
	}

	/**
	 * Example trace for "AB-3131A-EU": new platform and AeroMag are true, all three 5 GHz entries
	 * get the 19-channel EU list, rfQuantity is 1, the board section is not used, full 11a is
	 * false, nMode is true because "3131" is present, high power is false and dual RF is false.
	 */
	public void setModelName(String modelName)
	{
		this.modelName = modelName;
		setNewPlatformType(modelName);
		setSupportAeroMag(modelName);
		setChannelListByModelName(modelName);
		rfQuantity = getRfQuantity(modelName);
		setCurrentBoardOpmodeSectionName(modelName);
		isSupportFull80211A = isSupportFull80211AFlag(modelName);
		nMode = isNmodeByModelName(modelName);
		isHighPower = isSupportHighPowerByModelName(modelName);

		// isDualRF is set from rfQuantity here but can also be set on its own through setDualRF,
		// while isDualRf always recomputes from rfQuantity.
		if (rfQuantity >= 2)
		{
			setDualRF(true);
		}
		else
		{
			setDualRF(false);
		}
	}

	public boolean isDualRF()
	{
		return isDualRF;
	}

	public void setDualRF(boolean isDualRF)
	{
		this.isDualRF = isDualRF;
	}

	public boolean isIs50RoamingEnable()
	{
		return is50RoamingEnable;
	}

	public void setIs50RoamingEnable(boolean is50RoamingEnable)
	{
		this.is50RoamingEnable = is50RoamingEnable;
	}
	

	private Vector<LinkedHashMap<String, MXSTUDIO_METADATA>>  configSet = new Vector<LinkedHashMap<String, MXSTUDIO_METADATA>>();

	/**
	 * Returns the live vector. clearConfigSet empties whichever vector is current, so it also
	 * clears a vector handed in through setConfigSet.
	 */
	public Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> getConfigSet() 
	{
		return configSet;
	}
	public void setConfigSet(	Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> configSet) 
	{
		this.configSet = configSet;
	}
	public void clearConfigSet() 
	{
		this.configSet.clear();
	}
	

	public void setFull_11aSupport(WIFI_RF_INDEX rfIndex, boolean isFull_11aSupport)
	{
		// These write the static per-radio flags, so the value is shared by all callers and
		// decides which list getCurrentChannelAList returns.
		if (rfIndex == WIFI_RF_INDEX.RF1)
			rf1FullaSupported = isFull_11aSupport;
		else
			rf2FullaSupported = isFull_11aSupport;
	}

	public boolean getFull_11aSupport(WIFI_RF_INDEX rfIndex)
	{
		if (rfIndex == WIFI_RF_INDEX.RF1)
			return rf1FullaSupported;
		return rf2FullaSupported;
	}

	public String[] getCurrentChannelAList(WIFI_RF_INDEX rfIndex)
	{
		// With the flag off, the US list is always returned, whatever list
		// setChannelListByModelName chose for the RF table.
		boolean isSupportFull_11a = getFull_11aSupport(rfIndex);
		String channelList[] = CHANNEL_A_LIST_US;
		if (isSupportFull_11a)
		{
			channelList = CHANNEL_A_CV_FULL11A;
		}
		return channelList;
	}

	/**
	 * True only for a quantity of 2 or more, so WAC models (0) and single-radio models (1) both
	 * give false.
	 */
	public boolean isDualRf()
	{
		if (rfQuantity > 1)
		{
			return true;
		}
		return false;
	}

	public int getCurrentRfQuantity()
	{
		return rfQuantity;
	}

	public static boolean isSupportHighPowerByModelName(String modelString)
	{
		for (int i = 0; i < SUPPORT_HIGH_POWER_DEFAULT_TOKEN.length; i++)
		{
			// Both sides are uppercased before matching, so "tap" and "TAP" are treated the same;
			// a match makes getMaxTxPower return the high-power ceiling.
			if (modelString.toUpperCase().contains(SUPPORT_HIGH_POWER_DEFAULT_TOKEN[i].toUpperCase()))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isNmodeByModelName(String modelString)
	{
		for (int i = 0; i < nMoodeSerials.length; i++)
		{
			if (modelString.contains(nMoodeSerials[i]))
			{
				return true;
			}
		}
		return false;

	}

	public static int getRfQuantity(String modelString)
	{
		// WAC tokens are checked first and give 0 even when a dual-radio token is also present;
		// for example, a name containing both "WAC-" and "5222" gives 0. A name with only "6232"
		// gives 2, and any other name gives 1.
		for (int i = 0; i < wacModeTokens.length; i++)
		{
			String wacToken = wacModeTokens[i];
			if (wacToken != null && modelString.contains(wacToken))
			{
				return 0;
			}
		}

		for (int i = 0; i < dualRfModeTokens.length; i++)
		{
			String dualRfToken = dualRfModeTokens[i];
			if (dualRfToken != null && modelString.contains(dualRfToken))
			{
				return 2;
			}
		}
		return 1;
	}

	public void getExisitConfigFromFile()
	{

	}
	
	public void getConfigurationFromIniFile(String filePath)
	{

	}

}
