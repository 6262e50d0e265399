/*
 * Defines the IEC62443-4-2 Level 1 security profile by handing SecurityProfile a profile key, a
 * display name and an array of ten security items. The private helper fills a list and converts it
 * with toArray, so the array keeps the order in which the items are added. These ten keys and
 * labels match Level2's entry for entry, and Baseline carries five of them.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class Level1 extends SecurityProfile {
    public Level1() {
        super("SECURITY.PROFILE.LEVEL1", "IEC62443-4-2 Level 1", basicSecurityItems());
    }

    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<>();

        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCOUNTLOCKOUT", "Account Lockout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.PASSWORDPOLICY", "Password Policy"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SYSTEMNOTIFICATION", "System Notifications"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        
        items.add(new SecurityItem("SECURITY.ITEM.IDC.HIGH.SECURE", "High Secure Mode"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE", "Secure Console"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));
        
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT", "SNMP Agent"));

        return items.toArray(new SecurityItem[0]);
    }
}
