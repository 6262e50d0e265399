/*
 * Per-device step of a batch that loads each device's configuration properties into the parent
 * settings dialog. A failure raises the shared failure counter and files a localized error under
 * the device's MAC, while every call raises the finished counter. When that counter reaches the
 * device total, the run either shows the collected errors and disposes the dialog, or makes the
 * dialog visible and, for a WirelessMultipleSettingsDialog, opens its configuration overview.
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

public class LoadDevicesConfigAction  extends IW_EXECUTE_OPERATION_INTERFACE {

    public LoadDevicesConfigAction(WirelessCmd commandHandler,
    		JDialog parenetDialog,
            Vector<MXSTUDIO_DEVICE> devVector) {
		super(commandHandler, parenetDialog, devVector);
	}

    public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exeProgress) {
    	int ret = 0;
		WirelessCmd wirelessCmd = UiResource.getInstance().getWirelssCmdHandler();
		if (parentDialog instanceof MultiConfigurationProcess){
			ret = ((WirelessMultipleSettingsDialog)parentDialog).loadDeviceConfigProperties(dev);			
		}else{
			ret = -1;
		}
		// Only 1 counts as success; the -1 set for a dialog that is not a
		// MultiConfigurationProcess is also a failure.
		if (ret != 1){
			ConfigFailedCounter++;
			String errStr = UiResource.getInstance().getResourceBundle().getString("PANEL.MULTICONFIG.LOADING.CONFIG.FAILED");
			wirelessCmd.setErrorMsg2List(dev.mac, errStr);
		}
		finishConfigDeviceCount++;
		if (finishConfigDeviceCount >= ConfigDeviceNumber){
			if (ConfigFailedCounter > 0){
				wirelessCmd.showErrorMessageDialog();
				parentDialog.dispose();
			}else{
				if (parentDialog instanceof WirelessMultipleSettingsDialog){
					parentDialog.setVisible(true);
	        		((WirelessMultipleSettingsDialog)parentDialog).showConfigOverviewDialog();
				}else{
					parentDialog.setVisible(true);
				}
			}
		}
		if (ret != 1){
			return -1;
		}
		return 0;
    }
}
