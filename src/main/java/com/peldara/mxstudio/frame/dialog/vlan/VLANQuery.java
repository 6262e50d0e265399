package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.frame.dialog.vlan.information.DEVICE_VLAN_STATUS;
import com.peldara.mxstudio.frame.dialog.vlan.information.VLANJoined;
import com.peldara.mxstudio.frame.dialog.vlan.information.View8021QVLANDialog;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Reads one device's 802.1Q VLAN data over SNMP. Every OID is built by appending a fixed postfix
 * to the device's own sysObjectID, so nothing else is queried until that value is known.
 */
public class VLANQuery
{
    //***** SNMP OID CONSTANT ***************************************************
    private static final String oid_sysObjectID                     = ".1.3.6.1.2.1.1.2.0";

    /* ************************************************************************
     * Method: QueryVLANTable
     * Purpose: It will query VLAN table of the device and store them into the
     *          devVLAN object.
     * Table of VLAN Information
     *      Management VID
     *      8021Q Joined Access Ports
     *      8021Q Joined Trunk Ports
     *      8021Q Joined Hybrid Ports
     *
     * Incoming: DEVICE_VLAN_STATUS devVLAN, View8021QVLANDialog vlan_dialog
     *
     * Outgoing: boolean Return – false: fail to query VLAN table of device.
     *************************************************************************/
    public boolean QueryVLANTable(DEVICE_VLAN_STATUS devVLAN, View8021QVLANDialog vlan_dialog)
    {
        if(devVLAN == null)
        {
            // A null devVLAN or a null device returns false before any SNMP traffic is sent.
            return false;
        }

        MXSTUDIO_DEVICE dev = devVLAN.getDev();
        if(dev == null)
            return false;

        String sysObjectID;
        String oid_managementVID;
        String oid_postfix_managementVID = ".1.19.3.0";

        SnmpPDUGenerator snmpPduGenerator = SnmpPDUGenerator.getInstance();
        if(snmpPduGenerator == null)
            return false;

        // Retrieve oid_sysObjectID by query sysObjectID
        sysObjectID = retrieveSysObjectID(dev);
        // Retrieve Failed
        if(sysObjectID == null)
            return false;

        // Allocate & initialize the oid which will be used to query Management VID
        oid_managementVID = sysObjectID + oid_postfix_managementVID;

        SnmpResponse response = null;
        SnmpOperation operation = snmpPduGenerator.createGetOperation(dev.ip);
        if(operation == null)
            return false;

        // If this get throws, the management VID is reset to "" and the port walk never starts. A
        // null or error response instead keeps the previous value and the walk goes on.
        try
        {
            response = operation.sync_get_response(oid_managementVID);
            if( (response != null) && (response.errorIndex == 0) )
            {
                devVLAN.setManagementVID( response.getValue( 0 ) );
            }

        }catch(Exception exception)
        {
            exception.printStackTrace();
            devVLAN.setManagementVID("");
            return false;
        }

        /****** Retrieve 8021Q Joined Access/Trunk/Hybrid Ports IF VLANJoined assigned ******/
        // Allocate & initialize the oid which will be used to query 8021Q Joined Access/Trunk/Hybrid Ports
        String[] oid_query;
        String oid_postfix_joinedAccessPorts =".1.19.2.1.2";
        String oid_postfix_joinedTrunkPorts = ".1.19.2.1.3";
        String oid_postfix_joinedHybridPorts = ".1.19.2.1.4";

        // The three columns are walked side by side. The last OID component of each returned
        // instance is the row index, and it is read as the VID.
        String oid_joinedAccessPorts = sysObjectID + oid_postfix_joinedAccessPorts;
        String oid_joinedTrunkPorts = sysObjectID + oid_postfix_joinedTrunkPorts;
        String oid_joinedHybridPorts = sysObjectID + oid_postfix_joinedHybridPorts;
        oid_query = new String[]{oid_joinedAccessPorts, oid_joinedTrunkPorts, oid_joinedHybridPorts};

        // Each pass sends one GETNEXT for all three columns. The walk returns true once the access
        // column leaves its prefix, or once the trunk or hybrid column does. A row is only added
        // when all three still match.
        while(true)
        {
            // A fresh operation is created for every request in the walk.
            operation = snmpPduGenerator.createGetOperation(dev.ip);
            if(operation == null)
                return false;

            try
            {
                // Query
                response = operation.sync_getNext_response(oid_query);
                // Error might occur
                if( response == null )
                    return false;
                // An error reply to GETNEXT marks the end of the walk
                if( response.errorIndex != 0 )
                    return true;

                // Compare the oid is match or not
                if(  response.getOid(0).startsWith(oid_joinedAccessPorts) )
                {
                    // Construct VLANJoined instance and add to the vector
                    // eg. oid="1.3.6.1.4.1.50028.10.2.1.2.4"
                    String[] oids = response.getOid(0).split("\\.");
                    // For example, sysObjectID + ".1.19.2.1.2.10" gives VID "10".
                    VLANJoined vlanJoined = new VLANJoined(oids[oids.length -1]);
                    vlanJoined.setJoinedAccessPorts(response.getValueByte( 0 ));

                    // Walked past the trunk ports column: end of table
                    if( !response.getOid( 1 ).startsWith(oid_joinedTrunkPorts) )
                        return true;

                    vlanJoined.setJoinedTrunkPorts(response.getValueByte( 1 ));

                    // Walked past the hybrid ports column: end of table
                    if( !response.getOid( 2 ).startsWith(oid_joinedHybridPorts) )
                        return true;

                    vlanJoined.setJoinedHybridPorts(response.getValueByte( 2 ));

                    // Add to VLAN Vector
                    devVLAN.addVLANJoined(vlanJoined);

                    // Generate next oid
                    oid_query = new String[]{response.getOid( 0 ), response.getOid( 1 ), response.getOid( 2 )};
                }
                else
                    return true;
            }catch(SnmpException snmpException)
            {
                // Rows added before the failure stay in devVLAN even though false is returned.
                snmpException.printStackTrace();
                return false;
            }
        }
    }

    /* ************************************************************************
     * Method: retrieveSysObjectID
     * Purpose: It will query sysObjectID of the device.
     *
     * Incoming: MXSTUDIO_DEVICE dev
     *
     * Outgoing: String Return
     *              > null: fail to query sysObjectID of device.
     *              > String: sysObjectID of device
     *************************************************************************/
    private String retrieveSysObjectID(MXSTUDIO_DEVICE dev)
    {
        // Returns null on an SnmpException, a null response or a nonzero error index. Otherwise it
        // returns the value, which becomes the OID prefix for every later query.
        String sysObjectID = null;
        SnmpOperation snmpOperation = null;
        SnmpResponse response = null;

        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
        try
        {
            response = snmpOperation.sync_get_response(VLANQuery.oid_sysObjectID);
        }catch( SnmpException ex )
        {
            return null;
        }

        if( response == null )
            return null;

        if( response.errorIndex == 0 )
            sysObjectID = response.getValue( 0 );
        else
            return null;

        return sysObjectID;
    }

}
