/*
 * Checks whether a host accepts connections on chosen ports and, for the web ports, whether it
 * answers with HTTP status 200. Every check first makes a plain TCP connect through
 * testConnection. The HTTP and HTTPS checks then send a request to the root URL. getInstance
 * lazily creates one shared instance, and the class holds no other state. The HTTPS check accepts
 * any certificate chain and any hostname, so a host with a self-signed certificate can still pass.
 */
package com.peldara.mxstudio.tool;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class PortTestTool {
	private static PortTestTool _instance = null;

    private PortTestTool() {
    }
        
	public static PortTestTool getInstance() {
		if (_instance == null) {
			_instance = new PortTestTool();
		}

		return _instance;
	}
	private boolean testConnection(String ip, int port){
		try{
			Socket s = new Socket();
			try{
				// Gives up after 5000 ms. On failure the socket is closed before the exception is
				// rethrown, so the outer catch turns it into false without leaking the socket.
				s.connect(new InetSocketAddress(InetAddress.getByName(ip),port), 5*1000);
			}catch(IOException ex){
				s.close();
				throw ex;
			}
			
			// Reaching this point means connect returned normally. The socket is closed and the
			// method returns true.
			if(!s.isConnected())
				return false;
			else
				s.close();
		}catch(UnknownHostException ex){
			return false;
		} 
		catch(IOException ex) {
			return false;
		}
		return true;
	}
	
	public boolean testHttpConnection(String ip){
		URL SendAddress;
		HttpURLConnection httpConnection = null;
		
		//test http 80 port connection
		if(!testConnection(ip, 80))
			return false;
		
		try{
			// The URL has no port, so the http default of 80 applies and matches the probe above.
			SendAddress = new URL("http://" + ip);
		}catch(MalformedURLException ex){
			return false;
		}
		
		try{
			httpConnection = (HttpURLConnection)SendAddress.openConnection();
			// Only a read timeout is set here. The earlier probe has already shown that the port
			// accepts connections.
			httpConnection.setReadTimeout(5*1000);
	    }catch(IOException ex){
	        return false;
	    }
		
		try{
			httpConnection.connect();
		}catch(IOException ex){
			httpConnection.disconnect();
			return false;
		}
		
		try{
			// Only exactly 200 counts; any other code, such as 404 or 500, yields false.
			if(httpConnection.getResponseCode() !=200)
				return false;
		}catch(IOException ex){
			 return false;
		}finally{
			// Runs on both the success and the failure path, so the connection is always released
			// after the status check.
			httpConnection.disconnect();
		}
		return true;
	}
	
	public boolean testHttpsConnection(String ip){
		URL SendAddress = null;
		HttpsURLConnection httpsConnection = null;
		
		//test ip:443 port connection
		if(!testConnection(ip, 443))
			return false;
		
		try {
			// The explicit port 443 matches the TCP probe above.
			SendAddress = new URL("https://" + ip + ":443");
		} catch (MalformedURLException ex) {
			Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		// Create a trust manager that does not validate certificate chains
		TrustManager[] trustMyCerts = new TrustManager[]{new X509TrustManager() {
			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}

			@Override
			public void checkServerTrusted(X509Certificate[] certs,
					String authType)
					throws CertificateException {
			}

			@Override
			public void checkClientTrusted(X509Certificate[] certs,
					String authType)
					throws CertificateException {
			}
		}};

		// Ignore differences between given hostname and certificate hostname
		HostnameVerifier hv = new HostnameVerifier() {
			@Override
			public boolean verify(String urlHostName, SSLSession session) {
				return true;
			}
		};
		

		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("SSL");
		} catch (NoSuchAlgorithmException ex) {
			Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
		}


		try {
			// The null key managers mean no client certificate is offered.
			sc.init(null, trustMyCerts, new SecureRandom());
		} catch (KeyManagementException ex) {
			Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
		}
		try {
			httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
			// The factory and verifier are set on this connection only, so other HTTPS connections
			// keep the default checks.
			httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
			httpsConnection.setHostnameVerifier(hv);
			httpsConnection.setReadTimeout(5 * 1000);
		} catch (IOException ex) {
			Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		try{
			httpsConnection.connect();
		}catch(IOException ex){
			return false;
		}
		try {
			// Uses the same rule as the HTTP check: only status 200 passes.
			if (httpsConnection.getResponseCode() != 200) {
				return false;
			}
		} catch (IOException ex) {
			return false;
		}

		return true;
	}
	
	public boolean testCLIConnection(String ip){
        // Port 23 is checked with a TCP connect only; no protocol exchange follows.
        if(!testConnection(ip,23))
            return false;
		return true;
	}
	
	public boolean testMOXACommandConnection(String ip){
            // Port 4000 is tested with a bare TCP connect, the same way as port 23.
            if(!testConnection(ip,4000))
                return false;
            
		return true;
	}
        
        public boolean testOtherProtocolConnection(String ip, int portNum){
          // Any caller-supplied port goes through the same TCP connect and 5 second timeout.
          if(!testConnection(ip,portNum))
            return false;

          return true;
      }
	
	
}
