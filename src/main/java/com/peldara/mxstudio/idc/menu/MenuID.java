package com.peldara.mxstudio.idc.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

/**
 * Menu item definition
 * 
 *
 */
public class MenuID {
	private static final ResourceBundle idcResourceBundle = 
        ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.idc.frame.language.np6000");
	
	final static public String MENU_LOCATOR =  idcResourceBundle.getString("DIALOG.LOCATORSETTING.TITLE");
	final static public String MENU_LOCATING = idcResourceBundle.getString("DIALOG.LOCATORSETTING.LOCATING");
	final static public String MENU_LOCATE_WARN = idcResourceBundle.getString("DIALOG.LOCATORSETTING.WARNING");
}
