package com.peldara.mxstudio.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.peldara.mxstudio.frame.WindowDriver.*;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.find.FindDialog;
import com.peldara.mxstudio.frame.preference.PreferenceDlg;
import com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.preference.LanguageSettingDefinitions;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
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

/**
 * The main window's jobs, driven through its menus as a user would; file choosers get their file
 * and message boxes are answered OK. The window is started as Main starts it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainFrameJobsTest {

    static final String IP = "127.0.0.8";
    @TempDir
    static File dir;

    @BeforeAll
    static void start() throws Exception {
        WindowDriver.start("Operator", "");
    }

    @AfterAll
    static void stop() {
        WindowDriver.stop();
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
        waitFor(() -> hasDevice() && window(LoadProfileDlg.class) == null);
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
        searchListedDevices();
    }

    /** Searches the devices the import/paste dialog lists, then closes it once they are found. */
    static void searchListedDevices() throws Exception {
        waitFor(() -> window(ImportAndPasteDlg.class) != null);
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
        waitFor(() -> window(FindDialog.class) != null);
        FindDialog dlg = (FindDialog) window(FindDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) find(dlg.getContentPane(), JTextField.class)).setText("ivn-1");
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
        waitFor(() -> window(PreferenceDlg.class) != null);
        PreferenceDlg dlg = (PreferenceDlg) window(PreferenceDlg.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTree) find(dlg.getContentPane(), JTree.class)).setSelectionRow(2);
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
        searchListedDevices();
    }

    static boolean hasDevice() {
        for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) {
            if (d.ip.equals(IP)) return true;
        }
        return false;
    }
}
