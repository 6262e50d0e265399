package standin.natives;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Native stand-in for the ping engine library: an echo request goes to the device at that address
 * (its command channel on loopback), and each answer is queued as an echo reply for recvEcho.
 */
public class PingEngineNativeBridge {
	private final ExecutorService senders = Executors.newFixedThreadPool(8, r -> {
		Thread t = new Thread(r, "ping-stand-in");
		t.setDaemon(true);
		return t;
	});
	private final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();

	public Object pingIPAddress(Object self, Object[] a) {
		String ip = (String) a[0];
		int times = (Integer) a[1];
		for (int i = 0; i < times; i++)
			senders.execute(() -> {
				if (NativeBridge.reachable(ip, 1000))
					replies.add(ip);
			});
		return null;
	}

	public Object recvEcho(Object self, Object[] a) throws InterruptedException {
		int[] out = (int[]) a[0];
		String ip = replies.poll((Integer) a[1], TimeUnit.MILLISECONDS);
		if (ip == null)
			return false;
		String[] octets = ip.split("\\.");
		for (int i = 0; i < 4; i++)
			out[i] = Integer.parseInt(octets[i]);
		return true;
	}
}
