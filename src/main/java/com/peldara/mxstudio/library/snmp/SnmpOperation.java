package com.peldara.mxstudio.library.snmp;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * SNMP requests to one agent. Each request is sent once per retry interval (the interval is the
 * time to wait for the answer, in milliseconds) until an answer arrives; when none arrives an
 * SnmpException is thrown.
 *
 * In the response, a variable binding that the agent answers with noSuchObject, noSuchInstance or
 * endOfMibView (SNMPv2c/v3) is reported the way an SNMPv1 agent reports it: errorStatus noSuchName
 * (2) with errorIndex pointing at that binding. A GETNEXT that reaches the end of the agent's MIB
 * (endOfMibView, or noSuchName from an SNMPv1 agent) throws an SnmpException, so that walks end
 * there instead of asking for the same object again.
 */
public class SnmpOperation {

	/** op_type of a GET response given to SNMP_ASYNC_RESPONSE_HANDLER */
	public static final int OP_GET = 0;
	/** op_type of a GETNEXT response */
	public static final int OP_GETNEXT = 1;
	/** op_type of a SET response */
	public static final int OP_SET = 2;

	private static final int[] DEFAULT_RETRY_INTERVALS = { 2000, 2000 };

	/** message of the SnmpException thrown when no answer arrives */
	public static final String TIMEOUT_MESSAGE = "Timed out";

	/** texts of the SNMP error status values 0..18 */
	private static final String[] ERROR_STATUS_TEXT = { "No error", "Response too big", "No such name",
			"Bad value", "Read only", "General error", "No access", "Wrong type", "Wrong length",
			"Wrong encoding", "Wrong value", "NoCreation error", "Inconsistent value", "Resource unavailable",
			"Commit failed error", "Undo failed error", "Authorization error", "Not writable", "Inconsistent name" };

	private final Snmp snmp;
	private final Target<UdpAddress> target;
	private int[] retryIntervals = DEFAULT_RETRY_INTERVALS;

	SnmpOperation(Snmp snmp, Target<UdpAddress> target) {
		this.snmp = snmp;
		this.target = target;
	}

	/**
	 * Sets the wait times of the tries, in milliseconds; null or empty keeps the default.
	 */
	public void setRetryIntervals(int[] intervals) {
		if (intervals != null && intervals.length > 0) {
			retryIntervals = intervals.clone();
		}
	}

	public SnmpResponse sync_get_response(String oid) throws SnmpException {
		return sync_get_response(new String[] { oid });
	}

	public SnmpResponse sync_get_response(String[] oids) throws SnmpException {
		return send(createPDU(PDU.GET, oids));
	}

	public SnmpResponse sync_getNext_response(String oid) throws SnmpException {
		return sync_getNext_response(new String[] { oid });
	}

	public SnmpResponse sync_getNext_response(String[] oids) throws SnmpException {
		return send(createPDU(PDU.GETNEXT, oids));
	}

	/**
	 * Sends the variables in one SET request. An answer with an error status throws an
	 * SnmpException whose message is the text of that status (e.g. "General error").
	 */
	public SnmpResponse sync_set_request(SnmpSetVariable[] variables) throws SnmpException {
		PDU pdu = newPDU(PDU.SET);
		try {
			for (SnmpSetVariable variable : variables) {
				pdu.add(new VariableBinding(toOID(variable.getOid()), toVariable(variable)));
			}
		} catch (RuntimeException ex) {
			throw new SnmpException("Invalid SET variable: " + ex.getMessage(), ex);
		}
		SnmpResponse response = send(pdu);
		if (response.errorStatus != PDU.noError) {
			throw new SnmpException(response.errorStatusString + " (index " + response.errorIndex + ")");
		}
		return response;
	}

	/**
	 * Sends a GET on another thread and hands the response (or the failure) to the handler with
	 * req_id and OP_GET.
	 */
	public void async_get_response(final int reqId, final String[] oids, final SNMP_ASYNC_RESPONSE_HANDLER handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					SnmpResponse response = sync_get_response(oids);
					handler.handleResponse(reqId, OP_GET, response);
				} catch (SnmpException ex) {
					handler.handleErrorResponse(reqId, OP_GET, ex);
				}
			}
		}, "snmp-async-get-" + reqId).start();
	}

	private PDU newPDU(int type) {
		PDU pdu = target.getVersion() == SnmpConstants.version3 ? new ScopedPDU() : new PDU();
		pdu.setType(type);
		return pdu;
	}

	private PDU createPDU(int type, String[] oids) throws SnmpException {
		PDU pdu = newPDU(type);
		try {
			for (String oid : oids) {
				pdu.add(new VariableBinding(toOID(oid)));
			}
		} catch (RuntimeException ex) {
			throw new SnmpException("Invalid OID: " + ex.getMessage(), ex);
		}
		return pdu;
	}

	private SnmpResponse send(PDU pdu) throws SnmpException {
		for (int interval : retryIntervals) {
			target.setTimeout(interval);
			target.setRetries(0);
			ResponseEvent<UdpAddress> event;
			try {
				event = snmp.send(pdu, target);
			} catch (IOException ex) {
				throw new SnmpException(ex.getMessage(), ex);
			}
			if (event != null && event.getError() != null) {
				throw new SnmpException(event.getError().getMessage(), event.getError());
			}
			if (event != null && event.getResponse() != null) {
				PDU answer = event.getResponse();
				if (answer.getType() == PDU.REPORT) {
					throw new SnmpException("SNMPv3 report: " + answer.getVariableBindings());
				}
				if (pdu.getType() == PDU.GETNEXT && isEndOfMibView(answer)) {
					throw new SnmpException("End of the MIB view after " + pdu.get(0).getOid());
				}
				return toResponse(answer);
			}
		}
		throw new SnmpException(TIMEOUT_MESSAGE);
	}

	/**
	 * A GETNEXT answer past the agent's last object: endOfMibView (SNMPv2c/v3) or noSuchName
	 * (SNMPv1).
	 */
	private static boolean isEndOfMibView(PDU answer) {
		if (answer.getErrorStatus() == PDU.noSuchName) {
			return true;
		}
		for (VariableBinding vb : answer.getVariableBindings()) {
			if (vb.getVariable().getSyntax() == SMIConstants.EXCEPTION_END_OF_MIB_VIEW) {
				return true;
			}
		}
		return false;
	}

	private static SnmpResponse toResponse(PDU pdu) {
		SnmpResponse response = new SnmpResponse(pdu.getErrorStatus(), errorStatusText(pdu.getErrorStatus()), pdu.getErrorIndex());
		List<? extends VariableBinding> bindings = pdu.getVariableBindings();
		for (int i = 0; i < bindings.size(); i++) {
			VariableBinding vb = bindings.get(i);
			Variable value = vb.getVariable();
			if (value.isException() && response.errorStatus == 0) {
				response.errorStatus = PDU.noSuchName;
				response.errorStatusString = errorStatusText(PDU.noSuchName);
				response.errorIndex = i + 1;
			}
			if (value instanceof OctetString) {
				byte[] bytes = ((OctetString) value).getValue();
				response.addValue(vb.getOid().toDottedString(), octetsToText((OctetString) value), bytes);
			} else {
				response.addValue(vb.getOid().toDottedString(), value.toString(), null);
			}
		}
		return response;
	}

	private static String errorStatusText(int errorStatus) {
		if (errorStatus >= 0 && errorStatus < ERROR_STATUS_TEXT.length) {
			return ERROR_STATUS_TEXT[errorStatus];
		}
		return "Error " + errorStatus;
	}

	/**
	 * The text of an octet string: its UTF-8 text when it is one, otherwise its octets as hex
	 * digits, two a byte (a MAC gives the 12 digits "0090E8000002").
	 */
	private static String octetsToText(OctetString value) {
		try {
			String text = StandardCharsets.UTF_8.newDecoder()
					.onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(value.getValue())).toString();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (Character.isISOControl(c) && !Character.isWhitespace(c)) {
					return hexDigits(value.getValue());
				}
			}
			return text;
		} catch (CharacterCodingException ex) {
			return hexDigits(value.getValue());
		}
	}

	private static String hexDigits(byte[] bytes) {
		StringBuilder digits = new StringBuilder();
		for (byte b : bytes) {
			digits.append(String.format("%02X", b));
		}
		return digits.toString();
	}

	private static OID toOID(String oid) {
		OID result = new OID(oid.startsWith(".") ? oid.substring(1) : oid);
		if (!result.isValid()) {
			throw new IllegalArgumentException(oid);
		}
		return result;
	}

	private static Variable toVariable(SnmpSetVariable variable) {
		Object value = variable.getValue();
		switch (variable.getType()) {
			case SnmpSetVariable.INTEGER:
				return new Integer32(Integer.parseInt(value.toString().trim()));
			case SnmpSetVariable.OBJECT_IDENTIFIER:
				return toOID(value.toString());
			case SnmpSetVariable.IPADDRESS:
				return new IpAddress(value.toString());
			case SnmpSetVariable.COUNTER32:
				return new Counter32(Long.parseLong(value.toString().trim()));
			case SnmpSetVariable.GAUGE32:
				return new Gauge32(Long.parseLong(value.toString().trim()));
			case SnmpSetVariable.TIMETICKS:
				return new TimeTicks(Long.parseLong(value.toString().trim()));
			case SnmpSetVariable.HEXSTRING:
				return OctetString.fromHexString(value.toString());
			case SnmpSetVariable.OCTETS:
				if (value instanceof byte[]) {
					return new OctetString((byte[]) value);
				}
				return new OctetString(value.toString().getBytes(StandardCharsets.UTF_8));
			default:
				return new OctetString(value.toString().getBytes(StandardCharsets.UTF_8));
		}
	}
}
