/*
 * Builds RSTP commands in two passes over the same metadata. The first pass writes bridge-wide
 * spanning-tree settings inside the "redundancy" block. The second opens an "interface" block at
 * each port-index tag and writes that port's cost, priority and edge setting into it, closing the
 * previous block first. It ends by selecting RSTP as the redundancy mode.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class EdrRSTPCliCommandProducer implements CliCommandProducerInterface {

    /**
     * Maps a port priority index 0..15 to index × 16, e.g. 8 → 0x80 (128); an index outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    private int portPriorityTable[] = {0x00, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60, 0x70, 0x80, 0x90, 0xa0, 0xb0, 0xc0, 0xd0, 0xe0, 0xf0};
    /**
     * Maps a bridge priority index 0..15 to index × 4096, e.g. 8 → 0x8000 (32768).
     */
    private int spanningTreePriorityTable[] = {0x0, 0x1000, 0x2000, 0x3000, 0x4000, 0x5000, 0x6000, 0x7000, 0x8000, 0x9000, 0xa000, 0xb000, 0xc000, 0xd000, 0xe000, 0xf000};

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        // Set once a port block is open, so the next port index or the end of the list emits the
        // matching "exit".
        boolean isInPreviousPortSetting = false;
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        cliCommands.add("redundancy");
        // bridge-level spanning-tree settings
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "REDUNDANCY.RSTP.BRIDGE_PRIORITY":
                    // The value is an index into the table, not the priority itself; a non-numeric
                    // value throws NumberFormatException.
                    int priorityTag = Integer.parseInt(metadata.getValue().toString());
                    cliCommands.add("spanning-tree priority " + translateSpanningTreePriority(priorityTag));
                    break;
                case "REDUNDANCY.RSTP.FORWARDING_DELAY":
                    cliCommands.add("spanning-tree forward-delay " + metadata.getValue());
                    break;
                case "REDUNDANCY.RSTP.HELLO_TIME":
                    cliCommands.add("spanning-tree hello-time " + metadata.getValue());
                    break;
                case "REDUNDANCY.RSTP.MAX_AGE":
                    cliCommands.add("spanning-tree max-age " + metadata.getValue());
                    break;
            }
        }
        cliCommands.add("exit");
        // Port tags rely on list order: cost, priority and edge tags apply to whichever interface
        // block the latest preceding port-index tag opened.
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "REDUNDANCY.RSTP.PORT_INDEX":
                    if (isInPreviousPortSetting)
                        cliCommands.add("exit");
                    String cliTypePortString = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()));
                    cliCommands.add("interface " + cliTypePortString);
                    cliCommands.add("spanning-tree");
                    isInPreviousPortSetting = true;
                    break;
                case "REDUNDANCY.RSTP.PORT_COST":
                    cliCommands.add("spanning-tree cost " + metadata.getValue());
                    break;
                case "REDUNDANCY.RSTP.PORT_PRIORITY":
                    int priorityTag = Integer.parseInt(metadata.getValue().toString());
                    cliCommands.add("spanning-tree priority " + translatePortPriority(priorityTag));
                    break;
                case "REDUNDANCY.RSTP.EDGE_PORT":
                    // Only "1" (Force Edge) enables the edge port; any other value writes the
                    // "no" form.
                    if (metadata.getValue().equals("1"))
                        cliCommands.add("spanning-tree edge-port");
                    else
                        cliCommands.add("no spanning-tree edge-port");
                    break;
            }
        }
        // Closes the last port block; with no port-index tag, no block was opened.
        if (isInPreviousPortSetting)
            cliCommands.add("exit");
        cliCommands.add("redundancy mode rstp");
        cliCommands.add("exit");
        return cliCommands;
    }

    private int translatePortPriority(int priority) {
        return portPriorityTable[priority];
    }

    private int translateSpanningTreePriority(int priority) {
        return spanningTreePriorityTable[priority];
    }
}
