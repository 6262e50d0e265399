/*
 * Holds a protocol's name, port number and type code, with the integer constants that type codes
 * are compared against.
 */
package com.peldara.mxstudio.platform.data;

public class CONNECTIVITY_PROTOCOL {
	public String			ProtocolName			= "";
	public int				ProtocolPortNum			= 1;
	/**
	 * Defaults to 4, the same value as OPENSOCKET.
	 */
	public int				ProtocolType			= 4;

	public static final int	HTTPPROTOCOL			= 0;
	public static final int	HTTPSPROTOCOL			= 1;
	public static final int	ICMPPROTOCOL			= 2;
	public static final int	SNMPPROTOCOL			= 3;
	public static final int	OPENSOCKET				= 4;
	public static final int	TELNET					= 5;
	public static final int	SSH						= 6;
}
