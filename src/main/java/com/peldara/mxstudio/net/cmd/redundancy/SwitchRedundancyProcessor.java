/*
 * Applies RSTP, Turbo Ring, Turbo Ring V2 and Turbo Chain settings to a switch. It turns tagged
 * metadata into a form body and POSTs it to the switch's web interface. Each active method follows
 * the same path: reject null input, read the device's sysObjectID through NetCmd, build name=value
 * pairs joined by '&', and confirm over SNMP that every referenced port answers with an integer.
 * It then reads the web-config mode over SNMP to choose HTTP, HTTPS or abort, posts the body, and
 * judges the reply text. Results are 1 for success, -1 for any failure and -2 for a socket
 * timeout. Turbo Ring V2 must GET its settings page before its POST.
 */
package com.peldara.mxstudio.net.cmd.redundancy;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.connection.HttpConnectionGenerator;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Stateless apart from the static SNMP generator, so the same instance can serve any device. Every
 * argument arrives per call.
 */
public class SwitchRedundancyProcessor implements REDUNDANCY_PROCESSOR_INTERFACE {

    /**
     * Single shared generator; each method asks it for fresh get operations bound to the device IP
     * rather than keeping any between calls.
     */
    private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator.getInstance();
    /**
     * Form targets posted to on the device, one per protocol; the path is passed to
     * HttpConnectionGenerator together with the device.
     */
    private static final String URL_RSTP = "/goform/RSTPSetting";
    private static final String URL_TURBORING = "/goform/TurboRing";
    private static final String URL_TURBORINGV2 = "/goform/TurboRing2";
    private static final String URL_TURBOCHAIN = "/goform/TurboChain";
    /**
     * Values of the web-config OID as read over SNMP. 0 aborts the apply, 1 selects plain HTTP and
     * 2 selects HTTPS. Any other number matches none of these, leaves the connection null and ends
     * in -1.
     */
    private static final int WebConfig_Disable = 0;
    private static final int WebConfig_Enable = 1;
    private static final int WebConfig_HttpsOnly = 2;

    /**
     * Passed as the timeout argument to every connection this class creates.
     */
    static final int HTTPCONNECTIONTIMEOUT = 5000;
    /**
     * Only RSTP uses this: a reply containing this word anywhere counts as failure.
     */
    private static final String WEB_WARNING_MESSAGE = "Warning";
    /**
     * The Turbo Ring, V2 and Turbo Chain applies succeed only if the reply page contains one of
     * these two phrases.
     */
    private static final String WEB_ACTIVE_SUCCESS = "All new settings are now active";
    private static final String WEB_ACTIVE_NOCHANGE = "All setting No Change";

    //snmp oids
    private static final String oid_WebConfig = ".1.5.0";
    /**
     * Both OID suffixes are appended to the device's sysObjectID. For the port entry, a "." and
     * the one-based port number follow, so port 3 gives sysObjectID + ".1.9.1.1.1.3"; the
     * web-config suffix is used as is.
     */
    private static final String oid_PortIndex = ".1.9.1.1.1";

    /**
     * PRP, HSR, PRP/HSR coupling and Quadbox are not handled here: these four methods return -1
     * without contacting the device.
     */
    @Override
    public int activePRPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        return -1;
    }

    @Override
    public int activeHSRConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        return -1;
    }

    @Override
    public int activePRPHSRCouplingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        return -1;
    }

    @Override
    public int activeQuadboxConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        return -1;
    }

    /**
     * Validates each RSTP port over SNMP, then builds one form body for the bridge and all listed
     * ports and POSTs it. Unlike the other protocols, this one reports progress through the
     * optional callback.
     */
    @Override
    public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        // Holds the most recent PORT_INDEX value. The per-port tags that follow it in the vector
        // are keyed with this number, so each port's settings must come after that port's
        // PORT_INDEX.
        String portIndex = "";

        if (dev == null || v == null) {
            return -1;
        }

        // Every OID used below is built under this prefix; without it nothing can be checked, so
        // the method stops.
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) {
            return -1;
        }

        // Progress updates are sent only when a callback was supplied.
        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 10, "Checking RSTP Port are vaild or not");
        }
        // First pass: every PORT_INDEX tag must map to an existing port. Any SNMP failure, error
        // index, null value or non-integer reply aborts with -1 before anything is posted. Unlike
        // the second loop, this one does not skip null entries.
        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata.getTag().equals("REDUNDANCY.RSTP.PORT_INDEX")) {
                SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);
                if (portIndexOperation == null) {
                    return -1;
                }
                // Port lookups get two retry intervals; the later web-config read gets only one.
                portIndexOperation.setRetryIntervals(new int[]{1000, 1500});

                try {
                    // Example: a sysObjectID of S and a port value of 5 give the OID S +
                    // ".1.9.1.1.1.5".
                    String oidPortIndex = sysObjectID + oid_PortIndex + "." + mdata.getValue().toString();
                    SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndex);
                    if (response == null) {
                        return -1;
                    }
                    if (response.errorIndex != 0) {
                        return -1;
                    }

                    if (response.getValue(oidPortIndex) == null) {
                        return -1;
                    }

                    // The parsed number is discarded; the parse only proves the port entry holds
                    // an integer.
                    try {
                        Integer.parseInt(response.getValue(oidPortIndex));
                    } catch (Exception e) {
                        return -1;
                    }

                } catch (Exception e) {
                    return -1;
                }
                continue;
            }
        }

        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 10, "Setup RSTP settings");
        }
        // Second pass: builds the POST body in vector order, skipping null entries and unknown
        // tags.
        String POSTString = "";
        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) {
                continue;
            }
            switch (mdata.getTag()) {
                case "REDUNDANCY.RSTP.BRIDGE_PRIORITY": {
                    // This assigns instead of appending, so any fields added before this tag are
                    // dropped. Bridge priority therefore has to precede all other RSTP tags in the
                    // vector.
                    POSTString = "bp_select=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.HELLO_TIME": {
                    POSTString += "&ht_text=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.MAX_AGE": {
                    POSTString += "&ma_text=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.FORWARDING_DELAY": {
                    POSTString += "&fd_text=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.PORT_INDEX": {
                    portIndex = mdata.getValue().toString();
                    // Ticks the RSTP checkbox for this port. Example: a port value of 3 adds
                    // "&p_rstp_checkbox3=on", and a later EDGE_PORT value of 1 adds
                    // "&p_edge_select3=1".
                    POSTString += "&p_rstp_checkbox" + portIndex + "=on";
                    break;
                }
                case "REDUNDANCY.RSTP.EDGE_PORT": {
                    POSTString += "&p_edge_select" + portIndex + "=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.PORT_PRIORITY": {
                    POSTString += "&p_priority_select" + portIndex + "=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.RSTP.PORT_COST": {
                    POSTString += "&p_cost" + portIndex + "=" + mdata.getValue().toString();
                    break;
                }
                default:
                    break;
            }
        }
        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 90, "Active RSTP protocol");
        }

        // If the SNMP read below fails or returns an error, HTTP is assumed and the POST still
        // goes ahead.
        int WebConfigStatus = WebConfig_Enable;
        HttpURLConnection httpConnection = null;

        String oidWebConfig = sysObjectID + oid_WebConfig;

        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);
        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);
                if (response != null && response.errorIndex == 0) {
                    // Reads the single varbind by position. A non-numeric value throws, is
                    // swallowed by the empty catch, and leaves the HTTP default in place.
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception e) {
            }
        }

        // The device reports its web interface as off, so the settings cannot be posted.
        if (WebConfigStatus == WebConfig_Disable) {
            return -1;
        }

        if (WebConfigStatus == WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_RSTP, HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, URL_RSTP, HTTPCONNECTIONTIMEOUT);
        }
        // Also reached when the mode value is outside 0 to 2, since neither branch above then
        // creates a connection.
        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }
        try {
            int responseCode = 0;
            // The body is written as UTF-8 after connecting. Reading the response code then sends
            // the request and waits for the reply.
            httpConnection.connect();
            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();
            // Only an exact 200 continues; redirects and errors are logged to stderr and return
            // -1.
            if ((responseCode = httpConnection.getResponseCode()) != 200) {
                System.err.println("Http Error: " + responseCode);
                httpConnection.disconnect();
                return -1;
            }
            DataInputStream response = new DataInputStream(httpConnection.getInputStream());
            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
            // Reads the whole reply in 1024-byte chunks until read returns -1 at end of stream.
            // Zero-length reads add nothing and the loop goes on.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            // Decoded with the platform default charset, which is enough for the plain-text checks
            // below.
            String responseString = responseBuf.toString();

            // For RSTP, success is the absence of the warning word rather than the presence of a
            // success phrase.
            if (!responseString.contains(WEB_WARNING_MESSAGE)) {
                return 1;
            } else {
                return -1;
            }
        } catch (SocketTimeoutException e) {
            // A timeout while connecting, writing or reading gets its own code, so callers can
            // tell it apart from a rejected configuration.
            return -2;
        } catch (Exception e) {
            return -1;
        } finally {
            // Runs on every exit from the try, including paths that already disconnected.
            httpConnection.disconnect();
        }
    }

    /**
     * Builds the Turbo Ring form body, checks the four ring, coupling and control ports together
     * in one SNMP get, then posts to the Turbo Ring form.
     */
    @Override
    public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        if (dev == null || v == null) {
            return -1;
        }

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) {
            return -1;
        }

        // Fixed slots: ring port 1, ring port 2, coupling port and control port. A slot whose tag
        // is absent stays an empty string and is still sent in the SNMP request.
        String[] oidPortIndexArray = new String[]{"", "", "", ""};

        // con_redun_sel=1 selects Turbo Ring here; V2 uses 2 and Turbo Chain uses 3.
        String POSTString = "isforceTurboRing=0&con_redun_sel=1";

        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) {
                continue;
            }
            switch (mdata.getTag()) {
                case "REDUNDANCY.TURBORING.MASTER": {
                    // The master tag names a device by IP. The master checkbox is sent only when
                    // that IP equals this device's, so applying the same metadata to every ring
                    // member marks exactly the one named.
                    if (mdata.getValue().toString().equals(dev.ip)) {
                        POSTString += "&MasterCheckBox=on";
                    }
                    break;
                }
                // Ring ports are sent one-based here, exactly as given, unlike V2, which subtracts
                // one.
                case "REDUNDANCY.TURBORING.RDNTPORT1": {
                    POSTString += "&select1=" + mdata.getValue().toString();
                    oidPortIndexArray[0] = sysObjectID + oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.TURBORING.RDNTPORT2": {
                    POSTString += "&select2=" + mdata.getValue().toString();
                    oidPortIndexArray[1] = sysObjectID + oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.TURBORING.COUPLING.ENABLE": {
                    // The value is cast to Boolean. Anything else throws ClassCastException out of
                    // the method, because this loop is outside any try.
                    if ((Boolean) mdata.getValue()) {
                        POSTString += "&CouplingCheckBox=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORING.COUPLINGPORT": {
                    POSTString += "&select3=" + mdata.getValue().toString();
                    oidPortIndexArray[2] = sysObjectID + oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.TURBORING.CONTROLPORT": {
                    POSTString += "&select4=" + mdata.getValue().toString();
                    oidPortIndexArray[3] = sysObjectID + oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                }
                default:
                    break;
            }
        }

        // Fixed image-button click coordinates appended after all settings, as the form submit
        // expects.
        POSTString += "&TurboRingSubmit.x=41&TurboRingSubmit.y=14";

        SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);
        if (portIndexOperation == null) {
            return -1;
        }
        portIndexOperation.setRetryIntervals(new int[]{1000, 1500});

        try {
            // All four OIDs go in one request. Each reply value is read by position and must be a
            // non-null integer, or the whole apply returns -1.
            SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);
            if (response == null) {
                return -1;
            }
            if (response.errorIndex != 0) {
                return -1;
            }
            for (int i = 0; i < oidPortIndexArray.length; i++) {
                if (response.getValue(i) == null) {
                    return -1;
                }
                try {
                    Integer.parseInt(response.getValue(i));
                } catch (Exception e) {
                    return -1;
                }
            }
        } catch (Exception e) {
            return -1;
        }

        // Same web-config probe as the RSTP path: defaults to HTTP and aborts only when the device
        // reports 0.
        int WebConfigStatus = WebConfig_Enable;

        HttpURLConnection httpConnection = null;

        String oidWebConfig = sysObjectID + oid_WebConfig;

        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);
        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);
                if (response != null && response.errorIndex == 0) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception e) {
            }
        }

        if (WebConfigStatus == WebConfig_Disable) {
            return -1;
        }

        if (WebConfigStatus == WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_TURBORING, HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, URL_TURBORING, HTTPCONNECTIONTIMEOUT);
        }
        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }
        try {
            int responseCode = 0;
            httpConnection.connect();
            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();
            if ((responseCode = httpConnection.getResponseCode()) != 200) {
                System.err.println("Http Error: " + responseCode);
                httpConnection.disconnect();
                return -1;
            }
            DataInputStream response = new DataInputStream(httpConnection.getInputStream());
            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            // Either phrase counts as success, so a submit that changes nothing still returns 1.
            if (responseString.contains(WEB_ACTIVE_SUCCESS)
                    || responseString.contains(WEB_ACTIVE_NOCHANGE)) {
                return 1;
            } else {
                return -1;
            }
        } catch (SocketTimeoutException e) {
            return -2;
        } catch (Exception e) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Loads the Turbo Ring V2 settings page with a GET over the protocol that matches the
     * web-config mode, then waits two seconds before disconnecting. It returns -1 only when no
     * connection can be created or the status is not 200. IO errors and interruptions are logged,
     * and 1 is still returned.
     */
    private int touchTurboRingV2WebPage(MXSTUDIO_DEVICE dev, int WebConfigStatus) {
        try {
            HttpURLConnection httpConnection = null;
            if (WebConfigStatus == WebConfig_Enable) {
                // The GET variants of the generator are used because no body is sent here.
                httpConnection = HttpConnectionGenerator.createEDSHttpURLGetConnection(dev, "/turboring2_setting.asp", HTTPCONNECTIONTIMEOUT);
            } else if (WebConfigStatus == WebConfig_HttpsOnly) {
                httpConnection = HttpConnectionGenerator.createEDSHttpsURLGetConnection(dev, "/turboring2_setting.asp", HTTPCONNECTIONTIMEOUT);
            }

            if (httpConnection == null) {
                System.err.println("Create http connection fail.");
                return -1;
            }

            int responseCode = 0;
            httpConnection.connect();

            if ((responseCode = httpConnection.getResponseCode()) != 200) {
                System.err.println("Http Error: " + responseCode);
                httpConnection.disconnect();
                return -1;
            }

            //wait after loading the settings page
            Thread.sleep(2000);
            // Reached only after the two-second wait; an exception in the try skips this
            // disconnect.
            httpConnection.disconnect();

        } catch (IOException ex) {
            Logger.getLogger(SwitchRedundancyProcessor.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(SwitchRedundancyProcessor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return 1;
    }

    /**
     * Builds the Turbo Ring V2 body for two rings and coupling and checks only the ports actually
     * listed. It opens the settings page, then posts to the V2 form.
     */
    @Override
    public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        if (dev == null || v == null) {
            return -1;
        }

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) {
            return -1;
        }

        // Grows with each port tag seen, so the SNMP check covers exactly the ports present in the
        // vector.
        LinkedList<String> oidPortIndexList = new LinkedList<String>();

        String POSTString = "isforceTurboRing=0&con_redun_sel=2";

        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) {
                continue;
            }
            switch (mdata.getTag()) {
                case "REDUNDANCY.TURBORINGV2.RING1ENABLE": {
                    // Ring enable and coupling enable tags are cast to Boolean; a non-Boolean
                    // value throws out of the method.
                    if ((Boolean) mdata.getValue()) {
                        POSTString += "&ring1=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING1MASTER": {
                    if (mdata.getValue().toString().equals(dev.ip)) {
                        POSTString += "&ring1_master=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT1": {
                    // The form takes zero-based ports while the OID keeps the one-based number.
                    // Example: port 4 posts "&ring1_port1=3" but checks sysObjectID +
                    // ".1.9.1.1.1.4". A non-numeric value throws NumberFormatException out of the
                    // method.
                    POSTString += "&ring1_port1=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                    oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT2": {
                    POSTString += "&ring1_port2=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                    oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING2ENABLE": {
                    if ((Boolean) mdata.getValue()) {
                        POSTString += "&ring2=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING2MASTER": {
                    if (mdata.getValue().toString().equals(dev.ip)) {
                        POSTString += "&ring2_master=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT1": {
                    POSTString += "&ring2_port1=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                    oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT2": {
                    POSTString += "&ring2_port2=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                    oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.COUPLINGENABLE": {
                    if ((Boolean) mdata.getValue()) {
                        POSTString += "&coupling_enable=on";
                    }
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.COUPLINGMODE": {
                    POSTString += "&coupling=" + mdata.getValue().toString();
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT1": {
                    POSTString += "&coupling_1st=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                    oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                }
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT2": {
                    // An empty second coupling port posts an empty field and adds no OID, so that
                    // port is left out of the SNMP check.
                    if (mdata.getValue().toString().isEmpty()) {
                        POSTString += "&coupling_2nd=";
                    } else {
                        POSTString += "&coupling_2nd=" + String.valueOf((Integer.parseInt(mdata.getValue().toString()) - 1));
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Submit coordinates differ per form but play the same role as in the Turbo Ring body.
        POSTString += "&TurboRingSubmit.x=49&TurboRingSubmit.y=12";

        SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);
        if (portIndexOperation == null) {
            return -1;
        }
        portIndexOperation.setRetryIntervals(new int[]{1000, 1500});

        try {

            // Copies the list into an array in insertion order, so reply position i matches the
            // i-th port tag found.
            String[] oidPortIndexArray = new String[oidPortIndexList.size()];
            for (int i = 0; i < oidPortIndexList.size(); i++) {
                oidPortIndexArray[i] = oidPortIndexList.get(i).toString();
            }

            SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);
            if (response == null) {
                return -1;
            }
            if (response.errorIndex != 0) {
                return -1;
            }
            for (int i = 0; i < oidPortIndexArray.length; i++) {
                if (response.getValue(i) == null) {
                    return -1;
                }
                try {
                    Integer.parseInt(response.getValue(i));
                } catch (Exception e) {
                    return -1;
                }
            }
        } catch (Exception e) {
            return -1;
        }

        int WebConfigStatus = WebConfig_Enable;

        HttpURLConnection httpConnection = null;

        String oidWebConfig = sysObjectID + oid_WebConfig;

        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);
        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);
                if (response != null && response.errorIndex == 0) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception e) {
            }
        }

        if (WebConfigStatus == WebConfig_Disable) {
            return -1;
        }

        // The settings page must be loaded before the POST. Its failure ends the apply with -1
        // before the form is posted.
        int ret = touchTurboRingV2WebPage(dev, WebConfigStatus);
        if (ret != 1) {
            return -1;
        }

        if (WebConfigStatus == WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_TURBORINGV2, HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, URL_TURBORINGV2, HTTPCONNECTIONTIMEOUT);
        }
        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }
        try {
            int responseCode = 0;
            httpConnection.connect();
            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();
            // Besides 200, -1 is also accepted; HttpURLConnection returns -1 when the reply is not
            // valid HTTP. That case goes on to read the body and check for the success phrases.
            if ((responseCode = httpConnection.getResponseCode()) != 200 && responseCode != -1) {
                System.err.println("Http Error: " + responseCode);
                httpConnection.disconnect();
                return -1;
            }
            DataInputStream response = new DataInputStream(httpConnection.getInputStream());
            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            if (responseString.contains(WEB_ACTIVE_SUCCESS)
                    || responseString.contains(WEB_ACTIVE_NOCHANGE)) {
                return 1;

            } else {
                return -1;
            }
        } catch (SocketTimeoutException e) {
            return -2;
        } catch (Exception e) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Sets this device's Turbo Chain role and ports, checks those ports over SNMP, and posts to
     * the Turbo Chain form.
     */
    @Override
    public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        if (dev == null || v == null) {
            return -1;
        }

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) {
            return -1;
        }

        LinkedList<String> oidPortIndexList = new LinkedList<String>();

        String POSTString = "isforceTurboRing=0&con_redun_sel=3";

        // Record whether this device matched the head or tail IP. Port tags are read only after
        // the role tag has set these, so HEAD must come before its ports, TAIL before its ports,
        // and both before MEMBERPORT1 and MEMBERPORT2.
        boolean Head = false;
        boolean Tail = false;

        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) {
                continue;
            }
            switch (mdata.getTag()) {
                case "REDUNDANCY.TURBOCHAIN.HEAD": {
                    // Compares the value object directly rather than its toString, so it matches
                    // only when the value equals the device IP string.
                    if (mdata.getValue().equals(dev.ip)) {
                        // Role codes in the form: head is 0, member is 1, tail is 2.
                        POSTString += "&turbo_chain_sel=0";
                        Head = true;
                    }
                    break;
                }
                // Head, tail and member ports all use select1 and select2. Only the branch for the
                // device's role adds them, so in order-respecting input just one pair is posted.
                case "REDUNDANCY.TURBOCHAIN.HEADPORT": {
                    if (Head) {
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.HEADMEMBERPORT": {
                    if (Head) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.TAIL": {
                    if (mdata.getValue().equals(dev.ip)) {
                        POSTString += "&turbo_chain_sel=2";
                        Tail = true;
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.TAILPORT": {
                    if (Tail) {
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.TAILMEMBERPORT": {
                    if (Tail) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT1": {
                    // A device that matched neither head nor tail, when this tag is reached, is
                    // posted as a member; the member role is sent only together with its first
                    // port.
                    if (!Head && !Tail) {
                        POSTString += "&turbo_chain_sel=1";
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT2": {
                    if (!Head && !Tail) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        // Closing submit coordinates for the Turbo Chain form.
        POSTString += "&TurboRingSubmit.x=32&TurboRingSubmit.y=13";

        SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);
        if (portIndexOperation == null) {
            return -1;
        }
        portIndexOperation.setRetryIntervals(new int[]{1000, 1500});

        try {
            // Only ports of the matched role were collected, so the SNMP check covers those ports
            // alone.
            String[] oidPortIndexArray = new String[oidPortIndexList.size()];
            for (int i = 0; i < oidPortIndexList.size(); i++) {
                oidPortIndexArray[i] = oidPortIndexList.get(i).toString();
            }
            SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);
            if (response == null) {
                return -1;
            }
            if (response.errorIndex != 0) {
                return -1;
            }
            for (int i = 0; i < oidPortIndexArray.length; i++) {
                if (response.getValue(i) == null) {
                    return -1;
                }
                try {
                    Integer.parseInt(response.getValue(i));
                } catch (Exception e) {
                    return -1;
                }
            }
        } catch (Exception e) {
            return -1;
        }

        int WebConfigStatus = WebConfig_Enable;

        HttpURLConnection httpConnection = null;

        String oidWebConfig = sysObjectID + oid_WebConfig;

        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);
        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);
                if (response != null && response.errorIndex == 0) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception e) {
            }
        }

        // A web-config value of 0 stops here, after the port check but before any HTTP traffic.
        if (WebConfigStatus == WebConfig_Disable) {
            return -1;
        }

        if (WebConfigStatus == WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, URL_TURBOCHAIN, HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, URL_TURBOCHAIN, HTTPCONNECTIONTIMEOUT);
        }
        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }
        try {
            int responseCode = 0;
            httpConnection.connect();
            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();
            if ((responseCode = httpConnection.getResponseCode()) != 200) {
                System.err.println("Http Error: " + responseCode);
                httpConnection.disconnect();
                return -1;
            }
            DataInputStream response = new DataInputStream(httpConnection.getInputStream());
            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            // Same success test as the two Turbo Ring paths: either phrase anywhere in the reply
            // page.
            if (responseString.contains(WEB_ACTIVE_SUCCESS)
                    || responseString.contains(WEB_ACTIVE_NOCHANGE)) {
                return 1;
            } else {
                return -1;
            }
        } catch (SocketTimeoutException e) {
            return -2;
        } catch (Exception e) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }
}
