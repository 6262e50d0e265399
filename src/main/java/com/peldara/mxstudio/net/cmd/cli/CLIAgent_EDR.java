/*
 * Drives a line-based terminal session to a device: it connects, works out the login style from
 * the first prompt, logs in, then sends each queued command and collects its output. Everything
 * rests on readUntil, which reads one character at a time until the buffer ends with one of the
 * given patterns and returns that pattern's position in the argument list. Callers branch on that
 * index, so the order of the arguments matters. Output is also split at newlines and escape
 * sequences by parse_control and pushed to Execute_Results_callback, while cmdResponse keeps the
 * raw text for ConnectAndSend to filter. sendCommand runs the whole sequence, retries once with an
 * extra command when the first result is 0, and then disconnects.
 */
package com.peldara.mxstudio.net.cmd.cli;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Vector;

public class CLIAgent_EDR extends CLIAgent {
    /**
     * Matched next to PROMPT both when checking the login and after every command; it is not
     * static, so a subclass can change it.
     */
    protected String FIRSTLAYERPROMPT = ">> ";

    /**
     * Login prompts at pattern positions 1 to 3 of parseLoginMode; any of them leads loginProcess
     * into console login.
     */
    protected static final String CLIMODE_STRING = "login as: ";
    protected static final String CLIMODE_LEGACY_STRING = "login: ";
    protected static final String CLIMODE_LEGACY_STRING2 = "EDR-810 login: ";
    /**
     * Waited for after the user name is sent; the password is written only once this is seen.
     */
    protected static final String PASSWORD_STRING = "Password: ";
    /**
     * Third pattern read after the password, so a match gives index 2 and CLI_LOGIN_FAILED.
     */
    protected static final String LOGIN_FAILED_STRING = "Login incorrect";

    /**
     * Lets the per-command read stop at a confirmation question instead of waiting for a prompt;
     * the next queued string is then written after it.
     */
    protected static final String YESNO_STRING = "[Y/n]";


    /**
     * Position 4 in the per-command read; ConnectAndSend treats this match as an error and stops.
     */
    protected static final String INVALID_PASSWORD_FORMAT = "Invalid password format";


    CLIAgent_EDR(String server, int port, int timeout, String user, String password) {
        super(server, port, timeout, user, password);
    }

    /**
     * Flushes so the line is sent at once; returns false only when an exception is thrown, and
     * that exception is printed rather than passed on.
     */
    @Override
    protected boolean writeln(String value) {
        boolean ret = false;
        try {
            out.println(value);
            out.flush();
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same as writeln but without a line terminator.
     */
    @Override
    protected boolean write(String value) {
        boolean ret = false;
        try {
            out.print(value);
            out.flush();
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Tests the patterns in argument order after each character, and the first one whose text ends
     * the buffer wins. For example, with (PROMPT, PROMPT_EXTEND, ...) a PROMPT match returns 0.
     * Returns -1 when the session has ended before any match. If the stream ends or an exception
     * is thrown, the result is -1 only while whichMenuMode is -1, and 0 otherwise.
     */
    @Override
    protected int readUntil(final String... patterns) {
        char ch;
        StringBuffer sb = new StringBuffer();
        try {
            ch = (char) in.read();
            while (ch != (char) -1) {

                sb.append(ch);
                int index = 0;
                for (String pat : patterns) {
                    // The buffer is tested with endsWith only when the new character equals the
                    // pattern's last character.
                    char lastChar = pat.charAt(pat.length() - 1);
                    if (ch == lastChar) {
                        // A buffer ending in "Int# " never counts as a match, so reading continues
                        // past it.
                        if (sb.toString().endsWith(pat) && !sb.toString().endsWith("Int# ")) {
                            // Splits the text at newlines and escape sequences; for example,
                            // "ab\r\ncd" becomes "ab\n" and "cd".
                            Vector<String> tmp = parse_control(sb.toString());
                            for (int i = 0; i < tmp.size(); i++) {
                                // While PROMPT is still the bare "# ", the first segment ending in
                                // it becomes the full prompt. For example, a segment "switch# "
                                // sets PROMPT to "switch# ", so later reads match the whole
                                // prompt.
                                if (PROMPT.equals("# ") && tmp.elementAt(i).endsWith(PROMPT)) {
                                    PROMPT = tmp.elementAt(i);
                                }
                                if (Execute_Results_callback != null) {
                                    Execute_Results_callback.showExecResult(ServerAddr, Execute_Result_interface.EXECUTE_OPERATION_SUCCESS, tmp.elementAt(i));
                                }
                                // Holds the whole raw buffer, not one segment; ConnectAndSend
                                // filters it line by line.
                                cmdResponse = sb.toString();
                            }
                            // After an "Account  :" field, exactly 46 more characters are read;
                            // whichMenuMode ends as 0 if they end with "admin" and stays 1
                            // otherwise.
                            if (sb.toString().endsWith("Account  :")) {
                                whichMenuMode = 1;
                                for (int i = 0; i < 46; i++) {
                                    ch = (char) in.read();
                                    sb.append(ch);

                                }
                                if (sb.toString().endsWith("admin")) {
                                    whichMenuMode = 0;
                                }
                            }
                            System.out.println(sb.toString());
                            return index;
                        }
                    }
                    // index tracks the pattern's position in the argument list, which is the value
                    // returned on a match.
                    index++;
                }

                // Checked after every unmatched character, so a closed session ends the read with
                // -1 and reports the text so far as a failure.
                if (!isSessionStarted()) {

                    if (Execute_Results_callback != null) {
                        Execute_Results_callback.showExecResult(ServerAddr, Execute_Result_interface.EXECUTE_OPERATION_FAIL, sb.toString());
                    }
                    cmdResponse = sb.toString();
                    return -1;
                }
                ch = (char) in.read();
            }
            // End of stream: the text read so far is reported as a success.
            if (Execute_Results_callback != null) {
                Execute_Results_callback.showExecResult(ServerAddr, Execute_Result_interface.EXECUTE_OPERATION_SUCCESS, sb.toString());
            }
            cmdResponse = sb.toString();

        } catch (Exception e) {
            // Only while whichMenuMode is -1 is a socket timeout reported through the callback;
            // other exceptions are printed.
            if (whichMenuMode == -1) {
                if (e instanceof SocketTimeoutException) {
                    if (Execute_Results_callback != null) {
                        Execute_Results_callback.showExecResult(ServerAddr, Execute_Result_interface.EXECUTE_OPERATION_FAIL, "\nSocket timeout");
                    }
                    cmdResponse = sb.toString();
                } else {
                    e.printStackTrace();
                }
            } else {
                e.printStackTrace();

            }


        }
        // Reached only after end of stream or an exception.
        if (whichMenuMode == -1) {
            return -1;
        }
        return 0;
    }

    /**
     * parseLoginMode gives the index of the first prompt seen. Index 0 (the terminal type
     * question) selects MENU_LOGIN_MODE, and 1 to 3 (a login prompt) run console login. Index 4
     * ("Console is used!") or -1 fails.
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
            case 2:
            case 3:
                ret = onLoginModeConsole(ret);
                break;
            default:
                ret = Execute_Result_interface.EXECUTE_OPERATION_FAIL;
                break;

        }
        return ret;
    }

    /**
     * Sends the user, waits for PASSWORD_STRING, sends the password, then reads until a prompt or
     * the failure text. If a write fails or the password prompt is not matched, the ret passed in
     * is returned unchanged.
     */
    @Override
    protected int onLoginModeConsole(int ret) {
        if (writeln(User)) {

            int passwordPromptIndex = readUntil(PASSWORD_STRING);
            if (passwordPromptIndex == 0) {

                if (writeln(Password)) {
                    System.out.println("Login Wait PROMPT=" + PROMPT);
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int check_login_status;

                    // Index 0 or 1 is a prompt and counts as logged in; 2 is LOGIN_FAILED_STRING,
                    // and -1 also fails. A 0 returned at end of stream or on an exception, while
                    // whichMenuMode is not -1, also counts as success.
                    check_login_status = readUntil(FIRSTLAYERPROMPT, PROMPT, LOGIN_FAILED_STRING);
                    switch (check_login_status) {
                        case 0:
                            ret = CLI_LOGIN_OK;

                            break;
                        case 1:
                            ret = CLI_LOGIN_OK;

                            break;
                        default:
                            ret = CLI_LOGIN_FAILED;
                            break;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * The pattern order fixes the indices that loginProcess switches on; the terminal type
     * question is position 0.
     */
    @Override
    protected int parseLoginMode() {
        return readUntil("Console terminal type (1: ansi/vt100, 2: vt52) : 1", CLIMODE_STRING, CLIMODE_LEGACY_STRING, CLIMODE_LEGACY_STRING2, "Console is used!");
    }

    /**
     * stopFlag is checked before each command in ConnectAndSend, so a run stops between commands
     * rather than during a read. Clearing the callback stops further response delivery.
     */
    @Override
    public void stop() {
        stopFlag = true;
        cli_response_callback = null;
    }

    /**
     * Connects, logs in and, on CLI_LOGIN_OK, writes each command and waits for a prompt before
     * sending the next. Returns CLI_COMPLETE after the last command, and CLI_OK when there were no
     * commands or menu mode was entered. Returns CLI_STOP or CLI_ERROR when it stops early, and
     * EXECUTE_OPERATION_FAIL on a failed or unknown login.
     */
    private int ConnectAndSend(Vector<String> cmd) {
        int ret = CLI_OK;
        Vector<String> cmdBuff = new Vector<String>();
        if (cmd != null) {
            for (int i = 0; i < cmd.size(); i++) {
                // Loops over a copy, so later additions to the caller's Vector, such as the one in
                // sendCommand, do not change this run.
                cmdBuff.add(new String(cmd.elementAt(i)));//avoid cmd content is changed.
            }
        }

        try {

            connectToServer();
            switch (loginProcess()) {
                case CLI_LOGIN_OK:
                    for (int i = 0; i < cmdBuff.size(); i++) {
                        // Runs before every command; a false result abandons the remaining
                        // commands with CLI_ERROR.
                        if (!beforeWriteCommands()) {
                            return CLI_ERROR;
                        }

                        // A "save" command gets a 1.5 s pause before it is written.
                        if (cmdBuff.elementAt(i).equals("save")) {
                            Thread.sleep(1500);
                        }

                        if (stopFlag) {
                            ret = CLI_STOP;
                            return ret;
                        }
                        if (!writeln(cmdBuff.elementAt(i))) {

                            ret = CLI_ERROR;
                            return ret;
                        }
                        // Indices: 0 PROMPT, 1 PROMPT_EXTEND, 2 FIRSTLAYERPROMPT, 3 YESNO_STRING,
                        // 4 INVALID_PASSWORD_FORMAT.
                        int read = readUntil(PROMPT, PROMPT_EXTEND, FIRSTLAYERPROMPT, YESNO_STRING, INVALID_PASSWORD_FORMAT);

                        // Any prompt or the yes/no question counts as success; index 4 or -1 stops
                        // the run with CLI_ERROR.
                        if (read >= 0 && read != 4) {


                            // Drops the echoed command, bare prompt lines and lines ending in
                            // "^Parse error", then rejoins the rest with the platform line
                            // separator. For example, "show\r\nok\r\n# " with PROMPT "# " yields
                            // just "ok".
                            String[] tmp = cmdResponse.split("\r\n");
                            String commandResp = "";

                            for (int j = 0; j < tmp.length; j++) {
                                if (tmp[j] != null) {
                                    String TrimedTmp = tmp[j].trim();
                                    if (TrimedTmp != null
                                            && !TrimedTmp.endsWith("^Parse error")
                                            && !TrimedTmp.equals(PROMPT.trim())
                                            && !TrimedTmp.equals(PROMPT_EXTEND.trim())
                                            && !TrimedTmp.equals(cmdBuff.elementAt(i))) {
                                        commandResp += tmp[j] + System.getProperty("line.separator");
                                    }
                                }
                            }
                            if (cli_response_callback != null) {
                                cli_response_callback.CLI_response_callback(ServerAddr, cmdBuff.elementAt(i), commandResp);
                            }
                            ret = CLI_COMPLETE;
                        } else {

                            ret = CLI_ERROR;
                            return ret;
                        }
                    }
                    break;
                case CLI_LOGIN_FAILED:
                    ret = Execute_Result_interface.EXECUTE_OPERATION_FAIL;
                    break;
                // Only onMenuMode runs here and its result is discarded, so ret stays CLI_OK.
                case MENU_LOGIN_MODE:
                    onMenuMode();
                    break;
                default:
                    ret = Execute_Result_interface.EXECUTE_OPERATION_FAIL;
                    break;
            }

        } catch (Exception ex) {
            // A refused connection is reported through the callback; every exception ends as
            // CLI_ERROR.
            if (ex instanceof ConnectException) {
                if (Execute_Results_callback != null) {
                    Execute_Results_callback.showExecResult(ServerAddr, Execute_Result_interface.EXECUTE_OPERATION_FAIL, "Device connected failed");
                }
            } else {
                ex.printStackTrace();
            }
            ret = CLI_ERROR;
        }


        return ret;

    }

    /**
     * Sends nothing and returns 1; ConnectAndSend ignores the value.
     */
    @Override
    protected int onMenuMode(){

        return 1;

    }

    /**
     * A first result of 0 triggers one retry: the session is closed, "login mode menu" is appended
     * to the caller's own Vector, and the whole list is sent again on a new connection. The
     * connection is closed before returning in either case.
     */
    @Override
    public int sendCommand(Vector<String> cmd) {
        int ret = CLI_OK;

        if ((ret = ConnectAndSend(cmd)) == 0) {
            disconnect();

            cmd.add("login mode menu");
            ret = ConnectAndSend(cmd);
        }

        disconnect();
        return ret;
    }

    /**
     * Closes the telnet connection; exceptions are printed, not thrown.
     */
    @Override
    public void disconnect() {
        try {
            telnet.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setshowResultCallBack(Execute_Result_interface showResult) {
        this.Execute_Results_callback = showResult;
    }

    @Override
    public void setCommandResponseCallback(CLI_RESPONSE_MESSAGE_INTERFACE callback) {
        this.cli_response_callback = callback;
    }

    /**
     * Sends two commands to a fixed device with a 10 s timeout and prints the result code.
     */
    public static void main(String[] unused) {
        CLIAgent_EDR telnet = new CLIAgent_EDR("192.168.127.54", 23, 10 * 1000, "admin", "password");
        Vector<String> cmd = new Vector<String>();
        cmd.add("reload");
        cmd.add("y");
        System.out.println("RET=" + telnet.sendCommand(cmd));
    }

    /**
     * Turns raw terminal output into text segments. A segment ends at each '\n', which is kept,
     * and at each escape sequence; carriage returns are dropped. The tail is always added, even
     * when empty. For example, "x" ESC "[0my" gives "x" then "y".
     */
    private Vector<String> parse_control(String vt100String) {

        Vector<String> ret = new Vector<String>();
        StringBuffer sb = new StringBuffer();
        char[] vt100char = new char[vt100String.length()];

        vt100String.getChars(0, vt100String.length(), vt100char, 0);
        for (int i = 0; i < vt100String.length(); i++) {
            char b = vt100char[i];

            switch (b) {
                case '\n':
                    ret.add(sb.toString() + "\n");//Restore the line breaks
                    sb.setLength(0);
                    break;
                case '\r':
                    break;
                case 27:// ESC
                    // endPos is the last character of the sequence, and the loop's i++ then
                    // resumes after it; on -1 only the ESC itself is skipped.
                    int endPos = parse_esc(vt100char, i);
                    // Parse error
                    if (endPos == -1)
                        break;
                    else {

                        i = endPos;
                        ret.add(sb.toString());
                        sb.setLength(0);
                        break;
                    }
                default:
                    sb.append(b);
                    break;
            }

        }
        ret.add(sb.toString());

        return ret;
    }

    /**
     * Given the index of an ESC, returns the index of the sequence's last character, or -1 for an
     * unknown sequence. Two-character forms end at the character after ESC, and '(' or ')' take
     * one more character. ESC ESC restarts at the second ESC, and '[' hands over to parse_csi.
     */
    private int parse_esc(char[] vt100char, int index) {
        int ret = -1;
        index++;//Parse from the next character

        char b = vt100char[index];
        switch (b) {
            case '(':
            case ')':
                ret = index + 1;
                break;
            case '7':
            case '8':
            case '=':
            case '>':
            case 'M':
                ret = index;
                break;
            case 27:
                // Recurse
                ret = parse_esc(vt100char, index);
                break;
            case '[':
                ret = parse_csi(vt100char, index);
                break;
            default:
                System.out.println("Unknown control sequence: ESC " + b);
                break;
        }
        return ret;
    }


    /**
     * Digits build a number, ';' stores it, and '?', '!', '"' and '\'' are skipped; any other
     * character is the final one, and its index is returned. A missing parameter is stored as -1.
     * For example, ESC[1;24r stores 1 and 24 and returns the index of 'r'. Running past the end
     * gives -1. Recognised finals are only printed or ignored, and no screen state is kept.
     */
    private int parse_csi(char[] vt100char, int index) {
        int[] argv = new int[256];
        int arg = -1, argc = 0;
        char b;

        while (true) {
            index++;
            if (index >= vt100char.length) {
                // Syntax error
                return -1;
            }
            b = vt100char[index];

            if ('0' <= b && b <= '9') {
                if (arg == -1)
                    arg = 0;
                else
                    arg = 10 * arg;
                arg += b - '0';
            } else if (b == ';') {

                argv[argc++] = arg;
                arg = -1;
            } else if (b == '?' || b == '!' || b == '"' || b == '\'') {
                continue;
            } else
                break;
        }

        argv[argc++] = arg;

        switch (b) {
            case '@':
                break;
            case 'A':
                break;
            case 'B':
                break;
            case 'C':
                break;
            case 'D':
                break;
            case 'H':
                break;
            case 'J':
                break;
            case 'K':
                break;
            case 'L':
                break;
            case 'M':
                break;
            case 'P':
                break;
            case 'd':
                System.out.print("line position absolute (VPA)");
                break;
            case 'h':
                System.out.println("set mode");
                break;
            case 'l':
                System.out.println("reset mode");
                break;
            case 'm':
                System.out.println("Character Attributes (SGR)");
                break;
            case 'r':
                System.out.println("Set scroll margin: " + argv[0] + ", " + argv[1]);
                break;
            case 's':
                System.out.println("save cursor");
                break;
            case 'u':
                System.out.println("restore cursor");
                break;
            default:
                System.out.println("Unknown control sequence: ESC [ " + b);
                break;
        }
        return (index);
    }

}
