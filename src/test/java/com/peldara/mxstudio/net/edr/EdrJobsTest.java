package com.peldara.mxstudio.net.edr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.time.Duration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import com.peldara.mxstudio.net.NetWindow;
import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.edr.dialog.nat.NATPolicyPanel;
import com.peldara.mxstudio.net.cmd.edr.dialog.vlan.EDR_PORT_VLAN_DATA;
import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec.VPNIPSecSetting_CLI;
import com.peldara.mxstudio.net.cmd.edr.dialog.vpn.ipsec.VPNIPsecTableModel;
import com.peldara.mxstudio.net.cmd.menu.MenuID;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

/** The router jobs of the net handler's popup items, run from the window against the routers of the device stand-in. */
class EdrJobsTest {

	static MXSTUDIO_DEVICE router;
	static MXSTUDIO_DEVICE gatewayRouter;

	@BeforeAll
	static void searchRouter() throws Exception {
		NetWindow.start();
		router = NetWindow.device("127.0.0.10");
		gatewayRouter = NetWindow.device("127.0.0.12");
		assertEquals("2", router.userData);
		assertEquals("9", gatewayRouter.userData);
		assertTrue(router.unLock("admin", "secret1"));
		assertTrue(gatewayRouter.unLock("admin", "secret1"));
		// the window's start keeps the stand-in busy; the jobs begin once the program reads both routers
		for (MXSTUDIO_DEVICE r : new MXSTUDIO_DEVICE[] { router, gatewayRouter })
			NetWindow.waitFor(() -> r.getCommandHandler().retrieveDataValue(r, new MXSTUDIO_METADATA("COMMON.FIRMWAREVERSION", "Firmware Version")));
	}

	@AfterEach
	void closeDialogs() throws Exception {
		NetWindow.closeDialogs();
	}

	@AfterAll
	static void stop() {
		NetWindow.stop();
	}

	/**
	 * One popup job as the user runs it: the popup item's action opens the settings dialog, Load From reads the
	 * router's settings, Next goes through the wizard's steps, Generate rules (where the summary has it) and the
	 * apply button send them, and the router's configuration then holds the expected text.
	 */
	static void runJob(MXSTUDIO_DEVICE dev, String menuId, int steps, String apply, String expected) {
		runJob(dev, menuId, dialog -> { }, steps, apply, expected);
	}

	/** What the user changes in the dialog after Load From, before the remaining steps. */
	interface Edit {
		void in(Window dialog) throws Exception;
	}

	static void runJob(MXSTUDIO_DEVICE dev, String menuId, Edit edit, int steps, String apply, String expected) {
		assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
			NetWindow.action(dev, menuId);
			Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
			NetWindow.loadFrom(dialog);
			edit.in(dialog);
			for (int i = 0; i < steps; i++)
				NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
			Component generate = NetWindow.find(dialog, c -> c instanceof JButton && c.isShowing() && ((JButton) c).getText().toLowerCase().startsWith("generate"));
			if (generate != null)
				NetWindow.press(dialog, ((JButton) generate).getText());
			NetWindow.press(dialog, apply);
			NetWindow.closeProgress();
			String config = NetWindow.devices.device(dev.ip).get("config");
			assertTrue(config.contains(expected), config);
		});
	}

	static final String APPLY = NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.APPLY");

	@Test
	void vlan() {
		runJob(router, MenuID.MENU_EDR_VLAN, 0, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"), "topple vlan");
	}

	@Test
	void interfaceSettings() {
		// the router's WAN, loaded as off, arrives as its own block
		runJob(router, MenuID.MENU_EDR_INTERFACESETTINGS, 3, APPLY, "interface wan\n shutdown");
	}

	/** Port 2 made a Trunk port with tagged VLANs 10 and 20. */
	@Test
	void vlanTrunkPort() {
		runJob(gatewayRouter, MenuID.MENU_EDR_VLAN, dialog -> SwingUtilities.invokeAndWait(() -> {
			JTable ports = (JTable) NetWindow.find(dialog, c -> c instanceof JTable && ((JTable) c).getRowCount() > 1);
			ports.getModel().setValueAt("Trunk", 1, 2);
			ports.getModel().setValueAt("10,20", 1, 4);
		}), 0, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"), "switchport trunk fixed vlan add 10,20");
	}

	/** A new port's VLAN settings, tagged and untagged lists not yet set: its PVID 1 is checked as valid, and it is no member of VLAN 2. */
	@Test
	void vlanNewPortChecks() {
		EDR_PORT_VLAN_DATA port = new EDR_PORT_VLAN_DATA(1, "port 1");
		assertTrue(port.isAllVLANValid(false));
		assertFalse(port.hasManagementVID(2));
	}

	@Test
	void routerInterfaceSettings() {
		runJob(gatewayRouter, MenuID.MENU_EDR_ROUTER_INTERFACESETTINGS, 3, APPLY, "interface");
	}

	/** A router whose DHCP server is off as a whole loads with DHCP unchecked, though its LAN entries are enabled. */
	@Test
	void routerInterfaceSettingsKeepsDhcpGloballyOff() {
		String dhcp = "1.3.6.1.4.1.8691.6.9.33.";
		JsonObject snmp = NetWindow.devices.device(gatewayRouter.ip).table("snmp");
		JsonObject before = snmp.deepCopy();
		try {
			snmp.addProperty(dhcp + "5.0", "i:0");
			for (int port = 1; port <= 3; port++)
				snmp.addProperty(dhcp + "3." + port, "i:1");
			assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
				NetWindow.action(gatewayRouter, MenuID.MENU_EDR_ROUTER_INTERFACESETTINGS);
				Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
				NetWindow.loadFrom(dialog);
				for (int i = 0; i < 2; i++)
					NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
				JCheckBox box = (JCheckBox) NetWindow.find(dialog, c -> c instanceof JCheckBox && c.isShowing() && ((JCheckBox) c).getText().contains("DHCP Server"));
				assertFalse(box.isSelected());
			});
		} finally {
			for (String oid : snmp.keySet().toArray(new String[0]))
				if (oid.startsWith(dhcp + "5.") || oid.startsWith(dhcp + "3."))
					snmp.remove(oid);
			for (String oid : before.keySet())
				if (oid.startsWith(dhcp + "5.") || oid.startsWith(dhcp + "3."))
					snmp.add(oid, before.get(oid));
		}
	}

	@Test
	void firewall() {
		runJob(router, MenuID.MENU_EDR_FIREWALLSETTINGS, 1, APPLY, "firewall");
	}

	@Test
	void vpn() {
		runJob(router, MenuID.MENU_EDR_VPNSETTINGS, 2, APPLY, "ipsec");
	}

	/** A tunnel added beside the loaded one reaches the router under a name of its own. */
	@Test
	void vpnNewTunnel() {
		runJob(router, MenuID.MENU_EDR_VPNSETTINGS, dialog -> {
			NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
			NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.VPN.PANEL.ADD"));
		}, 1, APPLY, "ipsec tunnel2\n");
	}

	/** On the wizard's summary step the Close button closes the dialog. */
	@Test
	void vpnSummaryCloses() {
		assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
			NetWindow.action(router, MenuID.MENU_EDR_VPNSETTINGS);
			Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
			NetWindow.loadFrom(dialog);
			for (int i = 0; i < 2; i++)
				NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.NEXT"));
			NetWindow.press(dialog, NetWindow.NET.getString("DIALOG.EDR.INTERFACESETTINGS.STEP.CLOSE"));
			assertFalse(dialog.isDisplayable());
		});
	}

	/** The VPN summary's rules of two routers: each router is sent only its own row, with the local network set there. */
	@Test
	void vpnSummaryRowsReachOnlyTheirRouter() {
		VPNIPsecTableModel rules = new VPNIPsecTableModel();
		rules.addDefaultRow();
		rules.addDefaultRow();
		rules.setValueAt(router.ip, 0, VPNIPsecTableModel.TABLE_COLUMN_TARGET_DEVICE_INDEX);
		rules.setValueAt(gatewayRouter.ip, 1, VPNIPsecTableModel.TABLE_COLUMN_TARGET_DEVICE_INDEX);
		rules.setValueAt("10.9.9.0", 1, VPNIPsecTableModel.TABLE_COLUMN_IPSEC_TUNNEL_LOCAL_NETWORK_INDEX);
		Vector<?> settings = (Vector<?>) rules.toMetadata(router).getValue();
		assertEquals(1, settings.size());
		assertEquals(VPNIPsecTableModel.DEFAULT_NETWORK, ((VPNIPSecSetting_CLI) settings.get(0)).ipsec_localnetwork);
	}

	@Test
	void nat() {
		runJob(router, MenuID.MENU_EDR_NATSETTINGS, 1, APPLY, "nat");
	}

	/** A NAT rule list with room for one rule takes one: a second Add is refused. */
	@Test
	void natAddStopsAtRuleLimit() throws Exception {
		NATPolicyPanel panel = new NATPolicyPanel(1);
		JButton add = (JButton) NetWindow.find(panel, c -> c instanceof JButton && NetWindow.NET.getString("DIALOG.EDR.NAT.PANEL.ADD").equals(((JButton) c).getText()));
		SwingUtilities.invokeAndWait(() -> {
			// the 1-1 form's two shown fields: host IP and interface IP
			for (int i = 0; i < 2; i++)
				((JTextField) NetWindow.find(panel, c -> c instanceof JTextField && c.isVisible() && ((JTextField) c).getText().isEmpty())).setText("192.168.127." + (5 + i));
		});
		SwingUtilities.invokeAndWait(add::doClick);
		SwingUtilities.invokeAndWait(add::doClick);
		assertEquals(1, ((JTable) NetWindow.find(panel, c -> c instanceof JTable)).getRowCount());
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
		assertEquals("Hall-9", NetWindow.devices.device(router.ip).get("location"));
	}
}
