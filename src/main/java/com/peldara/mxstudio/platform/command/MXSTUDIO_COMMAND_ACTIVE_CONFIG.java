package com.peldara.mxstudio.platform.command;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * Command handler that can activate configurations on a particular device while reporting progress.
 */
public interface MXSTUDIO_COMMAND_ACTIVE_CONFIG {
	/**
	 * Activate configuration that contains some modifications 
	 * @param panelID id for identifying the panel matching this metadata
	 * @param dev  device to be activated configuration
	 * @param metadata metadata to be modified
	 * @param status_callback call back method for updating progress on execution of the flow
	 * @return Message code to be processed after command executed
	 */
	public int activeConfigWithCallback(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadata, EXECUTE_PROGRESS_INTERFACE status_callback);
}
