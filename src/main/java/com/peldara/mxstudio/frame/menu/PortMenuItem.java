/*
 * Builds the port settings popup entry tagged with COMMON.PORT. The constructor sets its icon,
 * click listener and font, then registers the item with AccessiableController under the MENU.PORT
 * function privilege. MousePopupMenuListener decides whether the entry appears by testing that
 * metadata against each selected device.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.menu.MENUITEM_SECTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class PortMenuItem extends MXSTUDIO_MENUITEM implements EXECUTE_OPERATION_INTERFACE
{
  public PortMenuItem(String menuID, MENUITEM_SECTION level)
  {
    super(menuID, level, -1);

    // Absolute resource path. If the image is not on the classpath, getResource returns null and
    // the ImageIcon constructor throws, so the item cannot be created.
    setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/PortSetting.png")));
    addActionListener(new MenuActionListener());
    setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
    
    // Called after the font is set, so the component handed to the controller is already
    // configured.
    setAccessRight();
  }

  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("COMMON.PORT", "Port Settings"));
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  @Override
  public void setAccessRight()
  {
    // UserManagementMenuItem registers under the same MENU.PORT function key, but this item passes
    // DIFFERENTMODEL_NO while that one passes DIFFERENTMODEL_OK.
    AccessiableController.getInstance().addComponent(this,
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.PORT",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_NO); 	
  }

  @Override
  public int execOperation(MXSTUDIO_DEVICE device, EXECUTE_PROGRESS_INTERFACE progress)
  {
    return EXECUTE_OPERATION_FAIL;
  }
}
