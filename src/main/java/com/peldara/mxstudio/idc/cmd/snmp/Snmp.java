/*
 * Wraps one SNMP set operation for a single IP address, used both for single synchronous gets and
 * for a batched set. Callers queue variables with addSetVariable or addSetInteger into the shared
 * buffer, then call PackAndSendSET, which can add a save variable and sends everything as one
 * request. Once the retry check passes, the buffer is cleared before sending, whatever the
 * outcome. The retry intervals passed to any method stay set on the shared operation.
 */
package com.peldara.mxstudio.idc.cmd.snmp;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;

import java.util.Vector;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

public class Snmp {
    private SnmpPDUGenerator SnmpGen;
    private SnmpOperation SnmpOper;
    /**
     * Package-private queue of pending set variables that the add methods fill and PackAndSendSET
     * empties.
     */
    Vector<SnmpSetVariable> buffer;

    private final String snmpValueEnable = "1";

    public Snmp(String IP) {
        SnmpGen = SnmpPDUGenerator.getInstance();
        // This single operation object is created for sets but also serves the get methods.
        SnmpOper = SnmpGen.createSetOperation(IP);
        buffer = new Vector();
    }

    /**
     * Returns the first value only when a response arrives with errorIndex 0. A null response, a
     * nonzero index or an SnmpException all give null, so callers cannot tell these failures
     * apart.
     */
    public String getStringResponse(String OID, int[] retryInterval) {
        try {
            SnmpOper.setRetryIntervals(retryInterval);
            SnmpResponse resp = SnmpOper.sync_get_response(OID);
            if (resp != null) {
                if (resp.errorIndex == 0) {
                    return resp.getValue(0);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (SnmpException ex) {
            return null;
        }
    }

    /**
     * Same flow as getStringResponse, but returns the raw bytes of the first value.
     */
    public byte[] getByteResponse(String OID, int[] retryInterval) {
        try {
            SnmpOper.setRetryIntervals(retryInterval);
            SnmpResponse resp = SnmpOper.sync_get_response(OID);
            if (resp != null) {
                if (resp.errorIndex == 0) {
                    return resp.getValueByte(0);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (SnmpException ex) {
            return null;
        }
    }

    /**
     * The value is first sent as UTF-8 bytes with type code 11. If getBytes throws, the string
     * itself is sent with type code 1. A null object also throws here and falls back.
     */
    public void addSetVariable(String OID, String object) {
        SnmpSetVariable setItem;
        try {
            setItem = new SnmpSetVariable(OID, 11, object.getBytes("UTF-8"));
        } catch (Exception ex) {
            setItem = new SnmpSetVariable(OID, 1, (Object) object);
        }
        buffer.addElement(setItem);
    }

    public void addSetInteger(String OID, String object) {
        // The string is passed as given with type code 0; it is not parsed or checked here.
        SnmpSetVariable setItem = new SnmpSetVariable(OID, 0, (Object) object);
        buffer.addElement(setItem);
    }

    public boolean PackAndSendSET(String save_OID, int[] retryInterval) {
        // An empty queue sends nothing and returns false, and no save variable is added.
        if (buffer.isEmpty()) {
            return false;
        }

        if (save_OID != null) {
            // The save variable goes last, so it is handled after all queued values in the same
            // request.
            buffer.addElement(new SnmpSetVariable(save_OID, 0, (Object) snmpValueEnable));
        }

        SnmpSetVariable[] set_variable = new SnmpSetVariable[buffer.size()];

        // The check runs before the buffer is cleared, so a rejected interval array leaves the
        // queued items in place, including any save variable just added.
        if (!checkRetryInterval(retryInterval)) {
            System.err.println("Invalid SNMP set request retry interval.");
            return false;
        } else {
            for (int i = 0; i < buffer.size(); i++) {
                set_variable[i] = buffer.elementAt(i);
            }

            // The buffer is cleared before sending, so items are dropped even if the request
            // fails.
            buffer.clear();
            SnmpOper.setRetryIntervals(retryInterval);
            try {
                SnmpResponse resp = SnmpOper.sync_set_request(set_variable);

                if (resp != null) {
                    // Success means only a non-null response with errorStatus 0.
                    if (resp.errorStatus == 0) {
                        return true;
                    }
                }
            } catch (SnmpException ex) {
                return false;
            }
        }

        // Reached when the response is null or errorStatus is nonzero.
        return false;
    }

    // Validates the retry count and the retry interval range.
    protected boolean checkRetryInterval(int iRetryIntervals[]) {
        int i;

        //How many retries.
        if (iRetryIntervals.length > 5) {
            System.out.println("Too many set-request retries.");
            return false;
        }

        //Retry interval range.
        for (i = 0; i < iRetryIntervals.length; i++) {
            if (iRetryIntervals[i] > 100000) {
                System.out.println("SNMP retry interval too long.");
                return false;
            }
        }

        return true;
    }
}
