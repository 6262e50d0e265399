/*
 * Defines the string keys that name device settings, as panel paths followed by section and item
 * names, and the placeholder tokens that appear inside those key templates. It also holds the XML
 * element names for a config group, a shared default device-info list and five bit flags. Class
 * initialization runs the static field initializers and static blocks in source order. Two of
 * those blocks read ConfigManager and can replace the non-final keys. The last block fills the
 * default list.
 */
package com.peldara.mxstudio.iw.cmd.metadata;

import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * The class has only static members and no instance state, so callers reach every value through
 * the class name. Its first use runs the ConfigManager lookups in the static blocks below, and an
 * exception thrown there surfaces as an ExceptionInInitializerError.
 */
public class METADATA_IW {
	// IW meta section
    public static final String IW_SPLIT_STR = ".iw_";
    /**
     * Splitting board_deviceName at the first underscore gives board and deviceName. A templated
     * item such as wlanDevWIFI#_channelWidth splits into wlanDevWIFI# and channelWidth.
     */
    public static final String IW_SECTION_ITEM_SPLIT = "_";
    /**
     * It is wrapped in @ on both ends and holds no #, so a search for it never matches the #
     * placeholders used in the templates.
     */
    public static final String IW_WLAN_IDX_TKN = "@wlanIdxTkn@";
    
    /**
     * This text appears verbatim in BASIC_CHANNEL and in the three CLIENT_ROAMING_CHANNEL keys, so
     * the token and those templates must stay character for character identical.
     */
    public static final String IW_CHANNEL_NUM_STR = "channel#";
    /**
     * It ends in an underscore rather than #, so a substring search for it does not match the
     * channel# placeholder.
     */
    public static final String IW_DEFAULT_CHANNEL_NUM_STR = "channel_";
    /**
     * Matches the turboRoaming# segment of the numbered client-roaming keys under
     * WIRELESS_ADVANCE.
     */
    public static final String IW_TURBO_ROAM_NUM_STR = "turboRoaming#";
    /**
     * Without the trailing # it is a prefix of IW_TURBO_ROAM_NUM_STR. A substring search for it
     * therefore matches both the turboRoaming#_ keys and the bare turboRoaming_ keys, such as
     * CLIENT_ROAMING_AP_ALIVE_CHECK_ENABLE.
     */
    public static final String IW_TURBO_ROAM_SECTION_STR = "turboRoaming";
    /**
     * Found in ADVANCE_TX_RATE through ADVANCE_NOISE_PROTECTION, in BASIC_RFTYPE,
     * BASIC_CHANNEL_WIDTH and BASIC_CHANNEL, and in AP_ROAMING_PRIORIRY and
     * CLIENT_ROAMING_DUAL_LINK_ENABLE.
     */
    public static final String IW_WLAN_WIFI_NUM_STR = "wlanDevWIFI#";
    /**
     * This is a suffix of IW_WLAN_VAP_NUM_STR, so any substring search for it also hits every
     * wlanVap# key.
     */
    public static final String IW_WLAN_VAP_FIND_INDEX = "Vap#";
    /**
     * Marks the per-VAP keys of the basic, security and AP roaming panels, for example
     * BASIC_SSIDPRIMARY and SECURITY_PSK.
     */
    public static final String IW_WLAN_VAP_NUM_STR = "wlanVap#";
    /**
     * These are upper-case on/off values, and String.equals is case-sensitive, so a lower-case
     * enable would not match this constant.
     */
    public static final String IW_EANBLE_KEY = "ENABLE";
    public static final String IW_DISABLE_KEY = "DISABLE";
    /**
     * Sits at the end of ADVANCE_TX_RATE. IW_TX_RATE_NUM_TYPE_STR drops the # and is a prefix of
     * it, the same pattern as the turboRoaming pair.
     */
    public static final String IW_TX_RATE_NUM_STR = "txRate#";
    public static final String IW_TX_RATE_NUM_TYPE_STR = "txRate";
    public static final String IW_CLIENT_BASED_KEY = "100ms";
    public static final String IW_CTRL_BASED_KEY = "50ms";
	/**
	 * Three octets, each followed by a colon, so the remaining octets can be appended directly:
	 * this prefix plus 01:02:03 gives a six-octet address.
	 */
	public static final String MOXA_MAC_DOMAIN = "FF:90:E8:";

    /**
     * Embedded character for character in the roaming threshold, difference and alive-check keys
     * below. It starts with @ and ends with #, and must stay identical to those templates.
     */
    public static final String ROAMING_FREQUENCY_TKN = "@freqency#";
	//Setup Group
	public static final String XML_CONFIG_SECTION_TKN = "Section";
	/**
	 * Element names nested under the ConfigGroup root: Section, Item, Value and Error. XML element
	 * names are case-sensitive, so these exact spellings must be used.
	 */
	public static final String XML_CONFIG_ITEM_TKN = "Item";
	public static final String XML_CONFIG_VALUE_TKN = "Value";
    public static final String XML_CONFIG_ERROR_TKN = "Error";
	/**
	 * The start and end tags must name the same element, because XML requires a closing tag to
	 * match its opening tag exactly.
	 */
	public static final String XML_CONFIG_ROOT_START_TAG = "<ConfigGroup>";
	public static final String XML_CONFIG_ROOT_END_TAG = "</ConfigGroup>";

    //SYSTEM
    public static final String SYSTEM_SYSNAME = "IW.SYSTEM.SYSNAME.iw_board_deviceName";
    /**
     * System keys have the IW.SYSTEM.<FIELD>.iw_<section>_<item> form, without the
     * PANEL.MULTICONFIG prefix that the wireless keys carry.
     */
    public static final String SYSTEM_SYSLOCATION = "IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation";
    public static final String SYSTEM_SYSDESCRIPTION = "IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription";
    public static final String SYSTEM_SYSCONTACT = "IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo";
	public static final String SYSTEM_DEV_SERIAL = "IW.SYSTEM.SYSCONTACT.iw_board_serialNO";

    //PASSWORD
    public static final String PASSWORD_ACCOUNTNAME = "IW.PASSWORD.iw_misc_username";
    /**
     * These three password keys contain no .iw_ segment, so splitting them at IW_SPLIT_STR finds
     * no match. Only the account-name key above carries one.
     */
    public static final String PASSWORD_OLDPASSWORD = "IW.PASSWORD.OLDPASSWORD";
    public static final String PASSWORD_NEWPASSWORD = "IW.PASSWORD.NEWPASSWORD";
    public static final String PASSWORD_COMFIRMPASSWORD = "IW.PASSWORD.COMFIRMPASSWORD";

    // Set 50ms Roaming Control / Based Client
    public static final String WAC_50MS_ROAMING_ENABLE = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_managedEnable";
    /**
     * WAC keys follow PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_<section>_<item>. Here the section is
     * ACsettings and the item is cryptoEnable.
     */
    public static final String WAC_CRYPTO_ENABLE = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_cryptoEnable";
    public static final String WAC_PRIMARY_SERVER_IP = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_serverIP";
    public static final String WAC_BACK_SERVER_IP = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_primaryAC_server2IP";
    public static final String WAC_ROAM_DOMAIN = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain";

    // IW wireless basic panel
    public static final String BASIC_OPMODE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE";
    public static final String OPMODE_ITEM_NAME = "operationMode";
    /**
     * Panel keys share the form PANEL.MULTICONFIG.IW.<panel>.ID.iw_<section>_<item>. In this key
     * the section is the placeholder wlanDevWIFI# and the item is rfType.
     */
    public static final String BASIC_RFTYPE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType";
    public static final String BASIC_CHANNEL_WIDTH = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channelWidth";
    /**
     * Holds two placeholders, wlanDevWIFI# and channel#. It is the only basic-panel key with more
     * than one.
     */
    public static final String BASIC_CHANNEL = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channel#";
    public static final String BASIC_SSIDPRIMARY = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssid";
    public static final String BASIC_FULL_11A = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_board_full11a";
    public static final String BASIC_SSIDBROADCAST = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_ssidBroadCast";
    /**
     * The secondary and third SSID keys use the fixed sections secondaryKey1 and thirdKey1 with no
     * placeholder, unlike BASIC_SSIDPRIMARY.
     */
    public static final String BASIC_SSIDSECONDARY_ENABLE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_enable";
	public static final String BASIC_SSIDSECONDARY = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_secondaryKey1_ssid";
    public static final String BASIC_SSIDTHIRD_ENABLE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_enable";
	public static final String BASIC_SSIDTHIRD = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_thirdKey1_ssid";
    public static final String BASIC_WDS = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_wds";
	public static final String BASIC_MANAGEMENT_FRAME_ENCRYPT = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanVap#_mgmtEncryption";

	// IW wireless security panel
	public static final String SECURITY_SSID = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_ssid";
	public static final String SECURITY_AUTH_TYPE = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_authType";
	public static final String SECURITY_WPA_TYPE = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_wpaType";
	public static final String SECURITY_WPA_ENCRYPT = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_wpaEncrypt";
	public static final String SECURITY_EAPOL_VERSION = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_eapolVersion";
    /**
     * Authentication servers come as a first and a second triple of server, port and secret, all
     * under the wlanVap# section.
     */
    public static final String SECURITY_FIRST_AUTH_SRV = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_ipv4FirstAuthSrv";
	public static final String SECURITY_FIRST_AUTH_PORT = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_firstAuthPort";
	public static final String SECURITY_FIRST_AUTH_KEY = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_firstAuthSecreat";
	public static final String SECURITY_SECOND_AUTH_SRV = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_ipv4SecondaryAuthSrv";
	public static final String SECURITY_SECOND_AUTH_PORT = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_secondAuthPort";
	public static final String SECURITY_SECOND_AUTH_KEY = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_secondAuthSecreat";
	public static final String SECURITY_RE_KEY = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_rekey";
	public static final String SECURITY_PSK = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_psk";
    public static final String SECURITY_EAP_PROCOTOL = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_eapProto";
    public static final String SECURITY_EAP_ANONYMOUS = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_eapAnonymous";
    public static final String SECURITY_EAP_INNER = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_ttlsInner";
    public static final String SECURITY_EAP_USER = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_eapUser";
	public static final String SECURITY_EAP_PWD = "PANEL.MULTICONFIG.IW.WIRELESS_SECURITY.ID.iw_wlanVap#_eapPass";
    
    // IW wireless advanced panel
    public static final String ADVANCE_TX_RATE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txRate#";
    public static final String ADVANCE_TX_POWER_DBM = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txPowerdBm";
    public static final String ADVANCE_TXANTENNA = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_txantenna";
    public static final String ADVANCE_GUARD_INTERVAL = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_guardInterval";
    /**
     * ADVANCE_ROAM_PRIORITY and AP_ROAMING_PRIORIRY share the item iw_wlanDevWIFI#_antennaType and
     * differ only in panel id.
     */
    public static final String ADVANCE_ROAM_PRIORITY = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_antennaType";
    public static final String ADVANCE_NOISE_PROTECTION = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_wlanDevWIFI#_noiseProtection";

	// IW WAC Security Panel
    public static final String WAC_SECURITY_EAP_ENABLE = "IW.WAC_SECURITY.iw_ACsecure_eapEnable";
	public static final String WAC_SECURITY_FIRST_AUTH_SRV = "IW.WAC_SECURITY.iw_ACsecure_ipv4FirstAuthSrv";
	public static final String WAC_SECURITY_FIRST_AUTH_PORT = "IW.WAC_SECURITY.iw_ACsecure_firstAuthPort";
	public static final String WAC_SECURITY_FIRST_AUTH_KEY = "IW.WAC_SECURITY.iw_ACsecure_firstAuthSecreat";
	public static final String WAC_SECURITY_SECOND_AUTH_SRV = "IW.WAC_SECURITY.iw_ACsecure_ipv4SecondaryAuthSrv";
	public static final String WAC_SECURITY_SECOND_AUTH_PORT = "IW.WAC_SECURITY.iw_ACsecure_secondAuthPort";
	public static final String WAC_SECURITY_SECOND_AUTH_KEY = "IW.WAC_SECURITY.iw_ACsecure_secondAuthSecreat";

	// IW WAC basic panel
    public static final String WAC_BAISC_WAC_INTER_ENABLE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_ACsettings_interACEnable";
    public static final String WAC_BAISC_WAC_GROUP_ID = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_wacGID";
    public static final String WAC_BASIC_WAC_PSK = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_wacPSK";
    public static final String WAC_BAISC_WAC_GROUP_MULTI_ADDR = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4Mc";
    public static final String WAC_BAISC_WAC_MODE = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_backACEnable";
    public static final String WAC_BAISC_PRIMARY_WAC_ADDR = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4Addr";
    public static final String WAC_BAISC_BACKUP_WAC_ADDR = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_ipv4AddrBack";
    public static final String WAC_BAISC_CRYPTO_ENABLE = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_cryptoEnable";
    public static final String WAC_BAISC_ROAMING_DOMAIN = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamingDomain";
    /**
     * The priority-1 items end in W, and the priority-2 keys reuse the same item names without it:
     * roamThresholdW against roamThreshold, roamDifferenceW against roamDifference.
     */
    public static final String WAC_BAISC_PRIORITY1_THRESHOLD = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamThresholdW";
    public static final String WAC_BAISC_PRIORITY1_DIFF = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamDifferenceW";
    public static final String WAC_BAISC_PRIORITY1_LINK_QUALITY = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamlinkQualityW";
    public static final String WAC_BAISC_PRIORITY1_ROAMING_BROADCAST = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_staBcastThresholdW";
    public static final String WAC_BAISC_PRIORITY2_THRESHOLD = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamThreshold";
    public static final String WAC_BAISC_PRIORITY2_DIFF = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamDifference";
    public static final String WAC_BAISC_PRIORITY2_LINK_QUALITY = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamlinkQuality";
    public static final String WAC_BAISC_PRIORITY2_ROAMING_BROADCAST = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_staBcastThreshold";
	public static final String WAC_BAISC_MONITOR_AP = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_monitorThreshold";
	public static final String WAC_BAISC_ROAMING_INTERVAL = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_ACsettings_roamCount";
    /**
     * Sits in the WAC_BASIC panel but uses the board section, iw_board_bondEnable, rather than
     * ACsettings.
     */
    public static final String WAC_S_BAISC_BOND_OPTION = "PANEL.MULTICONFIG.IW.WAC_BASIC.ID.iw_board_bondEnable";

	//IW AP Roaming Panel
    public static final String AP_ROAMING_ENABLE = "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_wlanVap#_Roaming50ms";
	public static final String AP_ROAMING_PRIORIRY = "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_wlanDevWIFI#_antennaType";
	public static final String AP_ROAMING_RF_INDEX = "PANEL.MULTICONFIG.IW.PANEL_ID_AP_ROAMING.ID.iw_configRFindex_RFindex";

	//IW Client Roaming Panel
    public static final String CLIENT_ROAMING_ALIVE_UNIT = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingAlive_unit";
	public static final String CLIENT_ROAMING_THRESHOLD_SNR_VALUE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold@freqency#_SNR";
	public static final String CLIENT_ROAMING_THRESHOLD_SIGNAL_VALUE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold@freqency#_Signal";
    /**
     * The three channel keys differ only in their trailing index: CHANNEL1 ends in _0, CHANNEL2 in
     * _1 and CHANNEL3 in _2.
     */
    public static final String CLIENT_ROAMING_CHANNEL1 = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_0";
    public static final String CLIENT_ROAMING_CHANNEL2 = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_1";
    public static final String CLIENT_ROAMING_CHANNEL3 = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_channel#_2";
	public static final String CLIENT_ROAMING_ENABLE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_enable";
	public static final String CLIENT_ROAMING_TYPE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_selectTRtype";
	public static final String CLIENT_ROAMING_THRESHOLD_UNIT = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingThreshold_unit";
	public static final String CLIENT_ROAMING_DIFFERENCE_SIGNAL_VALUE_GP = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_turboRoaming#_roamingDifference@freqency#";
    public static final String CLIENT_ROAMING_DUAL_LINK_ENABLE = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_wlanDevWIFI#_dualLink";
    public static final String CLIENT_ROAMING_AP_ALIVE_CHECK_ENABLE = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_apAliveCheck";
    public static final String CLIENT_ROAMING_AP_ALIVE_CHECK_INTERVAL = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingAlive@freqency#";
    public static final String CLIENT_ROAMING_THRESHOLD_SIGNAL_VALUE_RAIL = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingThreshold@freqency#";
    public static final String CLIENT_ROAMING_DIFFERENCE_SIGNAL_VALUE_RAIL = "PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingDifference@freqency#";

    /**
     * Four distinct strings. Nmode is a prefix of Nmode24G and Nmode5G, so a startsWith or
     * contains test for Nmode matches all three of those values.
     */
    public static final String CLINET_ROAMING_THRESHOLD_LEGACY = "Legacy";
    public static final String CLINET_ROAMING_THRESHOLD_NMODE_SNR = "Nmode";  
    public static final String CLINET_ROAMING_THRESHOLD_NMODE_24G_SIGNAL = "Nmode24G";
    public static final String CLINET_ROAMING_THRESHOLD_NMODE_5G_SIGNAL = "Nmode5G";
    
	//IW Aero Link protection Panel
    public static final String ADVANCE_AEROLINK_PROTECTION_TYPE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_type";
	/**
	 * All five keys share the AeroLinkProtection section and carry no placeholder.
	 */
	public static final String ADVANCE_AEROLINK_LAN_INTERFACE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_numPort";
	public static final String ADVANCE_AEROLINK_WLAN_INTERFACE = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_rfIndex";
	public static final String ADVANCE_AEROLINK_VIRTUAL_LAN_IP = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_virtualLanIP";
    public static final String ADVANCE_AEROLINK_VIRTUAL_WLAN_IP = "PANEL.MULTICONFIG.IW.WIRELESS_ADVANCE.ID.iw_AeroLinkProtection_virtualWlanIP";


    // Aero Mag Panel
    public static String AEROMAG_SETTING_ENABLE             = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_AeroMag_enable";
    public static String AEROMAG_RESET_CONFIG             	= "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_AeroMag_reset";

    static {
        // Reads the develop flag once, when the class is initialized, with IW_PROPERTY_NO as the
        // second argument. Changing that setting later does not rerun this block.
        boolean debug = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DEVELOP, ConfigManager.IW_PROPERTY_NO);
        if (debug) {
            AEROMAG_SETTING_ENABLE = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_AeroMag_enable";
        }
    }

    // Topology
    public static String AEROMAG_TOPOLOGY_REFRESH          	= "MENU_PANEL.IW.AEROMAG_REFRESH.ID.iw_AutoConn_refresh";
    public static String AEROMAG_TOPOLOGY_LOCK          	= "MENU_PANEL.IW.AEROMAG_LOCK.ID.iw_AutoConn_lock";
    public static String AEROMAG_TOPOLOGY_UNLOCK          	= "MENU_PANEL.IW.AEROMAG_UNLOCK.ID.iw_AutoConn_unlock";

    static {
        // When this flag reads false, the three topology keys keep the defaults assigned above.
        boolean isFakeAeroMagConfig = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG, ConfigManager.IW_PROPERTY_NO);
        if (isFakeAeroMagConfig) {
            // The second argument is board_deviceLocation. If that string is returned,
            // AEROMAG_TOPOLOGY_REFRESH becomes
            // MENU_PANEL.IW.AEROMAG_REFRESH.ID.iw_board_deviceLocation, the same item used by
            // SYSTEM_SYSLOCATION.
            String fakeAeroMagConfigKey = ConfigManager.getConfigString(ConfigManager.IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG_KEY,
            		"board_deviceLocation");
            // Each of the three keeps its own MENU_PANEL path and shares only the item suffix read
            // above.
            AEROMAG_TOPOLOGY_REFRESH = "MENU_PANEL.IW.AEROMAG_REFRESH.ID.iw_" + fakeAeroMagConfigKey;
            AEROMAG_TOPOLOGY_LOCK = "MENU_PANEL.IW.AEROMAG_LOCK.ID.iw_" + fakeAeroMagConfigKey;
            AEROMAG_TOPOLOGY_UNLOCK = "MENU_PANEL.IW.AEROMAG_UNLOCK.ID.iw_" + fakeAeroMagConfigKey;
        }
    }

	//[IW security]
	//Password Policy
	public static final String IW_PASSWORDPOLICY_MINIMUM_LENGTH          	= "PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdLength";
	public static final String IW_PASSWORDPOLICY_ENABLE_COMPLEXITY		  	= "PANEL.IW.PASSWORD.POLICY.SETTING.iw_accountMgmt_passwdStrengthCheck";
	public static final String WEB_AUTO_LOGOUT		          				= "PANEL.IW.AUTOLOGOUT.SETTING.iw_misc_autoLogoutTimeout";

	//Login notification
    public static final String IW_SYSTEM_NOTICE_LOGIN_MSG                   = "PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginMessage";
    public static final String IW_SYSTEM_NOTICE_FAIL_MSG                    = "PANEL.IW.LOGIN.NOTIFICATION.SETTING.iw_board_webLoginFailMessage";

    //Accessible IP
    public static final String IW_ACCESSIBLE_SECTION						= "consolesAccessibleNet";
    public static final String IW_ACCESSIBLE_IP_ENABLE						= "PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consolesAccessibleNet_enable";
    public static final String IW_ACCESSIBLE_IP_POLICY						= "PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consolesAccessibleNet_policy";
    /**
     * The entry key has no trailing underscore, and each suffix below starts with one. Appending
     * IW_ACCESSIBLE_IP_IPADDRI gives
     * PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consolesAccessibleNetEntry_srcIP.
     */
    public static final String IW_ACCESSIBLE_IP_ENTRY						= "PANEL.IW.ACCESSIBLE.IP.SETTING.iw_consolesAccessibleNetEntry";
    public static final String IW_ACCESSIBLE_IP_ACTIVE						= "_active";
    public static final String IW_ACCESSIBLE_IP_IPADDRI                		= "_srcIP";
    public static final String IW_ACCESSIBLE_IP_NETMASK         			= "_srcMask";

    //Accounts and Valid days
    public static final String IW_ACCOUNT_VALID	      						= "PANEL.IW.ACCOUNT.VALID.SETTING.iw_account";
    public static final String IW_ACCOUNT_NAME	      						= "username";
    public static final String IW_ACCOUNT_ACTIVE	      					= "active";
    public static final String IW_ACCOUNT_EXPIRED	      					= "expired";
    public static final String IW_ACCOUNT_PASSWORD	      					= "password";
    public static final String IW_ACCOUNT_GROUP	      						= "group";
    public static final String IW_ACCOUNT_ACCESS_HTTP	      				= "accessHttp";
    public static final String IW_ACCOUNT_ACCESS_CONSOLE	      			= "accessConsole";
    public static final String IW_ACCOUNT_ACCESS_MOXASERVICES	      		= "accessMoxaService";
    public static final String IW_ACCOUNT_ACCESS_DIAG	      				= "accessDiag";

    //Account lockout
	public static final String IW_ACCOUNT_LOCKOUT_RETRY_THRESHOLD			= "PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginretry";
	public static final String IW_ACCOUNT_LOCKOUT_TIME                  	= "PANEL.IW.ACCOUNT.LOCKOUT.SETTING.iw_accountMgmt_loginlockTime";

	//[IW Encryption]
	//Configuration Encryption
	public static final String IW_CONFIGURATION_ENCRYPTION_ENABLE          	= "PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_enable";
	/**
	 * Shares the configEncrypt section with the enable key, so both items live under one
	 * PANEL.IW.ENCRYPT.CONFIG.SETTING path.
	 */
	public static final String IW_CONFIGURATION_ENCRYPTION_PASSWORD                   	= "PANEL.IW.ENCRYPT.CONFIG.SETTING.iw_configEncrypt_password";

	//Management Interface
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ALL_HTTP  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_misc_webEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ALL_HTTPS  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_misc_httpsEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ALL_TELNET  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_misc_telnetEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ALL_SSH  		= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_misc_sshEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ALL_MOXA_SERVICE   	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_misc_moxaServiceEnable";

	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_HTTP  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_ethWebEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_HTTPS  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_ethHttpsEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_TELNET  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_ethTelnetEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_SSH  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_ethSshEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_ETHERNET_MOXA_SERVICE 	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_ethMoxaServiceEnable";

	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_WAN_HTTP  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_wlanWebEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_WAN_HTTPS  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_wlanHttpsEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_WAN_TELNET  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_wlanTelnetEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_WAN_SSH  		= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_wlanSshEnable";
	public static final String IW_MANAGEMENT_INTERFACE_ENABLE_WAN_MOXA_SERVICE  	= "PANEL.IW.ENCRYPT.CONSOLE.SETTING.iw_consoles_wlanMoxaServiceEnable";

	//[IW Logs and Notification]
	//Syslog server
	public static final String IW_SYSLOG_SERVER1							= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_logSrv";
	public static final String IW_SYSLOG_SERVERPORT1	          			= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv1_port";
	public static final String IW_SYSLOG_SERVER2                     		= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_logSrv";
	public static final String IW_SYSLOG_SERVERPORT2                 		= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv2_port";
	public static final String IW_SYSLOG_SERVER3                     		= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_logSrv";
	public static final String IW_SYSLOG_SERVERPORT3	            		= "PANEL.IW.SYSLOG.SETTING.iw_sysLogSrv3_port";

	//Trap Server
	public static final String IW_TRAP_1ST_TRAP_VERSION						= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapVer";
	public static final String IW_TRAP_1ST_TRAP_SERVER	          			= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapSrv";
	public static final String IW_TRAP_1ST_TRAP_COMMUNITY                  = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_firstTrapCommunity";

	public static final String IW_TRAP_2ND_TRAP_VERSION						= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapVer";
	public static final String IW_TRAP_2ND_TRAP_SERVER	          			= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapSrv";
	public static final String IW_TRAP_2ND_TRAP_COMMUNITY                   = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_secondTrapCommunity";

	public static final String IW_TRAP_3RD_TRAP_VERSION						= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapVer";
	public static final String IW_TRAP_3RD_TRAP_SERVER	          			= "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapSrv";
	public static final String IW_TRAP_3RD_TRAP_COMMUNITY                   = "PANEL.IW.TRAP.SETTING.iw_trapSnmp_thirdTrapCommunity";

	//[IW SNMP]
	public static final String IW_SNMP_ENABLE                           	= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_enable";
	public static final String IW_SNMP_REMOTE_MGM_ENABLE                    = "PANEL.IW.SNMP.SETTING.iw_trapSnmp_rmtMngt";
	public static final String IW_SNMP_VERSION                     			= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_version";
	public static final String IW_SNMP_READCOMMUNITY                   		= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_ro_community";
	public static final String IW_SNMP_WRITECOMMUNITY       				= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_rw_community";
	public static final String IW_SNMP_ADMIN_AUTHTYPE                  		= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminAuthType";
	/**
	 * ADMIN_AUTHTYPE_ENCTYPE maps to the adminAuthKey item, while ADMIN_KEY maps to adminKey.
	 */
	public static final String IW_SNMP_ADMIN_AUTHTYPE_ENCTYPE               = "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminAuthKey";
	public static final String IW_SNMP_ADMIN_KEY                    		= "PANEL.IW.SNMP.SETTING.iw_trapSnmp_adminKey";

    /**
     * final fixes only the reference. The Vector can still be added to or cleared, every user of
     * the class shares this one instance, and Vector synchronizes each method call on its own.
     */
    public static final Vector<MXSTUDIO_METADATA> DEFAULT_AWK_DEVICE_INFO_META =
        new Vector<MXSTUDIO_METADATA>(); 
    static {
            // Runs once at class initialization and appends five entries in fixed order: name,
            // location, description, contact and serial, at indexes 0 to 4. Each entry passes
            // "N/A" for both remaining constructor arguments.
            DEFAULT_AWK_DEVICE_INFO_META.add(new MXSTUDIO_METADATA(SYSTEM_SYSNAME, "N/A", "N/A"));
            DEFAULT_AWK_DEVICE_INFO_META.add(new MXSTUDIO_METADATA(SYSTEM_SYSLOCATION, "N/A", "N/A"));
            DEFAULT_AWK_DEVICE_INFO_META.add(new MXSTUDIO_METADATA(SYSTEM_SYSDESCRIPTION, "N/A", "N/A"));
            DEFAULT_AWK_DEVICE_INFO_META.add(new MXSTUDIO_METADATA(SYSTEM_SYSCONTACT, "N/A", "N/A"));
            DEFAULT_AWK_DEVICE_INFO_META.add(new MXSTUDIO_METADATA(SYSTEM_DEV_SERIAL, "N/A", "N/A"));
        }
    /**
     * Each flag is a distinct single bit, 0x01 through 0x10, so they combine with | without
     * overlap. For example, VERSION1 | SECURITY_LOGIN is 0x05, all five together are 0x1F, and
     * (mask & REMOTE_CONTROL_SECURITY_LOGIN) != 0 tests for one flag.
     */
    public static final int REMOTE_CONTROL_VERSION1            	= 0x01;
    public static final int REMOTE_CONTROL_MULTI_NET_IF        	= 0x02;
    public static final int REMOTE_CONTROL_SECURITY_LOGIN      	= 0x04;
    public static final int REMOTE_CONTROL_SECURITY_VIEW       	= 0x08;
    public static final int REMOTE_CONTROL_PROTOCOL_ENCRYPT    	= 0x10;
}
