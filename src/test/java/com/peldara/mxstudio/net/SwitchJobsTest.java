package com.peldara.mxstudio.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.frame.dialog.vlan.VLANQuery;
import com.peldara.mxstudio.frame.dialog.vlan.information.DEVICE_VLAN_STATUS;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;

import standin.device.DeviceStandIn;

/** The switch jobs of the main window that rest on the net handler, run against a switch of the device stand-in. */
public class SwitchJobsTest {

	public static DeviceStandIn standIn;
	static MXSTUDIO_DEVICE sw;
	static Vector<MXSTUDIO_DEVICE> devices = new Vector<MXSTUDIO_DEVICE>();

	/** Starts the device stand-in and returns the net device at the address, found by the handler's search. */
	public static MXSTUDIO_DEVICE startAndSearch(String ip) throws Exception {
		standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		NetCmd cmd = new NetCmd();
		cmd.initialize();
		cmd.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_bcast_search_callback(found::add);
		cmd.search(3000);
		return found.stream().filter(d -> d.ip.equals(ip)).findFirst().get();
	}

	@BeforeAll
	static void searchSwitch() throws Exception {
		sw = startAndSearch(System.getProperty("net.test.switch", "127.0.0.2"));
		devices.add(sw);
	}

	@AfterAll
	public static void stop() {
		standIn.stop();
	}

	/** The port check the 802.1Q VLAN and port settings jobs start with passes on the switch and gives its ports. */
	static void portCheckPasses(CHECKPORT_CONSISTENCY_THREAD check) {
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			CheckPortConsistencyDialog dlg = new CheckPortConsistencyDialog(null, true, check);
			dlg.setSelectedDevices(devices);
			dlg.exec();
			dlg.setVisible(true);
			assertTrue(dlg.canStartConfigure());
			assertEquals(8, dlg.getPortVector().size());
			dlg.cleanStaticData();
		});
	}

	@Test
	void vlanPortCheck() {
		portCheckPasses(new com.peldara.mxstudio.frame.dialog.vlan.ConsistencyCheck());
	}

	@Test
	void portSettingsPortCheck() {
		portCheckPasses(new com.peldara.mxstudio.frame.dialog.port.ConsistencyCheck());
	}

	/** The 802.1Q VLAN view reads the switch's management VID and its VLAN table. */
	@Test
	void vlanView() {
		DEVICE_VLAN_STATUS status = new DEVICE_VLAN_STATUS(sw);
		assertTrue(new VLANQuery().QueryVLANTable(status, null));
		assertEquals("1", status.getManagementVID());
		assertEquals(1, status.getVlanJoinedVector().size());
	}

	/** Redundancy: RSTP settings reach the switch through the handler, read back, and the status view shows RSTP active. */
	@Test
	void rstpSettingReadsBackAndShowsInStatus() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.RSTP.BRIDGE_PRIORITY", "", 7));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.RSTP.HELLO_TIME", "", "1"));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.RSTP.FORWARDING_DELAY", "", "15"));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.RSTP.MAX_AGE", "", "20"));
		assertEquals(1, sw.getCommandHandler().activeRedundancy(1, sw, v, (d, status, index, desc) -> {}));
		MXSTUDIO_METADATA hello = new MXSTUDIO_METADATA("REDUNDANCY.SETTINGS.RSTP.HELLOTIME", "Hello Time");
		assertTrue(sw.getCommandHandler().retrieveDataValue(sw, hello));
		assertEquals("1", hello.getValue());
		MXSTUDIO_METADATA active = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.ACTIVED.PROTOCOL", "Active Protocol");
		assertTrue(sw.getCommandHandler().retrieveDataValue(sw, active));
		assertEquals("1", active.getValue());
	}

	/** Redundancy: Turbo Ring V2 settings reach the switch and the status view shows Turbo Ring V2 active. */
	@Test
	void turboRingV2SettingShowsInStatus() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.TURBORINGV2.RING1ENABLE", "", true));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.TURBORINGV2.RING1MASTER", "", "Disable"));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.TURBORINGV2.RING1RDNTPORT1", "", "7"));
		v.add(new MXSTUDIO_METADATA("REDUNDANCY.TURBORINGV2.RING1RDNTPORT2", "", "8"));
		assertEquals(1, sw.getCommandHandler().activeRedundancy(3, sw, v, (d, status, index, desc) -> {}));
		MXSTUDIO_METADATA active = new MXSTUDIO_METADATA("REDUNDANCY.STATUS.ACTIVED.PROTOCOL", "Active Protocol");
		assertTrue(sw.getCommandHandler().retrieveDataValue(sw, active));
		assertEquals("3", active.getValue());
	}
}
