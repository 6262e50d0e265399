/*
 * Menu entry for VLAN configuration that uses the same icon, listener, font, metadata and access
 * registration as VlanMenuButton. The menu ID and section come from the caller and go to
 * MXSTUDIO_MENUITEM, and the entry registers with AccessiableController under the
 * "MENU.CONFIGURE8021QVLAN" privilege key.
 */
package com.peldara.mxstudio.frame.menu;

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

public class VlanMenuItem extends MXSTUDIO_MENUITEM {

	public VlanMenuItem(String menuID, MENUITEM_SECTION level) {
		// menuID and level are passed straight to the superclass constructor along with -1.
		super(menuID, level, -1);
		
		setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure_vlan.png")));
        addActionListener(new MenuActionListener());
        
        setFont(new Font("Dialog", Font.PLAIN, 12));
        
        // Access registration runs only after the item is fully set up, so the controller receives
        // a finished component.
        setAccessRight();
	}

	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();		
		metadata.add(new MXSTUDIO_METADATA( "NET.MENUITEM.VLAN", "Vlan") );
		return metadata.toArray( new MXSTUDIO_METADATA[0] );
	}
	
	@Override
	public void setAccessRight() {
		// Uses the same key, default level and controller flags as VlanMenuButton, so the menu
		// item and the toolbar button are registered under identical rules.
		AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().getFunctionPrivilege(	"MENU.CONFIGURE8021QVLAN", 
																														PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
																				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 
																				AccessiableController.IPCONFLICT_NO, 
																				AccessiableController.MULTIPLEDEVICE_OK, 
																				AccessiableController.DIFFERENTMODEL_NO);
	}

}
