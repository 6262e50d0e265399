/*
 * Holds one ping request's inputs (target, count, timeout, search flag, task id) and its running
 * tallies; the copy constructor copies the inputs and the start time, but leaves the lost and
 * received counts at zero.
 */
package com.peldara.mxstudio.pingengine;

public class PING_JOB
{
	// input data
	
	public String ip;
	public int times;
	public long timeoutSetting;
	
	public int lostTimes;
	public int recvTimes;
	public long startTime;
	public int isSearch;
	public String taskId;
	
	public PING_JOB(String _ip, int _times, int timeout, int isSearch, String taskId)
	{
		ip = new String(_ip);
		times = _times;
		timeoutSetting = timeout;
		this.isSearch = isSearch;
		this.taskId = taskId;
	}
	
	public PING_JOB(PING_JOB data)
	{
		ip = new String(data.ip);
		times = data.times;
		timeoutSetting = data.timeoutSetting;
		startTime = data.startTime;
		isSearch = data.isSearch;
		this.taskId = data.taskId;
	}
}
