package com.peldara.mxstudio.library.snmp;

import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;
import com.peldara.mxstudio.platform.tool.EncryptionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the program's SNMP setting. The setting is loaded from the SNMP setting file in the
 * program's data folder on first use and written back there by setSNMPSetting, so it holds across
 * runs. Communities and passwords are stored encrypted.
 */
public class SnmpSettingManager {

	private static final String SETTING_FILE_NAME = "SNMP.properties";
	private static final String VERSION = "SNMP_VERSION";
	private static final String READ_COMMUNITY = "SNMP_READ_COMMUNITY";
	private static final String WRITE_COMMUNITY = "SNMP_WRITE_COMMUNITY";
	private static final String USERNAME = "SNMP_USERNAME";
	private static final String AUTH_TYPE = "SNMP_AUTH_TYPE";
	private static final String AUTH_PASSWORD = "SNMP_AUTH_PASSWORD";
	private static final String PRIV_TYPE = "SNMP_PRIV_TYPE";
	private static final String PRIV_PASSWORD = "SNMP_PRIV_PASSWORD";
	private static final String PORT = "SNMP_PORT";

	private static SnmpSettingManager _instance = null;

	private SNMP_SETTING setting;

	private SnmpSettingManager() {
		setting = load();
	}

	public static synchronized SnmpSettingManager getInstance() {
		if (_instance == null) {
			_instance = new SnmpSettingManager();
		}
		return _instance;
	}

	public synchronized SNMP_SETTING getSNMPSetting() {
		return setting;
	}

	/**
	 * Makes the setting the current one and saves it; false when the file cannot be written.
	 */
	public synchronized boolean setSNMPSetting(SNMP_SETTING newSetting) {
		setting = newSetting;
		return save(newSetting);
	}

	static String getSettingFileName() {
		return ApplicationRepositoryLocation.getMXconfigFolder() + File.separator + SETTING_FILE_NAME;
	}

	/**
	 * The saved setting; the defaults of SNMP_SETTING for a missing file or key.
	 */
	private static SNMP_SETTING load() {
		SNMP_SETTING s = new SNMP_SETTING();
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(getSettingFileName())) {
			properties.load(in);
		} catch (IOException ex) {
			return s;
		}
		EncryptionHelper helper = new EncryptionHelper();
		s.snmp_version = Integer.parseInt(properties.getProperty(VERSION, String.valueOf(s.snmp_version)));
		s.snmp_read_community = decrypt(helper, properties.getProperty(READ_COMMUNITY), s.snmp_read_community);
		s.snmp_write_community = decrypt(helper, properties.getProperty(WRITE_COMMUNITY), s.snmp_write_community);
		s.snmp_username = properties.getProperty(USERNAME, s.snmp_username);
		s.snmp_authentication_type = Integer.parseInt(properties.getProperty(AUTH_TYPE, String.valueOf(s.snmp_authentication_type)));
		s.snmp_authentication_password = decrypt(helper, properties.getProperty(AUTH_PASSWORD), s.snmp_authentication_password);
		s.snmp_privacy_type = Integer.parseInt(properties.getProperty(PRIV_TYPE, String.valueOf(s.snmp_privacy_type)));
		s.snmp_privacy_password = decrypt(helper, properties.getProperty(PRIV_PASSWORD), s.snmp_privacy_password);
		s.snmp_port = Integer.parseInt(properties.getProperty(PORT, String.valueOf(s.snmp_port)));
		return s;
	}

	private static String decrypt(EncryptionHelper helper, String stored, String defaultValue) {
		if (stored == null) {
			return defaultValue;
		}
		String plain = helper.decrypt(stored);
		return plain == null ? defaultValue : plain;
	}

	private static boolean save(SNMP_SETTING s) {
		EncryptionHelper helper = new EncryptionHelper();
		Properties properties = new Properties();
		properties.setProperty(VERSION, String.valueOf(s.snmp_version));
		properties.setProperty(READ_COMMUNITY, helper.encrypt(s.snmp_read_community));
		properties.setProperty(WRITE_COMMUNITY, helper.encrypt(s.snmp_write_community));
		properties.setProperty(USERNAME, s.snmp_username);
		properties.setProperty(AUTH_TYPE, String.valueOf(s.snmp_authentication_type));
		properties.setProperty(AUTH_PASSWORD, helper.encrypt(s.snmp_authentication_password));
		properties.setProperty(PRIV_TYPE, String.valueOf(s.snmp_privacy_type));
		properties.setProperty(PRIV_PASSWORD, helper.encrypt(s.snmp_privacy_password));
		properties.setProperty(PORT, String.valueOf(s.snmp_port));
		ApplicationRepositoryLocation.createApplicationReposirotyFolder();
		try (OutputStream out = new FileOutputStream(getSettingFileName())) {
			properties.store(out, null);
			return true;
		} catch (IOException ex) {
			System.out.println("SNMP setting file cannot be written: " + ex.getMessage());
			return false;
		}
	}
}
