/*
 * Contract for loading one device's configuration properties and adding XML configuration strings
 * to a query list.
 */
package com.peldara.mxstudio.iw.interfaces;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public interface MultiConfigurationProcess {
	public int loadDeviceConfigProperties(MXSTUDIO_DEVICE dev);
	
	public boolean addXmlConfig2QueryVector(Vector<String> xmlVector);
}
