/*
 * Six ordered sections that a menu item reports through getSection.
 */
package com.peldara.mxstudio.platform.menu;

public enum MENUITEM_SECTION 
{
	SECTION1, 
	SECTION2, 
	SECTION3,
	SECTION4,
	SECTION5,
	SECTION6;
}
