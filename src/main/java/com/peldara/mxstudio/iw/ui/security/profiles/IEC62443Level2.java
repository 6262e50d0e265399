/*
 * Defines the IEC62443-4-2 Level 2 profile, passing SecurityProfile a profile tag, a label and
 * eleven security items. Compared with the Level 1 list it adds the trap server, syslog server,
 * config encryption and default password items and does not include the SNMP settings item. Tags
 * are repeated as literals, so each must stay equal to its SECURITY_WIZARD_METADATA constant for
 * the panel lookup to match.
 */
package com.peldara.mxstudio.iw.ui.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class IEC62443Level2 extends SecurityProfile {
    public IEC62443Level2() {
        super("SECURITY.PROFILE.NET.IEC62443.LV2",
                "IEC62443-4-2 Level 2",
                basicSecurityItems());
    }
    /**
     * Static because the constructor calls it inside super(...); items appear in the array in the
     * order they are added.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<>();


        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT", "Account Lockout"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT", "Auto Logout"));

        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLE_IP", "Accessible IP"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER", "Trap Server"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSLOGSERVER", "Syslog Server"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.POLICY", "Password Policy"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION", "System Notifications"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE", "Management Interface"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.CONFIG.ENCRYPTION", "Config Encryption"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.VALID", "Account Valid"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.DEFAULT", "Default Password"));

        return items.toArray(new SecurityItem[0]);
    }
}
