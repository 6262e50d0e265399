/*
 * Defines the base for the wizard's step panels. Subclasses must supply data retrieval,
 * validation, loading and the overview, while parameter passing, ending edits and the apply
 * operation default to doing nothing.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_PROGRESS_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public abstract class InterfaceSettingsPanel extends javax.swing.JPanel implements EXECUTE_OPERATION_INTERFACE{
	
	protected Vector<MXSTUDIO_DEVICE> devlist;
	public void setDeviceList(Vector<MXSTUDIO_DEVICE> devlist) {
		this.devlist = devlist;
	}
	
	/**
	 * The main panel passes either the port vector or four flags in order: LAN, WAN, bridge,
	 * service.
	 */
	public void setParameters(Object...parameter){}
	public abstract Vector<MXSTUDIO_METADATA> retrieveData(MXSTUDIO_DEVICE device);
	public abstract boolean validateUserInputs();
	public abstract boolean onLoadSettings(MXSTUDIO_DEVICE device);
	public abstract Vector<MXSTUDIO_METADATA> onInformationOverview();
	public void endEditing(){}
	/**
	 * Returns 0 and does nothing unless a subclass overrides it.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE exe)
	{
		return 0;
	}
}
