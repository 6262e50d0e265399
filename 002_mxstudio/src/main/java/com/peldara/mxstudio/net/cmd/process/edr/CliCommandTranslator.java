/*
 * Turns a flat list of CLI lines into an indented form. "configure" is dropped, blank lines are
 * skipped, each "exit" lowers the nesting depth, and a line matching the pattern for the current
 * depth raises it. Each kept line gets one leading space per depth level.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import java.util.List;
import java.util.Vector;

public class CliCommandTranslator {

    /**
     * Patterns are indexed by depth; with one entry, only lines at depth 0 can open a nested
     * block.
     */
    protected List<String> incrementalCommands = new Vector<String>();

    public CliCommandTranslator() {
        incrementalCommands.add("^(interface|firewall \\d+$|ip dhcp pool|redundancy).*");
    }

    public Vector<String> toPartialConfigStyle(Vector<String> telnetStyleCommands) {
        Vector<String> pcStyleCommands = new Vector<String>();
        int commandLevel = 0;
        for (String tsString : telnetStyleCommands) {
            if (tsString.equals("configure"))
                ;
            else if (tsString.equals("exit")) {
                commandLevel = decreaseCommandLevel(commandLevel);
            } else if (!tsString.equals("")) {
                pcStyleCommands.add(insertSpaces(commandLevel) + tsString);
                // Example: "interface lan" at depth 0 is added unindented and lifts the depth to
                // 1, so a following "name LAN" becomes " name LAN".
                if (incrementalCommands.size() > commandLevel && tsString.matches(incrementalCommands.get(commandLevel))) {
                    if (tsString.equals("ipsec all-connect") || tsString.equals("ipsec nat-t"))//These two commands exceptional circumstances, should not lead to the commandLevel + 1;
                        System.out.print("the exception command");
                    else
                        commandLevel = increaseCommandLevel(commandLevel);
                }
            }
        }
        for (String command : pcStyleCommands) {
            System.out.println(command);
        }
        // A closing "exit" is appended after the list has been printed, so it does not appear in
        // the printed output.
        pcStyleCommands.add("exit");
        return pcStyleCommands;
    }

    private String insertSpaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    private int increaseCommandLevel(int commandLevel) {
        return commandLevel + 1;
    }

    private int decreaseCommandLevel(int commandLevel) {
        if (commandLevel > 0) {
            return commandLevel - 1;
        } else {
            return 0;
        }
    }

}
