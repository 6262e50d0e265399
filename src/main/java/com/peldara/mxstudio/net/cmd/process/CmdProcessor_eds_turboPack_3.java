/*
 * Writes security, network and system settings to one device family and reads a few of its
 * settings back. Most setters pass an anonymous Callable to preparePackAndSend. The Callable turns
 * the tagged metadata into SNMP set variables whose OIDs are the device's sysObjectID followed by
 * a per-tag suffix, and the helper sends them through the inherited SnmpPackAndSend. SNMP
 * configuration, user management and configuration encryption are instead sent as CLI command
 * lists, either through a CLI agent or through PartialConfig. get_CLI_type and isConfigModifiable
 * read single values back through the device's command handler. The class is reached as a lazily
 * created singleton.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.MoxaCmdHandlerFactory;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.PartialConfig;
import com.peldara.mxstudio.net.cmd.cli.CLIAgent;
import com.peldara.mxstudio.net.cmd.cli.SimpleCLIAgentFactory;
import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.net.cmd.process.tp3.ConfigurationEncryptionCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.tp3.UserManagementCliCommandProducer;
import com.peldara.mxstudio.net.cmd.process.tp3.UserManagementUsernameHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.percederberg.mibble.browser.SnmpSetVariable;

public class CmdProcessor_eds_turboPack_3 extends CmdProcessor_eds_e{
    
   /**
    * Holds the shared instance. It stays null until the first getInstance call creates it.
    */
   private static CmdProcessor_eds_turboPack_3 _instance = null;

   /**
    * Synchronized on the class, so concurrent first calls still create only one instance.
    */
   protected static synchronized CmdProcessor_eds_turboPack_3 getInstance()
   {
      if ( _instance == null )
      {
         _instance = new CmdProcessor_eds_turboPack_3();
      }

      return _instance;
   }
  
   private static String cmdSet_id = "33";

    /**
     * Picks the CLI agent type from what the device reports. Telnet is checked first. If the
     * Telnet flag is read and equals "1", the result is "EDS CLITYPE". If that flag is read but is
     * not "1", the SSH flag is read, and "1" there gives "EDS SSH". If the Telnet flag can't be
     * read at all, SSH is never checked and the superclass decides.
     */
    @Override
    public String get_CLI_type(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.TELNET", "");  
        if(dev.getCommandHandler().retrieveDataValue(dev, mdata)){
            // The value is compared with the string "1", so a value stored as a number would not
            // match here.
            if(mdata.getValue().equals( "1")){
                return "EDS CLITYPE";
            }else{
                mdata = new MXSTUDIO_METADATA("NET.MANAGEMENTINTERFACE.ENABLE.SSH", "");
                if(dev.getCommandHandler().retrieveDataValue(dev, mdata)){
                    if(mdata.getValue().equals("1")){
                        return "EDS SSH";
                    }
                }
            }
        }
        // Reached when neither flag gives an answer, for example Telnet "0" and SSH "0", or when a
        // read fails.
        return super.get_CLI_type(dev);
    }
    
    /**
     * Shared send path for the SNMP setters. The caller's Callable builds the variable list, and
     * this method maps the outcome to an int. It returns 1 when SnmpPackAndSend returns a positive
     * number and -2 when it returns 0. It returns -1 for a null input vector, an empty variable
     * list, a negative send result, or any exception thrown while building or sending, which is
     * printed to stderr.
     */
    private int preparePackAndSend(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, Callable<Vector<SnmpSetVariable>> packerFunction) {
        // A single retry-interval entry is passed to SnmpPackAndSend for every setter that uses
        // this helper.
        int RetryInterval[] = { 0x7530 };
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        // The set operation is created before the null check, so it is built even when the method
        // then returns -1.
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        
        if (v == null) {
            return -1;
        } else {    
            try {
                // The packer runs here, inside the try. An exception from it, such as a
                // ClassCastException on a wrongly typed value, ends up as -1.
                Vector<SnmpSetVariable> var = packerFunction.call(); 
                // An empty list means nothing matched or the sysObjectID could not be read.
                // Sending is skipped in that case.
                if(var.isEmpty()){
                    return -1;
                }else{
                    int ret = SnmpPackAndSend(SnmpOperSet, var, RetryInterval);
                    if (ret > 0) {
                        return 1;
                    } else if (ret == 0) {
                        return -2;
                    } else {
                        return -1;
                    } 
                }
            } catch (Exception ex) {
                System.err.println(ex);
            }
        } 
        return -1;
    }

    /**
     * Sends password-policy settings. The minimum length goes as text, and the four flag tags go
     * as "1" or "0".
     */
    @Override
    public int setPasswordPolicySettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                // Every OID in this packer is this sysObjectID followed by the suffix the metadata
                // handler gives for the tag.
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                // Without a sysObjectID no OID can be built. The empty list makes
                // preparePackAndSend return -1.
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String oid = null;
                    // The suffix is looked up for every entry, including tags the switch below
                    // ignores.
                    oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.PASSWORDPOLICY.MINIMUM.LENGTH":
                            // toString lets the length arrive as either a number or a string, for
                            // example 8 becomes "8".
                            var.add(new SnmpSetVariable(oid, 0, mdata.getValue().toString()));
                            break;
                        case "NET.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
                        case "NET.PASSWORDPOLICY.ONE.DIGIT":
                        case "NET.PASSWORDPOLICY.MIXED.CASES":
                        case "NET.PASSWORDPOLICY.SPECIAL.CHARS":
                            // These tags must carry a Boolean. Any other value type throws here,
                            // and the whole call returns -1.
                            if ((Boolean) mdata.getValue()) {
                                var.add(new SnmpSetVariable(oid, 0, "1"));
                            } else {
                                var.add(new SnmpSetVariable(oid, 0, "0"));
                            }
                            break;
                    }
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends the login and login-failure messages as UTF-8 byte arrays with type code 11.
     */
    @Override
    public int set_SystemNotificationSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String SecurityConsole_oid = null;
                  
                    // The try is per entry, so an encoding failure is logged and only that entry
                    // is dropped. The remaining messages are still sent.
                    try{
                        SecurityConsole_oid = deviceOID + handler.getOID(dev, mdata); 
                        switch (mdata.getTag()) {
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
                                // Non-ASCII text keeps its UTF-8 bytes. For example "é" is sent as
                                // two bytes.
                                var.add(new SnmpSetVariable(SecurityConsole_oid, 11, ((String) mdata.getValue()).getBytes("UTF-8")));  
                                break;
                            case "NET.TP3.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
                                var.add(new SnmpSetVariable(SecurityConsole_oid, 11, ((String) mdata.getValue()).getBytes("UTF-8")));  
                                break;           
                        }          
                        
                       
                    }catch(UnsupportedEncodingException ex){
                        Logger.getLogger(CmdProcessor_eds_turboPack_3.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends the account-lockout switch as "1" or "0", and the retry threshold and lockout time as
     * their toString text.
     */
    @Override
    public int setAccountLockoutSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String oid = null;
                    oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.ACCOUNT.LOCKOUT.ENABLE":
                            // The value must be a Boolean. True sends "1" and false sends "0".
                            if((Boolean)mdata.getValue()){
                                var.add(new SnmpSetVariable(oid, 0, "1"));
                            }else{
                                var.add(new SnmpSetVariable(oid, 0, "0"));
                            }  
                            break;
                        case "NET.ACCOUNT.LOCKOUT.RETRY.THRESHOLD": 
                        case "NET.ACCOUNT.LOCKOUT.TIME":
                            // Both numeric settings share one case. For example a threshold of 5
                            // is sent as "5".
                            var.add(new SnmpSetVariable(oid, 0, mdata.getValue().toString()));    
                            break;        
                    }    
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends log-management warnings. The trap and email switches go as "1"/"0", and the percentage
     * and oversize action go as text.
     */
    @Override
    public int setLogManagementSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String oid = null;
                    oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.LOGMANAGEMENT.WARNINGBYTRAP":
                        case "NET.LOGMANAGEMENT.WARNINGBYEMAIL":
                            // Both warning channels are Boolean-valued tags that map to "1" or
                            // "0".
                            if ((Boolean) mdata.getValue()){
                                var.add(new SnmpSetVariable(oid, 0, "1"));
                            }else{
                                var.add(new SnmpSetVariable(oid, 0, "0"));
                            }
                            break;
                        case "NET.LOGMANAGEMENT.WARNINGPERCENTAGE": 
                            // The percentage is cast to String, so it must already be a string. A
                            // numeric value throws and the call returns -1.
                            var.add(new SnmpSetVariable(oid, 0, (String)mdata.getValue()));
                            break;
                        case "NET.LOGMANAGEMENT.OVERSIZEACTION":
                            // toString here accepts either a number or a string.
                            var.add(new SnmpSetVariable(oid, 0, mdata.getValue().toString()));
                            break;
                    }    
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends the email-warning server settings. Text fields use type code 1, and the SSL/TLS
     * switch, auth method and port use type code 0.
     */
    @Override
    public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String EmailServer_oid = null;
                    EmailServer_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.SECURE.EMAILWARNING.EMAILSERVER":
                        case "NET.SECURE.EMAILWARNING.FIRSTEMAILADDR":
                        case "NET.SECURE.EMAILWARNING.SECONDEMAILADDR": 
                        case "NET.SECURE.EMAILWARNING.THIRDEMAILADDR":
                        case "NET.SECURE.EMAILWARNING.FOURTHEMAILADDR":
                        case "NET.SECURE.EMAILWARNING.SMTPUSER":
                        case "NET.SECURE.EMAILWARNING.SMTPPASSWORD":
                        case "NET.SECURE.EMAILWARNING.SMTPSENDERADDR":
                            // Server, addresses, SMTP user, password and sender are all cast to
                            // String and sent as given.
                            var.add(new SnmpSetVariable(EmailServer_oid, 1, (String)mdata.getValue()));    
                            break;
                        case "NET.SECURE.EMAILWARNING.SMTPSSLTLS":
                            // The SSL/TLS tag must carry a Boolean and becomes "1" or "0".
                            if ((Boolean) mdata.getValue()){
                                var.add(new SnmpSetVariable(EmailServer_oid, 0, "1"));
                            }else{
                               var.add(new SnmpSetVariable(EmailServer_oid, 0, "0"));
                            }
                            break;   
                        case "NET.SECURE.EMAILWARNING.SMTPAUTHMETHOD": 
                        case "NET.SECURE.EMAILWARNING.SMTPPORT":
                            // toString turns a numeric port such as 25 into "25".
                            var.add(new SnmpSetVariable(EmailServer_oid, 0, mdata.getValue().toString()));    
                            break;    
                    }    
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends which management services are enabled as "1"/"0", plus their ports and user limits as
     * text.
     */
    @Override
    public int setManagementInterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception  {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                // Only the tags listed in the switch below produce variables. Any other tag is
                // skipped after its suffix is looked up.
                for (MXSTUDIO_METADATA mdata : v) {
                    String managementInterface_oid = null;
                    managementInterface_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.HTTPS":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.TELNET":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SSH": 
                        case "NET.MANAGEMENTINTERFACE.ENABLE.SNMP":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.MOXA.SERVICE":
                        case "NET.MANAGEMENTINTERFACE.ENABLE.NEW.MOXA.SERVICE":
                            // All seven enable tags must carry a Boolean. For example HTTPS true
                            // sends "1".
                            if ((Boolean) mdata.getValue()){
                                var.add(new SnmpSetVariable(managementInterface_oid, 0, "1"));
                            }else{
                               var.add(new SnmpSetVariable(managementInterface_oid, 0, "0"));
                            }
                            break;
                        case "NET.MANAGEMENTINTERFACE.HTTP.PORT": 
                        case "NET.MANAGEMENTINTERFACE.HTTPS.PORT":
                        case "NET.MANAGEMENTINTERFACE.TELNET.PORT":
                        case "NET.MANAGEMENTINTERFACE.SSH.PORT":
                        case "NET.MANAGEMENTINTERFACE.MAX.WEB.USERS":
                        case "NET.MANAGEMENTINTERFACE.MAX.CONSOLE.USERS":
                            // Ports and user limits share one path. For example an SSH port of 22
                            // is sent as "22".
                            var.add(new SnmpSetVariable(managementInterface_oid, 0, mdata.getValue().toString()));       
                            break;      
                    }    
                }
                
                return var;
            }
        });
    }
    
    /**
     * Applies SNMP settings through the CLI rather than SNMP. It builds a command list that starts
     * with "configure" and sends it in one sendCommand call. A result of 2 or 4 gives 1, and
     * anything else gives -1.
     */
    @Override
    public int set_SNMPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        // These two hold the admin and user SNMPv3 auth parts while the loop reads them. Each is
        // emitted as one command through toString.
        SNMPAuth adminAuth = new SNMPAuth("admin");
        SNMPAuth userAuth = new SNMPAuth("user");
        
        // Maps the numeric version tag to the CLI keyword. For example a value of 2 produces
        // "snmp-server version v1-v2c".
        HashMap<Integer, String> snmpVersionMappings = new HashMap<Integer, String>();
        snmpVersionMappings.put(1, "v1-v2c-v3");
        snmpVersionMappings.put(2, "v1-v2c");
        snmpVersionMappings.put(3, "v3");
        
        // Set only when the version tag selects a mode that includes v3. It controls whether the
        // auth commands are added.
        boolean hasV3 = false;
        
        // The agent is created before any tags are checked, so it exists even when a bad version
        // value later returns -1.
        CLIAgent agent = SimpleCLIAgentFactory.getInstance().getAgent(this.get_CLI_type(dev), 
                dev.ip, 
                UserPreference.getInstance().getCLIPort(CmdProcessor.getInstance(dev).get_CLI_type(dev)), 
                UserPreference.getInstance().getTelnetTimeout(), 
                dev.username, dev.getPassword());
        
        Vector<String> commands = new Vector<String>();
        // Must stay first, because the commands after it are issued from that level.
        commands.add("configure"); //add the base level command
        
        
        
        for(MXSTUDIO_METADATA mdata: v){
            // Null entries in the input are skipped rather than failing the call.
            if(mdata == null){
                continue;
            }
            switch(mdata.getTag()){
                case "COMMON.SNMP.VERSION":
                    try{
                        // A version value that isn't an integer returns -1 before anything is
                        // sent.
                        int ver = Integer.parseInt(mdata.getValue().toString());
                        commands.add("snmp-server version " + snmpVersionMappings.get(ver));
                        
                        // Versions 1 ("v1-v2c-v3") and 3 ("v3") include v3.
                        if(ver==1 || ver==3){
                            hasV3=true;
                        }
                    }catch(Exception err){
                        return -1;
                    }
                    
                    break;
            
                case "COMMON.SNMP.READCOMMUNITY":
                    // For example a read community "abc" adds "snmp-server community abc ro".
                    commands.add("snmp-server community "+mdata.getValue().toString()+" ro");
                    break;
                case "COMMON.SNMP.WRITECOMMUNITY":
                    commands.add("snmp-server community "+mdata.getValue().toString()+" rw");
                    break;
                case "COMMON.SNMP.ADMIN_AUTHTYPE":
                    adminAuth.setAuthType(Integer.parseInt(mdata.getValue().toString()));
                    break;
                case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED":
                    // Only the exact string "on" enables the policy. Any other value, including
                    // "On", disables it.
                    if(mdata.getValue().toString().equals("on")){
                        adminAuth.setEnabled(true);
                    }else{
                        adminAuth.setEnabled(false);
                    }
                    break;
                case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
                    // Here the value is cast to String, while the user key below uses toString.
                    adminAuth.setEncKey((String) mdata.getValue());
                    break;
                case "COMMON.SNMP.USER_AUTHTYPE":
                    userAuth.setAuthType(Integer.parseInt(mdata.getValue().toString()));
                    break;
                case "COMMON.SNMP.USER_AUTHTYPEPOLICYENABLED":
                    if(mdata.getValue().toString().equals("on")){
                        userAuth.setEnabled(true);
                    }else{
                        userAuth.setEnabled(false);
                    }
                    break;
                case "COMMON.SNMP.USER_AUTHTYPEPOLICY":
                    userAuth.setEncKey(mdata.getValue().toString());
                    break;
            }
        }
        
        // Auth commands are added only when a v3-capable version appeared in this same input. For
        // example version 2 plus an admin auth type sends no auth line.
        if(hasV3){
            commands.add(adminAuth.toString());
            commands.add(userAuth.toString());
        }
        
        // The whole list, "configure" included, is sent in one batch.
        int ret = agent.sendCommand(commands);
        if(ret == 2 || ret == 4){
            return 1;
        }
        else{
            return -1;
        }
    }
    
    /**
     * Sends the multicast, protection and unicast storm switches, each as "1" or "0".
     */
    @Override
    public int setBroadcastStormSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String broadcastStorm_oid = null;
                    broadcastStorm_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.BROADCAST.STORM.MULTICAST":
                        case "NET.BROADCAST.STORM.PROTECTION":
                        case "NET.BROADCAST.STORM.UNICAST":
                            // Each of the three tags must carry a Boolean. True sends "1".
                            if ((Boolean) mdata.getValue()){
                                var.add(new SnmpSetVariable(broadcastStorm_oid, 0, "1"));
                            }else{
                               var.add(new SnmpSetVariable(broadcastStorm_oid, 0, "0"));
                            }
                            break;      
                    }    
                }
                
                return var;
            }
        });
    }
    
    /**
     * Sends TACACS+ and RADIUS server settings. Servers and share keys use type code 1, and ports,
     * auth types and timeouts use type code 0, all as toString text.
     */
    @Override 
    public int set_AuthServerSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
         return this.preparePackAndSend(dev, v, new Callable<Vector<SnmpSetVariable>>() {
            @Override
            public Vector<SnmpSetVariable> call() throws Exception {
                MetadataHandler handler = MetadataHandler.getInstance();
                String deviceOID = NetCmd.retrieveSysObjectID(dev);               
                Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
                
                if(deviceOID == null){
                    return var;
                }

                for (MXSTUDIO_METADATA mdata : v) {
                    String Auth_ServerSetting_oid = null;
                    Auth_ServerSetting_oid = deviceOID + handler.getOID(dev, mdata);
                    switch (mdata.getTag()) {
                        case "NET.AUTHSERVER.TACASLOGINSERVER":
                            // toString is used for every tag here, so both numbers and strings are
                            // accepted.
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 1, mdata.getValue().toString()));    
                            break;
                        case "NET.AUTHSERVER.TACASLOGINPORT":
                            var.add(new SnmpSetVariable(Auth_ServerSetting_oid, 0, mdata.getValue().toString()));    
                            break;
                        case "NET.AUTHSERVER.TACASLOGINSHAREKEY":
                            // The share key is sent with the same type code as the server address.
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
     * Turns the user metadata into CLI commands and applies them through PartialConfig. It returns
     * whatever PartialConfig returns, or 0 when there are no commands.
     */
    @Override
    public int manageUsers(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        Vector<String> commands = new UserManagementCliCommandProducer().createCliCommands(dev, v);
        
        // An empty command list returns 0, unlike setConfigurationEncryptionSettings, which
        // returns -1 in that case.
        if(commands.size()<=0){
            return 0;
        }
        PartialConfig partialConfig = new PartialConfig();
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }
    
    /**
     * Reads the user list over the CLI and stores the parsed value into the given metadata. It
     * returns false, leaving the metadata unchanged, when the response is null or empty.
     */
    @Override
    public boolean getUserManagementSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        UserManagementUsernameHandler usernameHandler = new UserManagementUsernameHandler();
        String response = usernameHandler.getCliResponse(dev);
        
        if(response!=null && !response.isEmpty()){
            MetadataValue metaValue = usernameHandler.parseCliResponse(response);
            // The caller's metadata object is updated in place. This is how the result reaches the
            // caller.
            metadata.setValue(metaValue);
            return true;
        }
        
        return false;
    }
    
    /**
     * Same flow as manageUsers, but an empty command list gives -1.
     */
    @Override
    public int setConfigurationEncryptionSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        Vector<String> commands = new ConfigurationEncryptionCliCommandProducer().createCliCommands(dev, v);
        if(commands.size()<=0){
            return -1;
        }
        PartialConfig partialConfig = new PartialConfig();
        // The return value comes straight from PartialConfig.
        return partialConfig.sendCommandsThroughPartialConfig(dev, commands);
    }
    
    
    /**
     * Sends location, contact and name as UTF-8 bytes under the handler's OID for each tag. Unlike
     * the other setters, the OID is used without the sysObjectID prefix. It returns 1, -2 or -1
     * from the send result, or -1 when nothing was collected.
     */
    @Override
    public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
        // Two retry intervals are used here, compared with one in preparePackAndSend.
        int[] RetryInterval = { 0x7d0, 0xbb8 };
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOper = SnmpGen.createSetOperation(dev.ip);


        for (int i = 0; i < v.size(); i++) {

            MXSTUDIO_METADATA item = v.elementAt(i);
            SnmpSetVariable variable = null;
            // Tags not listed below leave variable null and are skipped.
            switch (item.getTag()) {

               
                case "NET.TP3.SYSTEM.LOCATION":
                case "NET.TP3.SYSTEM.SYSCONTACT":
                case "NET.TP3.SYSTEM.SYSNAME":
                    // A value that isn't a String aborts the whole call with -1, even if earlier
                    // entries were valid. Nothing is sent.
                    if (item.getValue() instanceof String) {

                        String OID = MetadataHandler.getInstance().getOID(dev, item);

                        // A missing OID also aborts the whole batch.
                        if (OID != null) {
                            System.out.println(item.getTag() + ":" + OID + " --> " + (String) item.getValue());
                            try{
                                // Type code 11 with UTF-8 bytes is the normal path.
                                variable = new SnmpSetVariable(OID, 11,
                                      ((String) item.getValue()).getBytes("UTF-8"));
                            }catch(Exception e){
                                // If encoding fails, the value is sent as a plain string with type
                                // code 1.
                                variable = new SnmpSetVariable(OID, 1, (String) item.getValue());    
                            }
                        } else {
                            System.out.println("set_System::OID not Found#" + item.getTag());
                            return -1;
                        }

                    } else {
                        System.out.println("set_System::CmdProcessor incorrect param type#" + item.getTag());
                        return -1;
                    }
                    break;

            }

            if (variable != null) {
                buffer.addElement(variable);
            }
        }

        // An input without any of the three tags gives an empty buffer and returns -1 without
        // sending.
        if (!buffer.isEmpty()) {
            int ret = SnmpPackAndSend(SnmpOper, buffer, RetryInterval);
            if (ret > 0) {
                return 1;
            } else if (ret == 0) {
                return -2;

            } else {
                return -1;
            }
        } else {
            return -1;
        }



    }

    /**
     * Sends the NTP servers, the enable flag and a clock source of NTP as SNMP sets under the
     * sysObjectID prefix. The result mapping matches preparePackAndSend, but with its own retry
     * intervals.
     */
    @Override
    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int RetryInterval[] = { 0x3e8, 0x1388 };
        Vector<SnmpSetVariable> var = new Vector<SnmpSetVariable>();     
        MetadataHandler handler = MetadataHandler.getInstance();
        SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
        SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
        
        if (v == null) {
            return -1;
        } else {
            // Read only after the null check. Without it no OIDs can be built, and the call
            // returns -1.
            String deviceOID = NetCmd.retrieveSysObjectID(dev);
         
            if(deviceOID == null){
                return -1;
            }
            // A copy of the caller's vector gains this entry, so every call sends the clock source
            // as NTP along with whatever NTP tags were passed in. The caller's vector is left as it
            // was.
            Vector<MXSTUDIO_METADATA> all = new Vector<MXSTUDIO_METADATA>(v);
            all.add(new MXSTUDIO_METADATA("NET.TP3.NTP.CLOCKSOURCE", "", "2")); // 2 --> NTP
            for (MXSTUDIO_METADATA mdata : all) {
                String NTPServer_oid = null;
                NTPServer_oid = deviceOID + handler.getOID(dev, mdata);

                switch (mdata.getTag()) {
                    case "COMMON.NTP.1STNTPSERVER":
                    case "COMMON.NTP.2NDNTPSERVER":
                        // Both server addresses are cast to String, so they must arrive as text.
                        var.add(new SnmpSetVariable(NTPServer_oid, 1, (String) mdata.getValue()));    
                        break;
                    case "COMMON.NTP.ENABLED":
                        // The enable value is also cast to String, so a Boolean here would throw.
                        var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                        break;                              
                    case "NET.TP3.NTP.CLOCKSOURCE":
                        var.add(new SnmpSetVariable(NTPServer_oid, 0, (String) mdata.getValue()));
                        break;    
                }
            }
            if(var.isEmpty()){
                    return -1;
            }else{
                int ret = SnmpPackAndSend(SnmpOperSet, var, RetryInterval);
                if (ret > 0) {
                    return 1;
                } else if (ret == 0) {
                    return -2; 
                } else {
                    return -1;
                } 
            }
        } 
    }
    
    /**
     * Registers a web session id with the device's command handler and returns that handler's
     * result.
     */
    @Override
    public int registerWebSessionId(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadata) {
        // Stays -1 when no session-id tag is present, and that -1 is what gets registered.
        int sessionId = -1;
        
        for(MXSTUDIO_METADATA md:metadata){
            // If the tag appears more than once, the last value wins. A non-numeric value throws
            // NumberFormatException.
            if(md.getTag().equals("COMMON.WEB.SESSION.ID")){
                sessionId = Integer.parseInt(md.getValue().toString());
            }
        }
        
        // The handler is chosen from the entry stored for the device's MAC address. An empty
        // string and a fixed 3000 are passed along with the device credentials.
        int ret = MoxaCmdHandlerFactory.getInstance().getHandler(
                IEIDeviceHashTable.getInstance().get(dev.mac)).register_web_session_id(
                dev.ip, dev.mac, "", dev.username, dev.getPassword(), sessionId, 3000);
        return ret;
    }  
    
    /**
     * Returns true only when the encryption-password value can be read and equals the string "0".
     * A failed read or any other value gives false.
     */
    @Override
    public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_METADATA mdata = new MXSTUDIO_METADATA("NET.CONFIGURATION.ENCRYPTION.PASSWORD", "");
        if(dev.getCommandHandler().retrieveDataValue(dev, mdata)){
            // equals compares against the string "0", so a numeric 0 would not match.
            if (mdata.getValue().equals("0")){
               return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    
    
}
