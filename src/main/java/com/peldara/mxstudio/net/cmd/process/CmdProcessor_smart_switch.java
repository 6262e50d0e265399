/*
 * Processor for smart switch agents that only adds a lazily created shared instance, so its
 * commands use the behavior inherited from CmdProcessor.
 */
package com.peldara.mxstudio.net.cmd.process;

/**
 * The class which handles models
 * with smart switch agents.
 * 
 *
 */
public class CmdProcessor_smart_switch extends CmdProcessor {
    
    //***********************************************
    //
    //  Singleton
    //
    //***********************************************
    
    private static CmdProcessor_smart_switch _instance = null;
    
    /**
     * Synchronized so concurrent first calls share one instance.
     */
    protected static synchronized CmdProcessor_smart_switch getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_smart_switch();
        }
        
        return _instance;
    }
}
