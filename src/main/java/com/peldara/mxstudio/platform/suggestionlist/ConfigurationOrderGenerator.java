/*
 * Ranks a set of network devices into a suggested configuration order by reading each one over
 * SNMP and walking the resulting LLDP neighbour graph outward from root devices. Callers register
 * devices with the put methods, which key them by MAC and assign request ids that become each
 * device's device_id and are passed to every SnmpOperator and handler call. doAnalyzeTopology runs
 * run on a new thread: it first records every device's local chassis id in a chassis-id-to-MAC
 * table, then reads sysObjectID, remote LLDP neighbours and redundancy port states, and finally
 * calls count_Device_depth from each RootDeviceMac entry to number devices by depth, skipping
 * links blocked on either end. getSuggestionConfigurationList returns the devices sorted by that
 * number, highest first. A background thread started by the constructor refreshes the host's own
 * interface MAC set every second, and that set is read and written only under this object's
 * monitor.
 */
package com.peldara.mxstudio.platform.suggestionlist;

import com.peldara.mxstudio.library.snmp.SNMP_SETTING;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.lldp.LLDPAgent;
import com.peldara.mxstudio.platform.snmp.CamTableResponseHandler;
import com.peldara.mxstudio.platform.snmp.LLDPTableResponseHandler;
import com.peldara.mxstudio.platform.snmp.RedundancySettingResponseHandler;
import com.peldara.mxstudio.platform.snmp.SnmpOperator;
import com.peldara.mxstudio.platform.suggestionlist.data.Cam_PortInfor;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Works out a suggested configuration order of the devices from their LLDP
 * neighbours and the states of their redundancy ports.
 */
public class ConfigurationOrderGenerator implements Runnable
{

    /**
     * Port status codes compared with the statuses the redundancy handler stores;
     * redundant_blocked (3) is the value count_Device_depth and checkifRemotePortIsBlocked treat
     * as a blocked spanning-tree or ring port, and such a link is never followed.
     */
    public final static int notRedundant = 1;
    public final static int redundant_blocked = 3;
    public final static int redundant_forwarding = 5;
    /**
     * Status codes for the two turbo chain ports; turboChain_Blocked (3) is the value that makes
     * count_Device_depth and checkifRemotePortIsBlocked drop a chain link.
     */
    public final static int turboChain_Blocked = 3;
    public final static int turboChain_Forwarding = 4;
    /**
     * Codes of activeProtocolOfRedundancy that pick the switch branch in run, count_Device_depth
     * and checkifRemotePortIsBlocked. Any other value matches no case in run, so no port data is
     * fetched, and falls to the default branch in count_Device_depth, where only the neighbour's
     * side is checked.
     */
    public final static int none = 0;
    public final static int spanningTree = 1;
    public final static int turboRing = 2;
    public final static int turboRingV2 = 3;
    public final static int turboChain = 4;
    /**
     * Compared with checkEnableValue results. That method returns 0 on every failure, so a device
     * whose enable flag could not be read is handled exactly as if the feature were disabled.
     */
    public final static int enable = 1;
    public final static int disable = 0;
    /**
     * Walked in FindRootSwitch to fill a device's CAM table, which maps a MAC to the port it was
     * learned on.
     */
    public final static String DOT1TPFDPORT = "1.3.6.1.2.1.17.4.3.1.2";
    public final static String SYSOBJECTID = ".1.3.6.1.2.1.1.2.0";
    /**
     * Every constant from here to the LLDP branch is a suffix and is only ever used appended to
     * the device's own sysobjectID, so its full OID differs per device model.
     */
    public final static String ACTIVEPROTOCOLOFREDDUNDANCY = ".1.16.4.0";
    public final static String SPANNINGTREEINDEX = ".1.16.3.6.1.2";
    public final static String SPANNINGTREEPORTSTATUS = ".1.16.3.6.1.5";
    public final static String TURBORINGPORTINDEX = ".1.16.2.3.1.1";
    public final static String TURBORINGPORTSTATUS = ".1.16.2.3.1.2";
    public final static String RINGV1ENABLECOUPLING = ".1.16.2.9.0";
    public final static String TURBORINGCOUPLINGPORT = ".1.16.2.10.0";
    public final static String TURBORINGCOUPLINGPORTSTATUS = ".1.16.2.11.0";
    public final static String TURBORINGCONTROLPORT = ".1.16.2.12.0";
    public final static String TURBORINGCONTROLPORTSTATUS = ".1.16.2.13.0";
    public final static String RINGENABLERING1 = ".1.16.5.1.2.0";
    public final static String RDNT1STPORTRING1 = ".1.16.5.1.6.0";
    public final static String RDNT1STPORTSTATUSRING1 = ".1.16.5.1.7.0";
    public final static String RDNT2NDPORTRING1 = ".1.16.5.1.8.0";
    public final static String RDNT2NDPORTSTATUSRING1 = ".1.16.5.1.9.0";
    public final static String RINGENABLERING2 = ".1.16.5.2.2.0";
    public final static String RDNT1STPORTRING2 = ".1.16.5.2.6.0";
    public final static String RDNT1STPORTSTATUSRING2 = ".1.16.5.2.7.0";
    public final static String RDNT2NDPORTRING2 = ".1.16.5.2.8.0";
    public final static String RDNT2NDPORTSTATUSRING2 = ".1.16.5.2.9.0";
    public final static String RINGV2COUPLINGENABLE = ".1.16.5.3.1.0";
    public final static String COUPLING1STPORT = ".1.16.5.3.3.0";
    public final static String COUPLING1STPORTSTATUS = ".1.16.5.3.4.0";
    public final static String COUPLING2NDPORT = ".1.16.5.3.5.0";
    public final static String COUPLING2NDPORTSTATUS = ".1.16.5.3.6.0";
    public final static String TURBOCHAINPORT1 = ".1.16.6.2.0";
    public final static String TURBOCHAINPORT2 = ".1.16.6.3.0";
    public final static String TURBOCHAINPORT1STATUS = ".1.16.6.4.0";
    public final static String TURBOCHAINPORT2STTATUS = ".1.16.6.5.0";
    //LLDP branch
    public final static String LLDPLOCALCHESSISID = "1.0.8802.1.1.2.1.3.2.0";
    /**
     * Used as full OIDs: the local port walk runs in run's first phase, the remote port and remote
     * chassis walks in its second phase, after every local chassis id is known.
     */
    public final static String LLDPLOCALPORTID = "1.0.8802.1.1.2.1.3.7.1.3";
    public final static String LLDPREMPORTID = "1.0.8802.1.1.2.1.4.1.1.7";
    public final static String LLDPREMCHASSIDID = "1.0.8802.1.1.2.1.4.1.1.5";
    /**
     * Created lazily by getInstance; building it starts the MAC refresh thread.
     */
    private static ConfigurationOrderGenerator _instance;
    /**
     * Reassigned for every device in both loops of run, so it holds only the last device's
     * operator once run ends.
     */
    private SnmpOperator snmpOP;
    //request id 用來儲存 Request 要的device
    private Hashtable<String, DeviceData> DeviceHashTable; //device hash的key是MAC
    private Hashtable<Integer, String> deviceMappingTable; //用來將request_id對回MAC ADDR
    private Hashtable<String, String> deviceChassisIdTable; //用來將Chessisid對回MAC ADDR
    /**
     * The three handlers are replaced with new objects at the start of each run, so earlier
     * results are not kept in them; FindRootSwitch relies on MacTableResponseHandler having been
     * created by run first.
     */
    private SnmpSettingManager snmpSettingManager;
    private CamTableResponseHandler MacTableResponseHandler;
    private LLDPTableResponseHandler LLDPResponseHandler;
    private RedundancySettingResponseHandler RedundancyReponseHandler;
    /**
     * Next id to hand out; it starts at 1 and clearConfigurationSequenceData resets it to 1, so 0
     * is never assigned as a device_id.
     */
    int request_id = 1;
    /**
     * May stay null; every progress report in run is guarded by a null check.
     */
    Execute_Progress_interface operation_status_callback;
    /**
     * Number of host interfaces seen on the last refresh; only written here.
     */
    int lastInterfaceCount = 0;
    private ResourceBundle mainFrameResourceBundle;
    SnmpPDUGenerator snmpPDUGenerator;
    /**
     * Root devices the depth count starts from. Nothing in this class adds to it, so entries must
     * be put in through this public field before run reaches its last phase, and
     * clearConfigurationSequenceData empties it.
     */
    public Vector<String> RootDeviceMac;
    /**
     * Host interface MACs; every read and write happens while holding this object's monitor,
     * because the refresh thread changes it once a second.
     */
    private Set<String> localInterfaceMac;
    private LLDPAgent hostLLDPAgent;

    /**
     * Builds the empty tables and fetches the shared SNMP and LLDP helpers before calling
     * initialGenerator, because getHostMacAddress needs hostLLDPAgent to be set.
     */
    public ConfigurationOrderGenerator()
    {
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.suggestionlist.language.ConfigurationOrderGenerator");

        DeviceHashTable = new Hashtable<String, DeviceData>();
        deviceMappingTable = new Hashtable<Integer, String>();
        deviceChassisIdTable = new Hashtable<String, String>();

        localInterfaceMac = new HashSet<String>();

        RootDeviceMac = new Vector<String>();
        snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        snmpSettingManager = SnmpSettingManager.getInstance();
        hostLLDPAgent = LLDPAgent.getInstance();
        // The device table is still empty here, so this call only loads the current host interface
        // MACs.
        initialGenerator();
        // The refresh thread holds a reference to this object and has no exit, so the instance
        // stays live for the life of the process.
        new Thread(new CheckMACThread()).start();
        request_id = 1;
    }

    /**
     * Keeps localInterfaceMac in step with the host's interfaces as they appear and disappear.
     */
    class CheckMACThread implements Runnable
    {

        @Override
        public void run()
        {
            // The loop has no exit condition; an interrupt during the sleep is only logged and
            // polling resumes on the next pass.
            while (true)
            {
                try
                {
                    getHostMacAddress();
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(ConfigurationOrderGenerator.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    /**
     * Reports 1 when an LLDP agent object exists and -1 when hostLLDPAgent is null; it does not
     * check whether the agent was created successfully.
     */
    public int getWinpcapEnabled()
    {
        if (hostLLDPAgent == null)
        {
            return -1;
        }
        else
        {
            return 1;
        }
    }

    /**
     * 每秒去抓host MAC address
     */
    private synchronized void getHostMacAddress()
    {
        //複製loca interface to 暫存的SET
        Set<String> tmpSet = new HashSet<String>(localInterfaceMac);
        // The interface list is reloaded first so getInterfaceMACList returns the current set.
        // Example: with {A, B} stored and {B, C} reported, C is added, B is struck from the copy,
        // and A, left in the copy, is removed, leaving {B, C} and a count of 2.
        hostLLDPAgent.getJNIInterfaceList();
        Vector<String> tempMaclist = hostLLDPAgent.getInterfaceMACList();
        for (String MAC : tempMaclist)
        {
            if (!localInterfaceMac.contains(MAC))
            {
                System.out.println(MAC);
                //if not contains in local set
                //add to local
                localInterfaceMac.add(MAC);
            }
            //remove MAC from Temp Set
            tmpSet.remove(MAC);
        }
        //remove the missed MAC
        for (String s : tmpSet)
        {
            // Whatever is still in the copy was stored before but not reported now, so it belongs
            // to an interface that has gone away.
            System.out.println("Removed MAC: " + s);
            localInterfaceMac.remove(s);
        }
        //save last interface count
        lastInterfaceCount = tempMaclist.size();
    }

    /**
     * Gets the singleton ConfigurationOrderGenerator
     *
     * @return a ConfigurationOrderGenerator instance
     */
    public static ConfigurationOrderGenerator getInstance()
    {
        // Returns the same object on every later call; the first call also starts the background
        // MAC refresh thread.
        if (_instance == null)
        {
            _instance = new ConfigurationOrderGenerator();
        }
        return _instance;
    }

    /**
     * Passes the setting to the shared SnmpSettingManager, so it affects every SNMP operation
     * built through that manager, not only this class.
     */
    public void setSNMPSetting(SNMP_SETTING Setting)
    {
        snmpSettingManager.setSNMPSetting(Setting);
    }

    /**
     * The callback receives progress at 10, 50 and 100 during run.
     */
    public void setStatusCallback(Execute_Progress_interface stutusCallback)
    {
        operation_status_callback = stutusCallback;
    }

    /**
     * Expects twelve hex digits with no separators and inserts a colon after each of the first
     * five pairs, keeping the letter case; "000d1e000001" becomes "00:0d:1e:00:00:01". Characters
     * past the twelfth are ignored, and a non-empty string shorter than twelve makes substring
     * throw.
     */
    public String formatMacAddress(String mac)
    {
        //00:0D:1E:00:00:01
        //000d1e0000 01

        String formatMac = "";
        // Empty input returns an empty string before any substring call.
        if (mac.length() <= 0)
        {
            return "";
        }
        int index = 0;
        // i runs 2, 4, 6, 8, 10, 12 while index trails it by two, giving six pairs; index 0
        // through 8 get a trailing colon and the pair at index 10 does not.
        for (int i = 2; i <= 12; i += 2)
        {
            if (index < 10)
            {
                //index=0 to 8
                formatMac = formatMac + mac.substring(index, i) + ":";
            }
            else
            {
                //last byte, no separator
                formatMac = formatMac + mac.substring(index, i);
            }
            index = index + 2;
        }
        return formatMac;
    }

    /**
     * 清除device table
     */
    public void clearConfigurationSequenceData()
    {
        // Empties every per-analysis table and restarts ids at 1; localInterfaceMac is left as is,
        // since it describes the host and not the devices.
        this.request_id = 1;
        if (DeviceHashTable.size() > 0) {
            DeviceHashTable.clear();
        }
        if (deviceMappingTable.size() > 0) {
            deviceMappingTable.clear();
        }
        if (deviceChassisIdTable.size() > 0) {
            deviceChassisIdTable.clear();
        }
        if (RootDeviceMac.size() > 0) {
            RootDeviceMac.clear();
        }
    }

    /**
     * 新增一台device到DEVICE表準備進行分析
     */
    public void putDeviceToConfigure(DeviceData iDevice)
    {
        // The device is stored under its MAC and mapped from the current request_id, which is then
        // written back as its device_id. Putting a second device with the same MAC replaces the
        // first in DeviceHashTable, while the old request id still maps to that MAC.
        if (DeviceHashTable != null)
        {
            DeviceHashTable.put(iDevice.MACAddr, iDevice);
            deviceMappingTable.put(this.request_id, iDevice.MACAddr);
            // The device is fetched back through the two tables, so this is the same object just
            // stored and the device_id is set on it.
            DeviceHashTable.get(deviceMappingTable.get(this.request_id)).device_id = request_id;
            this.request_id++;// to next request id
        }
        else
        {
            System.out.println("device table is null");
        }
    }

    /**
     * Same steps as putDeviceToConfigure for each element in list order, so ids are consecutive; a
     * list holding three devices with next id 1 gives them ids 1, 2 and 3.
     */
    public void putDeviceListToConfigure(Vector<DeviceData> devicelist)
    {
        if (DeviceHashTable != null)
        {
            for (int i = 0; i < devicelist.size(); i++)
            {
                DeviceHashTable.put(devicelist.get(i).MACAddr, devicelist.get(i));
                deviceMappingTable.put(this.request_id, devicelist.get(i).MACAddr);
                //this.request_id不使用從0開始的數字
                DeviceHashTable.get(deviceMappingTable.get(this.request_id)).device_id = this.request_id;
                this.request_id++;// to next request id
            }
        }
        else
        {
            System.out.println("device table is null");
        }
    }

    /**
     * Resolves a request id to its MAC and then to the device, so it finds whatever device is
     * currently stored under that MAC.
     */
    public DeviceData whichDeviceRequest(int Request_id)
    {
        String device_mac = deviceMappingTable.get(Request_id);
        return DeviceHashTable.get(device_mac);
    }

    /**
     * 初始化分析相關的值
     */
    public void initialGenerator()
    {
        // Configuration_Order 0 marks a device as not yet placed, which count_Device_depth needs
        // before it will descend into it; alreadyFound 0 lets FindRootSwitch visit it again.
        Enumeration e = DeviceHashTable.keys();
        DeviceData element = null;
        while (e.hasMoreElements())
        {
            element = DeviceHashTable.get((String) e.nextElement());
            element.alreadyFound = 0;
            element.Configuration_Order = 0;
        }
        // Refreshes host MACs so the analysis starts from the current interface list.
        getHostMacAddress(); //取得主機MAC
    }

    /**
     * Reads one integer flag with a synchronous SNMP get. Returns the parsed value, or 0 when the
     * response is null, carries an error index, does not parse as an integer or the request
     * throws, so 0 means both disabled and failed.
     */
    public int checkEnableValue(String IP, String enableOid, int[] interval)
    {
        SnmpOperation getRingEnable = snmpPDUGenerator.createGetOperation(IP);
        getRingEnable.setRetryIntervals(interval);
        try
        {
            SnmpResponse response = getRingEnable.sync_get_response(enableOid);
            if (response != null)//send request successful
            { //處理回來的資料
                // A nonzero errorIndex means the agent rejected the request, and the flag is
                // reported as 0.
                if (response.errorIndex != 0)//0:no error 
                {
                    return 0;
                }
                else
                {
                    try
                    {
                        // Only the first varbind is read, because the request asks for a single
                        // OID.
                        return Integer.parseInt(response.getValue(0));
                    }
                    catch (Exception ex)
                    {
                        System.out.println("checkEnableValue / Integer.parseInt Error");
                        return 0;
                    }
                }
            }
            else
            {
                System.out.println("checkEnableValue response is null response");
                return 0;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            System.out.println("checkEnableValue occur exception");
        }
        return 0;
    }

    /**
     * 開始分析
     */
    public void doAnalyzeTopology()
    {
        // Each call starts a separate thread; two calls close together would run over the same
        // tables and handlers at once.
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * Runs in three phases whose order matters: local chassis ids for all devices, then per-device
     * neighbours and redundancy data, then the depth count. Neighbour lookups and blocked-port
     * checks translate chassis ids through deviceChassisIdTable, so that table must be complete
     * before the second phase starts.
     */
    public void run()
    {
        SnmpOperation getSysObjID;
        SnmpOperation getlocalChessisid;
        // 每個網路物件都自用一個CAMTABLE及LLDPTABLE CALLBACK利用設備的Request id設定
        MacTableResponseHandler = new CamTableResponseHandler();
        LLDPResponseHandler = new LLDPTableResponseHandler();
        RedundancyReponseHandler = new RedundancySettingResponseHandler();
        Enumeration e2;
        DeviceData DeviceElement;
        SnmpResponse response;
        Enumeration e = DeviceHashTable.keys();
        // A single 500 ms retry interval is used for every request in this analysis.
        int[] retry_interval = new int[1];
        retry_interval[0] = 500;
        if (operation_status_callback != null)
        {
            operation_status_callback.showExecProgress(0, 10, mainFrameResourceBundle.getString("LIBRARY.SEQUENCELIST.GETTINGSUGGESTIONLIST"));
        }
        //get localchessis
        while (e.hasMoreElements())
        {
            // First phase: each device gets an operator carrying its device_id, so the walk
            // results can be routed back to it.
            DeviceElement = DeviceHashTable.get(e.nextElement().toString());
            snmpOP = new SnmpOperator(DeviceElement.IPAddr, DeviceElement.device_id);
            getlocalChessisid = snmpPDUGenerator.createGetOperation(DeviceElement.IPAddr);
            getlocalChessisid.setRetryIntervals(retry_interval);
            try
            {
                response = getlocalChessisid.sync_get_response(ConfigurationOrderGenerator.LLDPLOCALCHESSISID);
                if (response != null)//send request successful
                { //處理回來的資料
                    if (response.errorIndex == 0)//0:no error 
                    {
                        // An empty chassis id gives the device order 999, which puts it at the
                        // head of the sorted list, yet it is still entered in the chassis table
                        // under the empty key.
                        DeviceElement.localChessisid = response.getValue(0);
                        if (DeviceElement.localChessisid.length() == 0)
                        {
                            DeviceElement.Configuration_Order = 999;
                            System.out.println("IP=" + DeviceElement.IPAddr + "modelname=" + DeviceElement.ModelName);
                        }
                        // Records chassis id to MAC so later phases can turn an LLDP neighbour's
                        // chassis id back into a device.
                        deviceChassisIdTable.put(DeviceElement.localChessisid, DeviceElement.MACAddr);
                    }
                }
                else
                {
                    // A null response marks the device 999 and skips its local port walk; a thrown
                    // exception below skips it without changing its order.
                    DeviceElement.Configuration_Order = 999;
                    System.out.println("device IP=" + DeviceElement.IPAddr + "localChessisid is null response");
                    continue;
                }
            }
            catch (Exception ex)
            {
                System.out.println("Get snmp response timeout");
                continue;
            }
            // The local port walk runs only for devices whose chassis id read did not fail, before
            // any device's remote walk starts.
            snmpOP.sync_getSubTree(LLDPLOCALPORTID, LLDPResponseHandler);
        }//while (e.hasMoreElements())
        //get local chassisid done
        //get lldp info
        e2 = DeviceHashTable.keys();
        // Second phase: for each device, read its sysObjectID, walk the remote LLDP neighbours and
        // then load port data for the active redundancy protocol.
        while (e2.hasMoreElements())
        {
            DeviceElement = DeviceHashTable.get(e2.nextElement().toString());

            snmpOP = new SnmpOperator(DeviceElement.IPAddr, DeviceElement.device_id);
            getSysObjID = snmpPDUGenerator.createGetOperation(DeviceElement.IPAddr);
            getSysObjID.setRetryIntervals(retry_interval);
            try
            {
                response = getSysObjID.sync_get_response(ConfigurationOrderGenerator.SYSOBJECTID);
                if (response != null)//send request successful
                { //處理回來的資料
                    if (response.errorIndex == 0)//0:no error 
                    {
                        // sysobjectID prefixes every vendor OID below; if the agent returns an
                        // error, the previous value of the field is kept.
                        DeviceElement.sysobjectID = response.getValue(0);
                    }
                }
                else
                {
                    System.out.println("device IP=" + DeviceElement.IPAddr + "sysobjid is null response");
                    continue;
                }
            }
            catch (Exception ex)
            {
                System.out.println("Get snmp response timeout");
                continue;
            }
            // Applies the 500 ms retry interval to this device's subtree walks.
            snmpOP.setSnmpSetting(retry_interval);
        
            //Get Remote chassisid
            snmpOP.sync_getSubTree(LLDPREMPORTID, LLDPResponseHandler);
            snmpOP.sync_getSubTree(LLDPREMCHASSIDID, LLDPResponseHandler);

            try
            {
                // Without a sysobjectID no vendor OID can be formed, so the redundancy reads are
                // skipped for this device.
                if (!DeviceElement.sysobjectID.isEmpty())
                {
                    SnmpOperation getRedundancySetting = snmpPDUGenerator.createGetOperation(DeviceElement.IPAddr);
                    getRedundancySetting.setRetryIntervals(retry_interval);
                    SnmpResponse redundancyresponse;
                    //get redundancy setting
                    redundancyresponse = getRedundancySetting.sync_get_response(DeviceElement.sysobjectID + ConfigurationOrderGenerator.ACTIVEPROTOCOLOFREDDUNDANCY);
                    // A null or failed response leaves activeProtocolOfRedundancy unchanged, and
                    // the switch below still runs on that value.
                    if (redundancyresponse != null)//send request successful
                    {
                        //處理回來的資料
                        if (redundancyresponse.errorIndex == 0)//0:no error 
                        {
                            try
                            {
                                // If the value does not parse, continue moves straight to the next
                                // device, so no port data is read for this one.
                                DeviceElement.device_redundancySetting.activeProtocolOfRedundancy = Integer.parseInt(redundancyresponse.getValue(0));
                            }
                            catch (Exception ex)
                            {
                                System.out.println("get activeProtocolOfRedundancy / Integer.parseInt Error");
                                continue;
                            }
                            System.out.println("DeviceElement.activeProtocolOfRedundancy=" + DeviceElement.device_redundancySetting.activeProtocolOfRedundancy);
                        }
                    }
                    else
                    {
                        System.out.println("activeProtocolOfRedundancy is null response");
                    }
                    // One get operation is shared by all the multi-OID reads below for this
                    // device.
                    SnmpOperation getRedundancyinfor = snmpPDUGenerator.createGetOperation(DeviceElement.IPAddr);
                    //get redundancy setting info
                    getRedundancyinfor.setRetryIntervals(retry_interval);
                    // Each branch reads only the OIDs its protocol uses; the other redundancy
                    // fields of the device keep their previous values.
                    switch (DeviceElement.device_redundancySetting.activeProtocolOfRedundancy)
                    {
                        // No protocol active: no port data is needed.
                        case none:
                            break;
                        case spanningTree:
                            // Index and status walks both go to the redundancy handler, keyed by
                            // device_id.
                            snmpOP.sync_getSubTree(DeviceElement.sysobjectID + SPANNINGTREEINDEX, RedundancyReponseHandler);
                            snmpOP.sync_getSubTree(DeviceElement.sysobjectID + SPANNINGTREEPORTSTATUS, RedundancyReponseHandler);
                            break;
                        case turboRing:
                            snmpOP.sync_getSubTree(DeviceElement.sysobjectID + TURBORINGPORTINDEX, RedundancyReponseHandler);
                            snmpOP.sync_getSubTree(DeviceElement.sysobjectID + TURBORINGPORTSTATUS, RedundancyReponseHandler);
                            // Coupling port data is read only when the coupling flag reads as
                            // enabled; a failed read of the flag skips it.
                            DeviceElement.device_redundancySetting.RingV1CouplingEnable = checkEnableValue(DeviceElement.IPAddr, DeviceElement.sysobjectID + RINGV1ENABLECOUPLING, retry_interval);
                            if (DeviceElement.device_redundancySetting.RingV1CouplingEnable == enable)
                            {
                                String couplingSetting_oid[] = new String[4];
                                couplingSetting_oid[0] = DeviceElement.sysobjectID + TURBORINGCOUPLINGPORT;
                                couplingSetting_oid[1] = DeviceElement.sysobjectID + TURBORINGCOUPLINGPORTSTATUS;
                                couplingSetting_oid[2] = DeviceElement.sysobjectID + TURBORINGCONTROLPORT;
                                couplingSetting_oid[3] = DeviceElement.sysobjectID + TURBORINGCONTROLPORTSTATUS;
                                // The four values are read before the next device and stored
                                // through RedundancyReponseHandler under device_id.
                                RedundancyReponseHandler.handleResponse(DeviceElement.device_id, SnmpOperation.OP_GET, getRedundancyinfor.sync_get_response(couplingSetting_oid));
                            }
                            break;
                        case turboRingV2:
                            // Ring 1, ring 2 and coupling are each checked and read separately, so
                            // one disabled ring does not stop the others.
                            DeviceElement.device_redundancySetting.ringEnableRing1 = checkEnableValue(DeviceElement.IPAddr, DeviceElement.sysobjectID + RINGENABLERING1, retry_interval);
                            if (DeviceElement.device_redundancySetting.ringEnableRing1 == enable)
                            {
                                String redundancy_oid[] = new String[4];
                                redundancy_oid[0] = DeviceElement.sysobjectID + RDNT1STPORTRING1;
                                redundancy_oid[1] = DeviceElement.sysobjectID + RDNT1STPORTSTATUSRING1;
                                redundancy_oid[2] = DeviceElement.sysobjectID + RDNT2NDPORTRING1;
                                redundancy_oid[3] = DeviceElement.sysobjectID + RDNT2NDPORTSTATUSRING1;
                                try
                                {
                                    RedundancyReponseHandler.handleResponse(DeviceElement.device_id, SnmpOperation.OP_GET, getRedundancyinfor.sync_get_response(redundancy_oid));
                                }
                                catch (SnmpException ex)
                                {
                                    // A failed read does not skip the reads after it.
                                    RedundancyReponseHandler.handleErrorResponse(DeviceElement.device_id, SnmpOperation.OP_GET, ex);
                                }
                            }
                            // Ring 2 is read even if ring 1 was disabled or its read failed.
                            DeviceElement.device_redundancySetting.ringEnableRing2 = checkEnableValue(DeviceElement.IPAddr, DeviceElement.sysobjectID + RINGENABLERING2, retry_interval);
                            if (DeviceElement.device_redundancySetting.ringEnableRing2 == enable)
                            {
                                String redundancy_oid[] = new String[4];
                                redundancy_oid[0] = DeviceElement.sysobjectID + RDNT1STPORTRING2;
                                redundancy_oid[1] = DeviceElement.sysobjectID + RDNT1STPORTSTATUSRING2;
                                redundancy_oid[2] = DeviceElement.sysobjectID + RDNT2NDPORTRING2;
                                redundancy_oid[3] = DeviceElement.sysobjectID + RDNT2NDPORTSTATUSRING2;
                                try
                                {
                                    RedundancyReponseHandler.handleResponse(DeviceElement.device_id, SnmpOperation.OP_GET, getRedundancyinfor.sync_get_response(redundancy_oid));
                                }
                                catch (SnmpException ex)
                                {
                                    // A failed read does not skip the reads after it.
                                    RedundancyReponseHandler.handleErrorResponse(DeviceElement.device_id, SnmpOperation.OP_GET, ex);
                                }
                            }

                            // Unlike the two ring reads, a failure here is not caught locally and
                            // goes to the outer catch, ending this device's reads.
                            DeviceElement.device_redundancySetting.RingV2CouplingEnable = checkEnableValue(DeviceElement.IPAddr, DeviceElement.sysobjectID + RINGV2COUPLINGENABLE, retry_interval);
                            if (DeviceElement.device_redundancySetting.RingV2CouplingEnable == enable)
                            {
                                String V2couplingSetting_oid[] = new String[4];
                                V2couplingSetting_oid[0] = DeviceElement.sysobjectID + COUPLING1STPORT;
                                V2couplingSetting_oid[1] = DeviceElement.sysobjectID + COUPLING1STPORTSTATUS;
                                V2couplingSetting_oid[2] = DeviceElement.sysobjectID + COUPLING2NDPORT;
                                V2couplingSetting_oid[3] = DeviceElement.sysobjectID + COUPLING2NDPORTSTATUS;
                                RedundancyReponseHandler.handleResponse(DeviceElement.device_id, SnmpOperation.OP_GET, getRedundancyinfor.sync_get_response(V2couplingSetting_oid));
                            }
                            break;
                        case turboChain:
                            // Turbo chain has no enable flag, so its two ports and two statuses
                            // are always read together in one request.
                            String redundancy_oid[] = new String[4];
                            redundancy_oid[0] = DeviceElement.sysobjectID + TURBOCHAINPORT1;
                            redundancy_oid[1] = DeviceElement.sysobjectID + TURBOCHAINPORT2;
                            redundancy_oid[2] = DeviceElement.sysobjectID + TURBOCHAINPORT1STATUS;
                            redundancy_oid[3] = DeviceElement.sysobjectID + TURBOCHAINPORT2STTATUS;
                            RedundancyReponseHandler.handleResponse(DeviceElement.device_id, SnmpOperation.OP_GET, getRedundancyinfor.sync_get_response(redundancy_oid));
                            break;
                    }
                }

            }
            catch (Exception ex)
            {
                // Any other failure ends the reads for this device and the loop moves on to the
                // next one.
                ex.printStackTrace();
            }

        }//end of while
        //get info done

        //count_Device_depth
        if (operation_status_callback != null)
        {
            operation_status_callback.showExecProgress(0, 50, mainFrameResourceBundle.getString("LIBRARY.SEQUENCELIST.GETTINGMIBDATA"));
        }
        // Third phase: each non-empty root MAC starts a depth count at 1, and the failure dialog
        // appears only when no root was usable.
        boolean notFindRootSwitch = true;
        for (String rootMac : RootDeviceMac)
        {
            System.out.println("rootMAC=" + rootMac);
            if (rootMac.length() > 0)
            {
                // Devices already numbered by an earlier root keep their numbers, because
                // count_Device_depth only descends into devices whose order is still 0.
                count_Device_depth(rootMac, 1);
                notFindRootSwitch = false;
            }
        }
        if (notFindRootSwitch)
        {

            // Shown from the analysis thread with no parent window; run then still reports
            // completion to the callback.
            JOptionPane.showMessageDialog(null, mainFrameResourceBundle.getString("LIBRARY.SEQUENCELIST.DOSEQUENCELISTFAILED"), mainFrameResourceBundle.getString("LIBRARY.SEQUENCELIST.ERROR"), JOptionPane.ERROR_MESSAGE);
        }
        System.out.println("RootDeviceMac = " + RootDeviceMac);
        if (operation_status_callback != null)
        {
            operation_status_callback.showExecProgress(0, 100, mainFrameResourceBundle.getString("LIBRARY.SEQUENCELIST.FINISHGETTINGLIST"));
        }
    }

    private void FindWhoConnectedHostPC(Vector<String> HostMac)
    {
        Enumeration e = DeviceHashTable.keys();
        DeviceData DeviceElement = null;
        //find self
        if (e.hasMoreElements())
        {
            DeviceElement = DeviceHashTable.get(e.nextElement().toString());
        }
        else
        {
            return;
        }
    }

    /**
     * Recursively follows, from a device, the port on which it learned a host MAC until it reaches
     * the switch the host is attached to, and returns that switch's MAC or "" if none is found.
     * For example, B learned the host on port 5, whose LLDP neighbour is A, so A is searched; A
     * learned it on port 3, which has no LLDP neighbour, so A's MAC is returned.
     */
    private String FindRootSwitch(DeviceData DeviceElement, Vector<String> HostMac)
    {
        String findMac = "";
        boolean needToFind = false;
        if (DeviceElement != null && DeviceElement.alreadyFound == 0)
        {
            int retry_interval[] = new int[1];
            retry_interval[0] = 500;
            String NextDeviceMac;
            SnmpOperator snmpGetMactable = new SnmpOperator(DeviceElement.IPAddr, DeviceElement.device_id);
            snmpGetMactable.setSnmpSetting(retry_interval);
            // The CAM walk goes through MacTableResponseHandler, which run creates, and fills this
            // device's CAMTable.
            snmpGetMactable.sync_getSubTree(ConfigurationOrderGenerator.DOT1TPFDPORT, MacTableResponseHandler);
            //如果找到的device的上面有local MAC找到代表root ring switch找到->如果是stp的話就是跟topology所有device連接的switch
            //如果沒有找到繼續找下一台有跟這台switch uplink的設備
            Cam_PortInfor PortMapping = null;
            // The first host MAC present in the CAM table decides the uplink port; later host MACs
            // are not tried.
            for (int i = 0; i < HostMac.size(); i++)
            {
                PortMapping = DeviceElement.CAMTable.get(HostMac.get(i));
                if (PortMapping != null)
                {
                    //find mac to connect
                    break;
                }
            }
            // With no host MAC in the CAM table, or no LLDP entries at all, the method falls
            // through and returns "".
            if (PortMapping != null)
            {
                int uplinkPort = PortMapping.PortNumber;
                if (DeviceElement.LLDPTable.size() > 0)
                {
                    for (int i = 0; i < DeviceElement.LLDPTable.size(); i++)
                    {
                        // Only LLDP entries on the port where the host MAC was learned are
                        // considered.
                        if (DeviceElement.LLDPTable.get(i).local_port == uplinkPort)
                        {
                            for (int j = 0; j < HostMac.size(); j++)
                            {
                                // A neighbour whose chassis id is a host MAC means the host is
                                // attached directly, so this device is the root.
                                if (DeviceElement.LLDPTable.get(i).remote_Chassisid.equals(HostMac.get(j)))
                                {
                                    return DeviceElement.MACAddr;
                                }
                            }
                            //如果沒找到繼續找下一台有跟這台switch uplink的設備
                            DeviceElement.alreadyFound = 1;
                            // Marking the device visited before recursing stops a ring of switches
                            // from recursing forever.
                            needToFind = true;
                            // Neighbours outside the device list have no entry here and are not
                            // followed.
                            String keyValue=deviceChassisIdTable.get(DeviceElement.LLDPTable.get(i).remote_Chassisid);
                            if(keyValue!=null)
                            {
                                NextDeviceMac=keyValue;
                                DeviceData nextSearchDevice = DeviceHashTable.get(NextDeviceMac);
                                // When several LLDP entries sit on the uplink port, each is
                                // searched and the last search's result is returned.
                                if (nextSearchDevice != null && nextSearchDevice.alreadyFound == 0)//repeat or not
                                {
                                    findMac = FindRootSwitch(nextSearchDevice, HostMac);
                                }
                            }
                        }//if(DeviceElement.LLDPTable.get(i).local_port==uplinkPort)
                    }
                    // No LLDP entry on the uplink port means the host sits behind a port without
                    // an LLDP neighbour, so this device is taken as the root.
                    if (!needToFind)
                    {
                        return DeviceElement.MACAddr;
                    }
                    else
                    {
                        return findMac;
                    }
                }//if (DeviceElement.LLDPTable.size() > 0)
            }//if (PortMapping != null)
        }//if (DeviceElement != null && DeviceElement.alreadyFound == 0)
        // Reached when the device is null, already visited, has no matching CAM entry or has an
        // empty LLDP table.
        return findMac;
    }

    /**
     * Looks up the device whose LLDP chassis id is remoteChassisId and finds its LLDP entry whose remote port
     * and remote chassis id equal localPort and localChessisid. It then reports whether that port
     * of the remote device is in the blocked state. Returns false when the device is unknown, has
     * no LLDP table, or no entry matches.
     */
    private boolean checkifRemotePortIsBlocked(String remoteChassisId, int localPort, String localChessisid)
    {
        // The port number on the neighbour's own side of the link, which is what its redundancy
        // data is indexed by.
        int remoteSwitch_localPort = 0;
        // Two lookups: chassis id to MAC, then MAC to device; neighbours outside the device list
        // give false.
        String remoteMac = deviceChassisIdTable.get(remoteChassisId);
        DeviceData RemoteSwitch = (remoteMac == null) ? null : DeviceHashTable.get(remoteMac);
        if (RemoteSwitch == null)
        {
            return false;
        }
        else
        {
            if (RemoteSwitch.LLDPTable == null)
            {
                return false;
            }
            for (int i = 0; i < RemoteSwitch.LLDPTable.size(); i++)
            {
                
                // Entries with no remote chassis id are skipped so equals is not called on null.
                if (RemoteSwitch.LLDPTable.get(i).remote_Chassisid == null)
                {
                    continue;
                }
                // The matching entry is the reverse view of the caller's link: its remote port and
                // remote chassis are the caller's local port and chassis id.
                if (RemoteSwitch.LLDPTable.get(i).remote_port == localPort && RemoteSwitch.LLDPTable.get(i).remote_Chassisid.equals(localChessisid))
                {
                    // A match that is not blocked does not end the loop; later entries are still
                    // checked.
                    remoteSwitch_localPort = RemoteSwitch.LLDPTable.get(i).local_port;
                    switch (RemoteSwitch.device_redundancySetting.activeProtocolOfRedundancy)
                    {
                        case none:
                            break;
                        case spanningTree:
                            // A spanning-tree port counts as blocked only when its entry is
                            // enabled and its status is redundant_blocked.
                            for (int k = 0; k < RemoteSwitch.device_redundancySetting.spanningTreeInformation.size(); k++)
                            {
                                if (RemoteSwitch.device_redundancySetting.spanningTreeInformation.get(k).portIndex == remoteSwitch_localPort && RemoteSwitch.device_redundancySetting.spanningTreeInformation.get(k).portEnable == enable && RemoteSwitch.device_redundancySetting.spanningTreeInformation.get(k).portStatus == redundant_blocked)
                                {
                                    return true;
                                }
                            }
                            break;
                        case turboRing:
                            // Only ring port entries are checked for this protocol; coupling and
                            // control ports are not.
                            for (int j = 0; j < RemoteSwitch.device_redundancySetting.turboRingV1.size(); j++)
                            {
                                if (RemoteSwitch.device_redundancySetting.turboRingV1.get(j).RingPortNumber == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.turboRingV1.get(j).RingPortStatus == redundant_blocked)
                                    {
                                        return true;
                                    }
                                }
                            }
                            break;
                        case turboRingV2:
                            // Each ring is checked only if it was read as enabled, and both of its
                            // ports are compared with the neighbour's port.
                            if (RemoteSwitch.device_redundancySetting.ringEnableRing1 == enable)
                            {
                                if (RemoteSwitch.device_redundancySetting.rdnt1stPortRing1 == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.rdnt1stPortStatusRing1 == redundant_blocked)
                                    {
                                        return true;
                                    }
                                }
                                if (RemoteSwitch.device_redundancySetting.rdnt2ndPortRing1 == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.rdnt2ndPortStatusRing1 == redundant_blocked)
                                    {
                                        return true;
                                    }
                                }
                            }

                            if (RemoteSwitch.device_redundancySetting.ringEnableRing2 == enable)
                            {
                                if (RemoteSwitch.device_redundancySetting.rdnt1stPortRing2 == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.rdnt1stPortStatusRing2 == redundant_blocked)
                                    {
                                        return true;
                                    }
                                }
                                if (RemoteSwitch.device_redundancySetting.rdnt2ndPortRing2 == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.rdnt2ndPortStatusRing2 == redundant_blocked)
                                    {
                                        return true;
                                    }
                                }
                            }
                            break;
                        case turboChain:
                            // Port 2 is checked only when port 1 does not match, since one local
                            // port cannot be both.
                            if (RemoteSwitch.device_redundancySetting.turboChainPort1 == remoteSwitch_localPort)
                            {
                                if (RemoteSwitch.device_redundancySetting.turboChainPort1Status == turboChain_Blocked)
                                {
                                    return true;
                                }
                            }
                            else
                            {
                                if (RemoteSwitch.device_redundancySetting.turboChainPort2 == remoteSwitch_localPort)
                                {
                                    if (RemoteSwitch.device_redundancySetting.turboChainPort2Status == turboChain_Blocked)
                                    {
                                        return true;
                                    }
                                }
                            }
                            break;
                    }
                }
            }//for (int i = 0; i < RemoteSwitch.LLDPTable.size(); i++)

        }
        return false;
    }

    /**
     * Depth-first numbering: the device gets depth and every unblocked LLDP neighbour still
     * numbered 0 is visited with depth + 1. Because it is depth-first, numbers follow the visit
     * path, not the shortest hop count; in a ring A-B-C-A rooted at A with no blocked link, A gets
     * 1, B 2 and C 3, and C is not renumbered when A reaches it directly.
     */
    private void count_Device_depth(String RootDeviceMac, int depth)
    {
        DeviceData RootDevice;

        Calendar lCDateTime = Calendar.getInstance();
        long timenow = lCDateTime.getTimeInMillis();  //取得系統時間的方法
        RootDevice = DeviceHashTable.get(RootDeviceMac);
        // The starting device is numbered even if it already had a number, so a later root
        // overwrites its own order.
        RootDevice.Configuration_Order = depth;
        depth++;
        String nextChessisid;
        for (int i = 0; i < RootDevice.LLDPTable.size(); i++)
        {
            // Entries with no remote chassis id cannot lead to a device.
            if (RootDevice.LLDPTable.get(i).remote_Chassisid == null || RootDevice.LLDPTable.get(i).remote_Chassisid.isEmpty())
            {
                continue;
            }
            // Inside this switch, continue drops the current LLDP entry without following it,
            // while break leaves the switch and goes on to follow the neighbour.
            switch (RootDevice.device_redundancySetting.activeProtocolOfRedundancy)
            {
                case spanningTree:
                    boolean isRSTPPortBlocked=false;
                    for (int k = 0; k < RootDevice.device_redundancySetting.spanningTreeInformation.size(); k++)
                    {
                        // The link is dropped if a matching local spanning-tree entry is enabled
                        // and blocked; for each entry that does not match, the neighbour's side of
                        // the link is checked instead.
                        if (RootDevice.device_redundancySetting.spanningTreeInformation.get(k).portIndex == RootDevice.LLDPTable.get(i).local_port && RootDevice.device_redundancySetting.spanningTreeInformation.get(k).portEnable == enable && RootDevice.device_redundancySetting.spanningTreeInformation.get(k).portStatus == redundant_blocked)
                        {
                            isRSTPPortBlocked = true;
                            break;
                        }
                        else
                        {
                            if(checkifRemotePortIsBlocked(RootDevice.LLDPTable.get(i).remote_Chassisid, RootDevice.LLDPTable.get(i).local_port,RootDevice.localChessisid))
                            {
                                isRSTPPortBlocked=true;
                                break;
                            }
                        }
                    }
                    // continue here skips the neighbour because the spanning-tree check found the
                    // link blocked.
                    if(isRSTPPortBlocked)
                    {
                        continue;
                    }
                    break;
                case turboRing:
                    boolean isRingPortBlocked=false;
                    // Ring ports, then coupling or control ports, then the neighbour's side are
                    // checked; any blocked one drops the link.
                    for (int j = 0; j < RootDevice.device_redundancySetting.turboRingV1.size(); j++)
                    {
                        if (RootDevice.device_redundancySetting.turboRingV1.get(j).RingPortNumber == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.turboRingV1.get(j).RingPortStatus == redundant_blocked)
                            {
                                isRingPortBlocked = true;
                                break;
                            }
                        }
                    }
                    // Coupling and control ports are checked only when coupling was read as
                    // enabled; the control port is compared only when the coupling port does not
                    // match.
                    if (RootDevice.device_redundancySetting.RingV1CouplingEnable == enable)
                    {
                        if (RootDevice.device_redundancySetting.RingV1CouplingPort == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.RingV1CouplingPortStatus == redundant_blocked)
                            {
                                isRingPortBlocked = true;
                            }
                        }
                        else
                        {
                            if (RootDevice.device_redundancySetting.RingV1ControlPort == RootDevice.LLDPTable.get(i).local_port)
                            {
                                if (RootDevice.device_redundancySetting.RingV1ControlPortStatus == redundant_blocked)
                                {
                                    isRingPortBlocked = true;
                                }
                            }
                        }
                    }
                    // The neighbour is asked only when no local port was found blocked, saving a
                    // lookup.
                    if(!isRingPortBlocked && checkifRemotePortIsBlocked(RootDevice.LLDPTable.get(i).remote_Chassisid, RootDevice.LLDPTable.get(i).local_port,RootDevice.localChessisid))
                    {
                        isRingPortBlocked=true;
                    }
                    if(isRingPortBlocked)
                    {
                        continue;
                    }
                    break;
                case turboRingV2:
                    // For each enabled ring the first port is compared first, and the second only
                    // when the first does not match; a blocked match drops the link at once.
                    if (RootDevice.device_redundancySetting.ringEnableRing1 == enable)
                    {
                        if (RootDevice.device_redundancySetting.rdnt1stPortRing1 == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.rdnt1stPortStatusRing1 == redundant_blocked)
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (RootDevice.device_redundancySetting.rdnt2ndPortRing1 == RootDevice.LLDPTable.get(i).local_port)
                            {
                                if (RootDevice.device_redundancySetting.rdnt2ndPortStatusRing1 == redundant_blocked)
                                {
                                    continue;
                                }
                            }
                        }
                    }
                    if (RootDevice.device_redundancySetting.ringEnableRing2 == enable)
                    {
                        if (RootDevice.device_redundancySetting.rdnt1stPortRing2 == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.rdnt1stPortStatusRing2 == redundant_blocked)
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (RootDevice.device_redundancySetting.rdnt2ndPortRing2 == RootDevice.LLDPTable.get(i).local_port)
                            {
                                if (RootDevice.device_redundancySetting.rdnt2ndPortStatusRing2 == redundant_blocked)
                                {
                                    continue;
                                }
                            }
                        }
                    }
                    // Coupling ports follow the same first-then-second order, and after that the
                    // neighbour's side is checked.
                    if (RootDevice.device_redundancySetting.RingV2CouplingEnable == enable)
                    {
                        if (RootDevice.device_redundancySetting.RingV2Coupling1stPort == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.RingV2Coupling1stPortStatus == redundant_blocked)
                            {
                                continue;
                            }
                        }
                        else
                        {
                            if (RootDevice.device_redundancySetting.RingV2Coupling2ndPort == RootDevice.LLDPTable.get(i).local_port)
                            {
                                if (RootDevice.device_redundancySetting.RingV2Coupling2ndPortStatus == redundant_blocked)
                                {
                                    continue;
                                }
                            }
                        }
                    }
                    //看看對方的port有沒有blocked
                    if(checkifRemotePortIsBlocked(RootDevice.LLDPTable.get(i).remote_Chassisid, RootDevice.LLDPTable.get(i).local_port,RootDevice.localChessisid))
                    {
                        continue;
                    }
                    break;
                case turboChain:
                    // Port 2 is compared only when port 1 does not match; then the neighbour's
                    // side is checked.
                    if (RootDevice.device_redundancySetting.turboChainPort1 == RootDevice.LLDPTable.get(i).local_port)
                    {
                        if (RootDevice.device_redundancySetting.turboChainPort1Status == turboChain_Blocked)
                        {
                            continue;
                        }
                    }
                    else
                    {
                        if (RootDevice.device_redundancySetting.turboChainPort2 == RootDevice.LLDPTable.get(i).local_port)
                        {
                            if (RootDevice.device_redundancySetting.turboChainPort2Status == turboChain_Blocked)
                            {
                                continue;
                            }
                        }
                    }
                    if(checkifRemotePortIsBlocked(RootDevice.LLDPTable.get(i).remote_Chassisid, RootDevice.LLDPTable.get(i).local_port,RootDevice.localChessisid))
                    {
                        continue;
                    }
                    break;
                default:
                    // Covers protocol none and any unknown code: only the neighbour's side decides
                    // whether the link is blocked.
                    if(checkifRemotePortIsBlocked(RootDevice.LLDPTable.get(i).remote_Chassisid, RootDevice.LLDPTable.get(i).local_port,RootDevice.localChessisid))
                    {
                        continue;
                    }
                    break;
            }
            // remote_Chassisid is turned into a MAC through the table filled in the first phase of
            // run; neighbours that are not in the device list are not followed.
            nextChessisid = RootDevice.LLDPTable.get(i).remote_Chassisid;
            // The chassis id is looked up again below; both lookups read the same table entry.
            if (deviceChassisIdTable.get(nextChessisid) != null)
            {
                String findingMac = deviceChassisIdTable.get(nextChessisid);
                // An order of 0 means not yet reached, so devices already numbered, including
                // those marked 999, are not descended into.
                if (findingMac != null && DeviceHashTable.get(findingMac).Configuration_Order == 0)
                {
                    count_Device_depth(findingMac, depth);
                }
            }
        }
    }

    /**
     * Devices are returned sorted by Configuration_Order from highest to lowest, so 999 entries
     * come first and devices never reached (order 0) come last.
     */
    public Map.Entry[] getSuggestionConfigurationList()
    {
        return getSortedHashtable(DeviceHashTable);
    }

    private Map.Entry[] getSortedHashtable(Hashtable<String, DeviceData> devicetable)
    {
        Set set = devicetable.entrySet();
        Map.Entry[] entries = (Map.Entry[]) set.toArray(new Map.Entry[set.size()]);
        // Comparing key2 against key1 gives descending order; orders {1, 3, 2, 0} sort as 3, 2, 1,
        // 0. Arrays.sort keeps equal orders in the entry set's iteration order.
        Arrays.sort(entries, new Comparator()
        {
            public int compare(Object arg0, Object arg1)
            {
                int key1 = ((DeviceData) ((Map.Entry) arg0).getValue()).Configuration_Order;
                int key2 = ((DeviceData) ((Map.Entry) arg1).getValue()).Configuration_Order;
                return (key2 > key1 ? 1 : (key2 < key1 ? -1 : 0));
            }
        });
        return entries;
    }
    // <editor-fold defaultstate="collapsed" desc="LLDP agent Start or Stop">

    public int startLLDPAgent()
    {
        // The agent object is fetched again only when it is null; runAgent is called in both
        // branches.
        if (hostLLDPAgent != null)
        {
            hostLLDPAgent.runAgent();
        }
        else
        {
            hostLLDPAgent = LLDPAgent.getInstance();
            hostLLDPAgent.runAgent();
        }
        // A create status of -1 means no interface MACs are added; otherwise non-empty MACs go
        // into the host set.
        if (hostLLDPAgent.getAgentCreateStatus() != -1)
        {
            Vector<String> maclist = hostLLDPAgent.getInterfaceMACList();
            // Locks the same monitor as getHostMacAddress so the refresh thread cannot change the
            // set during the additions.
            synchronized (this)
            {
                for (String MAC : maclist)
                {
                    if (MAC.length() > 0)
                    {
                        localInterfaceMac.add(MAC);
                    }
                }
            }
        }
        // Returns the status after the additions, so -1 signals the agent could not be created.
        return hostLLDPAgent.getAgentCreateStatus();
    }

    /**
     * Does nothing when no agent object exists.
     */
    public void stopLLDPAgent()
    {
        if (hostLLDPAgent != null)
        {
            hostLLDPAgent.stopAgent();
        }
    }

    /**
     * Turns a neighbour's chassis id and LLDP port id into that neighbour's port number using its
     * LocalPortList, filled from its local port data. Returns -1 when the chassis id or device is
     * unknown. With a known device and port id "Gi1" listed as port 7, the result is 7.
     */
    public int getRemotePortnumber(String remote_chessisid, String remoteportid)
    {
        // Returned unchanged when the device is known but no entry has the given port id, so an
        // unmatched port id reads as port 1.
        int portnumber = 1;
        String remote_mac = deviceChassisIdTable.get(remote_chessisid);
        if (remote_mac == null)
        {
            return -1;
        }
        DeviceData DeviceElement = DeviceHashTable.get(remote_mac);
        if (DeviceElement == null)
        {
            return -1;
        }
        // The first entry whose port id matches supplies the number; later duplicates are not
        // read.
        for (int i = 0; i < DeviceElement.LocalPortList.size(); i++)
        {
            if (DeviceElement.LocalPortList.get(i).local_portid.equals(remoteportid))
            {
                portnumber = DeviceElement.LocalPortList.get(i).local_portnum;
                break;
            }
        }
        return portnumber;
    }

    // </editor-fold>

    public synchronized Vector<String> getLocalInterface_MacAddr()
    {
        // Returns a new copy made under the lock, so the caller can iterate it while the refresh
        // thread keeps changing the live set.
        return new Vector<String>(localInterfaceMac);
    }
}
