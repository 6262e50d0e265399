package com.peldara.mxstudio.iw.ui.wirelessSetting.panel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Paths;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import standin.device.Device;
import standin.device.DeviceStandIn;

/** The wireless settings' security page loads a device's WPA2-personal settings and sends only the rows that apply. */
class SecuritySettingPanelTest {

	@Test
	void loadedPersonalSecuritySendsPassphraseButNoRadiusServer() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			Device standIn = devices.device("127.0.0.4");
			standIn.set("wlanDevWIFI0_operationMode", "AP");
			standIn.set("wlanVap1_authType", "WPA2");
			standIn.set("wlanVap1_wpaType", "PERSONAL");
			standIn.set("wlanVap1_psk", "secret123");
			WirelessCmd cmd = new WirelessCmd();
			cmd.initialize();
			Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
			cmd.register_bcast_search_callback(found::add);
			cmd.search(1000);
			MXSTUDIO_DEVICE dev = found.stream().filter(d -> "127.0.0.4".equals(d.ip)).findFirst().get();
			assertTrue(cmd.verifyPassword(dev, "admin", standIn.get("password")));
			dev.setLockStatus(0);
			Vector<MXSTUDIO_DEVICE> selected = new Vector<MXSTUDIO_DEVICE>();
			selected.add(dev);
			UiResource.getInstance().setOperationDeviceList(selected);

			SecuritySettingPanel panel = new SecuritySettingPanel("wlanDevWIFI0");
			panel.loadDeviceConfigProperties(dev);
			panel.onLoadSettings(dev);
			panel.selectedAllCheckBoxCommon.doClick();
			String sent = panel.getConfigurationData().stream().map(m -> m.getTag() + "=" + m.getValue())
					.collect(Collectors.joining(" "));
			assertTrue(sent.contains("_authType=WPA2") && sent.contains("_psk=secret123"), sent);
			assertTrue(!sent.contains("AuthSrv"), sent);
		} finally {
			devices.stop();
		}
	}
}
