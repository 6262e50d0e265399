package com.peldara.mxstudio.frame.dialog.device;

import java.awt.Frame;

/**
 * Shows the devices passed to setSelectedDevices as a read-only table and asks for confirmation.
 * On OK it reboots each of them through its command handler (the factory-default dialog with the
 * reboot item and texts).
 */
public class RebootDeviceDialog extends FactoryDefaultDialog
{
    public RebootDeviceDialog(Frame parent, boolean modal)
    {
        super(parent, modal, "DIALOG.COMMON.REBOOT", "DIALOG.REBOOT", "COMMON.REBOOTDEVICE", "Reboot");
    }
}
