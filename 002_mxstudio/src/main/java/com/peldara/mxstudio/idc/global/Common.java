/*
 * Holds string constants that identify configuration panels. Each value is spelled exactly like
 * its constant name, including PANEL_ID_IDC_NPORT_AUTO_LOGUT.
 */
package com.peldara.mxstudio.idc.global;

public class Common {
    //Settings
    public static final String PANEL_ID_IDC_NPORT_NTP = "PANEL_ID_IDC_NPORT_NTP";
    /**
     * SystemSettingPanel assigns this to its id field in both constructors. Changing the string
     * value, rather than the constant name, changes the id that panel reports.
     */
    public static final String PANEL_ID_IDC_NPORT_SYSTEM = "PANEL_ID_IDC_NPORT_SYSTEM";
    public static final String PANEL_ID_IDC_NPORT_TIME = "PANEL_ID_IDC_NPORT_TIME";
    public static final String PANEL_ID_IDC_NPORT_SNMP = "PANEL_ID_IDC_NPORT_SNMP";
    public static final String PANEL_ID_IDC_NPORT_AUTO_LOGUT = "PANEL_ID_IDC_NPORT_AUTO_LOGUT";    
    public static final String PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION = "PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION";
    public static final String PANEL_ID_IDC_NPORT_PASSWORD_POLICY = "PANEL_ID_IDC_NPORT_PASSWORD_POLICY";
    public static final String PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING = "PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING";
    public static final String PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE = "PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE";
    public static final String PANEL_ID_IDC_NPORT_SECURITY_CONSOLE = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE";
    public static final String PANEL_ID_IDC_NPORT_ACCESSIBLE_IP = "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP";    
    public static final String PANEL_ID_IDC_NPORT_LOG_MANAGEMENT = "PANEL_ID_IDC_NPORT_LOG_MANAGEMENT";
    public static final String PANEL_ID_IDC_NPORT_SET_PASSWORD = "PANEL_ID_IDC_NPORT_SET_PASSWORD";
}
