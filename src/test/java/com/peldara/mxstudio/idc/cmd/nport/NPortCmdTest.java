package com.peldara.mxstudio.idc.cmd.nport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldara.mxstudio.idc.menu.MenuID;
import com.peldara.mxstudio.idc.panels.multiple.TimeSettingPanel;
import com.peldara.mxstudio.idc.panels.security.LogManagementPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;

import standin.device.DeviceStandIn;

class NPortCmdTest {

	/**
	 * Starts the device stand-in with the idc device at the given security level (0: SNMP path, 1:
	 * native library path); searches it through the handler.
	 */
	private static MXSTUDIO_DEVICE find(NPortCmd cmd, DeviceStandIn[] devices, String level) throws Exception {
		JsonObject root = JsonParser.parseString(Files.readString(Paths.get("stubs/devices.json"))).getAsJsonObject();
		for (JsonElement d : root.getAsJsonArray("devices"))
			if (d.getAsJsonObject().get("family").getAsString().equals("idc"))
				d.getAsJsonObject().addProperty("security_lvl", level);
		Path file = Files.createTempFile("idc-devices", ".json");
		Files.writeString(file, root.toString());
		devices[0] = DeviceStandIn.start(file);
		cmd.initialize();
		cmd.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_unicast_search_callback(found::add);
		cmd.search_unicast("127.0.0.6", "127.0.0.6", 1, 1000);
		assertEquals(1, found.size());
		return found.get(0);
	}

	/**
	 * Search reports the device; its setting panels, Locator item and action all load. The Locator's
	 * ID is the key of the window's action table, so it must differ from the io one and the window's own.
	 */
	@Test
	void searchAndHandlerParts() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			NPortCmd cmd = new NPortCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "1");
			assertEquals("00:90:E8:00:00:06", dev.mac);
			assertEquals("Line 2", dev.location);
			assertEquals(19, cmd.getSettingPanels().size());
			assertEquals(1, cmd.getMenuItems().size());
			assertNotNull(cmd.getActionListenerTable().get(MenuID.MENU_LOCATOR));
			assertNotEquals(com.peldara.mxstudio.ibg.io.menu.MenuID.MENU_LOCATOR, MenuID.MENU_LOCATOR);
			assertNotEquals(com.peldara.mxstudio.frame.menu.MenuID.LOCATOR, MenuID.MENU_LOCATOR);
			assertNotEquals(com.peldara.mxstudio.frame.menu.MenuID.LOCATOR, com.peldara.mxstudio.ibg.io.menu.MenuID.MENU_LOCATOR);
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}

	/** The time zone set through the time panel's value reads back by text, over the library (1) and SNMP (0). */
	@Test
	void timeSettingRoundTrip() throws Exception {
		for (String level : new String[] { "1", "0" }) {
			DeviceStandIn[] devices = new DeviceStandIn[1];
			try {
				NPortCmd cmd = new NPortCmd();
				MXSTUDIO_DEVICE dev = find(cmd, devices, level);
				Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
				v.add(new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMEZONE", "Time Zone", 60));
				assertEquals(1, cmd.activeConfiguration("PANEL_ID_IDC_NPORT_TIME", dev, v, null));
				MXSTUDIO_METADATA zone = new MXSTUDIO_METADATA("IDC_NPORT_TIME_TIMEZONE", "Time Zone");
				assertTrue(cmd.retrieveDataValue(dev, zone));
				assertEquals(TimeSettingPanel.cf_time_zone[59], zone.getValue(), level);
			} finally {
				if (devices[0] != null)
					devices[0].stop();
			}
		}
	}

	/** The security wizard's items all have panels; log management set over SNMP reads back. */
	@Test
	void wizardPanelsAndLogManagementOverSnmp() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			NPortCmd cmd = new NPortCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "0");
			MXSTUDIO_SECURITY_WIZARD_INTERFACE wizard = cmd.getSecurityWizardInterface();
			for (SecurityItem si : wizard.getAllSecurityItems(new MXSTUDIO_DEVICE[] { dev }))
				assertNotNull(wizard.getSecurityPanel(si), si.getTag());
			LogManagementPanel panel = new LogManagementPanel();
			panel.setUiSecurityWizardDefault(null);
			Vector<MXSTUDIO_METADATA> v = panel.getConfigurationData();
			v.set(v.size() - 3, new MXSTUDIO_METADATA("IDC_SYSLOG_SERVER", "Syslog Server", "127.0.0.1"));
			assertEquals(1, cmd.activeConfiguration("PANEL_ID_IDC_NPORT_LOG_MANAGEMENT", dev, v, null));
			LogManagementPanel read = new LogManagementPanel();
			read.onLoadSettings(dev);
			assertTrue(read.validatePanelSettingForSecurityWizard(null));
			MXSTUDIO_METADATA server = new MXSTUDIO_METADATA("IDC_SYSLOG_SERVER", "Syslog Server");
			assertTrue(cmd.retrieveDataValue(dev, server));
			assertEquals("127.0.0.1", server.getValue());
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}

	/** The Locator action turns locating on while its message shows and off when it is closed. */
	@Test
	void locatorLocatesWhileMessageShows() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			NPortCmd cmd = new NPortCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "1");
			AtomicReference<String> whileShown = new AtomicReference<String>();
			Thread closer = new Thread(() -> {
				try {
					while (true) {
						for (Window w : Window.getWindows()) {
							if (w instanceof JDialog && w.isShowing()) {
								whileShown.set(devices[0].device("127.0.0.6").get("locate"));
								javax.swing.SwingUtilities.invokeLater(w::dispose);
								return;
							}
						}
						Thread.sleep(50);
					}
				} catch (InterruptedException e) {
				}
			});
			closer.start();
			Vector<MXSTUDIO_DEVICE> selection = new Vector<MXSTUDIO_DEVICE>();
			selection.add(dev);
			cmd.getActionListenerTable().get(MenuID.MENU_LOCATOR).doAction(selection);
			closer.join(10000);
			assertEquals("1", whileShown.get());
			assertEquals("0", devices[0].device("127.0.0.6").get("locate"));
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}
}
