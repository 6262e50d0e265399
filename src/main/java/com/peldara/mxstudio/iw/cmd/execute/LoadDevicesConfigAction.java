/*
 * Loads each selected device's configuration properties through the parent multi-settings dialog
 * and records a localized error against the MAC of each device that fails. After the last device
 * in the batch, it either shows the collected errors and disposes the dialog, or shows the dialog
 * again, adding a configuration overview when the parent is a WirelessMultipleSettingsDialog.
 */
package com.peldara.mxstudio.iw.cmd.execute;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.interfaces.MultiConfigurationProcess;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;

import java.util.Vector;

import javax.swing.JDialog;

public class LoadDevicesConfigAction extends IW_EXECUTE_OPERATION_INTERFACE{

	public LoadDevicesConfigAction(WirelessCmd commandHandler,
			JDialog parenetDialog, Vector<MXSTUDIO_DEVICE> devVector) {
		super(commandHandler, parenetDialog, devVector);
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
		int ret = 0;
		WirelessCmd wirelessCmd = UiResource.getInstance().getWirelssCmdHandler();		

		// A parent that is not a MultiConfigurationProcess cannot load properties, so the device
		// is counted as failed through -1.
		if (parentDialog instanceof MultiConfigurationProcess) {
			ret = ((WirelessMultipleSettingsDialog) parentDialog).loadDeviceConfigProperties(dev);
		}
		else {
			ret = -1;
		}		
				
		if (ret != 1) {
			ConfigFailedCounter++;
			String errStr = UiResource.getInstance().getResourceBundle().getString("PANEL.MULTICONFIG.LOADING.CONFIG.FAILED");
			wirelessCmd.setErrorMsg2List(dev.mac, errStr);
		}
		
		//Get last error message of this mac if any
		wirelessCmd.loadLastErrorMsg(dev.mac);
		
		finishConfigDeviceCount++;

		// True only on the final call of the batch: with 3 devices, the third call reaches 3 >= 3,
		// and a single failure among them is enough to take the error branch.
		if (finishConfigDeviceCount >= ConfigDeviceNumber) {
			
			if(ConfigFailedCounter > 0) {
				wirelessCmd.showErrorMessage();

				parentDialog.dispose();
			}
			else {
				
				if(parentDialog instanceof WirelessMultipleSettingsDialog) {					
					parentDialog.setVisible(true);
					((WirelessMultipleSettingsDialog) parentDialog).showConfigOverviewDialog();
				}
				else {					
					parentDialog.setVisible(true);
				}
			}
		}
		
		// Turns the loader's 1-for-success into 0, and anything else into -1.
		if(ret != 1) 
			return -1;
		else
			return 0;
	}
}
