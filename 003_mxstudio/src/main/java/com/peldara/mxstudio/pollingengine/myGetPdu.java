/*
 * Builds SNMP Get or GetNext requests and encodes them to raw bytes for the caller to send on its
 * own channel; each instance takes a request id unique within the process.
 */
package com.peldara.mxstudio.pollingengine;

import java.io.IOException;
import java.util.Enumeration;

import uk.co.westhawk.snmp.stack.EncodingException;
import uk.co.westhawk.snmp.stack.Pdu;
import uk.co.westhawk.snmp.stack.SnmpContextBasisFace;

class myGetPdu extends Pdu {

    int req_id;
    private static int next_id = 1;
    private static final Object NEXT_ID_LOCK = new Object();

    /**
     * Ids come from a shared counter under NEXT_ID_LOCK, so concurrent constructions never share
     * one.
     */
    public myGetPdu(SnmpContextBasisFace con, boolean isGetOperation) {
        super(con);
        synchronized (NEXT_ID_LOCK) {
            req_id = next_id++;
        }
        // -96: GetRequest, -95: GetNextRequest
        if (isGetOperation) {
            setMsgType((byte) -96);
        } else {
            setMsgType((byte) -95);
        }
    }

    /**
     * Encodes the added varbinds with error status and index 0; returns null if encoding fails.
     */
    public byte[] getPDUcontent() {

        Enumeration vbs;
        vbs = (Enumeration) reqVarbinds.elements();
        try {
            byte[] encodedPacket = (byte[]) context.encodePacket(msg_type,
                    req_id, 0, 0, vbs, this.snmpv3MsgId);
            return encodedPacket;
        } catch (IOException e) {
            System.out.println(e.toString());
        } catch (EncodingException e) {
            System.out.println(e.toString());
        }
        return null;
    }

}
