/*
 * Keeps the command loop, prompt handling and output parsing of CLIAgent_EDR but connects over SSH
 * through a private SSHAgent. connectToServer lets that agent open the shell and then takes over
 * its streams, so every inherited read and write goes over SSH. Session checks and disconnect are
 * delegated to it as well.
 */
package com.peldara.mxstudio.net.cmd.cli;

import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.net.SocketException;

public class SSHAgent_EDR extends CLIAgent_EDR {
    private SSHAgent sshAgent;

    SSHAgent_EDR(String server, int port, int timeout, String user, String password) {
        super(server, port, timeout, user, password);

        sshAgent = new SSHAgent(server, port, timeout, user, password);
    }

    @Override
    protected void connectToServer() throws IOException, SocketException, InterruptedException, JSchException {
        sshAgent.connectToServer();

        this.in = sshAgent.in;
        this.out = sshAgent.out;
    }

    @Override
    protected int parseLoginMode() {
        // Only index 1, the banner line, logs in; a legacy login prompt (2 or 3) falls through to
        // failure in loginProcess.
        return readUntil("Console terminal type (1: ansi/vt100, 2: vt52) : 1", SSHAgent.LOGIN_OK_STRING, CLIMODE_LEGACY_STRING, CLIMODE_LEGACY_STRING2, "Console is used!");
    }

    @Override
    protected boolean isSessionStarted() {
        return sshAgent.isSessionStarted();
    }

    @Override
    protected int loginProcess() {
        int ret = Execute_Result_interface.EXECUTE_OPERATION_FAIL;
        int login_mode = parseLoginMode();

        switch (login_mode) {
            case 0:
                ret = MENU_LOGIN_MODE;
                break;
            case 1:
                return CLI_LOGIN_OK;

            default:
                ret = Execute_Result_interface.EXECUTE_OPERATION_FAIL;
                break;

        }
        return ret;
    }

    @Override
    protected int onMenuMode() {
        return 1;
    }

    /**
     * Before each command in ConnectAndSend, waits for a prompt or the yes/no question; -1 makes
     * ConnectAndSend stop with CLI_ERROR.
     */
    @Override
    protected boolean beforeWriteCommands() {
        int read = readUntil(PROMPT, PROMPT_EXTEND, FIRSTLAYERPROMPT, YESNO_STRING);
        return (read < 0) ? false : true;
    }

    @Override
    public void disconnect() {
        sshAgent.disconnect();
    }

}
