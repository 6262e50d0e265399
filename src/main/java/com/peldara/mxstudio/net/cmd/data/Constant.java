/*
 * Holds byte lengths for device protocol fields and C integer types, assigned once in the static
 * initializer, plus the three HTTP cookie version codes that choose a Cookie header layout.
 */
package com.peldara.mxstudio.net.cmd.data;

public abstract class Constant {
	/**
	 * The length fields are public and not final, so any code can reassign them after the static
	 * block runs.
	 */
	public static int IP_LEN;
	public static int COMMUNITY_LEN;
	public static int MODELNAME_LEN;
	public static int DLL_MAC_ADDR_STR_LEN;
	public static int MAXDISABLE_ECHO;
	public static int PASSWDLEN ;  
	public static int USERNAMELEN ;
	public static int MD5LEN ;
	public static int LEN_MAC_ADDR ;
	public static int LEN_MAC_ADDR_STR ;
	public static int SVRNAMELEN ;
	public static int SVRLOCATIONLEN ;  
	public static int MAX_INFO_LEN ;
	public static int C_LONG32_TYPE_LEN;
	public static int C_SHORT_TYPE_LEN;
	public static int C_INT8_TYPE_LEN;
	public static int C_INT16_TYPE_LEN;
	public static int C_INT32_TYPE_LEN;
	/**
	 * HttpConnectionGenerator compares the device's cookie version with the literal 1, which
	 * matches SECUREVR; ORIGINAL and TP3 both get the other layout.
	 */
	public static final int HTTP_COOKIE_VERSION_ORIGINAL 	= 0x00;
	public static final int HTTP_COOKIE_VERSION_SECUREVR	= 0x01;
	public static final int HTTP_COOKIE_VERSION_TP3			= 0x02;
	
	static {
		IP_LEN = 16;
		COMMUNITY_LEN = 32;
		MODELNAME_LEN = 40;
		DLL_MAC_ADDR_STR_LEN = 18;
		MAXDISABLE_ECHO	= 32;
		PASSWDLEN = 17;  
		USERNAMELEN = 16;
		MD5LEN = 16;
		LEN_MAC_ADDR = 6;
		LEN_MAC_ADDR_STR = 20;
		SVRNAMELEN = 30;
		SVRLOCATIONLEN = 80;  
		MAX_INFO_LEN = 1024;
		C_LONG32_TYPE_LEN = 4;
		C_SHORT_TYPE_LEN = 2;
		C_INT8_TYPE_LEN = 1;
		C_INT16_TYPE_LEN = 2;
		C_INT32_TYPE_LEN = 4;
	}
}
