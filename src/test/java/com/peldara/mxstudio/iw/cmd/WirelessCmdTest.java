package com.peldara.mxstudio.iw.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.iw.cmd.data.DeviceInfoDashboardPanel;
import com.peldara.mxstudio.iw.cmd.metadata.METADATA_IW;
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
	private WirelessCmd cmd;

	@BeforeAll
	static void start() throws Exception {
		devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		standIn = devices.device(IP);
	}

	@AfterAll
	static void stop() {
		devices.stop();
	}

	@BeforeEach
	void handler() {
		standIn.set("password", "moxa");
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
		assertTrue(cmd.verifyPassword(dev, "admin", "moxa"));
		dev.setLockStatus(0);
		return dev;
	}

	@Test
	void searchReportsLockedDeviceWithItsInformation() {
		MXSTUDIO_DEVICE dev = search();
		assertEquals("0090E8000004", dev.mac);
		assertEquals("AWK-3131A", dev.model);
		assertEquals("AP-1", dev.name);
		assertEquals(1, dev.getLockStatus());
	}

	@Test
	void unlockNeedsTheDevicePassword() {
		MXSTUDIO_DEVICE dev = search();
		assertFalse(cmd.verifyPassword(dev, "admin", "wrong"));
		assertTrue(cmd.verifyPassword(dev, "admin", "moxa"));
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
		assertEquals(1, cmd.modify_network(dev.ip, dev.mac, "admin", "moxa", net, 5000));
		assertEquals("255.255.0.0", standIn.get("netmask"));
	}

	@Test
	void passwordChangeTakesEffect() {
		MXSTUDIO_DEVICE dev = unlocked();
		assertEquals(1, cmd.changePassword(dev, "admin", "moxa", "newpass", 5000, false));
		assertTrue(standIn.checkLogin("admin", "newpass"));
	}

	@Test
	void configurationExportAndImport() throws Exception {
		MXSTUDIO_DEVICE dev = unlocked();
		File file = File.createTempFile("iwconfig", ".ini");
		assertEquals(1, cmd.config_export(dev.ip, dev.mac, "admin", "moxa", file.getPath(), 5000));
		assertTrue(Files.readString(file.toPath()).contains("AP-1"));
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replace("location=Hall", "location=Yard"));
		assertEquals(1, cmd.config_import(dev.ip, dev.mac, "admin", "moxa", file.getPath(), 5000));
		assertEquals("Yard", standIn.get("location"));
	}

	@Test
	void firmwareUpgradeChangesTheVersion() throws Exception {
		MXSTUDIO_DEVICE dev = unlocked();
		File fw = Files.createTempDirectory("iw").resolve("FW_2.0.rom").toFile();
		Files.writeString(fw.toPath(), "firmware");
		assertEquals(1, cmd.firmware_upgrade(dev.ip, dev.mac, "admin", "moxa", fw.getPath(), 60000));
		assertEquals("2.0", standIn.get("firmware"));
	}

	@Test
	void wirelessSystemSettingsAreWritten() {
		MXSTUDIO_DEVICE dev = unlocked();
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA(METADATA_IW.SYSTEM_SYSNAME, "Device name", "AP-9"));
		assertEquals(1, cmd.activeConfiguration("PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID", dev, v, null));
		assertEquals("AP-9", standIn.get("board_deviceName"));
	}

	@Test
	void aeroMagLockIsSent() {
		MXSTUDIO_DEVICE dev = unlocked();
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA(METADATA_IW.AEROMAG_TOPOLOGY_LOCK, "MENU_PANEL.IW.AEROMAG_LOCK.ID", "enable"));
		assertEquals(1, cmd.activeConfiguration("MENU_PANEL.IW.AEROMAG_LOCK.ID", dev, v, null));
		assertEquals("enable", standIn.get("AutoConn_lock"));
	}

	@Test
	void rebootAndFactoryDefault() {
		MXSTUDIO_DEVICE dev = unlocked();
		standIn.set("board_deviceName", "changed");
		assertEquals(1, cmd.activeConfiguration("DIALOG.COMMON.REBOOT", dev, new Vector<MXSTUDIO_METADATA>(), null));
		assertEquals(1, cmd.activeConfiguration("DIALOG.COMMON.FACTORYDEFAULT", dev, new Vector<MXSTUDIO_METADATA>(), null));
		assertEquals("", standIn.get("board_deviceName", ""));
	}
}
