/*
 * Holds localized menu labels for network dialogs. Each label is read once from the net language
 * bundle when the class is first initialized.
 */
package com.peldara.mxstudio.net.cmd.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

public class MenuID {
    /**
     * Static initializers run in text order, so this bundle is loaded before the label fields
     * below use it. A missing key makes getString throw, and class initialization fails.
     */
    private static final ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    
    public static final String MENU_DOT1X = netResourceBundle.getString("DIALOG.DOT1XSETTING.TITLE");
    public static final String MENU_EDR_INTERFACESETTINGS = netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE");
    /**
     * Shows the same title as MENU_EDR_INTERFACESETTINGS, but the trailing space keeps the two
     * strings from being equal.
     */
    public static final String MENU_EDR_ROUTER_INTERFACESETTINGS = netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE") + " ";
    public static final String MENU_EDR_VLAN = netResourceBundle.getString("DIALOG.EDR.VLAN.TITLE");
    public static final String MENU_EDR_FIREWALLSETTINGS = netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.TITLE");
    public static final String MENU_EDR_VPNSETTINGS = netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE");
    public static final String MENU_EDR_NATSETTINGS = netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.TITLE");
}
