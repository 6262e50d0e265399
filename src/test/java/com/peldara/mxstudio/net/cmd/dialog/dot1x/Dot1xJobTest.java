package com.peldara.mxstudio.net.cmd.dialog.dot1x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.SwitchJobsTest;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;

class Dot1xJobTest {

	/** 802.1X: the popup item's panel passes its port check, loads the switch's settings, and the settings panel posts them back to it. */
	@Test
	void settingsLoadAndReachTheSwitch() throws Exception {
		MXSTUDIO_DEVICE sw = SwitchJobsTest.startAndSearch(System.getProperty("net.test.switch", "127.0.0.2"));
		try {
			Vector<MXSTUDIO_DEVICE> devices = new Vector<MXSTUDIO_DEVICE>(List.of(sw));
			assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
				Dot1xMainPanel main = new Dot1xMainPanel(new MultipleSettingsDialog(null, true, "802.1X"));
				assertTrue(main.ifAllDevicesSupportThisFunction(devices));
				assertTrue(main.onLoadSettings(sw));
				Dot1xSettingPanel panel = new Dot1xSettingPanel();
				panel.setDeviceList(devices);
				assertTrue(panel.onLoadSettings(sw));
				assertEquals(0, panel.execOperation(sw, null));
				assertEquals("0", SwitchJobsTest.standIn.device(sw.ip).get("web_dot1xSetting_reauth_period"));
			});
		} finally {
			SwitchJobsTest.stop();
		}
	}
}
