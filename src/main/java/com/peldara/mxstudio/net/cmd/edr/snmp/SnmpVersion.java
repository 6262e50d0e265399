/*
 * Defines display strings for the SNMP version choices, including turning SNMP off.
 */
package com.peldara.mxstudio.net.cmd.edr.snmp;

public class SnmpVersion {

	public final static String V1V2c = "V1 V2c";
	public final static String V1V2cV3 = "V1 V2c V3";
	public final static String V3ONLY = "V3 Only";
        public final static String DISABLE = "Disable";
}
