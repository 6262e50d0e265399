/*
 * Callback that receives one device per call from a broadcast search.
 */
package com.peldara.mxstudio.platform.command.callback;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface BCAST_SEARCH_CALLBACK_INTERFACE
{
	void handle_bcast_search_result(MXSTUDIO_DEVICE result);
}
