package com.peldara.mxstudio.iw.cmd;

import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

/**
 * Every reported device is appended in arrival order; nothing here removes duplicates.
 */
public class SearchCallBack implements BCAST_SEARCH_CALLBACK_INTERFACE {

    Vector<MXSTUDIO_DEVICE> devList = new Vector<>();

    @Override
    public void handle_bcast_search_result(MXSTUDIO_DEVICE dev) {
        devList.add(dev);
    }

}
