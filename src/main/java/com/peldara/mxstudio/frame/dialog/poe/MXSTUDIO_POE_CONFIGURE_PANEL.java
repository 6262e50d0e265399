/*
 * Abstract base for PoE configuration panels. It is a JPanel that also serves as execute operator,
 * status callback receiver and load-settings target, and it adds two steps that each panel must
 * supply.
 */
package com.peldara.mxstudio.frame.dialog.poe;

import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.menu.dialog.devicetable.DIALOG_DEVICETABLE_LOADSETTING;

import java.util.Vector;

import javax.swing.JPanel;

abstract class MXSTUDIO_POE_CONFIGURE_PANEL extends JPanel 
        implements EXECUTE_OPERATION_INTERFACE,
        PANEL_EXEC_STATUS_CALLBACK,
        DIALOG_DEVICETABLE_LOADSETTING
{
	public MXSTUDIO_POE_CONFIGURE_PANEL() {
		super();
	}

	/**
	 * Applies the panel's current settings to the devices given through setTargetDevices and
	 * reports whether it went ahead.
	 */
	protected abstract boolean activeConfiguration();
	
	/**
	 * Supplies the devices that a later activeConfiguration works on.
	 */
	protected abstract void setTargetDevices(Vector<MXSTUDIO_DEVICE> devlist);
}
