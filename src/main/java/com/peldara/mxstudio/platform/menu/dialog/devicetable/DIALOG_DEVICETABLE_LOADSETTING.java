/*
 * Callback that receives one device whose settings are to be loaded.
 */
package com.peldara.mxstudio.platform.menu.dialog.devicetable;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface DIALOG_DEVICETABLE_LOADSETTING {
	public void onLoadSettings(MXSTUDIO_DEVICE device);
}
