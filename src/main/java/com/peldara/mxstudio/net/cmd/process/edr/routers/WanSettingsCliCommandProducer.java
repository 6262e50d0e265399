/*
 * Translates WAN metadata into a CLI script with a block for the first WAN interface and, when a
 * WAN-2 connection-mode tag is present, a second block for wan2. A pre-pass looks for that tag so
 * the first block can be named wan1 instead of wan. The next pass writes the mode line, an address
 * line as soon as the connection fields are complete, and one DNS line. A last pass does the same
 * for the .2 tags and adds the DMZ line. The two helper records are instance fields shared by all
 * passes and all calls, and they are not reset when createCliCommands starts. Without a WAN-1
 * connection-mode tag the result is an empty list.
 */
package com.peldara.mxstudio.net.cmd.process.edr.routers;

import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class WanSettingsCliCommandProducer implements
                                          CliCommandProducerInterface {
    /**
     * Gathers the first WAN's DNS servers in the order their tags arrive, keeping duplicates.
     */
    class DNSInfo {
        public Vector<String> dnsList;

        public DNSInfo() {
            dnsList = new Vector<>();
        }

        private void clear() {
            dnsList = new Vector<>();
        }

        /**
         * Example: servers A and B give "ip name-server A B " with a trailing space. An empty list
         * gives an empty string, which the caller still adds as a command.
         */
        public String getCliCommand() {
            if (dnsList.isEmpty()) {
                return "";
            }
            else {
                StringBuilder sb = new StringBuilder("ip name-server ");
                for (String dns : dnsList) {
                    sb.append(dns).append(" ");
                }
                return sb.toString();
            }
        }
    }

    /**
     * Holds one connection type and its fields until isFull reports them sufficient. The caller
     * then emits the address command and clears the record.
     */
    class ConnectionTypeInfo {
        public String connectionType;
        public String ipAddr;
        public String netmask;
        public String gateway;
        public String username;
        public String password;
        public String hostname;

        /**
         * Dynamic IP is complete once the type is set. Static IP also needs address, netmask and
         * gateway, and PPPoE needs username, password and hostname. A null type or any other type
         * is never complete.
         */
        public boolean isFull() {
            if (connectionType == null) {
                return false;
            }
            else if (connectionType.equals("Dynamic IP")) {
                return true;
            }
            else if (connectionType.equals("Static IP")) {
                if (ipAddr == null || netmask == null || gateway == null) {
                    return false;
                }
                return true;
            }
            else if (connectionType.equals("PPPoE")) {
                if (username == null || password == null || hostname == null) {
                    return false;
                }
                return true;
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
         * createCliCommands calls this only after isFull returned true, so connectionType is not
         * null here.
         */
        public String getCliCommand() {
            if (connectionType.equals("Dynamic IP")) {
                return "ip address dhcp";
            }
            else if (connectionType.equals("Static IP")) {
                if (ipAddr == null || netmask == null || gateway == null) {
                    return "";
                }
                return "ip address static " + ipAddr + " " + netmask
                        + " " + gateway;
            }
            else if (connectionType.equals("PPPoE")) {
                if (username == null || password == null || hostname == null) {
                    return "";
                }
                return "ip address pppoe " + username + " " + password
                        + " " + hostname;
            }
            return "";
        }
    }

    /**
     * Fields are cleared only after a command is emitted, so values set in one pass or call stay
     * until then.
     */
    private ConnectionTypeInfo connectionTypeInfo = new ConnectionTypeInfo();
    /**
     * createCliCommands never clears this list, so servers collected on one call also appear in
     * later calls' name-server line.
     */
    private DNSInfo            dnsInfo            = new DNSInfo();

    public WanSettingsCliCommandProducer() {
    }

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> metadataList) {
        Vector<String> cliCommands = new Vector<String>();
        boolean hasWan = false;
        cliCommands.add("configure");
        boolean hasWan2 = false;
        // The pre-pass is needed because the interface name written next depends on whether a
        // WAN-2 mode tag appears anywhere in the list.
        for (MXSTUDIO_METADATA metadata : metadataList) {
            if (metadata.getTag()
                    .equals("NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2")) {
                hasWan2 = true;
            }
        }
        if (hasWan2) {
            cliCommands.add("interface wan1");
        }
        else {
            cliCommands.add("interface wan");
        }
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.1":
                createWanConnectionModeCommand(metadata, cliCommands);
                // Only the presence of this tag sets hasWan; its value does not matter.
                hasWan = true;
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.1":
                createWanConnectionTypeCommand(metadata);
                break;
            case "NET.EDR.INTERFACE.WAN.IPADDR.1":
                connectionTypeInfo.ipAddr = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.SUBMASK.1":
                connectionTypeInfo.netmask = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.GATEWAY.1":
                connectionTypeInfo.gateway = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.1":
                connectionTypeInfo.username = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD.1":
                connectionTypeInfo.password = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.1":
                connectionTypeInfo.hostname = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS1.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS2.1":
            case "NET.EDR.INTERFACE.WAN.PPPOE.DNS3.1":
                createDnsCliCommand(metadata);
                break;
            default:
                break;
            }
            // The check runs after every tag, so the address command is written as soon as its
            // last field arrives. For example, type Static IP followed by the address, netmask and
            // gateway tags emits "ip address static ..." right after the gateway tag. Clearing
            // stops it from being emitted again on the next tag.
            if (connectionTypeInfo.isFull()) {
                cliCommands.add(connectionTypeInfo.getCliCommand());
                connectionTypeInfo.clear();
            }
        }
        // One name-server line covers all collected servers and is written after every WAN-1 tag
        // has been read.
        cliCommands.add(dnsInfo.getCliCommand());

        // Closes the first interface block.
        cliCommands.add("exit");
        if (hasWan2) {
            cliCommands.add("interface wan2");
        }
        // This pass runs even without WAN 2. It then finds no ".2" tags and adds nothing before
        // the closing exit.
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2":
                createWanConnectionModeCommand(metadata, cliCommands);
                break;
            case "NET.EDR.INTERFACE.WAN.CONNECTIONTYPE.2":
                createWanConnectionTypeCommand(metadata);
                break;
            case "NET.EDR.INTERFACE.WAN.IPADDR.2":
                connectionTypeInfo.ipAddr = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.SUBMASK.2":
                connectionTypeInfo.netmask = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.GATEWAY.2":
                connectionTypeInfo.gateway = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.USERNAME.2":
                connectionTypeInfo.username = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.PASSWORD.2":
                connectionTypeInfo.password = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.PPPOE.HOSTNAME.2":
                connectionTypeInfo.hostname = metadata.getValue().toString();
                break;
            case "NET.EDR.INTERFACE.WAN.DMZ.2":
                cliCommands.add(createDmzCliCommand(metadata));
                break;
            default:
                break;
            }
            if (connectionTypeInfo.isFull()) {
                cliCommands.add(connectionTypeInfo.getCliCommand());
                connectionTypeInfo.clear();
            }
        }
        // The wan2 block gets its own exit only when it was opened. The final exit then closes
        // configure.
        if (hasWan2) {
            cliCommands.add("exit");
        }
        cliCommands.add("exit");
        // The whole script, including any wan2 block, is dropped when no WAN-1 mode tag was seen.
        if (!hasWan) {
            return new Vector<String>();
        }
        return cliCommands;
    }

    private void createDnsCliCommand(MXSTUDIO_METADATA metadata) {
        String dnsServer = metadata.getValue().toString();
        // Blank DNS fields are skipped so they add no server.
        if (!dnsServer.equals("")) {
            dnsInfo.dnsList.add(dnsServer);
        }
    }

    private void createWanConnectionTypeCommand(MXSTUDIO_METADATA metadata) {
        connectionTypeInfo.connectionType = metadata.getValue().toString();
    }

    private void createWanConnectionModeCommand(MXSTUDIO_METADATA metadata,
                                                Vector<String> cliCommands) {
        // equals compares against a boxed Integer. A value stored as another type, such as Long or
        // String, adds no line, and neither does any number besides 0, 1 or 2.
        if (metadata.getValue().equals(0)) {
            cliCommands.add("shutdown");
        }
        else if (metadata.getValue().equals(1)) {
            cliCommands.add("no shutdown");
        }
        else if (metadata.getValue().equals(2)) {
            cliCommands.add("mode backup");
        }
    }

    private String createDmzCliCommand(MXSTUDIO_METADATA metadata) {
        // Only Boolean false gives "no dmz"; true and any other value give "dmz".
        if (metadata.getValue().equals(false)) {
            return "no dmz";
        }
        else {
            return "dmz";
        }
    }
}
