package com.peldara.mxstudio.net.edr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.dialog.edr.interfacesettings.InterfaceSettingsMainPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.firewall.FirewallSettingMainPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.nat.NATSettingMainPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.vlan.EDR_VlanMainPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.VPNSettingMainPanel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsPanelInterface;
import com.peldara.mxstudio.platform.dialog.exec.EXECUTE_OPERATION_INTERFACE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import standin.device.DeviceStandIn;

/** The router jobs of the net handler's popup items, run against the router of the device stand-in. */
class EdrJobsTest {

	static DeviceStandIn standIn;
	static MXSTUDIO_DEVICE router;
	static MXSTUDIO_DEVICE gatewayRouter;

	@BeforeAll
	static void searchRouter() throws Exception {
		standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		NetCmd cmd = new NetCmd();
		cmd.initialize();
		cmd.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_bcast_search_callback(found::add);
		cmd.search(3000);
		router = found.stream().filter(d -> d.model.startsWith("EDR-8")).findFirst().get();
		gatewayRouter = found.stream().filter(d -> d.model.startsWith("EDR-G")).findFirst().get();
		assertEquals("2", router.userData);
		assertEquals("9", gatewayRouter.userData);
		assertTrue(router.unLock("admin", "secret1"));
		assertTrue(gatewayRouter.unLock("admin", "secret1"));
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}


	/**
	 * One popup job as its action runs it: the port check passes, the router's settings load into the main panel,
	 * the wizard's Next (the dialog's second button) goes through its steps, and the settings reach the router as
	 * configuration lines containing the expected text.
	 */
	static void runJob(MXSTUDIO_DEVICE dev, Function<MultipleSettingsDialog, MultipleSettingsPanelInterface> panelOf, int steps, String expected) {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			MultipleSettingsPanelInterface panel = panelOf.apply(new MultipleSettingsDialog(null, true, "job"));
			assertTrue(panel.ifAllDevicesSupportThisFunction(new Vector<MXSTUDIO_DEVICE>(List.of(dev))));
			assertTrue(panel.onLoadSettings(dev));
			for (int i = 0; i < steps; i++)
				assertFalse(panel.onCancelButtonClicked());
			clickGenerateRules((Container) panel);
			assertTrue(((EXECUTE_OPERATION_INTERFACE) panel).execOperation(dev, null) >= 0);
			String config = standIn.device(dev.ip).get("config");
			assertTrue(config.contains(expected), config);
		});
	}

	/** Presses the summary step's Generate rules button, where the wizard has one. */
	static void clickGenerateRules(Container c) {
		for (Component x : c.getComponents())
			if (x instanceof JButton && ((JButton) x).getText().toLowerCase().startsWith("generate"))
				((JButton) x).doClick();
			else if (x instanceof Container)
				clickGenerateRules((Container) x);
	}

	@Test
	void vlan() {
		runJob(router, d -> new EDR_VlanMainPanel(), 0, "topple vlan");
	}

	@Test
	void interfaceSettings() {
		runJob(router, InterfaceSettingsMainPanel::new, 3, "topple lan");
	}

	@Test
	void routerInterfaceSettings() {
		runJob(gatewayRouter, com.peldara.mxstudio.net.cmd.dialog.edr.routers.interfacesettings.InterfaceSettingsMainPanel::new, 3, "interface");
	}

	@Test
	void firewall() {
		runJob(router, FirewallSettingMainPanel::new, 1, "firewall");
	}

	@Test
	void vpn() {
		runJob(router, VPNSettingMainPanel::new, 2, "ipsec");
	}

	@Test
	void nat() {
		runJob(router, NATSettingMainPanel::new, 1, "nat");
	}

	/** Configure others: every router setting panel of the handler reads its values from the router, and its System panel's location lands on it. */
	@Test
	void settingPanelsReadAndSystemLocationIsWritten() {
		for (MXSTUDIO_SETTING_PANEL panel : new NetCmd().getSettingPanels())
			if (panel.getID().contains(".EDR."))
				for (MXSTUDIO_METADATA m : panel.getMetadataDefinitions())
					assertTrue(router.getCommandHandler().retrieveDataValue(router, m), panel.getID() + " " + m.getTag());
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("NET.EDR.SYSTEM.SYSLOCATION", "SysLocation", "Hall-9"));
		assertEquals(1, router.getCommandHandler().activeConfiguration("PANEL.NET.EDR.SYSTEM", router, v, null));
		assertEquals("Hall-9", standIn.device(router.ip).get("location"));
	}
}
