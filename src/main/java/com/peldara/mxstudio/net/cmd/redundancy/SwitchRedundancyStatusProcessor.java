/*
 * Answers redundancy status and settings queries for a switch by filling an MXSTUDIO_METADATA
 * object in place, with the work chosen by the metadata tag. Simple flags and codes are read
 * through MetadataHandler.getProprietaryValueOfMetadata and then rewritten as display text.
 * Per-port tables are read with SNMP GET or GET-NEXT requests to dev.ip, against OIDs built by
 * prefixing the device's sysObjectID, and stored as a MetadataValue with parallel Port and Status
 * columns. Settings queries go to CmdProcessor once getProprietaryOid confirms an OID can be
 * built. Each method's boolean tells the caller whether the tag was handled.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * The class keeps no state: its only fields are constants and its constructor does nothing. The
 * MetadataHandler, SnmpPDUGenerator and CmdProcessor singletons are fetched again on each call.
 */
public class SwitchRedundancyStatusProcessor implements REDUNDANCY_STATUS_PROCESSOR_INTERFACE {

    /**
     * Column keys shared by every MetadataValue built here, so readers of a result look up Port
     * and Status by these names. ENABLE_STRING is the raw value that counts as on when a flag is
     * translated to Yes or Enable.
     */
    private static final String
		STATUS_STRING = "Status",
		ENABLE_STRING = "1",
		PORT_STRING = "Port";

	public SwitchRedundancyStatusProcessor(){
	}

    /**
     * Handles two RSTP tags: ROOT becomes Yes or No from the raw flag, and PORT walks a device
     * table into a Port/Status MetadataValue. A null device, metadata, handler or tag, an unknown
     * tag, or a failed first lookup all give false.
     */
    @Override
    public boolean get_RSTPStatus(
		MXSTUDIO_DEVICE dev,
		MXSTUDIO_METADATA metadata){

    	if((dev == null) || (metadata == null))
    		return false;

    	MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
			return false;

    	if(metadata.getTag() == null)
    		return false;

		if(metadata.getTag().equals(
			"REDUNDANCY.STATUS.RSTP.ROOT")){

			// getProprietaryValueOfMetadata stores the raw device value into metadata, which is
			// then read back and overwritten with display text: a raw "1" becomes "Yes", any other
			// value "No".
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata)){
				if(metadata.getValue().equals(ENABLE_STRING))
					metadata.setValue("Yes");
				else
					metadata.setValue("No");
			}
			else
				return false;

			return true;

		}
    	else if(metadata.getTag().equals(
			"REDUNDANCY.STATUS.RSTP.PORT")){

			// The table OIDs are the device's sysObjectID followed by the OID suffix the handler
			// gives for this tag, so both must exist before any request is sent.
			String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if(sysObjid == null)
				return false;

			String m_oid=metaHandler.getOID(dev, metadata);
			if(m_oid != null)
			{
                // retrieve port status
				String oid_response[]= new String[2];
                MetadataValue mdataVal;
				boolean getNext=true;
                String oid_prefix;

				mdataVal = new MetadataValue();
                mdataVal.createMetaValue(PORT_STRING, true);
                mdataVal.createMetaValue(STATUS_STRING, true);

                // A row belongs to the walk while the returned first OID still begins with this
                // column prefix; the first OID outside it ends the loop.
                oid_prefix = sysObjid+m_oid+".2";
				oid_response[0] = sysObjid+m_oid+".2";
                oid_response[1] = sysObjid+m_oid+".5";

                // The loop ends on leaving the column, on a non-zero error index, or on an
                // SnmpException. In each case the rows collected so far are kept and the method
                // returns true, so an unreachable device yields an empty table rather than false.
                while(getNext){
                    // A fresh operation is built for each row, with a single retry interval of
                    // 1000.
                    SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
                    SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
                    int retry_interval[] = {1000};
                    snmpOperation.setRetryIntervals(retry_interval);
                    try {
                        SnmpResponse response = snmpOperation.sync_getNext_response(oid_response);

                        if (response.errorIndex == 0){
                            // The cursor must be updated before the inclusion test, because the
                            // continue for a skipped row relies on it to advance instead of asking
                            // for the same row again.
                            oid_response[0] = response.getOid(0);
                            oid_response[1] = response.getOid(1);

                            if (oid_response[0].startsWith(oid_prefix)) {
                                // Only rows whose first column reads "1" are recorded. The port
                                // number is the last arc of the returned OID, so a reply for
                                // prefix + ".7" gives port "7". Skipped rows add nothing to either
                                // column, which keeps Port and Status entries paired by position.
                                if (response.getValue(0).equals("1")) {
                                    String port_index = response.getOid(0).substring(response.getOid(0).lastIndexOf(".") + 1);
                                    mdataVal.insertMetaValue(PORT_STRING, port_index);
                                }
                                else
                                    continue;
                            } else {
                                getNext = false;
                                continue;
                            }
                        } else {
                            System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);
                            getNext = false;
                            continue;
                        }

                        // Maps the second column's numeric state to text. Codes 0 to 5 have labels
                        // and anything else becomes "Unknown", so a Status entry always follows
                        // its Port entry.
                        switch(response.getValue(1)){
                            case "0":
                                mdataVal.insertMetaValue(STATUS_STRING, "Port Disabled");
                                break;
                            case "1":
                                mdataVal.insertMetaValue(STATUS_STRING, "Not Spanning Tree Port");
                                break;
                            case "2":
                                mdataVal.insertMetaValue(STATUS_STRING, "Link Down");
                                break;
                            case "3":
                                mdataVal.insertMetaValue(STATUS_STRING, "Blocked");
                                break;
                            case "4":
                                mdataVal.insertMetaValue(STATUS_STRING, "Learning");
                                break;
                            case "5":
                                mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
                                break;
                            default:
                                mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
                                break;
                        }
                    }catch(SnmpException ex){
                        System.err.println("NULL Response");
                        getNext = false;
                    }
                }
                // The metadata value becomes the whole MetadataValue object rather than a string.
                metadata.setValue(mdataVal);

                return true;
			}
			else
				return false;
		}
    	else
    		return false;
    }

    /**
     * Covers the TurboRing tags: MASTER and COUPLINGENABLE flags, two PORTINDEX values passed
     * through raw, coupling, control and BROKEN codes turned into text, and a PORT table walk.
     * Guards and unknown tags give false as in get_RSTPStatus.
     */
    @Override
    public boolean get_TurboRingStatus(
		MXSTUDIO_DEVICE dev,
		MXSTUDIO_METADATA metadata){

    	if((dev == null) || (metadata == null))
    		return false;

    	MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
			return false;

    	if(metadata.getTag() == null)
    		return false;

		if(metadata.getTag().equals(
			"REDUNDANCY.STATUS.TURBORING.MASTER")){

			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata)){
				if(metadata.getValue().equals(ENABLE_STRING))
					metadata.setValue("Yes");
				else
					metadata.setValue("No");
			}
			else
				return false;

			return true;
		}
    	else if(metadata.getTag().equals(
    			"REDUNDANCY.STATUS.TURBORING.COUPLINGENABLE")){

			// A raw "1" becomes "Enable" and anything else becomes "Disable".
			if(metaHandler.getProprietaryValueOfMetadata(dev, metadata)){
				if(metadata.getValue().equals(ENABLE_STRING))
					metadata.setValue("Enable");
				else
					metadata.setValue("Disable");
			}
			else
				return false;

			return true;
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTINDEX") ||
                metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTINDEX")) {

			// Port index tags need no translation, so the handler's success flag is the result and
			// the raw value stays in metadata.
			return metaHandler.getProprietaryValueOfMetadata(dev, metadata);
		}
		else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.COUPLING.PORTSTATUS")){

			if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
				return false;

			// The switch has no default, so a code without a case here, such as "4", stays as the
			// raw string and the method still returns true.
			switch(metadata.getValue().toString()){
				case"0":
					metadata.setValue("Port Disabled");
					break;
				case"1":
					metadata.setValue("Not Coupling Port");
					break;
				case"2":
					metadata.setValue("Link Down");
					break;
				case"3":
					metadata.setValue("Blocked");
					break;
				case"5":
					metadata.setValue("Forwarding");
					break;

			}
			return true;
		}
        else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.CONTROL.PORTSTATUS")){

            if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
                return false;

            // Same mapping as the coupling port, plus codes 6 and 7; unlisted codes keep their raw
            // value.
            switch(metadata.getValue().toString()){
                case"0":
                    metadata.setValue("Port Disabled");
                    break;
                case"1":
                    metadata.setValue("Not Coupling Port");
                    break;
                case"2":
                    metadata.setValue("Link Down");
                    break;
                case"3":
                    metadata.setValue("Blocked");
                    break;
                case"5":
                    metadata.setValue("Forwarding");
                    break;
                case"6":
                    metadata.setValue("Inactive");
                    break;
                case"7":
                    metadata.setValue("active");
                    break;

            }
            return true;
        }
		// Reached only when none of the tags above matched, since every earlier branch returns.
		if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORING.BROKEN")){

			if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
				return false;

			switch(metadata.getValue().toString()){
			case"0":
				metadata.setValue("N/A");
				break;
			case"1":
				metadata.setValue("Normal");
				break;
			case"2":
				metadata.setValue("Broken");
				break;
			}
			return true;
		}
		else if(metadata.getTag().equals(
			"REDUNDANCY.STATUS.TURBORING.PORT")){

			String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if(sysObjid == null)
				return false;

			String m_oid=metaHandler.getOID(dev, metadata);
			if(m_oid != null)
			{
                // Unlike the RSTP walk, this one reads a single column: suffix .2 gives both the
                // port, from the last OID arc, and its state, from the value.
                String oid_response = sysObjid + m_oid +".2";
                String oid_prefix =oid_response;
                MetadataValue mdataVal;
                boolean getNext = true;

                mdataVal = new MetadataValue();
				mdataVal.createMetaValue(PORT_STRING, true);
				mdataVal.createMetaValue(STATUS_STRING, true);

                // Every row inside the column prefix is recorded, with no filtering. The stop
                // conditions, and the true result on partial data, match the RSTP walk.
                while(getNext)
                {
                    SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
                    SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
                    // FIXME calculate better timeout
                    int retry_interval[] = {1000,1500};
                    // Two retry intervals, 1000 then 1500, are set for each request.
                    snmpOperation.setRetryIntervals(retry_interval);
                    try {
                        SnmpResponse response = snmpOperation.sync_getNext_response(oid_response);

                        if(response.errorIndex == 0){
                            // The cursor moves to the returned OID so the next GET-NEXT asks for
                            // the following row.
                            oid_response = response.getOid(0);

                            // ensure we are still in correct table
                            if(oid_response.startsWith(oid_prefix)){
                                String port_index = oid_response.substring(oid_response.lastIndexOf(".") + 1);
                                mdataVal.insertMetaValue(PORT_STRING, port_index);
                            }
                            else{
                                getNext = false;
                                continue;
                            }
                        }
                        else{
                            System.err.println("err response index:"+ response.errorIndex +" - "+response.errorStatusString);
                            getNext = false;
                            continue;
                        }

                        switch(response.getValue(0)){
                            case "0":
                                mdataVal.insertMetaValue(STATUS_STRING, "Port Disabled");
                                break;
                            case "1":
                                mdataVal.insertMetaValue(STATUS_STRING, "Not TurboRing Port");
                                break;
                            case "2":
                                mdataVal.insertMetaValue(STATUS_STRING, "LinkDown");
                                break;
                            case "3":
                                mdataVal.insertMetaValue(STATUS_STRING, "Blocked");
                                break;

                            case "4":
                                mdataVal.insertMetaValue(STATUS_STRING, "Learning");
                                break;
                            case "5":
                                mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
                                break;
                            default:
                                mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
                                break;
                        }

                    }catch(SnmpException ex){
                        System.err.println("NULL Response");
                        getNext = false;
                    }
                }
                metadata.setValue(mdataVal);
				return true;
			}
			else
				return false;
		}
    	else
    		return false;

    }
    /**
     * Reads up to two ports with one SNMP GET. The oid array must hold exactly four entries,
     * ordered first port, first status, second port, second status, and any other length is
     * rejected. Port values are taken as returned rather than from an OID, and metadata is set
     * only when the request succeeds.
     */
    private boolean process_TurboRingV2RingPortStatus(
    		MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, String oid[])
    {
    	if(oid.length != 4)
		{
			System.err.println("process_TurboRingV2RingPortStatus: Incorrect Length");
			return false;
		}
		String[] oid_TR2_Ring1 = oid;
		MetadataValue mdataVal = new MetadataValue();
		mdataVal.createMetaValue(PORT_STRING, true);
		mdataVal.createMetaValue(STATUS_STRING, true);

		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		// FIXME calculate better timeout
		int retry_interval[] = {1000, 1500};
		snmpOperation.setRetryIntervals(retry_interval);
		try
		{
			// A plain GET rather than a walk, so all four OIDs are requested together.
			SnmpResponse response = snmpOperation.sync_get_response(oid_TR2_Ring1);

			if(response.errorIndex == 0){
				// Extract the value from result pdu
				mdataVal.insertMetaValue(PORT_STRING, response.getValue(0));
			}
			else{
				System.err.println("err response index:"+ response.errorIndex +" - "+response.errorStatusString);
				return false;
			}

			// Value index 1 is the state of the port read from index 0. Unknown codes become
			// "Unknown" so that each Port entry has a matching Status.
			switch(response.getValue(1))
			{
				case "0":
					mdataVal.insertMetaValue(STATUS_STRING, "Disabled");
					break;
				case "1":
					mdataVal.insertMetaValue(STATUS_STRING, "Not Redundant");
					break;
				case "2":
					mdataVal.insertMetaValue(STATUS_STRING, "Link Down");
					break;
				case "3":
					mdataVal.insertMetaValue(STATUS_STRING, "Blocking");
					break;
				case "4":
					mdataVal.insertMetaValue(STATUS_STRING, "Learning");
					break;
				case "5":
					mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
					break;
				default:
					mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
					break;
			}

			// The second pair is read only when the reply carries more than two values, so a reply
			// with just the first pair still produces a one-row result.
			if(response.getCount() > 2)
			{
				// Extract the value from result pdu
				mdataVal.insertMetaValue(PORT_STRING, response.getValue(2));

				switch(response.getValue(3))
				{
					case "0":
						mdataVal.insertMetaValue(STATUS_STRING, "Disabled");
						break;
					case "1":
						mdataVal.insertMetaValue(STATUS_STRING, "Not Redundant");
						break;
					case "2":
						mdataVal.insertMetaValue(STATUS_STRING, "Link Down");
						break;
					case "3":
						mdataVal.insertMetaValue(STATUS_STRING, "Blocking");
						break;
					case "4":
						mdataVal.insertMetaValue(STATUS_STRING, "Learning");
						break;
					case "5":
						mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
						break;
					default:
						mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
						break;
				}
			}
		}
		catch(SnmpException ex)
		{
			System.err.println("NULL Response");
			return false;
		}
		metadata.setValue(mdataVal);
		return true;
    }
    /**
     * Dispatches the TurboRing V2 tags: ring and coupling enable flags, ring master flags, ring
     * broken codes, coupling mode, and three port tags that build four fixed OIDs and delegate to
     * process_TurboRingV2RingPortStatus.
     */
    @Override
    public boolean get_TurboRingV2Status(
		MXSTUDIO_DEVICE dev,
		MXSTUDIO_METADATA metadata){

    	if((dev == null) || (metadata == null))
    		return false;

    	MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
			return false;

    	if(metadata.getTag() == null)
    		return false;

    	if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1ENABLE") ||
		metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2ENABLE") ||
		metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGENABLE"))
		{
    		if(metaHandler.getProprietaryValueOfMetadata(dev, metadata))
			{
    			if(metadata.getValue().equals(ENABLE_STRING))
					metadata.setValue("Enable");
    			else
    				metadata.setValue("Disable");
    		}
    		else
    			return false;
    		return true;
    	}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1MASTER") ||
    			metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2MASTER"))
    	{
    		if(metaHandler.getProprietaryValueOfMetadata(dev, metadata))
			{
    			if(metadata.getValue().equals(ENABLE_STRING))
					metadata.setValue("Yes");
    			else
    				metadata.setValue("No");
    		}
    		else
    			return false;
    		return true;
    	}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1BROKEN") ||
    			metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2BROKEN"))
    	{
    		if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
				return false;

			// Codes 0, 1 and 2 map to N/A, Normal and Broken; any other code stays raw.
			switch(metadata.getValue().toString()){
			case"0":
				metadata.setValue("N/A");
				break;
			case"1":
				metadata.setValue("Normal");
				break;
			case"2":
				metadata.setValue("Broken");
				break;
			}
			return true;
    	}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGMODE")){
    		if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
				return false;

			// There is no case for "0" or for codes above 3, so those keep the raw value while
			// true is returned.
			switch(metadata.getValue().toString()){
			case"1":
				metadata.setValue("Dual Homing");
				break;
			case"2":
				metadata.setValue("Coupling Backup");
				break;
			case"3":
				metadata.setValue("Coupling Primary");
				break;
			}
			return true;
		}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1PORT"))
		{
    		String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if(sysObjid == null)
				return false;
			// Four scalar OIDs, each ending in .0, under the sysObjectID, ordered port, status,
			// port, status as process_TurboRingV2RingPortStatus expects. The ring 2 and coupling
			// branches use the same layout with their own subtrees.
			String[] oid_TR2_Ring1 = new String[4];
    		oid_TR2_Ring1[0] = sysObjid+".1.16.5.1.6.0";
    		oid_TR2_Ring1[1] = sysObjid+".1.16.5.1.7.0";
    		oid_TR2_Ring1[2] = sysObjid+".1.16.5.1.8.0";
    		oid_TR2_Ring1[3] = sysObjid+".1.16.5.1.9.0";
    		return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring1);
		}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2PORT"))
		{
    		String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if(sysObjid == null)
				return false;
    		String[] oid_TR2_Ring2 = new String[4];
    		oid_TR2_Ring2[0] = sysObjid+".1.16.5.2.6.0";
    		oid_TR2_Ring2[1] = sysObjid+".1.16.5.2.7.0";
    		oid_TR2_Ring2[2] = sysObjid+".1.16.5.2.8.0";
    		oid_TR2_Ring2[3] = sysObjid+".1.16.5.2.9.0";
    		return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring2);
		}
    	else if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGPORT"))
    	{
    		String sysObjid = NetCmd.retrieveSysObjectID(dev);
			if(sysObjid == null)
				return false;
    		String[] oid_TR2_RingCoupling = new String[4];
    		oid_TR2_RingCoupling[0] = sysObjid+".1.16.5.3.3.0";
    		oid_TR2_RingCoupling[1] = sysObjid+".1.16.5.3.4.0";
    		oid_TR2_RingCoupling[2] = sysObjid+".1.16.5.3.5.0";
    		oid_TR2_RingCoupling[3] = sysObjid+".1.16.5.3.6.0";
    		return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_RingCoupling);
    	}
    	else
    		return false;
    }

    /**
     * Settings reads go to CmdProcessor: per-port tags through getSnmpValueFromTable and
     * bridge-wide tags through get_CommonSetting. A listed tag returns true once the delegate has
     * run, because the delegate's result is not used; an unlisted tag is logged and returns false.
     */
    @Override
    public boolean get_RSTPSettings(
        MXSTUDIO_DEVICE dev,
        MXSTUDIO_METADATA metadata){

        // The built OID serves only as a gate: an empty string means the sysObjectID or the tag's
        // OID suffix could not be obtained.
        String oid = getProprietaryOid(dev, metadata);

        if(oid.equals(""))
        	return false;
        
        if(metadata.getTag() == null)
    		return false;
        switch(metadata.getTag()){
        	case "REDUNDANCY.SETTINGS.RSTP.ENABLESPTREE":
        	case "REDUNDANCY.SETTINGS.RSTP.PORTPRIORITY":
        	case "REDUNDANCY.SETTINGS.RSTP.PORTSPEED":
        	case "REDUNDANCY.SETTINGS.RSTP.PORTEDGE":
				CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata);
				break;
			case "REDUNDANCY.SETTINGS.RSTP.BRIDGEPRIORITY":
			case "REDUNDANCY.SETTINGS.RSTP.HELLOTIME":
			case "REDUNDANCY.SETTINGS.RSTP.MAXAGE":
			case "REDUNDANCY.SETTINGS.RSTP.FDELAY":
				CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata);
				break;
			default:
        		System.err.println("[RedundancyStatusProcessor][get_RSTPSettings()] invalid metadata: "+metadata.getTag());
				return false;
		}
        return true;
    }


	/**
	 * Joins the device sysObjectID and the handler's OID suffix for this tag by plain string
	 * concatenation. It returns "" when either part is missing, which callers treat as
	 * unavailable.
	 */
	private String getProprietaryOid(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
		MetadataHandler metaHandler = MetadataHandler.getInstance();
		String sysObjid = NetCmd.retrieveSysObjectID(dev);

		if(sysObjid == null)
			return "";
		
		String m_oid = metaHandler.getOID(dev, metadata);
		if(m_oid != null)
			return (sysObjid + m_oid);
		return "";
	}

    /**
     * Only the master tag is supported, and its result comes straight from
     * CmdProcessor.get_CommonSetting, so a failed read is reported as false here.
     */
    @Override
    public boolean get_TurboRingSettings(
        MXSTUDIO_DEVICE dev,
        MXSTUDIO_METADATA m){

        String oid = getProprietaryOid(dev, m);

        if(oid.equals(""))
        	return false;
        
        if(m.getTag() == null)
    		return false;

    	switch(m.getTag()){
			case "REDUNDANCY.SETTINGS.TURBORING.MASTER":
				return CmdProcessor.getInstance(dev).get_CommonSetting(dev, m);
			default:
        		return false;
		}
    }


    /**
     * Both ring master tags go to get_CommonSetting and return its result. Other tags, and a
     * device for which no OID can be built, give false.
     */
    @Override
    public boolean get_TurboRingV2Settings(
        MXSTUDIO_DEVICE dev,
        MXSTUDIO_METADATA m){

        String oid = getProprietaryOid(dev, m);

        if(oid.equals(""))
        	return false;
        
        if(m.getTag() == null)
    		return false;

    	switch(m.getTag()){
			case "REDUNDANCY.SETTINGS.TURBORINGV2.RING1.MASTER":
			case "REDUNDANCY.SETTINGS.TURBORINGV2.RING2.MASTER":
				return CmdProcessor.getInstance(dev).get_CommonSetting(dev, m);
			default:
        		return false;
		}
    }

    /**
     * Handles the TurboChain ROLE tag, where codes 1 to 3 become Head, Member and Tail and other
     * codes stay raw, and a PORT tag read for two ports with one GET. Guards and unknown tags give
     * false.
     */
    @Override
    public boolean get_TurboChainStatus(
		MXSTUDIO_DEVICE dev,
		MXSTUDIO_METADATA metadata){

    	if((dev == null) || (metadata == null))
    		return false;

    	MetadataHandler metaHandler = MetadataHandler.getInstance();
		if(metaHandler == null)
			return false;

    	if(metadata.getTag() == null)
    		return false;

    	if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBOCHAIN.ROLE"))
    	{
	        if(!metaHandler.getProprietaryValueOfMetadata(dev, metadata))
				return false;

			switch(metadata.getValue().toString()){
				case"1":
					metadata.setValue("Head");
					break;
				case"2":
					metadata.setValue("Member");
					break;
				case"3":
					metadata.setValue("Tail");
					break;
			}
			return true;
    	}
	    if(metadata.getTag().equals("REDUNDANCY.STATUS.TURBOCHAIN.PORT")){
			String sysObjid = NetCmd.retrieveSysObjectID(dev);
			// Here the four OIDs are ordered port 1, port 2, status 1, status 2, which differs
			// from the TurboRing V2 layout.
			String oid_TC[] = new String[4];
			if(sysObjid == null)
				return false;

			oid_TC[0] = sysObjid+".1.16.6.2.0";
			oid_TC[1] = sysObjid+".1.16.6.3.0";
			oid_TC[2] = sysObjid+".1.16.6.4.0";
			oid_TC[3] = sysObjid+".1.16.6.5.0";

			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue(PORT_STRING, true);
			mdataVal.createMetaValue(STATUS_STRING, true);

			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
			SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

			// FIXME calculate better timeout
			int retry_interval[] = {1000, 1500};
			snmpOperation.setRetryIntervals(retry_interval);
			try
			{
				SnmpResponse response = snmpOperation.sync_get_response(oid_TC);
				if(response.errorIndex == 0)
				{
					mdataVal.insertMetaValue(PORT_STRING, response.getValue(0));
				}
				else
				{
					System.err.println("err response index:"+ response.errorIndex +" - "+response.errorStatusString);
					return false;
				}
				// Status for the first port comes from value index 2 and is paired with the port
				// from index 0. The second port, from index 1, is then paired with index 3, which
				// keeps Port and Status rows aligned.
				switch(response.getValue(2))
				{
					case "0":
						mdataVal.insertMetaValue(STATUS_STRING, "NotTurboChainPort");
						break;
					case "1":
						mdataVal.insertMetaValue(STATUS_STRING, "Link Down");
						break;
					case "2":
						mdataVal.insertMetaValue(STATUS_STRING, "Blocking");
						break;
					case "3":
						mdataVal.insertMetaValue(STATUS_STRING, "Blocked");
						break;
					case "4":
						mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
						break;
					case "5":
						mdataVal.insertMetaValue(STATUS_STRING, "N/A");
						break;
					default:
						mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
						break;
				}

				mdataVal.insertMetaValue(PORT_STRING, response.getValue(1));
				switch(response.getValue(3))
				{
					case "0":
						mdataVal.insertMetaValue(STATUS_STRING, "Not Turbo Chain Port");
						break;
					case "1":
						mdataVal.insertMetaValue(STATUS_STRING, "Link Down");
						break;
					case "2":
						mdataVal.insertMetaValue(STATUS_STRING, "Blocking");
						break;
					case "3":
						mdataVal.insertMetaValue(STATUS_STRING, "Blocked");
						break;
					case "4":
						mdataVal.insertMetaValue(STATUS_STRING, "Forwarding");
						break;
					case "5":
						mdataVal.insertMetaValue(STATUS_STRING, "N/A");
						break;
					default:
						mdataVal.insertMetaValue(STATUS_STRING, "Unknown");
						break;
				}
			}
			catch(SnmpException ex)
			{
				System.err.println("NULL Response");
				return false;
			}
			metadata.setValue(mdataVal);
			return true;
        }
		return false;
	}

    /**
     * Not supported by this processor: it returns false for every input, so callers see the
     * request as unhandled. The PRP, HSR, PRP/HSR coupling and Quadbox methods below behave the
     * same way.
     */
    @Override
    public boolean get_TurboChainSettings(
		MXSTUDIO_DEVICE dev,
		MXSTUDIO_METADATA metadata){
    	return false;
    }

    @Override
    public boolean get_PRPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
    	return false;
    }
    @Override
    public boolean get_PRPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
    {
    	return false;
    }
    
    @Override
    public boolean get_HSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    @Override
    public boolean get_HSRStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    @Override
    public boolean get_PRPHSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    @Override
    public boolean get_PRPHSRCouplingStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    @Override
    public boolean get_QuadboxSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    @Override
    public boolean get_QuadboxStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
}
