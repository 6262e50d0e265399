/*
 * Base for batch execute operations: one instance serves every device's execOperation call, so
 * subclasses keep running counts in these protected fields. The constructor takes the batch size
 * from the vector and clears the handler's configuration error list so earlier messages are not
 * reported again.
 */
package com.peldara.mxstudio.iw.cmd.execute;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;

import java.util.Vector;

import javax.swing.JDialog;

public abstract class IW_EXECUTE_OPERATION_INTERFACE implements EXECUTE_OPERATION_INTERFACE {	
	protected int finishConfigDeviceCount = 0;
	protected int ConfigDeviceNumber = 0;
	protected int ConfigFailedCounter = 0;
	protected Vector<MXSTUDIO_DEVICE> devVector = null;
	protected JDialog parentDialog = null;
	protected WirelessCmd commandHandler = null;
	
	public IW_EXECUTE_OPERATION_INTERFACE(WirelessCmd commandHandler, JDialog parenetDialog, Vector<MXSTUDIO_DEVICE> devVector){
		this.commandHandler = commandHandler;
		ConfigDeviceNumber = devVector.size();
		this.parentDialog = parenetDialog;
		commandHandler.clearConfigErrorMsgList();
	}
}
