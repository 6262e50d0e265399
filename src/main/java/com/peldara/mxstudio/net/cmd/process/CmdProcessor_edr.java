/*
 * Reads and writes settings on one router series. Getters read single values or whole tables over
 * SNMP, mostly under the device's sysObjectID, and store the results in the metadata objects
 * passed in. Setters turn tagged metadata into either SNMP set requests or CLI command lists. SNMP
 * setters go through SnmpPackAndSend, which maps the device's answer or exception onto an integer
 * code; most of them send one request per item and stop at the first failure, so earlier items
 * stay applied. CLI setters build command vectors, often with producer classes from the edr
 * package, and pass them to PartialConfig, while reboot and factory default drive a CLIAgent
 * directly.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.edr.dialog.vlan.EDR_PORT_VLAN_DATA;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.edr.BridgeSettingsCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.FirewallSettingCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.KeepOriginalVlanCreateCliCommandhandler;
import com.peldara.mxstudio.net.cmd.process.edr.LanSettingsCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.NATSettingCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.PortTypeSettingsCliCommandHandler;
import com.peldara.mxstudio.net.cmd.process.edr.ServiceSettingsCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.SnmpCliCommndProducer;
import com.peldara.mxstudio.net.cmd.process.edr.SyslogSettingsCliCommandsProducer;
import com.peldara.mxstudio.net.cmd.process.edr.VPNIPSecSettingsCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.VPNIPSec_CliCommandTranslator;
import com.peldara.mxstudio.net.cmd.process.edr.WanSettingsCliCommandProducer;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.util.Collection;
import java.util.Vector;
import java.util.regex.Pattern;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

@SuppressWarnings("unused")
public class CmdProcessor_edr extends CmdProcessor implements Execute_Result_interface {
    
    /**
     * Lazily created shared instance: getInstance builds it on the first call and returns the same
     * object on every later call.
     */
    private static CmdProcessor_edr _instance = null;
    
    private static String cmdSet_id = "2";
    private boolean cli_result_ok;
    private Object cli_lock;
    private boolean cli_result_checked;
    
    /**
     * Protected, so instances are normally obtained through getInstance; code in the same package
     * or a subclass can still construct one.
     */
    protected CmdProcessor_edr() {
        
    }
    
    /**
     * Static and synchronized, so the null check and the creation happen under the class lock and
     * two first callers cannot create two instances; the assignment inside the return both stores
     * and returns the new object.
     */
    protected synchronized static CmdProcessor_edr getInstance(){
        if(_instance == null)
            return _instance = new CmdProcessor_edr();
        return _instance;     
    }
    
    @Override
    public String getCmdSet(){
        return cmdSet_id;
    }
    
    /**
     * Reads one value at the sysObjectID followed by the metadata's OID and stores the first
     * response value into v. Only a null v or an unknown sysObjectID give false; an error index, a
     * null response or an SnmpException are logged and still return true, leaving v's value as it
     * was.
     */
    @Override
    public boolean get_firmware_version(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA v) {
        int[] retryInterval = new int[]{3000, 5000};
        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (v == null) {
            return false;
        }
        // The OID from MetadataHandler is appended to the device's base OID as a suffix, in the
        // same dotted form as the literal suffixes used in get_NetworkSetting and set_NTPServer.
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return false;
        }
        SnmpOperSet.setRetryIntervals(retryInterval);
        try {
            SnmpResponse response = SnmpOperSet
                    .sync_get_response(deviceOID + handler.getOID(dev, v));
            if (response != null) {
                // errorIndex 0 is the success test, and only the first value of the response is
                // kept.
                if (response.errorIndex == 0) {
                    v.setValue(response.getValue(0));
                } else {
                    System.err.println("err response index:"
                            + response.errorIndex + " - "
                            + response.errorStatusString);
                }
            } else {
                System.err
                        .println("get common setting reponse is null)");
            }
        } catch (SnmpException ex) {
            ex.printStackTrace();
            System.err.println("NULL Response");
        }
        return true;
    }

    /**
     * Writes the system name, location and contact one item at a time. Returns -1 at the first
     * unknown OID, rejected value or failed send, with the earlier items already written, and 1
     * when every handled item succeeds.
     */
    @Override
    public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        SnmpSetVariable var = null;
        String OID;
        int[] retryInterval = new int[]{ 1000, 7000};

        // Each item gets a fresh buffer and set operation, so every accepted item becomes its own
        // request.
        for (int i = 0; i < v.size(); i++) {
            MXSTUDIO_METADATA item = v.elementAt(i);
            buffer = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);
            // The OID lookup runs before the tag is checked, so any item whose OID is unknown
            // aborts the whole call with -1, even one whose tag would have been skipped.
            OID = MetadataHandler.getInstance().getOID(dev, item);
            if(OID == null){
                System.out.println("set_System::OID not Found#" + item.getTag());
               return -1;
            }
            // The NET.EDR tags prefix the OID and then fall through into the COMMON cases, so both
            // families share the character check and the variable built below; COMMON tags keep
            // the looked-up OID unchanged.
            switch (item.getTag()) {
                case "NET.EDR.SYSTEM.SYSLOCATION":
                case "NET.EDR.SYSTEM.SYSCONTACT":
                case "NET.EDR.SYSTEM.SYSNAME":
                    // the router panel's own objects sit under the sysObjectID, where their read takes them
                    if (NetCmd.retrieveSysObjectID(dev) == null)
                        return -1;
                    OID = NetCmd.retrieveSysObjectID(dev) + OID;
                case "COMMON.SYSTEM.SYSLOCATION":
                case "COMMON.SYSTEM.SYSCONTACT":
                case "COMMON.SYSTEM.SYSNAME":
                    // Allowed characters are letters, digits, dot, hyphen, underscore and @, and
                    // the star also accepts an empty string. For example "Lab-1@rack" passes,
                    // while "Lab 1" fails on its space and returns -1 before anything is sent for
                    // this item. The value is cast to String, so a value of another type throws
                    // ClassCastException.
                    if (Pattern.matches("^[a-zA-Z0-9.\\-_@]*$", (String) item.getValue()))
                        var = new SnmpSetVariable(OID, 1, (String) item.getValue());
                    else{
                        System.err.println("EDR series support only a-z, A-Z, 0-9, .-_@");
                        return -1;
                    }
                    break;
                // Tags other than the six handled ones skip the send entirely through continue.
                default:
                    continue;
            }
            buffer.add(var);
            if (!buffer.isEmpty()) {
                // Any result of zero or below from SnmpPackAndSend, including a timeout, ends the
                // call with -1.
                int ret = this.SnmpPackAndSend(SnmpOper, buffer, retryInterval);
                if(ret <= 0)
                    return -1;
            }
        }
        // Also reached when v is empty or holds no handled tag, so those cases report success.
        return 1;
    }
    
    /**
     * Reads one scalar at sysObjectID plus the metadata's OID with a single retry interval.
     * Returns true only when the device answers with errorIndex 0, in which case the first
     * response value becomes the metadata value; a missing sysObjectID or OID, a null response, an
     * error index or an SnmpException give false and leave the value untouched.
     */
    @Override
    public boolean get_syslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        boolean success = false;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String metaOID = handler.getOID(dev, metadata);
        if(metaOID == null){
            System.out.println("No such metadata");
            return false;
        }
 
        String oid = deviceOID + metaOID;
        if (oid != null) {
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator
                    .createGetOperation(dev.ip);
            int[] retry_interval = { 1000 };
            snmpOperation.setRetryIntervals(retry_interval);
            SnmpResponse response;
            try {
                response = snmpOperation.sync_get_response(oid);
                if (response == null) {
                    System.err.println("get syslog reponse is null");
                    return false;
                }
                if (response.errorIndex == 0) {
                    metadata.setValue(response.getValue(0));
                    success = true;
                } else {
                    System.err.println("err response index:"
                            + response.errorIndex + " - "
                            + response.errorStatusString);
                }
            } catch (SnmpException ex) {
                System.err.println("NULL Response");
            }
        }
        return success;
    }
   
    /**
     * The producer turns the metadata into CLI lines and PartialConfig sends them; its return
     * value is passed back unchanged, so PartialConfig's codes apply here rather than
     * SnmpPackAndSend's.
     */
    @Override
    public int set_Syslog(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        SyslogSettingsCliCommandsProducer cliProducer = new SyslogSettingsCliCommandsProducer();
        Vector<String> commands = cliProducer.createCliCommands(dev, v);
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, commands);
    }
   
    /**
     * Same lookup and single-retry read as get_syslog, but the raw value is reformatted into
     * year/month/day hour:min:sec before it is stored. A reply with errorIndex 0 counts as success
     * whether or not the reformatting worked.
     */
    @Override
    public boolean get_SystemTime(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
       
        boolean success = false;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String metaOID = handler.getOID(dev, metadata);
        if(metaOID == null){
            System.out.println("No such metadata");
            return false;
        } 
        
        
        String oid = deviceOID + metaOID;
        if (oid != null) {
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
            int[] retry_interval = { 1000 };
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                SnmpResponse response = snmpOperation.sync_get_response(oid);
                if (response != null) {
                    if (response.errorIndex == 0) {
                        try{
                            
                            // The value is cut at fixed character positions: characters 0 to 3 and
                            // 5 to 6 are joined for the year, and two-character fields start at 8,
                            // 11, 14, 17 and 20. A value shorter than 22 characters throws
                            // StringIndexOutOfBoundsException, which the catch below turns into
                            // storing the raw value.
                            String year  = response.getValue(0).substring(0, 4) + response.getValue(0).substring( 5, 7);
                            // Each two-character field gets a 0x prefix so Integer.decode reads it
                            // as hexadecimal; for instance a field "1e" becomes 0x1e, which is 30,
                            // and "0c" becomes 12.
                            String Month = "0x"  + response.getValue(0).substring( 8, 10);
                            String Day   = "0x"  + response.getValue(0).substring(11, 13);
                            String Hour  = "0x"  + response.getValue(0).substring(14, 16);
                            String Min   = "0x"  + response.getValue(0).substring(17, 19);
                            String Sec = "0x"    + response.getValue(0).substring(20, 22);
                            
                            // The year text gets no added prefix, so Integer.decode applies its
                            // own rules to it: a leading 0x, 0X or # means hexadecimal, a leading
                            // 0 means octal, anything else decimal, and text that fits none of
                            // these throws NumberFormatException.
                            int iyear = Integer.decode(year);
                            int iMonth = Integer.decode(Month);
                            int iDay = Integer.decode(Day);
                            int iHour = Integer.decode(Hour);
                            int iMin = Integer.decode(Min);
                            int iSec = Integer.decode(Sec);
                            
                            // %d prints without zero padding, so month 3 and minute 5 come out as
                            // 3 and 5 rather than 03 and 05.
                            String systime = String.format("%d/%d/%d %d:%d:%d", iyear, iMonth, iDay, iHour, iMin, iSec);                            
                            metadata.setValue(systime);
                        }catch(Exception ex){
                            metadata.setValue(response.getValue(0));
                        }
                        success = true;
                        
                    } else {
                        System.err.println("err response index:"
                                + response.errorIndex + " - "
                                + response.errorStatusString);
                    }

                } else {
                    System.err.println("get common setting reponse is null)");
                    success = false;
                }
            } catch (SnmpException ex) {
                ex.printStackTrace();
                System.err.println("NULL Response");
            }
        }

        return success;
    }
   
    /**
     * Generic single-value read for settings that need no reformatting; it behaves like get_syslog
     * except that an SnmpException also prints its stack trace.
     */
    @Override
    public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
       
        boolean success = false;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String metaOID = handler.getOID(dev, metadata);
        if(metaOID == null){
            System.out.println("No such metadata");
            return false;
        } 
        
        
        String oid = deviceOID + metaOID;
        if (oid != null) {
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator
                    .createGetOperation(dev.ip);
            int[] retry_interval = { 1000 };
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                SnmpResponse response = snmpOperation.sync_get_response(oid);
                if (response != null) {
                    if (response.errorIndex == 0) {
                        metadata.setValue(response.getValue(0));
                        success = true;
                        
                    } else {
                        System.err.println("err response index:"
                                + response.errorIndex + " - "
                                + response.errorStatusString);
                    }

                } else {
                    System.err.println("get common setting reponse is null)");
                    success = false;
                }
            } catch (SnmpException ex) {
                ex.printStackTrace();
                System.err.println("NULL Response");
            }
        }

        return success;
    }

    /**
     * Unlike most setters here, all trap variables go into one vector and are sent as a single set
     * request, so the device receives them together. Returns 1 on success, -2 when SnmpPackAndSend
     * reports 0 (rejected retry array, timeout or unmatched exception), and -1 for everything
     * else, including a null v, an unknown sysObjectID, no handled tag, or a negative code from
     * the device.
     */
    @Override
    public int set_TrapServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        
        int ret;
        int[] retryInterval = new int[]{ 1000, 5000};
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (v == null) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        
        for(MXSTUDIO_METADATA mdata : v){
            String trapServer_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {
                case "COMMON.TRAP.1ST_SERVER":
                case "COMMON.TRAP.2ND_SERVER":
                case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
                case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
                    // Values are cast to String, so each of these tags must carry a String value
                    // or a ClassCastException ends the call before anything is sent.
                    var.add(new SnmpSetVariable(trapServer_oid, 1, (String) mdata.getValue()));                    
                    break;
                case "COMMON.TRAP.MODE":
                case "COMMON.TRAP.INFORM_RETRIES":
                case "COMMON.TRAP.INFORM_TIMEOUT":
                    String value = (String) mdata.getValue();
                        var.add(new SnmpSetVariable(trapServer_oid, 0, value));
                    break;
                default:
                    break;
            }
        }
        
        if (!var.isEmpty()) {
            ret = this.SnmpPackAndSend(SnmpOperSet, var, retryInterval);
            if (ret > 0)
                return 1;
            else if (ret == 0)
                return -2;
        }
        return -1;
    }

    /**
     * Sends the enable flag and the message interval each in its own request, in the order they
     * appear in v, and returns -1 at the first send that gives zero or less, so a failed interval
     * write can follow an enable change that was already applied. Returns 1 when all sends succeed
     * or nothing matches.
     */
    @Override
    public int set_LLDPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        
        String LLDP_oid_EnableValue = "";
        String LLDP_oid_IntervalValue = "";
        int[] retryInterval = new int[]{ 1000, 5000};
        MetadataHandler handler = MetadataHandler.getInstance();
        if (v == null) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        
        for(MXSTUDIO_METADATA mdata : v){
            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpLLDPIntervalSet = SnmpGen.createSetOperation(dev.ip);
            switch (mdata.getTag()) {
                case "COMMON.LLDP.ENABLED":
                    LLDP_oid_EnableValue = deviceOID + handler.getOID(dev, mdata);
                    var.add(new SnmpSetVariable(LLDP_oid_EnableValue, 0,(String) mdata.getValue()));
                    break;
                case "COMMON.LLDP.MESSAGENTERVAL":
                    LLDP_oid_IntervalValue = deviceOID + handler.getOID(dev, mdata);
                    var.add(new SnmpSetVariable(LLDP_oid_IntervalValue, 0,(String) mdata.getValue()));
                    break;
                default:
                    break;
            }
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpLLDPIntervalSet, var, retryInterval) <= 0)
                    return -1;
            }    
        }
        return 1;
    }
    
    /**
     * Writes NTP settings one item at a time. Whenever a server tag is processed, the flag at the
     * fixed suffix .1.2.3.6.0 under the sysObjectID is written too, to 0 when both server values
     * are empty and to 1 otherwise. Returns -1 for a null v, an unknown sysObjectID or any send
     * that gives zero or less, and 1 otherwise.
     */
    @Override
    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = new int[]{ 3000, 7000};
        boolean emptyServer = true;
        MetadataHandler handler = MetadataHandler.getInstance();

        if (v == null) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        
        // A first pass settles the flag value before anything is sent: emptyServer turns false as
        // soon as either server tag has non-empty text. With servers "pool-a" and "" it is false,
        // so both server items write flag 1; with "" and "" it stays true. A null value throws
        // NullPointerException from toString.
        for(MXSTUDIO_METADATA mdata : v){
            switch(mdata.getTag()){
                case "COMMON.NTP.1STNTPSERVER":
                case "COMMON.NTP.2NDNTPSERVER":
                    if(!mdata.getValue().toString().equals(""))
                        emptyServer = false;               
            }
        }
        
        for(MXSTUDIO_METADATA mdata : v){
            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            
            String NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {

                case "COMMON.NTP.1STNTPSERVER":
                case "COMMON.NTP.2NDNTPSERVER":
                    // With no server configured only the flag is written, so the empty server
                    // strings themselves are never sent.
                    if(emptyServer){
                        var.add(new SnmpSetVariable(deviceOID + ".1.2.3.6.0", 0, String.valueOf(0)));
                    }else{
                        // The flag 1 is sent on its own first and a failure ends the call. var is
                        // not cleared afterwards, so the request sent at the bottom of the loop
                        // carries the flag again together with the server address, on a fresh
                        // operation.
                        var.add(new SnmpSetVariable(deviceOID + ".1.2.3.6.0", 0, String.valueOf(1)));
                        if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                            return -1;  
                        SnmpGen = SnmpPDUGenerator.getInstance();
                        SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
                        var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
                    }
                    break;       
                // The enable value is sent as given, separately from the flag written for the
                // server tags.
                case "COMMON.NTP.ENABLED":
                    var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                    break;
                default:
                    break;
            }
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }    
        }
        return 1;
    }
  
    /**
     * Builds one CLI script from v, which must be ordered: each port's items have to follow its
     * VLAN.PORT.INDEX item, which creates the EDR_PORT_VLAN_DATA the later cases fill in, and
     * VLAN.PORT.END.TAG appends that port's commands. A port item before any index throws
     * NullPointerException, and a port type other than Access, Trunk or Hybrid returns -1 before
     * anything is sent.
     */
    @Override
    public int set_VlanSettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        Vector<String> cliCommands = new Vector<String>();
        EDR_PORT_VLAN_DATA portVlanData = null;
        // The script opens with configure and topple vlan ahead of any management or per-port
        // commands.
        cliCommands.add("configure");
        cliCommands.add("topple vlan");
        for (MXSTUDIO_METADATA metadata : v) {
            switch (metadata.getTag()) {
                case "VLAN.MANAGEMENT.VID":
                    // The management VLAN binding is wrapped in an interface lan block closed by
                    // exit; its value is cast to String, so other value types throw
                    // ClassCastException.
                    cliCommands.add("interface lan");
                    cliCommands.add("bind vlan " + (String)metadata.getValue());
                    cliCommands.add("exit");
                    break;
                case "VLAN.PORT.INDEX":
                    // Each index starts a new port record and replaces the previous one, whose
                    // commands are kept only if its END.TAG came before this index.
                    String cliStylePortName = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, (String) metadata.getValue());  
                    portVlanData = new EDR_PORT_VLAN_DATA(cliStylePortName, "");
                    break;
                case "VLAN.PORT.TYPE":
                    // Port type text maps to mode 0, 1 or 2 for Access, Trunk and Hybrid; the
                    // match is exact and case-sensitive, so "access" falls into the default and
                    // fails the call.
                    switch (metadata.getValue().toString()) {
                        case "Access":
                            portVlanData.setMode(0);
                            break;
                        case "Trunk":
                            portVlanData.setMode(1);
                            break;
                        case "Hybrid":
                            portVlanData.setMode(2);
                            break;
                        default:
                            return -1;
                    }
                    break;
                case "VLAN.PORT.VID":
                    // parseInt throws NumberFormatException on a non-numeric VID, and nothing
                    // catches it here.
                    portVlanData.setPVID(Integer.parseInt(metadata.getValue().toString()));
                    break;
                case "VLAN.PORT.FIXEDVID":
                    portVlanData.setTaggedVLANText(metadata.getValue().toString());
                    break;
                case "VLAN.PORT.UNTAGGEDVID":
                    portVlanData.setUnTaggedVLANText(metadata.getValue().toString());
                    break;
                case "VLAN.PORT.START.TAG":
                    break;
                case "VLAN.PORT.BRIDGE.GROUP":
                    // The bridge group flag must be a Boolean; other value types throw
                    // ClassCastException.
                    portVlanData.setBridgeGroup((Boolean) metadata.getValue());
                    break;
                case "VLAN.PORT.END.TAG":
                    // A port's commands are appended when its end tag arrives, so ports appear in
                    // the script in input order.
                    cliCommands.addAll(portVlanData.toCliString_TagBaseVlanSetting(dev));
                    break;
                default:
                    break;
            }
        }
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
    }

    /**
     * Sends raw CLI lines through a CLIAgent built from this processor's CLI type, the CLI port
     * the user preference gives for the type that CmdProcessor.getInstance(dev) reports, the
     * preferred telnet timeout and the device's credentials, and maps the agent's result code to 1
     * or -1.
     */
    private int sendCliCommands(MXSTUDIO_DEVICE dev, Vector<String> cliCommands){
        CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(this.get_CLI_type(dev),dev.ip,
                UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)),
                UserPreference.getInstance().getTelnetTimeout(), 
                dev.username, 
                dev.getPassword());
        int ret = cliAgent.sendCommand(cliCommands);
        // only results 2 and 4 count as success
        if(ret != 2 && ret != 4)
            return -1;
        return 1;
    }

    /**
     * Turns a numeric port index into a CLI port name, reading the port count over SNMP on every
     * call. If either the index or the count is not a number, including a null count after a
     * failed read since parseInt(null) throws NumberFormatException, the input string is returned
     * unchanged.
     */
    public static String translatePortIndexToCliStylePortName(MXSTUDIO_DEVICE dev, String portIndexString) {
        String numberOfPortString = GetNumberofPorts(dev, NetCmd.retrieveSysObjectID(dev));
        try {
            int portIndex = Integer.parseInt(portIndexString);
            int numberOfPort = Integer.parseInt(numberOfPortString);
            return parsePortIndex(portIndex, numberOfPort);
        } catch (NumberFormatException e) {
            System.err.println(e.getMessage());
            return portIndexString;
        }
    }
   
    /**
     * Prefix variant that skips the port count read and builds the prefix followed by " 1/" and
     * the index; for example prefix "ethernet" with "4" gives "ethernet 1/4". A non-numeric index
     * is returned as given.
     */
    public static String translatePortIndexToCliStylePortName(MXSTUDIO_DEVICE dev, String portIndexString,
            String prefix) {
        try {
            int portIndex = Integer.parseInt(portIndexString);
            return parsePortIndex(prefix, portIndex);
        } catch (NumberFormatException e) {
            System.err.println(e.getMessage());
            return portIndexString;
        }
    }
    
    private static String parsePortIndex(String portPrefix, int portIndex) {
        return portPrefix + " 1/" + portIndex;
    }
    
    /**
     * Indexes up to the port count name Ethernet ports, and anything above continues as trunk
     * numbers. With 6 ports, index 3 gives "ethernet 1/3", index 6 gives "ethernet 1/6" and index
     * 8 gives "trunk 2". Zero or negative indexes are below the count and still yield an ethernet
     * name.
     */
    private static String parsePortIndex(int portIndex, int numberOfPort) {
        if (portIndex <= numberOfPort)
            return "ethernet 1/" + portIndex;
        int differenceBetweenPortIndexAndNumberOfPort = portIndex - numberOfPort;
        return "trunk " + differenceBetweenPortIndexAndNumberOfPort;
    }
    
    /**
     * Walks a table by repeated GETNEXT from sysObjectID plus the metadata OID, collecting every
     * row under the metadata name into one MetadataValue that becomes the metadata's value. The
     * walk ends at the first OID outside that base and then returns true, even for an empty table;
     * a null response or an SnmpException abandons the walk with false and leaves the metadata
     * value unchanged.
     */
    @Override
    public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        MetadataValue metaValue = new MetadataValue() ;
        boolean isNotSubtree = false;
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String metaOID = handler.getOID(dev, metadata);
        
        String oid = deviceOID + metaOID;
        

        String tmp_oid = oid;
        
        while(true){
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator
                    .createGetOperation(dev.ip);
            int[] retry_interval = { 1000 , 5000 };
            snmpOperation.setRetryIntervals(retry_interval);

            isNotSubtree = false;
            SnmpResponse response;
            try {
                // Each step asks for the OID after the last one seen, so tmp_oid advances row by
                // row starting from the base itself.
                response = snmpOperation.sync_getNext_response(tmp_oid);
                if(response == null)
                    return false;
                // The test is made against the fixed base oid, not tmp_oid; the first returned OID
                // that fails it ends the loop and is not stored.
                if(!oid_isSubtree(response.getOid(0), oid))
                {
                    isNotSubtree = true;
                }
                else{
                    tmp_oid = response.getOid(0);
                    
                    if(!isNotSubtree){
                        
                        // The tag decides how a row is stored: the VLAN joined-port tags keep the
                        // raw bytes, the listed port and redundancy tags go through the indexed
                        // string helper, and every other tag through the plain string helper.
                        switch(metadata.getTag())
                        {
                            case "VLAN.JOINED.ACCESS.PORT":
                            case "VLAN.JOINED.TRUNK.PORT":
                            case "VLAN.JOINED.HYBRID.PORT":
                                insertValueByteToMetaValue(metaValue,  metadata,  response);
                                break;
                                
                            case "VLAN.PORT.TYPE":
                            case "VLAN.PORT.VID":
                            case "VLAN.PORT.FIXEDVID":
                            case "VLAN.PORT.UNTAGGEDVID":
                            case "INTERFACETABLE.PORTDESC":
                            case "NET.EDR.INTERFACE.PORT.TYPE":
                            case "NET.EDR.INTERFACE.PORT.INDEX":
                            case "REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE":
                            case "REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY":
                            case "REDUNDANCY.SETTINGS.RSTP.PORTSPEED":
                            case "REDUNDANCY.SETTINGS.RSTP.PORTEDGE":
                            case "REDUNDANCY.STATUS.RSTP.PORT":
                            case "REDUNDANCY.SETTINGS.RSTP.PORTSTATUS":
                                insertIndexedPlainStringToMetaValue(metaValue,  metadata,  response);
                                break;
                            
                            default:
                                insertPlainStringToMetaValue(metaValue,  metadata,  response);
                    
                        }
                    } 
                }                                   
            }catch (SnmpException ex){
                return false;
            }
            
            if(isNotSubtree)
                break;
        }
        try{
            // Logs how many values the first key holds; when no row was collected there is no
            // first key, and the ArrayIndexOutOfBoundsException is caught so an empty table is
            // only logged.
            System.out.println("metadata = " + metadata.getTag() + " metavalue count = " + metaValue.getMetaValue((String)metaValue.getMetaKeys()[0]).length );
        }catch(ArrayIndexOutOfBoundsException ex){
            System.err.println("error empty metadata value");
        }
        metadata.setValue(metaValue);
        

        return true;        
    }
    
    
    /**
     * Same GETNEXT walk as getSnmpValueFromTable, but the base is the metadata OID alone, without
     * the sysObjectID in front; the sysObjectID is still fetched and a null one still returns
     * false. Only EDR.INTERFACETABLE.PORTDESC uses the indexed string helper.
     */
    @Override
    public boolean get_Public_Mib_Table(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        MetadataValue metaValue = new MetadataValue() ;
        boolean isNotSubtree = false;
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String metaOID = handler.getOID(dev, metadata);
        
        String oid = metaOID;
        

        String tmp_oid = oid;
        
        while(true){
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator
                    .createGetOperation(dev.ip);
            int[] retry_interval = { 1000 , 5000 };
            snmpOperation.setRetryIntervals(retry_interval);

            isNotSubtree = false;
            SnmpResponse response;
            try {
                response = snmpOperation.sync_getNext_response(tmp_oid);
                if(response == null)
                    return false;
                // A dot is put in front of the returned OID before the subtree test, so it is
                // compared in the same dotted form as the metadata OID; tmp_oid then takes the
                // returned OID without that dot.
                if(!oid_isSubtree("." + response.getOid(0), oid))
                {
                    isNotSubtree = true;
                }
                else{
                    tmp_oid = response.getOid(0);
                    
                    if(!isNotSubtree){
                        
                        switch(metadata.getTag())
                        {        
                            
                            case "EDR.INTERFACETABLE.PORTDESC":
                                insertIndexedPlainStringToMetaValue(metaValue,  metadata,  response);
                                break;
                            
                            
                            default:
                                insertPlainStringToMetaValue(metaValue,  metadata,  response);
                    
                        }
                    } 
                }                                  
            }catch (SnmpException ex){
                return false;
            }
            
            if(isNotSubtree)
                break;
        }
        metadata.setValue(metaValue);
        return true;        
    }
      
    /**
     * Stores the first value's raw bytes under the metadata name; when insertMetaValue returns
     * false, setDisplay is called for that name with true instead.
     */
    private void insertValueByteToMetaValue(MetadataValue metaValue, MXSTUDIO_METADATA metadata, SnmpResponse response){
        if(!metaValue.insertMetaValue(metadata.getName(), response.getValueByte(0)))
            metaValue.setDisplay(metadata.getName(), true);
    }
   
    /**
     * Writes each listed daylight-saving tag in its own request and stops with -1 at the first
     * send that returns zero or less. Tags not in the list are skipped without a request, and a
     * null v or unknown sysObjectID return -1 before anything is sent.
     */
    @Override
    public int set_DayLightSaving(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = new int[]{ 3000, 8000};
        MetadataHandler handler = MetadataHandler.getInstance();
        if (v == null) {
        return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
        return -1;
        }
        for(MXSTUDIO_METADATA mdata : v){
            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            String DayLightSaving_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {
            case "COMMON.DAYLIGHT.STARTMONTH":
            case "COMMON.DAYLIGHT.STARTWEEK" :
            case "COMMON.DAYLIGHT.STARTDAY" :
            case "COMMON.DAYLIGHT.STARTHOUR" :
            case "COMMON.DAYLIGHT.ENDMONTH" :
            case "COMMON.DAYLIGHT.ENDWEEK" :
            case "COMMON.DAYLIGHT.DAY" :
            case "COMMON.DAYLIGHT.HOUR" :
            case "COMMON.DAYLIGHT.OFFSETHOUR" :

            var.add(new SnmpSetVariable(DayLightSaving_oid, 0, (String) mdata.getValue()));
            break;
            default:
            break;
            }
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }    
        }
        return 1;
    }

    /**
     * Writes mail server fields one request per item: the server, recipient addresses, account,
     * password and sender are built with 1 as the second constructor argument and the SMTP port
     * with 0. The first failed send returns -1 with earlier fields already written, and every
     * value must be a String.
     */
    @Override
    public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = new int[]{ 3000, 5000};
        MetadataHandler handler = MetadataHandler.getInstance();
        
        if (v == null) {
        return -1;
        }
        
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
        return -1;
        }
        
        for(MXSTUDIO_METADATA mdata : v){
            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            String EmailServer_oid = deviceOID + handler.getOID(dev, mdata);
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);        
            switch (mdata.getTag()) {
            case "NET.EDR.EMAILWARNING.EMAILSERVER":
            case "NET.EMAILWARNING.FIRSTEMAILADDR" :
            case "NET.EMAILWARNING.SECONDEMAILADDR" :
            case "NET.EMAILWARNING.THIRDEMAILADDR" :
            case "NET.EMAILWARNING.FOURTHEMAILADDR" :
            case "NET.EDR.EMAILWARNING.ACCOUNT" :
            case "NET.EDR.EMAILWARNING.PASSWORD" :
            case "NET.EDR.EMAILWARNING.SENDERADDR" :
                var.add(new SnmpSetVariable(EmailServer_oid, 1, (String) mdata.getValue()));
                break;
            
            case "NET.EMAILWARNING.SMTPPORT":   
                var.add(new SnmpSetVariable(EmailServer_oid, 0, (String) mdata.getValue()));
                  break;
            default:
                  break;        
            }
            
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }            

        }
        
        return 1;
    }
    
    /**
     * Writes each event toggle in its own request with retry intervals of 15000 and 16000, far
     * longer than the other setters use. A tag outside the list skips both the OID lookup and the
     * request, and the first send that returns zero or less ends the call with -1.
     */
    @Override
    public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = new int[]{ 15000, 16000};
        MetadataHandler handler = MetadataHandler.getInstance();

        if (v == null) {
        return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
        return -1;
        }
        for(MXSTUDIO_METADATA mdata : v){
            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            switch (mdata.getTag()) {
                case "NET.EMAILWARNING.COLDSTART_ENABLED" :
                case "NET.EMAILWARNING.WARMSTART_ENABLED" :
                case "NET.EMAILWARNING.POWERON2OFF_ENABLED" :
                case "NET.EMAILWARNING.POWEROFF2ON_ENABLED" :
                case "NET.EMAILWARNING.CONFIGCHANGE_ENABLED" :
                case "NET.EDR.EMAILWARNING.DIOFF" :
                case "NET.EDR.EMAILWARNING.DION" :
                case "NET.EMAILWARNING.AUTHFAIL_ENABLED" :
                case "NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED" :

                case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKOFF" :
                case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKON" :
                case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKOFF" :
                case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKON" :
                case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKOFF" :
                case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKON" :

                    String EmailWarning_oid = deviceOID + handler.getOID(dev, mdata);
                    var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
                    break;
                default:
                    break;   
            }
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }    
        }
        return 1;
    }
    
    /**
     * Reads one value per port at the metadata OID plus a port suffix counted from 1 and collects
     * them in order under the metadata name; with a port count of 3 and OID suffix X it reads X.1,
     * X.2 and X.3. The result follows the last port whose read either succeeded or came back null,
     * because error indexes and exceptions leave success as it was.
     */
    @Override
    public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
    
        boolean success = false;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        MetadataValue metaValue = new MetadataValue() ;
        String numberOfPorts;
        
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }
        
        numberOfPorts = GetNumberofPorts(dev , deviceOID);
        if(numberOfPorts == null){
            System.out.println("Cannot get numberOfPorts");
            return false;
        }
              
        // The value is created before the loop so each port's result is appended to it, and the
        // metadata receives it even when success ends up false.
        metaValue.createMetaValue(metadata.getName(), true);
        
        // parseInt throws NumberFormatException if the device returned non-numeric text for the
        // count; a count of 0 or less runs no reads and returns false.
        for(int i=0 ;i<Integer.parseInt(numberOfPorts) ; i++){
            
            // A missing OID returns false at once, without setting the metadata value.
            String metaOID = handler.getOID(dev, metadata);
            
            if(metaOID == null){
                System.out.println("No such metadata");
                return false;
            }
            metaOID = metaOID + "." + (i+1) ;

            String oid = deviceOID + metaOID;
            if (oid != null) {
                SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
                SnmpOperation snmpOperation = snmpPDUGenerator
                        .createGetOperation(dev.ip);
                int[] retry_interval = { 1000 };
                snmpOperation.setRetryIntervals(retry_interval);

                try {
                    SnmpResponse response = snmpOperation.sync_get_response(oid);
                    if (response != null) {
                        if (response.errorIndex == 0) {
                            metaValue.insertMetaValue(metadata.getName(), response.getValue(0));
                            success = true;

                        } else {
                            System.err.println("err response index:"
                                    + response.errorIndex + " - "
                                    + response.errorStatusString);
                        }

                    } else {
                        System.err.println("get common setting reponse is null)");
                        success = false;
                    }
                } catch (SnmpException ex) {
                    ex.printStackTrace();
                    System.err.println("NULL Response");
                }
            }

        }
        metadata.setValue(metaValue);
        return success;
    }

    /**
     * var is emptied for each item, so each request carries that item's variable alone.
     */
    @Override
    public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {   
    
        int[] retryInterval = new int[]{ 1000, 8000};
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        if (v == null) {
        return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
        return -1;
        }
        
        for(MXSTUDIO_METADATA mdata : v){
            var.clear();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            switch (mdata.getTag()) {
            case "NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING":
            case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFF":
            case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFF":
            case "NET.RELAYWARNING.DIINPUTCHANGED.OFF":
            case "NET.RELAYWARNING.DIINPUTCHANGED.ON":
                // General relay tags get .0 appended to the looked-up OID, and the value is
                // converted through toString, so numbers or Booleans are sent as their text.
                var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".0", 0, mdata.getValue().toString()));
                break;

            case "NET.EDR.RELAYWARNING.PORT.LAN1.LINKCHANGED":
            case "NET.EDR.RELAYWARNING.PORT.WAN1.LINKCHANGED":
            case "NET.EDR.RELAYWARNING.PORT.WAN2.LINKCHANGED":
            
                // Per-port link-change tags use the looked-up OID as it is, without a .0 suffix.
                var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, mdata.getValue().toString()));
                break;        
            default:
                break; 

            }        
            if (!var.isEmpty()) {
                if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }    
        }
        
        return 1;  
    }
  
    /**
     * Reads the port count as text at the given base OID plus the OID MetadataHandler resolves for
     * a throwaway NET.NUMBEROFPORT metadata. Returns null on a null response, a nonzero
     * errorStatus or an SnmpException, so callers must check for null before parsing; this read
     * tests errorStatus where the other getters test errorIndex.
     */
    private static String GetNumberofPorts(MXSTUDIO_DEVICE dev , String oid){
        
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperGet = SnmpGen.createGetOperation(dev.ip);
        int[] retry_interval = { 1000 };
        SnmpOperGet.setRetryIntervals(retry_interval);
        SnmpResponse response;
        MXSTUDIO_METADATA numberOfPorts = new MXSTUDIO_METADATA("NET.NUMBEROFPORT", "NumberOfPorts", ".1.1.0" );

        try {
            response = SnmpOperGet.sync_get_response(oid + handler.getOID(dev, numberOfPorts));
            if(response == null) {
                System.out.println("response is null");
                return null;
            }
            if (response.errorStatus != 0) {
                System.out.println(response.errorStatusString);
                return null;
            }
        } catch (SnmpException ex) {
            System.out.println("Get Device OID timeout");
            return null;
        }
        
        return response.getValue(0);
    }
    
    /**
     * SNMP settings are applied over CLI: the producer's commands are copied into a new vector and
     * sent through PartialConfig, whose result is returned.
     */
    @Override
    public int set_SNMPConfiguration(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> metadataSet) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.addAll(new SnmpCliCommndProducer().createCliCommands(dev, metadataSet));
        return new PartialConfig().sendCommandsThroughPartialConfig(dev,cliCommands);
    }

    /**
     * Picks the agent type from the secure CLI preference; the string is passed to the agent
     * factory in sendCliCommands, device_reboot and factory_default.
     */
    @Override
    public String get_CLI_type(MXSTUDIO_DEVICE dev) {
        if(UserPreference.getInstance().isSecureCLI())
            return "EDR SSH";
        return "EDR CLITYPE";
    }

    /**
     * Return codes are as follows. 1 when the device reports errorStatus 0, and the negated nonzero
     * errorStatus otherwise. -1 for a null response. -5, -14 or -11 when the exception message
     * contains the matching text. 0 for a rejected retry array, a timeout or any other exception.
     */
    @Override
    public int SnmpPackAndSend(SnmpOperation SnmpOper, Vector<SnmpSetVariable> buffer,
            int[] retryInterval){
        // The retry intervals are validated before anything touches the operation, so a rejected
        // array returns 0 and leaves SnmpOper unchanged.
        SnmpSetVariable[] tmp = new SnmpSetVariable[buffer.size()];
        if(!checkRetryInterval(retryInterval)){
            System.out.println("Invalid SNMP set request retry interval.");
            return 0;
        }
        for (int i = 0; i < buffer.size(); i++) {
            tmp[i] = buffer.elementAt(i);
        }
        SnmpOper.setRetryIntervals(retryInterval);
        SnmpResponse response = null;
        try {
            response = SnmpOper.sync_set_request(tmp);
            if (response != null) {
                if (response.errorStatus == 0) {
                    return 1;
                } else {
                    System.out.println(response.errorStatusString + ":" + response.errorStatus);
                    return -response.errorStatus;
                }
            } else {
                System.out.println("response is null");
                return -1;
            }
        } catch (SnmpException ex) {
            if(response != null){
                System.out.println(response.errorStatusString + ":" + response.errorStatus);
                return response.errorStatus;
            }
            // Exception messages are matched by substring in this order, so a message containing
            // both General error and NoCreation returns -5.
            if(ex.getMessage().contains("General error"))
                return -5;
            if(ex.getMessage().contains("Commit failed error"))
                return -14;
            if(ex.getMessage().contains("NoCreation"))
                return -11;
            System.out.println("Snmp set request timeout");
            return 0;
        }
    }
    
    /**
     * Accepts at most five intervals, each no larger than 100000; only these upper bounds are
     * tested, so an empty array passes.
     */
    private boolean checkRetryInterval(int[] retryInterval){
        if(retryInterval.length > 5){
            System.out.println("Too many set-request retries.");
            return false;
        }
        for(int t : retryInterval){
            if(t>100000){
                System.out.println("SNMP retry interval too long.");
                return false;
            }
        }
        return true;
        
    }
    
    @Override
    public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev){
        MXSTUDIO_NETWORK_SETTING network_setting = null;
        if(dev == null)
            return null;
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);
        if(sysObjectID == null){
            network_setting = new MXSTUDIO_NETWORK_SETTING();
            network_setting.AutoIPFlag = 0;
            network_setting.IPAddress = dev.ip;
            network_setting.Netmask = "255.255.255.0";
            return network_setting;
        }

        // Values are read back from the response by these exact OID strings, so a suffix changed
        // here must also match the lookup that reads it below.
        String oid_switchIpAddr = sysObjectID + ".1.3.1.3.1.1.4.1";
        String oid_switchIpMask = sysObjectID + ".1.3.1.3.1.1.5.1";
        String oid_switchIpDns1 = sysObjectID + ".1.3.1.1.13.0";
        String oid_switchIpDns2 = sysObjectID + ".1.3.1.1.14.0";

        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        String[] networkConfigOIDS = new String[]{oid_switchIpAddr,oid_switchIpMask,oid_switchIpDns1,oid_switchIpDns2};
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        SnmpResponse response;
        try {
            // All four OIDs go into a single request, so they are answered together and then
            // picked out of the response by OID.
            response = snmpOperation.sync_get_response(networkConfigOIDS);
        } catch (SnmpException ex) {
            return null;
        }
        if (response == null)
            return null;
            if (response.errorIndex == 0) {
                network_setting = new MXSTUDIO_NETWORK_SETTING();
                //manual setting
                try {
        network_setting.AutoIPFlag = 0;
        network_setting.IPAddress = response.getValue(oid_switchIpAddr);
        network_setting.Netmask = response.getValue(oid_switchIpMask);
        network_setting.Gateway = "0.0.0.0";
        //get dns image
        byte[] ipDNS1 = response.getValueByte(oid_switchIpDns1);
        // DNS servers are read as raw bytes: exactly four bytes give dotted text, any other length
        // gives 0.0.0.0. Masking with 0xFF undoes Java's signed bytes, so a byte -56 becomes 200
        // and the bytes {10, 0, 0, -56} print as 10.0.0.200.
        if(ipDNS1.length != 4)
        network_setting.DNS1 = "0.0.0.0";
        else
        network_setting.DNS1 = (ipDNS1[0] & 0xFF) + "." + (ipDNS1[1] & 0xFF)
        + "." + (ipDNS1[2] & 0xFF) + "." + (ipDNS1[3] & 0xFF);
        byte[] ipDNS2 = response.getValueByte(oid_switchIpDns2);
        if(ipDNS2.length != 4)
        network_setting.DNS2 = "0.0.0.0";
        else
        network_setting.DNS2 = (ipDNS2[0] & 0xFF) + "." + (ipDNS2[1] & 0xFF)
        + "." + (ipDNS2[2] & 0xFF) + "." + (ipDNS2[3] & 0xFF);
        return network_setting;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        return null;
    }

    /**
     * Reboots over CLI by sending reload followed by y to answer the confirmation, through an
     * agent with a fixed 10000 timeout instead of the telnet timeout preference. Agent results 2
     * and 4 give 1, every other result -1.
     */
    @Override
    public int device_reboot(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        cli_result_ok = true;
        CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(this.get_CLI_type(dev),dev.ip,
                UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)),
                10000,
                dev.username,
                dev.getPassword());
        Vector<String> cmd = new Vector<String>();
        cmd.add("reload");
        cmd.add("y");
        int ret = cliAgent.sendCommand(cmd);
        if(ret == 2 || ret == 4){
            // a timeout also counts as success here
            return 1;
        }
        return -1;
    }

    /**
     * Same flow as device_reboot with reload factory-default as the command, so the same result
     * codes and fixed timeout apply.
     */
    @Override
    public int factory_default(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        cli_result_ok = true;
        CLIAgent cliAgent = SimpleCLIAgentFactory.getInstance().getAgent(this.get_CLI_type(dev),dev.ip,
                UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)),
                10000,
                dev.username, 
                dev.getPassword());
        
        Vector<String> cmd = new Vector<String>();
        cmd.add("reload factory-default");
        cmd.add("y");
        int ret = cliAgent.sendCommand(cmd);
        if(ret == 2 || ret == 4){
            // a timeout also counts as success here
            return 1;
        }
        return -1;
        
    }
    
    /**
     * Holds one flood protection entry until every item is read, so its enable flag and limit can
     * arrive in either order and still produce one command; limit defaults to 0 and enabled to
     * false.
     */
    class DoSInfo{
        private String title;
        public boolean enabled = false;
        public int limit;
        
        public DoSInfo(String title){
            this.title = title;
        }
        
        /**
         * Enabled gives dos, the title and the limit, for example syn-flood enabled with limit 100
         * gives "dos syn-flood 100"; disabled gives "no dos syn-flood" and ignores the limit.
         */
        public Vector<String> createCliCommands(){
            Vector<String> cliCommands = new Vector<String>();
            if(this.enabled)
                cliCommands.add("dos " + this.title + " " + this.limit);
            else
                cliCommands.add("no dos " + this.title);
            return cliCommands;
        }
    }
    
    /**
     * Builds one DoS script: configure, then scan commands in the order their items appear, then
     * arp-flood, syn-flood and icmp-death, then exit. Any unrecognised tag returns -1 before
     * anything is sent. A flood entry with no enable item in v still emits its no dos line,
     * because enabled defaults to false.
     */
    @Override
    public int set_DosSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");       
        DoSInfo arpFlood = new DoSInfo("arp-flood");
        DoSInfo icmpDeath = new DoSInfo("icmp-death");
        DoSInfo synFlood = new DoSInfo("syn-flood");
        for (MXSTUDIO_METADATA metadata : v) {
            switch (metadata.getTag()) {
                case "NET.EDR.DOS.ARP.FLOOD.LIMIT":
                    // Limits must be Integer and enable flags Boolean; other value types throw
                    // ClassCastException.
                    arpFlood.limit = (Integer) metadata.getValue();
                    break;
                case "NET.EDR.DOS.ARP.FLOOD":
                    arpFlood.enabled = (Boolean) metadata.getValue();
                    break;
                case "NET.EDR.DOS.FIN.SCAN":
                    cliCommands.addAll(createFinScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.ICMPDEATH.LIMIT":
                    icmpDeath.limit = (Integer) metadata.getValue();
                    break;
                case "NET.EDR.DOS.ICMPDEATH":
                    icmpDeath.enabled = (Boolean) metadata.getValue();
                    break;
                case "NET.EDR.DOS.NEWWITHOUTSYN.SCAN":
                    cliCommands.addAll(createNewWithoutSynScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.NMAP_ID.SCAN":
                    cliCommands.addAll(createNMapIDScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.NMAP.XMAS.SCAN":
                    cliCommands.addAll(createNMapXMasScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.NULL.SCAN":
                    cliCommands.addAll(createNullScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.SYNFIN.SCAN":
                    cliCommands.addAll(createSynFinScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.SYNRST.SCAN":
                    cliCommands.addAll(createSynRstScanCommand(metadata));
                    break;
                case "NET.EDR.DOS.SYN.FLOOD.LIMIT":
                    synFlood.limit = (Integer) metadata.getValue();
                    break;
                case "NET.EDR.DOS.SYN.FLOOD":
                    synFlood.enabled = (Boolean) metadata.getValue();
                    break;
                case "NET.EDR.DOS.XMAS.SCAN":
                    cliCommands.addAll(createXMasScanCommand(metadata));
                    break;
                default:
                    return -1;
            }
        }
        cliCommands.addAll(arpFlood.createCliCommands());
        cliCommands.addAll(synFlood.createCliCommands());
        cliCommands.addAll(icmpDeath.createCliCommands());
        cliCommands.add("exit");
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
    }

    /**
     * Only a value equal to Boolean true gives the enabling line; false, any non-Boolean value and
     * even the String "true" give the no form, and a null value throws NullPointerException. The
     * other scan helpers below follow the same rule with their own keyword.
     */
    private Vector<String> createFinScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos fin-scan");
        else
            cliCommands.add("no dos fin-scan");
        return cliCommands;
    }

    private Vector<String> createNewWithoutSynScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos new-without-syn-scan");
        else
            cliCommands.add("no dos new-without-syn-scan");
        return cliCommands;
    }

    private Collection<? extends String> createNMapIDScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos nmap-id-scan");
        else
            cliCommands.add("no dos nmap-id-scan");
        return cliCommands;
    }

    private Collection<? extends String> createNMapXMasScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos nmap-xmas-scan");
        else
            cliCommands.add("no dos nmap-xmas-scan");
        return cliCommands;
    }

    private Collection<? extends String> createNullScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos null-scan");
        else
            cliCommands.add("no dos null-scan");
        return cliCommands;
    }

    private Collection<? extends String> createSynFinScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos syn/fin-scan");
        else
            cliCommands.add("no dos syn/fin-scan");
        return cliCommands;
    }

    private Collection<? extends String> createSynRstScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos syn/rst-scan");
        else
            cliCommands.add("no dos syn/rst-scan");
        return cliCommands;
    }

    private Collection<? extends String> createXMasScanCommand(MXSTUDIO_METADATA metadata) {
        Vector<String> cliCommands = new Vector<String>();
        if (metadata.getValue().equals(true))
            cliCommands.add("dos xmas-scan");
        else
            cliCommands.add("no dos xmas-scan");
        return cliCommands;
    }

    /**
     * The script starts with four topple lines, then concatenates the producers' output in a fixed
     * order: original VLAN handling, port types, WAN, LAN, bridge and services. Each producer
     * receives the whole metadata set, and the combined list goes to PartialConfig in one call.
     */
    @Override
    public int set_InterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataSet) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("topple vlan");
        cliCommands.add("topple lan");
        cliCommands.add("topple wan");
        cliCommands.add("topple bridge");
        cliCommands.addAll(new KeepOriginalVlanCreateCliCommandhandler().createCliCommands(dev, metadataSet));
        cliCommands.addAll(new PortTypeSettingsCliCommandHandler().createCliCommands(dev, metadataSet));
        cliCommands.addAll(new WanSettingsCliCommandProducer().createCliCommands(dev,metadataSet));
        cliCommands.addAll(new LanSettingsCliCommandProducer().createCliCommands(dev,metadataSet));
        cliCommands.addAll(new BridgeSettingsCliCommandProducer().createCliCommands(dev, metadataSet));
        cliCommands.addAll(new ServiceSettingsCliCommandProducer().createCliCommands(dev, metadataSet));
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
    }

    /**
     * Firewall commands come entirely from the producer; this method adds none of its own and
     * returns PartialConfig's result.
     */
    @Override
    public int set_FirewallSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataSet) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.addAll(new FirewallSettingCliCommandProducer().createCliCommands(dev, metadataSet));
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
    }

    /**
     * Only this setter passes the produced commands through VPNIPSec_CliCommandTranslator before
     * sending; the other CLI setters hand their output to PartialConfig as is.
     */
    @Override
    public int set_VPNIPSecSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataSet) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.addAll(new VPNIPSecSettingsCliCommandProducer().createCliCommands(dev, metadataSet));
        Vector<String> partialConfigStyleCommands = new VPNIPSec_CliCommandTranslator().toPartialConfigStyle(cliCommands);
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, partialConfigStyleCommands);
    }

    @Override
    public int set_NATSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataSet) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.addAll(new NATSettingCliCommandProducer().createCliCommands(dev, metadataSet));
        return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
    }
    
    public void showExecResult(String devIP, int result ,String description){
    }

    /**
     * Returns the same fixed literal for every device; dev is not consulted.
     */
    @Override
    public String getDefaultPassword(MXSTUDIO_DEVICE dev) {
        return "moxa";
    }

}
