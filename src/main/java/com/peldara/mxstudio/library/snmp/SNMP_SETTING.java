package com.peldara.mxstudio.library.snmp;

/**
 * The SNMP setting the program uses for every agent: version, communities and the SNMPv3 user.
 * The defaults are those the main window falls back on: v1, public, private, admin, port 161.
 */
public class SNMP_SETTING {

	public static final int SNMP_VERSION_1 = 1;
	public static final int SNMP_VERSION_2C = 2;
	public static final int SNMP_VERSION_3 = 3;

	public static final int AUTH_NONE = 0;
	public static final int AUTH_MD5 = 1;
	public static final int AUTH_SHA = 2;

	public static final int PRIV_NONE = 0;
	public static final int PRIV_DES = 1;
	public static final int PRIV_AES = 2;

	/** 1 (v1), 2 (v2c) or 3 (v3) */
	public int snmp_version = SNMP_VERSION_1;
	public String snmp_read_community = "public";
	public String snmp_write_community = "private";
	public String snmp_username = "admin";
	/** 0 none, 1 MD5, 2 SHA-1 */
	public int snmp_authentication_type = AUTH_NONE;
	public String snmp_authentication_password = "";
	/** 0 none, 1 DES, 2 AES-128 */
	public int snmp_privacy_type = PRIV_NONE;
	public String snmp_privacy_password = "";
	/** UDP port of the agents */
	public int snmp_port = 161;
}
