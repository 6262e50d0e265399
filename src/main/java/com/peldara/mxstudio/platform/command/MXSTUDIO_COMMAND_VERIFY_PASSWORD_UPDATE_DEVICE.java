/*
 * Declares one account and password check against a device, answered as a boolean.
 */
package com.peldara.mxstudio.platform.command;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE {
	boolean verifyPasswordUpdateDevice(MXSTUDIO_DEVICE dev, String account, String password);
}
