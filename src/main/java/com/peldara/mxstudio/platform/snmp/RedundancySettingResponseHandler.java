/*
 * Stores SNMP responses about one device's redundancy settings into its device_redundancySetting.
 * Each OID is compared with the device's sysobjectID followed by a fixed suffix, and the first
 * matching suffix in the else-if chain decides which field receives the value. The xstpPortEnable
 * and trv1ExtPortIndex columns append list entries, and their status columns update the entries
 * whose port matches the OID's last component. Status rows therefore only take effect when their
 * entries were added first. Suffixes ending in .0 are scalars that each overwrite one field.
 */
package com.peldara.mxstudio.platform.snmp;

import com.peldara.mxstudio.library.snmp.SNMP_ASYNC_RESPONSE_HANDLER;
import com.peldara.mxstudio.platform.suggestionlist.ConfigurationOrderGenerator;
import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;
import com.peldara.mxstudio.platform.suggestionlist.data.spanningTreeInfo;
import com.peldara.mxstudio.platform.suggestionlist.data.turboRingV1Info;

import java.util.Iterator;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

public class RedundancySettingResponseHandler implements SNMP_ASYNC_RESPONSE_HANDLER {

    private ConfigurationOrderGenerator OrderGenerator = null;

    public RedundancySettingResponseHandler() {
        OrderGenerator = ConfigurationOrderGenerator.getInstance();
    }

    /**
     * Returns the OID's last dot-separated number. i ends one past the trailing digits and Index
     * then counts them: for an oid ending .1.16.3.6.1.2.7, the digit 7 leaves i at 2, Index
     * becomes 1 and the text is 7. With no trailing digit the text is empty and -1 is returned.
     */
    private int getPortNumber(String oid) {
        int i = 1;
        int Index = 0;
        String temp = "";
        int PortNumber = 1;
        //oid: 1.3.6.1.4.1.8691.xx.xx.xxxx.xx.1.16.3.6.1.2.1 OR
        //                                     1.16.3.6.1.5.1 OR
        //                                     1.16.2.3.1.1.1 OR
        //                                     1.16.2.3.1.2.1 

        while (Character.isDigit(oid.charAt(oid.length() - i))) {
            i++;
        } //skip the trailing digits
        Index = i;

        Index--; //exclude none number
        temp = oid.substring(oid.length() - Index, oid.length());
        try {
            PortNumber = Integer.parseInt(temp);
        } catch (Exception ex) {
            PortNumber = -1;
        }
        return PortNumber;
    }

    /**
     * Parse the redundancy setting
     *
     * @param req_id
     * @param op_type
     * @param response
     */
    @Override
    public void handleResponse(int req_id, int op_type, SnmpResponse response) {
        // Serializes responses that reach the same handler instance; every write below goes into
        // DeviceData objects held by ConfigurationOrderGenerator.
        synchronized (this) {
            if (response != null) {
                if (response.errorIndex == 0) {
                    Iterator iter = response.getOids();
                    String resultValue = "";
                    String oid = "";
                    while (iter.hasNext()) {
                        oid = iter.next().toString();
                        // The device is looked up again for each OID, and a null lookup skips just
                        // that OID rather than the whole response.
                        DeviceData element = OrderGenerator.whichDeviceRequest(req_id);
                        resultValue = response.getValue(oid);
                        if (element == null) {
                            continue;
                        }
                        // Each suffix is appended to this device's own sysobjectID, so OIDs under
                        // any other prefix fall through every branch and are ignored.
                        if (oid.startsWith(element.sysobjectID + ".1.16.3.6.1.2")) { //xstpPortEnable
                            if (element != null) {
                                element.device_redundancySetting.spanningTreeInformation.add(new spanningTreeInfo());
                                // The port index comes from the OID's last component, e.g. 1 for a
                                // row ending .1.16.3.6.1.2.1, while the response value is stored
                                // as portEnable.
                                element.device_redundancySetting.spanningTreeInformation.lastElement().portIndex = getPortNumber(oid);
                                // parseInt throws NumberFormatException on a non-numeric value;
                                // nothing catches it here, so the rest of the response is not
                                // processed.
                                element.device_redundancySetting.spanningTreeInformation.lastElement().portEnable = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.3.6.1.5")) { //xstpPortPive
                            if (element != null) {
                                // There is no break, so every entry with the same portIndex
                                // receives the status, including duplicates added by repeated
                                // walks; a status row whose port has no entry yet is dropped.
                                for (int i = 0; i < element.device_redundancySetting.spanningTreeInformation.size(); i++) {
                                    if (element.device_redundancySetting.spanningTreeInformation.get(i).portIndex == getPortNumber(oid)) {
                                        element.device_redundancySetting.spanningTreeInformation.get(i).portStatus = Integer.parseInt(resultValue);
                                    }
                                }
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.3.1.1")) { //trv1ExtPortIndex
                            if (element != null) {
                                element.device_redundancySetting.turboRingV1.add(new turboRingV1Info());
                                // Unlike the spanning tree column, the ring port number here is
                                // the response value, not part of the OID.
                                element.device_redundancySetting.turboRingV1.lastElement().RingPortNumber = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.3.1.2")) { //trv1ExtPortPivot
                            if (element != null) {
                                for (int i = 0; i < element.device_redundancySetting.turboRingV1.size(); i++) {
                                    // The OID's last component must equal a RingPortNumber stored
                                    // earlier from the index column; rows with no matching entry
                                    // are dropped, and matching duplicates are all updated.
                                    if (element.device_redundancySetting.turboRingV1.get(i).RingPortNumber == getPortNumber(oid)) {
                                        element.device_redundancySetting.turboRingV1.get(i).RingPortStatus = Integer.parseInt(resultValue);
                                    }
                                }
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.10.0")) { //trv1CouplingPrimaryPort
                            if (element != null) {
                                // Scalar OIDs end in .0 and each overwrites a single field, so the
                                // latest response wins.
                                element.device_redundancySetting.RingV1CouplingPort = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.11.0")) { //trv1CouplingPrimaryPortState
                            if (element != null) {
                                // States are stored as the raw integer from the agent, with no
                                // mapping applied.
                                element.device_redundancySetting.RingV1CouplingPortStatus = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.12.0")) { //trv1ControlPort
                            if (element != null) {
                                element.device_redundancySetting.RingV1ControlPort = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.2.13.0")) { //trv1ControlPortState
                            if (element != null) {
                                element.device_redundancySetting.RingV1ControlPortStatus = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.3.3.0")) { //trv2Coupling1stPort
                            if (element != null) {
                                // The V2 coupling fields use suffixes .1.16.5.3.3.0 to
                                // .1.16.5.3.6.0, alternating a port and its state.
                                element.device_redundancySetting.RingV2Coupling1stPort = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.3.4.0")) { //trv2Coupling1stPortState
                            if (element != null) {
                                element.device_redundancySetting.RingV2Coupling1stPortStatus = Integer.parseInt(resultValue);
                            }

                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.3.5.0")) { //trv2Coupling2ndPort
                            if (element != null) {
                                element.device_redundancySetting.RingV2Coupling2ndPort = Integer.parseInt(resultValue);
                            }

                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.3.6.0")) { //trv2Coupling2ndPortState
                            if (element != null) {
                                element.device_redundancySetting.RingV2Coupling2ndPortStatus = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.6.2.0")) { //tcfPort1
                            if (element != null) {
                                // These suffixes are not in port order: .6.2 is port 1, .6.4 its
                                // state, .6.3 port 2 and .6.5 its state. Because each suffix is
                                // distinct, the branch order does not change the result.
                                element.device_redundancySetting.turboChainPort1 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.6.4.0")) { //tcfPort1State
                            if (element != null) {
                                element.device_redundancySetting.turboChainPort1Status = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.6.3.0")) { //tcfPort2
                            if (element != null) {
                                element.device_redundancySetting.turboChainPort2 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.6.5.0")) { //tcfPort2State
                            if (element != null) {
                                element.device_redundancySetting.turboChainPort2Status = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.1.6.0")) { //rdnt1stPortRing1
                            if (element != null) {
                                // Ring 1 fields use .1.16.5.1.6.0 to .1.16.5.1.9.0, each pair a
                                // port followed by its state.
                                element.device_redundancySetting.rdnt1stPortRing1 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.1.7.0")) { //rdnt1stPortStatusRing1
                            if (element != null) {
                                element.device_redundancySetting.rdnt1stPortStatusRing1 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.1.8.0")) { //rdnt2ndPortRing1
                            if (element != null) {
                                element.device_redundancySetting.rdnt2ndPortRing1 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.1.9.0")) { //rdnt2ndPortStatusRing1
                            if (element != null) {
                                element.device_redundancySetting.rdnt2ndPortStatusRing1 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.2.6.0")) { //rdnt1stPortRing2
                            if (element != null) {
                                // Ring 2 uses the same columns 6 to 9 under .1.16.5.2, so only the
                                // sub-id after .1.16.5 separates the two rings.
                                element.device_redundancySetting.rdnt1stPortRing2 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.2.7.0")) { //rdnt1stPortStatusRing2
                            if (element != null) {
                                element.device_redundancySetting.rdnt1stPortStatusRing2 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.2.8.0")) { //rdnt2ndPortRing2
                            if (element != null) {
                                element.device_redundancySetting.rdnt2ndPortRing2 = Integer.parseInt(resultValue);
                            }
                        } else if (oid.startsWith(element.sysobjectID + ".1.16.5.2.9.0")) { //rdnt2ndPortStatusRing2
                            if (element != null) {
                                element.device_redundancySetting.rdnt2ndPortStatusRing2 = Integer.parseInt(resultValue);
                            }
                        }
                    }
                } else {
                    // An error response is printed and leaves the device's stored settings
                    // unchanged.
                    System.out.println("errorindex=" + response.errorIndex + "oid =" + response.getOid(response.errorIndex) + " status=" + response.errorStatus + ": " + response.errorStatusString);
                }
            } else {
                System.out.println("RedundancySetting Response error ~");
            }
        }
    }

    /**
     * Only prints; settings stored from earlier responses stay as they were.
     */
    public void handleErrorResponse(int req_id, int op_type, SnmpException exception) {
        System.out.println("Error: " + exception.getMessage());
    }
}
