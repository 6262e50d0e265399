/*
 * Declares how one operation is run against a vector of devices, either consecutively or
 * simultaneously, with a general timeout and a failure timeout; exec and getExecuteResult each
 * report a boolean outcome.
 */
package com.peldara.mxstudio.platform.dialog.exec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.util.Vector;

public interface EXECUTOR_INTERFACE {

	/**
	 * These are the two modes for setExecutionMode; its int parameter does not itself limit
	 * callers to them.
	 */
	public final static int EXECUTION_MODE_CONSECUTIVE = 0;
	public final static int EXECUTION_MODE_SIMULTANEOUS = 1;
	
	public void setExecuteOperator(EXECUTE_OPERATION_INTERFACE executeOperation);
	public void setExecutionMode(int executionMode);
	public void setExecutionTargetDevices(Vector<MXSTUDIO_DEVICE> devices);
	public boolean exec();
	public void setGlobalTimeout(long milliseconds);
	public void setGlobalFailTimeout(long milliseconds);
	public boolean getExecuteResult();
}
