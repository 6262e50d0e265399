/*
 * Sends SNMP requests to one agent address under a fixed request id, which response handlers use
 * to find the target device. async_getOids sends one GET for several OIDs through the library's
 * asynchronous call. async_getSubTree and sync_getSubTree walk an OID subtree with repeated
 * GETNEXT and hand each in-subtree response to the handler with op_type 1. async_getSubTree stores
 * the prefix and handler in fields and runs the walk on a new thread, while sync_getSubTree does
 * the same walk on the caller's thread. setSnmpSetting supplies the retry intervals that each new
 * operation receives.
 */
package com.peldara.mxstudio.platform.snmp;

import com.peldara.mxstudio.library.snmp.SNMP_ASYNC_RESPONSE_HANDLER;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;

import net.percederberg.mibble.browser.SnmpResponse;

public class SnmpOperator implements Runnable {

    private SnmpOperation getOidOperation;
    private SnmpPDUGenerator PDUGenerator;
    /**
     * Null until setSnmpSetting is called; the array is held by reference, so later changes to it
     * reach later operations.
     */
    private int[] interval_array;
    private String AgentIP;
    private String prefixOid;
    private SNMP_ASYNC_RESPONSE_HANDLER ResponseHandler;
    /**
     * Passed back on every handler call so that the handler can map the response to its device.
     */
    int request_id;

    public SnmpOperator(String strAgentIP, int irequest_id) {
        PDUGenerator = SnmpPDUGenerator.getInstance();
        AgentIP = strAgentIP;
        request_id = irequest_id;
    }

    /**
     * Arrange the SNMP setting
     *
     * @param interval
     */
    public void setSnmpSetting(int[] interval) {
        interval_array = interval;
    }

    /**
     * Get the result of SNMP-response asynchronously
     *
     * @param oids
     * @param response_handler
     */
    public void async_getOids(String[] oids, SNMP_ASYNC_RESPONSE_HANDLER response_handler) {
        // A fresh operation is created for every call, and getOidOperation keeps only the latest
        // one.
        getOidOperation = PDUGenerator.createGetOperation(AgentIP);
        getOidOperation.setRetryIntervals(interval_array);
        getOidOperation.async_get_response(request_id, oids, response_handler);
    }

    /**
     * Walks prefixOid with repeated GETNEXT, each starting from the last oid returned. It stops on
     * an oid outside the prefix, a null response or an exception. A non-zero errorIndex also
     * stops the walk.
     */
    @Override
    public void run() {
        boolean stopped = false;
        String nextoid = "";
        nextoid = prefixOid;
        SnmpResponse response;
        while (!stopped) {
            getOidOperation = PDUGenerator.createGetOperation(AgentIP);
            getOidOperation.setRetryIntervals(interval_array);
            try {
                response = getOidOperation.sync_getNext_response(nextoid);
                if (response != null) {
                    if (response.errorIndex == 0) {
                        // The next GETNEXT starts from the returned OID, so the walk advances one
                        // OID per round trip.
                        nextoid = response.getOid(0);
                        if (inSubtree(nextoid, prefixOid)) {
                            // op_type is always 1 for walk responses.
                            ResponseHandler.handleResponse(request_id, 1, response);
                        } else {
                            stopped = true;
                        }
                    } else {
                        stopped = true;
                    }
                } else {
                    System.out.println("nextoid=" + nextoid + " is null response");
                    stopped = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                stopped = true;
            }
        }
    }

    public void async_getSubTree(String oid, SNMP_ASYNC_RESPONSE_HANDLER handler) {
        // run reads these fields on the new thread, so they are set before the thread starts.
        prefixOid = oid;
        ResponseHandler = handler;
        new Thread(this).start();
    }

    /**
     * True when candidate equals prefix or continues it at a component boundary. For the prefix
     * 1.3.6.1.2.1.17.4.3.1.2, an OID continuing with .0.17 is inside, but one ending 1.20.5 is
     * not, because the character after the prefix is 0 rather than a dot. A prefix ending in a dot
     * needs no boundary check.
     */
    private static boolean inSubtree(String candidate, String prefix) {
        return candidate.startsWith(prefix)
                && (candidate.length() == prefix.length() || prefix.endsWith(".")
                        || candidate.charAt(prefix.length()) == '.');
    }

    /**
     * Performs the same walk as run, but on the caller's thread with the given oid and handler, so
     * the handler has seen every in-subtree response by the time this returns; prefixOid and
     * ResponseHandler are not touched.
     */
    public void sync_getSubTree(String oid, SNMP_ASYNC_RESPONSE_HANDLER handler) {
        boolean stopped = false;
        String nextoid = "";
        nextoid = oid;
        SnmpResponse response;
        while (!stopped) {
            getOidOperation = PDUGenerator.createGetOperation(AgentIP);
            getOidOperation.setRetryIntervals(interval_array);
            try {
                response = getOidOperation.sync_getNext_response(nextoid);
                if (response != null) {
                    if (response.errorIndex == 0) {
                        nextoid = response.getOid(0);
                        if (inSubtree(nextoid, oid)) {
                            handler.handleResponse(request_id, 1, response);
                        } else {
                            stopped = true;
                        }
                    } else {
                        stopped = true;
                    }
                } else {
                    System.out.println("nextoid=" + nextoid + " is null response");
                    stopped = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                stopped = true;
            }
        }
    }
}
