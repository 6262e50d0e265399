/*
 * Builds the VLAN menu entry for EDR devices. The constructor hands the title from MenuID, section
 * 1 and order value 4 to the base item, loads the VLAN icon, and then registers the item with the
 * access controller. The metadata definition reads its label from this class's own reference to
 * the net language bundle, using the same key that MenuID uses for the title.
 */
package com.peldara.mxstudio.net.cmd.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.Font;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class EDR_VlanMenuItem extends MXSTUDIO_MENUITEM {
	/**
	 * As an instance field it is assigned after the base constructor returns and before the
	 * constructor body runs, and each new item fetches the bundle again.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public EDR_VlanMenuItem() {
        super(MenuID.MENU_EDR_VLAN, MENUITEM_SECTION.SECTION1, 4);

        // If this PNG is missing, getResource returns null and ImageIcon throws during
        // construction.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/configure_vlan.png")));
        setFont(new Font("Dialog", 0, 12));

        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        metadataList.add(new MXSTUDIO_METADATA("NET.EDR.MENUITEM.VLAN", netResourceBundle.getString("DIALOG.EDR.VLAN.TITLE")));

        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        // Registers the item as admin-level and usable after unlock, with the IP-conflict,
        // multiple-device and different-model flags set to NO, OK and NO.
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
