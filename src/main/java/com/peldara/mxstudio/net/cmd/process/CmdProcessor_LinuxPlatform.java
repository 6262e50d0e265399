/*
 * Reads device data over SNMP (network settings, MIB table walks, firmware version) and sends
 * reboot and factory-reset commands through an HTTP JSON API. Callers obtain an instance from a
 * lazily built shared default, or from a static table keyed by the device's userData string. Each
 * HTTP command runs in a fixed order: webLogin posts the credentials and returns an access token,
 * a new connection is opened for the command URL, and doHttpRequest sends that token in the
 * Authorization header. Many of the other configuration overrides return -1 or false without
 * contacting the device.
 */
package com.peldara.mxstudio.net.cmd.process;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldara.mxstudio.library.snmp.SnmpOperation;
import com.peldara.mxstudio.library.snmp.SnmpPDUGenerator;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.connection.HttpConnectionGenerator;
import com.peldara.mxstudio.net.cmd.metadata.MIB_DESC_CONVERTER;
import com.peldara.mxstudio.net.cmd.metadata.MetadataHandler;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import net.percederberg.mibble.browser.SnmpException;
import net.percederberg.mibble.browser.SnmpResponse;
import net.percederberg.mibble.browser.SnmpSetVariable;

/**
 * Shared state is static: one default instance and a lookup table of per-key processors, both read
 * under the class lock. Each instance reports its cmdSet_id (initially "0") through getCmdSet.
 */
public class CmdProcessor_LinuxPlatform extends CmdProcessor {
	
	/**
	 * static instance of this
	 */
	private static CmdProcessor_LinuxPlatform _instance;
	/**
	 * map of model-cmdProcessor
	 */
	private static Hashtable<String, CmdProcessor_LinuxPlatform> cmdProcessorTable = new Hashtable<String, CmdProcessor_LinuxPlatform>();
	
	/**
	 * the cmdSet_id of this processor
	 */
	private String cmdSet_id = "0";
	
	/**
	 * protected constructor
	 */
	protected CmdProcessor_LinuxPlatform(){
	}

	/**
	 * return the CmdProcessor_LinuxPlatform instance
	 */
	protected synchronized static CmdProcessor_LinuxPlatform getInstance(){
		// Lazy creation happens under the class lock, so concurrent first callers still get the
		// same default instance.
		if (_instance == null)
			_instance = new CmdProcessor_LinuxPlatform();
		return _instance;
	}
	
	/**
	 * get the processor registered for the device's user data, or the default instance
	 */
	public static synchronized CmdProcessor_LinuxPlatform getInstance(MXSTUDIO_DEVICE dev){
		CmdProcessor_LinuxPlatform cmdp = null;
		if (_instance == null){
			_instance = getInstance();
		}
		// userData is cast to String and used as a Hashtable key, so it must be a non-null String.
		// A null key makes Hashtable.get throw NullPointerException, and a non-String value throws
		// ClassCastException. A key with no entry falls back to the default instance.
		if ((cmdp = cmdProcessorTable.get((String)dev.userData)) == null)
			return getInstance();
		else
			return cmdp;
	}
	
	@Override
	public boolean convertToHumanReadableFormat(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		// The value type is found by attempting casts. A String value goes straight through the
		// converter; if that cast fails, the value is treated as a MetadataValue and each element
		// is converted in place.
		String readableStr = null;
		try{
			// In this String path the value is replaced only when the converter returns non-null,
			// so unknown descriptions keep their raw text.
			if((readableStr = MIB_DESC_CONVERTER.getInstance().convert(metadata.getTag(), (String)metadata.getValue())) != null)
				metadata.setValue(readableStr);
		}catch(ClassCastException e){
			try{
				MetadataValue mValue = (MetadataValue)metadata.getValue();
				for(Object key:mValue.getMetaKeys()){
					// Every index of every key is rewritten with the converter's result for the
					// metadata's tag. For example, a key holding three values gets three converter
					// calls.
					for(int i=0; i< mValue.getMetaValue((String) key).length;i++)
						mValue.setMetaValue((String) key, i, MIB_DESC_CONVERTER.getInstance().convert(metadata.getTag(), (String) mValue.getMetaValue((String) key)[i]));
				}
			}catch(ClassCastException e1){
				
			}
		}
		// The result is true even when neither cast matched and nothing was converted.
		return true;
	}
	
	@Override
	public String getCmdSet() {
		return cmdSet_id;
	}

	/**
	 * Like the other set_ overrides that only return -1, this one does not contact the device.
	 */
	@Override
	public int set_System(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public boolean get_syslog(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public int set_Syslog(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList){
		return -1;
	}

	@Override
	public boolean get_SystemTime(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		return false;
	}

	@Override
	public boolean get_CommonSetting(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		return false;
	}

	@Override
	public int set_TrapServer(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_LLDPSetting(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_NTPServer(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_AccessibleIP(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		// The single-argument form is routed to the generic subtree walk in get_Public_Mib_Table.
		return get_Public_Mib_Table(dev, metadata);
	}
	
	@Override
	public boolean getSnmpValueFromTable(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata, String[] normal_oid_array,
			String[][][] special_oid_array) {
		// The overload that takes explicit OID arrays does not walk anything here and returns
		// false.
		return false;
	}
	
	@Override
	public int set_DayLightSaving(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_IGMPSnooping(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_EMailServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_EmailWarning(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public boolean get_EMailWarningSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public boolean get_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public int set_SystemWarningEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_PortEventSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_relayWarningSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_LineSwapFastRecovery(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_IndustrialProtocol(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_SystemTime(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_SNMPConfiguration(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList){
		return -1;
	}
	
	@Override
	public int set_GVRPSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList){
		return -1;
	}
	
	@Override
	public int set_WebAutoLogoutSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_TelnetSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	/**
	 * Logs in and returns the access token from the JSON reply. It returns null on any connection,
	 * HTTP or parse failure, so callers test for null before sending a command.
	 */
	public String webLogin(MXSTUDIO_DEVICE dev) {
		JsonObject loginJson = new JsonObject();
		// The body is a JSON object with username and password fields, written as UTF-8 after
		// connect.
		loginJson.addProperty("username", dev.username);
		loginJson.addProperty("password", dev.getPassword());
		String POSTString = loginJson.toString();
		String url = "/api/v1/auth/login";
		HttpURLConnection httpConnection = null;
		
		if ((httpConnection = HttpConnectionGenerator.createLinuxPlatformURLConnection(dev, url, "POST", 10000)) == null) {
			System.err.println("Create http connection fail.");
			return null;
		}
		
		try {
			httpConnection.setRequestProperty("Content-Type", "application/json");
			httpConnection.connect();
			OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
		    wr.write(POSTString);
		    wr.flush();

		    int responseCode = httpConnection.getResponseCode();
			// HttpURLConnection returns -1 when the reply is not valid HTTP. That case is let
			// through along with 200, and only other status codes abort.
			if (responseCode != HttpURLConnection.HTTP_OK && responseCode != -1) {
				System.err.println("Http Error: " + responseCode);
				httpConnection.disconnect();
				return null;
			}
			
			DataInputStream response = new DataInputStream(httpConnection.getInputStream());
			
			byte[] temp = new byte[1024];
			int recvlength = 0;
			ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();
	
	        // read returns -1 at end of stream, which ends the loop. Zero-length reads are skipped
	        // and the loop goes on.
	        while (recvlength >= 0){
	        	recvlength = response.read(temp);
	        	if (recvlength > 0)
	        		responseBuf.write(temp, 0, recvlength);
	        }
			
	        response.close();
	        httpConnection.disconnect();
	        
	        // The response bytes are decoded with the platform default charset.
	        String responseString = responseBuf.toString();
	        
	        Gson gson = new Gson();
	        JsonParser parser = new JsonParser();
			JsonElement jelem = gson.fromJson(parser.parse(responseString), JsonElement.class);
			JsonObject jobj = jelem.getAsJsonObject();
			// A reply without an access_token field makes get return null, and the resulting
			// exception is caught below, so the method returns null.
			String token = jobj.get("access_token").getAsString();
			
			return token;
		} catch(IOException ioe) {
			System.err.println(ioe.getMessage());
			httpConnection.disconnect();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Returns 1 after the reboot command is sent and -1 when login, connection setup or the HTTP
	 * exchange fails.
	 */
	@Override
	public int device_reboot(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		String POSTString = "";
		String url = "/api/v1/command/reboot";
		// Logging in first is required because doHttpRequest needs the token for its Authorization
		// header. A second connection is then created for the command itself.
		String accessToken = "";
		if ((accessToken = webLogin(dev)) == null) {
			return -1;
		} else {
			HttpURLConnection httpConnection = null;
			
			if ((httpConnection = HttpConnectionGenerator.createLinuxPlatformURLConnection(dev, url, "POST", 10000)) == null) {
				System.err.println("Create http connection fail.");
				return -1;
			}
			
			try {
				// The request body is empty. A null result means the device answered with a status
				// other than 200 or -1.
				if (doHttpRequest(httpConnection, accessToken, POSTString) == null) {
					return -1;
				}
			} catch(IOException ioe) {
				// An IOException carrying exactly the message "Invalid Http response" is not
				// treated as failure: the connection is closed and the method still returns 1. Any
				// other IOException returns -1.
				if("Invalid Http response".equals(ioe.getMessage())){
					httpConnection.disconnect();
				} else {
					System.err.println(ioe.getMessage());
					httpConnection.disconnect();
					return -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println(e.getMessage());
				return -1;
			}
		}
		
		return 1;
	}

	/**
	 * Sends POSTString with the JSON content type and the given token, then returns the whole
	 * response body as a string. Connection errors propagate as IOException for the caller to
	 * classify.
	 */
	private String doHttpRequest(HttpURLConnection httpConnection,
			String accessToken, String POSTString) throws IOException {
		
		httpConnection.setRequestProperty("Content-Type", "application/json");
		// The token is sent as the raw header value, with no scheme prefix added.
		httpConnection.setRequestProperty("Authorization", accessToken);
		
		httpConnection.connect();
		OutputStreamWriter wr = new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
	    wr.write(POSTString);
	    wr.flush();

	    int responseCode = httpConnection.getResponseCode();
		// A non-OK status returns null without throwing, so callers check the result for null to
		// detect a refused request.
		if (responseCode != HttpURLConnection.HTTP_OK && responseCode != -1) {
			System.err.println("Http Error: " + responseCode);
			httpConnection.disconnect();
			return null;
		}
		
		// The body is read fully in 1024-byte chunks before the connection is released, so the
		// returned string is complete.
		DataInputStream response = new DataInputStream(httpConnection.getInputStream());
		
		byte[] temp = new byte[1024];
		int recvlength = 0;
		ByteArrayOutputStream responseBuf = new ByteArrayOutputStream();

        while (recvlength >= 0){
        	recvlength = response.read(temp);
        	if (recvlength > 0)
        		responseBuf.write(temp, 0, recvlength);
        }
		
        response.close();
        httpConnection.disconnect();
        
        return responseBuf.toString();
	}

	/**
	 * Follows the same login, connect, send and error-classification sequence as device_reboot,
	 * only against the factory default URL.
	 */
	@Override
	public int factory_default(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		String POSTString = "";
		String url = "/api/v1/command/factoryDefault";
		String accessToken = "";
		if ((accessToken = webLogin(dev)) == null) {
			return -1;
		} else {
			HttpURLConnection httpConnection = null;
			
			if ((httpConnection = HttpConnectionGenerator.createLinuxPlatformURLConnection(dev, url, "POST", 10000)) == null) {
				System.err.println("Create http connection fail.");
				return -1;
			}
			
			try {
				if (doHttpRequest(httpConnection, accessToken, POSTString) == null) {
					return -1;
				}
			} catch(IOException ioe) {
				// As in device_reboot, this specific IOException message still counts as success
				// and leads to a return of 1.
				if("Invalid Http response".equals(ioe.getMessage())){
					httpConnection.disconnect();
				} else {
					System.err.println(ioe.getMessage());
					httpConnection.disconnect();
					return -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println(e.getMessage());
				return -1;
			}
		}
		
		return 1;
	}

	@Override
	public int set_switch_locator(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_poe(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_poe_warning_type(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	@Override
	public int set_poe_warning_event(MXSTUDIO_DEVICE dev,
			Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	/**
	 * This returns false for every device, whatever is passed in.
	 */
	@Override
	public boolean isConfigModifiable(MXSTUDIO_DEVICE dev) {
		return false;
	}

	@Override
	public String get_CLI_type(MXSTUDIO_DEVICE dev) {
		
		// The CLI type string depends only on the user's secure-CLI preference, not on the device.
		if(UserPreference.getInstance().isSecureCLI()) {
			return "EDS SSH";
		} else {
			return "EDS CLITYPE";
		}
	}
	
	/**
	 * Walks an SNMP subtree with repeated GETNEXT calls starting at the metadata's OID. Each value
	 * inside the subtree is collected into a MetadataValue, which is stored on the metadata only
	 * after the walk ends.
	 */
	@Override
	public boolean get_Public_Mib_Table(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		MetadataHandler handler = MetadataHandler.getInstance();
		String deviceOID = NetCmd.retrieveSysObjectID(dev);
		String oid = "", tmp_oid = "";
		MetadataValue metaValue = new MetadataValue();
		
		boolean isNotSubtree = false;
		
		// Without a sysObjectID the walk is not attempted and false is returned.
		if(deviceOID == null) {
			System.out.println("Cannot get device OID");
			return false;
		}

		oid = handler.getOID(dev, metadata);
		// oid keeps the subtree root for the membership test, while tmp_oid advances to the last
		// OID returned so each GETNEXT moves forward.
		tmp_oid = oid;
		
		while(true) {
			SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
	        // A new operation with 1000 ms and 5000 ms retry intervals is built for every step of
	        // the walk.
	        SnmpOperation snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
	        int[] retry_interval = new int[] {1000, 5000};
	        snmpOperation.setRetryIntervals(retry_interval);
	        
	        isNotSubtree = false;
			
			SnmpResponse response;
			try {
				response = snmpOperation.sync_getNext_response(tmp_oid);
				// The returned OID is given a leading dot before the subtree test. The first OID
				// outside the root stops the loop, and that response is not stored.
				if(!oid_isSubtree("."+response.getOid(0), oid)) {
					isNotSubtree = true;
				} else {
					tmp_oid = response.getOid(0);
				}
			} catch (SnmpException ex) {
				return false;
			}
			
			if (isNotSubtree) {
				break;
			}
			
			// Forwarding-table MAC entries are decoded from the OID suffix instead of the response
			// value. A NumberFormatException from that decoding is not caught here and reaches the
			// caller.
			if (metadata.getTag().equals("FORWARDINGTABLE.MAC")) {
				parseForwardingTableMacAddress(response, metaValue, metadata);
			} else {
				// The display flag is set only when insertMetaValue reports false.
				if(!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))){
					metaValue.setDisplay(metadata.getName(), true);								
				}
			}
			
			continue;
		}

		metadata.setValue(metaValue);
		return true;
	}
	
	/**
	 * Rebuilds a MAC address from the last six dotted numbers of the response OID, each printed as
	 * two hex digits and then uppercased. For example, a suffix of 0.144.232.1.2.255 becomes 00 90
	 * e8 01 02 ff, which gives "0090E80102FF".
	 */
	private void parseForwardingTableMacAddress(SnmpResponse response, MetadataValue metaValue, MXSTUDIO_METADATA metadata) throws NumberFormatException {
		String responseOid = response.getOid(0);
		String[] tokens = responseOid.split("\\.");
		
		// The OID needs more than six parts for a suffix to be taken. A shorter OID falls back to
		// storing the raw response value.
		if (tokens.length > 6) {
			List<Integer> macTokens = new LinkedList<Integer>();
			for (int i=tokens.length-6; i<tokens.length; i++) {
				macTokens.add(Integer.parseInt(tokens[i]));
			}
			
			StringBuilder mac = new StringBuilder();
			for (Integer token : macTokens) {
				mac.append(String.format("%02x", token));
			}

			// On this path the display flag is set after every insert, whatever insertMetaValue
			// returns.
			metaValue.insertMetaValue(metadata.getName(), mac.toString().toUpperCase());
			metaValue.setDisplay(metadata.getName(), true);
		} else {
			if (!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))){
				metaValue.setDisplay(metadata.getName(), true);								
			}
		}
	}
    
	/**
	 * Builds the network setting in two SNMP phases. A GET fetches four scalars, then a GETNEXT
	 * walk fills the DNS entries. The result is null when dev is null, on any SNMP exception, on
	 * an error index, or when the auto-IP value is not numeric.
	 */
	@Override
	public MXSTUDIO_NETWORK_SETTING get_NetworkSetting(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_NETWORK_SETTING network_setting = null;
		SnmpOperation snmpOperation;
		SnmpResponse response;
		
		if (dev == null) {
			return null;
		}
		
		String oid_enableAutoIpConfig = "1.3.6.1.4.1.8691.602.2.1.1.1.1.0";
		String oid_switchIpAddr = "1.3.6.1.4.1.8691.602.2.1.1.1.2.0";
		String oid_switchIpMask = "1.3.6.1.4.1.8691.602.2.1.1.1.3.0";
		String oid_switchIpGateway = "1.3.6.1.4.1.8691.602.2.1.1.1.4.0";

		SnmpPDUGenerator snmpPDUGenerator = SnmpPDUGenerator.getInstance();
		
		// All four scalars are requested in one PDU, and an errorIndex of zero is required before
		// any field is filled.
		String[] networkConfigOIDS = {oid_enableAutoIpConfig, oid_switchIpAddr, oid_switchIpMask, oid_switchIpGateway};
		snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
		
		try {
			response = snmpOperation.sync_get_response(networkConfigOIDS);
		} catch (SnmpException ex) {
			return null;
		}

		if (response.errorIndex == 0) {
			network_setting = new MXSTUDIO_NETWORK_SETTING();
			try {
				// The device encodes the auto-IP mode as 1 or 2, mapped to 0 or 1 here. Any other
				// number leaves AutoIPFlag as the new object initialised it.
				int autoIp = Integer.parseInt(response.getValue(oid_enableAutoIpConfig));
				if (autoIp == 1) {
					// disable
					network_setting.AutoIPFlag = 0;
				} else if (autoIp == 2) {
					// enable
					network_setting.AutoIPFlag = 1;
				}
				network_setting.IPAddress = response.getValue(oid_switchIpAddr);
				network_setting.Netmask = response.getValue(oid_switchIpMask);
				network_setting.Gateway = response.getValue(oid_switchIpGateway);
				
				// defaults to empty string
				network_setting.DNS1 = "";
				network_setting.DNS2 = "";
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return null;
		}

		// The walk starts at the DNS column base. The same text is kept separately as the prefix
		// for the membership test, while dnsConfigOIDS[0] advances after each step.
		String oid_switchIpDns = "1.3.6.1.4.1.8691.602.2.1.1.1.5";
		
		String oid_prefix = "1.3.6.1.4.1.8691.602.2.1.1.1.5";
		boolean getNext = true;
		int dnsIndex = 1;
		String []dnsConfigOIDS = {oid_switchIpDns};

		// retrieve switch dns 1 and dns2
		while (getNext) {
			snmpOperation = snmpPDUGenerator.createGetOperation(dev.ip);
			
			try {
				response = snmpOperation.sync_getNext_response(dnsConfigOIDS);
				if (response.errorIndex == 0) {
					// Rows under the prefix are assigned in walk order: the first becomes DNS1 and
					// the second DNS2. Later rows are stepped over and ignored. The first OID
					// outside the prefix, or an error index, ends the walk.
					if (response.getOid(0).startsWith(oid_prefix)) {
						if (dnsIndex == 1) {
							network_setting.DNS1 = response.getValue(0);
						} else if (dnsIndex == 2) {
							network_setting.DNS2 = response.getValue(0);
						}
						dnsIndex++;
						dnsConfigOIDS[0] = response.getOid(0);
					} else {
						getNext = false;
					}
				} else {
					getNext = false;
				}
			} catch (SnmpException ex) {
				return null;
			}
		}

		return network_setting;
	}
	
	@Override
	public int set_PortSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_UserLoginSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_AuthServerSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_SecurityConsoleSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_Dot1xSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int remove_LocalUserDB(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public boolean get_LocalUserDB(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public boolean get_LocalUserDB_Username(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public int set_RadiusServer(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_MulticastFastForwarding(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_DosSetting(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_VlanSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_InterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_FirewallSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_VPNIPSecSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_NATSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int set_SystemNotificationSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setPasswordPolicySettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setAccountLockoutSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setLogManagementSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setManagementInterfaceSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setBroadcastStormSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int setConfigurationEncryptionSettings(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public int manageUsers(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}
	
	@Override
	public boolean getUserManagementSettings(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		return false;
	}
	
	@Override
	public int registerWebSessionId(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList) {
		return -1;
	}

	/**
	 * A fixed default account name is returned regardless of the device.
	 */
	@Override
	public String getDefaultUsername(MXSTUDIO_DEVICE dev) {
		return "admin";
	}

	/**
	 * A fixed default password string is returned for every device.
	 */
	@Override
	public String getDefaultPassword(MXSTUDIO_DEVICE dev) {
		return "moxa";
	}

	/**
	 * Batched SET sending is not done by this processor; it returns -1 and sends nothing.
	 */
	@Override
	public int SnmpPackAndSend(SnmpOperation SnmpOper,
			Vector<SnmpSetVariable> buffer, int[] retryInterval) {
		return -1;
	}

	@Override
	protected void insertPlainStringToMetaValue(MetadataValue metaValue,
			MXSTUDIO_METADATA metadata, SnmpResponse response) {
		// The display flag is raised only when insertMetaValue returns false.
		if(!metaValue.insertMetaValue(metadata.getName(), response.getValue(0))) {
			metaValue.setDisplay(metadata.getName(), true);								
		}
	}

	@Override
	protected void insertIndexedPlainStringToMetaValue(
			MetadataValue metaValue, MXSTUDIO_METADATA metadata,
			SnmpResponse response) {
		// The table index is the number after the last dot of the response OID. For example, a row
		// OID ending in ".7" is stored at index 7. A non-numeric last part throws
		// NumberFormatException.
		int index = Integer.parseInt(response.getOid(0).substring(response.getOid(0).lastIndexOf(".") + 1));
		if(!metaValue.insertMetaValueAt(metadata.getName(), response.getValue(0), index)) {
			metaValue.setDisplay(metadata.getName(), true);								
		}
	}

	@Override
	protected void insertUTF8StringToMetaValue(MetadataValue metaValue,
			MXSTUDIO_METADATA metadata, SnmpResponse response) {
		// The raw value bytes are decoded as UTF-8 instead of using the response's string form, so
		// multibyte text is decoded as UTF-8.
		if(!metaValue.insertMetaValue(metadata.getName(), new String(response.getValueByte(0), Charset.forName("UTF-8")))) {
			metaValue.setDisplay(metadata.getName(), true);								
		}
	}

	/**
	 * Reads one value with a single GET and stores it on the metadata. It returns true whenever it
	 * returns normally and metadata is not null, even when the GET failed.
	 */
	@Override
	public boolean get_firmware_version(MXSTUDIO_DEVICE dev,
			MXSTUDIO_METADATA metadata) {
		/*Request public mib*/
		int[] retryInterval = new int[]{3000,5000};
		SnmpResponse response;
		Vector<SnmpSetVariable> buffer = new Vector<SnmpSetVariable>();
		MetadataHandler handler = MetadataHandler.getInstance();
		SnmpPDUGenerator SnmpGen = SnmpPDUGenerator.getInstance();
		// The operation is built as a set operation, but only sync_get_response is called on it,
		// with retries of 3000 ms and 5000 ms.
		SnmpOperation SnmpOperSet = SnmpGen.createSetOperation(dev.ip);
		
		if(metadata == null)	return false;
		
		SnmpOperSet.setRetryIntervals(retryInterval);
		
		try {
			response = SnmpOperSet.sync_get_response(handler.getOID(dev, metadata));
			if (response != null) {
				// Only an error-free response updates the metadata. An error index or a null
				// response is logged, and the previous value stays.
				if (response.errorIndex == 0) {
					metadata.setValue(response.getValue(0));							
				} else {
					System.err.println("err response index:" + response.errorIndex +
							" - " + response.errorStatusString);
				}
			} else {
				System.err.println("get common setting reponse is null)");
			}
		} catch (SnmpException ex) {
			ex.printStackTrace();
			System.err.println("NULL Response");
		}
		return true;
	      
	}
}
