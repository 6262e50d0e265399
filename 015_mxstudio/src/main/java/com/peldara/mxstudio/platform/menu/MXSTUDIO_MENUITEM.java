package com.peldara.mxstudio.platform.menu;

import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import javax.swing.JMenuItem;

public abstract class MXSTUDIO_MENUITEM extends JMenuItem
{
	MENUITEM_SECTION level;
	
	/**
	 * menuID becomes the visible item text; level is kept only so that getSection can return it.
	 */
	public MXSTUDIO_MENUITEM(String menuID, MENUITEM_SECTION level)
	{
		super(menuID);
		this.level = level;
	}
	
	/* If this item has to enable or not */
    public abstract void setAccessRight();
    /* Metadata definition for its description (visible, enable, ) for device type */
    public abstract MXSTUDIO_METADATA[] getMetadataDefinition();
    
    public MENUITEM_SECTION getSection()
    {
    	return level;
    }
}
