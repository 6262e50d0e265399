/*
 * Defines the IEC62443-4-2 Level 1 profile: the constructor hands SecurityProfile a profile tag, a
 * label and eight security items built by a static helper. The tags are the literal strings also
 * held in SECURITY_WIZARD_METADATA, and SecurityItemTagPanelTable turns each one into its setting
 * panel.
 */
package com.peldara.mxstudio.iw.ui.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class IEC62443Level1 extends SecurityProfile {
    public IEC62443Level1() {
        super("SECURITY.PROFILE.NET.IEC62443.LV1",
                "IEC62443-4-2 Level 1",
                basicSecurityItems());
    }
    /**
     * Static so it can run as an argument to super(...); the list order here is the order of the
     * resulting array.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<>();

        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT",
                "Account Lockout"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT",
                "Auto Logout"));

        // The tag carries an EDS segment rather than AWK; it still equals
        // SECURITY_ITEM_AWK_ACCESSIBLE_IP, so the panel lookup finds AccessibleIPSettingPanel.
        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLE_IP",
                "Accessible IP"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.POLICY",
                "Password Policy"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION",
                "System Notifications"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE",
                "Management Interface"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.VALID",
                "Account Valid"));

        items.add(new SecurityItem("SECURITY.ITEM.AWK.SNMP.SETTINGS",
                "SNMP Community"));

        // A zero-length array argument makes toArray allocate a new array sized to the list, eight
        // elements here.
        return items.toArray(new SecurityItem[0]);
    }
}
