/*
 * String constants naming CLI connection types, Telnet or SSH, for two device families.
 */
package com.peldara.mxstudio.platform.data;

public class CLI_TYPE {
	public static final String	EDS_TELNET				= "EDS CLITYPE";
	public static final String	EDR_TELNET				= "EDR CLITYPE";
	public static final String	EDS_SSH					= "EDS SSH";
	public static final String	EDR_SSH					= "EDR SSH";
}
