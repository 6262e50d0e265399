/*
 * Applies and reads settings on one family of managed switches, mostly by turning lists of tagged
 * metadata into SNMP set requests and partly by sending CLI command lists through the
 * partial-config mechanism. Most setters hand an anonymous packer callback to preparePackAndSend.
 * That method builds one set operation toward dev.ip, runs the callback to collect variables whose
 * OIDs join the device sysObjectID with a per-tag suffix from MetadataHandler, and sends them with
 * the inherited SnmpPackAndSend. The web-logout, system and NTP setters do these steps inline with
 * shorter retry intervals. The read methods choose a CLI type from the Telnet and SSH enable
 * flags, gate changes on the encryption password setting, and fetch single values with SNMP get.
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
 * Inherits SnmpPackAndSend and every operation not overridden here from the parent processor, and
 * get_CLI_type falls back to the parent's choice when neither remote console flag settles it.
 */
public class CmdProcessor_eds_tn_g extends CmdProcessor_eds_turboPack_3 {

    /**
     * Shared instance, created on the first getInstance call and never cleared in this class.
     */
    private static CmdProcessor_eds_tn_g _instance = null;

    private static String cmdSet_id = "46";

    /**
     * Synchronized so that two threads arriving together cannot each see null and build separate
     * instances.
     */
    protected synchronized static CmdProcessor_eds_tn_g getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor_eds_tn_g();
        }
        return _instance;
    }

    /**
     * Picks the CLI type from live device flags. If the Telnet flag reads "1" the Telnet type
     * string is returned; otherwise the SSH flag is read and "1" gives the SSH type string. For
     * example, Telnet "0" with SSH "1" yields the SSH type, while Telnet "0" with SSH "0" goes to
     * the parent.
     */
    @Override
    public String get_CLI_type(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA telnetEnableMetadata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.TELNET", "");
        boolean isRetrieveSuccess = dev.getCommandHandler().retrieveDataValue(dev, telnetEnableMetadata);
        if (isRetrieveSuccess) {
            // The comparison is with the String "1" through equals, so only a String value can
            // match, and any other stored value type falls to the else branch.
            if (telnetEnableMetadata.getValue().equals("1")) {
                return "EDS CLITYPE";
            } else {
                // SSH is queried only after a successful Telnet read; when the Telnet read fails,
                // the SSH flag is never consulted and the parent decides.
                MXSTUDIO_METADATA sshEnableMetadata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.SSH", "");
                if (dev.getCommandHandler().retrieveDataValue(dev, sshEnableMetadata)) {
                    if (sshEnableMetadata.getValue().equals("1")) {
                        return "EDS SSH";
                    }
                }
            }
        }
        // Reached on a failed Telnet read, on a failed SSH read, or when neither flag equals "1".
        return super.get_CLI_type(dev);
    }

    /**
     * Common send path for the callback-based setters: returns 1 when SnmpPackAndSend reports a
     * positive result, -2 when it reports zero, and -1 for a null list, an empty variable list, a
     * negative result or any exception. The callback runs only after the null-list check, so
     * device lookups never start for a null list.
     */
    private int preparePackAndSend(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList, Callable<Vector<SnmpSetVariable>> packerFunction) {
        // A single retry interval entry of 30000, far longer than the intervals used by the inline
        // setters further down.
        int[] retryInterval = new int[]{30000};

        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);

        // The set operation above has already been created, but the device has not been contacted
        // yet.
        if (null == metadataList) {
            return -1;
        }
        try {
            // Every OID lookup, sysObjectID query and value cast happens inside the callback, so a
            // ClassCastException from a non-Boolean flag lands in the catch below and fails the
            // whole batch.
            Vector<SnmpSetVariable> variables = packerFunction.call();

            // Empty when the device OID could not be read or when no tag in the list matched a
            // case, and in both cases nothing is sent.
            if (variables.isEmpty()) {
                return -1;
            }
            // All variables gathered by the callback go out through one pack-and-send call with
            // the retry interval above.
            int ret = this.SnmpPackAndSend(SnmpOperSet, variables, retryInterval);
            if (ret > 0) {
                return 1;
            } else if (ret == 0) {
                return -2;
            } else {
                return -1;
            }

        } catch (Exception ex) {
            // The exception is printed only to standard error and the caller sees the same -1 as
            // for an empty batch.
            System.err.println(ex);
        }
        return -1;
    }

    /**
     * Minimum length is sent as the value's toString, and the four complexity flags must hold
     * Boolean values that become "1" or "0". Tags outside these five are ignored, although their
     * OID suffix is still looked up first.
     */
    @Override
    public int setPasswordPolicySettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                // A null sysObjectID makes the callback return an empty list, which
                // preparePackAndSend turns into -1 without sending.
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }

                String passwordPolicyOid;

                for (MXSTUDIO_METADATA mdata : metadataList) {
                    // The suffix is looked up for every entry before the tag switch, including
                    // entries the switch will skip.
                    passwordPolicyOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.PASSWORDPOLICY.MINIMUM.LENGTH":
                            variables.add(new SnmpSetVariable(passwordPolicyOid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                        case "NET.PASSWORDPOLICY.ONE.DIGIT":
                        case "NET.PASSWORDPOLICY.MIXED.CASES":
                        case "NET.PASSWORDPOLICY.SPECIAL.CHARS":
                            // The cast unboxes the value, so a null value or a String such as
                            // "true" throws and aborts the whole set with -1 instead of skipping
                            // that entry.
                            if ((Boolean) mdata.getValue()) {
                                variables.add(new SnmpSetVariable(passwordPolicyOid, 0, "1"));
                            } else {
                                variables.add(new SnmpSetVariable(passwordPolicyOid, 0, "0"));
                            }
                            break;
                        default:
                            break;
                    }
                }
                return variables;
            }
        }
        );
    }

    /**
     * Sends the two login notification texts as UTF-8 byte arrays with type code 11; every other
     * tag is skipped.
     */
    @Override
    public int set_SystemNotificationSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }
                String SecurityConsole_oid;
                for (MXSTUDIO_METADATA mdata : metadataList) {
                    try {
                        // The try wraps each entry separately, so an encoding failure on one
                        // message skips only that entry and the loop continues.
                        SecurityConsole_oid = deviceOID + handler.getOID(dev, mdata);
                        switch (mdata.getTag()) {
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                                // The value must be a String; another type throws
                                // ClassCastException, which is not caught here and fails the batch
                                // in preparePackAndSend.
                                variables.add(new SnmpSetVariable(SecurityConsole_oid, 11, ((String) mdata.getValue()).getBytes("UTF-8")));
                                break;
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                                variables.add(new SnmpSetVariable(SecurityConsole_oid, 11, ((String) mdata.getValue()).getBytes("UTF-8")));
                                break;
                            default:
                                break;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        Logger.getLogger(CmdProcessor_eds_tn_g.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                return variables;
            }
        });
    }

    /**
     * Trap and email warning flags are Booleans sent as "1" or "0", the warning percentage must
     * already be a String, and the oversize action may be any object because its toString is sent.
     */
    @Override
    public int setLogManagementSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }
                String logManagementOid;
                for (MXSTUDIO_METADATA mdata : metadataList) {
                    logManagementOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.LOGMANAGEMENT.WARNINGBYTRAP":
                        case "NET.LOGMANAGEMENT.WARNINGBYEMAIL":
                            // For example, Boolean.TRUE for the trap flag adds the text "1" with
                            // type code 0 at the trap OID.
                            if ((Boolean) mdata.getValue()) {
                                variables.add(new SnmpSetVariable(logManagementOid, 0, "1"));
                            } else {
                                variables.add(new SnmpSetVariable(logManagementOid, 0, "0"));
                            }
                            break;
                        case "NET.LOGMANAGEMENT.WARNINGPERCENTAGE":
                            // Unlike the oversize action, this value is cast rather than
                            // converted, so an Integer 80 would throw and fail the whole batch,
                            // while the String "80" is sent as is.
                            variables.add(new SnmpSetVariable(logManagementOid, 0, (String) mdata.getValue()));
                            break;
                        case "NET.LOGMANAGEMENT.OVERSIZEACTION":
                            // An Integer 1 or a String "1" both become the text "1" here.
                            variables.add(new SnmpSetVariable(logManagementOid, 0, mdata.getValue().toString()));
                            break;
                        default:
                            break;
                    }
                }
                return variables;
            }
        }
        );
    }

    /**
     * Seven service enable flags are sent as "1" or "0" from Boolean values, and the four port and
     * two session-limit values are sent through toString.
     */
    @Override
    public int setManagementInterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }
                String managementInterface_oid;
                for (MXSTUDIO_METADATA mdata : metadataList) {
                    managementInterface_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.TELNET":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SSH":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SNMP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE":
                            // Every enable flag in the list shares this conversion, so one
                            // non-Boolean flag value fails the whole management interface batch.
                            if ((Boolean) mdata.getValue()) {
                                variables.add(new SnmpSetVariable(managementInterface_oid, 0, "1"));
                            } else {
                                variables.add(new SnmpSetVariable(managementInterface_oid, 0, "0"));
                            }
                            break;
                        case "NET.MANAGEMENTINTERFACE.HTTP.PORT":
                        case "NET.MANAGEMENTINTERFACE.HTTPS.PORT":
                        case "NET.MANAGEMENTINTERFACE.TELNET.PORT":
                        case "NET.MANAGEMENTINTERFACE.SSH.PORT":
                        case "NET.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                        case "NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS":
                            // An Integer port of 8080 becomes the text "8080" with type code 0.
                            variables.add(new SnmpSetVariable(managementInterface_oid, 0, mdata.getValue().toString()));
                            break;
                        default:
                            break;
                    }
                }
                return variables;
            }
        });
    }

    /**
     * Converts the multicast, protection and unicast storm flags from Boolean to "1" or "0"; every
     * other tag is ignored.
     */
    @Override
    public int setBroadcastStormSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }
                String broadcastStormOid;
                for (MXSTUDIO_METADATA mdata : metadataList) {
                    broadcastStormOid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.BROADCAST.STORM.MULTICAST":
                        case "NET.BROADCAST.STORM.PROTECTION":
                        case "NET.BROADCAST.STORM.UNICAST":
                            if ((Boolean) mdata.getValue()) {
                                variables.add(new SnmpSetVariable(broadcastStormOid, 0, "1"));
                            } else {
                                variables.add(new SnmpSetVariable(broadcastStormOid, 0, "0"));
                            }
                            break;

                        default:
                            break;
                    }

                }
                return variables;
            }
        });
    }

    /**
     * Splits the authentication server tags into two groups by type code: server addresses and
     * shared keys are sent with code 1, while ports, auth types and timeouts are sent with code 0.
     * Every value goes through toString, so numbers and strings are both accepted.
     */
    @Override
    public int set_AuthServerSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        return preparePackAndSend(dev, metadataList, new Callable<Vector<SnmpSetVariable>>() {
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);
                Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
                if (deviceOID == null) {
                    return variables;
                }
                String Auth_ServerSetting_oid;
                for (MXSTUDIO_METADATA mdata : metadataList) {

                    Auth_ServerSetting_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {

                        case "NET.AUTHSERVER.TACASLOGINSERVER":
                            // Both login server tags, and both shared key tags further down, use
                            // code 1, so a new address or key tag has to join this group to be
                            // sent the same way.
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.TACASLOGINPORT":
                            // Ports, auth types and timeouts all use code 0 with the value's text,
                            // for example a port of 49 sent as "49".
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.TACASLOGINSHAREKEY":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;
                        case "NET.AUTHSERVER.TP3.TACACSAUTHTYPE":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.TACASAUTHTIMEOUT":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.RADIUSLOGINSERVER":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.RADIUSLOGINPORT":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.RADIUSLOGINSHAREKEY":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.TP3.RADIUSAUTHTYPE":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;

                        case "NET.AUTHSERVER.RADIUSAUTHTIMEOUT":
                            variables.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));
                            break;
                        default:
                            break;
                    }
                }
                return variables;
            }
        });

    }

    /**
     * Builds CLI commands from the metadata and sends them through partial config, returning that
     * call's result unchanged.
     */
    @Override
    public int manageUsers(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        //create commands from the metadata list
        Vector<String> commands = new UserManagementCliCommandProducer().createCliCommands(dev, metadataList);
        // An empty command list returns 0 without contacting the device, unlike the encryption
        // setter, which returns -1 in the same situation.
        if (commands.size() <= 0) {
            return 0;
        }

        //send commands through partial config mechanism
        PartialConfig partialConfig = new PartialConfig();
        // The device is touched only here, after the producer has built the full command list.
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }

    /**
     * Reads the user list through the device CLI and stores the parsed value into the metadata
     * passed in.
     */
    @Override
    public boolean getUserManagementSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        boolean result = false;
        UserManagementUsernameHandler usernameHandler = new UserManagementUsernameHandler();
        String response = usernameHandler.getCliResponse(dev);
        // A null or empty CLI response leaves the metadata untouched and returns false; any
        // non-empty text is parsed and counted as success, without checking the parse result.
        if (response != null && !response.isEmpty()) {
            MetadataValue metaValue = usernameHandler.parseCliResponse(response);
            metadata.setValue(metaValue);
            result = true;
        }
        return result;
    }

    /**
     * Same path as manageUsers, but an empty command list yields -1 instead of 0.
     */
    @Override
    public int setConfigurationEncryptionSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        //create commands from the metadata list
        Vector<String> commands = new ConfigurationEncryptionCliCommandProducer().createCliCommands(dev, metadataList);
        // Nothing is sent to the device when the producer returns no commands.
        if (commands.size() <= 0) {
            return -1;
        }

        //send commands through partial config mechanism
        PartialConfig partialConfig = new PartialConfig();
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }

    /**
     * Sends the web auto logout timeout converted to seconds, using retry intervals of 1000 then
     * 5000 and the same 1, -2 and -1 result mapping as preparePackAndSend.
     */
    @Override
    public int set_WebAutoLogoutSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        // Two entries, one more than the callback-based setters use.
        int[] retryInterval = new int[]{1000, 5000};//<---wait,then  try!

        String web_auto_logout_oid;
        Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        // A null list or an unreadable device OID both return -1 before anything is sent.
        if (null == metadataList) {
            return -1;
        }
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }
        for (MXSTUDIO_METADATA mdata : metadataList) {
            // For example, a value of 5 is multiplied to 300 below and sent as "300". parseInt is
            // not inside a try here, so a non-numeric value throws NumberFormatException to the
            // caller.
            web_auto_logout_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {

                case "NET.WEB.AUTO.LOGOUT":
                    // minutes are sent to the device as seconds
                    int value = Integer.parseInt(mdata.getValue().toString()) * 60;
                    variables.add(new SnmpSetVariable(web_auto_logout_oid, 0, String.valueOf(value)));
                    break;
                default:
                    break;
            }
        }
        // An empty list and a negative send result both reach the final return of -1.
        if (!variables.isEmpty()) {
            int ret = this.SnmpPackAndSend(SnmpOperSet, variables, retryInterval);
            if (ret > 0) {
                return 1;
            } else if (ret == 0) {
                return -2;
            }
        }

        return -1;
    }

    /**
     * Sets the name, contact and location values with retry intervals of 2000 then 3000. Unlike
     * the other setters here, the OID is used exactly as MetadataHandler returns it, with no
     * sysObjectID prefix.
     */
    @Override
    public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {

        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        // Two retry entries, waiting and then trying again.
        int[] retryInterval = new int[]{2000, 3000};//<---wait,then  try!
        {
            SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
            SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);

            for (int i = 0; i < metadataList.size(); i++) {
                MXSTUDIO_METADATA item = metadataList.elementAt(i);
                String OID;
                SnmpSetVariable variable = null;

                // Only these three tags produce variables; other tags leave variable null and are
                // not added to the buffer.
                switch (item.getTag()) {
                    case "NET.TP3.SYSTEM.SYSNAME":
                    case "NET.TP3.SYSTEM.SYSCONTACT":
                    case "NET.TP3.SYSTEM.LOCATION":

                        // A non-String value returns -1 at once, so nothing is sent even if
                        // earlier entries were valid.
                        if (item.getValue() instanceof String) {
                            // A missing OID also abandons the whole list with -1 before any send.
                            OID = MetadataHandler.getInstance().getOID(dev, item);
                            if (OID != null) {
                                System.out.println(item.getTag() + ":" + OID + " --> " + (String) item.getValue());
                                try {

                                    // The text goes out as UTF-8 bytes with type code 11.
                                    variable = new SnmpSetVariable(OID, 11,
                                            ((String) item.getValue()).getBytes("UTF-8"));
                                } catch (Exception e) {
                                    // If encoding fails, the raw String is sent with type code 1
                                    // instead.
                                    variable = new SnmpSetVariable(OID, 1, (String) item.getValue());
                                }
                            } else {
                                System.out.println("set_System::OID not Found#" + item.getTag());
                                // Returning here discards anything already in the buffer.
                                return -1;
                            }
                        } else {
                            System.out.println("set_System::CmdProcessor incorrect param type#" + item.getTag());
                            return -1;
                        }
                        break;

                    default:
                        break;
                }

                if (variable != null) {
                    buffer.addElement(variable);
                }

            }

            // The whole buffer goes out in one pack-and-send call, with the same 1, -2 and -1
            // result mapping as the other setters.
            if (!buffer.isEmpty()) {
                int ret = this.SnmpPackAndSend(SnmpOper, buffer, retryInterval);
                if (ret > 0) {
                    return 1;
                } else if (ret == 0) {
                    return -2;
                }
            }
        }

        return -1;
    }

    /**
     * Sends the NTP enable flag, both server addresses and a fixed clock source entry, with retry
     * intervals of 1000 then 5000.
     */
    @Override
    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        // Same two retry entries as the web logout setter.
        int[] retryInterval = new int[]{1000, 5000};//<---wait,then  try!

        String NTPServer_oid;
        Vector<SnmpSetVariable> variables = new Vector<SnmpSetVariable>();
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        if (null == metadataList) {
            return -1;
        }

        // Without the device OID nothing is sent and -1 is returned, before the clock source entry
        // is appended.
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            return -1;
        }

        // This entry is appended to a copy of the caller's list, so it comes after the caller's
        // entries in the variable list and the caller's list is left as it was. It is only
        // added once the null-list and device OID checks have passed.
        Vector<MXSTUDIO_METADATA> all = new Vector<MXSTUDIO_METADATA>(metadataList);
        all.add(new MXSTUDIO_METADATA("NET.TP3.NTP.CLOCKSOURCE", "", "2" ));

        for (MXSTUDIO_METADATA mdata : all) {
            NTPServer_oid = deviceOID + handler.getOID(dev, mdata);
            switch (mdata.getTag()) {

                case "COMMON.NTP.ENABLED":
                    // The enable value must already be a String, because it is cast rather than
                    // converted.
                    variables.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                    break;
                case "NET.TP3.NTP.CLOCKSOURCE":
                    variables.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                    break;
                case "COMMON.NTP.1STNTPSERVER":
                case "COMMON.NTP.2NDNTPSERVER":
                    // Both server addresses use type code 1, unlike the enable flag and clock
                    // source, which use code 0.
                    variables.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));
                    break;
                default:
                    break;
            }
        }
        if (!variables.isEmpty()) {
            int ret = this.SnmpPackAndSend(SnmpOperSet, variables, retryInterval);
            if (ret > 0) {
                return 1;
            } else if (ret == 0) {
                return -2;
            }
        }

        return -1;
    }

    /**
     * Passes a web session id to the command handler registered for the device MAC and returns
     * that handler's result unchanged.
     */
    @Override
    public int registerWebSessionId(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
        int sessionId = -1;
        // Every entry is scanned, so when the tag appears more than once the last value wins; when
        // it is absent, -1 is sent as the id.
        for (MXSTUDIO_METADATA metadata : metadataList) {
            if (metadata.getTag().equals("COMMON.WEB.SESSION.ID")) {
                // A value that is not numeric makes parseInt throw, and the exception is not
                // caught here.
                sessionId = Integer.parseInt(metadata.getValue().toString());
            }
        }
        // The handler is looked up by dev.mac and called with the device address, MAC, an empty
        // string, the username, the password, the session id and 3000.
        int ret = MoxaCmdHandlerFactory.getInstance().getHandler(IEIDeviceHashTable.getInstance().get(dev.mac))
                .register_web_session_id(dev.ip, dev.mac, "", dev.username, dev.getPassword(), sessionId, 3000);
        return ret;
    }

    /**
     * Checks that the device could be modified or not based on
     * NET.CONFIGURATION.ENCRYPTION.PASSWORD.
     *
     * @param dev Device Object
     * @return true if the configuration could be modified otherwise false.
     */
    @Override
    public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA metadata = new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "");
        // A failed retrieval counts as not modifiable, and only a value equal to the String "0"
        // returns true, so an Integer 0 also yields false.
        if (dev.getCommandHandler().retrieveDataValue(dev, metadata)) {
            //if the value of metadata is 0 then modification could be performed.
            if (metadata.getValue().equals("0")) {
                return true;
            }
        }
        return false;
    }

    /*
     * get common setting
     * @param dev The device going to get common setting.
     * @param metadata The MXSTUDIO_METADATA for get which setting
     * @return true if successfully get common setting. Otherwise false.
     */
    @Override
    public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        boolean success;
        String oid;
        int[] retry_interval;
        MetadataHandler handler = MetadataHandler.getInstance();
        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }
        // A tag with no known suffix stops here before any SNMP traffic.
        String metaOID = handler.getOID(dev, metadata);
        if (metaOID == null) {
            System.out.println("No such metadata");
            return false;
        }
        success = false;
        oid = deviceOID + metaOID;
        if (oid != null) {
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
            // A single retry interval of 1000 for this get.
            retry_interval = new int[]{1000};
            snmpOperation.setRetryIntervals(retry_interval);
            try {
                SnmpResponse response = snmpOperation.sync_get_response(oid);
                if (response != null) {
                    // A non-zero error index is logged and leaves success false.
                    if (response.errorIndex == 0) {
                        switch (metadata.getTag()) {
                            case "NET.WEB.AUTO.LOGOUT":
                                // device reports seconds, setting is in minutes
                                metadata.setValue(Integer.parseInt(response.getValue(0)) / 60);
                                break;
                            default:
                                // Other tags store the first response value as returned by
                                // getValue(0), without conversion.
                                metadata.setValue(response.getValue(0));
                                break;
                        }
                        success = true;
                    } else {
                        // The error index and status text go to standard error only.
                        System.err.println("err response index:" + response.errorIndex + " - " + response.errorStatusString);
                    }
                } else {
                    System.err.println("get common setting reponse is null)");
                    success = false;
                }
            } catch (SnmpException ex) {
                ex.printStackTrace();
                System.err.println("NULL Response");
            }
        }
        // True only when a response with error index 0 was stored into the metadata.
        return success;
    }
}
