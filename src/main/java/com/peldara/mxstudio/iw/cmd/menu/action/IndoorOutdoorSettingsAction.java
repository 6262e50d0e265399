/*
 * Opens the multi-device indoor/outdoor settings dialog for the selected devices, but only when
 * every one of them supports indoor/outdoor settings. Otherwise it shows one information message
 * and stops. The constructor stores the command handler in the shared UiResource singleton, and
 * doAction reads it back from there for each device. Only after the check passes does doAction
 * clear the latest loaded device, record the operation device list, and build and show the dialog.
 */
package com.peldara.mxstudio.iw.cmd.menu.action;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.IndoorOutdoorSettings;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;

import java.util.Vector;

import javax.swing.JOptionPane;

public class IndoorOutdoorSettingsAction implements MXSTUDIO_MENUACTION {

	public MXSTUDIO_COMMAND_HANDLER commandHandler = null;
	private WirelessMultipleSettingsDialog multisettingsDialog=null;
	
	public IndoorOutdoorSettingsAction(MXSTUDIO_COMMAND_HANDLER commandHandler){
		this.commandHandler = commandHandler;
		// The handler must be a WirelessCmd, or this cast throws ClassCastException.
		UiResource.getInstance().setWirelssCmdHandler((WirelessCmd) commandHandler);
	}
	
	
	public void doAction(Vector<MXSTUDIO_DEVICE> devVector, Object... object) {

		// With no selected devices or no handler, nothing is shown and no shared state is touched.
		if(devVector.isEmpty() || this.commandHandler == null)
			return;
		WirelessCmd wirelessCmd;
		
		for(MXSTUDIO_DEVICE moxaDev:devVector){
			// Reads the handler back from UiResource instead of the commandHandler field.
			wirelessCmd = UiResource.getInstance().getWirelssCmdHandler();
			MOXA_IW_DEVICE_T awkDevice = wirelessCmd.getIwDeviceByMoxaDevice(moxaDev);
			// The first unsupported device ends the action before any shared state changes. For
			// example, with three devices where the second lacks support, the message appears once
			// and the dialog never opens.
			if(!awkDevice.getIwDeviceProp().isSupportIndoorOutdoor()){
				JOptionPane.showMessageDialog(null,UiResource.getInstance().getLocalString("PANEL.MULTICONFIG.IW.IN_OUT_DOOR_WARN_SOME_INDOOR"), UiResource.getInstance().getLocalString("PANEL.MULTICONFIG.IW.WIRELESS_INDOOR_OUTDOOR.TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			
		}
		
		((WirelessCmd) this.commandHandler).clearLatestLoadConfigDevice();
		UiResource.getInstance().setOperationDeviceList(devVector);
		
		IndoorOutdoorSettings indoorOutdoorSettings = new IndoorOutdoorSettings();
		
		// The dialog title uses the same key as the title of the warning message.
		multisettingsDialog = new WirelessMultipleSettingsDialog(null,true,UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_INDOOR_OUTDOOR.TITLE"));

		multisettingsDialog.setContentPanel(indoorOutdoorSettings);
		multisettingsDialog.setSelectedDevices(devVector);
		multisettingsDialog.setLoadButton(false); // Indoor-outdoor does not need
													// 'load settings' button.
		multisettingsDialog.setLocationRelativeTo(null);
		multisettingsDialog.setVisible(true);
	}
}
