/*
 * Profile whose item list depends on the model type. The static IsSupport both answers whether the
 * type is 0, 1 or 2 and, for those types, stores one of three fixed item lists in the shared
 * static guideline, which the constructor then passes to SecurityProfile. Because guideline is
 * shared, a Baseline built after IsSupport calls for several devices carries the list of the last
 * supported type checked. IsSupport must therefore be called before the constructor for the list
 * to match the devices.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Baseline extends SecurityProfile {

    /**
     * Model types accepted by IsSupport. The switch below covers the same values, so each accepted
     * type also sets guideline.
     */
    private static final Integer[] Support_ModelType_Array = new Integer[] { 0, 1, 2 };
    private static List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);
    // set by IsSupport() according to the last checked model type
    private static SecurityItem[] guideline = new SecurityItem[] {};

    /**
     * Reads guideline only at construction time, and IsSupport assigns a new array rather than
     * changing the old one, so a later IsSupport call does not alter profiles already built.
     */
    public Baseline() {
        super("SECURITY.PROFILE.BASELINE", "General Baseline", guideline);
        if (guideline == null) {
            System.err.println(
                    "Baseline is not setting support guildline, please call the Baseline.IsSupport() before Baseline().");
        }
    }

    /**
     * Each helper builds a new array on every IsSupport call. This list, used for type 0, is the
     * only one with the plain accessible IP, log management and SNMP tags, and it has no secure
     * console item.
     */
    private static SecurityItem[] basicSecurityItems_NP6000_lvl2() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT", "SNMP Configuration"));
        return items.toArray(new SecurityItem[] {});
    }

    /**
     * Differs from the type 2 list below only in the SNMP and secure console tags, which use the
     * 5000A variants here.
     */
    private static SecurityItem[] basicSecurityItems_NP5000_lvl1() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP5000A", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT.NP5000A", "SNMP Configuration"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE5000A", "Security Console Setting"));
        return items.toArray(new SecurityItem[] {});
    }

    private static SecurityItem[] basicSecurityItems_NP5000_baseline() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP5000A", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT.NP5000", "SNMP Configuration"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE5000", "Security Console Setting"));
        return items.toArray(new SecurityItem[] {});
    }

    public static boolean IsSupport(int modeltype) {
        // Example: IsSupport(1) stores the list from basicSecurityItems_NP5000_lvl1 and returns
        // true.
        switch (modeltype) {
            case 0x00:
                guideline = basicSecurityItems_NP6000_lvl2();
                break;
            case 0x01:
                guideline = basicSecurityItems_NP5000_lvl1();
                break;
            case 0x02:
                guideline = basicSecurityItems_NP5000_baseline();
                break;
            // Any other type leaves guideline as it was and the method returns false, so an
            // unsupported device does not replace a list set by an earlier device.
            default:
                break;
        }
        return Support_ModelType_List.contains(modeltype);
    }
}
