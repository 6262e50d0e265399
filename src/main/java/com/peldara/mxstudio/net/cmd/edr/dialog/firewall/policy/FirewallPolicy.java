/*
 * Holds one firewall rule in public fields and turns it into an ordered list of CLI command lines.
 * getCliCommands first asks isFull whether every field the rule's service needs is set, and
 * returns an empty Vector if not. Otherwise it opens a block with the firewall index and emits
 * action, interface, mode, protocol, address and port lines, then logging lines. It closes the
 * block with exit and ends with an enable or disable line. The "IP Filter" and "MAC Filter"
 * service strings decide which optional fields are required and emitted.
 */
package com.peldara.mxstudio.net.cmd.edr.dialog.firewall.policy;

import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.FirewallSeverity;

import java.util.Vector;

public class FirewallPolicy
{

    /**
     * isFull never checks this flag; it only picks the final enable or disable line.
     */
    public boolean enable;
    public String index;
    public String interfaceFrom;
    public String interfaceTo;
    public String service;
    public String protocol;
    public String action;
    public String sourceIpStart;
    public String sourceIpEnd;
    public String sourcePortStart;
    public String sourcePortEnd;
    public String destIpStart;
    public String destIpEnd;
    public String destPortStart;
    public String destPortEnd;
    public String macAddress;
    /**
     * Name passed to FirewallSeverity.getSeverityIndex; a negative index switches logging off for
     * the rule.
     */
    public String severity;
    private static final String SERVICE_IP_STRING = "IP Filter";
    private static final String SERVICE_MAC_STRING = "MAC Filter";
    /**
     * Sentinel: as a start address it means all addresses, and as an end address it means a single
     * address.
     */
    private static final String DEFAULT_IP = "0.0.0.0";
    private static final String DEFAULT_PORT = "0";


    /**
     * Returns false at the first required null. Addresses are required only for IP Filter and the
     * MAC address only for MAC Filter, while ports and severity are always required.
     */
    private boolean isFull()
    {
        if (index==null)
            return false;
        if (interfaceFrom==null)
            return false;
        if (interfaceTo==null)
            return false;
        if (service==null)
            return false;
        if (protocol==null)
            return false;
        if (action==null)
            return false;
        // service is known to be non-null here, so equals cannot throw.
        if (service.equals(SERVICE_IP_STRING))
        {
            if (sourceIpStart==null)
                return false;
            if (sourceIpEnd==null)
                return false;
            if (destIpStart==null)
                return false;
            if (destIpEnd==null)
                return false;
        }
        if (sourcePortStart==null)
            return false;
        if (sourcePortEnd==null)
            return false;
        if (destPortStart==null)
            return false;
        if (destPortEnd==null)
            return false;
        if (service.equals(SERVICE_MAC_STRING))
        {
            if (macAddress==null)
                return false;
        }

        if (severity==null)
            return false;

        return true;
    }

    public Vector<String> getCliCommands()
    {
        Vector<String> cliCommands = new Vector<String>();

        if (isFull())
        {
            cliCommands.add("firewall " + index);
            // Only the action is lower-cased; every other value is emitted exactly as stored.
            cliCommands.add("action " + action.toLowerCase());
            cliCommands.add("interface " + interfaceFrom + " " + interfaceTo);
            // Any service other than the two filters maps to an empty mode, producing "mode " with
            // a trailing space.
            cliCommands.add("mode " + translateServiceMode());
            cliCommands.add("protocol " + protocol);

            if (service.equals(SERVICE_IP_STRING))
            {
                cliCommands.add(getSourceIpCliCommand()); // source ip
                cliCommands.add(getDestIpCliCommand());  // dest ip
            }
            cliCommands.add(getSourcePortCliCommand());  // source port
            cliCommands.add(getDestPortCliCommand());  // dest port


            if (service.equals(SERVICE_MAC_STRING))
                cliCommands.add("src-mac " + macAddress);

            cliCommands.addAll(getSeverityCliCommands());  // log
            // exit closes the block opened by the first firewall line, so the enable or disable
            // line comes after it.
            cliCommands.add("exit");

            if (enable)
                cliCommands.add("firewall " + index + " enable");
            else
                cliCommands.add("firewall " + index + " disable");
        }

        return cliCommands;
    }

    private String getDestIpCliCommand()
    {
        StringBuilder sb = new StringBuilder("dst-ip ");

        if (destIpStart.equals(DEFAULT_IP))
            return sb.append("all").toString();
        else if (destIpEnd.equals(DEFAULT_IP))
            return sb.append("single ").append(destIpStart).toString();
        else
            return sb.append("range ").append(destIpStart).append(" ").append(destIpEnd).toString();
    }

    private String getSourceIpCliCommand()
    {
        StringBuilder sb = new StringBuilder("src-ip ");

        if (sourceIpStart.equals(DEFAULT_IP))
            return sb.append("all").toString();
        else if (sourceIpEnd.equals(DEFAULT_IP))
            return sb.append("single ").append(sourceIpStart).toString();
        else
            return sb.append("range ").append(sourceIpStart).append(" ").append(sourceIpEnd).toString();
    }

    private String getDestPortCliCommand()
    {
        StringBuilder sb = new StringBuilder("dst-port ");

        // Ports use the same rule with "0" as the sentinel, compared as exact strings, so start 80
        // with end 0 gives "dst-port single 80".
        if (destPortStart.equals(DEFAULT_PORT))
            return sb.append("all").toString();
        else if (destPortEnd.equals(DEFAULT_PORT))
            return sb.append("single ").append(destPortStart).toString();
        else
            return sb.append("range ").append(destPortStart).append(" ").append(destPortEnd).toString();
    }

    private String getSourcePortCliCommand()
    {
        StringBuilder sb = new StringBuilder("src-port ");

        if (sourcePortStart.equals(DEFAULT_PORT))
            return sb.append("all").toString();
        else if (sourcePortEnd.equals(DEFAULT_PORT))
            return sb.append("single ").append(sourcePortStart).toString();
        else
            return sb.append("range ").append(sourcePortStart).append(" ").append(sourcePortEnd).toString();
    }


    private String translateServiceMode()
    {
        if (service.equals(SERVICE_IP_STRING))
            return "ip";
        else if (service.equals(SERVICE_MAC_STRING))
            return "mac";
        else
            return "";
    }

    private Vector<String> getSeverityCliCommands()
    {
        Vector<String> commands = new Vector<String>();
        StringBuilder sb = new StringBuilder();

        // Example: an index of 3 yields "logging severity 3" followed by the flash, syslog and
        // trap lines; a negative index yields the three "no logging" lines instead.
        if (FirewallSeverity.getSeverityIndex(severity)>=0)
        {
            commands.add(sb.append("logging severity ").append(FirewallSeverity.getSeverityIndex(severity)).toString());
            commands.add("logging flash");
            commands.add("logging syslog");
            commands.add("logging trap");
        }
        else
        {
            commands.add("no logging flash");
            commands.add("no logging syslog");
            commands.add("no logging trap");
        }

        return commands;
    }
}
