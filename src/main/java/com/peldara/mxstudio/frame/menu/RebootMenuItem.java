/*
 * Builds the reboot popup entry tagged with COMMON.REBOOTDEVICE. The constructor sets its icon,
 * click listener and font, then registers the item with AccessiableController under the
 * MENU.REBOOT function privilege. MousePopupMenuListener shows the entry only when
 * isSettingPanelSupported accepts this metadata for every selected device.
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
public class RebootMenuItem extends MXSTUDIO_MENUITEM
{
  int menuItemArea;
  public RebootMenuItem(String menuID, MENUITEM_SECTION level)
  {
    // The third argument, -1, matches the other popup items; UserManagementMenuItem alone uses the
    // two-argument constructor.
    super(menuID, level, -1);
    
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/icon_reboot.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    // Returns a new one-element array on each call, and the popup wraps it in a Vector for each
    // device check.
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("COMMON.REBOOTDEVICE", "Reboot"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    // The privilege lookup passes ACCESS_LEVEL_SUPERVISOR, whereas every other item in these files
    // passes ACCESS_LEVEL_ADMIN.
    AccessiableController.getInstance().addComponent(this, 
                                     UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.REBOOT", 
                                                                                             PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                                     
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
