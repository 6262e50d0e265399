package com.peldara.mxstudio.tool;

/**
 * Converts IPv4 addresses between their four decimal fields and one number, so that addresses can
 * be counted up.
 */
public class IPLongTool {

	/**
	 * Takes the four fields of an address (as an IP text field gives them) and returns the address
	 * as a number. Throws NumberFormatException for a field that is missing, not a number or not
	 * in 0..255.
	 */
	public static long ipToLong(String[] octets) {
		if (octets == null || octets.length != 4) {
			throw new NumberFormatException("An IPv4 address has four fields");
		}
		long ip = 0;
		for (String octet : octets) {
			int value = Integer.parseInt(octet.trim());
			if (value < 0 || value > 255) {
				throw new NumberFormatException("Field out of range: " + octet);
			}
			ip = (ip << 8) | value;
		}
		return ip;
	}

	/**
	 * Returns the dotted form of the number, or null when it is no IPv4 address.
	 */
	public static String longToIP(long ip) {
		if (ip < 0 || ip > 0xFFFFFFFFL) {
			return null;
		}
		return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
	}
}
