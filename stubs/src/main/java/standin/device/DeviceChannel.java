/*
 * Device stand-in (stubs/): client side of the vendor search and command channel of the simulated devices.
 *
 * Protocol (TCP, UTF-8, one JSON object per line in, one JSON object per line out):
 *   discovery endpoint 127.0.0.1:4000 (system properties standin.host / standin.port), stands for the broadcast:
 *     {"op":"search","family":"net"}            -> {"ok":true,"devices":[{device state},...]}  (family optional)
 *     {"op":"host"}                              -> {"ok":true,"mac":"00:90:E8:FF:00:01"}  (the host's MAC as the
 *                                                   switches' LLDP tables name it; for the LLDP agent stand-in)
 *     {"op":"lldp_announce","macs":["xx:xx:…",…]} -> {"ok":true}  (the host's LLDP frames: from then on the switches'
 *                                                   LLDP and forwarding rows for the host name the first MAC)
 *   every device also listens on <its ip>:4000, the command port (same port property):
 *     {"op":"get"}                               -> {"ok":true,"device":{device state}}
 *     {"op":"login","user":u,"password":p}       -> {"ok":true|false}
 *     {"op":"set","user":u,"password":p,"values":{"k":"v",...}}   -> {"ok":true} | {"ok":false,"error":"..."}
 *         keys: ip, netmask, gateway, dhcp, dns1, dns2, name, location, contact, password and any family key
 *     {"op":"reboot"}, {"op":"factory_default"}, {"op":"locate","on":true}
 *     {"op":"config_export"}                     -> {"ok":true,"data":"<text>"}
 *     {"op":"config_import","data":"<text>"}     (key=value lines of known keys are applied to the state;
 *                                                   with "keepIp":"true" the device keeps its address)
 *     {"op":"firmware","version":"x.y","data":"<base64>"}
 *   user/password are optional on every op; when given they must match the device's account, else
 *   {"ok":false,"error":"password"}. A changed "ip" moves all the device's listeners to that address (after the reply).
 *   Device state keys: family, ip, mac (00:90:E8:xx:xx:xx), model, name, location, contact, firmware, serial, user,
 *   password, locked ("1"/"0"), netmask, gateway, dhcp ("0" static, "1" DHCP, "2" BOOTP), dns1, dns2, config,
 *   locate ("1"/"0"), uptime (s, since last reboot) and family keys; tables "snmp", "lldp", "fdb", "ports".
 */
package standin.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class DeviceChannel {

	/** Connect timeout and read timeout of one call, ms (system property standin.timeout). */
	static int timeout() {
		return Integer.getInteger("standin.timeout", 3000);
	}

	static String host() {
		return System.getProperty("standin.host", "127.0.0.1");
	}

	static int port() {
		return Integer.getInteger("standin.port", 4000);
	}

	private DeviceChannel() {
	}

	/** Sends one request to the device at ip and returns its reply; {"ok":false,"error":...} when unreachable. */
	public static JsonObject call(String ip, JsonObject request) {
		try {
			return exchange(ip, request);
		} catch (IOException e) {
			JsonObject r = new JsonObject();
			r.addProperty("ok", false);
			r.addProperty("error", "unreachable: " + e.getMessage());
			return r;
		}
	}

	/** Asks the discovery endpoint for every device (family null) or those of one family. */
	public static List<JsonObject> search(String family) {
		JsonObject q = new JsonObject();
		q.addProperty("op", "search");
		if (family != null)
			q.addProperty("family", family);
		List<JsonObject> list = new ArrayList<>();
		JsonObject r = call(host(), q);
		if (r.has("devices"))
			for (JsonElement e : r.getAsJsonArray("devices"))
				list.add(e.getAsJsonObject());
		return list;
	}

	static JsonObject exchange(String ip, JsonObject request) throws IOException {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(ip, port()), timeout());
			s.setSoTimeout(Math.max(timeout(), 10000));
			OutputStream out = s.getOutputStream();
			out.write((request.toString() + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			String line = in.readLine();
			if (line == null)
				throw new IOException("no reply");
			try {
				return JsonParser.parseString(line).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new IOException("bad reply: " + line);
			}
		} catch (UncheckedIOException e) {
			throw e.getCause();
		}
	}
}
