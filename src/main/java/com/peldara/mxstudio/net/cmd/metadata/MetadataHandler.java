/*
 * Maps a device's command set, taken from dev.userData, and a metadata tag to an SNMP OID, then
 * fetches the value into the metadata. The private constructor loads each listed bundle into
 * meta_database, keyed by that bundle's COMMAND_SET entry, and getInstance creates it once under a
 * lock. getOID only resolves the OID. getValueOfMetadata issues one GET.
 * getProprietaryValueOfMetadata and getSubTreeValueOfMetadata prefix the OID with the device's
 * sysObjectID, and the latter walks the subtree with GET-NEXT. All of them give null or false when
 * userData, the command set or the tag is missing.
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

public class MetadataHandler{

	private static MetadataHandler _instance = null;
	/**
	 * Static table from command-set ID to its tag-to-OID table. It is filled only by the
	 * constructor.
	 */
	private static Hashtable< String, Hashtable<String, String> > meta_database = null;

	private MetadataHandler() {
	    meta_database = new Hashtable<String, Hashtable<String, String>>();
		loadData("com.peldara.mxstudio.net.cmd.metadata.EDS_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.IEX_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.IEX_E_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.EDS_E_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.EDR_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.PT_G503_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.EDR_ROUTER");
		loadData("com.peldara.mxstudio.net.cmd.metadata.TURBOPACK3_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.SMART_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.TN_ETBN");
		loadData("com.peldara.mxstudio.net.cmd.metadata.LINUX_PLATFORM");
		loadData("com.peldara.mxstudio.net.cmd.metadata.TN_A_SWITCH");
		loadData("com.peldara.mxstudio.net.cmd.metadata.TN_G_SWITCH");
	}

	/**
	 * Every key except COMMAND_SET, matched case-insensitively, becomes a tag-to-OID entry. A
	 * bundle without COMMAND_SET is dropped. If two bundles share an ID, the one loaded later
	 * replaces the earlier.
	 */
	private void loadData(String propFile) {

		// A missing bundle throws MissingResourceException, which aborts the constructor and
		// getInstance.
		ResourceBundle bundle = ResourceBundle.getBundle(propFile);
		Enumeration keys = bundle.getKeys();
		String key;
		String value;
		Hashtable<String, String> tmp = new Hashtable<String, String>();
		String CommandSet_ID = null ;
		while(keys.hasMoreElements()){
			key = (String)keys.nextElement();
			value = bundle.getString(key);
			System.out.println(key + ":" + value); 
			if( key.equalsIgnoreCase("COMMAND_SET") ){
				CommandSet_ID = value;
			}else{
				tmp.put(key, value);
			}
		}

		if(CommandSet_ID!=null){
			meta_database.put(CommandSet_ID, tmp);
		}

		
	}
   
	/**
	 * Created on first call, which loads every bundle. The search's threads ask for it at the
	 * same time, so only one of them creates it and the others wait for the loaded tables.
	 */
	public static synchronized MetadataHandler getInstance() {
		if (_instance == null) {
			_instance = new MetadataHandler();
		}

		return _instance;
	}

	public String getOID(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		String oid = null;

		// userData must be a String; any other type throws ClassCastException here.
		String key = (String) dev.userData;
		if( key == null){
			return oid; 
		}

		Hashtable<String, String> cmd_set = meta_database.get(key);
		if(cmd_set==null){
			System.out.println("cmd_set not found, user_data = " + (String)dev.userData);
			return oid;
		}
		// Null when the command set has no entry for this tag.
		oid = cmd_set.get(metadata.getTag());

		return oid;
	}

	public boolean getValueOfMetadata(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		String oid = null;
		boolean success = false;

		String key = (String) dev.userData;
		if( key == null){
			return success; 
		}

		Hashtable<String, String> cmd_set = meta_database.get(key);
		if(cmd_set==null){
			return success;
		}
		String m_oid = cmd_set.get(metadata.getTag());
		if (m_oid != null) {
			oid = m_oid ;
			// get operation.
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			// Two retry intervals, 1000 and 1500, for this one GET.
			int retry_interval[] = {1000, 1500};
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_get_response(oid);
				// Only an errorIndex of 0 is treated as a value; anything else is logged and false
				// is returned.
				if (response.errorIndex == 0) {
		            try {
		                byte[] response_byte = response.getValueByte(0);
		                String response_string = null;
		                if(response_byte!=null){
		                    switch(metadata.getTag()) {
		                        case "COMMON.DEVICE.MAC" :
		                            // Needs at least six bytes. Formatter prints a negative Byte
		                            // as unsigned, so the byte 0xAB yields "AB" and the result
		                            // looks like "00:AB:12:34:56:78".
		                            response_string = String.format("%02X:%02X:%02X:%02X:%02X:%02X", 
		                                    response_byte[0], response_byte[1], response_byte[2],
		                                    response_byte[3], response_byte[4], response_byte[5]);
		                            
		        					break;
		        					
		                        default :    
		                            // Every other tag's raw bytes are decoded as UTF-8.
		                            response_string = new String(response_byte, "UTF-8");
		        					break;
		                    }
		                }else{
		                    // If there are no raw bytes, the library's string form of the value is
		                    // used.
		                    response_string = response.getValue(0);
		                }
		                metadata.setValue(response_string);
		            }catch (UnsupportedEncodingException ex) {
		                System.out.println("Unsupported Encoding");
		            }
					// Set even when the encoding exception was caught and no value was stored.
					success = true;
				} else {
					System.err.println("err response index:" + response.errorIndex
							+ " - " + response.errorStatusString);

				}
			} catch (SnmpException ex) {
				// On an SNMP failure, success stays false and the metadata is untouched.
				System.err.println("NULL Response");
			}
		}
		return success;
	}

	public boolean getProprietaryValueOfMetadata(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		String m_oid = null;
		boolean success = false;
		String key = (String) dev.userData;
		if (key == null) {
			return success;
		}

		Hashtable<String, String> cmd_set = meta_database.get(key);
		if (cmd_set == null) {
			return success;
		}

		// Both methods below this point need the device's sysObjectID as the OID base, so a device
		// without one fails early.
		String sysObjid = NetCmd.retrieveSysObjectID(dev);
		if (sysObjid == null) {
			return false;
		}

		m_oid = cmd_set.get(metadata.getTag());
		if (m_oid != null) {
			// The stored entry is appended verbatim. For example, "1.3.6.1.4.1.9" + ".1.2" gives
			// "1.3.6.1.4.1.9.1.2".
			String oid = sysObjid + m_oid;
			// get operation.
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			int retry_interval[] = { 1000, 1500 };
			snmpOperation.setRetryIntervals(retry_interval);
			try {
				SnmpResponse response = snmpOperation.sync_get_response(oid);
				if (response.errorIndex == 0) {
					// Unlike getValueOfMetadata, there is no byte or MAC handling; the string form
					// is stored as is.
					metadata.setValue(response.getValue(0));
					success = true;
				} else {
					System.err.println("err response index:" + response.errorIndex
							+ " - " + response.errorStatusString);

				}
			} catch (SnmpException ex) {
				System.err.println("NULL Response");
			}
		}
		return success;
	}

	public boolean getSubTreeValueOfMetadata(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		String m_oid = null;
		// Starts as true, so a walk cut short by an error or exception still returns true with the
		// rows gathered so far. Only the lookup failures return false.
		boolean success = true;

		String key = (String) dev.userData;
		if (key == null) {
			return false;
		}

		Hashtable<String, String> cmd_set = meta_database.get(key);
		if (cmd_set == null) {
			return false;
		}
		
		String sysObjid = NetCmd.retrieveSysObjectID(dev);
		if (sysObjid == null) {
			return false;
		}
		
		m_oid = cmd_set.get(metadata.getTag());
		if (m_oid != null) {
			String oid_prefix = sysObjid + m_oid;
			// The walk starts at the prefix itself, so the first GET-NEXT returns the subtree's
			// first descendant.
			String oid_response = oid_prefix;
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue(metadata.getName(), true);

			// walk the subtree with get-next until the response leaves the prefix
			boolean getNext = true;
			while (getNext) {
				// get operation.
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator
						.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator
						.createGetOperation(dev.ip);
				// A new operation is created for each step, with a single retry interval.
				int retry_interval[] = { 1000 };
				snmpOperation.setRetryIntervals(retry_interval);

				try {
					SnmpResponse response = snmpOperation
							.sync_getNext_response(oid_response);

					if (response.errorIndex == 0) {
						// The cursor advances to the returned OID so the next GET-NEXT continues
						// from there.
						oid_response = response.getOid(0);
						// The added "." keeps a sibling such as prefix 1.2.3 from matching 1.2.30.
						// The first OID outside the subtree ends the walk and is not stored.
						if (oid_response.startsWith(oid_prefix + ".")) {
							mdataVal.insertMetaValue(metadata.getName(),
									response.getValue(0));
						} else {
							getNext = false;
						}
					} else {
						System.err.println("err response index:"
								+ response.errorIndex + " - "
								+ response.errorStatusString);
						getNext = false;
					}
				} catch (SnmpException ex) {
					System.err.println("NULL Response");
					getNext = false;
				}
			}

			// Stored even when no row matched, leaving an empty value.
			metadata.setValue(mdataVal);
		} else {
			success = false;
		}
		return success;
	}
}
