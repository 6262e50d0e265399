/*
 * Builds POST connections to a device's web interface over plain HTTP or over HTTPS on port 443,
 * each carrying a login cookie. Both factory methods open a connection to the device IP plus a
 * path suffix, enable output, set POST and a read timeout, turn off redirect following, and then
 * call setHttpCookie. setHttpCookie first registers a fixed session id with the device through its
 * command handler, then fetches device info and uses webLoginIsNextVR to choose between two cookie
 * formats. Any exception while building a connection is printed and turns into a null return, so
 * callers must check for null.
 */
package com.peldara.mxstudio.frame.dialog.vlan;

import com.peldara.mxstudio.net.cmd.encrypt.EncryptProcessor;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Declared abstract and holding only static members, so it is used without ever being
 * instantiated.
 */
abstract class HttpConnectionGenerator {

    /**
     * The timeout is in milliseconds and covers reads only; no connect timeout is set. Because
     * setHttpCookie sends commands to the device, this method already does network I/O before it
     * returns.
     */
    protected static HttpURLConnection createEDSHttpURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
        HttpURLConnection httpConnection = null;
        EncryptProcessor.encrypt(dev.getPassword() + "123");
        try {
            URL SendAddress = new URL("http://" + dev.ip + URLPostfix);
            httpConnection = (HttpURLConnection) SendAddress.openConnection();

            //set up the connection as POST mode
            httpConnection.setDoOutput(true);
            httpConnection.setRequestMethod("POST");

            //set up HTTP cookie
            setHttpCookie(dev, httpConnection);

            //Read timeout
            httpConnection.setReadTimeout(timeout);

            //Disable HTTP Redirect
            httpConnection.setInstanceFollowRedirects(false); // disable 302


            // openConnection does not connect, so the caller still writes the request body and
            // reads the response.
            return httpConnection;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected static HttpsURLConnection createEDSHttpsURLConnection(MXSTUDIO_DEVICE dev, String URLPostfix, int timeout) {
        HttpsURLConnection httpsConnection = null;
        EncryptProcessor.encrypt(dev.getPassword() + "123");

        try {
            URL SendAddress = new URL("https://" + dev.ip + ":443" + URLPostfix);

            TrustManager[] trustMyCerts = new TrustManager[]{
                        new X509TrustManager() {

                            @Override
                            public void checkClientTrusted(X509Certificate[] x509Certs, String tls)
                                    throws CertificateException {
                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] x509Certs, String tls)
                                    throws CertificateException {
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return null;
                            }
                        }
                    };

            HostnameVerifier hv = new HostnameVerifier() {

                @Override
                public boolean verify(String urlHostName, SSLSession session) {
                    return true;
                }
            };

            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustMyCerts, new SecureRandom());

            //connect to the device
            httpsConnection = (HttpsURLConnection) SendAddress.openConnection();
            // The socket factory and the hostname verifier are set on this connection only, so the
            // JVM-wide HTTPS defaults stay unchanged.
            httpsConnection.setSSLSocketFactory(sc.getSocketFactory());
            httpsConnection.setHostnameVerifier(hv);
            
            //set up the connection as POST mode
            httpsConnection.setDoOutput(true);
            httpsConnection.setRequestMethod("POST");

            //set up HTTP cookie
            setHttpCookie(dev, httpsConnection);

            //Read timeout
            httpsConnection.setReadTimeout(timeout);

            //Disable HTTP Redirect
            httpsConnection.setInstanceFollowRedirects(false); // disable 302
            
            return httpsConnection;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns only the first single digit found, because the pattern matches one digit, so "V3.5"
     * gives 3 and "V10.1" gives 1. A string with no digit makes group() throw
     * IllegalStateException.
     */
    private static int getFirmwareMajorVersion(String firm) throws NumberFormatException {
        Pattern pattern = Pattern.compile("\\d");
        Matcher matcher = pattern.matcher(firm);
        matcher.find();
        return Integer.parseInt(matcher.group());
    }

    /**
     * The checks run left to right and stop at the first that is true. For example, model
     * "EDS-405A..." with firmware "v3.6" matches once upper-cased, and firmware "V5.2" passes the
     * last test because 5 >= 5.
     */
    private static boolean webLoginIsNextVR(MXSTUDIO_DEVICE dev, String info) {
        return info.endsWith("\n\t\n\t\n")
                || (dev.model.startsWith("EDS-408A") && dev.firmwareVersion.toUpperCase().contains("V3.5"))
                || (dev.model.startsWith("EDS-405A") && dev.firmwareVersion.toUpperCase().contains("V3.6"))
                || getFirmwareMajorVersion(dev.firmwareVersion) >= 5;
    }

    /**
     * The session id must be registered before the cookie is built, because the newer cookie
     * format hashes that same id.
     */
    private static void setHttpCookie(MXSTUDIO_DEVICE dev, HttpURLConnection httpConnection) {
        //set up session cookie
        final String sessionId = "89191230";
        Vector v = new Vector();
        v.add(new MXSTUDIO_METADATA("COMMON.WEB.SESSION.ID", "Web Session Id", sessionId));
        dev.getCommandHandler().activeConfiguration("COMMON.REGISTER.WEB.SESSION.ID", dev, v, null);

        // The 3000 ms limit applies only to this info query, not to the returned connection.
        String info = dev.getCommandHandler().get_info(dev.ip, dev.mac, 3000);
        if (webLoginIsNextVR(dev, info)) {
            String encrypt_password = EncryptProcessor.encrypt(dev.username + dev.getPassword() + sessionId);
            // The newer format hashes the username, password and session id, and sends the session
            // id; the older format below hashes only the password with a fixed suffix.
            httpConnection.setRequestProperty("Cookie", "sessionID=" + sessionId + "; AccountName508=admin; User=admin; " + "Password508=" + encrypt_password + "; lasttime=1350384522738");
        } else {
            String encrypt_password = EncryptProcessor.encrypt(dev.getPassword() + "123");
            httpConnection.setRequestProperty("Cookie", "AccountName508=admin; User=admin; Password508=" + encrypt_password + "; lasttime=1350384522738");
        }
    }
}
