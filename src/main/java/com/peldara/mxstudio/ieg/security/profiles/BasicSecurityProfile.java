/*
 * Defines the general baseline profile: its id, its display name and a four-item subset of the
 * wizard's items.
 */
package com.peldara.mxstudio.ieg.security.profiles;

import com.peldara.mxstudio.ieg.security.SECURITY_WIZARD_METADATA;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class BasicSecurityProfile extends SecurityProfile {

	public BasicSecurityProfile() {
		// The item list comes from a static method because an argument to super() cannot call
		// instance methods.
		super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION", "General Baseline", basicSecurityItems());
	}

	private static SecurityItem[] basicSecurityItems() {
		// A new list is built on each construction, so profiles never share item objects; unlike
		// the wizard list, Password here omits the boolean flag.
		List<SecurityItem> items = new ArrayList<SecurityItem>();
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCESSIBLEIP, "Accessible IP"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSLOGSERVER, "Syslog Server"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SNMPAGENT, "SNMP Agent"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORD, "Password"));
	
		
		return items.toArray(new SecurityItem[] {});

	}

}
