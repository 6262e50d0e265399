package com.peldara.mxstudio.iw.cmd;

import com.peldara.mxstudio.iw.cmd.menu.action.WirelessSettingsAction;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public class WirelessMain {

    public static void main(String[] args) {
        WirelessCmd cmdHandler = new WirelessCmd();

        cmdHandler.initialize();

        SearchCallBack searchCallback = new SearchCallBack();
        // Register before search so devList receives the results, and unregister once search
        // returns so later results are not added.
        cmdHandler.register_bcast_search_callback(searchCallback);
        cmdHandler.search(10);
        cmdHandler.unregister_bcast_search_callback(searchCallback);

        // Every found device is unlocked before the settings action runs on the whole list.
        for (MXSTUDIO_DEVICE dev : searchCallback.devList) {
            dev.unLock("admin", "moxa");
        }
        searchCallback.devList.get(0);
        Object[] params = null;
        WirelessSettingsAction instance = new WirelessSettingsAction(cmdHandler);
        instance.doAction(searchCallback.devList, params);
        cmdHandler.finished();
    }

}
