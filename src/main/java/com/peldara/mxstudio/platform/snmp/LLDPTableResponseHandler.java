/*
 * Stores SNMP responses from walks of LLDP table columns into the DeviceData that
 * ConfigurationOrderGenerator maps to the request id. Local port rows under
 * 1.0.8802.1.1.2.1.3.7.1.3 append to LocalPortList, and remote port ID rows under
 * 1.0.8802.1.1.2.1.4.1.1.7 append to LLDPTable with the local port and index taken from the OID.
 * Remote chassis ID rows under 1.0.8802.1.1.2.1.4.1.1.5 complete the LLDPTable row with the same
 * local port and index and resolve its remote port through OrderGenerator. A chassis ID row can
 * only complete a row that was already added, so the remote port ID column must be handled first.
 */
package com.peldara.mxstudio.platform.snmp;

import com.peldara.mxstudio.library.snmp.SNMP_ASYNC_RESPONSE_HANDLER;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;
import com.peldara.mxstudio.platform.suggestionlist.data.LLDP_PortInfor;
import com.peldara.mxstudio.platform.suggestionlist.data.localPort_infor;

import java.util.Iterator;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class LLDPTableResponseHandler implements SNMP_ASYNC_RESPONSE_HANDLER {

    private ConfigurationOrderGenerator OrderGenerator = null;

    public LLDPTableResponseHandler() {
        OrderGenerator = ConfigurationOrderGenerator.getInstance();
    }

    @Override
    public void handleResponse(int req_id, int op_type, SnmpResponse response) {
        saveLLDPResult(response, req_id);
    }

    public void handleErrorResponse(int req_id, int op_type, SnmpException exception) {
        System.out.println("Error: " + exception.getMessage());
    }

    /**
     * Scans backwards: digits are skipped, the first non-digit from the end sets firstIndex and
     * the second sets secIndex, both as distances from the end. In the example below the dots sit
     * 7 and 9 characters from the end, giving firstIndex 7 and secIndex 8, and substring takes the
     * single character 3. Text that does not parse, such as an empty component between adjacent
     * dots, gives -1.
     */
    private int getlocalPort(String oid) {
        // the local port number is the second-to-last component of the oid,
        // e.g. 1.0.8802.1.1.2.1.4.1.1.7.10.3.749902 -> 3
        int FindDotCount = 0;
        int i = 1;
        int firstIndex = 0;
        int secIndex = 0;
        String temp = "";
        int localportNumber = 1;
        while (true) {
            if (Character.isDigit(oid.charAt(oid.length() - i))) {
                i++;
                continue;
            }
            //find "."
            FindDotCount++;
            if (FindDotCount == 1) {
                firstIndex = i;
                i++;
                continue;
            }
            if (FindDotCount == 2) {
                secIndex = i - 1;
            }
            // Only reached after a non-digit, so in practice the loop ends at the second dot.
            if (FindDotCount >= 2 || i > oid.length()) {
                break;
            }
        }
        temp = oid.substring(oid.length() - secIndex, oid.length() - firstIndex);
        try {
            localportNumber = Integer.parseInt(temp);
        } catch (Exception ex) {
            localportNumber = -1;
        }
        return localportNumber;
    }

    /**
     * Returns the last dot-separated number: DotIndex counts the trailing digits before the first
     * non-digit from the end, so 1.0.8802.1.1.2.1.4.1.1.7.10.3.749902 gives 749902. When no
     * non-digit is found, or the last character is not a digit, DotIndex stays 0 and the whole oid
     * is parsed. A parse failure prints the exception and returns 0.
     */
    private int findIndex(String oid) {
        int DotIndex = 0;
        int ret = 0;
        for (int i = 1; (oid.length() - i) >= 0; i++) {
            if (!Character.isDigit(oid.charAt(oid.length() - i))) {
                DotIndex = i - 1;
                break;
            }
        }
        String temp = "";
        if (DotIndex == 0) {
            temp = oid;
        } else {
            temp = oid.substring(oid.length() - DotIndex, oid.length());
        }
        try {
            ret = Integer.parseInt(temp);
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("error");
        }
        return ret;
    }

    /**
     * Parse the LLDP table
     *
     * @param response
     * @param request_id
     */
    public void saveLLDPResult(SnmpResponse response, int request_id) {
        // Serializes responses that reach the same handler instance.
        synchronized (this) {
            if (response != null) {
                if (response.errorIndex == 0) {
                    Iterator iter = response.getOids();
                    int local_port = 0;
                    String resultValue = "";
                    String oid = "";
                    while (iter.hasNext()) {
                        oid = iter.next().toString();
                        local_port = getlocalPort(oid);
                        // A -1 port ends processing of the whole response, so its remaining OIDs
                        // are dropped.
                        if (local_port == -1) {
                            return;
                        }
                        DeviceData element = OrderGenerator.whichDeviceRequest(request_id);
                        resultValue = response.getValue(oid);
                        if (oid.startsWith("1.0.8802.1.1.2.1.3.7.1.3")) { //sysLLDPLocalPortTableEntryLocalPortID
                            element.LocalPortList.add(new localPort_infor());
                            element.LocalPortList.getLast().local_portid = resultValue;
                            // local_portnum is the OID's last component, not the local_port read
                            // from the second-to-last component.
                            element.LocalPortList.getLast().local_portnum = findIndex(oid);
                        }
                        if (oid.startsWith("1.0.8802.1.1.2.1.4.1.1.7")) { //remote port ID
                            // save local port, index and remote port ID
                            element.LLDPTable.add(new LLDP_PortInfor());
                            element.LLDPTable.getLast().local_port = local_port;
                            // The index is the OID's last component; together with local_port it
                            // forms the key that chassis ID rows match on.
                            element.LLDPTable.getLast().index = findIndex(oid);
                            element.LLDPTable.getLast().remote_portid = resultValue;
                        } else if (oid.startsWith("1.0.8802.1.1.2.1.4.1.1.5")) {//sysLLDPRemChassisID
                            // save remote Chassis ID
                            for (int i = 0; i < element.LLDPTable.size(); i++) {
                                int index = findIndex(oid);
                                if (index == element.LLDPTable.get(i).index && local_port == element.LLDPTable.get(i).local_port) {
                                    // An empty chassis ID skips the port lookup and stores an
                                    // empty ID with remote port 1.
                                    if (!resultValue.isEmpty()) {
                                        element.LLDPTable.get(i).remote_Chassisid = resultValue;
                                        element.LLDPTable.get(i).remote_port = OrderGenerator.getRemotePortnumber(element.LLDPTable.get(i).remote_Chassisid, element.LLDPTable.get(i).remote_portid);
                                    } else {
                                        element.LLDPTable.get(i).remote_Chassisid = "";
                                        element.LLDPTable.get(i).remote_port = 1; // default value
                                    }
                                    break;
                                }
                            }
                            //if the sysLLDPRemChassisID is belong to client interface, means it is the root device
                            for (int i = 0; i < OrderGenerator.getLocalInterface_MacAddr().size(); i++) {
                                System.out.println("local interface=" + OrderGenerator.getLocalInterface_MacAddr().get(i));
                                if (resultValue.equalsIgnoreCase(OrderGenerator.getLocalInterface_MacAddr().get(i))) {
                                    OrderGenerator.RootDeviceMac.add(element.MACAddr);
                                    break;
                                }
                                System.out.println("resultValue=" + resultValue);
                            }
                        }
                    }
                } else {
                    System.out.println("errorindex=" + response.errorIndex + "oid =" + response.getOid(response.errorIndex) + " status=" + response.errorStatus + ": " + response.errorStatusString);
                }
            } else {
                System.out.println("LLDPTable Response error ~");
            }
        }
    }
}
