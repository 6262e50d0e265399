/*
 * Produces the router's NAT command list. Inside a "configure" and "topple nat" prefix, it
 * concatenates the CLI commands of each NATPolicy stored under every policy-table tag, in list
 * order, and then appends one closing "exit". Metadata with other tags is ignored.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicy;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class NATSettingRouterCliCommandProducer implements
                                               CliCommandProducerInterface {

    public NATSettingRouterCliCommandProducer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        Vector<String> cliCommands = new Vector<String>();
        Vector<NATPolicy> policies;
        cliCommands.add("configure");
        cliCommands.add("topple nat");
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
            case "NET.EDR.NAT.POLICY.TABLE.ALL":
                // The unchecked cast relies on the value being a Vector of NATPolicy. A different
                // element type throws a ClassCastException when the loop reads it.
                policies = (Vector) metadata.getValue();
                for (NATPolicy policy : policies) {
                    Vector<String> natPolicyCommands = policy.getCliCommands();
                    cliCommands.addAll(natPolicyCommands);
                }
            default:
                break;
            }
        }
        cliCommands.add("exit");
        return cliCommands;
    }
}
