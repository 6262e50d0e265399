/*
 * Routes redundancy configuration requests for a device to a processor chosen by the device type
 * string. When that processor does not return 1, it falls back to sending generated CLI commands.
 * A single shared instance holds the lookup table, which the private constructor fills once and
 * which is only read afterwards. The RSTP, Turbo Ring, Turbo Ring V2 and Turbo Chain methods share
 * one pattern: look up the processor, try its direct call, and on any other result build
 * protocol-specific commands from the same metadata and return the partial-config result. An
 * unknown device type returns -1 with no fallback.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.process.edr.CliCommandProducerInterface;
import com.peldara.mxstudio.net.cmd.redundancy.partialconfig.RSTPCliCommandProducer;
import com.peldara.mxstudio.net.cmd.redundancy.partialconfig.TurboChainCliCommandProducer;
import com.peldara.mxstudio.net.cmd.redundancy.partialconfig.TurboRingV1CliCommandProducer;
import com.peldara.mxstudio.net.cmd.redundancy.partialconfig.TurboRingV2CliCommandProducer;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

public class RedundancyProcessor {
	private static RedundancyProcessor _instance = null;
	private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator.getInstance();
	/**
	 * Maps device type strings to processors. The switch types share one SwitchRedundancyProcessor
	 * instance, and only "2" uses the router processor.
	 */
	private Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE> cmdProcessorTable = new Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE>();

	private RedundancyProcessor() {
		REDUNDANCY_PROCESSOR_INTERFACE switchRedundancyProcessor = new SwitchRedundancyProcessor();
		REDUNDANCY_PROCESSOR_INTERFACE routerRedundancyProcessor = new RouterRedundancyProcessor();
		// keyed by the device type string stored in dev.userData
		this.cmdProcessorTable.put("1", switchRedundancyProcessor);
		this.cmdProcessorTable.put("2", routerRedundancyProcessor);
        this.cmdProcessorTable.put("4", switchRedundancyProcessor);
        this.cmdProcessorTable.put("17", switchRedundancyProcessor);
        this.cmdProcessorTable.put("33", switchRedundancyProcessor);
        this.cmdProcessorTable.put("11", switchRedundancyProcessor);
        this.cmdProcessorTable.put("45", switchRedundancyProcessor);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static RedundancyProcessor getInstance(){
		if (_instance == null) {
			_instance = new RedundancyProcessor();
		}
		return _instance;
	}

	public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;
		
		// dev.userData must be a String, since any other type throws ClassCastException, and null
		// makes Hashtable.get throw NullPointerException.
		if((cmdp = this.cmdProcessorTable.get((String) dev.userData)) != null) {
			int ret = -1;
			ret = cmdp.activeRSTPConfiguration(dev, v, exec_status_callback);
			// fall back to partial config CLI commands when the direct setting fails
			if(ret != 1) {
				CliCommandProducerInterface cliCommandProducer = new RSTPCliCommandProducer();
				Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
				// The fallback's result replaces the direct call's result, so the caller sees only
				// the partial-config outcome.
				return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
			}else
				return ret;
		}else {
			// A type with no table entry, such as "3", gets -1 and no CLI fallback.
			return -1;
		}
	}

	public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;
		
		if((cmdp = this.cmdProcessorTable.get((String) dev.userData)) != null) {
			int ret = -1;
			ret = cmdp.activeTurboRingConfiguration(dev, v,	exec_status_callback);
			if(ret != 1) {
				// Follows the same flow as RSTP, with Turbo Ring V1 commands as the fallback.
				CliCommandProducerInterface cliCommandProducer = new TurboRingV1CliCommandProducer();
				Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
				return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
			}else
				return ret;
		}else {
			return -1;
		}
	}

	public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;
		
		if((cmdp = this.cmdProcessorTable.get((String) dev.userData)) != null) {
			int ret = -1;
			ret = cmdp.activeTurboRingV2Configuration(dev, v, exec_status_callback);
			if(ret != 1) {
				// Turbo Ring V2 commands come from their own producer, separate from the V1
				// producer.
				CliCommandProducerInterface cliCommandProducer = new TurboRingV2CliCommandProducer();
				Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
				return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
			}else
				return ret;
		}else {
			return -1;
		}
	}

	public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;
		
		if((cmdp = this.cmdProcessorTable.get((String) dev.userData)) != null) {
			int ret = -1;
			ret = cmdp.activeTurboChainConfiguration(dev, v, exec_status_callback);
			if(ret != 1) {
				// Turbo Chain follows the same order: the direct call first, then CLI commands.
				CliCommandProducerInterface cliCommandProducer = new TurboChainCliCommandProducer();
				Vector<String> cliCommands = cliCommandProducer.createCliCommands(dev, v);
				return new PartialConfig().sendCommandsThroughPartialConfig(dev, cliCommands);
			}else
				return ret;
		}else {
			return -1;
		}
	}

	/**
	 * This method and the three after it return -1 for every device without consulting the table.
	 */
	public int activePRPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
	
	public int activeHSRConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
	
	public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
	
	public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
}
