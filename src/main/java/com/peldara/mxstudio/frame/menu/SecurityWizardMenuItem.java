/*
 * Builds the security wizard popup entry tagged with COMMON.MENUITEM.SECURITYWIZARD. The
 * constructor sets its icon, click listener and font, then registers the item with
 * AccessiableController. On each opening, MousePopupMenuListener decides whether to show it by
 * passing that metadata to each selected device's command handler.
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
public class SecurityWizardMenuItem extends MXSTUDIO_MENUITEM
{
  public SecurityWizardMenuItem(String menuID, MENUITEM_SECTION level)
  {
    super(menuID, level, -1);

    // Loaded through an absolute classpath path. If the image is absent, getResource yields null
    // and ImageIcon throws, so construction fails.
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/security_16.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));

    // Last constructor step, run after the icon, listener and font are in place.
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    // Rebuilt on each call, so every popup opening gets its own array.
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("COMMON.MENUITEM.SECURITYWIZARD", "Security Wizard"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    // Gated by the MENU.COPYCONFIG function key. It passes IPCONFLICT_OK where the other items pass
    // IPCONFLICT_NO.
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.COPYCONFIG",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_OK,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
