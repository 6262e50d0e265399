/*
 * Turns DHCP and NAT metadata into a router CLI script. One pass over the metadata fills a
 * ServiceData record for each service, and the DHCP block and NAT lines are emitted only after
 * that pass, so tag order does not matter. A service is written only when both its start and end
 * IP were seen and its enable flag is true. If the WAN-2 mode tag is present, whatever its value,
 * the NAT outside interface switches from wan to wan1.
 */
package com.peldara.mxstudio.net.cmd.process.edr.routers;

import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ServiceSettingsCliCommandProducer implements
                                               CliCommandProducerInterface {
    /**
     * Collects one service's settings. enable stays false and the IPs stay null until the matching
     * tags are seen.
     */
    class ServiceData {
        public boolean enable;
        public String  startIP;
        public String  endIP;

        public boolean isFull() {
            if (startIP == null || endIP == null) {
                return false;
            }
            return true;
        }

        public void clear() {
            startIP = null;
            endIP = null;
        }
    }

    private ServiceData dhcpData;
    private ServiceData natData;

    public ServiceSettingsCliCommandProducer() {
    }

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> metadataList) {
        // Fresh records are created on each call, so settings from an earlier metadata list are
        // not reused.
        dhcpData = new ServiceData();
        natData = new ServiceData();
        boolean hasMultipleWan = false;
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
            case "NET.EDR.INTERFACE.WAN.CONNECTIONMODE.2":
                hasMultipleWan = true;
                break;
            case "NET.EDR.DHCP.ENABLE":
                // This is an unboxing cast: a value that is not a Boolean throws a
                // ClassCastException, and null throws a NullPointerException.
                dhcpData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.DHCP.START.IP":
                dhcpData.startIP = metadata.getValue().toString();
                break;
            case "NET.EDR.DHCP.END.IP":
                dhcpData.endIP = metadata.getValue().toString();
                break;
            case "NET.EDR.NAT.ENABLE":
                natData.enable = (Boolean) metadata.getValue();
                break;
            case "NET.EDR.NAT.START.IP":
                natData.startIP = metadata.getValue().toString();
                break;
            case "NET.EDR.NAT.END.IP":
                natData.endIP = metadata.getValue().toString();
                break;
            default:
                break;
            }
        }
        // Example: enable true with start A and end B gives "ip dhcp", "network A B", "lease 1440"
        // and "exit". A missing end IP skips the whole block.
        if (dhcpData.isFull() && dhcpData.enable) {
            cliCommands.add("ip dhcp");
            cliCommands.add("network " + dhcpData.startIP + " "
                    + dhcpData.endIP);
            cliCommands.add("lease 1440");
            cliCommands.add("exit");
        }
        if (natData.isFull() && natData.enable) {
            if (hasMultipleWan) {
                cliCommands.add("ip nat dynamic inside " + natData.startIP
                        + " " + natData.endIP + " outside wan1 1");
            }
            else {
                cliCommands.add("ip nat dynamic inside " + natData.startIP
                        + " " + natData.endIP + " outside wan 1");
            }
            cliCommands.add("ip nat 1 enable");
        }
        cliCommands.add("exit");
        return cliCommands;
    }
}
