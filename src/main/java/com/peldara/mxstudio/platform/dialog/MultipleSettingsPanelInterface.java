package com.peldara.mxstudio.platform.dialog;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

/**
 * The settings panel shown on the right of MultipleSettingsDialog. The dialog hands the button
 * clicks and the Load From request to the panel through these methods.
 */
public interface MultipleSettingsPanelInterface {

	/**
	 * Returns the metadata the information overview dialog shows for the current settings.
	 */
	public Vector<MXSTUDIO_METADATA> createInformationOverviewMetadata();

	/**
	 * Returns whether every device in the list supports the settings of this panel.
	 */
	public boolean ifAllDevicesSupportThisFunction(Vector<MXSTUDIO_DEVICE> devices);

	/**
	 * Loads the settings of the given device into the panel. Returns whether it succeeded.
	 */
	public boolean onLoadSettings(MXSTUDIO_DEVICE dev);

	/**
	 * Applies the settings to the devices. Returns true when the dialog may close.
	 */
	public boolean onActiveButtonClicked(Vector<MXSTUDIO_DEVICE> devices);

	/**
	 * Returns true when the dialog may close.
	 */
	public boolean onCancelButtonClicked();
}
