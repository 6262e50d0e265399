/*
 * Shared constants: section and item names for system-info settings, operation-mode values spelled
 * for basic-info and WLAN settings, String.format templates for UI text, and a default command
 * timeout.
 */
package com.peldara.mxstudio.iw;

public class Constants {
	
	public static final String SYS_INFO_SETTINGS_SECTION = "board";
	
	public static final String SYS_INFO_ITEM_DEVICE_NAME = "deviceName";
	public static final String SYS_INFO_ITEM_DEVICE_LOC = "deviceLocation";
	public static final String SYS_INFO_ITEM_DEVICE_DESCR = "deviceDescription";
	public static final String SYS_INFO_ITEM_DEVICE_CONTACT = "deviceContactInfo";
	
	public static final String BAISC_INFO_ITEM_OPERATION_MODE = "operationMode";
	/**
	 * The basic-info key and the WLAN key name the same setting with different spellings.
	 */
	public static final String WLAN_ITEM_OPERATION_MODE = "OPmode";
	
	public static final String BAISC_INFO_VALUE_OPERATION_MODE_AP = "AP";
	/**
	 * The client mode has a hyphenated and an underscored variant, and WLAN uses plain "CLIENT".
	 */
	public static final String BAISC_INFO_VALUE_OPERATION_MODE_CLIENT = "AP-CLIENT";
	public static final String BAISC_INFO_VALUE_OPERATION_MODE_CLIENT_TAP6222 = "AP_CLIENT";
	public static final String WLAN_VALUE_OPERATION_MODE_AP = "AP";
	public static final String WLAN_VALUE_OPERATION_MODE_CLIENT = "CLIENT";
	
	/* template for ui string */
	public static final String UI_TAG_TEMPLATE = "<%s>";
	
	/**
	 * Formatting VERIFY_TEXT_LENGTH_TEMPLATE_WITH_NAME with "Name" and 3 gives "[Name]Text length
	 * must greater than 3!!".
	 */
	public static final String VERIFY_TEXT_LENGTH_TEMPLATE = "Text length must greater than %s!!";
	public static final String VERIFY_TEXT_LENGTH_TEMPLATE_WITH_NAME = "[%s]Text length must greater than %s!!";
	
	/**
	 * Passed to CmdProcessor's key form, this splits into section "iw" and item
	 * "wlanDevWIFI0_operationMode".
	 */
	public static final String IW_WLANDEVWIFI0_OPERATION_MODE = "iw_wlanDevWIFI0_operationMode";
	
	public static final int DEFAULT_CMD_TIMEOUT = 5000;
}
