/*
 * Reads and writes device settings over SNMP by turning a metadata tag into a full OID.
 * getOidFromTag queries the device's sysObjectID, rejects replies without a fixed prefix, and
 * appends the per-tag suffix from the matched model's OID table. Setters either batch all values
 * into one SET request before the save-config call, or send and save one item at a time. Getters
 * fetch a string reply and translate it, for example into Enable/Disable, before storing it in the
 * metadata. The sysObjectID field is shared state written by each lookup and read right after it,
 * and every tag lookup costs an extra SNMP query.
 */
package com.peldara.mxstudio.idc.cmd.processes;

import com.peldara.mxstudio.idc.cmd.snmp.Abstract_OID;
import com.peldara.mxstudio.idc.cmd.snmp.NP6000_OID;
import com.peldara.mxstudio.idc.cmd.snmp.Snmp;
import com.peldara.mxstudio.idc.panels.multiple.TimeSettingPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.Vector;

public class SnmpProcessor {
    private static final String oid_sysObjectID=".1.3.6.1.2.1.1.2.0";
    /**
     * Holds the latest sysObjectID reply; getOidFromTag reads it right after retrieveSysObjectID
     * writes it, so the two calls must stay in that order.
     */
    private String sysObjectID;
    
    //Find Device SysObbjectID to determin whether it is a Moxa device
    private synchronized String retrieveSysObjectID(String IP){
        Snmp request= new Snmp(IP);
        sysObjectID= request.getStringResponse(oid_sysObjectID,Retry_Interval_1_3);
        //If it is moxa device, then it will start with "1.3.6.1.4.1.8691"
        if(sysObjectID!=null)
            if(sysObjectID.length()>17 && sysObjectID.substring(0, 17).equals("1.3.6.1.4.1.8691."))
                return sysObjectID;
            else
                return null;
        else
            return sysObjectID;//null
    }
    /**
     * Builds the OID as sysObjectID followed by the model table's suffix for the tag, or returns
     * null when the device check fails, the tag is null or no model matches; the device is queried
     * before the tag is checked, so even a null tag costs a round trip.
     */
    private String getOidFromTag(String IP,String tag){
        Abstract_OID model_oid;
        if(retrieveSysObjectID(IP)==null)
            return null;
        if(tag==null)
            return null;
        //figure out model type from the sysObjectID
        switch(sysObjectID){
                // Only this exact sysObjectID is recognised; any other device that passes the
                // prefix check gets null and so fails every setter and getter.
                case "1.3.6.1.4.1.8691.2.8":
                    model_oid= new NP6000_OID();
                    return sysObjectID+model_oid.GetOID(tag);
                default:
                    return null;
        }
    }
    final int[] Retry_Interval_1={1000};
    final int[] Retry_Interval_1_3={1000,3000};
    final int[] Retry_Interval_1_5={1000,5000};
    final int[] Retry_Interval_2_3_5_7={2000,3000,5000,7000};
    /**
     * Adds every item to one request, then calls PackAndSendSET with the save-config OID,
     * returning 1 on success and -1 otherwise; an unresolvable tag returns -1 before anything is
     * sent, and an empty vector still makes the save-config call.
     */
    public int setSettings(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> v,int[] retryInterval){
        Snmp request= new Snmp(dev.ip);
        MXSTUDIO_METADATA item;
        String OID;
        for(int i=0;i<v.size();i++){
            item=v.elementAt(i);
            OID=getOidFromTag(dev.ip,item.getTag());
            if(OID==null)
                return -1;
            // Every value goes to instance .0: reboot and factory default always send integer 1
            // whatever the item holds, a String goes out as a string variable, and anything else
            // is sent as an integer through String.valueOf, e.g. Integer 5 becomes "5".
            switch(item.getTag()){
                case "COMMON.REBOOTDEVICE":
                    OID+=".0";
                    request.addSetInteger(OID,"1");
                    break;
                case "COMMON.FACTORYDEFAULT":
                    OID+=".0";
                    request.addSetInteger(OID,"1");
                    break;
                default:
                    if(item.getValue() instanceof String){
                        OID+=".0";
                        request.addSetVariable(OID, (String)item.getValue());
                    }
                    else{
                        OID+=".0";
                        request.addSetInteger(OID, String.valueOf(item.getValue()));
                    }
                    break;
            }
        }
        //write to flash
        OID=getOidFromTag(dev.ip,"SAVE_CONFIG");
        if(OID==null)
            return -1;
        if(request.PackAndSendSET(OID+".0",retryInterval))
            return 1;
        else
            return -1;
    }
    public int setGeneralData(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> v){
        return setSettings(dev,v,Retry_Interval_2_3_5_7);
    }
    /**
     * Unlike setSettings, builds and sends a fresh request with its save-config call per item, so
     * when item n fails the items before it have already been sent; returns 1 only when every item
     * succeeded, including for an empty vector.
     */
    public int setDevidedSettings(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> v,int[] retryInterval){
        MXSTUDIO_METADATA item;
        String OID;
        for(int i=0;i<v.size();i++){
            Snmp request= new Snmp(dev.ip);
            item=v.elementAt(i);
            OID=getOidFromTag(dev.ip,item.getTag());
            if(OID==null)
                return -1;
            switch(item.getTag()){
                // Accessible-IP columns use the item's name as the row index instead of .0, so a
                // name of "3" would give OID+".3"; address and netmask values are cast to String
                // and throw ClassCastException otherwise.
                case "IDC.ACCESSIBLEIP.IPADDR":
                case "IDC.ACCESSIBLEIP.NETMASK":
                    OID+="."+item.getName();
                    request.addSetVariable(OID, (String)item.getValue());
                    break;
                case "IDC.ACCESSIBLEIPTABLE.ACTIVE":
                    OID+="."+item.getName();
                    request.addSetInteger(OID, String.valueOf(item.getValue()));
                    break;
                default:
                    if(item.getValue() instanceof String){
                        OID+=".0";
                        request.addSetVariable(OID, (String)item.getValue());
                    }
                    else{
                        OID+=".0";
                        request.addSetInteger(OID, String.valueOf(item.getValue()));
                    }
                    break;
            }
            //write to flash
            if(!request.PackAndSendSET(getOidFromTag(dev.ip,"SAVE_CONFIG")+".0",retryInterval))
                return -1;
        }
        return 1;
    }
    public int setDividedData(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> v){
        return setDevidedSettings(dev,v,Retry_Interval_2_3_5_7);
    }
    public String getStringSettings(String IP,String tag,int[] retryInterval){
        return getStringSettings(IP,tag,retryInterval,0);
    }
    /**
     * Index 0 selects instance .0 and any other value is appended as the row index, e.g. index 4
     * queries OID+".4".
     */
    public String getStringSettings(String IP,String tag,int[] retryInterval,int index){
        Snmp request= new Snmp(IP);
        String OID=getOidFromTag(IP,tag);
        if(OID==null)
            return null;
        if(index!=0)
            OID+="."+String.valueOf(index);
        else
            OID+=".0";
        return request.getStringResponse(OID, retryInterval);
    }
    /**
     * Unlike getStringSettings, no instance suffix is appended, so the OID is queried exactly as
     * getOidFromTag builds it.
     */
    public byte[] getByteSettings(String IP,String tag,int[] retryInterval){
        Snmp request= new Snmp(IP);
        String OID=getOidFromTag(IP,tag);
        if(OID==null)
            return null;
        return request.getByteResponse(OID, retryInterval);
    }
    
    /**
     * The metadata changes only when a reply arrives; false leaves its previous value in place.
     */
    public boolean getGeneralData(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
        String value=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1);
        if(value!=null){
            metadata.setValue(value);
            return true;
        }
        return false;
    }
    public boolean getAccessibleIPTable(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
        Object value=null;
        if(metadata.getTag().equals("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP")){
            String result=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1);
            if(result==null)
                return false;
            if(result.equals("1")){
                value="Enable";
            }else{
                value="Disable";
            }
        }else if(metadata.getTag().equals("IDC.ACCESSIBLEIPTABLE.ACTIVE")){
            String actives;
            MetadataValue mdataVal=new MetadataValue();
            mdataVal.createMetaValue(metadata.getName(),true);
            // Reads rows 1 to 16 in order; the first missing reply returns false, discarding the
            // rows gathered so far and leaving metadata untouched.
            for(int i=0;i<16;i++){
                actives=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1,i+1);
                if(actives==null){
                    return false;
                }
                if(actives.equals("1")){
                    mdataVal.insertMetaValue(metadata.getName(), "Enable");
                }else{
                    mdataVal.insertMetaValue(metadata.getName(), "Disable");
                }
            }
            value=mdataVal;
        }else{
            String ip;
            MetadataValue mdataVal=new MetadataValue();
            mdataVal.createMetaValue(metadata.getName(),true);
            for(int i=0;i<16;i++){
                ip=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1,i+1);
                if(ip==null){
                    return false;
                }
                if(ip.equals("0.0.0.0")){
                    ip="";
                }
                mdataVal.insertMetaValue(metadata.getName(), ip);
            }
            value=mdataVal;
        }
        if(value!=null){
            metadata.setValue(value);
            return true;
        }
        return false;
    }
    
    public boolean getSystemTime(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
        String value=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1);
        if(value!=null){
            if(metadata.getTag().equals("IDC_NPORT_TIME_TIMEZONE")){
                // The reply must be a decimal index into TimeSettingPanel.cf_time_zone, 1-based as on
                // the native library path and as the time panel sends it.
                int idx = Integer.valueOf(value);
                // A reply of "1" stores cf_time_zone[0]; a non-numeric reply, 0, or a value past
                // the array end throws instead of returning false.
                metadata.setValue(TimeSettingPanel.cf_time_zone[idx - 1]);
            }
            else{
                metadata.setValue(value);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Indexed directly by the numeric severity reply, 0 to 7, e.g. "4" yields "Warning".
     */
    private static final String severity[] = {"Emergency",
                "Alert", "Critical", "Error", "Warning", "Notice",
                "Informational", "Debug"};
    /**
     * The facility number is prefixed, so "3" becomes "local use 3"; a severity reply that is not
     * a number from 0 to 7 throws, and any tag not named below is read as a flag where only "1"
     * means Enable.
     */
    public boolean getSyslog(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
        String value=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1);
        if(value!=null){
            if(metadata.getTag().equals("IDC_SYSLOG_SERVER")){
                metadata.setValue(value);
            }
            else if(metadata.getTag().equals("IDC_SYSLOG_FACILITY")){
                metadata.setValue("local use "+value);
            }
            else if(metadata.getTag().equals("IDC_SYSLOG_SEVERITY")){
                metadata.setValue(severity[Integer.parseInt(value)]);
            }
            else{
                if(value.equals("1")){
                    metadata.setValue("Enable");
                }
                else{
                    metadata.setValue("Disable");
                }
            }
            return true;
        }
        return false;
    }
    public String getFwVersion(MXSTUDIO_DEVICE dev){
        return getStringSettings(dev.ip,"COMMON.FIRMWAREVERSION",Retry_Interval_1);
    }
    public String getLocation(MXSTUDIO_DEVICE dev){
        return getStringSettings(dev.ip,"IDC_NPORT_SYSTEM_SYSLOCATION",Retry_Interval_1);
    }
    //for getting disable/enable console
    public boolean getConsole(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
        Object value=null;
        String result=getStringSettings(dev.ip,metadata.getTag(),Retry_Interval_1);
        if(result==null)
            return false;
        if(result.equals("1")){
            value="Enable";
        }else{
            value="Disable";
        }
        if(value!=null){
            metadata.setValue(value);
            return true;
        }
        return false;
    }
}
