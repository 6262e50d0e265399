package com.peldara.mxstudio.frame;

import static com.peldara.mxstudio.frame.WindowDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.bcastsearch.NetworkAdapterSelectorDialog;
import com.peldara.mxstudio.frame.dialog.ipsearch.AddNetworkRangeDlg;
import com.peldara.mxstudio.frame.dialog.ipsearch.LoadIPListDlg;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.frame.table.forwarding.ForwardingTable;
import com.peldara.mxstudio.frame.table.iftable.InterfaceTable;
import com.peldara.mxstudio.frame.table.popup.DevicePanelPopupMenu;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The window's searches, ping lights and device tabs, run from the toolbar against the device stand-in. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SearchJobsTest {

    @BeforeAll
    static void setUp() throws Exception {
        start();
    }

    @AfterAll
    static void tearDown() {
        stop();
    }

    /** Broadcast search finds a device of every family the handlers serve. */
    @Test
    @Order(1)
    void broadcastSearchListsEveryFamily() throws Exception {
        clickToolbar("MAIN_FRAME.BUTTON.BCAST_SEARCH.TOOLTIP");
        Window dlg = awaitWindow(BroadcastSearchDialog.class);
        click(dlg, "DIALOG.BROADCASTSEARCH.EXECOPERATION.SEARCHBUTTON");
        // the adapter choice, offered when every handler searches by adapter, is taken as it stands
        Window adapters = window(NetworkAdapterSelectorDialog.class);
        if (adapters != null) SwingUtilities.invokeAndWait(() -> button(adapters, "OK").doClick());
        waitFor(90, () -> frame.getDevicesVector().size() == devices.devices().size());
        waitFor(90, button(dlg, res.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.CLOSEBUTTON"))::isEnabled);
        click(dlg, "DIALOG.BROADCASTSEARCH.EXECOPERATION.CLOSEBUTTON");
        Set<String> models = new HashSet<String>();
        for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) models.add(d.model);
        assertTrue(models.contains("EDS-508A") && models.contains("AWK-3131A") && models.contains("ioLogik_E1212")
                && models.contains("NPort 5110A") && models.contains("MGate MB3180") && models.contains("IVN-G4008"), models.toString());
    }

    /** IP-range search lists the devices of the added range only. */
    @Test
    @Order(2)
    void ipRangeSearch() throws Exception {
        clickToolbar("MAIN_FRAME.BUTTON.IP_SEARCH.TOOLTIP");
        Window dlg = awaitWindow(IPRangeSearchDialog.class);
        click(dlg, "IPRANGESEARCH.ADD");
        AddNetworkRangeDlg add = (AddNetworkRangeDlg) awaitWindow(AddNetworkRangeDlg.class);
        SwingUtilities.invokeAndWait(() -> add.setSearchRangeData(-1, true, "127.0.0.5", "127.0.0.6"));
        click(add, "IPRANGESEARCH.ADD");
        click(dlg, "IPRANGESEARCH.SEARCH");
        waitFor(90, button(dlg, res.getString("IPRANGESEARCH.CLOSE"))::isEnabled);
        click(dlg, "IPRANGESEARCH.CLOSE");
        Set<String> ips = new HashSet<String>();
        for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) ips.add(d.ip);
        assertEquals(Set.of("127.0.0.5", "127.0.0.6"), ips);
    }

    /** IP-list search reads the list file and unlocks a device with the password the file gives it. */
    @Test
    @Order(3)
    void ipListSearchUnlocksWithListedPassword() throws Exception {
        File list = File.createTempFile("ips", ".txt");
        Files.write(list.toPath(), "127.0.0.3 secret1\n127.0.0.8\n".getBytes());
        clickToolbar("MAIN_FRAME.BUTTON.IPLIST_SEARCH.TOOLTIP");
        Window dlg = awaitWindow(LoadIPListDlg.class);
        click(dlg, "DIALOG.IPSEARCH.LOADFROMLIST.LOAD");
        chooseFile(list);
        click(dlg, "DIALOG.IMPORTAMDPASTE.SEARCH");
        waitFor(90, button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.CANCEL"))::isEnabled);
        click(dlg, "DIALOG.IMPORTAMDPASTE.CANCEL");
        assertEquals(2, frame.getDevicesVector().size());
        assertEquals(0, find("127.0.0.3").getLockStatus());
    }

    /** The detail tabs show the selected switch's information, LLDP neighbours, forwarding and interface tables. */
    @Test
    @Order(4)
    void deviceTabs() throws Exception {
        MXSTUDIO_DEVICE sw = device("127.0.0.2");
        JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
        select(sw);
        waitFor(() -> infoText(tabs).contains("Switch-A"));

        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        JTable lldp = find((Container) tabs.getComponentAt(1), JTable.class);
        assertTrue(find((Container) tabs.getComponentAt(1), c -> c instanceof JLabel && "Switch-A".equals(((JLabel) c).getText())) != null);
        assertTrue(tableHas(lldp, "00:90:E8:00:00:03") || tableHas(lldp, "0090E8000003"), "LLDP neighbour listed");

        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(2));
        ForwardingTable fdb = find((Container) tabs.getComponentAt(2), ForwardingTable.class);
        assertEquals(8, fdb.getRowCount());
        assertEquals("8", fdb.getValueAt(7, 0));
        assertTrue(tableHas(fdb, "00:90:E8:00:00:03"), "MAC column shows the MAC");
        refresh(fdb);
        assertTrue(find((Container) tabs.getComponentAt(2), ForwardingTable.class) != fdb, "refresh reloads the table");
        assertEquals(8, find((Container) tabs.getComponentAt(2), ForwardingTable.class).getRowCount());

        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(3));
        InterfaceTable ifs = find((Container) tabs.getComponentAt(3), InterfaceTable.class);
        assertEquals(8, ifs.getRowCount());
        refresh(ifs);
        assertEquals(8, find((Container) tabs.getComponentAt(3), InterfaceTable.class).getRowCount());
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(0));
    }

    /** A device that stops answering turns its light red, and green again when it answers. */
    @Test
    @Order(5)
    void pingLightsFollowReachability() throws Exception {
        MXSTUDIO_DEVICE io = frame.getDeviceHashTable().get(device("127.0.0.5").mac);
        devices.device("127.0.0.5").set("ip", "127.0.0.50");
        waitFor(40, () -> !io.isIcmpReachable());
        devices.device("127.0.0.50").set("ip", "127.0.0.5");
        waitFor(40, io::isIcmpReachable);
    }

    /** With the broadcast search page of Preference left to the switches, the search offers the network adapters and finds switches only. */
    @Test
    @Order(6)
    void broadcastSearchOfTheFamiliesChosenInPreference() throws Exception {
        try {
            clickMenu("MAIN_FRAME.MAINMENU.PREFERENCE");
            PreferenceDlg pref = (PreferenceDlg) awaitWindow(PreferenceDlg.class);
            SwingUtilities.invokeAndWait(() -> {
                find(pref, JTree.class).setSelectionRow(0);
                find(pref, c -> {
                    if (c instanceof JCheckBox) ((JCheckBox) c).setSelected(c.getName().endsWith(".net.cmd"));
                    return false;
                });
            });
            click(pref, "PREFERENCE.BUTTON.OK");

            clickToolbar("MAIN_FRAME.BUTTON.BCAST_SEARCH.TOOLTIP");
            Window dlg = awaitWindow(BroadcastSearchDialog.class);
            click(dlg, "DIALOG.BROADCASTSEARCH.EXECOPERATION.SEARCHBUTTON");
            Window adapters = awaitWindow(NetworkAdapterSelectorDialog.class);
            AbstractButton ok = button(adapters, "OK");
            // with no adapter but loopback OK stays disabled, and closing the window goes on as OK does
            SwingUtilities.invokeAndWait(() -> {
                if (ok.isEnabled()) ok.doClick();
                else adapters.dispatchEvent(new WindowEvent(adapters, WindowEvent.WINDOW_CLOSING));
            });
            Set<String> switches = new HashSet<String>(), found = new HashSet<String>();
            devices.devices().stream().filter(d -> d.get("family", "").equals("net")).forEach(d -> switches.add(d.ip()));
            waitFor(90, () -> frame.getDevicesVector().size() == switches.size());
            waitFor(90, button(dlg, res.getString("DIALOG.BROADCASTSEARCH.EXECOPERATION.CLOSEBUTTON"))::isEnabled);
            click(dlg, "DIALOG.BROADCASTSEARCH.EXECOPERATION.CLOSEBUTTON");
            for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) found.add(d.ip);
            assertEquals(switches, found);
        } finally {
            Hashtable<String, Boolean> all = new Hashtable<String, Boolean>();
            for (String name : CommandManager.getInstance().getCmdHandlerPackageName()) all.put(name, true);
            UserPreference.getInstance().setBroadcastSearchEnabledTable(all);
            UserPreference.getInstance().saveUserPreference();
        }
    }

    /** A right press on the forwarding and interface tables opens their Refresh popup, as the press signals it here. */
    @Test
    @Order(7)
    void tabPopupsOpenOnThePress() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        select(device("127.0.0.2"));
        JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class);
        for (int tab : new int[] { 2, 3 }) {
            SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tab));
            waitFor(() -> tabTable(tabs, tab) != null && tabTable(tabs, tab).isShowing() && tabTable(tabs, tab).getRowCount() > 0);
            JTable table = tabTable(tabs, tab);
            rightPress(table);
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            assertTrue(path.length > 0 && path[0] instanceof DevicePanelPopupMenu, "Refresh popup of tab " + tab);
            SwingUtilities.invokeAndWait(() -> ((DevicePanelPopupMenu) path[0]).setVisible(false));
        }
    }

    /** A device whose search reply comes twice is not flagged as in IP conflict with itself. */
    @Test
    @Order(8)
    void repeatedReplyIsNoIPConflict() throws Exception {
        MXSTUDIO_DEVICE sw = device("127.0.0.2");
        frame.handle_unicast_search_result(sw);
        assertFalse(frame.getDeviceHashTable().isIPConflict(sw));
    }

    static JTable tabTable(JTabbedPane tabs, int tab) {
        return (JTable) find((Container) tabs.getComponentAt(tab), c -> c instanceof ForwardingTable || c instanceof InterfaceTable);
    }

    static String infoText(JTabbedPane tabs) {
        Container c = (Container) tabs.getComponentAt(0);
        return (c instanceof JTextArea ? (JTextArea) c : find(c, JTextArea.class)).getText();
    }

    /** The interface tab shows a 10G port's capped speed as "10G" and a 2G port's speed as given. */
    @Test
    @Order(8)
    void interfaceSpeedLabels() throws Exception {
        InterfaceTable ifs = new InterfaceTable();
        ifs.addRow("1", "Port 1", "up", "4294967295", "full");
        ifs.addRow("2", "Port 2", "up", "2000000000", "full");
        assertEquals("10G", ifs.getModel().getValueAt(0, 3));
        assertEquals("2000000000", ifs.getModel().getValueAt(1, 3));
    }

    /** The forwarding tab's sort leaves a table with a port named by a label as it came, instead of failing. */
    @Test
    @Order(9)
    void forwardingSortWithAPortLabel() {
        MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
        table.port.addAll(List.of("2", "G1", "1"));
        table.mac.addAll(List.of("00:90:E8:00:00:02", "00:90:E8:00:00:03", "00:90:E8:00:00:01"));
        table.sort();
        assertEquals(List.of("2", "G1", "1"), table.port);
    }

    /** An adapter turned off in the adapter choice stays off when the dialog is opened again and another preference page saves. */
    @Test
    @Order(9)
    void adapterChoiceKeptWhenAnotherPreferenceIsSaved() {
        UserPreference pref = UserPreference.getInstance();
        Hashtable<String, Boolean> before = pref.getNetworkInterfaceEnableHashtable();
        Hashtable<String, Boolean> choice = new Hashtable<String, Boolean>();
        choice.put("192.0.2.7", false);
        try {
            pref.setNetworkInterfaceEnabledTable(choice);
            pref.saveUserPreference();
            pref.getNetworkInterfaceEnableHashtable();
            pref.saveUserPreference();
            assertEquals(Boolean.FALSE, pref.getNetworkInterfaceEnableHashtable().get("192.0.2.7"));
        } finally {
            pref.setNetworkInterfaceEnabledTable(before);
            pref.saveUserPreference();
        }
    }

    static void refresh(JTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JMenuItem) new DevicePanelPopupMenu(table).getComponent(0)).doClick());
    }

    static boolean tableHas(JTable t, String value) {
        for (int r = 0; r < t.getRowCount(); r++) {
            for (int c = 0; c < t.getColumnCount(); c++) {
                if (value.equals(String.valueOf(t.getValueAt(r, c)))) return true;
            }
        }
        return false;
    }
}
