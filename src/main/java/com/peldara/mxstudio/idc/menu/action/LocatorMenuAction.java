package com.peldara.mxstudio.idc.menu.action;

import com.peldara.mxstudio.idc.cmd.processes.DllProcessor;
import com.peldara.mxstudio.idc.menu.MenuID;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The action of the "Device Locator" menu: the selected device locates itself until the user
 * closes the message.
 */
public class LocatorMenuAction implements
		MXSTUDIO_MENUACTION {

	@Override
	public void doAction(Vector<MXSTUDIO_DEVICE> selectedDevices,
			Object... parameters) {
		DllProcessor dllprocess = new DllProcessor();
		// Exactly one device must be selected; otherwise only a warning is shown.
		if (selectedDevices.isEmpty() || selectedDevices.size() != 1) {
			JOptionPane.showMessageDialog(null, MenuID.MENU_LOCATE_WARN);
        } else {
        	// Start locating, wait for the user to close the dialog, then stop locating
        	for (MXSTUDIO_DEVICE dev : selectedDevices) {
				dllprocess.dll_set_arp_route_table(dev.ip, dev.mac);
				dllprocess.dll_device_locate(dev.mac, dev.ip, true);
				dllprocess.dll_delete_arp_table(dev.ip, dev.mac);
			}
			
        	JOptionPane.showMessageDialog(null, MenuID.MENU_LOCATING, MenuID.MENU_LOCATOR,
                    JOptionPane.INFORMATION_MESSAGE);
        	
        	for (MXSTUDIO_DEVICE dev : selectedDevices) {
				dllprocess.dll_set_arp_route_table(dev.ip, dev.mac);
				dllprocess.dll_device_locate(dev.mac, dev.ip, false);
				dllprocess.dll_delete_arp_table(dev.ip, dev.mac);
			}
		}
	}
}
