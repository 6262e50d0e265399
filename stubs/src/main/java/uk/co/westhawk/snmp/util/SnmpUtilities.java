package uk.co.westhawk.snmp.util;

/**
 * Stand-in for the westhawk SNMP stack's utility class (not served by any registry), with the
 * members the program calls outside its polling engine: bytes as hex text.
 */
public class SnmpUtilities {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * The bytes as upper-case hex pairs separated by ':', e.g. "00:90:E8:01:02:03"; "" for null.
	 */
	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 3);
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0) {
				sb.append(':');
			}
			sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
		}
		return sb.toString();
	}
}
