/*
 * Declares one lookup that returns device information as an untyped Object.
 */
package com.peldara.mxstudio.platform.command;

public interface MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL {

    public Object get_info_object(String ip_address, String AuthUser, int timeout);
	
}
