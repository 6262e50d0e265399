package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A class that defines CAM table Port Information element
 *
 */
public class Cam_PortInfor {
	/**
	 * There is no constructor, so MACAddr stays null and PortNumber stays 0 until assigned.
	 */
	public String MACAddr;
	public int PortNumber;

}
