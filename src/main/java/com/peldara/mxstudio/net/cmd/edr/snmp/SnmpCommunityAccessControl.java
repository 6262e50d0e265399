/*
 * Defines the display strings for the three SNMP community access levels.
 */
package com.peldara.mxstudio.net.cmd.edr.snmp;

public class SnmpCommunityAccessControl {

        public static final String READONLY = "Read Only";
        public static final String READWRITE = "Read/Write";
        public static final String NOACCESS = "No Access";

}
