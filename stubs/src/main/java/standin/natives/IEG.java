package standin.natives;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;

/**
 * Native stand-in for the gateway library. Setting getters read the device stand-in's state (one byte[]
 * of text per field to the callback); setters log in and store the values.
 */
public class IEG {
	static final String FAMILY = "ieg";

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_finished(Object self, Object[] a) {
		return null;
	}

	public Object dll_reset_device_list(Object self, Object[] a) {
		return 0;
	}

	/** Also reads the device's network settings back: get_info_callback with "ip:…:mask:…:gw:…:dns1:…:dns2:…:ifconf:n". */
	public Object dll_set_arp_table(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -4;
		NativeBridge.callback(self, "get_info_callback", (Object) NativeBridge.payload(network(d)));
		return 0;
	}

	private static String network(JsonObject d) {
		String dhcp = Devices.str(d, "dhcp");
		return "ip:" + Devices.str(d, "ip") + ":mask:" + Devices.str(d, "netmask") + ":gw:" + Devices.str(d, "gateway")
				+ ":dns1:" + Devices.str(d, "dns1") + ":dns2:" + Devices.str(d, "dns2") + ":ifconf:" + (dhcp.isEmpty() ? "0" : dhcp);
	}

	public Object dll_delete_arp_tablemoxa(Object self, Object[] a) {
		return 0;
	}

	public Object dll_getVersion(Object self, Object[] a) {
		return "stand-in";
	}

	/** The series of the gateways this stand-in serves. */
	public Object dll_getSupportedSeriesList(Object self, Object[] a) {
		Set<String> series = new LinkedHashSet<>();
		for (JsonObject d : Devices.search(FAMILY))
			series.add(Devices.str(d, "model").replaceAll("[-\\s].*", ""));
		return series.toArray(new String[0]);
	}

	public Object dll_get_isDeviceSupportWizard(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		return d != null && !"0".equals(Devices.str(d, "wizard")) ? 1 : 0;
	}

	public Object dll_search_device(Object self, Object[] a) {
		report(self, "bcast_search_callback", Devices.search(FAMILY));
		return 0;
	}

	public Object dll_unicast_search(Object self, Object[] a) {
		report(self, "unicast_search_callback", Devices.search(FAMILY, (String) a[0], (String) a[1]));
		return 0;
	}

	public Object dll_unicast_search_list(Object self, Object[] a) {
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
		for (JsonObject d : devices) {
			StringBuilder x = new StringBuilder("<device>");
			for (String[] e : new String[][] { { "ip", "ip" }, { "model", "model" }, { "mac", "mac" }, { "host", "ip" },
					{ "serial", "serial" }, { "name", "name" }, { "location", "location" }, { "contact", "contact" },
					{ "firmware", "firmware" } })
				x.append('<').append(e[0]).append('>').append(Devices.xml(Devices.str(d, e[1]))).append("</").append(e[0]).append('>');
			x.append("<status>0</status><svrflag>").append("1".equals(Devices.str(d, "locked")) ? 1 : 0).append("</svrflag></device>");
			NativeBridge.callback(self, callback, (Object) NativeBridge.payload(x.toString()));
		}
	}

	public Object dll_device_get_info(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -4;
		String text = "Model\t" + Devices.str(d, "model") + "\nName\t" + Devices.str(d, "name") + "\nLocation\t"
				+ Devices.str(d, "location") + "\nContact\t" + Devices.str(d, "contact") + "\nSerial No.\t"
				+ Devices.str(d, "serial") + "\nFirmware Version\t" + Devices.str(d, "firmware") + "\nIP Address\t"
				+ Devices.str(d, "ip") + "\nNetmask\t" + Devices.str(d, "netmask") + "\nGateway\t"
				+ Devices.str(d, "gateway") + "\nMAC Address\t" + Devices.str(d, "mac") + "\n";
		NativeBridge.callback(self, "get_info_callback", (Object) NativeBridge.payload(text));
		return 0;
	}

	/** Network settings and firmware version as "key:value" pairs joined by ':'. */
	public Object dll_get_device_info(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -4;
		String text = network(d) + ":mac:" + Devices.str(d, "mac").replace(":", "-") + ":ver:" + Devices.str(d, "firmware");
		NativeBridge.callback(self, "get_info_callback", (Object) NativeBridge.payload(text));
		return 0;
	}

	public Object dll_config_export(Object self, Object[] a) {
		return Devices.exportConfig((String) a[0], (String) a[3], (String) a[4], (String) a[5]) ? 0 : -1;
	}

	public Object dll_config_import(Object self, Object[] a) {
		return Devices.importConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_firmware_upgrade(Object self, Object[] a) {
		return Devices.firmware((String) a[0], (String) a[3], (String) a[4], (String) a[5]) ? 0 : -1;
	}

	public Object dll_modify_network(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[3], (String) a[4], "dhcp", a[5], "ip", a[6],
				"netmask", a[7], "gateway", a[8], "dns1", a[9], "dns2", a[10]));
	}

	public Object dll_copy_config(Object self, Object[] a) {
		return new IoDllProcessor().dll_copy_config(self, a);
	}

	public Object dll_verify_password(Object self, Object[] a) {
		return Devices.login((String) a[0], (String) a[3], (String) a[4]) ? 0 : -1;
	}

	public Object dll_change_password(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[6], (String) a[7], "password", a[8]));
	}

	public Object dll_switch_locate(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.request((String) a[0], "locate", null, (String) a[3], "on", true));
	}

	public Object dll_reboot(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.request((String) a[0], "reboot", (String) a[2], (String) a[3], new Object[0]));
	}

	public Object dll_set_default(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.request((String) a[0], "factory_default", (String) a[2], (String) a[3], new Object[0]));
	}

	public Object dll_set_time(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[3], (String) a[4], "datetime", a[2]));
	}

	public Object dll_get_time(Object self, Object[] a) {
		return Devices.get((String) a[0]) == null ? -4 : 0;
	}

	public Object dll_set_system_setting(Object self, Object[] a) {
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[5], (String) a[6], "name", a[2], "contact", a[3],
				"location", a[4]));
	}

	public Object dll_get_system_setting(Object self, Object[] a) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -4;
		NativeBridge.callback(self, "get_system_setting_callback", (Object) NativeBridge.payload("<system><name>"
				+ Devices.xml(Devices.str(d, "name")) + "</name><contact>" + Devices.xml(Devices.str(d, "contact"))
				+ "</contact><location>" + Devices.xml(Devices.str(d, "location")) + "</location></system>"));
		return 0;
	}

	/** Reads the listed state keys of the device at args[0] and hands them, one byte[] each, to the callback. */
	private static int get(Object self, Object[] a, String callback, String... keys) {
		JsonObject d = Devices.get((String) a[0]);
		if (d == null)
			return -4;
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++)
			values[i] = Devices.str(d, keys[i]).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		NativeBridge.callback(self, callback, values);
		return 0;
	}

	/** Logs in with args 2 and 3 and stores args 4… under the given keys. */
	private static int set(Object[] a, String... keys) {
		Object[] kv = new Object[keys.length * 2];
		for (int i = 0; i < keys.length; i++) {
			kv[2 * i] = keys[i];
			kv[2 * i + 1] = a[4 + i];
		}
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[2], (String) a[3], kv));
	}

	private static final String[] NOTIFICATION = { "welcome_msg", "login_fail_msg" };
	private static final String[] LOCKOUT = { "lockout_enable", "retry_threshold", "lockout_time" };
	private static final String[] ACCESSIBLE = { "accessible_enable", "accessible_active", "accessible_ip", "accessible_netmask" };
	private static final String[] POLICY = { "password_min_len", "password_policy_check", "password_policy_digit",
			"password_policy_case", "password_policy_special" };

	public Object dll_get_notification_setting(Object self, Object[] a) {
		return get(self, a, "get_notification_setting_callback", NOTIFICATION);
	}

	public Object dll_set_notification_setting(Object self, Object[] a) {
		return set(a, NOTIFICATION);
	}

	public Object dll_get_management_interface_setting(Object self, Object[] a) {
		return get(self, a, "get_management_interface_setting_callback", "http_enable", "https_enable", "max_web_users",
				"cmd_service_enable", "reset_button_enable", "ssh_enable", "serial_console_enable", "telnet_enable");
	}

	/** The interface switches come as one bit mask. */
	public Object dll_set_management_interface_setting(Object self, Object[] a) {
		int p = (Integer) a[4];
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[2], (String) a[3], "http_enable", bit(p, 0x01),
				"telnet_enable", bit(p, 0x02), "serial_console_enable", bit(p, 0x04), "reset_button_enable", bit(p, 0x08),
				"https_enable", bit(p, 0x10), "ssh_enable", bit(p, 0x20), "cmd_service_enable", bit(p, 0x40),
				"max_web_users", a[5]));
	}

	private static String bit(int mask, int bit) {
		return (mask & bit) != 0 ? "1" : "0";
	}

	public Object dll_get_account_lockout_setting(Object self, Object[] a) {
		return get(self, a, "get_account_lockout_setting_callback", LOCKOUT);
	}

	public Object dll_set_account_lockout_setting(Object self, Object[] a) {
		return set(a, LOCKOUT);
	}

	public Object dll_get_accessibleIP(Object self, Object[] a) {
		return get(self, a, "get_accessibleIP_callback", ACCESSIBLE);
	}

	public Object dll_set_accessibleIP(Object self, Object[] a) {
		return set(a, ACCESSIBLE);
	}

	public Object dll_get_password_policy_setting(Object self, Object[] a) {
		return get(self, a, "get_password_policy_setting_callback", POLICY);
	}

	public Object dll_set_password_policy_setting(Object self, Object[] a) {
		return set(a, POLICY);
	}

	public Object dll_get_syslog(Object self, Object[] a) {
		return get(self, a, "get_syslog_callback", "syslog_system", "syslog_network", "syslog_config", "locallog_system",
				"locallog_network", "locallog_config", "syslog_server", "syslog_port");
	}

	/** The syslog and local-log items come as bit masks (system, network, configuration). */
	public Object dll_set_syslog(Object self, Object[] a) {
		int sys = (Integer) a[4], local = (Integer) a[5];
		return IoDllProcessor.code(Devices.set((String) a[0], (String) a[2], (String) a[3], "syslog_system", bit(sys, 1),
				"syslog_network", bit(sys, 2), "syslog_config", bit(sys, 4), "locallog_system", bit(local, 1),
				"locallog_network", bit(local, 2), "locallog_config", bit(local, 4), "syslog_server", a[6],
				"syslog_port", a[7]));
	}

	public Object dll_get_snmp_agent_setting(Object self, Object[] a) {
		return get(self, a, "get_snmp_agent_setting_callback", "snmp_enable", "snmp_version", "snmp_read_community",
				"snmp_write_community", "contact", "snmp_ro_username", "snmp_ro_authmode", "snmp_ro_privmode",
				"snmp_rw_username", "snmp_rw_authmode", "snmp_rw_privmode");
	}

	public Object dll_set_snmp_agent_setting(Object self, Object[] a) {
		return set(a, "snmp_enable", "snmp_version", "snmp_read_community", "snmp_write_community", "contact",
				"snmp_ro_username", "snmp_ro_password", "snmp_ro_privacy", "snmp_ro_authmode", "snmp_ro_privmode",
				"snmp_rw_username", "snmp_rw_password", "snmp_rw_privacy", "snmp_rw_authmode", "snmp_rw_privmode");
	}
}
