/*
 * Holds one port-type list shared by all devices. It is taken from the PORT.TYPE metadata value
 * and returned as a single-entry metadata vector whichever device is asked; there is no table.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.INTERFACE_PORT_DATA;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class PortTypeSummaryHandler implements SummaryHandlerInterface {
	/**
	 * Starts empty, so getMetadataVector works before any metadata arrives. retrieveConfiguration
	 * replaces the reference rather than copying the list.
	 */
	Vector<INTERFACE_PORT_DATA> portTypeList = new Vector<INTERFACE_PORT_DATA>();

	@Override
	public void fillDataOfDevice(MXSTUDIO_DEVICE dev) {
		// Do Nothing.
		
	}

	@Override
	public void retrieveConfiguration(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		switch (metadata.getTag()) {
		case "NET.EDR.INTERFACE.PORT.TYPE":
			Vector<INTERFACE_PORT_DATA> portTypeVector = (Vector) metadata.getValue();
			portTypeList = portTypeVector;
			break;
		}		
	}

	@Override
	public DefaultTableModel getTableModel() {
		// Callers of getTableModel must cope with null for this handler.
		return null;
	}

	@Override
	public void clearTableModel() {
		// Do Nothing
	}

	@Override
	public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev) {
		Vector<MXSTUDIO_METADATA> vector = new Vector<MXSTUDIO_METADATA>();
		vector.add(new MXSTUDIO_METADATA("NET.EDR.INTERFACE.PORT.TYPE", "", portTypeList));
		return vector;
	}


	
}
