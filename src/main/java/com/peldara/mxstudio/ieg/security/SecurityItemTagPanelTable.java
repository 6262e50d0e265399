/*
 * Turns a security item's tag into a newly built settings panel, with one case for each tag
 * constant.
 */
package com.peldara.mxstudio.ieg.security;

import com.peldara.mxstudio.ieg.panel.AccessibleIPSettingPanel;
import com.peldara.mxstudio.ieg.panel.AccountLockoutPanel;
import com.peldara.mxstudio.ieg.panel.IEGSyslogSettingPanel;
import com.peldara.mxstudio.ieg.panel.ManagementInterfacePanel;
import com.peldara.mxstudio.ieg.panel.PasswordPolicyPanel;
import com.peldara.mxstudio.ieg.panel.SNMPAgentSettingPanel;
import com.peldara.mxstudio.ieg.panel.SystemNotificationPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.configure.panel.common.PasswordSettingPanel;

class SecurityItemTagPanelTable {
	public SecurityItemTagPanelTable() {
	}
	

	/**
	 * Each call builds a new panel, so no two callers share one. Matching is exact and
	 * case-sensitive, and a null tag throws NullPointerException because a switch on a String
	 * dereferences it. For example, "SECURITY.ITEM.EDS.CONFIG.SNMPAGENT" yields a new
	 * SNMPAgentSettingPanel.
	 */
	public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag) {
		switch (tag) {
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCESSIBLEIP:
			return new AccessibleIPSettingPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_MANAGEMENTINTERFACE:
			return new ManagementInterfacePanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORDPOLICY:
			return new PasswordPolicyPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSLOGSERVER:
			return new IEGSyslogSettingPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SYSTEMNOTIFICATION:
			return new SystemNotificationPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_ACCOUNTLOCKOUT:
			return new AccountLockoutPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_PASSWORD:
			return new PasswordSettingPanel();
		case SECURITY_WIZARD_METADATA.SECURITY_ITEM_IEG_SNMPAGENT:
			return new SNMPAgentSettingPanel();
		}
		// Reached for any tag without a case, so callers must be ready for a null panel.
		return null;
	}

}
