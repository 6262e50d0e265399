/*
 * The contract each settings handler follows: retrieveConfiguration stores a device's tagged
 * metadata, fillDataOfDevice adds that device's row to getTableModel, and getMetadataVector
 * returns the stored values as metadata.
 */
package com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.summary;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public interface SummaryHandlerInterface {
	
	public DefaultTableModel getTableModel();
	
	public void clearTableModel();
	
	public void fillDataOfDevice(MXSTUDIO_DEVICE dev);
	
	public void retrieveConfiguration(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata);
	
	public Vector<MXSTUDIO_METADATA> getMetadataVector(MXSTUDIO_DEVICE dev);
}
