/*
 * Integer result codes for running network commands: 1 means success, 0 no operation, and
 * negatives mean failures.
 */
package com.peldara.mxstudio.net.cmd;

public class NETCMD_EXEC_STATUS {
	public static final int _SUCCESS = 1;
	public static final int _GENERAL_FAIL = -1;
	public static final int _NOOP = 0;
	public static final int _TIMEOUT = -2;
}
