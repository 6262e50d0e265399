/*
 * Collects the DHCP and NAT settings from the metadata list into two ServiceData holders, then
 * emits a DHCP pool block and a dynamic NAT rule, each only when its range has both ends set and
 * its enable flag is true. The output is wrapped in configure and exit, and DHCP lines always come
 * before NAT lines whatever the order of the tags.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ServiceSettingsCliCommandProducer implements CliCommandProducerInterface {

    private ServiceData dhcpData;
    private ServiceData natData;

    class ServiceData {
        public boolean enable;
        public String startIP;
        public String endIP;

        /**
         * Both ends only have to be non-null, so an empty string still counts as set.
         */
        public boolean isFull(){
            if (startIP != null && endIP != null){
                return true;
            }
            return false;
        }

        public void clear(){
            startIP = null;
            endIP = null;
        }
    }

    @Override
    public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        // Both holders are rebuilt on every call, so enable starts false and the IPs start null,
        // and a range from an earlier call never carries into this one.
        dhcpData = new ServiceData();
        natData = new ServiceData();

        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");

        for(MXSTUDIO_METADATA metadata : metadataList){
            switch (metadata.getTag()){
                case "NET.EDR.DHCP.ENABLE":
                    // The cast unboxes a Boolean: a value of another type throws
                    // ClassCastException and a null value throws NullPointerException. A tag
                    // repeated later in the list overwrites the earlier value.
                    dhcpData.enable = (boolean) metadata.getValue();
                    break;
                case "NET.EDR.DHCP.START.IP":
                    dhcpData.startIP = metadata.getValue().toString();
                    break;
                case "NET.EDR.DHCP.END.IP":
                    dhcpData.endIP = metadata.getValue().toString();
                    break;
                case "NET.EDR.NAT.ENABLE":
                    natData.enable = (boolean) metadata.getValue();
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

        if (dhcpData.isFull() && dhcpData.enable){
            cliCommands.add("ip dhcp pool 1");
            cliCommands.add("network " + dhcpData.startIP + " " + dhcpData.endIP + " 255.255.255.0");
            cliCommands.add("lease 1440");
            cliCommands.add("default-router " + dev.ip);
            cliCommands.add("exit");
            cliCommands.add("service dhcp");
        }


        if (natData.isFull() && natData.enable){
            cliCommands.add("ip nat dynamic inside " + natData.startIP + " " + natData.endIP + " outside wan 1");
            cliCommands.add("ip nat 1 enable");
        }

        cliCommands.add("exit");

        return cliCommands;
    }
}
