package com.peldara.mxstudio.net.cmd;

/**
 * Maps a device model string to the id of its command set.
 */

class DeviceMappingTable {

    /**
     * Both fields are public with no defaults, so they are null until assigned.
     */
    public String ModelString;
    public String CommandSetId;
}
