/*
 * Byte lengths for fields of a device record and for C primitive types, used to size buffers such
 * as those in MOXA_DEVICE_T. The fields are public and not final, so a change made at runtime
 * affects every array sized later.
 */
package com.peldara.mxstudio.net.cmd.data;

public abstract class Constant {

	public static int IP_LEN = 16;
	public static int COMMUNITY_LEN 		= 32;
	public static int MODELNAME_LEN 		= 40;
	public static int DLL_MAC_ADDR_STR_LEN 	= 18;
	public static int MAXDISABLE_ECHO = 32;
	public static int PASSWDLEN = 17;
	public static int USERNAMELEN = 16;

	public static int MD5LEN = 16;
	public static int LEN_MAC_ADDR = 6;
	public static int LEN_MAC_ADDR_STR = 20;

	public static int SVRNAMELEN = 30;
	public static int SVRLOCATIONLEN = 80;
	public static int MAX_INFO_LEN = 1024;

	public static int C_LONG32_TYPE_LEN	= 4;
	public static int C_SHORT_TYPE_LEN	= 2;
	public static int C_INT8_TYPE_LEN	= 1;
	public static int C_INT16_TYPE_LEN	= 2;
	public static int C_INT32_TYPE_LEN	= 4;
}
