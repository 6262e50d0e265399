/*
 * Bridges Java configuration code to a native device library through JNI. The static block loads a
 * 32- or 64-bit library, the native methods do the device work, and the public get/set wrappers
 * translate between tagged metadata items and native arguments. A get wrapper calls a native
 * getter, which reports values by invoking a private *_callback method; that callback stores them
 * in instance fields, and the wrapper then copies the field matching the requested tag into the
 * metadata. A set wrapper scans a metadata vector, collects values by tag and passes them to one
 * native setter. Native code 0 means success.
 */
package com.peldara.mxstudio.idc.cmd.processes;

import com.peldara.mxstudio.idc.cmd.datas.SNMPAgent;
import com.peldara.mxstudio.idc.cmd.datas.SNMPInfo;
import com.peldara.mxstudio.idc.cmd.nport.NPortCmd;
import com.peldara.mxstudio.idc.panels.multiple.TimeSettingPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.Vector;

/**
 * Instance fields are a scratch area shared between each native call and the callbacks it
 * triggers, so nothing here synchronizes access, and a second call on the same instance overwrites
 * the fields that an earlier call is about to read.
 */
public class DllProcessor {
	/**
	 * For DLL (C/C++)
	 */
	static {
		// Runs once when the class is initialized, so the library is loaded before any native
		// method can be called. An os.arch containing x64 or amd64 picks the 64-bit build and any
		// other value picks the 32-bit one; System.loadLibrary throws UnsatisfiedLinkError if the
		// named library is not on java.library.path.
		if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64"))
			System.loadLibrary("NPortJni_x64");
		else
			System.loadLibrary("NPortJni_x86");
	}

	/**
	 * Leaves the command object null, so the three forwarding callbacks below only print an error
	 * when native code calls them.
	 */
	public DllProcessor() {
	}

	/**
	 * Supplies the object that receives the firmware-upgrade, execution-result and search
	 * callbacks forwarded from native code.
	 */
	public DllProcessor(NPortCmd cmd) {
		np6000cmd = cmd;
	}

	/**
	 * Each native method is bound by name to a function in the loaded library. The wrappers in
	 * this class treat every int result as 0 for success and any other value as failure.
	 */
	public native int dll_initialize();

	public native void dll_finished();

	public native int dll_search_device(int delay_time);

	public native int dll_unicast_search(String mac, String ip, int port, int timeout);

	public native int dll_unicast_search_by_list(String[] ip_list, int sz, int timeout);

	public native String dll_device_get_info(String mac, String ip, String type, int port);

	public native int dll_config_export(String src_ip, String src_mac, String src_user, String src_passwd,
			String userdir, String passwd, int port);

	public native int dll_config_import(String src_ip, String src_mac, String src_user, String src_passwd,
			String userdir, String userpwd, String filepwd, int port);

	public native int dll_firmware_upgrade(String src_ip, String src_mac, String dst_user, String dst_passwd,
			String firmware_dir, String firmware_pwd, int port);

	public native int dll_modify_network(String src_ip, String src_mac, String dst_user, String dst_passwd,
			String dev_name, int ip_type, String modify_ip, String modify_mask, String modify_gateway,
			String modify_dns, String name, int port);

	public native int dll_verify_password(String dst_ip, String dst_mac, String src_user, String src_passwd, String usr_passwd);

	public native int dll_set_arp_route_table(String ip, String mac);

	public native int dll_delete_arp_table(String ip, String mac);

	public native boolean dll_ping_multiple_times(String ip, int count, int timeout);

	public native MXSTUDIO_NETWORK_SETTING dll_get_network_config(String ip, String mac);

	public native void dll_cleardevice();

	public native int dll_device_locate(String mac, String ip, boolean state);

	public native int dll_verify_password_ex(String src_ip, String src_mac, String src_user, String src_passwd,
			String password);

	public native int dll_change_password(String ip, String mac, String src_user, String old_pwd, String new_pwd);

	public native int dll_setLoginNotification(String ip, String mac, String src_user, String src_passwd,
			String msg1, String msg2);

	public native int dll_getLoginNotification(String ip, String mac);

	public native int dll_setPasswordPolicy(String src_ip, String src_mac, String src_user, String src_passwd,
			int minLen, int policy);

	public native int dll_getPasswordPolicy(String ip, String mac);

	public native int dll_setAccountLockout(String src_ip, String src_mac, String src_user, String src_passwd,
			int enable, int threshold, int lockoutTime);

	public native int dll_getAccountLockout(String ip, String mac);

	public native int dll_setSNMPAgent(String src_ip, String src_mac, String src_user, String src_passwd,
			SNMPAgent agent, int flag);

	/**
	 * Unlike most getters here, the two SNMP getters return a filled object directly instead of
	 * reporting through a callback, and the wrappers treat null as failure.
	 */
	public native SNMPAgent dll_getSNMPAgent(String ip, String mac);

	public native int dll_setConsoleEx(String src_ip, String src_mac, String src_user, String src_passwd,
			int logoutTime);

	public native int dll_getConsoleEx(String ip, String mac);

	public native int dll_setSSLConfig(String src_ip, String src_mac, String src_user, String src_passwd,
			int highSecure);

	public native int dll_getSSLConfig(String ip, String mac);

	public native int dll_saveAndRestart(String ip, String mac, String src_user, String src_passwd, int restart);

	public native int dll_setSystemName(String ip, String mac, String src_user, String src_passwd, String sysname);

	public native int dll_getSystemName(String ip, String mac);

	public native int dll_setSystemDateTime(String ip, String mac, String src_user, String src_passwd,
			String datetime);

	public native int dll_getSystemDateTime(String ip, String mac);

	public native int dll_setSystemTimeZone(String ip, String mac, String src_user, String src_passwd,
			int timezone);

	public native int dll_getSystemTimeZone(String ip, String mac);

	public native int dll_setSystemTimeServer(String ip, String mac, String src_user, String src_passwd,
			String timeserver);

	public native int dll_getSystemTimeServer(String ip, String mac);

	public native int dll_setIPFilter(String ip, String mac, String src_user, String src_passwd,
			int enabled, int enabled_plus, int[] active, String[] ip_list, String[] netmask);

	public native int dll_getIPFilter(String ip, String mac);

	public native int dll_setSyslogServer(String ip, String mac, String src_user, String src_passwd, String domain,
			int severity, int facility);

	public native int dll_getSyslogServer(String ip, String mac);

	public native int dll_setSystemLog(String ip, String mac, String src_user, String src_passwd, int[] SystemLog,
			int[] NetworKLog, int[] ConfigLog, int[] OpModeLog);

	public native int dll_getSystemLog(String ip, String mac);

	public native int dll_setConsole(String ip, String mac, String src_user, String src_passwd, int http_enable,
			int https_enable, int telnet_enable);

	public native int dll_getConsole(String ip, String mac);

	public native int dll_setToFactoryDefault(String ip, String mac, String src_user, String src_passwd);

	public native int dll_setSNMPInfo(String ip, String mac, String src_user, String src_passwd, SNMPInfo info);

	public native SNMPInfo dll_getSNMPInfo(String ip, String mac);

	public native int dll_copy_config(String src_ip, String src_mac, String src_user, String src_passwd,
			String srcFile, String srcPWD, int method, String dst_ip, String dst_mac, String dst_user,
			String dst_passwd, String dstFile, String dstPWD, int port);

	/**
	 * Callback function from DLL
	 * 
	 * @param xml_data
	 */
	private void firmware_upgrade_callback(byte[] xml_data) {
		// Called from native code with an XML payload as raw bytes, which are passed on unchanged
		// to the command object.
		if (np6000cmd != null)
			// for NP6000
			np6000cmd.firmware_upgrade_callback(xml_data);
		else
			System.err.println("Don't support callback!");
	}

	/**
	 * Forwards a raw result payload the same way; without a command object the data is dropped
	 * after the error message.
	 */
	private void execute_result_callback(byte[] data) {
		if (np6000cmd != null)
			// for NP6000
			np6000cmd.execute_result_callback(data);
		else
			System.err.println("Don't support callback!");
	}

	/**
	 * Forwards search results together with the locate state that native code reports alongside
	 * them.
	 */
	private void search_callback(byte[] xml_data, boolean locate_status) {
		if (np6000cmd != null)
			// for NP6000
			np6000cmd.search_callback(xml_data, locate_status);
		else
			System.err.println("Don't support callback!");
	}

	/**
	 * Set only by the one-argument constructor; null means there is no receiver for forwarded
	 * callbacks.
	 */
	private NPortCmd np6000cmd;
	public static int flag_copy_config = 0;

	public String fail_msg; // metadata tag "IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE"
	public String login_msg; // metadata tag "IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE"

	/**
	 * Fetches both messages on every call: the native getter fills login_msg and fail_msg through
	 * getLoginNotification_callback before returning, and only the message matching the requested
	 * tag is copied. An unknown tag leaves the metadata untouched but still returns true.
	 */
	public boolean getLoginNotification(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getLoginNotification(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		if (metadata.getTag().equals("IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE"))
			metadata.setValue(login_msg);

		if (metadata.getTag().equals("IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE"))
			metadata.setValue(fail_msg);

		return true;
	}

	/**
	 * A message with no item in the vector keeps whatever the field held from an earlier get or
	 * set, so a vector holding only the login message also resends the previously known failure
	 * message. Values are cast to String, so any other type throws ClassCastException.
	 */
	public int setLoginNotification(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC.SYSTEM.NOTIFICATION.LOGIN.MESSAGE":
				login_msg = (String) item.getValue();
				break;

			case "IDC.SYSTEM.NOTIFICATION.LOGIN.FAIL.MESSAGE":
				fail_msg = (String) item.getValue();
				break;

			default:
				break;
			}
		}

		int rc = dll_setLoginNotification(dev.ip, dev.mac, dev.username, dev.getPassword(), login_msg, fail_msg);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	/**
	 * Native callback. Each byte array is decoded with the platform default charset, so non-ASCII
	 * messages read correctly only when that charset matches the bytes the device sends.
	 */
	private void getLoginNotification_callback(byte[] byte_login_msg, byte[] byte_fail_msg) {
		login_msg = new String(byte_login_msg);
		fail_msg = new String(byte_fail_msg);
	}

	// ========================================
	// Password policy
	int[] password_policy = null;

	/**
	 * password_policy holds the minimum length at index 0 and a bit set at index 1: 0x01
	 * complexity check, 0x02 digit, 0x04 mixed case, 0x08 special characters.
	 * getPasswordPolicy_callback replaces the array during the native call, and the switch then
	 * reads from it.
	 */
	public boolean getPasswordPolicy(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getPasswordPolicy(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC.PASSWORDPOLICY.MINIMUM.LENGTH":
			metadata.setValue(password_policy[0]);
			break;

		case "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
			// Example: flags 11 (binary 1011) give Enable for complexity, digit and special
			// characters, and Disable for mixed case, since 11 & 0x04 is 0.
			metadata.setValue((password_policy[1] & 0x01) != 0 ? "Enable" : "Disable");
			break;

		case "IDC.PASSWORDPOLICY.ONE.DIGIT":
			metadata.setValue((password_policy[1] & 0x02) != 0 ? "Enable" : "Disable");
			break;

		case "IDC.PASSWORDPOLICY.MIXED.CASES":
			metadata.setValue((password_policy[1] & 0x04) != 0 ? "Enable" : "Disable");
			break;

		case "IDC.PASSWORDPOLICY.SPECIAL.CHARS":
			metadata.setValue((password_policy[1] & 0x08) != 0 ? "Enable" : "Disable");
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * Rebuilds the array from zero, so a policy item missing from the vector is sent as 0 rather
	 * than as the device's current setting.
	 */
	public int setPasswordPolicy(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		password_policy = new int[] { 0, 0 };
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC.PASSWORDPOLICY.MINIMUM.LENGTH":
				password_policy[0] = (int) item.getValue();
				break;

			case "IDC.PASSWORDPOLICY.ENABLE.COMPLEXITY.CHECK":
				// Each flag item is expected to be an Integer 0 or 1 and is shifted into its bit.
				// Example: complexity 1, digit 1, mixed 0, special 1 gives 1 | 2 | 0 | 8 = 11. A
				// non-Integer value throws ClassCastException.
				password_policy[1] |= (int) item.getValue();
				break;

			case "IDC.PASSWORDPOLICY.ONE.DIGIT":
				password_policy[1] |= (int) item.getValue() << 1;
				break;

			case "IDC.PASSWORDPOLICY.MIXED.CASES":
				password_policy[1] |= (int) item.getValue() << 2;
				break;

			case "IDC.PASSWORDPOLICY.SPECIAL.CHARS":
				password_policy[1] |= (int) item.getValue() << 3;
				break;

			default:
				break;
			}
		}
		int rc = dll_setPasswordPolicy(dev.ip, dev.mac, dev.username, dev.getPassword(), password_policy[0],
				password_policy[1]);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	/**
	 * Native callback; replaces the array so the getter reads the values the device just reported.
	 */
	private void getPasswordPolicy_callback(int min_len, int flags) {
		password_policy = new int[] { min_len, flags };
	}

	// ========================================
	// Account Lockout
	int[] lockout_params = new int[3];

	/**
	 * lockout_params is [enable, retry threshold, lockout time], replaced by
	 * getAccountLockout_callback during the native call. Any nonzero enable value reads as Enable.
	 */
	public boolean getAccountLockout(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getAccountLockout(dev.ip, dev.mac);
		if (rc != 0)
			return false;
		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC.ACCOUNT.LOCKOUT.ENABLE":
			metadata.setValue(lockout_params[0] != 0 ? "Enable" : "Disable");
			break;

		case "IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
			metadata.setValue(lockout_params[1]);
			break;

		case "IDC.ACCOUNT.LOCKOUT.TIME":
			metadata.setValue(lockout_params[2]);
			break;

		default:
			break;
		}

		return true;
	}

	public int setAccountLockout(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		// All three values are reset to 0 first, so any item missing from the vector is sent as 0.
		lockout_params = new int[] { 0, 0, 0 };
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC.ACCOUNT.LOCKOUT.ENABLE":
				lockout_params[0] = (int) item.getValue();
				break;

			case "IDC.ACCOUNT.LOCKOUT.RETRY.THRESHOLD":
				lockout_params[1] = (int) item.getValue();
				break;

			case "IDC.ACCOUNT.LOCKOUT.TIME":
				lockout_params[2] = (int) item.getValue();
				break;

			default:
				break;
			}
		}
		int rc = dll_setAccountLockout(dev.ip, dev.mac, dev.username, dev.getPassword(), lockout_params[0],
				lockout_params[1], lockout_params[2]);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	/**
	 * Native callback; its argument order matches the indexes the getter reads.
	 */
	private void getAccountLockout_callback(int enable, int threshold, int lockout) {
		lockout_params = new int[] { enable, threshold, lockout };
	}

	// ========================================
	// SNMP Agent
	public boolean getSNMPAgent(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		// No callback is involved here: the native getter returns the whole agent object, and null
		// signals failure.
		SNMPAgent snmp_agent = dll_getSNMPAgent(dev.ip, dev.mac);
		if (snmp_agent == null)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		// Version is a bit set with 0x01 for v1, 0x02 for v2 and 0x04 for v3. Example: version 5
		// gives Enable for v1 and v3 and Disable for v2.
		case "IDC_SNMP_VERSION1":
			// version & 0x01 != 0
			metadata.setValue((snmp_agent.getVersion() & 0x01) != 0 ? "Enable" : "Disable");
			break;

		case "IDC_SNMP_VERSION2":
			// version & 0x02 != 0
			metadata.setValue((snmp_agent.getVersion() & 0x02) != 0 ? "Enable" : "Disable");
			break;

		case "IDC_SNMP_VERSION3":
			// version & 0x04 != 0
			metadata.setValue((snmp_agent.getVersion() & 0x04) != 0 ? "Enable" : "Disable");
			break;

		case "IDC_SNMP_RCOMMUNITY":
			// For every paired SNMPAgent accessor used here, true selects the read-only side and
			// false the read-write side.
			metadata.setValue(snmp_agent.getCommunity(true));
			break;

		case "IDC_SNMP_WCOMMUNITY":
			metadata.setValue(snmp_agent.getCommunity(false));
			break;

		case "IDC_SNMP_CONTACT":
			metadata.setValue(snmp_agent.getContact());
			break;

		case "IDC_SNMP_LOCATION":
			metadata.setValue(snmp_agent.getLocation());
			break;

		case "IDC_SNMP_RO_USERNAME":
			metadata.setValue(snmp_agent.getUsername(true));
			break;

		case "IDC_SNMP_RO_PASSWORD":
			metadata.setValue(snmp_agent.getPassword(true));
			break;

		case "IDC_SNMP_RO_AUTHMODE":
			// Auth mode code 1 shows as MD5 and 2 as SHA; 0 and any other value show as Disable.
			switch (snmp_agent.getAuthMode(true)) {
			case 1:
				metadata.setValue("MD5");
				break;
			case 2:
				metadata.setValue("SHA");
				break;
			default:
				metadata.setValue("Disable");
				break;
			}
			break;

		case "IDC_SNMP_RO_PRIVMODE":
			// Only privacy mode 1 maps to DES-CBC; every other code reads as Disable.
			metadata.setValue(snmp_agent.getPrivMode(true) == 1 ? "DES-CBC" : "Disable");
			break;

		case "IDC_SNMP_RO_PRIVACY":
			metadata.setValue(snmp_agent.getPrivacy(true));
			break;

		case "IDC_SNMP_RW_USERNAME":
			metadata.setValue(snmp_agent.getUsername(false));
			break;

		case "IDC_SNMP_RW_PASSWORD":
			metadata.setValue(snmp_agent.getPassword(false));
			break;

		case "IDC_SNMP_RW_AUTHMODE":
			switch (snmp_agent.getAuthMode(false)) {
			case 1:
				metadata.setValue("MD5");
				break;
			case 2:
				metadata.setValue("SHA");
				break;
			default:
				metadata.setValue("Disable");
				break;
			}
			break;

		case "IDC_SNMP_RW_PRIVMODE":
			metadata.setValue(snmp_agent.getPrivMode(false) == 1 ? "DES-CBC" : "Disable");
			break;

		case "IDC_SNMP_RW_PRIVACY":
			metadata.setValue(snmp_agent.getPrivacy(false));
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * Same as the three-argument form with option flag 0.
	 */
	public int setSNMPAgent(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		return setSNMPAgent(dev, v, 0);
	}

	/**
	 * Starts from a fresh SNMPAgent, so fields with no matching item keep whatever that object
	 * starts with. option_flag goes to the native call unchanged.
	 */
	public int setSNMPAgent(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, int option_flag) {
		MXSTUDIO_METADATA item;
		SNMPAgent snmp_agent = new SNMPAgent();

		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			// Each version item is expected as 0 or 1 and is ORed into its bit. Items v1=1, v2=1,
			// v3=0 build version 3, which getSNMPAgent would show as Enable, Enable, Disable.
			case "IDC_SNMP_VERSION1":
				// version | 0x01
				snmp_agent.setVersion(snmp_agent.getVersion() | (int) item.getValue());
				break;

			case "IDC_SNMP_VERSION2":
				// version | 0x02
				snmp_agent.setVersion(snmp_agent.getVersion() | (int) item.getValue() << 1);
				break;

			case "IDC_SNMP_VERSION3":
				// version | 0x04
				snmp_agent.setVersion(snmp_agent.getVersion() | (int) item.getValue() << 2);
				break;

			case "IDC_SNMP_RCOMMUNITY":
				snmp_agent.setCommunity(true, (String) item.getValue());
				break;

			case "IDC_SNMP_WCOMMUNITY":
				snmp_agent.setCommunity(false, (String) item.getValue());
				break;

			case "IDC_SNMP_CONTACT":
				snmp_agent.setContact((String) item.getValue());
				break;

			case "IDC_SNMP_LOCATION":
				snmp_agent.setLocation((String) item.getValue());
				break;

			case "IDC_SNMP_RO_USERNAME":
				snmp_agent.setUsername(true, (String) item.getValue());
				break;

			case "IDC_SNMP_RO_PASSWORD":
				snmp_agent.setPassword(true, (String) item.getValue());
				break;

			case "IDC_SNMP_RO_AUTHMODE":
				// Mode codes must match what getSNMPAgent decodes: for auth, 1 is MD5 and 2 is
				// SHA; for privacy, 1 is DES-CBC.
				snmp_agent.setAuthMode(true, (int) item.getValue());
				break;

			case "IDC_SNMP_RO_PRIVMODE":
				snmp_agent.setPrivMode(true, (int) item.getValue());
				break;

			case "IDC_SNMP_RO_PRIVACY":
				snmp_agent.setPrivacy(true, (String) item.getValue());
				break;

			case "IDC_SNMP_RW_USERNAME":
				snmp_agent.setUsername(false, (String) item.getValue());
				break;

			case "IDC_SNMP_RW_PASSWORD":
				snmp_agent.setPassword(false, (String) item.getValue());
				break;

			case "IDC_SNMP_RW_AUTHMODE":
				snmp_agent.setAuthMode(false, (int) item.getValue());
				break;

			case "IDC_SNMP_RW_PRIVMODE":
				snmp_agent.setPrivMode(false, (int) item.getValue());
				break;

			case "IDC_SNMP_RW_PRIVACY":
				snmp_agent.setPrivacy(false, (String) item.getValue());
				break;

			default:
				break;
			}
		}

		int rc = dll_setSNMPAgent(dev.ip, dev.mac, dev.username, dev.getPassword(), snmp_agent, option_flag);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	// ========================================
	// SNMP Info
	public boolean getSNMPInfo(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		// A smaller SNMP view with one enable bit and a single community. As with the agent, the
		// native call returns the object and null means failure.
		SNMPInfo snmp_info = dll_getSNMPInfo(dev.ip, dev.mac);
		if (snmp_info == null)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC_SNMP_VERSION1":
			// version & 0x01 != 0
			metadata.setValue((snmp_info.getEnable() & 0x01) != 0 ? "Enable" : "Disable");
			break;

		case "IDC_SNMP_RCOMMUNITY":
			metadata.setValue(snmp_info.getCommunity());
			break;

		case "IDC_SNMP_CONTACT":
			metadata.setValue(snmp_info.getContact());
			break;

		case "IDC_SNMP_LOCATION":
			metadata.setValue(snmp_info.getLocation());
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * Starts from a new SNMPInfo, so omitted items keep that object's initial values. The enable
	 * item is ORed in as given.
	 */
	public int setSNMPInfo(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;
		System.out.println("setSNMPInfo");
		SNMPInfo snmp_info = new SNMPInfo();

		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC_SNMP_VERSION1":
				// version | 0x01
				snmp_info.setEnable(snmp_info.getEnable() | (int) item.getValue());
				break;

			case "IDC_SNMP_RCOMMUNITY":
				snmp_info.setCommunity((String) item.getValue());
				break;

			case "IDC_SNMP_CONTACT":
				snmp_info.setContact((String) item.getValue());
				break;

			case "IDC_SNMP_LOCATION":
				snmp_info.setLocation((String) item.getValue());
				break;

			default:
				break;
			}
		}

		int rc = dll_setSNMPInfo(dev.ip, dev.mac, dev.username, dev.getPassword(), snmp_info);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	// Password
	public int setPassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		// The old and new passwords come from two separate tags. Either stays null when its item
		// is absent and is passed to the native call as null. Only dev's login name is sent with
		// them; dev's stored password is not.
		MXSTUDIO_METADATA item;
		String new_passwd = null, old_passwd = null;

		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC_PASSWORD_OLD_PASSWORD":
				old_passwd = (String) item.getValue();
				break;

			case "COMMON.PASSWORD.NEW_PASSWORD":
				new_passwd = (String) item.getValue();
				break;

			default:
				break;
			}
		}
		int rc = dll_change_password(dev.ip, dev.mac, dev.username, old_passwd, new_passwd);
		if (rc == 0) {
			return 1;
		} else
			return -1;
	}

	// system info
	String sys_name = null, sys_location = null;
	/**
	 * These flags record whether the last vector carried a name or a location, separately from the
	 * values, so an item whose value is null still counts as present.
	 */
	boolean name_exist = false, location_exist = false;

	/**
	 * Two name tags feed the same field; if both appear, the later item in the vector wins. Only
	 * the name goes to the device, and only when a name item was present, so a vector without one
	 * returns 1 without any native call.
	 */
	public int setSystemInfo(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		sys_name = null;
		sys_location = null;
		name_exist = false;
		location_exist = false;
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC_NPORT_SYSTEM_SYSNAME":
				sys_name = (String) item.getValue();
				name_exist = true;
				break;

			case "IDC_NPORT_SYSTEM_SYSNAME_NP5000A":
				sys_name = (String) item.getValue();
				name_exist = true;
				break;

			case "IDC_NPORT_SYSTEM_SYSLOCATION":
				sys_location = (String) item.getValue();
				location_exist = true;
				break;

			default:
				break;
			}
		}

		if (name_exist) {
			int rc = dll_setSystemName(dev.ip, dev.mac, dev.username, dev.getPassword(), sys_name);
			if (rc != 0)
				return -1;
		}

		if (location_exist) {
			// the location is not written to the device
			sys_location = "N/A";
		}

		return 1;
	}

	/**
	 * Clears the name to an empty string before the native call, so a stale name is not reported
	 * if no callback arrives. The location is always reported as N/A, because no native getter for
	 * it is called.
	 */
	public boolean getSystemInfo(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		sys_name = "";
		sys_location = "N/A";
		// GET SystemName
		int rc = dll_getSystemName(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC_NPORT_SYSTEM_SYSNAME":
			metadata.setValue(sys_name);
			break;

		case "IDC_NPORT_SYSTEM_SYSNAME_NP5000A":
			metadata.setValue(sys_name);
			break;

		case "IDC_NPORT_SYSTEM_SYSLOCATION":
			metadata.setValue(sys_location);
			break;

		default:
			break;
		}

		return true;
	}

	/**
	 * Native callback; the bytes are decoded with the platform default charset.
	 */
	private void getSystemName_callback(byte[] sys_name) {
		this.sys_name = new String(sys_name);
	}

	// Time setting
	String sys_date_time = null, sys_time_server = null;
	/**
	 * Default time-zone index, restored before each set or get. getSystemTime subtracts 1 from it
	 * to index TimeSettingPanel.cf_time_zone, so 22 reads entry 21.
	 */
	int sys_timezone_idx = 22;
	boolean datetime_exist = false, timezone_exist = false, timeserver_exist = false;

	/**
	 * Resets every field and flag, then records which of the three settings the vector carries, so
	 * only those are written.
	 */
	public int setSystemTime(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		sys_date_time = null;
		sys_timezone_idx = 22;
		sys_time_server = null;
		datetime_exist = false;
		timezone_exist = false;
		timeserver_exist = false;
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC_NPORT_TIME_SYSDATETIME":
				sys_date_time = (String) item.getValue();
				System.out.println("sys_date_time in java " + sys_date_time);
				datetime_exist = true;
				break;

			case "IDC_NPORT_TIME_TIMEZONE":
				sys_timezone_idx = (int) item.getValue();
				timezone_exist = true;
				break;

			case "IDC_NPORT_TIME_TIMESERVER":
				sys_time_server = (String) item.getValue();
				timeserver_exist = true;
				break;

			default:
				break;
			}
		}
		System.out.println("sys_timezone_idx = " + sys_timezone_idx);
		// The three writes run in this order and stop at the first nonzero code. A failed
		// time-zone write therefore returns -1 after the date and time were already sent, and the
		// time server is never sent.
		if (datetime_exist) {
			int rc = dll_setSystemDateTime(dev.ip, dev.mac, dev.username, dev.getPassword(), sys_date_time);
			if (rc != 0)
				return -1;
		}
		if (timezone_exist) {
			int rc = dll_setSystemTimeZone(dev.ip, dev.mac, dev.username, dev.getPassword(), sys_timezone_idx);
			if (rc != 0)
				return -1;
		}
		if (timeserver_exist) {
			int rc = dll_setSystemTimeServer(dev.ip, dev.mac, dev.username, dev.getPassword(), sys_time_server);
			if (rc != 0)
				return -1;
		}

		return 1;
	}

	/**
	 * All three native getters must succeed, each filling one field through its callback, before
	 * any tag is answered. Reading just the time server still makes three native calls and fails
	 * if any one of them fails.
	 */
	public boolean getSystemTime(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		sys_date_time = null;
		sys_timezone_idx = 22;
		sys_time_server = null;
		datetime_exist = false;
		timezone_exist = false;
		timeserver_exist = false;
		// GET Date&Time
		int rc = dll_getSystemDateTime(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// GET TimeZone
		rc = dll_getSystemTimeZone(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// GET TimeServer
		rc = dll_getSystemTimeServer(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC_NPORT_TIME_SYSDATETIME":
			metadata.setValue(sys_date_time);
			break;

		case "IDC_NPORT_TIME_TIMEZONE":
			// The device index is treated as 1-based. Example: index 1 reads cf_time_zone[0]; an
			// index of 0, or one past the table's length, throws ArrayIndexOutOfBoundsException.
			metadata.setValue(TimeSettingPanel.cf_time_zone[sys_timezone_idx - 1]);
			break;

		case "IDC_NPORT_TIME_TIMESERVER":
			metadata.setValue(sys_time_server);
			break;

		default:
			break;
		}

		return true;
	}

	// Date&Time
	private void getSystemDateTime_callback(byte[] sys_date_time) {
		this.sys_date_time = new String(sys_date_time);
		System.out.println("getSystemDateTime_callback: sys_date_time = " + this.sys_date_time);
	}

	// TimeZone
	private void getSystemTimeZone_callback(int sys_timezone_idx) {
		this.sys_timezone_idx = sys_timezone_idx;
		System.out.println("getSystemTimeZone_callback: sys_timezone_idx = " + this.sys_timezone_idx);
	}

	// TimeServer
	private void getSystemTimeServer_callback(byte[] sys_time_server) {
		this.sys_time_server = new String(sys_time_server);
		System.out.println("getSystemTimeServer_callback: sys_time_server = " + this.sys_time_server);
	}

	// AccessibleIP
	int enabled = 0, enabled_plus = 0;
	/**
	 * Sixteen-slot tables shared by setIPFilter, getIPFilter and getIPFilter_callback. Slot i of
	 * ip, netmask and active together describe one filter entry.
	 */
	String[] ip = new String[16], netmask = new String[16];
	int active[] = new int[16];
	/**
	 * Next free slot in each table while setIPFilter runs; the three counters advance
	 * independently.
	 */
	int ip_cnt = 0, mask_cnt = 0, active_cnt = 0;

	/**
	 * Clears all 16 slots to empty strings and 0, then appends each IP, netmask and active item at
	 * its own counter. The nth IP therefore pairs with the nth netmask and the nth active flag by
	 * order in the vector, and a 17th item of one kind throws ArrayIndexOutOfBoundsException. The
	 * full arrays are sent, with unused slots left empty.
	 */
	public int setIPFilter(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		enabled = 0;
		enabled_plus = 0;
		for (int i = 0; i < active.length; i++)
			active[i] = 0;
		for (int i = 0; i < ip.length; i++)
			ip[i] = "";
		for (int i = 0; i < netmask.length; i++)
			netmask[i] = "";
		ip_cnt = 0;
		mask_cnt = 0;
		active_cnt = 0;
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			System.out.println("setIPFilter item.getTag(): " + item.getTag());
			switch (item.getTag()) {
			case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP":
				enabled = (int) item.getValue();
				System.out.println("setIPFilter enabled: " + enabled);
				break;
			case "IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A":
				enabled = (int) item.getValue();
				System.out.println("setIPFilter enabled: " + enabled);
				break;
			case "IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A":
				enabled_plus = (int) item.getValue();
				System.out.println("setIPFilter enabled_plus: " + enabled_plus);
				break;
			case "IDC.ACCESSIBLEIP.NETMASK":
				netmask[mask_cnt] = (String) item.getValue();
				System.out.println("setIPFilter netmask: " + netmask[mask_cnt]);
				mask_cnt++;
				break;
			case "IDC.ACCESSIBLEIP.NETMASK_NP5000A":
				netmask[mask_cnt] = (String) item.getValue();
				System.out.println("setIPFilter netmask: " + netmask[mask_cnt]);
				mask_cnt++;
				break;
			case "IDC.ACCESSIBLEIP.IPADDR":
				ip[ip_cnt] = (String) item.getValue();
				System.out.println("setIPFilter ip: " + ip[ip_cnt]);
				ip_cnt++;
				break;
			case "IDC.ACCESSIBLEIP.IPADDR_NP5000A":
				ip[ip_cnt] = (String) item.getValue();
				System.out.println("setIPFilter ip: " + ip[ip_cnt]);
				ip_cnt++;
				break;
			case "IDC.ACCESSIBLEIPTABLE.ACTIVE":
				active[active_cnt] = (int) item.getValue();
				System.out.println("setIPFilter active: " + active[active_cnt]);
				active_cnt++;
				break;
			case "IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A":
				active[active_cnt] = (int) item.getValue();
				System.out.println("setIPFilter active: " + active[active_cnt]);
				active_cnt++;
				break;
			default:
				break;
			}
		}

		int rc = dll_setIPFilter(dev.ip, dev.mac, dev.username, dev.getPassword(), enabled, enabled_plus, active, ip,
				netmask);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	/**
	 * Clears the tables, then the native call fills them one slot at a time through
	 * getIPFilter_callback. An enable flag reads as Enable only when it is exactly 1. Table tags
	 * get a MetadataValue list of all 16 entries in slot order.
	 */
	public boolean getIPFilter(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		enabled = 0;
		for (int i = 0; i < active.length; i++)
			active[i] = 0;
		for (int i = 0; i < ip.length; i++)
			ip[i] = "";
		for (int i = 0; i < netmask.length; i++)
			netmask[i] = "";
		ip_cnt = 0;
		mask_cnt = 0;
		active_cnt = 0;
		int rc = dll_getIPFilter(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		Object value = null;
		if (metadata.getTag().equals("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP")
				|| metadata.getTag().equals("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP_NP5000A")) {
			if (enabled == 1)
				value = "Enable";
			else
				value = "Disable";
		} else if (metadata.getTag()
				.equals("IDC.ACCESSIBLEIP.ENABLE_PLUS.ACCESSIBLEIP_NP5000A")) {
			if (enabled_plus == 1)
				value = "Enable";
			else
				value = "Disable";

		} else if (metadata.getTag().equals("IDC.ACCESSIBLEIPTABLE.ACTIVE")
				|| metadata.getTag().equals("IDC.ACCESSIBLEIPTABLE.ACTIVE_NP5000A")) {
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue(metadata.getName(), true);
			for (int i = 0; i < 16; i++) {
				if (active[i] == 1)
					mdataVal.insertMetaValue(metadata.getName(), "Enable");
				else
					mdataVal.insertMetaValue(metadata.getName(), "Disable");
			}
			value = mdataVal;
		} else if (metadata.getTag().equals(
				"IDC.ACCESSIBLEIP.IPADDR")
				|| metadata.getTag().equals(
						"IDC.ACCESSIBLEIP.IPADDR_NP5000A")) {
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue(metadata.getName(), true);
			for (int i = 0; i < 16; i++) {
				if (ip[i] == null)
					return false;
				else if (ip[i].equals("0.0.0.0"))
					ip[i] = "";

				mdataVal.insertMetaValue(metadata.getName(), ip[i]);
			}
			value = mdataVal;
		} else if (metadata.getTag().equals("IDC.ACCESSIBLEIP.NETMASK")
				|| metadata.getTag().equals("IDC.ACCESSIBLEIP.NETMASK_NP5000A")) {
			MetadataValue mdataVal = new MetadataValue();
			mdataVal.createMetaValue(metadata.getName(), true);
			for (int i = 0; i < 16; i++) {
				if (netmask[i] == null) {
					return false;
				}
				if (netmask[i].equals("0.0.0.0")) {
					netmask[i] = "";
				}
				mdataVal.insertMetaValue(metadata.getName(), netmask[i]);
			}
			value = mdataVal;
		}

		// A tag not handled above leaves value null, so the method reports false even when the
		// device read succeeded.
		if (value != null) {
			metadata.setValue(value);
			return true;
		}

		return false;
	}

	/**
	 * Native callback invoked for each table slot; idx must lie in 0 to 15, or the array store
	 * throws. The two enable flags are rewritten on every call, so the last call's values stand.
	 */
	private void getIPFilter_callback(int enabled, int enable_plus, int idx, int active, byte[] ip, byte[] netmask) {
		this.enabled = enabled;
		this.enabled_plus = enable_plus;
		this.active[idx] = active;
		this.ip[idx] = new String(ip);
		this.netmask[idx] = new String(netmask);
		System.out.println("getIPFilter_callback: jenabled = " + this.enabled + "\n" + "jenable_plus = " + enabled_plus
				+ "\n" + "jactive[" + idx + "] = " + this.active[idx] + "\n" + "jip[" + idx + "] = " + this.ip[idx]
				+ "\n" + "jnetmask[" + idx + "] = " + this.netmask[idx]);
	}

	// ========================================
	// Restore to Factory Default

	public int setToFactoryDefault(MXSTUDIO_DEVICE dev) {
		int rc = dll_setToFactoryDefault(dev.ip, dev.mac, dev.username, dev.getPassword());
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	// ========================================
	// Automatically Log Out Web Console
	int[] console_params = new int[2];

	/**
	 * console_params is [maximum web sessions, auto-logout time], as logged by
	 * getConsoleEx_callback. Only the auto-logout time is exposed, and any other tag returns
	 * false.
	 */
	public boolean getConsoleEx(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getConsoleEx(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC.WEB.AUTO.LOGOUT":
			metadata.setValue(console_params[1]);
			return true;
		default:
			break;
		}

		return false;
	}

	public int setConsoleEx(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		// The first slot is zeroed and never sent; only the auto-logout value reaches the device.
		console_params = new int[] { 0, 0 };
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC.WEB.AUTO.LOGOUT":
				// This value arrives as a String and is parsed with Integer.valueOf, unlike the
				// integer casts elsewhere. A non-numeric string throws NumberFormatException, and
				// an absent item sends 0.
				console_params[1] = Integer.valueOf((String) item.getValue());
				break;
			default:
				break;
			}
		}

		int rc = dll_setConsoleEx(dev.ip, dev.mac, dev.username, dev.getPassword(), console_params[1]);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	private void getConsoleEx_callback(int max_web, int autologout) {
		console_params = new int[] { max_web, autologout };
		System.out.println("getConsoleEx_callback: web max num = " + console_params[0] + "\n" + "time for auto logout = "
				+ console_params[1]);
	}

	// ========================================
	// SSL Configuration
	int[] sslconfig_params = new int[1];

	/**
	 * Any nonzero mode reads as Enable; tags other than the high-secure mode return false.
	 */
	public boolean getSSLConfig(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getSSLConfig(dev.ip, dev.mac);
		if (rc != 0)
			return false;

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC.HIGH.SECURE.MODE":
			metadata.setValue((sslconfig_params[0] != 0) ? "Enable" : "Disable");
			return true;
		default:
			return false;
		}
	}

	public int setSSLConfig(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		MXSTUDIO_METADATA item;

		sslconfig_params = new int[] { 0 };
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC.HIGH.SECURE.MODE":
				// Compares by identity with Boolean.TRUE. An autoboxed true is that same instance
				// and yields 1, while false, null or a non-Boolean value yields 0.
				sslconfig_params[0] = item.getValue() == Boolean.TRUE ? 1 : 0;
				break;
			default:
				break;
			}
		}

		int rc = dll_setSSLConfig(dev.ip, dev.mac, dev.username, dev.getPassword(), sslconfig_params[0]);
		if (rc == 0)
			return 1;
		else
			return -1;
	}

	private void getSSLConfig_callback(int high_secure) {
		sslconfig_params = new int[] { high_secure };
	}

	// ========================================
	// Log Management
	int[] SystemLog = new int[2];
	int[] NetworkLog = new int[2];
	int[] ConfigLog = new int[2];
	int[] OpModeLog = new int[2];
	// SyslogServer
	String domain = null;
	int severity = 0;
	int facility = 0;

	private static final String[] severity_str = { "Emergency", "Alert", "Critical", "Error", "Warning", "Notice",
			"Informational", "Debug" };

	/**
	 * Each log array holds [local, remote] flags for one category, filled by
	 * getSystemLog_callback. Only the local flag at index 0 is reported, and only a value of
	 * exactly 1 reads as Enable; unknown tags return false.
	 */
	public boolean getLogManagement(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		// GET
		System.out.println("getLogManagement");
		int rc = dll_getSystemLog(dev.ip, dev.mac);
		if (rc != 0)
			return false;
		System.out.println("dll_getSystemLog");

		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC_SYSTEM_LOG_LOCAL":
			if (SystemLog[0] == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		case "IDC_NETWORK_LOG_LOCAL":
			if (NetworkLog[0] == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		case "IDC_CONFIG_LOG_LOCAL":
			if (ConfigLog[0] == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		case "IDC_OPMODE_LOG_LOCAL":
			if (OpModeLog[0] == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		default:
			return false;
		}
		return true;
	}

	/**
	 * The arrays are not reset first. A category item missing from the vector keeps its value from
	 * the last set or callback, and all four two-element arrays are sent whole.
	 */
	public int setLogManagement(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		System.out.println("setLogManagement");
		MXSTUDIO_METADATA item;

		// SET
		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			switch (item.getTag()) {
			case "IDC_SYSTEM_LOG_LOCAL":
				SystemLog[0] = (int) item.getValue();
				break;

			case "IDC_SYSTEM_LOG_REMOTE":
				SystemLog[1] = (int) item.getValue();
				break;

			case "IDC_NETWORK_LOG_LOCAL":
				NetworkLog[0] = (int) item.getValue();
				break;

			case "IDC_NETWORK_LOG_REMOTE":
				NetworkLog[1] = (int) item.getValue();
				break;

			case "IDC_CONFIG_LOG_LOCAL":
				ConfigLog[0] = (int) item.getValue();
				break;

			case "IDC_CONFIG_LOG_REMOTE":
				ConfigLog[1] = (int) item.getValue();
				break;

			case "IDC_OPMODE_LOG_LOCAL":
				OpModeLog[0] = (int) item.getValue();
				break;

			case "IDC_OPMODE_LOG_REMOTE":
				OpModeLog[1] = (int) item.getValue();
				break;

			case "IDC_SYSLOG_SERVER":
				domain = (String) item.getValue();
				break;

			case "IDC_SYSLOG_FACILITY":
				facility = (int) item.getValue();
				break;

			case "IDC_SYSLOG_SEVERITY":
				severity = (int) item.getValue();
				break;

			default:
				break;
			}
		}

		int rc = dll_setSystemLog(dev.ip, dev.mac, dev.username, dev.getPassword(), SystemLog, NetworkLog, ConfigLog,
				OpModeLog);
		if (rc != 0) {
			System.out.println("setLogManagement dll_setSystemLog failed");
			return -1;
		}

		return 1;
	}

	/**
	 * Native callback storing syslog server settings; the domain bytes are decoded with the
	 * platform default charset.
	 */
	private void getSyslogServer_callback(int severity, int facility, byte[] domain) {
		this.domain = new String(domain);
		this.severity = severity;
		this.facility = facility;
	}

	/**
	 * Copies values element by element into the existing arrays instead of keeping references to
	 * the incoming ones. Each incoming array must have at least two elements.
	 */
	private void getSystemLog_callback(int[] SystemLog, int[] NetworkLog, int[] ConfigLog, int[] OpModeLog) {
		this.SystemLog[0] = SystemLog[0];
		this.SystemLog[1] = SystemLog[1];
		this.NetworkLog[0] = NetworkLog[0];
		this.NetworkLog[1] = NetworkLog[1];
		this.ConfigLog[0] = ConfigLog[0];
		this.ConfigLog[1] = ConfigLog[1];
		this.OpModeLog[0] = OpModeLog[0];
		this.OpModeLog[1] = OpModeLog[1];
	}

	// ========================================
	// Console
	int np5ka_http_enable = 0, np5ka_https_enable = 0, np5ka_telnet_enable = 0;

	/**
	 * Each service's tag variants share one field, so any variant reports the same state. Only a
	 * value of exactly 1 reads as Enable, and unknown tags return false.
	 */
	public boolean getConsole(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata) {
		int rc = dll_getConsole(dev.ip, dev.mac);
		if (rc != 0) {
			System.out.println("getConsole dll_getConsole failed");
			return false;
		}

		System.out.println("getConsole  getTag: " + metadata.getTag());
		// ==============================
		// set value
		switch (metadata.getTag()) {
		case "IDC_SECURITYCONSOLE_HTTP":
		case "IDC_SECURITYCONSOLE_HTTP_NP5000":
		case "IDC_SECURITYCONSOLE_HTTP_NP5000A":
			if (np5ka_http_enable == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		case "IDC_SECURITYCONSOLE_HTTPS":
		case "IDC_SECURITYCONSOLE_HTTPS_NP5000A":
			if (np5ka_https_enable == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;

		case "IDC_SECURITYCONSOLE_TELNET":
		case "IDC_SECURITYCONSOLE_TELNET_NP5000":
		case "IDC_SECURITYCONSOLE_TELNET_NP5000A":
			if (np5ka_telnet_enable == 1)
				metadata.setValue("Enable");
			else
				metadata.setValue("Disable");
			break;
		default:
			return false;
		}

		return true;
	}

	/**
	 * The fields are not reset first. A service with no item in the vector is sent with its last
	 * known value from an earlier setConsole or getConsole_callback, and before either has run it
	 * is sent as 0.
	 */
	public int setConsole(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {

		System.out.println("setConsole");
		MXSTUDIO_METADATA item;

		for (int i = 0; i < v.size(); ++i) {
			item = v.elementAt(i);
			System.out.println("setConsole items: " + item.getTag());
			switch (item.getTag()) {

			case "IDC_SECURITYCONSOLE_HTTP":
				np5ka_http_enable = (int) item.getValue();
				System.out.println("setConsole http_enable: " + np5ka_http_enable);
				break;
			case "IDC_SECURITYCONSOLE_HTTP_NP5000":
				np5ka_http_enable = (int) item.getValue();
				System.out.println("setConsole http_enable: " + np5ka_http_enable);
				break;
			case "IDC_SECURITYCONSOLE_HTTP_NP5000A":
				np5ka_http_enable = (int) item.getValue();
				System.out.println("setConsole http_enable: " + np5ka_http_enable);
				break;
			case "IDC_SECURITYCONSOLE_HTTPS":
				np5ka_https_enable = (int) item.getValue();
				System.out.println("setConsole https_enable: " + np5ka_https_enable);
				break;
			case "IDC_SECURITYCONSOLE_HTTPS_NP5000A":
				np5ka_https_enable = (int) item.getValue();
				System.out.println("setConsole https_enable: " + np5ka_https_enable);
				break;
			case "IDC_SECURITYCONSOLE_TELNET":
				np5ka_telnet_enable = (int) item.getValue();
				System.out.println("setConsole telnet_enable: " + np5ka_telnet_enable);
				break;
			case "IDC_SECURITYCONSOLE_TELNET_NP5000":
				np5ka_telnet_enable = (int) item.getValue();
				System.out.println("setConsole telnet_enable: " + np5ka_telnet_enable);
				break;
			case "IDC_SECURITYCONSOLE_TELNET_NP5000A":
				np5ka_telnet_enable = (int) item.getValue();
				System.out.println("setConsole telnet_enable: " + np5ka_telnet_enable);
				break;

			default:
				break;
			}
		}
		System.out.println("setConsole dll_setConsole start");

		int rc = dll_setConsole(dev.ip, dev.mac, dev.username, dev.getPassword(), np5ka_http_enable, np5ka_https_enable,
				np5ka_telnet_enable);
		if (rc != 0) {
			System.out.println("setConsole dll_setConsole failed");
			return -1;
		}

		return 1;
	}

	/**
	 * Native callback; stores the three service flags that getConsole reads right after the native
	 * call returns.
	 */
	private void getConsole_callback(int np5ka_http_enable, int np5ka_https_enable, int np5ka_telnet_enable) {
		System.out.println("np5ka_http_enable: " + np5ka_http_enable + " np5ka_https_enable: " + np5ka_https_enable
				+ " np5ka_telnet_enable: " + np5ka_telnet_enable);
		this.np5ka_http_enable = np5ka_http_enable;
		this.np5ka_https_enable = np5ka_https_enable;
		this.np5ka_telnet_enable = np5ka_telnet_enable;
	}
}
