package com.peldara.mxstudio.frame;

import static com.peldara.mxstudio.frame.WindowDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldara.mxstudio.frame.account.AccountDialog;
import com.peldara.mxstudio.frame.authentication.AuthenticatingFrame;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.about.aboutDlg;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.menu.MenuID;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.library.snmp.SNMP_SETTING;
import com.peldara.mxstudio.library.snmp.SnmpSettingManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.PrivilegeDefinitions;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Groups from the group tree's popup, the account, about and help dialogs, selection and exit. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowJobsTest {

    static JTree tree;

    @BeforeAll
    static void setUp() throws Exception {
        start();
        // the tree's popups show on the shown window
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        tree = find(frame.getContentPane(), JTree.class);
        device("127.0.0.2");
        device("127.0.0.3");
        device("127.0.0.8");
    }

    @AfterEach
    void closeLeftDialogs() throws Exception {
        closeDialogs();
    }

    @AfterAll
    static void tearDown() {
        stop();
    }

    /** The login dialog refuses a wrong password and logs in with the right one. */
    @Test
    @Order(-1)
    void loginRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        SwingUtilities.invokeLater(() -> new AuthenticatingFrame(null, true).setVisible(true));
        Window dlg = awaitWindow(AuthenticatingFrame.class);
        for (String password : new String[] { "wrong", "moxa" }) {
            SwingUtilities.invokeAndWait(() -> {
                find(dlg, JComboBox.class).setSelectedItem("Admin");
                find(dlg, JPasswordField.class).setText(password);
            });
            click(dlg, "LOGIN.LOGIN_BUTTON");
            waitFor(() -> !messageShowing());
            assertEquals(password.equals("wrong"), dlg.isShowing());
        }
        assertEquals(PrivilegeDefinitions.ACCESS_LEVEL_ADMIN, UserPrivilegeManager.getInstance().getAccessLevel());
    }

    /** Auto grouping puts the devices into the groups the product file (AutoGrouping_en_US) names for their models. */
    @Test
    @Order(1)
    void autoGrouping() throws Exception {
        rightClick(-1);
        clickPopup("MAIN_FRAME.TREENODE.POPUPMENU.AUTOGROUPING");
        assertEquals(2, group("Ethernet Switches").getChildCount());
        assertEquals(1, group("Video Devices").getChildCount());
    }

    /** Change group from the device popup moves the selected device into the chosen group. */
    @Test
    @Order(2)
    void changeGroupOfDevice() throws Exception {
        changeGroup("127.0.0.8", "Ethernet Switches");
        assertEquals(3, group("Ethernet Switches").getChildCount());
    }

    static void changeGroup(String ip, String group) throws Exception {
        select(find(ip));
        SwingUtilities.invokeLater(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.CHANGEGROUP)));
        AssignGroupDlg dlg = (AssignGroupDlg) awaitWindow(AssignGroupDlg.class);
        SwingUtilities.invokeAndWait(() -> {
            dlg.GroupComboBox.setSelectedItem(group);
            dlg.OKButtonActionPerformed();
        });
    }

    /** Modify group renames the group chosen in the tree. */
    @Test
    @Order(3)
    void modifyGroup() throws Exception {
        int row = row(group("Ethernet Switches"));
        leftClick(row);
        rightClick(row);
        clickPopup("MAIN_FRAME.TREENODE.POPUPMENU.MODLIFYGROUP");
        CreateGroupDlg dlg = (CreateGroupDlg) awaitWindow(CreateGroupDlg.class);
        SwingUtilities.invokeAndWait(() -> {
            dlg.GroupNameTextField.setText("Ethernet");
            dlg.OKButtonActionPerformed();
        });
        assertEquals(3, group("Ethernet").getChildCount());
    }

    /** Delete group removes the group chosen in the tree. */
    @Test
    @Order(4)
    void deleteGroup() throws Exception {
        int row = row(group("Ethernet"));
        leftClick(row);
        rightClick(row);
        clickPopup("MAIN_FRAME.TREENODE.POPUPMENU.DELETEGROUP");
        assertTrue(group("Ethernet") == null, "group deleted");
    }

    /** The count label gives the rows shown: after a group's view, Remove Device there, ALL, and Remove Device in ALL. */
    @Test
    @Order(5)
    void removeDeviceCountsTheShownRows() throws Exception {
        // ALL, the first row
        leftClick(0);
        changeGroup("127.0.0.8", "Video Devices");
        leftClick(row(group("Video Devices")));
        assertShownRows(1);
        removeDevice("127.0.0.8");
        assertShownRows(0);
        leftClick(0);
        assertShownRows(frame.getDevicesVector().size());
        removeDevice("127.0.0.8");
        assertShownRows(frame.getDevicesVector().size());
    }

    static void removeDevice(String ip) throws Exception {
        select(find(ip));
        SwingUtilities.invokeAndWait(() -> frame.mappingTableSelectionToTree(frame.getSelectedDevicesVector()));
        SwingUtilities.invokeAndWait(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, MenuID.REMOVEDEVICE)));
    }

    static void assertShownRows(int rows) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(rows, find(frame.getContentPane(), DeviceSortedTable.class).getRowCount());
            String total = res.getString("MAIN_FRAME.TOTALCOUNT") + rows;
            assertTrue(find(frame.getContentPane(), c -> c instanceof JLabel && total.equals(((JLabel) c).getText())) != null, total);
        });
    }

    /** A privilege changed in the account dialog is kept: the dialog shows it again and the manager hands it out. */
    @Test
    @Order(5)
    void accountPrivilegeChangeIsKept() throws Exception {
        UserPrivilegeManager um = UserPrivilegeManager.getInstance();
        try {
            setQrPrivilege(PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR);
            assertEquals(PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR, um.getFunctionPrivilege("MENU.QRCODE", PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR));
            AccountDialog again = new AccountDialog(frame, false);
            JTable t = find(again.getContentPane(), JTable.class);
            assertEquals(PrivilegeDefinitions.ACCESS_LEVEL_SUPERVISOR, t.getValueAt(qrRow(t), 1));
            again.dispose();
        } finally {
            setQrPrivilege(PrivilegeDefinitions.ACCESS_LEVEL_OPERATOR);
        }
    }

    /** About lists every registered handler. */
    @Test
    @Order(6)
    void aboutListsTheHandlers() throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.ABOUT");
        Window dlg = awaitWindow(aboutDlg.class);
        Set<Object> listed = new HashSet<Object>();
        find(dlg, c -> {
            if (c instanceof JTable) {
                for (int r = 0; r < ((JTable) c).getRowCount(); r++) listed.add(((JTable) c).getValueAt(r, 0));
            }
            return false;
        });
        for (MXSTUDIO_COMMAND_HANDLER h : CommandManager.getInstance().values()) assertTrue(listed.contains(h.getName()), h.getName());
    }

    /** Help opens the help viewer in its own window. */
    @Test
    @Order(7)
    void helpOpens() throws Exception {
        clickMenu("MAIN_FRAME.HELP.TITLE");
        waitFor(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && res.getString("MAIN_FRAME.HELP.TITLE").equals(f.getTitle())) return true;
            }
            return false;
        });
    }

    /** Select all selects every row of the table, deselect all none. */
    @Test
    @Order(0)
    void selectAndDeselectAll() throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.SELECTALL");
        assertEquals(frame.getDevicesVector().size(), frame.getSelectedDevicesList().size());
        clickMenu("MAIN_FRAME.MAINMENU.DESELECTALL");
        assertEquals(0, frame.getSelectedDevicesList().size());
    }

    /** The CLI page of Preference shows the stored settings and keeps the chosen connection type. */
    @Test
    @Order(8)
    void preferenceCliPage() throws Exception {
        UserPreference pref = UserPreference.getInstance();
        try {
            PreferenceDlg dlg = preference(1);
            assertEquals(String.valueOf(pref.getTelnetTimeout()), inputs(dlg, JTextField.class).get(0).getText().trim());
            SwingUtilities.invokeAndWait(() -> inputs(dlg, JComboBox.class).get(0).setSelectedIndex(1));
            ok(dlg);
            assertTrue(pref.isSecureCLI());
        } finally {
            pref.setCLIType(false);
            pref.saveUserPreference();
        }
    }

    /** The management interface page of Preference keeps a changed port and shows it again. */
    @Test
    @Order(8)
    void preferenceManagementInterfacePage() throws Exception {
        UserPreference pref = UserPreference.getInstance();
        try {
            PreferenceDlg dlg = preference(3);
            SwingUtilities.invokeAndWait(() -> inputs(dlg, JTextField.class).get(0).setText("8080"));
            ok(dlg);
            assertEquals(8080, pref.getHTTPPort());
            PreferenceDlg again = preference(3);
            assertEquals("8080", inputs(again, JTextField.class).get(0).getText());
            ok(again);
        } finally {
            pref.setHTTPPort(80);
            pref.saveUserPreference();
        }
    }

    /** The password page of Preference changes an account's password: it logs in with the new one only. */
    @Test
    @Order(8)
    void preferencePasswordPage() throws Exception {
        UserPrivilegeManager um = UserPrivilegeManager.getInstance();
        assertTrue(um.Login("Admin", "moxa"));
        try {
            PreferenceDlg dlg = preference(4);
            List<JPasswordField> fields = inputs(dlg, JPasswordField.class);
            SwingUtilities.invokeAndWait(() -> {
                inputs(dlg, JComboBox.class).get(0).setSelectedItem("Operator");
                fields.get(1).setText("op1");
                fields.get(2).setText("op1");
            });
            ok(dlg);
            assertFalse(um.Login("Operator", ""));
            assertTrue(um.Login("Operator", "op1"));
        } finally {
            um.Login("Admin", "moxa");
            um.setOperatorPassword("op1", "");
            um.save();
        }
    }

    /** The SNMP page of Preference hands a changed community to the program's SNMP setting. */
    @Test
    @Order(8)
    void preferenceSnmpPage() throws Exception {
        SnmpSettingManager sm = SnmpSettingManager.getInstance();
        String read = sm.getSNMPSetting().snmp_read_community;
        try {
            PreferenceDlg dlg = preference(5);
            JTextField community = inputs(dlg, JTextField.class).stream().filter(f -> f.getText().equals(read)).findFirst().get();
            SwingUtilities.invokeAndWait(() -> community.setText("public9"));
            ok(dlg);
            assertEquals("public9", sm.getSNMPSetting().snmp_read_community);
        } finally {
            SNMP_SETTING setting = sm.getSNMPSetting();
            setting.snmp_read_community = read;
            sm.setSNMPSetting(setting);
        }
    }

    /** Exit stops the LLDP agent before it ends the program (the end itself is refused here). */
    @Test
    @Order(9)
    @SuppressWarnings("removal")
    void exitStopsTheLldpAgent() throws Exception {
        waitFor(() -> lldpAgentRunning());
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit refused by the test");
            }
        });
        try {
            clickMenu("MAIN_FRAME.MAINMENU.EXIT");
            waitFor(() -> !lldpAgentRunning());
        } finally {
            System.setSecurityManager(null);
        }
    }

    static boolean lldpAgentRunning() {
        for (StackTraceElement[] st : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : st) {
                if (e.getClassName().endsWith("lldp.LLDPAgent") && e.getMethodName().equals("startAgent")) return true;
            }
        }
        return false;
    }

    /** Opens Preference from the menu on its page at row. */
    static PreferenceDlg preference(int row) throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.PREFERENCE");
        PreferenceDlg dlg = (PreferenceDlg) awaitWindow(PreferenceDlg.class);
        SwingUtilities.invokeAndWait(() -> find(dlg, JTree.class).setSelectionRow(row));
        return dlg;
    }

    static void ok(PreferenceDlg dlg) throws Exception {
        click(dlg, "PREFERENCE.BUTTON.OK");
        waitFor(() -> !dlg.isShowing());
    }

    /** The shown inputs of the type, top to bottom. */
    static <T extends Component> List<T> inputs(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        find(root, c -> {
            if (type.isInstance(c) && c.isShowing()) found.add(type.cast(c));
            return false;
        });
        found.sort(Comparator.comparingInt(c -> c.getLocationOnScreen().y));
        return found;
    }

    static boolean messageShowing() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && find(w, JOptionPane.class) != null) return true;
        }
        return false;
    }

    static void setQrPrivilege(PrivilegeDefinitions level) throws Exception {
        AccountDialog dlg = new AccountDialog(frame, true);
        JTable t = find(dlg.getContentPane(), JTable.class);
        SwingUtilities.invokeLater(() -> {
            t.setValueAt(level, qrRow(t), 1);
            dlg.setVisible(true);
        });
        awaitWindow(AccountDialog.class);
        click(dlg, "DIALOG.ACCOUNT.OK");
        waitFor(() -> !dlg.isShowing());
    }

    static int qrRow(JTable t) {
        for (int r = 0; r < t.getRowCount(); r++) {
            if ("MENU.QRCODE".equals(t.getValueAt(r, 0))) return r;
        }
        return -1;
    }

    static MXconfigGroupTreeNode group(String name) {
        for (MXconfigGroupTreeNode g : frame.getDeviceGroupTable().values()) {
            if (g.getName().equals(name)) return g;
        }
        return null;
    }

    static int row(MXconfigGroupTreeNode g) throws Exception {
        int[] row = new int[1];
        SwingUtilities.invokeAndWait(() -> row[0] = tree.getRowForPath(new javax.swing.tree.TreePath(g.getPath())));
        return row[0];
    }

    static void leftClick(int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(row));
        mouse(row, false);
    }

    /** A right click on the tree row (-1: below the rows), as the mouse gives it. */
    static void rightClick(int row) throws Exception {
        mouse(row, true);
    }

    static void mouse(int row, boolean popup) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r = row < 0 ? new Rectangle(5, tree.getHeight() + 50, 1, 1) : tree.getRowBounds(row);
            MouseEvent e = new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, popup ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
                    r.x + 2, r.y + 2, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
            for (MouseListener l : tree.getMouseListeners()) {
                if (l.getClass().getSimpleName().equals("MXconfigTreeMouseAdapter")) l.mouseReleased(e);
            }
        });
    }

    /** Clicks the item of the popup menu the last right click showed. */
    static void clickPopup(String key) throws Exception {
        JMenuItem[] item = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            JPopupMenu popup = (JPopupMenu) path[0];
            for (MenuElement m : popup.getSubElements()) {
                if (res.getString(key).equals(((JMenuItem) m).getText())) item[0] = (JMenuItem) m;
            }
            popup.setVisible(false);
        });
        assertFalse(item[0] == null, key);
        SwingUtilities.invokeLater(item[0]::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }
}
