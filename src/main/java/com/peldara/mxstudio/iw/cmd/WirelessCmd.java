/*
 * Drives discovery, configuration, firmware upgrade, password changes and network changes for
 * wireless devices by wrapping a native library that the static block loads. Discovery replies
 * arrive as byte arrays in callbacks, which merge them into the static iwDeviceHashTable keyed by
 * colon-separated MAC. Most operations convert the caller's MAC to that form, look up the cached
 * record for credentials, set and delete an ARP entry around the native call, and map the native
 * status through transferRet2MXconfig to 1, -2 or -1. Batch configuration runs through
 * activeConfiguration, which counts finished devices against configSelectedDeviceList, backs up,
 * writes, saves, reboots or restores, and shows the collected per-MAC errors after the last
 * device. Config replies come back through the static getConfigReturnString and
 * setConfigReturnString, and feature switches are read from ConfigManager once when the class
 * loads.
 */
package com.peldara.mxstudio.iw.cmd;

import com.peldara.mxstudio.iw.CmdProcessor;
import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.DeviceInfoDashboardPanel;
import com.peldara.mxstudio.iw.cmd.data.IW_DEVICE_LIST_GENERATOR;
import com.peldara.mxstudio.iw.cmd.data.IW_FW_CALLBACK_T;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.menu.AeroMagLockMenu;
import com.peldara.mxstudio.iw.cmd.menu.AeroMagRefreshMenu;
import com.peldara.mxstudio.iw.cmd.menu.AeroMagUnlockMenu;
import com.peldara.mxstudio.iw.cmd.menu.MenuID;
import com.peldara.mxstudio.iw.cmd.menu.WirelessSettingsMenu;
import com.peldara.mxstudio.iw.cmd.menu.action.AeroMagSettingsAction;
import com.peldara.mxstudio.iw.cmd.menu.action.WirelessSettingsAction;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.interfaces.MXSTUDIO_IW_COMMAND_EXTEND;
import com.peldara.mxstudio.iw.ui.OpModeReference;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.security.wizard.SecurityWizard;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.PasswordSettingPanel;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.WirelessSettings;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.CONNECTIVITY_PROTOCOL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.sample.dialog.ErrorMessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * The listener lists bcast_search_callback_list, ucast_search_callback_list and
 * fw_upgrade_callback_list are not declared here, so they come from MXSTUDIO_IW_COMMAND_EXTEND.
 */
public class WirelessCmd extends MXSTUDIO_IW_COMMAND_EXTEND {

    /**
     * Looked up once per instance; getSupportedDeviceTypeName reads the display name from it.
     */
    ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

    private String Name = "AWK device command handler";
    private static String supportDeviceTypeName = "Industrial Wireless";
    public static String SamplePOWERINPUT1 = "SAMPLE.SYSTEM.POWERINPUT1";
    public static String SamplePOWERINPUT2 = "SAMPLE.SYSTEM.POWERINPUT2";
    /**
     * When true, retrieveDataValue prefixes each value with "!!SUCCESS!!" or "!!ERROR!!" so a test
     * run can tell good reads from failed ones.
     */
    public static boolean isInTestProcess = false;
    private static Object lockTest = new Object();

    /**
     * Set and cleared only under lockTest; leaveTestProcess must follow each enterTestProcess, or
     * every later read keeps the test prefixes.
     */
    public static void enterTestProcess() {
        synchronized (lockTest) {
            isInTestProcess = true;
        }

    }

    public static void leaveTestProcess() {
        synchronized (lockTest) {
            isInTestProcess = false;
        }
    }
    /**
     * These switches are read from ConfigManager once, during class initialization, so changing
     * the configuration afterwards has no effect until the class is loaded again.
     */
    public static final boolean isDevelop = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DEVELOP, ConfigManager.IW_PROPERTY_NO);
    public static final boolean isSendConfigSet = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SEND_CONFIG_SET, ConfigManager.IW_PROPERTY_YES);
    public static final boolean isSimuDevices = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SIMU_DEVICE, ConfigManager.IW_PROPERTY_NO);
    public static final boolean isIgnoreManage = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DEVELOP_MAIN, ConfigManager.IW_PROPERTY_NO);
    public static final boolean isSupportSecurityWizard = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SECURITY_WIZARD, ConfigManager.IW_PROPERTY_NO);
    private static final boolean isLoginWithUserName = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_LOGIN_USER_NAME, ConfigManager.IW_PROPERTY_NO);
    private static final boolean isRebootAfterUpgrade = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_UPGRADE, ConfigManager.IW_PROPERTY_YES);
    public static final boolean isRebootAfterConfig = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_CONFIG, ConfigManager.IW_PROPERTY_YES);
    /**
     * Not final: activeConfiguration sets it to false for the rest of the process as soon as
     * wireless self test is enabled.
     */
    public static boolean isDoConfigFailRecover = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DO_RECOVER_AFTER_CONFIG, ConfigManager.IW_PROPERTY_YES);
    private static final boolean isRebootAfterImport = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_IMPORT, ConfigManager.IW_PROPERTY_YES);
    private static final boolean isEnableConfigCheckBox = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_ENABLE_CONFIG_CHECKBOX, ConfigManager.IW_PROPERTY_YES);
    public static final boolean isEnableAeroMag = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SUPPORT_AEROMAG_ENABLE, ConfigManager.IW_PROPERTY_YES);
    public static final boolean isFakeAeroMagConfig = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG, ConfigManager.IW_PROPERTY_NO);
    public static final String fakeAeroMagConfigKey = ConfigManager.getConfigString(ConfigManager.IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG_KEY, "board_deviceLocation");
    public static final String fakeAeroMagConfigValue = ConfigManager.getConfigString(ConfigManager.IW_PROPERTY_IS_FAKE_AEROMAG_CONFIG_VALUE, "fake_aeroMag");
    public static final boolean isLoadCheckBoxStatus = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_LOAD_CHECKBOX_STATUS, ConfigManager.IW_PROPERTY_NO);
    public static final boolean isAutoUPgradaeFirmware = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_AUTO_UPGRADAE_MAIN, ConfigManager.IW_PROPERTY_NO);
    public static final boolean isEnableWirelessSelfTest = ConfigManager.getConfigBool(ConfigManager.ENABLE_WIRELESS_SELF_TEST, ConfigManager.IW_PROPERTY_NO);
    /**
     * A list of model substrings separated by ';'; isSupportWirelessSettingPanel checks it before
     * the built-in list, and the empty default adds nothing.
     */
    private static final String customSupportWirelessSettingModel = ConfigManager.getConfigString(ConfigManager.CUSTOM_SUPPORT_WIRELESS_SETTING_MODEL, "");
    /**
     * True whenever self test is enabled, whatever the configured value.
     */
    public static final boolean isWirelessSelfTestIgnoreShowDialog = ConfigManager.getConfigBool(ConfigManager.WIRELESS_SELF_TEST_IGNORE_FAIL_DIALOG, ConfigManager.IW_PROPERTY_YES) || isEnableWirelessSelfTest;

    /**
     * RETRIEVE_CONFIG_TIMEOUT_SEC is the seconds limit for each batched read in getDeviceConfig;
     * MAX_SEND_CONFIG_COUNT is how many items retrieveDeviceConfigs packs into one read.
     */
    public static final int RETRIEVE_CONFIG_TIMEOUT_SEC = 10;
    public static final int MAX_SEND_CONFIG_COUNT = 5;
    public static final int DEFAULT_TIMEOUT_SEC = 2;

    /**
     * Clears the per-instance record that the two setters below store.
     */
    public void clearLatestLoadConfigDevice() {
        lastestLoadConfigDevice = null;
    }

    public MOXA_IW_DEVICE_T getLatestLoadConfigDevice() {
        return lastestLoadConfigDevice;
    }

    public void setLatestLoadConfigDevice(MOXA_IW_DEVICE_T iwDev) {
        lastestLoadConfigDevice = iwDev;
    }

    /**
     * Stores null when the device's MAC is not in iwDeviceHashTable.
     */
    public void setLatestLoadConfigDevice(MXSTUDIO_DEVICE moxaDev) {
        setLatestLoadConfigDevice(getIwDeviceByMoxaDevice(moxaDev));
    }

    /**
     * Native entry points. Callers pass colon-separated MACs and, except for the search calls,
     * which take milliseconds, timeouts in seconds. Status results go through
     * transferRet2MXconfig, where 0 is success and -3 a timeout.
     */
    private native int dll_initialize();

    private native void dll_finished();

    private native void dll_reset_search();

    private native int dll_search_device(int timeoutmsec);

    private native int dll_unicast_search(String startIP, String endIP, int retry, int timeout);

    private native int dll_unicast_search_by_list(String[] IPList, int retry, int timeout);

    /**
     * Returns dashboard XML that get_info_object parses.
     */
    private native String dll_device_get_info(String mac, String ip, int timeoutSec);

    private native int dll_config_export(String mac, String username, String password, String configPath, int timeoutSec);

    private native int dll_config_import(String mac, String username, String password, String configPath, int timeoutSec, boolean reboot);

    private native int dll_firmware_upgrade(String mac, String username, String password, String fwPath, int timeoutSec);

    private native int dll_firmware_upgrade_withReboot(String mac, String username, String password, String fwPath, int timeoutSec, boolean reboot);

    private native int dll_modify_network(String localhost, String old_mac, String userName, String password, int AutoIPFlag, String newIP, String newNetmask, String newGateway, String newDNS1, String newDNS2, int timeoutSec);

    private native int dll_verify_password(String mac, String username, String password);

    private native int dll_change_password(String mac, String username, String password, String new_password, int timeoutSec, boolean reboot);

    private native int dll_switch_locate(String mac, String username, String password);

    private native int dll_set_arp_table(String ip, String mac);

    private native int dll_delete_arp_table(String ip, String mac);

    /**
     * configs holds configCount concatenated XML fragments; the reply is read afterwards from
     * setConfigReturnString, which set_config_callback fills.
     */
    private native int dll_set_awk_device_configs(String mac, String username, String password, String configs, int configCount, int timeoutSec);

    /**
     * The reply is read afterwards from getConfigReturnString, which get_config_callback fills.
     */
    private native int dll_get_awk_device_configs(String mac, String username, String password, String configs, int configCount, int timeoutSec);

    private native int dll_reboot_device(String mac, String username, String password, int after_how_long);

    private native int dll_set_factory_default(String mac, String username, String password, int type, boolean isCustomize);

    /**
     * Returns a new record from the native side rather than the cached one; retrieveDataValue uses
     * it for the common address fields.
     */
    private native MOXA_IW_DEVICE_T dll_get_awk_device(String mac);

    private native int dll_save_config(String mac, String username, String password, int saveType);

    private native String dll_get_account_valid_restful(String mac, String username, String password);

    private native int dll_send_account_valid_check(String mac, String username, String password);

    private native String dll_get_group_checkResult(String mac, String username, String password);

    private MOXA_IW_DEVICE_T lastestLoadConfigDevice = null;

    private HashMap<String, FIRMWARE_EXEC_STATUS_CALLBACK> fimwareCallbackHashTable = new HashMap<String, FIRMWARE_EXEC_STATUS_CALLBACK>();

    /**
     * Hash table for MOXA_IW_DEVICE_T
     */
    private static Hashtable<String, MOXA_IW_DEVICE_T> iwDeviceHashTable = new Hashtable<String, MOXA_IW_DEVICE_T>();
    /**
     * MACs already reported by unicast search. unicast_search_callback notifies listeners only for
     * a MAC's first entry, and reset empties it so the next search reports all devices again.
     */
    private static Hashtable<String, MOXA_IW_DEVICE_T> unicastHashTable = new Hashtable<String, MOXA_IW_DEVICE_T>();
    /**
     * The devices of the current batch, keyed by dev.mac. activeConfiguration compares its size
     * with finishedConfigDeviceCount to spot the last device, and error formatting takes IP and
     * model from here.
     */
    private static Hashtable<String, MXSTUDIO_DEVICE> configSelectedDeviceList = new Hashtable<String, MXSTUDIO_DEVICE>();
    /**
     * Error texts per MAC, filled by setErrorMsg2List and emptied after each display.
     */
    private static Hashtable<String, ArrayList<String>> configErrorMsgList = new Hashtable<>();
    /**
     * Rebuilt by initailMenuItem. generateSupportPanelList walks it, so a menu's panel tags count
     * as supported only after getMenuItems has run.
     */
    private final Vector<MXSTUDIO_MENUITEM> menuItemVector = new Vector<MXSTUDIO_MENUITEM>();
    private static String getConfigReturnString = "";
    private static String setConfigReturnString = "";
    /**
     * Static, so every instance shares one batch count; activeConfiguration raises it at the start
     * of each call.
     */
    private static int finishedConfigDeviceCount = 0;
    /**
     * Set by activeConfigWithCallback and read by handleSecurityWizard for progress; it stays set
     * after the call returns.
     */
    private EXECUTE_PROGRESS_INTERFACE executeProgress = null;

    /**
     * Panel tags every device supports; generateSupportPanelList puts them first in
     * supportedUISettings.
     */
    public String[] commonUISetting = {"COMMON.MENUITEM.COPYCONFIG",
        "COMMON.REBOOTDEVICE",
        "COMMON.FACTORYDEFAULT",
        "COMMON.MENUITEM.SECURITYWIZARD",
        "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID",
        "PANEL.MULTICONFIG.IW.PASSWORD.ID"
    };
    private final Vector<String> supportedUISettings = new Vector<String>();
    private final Vector<String> defaultSupportedUISettings = new Vector<String>();

    /**
     * Versions treated as username-enabled; the static block compares currentVersion against them.
     */
    private static final String[] usernameEanbleVersion = {
        "1.0.2",
        "2.0.2",
        "2.0.4"
    };

    private static final String BUILD_STR_TKN = "Build";
    private static final String currentVersion = "3.0.7 Build 17092818";
    /**
     * Set by the static block; with the shown currentVersion it stays false.
     */
    private static boolean isCVVersion = false; //Username enable version

    public WirelessCmd() {
        super();
    }

    private static final CmdProcessor cmdProcessor = new CmdProcessor();

    private final Vector<MXSTUDIO_SETTING_PANEL> withSaveMultiSettingPanel = new Vector<MXSTUDIO_SETTING_PANEL>();
    private final WirelessSettings wirelessRF1Panel = null;
    private final WirelessSettings wirelessRF2Panel = null;

    /**
     * Chosen together with the library in the static block; initialize only prints it.
     */
    private static boolean isX64Dll = false;

    static {

        //Judge is 64 bits platform
        if (System.getProperty("os.arch").contains("x64")
                || System.getProperty("os.arch").contains("amd64")) {
            System.loadLibrary("AWKDll_MXconfig_x64");
            isX64Dll = true;
        } else {
            System.loadLibrary("AWKDll_MXconfig_Win32");
        }

        //Judge this version is username enable version
        for (int index = 0; index < usernameEanbleVersion.length; index++) {
            // Splitting "3.0.7 Build 17092818" on "Build" gives "3.0.7 " and " 17092818"; the
            // trimmed "3.0.7" matches none of the listed versions, so isCVVersion stays false. The
            // split is recomputed on each pass but gives the same result.
            String[] versionArr = currentVersion.split(BUILD_STR_TKN);
            String versionText = versionArr[0].trim();
            if (versionText.compareToIgnoreCase(usernameEanbleVersion[index]) == 0) {
                isCVVersion = true;
                break;
            }
        }

        // Passes the checkbox switch to the ConfigManager singleton once, when the class loads.
        ConfigManager.getInstance().setEnableCheckBox(isEnableConfigCheckBox);
    }

    /**
     * Returns 1 without contacting the device when isSendConfigSet is off, and -1 when the MAC is
     * not cached. Credentials come from the cached record; the username and password arguments are
     * not read.
     */
    public int javaInterfaceSetDeviceConfig(String mac, String username, String password, String configs,
            int configCount, int timeoutSec) {
        if (!isSendConfigSet) {
            return 1;
        }

        int ret = -1;
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        if (iwDevice != null) {
            ret = dll_set_awk_device_configs(actionMAC, iwDevice.userName, iwDevice.password, configs, configCount, timeoutSec);

            //DLL return value need be translate to old version return type
            ret = transferRet2MXconfig(ret);

            //On failure retry with the operation mode moved from the board section to the wlan section
            if (ret != 1) {
                // Only after a failed first write: the operation-mode item is moved from the board
                // section to the wlanDevWIFI0 section and sent once more. For example,
                // Section="board" Item="operationMode" becomes Section="wlanDevWIFI0"
                // Item="operationMode", and ret reflects this second attempt.
                if (configs.contains("Section=\"board\" Item=\"operationMode\"")) {
                    configs = configs.replace("Section=\"board\" Item=\"operationMode\"", "Section=\"wlanDevWIFI0\" Item=\"operationMode\"");
                    ret = dll_set_awk_device_configs(actionMAC, iwDevice.userName, iwDevice.password, configs, configCount, timeoutSec);

                    //DLL return value need be translate to old version return type
                    ret = transferRet2MXconfig(ret);
                }
            }

            // Parses whatever reply is in setConfigReturnString, which after a retry is the
            // retry's reply, and does so on failure as well as success.
            iwDevice.parseWriteXMLRet(setConfigReturnString);
            if (isEnableWirelessSelfTest) {
                iwDevice.printWriteConfigRet();
            }
        }

        return ret;
    }

    /**
     * Registers this handler with UiResource and creates the security wizard;
     * getSecurityWizardInterface returns null until this has run.
     */
    public int initialize() {
        if (isX64Dll) {
            System.out.println("Initialize AWK device command handler OK [Win64]");
        } else {
            System.out.println("Initialize AWK device command handler OK [Win32]");
        }
        dll_initialize();
        UiResource.getInstance().setWirelssCmdHandler(this);
        securityWizard = new SecurityWizard();
        return 1;
    }

    /**
     * Empties both static device tables and the native search state, so the next search starts
     * from an empty cache.
     */
    public void reset() {
        iwDeviceHashTable.clear();
        unicastHashTable.clear();
        dll_reset_search();
        System.out.println("Reset AWK device command handler OK");
    }

    public int finished() {
        System.out.println("Finish AWK device command handler OK");
        dll_finished();
        return 1;
    }

    public String getName() {
        return Name;
    }

    /**
     * isSimuDevices decides whether devices come from the native search or are made up.
     */
    public int search(int timeoutmsec) {
        if (isSimuDevices) {
            return searchSimulation(timeoutmsec);
        } else {
            return searchRealTime(timeoutmsec);
        }
    }

    public int searchRealTime(int timeoutmsec) {
        // When the configured override is enabled, its value replaces the caller's timeout; a
        // value that is not an integer makes parseInt throw before the try block.
        boolean isConfigTimeout = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SEARCH_TIMEOUT, ConfigManager.IW_PROPERTY_NO);
        if (isConfigTimeout) {
            timeoutmsec = Integer.parseInt(ConfigManager.getInstance().getConfig(ConfigManager.IW_PROPERTY_SEARCH_TIMEOUT, "1000"));
        }

        int ret = -1;
        try {
            // A Java exception from the native call is printed and the method returns -1.
            ret = dll_search_device(timeoutmsec);

            //DLL return value need be translate to old version return type
            ret = transferRet2MXconfig(ret);
        } catch (Exception e) {
            System.out.print(e.toString());
        }

        return ret;
    }

    public int searchSimulation(int timeoutmsec) {

        int simuNumber = 20;
        while (simuNumber-- > 0) {
            MXSTUDIO_DEVICE dev = new MXSTUDIO_DEVICE(this);

            MOXA_IW_DEVICE_T iwdev = new MOXA_IW_DEVICE_T();
            iwdev.ip = "192.168.127." + simuNumber;
            // The last MAC byte is two hex digits: 19 gives "1" and "3", so the byte is "13"; 5
            // gives "05".
            iwdev.mac = "00:90:E8:17:B5:" + Integer.toHexString(simuNumber / 16) + Integer.toHexString(simuNumber % 16);
            iwdev.location = "TEST Location";
            iwdev.remoteProtocolVer = 1;
            // Multiples of 4 take the first model; otherwise simuNumber % 5 chooses. For example,
            // 12 takes the first branch, 7 gives remainder 2 and the model with remoteProtocolVer
            // 63, and 9 gives remainder 4 and falls to the last model.
            if (simuNumber % 4 == 0) {
                iwdev.modelname = "WAC-2004";
            } else {
                if (simuNumber % 5 == 1) {
                    iwdev.modelname = "AWK-3131A-RTG";
                } else if (simuNumber % 5 == 2) {
                    iwdev.modelname = "AWK-3131A";
                    iwdev.remoteProtocolVer = 63;
                } else if (simuNumber % 5 == 3) {
                    iwdev.modelname = "WAC-1001";
                } else {
                    iwdev.modelname = "TAP-213";
                }
            }
            iwdev.serial = "08000" + simuNumber;
            iwdev.name = iwdev.modelname + "-SIMU_" + simuNumber;
            iwdev.location = "test location_" + simuNumber;
            iwdev.netmask = "255.255.255.0";

            dev.src = 0;
            dev.ip = iwdev.ip;
            dev.model = iwdev.modelname;
            dev.mac = iwdev.mac;
            dev.serial = iwdev.serial;
            dev.name = iwdev.name;
            dev.location = iwdev.location;
            dev.userData = "1";
            dev.firmwareVersion = "3.1 Build 11111111";
            dev.setLockStatus(0);

            // An existing record is kept, but listeners still get a new MXSTUDIO_DEVICE on every
            // call.
            if (!iwDeviceHashTable.containsKey(iwdev.mac)) {
                iwDeviceHashTable.put(iwdev.mac, iwdev);
            }

            try {
                // An exception from one listener skips the remaining listeners for that device
                // only; the outer loop goes on with the next device.
                for (int i = 0; i < bcast_search_callback_list.size(); i++) {
                    BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
                    callback.handle_bcast_search_result(dev);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 1;
    }

    public int search_unicast(String[] IPList, int retry, int timeout) {
        // Unlike the range overload, the native code is returned untranslated, so success arrives
        // as 0 instead of 1.
        int i = dll_unicast_search_by_list(IPList, retry, timeout);
        System.out.println("finish dll search");
        return i;
    }

    public int search_unicast(String startIP, String endIP, int retry, int timeout) {

        int ret = dll_unicast_search(startIP, endIP, retry, timeout);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        System.out.println("finish dll search");
        return ret;
    }

    /**
     * The parser merges the reply into iwDeviceHashTable; the whole table is then walked, so
     * devices found earlier by broadcast are reported too. For example, one reply with device A
     * reports A; a later reply with B reports only B, because A is already in unicastHashTable.
     */
    private void unicast_search_callback(byte[] b) {
        try {
            boolean isNew = false;
            if (b == null) {
                System.err.println("bcast_search_callback: null byte[] b");
                return;
            } else if (b.length <= 0) {
                System.err.println("bcast_search_callback: empty byte[] b");
                return;
            }

            //Parser byte array to JAVA MXSTUDIO_DEVICE struct
            IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(iwDeviceHashTable);
            boolean parseSuccess = iwList.parseByteArray(b);
            if (!parseSuccess) {
                return;
            }
            Set<String> set = iwDeviceHashTable.keySet();
            Iterator<String> itr = set.iterator();
            MXSTUDIO_DEVICE dev = null;
            MOXA_IW_DEVICE_T awkDevice = null;
            while (itr.hasNext()) {
                String mac = itr.next();
                awkDevice = iwDeviceHashTable.get(mac);
                if (awkDevice == null) {
                    continue;
                }

                if (!unicastHashTable.containsKey(mac)) {
                    unicastHashTable.put(mac, awkDevice);
                    isNew = true;
                } else {
                    // Remove and put refresh the stored record without marking the device as new.
                    unicastHashTable.remove(mac);
                    unicastHashTable.put(mac, awkDevice);
                    isNew = false;
                }

                dev = awkDevice.generateNewMxstudioDevice();
                for (int i = 0; i < ucast_search_callback_list.size(); i++) {
                    UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(i);
                    if (isNew) {
                        callback.handle_unicast_search_result(dev);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isIPreachable(String ip, int time_out) {
        // A zero or negative timeout becomes 3000 ms.
        time_out = time_out <= 0 ? 3 * 1000 : time_out;
        boolean status = false;
        try {
            status = InetAddress.getByName(ip).isReachable(time_out);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
        return status;
    }

    public String get_info(String ip, String mac, int timeout) {
        return "N/A\t\n";
    }

    /**
     * Returns null for an unknown MAC, a locked device, or in develop or simulation mode, and an
     * empty JPanel when the XML is empty or does not parse.
     */
    public Object get_info_object(String ip, String mac, int timeout) {
        String actionMAC = transferDisplayMAC2ActionMAC(mac);

        MOXA_IW_DEVICE_T iwDev = getIwDeviceByMacAddress(actionMAC);
        if (iwDev == null) {
            return null;
        }
        if (iwDev.locked == 1 || isDevelop || isSimuDevices) {
            return null;
        }
        String infoXML = dll_device_get_info(actionMAC, ip, timeout);

        if (infoXML.length() > 0) {
            IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(infoXML);
            boolean parseSuccess = iwList.parserXML();
            if (parseSuccess) {
                return new DeviceInfoDashboardPanel(iwList.getDashboardRoot());
            }
        }
        return new JPanel();
    }

    /**
     * The MAC must already be cached, since the record supplies the credentials; the username and
     * password arguments are not read.
     */
    public int config_export(String ip, String mac, String username, String password, String filePath, int timeout) {
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        // Only Windows-style paths are checked: if the text before the last backslash is not an
        // existing directory the method returns -1, and paths without a backslash skip the check.
        if (filePath.contains("\\")) {
            int index = filePath.lastIndexOf("\\");
            String dirPath = filePath.substring(0, index);
            File targetDir = new File(dirPath);
            if (!targetDir.exists()) {
                return -1;
            }
        }

        // The ARP entry is set before the native call and deleted after it, whatever the result.
        setArpTable(ip, actionMAC);

        //HTTP download file to inputStream
        int ret = dll_config_export(actionMAC, iwDevice.userName, iwDevice.password, filePath, timeout);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(ip, actionMAC);

        return ret;
    }

    /**
     * First imports without a reboot. The marker "fromCopy" is in the names that beforeCopy
     * produces, and that copy path then applies the IP stored by beforeCopy, saves and reboots; a
     * plain import reboots only if isRebootAfterImport is set. rebootDevice itself does nothing
     * unless isRebootAfterConfig is on.
     */
    public int config_import(String ip, String mac, String username, String password, String filePath, int timeout) {
        int ret = configImport(ip, mac, filePath, timeout, false);
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        if (ret == 1) {
            if (filePath.contains("fromCopy")) {
                MXSTUDIO_NETWORK_SETTING network_setting = new MXSTUDIO_NETWORK_SETTING();
                network_setting.IPAddress = iwDevice.getNewIP();
                network_setting.Netmask = iwDevice.netmask;
                network_setting.Gateway = iwDevice.gateway;
                network_setting.DNS1 = iwDevice.dns1;
                network_setting.DNS2 = iwDevice.dns2;
                ret = modify_network(ip, mac, username, password, network_setting, timeout);
                if (ret == 1) {
                    saveConfiguration(iwDevice.mxstudioDevice);
                    rebootDevice(iwDevice.mxstudioDevice);
                }
            } else {
                if (isRebootAfterImport) {
                    rebootDevice(iwDevice.mxstudioDevice);
                }
            }
        }
        return ret;
    }

    /**
     * The mac is passed on unconverted and type is not read.
     */
    public int send_RESTFUL_Check(String mac, String username, String password, int type) {
        //Send restful commond to AWK device
        int ret = dll_send_account_valid_check(mac, username, password);
        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);
        return ret;
    }

    /**
     * Returns 1 in develop mode without touching the device, and -1 when filePath is not an
     * existing regular file; the reboot flag is passed to the native import.
     */
    private int configImport(String ip, String mac, String filePath, int timeout, boolean reboot) {
        if (isDevelop) {
            return 1;
        }
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        File targetFile = new File(filePath);
        if (!targetFile.exists() || !targetFile.isFile()) {
            return -1;
        }

        setArpTable(ip, actionMAC);
        int ret = dll_config_import(actionMAC, iwDevice.userName, iwDevice.password, filePath, timeout, reboot);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(ip, actionMAC);
        return ret;
    }

    /**
     * Parses a status record from the native side, turns its MAC into display form without colons,
     * and passes status, progress and description to every non-null listener while holding the
     * list's lock.
     */
    private synchronized void firmware_upgrade_callback(byte[] b) {
        try {
            IW_FW_CALLBACK_T fw_callback = new IW_FW_CALLBACK_T();
            if (!fw_callback.parseByteArray(b)) {
                return;
            }
            String displayMAC = transferActionMAC2DisplayMAC(fw_callback.MAC);

            synchronized (fw_upgrade_callback_list) {
                if (fw_upgrade_callback_list.size() <= 0) {
                    return;
                }
                for (int i = 0; i < fw_upgrade_callback_list.size(); i++) {
                    FIRMWARE_EXEC_STATUS_CALLBACK callback = fw_upgrade_callback_list.get(i);
                    if (callback != null) {
                        callback.firmware_upgrade_callback(displayMAC, fw_callback.status, fw_callback.progress, fw_callback.description);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 in develop mode. The upgrade reboots according to isRebootAfterUpgrade, and the
     * device must already be cached.
     */
    public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout) {
        if (isDevelop) {
            return 1;
        }
        // Unless the key reads exactly "yes", the caller's timeout is replaced by the configured
        // milliseconds in seconds; the default "300000" gives 300.
        boolean isUpgradeDefaultTimeout = ConfigManager.getInstance().getConfig("com.peldara.iw.isChangeUpgradeTimeout", "yes").equals("yes");
        if (!isUpgradeDefaultTimeout) {
            timeout = transferTimeout2Sec(Integer.parseInt(ConfigManager.getInstance().getConfig("com.peldara.iw.com.moxa.iw.upgradeTimeoutMsec", "300000")));

        }

        File targetFile = new File(filePath);

        if (!targetFile.exists() || !targetFile.isFile()) {
            return -1;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        //arpTable
        setArpTable(ip, actionMAC);
        int ret = dll_firmware_upgrade_withReboot(actionMAC, iwDevice.userName, iwDevice.password, filePath, timeout, isRebootAfterUpgrade);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(ip, actionMAC);
        return ret;
    }

    /**
     * Returns -1 for an unknown MAC. The timeout arrives in milliseconds and is converted, so
     * 10000 becomes 10 s.
     */
    public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {

        int ret = -1;
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        if (iwDevice == null) {
            return ret;
        }

        //DLL timeout need second
        timeout = transferTimeout2Sec(timeout);

        // The ARP entry is set and later deleted for the old IP, which stays valid for the whole
        // call even after the device moves.
        String oldIP = iwDevice.ip;
        setArpTable(oldIP, actionMAC);
        // With AutoIPFlag 1 the caller's object is overwritten with the cached address, netmask
        // and gateway, and both DNS fields are blanked.
        if (network_setting.AutoIPFlag == 1) {
            network_setting.IPAddress = iwDevice.ip;
            network_setting.Netmask = iwDevice.netmask;
            network_setting.Gateway = iwDevice.gateway;
            network_setting.DNS1 = "";
            network_setting.DNS2 = "";
        }
        ret = dll_modify_network(ip, actionMAC, iwDevice.userName, iwDevice.password,
                network_setting.AutoIPFlag, network_setting.IPAddress,
                network_setting.Netmask, network_setting.Gateway,
                network_setting.DNS1, network_setting.DNS2, timeout);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        // Only a successful change updates the cache, so later operations use the new IP and ARP
        // entry.
        if (ret == 1) {
            iwDevice.ip = network_setting.IPAddress;
            iwDevice.netmask = network_setting.Netmask;
            iwDevice.gateway = network_setting.Gateway;
            iwDevice.dns1 = network_setting.DNS1;
            iwDevice.dns2 = network_setting.DNS2;
        }
        deleteArpTable(oldIP, actionMAC);
        return ret;
    }

    /**
     * Limit the supported popup menu items by the selected device model.
     *
     * @param metaData
     * @param dev
     * @return
     */
    private boolean isSupportPopupMenu(MXSTUDIO_METADATA metaData, MXSTUDIO_DEVICE dev) {
        String menuTag = metaData.getTag();

        //Aeromag menu
        if (menuTag.equals("MENU_PANEL.IW.AEROMAG_REFRESH.ID")) {
            if (!UiResource.getInstance().isSupportAeroMag()) {
                return false;
            } else if (UiResource.getInstance().isAeroMagCleint()) {
                return false;
            }
        }
        if (menuTag.equals("MENU_PANEL.IW.AEROMAG_LOCK.ID")) {
            if (!UiResource.getInstance().isSupportAeroMag()) {
                return false;
            } else if (UiResource.getInstance().isAeroMagCleint()) {
                return false;
            }
        }
        if (menuTag.equals("MENU_PANEL.IW.AEROMAG_UNLOCK.ID")) {
            if (!UiResource.getInstance().isSupportAeroMag()) {
                return false;
            } else if (UiResource.getInstance().isAeroMagCleint()) {
                return false;
            }
        }

        if (!isSupportWirelessSettingPanel(dev.model)) {
            if (!isDevelop) {//for test
                return false;
            }
        }

        return true;
    }

    /**
     * Builds supportedUISettings in order: the common tags, the defaults, then each menu metadata
     * tag that isSupportPopupMenu accepts. Finding the wireless settings menu adds panels by radio
     * count.
     */
    private void generateSupportPanelList(MXSTUDIO_DEVICE dev) {
        boolean isSupportWirelessSetting = false;
        supportedUISettings.clear();

        for (int index = 0; index < commonUISetting.length; index++) {
            supportedUISettings.add(commonUISetting[index]);
        }
        for (String tag : defaultSupportedUISettings) {
            supportedUISettings.add(tag);
        }

        for (MXSTUDIO_MENUITEM menuItem : menuItemVector) {
            if (menuItem == null) {
                continue;
            }
            for (MXSTUDIO_METADATA metaData : menuItem.getMetadataDefinition()) {
                if (isSupportPopupMenu(metaData, dev)) {
                    supportedUISettings.add(metaData.getTag()); // retrieve panel ID
                    if (metaData.getName().equals(MenuID.MENU_WIRELESS_SETTINGS)) {
                        isSupportWirelessSetting = true;
                    }
                }
            }
        }

        // Develop mode adds all four wireless panels. Otherwise one radio adds RF1, two or more
        // add RF1 and RF2, and no radio adds the basic and security panels only when the model
        // contains the checked prefix.
        if (isSupportWirelessSetting) {
            int rfQuantity = UiResource.getInstance().getCurrentRfQuantity();
            if (isDevelop) {
                supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
                supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
                supportedUISettings.add("IW.WAC_SECURITY");
                supportedUISettings.add("PANEL.MULTICONFIG.IW.WAC_BASIC.ID");
            } else {
                if (rfQuantity >= 1) {
                    supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
                    if (rfQuantity >= 2) {
                        supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
                    }
                } else {
                    if (dev.model.contains("WAC-")) {
                        supportedUISettings.add("PANEL.MULTICONFIG.IW.WAC_BASIC.ID");
                        supportedUISettings.add("IW.WAC_SECURITY");
                    }
                }

            }

        }
    }

    /**
     * Matching is by substring, so custom entry "ABC" matches model "ABC-123" as well as "XABC".
     * The custom list is checked before UiResource.SUPPORT_WIRELESS_SETTING_MODEL.
     */
    private boolean isSupportWirelessSettingPanel(String modelName) {

        //Models added by configuration, separated by ';'
        if (customSupportWirelessSettingModel.length() > 0) {
            String[] customSupportModel = customSupportWirelessSettingModel.split(";");
            for (String supportModelName : customSupportModel) {
                if (modelName.contains(supportModelName)) {
                    return true;
                }
            }
        }
        for (String supportModelName : UiResource.SUPPORT_WIRELESS_SETTING_MODEL) {
            if (modelName.contains(supportModelName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the tag up to the ".iw_" marker, or the whole tag when there is none. For example,
     * "IW.SYSTEM.SYSNAME.iw_board_deviceName" gives "IW.SYSTEM.SYSNAME". split takes a regular
     * expression, in which the dot matches any character.
     */
    public static String getPanelIdFromMetaData(MXSTUDIO_METADATA meta) {
        String tagString = meta.getTag();
        if (!tagString.contains(".iw_")) {
            return tagString;
        }
        String[] splitStr = tagString.split(".iw_");
        tagString = splitStr[0];
        return tagString;
    }

    public static String getWlanSectionNameFromTagValue(String tagString) {
        if (!tagString.contains("@wlanIdxTkn@")) {
            return "";
        }
        String[] wlanSectionName = tagString.split("@wlanIdxTkn@");
        return wlanSectionName[0];
    }

    /**
     * The supported list is rebuilt only when UiResource's current model differs from dev.model,
     * so devices of one model reuse the list built for the first. A null metadata vector counts as
     * supported; otherwise one panel ID found in the list is enough.
     */
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        String oldModelName = UiResource.getInstance().getModelName();
        if (!oldModelName.equals(dev.model)) {
            UiResource.getInstance().setCurrentDevice(dev);
            generateSupportPanelList(dev);
        }
        if (v == null) {
            return true;
        }
        for (int i = 0; i < v.size(); i++) {
            MXSTUDIO_METADATA m = v.elementAt(i);
            String panelId = getPanelIdFromMetaData(m);
            System.out.println("[Trace] is support panel ID= " + panelId);
            for (int j = 0; j < supportedUISettings.size(); j++) {
                if (panelId.equals(supportedUISettings.elementAt(j))) {
                    System.out.println("================" + panelId);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts a Vector or an array of MXSTUDIO_DEVICE; any other type leaves the selection empty.
     * The batch counter and stored errors are reset so the new batch starts at zero.
     */
    public void initConfigList(Object devlist) {
        configSelectedDeviceList.clear();
        if (devlist instanceof Vector) {
            Vector<MXSTUDIO_DEVICE> list = (Vector<MXSTUDIO_DEVICE>) devlist;
            for (MXSTUDIO_DEVICE dev : list) {
                configSelectedDeviceList.put(dev.mac, dev);
            }
        } else if (devlist instanceof MXSTUDIO_DEVICE[]) {
            MXSTUDIO_DEVICE[] list = (MXSTUDIO_DEVICE[]) devlist;
            for (int i = 0; i < list.length; i++) {
                configSelectedDeviceList.put(list[i].mac, list[i]);
            }
        }

        finishedConfigDeviceCount = 0;
        clearConfigErrorMsgList();
        if (errorMessageString.length() > 0) {
            set_last_error_message_callback("");
        }
    }

    /**
     * Adds one device without clearing the selection, so repeated calls build up a batch, while
     * the counter and error lists are reset each time.
     */
    public void initConfig(MXSTUDIO_DEVICE dev) {
        System.out.println("init config" + dev.mac);
        configSelectedDeviceList.put(dev.mac, dev);
        finishedConfigDeviceCount = 0;
        clearConfigErrorMsgList();
        if (errorMessageString.length() > 0) {
            set_last_error_message_callback("");
        }
    }

    /**
     * Clear config error message list store in hash table.
     */
    public void clearConfigErrorMsgList() {
        if (configErrorMsgList.size() <= 0) {
            return;
        }
        // Get a set of the entries
        Set<Map.Entry<String, ArrayList<String>>> entrySet = configErrorMsgList.entrySet();
        for (Iterator<Map.Entry<String, ArrayList<String>>> iter = entrySet.iterator(); iter.hasNext();) {
            Map.Entry<String, ArrayList<String>> entry = iter.next();
            ArrayList<String> errorList = entry.getValue();
            if (errorList == null) {
                continue;
            }

            if (errorList.size() <= 0) {
                continue;
            }
            errorList.clear();
        }

        configErrorMsgList.clear();
    }

    /**
     * Get formated error message string.
     *
     * @return String formated error message.
     */
    public String getFormatedConfigErrorMsgString() {
        if (configErrorMsgList.size() <= 0) {
            return null;
        }

        String deviceInfoTemplate = "[ %s ][ %s ][ %s ]\n";
        String errorMsgTemplate = "   %d. %s\n";
        String separateString = "==============================================\n";

        StringBuffer strBuf = new StringBuffer();
        // Get a set of the entries
        Set<Map.Entry<String, ArrayList<String>>> entrySet = configErrorMsgList.entrySet();
        for (Iterator<Map.Entry<String, ArrayList<String>>> iter = entrySet.iterator(); iter.hasNext();) {
            Map.Entry<String, ArrayList<String>> entry = iter.next();
            ArrayList<String> errorList = entry.getValue();
            if (errorList == null) {
                continue;
            }
            if (errorList.size() <= 0) {
                continue;
            }
            MXSTUDIO_DEVICE deviceNode = configSelectedDeviceList.get(entry.getKey());
            if (deviceNode == null) {
                continue;
            }
            // One device with two errors gives "[ mac ][ ip ][ model ]", then "   1. first" and "
            // 2. second", then the separator line.
            String deviceInfo = String.format(deviceInfoTemplate, deviceNode.mac, deviceNode.ip, deviceNode.model);
            strBuf.append(deviceInfo);
            int errIndex = 1;
            for (String errMsg : errorList) {
                strBuf.append(String.format(errorMsgTemplate, errIndex++, errMsg));
            }
            strBuf.append(separateString);
        }

        return strBuf.toString();
    }

    /**
     * Resets the batch counter so the next activeConfiguration starts a fresh count.
     */
    public void clearConfigSettings() {
        finishedConfigDeviceCount = 0;
        if (errorMessageString.length() > 0) {
            set_last_error_message_callback("");
        }
    }

    public void onAllSettingFinished() {
        System.out.println("onMultipleSettingFinished");
    }

    /**
     * Ends a batch: resets the counter, empties the selection and clears the setting groups held
     * by UiResource.
     */
    public void onMultipleSettingFinished() {
        clearConfigSettings();
        if (configSelectedDeviceList.size() > 0) {
            configSelectedDeviceList.clear();
        }
        UiResource.getInstance().clearConfigSet();
        System.out.println("onMultipleSettingFinished");
    }

    /**
     * Exports the device's current configuration as a restore point; self test and develop mode
     * skip it and return 1. Any old file is deleted first, so a later restore can read only this
     * export.
     */
    public int loadConfig(MXSTUDIO_DEVICE dev, String tempExportFile) {
        if (isEnableWirelessSelfTest || isDevelop) { //Ignore load config
            return 1;
        }

        int ret = -1;
        File tempFile = new File(tempExportFile);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        ret = config_export(dev.ip, dev.mac, dev.username, dev.getPassword(), tempExportFile, 0);
        return ret;
    }

    /**
     * Kept from the most recent activeConfiguration call that passed a non-null callback for a
     * cached device.
     */
    private PANEL_EXEC_STATUS_CALLBACK execStatusCallBack = null;
    private MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE securityWizard;

    /**
     * Once the counter reaches the selection size, shows the collected errors and ends the batch.
     * For example, with 3 selected devices the third call finds 3 >= 3; ret is returned unchanged
     * either way.
     */
    private int finishRunIfLastDevice(int ret) {
        if (finishedConfigDeviceCount >= configSelectedDeviceList.size()) {
            showErrorMessage();
            clearConfigSettings();
            UiResource.getInstance().clearConfigSet();
        }
        return ret;
    }

    @Override
    public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        System.out.println("========= activeConfiguration =========");
        System.out.println("Panel ID: " + panelID);
        System.out.println("dev ip: " + dev.ip);
        System.out.println("dev mac: " + dev.mac);
        System.out.println("===============================");
        // Counted before any early return, so skipped, locked and failed devices all move the
        // batch toward its end.
        finishedConfigDeviceCount++;
        int ret = -1;
        boolean isRebootDeviceLocal = isRebootAfterConfig;
        boolean SaveOrRecoverConfig = true;
        if (dev.getLockStatus() == 1) {
            return finishRunIfLastDevice(ret);
        }

        // One restore file per IP and MAC in the temp folder, which loadConfig writes and the
        // recovery step reads.
        String tempRestoreConfigFile = ConfigManager.TEMP_FILE_PATH + "\\config-" + dev.ip + dev.mac + ".txt";

        // Only group-check errors raised for this device are moved into its list at the end.
        clearGroupCheckLastErrorString();
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);

        if (awkDevice != null) {
            awkDevice.cleanWriteConfigRetMap();
            if (exec_status_callback != null) {
                execStatusCallBack = exec_status_callback;
            }
        }

        // Password, reboot and factory-default panels switch off save and recovery. Settings
        // panels first export a restore point and end early if that fails; an unmatched panel ID
        // leaves ret at -1.
        switch (panelID) {
            case "PANEL.COMMON.PASSWORD":
                ret = mutipleChangePassword(dev, v);
                // The device is put into the selection so it counts toward the batch size and its
                // errors can be formatted.
                configSelectedDeviceList.put(dev.mac, dev);
                SaveOrRecoverConfig = false;
                break;
            case "PANEL.MULTICONFIG.IW.PASSWORD.ID":
                ret = mutipleChangeUsernamePassword(dev, v, isRebootAfterConfig);
                SaveOrRecoverConfig = false;
                break;
            case "DIALOG.COMMON.REBOOT":
                ret = rebootDevice(dev);
                SaveOrRecoverConfig = false;
                break;
            case "DIALOG.COMMON.FACTORYDEFAULT":
                ret = setFactoryDefault(dev, false);
                SaveOrRecoverConfig = false;
                break;
            case "MENU_PANEL.IW.FACTORY.CUSTOMIZE":
                ret = setFactoryDefault(dev, true);
                SaveOrRecoverConfig = false;
                break;

            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID":
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID":
                ret = loadConfig(dev, tempRestoreConfigFile);
                if (ret != 1) {
                    return finishRunIfLastDevice(ret);
                }
                ret = setMultiWirelessConfigurations(dev, v, panelID);
                break;
            case "IW.WAC_SECURITY":
                ret = loadConfig(dev, tempRestoreConfigFile);
                if (ret != 1) {
                    return finishRunIfLastDevice(ret);
                }
                ret = parserSectionItem(dev, v);
                break;
            case "PANEL.MULTICONFIG.IW.WAC_BASIC.ID":
                ret = loadConfig(dev, tempRestoreConfigFile);
                if (ret != 1) {
                    return finishRunIfLastDevice(ret);
                }
                ret = mutipleSetWACBasic(dev, v);
                break;
            case "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID":
                ret = loadConfig(dev, tempRestoreConfigFile);
                if (ret != 1) {
                    return finishRunIfLastDevice(ret);
                }
                ret = setMultiSystemSettings(dev, v);
                break;

            case "ALL.SECURITY.WIZARD.CONFIGURATION.DATA":
                ret = loadConfig(dev, tempRestoreConfigFile);
                if (ret != 1) {
                    return finishRunIfLastDevice(ret);
                }
                ret = handleSecurityWizard(dev, v);
                break;
            case "PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID":
                // The first metadata value decides the action. "disable", in any case, writes the
                // items, saves, takes this call back out of the count and returns 1 without
                // reboot, recovery or error display. Any other value is upper-cased and written as
                // the radio-1 operation mode before the items.
                MXSTUDIO_METADATA mdata = v.get(0);
                if (mdata.getValue().toString().toLowerCase().equals("disable")) {
                    ret = parserSectionItem(dev, v);
                    saveConfiguration(dev);
                    finishedConfigDeviceCount--; //Do not recovery config and show config result
                    return 1;
                } else if (setOPmodeToDevice(dev, mdata.getValue().toString().toUpperCase())) {
                    ret = parserSectionItem(dev, v);
                } else {
                    ret = -1;
                }
                break;
            case "MENU_PANEL.IW.AEROMAG_UNLOCK.ID":
            case "MENU_PANEL.IW.AEROMAG_LOCK.ID":
            // The lock, unlock and refresh menus write their items with no reboot, no save and no
            // restore.
            case "MENU_PANEL.IW.AEROMAG_REFRESH.ID":
                configSelectedDeviceList.put(dev.mac, dev);
                ret = parserSectionItem(dev, v);

                //AeroMag option
                isRebootDeviceLocal = false;
                SaveOrRecoverConfig = false;
                break;
        }
        // -2 is what transferRet2MXconfig returns for a native timeout.
        if (ret == -2) {
            setErrorMsg2List(dev.mac, "Device access time out please check device status or network!!");
        }
        // Only a successful write with save enabled is saved, and only a successful save can
        // reboot; a failure at any step leaves its code in ret for the recovery step.
        if (ret == 1 && SaveOrRecoverConfig) {
            ret = saveConfiguration(dev);
            if (ret == 1) {
                if (isRebootDeviceLocal) {
                    ret = rebootDevice(dev);
                    // After a successful security wizard run the cached credentials follow the
                    // device. Devices with security support take account 1's name and password
                    // from the write results when both are non-empty; others adopt the newPassword
                    // left by changePassword.
                    if (ret == 1 && "ALL.SECURITY.WIZARD.CONFIGURATION.DATA".equals(panelID)) {
                        //Sync devices account/pw information after reconfig all devices
                        if (DeviceUtils.isDeviceSupportSecurity(dev)) {
                            String account_name = "account1_username";//default is account1
                            String account_pw = "account1_password";
                            String name = awkDevice.getWriteConfigValue(account_name);
                            String password = awkDevice.getWriteConfigValue(account_pw);
                            if (name != null && password != null && !name.isEmpty() && !password.isEmpty()) {
                                awkDevice.userName = name;
                                awkDevice.password = password;
                            }
                        } else {
                            if (!awkDevice.newPassword.isEmpty()) {
                                awkDevice.password = awkDevice.newPassword;
                            }
                        }

                        awkDevice.newPassword = "";
                    }
                }
            }
        }

        // Self test shows each device's errors at once, clears the batch, and turns off recovery
        // for the rest of the process.
        if (isEnableWirelessSelfTest) {
            isDoConfigFailRecover = false;
            if (ret != 1) {
                loadAndShowErrorMessage(dev.mac);
            }
            clearConfigSettings();
            UiResource.getInstance().clearConfigSet();
            return ret;
        }

        // Without recovery, errors are shown only once the last device of the batch has finished.
        if (!isDoConfigFailRecover) {
            if (finishedConfigDeviceCount >= configSelectedDeviceList.size()) {
                loadAndShowErrorMessage(dev.mac);
                clearConfigSettings();
                UiResource.getInstance().clearConfigSet();
            }
            return ret;
        }

        // A failed write is undone by importing the restore point without a reboot and then
        // rebooting; the restore file is deleted only after a successful import, and a failed
        // import adds an error for the device.
        if (ret != 1 && SaveOrRecoverConfig) {
            int recoverRet = configImport(dev.ip, dev.mac, tempRestoreConfigFile, 0, false);
            if (recoverRet == 1) {
                rebootDevice(dev);
                File deleteTargetFile = new File(tempRestoreConfigFile);
                if (deleteTargetFile.exists()) {
                    deleteTargetFile.delete();
                }
            } else {
                setErrorMsg2List(dev.mac, "Recover config failed, please check config in your device!!");
                System.out.println("Recover config failed");
            }
        }
        loadLastErrorMsg(dev.mac);

        return finishRunIfLastDevice(ret);
    }

    /**
     * Set operation mode to wlan device When user set aeromag enable by set op
     * mode to AP/sta.
     *
     * @param dev Target config device.
     * @param opMode operation mode.
     * @return true when op mode metadata set to device.
     */
    private boolean setOPmodeToDevice(MXSTUDIO_DEVICE dev, String opMode) {
        String rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(UiResource.WIFI_RF_INDEX.RF1);
        String configXml = "";
        int configCount = 0;

        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);

        MXSTUDIO_METADATA opmodeMetadata = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_" + "operationMode",
                UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
        String opmodeSectionItemName = getSectionItemNameByMetaTag(opmodeMetadata.getTag());

        configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName, opMode);
        configCount++;
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
        //Send config_Set to AWK device
        int ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the pending group-check error into the device's list first, so it is included in the
     * dialog; nothing is shown when all lists are empty.
     */
    public void loadAndShowErrorMessage(String mac) {

        loadLastErrorMsg(mac);
        if (configErrorMsgList.size() <= 0) {
            return;
        }

        showErrorMessageDialog();

        clearConfigErrorMsgList();
    }

    //First check config list error if it have error data show error message.
    public void showErrorMessage() {
        if (configErrorMsgList.size() <= 0) {
            return;
        }

        showErrorMessageDialog();

        clearConfigErrorMsgList();
    }

    /**
     * Decide whether a metadata item can be sent to the device.
     *
     * @param dev
     * @param meta
     * @return true if need send config data
     */
    private boolean isSendConfigData_ExceptionHandler(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA meta) {
        MOXA_IW_DEVICE_T device = getIwDeviceByMoxaDevice(dev);
        if (device == null) {
            return false;
        } else if (meta.getTag() == null) {
            return false;
        }
        if (meta.getTag().contains("PANEL.IW.SNMP.SETTING.iw_trapSnmp_rmtMngt") && device.modelname.contains("5222-M12-RTG") && device.firmwareVersion.contains("1.0 Build")) {
            return false;
        }

        return true;
    }

    /**
     * The first metadata value must be a Map from panel key to a vector of metadata. Panels run in
     * the map's order, and the first failure stops the run, leaving later panels unsent.
     */
    private int handleSecurityWizard(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int ret = 1;
        Map<String, Vector> allConfigurations = (Map<String, Vector>) v.get(0).getValue();
        Vector<MXSTUDIO_METADATA> PanelConfig = new Vector<MXSTUDIO_METADATA>();
        Vector<MXSTUDIO_METADATA> partialconfig = new Vector<MXSTUDIO_METADATA>();

        int count = 1;
        for (String key : allConfigurations.keySet()) {
            // For key "PANEL.IW.SNMP.SETTING" the prefix is removed and dots become spaces, giving
            // "SNMP SETTING", then all but the first letter are lower-cased: "Snmp setting".
            String title = key.replaceAll("PANEL.IW.", "").replace('.', ' ');
            title = title.substring(0, 1) + title.substring(1, title.length()).toLowerCase();
            PanelConfig.addAll(allConfigurations.get(key));
            if (executeProgress != null) {
                // Progress is count divided by the number of panels; with 4 panels it reports 25,
                // 50, 75 and 100.
                executeProgress.showExecProgress(dev, 0, (int) (1.0f * count++ / allConfigurations.size() * 100), "Updating " + title);
            }

            // The password panel changes username and password without a reboot; the reboot comes
            // after the save in activeConfiguration.
            if (key.contains("PANEL.IW.PASSWORD.DEFAULT.SETTING")) {
                ret = mutipleChangeUsernamePassword(dev, PanelConfig, false);
                if (ret != 1) {
                    break;
                }
                PanelConfig.clear();
            } else {
                //Send the settings in batches of at most 16 items
                for (MXSTUDIO_METADATA item : PanelConfig) {
                    partialconfig.addElement(item);
                    // A batch is sent each time it reaches 16 items, so 40 items go out as 16, 16
                    // and then the remaining 8.
                    if (partialconfig.size() > 15) {
                        ret = parserSectionItem(dev, partialconfig);
                        partialconfig.clear();
                        if (ret != 1) {
                            // This break leaves only the item loop; the check below then stops the
                            // panel loop.
                            break;
                        }
                    }
                }
                if (ret != 1) {
                    break;
                }
                if (partialconfig.size() > 0) {
                    ret = parserSectionItem(dev, partialconfig);
                    partialconfig.clear();
                    if (ret != 1) {
                        break;
                    }
                }
                PanelConfig.clear();
            }
        }

        return ret;
    }

    /**
     * In self test the formatted text goes to standard error and no dialog is created.
     */
    private void showErrorMessageDialog() {
        String formatedString = getFormatedConfigErrorMsgString();
        if (isEnableWirelessSelfTest) {
            if (formatedString != null) {
                System.err.print(formatedString);
            }
            return;
        }

        ErrorMessageDialog errorDlg = new ErrorMessageDialog(null, true);
        errorDlg.setErrorMessage(formatedString);
        errorDlg.setLocationRelativeTo(null);
        errorDlg.setVisible(true);
    }

    /**
     * Move the last group check error message into the device's error list.
     * This method will call after config action.
     *
     * @param mac
     */
    public void loadLastErrorMsg(String mac) {
        String errStr = getGroupCheckLastErrorString();
        if (errStr.length() > 0) {
            if (isEnableWirelessSelfTest) {
                System.err.println("Device mac: " + mac + "[Failed][Config][Write][group]: " + errStr);
            }
            setErrorMsg2List(mac, errStr);
        }
        this.clearGroupCheckLastErrorString();
    }

    /**
     * Split the error message by ';' and append it to the device's error list.
     *
     * @param deviceMac
     * @param errorMessage
     */
    public void setErrorMsg2List(String deviceMac, String errorMessage) {
        ArrayList<String> errorStringList = configErrorMsgList.get(deviceMac);
        if (errorStringList == null) {
            errorStringList = new ArrayList<>();
        }

        String[] errMsgArr = errorMessage.split(";");
        if (errMsgArr.length <= 0) {
            return;
        }

        errorStringList.addAll(Arrays.asList(errMsgArr));
        configErrorMsgList.put(deviceMac, errorStringList);
    }

    /**
     * Get section item name from metadata tag.
     *
     * @param metaTag
     * @return section item name if if success, otherwise return empty string.
     */
    public String getSectionItemNameByMetaTag(String metaTag) {
        String wlanSectionName = metaTag;
        String sectionItemName = metaTag;
        if (metaTag.contains("@wlanIdxTkn@")) {
            wlanSectionName = getWlanSectionNameFromTagValue(metaTag);
        }
        UiResource.WIFI_RF_INDEX rfIndex = null;
        if (wlanSectionName.length() > 0) {
            rfIndex = UiResource.getCurrentRfIndexViaSectionName(wlanSectionName);
        }
        if (rfIndex != null) {
            sectionItemName = MXSTUDIO_IW_SETTING_PANEL.findSectionItem_s(metaTag, rfIndex, wlanSectionName);
        }

        if (sectionItemName.isEmpty()) {
            sectionItemName = MXSTUDIO_IW_SETTING_PANEL.getSectionItemString(metaTag);
        }

        return sectionItemName;
    }

    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat) {
        if (dev.getLockStatus() == 1) {
            return false;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);

        MOXA_IW_DEVICE_T awkdevice = null;
        switch (metadata.getTag()) {
            case "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID": //IW.SYSTEM.SYSNAME
                metadata.setValue("");
                break;
            case "COMMON.DEVICE.IP":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.ip);
                break;
            case "COMMON.DEVICE.MAC":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.mac);
                break;
            case "COMMON.DEVICE.MASK":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.netmask);
                break;
            case "COMMON.DEVICE.GATEWAY":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.gateway);
                break;
            case "COMMON.DEVICE.DNS1":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.dns1);
                break;
            case "COMMON.DEVICE.DNS2":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.dns2);
                break;
            case "COMMON.DEVICE.ENABLEAUTOIP":
                metadata.setValue("N/A");
                break;
            default: {
                String sectionItemName = getSectionItemNameByMetaTag(metadata.getTag());
                if (sectionItemName.isEmpty()) {
                    metadata.setValue("N/A");
                    messageLog(Level.INFO, "Empty section: " + metadata.getTag());
                    return false;
                }
                if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                    messageLog(Level.FINE, "AWKconfig.cmd: dev=" + actionMAC + " si=" + sectionItemName);
                }
                MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
                if (iwDevice == null) {
                    if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                        messageLog(Level.WARNING, "Device is not found:" + actionMAC);
                    }
                    return false;
                }

                ConfigValueData configData = iwDevice.getReadConfigRet(sectionItemName);
                // The device is queried only when the item has never been read or its value has
                // expired: one item with a 5 s timeout, and any failure stores "N/A" and returns
                // false.
                if (configData == null || configData.isConfigExpire()) {
                    //Send config_get to AWK device
                    String xmlStr = CmdProcessor.createConfigXmlString(sectionItemName, "");
                    if (xmlStr.isEmpty()) {
                        return false;
                    }

                    //Send get_config command to device
                    int ret = dll_get_awk_device_configs(actionMAC, iwDevice.userName,
                            iwDevice.password, xmlStr, 1, 5);

                    //DLL return value need be translate to old version return type
                    ret = transferRet2MXconfig(ret);

                    if (ret != 1) {
                        metadata.setValue("N/A"); //Get config failed(Get config data error)
                        return false;
                    }
                    iwDevice.parseReadXMLRet(getConfigReturnString); //Parser retrieve config data
                }

                //If already retrieve section item config value data and not expire keep using.
                configData = iwDevice.newReadConfigValueData(metadata, sectionItemName); //get new retrieve result

                if (isInTestProcess) {
                    if (configData.getError().isEmpty()) {
                        metadata.setValue("!!SUCCESS!!" + configData.getValue());
                    } else {
                        metadata.setValue("!!ERROR!!" + configData.getError());
                    }
                } else {
                    metadata.setValue(configData.getValue());
                }

                break;
            }
        }

        return true;
    }

    /**
     * A tag with "channel#" becomes one tag per entry of UiResource.CHANNEL_CONFIG_ITEMS; entry X
     * gives "channel_X" in its place, and each one adds its own read request.
     */
    protected boolean exceptionHandler(MXSTUDIO_METADATA metadata, Vector<String> xmlVector) {
        String metaTag = metadata.getTag();
        //Expand a channel tag into one item per channel config entry
        if (metaTag.contains("channel#")) {
            for (int i = 0; i < UiResource.CHANNEL_CONFIG_ITEMS.length; i++) {
                String newMetaTag = metaTag.replace("channel#", "channel_" + UiResource.CHANNEL_CONFIG_ITEMS[i].trim());
                MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metadata.getName());
                this.generateXmlConfigVector(newMetaData, xmlVector);
            }
            return true;
        }
        return false;
    }

    /**
     * An unresolvable tag gets "N/A" and returns false without adding anything, so callers lose
     * that item rather than sending an empty request.
     */
    public boolean generateXmlConfigVector(MXSTUDIO_METADATA metadata, Vector<String> xmlVector) {
        boolean ret = true;
        String sectionItemName = getSectionItemNameByMetaTag(metadata.getTag());

        if (sectionItemName.isEmpty()) {
            metadata.setValue("N/A");
            messageLog(Level.INFO, "Empty section: " + metadata.getTag());
            return false;
        }

        String xmlStr = CmdProcessor.createConfigXmlString(sectionItemName, "");
        xmlVector.add(xmlStr);

        return ret;
    }

    /**
     * Sends requests in groups of MAX_SEND_CONFIG_COUNT and stops at the first failed group.
     * Twelve requests go out as 5, 5 and 2; an empty vector or an uncached device returns -1.
     */
    public int retrieveDeviceConfigs(MXSTUDIO_DEVICE dev, Vector<String> xmlVector) {
        int ret = -1;
        //Get IW device
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T device = iwDeviceHashTable.get(actionMAC);
        if (device == null) {
            return ret;
        }

        //Generate config_get string
        StringBuilder strBuf = new StringBuilder();
        int sendSize = 0;
        for (String xml : xmlVector) {
            sendSize++;
            strBuf.append(xml);

            if (sendSize % MAX_SEND_CONFIG_COUNT == 0) {
                if (sendSize == 0) {
                    continue;
                }

                //Send get config in batches.
                ret = getDeviceConfig(device, strBuf.toString(), sendSize);
                //reset config build variables.
                strBuf.setLength(0);
                sendSize = 0;

                if (ret != 1) {
                    return ret;
                }
            }

        }

        //If stringbuilder size > 0, send config that not send by upper(send rest config).
        if (strBuf.length() > 0) {

            ret = getDeviceConfig(device, strBuf.toString(), sendSize);
        }

        return ret;
    }

    /**
     * Uses the cached record's own MAC, and parses the reply into the read cache only on success.
     */
    private int getDeviceConfig(MOXA_IW_DEVICE_T device, String getConfig, int sendSize) {
        int ret;
        //Send config_get order to AWK device
        ret = dll_get_awk_device_configs(device.mac, device.userName,
                device.password, getConfig, sendSize, RETRIEVE_CONFIG_TIMEOUT_SEC);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        if (ret == 1) {
            //Parser retrive return data
            device.parseReadXMLRet(getConfigReturnString);

        }

        return ret;
    }

    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return retrieveDataValue(dev, metadata, false);
    }

    /**
     * An uncached device gets an empty setting object; otherwise the values are the cached ones,
     * including any stored by a successful modify_network, and AutoIPFlag is always 0.
     */
    public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {

        MXSTUDIO_NETWORK_SETTING network_setting = new MXSTUDIO_NETWORK_SETTING();

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        if (iwDevice == null) {
            return network_setting;
        }

        try {
            network_setting.AutoIPFlag = 0;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        network_setting.IPAddress = iwDevice.ip;
        network_setting.Netmask = iwDevice.netmask;
        network_setting.Gateway = iwDevice.gateway;
        network_setting.DNS1 = iwDevice.dns1;
        network_setting.DNS2 = iwDevice.dns2;

        return network_setting;
    }

    /**
     * Accepts any credentials only when develop and simulation modes are both on.
     */
    public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password) {
        if (isDevelop && isSimuDevices) {
            return true;
        }
        return verifyPasswordReal(dev, username, password);
    }

    /**
     * Fails at once when the device does not answer ICMP. On success the given credentials replace
     * the cached ones, the device is marked unlocked, and its name, location and serial are
     * refreshed from the device.
     */
    public synchronized boolean verifyPasswordReal(MXSTUDIO_DEVICE dev, String username, String password) {
        if (!dev.isIcmpReachable()) {
            return false;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        if (iwDevice != null) {
            setArpTable(dev.ip, actionMAC);

            int ret = dll_verify_password(actionMAC, username, password);

            //DLL return value need be translate to old version return type
            ret = transferRet2MXconfig(ret);

            deleteArpTable(dev.ip, actionMAC);
            if (ret == 1) {
                iwDevice.userName = username;
                iwDevice.password = password;
                iwDevice.locked = 0;

                updateDeviceInformation(dev);

                return true;
            }
        }

        return false;
    }

    /**
     * Send 'config_get' for refreshing device panel
     */
    private void updateDeviceInformation(MXSTUDIO_DEVICE dev) {

        MOXA_IW_DEVICE_T device = getIwDeviceByMoxaDevice(dev);
        if (device != null) {
            loadSectionItem(dev, METADATA_IW.DEFAULT_AWK_DEVICE_INFO_META);
            if (device.parseReadXMLRet(getConfigReturnString)) {
                device.updatePropertiesFromLoadConfig();

                dev.location = device.location;
                dev.serial = device.serial;
                dev.name = device.name;
            }
        }
    }

    /**
     * The new password takes effect in the cache at once when checkRemoteProtocolVersion(4) holds
     * or a reboot is requested. Otherwise it waits in newPassword until activeConfiguration's
     * security wizard path adopts it after a reboot.
     */
    public int changePassword(MXSTUDIO_DEVICE dev, String username, String old_password, String new_password, int systemCMDTimeout, boolean isReboot) {
        int ret = -1;
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        //Set running machine arp table
        setArpTable(dev.ip, actionMAC);

        ret = dll_change_password(actionMAC, username, old_password, new_password, systemCMDTimeout, isReboot);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(dev.ip, actionMAC);

        if (ret == 1) {
            //Store this time change password
            MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

            if (iwDevice != null) {
                if (iwDevice.checkRemoteProtocolVersion(4)) {
                    iwDevice.password = new_password;
                    iwDevice.newPassword = "";
                } else {
                    if (isReboot) {
                        iwDevice.password = new_password;
                        iwDevice.newPassword = "";
                    } else {
                        iwDevice.newPassword = new_password;
                    }
                }
            }
        }

        return ret;
    }

    public int changePassword(MXSTUDIO_DEVICE dev, String username, String old_password, String new_password, int systemCMDTimeout) {
        // Reboots according to isRebootAfterConfig.
        return changePassword(dev, username, old_password, new_password, systemCMDTimeout, isRebootAfterConfig);
    }

    public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev) {
        return null;
    }

    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        return -1;
    }

    public String[] getSupportedSeries() {
        String[] Series = {
            "AWK-1131A",
            "AWK-1121",
            "AWK-1127",
            "AWK-3121",
            "AWK-3131",
            "AWK-3131A",
            "AWK-4121",
            "AWK-4131",
            "AWK-5222",
            "AWK-5232",
            "AWK-6222",
            "AWK-6232",
        };
        return Series;
    }

    /**
     * Creates the listed panels by reflection, and any reflection failure makes the whole result
     * null. The password panel is always added, then loadCustomizePanel, public and empty here,
     * can add more.
     */
    public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels() {
        String[] vClassName = {
            "com.peldara.mxstudio.iw.ui.wirelessSetting.panel.SystemSettingPanel"
        };

        Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<>();
        for (int i = 0; i < vClassName.length; i++) {
            try {

                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();
                if (obj instanceof MXSTUDIO_SETTING_PANEL) {
                    MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
                    s_panel.initialAccessPrivilege();
                    vector.add(s_panel);
                } else {
                    System.err.println("Incorrect object: " + obj.toString());
                }
            } catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        PasswordSettingPanel passwordPanel = new PasswordSettingPanel();
        passwordPanel.initialAccessPrivilege();
        vector.add(passwordPanel);

        loadCustomizePanel(vector);
        return vector;
    }

    public void loadCustomizePanel(Vector<MXSTUDIO_SETTING_PANEL> vector) {
    }

    public String getVersion() {
        return currentVersion;
    }

    public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
        return new MXSTUDIO_INTERFACE_TABLE();
    }

    public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
        return new MXSTUDIO_FORWARDING_TABLE();
    }

    /**
     * Builds new action objects on each call, all bound to this handler.
     */
    public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable() {
        Hashtable<String, MXSTUDIO_MENUACTION> actionTable = new Hashtable<>();
        actionTable.put(MenuID.MENU_WIRELESS_SETTINGS, new WirelessSettingsAction(this));

        actionTable.put(MenuID.MENU_AEROMAG_LOCK, new AeroMagSettingsAction(this, AeroMagSettingsAction.AERO_OP_TYPE.AEROMAG_LOCK));
        actionTable.put(MenuID.MENU_AEROMAG_UNLOCK, new AeroMagSettingsAction(this, AeroMagSettingsAction.AERO_OP_TYPE.AEROMAG_UNLOCK));
        actionTable.put(MenuID.MENU_AEROMAG_REFRESH, new AeroMagSettingsAction(this, AeroMagSettingsAction.AERO_OP_TYPE.AEROMAG_REFRESH));

        return actionTable;
    }

    /**
     * Rebuilds the four menus each time, so getMenuItems hands out the live vector that
     * generateSupportPanelList reads.
     */
    public boolean initailMenuItem() {
        if (menuItemVector != null && menuItemVector.size() > 0) {
            menuItemVector.clear();
        }
        MXSTUDIO_MENUITEM menuItem = null;

        menuItem = new WirelessSettingsMenu();
        menuItemVector.add(menuItem);
        //Aeromag sub menu
        menuItem = new AeroMagRefreshMenu();
        menuItemVector.add(menuItem);
        menuItem = new AeroMagLockMenu();
        menuItemVector.add(menuItem);
        menuItem = new AeroMagUnlockMenu();
        menuItemVector.add(menuItem);

        return true;
    }

    public Vector<MXSTUDIO_MENUITEM> getMenuItems() {
        initailMenuItem();
        return menuItemVector;
    }

    /**
     * Returns false on a reflection failure; an object of the wrong type is only logged and still
     * returns true.
     */
    private boolean InstantiateMenuItem(String[] vClassName, int i, Vector<MXSTUDIO_MENUITEM> vector) {
        try {

            Class cls = Class.forName(vClassName[i]);
            Object obj = cls.newInstance();
            if (obj instanceof MXSTUDIO_MENUITEM) {
                MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM) obj;
                vector.add(s_item);
            } else {
                System.err.println("Incorrect object: " + obj.toString());
            }
        } catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Needs exactly one slot in targetFileName and returns 0 otherwise. It stores the target IP on
     * the cached record and names the copy with "fromCopy", which config_import uses to apply that
     * IP; MAC 00:11:22:33:44:55 gives "config-001122334455-fromCopy.ini".
     */
    public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFileName) {
        if (targetFileName.length != 1) {
            return 0;
        }
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        iwDevice.setNewIP(targetIP);

        targetFileName[0] = ConfigManager.TEMP_FILE_PATH + "\\config-" + actionMAC.replaceAll(":", "") + "-fromCopy.ini";
        return copyfile(sourceFileName, targetFileName[0]);
    }

    /**
     * Overwrites any existing target and returns 1 when copied or 0 on any I/O failure; the
     * try-with-resources closes both streams.
     */
    private int copyfile(String srFile, String dtFile) {
        //For Overwrite the file.
        try (InputStream in = new FileInputStream(srFile);
             OutputStream out = new FileOutputStream(dtFile)) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            System.out.println("File copied.");
            return 1;
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage() + " in the specified directory.");
            return 0;
        } catch (IOException e) {
            System.out.println(e.getMessage());
            return 0;
        }
    }

    public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev) {
        return true;
    }

    public String getSupportedDeviceTypeName() {
        return iwResourceBundle.getString("IW.COMMAND.HANDLER.SUPPORT_TYPE");
    }

    public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE m) {
        Vector<CONNECTIVITY_PROTOCOL> myProtocol = new Vector<>();
        CONNECTIVITY_PROTOCOL HTTPProtocl = new CONNECTIVITY_PROTOCOL();
        HTTPProtocl.ProtocolName = "HTTP";
        HTTPProtocl.ProtocolPortNum = 80;
        HTTPProtocl.ProtocolType = 0;
        myProtocol.add(HTTPProtocl);
        return myProtocol;
    }

    public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP) {
        return 1;
    }

    //====Wireless configurations=================
    public synchronized boolean setArpTable(String ip, String mac) {
        //set running machine arp table
        dll_set_arp_table(ip, mac);
        return true;
    }

    public synchronized boolean deleteArpTable(String ip, String mac) {
        dll_delete_arp_table(ip, mac);
        return true;
    }

    /**
     * Set multiple system settings
     *
     * @param dev
     * @param v
     * @return
     */
    private int setMultiSystemSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int ret = 1;
        String configXml = "";
        int configCount = 0;

        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);
        for (MXSTUDIO_METADATA mdata : v) {
            String item = "";
            switch (mdata.getTag()) {
                case "IW.SYSTEM.SYSNAME.iw_board_deviceName":
                    item = "deviceName";
                    break;
                case "IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription":
                    item = "deviceDescription";
                    break;
                case "IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation":
                    item = "deviceLocation";
                    break;
                case "IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo":
                    item = "deviceContactInfo";
                    break;
            }
            configXml += cmdProcessor.createConfigXmlString("board",
                    item, (String) mdata.getValue());
            configCount++;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);

        //Send config_Set to AWK device
        ret = dll_set_awk_device_configs(actionMAC, iwDevice.userName, iwDevice.password, configXml, configCount, timeout);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        return ret;
    }

    /**
     * Tags are split after "iw_" at the first underscore. For example,
     * "IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation" gives section "board" and item
     * "deviceLocation", and "a_b_c" gives section "a" and item "b_c".
     */
    private int parserSectionItem(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int ret = 1;
        String configXml = "";
        int configCount = 0;
        String sectionItemString = null;
        String cutToken = "iw_";
        int tokenIndex = 0;
        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);
        for (MXSTUDIO_METADATA mdata : v) {
            //Skip items that must not be sent to this device
            if (!isSendConfigData_ExceptionHandler(dev, mdata)) { 
                continue;
            }

            String theTag = mdata.getTag();
            sectionItemString = null;
            cutToken = "iw_";
            tokenIndex = 0;
            sectionItemString = theTag;
            tokenIndex = sectionItemString.indexOf(cutToken);
            tokenIndex += 3;
            sectionItemString = sectionItemString.substring(tokenIndex);

            String section = sectionItemString.substring(0, sectionItemString.indexOf("_"));
            String item = sectionItemString.substring(sectionItemString.indexOf("_") + 1);

            configXml += cmdProcessor.createConfigXmlString(section, item, (String) mdata.getValue());
            configCount++;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);

        //Send config_Set to AWK device
        ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout);

        return ret;
    }

    /**
     * Sends the operation mode first, then each setting group held by UiResource as its own write,
     * stopping at the first failure. Models whose name contains the checked prefix skip the
     * operation-mode write.
     */
    private int setMultiWirelessConfigurations(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, String panelID) {
        int ret = 1;
        String configXml = "";
        int configCount = 0;
        OpModeReference currentOPmode = UiResource.getInstance().getCurrentOperationModeValueObject(UiResource.WIFI_RF_INDEX.RF1);
        OpModeReference pairsCurrentOPmode = null;

        String currentWLanSectionName = UiResource.getInstance().getConstSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);
        String AnotherRFOpmode = "";
        String AnotherWLanSectionName = "";

        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);

        Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> configSet = UiResource.getInstance().getConfigSet();
        boolean isDualRF = UiResource.getInstance().isDualRf();
        String rfSectionName = "";
        switch (panelID) {
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID":
                rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(UiResource.WIFI_RF_INDEX.RF1);
                currentWLanSectionName = UiResource.getInstance().getConstSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);
                if (isDualRF) {
                    AnotherRFOpmode = UiResource.getInstance().getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF2);
                    AnotherWLanSectionName = UiResource.getInstance().getConstSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF2);
                }
                break;
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID":
                rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(UiResource.WIFI_RF_INDEX.RF2);
                pairsCurrentOPmode = UiResource.getInstance().getCurrentOperationModeValueObject(UiResource.WIFI_RF_INDEX.RF2);
                currentWLanSectionName = UiResource.getInstance().getConstSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF2);
                if (isDualRF) {
                    AnotherRFOpmode = UiResource.getInstance().getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF1);
                    AnotherWLanSectionName = UiResource.getInstance().getConstSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);
                }
                break;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);

        if (dev.model.contains("WAC")) {
            ret = 1;
        } else {
            //Operation mode set first, and then other will follow.
            if (!isDualRF) {
                MXSTUDIO_METADATA opmodeMetadata = new MXSTUDIO_METADATA("PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE.iw_" + rfSectionName + "_" + "operationMode",
                        UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
                String opmodeSectionItemName = getSectionItemNameByMetaTag(opmodeMetadata.getTag());
                if (currentOPmode.isApMode()) {
                    configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName, currentOPmode.getKey());
                    configCount++;
                } else {
                    if (opmodeSectionItemName.contains("board")) {
                        configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName, "AP-CLIENT");
                    } else {
                        configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName, currentOPmode.getKey());
                    }
                    configCount++;
                }

            } else if (isDualRF) {
                configXml += cmdProcessor.createConfigXmlString("board",
                        "operationMode", "AP_CLIENT");
                configCount++;
                if (currentOPmode.isApMode()) {
                    configXml += cmdProcessor.createConfigXmlString(currentWLanSectionName,
                            "operationMode", currentOPmode.getKey());
                    configCount++;
                } else {
                    configXml += cmdProcessor.createConfigXmlString(currentWLanSectionName,
                            "operationMode", currentOPmode.getKey());
                    configCount++;
                    String pairsOpmodeString = pairsCurrentOPmode.getKey();
                    if (pairsCurrentOPmode.isApMode()) {
                        UiResource.AWK_OPMODE_TYPE type = UiResource.getInstance().getCurrentOperationMode(UiResource.WIFI_RF_INDEX.RF2);
                        OpModeReference pairsOpmodeValue = UiResource.GET_PAIRS_OPMODE_VALUE_OBJECT(type);
                        pairsOpmodeString = pairsOpmodeValue.getKey();
                    }
                    configXml += cmdProcessor.createConfigXmlString(AnotherWLanSectionName,
                            "operationMode", pairsOpmodeString);
                    configCount++;
                }
            }

            //Send config_Set to AWK device
            ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout);
        }

        //Other options will follow current operation mode.
        if (ret == 1) {
            if (configSet.size() <= 0) {
                return ret;
            }

            for (int index = 0; index < configSet.size(); index++) {
                configXml = "";
                configCount = 0;
                HashMap<String, MXSTUDIO_METADATA> configMap = configSet.elementAt(index);
                for (Map.Entry<String, MXSTUDIO_METADATA> entry : configMap.entrySet()) {
                    String keyString = entry.getKey(); //SectionName_ItemName
                    MXSTUDIO_METADATA meta = entry.getValue(); //MXSTUDIO_METADATA
                    // Keys have the form section_item split at the first underscore:
                    // "sec_item_name" gives "sec" and "item_name".
                    int tokenIndx = keyString.indexOf("_");
                    String sectionStr = keyString.substring(0, tokenIndx);
                    String itmeStr = keyString.substring(tokenIndx + 1);
                    configXml += cmdProcessor.createConfigXmlString(sectionStr, itmeStr, (String) meta.getValue());
                    configCount++;
                }
                //Send config_Set to AWK device
                ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout);
                if (ret != 1) {
                    return ret;
                }
            }
        }

        return ret;
    }

    /**
     * The old password defaults to the cached one unless the metadata supplies one; the user name
     * comes from convertUserName, which returns the device's own name.
     */
    private int mutipleChangeUsernamePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, boolean isNeedReboot) {

        MOXA_IW_DEVICE_T device = getIwDeviceByMoxaDevice(dev);
        String oldPassword = device.password;

        String newPassword = "";
        int ret = 1;
        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);
        for (MXSTUDIO_METADATA mdata : v) {

            switch (mdata.getTag()) {
                case "IW.PASSWORD.OLDPASSWORD":
                    oldPassword = (String) mdata.getValue();
                    break;
                case "IW.PASSWORD.NEWPASSWORD":
                    newPassword = (String) mdata.getValue();
                    break;
            }
        }

        String userName = convertUserName(dev);
        ret = changePassword(dev, userName, oldPassword, newPassword, timeout, isNeedReboot);
        return ret;
    }

    /**
     * Tags without "iw_" are ignored; the rest are split into section and item as in
     * parserSectionItem.
     */
    private int mutipleSetWACBasic(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int ret = 1;
        String configXml = "";
        int configCount = 0;

        String sectionItemString = null;
        String cutToken = "iw_";
        int tokenIndex = 0;
        int timeout = 5000;
        timeout = transferTimeout2Sec(timeout);
        for (MXSTUDIO_METADATA mdata : v) {
            String theTag = mdata.getTag();
            if (theTag.contains(cutToken)) {
                sectionItemString = theTag;
                tokenIndex = sectionItemString.indexOf(cutToken);
                tokenIndex += 3;
                sectionItemString = sectionItemString.substring(tokenIndex);

                String section = sectionItemString.substring(0, sectionItemString.indexOf("_"));
                String item = sectionItemString.substring(sectionItemString.indexOf("_") + 1);

                configXml += cmdProcessor.createConfigXmlString(section, item, (String) mdata.getValue());
                configCount++;
            }

        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);

        //Send config_Set to AWK device
        ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout);
        return ret;
    }

    /**
     * Reads the common old and new password tags and uses the cached user name with a 10 s
     * timeout; the reboot follows isRebootAfterConfig.
     */
    private int mutipleChangePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        String oldPassword = "";
        String newPassword = "";
        for (MXSTUDIO_METADATA mdata : v) {

            switch (mdata.getTag()) {
                case "COMMON.PASSWORD.OLD_PASSWORD":
                    oldPassword = (String) mdata.getValue();
                    break;
                case "COMMON.PASSWORD.NEW_PASSWORD":
                    newPassword = (String) mdata.getValue();
                    break;
            }
        }
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
        return changePassword(dev, awkDevice.userName, oldPassword, newPassword, transferTimeout2Sec(10000));
    }

    //Called from native code; the name must match the native callback
    private void bcast_search_callback(byte[] b) {
        try {
            if (b == null) {
                System.err.println("bcast_search_callback: null byte[] b");
                return;
            } else if (b.length <= 0) {
                System.err.println("bcast_search_callback: empty byte[] b");
                return;
            }
            //Parser byte array to JAVA MXSTUDIO_DEVICE struct
            IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(iwDeviceHashTable);
            boolean parseSuccess = iwList.parseByteArray(b);
            if (!parseSuccess) {
                return;
            }

            Set<String> set = iwDeviceHashTable.keySet();
            Iterator<String> itr = set.iterator();
            MXSTUDIO_DEVICE dev = null;
            MOXA_IW_DEVICE_T awkDevice = null;
            while (itr.hasNext()) {
                String mac = itr.next();
                awkDevice = iwDeviceHashTable.get(mac);

                if (awkDevice == null) {
                    continue;
                }

                dev = awkDevice.generateNewMxstudioDevice();
                for (int i = 0; i < bcast_search_callback_list.size(); i++) {
                    BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
                    callback.handle_bcast_search_result(dev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the decoded reply for the caller that started the read to parse after the native call
     * returns.
     */
    private void get_config_callback(byte[] b) {
        try {
            getConfigReturnString = new String(b, "UTF-8");
            if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                System.out.println("AWKConfig.cmd.callback.ret= " + getConfigReturnString);
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(WirelessCmd.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    private void set_config_callback(byte[] b) {
        try {
            setConfigReturnString = new String(b, "UTF-8");
            if (ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)) {
                System.out.println("AWKConfig.cmd.callback.ret= " + setConfigReturnString);
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(WirelessCmd.class.getName()).log(Level.WARNING, null, ex);
        }
    }

    /**
     * Writes both to standard output and to the class logger.
     */
    private static void messageLog(Level logLevel, String log) {
        System.out.println(log);
        Logger.getLogger(WirelessCmd.class.getName()).log(logLevel, log);
    }

    /**
     * Appends the text, plus a ';', to errorMessageString through setLastErrorString.
     */
    private void set_last_error_message_callback(String errorStr) {
        setLastErrorString(errorStr);
    }

    ////////////////////////////////////////////////////////////////////////////
    //                          Supporting Functions                          //
    ////////////////////////////////////////////////////////////////////////////
    private String convertUserName(String mac, String userName) {
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDev = getIwDeviceByMacAddress(actionMAC);
        return convertUserName(iwDev, userName);
    }

    private String convertUserName(MXSTUDIO_DEVICE moxaDevice) {
        return convertUserName(moxaDevice.mac, moxaDevice.username);
    }

    private String convertUserName(MXSTUDIO_DEVICE moxaDevice, String userName) {
        return convertUserName(moxaDevice.mac, userName);
    }

    private String convertUserName(MOXA_IW_DEVICE_T dev, String userName) {
        return userName;
    }

    /////////////////////////////////////////////////////////////////////////////
    //                            Getter & Setter                              //
    /////////////////////////////////////////////////////////////////////////////
    public MOXA_IW_DEVICE_T getIwDeviceByMacAddress(String macAddress) {
        return iwDeviceHashTable.get(macAddress);
    }

    public MOXA_IW_DEVICE_T getIwDeviceByMoxaDevice(MXSTUDIO_DEVICE dev) {
        String macAddress = transferDisplayMAC2ActionMAC(dev.mac);
        return getIwDeviceByMacAddress(macAddress);
    }

    /**
     * Removes the colons: "00:11:22:33:44:55" becomes "001122334455"; a MAC without colons is
     * returned as is.
     */
    private String transferActionMAC2DisplayMAC(String actionMAC) {
        String displayMAC = actionMAC;
        if (!displayMAC.contains(":")) {
            return displayMAC;
        }
        displayMAC = displayMAC.replace(":", "");
        return displayMAC;
    }

    /**
     * Splits the text into pairs and joins them with colons: "A1B2C3D4E5F6" becomes
     * "A1:B2:C3:D4:E5:F6". Text that already has a colon is returned unchanged, and an odd length
     * makes substring throw.
     */
    private String transferDisplayMAC2ActionMAC(String displayMAC) {
        String actionMAC = "";
        String token = ":";

        if (displayMAC.contains(":")) {
            return displayMAC;
        }

        ArrayList<String> macList = new ArrayList<>();
        for (int index = 0; index < displayMAC.length(); index += 2) {
            macList.add(displayMAC.substring(index, index + 2));
        }

        for (int index = 0; index < macList.size(); index++) {
            if (index < macList.size() - 1) {
                actionMAC += macList.get(index) + token;
            } else {
                actionMAC += macList.get(index);
            }
        }

        return actionMAC;
    }

    /**
     * Returns 1 without contacting the device in develop mode, in self test, or when
     * isRebootAfterConfig is off; the device must be cached for its IP and credentials.
     */
    private int rebootDevice(MXSTUDIO_DEVICE dev) {
        if (isDevelop) {
            return 1;
        }

        if (!isRebootAfterConfig || isEnableWirelessSelfTest) {
            return 1;
        }
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        setArpTable(iwDevice.ip, actionMAC);
        int ret = dll_reboot_device(actionMAC, iwDevice.userName, iwDevice.password, 2000);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(iwDevice.ip, actionMAC);

        return ret;
    }

    /**
     * Returns 1 in develop mode. Unlike reboot and save, this call does not set an ARP entry.
     */
    private int setFactoryDefault(MXSTUDIO_DEVICE dev, boolean isCustomize) {
        if (isDevelop) {
            return 1;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        int ret = dll_set_factory_default(actionMAC, iwDevice.userName, iwDevice.password, 2, isCustomize);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        return ret;
    }

    /**
     * Save configurations in non-volatile memory.
     *
     * @param dev
     * @return
     */
    private int saveConfiguration(MXSTUDIO_DEVICE dev) {
        if (isDevelop) {
            return 1;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T iwDevice = iwDeviceHashTable.get(actionMAC);
        setArpTable(iwDevice.ip, actionMAC);
        int ret = dll_save_config(actionMAC, iwDevice.userName, iwDevice.password, 2);

        //DLL return value need be translate to old version return type
        ret = transferRet2MXconfig(ret);

        deleteArpTable(iwDevice.ip, actionMAC);
        return ret;
    }

    /**
     * Only positive whole seconds convert; anything else gives 1. For example, 5000 gives 5, 10000
     * gives 10, and 1500, 0 and -2000 all give 1.
     */
    public int transferTimeout2Sec(int timeoutMilliseconds) {
        int timeout = 1;
        if (timeoutMilliseconds % 1000 == 0
                && timeoutMilliseconds / 1000 > 0) {
            timeout = timeoutMilliseconds / 1000;
        }

        timeout = (int) Math.ceil(timeout);

        return timeout;
    }

    /**
     * Holds error texts, each ending with ';': setLastErrorString("a") then ("b") gives "a;b;",
     * which setErrorMsg2List turns into two entries.
     */
    private String errorMessageString = "";

    public String getGroupCheckLastErrorString() {
        return errorMessageString;
    }

    public void setLastErrorString(String msg) {
        this.errorMessageString += msg + ";";
    }

    public void clearGroupCheckLastErrorString() {
        errorMessageString = "";
    }

    /**
     * Tags that resolve to no section item are dropped from the request list; the result is that
     * of the last batch sent, or -1 when nothing was sent.
     */
    public int loadSectionItem(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataDefinitions) {
        int ret = -1;

        //Generate retrieve section item Vector
        Vector<String> configXmlVector = new Vector<>();
        for (MXSTUDIO_METADATA mdata : metadataDefinitions) {
            this.generateXmlConfigVector(mdata, configXmlVector);
        }
        //Retrieve configurations
        ret = retrieveDeviceConfigs(dev, configXmlVector);
        return ret;
    }

    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() {
        return securityWizard;
    }

    public synchronized boolean verifyPasswordUpdateDevice(MXSTUDIO_DEVICE dev, String username, String password) {

        return verifyPasswordReal(dev, username, password);
    }

    /**
     * A null status callback is passed on, so execStatusCallBack keeps its earlier value while
     * progress goes to e.
     */
    public int activeConfigWithCallback(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, EXECUTE_PROGRESS_INTERFACE e) {
        PANEL_EXEC_STATUS_CALLBACK exec_status_callback = null;
        executeProgress = e;
        return activeConfiguration(panelID, dev, v, exec_status_callback);
    }

    /**
     * Transfer DLL return value to old interface value.
     *
     * @param oldRet from MXconfig.dll interface function.
     * @return 1 on success, -2 on timeout, otherwise -1
     */
    private int transferRet2MXconfig(int oldRet) {
        int newRet = -1;

        // For example, -3 gives -2, 0 gives 1, and 5 or -1 gives -1.
        switch (oldRet) {
            case -3:
                newRet = -2;
                break;
            case 0:
                newRet = 1;
                break;
            default:
                break;
        }

        return newRet;
    }
}
