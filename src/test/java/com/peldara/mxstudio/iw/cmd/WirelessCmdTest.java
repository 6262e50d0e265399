package com.peldara.mxstudio.iw.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.iw.cmd.data.DeviceInfoDashboardPanel;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
import com.peldara.mxstudio.iw.ui.security.panel.AccountLockoutPanel;
import com.peldara.mxstudio.iw.ui.security.panel.SNMPSettingPanelAWK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import standin.device.Device;
import standin.device.DeviceStandIn;

/** The wireless handler's jobs against the native and device stand-ins (device AP-1 at 127.0.0.4). */
class WirelessCmdTest {

	private static final String IP = "127.0.0.4";
	private static DeviceStandIn devices;
	private static Device standIn;
	private static String password;
	private WirelessCmd cmd;

	@BeforeAll
	static void start() throws Exception {
		devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		standIn = devices.device(IP);
		password = standIn.get("password");
	}

	@AfterAll
	static void stop() {
		devices.stop();
	}

	@BeforeEach
	void handler() {
		standIn.set("password", password);
		cmd = new WirelessCmd();
		cmd.initialize();
		cmd.reset();
	}

	private MXSTUDIO_DEVICE search() {
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_bcast_search_callback(found::add);
		cmd.search(1000);
		return found.stream().filter(d -> IP.equals(d.ip)).findFirst().get();
	}

	private MXSTUDIO_DEVICE unlocked() {
		MXSTUDIO_DEVICE dev = search();
		assertTrue(cmd.verifyPassword(dev, "admin", password));
		dev.setLockStatus(0);
		return dev;
	}

	/** Reads the items back from the device the way the setting pages load them. */
	private String readBack(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> items, String sectionItem) {
		assertEquals(1, cmd.loadSectionItem(dev, items));
		return cmd.getIwDeviceByMoxaDevice(dev).getReadConfigRet(sectionItem).getValue();
	}

	@Test
	void searchReportsLockedDeviceWithItsInformation() {
		MXSTUDIO_DEVICE dev = search();
		assertEquals("0090E8000004", dev.mac);
		assertEquals(standIn.get("model"), dev.model);
		assertEquals("AP-1", dev.name);
		assertEquals(1, dev.getLockStatus());
	}

	@Test
	void unlockNeedsTheDevicePassword() {
		MXSTUDIO_DEVICE dev = search();
		assertFalse(cmd.verifyPassword(dev, "admin", "wrong"));
		assertTrue(cmd.verifyPassword(dev, "admin", password));
	}

	@Test
	void informationPanelShowsTheDashboard() {
		MXSTUDIO_DEVICE dev = unlocked();
		assertTrue(cmd.get_info_object(dev.ip, dev.mac, 3) instanceof DeviceInfoDashboardPanel);
	}

	@Test
	void networkChangeReachesTheDevice() {
		MXSTUDIO_DEVICE dev = unlocked();
		MXSTUDIO_NETWORK_SETTING net = new MXSTUDIO_NETWORK_SETTING();
		net.AutoIPFlag = 0;
		net.IPAddress = IP;
		net.Netmask = "255.255.0.0";
		net.Gateway = "127.0.0.1";
		net.DNS1 = "";
		net.DNS2 = "";
		assertEquals(1, cmd.modify_network(dev.ip, dev.mac, "admin", password, net, 5000));
		assertEquals("255.255.0.0", standIn.get("netmask"));
	}

	@Test
	void passwordChangeTakesEffect() {
		MXSTUDIO_DEVICE dev = unlocked();
		assertEquals(1, cmd.changePassword(dev, "admin", password, "newpass", 5000, false));
		assertTrue(standIn.checkLogin("admin", "newpass"));
	}

	@Test
	void configurationExportAndImport() throws Exception {
		MXSTUDIO_DEVICE dev = unlocked();
		File file = File.createTempFile("iwconfig", ".ini");
		assertEquals(1, cmd.config_export(dev.ip, dev.mac, "admin", password, file.getPath(), 5000));
		assertTrue(Files.readString(file.toPath()).contains("name=" + standIn.get("name")));
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("location=Hall", "location=Yard"));
		assertEquals(1, cmd.config_import(dev.ip, dev.mac, "admin", password, file.getPath(), 5000));
		assertEquals("Yard", standIn.get("location"));
	}

	@Test
	void firmwareUpgradeChangesTheVersion() throws Exception {
		MXSTUDIO_DEVICE dev = unlocked();
		File fw = Files.createTempDirectory("iw").resolve("FW_2.0.rom").toFile();
		Files.writeString(fw.toPath(), "firmware");
		assertEquals(1, cmd.firmware_upgrade(dev.ip, dev.mac, "admin", password, fw.getPath(), 60000));
		assertEquals("2.0", standIn.get("firmware"));
	}

	@Test
	void wirelessSystemSettingsAreWritten() {
		MXSTUDIO_DEVICE dev = unlocked();
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA(METADATA_IW.SYSTEM_SYSNAME, "Device name", "AP-9"));
		assertEquals(1, cmd.activeConfiguration("PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID", dev, v, null));
		assertEquals("AP-9", readBack(dev, v, "board_deviceName"));
	}

	@Test
	void aeroMagLockIsSent() {
		MXSTUDIO_DEVICE dev = unlocked();
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_TOPOLOGY_LOCK, "MENU_PANEL.IW.AEROMAG_LOCK.ID", "enable"));
		assertEquals(1, cmd.activeConfiguration("MENU_PANEL.IW.AEROMAG_LOCK.ID", dev, v, null));
		assertEquals("enable", readBack(dev, v, "AutoConn_lock"));
	}

	@Test
	void rebootAndFactoryDefault() {
		MXSTUDIO_DEVICE dev = unlocked();
		standIn.set("board_deviceName", "changed");
		assertEquals(1, cmd.activeConfiguration("DIALOG.COMMON.REBOOT", dev, new Vector<MXSTUDIO_METADATA>(), null));
		assertEquals(1, cmd.activeConfiguration("DIALOG.COMMON.FACTORYDEFAULT", dev, new Vector<MXSTUDIO_METADATA>(), null));
		assertEquals("", standIn.get("board_deviceName", ""));
	}

	@Test
	void cachedValueIsNotTakenFromAnotherDevice() {
		Device other = devices.device("127.0.0.15");
		standIn.set("name", "AP-1");
		other.set("name", "AP-2");
		MXSTUDIO_DEVICE first = unlocked();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_bcast_search_callback(found::add);
		cmd.search(1000);
		MXSTUDIO_DEVICE second = found.stream().filter(d -> "127.0.0.15".equals(d.ip)).findFirst().get();
		assertTrue(cmd.verifyPassword(second, "admin", other.get("password")));
		second.setLockStatus(0);
		MXSTUDIO_METADATA name = new MXSTUDIO_METADATA(METADATA_IW.SYSTEM_SYSNAME, "Device name");
		assertTrue(cmd.retrieveDataValue(first, name, true));
		assertTrue(cmd.retrieveDataValue(second, name, true));
		assertEquals("AP-2", name.getValue());
		assertTrue(cmd.retrieveDataValue(first, name, true));
		assertEquals("AP-1", name.getValue());
	}

	@Test
	void securityWizardAppliesThePanelSettings() {
		MXSTUDIO_DEVICE dev = unlocked();
		Hashtable<String, Vector> panels = new Hashtable<String, Vector>();
		AccountLockoutPanel lockout = new AccountLockoutPanel();
		panels.put(lockout.getID(), lockout.getConfigurationData());
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("ALL.CONFIGURATION.DATA", "", panels));
		assertEquals(1, cmd.activeConfiguration("ALL.SECURITY.WIZARD.CONFIGURATION.DATA", dev, v, null));
		assertEquals("5", readBack(dev, AccountLockoutPanel.getMetadata(), "accountMgmt_loginretry"));
	}

	@Test
	void securityWizardKeepsASnmpPrivacyKeyOf35Characters() throws Exception {
		SNMPSettingPanelAWK snmp = new SNMPSettingPanelAWK();
		Field f = SNMPSettingPanelAWK.class.getDeclaredField("v3PasswordText");
		f.setAccessible(true);
		JPasswordField key = (JPasswordField) f.get(snmp);
		String typed = "abcdefghij0123456789abcdefghij01234";
		key.setText(typed);
		for (KeyListener l : key.getKeyListeners()) {
			l.keyReleased(new KeyEvent(key, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_4, '4'));
		}
		assertEquals(typed, new String(key.getPassword()));
	}
}
