/*
 * Receives firmware upgrade progress for an IP: a normal or error status, a progress index and a
 * description.
 */
package com.peldara.mxstudio.platform.command.callback;

public interface FIRMWARE_EXEC_STATUS_CALLBACK
{
	public static int STATUS_NORMAL = 0x00;
	public static int STATUS_ERROR	= 0x01;
	
	public void firmware_upgrade_callback(String ip, int status, int progress_index, String desc);
}
