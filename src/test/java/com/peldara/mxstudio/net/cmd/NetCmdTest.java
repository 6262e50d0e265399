package com.peldara.mxstudio.net.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.cmd.data.IEIDeviceHashTable;
import com.peldara.mxstudio.net.cmd.data.MOXA_IEI_DEVICE_T;
import com.peldara.mxstudio.net.panels.WebAutoLogoutPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;

import standin.device.DeviceStandIn;

class NetCmdTest {

	/** The handler hands out all its setting panels, and every popup item it adds has its action. */
	@Test
	void settingPanelsAndPopupItemsReachTheirActions() {
		NetCmd cmd = new NetCmd();
		cmd.initialize();
		assertNotNull(cmd.getSettingPanels());
		Vector<MXSTUDIO_MENUITEM> items = cmd.getMenuItems();
		Hashtable<String, MXSTUDIO_MENUACTION> actions = cmd.getActionListenerTable();
		assertEquals(7, items.size());
		for (MXSTUDIO_MENUITEM item : items)
			assertTrue(actions.containsKey(item.getActionCommand()), item.getActionCommand());
	}

	/** A switch found by the search gets its command set, and a setting panel writes it and reads it back. */
	@Test
	void searchedSwitchTakesAndReadsBackSettingPanelValues() throws Exception {
		DeviceStandIn standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		try {
			NetCmd cmd = new NetCmd();
			cmd.initialize();
			cmd.reset();
			Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
			cmd.register_bcast_search_callback(found::add);
			cmd.search(3000);
			MXSTUDIO_DEVICE dev = found.stream().filter(d -> d.model.startsWith("EDS-508A")).findFirst().get();
			assertEquals("1", dev.userData);

			WebAutoLogoutPanel panel = new WebAutoLogoutPanel();
			panel.cleanDataItems();
			assertEquals(1, cmd.activeConfiguration(panel.getID(), dev, panel.getConfigurationData(), null));
			WebAutoLogoutPanel reloaded = new WebAutoLogoutPanel();
			assertTrue(reloaded.onLoadSettings(dev));
			assertEquals(panel.getConfigurationData().get(0).getValue(), reloaded.getConfigurationData().get(0).getValue());
		} finally {
			standIn.stop();
		}
	}

	/** Configure network and Configure others reach a searched switch: its network settings are read and the common System panel's location lands on it. */
	@Test
	void searchedSwitchGivesNetworkSettingsAndTakesSystemLocation() throws Exception {
		DeviceStandIn standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		try {
			NetCmd cmd = new NetCmd();
			cmd.initialize();
			cmd.reset();
			Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
			cmd.register_bcast_search_callback(found::add);
			cmd.search(3000);
			MXSTUDIO_DEVICE dev = found.stream().filter(d -> d.model.startsWith("EDS-508A")).findFirst().get();

			assertEquals(dev.ip, cmd.retrieveNetworkSetting(dev).IPAddress);
			Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
			v.add(new MXSTUDIO_METADATA("COMMON.SYSTEM.SYSLOCATION", "SysLocation", "Hall 9"));
			assertEquals(1, cmd.activeConfiguration("PANEL.COMMON.SYSTEM", dev, v, null));
			assertEquals("Hall 9", standIn.device(dev.ip).get("location"));
		} finally {
			standIn.stop();
		}
	}

	/** A TN switch whose information has its firmware line but no Location line after it still gets the series code of TN models (2). */
	@Test
	void tnSwitchInfoWithoutLocationGetsItsSeries() {
		MXSTUDIO_DEVICE dev = new MXSTUDIO_DEVICE();
		dev.model = "TN-12A";
		dev.mac = "00:90:E8:00:00:7A";
		IEIDeviceHashTable.getInstance().put(dev.mac, new MOXA_IEI_DEVICE_T());
		try {
			assertEquals(2, new NetCmd().get_series_info(dev, "Model TN-12A\nFirmware Ver. V4.1\n"));
		} finally {
			IEIDeviceHashTable.getInstance().remove(dev.mac);
		}
	}
}
