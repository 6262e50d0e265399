package com.peldara.mxstudio.library.snmp;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Receives the result of an asynchronous SNMP request. req_id is the id the caller gave with the
 * request; op_type is one of the SnmpOperation.OP_* values.
 */
public interface SNMP_ASYNC_RESPONSE_HANDLER {

	public void handleResponse(int req_id, int op_type, SnmpResponse response);

	public void handleErrorResponse(int req_id, int op_type, SnmpException exception);
}
