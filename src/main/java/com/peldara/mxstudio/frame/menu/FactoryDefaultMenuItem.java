/*
 * Builds the popup menu entry tagged with the COMMON.FACTORYDEFAULT metadata key. The constructor
 * sets the entry's icon, click listener and font, then registers it with the shared
 * AccessiableController under the MENU.FACTORYDEFAULT function privilege. MousePopupMenuListener
 * reads getMetadataDefinition of each MXSTUDIO_MENUITEM in its popup when the popup opens, and
 * uses it to decide for the selected devices whether the entry is shown.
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
public class FactoryDefaultMenuItem extends MXSTUDIO_MENUITEM
{
  public FactoryDefaultMenuItem(String menuID , MENUITEM_SECTION level)
  {
    super(menuID, level, -1);

    // The leading slash makes getResource search from the classpath root, so the path resolves the
    // same for any subclass. If the image is missing, the URL is null and the ImageIcon
    // constructor throws, so construction fails.
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/icon_default.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    
    // Registration comes last, so the controller receives an item whose icon, listener and font
    // are already set.
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("COMMON.FACTORYDEFAULT", "Factory Default"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.FACTORYDEFAULT",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
    		                                         UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
