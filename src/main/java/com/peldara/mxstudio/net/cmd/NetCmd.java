/*
 * Discovers network devices and serves them to the platform as a command handler. Search callbacks
 * parse reply bytes into per-MAC records in a process-wide table, build MXSTUDIO_DEVICE objects,
 * read each device's info text and notify registered listeners. The info text decides a series and
 * a command-set id, which is stored in dev.userData using the model-prefix table loaded in the
 * constructor. Later operations look the record up by MAC and either call the protocol handler the
 * factory picks for that record or go through the device's CmdProcessor, with panel IDs and
 * metadata tags routed by string switches. A device with lock status 1 is refused by the
 * configuration and read paths, and one password path drives a CLI session and waits for
 * showExecResult to report the outcome.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.data.IEI_FW_CALLBACK_T;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.cmd.menu.MenuID;
import com.peldara.mxstudio.net.cmd.menu.action.Dot1xMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.EDR_VlanMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.FirewallSettingsMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.InterfaceSettingsMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.NATSettingsMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.RouterInterfaceSettingsMenuAction;
import com.peldara.mxstudio.net.cmd.menu.action.VPNSettingsMenuAction;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor;
import com.peldara.mxstudio.net.cmd.redundancy.RedundancyProcessor;
import com.peldara.mxstudio.net.cmd.redundancy.RedundancyStatusProcessor;
import com.peldara.mxstudio.net.cmd.security.SecurityWizard;
import com.peldara.mxstudio.net.cmd.tool.OrderedProperties;
import com.peldara.mxstudio.net.usermanagement.panels.NetUserManagementPanel;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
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
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.platform.usermanagement.MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class NetCmd extends MXSTUDIO_COMMAND_HANDLER implements Execute_Result_interface{
    /**
     * Return codes of the protocol handler calls. Public methods turn DLL_SUCCESS into 1 and any
     * other code into -1, except that import and upgrade report DLL_TIMEOUT as -2.
     */
    public static final int DLL_SUCCESS = 0;
    public static final int DLL_FAIL = -1;
    /**
     * Error code:operation is timeout.
     */
    public static final int DLL_TIMEOUT = -4;

    /**
     * Instance OID of the standard SNMP sysObjectID object, read by retrieveSysObjectID when a
     * record has no cached ID.
     */
    private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";

    /**
     * Series codes returned by get_series_info. mountProductLine uses them to choose how a model
     * is matched against the product-line table and which bits are added to the command-set id;
     * UNKNOWN_SERIES sets the id to "0".
     */
    private static final int A_SERIES = 0;
    private static final int E_SERIES = 1;
    private static final int TURBOPACK_3 = 2;
    private static final int LINUX_PLATFORM = 3;
    private static final int UNKNOWN_SERIES = -1;

    /**
     * Localised text loaded in the constructor; getSupportedDeviceTypeName reads the display name
     * from it.
     */
    private ResourceBundle mainFrameResourceBundle;

    private static String myName = "Command handler for MOXA Switches";

    private static String myVersion = "2.5.0";

    /**
     * Returned as is by getSupportedSeries, so every caller shares this one static array.
     */
    private static String[] mySupportedInfo = {"EDS Series", "IKS Series", "ICS Series", "PT Series", "TN Series",
            "IEX Series", "EDS E-Series", "EDR 810 Series"};

    /**
     * Encoded by get_info when a MAC has no record, so that method returns an empty string rather
     * than null.
     */
    private static String EmptyString = "";
    /**
     * Last info reply stored by get_info_callback. get_info clears it, starts a request and reads
     * it back, and all of this happens under infobuf_byte_lock.
     */
    private byte[] infobuf_byte = null;
    private Object infobuf_byte_lock = new Object();

    /**
     * Process-wide table of device records keyed by MAC. The search callbacks insert into it,
     * reset and deleteDeviceByMac remove from it, and device operations start by looking a record
     * up here; a MAC already present is treated as a known device.
     */
    private static IEIDeviceHashTable ieidevHashtable = IEIDeviceHashTable.getInstance();
    /**
     * Pairs of model key and command-set id read from the product-line properties. The vector is
     * static, so every instance shares it and each construction appends to it.
     */
    private static Vector<DeviceMappingTable> deviceVector = new Vector<DeviceMappingTable>();

    //add denied devices
    private Vector<String> denied_devices = new Vector<String>();
    /**
     * State of the CLI password change. edr_changePassword sets cli_result_ok to true and
     * cli_result_checked to false. showExecResult may clear cli_result_ok and then sets
     * cli_result_checked under cli_lock, which the polling loop reads.
     */
    private boolean cli_result_ok = false;
    private boolean cli_result_checked = false;
    private Object cli_lock = new Object();
    /**
     * Created in initialize; until then getSecurityWizardInterface returns null.
     */
    private MXSTUDIO_SECURITY_WIZARD_INTERFACE securityWizard;

    /**
     * Panel identifiers. activeConfiguration switches on the same values written as literals, so
     * changing a constant here does not change the routing there.
     */
    public static final String PANEL_ID_NET_NTP = "PANEL.NET.NTP";
    public static final String PANEL_ID_EDS_NTP = "PANEL.EDS.NTP";
    public static final String PANEL_ID_IEX_NTP = "PANEL.IEX.NTP";
    public static final String PANEL_ID_NET_IGMPSNOOPING = "PANEL.NET.IGMPSNOOPING";
    public static final String PANEL_ID_NET_ESERIES_IGMPSNOOPING = "PANEL.NET.ESERIES.IGMPSNOOPING";
    public static final String PANEL_ID_NET_EMAIL_WARNING_SETTING = "PANEL.NET.EMAILWARNINGSETTING";
    public static final String PANEL_ID_NET_RELAY_WARNING_SETTING = "PANEL.NET.RELAYWARNINGSETTING";
    public static final String PANEL_ID_NET_ACCESSIBLEIP_SETTING = "PANEL.NET.ACCESSIBLEIP";
    public static final String PANEL_ID_NET_INDUSTRIALPROTOCOL_SETTING = "PANEL.NET.INDUSTRIALPROTOCOL";
    public static final String PANEL_ID_NET_LINESWAP_SETTING = "PANEL.NET.LINESWAP";
    public static final String PANEL_ID_NET_EMAILSERVER_SETTING = "PANEL.NET.EMAILSERVER";
    public static final String PANEL_ID_NET_GVRP_SETTING = "PANEL.NET.GVRP";
    public static final String PANEL_ID_NET_AUTO_LOGUT_SETTING = "PANEL.NET.WEB.AUTO.LOGOUT";
    public static final String PANEL_ID_NET_CONSOLE_SETTING = "PANEL.NET.CONSOLESETTING";
    public static final String PANEL_ID_NET_ESERIES_SYSTEM_WARNING_SETTING = "PANEL.NET.ESERIES.SYSTEMWARNINGSETTING";
    public static final String PANEL_ID_NET_ESERIES_PORT_WARNING_SETTING = "PANEL.NET.ESERIES.PORTWARNINGSETTING";
    public static final String PANEL_ID_NET_ESERIES_SNMP_SETTING = "PANEL.NET.ESERIES.SNMPSETTING";
    public static final String PANEL_ID_NET_ESERIES_SWITCH_LOCATOR = "PANEL.NET.ESERIES.SWITCHLOCATOR";

    public static final String PANEL_ID_NET_EDR_SYSTEM = "PANEL.NET.EDR.SYSTEM";
    public static final String PANEL_ID_NET_EDR_RELAY_WARNING_SETTING = "PANEL.NET.EDR.RELAYWARNINGSETTING";
    public static final String PANEL_ID_NET_EDR_EMAILSERVER_SETTING = "PANEL.NET.EDR.EMAILSERVER";
    public static final String PANEL_ID_NET_EDR_EMAIL_WARNING_SETTING = "PANEL.NET.EDR.EMAILWARNINGSETTING";
    public static final String PANEL_ID_NET_EDR_SNMP_SETTING = "PANEL.NET.EDR.SNMP";

    public static final String PANEL_ID_NET_POE_SETTING_PORT = "PANEL.NET.POE.PORT";
    public static final String PANEL_ID_NET_POE_SETTING_WARNING = "PANEL.NET.POE.WARNING";

    public static final String PANEL_ID_NET_USER_LOGIN_SETTING = "PANEL.NET.USERLOGINSETTING";
    public static final String PANEL_ID_NET_AUTHSERVER_SETTING = "PANEL.NET.AUTHSERVERSETTING";
    public static final String PANEL_ID_NET_SECURITYCONSOLE_SETTING = "PANEL.NET.SECURITYCONSOLESETTING";
    public static final String PANEL_ID_NET_MULTICAST_FAST_FORWARDING_SETTING = "PANEL.NET.MULTICAST.FAST.FORWARDING.SETTING";
    public static final String PANEL_ID_NET_EDR_DOS_SETTING = "PANEL.NET.EDR.DOS.SETTING";
    public static final String PANEL_ID_NET_EDR_SYSLOG_SETTING = "PANEL.NET.EDR.SYSLOG.SETTING";

    public static final String PANEL_ID_NET_SYSTEM_NOTIFICATION_SETTING = "PANEL.NET.SYSTEMNOTIFICATION.SETTING";
    public static final String PANEL_ID_NET_PASSWORD_POLICY_SETTING = "PANEL.NET.PASSWORD.POLICY.SETTING";
    public static final String PANEL_ID_NET_ACCOUNT_LOCKOUT_SETTING = "PANEL.NET.ACCOUNT.LOCKOUT.SETTING";
    public static final String PANEL_ID_NET_LOG_MANAGEMENT_SETTING = "PANEL.NET.LOG.MANAGEMENT.SETTING";
    public static final String PANEL_ID_NET_SECURE_EMAILSERVER_SETTING = "PANEL.NET.SECURE.EMAILSERVER";
    public static final String PANEL_ID_NET_MANAGEMENT_INTERFACE_SETTING = "PANEL.NET.MANAGEMENTINTERFACE.SETTING";
    public static final String PANEL_ID_NET_BROADCAST_STORM_SETTING = "PANEL.NET.BROADCAST.STORM.SETTING";
    public static final String PANEL_ID_NET_USER_LOGIN_TP3_SETTING = "PANEL.NET.USERLOGIN.TP3.SETTING";
    public static final String PANEL_ID_NET_AUTHSERVER_TP3_SETTING = "PANEL.NET.TP3.AUTHSERVERSETTING";

    public static final String PANEL_ID_NET_CONFIG_ENCRYPTION_TP3_SETTING = "PANEL.NET.TP3.CONFIG.ENCRYPTION";
    public static final String PANEL_ID_NET_SYSTEM_TP3_SETTING = "PANEL.NET.TP3.SYSTEM";
    public static final String PANEL_ID_NET_SNMP_TP3_SETTING = "PANEL.NET.TP3.SNMP";
    public static final String PANEL_ID_NET_SNMP_TN_AG_BROADCAST_STORM = "PANEL.NET.TN.AG.BROADCAST.STORM";

    /**
     * Reads the product-line properties from the classpath into deviceVector, printing each pair,
     * and then registers this handler with the factory. A missing resource or read error is caught
     * and printed, and in that case the factory registration is skipped as well. The denied-device
     * list is loaded either way.
     */
    public NetCmd() {
        Properties props = new OrderedProperties();
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
        try (InputStream in =
                    this.getClass().getResourceAsStream(
                    "/com/peldara/mxstudio/net/cmd/metadata/ProductLineProtocol.properties")) {
            // Turns a missing resource into an IOException, so it takes the same catch path as a
            // read error.
            if (in == null)
                throw new IOException("ProductLineProtocol.properties");
            props.load(in);

            Enumeration e = props.propertyNames();
            while(e.hasMoreElements()) {
                DeviceMappingTable tmp = new DeviceMappingTable();
                // Each key is a model key: a prefix for most series, and a regular expression for
                // the series that mountProductLine matches with a pattern. The value is the
                // command-set id.
                tmp.ModelString = (String)e.nextElement();
                tmp.CommandSetId = props.getProperty(tmp.ModelString);
                System.out.println(tmp.ModelString + ":" + tmp.CommandSetId);
                deviceVector.add(tmp);
            }
            MoxaCmdHandlerFactory.getInstance().setNetCmdToCmdHandlers(this);
        }catch(IOException e) {
            System.out.println("ProductLineProtocol File Not Found.");
        }
        // Runs after the try block, so denied devices are loaded even when the product-line file
        // is missing.
        LoadDeniedDevices("/com/peldara/mxstudio/net/cmd/DENIED_DEVICES.properties");
    }

    /**
     * Touches the factory singleton and creates the security wizard that
     * getSecurityWizardInterface hands out. Always returns 0.
     */
    @Override
    public int initialize() {
        MoxaCmdHandlerFactory.getInstance();
        securityWizard = new SecurityWizard();
        return 0;
    }
    @Override
    public int finished() {
        return 0;
    }
    @Override
    public String getName()
    {
        return myName;
    }
    @Override
    public String getVersion()
    {
        return myVersion;
    }
    /**
     * Returns the static array itself, so a caller that changes an element changes it for every
     * other caller.
     */
    @Override
    public String[] getSupportedSeries()
    {
        return mySupportedInfo;
    }
    /**
     * Loads each panel class by name with reflection, sets its access privilege and collects it.
     * An object that is not an MXSTUDIO_SETTING_PANEL is reported and skipped. A class that cannot
     * be found, created or initialised makes the whole method return null and discards the panels
     * already built. Only the listed exception types are caught; any other exception propagates to
     * the caller.
     */
    @Override
    public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels() {
        String[] vClassName = {
                "com.peldara.mxstudio.net.panels.AccessibleIPSettingPanel",
                "com.peldara.mxstudio.net.panels.EmailWarningEventsSettingPanel",
                "com.peldara.mxstudio.net.panels.IndustrialProtocolSettingPanel",
                "com.peldara.mxstudio.net.panels.EDS_3_X_NTPSettingPanel",
                "com.peldara.mxstudio.net.panels.IEXNTPSettingPanel",
                "com.peldara.mxstudio.net.panels.LineSwapFastRecoverySettingPanel",
                "com.peldara.mxstudio.net.panels.RelayWarningEventsSettingPanel",
                "com.peldara.mxstudio.net.panels.EmailServerSettingPanel",
                "com.peldara.mxstudio.net.panels.WebAutoLogoutPanel",
                "com.peldara.mxstudio.net.panels.GVRPPanel",
                "com.peldara.mxstudio.net.panels.ConsoleSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.SystemSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.RelayWarningEventsSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.EmailServerSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.SNMPSettingPanel",
                "com.peldara.mxstudio.net.panels.UserLoginSettingPanel",
                "com.peldara.mxstudio.net.panels.AuthServerSettingPanel",
                "com.peldara.mxstudio.net.eseries.panels.IGMPSnoopingSettingPanel",
                "com.peldara.mxstudio.net.eseries.panels.SecurityConsoleSettingPanel",
                "com.peldara.mxstudio.net.panels.MulticastFastForwardingSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.SNMPSettingPanel",
                "com.peldara.mxstudio.net.edr.panels.DoSSettingPanel",
                "com.peldara.mxstudio.net.tp3.panels.PasswordPolicyPanel",
                "com.peldara.mxstudio.net.tp3.panels.SystemNotificationPanel",
                "com.peldara.mxstudio.net.tp3.panels.AccountLockoutPanel",
                "com.peldara.mxstudio.net.tp3.panels.LogManagementPanel",
                "com.peldara.mxstudio.net.tp3.panels.SecureEmailServerSettingPanel",
                "com.peldara.mxstudio.net.tp3.panels.ManagementInterfacePanel",
                "com.peldara.mxstudio.net.tp3.panels.BroadcastStormPanel",
                "com.peldara.mxstudio.net.tp3.panels.UserLoginSettingPanel",
                "com.peldara.mxstudio.net.tp3.panels.AuthServerSettingPanel",
                "com.peldara.mxstudio.net.tp3.panels.ConfigurationEncryptionPanel",
                "com.peldara.mxstudio.net.tp3.panels.SystemSettingPanel",
                "com.peldara.mxstudio.net.tn.ag.panels.BroadcastStormPanel",
        };
        Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();

        for (int i = 0; i < vClassName.length; i++) {
            try {
                // Class.forName also initialises the class, so an error in a static initialiser
                // arrives here as ExceptionInInitializerError.
                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();

                if (obj instanceof MXSTUDIO_SETTING_PANEL) {
                    MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
                    // Each panel's access privilege is set before the panel is handed out.
                    s_panel.initialAccessPrivilege();
                    vector.add(s_panel);
                }
                else {
                    System.err.println("Incorrect object: " + obj.toString());
                }
            }
            catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                // Callers must handle null: a single bad class name yields no panels at all, not a
                // partial list.
                return null;
            }
        }
        return vector;
    }
    /**
     * Asks every registered protocol handler to search and combines their return codes with
     * bitwise OR. The result is 0 only when each handler returned 0; for example, 0 | -1 gives -1.
     */
    @Override
    public int search(int timeout)
    {
        MOXA_CMD_HANDLER[] handlers = MoxaCmdHandlerFactory.getInstance().getAllHandlers();

        int ret = 0;
        for (int i = 0; i < handlers.length; i++) {
            ret |= handlers[i].search_device(timeout);
        }
        return ret;
    }

    /**
     * The same OR-combined broadcast search, limited to the given local interface addresses.
     */
    @Override
    public int search(InterfaceAddress[] nis, int timeout)
    {
        MOXA_CMD_HANDLER[] handlers = MoxaCmdHandlerFactory.getInstance().getAllHandlers();

        int ret = 0;
        for (int i = 0; i < handlers.length; i++) {
            ret |= handlers[i].search_device(nis, timeout);
        }
        return ret;
    }

    /**
     * Reports true, which tells the platform the interface-limited search overload is available.
     */
    @Override
    public boolean supportSearchByNetworkInterfaces()
    {
        return true;
    }
    /**
     * Runs the list-based unicast search on each handler in turn and ORs their codes together. It
     * sleeps 8000 ms between handlers but not after the last one, so three handlers add at least
     * 16 seconds of waiting. An interrupted sleep is logged and the loop moves on to the next
     * handler.
     */
    @Override
    public int search_unicast(String[] IPList, int retry, int timeout) {
        MOXA_CMD_HANDLER[] handlers = MoxaCmdHandlerFactory.getInstance().getAllHandlers();

        int ret = 0;
        for (int i = 0; i < handlers.length; i++) {
            ret |= handlers[i].unicast_search_by_list(IPList, retry, timeout);
            if(i != handlers.length-1) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(NetCmd.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return ret;
    }

    /**
     * Range version of the unicast search, with the same OR-combined result and 8000 ms pause
     * between handlers. A handler's code is added before its sleep, so an interruption loses only
     * the pause.
     */
    @Override
    public int search_unicast(String startIP, String endIP, int retry, int timeout) {
        MOXA_CMD_HANDLER[] handlers = MoxaCmdHandlerFactory.getInstance().getAllHandlers();

        int ret = 0;

        for (int i = 0; i < handlers.length; i++) {
            try {
                ret |= handlers[i].unicast_search(startIP, endIP, retry, timeout);
                if(i != handlers.length-1) {
                    Thread.sleep(8000);
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(NetCmd.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return ret;
    }
    /**
     * Handles one unicast reply. It rejects null or empty bytes, parses the record, and drops
     * models on the denied list and MACs already in the table. For a new device it builds the
     * device object, fills it from the info text, tries the default login and notifies each
     * unicast listener. Listeners are called only for a newly added device, so a repeated reply
     * for a known MAC produces no notification.
     */
    public void unicast_search_callback(byte[] b) {
        if (b == null) {
            System.err.println("unicast_search_callback: null byte[] b");
            return ;
        }
        if (b.length <= 0) {
            System.err.println("unicast_search_callback: empty byte[] b");
            return ;
        }

        MOXA_IEI_DEVICE_T eds_dev = new MOXA_IEI_DEVICE_T();
        MXSTUDIO_DEVICE dev = null;

        // A failed parse leaves dev null, so nothing is stored and no listener is called.
        if (eds_dev.parseByteArray(b)) {
            if (!IsSupportedModel(eds_dev.modelname)) {

                return;
            }

            // The record is stored before get_info runs. get_info finds the record by MAC and
            // returns empty text without it, and get_series_info reads the record for some models.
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
                dev.firmwareVersion = "";
                // Lock status starts from the reply's locked field and is forced to 1 below if the
                // default login fails.
                dev.setLockStatus(eds_dev.locked);
                // Waits up to 2000 ms for the info text. The result may be null, which the parsing
                // helpers and get_series_info treat as no data.
                String info = get_info(dev.ip, dev.mac, 2000);
                mountProductLine(dev, info);
                // The serial from the reply wins; only when it is empty is it taken from the info
                // text.
                if (dev.serial.isEmpty())
                    getSerialNumberFromGetInfo(info, dev);

                // Tries the default credentials for the device's command set. A failure marks the
                // device with lock status 1, which later configuration and read calls refuse.
                if (!dev.unLock(
                        CmdProcessor.getInstance(dev).getDefaultUsername(dev),
                        CmdProcessor.getInstance(dev).getDefaultPassword(dev))) {

                    dev.setLockStatus(1);
                }
                // Comes after the login attempt because the firmware read goes through
                // retrieveDataValue, which returns false for a device with lock status 1.
                fillLinuxPlatformDeviceFirmwareVersion(eds_dev, dev);
            }
        }
        if (dev != null) {
            for (int i = 0; i < ucast_search_callback_list.size(); i++) {
                UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(i);
                callback.handle_unicast_search_result(dev);
            }
        }
    }

    /**
     * After a successful unlock, reads the firmware version and then the serial number on a new
     * thread, so the caller does not wait for the device. Each field is replaced only when its
     * read succeeds. A value of an unexpected type is swallowed by the empty catch blocks, which
     * leaves the old field in place. Both reads go through the device's command handler.
     */
    @Override
    public void afterUnlock(final MXSTUDIO_DEVICE dev) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");
                if (dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
                    try {
                        String fwVersion = (String) metadata.getValue();
                        dev.firmwareVersion = fwVersion;
                    }catch (Exception e) {
                    }
                }
                metadata = new MXSTUDIO_METADATA("NET.LINUX.SERIAL.NUMBER", "Serial Number");
                if (dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
                    try {
                        String serial = (String) metadata.getValue();
                        dev.serial = serial;
                    }catch (Exception e) {
                    }
                }
                // UI listeners are notified after both reads, whether or not either read
                // succeeded.
                for (int i = 0; i < ui_update_callback_list.size(); i++) {
                    MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback = ui_update_callback_list.get(i);
                    callback.updateUI(dev);
                }
            }
        });
        t.start();
    }

    /**
     * Broadcast counterpart of unicast_search_callback with extra filling from the info text. It
     * also fills an empty location and name and, for one model prefix, replaces the model with the
     * one in the info text. Only new, supported MACs produce a device, and only then are the
     * broadcast listeners notified.
     */
    public void bcast_search_callback(byte[] b) {

        if (b == null) {
            System.err.println("bcast_search_callback: null byte[] b");
            return ;
        }
        if (b.length <= 0) {
            System.err.println("bcast_search_callback: empty byte[] b");
            return ;
        }

        MOXA_IEI_DEVICE_T eds_dev = new MOXA_IEI_DEVICE_T();
        MXSTUDIO_DEVICE dev = null;
        System.out.println("callback parsingByteArray()");
        if (eds_dev.parseByteArray(b)) {
            if (!IsSupportedModel(eds_dev.modelname)) {
                return;
            }

            // Stored before get_info because get_info and get_series_info look the record up by
            // MAC.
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
                dev.firmwareVersion = "";
                System.out.println("callback " + dev.ip + " tries to enter get_info");
                String info = get_info(dev.ip, dev.mac, 2000);
                System.out.println("callback " + dev.ip + " leaves get_info");
                // When bit 0x02 of the locked field is set, the field becomes exactly 0x02: 0x03
                // becomes 0x02, while 0x01 is left unchanged. The change is made on the stored
                // record, not on dev.
                int value = eds_dev.locked & 0x02;
                if (value > 0)
                    eds_dev.locked = 0x02;

                mountProductLine(dev, info);

                if (dev.serial.isEmpty()) {
                    getSerialNumberFromGetInfo(info, dev);
                }

                // Location and name from the reply take priority; the info text fills them only
                // when they are empty.
                if(dev.location.isEmpty()) {
                    getLocationFromGetInfo(info, dev);
                }

                if(dev.name.isEmpty()) {
                    getNameFromGetInfo(info, dev);
                }

                // For this model prefix the model is re-read from the Model line of the info text.
                // If getModelName returns null, the model from the reply is kept.
                if(dev.model.startsWith("IKS-G6824A")) {
                    int modelIndex = info.indexOf("Model");
                    String modelnameFromInfo = getModelName(info, modelIndex);
                    if(modelnameFromInfo != null) {
                        dev.model = modelnameFromInfo;
                    }
                }

                // Default-credential login, as in the unicast path; a failure sets lock status 1.
                if (!dev.unLock(
                        CmdProcessor.getInstance(dev).getDefaultUsername(dev),
                        CmdProcessor.getInstance(dev).getDefaultPassword(dev))) {

                    dev.setLockStatus(1);
                }
                fillLinuxPlatformDeviceFirmwareVersion(eds_dev, dev);
            }
        }
        if (dev != null) {
            for (int i = 0; i < bcast_search_callback_list.size(); i++) {
                BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
                callback.handle_bcast_search_result(dev);
            }
        }
    }

    /**
     * Sets the firmware version for devices whose SNMP sysObjectID starts with the enterprise
     * prefix tested. When the record has no cached ID, retrieveSysObjectID fetches one and caches
     * it on the record stored under dev.mac. The search callbacks stored eds_dev under that MAC
     * just before calling this method, so the second hasSysObjid check can see the fetched value.
     * A failed fetch or a failed version read leaves dev.firmwareVersion unchanged.
     */
    private void fillLinuxPlatformDeviceFirmwareVersion(MOXA_IEI_DEVICE_T eds_dev, MXSTUDIO_DEVICE dev) {

        if (!eds_dev.hasSysObjid()) {
            retrieveSysObjectID(dev);
        }
        if (eds_dev.hasSysObjid() && eds_dev.sysObjid.startsWith("1.3.6.1.4.1.8691.600")) {
            String fwVersion = getLinuxDeviceFirmwareVersion(dev);
            if (fwVersion != null) {
                dev.firmwareVersion = fwVersion;
            }
        }
    }

    /**
     * Fills dev.name from the info line whose label is Name followed by a tab, or failing that by
     * three spaces. The name is the text after the label up to the next newline, with tabs
     * removed: "Name\tswitch-1\n" gives "switch-1". Null info, a missing label or no newline after
     * the label leaves the name unchanged.
     */
    private void getNameFromGetInfo(String info, MXSTUDIO_DEVICE dev) {
        if(info == null)
            return;

        int nameTitleIndex = info.indexOf("Name\t");
        if(nameTitleIndex == -1) {
            nameTitleIndex = info.indexOf("Name   ");
            if(nameTitleIndex == -1)
                return;
        }

        int nameStringIndex = nameTitleIndex + "Name".length();
        if(nameStringIndex == -1) {
            return;
        }

        int eofIndex = info.substring(nameStringIndex).indexOf("\n");
        if(eofIndex == -1) {
            return;
        }
        dev.name = info.substring(nameStringIndex, nameStringIndex + eofIndex).replaceAll("\t", "");
    }

    /**
     * Fills dev.location the same way from the Location label, first followed by a tab, then by
     * three spaces. "Location\tlab\n" gives "lab". A missing label or missing newline leaves the
     * location as it was.
     */
    private void getLocationFromGetInfo(String info, MXSTUDIO_DEVICE dev) {
        if(info == null)
            return;

        int locationTitleIndex = info.indexOf("Location\t");
        if(locationTitleIndex == -1) {
            locationTitleIndex = info.indexOf("Location   ");
            if(locationTitleIndex == -1)
                return;
        }

        int locationStringIndex = locationTitleIndex + "Location".length();
        if(locationStringIndex == -1) {
            return;
        }

        int eofIndex = info.substring(locationStringIndex).indexOf("\n");
        if(eofIndex == -1) {
            return;
        }
        dev.location = info.substring(locationStringIndex, locationStringIndex + eofIndex).replaceAll("\t", "");
    }

    /**
     * Fills dev.serial from the rest of the "Full SerNo." line with tabs removed, so "Full
     * SerNo.\tAB12\n" gives "AB12". Spaces are kept. Null info, a missing label or no newline
     * after it leaves the serial unchanged.
     */
    private void getSerialNumberFromGetInfo(String info, MXSTUDIO_DEVICE dev) {

        if (info == null)
            return;

        int serialTitleIndex = info.indexOf("Full SerNo.");
        if (serialTitleIndex == -1)
            return;

        int serialNumberStringIndex = serialTitleIndex + "Full SerNo.".length();
        if (serialNumberStringIndex == -1)
            return;

        int eofIndex = info.substring(serialNumberStringIndex).indexOf("\n");
        if (eofIndex == -1)
            return;

        dev.serial = info.substring(serialNumberStringIndex,
                                    serialNumberStringIndex + eofIndex).replaceAll("\t", "");

    }

    /**
     * Stores the raw info reply for get_info. Taking infobuf_byte_lock keeps this write from
     * interleaving with get_info's clear and read.
     */
    public void get_info_callback(byte[] b) {
        synchronized (infobuf_byte_lock) {
            infobuf_byte = b;
        }
    }
    /**
     * Get device info.
     *
     * @param ip - IP address of MOXA device
     * @param mac - MAC address of MOXA device
     * @param timeout - timeout in milliseconds
     *
     * @return device info.
     */
    @Override
    public String get_info(String ip, String mac, int timeout)
    {
        // Holds infobuf_byte_lock for the whole request, so each instance runs one info request at
        // a time. The buffer is cleared before the handler call, so a reply left over from an
        // earlier call is never returned. If no reply has been stored by the time the handler call
        // returns, the result is null. An unknown MAC gives an empty string, and the reply bytes
        // are decoded as UTF-8.
        synchronized (infobuf_byte_lock) {

            MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);

            if (iei_dev != null) {
                infobuf_byte = null;

                // The handler receives the record's host together with ip and mac; the reply comes
                // back through get_info_callback into infobuf_byte.
                MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).device_get_info(ip, mac, iei_dev.host, timeout);
            }
            else {
                System.out.println("[get_info] iei_dev is null");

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
    }
    /**
     * Export device configuration.
     *
     * @param ip - IP address of MOXA device
     * @param mac - MAC address of MOXA device
     * @param username - Username to login to MOXA device
     * @param password - Password to login to MOXA device
     * @param filePath - Filename that the configuration file will be export
     * @param timeout - timeout in milliseconds
     *
     * @return 1 if success.<br>
     * -1 if fail.<br>
     */
    @Override
    public int config_export(String ip, String mac, String username, String password, String filePath, int timeout) {
        // Returns 1 on DLL_SUCCESS and -1 for any other handler code, including DLL_TIMEOUT. An
        // unknown MAC also gives -1 without contacting the device.
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev != null) {
            int dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).config_export(ip, mac, iei_dev.host, username, password, filePath, timeout);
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
     * Import device configuration.
     *
     * @param ip - IP address of MOXA device
     * @param mac - MAC address of MOXA device
     * @param username - Username to login to MOXA device
     * @param password - Password to login to MOXA device
     * @param filePath - Filename that the configuration file will be import
     * @param timeout - timeout in milliseconds
     *
     * @return 1 if success.<br>
     * -2 if timeout.<br>
     * -1 if fail.<br>
     */
    @Override
    public int config_import(String ip, String mac, String username, String password, String filePath, int timeout) {
        // Unlike export, passes the record's model name to the handler and reports DLL_TIMEOUT as
        // -2. Other failures and an unknown MAC give -1.
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);

        if (iei_dev != null) {
            int dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).config_import(
                    ip, mac, iei_dev.modelname, iei_dev.host, username, password, filePath, timeout);
            if (dll_ret == DLL_SUCCESS) {
                return 1;
            } else if (dll_ret == DLL_TIMEOUT) {
                return -2;
            } else {
                return -1;
            }
        } else {
            System.err.println("config_export: miss iei_dev");
            return -1;
        }
    }
    /**
     * Parses a progress report and passes its MAC, status, progress and description to each
     * registered firmware listener. It holds the listener list's lock while doing so, so code that
     * synchronizes on the list cannot change it mid-loop. Bytes that fail to parse are dropped
     * without notice.
     */
    public void firmware_upgrade_callback(byte[] b) {
        IEI_FW_CALLBACK_T fw_callback = new IEI_FW_CALLBACK_T();

        if (fw_callback.parseByteArray(b)) {
            synchronized (fw_upgrade_callback_list) {
                for (int i = 0; i < fw_upgrade_callback_list.size(); i++) {
                    FIRMWARE_EXEC_STATUS_CALLBACK callback = fw_upgrade_callback_list.get(i);
                    callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress, fw_callback.description);
                }
            }
        }
    }
    /**
     * Same result mapping as config_import: 1 on success, -2 on DLL_TIMEOUT, and -1 for any other
     * code or a MAC not in the table.
     */
    @Override
    public int firmware_upgrade(String ip, String mac, String username, String password, String filePath,
                                int timeout) {
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);

        if (iei_dev != null) {
            int dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).firmware_upgrade(
                    ip, mac, iei_dev.host, username, password, filePath, timeout);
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
     * Sends new addressing to the device through its handler. On success it copies the new values
     * into the cached record, so later lookups by MAC use the new IP; the MXSTUDIO_DEVICE object
     * itself is not updated here. Returns 1 on success and -1 on any failure or unknown MAC.
     */
    @Override
    public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {
        int dll_ret = -1;
        int ret = -1;
        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);

        if (iei_dev != null) {
            if (iei_dev.modelname.startsWith("EDR") && !network_setting.Gateway.equals("") && !network_setting.Gateway.equals("0.0.0.0"))
                return ret;

            dll_ret = MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).modify_network(ip, mac, iei_dev.host, username, password,
                                                                                             network_setting.AutoIPFlag,
                                                                                             network_setting.IPAddress,
                                                                                             network_setting.Netmask,
                                                                                             network_setting.Gateway, network_setting.DNS1,
                                                                                             network_setting.DNS2, timeout);
            if (dll_ret == DLL_SUCCESS) {
                iei_dev.ip = network_setting.IPAddress;
                iei_dev.netmask = network_setting.Netmask;
                iei_dev.gateway = network_setting.Gateway;
                iei_dev.dns1 = network_setting.DNS1;
                iei_dev.dns2 = network_setting.DNS2;

                ret = 1;
            }
        } else {
            System.err.println("modify_network: miss iei_dev");
        }
        return ret;
    }
    /**
     * Empties the shared record table. Record-based operations then fail until devices are found
     * again, and the search callbacks treat every MAC as new.
     */
    @Override
    public void reset() {
        ieidevHashtable.clear();
    }
    /**
     * Removes the record for the MAC and returns 1 whether or not it was present; a later search
     * reply for that MAC is treated as a new device.
     */
    @Override
    public int deleteDeviceByMac(String mac) {
        ieidevHashtable.remove(mac);
        return 1;
    }

    /**
     * Returns the device record's cached sysObjectID, or fetches it with one synchronous SNMP GET
     * to dev.ip and caches it. Being static synchronized, all fetches in the process run one at a
     * time on the class lock. Null is returned when the record is missing, the GET throws
     * SnmpException, no response arrives or the response has a non-zero error index. Nothing is
     * cached in those cases, so the next call tries again.
     */
    public static synchronized String retrieveSysObjectID(MXSTUDIO_DEVICE dev) {
        if (ieidevHashtable == null)
            return null;


        MOXA_IEI_DEVICE_T moxa_iei_dev = ieidevHashtable.get(dev.mac);

        if (moxa_iei_dev == null)
            return null;

        if (moxa_iei_dev.hasSysObjid()) {
            return moxa_iei_dev.sysObjid;
        }

        String sysObjectID = null;
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

        SnmpResponse response;
        try {
            response = snmpOperation.sync_get_response(NetCmd.oid_sysObjectID);
        }
        catch (SnmpException ex) {
            return null;
        }

        if (response == null)
                return null;

        if (response.errorIndex != 0)
                return null;

        // The ID is the value of the first variable binding in the response.
        sysObjectID = response.getValue(0);
        moxa_iei_dev.sysObjid = sysObjectID;
        return sysObjectID;
    }


    /**
     * Returns true when the metadata vector is null and false when it is empty. Otherwise it
     * returns true only if MetadataHandler finds an OID for every entry on this device, and the
     * first entry without one ends the check with false. panelID is not consulted.
     */
    @Override
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        boolean ret = false;
        MetadataHandler metaHandler = MetadataHandler.getInstance();

        if (v == null)
            return true;

        for (int i = 0; i < v.size(); i++) {
            MXSTUDIO_METADATA m = v.elementAt(i);

            // Must support this oid.
            if (metaHandler.getOID(dev, m) == null) {
                System.out.println("Not Found! Tag = " + m.getTag() + "Name=" + m.getName());
                return false;
            }

            ret = true;
        }

        return ret;
    }

    /**
     * Applies one panel's values to a device by routing the panel ID to the matching CmdProcessor
     * setter, or to MutipleChangePassword for the password panel. It is synchronized on the
     * handler, so configuration writes from different threads run one at a time. A device with
     * lock status 1 gives -1 before any routing, and an unknown panel ID leaves the result at -1.
     * exec_status_callback is not used here.
     */
    @Override
    public synchronized int activeConfiguration(String panelID,
                                                MXSTUDIO_DEVICE dev,
                                                Vector<MXSTUDIO_METADATA> v,
                                                PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        System.out.println("========= activeConfiguration =========");
        System.out.println("Panel ID: " + panelID);
        System.out.println("dev ip: " + dev.ip);
        System.out.println("dev mac: " + dev.mac);
        System.out.println("=======================================");


        int ret = -1;

        if(dev.getLockStatus() == 1)
            return -1;

        // Panel IDs share a case where they use one setter; the three system panels, for example,
        // all reach set_System.
        switch (panelID) {
            case "PANEL.COMMON.SYSTEM":
            case "PANEL.NET.EDR.SYSTEM":
            case "PANEL.NET.TP3.SYSTEM":

                ret = CmdProcessor.getInstance(dev).set_System(dev, v);
                break;

            case "PANEL.COMMON.SYSLOG":
                ret = CmdProcessor.getInstance(dev).set_Syslog(dev, v);
                break;

            // The password panel goes through this class's own path, so for command set "2" the
            // change is made over the CLI.
            case "PANEL.COMMON.PASSWORD":
                ret = MutipleChangePassword(dev, v);
                break;

            case "PANEL.NET.ACCESSIBLEIP":
                ret = CmdProcessor.getInstance(dev).set_AccessibleIP(dev, v);
                break;

            case "PANEL.COMMON.TRAP":
                ret = CmdProcessor.getInstance(dev).set_TrapServer(dev, v);
                break;

            case "PANEL.COMMON.LLDP":
                ret = CmdProcessor.getInstance(dev).set_LLDPSetting(dev, v);
                break;

            case "PANEL.COMMON.NTPSETTING":
            case "PANEL.EDS.NTP":
            case "PANEL.IEX.NTP":
                ret = CmdProcessor.getInstance(dev).set_NTPServer(dev, v);
                break;

            case "PANEL.COMMON.DAYLIGHTSAVING":
                ret = CmdProcessor.getInstance(dev).set_DayLightSaving(dev, v);
                break;

            case "PANEL.NET.IGMPSNOOPING":
            case "PANEL.NET.ESERIES.IGMPSNOOPING":
                ret = CmdProcessor.getInstance(dev).set_IGMPSnooping(dev, v);
                break;

            case "PANEL.NET.EMAILWARNINGSETTING":
            case "PANEL.NET.EDR.EMAILWARNINGSETTING":
                ret = CmdProcessor.getInstance(dev).set_EmailWarning(dev, v);
                break;

            case "PANEL.NET.RELAYWARNINGSETTING":
            case "PANEL.NET.EDR.RELAYWARNINGSETTING":
                ret = CmdProcessor.getInstance(dev).set_relayWarningSettings(dev, v);
                break;

            case "PANEL.NET.INDUSTRIALPROTOCOL":
                ret = CmdProcessor.getInstance(dev).set_IndustrialProtocol(dev, v);
                break;

            case "PANEL.NET.LINESWAP":
                ret = CmdProcessor.getInstance(dev).set_LineSwapFastRecovery(dev, v);
                break;

            case "PANEL.NET.EMAILSERVER":
            case "PANEL.NET.EDR.EMAILSERVER":
                ret = CmdProcessor.getInstance(dev).set_EMailServer(dev, v);
                break;

            case "PANEL.COMMON.TIME":
                ret = CmdProcessor.getInstance(dev).set_SystemTime(dev, v);
                break;

            case "PANEL.COMMON.SNMP":
            case "PANEL.NET.EDR.SNMP":
            case "PANEL.NET.TP3.SNMP":
                ret = CmdProcessor.getInstance(dev).set_SNMPConfiguration(dev, v);
                break;

            case "PANEL.NET.GVRP":
                ret = CmdProcessor.getInstance(dev).set_GVRPSetting(dev, v);
                break;

            case "PANEL.NET.WEB.AUTO.LOGOUT":
                ret = CmdProcessor.getInstance(dev).set_WebAutoLogoutSetting(dev, v);
                break;

            case "PANEL.NET.CONSOLESETTING":
                ret = CmdProcessor.getInstance(dev).set_TelnetSetting(dev, v);
                break;

            // Reboot and factory default are dialogs, but they pass through the same switch and
            // result mapping as the panels.
            case "DIALOG.COMMON.REBOOT":
                ret = CmdProcessor.getInstance(dev).device_reboot(dev, v);
                break;

            case "DIALOG.COMMON.FACTORYDEFAULT":
                ret = CmdProcessor.getInstance(dev).factory_default(dev, v);
                break;

            case "PANEL.NET.ESERIES.SYSTEMWARNINGSETTING":
                ret = CmdProcessor.getInstance(dev).set_SystemWarningEventSetting(dev, v);
                break;

            case "PANEL.NET.ESERIES.PORTWARNINGSETTING":
                ret = CmdProcessor.getInstance(dev).set_PortEventSetting(dev, v);
                break;

            case "DIALOG.COMMON.LOCATOR":
                ret = CmdProcessor.getInstance(dev).set_switch_locator(dev, v);
                break;

            case "PANEL.NET.POE.PORT":
                ret = CmdProcessor.getInstance(dev).set_poe(dev, v);
                break;

            case "PANEL.NET.POE.WARNING":
                ret = CmdProcessor.getInstance(dev).set_poe_warning_type(dev, v);
                break;

            case "COMMON.PORTSETTING.ID":
                ret = CmdProcessor.getInstance(dev).set_PortSettings(dev, v);
                break;

            case "PANEL.NET.USERLOGINSETTING":
            case "PANEL.NET.USERLOGIN.TP3.SETTING":
                ret = CmdProcessor.getInstance(dev).set_UserLoginSetting(dev, v);
                break;

            case "PANEL.NET.AUTHSERVERSETTING":
            case "PANEL.NET.TP3.AUTHSERVERSETTING":
                ret = CmdProcessor.getInstance(dev).set_AuthServerSetting(dev, v);
                break;

            case "PANEL.NET.SECURITYCONSOLESETTING":
                ret = CmdProcessor.getInstance(dev).set_SecurityConsoleSetting(dev, v);
                break;

            case "NET.MENUITEM.DOT1X.DOT1XSETTINGS":
                ret = CmdProcessor.getInstance(dev).set_Dot1xSettings(dev, v);
                break;

            case "NET.DOT1X.USERDB":
                ret = CmdProcessor.getInstance(dev).set_LocalUserDB(dev, v);
                break;

            case "NET.DOT1X.USERDB.REMOVE":
                ret = CmdProcessor.getInstance(dev).remove_LocalUserDB(dev, v);
                break;

            case "NET.DOT1X.RADIUS.SERVER":
                ret = CmdProcessor.getInstance(dev).set_RadiusServer(dev, v);
                break;

            case "PANEL.NET.MULTICAST.FAST.FORWARDING.SETTING":
                ret = CmdProcessor.getInstance(dev).set_MulticastFastForwarding(dev,v);
                break;
            case "PANEL.NET.EDR.DOS.SETTING":
                ret = CmdProcessor.getInstance(dev).set_DosSetting(dev, v);
                break;

            case "NET.EDR.MENUITEM.VLAN":
                ret = CmdProcessor.getInstance(dev).set_VlanSettings(dev, v);
                break;

            case "NET.EDR.INTERFACE":
                ret = CmdProcessor.getInstance(dev).set_InterfaceSettings(dev, v);
                break;

            case "NET.EDR.FIREWALL.SETTINGS":
                ret = CmdProcessor.getInstance(dev).set_FirewallSettings(dev, v);
                break;

            case "NET.EDR.VPN.SETTINGS":
                ret = CmdProcessor.getInstance(dev).set_VPNIPSecSettings(dev, v);
                break;

            case "NET.EDR.NAT.SETTINGS":
                ret = CmdProcessor.getInstance(dev).set_NATSettings(dev, v);
                break;

            case "PANEL.NET.SYSTEMNOTIFICATION.SETTING":
                ret = CmdProcessor.getInstance(dev).set_SystemNotificationSettings(dev, v);
                break;

            case "PANEL.NET.PASSWORD.POLICY.SETTING":
                ret = CmdProcessor.getInstance(dev).setPasswordPolicySettings(dev, v);
                break;

            case "PANEL.NET.ACCOUNT.LOCKOUT.SETTING":
                ret = CmdProcessor.getInstance(dev).setAccountLockoutSettings(dev, v);
                break;

            case "PANEL.NET.LOG.MANAGEMENT.SETTING":
                ret = CmdProcessor.getInstance(dev).setLogManagementSettings(dev, v);
                break;

            // The secure email server panel reuses the setter of the plain email server panels.
            case "PANEL.NET.SECURE.EMAILSERVER":
                ret = CmdProcessor.getInstance(dev).set_EMailServer(dev, v);
                break;

            case "PANEL.NET.MANAGEMENTINTERFACE.SETTING":
                ret = CmdProcessor.getInstance(dev).setManagementInterfaceSettings(dev, v);
                break;

            case "PANEL.NET.BROADCAST.STORM.SETTING":
                ret = CmdProcessor.getInstance(dev).setBroadcastStormSettings(dev, v);
                break;

            // Uses the same setter as PANEL.NET.BROADCAST.STORM.SETTING.
            case "PANEL.NET.TN.AG.BROADCAST.STORM":
                ret = CmdProcessor.getInstance(dev).setBroadcastStormSettings(dev, v);
                break;

            case "PANEL.NET.TP3.CONFIG.ENCRYPTION":
                ret = CmdProcessor.getInstance(dev).setConfigurationEncryptionSettings(dev, v);
                break;

            case "COMMON.USER.MANAGEMENT.ADD.ACCOUNT":
                ret = CmdProcessor.getInstance(dev).manageUsers(dev, v);
                break;

            case "COMMON.REGISTER.WEB.SESSION.ID":
                ret = CmdProcessor.getInstance(dev).registerWebSessionId(dev, v);
                break;
            default:
                break;
        }

        // Passes -2, -1, 0 and 1 through unchanged and turns any other setter result into -1; a
        // setter that returned 2 is reported as -1.
        switch (ret) {
            case -2:
                return -2;
            case -1:
                return -1;
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }

    }

    /**
     * Reads one metadata value into metadata, chosen by its tag. Each group of tags goes to a
     * CmdProcessor, RedundancyStatusProcessor or MetadataHandler call, and any unlisted tag falls
     * to MetadataHandler.getValueOfMetadata. A device with lock status 1, or a missing
     * MetadataHandler, gives false without a read. Human-readable conversion is applied in place
     * only after a successful read, so a failed read is never converted.
     */
    @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReabableFormat) {

        boolean ret = false;
        if(dev.getLockStatus() == 1)
            return false;

        MetadataHandler metaHandler = MetadataHandler.getInstance();
        if (metaHandler == null)
            return false;

        // Tags are matched exactly, so a misspelt tag silently takes the default branch instead of
        // its intended reader.
        switch (metadata.getTag()) {
            case "NET.MENUITEM.CLITYPE":
                // The CLI type is stored as returned, and the read is always reported as a
                // success.
                String cliType = CmdProcessor.getInstance(dev).get_CLI_type(dev);
                metadata.setValue(cliType);
                ret = true;
                break;

            case "COMMON.FIRMWAREVERSION":
                ret = CmdProcessor.getInstance(dev).get_firmware_version(dev, metadata);
                break;

            case "NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            // Per-entry values such as the accessible IP list go through getSnmpValueFromTable,
            // while single scalar settings go through get_CommonSetting.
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
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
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
            case "NET.IEX.NTP.1STNTPSERVER":
            case "NET.IEX.NTP.2STNTPSERVER":
            case "NET.EDS.NTP.ENABLE":
            case "NET.EDS.NTP.1STNTPSERVER":
            case "NET.EDS.NTP.2STNTPSERVER":
            case "NET.EDS.NTP.TIMEPROROCOL":
            case "NET.EDS.NTP.TIMEPSERVERQUERYPERIOD":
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
            case "NET.EDR.EMAILWARNING.EMAILSERVER":
            case "NET.EDR.EMAILWARNING.ACCOUNT":
            case "NET.EDR.EMAILWARNING.PASSWORD":
            case "NET.EDR.EMAILWARNING.SENDERADDR":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "COMMON.TIME.SYSDATETIME":
                ret = CmdProcessor.getInstance(dev).get_SystemTime(dev, metadata);
                break;

            // Redundancy tags use the RedundancyStatusProcessor singleton rather than the
            // per-device CmdProcessor.
            case "REDUNDANCY.STATUS.RSTP.ROOT":
            case "REDUNDANCY.STATUS.RSTP.PORT":
                ret = RedundancyStatusProcessor.getInstance().get_RSTPStatus(dev, metadata);
                break;

            case "REDUNDANCY.SETTINGS.RSTP.BRIDGEPRIORITY":
            case "REDUNDANCY.SETTINGS.RSTP.HELLOTIME":
            case "REDUNDANCY.SETTINGS.RSTP.MAXAGE":
            case "REDUNDANCY.SETTINGS.RSTP.FDELAY":
            case "REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE":
            case "REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY":
            case "REDUNDANCY.SETTINGS.RSTP.PORTSPEED":
            case "REDUNDANCY.SETTINGS.RSTP.PORTEDGE":
                ret = RedundancyStatusProcessor.getInstance().get_RSTPSettings(dev, metadata);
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

            case "REDUNDANCY.SETTINGS.TURBORING.MASTER":
                ret = RedundancyStatusProcessor.getInstance().get_TurboRingSettings(dev, metadata);
                break;

            case "REDUNDANCY.SETTINGS.TURBORINGV2.RING1.MASTER":
            case "REDUNDANCY.SETTINGS.TURBORINGV2.RING2.MASTER":
                ret = RedundancyStatusProcessor.getInstance().get_TurboRingV2Settings(dev, metadata);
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

            // The active redundancy protocol is read through MetadataHandler's proprietary-value
            // lookup.
            case "REDUNDANCY.STATUS.ACTIVED.PROTOCOL":
                ret = metaHandler.getProprietaryValueOfMetadata(dev, metadata);
                break;

            case "NET.EDR.SNMP.AUTHKEY":
            case "NET.EDR.SNMP.AUTHTYPE":
            case "NET.EDR.SNMP.USERNAME":
            case "NET.EDR.SNMP.COMMUNITY1":
            case "NET.EDR.SNMP.COMMUNITY2":
            case "NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL":
            case "NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL":
            case "NET.EDR.SNMP.TRAPCOMMUNITY":
            case "NET.EDR.SNMP.TRAPMODE":
            case "NET.EDR.SNMP.VERSION":
            case "NET.EDR.SNMP.TRAPSERVER1":
            case "NET.EDR.SNMP.TRAPSERVER2":
            case "NET.EDR.SNMP.TRAPSERVER3":
            case "COMMON.SNMP.VERSION":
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
            case "NET.WEB.AUTO.LOGOUT":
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
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            // These table tags go to get_Public_Mib_Table. The table builders below read its
            // result as a MetadataValue of keys mapped to arrays of strings.
            case "FORWARDINGTABLE.IP":
            case "FORWARDINGTABLE.MAC":
            case "FORWARDINGTABLE.PORT":
            case "INTERFACETABLE.OPERSTATUS":
            case "INTERFACETABLE.PORT":
            case "INTERFACETABLE.PORTDESC":
            case "INTERFACETABLE.SPEED":
            case "EDR.INTERFACETABLE.PORTDESC":
                ret = CmdProcessor.getInstance(dev).get_Public_Mib_Table(dev,metadata);
                break;

            case "INTERFACETABLE.DUPLEX":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            // No SNMP value is read for this tag
            case "NET.IGMP.ESERIES":
                metadata.setValue("");
                ret = true;
                break;

            case "NET.POE.SYSTEM.POWER":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;
            case "NET.POE.PORT.INDEX":
            case "NET.POE.PORT.POWER":
            case "NET.POE.PORT.OUTPUTMODE":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;
            case "NET.POE.WARNING.TYPE.SNMP":
            case "NET.POE.WARNING.TYPE.RELAY":
            case "NET.POE.WARNING.TYPE.EMAIL":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;
            // The event-type tags have no statements of their own and fall through to the
            // authentication-server group, so they are read with get_CommonSetting.
            case "NET.POE.EVENT.TYPE.POWERON":
            case "NET.POE.EVENT.TYPE.POWEROFF":
            case "NET.POE.EVENT.TYPE.PDFAILCHECK":
            case "NET.POE.EVENT.TYPE.SHORTCIRCUIT":
            case "NET.POE.EVENT.TYPE.EXCEEDTHRESHOLD":
            case "NET.POE.EVENT.TYPE.FETFAILED":
            case "NET.POE.EVENT.TYPE.PSEOVERTEMP":
            case "NET.POE.EVENT.TYPE.VEEUNDERLOCKOUT":
            case "NET.POE.EVENT.TYPE.EXCEEDBUDGET":

            //user login settings
            case "NET.AUTHSERVER.RADIUSAUTHTIMEOUT":
            case "NET.AUTHSERVER.RADIUSAUTHTYPE":
            case "NET.AUTHSERVER.TP3.RADIUSAUTHTYPE":
            case "NET.AUTHSERVER.RADIUSLOGINPORT":
            case "NET.AUTHSERVER.RADIUSLOGINSERVER":
            case "NET.AUTHSERVER.RADIUSLOGINSHAREKEY":
            case "NET.AUTHSERVER.TACASAUTHTIMEOUT":
            case "NET.AUTHSERVER.TACASAUTHTYPE":
            case "NET.AUTHSERVER.TP3.TACACSAUTHTYPE":
            case "NET.AUTHSERVER.TACASLOGINPORT":
            case "NET.AUTHSERVER.TACASLOGINSERVER":
            case "NET.AUTHSERVER.TACASLOGINSHAREKEY":
            case "NET.USERLOGIN.OPTION":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.SECURITYCONSOLE.HTTP":
            case "NET.SECURITYCONSOLE.HTTPS":
            case "NET.SECURITYCONSOLE.TELNET":
            case "NET.SECURITYCONSOLE.SSH":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "COMMON.PORTSETTING.PORTINDEX":
            case "COMMON.PORTSETTING.ENABLE":
            case "COMMON.PORTSETTING.MEDIATYPE":
            case "COMMON.PORTSETTING.DESCRIPTION":
            case "COMMON.PORTSETTING.SPEED":
            case "COMMON.PORTSETTING.FLOWCTRL":
            case "COMMON.PORTSETTING.MDI":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            case "VLAN.PORT.FIXEDVID":
            case "VLAN.PORT.FORBIDDENVID":
            case "VLAN.PORT.TYPE":
            case "VLAN.PORT.UNTAGGEDVID":
            case "VLAN.PORT.VID":
            case "VLAN.JOINED.VLAN.ID":
            case "VLAN.JOINED.ACCESS.PORT":
            case "VLAN.JOINED.TRUNK.PORT":
            case "VLAN.JOINED.HYBRID.PORT":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            case "VLAN.MANAGEMENT.VID":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.DOT1X.DATABASE.TYPE":
            case "NET.DOT1X.REAUTH.ENABLED":
            case "NET.DOT1X.REAUTH.PERIOD":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.DOT1X.PORT.ENABLE":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            // The local user database and its user names each have their own reader.
            case "NET.DOT1X.USERDB":
                ret = CmdProcessor.getInstance(dev).get_LocalUserDB(dev, metadata);
                break;

            case "NET.DOT1X.USERDB.USERNAME":
                ret = CmdProcessor.getInstance(dev).get_LocalUserDB_Username(dev, metadata);
                break;

            case "NET.DOT1X.RADIUS.SERVER.SAMEASAUTH":
            case "NET.DOT1X.RADIUS.SERVER.IP1":
            case "NET.DOT1X.RADIUS.SERVER.IP2":
            case "NET.DOT1X.RADIUS.SERVER.PORT1":
            case "NET.DOT1X.RADIUS.SERVER.PORT2":
            case "NET.DOT1X.RADIUS.SERVER.KEY1":
            case "NET.DOT1X.RADIUS.SERVER.KEY2":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.MULTICAST.FASTFORWARDING.ENABLE":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.DOS.ARP.FLOOD":
            case "NET.EDR.DOS.ARP.FLOOD.LIMIT":
            case "NET.EDR.DOS.FIN.SCAN":
            case "NET.EDR.DOS.ICMPDEATH":
            case "NET.EDR.DOS.ICMPDEATH.LIMIT":
            case "NET.EDR.DOS.NEWWITHOUTSYN.SCAN":
            case "NET.EDR.DOS.NMAP_ID.SCAN":
            case "NET.EDR.DOS.NMAP.XMAS.SCAN":
            case "NET.EDR.DOS.NULL.SCAN":
            case "NET.EDR.DOS.SYNFIN.SCAN":
            case "NET.EDR.DOS.SYNRST.SCAN":
            case "NET.EDR.DOS.SYN.FLOOD":
            case "NET.EDR.DOS.SYN.FLOOD.LIMIT":
            case "NET.EDR.DOS.XMAS.SCAN":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST":
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3":
            case "NET.EDR.INTERFACE.WAN.GATEWAY":
            case "NET.EDR.INTERFACE.WAN.IPADDR":
            case "NET.EDR.INTERFACE.WAN.SUBMASK":
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME":
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME":
            case "NET.EDR.INTERFACE.BRIDGE.NAME":
            case "NET.EDR.INTERFACE.BRIDGE.ENABLE":
            case "NET.EDR.INTERFACE.BRIDGE.IPADDR":
            case "NET.EDR.INTERFACE.BRIDGE.SUBMASK":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.1":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.1":
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST.1":
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3.1":
            case "NET.EDR.INTERFACE.WAN.GATEWAY.1":
            case "NET.EDR.INTERFACE.WAN.IPADDR.1":
            case "NET.EDR.INTERFACE.WAN.SUBMASK.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.1":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2":
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.2":
            case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST.2":
            case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE.2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1.2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2.2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3.2":
            case "NET.EDR.INTERFACE.WAN.GATEWAY.2":
            case "NET.EDR.INTERFACE.WAN.IPADDR.2":
            case "NET.EDR.INTERFACE.WAN.SUBMASK.2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.2":
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.2":
            case "NET.EDR.INTERFACE.WAN.DMZ.2":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.INTERFACE.LAN.VLANID":
            case "NET.EDR.INTERFACE.LAN.ENABLE":
            case "NET.EDR.INTERFACE.LAN.NAME":
            case "NET.EDR.INTERFACE.LAN.IPADDR":
            case "NET.EDR.INTERFACE.LAN.SUBMASK":
            case "NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST":
            case "NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE":
            case "NET.EDR.INTERFACE.PORT.TYPE":
            case "NET.EDR.INTERFACE.PORT.INDEX":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            case "NET.EDR.DHCP.ENABLE":
            case "NET.EDR.DHCP.START.IP":
            case "NET.EDR.DHCP.END.IP":
            case "NET.EDR.NAT.ENABLE":
            case "NET.EDR.NAT.START.IP":
            case "NET.EDR.NAT.END.IP":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            case "NET.EDR.DHCP.GLOBAL.ENABLE":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.FIREWALL.LOG.ENABLE":
            case "NET.EDR.FIREWALL.MALFORMED.PACKETS":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.FIREWALL.POLICY.ACTION":
            case "NET.EDR.FIREWALL.POLICY.DESTIP.START":
            case "NET.EDR.FIREWALL.POLICY.DESTIP.END":
            case "NET.EDR.FIREWALL.POLICY.DESTPORT.START":
            case "NET.EDR.FIREWALL.POLICY.DESTPORT.END":
            case "NET.EDR.FIREWALL.POLICY.ENABLE":
            case "NET.EDR.FIREWALL.POLICY.FROM":
            case "NET.EDR.FIREWALL.POLICY.MAC":
            case "NET.EDR.FIREWALL.POLICY.SERVICE":
            case "NET.EDR.FIREWALL.POLICY.SEVERITY":
            case "NET.EDR.FIREWALL.POLICY.SOURCEIP.START":
            case "NET.EDR.FIREWALL.POLICY.SOURCEIP.END":
            case "NET.EDR.FIREWALL.POLICY.SOURCEPORT.START":
            case "NET.EDR.FIREWALL.POLICY.SOURCEPORT.END":
            case "NET.EDR.FIREWALL.POLICY.TO":
            case "NET.EDR.FIREWALL.POLICY.PROTOCOL":
            case "NET.EDR.FIREWALL.POLICY.LOG.FLASH":
            case "NET.EDR.FIREWALL.POLICY.LOG.SYSLOG":
            case "NET.EDR.FIREWALL.POLICY.LOG.TRAP":
            case "NET.EDR.ALL.INTERFACES":
            case "NET.EDR.ALL.INTERFACE.TYPES":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
                break;

            case "NET.EDR.VPN.GLOBAL.ENABLE":
            case "NET.EDR.VPN.GLOBAL.IPSECNATT":
            case "NET.EDR.VPN.LOG.ENABLE":
            case "NET.EDR.VPN.FLASH.LOG.ENABLE":
            case "NET.EDR.VPN.SYSLOG.LOG.ENABLE":
            case "NET.EDR.VPN.TRAP.LOG.ENABLE":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.EDR.VPN.IPSEC.TUNNEL.ENABLE":
            case "NET.EDR.VPN.IPSEC.SETTINGNAME":
            case "NET.EDR.VPN.IPSEC.L2TPTUNNEL.ENABLE":
            case "NET.EDR.VPN.IPSEC.TUNNEL.CONNECTIONTYPE":
            case "NET.EDR.VPN.IPSEC.TUNNEL.REMOTEVPNGATEWAY":
            case "NET.EDR.VPN.IPSEC.TUNNEL.STARTUPMODE":
            case "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK":
            case "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.NETMASK":
            case "NET.EDR.VPN.IPSEC.TUNNEL.LOCALNETWORK.ID":
            case "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK":
            case "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.NETMASK":
            case "NET.EDR.VPN.IPSEC.TUNNEL.REMOTENETWORK.ID":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKEMODE":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.AUTHENTICATIONMODE.VALUE":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.ENCRYPTIONALGORITHM":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.HASHALGORITHM":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.DHGROUP":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.NEGOTIATIONTIMES":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.IKELIFETIME":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYEXPIRETIME":
            case "NET.EDR.VPN.IPSEC.KEYEXCHANGE.REKEYFUZZPERCENT":
            case "NET.EDR.VPN.IPSEC.DATAEXCHANGE.PERFECTFORWARDSECRECY":
            case "NET.EDR.VPN.IPSEC.DATAEXCHANGE.SALIFETIME":
            case "NET.EDR.VPN.IPSEC.DATAEXCHANGE.ENCRYPTIONALGORITHM":
            case "NET.EDR.VPN.IPSEC.DATAEXCHANGE.EXCHANGEHASHALGORITHM":
            case "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.ACTION":
            case "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.RETRYINTERVAL":
            case "NET.EDR.VPN.IPSEC.DEADPEERDETECTION.CONFINDENCEINTERVAL":
            case "NET.EDR.VPN.IPSEC.PFS.GROUPTYPE":
            case "NET.EDR.VPN.IPSEC.TUNNEL.IDTYPE":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
                break;

            case "NET.EDR.NAT.POLICY.ENABLE":
            case "NET.EDR.NAT.POLICY.MODE":
            case "NET.EDR.NAT.POLICY.INTERFACE":
            case "NET.EDR.NAT.POLICY.PROTOCOL":
            case "NET.EDR.NAT.POLICY.SOURCEIP.START":
            case "NET.EDR.NAT.POLICY.SOURCEIP.END":
            case "NET.EDR.NAT.POLICY.SOURCEPORT":
            case "NET.EDR.NAT.POLICY.DESTIP":
            case "NET.EDR.NAT.POLICY.DESTPORT":
            case "NET.EDR.LAN.INTERFACES":
            case "NET.EDR.INTERFACES.NAME":
            case "NET.EDR.INTERFACES.ID":
                ret = CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev,metadata);
                break;

            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
            case "NET.PASSWORDPOLICY.MINIMUM.LENGTH":
            case "NET.PASSWORDPOLICY.MIXED.CASES":
            case "NET.PASSWORDPOLICY.ONE.DIGIT":
            case "NET.PASSWORDPOLICY.SPECIAL.CHARS":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.ACCOUNT.LOCKOUT.ENABLE":
            case "NET.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
            case "NET.ACCOUNT.LOCKOUT.TIME":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.LOGMANAGEMENT.ENABLEWARNING":
            case "NET.LOGMANAGEMENT.OVERSIZEACTION":
            case "NET.LOGMANAGEMENT.WARNINGBYTRAP":
            case "NET.LOGMANAGEMENT.WARNINGBYEMAIL":
            case "NET.LOGMANAGEMENT.WARNINGPERCENTAGE":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.SECURE.EMAILWARNING.EMAILSERVER":
            case "NET.SECURE.EMAILWARNING.FIRSTEMAILADDR":
            case "NET.SECURE.EMAILWARNING.SECONDEMAILADDR":
            case "NET.SECURE.EMAILWARNING.THIRDEMAILADDR":
            case "NET.SECURE.EMAILWARNING.FOURTHEMAILADDR":
            case "NET.SECURE.EMAILWARNING.SMTPPORT":
            case "NET.SECURE.EMAILWARNING.SMTPUSER":
            case "NET.SECURE.EMAILWARNING.SMTPPASSWORD":
            case "NET.SECURE.EMAILWARNING.SMTPSENDERADDR":
            case "NET.SECURE.EMAILWARNING.SMTPSSLTLS":
            case "NET.SECURE.EMAILWARNING.SMTPAUTHMETHOD":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.MANAGEMENTINTERFACE.ENABLE.HTTP":
            case "NET.MANAGEMENTINTERFACE.ENABLE.HTTPS":
            case "NET.MANAGEMENTINTERFACE.ENABLE.TELNET":
            case "NET.MANAGEMENTINTERFACE.ENABLE.SSH":
            case "NET.MANAGEMENTINTERFACE.ENABLE.SNMP":
            case "NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
            case "NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE":
            case "NET.MANAGEMENTINTERFACE.MAX.WEB.USERS":
            case "NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS":
            case "NET.MANAGEMENTINTERFACE.HTTP.PORT":
            case "NET.MANAGEMENTINTERFACE.HTTPS.PORT":
            case "NET.MANAGEMENTINTERFACE.TELNET.PORT":
            case "NET.MANAGEMENTINTERFACE.SSH.PORT":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.BROADCAST.STORM.PROTECTION":
            case "NET.TN.AG.BROADCAST.STORM.PROTECTION":
            case "NET.BROADCAST.STORM.MULTICAST":
            case "NET.BROADCAST.STORM.UNICAST":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.USERLOGIN.TP3.OPTION":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            // The account list has its own reader in CmdProcessor.
            case "COMMON.USER.MANAGEMENT.ACCOUNT.LIST":
                ret = CmdProcessor.getInstance(dev).getUserManagementSettings(dev, metadata);
                break;

            case "NET.CONFIGURATION.ENCRYPTION.PASSWORD":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            // These system fields are read straight through MetadataHandler rather than the
            // per-device processor.
            case "NET.TP3.SYSTEM.SYSNAME":
            case "NET.TP3.SYSTEM.SYSCONTACT":
            case "NET.TP3.SYSTEM.LOCATION":
                ret = metaHandler.getValueOfMetadata(dev, metadata);
                break;

            case "NET.TP3.SERIAL.NUMBER":
                ret = CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
                break;

            case "NET.LINUX.SERIAL.NUMBER":
                ret = metaHandler.getValueOfMetadata(dev, metadata);
                break;
            // The device MAC tag shares the default path.
            case "COMMON.DEVICE.MAC":
            default:
                ret = metaHandler.getValueOfMetadata(dev, metadata);
                break;
        }

        if(ret && isHumanReabableFormat) {
            CmdProcessor.getInstance(dev).convertToHumanReadableFormat(dev, metadata);
        }
        return ret;
    }

    /**
     * Reads the device's addressing through CmdProcessor while an ARP entry for dev.ip is in
     * place. The entry is added through the record's handler before the query and deleted after
     * it, whatever the query returned. A null device or unknown MAC gives null. The method is
     * synchronized like the other handler-wide operations.
     */
    @Override
    public synchronized MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_NETWORK_SETTING network_setting = null;

        if (dev == null)
            return null;

         MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
         if (iei_dev == null){
             return null;
         }
        MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).set_arp_table(dev.ip, dev.mac, iei_dev.host);
        network_setting = CmdProcessor.getInstance(dev).get_NetworkSetting(dev);
        MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).delete_arp_table(dev.ip);
        return network_setting;
    }

    /**
     * True only when the record's handler returns DLL_SUCCESS for these credentials; a null device
     * or unknown MAC gives false.
     */
    @Override
    public synchronized boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password) {
        if (dev == null)
            return false;

        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
        if (iei_dev == null)
            return false;

        if (MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).verify_password(dev.ip, dev.mac, iei_dev.host, username,
                                                                                    password) == DLL_SUCCESS)
            return true;

        return false;
    }

    /*
     * Handle multiple CHANGE PASSWORD command
     *
     */

    public int MutipleChangePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        // Current version only support change admin password

        String oldPassword = "";
        // Collects the old and new passwords from the panel metadata and changes the admin
        // account's password with a 10000 ms timeout. An absent tag leaves its password as the
        // empty string, other tags are ignored, and when a tag repeats, its last value wins.
        String newPassword = "";
        for(MXSTUDIO_METADATA mdata : v) {
            switch (mdata.getTag() ) {
                case "COMMON.PASSWORD.OLD_PASSWORD" :
                    oldPassword = (String) mdata.getValue();
                    break;

                case "COMMON.PASSWORD.NEW_PASSWORD" :
                    newPassword = (String) mdata.getValue();
                    break;
            }
        }

        return this.changePassword(dev, "admin", oldPassword, newPassword, 10000);
    }

    /**
     * Changes the device password.
     *
     * @param dev - contains network settings of the device
     * @param username - Username to login to MOXA device
     * @param password - Old password
     * @param new_password - New password
     * @param timeout - timeout
     * @return 1 if success, -1 if fail
     */
    @Override
    public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout) {
        // Refuses a null device or unknown MAC with -1. For command set "2" the change goes
        // through edr_changePassword, which ignores username and always targets the admin account.
        // All other devices use the handler's change_password, which also receives the device
        // serial, and the result is 1 only on DLL_SUCCESS.
        if (dev == null)
            return -1;

        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(dev.mac);
         if (iei_dev == null)
            return -1;

        if (CmdProcessor.getInstance(dev).getCmdSet().equals("2"))
            return edr_changePassword(dev, password, new_password, timeout);

        if (MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).change_password(dev.ip, dev.mac, iei_dev.host, dev.serial, username,
                                                                                    password, new_password, timeout) == DLL_SUCCESS)
            return 1;

        return -1;
    }

    /**
     * No device panel is provided; always returns null.
     */
    @Override
    public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev)
    {
        return null;
    }

    /**
     * Refuses a device with lock status 1, then maps redundancy_type 1 to activeRSTPConfiguration,
     * 2 to activeTurboRingConfiguration, 3 to activeTurboRingV2Configuration and 4 to
     * activeTurboChainConfiguration. Any other type, or a missing processor, gives -1.
     */
    @Override
    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
                                PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        if (dev.getLockStatus() == 1)
            return -1;

        RedundancyProcessor processor = RedundancyProcessor.getInstance();
        if (processor == null) {
            System.err.println("Loss RedundancyProcessor");
            return -1;
        }

        switch (redundancy_type) {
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
     * Adds an ARP entry for ip and mac through the record's handler. Returns false for an unknown
     * MAC or for any handler code other than DLL_SUCCESS.
     */
    @Override
    public synchronized boolean setArpTable(String ip, String mac) {

        MOXA_IEI_DEVICE_T iei_dev = ieidevHashtable.get(mac);
        if (iei_dev == null)
            return false;

        if (MoxaCmdHandlerFactory.getInstance().getHandler(iei_dev).set_arp_table(ip, mac, iei_dev.host) == DLL_SUCCESS)
            return true;

        return false;
    }

    /**
     * Fills denied_devices with the values, not the keys, of the given properties resource. A
     * missing resource is reported and leaves the list empty, and every model is then accepted.
     */
    private void LoadDeniedDevices(String properties) {
        Properties props = new OrderedProperties();

        try (InputStream in =
                    this.getClass().getResourceAsStream(properties)) {
            if (in == null)
                throw new IOException(properties);
            props.load(in);
            Enumeration e = props.propertyNames();

            while(e.hasMoreElements())
                denied_devices.add(props.getProperty(e.nextElement().toString()));

        }catch(IOException e) {
            System.out.println("Denied devices file not found");
        }
    }

    /**
     * Rejects a model whose lower-cased name contains any denied entry. Entries are compared
     * exactly as written, so an entry with an upper-case letter can never match: "xyz" rejects
     * model "ABC-XYZ1", but "XYZ" does not.
     */
    private boolean IsSupportedModel(String modelname) {
        for(String denied_model : denied_devices) {
            if (modelname.toLowerCase().contains(denied_model))
                return false;
        }

        return true;
    }

    /**
     * Chooses the device's command-set id from deviceVector according to the series and stores it
     * as a string in dev.userData. For the first, second and fourth series an entry applies when
     * the model starts with its key; for the third, the key is compiled as a regular expression
     * that may match anywhere. The second series ORs in 0x10 and the third ORs in 0x20, so an id
     * of "2" becomes "18" or "34". The last matching entry wins, and with no match userData keeps
     * its earlier value.
     */
    private void mountProductLine(MXSTUDIO_DEVICE dev, String info) {
        int series_info = get_series_info(dev, info);
        if (series_info == A_SERIES) {
            for (int i=0; i<deviceVector.size();i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                if (dev.model.indexOf(tmp.ModelString) == 0) {
                    dev.userData = String.valueOf(tmp.CommandSetId);
                }
            }
        }
        else if (series_info == E_SERIES) {
            for (int i=0; i<deviceVector.size();i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                if (dev.model.indexOf(tmp.ModelString) == 0) {
                    dev.userData = String.valueOf(Integer.valueOf(tmp.CommandSetId) | 0x10);
                }
            }
        }
        else if (series_info == TURBOPACK_3) {
            for (int i=0; i<deviceVector.size();i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                Pattern pattern = Pattern.compile(tmp.ModelString);
                Matcher matcher = pattern.matcher(dev.model);

                if (matcher.find()) {
                    dev.userData = String.valueOf(Integer.valueOf(tmp.CommandSetId) | 0x20);
                }
            }
        }
        else if (series_info == LINUX_PLATFORM) {
            for (int i=0; i<deviceVector.size();i++) {
                DeviceMappingTable tmp = deviceVector.elementAt(i);
                if (dev.model.indexOf(tmp.ModelString) == 0) {
                    dev.userData = String.valueOf(Integer.valueOf(tmp.CommandSetId));
                }
            }
        }
        else {
            System.err.println("Can't mount product line!! dev=" + dev.ip);
            dev.userData = "0";
        }
    }
    /**
     * True when the info text ends with the newline-and-tab pattern tested, when either of the two
     * model prefixes runs a firmware string containing its version, or when the major version is 5
     * or above. && binds tighter than ||, so each model test pairs only with its own version test.
     */
    private boolean webLoginIsNextVR(MXSTUDIO_DEVICE dev, String info, int firmwareMajorVersion) {

        return info.endsWith("\n\t\n\t\n") ||
               dev.model.startsWith("EDS-408A") && dev.firmwareVersion.toUpperCase().contains("V3.5") ||
               dev.model.startsWith("EDS-405A") && dev.firmwareVersion.toUpperCase().contains("V3.6") || firmwareMajorVersion >= 5;
    }
    /**
        * Get series information of a MOXA device.
        *
        * @param dev MXSTUDIO_DEVICE Structure.
        * @param info information of the device.
        *
        * @return A_SERIES, E_SERIES, TURBOPACK_3, LINUX_PLATFORM or UNKNOWN_SERIES defined in NetCmd.java.
    */
    public int get_series_info(MXSTUDIO_DEVICE dev, String info)
    {
        // Classifies the device from its model and info text. As side effects it stores the
        // firmware version on dev and may set the record's httpCookieVersion to 1. Null info gives
        // UNKNOWN_SERIES. The first model prefix gives LINUX_PLATFORM without reading the text. A
        // model matching the pattern gives TURBOPACK_3. Other models are classed by firmware major
        // version, except the prefix tested in the last branch, which gives A_SERIES once a
        // firmware label is found. A missing firmware label gives UNKNOWN_SERIES.
        int ret = UNKNOWN_SERIES;
        // find() searches anywhere in the model, so the pattern also matches inside longer names.
        // The digit class excludes 0, so a 0 right before the A fails the match.
        Pattern tnPattern = Pattern.compile("TN-[1-9]+A");
        Matcher matcher = tnPattern.matcher(dev.model);

        if (info == null) {
            return ret;
        }

        if (dev.model.startsWith("MDS")) {
            ret = LINUX_PLATFORM;
        } else if(matcher.find()) {
            int firmVerIndex = info.indexOf("Firmware Ver.");
            if (firmVerIndex == -1)
                return ret;

            String firmStr = info.substring(firmVerIndex);
            // locationIndex is computed before the search result is checked, but it is used only
            // when the Location label was found.
            int locationIndex = firmVerIndex + firmStr.indexOf("Location");
            if (firmStr.indexOf("Location") != -1)
                getFirmwareVersion(info, firmVerIndex, locationIndex, dev);

            // The device must already be stored under dev.mac, because the record is dereferenced
            // here.
            MOXA_IEI_DEVICE_T iei_Dev = IEIDeviceHashTable.getInstance().get(dev.mac);
            iei_Dev.httpCookieVersion = 1;

            ret = TURBOPACK_3;
        } else if (!dev.model.startsWith("EDR")) {
            int firmVerIndex = info.indexOf("Firmware Ver.");
            if (firmVerIndex == -1)
                return ret;

            String firmStr = info.substring(firmVerIndex);
            int locationIndex = firmVerIndex + firmStr.indexOf("Location");
            if (firmStr.indexOf("Location") != -1) {
                firmStr = getFirmwareVersion(info, firmVerIndex, locationIndex, dev);
                // Trace: "Firmware Ver.\tV4.3\nLocation..." is cut to "Firmware Ver.\tV4.3\n",
                // which is cleaned to "\tV4.3". Its first digit, 4, gives E_SERIES; V3.9 would
                // give A_SERIES and V5.1 TURBOPACK_3.
                int firmwareMajorVersion = getFirmwareMajorVersion(firmStr);

                if (firmwareMajorVersion == 4) {
                    ret = E_SERIES;
                } else if(firmwareMajorVersion >= 5) {
                    ret = TURBOPACK_3;
                } else{
                    ret = A_SERIES;
                }
                // Reached only after the firmware line was parsed, so a major version of 5 or more
                // always sets the cookie version here.
                if (webLoginIsNextVR(dev, info, firmwareMajorVersion)) {

                    MOXA_IEI_DEVICE_T iei_Dev = IEIDeviceHashTable.getInstance().get(dev.mac);
                    iei_Dev.httpCookieVersion = 1;
                }
            } else {
                // With no Location label after the firmware label the series stays unknown and no
                // firmware version is stored.
                ret = UNKNOWN_SERIES;
            }
        } else {
            int firmVerIndex = info.indexOf("Firmware Ver.");
            if (firmVerIndex == -1)
                return ret;

            String firmStr = info.substring(firmVerIndex);
            int locationIndex = firmVerIndex + firmStr.indexOf("Location");
            if (firmStr.indexOf("Location") != -1)
                getFirmwareVersion(info, firmVerIndex, locationIndex, dev);
            // This branch gives A_SERIES whenever a firmware label exists, whether or not a
            // Location label follows it.
            ret = A_SERIES;
        }

        return ret;
    }

    /**
     * Takes the text from modelNameIndex up to the first newline of the whole info text and
     * removes the word Model, spaces, tabs and newlines. For "Model\tAB-1234\n" with index 0 the
     * result is "AB-1234". Returns null when the text has no newline.
     */
    private String getModelName(String info, int modelNameIndex) {
        int newLineLocation = info.indexOf("\n");
        if(newLineLocation == -1) {
            return null;
        }

        String modelString = info.substring(modelNameIndex, newLineLocation);
        modelString = modelString.replaceAll("Model", "");
        modelString = modelString.replaceAll(" ", "");
        modelString = modelString.replaceAll("\t", "");
        modelString = modelString.replaceAll("\n", "");

        return modelString;
    }


    /**
     * Reads the firmware version through retrieveDataValue. Returns null when the read fails,
     * which includes a device with lock status 1.
     */
    private String getLinuxDeviceFirmwareVersion(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version");

        if (retrieveDataValue(dev, metadata)) {
            return metadata.getValue().toString();
        } else {
             return null;
        }
    }

    /**
     * Cuts the text between the firmware label and locationIndex, removes the label, spaces and
     * newlines, and both stores the result in dev.firmwareVersion and returns it. Tabs are kept.
     * replaceAll takes a regular expression, so the dot in the label matches any character.
     */
    private String getFirmwareVersion(String info, int firmVerIndex, int locationIndex, MXSTUDIO_DEVICE dev) {

        String firmStr = info.substring(firmVerIndex, locationIndex);
        firmStr = firmStr.replaceAll("Firmware Ver.", "");
        firmStr =  firmStr.replaceAll(" ", "");
        firmStr = firmStr.replaceAll("\n", "");

        dev.firmwareVersion = firmStr;
        return firmStr;
    }

    /**
     * Returns the first single digit in the string as the major version, so "\tV4.3" gives 4; only
     * that one digit is read.
     */
    private int getFirmwareMajorVersion(String firmStr) throws NumberFormatException {
        Matcher matcher = Pattern.compile("\\d").matcher(firmStr);
        matcher.find();
        return Integer.parseInt(matcher.group());
    }



    /**
     * Builds the forwarding table from two separate reads, ports first and then MACs. Each read
     * returns a MetadataValue whose keys map to arrays of strings, and these are flattened in the
     * order getMetaKeys returns the keys. The two lists are filled independently, so a failed read
     * leaves its list empty while the other list is still filled.
     */
    @Override
    public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();

        // Get Port List
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("FORWARDINGTABLE.PORT", "Forwarding Port", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] ports = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < ports.length; j++) {
                    String tmpStr = (String) ports[j];
                    table.port.add(tmpStr);
                }
            }
        }

        // Get MAC List
        metadata = new MXSTUDIO_METADATA("FORWARDINGTABLE.MAC", "Forwarding MAC", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] macs = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < macs.length; j++) {
                    String ext_macStr = (String) macs[j];

                    // A 12-character value is taken as hex digits and given colons, so
                    // "001122AABBCC" becomes "00:11:22:AA:BB:CC". Any other value is taken as raw
                    // bytes, and each byte of its encoding becomes two hex digits, so "AB" becomes
                    // "41:42".
                    if (ext_macStr.length() != 12) {
                        byte[] macBytes = ext_macStr.getBytes();
                        if (macBytes != null) {
                            StringBuilder sb = new StringBuilder();
                            for (int k = 0; k < macBytes.length; k++) {
                                sb.append(toHex(macBytes[k])).append(":");
                            }
                            // Removes the colon left after the last byte.
                            sb.deleteCharAt(sb.length() - 1);
                            ext_macStr = sb.toString();
                        }
                    }
                    else{
                        StringBuilder sb = new StringBuilder(ext_macStr);
                        // Each insert shifts the later characters, which is why the positions step
                        // by three: 2, 5, 8, 11, 14.
                        sb = sb.insert(2, ":").insert(5, ":").insert(8, ":").insert(11, ":").insert(14, ":");
                        ext_macStr = sb.toString();
                    }
                    table.mac.add(ext_macStr);
                }
            }
        }
        return table;
    }
    /**
     * Formats one byte as two upper-case hex digits. The shift binds tighter than &, so the high
     * digit is 0xf & (b >> 4), which masks off the sign extension of negative bytes. b = -1 gives
     * "FF" and b = 0x3C gives "3C".
     */
    public static String toHex(byte b) {
        return "" + "0123456789ABCDEF".charAt(0xf & b >> 4) + "0123456789ABCDEF".charAt(b & 0xf);
    }


    /**
     * Fills five parallel lists (names, descriptions, operational status, speed and duplex) from
     * five independent reads with human-readable conversion. A failed read leaves only its own
     * list empty, so the lists can differ in length.
     */
    @Override
    public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();

        // Get Interface List
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("INTERFACETABLE.PORT", "Interface", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] ports = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < ports.length; j++) {
                    String tmpStr = (String) ports[j];
                    table.Interface.add(tmpStr);
                }
            }
        }

        // Get Interface Description List
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.PORTDESC", "Interface Description", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] portsdesc = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < portsdesc.length; j++) {
                    String tmpStr = (String) portsdesc[j];
                    table.InterfaceDesc.add(tmpStr);
                }
            }
        }

        // Get Operation Status List
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.OPERSTATUS", "Interface Status", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] status = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < status.length; j++) {
                    String tmpStr = (String) status[j];
                    table.operStatus.add(tmpStr);
                }
            }
        }

        // Get Speed List
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.SPEED", "Interface Speed", "0");
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] speeds = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < speeds.length; j++) {
                    String tmpStr = (String) speeds[j];
                    table.speed.add(tmpStr);
                }
            }
        }

        // Get Duplex List
        metadata = new MXSTUDIO_METADATA("INTERFACETABLE.DUPLEX", "Interface Duplex", "0");
        // Duplex is read through getSnmpValueFromTable, while the other four lists use the public
        // MIB table reader.
        if (this.retrieveDataValue(dev, metadata, true)) {
            MetadataValue value = (MetadataValue) metadata.getValue();
            for (int i = 0; i < value.getMetaKeys().length; i++) {
                Object[] duplexes = value.getMetaValue((String) value.getMetaKeys()[i]);
                for (int j = 0; j < duplexes.length; j++) {
                    String tmpStr = (String) duplexes[j];
                    table.duplex.add(tmpStr);
                }
            }
        }

        return table;
    }




    /**
     * Reused list of menu items; getMenuItems clears and refills it on each call and returns this
     * same Vector object.
     */
    private Vector<MXSTUDIO_MENUITEM> menuitems = new Vector<MXSTUDIO_MENUITEM>();

    /**
     * Instantiates each menu item class, in order, into menuitems. The first failure stops the
     * loop and returns null, but the items added before it stay in menuitems.
     */
    private Vector<MXSTUDIO_MENUITEM> generateMenuItems() {
        String[] vClassName = { "com.peldara.mxstudio.net.cmd.menu.Dot1xMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.EDR_VlanMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.InterfaceSettingsMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.RouterInterfaceSettingsMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.FirewallSettingsMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.VPNSettingsMenuItem",
                                "com.peldara.mxstudio.net.cmd.menu.NATSettingsMenuItem",
        };

        for (int i = 0; i < vClassName.length; i++){
            if(!this.InstantiateMenuItem(vClassName, i, menuitems))
                return null;
        }

        return menuitems;
    }

    /**
     * Ignores generateMenuItems' null result and returns the shared list, so after a failure
     * callers get the items created before it.
     */
    @Override
    public Vector<MXSTUDIO_MENUITEM> getMenuItems() {
        menuitems.clear();

        this.generateMenuItems();
        return menuitems;
    }

    /**
     * Creates the class at index i by reflection and adds it when it is an MXSTUDIO_MENUITEM. An
     * object of the wrong type is reported but still counts as success, while a load or creation
     * error returns false.
     */
    private boolean InstantiateMenuItem(String[] vClassName, int i, Vector<MXSTUDIO_MENUITEM> vector) {
            try {
                Class cls = Class.forName(vClassName[i]);
                Object obj = cls.newInstance();

                if (obj instanceof MXSTUDIO_MENUITEM) {
                    MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM) obj;
                    vector.add(s_item);
                }
                else {
                    System.err.println("Incorrect object: " + obj.toString());
                }
            }
            catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
                e.printStackTrace();
                return false;
            }
            return true;
    }

    /**
     * Builds a new table on each call that maps each of the seven menu IDs to a fresh action
     * instance. The table is declared raw and returned as the generic type.
     */
    @Override
        public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable() {
        Hashtable actionTable = new Hashtable();

        actionTable.put(MenuID.MENU_DOT1X, new Dot1xMenuAction());
        actionTable.put(MenuID.MENU_EDR_VLAN, new EDR_VlanMenuAction());
        actionTable.put(MenuID.MENU_EDR_INTERFACESETTINGS, new InterfaceSettingsMenuAction());
        actionTable.put(MenuID.MENU_EDR_ROUTER_INTERFACESETTINGS, new RouterInterfaceSettingsMenuAction());
        actionTable.put(MenuID.MENU_EDR_FIREWALLSETTINGS, new FirewallSettingsMenuAction());
        actionTable.put(MenuID.MENU_EDR_VPNSETTINGS, new VPNSettingsMenuAction());
        actionTable.put(MenuID.MENU_EDR_NATSETTINGS, new NATSettingsMenuAction());

        return actionTable;
    }

    /**
     * Copies a configuration file for another device. It reads sourceFile line by line, writes it
     * to a file named from dev.mac with the .ini suffix, and replaces the value of each IPAddress
     * line with targetIP. The chosen name is handed back through targetFileName[0]. Returns 0 when
     * the array does not have exactly one slot or any exception occurs, and 1 otherwise.
     */
    @Override
    public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFile){
        try{
            if(targetFileName.length != 1)
                return 0;
            String line = "";
            try (BufferedReader reader = new BufferedReader(new FileReader(sourceFile))) {
            // The name is relative, so the file is created in the process's working directory. It
            // is set before the writer opens, so after a write failure the caller's array already
            // holds it.
            targetFileName[0] = dev.mac + ".ini";
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(targetFileName[0]))) {

            while((line = reader.readLine()) != null) {

                if (line.startsWith("IPAddress=")) {
                    writer.write("IPAddress=\t\t\t"+targetIP);
                } else if (line.startsWith("IPAddress")) {
                    writer.write("IPAddress\t\t\t"+targetIP);
                } else {
                    writer.write(line);
                }
                // newLine writes the platform line separator, so the copy may use different line
                // endings from the source.
                writer.newLine();
            }

            }
            }
        }catch(Exception e){
            System.err.println("Copy failed");
            return 0;
        }
        return 1;
    }
    /**
     * No follow-up work; always reports 1.
     */
    @Override
    public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP){
        return 1;
    }

    /**
     * Whether the configuration may be changed is decided by the device's CmdProcessor.
     */
    @Override
    public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE m){
        return CmdProcessor.getInstance(m).isConfigModifiable(m);
    }

    @Override
    public String getSupportedDeviceTypeName() {
        return mainFrameResourceBundle.getString("COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
    }

    /**
     * Returns a new list of seven connectivity protocols on each call, with ProtocolType numbered
     * 0 to 6 in list order. The ICMP and SNMP entries get no port here and keep the field's
     * default.
     */
    @Override
    public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE m){
        Vector<CONNECTIVITY_PROTOCOL> myProtocol = new Vector<>();
        CONNECTIVITY_PROTOCOL HTTPProtocl = new CONNECTIVITY_PROTOCOL();
        HTTPProtocl.ProtocolName = "HTTP";
        HTTPProtocl.ProtocolPortNum = 80;
        HTTPProtocl.ProtocolType = 0;

        CONNECTIVITY_PROTOCOL HTTPSProtocl = new CONNECTIVITY_PROTOCOL();
        HTTPSProtocl.ProtocolName = "HTTPS";
        HTTPSProtocl.ProtocolPortNum = 443;
        HTTPSProtocl.ProtocolType = 1;

        CONNECTIVITY_PROTOCOL ICMPProtocol = new CONNECTIVITY_PROTOCOL();
        ICMPProtocol.ProtocolName = "ICMP";
        ICMPProtocol.ProtocolType = 2;

        CONNECTIVITY_PROTOCOL SNMPProtocol = new CONNECTIVITY_PROTOCOL();
        SNMPProtocol.ProtocolName = "SNMP";
        SNMPProtocol.ProtocolType = 3;

        CONNECTIVITY_PROTOCOL MOXACMDProtocol = new CONNECTIVITY_PROTOCOL();
        MOXACMDProtocol.ProtocolName = "MOXA Command";
        MOXACMDProtocol.ProtocolPortNum = 4000;
        MOXACMDProtocol.ProtocolType = 4;

        CONNECTIVITY_PROTOCOL CLIProtocol = new CONNECTIVITY_PROTOCOL();
        CLIProtocol.ProtocolName = "Telnet";
        CLIProtocol.ProtocolPortNum = 23;
        CLIProtocol.ProtocolType = 5;

        CONNECTIVITY_PROTOCOL SSHProtocol = new CONNECTIVITY_PROTOCOL();
        SSHProtocol.ProtocolName = "SSH";
        SSHProtocol.ProtocolPortNum = 22;
        SSHProtocol.ProtocolType = 6;

        myProtocol.add(HTTPProtocl);
        myProtocol.add(HTTPSProtocl);
        myProtocol.add(ICMPProtocol);
        myProtocol.add(SNMPProtocol);
        myProtocol.add(MOXACMDProtocol);
        myProtocol.add(CLIProtocol);
        myProtocol.add(SSHProtocol);
        return myProtocol;
    }

    /**
     * Receives the CLI result text for edr_changePassword. The description and each known error
     * phrase are upper-cased, so matching ignores case, and any match clears cli_result_ok. The
     * checked flag is set last, under cli_lock, so the polling thread sees the final ok value once
     * it stops waiting. devIP and result are not consulted.
     */
    @Override
    public void showExecResult(String devIP, int result, String description) {
        description = description.toUpperCase();
        if (description.contains("The username is not available".toUpperCase()) ||
            description.contains("Create error: No more account is allowd".toUpperCase()) ||
            description.contains("Invalid password length".toUpperCase()) ||
            description.contains("\"admin\" only to admin authority, and \"user\" only to user authority".toUpperCase())) {

            cli_result_ok = false;
        }
        synchronized (cli_lock) {
            cli_result_checked = true;
        }

    }

    /**
     * Changes the admin password over a CLI session and decides success from the text
     * showExecResult receives. The new password is checked first: a space, any listed character or
     * more than 16 characters gives -1 before the device is contacted. "abc.def" is refused, while
     * "abcDEF123" (9 characters) is accepted.
     */
    private int edr_changePassword(MXSTUDIO_DEVICE dev, String password, String new_password, int timeout) {
        // The flags are reset first, so a result left from an earlier call cannot end the wait
        // below.
        cli_result_ok = true;
        synchronized (cli_lock) {
            cli_result_checked = false;
        }

        if (new_password.contains(" ") || new_password.contains("?") ||
            new_password.contains("$") || new_password.contains("{") ||
            new_password.contains("}") || new_password.contains("|") ||
            new_password.contains("[") || new_password.contains("]") ||
            new_password.contains("\\") || new_password.contains(":") ||
            new_password.contains("\"") || new_password.contains(";") ||
            new_password.contains("'") || new_password.contains("<") ||
            new_password.contains(">") || new_password.contains(",") ||
            new_password.contains(".") || new_password.contains("/") ||
            new_password.length() > 16) {
            return -1;
        }

        // The agent logs in as dev.username with the old password, on the CLI port the user
        // preference gives for the device's CLI type.
        CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(
                CmdProcessor.getInstance(dev).get_CLI_type(dev),
                dev.ip, UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)),
                timeout, dev.username, password);
        // Routes CLI results to showExecResult, which sets the flags the wait below depends on.
        cliAgent.setshowResultCallBack(this);

        Vector<String> cmd = new Vector<String>();

        // Sent as one batch in this order: enter configuration mode, set the admin password,
        // leave, save.
        cmd.add("configure");
        cmd.add("username admin password " + new_password);
        cmd.add("exit");
        cmd.add("save");

        int ret = cliAgent.sendCommand(cmd);

        // Only sendCommand results CLI_OK and CLI_COMPLETE go on to wait for the device's reply
        // text. Every other result returns -1.
        if (ret == CLIAgent.CLI_OK || ret == CLIAgent.CLI_COMPLETE) {
            // Polls every 10 ms until showExecResult marks the result checked. The loop has no
            // time limit of its own, so it ends only when that callback runs.
            while (!isCliResultChecked()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    Logger.getLogger(NetCmd.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            // The callback is detached on both paths, so later output from this agent no longer
            // reaches showExecResult.
            cliAgent.setshowResultCallBack(null);

            if (cli_result_ok)
                return 1;
        } else {
            cliAgent.setshowResultCallBack(null);
        }

        return -1;
    }

    /**
     * Reads the flag under cli_lock so the polling thread sees the write made by showExecResult.
     */
    private boolean isCliResultChecked() {
        synchronized (cli_lock) {
            return cli_result_checked;
        }
    }

    /**
     * Null until initialize has run.
     */
    @Override
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() {
        return securityWizard;
    }

    /**
     * Returns a new array holding one newly created panel on each call.
     */
    @Override
    public MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE[] getUserManagementPanels() {

        List<MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE> panels = new ArrayList<MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE>();
        panels.add(new NetUserManagementPanel());

        return panels.toArray(new MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE[0]);
    }

    /**
     * Uses the static cached lookup; returns null when the device's record is missing or the SNMP
     * read fails.
     */
    @Override
    public String getSysObjid(MXSTUDIO_DEVICE dev) {
        return retrieveSysObjectID(dev);
    }
}
