package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.networksettings;

/**
 * Class constants for the connection type selection.
 */
public class ConnectionType {

    /**
     * These are String constants, so comparisons against them need equals, not ==.
     */
    public static final String CONNECTION_TYPE_STATIC = "Static IP";
    public static final String CONNECTION_TYPE_DYNAMIC = "Dynamic IP";
    public static final String CONNECTION_TYPE_PPPOE = "PPPoE";
}
