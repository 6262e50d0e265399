package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A class that defines LLDP Table Port Information element
 *
 */
public class LLDP_PortInfor {
	/**
	 * There is no constructor, so the strings stay null and the ints stay 0 until set.
	 */
	public String remote_portid;
	public int remote_port;
	public String remote_Chassisid;

	public int local_port;
	public int index;
	
}
