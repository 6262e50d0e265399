/*
 * Callback that receives one device result per call from a unicast search.
 */
package com.peldara.mxstudio.platform.command.callback;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public interface UNICAST_SEARCH_CALLBACK_INTERFACE
{
	public void handle_unicast_search_result(MXSTUDIO_DEVICE result);
}
