/*
 * Builds a menu entry that opens the NAT settings title from the net language bundle. The
 * constructor passes the menu ID, section and order value to the base item, then sets the icon and
 * font. It registers the item with the shared access controller last. The bundle field is filled
 * before the constructor body runs, so getMetadataDefinition can read it once construction is
 * done.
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

public class NATSettingsMenuItem extends MXSTUDIO_MENUITEM {
	/**
	 * Assigned after super(...) returns, so it is still null during the super constructor.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public NATSettingsMenuItem() {
        // Uses SECTION1 with value 8, the same pair VPNSettingsMenuItem passes.
        super(MenuID.MENU_EDR_NATSETTINGS, MENUITEM_SECTION.SECTION1, 8);

        // A missing image yields a null URL, and ImageIcon then throws during construction.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/icon_nat.png")));
        setFont(new Font("Dialog", 0, 12));

        // Registering last means the controller never holds an item without its icon and font.
        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        // Same key as MenuID.MENU_EDR_NATSETTINGS, so the label matches this item's menu ID text.
        metadataList.add(new MXSTUDIO_METADATA("NET.EDR.NAT.SETTINGS", netResourceBundle.getString("DIALOG.EDR.NATSETTINGS.TITLE")));

        // Returns a fresh one-element array on every call, so callers may change it without
        // affecting later results.
        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        // Gates this item on the "MENUDOT1X.ID" privilege at admin level, the same privilege entry
        // the 802.1x item uses. It also passes the unlock and device-condition flags as listed.
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
