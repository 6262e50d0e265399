/*
 * A runnable job that compares port settings across devices. Callers give it a template device, a
 * device list and a progress listener, then read or clear the collected port vector and check
 * whether configuring may start.
 */
package com.peldara.mxstudio.platform.dialog;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public interface CHECKPORT_CONSISTENCY_THREAD extends Runnable {
	public void registerListener(CHECKPORT_CONSISTENCY_UI_INTERFACE cb);

	public void setTemplateDevice(MXSTUDIO_DEVICE selectedDevice);

	public void setDeviceList(Vector<MXSTUDIO_DEVICE> deviceList);

	public void setStartConfigure(boolean b);

	public void clearPortVector();

	public boolean canStartConfigure();

	public Vector<Object> getPortVector();
}
