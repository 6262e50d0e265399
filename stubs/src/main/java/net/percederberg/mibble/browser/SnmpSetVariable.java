package net.percederberg.mibble.browser;

/**
 * Stand-in for the MIB browser library's SET variable (not served by any registry): an OID, a type
 * code and a value to send in an SNMP SET request. The type codes the program uses are the
 * constants below; the value is a String (or byte[] for {@link #OCTETS}).
 */
public class SnmpSetVariable {

	/** INTEGER, value given as a decimal string */
	public static final int INTEGER = 0;
	/** OCTET STRING, value given as text */
	public static final int STRING = 1;
	/** OBJECT IDENTIFIER, value given in dotted form */
	public static final int OBJECT_IDENTIFIER = 2;
	/** IpAddress, value given in dotted form */
	public static final int IPADDRESS = 3;
	/** Counter32 */
	public static final int COUNTER32 = 4;
	/** Gauge32 / Unsigned32 */
	public static final int GAUGE32 = 5;
	/** TimeTicks */
	public static final int TIMETICKS = 6;
	/** OCTET STRING, value given as hex octets separated by ':' */
	public static final int HEXSTRING = 10;
	/** OCTET STRING, value given as raw bytes (byte[]) */
	public static final int OCTETS = 11;

	private final String oid;
	private final int type;
	private final Object value;

	public SnmpSetVariable(String oid, int type, Object value) {
		this.oid = oid;
		this.type = type;
		this.value = value;
	}

	public String getOid() {
		return oid;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
