/*
 * Builds the bridge-interface command list from metadata. Name and enable tags emit a line at
 * once, while the IP address and netmask are gathered into a holder and emitted together as one
 * "ip address" line after the loop. The holder is recreated per call and cleared after use, and
 * two "exit" lines close the interface and configuration levels.
 */
package com.peldara.mxstudio.net.cmd.process.edr;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class BridgeSettingsCliCommandProducer implements CliCommandProducerInterface
{
    /**
     * Collects the address pair so the command is only written once both halves have arrived, in
     * either order.
     */
    class  BridgeData {

        public String ipAddr;
        public String netmask;

        public  BridgeData () {

        }

        public boolean isFull(){
            if (this.ipAddr != null && this.netmask != null) return true;
            else return false;
        }

        public void clear(){
            this.ipAddr = null;
            this.netmask = null;
        }
    }

	/**
	 * Replaced at the start of every call, so nothing carries over between calls.
	 */
	private BridgeData bridgeData;


	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList)
	{
        bridgeData = new BridgeData();
        Vector<String> cliCommands = new Vector<String>();
        cliCommands.add("configure");
        cliCommands.add("interface bridge");

        for (MXSTUDIO_METADATA metadata : metadataList) {
            switch (metadata.getTag()) {
                case "NET.EDR.INTERFACE.BRIDGE.NAME":
                    cliCommands.add("name " + metadata.getValue().toString());
                    break;
                case "NET.EDR.INTERFACE.BRIDGE.ENABLE":
                    // Only a Boolean false gives "shutdown"; true or any other value gives "no
                    // shutdown".
                    if (metadata.getValue().equals(false)) {
                        cliCommands.add("shutdown");
                    } else cliCommands.add("no shutdown");
                    break;
                case "NET.EDR.INTERFACE.BRIDGE.IPADDR":
                    bridgeData.ipAddr = metadata.getValue().toString();
                    break;
                case "NET.EDR.INTERFACE.BRIDGE.SUBMASK":
                    bridgeData.netmask = metadata.getValue().toString();
                    break;
            }
        }

        if (bridgeData.isFull()) {
            cliCommands.add("ip address " + bridgeData.ipAddr + " " + bridgeData.netmask);

            bridgeData.clear();
        }
		/*
		  Without both IP address and netmask, a default
		  address is written and the bridge interface is
		  kept disabled.
		 */
        else {
            cliCommands.add("ip address 192.168.127.254 255.255.255.0");
            cliCommands.add("shutdown");

            bridgeData.clear();
        }
        cliCommands.add("exit");
        cliCommands.add("exit");

        return cliCommands;
	}
	
}
