/*
 * Pushes device settings to one switch family and reads single values back, mostly over SNMP and
 * partly through CLI commands. Most setters hand preparePackAndSend a callback that turns the
 * caller's metadata items into SNMP set variables; each variable's OID is the device's sysObjectID
 * followed by a per-tag suffix from MetadataHandler. preparePackAndSend then sends the whole batch
 * in one request and maps the result to 1, -2 or -1. User management and configuration encryption
 * go through CLI command producers and PartialConfig instead. The reads ask for the enabled remote
 * shell, the encryption state, user names and single SNMP values.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.MoxaCmdHandlerFactory;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.tp3.ConfigurationEncryptionCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.tp3.UserManagementCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.tp3.UserManagementUsernameHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

/**
 * Specialises the parent processor's SNMP and CLI setters for this device family. Callers get the
 * shared object through getInstance rather than by constructing it.
 */
public class CmdProcessor_eds_tn_a extends CmdProcessor_eds_turboPack_3 {

    /**
     * Holds the single object, created lazily by getInstance and kept for the life of the class.
     */
    private static CmdProcessor_eds_tn_a _instance = null;

    /**
     * Synchronized so that two threads calling at the same time cannot each create an object; the
     * first call creates it and every later call returns that same object.
     */
    protected synchronized static CmdProcessor_eds_tn_a getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_eds_tn_a();
        }
        return _instance;
    }

    private static String cmdSet_id = "45";

    /**
     * Picks the remote CLI type from the device's own settings. Telnet wins: if it reads "1", the
     * first type string is returned. SSH is only checked when the telnet value was read and was
     * not "1". In any other case, including a failed telnet read, the parent's choice is used.
     */
    @Override
    public String get_CLI_type(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA telnetEnableMetadata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.TELNET", "");
        // The read fills telnetEnableMetadata in place, so the value is only looked at when the
        // call reports success.
        if (dev.getCommandHandler().retrieveDataValue(dev, telnetEnableMetadata)) {
            if (telnetEnableMetadata.getValue().equals("1")) {
                return "EDS CLITYPE";
            } else {
                MXSTUDIO_METADATA sshEnableMetadata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.SSH", "");
                if (dev.getCommandHandler().retrieveDataValue(dev, sshEnableMetadata)) {
                    if (sshEnableMetadata.getValue().equals("1")) {
                        return "EDS SSH";
                    }
                }
            }
        }
        // Reached when neither shell reads as "1" or a read fails. For example, telnet "0" with
        // SSH "0" ends up here.
        return super.get_CLI_type(dev);
    }

    /**
     * Shared send path for the callback-based setters. The callback builds the variables lazily,
     * so a null v returns -1 before any item is touched. Result codes: 1 when the send count is
     * positive, -2 when it is zero, and -1 for a negative count, an empty batch, or any exception
     * from building or sending.
     */
    private int preparePackAndSend(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, Callable<Vector<SnmpSetVariable>> packerFunction) {
        // Single retry interval of 30000 for these batches. The other setters in this class use
        // shorter, multi-step arrays.
        final int retryInterval[] = {30000};
        //prepare oids
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (v == null) {
            return -1;
        }
        try {
            // Runs the caller's packer. A ClassCastException from a mistyped value, or a failure
            // inside getOID, lands in the catch below as -1.
            Vector<SnmpSetVariable> var = packerFunction.call();
            // An empty list means no tag matched, or the sysObjectID could not be read. Nothing is
            // sent then.
            if (var.isEmpty()) {
                return -1;
            }
            // The whole batch goes out as one request, so the device sees every setting of this
            // call together.
            int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
            // Folds the send count into three codes. For example, 3 gives 1, 0 gives -2, and -1
            // gives -1.
            if (ret > 0) {
                return 1;
            } else {
                if (ret != 0) {
                    return -1;
                } else {
                    return -2;
                }
            }
        } catch (Exception ex) {
            // Every exception is swallowed here and reported only on standard error. The caller
            // sees just the -1 code.
            System.err.println(ex);
            return -1;
        }
    }

    /**
     * Sends password-policy settings. The four switch tags need Boolean values and are sent as "1"
     * or "0"; the minimum length is sent through toString, so an Integer or a String both work.
     */
    @Override
    public int setPasswordPolicySettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                // Items whose tags are not listed below are skipped, but their OID is still looked
                // up first.
                for (MXSTUDIO_METADATA mdata : v) {
                    // The metadata suffix is appended directly to the device OID string. No
                    // separator is added here, so the suffix must carry its own.
                    String passwordPolicyOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                            // Unboxing cast: a non-Boolean value throws ClassCastException and
                            // fails the whole batch with -1, not just this item.
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "0"));
                            }
                            break;
                        case "NET.PASSWORDPOLICY.MINIMUM.LENGTH":
                            var.add(new SnmpSetVariable(passwordPolicyOid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.PASSWORDPOLICY.ONE.DIGIT":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "0"));
                            }
                            break;
                        case "NET.PASSWORDPOLICY.MIXED.CASES":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "0"));
                            }
                            break;
                        case "NET.PASSWORDPOLICY.SPECIAL.CHARS":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(passwordPolicyOid, 0, "0"));
                            }
                            break;
                    }
                }
                return var;
            }
        });
    }

    /**
     * Sends the login message and login-failure message. Each is encoded as UTF-8 bytes and sent
     * with the byte-array form of SnmpSetVariable.
     */
    @Override
    public int set_SystemNotificationSettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                for (MXSTUDIO_METADATA mdata : v) {
                    // The try sits inside the loop, so an encoding failure on one item only drops
                    // that item and the rest are still packed.
                    try {
                        String SecurityConsole_oid = deviceOID + handler.getOID(dev, mdata);
                        switch (mdata.getTag()) {
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                                // The value must be a String. Any other type throws
                                // ClassCastException, which this catch does not cover, so the
                                // batch ends with -1.
                                var.add(new SnmpSetVariable(SecurityConsole_oid, 11, ((String) mdata.getValue()).getBytes("UTF-8")));
                                break;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        // Logs the encoding failure at SEVERE. Processing continues with the next
                        // item.
                        Logger.getLogger(CmdProcessor_eds_tn_a.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                return var;
            }
        });
    }

    /**
     * Sends log-management settings. The two warning flags are Booleans sent as "1" or "0"; the
     * percentage and the oversize action are sent as text.
     */
    @Override
    public int setLogManagementSettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                for (MXSTUDIO_METADATA mdata : v) {
                    String logManagementOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.LOGMANAGEMENT.WARNINGBYTRAP":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(logManagementOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(logManagementOid, 0, "0"));
                            }
                            break;
                        case "NET.LOGMANAGEMENT.WARNINGBYEMAIL":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(logManagementOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(logManagementOid, 0, "0"));
                            }
                            break;
                        case "NET.LOGMANAGEMENT.WARNINGPERCENTAGE":
                            // Cast, not toString: the percentage must already be a String, or the
                            // batch fails. The oversize action below accepts any type.
                            var.add(new SnmpSetVariable(logManagementOid, 0, (String) mdata.getValue()));
                            break;
                        case "NET.LOGMANAGEMENT.OVERSIZEACTION":
                            var.add(new SnmpSetVariable(logManagementOid, 0, mdata.getValue().toString()));
                            break;
                    }
                }
                return var;
            }
        });
    }

    /**
     * Sends the on/off switches, ports and user limits of the management interfaces in one batch.
     * It is the write side of the telnet and SSH flags that get_CLI_type reads.
     */
    @Override
    public int setManagementInterfaceSettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                for (MXSTUDIO_METADATA mdata : v) {
                    String managementInterface_oid = deviceOID + handler.getOID(dev, mdata);
                    // Fall-through groups tags by how they are encoded. All enable flags share the
                    // Boolean "1"/"0" branch.
                    switch (mdata.getTag()) {
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.TELNET":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SSH":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SNMP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(managementInterface_oid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(managementInterface_oid, 0, "0"));
                            }
                            break;
                        // Ports and user limits are sent through toString, so numeric or String
                        // values both work.
                        case "NET.MANAGEMENTINTERFACE.HTTP.PORT":
                        case "NET.MANAGEMENTINTERFACE.HTTPS.PORT":
                        case "NET.MANAGEMENTINTERFACE.TELNET.PORT":
                        case "NET.MANAGEMENTINTERFACE.SSH.PORT":
                        case "NET.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                        case "NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS":
                            var.add(new SnmpSetVariable(managementInterface_oid, 0, mdata.getValue().toString()));
                            break;
                    }
                }
                return var;
            }
        });
    }

    /**
     * Sends broadcast-storm protection flags. All four tags are Booleans, each encoded as "1" or
     * "0".
     */
    @Override
    public int setBroadcastStormSettings(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                for (MXSTUDIO_METADATA mdata : v) {
                    String broadcastStormOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.BROADCAST.STORM.MULTICAST":
                        case "NET.BROADCAST.STORM.PROTECTION":
                        case "NET.BROADCAST.STORM.UNICAST":
                        case "NET.TN.AG.BROADCAST.STORM.PROTECTION":
                            if ((boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(broadcastStormOid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(broadcastStormOid, 0, "0"));
                            }
                            break;
                    }
                }
                return var;
            }
        });
    }

    /**
     * Sends TACACS+ and RADIUS client settings. Server addresses and share keys use the second
     * SnmpSetVariable type argument; ports, auth types and timeouts use the first. Every value is
     * passed through toString.
     */
    @Override
    public int set_AuthServerSetting(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        return preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return var;
                }
                for (MXSTUDIO_METADATA mdata : v) {
                    String Auth_ServerSetting_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.AUTHSERVER.TACASLOGINSERVER":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TACASLOGINPORT":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TACASLOGINSHAREKEY":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TP3.TACACSAUTHTYPE":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TACASAUTHTIMEOUT":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.RADIUSLOGINSERVER":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.RADIUSLOGINPORT":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.RADIUSLOGINSHAREKEY":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TP3.RADIUSAUTHTYPE":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.RADIUSAUTHTIMEOUT":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                    }
                }
                return var;
            }

        });
    }

    /**
     * Turns user-management metadata into CLI commands and sends them as a partial configuration.
     * An empty command list returns 0 without contacting the device, unlike the encryption setter,
     * which returns -1.
     */
    @Override
    public int manageUsers(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        UserManagementCliCommandProducer producer = new UserManagementCliCommandProducer();
        Vector<String> commands = producer.createCliCommands(dev, v);
        if (commands.size() <= 0) {
            return 0;
        }
        // The return value of sendCommandsThroughPartialConfig is passed to the caller unchanged.
        PartialConfig partialConfig = new PartialConfig();
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }

    /**
     * Reads user names from a CLI response and stores the parsed value in the caller's metadata. A
     * null or empty response returns false and leaves the metadata untouched.
     */
    @Override
    public boolean getUserManagementSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        // Get Username
        UserManagementUsernameHandler usernameHandler = new UserManagementUsernameHandler();
        String response = usernameHandler.getCliResponse(dev);
        if (response == null || response.isEmpty()) {
            return false;
        }
        // Parsing only happens after the emptiness check, so the parser always receives a
        // non-empty response.
        MetadataValue metaValue = usernameHandler.parseCliResponse(response);
        metadata.setValue(metaValue);
        return true;
    }

    /**
     * Same CLI path as manageUsers, but for configuration-encryption settings; here an empty
     * command list counts as a failure (-1).
     */
    @Override
    public int setConfigurationEncryptionSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        ConfigurationEncryptionCliCommandProducer producer = new ConfigurationEncryptionCliCommandProducer();
        Vector<String> commands = producer.createCliCommands(dev, v);
        if (commands.size() <= 0) {
            return -1;
        }
        PartialConfig partialConfig = new PartialConfig();
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }

    /**
     * Sends the web auto-logout time. Unlike the callback setters, it builds the batch inline and
     * uses a two-step retry array, but the result codes are the same: 1, -2 or -1.
     */
    @Override
    public int set_WebAutoLogoutSetting(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        final int retryInterval[] = {1000, 5000};
        //prepare oids
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (v == null) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        // Only NET.WEB.AUTO.LOGOUT is packed. Any other tag leaves the batch empty, and the method
        // returns -1.
        for (MXSTUDIO_METADATA mdata : v) {
            String web_auto_logout_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {
                // Callers give minutes and the device takes seconds: 5 becomes 300. A non-numeric
                // value throws NumberFormatException, which this method does not catch.
                case "NET.WEB.AUTO.LOGOUT":
                    // minutes to seconds
                    int value = Integer.parseInt(mdata.getValue().toString()) * 60;
                    var.add(new SnmpSetVariable(web_auto_logout_oid, 0, String.valueOf(value)));
                    break;
            }
        }
        // A null sysObjectID or no matching tag both end here or above with -1, and nothing is
        // sent.
        if (var.isEmpty()) {
            return -1;
        }
        int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
        if (ret > 0) {
            return 1;
        } else if (ret == 0) {
            return -2;
        }
        return -1;
    }

    /**
     * Sends location, contact and system name. Unlike the other setters, it uses the OID from
     * MetadataHandler as is, without the sysObjectID prefix.
     */
    @Override
    public int set_System(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        final int retryInterval[] = {2000, 3000};
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);

        // Any single bad item aborts the whole call with -1 before anything is sent, even items
        // that were already validated.
        for (int i = 0; i < v.size(); i++) {
            MXSTUDIO_METADATA item = v.elementAt(i);
            SnmpSetVariable variable = null;
            switch (item.getTag()) {
                case "NET.TP3.SYSTEM.LOCATION":
                case "NET.TP3.SYSTEM.SYSCONTACT":
                case "NET.TP3.SYSTEM.SYSNAME":
                    // Rejects a non-String value up front, so the casts below cannot throw.
                    if (!(item.getValue() instanceof String)) {
                        System.out.println("set_System::CmdProcessor incorrect param type#" + item.getTag());
                        return -1;
                    }
                    // A tag with no OID mapping also aborts the call. The log line prints the tag,
                    // the OID and the value being set.
                    String OID = MetadataHandler.getInstance().getOID(dev, item);
                    if (OID != null) {
                        System.out.println(item.getTag() + ":" + OID + " --> " + (String) item.getValue());
                    } else {
                        System.out.println("set_System::OID not Found#" + item.getTag());
                        return -1;
                    }
                    // Sends the text as UTF-8 bytes. If encoding throws, the same text is sent
                    // instead through the String constructor with the other type argument.
                    try {
                        variable = (new SnmpSetVariable(OID, 11, ((String) item.getValue()).getBytes("UTF-8")));
                    } catch (Exception e) {
                        variable = (new SnmpSetVariable(OID, 1, (String) item.getValue()));
                    }
                    break;
                default:
                    break;
            }

            if (variable != null) {
                buffer.addElement(variable);
            }
        }
        // With an empty buffer nothing is sent, and the method falls through to -1.
        if (!buffer.isEmpty()) {
            int ret = SnmpPackAndSend(SnmpOper, buffer, retryInterval);
            if (ret > 0) {
                return 1;
            } else if (ret == 0) {
                return -2;
            }
        }
        // Reached for an empty buffer or for a negative send count.
        return -1;
    }

    /**
     * Sends the NTP enable flag and two server addresses, plus a fixed clock-source entry. The
     * clock source alone makes the batch non-empty, so a call with none of the NTP tags still
     * sends one variable.
     */
    @Override
    public int set_NTPServer(final MXSTUDIO_DEVICE dev, final Vector<MXSTUDIO_METADATA> v) {
        final int retryInterval[] = {1000, 5000};
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (v == null) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        // The clock-source entry is appended to a copy of the caller's vector, so the caller's
        // vector is left as it was. It is added last, so it goes out in the same request after
        // the server entries.
        Vector<MXSTUDIO_METADATA> all = new Vector<MXSTUDIO_METADATA>(v);
        all.add(new MXSTUDIO_METADATA("NET.TP3.NTP.CLOCKSOURCE", "", "2"));
        // OIDs are looked up for every item, including the appended clock source. Unmatched tags
        // are then dropped by the switch.
        for (MXSTUDIO_METADATA mdata : all) {
            String NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {
                case "COMMON.NTP.ENABLED":
                    // These values are cast to String, so a Boolean enable flag would throw
                    // ClassCastException; nothing in this method catches it.
                    var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                    break;
                case "COMMON.NTP.1STNTPSERVER":
                case "COMMON.NTP.2NDNTPSERVER":
                    var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
                    break;
                case "NET.TP3.NTP.CLOCKSOURCE":
                    var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                    break;
            }
        }
        if (var.isEmpty()) {
            return -1;
        }
        int ret = SnmpPackAndSend(SnmpOperSet, var, retryInterval);
        if (ret > 0) {
            return 1;
        } else if (ret == 0) {
            return -2;
        }
        return -1;
    }

    /**
     * Finds the session id in the metadata and registers it with the device through the handler
     * kept for its MAC address. The handler's return value is passed back unchanged.
     */
    @Override
    public int registerWebSessionId(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int sessionId = -1;
        // The loop does not stop at the first match, so the last COMMON.WEB.SESSION.ID wins. With
        // no match, -1 is passed on as the id.
        for (MXSTUDIO_METADATA metadata : v) {
            if (metadata.getTag().equals("COMMON.WEB.SESSION.ID")) {
                sessionId = Integer.parseInt(metadata.getValue().toString());
            }
        }
        // The handler is looked up by the device's MAC address, and the call uses the device's
        // stored username and password with a final argument of 3000.
        int ret = MoxaCmdHandlerFactory.getInstance().getHandler(IEIDeviceHashTable.getInstance().get(dev.mac))
                .register_web_session_id(dev.ip, dev.mac, "", dev.username, dev.getPassword(), sessionId, 3000);
        return ret;
    }

    /**
     * Returns true only when the encryption-password setting reads successfully and equals the
     * string "0". A failed read or any other value gives false.
     */
    @Override
    public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "");
        if (dev.getCommandHandler().retrieveDataValue(dev, metadata) && metadata.getValue().equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * Reads one value over SNMP into the caller's metadata. It returns true only when a response
     * arrives with errorIndex 0; a missing OID, a null response, an error index or an
     * SnmpException gives false.
     */
    @Override
    public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        boolean success = false;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }
        // Checked before building the OID, so an unmapped tag fails fast without any network
        // traffic.
        String metaOID = handler.getOID(dev, metadata);
        if (metaOID == null) {
            System.out.println("No such metadata");
            return false;
        }
        String oid = deviceOID + metaOID;
        SnmpResponse response;
        if (oid != null) {
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
            // One retry interval of 1000 for this single get; it is shorter than the ones the
            // setters use.
            int retry_interval[] = {1000};
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                // Synchronous call: the calling thread blocks until a response arrives or the
                // retries run out.
                response = snmpOperation.sync_get_response(oid);
                if (response == null) {
                    System.err.println("get common setting reponse is null)");
                    success = false;
                } else {
                    if (response.errorIndex == 0) {
                        switch (metadata.getTag()) {
                            // Reverses the setter's conversion: 330 seconds reads back as 5
                            // minutes, because integer division drops the remainder. Other tags
                            // store the raw response text.
                            case "NET.WEB.AUTO.LOGOUT":
                                // seconds to minutes
                                metadata.setValue(Integer.parseInt(response.getValue(0)) / 60);
                                break;
                            default:
                                metadata.setValue(response.getValue(0));
                                break;
                        }

                        // Set only on the error-free path. Every other branch leaves success
                        // false.
                        success = true;
                    } else {
                        System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);
                    }
                }
            } catch (SnmpException ex) {
                ex.printStackTrace();
                System.err.println("NULL Response");
            }
        }
        // false whenever the metadata value was not set in this call.
        return success;
    }

}
