/*
 * Builds HttpURLConnection and HttpsURLConnection objects aimed at a device's IP address, with the
 * request method, read timeout and a Cookie header carrying an encrypted password already set, and
 * leaves writing the body and reading the reply to the caller. The EDS creators go through a
 * shared parameter step that turns off redirect following and calls setHttpCookie. setHttpCookie
 * first registers the class-wide session id with the device's command handler, then picks a cookie
 * layout from the device's cookie version. The EDR creators skip registration, always POST with a
 * fixed 5000 ms read timeout, and send a simpler name and password cookie. Failures inside their
 * try blocks give null rather than an exception.
 */
package com.peldara.mxstudio.net.cmd.connection;

import com.peldara.mxstudio.net.cmd.MoxaCmdHandlerFactory;
import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.cmd.encrypt.EncryptProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.SecureRandom;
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
	 * One random id drawn when the class loads and reused for every device and every EDS
	 * connection for the life of the process; it can be negative, since nextInt spans the whole
	 * int range.
	 */
	private static int sessionId;

	static {
		final Random rand = new SecureRandom();
		sessionId = rand.nextInt();
	}
	
	/**
	 * POST variant; returns null if building the URL, the connection or the cookie fails.
	 */
	public static HttpURLConnection createEDSHttpURLConnection(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix,
			int timeout) 
	{
		return setHttpParameters(dev, URLPostfix, "POST", timeout); 
	}
	
	/**
	 * GET variant of the same setup.
	 */
	public static HttpURLConnection createEDSHttpURLGetConnection(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix,
			int timeout) 
	{
		return setHttpParameters(dev, URLPostfix, "GET", timeout); 
	}
	
	private static HttpURLConnection setHttpParameters(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix, 
			String requestMethod,
			int timeout) 
	{
		HttpURLConnection httpConnection = null;
		
    	try {
    		// Construct http URL address
    		URL SendAddress = new URL("http://"+dev.ip+URLPostfix);
    		
    		// Open the connection
    		httpConnection = (HttpURLConnection) SendAddress.openConnection();
    		    		
    		// Set http parameters
    		httpConnection.setDoOutput(true);
    		httpConnection.setRequestMethod(requestMethod);
    		// The cookie has to be set here, before the caller connects, because request
    		// properties can no longer be added once the connection is open.
    		setHttpCookie(dev, httpConnection);
			// Milliseconds; a value of 0 makes reads wait without limit.
			httpConnection.setReadTimeout(timeout);
			// A 3xx reply is handed back to the caller instead of being followed.
			httpConnection.setInstanceFollowRedirects(false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return httpConnection;
	}
	
	/**
	 * Registers sessionId through the handler chosen from the device's table entry, then writes
	 * the Cookie header. The device must already be in IEIDeviceHashTable under dev.mac, because
	 * the version check reads a field of that entry; a missing entry throws, and the EDS creators
	 * then return null.
	 */
	private static void setHttpCookie(MXSTUDIO_DEVICE dev, HttpURLConnection httpConnection) {
		
		String sessionIdString = String.valueOf(sessionId);
		MoxaCmdHandlerFactory.getInstance().getHandler(IEIDeviceHashTable.getInstance().get(dev.mac))
				.register_web_session_id(dev.ip, dev.mac, "", dev.username, dev.getPassword(), sessionId, 3000);
		
		// Version 1 equals Constant.HTTP_COOKIE_VERSION_SECUREVR; any other value, including 0 and
		// 2, uses the else layout.
		if (IEIDeviceHashTable.getInstance().get(dev.mac).httpCookieVersion == 1)
		{
	    	// Encrypts username, password and session id joined together. For example, user
	    	// "admin", password "pw" and sessionId -42 encrypt "adminpw-42", and "-42" is also
	    	// sent as sessionID. The account and user fields are always "admin", whatever
	    	// dev.username holds.
	    	String encrypt_password = EncryptProcessor.encrypt(dev.username + dev.getPassword() + sessionIdString);
			httpConnection.setRequestProperty("Cookie",
					"sessionID="+sessionIdString+"; " + 
			        "AccountName508"+"=" + "admin; "+
			        "User="+"admin; "+
			        "Password508"+"=" + encrypt_password+"; "+
			        "lasttime=1350384522738");
		} 
		else 
		{
			// This layout carries no session id; the encrypted value depends only on the password
			// plus the fixed suffix.
			String encrypt_password = EncryptProcessor.encrypt(dev.getPassword() + "123");
			httpConnection.setRequestProperty("Cookie", 
					"AccountName508" + "=" + "admin; " + 
					"User" + "=" + "admin; " + 
					"Password508" + "=" + encrypt_password + "; " + 
					"lasttime=1350384522738");
		}

	}
	
	/**
	 * GET over HTTPS; delegates to the private four-argument overload.
	 */
	public static HttpsURLConnection createEDSHttpsURLGetConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
		return createEDSHttpsURLConnection(dev, URLPostfix, "GET", timeout);
	}

	public static HttpsURLConnection createEDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
		return createEDSHttpsURLConnection(dev, URLPostfix, "POST", timeout);
	}
	
	/**
	 * Builds the TLS context first, then the connection through setHttpsParameters, then attaches
	 * the socket factory and hostname verifier; both must be in place before the caller connects,
	 * since the handshake uses them.
	 */
	private static HttpsURLConnection createEDSHttpsURLConnection(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix,
			String requestMethod,
			int timeout) 
	{
		HttpsURLConnection httpsConnection = null;
		try { 
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustMyCerts = new TrustManager[] { 
            		new X509TrustManager() {
    	               public X509Certificate[] getAcceptedIssuers() {
    	                    return null;
    	                }
    	 
    	                public void checkClientTrusted(X509Certificate[] certs, String authType) 
    	                                    throws CertificateException {
    	                }
    	 
    	                public void checkServerTrusted(X509Certificate[] certs, String authType)
    	                                    throws CertificateException {
    	                }
    	            }
    	    };
    		
 
            // Accept that host name in certificate is not equal to host name in address bar
            HostnameVerifier hv = new HostnameVerifier() {
                public boolean verify(String urlHostName, SSLSession session) {
                    return true;
                }
            };
 
            // The context gets no key managers, so no client certificate is offered, and it gets
            // its own SecureRandom.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustMyCerts, new java.security.SecureRandom());

            // This call already registers the session and sets the cookie, so a registration
            // failure shows up here and the method returns null.
            httpsConnection = setHttpsParameters(dev, URLPostfix, requestMethod, timeout); 			 
            httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
            httpsConnection.setHostnameVerifier(hv);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return httpsConnection;
	}
	
	
	/**
	 * Unlike the HTTP path, this method lets exceptions propagate to createEDSHttpsURLConnection,
	 * which catches them; the URL fixes the port at 443.
	 */
	private static HttpsURLConnection setHttpsParameters(MXSTUDIO_DEVICE dev, String URLPostfix, String requestMethod, int timeout)
			throws MalformedURLException, ProtocolException, IOException {
		// Construct https URL address
		URL SendAddress = new URL("https://"+dev.ip+":443"+URLPostfix);
		
		// Open the connection
		HttpsURLConnection httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
		
		// Set http parameters
		httpsConnection.setDoOutput(true);
		httpsConnection.setRequestMethod(requestMethod);
		setHttpCookie(dev, httpsConnection);
		httpsConnection.setReadTimeout(timeout);
		httpsConnection.setInstanceFollowRedirects(false);
		return httpsConnection;
	}
	
	
	
	/**
	 * Plain-HTTP POST with a fixed 5000 ms read timeout; it neither registers a session nor turns
	 * off redirects.
	 */
	public static HttpURLConnection createEDRHttpURLConnection(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix) {
		
		HttpURLConnection httpConnection = null;
		
		String password = dev.getPassword();
		// An empty password is sent as the encrypted form of the literal "NULL", not of an empty
		// string.
		if (password.equals(""))
			password = "NULL";
		
		String encrypt_password = EncryptProcessor.encrypt(password);
		
    	try {
    		// Construct http URL address
    		URL SendAddress = new URL("http://"+dev.ip+URLPostfix);
    		
    		// Open the connection
    		httpConnection = (HttpURLConnection) SendAddress.openConnection();
    		    		
    		// Set http parameters
    		httpConnection.setDoOutput(true);
    		httpConnection.setRequestMethod("POST");
    		// NAME is always "admin"; dev.username is not used on this path.
    		httpConnection.setRequestProperty("Cookie",
			        "NAME="+"admin; "+
			        "PASSWORD="+encrypt_password);
			httpConnection.setReadTimeout(5000);			

		} catch (Exception e) {
			return null;
		}
    	return httpConnection; 	  
	}
	
	/**
	 * Same cookie and timeout as the HTTP EDR variant, but on port 443, with the TLS context built
	 * inline instead of through setHttpsParameters.
	 */
	public static HttpsURLConnection createEDRHttpsURLConnection(
			MXSTUDIO_DEVICE dev, 
			String URLPostfix) 
	{
		HttpsURLConnection httpsConnection = null;
		
		String password = dev.getPassword();
		if (password.equals(""))
			password = "NULL";
		
		String encrypt_password = EncryptProcessor.encrypt(password);
		
		try {
    		// Construct https URL address
    		URL SendAddress = new URL("https://"+dev.ip+":443"+URLPostfix);
		
           TrustManager[] trustMyCerts = new TrustManager[] { 
        		   new X509TrustManager() {
								public X509Certificate[] getAcceptedIssuers() {
									return null;
								}
								public void checkClientTrusted(
										X509Certificate[] certs,
										String authType)
										throws CertificateException {
								}
								public void checkServerTrusted(
										X509Certificate[] certs,
										String authType)
										throws CertificateException {
								}
           		   }
           };
		
           // Accept that host name in certificate is not equal to host name in address bar
           HostnameVerifier hv = new HostnameVerifier() {
               public boolean verify(String urlHostName, SSLSession session) {
                   return true;
               }
           };
        
           SSLContext sc = SSLContext.getInstance("SSL");
           sc.init(null, trustMyCerts, new java.security.SecureRandom());
      
           // Open the connection
           httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
           httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
           httpsConnection.setHostnameVerifier(hv);
            		
           // Set http parameters
           httpsConnection.setDoOutput(true);
           httpsConnection.setRequestMethod("POST");
           httpsConnection.setRequestProperty("Cookie",
        		   "NAME="+"admin; "+
        		   "PASSWORD="+encrypt_password);
           httpsConnection.setReadTimeout(5000);
           
		} catch (Exception e) {
			return null;
		}
		
    	return httpsConnection;
	}


}
