/*
 * Adapts a family of serial device servers to a device-management platform by delegating every
 * device operation either to a native-library wrapper (DllProcessor) or to an SNMP wrapper
 * (SnmpProcessor). Search results arrive as XML bytes in search_callback, which parses them,
 * caches one record per MAC in a static table and announces each new device to the platform's
 * listeners. Configuration, retrieval, password and network calls look the record up by MAC and
 * choose the SNMP or native path from its cached security level. Most device calls are bracketed
 * by adding an ARP route for the device before the call and deleting it afterwards. A
 * multiple-setting session, opened by initConfig and closed by onMultipleSettingFinished, counts
 * configuration writes per device and restarts the touched devices once at the end.
 */
package com.peldara.mxstudio.idc.cmd.nport;

import com.peldara.mxstudio.idc.cmd.datas.IDC_FW_CALLBACK_T;
import com.peldara.mxstudio.idc.cmd.datas.MOXA_IDC_DEVICE_T;
import com.peldara.mxstudio.idc.cmd.metadatas.METADATA_IDC;
import com.peldara.mxstudio.idc.cmd.processes.DllProcessor;
import com.peldara.mxstudio.idc.cmd.processes.SnmpProcessor;
import com.peldara.mxstudio.idc.cmd.security.SecurityWizard;
import com.peldara.mxstudio.idc.menu.MenuID;
import com.peldara.mxstudio.idc.menu.action.LocatorMenuAction;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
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
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

/**
 * Each public override returns the platform's status convention seen throughout: 1 for success and
 * -1 for failure from int methods, null or false from lookups, while the native wrapper itself
 * signals success with 0, so results are translated at each call site.
 */
public class NPortCmd extends MXSTUDIO_COMMAND_HANDLER {

    /**
     * Fixed display name returned by getName.
     */
    private String Name = "Command Handler for NPort5000/6000";
    /**
     * Static, so all handler instances share one table of parsed device records keyed by MAC
     * address; it is filled only by search_callback, emptied by reset, and is what every later
     * operation consults to find a device's current IP, host and security level.
     */
    private static Hashtable<String, MOXA_IDC_DEVICE_T> idcdevHashtable = new Hashtable<String, MOXA_IDC_DEVICE_T>();
    /**
     * Created in initialize, so getSecurityWizardInterface returns null until initialize has run.
     */
    private SecurityWizard securityWizard;
    private String supportDeviceTypeName;
    private SnmpProcessor snmp_process = new SnmpProcessor();
    /**
     * Field initializers run before the constructor body, so the processor receives this handler
     * while mainFrameResourceBundle and supportDeviceTypeName are still null.
     */
    private DllProcessor dll_process = new DllProcessor(this);
    public static boolean security_boot_flag = true;
    private static final int DEFAULT_SEARCH_TIMEOUT = 10000;
    //Resource Bundle - Language
    
    private ResourceBundle mainFrameResourceBundle;
    //Constructor to initialize the Resource Bundle
    
    
    public NPortCmd() {
        
        // The language bundle must load here because both this constructor and
        // getSupportedDeviceTypeName read keys from it; ResourceBundle.getString throws
        // MissingResourceException if the key is absent, so a missing entry makes construction
        // fail.
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
        // Cached copy of the device type name; getSupportedDeviceTypeName reads the bundle again
        // instead of returning this field.
        supportDeviceTypeName = mainFrameResourceBundle.getString("PANEL.NP6000.COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
    }
    
    /**
     * Shows a modal warning dialog with no parent window, so it blocks the calling thread until
     * dismissed; the search_unicast range checks use it to report a bad timeout to the user.
     */
    public void execute_result_callback(byte[] data) {

        try {
            // Bytes are decoded as UTF-8; any exception, including a null array, is printed and no
            // dialog appears.
            String message = new String(data, "UTF-8");
            JOptionPane.showMessageDialog(null, message, "information", JOptionPane.WARNING_MESSAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static lookup of the cached security level for a MAC; returns -1 when the MAC has not been
     * found by a search since the last reset, so callers can tell an unknown device from a real
     * level of 0, 1 or 2.
     */
    public static int getDeviceSecurityLvl(String mac) {
        int security_lvl = -1;
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        if (idc_dev != null) {
            security_lvl = idc_dev.security_lvl;
        }
        return security_lvl;
    }

    /**
     * Returns the native library's initialization result unchanged, after creating the security
     * wizard so it exists even if that initialization fails.
     */
    @Override
    public int initialize() {
        System.out.println("Initialize NP6000 Command Handler OK !");
        securityWizard = new SecurityWizard();
        return dll_process.dll_initialize();
    }

    /**
     * Clears both the static record table and the native wrapper's device list; after this, every
     * MAC-based call fails until a new search repopulates the table through search_callback.
     */
    @Override
    public void reset() {
        System.out.println("Reset NP6000 Command Handler OK");
        idcdevHashtable.clear();
        dll_process.dll_cleardevice();
    }

    @Override
    public int finished() {
        System.out.println("Finish NP6000 Command Handler OK");
        return 1;
    }

    @Override
    public String getName() {
        return Name;
    }

    // Search Function  ============================================================
    @Override
    public int search(int timeout) {
        // Returns the native search result directly; found devices reach the platform's listeners
        // only through search_callback, which is the sole place the record table is filled.
        return dll_process.dll_search_device(timeout);
    }

    /**
     * Accepts a timeout from 500 to 60000 inclusive; for example 400 or 60001 shows the warning
     * dialog and returns -1 without searching, while 500 proceeds. The retry count is not
     * forwarded by this list variant; the list length is passed in its place.
     */
    @Override
    public int search_unicast(String[] IPList, int retry, int timeout) {
        if (timeout < 500 || timeout > 60000) {
            execute_result_callback("Timeout value should be 500-60000 ms".getBytes());
            return -1;
        }
        return dll_process.dll_unicast_search_by_list(IPList, IPList.length, timeout);
    }

    @Override
    public int search_unicast(String startIP, String endIP, int retry, int timeout) {
        if (timeout < 500 || timeout > 60000) {
            execute_result_callback("Timeout value should be 500-60000 ms".getBytes());
            return -1;
        }
        // Same range check as the list variant; here startIP, endIP, retry and timeout are all
        // passed to the native range search.
        return dll_process.dll_unicast_search(startIP, endIP, retry, timeout);
    }

    /**
     * Handles one XML search reply; the broadcast flag selects both the src value stored on the
     * device and which listener list is notified, so the caller must pass the flag matching the
     * search that produced the data.
     */
    public void search_callback(byte[] xml_data, boolean broadcast) {
        System.out.println("search_callback start");
        // Null or empty input returns before any ARP entry is added, which is why these early
        // exits skip the final ARP deletion.
        if (xml_data == null) {
            System.err.println("bcast_search_callback: null byte[] xml_data");
            return;
        }

        if (xml_data.length <= 0) {
            System.err.println("bcast_search_callback: empty byte[] xml_data");
            return;
        }

        // Parsed into a fresh record each time; only the first reply per MAC is kept, so later
        // replies from the same device never update the cached IP or security level until reset
        // clears the table.
        MOXA_IDC_DEVICE_T idc_dev = new MOXA_IDC_DEVICE_T();
        MXSTUDIO_DEVICE dev = null;

        // If parsing fails or the MAC is already cached, dev stays null and no listener is called;
        // for example, a device answering twice during one broadcast search is reported only once.
        if (idc_dev.parseByteArray(xml_data)) {
            if (!idcdevHashtable.containsKey(idc_dev.mac)) {
                idcdevHashtable.put(idc_dev.mac, idc_dev);

                // Only newly seen devices get a platform device object, built from the parsed
                // record's fields below.
                dev = new MXSTUDIO_DEVICE(this);
                // 0: found by broadcast search, 1: found by unicast search
                if (broadcast) {
                    dev.src = 0;
                } else {
                    dev.src = 1;
                }
                // The ARP route is added before the SNMP location query below so that the device
                // can be reached at its reported IP; it is removed at the end of the method.
                dll_process.dll_set_arp_route_table(idc_dev.ip, idc_dev.mac);

                dev.ip = idc_dev.ip;
                dev.model = idc_dev.modelname;
                dev.mac = idc_dev.mac;
                dev.serial = idc_dev.serial;
                dev.name = idc_dev.name;
                dev.firmwareVersion = idc_dev.firm_version;
                // Only at security level 0 is the location read live over SNMP; if that returns
                // null, the parsed location is used, and an empty parsed location becomes "N/A".
                // Example: SNMP fails and the reply carried "" gives "N/A".
                if (idc_dev.security_lvl == 0) {
                    dev.location = snmp_process.getLocation(dev);
                    if (dev.location == null) {
                        if ("".equals(idc_dev.location)) {
                            dev.location = "N/A";
                        } else {
                            dev.location = idc_dev.location;
                        }
                    }
                } else {
                    // At levels other than 0 no SNMP query is made; the parsed location is used,
                    // with an empty string replaced by "N/A".
                    if ("".equals(idc_dev.location)) {
                        dev.location = "N/A";
                    } else {
                        dev.location = idc_dev.location;
                    }
                }
                dev.userData = null;
                // Lock status comes from the parsed reply; activeConfiguration and
                // retrieveDataValue refuse to act while it is 1, and verifyPassword clears it to
                // 0.
                dev.setLockStatus(idc_dev.locked);
            }
        }

        // Listener lists are inherited from the base handler; each registered listener is called
        // in list order with the same device object.
        if (dev != null) {
            if (broadcast) {
                for (int i = 0; i < bcast_search_callback_list.size(); i++) {
                    BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
                    callback.handle_bcast_search_result(dev);
                }
            } else {
                for (int i = 0; i < ucast_search_callback_list.size(); i++) {
                    UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(i);
                    callback.handle_unicast_search_result(dev);
                }
            }
        }
        // Runs for every non-empty input, including duplicates and parse failures, so the route
        // added above is removed; it uses the parsed record's ip and mac whether or not the record
        // was cached.
        dll_process.dll_delete_arp_table(idc_dev.ip, idc_dev.mac);
        System.out.println("search_callback end");
    }

    // Configure Functions =========================================================
    @Override
    public String get_info(String ip, String mac, int timeout) {
        //find device from hash table
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        // The ip argument is ignored; the cached record's IP and host are used. One ping probe
        // decides whether the device is queried; the ARP route is removed on both the success and
        // the no-reply path, and null is returned when the MAC is unknown or the device does not
        // answer.
        String info;
        if (idc_dev != null) {
            //set route table
            dll_process.dll_set_arp_route_table(idc_dev.ip, idc_dev.mac);
            //check if device is alive
            if (dll_process.dll_ping_multiple_times(idc_dev.ip, 100, 1)) {
                info = dll_process.dll_device_get_info(idc_dev.ip, idc_dev.mac, idc_dev.host, timeout);
                dll_process.dll_delete_arp_table(idc_dev.ip, idc_dev.mac);
                return info;
            } else {
                System.err.println("get_info: unable to find device.");
                dll_process.dll_delete_arp_table(idc_dev.ip, idc_dev.mac);
            }
        } else {
            System.err.println("get_info: miss idc_dev.");
        }
        return null;
    }

    /**
     * Timeouts above 10000 are clamped to 10000 (for example 30000 becomes 10000); smaller values
     * pass unchanged. The ip argument is ignored in favour of the cached record, and a native
     * result of 0 becomes 1, any other result -1.
     */
    @Override
    public int config_export(String ip, String mac, String username, String password, String filePath, int timeout) {
        System.out.println("config_export start");
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        if (timeout > 10000) {
            timeout = 10000;
        }
        if (idc_dev != null) {
            if (dll_process.dll_config_export(idc_dev.ip, idc_dev.mac, idc_dev.host, username, password, filePath, timeout) == 0) {
                return 1;
            }
        } else {
            System.err.println("config_export: miss idc_dev");
        }
        System.out.println("config_export end");
        return -1;
    }

    /**
     * Works together with beforeCopy: a pending copy result in flag_copy_config is consumed first
     * and returned without touching the device, and the flag is reset to 0 so only the next import
     * call sees it.
     */
    @Override
    public int config_import(String ip, String mac, String username, String password, String filePath, int timeout) {
        if (dll_process.flag_copy_config == 1) {
            dll_process.flag_copy_config = 0;
            return 1;
        } else if (dll_process.flag_copy_config == -1) {
            dll_process.flag_copy_config = 0;
            return -1;
        }

        // Normal import path: with the timeout clamped to at most 10000, a successful native
        // import is followed by a save-and-restart so the device applies the file; the restart's
        // own result is not checked. A null filePath or unknown MAC returns -1.
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        if (timeout > 10000) {
            timeout = 10000;
        }
        if (idc_dev != null && filePath != null) {
            if (dll_process.dll_config_import(idc_dev.ip, idc_dev.mac, idc_dev.modelname, idc_dev.host, username, password, filePath, timeout) == 0) {
                dll_process.dll_saveAndRestart(idc_dev.ip, idc_dev.mac, username, password, 0);
                System.out.println("config_import: success");
                return 1;
            }
            System.err.println("config_import: fail");
        } else {
            System.err.println("config_import: miss idc_dev");
        }
        return -1;
    }

    /**
     * Unlike export and import, the timeout is passed through unclamped; progress and completion
     * are reported separately via firmware_upgrade_callback.
     */
    @Override
    public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout) {
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        if (idc_dev != null) {
            if (dll_process.dll_firmware_upgrade(idc_dev.ip, idc_dev.mac, idc_dev.host, username, password, filePath, timeout) == 0) {
                System.out.println("firmware_upgrade: success");
                return 1;
            }
            System.err.println("firmware_upgrade: fail");
        } else {
            System.err.println("firmware_upgrade: miss idc_dev");
        }
        return -1;
    }

    /**
     * Progress handler for firmware upgrades: each parsed XML report is forwarded to every
     * registered listener with its MAC, status, progress and description; a report that fails to
     * parse notifies no one.
     */
    public void firmware_upgrade_callback(byte[] xml_data) {
        System.out.println("firmware_upgrade_callback start");

        IDC_FW_CALLBACK_T fw_callback = new IDC_FW_CALLBACK_T();

        if (fw_callback.parseByteArray(xml_data)) {
            // The listener list is locked during iteration so that other code synchronizing on the
            // same list cannot add or remove entries while the report is being delivered.
            synchronized (fw_upgrade_callback_list) {
                for (int i = 0; i < fw_upgrade_callback_list.size(); i++) {
                    FIRMWARE_EXEC_STATUS_CALLBACK callback = fw_upgrade_callback_list.get(i);
                    callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress, fw_callback.description);
                } //end of for
            } //end of synchronized
        }
        System.out.println("firmware_upgrade_callback end");
    }

    /**
     * The MAC check comes before clamping the timeout to 10000. The settings are printed for
     * diagnosis; the password is not printed, the username is.
     */
    @Override
    public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {
        System.out.println("modify_network start");
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(mac);
        if (idc_dev == null) {
            System.err.println("modify_network: miss idc_dev");
            return -1;
        }
        if (timeout > 10000) {
            timeout = 10000;
        }
        System.out.println("idc_dev.ip: " + idc_dev.ip);
        System.out.println("idc_dev.mac: " + idc_dev.mac);
        System.out.println("idc_dev.host: " + idc_dev.host);
        System.out.println("username: " + username);
        System.out.println("network_setting.AutoIPFlag: " + network_setting.AutoIPFlag);
        System.out.println("network_setting.IPAddress: " + network_setting.IPAddress);
        System.out.println("network_setting.Netmask: " + network_setting.Netmask);
        System.out.println("network_setting.Gateway: " + network_setting.Gateway);
        System.out.println("network_setting.DNS1: " + network_setting.DNS1);
        System.out.println("network_setting.DNS2: " + network_setting.DNS2);
        //modify network setting

        int dll_ret = dll_process.dll_modify_network(idc_dev.ip, idc_dev.mac, idc_dev.host, username, password, network_setting.AutoIPFlag, network_setting.IPAddress, network_setting.Netmask, network_setting.Gateway, network_setting.DNS1, network_setting.DNS2, timeout);
        System.out.println("dll_ret: " + dll_ret);

        // Only on native success is the cached record updated, so later MAC lookups reach the
        // device at its new IP; the AutoIPFlag is not stored, and the caller's device object is
        // not changed here.
        if (dll_ret == 0) {
            // modify network table
            idc_dev.ip = network_setting.IPAddress;
            idc_dev.netmask = network_setting.Netmask;
            idc_dev.gateway = network_setting.Gateway;
            idc_dev.dns1 = network_setting.DNS1;
            idc_dev.dns2 = network_setting.DNS2;
        }

        System.out.println("modify_network end");
        return (dll_ret == 0) ? 1 : -1;
    }

    /**
     * Returns false for a null device or an uncached MAC, and true for null metadata; an empty
     * vector also yields true because the loop never runs.
     */
    @Override
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadatas) {
        System.out.println("isSettingPanelSupported start");
        if (dev == null) {
            return false;
        }
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev == null) {
            return false;
        }
        if (metadatas == null) {
            System.out.println("v == null, return true");
            return true;
        }
        // Every tag must be either known to METADATA_IDC for this device and security level or one
        // of five common tags; the first tag failing both tests makes the whole panel unsupported.
        for (int i = 0; i < metadatas.size(); i++) {
            MXSTUDIO_METADATA m = metadatas.elementAt(i);
            if (METADATA_IDC.isMetaDataExist(m.getTag(), dev, idc_dev.security_lvl)
                    || m.getTag().equals("COMMON.REBOOTDEVICE")
                    || m.getTag().equals("COMMON.FACTORYDEFAULT")
                    || m.getTag().equals("COMMON.MENUITEM.COPYCONFIG")
                    || m.getTag().equals("COMMON.MENUITEM.SECURITYWIZARD")
                    || m.getTag().equals("COMMON.PASSWORD.NEW_PASSWORD")) {
                // The security wizard menu tag is rejected at level 2 even though it is in the
                // common list, so panels that include it are hidden for such devices.
                if (m.getTag().equals("COMMON.MENUITEM.SECURITYWIZARD") && idc_dev.security_lvl == 2) {
                    System.out.println("METADATA_IDC.isMetaDataExist(m.getTag()) " + m.getTag() + " == false, return false");
                    return false;
                } else {
                    System.out.println("METADATA_IDC.isMetaDataExist(m.getTag()) " + m.getTag() + " == true");
                }
            } else {
                System.out.println("METADATA_IDC.isMetaDataExist(m.getTag()) " + m.getTag() + " == false, return false");
                return false;
            }
        }

        System.out.println("isSettingPanelSupported end");
        return true;
    }

    /**
     * Synchronized so configuration writes from concurrent callers run one at a time through the
     * native and SNMP wrappers. Returns -1 for a null device, an uncached MAC, a locked device, an
     * unmatched panel ID, or a panel not offered at the device's security level, since ret starts
     * at -1.
     */
    @Override
    public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadatas, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        System.out.println("activeConfiguration start");
        System.out.println("activeConfiguration panelID:" + panelID);
        if (dev == null) {
            return -1;
        }
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev == null) {
            return -1;
        }
        int ret = -1;
        if (dev.getLockStatus() == 1) {
            return -1;
        }
        // The route is added only after the early returns, so those exits have no entry to remove;
        // every path past this point reaches the deletion at the end of the method.
        dll_process.dll_set_arp_route_table(dev.ip, dev.mac);

        // The reboot map is non-empty only during a multiple-setting session opened by initConfig;
        // each configuration call then adds one to this device's count before the panel runs,
        // whether or not the write later succeeds. Example: two panels applied in one session
        // leave a count of 2, giving one restart at the end.
        if (!this.dev_reboot_flag.isEmpty()) {
            this.dev_reboot_flag.put(dev.mac, (int) this.dev_reboot_flag.get(dev.mac) + 1);
        }
        switch (panelID) {
            // Common dialogs
            case "DIALOG.COMMON.FACTORYDEFAULT":
                // Both levels perform the reset and then a save-and-restart; because of the
                // short-circuit && the restart is attempted only if the reset returned 1, and ret
                // is 1 only when both steps succeed. Levels other than 0, 1 or 2 leave ret at -1.
                if (idc_dev.security_lvl == 0) {
                    ret = this.snmp_process.setGeneralData(dev, metadatas);
                    if (ret == 1 && dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 0) == 0) {
                        ret = 1;
                    } else {
                        ret = -1;
                    }
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.setToFactoryDefault(dev);
                    if (ret == 1 && dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 0) == 0) {
                        ret = 1;
                    } else {
                        ret = -1;
                    }
                }
                break;

            case "DIALOG.COMMON.REBOOT":
                // Restarts immediately with a different mode argument (2) than the other
                // save-and-restart calls, which all pass 0, and maps the native 0 to 1.
                if (dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 2) == 0) {
                    ret = 1;
                } else {
                    ret = -1;
                }
                break;

            case "PANEL_ID_IDC_NPORT_SET_PASSWORD":
                // After a successful password change the new value is pulled from the
                // "COMMON.PASSWORD.NEW_PASSWORD" item; if no such item exists the unlock below
                // uses an empty string.
                ret = dll_process.setPassword(dev, metadatas);
                if (ret == 1) {
                    String new_passwd = "";
                    for (int i = 0; i < metadatas.size(); i++) {
                        MXSTUDIO_METADATA item = metadatas.elementAt(i);
                        if (item.getTag().equals("COMMON.PASSWORD.NEW_PASSWORD")) {
                            new_passwd = (String) item.getValue();
                            break;
                        }
                    }
                    // the device restarts right here, so no further restart is needed when the multiple setting finishes
                    if (!this.dev_reboot_flag.isEmpty()) {
                        // Resetting the count to 0 cancels the end-of-session restart for changes
                        // made so far; a later panel in the same session increments it again, so
                        // password then time leaves 1 and still triggers a restart.
                        this.dev_reboot_flag.put(dev.mac, 0);
                    }
                    dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 0);
                    // A short pause after requesting the restart, then repeated pings, give the
                    // device time to go down and come back before the session's stored credentials
                    // are updated.
                    try {
                        TimeUnit.SECONDS.sleep(3L);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // wait until the device is back
                    dll_process.dll_ping_multiple_times(dev.ip, 1000, 15);
                    // Updates the session's own copy of this device with the new password, so
                    // onMultipleSettingFinished restarts it using credentials that still work.
                    for (int i = 0; i < this.dev_vector.size(); i++) {
                        MXSTUDIO_DEVICE tmp_dev = this.dev_vector.elementAt(i);
                        if (tmp_dev.mac.equals(dev.mac)) {
                            tmp_dev.unLock(dev.username, new_passwd);
                            this.dev_vector.set(i, tmp_dev);
                            break;
                        }
                    }
                }
                break;

            // Setting
            case "PANEL_ID_IDC_NPORT_SYSTEM":
            case "PANEL_ID_IDC_NPORT_SYSTEM_NP5000A":
                // System and time panels write over SNMP at level 0 and through the native library
                // at levels 1 and 2; log management is native only at level 1, so level 2 gets -1.
                if (idc_dev.security_lvl == 0) {
                    ret = this.snmp_process.setGeneralData(dev, metadatas);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.setSystemInfo(dev, metadatas);
                }
                break;

            case "PANEL_ID_IDC_NPORT_TIME":
                if (idc_dev.security_lvl == 0) {
                    ret = this.snmp_process.setGeneralData(dev, metadatas);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.setSystemTime(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_LOG_MANAGEMENT":
                if (idc_dev.security_lvl == 0) {
                    ret = this.snmp_process.setGeneralData(dev, metadatas);
                } else if (idc_dev.security_lvl == 1) {
                    ret = dll_process.setLogManagement(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP":
                // This accessible-IP panel is handled at levels 0 and 2 only; the separate variant
                // below handles level 1, so each level has exactly one accessible-IP panel that
                // can succeed.
                if (idc_dev.security_lvl == 0) {
                    ret = this.snmp_process.setDividedData(dev, metadatas);
                } else if (idc_dev.security_lvl == 2) {
                    ret = dll_process.setIPFilter(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_ACCESSIBLE_IP_NP5000A":
                if (idc_dev.security_lvl == 1) {
                    ret = dll_process.setIPFilter(dev, metadatas);
                }
                break;

            // Security
            case "PANEL_ID_IDC_NPORT_SYSTEM_NOTIFICATION":
                // Login notification, password policy, account lockout, SNMP agent and auto-logout
                // panels are written natively at levels 0 and 1 only; at level 2 they return -1.
                if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                    ret = dll_process.setLoginNotification(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_PASSWORD_POLICY":
                if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                    ret = dll_process.setPasswordPolicy(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_ACCOUNT_LOCKOUT_SETTING":
                if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                    ret = dll_process.setAccountLockout(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_SNMP":
            case "PANEL_ID_IDC_NPORT_SNMP_NP5000A":

                if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                    ret = dll_process.setSNMPAgent(dev, metadatas); //setting Enable SNMP.
                }
                break;

            case "PANEL_ID_IDC_NPORT_SNMP_NP5000":
                System.out.println("Common.PANEL_ID_IDC_NPORT_SNMP_NP5000");
                // This SNMP panel variant is accepted only at level 2.
                if (idc_dev.security_lvl == 2) {
                    ret = dll_process.setSNMPInfo(dev, metadatas); //setting SNMPv1/v2c ,v3, Location, Contact, Name. 
                }
                break;
            case "PANEL_ID_IDC_NPORT_HIGH_SECURE_MODE":
                // The high secure mode panel runs at any security level, including unknown ones.
                ret = dll_process.setSSLConfig(dev, metadatas);
                break;
            case "PANEL_ID_IDC_NPORT_AUTO_LOGUT":
                if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                    ret = dll_process.setConsoleEx(dev, metadatas);
                }
                break;
            case "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE":

            //for setting security console
            {
                // The capacities are only initial sizes. SNMP version items go to the native agent
                // call and console items to the SNMP write; tags outside both groups are dropped.
                // The console write runs only after the agent call returns 1, so a failed agent
                // step leaves the console settings untouched.
                Vector<MXSTUDIO_METADATA> dll_metadata_v = new Vector<MXSTUDIO_METADATA>(3);
                Vector<MXSTUDIO_METADATA> snmp_metadata_v = new Vector<MXSTUDIO_METADATA>(4);
                for (int i = 0; i < metadatas.size(); i++) {
                    MXSTUDIO_METADATA item = metadatas.elementAt(i);
                    switch (item.getTag()) {
                        case "IDC_SECURITYCONSOLE_HTTP":
                        case "IDC_SECURITYCONSOLE_HTTPS":
                        case "IDC_SECURITYCONSOLE_TELNET":
                        case "IDC_SECURITYCONSOLE_SSH":
                            snmp_metadata_v.add(item);
                            break;
                        case "IDC_SNMP_VERSION1":
                        case "IDC_SNMP_VERSION2":
                        case "IDC_SNMP_VERSION3":
                            dll_metadata_v.add(item);
                            break;
                    }
                }
                ret = dll_process.setSNMPAgent(dev, dll_metadata_v, 1); //for enable SNMP agent.
                if (ret == 1) {
                    ret = this.snmp_process.setGeneralData(dev, snmp_metadata_v);
                }
            }
            break;
            case "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000": //for setting security console of NP5000
            {
                System.out.println("PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_NP5000");

                // Keeps only the two console tags of this variant and writes them natively in one
                // call; any other tags in the panel are ignored.
                Vector<MXSTUDIO_METADATA> NP5000_SetConsole_metadata_v = new Vector<MXSTUDIO_METADATA>(2);
                for (int i = 0; i < metadatas.size(); i++) {
                    MXSTUDIO_METADATA item = metadatas.elementAt(i);

                    switch (item.getTag()) {
                        case "IDC_SECURITYCONSOLE_HTTP_NP5000":
                        case "IDC_SECURITYCONSOLE_TELNET_NP5000":

                            NP5000_SetConsole_metadata_v.add(item);
                            break;
                    }
                }
                //for setting security console. 
                ret = dll_process.setConsole(dev, NP5000_SetConsole_metadata_v);

            }
            break;
            case "PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_5000A": //for setting security console of NP5000A
            {
                System.out.println("PANEL_ID_IDC_NPORT_SECURITY_CONSOLE_NP5000A");
                // Console tags and SNMP version tags are split as in the general console panel,
                // but both parts are written natively: the SNMP agent is enabled first and the
                // console settings are written only if that returned 1.
                Vector<MXSTUDIO_METADATA> NP5000A_SetConsole_metadata_v = new Vector<MXSTUDIO_METADATA>(3);
                Vector<MXSTUDIO_METADATA> NP5000A_SNMPAgent_metadata_v = new Vector<MXSTUDIO_METADATA>(3);
                for (int i = 0; i < metadatas.size(); i++) {
                    MXSTUDIO_METADATA item = metadatas.elementAt(i);
                    switch (item.getTag()) {
                        case "IDC_SECURITYCONSOLE_HTTP_NP5000A":
                        case "IDC_SECURITYCONSOLE_HTTPS_NP5000A":
                        case "IDC_SECURITYCONSOLE_TELNET_NP5000A":
                            System.out.println("SECURITY_CONSOLE items: " + item.getTag());
                            NP5000A_SetConsole_metadata_v.add(item);
                            break;
                        case "IDC_SNMP_VERSION1":
                        case "IDC_SNMP_VERSION2":
                        case "IDC_SNMP_VERSION3":
                            NP5000A_SNMPAgent_metadata_v.add(item);
                    }
                }
                //Enable SNMP first  
                ret = dll_process.setSNMPAgent(dev, NP5000A_SNMPAgent_metadata_v, 1);//setting Enable SNMP
                if (ret == 1) {
                    //for setting security console.      
                    ret = dll_process.setConsole(dev, NP5000A_SetConsole_metadata_v);
                }
            }
            break;
        }
        // Removes the ARP route added above on every path that reached it, including unmatched
        // panel IDs.
        dll_process.dll_delete_arp_table(dev.ip, dev.mac);
        System.out.println("activeConfiguration end");
        return ret;
    }

    /**
     * Reads one metadata value into the device or metadata object, choosing SNMP or native access
     * by security level. Several case groups end without break when their level test fails, so
     * control falls into the next group; the traces below follow that order. Unknown tags,
     * uncached MACs and locked devices yield false.
     */
    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat) {
        System.out.println("retrieveDataValue start");
        boolean ret = false;
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev == null) {
            return false;
        }
        if (dev.getLockStatus() == 1) {
            return false;
        }
        dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
        switch (metadata.getTag()) {
            // At level 1 the firmware version is copied from the cached search record with no
            // device query. Any other level falls through into the location case and then on to
            // the system-name branch.
            case "COMMON.FIRMWAREVERSION":
                if (idc_dev.security_lvl == 1) {
                    dev.firmwareVersion = idc_dev.firm_version;
                    break;
                }
            case "IDC_NPORT_SYSTEM_SYSLOCATION":
                // Location is reported unsupported at level 1; other levels fall through, so level
                // 0 reads it over SNMP and level 2 through the native system-info call.
                if (idc_dev.security_lvl == 1) {
                    System.out.println("retrieveDataValue:the security_lvl = " + idc_dev.security_lvl + " is not support " + metadata.getTag());
                    break;
                }
            case "IDC_NPORT_SYSTEM_SYSNAME":
            case "IDC_NPORT_SYSTEM_SYSNAME_NP5000A":
                if (idc_dev.security_lvl == 0) {
                    ret = snmp_process.getGeneralData(dev, metadata);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.getSystemInfo(dev, metadata);
                } else {
                    System.out.println("retrieveDataValue:the security_lvl = " + idc_dev.security_lvl + " is not support " + metadata.getTag());
                }
                break;
            case "IDC_NPORT_TIME_SYSDATETIME":
            case "IDC_NPORT_TIME_TIMEZONE":
            case "IDC_NPORT_TIME_TIMESERVER":
                if (idc_dev.security_lvl == 0) {
                    ret = snmp_process.getSystemTime(dev, metadata);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.getSystemTime(dev, metadata);
                } else {
                    System.out.println("retrieveDataValue:the security_lvl = " + idc_dev.security_lvl + " is not support " + metadata.getTag());
                }
                break;

            // Local log tags are read natively only at level 1; other levels fall into the remote
            // group, where level 0 reads through SNMP syslog and level 2 is logged as unsupported
            // with false returned.
            case "IDC_SYSTEM_LOG_LOCAL":
            case "IDC_NETWORK_LOG_LOCAL":
            case "IDC_CONFIG_LOG_LOCAL":
            case "IDC_OPMODE_LOG_LOCAL":
                if (idc_dev.security_lvl == 1) {
                    System.out.println("lvl1 system log");
                    ret = dll_process.getLogManagement(dev, metadata);
                    break;
                }
            case "IDC_SYSTEM_LOG_REMOTE":
            case "IDC_NETWORK_LOG_REMOTE":
            case "IDC_OPMODE_LOG_REMOTE":
            case "IDC_CONFIG_LOG_REMOTE":
            case "IDC_SYSLOG_SERVER":
            case "IDC_SYSLOG_FACILITY":
            case "IDC_SYSLOG_SEVERITY":
                if (idc_dev.security_lvl == 0) {
                    ret = snmp_process.getSyslog(dev, metadata);
                } else {
                    System.out.println("retrieveDataValue:the security_lvl = " + idc_dev.security_lvl + " is not support " + metadata.getTag());
                }
                break;
            // Accessible-IP tags of both panel variants share one path: SNMP table read at level
            // 0, native filter read at levels 1 and 2.
            case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
            case "IDC.ACCESSIBLEIP.IPADDR":
            case "IDC.ACCESSIBLEIP.NETMASK":
            case "IDC.ACCESSIBLEIPTABLE.ACTIVE":
            case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A":
            case "IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A":
            case "IDC.ACCESSIBLEIP.IPADDR_NP5000A":
            case "IDC.ACCESSIBLEIP.NETMASK_NP5000A":
            case "IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A":

                if (idc_dev.security_lvl == 0) {
                    ret = snmp_process.getAccessibleIPTable(dev, metadata);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.getIPFilter(dev, metadata);
                } else {
                    System.out.println("retrieveDataValue:the security_lvl = " + idc_dev.security_lvl + " is not support " + metadata.getTag());
                }
                break;
            // System Notification
            case "IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
            case "IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                ret = dll_process.getLoginNotification(dev, metadata);
                break;
            // Password Policy
            case "IDC.PASSWORDPOLICY.MINIMUM.LENGTH":
            case "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
            case "IDC.PASSWORDPOLICY.ONE.DIGIT":
            case "IDC.PASSWORDPOLICY.MIXED.CASES":
            case "IDC.PASSWORDPOLICY.SPECIAL.CHARS":
                ret = dll_process.getPasswordPolicy(dev, metadata);
                break;
            // Account Lockout
            case "IDC.ACCOUNT.LOCKOUT.ENABLE":
            case "IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
            case "IDC.ACCOUNT.LOCKOUT.TIME":
                ret = dll_process.getAccountLockout(dev, metadata);
                break;
            // SSLconfig
            case "IDC.HIGH.SECURE.MODE":
                ret = dll_process.getSSLConfig(dev, metadata);
                break;
            // Logout setting
            case "IDC.WEB.AUTO.LOGOUT":
                ret = dll_process.getConsoleEx(dev, metadata);
                break;
            case "IDC_SECURITYCONSOLE_HTTP":

            case "IDC_SECURITYCONSOLE_HTTPS":
            case "IDC_SECURITYCONSOLE_TELNET":
            case "IDC_SECURITYCONSOLE_SSH":
            case "IDC_SECURITYCONSOLE_HTTP_NP5000A":
            case "IDC_SECURITYCONSOLE_HTTPS_NP5000A":
            case "IDC_SECURITYCONSOLE_TELNET_NP5000A":
            case "IDC_SECURITYCONSOLE_HTTP_NP5000":
            case "IDC_SECURITYCONSOLE_TELNET_NP5000":
                // Console tags of all three panel variants share one path: SNMP at level 0, native
                // at levels 1 and 2, and any other level is logged and returns false.
                if (idc_dev.security_lvl == 0) {
                    ret = snmp_process.getConsole(dev, metadata);
                } else if (idc_dev.security_lvl == 1 || idc_dev.security_lvl == 2) {
                    ret = dll_process.getConsole(dev, metadata);
                } else {
                    System.err.println("retrieveDataValue: IDC_SECURITYCONSOLE is not support the security_lvl = " + idc_dev.security_lvl);
                }
                break;
            case "IDC_SNMP_VERSION1":
            case "IDC_SNMP_VERSION2":
            case "IDC_SNMP_VERSION3":
                ret = dll_process.getSNMPAgent(dev, metadata);
                break;
            // Warning and alarm tags are read only over SNMP, whatever the security level.
            case "IDC_AUTO_WARNING_MAIL_COLD_START":
            case "IDC_AUTO_WARNING_MAIL_WARM_START":
            case "IDC_AUTO_WARNING_MAIL_AUTH_FAIL":
            case "IDC_AUTO_WARNING_MAIL_IP_CHANGED":
            case "IDC_AUTO_WARNING_MAIL_PASS_CHANGED":
            case "IDC_AUTO_WARNING_TRAP_COLD_START":
            case "IDC_AUTO_WARNING_TRAP_WARM_START":
            case "IDC_AUTO_WARNING_TRAP_AUTH_FAIL":
            case "IDC_AUTO_WARNING_ALARM_ETHERNET1":
            case "IDC_AUTO_WARNING_ALARM_ETHERNET2":
            case "IDC_AUTO_WARNING_ALARM_ETHERNET3":
            case "IDC_AUTO_WARNING_EMAIL_SERVER":
            case "IDC_AUTO_WARNING_EMAIL_ADDR1":
            case "IDC_AUTO_WARNING_EMAIL_ADDR2":
            case "IDC_AUTO_WARNING_EMAIL_ADDR3":
            case "IDC_AUTO_WARNING_EMAIL_ADDR4":
            case "IDC_AUTO_WARNING_TRAP_ADDR":
                ret = snmp_process.getGeneralData(dev, metadata);
                break;

            default:
                ret = false;
        }
        // The route added before the switch is removed for every tag, including the default case.
        dll_process.dll_delete_arp_table(dev.ip, dev.mac);
        System.out.println("retrieveDataValue end");
        return ret;
    }

    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        System.out.println("retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) start");
        System.out.println("retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) end");
        // Delegates with isHumanReadableFormat set to false; the three-argument version does not
        // read that flag, so both overloads behave alike.
        return retrieveDataValue(dev, metadata, false);
    }

    /**
     * Uses the caller's device IP and MAC rather than the cached record, with the ARP route added
     * and removed around the native read; null is returned for a null device or uncached MAC,
     * otherwise the native result is returned as is.
     */
    @Override
    public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {
        System.out.println(" retrieveNetworkSetting(MXSTUDIO_DEVICE dev) start");
        if (dev == null) {
            return null;
        }
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev == null) {
            return null;
        }
        dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
        MXSTUDIO_NETWORK_SETTING network_setting = dll_process.dll_get_network_config(dev.ip, dev.mac);
        dll_process.dll_delete_arp_table(dev.ip, dev.mac);
        System.out.println(" retrieveNetworkSetting(MXSTUDIO_DEVICE dev) end");
        return network_setting;
    }

    // Password Functions =======================================================
    @Override
    public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password) {
        // A single ping must succeed before any credential check. Levels 0 and 1 use the extended
        // native verify call and level 2 the plain one, for both empty and non-empty passwords;
        // any other level fails. Each return path removes the ARP route.
        System.out.println("verifyPassword");
        if (dev == null) {
            return false;
        }
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev == null) {
            return false;
        }
        dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
        if (!dll_process.dll_ping_multiple_times(idc_dev.ip, 100, 1)) {
            dll_process.dll_delete_arp_table(dev.ip, dev.mac);
            return false;
        }
        // With an empty password the check still goes to the device; only a native result of 0
        // unlocks the device, and any other result returns false.
        if (password.equals("")) {
            if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                System.out.println("NP6000_SECURITY_LVL2 or NP5000_SECURITY_LVL1 try to verify password with empty password (DSCI EX func)");
                if (dll_process.dll_verify_password_ex(idc_dev.ip, idc_dev.mac, idc_dev.host, username, "") != 0) {
                    dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                    return false;
                }
            } else if (idc_dev.security_lvl == 2) {
                System.out.println("NP5000_SECURITY_BASELINE try to verify password with empty password");
                if (dll_process.dll_verify_password(idc_dev.ip, idc_dev.mac, idc_dev.host, username, "") != 0) {
                    dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                    return false;
                }
            } else {
                System.err.println("Unknown model type try to verify password with empty password");
                dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                return false;
            }
            // Clearing the lock status is what lets activeConfiguration and retrieveDataValue act
            // on this device afterwards.
            dev.setLockStatus(0);
            dll_process.dll_delete_arp_table(dev.ip, dev.mac);
            return true;
        } else {
            if (idc_dev.security_lvl == 0 || idc_dev.security_lvl == 1) {
                System.out.println("NP6000_SECURITY_LVL2 or NP5000_SECURITY_LVL1 try to verify password (DSCI EX func)");
                if (dll_process.dll_verify_password_ex(idc_dev.ip, idc_dev.mac, idc_dev.host, username, password) == 0) {
                    dev.setLockStatus(0);
                    dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                    return true;
                }
            } else if (idc_dev.security_lvl == 2) {
                System.out.println("NP5000_SECURITY_BASELINE try to verify password");
                if (dll_process.dll_verify_password(idc_dev.ip, idc_dev.mac, idc_dev.host, username, password) == 0) {
                    dev.setLockStatus(0);
                    dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                    return true;
                }
            } else {
                System.err.println("Unknown model type try to verify password");
                dll_process.dll_delete_arp_table(dev.ip, dev.mac);
                return false;
            }
            dll_process.dll_delete_arp_table(dev.ip, dev.mac);
            return false;
        }
    }

    /**
     * Changing a password this way always reports failure; password changes go through the
     * password panel in activeConfiguration.
     */
    @Override
    public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout) {
        return -1;
    }

    // Device Panel Functions ======================================================
    @Override
    public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev) {
        // No device panel is offered, so callers receive null.
        return null;
    }

    // Redundancy Functions ======================================================
    @Override
    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadatas, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        // Redundancy configuration always reports failure for this handler.
        return -1;
    }

    @Override
    public String[] getSupportedSeries() {
        String[] Series = {"NPort 5000/6000 Series"};
        return Series;
    }

    /**
     * Panels are created by reflection in array order, and each has its access privileges
     * initialised before being added. A class that loads but is not a setting panel is logged and
     * skipped, while any loading or construction failure makes the whole method return null rather
     * than a partial list.
     */
    @Override
    public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels() {
        String vClassName[] = {"com.peldara.mxstudio.idc.panels.multiple.SystemSettingPanel",
            "com.peldara.mxstudio.idc.panels.multiple.SystemSettingPanel_NP5000A",
            "com.peldara.mxstudio.idc.panels.multiple.TimeSettingPanel",
            "com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel",
            "com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel_NP5000",
            "com.peldara.mxstudio.idc.panels.security.SNMPSettingPanel_NP5000A",
            "com.peldara.mxstudio.idc.panels.security.AccessibleIPSettingPanel",
            "com.peldara.mxstudio.idc.panels.security.AccessibleIPSettingPanel_NP5000A",
            "com.peldara.mxstudio.idc.panels.security.WebAutoLogoutPanel",
            "com.peldara.mxstudio.idc.panels.security.AccountLockoutPanel",
            "com.peldara.mxstudio.idc.panels.security.HighSecureModePanel",
            "com.peldara.mxstudio.idc.panels.security.PasswordPolicyPanel",
            "com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel_NP5000A",
            "com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel_NP5000",
            "com.peldara.mxstudio.idc.panels.security.SecurityConsoleSettingPanel",
            "com.peldara.mxstudio.idc.panels.security.SystemNotificationPanel",
            "com.peldara.mxstudio.idc.panels.security.LogManagementPanel",
            "com.peldara.mxstudio.idc.panels.security.LogManagementPanelLevel1",
            "com.peldara.mxstudio.idc.panels.security.PasswordSettingPanel",};

        Vector<MXSTUDIO_SETTING_PANEL> v = new Vector<MXSTUDIO_SETTING_PANEL>();
        for (int i = 0; i < vClassName.length; i++) {
            try {
                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();
                if (obj instanceof MXSTUDIO_SETTING_PANEL) {
                    MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
                    s_panel.initialAccessPrivilege();
                    v.add(s_panel);
                } else {
                    System.err.println("Incorrect object: " + obj.toString());
                }
            } catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }

        return v;
    }

    /**
     * Fixed handler version string.
     */
    @Override
    public String getVersion() {
        return "1.1.0";
    }

    /**
     * Returns a new, empty table rather than null, so callers can iterate it without a null check.
     */
    @Override
    public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();

        return table;
    }

    /**
     * Likewise returns a new, empty forwarding table on every call.
     */
    @Override
    public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();

        return table;
    }

    /**
     * Builds the menu items by reflection, with the same rules as getSettingPanels: objects of the
     * wrong type are logged and skipped, and a loading failure returns null.
     */
    @Override
    public Vector<MXSTUDIO_MENUITEM> getMenuItems() {
        Vector<MXSTUDIO_MENUITEM> menuitems = new Vector<MXSTUDIO_MENUITEM>();

        String vClassName[] = {
            "com.peldara.mxstudio.idc.menu.LocatorMenuItem"
        };

        for (int i = 0; i < vClassName.length; i++) {
            try {
                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();
                if (obj instanceof MXSTUDIO_MENUITEM) {
                    MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM) obj;
                    menuitems.add(s_item);
                } else {
                    System.err.println("Incorrect object: " + obj.toString());
                }
            } catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }

        return menuitems;
    }

    /**
     * Maps the locator menu ID to a new action object on each call; the raw Hashtable is returned
     * through the generic return type.
     */
    @Override
    public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable() {
        Hashtable actionTable = new Hashtable<String, MXSTUDIO_MENUACTION>();

        actionTable.put(MenuID.MENU_LOCATOR, new LocatorMenuAction());

        return actionTable;
    }

    /**
     * Reads the name from the bundle on each call, so it reflects the bundle loaded in the
     * constructor.
     */
    public String getSupportedDeviceTypeName() {
        return mainFrameResourceBundle.getString("PANEL.NP6000.COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
    }

    /**
     * No connectivity protocols are reported; an empty vector is returned, not null.
     */
    public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE dev) {
        return new Vector<CONNECTIVITY_PROTOCOL>();
    }

    /**
     * Performs the whole copy here: the source device's cached configuration and network settings
     * (netmask, gateway, DNS) are pushed to targetIP with a fixed 10000 timeout. The outcome is
     * stored in flag_copy_config as 1 or -1 and returned, and the next config_import call consumes
     * it; targetFileName is not used.
     */
    @Override
    public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String targetFileName[], String sourceFileName) {
        MOXA_IDC_DEVICE_T idc_dev = idcdevHashtable.get(dev.mac);
        if (idc_dev != null) {
            int dll_ret = dll_process.dll_copy_config(idc_dev.ip, idc_dev.mac, idc_dev.modelname, idc_dev.host, dev.username, dev.getPassword(), 0, targetIP, idc_dev.netmask, idc_dev.gateway, idc_dev.dns1, idc_dev.dns2, sourceFileName, 10000);
            if (dll_ret == 0) {
                dll_process.flag_copy_config = 1;
                return 1;
            } else {
                dll_process.flag_copy_config = -1;
                return -1;
            }
        } else {
            System.err.println("config_export: miss idc_dev");
            return -1;
        }
    }

    /**
     * Always reports the configuration as modifiable.
     */
    @Override
    public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev) {
        return true;
    }

    /**
     * Nothing remains to do after a copy, since beforeCopy already performed it, so success is
     * always returned.
     */
    @Override
    public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP) {
        return 1;
    }

    //////////////////////////////////////////////////////////////////////////////////
    //                                                                              //
    //                      others 	(Security)                                     //
    //                                                                              //
    //////////////////////////////////////////////////////////////////////////////////

    @Override
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() {
        // Returns the wizard created in initialize, or null before initialize has run.
        return securityWizard;
    }

    /**
     * Devices taking part in the current multiple-setting session, at most one entry per MAC, in
     * the order initConfig first saw them.
     */
    private Vector<MXSTUDIO_DEVICE> dev_vector = new Vector<>(1); //filled by initConfig()
    /**
     * Raw map from MAC to an Integer count of configuration calls in the current session;
     * activeConfiguration treats an empty map as meaning no session is open, so it counts only
     * between initConfig and onMultipleSettingFinished.
     */
    private Hashtable dev_reboot_flag = new Hashtable();  //filled by initConfig()

    /*Override the initConfig for Multiple Setting Manager*/
    @Override
    public void initConfig(MXSTUDIO_DEVICE dev) {
        // Registers a device for the session unless its MAC is already present; a duplicate keeps
        // the first device object and does not reset that device's count, and a new device starts
        // at 0.
        boolean repeat_flag = false;
        for (MXSTUDIO_DEVICE tmp_dev : dev_vector) {
            if (tmp_dev.mac.equals(dev.mac)) {
                repeat_flag = true;
            }
        }
        if (!repeat_flag) {
            this.dev_vector.add(dev);
            this.dev_reboot_flag.put(dev.mac, 0);
        }
    }

    /*Override the onMultipleSettingFinished for Multiple Setting Manager*/
    @Override
    public void onMultipleSettingFinished() {
        // Each device whose count is above 0 gets one save-and-restart with the credentials stored
        // in the session list, which the password panel keeps current. Clearing both collections
        // afterwards ends the session, so later activeConfiguration calls stop counting.
        for (MXSTUDIO_DEVICE dev : this.dev_vector) {
            if ((int) this.dev_reboot_flag.get(dev.mac) > 0) {
                dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword(), 0);
            }
        }
        this.dev_vector.removeAllElements();
        this.dev_reboot_flag.clear();
    }
}
