/*
 * Static helpers that decide device capabilities. They use the IW device record found through the
 * shared handler, or substring matches on model name and firmware text.
 */
package com.peldara.mxstudio.iw.cmd.tool;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public class DeviceUtils {
	
	public static final int FALSE = 0;
	public static final int TRUE = 1;
	
	public static boolean isDeviceSupportSecurity(MXSTUDIO_DEVICE dev){
		WirelessCmd wirelssCmd = UiResource.getInstance().getWirelssCmdHandler();
		MOXA_IW_DEVICE_T awkDevice = wirelssCmd.getIwDeviceByMoxaDevice(dev);
		// Needs the WirelessCmd handler registered in UiResource by a menu action. Security
		// support depends only on the remote protocol version check.
		return awkDevice.checkRemoteProtocolVersion(8);
	}
	
	
	public static boolean isDeviceOnlyClient(MXSTUDIO_DEVICE dev){
		for (String model : UiResource.ONLY_SUPPORT_CLIENT_MODE_MODEL){
			// Substring match, so a listed name anywhere inside the model string counts.
			if (dev.model.contains(model))
				return true;
		}
		return false;
	}

	public static boolean isPassVersion(MOXA_IW_DEVICE_T iwDev, String checkModelName, String checkFWVersion){
		// Both checks are substring matches, not version comparisons: checkFWVersion "1.2" passes
		// "1.2.3" and also "11.2".
		if (iwDev.modelname.contains(checkModelName) && iwDev.firmwareVersion.contains(checkFWVersion))
			return true;
		return false;
	}

}
