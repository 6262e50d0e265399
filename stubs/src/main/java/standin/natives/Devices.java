package standin.natives;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.google.gson.JsonObject;

import standin.device.DeviceChannel;

/** Native stand-ins: the device stand-in's command channel as the native stand-ins use it. */
final class Devices {
	private Devices() {
	}

	/** The devices of one family that a broadcast reaches. */
	static List<JsonObject> search(String family) {
		return DeviceChannel.search(family);
	}

	/** The devices of one family whose address lies in [from, to]. */
	static List<JsonObject> search(String family, String from, String to) {
		List<JsonObject> found = new ArrayList<>();
		long lo = toLong(from), hi = toLong(to);
		for (JsonObject d : search(family)) {
			long ip = toLong(str(d, "ip"));
			if (ip >= lo && ip <= hi)
				found.add(d);
		}
		return found;
	}

	/** The state of the device at ip, or null when nothing answers there. */
	static JsonObject get(String ip) {
		JsonObject r = call(ip, request(ip, "get", null, null));
		return ok(r) ? r.getAsJsonObject("device") : null;
	}

	static JsonObject request(String ip, String op, String user, String password) {
		JsonObject q = new JsonObject();
		q.addProperty("op", op);
		if (user != null)
			q.addProperty("user", user);
		if (password != null)
			q.addProperty("password", password);
		return q;
	}

	static JsonObject call(String ip, JsonObject q) {
		return DeviceChannel.call(ip, q);
	}

	static JsonObject request(String ip, String op, String user, String password, Object... keyValues) {
		JsonObject q = request(ip, op, user, password);
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			q.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
		return call(ip, q);
	}

	/** Sets state values on the device, logged in as user. */
	static JsonObject set(String ip, String user, String password, Object... keyValues) {
		JsonObject q = request(ip, "set", user, password);
		JsonObject values = new JsonObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			values.addProperty((String) keyValues[i], String.valueOf(keyValues[i + 1]));
		q.add("values", values);
		return call(ip, q);
	}

	static boolean ok(JsonObject r) {
		return r != null && r.has("ok") && r.get("ok").getAsBoolean();
	}

	static boolean login(String ip, String user, String password) {
		return ok(request(ip, "login", user, password, new Object[0]));
	}

	/** Writes the device's configuration file to path. */
	static boolean exportConfig(String ip, String user, String password, String path) {
		JsonObject r = request(ip, "config_export", user, password, new Object[0]);
		if (!ok(r))
			return false;
		try {
			Files.writeString(Paths.get(path), r.get("data").getAsString());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	static boolean importConfig(String ip, String user, String password, String path) {
		return importConfig(ip, user, password, path, false);
	}

	/** Sends the configuration file at path; with keepIp the device keeps its address. */
	static boolean importConfig(String ip, String user, String password, String path, boolean keepIp) {
		try {
			return ok(request(ip, "config_import", user, password, "data", Files.readString(Paths.get(path)), "keepIp", keepIp));
		} catch (IOException e) {
			return false;
		}
	}

	/** Sends a firmware file; the version is the first x.y[.z] number in its file name, if any. */
	static boolean firmware(String ip, String user, String password, String path) {
		try {
			byte[] data = Files.readAllBytes(Paths.get(path));
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+\\.\\d+(\\.\\d+)?)")
					.matcher(Paths.get(path).getFileName().toString());
			JsonObject q = request(ip, "firmware", user, password);
			q.addProperty("data", Base64.getEncoder().encodeToString(data));
			if (m.find())
				q.addProperty("version", m.group(1));
			return ok(call(ip, q));
		} catch (IOException e) {
			return false;
		}
	}

	static String str(JsonObject d, String key) {
		return d != null && d.has(key) && !d.get(key).isJsonNull() ? d.get(key).getAsString() : "";
	}

	/** The device with this MAC among a family's devices (case and separators ignored), or null. */
	static JsonObject byMac(String family, String mac) {
		String want = mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
		for (JsonObject d : search(family))
			if (str(d, "mac").replaceAll("[^0-9A-Fa-f]", "").toUpperCase().equals(want))
				return d;
		return null;
	}

	static long toLong(String ip) {
		long v = 0;
		try {
			for (String o : ip.trim().split("\\."))
				v = (v << 8) | Integer.parseInt(o);
		} catch (RuntimeException e) {
			return -1;
		}
		return v;
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
