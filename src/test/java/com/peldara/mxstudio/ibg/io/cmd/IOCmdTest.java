package com.peldara.mxstudio.ibg.io.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.ibg.io.panels.multiple.AccessibleIPPanel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;

import standin.device.DeviceStandIn;

class IOCmdTest {

	/** Starts the device stand-in and searches the io device at ip through the handler. */
	private static MXSTUDIO_DEVICE find(IOCmd cmd, DeviceStandIn[] devices, String ip) throws Exception {
		devices[0] = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		cmd.initialize();
		cmd.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_unicast_search_callback(found::add);
		cmd.search_unicast(ip, ip, 1, 1000);
		assertEquals(1, found.size());
		return found.get(0);
	}

	/** Search reports the device with the location and serial read from it; the handler's panels and Locator item load. */
	@Test
	void searchReportsDeviceWithLocationAndSerial() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			IOCmd cmd = new IOCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "127.0.0.5");
			assertEquals("00:90:E8:00:00:05", dev.mac);
			assertEquals("Line 1", dev.location);
			assertEquals("10005", dev.serial);
			assertEquals(7, cmd.getSettingPanels().size());
			assertEquals(1, cmd.getMenuItems().size());
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}

	/** The generic password panel's tags (old password, COMMON new password) change the device password. */
	@Test
	void passwordPanelChangesPassword() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			IOCmd cmd = new IOCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "127.0.0.5");
			Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
			v.add(new MXSTUDIO_METADATA("IBG_PASSWORD_OLD_PASSWORD", "old", ""));
			v.add(new MXSTUDIO_METADATA("COMMON.PASSWORD.NEW_PASSWORD", "new", "secret1"));
			assertEquals(1, cmd.activeConfiguration("PANEL_ID_IBG_IO_SET_PASSWORD", dev, v, null));
			assertEquals("secret1", devices[0].device("127.0.0.5").get("password"));
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}

	/** The security wizard's items all have panels; the accessible IP list set through its panel is read back. */
	@Test
	void accessibleIpListRoundTrip() throws Exception {
		DeviceStandIn[] devices = new DeviceStandIn[1];
		try {
			IOCmd cmd = new IOCmd();
			MXSTUDIO_DEVICE dev = find(cmd, devices, "127.0.0.9");
			MXSTUDIO_SECURITY_WIZARD_INTERFACE wizard = cmd.getSecurityWizardInterface();
			for (SecurityItem si : wizard.getAllSecurityItems(new MXSTUDIO_DEVICE[] { dev }))
				assertNotNull(wizard.getSecurityPanel(si), si.getTag());
			AccessibleIPPanel panel = new AccessibleIPPanel();
			JTable table = table(panel);
			table.setValueAt(true, 1, 1);
			table.setValueAt("127.0.0.1", 1, 2);
			assertTrue(panel.BeforeExec());
			assertEquals(1, cmd.activeConfiguration("PANEL_ID_IBG_IO_ACCESSIBLE_IP", dev, panel.getConfigurationData(), null));

			AccessibleIPPanel read = new AccessibleIPPanel();
			assertTrue(read.onLoadSettings(dev));
			JTable t = table(read);
			assertEquals(Boolean.TRUE, t.getValueAt(1, 1));
			assertEquals("127.0.0.1", t.getValueAt(1, 2));
			assertEquals("255.255.255.255", t.getValueAt(1, 3));
			assertEquals("", t.getValueAt(0, 2));
		} finally {
			if (devices[0] != null)
				devices[0].stop();
		}
	}

	private static JTable table(Container c) {
		for (Component x : c.getComponents()) {
			if (x instanceof JTable)
				return (JTable) x;
			if (x instanceof Container && table((Container) x) != null)
				return table((Container) x);
		}
		return null;
	}
}
