/*
 * Reads integer text as a boolean: nonzero is true, while zero, null or non-numeric text is false.
 */
package com.peldara.mxstudio.tool;

public class BooleanParser {
	public static boolean translateIntegerStringToBoolean (String value) {
		try {
			int intValue = Integer.parseInt(value);
			return intValue != 0;
		}
		catch (Exception e)
		{			
			return false;
		}
	}
}
