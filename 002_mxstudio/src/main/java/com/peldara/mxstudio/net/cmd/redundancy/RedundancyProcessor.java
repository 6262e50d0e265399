/*
 * Routes requests to apply RSTP, Turbo Ring, Turbo Ring V2 and Turbo Chain settings to a handler
 * chosen by the device type id, which is held as a String in dev.userData. A single lazily built
 * instance owns a table that maps type ids to two handler objects, one for switches and one for
 * routers. Each dispatch method returns its handler's int result unchanged. A type id with no
 * entry yields -1.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;
import java.util.Vector;

public class RedundancyProcessor {
	private static RedundancyProcessor _instance = null;

	private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator
			.getInstance();

	/**
	 * Filled once by the private constructor and only read after that. Keys "1", "4", "17" and
	 * "33" all share one switch handler object, so any state that handler keeps is shared across
	 * those types.
	 */
	private Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE> cmdProcessorTable = new Hashtable<String, REDUNDANCY_PROCESSOR_INTERFACE>();

	private RedundancyProcessor() {
		REDUNDANCY_PROCESSOR_INTERFACE switchRedundancyProcessor = new SwitchRedundancyProcessor();
		REDUNDANCY_PROCESSOR_INTERFACE routerRedundancyProcessor = new RouterRedundancyProcessor();

		// keyed by the device type id stored in dev.userData
		cmdProcessorTable.put("1", switchRedundancyProcessor);
		cmdProcessorTable.put("2", routerRedundancyProcessor);
		cmdProcessorTable.put("4", switchRedundancyProcessor);
		cmdProcessorTable.put("17", switchRedundancyProcessor);
		cmdProcessorTable.put("33", switchRedundancyProcessor);
	}

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each build an
	 * instance.
	 */
	static public synchronized RedundancyProcessor getInstance() {
		if (_instance == null) {
			_instance = new RedundancyProcessor();
		}
		return _instance;
	}

	public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		// Hashtable.get throws NullPointerException on a null key, and the cast fails if userData
		// is not a String. For example, "4" reaches the switch handler, while "3" finds no entry
		// and falls through to -1.
		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.activeRSTPConfiguration(dev, v, exec_status_callback);
		}

		/* not supported */
		return -1;
	}

	public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.activeTurboRingConfiguration(dev, v, exec_status_callback);
		}

		/* not supported */
		return -1;
	}

	public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.activeTurboRingV2Configuration(dev, v, exec_status_callback);
		}

		/* not supported */
		return -1;
	}

	public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		REDUNDANCY_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.activeTurboChainConfiguration(dev, v, exec_status_callback);
		}

		/* not supported */
		return -1;
	}

	/**
	 * This method and the HSR, coupling and Quadbox methods below return -1 without consulting the
	 * table, so handler support for these alone never takes effect through this class.
	 */
	public int activePRPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		/* not supported */
		return -1;
	}

	public int activeHSRConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		/* not supported */
		return -1;
	}

	public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		/* not supported */
		return -1;
	}

	public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev,  Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		/* not supported */
		return -1;
	}
}
