/*
 * Wraps one SNMP operation for a single IP. Each GET returns the first response value, or null on
 * exception, no response or a nonzero errorIndex. Set variables collect in a buffer until
 * PackAndSendSET sends them, with an optional save variable appended, as one request. Retry
 * intervals are set on the operation before every request.
 */
package com.peldara.mxstudio.ibg.io.snmp;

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
     * Holds set variables in insertion order; the order of the add calls decides the varbind order
     * in the SET.
     */
    Vector<SnmpSetVariable> buffer;
    private final String snmpValueEnable = "1";


    /**
     * Constructor
     */
    public Snmp(String IP) {
        // The generator comes from a shared instance, while each Snmp object gets its own set
        // operation bound to IP.
        SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOper = SnmpGen.createSetOperation(IP);
        buffer = new Vector<SnmpSetVariable>();
    }

    public String getStringResponse(String oid_str, int[] retry_interval) {
        SnmpResponse response;
        try {
            SnmpOper.setRetryIntervals(retry_interval);
            response = SnmpOper.sync_get_response(oid_str);
        } catch (SnmpException ex) {
            ex.printStackTrace();
            return null;
        }
        // Only index 0 is read, so this suits single-OID GETs.
        if (response != null) {
            if (response.errorIndex != 0)
                return null;
            return response.getValue(0);
        } else
            return null;
    }

    public byte[] getByteResponse(String oid_str, int[] retry_interval) {
        SnmpResponse response;
        try {
            SnmpOper.setRetryIntervals(retry_interval);
            response = SnmpOper.sync_get_response(oid_str);
        } catch (SnmpException ex) {
            ex.printStackTrace();
            return null;
        }
        if (response != null) {
            if (response.errorIndex != 0)
                return null;
            // Same error handling as getStringResponse, but the first value is returned as raw
            // bytes.
            return response.getValueByte(0);
        } else
            return null;
    }

    /**
     * Add SNMP Setting Variable
     *
     * @param oid
     * @param value
     */
    public void addSetVariable(String oid, String value) {
        SnmpSetVariable var;
        try {
            // send the value as UTF-8 bytes, fall back to the plain string
            var = new SnmpSetVariable(oid, 11, value.getBytes("UTF-8"));
        } catch (Exception e) {
            // Reached only if UTF-8 encoding throws; the value is then passed as the plain string
            // with a different type code.
            var = new SnmpSetVariable(oid, 1, value);
        }
        buffer.addElement(var);
    }

    public void addSetInteger(String oid, String value) {
        SnmpSetVariable var = new SnmpSetVariable(oid, 0, value);
        buffer.addElement(var);
    }

    public boolean PackAndSendSET(String oid_str_save, int[] retry_interval) {
        // The empty check runs before the save variable is added, so a save OID alone never
        // triggers a SET.
        if (buffer.isEmpty())
            return false;
        else if (oid_str_save != null) {
            //Force the target to save the settings
            addSetInteger(oid_str_save, snmpValueEnable);
        }

        // Sized after the save variable is added; for example, 2 settings plus save gives an array
        // of 3.
        SnmpSetVariable[] set_variable = new SnmpSetVariable[buffer.size()];

        // Checked after the save variable joins the buffer, so on rejection the buffer keeps it
        // along with the settings.
        if (!checkRetryInterval(retry_interval)) {
            System.err.println("Invalid SNMP set request retry interval.");
            return false;
        }

        for (int i = 0; i < buffer.size(); i++)
            set_variable[i] = buffer.elementAt(i);

        // Cleared before sending, so the variables are consumed whether or not the request
        // succeeds.
        buffer.clear();

        SnmpOper.setRetryIntervals(retry_interval);

        try {
            SnmpResponse response = SnmpOper.sync_set_request(set_variable);
            if (response != null) {
                // Success needs both a response and errorStatus 0; a null response or a caught
                // SnmpException also yields false.
                if (response.errorStatus != 0)
                    return false;
                else
                    return true;
            } else
                return false;
        } catch (SnmpException ex) {
            return false;
        }
    }

    /**
     * check if retry interval is valid
     *
     * @param Retry_Interval
     */
    protected boolean checkRetryInterval(int[] Retry_Interval) {
        // Accepts at most 5 entries, each no larger than 100000; {1000, 3000} passes.
        if (Retry_Interval.length > 5) {
            System.out.println("Too many set-request retries.");
            return false;
        }
        for (int t : Retry_Interval) {
            if (t > 100000) {
                System.out.println("SNMP retry interval too long.");
                return false;
            }
        }
        return true;
    }
}
