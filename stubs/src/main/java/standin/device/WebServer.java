/*
 * Device stand-in (stubs/): HTTP (<ip>:80, system property standin.http.port) and HTTPS (<ip>:443,
 * standin.https.port; self-signed key made once with the JDK's keytool, kept in java.io.tmpdir) server of one
 * simulated device (com.sun.net.httpserver). Serves the paths the program calls: the home page, the switches'
 * /goform/<form> posts and /turboring2_setting.asp (cookie login), the Linux-platform /api/v1/auth/login and
 * /api/v1/command/{reboot,factoryDefault} (token), and the CGI of the IVN family (.../getparam.cgi?p&p,
 * .../setparam.cgi?k=v&k=v, .../getDatetime.cgi, .../reboot.cgi, .../setFactoryDefault.cgi; replies name=value
 * lines, with Return=<n> after a command). All of it reads and writes the device state.
 */
package standin.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

class WebServer {

	private static final String STORE_PASS = "standin";
	private static final String SUCCESS = "All new settings are now active";
	/** Form fields of the switches' pages that are device state. */
	private static final Map<String, String> FORM_KEYS = Map.of("Snmp_ver", "snmp_version", "snmp_rocomm",
			"snmp_read_community", "snmp_rwcomm", "snmp_write_community", "Community1", "snmp_read_community", "Community2",
			"snmp_write_community", "version", "snmp_version", "bp_select", "rstp_priority", "ht_text", "rstp_hello", "ma_text",
			"rstp_maxage", "fd_text", "rstp_fdelay");
	private static volatile SSLContext ssl;
	private static volatile Thread keyMaker;

	/** Token handed out by /api/v1/auth/login, per device (HTTP and HTTPS alike). */
	private static final Map<Device, String> TOKENS = new java.util.concurrent.ConcurrentHashMap<>();

	private final Device d;

	private WebServer(Device d) {
		this.d = d;
	}

	/**
	 * Makes (once) the self-signed key of the HTTPS listeners: loaded at once when kept from an earlier run, else
	 * made by keytool on a thread of its own, so that the start does not wait for it.
	 */
	static synchronized void prepareKey() {
		if (ssl != null || keyMaker != null)
			return;
		if (keyFile().exists() && loadKey())
			return;
		keyMaker = new Thread(() -> {
			try {
				File tmp = File.createTempFile("standin-device-https", ".p12");
				tmp.delete();
				String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
				Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "device", "-keyalg", "RSA", "-keysize",
						"2048", "-dname", "CN=device stand-in", "-validity", "3650", "-storetype", "PKCS12",
						"-keystore", tmp.getPath(), "-storepass", STORE_PASS, "-keypass", STORE_PASS)
						.redirectErrorStream(true).start();
				p.getInputStream().readAllBytes();
				if (p.waitFor() != 0)
					throw new IOException("keytool failed");
				Files.move(tmp.toPath(), keyFile().toPath(), StandardCopyOption.REPLACE_EXISTING,
						StandardCopyOption.ATOMIC_MOVE);
				loadKey();
			} catch (Exception e) {
				System.err.println("device stand-in: no HTTPS key: " + e);
			}
		}, "standin-https-key");
		keyMaker.setDaemon(true);
		keyMaker.start();
	}

	private static File keyFile() {
		return new File(System.getProperty("java.io.tmpdir"), "standin-device-https.p12");
	}

	private static boolean loadKey() {
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keyFile())) {
				store.load(in, STORE_PASS.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(store, STORE_PASS.toCharArray());
			SSLContext c = SSLContext.getInstance("TLS");
			c.init(kmf.getKeyManagers(), null, null);
			ssl = c;
			return true;
		} catch (Exception e) {
			System.err.println("device stand-in: HTTPS key " + keyFile() + ": " + e);
			return false;
		}
	}

	static DeviceStandIn.Listener openHttp(DeviceStandIn s, Device d, String ip) throws IOException {
		HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip),
				Integer.getInteger("standin.http.port", 80)), 0);
		return serve(h, d);
	}

	static DeviceStandIn.Listener openHttps(DeviceStandIn s, Device d, String ip) throws IOException {
		InetSocketAddress a = new InetSocketAddress(InetAddress.getByName(ip), Integer.getInteger("standin.https.port", 443));
		if (ssl != null)
			return https(a, d);
		// the key is still being made: open when it is there
		DeviceStandIn.Listener[] open = new DeviceStandIn.Listener[1];
		boolean[] closed = new boolean[1];
		Thread t = new Thread(() -> {
			try {
				Thread k = keyMaker;
				if (k != null)
					k.join();
				synchronized (open) {
					if (!closed[0] && ssl != null)
						open[0] = https(a, d);
				}
			} catch (InterruptedException | IOException e) {
				System.err.println("device stand-in: https " + d + ": " + e);
			}
		}, "standin-https-wait");
		t.setDaemon(true);
		t.start();
		return () -> {
			synchronized (open) {
				closed[0] = true;
				if (open[0] != null)
					open[0].close();
			}
		};
	}

	private static DeviceStandIn.Listener https(InetSocketAddress a, Device d) throws IOException {
		HttpsServer h = HttpsServer.create(a, 0);
		h.setHttpsConfigurator(new HttpsConfigurator(ssl));
		return serve(h, d);
	}

	private static DeviceStandIn.Listener serve(HttpServer h, Device d) {
		WebServer w = new WebServer(d);
		h.createContext("/", x -> {
			try {
				w.handle(x);
			} catch (RuntimeException e) {
				System.err.println("device stand-in: http " + d + ": " + e);
				reply(x, 500, "text/plain", e.toString());
			} finally {
				x.close();
			}
		});
		h.start();
		return () -> h.stop(0);
	}

	// ---------------------------------------------------------------- requests

	private void handle(HttpExchange x) throws IOException {
		// "//goform/x" (the program doubles the slash) reads as authority "goform" and path "/x"
		String authority = x.getRequestURI().getRawAuthority();
		String path = ((authority != null ? "/" + authority : "") + x.getRequestURI().getRawPath()).replaceAll("/+", "/");
		String query = x.getRequestURI().getRawQuery();
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String last = path.substring(path.lastIndexOf('/') + 1);
		if (path.equals("/") || last.startsWith("index") || last.startsWith("home")) {
			reply(x, 200, "text/html", "<html><head><title>" + d.get("name", "") + "</title></head><body><h1>"
					+ d.get("model", "") + "</h1><p>Name: " + d.get("name", "") + "</p><p>Location: "
					+ d.get("location", "") + "</p><p>Firmware: " + d.get("firmware", "") + "</p></body></html>");
		} else if (path.startsWith("/api/v1/")) {
			api(x, path, body);
		} else if (path.startsWith("/goform/") || last.endsWith(".asp")) {
			form(x, last, query, body);
		} else if (last.endsWith(".cgi")) {
			cgi(x, last, query != null ? query : body);
		} else
			reply(x, 404, "text/plain", "Not Found");
	}

	private void api(HttpExchange x, String path, String body) throws IOException {
		if (path.equals("/api/v1/auth/login")) {
			JsonObject q;
			try {
				q = JsonParser.parseString(body).getAsJsonObject();
			} catch (RuntimeException e) {
				reply(x, 400, "application/json", "{\"error\":\"bad request\"}");
				return;
			}
			String user = q.has("username") ? q.get("username").getAsString() : null;
			String pw = q.has("password") ? q.get("password").getAsString() : "";
			if (!d.checkLogin(user, pw)) {
				reply(x, 401, "application/json", "{\"error\":\"invalid username or password\"}");
				return;
			}
			String token = UUID.randomUUID().toString();
			TOKENS.put(d, token);
			JsonObject r = new JsonObject();
			r.addProperty("access_token", token);
			reply(x, 200, "application/json", r.toString());
			return;
		}
		String auth = x.getRequestHeaders().getFirst("Authorization");
		String token = TOKENS.get(d);
		if (token == null || auth == null || !auth.replaceFirst("^Bearer ", "").equals(token)) {
			reply(x, 401, "application/json", "{\"error\":\"unauthorized\"}");
			return;
		}
		if (path.equals("/api/v1/command/reboot"))
			d.reboot();
		else if (path.equals("/api/v1/command/factoryDefault")) {
			d.factoryDefault();
			TOKENS.remove(d);
		} else {
			reply(x, 404, "application/json", "{\"error\":\"not found\"}");
			return;
		}
		reply(x, 200, "application/json", "{}");
	}

	/** The switches' web pages: a form post changes the state; the reply tells whether it was taken. */
	private void form(HttpExchange x, String page, String query, String body) throws IOException {
		if (!cookieLogin(x.getRequestHeaders().getFirst("Cookie"))) {
			reply(x, 200, "text/html", "<html><body>Warning: please log in first.</body></html>");
			return;
		}
		Map<String, String> f = params(query);
		f.putAll(params(body));
		String prefix = "web_" + page.replaceAll("\\W", "_") + "_";
		if (page.endsWith(".asp")) {
			StringBuilder sb = new StringBuilder("<html><body><form>");
			for (Map.Entry<String, com.google.gson.JsonElement> e : d.snapshot().entrySet())
				if (e.getKey().startsWith("web_"))
					sb.append("<input name=\"").append(e.getKey().substring(e.getKey().lastIndexOf('_') + 1))
							.append("\" value=\"").append(e.getValue().getAsString()).append("\">");
			reply(x, 200, "text/html", sb.append("</form></body></html>").toString());
			return;
		}
		for (Map.Entry<String, String> e : f.entrySet()) {
			if (e.getKey().endsWith(".x") || e.getKey().endsWith(".y") || e.getKey().equals("SRV"))
				continue;
			String key = FORM_KEYS.get(e.getKey());
			d.set(key != null ? key : prefix + e.getKey(), e.getValue());
		}
		// the active redundancy protocol (SNMP <sysObjectID>.1.16.4.0): 1 RSTP, 2 Turbo Ring, 3 Turbo Ring V2, 4 Turbo Chain
		if (page.equals("RSTPSetting"))
			d.set("redundancy", "1");
		else if (f.containsKey("con_redun_sel") && f.get("con_redun_sel").matches("[123]"))
			d.set("redundancy", Integer.toString(Integer.parseInt(f.get("con_redun_sel")) + 1));
		reply(x, 200, "text/html", "<html><body>" + SUCCESS + "</body></html>");
	}

	/** Checks the login cookies the program sends: switch (Password508, with or without session id) or router. */
	private boolean cookieLogin(String cookie) {
		if (cookie == null)
			return false;
		Map<String, String> c = new LinkedHashMap<>();
		for (String part : cookie.split(";")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				c.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
		}
		String pw = d.get("password", "");
		String user = d.get("user", "admin");
		if (c.containsKey("Password508")) {
			String expected = c.containsKey("sessionID") ? encrypt(user + pw + c.get("sessionID")) : encrypt(pw + "123");
			return expected == null || expected.equals(c.get("Password508"));
		}
		if (c.containsKey("PASSWORD")) {
			String expected = encrypt(pw.isEmpty() ? "NULL" : pw);
			return expected == null || expected.equals(c.get("PASSWORD"));
		}
		return false;
	}

	/** The program's own cookie encryption (looked up at run time), or null when it is not there. */
	private static String encrypt(String s) {
		try {
			Method m = Class.forName("com.peldara.mxstudio.net.cmd.encrypt.EncryptProcessor").getMethod("encrypt",
					String.class);
			return (String) m.invoke(null, s);
		} catch (ReflectiveOperationException | LinkageError e) {
			return null;
		}
	}

	/** The IVN family's CGI: name=value lines; commands end with Return=<n>. */
	private void cgi(HttpExchange x, String name, String query) throws IOException {
		String auth = x.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("Basic ")) {
			String up = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
			int colon = up.indexOf(':');
			if (colon < 0 || !d.checkLogin(up.substring(0, colon), up.substring(colon + 1))) {
				reply(x, 401, "text/plain", "Return=-1\r\n");
				return;
			}
		}
		StringBuilder r = new StringBuilder();
		switch (name) {
		case "getparam.cgi":
			if (query != null)
				for (String p : query.split("&"))
					if (!p.isEmpty()) {
						String k = decode(p);
						String v = d.get(Device.ALIASES.getOrDefault(k, k));
						r.append(k).append('=').append(v == null ? "Not Exist" : v).append("\r\n");
					}
			reply(x, 200, "text/plain", r.toString());
			return;
		case "setparam.cgi":
			for (Map.Entry<String, String> e : params(query).entrySet())
				if (!Device.ALIASES.getOrDefault(e.getKey(), e.getKey()).equals("ip"))
					d.set(Device.ALIASES.getOrDefault(e.getKey(), e.getKey()), e.getValue());
			String ip = params(query).get("network_ipaddress");
			r.append("Return=1\r\n");
			reply(x, 200, "text/plain", r.toString());
			if (ip != null && ip.startsWith("127."))
				d.set("ip", ip);
			return;
		case "getDatetime.cgi": {
			Date now = new Date(System.currentTimeMillis());
			String date = new SimpleDateFormat("yyyy/MM/dd").format(now);
			String time = new SimpleDateFormat("HH:mm:ss").format(now);
			r.append("Date=").append(date).append("\r\nTime=").append(time).append("\r\n");
			reply(x, 200, "text/plain", r.toString());
			return;
		}
		case "reboot.cgi":
			d.reboot();
			break;
		case "setFactoryDefault.cgi":
			d.factoryDefault();
			break;
		default:
			reply(x, 404, "text/plain", "Return=-1\r\n");
			return;
		}
		r.append("Return=1\r\n");
		reply(x, 200, "text/plain", r.toString());
	}

	// ---------------------------------------------------------------- helpers

	private static Map<String, String> params(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s == null)
			return m;
		for (String p : s.split("&")) {
			int eq = p.indexOf('=');
			if (eq > 0)
				m.put(decode(p.substring(0, eq)), decode(p.substring(eq + 1)));
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private static void reply(HttpExchange x, int code, String type, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0)
			try (OutputStream out = x.getResponseBody()) {
				out.write(b);
			}
	}
}
