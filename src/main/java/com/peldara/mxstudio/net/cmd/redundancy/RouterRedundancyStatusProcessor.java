/*
 * Reads redundancy settings and status from a router over SNMP and rewrites raw values into
 * display text on the given metadata object. The RSTP getters share one dispatcher that picks, by
 * tag, a single-value read, a per-port status table or a generic table copy. Turbo Ring V2 status
 * reads proprietary scalars through the metadata handler, or fetches ring and coupling port pairs
 * with a direct SNMP get of four OIDs built under the device's sysObjectID. The other protocol
 * getters report no support by returning false, and every getter returns false on any failed read.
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

public class RouterRedundancyStatusProcessor implements REDUNDANCY_STATUS_PROCESSOR_INTERFACE{
    /**
     * Column name for the per-port status text in the port tables built by the RSTP and Turbo Ring
     * V2 port branches.
     */
    private final static String STATUS_STRING = "Status";
    /**
     * Raw value that the RSTP root flag must equal to be shown as "Yes"; any other value becomes
     * "No".
     */
    private final static String ENABLE_STRING = "1";
    /**
     * Column name for port identifiers in the same tables as STATUS_STRING.
     */
    private final static String PORT_STRING = "Port";   
    
    /**
     * Settings and status for RSTP go through the same tag-based dispatcher, so the tag alone
     * selects what is read.
     */
    @Override
    public boolean get_RSTPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return getRstpDataOfDevice(dev, metadata);
    }

    /**
     * Same path as get_RSTPSettings; a settings tag passed here is handled exactly as it would be
     * there.
     */
    @Override
    public boolean get_RSTPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return getRstpDataOfDevice(dev, metadata);
    }
    
    /**
     * Returns false on null device or metadata, a missing handler instance, a null tag, or a
     * failed SNMP read; on success the metadata value is replaced, by converted text for the root
     * flag and by a new table for the port branch.
     */
    private boolean getRstpDataOfDevice(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        if (dev == null || metadata == null)
            return false;

        MetadataHandler metaHandler = MetadataHandler.getInstance();
        if (metaHandler == null)
            return false;

        if (metadata.getTag() == null)
            return false;

        // These five tags each map to one scalar, read by the common setting path, which leaves
        // the raw value on the metadata.
        if (metadata.getTag().equals("REDUNDANCY.STATUS.RSTP.ROOT") ||
            metadata.getTag().equals("REDUNDANCY.SETTINGS.RSTP.BRIDGEPRIORITY") ||
            metadata.getTag().equals("REDUNDANCY.SETTINGS.RSTP.FDELAY") ||
            metadata.getTag().equals("REDUNDANCY.SETTINGS.RSTP.HELLOTIME") ||
            metadata.getTag().equals("REDUNDANCY.SETTINGS.RSTP.MAXAGE")){//Single field
            
            
            if (CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata)){
                // Only the root flag is translated; bridge priority, forward delay, hello time and
                // max age keep the value as read.
                if (metadata.getTag().equals("REDUNDANCY.STATUS.RSTP.ROOT")){
                    if (metadata.getValue().equals(ENABLE_STRING))
                        metadata.setValue("Yes");
                    else
                        metadata.setValue("No");
                }
                
                return true;
            } else
                return false;
        } else
        if (metadata.getTag().equals("REDUNDANCY.STATUS.RSTP.PORT")){//Table
            // The port table is read through a helper metadata object, so the caller's metadata is
            // untouched until the finished table is set at the end.
            MXSTUDIO_METADATA[] rstpMetadata = {new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.PORTSTATUS", "Port Status")};
            MetadataValue metaValue = new MetadataValue();
            metaValue.createMetaValue(PORT_STRING, true);
            metaValue.createMetaValue(STATUS_STRING, true);
            
            for (MXSTUDIO_METADATA rstpMetadatum : rstpMetadata) {
                // One failed table read aborts the whole port branch with false and leaves the
                // caller's metadata unchanged.
                if (!CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, rstpMetadatum))
                    return false;
                
                MetadataValue rstpMetadatumValue = (MetadataValue)rstpMetadatum.getValue();
                // portCount advances for every table entry, including empty ones, while rowCount
                // advances only for entries that produce a row, so port numbers follow table
                // position and rows stay dense.
                int portCount = 0;
                int rowCount = 0;
                // Example: entries [null, "5", "3"] skip position 0, then insert port 1 at row 0
                // with "Forwarding" and port 2 at row 1 with "Blocked".
                for (Object value : rstpMetadatumValue.getMetaValue(rstpMetadatum.getName())) {
                    if (value != null){
                        metaValue.insertMetaValueAt(PORT_STRING, portCount, rowCount++);
                        insertPortStatus(value, metaValue);
                    }
                    portCount++;
                }
            }
            
            // The caller's value becomes the two-column table built above.
            metadata.setValue(metaValue);
            
            return true;
        } else{
            //Multiple field
            MetadataValue metaValue = new MetadataValue();
            // Any other tag is treated as a table whose column is named after the metadata itself.
            metaValue.createMetaValue(metadata.getName(), true);
            if (!CmdProcessor.getInstance(dev).getSnmpValueFromTable(dev, metadata))
                return false;
            
            // The table read leaves a MetadataValue on the metadata, which the cast relies on;
            // each entry of the column named after the metadata is then added in order to the
            // local table.
            MetadataValue rstpMetadatumValue = (MetadataValue)metadata.getValue();
            for (Object value : rstpMetadatumValue.getMetaValue(metadata.getName())) {
                metaValue.insertMetaValue(metadata.getName(), value);
            }
            
            return true;
        }
    }
    
    /**
     * Maps a raw RSTP port state 0 to 5 to its text and appends it to the Status column; the
     * lookup goes by toString, so an Integer 5 and the string "5" both give "Forwarding", and
     * anything else gives "Unknown".
     */
    private void insertPortStatus(Object value, MetadataValue metaValue){
        switch (value.toString()){
            case "0":
                metaValue.insertMetaValue(STATUS_STRING, "Port Disabled");
                break;
            case "1":
                metaValue.insertMetaValue(STATUS_STRING, "Not Spanning Tree Port");
                break;
            case "2":
                metaValue.insertMetaValue(STATUS_STRING, "Link Down");
                break;
            case "3":
                metaValue.insertMetaValue(STATUS_STRING, "Blocked");
                break;
            case "4":
                metaValue.insertMetaValue(STATUS_STRING, "Learning");
                break;
            case "5":
                metaValue.insertMetaValue(STATUS_STRING, "Forwarding");
                break;
            default:
                metaValue.insertMetaValue(STATUS_STRING, "Unknown");
                break;
        }
    }
    
    @Override
    public boolean get_TurboRingSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return false;
    }

    @Override
    public boolean get_TurboRingStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return false;
    }
    
  @Override
  public boolean get_TurboRingV2Settings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
    // An empty string signals that the sysObjectID or the metadata OID could not be found, so
    // nothing is read for such metadata.
    String oid = this.getProprietaryOid(dev, metadata);
    if (oid.equals("")) {
        return false;
    }

    if (metadata.getTag() == null) 
        return false;

    // Only the two ring master tags are read, through the common setting path; every other tag
    // returns false.
    switch (metadata.getTag()) {
      case "REDUNDANCY.SETTINGS.TURBORINGV2.RING1.MASTER":
      case "REDUNDANCY.SETTINGS.TURBORINGV2.RING2.MASTER":
      if (!CmdProcessor.getInstance(dev).get_CommonSetting(dev, metadata))
        return false;
        break;
      default:
        return false;
    }
    
    return true;
  }

    /**
     * Expects exactly four OIDs laid out as port, state, port, state; the result is a Port/Status
     * table with one or two rows set on the metadata.
     */
    private boolean process_TurboRingV2RingPortStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, String[] RingPortOID) {
        if (RingPortOID.length != 4)
        {
            System.err.println("process_TurboRingV2RingPortStatus: Incorrect Length");
            return false;
        }

        String[] oid_TR2_Ring1 = RingPortOID;
        MetadataValue mdataVal = new MetadataValue();
        mdataVal.createMetaValue(PORT_STRING, true);
        mdataVal.createMetaValue(STATUS_STRING, true);
        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        // A fresh get operation addressed to the device IP fetches all four OIDs in one
        // synchronous request.
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        // Two retry intervals are configured for this request before it is sent.
        int []retry_interval = {1000 , 1500};
        snmpOperation.setRetryIntervals(retry_interval);

        try {
            SnmpResponse response = snmpOperation.sync_get_response(oid_TR2_Ring1);

            // A nonzero error index marks an error response, so no value in it is used and the
            // metadata stays as it was.
            if (response.errorIndex != 0)
            {
                System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);
                return false;
            }

            mdataVal.insertMetaValue(PORT_STRING, response.getValue(0));
            // Turbo Ring V2 port states use their own labels, such as "Not Redundant" and
            // "Blocking", unlike the RSTP mapping in insertPortStatus.
            switch (response.getValue(1)) {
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
            // The second port and state pair is added only when the response carries more than two
            // values; otherwise the table has a single row.
            if (response.getCount() > 2)
            {
                mdataVal.insertMetaValue(PORT_STRING, response.getValue(2));
                switch (response.getValue(3)) {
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
        catch (SnmpException ex)
        {
            // A thrown SNMP exception is treated like a missing response and reported as failure.
            System.err.println("NULL Response");
            return false;
        }

        metadata.setValue(mdataVal);
        return true;
    }

    @Override
    public boolean get_TurboRingV2Status(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        // Same guards as the RSTP dispatcher; afterwards each known tag either converts a
        // proprietary value or builds a port table, and unknown tags return false.
        if (dev == null || metadata == null)
            return false;

        MetadataHandler metaHandler = MetadataHandler.getInstance();
        if (metaHandler == null)
            return false;

        if (metadata.getTag() == null) 
            return false;
        if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1ENABLE") ||
            metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2ENABLE") ||
            metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGENABLE"))
        {        
            // The proprietary read stores the raw value on the metadata, which the comparison
            // below then rewrites in place.
            if (!metaHandler.getProprietaryValueOfMetadata(dev, metadata)) {
              return false;
            }

            // Only "1" means enabled; every other raw value, including "0", shows as "Disable".
            if (metadata.getValue().equals("1")) {
              metadata.setValue("Enable");
            } else {
              metadata.setValue("Disable");
            }
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1MASTER") ||
                 metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2MASTER"))
        {
            if (!metaHandler.getProprietaryValueOfMetadata(dev, metadata)) {
              return false;
            }

            if (metadata.getValue().equals("1")) {
              metadata.setValue("Yes");
            } else {
              metadata.setValue("No");
            }
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1BROKEN") ||
                 metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2BROKEN"))
        {
            if (!metaHandler.getProprietaryValueOfMetadata(dev, metadata)) {
              return false;
            }

            // Values other than 0, 1 or 2 are left as read rather than replaced with a label.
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
            default:
              break;
            }
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGMODE"))
        {
            if (!metaHandler.getProprietaryValueOfMetadata(dev, metadata)) {
              return false;
            }

            // Unlike the broken-ring mapping, unmatched values here, including "0", are replaced
            // with "N/A".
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
            default:
              metadata.setValue("N/A");
              break;
            }
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING1PORT"))
        {
            String sysObjid = NetCmd.retrieveSysObjectID(dev);
            if (sysObjid == null) {
                return false;
            }
            // The ring 1 port pair sits at .1.20.5.1.6.0 to .1.20.5.1.9.0 under the device's
            // sysObjectID, in the port, state, port, state order the helper expects.
            String[] oid_TR2_Ring1 = {sysObjid + ".1.20.5.1.6.0",
                                      sysObjid + ".1.20.5.1.7.0",
                                      sysObjid + ".1.20.5.1.8.0",
                                      sysObjid + ".1.20.5.1.9.0"};
            return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring1);
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.RING2PORT"))
        {
            String sysObjid = NetCmd.retrieveSysObjectID(dev);
            if (sysObjid == null) {
                return false;
            }
            // Ring 2 uses the same layout with branch .1.20.5.2 instead of .1.20.5.1.
            String[] oid_TR2_Ring2 = {sysObjid + ".1.20.5.2.6.0",
                                      sysObjid + ".1.20.5.2.7.0",
                                      sysObjid + ".1.20.5.2.8.0",
                                      sysObjid + ".1.20.5.2.9.0"};
            return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_Ring2); 
        }
        else if (metadata.getTag().equals("REDUNDANCY.STATUS.TURBORINGV2.COUPLINGPORT"))
        {
            String sysObjid = NetCmd.retrieveSysObjectID(dev);
            if (sysObjid == null) {
                return false;
            }
            // Coupling ports use branch .1.20.5.3 at leaves 3 to 6, still in port, state, port,
            // state order.
            String[] oid_TR2_RingCoupling = {sysObjid + ".1.20.5.3.3.0",
                                             sysObjid + ".1.20.5.3.4.0",
                                             sysObjid + ".1.20.5.3.5.0",
                                             sysObjid + ".1.20.5.3.6.0"};
            return process_TurboRingV2RingPortStatus(dev, metadata, oid_TR2_RingCoupling);
        }
        else
        {
            return false;
        }
        // Reached only by the scalar branches after a successful read and conversion; the port
        // branches and unknown tags return earlier.
        return true;
    }

    @Override
    public boolean get_TurboChainSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return false;
    }

    @Override
    public boolean get_TurboChainStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return false;
    }    

    @Override
    public boolean get_PRPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return false;
    }

    @Override
    public boolean get_PRPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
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

    /**
     * Builds the full OID by appending the handler's OID for the metadata to the device's
     * sysObjectID; returns an empty string when either part is null, which callers test for.
     */
    protected String getProprietaryOid(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA m) {
        MetadataHandler metaHandler = MetadataHandler.getInstance();
        String sysObjid = NetCmd.retrieveSysObjectID(dev);
        if (sysObjid == null) {
          return "";
        }
        String m_oid = metaHandler.getOID(dev, m);
        if (m_oid != null) {
          return sysObjid + m_oid;
        }

        return "";
    }
}
