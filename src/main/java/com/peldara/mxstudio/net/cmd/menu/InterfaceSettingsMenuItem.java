/*
 * Builds the interface settings menu entry for EDR devices. Construction passes the MenuID title,
 * section 1 and order value 5 to the base item, loads the interface icon, sets a plain 12-point
 * font, and finally registers the item with the access controller. Its metadata label is read from
 * a net language bundle held by each instance, under the same key MenuID reads for the title.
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

public class InterfaceSettingsMenuItem extends MXSTUDIO_MENUITEM {
	/**
	 * Initialized after the base constructor returns, so the bundle is ready before the
	 * constructor body and before any later metadata request.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");
    public InterfaceSettingsMenuItem() {
        // Order value 5 is the same value Dot1xMenuItem passes in section 1.
        super(MenuID.MENU_EDR_INTERFACESETTINGS, MENUITEM_SECTION.SECTION1, 5);

        // A missing image yields a null URL from getResource, and ImageIcon throws on it.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/interface_setting.png")));
        setFont(new Font("Dialog", 0, 12));

        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        metadataList.add(new MXSTUDIO_METADATA("NET.MENUITEM.INTERFACE.SETTINGS", netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE")));

        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        // Admin level, allowed after unlock, with the IP-conflict, multiple-device and
        // different-model flags set to NO, OK and NO.
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
