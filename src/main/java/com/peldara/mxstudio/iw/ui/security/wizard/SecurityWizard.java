/*
 * Builds the security wizard's list of settings items and its profiles for the selected devices,
 * and returns the settings panel for each item. checkDeviceSeries is the shared check. It decides
 * whether every device supports the L1 set, records unsupported models in notsupportMap, and
 * resets the static VAP_Count. getAllSecurityItems and getAllSecurityProfiles both run that check,
 * so each call rebuilds the map and VAP_Count from the devices passed in.
 * areDevicesSupportingSecurityWizard clears the shared command and config state before the wizard
 * runs, then repeats the check only to refresh VAP_Count.
 */
package com.peldara.mxstudio.iw.ui.security.wizard;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.security.profiles.BasicSecurityProfile;
import com.peldara.mxstudio.iw.ui.security.profiles.IEC62443Level1;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_ITEM_TYPE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class SecurityWizard implements MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE
{
    /**
     * Maps each item tag to its settings panel; getSecurityPanel looks panels up here by the tag
     * of the chosen item.
     */
    SecurityItemTagPanelTable tagPaneltable;
    /**
     * Keys are the model names of devices that fail isDeviceSupportSecurity. Because it is keyed
     * by model, two devices of the same model give one entry, so the dialog names each model once.
     */
    private Map<String, String> notsupportMap = new HashMap<String, String>();

    /**
     * Static, so every instance and any other reader sees the same value. checkDeviceSeries sets
     * it back to 9, then drops it to 1 if any device is client-only.
     */
    public static int VAP_Count = 9;

    public SecurityWizard()
    {
        tagPaneltable = new SecurityItemTagPanelTable();
    }

    @Override
    public SecurityItem[] getAllSecurityItems(MXSTUDIO_DEVICE devices[])
    {
        // This call also refills notsupportMap, which the dialog below reads, so it must run
        // before that loop.
        boolean supportSecurity = checkDeviceSeries(devices);
        // True only when every model contains WAC or TAP; that picks the trap server item in
        // createCommonSecurity.
        boolean isContainTrapServer3 = checkDeviceSeriesContainRail(devices);

        if (!supportSecurity)
        {
            // not support level1 | level2
            String notSupportModelName = "";
            // HashMap iteration order is not defined, so the models may appear in any order in the
            // dialog.
            for (String key : notsupportMap.keySet())
            {
                notSupportModelName += key;
                notSupportModelName += "\n";
                // Found a model that is on the "Not support list".
            }

            JOptionPane.showMessageDialog(null, "Some devices do not support L1 or L2\n" + notSupportModelName, "Security Wizard", JOptionPane.INFORMATION_MESSAGE);
        }

        List<SecurityItem> items = new ArrayList<SecurityItem>();
        // Supported devices get the common items first and then the L1 items. Otherwise the single
        // baseline item comes first and is followed by the common items.
        if (supportSecurity)
        {
            createCommonSecurity(items, isContainTrapServer3);
            createSecurityL1(items);
        }
        else // general baseline
        {
            createGerenalBaseline(items);
            createCommonSecurity(items, isContainTrapServer3);
        }

        return items.toArray(new SecurityItem[0]);
    }

    private void createGerenalBaseline(List<SecurityItem> items)
    {
        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT.DEFAULT", "Auto Logout"));
    }

    private void createSecurityL1(List<SecurityItem> items)
    {
        items.add(new SecurityItem("SECURITY.ITEM.AWK.AUTO.LOGOUT", "Auto Logout"));
        items.add(new SecurityItem("SECURITY.ITEM.EDS.ACCESSIBLE_IP", "Accessible IP"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.LOCKOUT", "Account Lockout"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.POLICY", "Password Policy"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSTEM.NOTIFICATION", "System Notifications"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.CONFIG.ENCRYPTION", "Config Encryption"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.MANAGEMENT_INTERFACE", "Management Interface", MXSTUDIO_SECURITY_ITEM_TYPE.COMMUNICATION_PROTOCOLS));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.ACCOUNT.VALID", "Account Valid"));
    }

    private void createCommonSecurity(List<SecurityItem> items, boolean isContainTrapServer3)
    {
        items.add(new SecurityItem("SECURITY.ITEM.AWK.PASSWORD.DEFAULT", "Change default password"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.SNMP.SETTINGS", "SNMP Community"));
        items.add(new SecurityItem("SECURITY.ITEM.AWK.SYSLOGSERVER", "Syslog Server"));

        // Only the trap server item differs between the two device groups; the other three common
        // items are always added.
        if (isContainTrapServer3)
        {
            items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER_WAC", "Trap Server"));
        }
        else
        {
            items.add(new SecurityItem("SECURITY.ITEM.AWK.TRAPSERVER", "Trap Server"));
        }
    }

    @Override
    public SecurityProfile[] getAllSecurityProfiles(MXSTUDIO_DEVICE devices[])
    {
        List<SecurityProfile> profiles = new ArrayList<SecurityProfile>();
        profiles.add(new BasicSecurityProfile());

        // The basic profile is always offered; the IEC 62443 Level 1 profile is added only when
        // every device passes the support check.
        if (checkDeviceSeries(devices))
            profiles.add(new IEC62443Level1());

        return profiles.toArray(new SecurityProfile[0]);
    }

    @Override
    public MXSTUDIO_SETTING_PANEL getSecurityPanel(SecurityItem securityItem)
    {
        // Returns whatever the table holds for the tag; this method adds no check of its own.
        return tagPaneltable.getPanelByTag(securityItem.getTag());
    }

    private boolean checkDeviceSeries(MXSTUDIO_DEVICE devices[])
    {
        boolean supportSecurity = true;

        // Both values are reset because they outlive a single call; without this, a client-only or
        // unsupported device from an earlier selection would affect the next one.
        VAP_Count = 9;
        //reset VAP_Count
        notsupportMap.clear();
        // reset not support list.
        for (MXSTUDIO_DEVICE dev : devices)
        {
            if (!DeviceUtils.isDeviceSupportSecurity(dev))
            {
                supportSecurity = false;
                notsupportMap.put(dev.model, "Not support");
            }

            // A single client-only device is enough to set VAP_Count to 1 for the whole selection,
            // e.g. three devices with one client-only gives 1.
            if (DeviceUtils.isDeviceOnlyClient(dev))
            {
                VAP_Count = 1;
            }
        }

        return supportSecurity;
    }

    private boolean checkDeviceSeriesContainRail(MXSTUDIO_DEVICE devices[])
    {
        int count = 0;
        for (MXSTUDIO_DEVICE dev : devices)
        {
            // Case-sensitive substring match on the model name.
            if (dev.model.contains("WAC") || dev.model.contains("TAP"))
                count++;
        }

        // Every device must match. An empty array gives 0 == 0, which is true.
        if (count == devices.length)
            return true;

        return false;
    }

    public boolean areDevicesSupportingSecurityWizard(MXSTUDIO_DEVICE devices[])
    {
        WirelessCmd wirelssCmd = UiResource.getInstance().getWirelssCmdHandler();

        // The order is: clear the handler's settings, clear the UI config set, then build a fresh
        // config list for these devices.
        wirelssCmd.clearConfigSettings();

        UiResource.getInstance().clearConfigSet();

        wirelssCmd.initConfigList(devices);

        checkDeviceSeries(devices);//Only for VAP_Count update.

        // Returns true for any input; the support decision is made later in getAllSecurityItems
        // and getAllSecurityProfiles.
        return true;
    }

    @Override
    public void finishSecurityWizard(MXSTUDIO_DEVICE devices[])
    {}

    @Override
    public boolean shouldApplyAllConfigurationAtOnce()
    {
        // Tells the platform to push all chosen settings in one apply step; finishSecurityWizard
        // does nothing.
        return true;
    }
}
