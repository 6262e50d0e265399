/*
 * Callback receiving each command with its filtered response, per device address.
 */
package com.peldara.mxstudio.net.cmd.cli;

public interface CLI_RESPONSE_MESSAGE_INTERFACE {
    void CLI_response_callback(String serverAddr, String command, String cmdResponse);
}
