/*
 * Defines the string keys that identify device settings: password, accessible IP, account lockout,
 * SNMP, login notification, management interface and rack locator, where each constant's value is
 * the same text as its name. The two isMetaDataExist methods decide whether a string is one of
 * these keys by scanning the class's public fields through reflection. The overload that takes a
 * device first applies rules keyed on the model-name prefix, and then falls back to the same
 * reflective scan.
 */
package com.peldara.mxstudio.ibg.io.common;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.lang.reflect.Field;

public class IBG_METADATA
{
    // Password
    public final static String IBG_PASSWORD_OLD_PASSWORD = "IBG_PASSWORD_OLD_PASSWORD";
    public final static String IBG_PASSWORD_NEW_PASSWORD = "IBG_PASSWORD_NEW_PASSWORD";
    // IOTHinx-4510 Password
    public final static String IBG_PASSWORD_OLD_PASSWORD_IOTHINX4510 = "IBG_PASSWORD_OLD_PASSWORD_IOTHINX4510";
    public final static String IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510 = "IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510";
	// Accessible IP
    public final static String IBG_ACCESSIBLEIPTABLE_ACTIVE = "IBG_ACCESSIBLEIPTABLE_ACTIVE";
    public final static String IBG_ACCESSIBLEIPTABLE_IPADDR = "IBG_ACCESSIBLEIPTABLE_IPADDR";
    public final static String IBG_ACCESSIBLEIPTABLE_NETMASK = "IBG_ACCESSIBLEIPTABLE_NETMASK";
    // Account Lockout
    public final static String IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD = "IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD";
    public final static String IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME = "IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME";
    // SNMP Common
    public final static String IBG_SNMP_VERSION = "IBG_SNMP_VERSION";
    public final static String IBG_SNMP_RCOMMUNITY = "IBG_SNMP_RCOMMUNITY";
    public final static String IBG_SNMP_WCOMMUNITY = "IBG_SNMP_WCOMMUNITY";
    public final static String IBG_SNMP_CONTACT = "IBG_SNMP_CONTACT";
    public final static String IBG_SNMP_LOCATION = "IBG_SNMP_LOCATION";

    public final static String IBG_SNMP_RO_USERNAME = "IBG_SNMP_RO_USERNAME";
    public final static String IBG_SNMP_RO_PASSWORD = "IBG_SNMP_RO_PASSWORD";
    public final static String IBG_SNMP_RO_AUTHMODE = "IBG_SNMP_RO_AUTHMODE";
    public final static String IBG_SNMP_RO_PRIVMODE = "IBG_SNMP_RO_PRIVMODE";
    public final static String IBG_SNMP_RO_PRIVACY = "IBG_SNMP_RO_PRIVACY";

    public final static String IBG_SNMP_RW_USERNAME = "IBG_SNMP_RW_USERNAME";
    public final static String IBG_SNMP_RW_PASSWORD = "IBG_SNMP_RW_PASSWORD";
    public final static String IBG_SNMP_RW_AUTHMODE = "IBG_SNMP_RW_AUTHMODE";
    public final static String IBG_SNMP_RW_PRIVMODE = "IBG_SNMP_RW_PRIVMODE";
    public final static String IBG_SNMP_RW_PRIVACY = "IBG_SNMP_RW_PRIVACY";
    // System Notification
    public final static String IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE = "IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE";
    public final static String IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE = "IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE";
	// MANAGEMENT INTERFACE
    public final static String IBG_MANAGEMENT_INTERFACE_WEB_HTTP = "IBG_MANAGEMENT_INTERFACE_WEB_HTTP";
    public final static String IBG_MANAGEMENT_INTERFACE_WEB_HTTPS = "IBG_MANAGEMENT_INTERFACE_WEB_HTTPS";
    public final static String IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP = "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP";
    public final static String IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS = "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS";    
    public final static String IBG_MANAGEMENT_INTERFACE_SNMP = "IBG_MANAGEMENT_INTERFACE_SNMP";
    public final static String IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE = "IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE";
    public final static String IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER = "IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER";
    public final static String IBG_MANAGEMENT_INTERFACE_MQTT_CLI = "IBG_MANAGEMENT_INTERFACE_MQTT_CLI";
    public final static String IBG_MANAGEMENT_INTERFACE_UTILITY    = "IBG_MANAGEMENT_INTERFACE_UTILITY";  
    public final static String IBG_MANAGEMENT_INTERFACE_LLDP = "IBG_MANAGEMENT_INTERFACE_LLDP";  
    // Nrack locator
    public final static String IDC_NRACK_LOCATOR_SETTINGS    = "IDC_NRACK_LOCATOR_SETTINGS";   
    /**
     * Returns true when MetaDataID equals the value of any public field; the match is exact and
     * case-sensitive, so "IBG_SNMP_VERSION" is found but "ibg_snmp_version" is not. A null
     * MetaDataID is never equal to a field value, so the method returns false.
     */
    public static boolean isMetaDataExist(String MetaDataID)
    {
        Field[] fields = IBG_METADATA.class.getFields();
        
        for(int i=0;i<fields.length;i++)
        {
            try {
                // Passing null to get is allowed because every field here is static, so no
                // instance is needed.
                if(fields[i].get(null).equals(MetaDataID))
                {
                    return true;
                }
                    
            } catch (IllegalAccessException e)
            {
                // If any field cannot be read, the whole lookup ends with false instead of
                // checking the remaining fields.
                return false;
            }
        }
        
        return false;
    }
    
    /**
     * Model-prefix rules come before the generic scan, and dev and dev.model must be non-null.
     * When a prefix matches, MetaDataID must also be non-null, because a switch on a null String
     * throws NullPointerException.
     */
    public static boolean isMetaDataExist(String MetaDataID,MXSTUDIO_DEVICE dev)
    {
        // Models starting with "ioLogik_E12" accept only the two general password keys, so a key
        // such as "IBG_SNMP_VERSION" is rejected for them even though it is defined.
        if( dev.model.startsWith("ioLogik_E12") )
        {
            switch(MetaDataID)
            {
                case IBG_METADATA.IBG_PASSWORD_OLD_PASSWORD:
                case IBG_METADATA.IBG_PASSWORD_NEW_PASSWORD:
                    return true;
                default:
                    return false;
            }
        }

        // Models starting with "ioThinx_4510" reject the general password keys. Because this
        // switch has no default, other keys fall through to the scan; for example,
        // "IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510" reaches the scan and is found.
        if( dev.model.startsWith("ioThinx_4510") )
        {
            switch(MetaDataID)
            {
                case IBG_METADATA.IBG_PASSWORD_OLD_PASSWORD:
                case IBG_METADATA.IBG_PASSWORD_NEW_PASSWORD:
                    return false;
            }
        }
        
        // Same reflective scan as the single-argument overload, used for every model not decided
        // above.
        Field[] fields = IBG_METADATA.class.getFields();
        
        for(int i=0;i<fields.length;i++)
        {
            try {
                if(fields[i].get(null).equals(MetaDataID))
                {
                    return true;
                }
                    
            } catch (IllegalAccessException e)
            {
                return false;
            }
        }
        
        return false;
    }
}
