/*
 * Sorts a device into one of two series codes, using a substring test on its model name.
 */
package com.peldara.mxstudio.iw.cmd.tool;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public class DeviceUtils {
    public static final int DEVICE_SERIES_NOT_SUPPORT_SECURITY 			= 0;
    public static final int DEVICE_SERIES_SUPPORT_SECURITY 				= 1;
    
    public static int getDeviceSeries(MXSTUDIO_DEVICE dev){
        // Any model name containing "1131A" counts as supporting security; dev and its model must
        // be non-null.
        if(dev.model.contains("1131A")){
            return DEVICE_SERIES_SUPPORT_SECURITY;
        }
        return DEVICE_SERIES_NOT_SUPPORT_SECURITY;
    }
}
