/*
 * Holds the wireless settings menu label, looked up once at class initialization from the wireless
 * language resource bundle under the main title key.
 */
package com.peldara.mxstudio.iw.cmd.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public class MenuID {
	
	private static final ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");

	public static final String MENU_WIRELESS_SETTINGS = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE");

}
