/*
 * Pushes one of four redundancy setups (RSTP, Turbo Ring, Turbo Ring V2, Turbo Chain) to a single
 * device. Each public method turns a vector of tagged metadata into a URL-encoded form body. It
 * checks the port numbers named in that body with SNMP GETs, then reads the device's
 * web-configuration mode over SNMP to choose plain HTTP or HTTPS. Finally it POSTs the form to a
 * fixed path and judges the outcome from the returned page text. Every method returns 1 for
 * success, -1 for any refusal or failure and -2 when the HTTP exchange times out.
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
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.Vector;

import net.percederberg.mibble.browser.SnmpResponse;

/**
 * Stateless apart from the two static fields, so one shared instance serves all callers and each
 * call builds its own SNMP operations and HTTP connection.
 */
public class RedundancyProcessor {
    /**
     * Created on first use by getInstance and never replaced afterwards.
     */
    private static RedundancyProcessor _instance = null;
    /**
     * Shared generator, fetched once when the class is loaded, that every method uses to create a
     * fresh SNMP GET operation against the device IP.
     */
    private static SnmpPDUGenerator PduGenerator = SnmpPDUGenerator.getInstance();

    /**
     * Form paths on the device, one per method, handed to HttpConnectionGenerator together with
     * the device and the timeout.
     */
    private static final  String URL_RSTP = "/goform/RSTPSetting";
    private static final  String URL_TURBORING = "/goform/TurboRing";
    private static final  String URL_TURBORINGV2 = "/goform/TurboRing2";
    private static final  String URL_TURBOCHAIN = "/goform/TurboChain";
    /**
     * Possible values of the integer read from sysObjectID + oid_WebConfig: 0 makes every method
     * return -1 before any HTTP traffic, 1 selects a plain HTTP connection and 2 selects HTTPS.
     */
    private static final  int WebConfig_Disable  = 0;
    private static final  int WebConfig_Enable  = 1;
    private static final  int WebConfig_HttpsOnly  = 2;
    /**
     * Handed unchanged to both HTTP and HTTPS connection factories; a timeout surfacing as
     * SocketTimeoutException during the exchange becomes return value -2.
     */
    static final  int HTTPCONNECTIONTIMEOUT = 5 * 1000;  // 5 secs
    /**
     * Only the RSTP method looks for this word, and treats its presence anywhere in the reply page
     * as failure.
     */
    private static final String WEB_WARNING_MESSAGE = "Warning";
    /**
     * The three Turbo methods return 1 only when the reply page contains this text or
     * WEB_ACTIVE_NOCHANGE; any other page gives -1.
     */
    private static final String WEB_ACTIVE_SUCCESS = "All new settings are now active";
    private static final String WEB_ACTIVE_NOCHANGE = "All setting No Change";
    private static final String active_spanningTree = "1";
    private static final String active_turboRing = "2";
    private static final String active_turboRingV2 = "3";
    private static final String active_turboChain = "4";


    /**
     * Suffix appended directly to the device's sysObjectID to form the OID whose value picks
     * WebConfig_Disable, WebConfig_Enable or WebConfig_HttpsOnly.
     */
    private static final String oid_WebConfig = ".1.5.0";
    /**
     * Table prefix for per-port checks: sysObjectID + this + "." + port number, e.g. with
     * sysObjectID X and port 3 the GET targets X.1.9.1.1.1.3.
     */
    private static final String oid_PortIndex = ".1.9.1.1.1";
    private static final String oid_protocolOfRedundancySetup = ".1.16.1.0";
    private static final String oid_spanningTreeBridgePriority = ".1.16.3.2.0";
    private static final String oid_spanningTreeHelloTime = ".1.16.3.3.0";
    private static final String oid_spanningTreeMaxAge = ".1.16.3.4.0";
    private static final String oid_spanningTreeForwardingDelay = ".1.16.3.5.0";
    private static final String oid_spanningTreeEnable = ".1.16.3.6.1.2";
    private static final String oid_spanningTreePortPriority = ".1.16.3.6.1.3";
    private static final String oid_spanningTreePortCost = ".1.16.3.6.1.4";
    private static final String oid_spanningTreePortEdge = ".1.16.3.6.1.6";
    private static final String oid_turboRingMasterSetup = ".1.16.2.2.0";
    private static final String oid_turboRingRdntPort1 = ".1.16.2.7.0";
    private static final String oid_turboRingRdntPort2 = ".1.16.2.8.0";
    private static final String oid_turboRingEnableCoupling = ".1.16.2.9.0";
    private static final String oid_turboRingCouplingPort = ".1.16.2.10.0";
    private static final String oid_turboRingControlPort = ".1.16.2.12.0";

    /**
     * Private so getInstance is the only way to obtain an object.
     */
    private RedundancyProcessor() {

    }

    /**
     * Synchronized so that two threads calling at the same time before the first creation still
     * end up sharing a single instance.
     */
    public synchronized static RedundancyProcessor getInstance() {
        if (_instance == null) {
            _instance = new RedundancyProcessor();
        }

        return _instance;
    }

    /**
     * Validates every RSTP port entry, then POSTs the RSTP form; returns -1 on null input, unknown
     * sysObjectID, any invalid port, disabled web access, connection failure or a reply containing
     * WEB_WARNING_MESSAGE, -2 on timeout and 1 otherwise.
     */
    public int activeRSTPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, final PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
        // Holds the port number from the most recent PORT_INDEX entry; EDGE_PORT, PORT_PRIORITY
        // and PORT_COST entries take their field-name suffix from it, so they must follow the
        // PORT_INDEX they belong to in v.
        String portIndex = "";

        if (dev == null || v == null)
            return -1;

        // Every OID built below is this value plus a fixed suffix, so without it nothing can be
        // checked and the method stops.
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) return -1;

        // The callback is optional; when present it receives progress messages at three points:
        // before validation, before the form is built, and before activation.
        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 10, "Checking RSTP Port are vaild or not");
        }

        // First pass: each PORT_INDEX entry gets its own SNMP GET, and any failed or non-numeric
        // answer returns -1 before a form is built or anything is sent to the device.
        for (MXSTUDIO_METADATA mdata : v) {
        //Check RSTP Port List are vaild or not
            if (mdata.getTag().equals("REDUNDANCY.RSTP.PORT_INDEX")) {
                SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);
                if (portIndexOperation != null) {
                    // Each port check uses two retry intervals, while the later web-config read
                    // uses a single one.
                    portIndexOperation.setRetryIntervals(new int[]{1000,1500});

                    try {
                        // For a PORT_INDEX value of 5 this is sysObjectID + ".1.9.1.1.1.5".
                        String oidPortIndex = sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString();

                        SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndex);

                        // No response, an SNMP error index, or a missing value for the requested
                        // OID each count as an invalid port.
                        if (response == null) return -1;

                        if (response.errorIndex != 0) return -1;

                        if (response.getValue(oidPortIndex) == null) return -1;

                        // The parsed number is discarded; only the fact that the device answered
                        // with an integer is checked.
                        try {
                            Integer.parseInt(response.getValue(oidPortIndex));
                        } catch (Exception err) {
                            return -1;
                        }

                    } catch (Exception err) {
                        return -1;
                    }

                } else {
                    return -1;
                }
            }
        }
        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 10, "Setup RSTP settings");
        }
        // Second pass builds the form body in the order entries appear in v.
        String POSTString = "";
        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) continue;


            switch (mdata.getTag()) {
                case "REDUNDANCY.RSTP.BRIDGE_PRIORITY":
                    // Assigns instead of appending and adds no leading "&", so anything collected
                    // from earlier entries is dropped; the bridge-priority entry has to come first
                    // in v for the other fields to survive.
                    POSTString = "bp_select=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.HELLO_TIME":
                    POSTString += "&ht_text=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.MAX_AGE":
                    POSTString += "&ma_text=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.FORWARDING_DELAY":
                    POSTString += "&fd_text=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.PORT_INDEX":
                    portIndex = mdata.getValue().toString();
                    // For portIndex "5" this appends "&p_rstp_checkbox5=on", marking that port for
                    // RSTP.
                    POSTString += "&p_rstp_checkbox" + portIndex + "=on";
                    break;
                case "REDUNDANCY.RSTP.EDGE_PORT":
                    // With no PORT_INDEX seen yet, portIndex is still empty and the field name has
                    // no port suffix.
                    POSTString += "&p_edge_select" + portIndex + "=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.PORT_PRIORITY":
                    POSTString += "&p_priority_select" + portIndex + "=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.RSTP.PORT_COST":
                    POSTString += "&p_cost" + portIndex + "=" + mdata.getValue().toString();
                    break;

                default:
                    break;
            }
        }

        if (exec_status_callback != null) {
            exec_status_callback.exec_status_callback(dev, 0, 90, "Active RSTP protocol");
        }

        // Defaults to plain HTTP, so only a successful SNMP read can switch the method to HTTPS or
        // make it refuse.
        int WebConfigStatus = RedundancyProcessor.WebConfig_Enable;
        String oidWebConfig = sysObjectID + RedundancyProcessor.oid_WebConfig;
        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);

        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);

                if ((response != null) && (response.errorIndex == 0)) {
                    // A non-numeric value throws, is swallowed by the empty catch below, and
                    // leaves the default WebConfig_Enable in place.
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception err) {
            }
        }
        // Web configuration is off on the device, so the form cannot be delivered.
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Disable) {
            return -1;
        }

        HttpURLConnection httpConnection = null;

        // A value other than 0, 1 or 2 matches neither branch, leaves httpConnection null and ends
        // in the -1 below.
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, RedundancyProcessor.URL_RSTP, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == RedundancyProcessor.WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, RedundancyProcessor.URL_RSTP, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        }

        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }

        try {
            // The body is written after connect and flushed before the response code is requested,
            // which is what sends the request.
            httpConnection.connect();

            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();

            // A non-200 status is only logged here; for error statuses
            // HttpURLConnection.getInputStream then throws, which the generic catch turns into -1.
            int responseCode = httpConnection.getResponseCode();

            if(httpConnection.getResponseCode()!=200)
                System.err.println("Http Error: " + responseCode);

            DataInputStream response = new DataInputStream(httpConnection.getInputStream());

            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

            // read returns -1 at end of stream, which ends the loop; zero-length reads are skipped
            // without being written.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            // Closed and disconnected here on the normal path. On an exception the finally block
            // below disconnects.
            response.close();
            httpConnection.disconnect();

            // Decoded with the platform default charset before the text search.
            String responseString = responseBuf.toString();

            // Success for RSTP is judged only by the absence of this word in the page; no positive
            // confirmation text is required.
            if (responseString.contains(RedundancyProcessor.WEB_WARNING_MESSAGE))
                return -1;

        } catch (SocketTimeoutException err) {
            return -2;
        } catch (Exception err) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
        // Reached only when the exchange completed and the page contained no warning.
        return 1;
    }

    /**
     * Builds and POSTs the Turbo Ring form after checking four ports in a single SNMP GET; returns
     * 1 only when the reply page reports the settings active or unchanged, -2 on timeout and -1 in
     * every other case.
     */
    public int activeTurboRingConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, final PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        if (dev == null || v == null)
            return -1;

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) return -1;

        // Fixed slots in order: redundant port 1, redundant port 2, coupling port and control
        // port. All four are queried together, so v is expected to carry each of these four tags;
        // an unset slot stays an empty string inside the request.
        String oidPortIndexArray[] = {"","","",""};
        // Base fields shared by the three Turbo forms; con_redun_sel is 1 here, 2 for Turbo Ring
        // V2 and 3 for Turbo Chain.
        String POSTString = "isforceTurboRing=0&con_redun_sel=1";

        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) continue;

            switch (mdata.getTag()) {
                case "REDUNDANCY.TURBORING.MASTER":
                    // The master field is sent only to the device whose IP equals the chosen
                    // master address; every other device gets the form without it.
                    if(mdata.getValue().toString().equals(dev.ip))
                        POSTString += "&MasterCheckBox=on";
                    break;
                case "REDUNDANCY.TURBORING.RDNTPORT1":
                    POSTString += "&select1=" + mdata.getValue().toString();
                    // The same port number goes into the form field and into the OID that checks
                    // it.
                    oidPortIndexArray[0] = sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString();

                    break;
                case "REDUNDANCY.TURBORING.RDNTPORT2":
                    POSTString += "&select2=" + mdata.getValue().toString();
                    oidPortIndexArray[1] = sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.TURBORING.COUPLING.ENABLE":
                    // The value must be a Boolean; another type throws ClassCastException, which
                    // is not caught in this loop and leaves the method.
                    if((Boolean)(mdata.getValue()) == true)
                        POSTString += "&CouplingCheckBox=on";
                    break;
                case "REDUNDANCY.TURBORING.COUPLINGPORT":
                    POSTString += "&select3=" + mdata.getValue().toString();
                    oidPortIndexArray[2] = sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.TURBORING.CONTROLPORT":
                    POSTString += "&select4=" + mdata.getValue().toString();
                    oidPortIndexArray[3] = sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString();

                    break;
                default:
                    break;
            }
        }

        // Fixed submit-button fields are appended after all data fields.
        POSTString += "&TurboRingSubmit.x=41&TurboRingSubmit.y=14";

       //Check Port Index are valid or not
       SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);

        if (portIndexOperation != null) {
            portIndexOperation.setRetryIntervals(new int[]{1000,1500});
            try {
                // One GET carries all four OIDs, and the answers are read back by position, so
                // slot i of the array pairs with value i of the response.
                SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);

                if (response == null) return -1;

                if (response.errorIndex != 0) return -1;

                // Each of the four values must exist and parse as an integer; the first that fails
                // ends the method with -1.
                for (int i = 0; i < oidPortIndexArray.length; i++) {

                    if (response.getValue(i) == null) return -1;

                    try {
                        Integer.parseInt(response.getValue(i));
                    } catch (Exception err) {
                        return -1;
                    }
                }
            } catch (Exception err) {
                return -1;
            }
        } else {
            return -1;
        }

        // Same web-mode read as in activeRSTPConfiguration: defaults to plain HTTP, with 0
        // refusing and 2 choosing HTTPS.
        int WebConfigStatus = RedundancyProcessor.WebConfig_Enable;
        String oidWebConfig = sysObjectID + RedundancyProcessor.oid_WebConfig;
        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);

        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);

                if ((response != null) && (response.errorIndex == 0)) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception err) {
            }
        }
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Disable) {
            return -1;
        }

        HttpURLConnection httpConnection = null;

        // Only values 1 and 2 produce a connection; anything else leaves it null and returns -1
        // below.
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, RedundancyProcessor.URL_TURBORING, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == RedundancyProcessor.WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, RedundancyProcessor.URL_TURBORING, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        }

        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }

        try {
            // Body is written and flushed before the response code is read, as in the RSTP method.
            httpConnection.connect();

            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();

            int responseCode = httpConnection.getResponseCode();

            if(httpConnection.getResponseCode()!=200)
                System.err.println("Http Error: " + responseCode);

            DataInputStream response = new DataInputStream(httpConnection.getInputStream());

            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

            // Reads until read returns -1, so the whole page is collected before it is searched.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            // Unlike the RSTP method, success here needs one of two positive messages in the page.
            if ((responseString.contains(RedundancyProcessor.WEB_ACTIVE_SUCCESS) || (responseString.contains(RedundancyProcessor.WEB_ACTIVE_NOCHANGE)))) {
                return 1;
            }else {
                return -1;
            }

        } catch (SocketTimeoutException err) {
            // Timeouts are reported as -2 so callers can distinguish them from refusals.
            return -2;
        } catch (Exception err) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Builds and POSTs the Turbo Ring V2 form for up to two rings plus coupling, checking only the
     * ports that are actually present in v; returns 1, -1 or -2 like the other Turbo methods.
     */
    public int activeTurboRingV2Configuration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, final PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        if (dev == null || v == null)
            return -1;

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) return -1;

        // Grows only as port entries are met, so the later SNMP check covers exactly the ports
        // supplied, in the order they appear in v.
        LinkedList<String> oidPortIndexList = new LinkedList<>();
        String POSTString = "isforceTurboRing=0&con_redun_sel=2";
        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) continue;

            switch (mdata.getTag()) {
                // Each ring's enable flag must be a Boolean value; ring fields are sent
                // independently of whether the ring is enabled.
                case "REDUNDANCY.TURBORINGV2.RING1ENABLE":
                    if((Boolean)(mdata.getValue()) == true)
                        POSTString += "&ring1=on";
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1MASTER":
                    // Master is set per ring by comparing the chosen master address with this
                    // device's IP.
                    if(mdata.getValue().toString().equals(dev.ip))
                        POSTString += "&ring1_master=on";
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT1":
                    // The form takes the port number minus one while the OID keeps the original,
                    // e.g. value "3" posts ring1_port1=2 but checks sysObjectID.1.9.1.1.1.3. A
                    // non-numeric value throws NumberFormatException, which is not caught here.
                    POSTString += "&ring1_port1=" + String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                    oidPortIndexList.add( sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                case "REDUNDANCY.TURBORINGV2.RING1RDNTPORT2":
                    POSTString += "&ring1_port2=" + String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                    oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2ENABLE":
                    if((Boolean)(mdata.getValue()) == true)
                        POSTString += "&ring2=on";
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2MASTER":
                    if(mdata.getValue().toString().equals(dev.ip))
                        POSTString += "&ring2_master=on";
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT1":
                    POSTString += "&ring2_port1=" + String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                    oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                case "REDUNDANCY.TURBORINGV2.RING2RDNTPORT2":
                    POSTString += "&ring2_port2=" +String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                    oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGENABLE":
                    if((Boolean)(mdata.getValue()) == true)
                        POSTString += "&coupling_enable=on";
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGMODE":
                    // Passed through as given, without the minus-one shift applied to port fields.
                    POSTString += "&coupling=" + mdata.getValue().toString();
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT1":
                    POSTString += "&coupling_1st=" + String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                    oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    break;
                case "REDUNDANCY.TURBORINGV2.COUPLINGPORT2":
                    // An empty second coupling port is sent as an empty field and is left out of
                    // the port check, so it never causes a validation failure.
                    if(mdata.getValue().toString().isEmpty())
                        POSTString += "&coupling_2nd=";
                    else {
                        POSTString += "&coupling_2nd=" + String.valueOf(Integer.parseInt(mdata.getValue().toString()) - 1);
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                default:
                    break;
            }
        }

        // Fixed submit-button fields close the body.
        POSTString += "&TurboRingSubmit.x=49&TurboRingSubmit.y=12";

        //Check Port Index are valid or not
        SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);

        if (portIndexOperation != null) {
            portIndexOperation.setRetryIntervals(new int[]{1000,1500});
            try {
                // Copies the collected OIDs into an array so one GET can query them all and the
                // answers can be matched by index.
                String[] oidPortIndexArray = new String[oidPortIndexList.size()];
                for (int i = 0; i < oidPortIndexList.size(); i++) {
                    oidPortIndexArray[i] = oidPortIndexList.get(i).toString();
                }
                SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);

                if (response == null) return -1;

                if (response.errorIndex != 0) return -1;

                // Every supplied port must come back as an integer, otherwise the form is not
                // sent.
                for (int i = 0; i < oidPortIndexArray.length; i++) {

                    if (response.getValue(i) == null) return -1;

                    try {
                        Integer.parseInt(response.getValue(i));
                    } catch (Exception err) {
                        return -1;
                    }
                }
            } catch (Exception err) {
                return -1;
            }
        } else {
            return -1;
        }

        // Same web-mode decision as the other methods: 0 refuses, 1 uses HTTP, 2 uses HTTPS, and a
        // failed read keeps HTTP.
        int WebConfigStatus = RedundancyProcessor.WebConfig_Enable;
        String oidWebConfig = sysObjectID + RedundancyProcessor.oid_WebConfig;
        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);

        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);

                if ((response != null) && (response.errorIndex == 0)) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception err) {
            }
        }
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Disable) {
            return -1;
        }

        HttpURLConnection httpConnection = null;

        if (WebConfigStatus == RedundancyProcessor.WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, RedundancyProcessor.URL_TURBORINGV2, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == RedundancyProcessor.WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, RedundancyProcessor.URL_TURBORINGV2, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        }

        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }

        try {
            // Writing and flushing the body before getResponseCode is what sends the POST.
            httpConnection.connect();

            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();

            int responseCode = httpConnection.getResponseCode();

            if(httpConnection.getResponseCode()!=200)
                System.err.println("Http Error: " + responseCode);

            DataInputStream response = new DataInputStream(httpConnection.getInputStream());

            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

            // Collects the full reply before searching it for the success messages.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            // The same two success texts as the Turbo Ring method decide the result.
            if ((responseString.contains(RedundancyProcessor.WEB_ACTIVE_SUCCESS) || (responseString.contains(RedundancyProcessor.WEB_ACTIVE_NOCHANGE)))) {
                return 1;
            }else {
                return -1;
            }

        } catch (SocketTimeoutException err) {
            return -2;
        } catch (Exception err) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }

    /**
     * Builds and POSTs the Turbo Chain form; this device's role (head, tail or member) decides
     * which port entries are used. Return values match the other Turbo methods.
     */
    public int activeTurboChainConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, final PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {

        if (dev == null || v == null)
            return -1;

        String sysObjectID = NetCmd.retrieveSysObjectID(dev);

        if (sysObjectID == null) return -1;

        LinkedList<String> oidPortIndexList = new LinkedList<>();
        String POSTString = "isforceTurboRing=0&con_redun_sel=3";
        // Set when the HEAD or TAIL entry names this device's IP; they gate which port entries are
        // used, so HEAD and TAIL must come before the port entries in v to take effect.
        boolean Head = false;
        boolean Tail = false;

        for (MXSTUDIO_METADATA mdata : v) {
            if (mdata == null) continue;

            switch (mdata.getTag()) {
                case "REDUNDANCY.TURBOCHAIN.HEAD":
                    // Compares the value object itself with the IP string, so it matches only when
                    // the value is a String equal to dev.ip, unlike the toString comparisons used
                    // in the ring methods.
                    if(mdata.getValue().equals(dev.ip)) {
                        // turbo_chain_sel is 0 for head, 2 for tail and 1 for member, and each
                        // role then sends its two ports as select1 and select2.
                        POSTString += "&turbo_chain_sel=0";
                        Head = true;
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.HEADPORT":
                    // Head ports are used only after HEAD has matched this device; otherwise they
                    // add neither form fields nor port checks.
                    if (Head) {
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.HEADMEMBERPORT":
                    if (Head) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAIL":
                    if(mdata.getValue().equals(dev.ip)) {
                        POSTString += "&turbo_chain_sel=2";
                        Tail = true;
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAILPORT":
                    // Tail ports follow the same rule, keyed on the Tail flag.
                    if (Tail) {
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.TAILMEMBERPORT":
                    if (Tail) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT1":
                    // The member role applies only while neither flag is set; it is judged at the
                    // moment the entry is met, not after the whole vector has been read.
                    if (!Head && !Tail) {
                        POSTString += "&turbo_chain_sel=1";
                        POSTString += "&select1=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                case "REDUNDANCY.TURBOCHAIN.MEMBERPORT2":
                    if (!Head && !Tail) {
                        POSTString += "&select2=" + mdata.getValue().toString();
                        oidPortIndexList.add(sysObjectID + RedundancyProcessor.oid_PortIndex + "." + mdata.getValue().toString());
                    }
                    break;
                default:
                    break;
            }
        }

        // Fixed submit-button fields are appended last.
        POSTString += "&TurboRingSubmit.x=32&TurboRingSubmit.y=13";

        //Check Port Index are valid or not
        SnmpOperation portIndexOperation = PduGenerator.createGetOperation(dev.ip);

        if (portIndexOperation != null) {
            portIndexOperation.setRetryIntervals(new int[]{1000,1500});
            try {
                // Holds only the ports chosen for this device's role, so head, tail and member
                // devices each check their own pair.
                String[] oidPortIndexArray = new String[oidPortIndexList.size()];
                for (int i = 0; i < oidPortIndexList.size(); i++) {
                    oidPortIndexArray[i] = oidPortIndexList.get(i).toString();
                }
                SnmpResponse response = portIndexOperation.sync_get_response(oidPortIndexArray);

                if (response == null) return -1;

                if (response.errorIndex != 0) return -1;

                // Any missing or non-integer value stops the method with -1 before the web-mode
                // read.
                for (int i = 0; i < oidPortIndexArray.length; i++) {

                    if (response.getValue(i) == null) return -1;

                    try {
                        Integer.parseInt(response.getValue(i));
                    } catch (Exception err) {
                        return -1;
                    }
                }
            } catch (Exception err) {
                return -1;
            }
        } else {
            return -1;
        }
        // Same web-mode read as the other methods, defaulting to plain HTTP if SNMP gives no
        // usable answer.
        int WebConfigStatus = RedundancyProcessor.WebConfig_Enable;
        String oidWebConfig = sysObjectID + RedundancyProcessor.oid_WebConfig;
        SnmpOperation operation = PduGenerator.createGetOperation(dev.ip);

        if (operation != null) {
            operation.setRetryIntervals(new int[]{1000});
            try {
                SnmpResponse response = operation.sync_get_response(oidWebConfig);

                if ((response != null) && (response.errorIndex == 0)) {
                    WebConfigStatus = Integer.parseInt(response.getValue(0));
                }
            } catch (Exception err) {
            }
        }
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Disable) {
            return -1;
        }

        HttpURLConnection httpConnection = null;

        // Values other than 1 and 2 leave the connection null, which leads to -1.
        if (WebConfigStatus == RedundancyProcessor.WebConfig_Enable) {
            httpConnection = HttpConnectionGenerator.createEDSHttpURLConnection(dev, RedundancyProcessor.URL_TURBOCHAIN, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        } else if (WebConfigStatus == RedundancyProcessor.WebConfig_HttpsOnly) {
            httpConnection = HttpConnectionGenerator.createEDSHttpsURLConnection(dev, RedundancyProcessor.URL_TURBOCHAIN, RedundancyProcessor.HTTPCONNECTIONTIMEOUT);
        }

        if (httpConnection == null) {
            System.err.println("Create http connection fail.");
            return -1;
        }

        try {
            // The body is sent by the write and flush before the response code is read.
            httpConnection.connect();

            OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
            wr.write(POSTString);
            wr.flush();

            int responseCode = httpConnection.getResponseCode();

            if(httpConnection.getResponseCode()!=200)
                System.err.println("Http Error: " + responseCode);

            DataInputStream response = new DataInputStream(httpConnection.getInputStream());

            byte[] temp = new byte[1024];
            int recvlength = 0;
            ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

            // The loop ends when read returns -1; the page is then decoded with the default
            // charset.
            while (recvlength >= 0) {
                recvlength = response.read(temp);
                if (recvlength > 0) {
                    responseBuf.write(temp, 0, recvlength);
                }
            }

            response.close();
            httpConnection.disconnect();

            String responseString = responseBuf.toString();

            // Success requires the activation or no-change message in the page, as in both ring
            // methods.
            if ((responseString.contains(RedundancyProcessor.WEB_ACTIVE_SUCCESS) || (responseString.contains(RedundancyProcessor.WEB_ACTIVE_NOCHANGE)))) {
                return 1;
            }else {
                return -1;
            }

        } catch (SocketTimeoutException err) {
            // -2 tells the caller that the HTTP exchange timed out rather than being refused.
            return -2;
        } catch (Exception err) {
            return -1;
        } finally {
            httpConnection.disconnect();
        }
    }
}
