/*
 * Holds the string keys for firewall policy fields, such as source and destination IP and port
 * ranges, protocol, service, action, severity and the Flash, Trap and Syslog log targets, plus the
 * interface from and to fields. Most are package-private static finals, so code in the same
 * firewall package can use them by name.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall;

public class FirewallConstants {
	// Policy Constant Strings
	
	static final String POLICY_SOURCEIP_START_STRING = "Source IP Start";
	static final String INTERFACE_FROM_STRING = "Interface From";
	static final String POLICY_SEVERITY_STRING = "Severity";
	static final String POLICY_SOURCEPORT_START_STRING = "Source Port Start";
	static final String POLICY_ENABLE_STRING = "Policy Enable";	
	static final String POLICY_SOURCEIP_END_STRING = "Source IP End";	
	static final String POLICY_DESTIP_END_STRING = "Dest IP End";
	static final String POLICY_ACTION_STRING = "Action";
	static final String POLICY_PROTOCOL_STRING = "Protocol";
	static final String POLICY_SERVICE_STRING = "Service";
	static final String POLICY_LOG_FLASH_STRING =  "Flash";	
	/**
	 * Being private, this key and the Source IP, Dest Port and Dest IP keys cannot be read outside
	 * this class.
	 */
	private static final String POLICY_SOURCEPORT_STRING = "Source Port";	
	static final String POLICY_DESTPORT_START_STRING = "Dest Port Start";	
	static final String INTERFACE_TO_STRING = "Interface To";	
	static final String POLICY_MAC_ADDRESS_STRING = "MAC Address";
	private static final String POLICY_SOURCEIP_STRING = "Source IP";
	static final String POLICY_DESTPORT_END_STRING = "Dest Port End";
	private static final String POLICY_DESTPORT_STRING = "Dest Port";
	static final String POLICY_LOG_TRAP_STRING = "Trap";
	static final String POLICY_LOG_SYSLOG_STRING = "Syslog";
	private static final String POLICY_DESTIP_STRING = "Dest IP";
	static final String POLICY_DESTIP_START_STRING = "Dest IP Start";
	static final String POLICY_SOURCEPORT_END_STRING = "Source Port End";

}
