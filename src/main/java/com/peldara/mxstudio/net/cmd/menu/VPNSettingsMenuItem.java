/*
 * Builds a menu entry labelled with the VPN settings title from the net language bundle. The
 * constructor hands the menu ID, section and order value to the base item, sets icon and font, and
 * then registers the item with the shared access controller. That order ensures the controller
 * only receives a fully styled item. getMetadataDefinition reads the bundle field, which is set
 * before the constructor body runs.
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

public class VPNSettingsMenuItem extends MXSTUDIO_MENUITEM {
	/**
	 * Becomes non-null only once the super constructor has returned.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public VPNSettingsMenuItem() {
        // Shares SECTION1 and value 8 with NATSettingsMenuItem, so both items pass identical
        // placement arguments.
        super(MenuID.MENU_EDR_VPNSETTINGS, MENUITEM_SECTION.SECTION1, 8);

        // Construction depends on this image being on the classpath; a null URL makes ImageIcon
        // throw.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/icon_VPN.png")));
        setFont(new Font("Dialog", 0, 12));

        // Must stay after setIcon and setFont; moving it earlier would register a half-built item.
        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        // Shares its key with MenuID.MENU_EDR_VPNSETTINGS, so the label and the menu ID are the
        // same localized string.
        metadataList.add(new MXSTUDIO_METADATA("NET.EDR.VPN.SETTINGS", netResourceBundle.getString("DIALOG.EDR.VPNSETTINGS.TITLE")));

        // Converts the list into a new array sized to its single element on each call.
        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        // Looks up the "MENUDOT1X.ID" function privilege at admin level and passes it with
        // ACCESS_AFTER_UNLOCK and the three AccessiableController flags.
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
