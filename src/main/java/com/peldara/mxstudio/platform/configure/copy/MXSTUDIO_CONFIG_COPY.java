/*
 * Hooks around copying a configuration to a device, with COPY_OK and COPY_FAIL as the result codes
 * defined for beforeCopy and afterCopy; both constants are implicitly static and final.
 */
package com.peldara.mxstudio.platform.configure.copy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface MXSTUDIO_CONFIG_COPY
{
	public int COPY_OK = 1;
	public int COPY_FAIL = 0;
	
	public int beforeCopy(MXSTUDIO_DEVICE device, String dev_type_name, String items[], String policyName);
	public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE device);
	public int afterCopy(MXSTUDIO_DEVICE device, String targetIP);
}
