/*
 * Maps a security item tag from the wizard to a new settings panel for that item. Each call builds
 * a fresh panel instance, so nothing is shared between lookups.
 */
package com.peldara.mxstudio.iw.cmd.security;

import com.peldara.mxstudio.iw.cmd.security.panel.AccessibleIPSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.AccountLockoutPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.AccountValidSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.ConfigurationEncryptionPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.ManagementInterfacePanel;
import com.peldara.mxstudio.iw.cmd.security.panel.PasswordPolicyPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.SyslogSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.SystemNotificationPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.TRAPSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.WebAutoLogoutPanel;
import com.peldara.mxstudio.iw.ui.awk.PasswordSettingPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;

class SecurityItemTagPanelTable {
	
	/**
	 * Holds no state; the table is only the switch below.
	 */
	public SecurityItemTagPanelTable() {
	}
	
	/**
	 * Matches the exact tag string; any tag without a case, such as the firewall white list tag
	 * the wizard also offers, returns null, and a null tag throws NullPointerException from the
	 * string switch.
	 */
	public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag) {
		switch (tag) {

			case "SECURITY.ITEM.AWK.PASSWORD.POLICY":
				return new PasswordPolicyPanel();
			case "SECURITY.ITEM.AWK.PASSWORD.DEFAULT":
				return new PasswordSettingPanel();
			case "SECURITY.ITEM.AWK.SYSLOGSERVER":
				return new SyslogSettingPanel();
			case "SECURITY.ITEM.AWK.TRAPSERVER":
				return new TRAPSettingPanel();
			case "SECURITY.ITEM.AWK.AUTO.LOGOUT":
				return new WebAutoLogoutPanel();
			case "SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION":
				return new SystemNotificationPanel();
			case "SECURITY.ITEM.EDS.ACCESSIBLE_IP":
				return new AccessibleIPSettingPanel();
			case "SECURITY.ITEM.AWK.CONFIG.ENCRYPTION":
				return new ConfigurationEncryptionPanel();
			case "SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT":
				return new AccountLockoutPanel();
			case "SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE":
				return new ManagementInterfacePanel();
			case "SECURITY.ITEM.AWK.ACCOUNT.VALID":
				return new AccountValidSettingPanel();

			default:
				return null;
		}
	}
}
