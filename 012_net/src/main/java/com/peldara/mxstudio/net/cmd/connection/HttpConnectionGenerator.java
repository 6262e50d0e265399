/*
 * Builds POST connections to a device reached by its ip field, with a cookie that carries the
 * device password run through EncryptProcessor.encrypt. The EDS methods take the read timeout from
 * the caller. The EDR methods fix it at 5000 ms, send a different cookie layout, and replace an
 * empty password with "NULL". The HTTPS methods go to port 443 and set a custom socket factory and
 * hostname verifier before they set up the request. Each method returns null instead of throwing
 * when a step inside its try fails, and each returns a configured connection that is not yet
 * connected.
 */
package com.peldara.mxstudio.net.cmd.connection;

import com.peldara.mxstudio.net.cmd.encrypt.EncryptProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public abstract class HttpConnectionGenerator {
	public static HttpURLConnection createEDSHttpURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {

		HttpURLConnection httpConnection = null;

		// Runs before the try, so an exception thrown here or by dev.getPassword() propagates to
		// the caller instead of becoming a null return.
		String encrypt_password = EncryptProcessor.encrypt(
				dev.getPassword() + "123");
		
		URL SendAddress;
		try {
			SendAddress = new URL("http://" + dev.ip + URLPostfix);
			httpConnection = (HttpURLConnection) SendAddress.openConnection();

			// Lets the caller get an output stream for the POST body. openConnection does not
			// connect, so setting the request method here is still allowed.
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("Cookie", "AccountName508=admin; User=admin; Password508="
					+ encrypt_password + "; lasttime=1350384522738");

			// In milliseconds; under the URLConnection contract, 0 means the read waits with no
			// limit.
			httpConnection.setReadTimeout(timeout);
		} catch (Exception e) {
			return null;
		}
		return httpConnection;
	}
	
	/**
	 * Works like createEDSHttpURLConnection, but it puts ":443" into the URL and installs its own
	 * SSL settings on the connection before the request properties are set.
	 */
	public static HttpsURLConnection createEDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {

		HttpsURLConnection httpsConnection = null;

		String encrypt_password = EncryptProcessor.encrypt(
				dev.getPassword() + "123");
		
		URL SendAddress;
		try {
			SendAddress = new URL("https://" + dev.ip + ":443" + URLPostfix);

			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustMyCerts = new TrustManager[] { new X509TrustManager() {
				public java.security.cert.X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				public void checkClientTrusted(
						java.security.cert.X509Certificate[] certs,
						String authType) throws CertificateException {
				}

				public void checkServerTrusted(
						java.security.cert.X509Certificate[] certs,
						String authType) throws CertificateException {
				}
			} };

			// Host name verifier that accepts every host
			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String urlHostName, SSLSession session) {
					return true;
				}
			};

			// The context is initialised with no key managers, the trust managers above and a
			// fresh SecureRandom, and then it supplies the socket factory for this one connection
			// only.
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustMyCerts, new java.security.SecureRandom());
			httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
			httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
			httpsConnection.setHostnameVerifier(hv);

			httpsConnection.setDoOutput(true);
			httpsConnection.setRequestMethod("POST");
			httpsConnection.setRequestProperty("Cookie", "AccountName508=admin; User=admin; Password508="
					+ encrypt_password + "; lasttime=1350384522738");

			httpsConnection.setReadTimeout(timeout);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return httpsConnection;
	}
	
	/**
	 * There is no timeout parameter, and reads are capped at 5000 ms. The cookie only carries NAME
	 * and PASSWORD.
	 */
	public static HttpURLConnection createEDRHttpURLConnection(MXSTUDIO_DEVICE dev,String URLPostfix) {

		HttpURLConnection httpConnection = null;

		String password = dev.getPassword();
		// An empty password is sent as the encrypted literal "NULL", so it yields the same cookie
		// as a real password "NULL".
		if (password.equals(""))
			password = "NULL";

		String encrypt_password = EncryptProcessor.encrypt(password);
		URL SendAddress;
		
		try {
			SendAddress = new URL("http://" + dev.ip + URLPostfix);
			httpConnection = (HttpURLConnection) SendAddress.openConnection();
			httpConnection.setDoOutput(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setRequestProperty("Cookie", "NAME=admin; PASSWORD="
					+ encrypt_password);
			httpConnection.setReadTimeout(5000);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return httpConnection;
	}
	
	/**
	 * Works like createEDRHttpURLConnection, but it uses port 443 and the same per-connection SSL
	 * setup as createEDSHttpsURLConnection.
	 */
	public static HttpsURLConnection createEDRHttpsURLConnection(MXSTUDIO_DEVICE dev,String URLPostfix) {

		HttpsURLConnection httpsConnection = null;

		String password = dev.getPassword();
		if (password.equals(""))
			password = "NULL";

		String encrypt_password = EncryptProcessor.encrypt(password);
		URL SendAddress;
		
		try {
			SendAddress = new URL("https://" + dev.ip + ":443" + URLPostfix);
			
			// Create a trust manager that does not validate certificate chains
			TrustManager[] trustMyCerts = new TrustManager[] { new X509TrustManager() {
				public java.security.cert.X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				public void checkClientTrusted(
						java.security.cert.X509Certificate[] certs,
						String authType) throws CertificateException {
				}

				public void checkServerTrusted(
						java.security.cert.X509Certificate[] certs,
						String authType) throws CertificateException {
				}
			} };

			// Host name verifier that accepts every host
			HostnameVerifier hv = new HostnameVerifier() {
				public boolean verify(String urlHostName, SSLSession session) {
					return true;
				}
			};

			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, trustMyCerts, new java.security.SecureRandom());
			
			httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
			httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
			httpsConnection.setHostnameVerifier(hv);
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
}
