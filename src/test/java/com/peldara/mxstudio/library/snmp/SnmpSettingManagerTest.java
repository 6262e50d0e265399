package com.peldara.mxstudio.library.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** The SNMP setting is saved and read back by the next run of the program. */
class SnmpSettingManagerTest {

	private static void newRun() throws Exception {
		Field instance = SnmpSettingManager.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	void settingIsKeptAcrossRuns() throws Exception {
		Path file = Paths.get(SnmpSettingManager.getSettingFileName());
		byte[] saved = Files.exists(file) ? Files.readAllBytes(file) : null;
		try {
			SNMP_SETTING setting = new SNMP_SETTING();
			setting.snmp_version = 3;
			setting.snmp_read_community = "rd-secret";
			setting.snmp_username = "operator";
			setting.snmp_authentication_type = 1;
			setting.snmp_authentication_password = "auth-secret";
			setting.snmp_privacy_type = 1;
			setting.snmp_privacy_password = "priv-secret";
			SnmpSettingManager.getInstance().setSNMPSetting(setting);
			newRun();

			SNMP_SETTING loaded = SnmpSettingManager.getInstance().getSNMPSetting();
			assertEquals(3, loaded.snmp_version);
			assertEquals("rd-secret", loaded.snmp_read_community);
			assertEquals("private", loaded.snmp_write_community);
			assertEquals("operator", loaded.snmp_username);
			assertEquals(1, loaded.snmp_authentication_type);
			assertEquals("auth-secret", loaded.snmp_authentication_password);
			assertEquals("priv-secret", loaded.snmp_privacy_password);
			assertFalse(new String(Files.readAllBytes(file)).contains("secret"));
		} finally {
			if (saved != null) {
				Files.write(file, saved);
			} else {
				Files.deleteIfExists(file);
			}
			newRun();
		}
	}
}
