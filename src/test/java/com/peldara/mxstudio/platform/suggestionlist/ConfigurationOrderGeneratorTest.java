package com.peldara.mxstudio.platform.suggestionlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;

import standin.device.DeviceStandIn;

class ConfigurationOrderGeneratorTest {

	/**
	 * Switch A is plugged into this host, switch B hangs off A's port 8 (their LLDP tables say so):
	 * B is to be configured first (order 2), then A (order 1).
	 */
	@Test
	void ordersSwitchesFromTheirLldpTables() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			ConfigurationOrderGenerator generator = ConfigurationOrderGenerator.getInstance();
			generator.startLLDPAgent();
			generator.clearConfigurationSequenceData();
			for (String[] d : new String[][] { { "127.0.0.2", "00:90:E8:00:00:02" }, { "127.0.0.3", "00:90:E8:00:00:03" } }) {
				DeviceData device = new DeviceData();
				device.IPAddr = d[0];
				device.MACAddr = d[1];
				generator.putDeviceToConfigure(device);
			}
			assertTimeoutPreemptively(Duration.ofSeconds(60), generator::run);
			Map.Entry[] order = generator.getSuggestionConfigurationList();
			assertEquals("00:90:E8:00:00:03", ((DeviceData) order[0].getValue()).MACAddr);
			assertEquals(2, ((DeviceData) order[0].getValue()).Configuration_Order);
			assertEquals(1, ((DeviceData) order[1].getValue()).Configuration_Order);
		} finally {
			ConfigurationOrderGenerator.getInstance().stopLLDPAgent();
			devices.stop();
		}
	}
}
