/*
 * Gathers three syslog servers from metadata into Syslog holders, matched by the number in each
 * tag. After a topple line clears the existing syslog settings, it emits logging lines for each
 * server that has a hostname, in the order server 1, 2, 3. Enable, hostname and port arrive under
 * separate tags in any order, and the holders combine them before anything is written.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class SyslogSettingsCliCommandsProducer implements CliCommandProducerInterface {


    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {

        SyslogSettingsCliCommandsProducer.Syslog syslog1 = new Syslog();
        SyslogSettingsCliCommandsProducer.Syslog syslog2 = new Syslog();
        SyslogSettingsCliCommandsProducer.Syslog syslog3 = new Syslog();

        Vector<String> cliCommands = new Vector<String>();

        cliCommands.add("configure");
        cliCommands.add("topple syslog");

        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "NET.EDR.SYSLOG.SERVER1.ENABLE":
                    syslog1.enabled = (boolean)metadata.getValue();
                    break;
                case "NET.EDR.SYSLOG.SERVER2.ENABLE":
                    syslog2.enabled = (boolean)metadata.getValue();
                    break;
                case "NET.EDR.SYSLOG.SERVER3.ENABLE":
                    syslog3.enabled = (boolean)metadata.getValue();
                    break;
                case "COMMON.SYSLOG.SERVER1":
                    syslog1.hostname = (String)metadata.getValue();
                    break;
                case "COMMON.SYSLOG.SERVER2":
                    syslog2.hostname = (String)metadata.getValue();
                    break;
                case "COMMON.SYSLOG.SERVER3":
                    syslog3.hostname = (String)metadata.getValue();
                    break;
                case "COMMON.SYSLOG.SERVERPORT1":
                    // The port arrives as a String, and Integer.parseInt throws
                    // NumberFormatException on non-numeric text, which ends the whole call.
                    syslog1.port = Integer.parseInt((String)metadata.getValue());
                    break;
                case "COMMON.SYSLOG.SERVERPORT2":
                    syslog2.port = Integer.parseInt((String)metadata.getValue());
                    break;
                case "COMMON.SYSLOG.SERVERPORT3":
                    syslog3.port = Integer.parseInt((String)metadata.getValue());
                    break;
                default:
                    break;
            }
        }

        if (syslog1.isFull()) {
            cliCommands.addAll(syslog1.toCliCommands());
        }
        if (syslog2.isFull()) {
            cliCommands.addAll(syslog2.toCliCommands());
        }
        if (syslog3.isFull()) {
            cliCommands.addAll(syslog3.toCliCommands());
        }

        cliCommands.add("exit");

        return cliCommands;
    }

    class Syslog{

        /**
         * These defaults apply when a tag is absent: the server is enabled and uses port 514.
         */
        public boolean enabled = true;
        public String hostname;
        public int port = 514;

        public boolean isFull(){
            // Only the hostname decides, so a server that has enable or port tags but no hostname
            // is skipped entirely.
            if (hostname != null && !hostname.equals("") ) {
                return true;
            }
            return false;
        }

        /**
         * A disabled server still gets its logging line, followed by a disable line: hostname H,
         * port 514 and enabled false give "logging H 514" and then "logging H 514 disable".
         */
        public Vector<String> toCliCommands(){
            Vector<String> cliCommands = new Vector<String>();
            cliCommands.add("logging " + hostname + " " + port);
            if (!enabled){
                cliCommands.add("logging " + hostname + " " + port + " disable");
            }
            return cliCommands;
        }
    }
}
