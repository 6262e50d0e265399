/*
 * Runs the locator for exactly one selected device; any other selection count only shows the
 * warning. The action calls dll_device_locate with true, shows a modal information dialog, and
 * then calls it again with false. Each call sits between setting an ARP route entry for the
 * device's IP and MAC and deleting that entry.
 */
package com.peldara.mxstudio.ibg.io.menu.action;

import com.peldara.mxstudio.ibg.io.menu.MenuID;
import com.peldara.mxstudio.ibg.io.processes.DllProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LocatorMenuAction implements
		MXSTUDIO_MENUACTION {
	private final ResourceBundle idcResourceBundle = 
        ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");

	@Override
	public void doAction(Vector<MXSTUDIO_DEVICE> selectedDevices,
			Object... parameters) {
		DllProcessor dllprocess = new DllProcessor();
		if (selectedDevices.isEmpty() || selectedDevices.size() != 1) {
			JOptionPane.showMessageDialog(null, MenuID.MENU_LOCATE_WARN);
        } else {
        	// Start locating, wait for the user to close the dialog, then stop locating
        	for (MXSTUDIO_DEVICE dev : selectedDevices) {
				dllprocess.dll_set_arp_route_table(dev.ip, dev.mac);
				// Logs in as "admin" using the device's stored password.
				dllprocess.dll_device_locate(dev.ip, dev.mac, "admin", dev.getPassword(), true);
				dllprocess.dll_delete_arp_table(dev.ip);
			}
			
        	JOptionPane.showMessageDialog(null, MenuID.MENU_LOCATING, MenuID.MENU_LOCATOR,
                    JOptionPane.INFORMATION_MESSAGE);
        	
        	for (MXSTUDIO_DEVICE dev : selectedDevices) {
				// The route entry is set again here because the first loop deleted it after
				// starting.
				dllprocess.dll_set_arp_route_table(dev.ip, dev.mac);
				dllprocess.dll_device_locate(dev.ip, dev.mac, "admin", dev.getPassword(), false);
				dllprocess.dll_delete_arp_table(dev.ip);
			}
		}
	}
}
