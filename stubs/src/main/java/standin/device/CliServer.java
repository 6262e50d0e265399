/*
 * Device stand-in (stubs/): Telnet (<ip>:23, system property standin.telnet.port) and SSH (<ip>:22, Apache sshd,
 * password checked against the device state; standin.ssh.port) command line of one simulated device, with the
 * login and command prompts the program's CLI agents wait for: Telnet "login as: ", "password: " (router models
 * "Password: "), then "<name># "; SSH a dashed line, then "<name># ". Configuration mode "<name>(config)# ".
 * The commands read and change the device state; configuration lines without a state key of their own are kept
 * as the device's CLI configuration ("no ..." removes them) and read back by "show running-config".
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;

import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class CliServer {

	private static final String DASHES = "-------------------------------------------------------------------";
	private static KeyPair hostKey;

	private final Device d;
	private final InputStream in;
	private final OutputStream out;
	private final boolean telnet;
	/** 0 top level, 1 configuration, 2 a sub-mode of it (interface, vlan …). */
	private int mode;
	private String subMode = "";
	private String pending;
	private boolean skipLf;

	private CliServer(Device d, InputStream in, OutputStream out, boolean telnet) {
		this.d = d;
		this.in = in;
		this.out = out;
		this.telnet = telnet;
	}

	// ---------------------------------------------------------------- listeners

	static DeviceStandIn.Listener openTelnet(DeviceStandIn s, Device d, String ip) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName(ip), Integer.getInteger("standin.telnet.port", 23)));
		Thread t = new Thread(() -> {
			while (!ss.isClosed()) {
				try {
					Socket c = ss.accept();
					Thread h = new Thread(() -> {
						try (c) {
							new CliServer(d, c.getInputStream(), c.getOutputStream(), true).telnetSession();
						} catch (IOException e) {
							// peer gone
						}
					}, "standin-telnet-conn");
					h.setDaemon(true);
					h.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, "standin-telnet-" + ip);
		t.setDaemon(true);
		t.start();
		return () -> {
			try {
				ss.close();
			} catch (IOException e) {
				// ignore
			}
		};
	}

	static DeviceStandIn.Listener openSsh(DeviceStandIn s, Device d, String ip) throws Exception {
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost(ip);
		sshd.setPort(Integer.getInteger("standin.ssh.port", 22));
		sshd.setKeyPairProvider(KeyPairProvider.wrap(hostKey()));
		sshd.setPasswordAuthenticator((user, password, session) -> d.checkLogin(user, password));
		sshd.setShellFactory(channel -> new ShellCommand(d));
		sshd.start();
		return () -> {
			try {
				sshd.stop(true);
			} catch (IOException e) {
				// ignore
			}
		};
	}

	private static synchronized KeyPair hostKey() throws Exception {
		if (hostKey == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
			g.initialize(new ECGenParameterSpec("secp256r1"));
			hostKey = g.generateKeyPair();
		}
		return hostKey;
	}

	/** The SSH shell: already logged in by sshd, so it shows the dashed line and the prompt. */
	private static class ShellCommand implements Command {
		private final Device d;
		private InputStream in;
		private OutputStream out;
		private ExitCallback exit;
		private Thread thread;

		ShellCommand(Device d) {
			this.d = d;
		}

		@Override
		public void setInputStream(InputStream in) {
			this.in = in;
		}

		@Override
		public void setOutputStream(OutputStream out) {
			this.out = out;
		}

		@Override
		public void setErrorStream(OutputStream err) {
		}

		@Override
		public void setExitCallback(ExitCallback exit) {
			this.exit = exit;
		}

		@Override
		public void start(ChannelSession channel, Environment env) {
			thread = new Thread(() -> {
				try {
					CliServer c = new CliServer(d, in, out, false);
					c.print("\r\n" + DASHES + "\r\n" + c.banner() + "\r\n" + DASHES + "\r\n");
					c.commands();
				} catch (IOException e) {
					// peer gone
				}
				exit.onExit(0);
			}, "standin-ssh-shell");
			thread.setDaemon(true);
			thread.start();
		}

		@Override
		public void destroy(ChannelSession channel) {
			if (thread != null)
				thread.interrupt();
		}
	}

	// ---------------------------------------------------------------- session

	private boolean router() {
		return d.get("model", "").startsWith("EDR");
	}

	private String banner() {
		return "Model " + d.get("model", "") + ", Name " + d.get("name", "") + ", Firmware " + d.get("firmware", "");
	}

	private void telnetSession() throws IOException {
		print("\r\n" + banner() + "\r\n\r\nlogin as: ");
		String user = readLine(true);
		if (user == null)
			return;
		print(router() ? "Password: " : "password: ");
		String pw = readLine(false);
		if (pw == null)
			return;
		if (!d.checkLogin(user.trim(), pw)) {
			print("\r\n" + (router() ? "Login incorrect" : "Authentication failed") + "\r\n");
			return;
		}
		print("\r\n");
		commands();
	}

	private void commands() throws IOException {
		print(prompt());
		String line;
		while ((line = readLine(true)) != null) {
			String cmd = line.trim();
			StringBuilder r = new StringBuilder();
			boolean quit = execute(cmd, r);
			if (r.length() > 0)
				print(r.toString().replace("\r\n", "\n").replace("\n", "\r\n"));
			if (quit)
				return;
			if (pending == null)
				print(prompt());
		}
	}

	private String prompt() {
		String name = d.get("name", "device");
		return mode == 0 ? name + "# " : mode == 1 ? name + "(config)# " : name + "(config-" + subMode + ")# ";
	}

	/** Runs one command line; its reply text goes to r. Returns true when the session ends. */
	private boolean execute(String cmd, StringBuilder r) {
		if (pending != null) {
			String what = pending;
			pending = null;
			if (cmd.isEmpty() || cmd.equalsIgnoreCase("y") || cmd.equalsIgnoreCase("yes")) {
				if (what.equals("factory"))
					d.factoryDefault();
				else
					d.reboot();
				r.append("Rebooting...\n");
			}
			return false;
		}
		if (cmd.isEmpty() || cmd.startsWith("#") || cmd.startsWith("!"))
			return false;
		String[] w = cmd.split("\\s+");
		String lc = cmd.toLowerCase();
		switch (w[0].toLowerCase()) {
		case "exit":
		case "quit":
		case "logout":
			if (mode == 0)
				return true;
			mode--;
			return false;
		case "end":
			mode = 0;
			return false;
		case "configure":
		case "config":
			mode = 1;
			return false;
		case "reload":
			pending = lc.contains("factory") ? "factory" : "reload";
			r.append("Proceed with reload? [Y/n]");
			return false;
		case "save":
		case "write":
		case "copy":
			r.append("Saved.\n");
			return false;
		case "terminal":
			return false;
		case "show":
			show(lc, r);
			return false;
		case "login":
			return false;
		default:
			break;
		}
		if (mode == 0) {
			r.append("^Parse error\n");
			return false;
		}
		if (w[0].equals("interface") || w[0].equals("topple")) {
			mode = 2;
			subMode = w[0].equals("topple") && w.length > 1 ? w[1] : "if";
			if (w[0].equals("interface") && w.length > 1 && !w[1].startsWith("eth"))
				subMode = w[1];
			return false;
		}
		configure(cmd, w, r);
		return false;
	}

	/** A configuration command: state keys where it names one, else a kept line. */
	private void configure(String cmd, String[] w, StringBuilder r) {
		String rest = w.length > 1 ? cmd.substring(cmd.indexOf(w[1])) : "";
		if (w[0].equals("hostname") && w.length > 1) {
			d.set("name", unquote(rest));
			return;
		}
		if (w[0].equals("snmp-server") && w.length > 2) {
			switch (w[1]) {
			case "location":
				d.set("location", unquote(cmd.substring(cmd.indexOf(w[2]))));
				return;
			case "contact":
				d.set("contact", unquote(cmd.substring(cmd.indexOf(w[2]))));
				return;
			case "community":
				d.set(w.length > 3 && w[3].equals("rw") ? "snmp_write_community" : "snmp_read_community", w[2]);
				return;
			case "version":
				d.set("snmp_version", w[2]);
				return;
			default:
				break;
			}
		}
		if (d.account(cmd))
			return;
		if (w[0].equals("username") && w.length > 3 && w[2].equals("password")) {
			if (!w[1].equals(d.get("user", "admin"))) {
				r.append("^Parse error\n");
				return;
			}
			if (w[3].length() < 4 && router()) {
				r.append("Invalid password format\n");
				return;
			}
			d.set("password", w[3]);
			return;
		}
		synchronized (d) {
			JsonArray lines = lines();
			if (w[0].equals("no")) {
				for (int i = lines.size() - 1; i >= 0; i--) {
					String l = lines.get(i).getAsString();
					if (l.equals(rest.trim()) || l.startsWith(rest.trim() + " ") || rest.trim().startsWith(l))
						lines.remove(i);
				}
			} else if (!lines.contains(new JsonPrimitive(cmd)))
				lines.add(cmd);
		}
	}

	private static String unquote(String s) {
		s = s.trim();
		return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}

	/** The kept configuration lines (state "cliConfig"). */
	private JsonArray lines() {
		JsonElement e = d.raw("cliConfig");
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			d.putRaw("cliConfig", e);
		}
		return e.getAsJsonArray();
	}

	private void show(String lc, StringBuilder r) {
		if (lc.startsWith("show running-config") || lc.startsWith("show startup-config")) {
			r.append("!---------- ").append(d.get("model", "")).append(" ----------\n");
			r.append("hostname \"").append(d.get("name", "")).append("\"\n");
			r.append("snmp-server location \"").append(d.get("location", "")).append("\"\n");
			r.append("snmp-server contact \"").append(d.get("contact", "")).append("\"\n");
			r.append("snmp-server community ").append(d.get("snmp_read_community", "public")).append(" ro\n");
			r.append("snmp-server community ").append(d.get("snmp_write_community", "private")).append(" rw\n");
			r.append("interface mgmt\n ip address ").append(d.ip()).append(' ').append(d.get("netmask", ""))
					.append("\n ip default-gateway ").append(d.get("gateway", "")).append("\n");
			synchronized (d) {
				for (JsonElement e : lines())
					r.append(e.getAsString()).append('\n');
			}
		} else if (lc.startsWith("show version")) {
			r.append("Model      : ").append(d.get("model", "")).append('\n');
			r.append("Firmware Version : V").append(d.get("firmware", "")).append('\n');
			r.append("Serial No. : ").append(d.get("serial", "")).append('\n');
		} else if (lc.startsWith("show system")) {
			r.append("System Name     : ").append(d.get("name", "")).append('\n');
			r.append("System Location : ").append(d.get("location", "")).append('\n');
			r.append("System Contact  : ").append(d.get("contact", "")).append('\n');
			r.append("System Uptime   : ").append(d.get("uptime")).append(" s\n");
		} else if (lc.startsWith("show interface") || lc.startsWith("show ip")) {
			r.append("IP Address  : ").append(d.ip()).append('\n');
			r.append("Netmask     : ").append(d.get("netmask", "")).append('\n');
			r.append("Gateway     : ").append(d.get("gateway", "")).append('\n');
			r.append("MAC Address : ").append(d.get("mac", "")).append('\n');
		} else if (lc.startsWith("show users")) {
			r.append("Username         Authority   Active\n");
			r.append("---------------- ----------- ------\n");
			JsonElement u = d.raw("users");
			// one row a line, the rows after the first indented by four spaces
			String sep = "";
			if (u != null && u.isJsonArray())
				for (JsonElement e : u.getAsJsonArray()) {
					JsonObject o = e.getAsJsonObject();
					r.append(sep).append(o.get("user").getAsString()).append("  ")
							.append(o.get("authority").getAsString()).append("  ")
							.append(o.get("active").getAsString());
					sep = "\n    ";
				}
			r.append('\n');
		} else if (lc.startsWith("show dot1x local-userdb")) {
			r.append(" Username         Password         Description\n");
			r.append(" ---------------- ---------------- ----------------\n");
			String prefix = "dot1x local-userdb username ";
			synchronized (d) {
				for (JsonElement e : lines()) {
					String l = e.getAsString();
					if (!l.startsWith(prefix))
						continue;
					String[] t = l.substring(prefix.length()).trim().split("\\s+");
					String user = t[0], pw = "", desc = "";
					for (int i = 1; i + 1 < t.length; i++)
						if (t[i].equals("password"))
							pw = t[i + 1];
						else if (t[i].equals("desc"))
							desc = String.join(" ", java.util.Arrays.copyOfRange(t, i + 1, t.length));
					r.append(' ').append(user).append(' ').append(pw.isEmpty() ? "-" : pw).append(' ').append(desc)
							.append('\n');
				}
			}
			r.append('\n');
		} else {
			String key = lc.substring(4).trim();
			synchronized (d) {
				for (JsonElement e : lines())
					if (e.getAsString().toLowerCase().startsWith(key.split(" ")[0]))
						r.append(e.getAsString()).append('\n');
			}
		}
	}

	// ---------------------------------------------------------------- i/o

	private void print(String s) throws IOException {
		out.write(s.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/** One line (CR, LF or CR LF), Telnet commands dropped; echoed when asked. Null at end of stream. */
	private String readLine(boolean echo) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		while (true) {
			int c = in.read();
			if (c < 0)
				return b.size() > 0 ? b.toString(StandardCharsets.UTF_8) : null;
			if (telnet && c == 255) {
				int cmd = in.read();
				if (cmd >= 251 && cmd <= 254)
					in.read();
				else if (cmd == 250)
					while ((c = in.read()) >= 0 && !(c == 255 && in.read() == 240))
						;
				continue;
			}
			if (c == 0)
				continue;
			if (c == '\n' && skipLf) {
				skipLf = false;
				continue;
			}
			skipLf = c == '\r';
			if (c == '\r' || c == '\n') {
				String line = b.toString(StandardCharsets.UTF_8);
				if (echo)
					print(line + "\r\n");
				else
					print("\r\n");
				return line;
			}
			b.write(c);
		}
	}
}
