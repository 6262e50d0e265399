/*
 * Defines string identifiers for the configuration panels. In most of them the value matches the
 * constant's name, and callers compare against the value.
 */
package com.peldara.mxstudio.idc.global;

public class Common {

	public static final String PANEL_ID_IDC_NPORT_NTP 		= "PANEL_ID_IDC_NPORT_NTP";

    public static final String PANEL_ID_IDC_NPORT_SYSTEM = "PANEL_ID_IDC_NPORT_SYSTEM";
    public static final String PANEL_ID_IDC_NPORT_SYSTEM_NP5000A = "PANEL_ID_IDC_NPORT_SYSTEM_NP5000A";
    public static final String PANEL_ID_IDC_NPORT_TIME = "PANEL_ID_IDC_NPORT_TIME";
    public static final String PANEL_ID_IDC_NPORT_SNMP = "PANEL_ID_IDC_NPORT_SNMP";
    public static final String PANEL_ID_IDC_NPORT_SNMP_NP5000= "PANEL_ID_IDC_NPORT_SNMP_NP5000";
    public static final String PANEL_ID_IDC_NPORT_SNMP_NP5000A = "PANEL_ID_IDC_NPORT_SNMP_NP5000A";

    public static final String PANEL_ID_IDC_NPORT_AUTO_LOGUT = "PANEL_ID_IDC_NPORT_AUTO_LOGUT";
    public static final String PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION = "PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION";
    
    public static final String PANEL_ID_IDC_NPORT_PASSWORD_POLICY = "PANEL_ID_IDC_NPORT_PASSWORD_POLICY";
    public static final String PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING = "PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING";
    public static final String PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE = "PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE";
    
    public static final String PANEL_ID_IDC_NPORT_SECURITY_CONSOLE = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE";
    /**
     * The value here omits "NP" and differs from the constant name, so anything stored or compared
     * must use "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000".
     */
    public static final String PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_NP5000 = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000";
    /**
     * Like the entry above, this value ends in "_5000A" rather than the constant's name.
     */
    public static final String PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_NP5000A = "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000A";
    public static final String PANEL_ID_IDC_NPORT_ACCESSIBLE_IP = "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP";
    public static final String PANEL_ID_IDC_NPORT_ACCESSIBLE_IP_NP5000A = "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP_NP5000A";
    
    public static final String PANEL_ID_IDC_NPORT_LOG_MANAGEMENT = "PANEL_ID_IDC_NPORT_LOG_MANAGEMENT";
    
    public static final String PANEL_ID_IDC_NPORT_SET_PASSWORD = "PANEL_ID_IDC_NPORT_SET_PASSWORD";

}
