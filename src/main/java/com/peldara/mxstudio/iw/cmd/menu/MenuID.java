/*
 * Holds the menu item IDs, which are the localized titles read once from the wireless language
 * bundle when the class is initialized, so they follow the locale in effect at that moment.
 */
package com.peldara.mxstudio.iw.cmd.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public class MenuID {
	/**
	 * Must stay above the constants: static fields initialize in textual order and each constant
	 * reads this bundle, and a missing key throws MissingResourceException and fails class
	 * initialization.
	 */
	private static final ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	public static final String MENU_WIRELESS_SETTINGS = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE");
	public static final String MENU_AEROMAG_SETTINGS = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS.TITLE");
	public static final String MENU_AEROMAG_LOCK = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS_LOCK.TITLE");
	public static final String MENU_AEROMAG_UNLOCK = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS_UNLOCK.TITLE");
	public static final String MENU_AEROMAG_REFRESH = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.AEROMAG_SETTINGS_REFRESH.TITLE");	
	public static final String MENU_WIRELESS_INDOOR_OUTDOOR_SETTINGS = wirelessResourceBundle.getString("PANEL.MULTICONFIG.IW.WIRELESS_INDOOR_OUTDOOR.TITLE");
}
