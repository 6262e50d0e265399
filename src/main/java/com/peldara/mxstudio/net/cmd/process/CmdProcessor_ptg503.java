package com.peldara.mxstudio.net.cmd.process;

/**
 * The class which handles models
 * with PT-G503 agents (command set "24").
 * They are managed like EDS switches, with the
 * PT_G503_SWITCH metadata bundle.
 *
 */
public class CmdProcessor_ptg503 extends CmdProcessor_eds {
    /**
     * constructor
     */
    private CmdProcessor_ptg503() {}

    //***********************************************
    //
    //  Singleton
    //
    //***********************************************

    private static CmdProcessor_ptg503 _instance = null;

    protected static synchronized CmdProcessor_ptg503 getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_ptg503();
        }
        return _instance;
    }
}
