/*
 * String keys that SimpleCLIAgentFactory.getAgent maps to telnet or SSH agent classes.
 */
package com.peldara.mxstudio.net.cmd.cli;

public class CLI_TYPE {
    public static final String EDS_TELNET = "EDS CLITYPE";
    public static final String EDR_TELNET = "EDR CLITYPE";
    public static final String EDS_SSH = "EDS SSH";
    public static final String EDR_SSH = "EDR SSH";
}
