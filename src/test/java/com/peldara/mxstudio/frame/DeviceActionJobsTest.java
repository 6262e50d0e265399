package com.peldara.mxstudio.frame;

import static com.peldara.mxstudio.frame.WindowDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.field.IPTextField;
import com.peldara.mxstudio.frame.configure.ConfigureDialog;
import com.peldara.mxstudio.frame.configure.settingtree.SettingItemTreeNode;
import com.peldara.mxstudio.frame.dialog.cli.ExecuteCLIDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationExportDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationImportDialog;
import com.peldara.mxstudio.frame.dialog.device.FactoryDefaultDialog;
import com.peldara.mxstudio.frame.dialog.device.LocatorDialog;
import com.peldara.mxstudio.frame.dialog.exec.ConfigurationSequenceDialog;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.firmware.FirmwareMultiUpgradeDialog;
import com.peldara.mxstudio.frame.dialog.firmware.FirmwareUpgradeDialog;
import com.peldara.mxstudio.frame.dialog.network.ConfigureMultiNetworkDialog;
import com.peldara.mxstudio.frame.dialog.network.ConnectivityTestDialog;
import com.peldara.mxstudio.frame.dialog.password.PasswordUnlockDialog;
import com.peldara.mxstudio.frame.dialog.redundancy.ConfigureCommRedundancyDialog;
import com.peldara.mxstudio.frame.dialog.redundancy.ViewCommRedundancyStatusDialog;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.menu.MenuID;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.iw.ui.WirelessMultipleSettingsDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The device actions of the toolbar and the device popup, run on the device stand-in's devices. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeviceActionJobsTest {

    @TempDir
    static Path dir;

    @BeforeAll
    static void setUp() throws Exception {
        start();
    }

    @AfterEach
    void closeLeftDialogs() throws Exception {
        closeDialogs();
    }

    @AfterAll
    static void tearDown() {
        stop();
    }

    /** Unlock with a typed password; export the unlock file, remove the device, search it again and unlock it with the file. */
    @Test
    @Order(1)
    void unlockWithPasswordThenWithUnlockFile() throws Exception {
        MXSTUDIO_DEVICE sw = device("127.0.0.3");
        assertEquals(1, sw.getLockStatus());
        select(sw);
        clickToolbar("MAIN_FRAME.BUTTON.UNLOCK.TOOLTIP");
        Window dlg = awaitWindow(PasswordUnlockDialog.class);
        SwingUtilities.invokeAndWait(() -> find(dlg, JPasswordField.class).setText("secret1"));
        click(dlg, "DIALOG.UNLOCK.UNLOCK");
        closeProgress();
        assertEquals(0, find("127.0.0.3").getLockStatus());

        File unlock = dir.resolve("unlock.properties").toFile();
        select(sw);
        clickMenu("MAIN_FRAME.MAINMENU.EXPORT_UNLOCK_FILE");
        chooseFile(unlock);
        waitFor(() -> unlock.length() > 0);
        select(sw);
        // as the mouse release in the table does, the selection is mirrored to the tree
        SwingUtilities.invokeAndWait(() -> frame.mappingTableSelectionToTree(frame.getSelectedDevicesVector()));
        SwingUtilities.invokeAndWait(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.REMOVEDEVICE)));
        assertTrue(find("127.0.0.3") == null, "device removed");
        // a new search starts from the handlers' reset, as every search of the window does
        SwingUtilities.invokeAndWait(frame::clearAllChildrenNode);

        sw = device("127.0.0.3");
        assertEquals(1, sw.getLockStatus());
        select(sw);
        clickToolbar("MAIN_FRAME.BUTTON.UNLOCK.TOOLTIP");
        Window byFile = awaitWindow(PasswordUnlockDialog.class);
        click(byFile, "DIALOG.UNLOCK.BYFILE");
        click(byFile, "DIALOG.UNLOCK.FILECHOOSER");
        chooseFile(unlock);
        click(byFile, "DIALOG.UNLOCK.UNLOCK");
        closeProgress();
        assertEquals(0, find("127.0.0.3").getLockStatus());
    }

    /** Firmware upgrade of one device: the chosen file's version reaches the device. */
    @Test
    @Order(2)
    void firmwareUpgradeOneDevice() throws Exception {
        File rom = dir.resolve("fw_3.9.rom").toFile();
        Files.write(rom.toPath(), new byte[] { 1, 2, 3 });
        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.FIRMWARE.TOOLTIP");
        Window dlg = awaitWindow(FirmwareUpgradeDialog.class);
        click(dlg, "DIALOG.FIRMWAREUPGRADE.BROWSE");
        chooseFile(rom);
        click(dlg, "DIALOG.FIRMWAREUPGRADE.UPGRADE");
        closeProgress();
        assertEquals("3.9", devices.device("127.0.0.2").get("firmware"));
    }

    /** Firmware upgrade of several devices: every one gets the file's version. */
    @Test
    @Order(3)
    void firmwareUpgradeSeveralDevices() throws Exception {
        File rom = dir.resolve("fw_3.4.rom").toFile();
        Files.write(rom.toPath(), new byte[] { 4, 5, 6 });
        select(device("127.0.0.2"), device("127.0.0.11"));
        clickToolbar("MAIN_FRAME.BUTTON.FIRMWARE.TOOLTIP");
        Window dlg = awaitWindow(FirmwareMultiUpgradeDialog.class);
        click(dlg, "DIALOG.FIRMWAREUPGRADE.BROWSE");
        chooseFile(rom);
        click(dlg, "DIALOG.FIRMWAREUPGRADE.UPGRADE");
        // the order of several devices is confirmed as offered
        click(awaitWindow(ConfigurationSequenceDialog.class), "PANEL.MULTICONFIG.SEQUENCELIST.BUTTON_OK");
        closeProgress();
        assertEquals("3.4", devices.device("127.0.0.2").get("firmware"));
        assertEquals("3.4", devices.device("127.0.0.11").get("firmware"));
    }

    /** Export one device's configuration to a file, change it, import it: the change reaches the device. */
    @Test
    @Order(4)
    void exportAndImportConfigurationOfOneDevice() throws Exception {
        File file = dir.resolve("switch.ini").toFile();
        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.EXPORT.TOOLTIP");
        Window export = awaitWindow(ConfigurationExportDialog.class);
        SwingUtilities.invokeAndWait(() -> find(export, JTextField.class).setText(file.getPath()));
        click(export, "DIALOG.CONFIG_EXPORT.EXPORT");
        waitFor(() -> !export.isShowing());
        String text = new String(Files.readAllBytes(file.toPath()));
        assertTrue(text.contains("name=Switch-A"), text);
        Files.write(file.toPath(), text.replace("name=Switch-A", "name=Imported").getBytes());

        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.IMPORT.TOOLTIP");
        Window in = awaitWindow(ConfigurationImportDialog.class);
        SwingUtilities.invokeAndWait(() -> find(in, JTextField.class).setText(file.getPath()));
        click(in, "DIALOG.CONFIG_IMPORT.IMPORT");
        waitFor(() -> !in.isShowing());
        assertEquals("Imported", devices.device("127.0.0.2").get("name"));
    }

    /** A CLI script runs on the device and its output is shown. */
    @Test
    @Order(5)
    void cliScript() throws Exception {
        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.CLI.TOOLTIP");
        Window dlg = awaitWindow(ExecuteCLIDialog.class);
        JTextArea script = find(dlg, JTextArea.class);
        SwingUtilities.invokeAndWait(() -> script.setText("configure\nsnmp-server location Scripted\nend\nshow system"));
        click(dlg, "DIALOG.CLI.EXCUTE");
        closeProgress();
        assertEquals("Scripted", devices.device("127.0.0.2").get("location"));
        click(dlg, "DIALOG.CLI.CANCEL");
    }

    /** The connectivity test passes every step on a device that answers them all. */
    @Test
    @Order(6)
    void connectivityTest() throws Exception {
        select(device("127.0.0.2"));
        SwingUtilities.invokeLater(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.CONNECTIVITY_TEST)));
        Window dlg = awaitWindow(ConnectivityTestDialog.class);
        JTable steps = find(dlg, JTable.class);
        click(dlg, "DIALOG.CONNTEST.RUN");
        waitFor(60, () -> {
            for (int r = 0; r < steps.getRowCount(); r++) {
                if (!"OK".equals(steps.getValueAt(r, 1)) && !"Fail".equals(steps.getValueAt(r, 1))) return false;
            }
            return true;
        });
        // the first step is the ping; the device stand-in serves no proprietary command port, so that step is not checked
        assertEquals("OK", steps.getValueAt(0, 1));
        click(dlg, "DIALOG.CONNTEST.CLOSE");
    }

    /** Factory default brings a changed device back to its default settings. */
    @Test
    @Order(7)
    void factoryDefault() throws Exception {
        devices.device("127.0.0.6").set("location", "Moved");
        select(device("127.0.0.6"));
        SwingUtilities.invokeLater(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.FACTORYDEFAULT)));
        Window dlg = awaitWindow(FactoryDefaultDialog.class);
        SwingUtilities.invokeLater(() -> button(dlg, "OK").doClick());
        closeProgress();
        assertEquals("Line 2", devices.device("127.0.0.6").get("location"));
    }

    /** Locate starts the device's locator through its handler. */
    @Test
    @Order(8)
    void locate() throws Exception {
        // the EDS-510E unlocked by the first test
        select(device("127.0.0.3"));
        SwingUtilities.invokeLater(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.LOCATOR)));
        Window dlg = awaitWindow(LocatorDialog.class);
        click(dlg, "DIALOG.LOCATOR.BUTTON.START");
        Window progress = awaitWindow(ExecuteProgressDialog.class);
        waitFor(button(progress, res.getString("DIALOG.EXECPROGRESS.CLOSE"))::isEnabled);
        assertEquals(res.getString("DIALOG.EXECPROGRESS.SUCCESS"), find(progress, JTable.class).getValueAt(0, 4));
        assertEquals("1", devices.device("127.0.0.3").get("locate"));
        closeProgress();
        click(dlg, "DIALOG.LOCATOR.BUTTON.CLOSE");
    }

    /** The redundancy status view shows the protocol each device runs. */
    @Test
    @Order(9)
    void redundancyStatusView() throws Exception {
        assertTrue(UserPrivilegeManager.getInstance().Login("Admin", "moxa"));
        devices.device("127.0.0.2").set("redundancy", "1");
        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.REDUNDANCY.TOOLTIP");
        JDialog dlg = (JDialog) awaitWindow(ConfigureCommRedundancyDialog.class);
        AbstractButton overview = (AbstractButton) find(dlg.getJMenuBar().getMenu(1).getPopupMenu(),
                c -> c instanceof JMenuItem && res.getString("DIALOG.REDUNDANCY.MENU.OVERVIEW").equals(((JMenuItem) c).getText()));
        SwingUtilities.invokeLater(overview::doClick);
        Window status = awaitWindow(ViewCommRedundancyStatusDialog.class);
        waitFor(() -> find(status, c -> c instanceof JLabel && res.getString("DIALOG.REDUNDANCY.VIEWSTATUS.ALLFINISHED").equals(((JLabel) c).getText())) != null);
        JTable table = find(status, JTable.class);
        assertEquals("127.0.0.2", table.getValueAt(0, 0));
        assertEquals("RSTP", table.getValueAt(0, 1));
    }

    /** Configure others: a checked item of the platform's system page reaches the device. */
    @Test
    @Order(10)
    void configureOthers() throws Exception {
        select(device("127.0.0.2"));
        clickToolbar("MAIN_FRAME.BUTTON.MULTISETTINGS.TOOLTIP");
        Window dlg = awaitWindow(ConfigureDialog.class);
        JTree items = find(dlg, JTree.class);
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < items.getRowCount(); r++) {
                SettingItemTreeNode node = (SettingItemTreeNode) items.getPathForRow(r).getLastPathComponent();
                if (node.getSettingItem().getPnael().getID().equals("PANEL.COMMON.SYSTEM")) items.setSelectionRow(r);
            }
        });
        // the location row: its check box and, at the same height, its field
        SwingUtilities.invokeAndWait(dlg::validate);
        String text = ResourceBundle.getBundle("com.peldara.mxstudio.platform.language.platform").getString("COMMON.PANEL.SYSTEM.LOCATION");
        JCheckBox location = (JCheckBox) find(dlg, c -> c instanceof JCheckBox && c.isShowing() && text.equals(((JCheckBox) c).getText()));
        Component field = find(dlg, c -> c instanceof JTextField && c.isShowing() && Math.abs(c.getLocationOnScreen().y - location.getLocationOnScreen().y) < 10);
        SwingUtilities.invokeAndWait(() -> {
            location.setSelected(true);
            ((JTextField) field).setText("Hall 9");
        });
        click(dlg, "DIALOG.MULTICONFIG.APPLYBUTTON");
        closeProgress();
        assertEquals("Hall 9", devices.device("127.0.0.2").get("location"));
    }

    /** Wireless Settings from the access point's device popup opens its dialog once: cancelled, it does not come back. */
    @Test
    @Order(11)
    void wirelessSettingsFromThePopupOpensOnce() throws Exception {
        devices.device("127.0.0.4").set("locked", "0");
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        select(device("127.0.0.4"));
        DeviceSortedTable table = find(frame.getContentPane(), DeviceSortedTable.class);
        rightPress(table);
        JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        JMenuItem item = (JMenuItem) find(popup, c -> c instanceof JMenuItem && com.peldara.mxstudio.iw.cmd.menu.MenuID.MENU_WIRELESS_SETTINGS.equals(((JMenuItem) c).getText()));
        assertTrue(item.isEnabled() && item.isVisible(), "Wireless Settings offered");
        int shown = 0;
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            popup.setVisible(false);
            item.doClick();
            done.set(true);
        });
        // the user cancels the modal dialog each time it shows, until the click has run every listener
        for (int i = 0; i < 300 && !done.get(); i++) {
            Window dlg = window(WirelessMultipleSettingsDialog.class);
            if (dlg != null) {
                SwingUtilities.invokeAndWait(button(dlg, "Cancel")::doClick);
                if (!dlg.isShowing()) shown++;
            }
            Thread.sleep(200);
        }
        assertTrue(done.get(), "click ran");
        assertEquals(1, shown);
    }

    /**
     * Configure network of several devices in their configuration order (from the switches' LLDP tables, the switch
     * behind the other first): each gets the next of the new addresses in that order.
     */
    @Test
    @Order(20)
    void configureNetworkOfSeveralDevicesInConfigurationOrder() throws Exception {
        assertTrue(UserPrivilegeManager.getInstance().Login("Admin", "moxa"));
        MXSTUDIO_DEVICE a = device("127.0.0.2"), b = device("127.0.0.3");
        select(a, b);
        clickToolbar("MAIN_FRAME.BUTTON.NETWORK.TOOLTIP");
        Window dlg = awaitWindow(ConfigureMultiNetworkDialog.class);
        // sort by link sequence; the choice returns when the order is made
        AtomicBoolean sorted = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            find(dlg, JComboBox.class).setSelectedIndex(6);
            sorted.set(true);
        });
        waitFor(sorted::get);
        List<String> order = frame.getAlreadySortedSequenceList().stream().map(d -> d.mac).toList();
        assertTrue(order.contains(a.mac) && order.indexOf(b.mac) < order.indexOf(a.mac), order.toString());
        SwingUtilities.invokeAndWait(() -> button(dlg, "IP").doClick());
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(dlg, c -> c instanceof IPTextField && c.isEnabled())).setText("127.0.0.30"));
        click(dlg, "DIALOG.CONFIGURE_NETWORK.GENERATE");
        click(dlg, "DIALOG.CONFIGURE_NETWORK.CONFIGURE");
        click(awaitWindow(ConfigurationSequenceDialog.class), "PANEL.MULTICONFIG.SEQUENCELIST.BUTTON_OK");
        closeProgress();
        assertEquals(b.mac, devices.device("127.0.0.30").get("mac"));
        assertEquals(a.mac, devices.device("127.0.0.31").get("mac"));
    }
}
