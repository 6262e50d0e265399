/*
 * Configures and reads settings on devices with iex agents over SNMP, extending the eds processor
 * behind one lazily created shared instance. Each operation first resolves the device's
 * sysObjectID through NetCmd and prefixes it to the relative OID that MetadataHandler returns for
 * a metadata tag. Writes gather SnmpSetVariable entries into a vector and send them as one batch
 * through SnmpPackAndSend, while reads issue synchronous gets. Rewriting the accessible IP list
 * follows a fixed order: switch the feature off, delete each existing table row, create the new
 * rows pair by pair, and write the enable flag last.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.Vector;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

/**
 * The class which handles models
 * with iex agents.
 * 
 *
 */
public class CmdProcessor_iex extends CmdProcessor_eds {
    /**
     * constructor
     */
    private CmdProcessor_iex() {}
    
    //***********************************************
    //
    //  Singleton
    //
    //***********************************************
    
    private static CmdProcessor_iex _instance = null;
    
    /**
     * Synchronized so that concurrent first calls cannot each build an instance; later calls
     * return the same object.
     */
    protected static synchronized CmdProcessor_iex getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_iex();
        }
        
        return _instance;
    }
    
    //***********************************************
    //
    // Processing Commands
    //
    //***********************************************
    
    private static String cmdSet_id = "4";
    
    @Override
    public String getDefaultPassword(MXSTUDIO_DEVICE dev) {
        // The default depends only on whether the model string contains "402": those models get an
        // empty string and every other model gets one fixed default.
        if(dev.model.contains("402"))
            return "";
        else
            return "moxa";
    }
    
    /**
     * Set ACCESSIBLEIP metadata.
     * ** IEX module only **
     *  
     * @param dev - target device
     * @param v - metadata set
     */
    @Override
    public int set_AccessibleIP(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
    	// Returns 1 only when the old rows are removed, every new row is created and the enable
    	// flag is written; any failure returns -1, possibly after the device list has already been
    	// partly changed.
    	String oidIndex = null;
    	MetadataHandler handler = MetadataHandler.getInstance();
    	Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
    	Vector<SnmpSetVariable> enableip = new Vector<SnmpSetVariable>();
    	boolean enable_ip = false;
    	boolean ip_flag = false;
    	boolean netmask_flag = false;
    	boolean fail = false;
    	// A separate array with the same values is built inside the delete loop; both are passed
    	// as retry intervals.
    	int []retryInterval = {1000,5000};
    	
    	String deviceOID = NetCmd.retrieveSysObjectID(dev);
    	if (deviceOID == null) {
    		System.out.println("Cannot get device OID");
    		return -1;
    	}
    	// OID of the whole table, used below to detect when a get-next walk has left it.
    	String oid_prefix = deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP","ACCESS Table",0));
    	// Disable accessible IP
    	if(!disable_accessibleIP(deviceOID, dev)) return -1;
    	// One OID per column (address, netmask, status), so a single get-next returns the first
    	// remaining row of all three at once.
    	String[] accessibleIPTable_firstIndex = new String[3];
    	accessibleIPTable_firstIndex[0] = deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.IPADDR","IP Addr",0));
    	accessibleIPTable_firstIndex[1] = deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.NETMASK","Netmask",0));
    	accessibleIPTable_firstIndex[2] = deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS","Status",0));
    	SnmpResponse response; //response
    	// remove every existing entry of the accessible IP table
    	while(true) {
    		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
    		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
    		int[] retry_interval = {1000,5000};
    		snmpOperation.setRetryIntervals(retry_interval);
    		try {
    			// Because the row just found is deleted before the next pass, starting again from
    			// the same column OIDs always returns the next surviving row, and the loop ends
    			// once the table is empty.
    			response = snmpOperation.sync_getNext_response(accessibleIPTable_firstIndex);
    			String[] response_oid_array = new String [3];
    			response_oid_array[0] = response.getOid(0);
    			response_oid_array[1] = response.getOid(1);
    			response_oid_array[2] = response.getOid(2);
    			String target_accessible_ip = "";
				// The address column's value doubles as the row index that is appended to the
				// status OID below.
				target_accessible_ip = response.getValue(0);
    			// If any returned OID falls outside the table prefix, the walk has run past the
    			// last row and deletion is complete.
    			if(!oid_isSubtree(response_oid_array[0], oid_prefix) ||
    			   !oid_isSubtree(response_oid_array[1], oid_prefix) || 
    			   !oid_isSubtree(response_oid_array[2], oid_prefix)) 
    			{
    				break;
    			}			
    			// set accessible ip delete
    			snmpPDUGenerator = SnmpPDUGenerator.getInstance();
    			snmpOperation = snmpPDUGenerator.createSetOperation(dev.ip);
    			snmpOperation.setRetryIntervals(retry_interval);
    			Vector<SnmpSetVariable> deleteVariables = new Vector<SnmpSetVariable>();
    			// The status column OID plus "." plus the row's address names the status cell of
    			// that row; writing 6 to it removes the row.
    			String deleteTarget_oid = deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS","Status",0)) + "." + target_accessible_ip;
    			deleteVariables.add(new SnmpSetVariable(deleteTarget_oid, 0, String.valueOf(6)));
    			int ret = SnmpPackAndSend(snmpOperation, deleteVariables, retryInterval);
    			if(ret <= 0) {
    				System.out.println("Unable to remove ACL");
    				return -1;
    			}
    		}catch(SnmpException ex) {
    			return -1;
    		}
    	}
    	// Metadata is consumed in order, and each address followed by its netmask forms one row;
    	// the enable entry is only collected here and sent after the loop.
    	for(MXSTUDIO_METADATA mdata: v) {
    		if(fail) break;
    		switch(mdata.getTag()) {
    			case "NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP" :
    				enableip.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, mdata.getValue().toString()));
    				enable_ip = true;
    				break;
    			case "NET.ACCESSIBLEIP.IPADDR" :
    				// The address becomes the row index, so an address entry must come before its
    				// netmask, or the netmask OID would use the previous row's index or the text
    				// "null".
    				oidIndex = (String) mdata.getValue();
    				var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + oidIndex, 3, (String) mdata.getValue()));
    				ip_flag = true;
    				break;
    			case "NET.ACCESSIBLEIP.NETMASK" :    			
    				var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata) + "." + oidIndex, 3, (String) mdata.getValue()));
    				netmask_flag = true;
    				break;
    			default:
    				break;
    		}
    		// Once both halves of a pair are seen, the flags reset so the next pair starts fresh.
    		if(ip_flag && netmask_flag) {
    			ip_flag = false;
    			netmask_flag = false;
	    		try {
	    			// The name of the entry that completed the pair must be an integer, for
	    			// example "03" becomes "3"; otherwise the method stops with -1.
	    			String index = Integer.valueOf(mdata.getName()).toString();
	    			// Set accessibleIP table status for that index
	    			var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS",index,0)) + "." + oidIndex, 0, "4"));
	    			boolean set=false;
	    			// Allows at most two delete-and-retry rounds; a third -14 result ends with
	    			// failure.
	    			int secondChance=2;
	    			while((!set) && !fail) {
    					SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
    					SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		    			int ret = 0;
		    			if((ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval))>0) {
		    				set = true;
		    			}
		    			else {
		    				// Only the -14 result triggers a retry; any other non-positive result
		    				// fails at once.
		    				if(ret==-14) {
		    					if(secondChance!=0) {
  		    						// The batch is copied before the vector is reused for the
  		    						// delete, then restored so the same row can be sent again.
  		    						Vector<SnmpSetVariable> backup = new Vector<SnmpSetVariable>(var);
		    						var.clear();
		    						MXSTUDIO_METADATA m = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.STATUS",mdata.getName(),0);
			                        var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, m) + "." + oidIndex, 0, String.valueOf(6)));
			                        if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) > 0) {
			                        	var = backup;
			                        	secondChance--;
			                        }
			                        else {//failed to delete
			                        	System.out.println("Unable to remove accessible IP.");
			                        	fail=true;
			                        }
		    					}
		    					else
		    						fail=true;
		    				}
		    				else
		    					fail = true;
		    			}
			        }
			        // Cleared so the next pair's batch does not resend this row.
			        var.clear();
				} catch (NumberFormatException e) {
					System.out.println("Invalid index");
					return -1;
				}
    		}
    	}
    	SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
    	SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
    	// The enable entries are written even when a row failed, and the failure is reported only
    	// afterwards.
    	if(SnmpPackAndSend(SnmpOperSet, enableip, retryInterval) <= 0)	return -1;
    	if(fail)
			return -1;
		else
			return 1;
    }

   /**
    * set EmailWarning metadata.
    * ** IEX module only **
    * @param dev - target device
    */
    @Override
    public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        // Writes only the six event-enable flags in one batch and ignores other tags. It returns 1
        // on success or when no flag was given, -2 when the send returns 0, and -1 on a negative
        // result or a missing OID.
        int []retryInterval = {15000,16000};
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        
        SnmpPDUGenerator SnmpGenTraffic = SnmpPDUGenerator.getInstance();
        SnmpGenTraffic.createSetOperation(dev.ip);

        if(v == null) return -1;
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if(deviceOID == null) return -1;
        for(MXSTUDIO_METADATA mdata: v) {
            switch(mdata.getTag()) {
                case "NET.EMAILWARNING.COLDSTART_ENABLED":
                case "NET.EMAILWARNING.WARMSTART_ENABLED":
                case "NET.EMAILWARNING.POWERON2OFF_ENABLED":
                case "NET.EMAILWARNING.POWEROFF2ON_ENABLED":
                case "NET.EMAILWARNING.CONFIGCHANGE_ENABLED":
                case "NET.EMAILWARNING.AUTHFAIL_ENABLED":
                    String EmailWarning_oid = deviceOID + handler.getOID(dev, mdata);
                    var.add(new SnmpSetVariable(EmailWarning_oid, 0, (String) mdata.getValue()));
                    break;
                default:
                	break;
            }
        }
        // Nothing is sent when no matching tag was present, and the method still returns 1.
        if(!var.isEmpty()) {
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
            int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
            if(ret < 0) return -1;
            else if (ret == 0) return -2;
        var.clear();
        }
        return 1;
    }
    
    /**
     * Get EmailWarning_Setting metadata.
     *  
     * @param dev - target device
     * @param metadata - metadata set
     */
     @Override
     public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
         // Reads one value per port into a list stored in the given metadata. The result becomes
         // true after any reply with errorIndex 0, but a later null reply sets it back to false;
         // error replies and exceptions leave it unchanged.
         boolean success = false;

         MetadataHandler handler = MetadataHandler.getInstance();           
         String deviceOID = NetCmd.retrieveSysObjectID(dev);
         MetadataValue metaValue = new MetadataValue();
         
         if(deviceOID == null) {
             System.out.println("Cannot get device OID");
             return false;
         }
         String numberOfPorts = GetNumberofPorts(dev,deviceOID);//total number of ports
         
         if(numberOfPorts == null) {
             System.out.println("Cannot get numberOfPorts");
             return false;
         }
         
         metaValue.createMetaValue(metadata.getName(), true);

         // Ports are numbered from 1, so with a count of "4" the suffixes .1 through .4 are read;
         // a count of "0" reads nothing, returns false and stores an empty value.
         for(int i = 0; i < Integer.parseInt(numberOfPorts); i++) {
             String metaOID = handler.getOID(dev,metadata);
             if(metaOID == null) {
                 System.out.println("No such metadata");
                 return false;
             }
             // Each port's value sits under the metadata OID with the port number appended as the
             // last sub-identifier.
             String oid = deviceOID + metaOID + "." + (i + 1);
             
             if (oid != null) {
                 SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
                 SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
                 int[] retry_interval = {1000};
                 snmpOperation.setRetryIntervals(retry_interval);
                 try {                                                  
                     SnmpResponse response = snmpOperation.sync_get_response(oid);                      
                     if (response != null) {
                         if (response.errorIndex == 0)  {
                             
                             //process response value 
                             metaValue.insertMetaValue(metadata.getName(), response.getValue(0));           
 
                             success = true;
                         }
                         else {
                             System.err.println("err response index:" + response.errorIndex + " - "
                                                + response.errorStatusString);                       
                         }
                     }                  
                     else {
                         System.err.println("get common setting reponse is null)");
                         success = false; 
                     }
                 } 
                 catch (SnmpException ex) {
                     ex.printStackTrace();
                     System.err.println("NULL Response");
                 }                  
             }
         }
         // The value is stored even when some or all reads failed, so it can hold fewer entries
         // than there are ports.
         metadata.setValue(metaValue);
         return success;
     }

    /**
     * set ntp server metadata.
     * IEX module only
     * @param dev - host device
     * @param v - metadata set provided
     */
    @Override
    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        // Sends both NTP server entries in one batch. It returns 1 on success, -2 when the send
        // returns 0, and -1 when nothing matched, the input is null, the OID is missing, or the
        // send is negative.
        int []retryInterval = {1000,5000};//pdus timeout(mills) and retry
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        
        if(v == null) return -1;
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if(deviceOID == null) return -1;
        for(MXSTUDIO_METADATA mdata: v) {
            String NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
            switch(mdata.getTag()) {
                case "NET.IEX.NTP.1STNTPSERVER":
                case "NET.IEX.NTP.2STNTPSERVER":
                    var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
                    break;
                default:
                	break;
            }
        }
        if(!var.isEmpty()) {
            int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
            if(ret >0) return 1;
            else if(ret == 0) return -2;
        }
        // Reached both when no NTP tag was present and when the send returned a negative value.
        return -1;
    }
    
    /**
     * Disable accessible IP table
     * @param deviceOID
     * @param dev
     */
    private boolean disable_accessibleIP(String deviceOID, MXSTUDIO_DEVICE dev) {
        // Writes 0 to the enable OID and returns false, with a message, when the send result is
        // not positive.
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        int []retryInterval = {1000,5000};
        MetadataHandler handler = MetadataHandler.getInstance();
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP","Enable AccessibleIP",0);
        var.add(new SnmpSetVariable(deviceOID + handler.getOID(dev, mdata), 0, String.valueOf(0)));
        
        if(SnmpPackAndSend(SnmpOperSet, var, retryInterval) > 0)
        	var.clear();
        else {
        	System.out.println("Unable to disable accessible IP");
        	return false;
        }
        return true;
    }
}
