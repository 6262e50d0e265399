/*
 * Maps a security item tag to a newly created setting panel, with one concrete panel class per
 * tag. Each of the sixteen TAG constants in SECURITY_WIZARD_METADATA has a matching case here. The
 * cases use literal strings, not those constants, so renaming a TAG means editing its case too.
 */
package com.peldara.mxstudio.idc.cmd.security;

import com.peldara.mxstudio.idc.panels.security.AccessibleIPSettingPanel;
import com.peldara.mxstudio.idc.panels.security.AccessibleIPSettingPanel_NP5000A;
import com.peldara.mxstudio.idc.panels.security.AccountLockoutPanel;
import com.peldara.mxstudio.idc.panels.security.HighSecureModePanel;
import com.peldara.mxstudio.idc.panels.security.LogManagementPanel;
import com.peldara.mxstudio.idc.panels.security.LogManagementPanelLevel1;
import com.peldara.mxstudio.idc.panels.security.PasswordPolicyPanel;
import com.peldara.mxstudio.idc.panels.security.PasswordSettingPanel;
import com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel;
import com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel_NP5000;
import com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel_NP5000A;
import com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel;
import com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel_NP5000;
import com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel_NP5000A;
import com.peldara.mxstudio.idc.panels.security.SystemNotificationPanel;
import com.peldara.mxstudio.idc.panels.security.WebAutoLogoutPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;

/**
 * Holds no state, so every instance gives the same result for the same tag.
 */
class SecurityItemTagPanelTable {
    public SecurityItemTagPanelTable(){

    }
     
     /**
      * Creates a new panel on every call, even for a repeated tag, so callers never share a panel
      * instance; an unknown tag returns null, and a null tag throws NullPointerException from the
      * String switch.
      */
     public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag){
        MXSTUDIO_SETTING_PANEL settingPanel=null;
        switch(tag){
            // The model variant is chosen by the tag passed in, e.g. the NP5000 or NP5000A tags;
            // this method never looks at a model type itself.
            case "SECURITY.ITEM.IDC.SNMP.AGENT":
              settingPanel = new SNMPSettingPanel();
              break;
            case "SECURITY.ITEM.IDC.SNMP.AGENT.NP5000":
              settingPanel = new SNMPSettingPanel_NP5000();
              break;
            case "SECURITY.ITEM.IDC.SNMP.AGENT.NP5000A":
              settingPanel = new SNMPSettingPanel_NP5000A();
              break;
            case "SECURITY.ITEM.IDC.ACCESSIBLEIP":
              settingPanel = new AccessibleIPSettingPanel();
              break;
            case "SECURITY.ITEM.IDC.ACCESSIBLEIP5000A":
              settingPanel = new AccessibleIPSettingPanel_NP5000A();
              break;
            case "SECURITY.ITEM.IDC.PASSWORDPOLICY":
              settingPanel = new PasswordPolicyPanel();
              break;
            case "SECURITY.ITEM.IDC.ACCOUNTLOCKOUT":
              settingPanel = new AccountLockoutPanel();
              break;
            case "SECURITY.ITEM.IDC.LOGMANAGEMENT":
              settingPanel = new LogManagementPanel();
              break;
            case "SECURITY.ITEM.IDC.LOGMANAGEMENT.LEVEL1":
              settingPanel = new LogManagementPanelLevel1();
              break;
            case "SECURITY.ITEM.IDC.SYSTEMNOTIFICATION":
              settingPanel = new SystemNotificationPanel();
              break;
            case "SECURITY.ITEM.IDC.AUTO.LOGOUT":
              settingPanel = new WebAutoLogoutPanel();
              break;
            case "SECURITY.ITEM.IDC.CONFIG.PASSWORD":
              settingPanel = new PasswordSettingPanel();
              break;
            case "SECURITY.ITEM.IDC.HIGH.SECURE":
              settingPanel = new HighSecureModePanel();
              break;
            case "SECURITY.ITEM.IDC.SECURE.CONSOLE":
              settingPanel = new SecurityConsoleSettingPanel();
              break;
            case "SECURITY.ITEM.IDC.SECURE.CONSOLE5000":
              settingPanel = new SecurityConsoleSettingPanel_NP5000();
              break;
            case "SECURITY.ITEM.IDC.SECURE.CONSOLE5000A":
              settingPanel = new SecurityConsoleSettingPanel_NP5000A();
              break;
        }
        return settingPanel;

    }
}
