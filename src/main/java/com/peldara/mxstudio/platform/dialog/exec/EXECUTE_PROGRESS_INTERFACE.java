package com.peldara.mxstudio.platform.dialog.exec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

/** Each class that wants to show progress dialog should inherit this class to define return progress function.
 */
public interface EXECUTE_PROGRESS_INTERFACE
{
	/**
	 * Reports progress out of maxProgress for dev, with a message.
	 */
	public void showExecProgress(MXSTUDIO_DEVICE dev, int progress, int maxProgress, String msg);
}
