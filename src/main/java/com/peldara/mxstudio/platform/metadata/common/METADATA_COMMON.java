/*
 * Holds string keys grouped by area: device commands, menu items, SNMP settings and policies, port
 * settings, user accounts, web sessions and whole-configuration data. Being abstract with only
 * static constants, it serves as a namespace and cannot itself be instantiated.
 */
package com.peldara.mxstudio.platform.metadata.common;

public abstract class METADATA_COMMON {
	/**
	 * The key text is the constant's value, not its name, and the two can differ; SNMP_VERSION
	 * below holds "COMMON.SNMP.VERSION", so refer to the constant rather than retyping the string.
	 */
	public static final String FIRMWAREVERSION = "COMMON.FIRMWAREVERSION";
	public static final String COMMON_REBOOTDEVICE = "COMMON.REBOOTDEVICE";
	public static final String COMMON_FACTORYDEFAULT = "COMMON.FACTORYDEFAULT";
	public static final String COMMON_LOCATE = "COMMON.LOCTE";
	public static final String COMMON_CLI = "COMMON.CLI";
	public static final String COMMON_PORT = "COMMON.PORT";
	/**
	 * Menu item keys put MENUITEM after a NET. or COMMON. prefix.
	 */
	public static final String NET_MENUITEM_REDUNDANCY = "NET.MENUITEM.REDUNDANCY";	
	public static final String NET_MENUITEM_VLAN = "NET.MENUITEM.VLAN";
	public static final String NET_MENUITEM_LOCATOR = "NET.MENUITEM.LOCATOR";
	public static final String COMMON_MENUITEM_COPYCONFIG = "COMMON.MENUITEM.COPYCONFIG";
	public static final String NET_MENUITEM_CLI_TYPE = "NET.MENUITEM.CLITYPE";
	public static final String NET_MENUITEM_POE_SETTING = "NET.MENUITEM.POESETTING";
	public static final String COMMON_MENUITEM_SECURITYWIZARD = "COMMON.MENUITEM.SECURITYWIZARD";
	public static final String SNMP_VERSION = "COMMON.SNMP.VERSION";
	public static final String SNMP_READCOMMUNITY = "COMMON.SNMP.READCOMMUNITY";
	public static final String SNMP_WRITECOMMUNITY = "COMMON.SNMP.WRITECOMMUNITY";
	
	/**
	 * Each policy key has a matching ENABLED key, one pair for admin and one for user.
	 */
	public static final String SNMP_ADMIN_AUTHTYPE_POLICY_ENABLED = "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED";
	public static final String SNMP_ADMIN_AUTHTYPE_POLICY = "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY";
	public static final String SNMP_USERAUTHTYPE_POLICY_ENABLED = "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED";
	public static final String SNMP_USERAUTHTYPE_POLICY = "COMMON.SNMP.USER_AUTHTYPEPOLICY";
	
	/**
	 * SNMPv3 authentication type keys, again split into admin and user.
	 */
	public static final String SNMPV3_ADMIN_AUTHTYPE = "COMMON.SNMP.ADMIN_AUTHTYPE";
	public static final String SNMPV3_USER_AUTHTYPE = "COMMON.SNMP.USER_AUTHTYPE";
	
	/**
	 * The dialog key ends in .ID, and the field keys after it share its COMMON.PORTSETTING.
	 * prefix.
	 */
	public static final String MXSTUDIO_COMMON_DIALOG_PORTSETTING = "COMMON.PORTSETTING.ID";
	public static final String PORTSETTING_PORTINDEX = "COMMON.PORTSETTING.PORTINDEX";
	public static final String PORTSETTING_ENABLE = "COMMON.PORTSETTING.ENABLE";
	public static final String PORTSETTING_MEDIATYPE = "COMMON.PORTSETTING.MEDIATYPE";
	public static final String PORTSETTING_DESCRIPTION = "COMMON.PORTSETTING.DESCRIPTION";
	public static final String PORTSETTING_SPEED = "COMMON.PORTSETTING.SPEED";
	public static final String PORTSETTING_FLOWCTRL = "COMMON.PORTSETTING.FLOWCTRL";
	public static final String PORTSETTING_MDI = "COMMON.PORTSETTING.MDI";
	
	
	/**
	 * Account operation keys extend COMMON.USER.MANAGEMENT with a further dotted suffix.
	 */
	public static final String USER_MANAGEMENT = "COMMON.USER.MANAGEMENT";
	public static final String USER_MANAGEMENT_ADD_ACCOUNT = "COMMON.USER.MANAGEMENT.ADD.ACCOUNT";
	public static final String USER_MANAGEMENT_MODIFY_ACCOUNT = "COMMON.USER.MANAGEMENT.MODIFY.ACCOUNT";
	public static final String USER_MANAGEMENT_DELETE_ACCOUNT = "COMMON.USER.MANAGEMENT.DELETE.ACCOUNT";
	public static final String USER_MANAGEMENT_ACCOUNT_LIST = "COMMON.USER.MANAGEMENT.ACCOUNT.LIST";
	
	/**
	 * One key registers a web session identifier and the other names the identifier itself.
	 */
	public static final String REGISTER_WEB_SESSION_ID = "COMMON.REGISTER.WEB.SESSION.ID";
	public static final String WEB_SESSION_ID = "COMMON.WEB.SESSION.ID";
	
	/**
	 * These start with ALL. instead of COMMON., one for all configuration data and one for the
	 * security wizard's data.
	 */
	public static final String ALL_CONFIGURATION_DATA = "ALL.CONFIGURATION.DATA";
	public static final String ALL_SECURITY_WIZARD_CONFIGURATION_DATA = "ALL.SECURITY.WIZARD.CONFIGURATION.DATA";
}
