package com.peldara.mxstudio.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.find.FindDialog;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.preference.UserPreference;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.device.DeviceStandIn;

/**
 * The main window's jobs, driven through its menus as a user would; file choosers get their file
 * and message boxes are answered OK. The window is started as Main starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainFrameJobsTest {

    static final String IP = "127.0.0.8";
    static DeviceStandIn devices;
    static mainFrame frame;
    static ResourceBundle res = ResourceBundle.getBundle("com.peldara.mxstudio.frame.language.mainframe");
    static Thread answerer;
    @TempDir
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
        answerer = new Thread(MainFrameJobsTest::answerMessageBoxes);
        answerer.setDaemon(true);
        answerer.start();
        Main.registerCommandHandlers();
        assertTrue(UserPrivilegeManager.getInstance().Login("Operator", ""));
        SwingUtilities.invokeAndWait(() -> frame = mainFrame.getInstance());
    }

    @AfterAll
    static void stop() {
        answerer.interrupt();
        devices.stop();
    }

    /** The handlers registered before the window get its search callbacks: a search fills the window. */
    @Test
    @Order(1)
    void startRegistersHandlersBeforeTheWindow() throws Exception {
        MXSTUDIO_COMMAND_HANDLER ivn = null;
        for (MXSTUDIO_COMMAND_HANDLER h : CommandManager.getInstance().values()) {
            if (h.getClass().getName().endsWith(".IVNCmd")) ivn = h;
        }
        assertTrue(ivn != null, "handler registered");
        ivn.search_unicast(IP, IP, 1, 1000);
        waitFor(() -> hasDevice());
    }

    /** New profile, save it with a group, close it, open it: the device is searched again into its group. */
    @Test
    @Order(2)
    void profileNewSaveCloseOpenRoundTrip() throws Exception {
        File profile = new File(dir, "plant.MXC");
        clickMenu("MAIN_FRAME.MAINMENU.NEW_PROFILE");
        chooseFile(profile);
        SwingUtilities.invokeAndWait(() -> {
            frame.addDeviceGroupToTree("", "Line 1", "first line");
            frame.assignDevicesToGroup("1", frame.getSelectedNodesfromDeviceTable(frame.getDevicesVector()));
        });
        clickMenu("MAIN_FRAME.MAINMENU.SAVE_PROFILE");
        assertTrue(profile.length() > 0);
        clickMenu("MAIN_FRAME.MAINMENU.CLOSE_PROFILE");
        assertEquals(0, frame.getDevicesVector().size());
        assertEquals(0, frame.getDeviceGroupTable().size());

        clickMenu("MAIN_FRAME.MAINMENU.OPEN_PROFILE");
        chooseFile(profile);
        waitFor(() -> hasDevice() && !showing(LoadProfileDlg.class));
        MXconfigGroupTreeNode group = frame.getDeviceGroupTable().get("1");
        assertEquals("Line 1", group.getName());
        assertEquals(1, group.getChildCount());
    }

    /** Export the selected devices, delete them, import the file: the device is searched again. */
    @Test
    @Order(3)
    void exportDeleteImportDeviceInformation() throws Exception {
        File exported = new File(dir, "devices.txt");
        clickMenu("MAIN_FRAME.MAINMENU.SELECTALL");
        clickMenu("MAIN_FRAME.MAINMENU.EXPORT.DEVICEINFORMATION");
        chooseFile(exported);
        waitFor(() -> exported.length() > 0);
        assertTrue(!new String(Files.readAllBytes(exported.toPath())).contains(IP), "the file is not plain text");

        clickMenu("MAIN_FRAME.MAINMENU.SELECTALL");
        // as the mouse release in the table does, the selection is mirrored to the tree
        SwingUtilities.invokeAndWait(() -> frame.mappingTableSelectionToTree(frame.getSelectedDevicesVector()));
        clickMenu("MAIN_FRAME.MAINMENU.DELETE");
        assertEquals(0, frame.getDevicesVector().size());

        clickMenu("MAIN_FRAME.MAINMENU.IMPORT.DEVICEINFORMATION");
        chooseFile(exported);
        waitFor(() -> showing(ImportAndPasteDlg.class));
        ImportAndPasteDlg dlg = (ImportAndPasteDlg) window(ImportAndPasteDlg.class);
        SwingUtilities.invokeAndWait(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.SEARCH")).doClick());
        waitFor(() -> hasDevice());
        waitFor(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.CANCEL")).isEnabled());
        SwingUtilities.invokeAndWait(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.CANCEL")).doClick());
    }

    /** Copy puts the selected rows on the clipboard as tab-separated text. */
    @Test
    @Order(4)
    void copyRows() throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.SELECTALL");
        clickMenu("MAIN_FRAME.MAINMENU.COPY");
        String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(text.split("\n")[1].startsWith(IP + "\t"), text);
    }

    /** Find selects the devices matching the text, here by name, in any letter case. */
    @Test
    @Order(5)
    void findSelectsTheMatchingDevice() throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.DESELECTALL");
        clickMenu("MAIN_FRAME.MAINMENU.FIND");
        waitFor(() -> showing(FindDialog.class));
        FindDialog dlg = (FindDialog) window(FindDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(dlg.getContentPane(), JTextField.class, null)).setText("ivn-1");
            button(dlg, res.getString("DIALOG.FIND.FINDNEXT")).doClick();
        });
        assertEquals(1, frame.getSelectedDevicesList().size());
        assertEquals(IP, frame.getSelectedDevicesList().get(0).ip);
        SwingUtilities.invokeAndWait(() -> button(dlg, res.getString("DIALOG.FIND.CANCEL")).doClick());
    }

    /** Preference: the shown page is applied with OK and kept by the user preference. */
    @Test
    @Order(6)
    void preferenceLanguagePageIsApplied() throws Exception {
        // as the Preference menu item opens it (the item needs a supervisor login)
        SwingUtilities.invokeLater(() -> new PreferenceDlg(null, true).setVisible(true));
        waitFor(() -> showing(PreferenceDlg.class));
        PreferenceDlg dlg = (PreferenceDlg) window(PreferenceDlg.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTree) find(dlg.getContentPane(), JTree.class, null)).setSelectionRow(2);
            button(dlg, res.getString("PREFERENCE.LANGUAGE.LANGUAGESETTING.AUTO_DETECT")).doClick();
        });
        SwingUtilities.invokeLater(() -> button(dlg, res.getString("PREFERENCE.BUTTON.OK")).doClick());
        waitFor(() -> !dlg.isShowing());
        assertEquals(LanguageSettingDefinitions.AUTO_DETECTION, UserPreference.getInstance().getLanguageSetting());
        UserPreference.getInstance().setLanguageSetting(LanguageSettingDefinitions.MANUAL_SETTING);
        UserPreference.getInstance().saveUserPreference();
    }

    /** Copy the selected devices' information, delete them, paste it: the device is searched again. */
    @Test
    @Order(7)
    void copyDeletePasteDeviceInformation() throws Exception {
        clickMenu("MAIN_FRAME.MAINMENU.SELECTALL");
        clickMenu("MAIN_FRAME.MAINMENU.COPYDEVICE");
        SwingUtilities.invokeAndWait(() -> frame.mappingTableSelectionToTree(frame.getSelectedDevicesVector()));
        clickMenu("MAIN_FRAME.MAINMENU.DELETE");
        assertEquals(0, frame.getDevicesVector().size());

        clickMenu("MAIN_FRAME.MAINMENU.PASTEDEVICE");
        waitFor(() -> showing(ImportAndPasteDlg.class));
        ImportAndPasteDlg dlg = (ImportAndPasteDlg) window(ImportAndPasteDlg.class);
        SwingUtilities.invokeAndWait(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.SEARCH")).doClick());
        waitFor(() -> hasDevice());
        waitFor(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.CANCEL")).isEnabled());
        SwingUtilities.invokeAndWait(() -> button(dlg, res.getString("DIALOG.IMPORTAMDPASTE.CANCEL")).doClick());
    }

    static boolean hasDevice() {
        for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) {
            if (d.ip.equals(IP)) return true;
        }
        return false;
    }

    /** Clicks the menu item with the bundle key's text; the click runs on the event thread and may block there. */
    static void clickMenu(String key) throws Exception {
        String text = res.getString(key);
        JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                JMenu menu = frame.getJMenuBar().getMenu(i);
                menu.getPopupMenu().setVisible(false);
                for (Component c : menu.getMenuComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) found[0] = (JMenuItem) c;
                }
            }
            // Menus enable their items when they are opened.
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                frame.getJMenuBar().getMenu(i).setSelected(true);
                frame.getJMenuBar().getMenu(i).setSelected(false);
            }
        });
        assertTrue(found[0] != null, key);
        SwingUtilities.invokeLater(found[0]::doClick);
        // wait until the click has run or is waiting in a dialog
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void chooseFile(File f) throws Exception {
        waitFor(() -> chooser() != null);
        JFileChooser c = chooser();
        SwingUtilities.invokeAndWait(() -> {
            c.setSelectedFile(f);
            c.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    static JFileChooser chooser() {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog) {
                Component c = find(((JDialog) w).getContentPane(), JFileChooser.class, null);
                if (c != null) return (JFileChooser) c;
            }
        }
        return null;
    }

    static Window window(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && type.isInstance(w)) return w;
        }
        return null;
    }

    static boolean showing(Class<?> type) {
        return window(type) != null;
    }

    static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root, AbstractButton.class, text);
    }

    static Component find(Container root, Class<?> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return c;
            if (c instanceof Container) {
                Component r = find((Container) c, type, text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Answers every message box OK, as the user would. */
    static void answerMessageBoxes() {
        while (!Thread.currentThread().isInterrupted()) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    Component p = find(((JDialog) w).getContentPane(), JOptionPane.class, null);
                    if (p != null) {
                        System.out.println("message: " + ((JOptionPane) p).getMessage());
                        SwingUtilities.invokeLater(() -> ((JOptionPane) p).setValue(JOptionPane.OK_OPTION));
                    }
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in 30 s");
    }
}
