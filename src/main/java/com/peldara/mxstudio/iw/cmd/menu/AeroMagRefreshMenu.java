/*
 * Defines the AeroMag refresh menu item: placed in the first menu section with its localized title
 * and a refresh icon, it exposes its function ID as metadata and hands itself to the access
 * controller, which applies the admin privilege and unlock conditions to it.
 */
package com.peldara.mxstudio.iw.cmd.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.frame.menu.MenuActionListener;

import java.awt.Font;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class AeroMagRefreshMenu extends MXSTUDIO_MENUITEM {

	public AeroMagRefreshMenu() {
		super(MenuID.MENU_AEROMAG_REFRESH, MENUITEM_SECTION.SECTION1);
		// The path starts with a slash, so the icon is looked up from the classpath root, not this
		// package.
		setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/iw/images/menu/refresh.png")));
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		setAccessRight();
	}

	/**
	 * Initialized per instance, after the superclass constructor and before the remaining
	 * constructor statements.
	 */
	ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {

		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
		
		// Pairs the privilege ID key with the localized title from MenuID; a new single-element
		// array is built on every call.
		metadata.add(new MXSTUDIO_METADATA("MENU_PANEL.IW.AEROMAG_REFRESH.ID", MenuID.MENU_AEROMAG_REFRESH));

		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}
	
	public void setAccessRight() {		
		// Same ID string as the metadata; single-device only (MULTIPLEDEVICE_NO), like the lock
		// and unlock items.
		AccessiableController.getInstance().addComponent(
			this, 
			UserPrivilegeManager.getInstance().getFunctionPrivilege(
					"MENU_PANEL.IW.AEROMAG_REFRESH.ID", 
					PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
					UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,				
					AccessiableController.IPCONFLICT_OK,
					AccessiableController.MULTIPLEDEVICE_NO,
					AccessiableController.DIFFERENTMODEL_NO);
	}
}
