/*
 * String helpers that find how many chars fit a UTF-8 byte limit and that quote command-line
 * special characters.
 */
package com.peldara.mxstudio.platform.tool;

import java.io.UnsupportedEncodingException;

public class stringClipper {

    /**
     * Drops chars from the end until the UTF-8 form fits and returns the kept char count. For
     * example, "aé" with limit 2 is 3 bytes, so it drops "é" and returns 1. Empty input returns 0.
     */
    public static int getCharIndex(String str, int maxLengthInBytes) {
        StringBuffer tmpStr = new StringBuffer(str);

        int ret = str.length();

        if (ret > 0) {
            try {
                while (tmpStr.toString().getBytes("UTF-8").length > maxLengthInBytes) {
                    boolean wasLow = Character.isLowSurrogate(tmpStr.charAt(--ret));
                    tmpStr.deleteCharAt(ret);
                    // Removes the high surrogate too, so a pair is never split.
                    if (wasLow && ret > 0 && Character.isHighSurrogate(tmpStr.charAt(ret - 1))) {
                        tmpStr.deleteCharAt(--ret);
                    }
                }
            } catch (UnsupportedEncodingException UEE) {
                System.out.println(UEE.toString());
            }
        }

        return ret;
    }

    /**
     * Wraps each listed character in double quotes, so "a b" becomes a" "b; other characters pass
     * through unchanged.
     */
    public static String normalizeCommandLineString(String cmd) {
        char[] specialCharacter = new char[]{' ', '&', '(', ')', '[', ']', '{', '}', '^', '=', ';', '!', '+', ',', '`', '~'};
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < cmd.length(); i++) {
            boolean scFound = false;

            char c = cmd.charAt(i);
            for (int j = 0; j < specialCharacter.length; j++) {
                if (c == specialCharacter[j]) {
                    scFound = true;
                    break;
                }
            }

            if (scFound) {
                sb.append("\"");
                sb.append(c);
                sb.append("\"");
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

}
