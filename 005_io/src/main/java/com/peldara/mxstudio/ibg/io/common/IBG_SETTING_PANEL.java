/*
 * Holds one settings-panel ID as a string equal to its name.
 */
package com.peldara.mxstudio.ibg.io.common;

public class IBG_SETTING_PANEL {
	
	final static public String PANEL_ID_IBG_IO_SET_PASSWORD = "PANEL_ID_IBG_IO_SET_PASSWORD";

}
