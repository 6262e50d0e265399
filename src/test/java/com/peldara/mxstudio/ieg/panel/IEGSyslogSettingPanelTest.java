package com.peldara.mxstudio.ieg.panel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.ieg.cmd.IEG;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import standin.device.DeviceStandIn;

class IEGSyslogSettingPanelTest {

	/** Starts the gateway handler, finds the stand-in gateway and unlocks it. */
	static MXSTUDIO_DEVICE unlockedGateway(IEG ieg, DeviceStandIn devices) throws Exception {
		ieg.initialize();
		ieg.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		ieg.register_unicast_search_callback(found::add);
		ieg.search_unicast("127.0.0.7", "127.0.0.7", 1, 1000);
		MXSTUDIO_DEVICE dev = found.get(0);
		assertTrue(dev.unLock(devices.device("127.0.0.7").get("user"), devices.device("127.0.0.7").get("password")));
		return dev;
	}

	/** After unlocking, syslog settings written through the gateway handler read back into a fresh panel. */
	@Test
	void syslogSettingsRoundTripThroughHandler() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			IEG ieg = new IEG();
			MXSTUDIO_DEVICE dev = unlockedGateway(ieg, devices);

			IEGSyslogSettingPanel panel = new IEGSyslogSettingPanel();
			panel.cleanDataItems();
			assertEquals(1, ieg.activeConfiguration(panel.getID(), dev, panel.getConfigurationData(), null));

			IEGSyslogSettingPanel reread = new IEGSyslogSettingPanel();
			reread.setUiSecurityWizardDefault(null);
			reread.onLoadSettings(dev);
			for (MXSTUDIO_METADATA m : reread.getConfigurationData()) {
				if (m.getValue() instanceof Boolean) {
					assertEquals(Boolean.FALSE, m.getValue(), m.getTag());
				}
			}
		} finally {
			devices.stop();
		}
	}

	/** Account lockout switched on through the gateway handler reads back as on into a fresh panel. */
	@Test
	void accountLockoutEnableReadsBack() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			IEG ieg = new IEG();
			MXSTUDIO_DEVICE dev = unlockedGateway(ieg, devices);

			AccountLockoutPanel panel = new AccountLockoutPanel();
			panel.setUiSecurityWizardDefault(null);
			assertEquals(1, ieg.activeConfiguration(panel.getID(), dev, panel.getConfigurationData(), null));

			AccountLockoutPanel reread = new AccountLockoutPanel();
			reread.cleanDataItems();
			reread.onLoadSettings(dev);
			assertEquals(Boolean.TRUE, reread.getConfigurationData().get(0).getValue());
		} finally {
			devices.stop();
		}
	}
}
