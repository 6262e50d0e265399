/*
 * Defines the copy configuration menu item. When constructed, it sets its icon, font and action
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
 * this class defines the copy configuration menu item
 */
public class CopyConfigMenuItem extends MXSTUDIO_MENUITEM {

	public CopyConfigMenuItem(String menuID, MENUITEM_SECTION level) {
		super(menuID, level, -1);
		setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/config_copy.png")));
		this.addActionListener(new MenuActionListener());
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Registering during construction means the item is known to AccessiableController before
		// DevicePopupMenuGenerator adds it to the import/export group.
		this.setAccessRight();
	}

	/**
	 * Builds a new one-element array on each call, pairing COMMON.MENUITEM.COPYCONFIG with the
	 * text Copy Configuration.
	 */
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA>metadata = new ArrayList<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("COMMON.MENUITEM.COPYCONFIG", "Copy Configuration"));
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}

	/**
	 * Unlike the CLI item, this passes IPCONFLICT_OK with MULTIPLEDEVICE_NO and DIFFERENTMODEL_NO,
	 * under the MENU.COPYCONFIG key at supervisor level after unlock.
	 */
	@Override
	public void setAccessRight() {
		AccessiableController.getInstance().addComponent(this,
				UserPrivilegeManager.getInstance().
				getFunctionPrivilege("MENU.COPYCONFIG", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), 
				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_OK, AccessiableController.MULTIPLEDEVICE_NO, AccessiableController.DIFFERENTMODEL_NO);
	}

	
}
