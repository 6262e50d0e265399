package net.percederberg.mibble.browser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the MIB browser library's SNMP response (not served by any registry): the error
 * fields of a response PDU and its variable bindings, each as OID, text value and raw bytes.
 * Filled by com.peldara.mxstudio.library.snmp.SnmpOperation.
 */
public class SnmpResponse {

	/** error status of the response PDU (0 = noError) */
	public int errorStatus;
	/** text of the error status */
	public String errorStatusString;
	/** 1-based index of the variable binding the error refers to; 0 when there is no error */
	public int errorIndex;

	private final List<String> oids = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();
	private final List<byte[]> valueBytes = new ArrayList<byte[]>();

	public SnmpResponse(int errorStatus, String errorStatusString, int errorIndex) {
		this.errorStatus = errorStatus;
		this.errorStatusString = errorStatusString;
		this.errorIndex = errorIndex;
	}

	/**
	 * Adds one variable binding. A null bytes array stands for the UTF-8 bytes of the value.
	 */
	public void addValue(String oid, String value, byte[] bytes) {
		oids.add(oid);
		values.add(value);
		valueBytes.add(bytes != null ? bytes : value.getBytes(StandardCharsets.UTF_8));
	}

	public int getCount() {
		return oids.size();
	}

	public String getOid(int i) {
		return oids.get(i);
	}

	public Iterator getOids() {
		return oids.iterator();
	}

	public String getValue(int i) {
		return values.get(i);
	}

	/**
	 * Returns the value of the binding with this OID (a leading dot is ignored), or null.
	 */
	public String getValue(String oid) {
		int i = indexOf(oid);
		return i < 0 ? null : values.get(i);
	}

	public byte[] getValueByte(int i) {
		return valueBytes.get(i);
	}

	public byte[] getValueByte(String oid) {
		int i = indexOf(oid);
		return i < 0 ? null : valueBytes.get(i);
	}

	private int indexOf(String oid) {
		String o = oid.startsWith(".") ? oid.substring(1) : oid;
		return oids.indexOf(o);
	}
}
