/*
 * Serves the platform security wizard for ioThinx_4510 devices. It lists the offered items and one
 * baseline profile, and returns a panel for each chosen item through the tag table. A device
 * selection is supported only when every model name starts with ioThinx_4510. Finishing depends on
 * the shared static IOCmd.security_boot_flag: a finish while the flag is false only sets it, and
 * any later finish saves and restarts each selected device.
 */
package com.peldara.mxstudio.ibg.io.security;

import com.peldara.mxstudio.ibg.io.cmd.IOCmd;
import com.peldara.mxstudio.ibg.io.processes.DllProcessor;
import com.peldara.mxstudio.ibg.io.security.profiles.BasicSecurityProfile;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.List;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {
	
    /**
     * Created once in the constructor. It has no fields, so it only maps tags to new panels.
     */
    SecurityItemTagPanelTable tagPaneltable;
    
    public SecurityWizard() {
    	tagPaneltable = new SecurityItemTagPanelTable();
    }    
    
    @Override
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] selection) {
        List<SecurityItem> items = new ArrayList<SecurityItem>();

        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_ACCESSIBLEIP, "Accessible IP"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_ACCOUNT_LOCKOUT, "Account Lockout"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_MANAGEMENT_INTERFACE, "Management Interface"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_SYSTEM_NOTIFY, "System Notifications"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_SNMP_AGENT, "SNMP Agent"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_PASSWORD_IOTHINX4510, "Password"));

        // The order added here is the order of the returned array, and every tag has a matching
        // case in the panel table.
        return items.toArray(new SecurityItem[0]);
    }


    @Override
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] selection) {
        List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
        profiles.add(new BasicSecurityProfile());
        return profiles.toArray(new SecurityProfile[0]);
    }

    
    @Override
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem si) {
   		// Yields null when the item's tag has no panel case.
   		return tagPaneltable.getPanelByTag(si.getTag());
    }

	@Override
	public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] selection) {
		// An empty selection skips the loop and counts as supported.
		for (int i = 0; i < selection.length; i++) {
			if (!selection[i].model.startsWith("ioThinx_4510")) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void finishSecurityWizard(MXSTUDIO_DEVICE[] selection) {
	
		// For example, if the flag starts false, the first call sets it and touches no device. A
		// second call then runs dll_saveAndRestart once per device, each with its own
		// DllProcessor.
		if ( IOCmd.security_boot_flag ) {
			for (MXSTUDIO_DEVICE dev : selection) {
				DllProcessor dll_process = new DllProcessor();
				dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword());
			}		
		} else {
			IOCmd.security_boot_flag = true ;
		}
	}
}
