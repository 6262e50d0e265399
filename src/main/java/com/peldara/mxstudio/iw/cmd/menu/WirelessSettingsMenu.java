/*
 * Defines the wireless settings menu item: built in the first menu section with its localized
 * title and a wireless icon, it publishes its function ID as metadata and registers with the
 * access controller under the admin privilege and unlock rules.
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

public class WirelessSettingsMenu extends MXSTUDIO_MENUITEM {

	public WirelessSettingsMenu() {
		super(MenuID.MENU_WIRELESS_SETTINGS, MENUITEM_SECTION.SECTION1);
		// The leading slash resolves the icon from the classpath root instead of this package.
		setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/iw/images/menu/Wireless.png")));
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		setAccessRight();
	}

	/**
	 * Set per instance, after the superclass constructor and before the icon and font are applied.
	 */
	ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
	
	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {

		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();		

		// Returns a new single-element array pairing the privilege ID key with the localized
		// wireless settings title.
		metadata.add(new MXSTUDIO_METADATA("MENU_PANEL.IW.WIRELESS_SETTINGS.ID", MenuID.MENU_WIRELESS_SETTINGS));
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}

	public void setAccessRight() {		
		// The only item in this package registered with IPCONFLICT_NO; like AeroMagSettingsMenu it
		// passes MULTIPLEDEVICE_OK.
		AccessiableController.getInstance().addComponent(
			this, 
			UserPrivilegeManager.getInstance().getFunctionPrivilege(
					"MENU_PANEL.IW.WIRELESS_SETTINGS.ID",
					PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
					UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,			
					AccessiableController.IPCONFLICT_NO,
					AccessiableController.MULTIPLEDEVICE_OK,
					AccessiableController.DIFFERENTMODEL_NO);
	}	
}
