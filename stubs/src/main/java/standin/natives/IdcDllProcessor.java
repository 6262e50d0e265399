package standin.natives;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

/**
 * Native stand-in for the serial device server library. Setters log in with the given account and store
 * the values in the device stand-in's state; getters read them back through the matching callback.
 */
public class IdcDllProcessor {
	static final String FAMILY = "idc";

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_finished(Object self, Object[] a) {
		return null;
	}

	public Object dll_cleardevice(Object self, Object[] a) {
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

	/** One search_callback per device; its boolean tells the handler whether the search was a broadcast. */
	private static void report(Object self, List<JsonObject> devices, boolean broadcast) {
		for (JsonObject d : devices) {
			String lvl = Devices.str(d, "security_lvl");
			String x = "<device><ip>" + Devices.str(d, "ip") + "</ip><model>" + Devices.xml(Devices.str(d, "model"))
					+ "</model><mac>" + Devices.str(d, "mac") + "</mac><host>" + Devices.str(d, "ip") + "</host><serial>"
					+ Devices.str(d, "serial").replaceAll("\\D", "") + "</serial><status>0</status><svrflag>"
					+ ("1".equals(Devices.str(d, "locked")) ? 1 : 0) + "</svrflag><name>" + Devices.xml(Devices.str(d, "name"))
					+ "</name><location>" + Devices.xml(Devices.str(d, "location")) + "</location><security_lvl>"
					+ (lvl.isEmpty() ? "1" : lvl) + "</security_lvl><firm_version>" + Devices.xml(Devices.str(d, "firmware"))
					+ "</firm_version></device>";
			NativeBridge.callback(self, "search_callback", NativeBridge.payload(x), broadcast);
		}
	}

	public Object dll_ping_multiple_times(Object self, Object[] a) {
		for (int i = 0; i < Math.max(1, (Integer) a[2]); i++)
			if (NativeBridge.reachable((String) a[0], Math.max(100, (Integer) a[1])))
				return true;
		return false;
	}

	public Object dll_device_get_info(Object self, Object[] a) {
		return new IoDllProcessor().dll_device_get_info(self, a);
	}

	public Object dll_config_export(Object self, Object[] a) {
		return Devices.exportConfig((String) a[0], (String) a[3], (String) a[4], (String) a[5]) ? 0 : -1;
	}

	public Object dll_config_import(Object self, Object[] a) {
		return Devices.importConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_firmware_upgrade(Object self, Object[] a) {
		IoDllProcessor.progress(self, (String) a[1], 0, 0, "Upgrading");
		boolean ok = Devices.firmware((String) a[0], (String) a[3], (String) a[4], (String) a[5]);
		IoDllProcessor.progress(self, (String) a[1], ok ? 0 : 1, ok ? 100 : 0, ok ? "Done" : "Failed");
		return ok ? 0 : -1;
	}

	public Object dll_modify_network(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[3], (String) a[4], "dhcp", a[5], "ip", a[6],
				"netmask", a[7], "gateway", a[8], "dns1", a[9], "dns2", a[10]));
	}

	public Object dll_get_network_config(Object self, Object[] a) throws ReflectiveOperationException {
		JsonObject d = Devices.get((String) a[0]);
		return d == null ? null : IoDllProcessor.networkSetting(d);
	}

	public Object dll_verify_password(Object self, Object[] a) {
		return Devices.login((String) a[0], (String) a[3], (String) a[4]) ? 0 : -1;
	}

	public Object dll_verify_password_ex(Object self, Object[] a) {
		return dll_verify_password(self, a);
	}

	public Object dll_change_password(Object self, Object[] a) {
		return set(a, "password", a[4]);
	}

	public Object dll_device_locate(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.request((String) a[1], "locate", null, null, "on", a[2]));
	}

	/** restart 0 saves only; any other value saves and restarts. */
	public Object dll_saveAndRestart(Object self, Object[] a) {
		if ((Integer) a[4] == 0)
			return Devices.login((String) a[0], (String) a[2], (String) a[3]) ? 0 : -1;
		return IoDllProcessor.code(Devices.request((String) a[0], "reboot", (String) a[2], (String) a[3], new Object[0]));
	}

	public Object dll_setToFactoryDefault(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.request((String) a[0], "factory_default", (String) a[2], (String) a[3], new Object[0]));
	}

	/**
	 * Called on the target device as (ip, mac, model, host, user, password, 0, targetIP, netmask, gateway, dns1, dns2,
	 * sourceFile, timeout): the source's configuration file goes to the device, which then takes the target address and
	 * those network settings (an empty one leaves the device's own).
	 */
	public Object dll_copy_config(Object self, Object[] a) {
		if (!Devices.importConfig((String) a[0], (String) a[4], (String) a[5], (String) a[12], true))
			return -1;
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[4], (String) a[5], IoDllProcessor.given("netmask",
				a[8], "gateway", a[9], "dns1", a[10], "dns2", a[11], "ip", a[7])));
	}

	/** Stores values (key, arg, key, arg …) logged in with the account of args 2 and 3. */
	private static int set(Object[] a, Object... kv) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[2], (String) a[3], kv));
	}

	private static JsonObject read(Object[] a) {
		return Devices.get((String) a[0]);
	}

	private static int num(JsonObject d, String key, int dflt) {
		String v = Devices.str(d, key);
		return v.isEmpty() ? dflt : Integer.parseInt(v.trim());
	}

	private static byte[] bytes(JsonObject d, String key) {
		return Devices.str(d, key).getBytes();
	}

	private static int[] ints(JsonObject d, String key, int size) {
		String[] s = Devices.str(d, key).split(",");
		int[] v = new int[Math.max(size, s.length)];
		for (int i = 0; i < s.length; i++)
			v[i] = s[i].isEmpty() ? 0 : Integer.parseInt(s[i].trim());
		return v;
	}

	private static String join(Object ints) {
		StringBuilder s = new StringBuilder();
		for (int v : (int[]) ints)
			s.append(s.length() > 0 ? "," : "").append(v);
		return s.toString();
	}

	public Object dll_setLoginNotification(Object self, Object[] a) {
		return set(a, "login_msg", a[4], "login_fail_msg", a[5]);
	}

	public Object dll_getLoginNotification(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getLoginNotification_callback", bytes(d, "login_msg"), bytes(d, "login_fail_msg"));
		return 0;
	}

	public Object dll_setPasswordPolicy(Object self, Object[] a) {
		return set(a, "password_min_len", a[4], "password_policy", a[5]);
	}

	public Object dll_getPasswordPolicy(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getPasswordPolicy_callback", num(d, "password_min_len", 0), num(d, "password_policy", 0));
		return 0;
	}

	public Object dll_setAccountLockout(Object self, Object[] a) {
		return set(a, "lockout_enable", a[4], "retry_threshold", a[5], "lockout_time", a[6]);
	}

	public Object dll_getAccountLockout(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getAccountLockout_callback", num(d, "lockout_enable", 0), num(d, "retry_threshold", 0),
				num(d, "lockout_time", 0));
		return 0;
	}

	private static final String[] AGENT = { "version", "read_community", "write_community", "contact", "location",
			"ro_username", "ro_password", "ro_authmode", "ro_privmode", "ro_privacy", "rw_username", "rw_password",
			"rw_authmode", "rw_privmode", "rw_privacy" };

	public Object dll_setSNMPAgent(Object self, Object[] a) throws ReflectiveOperationException {
		return set(a, fields(a[4], AGENT));
	}

	public Object dll_getSNMPAgent(Object self, Object[] a) throws ReflectiveOperationException {
		JsonObject d = read(a);
		return d == null ? null : object("com.peldara.mxstudio.idc.cmd.datas.SNMPAgent", d, AGENT);
	}

	private static final String[] INFO = { "is_enable", "community", "contact", "location", "trap_host" };

	public Object dll_setSNMPInfo(Object self, Object[] a) throws ReflectiveOperationException {
		return set(a, fields(a[4], INFO));
	}

	public Object dll_getSNMPInfo(Object self, Object[] a) throws ReflectiveOperationException {
		JsonObject d = read(a);
		return d == null ? null : object("com.peldara.mxstudio.idc.cmd.datas.SNMPInfo", d, INFO);
	}

	/** key/value pairs of an object's fields; "contact" and "location" are the device's own, the rest "snmp_" keys. */
	private static Object[] fields(Object o, String[] names) throws ReflectiveOperationException {
		List<Object> kv = new ArrayList<>();
		for (String f : names) {
			java.lang.reflect.Field field = field(o.getClass(), f);
			if (field == null)
				continue;
			kv.add(f.equals("contact") || f.equals("location") ? f : "snmp_" + f);
			kv.add(field.get(o));
		}
		return kv.toArray();
	}

	private static Object object(String cls, JsonObject d, String[] names) throws ReflectiveOperationException {
		Object o = Class.forName(cls).getDeclaredConstructor().newInstance();
		for (String f : names) {
			java.lang.reflect.Field field = field(o.getClass(), f);
			if (field == null)
				continue;
			String v = Devices.str(d, f.equals("contact") || f.equals("location") ? f : "snmp_" + f);
			if (field.getType() == int.class)
				field.setInt(o, v.isEmpty() ? 0 : Integer.parseInt(v));
			else
				field.set(o, v);
		}
		return o;
	}

	private static java.lang.reflect.Field field(Class<?> c, String name) {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	public Object dll_setConsoleEx(Object self, Object[] a) {
		return set(a, "autologout", a[4]);
	}

	public Object dll_getConsoleEx(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getConsoleEx_callback", num(d, "max_web", 4), num(d, "autologout", 0));
		return 0;
	}

	public Object dll_setSSLConfig(Object self, Object[] a) {
		return set(a, "high_secure", a[4]);
	}

	public Object dll_getSSLConfig(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSSLConfig_callback", num(d, "high_secure", 0));
		return 0;
	}

	public Object dll_setSystemName(Object self, Object[] a) {
		return set(a, "name", a[4]);
	}

	public Object dll_getSystemName(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemName_callback", (Object) bytes(d, "name"));
		return 0;
	}

	public Object dll_setSystemDateTime(Object self, Object[] a) {
		return set(a, "datetime", a[4]);
	}

	public Object dll_getSystemDateTime(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemDateTime_callback", (Object) bytes(d, "datetime"));
		return 0;
	}

	public Object dll_setSystemTimeZone(Object self, Object[] a) {
		return set(a, "timezone", a[4]);
	}

	public Object dll_getSystemTimeZone(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemTimeZone_callback", num(d, "timezone", 22));
		return 0;
	}

	public Object dll_setSystemTimeServer(Object self, Object[] a) {
		return set(a, "timeserver", a[4]);
	}

	public Object dll_getSystemTimeServer(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemTimeServer_callback", (Object) bytes(d, "timeserver"));
		return 0;
	}

	public Object dll_setIPFilter(Object self, Object[] a) {
		int[] active = (int[]) a[6];
		Object[] ips = (Object[]) a[7], masks = (Object[]) a[8];
		List<Object> kv = new ArrayList<>(List.of("ipfilter_enabled", a[4], "ipfilter_enabled_plus", a[5], "ipfilter_rows", active.length));
		for (int i = 0; i < active.length; i++) {
			kv.addAll(List.of("acl" + i + "_active", active[i]));
			kv.addAll(List.of("acl" + i + "_ip", i < ips.length && ips[i] != null ? ips[i] : ""));
			kv.addAll(List.of("acl" + i + "_netmask", i < masks.length && masks[i] != null ? masks[i] : ""));
		}
		return set(a, kv.toArray());
	}

	public Object dll_getIPFilter(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		int enabled = num(d, "ipfilter_enabled", 0), plus = num(d, "ipfilter_enabled_plus", 0);
		for (int i = 0; i < num(d, "ipfilter_rows", 16); i++)
			NativeBridge.callback(self, "getIPFilter_callback", enabled, plus, i, num(d, "acl" + i + "_active", 0),
					bytes(d, "acl" + i + "_ip"), bytes(d, "acl" + i + "_netmask"));
		return 0;
	}

	public Object dll_setSystemLog(Object self, Object[] a) {
		return set(a, "log_system", join(a[4]), "log_network", join(a[5]), "log_config", join(a[6]), "log_opmode", join(a[7]));
	}

	public Object dll_getSystemLog(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getSystemLog_callback", ints(d, "log_system", 2), ints(d, "log_network", 2),
				ints(d, "log_config", 2), ints(d, "log_opmode", 2));
		return 0;
	}

	public Object dll_setConsole(Object self, Object[] a) {
		return set(a, "http_enable", a[4], "https_enable", a[5], "telnet_enable", a[6]);
	}

	public Object dll_getConsole(Object self, Object[] a) {
		JsonObject d = read(a);
		if (d == null)
			return -1;
		NativeBridge.callback(self, "getConsole_callback", num(d, "http_enable", 1), num(d, "https_enable", 1),
				num(d, "telnet_enable", 1));
		return 0;
	}
}
