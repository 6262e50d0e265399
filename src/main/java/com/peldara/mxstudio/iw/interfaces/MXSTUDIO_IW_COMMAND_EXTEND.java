/*
 * Abstract handler type that joins the platform command handler with the password-verify device
 * update, info panel and active-configuration interfaces. It adds no members of its own.
 */
package com.peldara.mxstudio.iw.interfaces;

import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_ACTIVE_CONFIG;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE;

public abstract class  MXSTUDIO_IW_COMMAND_EXTEND extends MXSTUDIO_COMMAND_HANDLER implements MXSTUDIO_COMMAND_VERIFY_PASSWORD_UPDATE_DEVICE,MXSTUDIO_COMMAND_HANDLER_GET_INFO_PANEL,MXSTUDIO_COMMAND_ACTIVE_CONFIG {

	
}
