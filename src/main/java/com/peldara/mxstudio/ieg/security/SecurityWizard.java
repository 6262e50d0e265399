/*
 * Plugs device security settings into the platform's wizard interface. It offers a fixed list of
 * eight items and three profiles, and when an item is chosen it passes that item's tag to the
 * panel table to get its settings panel. The devices arguments are not read, so every selection
 * gets the same items, profiles and support answer.
 */
package com.peldara.mxstudio.ieg.security;

import com.peldara.mxstudio.ieg.security.profiles.BasicSecurityProfile;
import com.peldara.mxstudio.ieg.security.profiles.IEC62443Level1;
import com.peldara.mxstudio.ieg.security.profiles.IEC62443Level2;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_ITEM_TYPE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {
	/**
	 * One stateless table, reused by every panel lookup.
	 */
	SecurityItemTagPanelTable tagPaneltable = new SecurityItemTagPanelTable();

	public SecurityWizard() {
	}

	@Override
	public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devices) {
		// The order in which items are added is the order of the returned array.
		List<SecurityItem> items = new ArrayList<SecurityItem>();
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCESSIBLEIP, "Accessible IP"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSLOGSERVER, "Syslog Server"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCOUNTLOCKOUT, "Account Lockout"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORDPOLICY, "Password Policy"));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSTEMNOTIFICATION, "System Notifications"));
		// Only this item passes an item type, COMMUNICATION_PROTOCOLS; the others use the
		// two-argument constructor.
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_MANAGEMENTINTERFACE, "Management Interface", MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS));
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SNMPAGENT, "SNMP Agent"));
		// Only this item passes the boolean third argument; the profile lists build Password
		// without it.
		items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORD, "Password", true));
		return items.toArray(new SecurityItem[]{});
	}

	@Override
	public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devices) {
		List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
		profiles.add(new BasicSecurityProfile());
		profiles.add(new IEC62443Level1());
		profiles.add(new IEC62443Level2());
		return profiles.toArray(new SecurityProfile[] {});

	}

	@Override
	public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem securityItem) {
		// Returns null for a tag the table lacks; a null securityItem throws NullPointerException.
		return tagPaneltable.getPanelByTag(securityItem.getTag());
	}

	@Override
	public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devices) {
		// Answers true for any array, including an empty or null one.
		return true;
	}

	@Override
	public void finishSecurityWizard(MXSTUDIO_DEVICE[] devices) {
	}

}
