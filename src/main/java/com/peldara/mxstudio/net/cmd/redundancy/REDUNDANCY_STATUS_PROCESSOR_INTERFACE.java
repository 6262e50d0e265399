package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

/**
 * Contract for reading redundancy settings and status from one device family into a metadata
 * object owned by the caller. SwitchRedundancyStatusProcessor and RouterRedundancyStatusProcessor
 * implement it, and RedundancyStatusProcessor chooses between them by the device's userData. Every
 * method comes in a settings/status pair and returns a boolean. The dispatcher also returns false
 * when the family has no implementation, so false covers both an unknown family and a failed read.
 * Unlike the configuration dispatcher, RedundancyStatusProcessor forwards all sixteen methods,
 * including PRP, HSR, PRP HSR coupling and Quadbox. Note the naming: the coupling pair is
 * get_PRPHSRSettings and get_PRPHSRCouplingStatus. Callers must match these exact names when
 * adding a family. Any metadata already present is passed to the implementation as is.
 */
public interface REDUNDANCY_STATUS_PROCESSOR_INTERFACE {

	/**
	 * Get the RSTP settings from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_RSTPSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the RSTP status from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_RSTPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Ring settings from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboRingSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Ring status from the field device and store the information
	 * into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboRingStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Ring V2 settings from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboRingV2Settings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Ring V2 status from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboRingV2Status(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Chain settings from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboChainSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Turbo Chain status from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_TurboChainStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the PRP settings from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_PRPSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

	/**
	 * Get the PRP status from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_PRPStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

	/**
	 * Get the HSR settings from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_HSRSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

	/**
	 * Get the HSR status from the field device and store the information into
	 * metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_HSRStatus(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);

	/**
	 * Get the PRP HSR coupling settings from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_PRPHSRSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the PRP HSR coupling status from the field device and store the
	 * information into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_PRPHSRCouplingStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Quadbox settings from the field device and store the information
	 * into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_QuadboxSettings(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);

	/**
	 * Get the Quadbox status from the field device and store the information
	 * into metadata
	 * 
	 * @param dev
	 *            : The field device
	 * @param metadata
	 *            : Metadata for the configuration panel UI
	 */
	public boolean get_QuadboxStatus(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata);
}
