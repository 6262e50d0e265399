/*
 * Base processor for device commands, holding a shared lookup from a device's userData string to a
 * per-model CmdProcessor instance; the first lookup fills the table, and any unknown key falls
 * back to this base instance. Most public operations here are defaults that report failure (-1 for
 * int-returning setters, false for boolean getters), so a device that resolves to the base
 * instance gets failure from every such call. The few working methods talk SNMP directly:
 * get_Public_Mib_Table walks an OID subtree with GETNEXT, get_NetworkSetting reads six scalars
 * under the device's sysObjectID in one GET, and convertToHumanReadableFormat rewrites metadata
 * values through MIB_DESC_CONVERTER. The protected insert helpers copy the first varbind of a
 * response into a MetadataValue.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.metadata.MIB_DESC_CONVERTER;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

public class CmdProcessor {
    /**
     * Set to "0" by the constructor and only read back through getCmdSet.
     */
    private String cmdSet_id;

    /**
     * Base fallback instance; it is created in the same step as cmdProcessorTable, so a non-null
     * _instance means the table exists too.
     */
    private static CmdProcessor _instance;
    /**
     * Keyed by the string stored in MXSTUDIO_DEVICE.userData; filled once, and both static
     * accessors are synchronized so the fill and the lookups do not interleave.
     */
    private static Hashtable<String, CmdProcessor> cmdProcessorTable;

    protected CmdProcessor() {
        cmdSet_id = "0";
    }

    /**
     * Lazy one-time setup: on the first call it builds the base instance and registers every model
     * processor, calling each registered class's getInstance during this call; later calls just
     * return the base instance.
     */
    private synchronized static CmdProcessor getInstance() {
        if (_instance == null) {
            _instance = new CmdProcessor();
            cmdProcessorTable = new Hashtable<String, CmdProcessor>();

            // Keys are compared as exact strings against dev.userData, so "1" and "01" are
            // different entries.
            cmdProcessorTable.put("1", CmdProcessor_eds.getInstance());
            cmdProcessorTable.put("2", CmdProcessor_edr.getInstance());
            cmdProcessorTable.put("4", CmdProcessor_iex.getInstance());
            cmdProcessorTable.put("17", CmdProcessor_eds_e.getInstance());
            cmdProcessorTable.put("33", CmdProcessor_eds_turboPack_3.getInstance());
            cmdProcessorTable.put("24", CmdProcessor_ptg503.getInstance());
            cmdProcessorTable.put("9", CmdProcessor_edr_router.getInstance());
            // Keys "4" and "20" map to the same CmdProcessor_iex instance, so those two device
            // types share one processor and its state.
            cmdProcessorTable.put("20", CmdProcessor_iex.getInstance());
            cmdProcessorTable.put("64", CmdProcessor_smart_switch.getInstance());
            cmdProcessorTable.put("11", CmdProcessor_etbn.getInstance());
            cmdProcessorTable.put("256", CmdProcessor_LinuxPlatform.getInstance());
            cmdProcessorTable.put("45", CmdProcessor_eds_tn_a.getInstance());
            cmdProcessorTable.put("46", CmdProcessor_eds_tn_g.getInstance());
        }
        return _instance;
    }

    /**
     * Resolves the processor for a device: dev.userData is cast to String, so a non-String value
     * throws ClassCastException, and a null value makes Hashtable.get throw NullPointerException.
     */
    public synchronized static CmdProcessor getInstance(MXSTUDIO_DEVICE dev) {
        CmdProcessor cmdp = null;

        // Makes sure the table has been built before the lookup below reads it.
        if (_instance == null) {
            _instance = getInstance();
        }

        if ((cmdp = cmdProcessorTable.get((String) dev.userData)) == null) {
            // An unregistered key returns the base instance rather than null, so callers always
            // receive a processor.
            return getInstance();
        }
        return cmdp;
    }

    /**
     * Tries the value as a plain String first; a failed cast moves on to the MetadataValue form,
     * and a failure of that cast too leaves the metadata unchanged. The result is true in every
     * case, so it does not signal whether anything was converted.
     */
    public boolean convertToHumanReadableFormat(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        String readableStr = null;

        try {
        	// general data
        	if( (readableStr = MIB_DESC_CONVERTER.getInstance().convert(metadata.getTag(), (String)metadata.getValue())) != null ) {
       			// The value is replaced only when the converter returns non-null; a null result
       			// keeps the original text.
       			metadata.setValue(readableStr);
        	}
        }
        // For meta data-value type.
        catch (ClassCastException e) {
        	try {
        		// Reached only when the value was not a String; every element of every key is
        		// converted using the single tag of the enclosing metadata.
        		MetadataValue mValue = (MetadataValue)metadata.getValue();
        		for(Object key : mValue.getMetaKeys()) {
        			// In the MetadataValue path, each element of every key is overwritten with
        			// the converter's result only when that result is non-null.
        			for(int i=0; i<mValue.getMetaValue((String)key).length; i++) {
        				// Each element is cast to String, so a non-String element throws
        				// ClassCastException, which the inner catch absorbs and stops the
        				// remaining conversions.
        				String converted = MIB_DESC_CONVERTER.getInstance().convert(metadata.getTag(), (String)mValue.getMetaValue((String)key)[i]);
        				if (converted != null)
        					mValue.setMetaValue((String)key, i, converted);
        			}
        		}
        	}
        	catch (ClassCastException e1){
        		
        	}
        }
        
        return true;
    }

    public String getCmdSet() {
        return cmdSet_id;
    }

    /**
     * Default implementations from here on return -1 or false; callers must treat those values as
     * failure for this processor.
     */
    public boolean get_firmware_version(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA v) {
        return false;
    }

    public int device_reboot(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int factory_default(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_SystemTime(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public boolean get_SystemTime(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public int set_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public boolean get_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public boolean get_CommonSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }
    
    public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
    	return false;
    }

    public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }
    
    public int set_PortEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_switch_locator(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_Syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public boolean get_syslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public int set_SNMPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_AccessibleIP(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_TrapServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_LLDPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_NTPServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_PortSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_UserLoginSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_Dot1xSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_AuthServerSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_IndustrialProtocol(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_GVRPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_WebAutoLogoutSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_TelnetSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_MulticastFastForwarding(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_LineSwapFastRecovery(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_IGMPSnooping(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_DayLightSaving(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_SecurityConsoleSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    /**
     * Both overloads return false here; the four-argument form also takes plain and nested OID
     * arrays that this base version ignores.
     */
    public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, String[] normal_oid_array, String[][][] special_oid_array) {
        return false;
    }

    public int set_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int remove_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public boolean get_LocalUserDB(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public boolean get_LocalUserDB_Username(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        return false;
    }

    public int set_VlanSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_InterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_RadiusServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    /**
     * Always false here, so configuration is reported as not modifiable for the base processor.
     */
    public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
        return false;
    }

    /**
     * The CLI type depends only on the user's secure-CLI preference, not on the device.
     */
    public String get_CLI_type(MXSTUDIO_DEVICE dev) {
    	if(UserPreference.getInstance().isSecureCLI())
    		return "EDS SSH";
    	else
    		return "EDS CLITYPE";
    }

    public int set_poe_warning_type(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_poe_warning_event(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_poe(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    /**
     * Collects every value in the subtree starting at the handler's OID for this metadata. A
     * missing sysObjectID aborts with false before any walk, though the walk itself does not use
     * it.
     */
    public boolean get_Public_Mib_Table(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
        MetadataHandler handler = MetadataHandler.getInstance();

        String deviceOID = NetCmd.retrieveSysObjectID(dev);
        MetadataValue metaValue = new MetadataValue();
        if (deviceOID == null) {
            System.out.println("Cannot get device OID");
            return false;
        }

        String oid = handler.getOID(dev, metadata);
        String tmp_oid = oid;

        // Walk the subtree with GETNEXT until the returned OID leaves it
        while (true) {
            // A new get operation is created on each step, so retry settings are reapplied each
            // time.
            SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
            SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

            // Two retry intervals are applied to each GETNEXT request.
            int[] retry_interval =
                    new int[]
                    {
                        1000, 5000
                    };
            snmpOperation.setRetryIntervals(retry_interval);

            boolean isNotSubtree = false;
            try {
                // GETNEXT returns the first OID after tmp_oid together with its value.
                SnmpResponse response = snmpOperation.sync_getNext_response(tmp_oid);

                // The next OID is outside the requested subtree
                if (!oid_isSubtree("." + response.getOid(0), oid)) {
                    isNotSubtree = true;
                } else { //continue walking from the returned OID
                    // The walk continues from the returned OID as given, without the added dot.
                    tmp_oid = response.getOid(0);
                }

                if (isNotSubtree) {
                    break;
                }

                // Each value is appended under the metadata name; when the insert reports false,
                // the display flag for that name is set instead.
                if (!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))) {
                    metaValue.setDisplay(metadata.getName(), true);
                }
            } catch (SnmpException ex) {
                // Any SNMP failure mid-walk returns false and discards values already gathered,
                // leaving metadata untouched.
                return false;
            }
        }

        // Reached only when a reply falls outside the subtree; if the first reply is already
        // outside, an empty MetadataValue is stored.
        metadata.setValue(metaValue);
        return true;
    }

    /**
     * This is a prefix test on whole OID components. For example, ".1.2.3.10" does not count as
     * inside ".1.2.3.1", while ".1.2.3.1.5" does.
     */
    protected boolean oid_isSubtree(String oid, String target_oid) {
        // Matches on whole OID components: the candidate must start with the target and either
        // equal it, follow a target that ends in a dot, or continue with a dot. Example: target
        // ".1.2" matches ".1.2" and ".1.2.7" but not ".1.23".
        if (oid.startsWith(target_oid) && (oid.length() == target_oid.length()
                || target_oid.endsWith(".") || oid.charAt(target_oid.length()) == '.')) {
            return true;
        }
        return false;
    }

    /**
     * Reads the network settings in one GET; null is returned for a null device, a missing
     * sysObjectID, an SNMP exception, a nonzero errorIndex or a parse failure.
     */
    public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev) {
        MXSTUDIO_NETWORK_SETTING network_setting = null;

        if (dev == null) {
            return null;
        }
        String sysObjectID = NetCmd.retrieveSysObjectID(dev);
        if (sysObjectID == null) {
            return null;
        }

        // All six OIDs are built by appending fixed suffixes to the device's sysObjectID.
        String oid_enableAutoIpConfig = sysObjectID + ".1.8.4.0";
        String oid_switchIpAddr = sysObjectID + ".1.8.1.0";
        String oid_switchIpMask = sysObjectID + ".1.8.2.0";
        String oid_switchIpGateway = sysObjectID + ".1.8.3.0";
        String oid_switchIpDns1 = sysObjectID + ".1.8.5.0";
        String oid_switchIpDns2 = sysObjectID + ".1.8.8.0";


        SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
        String[] networkConfigOIDS =
                new String[]
                {
                    oid_enableAutoIpConfig,
                    oid_switchIpAddr,
                    oid_switchIpMask,
                    oid_switchIpGateway,
                    oid_switchIpDns1,
                    oid_switchIpDns2
                };
        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);

        SnmpResponse response;
        try {
            // All six OIDs travel in a single request, so one failing variable fails the whole
            // read.
            response = snmpOperation.sync_get_response(networkConfigOIDS);
        } catch (SnmpException ex) {
            return null;
        }

        // Only a response with errorIndex 0 is parsed; any other value returns null.
        if (response.errorIndex == 0) {
            network_setting = new MXSTUDIO_NETWORK_SETTING();
            try {
                // Values are looked up by OID string rather than position; a non-numeric auto-IP
                // value throws NumberFormatException, which the catch below turns into null.
                network_setting.AutoIPFlag = Integer.parseInt(response.getValue(oid_enableAutoIpConfig));
                network_setting.IPAddress = response.getValue(oid_switchIpAddr);
                network_setting.Netmask = response.getValue(oid_switchIpMask);
                network_setting.Gateway = response.getValue(oid_switchIpGateway);
                network_setting.DNS1 = response.getValue(oid_switchIpDns1);
                network_setting.DNS2 = response.getValue(oid_switchIpDns2);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
        return network_setting;
    }

    public int set_SystemNotificationSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_FirewallSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_VPNIPSecSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        return -1;
    }

    public int set_NATSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
    	return -1;
    }

    public int set_DosSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
    	return -1;
    }

    public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
    	return -1;
    }
    
    public int setPasswordPolicySettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int setAccountLockoutSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int setLogManagementSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int setManagementInterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int setBroadcastStormSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int setConfigurationEncryptionSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public int manageUsers(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
    	return -1;
    }
    
    public boolean getUserManagementSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
    	return false;
    }
    
    public int registerWebSessionId(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        return -1;
    }
    
    /**
     * Default login name returned for any device this base processor handles.
     */
    public String getDefaultUsername(MXSTUDIO_DEVICE dev){
    	return "admin";
    }
    
    public String getDefaultPassword(MXSTUDIO_DEVICE dev){
    	return "";
    }
    
    /**
     * Base version sends nothing and returns -1.
     */
    public int SnmpPackAndSend(SnmpOperation SnmpOper, Vector<SnmpSetVariable> buffer, int[] retryInterval) {
    	return -1;
    }
    
    //Protected methods
    
    /**
     * Insert plain string to MetaValue<br>
     * e.g. "sysName" :"Linux"
     * @param metaValue
     * @param metadata
     * @param response
     */
    protected void insertPlainStringToMetaValue(MetadataValue metaValue, MXSTUDIO_METADATA metadata, SnmpResponse response){
    	// Uses only the first varbind of the response, with the same insert-or-flag pattern as the
    	// subtree walk.
    	if (!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))) {
            metaValue.setDisplay(metadata.getName(), true);
        }    	
    }
    
    /**
     * Insert indexed plain string to MetaValue in specific index or position<br>
     * e.g. "sysName[2]" : "Linux..."
     * @param metaValue
     * @param metadata
     * @param response
     */
    protected void insertIndexedPlainStringToMetaValue(MetadataValue metaValue, MXSTUDIO_METADATA metadata, SnmpResponse response){
    	// The position comes from the last OID component. Example: OID "1.3.6.1.2.1.2.2.1.2.5"
    	// gives index 5. A non-numeric last component throws NumberFormatException.
    	int index=Integer.parseInt(response.getOid(0).substring(response.getOid(0).lastIndexOf(".")+1)); 
    	if (!metaValue.insertMetaValueAt(metadata.getName(), response.getValue(0), index)) {
            metaValue.setDisplay(metadata.getName(), true);
        }
    }
    
    /**
     * Insert UTF8 string to MetaValue<br>
     * e.g. "sysName" :"Linux"
     * @param metaValue
     * @param metadata
     * @param response
     */
    protected void insertUTF8StringToMetaValue(MetadataValue metaValue, MXSTUDIO_METADATA metadata, SnmpResponse response){
    	// Decodes the raw value bytes as UTF-8 instead of using the response's string form, so
    	// multi-byte text is kept.
    	if (!metaValue.insertMetaValue(metadata.getName(), new String(response.getValueByte(0), Charset.forName("UTF-8")))) {
            metaValue.setDisplay(metadata.getName(), true);
        }
    }
    
}
