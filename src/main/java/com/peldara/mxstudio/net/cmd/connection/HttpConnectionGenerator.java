/*
 * Builds preconfigured HTTP and HTTPS connections to a device at dev.ip, using ports from
 * UserPreference and a path suffix supplied by the caller. The EDS builders first register the
 * class-wide sessionId with the device's command handler, then attach a login cookie. The EDR
 * builders attach a simpler cookie made from the encrypted password. The MDS builder, also reached
 * through the Linux platform entry point, sends no cookie. Each HTTPS builder installs a JVM-wide
 * default socket factory and hostname verifier before opening its connection, and each public
 * method returns an unconnected connection, or null after a caught exception is printed.
 */
package com.peldara.mxstudio.net.cmd.connection;

import com.peldara.mxstudio.net.cmd.MoxaCmdHandlerFactory;
import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.encrypt.EncryptProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public abstract class HttpConnectionGenerator {
	/**
	 * Picked once when the class loads, from 0 up to Integer.MAX_VALUE - 1, and shared by every
	 * EDS connection. setHttpCookie both registers it with the device handler and, for cookie
	 * version 1, sends it and mixes it into the encrypted password, so the registered and sent
	 * values stay equal.
	 */
	private static int sessionId = new Random().nextInt(Integer.MAX_VALUE);

	/**
	 * Goes to the HTTPS MDS builder, so no cookie or session registration happens. An invalid verb
	 * makes setRequestMethod throw ProtocolException, which is caught there and yields null.
	 */
	public static HttpURLConnection createLinuxPlatformURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, String verb, int timeout) {
		return setLinuxPlatformHttpParameters(dev, URLPostfix, verb, timeout);
	}

	public static HttpURLConnection createEDSHttpURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
		return setHttpParameters(dev, URLPostfix, "POST", timeout);
	}

	public static HttpURLConnection createEDSHttpURLGetConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout){
		return setHttpParameters(dev, URLPostfix, "GET", timeout);
	}

	private static HttpURLConnection setHttpParameters(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout) {
		HttpURLConnection httpConnection = null;
		try {
			// The port comes from the user preference, not the device, and URLPostfix is appended
			// after a slash, so a postfix starting with a slash produces a double slash.
			URL SendAddress = new URL("http://" + dev.ip + ":" + UserPreference.getInstance().getHTTPPort() + "/" + URLPostfix);
			httpConnection = (HttpURLConnection) SendAddress.openConnection();
			// openConnection does no network I/O, so these settings can still be applied; the
			// caller connects later, after which request properties can no longer be changed.
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod(requestMethod);
			//This is only for EDS
			setHttpCookie(dev, httpConnection);
			httpConnection.setReadTimeout(timeout);
			// With following disabled, a 3xx answer is handed back to the caller as the response
			// itself.
			httpConnection.setInstanceFollowRedirects(false);
		} catch (Exception e) {
			// Failures from setHttpCookie also land here, so a failed session registration turns
			// into a null connection.
			e.printStackTrace();
			return null;
		}

		return httpConnection;
	}

	private static HttpURLConnection setLinuxPlatformHttpParameters(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout) {
		return createMDSHttpsURLConnection(dev, URLPostfix, requestMethod, timeout);
	}

	private static void setHttpCookie(MXSTUDIO_DEVICE dev, HttpURLConnection httpConnection) {
		String sessionIdString = String.valueOf(sessionId);
		// Registration runs before the cookie is built. The handler is chosen from the device's
		// IEIDeviceHashTable entry keyed by MAC, and the same entry decides the cookie version
		// below.
		MoxaCmdHandlerFactory.getInstance().getHandler(IEIDeviceHashTable.getInstance().get(dev.mac))
				.register_web_session_id(dev.ip, dev.mac, "", dev.username, dev.getPassword(), sessionId, 3000);
		// Example for version 1: user admin, password pw and sessionId 42 encrypt the string admin
		// + pw + 42 and send sessionID=42. Any other version encrypts pw + 123 and omits
		// sessionID.
		if (IEIDeviceHashTable.getInstance().get(dev.mac).httpCookieVersion == 1) {
			String encrypt_password = EncryptProcessor.encrypt(dev.username + dev.getPassword() + sessionId);
			httpConnection.setRequestProperty(
					"Cookie",
					"sessionID=" + sessionIdString + "; AccountName508=admin; User="
							+ dev.username + "; " + "Password508="
							+ encrypt_password + "; lasttime="
							+ "1350384522738"
			);
		} else {
			String encrypt_password = EncryptProcessor.encrypt(dev.getPassword() + "123");
			httpConnection.setRequestProperty(
					"Cookie",
					"AccountName508=admin; User="
							+ dev.username + "; " + "Password508="
							+ encrypt_password + "; lasttime="
							+ "1350384522738"
			);
		}
	}

	public static HttpsURLConnection createEDSHttpsURLGetConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
		return createEDSHttpsURLConnection(dev, URLPostfix, "GET", timeout);
	}

	public static HttpsURLConnection createEDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
		return createEDSHttpsURLConnection(dev, URLPostfix, "POST", timeout);
	}

	private static HttpsURLConnection createEDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout) {
		HttpsURLConnection httpsConnection = null;

		try {
			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustMyCerts = new TrustManager[] { new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
				return null;}
				public void checkClientTrusted( X509Certificate[] certs, String authType ) throws CertificateException{}
				public void checkServerTrusted( X509Certificate[] certs, String authType ) throws CertificateException	{}}
			};

			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String urlHostName, SSLSession session) {
					return true;
				}
			};
			// The defaults are set before setHttpsParameters opens the connection, because an
			// HttpsURLConnection picks up the default factory and verifier when it is created.
			// They stay in force for later HTTPS connections across the whole JVM.
			SSLContext sc = SSLContext.getInstance("SSL");
			// No key managers are passed, so no client certificate is offered during the
			// handshake.
			sc.init(null, trustMyCerts, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hv);

			// Runtime exceptions from setHttpCookie inside setHttpsParameters are caught below as
			// well and turn into null.
			httpsConnection = setHttpsParameters(dev, URLPostfix, requestMethod, timeout);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return httpsConnection;
	}

	/**
	 * Mirrors setHttpParameters over HTTPS, but lets exceptions propagate so the calling builder
	 * decides the null result.
	 */
	private static HttpsURLConnection setHttpsParameters(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout)
			throws MalformedURLException, ProtocolException, IOException {
		URL SendAddress = new URL("https://" + dev.ip + ":"+ UserPreference.getInstance().getHTTPSPort() + "/" + URLPostfix);
		HttpsURLConnection httpsConnection = null;
		httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
		httpsConnection.setDoOutput(true);
		httpsConnection.setRequestMethod(requestMethod);
		//This is EDS only
		setHttpCookie(dev, httpsConnection);
		httpsConnection.setReadTimeout(timeout);
		httpsConnection.setInstanceFollowRedirects(false);

		return httpsConnection;
	}

	public static HttpURLConnection createEDRHttpURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix) {
		HttpURLConnection httpConnection = null;
		// This code runs before the try, so failures here, such as a null password, reach the
		// caller instead of producing null.
		String password = dev.getPassword();
		//If password is empty, then use "NULL" as password.
		if (password.equals("")) {
			// An empty password is therefore encrypted as the four letters NULL rather than as an
			// empty string.
			password = "NULL";
		}
		String encrypt_password = EncryptProcessor.encrypt(password);

		try {
			URL SendAddress = new URL("http://" + dev.ip + ":" + UserPreference.getInstance().getHTTPPort() + "/" + URLPostfix);
			httpConnection = (HttpURLConnection) SendAddress.openConnection();
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("Cookie", "NAME=admin; PASSWORD="
					+ encrypt_password);
			// The read timeout is fixed at 5000 ms. Unlike the EDS builders, redirects keep the
			// default following behaviour and no session is registered.
			httpConnection.setReadTimeout(5000);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return httpConnection;
	}

	public static HttpsURLConnection createEDRHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix) {
		HttpsURLConnection httpsConnection = null;
		String password = dev.getPassword();
		//If password is empty, then use "NULL" as password.
		if (password.equals("")) {
			password = "NULL";
		}

		// As in the HTTP variant, the empty-password substitution and encryption happen outside
		// the try block.
		String encrypt_password = EncryptProcessor.encrypt(password);

		try {
			URL SendAddress = new URL("https://" + dev.ip + ":" + UserPreference.getInstance().getHTTPSPort() + "/" + URLPostfix);
			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustMyCerts = new TrustManager[] { new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
					return null;}
				public void checkClientTrusted( X509Certificate[] certs, String authType ) throws CertificateException{}
				public void checkServerTrusted( X509Certificate[] certs, String authType ) throws CertificateException	{}}
			};

			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String urlHostName, SSLSession session) {
					return true;
				}
			};
			// The same trust setup as the EDS HTTPS path, installed as JVM-wide defaults before
			// openConnection below so this connection uses them.
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustMyCerts, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hv);

			httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
			httpsConnection.setDoOutput(true);
			httpsConnection.setRequestMethod("POST");
			httpsConnection.setRequestProperty("Cookie", "NAME=admin; PASSWORD="
					+ encrypt_password);
			httpsConnection.setReadTimeout(5000);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return httpsConnection;
	}

	/**
	 * Takes a caller-chosen verb and timeout and sends no cookie, so it needs no
	 * IEIDeviceHashTable entry for the device.
	 */
	public static HttpsURLConnection createMDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout) {

		HttpsURLConnection httpsConnection = null;

		try {
			URL SendAddress = new URL("https://" + dev.ip + ":" + UserPreference.getInstance().getHTTPSPort() + "/" + URLPostfix);
			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustMyCerts = new TrustManager[] { new X509TrustManager() {
				public X509Certificate[] getAcceptedIssuers() {
				return null;}
				public void checkClientTrusted( X509Certificate[] certs, String authType ) throws CertificateException{}
				public void checkServerTrusted( X509Certificate[] certs, String authType ) throws CertificateException	{}}
			};

			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String urlHostName, SSLSession session) {
					return true;
				}
			};
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustMyCerts, new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(hv);

			httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
			httpsConnection.setDoOutput(true);
			httpsConnection.setRequestMethod(requestMethod);
			// The timeout is in milliseconds and bounds reads only; no builder here sets a connect
			// timeout.
			httpsConnection.setReadTimeout(timeout);
			httpsConnection.setInstanceFollowRedirects(false);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return httpsConnection;
	}

}
