/*
 * Turns RSTP metadata entries into an ordered list of CLI lines for one device. createCliCommands
 * walks the same metadata vector twice. The first pass emits bridge-wide settings inside the
 * redundancy block. The second pass opens one interface block for each PORT_INDEX entry and
 * applies the port entries that follow it, up to the next index. Two lookup tables turn configured
 * indexes into the priority numbers the CLI takes.
 */
package com.peldara.mxstudio.net.cmd.redundancy.partialconfig;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Iterator;
import java.util.Vector;

public class RSTPCliCommandProducer implements CliCommandProducerInterface {
	
	/**
	 * Entry i is i*16, so a configured port priority of 8 becomes 128. Indexes outside 0 to 15
	 * throw ArrayIndexOutOfBoundsException.
	 */
	private int[] portPriorityTable = {0 , 16, 32, 48, 64, 80, 96, 112, 128, 144, 160, 176, 192, 208, 224, 240}; //index is the configured value
	/**
	 * Entry i is i*4096, so a configured bridge priority of 8 becomes 32768.
	 */
	private int[] spanningTreePriorityTable = {0 , 4096, 8192, 12288, 16384, 20480, 24576, 28672, 32768, 36864, 40960, 45056, 49152, 53248, 57344, 61440};//index is the configured value
	
	public RSTPCliCommandProducer(){}
	
	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> vector) {
		Vector<String> cliCommands = new Vector<String>();
		// Tracks whether an interface block is open, so that each new PORT_INDEX and the end of
		// the loop close it with exactly one exit.
		boolean isInPreviousPortSetting = false;
		 
		cliCommands.add("redundancy");//enter redundancy
		
		// bridge settings
		Iterator<MXSTUDIO_METADATA> iter = vector.iterator();
		while(iter.hasNext()){
			MXSTUDIO_METADATA metadata = iter.next();
			switch(metadata.getTag()){
			case "REDUNDANCY.RSTP.BRIDGE_PRIORITY":
				final int priorityTag = Integer.parseInt(metadata.getValue().toString());
				cliCommands.add("spanning-tree priority " + translateSpanningTreePriority(priorityTag));
				break;
			case "REDUNDANCY.RSTP.FORWARDING_DELAY":
				cliCommands.add("spanning-tree forward-delay " + metadata.getValue());
				break;
			case "REDUNDANCY.RSTP.MAX_AGE":
				cliCommands.add("spanning-tree max-age " + metadata.getValue());
				break;
			case "REDUNDANCY.RSTP.HELLO_TIME":
				cliCommands.add("spanning-tree hello-time " + metadata.getValue());
				break;
			}
		}
		
		// Closes the redundancy block before the interface blocks are opened.
		cliCommands.add("exit");
		
		// per-port settings
		iter = vector.iterator();
		while(iter.hasNext()){
			MXSTUDIO_METADATA metadata = iter.next();
			switch(metadata.getTag()){
			case "REDUNDANCY.RSTP.PORT_INDEX":
				// Port settings depend on order: PORT_COST, PORT_PRIORITY and EDGE_PORT apply to
				// whichever interface was opened most recently. If no PORT_INDEX comes before
				// them, they are emitted outside any interface block.
				if(isInPreviousPortSetting){
					cliCommands.add("exit");
				}
				final String cliTypePortString = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()));
				cliCommands.add("interface " + cliTypePortString);
				cliCommands.add("spanning-tree");
				isInPreviousPortSetting = true;
				break;
			case "REDUNDANCY.RSTP.PORT_COST":
				cliCommands.add("spanning-tree cost " + metadata.getValue());
				break;
			case "REDUNDANCY.RSTP.PORT_PRIORITY":
				final int priorityTag_Port = Integer.parseInt(metadata.getValue().toString());
				cliCommands.add("spanning-tree priority " + translatePortPriority(priorityTag_Port));
				break;
			case "REDUNDANCY.RSTP.EDGE_PORT":
				// EDGE_PORT is compared as a string: "0" gives auto, "1" forces edge, and any
				// other value turns edge-port off.
				if(metadata.getValue().equals("0")){
					cliCommands.add("spanning-tree edge-port auto");
				}else if(metadata.getValue().equals("1")){
					cliCommands.add("spanning-tree edge-port");
				}else{
					cliCommands.add("no spanning-tree edge-port");
				}
				break;
			}
		}
		
		if(isInPreviousPortSetting){
			cliCommands.add("exit");
		}
		
		cliCommands.add("redundancy mode rstp");//enable
		cliCommands.add("exit"); //exit redundancy
		
		return cliCommands;
	}
	
	private int translatePortPriority(int priority){
		return portPriorityTable[priority];
	}
	
	private int translateSpanningTreePriority(int priority){
		return spanningTreePriorityTable[priority];
	}

}
