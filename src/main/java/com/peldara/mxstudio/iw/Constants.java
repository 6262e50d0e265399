package com.peldara.mxstudio.iw;

public class Constants {
 
    //Operation Mode is in different place (basicInfo window, Wireless settings window) in some device
    //In most wireless device, Operation mode in wlan and bio are the same, so,the value is the same too. In some device, they are different, so control wlan and bios seperately
    public static final String SYS_INFO_SETTINGS_SECTION = "board";
    public static final String SYS_INFO_ITEM_DEVICE_NAME = "deviceName";
    public static final String SYS_INFO_ITEM_DEVICE_LOC = "deviceLocation";
    public static final String SYS_INFO_ITEM_DEVICE_DESCR = "deviceDescription";
    public static final String SYS_INFO_ITEM_DEVICE_CONTACT = "deviceContactInfo";
    
    /**
     * Basic-info and WLAN use different items and values for the same mode: client is "AP-CLIENT"
     * here but "CLIENT" under WLAN.
     */
    public static final String BAISC_INFO_ITEM_OPERATION_MODE = "operationMode";
    
    public static final String AEROMAG_MAIN_SECTION = "aeroMag";
    public static final String AEROMAG_LOCK_ITEM = "lock";
    public static final String AEROMAG_UNLOCK_ITEM = "unlock";
    public static final String AEROMAG_REFRESH_ITEM = "refresh";
    public static final String AEROMAG_VALUE_ENABLE = "enable";
    
    public static final String WLAN_ITEM_OPERATION_MODE = "OPmode";
    
    public static final String BAISC_INFO_VALUE_OPERATION_MODE_AP = "AP";
    public static final String BAISC_INFO_VALUE_OPERATION_MODE_CLIENT = "AP-CLIENT";
    /**
     * Same meaning as the hyphenated client value, spelled with an underscore; string comparisons
     * treat the two as different.
     */
    public static final String BAISC_INFO_VALUE_OPERATION_MODE_CLIENT_TAP6222 = "AP_CLIENT";
    
    public static final String WLAN_VALUE_OPERATION_MODE_AP = "AP";
    public static final String WLAN_VALUE_OPERATION_MODE_CLIENT = "CLIENT";
    
    public static final String UI_TAG_TEMPLATE         = "<%s>";
    
    /**
     * The WITH_NAME variants take the field name first, then the limit.
     */
    public static final String VERIFY_TEXT_LENGTH_TEMPLATE_GRATER = "Text length must greater than %s!!"; 
    public static final String VERIFY_TEXT_LENGTH_TEMPLATE_WITH_NAME_GRATER = "[%s]Text length must greater than %s!!"; 
    public static final String VERIFY_TEXT_LENGTH_TEMPLATE_LESS = "Text length must less than %s!!"; 
    public static final String VERIFY_TEXT_LENGTH_TEMPLATE_WITH_NAME_LESS = "[%s]Text length must less than %s!!"; 
    public static final String VERIFY_PASSWORD_TEMPLATE = "The password must match password policy";
    
    /**
     * Given to CmdProcessor.createConfigXmlString(String, String), this splits into section "iw"
     * and item "wlanDevWIFI0_operationMode".
     */
    public static final String IW_WLANDEVWIFI0_OPERATION_MODE = "iw_wlanDevWIFI0_operationMode";
    
    /**
     * Separate from ConfigManager.CMD_EXEC_TIMEOUT, which is 3000.
     */
    public static final int DEFAULT_CMD_TIMEOUT = 5000;
        
}
