/*
 * Device stand-in (stubs/): serves the simulated devices of a plain data file (default stubs/devices.json), each at
 * its own loopback address 127.0.0.x, over the vendor search and command channel (this file, protocol in
 * DeviceChannel), SNMP (SnmpAgent), Telnet/SSH CLI (CliServer) and HTTP(S) (WebServer).
 *
 * Start: java -cp <classes>:<dependencies> standin.device.DeviceStandIn [data file]
 * Ports (system properties): standin.port 4000, the command port (channel; discovery on standin.host 127.0.0.1), standin.snmp.port 161,
 * standin.telnet.port 23, standin.ssh.port 22, standin.http.port 80, standin.https.port 443; standin.root (the
 * project folder whose resources hold the net metadata bundles, when they are not on the class path).
 */
package standin.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class DeviceStandIn {

	/** Something a device listens with; closed when the device moves or the stand-in stops. */
	interface Listener extends AutoCloseable {
		@Override
		void close();
	}

	final List<Device> devices = new ArrayList<>();
	private final Map<Device, List<Listener>> listeners = new LinkedHashMap<>();
	private Listener discovery;
	/** MAC of the host the program runs on, as the LLDP neighbour tables name it, until the LLDP agent announces one. */
	String hostMac;
	private volatile String announcedMac;
	private volatile boolean stopped;

	public static void main(String[] args) throws Exception {
		DeviceStandIn s = start(Paths.get(args.length > 0 ? args[0] : "stubs/devices.json"));
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		for (Device d : s.devices)
			System.out.println("device stand-in: " + d);
		Thread.currentThread().join();
	}

	/** Reads the data file and opens every device's listeners. */
	public static DeviceStandIn start(Path dataFile) throws IOException {
		DeviceStandIn s = new DeviceStandIn();
		JsonObject root = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
		s.hostMac = root.has("hostMac") ? root.get("hostMac").getAsString() : "00:00:00:00:00:00";
		for (JsonElement e : root.getAsJsonArray("devices"))
			s.devices.add(new Device(e.getAsJsonObject()));
		s.discovery = s.channel(DeviceChannel.host(), null);
		WebServer.prepareKey();
		for (Device d : s.devices) {
			d.onMove = () -> s.move(d);
			s.open(d);
		}
		return s;
	}

	public synchronized void stop() {
		stopped = true;
		if (discovery != null)
			discovery.close();
		for (List<Listener> l : listeners.values())
			l.forEach(Listener::close);
		listeners.clear();
	}

	/** The MAC the switches' tables give the host: the one its LLDP agent announced, else the data file's. */
	String hostMac() {
		String a = announcedMac;
		return a != null ? a : hostMac;
	}

	public List<Device> devices() {
		return devices;
	}

	public Device device(String ip) {
		for (Device d : devices)
			if (ip.equals(d.ip()))
				return d;
		return null;
	}

	private synchronized void open(Device d) {
		if (stopped)
			return;
		String ip = d.ip();
		d.boundIp = ip;
		List<Listener> l = new ArrayList<>();
		try {
			l.add(channel(ip, d));
		} catch (IOException e) {
			System.err.println("device stand-in: channel " + ip + ": " + e);
		}
		for (Opener o : new Opener[] { SnmpAgent::open, CliServer::openTelnet, CliServer::openSsh, WebServer::openHttp,
				WebServer::openHttps }) {
			try {
				l.add(o.open(this, d, ip));
			} catch (Exception e) {
				System.err.println("device stand-in: " + d + ": " + e);
			}
		}
		listeners.put(d, l);
	}

	interface Opener {
		Listener open(DeviceStandIn s, Device d, String ip) throws Exception;
	}

	/** The device's ip changed: moves its listeners after the current reply has gone out. */
	private void move(Device d) {
		Thread t = new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (this) {
				List<Listener> l = listeners.remove(d);
				if (l != null)
					l.forEach(Listener::close);
				open(d);
			}
		}, "standin-move");
		t.setDaemon(true);
		t.start();
	}

	/** Opens the command channel of one device (d) or the discovery endpoint (d null). */
	private Listener channel(String ip, Device d) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(ip), DeviceChannel.port()));
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket c = ss.accept();
					Thread h = new Thread(() -> serve(c, d), "standin-channel-conn");
					h.setDaemon(true);
					h.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "standin-channel-" + ip);
		t.setDaemon(true);
		t.start();
		return () -> {
			try {
				ss.close();
			} catch (IOException e) {
				// ignore
			}
		};
	}

	private void serve(Socket c, Device d) {
		try (c) {
			BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = c.getOutputStream();
			String line;
			while ((line = in.readLine()) != null) {
				if (line.isBlank())
					continue;
				JsonObject r;
				try {
					r = handle(d, JsonParser.parseString(line).getAsJsonObject());
				} catch (RuntimeException e) {
					r = fail("bad request: " + e.getMessage());
				}
				out.write((r.toString() + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (SocketException e) {
			// peer gone
		} catch (IOException e) {
			System.err.println("device stand-in: channel: " + e);
		}
	}

	static JsonObject ok() {
		JsonObject r = new JsonObject();
		r.addProperty("ok", true);
		return r;
	}

	static JsonObject fail(String error) {
		JsonObject r = new JsonObject();
		r.addProperty("ok", false);
		r.addProperty("error", error);
		return r;
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	JsonObject handle(Device d, JsonObject q) {
		String op = str(q, "op");
		if ("search".equals(op)) {
			String family = str(q, "family");
			JsonArray a = new JsonArray();
			for (Device x : devices)
				if (family == null || family.equalsIgnoreCase(x.family()))
					a.add(x.snapshot());
			JsonObject r = ok();
			r.add("devices", a);
			return r;
		}
		if ("host".equals(op)) {
			JsonObject r = ok();
			r.addProperty("mac", hostMac());
			return r;
		}
		if ("lldp_announce".equals(op)) {
			// the host's LLDP frames: the switch the host is plugged into learns the first interface's MAC
			JsonArray macs = q.getAsJsonArray("macs");
			if (macs != null && macs.size() > 0)
				announcedMac = macs.get(0).getAsString().toUpperCase();
			return ok();
		}
		if (d == null)
			return fail("unknown op on the discovery endpoint: " + op);
		if ("login".equals(op)) {
			JsonObject r = ok();
			r.addProperty("ok", d.checkLogin(str(q, "user"), str(q, "password")));
			return r;
		}
		if (q.has("password") && !d.checkLogin(str(q, "user"), str(q, "password")))
			return fail("password");
		switch (op == null ? "" : op) {
		case "get": {
			JsonObject r = ok();
			r.add("device", d.snapshot());
			return r;
		}
		case "set": {
			JsonObject v = q.getAsJsonObject("values");
			if (v == null)
				return fail("no values");
			String newIp = null;
			for (Map.Entry<String, JsonElement> e : v.entrySet()) {
				if ("mac".equals(e.getKey()) || "family".equals(e.getKey()))
					return fail("read-only: " + e.getKey());
				if ("ip".equals(e.getKey())) {
					newIp = e.getValue().getAsString();
					if (!newIp.startsWith("127."))
						return fail("the stand-in serves loopback addresses only: " + newIp);
				}
			}
			for (Map.Entry<String, JsonElement> e : v.entrySet())
				if (!"ip".equals(e.getKey()))
					d.set(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
			if (newIp != null)
				d.set("ip", newIp);
			return ok();
		}
		case "reboot":
			d.reboot();
			return ok();
		case "factory_default":
			d.factoryDefault();
			return ok();
		case "locate":
			d.set("locate", q.has("on") && q.get("on").getAsBoolean() ? "1" : "0");
			return ok();
		case "config_export": {
			JsonObject r = ok();
			r.addProperty("data", d.exportConfig());
			return r;
		}
		case "config_import": {
			String data = str(q, "data");
			if (data == null)
				return fail("no data");
			d.importConfig(data, "true".equals(str(q, "keepIp")));
			return ok();
		}
		case "firmware": {
			String version = str(q, "version");
			String data = str(q, "data");
			if (version == null && data != null)
				version = firmwareVersion(Base64.getDecoder().decode(data));
			if (version == null)
				return fail("no firmware version");
			d.set("firmware", version);
			d.reboot();
			return ok();
		}
		default:
			return fail("unknown op: " + op);
		}
	}

	/** The first dotted version number (like 1.2 or V3.4.5) in a firmware image, or null. */
	static String firmwareVersion(byte[] image) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+\\.\\d+(\\.\\d+)?)")
				.matcher(new String(image, StandardCharsets.ISO_8859_1));
		return m.find() ? m.group(1) : null;
	}
}
