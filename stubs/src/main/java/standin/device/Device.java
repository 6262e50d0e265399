/*
 * Device stand-in (stubs/): the state of one simulated device, read from the data file (stubs/devices.json).
 * Every channel (vendor command channel, SNMP, Telnet/SSH CLI, HTTP(S)) reads and writes this one object,
 * so a change made through any of them reads back on all.
 */
package standin.device;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class Device {

	/** Keys a configuration file line may carry under another name. */
	static final Map<String, String> ALIASES = Map.ofEntries(Map.entry("ipaddress", "ip"), Map.entry("ipv4Addr", "ip"),
			Map.entry("ipaddr", "ip"), Map.entry("hostname", "name"), Map.entry("devicename", "name"),
			Map.entry("IPAddress", "ip"), Map.entry("network_ipaddress", "ip"), Map.entry("network_subnet", "netmask"),
			Map.entry("network_router", "gateway"), Map.entry("network_dns01", "dns1"), Map.entry("network_dns02", "dns2"),
			Map.entry("system_hostname", "name"), Map.entry("system_location", "location"),
			Map.entry("system_contact", "contact"), Map.entry("security_username01", "user"),
			Map.entry("security_userpass01", "password"), Map.entry("snmp_rocomm", "snmp_read_community"),
			Map.entry("snmp_rwcomm", "snmp_write_community"), Map.entry("snmp_versions", "snmp_version"),
			Map.entry("http_httpport", "http_port"));

	private final JsonObject initial;
	private JsonObject st;
	private long bootTime = System.currentTimeMillis();
	/** Called with the old address after the device's ip changed. */
	Runnable onMove;
	String boundIp;

	Device(JsonObject o) {
		initial = o.deepCopy();
		st = o.deepCopy();
		boundIp = get("ip");
	}

	public synchronized String get(String k) {
		if ("uptime".equals(k))
			return Long.toString(uptimeCs() / 100);
		if ("firmwareText".equals(k))
			return "V" + get("firmware", "");
		if ("now".equals(k) && (st.get(k) == null || st.get(k).getAsString().isEmpty()))
			return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new java.util.Date());
		JsonElement e = st.get(k);
		if (e == null || e.isJsonNull())
			return null;
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public String get(String k, String def) {
		String v = get(k);
		return v == null ? def : v;
	}

	public String ip() {
		return get("ip");
	}

	public String family() {
		return get("family");
	}

	/** Hundredths of a second since the last (re)boot. */
	public synchronized long uptimeCs() {
		return (System.currentTimeMillis() - bootTime) / 10;
	}

	public void set(String k, String v) {
		boolean moved;
		synchronized (this) {
			st.add(k, v == null ? null : new JsonPrimitive(v));
			moved = "ip".equals(k) && !v.equals(boundIp);
		}
		if (moved && onMove != null)
			onMove.run();
	}

	/** A structured value of the state (lldp, fdb, users …) or null. */
	public synchronized JsonElement raw(String k) {
		return st.get(k);
	}

	public synchronized void putRaw(String k, JsonElement v) {
		st.add(k, v);
	}

	/** A table of the state (snmp, lldp, fdb, ports …), created empty when absent. */
	public synchronized JsonObject table(String name) {
		JsonElement e = st.get(name);
		if (e == null || !e.isJsonObject()) {
			e = new JsonObject();
			st.add(name, e);
		}
		return e.getAsJsonObject();
	}

	/** Copy of the state for the channel (tables left out, except what the search reply needs). */
	public synchronized JsonObject snapshot() {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> e : st.entrySet())
			if (e.getValue() != null && e.getValue().isJsonPrimitive())
				o.add(e.getKey(), e.getValue());
		o.addProperty("uptime", get("uptime"));
		return o;
	}

	/** True when the password (and the user, if given) match the device's account. */
	public synchronized boolean checkLogin(String user, String password) {
		if (user != null && !user.isEmpty() && !user.equals(get("user", "admin")))
			return false;
		return get("password", "").equals(password == null ? "" : password);
	}

	public synchronized void reboot() {
		bootTime = System.currentTimeMillis();
		set("locate", "0");
	}

	/** Back to the data file's values, keeping the address so that the program still reaches the device. */
	public void factoryDefault() {
		String ip;
		synchronized (this) {
			ip = get("ip");
			st = initial.deepCopy();
			bootTime = System.currentTimeMillis();
		}
		set("ip", ip);
	}

	/** The configuration file: the stored text with the current values of its key=value lines. */
	public synchronized String exportConfig() {
		String text = get("config", "");
		StringBuilder sb = new StringBuilder();
		for (String line : text.split("\r?\n", -1)) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				String key = line.substring(0, eq).trim();
				String k = ALIASES.getOrDefault(key, key);
				if (st.has(k) && st.get(k).isJsonPrimitive() && !"config".equals(k))
					line = line.substring(0, eq + 1) + get(k);
			}
			sb.append(line).append('\n');
		}
		return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
	}

	/** Stores the text as the configuration and applies its key=value lines of known keys (the address unless keepIp). */
	public void importConfig(String text, boolean keepIp) {
		String newIp = null;
		synchronized (this) {
			st.addProperty("config", text);
			for (String line : text.split("\r?\n")) {
				account(line);
				// the CLI form of the active redundancy protocol (SNMP state "redundancy": 1 RSTP … 4 Turbo Chain)
				if (line.startsWith("redundancy mode "))
					st.addProperty("redundancy", Integer.toString(java.util.List.of("rstp", "turbo-ring-v1", "turbo-ring-v2",
							"turbo-chain").indexOf(line.substring(16).trim()) + 1));
				int eq = line.indexOf('=');
				if (eq <= 0)
					continue;
				String key = line.substring(0, eq).trim();
				String k = ALIASES.getOrDefault(key, key);
				String v = line.substring(eq + 1).trim();
				if ("ip".equals(k))
					newIp = v;
				else if (st.has(k) && st.get(k).isJsonPrimitive() && !"config".equals(k) && !"mac".equals(k))
					st.addProperty(k, v);
			}
		}
		if (newIp != null && newIp.startsWith("127.") && !keepIp)
			set("ip", newIp);
	}

	/**
	 * A user account line of the CLI ("username U password P privilege N": 1 admin, 2 user, 3 inactive; "no username U")
	 * changes the account list (state "users"); returns whether the line was one.
	 */
	public synchronized boolean account(String line) {
		String[] w = line.trim().split("\\s+");
		boolean add = w.length == 6 && w[0].equals("username") && w[4].equals("privilege");
		if (!add && !(w.length == 3 && w[0].equals("no") && w[1].equals("username")))
			return false;
		String user = add ? w[1] : w[2];
		com.google.gson.JsonArray users = st.has("users") ? st.getAsJsonArray("users") : new com.google.gson.JsonArray();
		st.add("users", users);
		JsonObject old = null;
		for (JsonElement e : users)
			if (e.getAsJsonObject().get("user").getAsString().equals(user))
				old = e.getAsJsonObject();
		if (!add) {
			users.remove(old);
			return true;
		}
		JsonObject o = old != null ? old : new JsonObject();
		o.addProperty("user", user);
		o.addProperty("password", w[3]);
		if (!w[5].equals("3"))
			o.addProperty("authority", w[5].equals("1") ? "admin" : "user");
		o.addProperty("active", w[5].equals("3") ? "Inactive" : "Active");
		if (old == null)
			users.add(o);
		return true;
	}

	@Override
	public String toString() {
		return family() + " " + get("model") + " " + ip();
	}
}
