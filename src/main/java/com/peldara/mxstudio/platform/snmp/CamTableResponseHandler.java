/*
 * Turns SNMP responses from a walk of the OID column 1.3.6.1.2.1.17.4.3.1.2 into MAC-to-port
 * entries. The dot-separated decimal suffix after that prefix is converted to an uppercase hex MAC
 * string, and the response value is read as the port number. Both go into the CAMTable of the
 * DeviceData that ConfigurationOrderGenerator maps to the request id. Error responses are only
 * printed.
 */
package com.peldara.mxstudio.platform.snmp;

import com.peldara.mxstudio.library.snmp.SNMP_ASYNC_RESPONSE_HANDLER;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.suggestionlist.data.Cam_PortInfor;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;

import java.util.Iterator;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class CamTableResponseHandler implements SNMP_ASYNC_RESPONSE_HANDLER {

    private ConfigurationOrderGenerator OrderGenerator = null;

    public CamTableResponseHandler() {
        OrderGenerator = ConfigurationOrderGenerator.getInstance();
    }

    @Override
    public void handleResponse(int req_id, int op_type, SnmpResponse response) {
        SaveCamTableResponseResult(response, req_id);
    }

    public void handleErrorResponse(int req_id, int op_type, SnmpException exception) {
        System.out.println("Error: " + exception.getMessage());
    }

    /**
     * Parse the CAM table
     *
     * @param response
     * @param request_id
     */
    public void SaveCamTableResponseResult(SnmpResponse response, int request_id) {
        // Serializes concurrent responses that reach the same handler instance.
        synchronized (this) {
            int Endindex = 0;
            String FormatMacAddr = "";
            if (response != null) {
                if (response.errorIndex == 0) {
                    Iterator iter = response.getOids();
                    while (iter.hasNext()) {
                        String oid;
                        oid = iter.next().toString();
                        // Assumes oid starts with the prefix and drops it plus the following dot,
                        // e.g. 1.3.6.1.2.1.17.4.3.1.2.0.17.34.51.68.255 leaves 0.17.34.51.68.255.
                        String MACAddr = oid.substring("1.3.6.1.2.1.17.4.3.1.2".length() + 1, oid.length());
                        // convert the dotted decimal oid suffix into a hex MAC address
                        while (Endindex != -1) {
                            Endindex = MACAddr.indexOf(".");
                            if (Endindex != -1) {
                                // Each component becomes two uppercase hex digits with no
                                // separator, so 0.17.34.51.68.255 becomes 0011223344FF.
                                FormatMacAddr = FormatMacAddr + String.format("%02X", Integer.parseInt(MACAddr.substring(0, Endindex)));
                            } else {
                                FormatMacAddr = FormatMacAddr + String.format("%02X", Integer.parseInt(MACAddr.substring(0, MACAddr.length())));
                            }
                            // After the last component Endindex is -1 and substring(0) leaves the
                            // text unchanged, but the loop ends there anyway.
                            MACAddr = MACAddr.substring(Endindex + 1, MACAddr.length());
                        }
                        
                        // Save each entry of CAMtable of "MAC address, port number" 
                        DeviceData element = OrderGenerator.whichDeviceRequest(request_id);
                        // put replaces any earlier entry for the same MAC, so a repeated address
                        // keeps only the latest port.
                        element.CAMTable.put(FormatMacAddr, new Cam_PortInfor());
                        element.CAMTable.get(FormatMacAddr).MACAddr = FormatMacAddr;
                        // A non-numeric value throws NumberFormatException out of the handler, and
                        // the remaining OIDs of this response are not processed.
                        element.CAMTable.get(FormatMacAddr).PortNumber = Integer.parseInt(response.getValue(oid));
                        // Both must be reset for each OID, because the inner loop runs only while
                        // Endindex is not -1 and the MAC text is built by appending.
                        FormatMacAddr = "";
                        Endindex = 0;
                    }

                } else {
                    System.out.println("errorindex=" + response.errorIndex + "oid =" + response.getOid(response.errorIndex) + " status=" + response.errorStatus + ": " + response.errorStatusString);
                }
            } else {
                System.out.println("Response error ~");
            }
        }
    }
}
