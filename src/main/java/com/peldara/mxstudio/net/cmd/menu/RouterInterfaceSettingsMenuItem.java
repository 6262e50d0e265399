/*
 * Defines the menu entry for router interface settings. The constructor labels it with
 * MenuID.MENU_EDR_ROUTER_INTERFACESETTINGS in SECTION1 at position 5, sets its icon and font, and
 * then registers it with AccessiableController. getMetadataDefinition exposes a single tag paired
 * with the localized title.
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

public class RouterInterfaceSettingsMenuItem extends MXSTUDIO_MENUITEM {
    /**
     * Per-instance bundle, separate from the static one in MenuID; getMetadataDefinition uses it.
     */
    private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public RouterInterfaceSettingsMenuItem() {
        super(MenuID.MENU_EDR_ROUTER_INTERFACESETTINGS, MENUITEM_SECTION.SECTION1, 5);
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/interface_setting.png")));
        // Style 0 is Font.PLAIN, at 12 points.
        setFont(new Font("Dialog", 0, 12));
        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
        // The title comes straight from the bundle, so it lacks the trailing space that the menu
        // label carries.
        metadata.add(new MXSTUDIO_METADATA("NET.MENUITEM.ROUTER.INTERFACE.SETTINGS", netResourceBundle.getString("DIALOG.EDR.INTERFACESETTINGS.TITLE")));
    
        // The zero-length array only supplies the element type; toArray allocates an array of the
        // right size, here one element.
        return metadata.toArray(new MXSTUDIO_METADATA[0]);
    }
    
    public void setAccessRight() {
        // The privilege is looked up under the key MENUDOT1X.ID with admin as the level. The
        // remaining flags are passed as given: access after unlock, IPCONFLICT_NO,
        // MULTIPLEDEVICE_OK and DIFFERENTMODEL_NO.
        AccessiableController.getInstance().addComponent(
                this,
                UserPrivilegeManager.getInstance().getFunctionPrivilege(
                        "MENUDOT1X.ID",PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 
                        AccessiableController.IPCONFLICT_NO,
                        AccessiableController.MULTIPLEDEVICE_OK,
                        AccessiableController.DIFFERENTMODEL_NO
        );
    }
}
