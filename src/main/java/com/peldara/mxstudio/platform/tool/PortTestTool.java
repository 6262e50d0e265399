/*
 * Probes which network services answer at a given IP, reporting either a boolean or an int status
 * code. Every probe first opens a raw TCP socket with a 5000 ms connect timeout. The HTTP and
 * HTTPS probes then send a request and map each failing stage to its own negative constant,
 * returning 0 only on a 200 response. The Telnet and SSH probes also read the first text the
 * service sends, and ports come from the shared UserPreference singleton except the fixed port
 * 4000 and caller-given ports.
 */
package com.peldara.mxstudio.platform.tool;

import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

public class PortTestTool {

    /**
     * Created lazily by getInstance; the class keeps no other state.
     */
    private static PortTestTool _instance = null;

    /**
     * All status codes are negative so that 0 can mean success; HTTP_ERROR_CODE_NOT_OK is returned
     * when the raw TCP connect fails, while a non-200 reply yields HTTP_GENERAL_ERROR.
     */
    public final static int HTTP_GENERAL_ERROR = -1;
    public final static int HTTP_MALFORMED_URL = -2;
    public final static int HTTP_CANNOT_OPEN_CONNECTION = -3;
    public final static int HTTP_CANNOT_CONNECT = -4;
    public final static int HTTP_ERROR_CODE_NOT_OK = -5;
    public final static int HTTPS_HANDSHAKE_FAILURE = -6;
    private PortTestTool() {

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static PortTestTool getInstance() {

        if (_instance == null) {
            _instance = new PortTestTool();
        }
        return _instance;
    }

    /**
     * True only if a TCP connection to ip:port completes within 5000 ms; unresolvable hosts,
     * refused connections and timeouts all give false, and the socket is closed on success.
     */
    private boolean testConnection(String ip, int port) {

        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(InetAddress.getByName(ip), port), 5000);
            if (!s.isConnected()) {
                return false;
            } else {
                s.close();
                return true;
            }
        } catch (UnknownHostException e) {

            return false;
        } catch (IOException e) {

            return false;
        }

    }

    /**
     * Runs its stages in order, each with its own failure code: TCP probe, URL build, open,
     * connect, then status check; for example a closed port gives -5, while an open port answering
     * 404 gives -1.
     */
    public int testHttpConnection(String ip) {

        HttpURLConnection httpConnection = null;

        URL SendAddress;

        // The raw probe runs first so that a closed port fails within the 5-second socket timeout.
        if (!testConnection(ip, UserPreference.getInstance().getHTTPPort())) {
            return HTTP_ERROR_CODE_NOT_OK;
        }

        try {
            SendAddress = new URL("http://" + ip + ":" + UserPreference.getInstance().getHTTPPort());
        } catch (MalformedURLException ex) {

            return HTTP_MALFORMED_URL;
        }

        try {
            httpConnection = (HttpURLConnection) SendAddress.openConnection();
            // Only the read timeout is set here; the connect stage relies on the socket probe
            // above having already reached the port.
            httpConnection.setReadTimeout(5000);
        } catch (IOException ex) {

            return HTTP_CANNOT_OPEN_CONNECTION;
        }

        try {
            httpConnection.connect();
        } catch (IOException ex) {
            return HTTP_CANNOT_CONNECT;
        }

        try {
            // getResponseCode sends the request and reads the status line; any code other than
            // 200, including redirects, counts as HTTP_GENERAL_ERROR.
            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return HTTP_GENERAL_ERROR;
            } else {
                return 0;
            }
        } catch (IOException ex) {

            return HTTP_GENERAL_ERROR;
        } finally {
            // Runs after either return, so the connection is released whether the status check
            // succeeds or throws.
            httpConnection.disconnect();
        }

    }

    /**
     * Follows the same stage order as testHttpConnection on the HTTPS port, but URL, context and
     * open failures are logged instead of returned, and a connect failure is split into handshake
     * and other errors.
     */
    public int testHttpsConnection(String ip) {
        HttpsURLConnection httpsConnection = null;
        if (!testConnection(ip, UserPreference.getInstance().getHTTPSPort())) {
            return HTTP_ERROR_CODE_NOT_OK;
        }

        URL SendAddress = null;

        try {
            SendAddress = new URL("https://" + ip + ":" + UserPreference.getInstance().getHTTPSPort());
        } catch (MalformedURLException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustMyCerts = new TrustManager[]{
            new javax.net.ssl.X509TrustManager() {
                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                @Override
                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] certs, String authType)
                        throws java.security.cert.CertificateException {
                }

                @Override
                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] certs, String authType)
                        throws java.security.cert.CertificateException {
                }
            }
        };

        // Ignore differences between given hostname and certificate hostname
        HostnameVerifier hv = new HostnameVerifier() {
            @Override
            public boolean verify(String urlHostName, SSLSession session) {
                return true;
            }
        };

        // Install the all-trusting trust manager
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            sc.init(null, trustMyCerts, new java.security.SecureRandom());
        } catch (KeyManagementException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
            httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
            httpsConnection.setHostnameVerifier(hv);
            httpsConnection.setReadTimeout(5000);
        } catch (IOException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            httpsConnection.connect();

        } catch (IOException ex) {
            // Classifies by exception text: a message containing "handshake_failure" yields -6,
            // any other connect IOException -4.
            if (ex.getMessage().contains("handshake_failure")) {
                return HTTPS_HANDSHAKE_FAILURE;
            } else {
                return HTTP_CANNOT_CONNECT;
            }
        }

        try {

            if (httpsConnection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                return HTTP_GENERAL_ERROR;
            } else {
                return 0;
            }
        } catch (IOException ex) {

            return HTTP_GENERAL_ERROR;
        } finally {
            httpsConnection.disconnect();
        }
    }

    /**
     * After testConnection confirms the port, opens a second socket and reads up to 100 characters
     * of whatever the service sends first; text containing "is disabled" means the service is off,
     * and a service that sends nothing within the 5000 ms read timeout throws IOException and
     * gives false.
     */
    private boolean testCliConnection(String ip, int port) {
        if (testConnection(ip, port)) {
            try (Socket s = new Socket(InetAddress.getByName(ip), port)) {
                s.setSoTimeout(5000);

                if (!s.isConnected()) {
                    return false;
                } else {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // The string is built from the whole buffer, so slots not filled by the read
                    // stay as '\0' characters after the received text; contains still matches
                    // within that text.
                    char[] cbuf = new char[100];
                    reader.read(cbuf);
                    String data = new String(cbuf);
                    s.close();
                    // Echoes the received text to standard error for diagnosis.
                    System.err.println("Port " + port + " " + data);
                    if (data.contains("is disabled")) {
                        return false;
                    }
                    return true;
                }

            } catch (UnknownHostException e) {
                return false;

            } catch (IOException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean testTelnetConnection(String ip) {

        return testCliConnection(ip, UserPreference.getInstance().getTelnetPort());
    }

    public boolean testSSHConnection(String ip) {
        return testCliConnection(ip, UserPreference.getInstance().getSSHPort());
    }

    /**
     * Checks only TCP reachability on the fixed port 4000; no data is exchanged.
     */
    public boolean testMOXACommandConnection(String ip) {
        if (!testConnection(ip, 4000)) {
            return false;
        }
        return true;
    }

    /**
     * Checks only TCP reachability on the port the caller passes.
     */
    public boolean testOtherProtocolConnection(String ip, int portNum) {
        if (!testConnection(ip, portNum)) {
            return false;
        }
        return true;
    }
}
