/*
 * Routes requests that read redundancy settings and status from a device into a metadata object to
 * a per-family status processor, chosen by the device's userData string. A lazily created
 * singleton fills a static table in its constructor. Each of the sixteen getters then looks up the
 * processor, delegates with the same device and metadata, and returns its boolean, or false when
 * no processor matches.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Hashtable;

public class RedundancyStatusProcessor {
	/**
	 * Static, yet populated only by the private constructor, so it stays empty until getInstance
	 * first runs; all keys except "2" share one switch status processor object.
	 */
	private static Hashtable<String, REDUNDANCY_STATUS_PROCESSOR_INTERFACE> cmdProcessorTable = new Hashtable<String, REDUNDANCY_STATUS_PROCESSOR_INTERFACE>();
	private String cmdSet_id = "0";
	private static RedundancyStatusProcessor _instance = null;

	private RedundancyStatusProcessor() {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE swProcessor = new SwitchRedundancyStatusProcessor();
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE rtProcessor = new RouterRedundancyStatusProcessor();

		// Keyed by the product family id stored in the device's userData
		cmdProcessorTable.put("1", swProcessor);
		cmdProcessorTable.put("2", rtProcessor);
		cmdProcessorTable.put("4", swProcessor);
		cmdProcessorTable.put("17", swProcessor);
		cmdProcessorTable.put("33", swProcessor);
		cmdProcessorTable.put("11", swProcessor);
		cmdProcessorTable.put("45", swProcessor);
		cmdProcessorTable.put("46", swProcessor);
	}

	/**
	 * Synchronized lazy creation; the null check keeps the constructor from running twice and
	 * re-putting every key with fresh processor objects.
	 */
	public synchronized static RedundancyStatusProcessor getInstance() {
		if (_instance == null)
			_instance = new RedundancyStatusProcessor();
		return _instance;
	}

	public boolean get_RSTPSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {

		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		// Precondition shared by every getter: dev.userData is a non-null String, since the cast
		// throws ClassCastException for another type and Hashtable.get throws NullPointerException
		// on null. A false result does not tell an unmatched family apart from a processor that
		// reported failure.
		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_RSTPSettings(dev, metadata);
		}

		// Reached for any id without an entry, such as "3"; this class then leaves metadata
		// untouched.
		return false;
	}

	public boolean get_RSTPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_RSTPStatus(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboRingSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingSettings(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboRingStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingStatus(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboRingV2Settings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingV2Settings(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboRingV2Status(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboRingV2Status(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboChainSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboChainSettings(dev, metadata);
		}

		return false;
	}

	public boolean get_TurboChainStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_TurboChainStatus(dev, metadata);
		}

		return false;
	}

	/**
	 * PRP and HSR reads are delegated to the family processor, unlike the PRP configuration in
	 * RedundancyProcessor, which returns -1 without delegating.
	 */
	public boolean get_PRPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_PRPSettings(dev, metadata);
		}

		return false;
	}

	public boolean get_PRPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_PRPStatus(dev, metadata);
		}

		return false;
	}

	public boolean get_HSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_HSRSettings(dev, metadata);
		}

		return false;
	}

	public boolean get_HSRStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_HSRStatus(dev, metadata);
		}

		return false;
	}
	
	/**
	 * Settings and status for PRP-HSR coupling use differently shaped names, get_PRPHSRSettings
	 * and get_PRPHSRCouplingStatus, and each forwards to the interface method of the same name.
	 */
	public boolean get_PRPHSRSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_PRPHSRSettings(dev, metadata);
		}

		return false;
	}

	public boolean get_PRPHSRCouplingStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_PRPHSRCouplingStatus(dev, metadata);
		}

		return false;
	}

	public boolean get_QuadboxSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_QuadboxSettings(dev, metadata);
		}

		return false;
	}

	/**
	 * Last getter; like the rest it returns the delegate's boolean unchanged, so any change to
	 * metadata comes from the chosen processor.
	 */
	public boolean get_QuadboxStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		REDUNDANCY_STATUS_PROCESSOR_INTERFACE cmdp = null;

		if ((cmdp = cmdProcessorTable
				.get((String) dev.userData)) != null) {
			return cmdp.get_QuadboxStatus(dev, metadata);
		}

		return false;
	}
}
