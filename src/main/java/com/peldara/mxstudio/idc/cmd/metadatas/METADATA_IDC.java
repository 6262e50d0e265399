/*
 * Decides whether a setting ID applies to a device by combining a fixed set of string constants
 * with hard-coded rules for each model type. isMetaDataExist walks this class's own public fields
 * by reflection. For cases 0 and 1, adding a constant here is enough for its value to be accepted
 * unless a deny list names it. Case 2 accepts only the IDs it lists. The lists compare against
 * string literals, not the constants, so a changed constant value must also be changed in those
 * literals.
 */
package com.peldara.mxstudio.idc.cmd.metadatas;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.lang.reflect.Field;

/**
 * Metadata IDs, plus isMetaDataExist, which decides per model type whether an ID applies. IDs are
 * matched by string value, so two constants with equal values cannot be told apart.
 */
public class METADATA_IDC {
	//Const ID
	public static final String IDC_NPORT6000 = "IDC_NPORT6000";
	/**
	 * Accepted only for model type 1: case 0 denies it and case 2 does not list it.
	 */
	public static final String IDC_NPORT5000A = "IDC_NPORT5000A";
	/**
	 * Accepted only for model type 2, since the deny lists of cases 0 and 1 both name it.
	 */
	public static final String IDC_NPORT5000 = "IDC_NPORT5000";
	
	/**
	 * These web, notification, password policy and lockout IDs appear in no list, so model types 0
	 * and 1 accept them and type 2 rejects them.
	 */
	public static final String IDC_WEB_AUTO_LOGOUT = "IDC.WEB.AUTO.LOGOUT" ;
	public static final String IDC_SYSTEM_NOTIFICATION_LOGIN_MESSAGE = "IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE" ;
	public static final String IDC_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE = "IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE" ;
	public static final String IDC_PASSWORDPOLICY_MINIMUM_LENGTH = "IDC.PASSWORDPOLICY.MINIMUM.LENGTH" ;
	public static final String IDC_PASSWORDPOLICY_ENABLE_COMPLEXITY_CHECK = "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK" ;
	public static final String IDC_PASSWORDPOLICY_ONE_DIGIT = "IDC.PASSWORDPOLICY.ONE.DIGIT" ;
	public static final String IDC_PASSWORDPOLICY_MIXED_CASES = "IDC.PASSWORDPOLICY.MIXED.CASES" ;
	public static final String IDC_PASSWORDPOLICY_SPECIAL_CHARS = "IDC.PASSWORDPOLICY.SPECIAL.CHARS" ;
	public static final String IDC_ACCOUNT_LOCKOUT_ENABLE = "IDC.ACCOUNT.LOCKOUT.ENABLE" ;
	public static final String IDC_ACCOUNT_LOCKOUT_RETRY_THRESHOLD = "IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD" ;
	public static final String IDC_ACCOUNT_LOCKOUT_TIME = "IDC.ACCOUNT.LOCKOUT.TIME" ;

	//High Secure Mode
	public static final String IDC_HIGH_SECURE_MODE = "IDC.HIGH.SECURE.MODE";
	
	//Security and console
	public static final String IDC_SECURITYCONSOLE_HTTP = "IDC_SECURITYCONSOLE_HTTP";
	/**
	 * HTTPS and Telnet are accepted on model types 0 and 1 and rejected on type 2.
	 */
	public static final String IDC_SECURITYCONSOLE_HTTPS = "IDC_SECURITYCONSOLE_HTTPS";
	public static final String IDC_SECURITYCONSOLE_TELNET = "IDC_SECURITYCONSOLE_TELNET";
	/**
	 * Accepted only on model type 0, since case 1 denies it and case 2 does not list it.
	 */
	public static final String IDC_SECURITYCONSOLE_SSH = "IDC_SECURITYCONSOLE_SSH";
	/**
	 * The three NP5000A console IDs are accepted only on model type 1; case 0 denies them and case
	 * 2 omits them.
	 */
	public static final String IDC_SECURITYCONSOLE_HTTP_NP5000A = "IDC_SECURITYCONSOLE_HTTP_NP5000A";
	public static final String IDC_SECURITYCONSOLE_HTTPS_NP5000A = "IDC_SECURITYCONSOLE_HTTPS_NP5000A";
	public static final String IDC_SECURITYCONSOLE_TELNET_NP5000A = "IDC_SECURITYCONSOLE_TELNET_NP5000A";
	/**
	 * Accepted only on model type 2, the one case that lists them; cases 0 and 1 both deny them.
	 */
	public static final String IDC_SECURITYCONSOLE_HTTP_NP5000 = "IDC_SECURITYCONSOLE_HTTP_NP5000";
	public static final String IDC_SECURITYCONSOLE_TELNET_NP5000 = "IDC_SECURITYCONSOLE_TELNET_NP5000";
	
	
	//Syslog and log
	public static final String IDC_SYSTEM_LOG_LOCAL = "IDC_SYSTEM_LOG_LOCAL";
	/**
	 * The remote log IDs, and the syslog server, facility and severity below, are accepted only on
	 * model type 0, because case 1 denies them and case 2 omits them. The local log IDs are
	 * accepted on types 0 and 1.
	 */
	public static final String IDC_SYSTEM_LOG_REMOTE = "IDC_SYSTEM_LOG_REMOTE";
	public static final String IDC_NETWORK_LOG_LOCAL = "IDC_NETWORK_LOG_LOCAL";
	public static final String IDC_NETWORK_LOG_REMOTE = "IDC_NETWORK_LOG_REMOTE";
	public static final String IDC_CONFIG_LOG_LOCAL = "IDC_CONFIG_LOG_LOCAL";
	public static final String IDC_CONFIG_LOG_REMOTE = "IDC_CONFIG_LOG_REMOTE";
	public static final String IDC_OPMODE_LOG_LOCAL = "IDC_OPMODE_LOG_LOCAL";
	public static final String IDC_OPMODE_LOG_REMOTE = "IDC_OPMODE_LOG_REMOTE";
	public static final String IDC_SYSLOG_SERVER = "IDC_SYSLOG_SERVER";
	public static final String IDC_SYSLOG_FACILITY = "IDC_SYSLOG_FACILITY";
	public static final String IDC_SYSLOG_SEVERITY = "IDC_SYSLOG_SEVERITY";
	
	//SNMP Agent
	public static final String IDC_SNMP_VERSION1 = "IDC_SNMP_VERSION1";
	/**
	 * Version 2 passes on types 0 and 1, and version 3 only on type 0 because case 1 denies it.
	 * Case 2 accepts neither.
	 */
	public static final String IDC_SNMP_VERSION2 = "IDC_SNMP_VERSION2";
	public static final String IDC_SNMP_VERSION3 = "IDC_SNMP_VERSION3";
	/**
	 * The read community passes on all three handled model types. The write community is not on
	 * the case 2 allow-list, so it passes only on types 0 and 1.
	 */
	public static final String IDC_SNMP_RCOMMUNITY = "IDC_SNMP_RCOMMUNITY";
	public static final String IDC_SNMP_WCOMMUNITY = "IDC_SNMP_WCOMMUNITY";
	/**
	 * Contact and location are in no deny list and are on the case 2 allow-list, so every handled
	 * model type accepts them.
	 */
	public static final String IDC_SNMP_CONTACT = "IDC_SNMP_CONTACT";
	public static final String IDC_SNMP_LOCATION = "IDC_SNMP_LOCATION";
	
	/**
	 * The read-only and read-write user IDs appear in no list, so model types 0 and 1 accept them
	 * and type 2 rejects them.
	 */
	public static final String IDC_SNMP_RO_USERNAME = "IDC_SNMP_RO_USERNAME";
	public static final String IDC_SNMP_RO_PASSWORD = "IDC_SNMP_RO_PASSWORD";
	public static final String IDC_SNMP_RO_AUTHMODE = "IDC_SNMP_RO_AUTHMODE";
	public static final String IDC_SNMP_RO_PRIVMODE = "IDC_SNMP_RO_PRIVMODE";
	public static final String IDC_SNMP_RO_PRIVACY = "IDC_SNMP_RO_PRIVACY";
	
	public static final String IDC_SNMP_RW_USERNAME = "IDC_SNMP_RW_USERNAME";
	public static final String IDC_SNMP_RW_PASSWORD = "IDC_SNMP_RW_PASSWORD";
	public static final String IDC_SNMP_RW_AUTHMODE = "IDC_SNMP_RW_AUTHMODE";
	public static final String IDC_SNMP_RW_PRIVMODE = "IDC_SNMP_RW_PRIVMODE";
	public static final String IDC_SNMP_RW_PRIVACY = "IDC_SNMP_RW_PRIVACY";
	
	
	//Time
	public static final String IDC_NPORT_TIME_SYSDATETIME = "IDC_NPORT_TIME_SYSDATETIME";
	/**
	 * For model type 1 these time IDs depend on dev.model. With one of the four models named in
	 * case 1, isMetaDataExist(IDC_NPORT_TIME_TIMEZONE, dev, 1) returns false on the first loop
	 * pass. With any other model string, the loop reaches this field and returns true. Types 0 and
	 * 2 accept them whatever dev holds.
	 */
	public static final String IDC_NPORT_TIME_TIMEZONE = "IDC_NPORT_TIME_TIMEZONE";
	public static final String IDC_NPORT_TIME_TIMESERVER = "IDC_NPORT_TIME_TIMESERVER";
	
	
	//System        SYSNAME        SYSLOCATION
	public static final String IDC_NPORT_SYSTEM_SYSNAME = "IDC_NPORT_SYSTEM_SYSNAME";
	/**
	 * Denied on model type 0 but accepted on types 1 and 2. The plain system name above is the
	 * reverse: only type 0 accepts it.
	 */
	public static final String IDC_NPORT_SYSTEM_SYSNAME_NP5000A = "IDC_NPORT_SYSTEM_SYSNAME_NP5000A";
	/**
	 * Not on the case 2 allow-list, so only model types 0 and 1 accept it.
	 */
	public static final String IDC_NPORT_SYSTEM_SYSLOCATION = "IDC_NPORT_SYSTEM_SYSLOCATION";
	
	//Accessible IP list
	public static final String ENABLE_ACCESSIBLEIP = "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP";
	/**
	 * Case 1 denies ACTIVE and NETMASK but not IPADDR, so on model type 1 only the address ID of
	 * this group is accepted. Types 0 and 2 accept all three, and the enable ID above follows
	 * ACTIVE.
	 */
	public static final String ACCESSIBLEIPTABLE_ACTIVE = "IDC.ACCESSIBLEIPTABLE.ACTIVE";
	public static final String ACCESSIBLEIPTABLE_IPADDR = "IDC.ACCESSIBLEIP.IPADDR";
	public static final String ACCESSIBLEIPTABLE_NETMASK = "IDC.ACCESSIBLEIP.NETMASK";
	
	/**
	 * Accepted only on model type 1, since case 0 denies all five and case 2 lists none of them.
	 */
	public static final String ENABLE_ACCESSIBLEIP_NP5000A = "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A";
	public static final String ENABLE_PLUS_ACCESSIBLEIP_NP5000A = "IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A";
	public static final String ACCESSIBLEIPTABLE_ACTIVE_NP5000A = "IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A";
	public static final String ACCESSIBLEIPTABLE_IPADDR_NP5000A = "IDC.ACCESSIBLEIP.IPADDR_NP5000A";
	public static final String ACCESSIBLEIPTABLE_NETMASK_NP5000A = "IDC.ACCESSIBLEIP.NETMASK_NP5000A";
	
	
	/**
	 * In no deny list and on the case 2 allow-list, so every handled model type accepts it, as do
	 * the two password IDs below.
	 */
	public static final String IDC_LOCATOR_SETTINGS = "IDC_LOCATOR_SETTINGS";
	
	public static final String IDC_PASSWORD_OLD_PASSWORD = "IDC_PASSWORD_OLD_PASSWORD";
	public static final String IDC_PASSWORD_NEW_PASSWORD = "IDC_PASSWORD_NEW_PASSWORD";
	

	
	/**
	 * The mail, trap and alarm warning IDs, with the mail server and address IDs below, appear in
	 * no list, so model types 0 and 1 accept them and type 2 rejects them.
	 */
	public static final String IDC_AUTO_WARNING_MAIL_COLD_START = "IDC_AUTO_WARNING_MAIL_COLD_START";
	public static final String IDC_AUTO_WARNING_MAIL_WARM_START = "IDC_AUTO_WARNING_MAIL_WARM_START";
	public static final String IDC_AUTO_WARNING_MAIL_AUTH_FAIL = "IDC_AUTO_WARNING_MAIL_AUTH_FAIL";
	public static final String IDC_AUTO_WARNING_MAIL_IP_CHANGED = "IDC_AUTO_WARNING_MAIL_IP_CHANGED";
	public static final String IDC_AUTO_WARNING_MAIL_PASS_CHANGED = "IDC_AUTO_WARNING_MAIL_PASS_CHANGED";
	public static final String IDC_AUTO_WARNING_TRAP_COLD_START = "IDC_AUTO_WARNING_TRAP_COLD_START";
	public static final String IDC_AUTO_WARNING_TRAP_WARM_START = "IDC_AUTO_WARNING_TRAP_WARM_START";
	public static final String IDC_AUTO_WARNING_TRAP_AUTH_FAIL = "IDC_AUTO_WARNING_TRAP_AUTH_FAIL";
	public static final String IDC_AUTO_WARNING_ALARM_ETHERNET1 = "IDC_AUTO_WARNING_ALARM_ETHERNET1";
	public static final String IDC_AUTO_WARNING_ALARM_ETHERNET2 = "IDC_AUTO_WARNING_ALARM_ETHERNET2";
	public static final String IDC_AUTO_WARNING_ALARM_ETHERNET3 = "IDC_AUTO_WARNING_ALARM_ETHERNET3";
	
	public static final String IDC_AUTO_WARNING_EMAIL_SERVER = "IDC_AUTO_WARNING_EMAIL_SERVER";
	public static final String IDC_AUTO_WARNING_EMAIL_ADDR1 = "IDC_AUTO_WARNING_EMAIL_ADDR1";
	public static final String IDC_AUTO_WARNING_EMAIL_ADDR2 = "IDC_AUTO_WARNING_EMAIL_ADDR2";
	public static final String IDC_AUTO_WARNING_EMAIL_ADDR3 = "IDC_AUTO_WARNING_EMAIL_ADDR3";
	public static final String IDC_AUTO_WARNING_EMAIL_ADDR4 = "IDC_AUTO_WARNING_EMAIL_ADDR4";
	
	public static final String IDC_AUTO_WARNING_TRAP_ADDR = "IDC_AUTO_WARNING_TRAP_ADDR";
	
	
	//Public functions
	public static boolean isMetaDataExist( String MetaDataID, MXSTUDIO_DEVICE dev, int modeltype )
	{
		// Every field here is public static final String, so get(null) reads it without an
		// instance. An added public instance field would break the get(null) calls below.
		Field[] fields = METADATA_IDC.class.getFields();
		// Every case returns as soon as it decides. A null MetaDataID equals no literal and no
		// field value, so it runs the loop to the end and gets false.
		for (int i = 0; i < fields.length; i++)
		{
			// The switch runs inside the field loop, so the exclusion checks repeat for every
			// field. The result depends only on whether MetaDataID equals some field's value.
			switch( modeltype )
			{
			// Example: IDC_SNMP_VERSION3 passes the deny list, and the loop returns true once it
			// reaches the field holding that value. IDC_NPORT5000A returns false on the first
			// pass, before any field is read.
			case 0 :	//NPORT6000
			{
				
				try {
					// On model type 0, IDs specific to the 5000A and 5000 families are rejected
					// before the general match.
					if(
							"IDC_NPORT5000A".equals(MetaDataID) ||
							"IDC_NPORT5000".equals(MetaDataID)  ||
							"IDC_SECURITYCONSOLE_HTTP_NP5000A".equals(MetaDataID)  ||
							"IDC_SECURITYCONSOLE_HTTPS_NP5000A".equals(MetaDataID)  ||
							"IDC_SECURITYCONSOLE_TELNET_NP5000A".equals(MetaDataID) ||
							"IDC_SECURITYCONSOLE_HTTP_NP5000".equals(MetaDataID)  ||
							"IDC_SECURITYCONSOLE_TELNET_NP5000".equals(MetaDataID) ||
							"IDC_NPORT_SYSTEM_SYSNAME_NP5000A".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.IPADDR_NP5000A".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.NETMASK_NP5000A".equals(MetaDataID) 
							)
						return false;
					
					// True as soon as any public constant carries this value.
					if( fields[i].get(null).equals(MetaDataID) )
						return true;
				} catch (IllegalAccessException e) {
					// A reflection access failure counts as the ID not being present.
					return false;
				}
			}
			// Without this break, a non-matching field would fall through into case 1 and run its
			// checks, which read dev.
			break;
			// Deny lists only: an ID not named here is accepted as soon as the loop reaches a
			// field holding it.
			case 1 :	//NPORT_SERIES
				
				try {
					// dev is read only in this case; dev and dev.model must be non-null here. For
					// these four models the time settings are excluded on top of the general list
					// below.
					if( dev.model.equals("NPort 5150A") || 
							dev.model.equals("NPort 5110A")  || 
							dev.model.equals("NPort 5130A") ||
							dev.model.equals("NPort P5150A") 
							)
					{
						// Example: dev.model NPort 5130A with IDC_NPORT_TIME_TIMESERVER returns
						// false here. The same ID with another model reaches the general list,
						// which does not name it, and returns true.
						if(
								"IDC_NPORT_TIME_SYSDATETIME".equals(MetaDataID)  ||
								"IDC_NPORT_TIME_TIMEZONE".equals(MetaDataID) ||
								"IDC_NPORT_TIME_TIMESERVER".equals(MetaDataID)
								)
							return false;
					}
					
					// Exclusions that apply to every model of this series, whatever dev.model is.
					if(
							"IDC_NPORT6000".equals(MetaDataID) ||
							"IDC_NPORT5000".equals(MetaDataID) ||
							"IDC.HIGH.SECURE.MODE".equals(MetaDataID) ||
							"IDC_SECURITYCONSOLE_SSH".equals(MetaDataID) ||
							"IDC_NPORT_SYSTEM_SYSNAME".equals(MetaDataID) ||
							"IDC_SECURITYCONSOLE_HTTP_NP5000".equals(MetaDataID) ||
							"IDC_SECURITYCONSOLE_TELNET_NP5000".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIPTABLE.ACTIVE".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.NETMASK".equals(MetaDataID) ||
							
							"IDC_SNMP_VERSION3".equals(MetaDataID) ||
							
							"IDC_SYSTEM_LOG_REMOTE".equals(MetaDataID) ||
							"IDC_NETWORK_LOG_REMOTE".equals(MetaDataID) ||
							"IDC_CONFIG_LOG_REMOTE".equals(MetaDataID) ||
							"IDC_OPMODE_LOG_REMOTE".equals(MetaDataID) ||
							
							"IDC_SYSLOG_SERVER".equals(MetaDataID) ||
							"IDC_SYSLOG_FACILITY".equals(MetaDataID) ||
							"IDC_SYSLOG_SEVERITY".equals(MetaDataID) 
							)
						return false;
					if( fields[i].get(null).equals(MetaDataID) )
						return true;
				} catch (IllegalAccessException e) {
					return false;
				}
			// Ends case 1 so that a non-matching field does not fall into the case 2 allow-list
			// check.
			break;
			case 2 :	//NPORT5000
			{
				// Example: IDC_SNMP_RCOMMUNITY returns true on the first pass without reading any
				// field, while IDC_SNMP_WCOMMUNITY returns false once the loop reaches its field.
				// An ID that no constant holds also ends false, after the loop.
				try {
					// This case inverts the logic: listed IDs return true straight away, and every
					// other declared ID returns false. This makes it an allow-list.
					if( 
							"IDC_NPORT5000".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIPTABLE.ACTIVE".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.IPADDR".equals(MetaDataID) ||
							"IDC.ACCESSIBLEIP.NETMASK".equals(MetaDataID) ||
							"IDC_PASSWORD_OLD_PASSWORD".equals(MetaDataID) ||
							"IDC_PASSWORD_NEW_PASSWORD".equals(MetaDataID) ||
							
							"IDC_SNMP_VERSION1".equals(MetaDataID) ||
							"IDC_SNMP_RCOMMUNITY".equals(MetaDataID) ||
							"IDC_SNMP_CONTACT".equals(MetaDataID) ||
							"IDC_SNMP_LOCATION".equals(MetaDataID) ||
							

							"IDC_SECURITYCONSOLE_HTTP_NP5000".equals(MetaDataID) ||
							"IDC_SECURITYCONSOLE_TELNET_NP5000".equals(MetaDataID) ||
							"IDC_LOCATOR_SETTINGS".equals(MetaDataID) ||
							
							"IDC_NPORT_TIME_SYSDATETIME".equals(MetaDataID) ||
							"IDC_NPORT_TIME_TIMEZONE".equals(MetaDataID) ||
							"IDC_NPORT_TIME_TIMESERVER".equals(MetaDataID) ||
							"IDC_NPORT_SYSTEM_SYSNAME_NP5000A".equals(MetaDataID) )
						return true;
					// Any declared ID that is not on the allow-list above is reported as absent.
					if( fields[i].get(null).equals(MetaDataID) )
						return false;
				} catch (IllegalAccessException e) {
					return false;
				}
			}
			break;
			// Unknown model types skip every check on each pass, so the method ends with false
			// whatever the ID is.
			default :
				break;
			}
			
		}
		
		// Reached when no field value matches, or when modeltype has no case.
		return false;
	}
}
