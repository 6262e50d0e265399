package com.peldara.mxstudio.platform.suggestionlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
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

	/**
	 * The same two switches, with A in Turbo Chain and its port 8 (to B, its second chain port)
	 * blocked: B is not reached from A and keeps order 0, behind A (order 1).
	 */
	@Test
	void blockedTurboChainPortStopsTheOrder() throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			// Loaded beforehand, as in the running program: loading it in count_Device_depth
			// takes longer than the device takes to answer.
			Calendar.getInstance();
			devices.device("127.0.0.2").set("redundancy", "4");
			devices.device("127.0.0.2").table("snmp").addProperty("1.3.6.1.4.1.8691.7.6.1.16.6.5.0", "i:3");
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
			assertEquals("00:90:E8:00:00:02", ((DeviceData) order[0].getValue()).MACAddr);
			assertEquals(1, ((DeviceData) order[0].getValue()).Configuration_Order);
			assertEquals(0, ((DeviceData) order[1].getValue()).Configuration_Order);
		} finally {
			ConfigurationOrderGenerator.getInstance().stopLLDPAgent();
			devices.stop();
		}
	}
}
