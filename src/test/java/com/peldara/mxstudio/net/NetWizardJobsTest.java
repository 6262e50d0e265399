package com.peldara.mxstudio.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.peldara.mxstudio.net.cmd.NetCmd;
import com.peldara.mxstudio.net.cmd.process.tp3.UserManagementUsernameHandler;
import com.peldara.mxstudio.net.tp3.panels.AccountLockoutPanel;
import com.peldara.mxstudio.net.usermanagement.panels.NetUserManagementPanel;
import com.peldara.mxstudio.net.usermanagement.panels.tables.UserAccountTableModel;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE;
import com.peldara.mxstudio.platform.security.SecurityItem;
import com.peldara.mxstudio.platform.security.SecurityProfile;

import standin.device.DeviceStandIn;

/** The net wizard-like jobs (security wizard, user management) run against switches of the device stand-in. */
class NetWizardJobsTest {

	static MXSTUDIO_DEVICE sw, tp3;

	static DeviceStandIn standIn;

	@BeforeAll
	static void search() throws Exception {
		standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		NetCmd cmd = new NetCmd();
		cmd.initialize();
		cmd.reset();
		Vector<MXSTUDIO_DEVICE> found = new Vector<MXSTUDIO_DEVICE>();
		cmd.register_bcast_search_callback(found::add);
		cmd.search(3000);
		sw = found.stream().filter(d -> d.ip.equals("127.0.0.2")).findFirst().get();
		tp3 = found.stream().filter(d -> d.ip.equals("127.0.0.13")).findFirst().get();
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	static JTable table(Container c) {
		for (Component child : c.getComponents()) {
			JTable t = child instanceof JTable ? (JTable) child : child instanceof Container ? table((Container) child) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Security wizard: the Accessible IP item with the basic profile's defaults and one address replaces the list and is read back. */
	@Test
	void securityWizardAccessibleIpAppliesAndReadsBack() {
		MXSTUDIO_SECURITY_WIZARD_INTERFACE wizard = sw.getCommandHandler().getSecurityWizardInterface();
		MXSTUDIO_DEVICE[] devs = { sw };
		SecurityItem item = Arrays.stream(wizard.getAllSecurityItems(devs))
				.filter(i -> i.getTag().endsWith("ACCESSIBLEIP")).findFirst().get();
		SecurityProfile profile = wizard.getAllSecurityProfiles(devs)[0];
		for (String ip : new String[] { "127.0.0.199", "127.0.0.200" }) {
			MXSTUDIO_SETTING_PANEL panel = wizard.getSecurityPanel(item);
			((MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panel).setUiSecurityWizardDefault(profile);
			table(panel).setValueAt(ip, 0, 1);
			assertTrue(((MXSTUDIO_SECURITY_WIZARD_SETTING_PANEL_INTERFACE) panel).validatePanelSettingForSecurityWizard(profile));
			Vector<MXSTUDIO_METADATA> applied = panel.getConfigurationData();
			assertEquals(1, sw.getCommandHandler().activeConfiguration(panel.getID(), sw, applied, null));
		}

		MXSTUDIO_SETTING_PANEL reloaded = wizard.getSecurityPanel(item);
		assertTrue(reloaded.onLoadSettings(sw));
		Vector<MXSTUDIO_METADATA> read = reloaded.getConfigurationData();
		assertEquals("1", String.valueOf(read.get(0).getValue()));
		assertEquals(Arrays.asList("127.0.0.200"), read.stream().filter(m -> m.getTag().equals("NET.ACCESSIBLEIP.IPADDR"))
				.map(m -> String.valueOf(m.getValue())).filter(v -> !v.isEmpty()).collect(Collectors.toList()));
	}

	/** Account lockout on a firmware 5 switch: lockout turned on through the panel is shown on again when the panel is reloaded. */
	@Test
	void accountLockoutTurnedOnReadsBackOn() {
		AccountLockoutPanel panel = new AccountLockoutPanel();
		panel.setUiSecurityWizardDefault(null);
		assertEquals(1, tp3.getCommandHandler().activeConfiguration(panel.getID(), tp3, panel.getConfigurationData(), null));
		AccountLockoutPanel reloaded = new AccountLockoutPanel();
		assertTrue(reloaded.onLoadSettings(tp3));
		assertEquals(Boolean.TRUE, reloaded.getConfigurationData().get(0).getValue());
	}

	/** User management on a firmware 5 switch: an account added through the panel goes over the CLI and is listed again. */
	@Test
	void userManagementAddsAccountAndListsIt() {
		assertEquals("33", tp3.userData);
		assertTrue(tp3.unLock("admin", ""));
		NetUserManagementPanel panel = new NetUserManagementPanel();
		UserAccountTableModel model = (UserAccountTableModel) table(panel).getModel();
		model.addDefaultRow("op1");
		int row = model.getRowCount() - 1;
		model.setValueAt(NetWindow.NET.getString("PANEL.USER.MANAGEMENT.ACTION.ADDMODIFY"), row, 0);
		model.setValueAt("User", row, 2);
		model.setValueAt("pass1", row, 4);
		assertEquals(1, tp3.getCommandHandler().activeConfiguration(panel.getPanelId(), tp3, panel.createMetadata(), null));

		NetUserManagementPanel reloaded = new NetUserManagementPanel();
		assertTrue(reloaded.onLoadSettings(tp3));
		UserAccountTableModel listed = (UserAccountTableModel) table(reloaded).getModel();
		int r = listed.getRowCount() - 1;
		assertEquals("op1", listed.getValueAt(r, 3));
		assertEquals("User", listed.getValueAt(r, 2));
		assertEquals(Boolean.TRUE, listed.getValueAt(r, 1));
	}

	/** The user list of "show users": a row that shows no Active keeps its authority, and an indented blank line after the rows adds no user. */
	@Test
	void userListRowWithoutActiveKeepsTheAuthorities() {
		MetadataValue users = new UserManagementUsernameHandler().parseCliResponse("Username         Authority   Active\n"
				+ "---------------- ----------- ------\n" + "op1  user\n    admin  admin  Active\n    op2  user  Active\n      ");
		assertEquals(Arrays.asList("op1", "admin", "op2"), Arrays.asList(users.getMetaValue("Username")));
		assertEquals(Arrays.asList("User", "Admin", "User"), Arrays.asList(users.getMetaValue("Authority")));
		assertEquals(Arrays.asList("", "Active", "Active"), Arrays.asList(users.getMetaValue("Active")));
	}
}
