/*
 * Produces CLI lines that configure up to two Turbo Ring V2 rings and one coupling on a device.
 * createCliCommands reads each metadata entry once, filling one holder per ring and one for
 * coupling. It then picks the order in which the two rings' lines are emitted, based on which
 * rings are enabled. Coupling lines follow the ring lines, then the redundancy block is closed and
 * the mode line is added.
 */
package com.peldara.mxstudio.net.cmd.redundancy.partialconfig;

import com.peldara.mxstudio.net.cmd.process.CmdProcessor_edr;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class TurboRingV2CliCommandProducer implements CliCommandProducerInterface {
	
	/**
	 * Renders one ring: a master or no-master line, then either the port assignment or, when the
	 * ring is disabled, a coupling reset and removal of the ring by its id.
	 */
	class TurboRingV2 {
		public String ringId = "";
		public boolean isEnabled = false;
		public boolean isMaster = false;
		public String port1 = "";
		public String port2 = "";
		
		public TurboRingV2(String ringId) {
			this.ringId = ringId;
		}
		
	Vector<String> toCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
			if (isMaster){ 
				cliCommands.add("turbo-ring-v2 " + ringId + " master");
			} 
			else{ 
				cliCommands.add("no turbo-ring-v2 " + ringId + " master"); 
			}
			
			if (isEnabled){ 
				cliCommands.add("turbo-ring-v2 " + ringId + " primary " + this.port1 + " secondary " + this.port2);
			}
			else{
				cliCommands.add("no turbo-ring-v2 coupling");
				cliCommands.add("no turbo-ring-v2 " + ringId);
			}
			
	
		return cliCommands;
		}
	}
	
	class Coupling {
		public Coupling() {}
		
		public boolean isCouplingEnabled = false;
		/**
		 * Defaults to dual-homing. The default is kept when COUPLINGMODE is absent or holds a
		 * value other than 1, 2 or 3.
		 */
		public String couplingMode = "dual-homing";
		public String primaryPort = "";
		public String backupPort = "";
	
	Vector<String> toCliCommands() {
		Vector<String> cliCommands = new Vector<String>();
		
		if (!isCouplingEnabled){ 
			cliCommands.add("no turbo-ring-v2 coupling");
			} 
		else{
			
			// Dual-homing writes both ports, with the primary and backup keywords. Primary and
			// backup modes write one port, taken from primaryPort in both cases. A mode outside
			// these three adds no line.
			switch (couplingMode) {
			    case "dual-homing":
			    	cliCommands.add("turbo-ring-v2 coupling " + couplingMode + " primary " + primaryPort + " backup " + backupPort);
			    	break; //break is necessary.
			    case "primary":
			    	cliCommands.add("turbo-ring-v2 coupling " + couplingMode + " " + primaryPort);
			    	break; //break is necessary.
			    case "backup":
			    	cliCommands.add("turbo-ring-v2 coupling " + couplingMode + " " + primaryPort);
			    	break; //break is necessary.
			}
			
		}
			
		
	
		return cliCommands;
		}
	}

	@Override
	public Vector<String> createCliCommands(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> vector) {
		TurboRingV2 ring1 = new TurboRingV2("1");
		TurboRingV2 ring2 = new TurboRingV2("2");
		Coupling coupling = new Coupling();
		Vector<String> cliCommands = new Vector<String>();
		
		cliCommands.add("redundancy");
		
		for (MXSTUDIO_METADATA metadata : vector) {
            switch (metadata.getTag()) {
                // The ENABLE tag's presence alone turns a ring on; its value is never read. Rings
                // stay off when the tag is missing.
                case "REDUNDANCY.TURBORINGV2.RING1ENABLE":
                	ring1.isEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1MASTER":
                    // Master is set only when the value equals this device's IP, and a later
                    // non-matching entry never clears it.
                    if (metadata.getValue().equals(dev.ip)) {
                        ring1.isMaster = true;
                    } 
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT1":
                    ring1.port1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT2":
                    ring1.port2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2ENABLE":
                	ring2.isEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2MASTER":
                    if (metadata.getValue().equals(dev.ip)) {
                        ring2.isMaster = true;
                    } 
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT1":
                    ring2.port1 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT2":
                    ring2.port2 = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGENABLE":
                	coupling.isCouplingEnabled = true;
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGMODE":
                	// For example, a value of 2 sets backup mode, so an enabled coupling renders
                	// as turbo-ring-v2 coupling backup followed by the COUPLINGPORT1 name.
                	switch(metadata.getValue().toString()){
                		case "1":
                			coupling.couplingMode = "dual-homing";
                			break;
                		case "2":
                			coupling.couplingMode = "backup";
                			break;
                		case "3":
                			coupling.couplingMode = "primary";
                			break;
                	}//end of switch
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT1":
                    coupling.primaryPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT2":
                    coupling.backupPort = CmdProcessor_edr.translatePortIndexToCliStylePortName(dev, String.valueOf(metadata.getValue()),"interface");
                    break;
            }//end of switch
        }//end of for
		
		if (ring1.isEnabled && ring2.isEnabled ) {
			cliCommands.add("no turbo-ring-v2 1");//first remove original 1st ring, then enable 2nd ring and 1st ring
			cliCommands.addAll(ring2.toCliCommands());
			cliCommands.addAll(ring1.toCliCommands());
			
		}
		else if (ring1.isEnabled) {
			cliCommands.addAll(ring2.toCliCommands());
			cliCommands.addAll(ring1.toCliCommands()); 
		}
		else {
			cliCommands.addAll(ring1.toCliCommands());
			cliCommands.addAll(ring2.toCliCommands());
		}
		
		// Coupling goes after both rings, so an enabled coupling is set after any coupling reset
		// from a disabled ring.
		cliCommands.addAll(coupling.toCliCommands());
		cliCommands.add("exit");
		
		cliCommands.add("redundancy mode turbo-ring-v2");
		
		return cliCommands;
	}
	
}
