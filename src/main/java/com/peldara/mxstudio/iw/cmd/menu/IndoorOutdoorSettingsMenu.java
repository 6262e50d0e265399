/*
 * Builds the menu entry for the wireless indoor/outdoor settings: the constructor passes the menu
 * ID and section to the base item, sets its icon, click listener and font, then registers its
 * access rule. The same key string, "MENU_PANEL.IW.INDOOR_OUTDOOR_SETTINGS.ID", appears both in
 * the metadata pairing and in the privilege lookup, so changing it in one place means changing it
 * in the other.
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

public class IndoorOutdoorSettingsMenu  extends MXSTUDIO_MENUITEM{

	
	
	public IndoorOutdoorSettingsMenu(){
		super(MenuID.MENU_WIRELESS_INDOOR_OUTDOOR_SETTINGS , MENUITEM_SECTION.SECTION1);
		setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/iw/images/menu/Wireless.png")));
		addActionListener(new MenuActionListener());

		setFont(new Font("Dialog", Font.PLAIN, 12));
		setAccessRight();
	}
	
	/**
	 * Instance field initializers run after the super call but before the rest of the constructor
	 * body, so this bundle is already loaded when setIcon and setAccessRight run, even though it
	 * is declared below the constructor.
	 */
	ResourceBundle wirelessResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");


	


	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
		// Pairs the key string with the same menu ID the constructor passes to the base item.
		metadata.add(new MXSTUDIO_METADATA("MENU_PANEL.IW.INDOOR_OUTDOOR_SETTINGS.ID",
				MenuID.MENU_WIRELESS_INDOOR_OUTDOOR_SETTINGS));
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}
	
	
	
	public void setAccessRight() {
		// The constructor calls this, so each new item registers itself once, with the privilege
		// looked up under the metadata key using ACCESS_LEVEL_ADMIN, plus the unlock and
		// device-condition constants.
		AccessiableController.getInstance().addComponent(
			this,
			
			UserPrivilegeManager.getInstance().
		 	  getFunctionPrivilege("MENU_PANEL.IW.INDOOR_OUTDOOR_SETTINGS.ID",PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
			UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
			AccessiableController.IPCONFLICT_NO,
			AccessiableController.MULTIPLEDEVICE_OK,
			AccessiableController.DIFFERENTMODEL_NO
		);
	}
	
	
}
