package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A unit of local port information
 *
 */
public class localPort_infor {
	/**
	 * There is no constructor, so local_portid stays null and local_portnum 0 until set.
	 */
	public int local_portnum;
	public String local_portid;
}
