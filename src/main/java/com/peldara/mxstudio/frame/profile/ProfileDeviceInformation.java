/*
 * Serializable record of one profile entry: name, description, credentials, a handler package
 * name, group IDs and an int type, with two type codes, 1 and 2, defined beside it.
 */
package com.peldara.mxstudio.frame.profile;

import java.io.Serializable;
import java.util.Vector;

public class ProfileDeviceInformation implements Serializable {

	public static final int MXCONFIG_GROUP = 1;
	public static final int MXCONFIG_DEVICE = 2;
	public String Name;
	public String Description;
	public int DataType;
	public String CmdHandlerPackageName;
	/**
	 * Created empty for each instance, so GroupID is not null after construction.
	 */
	public Vector<String> GroupID = new Vector<String>();
	public String username;
	public String Password;
}
