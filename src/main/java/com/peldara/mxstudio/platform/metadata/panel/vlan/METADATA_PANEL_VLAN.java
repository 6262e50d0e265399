/*
 * Holds fourteen public string constants used as keys, each value being its constant name with
 * underscores turned into dots and every value starting with "VLAN.".
 */
package com.peldara.mxstudio.platform.metadata.panel.vlan;

/**
 * The class is abstract and declares only constants, so code reads them statically; for example,
 * METADATA_PANEL_VLAN.VLAN_PORT_VID gives "VLAN.PORT.VID".
 */
public abstract class METADATA_PANEL_VLAN {
    public final static String VLAN_PORT_TYPE = "VLAN.PORT.TYPE";
    public final static String VLAN_PORT_VID ="VLAN.PORT.VID";
    public final static String VLAN_PORT_FIXEDVID="VLAN.PORT.FIXEDVID";
    public final static String VLAN_PORT_FORBIDDENVID="VLAN.PORT.FORBIDDENVID";
    public final static String VLAN_PORT_UNTAGGEDVID="VLAN.PORT.UNTAGGEDVID";
    public static final String VLAN_PORT_BRIDGE_GROUP = "VLAN.PORT.BRIDGE.GROUP";
    public final static String VLAN_PORT_START_TAG ="VLAN.PORT.START.TAG";
    public static final String VLAN_PORT_END_TAG ="VLAN.PORT.END.TAG";
    public static final String VLAN_PORT_INDEX = "VLAN.PORT.INDEX";
    public static final String VLAN_MANAGEMENT_VID = "VLAN.MANAGEMENT.VID";
    public static final String VLAN_JOINED_VLAN_ID = "VLAN.JOINED.VLAN.ID";
    public static final String VLAN_JOINED_ACCESS_PORT = "VLAN.JOINED.ACCESS.PORT";
    public static final String VLAN_JOINED_TRUNK_PORT = "VLAN.JOINED.TRUNK.PORT";
    public static final String VLAN_JOINED_HYBRID_PORT = "VLAN.JOINED.HYBRID.PORT";
}
