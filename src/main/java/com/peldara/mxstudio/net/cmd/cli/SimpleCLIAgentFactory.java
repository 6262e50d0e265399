/*
 * Hands out one shared factory instance, created on the first getInstance call, whose getAgent
 * builds the agent class that matches a CLI_TYPE constant.
 */
package com.peldara.mxstudio.net.cmd.cli;

public class SimpleCLIAgentFactory {
    private static SimpleCLIAgentFactory _instance = null;

    private SimpleCLIAgentFactory() {

    }

    public static SimpleCLIAgentFactory getInstance() {
        if (_instance == null) {
            _instance = new SimpleCLIAgentFactory();
        }
        return _instance;
    }

    /**
     * Each call builds a new agent. An unrecognised type gets the same plain CLIAgent as
     * EDS_TELNET, and a null type throws NullPointerException from the string switch.
     */
    public CLIAgent getAgent(String agentType, String server, int port, int timeout, String user, String password) {
        CLIAgent agent = null;

        switch (agentType) {
            case CLI_TYPE.EDS_TELNET:
                agent = new CLIAgent(server, port, timeout, user, password);
                break;
            case CLI_TYPE.EDR_TELNET:
                agent = new CLIAgent_EDR(server, port, timeout, user, password);
                break;
            case CLI_TYPE.EDS_SSH:
                agent = new SSHAgent(server, port, timeout, user, password);
                break;
            case CLI_TYPE.EDR_SSH:
                agent = new SSHAgent_EDR(server, port, timeout, user, password);
                break;
            default:
                agent = new CLIAgent(server, port, timeout, user, password);
                break;
        }

        return agent;
    }
}
