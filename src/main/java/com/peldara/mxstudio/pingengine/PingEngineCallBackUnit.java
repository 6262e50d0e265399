/*
 * Holds the result of a finished PingEngine job: its IP, replies received, search flag and task
 * id, with sendTimes set from the job's planned probe count.
 */
package com.peldara.mxstudio.pingengine;

public class PingEngineCallBackUnit {
	public String ip;
	public int sendTimes;
	public int recvTimes;
	public int isSearch;
	public String taskId;
	
	public PingEngineCallBackUnit(PING_JOB job)
	{
		ip = new String(job.ip);
		recvTimes = job.recvTimes;
		sendTimes = job.times;
		isSearch = job.isSearch;
		taskId = job.taskId;
	}
}
