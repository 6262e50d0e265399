/*
 * Holds only string constants used as keys: panel identifiers and per-setting keys for accessible
 * IP, system notification, password policy, account lockout, management interface, trap, SNMP
 * agent and syslog settings. There is no behaviour; anything that looks up a setting by one of
 * these keys must use the exact string, since keys are compared as plain text.
 */
package com.peldara.mxstudio.ieg.cmd.metadata;

public class METADATA_IEG {

	/**
	 * All eight panel IDs start with "PANEL.IEG."; five end in ".SETTING", while ACCESSIBLEIP,
	 * TRAP and SYSLOG do not.
	 */
	public static final String PANEL_ID_IEG_ACCESSIBLEIP_SETTING = "PANEL.IEG.ACCESSIBLEIP";
	public static final String PANEL_ID_IEG_SYSTEM_NOTIFICATION_SETTING = "PANEL.IEG.SYSTEMNOTIFICATION.SETTING";
	public static final String PANEL_ID_IEG_PASSWORD_POLICY_SETTING = "PANEL.IEG.PASSWORD.POLICY.SETTING";
	public static final String PANEL_ID_IEG_ACCOUNT_LOCKOUT_SETTING = "PANEL.IEG.ACCOUNT.LOCKOUT.SETTING";
	public static final String PANEL_ID_IEG_MANAGEMENT_INTERFACE_SETTING = "PANEL.IEG.MANAGEMENTINTERFACE.SETTING";
    public static final String PANEL_ID_IEG_TRAP = "PANEL.IEG.TRAP";
	public static final String PANEL_ID_IEG_SYSLOG = "PANEL.IEG.SYSLOG";
	public static final String PANEL_ID_IEG_SNMP_AGENT_SETTING = "PANEL.IEG.SNMP.AGENT.SETTING";
    
	
    /**
     * Unlike every other field here these two are not final, so any code can reassign them, and as
     * non-constant values they cannot serve as switch case labels.
     */
    public static String SamplePOWERINPUT1 = "SAMPLE.SYSTEM.POWERINPUT1";
    public static String SamplePOWERINPUT2 = "SAMPLE.SYSTEM.POWERINPUT2";
    /**
     * TIME_STR and SYSTEM_SETTING use underscore-separated values rather than the dotted form of
     * the neighbouring keys.
     */
    public static final String TIME_STR = "IEG_TIME_ZONE";
    
    public static final String SYSTEM_SETTING  = "IEG_System_setting";
    
    /**
     * The four accessible IP keys share the "IEG.ACCESSIBLEIP." prefix, which is the panel ID
     * without its leading "PANEL.".
     */
    public static final String ENABLE_ACCESSIBLEIP = "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP";
    public static final String ACCESSIBLEIPTABLE_ACTIVE = "IEG.ACCESSIBLEIP.ACTIVE";
    public static final String ACCESSIBLEIPTABLE_IPADDR = "IEG.ACCESSIBLEIP.IPADDR";
    public static final String ACCESSIBLEIPTABLE_NETMASK = "IEG.ACCESSIBLEIP.NETMASK";

    /**
     * Both notification keys carry a "TP3" segment that the notification panel ID does not have.
     */
    public static final String IEG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE = "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE";
    public static final String IEG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE = "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE";
  
    /**
     * These keys use the single segment "PASSWORDPOLICY", whereas the panel ID spells it
     * "PASSWORD.POLICY".
     */
    public static final String IEG_PASSWORDPOLICY_MINIMUM_LENGTH = "IEG.PASSWORDPOLICY.MINIMUM.LENGTH";
    public static final String IEG_PASSWORDPOLICY_ENABLE_COMPLEXITY_CHECK = "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK";
    public static final String IEG_PASSWORDPOLICY_ONE_DIGIT = "IEG.PASSWORDPOLICY.ONE.DIGIT";
    public static final String IEG_PASSWORDPOLICY_MIXED_CASES = "IEG.PASSWORDPOLICY.MIXED.CASES";
    public static final String IEG_PASSWORDPOLICY_SPECIAL_CHARS = "IEG.PASSWORDPOLICY.SPECIAL.CHARS";
    
    /**
     * Three lockout keys, all under the "IEG.ACCOUNT.LOCKOUT." prefix, for the enable switch,
     * retry threshold and lockout time.
     */
    public static final String IEG_ACCOUNT_LOCKOUT_ENABLE = "IEG.ACCOUNT.LOCKOUT.ENABLE";
    public static final String IEG_ACCOUNT_LOCKOUT_RETRY_THRESHOLD = "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD";
    public static final String IEG_ACCOUNT_LOCKOUT_TIME = "IEG.ACCOUNT.LOCKOUT.TIME";
    
    /**
     * Seven keys end in an "ENABLE.<interface>" pair, and the eighth holds the maximum number of
     * web users instead of an on/off setting.
     */
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_HTTP = "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_HTTPS = "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_TELNET = "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_SSH = "IEG.MANAGEMENTINTERFACE.ENABLE.SSH";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_RESET = "IEG.MANAGEMENTINTERFACE.ENABLE.RESET";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_MOXA_SERVICE = "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE";
    public static final String IEG_MANAGEMENTINTERFACE_ENABLE_SERIAL = "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL";
    public static final String IEG_MANAGEMENTINTERFACE_MAX_WEB_USERS = "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS";
    
    
    /**
     * Trap keys use the "COMMON.TRAP." prefix instead of one starting with "IEG", so their strings
     * do not follow the naming of the other groups here.
     */
    public static final String IEG_TRAP_CONSOLELOGINFAIL = "COMMON.TRAP.CONSOLELOGINFAIL";
    public static final String IEG_TRAP_TRAPSERVER = "COMMON.TRAP.SERVER";
    public static final String IEG_TRAP_TRAPCOMMUNITY = "COMMON.TRAP.TRAPCOMMUNITY";
    public static final String IEG_TRAP_TRAPVERSION = "COMMON.TRAP.TRAPVERSION";
    
    /**
     * Each SNMP and syslog key's value equals its own constant name, for example IEG_SNMP_ENABLE
     * holds "IEG_SNMP_ENABLE".
     */
    public static final String IEG_SNMP_ENABLE = "IEG_SNMP_ENABLE";
    public static final String IEG_SNMP_VERSION = "IEG_SNMP_VERSION";
    public static final String IEG_SNMP_RCOMMUNITY = "IEG_SNMP_RCOMMUNITY";
    public static final String IEG_SNMP_WCOMMUNITY = "IEG_SNMP_WCOMMUNITY";
    public static final String IEG_SNMP_CONTACT = "IEG_SNMP_CONTACT";
    
    /**
     * The RO and RW groups mirror each other with five keys each: username, password, auth mode,
     * privacy mode and privacy.
     */
    public static final String IEG_SNMP_RO_USERNAME = "IEG_SNMP_RO_USERNAME";
    public static final String IEG_SNMP_RO_PASSWORD = "IEG_SNMP_RO_PASSWORD";
    public static final String IEG_SNMP_RO_AUTHMODE = "IEG_SNMP_RO_AUTHMODE";
    public static final String IEG_SNMP_RO_PRIVMODE = "IEG_SNMP_RO_PRIVMODE";
    public static final String IEG_SNMP_RO_PRIVACY = "IEG_SNMP_RO_PRIVACY";
    
    public static final String IEG_SNMP_RW_USERNAME = "IEG_SNMP_RW_USERNAME";
    public static final String IEG_SNMP_RW_PASSWORD = "IEG_SNMP_RW_PASSWORD";
    public static final String IEG_SNMP_RW_AUTHMODE = "IEG_SNMP_RW_AUTHMODE";
    public static final String IEG_SNMP_RW_PRIVMODE = "IEG_SNMP_RW_PRIVMODE";
    public static final String IEG_SNMP_RW_PRIVACY = "IEG_SNMP_RW_PRIVACY";
    
    /**
     * Six keys pair two log targets, SYSLOG and LOCALLOG, with three categories, SYSTEM, NETWORK
     * and CONFIG, giving 2 × 3 = 6; the server and port keys follow.
     */
    public static final String IEG_SYSLOG_SYSLOG_SYSTEM = "IEG_SYSLOG_SYSLOG_SYSTEM";
    public static final String IEG_SYSLOG_SYSLOG_NETWORK = "IEG_SYSLOG_SYSLOG_NETWORK";
    public static final String IEG_SYSLOG_SYSLOG_CONFIG = "IEG_SYSLOG_SYSLOG_CONFIG";
    public static final String IEG_SYSLOG_LOCALLOG_SYSTEM = "IEG_SYSLOG_LOCALLOG_SYSTEM";
    public static final String IEG_SYSLOG_LOCALLOG_NETWORK = "IEG_SYSLOG_LOCALLOG_NETWORK";
    public static final String IEG_SYSLOG_LOCALLOG_CONFIG = "IEG_SYSLOG_LOCALLOG_CONFIG";
    public static final String IEG_SYSLOG_SERVER = "IEG_SYSLOG_SERVER";
    public static final String IEG_SYSLOG_PORT = "IEG_SYSLOG_PORT";
    
}
