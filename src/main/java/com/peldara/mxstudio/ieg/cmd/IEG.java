/*
 * Connects a device-management platform to a native library for industrial Ethernet gateways. Each
 * command translates or checks its input, calls a native function and maps the status (0 success,
 * -4 timeout) to the platform's 1/-1 style. Read-back data does not come from return values: the
 * callback methods store bytes in infobuf_byte or tmpSaveDeviceInfo, which the calling method
 * clears before its native call and reads after it. Search keeps each found device in a static
 * table keyed by MAC, and later commands look the device up there, so a device has to be found by
 * search first. Panels read through retrieveDataValue and write through activeConfiguration, and
 * both refuse a device whose lock status is 1.
 */
package com.peldara.mxstudio.ieg.cmd;

import com.peldara.mxstudio.ieg.cmd.data.MOXA_IEG_DEVICE_T;
import com.peldara.mxstudio.ieg.menuitem.powerSettingMenuitem;
import com.peldara.mxstudio.ieg.properties.IEGDeviceWizardProperties;
import com.peldara.mxstudio.ieg.security.SecurityWizard;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.CONNECTIVITY_PROTOCOL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command handler for one device family. Each search and callback runs through one instance's
 * infobuf_byte and tmpSaveDeviceInfo, so those buffers hold only the most recent call's data. The
 * device table, copy flag and MAC list are static and shared by every instance.
 */
public class IEG extends MXSTUDIO_COMMAND_HANDLER
{

    /**
     * Its status is returned unchanged by initialize, so the platform sees the native code itself
     * rather than a 1/-1 mapping.
     */
    native private int    dll_initialize();

    /**
     * Called only from finished, which then reports 1 whatever the native side did.
     */
    native private void   dll_finished();

    /**
     * Used by set_system_time, which passes the time text exactly as the panel supplied it,
     * together with the device's stored credentials.
     */
    native private int    dll_set_time(String ip, String mac, String time, String username, String password);

    /**
     * Takes the password but no username, unlike the setters; get_system_time compares its status
     * with DLL_SUCCESS.
     */
    native private int    dll_get_time(String ip, String mac, String time, String password);

    /**
     * Called by set_default after the device's MAC has already been added to mac_list.
     */
    native private int    dll_set_default(String ip, String mac, String username, String password);

    /**
     * set_system_setting only reaches this call when none of the three texts contains a space.
     */
    native private int    dll_set_system_setting(String ip, String mac, String name, String contact, String location, String username, String password);

    /**
     * Its result is not the return value: get_system_setting clears infobuf_byte first and reads
     * the bytes left there once this returns.
     */
    native private int    dll_get_system_setting(String ip, String mac, String password);

    /**
     * Wrapped by reboot, which maps DLL_SUCCESS to 1 and any other status to -1.
     */
    native private int    dll_reboot(String ip, String mac, String username, String password);

    /*! @result
    * Run search_device DLL API. It will be called by function search.
    * @param timeout Timeout in milliseconds to set by user.
    */
    native private int    dll_search_device(int timeout);

    /*! @result
    * Run unicast_search DLL API. It will be called by function search_unicast.
    * @param startIP The starting IP for search operation.
    * @param endIP The last IP for search operation.
    * @param retry The retry number for search an IP.
    * @param timeout Timeout in milliseconds to set by user.
    */
    native private int    dll_unicast_search(String startIP, String endIP, int retry, int timeout);

    /*! @result
    * Run unicast_search_list DLL API. It will be called by function search_unicast.
    * @param IPList The IP list for search.
    * @param retry The retry number for search an IP.
    * @param timeout Timeout in milliseconds to set by user.
    */
    native private int    dll_unicast_search_list(String[] IPList, int retry, int timeout);

    /**
     * @param ip The IP of the device to get its basic information.
     * @param mac The Mac of the device to get its basic information.
     * @param host The host name of the device.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_device_get_info(String ip, String mac, String host, int timeout);

    /**
     * @param ip The IP of the device to be exported.
     * @param mac The Mac of the device to be exported.
     * @param host The host name of the device.
     * @param username The username of the device.
     * @param password The password of the device.
     * @param filePath The fullpath filename for the exported configuration.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_config_export(String ip, String mac, String host, String username, String password, String filePath, int timeout);

    /**
     * @param oldIP The IP of the device to import configuration.
     * @param mac The MAC of the device to import configuration.
     * @param modelName The model name of the device.
     * @param host The host name of the device.
     * @param username The username of the device.
     * @param password The password of the device.
     * @param filePath The fullpath filename for the imported configuration.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_config_import(String oldIP, String mac, String modelName, String host, String username, String password, String filePath, int timeout);

    /**
     * @param ip The IP of the device to be upgraded.
     * @param mac The MAC of the device to be upgraded.
     * @param host The host name of the device.
     * @param username The username of the device.
     * @param password The password of the device.
     * @param filePath The fullpath filename for the firmware, which will be upgraded to the device.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success, Value -4 : timeout.
     */
    native private int    dll_firmware_upgrade(String ip, String mac, String host, String username, String password, String filePath, int timeout);

    /**
     * @param ip The IP of the device to for changing the network setting.
     * @param mac The MAC of the device to for changing the network setting.
     * @param host The host name of the device.
     * @param username The username of the device.
     * @param password The password of the device.
     * @param autoIPFlag The IP configuration mode.
     * @param ipAddress The new IP for the device, which will be assigned to the selected device.
     * @param netmask The new netmask for the device, which will be assigned to the selected device.
     * @param gateway The new gateway for the device, which will be assigned to the selected device.
     * @param dns1 The new DNS for the device, which will be assigned to the selected device.
     * @param dns2 The new DNS for the device, which will be assigned to the selected device.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_modify_network(String ip, String mac, String host, String username, String password, int autoIPFlag, String ipAddress, String netmask, String gateway, String dns1, String dns2, int timeout);

    /**
     * @param ip The IP of the source device to for copying its configuration to other device.
     * @param mac The MAC of the source device to for copying its configuration to other device.
     * @param host The host name of the source device.
     * @param username The username of the source device.
     * @param password The password of the source device.
     * @param mode The copy mode.
     * @param targetIP The target device IP.
     * @param netmask The target device netmask.
     * @param gateway The target device gateway.
     * @param dns1 The target device DNS.
     * @param dns2 The target device DNS.
     * @param sourceFileName The fullpath filename for the exported configuration from the source device.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_copy_config(String ip, String mac, String host, String username, String password, int mode, String targetIP, String netmask, String gateway, String dns1, String dns2, String sourceFileName, int timeout);

    /**
     * @param ip The IP of the device.
     * @param mac The Mac of the device.
     * @param hostname The host name of the device.
     * @param username The username of the device.
     * @param password The password of the device.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_verify_password(String ip, String mac, String hostname, String username, String password);

    /**
     * @param ip The IP address of unicast search data.
     * @param mac The MAC address of unicast search data.
     * @param host The hostName address of unicast search data.
     * @param serial The serial number of unicast search data.
     * @param username The username of the device.
     * @param password The password of the device.
     * @param admin_username The administrator account username.
     * @param old_password The current password.
     * @param new_password The new password.
     * @param timeout Timeout in milliseconds to set by user.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_change_password(String ip, String mac, String host, String serial, String username, String password, String admin_username, String old_password, String new_password, int timeout);

    /**
     * @param ip The IP address of unicast search data.
     * @param mac The MAC address of unicast search data.
     * @param host The hostName address of unicast search data.
     * @param password The password of the device.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_switch_locate(String ip, String mac, String host, String password);

    /**
     * @param ip The old IP address of unicast search data.
     * @param mac The MAC address of unicast search data.
     * @param host The hostName address of unicast search data.
     * @return int status retuned by DLL. Value 0 : success.
     */
    native private int    dll_set_arp_table(String ip, String mac, String host);
    /**
     * retrieveDataValue calls this with an empty host and then reads infobuf_byte as
     * colon-separated text, with values at indexes 1, 3, 5, 7, 9, 11, 13 and 15.
     */
    native private int    dll_get_device_info(String ip, String mac, String host);
    native private int    dll_delete_arp_tablemoxa(String ip);

    /**
     * Returned unchanged by getSupportedSeries.
     */
    native private String[]    dll_getSupportedSeriesList();
    /**
     * Returned unchanged by getVersion.
     */
    native private String      dll_getVersion();

    /**
     * Each native getter in this group takes the IP, MAC and current password and returns a status
     * that the Java wrapper tests with ret < 0. The values are read from tmpSaveDeviceInfo, which
     * the matching _callback method fills and the wrapper clears beforehand.
     */
    native private int    dll_get_notification_setting(String ip, String mac, String password);
    native private int    dll_get_management_interface_setting(String ip, String mac, String password);
    native private int    dll_get_account_lockout_setting(String ip, String mac, String password);
    native private int    dll_get_accessibleIP(String ip, String mac, String password);
    native private int    dll_get_password_policy_setting(String ip, String mac, String password);
    native private int    dll_get_syslog(String ip, String mac, String password);
    native private int    dll_get_snmp_agent_setting(String ip, String mac, String password);

    /**
     * The native setters take the device's stored username and password ahead of the new values.
     * Every Java caller treats only DLL_SUCCESS as success and returns 1, and returns -1
     * otherwise.
     */
    native private int    dll_set_notification_setting(String ip, String mac, String username, String password, String welcomeMsg, String failMsg);
    /**
     * para is the bit mask built in set_management_interface_setting, with 0x80 always included.
     * maxWebUsers is passed as an int taken from the panel value.
     */
    native private int    dll_set_management_interface_setting(String ip, String mac, String username, String password, int para, int maxWebUsers);
    native private int    dll_set_account_lockout_setting(String ip, String mac, String username, String password,
            int enable, int threshold, int lockoutTime);
    /**
     * active_str, ipaddr_str and netmask_str are 16-slot comma lists. Each has a trailing comma,
     * and an unset slot holds the text NULL. set_accessibleip_setting builds them.
     */
    native private int    dll_set_accessibleIP(String ip, String mac, String username, String password, int enable,
            String active_str, String ipaddr_str, String netmask_str);
    /**
     * Each enable argument is 0 or 1, converted from the panel's Boolean values; minLen is parsed
     * from text.
     */
    native private int    dll_set_password_policy_setting(String ip, String mac, String username, String password,
            int minLen, int enableCheck, int enableDigit, int enableCase, int enableSpecial);
    /**
     * syslogItems and locallogItems are 3-bit masks: 0x01 system, 0x02 network, 0x04 config.
     */
    native private int    dll_set_syslog(String ip, String mac, String username, String password, int syslogItems,
            int locallogItems, String server, int port);
    /**
     * Passwords and privacy keys arrive here as Strings built from the panel's char arrays; modes
     * and version arrive as ints.
     */
    native private int    dll_set_snmp_agent_setting(String ip, String mac, String username, String password, int enable, int version,
            String rcomm, String wcomm, String contact,
            String roUsername, String roPwd, String roPriv, int roAuthMode, int roPrivMode,
            String rwUsername, String rwPwd, String rwPriv, int rwAuthMode, int rwPrivMode);
    /**
     * isDeviceSupportWizard treats only a return of exactly 1 as support; any other value,
     * including errors, means no support.
     */
    native private int    dll_get_isDeviceSupportWizard(String ip, String mac);
    /**
     * Called by reset before the Java device table is cleared, so both sides forget the device
     * list together.
     */
    native private int    dll_reset_device_list();

    /**
     * Prints the time text to standard output, then maps the native status to 1 or -1.
     * activeConfiguration passes the first metadata value of the time panel as data.
     */
    private int set_system_time(MXSTUDIO_DEVICE dev, String data)
    {

        System.out.println(data);

        if (dll_set_time(dev.ip, dev.mac, data, dev.username, dev.getPassword()) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Maps the native status to 1 or -1. Any time the device returns is not read back here.
     */
    private int get_system_time(MXSTUDIO_DEVICE dev, String data)
    {
        if (dll_get_time(dev.ip, dev.mac, data, dev.getPassword()) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Refuses any value containing a space before contacting the device. For example, name
     * "Gate-1" is accepted, but location "Hall 2" returns -1 with no native call. A null argument
     * throws NullPointerException.
     */
    private int set_system_setting(MXSTUDIO_DEVICE dev, String name, String contact, String location)
    {
        if (name.contains(" ") || contact.contains(" ") || location.contains(" "))
        {
            return -1;
        }
        else
        {

            if (dll_set_system_setting(dev.ip, dev.mac, name, contact, location, dev.username, dev.getPassword()) == DLL_SUCCESS)
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
    }

    /**
     * Returns the device's system information decoded as UTF-8. Returns null when the native call
     * fails, when no bytes were left in infobuf_byte, or when decoding fails.
     */
    private String get_system_setting(MXSTUDIO_DEVICE dev)
    {
        // Cleared first, so a buffer left by an earlier call cannot pass as this device's answer;
        // a null after the call means nothing arrived.
        infobuf_byte = null;

        if (dll_get_system_setting(dev.ip, dev.mac, dev.getPassword()) == DLL_SUCCESS)
        {
            if (infobuf_byte != null)
            {
                try
                {
                    return new String(infobuf_byte, "UTF-8");
                }
                catch (UnsupportedEncodingException ex)
                {
                    return null;
                }
            }
            else
            {
                return null;
            }

        }
        else
        {
            return null;
        }
    }

    /**
     * Stores the given bytes in infobuf_byte, the buffer that get_system_setting clears before its
     * native call and decodes after it.
     */
    private void get_system_setting_callback(byte[] b)
    {
        infobuf_byte = b;
    }

    /**
     * Decodes infobuf_byte as UTF-8 in the same way get_system_setting and get_info do. It returns
     * null when the buffer is empty (null).
     */
    private String handle_infobuf_byte()
    {
        if (infobuf_byte != null)
        {
            try
            {
                return new String(infobuf_byte, "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Nulls both message fields before the native read, so a failed read cannot leave the previous
     * device's messages behind. Returns the raw native status, which
     * retrieveDataValue_getNotification tests with ret < 0.
     */
    private int get_notification_setting(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.notificationWelcomeMsg = null;
        tmpSaveDeviceInfo.notificationFailMsg = null;

        return dll_get_notification_setting(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Stores the welcome and failure message bytes in tmpSaveDeviceInfo.
     * retrieveDataValue_getNotification decodes them as UTF-8.
     */
    private void get_notification_setting_callback(byte[] welcomeByteList, byte[] failByteList)
    {
        tmpSaveDeviceInfo.notificationWelcomeMsg = welcomeByteList;
        tmpSaveDeviceInfo.notificationFailMsg = failByteList;
    }

    /**
     * Clears all eight management-interface fields, then returns the native status unmapped; the
     * values are expected in tmpSaveDeviceInfo afterwards.
     */
    private int get_management_interface_setting(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.interfaceHttp = null;
        tmpSaveDeviceInfo.interfaceHttps = null;
        tmpSaveDeviceInfo.interfaceMaxWebUsers = null;
        tmpSaveDeviceInfo.interfaceMoxaSerivce = null;
        tmpSaveDeviceInfo.interfaceReset = null;
        tmpSaveDeviceInfo.interfaceSSH = null;
        tmpSaveDeviceInfo.interfaceSerial = null;
        tmpSaveDeviceInfo.interfaceTelnet = null;

        return dll_get_management_interface_setting(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Copies the eight byte arrays into the fields of the same names. Each one is later decoded on
     * its own, according to the tag asked for.
     */
    private void get_management_interface_setting_callback(byte[] interfaceHttp, byte[] interfaceHttps, byte[] interfaceMaxWebUsers, byte[] interfaceMoxaSerivce, byte[] interfaceReset, byte[] interfaceSSH, byte[] interfaceSerial, byte[] interfaceTelnet)
    {
        tmpSaveDeviceInfo.interfaceHttp = interfaceHttp;
        tmpSaveDeviceInfo.interfaceHttps = interfaceHttps;
        tmpSaveDeviceInfo.interfaceMaxWebUsers = interfaceMaxWebUsers;
        tmpSaveDeviceInfo.interfaceMoxaSerivce = interfaceMoxaSerivce;
        tmpSaveDeviceInfo.interfaceReset = interfaceReset;
        tmpSaveDeviceInfo.interfaceSSH = interfaceSSH;
        tmpSaveDeviceInfo.interfaceSerial = interfaceSerial;
        tmpSaveDeviceInfo.interfaceTelnet = interfaceTelnet;
    }

    /**
     * Same clear-then-read pattern for the three lockout fields; the caller reads whichever one
     * the metadata tag selects.
     */
    private int get_account_lockout_setting(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.accountLockoutEnable = null;
        tmpSaveDeviceInfo.accountLockoutRetryThreshold = null;
        tmpSaveDeviceInfo.accountLockoutTime = null;

        return dll_get_account_lockout_setting(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Stores the lockout flag, retry threshold and lockout time as raw bytes; they become text
     * only in retrieveDataValue_getAccountLockout.
     */
    private void get_account_lockout_setting_callback(byte[] accountLockoutEnable, byte[] accountLockoutRetryThreshold, byte[] accountLockoutTime)
    {
        tmpSaveDeviceInfo.accountLockoutEnable = accountLockoutEnable;
        tmpSaveDeviceInfo.accountLockoutRetryThreshold = accountLockoutRetryThreshold;
        tmpSaveDeviceInfo.accountLockoutTime = accountLockoutTime;
    }

    /**
     * Clears the four accessible-IP fields, then returns the native status unmapped. Three of the
     * fields come back as comma lists.
     */
    private int get_accessibleIP(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.accessiableEnable = null;
        tmpSaveDeviceInfo.accessiableActive = null;
        tmpSaveDeviceInfo.accessiableIP = null;
        tmpSaveDeviceInfo.accessiableMask = null;

        return dll_get_accessibleIP(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Stores the enable flag and the comma-separated active, address and mask lists.
     * retrieveDataValue_getAccessibleIP splits these lists on commas.
     */
    private void get_accessibleIP_callback(byte[] accessiableEnable, byte[] accessiableActive, byte[] accessiableIP, byte[] accessiableMask)
    {
        tmpSaveDeviceInfo.accessiableEnable = accessiableEnable;
        tmpSaveDeviceInfo.accessiableActive = accessiableActive;
        tmpSaveDeviceInfo.accessiableIP = accessiableIP;
        tmpSaveDeviceInfo.accessiableMask = accessiableMask;
    }

    /**
     * Same clear-then-read pattern for the five password-policy fields.
     */
    private int get_password_policy_setting(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.passwordPolicyDigitEnableCheck = null;
        tmpSaveDeviceInfo.passwordPolicyMainEnableCheck = null;
        tmpSaveDeviceInfo.passwordPolicyMinLen = null;
        tmpSaveDeviceInfo.passwordPolicyMixedEnableCheck = null;
        tmpSaveDeviceInfo.passwordPolicySpecialEnableCheck = null;

        return dll_get_password_policy_setting(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * The parameters arrive with the minimum length first but are assigned by name, so the order
     * of the assignments does not matter.
     */
    private void get_password_policy_setting_callback(byte[] passwordPolicyMinLen, byte[] passwordPolicyMainEnableCheck, byte[] passwordPolicyDigitEnableCheck, byte[] passwordPolicyMixedEnableCheck, byte[] passwordPolicySpecialEnableCheck)
    {
        tmpSaveDeviceInfo.passwordPolicyDigitEnableCheck = passwordPolicyDigitEnableCheck;
        tmpSaveDeviceInfo.passwordPolicyMainEnableCheck = passwordPolicyMainEnableCheck;
        tmpSaveDeviceInfo.passwordPolicyMinLen = passwordPolicyMinLen;
        tmpSaveDeviceInfo.passwordPolicyMixedEnableCheck = passwordPolicyMixedEnableCheck;
        tmpSaveDeviceInfo.passwordPolicySpecialEnableCheck = passwordPolicySpecialEnableCheck;
    }
    
    /**
     * Clears the six log-category flags plus the server and port, then returns the native status
     * unmapped.
     */
    private int get_syslog(MXSTUDIO_DEVICE dev)
    {
        tmpSaveDeviceInfo.syslogSyslogSystem = null;
        tmpSaveDeviceInfo.syslogSyslogNetwork = null;
        tmpSaveDeviceInfo.syslogSyslogConfig = null;
        tmpSaveDeviceInfo.syslogLocalLogSystem = null;
        tmpSaveDeviceInfo.syslogLocalLogNetwork = null;
        tmpSaveDeviceInfo.syslogLocalLogConfig = null;
        tmpSaveDeviceInfo.syslogServer = null;
        tmpSaveDeviceInfo.syslogPort = null;

        return dll_get_syslog(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Stores remote-syslog and local-log flags separately. They match the two masks that
     * set_syslog builds for writing.
     */
    private void get_syslog_callback(byte[] syslogSyslogSystem, byte[] syslogSyslogNetwork, byte[] syslogSyslogConfig, byte[] syslogLocalLogSystem, byte[] syslogLocalLogNetwork, byte[] syslogLocalLogConfig, byte[] syslogServer, byte[] syslogPort)
    {
        tmpSaveDeviceInfo.syslogSyslogSystem = syslogSyslogSystem;
        tmpSaveDeviceInfo.syslogSyslogNetwork = syslogSyslogNetwork;
        tmpSaveDeviceInfo.syslogSyslogConfig = syslogSyslogConfig;
        tmpSaveDeviceInfo.syslogLocalLogSystem = syslogLocalLogSystem;
        tmpSaveDeviceInfo.syslogLocalLogNetwork = syslogLocalLogNetwork;
        tmpSaveDeviceInfo.syslogLocalLogConfig = syslogLocalLogConfig;
        tmpSaveDeviceInfo.syslogServer = syslogServer;
        tmpSaveDeviceInfo.syslogPort = syslogPort;
    }

    /**
     * Clears the eleven SNMP fields that can be read back; passwords and privacy keys are not
     * among them.
     */
    private int get_snmp_agent_setting(MXSTUDIO_DEVICE dev)
    {        
        tmpSaveDeviceInfo.snmpAgentEnable = null;
        tmpSaveDeviceInfo.snmpAgentVersion = null;
        tmpSaveDeviceInfo.snmpAgentReadCommStr = null;
        tmpSaveDeviceInfo.snmpAgentWriteCommStr = null;
        tmpSaveDeviceInfo.snmpAgentContact = null;
        tmpSaveDeviceInfo.snmpAgentROusername = null;
        tmpSaveDeviceInfo.snmpAgentROauthMode = null;
        tmpSaveDeviceInfo.snmpAgentROprivMode = null;
        tmpSaveDeviceInfo.snmpAgentRWusername = null;
        tmpSaveDeviceInfo.snmpAgentRWauthMode = null;
        tmpSaveDeviceInfo.snmpAgentRWprivMode = null;
        return dll_get_snmp_agent_setting(dev.ip, dev.mac, dev.getPassword());
    }

    /**
     * Stores the SNMP fields as raw bytes for retrieveDataValue_getSNMPAgent to decode by tag.
     */
    private void get_snmp_agent_setting_callback(byte[] snmpAgentEnable, byte[] snmpAgentVersion,
            byte[] snmpAgentReadCommStr, byte[] snmpAgentWriteCommStr,
            byte[] snmpAgentContact,
            byte[] snmpAgentROusername, byte[] snmpAgentROauthMode, byte[] snmpAgentROprivMode,
            byte[] snmpAgentRWusername, byte[] snmpAgentRWauthMode, byte[] snmpAgentRWprivMode)
    {
        tmpSaveDeviceInfo.snmpAgentEnable = snmpAgentEnable;
        tmpSaveDeviceInfo.snmpAgentVersion = snmpAgentVersion;
        tmpSaveDeviceInfo.snmpAgentReadCommStr = snmpAgentReadCommStr;
        tmpSaveDeviceInfo.snmpAgentWriteCommStr = snmpAgentWriteCommStr;
        tmpSaveDeviceInfo.snmpAgentContact = snmpAgentContact;
        tmpSaveDeviceInfo.snmpAgentROusername = snmpAgentROusername;
        tmpSaveDeviceInfo.snmpAgentROauthMode = snmpAgentROauthMode;
        tmpSaveDeviceInfo.snmpAgentROprivMode = snmpAgentROprivMode;
        tmpSaveDeviceInfo.snmpAgentRWusername = snmpAgentRWusername;
        tmpSaveDeviceInfo.snmpAgentRWauthMode = snmpAgentRWauthMode;
        tmpSaveDeviceInfo.snmpAgentRWprivMode = snmpAgentRWprivMode;
    }
        
    /**
     * Sends the reboot with the stored credentials, then maps DLL_SUCCESS to 1 and anything else
     * to -1.
     */
    private int reboot(MXSTUDIO_DEVICE dev)
    {

        if (dll_reboot(dev.ip, dev.mac, dev.username, dev.getPassword()) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Records the MAC in the shared mac_list before the native call, so it is listed even if the
     * reset then fails.
     */
    private int set_default(MXSTUDIO_DEVICE dev)
    {
        mac_list.add(dev.mac);
        if (dll_set_default(dev.ip, dev.mac, dev.username, dev.getPassword()) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE dev)
    {
        return null;
    }
    /**
     * Native status codes. Most wrappers reduce them to 1 or -1. firmware_upgrade alone turns
     * DLL_TIMEOUT into -2.
     */
    public static final int DLL_SUCCESS = 0;
    public static final int DLL_FAIL    = -1;
    public static final int DLL_TIMEOUT = -4;
    /**
     * Returned by getName; the display type name comes from the resource bundle instead.
     */
    private final String  Name = "Command for MGate";
    private static final Hashtable<String, MOXA_IEG_DEVICE_T> iwdevHashtable;
    private static final String supportDeviceTypeName = "Industrial Ethernet Gateway";
    /**
     * Shared result buffer for the text-returning native calls. Each reader sets it to null first
     * and treats null afterwards as no answer, so one call's bytes are only good until the next
     * call.
     */
    public byte[] infobuf_byte = null;
    public byte[] supportedSeriesbuf_byte = null;
    private static final String   EmptyString   = "";
    /**
     * Scratch record for the per-section getters. Each getter nulls its own fields before the
     * native call, so only the section just read is current.
     */
    private final MOXA_IEG_DEVICE_T tmpSaveDeviceInfo = new MOXA_IEG_DEVICE_T();
    /**
     * Set in initialize, so getSecurityWizardInterface returns null until initialize has run.
     */
    private MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizard;
    
    /**
     * Runs once when the class loads. It picks the native library to load from os.arch, then
     * creates the shared tables. Static initializers run in textual order, so the later field
     * initializers that set the two flags to 0 run after this block. mac_list has no initializer,
     * so it keeps the vector created here.
     */
    static
    {
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        // Any architecture name containing x64 or amd64 loads the 64-bit library; every other
        // value, including other 64-bit names, loads the 32-bit one.
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64"))
        {
            System.loadLibrary("IEG_MGate_64");
        }
        else
        {
            System.loadLibrary("IEG_MGate_32");
        }

        iwdevHashtable = new Hashtable<String, MOXA_IEG_DEVICE_T>();
        iegdevHashtable = new Hashtable<String, MOXA_IEG_DEVICE_T>();
        wizardProperties = new IEGDeviceWizardProperties();
        flag_copy_config = 0;
        flag_get_info = 0;
        // The argument is only the initial capacity; the vector starts empty and grows as MACs are
        // added.
        mac_list = new Vector<String>(65536);
    }

    /**
     * Model-name substrings to hide from search results. IsSupportedModel compares them against
     * the lowercased model name, so entries must be lowercase to match.
     */
    private final Vector<String> denied_devices = new Vector<String>();

    /**
     * Devices found by search, keyed by MAC. Config, firmware, network and settings commands look
     * their device up here for its host name, model and network data. reset clears it.
     */
    private static final Hashtable<String, MOXA_IEG_DEVICE_T> iegdevHashtable;
    private static final IEGDeviceWizardProperties wizardProperties;
    /**
     * Handshake between beforeCopy and config_import: 1 means the copy succeeded, -1 (DLL_FAIL)
     * means it failed, and 0 means no copy is pending.
     */
    public static int flag_copy_config        = 0;
    public static int flag_get_info           = 0;
    /**
     * MACs touched by factory reset or config import. Each search clears it.
     */
    public static Vector<String> mac_list;
    /**
     * Loaded in the constructor and used for the device type name and for every not-available
     * text.
     */
    private final ResourceBundle mainFrameResourceBundle;

    /**
     * The text comes from the bundle key rather than the supportDeviceTypeName constant, so it
     * follows the selected language.
     */
    @Override
    public String getSupportedDeviceTypeName()
    {
        return mainFrameResourceBundle.getString("COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
    }

    /**
     * Only loads the language bundle. The native library is already loaded by the static block,
     * and native state is set up later by initialize.
     */
    public IEG()
    {
        super();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ieg.frame.language.ieg");
    }

    /**
     * Must run before other commands, since it creates the security wizard and initializes the
     * native side. Its return is the raw native status.
     */
    @Override
    public int initialize()
    {
        securityWizard = new SecurityWizard();
        return dll_initialize();
    }

    /**
     * Clears the native list and the Java table together. A device found before the reset is
     * reported again by the next search.
     */
    @Override
    public void reset()
    {
        System.out.println("reset device list");
        dll_reset_device_list();
        iegdevHashtable.clear();
    }

    /**
     * Shuts down the native side and always reports 1.
     */
    @Override
    public int finished()
    {
        dll_finished();
        System.out.println("Finish Sample Command Handler OK");
        return 1;
    }

    @Override
    public String getName()
    {
        return Name;
    }

    /**
     * Empties mac_list, then starts a broadcast search. Devices are reported one at a time through
     * bcast_search_callback, not through the return value.
     */
    public int search(int timeout)
    {
        if (!mac_list.isEmpty())
        {
            mac_list.clear();
        }
        return dll_search_device(timeout);
    }

    /*! @result
    * Prepare result data and send it to Application.
    * @param b Byte array return from DLL API. We need to parse it.
    */
    private void bcast_search_callback(byte[] b)
    {
        // Each call receives the bytes for one device. Null or empty input is logged and ignored.
        MXSTUDIO_DEVICE dev;
        if (b == null)
        {
            System.err.println("bcast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0)
        {
            System.err.println("bcast_search_callback: empty byte[] b");
            return;
        }

        MOXA_IEG_DEVICE_T ieg_dev = new MOXA_IEG_DEVICE_T();
        dev = null;
        // Parsing fills the record's MAC, IP, model and other fields. If parsing fails, nothing is
        // stored and dev stays null, so no listener is called.
        if (ieg_dev.parseByteArrayForMain(b))
        {
            // Returns before the table is touched, so an excluded model is never added to
            // iegdevHashtable and later commands cannot find it.
            if (!IsSupportedModel(ieg_dev.modelname))
            {
                return;
            }
            // Deduplicates by MAC. A device that answers twice, or one already found in an earlier
            // search without a reset, is not reported again, and its stored record keeps its first
            // values.
            if (!iegdevHashtable.containsKey(ieg_dev.mac))
            {
                iegdevHashtable.put(ieg_dev.mac, ieg_dev);
                dev = new MXSTUDIO_DEVICE(this);
                dev.src = 0;
                dev.ip = ieg_dev.ip;
                dev.model = ieg_dev.modelname;
                dev.mac = ieg_dev.mac;
                dev.serial = ieg_dev.serial;
                dev.name = ieg_dev.name;
                dev.location = ieg_dev.location;
                dev.firmwareVersion = ieg_dev.firmware;
                // Decided before the listeners run, so they receive a device whose lock state and
                // any unlocking credentials are already set.
                setLockStatus(ieg_dev, dev);

                
            }

        }

        // Every registered broadcast listener gets the same MXSTUDIO_DEVICE object, in list order.
        if (dev != null)
        {
            for (int i = 0; i < bcast_search_callback_list.size(); i++)
            {
                BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
                callback.handle_bcast_search_result(dev);
            }
        }
    }

    /**
     * Works out the lock state that activeConfiguration and retrieveDataValue check. If bit 0x2 of
     * the parsed flag is set, the state becomes 2 and no login is tried. Otherwise two fixed admin
     * credential pairs are tried in turn. The first that verifies unlocks dev with it and gives
     * state 0. If neither verifies, the state is 1, and both read and write are refused for the
     * device.
     */
    private void setLockStatus(MOXA_IEG_DEVICE_T ieg_dev, MXSTUDIO_DEVICE dev)
    {
        // Masks only bit 1. A parsed flag of 3 gives 3 & 2 = 2, so it becomes 2; a flag of 1 gives
        // 0 and falls through to the login attempts.
        int value = ieg_dev.locked & 0x2;
        if (value > 0)
        {
            ieg_dev.locked = 0x2;
        }
        else if (dll_verify_password(dev.ip, dev.mac, ieg_dev.host, "admin", "moxa") == DLL_SUCCESS)
        {
            ieg_dev.locked = 0x0;
            dev.unLock("admin", "moxa");
        }
        else if (dll_verify_password(dev.ip, dev.mac, ieg_dev.host, "admin", "") == DLL_SUCCESS)
        {
            ieg_dev.locked = 0x0;
            dev.unLock("admin", "");
        }
        else
        {
            ieg_dev.locked = 0x1;
        }

        dev.setLockStatus(ieg_dev.locked);
    }

    public static long ipToLong(String strIp)
    {
        long[] ip = new long[4];
        int position1 = strIp.indexOf(".");
        int position2 = strIp.indexOf(".", position1 + 1);
        int position3 = strIp.indexOf(".", position2 + 1);
        ip[0] = Long.parseLong(strIp.substring(0, position1));
        ip[1] = Long.parseLong(strIp.substring(position1 + 1, position2));
        ip[2] = Long.parseLong(strIp.substring(position2 + 1, position3));
        ip[3] = Long.parseLong(strIp.substring(position3 + 1));
        return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
    }

    /**
     * Checks the range order numerically before searching. Results come back through
     * unicast_search_callback.
     */
    @Override
    public int search_unicast(String startIP, String endIP, int retry, int timeout)
    {
        if (!mac_list.isEmpty())
        {
            mac_list.clear();
        }
        long s_ip = ipToLong(startIP);
        long e_ip = ipToLong(endIP);
        if (e_ip < s_ip)
        {
            System.out.println("error");
            return -1;
        }
        System.out.println("Range check OK!");
        return dll_unicast_search(startIP, endIP, retry, timeout);
    }

    /**
     * List form of the unicast search. No order or format check is made, and the strings go
     * straight to the native call.
     */
    public int search_unicast(String[] IPList, int retry, int timeout)
    {
        if (!mac_list.isEmpty())
        {
            mac_list.clear();
        }

        return dll_unicast_search_list(IPList, retry, timeout);
    }

    /**
     * Same handling as bcast_search_callback: null or empty input is ignored, excluded models are
     * skipped, and only a MAC not yet in the table is stored and reported. The difference is that
     * it notifies the unicast listener list.
     */
    private void unicast_search_callback(byte[] b)
    {
        MXSTUDIO_DEVICE dev;
        if (b == null)
        {
            System.err.println("unicast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0)
        {
            System.err.println("unicast_search_callback: empty byte[] b");
            return;
        }

        MOXA_IEG_DEVICE_T ieg_dev = new MOXA_IEG_DEVICE_T();
        dev = null;
        if (ieg_dev.parseByteArrayForMain(b))
        {
            if (!IsSupportedModel(ieg_dev.modelname))
            {
                return;
            }
            // Shares the table with broadcast search, so a device already found by broadcast is
            // not reported again by a unicast search.
            if (!iegdevHashtable.containsKey(ieg_dev.mac))
            {
                iegdevHashtable.put(ieg_dev.mac, ieg_dev);
                dev = new MXSTUDIO_DEVICE(this);
                dev.src = 0;
                dev.ip = ieg_dev.ip;
                dev.model = ieg_dev.modelname;
                dev.mac = ieg_dev.mac;
                dev.serial = ieg_dev.serial;
                dev.name = ieg_dev.name;
                dev.location = ieg_dev.location;
                dev.firmwareVersion = ieg_dev.firmware;
                setLockStatus(ieg_dev, dev);
            }
            
        }
        if (dev != null)
        {
            for (int i = 0; i < ucast_search_callback_list.size(); i++)
            {
                UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(i);
                callback.handle_unicast_search_result(dev);
            }
        }
    }

    /**
     * Returns the device's information text decoded as UTF-8, or null if nothing arrived. The
     * native call's status is ignored, and only the buffer decides the result.
     */
    public String get_info(String ip, String mac, int timeout)
    {
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(mac);
        if (ieg_dev != null)
        {
            infobuf_byte = null;
            dll_device_get_info(ip, mac, ieg_dev.host, timeout);
        }
        else
        {
            // A MAC that is not in the device table yields an empty string, not null, without
            // contacting the device.
            infobuf_byte = EmptyString.getBytes();
        }

        if (infobuf_byte != null)
        {
            try
            {
                return new String(infobuf_byte, "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Stores the given bytes in infobuf_byte for get_info, which cleared it before its native
     * call.
     */
    private void get_info_callback(byte[] b)
    {
        infobuf_byte = b;
    }

    /**
     * Needs the device in the table for its host name. Otherwise it logs the miss and returns -1.
     * Any non-success native status also gives -1.
     */
    public int config_export(String ip, String mac, String username, String password, String filePath, int timeout)
    {
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(mac);
        if (ieg_dev != null)
        {
            int dll_ret = dll_config_export(ip, mac, ieg_dev.host, username, password, filePath, timeout);
            if (dll_ret == DLL_SUCCESS)
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            System.err.println("config_export: miss ieg_dev");
            return -1;
        }
    }

    /**
     * Adds the MAC to mac_list first, then checks whether beforeCopy has already done the work.
     */
    @Override
    public int config_import(String ip, String mac, String username, String password, String filePath, int timeout)
    {
        mac_list.add(mac);

        // A pending copy result from beforeCopy is used up here. The flag is set back to 0 and the
        // result returned with no native import, so beforeCopy has to run before this call for the
        // copy to count.
        if (flag_copy_config == 1)
        {
            flag_copy_config = 0;
            return 1;
        }
        else if (flag_copy_config == DLL_FAIL)
        {
            flag_copy_config = 0;
            return -1;
        }
        else
        {

            // Plain import, used when no copy is pending. It sends the stored model name and host
            // from the table along with the given file.
            MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(mac);
            if (ieg_dev != null)
            {
                int dll_ret = dll_config_import(ip, mac, ieg_dev.modelname, ieg_dev.host, username, password, filePath, timeout);
                if (dll_ret == DLL_SUCCESS)
                {
                    return 1;
                }
                else
                {
                    return -1;
                }
            }
            else
            {
                System.err.println("config_export: miss ieg_dev");
                return -1;
            }
        }
    }

    /**
     * Needs the device in the table. It maps the native status three ways: 0 to 1, -4 (timeout) to
     * -2, and anything else to -1.
     */
    @Override
    public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout)
    {
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(mac);
        if (ieg_dev != null)
        {
            int dll_ret = dll_firmware_upgrade(ip, mac, ieg_dev.host, username, password, filePath, timeout);
            if (dll_ret == DLL_SUCCESS)
            {
                return 1;
            }
            else if (dll_ret == DLL_TIMEOUT)
            {
                return -2;
            }
            else
            {
                return -1;
            }
        }
        else
        {
            System.err.println("firmware_upgrade: miss ieg_dev");
            return -1;
        }
    }

    /**
     * Returns 1 only when the native change succeeds, and -1 for a device not in the table or any
     * failure.
     */
    @Override
    public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout)
    {

        int ret = -1;
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(mac);
        if (ieg_dev != null)
        {
            int dll_ret = dll_modify_network(ip, mac, ieg_dev.host, username, password, network_setting.AutoIPFlag, network_setting.IPAddress, network_setting.Netmask, network_setting.Gateway, network_setting.DNS1, network_setting.DNS2, timeout);
            if (dll_ret == DLL_SUCCESS)
            {
                // On success the stored record takes the new addresses. beforeCopy later reads
                // netmask, gateway and DNS from this record, and beforeCopy's IP comes from here
                // as well.
                ieg_dev.ip = network_setting.IPAddress;
                ieg_dev.netmask = network_setting.Netmask;
                ieg_dev.gateway = network_setting.Gateway;
                ieg_dev.dns1 = network_setting.DNS1;
                ieg_dev.dns2 = network_setting.DNS2;
                ret = 1;
            }
        }
        else
        {
            System.err.println("modify_network: miss ieg_dev");

        }
        return ret;
    }

    /**
     * Asks the native side every time it is called; isSettingPanelSupported may therefore make one
     * native call per wizard-only tag.
     */
    private boolean isDeviceSupportWizard(MXSTUDIO_DEVICE dev)
    {
        return dll_get_isDeviceSupportWizard(dev.ip, dev.mac) == 1;
    }

    /**
     * Returns true only when every tag in v is listed here and every wizard-only tag passes the
     * device check. Any unlisted tag returns false at once. A null v returns true. An empty v
     * returns false, because ret is never set.
     */
    @Override
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        boolean ret = false;
        if (v == null)
        {
            return true;
        }

        for (int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA m = v.elementAt(i);
            switch (m.getTag())
            {

                case "COMMON.MENUITEM.COPYCONFIG":
                case "COMMON.REBOOTDEVICE":
                case "COMMON.FACTORYDEFAULT":
                case "COMMON.PASSWORD.OLD_PASSWORD":
                case "COMMON.PASSWORD.NEW_PASSWORD":
                case "COMMON.SYSTEM.SYSNAME":
                case "COMMON.SYSTEM.SYSLOCATION":
                case "COMMON.SYSTEM.SYSCONTACT":
                case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                case "IEG.ACCESSIBLEIP.ACTIVE":
                case "IEG.ACCESSIBLEIP.IPADDR":
                case "IEG.ACCESSIBLEIP.NETMASK":
                    ret = true;
                    break;

                // these items need a device that supports the security wizard
                case "COMMON.MENUITEM.SECURITYWIZARD":
                case "IEG.ACCOUNT.LOCKOUT.ENABLE":
                case "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                case "IEG.ACCOUNT.LOCKOUT.TIME":
                case "IEG_SYSLOG_SYSLOG_SYSTEM":
                case "IEG_SYSLOG_SYSLOG_NETWORK":
                case "IEG_SYSLOG_SYSLOG_CONFIG":
                case "IEG_SYSLOG_LOCALLOG_SYSTEM":
                case "IEG_SYSLOG_LOCALLOG_NETWORK":
                case "IEG_SYSLOG_LOCALLOG_CONFIG":
                case "IEG_SYSLOG_SERVER":
                case "IEG_SYSLOG_PORT":
                case "IEG.PASSWORDPOLICY.MINIMUM.LENGTH":
                case "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                case "IEG.PASSWORDPOLICY.ONE.DIGIT":
                case "IEG.PASSWORDPOLICY.MIXED.CASES":
                case "IEG.PASSWORDPOLICY.SPECIAL.CHARS":
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL":
                case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                case "IEG_SNMP_ENABLE":
                case "IEG_SNMP_VERSION":
                case "IEG_SNMP_RCOMMUNITY":
                case "IEG_SNMP_WCOMMUNITY":
                case "IEG_SNMP_CONTACT":
                case "IEG_SNMP_RO_USERNAME":
                case "IEG_SNMP_RO_PASSWORD":
                case "IEG_SNMP_RO_AUTHMODE":
                case "IEG_SNMP_RO_PRIVMODE":
                case "IEG_SNMP_RO_PRIVACY":
                case "IEG_SNMP_RW_USERNAME":
                case "IEG_SNMP_RW_PASSWORD":
                case "IEG_SNMP_RW_AUTHMODE":
                case "IEG_SNMP_RW_PRIVMODE":
                case "IEG_SNMP_RW_PRIVACY":
                    // The break inside the if leaves the switch, not the loop, so checking goes on
                    // with the next tag. Without support the method returns false straight away.
                    if (isDeviceSupportWizard(dev))
                    {
                        ret = true;
                        break;
                    }
                    return false;
                default:
                    return false;
            }
        }

        return ret;
    }

    /**
     * Synchronized, so two panel writes on one handler cannot overlap on the shared buffers. Each
     * case returns the helper's 1 or -1. A locked device (status 1) or an unknown panel ID gives
     * DLL_FAIL.
     */
    public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
    {
        System.out.println("========= activeConfiguration =========");
        System.out.println("Panel ID: " + panelID);
        System.out.println("dev ip: " + dev.ip);
        System.out.println("dev mac: " + dev.mac);
        System.out.println("=======================================");
        int ret = DLL_FAIL;
        // Only state 1 is refused. State 0 (unlocked) and state 2 from setLockStatus are both
        // allowed to write.
        if (dev.getLockStatus() == 1)
        {
            return DLL_FAIL;
        }
        switch (panelID)
        {
            case "DIALOG.COMMON.REBOOT":
                ret = reboot(dev);
                break;

            case "DIALOG.COMMON.FACTORYDEFAULT":
                ret = set_default(dev);
                break;

            case "PANEL.COMMON.PASSWORD":
                ret = MutipleChangePassword(dev, v);
                break;

            case "PANEL.COMMON.TIME":
                // The time panel is expected to hold its value as a String in the first metadata
                // entry; an empty v throws ArrayIndexOutOfBoundsException here.
                ret = set_system_time(dev, (String) v.get(0).getValue());
                break;

            case "PANEL.COMMON.SYSTEM":
                ret = set_system(dev, v);
                break;

            case "PANEL.IEG.SYSTEMNOTIFICATION.SETTING":
                ret = set_notification_setting(dev, v);
                break;

            case "PANEL.IEG.MANAGEMENTINTERFACE.SETTING":
                ret = set_management_interface_setting(dev, v);
                break;

            case "PANEL.IEG.ACCOUNT.LOCKOUT.SETTING":
                ret = set_account_lockout_setting(dev, v);
                break;

            case "PANEL.IEG.ACCESSIBLEIP":
                ret = set_accessibleip_setting(dev, v);
                break;

            case "PANEL.IEG.PASSWORD.POLICY.SETTING":
                ret = set_password_policy_setting(dev, v);
                break;

            case "PANEL.IEG.SYSLOG":
                ret = set_syslog(dev, v);
                break;
                
            case "PANEL.IEG.SNMP.AGENT.SETTING":
                ret = set_snmp_agent_setting(dev, v);
                break;
        }
        return ret;
    }

    /**
     * Always returns true. If the read fails, the metadata gets the not-available text. Otherwise
     * the buffer is parsed and the field is chosen by metadata name, not tag.
     */
    private boolean retrieveDataValue_getSystem(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        String system_info;
        system_info = get_system_setting(dev);
        if (system_info == null)
        {
            metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
            return true;
        }

        MOXA_IEG_DEVICE_T ieg_dev = new MOXA_IEG_DEVICE_T();
        // Parses infobuf_byte again rather than system_info, using the bytes get_system_setting
        // left there. The parse result is not checked, so a failed parse leaves the record's
        // fields unset.
        ieg_dev.parseByteArrayForMain(infobuf_byte);

        // The names SysName, SysLocation and SysContact are the ones set_system reads back when
        // writing; any other name leaves the value unset.
        switch (metadata.getName())
        {
            case "SysName":
                metadata.setValue(ieg_dev.name);
                break;
            case "SysLocation":
                metadata.setValue(ieg_dev.location);
                break;
            case "SysContact":
                metadata.setValue(ieg_dev.contact);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Reads both messages in one native call and decodes both, then keeps only the one the tag
     * asks for. An encoding failure is logged, and true is still returned.
     */
    private boolean retrieveDataValue_getNotification(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_notification_setting(dev);
            System.out.println("get_notification_setting finish");

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }

            // Both arrays are decoded whatever the tag, so either one being null after a
            // successful read makes new String throw NullPointerException.
            String succStr = new String(tmpSaveDeviceInfo.notificationWelcomeMsg, "UTF-8");
            String failStr = new String(tmpSaveDeviceInfo.notificationFailMsg, "UTF-8");

            switch (metadata.getTag())
            {
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                    metadata.setValue(succStr);
                    break;
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                    metadata.setValue(failStr);
                    break;
                default:
                    break;
            }
            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }

    /**
     * One native read per tag. The selected field is decoded as UTF-8, and an unlisted tag stores
     * an empty string. A failed read shows the not-available text, and true is always returned.
     */
    private boolean retrieveDataValue_getManagementInterface(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_management_interface_setting(dev);

            String str = "";

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                    str = new String(tmpSaveDeviceInfo.interfaceHttp, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                    str = new String(tmpSaveDeviceInfo.interfaceHttps, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                    str = new String(tmpSaveDeviceInfo.interfaceMaxWebUsers, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                    str = new String(tmpSaveDeviceInfo.interfaceMoxaSerivce, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                    str = new String(tmpSaveDeviceInfo.interfaceReset, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                    str = new String(tmpSaveDeviceInfo.interfaceTelnet, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                    str = new String(tmpSaveDeviceInfo.interfaceSSH, "UTF-8");
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL":
                    str = new String(tmpSaveDeviceInfo.interfaceSerial, "UTF-8");
                    break;
                default:
                    break;
            }
            metadata.setValue(str);

            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }

    /**
     * Same pattern for the three lockout tags. An unlisted tag stores an empty string.
     */
    private boolean retrieveDataValue_getAccountLockout(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_account_lockout_setting(dev);
            String str = "";

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG.ACCOUNT.LOCKOUT.ENABLE":
                    str = new String(tmpSaveDeviceInfo.accountLockoutEnable, "UTF-8");
                    break;
                case "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                    str = new String(tmpSaveDeviceInfo.accountLockoutRetryThreshold, "UTF-8");
                    break;
                case "IEG.ACCOUNT.LOCKOUT.TIME":
                    str = new String(tmpSaveDeviceInfo.accountLockoutTime, "UTF-8");
                    break;
                default:
                    break;
            }

            metadata.setValue(str);

            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }

    /**
     * A failed read gives list tags an empty MetadataValue instead of the not-available text,
     * since the panel expects a list there. Only the enable tag gets the text.
     */
    private boolean retrieveDataValue_getAccessibleIP(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        final String ipKey = "IP";
        final String maskKey = "MASK";
        try
        {
            int ret = get_accessibleIP(dev);

            if (ret < 0)
            {
                switch (metadata.getTag())
                {
                    case "IEG.ACCESSIBLEIP.ACTIVE":
                    case "IEG.ACCESSIBLEIP.IPADDR":
                    case "IEG.ACCESSIBLEIP.NETMASK":
                        MetadataValue metadataValue = new MetadataValue();
                        metadata.setValue(metadataValue);
                        break;
                    default:
                        metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                }
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                {
                    String str = new String(tmpSaveDeviceInfo.accessiableEnable, "UTF-8");
                    metadata.setValue(str);
                    break;
                }
                case "IEG.ACCESSIBLEIP.ACTIVE":
                {
                    String str = new String(tmpSaveDeviceInfo.accessiableActive, "UTF-8");
                    // Splits on commas. String.split drops trailing empty strings, so "1,0,NULL,"
                    // gives three items, not four.
                    final String[] arr = str.split(",");
                    final MetadataValue metadataValue = new MetadataValue();
                    for( final String item : arr )
                    {
                        metadataValue.insertMetaValue(ipKey, item);
                    }
                    metadata.setValue(metadataValue);
                    break;
                }
                case "IEG.ACCESSIBLEIP.IPADDR":
                {
                    String str = new String(tmpSaveDeviceInfo.accessiableIP, "UTF-8");
                    final String[] arr = str.split(",");
                    final MetadataValue metadataValue = new MetadataValue();
                    for( final String item : arr )
                    {
                        metadataValue.insertMetaValue(ipKey, item);
                    }
                    metadata.setValue(metadataValue);
                    break;
                }
                case "IEG.ACCESSIBLEIP.NETMASK":
                {
                    String str = new String(tmpSaveDeviceInfo.accessiableMask, "UTF-8");
                    final String[] arr = str.split(",");
                    final MetadataValue metadataValue = new MetadataValue();
                    for( final String item : arr )
                    {
                        // Mask items go under MASK, while both the active flags and the addresses
                        // go under the IP key.
                        metadataValue.insertMetaValue(maskKey, item);
                    }
                    metadata.setValue(metadataValue);
                    break;
                }
            }
            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }

    /**
     * Same pattern for the five policy tags. The minimum length and each flag come back as text.
     */
    private boolean retrieveDataValue_getPasswordPolicy(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_password_policy_setting(dev);
            String str = "";

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG.PASSWORDPOLICY.MINIMUM.LENGTH":
                    str = new String(tmpSaveDeviceInfo.passwordPolicyMinLen, "UTF-8");
                    break;
                case "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                    str = new String(tmpSaveDeviceInfo.passwordPolicyMainEnableCheck, "UTF-8");
                    break;
                case "IEG.PASSWORDPOLICY.ONE.DIGIT":
                    str = new String(tmpSaveDeviceInfo.passwordPolicyDigitEnableCheck, "UTF-8");
                    break;
                case "IEG.PASSWORDPOLICY.MIXED.CASES":
                    str = new String(tmpSaveDeviceInfo.passwordPolicyMixedEnableCheck, "UTF-8");
                    break;
                case "IEG.PASSWORDPOLICY.SPECIAL.CHARS":
                    str = new String(tmpSaveDeviceInfo.passwordPolicySpecialEnableCheck, "UTF-8");
                    break;
                default:
                    break;
            }

            metadata.setValue(str);

            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }
    
    /**
     * Password and privacy tags always show the not-available text and never read device data,
     * since the getter does not fetch those values.
     */
    private boolean retrieveDataValue_getSNMPAgent(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_snmp_agent_setting(dev);
            String str = "";

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG_SNMP_ENABLE":
                    str = new String(tmpSaveDeviceInfo.snmpAgentEnable, "UTF-8");
                    break;
                case "IEG_SNMP_VERSION":
                    str = new String(tmpSaveDeviceInfo.snmpAgentVersion, "UTF-8");
                    break;
                case "IEG_SNMP_RCOMMUNITY":
                    str = new String(tmpSaveDeviceInfo.snmpAgentReadCommStr, "UTF-8");
                    break;
                case "IEG_SNMP_WCOMMUNITY":
                    str = new String(tmpSaveDeviceInfo.snmpAgentWriteCommStr, "UTF-8");
                    break;
                case "IEG_SNMP_CONTACT":
                    str = new String(tmpSaveDeviceInfo.snmpAgentContact, "UTF-8");
                    break;
                case "IEG_SNMP_RO_USERNAME":
                    str = new String(tmpSaveDeviceInfo.snmpAgentROusername, "UTF-8");
                    break;
                case "IEG_SNMP_RO_PASSWORD":
                    str = mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE");
                    break;
                case "IEG_SNMP_RO_AUTHMODE":
                    str = new String(tmpSaveDeviceInfo.snmpAgentROauthMode, "UTF-8");
                    break;
                case "IEG_SNMP_RO_PRIVMODE":
                    str = new String(tmpSaveDeviceInfo.snmpAgentROprivMode, "UTF-8");
                    break;
                case "IEG_SNMP_RO_PRIVACY":
                    str = mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE");
                    break;
                case "IEG_SNMP_RW_USERNAME":
                    str = new String(tmpSaveDeviceInfo.snmpAgentRWusername, "UTF-8");
                    break;
                case "IEG_SNMP_RW_PASSWORD":
                    str = mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE");
                    break;
                case "IEG_SNMP_RW_AUTHMODE":
                    str = new String(tmpSaveDeviceInfo.snmpAgentRWauthMode, "UTF-8");
                    break;
                case "IEG_SNMP_RW_PRIVMODE":
                    str = new String(tmpSaveDeviceInfo.snmpAgentRWprivMode, "UTF-8");
                    break;
                case "IEG_SNMP_RW_PRIVACY":
                    str = mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE");
                    break;
                default:
                    break;
            }

            metadata.setValue(str);

            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }
    
    /**
     * Same pattern for the eight syslog tags. Server and port come back as text, as set_syslog
     * later expects when parsing the port.
     */
    private boolean retrieveDataValue_getSyslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
        try
        {
            int ret = get_syslog(dev);
            String str = "";

            if (ret < 0)
            {
                metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                return true;
            }
            switch (metadata.getTag())
            {
                case "IEG_SYSLOG_SYSLOG_SYSTEM":
                    str = new String(tmpSaveDeviceInfo.syslogSyslogSystem, "UTF-8");
                    break;
                case "IEG_SYSLOG_SYSLOG_NETWORK":
                    str = new String(tmpSaveDeviceInfo.syslogSyslogNetwork, "UTF-8");
                    break;
                case "IEG_SYSLOG_SYSLOG_CONFIG":
                    str = new String(tmpSaveDeviceInfo.syslogSyslogConfig, "UTF-8");
                    break;
                case "IEG_SYSLOG_LOCALLOG_SYSTEM":
                    str = new String(tmpSaveDeviceInfo.syslogLocalLogSystem, "UTF-8");
                    break;
                case "IEG_SYSLOG_LOCALLOG_NETWORK":
                    str = new String(tmpSaveDeviceInfo.syslogLocalLogNetwork, "UTF-8");
                    break;
                case "IEG_SYSLOG_LOCALLOG_CONFIG":
                    str = new String(tmpSaveDeviceInfo.syslogLocalLogConfig, "UTF-8");
                    break;
                case "IEG_SYSLOG_SERVER":
                    str = new String(tmpSaveDeviceInfo.syslogServer, "UTF-8");
                    break;
                case "IEG_SYSLOG_PORT":
                    str = new String(tmpSaveDeviceInfo.syslogPort, "UTF-8");
                    break;
                default:
                    break;
            }

            metadata.setValue(str);

            return true;
        }
        catch (UnsupportedEncodingException ex)
        {
            Logger.getLogger(IEG.class.getName()).log(Level.SEVERE, null, ex);
            return true;
        }
    }

    /**
     * Every call first fetches the basic device information text, even for tags that a section
     * helper then reads again, so those tags cost two native calls. Returns false for a locked
     * device (status 1), when no bytes arrive, or when decoding fails. isHumanReadableFormat does
     * not change the result.
     */
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat)
    {
        final int DHCP = 1;
        final int STATIC = 0;
        int ret = DLL_FAIL;
        String ip = EmptyString;
        String netmask = EmptyString;
        String gateway = EmptyString;
        String dns1 = EmptyString;
        String dns2 = EmptyString;
        String mac = EmptyString;
        String ver = EmptyString;
        String data;
        String[] temp;
        int size;
        int ifconf = -1;
        // A locked device returns false before any native call, unlike the section helpers, which
        // always return true.
        if (dev.getLockStatus() == 1)
        {
            return false;
        }
        // Cleared so that only bytes arriving during this call are parsed.
        infobuf_byte = null;
        dll_get_device_info(dev.ip, dev.mac, EmptyString);
        if (infobuf_byte != null)
        {
            try
            {
                data = new String(infobuf_byte, "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                return false;
            }

            // "key:value" pairs; values sit at the odd positions
            temp = data.split(":");
            size = temp.length;
            if (size > 1)
            {
                ip = temp[1];
            }
            if (size > 3)
            {
                netmask = temp[3];
            }
            if (size > 5)
            {
                gateway = temp[5];
            }
            if (size > 7)
            {
                dns1 = temp[7];
            }
            if (size > 9)
            {
                dns2 = temp[9];
            }
            if (size > 11)
            {
                // A non-numeric field here throws NumberFormatException, which escapes the method.
                // If the field is absent, ifconf stays -1.
                ifconf = Integer.valueOf(temp[11]);
            }
            // Each check is written so that index i is read only when size is at least i+1. For
            // example, a 14-field string yields the MAC at index 13 but no firmware version.
            if (14 <= size)
            {
                mac = temp[13];
            }
            if (16 <= size)
            {
                ver = temp[15];
            }

            switch (metadata.getTag())
            {
                case "COMMON.FIRMWAREVERSION":
                    metadata.setValue(ver);
                    return true;
                case "COMMON.DEVICE.IP":
                    metadata.setValue(ip);
                    return true;
                case "COMMON.DEVICE.MASK":
                    metadata.setValue(netmask);
                    return true;
                case "COMMON.DEVICE.GATEWAY":
                    metadata.setValue(gateway);
                    return true;
                case "COMMON.DEVICE.MAC":
                    metadata.setValue(mac);
                    return true;
                case "COMMON.DEVICE.DNS1":
                    metadata.setValue(dns1);
                    return true;
                case "COMMON.DEVICE.DNS2":
                    metadata.setValue(dns2);
                    return true;
                // 0 gives Static and 1 gives DHCP. Every other value gives Boot, including -1 when
                // the field was missing.
                case "COMMON.DEVICE.ENABLEAUTOIP":
                    if (ifconf == STATIC)
                    {
                        metadata.setValue("Static");
                    }
                    else if (ifconf == DHCP)
                    {
                        metadata.setValue("DHCP");
                    }
                    else
                    {
                        metadata.setValue("Boot");
                    }
                    return true;
                case "COMMON.SYSTEM.SYSNAME":
                case "COMMON.SYSTEM.SYSLOCATION":
                case "COMMON.SYSTEM.SYSCONTACT":
                    return retrieveDataValue_getSystem(dev, metadata);
                
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                    return retrieveDataValue_getNotification(dev, metadata);
                     
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL":
                case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                    return retrieveDataValue_getManagementInterface(dev, metadata);

                case "IEG.ACCOUNT.LOCKOUT.ENABLE":
                case "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                case "IEG.ACCOUNT.LOCKOUT.TIME":
                    return retrieveDataValue_getAccountLockout(dev, metadata);

                case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                case "IEG.ACCESSIBLEIP.ACTIVE":
                case "IEG.ACCESSIBLEIP.IPADDR":
                case "IEG.ACCESSIBLEIP.NETMASK":
                    return retrieveDataValue_getAccessibleIP(dev, metadata);

                case "IEG.PASSWORDPOLICY.MINIMUM.LENGTH":
                case "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                case "IEG.PASSWORDPOLICY.ONE.DIGIT":
                case "IEG.PASSWORDPOLICY.MIXED.CASES":
                case "IEG.PASSWORDPOLICY.SPECIAL.CHARS":
                    return retrieveDataValue_getPasswordPolicy(dev, metadata);
                    
                case "IEG_SYSLOG_SYSLOG_SYSTEM":
                case "IEG_SYSLOG_SYSLOG_NETWORK":
                case "IEG_SYSLOG_SYSLOG_CONFIG":
                case "IEG_SYSLOG_LOCALLOG_SYSTEM":
                case "IEG_SYSLOG_LOCALLOG_NETWORK":
                case "IEG_SYSLOG_LOCALLOG_CONFIG":
                case "IEG_SYSLOG_SERVER":
                case "IEG_SYSLOG_PORT":
                    return retrieveDataValue_getSyslog(dev, metadata);
                    
                case "IEG_SNMP_ENABLE":
                case "IEG_SNMP_VERSION":
                case "IEG_SNMP_RCOMMUNITY":
                case "IEG_SNMP_WCOMMUNITY":
                case "IEG_SNMP_CONTACT":
                case "IEG_SNMP_RO_USERNAME":
                case "IEG_SNMP_RO_PASSWORD":
                case "IEG_SNMP_RO_AUTHMODE":
                case "IEG_SNMP_RO_PRIVMODE":
                case "IEG_SNMP_RO_PRIVACY":
                case "IEG_SNMP_RW_USERNAME":
                case "IEG_SNMP_RW_PASSWORD":
                case "IEG_SNMP_RW_AUTHMODE":
                case "IEG_SNMP_RW_PRIVMODE":
                case "IEG_SNMP_RW_PRIVACY":
                    return retrieveDataValue_getSNMPAgent(dev, metadata);

                case "COMMON.PASSWORD.NEW_PASSWORD":
                case "COMMON.PASSWORD.OLD_PASSWORD": {
                    metadata.setValue(mainFrameResourceBundle.getString("PANEL.MAIN.WARNING.NOTAVAILABLE"));
                    return true;
                }    
                // An unlisted tag counts as handled, and returns true with the metadata value left
                // as it was.
                default:
                    return true;
            }
        }
        // Reached only when no bytes arrived after the native call.
        return false;
    }

    /**
     * Platform entry point; always uses the non-human-readable form.
     */
    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {

        return retrieveDataValue(dev, metadata, false);
    }

    /**
     * Builds a network setting from the device's information text. Returns null for a null device,
     * a device not in the table, no bytes, a decoding failure, or a reply that does not have
     * exactly 12 fields.
     */
    public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev)
    {
        MXSTUDIO_NETWORK_SETTING network_setting = new MXSTUDIO_NETWORK_SETTING();
        String ip = EmptyString;
        String netmask = EmptyString;
        String gateway = EmptyString;
        String dns1 = EmptyString;
        String dns2 = EmptyString;
        String ipflag = EmptyString;
        String data;
        String[] temp;
        int size;
        if (dev == null)
        {
            return null;
        }

        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return null;
        }
        
        infobuf_byte = null;
        // The result is read from infobuf_byte, cleared just above, not from the return value.
        dll_set_arp_table(dev.ip, dev.mac, ieg_dev.host);
        if (infobuf_byte != null)
        {
            try
            {
                data = new String(infobuf_byte, "UTF-8");
            }
            catch (UnsupportedEncodingException ex)
            {
                return null;
            }
            temp = data.split(":");
            size = temp.length;

            if (size > 1)
            {
                ip = temp[1];
            }
            if (size > 3)
            {
                netmask = temp[3];
            }
            if (size > 5)
            {
                gateway = temp[5];
            }
            if (size > 7)
            {
                dns1 = temp[7];
            }
            if (size > 9)
            {
                dns2 = temp[9];
            }
            // Stricter than retrieveDataValue: the mode field is taken only when there are exactly
            // 12 fields, so a longer reply returns null.
            if (size == 12)
            {
                ipflag = temp[11];
            }
            if (ipflag.isEmpty())
            {
                return null;
            }
            
            network_setting.IPAddress = ip;
            network_setting.Netmask = netmask;
            network_setting.Gateway = gateway;
            network_setting.DNS1 = dns1;
            network_setting.DNS2 = dns2;
            // A non-numeric mode field makes parseInt throw NumberFormatException, which escapes
            // the method.
            network_setting.AutoIPFlag = Integer.parseInt(ipflag);
            return network_setting;
        }
        else
        {
            return null;
        }
    }

    /**
     * Checks credentials against a device that search has found. Returns false for a null or
     * unknown device, or a password over 16 characters, without a native call. A null password
     * throws NullPointerException.
     */
    public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password)
    {
        boolean result;
        if (dev == null)
        {
            return false;
        }

        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return false;
        }
        if (password.length() > 16)
        {
            return false;
        }
        result = (dll_verify_password(dev.ip, dev.mac, ieg_dev.host, username, password) == DLL_SUCCESS);
        return result;
    }

    /**
     * Collects the old and new passwords from the panel, then changes the admin password with a
     * 10000 ms timeout. A missing tag leaves its value as an empty string.
     */
    private int MutipleChangePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        int ret;
        String oldPassword = "";
        String newPassword = "";

        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "COMMON.PASSWORD.OLD_PASSWORD":
                    oldPassword = (String) mdata.getValue();
                    break;
                case "COMMON.PASSWORD.NEW_PASSWORD":
                    newPassword = (String) mdata.getValue();
                    break;
            }
        }

        ret = changePassword(dev, "admin", oldPassword, newPassword, 10000);

        return ret;
    }

    /**
     * Collects name, contact and location by metadata name. A field the panel did not send stays
     * "none" and is still written to the device with that text.
     */
    private int set_system(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        int ret;
        String name = "none";
        String contact = "none";
        String location = "none";

        for (MXSTUDIO_METADATA v1 : v)
        {
            if (null != v1.getName())
            {

                switch (v1.getName())
                {
                    case "SysName":
                        name = (String) v1.getValue();
                        break;
                    case "SysContact":
                        contact = (String) v1.getValue();
                        break;
                    case "SysLocation":
                        location = (String) v1.getValue();
                        break;
                }
            }
        }

        // Length limits: name and contact 50 characters, location 80. For example, an 81-character
        // location returns -1 before any check for spaces.
        if ((name.length() > 50) || (contact.length() > 50) || (location.length() > 80))
        {
            return -1;
        }

        // Refuses only when all three are still "none". If just the name is supplied, contact and
        // location are sent as "none".
        if ("none".equals(name) && "none".equals(contact) && "none".equals(location))
        {
            return -1;
        }
        ret = set_system_setting(dev, name, contact, location);

        return ret;
    }
    
    /**
     * Reads both messages by tag, defaulting to empty strings, and limits each to 240 characters.
     * It needs the device in the table, though its host is not passed on.
     */
    private int set_notification_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        String welcomeStr = "";
        String failStr = "";

        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                    welcomeStr = (String) mdata.getValue();
                    break;
                case "IEG.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                    failStr = (String) mdata.getValue();
                    break;
            }
        }

        if (welcomeStr.length() > 240)
        {
            return -1;
        }
        if (failStr.length() > 240)
        {
            return -1;
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_notification_setting(dev.ip, dev.mac, dev.username, dev.getPassword(), welcomeStr, failStr) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Turns the panel's Booleans into the bit mask that the native setter expects. A missing tag
     * leaves its service off, and leaves the maximum web users at 0.
     */
    private int set_management_interface_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        boolean http = false;
        boolean https = false;
        boolean telnet = false;
        boolean ssh = false;
        boolean reset = false;
        boolean moxaService = false;
        boolean serial = false;
        int maxWebUsers = 0;
        int para = 0;

        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTP":
                     http = (Boolean)mdata.getValue();
                     break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                    https = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.TELNET":
                    telnet = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SSH":
                    ssh = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.RESET":
                    reset = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                    moxaService = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.ENABLE.SERIAL":
                    serial = (Boolean)mdata.getValue();
                    break;
                case "IEG.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                    maxWebUsers = (Integer)mdata.getValue();
                    break;
            }
        }
        
        // Bit values as the native side reads them. Each flag contributes its bit once, so adding
        // them equals OR-ing them. For example, HTTP plus SSH gives 0x01 + 0x20 + 0x80 = 0xA1
        // (161).
        final int HTTP_MASK = 0x01;
        final int TELNET_MASK = 0x02;
        final int SERIAL_MASK = 0x04;
        final int RESET_MASK = 0x08;
        final int HTTPS_MASK = 0x10;
        final int SSH_MASK = 0x20;
        final int MOXA_SERVICE_MASK = 0x40;
        final int ONE_MASK = 0x80;
        
        
        if (http)
        {
            para += HTTP_MASK;
        }
        if (telnet)
        {
            para += TELNET_MASK;
        }
        if (serial)
        {
            para += SERIAL_MASK;
        }
        if (reset)
        {
            para += RESET_MASK;
        }
        if (https)
        {
            para += HTTPS_MASK;
        }
        if (ssh)
        {
            para += SSH_MASK;
        }
        if (moxaService)
        {
            para += MOXA_SERVICE_MASK;
        }
        para += ONE_MASK;   // this bit is always set
        

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_management_interface_setting(dev.ip, dev.mac, dev.username, dev.getPassword(), para, maxWebUsers) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * The enable flag comes as a Boolean, while the threshold and time come as Strings and are
     * parsed to int. A missing tag sends 0 for that value.
     */
    private int set_account_lockout_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        boolean lockoutEnableBool;
        int lockoutEnableInt;
        String thresholdStr;
        String lockoutTimeStr;
        int thresholdInt = 0;
        int lockoutTimeInt = 0;
        lockoutEnableInt = 0;

        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG.ACCOUNT.LOCKOUT.ENABLE":
                    lockoutEnableBool = (Boolean) mdata.getValue();
                    if (lockoutEnableBool)
                    {
                        lockoutEnableInt = 1;
                    }
                    break;
                case "IEG.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
                    thresholdStr = (String) mdata.getValue();
                    // Non-numeric or empty text throws NumberFormatException out through
                    // activeConfiguration.
                    thresholdInt = Integer.parseInt(thresholdStr);
                    break;
                case "IEG.ACCOUNT.LOCKOUT.TIME":
                    lockoutTimeStr = (String) mdata.getValue();
                    lockoutTimeInt = Integer.parseInt(lockoutTimeStr);
                    break;
            }
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_account_lockout_setting(dev.ip, dev.mac, dev.username, dev.getPassword(), lockoutEnableInt, thresholdInt, lockoutTimeInt) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Sends the accessible-IP table as three 16-slot comma lists. Slots the panel does not mention
     * keep the text NULL. The enable flag defaults to 1 when the panel omits it.
     */
    private int set_accessibleip_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        int ip_max_num = 16;
        int enable_accessibleip = 1;
        Vector<String> active_array = new Vector<String>();
        Vector<String> ipaddr_array = new Vector<String>();
        Vector<String> mask_array = new Vector<String>();
        String ipaddr_str = "";
        String mask_str = "";
        String active_str = "";
        int idx;

        // Fills every slot first, so each list always has exactly 16 entries whatever the panel
        // sends.
        for (int i = 0; i < ip_max_num; i++)
        {
            active_array.add("NULL");
            ipaddr_array.add("NULL");
            mask_array.add("NULL");
        }

        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                    enable_accessibleip = (Integer) mdata.getValue();
                    break;
                case "IEG.ACCESSIBLEIP.ACTIVE":
                    // The metadata name holds the slot index as text. A name of 16 or more makes
                    // Vector.set throw ArrayIndexOutOfBoundsException, and a non-numeric name
                    // throws NumberFormatException.
                    idx = Integer.valueOf(mdata.getName());
                    active_array.set(idx, Integer.toString((Integer)mdata.getValue()));
                    break;
                case "IEG.ACCESSIBLEIP.IPADDR":
                    idx = Integer.valueOf(mdata.getName());
                    ipaddr_array.set(idx, (String) mdata.getValue());
                    break;
                case "IEG.ACCESSIBLEIP.NETMASK":
                    idx = Integer.valueOf(mdata.getName());
                    mask_array.set(idx, (String) mdata.getValue());
                    break;
            }
        }

        // Every entry is followed by a comma. For example, slot 0 active and the rest unset gives
        // "1,NULL,…,NULL," with 16 entries and a trailing comma.
        for (int i = 0; i < ip_max_num; i++)
        {
            active_str = active_str + active_array.get(i) + ",";
            ipaddr_str = ipaddr_str + ipaddr_array.get(i) + ",";
            mask_str = mask_str + mask_array.get(i) + ",";
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_accessibleIP(dev.ip, dev.mac, dev.username, dev.getPassword(), enable_accessibleip, active_str, ipaddr_str, mask_str) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Converts each Boolean to 1 or 0 and parses the minimum length from text. A missing tag sends
     * 0.
     */
    private int set_password_policy_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        int minLenInt = 0;
        int enableCheckInt = 0;
        int enableDigitInt = 0;
        int enableCaseInt = 0;
        int enableSpecialInt = 0;
        
        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG.PASSWORDPOLICY.MINIMUM.LENGTH":
                    // The minimum length must be numeric text; anything else throws
                    // NumberFormatException.
                    minLenInt = Integer.parseInt((String)mdata.getValue());
                    break;
                case "IEG.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                    if ((Boolean)mdata.getValue())
                    {
                        enableCheckInt = 1;
                    }
                    break;
                case "IEG.PASSWORDPOLICY.ONE.DIGIT":
                    if ((Boolean)mdata.getValue())
                    {
                        enableDigitInt = 1;
                    }
                    break;
                case "IEG.PASSWORDPOLICY.MIXED.CASES":
                    if ((Boolean)mdata.getValue())
                    {
                        enableCaseInt = 1;
                    }
                    break;
                case "IEG.PASSWORDPOLICY.SPECIAL.CHARS":
                    if ((Boolean)mdata.getValue())
                    {
                        enableSpecialInt = 1;
                    }
                    break;
            }
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_password_policy_setting(dev.ip, dev.mac, dev.username, dev.getPassword(), minLenInt, enableCheckInt, enableDigitInt, enableCaseInt, enableSpecialInt) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Builds separate masks for remote syslog and local log. For example, system plus config gives
     * 0x01 | 0x04 = 0x05. The port is parsed from text and defaults to 0.
     */
    private int set_syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        String serverStr = "";
        int portInt = 0;
        int syslogItems = 0;
        int locallogItems = 0;
        
        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG_SYSLOG_SYSLOG_SYSTEM":
                    if ((Boolean)mdata.getValue())
                    {
                        syslogItems |= 0x01;
                    }
                    break;
                case "IEG_SYSLOG_SYSLOG_NETWORK":
                    if ((Boolean)mdata.getValue())
                    {
                        syslogItems |= 0x02;
                    }
                    break;
                case "IEG_SYSLOG_SYSLOG_CONFIG":
                    if ((Boolean)mdata.getValue())
                    {
                        syslogItems |= 0x04;
                    }
                    break;
                case "IEG_SYSLOG_LOCALLOG_SYSTEM":
                    if ((Boolean)mdata.getValue())
                    {
                        locallogItems |= 0x01;
                    }
                    break;
                case "IEG_SYSLOG_LOCALLOG_NETWORK":
                    if ((Boolean)mdata.getValue())
                    {
                        locallogItems |= 0x02;
                    }
                    break;
                case "IEG_SYSLOG_LOCALLOG_CONFIG":
                    if ((Boolean)mdata.getValue())
                    {
                        locallogItems |= 0x04;
                    }
                    break;
                case "IEG_SYSLOG_SERVER":
                    serverStr = (String)mdata.getValue();
                    break;
                case "IEG_SYSLOG_PORT":
                    portInt = Integer.parseInt((String)mdata.getValue());
                    break;
            }
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_syslog(dev.ip, dev.mac, dev.username, dev.getPassword(), syslogItems, locallogItems, serverStr, portInt) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
    
    /**
     * Collects every SNMP field by tag. Integers and Strings are taken as stored, and passwords
     * and privacy keys are converted from char arrays. Missing fields default to 0 or an empty
     * string.
     */
    private int set_snmp_agent_setting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
    {
        int enableInt = 0;
        int versionInt = 0;
        String rcommStr = "";
        String wcommStr = "";
        String contactStr = "";
        String roUsernameStr = "";
        String roPwdStr = "";
        String roPrivStr = "";
        int roAuthMode = 0;
        int roPrivMode = 0;
        String rwUsernameStr = "";
        String rwPwdStr = "";
        String rwPrivStr = "";
        int rwAuthMode = 0;
        int rwPrivMode = 0;
        
        for (MXSTUDIO_METADATA mdata : v)
        {
            switch (mdata.getTag())
            {
                case "IEG_SNMP_ENABLE":
                    enableInt = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_VERSION":
                    versionInt = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_RCOMMUNITY":
                    rcommStr = (String)mdata.getValue();
                    break;
                case "IEG_SNMP_WCOMMUNITY":
                    wcommStr = (String)mdata.getValue();
                    break;
                case "IEG_SNMP_CONTACT":
                    contactStr = (String)mdata.getValue();
                    break;
                case "IEG_SNMP_RO_USERNAME":
                    roUsernameStr = (String)mdata.getValue();
                    break;
                case "IEG_SNMP_RO_PASSWORD":
                    // String.valueOf on a char[] copies the characters. A null value throws
                    // NullPointerException, because the char[] overload is chosen.
                    roPwdStr = String.valueOf((char[])mdata.getValue());
                    break;
                case "IEG_SNMP_RO_AUTHMODE":
                    roAuthMode = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_RO_PRIVMODE":
                    roPrivMode = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_RO_PRIVACY":
                    roPrivStr = String.valueOf((char[])mdata.getValue());
                    break;
                case "IEG_SNMP_RW_USERNAME":
                    rwUsernameStr = (String)mdata.getValue();
                    break;
                case "IEG_SNMP_RW_PASSWORD":
                    rwPwdStr = String.valueOf((char[])mdata.getValue());
                    break;
                case "IEG_SNMP_RW_AUTHMODE":
                    rwAuthMode = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_RW_PRIVMODE":
                    rwPrivMode = (Integer)mdata.getValue();
                    break;
                case "IEG_SNMP_RW_PRIVACY":
                    rwPrivStr = String.valueOf((char[])mdata.getValue());
                    break;
            }
        }

        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }

        if (dll_set_snmp_agent_setting(dev.ip, dev.mac, dev.username, dev.getPassword(), enableInt, versionInt, rcommStr, wcommStr, contactStr, roUsernameStr, roPwdStr, roPrivStr, roAuthMode, roPrivMode, rwUsernameStr, rwPwdStr, rwPrivStr, rwAuthMode, rwPrivMode) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }
        
    /**
     * The device's stored username and password authenticate the request. The admin account name
     * is fixed, and the password argument is sent as the old password. The username argument is
     * not passed on.
     */
    @Override
    public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout)
    {
        if (dev == null)
        {
            return -1;
        }
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev == null)
        {
            return -1;
        }
        if (dll_change_password(dev.ip, dev.mac, ieg_dev.host, dev.serial, dev.username, dev.getPassword(), "admin", password, new_password, timeout) == DLL_SUCCESS)
        {
            return 1;
        }
        else
        {
            return -1;
        }
    }

    @Override
    public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev)
    {
        return null;
    }

    @Override
    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
    {

        return -1;
    }

    public String[] getSupportedSeries()
    {
        return dll_getSupportedSeriesList();
    }

    /**
     * Creates each settings panel by class name through reflection and sets its access privileges.
     * If any class fails to load or construct, the whole result is null, not a partial list.
     */
    public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels()
    {
        final String[] vClassName =
        {
            "com.peldara.mxstudio.ieg.panel.SystemSettingPanel",
            "com.peldara.mxstudio.ieg.panel.AccessibleIPSettingPanel",
            "com.peldara.mxstudio.ieg.panel.AccountLockoutPanel",
            "com.peldara.mxstudio.ieg.panel.IEGSyslogSettingPanel",
            "com.peldara.mxstudio.ieg.panel.ManagementInterfacePanel",
            "com.peldara.mxstudio.ieg.panel.PasswordPolicyPanel",
            "com.peldara.mxstudio.ieg.panel.SystemNotificationPanel",
            "com.peldara.mxstudio.ieg.panel.SNMPAgentSettingPanel"
        };
        Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();
        try
        {
            for (String vClassName1 : vClassName)
            {
                Class cls = Class.forName(vClassName1);
                // Class.newInstance needs a public no-argument constructor. An exception thrown by
                // that constructor is not among the caught types and escapes the method.
                Object obj = cls.newInstance();

                if (obj instanceof MXSTUDIO_SETTING_PANEL)
                {
                    MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
                    s_panel.initialAccessPrivilege();
                    vector.add(s_panel);
                }
                else
                {
                    // Objects of the wrong type are logged and left out, and the loop goes on with
                    // the next class name.
                    System.err.println("Incorrect object: " + obj.toString());
                }
            }
        }
        catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e)
        {
            return null;
        }
        return vector;
    }

    public String getVersion()
    {
        return dll_getVersion();
    }

    @Override
    public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev)
    {
        MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();

        return table;
    }

    @Override
    public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev)
    {
        MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();

        return table;
    }

    @Override
    public Vector<MXSTUDIO_MENUITEM> getMenuItems()
    {
        Vector<MXSTUDIO_MENUITEM> vector = new Vector<MXSTUDIO_MENUITEM>();
        new powerSettingMenuitem("MENU.POWERSETTING", MENUITEM_SECTION.SECTION5);
        return vector;
    }

    /**
     * Copies configuration from the source device to targetIP, with mode 0 and a fixed 500 ms
     * timeout. The network values come from the stored record, which modify_network keeps current.
     * It records the outcome in flag_copy_config for the next config_import to use.
     */
    @Override
    public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFileName)
    {
        MOXA_IEG_DEVICE_T ieg_dev = iegdevHashtable.get(dev.mac);
        if (ieg_dev != null)
        {
            int dll_ret = dll_copy_config(ieg_dev.ip, ieg_dev.mac, ieg_dev.host, dev.username, dev.getPassword(), 0, targetIP, ieg_dev.netmask, ieg_dev.gateway, ieg_dev.dns1, ieg_dev.dns2, sourceFileName, 500);
            if (dll_ret == DLL_SUCCESS)
            {
                // Without this flag, the following config_import would run a second, separate
                // import rather than reporting the copy's result.
                flag_copy_config = 1;
                return 1;
            }
            else
            {
                flag_copy_config = DLL_FAIL;
                return -1;
            }
        }
        else
        {
            System.err.println("config_export: miss ieg_dev");
            return -1;
        }
    }

    /**
     * Nothing is needed after a copy here; beforeCopy and config_import carry the whole result.
     */
    @Override
    public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP)
    {
        return 1;
    }

    /**
     * A model is refused if its lowercased name contains any entry of denied_devices. For example,
     * an entry "abc" hides model "ABC-123". A null model name throws NullPointerException.
     */
    private boolean IsSupportedModel(String modelname)
    {

        for (String denied_model : denied_devices)
        {
            if (modelname.toLowerCase().contains(denied_model))
            {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev)
    {
        return true;
    }

    /**
     * Returns null until initialize has created the wizard.
     */
    @Override
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface()
    {
        return securityWizard;
    }

    public static void main(String[] args)
    {
        new IEG().initialize();
        new IEG().search(500);
    }
}
