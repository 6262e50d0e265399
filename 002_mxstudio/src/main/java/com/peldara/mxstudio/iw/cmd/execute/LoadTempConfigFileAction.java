/*
 * Per-device step that loads a configuration back from the device's temporary config file through
 * the wireless command handler, filing a localized error under the device's MAC and raising the
 * failure count when loadConfig does not return 1. After the last device, any failure shows the
 * error list and disposes the parent dialog; otherwise the dialog is made visible again.
 */
package com.peldara.mxstudio.iw.cmd.execute;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;

import java.util.Vector;

import javax.swing.JDialog;

public class LoadTempConfigFileAction extends IW_EXECUTE_OPERATION_INTERFACE {

    public LoadTempConfigFileAction(WirelessCmd commandHandler,
    		JDialog parenetDialog,
            Vector<MXSTUDIO_DEVICE> devVector) {
		super(commandHandler, parenetDialog, devVector);
	}
    
    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
    	int ret = 0;
		WirelessCmd wirelessCmd = UiResource.getInstance().getWirelssCmdHandler();
		String exportFileName = UiResource.getTempConfigFilePath(dev);
		ret = wirelessCmd.loadConfig(dev, exportFileName);
		if (ret != 1){
			ConfigFailedCounter++;
			String errStr = UiResource.getInstance().getResourceBundle().getString("PANEL.MULTICONFIG.LOADING.CONFIG.FAILED");
			wirelessCmd.setErrorMsg2List(dev.mac, errStr);
		}
		finishConfigDeviceCount++;
		// Counts finished devices, not successful ones, so the closing step runs on the last call
		// whatever its outcome.
		if (finishConfigDeviceCount >= ConfigDeviceNumber){
			if (ConfigFailedCounter > 0){
				wirelessCmd.showErrorMessageDialog();
				parentDialog.dispose();
			}else{
				parentDialog.setVisible(true);
			}
		}
		if (ret != 1){
			return -1;
		}
		return 0;
    }

}
