/*
 * Collects local user-database rows from CLI output, reacting only to the response for "show dot1x
 * local-userdb". Lines after the first dashed separator are split on runs of spaces into user,
 * password and description, which go into three parallel lists. The lists are never cleared, so
 * repeated callbacks append.
 */
package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import com.peldara.mxstudio.net.cmd.cli.CLI_RESPONSE_MESSAGE_INTERFACE;

import java.util.List;
import java.util.Vector;

public class Dot1xUserDBParser implements CLI_RESPONSE_MESSAGE_INTERFACE {

    /**
     * Parallel lists: the same index in each refers to one parsed row.
     */
    List<String> userList = new Vector<String>();
    List<String> passwordList = new Vector<String>();
    List<String> descList = new Vector<String>();

    @Override
    public void CLI_response_callback(String devIP, String Command, String response) {
        if (Command.equals("show dot1x local-userdb")) {
            getDataFromLocalUserDB(response);
        }
    }

    private void getDataFromLocalUserDB(String response) {
        String[] lines = response.split("\n");
        boolean startParsing = false;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].contains("----------")) {
                startParsing = true;
            } else if (startParsing) {
                try {
                    // For "  alice pw1 lab pc", the leading spaces yield an empty token 0, so the
                    // user is "alice" and the password is "pw1". A line with fewer than three
                    // tokens throws at tokens[2] before any add, which keeps the lists aligned but
                    // stops parsing the rest of the response.
                    String[] tokens = lines[i].split(" +");
                    String password = tokens[2];
                    userList.add(tokens[1]);
                    passwordList.add(password);
                    descList.add(getDescription(tokens));
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * Joins tokens from index 3 onward, each followed by a space: "lab", "pc" gives "lab pc ".
     * With no such tokens, it returns "".
     */
    String getDescription(String[] tokens) {
        StringBuilder desc = new StringBuilder();
        for (int j = 3; j < tokens.length; j++) {
            desc.append(tokens[j]).append(" ");
        }
        return desc.toString();
    }

    /**
     * Returns the live list held by this parser.
     */
    public List<String> getUserList() {
        return userList;
    }

    public List<String> getPasswordList() {
        return passwordList;
    }

    public List<String> getDescList() {
        return descList;
    }
}
