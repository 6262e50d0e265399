package com.peldara.mxstudio.frame.dialog.configuration;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * A page of the configuration copy wizard (ConfigurationCopyDialog). Each page shows a device table
 * and hands on the devices the user chose there.
 */
public abstract class ConfigurationCopyPanel extends JPanel
{
	public ConfigurationCopyPanel()
	{
		super();
	}

	/**
	 * The devices this page hands on to the next step.
	 */
	public abstract Vector<MXSTUDIO_DEVICE> getSelectedDevices();

	/**
	 * Fills the page's device table from devlist.
	 */
	abstract void setDeviceTable(Vector<MXSTUDIO_DEVICE> devlist);

	public abstract JTable getDeviceTable();
}
