/*
 * Applies and reads settings on one family of network devices through SNMP GET, GETNEXT and SET
 * requests, an HTTP form post, and telnet CLI commands. Most methods fetch the device's
 * sysObjectID with NetCmd.retrieveSysObjectID, append a per-setting OID suffix from
 * MetadataHandler, and either read a value back into the MXSTUDIO_METADATA or turn each tagged
 * item into SnmpSetVariable entries for SnmpPackAndSend. SnmpPackAndSend checks the retry
 * intervals and maps the agent's reply or exception to an integer code, which callers treat as
 * failure when it is zero or below. Set methods return 1 on success and a negative code on
 * failure; get methods return a boolean and store what they read in the metadata. The single
 * instance comes from getInstance.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent_EDR;
import com.peldara.mxstudio.net.cmd.cli.Execute_Result_interface;
import com.peldara.mxstudio.net.cmd.connection.HttpConnectionGenerator;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Vector;
import java.util.regex.Pattern;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

/**
 * Singleton: the constructor is private and the only instance is created lazily by getInstance.
 * Each public method builds its own SNMP operations, so calls share no request state.
 */
public class CmdProcessor_edr extends CmdProcessor implements Execute_Result_interface {
    /**
     * Holds the singleton; stays null until the first getInstance call.
     */
    static private CmdProcessor_edr _instance = null;
    /**
     * Command-set identifier returned by getCmdSet. It is static, so it is the same for every
     * caller.
     */
    private static String cmdSet_id = "2";
    /**
     * Set to true by device_reboot and factory_default before they send their CLI commands.
     */
    private boolean cli_result_ok;
    private Object cli_lock;
    private boolean cli_result_checked;


    private CmdProcessor_edr() {
    }

    /**
     * Synchronized so that two threads calling this at the same time for the first time still
     * create only one instance.
     */
    protected synchronized static CmdProcessor_edr getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_edr();
        }
        return _instance;
    }

    @Override
    public String getCmdSet() {
        return cmdSet_id;
    }


    @Override
    public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        SnmpSetVariable variable = null;

        // The two retry intervals are applied to every SET through SnmpPackAndSend, and they pass
        // checkRetryInterval (at most 5 entries, none above 100000).
        int[] retryInterval = {1000, 7000};

        for (int i = 0; i < v.size(); i++) {
            MXSTUDIO_METADATA item = v.elementAt(i);
            // A fresh buffer per item means each SET request carries exactly one variable.
            buffer = new Vector<>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);

            String OID = MetadataHandler.getInstance().getOID(dev, item);
            // This check runs before the tag switch, so an item with no OID aborts the whole call
            // even if its tag would have been skipped.
            if (OID == null) {
                System.out.println("set_System::OID not Found#" + item.getTag());
                return -1;
            }
            switch (item.getTag()) {
            	case "COMMON.SYSTEM.SYSLOCATION":
            	case "COMMON.SYSTEM.SYSCONTACT":
            	case "COMMON.SYSTEM.SYSNAME":
            		// The pattern allows only letters, digits, '.', '-', '_' and '@'. "Lab_1"
            		// passes, while "Lab 1" fails on the space and returns -1. Because of '*', an
            		// empty string also passes.
            		if (!Pattern.matches("^[a-zA-Z0-9.\\-_@]*$", (String) item.getValue())) {
            			System.err.println("EDR series support only a-z, A-Z, 0-9, .-_@");
            			return -1;
            		}
            		// Type code 1 is used in this class for string values such as names, addresses
            		// and communities, and 0 for numeric values such as ports, flags and counts.
            		variable = new SnmpSetVariable(OID, 1, (String) item.getValue());
            		break;
            	default:
            		// Any other tag skips the add and the send, so unrelated items are ignored.
            		continue;
            }
            buffer.add(variable);
            if (!buffer.isEmpty()) {
                int ret = SnmpPackAndSend(SnmpOper, buffer, retryInterval);
                if (ret <= 0)
                    return -1;
            }
        }
        return 1;
    }


	@Override
	public boolean get_syslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;
        //GET SysOID
    	MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if(deviceOID == null){
            System.out.println("Cannot get device OID");
            return false;
        }
        String metaOID = handler.getOID(dev, metadata);
        if(metaOID == null){
            System.out.println("No such metadata");
            return false;
        }
        String oid = deviceOID + metaOID;
        if(oid != null){
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

            int[] retry_interval = {1000};
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                // An SnmpException from this call is caught below and logged, leaving success
                // false.
                SnmpResponse response = snmpOperation.sync_get_response(oid);
                if(response == null)
                    return false;
                if(response.errorIndex == 0){
                    metadata.setValue(response.getValue(0));
                    success = true;
                }else
                    System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);
            }
            catch (SnmpException ex) {
                System.err.println("NULL Response");
            }
        }
		return success;
	}
	
	
	 @Override
	    public int set_Syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
	        int[] retryInterval = {8000, 12000};
	        MetadataHandler handler = MetadataHandler.getInstance();
	        if (v == null)
	            return -1;
	        
	        String deviceOID = NetCmd.retrieveSysObjectID(dev);

	        if (deviceOID == null)
	            return -1;
	        for(MXSTUDIO_METADATA mdata : v){
	            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
	            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
	            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	            // Built for every item, including tags the switch ignores.
	            String syslog_oid = deviceOID + handler.getOID(dev, mdata);
	            
	            switch (mdata.getTag()) {
	            case "COMMON.SYSLOG.SERVER1":
	                // This flag write must succeed before the address is sent. If it fails, the
	                // method returns -1 and the address for this server is never written.
	                var.add(new SnmpSetVariable(deviceOID + ".1.14.2.1.0", 0, new Integer(1).toString()));
	                if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	                // Clearing the list and making a new operation means the address goes out
	                // alone in the second request, not together with the flag.
	                var.clear();
	                SnmpGen = SnmpPDUGenerator.getInstance();
	                SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	                var.add(new SnmpSetVariable(syslog_oid, 1, (String) mdata.getValue()));
	                break;
	            case "COMMON.SYSLOG.SERVER2":
	                var.add(new SnmpSetVariable(deviceOID + ".1.14.2.4.0", 0, new Integer(1).toString()));
	                if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	                var.clear();
	                SnmpGen = SnmpPDUGenerator.getInstance();
	                SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	                var.add(new SnmpSetVariable(syslog_oid, 1, (String) mdata.getValue()));
	                break;
	            case "COMMON.SYSLOG.SERVER3":
	                var.add(new SnmpSetVariable(deviceOID + ".1.14.2.7.0", 0, new Integer(1).toString()));
	                if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	                var.clear();
	                SnmpGen = SnmpPDUGenerator.getInstance();
	                SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	                var.add(new SnmpSetVariable(syslog_oid, 1, (String) mdata.getValue()));
	                break;
	            case "COMMON.SYSLOG.SERVERPORT1":
	            case "COMMON.SYSLOG.SERVERPORT2":
	            case "COMMON.SYSLOG.SERVERPORT3":
		            	String port = (String) mdata.getValue();
		            	// An empty port is replaced by 514, the standard syslog port, so the
		            	// device never receives an empty integer.
		            	if(port.equals("")){
		            		port = "514";
		            	}		            	
		            	var.add(new SnmpSetVariable(syslog_oid, 0, port));
	            		break;
	            default:
	                break;
	            }
	            
	            // Unknown tags leave var empty, so nothing is sent for them.
	            if (!var.isEmpty() && SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
	        }
	        return 1;
	  }


	
	@Override
	public boolean get_SystemTime(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		boolean success = false;
        //GET SysOID
    	MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if(deviceOID == null){
            System.out.println("Cannot get device OID");
            return false;
        }
        String metaOID = handler.getOID(dev, metadata);
        if(metaOID == null){
            System.out.println("No such metadata");
            return false;
        }
        String oid = deviceOID + metaOID;
        if(oid != null){
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

            int[] retry_interval = {1000};
            snmpOperation.setRetryIntervals(retry_interval);
            
            try {
                SnmpResponse response = snmpOperation.sync_get_response(oid);
                if(response != null){
                    if (response.errorIndex == 0) {
                    	try{
                    		// The expected layout is two-character groups at fixed positions, with
                    		// one separator after each group. The year joins characters 0–3 with
                    		// characters 5–6, so groups "0x07" and "d0" become "0x07d0".
                    		// Integer.decode reads that as hex, giving 2000.
                    		String year = response.getValue(0).substring(0, 4)+response.getValue(0).substring(5, 7);
                    		// Month, day, hour, minute and second each get "0x" prepended so that
                    		// decode reads them as hex. For example, a group "0c" becomes 12 and
                    		// "1e" becomes 30.
                    		String Month = "0x"+response.getValue(0).substring(8,10);
                    		String Day = "0x"+response.getValue(0).substring(11,13);
                    		String Hour = "0x"+response.getValue(0).substring(14,16);
                    		String Min = "0x"+response.getValue(0).substring(17,19);
                    		String Sec= "0x"+response.getValue(0).substring(20,22);
                    		
                    		int iyear = Integer.decode(year);
                    		int iMonth= Integer.decode(Month);
                    		int iDay = Integer.decode(Day);
                    		int iHour=Integer.decode(Hour);
                    		int iMin=Integer.decode(Min);
                    		int iSec=Integer.decode(Sec);
                    		
                    		// %d adds no zero padding, so month 3 prints as "3", not "03".
                    		String systime = String.format("%d/%d/%d %d:%d:%d", iyear, iMonth, iDay, iHour, iMin, iSec);
                    		metadata.setValue(systime);
                        }catch(Exception ex){
                        	 metadata.setValue(response.getValue(0));
                        }
                       
                        success = true;
                    }else
                        System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);	
                }else{
                	System.err.println("get common setting reponse is null)");
                    success = false;
                }
            }catch (SnmpException ex) {
                ex.printStackTrace();
                System.err.println("NULL Response");
            }
        }
		return success;
	}
	
    
	
	 @Override
	 public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		 	boolean success = false;
	        //SNMP GET
	    	MetadataHandler handler = MetadataHandler.getInstance();
	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        if(deviceOID == null){
	            System.out.println("Cannot get device OID");
	            return false;
	        }
	        String metaOID = handler.getOID(dev, metadata);
	        if(metaOID == null){
	            System.out.println("No such metadata");
	            return false;
	        }
	        String oid = deviceOID + metaOID;
	        if(oid != null){
	            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

	            int[] retry_interval = {1000};
	            snmpOperation.setRetryIntervals(retry_interval);
	            
	            try {
	                SnmpResponse response = snmpOperation.sync_getNext_response(oid);
	                if(response != null){
	                    if (response.errorIndex == 0) {
	                    	metadata.setValue(response.getValue(0));
	                        success = true;
	                    }else
	                        System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);	
	                }else{
	                	System.err.println("get common setting reponse is null)");
	                    success = false;
	                }
	            }catch (SnmpException ex) {
	                ex.printStackTrace();
	                System.err.println("NULL Response");
	            }
	        }
		 
	 		return success;
	 }


     @Override
    public int set_TrapServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = {1000, 5000};
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        
        if (v == null)
            return -1;
        
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if(deviceOID == null)
            return -1;

        for(MXSTUDIO_METADATA mdata : v){
            // The OID is built for every item before the tag is checked.
            String trapServer_oid = deviceOID + handler.getOID(dev, mdata);
            String value = new String();
            
            switch (mdata.getTag()) {
            case "COMMON.TRAP.1ST_SERVER":
            case "COMMON.TRAP.2ND_SERVER":
            case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
            case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
            	// Servers and communities are sent as strings (type 1). Mode and the two inform
            	// values below are sent as integers (type 0), using the value's string form.
            	var.add(new SnmpSetVariable(trapServer_oid, 1, (String) mdata.getValue()));
                break;
            	
            case "COMMON.TRAP.MODE":
            case "COMMON.TRAP.INFORM_RETRIES":
            case "COMMON.TRAP.INFORM_TIMEOUT":
            	value = (String)mdata.getValue();
            	var.add(new SnmpSetVariable(trapServer_oid, 0, value));
            	break;
            default:
                break;
            }
        }
        if (!var.isEmpty()) {
    		int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
    		if (ret > 0)
                return 1;
            else if (ret == 0)
                return -2;
    		
    	}
    	return -1;
    }


	@Override
    public int set_LLDPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        String LLDP_oid_EnableValue = "";
        String LLDP_oid_IntervalValue = "";
        int[] retryInterval = {1000, 5000};
        	
        
        MetadataHandler handler = MetadataHandler.getInstance();

        
        if (v == null)
            return -1;

        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null)
            return -1;

        for (MXSTUDIO_METADATA mdata : v) {
        	Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpLLDPIntervalSet = SnmpGen.createSetOperation(dev.ip);

            switch (mdata.getTag()) {
            case "COMMON.LLDP.ENABLED":
                LLDP_oid_EnableValue = deviceOID + handler.getOID(dev, mdata);
                var.add(new SnmpSetVariable(LLDP_oid_EnableValue, 0, (String) mdata.getValue()));
	            break;
            case "COMMON.LLDP.MESSAGENTERVAL":
                LLDP_oid_IntervalValue = deviceOID + handler.getOID(dev, mdata);
                var.add(new SnmpSetVariable(LLDP_oid_IntervalValue, 0, (String) mdata.getValue()));
                break;
            default:
                break;
            }
            
            if(!var.isEmpty()){
            	if (SnmpPackAndSend(SnmpLLDPIntervalSet, var, retryInterval) <= 0)
                    return -1;
            }           
            
        }
        return 1;
    }


	
	@Override
    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int[] retryInterval = {3000, 7000};
        boolean emptyServer = true;
        
        
        MetadataHandler handler = MetadataHandler.getInstance();

        if (v == null)
            return -1;

        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null)
            return -1;

        /*
         * Check whether any NTP server value is given.
         */
        for (MXSTUDIO_METADATA mdata : v) {
            switch (mdata.getTag()) {
            case "COMMON.NTP.1STNTPSERVER":
            case "COMMON.NTP.2NDNTPSERVER":
                // For example, if the first server is "" and the second is "ntp.example.org",
                // emptyServer becomes false and both server tags take the write branch below.
                if (!mdata.getValue().toString().equals("")) {
                	emptyServer = false;
                }
                break;
            default:
                break;
            }
        }
        
        /*
         * To set NTP server value.
         */
        for (MXSTUDIO_METADATA mdata : v) {
        	Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        	SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        	SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        	String NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
        
            switch (mdata.getTag()) {
            case "COMMON.NTP.ENABLED":
                var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                break;
            case "COMMON.NTP.1STNTPSERVER":
            case "COMMON.NTP.2NDNTPSERVER":
            		if(!emptyServer){
		                // When at least one server is given, an integer 1 is written to a fixed
		                // OID under the device prefix first. If that fails, the method returns -1
		                // before the address is sent.
		                var.add(new SnmpSetVariable(deviceOID + ".1.2.3.6.0", 0, new Integer(1).toString()));
		                if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
		                    return -1; 
		                // The address is then sent on a new operation by the send after the
		                // switch.
		                SnmpGen = SnmpPDUGenerator.getInstance();
		                SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		                var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
            		}else{
            			// When every server value is empty, each server tag only writes 0 to the
            			// same fixed OID, and no address is written. Two empty server tags
            			// therefore send that 0 twice.
            			var.add(new SnmpSetVariable(deviceOID + ".1.2.3.6.0", 0, new Integer(0).toString()));
            		}
            		break;
            default:
                break;
            }
            
            if(!var.isEmpty()){
            	if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
                    return -1;
            }           
            
        }

        return 1;
    }
    
    
	@Override
	 public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
		 	MetadataHandler handler = MetadataHandler.getInstance();
	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        MetadataValue metaValue = new MetadataValue();
	        boolean isNotSubtree = false;
	        String tmp_oid = null;
	        
	        if (deviceOID == null) {
	            System.out.println("Cannot get device OID");
	            return false;
	        }        
					
			String metaOID = handler.getOID(dev, metadata);
			String oid = deviceOID + metaOID;
			tmp_oid =oid;
			
	        // Example: with start X.5, a reply X.5.1 is stored and the next GETNEXT starts from
	        // X.5.1. A reply of X.6.0 fails oid_isSubtree and ends the loop.
	        do {
	            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

	            int[] retry_interval = {1000, 5000};
	            snmpOperation.setRetryIntervals(retry_interval);
	            
				isNotSubtree = false;
		        try{
		            SnmpResponse response = snmpOperation.sync_getNext_response(tmp_oid);
		            if (response == null)
		            	return false;
		            // Comparing against the fixed start oid, not tmp_oid, keeps the walk inside
		            // the original table as it moves forward row by row.
		            if (oid_isSubtree(response.getOid(0), oid)){
		            	tmp_oid = response.getOid(0);
		            	if (!isNotSubtree) {
		                	// When insertMetaValue reports false, setDisplay(name, true) is called
		                	// for that name instead.
		                	if(!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))){
		                		metaValue.setDisplay(metadata.getName(), true);
		                	}
		                }

		            }else{
		        		isNotSubtree = true;
		            }	
		        }catch (SnmpException ex) {
					return false;
				}
		        
	        } while (isNotSubtree == false);
	        
	        metadata.setValue(metaValue);

	        return true;
	}
	 
	
	
	
	
	@Override
	 public int set_DayLightSaving(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		int[] retryInterval = {3000, 8000};
		MetadataHandler handler = MetadataHandler.getInstance();
	        
	        if (v == null)
	            return -1;

	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        if (deviceOID == null)
	            return -1;
	        
	        for (MXSTUDIO_METADATA mdata : v){
	        	Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        		String DayLightSaving_oid = deviceOID + handler.getOID(dev, mdata);
	        	switch (mdata.getTag()) {
	        	case "COMMON.DAYLIGHT.STARTMONTH":		  
	        	case "COMMON.DAYLIGHT.STARTWEEK":	  
	        	case "COMMON.DAYLIGHT.STARTDAY":	
	        	case "COMMON.DAYLIGHT.STARTHOUR":			  
	        	case "COMMON.DAYLIGHT.ENDMONTH":	  
	        	case "COMMON.DAYLIGHT.ENDWEEK":	  
	        	case "COMMON.DAYLIGHT.DAY":	
	        	case "COMMON.DAYLIGHT.HOUR":	
	        	case "COMMON.DAYLIGHT.OFFSETHOUR":
	        		var.add(new SnmpSetVariable(DayLightSaving_oid, 0, (String) mdata.getValue()));
	        		break;
	        	default:
	        		break;  
	        	}
	        	if(!var.isEmpty()){
	            	if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	            }  
	        }
		return 1;
	}
	

	
	@Override
	 public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		int[] retryInterval = {3000, 5000};
		MetadataHandler handler = MetadataHandler.getInstance();
	        
	        if (v == null)
	            return -1;

	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        if (deviceOID == null)
	            return -1;
	        
	        for (MXSTUDIO_METADATA mdata : v){
	        	Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
	        	String EmailServer_oid = deviceOID + handler.getOID(dev, mdata);
	        	SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            	
	        	switch (mdata.getTag()) {
	        	//String
	        	case "NET.EDR.EMAILWARNING.EMAILSERVER":		  
	        	case "NET.EMAILWARNING.FIRSTEMAILADDR":
	        	case "NET.EMAILWARNING.SECONDEMAILADDR":	
	        	case "NET.EMAILWARNING.THIRDEMAILADDR":	
	        	case "NET.EMAILWARNING.FOURTHEMAILADDR":		  
	        	case "NET.EDR.EMAILWARNING.ACCOUNT":	  
	        	case "NET.EDR.EMAILWARNING.PASSWORD":	
	        	case "NET.EDR.EMAILWARNING.SENDERADDR":
	        		var.add(new SnmpSetVariable(EmailServer_oid, 1, (String) mdata.getValue()));
	        		break;   
	        	//Int	
	        	case "NET.EMAILWARNING.SMTPPORT":	        	
	        		var.add(new SnmpSetVariable(EmailServer_oid, 0, (String) mdata.getValue()));
	        		break;
	        	default:
	        		break;  
	        	}
	        	if(!var.isEmpty()){
	            	if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	            }  
	        }
		return 1;
	}
	

	@Override
	public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		int[] retryInterval = {15000, 16000};
		MetadataHandler handler = MetadataHandler.getInstance();
	        
	        if (v == null)
	            return -1;

	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        if (deviceOID == null)
	            return -1;
	        
	        for (MXSTUDIO_METADATA mdata : v){
	            Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
	            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
	            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	        	
	        	switch (mdata.getTag()) {
	        	case "NET.EMAILWARNING.COLDSTART_ENABLED":		  
	        	case "NET.EMAILWARNING.WARMSTART_ENABLED":	  
	        	case "NET.EMAILWARNING.POWERON2OFF_ENABLED":	
	        	case "NET.EMAILWARNING.POWEROFF2ON_ENABLED":			  
	        	case "NET.EMAILWARNING.CONFIGCHANGE_ENABLED":	  
	        	case "NET.EDR.EMAILWARNING.DIOFF":	  
	        	case "NET.EDR.EMAILWARNING.DION":
	        	case "NET.EMAILWARNING.AUTHFAIL_ENABLED":
	        	case "NET.EMAILWARNING.TOPOLOGYCHANGED_ENABLED":
	        	case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKOFF":
	        	case "NET.EDR.EMAILWARNING.PORT.WAN1.LINKON":
	        	case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKOFF":
	        	case "NET.EDR.EMAILWARNING.PORT.WAN2.LINKON":
	        	case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKOFF":
	        	case "NET.EDR.EMAILWARNING.PORT.LAN1.LINKON":
	        		String EmailWarning_oid = deviceOID + handler.getOID(dev, mdata);
	        		var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
	        		break;
	        	
	        	default:
	        		break;  
	        	}
	        	if(!var.isEmpty()){
	            	if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	            }
	        }
		return 1;
	}
	
	@Override
	 public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		 boolean success = false;
	        //SNMP GET
	    	MetadataHandler handler = MetadataHandler.getInstance();
	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        MetadataValue metaValue = new MetadataValue();
	        
	        if(deviceOID == null){
	            System.out.println("Cannot get device OID");
	            return false;
	        }
	        
	        // Returns false when the count cannot be read. Nothing is stored in the metadata in
	        // that case.
	        String numberOfPorts = GetNumberofPorts(dev, deviceOID);
	        if(numberOfPorts== null){
	        	System.out.println("Cannot get numberOfPorts");
	            return false;
	        }
	   
	        metaValue.createMetaValue(metadata.getName(), true);
	        // A count of "0" skips the loop, so success stays false while an empty MetadataValue
	        // is still stored.
	        for(int i = 0; i < Integer.parseInt(numberOfPorts); i++){
	        	String metaOID = handler.getOID(dev, metadata);
	        	if(metaOID == null){
	        		System.out.println("No such metadata");
	        		return false;
	        	}     
	        	metaOID = metaOID + "." + (i + 1);
	        	
	        	String oid = deviceOID + metaOID;
	            if(oid != null){
		            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		            int[] retry_interval = {1000};
		            snmpOperation.setRetryIntervals(retry_interval);
		        	
		            try {
		                SnmpResponse response = snmpOperation.sync_get_response(oid);
		                if(response != null){
		                    if (response.errorIndex == 0) {
		                    	metaValue.insertMetaValue(metadata.getName(), response.getValue(0));
		                        // success is overwritten on each port: true after a good reply,
		                        // false after a null reply, and unchanged after an error index or
		                        // exception. The return value therefore reflects the most recent
		                        // port that set it.
		                        success = true;
		                    }else
		                        System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);	
		                }else{
		                	System.err.println("get common setting reponse is null)");
		                    success = false;
		                }
		            }catch (SnmpException ex) {
		                ex.printStackTrace();
		                System.err.println("NULL Response");
		            }
	            }	
	        }
	        metadata.setValue(metaValue);
		 return success;
	 }


	@Override
	 public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		    int[]  retryInterval = {1000,8000};
		    Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
		    MetadataHandler handler = MetadataHandler.getInstance();
	        
	        if (v == null)
	            return -1;

	        String deviceOID = NetCmd.retrieveSysObjectID(dev);
	        if (deviceOID == null)
	            return -1;
	        
	        for (MXSTUDIO_METADATA mdata : v){
	        	var.clear();
	        	SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
	        	SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
	        	
	        	switch (mdata.getTag()) {
	        	case "NET.RELAYWARNING.OVERRIDERELAYWARNINGSETTING":
	        	case "NET.RELAYWARNING.RELAYWARNINGPOWER1OFF":	
	        	case "NET.RELAYWARNING.RELAYWARNINGPOWER2OFF":
	        	case "NET.RELAYWARNING.DIINPUTCHANGED.OFF":
	        	case "NET.RELAYWARNING.DIINPUTCHANGED.ON":
	        		var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + ".0", 0, mdata.getValue().toString()));
	                break;
	        	case "NET.EDR.RELAYWARNING.PORT.LAN1.LINKCHANGED":
	        	case "NET.EDR.RELAYWARNING.PORT.WAN1.LINKCHANGED":
	        	case "NET.EDR.RELAYWARNING.PORT.WAN2.LINKCHANGED":
	        		var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, mdata.getValue().toString()));
	        		break;
	        	default:
	        		break;
	        	}
	        	if(!var.isEmpty()){
	            	if (SnmpPackAndSend(SnmpOperSet, var, retryInterval) <= 0)
	                    return -1;
	            }
	        }
		return 1;
	}
	
	
	/**
	 * Builds a temporary metadata entry to look up the port-count OID through MetadataHandler,
	 * appends it to the given device OID, and returns the first value of a single GET as a string.
	 * It returns null on a non-zero errorStatus, a null response, or an SnmpException. Callers
	 * parse the result with Integer.parseInt.
	 */
	private String GetNumberofPorts(MXSTUDIO_DEVICE dev, String oid){
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperGet = SnmpGen.createGetOperation(dev.ip);

        int[] retry_interval = {1000};
        SnmpOperGet.setRetryIntervals(retry_interval);
        MXSTUDIO_METADATA numberOfPorts = new MXSTUDIO_METADATA("NET.NUMBEROFPORT","NumberOfPorts",".1.1.0");
        SnmpResponse response;
        
		try {
			response= SnmpOperGet.sync_get_response(oid + handler.getOID(dev, numberOfPorts));
			if (response != null) {
				if (response.errorStatus != 0){
					System.out.println(response.errorStatusString);
					return null;
				}
			}else{
				System.out.println("response is null");
				return null;
			}
		} catch (SnmpException ex) {
			System.out.println("Get Device OID timeout");
			return null;
		} 
		return response.getValue(0);
	}

	
    @Override
    public int set_SNMPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        String oid_WebConfig = ".1.2.1.5.0";
        int WebConfig_Enable = 1;
        int WebConfig_HttpsOnly = 2;

        String URL_SNMPSETTING = "/goform/net_Web_get_value?SRV=SRV_SNMP";
        String WEB_ACTIVE_SUCCESS = "All new settings are now active";
        String WEB_ACTIVE_NOCHANGE = "All setting No Change";

        if (dev == null || v == null)
            return -1;

        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        // Only "version=" lacks a leading '&', so the body is well formed when the version item
        // comes first. For example, version 2 followed by read community "pub lic" gives
        // "version=2&Community1=pub+lic&access1=1".
        String POSTString = "";
        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null)
                continue;
            else {
                switch (mdata.getTag()) {
                case "NET.EDR.SNMP.VERSION":
                    POSTString += "version=" + mdata.getValue().toString();
                    break;
                case "NET.EDR.SNMP.READCOMMUNITY":
                    POSTString += "&Community1=" + formEncode(mdata.getValue().toString());
                    POSTString += "&access1=1";
                    break;
                case "NET.EDR.SNMP.WRITECOMMUNITY":
                    POSTString += "&Community2=" + formEncode(mdata.getValue().toString());
                    POSTString += "&access2=0";
                    break;
                case "NET.EDR.SNMP.USERNAME":
                    POSTString += "&username=" + formEncode(mdata.getValue().toString());
                    break;
                case "NET.EDR.SNMP.AUTHTYPE":
                    POSTString += "&authtype=" + mdata.getValue().toString();
                    break;
                case "NET.EDR.SNMP.AUTHKEY":
                    // The auth key must be stored as a char[]. It is the only value cast this way,
                    // while all other tags use toString.
                    POSTString += "&authkey=" + formEncode(new String((char[]) (char[]) mdata.getValue()));
                    break;
                case "NET.EDR.SNMP.TRAPSERVER1":
                    POSTString += "&trapaddr1=" + mdata.getValue().toString();
                    break;
                case "NET.EDR.SNMP.TRAPSERVER2":
                    POSTString += "&trapaddr2=" + mdata.getValue().toString();
                    break;
                case "NET.EDR.SNMP.TRAPSERVER3":
                    POSTString += "&trapaddr3=" + mdata.getValue().toString();
                    break;
                default:
                    break;
                }
            }
        }

        // The default of 1 (HTTP) is kept when sysObjectID is missing, the operation is null, the
        // reply has an error index, or any exception occurs, including a value that is not
        // numeric.
        int WebConfigStatus = WebConfig_Enable;
        String oidWebConfig;
        if (sysObjectID != null) {
            oidWebConfig = sysObjectID + oid_WebConfig;
            SnmpOperation operation = SnmpGen.createGetOperation(dev.ip);
            SnmpResponse response;
            if (operation != null) {
                operation.setRetryIntervals(new int[]{1000});
                try {
                    response = operation.sync_get_response(oidWebConfig);
                    if (response != null) {
                        if (response.errorIndex == 0)
                            WebConfigStatus = Integer.parseInt(response.getValue(0));
                    }
                } catch (Exception ex) {
                }

            }
        }

        HttpURLConnection httpConnection = null;
        // Only 1 and 2 produce a connection. Any other value leaves httpConnection null, and the
        // method returns -1.
        if (WebConfigStatus == WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDRHttpURLConnection(dev, URL_SNMPSETTING);
        } else if (WebConfigStatus == WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDRHttpsURLConnection(dev, URL_SNMPSETTING);
        }
        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }
        try {
            httpConnection.connect();

            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();
            wr.close();

            int response_code = httpConnection.getResponseCode();

            DataInputStream response = new DataInputStream(httpConnection.getInputStream());

            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1 at end of stream. Zero-length reads
            // simply loop again.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }
            response.close();
            httpConnection.disconnect();
            // The reply is decoded with the platform's default charset before it is searched for
            // the two confirmation messages.
            String responseString = responseBuf.toString();
            if (responseString.contains(WEB_ACTIVE_SUCCESS) || responseString.contains(WEB_ACTIVE_NOCHANGE))
                return 1;
            else
                return -1;
        } catch (IOException ioe) {
            // An IOException carrying exactly this message is counted as success. Every other
            // IOException returns -1.
            if ("Invalid Http response".equals(ioe.getMessage())) {
                httpConnection.disconnect();
                return 1;
            } else
                return -1;
        } catch (Exception ex) {
            return -1;
        } finally {
            // Runs on every path, so the connection is closed even after an early return or an
            // exception.
            httpConnection.disconnect();
        }
    }
    
    @Override
    public boolean get_CLI_type(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
    	metadata.setValue(new String("EDR CLITYPE"));
        return true;
    }

    /**
     * Encodes the value in application/x-www-form-urlencoded form using UTF-8, so spaces become
     * '+' and reserved characters become %XX. Java platforms are required to support UTF-8, so the
     * fallback to the raw value is not expected to run.
     */
    private static String formEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * Sends all buffered variables in one SET request and returns 1 on success. It returns 0 for
     * rejected retry intervals or an unmatched exception (reported as a timeout), and -1 for a
     * null response. It returns the agent's errorStatus when the reply reports an error. It
     * returns -5, -14 or -11 when the exception message contains "General error", "Commit failed
     * error" or "NoCreation". Callers treat results of zero or below as failure.
     */
    private int SnmpPackAndSend(SnmpOperation SnmpOper, Vector<SnmpSetVariable> buffer, int[] retryInterval) {
        // The operation takes an array, so the vector is copied into one sized to match.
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
                    return response.errorStatus;
                }
            } else {
                System.out.println("response is null");
                return -1;
            }
        } catch (SnmpException ex) {
            if(response != null){
                System.out.println(response.errorStatusString + ":" + response.errorStatus);
                return response.errorStatus;
            }else{
                if (ex.getMessage().contains("General error")) {
                    return -5;
                }
                if (ex.getMessage().contains("Commit failed error")) {
                    return -14;
                }
                if (ex.getMessage().contains("NoCreation")) {
                    return -11;
                }
                System.out.println("Snmp set request timeout");
                return 0;
            }
        }
    }


    /**
     * Accepts at most 5 intervals, none greater than 100000. For example, {15000, 16000} passes,
     * while six entries, or one of 120000, fails. An empty array passes.
     */
    private boolean checkRetryInterval(int[] retryInterval) {
        if (retryInterval.length > 5) {
            System.out.println("Too many set-request retries.");
            return false;
        }
        for (int t : retryInterval) {
            if (t > 100000) {
                System.out.println("SNMP retry interval too long.");
                return false;
            }
        }
        return true;
    }


    @Override
    protected boolean oid_isSubtree(String oid, String target_oid) {
        if (oid.startsWith(target_oid) && (oid.length() == target_oid.length()
                || target_oid.endsWith(".") || oid.charAt(target_oid.length()) == '.'))
            return true;
        return false;
    }
  


    @Override
    public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_NETWORK_SETTING network_setting = null;
        
        if (dev == null)
            return null;
        
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);
        
        if (sysObjectID == null) {
            network_setting = new MXSTUDIO_NETWORK_SETTING();
            network_setting.AutoIPFlag = 0;
            network_setting.IPAddress = dev.ip;
            network_setting.Netmask = "255.255.255.0";
            return network_setting;
        }

        String oid_switchIpAddr = sysObjectID + ".1.3.1.3.1.1.4.1";
        String oid_switchIpMask = sysObjectID + ".1.3.1.3.1.1.5.1";
        String oid_switchIpDns1 = sysObjectID + ".1.3.1.1.13.0";
        String oid_switchIpDns2 = sysObjectID + ".1.3.1.1.14.0";
        
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        SnmpResponse response;
        
        String[] networkConfigOIDS = new String[4];
        networkConfigOIDS[0] = oid_switchIpAddr;
        networkConfigOIDS[1] = oid_switchIpMask;
        networkConfigOIDS[2] = oid_switchIpDns1;
        networkConfigOIDS[3] = oid_switchIpDns2;

        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        try {
            response = snmpOperation.sync_get_response(networkConfigOIDS);
        } catch (SnmpException ex) {
            return null;
        }

        if (response.errorIndex == 0) {
            network_setting = new MXSTUDIO_NETWORK_SETTING();
            try {
                network_setting.AutoIPFlag = 0;
                network_setting.IPAddress = response.getValue(oid_switchIpAddr);
                network_setting.Netmask = response.getValue(oid_switchIpMask);
                network_setting.Gateway = "0.0.0.0";
                byte[] ipDNS1 = response.getValueByte(oid_switchIpDns1);
                if (ipDNS1.length != 4) {
                    network_setting.DNS1 = "0.0.0.0";
                } else {
                    // Masking with 0xff turns each signed byte into 0–255, so a byte of -64 prints
                    // as 192, not -64.
                    network_setting.DNS1 = (ipDNS1[0]& 0xff) + "." + (ipDNS1[1]& 0xff) + "." + (ipDNS1[2]& 0xff) + "." + (ipDNS1[3]& 0xff);
                }
                byte[] ipDNS2 = response.getValueByte(oid_switchIpDns2);
                if (ipDNS2.length != 4){
                    network_setting.DNS2 = "0.0.0.0";
                } else {
                    network_setting.DNS2 = (ipDNS2[0]& 0xff) + "." + (ipDNS2[1]& 0xff) + "." + (ipDNS2[2]& 0xff) + "." + (ipDNS2[3]& 0xff);
                }
                return network_setting;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else
            return null;


    }
	 

	@Override
	public int device_reboot(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        this.cli_result_ok = true;
        
        CLIAgent_EDR cliAgent = new CLIAgent_EDR(dev.ip, 23, 10000, "admin",
                dev.getPassword());
        Vector<String> cmd = new Vector<String>();
        cmd.add("reload");
        cmd.add("y");       //reboot - y
        
        int ret = cliAgent.sendCommand(cmd);
        if (ret == 2 || ret == 4) {
            return 1;
        }
        return -1;
	}




    @Override
    public int factory_default(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        this.cli_result_ok = true;
        CLIAgent_EDR cliAgent = new CLIAgent_EDR(dev.ip, 23, 10000, "admin",
                dev.getPassword());
        Vector<String> cmd = new Vector<String>();
        cmd.add("reload factory-default");
        cmd.add("y");
        
        int ret = cliAgent.sendCommand(cmd);
        if (ret == 2 || ret == 4) {
            return 1;
        }
        return -1;
    }




	@Override
	public void showExecResult(String devIP, int result, String description) {
	}


}
