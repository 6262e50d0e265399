/*
 * Acts as the router handler for redundancy configuration. For RSTP and Turbo Ring V2, it uses a
 * producer object to turn the metadata into a Vector of CLI command strings and sends them to the
 * device through PartialConfig, returning that call's int result. Every other protocol returns -1,
 * which is also the value the dispatcher uses for an unsupported device type.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.net.cmd.process.edr.EdrRSTPCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.edr.EdrTurboRingV2CliCommandProducer;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class RouterRedundancyProcessor  implements REDUNDANCY_PROCESSOR_INTERFACE {

	
	@Override
	public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		// A new producer and a new PartialConfig are made on each call, so nothing is kept between
		// calls on this handler object, which the dispatcher shares for every device of type "2".
		CliCommandProducerInterface cliCommandProducer =  new EdrRSTPCliCommandProducer();
		Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}

	@Override
	public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		// Router devices get -1 for the first Turbo Ring version even though Turbo Ring V2 below
		// is carried out. A caller therefore sees the same result as for an unknown device type.
		return -1;
	}

	@Override
	public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		CliCommandProducerInterface cliCommandProducer =  new EdrTurboRingV2CliCommandProducer();
		Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
		return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
	}

	@Override
	public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		return -1;
	}

	/**
	 * PRP, HSR, coupling and Quadbox also return -1 here. The dispatcher above does not reach
	 * these methods, because its own methods for these protocols return -1 directly.
	 */
	@Override
	public int activePRPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}

	@Override
	public int activeHSRConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}

	@Override
	public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}

	@Override
	public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
}
