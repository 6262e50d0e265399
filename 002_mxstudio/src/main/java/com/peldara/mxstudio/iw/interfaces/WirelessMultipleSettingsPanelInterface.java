/*
 * Extends the multiple-settings panel contract with apply, save and reboot callbacks. Each
 * callback receives the target device list and returns a boolean, and a setter supplies that list.
 */
package com.peldara.mxstudio.iw.interfaces;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;

import java.util.Vector;

public interface WirelessMultipleSettingsPanelInterface extends MultipleSettingsPanelInterface {

    public boolean onApplyActionTrigger(Vector<MXSTUDIO_DEVICE> operationDeviceList);

    public boolean onSaveActionTrigger(Vector<MXSTUDIO_DEVICE> operationDeviceList);

    public boolean onRebootActionTrigger(Vector<MXSTUDIO_DEVICE> operationDeviceList);

    public void setOperationDeviceList(Vector<MXSTUDIO_DEVICE> operationDeviceList);
}
