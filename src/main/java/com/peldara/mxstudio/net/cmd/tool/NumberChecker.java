/*
 * Checks numbers: whether text parses as an int, and whether an int lies within inclusive bounds.
 */
package com.peldara.mxstudio.net.cmd.tool;

public class NumberChecker {
	
	public static boolean isInteger(String source) {
		try {
			// Integer.valueOf throws NumberFormatException for null, empty or out-of-range text,
			// so such input yields false.
			Integer.valueOf(source);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	public static boolean isIntegerInRange(int source, int min, int max) {
		// Both bounds are inclusive: 5 with min 1 and max 5 gives true.
		if (source<min || source>max) {
			return false;
		}
		
		return true;
	}

}
