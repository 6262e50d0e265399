/*
 * Defines the general baseline security profile: the constructor passes a profile key, a display
 * name and five security items to SecurityProfile. The items are collected in a list and copied to
 * an array in the order they are added. All five also appear in the Level1 and Level2 lists.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class Baseline extends SecurityProfile {
    public Baseline() {
        super("SECURITY.PROFILE.BASELINE", "General Baseline", basicSecurityItems());
    }

    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<>();


        items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));

        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));
        
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT", "SNMP Agent"));

        return items.toArray(new SecurityItem[0]);
    }
}
