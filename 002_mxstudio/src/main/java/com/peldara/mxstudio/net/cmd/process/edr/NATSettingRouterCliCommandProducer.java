package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicy;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * Replaces the router's NAT policy table: removes the existing NAT settings
 * and sends the CLI commands of every configured NAT policy.
 */
public class NATSettingRouterCliCommandProducer implements CliCommandProducerInterface {
    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {

        // Formulate the NAT policy
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        // Sent before any policy so the new policy table replaces the router's current NAT
        // settings instead of adding to them.
        cliCommands.add("topple nat");

        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "NET.EDR.NAT.POLICY.TABLE.ALL":
                    Vector<NATPolicy> nat_policyVector = (Vector<NATPolicy>) metadata.getValue();
                    for (NATPolicy policy : nat_policyVector) {
                        // Policies are emitted in vector order, and the flag passed is always true
                        // here.
                        cliCommands.addAll(policy.getCliCommands(true));
                    }
                    break;
                default:
                    break;
            }
        }

        // Closes the configure mode; with no table tag the output is still configure, topple nat,
        // exit.
        cliCommands.add("exit");
        return cliCommands;
    }
}
