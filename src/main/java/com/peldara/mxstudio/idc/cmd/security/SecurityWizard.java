/*
 * Decides which security items and profiles the wizard may offer for a set of selected devices,
 * maps an item to its settings panel, and ends a wizard run. Each check asks
 * NPortCmd.getDeviceSecurityLvl for a device's model type by MAC and passes it to a static
 * IsSupport test: a SECURITY_WIZARD_METADATA entry for items, or the Baseline, Level1 and Level2
 * classes for profiles. An item or profile survives only if every device passes. Finishing reads
 * and writes the static NPortCmd.security_boot_flag, so whether devices restart depends on how
 * many times the wizard has finished before in the same run.
 */
package com.peldara.mxstudio.idc.cmd.security;

import com.peldara.mxstudio.idc.cmd.nport.NPortCmd;
import com.peldara.mxstudio.idc.cmd.processes.DllProcessor;
import com.peldara.mxstudio.idc.cmd.security.profiles.Baseline;
import com.peldara.mxstudio.idc.cmd.security.profiles.Level1;
import com.peldara.mxstudio.idc.cmd.security.profiles.Level2;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {
	/**
	 * Maps an item tag to its settings panel. The tags it is asked for come from the SecurityItem
	 * objects built below, so a tag string changed in one place must also change in the table.
	 */
	SecurityItemTagPanelTable tagPaneltable = new SecurityItemTagPanelTable();
	
	/**
	 * These values equal the tags that the Baseline, Level1 and Level2 constructors pass to
	 * SecurityProfile, so they can be compared with a profile's tag.
	 */
	public static final String SECURITY_LEVEL_BASELINE = "SECURITY.PROFILE.BASELINE";
	public static final String SECURITY_LEVEL_ONE = "SECURITY.PROFILE.LEVEL1";	
	public static final String SECURITY_LEVEL_TWO = "SECURITY.PROFILE.LEVEL2";	
	
	
	/**
	 * Builds the item list in two passes: the loop clears a flag for each item that some device
	 * cannot use, then one item is added for each flag still set. With an empty device array no
	 * flag is cleared, and all sixteen items are returned.
	 */
	@Override
	public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] deverr) {
		List<SecurityItem> items = new ArrayList<SecurityItem>();
		boolean suport_auto_logout = true;
		boolean suport_auto_accessibleIP = true;
		boolean suport_auto_accessibleIP_np5000a = true;
		boolean suport_auto_accountLockOut = true;
		boolean suport_auto_passwordPolicy = true;
		boolean suport_auto_systemNotification = true;
		boolean suport_auto_high_secure = true;
		boolean suport_auto_logManagement = true;
		boolean suport_auto_logManagement_level1 = true;
		boolean suport_auto_secure_console = true;
		boolean suport_auto_secure_console_np5000 = true;
		boolean suport_auto_secure_console_np5000a = true;
		boolean suport_auto_snmp_agent = true;
		boolean suport_auto_snmp_agent_np5000 = true;
		boolean suport_auto_snmp_agent_np5000a = true;

		boolean suport_auto_password = true;
		// an item is offered only if every selected device supports it
		for (int i = 0; i < deverr.length; i++) {
			// Once a flag is false, `&= false` keeps it false, so one unsupported device is
			// enough. With devices A and B where only B fails the auto logout check, the flag ends
			// false and Auto Logout is left out. getDeviceSecurityLvl is called again for every
			// check, sixteen times per device.
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_AUTO_LOGOUT.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_logout &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_ACCESSIBLEIP.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_accessibleIP &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_ACCESSIBLEIP_NP5000A.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_accessibleIP_np5000a &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_ACCOUNTLOCKOUT.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_accountLockOut &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_PASSWORDPOLICY.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_passwordPolicy &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SYSTEMNOTIFICATION.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_systemNotification &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_HIGH_SECURE.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_high_secure &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_LOGMANAGEMENT.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_logManagement &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_LOGMANAGEMENT_LEVEL1.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_logManagement_level1 &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SECURE_CONSOLE.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_secure_console &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SECURE_CONSOLE_NP5000.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_secure_console_np5000 &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SECURE_CONSOLE_NP5000A.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_secure_console_np5000a &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SNMP_AGENT.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_snmp_agent &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SNMP_AGENT_NP5000.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_snmp_agent_np5000 &= false;
			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_SNMP_AGENT_NP5000A.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
                suport_auto_snmp_agent_np5000a &= false;

			if (!SECURITY_WIZARD_METADATA.SECURITY_ITEM_IDC_PASSWORD.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				suport_auto_password &= false;
		}

		// Items are added in this fixed order whatever the device order. Several share a display
		// name, such as the three Secure Console entries, and differ only by tag.
		if (suport_auto_logout)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.AUTO.LOGOUT", "Auto Logout"));
		
		if (suport_auto_accessibleIP)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP", "Accessible IP"));

		if (suport_auto_accessibleIP_np5000a)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCESSIBLEIP5000A", "Accessible IP"));
		
		if (suport_auto_accountLockOut)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.ACCOUNTLOCKOUT", "Account Lockout"));
		
		if (suport_auto_passwordPolicy)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.PASSWORDPOLICY", "Password Policy"));
		
		if (suport_auto_systemNotification)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.SYSTEMNOTIFICATION", "System Notifications"));
		if (suport_auto_high_secure)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.HIGH.SECURE", "SSL/TLS High Secure Mode"));
		
		if (suport_auto_logManagement)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT", "Log Management"));

        if (suport_auto_logManagement_level1)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1", "Log Management"));
		
		if (suport_auto_secure_console)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE", "Secure Console"));

		if (suport_auto_secure_console_np5000)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE5000", "Secure Console"));

        if (suport_auto_secure_console_np5000a)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.SECURE.CONSOLE5000A", "Secure Console"));

		if (suport_auto_snmp_agent)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT", "SNMP Agent"));

		if (suport_auto_snmp_agent_np5000)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT.NP5000", "SNMP Agent"));

		if (suport_auto_snmp_agent_np5000a)
            items.add(new SecurityItem("SECURITY.ITEM.IDC.SNMP.AGENT.NP5000A", "SNMP Agent"));

		
		// The password item is the only one built with the three-argument SecurityItem
		// constructor, passing true.
		if (suport_auto_password)
			items.add(new SecurityItem("SECURITY.ITEM.IDC.CONFIG.PASSWORD", "Password", true));
		return items.toArray(new SecurityItem[]{});
	}

	/**
	 * Uses the same two-pass filter as for items, against the model-type lists of the three
	 * profile classes. Example: devices of type 0 and 1 keep Baseline (0, 1, 2) and Level1 (0, 1)
	 * but drop Level2 (0 only).
	 */
	@Override
	public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] deverr) {
		List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
		boolean support_Baseline = true;
		boolean support_Level1 = true;
		boolean support_Level2 = true;
		// Baseline.IsSupport must run before new Baseline() because it also sets the item list
		// that the constructor uses. Since it runs for every device, the last device's model type
		// decides that list, which is type 1 in the example above. With no devices it is not
		// called, and the list from earlier calls, or the initial empty array, is kept.
		for(int i=0; i<deverr.length; i++){
			
			if (!Baseline.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				support_Baseline &= false;
			if (!Level1.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				support_Level1 &= false;
			if (!Level2.IsSupport(NPortCmd.getDeviceSecurityLvl(deverr[i].mac)))
				support_Level2 &= false;
		}
		if (support_Baseline) 
			profiles.add(new Baseline());
		
		if (support_Level1) 
			profiles.add(new Level1());
		
		if (support_Level2) 
			profiles.add(new Level2());

		return profiles.toArray(new SecurityProfile[]{});
	}

	/**
	 * Resolves the panel by the item's tag alone, so two items with equal tags get the same panel.
	 */
	@Override
	public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem securityItem) {
		return tagPaneltable.getPanelByTag(securityItem.getTag());
	}
	
	/**
	 * Reports support for any device array, including an empty one. The per-item and per-profile
	 * filtering happens in the methods above.
	 */
	@Override
	public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] deverr) {
		return true;
	}
	
	/**
	 * The first finish in a run only sets the flag. Every later finish saves and restarts each
	 * device in deverr, using the IP, MAC, username and password held in its MXSTUDIO_DEVICE. The
	 * flag is static on NPortCmd, so any other code that sets it changes this choice.
	 */
	@Override
	public void finishSecurityWizard(MXSTUDIO_DEVICE[] deverr) {
		if (NPortCmd.security_boot_flag) {
			for (MXSTUDIO_DEVICE dev : deverr) {
				DllProcessor dll_process = new DllProcessor();
				dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 0);
			}
		} else {
			NPortCmd.security_boot_flag = true; //only the first deploy will not boot the device
		}
	}
}
