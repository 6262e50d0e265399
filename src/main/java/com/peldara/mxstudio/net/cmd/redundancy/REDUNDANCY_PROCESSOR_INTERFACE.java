package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * Contract for writing redundancy configuration to one device family. RedundancyProcessor picks
 * the implementation from the device's userData and returns -1 when no family matches, so -1
 * cannot be told apart from an implementation's own -1. Only the RSTP, Turbo Ring, Turbo Ring V2
 * and Turbo Chain methods are reached through that dispatcher. Its PRP, HSR, PRP HSR coupling and
 * Quadbox methods return -1 without calling any implementation. The metadata list holds the
 * panel's values, and the callback is handed through unchanged so the implementation reports
 * progress itself.
 */
public interface REDUNDANCY_PROCESSOR_INTERFACE {
	
	/**
	 * Active the RSTP configuration panel UI and transfer the configuration to
	 * field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the Turbo Ring configuration panel UI and transfer the
	 * configuration to field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the Turbo Ring V2 configuration panel UI and transfer the
	 * configuration to field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the Turbo Chain configuration panel UI and transfer the
	 * configuration to field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the PRP configuration panel UI and transfer the configuration to
	 * field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activePRPConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the HSR configuration panel UI and transfer the configuration to
	 * field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeHSRConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the PRP HSR coupling configuration panel UI and transfer the
	 * configuration to field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

	/**
	 * Active the Quadbox configuration panel UI and transfer the configuration
	 * to field device
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata_list
	 *            : Metadata for the configuration panel UI
	 * @param callback
	 *            : Callback function to inform the user with feedback messages
	 */
	public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadata_list,
			PANEL_EXEC_STATUS_CALLBACK callback);

}
