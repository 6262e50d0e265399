/*
 * Contract for panels that supply a view component for one MXSTUDIO_DEVICE and can be stopped.
 */
package com.peldara.mxstudio.platform.devicepanel;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.awt.Component;

public abstract interface DevicePanelInterface {
	public Component getViewPort(MXSTUDIO_DEVICE device);
	public void stop();
}
