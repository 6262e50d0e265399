/*
 * Turns each username tag into a "no username <value>" command in input order, ignoring other
 * tags; duplicates give duplicate commands and an empty input gives an empty list.
 */
package com.peldara.mxstudio.net.cmd.process.tp3;

import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class DeleteAccountCliCommandProducer implements CliCommandProducerInterface {

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
        Vector<String> commands = new Vector<String>();
        
        for(MXSTUDIO_METADATA metadata:vector) {
            switch (metadata.getTag()) {
                case "NET.USERMANAGEMENT.USERNAME":
                    commands.add("no username "+metadata.getValue()); 
                    break;
            }
        }
        return commands;
    }
    
}
