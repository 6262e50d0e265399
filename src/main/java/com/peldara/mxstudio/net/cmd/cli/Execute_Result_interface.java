/*
 * Callback receiving a device address, a result code (0 success, -1 failure) and message text.
 */
package com.peldara.mxstudio.net.cmd.cli;

public interface Execute_Result_interface {

    final int EXECUTE_OPERATION_SUCCESS = 0;
    final int EXECUTE_OPERATION_FAIL = -1;

    public void showExecResult(String ServerAddr, int result, String response);
}
