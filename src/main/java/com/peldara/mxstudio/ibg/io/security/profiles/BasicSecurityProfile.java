/*
 * Defines the general baseline profile as a fixed set of three of the wizard's items: accessible
 * IP, SNMP agent and password. SecurityWizard.getAllSecurityProfiles returns it.
 */
package com.peldara.mxstudio.ibg.io.security.profiles;

import com.peldara.mxstudio.ibg.io.security.SECURITY_WIZARD_METADATA;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class BasicSecurityProfile extends SecurityProfile {
    private ResourceBundle ibgResourceBundle;

    public BasicSecurityProfile() {
        super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION", "General Baseline", basicSecurityItems());
    }

    /**
     * Static because it runs inside the super call, before the instance exists. Its tags must
     * match SecurityItemTagPanelTable cases for their panels to resolve.
     */
    private static SecurityItem[] basicSecurityItems() {
        List<SecurityItem> items = new ArrayList<SecurityItem>();

        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_ACCESSIBLEIP,  "Accessible IP"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_SNMP_AGENT,  "SNMP Agent"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_PASSWORD_IOTHINX4510,  "Password"));
        
        return items.toArray(new SecurityItem[0]);
    }
}
