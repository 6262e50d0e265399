/*
 * Holds the security item tag strings as compile-time constants, which lets
 * SecurityItemTagPanelTable use them as switch case labels. The profile classes repeat these
 * strings as literals, so a changed value here must also change there or the lookup misses. NTP
 * and FIREWALL_WHITE_LIST have no case in that switch, so getPanelByTag returns null for them.
 */
package com.peldara.mxstudio.iw.ui.security.wizard;

public class SECURITY_WIZARD_METADATA {
    public static final String SECURITY_ITEM_AWK_AUTO_LOGOUT = "SECURITY.ITEM.AWK.AUTO.LOGOUT";
    public static final String SECURITY_ITEM_AWK_AUTO_LOGOUT_DEFAULT = "SECURITY.ITEM.AWK.AUTO.LOGOUT.DEFAULT";
    public static final String SECURITY_ITEM_AWK_NTP = "SECURITY.ITEM.AWK.NTP";
    /**
     * Value uses an EDS segment despite the AWK in the constant name; profiles pass this exact
     * string.
     */
    public static final String SECURITY_ITEM_AWK_ACCESSIBLE_IP = "SECURITY.ITEM.EDS.ACCESSIBLE_IP";
    public static final String SECURITY_ITEM_AWK_MANAGEMENT_INTERFACE = "SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE";
    public static final String SECURITY_ITEM_AWK_TRAPSERVER = "SECURITY.ITEM.AWK.TRAPSERVER";
    public static final String SECURITY_ITEM_AWK_TRAPSERVER_WAC = "SECURITY.ITEM.AWK.TRAPSERVER_WAC";
    public static final String SECURITY_ITEM_AWK_SYSLOGSERVER = "SECURITY.ITEM.AWK.SYSLOGSERVER";
    public static final String SECURITY_ITEM_AWK_PASSWORD_POLICY = "SECURITY.ITEM.AWK.PASSWORD.POLICY";
    public static final String SECURITY_ITEM_AWK_PASSWORD_DEFAULT = "SECURITY.ITEM.AWK.PASSWORD.DEFAULT";
    public static final String SECURITY_ITEM_AWK_ACCOUNT_LOCKOUT = "SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT";
    public static final String SECURITY_ITEM_AWK_ACCOUNT_VALID = "SECURITY.ITEM.AWK.ACCOUNT.VALID";
    public static final String SECURITY_ITEM_AWK_SYSTEM_NOTIFICATION = "SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION";
    public static final String SECURITY_ITEM_AWK_CONFIG_ENCRYPTION = "SECURITY.ITEM.AWK.CONFIG.ENCRYPTION";
    public static final String SECURITY_ITEM_AWK_FIREWALL_WHITE_LIST = "SECURITY.ITEM.AWK.FIREWALL.WHITE.LIST";
    public static final String SECURITY_ITEM_AWK_SNMP_SETTINGS = "SECURITY.ITEM.AWK.SNMP.SETTINGS";
}
