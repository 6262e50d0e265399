/*
 * Fixed IEC62443-4-2 Level 1 profile for model types 0 and 1. Unlike Baseline it keeps no shared
 * state, and the constructor builds its item list directly, so IsSupport and construction may
 * happen in any order.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Level1 extends SecurityProfile {

    /**
     * Only types in this list pass IsSupport, so SecurityWizard drops Level1 when any selected
     * device has another type.
     */
    private static final Integer[] Support_ModelType_Array = new Integer[] { 0, 1 };
    static private List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

    public Level1() {
        super("SECURITY.PROFILE.LEVEL1", "IEC62443-4-2 Level 1", basicSecurityItems());

    }

    /**
     * Lists both tag variants of accessible IP, secure console and log management, but only the
     * NP5000A SNMP tag. A new array is built for each instance.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCOUNTLOCKOUT", "Account Lockout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP5000A", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.PASSWORDPOLICY", "Password Policy"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SYSTEMNOTIFICATION", "System Notifications"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.HIGH.SECURE", "High Secure Mode"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE", "Secure Console"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE5000A", "Secure Console"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1", "Log Management"));

        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT.NP5000A", "SNMP Configuration"));
        return items.toArray(new SecurityItem[] {});
    }

    /**
     * A plain lookup with no side effects, unlike Baseline.IsSupport. The int is boxed to Integer,
     * and contains matches by equals.
     */
    public static boolean IsSupport(int modetype) {
        return Support_ModelType_List.contains(modetype);
    }
}
