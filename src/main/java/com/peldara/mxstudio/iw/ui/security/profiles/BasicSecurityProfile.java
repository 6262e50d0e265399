/*
 * Defines the general baseline security profile: the constructor hands SecurityProfile a profile
 * tag, a label and a fixed list of seven security items. Each item pairs a tag string with a
 * display label, and the tags are the same strings defined in SECURITY_WIZARD_METADATA.
 */
package com.peldara.mxstudio.iw.ui.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class BasicSecurityProfile extends SecurityProfile {
    public BasicSecurityProfile() {
        super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION",
                "General Baseline",
                basicSecurityItems());
    }
    /**
     * Static because it is evaluated inside the super(...) call, before any instance exists; items
     * keep their insertion order in the returned array.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<>();


        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT",
                "Auto Logout"));

        // Shares the "Auto Logout" label with the item above but has a different tag, so
        // SecurityItemTagPanelTable gives it WebAutoLogoutPanel_Default instead of
        // WebAutoLogoutPanel.
        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT.DEFAULT",
                "Auto Logout"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.DEFAULT",
                "Default Password"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSLOGSERVER",
                "Syslog Server"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER",
                "Trap Server"));

        // The TRAPSERVER_WAC tag maps to TRAPSettingPanel_WAC, while the item above maps to
        // TRAPSettingPanel.
        items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER_WAC",
                "Trap Server"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SNMP.SETTINGS",
                "SNMP Community"));

        return items.toArray(new SecurityItem[0]);
    }
}
