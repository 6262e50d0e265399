/*
 * Defines a fixed security profile whose constructor passes a profile key, the display name
 * "General Baseline" and six security items to the SecurityProfile superclass.
 */
package com.peldara.mxstudio.net.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class BasicSecurityProfile extends SecurityProfile{
    public BasicSecurityProfile() {
        super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION", "General Baseline", basicSecurityItems());
    }

    /**
     * Static so it can be called inside the super(...) argument, where no instance method may run
     * yet; builds six key/label items and returns them in the order they were added.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.EDS.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SYSLOGSERVER", "Syslog Server"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.TRAPSERVER", "Trap Server"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.SNMPSETTINGS", "SNMP Setting"));

        return items.toArray(new SecurityItem[0]);
    }
}
