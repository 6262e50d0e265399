package standin.natives;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Native stand-in for the LLDP agent library. The agent runs until stopAgent; every interval it announces
 * this host's interface MACs to the device stand-in (op "lldp_announce" on the discovery endpoint), as LLDP
 * frames would reach the switch the host is plugged into. getLocalInterface reports the host's interfaces.
 */
public class LLDPAgent {
	private final Object lock = new Object();
	private boolean running;

	public Object initialize(Object self, Object[] a) {
		return 0;
	}

	public Object startAgent(Object self, Object[] a) throws InterruptedException {
		int interval = Math.max(1000, (Integer) a[0]);
		synchronized (lock) {
			running = true;
			while (running) {
				announce();
				lock.wait(interval);
			}
		}
		return 0;
	}

	public Object stopAgent(Object self, Object[] a) {
		synchronized (lock) {
			running = false;
			lock.notifyAll();
		}
		return 0;
	}

	/**
	 * The host's interfaces, and the interface the device stand-in's switches see the host by (op "host"), which
	 * stands for this host's port on the simulated network.
	 */
	public Object getLocalInterface(Object self, Object[] a) {
		List<String> macs = hostMacs();
		try {
			com.google.gson.JsonObject req = new com.google.gson.JsonObject();
			req.addProperty("op", "host");
			com.google.gson.JsonObject r = standin.device.DeviceChannel.call(System.getProperty("standin.host", "127.0.0.1"), req);
			String mac = r != null && r.has("mac") ? r.get("mac").getAsString().toLowerCase() : "";
			if (!mac.isEmpty() && !macs.contains(mac))
				macs.add(mac);
		} catch (RuntimeException e) {
			// no device stand-in running: only the host's own interfaces
		}
		StringBuilder xml = new StringBuilder("<LocalInterfaces>");
		for (String mac : macs)
			xml.append("<LocalInterface><MAC>").append(mac).append("</MAC></LocalInterface>");
		xml.append("</LocalInterfaces>");
		NativeBridge.callback(self, "getlocalinterface_callback", (Object) xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return 0;
	}

	/** MACs of this host's interfaces (xx:xx:xx:xx:xx:xx), loopback left out. */
	public static List<String> hostMacs() {
		List<String> macs = new ArrayList<>();
		try (DirectoryStream<Path> ifs = Files.newDirectoryStream(Paths.get("/sys/class/net"))) {
			for (Path i : ifs) {
				Path f = i.resolve("address");
				String mac = Files.isReadable(f) ? Files.readString(f).trim() : "";
				if (mac.matches("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}") && !mac.equals("00:00:00:00:00:00"))
					macs.add(mac);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return macs;
	}

	private static void announce() {
		try {
			com.google.gson.JsonObject req = new com.google.gson.JsonObject();
			req.addProperty("op", "lldp_announce");
			com.google.gson.JsonArray arr = new com.google.gson.JsonArray();
			hostMacs().forEach(arr::add);
			req.add("macs", arr);
			standin.device.DeviceChannel.call(System.getProperty("standin.host", "127.0.0.1"), req);
		} catch (RuntimeException e) {
			// no device stand-in running: nothing hears the frames
		}
	}
}
