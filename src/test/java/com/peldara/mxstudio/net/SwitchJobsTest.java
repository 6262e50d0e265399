package com.peldara.mxstudio.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.time.Duration;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.peldara.mxstudio.frame.dialog.poe.PoEDialog;
import com.peldara.mxstudio.frame.dialog.redundancy.ConfigureCommRedundancyDialog;
import com.peldara.mxstudio.frame.dialog.redundancy.ViewCommRedundancyStatusDialog;
import com.peldara.mxstudio.frame.dialog.vlan.VLANQuery;
import com.peldara.mxstudio.frame.menu.MenuID;
import com.peldara.mxstudio.net.panels.RelayWarningEventsSettingPanel;
import com.peldara.mxstudio.frame.dialog.vlan.information.DEVICE_VLAN_STATUS;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;

/** The switch jobs of the main window that rest on the net handler, run from the window against a switch of the device stand-in. */
class SwitchJobsTest {

	static MXSTUDIO_DEVICE sw;
	static Vector<MXSTUDIO_DEVICE> devices = new Vector<MXSTUDIO_DEVICE>();

	@BeforeAll
	static void searchSwitch() throws Exception {
		NetWindow.start();
		sw = NetWindow.device(System.getProperty("net.test.switch", "127.0.0.2"));
		devices.add(sw);
	}

	@AfterEach
	void closeDialogs() throws Exception {
		NetWindow.closeDialogs();
	}

	@AfterAll
	static void stop() {
		NetWindow.stop();
	}

	/** The port check the 802.1Q VLAN and port settings jobs start with passes on the switch and gives its ports. */
	static void portCheckPasses(CHECKPORT_CONSISTENCY_THREAD check) {
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			CheckPortConsistencyDialog dlg = new CheckPortConsistencyDialog(null, true, check);
			dlg.setSelectedDevices(devices);
			dlg.exec();
			dlg.setVisible(true);
			assertTrue(dlg.canStartConfigure());
			assertEquals(8, dlg.getPortVector().size());
			dlg.cleanStaticData();
		});
	}

	@Test
	void vlanPortCheck() {
		portCheckPasses(new com.peldara.mxstudio.frame.dialog.vlan.ConsistencyCheck());
	}

	/** A switch on firmware V10 passes the 802.1Q VLAN port check as one on V3 does. */
	@Test
	void vlanPortCheckOnFirmwareTen() {
		NetWindow.devices.device(sw.ip).set("firmware", "10.1");
		try {
			portCheckPasses(new com.peldara.mxstudio.frame.dialog.vlan.ConsistencyCheck());
		} finally {
			NetWindow.devices.device(sw.ip).set("firmware", "3.8");
		}
	}

	/** Cancel pressed while the 802.1Q VLAN port check of two matching switches still runs leaves the configuration unstarted. */
	@Test
	void vlanPortCheckCancelled() {
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			com.peldara.mxstudio.frame.dialog.vlan.CheckPortConsistencyDialog dlg = new com.peldara.mxstudio.frame.dialog.vlan.CheckPortConsistencyDialog(null, true);
			Vector<MXSTUDIO_DEVICE> two = new Vector<MXSTUDIO_DEVICE>(devices);
			two.add(sw);
			dlg.setSelectedDevices(two);
			SwingUtilities.invokeLater(() -> dlg.setVisible(true));
			NetWindow.waitFor(dlg::isShowing);
			NetWindow.press(dlg, NetWindow.res.getString("DIALOG.8021QVLAN.CHECKCONSISTENT.CANCEL"));
			// the check exec() starts, going on after the press
			dlg.run();
			assertFalse(com.peldara.mxstudio.frame.dialog.vlan.CheckPortConsistencyDialog.canStartConfigure());
		});
	}

	@Test
	void portSettingsPortCheck() {
		portCheckPasses(new com.peldara.mxstudio.frame.dialog.port.ConsistencyCheck());
	}

	/** The 802.1Q VLAN view reads the switch's management VID and its VLAN table. */
	@Test
	void vlanView() {
		DEVICE_VLAN_STATUS status = new DEVICE_VLAN_STATUS(sw);
		assertTrue(new VLANQuery().QueryVLANTable(status, null));
		assertEquals("1", status.getManagementVID());
		assertEquals(1, status.getVlanJoinedVector().size());
	}

	/**
	 * Redundancy (1 RSTP, 2 Turbo Ring, 3 Turbo Ring V2, 4 Turbo Chain): with the protocol active on the switch, the
	 * dialog's Load From reads its settings into the protocol's panel, and Activate sets the protocol on the switch again.
	 */
	@ParameterizedTest
	@ValueSource(strings = { "1", "2", "3", "4" })
	void redundancyLoadsAndActivates(String protocol) {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			NetWindow.devices.device(sw.ip).set("redundancy", protocol);
			NetWindow.action(sw, MenuID.CONFIGURE_REDUNDANCY);
			Window dialog = NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
			NetWindow.loadFrom(dialog);
			assertEquals(NetWindow.res.getString("PANEL.MULTIPLESETTINGS.LOADFROMDEVICE.FINISHED"), NetWindow.lastMessage);
			NetWindow.devices.device(sw.ip).set("redundancy", "0");
			NetWindow.press(dialog, NetWindow.res.getString("DIALOG.REDUNDANCY.ACTIVE"));
			NetWindow.closeProgress();
			assertEquals(protocol, NetWindow.devices.device(sw.ip).get("redundancy"));
		});
	}

	/** The RSTP panel's port table (the column after Enable RSTP is the edge port) in the shown redundancy dialog. */
	static JTable rstpPorts(Window dialog) {
		return (JTable) NetWindow.find(dialog, c -> c instanceof JTable && ((JTable) c).getColumnCount() == 5
				&& NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.EDGEPORT").equals(((JTable) c).getColumnName(2)));
	}

	/** RSTP in the redundancy dialog of dev: Load From, port 1 set to Force edge (the label the panel offers), Activate; returns dev's configuration. */
	static String activateForceEdgeOnPort1(MXSTUDIO_DEVICE dev) throws Exception {
		NetWindow.devices.device(dev.ip).set("redundancy", "1");
		NetWindow.action(dev, MenuID.CONFIGURE_REDUNDANCY);
		Window dialog = NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
		NetWindow.loadFrom(dialog);
		JTable ports = rstpPorts(dialog);
		SwingUtilities.invokeAndWait(() -> ports.setValueAt(NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FORCEEDGE"), 0, 2));
		NetWindow.press(dialog, NetWindow.res.getString("DIALOG.REDUNDANCY.ACTIVE"));
		NetWindow.closeProgress();
		return NetWindow.devices.device(dev.ip).get("config");
	}

	/** RSTP: port 1 set to Force edge (the label the panel offers) is a forced edge port on the switch after Activate. */
	@Test
	void rstpForceEdgeReachesTheSwitch() {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			assertTrue(activateForceEdgeOnPort1(sw).contains("interface ethernet 1/1\nspanning-tree\nspanning-tree edge-port\n"));
		});
	}

	/**
	 * RSTP on a router (no Auto edge): Load From shows the port the router reports as Force edge (1) as Force edge; a
	 * switch's dialog opened afterwards still offers Auto and loads its port reported as False (2).
	 */
	@Test
	void rstpEdgeLoadsOnRouterThenSwitch() {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			MXSTUDIO_DEVICE router = NetWindow.device("127.0.0.10");
			assertTrue(router.unLock("admin", "secret1"));
			NetWindow.devices.device(router.ip).set("redundancy", "1");
			NetWindow.devices.device(router.ip).table("snmp").addProperty("1.3.6.1.4.1.8691.6.8.61.6.1", "i:1");
			NetWindow.action(router, MenuID.CONFIGURE_REDUNDANCY);
			Window dialog = NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
			NetWindow.loadFrom(dialog);
			assertEquals(NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FORCEEDGE"), rstpPorts(dialog).getValueAt(0, 2));
			NetWindow.closeDialogs();
			NetWindow.devices.device(sw.ip).set("redundancy", "1");
			NetWindow.devices.device(sw.ip).table("snmp").addProperty("1.3.6.1.4.1.8691.7.6.61.6.1", "i:2");
			NetWindow.action(sw, MenuID.CONFIGURE_REDUNDANCY);
			dialog = NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
			JTable ports = rstpPorts(dialog);
			assertEquals(NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.AUTO"), ports.getValueAt(0, 2));
			NetWindow.loadFrom(dialog);
			assertEquals(NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.FALSE"), ports.getValueAt(0, 2));
		});
	}

	/** RSTP: Hello time typed as "abc" after Load From is refused by Activate with the RSTP warning, and nothing reaches the switch. */
	@Test
	void rstpHelloTimeNotANumberIsRefused() {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			NetWindow.devices.device(sw.ip).set("redundancy", "1");
			NetWindow.action(sw, MenuID.CONFIGURE_REDUNDANCY);
			Window dialog = NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
			NetWindow.loadFrom(dialog);
			NetWindow.devices.device(sw.ip).set("redundancy", "0");
			// the field right of the Hello time label, on its row
			Component hello = NetWindow.find(dialog, c -> c instanceof JLabel && NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.HELLOTIME").equals(((JLabel) c).getText()));
			JTextField helloTime = (JTextField) NetWindow.find(dialog, c -> c instanceof JTextField && c.getParent() == hello.getParent() && c.getX() > hello.getX()
					&& Math.abs(c.getBounds().getCenterY() - hello.getBounds().getCenterY()) < 5);
			SwingUtilities.invokeAndWait(() -> helloTime.setText("abc"));
			NetWindow.press(dialog, NetWindow.res.getString("DIALOG.REDUNDANCY.ACTIVE"));
			NetWindow.waitFor(dialog::isShowing);
			assertEquals(NetWindow.res.getString("DIALOG.REDUNDANCY.PANEL.RSTP.WARNING"), NetWindow.lastMessage);
			assertEquals("0", NetWindow.devices.device(sw.ip).get("redundancy"));
		});
	}

	/** RSTP on a router: port 1 set to Force edge is a forced edge port on the router after Activate. */
	@Test
	void rstpForceEdgeReachesTheRouter() {
		assertTimeoutPreemptively(Duration.ofSeconds(150), () -> {
			MXSTUDIO_DEVICE router = NetWindow.device("127.0.0.10");
			assertTrue(router.unLock("admin", "secret1"));
			assertTrue(activateForceEdgeOnPort1(router).contains("interface ethernet 1/1\n spanning-tree\n spanning-tree edge-port\n"));
		});
	}

	/** Redundancy status view: the dialog's Overview shows the switch's active protocol. */
	@Test
	void redundancyStatusShowsTheActiveProtocol() {
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			NetWindow.devices.device(sw.ip).set("redundancy", "3");
			NetWindow.action(sw, MenuID.CONFIGURE_REDUNDANCY);
			JDialog dialog = (JDialog) NetWindow.awaitWindow(ConfigureCommRedundancyDialog.class);
			JMenuItem overview = (JMenuItem) dialog.getJMenuBar().getMenu(1).getMenuComponent(0);
			assertEquals(NetWindow.res.getString("DIALOG.REDUNDANCY.MENU.OVERVIEW"), overview.getText());
			SwingUtilities.invokeLater(overview::doClick);
			JTable table = (JTable) NetWindow.find(NetWindow.awaitWindow(ViewCommRedundancyStatusDialog.class), c -> c instanceof JTable);
			NetWindow.waitFor(() -> table.getRowCount() > 0 && "Turbo Ring V2".equals(table.getValueAt(0, 1)));
		});
	}

	/** Port settings: a port's description typed in the dialog reaches the switch and is read back. */
	@Test
	void portSettingsDescriptionReadsBack() {
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			NetWindow.action(sw, MenuID.PORT);
			Window dialog = NetWindow.awaitWindow(MultipleSettingsDialog.class);
			NetWindow.loadFrom(dialog);
			JTable ports = (JTable) NetWindow.find(dialog, c -> c instanceof JTable && ((JTable) c).getColumnCount() > 3);
			SwingUtilities.invokeAndWait(() -> ports.getModel().setValueAt("Uplink", 0, 3));
			NetWindow.press(dialog, NetWindow.PLATFORM.getString("PANEL.MULTIPLESETTINGS.INFORMATIONOVERVIEW.BUTTON.ACTIVE"));
			NetWindow.closeProgress();
			MXSTUDIO_METADATA description = new MXSTUDIO_METADATA("COMMON.PORTSETTING.DESCRIPTION", "Description");
			assertTrue(sw.getCommandHandler().retrieveDataValue(sw, description));
			assertEquals("Uplink", ((MetadataValue) description.getValue()).getMetaValue(((MetadataValue) description.getValue()).getMetaKeys()[0].toString())[0]);
		});
	}

	/** PoE (an Admin's job) from the PoE switch's popup: Load From shows its ports (port 4 off), and port 4 turned on in high power mode is so on the switch after Activate. */
	@Test
	void poeSettingsLoadAndApply() {
		assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
			NetWindow.loginAdmin();
			MXSTUDIO_DEVICE poe = NetWindow.device("127.0.0.14");
			JMenuItem item = NetWindow.popupItem(poe, MenuID.POE);
			SwingUtilities.invokeLater(item::doClick);
			Window dialog = NetWindow.awaitWindow(PoEDialog.class);
			NetWindow.loadFrom(dialog);
			JTable ports = (JTable) NetWindow.find(dialog, c -> c instanceof JTable && ((JTable) c).getColumnCount() == 3);
			assertEquals(4, ports.getRowCount());
			assertEquals(false, ports.getValueAt(3, 1));
			SwingUtilities.invokeAndWait(() -> {
				ports.setValueAt(true, 3, 1);
				ports.setValueAt(NetWindow.res.getString("DIALOG.POESETTING.PORTSETTING.COLUMN.OUTPUTMODE.HIGHPOWER"), 3, 2);
			});
			NetWindow.press(dialog, NetWindow.res.getString("DIALOG.POESETTING.ACTIVE"));
			NetWindow.closeProgress();
			assertEquals("i:1", NetWindow.devices.device(poe.ip).table("snmp").get("1.3.6.1.4.1.8691.7.61.46.12.4").getAsString());
			assertEquals("i:1", NetWindow.devices.device(poe.ip).table("snmp").get("1.3.6.1.4.1.8691.7.61.46.11.4").getAsString());
		});
	}

	/** A PoE port power set the switch does not answer (the PoE switch as seen at an unused address) reports the timeout. */
	@Test
	void poePowerSetUnansweredFails() throws Exception {
		MXSTUDIO_DEVICE poe = (MXSTUDIO_DEVICE) NetWindow.device("127.0.0.14").clone();
		poe.ip = "127.0.0.99";
		Vector<String[]> ports = new Vector<String[]>();
		ports.add(new String[] { "4", "1" });
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("NET.POE.PORT.POWER", "PoE", ports));
		assertEquals(-2, poe.getCommandHandler().activeConfiguration("PANEL.NET.POE.PORT", poe, v, null));
	}

	/** SNMP settings through the switch's web form: an encryption key with '&' and '+' lands on the switch as typed. */
	@Test
	void snmpEncryptionKeyWithFormCharactersReachesTheSwitch() {
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("COMMON.SNMP.ADMIN_AUTHTYPEPOLICY", "Admin Data Encryption Key", "Plant&Key+1"));
		assertEquals(1, sw.getCommandHandler().activeConfiguration("PANEL.COMMON.SNMP", sw, v, null));
		assertEquals("Plant&Key+1", NetWindow.devices.device(sw.ip).get("web_SwitchSNMPSetting_snmp_admin_dpvcy"));
	}

	/** NTP settings applied with one list to a Turbo Pack 3 switch twice (as to several switches) send the same request each time. */
	@Test
	void ntpSettingsListServesTwoApplies() throws Exception {
		MXSTUDIO_DEVICE tp3 = NetWindow.device("127.0.0.13");
		assertTrue(tp3.unLock("admin", ""));
		Vector<MXSTUDIO_METADATA> v = new Vector<MXSTUDIO_METADATA>();
		v.add(new MXSTUDIO_METADATA("COMMON.NTP.ENABLED", "NTP", "1"));
		v.add(new MXSTUDIO_METADATA("COMMON.NTP.1STNTPSERVER", "1st Time Server", "127.0.0.1"));
		assertEquals(1, tp3.getCommandHandler().activeConfiguration("PANEL.COMMON.NTPSETTING", tp3, v, null));
		assertEquals(1, tp3.getCommandHandler().activeConfiguration("PANEL.COMMON.NTPSETTING", tp3, v, null));
		assertEquals(2, v.size());
	}

	/** User management is in the popup only of a switch whose line serves it. */
	@Test
	void userManagementOfferedWhereItWorks() throws Exception {
		assertNull(NetWindow.popupItem(NetWindow.device("127.0.0.11"), MenuID.USERMANAGEMENT));
		assertNull(NetWindow.popupItem(NetWindow.device("127.0.0.3"), MenuID.USERMANAGEMENT));
		assertTrue(NetWindow.popupItem(NetWindow.device("127.0.0.13"), MenuID.USERMANAGEMENT) != null);
	}

	/** Relay warning: a port index repeated in the cell still being typed in is refused by Apply, as a committed one is. */
	@Test
	void relayWarningRepeatedIndexBeingTypedIsRefused() throws Exception {
		boolean[] applied = new boolean[1];
		SwingUtilities.invokeAndWait(() -> {
			RelayWarningEventsSettingPanel panel = new RelayWarningEventsSettingPanel("Relay");
			((AbstractButton) NetWindow.find(panel, c -> c instanceof AbstractButton && NetWindow.NET.getString("PANEL.RELAYWARNING.SETRELAY1").equals(((AbstractButton) c).getText()))).doClick();
			AbstractButton add = (AbstractButton) NetWindow.find(panel, c -> c instanceof AbstractButton && ((AbstractButton) c).getIcon() instanceof ImageIcon
					&& ((ImageIcon) ((AbstractButton) c).getIcon()).getDescription().endsWith("plus.png"));
			add.doClick();
			add.doClick();
			JTable ports = (JTable) NetWindow.find(panel, c -> c instanceof JTable);
			ports.editCellAt(1, 0);
			((JTextField) ports.getEditorComponent()).setText("1");
			applied[0] = panel.BeforeExec();
		});
		assertFalse(applied[0]);
	}
}
