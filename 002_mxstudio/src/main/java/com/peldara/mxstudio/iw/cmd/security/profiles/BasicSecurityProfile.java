/*
 * Defines the "General Baseline" security profile. It passes a fixed key, a display name and four
 * items to SecurityProfile: auto logout, syslog server, trap server and default password.
 */
package com.peldara.mxstudio.iw.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class BasicSecurityProfile extends SecurityProfile {

    public BasicSecurityProfile() {
        super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION", "General Baseline", basicSecurityItems());
    }

    /**
     * Builds a new array on each call, in the same order the items are added.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSLOGSERVER", "Syslog Server"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER", "Trap Server"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.DEFAULT", "Default Password"));
        return items.toArray(new SecurityItem[]{});
    }
}
