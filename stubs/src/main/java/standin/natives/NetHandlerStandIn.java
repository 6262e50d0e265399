package standin.natives;

import com.google.gson.JsonObject;

/**
 * Native stand-ins for the two net command libraries (legacy and new command set): the work both share.
 * Search results, information and firmware progress go back through the handler's private callbacks.
 */
abstract class NetHandlerStandIn {
	static final String FAMILY = "net";

	public Object dll_initialize(Object self, Object[] a) {
		return 0;
	}

	public Object dll_finished(Object self, Object[] a) {
		return null;
	}

	public Object dll_set_arp_table(Object self, Object[] a) {
		return 0;
	}

	public Object dll_delete_arp_table(Object self, Object[] a) {
		return 0;
	}

	/** One search reply as the handler's parser reads it. */
	String searchReply(JsonObject d) {
		return "<dev><ip>" + Devices.xml(Devices.str(d, "ip")) + "</ip><model>" + Devices.xml(Devices.str(d, "model"))
				+ "</model><mac>" + Devices.str(d, "mac") + "</mac><host>" + Devices.str(d, "ip")
				+ "</host><serial>" + Devices.xml(Devices.str(d, "serial")) + "</serial><status>0</status><netmask>"
				+ Devices.str(d, "netmask") + "</netmask><svrflag>" + ("1".equals(Devices.str(d, "locked")) ? 1 : 0)
				+ "</svrflag><name>" + Devices.xml(Devices.str(d, "name")) + "</name><location>"
				+ Devices.xml(Devices.str(d, "location")) + "</location>" + versionElements(d) + "</dev>";
	}

	/** Elements that tell which command set the device speaks. */
	abstract String versionElements(JsonObject d);

	/** Whether the device speaks this library's command set (data file key "netcmd": "legacy" or "new"). */
	abstract boolean speaks(JsonObject d);

	void report(Object self, String callback, Iterable<JsonObject> devices) {
		for (JsonObject d : devices)
			if (speaks(d))
				NativeBridge.callback(self, callback, (Object) NativeBridge.payload(searchReply(d)));
	}

	static java.util.List<JsonObject> list(Object[] ips) {
		java.util.List<JsonObject> found = new java.util.ArrayList<>();
		for (Object ip : ips) {
			JsonObject d = Devices.get((String) ip);
			if (d != null && FAMILY.equals(Devices.str(d, "family")))
				found.add(d);
		}
		return found;
	}

	/**
	 * The information text: "Key<TAB>value" lines, the firmware line before the location line. The firmware
	 * line pads with spaces (the handler strips spaces there, not tabs).
	 */
	static int info(Object self, String ip) {
		JsonObject d = Devices.get(ip);
		if (d == null)
			return -4;
		String text = "Model\t" + Devices.str(d, "model") + "\nName\t" + Devices.str(d, "name") + "\nFirmware Ver.   V"
				+ Devices.str(d, "firmware") + "\nLocation\t" + Devices.str(d, "location") + "\nFull SerNo.\t"
				+ Devices.str(d, "serial") + "\nIP Address\t" + Devices.str(d, "ip") + "\nNetmask\t"
				+ Devices.str(d, "netmask") + "\nGateway\t" + Devices.str(d, "gateway") + "\nMAC Address\t"
				+ Devices.str(d, "mac") + "\n";
		NativeBridge.callback(self, "get_info_callback", (Object) NativeBridge.payload(text));
		return 0;
	}

	static int result(JsonObject r) {
		if (Devices.ok(r))
			return 0;
		return r != null && r.has("error") && r.get("error").getAsString().startsWith("unreachable") ? -4 : -1;
	}

	static int modifyNetwork(String ip, String user, String pw, int autoip, String newip, String mask, String gw,
			String dns1, String dns2) {
		return result(Devices.set(ip, user, pw, "dhcp", autoip, "ip", newip, "netmask", mask, "gateway", gw, "dns1",
				dns1, "dns2", dns2));
	}

	static int firmware(Object self, String ip, String mac, String user, String pw, String file) {
		progress(self, mac, 0, 0, "Upgrading");
		boolean ok = Devices.firmware(ip, user, pw, file);
		progress(self, mac, ok ? 0 : 1, ok ? 100 : 0, ok ? "Done" : "Failed");
		return ok ? 0 : -1;
	}

	static void progress(Object self, String mac, int status, int progress, String descr) {
		NativeBridge.callback(self, "firmware_upgrade_callback", (Object) NativeBridge.payload("<fw><mac>" + mac
				+ "</mac><status>" + status + "</status><progress>" + progress + "</progress><descr>" + descr
				+ "</descr></fw>"));
	}

	static int locate(String ip, String user, String pw) {
		return result(Devices.request(ip, "locate", user, pw, "on", true));
	}
}
