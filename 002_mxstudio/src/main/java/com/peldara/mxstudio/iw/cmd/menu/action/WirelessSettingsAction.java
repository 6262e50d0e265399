/*
 * Menu action that opens the wireless multi-device settings dialog for the selected devices, with
 * an RF interface settings panel as its content and a title taken from the wireless bundle.
 */
package com.peldara.mxstudio.iw.cmd.menu.action;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.iw.ui.awk.RfInterfaceSettings;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;

import java.util.Vector;

public class WirelessSettingsAction implements MXSTUDIO_MENUACTION {
	
	MXSTUDIO_COMMAND_HANDLER commandHandler = null;
	public WirelessSettingsAction(MXSTUDIO_COMMAND_HANDLER commandHandler) {
		this.commandHandler = commandHandler;
		// Publishes the handler through UiResource, where the execute actions fetch it; the cast
		// throws ClassCastException for any handler that is not a WirelessCmd.
		UiResource.getInstance().setWirelssCmdHandler((WirelessCmd) this.commandHandler);
	}
	
	public void doAction(Vector<MXSTUDIO_DEVICE> devVector, Object... params) {
		// An empty selection or an absent handler opens nothing.
		if (devVector.isEmpty()) return;
		if (commandHandler == null) {
			return;
		}
		WirelessMultipleSettingsDialog dialog = new WirelessMultipleSettingsDialog(null, true, UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.WIRELESS_MAIN.TITLE"));
		dialog.setSelectedDevices(devVector);
		RfInterfaceSettings rfInterfaceSettings = new RfInterfaceSettings(devVector);
		dialog.setContentPanel(rfInterfaceSettings);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
