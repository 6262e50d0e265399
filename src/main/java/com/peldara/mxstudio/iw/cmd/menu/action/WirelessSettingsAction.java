/*
 * Opens a settings dialog that shows the RF interface settings panel for the selected devices. The
 * dialog and panel are cached across calls and rebuilt when the first device's model differs from
 * the model seen on the previous call. When that happens, the handler's list of latest loaded
 * devices is also cleared.
 */
package com.peldara.mxstudio.iw.cmd.menu.action;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.iw.ui.wirelessSetting.panel.RfInterfaceSettings;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;

import java.util.Objects;
import java.util.Vector;

public class WirelessSettingsAction implements MXSTUDIO_MENUACTION{

	public MXSTUDIO_COMMAND_HANDLER commandHandler = null;

	private WirelessMultipleSettingsDialog multisettingsDialog = null;
	private RfInterfaceSettings rfInterfaceSettings = null;
	/**
	 * Model of the first device on the previous call. It is compared with Objects.equals, so a
	 * null model does not throw.
	 */
	private String previousDeviceModelName = "";
	
	public WirelessSettingsAction(MXSTUDIO_COMMAND_HANDLER handler){
		this.commandHandler = handler;
		UiResource.getInstance().setWirelssCmdHandler((WirelessCmd)this.commandHandler);
	}	
	@Override
	public void doAction(Vector<MXSTUDIO_DEVICE> devVector, Object... params) {
		if (devVector.isEmpty()) {
			return;
		}
				
		MXSTUDIO_DEVICE dev = devVector.get(0);
		
		boolean isSameModel = true;
		// Only the first device's model is compared.
		if (!Objects.equals(dev.model, previousDeviceModelName)) {
			//when multiple configuration panel switch to the different device model we must clear the latest load device list.
			UiResource.getInstance().getWirelssCmdHandler().clearLatestLoadConfigDevice();
			previousDeviceModelName = dev.model;
			isSameModel = false;
		}
		
		// A null handler stops here, after the model has already been recorded and the device list
		// cleared.
		if (devVector.isEmpty() || commandHandler == null) {			
			return;
		}
		
		// The device list is published to UiResource before the dialog is built or shown.
		UiResource.getInstance().setOperationDeviceList(devVector);

		if (multisettingsDialog == null) {
			multisettingsDialog = new WirelessMultipleSettingsDialog(null, true,
					UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"));
		}
			
		if (rfInterfaceSettings == null) {
			rfInterfaceSettings = new RfInterfaceSettings();
		}
		
		// On a model change, both objects are replaced so that panel state from the other model is
		// not reused.
		if (!isSameModel) {
			multisettingsDialog = new WirelessMultipleSettingsDialog(null, true,
					UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"));
			rfInterfaceSettings = new RfInterfaceSettings();
		}		
		
		multisettingsDialog.setContentPanel(rfInterfaceSettings);
		multisettingsDialog.setSelectedDevices(devVector);
		
		multisettingsDialog.setLocationRelativeTo(null);
		multisettingsDialog.setVisible(true);
		
			
	}
			

}
