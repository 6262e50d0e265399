package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Window;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.NetWindow;
import com.peldara.mxstudio.net.cmd.menu.MenuID;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;

class Dot1xJobTest {

	/** 802.1X: the popup item's action opens the dialog, Load From reads the switch's settings, and Active posts them back to it. */
	@Test
	void settingsLoadAndReachTheSwitch() throws Exception {
		NetWindow.start();
		try {
			MXSTUDIO_DEVICE sw = NetWindow.device(System.getProperty("net.test.switch", "127.0.0.2"));
			assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
				NetWindow.action(sw, MenuID.MENU_DOT1X);
				Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
				NetWindow.loadFrom(dialog);
				assertEquals(NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), NetWindow.lastMessage);
				NetWindow.press(dialog, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"));
				NetWindow.closeProgress();
				assertEquals("0", NetWindow.devices.device(sw.ip).get("web_dot1xSetting_reauth_period"));
			});
		} finally {
			NetWindow.stop();
		}
	}
}
