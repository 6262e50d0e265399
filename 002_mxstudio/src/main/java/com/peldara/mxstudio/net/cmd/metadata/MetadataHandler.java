/*
 * Looks up the SNMP OID configured for a metadata tag on a device and reads that value from the
 * device. A lazily created singleton loads each command-set bundle into a static table that maps a
 * command-set ID to a tag-to-OID map, and the device's userData string picks which map is used.
 * getValueOfMetadata does a GET on the stored OID, getProprietaryValueOfMetadata does a GET on the
 * device's sysObjectID plus that OID, and getSubTreeValueOfMetadata does a GET-NEXT walk under it.
 * Each of these stores its result via metadata.setValue and returns success.
 */
package com.peldara.mxstudio.net.cmd.metadata;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class MetadataHandler {
    private static MetadataHandler _instance=null;
    /**
     * Only the constructor fills this, so it stays null until getInstance has run once.
     */
    private static Hashtable<String,Hashtable<String,String>> meta_database =null;

    /**
     * If two bundles carry the same COMMAND_SET value, the later one replaces the earlier map. A
     * missing bundle makes getBundle throw MissingResourceException, so getInstance fails.
     */
    private MetadataHandler(){
        
        meta_database=new Hashtable<String,Hashtable<String,String>>();
        /*Start to Load CommandSets*/
        loadData("com.peldara.mxstudio.net.cmd.metadata.EDS_SWITCH"); // EDS Series OID_SET
        loadData("com.peldara.mxstudio.net.cmd.metadata.IEX_SWITCH");
        loadData("com.peldara.mxstudio.net.cmd.metadata.IEX_E_SWITCH");
        loadData("com.peldara.mxstudio.net.cmd.metadata.EDS_E_SWITCH");
        loadData("com.peldara.mxstudio.net.cmd.metadata.EDR_SWITCH");
        loadData("com.peldara.mxstudio.net.cmd.metadata.PT_G503_SWITCH");
        loadData("com.peldara.mxstudio.net.cmd.metadata.EDR_ROUTER");//EDR Router OID_SET
        
         loadData("com.peldara.mxstudio.net.cmd.metadata.TURBOPACK3_SWITCH"); //Turbopack3 OID_SET

    }
    /**
     * The COMMAND_SET key, matched ignoring case, gives the ID, and every other key becomes a
     * tag-to-OID entry. For example, keys COMMAND_SET=X and COMMON.DEVICE.MAC=v yield X mapping
     * COMMON.DEVICE.MAC to v. A bundle without COMMAND_SET is discarded.
     */
    private void loadData(String PropFile){
        ResourceBundle res = ResourceBundle.getBundle(PropFile);
        Enumeration e = res.getKeys();
        Hashtable<String,String>tmp=new Hashtable<String, String>();
        String CommandSet_ID=null;
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = res.getString(key);
            System.out.println(key+":"+value);
            if(key.equalsIgnoreCase("COMMAND_SET")){
                CommandSet_ID=value;
            }else{
                tmp.put(key,value);
            }
        }

        if(CommandSet_ID!=null){
            meta_database.put(CommandSet_ID,tmp);
        }
    }

    public static MetadataHandler getInstance(){
        if(_instance==null){
            _instance=new MetadataHandler();
        }
        return _instance;
    }

    /**
     * Returns null when userData is null, when it names no loaded command set, or when that set
     * lacks the tag. A userData that is not a String throws ClassCastException.
     */
    public String getOID(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        String key=(String)dev.userData;
        if (key==null)return null;
        Hashtable<String,String> cmd_set=meta_database.get(key);
        if(cmd_set==null){
            System.out.println("cmd_set not found, user_data = "+(String)dev.userData);
            return null;
        }
        return cmd_set.get(metadata.getTag());
    }

    /**
     * Returns false for a missing command set or tag, an SnmpException, or a non-zero error index,
     * which the agent uses to flag a failed binding.
     */
    public boolean getValueOfMetadata(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        String key=(String)dev.userData;
        if(key==null) return false;
        Hashtable<String,String> cmd_set=meta_database.get(key);
        boolean success=false;
       
        if(cmd_set==null) return false;
        
        String m_oid = cmd_set.get(metadata.getTag());
        if(m_oid!=null){
            SnmpPDUGenerator  snmpPDUGenerator =SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation=snmpPDUGenerator.createGetOperation(dev.ip);
          
            int[] retry_interval = {1000,1500};
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                SnmpResponse r=snmpOperation.sync_get_response(m_oid);
               
                if(r.errorIndex==0){
                    try {
                        byte[] response_byte = r.getValueByte(0);
                        String response_string = null;
                        if(response_byte != null){
                            // The MAC is built from the first six bytes as colon-separated
                            // uppercase hex, so 0x0A 0x1B 0x2C 0x3D 0x4E 0xF5 gives
                            // 0A:1B:2C:3D:4E:F5, because %02X prints a negative byte as unsigned.
                            // Fewer than six bytes throw an ArrayIndexOutOfBoundsException that is
                            // not caught here. All other tags decode as UTF-8.
                            switch(metadata.getTag()){
                                case "COMMON.DEVICE.MAC":
                                    response_string = String.format("%02X:%02X:%02X:%02X:%02X:%02X", response_byte[0], response_byte[1], response_byte[2], response_byte[3], response_byte[4], response_byte[5]);
                                    break;
                                default:
                                    response_string = new String(response_byte,"UTF-8");
                                    break;
                            }
                        }
                        else{
                            // When there are no raw bytes, the library's string form of the value
                            // is used.
                            response_string = r.getValue(0);
                        }
                        metadata.setValue(response_string);
                    } catch (UnsupportedEncodingException ex) {
                        System.out.println("Unsupported Encoding");
                    }
                    success=true;
                }else{
                    System.err.println("err response index:"+r.errorIndex+" - "+r.errorStatusString);
                }
            } catch (SnmpException ex) {
                System.err.println("NULL Response");
            }
        }
        return success;
    }

    /**
     * Also returns false when the device's sysObjectID cannot be retrieved. Otherwise it works
     * like getValueOfMetadata, but the value is stored in string form without byte decoding.
     */
    public boolean getProprietaryValueOfMetadata(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        String key=(String)dev.userData;
        if(key==null) return false;

        Hashtable<String,String> cmd_set=meta_database.get(key);
        boolean success=false;

        if(cmd_set==null) return false;

        String sysObjid = NetCmd.retrieveSysObjectID(dev);

        if(sysObjid==null) return false;

        String m_oid = cmd_set.get(metadata.getTag());
        if(m_oid!=null){

            // No separator is added, so the stored suffix needs its own leading dot: 1.2.3 and
            // .4.1 give 1.2.3.4.1.
            String oid =sysObjid+m_oid;
                    
            SnmpPDUGenerator  snmpPDUGenerator =SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation=snmpPDUGenerator.createGetOperation(dev.ip);
            
            int[] retry_interval = {1000,1500};
            snmpOperation.setRetryIntervals(retry_interval);
            
            try {
                
                SnmpResponse r=snmpOperation.sync_get_response(oid);
                
                if(r.errorIndex==0){
                    metadata.setValue(r.getValue(0));
                    success=true;
                }else{
                    System.err.println("err response index:"+r.errorIndex+" - "+r.errorStatusString);
                }
            } catch (SnmpException ex) {
                System.err.println("NULL Response");
            }
        }
        return success;
    }

    public boolean getSubTreeValueOfMetadata(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        String key=(String)dev.userData;
        if(key==null) return false;
        
        Hashtable<String,String> cmd_set=meta_database.get(key);
        // Only a missing userData, command set, sysObjectID or tag entry returns false. SNMP
        // errors just end the walk, and whatever was gathered, possibly nothing, is still stored.
        boolean success=true;
        
        if(cmd_set==null) return false;

        String sysObjid = NetCmd.retrieveSysObjectID(dev);
        
        if(sysObjid==null) return false;
        
        String m_oid = cmd_set.get(metadata.getTag());
        
        if(m_oid!=null){

            String oid_prefix = sysObjid+m_oid;
            // Each GET-NEXT continues from the last returned OID, starting at the subtree root.
            String oid_response = oid_prefix;
            
            boolean getNext=true;
            
            MetadataValue mdataVal = new MetadataValue();
            mdataVal.createMetaValue(metadata.getName(), true);
            
            while(getNext){
                
                SnmpPDUGenerator  snmpPDUGenerator =SnmpPDUGenerator.getInstance();

                SnmpOperation snmpOperation=snmpPDUGenerator.createGetOperation(dev.ip);
                
                int[] retry_interval = {1000};
                snmpOperation.setRetryIntervals(retry_interval);

                try {
                    
                    SnmpResponse r=snmpOperation.sync_getNext_response(oid_response);

                    if(r.errorIndex==0){
                        // Only Commands with the Same Prefix can be get.
                        oid_response = r.getOid(0);
                        if(oid_response.startsWith(oid_prefix + ".")){
                            //Have Value
                            mdataVal.insertMetaValue(metadata.getName(), r.getValue(0));
                        }
                        else{
                            getNext = false;
                        }
                        
                    }else{
                        System.err.println("err response index:"+r.errorIndex+" - "+r.errorStatusString);
                        getNext=false;
                    }
                } catch (SnmpException ex) {
                    System.err.println("NULL Response");
                    getNext=false;
                } 
            }
            metadata.setValue(mdataVal);
        }
        else success=false;

        return success;
    }


}
