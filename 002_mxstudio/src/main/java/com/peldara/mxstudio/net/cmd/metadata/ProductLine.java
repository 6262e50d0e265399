/*
 * Holds the string code of each product line as a public constant. EDR_G902 and EDR_G903 carry the
 * same code.
 */
package com.peldara.mxstudio.net.cmd.metadata;

public class ProductLine {
    public static final String EDS = "1";
    public static final String IEX = "4";
    public static final String IEX_E_SERIES = "20";
    public static final String EDS_E_SERIES = "17";
    public static final String PT_G503="24";
    
    
    public static final String EDR = "2";
    public static final String EDR_G902 = "9";
    public static final String EDR_G903 = "9";

    public static final String TURBOPACK3_SWITCH = "33";
}
