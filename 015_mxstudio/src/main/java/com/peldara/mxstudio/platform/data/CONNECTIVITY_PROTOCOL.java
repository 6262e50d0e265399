/*
 * Holds a protocol name, a port number and a type code that is one of the five constants below.
 * New objects start with an empty name, port 1 and OPENSOCKET.
 */
package com.peldara.mxstudio.platform.data;

public class CONNECTIVITY_PROTOCOL {
	public String	ProtocolName;
	public int 		ProtocolPortNum;
	public int		ProtocolType;
	
	static public final int HTTPPROTOCOL 	= 0;
	static public final int HTTPSPROTOCOL	= 1;
	static public final int ICMPPROTOCOL	= 2;
	static public final int SNMPPROTOCOL	= 3;
	static public final int OPENSOCKET 	= 4;
	
	public CONNECTIVITY_PROTOCOL()
	{
		ProtocolName = "";
		ProtocolPortNum = 1;
		ProtocolType = OPENSOCKET;
	}
}
