/*
 * Pairs fixed-size byte buffers, sized from Constant when an instance is created, with string
 * fields for the same device attributes. All fields are package-private, and this code neither
 * fills nor converts them.
 */
package com.peldara.mxstudio.net.cmd.data;

public class MOXA_DEVICE_T {
	byte[] ip_byte 					= new byte[Constant.IP_LEN];
	byte[] modelname_byte			= new byte[Constant.MODELNAME_LEN];
	byte[] mac_byte					= new byte[Constant.DLL_MAC_ADDR_STR_LEN];

	byte[] netmask_byte				= new byte[Constant.IP_LEN];
	byte[] gateway_byte				= new byte[Constant.IP_LEN];
	
	byte[] dns1_byte				= new byte[Constant.IP_LEN];
	byte[] dns2_byte				= new byte[Constant.IP_LEN];	
	

	String ip;
	String modelname;
	String mac;
	
	String netmask;
	String gateway;
	
	String dns1;
	String dns2;
}
