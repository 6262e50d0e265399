package net.percederberg.mibble.browser;

/**
 * Stand-in for the MIB browser library's SNMP exception (not served by any registry): a checked
 * exception for a failed SNMP request (timeout, transport or encoding error).
 */
public class SnmpException extends Exception {

	public SnmpException(String message) {
		super(message);
	}

	public SnmpException(String message, Throwable cause) {
		super(message, cause);
	}
}
