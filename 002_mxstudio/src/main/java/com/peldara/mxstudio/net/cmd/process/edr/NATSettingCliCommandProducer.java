/*
 * Builds the NAT command list. It enters configuration and the "topple nat" block, appends every
 * command of each policy found under the policy-table tag, then closes with one "exit"; other tags
 * are ignored.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.net.cmd.edr.dialog.nat.policy.NATPolicy;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class NATSettingCliCommandProducer implements CliCommandProducerInterface {

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        cliCommands.add("topple nat");

        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "NET.EDR.NAT.POLICY.TABLE.ALL":
                    @SuppressWarnings("unchecked")
                    Vector<NATPolicy> policies = ((Vector<NATPolicy>) metadata.getValue());
                    for (NATPolicy policy : policies) {
                        cliCommands.addAll(policy.getCliCommands(false));
                    }
                    break;
            }
        }
        cliCommands.add("exit");
        return cliCommands;
    }

}
