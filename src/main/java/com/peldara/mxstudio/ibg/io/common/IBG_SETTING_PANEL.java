/*
 * Defines string identifiers for the IO settings panels, with each value matching its constant's
 * name.
 */
package com.peldara.mxstudio.ibg.io.common;

public class IBG_SETTING_PANEL
{
    // IBG IO Panel
    public final static String PANEL_ID_IBG_IO_SET_PASSWORD = "PANEL_ID_IBG_IO_SET_PASSWORD";
    /**
     * A separate password panel ID for the ioThinx 4510, paired with the matching IBG_METADATA
     * password keys.
     */
    public final static String PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510 = "PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510";
    public final static String PANEL_ID_IBG_IO_ACCESSIBLE_IP = "PANEL_ID_IBG_IO_ACCESSIBLE_IP";
    public final static String PANEL_ID_IBG_IO_ACCOUNT_LOCKOUT = "PANEL_ID_IBG_IO_ACCOUNT_LOCKOUT";
    public final static String PANEL_ID_IBG_IO_SNMP = "PANEL_ID_IBG_IO_SNMP";
    public final static String PANEL_ID_IBG_IO_SYSTEM_NOTIFICATION = "PANEL_ID_IBG_IO_SYSTEM_NOTIFICATION";
    public final static String PANEL_ID_IBG_IO_MANAGEMENT_INTERFACE = "PANEL_ID_IBG_IO_MANAGEMENT_INTERFACE";
}
