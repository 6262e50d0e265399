/*
 * Serializable profile that holds the IP ranges to search and the device entries; the constructor
 * creates both lists empty.
 */
package com.peldara.mxstudio.frame.profile;

import java.io.Serializable;
import java.util.Vector;

public class ProfileInformation implements Serializable {
	public Vector<IPRangeInformation> profileIPSearch = new Vector<IPRangeInformation>();
	public Vector<ProfileDeviceInformation> devSerializablelist;
	public ProfileInformation()
	{
		profileIPSearch = new Vector<IPRangeInformation>();
		devSerializablelist = new Vector<ProfileDeviceInformation>();
	}
}
