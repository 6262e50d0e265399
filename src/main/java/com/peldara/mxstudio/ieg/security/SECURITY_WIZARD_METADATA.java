/*
 * Defines the string tags that identify each security item; the wizard's item list, the profiles
 * and the tag-to-panel switch all compare these values.
 */
package com.peldara.mxstudio.ieg.security;

public class SECURITY_WIZARD_METADATA {
	public final static String SECURITY_ITEM_IEG_ACCESSIBLEIP = "SECURITY.ITEM.IEG.ACCESSIBLEIP";
	/**
	 * The switch in the panel table uses these values as case labels, so two constants with equal
	 * values would stop it compiling.
	 */
	public final static String SECURITY_ITEM_IEG_MANAGEMENTINTERFACE = "SECURITY.ITEM.EDS.MANAGEMENTINTERFACE";
	public final static String SECURITY_ITEM_IEG_SYSLOGSERVER = "SECURITY.ITEM.EDS.SYSLOGSERVER";
	public final static String SECURITY_ITEM_IEG_PASSWORDPOLICY = "SECURITY.ITEM.EDS.PASSWORDPOLICY";
	public final static String SECURITY_ITEM_IEG_ACCOUNTLOCKOUT = "SECURITY.ITEM.EDS.ACCOUNTLOCKOUT";
	public final static String SECURITY_ITEM_IEG_SYSTEMNOTIFICATION = "SECURITY.ITEM.EDS.SYSTEMNOTIFICATION";
	public final static String SECURITY_ITEM_IEG_PASSWORD = "SECURITY.ITEM.EDS.CONFIG.PASSWORD";
	public final static String SECURITY_ITEM_IEG_SNMPAGENT = "SECURITY.ITEM.EDS.CONFIG.SNMPAGENT";
}
