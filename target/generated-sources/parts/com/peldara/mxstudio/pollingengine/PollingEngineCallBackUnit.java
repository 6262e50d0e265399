package com.peldara.mxstudio.pollingengine;

public class PollingEngineCallBackUnit{
	
	/**
	 * These are the codes for status, with values 0 to 3.
	 */
	public static final int OK               = 0;
	public static final int NOSUCHOBJ        = 1;
	public static final int TIMEOUT          = 2;
	public static final int JOBDONE          = 3;
	public String IP;
	public int job_id;
	public String oid;
	public String value;
	public int status; //OK NOSUCHOBJ TIMEOUT JOBDONE
	
}
