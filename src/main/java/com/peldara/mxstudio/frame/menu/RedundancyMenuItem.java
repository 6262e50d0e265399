/*
 * Builds the redundancy configuration popup entry. The constructor sets its icon, click listener
 * and font, then registers the item with AccessiableController under MENU.CONFIGUREREDUNDANCY,
 * with the same key and flags as RedundancyMenuButton. MousePopupMenuListener tests its
 * NET.MENUITEM.REDUNDANCY metadata against each selected device.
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
public class RedundancyMenuItem extends MXSTUDIO_MENUITEM
{
  public RedundancyMenuItem(String menuID, MENUITEM_SECTION level)
  {
    super(menuID, level, -1);

    // Absolute path from the classpath root. A missing image makes getResource return null and the
    // ImageIcon constructor throw.
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/configure_redundancy.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

    // setAccessRight is overridable and runs from the constructor, so a subclass override would
    // run before that subclass's own fields are initialized.
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    // A new array per call keeps callers from changing the item's definition.
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("NET.MENUITEM.REDUNDANCY", "Redundancy"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.CONFIGUREREDUNDANCY",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
