/*
 * Discovers network devices through a native library and carries out management commands on them
 * for the surrounding command-handler platform. The native search calls deliver each reply to
 * bcast_search_callback or unicast_search_callback, which parse it and cache it in a static table
 * keyed by MAC. Each cached device gets a product-line command set id and is then passed to the
 * registered platform callbacks. Later per-device calls (info, config import/export, firmware,
 * network, password, ARP) look the device up in that table by MAC and hand its cached host value
 * to the matching native method. Panel writes and metadata reads are routed by panel ID or tag to
 * CmdProcessor, RedundancyProcessor or RedundancyStatusProcessor. Password changes on EDR
 * command-set devices go over a CLI session whose output comes back through showExecResult.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent_EDR;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.data.IEI_FW_CALLBACK_T;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor;
import com.peldara.mxstudio.net.cmd.redundancy.RedundancyProcessor;
import com.peldara.mxstudio.net.cmd.redundancy.RedundancyStatusProcessor;
import com.peldara.mxstudio.net.cmd.tool.OrderedProperties;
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
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Registered as the CLI result listener in edr_changePassword, so showExecResult here receives the
 * CLI output of a password change. Devices with lock status 1 are refused by activeConfiguration,
 * retrieveDataValue and activeRedundancy.
 */
public class NetCmd extends MXSTUDIO_COMMAND_HANDLER implements Execute_Result_interface {

    /**
     * Return codes of the native methods. Public methods translate them: DLL_SUCCESS becomes 1,
     * DLL_TIMEOUT becomes -2 in firmware_upgrade only, and any other value becomes -1.
     */
    public static final int DLL_SUCCESS = 0;
    public static final int DLL_FAIL = -1;
    public static final int DLL_TIMEOUT = -4;
    
    /**
     * The standard SNMP MIB-II sysObjectID scalar, read by retrieveSysObjectID when a device's
     * cached record has no sysObjid yet.
     */
    private static final String oid_sysObjectID                                     = ".1.3.6.1.2.1.1.2.0";
    private static final String[] e_seriesSysobjid                                  = {"1.3.6.1.4.1.8691.7.70","1.3.6.1.4.1.8691.7.71","1.3.6.1.4.1.8691.7.84"};
        
    /**
     * Results of get_series_info. mountProductLine keeps the mapped command set id for A_SERIES,
     * ORs 0x10 into it for E_SERIES, and sets userData to "0" for UNKNOWN_SERIES.
     */
    private static final int A_SERIES            = 0;
    private static final int E_SERIES            = 1;
    private static final int UNKNOWN_SERIES     = -1;
    
    /**
     * Holds the last raw info reply stored by get_info_callback. get_info clears it before each
     * native call and decodes it afterwards as UTF-8.
     */
    private byte[] infobuf_byte = null;
    
    /**
     * Bundle used only by getSupportedDeviceTypeName. It is looked up once in the constructor.
     */
    private ResourceBundle mainFrameResourceBundle;
    
    static {
        // Runs once when the class is initialized, before any native method can be called. The
        // library name goes through System.loadLibrary, which maps it to the platform's file name.
        // If the library is not found, class initialization fails with UnsatisfiedLinkError.
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        // An os.arch containing "x64" or "amd64" selects netcmdx64; any other architecture falls
        // back to netcmd.
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")) {
            System.loadLibrary("netcmdx64");
        } else {
            System.loadLibrary("netcmd");
        }
    }
    
    // JNI methods
    private native int dll_initialize();
    private native void dll_finished();
    private native int dll_search_device(int timeout);
    private native int dll_unicast_search_by_list(String[] iplist, int count, int timeout);
    private native int dll_unicast_search(String from_ip, String to_ip, int count, int timeout);
    /**
     * get_info ignores the int returned here and reads the reply from infobuf_byte instead.
     */
    private native int dll_device_get_info(String ip, String mac, String host, int timeout);
    private native int dll_config_export(String ip, String mac, String host, String username, String password, String filename, int timeout);
    private native int dll_config_import(String ip, String mac, String model, String host, String username, String password, String filename, int timeout);
    private native int dll_firmware_upgrade(String ip, String mac, String host, String username, String password, String filename, int timeout);
    /**
     * dhcp_flag receives the AutoIPFlag of the network setting unchanged. The new addresses are
     * passed as plain strings.
     */
    private native int dll_modify_network(String ip, String mac, String host, String username, String password, int dhcp_flag, String new_ip, String new_netmask, String new_gateway, String new_dns1, String new_dns2, int timeout);
    private native int dll_verify_password(String ip, String mac, String host, String username, String password);
    private native int dll_change_password(String ip, String mac, String host, String serial, String username, String old_password, String new_password, int timeout);
    private native int dll_switch_locate(String ip, String mac, String host, String password);
    /**
     * Used in pairs around CLI/SNMP work in retrieveNetworkSetting, and on its own by setArpTable.
     * The host argument comes from the cached device record.
     */
    private native int dll_set_arp_table(String ip, String mac, String host);
    private native int dll_delete_arp_table(String ip);
    
    private static String myName = "Command handler for MOXA Switches"; // static表示只有一份
    private static String myVersion = "1.1.0";
    private static String []mySupportedInfo = {"EDS Series", "IKS Series", "ICS Series", "PT Series", "TN Series", "IEX Series", "EDS E-Series", "EDR 810 Series"};
    private static String EmptyString = "";
    
    /**
     * Shared by every NetCmd instance and filled only by the two search callbacks. Each per-device
     * method fails when the MAC is missing here. A MAC that is already present is not reported
     * again until reset() clears the table.
     */
    private static Hashtable<String, MOXA_IEI_DEVICE_T> ieidevHashtable = new Hashtable<>();
    /**
     * Pairs of model-name prefix and command set id, loaded from ProductLineProtocol.properties in
     * the constructor. The vector is static, so every constructed NetCmd appends its entries to
     * the same vector.
     */
    private static Vector<DeviceMappingTable> deviceVector = new Vector<>();
    /**
     * Lower-case-compared substrings of model names. Any model containing one of them is dropped
     * from search results by IsSupportedModel.
     */
    private Vector<String> denied_devices = new Vector<>();
    
    /**
     * Loads both resource files before the handler is used. A missing mapping file only prints a
     * message, which leaves deviceVector empty. In that case mountProductLine finds no prefix
     * match and userData stays unset for A-series and E-series devices.
     */
    public NetCmd() {
        Properties props = new OrderedProperties();
        this.mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        try (InputStream in = this.getClass().getResourceAsStream("/com/peldara/mxstudio/net/cmd/metadata/ProductLineProtocol.properties")) {
            // getResourceAsStream returns null for a missing resource. Throwing here routes that
            // case into the same catch as a read failure.
            if (in == null) throw new IOException();
            props.load(in);
            Enumeration e = props.propertyNames();
            while (e.hasMoreElements()) {
                DeviceMappingTable tmp = new DeviceMappingTable();
                tmp.ModelString = (String) e.nextElement();
                tmp.CommandSetId = props.getProperty(tmp.ModelString);
                System.out.println(tmp.ModelString + ":" + tmp.CommandSetId);
                // Each property becomes one mapping entry. The key is the model prefix and the
                // value is the command set id as a string, for example a key "EDS" with value "1".
                deviceVector.add(tmp);

            }
        } catch (IOException e) {
            System.out.println("ProductLineProtocol File Not Found.");
        }
        // Called after the mapping load so that both tables are ready before any search callback
        // can filter and mount devices.
        LoadDeniedDevices("/com/peldara/mxstudio/net/cmd/DENIED_DEVICES.properties");
    }
    
    @Override
    public int initialize() {
        // Must succeed before the native search and command methods are used. The native result
        // code is returned unchanged.
        return dll_initialize();
    }
    
    @Override
    public int finished() {
        // Reports DLL_SUCCESS unconditionally and makes no native call.
        return DLL_SUCCESS;
    }
    
    @Override
    public String getName() {
        return myName;
    }
    
    @Override
    public String getVersion() {
        return myVersion;
    }
    
    @Override
    public String[] getSupportedSeries() {
        return mySupportedInfo;
    }
    
    @Override
    public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels() {
        // Instantiates each listed class by reflection and keeps only the MXSTUDIO_SETTING_PANEL
        // instances. A class that cannot be loaded or constructed makes the whole method return
        // null rather than a partial list.
        String[] vClassName = {
            "com.peldara.mxstudio.net.panels.IGMPSnoopingSettingPanel", 
            "com.peldara.mxstudio.net.panels.AccessibleIPSettingPanel",
            "com.peldara.mxstudio.net.panels.EmailWarningEventsSettingPanel",
            "com.peldara.mxstudio.net.panels.IndustrialProtocolSettingPanel",
            "com.peldara.mxstudio.net.panels.LineSwapFastRecoverySettingPanel",
            "com.peldara.mxstudio.net.panels.RelayWarningEventsSettingPanel",
            "com.peldara.mxstudio.net.panels.EmailServerSettingPanel",
            "com.peldara.mxstudio.net.panels.GVRPPanel",
            "com.peldara.mxstudio.net.panels.ConsoleSettingPanel",
            "com.peldara.mxstudio.net.edr.panels.SystemSettingPanel",
            "com.peldara.mxstudio.net.edr.panels.RelayWarningEventsSettingPanel",
            "com.peldara.mxstudio.net.edr.panels.EmailServerSettingPanel",
            "com.peldara.mxstudio.net.edr.panels.SNMPSettingPanel",
            "com.peldara.mxstudio.net.eseries.panels.IGMPSnoopingSettingPanel"
        };
        
        Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<>();
        for (int i=0; i<vClassName.length; i++) {
            try {
                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();
                if (obj instanceof MXSTUDIO_SETTING_PANEL) {
                    MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL)obj;
                    // Access privileges are initialized before the panel is handed out, so callers
                    // receive panels that are ready to check permissions.
                    s_panel.initialAccessPrivilege();
                    vector.add(s_panel);
                } else {
                    // Objects of any other type are skipped with a message, and the remaining
                    // panels are still collected.
                    System.err.println("Incorrect object: " + obj.toString());
                }
            } catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        
        return vector;
    }

    @Override
    public int search(int timeout) {
        // Returns the native code. Found devices arrive through bcast_search_callback, not through
        // this return value.
        return dll_search_device(timeout);
    }
    
    /**
     * The list's length is passed to the native call as its count argument; the range overload
     * below passes retry as its count.
     */
    @Override
    public int search_unicast(String[] IPList, int retry, int timeout) {
        int i =dll_unicast_search_by_list(IPList, IPList.length, timeout);
        System.out.println("finish dll search");
        return i;
    }
    
    @Override
    public int search_unicast(String startIP, String endIP, int retry, int timeout) {
        int i = dll_unicast_search(startIP, endIP, retry, timeout);
        System.out.println("finish dll search");
        return i;
    }
    
    /**
     * Parses one unicast search reply and creates a platform device only for a supported model
     * whose MAC is not yet cached. Replies that are null, empty or unparsable, and duplicates,
     * produce no callback. After mounting the product line, the device is probed with an unLock
     * using "admin" and an empty password. If that fails, the device is marked locked (status 1),
     * which blocks configuration, reads and redundancy changes until it is unlocked.
     */
    private void unicast_search_callback(byte[] b) {
        if (b == null) {
            System.err.println("unicast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0) {
            System.err.println("unicast_search_callback: empty byte[] b");
            return;
        }
        MOXA_IEI_DEVICE_T eds_dev = new MOXA_IEI_DEVICE_T();
        MXSTUDIO_DEVICE dev = null;
        if (eds_dev.parseByteArray(b)) 
        {
            // Denied models return before being cached, so a later reply from the same MAC is
            // filtered again rather than treated as a duplicate.
            if(!(IsSupportedModel(eds_dev.modelname))) return;
            
            // The record is cached before mountProductLine runs. This order matters because
            // get_series_info calls get_info, which looks the MAC up in this table and would
            // otherwise return an empty string, giving UNKNOWN_SERIES.
            if (!ieidevHashtable.containsKey(eds_dev.mac)) {
                ieidevHashtable.put(eds_dev.mac, eds_dev);
                dev = new MXSTUDIO_DEVICE(this);
                dev.src = 0;
                dev.ip = eds_dev.ip;
                dev.model = eds_dev.modelname;
                dev.mac = eds_dev.mac;
                dev.serial = eds_dev.serial;
                dev.name = eds_dev.name;
                dev.location = eds_dev.location;
                dev.firmwareVersion = EmptyString;
                dev.setLockStatus(eds_dev.locked);
                mountProductLine(dev);  
                if (dev.unLock("admin", EmptyString) == false)
                {
                  dev.setLockStatus(1);
                }
            }
        }
        if (dev != null) {
            // Each registered unicast listener receives the same device object. dev is non-null
            // only for a newly cached MAC.
            for (int i = 0; i < ucast_search_callback_list.size(); i++) {
                UNICAST_SEARCH_CALLBACK_INTERFACE callback = (UNICAST_SEARCH_CALLBACK_INTERFACE) ucast_search_callback_list.get(i);
                byte[] data = Arrays.copyOf(b, b.length);
                callback.handle_unicast_search_result(dev);
            }
        }
    }
    
    /**
     * Parses one broadcast search reply like unicast_search_callback, but normalizes the lock flag
     * instead of probing with unLock. Only new, supported MACs reach the broadcast listeners.
     */
    private void bcast_search_callback(byte[] b) {
        if (b == null) {
            System.err.println("bcast_search_callback: null byte[] b");
            return;
        }
        if (b.length <= 0) {
            System.err.println("bcast_search_callback: empty byte[] b");
            return;
        }
        MOXA_IEI_DEVICE_T eds_dev = new MOXA_IEI_DEVICE_T();
        MXSTUDIO_DEVICE dev = null;
        if (eds_dev.parseByteArray(b)) 
        {
            if(!(IsSupportedModel(eds_dev.modelname))) return;
            
            if (!ieidevHashtable.containsKey(eds_dev.mac)) {
                ieidevHashtable.put(eds_dev.mac, eds_dev);
                dev = new MXSTUDIO_DEVICE(this);
                dev.src = 0;
                dev.ip = eds_dev.ip;
                dev.model = eds_dev.modelname;
                dev.mac = eds_dev.mac;
                dev.serial = eds_dev.serial;
                dev.name = eds_dev.name;
                dev.location = eds_dev.location;
                dev.firmwareVersion = EmptyString;
                // When bit 1 of the reported lock value is set, the status becomes exactly 2. For
                // example, 3 & 2 = 2 gives 2, while 1 & 2 = 0 leaves the value 1 as reported.
                int value = eds_dev.locked & 2;
                if (value > 0)
                {
                   eds_dev.locked = 2; 
                }
                dev.setLockStatus(eds_dev.locked);
                mountProductLine(dev);
            }
        }
        if (dev != null) {
            for (int i = 0; i < bcast_search_callback_list.size(); i++) {
                BCAST_SEARCH_CALLBACK_INTERFACE callback = (BCAST_SEARCH_CALLBACK_INTERFACE) bcast_search_callback_list.get(i);
                byte[] data = Arrays.copyOf(b, b.length);
                callback.handle_bcast_search_result(dev);
            }
        }
    }
    
    /**
     * Stores the reply buffer for get_info. get_info decodes whatever this field holds once its
     * native call returns.
     */
    private void get_info_callback(byte[] b) {
        this.infobuf_byte = b;
    }
    
    /**
     * Synchronized so that concurrent callers cannot overwrite each other's infobuf_byte between
     * the native call and the decode. An unknown MAC yields an empty string, no stored reply
     * yields null, and otherwise the stored bytes are decoded as UTF-8.
     */
    @Override
    public synchronized String get_info(String ip, String mac, int timeout) {
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            // Cleared first so that a native call that stores nothing yields null instead of a
            // previous device's reply.
            infobuf_byte = null;
            dll_device_get_info(ip, mac, iei_dev.host, timeout);
        } else {
            System.out.println("[get_info] iei_dev is null");
            // An empty buffer decodes to "", which get_series_info treats as having no "Firmware
            // Ver." marker and therefore as UNKNOWN_SERIES.
            infobuf_byte = EmptyString.getBytes();
        }

        if (infobuf_byte != null) {
            try {
                return new String(infobuf_byte, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                System.out.println("[get_info] null due to UnsupportedEncodingException");
                return null;
            }
        } else {
            System.out.println("[get_info] null due to infobuf_byte = null");
            return null;
        }
    } 

    /**
     * Returns 1 on native success and -1 on any native failure or when the MAC was never
     * discovered. The file named by filename is passed straight to the native export.
     */
    @Override
    public int config_export(String ip, String mac, String username, String password, String filename, int timeout) {
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            int dll_ret = dll_config_export(ip, mac, iei_dev.host, "admin", password, filename, timeout); // always username="admin", the method param "username" is ignored
            if (dll_ret == DLL_SUCCESS) {
                return 1;
            } else {
                return -1;
            }
        } else {
            System.err.println("config_export: miss iei_dev");
            return -1;
        }
    }

    /**
     * Also passes the cached model name to the native import. Returns 1 on success and -1
     * otherwise, including for an unknown MAC.
     */
    @Override
    public int config_import(String ip, String mac, String username, String password, String filename, int timeout) {
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            int dll_ret = dll_config_import(ip, mac, iei_dev.modelname, iei_dev.host, "admin", password, filename, timeout); // always username="admin", the method param "username" is ignored
            if (dll_ret == DLL_SUCCESS) {
                return 1;
            } else {
                return -1;
            }
        } else {
            System.err.println("config_export: miss iei_dev");
            return -1;
        }
    }

    /**
     * Parses a progress record and forwards its MAC, status, progress and description to every
     * registered firmware listener. A record that fails to parse is dropped without any callback.
     */
    private void firmware_upgrade_callback(byte[] b) {
        //firmware upgrading status callback
        IEI_FW_CALLBACK_T fw_callback = new IEI_FW_CALLBACK_T();
        if (fw_callback.parseByteArray(b)) {
            // Iteration holds the list's monitor, so listeners cannot be added or removed while a
            // status update is being delivered.
            synchronized (fw_upgrade_callback_list) {
                for (int i = 0; i < fw_upgrade_callback_list.size(); i++) {
                    FIRMWARE_EXEC_STATUS_CALLBACK callback = (FIRMWARE_EXEC_STATUS_CALLBACK) fw_upgrade_callback_list.get(i);
                    byte[] data = Arrays.copyOf(b, b.length);
                    callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress, fw_callback.description);
                }
            }
        }
    }

    /**
     * Unlike the other file transfers, this maps DLL_TIMEOUT to -2 so that callers can tell a
     * timeout from other failures (-1).
     */
    @Override
    public int firmware_upgrade(String ip, String mac, String username, String password, String filename, int timeout) {
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            int dll_ret = dll_firmware_upgrade(ip, mac, iei_dev.host, "admin", password, filename, timeout); // always username="admin", the method param "username" is ignored
            if (dll_ret == DLL_SUCCESS) {
                return 1;
            } else if (dll_ret == DLL_TIMEOUT) {
                return -2;
            } else {
                return -1;
            }
        } else {
            System.err.println("firmware_upgrade: miss iei_dev");
            return -1;
        }
    }

    /**
     * Returns 1 after a successful native change and -1 for an unknown MAC, a native failure, or
     * the EDR gateway case below.
     */
    @Override
    public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {
        int dll_ret = -1; // DLL_FAIL
        int ret = -1;
        
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            if(iei_dev.modelname.startsWith("EDR") && (!network_setting.Gateway.equals("") && !network_setting.Gateway.equals("0.0.0.0")))
            {
                return ret;
            }
            // The caller's username is not forwarded here; "admin" is always sent as the username.
            dll_ret = dll_modify_network(ip, mac, iei_dev.host, "admin", password, network_setting.AutoIPFlag, network_setting.IPAddress, network_setting.Netmask, network_setting.Gateway, network_setting.DNS1, network_setting.DNS2, timeout);
            if (dll_ret == DLL_SUCCESS) {

                // keep the cached device info in sync with the new network settings
                iei_dev.ip = network_setting.IPAddress;
                iei_dev.netmask = network_setting.Netmask;
                iei_dev.gateway = network_setting.Gateway;
                iei_dev.dns1 = network_setting.DNS1;
                iei_dev.dns2 = network_setting.DNS2;
                ret = 1;
            } else {
                ret = -1;
            }
        } else {
            System.err.println("modify_network: miss iei_dev");
        }
        return ret;
    }
    
    /**
     * Empties the shared device table. Afterwards every MAC-based method fails until a new search
     * runs, and previously seen devices are reported to listeners again.
     */
    @Override
    public void reset() {
        NetCmd.ieidevHashtable.clear();
    }

    /**
     * Static and synchronized on the class, so it does not share a lock with the
     * instance-synchronized methods. It returns null for an undiscovered MAC, an SNMP exception,
     * or a response with a nonzero errorIndex.
     */
    public synchronized static String retrieveSysObjectID(MXSTUDIO_DEVICE dev) {
        if (ieidevHashtable == null) return null;
        
        MOXA_IEI_DEVICE_T moxa_iei_dev = ieidevHashtable.get(dev.mac);
        if (moxa_iei_dev == null) return null;
        
        // The value is cached on the device record after the first successful read, so later calls
        // make no SNMP request. reset() drops it together with the record.
        if (moxa_iei_dev.hasSysObjid()) {
            return moxa_iei_dev.sysObjid;
        }
        String sysObjectID = null;
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        SnmpResponse response = null;
        try {
            response = snmpOperation.sync_get_response(NetCmd.oid_sysObjectID);
        } catch (SnmpException ex) {
            return null;
        }

        // Only a response that is present and has errorIndex 0 is cached. Any other outcome is
        // retried on the next call.
        if (response != null && response.errorIndex == 0) {
            sysObjectID = response.getValue(0);
            moxa_iei_dev.sysObjid = sysObjectID;
            return sysObjectID;
        }
        return null;
    }
    
    /**
     * Treats a null metadata list as supported. Otherwise every entry must resolve to an OID on
     * this device, so a single miss returns false. An empty list also returns false, because ret
     * is set to true only inside the loop.
     */
    @Override
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        boolean ret = false;

        MetadataHandler metaHandler = MetadataHandler.getInstance();
        
        if (v == null)
            return true;
        
        for (int i=0; i<v.size(); i++) {
            MXSTUDIO_METADATA m = v.elementAt(i);
            
            if (metaHandler.getOID(dev, m) == null) {
                System.out.println("Not Found! Tag = " + m.getTag() + "Name=" + m.getName());
                return false;       
            }
            else {
                ret = true; //at least one metadatas is found
            }
        }
        
        // Reached only when every entry resolved. This is true for a non-empty list and false for
        // an empty one.
        return ret;
    }
    
    /**
     * Synchronized so that only one panel write runs at a time per handler. A device with lock
     * status 1 is rejected with -1, and a panel ID not matched below also ends as -1.
     */
    @Override
    public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        System.out.println("========= activeConfiguration =========");
        System.out.println("Panel ID: " + panelID);
    
        System.out.println("dev ip: " + dev.ip);
        System.out.println("dev mac: " + dev.mac);
        System.out.println("=======================================");
        
        int ret = -1;
        
        if ( dev.getLockStatus() == 1) return -1;
                
        switch ( panelID ) {
            case "PANEL.COMMON.SYSTEM":
            case NetCmd.PANEL_ID_NET_EDR_SYSTEM:
                ret = CmdProcessor.getInstance(dev).set_System( dev, v);
                break;
                
            case "PANEL.COMMON.SYSLOG":
                ret = CmdProcessor.getInstance(dev).set_Syslog( dev, v);
                break;
            case "PANEL.COMMON.PASSWORD":
                // The password panel bypasses CmdProcessor and goes through the handler's own
                // password path, so EDR routing and the native change apply.
                ret =  MutipleChangePassword( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_ACCESSIBLEIP_SETTING:
                ret = CmdProcessor.getInstance(dev).set_AccessibleIP( dev, v);               
                break;
                
            case "PANEL.COMMON.TRAP":
                ret = CmdProcessor.getInstance(dev).set_TrapServer( dev, v);
                break;
            case "PANEL.COMMON.LLDP":
                ret = CmdProcessor.getInstance(dev).set_LLDPSetting( dev, v);
                break;
               
            case "PANEL.COMMON.NTPSETTING":
                 ret = CmdProcessor.getInstance(dev).set_NTPServer( dev, v);               
                break;
            case "PANEL.COMMON.DAYLIGHTSAVING":
                 ret = CmdProcessor.getInstance(dev).set_DayLightSaving( dev, v);                              
                break;
              
            case NetCmd.PANEL_ID_NET_IGMPSNOOPING:
            case NetCmd.PANEL_ID_NET_ESERIES_IGMPSNOOPING:
                ret = CmdProcessor.getInstance(dev).set_IGMPSnooping( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_EMAIL_WARNING_SETTING:
            case NetCmd.PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING:
                ret = CmdProcessor.getInstance(dev).set_EmailWarning( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_RELAY_WARNING_SETTING:
            case NetCmd.PANEL_ID_NET_EDR_RELAY_WARNING_SETTING:
                ret = CmdProcessor.getInstance(dev).set_relayWarningSettings( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING:
                ret = CmdProcessor.getInstance(dev).set_IndustrialProtocol( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_LINESWAP_SETTING:
                ret = CmdProcessor.getInstance(dev).set_LineSwapFastRecovery( dev, v);
                break;
            case NetCmd.PANEL_ID_NET_EMAILSERVER_SETTING:
            case NetCmd.PANEL_ID_NET_EDR_EMAILSERVER_SETTING:
                ret = CmdProcessor.getInstance(dev).set_EMailServer(dev, v);
                break;
            case "PANEL.COMMON.TIME":
                ret = CmdProcessor.getInstance(dev).set_SystemTime(dev, v);
                break;
            case "PANEL.COMMON.SNMP":
            case NetCmd.PANEL_ID_NET_EDR_SNMP_SETTING:
                ret = CmdProcessor.getInstance(dev).set_SNMPConfiguration(dev, v);
                break;
            case NetCmd.PANEL_ID_NET_GVRP_SETTING:                
                ret = CmdProcessor.getInstance(dev).set_GVRPSetting(dev, v);
                break;
            case NetCmd.PANEL_ID_NET_CONSOLE_SETTING:                
                ret = CmdProcessor.getInstance(dev).set_TelnetSetting(dev, v);
                break;
            case "DIALOG.COMMON.REBOOT":
                ret = CmdProcessor.getInstance(dev).device_reboot(dev, v);
                break;
            case "DIALOG.COMMON.FACTORYDEFAULT":
                ret = CmdProcessor.getInstance(dev).factory_default(dev, v);
                break;
            case NetCmd.PANEL_ID_NET_ESERIES_SYSTEM_WARNING_SETTING:
                 ret = CmdProcessor.getInstance(dev).set_SystemWarningEventSetting(dev, v);
                 break;
            case NetCmd.PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING:
                ret = CmdProcessor.getInstance(dev).set_PortEventSetting(dev, v);
                break;
            case "DIALOG.COMMON.LOCATOR":
                ret = CmdProcessor.getInstance(dev).set_switch_locator(dev, v);
                break;
            case NetCmd.PANEL_ID_NET_POE_SETTING_PORT:
                ret = CmdProcessor.getInstance(dev).set_poe(dev, v);
                break;
            case NetCmd.PANEL_ID_NET_POE_SETTING_WARNING:
                ret = CmdProcessor.getInstance(dev).set_poe_warning_type(dev, v);
                break;
            
            // An unmatched panel ID leaves ret at -1, which the normalization below keeps.
            default:
                break;
        }
        
        // only known result codes are passed through, anything else counts as failure
        switch (ret) {
            case 1: ret = 1;
                                   break;
            case -1: ret = -1;
                                   break;
            case 0: ret = 0;
                                   break;
            case -2: ret = -2;
                                   break;                        
            default: ret = -1;
                    
        }
        return ret;
       
       
    }

    /**
     * Reads one metadata value into the metadata object and reports success. A device with lock
     * status 1, or a null MetadataHandler, returns false without contacting the device. Each tag
     * is routed to the processor that knows its source; any tag not listed uses the
     * MetadataHandler's generic lookup.
     */
    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReabableFormat){
        boolean ret = false;        
        // The lock check comes before any device access, so cached locked devices never trigger
        // SNMP or CLI traffic here.
        if ( dev.getLockStatus() == 1) return false;        
               
        MetadataHandler metaHandler = MetadataHandler.getInstance();
        
        if (metaHandler != null) {
            
            switch (metadata.getTag()) {
                case "NET.MENUITEM.CLITYPE":
                     ret = CmdProcessor.getInstance(dev).get_CLI_type( dev, metadata);
                     break;
                     
                case "COMMON.FIRMWAREVERSION": 
                     ret = CmdProcessor.getInstance(dev).get_firmware_version( dev, metadata);
                     break;
                     
                case "NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":      
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;    
                       
                case "NET.ACCESSIBLEIP.IPADDR":
                case "NET.ACCESSIBLEIP.NETMASK":
                     ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
                     break;  
                     
                case "NET.RELAYWARNING.RELAYWARNINGTABLE":
                case "NET.RELAYWARNING.PORTRELAYWARNINGTABLE": 
                case "NET.RELAYWARNING.DI":
                case "NET.RELAYWARNING.RELAYWARNINGRELAYCONTACT":
                case "NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING":        
                case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFF":
                case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFFSTATUS":
                case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFF":
                case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFFSTATUS":
                case "NET.RELAYWARNING.TURBORINGBREAK":
                case "NET.RELAYWARNING.TURBORINGBREAKSTATUS":
                case "NET.RELAYWARNING.PORT.LINK":
                case "NET.RELAYWARNING.PORT.LINKCHANGESTATUS":
                case "NET.RELAYWARNING.PORT.TRAFFICOVERLOAD":   
                case "NET.RELAYWARNING.PORT.TRAFFICOVERLOADCHANGESTATUS":
                case "NET.RELAYWARNING.PORT.RXTHRESHOLD":
                case "NET.RELAYWARNING.PORT.TRAFFICDURATION":           
                case "NET.RELAYWARNING.DIINPUTCHANGED":
                case "NET.RELAYWARNING.DIINPUTCHANGEDSTATUS":
                case "NET.RELAYWARNING.DIINPUTCHANGED.OFF":
                case "NET.RELAYWARNING.DIINPUTCHANGED.ON":                       
                     ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
                     break;

                case "NET.EDR.RELAYWARNING.PORT.LAN1.LINKCHANGED":
                case "NET.EDR.RELAYWARNING.PORT.WAN1.LINKCHANGED":
                case "NET.EDR.RELAYWARNING.PORT.WAN2.LINKCHANGED":
                    ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                    break;   
                
                case "NET.INDUSTRIALPROTOCOL.ENABLEETHERNETIP":
                case "NET.INDUSTRIALPROTOCOL.MODBUS":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;
                     
                case "NET.LINESWAP":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);                     
                     break;
                    
                case "NET.IGMP.ENABLED":    
                case "NET.IGMP.ENHANCEDMODE":
                case "NET.IGMP.QUERYINTERVAL":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;
                     
                case "COMMON.SYSLOG.SERVER1":
	        case "COMMON.SYSLOG.SERVER2":
	        case "COMMON.SYSLOG.SERVER3":
	        case "COMMON.SYSLOG.SERVERPORT1":
	        case "COMMON.SYSLOG.SERVERPORT2":
                case "COMMON.SYSLOG.SERVERPORT3":
                     ret = CmdProcessor.getInstance(dev).get_syslog(dev, metadata);
                     break;
                     
                case "COMMON.TRAP.1ST_SERVER":
                case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
                case "COMMON.TRAP.2ND_SERVER":
                case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
                case "COMMON.TRAP.MODE":
                case "COMMON.TRAP.INFORM_RETRIES":
                case "COMMON.TRAP.INFORM_TIMEOUT": 
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;
                    
                case "COMMON.LLDP.ENABLED":
	        case "COMMON.LLDP.MESSAGENTERVAL":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;

                case "COMMON.NTP.ENABLED":
                case "COMMON.NTP.1STNTPSERVER": 
                case "COMMON.NTP.2NDNTPSERVER": 
                case "COMMON.DAYLIGHT.STARTMONTH": 
                case "COMMON.DAYLIGHT.STARTWEEK":  
                case "COMMON.DAYLIGHT.STARTDAY":
                case "COMMON.DAYLIGHT.STARTHOUR": 
                case "COMMON.DAYLIGHT.ENDMONTH": 
                case "COMMON.DAYLIGHT.ENDWEEK":  
                case "COMMON.DAYLIGHT.DAY":
                case "COMMON.DAYLIGHT.HOUR": 
                case "COMMON.DAYLIGHT.OFFSETHOUR": 
                case "COMMON.DEVICE.IP": 
                case "COMMON.DEVICE.MASK": 
                case "COMMON.DEVICE.GATEWAY":
                case "COMMON.DEVICE.DNS1": 
                case "COMMON.DEVICE.DNS2": 
                case "COMMON.DEVICE.ENABLEAUTOIP":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;
                     
                case "NET.EMAILWARNING.COLDSTART_ENABLED":
	        case "NET.EMAILWARNING.WARMSTART_ENABLED":
	        case "NET.EMAILWARNING.POWERON2OFF_ENABLED":
                case "NET.EMAILWARNING.POWEROFF2ON_ENABLED":
                case "NET.EMAILWARNING.CONFIGCHANGE_ENABLED":
	        case "NET.EMAILWARNING.AUTHFAIL_ENABLED":
	        case "NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED":
                case "NET.EDR.EMAILWARNING.DIOFF":
                case "NET.EDR.EMAILWARNING.DION":
                case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKOFF":
                case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKON":
                case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKOFF":
                case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKON":
                case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKOFF":
                case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKON":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;
                     
                case "NET.EMAILWARNING.LINKON.ENABLED":
	        case "NET.EMAILWARNING.LINKOFF.ENABLED":
                case "NET.EMAILWARNING.TRAFFICOVERLOAD.ENABLED":
                case "NET.EMAILWARNING.RXTRAFFIC_THRESHOLD.ENABLED":
                case "NET.EMAILWARNING.TRAFFICDURATION.ENABLED":
                     ret = CmdProcessor.getInstance(dev).get_EMailWarningSetting(dev, metadata);
                     break;
                     
                case "NET.EMAILWARNING.EMAILSERVER":
                case "NET.EMAILWARNING.FIRSTEMAILADDR":
                case "NET.EMAILWARNING.SECONDEMAILADDR":
                case "NET.EMAILWARNING.THIRDEMAILADDR":
                case "NET.EMAILWARNING.FOURTHEMAILADDR":
	        case "NET.EMAILWARNING.SMTPPORT":
                case "NET.EDR.EMAILWARNING.ACCOUNT":
                case "NET.EDR.EMAILWARNING.PASSWORD":
                case "NET.EDR.EMAILWARNING.SENDERADDR":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;                     

                case "COMMON.TIME.SYSDATETIME":
                     ret = CmdProcessor.getInstance(dev).get_SystemTime(dev, metadata);
                     break;
                    
		case "REDUNDANCY.STATUS.RSTP.ROOT":
                case "REDUNDANCY.STATUS.RSTP.PORT":
                     ret = RedundancyStatusProcessor.getInstance().get_RSTPStatus(dev, metadata);
                     break;
                     
                case "REDUNDANCY.STATUS.TURBORING.MASTER":
                case "REDUNDANCY.STATUS.TURBORING.PORT":
                case "REDUNDANCY.STATUS.TURBORING.COUPLINGENABLE":
                case "REDUNDANCY.STATUS.TURBORING.COUPLING.PORTINDEX":
                case "REDUNDANCY.STATUS.TURBORING.COUPLING.PORTSTATUS":
                case "REDUNDANCY.STATUS.TURBORING.CONTROL.PORTINDEX":
                case "REDUNDANCY.STATUS.TURBORING.CONTROL.PORTSTATUS":
                case "REDUNDANCY.STATUS.TURBORING.BROKEN":
                     ret = RedundancyStatusProcessor.getInstance().get_TurboRingStatus(dev, metadata);
                     break;
                         
                case "REDUNDANCY.STATUS.TURBORINGV2.RING1ENABLE":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING1MASTER":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING1PORT":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING1BROKEN":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING2ENABLE":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING2MASTER":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING2PORT":
                case "REDUNDANCY.STATUS.TURBORINGV2.RING2BROKEN":
                case "REDUNDANCY.STATUS.TURBORINGV2.COUPLINGENABLE":
                case "REDUNDANCY.STATUS.TURBORINGV2.COUPLINGMODE":
                case "REDUNDANCY.STATUS.TURBORINGV2.COUPLINGPORT":
                     ret = RedundancyStatusProcessor.getInstance().get_TurboRingV2Status(dev, metadata);                           
                     break;
                     
                case "REDUNDANCY.STATUS.TURBOCHAIN.ROLE":
                case "REDUNDANCY.STATUS.TURBOCHAIN.PORT":
                     ret = RedundancyStatusProcessor.getInstance().get_TurboChainStatus(dev, metadata);
                     break;                         

                case "REDUNDANCY.STATUS.ACTIVED.PROTOCOL":
                     ret = metaHandler.getProprietaryValueOfMetadata(dev, metadata);
                     break;                         
                     
                case "NET.EDR.SNMP.AUTHKEY":
                case "NET.EDR.SNMP.AUTHTYPE":
                case "NET.EDR.SNMP.USERNAME":
                case "NET.EDR.SNMP.READCOMMUNITY":
                case "NET.EDR.SNMP.WRITECOMMUNITY":
                case "NET.EDR.SNMP.VERSION":
                case "NET.EDR.SNMP.TRAPSERVER1":
                case "NET.EDR.SNMP.TRAPSERVER2":
                case "NET.EDR.SNMP.TRAPSERVER3":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                     break;

                case "NET.EDR.SYSTEM.SYSCONTACT":
                case "NET.EDR.SYSTEM.SYSLOCATION":
                case "NET.EDR.SYSTEM.SYSNAME":
                 ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);  
                 break;
                         
                 
                case "NET.GVRP.ENABLEGVRP":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);  
                     break;
                     
                case "NET.CONSOLE.ENABLEWEB":
                case "NET.CONSOLE.ENABLETELNET":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata); 
                     break;
                         
                case "NET.SWITCHLOCATOR.ENABLE":
                case "NET.SWITCHLOCATOR.DURATION":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata); 
                     break;
                         
                case "NET.SYSTEMEVENT.ACTIVE":
                case "NET.SYSTEMEVENT.EVENT":
                case "NET.SYSTEMEVENT.INDEX":
                case "NET.SYSTEMEVENT.MODULEENABLE":
                case "NET.SYSTEMEVENT.SEVERITY":    
                     
                case "NET.PORTEVENT.ACTIVE":
                case "NET.PORTEVENT.ENABLE":
                case "NET.PORTEVENT.INDEX":
                case "NET.PORTEVENT.TRAFFIC.DURATION":
                case "NET.PORTEVENT.TRAFFIC.THRESHOLD":    
                case "NET.PORTEVENT.MODULEENABLE":
                case "NET.PORTEVENT.SEVERITY": 
                     
                     ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
                     break;
                         
                case "FORWARDINGTABLE.IP":    
                case "FORWARDINGTABLE.MAC":
                case "FORWARDINGTABLE.PORT":    
                case "INTERFACETABLE.OPERSTATUS":
                case "INTERFACETABLE.PORT":
                case "INTERFACETABLE.PORTDESC":    
                case "INTERFACETABLE.SPEED":
                    
                    ret = CmdProcessor.getInstance(dev).get_Public_Mib_Table(dev, metadata);
                    break;
                case "INTERFACETABLE.DUPLEX":
                     ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);                           
                     break;
                         
                // Reports success with an empty value without touching the device.
                case "NET.IGMP.ESERIES":
                     ret = true;
                     metadata.setValue("");
                     break;
                     
                case "NET.POE.SYSTEM.POWER":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata); 
                     break;
                     
                case "NET.POE.PORT.INDEX":                     
                case "NET.POE.PORT.POWER":
                case "NET.POE.PORT.OUTPUTMODE":
                     ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);                            
                     break;
                         
                case "NET.POE.WARNING.TYPE.SNMP":                     
                case "NET.POE.WARNING.TYPE.RELAY":
                case "NET.POE.WARNING.TYPE.EMAIL":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);                           
                     break;
                         
                case "NET.POE.EVENT.TYPE.POWERON":
                case "NET.POE.EVENT.TYPE.POWEROFF":
                case "NET.POE.EVENT.TYPE.PDFAILCHECK":
                case "NET.POE.EVENT.TYPE.SHORTCIRCUIT":
                case "NET.POE.EVENT.TYPE.EXCEEDTHRESHOLD":
                case "NET.POE.EVENT.TYPE.FETFAILED":
                case "NET.POE.EVENT.TYPE.PSEOVERTEMP":
                case "NET.POE.EVENT.TYPE.VEEUNDERLOCKOUT":
                case "NET.POE.EVENT.TYPE.EXCEEDBUDGET":
                     ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);                        
                     break;                                                                          
                     
                // COMMON.DEVICE.MAC shares the generic lookup with every tag not listed above.
                case "COMMON.DEVICE.MAC":
                default:   
			ret = metaHandler.getValueOfMetadata(dev, metadata);
		}
	}
	        
	// Formatting is applied only after a successful read, so a failed read leaves the metadata
	// value as the processor left it.
	if (ret == true && isHumanReabableFormat) {
		CmdProcessor.getInstance(dev).convertToHumanReadableFormat(dev, metadata);	
	}
        
	return ret;    
    }
    
    
    /**
     * Returns null when dev is null or its MAC is not cached.
     */
    @Override
    public synchronized MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {
        
        MXSTUDIO_NETWORK_SETTING network_setting = null;
        if (dev == null) return null;
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
        if (iei_dev == null) return null;
        
        // The ARP entry for the device is installed before CmdProcessor queries the network
        // settings and removed right afterwards.
        dll_set_arp_table(dev.ip, dev.mac, iei_dev.host);
        network_setting = CmdProcessor.getInstance(dev).get_NetworkSetting(dev);
        dll_delete_arp_table(dev.ip);      
        return network_setting;
    }
    
    /**
     * Returns true only when the native check returns DLL_SUCCESS. An unknown MAC or null device
     * gives false without a native call.
     */
    @Override
    public synchronized boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password) {
        if (dev == null) return false;      
        
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
        if (iei_dev == null) return false;
        
        if (dll_verify_password(dev.ip, dev.mac, iei_dev.host, "admin", password) == DLL_SUCCESS) { // always username="admin", the method param "username" is ignored
            return true;
        } else {
            return false;
        }
    }
     
    /**
     * Collects the old and new passwords from the panel metadata. A missing tag leaves that
     * password as "". The change is then made as user "admin" with a fixed 10000 ms timeout.
     */
    public int MutipleChangePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        String oldPassword = "";
        String newPassword = "";
        for ( MXSTUDIO_METADATA mdata : v ) {
            switch ( mdata.getTag() ) {
                case "COMMON.PASSWORD.OLD_PASSWORD": 
                  oldPassword = (String)mdata.getValue();
                  break;
                case "COMMON.PASSWORD.NEW_PASSWORD":  
                  newPassword = (String)mdata.getValue();
                  break;
            }
         }
        return changePassword( dev, "admin", oldPassword, newPassword, 10000); //default user=admin timeout=10s
    }
                    
    /**
     * Delegates to the private overload. That overload sends EDR command-set devices to the CLI
     * path and all others to the native call.
     */
    @Override
    public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout) {
        return changePassword(dev, password, new_password, timeout); // always username="admin", the method param "username" is ignored
        
    }

    /**
     * No device panel is provided for any device; null is always returned.
     */
    @Override
    public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev) {
        return null;
    }
    
    /**
     * Locked devices and unknown redundancy types return -1. Otherwise the processor's result is
     * returned unchanged, without the result-code normalization used in activeConfiguration.
     */
    @Override
    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        if ( dev.getLockStatus() == 1)
           return -1;
        
        RedundancyProcessor processor = RedundancyProcessor.getInstance();
        if ( processor==null )
        {
           System.err.println("Loss RedundancyProcessor");
           return -1;
        }
        
        // 1: RSTP, 2: Turbo Ring, 3: Turbo Ring V2, 4: Turbo Chain
        switch (redundancy_type)
        {
          case 1:
             return processor.activeRSTPConfiguration(dev, v, exec_status_callback);
          case 2:
             return processor.activeTurboRingConfiguration(dev, v, exec_status_callback);
          case 3:
             return processor.activeTurboRingV2Configuration(dev, v, exec_status_callback);
          case 4:
             return processor.activeTurboChainConfiguration(dev, v, exec_status_callback);
          default:
             return -1;
        }
    }
    
    /**
     * Returns false for an uncached MAC or any native code other than DLL_SUCCESS.
     */
    @Override
    public synchronized boolean setArpTable(String ip, String mac) {

        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev == null)
            return false;
        if(dll_set_arp_table(ip, mac, iei_dev.host)==DLL_SUCCESS)
            return true;
        else
            return false;
    }
  
    /**
     * A missing file only prints a message and leaves the denied list empty, so every model is
     * then accepted.
     */
    private void LoadDeniedDevices(String properties)
    {
	Properties props = new OrderedProperties();
	try (InputStream in = this.getClass().getResourceAsStream(properties)) {
            if (in == null) throw new IOException();
            props.load(in);
            Enumeration e = props.propertyNames();
            while (e.hasMoreElements()) {
                // The property values, not the keys, become the denied substrings.
                denied_devices.add(props.getProperty(e.nextElement().toString()));
            }
	} catch (IOException e) {
            System.out.println("Denied devices file not found");
	}
    }
    
    /**
     * Lower-cases the model name and rejects it if it contains any denied entry. The entries are
     * compared exactly as loaded, so an entry must be lower-case to match. For example, "EDS-510E"
     * becomes "eds-510e" and is rejected by an entry "510e".
     */
    private boolean IsSupportedModel(String modelname)
    {
        for(String denied_model : denied_devices)
        {
            if(modelname.toLowerCase().contains(denied_model))
            {
                return false;
            }
        }
        return true;
    }
    /**
     * Sets dev.userData to the command set id of the matching model prefix, adjusted by series.
     * This calls get_series_info, so each newly discovered device costs one get_info round trip
     * with a 2000 ms timeout during the search callback.
     */
    private void mountProductLine(MXSTUDIO_DEVICE dev) {
        int series_info = get_series_info(dev);
        
        if (series_info == NetCmd.A_SERIES) {
            for (int i = 0; i < deviceVector.size(); i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                // The loop does not stop at the first match. When several prefixes match, for
                // example "EDS" and "EDS-5" for model "EDS-510A", the later entry in deviceVector
                // wins.
                if (dev.model.indexOf(tmp.ModelString) == 0) {
                    dev.userData = String.valueOf(tmp.CommandSetId);
                }
            }
        } else if (series_info == NetCmd.E_SERIES) {
    
            for (int i = 0; i < deviceVector.size(); i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                if (dev.model.indexOf(tmp.ModelString) == 0) {
                    // E-series devices get the 0x10 flag on their command set id
                    dev.userData = String.valueOf(Integer.valueOf(tmp.CommandSetId) | 0x10);
                }
           }
        } else {
            // userData "0" marks a device whose series could not be read from its info text.
            System.err.println("Can't mount product line!! dev=" + dev.ip);
            dev.userData = "0";
        }
    }
    
    /**
     * Derives the series from the firmware version in the device's info text. The text between
     * "Firmware Ver." and the following "Location" is stripped of that label, spaces and newlines,
     * and stored as dev.firmwareVersion. A first digit of 4 or more gives E_SERIES; a lower digit
     * gives A_SERIES.
     */
    public int get_series_info(MXSTUDIO_DEVICE dev){
        // Uses the synchronized get_info with a 2000 ms timeout. A null reply means
        // UNKNOWN_SERIES.
        String info = get_info(dev.ip,dev.mac,2000);
        if(info == null){
            return UNKNOWN_SERIES;
        }
        int firmVerIndex = info.indexOf("Firmware Ver.");
        if(firmVerIndex == -1){
            return UNKNOWN_SERIES;
        }
        
        String firmStr = info.substring(firmVerIndex);
       
        int locationOffset = firmStr.indexOf("Location");
        // "Location" is searched only after the firmware marker, and its offset is converted back
        // to an index in info. An earlier "Location" in the text therefore cannot cut the
        // substring short.
        int locationIndex = locationOffset == -1 ? -1 : firmVerIndex + locationOffset;
        if(locationIndex != -1){
            firmStr = info.substring(firmVerIndex, locationIndex);
            // replaceAll takes a regex, so the '.' in the label matches any character; the literal
            // label is still removed.
            firmStr = firmStr.replaceAll("Firmware Ver.", "");
            firmStr = firmStr.replaceAll(" ", "");
            firmStr = firmStr.replaceAll("\n", "");
            dev.firmwareVersion = firmStr;
            
            // the first digit of the firmware version is the major version
            Matcher matcher = Pattern.compile("\\d").matcher(firmStr);
            matcher.find();
            int i = Integer.valueOf(matcher.group()); 
            
            // For example, the text "Firmware Ver. V4.1\nLocation" reduces to "V4.1". Its first
            // digit is 4, which gives E_SERIES, while "V3.9" would give A_SERIES.
            if(i >= 4){
                return E_SERIES;
            }else{
                return A_SERIES;
            }
        }else{
            return UNKNOWN_SERIES;
        }
    }
    
    /**
     * Fills the port column, then the MAC column, each from a separate read. Every read returns a
     * MetadataValue whose keys map to arrays of strings, which are flattened in key order. If a
     * read fails, that column stays empty.
     */
    @Override
    public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("FORWARDINGTABLE.PORT","Forwarding Port","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] ports = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<ports.length;j++){
                    table.port.add((String)ports[j]);
                }
            }
        }
        // MACs are read separately from ports. Rows line up only when both reads return their
        // entries in the same order.
        metadata = new MXSTUDIO_METADATA("FORWARDINGTABLE.MAC","Forwarding MAC","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] macs = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<macs.length;j++){
                    String macString = (String) macs[j];
                    // raw MAC bytes are rendered as hex, a 12-digit hex string gets colons inserted
                    if(macString.length()!=12)
                    {
                            // Each byte of the string's platform-default encoding becomes two hex
                            // digits, and the last colon is trimmed. For example, a 6-byte value
                            // gives 17 characters such as "00:1A:2B:3C:4D:5E".
                            byte[] macBytes = macString.getBytes();
                            if ( macBytes!=null )
                            {
                                StringBuilder sb = new StringBuilder();
                                for ( int k=0; k<macBytes.length; k++ )
                                {
                                    sb.append(toHex(macBytes[k])).append(":");                                  
                                }
                                sb.deleteCharAt(sb.length()-1);
                                macString = sb.toString();
                            }                       
                    }
                    else
                    {
                        StringBuilder sb = new StringBuilder(macString);
                        // Each insert shifts later positions by one, which is why the offsets step
                        // by 3. For example, "001122AABBCC" becomes "00:11:22:AA:BB:CC".
                        sb = sb.insert(2, ":").insert(5, ":").insert(8, ":").insert(11, ":").insert(14, ":");
                        macString = sb.toString();
                    }
                    
                    table.mac.add(macString);
                }
            }
        }
        return table;
    }
    
    /**
     * Upper nibble then lower nibble. For example, byte 0xA3 (-93) gives -93 >> 4 = -6, and -6 &
     * 0xf = 10 is 'A'; then -93 & 0xf = 3 is '3', giving "A3".
     */
    public static String toHex(byte b) {
         return "" + "0123456789ABCDEF".charAt(0xf & b >> 4) + "0123456789ABCDEF".charAt(b & 0xf);
    }
    
    /**
     * Builds five parallel columns (port, description, status, speed, duplex) from five separate
     * reads, each flattened in key order. A failed read leaves its column empty and does not stop
     * the others.
     */
    @Override
    public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("INTERFACETABLE.PORT","Interface","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] ports = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<ports.length;j++){
                    table.Interface.add((String)ports[j]);
                }
            }
        }
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.PORTDESC","Interface Description","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] portsdesc = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<portsdesc.length;j++){
                    table.InterfaceDesc.add((String)portsdesc[j]);
                }
            }
        }
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.OPERSTATUS","Interface Status","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] status = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<status.length;j++){
                    table.operStatus.add((String)status[j]);
                }
            }
        }
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.SPEED","Interface Speed","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] speeds = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<speeds.length;j++){
                    table.speed.add((String)speeds[j]);
                }
            }
        }
	// Duplex comes through getSnmpValueFromTable, while the other interface columns use
	// get_Public_Mib_Table; the routing in retrieveDataValue decides this by tag.
	metadata = new MXSTUDIO_METADATA("INTERFACETABLE.DUPLEX","Interface Duplex","0");
        if(retrieveDataValue(dev,metadata,true)){
            MetadataValue value = (MetadataValue)metadata.getValue();
            for(int i=0;i<value.getMetaKeys().length;i++){
                Object[] duplexes = (Object[]) value.getMetaValue((String) value.getMetaKeys()[i]);
                for(int j=0;j<duplexes.length;j++){
                    table.duplex.add((String)duplexes[j]);
                }
            }
        }
        return table;
    }
    
    /**
     * No menu items are offered; an empty vector is always returned.
     */
    @Override
    public Vector<MXSTUDIO_MENUITEM> getMenuItems(){
        Vector<MXSTUDIO_MENUITEM> vector = new Vector<>();
        return vector;
    }
    
    /**
     * Writes a copy of sourceFile with every IPAddress line pointed at targetIP. The copy is named
     * from the device MAC plus ".ini" in the working directory, and that name is stored back into
     * targetFileName[0] for the caller. Any exception returns 0 and success returns 1.
     */
    @Override
    public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFile){
        try{
            // Exactly one target name is accepted. Any other array length returns 0 and writes
            // nothing.
            if(targetFileName.length!=1)
                return 0;
            
            String line="";
            // The file name is assigned into the caller's array as the writer is opened, so the
            // caller sees it even if copying fails later.
            try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile));
                    BufferedWriter writer = new BufferedWriter(new FileWriter(targetFileName[0] = dev.mac + ".ini"))) {
                while((line=reader.readLine()) != null){
                    // The "IPAddress=" form keeps its '=' and any other line starting with
                    // "IPAddress" loses its value. In both forms the value is replaced by three
                    // tabs and the target IP, and all other lines are copied unchanged.
                    if(line.startsWith("IPAddress="))
                        writer.write("IPAddress=\t\t\t" + targetIP);
                    else if(line.startsWith("IPAddress"))
                        writer.write("IPAddress\t\t\t" + targetIP);
                    else
                        writer.write(line);
                    writer.newLine();
                }
            }
            return 1;
        }catch(Exception e){
            System.err.println("Copy failed");
            return 0;
        }
    }
    
    /**
     * No follow-up work is needed after a copy; 1 is always returned.
     */
    @Override
    public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP){
        return 1;
    }
    
    /**
     * The decision belongs entirely to the device's CmdProcessor.
     */
    @Override
    public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE m){
        return CmdProcessor.getInstance(m).isConfigModifiable(m);
    }
    
    /**
     * Throws MissingResourceException if the key is absent from the bundle.
     */
    @Override
    public String getSupportedDeviceTypeName(){
        return this.mainFrameResourceBundle.getString("COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
    }
    
    /**
     * Returns six new entries on every call. ICMP and SNMP leave ProtocolPortNum at its default.
     * The entries on ports 4000 and 23 share type 4.
     */
    @Override
    public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE m){
        // protocol types: 0 HTTP, 1 HTTPS, 2 ICMP, 3 SNMP, 4 proprietary
        Vector<CONNECTIVITY_PROTOCOL> myProtocol = new Vector<>();
        CONNECTIVITY_PROTOCOL HTTPProtocl = new CONNECTIVITY_PROTOCOL();
        HTTPProtocl.ProtocolName="HTTP";
        HTTPProtocl.ProtocolPortNum=80;
        HTTPProtocl.ProtocolType=0;
        
        CONNECTIVITY_PROTOCOL HTTPSProtocl = new CONNECTIVITY_PROTOCOL();
        HTTPSProtocl.ProtocolName="HTTPS";
        HTTPSProtocl.ProtocolPortNum=443;
        HTTPSProtocl.ProtocolType=1;
        
        CONNECTIVITY_PROTOCOL ICMPProtocol = new CONNECTIVITY_PROTOCOL();
        ICMPProtocol.ProtocolName="ICMP";
        ICMPProtocol.ProtocolType=2;
        
        CONNECTIVITY_PROTOCOL SNMPProtocol = new CONNECTIVITY_PROTOCOL();
        SNMPProtocol.ProtocolName="SNMP";
        SNMPProtocol.ProtocolType=3;
        
        CONNECTIVITY_PROTOCOL MOXACMDProtocol = new CONNECTIVITY_PROTOCOL();
        MOXACMDProtocol.ProtocolName="MOXA Command";
        MOXACMDProtocol.ProtocolPortNum=4000;
        MOXACMDProtocol.ProtocolType=4;
        
        CONNECTIVITY_PROTOCOL CLIProtocol = new CONNECTIVITY_PROTOCOL();
        CLIProtocol.ProtocolName="CLI";
        CLIProtocol.ProtocolPortNum=23;
        CLIProtocol.ProtocolType=4;
                              
        myProtocol.add(HTTPProtocl);
        myProtocol.add(HTTPSProtocl);
        myProtocol.add(ICMPProtocol);
        myProtocol.add(SNMPProtocol);
        myProtocol.add(MOXACMDProtocol);
        myProtocol.add(CLIProtocol);
        return myProtocol;
    }
    
    /**
     * Returns DLL_FAIL for a null or undiscovered device. Command set "2" goes through the CLI in
     * edr_changePassword; every other device uses the native call, with 1 for success and -1 for
     * failure.
     */
    private int changePassword(MXSTUDIO_DEVICE dev, String password, String new_password, int timeout) {
        if (dev == null) return DLL_FAIL;
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
        if (iei_dev == null) return DLL_FAIL;
        // EDR devices change the password over the CLI
        if(CmdProcessor.getInstance(dev).getCmdSet().equals("2"))
            return edr_changePassword(dev,password,new_password,timeout);
        // The serial number is sent along with the old and new passwords; the user is fixed to
        // "admin".
        if (dll_change_password(dev.ip, dev.mac, iei_dev.host, dev.serial, "admin", password, new_password, timeout) == DLL_SUCCESS) { // always username="admin", the method param "username" is ignored
            return 1;
        } else {
            return -1;
        }
    }
    
    /**
     * Marks the result as failed if the CLI output contains any of four error phrases, compared
     * case-insensitively by upper-casing both sides. In every case it then sets
     * cli_result_checked, which releases the wait loop in edr_changePassword.
     */
    @Override
    public void showExecResult(String devIP, int result, String description) {
        description = description.toUpperCase();

        // Only these phrases count as failure. Output without them leaves cli_result_ok as
        // edr_changePassword set it, which is true.
        if (description.contains("The username is not available".toUpperCase())
                || description.contains("Create error: No more account is allowd".toUpperCase())
                || description.contains("Invalid password length".toUpperCase())
                || description.contains("\"admin\" only to admin authority, and \"user\" only to user authority".toUpperCase())) {
            cli_result_ok = false;
        }

        // The flag is set last, so the waiting thread does not read cli_result_ok before this
        // method has had a chance to clear it.
        synchronized (cli_lock) {
            cli_result_checked = true;
        }
    }
    
    /**
     * State shared between edr_changePassword and showExecResult for one CLI password change.
     * cli_result_checked is read and written under cli_lock.
     */
    private boolean cli_result_ok = false;
    private boolean cli_result_checked = false;
    private Object cli_lock = new Object();
    
    /**
     * Changes the admin password over a CLI session on port 23. Returns 1 when the CLI reports no
     * known error phrase, and DLL_FAIL otherwise. Both flags are reset before any early return, so
     * showExecResult starts from a clean state on each call.
     */
    private int edr_changePassword(MXSTUDIO_DEVICE dev, String password, String new_password, int timeout) {

        cli_result_ok = true;
        synchronized (cli_lock) {
            cli_result_checked = false;
        }

        // Rejects a new password containing any of these characters, or longer than 16 characters,
        // without opening a session. For example, "ab.cd" and a 17-character password both fail,
        // while a 16-character password of letters and digits proceeds.
        if (new_password.contains(" ")
                || new_password.contains("?")
                || new_password.contains("$")
                || new_password.contains("{")
                || new_password.contains("}")
                || new_password.contains("|")
                || new_password.contains("[")
                || new_password.contains("]")
                || new_password.contains("\\")
                || new_password.contains(":")
                || new_password.contains("\"")
                || new_password.contains(";")
                || new_password.contains("'")
                || new_password.contains("<")
                || new_password.contains(">")
                || new_password.contains(",")
                || new_password.contains(".")
                || new_password.contains("/")
                || new_password.length() > 16) {
            return DLL_FAIL;
        } else {

            // The session logs in as "admin" with the old password and the caller's timeout.
            // Registering this handler routes the CLI output to showExecResult.
            CLIAgent_EDR cliAgent = new CLIAgent_EDR(dev.ip, 23, timeout, "admin", password);
            cliAgent.setshowResultCallBack(this);
            Vector<String> cmd = new Vector<>();
            cmd.add("configure");
            // The new password is embedded directly in the command line, which is why the
            // character checks above come first. The command order is enter configuration, set the
            // password, leave, then save.
            cmd.add("username admin password " + new_password);
            cmd.add("exit");
            cmd.add("save");

            int ret = cliAgent.sendCommand(cmd);
            // Only return codes 2 and 4 from sendCommand continue to the wait. Any other code
            // detaches the listener and fails immediately.
            if (ret != 2
                    && ret != 4) {
                cliAgent.setshowResultCallBack(null);
                return DLL_FAIL;
            }

            // wait until showExecResult has reported the CLI output
            while (isCliResultChecked() == false) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Logger.getLogger(NetCmd.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // The listener is detached before returning, so later CLI output does not change these
            // flags.
            cliAgent.setshowResultCallBack(null);

            if (cli_result_ok) {
                return 1;
            } else {
                return DLL_FAIL;
            }
        }
    }

    /**
     * Reads the flag under the same lock that showExecResult uses to set it, so the polling loop
     * sees the update.
     */
    private boolean isCliResultChecked() {
        synchronized (cli_lock) {
            return cli_result_checked;
        }
    }
    
    /**
     * Panel IDs used by the switch in activeConfiguration. Each must match the ID reported by its
     * setting panel exactly.
     */
    public static final String PANEL_ID_NET_NTP                     ="PANEL.NET.NTP";
    public static final String PANEL_ID_NET_IGMPSNOOPING            ="PANEL.NET.IGMPSNOOPING";
    public static final String PANEL_ID_NET_ESERIES_IGMPSNOOPING    ="PANEL.NET.ESERIES.IGMPSNOOPING";
    public static final String PANEL_ID_NET_EMAIL_WARNING_SETTING   ="PANEL.NET.EMAILWARNINGSETTING";
    public static final String PANEL_ID_NET_RELAY_WARNING_SETTING   ="PANEL.NET.RELAYWARNINGSETTING";
    public static final String PANEL_ID_NET_ACCESSIBLEIP_SETTING    ="PANEL.NET.ACCESSIBLEIP";
    public static final String PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING="PANEL.NET.INDUSTRIALPROTOCOL";
    public static final String PANEL_ID_NET_LINESWAP_SETTING        ="PANEL.NET.LINESWAP";
    public static final String PANEL_ID_NET_EMAILSERVER_SETTING     ="PANEL.NET.EMAILSERVER";
    public static final String PANEL_ID_NET_GVRP_SETTING            ="PANEL.NET.GVRP";
    public static final String PANEL_ID_NET_CONSOLE_SETTING         ="PANEL.NET.CONSOLESETTING";
    
    /**
     * E-series panel IDs. Those for system and port warnings are dispatched in
     * activeConfiguration.
     */
    public static final String PANEL_ID_NET_ESERIES_SYSTEM_WARNING_SETTING   ="PANEL.NET.ESERIES.SYSTEMWARNINGSETTING";
    public static final String PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING     ="PANEL.NET.ESERIES.PORTWARNINGSETTING";
    public static final String PANEL_ID_NET_ESERIES_SNMP_SETTING             ="PANEL.NET.ESERIES.SNMPSETTING";
    public static final String PANEL_ID_NET_ESERIES_SWITCH_LOCATOR           ="PANEL.NET.ESERIES.SWITCHLOCATOR";
    
    /**
     * EDR panel IDs share their handlers with the corresponding common or switch panels in
     * activeConfiguration.
     */
    public static final String PANEL_ID_NET_EDR_SYSTEM ="PANEL.NET.EDR.SYSTEM";
    public static final String PANEL_ID_NET_EDR_RELAY_WARNING_SETTING   ="PANEL.NET.EDR.RELAYWARNINGSETTING";
    public static final String PANEL_ID_NET_EDR_EMAILSERVER_SETTING     ="PANEL.NET.EDR.EMAILSERVER";
    public static final String PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING   ="PANEL.NET.EDR.EMAILWARNINGSETTING";
    public static final String PANEL_ID_NET_EDR_SNMP_SETTING            ="PANEL.NET.EDR.SNMP";
    
    /**
     * PoE panel IDs, for port power settings and warning types.
     */
    public static final String PANEL_ID_NET_POE_SETTING_PORT     ="PANEL.NET.POE.PORT";
    public static final String PANEL_ID_NET_POE_SETTING_WARNING     ="PANEL.NET.POE.WARNING";
    
}
