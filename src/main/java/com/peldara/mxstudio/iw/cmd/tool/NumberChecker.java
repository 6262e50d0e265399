/*
 * Static checks for text that parses as an int and for an int in an inclusive range.
 */
package com.peldara.mxstudio.iw.cmd.tool;

public class NumberChecker {
	
	public static boolean isInteger(String source){
		try {  
			Integer.valueOf(source); 
			return true;
		} catch (NumberFormatException e) {  
			// Null, non-numeric and out-of-int-range text all end here.
			return false;
		} 
	}
	
	public static boolean isIntegerInRange(int source, int min, int max){
		if ( (source>=min) && (source<=max) )
			return true;
		else
			return false;
	}

}
