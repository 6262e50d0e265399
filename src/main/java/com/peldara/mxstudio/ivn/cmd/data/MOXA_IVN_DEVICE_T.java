/*
 * Extends the platform device type with a protobuf device-info record and an HTTP port, optionally
 * bound to a command handler.
 */
package com.peldara.mxstudio.ivn.cmd.data;

import com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

public class MOXA_IVN_DEVICE_T extends MXSTUDIO_DEVICE
{
    public IVNCmdProtos.DeviceInfo devInfo;
    /**
     * Starts at 80 unless a caller assigns another port.
     */
    public int http_port = 80;
    
    public MOXA_IVN_DEVICE_T()
    {
        
    }
    
    public MOXA_IVN_DEVICE_T(MXSTUDIO_COMMAND_HANDLER cmdHandler)
    {
        super(cmdHandler);
    }
    
}
