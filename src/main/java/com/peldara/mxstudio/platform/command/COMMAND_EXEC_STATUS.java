/*
 * Command result codes: negative values are failures (timeout, general), zero means no operation,
 * one means success.
 */
package com.peldara.mxstudio.platform.command;

public abstract class COMMAND_EXEC_STATUS
{
    public static final int _TIMEOUT                    = -2;
	public static final int _GENERAL_FAIL				= -1;
	public static final int _NOOP						= 0;
	public static final int _SUCCESS					= 1;
}
