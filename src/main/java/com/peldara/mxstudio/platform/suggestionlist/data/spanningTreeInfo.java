package com.peldara.mxstudio.platform.suggestionlist.data;

/**
 * A structure that maintenance the port state of a device's port
 * 
 *
 */
public class spanningTreeInfo {
	/**
	 * the status of the port
	 */
	public int portStatus;
	/**
	 * if the spanning tree function enable in this port
	 */
	public int portEnable;
	/**
	 * the port index value
	 */
	public int portIndex;
}
