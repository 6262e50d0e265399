package com.peldara.mxstudio.net.cmd.tool;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

/**
 * Utilities for the use on devices.
 *
 */
public class DeviceUtils {

	/**
	 * Define a series for legacy products.
	 */
	public static final int DEVICE_SERIES_LEGACY = 0;

	/**
	 * Define a series for TP3 products (firmware version 5).
	 */
	public static final int DEVICE_SERIES_TP3 = 1;

	/**
	 * Any firmware string containing "V5." anywhere counts as TP3, and all others are legacy; a
	 * null firmwareVersion throws.
	 */
	public static int getDeviceSeries(MXSTUDIO_DEVICE dev) {
		if (dev.firmwareVersion.contains("V5.")) {
			return DEVICE_SERIES_TP3;
		}
		else {
			return DEVICE_SERIES_LEGACY;
		}
	}

}
