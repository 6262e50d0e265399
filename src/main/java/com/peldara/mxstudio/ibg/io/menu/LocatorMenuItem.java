/*
 * Menu entry for the device locator. The constructor registers it under MenuID.MENU_LOCATOR in
 * SECTION1 with the argument 8, then sets its icon and font and registers its access rules.
 * getMetadataDefinition links the locator settings metadata ID to that same menu ID.
 * setAccessRight passes the item to the shared AccessiableController with the admin-level
 * "Locator" function privilege and the controller's unlock, IP-conflict, multiple-device and model
 * flags.
 */
package com.peldara.mxstudio.ibg.io.menu;

import com.peldara.mxstudio.ibg.io.common.IBG_METADATA;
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

public class LocatorMenuItem extends MXSTUDIO_MENUITEM{

	public LocatorMenuItem() {
		super(MenuID.MENU_LOCATOR,MENUITEM_SECTION.SECTION1,8);
		setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/ibg/io/menu/images/device_locator.png")));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setAccessRight();
	}

	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA(IBG_METADATA.IDC_NRACK_LOCATOR_SETTINGS, MenuID.MENU_LOCATOR));
		// The zero-length array only gives toArray its type; the result holds exactly one entry.
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}
	
	/*
	 * Set access right for menu item
	 */
	@Override
	public void setAccessRight()
	{
		AccessiableController.getInstance().addComponent(this,
				UserPrivilegeManager.getInstance().getFunctionPrivilege("Locator",PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
				AccessiableController.IPCONFLICT_NO,AccessiableController.MULTIPLEDEVICE_OK,AccessiableController.DIFFERENTMODEL_NO);
	}
}
