/*
 * Builds VLAN creation commands, wrapped in "configure" and "exit", from port-type metadata. LAN
 * ports yield "vlan create 1" once, WAN ports "vlan create 2" once, and each Bridge port a new id
 * counting up from 4040. The LAN and WAN flags live on the instance and are never reset, so a
 * reused instance does not emit VLAN 1 or 2 again.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class VlanCreateCliCommandHandler implements CliCommandProducerInterface {

    protected int bridgeVlanId = 4040;
    protected boolean hasLan = false;
    protected boolean hasWan = false;

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");

        for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                case "NET.EDR.INTERFACE.PORT.TYPE":
                    createVlanIdByPortType(dev, metadata, cliCommands);
                    break;
            }
        }

        cliCommands.add("exit");
        return cliCommands;
    }

    private void createVlanIdByPortType(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, Vector<String> cliCommands) {
        // Reset for each port-type entry, so each port list numbers its bridges from 4040 again.
        bridgeVlanId = 4040;
        // Unchecked cast; the value must be a Vector of PORT_INFO_DATA or iteration throws
        // ClassCastException.
        Vector<PORT_INFO_DATA> portInfoVector = (Vector<PORT_INFO_DATA>) metadata.getValue();
        for (PORT_INFO_DATA portInfo : portInfoVector) {
            createVlanId(cliCommands, portInfo);
        }
    }

    protected void createVlanId(Vector<String> cliCommands, PORT_INFO_DATA portInfo) {
        switch (portInfo.if_descr) {
            case "LAN":
                if (!hasLan) {
                    cliCommands.add("vlan create 1");
                    hasLan = true;
                }
                break;
            case "WAN":
                if (!hasWan) {
                    cliCommands.add("vlan create 2");
                    hasWan = true;
                }
                break;
            case "Bridge":
                // Post-increment: three Bridge ports give 4040, 4041, 4042.
                cliCommands.add("vlan create " + bridgeVlanId++);
                break;
            default:
                break;
        }
    }
}
