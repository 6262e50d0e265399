/*
 * Routes menu commands from the main window to device operations. actionPerformed reads the
 * current selection, sorted by IP, from the mainFrame singleton. It first runs any matching action
 * contributed by the command handlers, then compares the command string against MenuID constants
 * and calls one static show_ or execute_ helper. Most helpers check the selection size, build a
 * dialog owned by the main frame, hand it the devices, centre it on screen and show it; the web
 * and telnet helpers instead start the system browser or a cmd.exe telnet session. The constructor
 * must run before any helper that reads the shared static resource bundle, and every dispatch ends
 * by clearing the device table selection.
 */
package com.peldara.mxstudio.frame.menu;

import com.peldara.mxstudio.frame.AssignGroupDlg;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.configure.ConfigureDialog;
import com.peldara.mxstudio.frame.dialog.cli.ExecuteCLIDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationCopyDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationExportDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationImportDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationMultiExportDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationMultiImportDialog;
import com.peldara.mxstudio.frame.dialog.device.FactoryDefaultDialog;
import com.peldara.mxstudio.frame.dialog.device.LocatorDialog;
import com.peldara.mxstudio.frame.dialog.device.RebootDeviceDialog;
import com.peldara.mxstudio.frame.dialog.firmware.FirmwareMultiUpgradeDialog;
import com.peldara.mxstudio.frame.dialog.firmware.FirmwareUpgradeDialog;
import com.peldara.mxstudio.frame.dialog.network.ConfigureMultiNetworkDialog;
import com.peldara.mxstudio.frame.dialog.network.ConfigureNetworkDialog;
import com.peldara.mxstudio.frame.dialog.network.ConnectivityTestDialog;
import com.peldara.mxstudio.frame.dialog.password.PasswordUnlockDialog;
import com.peldara.mxstudio.frame.dialog.poe.PoEDialog;
import com.peldara.mxstudio.frame.dialog.port.PortSettingPanel;
import com.peldara.mxstudio.frame.dialog.qrcode.QRCodeGenerateDialog;
import com.peldara.mxstudio.frame.dialog.redundancy.ConfigureCommRedundancyDialog;
import com.peldara.mxstudio.frame.dialog.security.SecurityWizardMainPanel;
import com.peldara.mxstudio.frame.dialog.usermanagement.UserManagementMainPanel;
import com.peldara.mxstudio.frame.dialog.vlan.Configure8021QVLANDialog;
import com.peldara.mxstudio.frame.dialog.vlan.ConsistencyCheck;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.tree.MXconfigDeviceTreeNode;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.dialog.CHECKPORT_CONSISTENCY_THREAD;
import com.peldara.mxstudio.platform.dialog.CheckPortConsistencyDialog;
import com.peldara.mxstudio.platform.dialog.MultipleSettingsDialog;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.tool.ExecErrHandler;
import com.peldara.mxstudio.tool.WebTool;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MenuActionListener implements ActionListener {

    /**
     * Static, yet assigned only in the constructor, so each new listener reloads it for every
     * instance; until one listener exists, the helpers that read localized strings (copy, web,
     * telnet, connectivity test, change group, port, security, user management) would meet a null
     * bundle.
     */
    private static ResourceBundle mainFrameResourceBundle;
    
    /**
     * Maps an action command string to a handler-supplied action; it is filled once at
     * construction and only read afterwards, in actionPerformed.
     */
    Hashtable<String, MXSTUDIO_MENUACTION> actionListenerTable;

    /**
     * The order matters only in that both steps finish before any menu event can arrive, since
     * actionPerformed reads the table and the helpers read the bundle.
     */
    public MenuActionListener() {
        // Load resource file
        mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.frame.language.mainframe");
        // Create action listener table
        loadCommandhandlerActions();
    }

    private void loadCommandhandlerActions() {
        // Rebuilt from scratch, so calling this again drops any entries from handlers no longer
        // registered with the CommandManager.
        actionListenerTable = new Hashtable<>();

        // Merges the action tables of every registered command handler into one map; when two
        // handlers use the same command key, the one iterated later wins.
        for (MXSTUDIO_COMMAND_HANDLER handler : CommandManager.getInstance().values()) {
            Hashtable<String, MXSTUDIO_MENUACTION> cmdhandlerListenerTable = handler.getActionListenerTable();
            // Hashtable rejects null keys and values, so a handler table holding either would make
            // putAll throw here and abort construction.
            actionListenerTable.putAll(cmdhandlerListenerTable);
        }
    }

    /**
     * An empty vector does nothing; one device gets the single-device dialog and several get the
     * batch dialog, after which the information panel is refreshed.
     */
    public static void show_CONFIGURE_NETWORK(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            if (devices.size() == 1) {
                // Single setting
                ConfigureNetworkDialog configureNetworkDialog = new ConfigureNetworkDialog(frame, true);
                // The single-device dialog is shown only if it accepts the selection; on false it
                // is disposed at once, so no hidden window is left behind.
                if (configureNetworkDialog.setSelectedDevice(devices)) {
                    configureNetworkDialog.setLocationRelativeTo(null);
                    configureNetworkDialog.setVisible(true);
                } else {
                    configureNetworkDialog.dispose();
                }
            } else {
                // Multiple settings
                ConfigureMultiNetworkDialog multiConfigureDialog = new ConfigureMultiNetworkDialog(frame, true);
                multiConfigureDialog.setSelectedDevices(devices);
                multiConfigureDialog.setLocationRelativeTo(null);
                multiConfigureDialog.setVisible(true);
            }

            // Only the final index passes the check, so for three devices only devices.get(2)
            // updates the information panel.
            for (int i = 0; i < devices.size(); i++) {
                if (i == devices.size() - 1) {
                    MXSTUDIO_DEVICE dev = devices.get(i);
                    // The device is looked up again by MAC in the frame's device table, so the
                    // panel shows the entry held there after the dialog closes rather than the
                    // object in the passed vector; a MAC no longer present yields null and the
                    // panel is left alone.
                    MXSTUDIO_DEVICE new_dev = mainFrame.getInstance().getDeviceHashTable().get(dev.mac);
                    if (new_dev != null) {
                        mainFrame.getInstance().showDeviceInformation(new_dev);
                    }
                }
            }
        }
    }

    /**
     * The devices argument is not read; both the empty check and the dialog input come from the
     * frame's current selection.
     */
    public static void show_CONFIGURE_REDUNDANCY(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (frame.getSelectedDevicesVector().isEmpty()) {
            return;
        }

        ConfigureCommRedundancyDialog redundancyDialog = new ConfigureCommRedundancyDialog(frame, true);
        redundancyDialog.setSelectedDevices(frame.getSelectedDevicesVector());

        // Any single selected device whose model contains "EDR", ignoring case, disables the Turbo
        // Chain, Turbo Ring and RSTP auto-edge options for the whole batch, and later devices
        // cannot turn them back on.
        for (MXSTUDIO_DEVICE device : frame.getSelectedDevicesVector()) {
            if (device.model.toUpperCase().contains("EDR")) {
                redundancyDialog.disableTurboChain();
                redundancyDialog.disableTurboRing();
                redundancyDialog.disableRstpAutoEdge();
            }
        }

        redundancyDialog.setLocationRelativeTo(null);
        redundancyDialog.setVisible(true);
    }

    /**
     * Runs a port consistency check across the selection first and opens the VLAN dialog only when
     * the ports match and port data came back.
     */
    public static void show_CONFIGURE_8021QVLAN(Vector<MXSTUDIO_DEVICE> devices) {
        if (devices.isEmpty()) {
            System.err.println("No selected devices");
            return;
        }
        mainFrame frame = mainFrame.getInstance();

        // The consistency logic is passed into the check dialog as a CHECKPORT_CONSISTENCY_THREAD,
        // so the dialog drives it and keeps the result that is queried below.
        CHECKPORT_CONSISTENCY_THREAD consistencyCheck = new ConsistencyCheck();
        CheckPortConsistencyDialog checkDlg = new CheckPortConsistencyDialog(frame, true, consistencyCheck);
        checkDlg.setSelectedDevices(devices);
        checkDlg.setLocationRelativeTo(null);
        // exec is called before setVisible so the check is already started when the dialog
        // appears; canStartConfigure is read only after setVisible returns.
        checkDlg.exec();
        checkDlg.setVisible(true);

        /**
         * canStartConfigure() == true The port settings of the devices are
         * consistent. canStartConfigure() == false Cancel the “Check consistency
         * of port settings” or inconsistency of port settings
         */
        if (!checkDlg.canStartConfigure()) {
            //Clean up static data (user interface field data)
            checkDlg.cleanStaticData();
            // Every exit after the check, whether cancelled, inconsistent, missing port data or
            // completed, calls cleanStaticData first, so UI field data left in static state does
            // not leak into the next check.
            return;
        }

        /**
         * getPortVector() != null -> Get the matching port column
         * getPortVector() == null -> No port information available
         */
        Vector<PORT_INFO_DATA> vector = checkDlg.getPortVector();
        // A null port vector means no port information was found; the user is told and the VLAN
        // dialog is skipped.
        if (vector == null) {
            JOptionPane.showMessageDialog(frame, "No port information", "Information", JOptionPane.INFORMATION_MESSAGE);
            checkDlg.cleanStaticData();
            return;
        }

        // The VLAN dialog receives the matched port list from the check together with the same
        // device vector that was checked.
        Configure8021QVLANDialog dialog = new Configure8021QVLANDialog(frame, true);
        dialog.setPorts(vector);
        dialog.setSelectedDevices(devices);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        //Clean up static data (user interface field data)
        checkDlg.cleanStaticData();
    }

    /**
     * Like the redundancy helper, it ignores the argument and configures the frame's current
     * selection, doing nothing when it is empty.
     */
    public static void show_CONFIGURE_OTHERS(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (frame.getSelectedDevicesVector().isEmpty()) {
            return;
        }
        ConfigureDialog cDialog = new ConfigureDialog(frame, true);
        cDialog.setSelectedDevices(frame.getSelectedDevicesVector());
        cDialog.setLocationRelativeTo(null);
        cDialog.setVisible(true);

    }

    /**
     * Same dialog as show_CONFIGURE_OTHERS but with no empty-selection check before it opens.
     */
    public static void show_CLIDialog(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        ConfigureDialog cDialog = new ConfigureDialog(frame, true);
        cDialog.setSelectedDevices(frame.getSelectedDevicesVector());
        cDialog.setLocationRelativeTo(null);
        cDialog.setVisible(true);
    }

    /**
     * Chooses the single or multi upgrade dialog by selection size; an empty vector does nothing.
     */
    public static void show_FIRMWARE_UPGRADE(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            if (devices.size() == 1) {
                // Single setting
                FirmwareUpgradeDialog firmwareDialog = new FirmwareUpgradeDialog(frame, true);
                firmwareDialog.setSelectedDevice(devices);
                firmwareDialog.setLocationRelativeTo(null);
                firmwareDialog.setVisible(true);
            } else {
                // Multiple settings
                FirmwareMultiUpgradeDialog multiUpgradeDialog = new FirmwareMultiUpgradeDialog(frame, true);
                multiUpgradeDialog.setSelectedDevices(devices);
                multiUpgradeDialog.setLocationRelativeTo(null);
                multiUpgradeDialog.setVisible(true);
            }
        }
    }

    /**
     * One device opens the single export dialog and two or more open the multi export dialog;
     * nothing happens for an empty vector.
     */
    public static void show_CONFIGURATION_EXPORT(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            if (devices.size() == 1) {
                // Single setting
                ConfigurationExportDialog exportDialog = new ConfigurationExportDialog(frame, true);
                exportDialog.setSelectedDevice(devices);
                exportDialog.setLocationRelativeTo(null);
                exportDialog.setVisible(true);
            } else {
                // Multiple settings
                ConfigurationMultiExportDialog multiExportDialog = new ConfigurationMultiExportDialog(frame, true);
                multiExportDialog.setSelectedDevices(devices);
                multiExportDialog.setLocationRelativeTo(null);
                multiExportDialog.setVisible(true);
            }
        }
    }

    /**
     * Import follows the same one-versus-many split as export, with no dialog for an empty
     * selection.
     */
    public static void show_CONFIGURATION_IMPORT(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            if (devices.size() == 1) {
                // Single setting
                ConfigurationImportDialog importDialog = new ConfigurationImportDialog(frame, true);
                importDialog.setSelectedDevice(devices);
                importDialog.setLocationRelativeTo(null);
                importDialog.setVisible(true);
            } else {
                // Multiple settings
                ConfigurationMultiImportDialog multiImportDialog = new ConfigurationMultiImportDialog(frame, true);
                multiImportDialog.setSelectedDevices(devices);
                multiImportDialog.setLocationRelativeTo(null);
                multiImportDialog.setVisible(true);
            }
        }
    }

    /**
     * devices is the selection and devlist is the frame's full device vector, which the dialog
     * gets along with the single source device.
     */
    public static void show_CONFIGURATION_COPY(Vector<MXSTUDIO_DEVICE> devices, Vector<MXSTUDIO_DEVICE> devlist) {
        mainFrame frame = mainFrame.getInstance();

        // Exactly one device is required; zero or several show the localized one-device message
        // instead.
        if (devices.size() == 1) {
            ConfigurationCopyDialog dialog = new ConfigurationCopyDialog(frame, true);
            dialog.setLocationRelativeTo(null);
            dialog.setSelectedDevice(devices.elementAt(0), devlist);
            dialog.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(frame,
                    mainFrameResourceBundle.getString("DIALOG.COPYCONFIGURATION.ONEDEVICE"));
        }
    }

    /**
     * All selected devices go to one QR code dialog; an empty selection opens nothing.
     */
    public static void show_QRCODE(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            QRCodeGenerateDialog QRDialog = new QRCodeGenerateDialog(frame, true);
            QRDialog.setSelectedDevices(devices);
            QRDialog.setLocationRelativeTo(null);
            QRDialog.setVisible(true);
        }
    }

    /**
     * Opens a CLI execution dialog aimed at every selected device; this is the target of the
     * CLI_CONFIGURE menu command.
     */
    public static void show_EXEC_CLI_RESULT(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        if (devices.size() > 0) {
            ExecuteCLIDialog executeCLIDlg = new ExecuteCLIDialog(frame, true);
            executeCLIDlg.setLocationRelativeTo(null);
            executeCLIDlg.setTargetDevice(devices);
            executeCLIDlg.setVisible(true);
        }
    }

    /**
     * 解锁 - Unlock
     */
    public static void show_UNLOCK(Vector<MXSTUDIO_DEVICE> devices) {
        // The unlock dialog receives the whole selection and opens only when at least one device
        // is selected.
        mainFrame frame = mainFrame.getInstance();
        if (!devices.isEmpty()) {
            PasswordUnlockDialog unlockDialog = new PasswordUnlockDialog(frame, true);
            unlockDialog.setSelectedDevices(devices);
            unlockDialog.setLocationRelativeTo(null);
            unlockDialog.setVisible(true);
        }
    }

    public static void show_CONSOLE_WEB(Vector<MXSTUDIO_DEVICE> devices) {
        // Holds the IP of the most recent browse attempt, so the IOException fallback below
        // retries the device whose browse call failed.
        String devip = "";
        // Both capability checks run before the loop, so an unsupported desktop or browse action
        // shows one message and opens nothing.
        if (!Desktop.isDesktopSupported()) {
            System.out.println("Desktop is not supported.");
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.DESKTOPERR"));
            return;
        }

        Desktop desktop = Desktop.getDesktop();

        if (!desktop.isSupported(Desktop.Action.BROWSE)) {
            System.out.println("Desktop does not support the browse action.");
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.BROWSEERR"));
            return;
        }

        try {
            // The try wraps the whole loop, so the first exception stops all remaining devices;
            // devices with a null IP are skipped.
            for (int i = 0; i < devices.size(); i++) {
                MXSTUDIO_DEVICE dev = devices.elementAt(i);
                if (dev.ip != null) {
                    devip = dev.ip;
                    URI uri = new URI("http://" + dev.ip);
                    desktop.browse(uri);
                }
            }
        } catch (UnsupportedOperationException | SecurityException | IllegalArgumentException ex) {
            // Covers the runtime failures of building the URI or calling browse and shows a
            // generic unsupported-action message.
            System.out.println(ex.toString());
            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.UNSUPPORT"));
        } catch (URISyntaxException ex) {
            // The parse reason is shown to the user exactly as URISyntaxException reports it.
            System.out.println(ex.getReason());
            JOptionPane.showMessageDialog(null, ex.getReason());
        } catch (IOException ex) {
            // When the default browser cannot be launched, Internet Explorer is tried with the
            // failing device's IP; on success the method returns quietly, otherwise a
            // browser-not-found message is shown.
            System.out.println(ex.toString());
            //Fall back to Internet Explorer when no default browser can be opened
            if (WebTool.openHttpByIE(devip)) {
                return;
            }

            JOptionPane.showMessageDialog(null,
                    mainFrameResourceBundle.getString("MAIN_FRAME.POPUPMENU.BROWSERNOTFOUND"));
        }
    }

    /**
     * Starts one telnet session per device through cmd.exe, so it works only where cmd.exe and a
     * telnet client exist.
     */
    public static void show_CONSOLE_TELNET(Vector<MXSTUDIO_DEVICE> devices) {
        try {
            for (int i = 0; i < devices.size(); i++) {
                MXSTUDIO_DEVICE dev = devices.elementAt(i);
                // Only plain address characters are passed on to the shell
                if (dev.ip != null && dev.ip.matches("[0-9A-Fa-f.:]+")) {

                    String command = "start telnet " + dev.ip;
                    // The command goes to cmd.exe as one /c argument, and start makes telnet run
                    // in its own window while cmd.exe exits.
                    String[] shellCommand = new String[]{"cmd.exe", "/c", command};
                    Process child = Runtime.getRuntime().exec(shellCommand);

                    // A fixed 1.5 second wait before checking the process; it also blocks the
                    // calling thread for that long per device.
                    Thread.sleep(1500);
                    try {
                        // A non-zero exit value means telnet could not be started
                        if (child.exitValue() != 0) {
                            // The localized error template gets ten newline strings to fill its
                            // placeholders; after the message the return skips all remaining
                            // devices.
                            String message = String.format(mainFrameResourceBundle.getString("TELNET.ERRORMESSAGE"), "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n", "\n");
                            JOptionPane.showMessageDialog(null, message, "Information", JOptionPane.INFORMATION_MESSAGE);
                            return;
                        }
                        // On a zero exit value the child is handed to an ExecErrHandler running on
                        // a new thread.
                        ExecErrHandler execHandler = new ExecErrHandler(child, 1);
                        Thread td = new Thread(execHandler);
                        td.start();
                    } catch (Exception e) {
                        // exitValue throws IllegalThreadStateException if the process has not
                        // ended after the wait; that case lands here and the child still gets an
                        // ExecErrHandler thread.
                        ExecErrHandler execHandler = new ExecErrHandler(child, 1);
                        Thread td = new Thread(execHandler);
                        td.start();
                    }
                }
            }
        } catch (Exception ex) {
            // Any other failure, including an interrupted sleep or an exec error, is only printed
            // and ends the loop for the remaining devices.
            ex.printStackTrace();
        }
    }
    /**
     * 連線測試 - connection test
     */
    public static void show_CONNECTIVITY_TEST(Vector<MXSTUDIO_DEVICE> devices) {
        mainFrame frame = mainFrame.getInstance();
        // An empty selection does nothing; several devices show the one-device message instead of
        // a dialog.
        if (devices.size() != 0) {
            if (devices.size() == 1) {
                // A device whose IP conflicts with another in the device table is refused before
                // the dialog is built.
                if (frame.getDeviceHashTable().isIPConflict(devices.elementAt(0))) {
                    JOptionPane.showMessageDialog(frame,
                            mainFrameResourceBundle.getString("DIALOG.CONNTEST.IPCONFLICT"));
                    return;
                }
                ConnectivityTestDialog dialog = new ConnectivityTestDialog(frame, true);
                dialog.setSelectedDevices(devices.elementAt(0));
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            } else {
                JOptionPane.showMessageDialog(frame,
                        mainFrameResourceBundle.getString("DIALOG.CONNTEST.ONEDEVICE"));
            }
        }
    }
    /**
     * 重開機 - Reboot
     */
    private static void show_REBOOT(Vector<MXSTUDIO_DEVICE> devices) {
        // Opens the reboot dialog for the whole selection; an empty vector does nothing.
        if (!devices.isEmpty()) {
            mainFrame frame = mainFrame.getInstance();
            RebootDeviceDialog dialog = new RebootDeviceDialog(frame, true);
            dialog.setSelectedDevices(devices);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
    }
    /**
     * 恢復原廠設定 - Factory Default
     */
    private static void show_FACTORY_DEFAULT(Vector<MXSTUDIO_DEVICE> devices) {
        // The factory default dialog gets every selected device and is skipped when none are
        // selected.
        if (!devices.isEmpty()) {
            mainFrame frame = mainFrame.getInstance();
            FactoryDefaultDialog dialog = new FactoryDefaultDialog(frame, true);
            dialog.setSelectedDevices(devices);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
    }
    /**
     * 定位 - Locator
     */
    private static void show_LOCATOR(Vector<MXSTUDIO_DEVICE> devices) {
        // Shows the locator dialog for all selected devices, or nothing when the vector is empty.
        if (!devices.isEmpty()) {
            mainFrame frame = mainFrame.getInstance();
            LocatorDialog dialog = new LocatorDialog(frame, true);
            dialog.setSelectedDevices(devices);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
    }
    /**
     * 群組更改 - change group
     */
    private static void show_CHANGEGROUPDLG() {
        // Takes no argument; it reads the frame's current selection and maps it to device-tree
        // nodes.
        Vector<MXconfigDeviceTreeNode> selectedTreeNodes = null;
        mainFrame frame = mainFrame.getInstance();
        Vector<MXSTUDIO_DEVICE> selectedDevices = frame.getSelectedDevicesVector();
        // A null selection leaves selectedTreeNodes null, which sends control to the no-devices
        // branch below.
        if (selectedDevices != null) {
            selectedTreeNodes = frame.getSelectedNodesfromDeviceTable(selectedDevices);
        }

        // Only a null node vector is rejected; an empty vector still opens the dialog.
        if (selectedTreeNodes != null) {
            AssignGroupDlg assignGroupDialog = new AssignGroupDlg(frame, true);
            assignGroupDialog.setAlwaysOnTop(true);
            assignGroupDialog.setResizable(false);
            assignGroupDialog.setTitle(mainFrameResourceBundle.getString("MAIN_FRAME.TREENODE.POPUPMENU.CHANGEGROUP"));
            assignGroupDialog.setLocationRelativeTo(null);
            assignGroupDialog.setSelectedTargetDevices(selectedTreeNodes);
            assignGroupDialog.setVisible(true);
        } else {
            System.out.println("Nondevice are selected");
        }
    }

    private static void execute_REMOVEDEVICE() {
        mainFrame frame = mainFrame.getInstance();
        // Removes the frame's selected devices through its list form of the selection, not through
        // the sorted vector that actionPerformed built.
        frame.remove_Device(frame.getSelectedDevicesList());
    }

    private static void show_poeSetting(Vector<MXSTUDIO_DEVICE> devices) {
        PoEDialog dialog = new PoEDialog(mainFrame.getInstance(), true);
        // The PoE dialog opens only when it accepts the devices; on false it is never shown.
        if (dialog.setSelectedDevices(devices)) {
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }
    }

    private static void show_portSetting(Vector<MXSTUDIO_DEVICE> devices) {
        // The port, security and user management helpers all share one MultipleSettingsDialog,
        // with a titled content panel attached before the devices are set.
        MultipleSettingsDialog dialog = new MultipleSettingsDialog(mainFrame.getInstance(), true, mainFrameResourceBundle.getString("DIALOG.PORTSETTING.TITLE"));
        PortSettingPanel portSettingPanel = new PortSettingPanel();
        dialog.setContentPanel(portSettingPanel);
        // Two gates must pass: the dialog must accept the devices, then the panel must report that
        // every device supports the function; otherwise nothing is shown.
        if (dialog.setSelectedDevices(devices)) {
            if (portSettingPanel.ifAllDevicesSupportThisFunction(devices)) {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }

    private static void show_securityWizard(Vector<MXSTUDIO_DEVICE> devices) {
        MultipleSettingsDialog dialog = new MultipleSettingsDialog(mainFrame.getInstance(), true, mainFrameResourceBundle.getString("DIALOG.SECURITYWIZARD.TITLE"));
        // Unlike the port and user dialogs, the security wizard hides the load-settings message,
        // and its panel is given the dialog itself at construction.
        dialog.hideOnLoadSettingsMessage(true);

        SecurityWizardMainPanel securityPanel = new SecurityWizardMainPanel(dialog);
        dialog.setContentPanel(securityPanel);
        if (dialog.setSelectedDevices(devices)) {
            //if all selected devices support cybersecurity function
            if (securityPanel.ifAllDevicesSupportThisFunction(devices)) {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }

    private static void show_UserManagement(Vector<MXSTUDIO_DEVICE> devices) {
        // Same two-gate flow as the port helper, with a user management panel as the content.
        MultipleSettingsDialog dialog = new MultipleSettingsDialog(mainFrame.getInstance(), true, mainFrameResourceBundle.getString("DIALOG.USERMANAGEMENT.TITLE"));
        UserManagementMainPanel userManagementPanel = new UserManagementMainPanel();
        dialog.setContentPanel(userManagementPanel);
        if (dialog.setSelectedDevices(devices)) {
            if (userManagementPanel.ifAllDevicesSupportThisFunction(devices)) {
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        mainFrame frame = mainFrame.getInstance();
        // The selection is read once, sorted by IP, and the same vector goes to both the handler
        // action and the built-in branch.
        Vector<MXSTUDIO_DEVICE> devices = frame.getSelectedDevicesVectorWithSortedIP();
        // Unmatched commands, and REFRESH, trigger no helper here; in every case the table
        // selection is still cleared at the end.
        String acmd = e.getActionCommand();

        MXSTUDIO_MENUACTION action = null;
        //Do action from command handler
        if ((action = actionListenerTable.get(acmd)) != null) {
            // This is not an exclusive branch: if a handler registers a key equal to a MenuID
            // value, both its action and the matching built-in helper run. It is called with null
            // as its second argument.
            action.doAction(devices, null);
        }
        //Do other action 
        if (acmd.equals(MenuID.CONFIGURE_NETWORK)) {
            show_CONFIGURE_NETWORK(devices);
        } else if (acmd.equals(MenuID.CONFIGURE_REDUNDANCY)) {
            show_CONFIGURE_REDUNDANCY(devices);
        } else if (acmd.equals(MenuID.CONFIGURE_8021QVLAN)) {
            show_CONFIGURE_8021QVLAN(devices);
        } else if (acmd.equals(MenuID.CONFIGURE_OTHERS)) {
            show_CONFIGURE_OTHERS(devices);
        } else if (acmd.equals(MenuID.CLI_CONFIGURE)) {
            show_EXEC_CLI_RESULT(devices);
        } else if (acmd.equals(MenuID.FIRMWARE_UPGRADE)) {
            show_FIRMWARE_UPGRADE(devices);
        } else if (acmd.equals(MenuID.CONFIGURATION_EXPORT)) {
            show_CONFIGURATION_EXPORT(devices);
        } else if (acmd.equals(MenuID.CONFIGURATION_IMPORT)) {
            show_CONFIGURATION_IMPORT(devices);
        } else if (acmd.equals(MenuID.CONFIGURATION_COPY)) {
            // Copy is the only command that also passes the frame's full device vector, so the
            // copy dialog can offer other devices.
            show_CONFIGURATION_COPY(devices, frame.getDevicesVector());
        } else if (acmd.equals(MenuID.QRCODE)) {
            show_QRCODE(devices);
        } else if (acmd.equals(MenuID.UNLOCK)) { //解锁  password unlock
            show_UNLOCK(devices);
        } else if (acmd.equals(MenuID.CONSOLE_WEB)) {
            show_CONSOLE_WEB(devices);
        } else if (acmd.equals(MenuID.CONSOLE_TELNET)) {
            show_CONSOLE_TELNET(devices);
        } else if (acmd.equals(MenuID.REFRESH)) {
        } else if (acmd.equals(MenuID.CONNECTIVITY_TEST)) {
            show_CONNECTIVITY_TEST(devices);
        } else if (acmd.equals(MenuID.REBOOT)) {
            show_REBOOT(devices);
        } else if (acmd.equals(MenuID.FACTORYDEFAULT)) {
            show_FACTORY_DEFAULT(devices);
        } else if (acmd.equals(MenuID.LOCATOR)) {
            show_LOCATOR(devices);
        } else if (acmd.equals(MenuID.CHANGEGROUP)) { //群組更改
            // Change group and device removal ignore the sorted vector and read the frame's
            // selection themselves.
            show_CHANGEGROUPDLG();
        } else if (acmd.equals(MenuID.REMOVEDEVICE)) { //删除设备
            execute_REMOVEDEVICE();
        } else if (acmd.equals(MenuID.POE)) {
            show_poeSetting(devices);
        } else if (acmd.equals(MenuID.PORT)) {
            show_portSetting(devices);
        } else if (acmd.equals(MenuID.SECURITYWIZARD)) {
            show_securityWizard(devices);
        } else if (acmd.equals(MenuID.USERMANAGEMENT)) {
            show_UserManagement(devices);
        }
        //Clear all selected devices in device list table
        frame.clearTableSelection();
    }
}
