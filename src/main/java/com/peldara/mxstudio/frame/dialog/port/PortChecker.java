/*
 * Static text tests on interface strings: a case-insensitive "Trunk" substring, an exact
 * case-insensitive no-module text, and a case-sensitive "SC" substring.
 */
package com.peldara.mxstudio.frame.dialog.port;

public class PortChecker {

	public static boolean isTrunkPort(String ifType) {
		return ifType.toUpperCase().contains(("Trunk").toUpperCase());
	}

	public static boolean noInterfaceIsInstalled(String ifType) {
		if (ifType.equalsIgnoreCase("No Interface Module Installed")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isSCTypePort(String interfaceName) {
		if (interfaceName.contains("SC")) {
			return true;
		} else {
			return false;
		}
	}
}
