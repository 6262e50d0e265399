package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Window;
import java.time.Duration;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.NetWindow;
import com.peldara.mxstudio.net.cmd.menu.MenuID;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import standin.device.Device;

class Dot1xJobTest {

	static MXSTUDIO_DEVICE sw;

	@BeforeAll
	static void start() throws Exception {
		NetWindow.start();
		sw = NetWindow.device(System.getProperty("net.test.switch", "127.0.0.2"));
	}

	@AfterEach
	void closeDialogs() throws Exception {
		NetWindow.closeDialogs();
	}

	@AfterAll
	static void stop() {
		NetWindow.stop();
	}

	/** 802.1X: the popup item's action opens the dialog, Load From reads the switch's settings, and Active posts them back to it. */
	@Test
	void settingsLoadAndReachTheSwitch() {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			NetWindow.action(sw, MenuID.MENU_DOT1X);
			Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
			NetWindow.loadFrom(dialog);
			assertEquals(NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), NetWindow.lastMessage);
			NetWindow.press(dialog, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"));
			NetWindow.closeProgress();
			assertEquals("0", NetWindow.devices.device(sw.ip).get("web_dot1xSetting_reauth_period"));
		});
	}

	/** RADIUS servers: a server IP changed after Load From reaches the switch, and the shared keys set on it (never shown) stay. */
	@Test
	void radiusServerIpChangeKeepsTheKeys() {
		Device d = NetWindow.devices.device(sw.ip);
		String base = d.get("sysObjectID");
		JsonObject snmp = d.table("snmp");
		synchronized (d) {
			snmp.addProperty(base + ".32.3.0", "s:127.0.0.50");
			snmp.addProperty(base + ".32.5.0", "s:Secret1");
			snmp.addProperty(base + ".32.6.0", "s:Secret2");
		}
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			NetWindow.action(sw, MenuID.MENU_DOT1X);
			Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
			NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.DOT1XSETTING.BUTTON.RADIUSSERVER"));
			NetWindow.loadFrom(dialog);
			JTextField ip1 = (JTextField) NetWindow.find(dialog, c -> c instanceof JTextField && c.isShowing() && "127.0.0.50".equals(((JTextField) c).getText()));
			SwingUtilities.invokeAndWait(() -> ip1.setText("127.0.0.51"));
			NetWindow.press(dialog, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"));
			NetWindow.closeProgress();
			assertEquals("s:127.0.0.51", snmp.get(base + ".32.3.0").getAsString());
			assertEquals("s:Secret1", snmp.get(base + ".32.5.0").getAsString());
			assertEquals("s:Secret2", snmp.get(base + ".32.6.0").getAsString());
		});
	}
}
