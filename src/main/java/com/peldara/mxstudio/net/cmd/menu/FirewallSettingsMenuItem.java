/*
 * Builds the firewall settings menu entry for EDR devices. The base item receives the MenuID
 * title, section 1 and order value 7. The constructor then loads the firewall icon, sets a plain
 * 12-point font and registers access rules with the controller. The metadata entry takes its label
 * from a per-instance handle to the net language bundle, keyed like the MenuID title.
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

public class FirewallSettingsMenuItem extends MXSTUDIO_MENUITEM {
	/**
	 * Assigned once the base constructor finishes, before the icon and access setup in the
	 * constructor body.
	 */
	private ResourceBundle netResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.net.frame.language.net");

    public FirewallSettingsMenuItem() {
        super(MenuID.MENU_EDR_FIREWALLSETTINGS, MENUITEM_SECTION.SECTION1, 7);

        // The icon must be on the classpath: a null URL from getResource makes ImageIcon throw.
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/net/cmd/menu/images/icon_Firewall.png")));
        setFont(new Font("Dialog", 0, 12));

        setAccessRight();
    }

    public MXSTUDIO_METADATA[] getMetadataDefinition() {
        ArrayList<MXSTUDIO_METADATA> metadataList = new ArrayList<MXSTUDIO_METADATA>();
        // getString throws MissingResourceException when the key is absent, so this key must exist
        // in the net bundle.
        metadataList.add(new MXSTUDIO_METADATA("NET.EDR.FIREWALL.SETTINGS", netResourceBundle.getString("DIALOG.EDR.FIREWALLSETTINGS.TITLE")));

        return metadataList.toArray(new MXSTUDIO_METADATA[0]);
    }

    public void setAccessRight() {
        // Admin access level, available after unlock; the IP-conflict, multiple-device and
        // different-model flags are NO, OK and NO.
        AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().
                getFunctionPrivilege("MENUDOT1X.ID",
                                     PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_NO);
    }
}
