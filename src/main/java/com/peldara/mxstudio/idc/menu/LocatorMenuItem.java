/*
 * Builds the Device Locator menu entry. It sets the icon and font, declares a single metadata
 * entry, and registers itself with the access controller as it is constructed.
 */
package com.peldara.mxstudio.idc.menu;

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
 * the menu "Device Locator"
 */
public class LocatorMenuItem extends MXSTUDIO_MENUITEM{
	
	/**
	 * initiates
	 */
	public LocatorMenuItem(){
		// Passes the menu ID, the section and the position value 8 to the menu-item superclass.
		super(MenuID.MENU_LOCATOR, MENUITEM_SECTION.SECTION1, 8);
	    // The icon is loaded from the classpath, so the image must be packaged under this exact
	    // path.
	    setIcon(new ImageIcon(this.getClass().getResource("/com/peldara/mxstudio/idc/menu/images/device_locator.png")));
	    setFont(new Font("Dialog", 0, 12));
	    // Runs during construction, so every instance registers itself with the access controller.
	    setAccessRight();
	}
	
	/**
	 * set meta data id
	 * @return metadata array
	 */
    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
        // Ties the metadata key IDC_LOCATOR_SETTINGS to this menu's ID.
        metadata.add(new MXSTUDIO_METADATA("IDC_LOCATOR_SETTINGS", MenuID.MENU_LOCATOR));
        return metadata.toArray(new MXSTUDIO_METADATA[0]);
    }

    /**
     * set Access Right
     */
    public void setAccessRight() {
        // Gates this item on the admin-level "Locator" privilege, grants access only after unlock,
        // refuses IP conflicts and mixed models, and allows multiple devices.
        AccessiableController.getInstance().addComponent(
                this, 
                UserPrivilegeManager.getInstance().getFunctionPrivilege(
                        "Locator", PrivilegeDefinitions.ACCESS_LEVEL_ADMIN), 
                UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 
                AccessiableController.IPCONFLICT_NO, 
                AccessiableController.MULTIPLEDEVICE_OK,
                AccessiableController.DIFFERENTMODEL_NO);
    }	
}
