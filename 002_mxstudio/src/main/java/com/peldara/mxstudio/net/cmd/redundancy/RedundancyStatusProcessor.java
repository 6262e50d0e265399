/*
 * Forwards requests for the settings and status of RSTP, Turbo Ring, Turbo Ring V2, Turbo Chain,
 * PRP, HSR, PRP/HSR coupling and Quadbox to a handler chosen by the device type id String in
 * dev.userData. Each method returns that handler's boolean result. A single lazily built instance
 * fills a table that maps type ids to a switch handler and a router handler, and a type id with no
 * entry yields false. Every method hands dev and metadata on unchanged, so any reading or writing
 * of metadata happens inside the handler.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;

public class RedundancyStatusProcessor {
	private static RedundancyStatusProcessor _instance = null;

	/**
	 * The table is static, yet it is filled by the private constructor, so it stays empty until
	 * getInstance first runs. Every lookup goes through an instance method, so the table is filled
	 * by the time it is read. Keys "1", "4", "17" and "33" share one switch handler object.
	 */
	private static Hashtable<String, REDUNDANCY_STATUS_PROCESSOR_INTERFACE> cmdProcessorTable = new Hashtable<String, REDUNDANCY_STATUS_PROCESSOR_INTERFACE>();

	private String cmdSet_id = "0";

	private RedundancyStatusProcessor() {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE switchRedundancyProcessor = new SwitchRedundancyStatusProcessor();
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE routerRedundancyProcessor = new RouterRedundancyStatusProcessor();

		// keyed by the device type id stored in dev.userData
		cmdProcessorTable.put("1", switchRedundancyProcessor);
		// Type "2" is the only key routed to the router handler. This table is kept apart from the
		// one in RedundancyProcessor, so a new device type id has to be added to both tables.
		cmdProcessorTable.put("2", routerRedundancyProcessor);
		cmdProcessorTable.put("4", switchRedundancyProcessor);
		cmdProcessorTable.put("17", switchRedundancyProcessor);
		cmdProcessorTable.put("33", switchRedundancyProcessor);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. A second construction
	 * would put the same keys into the static table again and replace its handlers.
	 */
	static public synchronized RedundancyStatusProcessor getInstance() {
		if (_instance == null) {
			_instance = new RedundancyStatusProcessor();
		}
		return _instance;
	}

	/**
	 * A false result covers both a false from the handler and a device type with no entry, so
	 * callers cannot tell the two apart. A null userData makes Hashtable.get throw
	 * NullPointerException, and a non-String userData fails the cast.
	 */
	public boolean get_RSTPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_RSTPSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_RSTPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_RSTPStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	/**
	 * This uses the same lookup as above. For example, userData "17" reaches the switch handler
	 * and "2" reaches the router handler, and that handler decides the result.
	 */
	public boolean get_TurboRingSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_TurboRingStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_TurboRingV2Settings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingV2Settings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_TurboRingV2Status(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingV2Status(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_TurboChainSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboChainSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_TurboChainStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_TurboChainStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	/**
	 * PRP queries are forwarded here, unlike RedundancyProcessor's PRP method, which returns -1
	 * without a lookup. The outcome therefore depends on the handler even for a type whose PRP
	 * configuration is refused.
	 */
	public boolean get_PRPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_PRPSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_PRPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_PRPStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_HSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_HSRSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_HSRStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_HSRStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	/**
	 * The PRP/HSR settings query is paired with a coupling status query below. Although the two
	 * names differ, each forwards to the interface method of the same name.
	 */
	public boolean get_PRPHSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_PRPHSRSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}


	public boolean get_PRPHSRCouplingStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_PRPHSRCouplingStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

	public boolean get_QuadboxSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_QuadboxSettings(dev, metadata);
		}

		/* not supported */
		return false;
	}

	/**
	 * Like the other methods, this returns false for any type id outside the table.
	 */
	public boolean get_QuadboxStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable.get((String) dev.userData)) != null) {
			return cmdp.get_QuadboxStatus(dev, metadata);
		}

		/* not supported */
		return false;
	}

}
