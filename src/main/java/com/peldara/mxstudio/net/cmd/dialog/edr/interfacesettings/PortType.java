/*
 * Names the three port types and maps index strings to them.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

public class PortType 
{
	public static final String PORT_TYPE_LAN = "LAN";
	public static final String PORT_TYPE_WAN = "WAN";
	public static final String PORT_TYPE_BRIDGE = "Bridge";
	
	/**
	 * Maps "0" to WAN, "1" to LAN and "2" to Bridge; any other string gives null.
	 */
	public static String getStringByIndex(String index)
	{
		switch(index)
		{
		case "0":
			return PORT_TYPE_WAN;
			
		case "1":
			return PORT_TYPE_LAN;
			
		case "2":
			return PORT_TYPE_BRIDGE;
		}
		return null;
	}
}
