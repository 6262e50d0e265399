/*
 * Builds the user management popup entry tagged with COMMON.USER.MANAGEMENT and registers it with
 * AccessiableController once its icon, click listener and font are set. The registration uses the
 * MENU.PORT function key, the same key PortMenuItem uses, but passes DIFFERENTMODEL_OK.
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

@SuppressWarnings("serial")
public class UserManagementMenuItem extends MXSTUDIO_MENUITEM
{
  public UserManagementMenuItem(String menuID, MENUITEM_SECTION level)
  {
    // The only item in these files built with the two-argument superclass constructor; the others
    // pass -1 as a third argument.
    super(menuID, level);
    
    // A missing image on the classpath gives a null URL, and ImageIcon then throws during
    // construction.
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/Management_v3_16.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    // Returns a new one-element array on each call, and MousePopupMenuListener copies it into a
    // Vector for each device check.
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("COMMON.USER.MANAGEMENT", "User Management"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.PORT",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
