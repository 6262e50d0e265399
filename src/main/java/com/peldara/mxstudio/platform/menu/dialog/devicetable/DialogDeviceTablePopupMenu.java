/*
 * Builds a context menu with a single localized item that, when chosen, calls onLoadSettings on
 * the given dialog with the device the menu was built for.
 */
package com.peldara.mxstudio.platform.menu.dialog.devicetable;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DialogDeviceTablePopupMenu extends JPopupMenu {
	private final JMenuItem loadSettingMenu;

	public DialogDeviceTablePopupMenu(final DIALOG_DEVICETABLE_LOADSETTING dialog,final MXSTUDIO_DEVICE dev) {

		// The item text comes from the platform language bundle chosen by ResourceBundleSelector;
		// if the MENU.DEVICELIST.LOADSETTING key is missing, getString throws
		// MissingResourceException.
		ResourceBundle platformResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.platform.language.platform");
		loadSettingMenu =new javax.swing. JMenuItem(platformResourceBundle.getString("MENU.DEVICELIST.LOADSETTING"));
                loadSettingMenu.addActionListener(new ActionListener() {

                    @Override
		public void actionPerformed(ActionEvent e) {
			dialog.onLoadSettings(dev);
		}
		});
		this.add(loadSettingMenu);
	}
}
