package com.peldara.mxstudio.platform.metadata.common;

/**
 * Holds only String constants and cannot be instantiated itself, so it acts as a namespace for
 * metadata keys.
 */
public abstract class METADATA_COMMON
{
    // Device Info
    /*  Firmware version   */

    public static final String FIRMWAREVERSION 		= "COMMON.FIRMWAREVERSION";
    /* Restart */
    public static final String COMMON_REBOOTDEVICE 	= "COMMON.REBOOTDEVICE";
    /* Factory default */
    public static final String COMMON_FACTORYDEFAULT = "COMMON.FACTORYDEFAULT";
    /* Locator */
    public static final String COMMON_LOCATE 		= "COMMON.LOCTE";
    /* Command Line Interface */
    public static final String COMMON_CLI 			= "COMMON.CLI";

    // Menu Item
    /*  Redundancy  */
    public static final String NET_MENUITEM_REDUNDANCY = "NET.MENUITEM.REDUNDANCY";
    /* VLAN  */
    public static final String NET_MENUITEM_VLAN 		= "NET.MENUITEM.VLAN";
    /*  Locator  */
    public static final String NET_MENUITEM_LOCATOR 	= "NET.MENUITEM.LOCATOR";
    /*  CopyConfig    */
    public static final String COMMON_MENUITEM_COPYCONFIG = "COMMON.MENUITEM.COPYCONFIG";
    /* CLI Type */
    public static final String NET_MENUITEM_CLI_TYPE = "NET.MENUITEM.CLITYPE";
    
    public static final String NET_MENUITEM_POE_SETTING = "NET.MENUITEM.POESETTING";
    
    // SNMP
    /*
     *  SNMP version
     */
    public static final String SNMP_VERSION         = "COMMON.SNMP.VERSION";

    /*  SNMP read community  */
    public static final String SNMP_READCOMMUNITY  	= "COMMON.SNMP.READCOMMUNITY";
    /* SNMP write community  */
    public static final String SNMP_WRITECOMMUNITY  = "COMMON.SNMP.WRITECOMMUNITY";
    /* SNMP auth type indicator enabled  */
    public static final String SNMP_ADMIN_AUTHTYPE_POLICY_ENABLED  = "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED";
    /*  Admin SNMP Auth type */
    public static final String SNMP_ADMIN_AUTHTYPE_POLICY  	= "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY";
    /* User SNMP Auth type indicator enabled  */
    public static final String SNMP_USERAUTHTYPE_POLICY_ENABLED  = "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED";
    /*  User SNMP Auth type */
    public static final String SNMP_USERAUTHTYPE_POLICY  	= "COMMON.SNMP.USER_AUTHTYPEPOLICY";
    /* Admin SNMPv3 Auth type  */
    public static final String SNMPV3_ADMIN_AUTHTYPE  	= "COMMON.SNMP.ADMIN_AUTHTYPE";
    /*  User SNMPv3 Auth type */
    public static final String SNMPV3_USER_AUTHTYPE  	= "COMMON.SNMP.USER_AUTHTYPE";
}
