/*
 * Holds one interface's index and its description text.
 */
package com.peldara.mxstudio.platform.data;

public class PORT_INFO_DATA {
	public int		if_index;
	public String	if_descr;
}
