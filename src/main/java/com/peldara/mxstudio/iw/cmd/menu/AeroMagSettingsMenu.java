/*
 * Defines the AeroMag settings menu item: created in the first menu section with its localized
 * title, it exposes its function ID as metadata and registers with the access controller under the
 * admin privilege and unlock rules, allowing multi-device selection.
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

public class AeroMagSettingsMenu extends MXSTUDIO_MENUITEM {

	public AeroMagSettingsMenu() {
		super(MenuID.MENU_AEROMAG_SETTINGS, MENUITEM_SECTION.SECTION1);
		// Unlike the lock, unlock and refresh items, this one gets a MenuActionListener and no
		// icon.
		this.addActionListener(new MenuActionListener());
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		setAccessRight();
	}

	/**
	 * Assigned during construction, after the superclass constructor and before the listener and
	 * font are set.
	 */
	ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {

		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
		
		// Builds a fresh one-element array pairing the privilege ID key with the localized
		// settings title.
		metadata.add(new MXSTUDIO_METADATA("MENU_PANEL.IW.AEROMAG_SETTINGS.ID", MenuID.MENU_AEROMAG_SETTINGS));

		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}
	
	public void setAccessRight() {		
		// MULTIPLEDEVICE_OK here, unlike the lock, unlock and refresh items, which pass
		// MULTIPLEDEVICE_NO.
		AccessiableController.getInstance().addComponent(
			this, 
			UserPrivilegeManager.getInstance().getFunctionPrivilege(
					"MENU_PANEL.IW.AEROMAG_SETTINGS.ID",
					PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
					UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,				
					AccessiableController.IPCONFLICT_OK,
					AccessiableController.MULTIPLEDEVICE_OK,
					AccessiableController.DIFFERENTMODEL_NO);
	}		
}
