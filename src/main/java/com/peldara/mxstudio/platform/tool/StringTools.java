/*
 * Static checks on a string's characters and its length.
 */
package com.peldara.mxstudio.platform.tool;

public class StringTools {
    /**
     * True when no UTF-16 char exceeds 0x7F, so an empty string passes.
     */
    public static boolean isAscii(String str){
        for( char c : str.toCharArray()){
            if ( c > 0x7F ) return false;
        }
        return true;
    }

    /**
     * The bound is inclusive: "abcd" with maxLength 4 passes.
     */
    public static boolean lengthLessThan(String str, int maxLength)
    {
        if (str.length() > maxLength) {
            return false;
        } else {
            return true;
        }
    }
}
