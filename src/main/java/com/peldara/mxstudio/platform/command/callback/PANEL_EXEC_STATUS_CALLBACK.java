package com.peldara.mxstudio.platform.command.callback;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface PANEL_EXEC_STATUS_CALLBACK
{
	/**
	 * NORMAL means show message and that's all.
	 */
	static public final int EXEC_STATUS_NORMAL = 0;
	/**
	 * WAIT means show message and wait for user, and then do post-action.
	 */
	static public final int EXEC_STATUS_WAIT   = 1;
	/**
	 * ERROR means an unknown error occur. (We only display message)
	 */
	static public final int EXEC_STATUS_ERROR  = 2;
	
	/**
	 * status_code takes one of the EXEC_STATUS constants above. data_index and status_desc travel
	 * with it for the given device.
	 */
	public void exec_status_callback(MXSTUDIO_DEVICE device, int status_code, int data_index, String status_desc);
}
