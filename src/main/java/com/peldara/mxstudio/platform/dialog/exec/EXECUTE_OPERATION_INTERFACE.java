package com.peldara.mxstudio.platform.dialog.exec;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

/**
 * Each class that wants to do operation should inherit this class to define it's do-operation function.
 */
public interface EXECUTE_OPERATION_INTERFACE
{
	public static final int EXECUTE_OPERATION_SUCCESS	=  0;
	public static final int EXECUTE_OPERATION_FAIL	 	= -1;
	public static final int EXECUTE_OPERATION_FINISH 	=  1;
	public static final int EXECUTE_OPERATION_NOOP	 	=  2;
	public static final int EXECUTE_OPERATION_TIMEOUT	=  3;	
	
	/**
	 * Returns one of the EXECUTE_OPERATION codes above; SUCCESS is zero and only FAIL is negative.
	 */
	public int execOperation(MXSTUDIO_DEVICE dev, EXECUTE_PROGRESS_INTERFACE onProgress);
}
