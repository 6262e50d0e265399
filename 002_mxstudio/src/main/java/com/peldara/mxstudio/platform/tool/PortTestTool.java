/*
 * Checks whether a host accepts TCP connections on given ports and, for some services, whether the
 * service answers as expected. Every public test first opens a plain socket through testConnection
 * and returns false at once if that fails. The HTTP and HTTPS tests then request the host's root
 * and pass only on status 200. The telnet and SSH tests read the opening banner and fail when it
 * reports the service as disabled. HTTP uses port 80, HTTPS 443 and the command test 4000, while
 * the telnet and SSH ports come from UserPreference.
 */
package com.peldara.mxstudio.platform.tool;

import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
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

    /**
     * Shared instance; getInstance creates it on the first call and returns the same object on
     * every later call.
     */
    private static PortTestTool _instance = null;

    private PortTestTool() {
    }

    public static PortTestTool getInstance() {
        if (_instance == null) {
            _instance = new PortTestTool();
        }
        return _instance;
    }

    /**
     * The Socket constructor resolves and connects in one step, so reaching the if means the
     * connect worked. A name that does not resolve, or a refused or failed connect, yields false.
     * The socket is closed only on the success branch.
     */
    private boolean testConnection(String ip, int port) {
        try {
            Socket s = new Socket(InetAddress.getByName(ip), port);
            if (!s.isConnected()) {
                return false;
            } else {
                s.close();
                return true;
            }
        } catch (UnknownHostException ex) {
            return false;
        } catch (IOException ex) {
            return false;
        }
    }

    /**
     * Order matters: the cheap port 80 probe runs before any HTTP work. The result is true only
     * when the status is exactly 200, so 404 or 500 give false. Every exception along the way
     * turns into false.
     */
    public boolean testHttpConnection(String ip) {
        URL SendAddress;
        HttpURLConnection httpConnection = null;
        int resp;

        if (!testConnection(ip, 80)) {
            return false;
        }
        try {
            SendAddress = new URL("http://" + ip);
        } catch (MalformedURLException ex) {
            return false;
        }
        try {
            httpConnection = (HttpURLConnection) SendAddress.openConnection();
            // Bounds the wait for response data to 5000 ms. No connect timeout is set here.
            httpConnection.setReadTimeout(5000);
        } catch (IOException ex) {
            return false;
        }
        try {
            httpConnection.connect();
        } catch (IOException ex) {
            return false;
        }
        try {
            // getResponseCode sends the request if needed and reads the status line, so an
            // unanswered or malformed reply surfaces here as an IOException.
            resp = httpConnection.getResponseCode();
            if (resp != 200) {
                return false;
            }
        } catch (IOException ex) {
            return false;
        }
        return true;
    }

    /**
     * Same shape as testHttpConnection, but the URL names port 443 explicitly and the connection
     * is given its own SSL socket factory and hostname verifier before connecting. A handshake or
     * read failure during connect or getResponseCode yields false, and only status 200 yields
     * true.
     */
    public boolean testHttpsConnection(String ip) {
        URL SendAddress = null;
        HttpsURLConnection httpsConnection = null;
        int resp;
        if (!testConnection(ip, 443)) {
            return false;
        }
        try {
            SendAddress = new URL("https://" + ip + ":443");
        } catch (MalformedURLException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }


        // Create a trust manager that does not validate certificate chains
        TrustManager[] trustMyCerts = new TrustManager[]{
            new X509TrustManager() {

                @Override
                public void checkClientTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(
                        java.security.cert.X509Certificate[] chain,
                        String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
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

        SSLContext sc = null;

        try {
            sc = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }


        try {
            // Null key managers leave key selection to the provider. The trust manager array above
            // is installed with a fresh SecureRandom. This init must run before getSocketFactory
            // below.
            sc.init(null, trustMyCerts, new java.security.SecureRandom());
        } catch (KeyManagementException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }


        try {
            httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
            // These setters act only on this connection object, not on the HttpsURLConnection
            // defaults used elsewhere in the program.
            httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
            httpsConnection.setHostnameVerifier(hv);
            httpsConnection.setReadTimeout(5000);
        } catch (IOException ex) {
            Logger.getLogger(PortTestTool.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            httpsConnection.connect();
        } catch (IOException ex) {
            return false;
        }
        try {
            resp = httpsConnection.getResponseCode();
            if (resp != 200) {
                return false;
            }
        } catch (IOException ex) {
            return false;
        }

        return true;
    }

    /**
     * Opens two sockets: testConnection probes first, then a second one reads the service
     * greeting. The 5 s SO_TIMEOUT makes a silent service raise SocketTimeoutException, an
     * IOException, so the result is false. A greeting such as "Telnet is disabled" gives false,
     * and any other text gives true.
     */
    private boolean testCliConnection(String ip, int port) {
        if (testConnection(ip, port)) {
            try (Socket s = new Socket(InetAddress.getByName(ip), port)) {
                s.setSoTimeout(5000);
                if (!s.isConnected()) {
                    return false;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
                char[] cbuf = new char[100];
                // A single read of at most 100 chars, so only the first chunk of the greeting is
                // examined.
                reader.read(cbuf);
                String data = new String(cbuf);
                s.close();
                System.err.println("Port " + port + " " + data);
                if (data.contains("is disabled")) {
                    return false;
                }
                return true;
            } catch (UnknownHostException ex) {
                return false;
            } catch (IOException ex) {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean testTelnetConnection(String ip) {
        // The port comes from the user's preferences at each call, so a changed setting applies on
        // the next test.
        return testCliConnection(ip, UserPreference.getInstance().getTelnetPort());
    }

    public boolean testSSHConnection(String ip) {
        return testCliConnection(ip, UserPreference.getInstance().getSSHPort());
    }

    public boolean testMOXACommandConnection(String ip) {
        // Only TCP reachability on this fixed port is checked; no command is exchanged.
        int mxCmd_port = 4000;

        if (!testConnection(ip, mxCmd_port)) {
            return false;
        }
        return true;
    }

    /**
     * Reachability only, on any caller-chosen port.
     */
    public boolean testOtherProtocolConnection(String ip, int portNum) {
        if (!testConnection(ip, portNum)) {
            return false;
        }
        return true;
    }
}
