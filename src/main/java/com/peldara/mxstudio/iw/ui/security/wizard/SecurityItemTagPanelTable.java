/*
 * Maps a security item tag to a freshly created settings panel for that item. The case labels are
 * the SECURITY_WIZARD_METADATA constants, so a profile item's tag must equal one of them exactly,
 * character for character, to get a panel. Tags with no matching case, such as the NTP and
 * firewall white list constants, produce null, and every call builds a new panel instead of
 * reusing one.
 */
package com.peldara.mxstudio.iw.ui.security.wizard;

import com.peldara.mxstudio.iw.ui.security.panel.AccessibleIPSettingPanel;
import com.peldara.mxstudio.iw.ui.security.panel.AccountLockoutPanel;
import com.peldara.mxstudio.iw.ui.security.panel.AccountValidSettingPanel;
import com.peldara.mxstudio.iw.ui.security.panel.ConfigurationEncryptionPanel;
import com.peldara.mxstudio.iw.ui.security.panel.ManagementInterfacePanel;
import com.peldara.mxstudio.iw.ui.security.panel.PasswordDefaultPanel;
import com.peldara.mxstudio.iw.ui.security.panel.PasswordPolicyPanel;
import com.peldara.mxstudio.iw.ui.security.panel.SNMPSettingPanelAWK;
import com.peldara.mxstudio.iw.ui.security.panel.SyslogSettingPanel;
import com.peldara.mxstudio.iw.ui.security.panel.SystemNotificationPanel;
import com.peldara.mxstudio.iw.ui.security.panel.TRAPSettingPanel;
import com.peldara.mxstudio.iw.ui.security.panel.TRAPSettingPanel_WAC;
import com.peldara.mxstudio.iw.ui.security.panel.WebAutoLogoutPanel;
import com.peldara.mxstudio.iw.ui.security.panel.WebAutoLogoutPanel_Default;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;

class SecurityItemTagPanelTable {
    public SecurityItemTagPanelTable() {
    }
    /**
     * A string switch compares by hashCode and then equals, so matching is case-sensitive, and a
     * null tag throws NullPointerException before any case is checked.
     */
    public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag) {
        switch (tag) {
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_PASSWORD_POLICY:
                return new PasswordPolicyPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_SYSLOGSERVER:
                return new SyslogSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_TRAPSERVER:
                return new TRAPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_TRAPSERVER_WAC:
                return new TRAPSettingPanel_WAC();
            // Plain AUTO.LOGOUT and AUTO.LOGOUT.DEFAULT are separate tags, giving two different
            // panel classes even though the profiles label both "Auto Logout".
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_AUTO_LOGOUT:
                return new WebAutoLogoutPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_AUTO_LOGOUT_DEFAULT:
                return new WebAutoLogoutPanel_Default();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_SYSTEM_NOTIFICATION:
                return new SystemNotificationPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_ACCESSIBLE_IP:
                return new AccessibleIPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_CONFIG_ENCRYPTION:
                return new ConfigurationEncryptionPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_ACCOUNT_LOCKOUT:
                return new AccountLockoutPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_MANAGEMENT_INTERFACE:
                // SecurityWizard.VAP_Count is read at the moment the panel is created, so the
                // panel gets whatever value that static field holds then.
                return new ManagementInterfacePanel(SecurityWizard.VAP_Count);
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_ACCOUNT_VALID:
                return new AccountValidSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_PASSWORD_DEFAULT:
                return new PasswordDefaultPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_AWK_SNMP_SETTINGS:
                return new SNMPSettingPanelAWK();
            // Any tag not listed above, including unknown strings, yields null, so callers must
            // check the result before using it.
            default:
                return null;
        }

    }
}
