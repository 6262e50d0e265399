/*
 * Runs a ping loop over a native ICMP bridge. addJob queues jobs and refuses an IP that is already
 * waiting. Each pass of run() does three things: registerJob moves waiting jobs into JobTable and
 * sends their first probe, then echo replies are counted and re-pinged, then overdue jobs are
 * counted as lost and resent. A job finishes when received plus lost reaches job.times; it then
 * becomes a PingEngineCallBackUnit in messagequeue, which getUpgateMessage drains oldest first.
 * The mode switches change the static batch and delay limits that both phases read.
 */
package com.peldara.mxstudio.pingengine;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

public class PingEngine implements Runnable {
	/**
	 * Created lazily by the first getInstance call; later calls return the same engine.
	 */
	private static PingEngine _instance = null;
	// Job Queue :
	private static Vector<PING_JOB> waiting_job = null;

	/**
	 * Active jobs keyed by dotted IP string, so at most one job per IP is in flight; an entry is
	 * removed once recvTimes + lostTimes reaches times.
	 */
	private static Hashtable<String, PING_JOB> JobTable = null;

	/**
	 * IPs currently in waiting_job, used to refuse duplicates; it is also the lock held by addJob
	 * and registerJob while they change the waiting queue.
	 */
	private static HashSet<String> waiting_job_set = null;

	private Vector<PingEngineCallBackUnit> messagequeue;

	/**
	 * Upper bound on jobs in JobTable at once; registerJob stops adding when it is reached.
	 */
	private static int MAX_PING_JOB = 254;
	private static int MAX_REG_JOB = 8;
	private static int MAX_RESEND_JOB = 8;

	// unit: millisec
	private static int SLEEP_TIME = 10;

	private boolean flag = true;

	private static PingEngineNativeBridge JNIBridge = null;

	private PingEngine() {
		JNIBridge = PingEngineNativeBridge.getInstance();
		waiting_job = new Vector<PING_JOB>();
		JobTable = new Hashtable<String, PING_JOB>();
		messagequeue = new Vector<PingEngineCallBackUnit>();
		waiting_job_set = new HashSet<String>();
		// Starts in polling mode: up to 32 registrations and 32 resends per pass, with 1 ms
		// between sends.
		switchToPollingMode();
	}

	public static PingEngine getInstance() {
		if (_instance == null) {
			_instance = new PingEngine();
		}
		return _instance;
	}

	/**
	 * Search mode uses smaller batches (8) and a 20 ms gap between sends; the fields are static,
	 * so this changes the pacing of the whole engine.
	 */
	public void switchToSearchMode() {
		MAX_REG_JOB = 8;
		MAX_RESEND_JOB = 8;
		SLEEP_TIME = 20;
	}

	public void switchToPollingMode() {
		MAX_REG_JOB = 32;
		MAX_RESEND_JOB = 32;
		SLEEP_TIME = 1;
	}

	/**
	 * Duplicates are checked only against waiting IPs; an IP that is active in JobTable is still
	 * queued and waits in registerJob until that job ends.
	 */
	public void addJob(PING_JOB job) {
		PING_JOB tmp = new PING_JOB(job);

		synchronized (waiting_job_set) {
			if (!waiting_job_set.contains(job.ip)) {
				waiting_job_set.add(job.ip);
				waiting_job.add(tmp);
			} else {
				System.out.println("[Ping Engine] Refuse to add IP:" + job.ip);
			}
		}

	}

	/**
	 * Scans the waiting queue from the front and stops when 254 jobs are active or MAX_REG_JOB
	 * were started in this call. For example, in polling mode with 250 active and 40 waiting, only
	 * 4 jobs start.
	 */
	private void registerJob() {
		PING_JOB job;
		int retrivePos = 0;
		int newAddJob = 0;
		if (!waiting_job.isEmpty()) {
			if (JobTable.size() < MAX_PING_JOB) {
				while (retrivePos < waiting_job.size()) {
					if (!(JobTable.size() < MAX_PING_JOB))
						break;
					// At most MAX_REG_JOB jobs can register per call,
					// e.g. 32 in polling mode.
					if (!(MAX_REG_JOB > newAddJob))
						break;

					job = waiting_job.elementAt(retrivePos);
					// A job whose IP is still active is skipped; removing at retrivePos shifts the
					// next job into that index, so the position only advances on a skip.
					if (JobTable.get(job.ip) == null) {

						synchronized (waiting_job_set) {
							waiting_job_set.remove(job.ip);
							waiting_job.removeElementAt(retrivePos);
						}

						// Timestamp read both by the reply round-trip check and by the timeout
						// sweep.
						job.startTime = System.currentTimeMillis();
						JobTable.put(job.ip, job);

						// new add job
						JNIBridge.pingIPAddress(job.ip, 1);

						// insert delay :

						try {
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						newAddJob++;
					} else
						retrivePos++;
				}
			}
		}
	}

	public void run() {
		System.out.println("Ping Engine Started.");
		Enumeration<String> enumKey;
		String keyIP, receivedIP;
		int[] IPaddress = new int[4];
		int resendCounter = 0;
		while (flag) {

			registerJob();
			// Keeps draining replies while the bridge returns true, each time filling the four
			// ints with the sender's octets.
			while (JNIBridge.recvEcho(IPaddress, 5)) {
				// Joined with dots to match the JobTable key format.
				receivedIP = String.format("%d.%d.%d.%d", IPaddress[0],
						IPaddress[1], IPaddress[2], IPaddress[3]);

				PING_JOB job = JobTable.get(receivedIP);
				if (job != null) {
					long currTime = System.currentTimeMillis();
					long RoundTripTime = currTime - job.startTime;
					// A reply is dropped if the clock went backward, if it came at or after the
					// timeout, or if the job already has all its results.
					if (RoundTripTime < 0 || RoundTripTime >= job.timeoutSetting
							|| !((job.recvTimes + job.lostTimes) < job.times)) {
						// late or unexpected reply: ignore
						continue;
					}
					job.recvTimes++;
					// Resetting startTime times the next probe from this reply.
					job.startTime = currTime;
					if ((job.recvTimes + job.lostTimes) < job.times)
						JNIBridge.pingIPAddress(job.ip, 1);
				}
			}
			enumKey = JobTable.keys();
			resendCounter = 0;
			while (enumKey.hasMoreElements()) {
				keyIP = enumKey.nextElement();
				PING_JOB job = JobTable.get(keyIP);
				long currentTime = System.currentTimeMillis();
				// recv times check!
				if ((job.recvTimes + job.lostTimes) >= job.times) {
					// Job done!
					PingEngineCallBackUnit p = new PingEngineCallBackUnit(job);

					// queue the result for getUpgateMessage()
					messagequeue.add(p);
					JobTable.remove(keyIP);
				}
				// job timeout?
				else if (currentTime - job.startTime > job.timeoutSetting
								&& resendCounter < MAX_RESEND_JOB) {
					// resend!
					job.lostTimes++;
					job.startTime = currentTime;
					if ((job.recvTimes + job.lostTimes) < job.times) {
						JNIBridge.pingIPAddress(job.ip, 1);
						resendCounter++;

						// insert delay :
						try {
							Thread.sleep(SLEEP_TIME);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					System.out.println("ICMP TimeOut:" + job.ip + " lost:"
							+ job.lostTimes + " SLEEP_TIME:" + SLEEP_TIME);
				}

			}

		}
	}

	/**
	 * Returns the oldest finished result, or null when none is queued.
	 */
	public PingEngineCallBackUnit getUpgateMessage() {
		if (messagequeue.isEmpty())
			return null;
		PingEngineCallBackUnit ret = messagequeue.elementAt(0);
		messagequeue.remove(0);
		return ret;
	}
}
