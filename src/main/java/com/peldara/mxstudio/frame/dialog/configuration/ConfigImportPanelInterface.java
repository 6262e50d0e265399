/*
 * Declares what a configuration import panel must provide: taking the selected devices and
 * handling the import and copy actions.
 */
package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public interface ConfigImportPanelInterface
{
	public void setSelectedDevices(Vector<MXSTUDIO_DEVICE> selectedTbD);
	public void onImport();
	public void onCopy();
}
