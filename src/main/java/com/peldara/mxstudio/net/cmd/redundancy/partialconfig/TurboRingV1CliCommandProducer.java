/*
 * Produces CLI lines that configure Turbo Ring V1 and its coupling on one device.
 * createCliCommands collects ring and coupling settings from the metadata into two holders in a
 * single pass. It then appends the ring lines and then the coupling lines inside the redundancy
 * block, and finishes with the mode line. Master status comes from comparing the MASTER value with
 * the device IP.
 */
package com.peldara.mxstudio.net.cmd.redundancy.partialconfig;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class TurboRingV1CliCommandProducer implements CliCommandProducerInterface {
	
	class TurboRingV1 {
		public TurboRingV1() {}
		
		public boolean isMasterEnabled = false;
		public String port1 = "";
		public String port2 = "";
	
	Vector<String> toCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
		
		if (isMasterEnabled){ 
			cliCommands.add("turbo-ring-v1 master");
			} 
		else{ 
			cliCommands.add("no turbo-ring-v1 master"); 
		}
		
		// Coupling is always cleared here. The Coupling holder's lines, appended right after,
		// either leave it off or set it again with the chosen ports.
		cliCommands.add("no turbo-ring-v1 coupling");
		cliCommands.add("turbo-ring-v1 primary " + this.port1 + " secondary " + this.port2);
	
		return cliCommands;
		}
	}
	
	class Coupling {
		public Coupling() {}
		
		public boolean isCouplingEnabled = false;
		public String primaryPort = "";
		public String backupPort = "";
	
	Vector<String> toCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
		
		if (!isCouplingEnabled){ 
			cliCommands.add("no turbo-ring-v1 coupling");
			} 
		else{
			// When coupling is enabled, the coupling port and control port are written even if
			// their tags were absent; in that case they stay empty strings.
			cliCommands.add("turbo-ring-v1 coupling "+ primaryPort + " coupling-control-port " + backupPort);
		}
			
		
	
		return cliCommands;
		}
	}

	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
		TurboRingV1 ring1 = new TurboRingV1();
		Coupling coupling = new Coupling();
		
		Vector<String> cliCommands = new Vector<String>();
		
		cliCommands.add("redundancy");
		
		for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                case "REDUNDANCY.TURBORING.MASTER":
                    if (metadata.getValue().equals(dev.ip)) {
                        ring1.isMasterEnabled = true;
                    } 
                    break;
                case "REDUNDANCY.TURBORING.RDNTPORT1":
                    ring1.port1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORING.RDNTPORT2":
                    ring1.port2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORING.COUPLING.ENABLE":
                    // The value is cast to Boolean, so it must be a Boolean object: a string
                    // throws ClassCastException, and null throws NullPointerException on unboxing.
                    // False never clears a flag set by an earlier entry.
                    if((Boolean)(metadata.getValue())){
                    	coupling.isCouplingEnabled = true;
                    }
                    break;
                case "REDUNDANCY.TURBORING.COUPLINGPORT":
                    coupling.primaryPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORING.CONTROLPORT":
                    coupling.backupPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
				
            }
        }
		
		// Ring lines must come before coupling lines, because the ring lines contain a coupling
		// reset that the coupling lines have to follow.
		cliCommands.addAll(ring1.toCliCommands());
		cliCommands.addAll(coupling.toCliCommands());
		cliCommands.add("exit");
		
		cliCommands.add("redundancy mode turbo-ring-v1");
		
		return cliCommands;
	}

}
