package standin.natives;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Native stand-in for the wireless command library. Devices are addressed by MAC (colon form); their
 * configuration items ("Section_Item" keys of the device stand-in's state) are read and written through
 * get/set_config_callback.
 */
public class WirelessCmd {
	static final String FAMILY = "iw";
	private static final Pattern ENTRY = Pattern
			.compile("Section\\s*=\\s*\"?([^\"\\s]*)\"?\\s*Item\\s*=\\s*\"?([^\"\\s]*)\"?\\s*Value\\s*=\\s*\"?(.*?)\"?\\s*/>");
	/** Configuration items that are the device's own common values (name, location, ...), not items of their own. */
	private static final java.util.Map<String, String> COMMON = java.util.Map.of("board_deviceName", "name",
			"board_deviceLocation", "location", "board_deviceDescription", "description", "board_deviceContactInfo",
			"contact", "board_serialNO", "serial");

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_finished(Object self, Object[] a) {
		return null;
	}

	public Object dll_reset_search(Object self, Object[] a) {
		return null;
	}

	public Object dll_set_arp_table(Object self, Object[] a) {
		return 0;
	}

	public Object dll_delete_arp_table(Object self, Object[] a) {
		return 0;
	}

	public Object dll_search_device(Object self, Object[] a) {
		report(self, "bcast_search_callback", Devices.search(FAMILY));
		return 0;
	}

	public Object dll_unicast_search(Object self, Object[] a) {
		report(self, "unicast_search_callback", Devices.search(FAMILY, (String) a[0], (String) a[1]));
		return 0;
	}

	public Object dll_unicast_search_by_list(Object self, Object[] a) {
		List<JsonObject> found = new ArrayList<>();
		for (Object ip : (Object[]) a[0]) {
			JsonObject d = Devices.get((String) ip);
			if (d != null && FAMILY.equals(Devices.str(d, "family")))
				found.add(d);
		}
		report(self, "unicast_search_callback", found);
		return 0;
	}

	private static void report(Object self, String callback, List<JsonObject> devices) {
		StringBuilder x = new StringBuilder("<Device_List>");
		for (JsonObject d : devices)
			x.append("<device IP=\"").append(attr(d, "ip")).append("\" MAC=\"").append(attr(d, "mac"))
					.append("\" Model=\"").append(attr(d, "model")).append("\" Netmask=\"").append(attr(d, "netmask"))
					.append("\" Gateway=\"").append(attr(d, "gateway")).append("\" Dns1=\"").append(attr(d, "dns1"))
					.append("\" Dns2=\"").append(attr(d, "dns2")).append("\" Firmware=\"").append(attr(d, "firmware"))
					.append("\" name=\"").append(attr(d, "name")).append("\" location=\"").append(attr(d, "location"))
					.append("\" host=\"").append(attr(d, "ip")).append("\" serial=\"").append(attr(d, "serial"))
					.append("\" svrflag=\"").append("1".equals(Devices.str(d, "locked")) ? 1 : 0)
					.append("\" rmpVersion=\"").append(Devices.str(d, "rmpVersion").isEmpty() ? "1" : attr(d, "rmpVersion")).append("\"/>");
		x.append("</Device_List>");
		NativeBridge.callback(self, callback, (Object) NativeBridge.payload(x.toString()));
	}

	private static String attr(JsonObject d, String key) {
		return Devices.xml(Devices.str(d, key)).replace("\"", "&quot;");
	}

	private static String ip(Object mac) {
		JsonObject d = Devices.byMac(FAMILY, (String) mac);
		return d == null ? null : Devices.str(d, "ip");
	}

	/** 0 on success, -3 when no device answers. */
	private static int result(String ip, JsonObject r) {
		return ip == null ? -3 : Devices.ok(r) ? 0 : -1;
	}

	/** The dashboard: Page/Form/EntrySet/Entry elements, name then value. */
	public Object dll_device_get_info(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[1]);
		if (d == null)
			return "";
		StringBuilder x = new StringBuilder("<Page name=\"Dashboard\"><Form name=\"System Information\"><EntrySet name=\"Device\">");
		String[][] rows = { { "Model", "model" }, { "Device Name", "name" }, { "Device Location", "location" },
				{ "Serial No.", "serial" }, { "Firmware Version", "firmware" }, { "IP Address", "ip" },
				{ "Subnet Mask", "netmask" }, { "Gateway", "gateway" }, { "MAC Address", "mac" } };
		for (String[] r : rows)
			x.append("<Entry name=\"").append(r[0]).append("\" value=\"").append(attr(d, r[1])).append("\"/>");
		return x.append("</EntrySet></Form></Page>").toString();
	}

	public Object dll_config_export(Object self, Object[] a) {
		String ip = ip(a[0]);
		return ip == null ? -3 : Devices.exportConfig(ip, (String) a[1], (String) a[2], (String) a[3]) ? 0 : -1;
	}

	/** Without the import's own reboot the device keeps its address (the program sets it afterwards). */
	public Object dll_config_import(Object self, Object[] a) {
		String ip = ip(a[0]);
		return ip == null ? -3
				: Devices.importConfig(ip, (String) a[1], (String) a[2], (String) a[3], !Boolean.TRUE.equals(a[5])) ? 0 : -1;
	}

	public Object dll_firmware_upgrade(Object self, Object[] a) {
		String ip = ip(a[0]);
		if (ip == null)
			return -3;
		progress(self, (String) a[0], 0, 0, "Upgrading");
		boolean ok = Devices.firmware(ip, (String) a[1], (String) a[2], (String) a[3]);
		progress(self, (String) a[0], ok ? 0 : 1, ok ? 100 : 0, ok ? "Done" : "Failed");
		return ok ? 0 : -1;
	}

	public Object dll_firmware_upgrade_withReboot(Object self, Object[] a) {
		int r = (Integer) dll_firmware_upgrade(self, a);
		if (r == 0 && Boolean.TRUE.equals(a[5]))
			Devices.request(ip(a[0]), "reboot", (String) a[1], (String) a[2], new Object[0]);
		return r;
	}

	private static void progress(Object self, String mac, int status, int progress, String descr) {
		NativeBridge.callback(self, "firmware_upgrade_callback", (Object) NativeBridge.payload("<fw><mac>" + mac
				+ "</mac><status>" + status + "</status><progress>" + progress + "</progress><descr>" + descr
				+ "</descr></fw>"));
	}

	public Object dll_modify_network(Object self, Object[] a) {
		String ip = ip(a[1]);
		return result(ip, ip == null ? null : Devices.set(ip, (String) a[2], (String) a[3], "dhcp", a[4], "ip", a[5],
				"netmask", a[6], "gateway", a[7], "dns1", a[8], "dns2", a[9]));
	}

	public Object dll_verify_password(Object self, Object[] a) {
		String ip = ip(a[0]);
		return ip == null ? -3 : Devices.login(ip, (String) a[1], (String) a[2]) ? 0 : -1;
	}

	public Object dll_send_account_valid_check(Object self, Object[] a) {
		return dll_verify_password(self, a);
	}

	public Object dll_change_password(Object self, Object[] a) {
		String ip = ip(a[0]);
		return result(ip, ip == null ? null : Devices.set(ip, (String) a[1], (String) a[2], "password", a[3]));
	}

	public Object dll_switch_locate(Object self, Object[] a) {
		String ip = ip(a[0]);
		return result(ip, ip == null ? null : Devices.request(ip, "locate", (String) a[1], (String) a[2], "on", true));
	}

	public Object dll_reboot_device(Object self, Object[] a) {
		String ip = ip(a[0]);
		return result(ip, ip == null ? null : Devices.request(ip, "reboot", (String) a[1], (String) a[2], new Object[0]));
	}

	public Object dll_set_factory_default(Object self, Object[] a) {
		String ip = ip(a[0]);
		return result(ip, ip == null ? null : Devices.request(ip, "factory_default", (String) a[1], (String) a[2], new Object[0]));
	}

	public Object dll_save_config(Object self, Object[] a) {
		return dll_verify_password(self, a);
	}

	/** Reads the requested items from the device and answers through get_config_callback. */
	public Object dll_get_awk_device_configs(Object self, Object[] a) {
		String ip = ip(a[0]);
		if (ip == null)
			return -3;
		if (!Devices.login(ip, (String) a[1], (String) a[2]))
			return -1;
		JsonObject d = Devices.get(ip);
		StringBuilder x = new StringBuilder("<ConfigGroup>");
		Matcher m = ENTRY.matcher((String) a[3]);
		while (m.find())
			entry(x, m.group(1), m.group(2), Devices.str(d, key(m.group(1), m.group(2))), "");
		NativeBridge.callback(self, "get_config_callback", (Object) NativeBridge.payload(x.append("</ConfigGroup>").toString()));
		return 0;
	}

	/** Writes the given items to the device and answers through set_config_callback. */
	public Object dll_set_awk_device_configs(Object self, Object[] a) {
		String ip = ip(a[0]);
		if (ip == null)
			return -3;
		List<Object> kv = new ArrayList<>();
		List<String[]> items = new ArrayList<>();
		Matcher m = ENTRY.matcher((String) a[3]);
		while (m.find()) {
			String value = StringEscapeUtils.unescapeXml(m.group(3));
			kv.add(key(m.group(1), m.group(2)));
			kv.add(value);
			items.add(new String[] { m.group(1), m.group(2), value });
		}
		JsonObject r = Devices.set(ip, (String) a[1], (String) a[2], kv.toArray());
		String error = Devices.ok(r) ? "" : Devices.str(r, "error");
		StringBuilder x = new StringBuilder("<ConfigGroup>");
		for (String[] i : items)
			entry(x, i[0], i[1], i[2], error);
		NativeBridge.callback(self, "set_config_callback", (Object) NativeBridge.payload(x.append("</ConfigGroup>").toString()));
		return Devices.ok(r) ? 0 : -1;
	}

	/** The device stand-in's state key of a configuration item. */
	private static String key(String section, String item) {
		String key = section + "_" + item;
		return COMMON.getOrDefault(key, key);
	}

	private static void entry(StringBuilder x, String section, String item, String value, String error) {
		x.append("<Entry Section=\"").append(Devices.xml(section)).append("\" Item=\"").append(Devices.xml(item))
				.append("\" Value=\"").append(Devices.xml(value).replace("\"", "&quot;")).append("\" Error=\"")
				.append(Devices.xml(error)).append("\"/>");
	}

	/** The device's network settings in a new MOXA_IW_DEVICE_T. */
	public Object dll_get_awk_device(Object self, Object[] a) throws ReflectiveOperationException {
		JsonObject d = Devices.byMac(FAMILY, (String) a[0]);
		if (d == null)
			return null;
		Object dev = Class.forName("com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T").getDeclaredConstructor().newInstance();
		for (String f : new String[] { "ip", "mac", "netmask", "gateway", "dns1", "dns2" })
			dev.getClass().getField(f).set(dev, Devices.str(d, f));
		return dev;
	}
}
