/*
 * Turns SNMP metadata into CLI lines. The list starts with a topple of the trap host entries.
 * Version and trap-mode lines are added at the point their tags are met, while communities, trap
 * servers, the trap community and user settings are gathered into helper objects and appended
 * after the loop. Those come in a fixed order: trap host lines, then the user line, then community
 * 1 and community 2. Each helper's toCliCommand returns an empty string when its fields are
 * incomplete or an option is not recognized, and that empty string is still added to the list.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class SnmpCliCommndProducer implements CliCommandProducerInterface {

    /**
     * A trap server with this value is treated as unset, the same as an empty string.
     */
    private final static String DEFAULT_IP = "0.0.0.0";

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {

        Vector<String> cliCommands = new Vector<String>();

        Community community1 = new Community(1);
        Community community2 = new Community(2);
        Vector<String> trapServers = new Vector<String>();
        String trapCommunity = "";
        SnmpAuth auth = new SnmpAuth();

        cliCommands.add("topple snmp-server_host");

        for(MXSTUDIO_METADATA metadata : metadataList){
            switch (metadata.getTag()){
                case "NET.EDR.SNMP.VERSION":
                    // The value must be an Integer, and getSnmpVersionCliCommand picks the line.
                    int value = (int) metadata.getValue();
                    cliCommands.add(getSnmpVersionCliCommand(value));
                    break;

                case "NET.EDR.SNMP.COMMUNITY1":
                    community1.communityString = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.COMMUNITY1.ACCESSCONTROL":
                    community1.accessControl = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.COMMUNITY2":
                    community2.communityString = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.COMMUNITY2.ACCESSCONTROL":
                    community2.accessControl = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.TRAPCOMMUNITY":
                    trapCommunity = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.TRAPMODE":
                    setTrapMode(metadata, cliCommands);
                    break;

                case "NET.EDR.SNMP.TRAPSERVER1":
                case "NET.EDR.SNMP.TRAPSERVER2":
                case "NET.EDR.SNMP.TRAPSERVER3":
                    if (metadata.getValue().toString().equals(DEFAULT_IP) || metadata.getValue().toString().isEmpty()){
                        // Inside the switch, continue moves straight to the next metadata item, so
                        // an unset server is dropped without affecting the other tags.
                        continue;
                    }
                    // Servers are kept in the order their tags appear, and a repeated tag adds a
                    // second entry instead of replacing the first.
                    trapServers.add(metadata.getValue().toString());
                    break;

                case "NET.EDR.SNMP.USERNAME":
                    auth.username = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.AUTHKEY":
                    auth.authKey = metadata.getValue().toString();
                    break;

                case "NET.EDR.SNMP.AUTHTYPE":
                    auth.authType = metadata.getValue().toString();
                    break;

                default:
                    break;
            }
        }

        if (trapCommunity != null) {
            // With server A and trap community "trap1" this adds "snmp-server host A trap1".
            cliCommands.addAll(createTrapServerCliCommands(trapCommunity,trapServers));
        }

        // Auth command
        cliCommands.add(auth.toCliCommand());

        // Community command
        cliCommands.add(community1.toCliCommand());
        cliCommands.add(community2.toCliCommand());

        return cliCommands;
    }

    /**
     * Creates a host command for each trap server; none are created when the trap community is empty.
     * @param trapCommunity - the community name for the trap server
     * @param trapServers - the trap server's IP
     * @return the trap server commands
     */
    private Vector<String> createTrapServerCliCommands(String trapCommunity, Vector<String> trapServers){
        Vector<String> cliCommands = new Vector<String>();
        if (!trapCommunity.equals("")) {

            for (String trap : trapServers) {
                cliCommands.add("snmp-server host " + trap + " " + trapCommunity);
            }
        }
        return cliCommands;
    }

    private void setTrapMode(MXSTUDIO_METADATA metadata, Vector<String> cliCommands) {
        // A new TrapMode is built for each tag, so the trap-mode line sits at the tag's position
        // in the list, and an unknown mode string adds an empty line.
        TrapMode trapMode = new TrapMode();
        trapMode.trapMode = metadata.getValue().toString();
        cliCommands.add(trapMode.toCliCommand());
    }

    class TrapMode {
        public String trapMode;

        public boolean isFull(){
            if (trapMode != null){
                return true;
            }
            return false;
        }

        public String toCliCommand(){
            if (!isFull()){
                return "";
            }
            StringBuilder sb = new StringBuilder("snmp-server trap-mode ");
            // Only the three labels shown map to keywords. For example, "Inform V2c" gives
            // "snmp-server trap-mode inform", and anything else returns "".
            switch (trapMode){
                case "Trap V1" : sb.append("trap-v1");
                    break;
                case "Trap V2c" : sb.append("trap-v2c");
                    break;
                case "Inform V2c" : sb.append("inform");
                    break;
                default: return "";
            }

            return sb.toString();
        }
    }

    class Community {
        public int index;
        public String communityString;
        public String accessControl;


        /**
         * The index, 1 or 2, is written straight into the command after "snmp-server community".
         */
        public Community(int index){
            this.index = index;
        }

        public boolean isFull(){
            if ( communityString != null &&
                    accessControl != null){
                return true;
            }
            return false;
        }


        public String toCliCommand(){
            if (!isFull()){
                return "";
            }

            StringBuilder sb = new StringBuilder("snmp-server community " + index + " ");
            sb.append(communityString + " ");
            // Index 1, community "public" and access "Read Only" give "snmp-server community 1
            // public ro". An unknown access label returns "" instead of a partial line.
            switch (accessControl){
                case "Read/Write" : sb.append("rw");
                    break;
                case "Read Only" : sb.append("ro");
                    break;
                case "No Access" : sb.append("no-access");
                    break;
                default: return "";
            }
            return sb.toString();
        }
    }

    class SnmpAuth {
        public String username;
        public String authType;
        public String authKey;


        /**
         * Auth type "0" needs only a username, while any other type also needs a key. An unknown
         * type still passes here but yields "" in toCliCommand.
         */
        public boolean isFull(){
            if  ( username != null &&
                    authType != null){
                if (authType.equals("0")){
                    return true;
                }
                if ( authKey != null){
                    return true;
                }
            }
            return false;
        }

        public String toCliCommand(){
            if (!isFull()){
                return "";
            }
            StringBuilder sb = new StringBuilder("snmp-server user ");
            sb.append(username + " ");

            // Type "0" without a key ends in "auth no-auth " with a trailing space, and with a key
            // the key follows. For type "2", user "admin" and key K, the line is "snmp-server user
            // admin auth sha K".
            if (authType.equals("0")) {
                sb.append("auth no-auth ");
                if (authKey == null) return sb.toString();
            } else if (authType.equals("1")) {
                sb.append("auth md5 ");
            } else if (authType.equals("2")) {
                sb.append("auth sha ");
            } else {
                return "";
            }
            sb.append(authKey);
            return sb.toString();
        }
    }

    /**
     * Version 0 gives v1-v2c, 1 gives v1-v2c-v3 and 2 gives v3. Any other number, negative ones
     * included, selects disable.
     */
    private static String getSnmpVersionCliCommand(int version){

        if (version == 0) {
            return "snmp-server version v1-v2c";
        }
        else if (version == 1) {
            return "snmp-server version v1-v2c-v3";
        }
        else if (version == 2) {
            return "snmp-server version v3";
        }
        return "snmp-server version disable";
    }

}
