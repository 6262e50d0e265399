/*
 * Toolbar button for VLAN configuration that shows the VLAN icon, handles clicks with
 * MenuActionListener, and publishes one metadata entry. It registers itself with
 * AccessiableController so that it is governed by the privilege found under
 * "MENU.CONFIGURE8021QVLAN", with ACCESS_LEVEL_ADMIN passed along that key.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_BUTTON;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class VlanMenuButton extends MXSTUDIO_BUTTON {
	
	public VlanMenuButton() {
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure_vlan.png")));
        addActionListener(new MenuActionListener());
        
        setFont(new Font("Dialog", Font.PLAIN, 12));
        
        // Registration runs last, after the icon, listener and font have been set on the button.
        setAccessRight();
    }

	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition() {
		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();		
		metadata.add(new MXSTUDIO_METADATA( "NET.MENUITEM.VLAN", "Vlan") );
		return metadata.toArray( new MXSTUDIO_METADATA[0] );
	}

	public void setAccessRight() {
		// Passes the privilege looked up for this key together with the unlock, IP-conflict,
		// multiple-device and different-model flags that AccessiableController applies to this
		// button.
		AccessiableController.getInstance().addComponent(this, UserPrivilegeManager.getInstance().getFunctionPrivilege(	"MENU.CONFIGURE8021QVLAN", 
																														PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
																				UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, 
																				AccessiableController.IPCONFLICT_NO, 
																				AccessiableController.MULTIPLEDEVICE_OK, 
																				AccessiableController.DIFFERENTMODEL_NO);
	}
}
