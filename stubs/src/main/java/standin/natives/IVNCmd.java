package standin.natives;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * Native stand-in for the IVN library. Search and information replies are the protobuf messages the
 * handler parses (DeviceInfo, FirmwareUpgradeStatus), written here in protobuf's wire format; HTTP
 * commands go to the device stand-in's web server.
 */
public class IVNCmd {
	static final String FAMILY = "ivn";
	static final int TIMEOUT = 0x80A30003;

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_uninitialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_search_device_broadcast(Object self, Object[] a) {
		for (JsonObject d : Devices.search(FAMILY))
			NativeBridge.callback(self, "bcast_search_callback", (Object) deviceInfo(d, null));
		return 0;
	}

	public Object dll_search_device_unicast_by_list(Object self, Object[] a) {
		List<JsonObject> found = new ArrayList<>();
		for (Object ip : (Object[]) a[0]) {
			JsonObject d = Devices.get((String) ip);
			if (d != null && FAMILY.equals(Devices.str(d, "family")))
				found.add(d);
		}
		for (JsonObject d : found)
			NativeBridge.callback(self, "unicast_search_callback", (Object) deviceInfo(d, null));
		return 0;
	}

	public Object dll_search_device_unicast_by_range(Object self, Object[] a) {
		for (JsonObject d : Devices.search(FAMILY, (String) a[0], (String) a[1]))
			NativeBridge.callback(self, "unicast_search_callback", (Object) deviceInfo(d, null));
		return 0;
	}

	/** DeviceInfo whose info field holds the "Key<TAB>value" lines the handler reads. */
	public Object dll_get_device_info(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return TIMEOUT;
		String http = Devices.str(d, "http_port");
		String info = "Firmware Ver.\t" + Devices.str(d, "firmware") + "\nBuiltTime\t" + Devices.str(d, "built_time")
				+ "\nSerial No\t" + Devices.str(d, "serial") + "\nName\t" + Devices.str(d, "name") + "\nHttp port\t"
				+ (http.isEmpty() ? "80" : http) + "\nLocation\t" + Devices.str(d, "location") + "\n";
		NativeBridge.callback(self, "get_info_callback", (Object) deviceInfo(d, info));
		return 0;
	}

	public Object dll_export_config_file(Object self, Object[] a) {
		return Devices.exportConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_import_config_file(Object self, Object[] a) {
		return Devices.importConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_upgrade_firmware(Object self, Object[] a) {
		String mac = (String) a[2];
		NativeBridge.callback(self, "firmware_upgrade_callback", (Object) status(mac, 0, 0, "FirmwareUpgradeUploadStarted"));
		boolean ok = Devices.firmware((String) a[0], (String) a[4], (String) a[5], (String) a[6]);
		NativeBridge.callback(self, "firmware_upgrade_callback", (Object) status(mac, ok ? 0 : -1, ok ? 100 : 0,
				ok ? "FirmwareUpgradeUpdateFinished" : "FirmwareUpgradeUpdateFailed"));
		return ok ? 0 : -1;
	}

	public Object dll_modify_network_settings(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[4], (String) a[5], "dhcp", a[6], "ip", a[7],
				"netmask", a[8], "gateway", a[9], "dns1", a[10], "dns2", a[11]));
	}

	public Object dll_send_http_cmd(Object self, Object[] a) {
		return http(a, null);
	}

	public Object dll_send_http_cmd_return(Object self, Object[] a) {
		return http(a, (StringBuilder) a[8]);
	}

	/** GET http://ip:port + cmd with the account as basic authentication; the reply is appended to result. */
	private static int http(Object[] a, StringBuilder result) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://" + a[0] + ":" + a[1] + a[6]).openConnection();
			int timeout = Math.max(1000, (Integer) a[7]);
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
					.encodeToString((a[4] + ":" + a[5]).getBytes(StandardCharsets.UTF_8)));
			int code = c.getResponseCode();
			try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
				String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				if (result != null)
					result.append(body);
			}
			return code == 200 ? 0 : -1;
		} catch (SocketTimeoutException e) {
			return TIMEOUT;
		} catch (IOException e) {
			return TIMEOUT;
		}
	}

	private static byte[] deviceInfo(JsonObject d, String info) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		String serial = Devices.str(d, "serial").replaceAll("\\D", "");
		varint(b, 1, 1);
		varint(b, 2, serial.isEmpty() ? 0 : Integer.parseInt(serial));
		varint(b, 3, 4000);
		string(b, 4, Devices.str(d, "mac"));
		string(b, 5, Devices.str(d, "ip"));
		string(b, 6, "127.0.0.1");
		string(b, 7, Devices.str(d, "model"));
		if (info != null)
			string(b, 8, info);
		return b.toByteArray();
	}

	private static byte[] status(String mac, int result, int progress, String description) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		string(b, 1, mac);
		varint(b, 2, result);
		varint(b, 3, progress);
		string(b, 4, description);
		return b.toByteArray();
	}

	/** Protocol buffers wire format: a varint field (int32; negatives take ten bytes). */
	private static void varint(ByteArrayOutputStream b, int field, long v) {
		raw(b, field << 3);
		raw(b, v);
	}

	private static void string(ByteArrayOutputStream b, int field, String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		raw(b, (field << 3) | 2);
		raw(b, bytes.length);
		b.write(bytes, 0, bytes.length);
	}

	private static void raw(ByteArrayOutputStream b, long v) {
		while ((v & ~0x7FL) != 0) {
			b.write((int) ((v & 0x7F) | 0x80));
			v >>>= 7;
		}
		b.write((int) v);
	}
}
