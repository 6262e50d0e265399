/*
 * Defines the Level 2 profile: its id, its display name and the full set of eight security items,
 * in the same order and with the same constructors as the Level 1 profile, so only the id and name
 * tell the two apart.
 */
package com.peldara.mxstudio.ieg.security.profiles;

import com.peldara.mxstudio.ieg.security.SECURITY_WIZARD_METADATA;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class IEC62443Level2 extends SecurityProfile {

	public IEC62443Level2() {
		// basicSecurityItems is static because it runs as an argument to super(), before this
		// object exists.
		super("SECURITY.PROFILE.NET.IEC62443.LV2", "IEC62443-4-2 Level 2", basicSecurityItems());
	}

	private static SecurityItem[] basicSecurityItems() {
		// A fresh list is built on each construction; the order set here is the order of the
		// returned array.
		List<SecurityItem> items = new ArrayList<SecurityItem>();
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCOUNTLOCKOUT, "Account Lockout"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCESSIBLEIP, "Accessible IP"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSLOGSERVER, "Syslog Server"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORDPOLICY, "Password Policy"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSTEMNOTIFICATION, "System Notifications"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_MANAGEMENTINTERFACE, "Management Interface"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SNMPAGENT, "SNMP Agent"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORD, "Password"));
		return items.toArray(new SecurityItem[] {});

	}

}
