/*
 * Emits "vlan create" lines for interface ports by their description, and passes any other port
 * data to the parent class. LAN and WAN each get a fixed id once per instance, tracked by
 * inherited flags. Bridge ports keep a non-default id, or else take the first free id from a usage
 * table starting at 4040.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.INTERFACE_PORT_DATA;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;

import java.util.Vector;

public class KeepOriginalVlanCreateCliCommandhandler extends VlanCreateCliCommandHandler {

    private int vlanUsageTableOffset = 4040;
    /**
     * Holds one slot per id from 4040 to 4056; a slot is set only when an id comes from
     * findFirstUnusedVlanId.
     */
    private boolean vlanUsageTable[] = {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false};

    @Override
    protected void createVlanId(Vector<String> cliCommands, PORT_INFO_DATA portInfo)
    {
        if (portInfo instanceof INTERFACE_PORT_DATA) {
            createBykeepingOriginalVlanId((INTERFACE_PORT_DATA) portInfo, cliCommands);
        } else {
            super.createVlanId(cliCommands, portInfo);
        }
    }

    private void createBykeepingOriginalVlanId(INTERFACE_PORT_DATA portInfo, Vector<String> cliCommands) {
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
                // check for vlan id's
                if (portInfo.vlan_id != 1) // does not equal to default value
                {
                    cliCommands.add("vlan create " + portInfo.vlan_id);
                } else // equals to default value - need to find next available bridge vlan id
                {
                    int vlanId = findFirstUnusedVlanId();
                    cliCommands.add("vlan create " + vlanId);
                    // Marking the slot makes the next search skip this id, since bridgeVlanId
                    // itself is not advanced here.
                    vlanUsageTable[vlanId - vlanUsageTableOffset] = true;
                }
        }
    }

    private int findFirstUnusedVlanId() {
        try {
            // Example: with bridgeVlanId 4040 and slots 4040 and 4041 taken, the loop stops at
            // 4042. Past 4056 the index leaves the table, so the error is printed and the current
            // value is returned.
            while (vlanUsageTable[bridgeVlanId - vlanUsageTableOffset]) {
                bridgeVlanId++;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.err.println("All bridge vlan ids are occupied. This should not happen!");
        }
        return bridgeVlanId;
    }
}
