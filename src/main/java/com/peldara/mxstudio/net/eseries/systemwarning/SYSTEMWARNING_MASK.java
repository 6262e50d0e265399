/*
 * Notification action flags for system warnings, each a separate bit so they combine with bitwise
 * OR.
 */
package com.peldara.mxstudio.net.eseries.systemwarning;

public class SYSTEMWARNING_MASK
{
    public static final int TRAP = 0x001;
    public static final int EMAIL = 0x002;
    public static final int SYSLOG = 0x004;
    public static final int RELAY1 = 0x008;
    public static final int RELAY2 = 0x010;
}
