/*
 * Listener type that MXSTUDIO_COMMAND_HANDLER keeps in ui_update_callback_list through
 * register_ui_update_callback.
 */
package com.peldara.mxstudio.platform.command.callback;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE {
	public void updateUI(MXSTUDIO_DEVICE dev);
}
