/*
 * Defines display strings for the SNMP trap and inform modes.
 */
package com.peldara.mxstudio.net.cmd.edr.snmp;

public class SnmpTrapMode {

	public static final String TRAPV1 = "Trap V1";
        public static final String TRAPV2c = "Trap V2c";
        public static final String INFORMv2c = "Inform V2c";

}
