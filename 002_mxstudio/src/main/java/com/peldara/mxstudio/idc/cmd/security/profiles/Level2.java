/*
 * Defines the IEC62443-4-2 Level 2 security profile by passing SecurityProfile a profile key, a
 * display name and ten security items built in list order. The item list is identical to Level1's
 * in keys, labels and order, so this profile differs from Level1 only in the key and name given to
 * the superclass. A change meant for both levels has to be made in both helpers.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class Level2 extends SecurityProfile {
    public Level2() {
        super("SECURITY.PROFILE.LEVEL2", "IEC62443-4-2 Level 2", basicSecurityItems());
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
