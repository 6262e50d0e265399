/*
 * Holds one lazily created pair of command handlers, one legacy and one new, and hands out
 * whichever matches a device's command version. Building the singleton loads both native libraries
 * and calls initialize on each handler.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.net.cmd.data.MOXA_CMD_VERSION;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;

public class MoxaCmdHandlerFactory {

    private static MoxaCmdHandlerFactory _instance;
    private MOXA_CMD_HANDLER legacyMoxaCmdHandler = new LegacyMoxaCmdHandler();
    private MOXA_CMD_HANDLER newMoxaCmdHandler;

    private MoxaCmdHandlerFactory() {
        legacyMoxaCmdHandler.initialize();
        newMoxaCmdHandler = new NewMoxaCommandHandler();
        newMoxaCmdHandler.initialize();
    }

    public static MoxaCmdHandlerFactory getInstance() {
        if (_instance == null) {
            _instance = new MoxaCmdHandlerFactory();   
        }
        return _instance;
    }


    public MOXA_CMD_HANDLER getHandler(MOXA_IEI_DEVICE_T ieidev) {
        // Any version other than LEGACY gets the new handler, with its TCP port first set to the
        // device's newMoxaCommandPort.
        if (ieidev.moxaCmdVersion == MOXA_CMD_VERSION.LEGACY) {
            return legacyMoxaCmdHandler;
        } else {
            newMoxaCmdHandler.setTcpPort(ieidev.newMoxaCommandPort);
            return newMoxaCmdHandler;
        }

    }
    
    public MOXA_CMD_HANDLER getLegacyHandler() {
        return legacyMoxaCmdHandler;
    }

    public MOXA_CMD_HANDLER[] getAllHandlers() {
        // The order is fixed: the new handler is at index 0 and the legacy handler at index 1.
        MOXA_CMD_HANDLER[] handlers = new MOXA_CMD_HANDLER[2];
        handlers[0] = newMoxaCmdHandler;
        handlers[1] = legacyMoxaCmdHandler;
        return handlers;
    }
    
    public void setNetCmdToCmdHandlers(NetCmd cmd) {
    	legacyMoxaCmdHandler.setNetCmd(cmd);
    	newMoxaCmdHandler.setNetCmd(cmd);
    }
}
