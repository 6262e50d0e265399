package com.peldara.mxstudio.platform.suggestionlist;

public interface Execute_Progress_interface {
	/**
	 * showExecProgress reports its status argument with one of these two codes: 0 for success, -1
	 * for failure.
	 */
	public static final int EXECUTE_OPERATION_SUCCESS = 0;
	public static final int EXECUTE_OPERATION_FAIL = -1;
	/**
	 * The method to show execute operation progress
	 * @param percent progress percentage
	 * @param status  execute result
	 * @param context context information
	 */
	public void showExecProgress(int percent, int status, String context);
}
