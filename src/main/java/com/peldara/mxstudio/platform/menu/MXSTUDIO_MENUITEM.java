/*
 * Base for Swing menu items that carry a section and an optional position; subclasses must supply
 * metadata definitions and set access rights.
 */
package com.peldara.mxstudio.platform.menu;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import javax.swing.JMenuItem;

public abstract class MXSTUDIO_MENUITEM extends JMenuItem { 
	
	public static final int INDEX_NOT_DESIGNATED = -1;

	MENUITEM_SECTION level;

	/**
	 * Holds INDEX_NOT_DESIGNATED (-1) when the two-argument constructor is used; the
	 * three-argument one stores the given index without range checks.
	 */
	int index;
	
	public MXSTUDIO_MENUITEM(String menuID, MENUITEM_SECTION level) { 
		super(menuID);
		this.level = level;
		this.index = INDEX_NOT_DESIGNATED;
	}

	public MXSTUDIO_MENUITEM(String menuID, MENUITEM_SECTION level, int index) { 
		super(menuID);
		this.level = level;
		this.index = index;
	}
	
	public abstract MXSTUDIO_METADATA[] getMetadataDefinition() ;

	public abstract void setAccessRight();

	public MENUITEM_SECTION getSection() { 
		return level;
	}

	public int getIndex() { 
		return index;
	}
}
