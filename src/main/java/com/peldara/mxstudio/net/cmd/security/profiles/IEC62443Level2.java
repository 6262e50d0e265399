/*
 * Defines the "IEC62443-4-2 Level 2" security profile, passing a profile key, a display name and
 * twelve items to SecurityProfile. The items are the eleven of the Level 1 profile, with SNMP
 * Setting listed before Password here, plus a config encryption item.
 */
package com.peldara.mxstudio.net.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class IEC62443Level2 extends SecurityProfile {


    public IEC62443Level2() {
        super("SECURITY.PROFILE.NET.IEC62443.LV2", "IEC62443-4-2 Level 2", basicSecurityItems());
    }

    /**
     * Must stay static: it is evaluated as an argument to super(...) before any instance state
     * exists, and it builds a new array on every constructor call.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCOUNTLOCKOUT", "Account Lockout"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.BROADCASTSTORM", "Broadcast Storm"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.TRAPSERVER", "Trap Server"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SYSLOGSERVER", "Syslog Server"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.PASSWORDPOLICY", "Password Policy"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SYSTEMNOTIFICATION", "System Notifications"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.MANAGEMENTINTERFACE", "Management Interface"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SNMPSETTINGS", "SNMP Setting"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.CONFIG.PASSWORD", "Password"));
        // The only item that the Level 1 profile does not also list.
        items.add(new SecurityItem("SECURITY.ITEM.EDS.CONFIG.ENCRYPTION", "Config Encryption"));

        return items.toArray(new SecurityItem[0]);
    }
}
