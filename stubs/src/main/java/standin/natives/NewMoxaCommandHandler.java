package standin.natives;

import com.google.gson.JsonObject;

/** Native stand-in for the new net command library (argument order of its natives; it has no unicast callback). */
public class NewMoxaCommandHandler extends NetHandlerStandIn {
	@Override
	String versionElements(JsonObject d) {
		return "<Version>2</Version><configPort>0</configPort>";
	}

	@Override
	boolean speaks(JsonObject d) {
		return !"legacy".equals(Devices.str(d, "netcmd"));
	}

	public Object dll_search_device(Object self, Object[] a) {
		report(self, "bcast_search_callback", Devices.search(FAMILY));
		return 0;
	}

	public Object dll_search_device_by_network_interfaces(Object self, Object[] a) {
		return dll_search_device(self, a);
	}

	public Object dll_unicast_search_by_list(Object self, Object[] a) {
		report(self, "bcast_search_callback", list((Object[]) a[0]));
		return 0;
	}

	public Object dll_unicast_search(Object self, Object[] a) {
		report(self, "bcast_search_callback", Devices.search(FAMILY, (String) a[0], (String) a[1]));
		return 0;
	}

	public Object dll_device_get_info(Object self, Object[] a) {
		return info(self, (String) a[0]);
	}

	public Object dll_config_export(Object self, Object[] a) {
		return Devices.exportConfig((String) a[0], (String) a[4], (String) a[5], (String) a[6]) ? 0 : -1;
	}

	public Object dll_config_import(Object self, Object[] a) {
		return Devices.importConfig((String) a[0], (String) a[5], (String) a[6], (String) a[7]) ? 0 : -1;
	}

	public Object dll_partial_config_import(Object self, Object[] a) {
		return dll_config_import(self, a);
	}

	public Object dll_firmware_upgrade(Object self, Object[] a) {
		return firmware(self, (String) a[0], (String) a[2], (String) a[4], (String) a[5], (String) a[6]);
	}

	public Object dll_modify_network(Object self, Object[] a) {
		return modifyNetwork((String) a[0], (String) a[4], (String) a[5], (Integer) a[6], (String) a[7], (String) a[8],
				(String) a[9], (String) a[10], (String) a[11]);
	}

	public Object dll_verify_password(Object self, Object[] a) {
		return Devices.login((String) a[0], (String) a[4], (String) a[5]) ? 0 : -1;
	}

	public Object dll_change_password(Object self, Object[] a) {
		return result(Devices.set((String) a[0], (String) a[4], (String) a[5], "password", a[7]));
	}

	public Object dll_switch_locate(Object self, Object[] a) {
		return locate((String) a[0], (String) a[3], (String) a[4]);
	}

	public Object dll_register_session(Object self, Object[] a) {
		return Devices.login((String) a[0], (String) a[4], (String) a[5]) ? 0 : -1;
	}
}
