/*
 * Turns a security item tag into a newly built settings panel. The constructor stores the device
 * selection once, and each getPanelByTag call picks a panel class by matching the tag against
 * constant tags from SECURITY_WIZARD_METADATA. The broadcast storm case alone reads the stored
 * devices, both to choose between two panel classes and to pass them the selection; every other
 * case builds its panel with no arguments.
 */
package com.peldara.mxstudio.net.cmd.security;

import com.peldara.mxstudio.net.panels.AccessibleIPSettingPanel;
import com.peldara.mxstudio.net.panels.EmailServerSettingPanel;
import com.peldara.mxstudio.net.panels.WebAutoLogoutPanel;
import com.peldara.mxstudio.net.tp3.panels.AccountLockoutPanel;
import com.peldara.mxstudio.net.tp3.panels.AuthServerSettingPanel;
import com.peldara.mxstudio.net.tp3.panels.BroadcastStormPanel;
import com.peldara.mxstudio.net.tp3.panels.ConfigurationEncryptionPanel;
import com.peldara.mxstudio.net.tp3.panels.LogManagementPanel;
import com.peldara.mxstudio.net.tp3.panels.ManagementInterfacePanel;
import com.peldara.mxstudio.net.tp3.panels.PasswordPolicyPanel;
import com.peldara.mxstudio.net.tp3.panels.SNMPSettingPanel;
import com.peldara.mxstudio.net.tp3.panels.SystemNotificationPanel;
import com.peldara.mxstudio.net.tp3.panels.UserLoginSettingPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.configure.panel.common.NTPSettingPanel;
import com.peldara.mxstudio.platform.configure.panel.common.PasswordSettingPanel;
import com.peldara.mxstudio.platform.configure.panel.common.SyslogSettingPanel;
import com.peldara.mxstudio.platform.configure.panel.common.TRAPSettingPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

/**
 * Maps a security item tag to a settings panel. Every call creates a new panel instance.
 */
class SecurityItemTagPanelTable {

    /**
     * Holds the caller's array reference, not a copy, so later changes to its elements are seen by
     * the next broadcast storm lookup.
     */
    MXSTUDIO_DEVICE[] devices;

    /**
     * Takes the array as given with no null or length check, so a null or empty array fails only
     * later, when the broadcast storm tag is requested.
     */
    public SecurityItemTagPanelTable(MXSTUDIO_DEVICE[] devices) {

        this.devices = devices;
    }

    /**
     * A String switch throws NullPointerException on a null tag. An unknown tag returns null. The
     * device array is used only for the broadcast storm panel.
     */
    public MXSTUDIO_SETTING_PANEL getPanelByTag(String tag) {

        // A String switch matches by hashCode and equals, so the match is exact and
        // case-sensitive, and every case label must be a compile-time constant, which ties these
        // tags to constant fields of SECURITY_WIZARD_METADATA.
        switch (tag) {
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_NTP:
                return new NTPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_ACCESSIBLEIP:
                return new AccessibleIPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_MANAGEMENTINTERFACE:
                return new ManagementInterfacePanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_PASSWORDPOLICY:
                return new PasswordPolicyPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SYSLOGSERVER:
                return new SyslogSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SYSTEMNOTIFICATION:
                return new SystemNotificationPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_TRAPSERVER:
                return new TRAPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_USERLOGINSETTINGS:
                return new UserLoginSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SNMPSETTINGS:
                return new SNMPSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_AUTO_LOGOUT:
                return new WebAutoLogoutPanel();
            // The first device's userData is compared as text after String.valueOf, so a first
            // device whose userData text is "45" gets the panel from the tn.ag package, while one
            // whose text is "44" gets the imported BroadcastStormPanel.
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_BROADCASTSTORM:
                // The panel class is chosen from devices[0] alone, so a mixed selection gets the
                // panel that matches its first device. This case needs a non-empty array or it
                // throws ArrayIndexOutOfBoundsException. Both panels receive the whole array.
                if (String.valueOf(devices[0].userData).equals("45") || String.valueOf(devices[0].userData).equals("46"))
                    return new com.peldara.mxstudio.net.tn.ag.panels.BroadcastStormPanel(devices);
                else
                    return new BroadcastStormPanel(devices);
            // These cases ignore the device array, so their panels get no device information from
            // this class.
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_ACCOUNTLOCKOUT:
                return new AccountLockoutPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_AUTHSERVERSETTINGS:
                return new AuthServerSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_LOGMANAGEMENT:
                return new LogManagementPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_EMAILSERVERSETTINGS:
                return new EmailServerSettingPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_CONFIG_ENCRYPTION:
                return new ConfigurationEncryptionPanel();
            case SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_PASSWORD:
                return new PasswordSettingPanel();
            // Callers must check the result for null before using it as a panel.
            default:
                return null;
        }
    }
}
