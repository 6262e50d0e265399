package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.INTERFACE_PORT_DATA;
import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * Turns each port into an interface block: LAN goes to VLAN 1, WAN to VLAN 2, and Bridge to a VLAN
 * between 4040 and 4056 followed by "bridge group".
 */
public class PortTypeSettingsCliCommandHandler implements CliCommandProducerInterface {

    /**
     * The bridge VLAN id. When the port type is set to "Bridge" and no valid bridge VLAN is specified
     * it will be assigned the first unused id, counting up from 4040.
     *
     * @see #vlanUsageTable
     */
    private int bridgeVlanId = 4040;

    /**
     * The lower limit for bridge VLAN id. This is required since 4040 is not 0, therefore it is
     * necessary to offset index "4040" to index "0" in order to index elements in
     * {@link #vlanUsageTable}.
     *
     * @see #vlanUsageTable
     */
    private int vlanUsageTableOffset = 4040;

    /**
     * A boolean array which represents the usage table of static VLAN ids. The array contains
     * 17 elements that represents vlan ids from 4040 to 4056.
     *
     * @see #bridgeVlanId
     */
    private boolean[] vlanUsageTable = new boolean[]{
            false, false, false, false, false,
            false, false, false, false, false,
            false, false, false, false, false,
            false, false
    };

    /**
     * Convert port settings into CLI commands
     * @param dev - is used for the port name
     * @param metadataList is the settings itself
     * @return CLI commands from the port settings
     */
    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");

        for(MXSTUDIO_METADATA metadata : metadataList){
            switch (metadata.getTag()){
                case "NET.EDR.INTERFACE.PORT.TYPE":
                    createPortTypeCliCommands(dev, metadata, cliCommands);
                    break;
                default:
                    break;
            }
        }

        cliCommands.add("exit");
        return cliCommands;
    }

    /**
     * Adds the interface commands of every port in the port type setting.
     * @param dev - is used for the port names
     * @param metadata - holds the port settings
     * @param cliCommands - receives the created commands
     * @throws NumberFormatException
     */
    private void createPortTypeCliCommands(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, Vector<String> cliCommands) throws NumberFormatException {
        // Reset for each port-type setting so the free-id search starts again at the bottom of the
        // bridge range.
        bridgeVlanId = 4040;
        Vector<INTERFACE_PORT_DATA> portInfoVector = (Vector<INTERFACE_PORT_DATA>) metadata.getValue();
        for(INTERFACE_PORT_DATA portInfo : portInfoVector){
            createVlanCommandOfPort(dev, cliCommands, portInfo);
        }
    }

    /**
     * Adds the commands that assign the port's VLAN according to its type (LAN, WAN or Bridge).
     * @param dev - is used for the port name
     * @param cliCommands - receives the created commands
     * @param portInfo - the port setting
     * @throws NumberFormatException
     */
    private void createVlanCommandOfPort(MXSTUDIO_DEVICE dev, Vector<String> cliCommands, INTERFACE_PORT_DATA portInfo) throws NumberFormatException{

        // The numeric if_index is turned into the CLI port name, and every block is closed by the
        // exit below.
        cliCommands.add("interface " + CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(portInfo.if_index)));

        switch (portInfo.if_descr){
            case "LAN":
                cliCommands.add("switchport access vlan 1");
                break;
            case "WAN":
                cliCommands.add("switchport access vlan 2");
                break;
            case "Bridge":
                cliCommands.addAll(createBridgePortVlanCliCommand(portInfo));
                break;
            // Any other if_descr emits only the interface and exit lines.
            default:
                break;
        }
        cliCommands.add("exit");
    }

    /**
     * Keeps the port's VLAN id if it is a bridge VLAN id, otherwise assigns the first unused one.
     * @param portInfo - the bridge port setting
     * @return cliCommands
     */
    private Vector<String> createBridgePortVlanCliCommand(INTERFACE_PORT_DATA portInfo) {
        Vector<String> cliCommands = new Vector<String>();

        // Only ids 4040 to 4056 are kept as given; any other id is replaced by
        // the first unused id.
        if ((portInfo.vlan_id >= 4040) && (portInfo.vlan_id <= 4056)){
            cliCommands.add("switchport access vlan " + portInfo.vlan_id);

            // Only the upper bound needs checking, because the range test above keeps the index at
            // 0 or more. For example, 4050 marks index 10.
            if ((portInfo.vlan_id - vlanUsageTableOffset) < vlanUsageTable.length){
                vlanUsageTable[portInfo.vlan_id - vlanUsageTableOffset] = true;
            }

        } else {
            // The search continues from the last assigned id, not from 4040, so ids handed out in
            // one call only go up.
            bridgeVlanId = findFirstUnusedVlanId();

            // When all 17 ids are taken, the search returns 4057, and this index (17) throws an
            // ArrayIndexOutOfBoundsException to the caller.
            vlanUsageTable[bridgeVlanId - vlanUsageTableOffset] = true;
            cliCommands.add("switchport access vlan " + bridgeVlanId);
        }

        cliCommands.add("bridge group");

        return cliCommands;
    }

    /**
     *Function finds first unused VLAN id and returns it
     * @return bridgeVlanid
     */
    private int findFirstUnusedVlanId(){
        try {
            // For example, with 4040 and 4041 marked and bridgeVlanId at 4040, the loop stops at
            // 4042.
            while (vlanUsageTable[bridgeVlanId - vlanUsageTableOffset]){
                bridgeVlanId++;
            }
        } catch (ArrayIndexOutOfBoundsException e){
            // After the catch, bridgeVlanId is one past the table end, which is 4057.
            System.err.println("All bridge vlan ids are occupied. This should not happen!");
        }
        return bridgeVlanId;
    }
}
