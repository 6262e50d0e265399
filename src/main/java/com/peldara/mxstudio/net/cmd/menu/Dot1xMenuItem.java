/*
 * Builds the 802.1x settings menu entry. Its constructor passes the localized title, section and
 * order value to the base item, loads an icon and sets a plain 12-point font, then registers the
 * item with the access controller so privilege decides whether it can be used.
 * getMetadataDefinition describes the item for the platform's metadata lookup.
 */
package com.peldara.mxstudio.net.cmd.menu;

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

public class Dot1xMenuItem extends MXSTUDIO_MENUITEM {

    public Dot1xMenuItem() {
        super(MenuID.MENU_DOT1X, MENUITEM_SECTION.SECTION1, 5);

        // getResource returns null when the image is not on the classpath, and ImageIcon then
        // throws, so the PNG must ship with the classes.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/dot1xSetting.png")));
        setFont(new Font("Dialog", 0, 12));

        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        // Unlike the EDR items, this label is fixed English text rather than a bundle lookup, so
        // it does not follow the user's language.
        metadataList.add(new MXSTUDIO_METADATA("NET.MENUITEM.DOT1X", "802.1x Settings"));

        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
