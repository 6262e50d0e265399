package standin.natives;

/**
 * Native stand-in for the ICMP tool library: a device counts as alive when the device at that address
 * answers on its command channel on loopback.
 */
public class ICMPTool {
	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	/** Calls ip_search_callback once for each address of the range that answers. */
	public Object dll_ip_search_device(Object self, Object[] a) {
		long from = toLong((String) a[0]), to = toLong((String) a[1]);
		int timeout = (Integer) a[2], retry = Math.max(1, (Integer) a[3]);
		for (long ip = from; ip <= to; ip++) {
			String text = ((ip >> 24) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 8) & 255) + "." + (ip & 255);
			for (int i = 0; i < retry; i++)
				if (NativeBridge.reachable(text, timeout)) {
					NativeBridge.callback(self, "ip_search_callback", (Object) NativeBridge.payload(text));
					break;
				}
		}
		return 0;
	}

	/** 1 when the device answers within max_times tries. */
	public Object dll_ping_multiple_times(Object self, Object[] a) {
		return ping((String) a[0], (Integer) a[3], 1000);
	}

	public Object dll_ping_device(Object self, Object[] a) {
		return ping((String) a[0], (Integer) a[2], (Integer) a[3]);
	}

	private static int ping(String ip, int max, int timeout) {
		for (int i = 0; i < Math.max(1, max); i++)
			if (NativeBridge.reachable(ip, timeout))
				return 1;
		return 0;
	}

	private static long toLong(String ip) {
		long v = 0;
		for (String o : ip.trim().split("\\."))
			v = (v << 8) | Integer.parseInt(o);
		return v;
	}
}
