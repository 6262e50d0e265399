/*
 * Builds the CLI lines that set this device's Turbo Chain role from metadata. createCliCommands
 * fills a TurboChain holder in one pass over the entries. It picks the role by comparing the HEAD
 * and TAIL values with the device IP, and the holder then renders a single role line. A port entry
 * is recorded only when its role flag is already set at that point in the pass, so a role tag must
 * come before its port tags.
 */
package com.peldara.mxstudio.net.cmd.redundancy.partialconfig;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class TurboChainCliCommandProducer implements CliCommandProducerInterface {

	/**
	 * Mutable holder for one pass. All ports default to empty strings, so a role whose port tags
	 * never arrived still renders, with blank port names.
	 */
	class TurboChain {
		public TurboChain() {}
		
		public Boolean HeadisEnable = false;
		public Boolean TailisEnable = false;
		public String HeadPort	= "";
		public String HeadMemPort = "";
		public String TailPort = "";
		public String TailMemPort = "";
		public String MemPort1 = "";
		public String MemPort2 = "";
	

	Vector<String> toCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
		
		// Head is checked first, so a device named as both head and tail is set up as head. A
		// device matching neither becomes a member.
		if (HeadisEnable) {
			cliCommands.add("turbo-chain role head primary " + HeadPort + " secondary " + HeadMemPort);
			} 
		else if (TailisEnable) {
			cliCommands.add("turbo-chain role tail primary " + TailPort + " secondary " + TailMemPort);
			} 
		else {
			cliCommands.add("turbo-chain role member primary " + MemPort1 + " secondary " + MemPort2);
			}

		return cliCommands;
		}
	}

	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
		TurboChain TChain = new TurboChain();
		Vector<String> cliCommands = new Vector<String>();
		
		cliCommands.add("redundancy");
		
		for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                case	"REDUNDANCY.TURBOCHAIN.HEAD":
                  	// A HEAD value other than this device's IP leaves the flag unchanged, so an
                  	// entry naming another device as head does not clear an earlier match.
                  	if (metadata.getValue().equals(dev.ip)){
                  		TChain.HeadisEnable = true;
						} 		
                    break;
                case	"REDUNDANCY.TURBOCHAIN.HEADPORT":
                	if (TChain.HeadisEnable){
                		TChain.HeadPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
                case	"REDUNDANCY.TURBOCHAIN.HEADMEMBERPORT":
                	if (TChain.HeadisEnable){
                		TChain.HeadMemPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAIL":
                	if (metadata.getValue().equals(dev.ip)){
                  		TChain.TailisEnable = true;
					} 
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAILPORT":
                	if (TChain.TailisEnable){
                		TChain.TailPort	= CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAILMEMBERPORT":
                	if (TChain.TailisEnable){
                		TChain.TailMemPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT1":
                	// Member ports are taken only while neither head nor tail has been matched. A
                	// HEAD or TAIL match later in the vector switches the role, and member ports
                	// already stored are then left unused.
                	if ((!TChain.HeadisEnable) && (!TChain.TailisEnable)){
                		TChain.MemPort1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT2":
                	if ((!TChain.HeadisEnable) && (!TChain.TailisEnable)){
                		TChain.MemPort2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                	}
                    break;
				
            }
        }
		
		// The role line goes inside the redundancy block. After exit, the mode line is emitted
		// last, and the list ends without a further exit.
		cliCommands.addAll(TChain.toCliCommands());
		cliCommands.add("exit");
		
		cliCommands.add("redundancy mode turbo-chain");//enable

		
		return cliCommands;
	}

}
