/*
 * Defines the CLI configure menu item. When constructed, it sets its icon, font and action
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
 * this class defines the CLI configuration menu item
 */
public class CliMenuItem  extends MXSTUDIO_MENUITEM {

	public CliMenuItem(String menuID, MENUITEM_SECTION level) {
		super(menuID, level, -1);
		setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/CLI.png")));
		this.addActionListener(new MenuActionListener());
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Registering during construction means every instance is known to AccessiableController
		// before it is added to any menu.
		this.setAccessRight();
	}

	/**
	 * Builds a new one-element array on each call, pairing NET.MENUITEM.CLITYPE with the text CLI
	 * Menu.
	 */
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA>metadata = new ArrayList<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA("NET.MENUITEM.CLITYPE", "CLI Menu"));
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}

	/**
	 * Uses the MENU.CLICONFIGURE key at supervisor level with ACCESS_AFTER_UNLOCK, passing
	 * IPCONFLICT_NO together with MULTIPLEDEVICE_OK and DIFFERENTMODEL_OK.
	 */
	@Override
	public void setAccessRight() {
		AccessiableController.getInstance().addComponent(this,
				UserPrivilegeManager.getInstance().
				getFunctionPrivilege("MENU.CLICONFIGURE", PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR), 
				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
	}

	
}
