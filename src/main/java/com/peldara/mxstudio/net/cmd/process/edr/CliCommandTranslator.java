package com.peldara.mxstudio.net.cmd.process.edr;

import java.util.List;
import java.util.Vector;

/**
 * Rewrites a flat telnet-style command list into indented partial-config lines, using a per-level
 * pattern list to decide which commands open a nested block.
 */
public class CliCommandTranslator {
    /**
     * Index N holds the pattern that opens a block at level N. With a single entry, only level-0
     * commands can open a block, so indentation never goes past one space.
     */
    protected List<String> incrementalCommands;
    
    public CliCommandTranslator() {
        incrementalCommands = new Vector<String>();
        // String.matches needs the whole line to match. "firewall" therefore counts only when
        // followed by a number and nothing else, while the other keywords may be followed by any
        // text.
        incrementalCommands
                .add("^(interface|firewall \\d+$|ip dhcp|redundancy).*");
    }

    /**
     * Convert telnet style commands to PC style commands.
     * "configure" and empty commands are dropped, "exit" decreases the
     * command level, and a command matching the pattern of the current
     * level increases it. Each kept command is indented by its level and
     * a final "exit" is appended.
     * @param telnetStyleCommands contains telnet style commands.
     * @return the PC style command list.
     * Example 1 : 
     * configure
     * exit
     * exit
     * exit
     * Example 2 :
     * configure
     * interface lan
     * exit
     * ip dhcp
     * network 172.16.1.100 172.16.1.200
     * exit
     * exit
     * 
     *  For Example 1, the method will return the following command list:
     *  exit              
     *  
     *  For Example 2, the method will return the following command list:
     *  interface lan
     *  ip dhcp
     *   network 172.16.1.100 172.16.1.200
     *  exit
     *  
     */
    public Vector<String> toPartialConfigStyle(Vector<String> telnetStyleCommands) {
        Vector<String> pcStyleCommands = new Vector<String>();
        // Levels start at 0, so a top-level command gets no leading space.
        int commandLevel = 0;
        for (String tsString : telnetStyleCommands) {
            // A null entry throws NullPointerException here.
            if (tsString.equals("configure")) {
                continue;
            }
            else if (tsString.equals("exit")) {
                // Extra "exit" lines stay at level 0 instead of going negative, which is why
                // Example 1 yields only the appended "exit".
                commandLevel = decreaseCommandLevel(commandLevel);
                continue;
            }
            else if (tsString.equals("")) {
                continue;
            }
            // The line is added with the current indent before any level change. A block opener
            // such as "ip dhcp" stays at its own level, and only the lines after it are indented.
            pcStyleCommands.add(insertSpaces(commandLevel) + tsString);
            if (incrementalCommands.size() > commandLevel
                    && tsString.matches(incrementalCommands.get(commandLevel))) {
                if (tsString.equals("ipsec all-connect")
                        || tsString.equals("ipsec nat-t")) {
                    System.out.print("the exception command");
                }
                else {
                    commandLevel = increaseCommandLevel(commandLevel);
                }
            }
        }
        for (String command : pcStyleCommands) {
            System.out.println(command);
        }
        // Added after the printout, so the printed list never shows this closing "exit".
        pcStyleCommands.add("exit");
        return pcStyleCommands;
    }

    private String insertSpaces(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            sb.append(" ");
        }
        return sb.toString();
    }

    private int increaseCommandLevel(int commandLevel) {
        return commandLevel + 1;
    }

    /**
     * Clamps at 0 so unmatched "exit" lines have no effect.
     */
    private int decreaseCommandLevel(int commandLevel) {
        if (commandLevel > 0) {
            return commandLevel - 1;
        }
        else {
            return 0;
        }
    }
}
