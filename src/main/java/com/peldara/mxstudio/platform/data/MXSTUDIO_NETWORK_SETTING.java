/*
 * Holds one addressing setup: how the address is obtained, as an AUTOIP_MODE_ code, plus the
 * address, netmask, gateway and two DNS servers as strings.
 */
package com.peldara.mxstudio.platform.data;

public class MXSTUDIO_NETWORK_SETTING implements Cloneable
{
    // static enumeration variable
    public static final int AUTOIP_MODE_STATIC = 0;
    public static final int AUTOIP_MODE_DHCP = 1;
    public static final int AUTOIP_MODE_BOOTP = 2;
    
    public int AutoIPFlag;  	// 0:STATIC 1:DHCP 2:BOOTP
    public String IPAddress;
    public String Netmask;
    public String Gateway;
    public String DNS1;
    public String DNS2;

    public MXSTUDIO_NETWORK_SETTING()
    {
        AutoIPFlag = AUTOIP_MODE_STATIC;
        IPAddress = "";
        Netmask = "";
        Gateway = "";
        DNS1 = "";
        DNS2 = "";
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
    	// Every field is an int or an immutable String, so this shallow copy can be edited without
    	// touching the original.
    	return super.clone();
    }
}
