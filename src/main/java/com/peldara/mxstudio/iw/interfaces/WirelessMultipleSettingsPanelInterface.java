/*
 * Adds apply, save and reboot callbacks to the platform multiple-settings panel contract. Each
 * callback takes the target devices and returns a boolean.
 */
package com.peldara.mxstudio.iw.interfaces;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;

import java.util.Vector;

public interface WirelessMultipleSettingsPanelInterface extends MultipleSettingsPanelInterface {

	public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> devices);
	
	public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> devices);
	
	public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> devices);
}
