/*
 * Defines the device locator menu item. When constructed, it sets its icon, font and action
 * listener and registers its own access rule, and it supplies one metadata key with its display
 * text.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.ImageIcon;

/**
 * this class defines the device locator menu item
 */
public class DeviceLocatorMenuItem extends MXSTUDIO_MENUITEM {

	public DeviceLocatorMenuItem(String menuID, MENUITEM_SECTION level) {
		super(menuID, level, -1);
		setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/device_locator.png")));
		this.addActionListener(new MenuActionListener());
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Registering during construction means the item is known to AccessiableController before
		// DevicePopupMenuGenerator adds it to the network group.
		this.setAccessRight();
	}

	/**
	 * Builds a new one-element array on each call, pairing NET.MENUITEM.LOCATOR with the text
	 * Locate.
	 */
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA>metadata = new ArrayList<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("NET.MENUITEM.LOCATOR", "Locate"));
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}

	/**
	 * Shares the MENU.CONNTEST key with the connectivity test item in DevicePopupMenuGenerator,
	 * but requires ACCESS_AFTER_UNLOCK and passes IPCONFLICT_OK, MULTIPLEDEVICE_OK and
	 * DIFFERENTMODEL_OK.
	 */
	@Override
	public void setAccessRight() {
		AccessiableController.getInstance().addComponent(this,
				UserPrivilegeManager.getInstance().
				getFunctionPrivilege("MENU.CONNTEST", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), 
				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
	}

	
}
