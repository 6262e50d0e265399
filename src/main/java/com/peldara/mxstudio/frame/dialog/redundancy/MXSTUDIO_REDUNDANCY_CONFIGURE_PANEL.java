/*
 * Abstract panel base that also implements the execute-operation and execution-status callback
 * interfaces, and leaves subclasses to supply target-device selection, configuration activation
 * and loading settings from a single device.
 */
package com.peldara.mxstudio.frame.dialog.redundancy;

import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;

import java.util.Vector;

import javax.swing.JPanel;

abstract class MXSTUDIO_REDUNDANCY_CONFIGURE_PANEL extends JPanel
        implements EXECUTE_OPERATION_INTERFACE, PANEL_EXEC_STATUS_CALLBACK {

    protected abstract void setTargetDevices(Vector<MXSTUDIO_DEVICE> selectedOperationDevices);

    protected abstract boolean activeConfiguration();

    protected abstract boolean onLoadSettingFromDevice(MXSTUDIO_DEVICE firstDevice);
}
