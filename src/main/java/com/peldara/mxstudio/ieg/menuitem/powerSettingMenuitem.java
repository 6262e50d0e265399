/*
 * Defines a menu entry, shown with a reboot icon and a MenuActionListener, that declares two
 * power-input metadata items and registers itself for access control. The constructor sets icon,
 * listener and font before calling setAccessRight. setAccessRight passes the item to the
 * AccessiableController singleton together with the privilege UserPrivilegeManager returns for
 * powerSetting_ID and the supervisor access level.
 */
package com.peldara.mxstudio.ieg.menuitem;

import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.ieg.cmd.metadata.METADATA_IEG;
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

public class powerSettingMenuitem extends MXSTUDIO_MENUITEM
{
    /**
     * Function ID that setAccessRight uses to look up this item's privilege.
     */
    public static final String powerSetting_ID = "MENU.POWERSETTING";

    public powerSettingMenuitem(String menuID, MENUITEM_SECTION level)
    {
        super(menuID, level);
        setIcon(new ImageIcon(getClass().getResource("/com/peldara/mxstudio/frame/menu/images/icon_reboot.png")));
        addActionListener(new MenuActionListener());
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setAccessRight();
    }

	@Override
	public MXSTUDIO_METADATA[] getMetadataDefinition()
	{
		ArrayList<MXSTUDIO_METADATA> metadata = new ArrayList<MXSTUDIO_METADATA>();
		metadata.add(new MXSTUDIO_METADATA(METADATA_IEG.SamplePOWERINPUT1, "Power1"));
		metadata.add(new MXSTUDIO_METADATA(METADATA_IEG.SamplePOWERINPUT2, "Power2"));
		// A zero-length array argument makes toArray return a MXSTUDIO_METADATA array sized to the
		// list, here two entries.
		return metadata.toArray(new MXSTUDIO_METADATA[0]);
	}

    @Override
    public void setAccessRight()
    {
        AccessiableController.getInstance()
                .addComponent(
                        this,
                        UserPrivilegeManager.getInstance().getFunctionPrivilege(powerSetting_ID,
                                PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR),
                        UnlockAccessDefinitions.ACCESS_AFTER_UNLOCK, AccessiableController.IPCONFLICT_NO, AccessiableController.MULTIPLEDEVICE_OK, AccessiableController.DIFFERENTMODEL_OK);
    }
}
