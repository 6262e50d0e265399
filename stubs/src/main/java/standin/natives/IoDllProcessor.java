package standin.natives;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * Native stand-in for the I/O library. Its natives are called with the values the I/O handler passes at
 * its call sites (they differ from the parameter names in places); results go back through the callbacks.
 */
public class IoDllProcessor {
	static final String FAMILY = "io";

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_finished(Object self, Object[] a) {
		return null;
	}

	public Object dll_cleardevice(Object self, Object[] a) {
		return null;
	}

	public Object dll_cleardevice_by_mac(Object self, Object[] a) {
		return null;
	}

	public Object dll_set_arp_route_table(Object self, Object[] a) {
		return 0;
	}

	public Object dll_delete_arp_table(Object self, Object[] a) {
		return 0;
	}

	public Object dll_search_device(Object self, Object[] a) {
		report(self, Devices.search(FAMILY), true);
		return 0;
	}

	public Object dll_unicast_search(Object self, Object[] a) {
		report(self, Devices.search(FAMILY, (String) a[0], (String) a[1]), false);
		return 0;
	}

	public Object dll_unicast_search_by_list(Object self, Object[] a) {
		List<JsonObject> found = new ArrayList<>();
		for (Object ip : (Object[]) a[0]) {
			JsonObject d = Devices.get((String) ip);
			if (d != null && FAMILY.equals(Devices.str(d, "family")))
				found.add(d);
		}
		report(self, found, false);
		return 0;
	}

	private static void report(Object self, List<JsonObject> devices, boolean broadcast) {
		for (JsonObject d : devices) {
			String x = "<device><ip>" + Devices.str(d, "ip") + "</ip><model>" + Devices.xml(Devices.str(d, "model"))
					+ "</model><mac>" + Devices.str(d, "mac") + "</mac><netmask>" + Devices.str(d, "netmask")
					+ "</netmask><gateway>" + Devices.str(d, "gateway") + "</gateway><svrflag>"
					+ ("1".equals(Devices.str(d, "locked")) ? 1 : 0) + "</svrflag><name>" + Devices.xml(Devices.str(d, "name"))
					+ "</name><location>" + Devices.xml(Devices.str(d, "location")) + "</location><firm_version>"
					+ Devices.xml(Devices.str(d, "firmware")) + "</firm_version></device>";
			NativeBridge.callback(self, "search_callback", NativeBridge.payload(x), broadcast);
		}
	}

	public Object dll_ping_multiple_times(Object self, Object[] a) {
		for (int i = 0; i < Math.max(1, (Integer) a[2]); i++)
			if (NativeBridge.reachable((String) a[0], Math.max(100, (Integer) a[1])))
				return true;
		return false;
	}

	/** Information text, "Key<TAB>value" lines. */
	public Object dll_device_get_info(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return null;
		return "Model\t" + Devices.str(d, "model") + "\nName\t" + Devices.str(d, "name") + "\nLocation\t"
				+ Devices.str(d, "location") + "\nSerial No.\t" + Devices.str(d, "serial") + "\nFirmware Version\t"
				+ Devices.str(d, "firmware") + "\nIP Address\t" + Devices.str(d, "ip") + "\nNetmask\t"
				+ Devices.str(d, "netmask") + "\nGateway\t" + Devices.str(d, "gateway") + "\nMAC Address\t"
				+ Devices.str(d, "mac") + "\n";
	}

	public Object dll_config_export(Object self, Object[] a) {
		return Devices.exportConfig((String) a[0], (String) a[3], (String) a[4], (String) a[5]) ? 0 : -1;
	}

	public Object dll_config_import(Object self, Object[] a) {
		return Devices.importConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_firmware_upgrade(Object self, Object[] a) {
		String mac = (String) a[1];
		progress(self, mac, 0, 0, "Upgrading");
		boolean ok = Devices.firmware((String) a[0], (String) a[3], (String) a[4], (String) a[5]);
		progress(self, mac, ok ? 0 : 1, ok ? 100 : 0, ok ? "Done" : "Failed");
		return ok ? 0 : -1;
	}

	static void progress(Object self, String mac, int status, int progress, String descr) {
		NativeBridge.callback(self, "firmware_upgrade_callback", (Object) NativeBridge.payload("<fw><mac>" + mac
				+ "</mac><status>" + status + "</status><progress>" + progress + "</progress><descr>" + descr
				+ "</descr></fw>"));
	}

	public Object dll_modify_network(Object self, Object[] a) {
		return code(Devices.set((String) a[0], (String) a[3], (String) a[4], "dhcp", a[5], "ip", a[6], "netmask", a[7],
				"gateway", a[8], "dns1", a[9], "dns2", a[10]));
	}

	/** The device's network settings in a new MXSTUDIO_NETWORK_SETTING, or null. */
	public Object dll_get_network_config(Object self, Object[] a) throws ReflectiveOperationException {
		if (!Devices.login((String) a[0], (String) a[2], (String) a[3]))
			return null;
		return networkSetting(Devices.get((String) a[0]));
	}

	static Object networkSetting(JsonObject d) throws ReflectiveOperationException {
		Class<?> c = Class.forName("com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING");
		Object s = c.getDeclaredConstructor().newInstance();
		String dhcp = Devices.str(d, "dhcp");
		c.getField("AutoIPFlag").setInt(s, dhcp.isEmpty() ? 0 : Integer.parseInt(dhcp));
		c.getField("IPAddress").set(s, Devices.str(d, "ip"));
		c.getField("Netmask").set(s, Devices.str(d, "netmask"));
		c.getField("Gateway").set(s, Devices.str(d, "gateway"));
		c.getField("DNS1").set(s, Devices.str(d, "dns1"));
		c.getField("DNS2").set(s, Devices.str(d, "dns2"));
		return s;
	}

	public Object dll_verify_password(Object self, Object[] a) {
		return Devices.login((String) a[0], (String) a[3], (String) a[4]) ? 0 : -1;
	}

	public Object dll_change_password(Object self, Object[] a) {
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], "password", a[4]));
	}

	public Object dll_device_locate(Object self, Object[] a) {
		return code(Devices.request((String) a[0], "locate", (String) a[2], (String) a[3], "on", a[4]));
	}

	public Object dll_saveAndRestart(Object self, Object[] a) {
		return code(Devices.request((String) a[0], "reboot", (String) a[2], (String) a[3], new Object[0]));
	}

	/**
	 * Called on the target device (ip, mac, host, user, password, 0, targetIP, netmask, gateway, dns1, dns2, sourceFile,
	 * timeout): the source's configuration file goes to the device, which then takes the target address and those network
	 * settings (an empty one leaves the device's own).
	 */
	public Object dll_copy_config(Object self, Object[] a) {
		if (!Devices.importConfig((String) a[0], (String) a[3], (String) a[4], (String) a[11], true))
			return -1;
		return code(Devices.set((String) a[0], (String) a[3], (String) a[4], given("netmask", a[7], "gateway", a[8], "dns1",
				a[9], "dns2", a[10], "ip", a[6])));
	}

	/** The key/value pairs whose value is not empty. */
	static Object[] given(Object... kv) {
		List<Object> r = new ArrayList<>();
		for (int i = 0; i + 1 < kv.length; i += 2)
			if (kv[i + 1] != null && !"".equals(kv[i + 1])) {
				r.add(kv[i]);
				r.add(kv[i + 1]);
			}
		return r.toArray();
	}

	public Object dll_get_location(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getLocation_callback", (Object) Devices.str(d, "location").getBytes());
		return 0;
	}

	public Object dll_get_sn(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSN_callback", (Object) Devices.str(d, "serial").getBytes());
		return 0;
	}

	public Object dll_set_service_enable(Object self, Object[] a) {
		StringBuilder s = new StringBuilder();
		for (int v : (int[]) a[4])
			s.append(s.length() > 0 ? "," : "").append(v);
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], "service_enable", s));
	}

	public Object dll_get_service_enable(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		String[] s = Devices.str(d, "service_enable").split(",");
		int[] v = new int[10];
		for (int i = 0; i < v.length; i++)
			v[i] = i < s.length && !s[i].isEmpty() ? Integer.parseInt(s[i].trim()) : 1;
		NativeBridge.callback(self, "getServiceEnable_callback", (Object) v);
		return 0;
	}

	public Object dll_set_account_lock(Object self, Object[] a) {
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], "retry_threshold", a[4], "lockout_time", a[5]));
	}

	public Object dll_get_account_lock(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getAccountLockout_callback", shortOf(d, "retry_threshold"), shortOf(d, "lockout_time"));
		return 0;
	}

	public Object dll_set_system_notification(Object self, Object[] a) {
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], "login_fail_msg", a[4], "sys_notify_msg", a[5]));
	}

	public Object dll_get_system_notification(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemNofification_callback", Devices.str(d, "login_fail_msg").getBytes(),
				Devices.str(d, "sys_notify_msg").getBytes());
		return 0;
	}

	public Object dll_set_accessible_ip(Object self, Object[] a) {
		int[] active = (int[]) a[4];
		Object[] ips = (Object[]) a[5], masks = (Object[]) a[6];
		List<Object> kv = new ArrayList<>();
		for (int i = 0; i < active.length; i++) {
			kv.add("acl" + i + "_active");
			kv.add(active[i]);
			kv.add("acl" + i + "_ip");
			kv.add(i < ips.length && ips[i] != null ? ips[i] : "");
			kv.add("acl" + i + "_netmask");
			kv.add(i < masks.length && masks[i] != null ? masks[i] : "");
		}
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], kv.toArray()));
	}

	public Object dll_get_accessible_ip(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		for (int i = 0; i < 10; i++) {
			String active = Devices.str(d, "acl" + i + "_active");
			NativeBridge.callback(self, "getAccessibleIPTable_callback", i, active.isEmpty() ? 0 : Integer.parseInt(active),
					Devices.str(d, "acl" + i + "_ip").getBytes(), Devices.str(d, "acl" + i + "_netmask").getBytes());
		}
		return 0;
	}

	/** Sets the SNMP agent settings from the handler's SNMPAgent object. */
	public Object dll_set_snmp(Object self, Object[] a) throws ReflectiveOperationException {
		Object agent = a[4];
		List<Object> kv = new ArrayList<>();
		for (String f : new String[] { "version", "read_community", "write_community", "contact", "location", "ro_username",
				"ro_password", "ro_authmode", "ro_privmode", "ro_privacy", "rw_username", "rw_password", "rw_authmode",
				"rw_privmode", "rw_privacy" }) {
			java.lang.reflect.Field field = agent.getClass().getDeclaredField(f);
			field.setAccessible(true);
			kv.add(f.equals("contact") || f.equals("location") ? f : "snmp_" + f);
			kv.add(field.get(agent));
		}
		return code(Devices.set((String) a[0], (String) a[2], (String) a[3], kv.toArray()));
	}

	private static JsonObject read(Object[] a) {
		return Devices.login((String) a[0], (String) a[2], (String) a[3]) ? Devices.get((String) a[0]) : null;
	}

	private static short shortOf(JsonObject d, String key) {
		String v = Devices.str(d, key);
		return v.isEmpty() ? 0 : Short.parseShort(v);
	}

	static int code(JsonObject r) {
		return Devices.ok(r) ? 0 : -1;
	}
}
