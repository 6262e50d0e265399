/*
 * Tag strings that name each security item. SecurityWizard and BasicSecurityProfile build items
 * from them, and SecurityItemTagPanelTable switches on the same strings to pick a panel, so each
 * value must stay unique and match across these uses.
 */
package com.peldara.mxstudio.ibg.io.security;

/**
 * The values are compile-time constants, which is what lets them serve as case labels in a string
 * switch.
 */
public class SECURITY_WIZARD_METADATA {
	public static final String SECURITY_ITEM_IBG_IO_ACCESSIBLEIP = "SECURITY.ITEM.IBG.IO.ACCESSIBLEIP";
	public static final String SECURITY_ITEM_IBG_IO_SYSLOG_SERVER = "SECURITY.ITEM.IBG.IO.SYSLOG_SERVER";
	public static final String SECURITY_ITEM_IBG_IO_ACCOUNT_LOCKOUT = "SECURITY.ITEM.IBG.IO.ACCOUNT_LOCKOUT";
	public static final String SECURITY_ITEM_IBG_IO_PASSWORD_POLICY = "SECURITY.ITEM.IBG.IO.PASSWORD_POLICY";
	public static final String SECURITY_ITEM_IBG_IO_SYSTEM_NOTIFY = "SECURITY.ITEM.IBG.IO.SYSTEM_NOTIFY";
	public static final String SECURITY_ITEM_IBG_IO_SNMP_AGENT = "SECURITY.ITEM.IBG.IO.SNMP_AGENT";
	public static final String SECURITY_ITEM_IBG_IO_MANAGEMENT_INTERFACE = "SECURITY.ITEM.IBG.IO.MANAGEMENT_INTERFACE";

	
	// ioThinx_4510
	public static final String SECURITY_ITEM_IBG_IO_PASSWORD_IOTHINX4510 = "SECURITY.ITEM.IBG.IO.PASSWORD.IOTHINX4510";
}
