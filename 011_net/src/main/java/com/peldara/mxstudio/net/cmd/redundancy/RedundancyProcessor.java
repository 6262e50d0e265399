/*
 * Routes each redundancy configuration request to a per-family processor picked from a table keyed
 * by the device's userData string, and builds that table once inside a lazily created singleton.
 * The RSTP, Turbo Ring, Turbo Ring V2 and Turbo Chain methods pass the device, metadata list and
 * callback straight through and return the processor's int. Every path without a processor returns
 * -1.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

public class RedundancyProcessor {
	/**
	 * Lookup table filled only in the constructor and only read afterwards; one switch processor
	 * object serves every key except "2", which gets the router processor.
	 */
	private Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE> cmdProcessorTable;
	private static RedundancyProcessor _instance = null;
	private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator
			.getInstance();

	private RedundancyProcessor() {
		cmdProcessorTable = new Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE>();

		REDUNDANCY_PROCESSOR_INTERFACE swProcessor = new SwitchRedundancyProcessor();
		REDUNDANCY_PROCESSOR_INTERFACE rtProcessor = new RouterRedundancyProcessor();

		// Keyed by the product family id stored in the device's userData
		cmdProcessorTable.put("1", swProcessor);
		cmdProcessorTable.put("2", rtProcessor);
		cmdProcessorTable.put("4", swProcessor);
		cmdProcessorTable.put("17", swProcessor);
		cmdProcessorTable.put("33", swProcessor);
		cmdProcessorTable.put("11", swProcessor);
		cmdProcessorTable.put("45", swProcessor);
	}

	/**
	 * Lazily builds the single instance; synchronized so two first callers cannot each run the
	 * constructor and build separate tables.
	 */
	public synchronized static RedundancyProcessor getInstance() {
		if (_instance == null)
			_instance = new RedundancyProcessor();
		return _instance;
	}

	public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		// dev.userData must be a non-null String: the cast throws ClassCastException for any other
		// type, and Hashtable.get throws NullPointerException for a null key. An id with no entry,
		// such as "3", finds no processor and falls through to -1.
		if ((cmdp = (REDUNDANCY_PROCESSOR_INTERFACE) cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.activeRSTPConfiguration(dev, metadata_list, callback);
		}

		return -1;
	}

	public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = (REDUNDANCY_PROCESSOR_INTERFACE) cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp
					.activeTurboRingConfiguration(dev, metadata_list, callback);
		}

		return -1;
	}

	public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = (REDUNDANCY_PROCESSOR_INTERFACE) cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.activeTurboRingV2Configuration(dev, metadata_list,
					callback);
		}

		return -1;
	}

	public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = (REDUNDANCY_PROCESSOR_INTERFACE) cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.activeTurboChainConfiguration(dev, metadata_list,
					callback);
		}

		return -1;
	}

	public int activePRPConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		// Returns -1 without consulting the table or its arguments, so a PRP request gets the same
		// result as an unknown device, whatever the family.
		return -1;
	}

	public int activeHSRConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		return -1;
	}

	public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		return -1;
	}

	public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback) {

		return -1;
	}

}
