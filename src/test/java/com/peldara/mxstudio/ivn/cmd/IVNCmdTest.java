package com.peldara.mxstudio.ivn.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;

import standin.device.DeviceStandIn;

class IVNCmdTest {

	/** Unicast search finds the stand-in device; its information (name, location) and lock state come with it. */
	@Test
	void searchReportsDeviceWithItsInformation() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			IVNCmd cmd = new IVNCmd();
			cmd.initialize();
			Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
			cmd.register_bcast_search_callback(found::add);
			cmd.search_unicast("127.0.0.8", "127.0.0.8", 1, 1000);
			assertEquals(1, found.size());
			MXSTUDIO_DEVICE dev = found.get(0);
			assertEquals("00:90:E8:00:00:08", dev.mac);
			assertEquals("IVN-1", dev.name);
			assertEquals("Vehicle 1", dev.location);
			assertEquals(0, dev.getLockStatus());
		} finally {
			devices.stop();
		}
	}
}
