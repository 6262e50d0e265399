package com.peldara.mxstudio.platform.suggestionlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.platform.suggestionlist.data.DeviceData;

import standin.device.DeviceStandIn;

class ConfigurationOrderGeneratorTest {

	/**
	 * The configuration order of switch A (127.0.0.2, plugged into this host) and switch B (127.0.0.3, off A's
	 * port 8; their LLDP tables say so), with the device stand-in first set up by prepare.
	 */
	static Map.Entry[] orderOfTwoSwitches(Consumer<DeviceStandIn> prepare) throws Exception {
		DeviceStandIn devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
		try {
			prepare.accept(devices);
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
			return generator.getSuggestionConfigurationList();
		} finally {
			ConfigurationOrderGenerator.getInstance().stopLLDPAgent();
			devices.stop();
		}
	}

	/** B is to be configured first (order 2), then A (order 1). */
	@Test
	void ordersSwitchesFromTheirLldpTables() throws Exception {
		Map.Entry[] order = orderOfTwoSwitches(devices -> { });
		assertEquals("00:90:E8:00:00:03", ((DeviceData) order[0].getValue()).MACAddr);
		assertEquals(2, ((DeviceData) order[0].getValue()).Configuration_Order);
		assertEquals(1, ((DeviceData) order[1].getValue()).Configuration_Order);
	}

	/** With A in Turbo Chain and its port 8 (to B, its second chain port) blocked, B is not reached from A and keeps order 0, behind A (order 1). */
	@Test
	void blockedTurboChainPortStopsTheOrder() throws Exception {
		// Loaded beforehand, as in the running program: loading it in count_Device_depth
		// takes longer than the device takes to answer.
		Calendar.getInstance();
		Map.Entry[] order = orderOfTwoSwitches(devices -> {
			devices.device("127.0.0.2").set("redundancy", "4");
			devices.device("127.0.0.2").table("snmp").addProperty("1.3.6.1.4.1.8691.7.6.1.16.6.5.0", "i:3");
		});
		assertEquals("00:90:E8:00:00:02", ((DeviceData) order[0].getValue()).MACAddr);
		assertEquals(1, ((DeviceData) order[0].getValue()).Configuration_Order);
		assertEquals(0, ((DeviceData) order[1].getValue()).Configuration_Order);
	}
}
