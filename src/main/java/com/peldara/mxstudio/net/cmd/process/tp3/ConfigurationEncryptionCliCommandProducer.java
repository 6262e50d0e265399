/*
 * Maps the configuration-encryption password tag to "cfg-encrypt <password>", or "no cfg-encrypt"
 * when the value is the empty string; other tags are ignored, and no configure/exit wrapper is
 * added.
 */
package com.peldara.mxstudio.net.cmd.process.tp3;

import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ConfigurationEncryptionCliCommandProducer implements CliCommandProducerInterface {

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
        Vector<String> commands = new Vector<>();
        
        for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                case "NET.CONFIGURATION.ENCRYPTION.PASSWORD":
                    // Compares the Object value with ""; a non-String value never equals it and is
                    // sent through toString.
                    if (metadata.getValue().equals("")) {
                        commands.add("no cfg-encrypt");
                    } else {
                        commands.add("cfg-encrypt " + metadata.getValue().toString());
                    }
                    break;
            }
        }
        return commands;
    }
}
