package com.peldara.mxstudio.platform.tool;

/**
 * Static helpers for byte arrays
 */
public abstract class ByteTools {

    /**
     * Returns the bytes that come before the first zero byte of the array, or the original array if it
     * contains no zero byte
     *
     * @param b The original array to be trimmed at the first occurrence of zero (if any)
     * @return A new array without the bytes from the first zero onwards, or the original array if it has no zero
     */
    public static byte[] removeEndByte(byte[] b) {
        // With no zero byte, or with an empty array, the same array instance is returned rather
        // than a copy.
        byte[] newb=b;
        if (b.length <= 0) return newb;

        int end_index = 0;
        for (; end_index < b.length; end_index++) {
            // A zero at index 0 yields an empty array.
            if (b[end_index] == 0x0) {
                newb = new byte[end_index];
                for (int i = 0; i < end_index; i++) {//trim the end byte 
                	newb[i] = b[i];
                }
                break;
            }
        }
        return newb;
    }
}
