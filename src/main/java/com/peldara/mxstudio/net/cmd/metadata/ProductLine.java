/*
 * Numeric product-line codes, kept as strings, for each product family.
 */
package com.peldara.mxstudio.net.cmd.metadata;

public class ProductLine {
	public final static String EDS = "1";
	public final static String IEX = "4";
    public final static String IEX_E_SERIES = "20";
    public final static String EDS_E_SERIES = "17";
	public final static String PT_G503 = "24";
    public final static String EDR = "2";
	/**
	 * EDR_G902 and EDR_G903 share the code "9", so a comparison against either one matches both.
	 */
	public final static String EDR_G902 = "9";
	public final static String EDR_G903 = "9";
	public final static String TN_5916 = "11";
	public final static String TURBOPACK3_SWITCH = "33";
	public final static String LINUX_PLATFORM = "256";
    public final static String TN_A = "45";
    public final static String TN_G = "46";
	
}
