/*
 * Maps a reported version string to a command version: only "2" gives NEW, anything else gives
 * UNKNOWN.
 */
package com.peldara.mxstudio.net.cmd.data;

public enum MOXA_CMD_VERSION {
	LEGACY,
	NEW,//New Moxa Command
	UNKNOWN;

	public static MOXA_CMD_VERSION getMoxaCommandVersion(String version){
		if (version.equals("2"))
			return NEW;
		else return UNKNOWN;
	}

}
