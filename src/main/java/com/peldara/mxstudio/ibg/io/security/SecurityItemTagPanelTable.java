/*
 * Maps a security item tag to a newly built settings panel, which SecurityWizard.getSecurityPanel
 * returns. Each call constructs a fresh panel instance, so no panel is shared between calls.
 */
package com.peldara.mxstudio.ibg.io.security;

import com.peldara.mxstudio.ibg.io.panels.multiple.AccessibleIPPanel;
import com.peldara.mxstudio.ibg.io.panels.multiple.AccountLockoutPanel;
import com.peldara.mxstudio.ibg.io.panels.multiple.ManagementInterfacePanel;
import com.peldara.mxstudio.ibg.io.panels.multiple.PasswordSettingPanel_ioThinx4510;
import com.peldara.mxstudio.ibg.io.panels.multiple.SNMPSettingPanel;
import com.peldara.mxstudio.ibg.io.panels.multiple.SystemNotificationPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;

class SecurityItemTagPanelTable {
	public SecurityItemTagPanelTable() {
	}
	
	/**
	 * The string switch compares the tag with equals. A null tag throws NullPointerException, and
	 * a tag with no case, such as SYSLOG_SERVER or PASSWORD_POLICY, falls through and returns
	 * null.
	 */
	public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag) {
		MXSTUDIO_SETTING_PANEL rtn = null;
		switch (tag) {
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_ACCESSIBLEIP:
			rtn = new AccessibleIPPanel();
			break;
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_ACCOUNT_LOCKOUT:
			rtn = new AccountLockoutPanel();
			break;
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_SYSTEM_NOTIFY:
			rtn = new SystemNotificationPanel();			
			break;
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_SNMP_AGENT:
			rtn = new SNMPSettingPanel();			
			break;
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_MANAGEMENT_INTERFACE:
			rtn = new ManagementInterfacePanel();			
			break;
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IBG_IO_PASSWORD_IOTHINX4510:
			rtn = new PasswordSettingPanel_ioThinx4510();			
			break;
		}
		return rtn;
	}
}
