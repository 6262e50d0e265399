/*
 * Runs the inherited command session over an SSH shell channel instead of telnet. connectToServer
 * authenticates with the password during the JSch connect and points the inherited in/out streams
 * at the shell, so reads and writes need no code of their own. Because authentication has already
 * happened, loginProcess only waits for the first banner text and never sends a user name or
 * password.
 */
package com.peldara.mxstudio.net.cmd.cli;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.PrintStream;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SSHAgent extends CLIAgent {
    protected JSch jsch = new JSch();
    protected Session session;
    protected ChannelShell channel;

    /**
     * Position 1 in parseLoginMode; seeing it means the shell is ready, and it counts as logged
     * in.
     */
    protected static final String LOGIN_OK_STRING = "-------------------------------------------------------------------";

    SSHAgent(String server, int port, int timeout, String user, String password) {
        super(server, port, timeout, user, password);
        whichMenuMode = 0;
    }

    @Override
    protected void connectToServer() throws IOException, SocketException, InterruptedException, JSchException {

        try {
            session = jsch.getSession(User, ServerAddr, PortNo);

            // Host keys are accepted without being checked against known hosts.
            session.setConfig("StrictHostKeyChecking", "no");
            session.setPassword(Password);
            session.connect(ConnectTimeout);

            // The same timeout bounds the session connect, each socket read and the channel open.
            session.setTimeout(ConnectTimeout);
            channel = (ChannelShell) session.openChannel("shell");
            channel.setPtyType("vt100");
            channel.connect(ConnectTimeout);

            in = channel.getInputStream();
            out = new PrintStream(channel.getOutputStream());
        } catch (JSchException ex) {
            Logger.getLogger(SSHAgent.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        }
    }

    @Override
    protected int parseLoginMode() {
        return readUntil("Console terminal type (1: ansi/vt100, 2: vt52) : 1", LOGIN_OK_STRING, "Console is used!");
    }

    /**
     * False before connectToServer has opened a channel; otherwise the session and channel must
     * both be connected and the channel must be open.
     */
    @Override
    protected boolean isSessionStarted() {
        if (channel == null) {
            return false;
        }
        return (session.isConnected() && !channel.isClosed() && channel.isConnected());
    }

    /**
     * Index 0 (the terminal type question) gives MENU_LOGIN_MODE and 1 gives CLI_LOGIN_OK;
     * "Console is used!" or -1 fails.
     */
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

    /**
     * Writes key_enter twice and then key_s, stopping with CLI_ERROR at the first failed write; 0
     * means all three were sent.
     */
    @Override
    protected int onMenuMode() {
        if (!write(new String(key_enter))) {
            return CLI_ERROR;
        }
        if (!write(new String(key_enter))) {
            return CLI_ERROR;
        }
        if (!write(new String(key_s))) {
            return CLI_ERROR;
        }

        return 0;

    }

    /**
     * Waits for a prompt before a command is written; returns false when the read gives a negative
     * index.
     */
    @Override
    protected boolean beforeWriteCommands() {
        int read = readUntil(PROMPT, PROMPT_EXTEND, FACTORYDEFAULTPROMPT);
        return (read < 0) ? false : true;
    }

    @Override
    protected boolean writeln(String value) {
        return super.writeln(value);
    }

    @Override
    protected boolean write(String value) {
        return super.write(value);
    }

    /**
     * Closes the channel before its session; if no connection was made, the resulting exception is
     * printed.
     */
    @Override
    public void disconnect() {
        try {
            channel.disconnect();
            session.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
