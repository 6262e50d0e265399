package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A class that defines LLDP Table Port Information element
 *
 */
public class LLDP_PortInfor {
	/**
	 * There is no constructor, so the strings stay null and the ints stay 0 until set.
	 */
	public String remove_portid;
	public int remove_port;
	public String remove_Chassisid;

	public int local_port;
	public int index;
	
}
