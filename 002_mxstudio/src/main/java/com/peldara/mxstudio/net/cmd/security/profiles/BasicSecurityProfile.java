/*
 * Defines a fixed baseline security profile: a key, a display label and six security items, each
 * built from a key and a label, passed to the SecurityProfile constructor.
 */
package com.peldara.mxstudio.net.cmd.security.profiles;

import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class BasicSecurityProfile extends SecurityProfile {
	
	public BasicSecurityProfile() {
		// The item array must be ready before super runs, since super has to be the first
		// statement, so it comes from a static helper rather than instance code.
		super("SECURITY.PROFILE.NET.GENERAL.SUGGESTION", "General Baseline", basicSecurityItems()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private static SecurityItem[] basicSecurityItems() {
		List<SecurityItem> items = new ArrayList<SecurityItem>();
		items.add(new SecurityItem("SECURITY.ITEM.EDS.AUTO.LOGOUT", "Auto Logout")); //$NON-NLS-1$ //$NON-NLS-2$
		items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLEIP", "Accessible IP")); //$NON-NLS-1$ //$NON-NLS-2$
		items.add(new SecurityItem("SECURITY.ITEM.EDS.SYSLOGSERVER", "Syslog Server")); //$NON-NLS-1$ //$NON-NLS-2$
		items.add(new SecurityItem("SECURITY.ITEM.EDS.TRAPSERVER", "Trap Server")); //$NON-NLS-1$ //$NON-NLS-2$
		items.add(new SecurityItem("SECURITY.ITEM.EDS.SNMPSETTINGS", "SNMP Setting")); //$NON-NLS-1$ //$NON-NLS-2$
		items.add(new SecurityItem("SECURITY.ITEM.EDS.CONFIG.PASSWORD", "Password")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Items keep their insertion order in the returned array, so any order-based display
		// follows the add calls above.
		return items.toArray(new SecurityItem[0]);
	}
	
}
