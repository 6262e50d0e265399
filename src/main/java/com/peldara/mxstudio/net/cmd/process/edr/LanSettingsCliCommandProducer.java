/*
 * Builds LAN interface commands. It always enters the interface and sets its name, then collects
 * the address, netmask and two broadcast flags from the metadata into two holders. After the loop
 * the directed-broadcast line is written before the address line, whatever the metadata order, and
 * each is written only when its holder has every value. Two "exit" lines close the interface and
 * configuration levels.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class LanSettingsCliCommandProducer implements CliCommandProducerInterface {
    /**
     * Tracks each flag with a written marker, because a false boolean cannot tell unset from off.
     */
    class  DirectedBroadcast {

        public boolean directedBroadcastIsWritten;
        public boolean sourceIPOverwriteIsWritten;
        public boolean directedBroadcast;
        public boolean sourceIPOverwrite;

        public DirectedBroadcast (){
            this.directedBroadcastIsWritten = false;
            this.sourceIPOverwriteIsWritten = false;
        }

        public boolean isFull(){
            if (this.directedBroadcastIsWritten && this.sourceIPOverwriteIsWritten) return true;
            else return false;
        }


        public void clear(){
            this.directedBroadcastIsWritten = false;
            this.sourceIPOverwriteIsWritten = false;
        }

        private String getCliCommand() {
            StringBuilder sb = new StringBuilder();

            // True and true gives "ip directed-broadcast source-ip", and true and false gives "ip
            // directed-broadcast " with a trailing space. False gives "no ip directed-broadcast"
            // whatever the source-ip flag is.
            if (directedBroadcast) {
                sb.append ("ip ");
                sb.append ("directed-broadcast ");
                if (sourceIPOverwrite)
                    sb.append ("source-ip");
            } else
                sb.append ("no ip directed-broadcast");

            return sb.toString();
        }
    }

    class LanIPAddress {

        public String ip;
        public String netmask;

        public  LanIPAddress () {

        }

        public boolean isFull(){
            if (this.ip != null && this.netmask != null) return true;
            else return false;
        }

        public void clear(){
            this.ip = null;
            this.netmask = null;
        }
        private String getCliCommand() {

            // Returns an empty string when a half is missing; the caller checks isFull first, so
            // that string is not added.
            if (!isFull())
                return "";

            StringBuilder sb = new StringBuilder("ip address static ");
            sb.append(ip).append(" ");
            sb.append(netmask);
            return sb.toString();
        }

    }

    /**
     * Recreated on each call, so flags from an earlier call do not carry over.
     */
    private DirectedBroadcast directedBroadcast;

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        directedBroadcast = new DirectedBroadcast();
        LanIPAddress ipAddress = new LanIPAddress();

        Vector<String> cliCommands = new Vector<>();

        cliCommands.add("configure");
        cliCommands.add("interface lan");
        cliCommands.add("name LAN");

        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "NET.EDR.INTERFACE.LAN.IPADDR":
                    // Values are cast directly. A non-String address or non-Boolean flag throws
                    // ClassCastException, and a null flag throws NullPointerException on unboxing.
                    ipAddress.ip = (String) metadata.getValue();
                    break;
                case "NET.EDR.INTERFACE.LAN.SUBMASK":
                    ipAddress.netmask = (String) metadata.getValue();
                    break;
                case "NET.EDR.INTERFACE.LAN.DIRECTEDBROADCAST":
                    directedBroadcast.directedBroadcast = (Boolean) metadata.getValue();
                    directedBroadcast.directedBroadcastIsWritten = true;

                    break;
                case "NET.EDR.INTERFACE.LAN.SOURCEIPOVERWRITE":
                    directedBroadcast.sourceIPOverwrite = (Boolean) metadata.getValue();
                    directedBroadcast.sourceIPOverwriteIsWritten = true;
                    break;
            }
        }
        if (directedBroadcast.isFull())
            cliCommands.add(directedBroadcast.getCliCommand());
        if (ipAddress.isFull())
            cliCommands.add(ipAddress.getCliCommand());
        cliCommands.add("exit");
        cliCommands.add("exit");
        return cliCommands;
    }
}
