/*
 * Supplies the security wizard with items, profiles and setting panels for a device selection,
 * choosing what to offer from its mix of device series. getDeviceSeries classifies the selection,
 * and getAllSecurityItems and getAllSecurityProfiles filter by that class. getAllSecurityItems
 * also builds the tag-to-panel table that getSecurityPanel reads, so it must be called first.
 * areDevicesSupportingSecurityWizard runs the consistency check dialog and returns whether
 * configuration may start.
 */
package com.peldara.mxstudio.net.cmd.security;

import com.peldara.mxstudio.net.cmd.security.profiles.BasicSecurityProfile;
import com.peldara.mxstudio.net.cmd.security.profiles.IEC62443Level1;
import com.peldara.mxstudio.net.cmd.security.profiles.IEC62443Level2;
import com.peldara.mxstudio.net.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckConsistencyDialog;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_ITEM_TYPE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE {

    /**
     * Rebuilt on each getAllSecurityItems call and null before the first one.
     */
    SecurityItemTagPanelTable tagPaneltable;
    /**
     * The three classes getDeviceSeries returns.
     */
    private final static int DEVICE_SERIES_LEGACY_ONLY = 0;
    private final static int DEVICE_SERIES_TP3_ONLY = 1;
    private final static int DEVICE_SERIES_BOTH_LEGACY_TP3 = 2;


    @Override
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE[] devices) {
        int deviceSeries = getDeviceSeries(devices);
        tagPaneltable = new SecurityItemTagPanelTable(devices);
        List<SecurityItem> items = new ArrayList<>();
        // These four items are offered for every selection.
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_AUTO_LOGOUT, "Auto Logout"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_ACCESSIBLEIP, "Accessible IP"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SYSLOGSERVER, "Syslog Server"));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_TRAPSERVER, "Trap Server"));

        // Six more items only for a TP3-only selection: a legacy or mixed selection gets 6 items
        // in total, a TP3-only one 12.
        if (deviceSeries == DEVICE_SERIES_TP3_ONLY) {
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_ACCOUNTLOCKOUT, "Account Lockout"));
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_PASSWORDPOLICY, "Password Policy"));
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SYSTEMNOTIFICATION, "System Notifications"));
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_BROADCASTSTORM, "Broadcast Storm Settings"));
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_CONFIG_ENCRYPTION, "Config Encryption"));
            items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_MANAGEMENTINTERFACE, "Management Interface", MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS));
        }
        // Appended for every selection; Password passes a boolean third argument where Management
        // Interface and SNMP Setting pass an item type.
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_PASSWORD, "Password", true));
        items.add(new SecurityItem(SECURITY_WIZARD_METADATA.SECURITY_ITEM_EDS_SNMPSETTINGS, "SNMP Setting", MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS));

        return items.toArray(new SecurityItem[0]);
    }

    @Override
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE[] devices) {
        int deviceSeries = getDeviceSeries(devices);
        List<SecurityProfile> profiles = new ArrayList<>();
        // The basic profile is always offered; the two IEC 62443 levels only for a TP3-only
        // selection.
        profiles.add(new BasicSecurityProfile());
        if (deviceSeries == DEVICE_SERIES_TP3_ONLY) {
            profiles.add(new IEC62443Level1());
            profiles.add(new IEC62443Level2());
        }
        return profiles.toArray(new SecurityProfile[0]);
    }

    @Override
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem securityItem) {
        // Looks up the panel by the item's tag in the table built by the latest
        // getAllSecurityItems call.
        return tagPaneltable.getPanelByTag(securityItem.getTag());
    }

    @Override
    public void finishSecurityWizard(MXSTUDIO_DEVICE[] devices) {

    }

    /**
     * Series 0 counts as legacy and 1 as TP3, and any other value as neither. Example: series 0
     * and 1 give BOTH, two series 1 give TP3_ONLY, and an empty array or only other values also
     * give TP3_ONLY.
     */
    private int getDeviceSeries(MXSTUDIO_DEVICE[] devices){
        boolean hasTP3Device = false;
        boolean hasLegacyDevice = false;
        for (MXSTUDIO_DEVICE dev :devices){
            int devSeries = DeviceUtils.getDeviceSeries(dev);
            if (devSeries == 0){
                hasLegacyDevice = true;
            }else if(devSeries == 1){
                hasTP3Device = true;
            }
        }

        if (hasLegacyDevice && !hasTP3Device){
            return DEVICE_SERIES_LEGACY_ONLY;
        }else if (hasLegacyDevice && hasTP3Device){
            return DEVICE_SERIES_BOTH_LEGACY_TP3;
        }else {
            return DEVICE_SERIES_TP3_ONLY;
        }
    }

    @Override
    public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE[] devices) {
        int deviceSeries = getDeviceSeries(devices);

        // getDeviceSeries returns only 0, 1 or 2, so this branch is taken for every selection.
        if (deviceSeries >= DEVICE_SERIES_LEGACY_ONLY) {
            // A fresh ConsistencyCheck without template or list; the dialog is handed the selected
            // devices.
            CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
            CheckConsistencyDialog checkDlg = new CheckConsistencyDialog(null, true, consistencyCheck);
            checkDlg.setSelectedDevices(new Vector<>(Arrays.asList(devices)));
            checkDlg.setLocationRelativeTo(null);
            checkDlg.exec();
            checkDlg.setVisible(true);
            // When the dialog reports that configuration cannot start, the shared static state is
            // reset before returning false.
            if (!checkDlg.canStartConfigure()) {
                checkDlg.cleanStaticData();
                return false;
            }
            return true;
        }

        return false;
    }
}
