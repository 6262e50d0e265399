/*
 * Power-of-two flags for port warnings, combined with bitwise OR: event kinds first, then
 * notification actions.
 */
package com.peldara.mxstudio.net.eseries.portwarning;

public class PORTWARNING_MASK
{
    public static final int LINKON = 0x001;
    public static final int LINKOFF = 0x002;
    public static final int TRAFFIC_OVERLOAD = 0x004;
    
    /**
     * Overlaps the event bits above.
     */
    public static final int TRAP = 0x001;
    public static final int EMAIL = 0x002;
    public static final int SYSLOG = 0x004;
    public static final int RELAY1 = 0x008;
    public static final int RELAY2 = 0x010;
    
}
