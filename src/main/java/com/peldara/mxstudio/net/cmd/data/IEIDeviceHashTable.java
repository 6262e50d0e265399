/*
 * A process-wide map from MAC address string to device record, created on first call to
 * getInstance and shared afterwards.
 */
package com.peldara.mxstudio.net.cmd.data;

import java.util.Hashtable;

public class IEIDeviceHashTable extends Hashtable<String, MOXA_IEI_DEVICE_T> {

	
	private static IEIDeviceHashTable _instance;
	
	private IEIDeviceHashTable() {	
	}
	public static IEIDeviceHashTable getInstance() {
		if (_instance == null)
			_instance = new IEIDeviceHashTable();
		return _instance;
	}	
}
