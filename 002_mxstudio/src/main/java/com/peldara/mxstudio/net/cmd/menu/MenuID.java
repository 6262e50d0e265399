/*
 * Holds localized menu titles, each read once from the net language bundle when the class first
 * loads.
 */
package com.peldara.mxstudio.net.cmd.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public class MenuID {
	/**
	 * Must stay above the constants, since static fields initialize in textual order; a missing
	 * key makes class loading fail.
	 */
	private static final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
	/**
	 * Dot1xMenuItem passes this label to its base constructor.
	 */
	public static final String MENU_DOT1X = netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE");
	public static final String MENU_EDR_INTERFACESETTINGS = netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE");
	public static final String MENU_EDR_VLAN = netResourceBundle.getString("DIALOG.EDR.VLAN.TITLE");
	public static final String MENU_EDR_FIREWALLSETTINGS = netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.TITLE");
	public static final String MENU_EDR_VPNSETTINGS = netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE");
	public static final String MENU_EDR_NATSETTINGS = netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.TITLE");

}
