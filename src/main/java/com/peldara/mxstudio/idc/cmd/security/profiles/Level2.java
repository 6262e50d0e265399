/*
 * Fixed IEC62443-4-2 Level 2 profile, accepted only for model type 0. The constructor builds its
 * item list directly, and IsSupport has no side effects.
 */
package com.peldara.mxstudio.idc.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Level2 extends SecurityProfile {

    /**
     * Holds a single type, so selecting any device of another type removes Level2 from the
     * profiles SecurityWizard offers.
     */
    private static final Integer[] Support_ModelType_Array = new Integer[] { 0 };
    static private List<Integer> Support_ModelType_List = Arrays.asList(Support_ModelType_Array);

    public Level2() {
        super("SECURITY.PROFILE.LEVEL2", "IEC62443-4-2 Level 2", basicSecurityItems());

    }

    /**
     * Compared with Level1, it drops the 5000A accessible IP, console and SNMP tags and uses the
     * plain SNMP agent tag instead. Both log management tags stay.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCOUNTLOCKOUT", "Account Lockout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.PASSWORDPOLICY", "Password Policy"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SYSTEMNOTIFICATION", "System Notifications"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.HIGH.SECURE", "High Secure Mode"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE", "Secure Console"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1", "Log Management"));
        items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT", "SNMP Configuration"));
        return items.toArray(new SecurityItem[] {});
    }

    /**
     * Matches by Integer equality after boxing, so only the value 0 returns true.
     */
    public static boolean IsSupport(int modetype) {
        return Support_ModelType_List.contains(modetype);
    }

}
