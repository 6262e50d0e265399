/*
 * Keeps one shared table of devices, plus a side table keyed by each device's mac that records
 * whether the device shares its IPv4 address with another stored device. put scans the stored
 * devices for the same IP before inserting, then marks the new device and the first device it
 * collides with. refreshIPConflictState recounts IP use across every record and rewrites all
 * flags. isIPConflict and checkIfAnyIPConflict only read those flags. Methods that change the
 * tables are synchronized on the singleton.
 */
package com.peldara.mxstudio.frame.datastucture;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.tool.IPDataTool;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class DeviceHashtable extends Hashtable<String,MXSTUDIO_DEVICE> {
	
	private static DeviceHashtable _instance=null;
	/**
	 * Keyed by mac. It is static but created only in the private constructor, so it exists once
	 * getInstance has run.
	 */
	private static Hashtable<String,CONFLICT_IP_MXSTUDIO_DEVICE> conflictIPHashtable=null;
	private class CONFLICT_IP_MXSTUDIO_DEVICE{
		protected boolean ip_conflict;
		protected MXSTUDIO_DEVICE dev;
	}
	
	private DeviceHashtable(){
		super();
		conflictIPHashtable=new Hashtable<String,CONFLICT_IP_MXSTUDIO_DEVICE>();
	}
	
	public static synchronized DeviceHashtable getInstance(){
        if(_instance==null)
        	_instance=new DeviceHashtable();
		return _instance;
	}
	
	@SuppressWarnings("rawtypes")
	public Map.Entry[] getEntriesWithSortedIP()
	{
	  Set set = entrySet();
	  Map.Entry[] entries =
	    (Map.Entry[])set.toArray(new Map.Entry[set.size()]);
	  Arrays.sort(entries, new Comparator()
	  {
	    public int compare(Object entry1, Object entry2)
	    {
	      long ip1 = 0;
	      long ip2 = 0;
	      try{
	    	  ip1 = IPDataTool.IPv4StrinToLong(((MXSTUDIO_DEVICE)((Map.Entry)entry1).getValue()).ip);
	    	  ip2 = IPDataTool.IPv4StrinToLong(((MXSTUDIO_DEVICE)((Map.Entry)entry2).getValue()).ip);
	      }
	      catch(Exception e){
	    	  e.printStackTrace();
	      }
	      return
	        ip1 > ip2 ? 1 : (ip1 < ip2 ? -1 : 0);
	    }
	  });
	  return entries; 
	}
	
	public boolean isIPConflict(MXSTUDIO_DEVICE dev){
		// A device with no record, either never put or already removed, reports no conflict.
		CONFLICT_IP_MXSTUDIO_DEVICE cIP_dev=conflictIPHashtable.get(dev.mac);
		if(cIP_dev==null) return false;
		else return cIP_dev.ip_conflict;
	}
	
	public boolean isDevICMPUnreachable(MXSTUDIO_DEVICE dev){
		return !dev.isIcmpReachable();
	}
	
	@Override
	public synchronized void clear(){
		conflictIPHashtable.clear();
		super.clear();
	}
	
	public synchronized MXSTUDIO_DEVICE remove(MXSTUDIO_DEVICE dev){
		// Both tables are removed by mac here, so the main entry goes only if put used dev.mac as
		// its key.
		conflictIPHashtable.remove(dev.mac);
		return super.remove(dev.mac);
	}
	
	/**
	 * The scan runs before super.put. Re-putting a device skips the entry already stored under
	 * the same key.
	 */
	public synchronized MXSTUDIO_DEVICE put(String key, MXSTUDIO_DEVICE dev){
		Enumeration<MXSTUDIO_DEVICE> enumDevs = elements();
		boolean ip_conflict=false;
		MXSTUDIO_DEVICE o_dev=null;
		// look for an already stored device using the same IP
		while (enumDevs.hasMoreElements()) {
			o_dev=enumDevs.nextElement();
            if(o_dev!=null && o_dev!=get(key))
            	if (o_dev.ip.equals(dev.ip)) {
            		ip_conflict=true;
            		break;
            	}
        }
		CONFLICT_IP_MXSTUDIO_DEVICE cIP_dev=new CONFLICT_IP_MXSTUDIO_DEVICE();
		if(ip_conflict){
			// mark both the new device and the one it collides with
			cIP_dev.ip_conflict=true;
			cIP_dev.dev=dev;
			conflictIPHashtable.put(dev.mac, cIP_dev);
			// o_dev is the first matching device found. Its flag is raised only if it already has
			// a record, and any further devices sharing the IP stay unchanged until
			// refreshIPConflictState runs.
			if(o_dev!=null){
				CONFLICT_IP_MXSTUDIO_DEVICE ocIP_dev=conflictIPHashtable.get(o_dev.mac);
				if(ocIP_dev!=null)
					ocIP_dev.ip_conflict=true;
			}
		}
		else{
			// This resets only the new device's record. A flag left on a device it collided with
			// earlier is cleared only by refreshIPConflictState.
			cIP_dev.ip_conflict=false;
			cIP_dev.dev=dev;
			conflictIPHashtable.put(dev.mac, cIP_dev);
		}
		return super.put(key, dev);
	}
	
	public synchronized void refreshIPConflictState(){
		// count how many tracked devices share each IP
		HashMap<String,Integer> ipMap=new HashMap<String,Integer>();
		// Counting pass. For example, records with IPs A, A and B give the counts A=2 and B=1, so
		// the second pass flags both A devices and clears B.
		Enumeration<CONFLICT_IP_MXSTUDIO_DEVICE> enumCIP_count = conflictIPHashtable.elements();
		while (enumCIP_count.hasMoreElements()) {
			CONFLICT_IP_MXSTUDIO_DEVICE cIP_dev=enumCIP_count.nextElement();
            if(cIP_dev!=null){
            	if(ipMap.containsKey(cIP_dev.dev.ip)){
            		int count = ipMap.get(cIP_dev.dev.ip);
            		count+=1;
            		ipMap.put(cIP_dev.dev.ip, count);
            	}
            	else{
            		int count = 1;
            		ipMap.put(cIP_dev.dev.ip, count);
            	}
            }
        }
		// a device is in conflict when its IP is used more than once
		Enumeration<CONFLICT_IP_MXSTUDIO_DEVICE> enumCIP = conflictIPHashtable.elements();
        while (enumCIP.hasMoreElements()) {
        	CONFLICT_IP_MXSTUDIO_DEVICE cIP_dev=enumCIP.nextElement();
            if(cIP_dev!=null){
            	Object countValue=ipMap.get(cIP_dev.dev.ip);
            	if(countValue!=null){
            		int count = (Integer)countValue;
                    if(count>1){
                    	cIP_dev.ip_conflict=true;
                    }
                    else{
                    	cIP_dev.ip_conflict=false;
                    }
            	}
            }
        }
	}
	
	/**
	 * Reads the stored flags only. After devices change IP or are removed, call
	 * refreshIPConflictState first so the answer reflects the current addresses.
	 */
	public boolean checkIfAnyIPConflict(){
		Enumeration<MXSTUDIO_DEVICE> enumIP_count = elements();
		while(enumIP_count.hasMoreElements()){
        	MXSTUDIO_DEVICE dev=enumIP_count.nextElement();
            if(isIPConflict(dev)){
            	return true;
            }
        }
		return false;
	}
	
}
