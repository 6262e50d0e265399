/*
 * Sorts a device into one of two series codes from its firmware version string and its userData.
 */
package com.peldara.mxstudio.net.cmd.tool;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public class DeviceUtils {

    public static final int DEVICE_SERIES_LEGACY = 0;
    public static final int DEVICE_SERIES_TP3 = 1;

    public static int getDeviceSeries(MXSTUDIO_DEVICE dev){
        // Firmware containing "V5." or "V6." gives TP3 first; otherwise userData "45" still does,
        // e.g. "V4.1" plus 45.
        if((dev.firmwareVersion.contains("V5.")) || (dev.firmwareVersion.contains("V6."))){
            return DEVICE_SERIES_TP3;
        }else {
            if(dev.userData.toString().equals("45")){
                return DEVICE_SERIES_TP3;
            }
            return DEVICE_SERIES_LEGACY;
        }

    }
}
