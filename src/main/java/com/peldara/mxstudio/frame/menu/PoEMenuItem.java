/*
 * Builds the PoE settings popup entry. The constructor sets its icon, click listener and font,
 * then registers the item with AccessiableController under the MENU.POE function privilege.
 * getMetadataDefinition supplies the NET.MENUITEM.POESETTING key that the popup tests against each
 * selected device.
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
public class PoEMenuItem extends MXSTUDIO_MENUITEM
{
  /**
   * The metadata returned by getMetadataDefinition is built from this constant, so both always
   * carry the same key.
   */
  public final static String NET_MENUITEM_POE_SETTING = "NET.MENUITEM.POESETTING";
  int menuItemArea;
  
  public PoEMenuItem(String menuID, MENUITEM_SECTION level)
  {
    super(menuID, level, -1);

    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/PoE_Status.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    // A new array is built on every call, so a caller that changes it does not alter the item's
    // definition.
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA(NET_MENUITEM_POE_SETTING, "PoESetting"));
    
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    // Passes DIFFERENTMODEL_NO, where FactoryDefault and Reboot pass DIFFERENTMODEL_OK;
    // PortMenuItem passes the same flag set as this item.
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.POE",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_NO); 	
  }
}
