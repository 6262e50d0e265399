/*
 * Builds the CLI command list for NAT policies. It opens with "configure" and "topple nat", then
 * appends the commands of every NATPolicy found under the policy-table tag, and closes with a
 * single "exit". Tags are read in list order, and each matching entry adds its policies again.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicy;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class NATSettingCliCommandProducer implements CliCommandProducerInterface {

    public NATSettingCliCommandProducer() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> metadataList) {
        Vector<String> cliCommands = new Vector<String>();
        Vector<NATPolicy> policies;
        cliCommands.add("configure");
        cliCommands.add("topple nat");
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
            case "NET.EDR.NAT.POLICY.TABLE.ALL":
                // The raw cast assumes the metadata value is a Vector of NATPolicy. Any other
                // element type fails with a ClassCastException in the loop below.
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
