/*
 * Loads localized locator strings from the io language bundle once, during class initialisation,
 * and exposes the title, locating message and warning as public constants.
 */
package com.peldara.mxstudio.ibg.io.menu;

import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;

/**
 * Menu item definition
 * 
 *
 */
public class MenuID {
	/**
	 * This field must stay above the constants that read it so that it is set first. A missing key
	 * makes getString throw during class initialisation.
	 */
	private static final ResourceBundle idcResourceBundle = 
        ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
	
	final static public String MENU_LOCATOR =  idcResourceBundle.getString("DIALOG.LOCATORSETTING.TITLE");
	final static public String MENU_LOCATING = idcResourceBundle.getString("DIALOG.LOCATORSETTING.LOCATING");
	final static public String MENU_LOCATE_WARN = idcResourceBundle.getString("DIALOG.LOCATORSETTING.WARNING");
}
