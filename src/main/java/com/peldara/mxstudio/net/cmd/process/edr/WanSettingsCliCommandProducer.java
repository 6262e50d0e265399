/*
 * Turns WAN interface metadata into CLI commands between "configure"/"interface wan" and "bind
 * vlan 2" plus two exits. Values are gathered into three holders: connection settings, the
 * directed-broadcast pair and a DNS list. After every metadata item, a holder that has become
 * complete emits its command and is cleared, so a command's position follows the item that
 * completed it. The DNS command is added once, after the loop. The holders are instance fields, so
 * partial values left over from one call carry into the next call on the same instance. Without a
 * connection-mode tag the whole result is an empty vector.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class WanSettingsCliCommandProducer implements CliCommandProducerInterface {

    /**
     * Collects the WAN addressing fields until the chosen connection type has all it needs.
     */
    class ConnectionTypeInfo {

        public String connectionType;
        public String ipAddr;
        public String netmask;
        public String gateway;
        public String username;
        public String password;
        public String hostname;

        public ConnectionTypeInfo() {
        }

        /**
         * "Dynamic IP" is complete at once; "Static IP" needs ipAddr, netmask and gateway; "PPPoE"
         * needs username, password and hostname. Any other or null type is never complete.
         */
        public boolean isFull() {
            if (connectionType != null) {
                if (connectionType.equals("Dynamic IP")) {
                    return true;
                } else if (connectionType.equals("Static IP")) {
                    if (ipAddr != null && netmask != null && gateway != null) {
                        return true;
                    }
                } else if (connectionType.equals("PPPoE")) {
                    if (username != null && password != null && hostname != null) {
                        return true;
                    }
                }
            }
            return false;
        }

        private void clear() {
            connectionType = null;
            ipAddr = null;
            netmask = null;
            gateway = null;
            username = null;
            password = null;
            hostname = null;
        }

        /**
         * connectionType must be non-null; it is called only after isFull. Static IP with values
         * A, M, G gives "ip address static A M G".
         */
        public String getCliCommand() {
            if (connectionType.equals("Dynamic IP")) {
                return "ip address dhcp";
            } else if (connectionType.equals("Static IP")) {
                if (ipAddr != null && netmask != null && gateway != null) {
                    return "ip address static " + ipAddr + " " + netmask + " " + gateway;
                }
            } else if (connectionType.equals("PPPoE")) {
                if (username != null && password != null && hostname != null) {
                    return "ip address pppoe " + username + " " + password + " " + hostname;
                }
            }
            return "";
        }
    }

    class DNSInfo {

        public Vector<String> dnsList = new Vector<String>();

        private void clear() {
            dnsList = new Vector<String>();
        }

        public String getCliCommand() {
            if (dnsList.isEmpty()) {
                return "";
            }
            // Every server is followed by a space, so two servers a and b give "ip name-server a b
            // " with a trailing space.
            StringBuilder cliCommand = new StringBuilder("ip name-server ");
            for (String dns : dnsList) {
                cliCommand.append(dns).append(" ");
            }
            return cliCommand.toString();
        }
    }

    /**
     * The IsWritten flags record whether each of the two values has arrived; clear resets only the
     * flags, leaving the old booleans in place.
     */
    class DirectedBroadcast {

        public boolean directedBroadcast;
        public boolean sourceIPOverwrite;
        public boolean directedBroadcastIsWritten = false;
        public boolean sourceIPOverwriteIsWritten = false;

        public boolean isFull() {
            if (directedBroadcastIsWritten && sourceIPOverwriteIsWritten) {
                return true;
            }
            return false;
        }

        public void clear() {
            directedBroadcastIsWritten = false;
            sourceIPOverwriteIsWritten = false;
        }

        /**
         * true/true gives "ip directed-broadcast source-ip", true/false gives "ip
         * directed-broadcast " with a trailing space, and false gives "no ip directed-broadcast"
         * whatever sourceIPOverwrite is.
         */
        private String getCliCommand() {
            StringBuilder sb = new StringBuilder();
            if (directedBroadcast) {
                sb.append("ip ").append("directed-broadcast ");
                if (sourceIPOverwrite) {
                    sb.append("source-ip");
                }
            } else {
                sb.append("no ip directed-broadcast");
            }
            return sb.toString();
        }
    }
    private ConnectionTypeInfo connectionTypeInfo = new ConnectionTypeInfo();
    private DirectedBroadcast directedBroadcast = new DirectedBroadcast();
    private DNSInfo dnsInfo = new DNSInfo();

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector
    ) {
        Vector<String> cliCommands = new Vector<String>();
        // Set only by the connection-mode tag; decides whether any commands are returned.
        boolean hasWan = false;
        cliCommands.add("configure");
        cliCommands.add("interface wan");

        for (MXSTUDIO_METADATA metadata : vector) {
            // The interface settings summary gives this single WAN the index 1, so its tags end in
            // ".1"; they are read as the plain tags.
            switch (metadata.getTag().replaceFirst("\\.1$", "")) {
                case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE":
                    createWanConnectionModeCommand(metadata, cliCommands);
                    hasWan = true;
                    break;
                case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE":
                    createWanConnectionTypeCommand(metadata);
                    break;
                case "NET.EDR.INTERFACE.WAN.IPADDR":
                    connectionTypeInfo.ipAddr = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.SUBMASK":
                    connectionTypeInfo.netmask = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.GATEWAY":
                    connectionTypeInfo.gateway = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME":
                    connectionTypeInfo.username = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD":
                    connectionTypeInfo.password = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME":
                    connectionTypeInfo.hostname = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.WAN.DIRECTEDBROADCAST":
                    // The value must be a Boolean; another type throws ClassCastException and null
                    // fails on unboxing.
                    directedBroadcast.directedBroadcast = (Boolean) metadata.getValue();
                    directedBroadcast.directedBroadcastIsWritten = true;
                    break;
                case "NET.EDR.INTERFACE.WAN.SOURCEIPOVERWRITE":
                    directedBroadcast.sourceIPOverwrite = (Boolean) metadata.getValue();
                    directedBroadcast.sourceIPOverwriteIsWritten = true;
                    break;
                case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1":
                case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2":
                case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3":
                    createDnsCliCommand(metadata);
                    break;
            }
            // Checked after each item. Example: type "Static IP", then ip, netmask and gateway
            // items emit the command right after the gateway item, while "Dynamic IP" emits on the
            // type item itself.
            if (connectionTypeInfo.isFull()) {
                cliCommands.add(connectionTypeInfo.getCliCommand());
                connectionTypeInfo.clear();
            }
            if (directedBroadcast.isFull()) {
                cliCommands.add(directedBroadcast.getCliCommand());
                directedBroadcast.clear();
            }
        }

        // Always appended, so with no DNS servers the list holds an empty-string command here.
        cliCommands.add(dnsInfo.getCliCommand());
        // VLAN 2 is the id VlanCreateCliCommandHandler creates for WAN ports.
        cliCommands.add("bind vlan 2");
        cliCommands.add("exit");
        cliCommands.add("exit");

        // The built list is dropped, though the holders may already have been filled or cleared
        // during the loop.
        if (!hasWan) {
            return new Vector<String>();
        }

        return cliCommands;
    }

    private void createDnsCliCommand(MXSTUDIO_METADATA metadata) {
        String dnsServer = metadata.getValue().toString();
        // Empty DNS entries are skipped so they leave no gap in the server list.
        if (!dnsServer.equals("")) {
            dnsInfo.dnsList.add(dnsServer);
        }
    }

    /**
     * Only stores the type; the command comes once isFull holds after this item.
     */
    private void createWanConnectionTypeCommand(MXSTUDIO_METADATA metadata) {
        connectionTypeInfo.connectionType = metadata.getValue().toString();
    }

    private void createWanConnectionModeCommand(MXSTUDIO_METADATA metadata, Vector<String> cliCommands) {
        // A Boolean false or the summary's Integer 0 shuts the interface down; any other value,
        // including true, gives "no shutdown".
        if (metadata.getValue().equals(false) || metadata.getValue().equals(0)) {
            cliCommands.add("shutdown");
        } else {
            cliCommands.add("no shutdown");
        }
    }
}
