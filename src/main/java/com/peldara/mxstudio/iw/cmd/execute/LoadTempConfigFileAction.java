/*
 * Loads each device's configuration from its temporary file path through the wireless command
 * handler, counting failures and recording a localized error per MAC. When the final device of the
 * batch finishes, any failure shows the collected errors and disposes the parent dialog; otherwise
 * the dialog is shown again.
 */
package com.peldara.mxstudio.iw.cmd.execute;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;

import java.util.Vector;

import javax.swing.JDialog;

public class LoadTempConfigFileAction extends IW_EXECUTE_OPERATION_INTERFACE{

	public LoadTempConfigFileAction(WirelessCmd commandHandler, JDialog parenetDialog, Vector<MXSTUDIO_DEVICE> devVector) {		
		super(commandHandler, parenetDialog, devVector);
	}

	@Override
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
		int ret = 0;
		WirelessCmd wirelessCmd = UiResource.getInstance().getWirelssCmdHandler();		
		String exportFileName = UiResource.getTempConfigFilePath(dev);
				
		ret = wirelessCmd.loadConfig(dev, exportFileName);

		// Only a return of 1 is success; every other value counts as a failure.
		if (ret != 1) {
			ConfigFailedCounter++;	
			String errStr = UiResource.getInstance().getResourceBundle().getString("PANEL.MULTICONFIG.LOADING.CONFIG.FAILED");
			wirelessCmd.setErrorMsg2List(dev.mac, errStr);
		}
		
		finishConfigDeviceCount++;
		
		//Get last error message of this mac if any
		wirelessCmd.loadLastErrorMsg(dev.mac);

		if (finishConfigDeviceCount >= ConfigDeviceNumber) {
			
			if(ConfigFailedCounter > 0) {
				wirelessCmd.showErrorMessage();
				parentDialog.dispose();
			}
			else {										
				parentDialog.setVisible(true);				
			}
		}
		
		// Callers get 0 for success and -1 otherwise.
		if(ret != 1) 
			return -1;
		else
			return 0;
	}
}
