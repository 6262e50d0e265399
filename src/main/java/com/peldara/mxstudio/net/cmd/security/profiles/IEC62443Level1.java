/*
 * Defines the "IEC62443-4-2 Level 1" security profile: the constructor hands a profile key, a
 * display name and an eleven-item array to SecurityProfile. The items are the six of the general
 * baseline profile plus account lockout, broadcast storm, password policy, system notifications
 * and management interface.
 */
package com.peldara.mxstudio.net.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class IEC62443Level1 extends SecurityProfile {


    public IEC62443Level1() {
        super("SECURITY.PROFILE.NET.IEC62443.LV1", "IEC62443-4-2 Level 1", basicSecurityItems());
    }

    /**
     * Static because it runs inside the super(...) call before the object exists; toArray(new
     * SecurityItem[0]) allocates a new array sized to the eleven entries.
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

        items.add(new SecurityItem("SECURITY.ITEM.EDS.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SNMPSETTINGS", "SNMP Setting"));

        return items.toArray(new SecurityItem[0]);
    }
}
