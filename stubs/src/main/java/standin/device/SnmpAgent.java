/*
 * Device stand-in (stubs/): SNMP agent (snmp4j, v1/v2c, communities public/private and the device's own) of one
 * simulated device on <ip>:161 (system property standin.snmp.port). GET, GETNEXT, GETBULK and SET over the device's
 * OID view: the system group, IF-MIB interfaces, ipAddrTable, BRIDGE-MIB dot1dTpFdb and, for the switches, the
 * LLDP-MIB local and remote tables, all made from the device state; then the data file's "snmp" table (values
 * "t:value" or "t=stateKey", t = i s x a o t c g) together with the OIDs of the net metadata bundles. Sets stick.
 */
package standin.device;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SnmpAgent implements CommandResponder {

	private static final String SYSTEM = "1.3.6.1.2.1.1";
	private static final String IF_TABLE = "1.3.6.1.2.1.2.2.1";
	private static final String FDB = "1.3.6.1.2.1.17.4.3.1";
	private static final String LLDP_LOC = "1.0.8802.1.1.2.1.3";
	private static final String LLDP_REM = "1.0.8802.1.1.2.1.4.1.1";
	/** Under this arc the agent also creates OIDs it has no value for when they are set. */
	private static final String ENTERPRISE = "1.3.6.1.4.1.8691";
	private static final String BUNDLES = "com/peldara/mxstudio/net/cmd/metadata/";

	private final DeviceStandIn standIn;
	private final Device d;

	private SnmpAgent(DeviceStandIn standIn, Device d) {
		this.standIn = standIn;
		this.d = d;
	}

	static DeviceStandIn.Listener open(DeviceStandIn s, Device d, String ip) throws IOException {
		loadBundle(d);
		int port = Integer.getInteger("standin.snmp.port", 161);
		DefaultUdpTransportMapping t = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(ip), port));
		Snmp snmp = new Snmp(t);
		snmp.addCommandResponder(new SnmpAgent(s, d));
		snmp.listen();
		return () -> {
			try {
				snmp.close();
			} catch (IOException e) {
				// ignore
			}
		};
	}

	// ---------------------------------------------------------------- requests

	@Override
	public synchronized <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> e) {
		PDU q = e.getPDU();
		if (q == null)
			return;
		String community = new String(e.getSecurityName(), StandardCharsets.UTF_8);
		boolean write = community.equals("private") || community.equals(d.get("snmp_write_community", "private"));
		boolean read = write || community.equals("public") || community.equals(d.get("snmp_read_community", "public"));
		if (!read)
			return;
		boolean v1 = e.getMessageProcessingModel() == org.snmp4j.mp.MessageProcessingModel.MPv1;
		PDU r = v1 ? new PDUv1() : new PDU();
		r.setType(PDU.RESPONSE);
		r.setRequestID(q.getRequestID());
		TreeMap<OID, Variable> view = view();
		int type = q.getType();
		if (type == PDU.SET) {
			if (!write) {
				error(r, q, v1 ? PDU.noSuchName : PDU.noAccess, 1);
			} else {
				set(q, r, view, v1);
			}
		} else if (type == PDU.GETBULK && !v1) {
			int n = q.getNonRepeaters(), max = Math.max(q.getMaxRepetitions(), 1);
			int i = 0;
			for (VariableBinding vb : q.getVariableBindings()) {
				if (i++ < n)
					r.add(next(view, vb.getOid(), false));
				else {
					OID o = vb.getOid();
					for (int k = 0; k < max; k++) {
						VariableBinding nb = next(view, o, false);
						r.add(nb);
						if (nb.getVariable().isException())
							break;
						o = nb.getOid();
					}
				}
				if (r.size() > 200)
					break;
			}
		} else if (type == PDU.GET || type == PDU.GETNEXT) {
			int i = 0;
			for (VariableBinding vb : q.getVariableBindings()) {
				i++;
				VariableBinding a;
				if (type == PDU.GET) {
					Variable v = view.get(vb.getOid());
					a = new VariableBinding(vb.getOid(), v != null ? v : Null.noSuchObject);
				} else
					a = next(view, vb.getOid(), v1);
				if (v1 && a.getVariable().isException()) {
					error(r, q, PDU.noSuchName, i);
					break;
				}
				r.add(a);
			}
		} else
			return;
		e.setProcessed(true);
		try {
			e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
					e.getSecurityName(), e.getSecurityLevel(), r, e.getMaxSizeResponsePDU(), e.getStateReference(),
					new StatusInformation());
		} catch (Exception ex) {
			System.err.println("device stand-in: snmp " + d + ": " + ex);
		}
	}

	private static void error(PDU r, PDU q, int status, int index) {
		r.clear();
		for (VariableBinding vb : q.getVariableBindings())
			r.add(vb);
		r.setErrorStatus(status);
		r.setErrorIndex(index);
	}

	private static VariableBinding next(TreeMap<OID, Variable> view, OID o, boolean v1) {
		Map.Entry<OID, Variable> e = view.higherEntry(o);
		if (e == null)
			return new VariableBinding(o, Null.endOfMibView);
		return new VariableBinding(e.getKey(), e.getValue());
	}

	private void set(PDU q, PDU r, TreeMap<OID, Variable> view, boolean v1) {
		JsonObject table = d.table("snmp");
		int i = 0;
		// check first, so that a bad binding changes nothing
		for (VariableBinding vb : q.getVariableBindings()) {
			i++;
			String oid = vb.getOid().toDottedString();
			if (!view.containsKey(vb.getOid()) && !table.has(oid) && !oid.startsWith(ENTERPRISE + ".")) {
				error(r, q, v1 ? PDU.noSuchName : PDU.noCreation, i);
				return;
			}
			if ("ip".equals(boundKey(oid, table)) && !text(vb.getVariable()).startsWith("127.")) {
				// the stand-in serves loopback addresses only
				error(r, q, v1 ? PDU.badValue : PDU.wrongValue, i);
				return;
			}
		}
		for (VariableBinding vb : q.getVariableBindings()) {
			String oid = vb.getOid().toDottedString();
			Variable v = vb.getVariable();
			String bound = boundKey(oid, table);
			if (bound != null)
				d.set(bound, text(v));
			else if (!destroyRow(oid, v, table))
				synchronized (d) {
					table.addProperty(oid, spec(v));
				}
			action(oid, v);
			r.add(vb);
		}
	}

	/** A row's ".STATUS" column set to 6 (destroy, as an SNMPv2 RowStatus) removes the row from every column of its table. */
	private boolean destroyRow(String oid, Variable v, JsonObject table) {
		if (!(v instanceof Integer32) || v.toInt() != 6)
			return false;
		JsonObject tags = d.table("snmpTags");
		for (Map.Entry<String, JsonElement> t : tags.entrySet()) {
			String column = t.getKey();
			if (!t.getValue().getAsString().endsWith(".STATUS") || !oid.startsWith(column + "."))
				continue;
			String index = oid.substring(column.length());
			String parent = column.substring(0, column.lastIndexOf('.') + 1);
			synchronized (d) {
				for (String c : tags.keySet())
					if (c.startsWith(parent) && c.indexOf('.', parent.length()) < 0)
						table.remove(c + index);
			}
			return true;
		}
		return false;
	}

	/** The state key an OID is tied to (system group, or a "t=key" entry of the table), else null. */
	private String boundKey(String oid, JsonObject table) {
		switch (oid) {
		case SYSTEM + ".4.0":
			return "contact";
		case SYSTEM + ".5.0":
			return "name";
		case SYSTEM + ".6.0":
			return "location";
		default:
			JsonElement e = table.get(oid);
			if (e != null && e.getAsString().length() > 1 && e.getAsString().charAt(1) == '=')
				return e.getAsString().substring(2);
			return null;
		}
	}

	/** Tags whose set is an action rather than a value: reboot, factory default, locate. */
	private void action(String oid, Variable v) {
		JsonElement e = d.table("snmpTags").get(oid);
		if (e == null && oid.endsWith(".1.0")) // the on/off item (.1.0, beside the seconds at .2.0) of a locator group
			e = d.table("snmpTags").get(oid.substring(0, oid.length() - 4));
		if (e == null)
			return;
		String tag = e.getAsString();
		if (tag.equals("COMMON.REBOOTDEVICE") || tag.endsWith(".REBOOT"))
			d.reboot();
		else if (tag.contains("FACTORYDEFAULT"))
			d.factoryDefault();
		else if (tag.contains("LOCATOR") || tag.contains("LOCATE") || tag.equals("COMMON.LOCTE"))
			d.set("locate", text(v));
	}

	// ---------------------------------------------------------------- the view

	private TreeMap<OID, Variable> view() {
		loadBundle(d);
		TreeMap<OID, Variable> m = new TreeMap<>();
		String mac = d.get("mac", "00:00:00:00:00:00");
		put(m, SYSTEM + ".1.0", new OctetString(d.get("description", d.get("model", ""))));
		put(m, SYSTEM + ".2.0", new OID(d.get("sysObjectID", ENTERPRISE)));
		put(m, SYSTEM + ".3.0", new TimeTicks(d.uptimeCs()));
		put(m, SYSTEM + ".4.0", new OctetString(d.get("contact", "")));
		put(m, SYSTEM + ".5.0", new OctetString(d.get("name", "")));
		put(m, SYSTEM + ".6.0", new OctetString(d.get("location", "")));
		put(m, SYSTEM + ".7.0", new Integer32(2));
		int ports = Integer.parseInt(d.get("ports", "1"));
		put(m, "1.3.6.1.2.1.2.1.0", new Integer32(ports));
		JsonArray lldp = d.raw("lldp") != null && d.raw("lldp").isJsonArray() ? d.raw("lldp").getAsJsonArray() : new JsonArray();
		JsonObject fdb = d.raw("fdb") != null && d.raw("fdb").isJsonObject() ? d.raw("fdb").getAsJsonObject() : new JsonObject();
		for (int p = 1; p <= ports; p++) {
			boolean up = ports == 1;
			for (JsonElement n : lldp)
				up |= n.getAsJsonObject().get("port").getAsInt() == p;
			for (Map.Entry<String, JsonElement> f : fdb.entrySet())
				up |= f.getValue().getAsInt() == p;
			put(m, IF_TABLE + ".1." + p, new Integer32(p));
			put(m, IF_TABLE + ".2." + p, new OctetString(ports == 1 ? "eth0" : "Port " + p));
			put(m, IF_TABLE + ".3." + p, new Integer32(6));
			put(m, IF_TABLE + ".4." + p, new Integer32(1500));
			put(m, IF_TABLE + ".5." + p, new Gauge32(up ? 100000000L : 0));
			put(m, IF_TABLE + ".6." + p, new OctetString(macBytes(mac)));
			put(m, IF_TABLE + ".7." + p, new Integer32(1));
			put(m, IF_TABLE + ".8." + p, new Integer32(up ? 1 : 2));
			put(m, IF_TABLE + ".9." + p, new TimeTicks(0));
			put(m, IF_TABLE + ".10." + p, new Counter32(up ? d.uptimeCs() * 13 + p : 0));
			put(m, IF_TABLE + ".16." + p, new Counter32(up ? d.uptimeCs() * 11 + p : 0));
			put(m, "1.3.6.1.2.1.31.1.1.1.1." + p, new OctetString(ports == 1 ? "eth0" : Integer.toString(p)));
		}
		// ENTITY-MIB: firmware and serial number of the chassis
		put(m, "1.3.6.1.2.1.47.1.1.1.1.10.1", new OctetString(d.get("firmware", "")));
		put(m, "1.3.6.1.2.1.47.1.1.1.1.11.1", new OctetString(d.get("serial", "")));
		String ip = d.ip();
		put(m, "1.3.6.1.2.1.4.20.1.1." + ip, new IpAddress(ip));
		put(m, "1.3.6.1.2.1.4.20.1.2." + ip, new Integer32(1));
		put(m, "1.3.6.1.2.1.4.20.1.3." + ip, new IpAddress(d.get("netmask", "255.255.255.0")));
		if ("net".equals(d.family())) {
			// the switch MIB's own firmware text ("V3.8") at <sysObjectID>.1.4.0
			put(m, d.get("sysObjectID", ENTERPRISE) + ".1.4.0", new OctetString(d.get("firmwareText")));
			put(m, "1.3.6.1.2.1.17.1.1.0", new OctetString(macBytes(mac)));
			put(m, "1.3.6.1.2.1.17.1.2.0", new Integer32(ports));
			for (Map.Entry<String, JsonElement> f : fdb.entrySet()) {
				String fmac = f.getKey().equals("host") ? standIn.hostMac() : f.getKey();
				String arcs = macArcs(fmac);
				put(m, FDB + ".1." + arcs, new OctetString(macBytes(fmac)));
				put(m, FDB + ".2." + arcs, new Integer32(f.getValue().getAsInt()));
				put(m, FDB + ".3." + arcs, new Integer32(3));
				// ipNetToMediaTable rows for the devices the switch has learnt
				for (Device x : standIn.devices)
					if (fmac.equalsIgnoreCase(x.get("mac"))) {
						String row = f.getValue().getAsInt() + "." + x.ip();
						put(m, "1.3.6.1.2.1.4.22.1.1." + row, new Integer32(f.getValue().getAsInt()));
						put(m, "1.3.6.1.2.1.4.22.1.2." + row, new OctetString(macBytes(fmac)));
						put(m, "1.3.6.1.2.1.4.22.1.3." + row, new IpAddress(x.ip()));
						put(m, "1.3.6.1.2.1.4.22.1.4." + row, new Integer32(3));
					}
			}
			lldp(m, lldp, mac, ports);
		}
		// SNMP-FRAMEWORK-MIB snmpEngine group, as every agent has (it also ends the walks of the private tables)
		put(m, "1.3.6.1.6.3.10.2.1.2.0", new Integer32(1));
		put(m, "1.3.6.1.6.3.10.2.1.3.0", new Integer32((int) (d.uptimeCs() / 100)));
		put(m, "1.3.6.1.6.3.10.2.1.4.0", new Integer32(1500));
		JsonObject table = d.table("snmp");
		synchronized (d) {
			for (Map.Entry<String, JsonElement> e : table.entrySet())
				put(m, e.getKey(), value(e.getValue().getAsString()));
		}
		return m;
	}

	private void lldp(TreeMap<OID, Variable> m, JsonArray lldp, String mac, int ports) {
		// chassis ids as the MAC text (subtype 7, local), the form the program keeps device MACs in
		put(m, LLDP_LOC + ".1.0", new Integer32(7));
		put(m, LLDP_LOC + ".2.0", new OctetString(mac));
		put(m, LLDP_LOC + ".3.0", new OctetString(d.get("name", "")));
		put(m, LLDP_LOC + ".4.0", new OctetString(d.get("description", "")));
		for (int p = 1; p <= ports; p++) {
			put(m, LLDP_LOC + ".7.1.2." + p, new Integer32(7));
			put(m, LLDP_LOC + ".7.1.3." + p, new OctetString(Integer.toString(p)));
			put(m, LLDP_LOC + ".7.1.4." + p, new OctetString("Port " + p));
		}
		int index = 0;
		for (JsonElement e : lldp) {
			JsonObject n = e.getAsJsonObject();
			index++;
			String row = ".0." + n.get("port").getAsInt() + "." + index;
			boolean host = n.has("host") && n.get("host").getAsBoolean();
			String rmac = host ? standIn.hostMac() : n.get("remote").getAsString();
			Device rd = null;
			for (Device x : standIn.devices)
				if (rmac.equalsIgnoreCase(x.get("mac")))
					rd = x;
			String rport = n.has("remotePort") ? n.get("remotePort").getAsString() : "1";
			put(m, LLDP_REM + ".4" + row, new Integer32(7));
			put(m, LLDP_REM + ".5" + row, new OctetString(rmac));
			put(m, LLDP_REM + ".6" + row, new Integer32(7));
			put(m, LLDP_REM + ".7" + row, new OctetString(rport));
			put(m, LLDP_REM + ".8" + row, new OctetString(host ? "host" : "Port " + rport));
			put(m, LLDP_REM + ".9" + row, new OctetString(rd != null ? rd.get("name", "") : host ? "host" : ""));
			put(m, LLDP_REM + ".10" + row, new OctetString(rd != null ? rd.get("description", "") : ""));
		}
	}

	private static void put(TreeMap<OID, Variable> m, String oid, Variable v) {
		if (v != null)
			m.put(new OID(oid.startsWith(".") ? oid.substring(1) : oid), v);
	}

	// ---------------------------------------------------------------- values

	/** A table value "t:value" or "t=stateKey" as a variable. */
	private Variable value(String spec) {
		if (spec.length() < 2)
			return new OctetString(spec);
		char t = spec.charAt(0);
		String v = spec.charAt(1) == '=' ? d.get(spec.substring(2), "") : spec.substring(2);
		try {
			switch (t) {
			case 'i':
				return new Integer32(v.isEmpty() ? 0 : Integer.parseInt(v.trim()));
			case 'a':
				return new IpAddress(v.isEmpty() ? "0.0.0.0" : v);
			case 'o':
				return new OID(v);
			case 't':
				return new TimeTicks(Long.parseLong(v.trim()));
			case 'c':
				return new Counter32(Long.parseLong(v.trim()));
			case 'g':
				return new Gauge32(Long.parseLong(v.trim()));
			case 'x':
				return OctetString.fromHexString(v.replaceAll("[^0-9A-Fa-f]", ""), (char) 0);
			default:
				return new OctetString(v);
			}
		} catch (RuntimeException e) {
			return new OctetString(v);
		}
	}

	/** The table value of a variable that was set. */
	private static String spec(Variable v) {
		if (v instanceof IpAddress)
			return "a:" + v;
		if (v instanceof OID)
			return "o:" + ((OID) v).toDottedString();
		if (v instanceof TimeTicks)
			return "t:" + v.toLong();
		if (v instanceof Counter32)
			return "c:" + v.toLong();
		if (v instanceof Gauge32)
			return "g:" + v.toLong();
		if (v instanceof Integer32)
			return "i:" + v.toLong();
		if (v instanceof OctetString) {
			byte[] b = ((OctetString) v).getValue();
			return isText(b) ? "s:" + new String(b, StandardCharsets.UTF_8) : "x:" + ((OctetString) v).toHexString();
		}
		return "s:" + v;
	}

	/** A variable as the text a state key keeps. */
	private static String text(Variable v) {
		if (v instanceof OctetString)
			return new String(((OctetString) v).getValue(), StandardCharsets.UTF_8);
		if (v instanceof OID)
			return ((OID) v).toDottedString();
		if (v instanceof IpAddress)
			return v.toString();
		try {
			return Long.toString(v.toLong());
		} catch (RuntimeException e) {
			return v.toString();
		}
	}

	private static boolean isText(byte[] b) {
		for (byte x : b)
			if ((x & 0xff) < 0x20 && x != '\n' && x != '\r' && x != '\t')
				return false;
		return true;
	}

	static byte[] macBytes(String mac) {
		String h = mac.replaceAll("[^0-9A-Fa-f]", "");
		byte[] b = new byte[h.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	private static String macArcs(String mac) {
		StringBuilder sb = new StringBuilder();
		for (byte x : macBytes(mac))
			sb.append(sb.length() > 0 ? "." : "").append(x & 0xff);
		return sb.toString();
	}

	// ---------------------------------------------------------------- net metadata bundles

	/**
	 * For a net device with "metadata": "NAME", reads the bundle NAME.properties (classpath, else the 011 resources
	 * folder) and adds each tag's OID (device sysObjectID + suffix) to the device's table, with a value made from
	 * the tag's name, unless the data file already gives one.
	 */
	private static void loadBundle(Device d) {
		String name = d.get("metadata");
		if (name == null || d.get("bundleLoaded") != null)
			return;
		Properties p = new Properties();
		try (InputStream in = resource(name + ".properties")) {
			if (in == null)
				return;
			p.load(in);
		} catch (IOException e) {
			return;
		}
		String base = d.get("sysObjectID", ENTERPRISE);
		int ports = Integer.parseInt(d.get("ports", "1"));
		JsonObject table = d.table("snmp");
		JsonObject tags = d.table("snmpTags");
		synchronized (d) {
			for (String tag : p.stringPropertyNames()) {
				String suffix = p.getProperty(tag).trim();
				// only ".x.y" (under the sysObjectID); the absolute ones are standard objects of the view
				if (!suffix.matches("\\.\\d+(\\.\\d+)*"))
					continue;
				String oid = base + suffix;
				String spec = defaultSpec(tag);
				tags.addProperty(oid, tag);
				// a table tag (the prefix of other tags) holds no value, and its columns start without rows
				if (isTable(p, suffix))
					continue;
				if (suffix.endsWith(".0")) {
					if (!table.has(oid))
						table.addProperty(oid, spec);
				} else if (!table.has(oid + ".1") && !inTable(p, suffix) && !tag.contains(".NAT.POLICY.") && !tag.startsWith("NET.POE.PORT.")) // a column the data file gives keeps its own rows; a router has no NAT rules out of the box, a switch PoE ports only where the data file gives them
					for (int i = 1; i <= ports; i++)
						if (!table.has(oid + "." + i))
							table.addProperty(oid + "." + i, spec);
			}
			d.set("bundleLoaded", name);
		}
	}

	private static boolean isTable(Properties p, String suffix) {
		return p.values().stream().anyMatch(o -> o.toString().trim().startsWith(suffix + "."));
	}

	private static boolean inTable(Properties p, String suffix) {
		return p.values().stream().anyMatch(o -> suffix.startsWith(o.toString().trim() + "."));
	}

	private static InputStream resource(String file) throws IOException {
		InputStream in = SnmpAgent.class.getClassLoader().getResourceAsStream(BUNDLES + file);
		if (in != null)
			return in;
		Path f = Paths.get(System.getProperty("standin.root", "."), "src/main/resources", BUNDLES, file);
		return Files.exists(f) ? Files.newInputStream(f) : null;
	}

	/** A sensible value for a metadata tag without one in the data file, tied to the state where the tag names it. */
	static String defaultSpec(String tag) {
		String t = tag.toUpperCase();
		String last = t.replaceAll("(\\.\\d+)+$", "");
		last = last.substring(last.lastIndexOf('.') + 1);
		if (t.startsWith("COMMON.DEVICE.")) {
			switch (last) {
			case "IP":
				return "a=ip";
			case "NETMASK":
				return "a=netmask";
			case "GATEWAY":
				return "a=gateway";
			case "DNS1":
				return "a=dns1";
			case "DNS2":
				return "a=dns2";
			case "ENABLEAUTOIP":
				return "i=dhcp";
			default:
				break;
			}
		}
		if (last.equals("SYSNAME"))
			return "s=name";
		if (last.equals("SYSLOCATION") || t.endsWith("SYSTEM.LOCATION"))
			return "s=location";
		if (last.equals("SYSCONTACT"))
			return "s=contact";
		if (last.equals("READCOMMUNITY"))
			return "s=snmp_read_community";
		if (last.equals("WRITECOMMUNITY"))
			return "s=snmp_write_community";
		if (t.equals("COMMON.SNMP.VERSION"))
			return "i=snmp_version";
		if (last.equals("NUMBEROFPORT"))
			return "i=ports";
		if (last.equals("FIRMWAREVERSION"))
			return "s=firmwareText";
		if (last.equals("MODELNAME") || last.equals("MODEL"))
			return "s=model";
		if (last.equals("ENABLEWEB"))
			return "i=webMode";
		if (t.contains("SWITCHLOCATOR"))
			return "i=locate";
		if (t.startsWith("REDUNDANCY.") && last.equals("PROTOCOL"))
			return "i=redundancy";
		if (t.startsWith("REDUNDANCY.SETTINGS.RSTP.") && last.matches("BRIDGEPRIORITY|HELLOTIME|MAXAGE|FDELAY"))
			return "i=rstp_" + last.toLowerCase().replace("bridge", "").replace("time", "");
		if (last.equals("IP") || last.startsWith("IPADDR") || last.endsWith("NETMASK") || last.endsWith("SUBMASK")
				|| last.equals("GATEWAY") || last.startsWith("DNS") || t.matches(".*(DEST|SOURCE)IP(\\.(START|END))?"))
			return "a:0.0.0.0";
		// a choice the program reads as a 1-based item (login authentication)
		if (last.equals("OPTION"))
			return "i:1";
		// VLAN lists are text; a port's or the management VLAN ID is 1, as on a device out of the box
		if (last.endsWith("VID"))
			return last.equals("VID") ? "i:1" : "s:";
		if (last.equals("MAC"))
			return "x:000000000000";
		if (last.contains("NAME") || last.contains("DESCR") || last.contains("PASSWORD") || last.endsWith("KEY")
				|| last.equals("MESSAGE") || last.contains("EMAILADDR") || last.endsWith("SERVER") || last.matches("SERVER\\d")
				|| last.contains("COMMUNITY") || last.equals("VALUE") || last.equals("STRING") || last.equals("TAG"))
			return "s:";
		if (last.contains("ENABLE"))
			return "i:1";
		return "i:0";
	}
}
