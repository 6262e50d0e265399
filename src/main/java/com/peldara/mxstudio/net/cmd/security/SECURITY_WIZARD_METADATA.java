/*
 * Holds the tag strings that identify security wizard items; SecurityWizard passes them as the tag
 * of each SecurityItem, and getSecurityPanel resolves a panel from an item's tag, so the string
 * value, not the constant name, is what identifies an item.
 */
package com.peldara.mxstudio.net.cmd.security;

public class SECURITY_WIZARD_METADATA {

    public static final String SECURITY_ITEM_EDS_NTP                    = "SECURITY.ITEM.EDS.NTP";
    public static final String SECURITY_ITEM_EDS_ACCESSIBLEIP           = "SECURITY.ITEM.EDS.ACCESSIBLEIP";
    public static final String SECURITY_ITEM_EDS_MANAGEMENTINTERFACE    = "SECURITY.ITEM.EDS.MANAGEMENTINTERFACE";
    public static final String SECURITY_ITEM_EDS_TRAPSERVER             = "SECURITY.ITEM.EDS.TRAPSERVER";
    public static final String SECURITY_ITEM_EDS_SYSLOGSERVER            = "SECURITY.ITEM.EDS.SYSLOGSERVER";
    public static final String SECURITY_ITEM_EDS_PASSWORDPOLICY         = "SECURITY.ITEM.EDS.PASSWORDPOLICY";
    public static final String SECURITY_ITEM_EDS_ACCOUNTLOCKOUT         = "SECURITY.ITEM.EDS.ACCOUNTLOCKOUT";
    public static final String SECURITY_ITEM_EDS_AUTHSERVERSETTINGS     = "SECURITY.ITEM.EDS.AUTHSERVERSETTINGS";
    public static final String SECURITY_ITEM_EDS_BROADCASTSTORM         = "SECURITY.ITEM.EDS.BROADCASTSTORM";
    public static final String SECURITY_ITEM_EDS_LOGMANAGEMENT          = "SECURITY.ITEM.EDS.LOGMANAGEMENT";
    public static final String SECURITY_ITEM_EDS_EMAILSERVERSETTINGS    = "SECURITY.ITEM.EDS.EMAILSERVERSETTINGS";
    public static final String SECURITY_ITEM_EDS_SYSTEMNOTIFICATION     = "SECURITY.ITEM.EDS.SYSTEMNOTIFICATION";
    public static final String SECURITY_ITEM_EDS_USERLOGINSETTINGS      = "SECURITY.ITEM.EDS.USERLOGINSETTINGS";
    public static final String SECURITY_ITEM_EDS_SNMPSETTINGS           = "SECURITY.ITEM.EDS.SNMPSETTINGS";
    public static final String SECURITY_ITEM_EDS_AUTO_LOGOUT            = "SECURITY.ITEM.EDS.AUTO.LOGOUT";
    public static final String SECURITY_ITEM_EDS_CONFIG_ENCRYPTION      = "SECURITY.ITEM.EDS.CONFIG.ENCRYPTION";
    /**
     * The value contains a CONFIG segment that the constant name does not, and lookups go by the
     * value.
     */
    public static final String SECURITY_ITEM_EDS_PASSWORD                = "SECURITY.ITEM.EDS.CONFIG.PASSWORD";
}
