/*
 * Button counterpart of RedundancyMenuItem. It carries the same NET.MENUITEM.REDUNDANCY metadata
 * and registers with AccessiableController under the same MENU.CONFIGUREREDUNDANCY privilege and
 * flags, so both controls are gated alike.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.platform.access.AccessiableController;
import com.peldara.mxstudio.platform.access.lock.UnlockAccessDefinitions;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_BUTTON;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class RedundancyMenuButton extends MXSTUDIO_BUTTON
{
  public RedundancyMenuButton()
  {
    // Unlike the menu items, no icon, listener or font is set here, so the button keeps whatever
    // the MXSTUDIO_BUTTON constructor sets.
    super();
    setAccessRight();
  }
  
  @Override
  public MXSTUDIO_METADATA[] getMetadataDefinition()
  {
    ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
    
    metadata.add(new MXSTUDIO_METADATA("NET.MENUITEM.REDUNDANCY", "Redundancy"));
    
    return metadata.toArray(new MXSTUDIO_METADATA[0]);
  }

  public void setAccessRight()
  {
    // Runs from the constructor, so each new button registers once, at creation.
    AccessiableController.getInstance().addComponent(this, 
    		                                         UserPrivilegeManager.getInstance().getFunctionPrivilege("MENU.CONFIGUREREDUNDANCY",
    		                                         PrivilegeDefinitions.ACCESS_LEVEL_ADMIN),
                                     UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK,
                                     AccessiableController.IPCONFLICT_NO,
                                     AccessiableController.MULTIPLEDEVICE_OK,
                                     AccessiableController.DIFFERENTMODEL_OK); 	
  }
}
