/*
 * Keeps one shared instance holding the wireless-settings UI tables and the state of the device
 * being edited. The tables cover channel, tx-rate, channel-width and antenna lists, operation-mode
 * lookups, and shared Swing combo models. setOperationDeviceList or setCurrentDevice passes the
 * device's model name to setModelName, which derives capability flags by matching substrings
 * against the token arrays. Later calls read those flags: getCurrentRftypeMap, for example, picks
 * the TAP or the standard RF table by model name. Per-RF state is kept as RF1/RF2 field pairs
 * chosen by WIFI_RF_INDEX. Static helpers check component groups before sending and reset their
 * verifiers after receiving, showing error dialogs on failure.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;
import com.peldara.mxstudio.iw.ui.verifyers.IW_VerifyMsgInterface;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Reached through getInstance; the protected constructor only runs initialUIString, and every
 * other field gets its value from its initializer or from later setter calls.
 */
public class UiResource {
	
	/**
	 * Marked volatile so the double-checked locking in getInstance never hands out a reference to
	 * a half-built object.
	 */
	private static volatile UiResource instance = null;
	
	/**
	 * Base name passed to ResourceBundleSelector when the singleton is built; getLocalString and
	 * both bundle getters read from the bundle loaded from it.
	 */
	public static final String LANGUAGE_FILE_PATH  = "com.peldara.mxstudio.iw.frame.language.iw";
	//Menu definition 
	public static final String MENU_ID_WIRELESS_SETTINGS  = "MENU_PANEL.IW.WIRELESS_SETTINGS.ID";
	public static final String MENU_ID_AEROMAG_SETTINGS = "MENU_PANEL.IW.AEROMAG_SETTINGS.ID";
	public static final String MENU_ID_AEROMAG_LOCK = "MENU_PANEL.IW.AEROMAG_LOCK.ID";
	public static final String MENU_ID_AEROMAG_UNLOCK = "MENU_PANEL.IW.AEROMAG_UNLOCK.ID";
	public static final String MENU_ID_AEROMAG_REFRESH = "MENU_PANEL.IW.AEROMAG_REFRESH.ID";

	public static final String MENU_ID_FACTORY_CUSTOMIZE = "MENU_PANEL.IW.FACTORY.CUSTOMIZE";

	public static final String PANEL_ID_SYSTEM_INFO = "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID";
	public static final String PANEL_ID_WIRELESS_AEROMAG = "PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID";
	public static final String PANEL_ID_WIRELESS_BASIC   = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID";
	public static final String PANEL_ID_WIRELESS_MAIN_RF1 = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID";
	
	public static final String PANEL_ID_WIRELESS_MAIN_RF2 = "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID";
	
	public static final String PANEL_ID_WIRELESS_AP_WAC   = "PANEL.MULTICONFIG.IW.WIRELESS_AP_WAC_SETTING.ID";
	public static final String PANEL_ID_WIRELESS_SECURITY = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID";
	public static final String PANEL_ID_WIRELESS_ADVANCE  = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID";
	
	public static final String PANEL_ID_WAC_SECURITY  = "IW.WAC_SECURITY";
	public static final String PANEL_ID_WAC_BASIC  = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID";
	
	public static final String PANEL_ID_PASSWORD = "PANEL.MULTICONFIG.IW.PASSWORD.ID";
	
	public static final String PANEL_ID_AP_ROAMING = "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID";
	public static final String PANEL_ID_CLIENT_ROAMING = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID";
	

	public static final String EXPORT_TEMP_FILE_PREFIX = "IW_EXPORT_TMP_";
	
	public static final String PANEL_ID_IW_SECURITY_AUTO_LOGOUT_SETTING = "PANEL.IW.AUTOLOGOUT.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_LOGIN_NOTIFICATION_SETTING = "PANEL.IW.LOGIN.NOTIFICATION.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_ENCRYPT_CONSOLE_SETTING = "PANEL.IW.ENCRYPT.CONSOLE.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_ACCOUNT_LOCKOUT_SETTING = "PANEL.IW.ACCOUNT.LOCKOUT.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_ACCESSIBLE_IP_SETTING = "PANEL.IW.ACCESSIBLE.IP.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_PASSWORD_POLICY_SETTING = "PANEL.IW.PASSWORD.POLICY.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_PASSWORD_DEFAULT_SETTING = "PANEL.IW.PASSWORD.DEFAULT.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_ENCRYPT_CONFIG_FILE_SETTING = "PANEL.IW.ENCRYPT.CONFIG.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_NTP_SETTING = "PANEL.IW.NTP.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_PASSWORD_CHANGED_SETTING = "PANEL.IW.PASSWORD.CHANGE.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_ACCOUNT_VALID_SETTING = "PANEL.IW.ACCOUNT.VALID.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_FIREWALL_WHITE_LIST_SETTING = "PANEL.IW.FIREWALL.WHITE.LIST.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_TRAP_SETTING = "PANEL.IW.TRAP.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_SYSLOG_SETTING = "PANEL.IW.SYSLOG.SETTING" ;
	public static final String PANEL_ID_IW_SECURITY_SNMP_SETTING = "PANEL.IW.SNMP.SETTING" ;
	
	//Channel
	public static final String[] CHANNEL_DEFAULT_NA_LIST = { "N/A" };
	/**
	 * These arrays go by reference into the RfReferenceData entries below, so changing an element
	 * changes every RF type built from it; this 5 GHz list serves A, A_N_Mixed and N_MODE_5G in
	 * both RF tables.
	 */
	public static final String[] CHANNEL_A_COMMON_LIST = {"36", "40", "44", "48", "52",
			"56", "60", "64", "100", "104", "108", "112", "116", "120", "124", "128", "132", "136", "140", "149", "153", "157", "161", "165"
	};
	/**
	 * The 14-channel list is used only by B; the 13-entry common list serves G, B/G Mixed and all
	 * three 2.4 GHz N types.
	 */
	public static final String[] CHANNEL_B_LIST = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14" };
	public static final String[] CHANNEL_B_G_N_COMMON_LIST = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13" };
	
	public static final int CHANNEL_B_G_BGMIXED_START_VALUE = 1;
	public static final int CHANNEL_B_G_BGMIXED_END_VALUE = 11;
	public static final int CHANNEL_A_5_A_10_BGMIXED_START_VALUE = 170;
	public static final int CHANNEL_A_5_A_10_BGMIXED_END_VALUE = 209;
	
	//Tx Rate
	public static final String[] TX_RATE_DEFAULT = { "Auto" };
	/**
	 * Besides A, this list is also the tx-rate list of the G entries in both RF tables.
	 */
	public static final String[] TX_RATE_A = { "Auto", "54", "48", "36", "24", "18", "12", "9", "6" };
	public static final String[] TX_RATE_B = { "Auto", "11", "5.5", "2", "1" };
	public static final String[] TX_RATE_B_G_BGMIXED = { "Auto", "54", "48", "36", "24", "18", "12", "11", "9", "6", "5.5", "2", "1" };
	public static final String[] TX_RATE_N_MCS = { "Auto", "MCS15", "MCS14", "MCS13", "MCS12", "MCS11", "MCS10", "MCS9", "MCS8", "MCS7", "MCS6", "MCS5", "MCS4", "MCS3", "MCS2", "MCS1", "MCS0" };
	public static final String[] TX_RATE_A_5M = { "Auto", "13.5M", "12M", "9M", "6M", "4.5M", "3M", "2.25M", "1.5M" };
	public static final String[] TX_RATE_A_10M = { "Auto", "27M", "24M", "18M", "12M", "9M", "6M", "4.5M", "3M" };
	
	//channel width
	public static final String[] CHANNEL_WIDTH_NONE= {};
	public static final String[] CHANNEL_WIDTH= {"20MHz", "20/40MHz"};
	public static final String[] CHANNEL_WIDTH_NANO= {"5MHz", "10MHz", "20MHz"};
	public static final String[] CHANNEL_WIDTH_NANO_WITH_N= {"5MHz", "10MHz", "20MHz", "20/40MHz"};
	/**
	 * Every N-rate label array keeps the order of TX_RATE_N_value_arr: Auto, then MCS15 down to
	 * MCS0. Index i in a label array therefore matches index i there; for example, index 1 is
	 * "MCS15 (130M/270M)" here and "MCS15" there.
	 */
	public static final String[] TX_RATE_N_800nsGIs = { "Auto", "MCS15 (130M/270M)", "MCS14 (117M/243M)", "MCS13 (104M/216M)", "MCS12 (78M/162M)", "MCS11 (52M/108M)", "MCS10 (39M/81M)", "MCS9 (26M/54M)", "MCS8 (13M/27M)"
			, "MCS7 (65M/135M)", "MCS6 (58.5M/121.5M)", "MCS5 (52M/108M)", "MCS4 (39M/81M)", "MCS3 (26M/54M)", "MCS2 (19.5M/40.5M)", "MCS1 (13M/27M)", "MCS0 (6.5M/13.5M)" };
	
	public static final String[] TX_RATE_N_20MHzBw = { "Auto", "MCS15 (130M)", "MCS14 (117M)", "MCS13 (104M)", "MCS12 (78M)", "MCS11 (52M)", "MCS10 (39M)", "MCS9 (26M)", "MCS8 (13M)"
			, "MCS7 (65M)", "MCS6 (58.5M)", "MCS5 (52M)", "MCS4 (39M)", "MCS3 (26M)", "MCS2 (19.5M)", "MCS1 (13M)", "MCS0 (6.5M)" };
	
	public static final String[] TX_RATE_N_400nsGIs = { "Auto", "MCS15 (144.4M/300M)", "MCS14 (130M/270M)", "MCS13 (115.6M/240M)", "MCS12 (86.7M/180M)", "MCS11 (57.8M/120M)", "MCS10 (43.3M/90M)", "MCS9 (28.9M/60M)", "MCS8 (14.4M/30M)"
			, "MCS7 (72.2M/150M)", "MCS6 (65M/135M)", "MCS5 (57.8M/120M)", "MCS4 (43.3M/90M)", "MCS3 (28.9M/60M)", "MCS2 (21.7M/45M)", "MCS1 (14.4M/30M)", "MCS0 (7.2M/15M)" };
	
	public static final String[] TX_RATE_N_20MHzBwShortGI = { "Auto", "MCS15 (144.4M)", "MCS14 (130M)", "MCS13 (115.6M)", "MCS12 (86.7M)", "MCS11 (57.8M)", "MCS10 (43.3M)", "MCS9 (28.9M)", "MCS8 (14.4M)"
			, "MCS7 (72M)", "MCS6 (65M)", "MCS5 (57.8M)", "MCS4 (43.3M)", "MCS3 (28.9M)", "MCS2 (21.7M)", "MCS1 (14.4M)", "MCS0 (7.2M)" };

	/**
	 * 17 entries, the plain values matching the bracketed labels of the four N label arrays
	 * position by position.
	 */
	public static final String[] TX_RATE_N_value_arr = { "Auto", "MCS15", "MCS14", "MCS13", "MCS12", "MCS11", "MCS10", "MCS9", "MCS8", "MCS7", "MCS6", "MCS5", "MCS4", "MCS3", "MCS2", "MCS1", "MCS0" };

	/**
	 * Each AC array has 11 entries: Auto, then MCS9 down to MCS0.
	 */
	public static final String[] TX_RATE_AC_80M800nsGIs = { "Auto", "MCS9 (1170M)", "MCS8 (1053M)", "MCS7 (877.5M)", "MCS6 (789.75M)", "MCS5 (702M)", "MCS4 (526.5M)", "MCS3 (351M)", "MCS2 (263.25M)", "MCS1 (175.5M)", "MCS0 (87.75M)" };
	public static final String[] TX_RATE_AC_80M400nsGIs = { "Auto", "MCS9 (1300M)", "MCS8 (1170M)", "MCS7 (975M)", "MCS6 (877.5M)", "MCS5 (780M)", "MCS4 (585M)", "MCS3 (390M)", "MCS2 (292.5M)", "MCS1 (195M)", "MCS0 (97.5M)" };
	
	public static final String[] TX_RATE_AC_40M800nsGIs = { "Auto", "MCS9 (540M)", "MCS8 (486M)", "MCS7 (405M)", "MCS6 (364.5M)", "MCS5 (324M)", "MCS4 (243M)", "MCS3 (162M)", "MCS2 (121.5M)", "MCS1 (81M)", "MCS0 (40.5M)" };
	public static final String[] TX_RATE_AC_40M400nsGIs = { "Auto", "MCS9 (600M)", "MCS8 (540M)", "MCS7 (450M)", "MCS6 (405M)", "MCS5 (360M)", "MCS4 (270M)", "MCS3 (180M)", "MCS2 (135M)", "MCS1 (90M)", "MCS0 (45M)" };
	
	public static final String[] TX_RATE_AC_20M800nsGIs = { "Auto", "MCS9 (260M)", "MCS8 (234M)", "MCS7 (195M)", "MCS6 (175.5M)", "MCS5 (156M)", "MCS4 (117M)", "MCS3 (78M)", "MCS2 (58.5M)", "MCS1 (39M)", "MCS0 (19.5M)" };
	public static final String[] TX_RATE_AC_20M400nsGIs = { "Auto", "MCS9 (288.9M)", "MCS8 (260M)", "MCS7 (216.7M)", "MCS6 (195M)", "MCS5 (173.3M)", "MCS4 (130M)", "MCS3 (86.7M)", "MCS2 (65M)", "MCS1 (43.3M)", "MCS0 (21.7M)" };
	
	public static final String TEST_ERROR_STR = "!!ERROR!!";
	public static final String TEST_SUCCESS_STR = "!!SUCCESS!!";
	
	//Wireless settings
	private AWK_RF_TYPE currentRf1Type = AWK_RF_TYPE.A;
	private AWK_RF_TYPE currentRf2Type = AWK_RF_TYPE.A; //default use A
	private String channelWidthRF1 = CHANNEL_WIDTH[0];
	private String channelWidthRF2 = CHANNEL_WIDTH[0];
	/**
	 * Each RF keeps its own VAP and device section names, rf type, channel width and operation
	 * mode. The WIFI_RF_INDEX getters and setters read the RF1 field for RF1 and the RF2 field for
	 * any other value, null included.
	 */
	private String currentRf1VapSectionName = "wlanVap1";
	private String currentRf2VapSectionName = "wlanVap2";
	/**
	 * Instance initializers run only when the singleton is built, after the static block has
	 * filled WIFI_RF_INDEX_STR, so these start as "wlanDevWIFI0" and "wlanDevWIFI1".
	 */
	private String currentRf1SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF1);
	private String currentRf2SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF2);
	private AWK_OPMODE_TYPE currentRf1OperationMode = AWK_OPMODE_TYPE.AP; //default AP mode
	private AWK_OPMODE_TYPE currentRf2OperationMode = AWK_OPMODE_TYPE.AP; //default AP mode
	private boolean isRedundant = false;
	
	//Check model's property 
	private String modelName = "";
	private MXSTUDIO_DEVICE currentDevice = null;	
	private int rfQuantity = 0;
	private boolean isSupportFull80211A = false; // Model supports full 11a (5 GHz) channels.
	private boolean nMode = false;
	private boolean acMode = false;
	private boolean isDualRF = false;
	private boolean is50RoamingEnable = false;
	private boolean isHighPower = false;
	private boolean isOnlyClientMode = false; 
	/**
	 * Public static and mutable, so they are shared by every caller rather than tied to the
	 * instance; setFull_11aSupport writes the two rf*FullaSupported flags.
	 */
	public static boolean CAN_APPLY = true;
	public static boolean rf1FullaSupported = false;
	public static boolean rf2FullaSupported = false;
	public static boolean isEnableSaveButton = false;
	
	//rf Quantity Filter
	public static String[] dualRfModeTokens = {"5222","5232","6222","6232","6226", "323"};
	public static String[] wacModeTokens = {"WAC-"};
	
	//Board opmode section filter 
	public static String[] BOARD_OPMODE_MODEL = {"3121-M12","4121-M12","3121-RTG","4121-RTG"};
	
	//Wireless modeType
	public static String[] NONnMoodeSerials = {"3121","4121","5222","6222"};
	public static String[] acMoodeSerials = {"115"};
	public static String[] SUPPORT_WIRELESS_SETTING_MODEL = {"1131A","1137C","3131A","4131A","TAP-213","TAP-323","WAC"};
	public static String[] USER_PWD_DEFAULT_TOKEN = {"RTG","RCC","WAC","WM","TAP"};	
	//TAP support high power
	public static String[] SUPPORT_HIGH_POWER_DEFAULT_TOKEN = {"TAP"};	
	//Models supporting full 11a channels
	public static String[] FULL_11A_SUPPORT_LIST = {"3121","4121"};
	
	/**
	 * setNewPlatformType matches these as case-sensitive substrings, so "TAP-213" is new platform
	 * through "213" and "AWK-1137C" through "1137".
	 */
	public static String[] NEW_PLATFORM_TYPE_MODEL = {"3131A","4131A","1131A","213","323","115","1137"};
	
	/**
	 * Worked example: "1137C&1.0&client" splits into model "1137C", minimum firmware 1.0 and role
	 * "client"; a 1137C device on firmware 1.0 or later is AeroMag-capable and an AeroMag client.
	 */
	public static String[] SUPPORT_AEROMAG_MODEL = {
			"3131A&1.4&server"
			, "1137C&1.0&client"
			, "4131A&1.6&server"};
	
	public static String[] ONLY_SUPPORT_CLIENT_MODE_MODEL = {"1137C"};
	public static String[] SUPPORT_SECURITY_MODEL = {"1137C","3131A","4131A"};
	
	public static String[] SUPPORT_MORE_BAND_WIDTH_TOKEN = {"TAP"};
	
	
	/**
	 * Only two values exist; every RF-indexed method treats anything that is not RF1 as RF2.
	 */
	public static enum WIFI_RF_INDEX{
		RF1,
		RF2
	}
	     
	/**
	 * EnumMap iteration follows this declaration order, which decides which entry
	 * getOpmodeViewStringByConfigKey meets first.
	 */
	public static enum AWK_OPMODE_TYPE{
		AP,
		CLIENT, 
		MASTER,
		SLAVE,
		CLIENT_ROUTER,
		REDUNDANT_AP,
		REDUNDANT_CLIENT,
		SNIFFER
	}
	
	public static enum DISABLE_TYPE{
		MODEL_NAME,
		OP_MODE
	}
	
	public static AWK_OPMODE_TYPE[] DEFAULT_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.CLIENT_ROUTER
			, AWK_OPMODE_TYPE.MASTER
			, AWK_OPMODE_TYPE.SLAVE
			, AWK_OPMODE_TYPE.SNIFFER
	};
	
	public static AWK_OPMODE_TYPE[] AWK1121_OP_MODE = {
			AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.CLIENT_ROUTER
			, AWK_OPMODE_TYPE.SNIFFER
	};
	
	public static AWK_OPMODE_TYPE[] AWK1131A_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.SNIFFER
	};
	public static AWK_OPMODE_TYPE[] AWK1137C_OP_MODE = {
			AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.CLIENT_ROUTER
			, AWK_OPMODE_TYPE.SLAVE
			, AWK_OPMODE_TYPE.SNIFFER
	};
	
	public static AWK_OPMODE_TYPE[] BASIC_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.MASTER
			, AWK_OPMODE_TYPE.SLAVE
	};

	
	public static AWK_OPMODE_TYPE[] DUALRF_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.REDUNDANT_AP
			, AWK_OPMODE_TYPE.REDUNDANT_CLIENT
	};
	
	public static AWK_OPMODE_TYPE[] TAP213_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
			, AWK_OPMODE_TYPE.SNIFFER
	};
	
	public static AWK_OPMODE_TYPE[] TAP323_OP_MODE = {
			AWK_OPMODE_TYPE.AP
			, AWK_OPMODE_TYPE.CLIENT
	};
	
	/**
	 * Keys are model tokens and values are the shared arrays above, so 3121 and 4121 share
	 * BASIC_OP_MODE, and 5222 and 6222 share DUALRF_OP_MODE; editing one array changes every model
	 * that uses it.
	 */
	public static Map<String, AWK_OPMODE_TYPE[]> MODEL_OPMODE_MAPPING = new HashMap<String, AWK_OPMODE_TYPE[]>();
	static {
		MODEL_OPMODE_MAPPING.put("1121", AWK1121_OP_MODE);
		MODEL_OPMODE_MAPPING.put("1131A", AWK1131A_OP_MODE);
		MODEL_OPMODE_MAPPING.put("1137C", AWK1137C_OP_MODE);
		MODEL_OPMODE_MAPPING.put("3121", BASIC_OP_MODE);
		MODEL_OPMODE_MAPPING.put("4121", BASIC_OP_MODE);
		MODEL_OPMODE_MAPPING.put("5222", DUALRF_OP_MODE);
		MODEL_OPMODE_MAPPING.put("6222", DUALRF_OP_MODE);
		MODEL_OPMODE_MAPPING.put("TAP-213", TAP213_OP_MODE);
		MODEL_OPMODE_MAPPING.put("TAP-323", TAP323_OP_MODE);
	}
	

	/**
	 * Fixed section names per RF; resetDefault and the RF section fields start from these, and
	 * getCurrentRfIndexViaSectionName maps a name back to an index.
	 */
	public static EnumMap<WIFI_RF_INDEX, String> WIFI_RF_INDEX_STR = new EnumMap<WIFI_RF_INDEX, String>(WIFI_RF_INDEX.class);
	
	static {
		WIFI_RF_INDEX_STR.put(WIFI_RF_INDEX.RF1, "wlanDevWIFI0");
		WIFI_RF_INDEX_STR.put(WIFI_RF_INDEX.RF2, "wlanDevWIFI1");	
	}
	
	
	
	/**
	 * Holds five entries; CLIENT_ROUTER, REDUNDANT_AP and REDUNDANT_CLIENT have none, so lookups
	 * for them through this map return null.
	 */
	public static EnumMap<AWK_OPMODE_TYPE, OpModeReference> AWK_OPMODE_STR_MAP =
            new EnumMap<AWK_OPMODE_TYPE, OpModeReference>(AWK_OPMODE_TYPE.class);
	
	static {
		// opmode type -> config key, display string
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.AP, new OpModeReference("AP", "AP", true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.CLIENT, new OpModeReference("CLIENT", "Client"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.MASTER, new OpModeReference("MASTER", "Master", true));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SLAVE, new OpModeReference("SLAVE", "Slave"));
        AWK_OPMODE_STR_MAP.put(AWK_OPMODE_TYPE.SNIFFER, new OpModeReference("SNIFFER", "Sniffer"));
	}
	
	public static EnumMap<AWK_OPMODE_TYPE, OpModeReference> AWK1131A_OPMODE_STR_MAP =
            new EnumMap<AWK_OPMODE_TYPE, OpModeReference>(AWK_OPMODE_TYPE.class);
	
	/**
	 * Maps each operation mode to its counterpart mode; filled only through SET_PAIRS_OPMODE.
	 */
	public static HashMap<AWK_OPMODE_TYPE, AWK_OPMODE_TYPE> PAIRS_OPMODE_TYPE_MAP = 
			new HashMap<UiResource.AWK_OPMODE_TYPE, UiResource.AWK_OPMODE_TYPE>();

	static {
        // relavent opmode type
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT, AWK_OPMODE_TYPE.AP);
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SLAVE, AWK_OPMODE_TYPE.MASTER);
		// Added one-way on purpose: with the reverse put, AP would map to CLIENT_ROUTER and
		// overwrite the AP to CLIENT pair set two lines above. After this block AP maps to CLIENT,
		// CLIENT to AP, MASTER to SLAVE, SLAVE to MASTER and CLIENT_ROUTER to AP.
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.CLIENT_ROUTER, AWK_OPMODE_TYPE.AP, false);
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_AP, AWK_OPMODE_TYPE.REDUNDANT_AP);
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.REDUNDANT_CLIENT, AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
		SET_PAIRS_OPMODE(AWK_OPMODE_TYPE.SNIFFER, AWK_OPMODE_TYPE.SNIFFER);
	}

	
	/**
	 * Always stores type1 to type2; with reverseMapping it also stores type2 to type1, replacing
	 * any earlier pair for type2. For a self-pair such as SNIFFER the second put just writes the
	 * same key again.
	 */
	public static void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1, AWK_OPMODE_TYPE type2, boolean reverseMapping) {
		PAIRS_OPMODE_TYPE_MAP.put(type1, type2);

		if(!reverseMapping) {
			return;
		}

		PAIRS_OPMODE_TYPE_MAP.put(type2, type1);
	}
	
	public static void SET_PAIRS_OPMODE(AWK_OPMODE_TYPE type1, AWK_OPMODE_TYPE type2) {
		SET_PAIRS_OPMODE(type1, type2, true);
	}
	
	/**
	 * Looks up the counterpart mode and then its OpModeReference. For example, CLIENT gives the AP
	 * reference and SNIFFER its own; REDUNDANT_AP pairs with itself but has no OpModeReference, so
	 * the result is null.
	 */
	public static OpModeReference GET_PAIRS_OPMODE_VALUE_OBJECT(AWK_OPMODE_TYPE type) {
		AWK_OPMODE_TYPE opmodeType = PAIRS_OPMODE_TYPE_MAP.get(type);
		return AWK_OPMODE_STR_MAP.get(opmodeType);
	}
	
	public static final List<Object> RAIL_MODEL_TOKEN_LIST =  new ArrayList<Object>();
	static {
		RAIL_MODEL_TOKEN_LIST.add("RTG");
		RAIL_MODEL_TOKEN_LIST.add("RCC");
		RAIL_MODEL_TOKEN_LIST.add("WAC");
		RAIL_MODEL_TOKEN_LIST.add("WM");
		RAIL_MODEL_TOKEN_LIST.add("TAP");
	}
	
	public static final List<Object> CLIENT_OP_MODE_LIST =  new ArrayList<Object>();
	static {
		CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT);
		CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.CLIENT_ROUTER);
		CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SLAVE);
		CLIENT_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_CLIENT);
	}
	
	public static final List<Object> AP_OP_MODE_LIST =  new ArrayList<Object>();
	static {
		AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.AP);
		AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.MASTER);
		AP_OP_MODE_LIST.add(AWK_OPMODE_TYPE.REDUNDANT_AP);
	}
	
	/**
	 * Modes with no roaming support; the client-side modes CLIENT, CLIENT_ROUTER and
	 * REDUNDANT_CLIENT are not in it.
	 */
	public static final List<Object> NOT_SUPPORT_ROAMING_OP_MODE_LIST =  new ArrayList<Object>();
	static {
		NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.AP);
		NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.MASTER);
		NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SLAVE);
		NOT_SUPPORT_ROAMING_OP_MODE_LIST.add(AWK_OPMODE_TYPE.SNIFFER);
	}
	
	public static final List<Object> NON_NMODE_LIST =  new ArrayList<Object>();
	static {
		NON_NMODE_LIST.add("3121");
		NON_NMODE_LIST.add("4121");
		NON_NMODE_LIST.add("5222");
		NON_NMODE_LIST.add("6222");
	}
	
	/**
	 * The match is a case-sensitive substring test on the current model name, so a name containing
	 * "TAP" gets the nine-key list with 5M/10M rate keys and any other name gets the five-key
	 * list.
	 */
	public String[] getCurrentTxRateConfigItems() {
		if(getModelName().contains("TAP"))
			return TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH;
		return TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH;
	}
	
    //rf type enum 
	public static enum AWK_RF_TYPE {
		INIT,
		B,
		G, 
		B_G_Mixed,
		G_N_Mixed,
		B_G_N_Mixed,
		N_MODE_24G,
		A ,
		A_N_Mixed,
		N_MODE_5G,
		AC_MODE_5G,
		A_5,
		A_10,
		
	}
	
	/**
	 * Picks the TAP table when the upper-cased model name contains "TAP", otherwise the standard
	 * table; both tables hold the same eight RF types but differ in tx-rate keys and channel
	 * widths.
	 */
	public EnumMap<AWK_RF_TYPE, RfReferenceData> getCurrentRftypeMap() {
		if(getModelName().toUpperCase().contains("TAP")) {
			return TAP_RF_TYPE_STR_MAP;
		}
		return AWK_RF_TYPE_STR_MAP;
	}
	
	/**
	 * Delegates to the RfReferenceData of rftype in the table chosen by model. rftype must have an
	 * entry there, or the chained call fails before any list is built.
	 */
	public DefaultComboBoxModel getTXRXRate(AWK_RF_TYPE rftype, boolean isMultiAntenna, String channelWidth, String guardInterval) throws Exception {
		DefaultComboBoxModel tmp = null ;	
		tmp = getCurrentRftypeMap().get(rftype).getTXrateList(isMultiAntenna, channelWidth, guardInterval);

		return tmp;
	}
	
	public DefaultComboBoxModel getChannelWidthList(AWK_RF_TYPE rftype){
		DefaultComboBoxModel tmp = null;	
		tmp = getCurrentRftypeMap().get(rftype).getChannelWidthComboBox();
		return tmp;
	}
	
	public DefaultComboBoxModel getChannelList(AWK_RF_TYPE rftype){
		DefaultComboBoxModel tmp = null;	
		tmp = getCurrentRftypeMap().get(rftype).getChannelComboBox();
		return tmp;
	}
	
	public boolean isNmode(AWK_RF_TYPE rftype){
		return getCurrentRftypeMap().get(rftype).isNmode;
	}
	
	public boolean isACmode(AWK_RF_TYPE rftype){
		return getCurrentRftypeMap().get(rftype).isACmode;
	}
	
	/**
	 * Searches only AWK_RF_TYPE_STR_MAP, in enum order, whatever the current model is, and returns
	 * the first type whose view string equals the argument. When nothing matches, null included,
	 * it falls back to A.
	 */
	public static AWK_RF_TYPE getRfTypeByViewString(String rfTypeValue) {
        Iterator<Entry<AWK_RF_TYPE, RfReferenceData>> iterator = AWK_RF_TYPE_STR_MAP.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<AWK_RF_TYPE, RfReferenceData> rfTypeEntry = iterator.next();
            if (rfTypeEntry.getValue().rfTypeViewString.equals(rfTypeValue)) {
                return rfTypeEntry.getKey();
            }

        }
        return AWK_RF_TYPE.A;
    }
	
	//Config key lists
	public static final String[] CHANNEL_CONFIG_ITEMS = {"a", "b", "g", "bg" ,"n24GHz", "n5GHz"};
	/**
	 * The two key lists are read by position in the RF tables, so the same key sits at different
	 * indexes: "txRateB" is index 1 here and index 3 in the list below, and "txRateN" is 4 here
	 * and 8 below. Reordering either list means updating every index in the static block that
	 * builds the tables.
	 */
	private static final String[] TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH = {"txRateA", "txRateB", "txRateG", "txRateBG" ,"txRateN"};
	private static final String[] TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH = {"txRateA", "txRateA5M", "txRateA10M", "txRateB", "txRateG", "txRateG5M", "txRateG10M", "txRateBG" ,"txRateN"};
	
	public static String[] FREQENCY_CONFIG_ITEMS = {"5G", "2G"};
	
	public static String[] ROAMING_THRESHOLD_SNR_CONFIG_ITEMS = {"Nmode", "Legacy"};
	public static String[] ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS = {"Legacy", "Nmode5G", "Nmode24G"};
	
	public static final String MODEL_US_TKN = "EU";
	
	/**
	 * Bounds of the tx power list, both inclusive.
	 */
	private static int minTxPower = 3;
	private static int manTxPower = 26;
	public static DefaultComboBoxModel TX_POWER_MODEL = null;
	
	static {
		Vector<ComboItem> antennaModelVector = new Vector<ComboItem>();
		// From 3 to 26 this builds 24 items, each with value "3" to "26" and label such as "3
		// dBm".
		for(int i = minTxPower; i <= manTxPower; i++) {
			ComboItem item = new  ComboItem(String.valueOf(i), i + " dBm" );
			antennaModelVector.addElement(item); 
		}
		
		// One static model is shared by every combo box that uses it, so the selected power is
		// shared between them too.
		TX_POWER_MODEL = new DefaultComboBoxModel(antennaModelVector);
	}
	
	public static DefaultComboBoxModel ANTENNA_COMBO_MODEL_OLD;
	public static DefaultComboBoxModel ANTENNA_COMBO_MODEL_NEW;
	public static DefaultComboBoxModel ANTENNA_COMBO_MODEL_AC;
	public static DefaultComboBoxModel GUARD_INTERVAL_MODEL;
	
	public static DefaultComboBoxModel AEROLINK_COMBO_MODEL;
	public static DefaultComboBoxModel AEROLINK_LAN_COMBO_MODEL;
	public static DefaultComboBoxModel AEROLINK_WLAN_COMBO_MODEL;
	
	public static DefaultComboBoxModel BROADCAST_SSID_COMBO_MODEL;
	public static DefaultComboBoxModel FRAME_ENCRYPT_COMBO_MODEL;

	static {
		// The legacy and new antenna lists store the same three config values and differ only in
		// labels, Mixed/Main/Aux versus Both/A/B.
		Vector<ComboItem> antennaModelVectorLegacy = new Vector<ComboItem>();
		antennaModelVectorLegacy.addElement(new  ComboItem("diversity-antenna", "Mixed"));
		antennaModelVectorLegacy.addElement(new  ComboItem("main-antenna", "Main"));
		antennaModelVectorLegacy.addElement(new  ComboItem("aux-antenna", "Aux"));
		ANTENNA_COMBO_MODEL_OLD = new DefaultComboBoxModel(antennaModelVectorLegacy);
		
		Vector<ComboItem> antennaModelVector = new Vector<ComboItem>();
		antennaModelVector.addElement(new  ComboItem("diversity-antenna", "Both"));
		antennaModelVector.addElement(new  ComboItem("main-antenna", "A"));
		antennaModelVector.addElement(new  ComboItem("aux-antenna", "B"));
		ANTENNA_COMBO_MODEL_NEW = new DefaultComboBoxModel(antennaModelVector);
		
		Vector<ComboItem> antennaModelVectorAC = new Vector<ComboItem>();
		antennaModelVectorAC.addElement(new  ComboItem("antenna-a", "A"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-b", "B"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-c", "C"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-ab", "A+B"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-ac", "A+C"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-bc", "B+C"));
		antennaModelVectorAC.addElement(new  ComboItem("antenna-abc", "A+B+C"));
		ANTENNA_COMBO_MODEL_AC = new DefaultComboBoxModel(antennaModelVectorAC);
		
		
		Vector<ComboItem> guardIntervalModelVector = new Vector<ComboItem>();
		guardIntervalModelVector.addElement(new  ComboItem("800", "800ns"));
		guardIntervalModelVector.addElement(new  ComboItem("400", "400ns"));
		GUARD_INTERVAL_MODEL = new DefaultComboBoxModel(guardIntervalModelVector);
		
		Vector<ComboItem> aeroLinkModelVector = new Vector<ComboItem>();
		aeroLinkModelVector.addElement(new  ComboItem("DISABLE", "Disable"));
		aeroLinkModelVector.addElement(new  ComboItem("L2", "Layer 2"));
		aeroLinkModelVector.addElement(new  ComboItem("L3", "Layer 3"));
		AEROLINK_COMBO_MODEL = new DefaultComboBoxModel(aeroLinkModelVector);
		
		Vector<ComboItem> aeroLinkLayerModelVector = new Vector<ComboItem>();
		aeroLinkLayerModelVector.addElement(new  ComboItem("PORT1", "LAN 1"));
		aeroLinkLayerModelVector.addElement(new  ComboItem("PORT2", "LAN 2"));
		AEROLINK_LAN_COMBO_MODEL = new DefaultComboBoxModel(aeroLinkLayerModelVector);
		
		Vector<ComboItem> aeroLinkWLANModelVector = new Vector<ComboItem>();
		aeroLinkWLANModelVector.addElement(new  ComboItem("RF1", "WLAN 1"));
		AEROLINK_WLAN_COMBO_MODEL = new DefaultComboBoxModel(aeroLinkWLANModelVector);
		
		Vector<ComboItem> enableModelVector = new Vector<ComboItem>();
		enableModelVector.addElement(new  ComboItem("ENABLE", "Enable"));
		enableModelVector.addElement(new  ComboItem("DISABLE", "Disable"));
		BROADCAST_SSID_COMBO_MODEL = new DefaultComboBoxModel(enableModelVector);
		// Both models are built on the same Vector, and DefaultComboBoxModel keeps the Vector it
		// is given, so adding or removing an item in one shows in the other; the selected item
		// stays separate.
		FRAME_ENCRYPT_COMBO_MODEL = new DefaultComboBoxModel(enableModelVector);
	}

	/**
	 * Static initializers run in textual order, so this block can use the channel, tx-rate and key
	 * arrays only because they are declared above it.
	 */
	public static EnumMap<AWK_RF_TYPE, RfReferenceData> AWK_RF_TYPE_STR_MAP
    = new EnumMap<AWK_RF_TYPE, RfReferenceData>(AWK_RF_TYPE.class);
	
	public static EnumMap<AWK_RF_TYPE, RfReferenceData> TAP_RF_TYPE_STR_MAP;
	
	static {
		// The standard-table entries take keys by position: B uses CHANNEL_CONFIG_ITEMS[1] "b"
		// with tx-rate key "txRateB", and A at the end uses "a" with "txRateA".
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B, new RfReferenceData(false, false, "B-MODE", "B (2.4GHz)", CHANNEL_CONFIG_ITEMS[1], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[1], CHANNEL_B_LIST, TX_RATE_B, false, CHANNEL_WIDTH_NONE));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G, new RfReferenceData(false, false, "G-MODE", "G (2.4GHz)", CHANNEL_CONFIG_ITEMS[2], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[2], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_A, false, CHANNEL_WIDTH_NONE));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_Mixed, new RfReferenceData(false, false, "BGMixed", "B/G Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[3], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[3], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_B_G_BGMIXED, false, CHANNEL_WIDTH_NONE));
		// G/N Mixed, B/G/N Mixed and N Only at 2.4 GHz share channel key "n24GHz" and tx-rate key
		// "txRateN"; the 5 GHz N types share "n5GHz".
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G_N_Mixed, new RfReferenceData(false, true, "GNMixed", "G/N Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[4], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_N_Mixed, new RfReferenceData(false, true, "BGNMixed", "B/G/N Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[4], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_24G, new RfReferenceData(false, true, "N-MODE-24G", "N Only (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[4], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH));
		
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A, new RfReferenceData(true, false, "A-MODE", "A (5GHz)", CHANNEL_CONFIG_ITEMS[0], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[0], CHANNEL_A_COMMON_LIST, TX_RATE_A, false, CHANNEL_WIDTH_NONE));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A_N_Mixed, new RfReferenceData(true, true, "ANMixed", "A/N Mixed (5GHz)", CHANNEL_CONFIG_ITEMS[5], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[4], CHANNEL_A_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH));
		AWK_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_5G, new RfReferenceData(true, true, "N-MODE-5G", "N Only (5GHz)", CHANNEL_CONFIG_ITEMS[5], TXRATE_RF_CONFIG_ITEMS_NO_CHWIDTH[4], CHANNEL_A_COMMON_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH));
	
		//RF types for TAP models, with selectable channel width
		TAP_RF_TYPE_STR_MAP = new EnumMap<AWK_RF_TYPE, RfReferenceData>(AWK_RF_TYPE.class);
		// The TAP indexes differ from the standard table yet give the same keys: index 3 is
		// "txRateB", 4 "txRateG", 7 "txRateBG" and 8 "txRateN" in the with-width list.
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B, new RfReferenceData(false, false, "B-MODE", "B (2.4GHz)", CHANNEL_CONFIG_ITEMS[1], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[3], CHANNEL_B_LIST, TX_RATE_B, false, CHANNEL_WIDTH_NONE));
		// In the TAP table G, A, G/N Mixed, N Only and A/N Mixed get the 5 and 10 MHz width lists;
		// B/G/N Mixed keeps the plain 20 and 20/40 MHz list, and B and B/G Mixed have no widths.
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G, new RfReferenceData(false, false, "G-MODE", "G (2.4GHz)", CHANNEL_CONFIG_ITEMS[2], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[4], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_A, true, CHANNEL_WIDTH_NANO));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_Mixed, new RfReferenceData(false, false, "BGMixed", "B/G Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[3], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[7], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_B_G_BGMIXED, false, CHANNEL_WIDTH_NONE));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.G_N_Mixed, new RfReferenceData(false, true, "GNMixed", "G/N Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[8], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH_NANO_WITH_N));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.B_G_N_Mixed, new RfReferenceData(false, true, "BGNMixed", "B/G/N Mixed (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[8], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_24G, new RfReferenceData(false, true, "N-MODE-24G", "N Only (2.4GHz)", CHANNEL_CONFIG_ITEMS[4], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[8], CHANNEL_B_G_N_COMMON_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_NANO_WITH_N));
		
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A, new RfReferenceData(true, false, "A-MODE", "A (5GHz)", CHANNEL_CONFIG_ITEMS[0], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[0], CHANNEL_A_COMMON_LIST, TX_RATE_A, true, CHANNEL_WIDTH_NANO));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.A_N_Mixed, new RfReferenceData(true, true, "ANMixed", "A/N Mixed (5GHz)", CHANNEL_CONFIG_ITEMS[5], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[8], CHANNEL_A_COMMON_LIST, TX_RATE_DEFAULT, true, CHANNEL_WIDTH_NANO_WITH_N));
		TAP_RF_TYPE_STR_MAP.put(AWK_RF_TYPE.N_MODE_5G, new RfReferenceData(true, true, "N-MODE-5G", "N Only (5GHz)", CHANNEL_CONFIG_ITEMS[5], TXRATE_RF_CONFIG_ITEMS_WITH_CHWIDTH[8], CHANNEL_A_COMMON_LIST, TX_RATE_N_MCS, true, CHANNEL_WIDTH_NANO_WITH_N));
	}
	
	public static final HashMap<String, String> SUPPORT_CHANNEL_WIDTH_ITEM_NAME = new HashMap<String, String>();
	public static final HashMap<AWK_RF_TYPE, HashMap<String, String>> SUPPORT_RFTYPE_CHWIDTH_ITEM_NAME = new HashMap<AWK_RF_TYPE, HashMap<String, String>>();
	static {
		SUPPORT_CHANNEL_WIDTH_ITEM_NAME.put("5MHz", "5M");
		SUPPORT_CHANNEL_WIDTH_ITEM_NAME.put("10MHz", "10M");
		// A and G share one inner map object, so a change to it applies to both RF types; it maps
		// "5MHz" to "5M" and "10MHz" to "10M".
		SUPPORT_RFTYPE_CHWIDTH_ITEM_NAME.put(AWK_RF_TYPE.A, SUPPORT_CHANNEL_WIDTH_ITEM_NAME);
		SUPPORT_RFTYPE_CHWIDTH_ITEM_NAME.put(AWK_RF_TYPE.G, SUPPORT_CHANNEL_WIDTH_ITEM_NAME);
	}
	private HashMap<String, MXSTUDIO_SETTING_PANEL> subPanelMap = new HashMap<String, MXSTUDIO_SETTING_PANEL>();
	private HashMap<String, String> uiIdStringMap = new HashMap<String, String>();
	/**
	 * Loaded when the singleton is constructed; getLocalString reads from it.
	 */
	private ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle(LANGUAGE_FILE_PATH);
	/**
	 * getConfigSet returns this live Vector, so changes by callers are visible here;
	 * clearConfigSet empties it in place.
	 */
	private Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> configSet = new Vector<LinkedHashMap<String, MXSTUDIO_METADATA>>();
	private Vector<MXSTUDIO_DEVICE> operationDeviceList = null;
	private WirelessCmd wirelessCmdHandler = null;
	
	public void setWirelssCmdHandler(WirelessCmd cmd) {
		this.wirelessCmdHandler = cmd;
	}
	
	public WirelessCmd getWirelssCmdHandler() {
		return wirelessCmdHandler;
	}
	
	/**
	 * Joins the temp folder, a backslash and the file name; a device whose mac field is M gives
	 * TEMP_FILE_PATH + "\IW_EXPORT_TMP_" + M + ".ini".
	 */
	public static String getTempConfigFilePath(MXSTUDIO_DEVICE dev) {
		return ConfigManager.TEMP_FILE_PATH+ "\\" + EXPORT_TEMP_FILE_PREFIX + dev.mac  + ".ini";
	}
	
	public static String getTempFilePath() {
		String property = "java.io.tmpdir";
		return System.getProperty(property);
	}

	
	public Vector<MXSTUDIO_DEVICE> getOperationDeviceList() {
		return operationDeviceList;
	}

	/**
	 * The list must be non-empty, because its first device is read at once. setCurrentDevice runs
	 * only when that device's model differs from the stored model name, so a new list of the same
	 * model keeps the earlier device and its AeroMag flags.
	 */
	public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> oplist) {
		this.operationDeviceList = oplist;
		MXSTUDIO_DEVICE dev = this.operationDeviceList.get(0);
		String oldModelName = UiResource.getInstance().getModelName();
		if(!oldModelName.equals(dev.model)) {
			setCurrentDevice(dev);
		}
	}
	
	private boolean isNewPlatform = false;
	
	public boolean isNewPlatform() {
		return isNewPlatform;
	}
	
	private void setNewPlatformType(String modelName) {
		// Reset first so a previous model's result does not survive when the new name matches no
		// token.
		isNewPlatform = false;
		for(String tkn : NEW_PLATFORM_TYPE_MODEL) {
			if(modelName.contains(tkn)) {
				isNewPlatform = true;
				break;
			}
		}
	}
	
	private boolean isSupportAeroMag = false;
	private boolean isAeroMagCleint = false;
	private static String VERSION_TKN_BUILD = "BUILD";
	public static boolean isSupportRTG = false;
	/**
	 * Release build the channel tables are made for; KA_CV uses the TAP tables and the 170-209
	 * channel range (see RfHandler).
	 */
	public static enum RELEASE_TYPE { STANDARD, KA_CV }
	public static RELEASE_TYPE releaseType = RELEASE_TYPE.STANDARD;
	private RfHandler rfHandler = null;
	
	public boolean isSupportAeroMag() {
		
		// A handler that reports AeroMag disabled overrides the model check; with no handler set,
		// the result comes from the model and firmware check alone.
		if(null != wirelessCmdHandler && !wirelessCmdHandler.isEnableAeroMag)
			return false;
		
		return isSupportAeroMag;
	}
	
	public boolean isAeroMagCleint() {
		return isAeroMagCleint;
	}
	
	private void setSupportAeroMag(MXSTUDIO_DEVICE dev) {
		String deviceModelName = dev.model;
		// Both flags are cleared before parsing, so a firmware string that fails to parse leaves
		// the device marked as not AeroMag-capable.
		isSupportAeroMag = false;
		isAeroMagCleint = false;
		String fwVerStrUp = dev.firmwareVersion.toUpperCase();
		float deviceFwVersion = 0;
		try {
			// Firmware is upper-cased first. "1.4 BUILD x" is split on "BUILD" and its first part
			// trimmed to 1.4; without that token a string such as "V1.6" has 'V' replaced by a
			// space and parses as 1.6.
			if(fwVerStrUp.contains(VERSION_TKN_BUILD)) {
				String[] versionStr = fwVerStrUp.split(VERSION_TKN_BUILD);
				deviceFwVersion = Float.valueOf(versionStr[0].trim());
			}else {
				deviceFwVersion = Float.valueOf(fwVerStrUp.toUpperCase().replace('V', ' ').trim());
			}
			// token format: model&minimum firmware version&server|client
			for(String tknModel : SUPPORT_AEROMAG_MODEL) {
				String[] tknArr = tknModel.split("&");
				String model = tknArr[0].toUpperCase();
				Float supportVersion = Float.valueOf((tknArr[1].trim()));
				// Needs both a case-insensitive model match and firmware at or above the minimum;
				// the first matching token wins, and only a "client" role sets isAeroMagCleint.
				if(deviceModelName.toUpperCase().contains(model.toUpperCase()) && deviceFwVersion >= supportVersion) {
					isSupportAeroMag = true;
					if(tknArr[2].equals("client")) {
						isAeroMagCleint = true;
					}
					break;
				}
			}
		}catch (Exception e) {
			return;
		}
	}
	
	private void initialUIString() {
		
	}
	
	public String getUIstring(String uiID) {
		// Returns null for any ID with no entry in the map.
		return uiIdStringMap.get(uiID);
	}
	
	public MXSTUDIO_METADATA generateMXSTUDIO_METADATA(JComponent uiObj) {
		uiObj.getName();
		// Builds a fresh default MXSTUDIO_METADATA on every call; uiObj must not be null, since
		// getName is called on it.
		return new MXSTUDIO_METADATA();
	}
	
	public MXSTUDIO_METADATA getGlobalMetadata(String key) {
		MXSTUDIO_METADATA meta = null;
		// Locks the same static map object that setGlobalMetadata locks, so reads and writes of
		// global metadata do not interleave.
		synchronized (globalMetadataMap) {
			meta = globalMetadataMap.get(key);
		}
		return meta;
	}
	
	public void setGlobalMetadata(String key, MXSTUDIO_METADATA value) {
		synchronized (UiResource.globalMetadataMap) {
			// Under the lock, any old value for the key is replaced by the new one, so after the
			// call the key maps to value.
			MXSTUDIO_METADATA metaData = UiResource.globalMetadataMap.get(key);
			if(null != metaData)
				UiResource.globalMetadataMap.remove(key);
			UiResource.globalMetadataMap.put(key, value);
		}
	}

	
	public String getCurrentSectionName() {
		return getCurrentSectionName(WIFI_RF_INDEX.RF1);
	}
	
	public String getCurrentSectionName(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return currentRf1SectionName;
		}
		return currentRf2SectionName;
	}
	
	public void setCurrentSectionName(WIFI_RF_INDEX rfIndex,
			String currentSectionName) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			currentRf1SectionName = currentSectionName;
		}else {
			currentRf2SectionName = currentSectionName;
		}
	}
	
	/**
	 * Only an exact match with RF1's fixed section name gives RF1; any other name, null included,
	 * gives RF2.
	 */
	public static WIFI_RF_INDEX getCurrentRfIndexViaSectionName(String sectionName) {
		String wifiSectionName = UiResource.WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF1);
		if(wifiSectionName.equals(sectionName)) {
			return WIFI_RF_INDEX.RF1;
		}
		return WIFI_RF_INDEX.RF2;
	}
	
	public String getConstSectionNameViaRfIndex(WIFI_RF_INDEX rfIndex) {
		return UiResource.WIFI_RF_INDEX_STR.get(rfIndex);
	}
	
	public void setCurrentSectionName(String currentSectionName) {
		setCurrentSectionName(WIFI_RF_INDEX.RF1, currentSectionName);
	}
	
	//check operation mode be wifi client or not
	public boolean isWiFiClinetModeGroup(AWK_OPMODE_TYPE opMode) {
		// Treats every mode whose reference is not an AP mode as a client mode; opMode must have
		// an entry in AWK_OPMODE_STR_MAP, or the reference is null and the call fails.
		OpModeReference modeltype = getOpmodeValueObject(opMode);
		return !modeltype.isApMode();
	}
	
	public boolean isWiFiApModeGroup(AWK_OPMODE_TYPE opMode) {
		OpModeReference modeltype = getOpmodeValueObject(opMode);
		return modeltype.isApMode();
	}
	/**
	 * Same check as isWiFiApModeGroup, applied to the mode currently stored for the given RF.
	 */
	public boolean isApModeGroup(WIFI_RF_INDEX rfIndex) {
		AWK_OPMODE_TYPE currentOperationMode = getCurrentOperationMode(rfIndex);
		OpModeReference modeltype = getOpmodeValueObject(currentOperationMode);
		return modeltype.isApMode();
	}
	
	public AWK_OPMODE_TYPE getCurrentOperationMode(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return currentRf1OperationMode;
		}
		return currentRf2OperationMode;
	}
	
	public void setCurrentOperationMode(WIFI_RF_INDEX rfIndex,
			AWK_OPMODE_TYPE currtenOperationMode) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			currentRf1OperationMode = currtenOperationMode;
		}else {
			currentRf2OperationMode = currtenOperationMode;
		}
	}
	
	public void setCurrentOperationMode(AWK_OPMODE_TYPE currtenOperationMode) {
		setCurrentOperationMode(WIFI_RF_INDEX.RF1, currtenOperationMode);
	}
	
	
	public String getCurrentOperationMode2String(WIFI_RF_INDEX rfIndex) {
		AWK_OPMODE_TYPE opMode = UiResource.getInstance().getCurrentOperationMode(rfIndex);
		// The stored mode must have an entry in AWK_OPMODE_STR_MAP, because the reference is used
		// without a null check.
		OpModeReference mapObj = UiResource.AWK_OPMODE_STR_MAP.get(opMode);
		return  mapObj.getValue();
	}
	
	public String getOpmodeViewString(AWK_OPMODE_TYPE modelType) {
		OpModeReference mapObj = UiResource.AWK_OPMODE_STR_MAP.get(modelType);
		return  mapObj.getValue();
	}
	
	public OpModeReference getCurrentOperationModeValueObject(WIFI_RF_INDEX rfIndex) {
		AWK_OPMODE_TYPE opMode = UiResource.getInstance().getCurrentOperationMode(rfIndex);
		return getOpmodeValueObject(opMode);
	}
	
	public String getOpmodeCompareString(AWK_OPMODE_TYPE type) {
		OpModeReference mapObj = UiResource.AWK_OPMODE_STR_MAP.get(type);
		return  mapObj.getCompareValue();
	}
	
	public OpModeReference getOpmodeValueObject(AWK_OPMODE_TYPE modelType) {
		return UiResource.AWK_OPMODE_STR_MAP.get(modelType);
	}
	
	/**
	 * Walks AWK_OPMODE_STR_MAP in enum order and returns the view string of the first reference
	 * whose key equals configKey; for example, "SLAVE" gives the SLAVE entry's string. An unknown
	 * key gives an empty string, never null.
	 */
	public static String getOpmodeViewStringByConfigKey(String configKey) {
		Set<Entry<AWK_OPMODE_TYPE, OpModeReference>> enterList = UiResource.AWK_OPMODE_STR_MAP.entrySet();
		Iterator<Entry<AWK_OPMODE_TYPE, OpModeReference>> iterator = enterList.iterator();
		while(iterator.hasNext()) {
			Entry<AWK_OPMODE_TYPE, OpModeReference> mapNode = iterator.next();
			OpModeReference mpmodeMappingObj = UiResource.AWK_OPMODE_STR_MAP.get(mapNode.getKey());
			if(mpmodeMappingObj.getKey().equals(configKey)) {
				return mpmodeMappingObj.getValue();
			}
		}
		
		return "";
	}
	
	public String getCurrentRftypeLabelStr(WIFI_RF_INDEX rfIndex) {
		// Uses the table chosen by model name, so the same stored rf type can yield different
		// reference data for TAP and non-TAP models.
		RfReferenceData rfRefData = getCurrentRfTypeReferenceData(rfIndex);
		return rfRefData.rfTypeViewString;
	}
	
	public RfReferenceData getCurrentRfTypeReferenceData(WIFI_RF_INDEX rfIndex) {
		AWK_RF_TYPE rfType = getCurrentRfType(rfIndex);
		return getCurrentRftypeMap().get(rfType);
	}
	
	public AWK_RF_TYPE getCurrentRfType(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return currentRf1Type;
		}
		return currentRf2Type;
	}
	
	public void setCurrentRfType(WIFI_RF_INDEX rfIndex, AWK_RF_TYPE rfType) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			currentRf1Type = rfType;
		}else {
			currentRf2Type = rfType;
		}
	}
	
	public void resetDefault() {
		// Restores rf types, widths, device section names and operation modes for both RFs; model
		// flags, VAP section names and the redundancy flag are left as they are.
		currentRf1Type = AWK_RF_TYPE.A;
		currentRf2Type = AWK_RF_TYPE.A;
		channelWidthRF1 = UiResource.CHANNEL_WIDTH[0];
		channelWidthRF2 = UiResource.CHANNEL_WIDTH[0];
		currentRf1SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF1);
		currentRf2SectionName = WIFI_RF_INDEX_STR.get(WIFI_RF_INDEX.RF2);
		currentRf1OperationMode = AWK_OPMODE_TYPE.AP;
		currentRf2OperationMode = AWK_OPMODE_TYPE.AP;
	}
	
	public void setChannelWidth(WIFI_RF_INDEX rfIndex, String value) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			channelWidthRF1 = value;
		}else {
			channelWidthRF2 = value;
		}
	}
	
	public String getChannelWidth(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return channelWidthRF1;
		}
		return channelWidthRF2;
	}
	
	protected UiResource() {
		initialUIString();
	}
	
	public static UiResource getInstance() {
		// Double-checked locking: the unlocked check skips the lock once the instance exists, and
		// the second check inside the lock keeps two racing threads from both constructing one.
		if(instance == null) {
			synchronized (UiResource.class) {
				if(instance == null) {
					instance = new UiResource();
				}
			}
		}
		
		return instance;
	}
	
	public ResourceBundle getResourceBundle() {
		return iwResourceBundle;
	}
	
	public static ResourceBundle getIwResourceBundle() {
		return UiResource.getInstance().getResourceBundle();
	}
	
	public String getLocalString(String key) {
		// ResourceBundle.getString throws MissingResourceException for a key the bundle lacks, so
		// callers need keys present in the language file.
		return iwResourceBundle.getString(key);
	}
	
	
	/**
	 * Static and shared by all callers; the get and set methods synchronize on this map.
	 */
	private static HashMap<String, MXSTUDIO_METADATA> globalMetadataMap = new HashMap<String, MXSTUDIO_METADATA>();
	
	public static HashMap<String, MXSTUDIO_METADATA> getSaveMetadataMap() {
		// Returns the live map, not a copy; clearSaveMetadataMap empties whichever map is current,
		// and setSaveMetadataMap swaps in a new reference.
		return saveMetadataMap;
	}
	
	public static void clearSaveMetadataMap() {
		saveMetadataMap.clear();
	}

	public static void setSaveMetadataMap(HashMap<String, MXSTUDIO_METADATA> saveMetadataMap) {
		UiResource.saveMetadataMap = saveMetadataMap;
	}

	private static HashMap<String, MXSTUDIO_METADATA> saveMetadataMap = new HashMap<String, MXSTUDIO_METADATA>();

	public static boolean doCheckComponmentGroupVectorForSend(Vector<ComponentGroup> displayComponentVector) {
		// Checks groups in order and stops at the first failure, so the user sees one error dialog
		// at a time; an empty vector returns true.
		for (ComponentGroup compGroup : displayComponentVector) {
			if(null == compGroup) continue;
			if(compGroup.isAlwaysHide()) continue;
			if(compGroup.isCheckVisibleComponent()) continue;
			// Hidden, disabled, always-hidden and visibility-checked groups are skipped, as are
			// groups without a value component or whose component is hidden or disabled.
			if(!compGroup.isEnabled() || !compGroup.isVisible()) continue;
			JComponent component = compGroup.getValueComponent();
			if(component == null) continue;
			if(!component.isVisible() || !component.isEnabled()) continue;
			// A null value is skipped, while an empty string is an error: a label "SSID" yields
			// the message "Empty input in SSID.".
			if(compGroup.getComponentValue() == null) continue;
			if(compGroup.getComponentValue().isEmpty()) {
				JOptionPane.showMessageDialog(null, "Empty input in " + compGroup.getLabelString() + ".", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if(!doCheckInputVerify(component, compGroup)) {
				return false;
			}
		}
		
		return true;
	}
	
	public static void doCheckComponmentGroupVectorForRececive(Vector<ComponentGroup> displayComponentVector, boolean checkEnable) {
		// Only components whose verifier implements IW_VerifyMsgInterface are touched; other
		// verifiers and null entries are skipped.
		for (ComponentGroup compGroup : displayComponentVector) {
			if(null == compGroup) continue;
			JComponent comp = compGroup.getValueComponent();
			if(null == comp) {
				continue;
			}
			
			InputVerifier inputVerify = comp.getInputVerifier();
			if(null == inputVerify || !(inputVerify instanceof IW_VerifyMsgInterface)) {
				continue;
			}
			
			// With checkEnable set, visible and enabled components are verified, but the result is
			// ignored and no dialog appears; every other component has its verifier reset through
			// init.
			if(checkEnable && comp.isVisible() && comp.isEnabled()) {
				((IW_VerifyMsgInterface)inputVerify).verify(comp, false);
			}else {
				((IW_VerifyMsgInterface)inputVerify).init(comp);
			}
		}
	}
	
	private static boolean doCheckInputVerify(JComponent comp ,ComponentGroup compGroup) {
		boolean ret = true;
		InputVerifier inputVerify =  comp.getInputVerifier();
		// A component with no verifier always passes.
		if(inputVerify == null) return ret;
		
		String labelStr = "";
		if(null != compGroup) {
			labelStr = compGroup.getLabelString();
		}
		
		if(inputVerify instanceof IW_VerifyMsgInterface) {
			// For IW verifiers a failure moves focus to the component and shows "label: message".
			// With an empty label the text starts with ": ", and a null group is treated as an
			// empty label.
			ret = ((IW_VerifyMsgInterface)inputVerify).verify(comp, false);
			if(!ret) {
				comp.requestFocus();
				JOptionPane.showMessageDialog(null, (labelStr.isEmpty() ? "" : labelStr) + ": " +
						((IW_VerifyMsgInterface)inputVerify).getErrorMessage() , "Error", JOptionPane.ERROR_MESSAGE);
			}
		}else {
			// Plain Swing verifiers are asked through verify alone, with no dialog and no focus
			// change.
			ret = inputVerify.verify(comp);
		}
		return ret;
	}
	
	public String getCurrentVapSectionName(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return currentRf1VapSectionName;
		}
		return currentRf2VapSectionName;
	}
	
	public void setCurrentVapSectionName(WIFI_RF_INDEX rfIndex, String currentVapSectionName) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			currentRf1VapSectionName = currentVapSectionName;
		}else {
			currentRf2VapSectionName = currentVapSectionName;
		}
	}
	
	public String getCurrentWalnSectionName() {
		// Reads and writes only the RF1 device section name; RF2 is reached only through the
		// WIFI_RF_INDEX overloads.
		return currentRf1SectionName;
	}
	
	public void setCurrentWalnSectionName(String currentWalnSectionName) {
		currentRf1SectionName = currentWalnSectionName;
	}
	
	public boolean isRedundant() {
		return isRedundant;
	}
	
	public void setRedundant(boolean isRedundant) {
		this.isRedundant = isRedundant;
	}
	
	public String getModelName() {
		return modelName;
	}
	
	private boolean isUseBoardOpmodeSectionName = false;
	
	public boolean isBoardOpmodeSectionName() {
		return isUseBoardOpmodeSectionName;
	}
	
	//board-level models keep the operation mode in the "board" section
	public String getCurrentOperationModeSectionName(WIFI_RF_INDEX rfIndex) {
		// Returns the literal "board" for models matched by BOARD_OPMODE_MODEL, otherwise the
		// fixed per-RF section name, not the current section name stored per RF.
		if(isBoardOpmodeSectionName()) {
			return "board";
		}
		return getConstSectionNameViaRfIndex(rfIndex);
	}
	
	private boolean setCurrentBoardOpmodeSectionName(String modelName) {
		// The match is case-insensitive; the flag is set on every call, so a new model without a
		// match clears it. The return value equals the flag just stored.
		for(String boardOpmodeModel : BOARD_OPMODE_MODEL) {
			String boardOpmodeTkn = boardOpmodeModel.toUpperCase();
			if(modelName.toUpperCase().contains(boardOpmodeTkn)) {
				isUseBoardOpmodeSectionName = true;
				return true;
			}
		}
		isUseBoardOpmodeSectionName = false;
		return false;
	}
	
	public boolean isSupportNmodeFunction() {
		return nMode;
	}
	
	public boolean isSupportACmodeFunction() {
		return acMode;
	}
	
	private boolean isSupportFull80211AFlag(String modelName) {
		for(String full11aModel : FULL_11A_SUPPORT_LIST) {
			// Case-insensitive substring match, so any name containing "3121" or "4121" counts as
			// supporting full 11a channels.
			if(modelName.toLowerCase().contains(full11aModel.toLowerCase())) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isSupportFull80211a() {
		return isSupportFull80211A;
	}
	
	public void setCurrentDevice(MXSTUDIO_DEVICE device) {
		// Model-derived flags are set first, then AeroMag support, which reads the device's model
		// and firmware again itself.
		currentDevice = device;
		setModelName(device.model);
		setSupportAeroMag(device);
	}
	
	public MXSTUDIO_DEVICE getCurrentDevice() {
		return currentDevice;
	}
	
	/**
	 * Capability flags of the current device, read from its wireless device entry.
	 */
	public IWDeviceProp getDeviceProp() {
		// Needs both a command handler and a current device; with either missing, or with no
		// wireless entry for the device, the chained call fails.
		return wirelessCmdHandler.getIwDeviceByMoxaDevice(currentDevice).getIwDeviceProp();
	}
	
	public RfHandler getRfHandler() {
		// Created on the first call and reused afterwards; it is not rebuilt when the device or
		// model changes.
		if(rfHandler == null) {
			rfHandler = new RfHandler();
		}
		return rfHandler;
	}
	
	public void setModelName(String modelName) {
		// Every capability flag is recomputed from the new name, so nothing from the previous
		// model survives. Example: a name containing "115" sets acMode, which forces nMode true
		// even if nothing else matched.
		this.modelName = modelName;
		setNewPlatformType(modelName);
		rfQuantity = getRfQuantity(modelName);
		setCurrentBoardOpmodeSectionName(modelName);
		isSupportFull80211A = isSupportFull80211AFlag(modelName);
		nMode = isNmodeByModelName(modelName);
		acMode = isACmodeByModelName(modelName);
		//AC mode implies N mode
		if(acMode) {
			nMode = true;
		}
		isHighPower = isSupportHighPowerByModelName(modelName);
		// isDualRF is set from rfQuantity, so a name containing "5222" gives 2 RFs and dual RF,
		// while a WAC name gives 0 and single RF.
		if(rfQuantity >= 2) {
			setDualRF(true);
		}else {
			setDualRF(false);
		}
		isOnlyClientMode = isOnlyClientMode(modelName);
	}
	
	public boolean isOnlyClientMode() {
		return isOnlyClientMode;
	}
	
	public boolean isDualRF() {
		return isDualRF;
	}
	
	public void setDualRF(boolean isDualRF) {
		this.isDualRF = isDualRF;
	}
	
	public boolean isIs50RoamingEnable() {
		return is50RoamingEnable;
	}
	
	public void setIs50RoamingEnable(boolean is50RoamingEnable) {
		this.is50RoamingEnable = is50RoamingEnable;
	}
	
	public Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> getConfigSet() {
		return configSet;
	}
	
	public void clearConfigSet() {
		configSet.clear();
	}
	
	public void setFull_11aSupport(WIFI_RF_INDEX rfIndex, boolean isFull_11aSupport) {
		// Writes the public static flags, which are separate from the model-derived
		// isSupportFull80211A.
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			rf1FullaSupported = isFull_11aSupport;
		}else {
			rf2FullaSupported = isFull_11aSupport;
		}
	}
	
	public boolean getFull_11aSupport(WIFI_RF_INDEX rfIndex) {
		if(rfIndex == WIFI_RF_INDEX.RF1) {
			return rf1FullaSupported;
		}
		return rf2FullaSupported;
	}
	
	public boolean isDualRf() {
		// Computed from rfQuantity each time, whereas isDualRF returns the stored flag that
		// setDualRF may have changed since.
		if(rfQuantity > 1) {
			return true;
		}
		return false;
	}
	
	public int getCurrentRfQuantity() {
		return rfQuantity;
	}
	
	public static boolean isOnlyClientMode(String modelString) {
		// Case-insensitive substring match; "AWK-1137C" is client-only.
		for(String clientOnlyModel : ONLY_SUPPORT_CLIENT_MODE_MODEL) {
			if(modelString.toUpperCase().contains(clientOnlyModel.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isSupportHighPowerByModelName(String modelString) {
		for(String highPowerTkn : SUPPORT_HIGH_POWER_DEFAULT_TOKEN) {
			// Case-insensitive; any name containing "TAP" is high power.
			if(modelString.toUpperCase().contains(highPowerTkn.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isNmodeByModelName(String modelString) {
		// Case-sensitive; any listed serial in the name gives false, and every other name, empty
		// ones included, gives true.
		for(String nonNmodeSerial : NONnMoodeSerials) {
			if(modelString.contains(nonNmodeSerial)) {
				return false;
			}
		}
		return true;
	}
	
	public static boolean isACmodeByModelName(String modelString) {
		for(String acModeSerial : acMoodeSerials) {
			// Case-sensitive substring match against "115".
			if(modelString.contains(acModeSerial)) {
				return true;
			}
		}
		return false;
	}
	
	//WAC models have no RF, dual RF models have two, others one
	public static int getRfQuantity(String modelString) {
		// WAC tokens are checked before the dual-RF tokens, so a name containing both "WAC-" and
		// "323" still returns 0. Otherwise a dual-RF token gives 2, for example "TAP-323", and any
		// other name gives 1.
		for(String wacToken : wacModeTokens) {
			if(wacToken != null && modelString.contains(wacToken)) {
				return 0;
			}
		}
		for(String dualRfToken : dualRfModeTokens) {
			if(dualRfToken != null && modelString.contains(dualRfToken)) {
				return 2;
			}
		}
		return 1;
	}
	
	public void getExisitConfigFromFile() {
		
	}
	
	public void getConfigurationFromIniFile(String filePath) {
		
	}
	
	private boolean enableControlBasedRoaming = false;
	
}
