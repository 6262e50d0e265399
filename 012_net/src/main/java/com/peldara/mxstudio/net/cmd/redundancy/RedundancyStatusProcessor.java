/*
 * Reads redundancy status (RSTP, Turbo Ring, Turbo Ring V2, Turbo Chain) from a device over SNMP
 * and rewrites the given metadata's value into display text. Each public get_ method checks the
 * metadata tag. Scalar tags are read through MetadataHandler.getProprietaryValueOfMetadata, and
 * the raw code is then replaced in place with a label. Port tags build a MetadataValue with
 * parallel "Port" and "Status" columns, either by a GETNEXT walk of a table or by one GET of four
 * OIDs, and store it with setValue. A true return means the tag was recognised and the read
 * succeeded; any other tag yields false.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Holds no per-call state, so the single shared instance can serve any device and metadata pair
 * passed in.
 */
public class RedundancyStatusProcessor {

	private static RedundancyStatusProcessor _instance = null;
	private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator.getInstance();
	private static final String oid_sysObjectID = ".1.3.6.1.2.1.1.2.0";

	private RedundancyStatusProcessor()
	{

	}

	/**
	 * Synchronized so that concurrent first callers cannot each create an instance; every later
	 * call returns the same object.
	 */
	public static synchronized RedundancyStatusProcessor getInstance()
	{
		if (_instance == null)
		{
			_instance = new RedundancyStatusProcessor();
		}

		return _instance;
	}
	
	/**
	 * Handles only the RSTP root and RSTP port tags. It returns false for null arguments, a
	 * missing handler, a failed read or an unrecognised tag.
	 */
	public boolean get_RSTPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		if(dev == null || metadata == null)
		{
			return false;
		}
		
		MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
		{
			return false;
		}
		
		String	m_oid;
		MetadataValue mdataVal;
		
		if(metadata.getTag().equals("REDUNDANCY.STATUS.RSTP.ROOT"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				// This is a string equality test against "1". Any other value, including a
				// non-String object, is shown as "No".
				if (metadata.getValue().equals("1")) {
					metadata.setValue("Yes");
                }
                else {
                	metadata.setValue("No");
                }
				
				return true;
			}
			
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.RSTP.PORT"))
		{
			// Port OIDs are built as text by appending the handler's OID for this metadata to the
			// device-specific base returned by NetCmd. If either part is missing, nothing is read.
			String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			
			m_oid = metaHandler.getOID(dev, metadata);
			if(m_oid == null)
			{
				return false;
			}
			
			String[] oid_response = new String[2];
			mdataVal = new MetadataValue();
			mdataVal.createMetaValue("Port", true);
			mdataVal.createMetaValue("Status", true);
			
			boolean getNext = true;
			
			// The walk stays inside column ".2". For a base X, the first request asks for the
			// successors of X.2 and X.5. A reply of X.2.7 and X.5.7 is row 7, and the first reply
			// outside X.2 ends the loop.
			String oid_prefix = sysObjid + m_oid + ".2";
			// Both columns are requested together and each reply's OIDs become the next request.
			// The two columns therefore advance one row per pass in lockstep.
			oid_response[0] = sysObjid + m_oid + ".2";
			oid_response[1] = sysObjid + m_oid + ".5";
			
			// walk the port table until the returned OID leaves the prefix
			while(getNext)
			{
				// A fresh operation is created on every pass with a single retry interval of 1000.
				// A slow device costs at most that wait per row.
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);//get dev's snmpoid and value
				int[] retry_interval = { 1000 };
				snmpOperation.setRetryIntervals(retry_interval);

				try {
					
					SnmpResponse response = snmpOperation.sync_getNext_response(oid_response);

					// An error reply only stops the walk. Rows already collected are still stored
					// below, and the method returns true.
					if (response.errorIndex != 0) {
						System.err.println("err response index:"
								+ response.errorIndex + " - "
								+ response.errorStatusString);
						
						getNext = false;
					} else {
						// The returned OIDs must be saved before the prefix test so that the next
						// GETNEXT continues after this row rather than repeating it.
						oid_response[0] = response.getOid(0);
						oid_response[1] = response.getOid(1);
						
						if (oid_response[0].startsWith(oid_prefix)) {
							
							// A row is added only when its column-2 value is "1". Other rows are
							// skipped, but the walk still moves past them.
							if(response.getValue(0).equals("1"))
							{
								// The port index is the text after the last dot of the column-2
								// OID, so an OID ending in ".2.7" gives port "7".
								String port_index = response.getOid(0).substring(
										response.getOid(0)
												.lastIndexOf(".") + 1);
								mdataVal.insertMetaValue("Port", port_index);
								
								// The status code comes from the paired column-5 value. Codes 0 to
								// 5 get labels and anything else becomes "Unknown", so every added
								// Port has a matching Status entry.
								switch (response.getValue(1)) {
								case "0":
									mdataVal.insertMetaValue("Status", "Port Disabled");
									break;
								case "1":
									mdataVal.insertMetaValue("Status", "Not Spanning Tree Port");
									break;
								case "2":
									mdataVal.insertMetaValue("Status", "Link Down");
									break;
								case "3":
									mdataVal.insertMetaValue("Status", "Blocked");
									break;
								case "4":
									mdataVal.insertMetaValue("Status", "Learning");
									break;
								case "5":
									mdataVal.insertMetaValue("Status", "Forwarding");
									break;
								default:
									mdataVal.insertMetaValue("Status", "Unknown");
									break;
								}
							}
						} else {
							getNext = false;
						}
					}

				} catch (SnmpException ex) {
					// A failed request also ends the walk without discarding earlier rows.
					System.err.println("NULL Response");
					
					getNext = false;
				}
			}
			
			// This runs even when no rows were collected, so the caller can receive an empty
			// two-column value together with true.
			metadata.setValue(mdataVal);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Handles the Turbo Ring scalar tags and the Turbo Ring port table. Scalars are decoded in
	 * place, and the port table is walked like the RSTP one but over a single column.
	 */
	public boolean get_TurboRingStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		if(dev == null || metadata == null)
		{
			return false;
		}
		
		String	sysObjid, m_oid;
		MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
		{
			return false;
		}
		
		if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.MASTER"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				if (metadata.getValue().equals("1")) {
					metadata.setValue("Yes");
                }
                else {
                	metadata.setValue("No");
                }
				
				return true;
			}
			else
			{
				return false;
			}
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.COUPLINGENABLE"))
		{
			// Coupling enable uses the same "1" test as the master flag but produces "Enable" or
			// "Disable".
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				if (metadata.getValue().equals("1")) {
					metadata.setValue("Enable");
                }
                else {
                	metadata.setValue("Disable");
                }
				
				return true;
			}
			else
			{
				return false;
			}
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTINDEX") ||
				metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTINDEX"))
		{
			// Port index tags need no translation, so the raw value from the handler is kept and
			// its success flag is returned directly.
			return metaHandler.getProprietaryValueOfMetadata(dev, metadata);
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTSTATUS"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				// This switch has no default branch. A code not listed here, such as "4", leaves
				// the raw value untouched while the method still returns true.
				switch (metadata.getValue().toString()) {
					case "0":
						metadata.setValue("Port Disabled");
						break;
					case "1":
						metadata.setValue("Not Coupling Port");
						break;
					case "2":
						metadata.setValue("Link Down");
						break;
					case "3":
						metadata.setValue("Blocked");
						break;
					case "5":
						metadata.setValue("Forwarding");
						break;
				}
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTSTATUS"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				// The control port accepts two extra codes, 6 and 7, compared with the coupling
				// port. Unlisted codes are left raw.
				switch (metadata.getValue().toString()) {
					case "0":
						metadata.setValue("Port Disabled");
						break;
					case "1":
						metadata.setValue("Not Coupling Port");
						break;
					case "2":
						metadata.setValue("Link Down");
						break;
					case "3":
						metadata.setValue("Blocked");
						break;
					case "5":
						metadata.setValue("Forwarding");
						break;
					case "6":
						metadata.setValue("Inactive");
						break;
					case "7":
						metadata.setValue("active");
						break;
				}
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.BROKEN"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				// Codes outside 0 to 2 are left as the raw value.
				switch (metadata.getValue().toString()) {
					case "0":
						metadata.setValue("N/A");
						break;
					case "1":
						metadata.setValue("Normal");
						break;
					case "2":
						metadata.setValue("Broken");
						break;
				}
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.PORT"))
		{
			sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			
			m_oid = metaHandler.getOID(dev, metadata);
			if(m_oid == null)
			{
				return false;
			}
			
			String	oid_response;
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue("Port", true);
			mdataVal.createMetaValue("Status", true);
			
			boolean getNext = true;
			
			// Only column ".2" is walked. Each row inside the prefix is added with no filter, and
			// its value is both the status code and the source of the port index.
			String oid_prefix = sysObjid + m_oid + ".2";
			oid_response = sysObjid + m_oid + ".2";
			
			// walk the port table until the returned OID leaves the prefix
			while(getNext)
			{
				SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
				SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);//get dev's snmpoid and value
				// Two retry intervals, 1000 then 1500, are used here and in the other
				// single-request reads, whereas the RSTP walk uses only one.
				int[] retry_interval = { 1000, 1500 };
				snmpOperation.setRetryIntervals(retry_interval);

				try {
					
					SnmpResponse response = snmpOperation.sync_getNext_response(oid_response);

					if (response.errorIndex != 0) {
						System.err.println("err response index:"
								+ response.errorIndex + " - "
								+ response.errorStatusString);
						
						getNext = false;
					} else {
						oid_response = response.getOid(0);
						
						if (oid_response.startsWith(oid_prefix)) {
							
							// As in the RSTP walk, the port is the last OID component. For
							// example, a returned OID ending in ".2.12" records port "12".
							String port_index = oid_response.substring(
									oid_response
											.lastIndexOf(".") + 1);
							mdataVal.insertMetaValue("Port", port_index);
							
							switch (response.getValue(0)) {
								case "0":
									mdataVal.insertMetaValue("Status", "Port Disabled");
									break;
								case "1":
									mdataVal.insertMetaValue("Status", "Not TurboRing Port");
									break;
								case "2":
									mdataVal.insertMetaValue("Status", "LinkDown");
									break;
								case "3":
									mdataVal.insertMetaValue("Status", "Blocked");
									break;
								case "4":
									mdataVal.insertMetaValue("Status", "Learning");
									break;
								case "5":
									mdataVal.insertMetaValue("Status", "Forwarding");
									break;
								default:
									mdataVal.insertMetaValue("Status", "Unknown");
									break;
							}
						} else {
							getNext = false;
						}
					}

				} catch (SnmpException ex) {
					System.err.println("NULL Response");
					
					getNext = false;
				}
			}
			
			metadata.setValue(mdataVal);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Performs one SNMP GET of exactly four OIDs and reads the replies as two port/status pairs.
	 * Values 0 and 1 form the first row, and values 2 and 3 form the second. Any other array
	 * length is rejected before any request is sent.
	 */
	private boolean process_TurboRingV2RingPortStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, String[] RingPortOID)
	{
		if(RingPortOID.length != 4)
		{
			System.err.println("process_TurboRingV2RingPortStatus: Incorrect Length");
			return false;
		}
		
		String[] oid_TR2_Ring1 = RingPortOID;
		MetadataValue mdataVal = new MetadataValue();
		mdataVal.createMetaValue("Port", true);
		mdataVal.createMetaValue("Status", true);
		
		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);//get dev's snmpoid and value
		int[] retry_interval = { 1000, 1500 };
		snmpOperation.setRetryIntervals(retry_interval);

		try {
			// All four OIDs go in a single request, so the values arrive in the same order as the
			// array.
			SnmpResponse response = snmpOperation.sync_get_response(oid_TR2_Ring1);

			// On an error reply or an exception the method returns false without calling setValue,
			// so the metadata keeps its previous value.
			if (response.errorIndex != 0) {
				System.err.println("err response index:"
						+ response.errorIndex + " - "
						+ response.errorStatusString);
				return false;
			}
			else
			{
				// The port number is taken directly from the first value rather than from an OID
				// suffix as in the table walks.
				mdataVal.insertMetaValue("Port", response.getValue(0));
				switch (response.getValue(1)) {
					case "0":
						mdataVal.insertMetaValue("Status", "Disabled");
						break;
					case "1":
						mdataVal.insertMetaValue("Status", "Not Redundant");
						break;
					case "2":
						mdataVal.insertMetaValue("Status", "Link Down");
						break;
					case "3":
						mdataVal.insertMetaValue("Status", "Blocking");
						break;
					case "4":
						mdataVal.insertMetaValue("Status", "Learning");
						break;
					case "5":
						mdataVal.insertMetaValue("Status", "Forwarding");
						break;
					default:
						mdataVal.insertMetaValue("Status", "Unknown");
						break;
				}
				
				// The second row is added only when more than two values came back. A reply
				// holding just the first pair still yields a one-row result.
				if(response.getCount() > 2)
				{
					mdataVal.insertMetaValue("Port", response.getValue(2));
					switch (response.getValue(3)) {
						case "0":
							mdataVal.insertMetaValue("Status", "Disabled");
							break;
						case "1":
							mdataVal.insertMetaValue("Status", "Not Redundant");
							break;
						case "2":
							mdataVal.insertMetaValue("Status", "Link Down");
							break;
						case "3":
							mdataVal.insertMetaValue("Status", "Blocking");
							break;
						case "4":
							mdataVal.insertMetaValue("Status", "Learning");
							break;
						case "5":
							mdataVal.insertMetaValue("Status", "Forwarding");
							break;
						default:
							mdataVal.insertMetaValue("Status", "Unknown");
							break;
					}
				}
			}

		} catch (SnmpException ex) {
			System.err.println("NULL Response");
			return false;
		}
		
		metadata.setValue(mdataVal);
		return true;
	}
	
	/**
	 * Handles the Turbo Ring V2 enable, master, broken and coupling-mode scalars, plus three port
	 * tags that each delegate to the four-OID helper with their own OID set.
	 */
	public boolean get_TurboRingV2Status(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		if(dev == null || metadata == null)
		{
			return false;
		}
		
		String	sysObjid;
		MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
		{
			return false;
		}
		
		// All three enable tags share one decoding: "1" becomes "Enable" and anything else
		// "Disable".
		if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1ENABLE") ||
				metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2ENABLE") ||
				metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGENABLE"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				if (metadata.getValue().equals("1")) {
					metadata.setValue("Enable");
                }
                else {
                	metadata.setValue("Disable");
                }
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1MASTER") ||
				metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2MASTER"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				if (metadata.getValue().equals("1")) {
					metadata.setValue("Yes");
                }
                else {
                	metadata.setValue("No");
                }
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1BROKEN") ||
				metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2BROKEN"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				switch (metadata.getValue().toString()) {
					case "0":
						metadata.setValue("N/A");
						break;
					case "1":
						metadata.setValue("Normal");
						break;
					case "2":
						metadata.setValue("Broken");
						break;
				}
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGMODE"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata))
			{
				// Only codes 1 to 3 are translated. Any other value, including "0", remains the
				// raw code.
				switch (metadata.getValue().toString()) {
					case "1":
						metadata.setValue("Dual Homing");
						break;
					case "2":
						metadata.setValue("Coupling Backup");
						break;
					case "3":
						metadata.setValue("Coupling Primary");
						break;
				}
				return true;
			}
			return false;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1PORT"))
		{
			sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			
			// Ring 1 and ring 2 use the same layout under different branches, so the helper sees
			// the same value order for both.
			String[] oid_TR2_Ring1 = new String[4];
			oid_TR2_Ring1[0] = sysObjid + ".1.16.5.1.6.0";
			oid_TR2_Ring1[1] = sysObjid + ".1.16.5.1.7.0";
			oid_TR2_Ring1[2] = sysObjid + ".1.16.5.1.8.0";
			oid_TR2_Ring1[3] = sysObjid + ".1.16.5.1.9.0";
			
			return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring1);
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2PORT"))
		{
			sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			
			String[] oid_TR2_Ring2 = new String[4];
			oid_TR2_Ring2[0] = sysObjid + ".1.16.5.2.6.0";
			oid_TR2_Ring2[1] = sysObjid + ".1.16.5.2.7.0";
			oid_TR2_Ring2[2] = sysObjid + ".1.16.5.2.8.0";
			oid_TR2_Ring2[3] = sysObjid + ".1.16.5.2.9.0";
			
			return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring2);
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGPORT"))
		{
			sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			
			// The coupling OIDs sit at different positions from the ring ones but keep the same
			// four-entry layout the helper requires.
			String[] oid_TR2_RingCoupling = new String[4];
			oid_TR2_RingCoupling[0] = sysObjid + ".1.16.5.3.3.0";
			oid_TR2_RingCoupling[1] = sysObjid + ".1.16.5.3.4.0";
			oid_TR2_RingCoupling[2] = sysObjid + ".1.16.5.3.5.0";
			oid_TR2_RingCoupling[3] = sysObjid + ".1.16.5.3.6.0";
			
			return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_RingCoupling);
		}
		
		return false;
	}
	
	/**
	 * Handles the Turbo Chain role scalar and a two-port status read. Unlike the Turbo Ring V2
	 * helper, the four values here are ordered as both indexes first, then both statuses.
	 */
	public boolean get_TurboChainStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		if(dev == null || metadata == null)
		{
			return false;
		}
		
		MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
		{
			return false;
		}
		
		String	sysObjid;
		
		if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBOCHAIN.ROLE"))
		{
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata) == true)
			{
				// Roles 1 to 3 are translated, and any other code stays raw with a true return.
				switch (metadata.getValue().toString())
				{
				case "1":
                	metadata.setValue("Head");
                	break;
                case "2":
                	metadata.setValue("Member");
                	break;
                case "3":
                	metadata.setValue("Tail");
                	break;
                }
				return true;
			}
			else
			{
				return false;
			}
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBOCHAIN.PORT"))
		{
			sysObjid = NetCmd.retrieveSysObjectID(dev);
			if (sysObjid == null) {
				return false;
			}
			// port 1 index, port 2 index, port 1 status, port 2 status
			String[] oid_TC = new String[4];
			oid_TC[0] = sysObjid + ".1.16.6.2.0";
			oid_TC[1] = sysObjid + ".1.16.6.3.0";
			oid_TC[2] = sysObjid + ".1.16.6.4.0";
			oid_TC[3] = sysObjid + ".1.16.6.5.0";
			
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue("Port", true);
			mdataVal.createMetaValue("Status", true);
			
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);//get dev's snmpoid and value
			int[] retry_interval = { 1000, 1500 };
			snmpOperation.setRetryIntervals(retry_interval);

			try {
				// One GET of all four OIDs is made. An error or exception returns false and leaves
				// the metadata unchanged.
				SnmpResponse response = snmpOperation.sync_get_response(oid_TC);

				if (response.errorIndex != 0) {
					System.err.println("err response index:"
							+ response.errorIndex + " - "
							+ response.errorStatusString);
					return false;
				}
				else
				{
					// The first row pairs value 0, the first port index, with value 2, its status,
					// following the order in the comment above the OID array.
					mdataVal.insertMetaValue("Port", response.getValue(0));
					switch (response.getValue(2)) {
						case "0":
							mdataVal.insertMetaValue("Status", "NotTurboChainPort");
							break;
						case "1":
							mdataVal.insertMetaValue("Status", "Link Down");
							break;
						case "2":
							mdataVal.insertMetaValue("Status", "Blocking");
							break;
						case "3":
							mdataVal.insertMetaValue("Status", "Blocked");
							break;
						case "4":
							mdataVal.insertMetaValue("Status", "Forwarding");
							break;
						case "5":
							mdataVal.insertMetaValue("Status", "N/A");
							break;
						default:
							mdataVal.insertMetaValue("Status", "Unknown");
							break;
					}
					
					// The second row pairs value 1 with value 3. It is always added, with no check
					// of the reply count as in the Turbo Ring V2 helper.
					mdataVal.insertMetaValue("Port", response.getValue(1));
					switch (response.getValue(3)) {
					case "0":
						mdataVal.insertMetaValue("Status", "Not Turbo Chain Port");
						break;
					case "1":
						mdataVal.insertMetaValue("Status", "Link Down");
						break;
					case "2":
						mdataVal.insertMetaValue("Status", "Blocking");
						break;
					case "3":
						mdataVal.insertMetaValue("Status", "Blocked");
						break;
					case "4":
						mdataVal.insertMetaValue("Status", "Forwarding");
						break;
					case "5":
						mdataVal.insertMetaValue("Status", "N/A");
						break;
					default:
						mdataVal.insertMetaValue("Status", "Unknown");
						break;
					}
				}

			} catch (SnmpException ex) {
				System.err.println("NULL Response");
				return false;
			}
			
			// The result always holds exactly two rows when this line is reached.
			metadata.setValue(mdataVal);
			return true;
		}
		
		return false;
	}
}
