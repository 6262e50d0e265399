package com.peldara.mxstudio.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationCopyDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationMultiExportDialog;
import com.peldara.mxstudio.frame.dialog.configuration.ConfigurationMultiImportDialog;
import com.peldara.mxstudio.frame.dialog.device.RebootDeviceDialog;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.dialog.ipsearch.AddNetworkRangeDlg;
import com.peldara.mxstudio.frame.dialog.network.ConfigureNetworkDialog;
import com.peldara.mxstudio.frame.dialog.qrcode.QRCodeGenerateDialog;
import com.peldara.mxstudio.frame.dialog.vlan.Configure8021QVLANDialog;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.table.search.MultiSearchRangeTableModel;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.PORT_INFO_DATA;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.device.DeviceStandIn;

/**
 * The device dialogs of the window's menus, run against the device stand-in's switch as a user
 * would: message boxes are answered OK.
 */
class DeviceDialogJobsTest {

    static final String IP = "127.0.0.8";
    static DeviceStandIn devices;
    static mainFrame frame;
    static MXSTUDIO_DEVICE dev;
    static ResourceBundle res = ResourceBundle.getBundle("com.peldara.mxstudio.frame.language.mainframe");
    static Thread answerer;

    @BeforeAll
    static void start() throws Exception {
        // the stand-in's devices plus a second one of the switch model at 127.0.0.20, a target for copying
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/devices.json")))).getAsJsonObject();
        for (JsonElement d : data.getAsJsonArray("devices").deepCopy()) {
            if (d.getAsJsonObject().get("ip").getAsString().equals(IP)) {
                d.getAsJsonObject().addProperty("ip", "127.0.0.20");
                d.getAsJsonObject().addProperty("mac", "00:90:E8:00:00:20");
                data.getAsJsonArray("devices").add(d);
            }
        }
        Path dataFile = Files.createTempFile("devices", ".json");
        Files.write(dataFile, data.toString().getBytes());
        devices = DeviceStandIn.start(dataFile);
        answerer = new Thread(WindowDriver::answerMessageBoxes);
        answerer.setDaemon(true);
        answerer.start();
        // registered once for all window tests: the window reads the handlers only when it is built
        if (CommandManager.getInstance().isEmpty()) Main.registerCommandHandlers();
        assertTrue(UserPrivilegeManager.getInstance().Login("Operator", ""));
        SwingUtilities.invokeAndWait(() -> frame = mainFrame.getInstance());
        dev = device(IP);
    }

    @AfterAll
    static void stop() throws Exception {
        // leaves the window as it starts (as Close Profile does) for the other window tests
        SwingUtilities.invokeAndWait(frame::setTreeToDefault);
        answerer.interrupt();
        devices.stop();
    }

    /** Configure network on one device: its settings are read into the dialog and the changed ones reach the device. */
    @Test
    void configureNetworkOfOneDevice() throws Exception {
        SwingUtilities.invokeLater(() -> MenuActionListener.show_CONFIGURE_NETWORK(selection()));
        waitFor(() -> window(ConfigureNetworkDialog.class) != null);
        Window dlg = window(ConfigureNetworkDialog.class);
        JTextField ip = (JTextField) find(dlg, JTextField.class, null);
        assertEquals(IP, ip.getText());
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) ip.getParent().getComponent(3)).setText("255.255.0.0");
            button(dlg, res.getString("DIALOG.CONFIGURE_NETWORK.CONFIGURE")).doClick();
        });
        waitFor(() -> !dlg.isShowing());
        assertEquals("255.255.0.0", devices.device(IP).get("netmask"));
    }

    /** Reboot sends the handler's reboot to every listed device. */
    @Test
    void rebootDevices() throws Exception {
        long upBefore = devices.device(IP).uptimeCs();
        Thread.sleep(300);
        SwingUtilities.invokeLater(() -> {
            RebootDeviceDialog dlg = new RebootDeviceDialog(frame, true);
            dlg.setSelectedDevices(selection());
            dlg.setVisible(true);
        });
        waitFor(() -> window(RebootDeviceDialog.class) != null);
        SwingUtilities.invokeLater(() -> button(window(RebootDeviceDialog.class), "OK").doClick());
        closeProgress();
        assertTrue(devices.device(IP).uptimeCs() < upBefore, "rebooted");
    }

    /** The QR code of a device holds its information. */
    @Test
    void qrCodeOfDevice() throws Exception {
        QRCodeGenerateDialog dlg = new QRCodeGenerateDialog(frame, true);
        dlg.setSelectedDevices(selection());
        BufferedImage image = (BufferedImage) ((ImageIcon) ((JLabel) find(dlg, JLabel.class, "")).getIcon()).getImage();
        int[] rgb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), rgb)))).getText();
        assertTrue(text.contains(dev.mac) && text.contains(dev.model), text);
        dlg.dispose();
    }

    /** A group made with the create-group dialog receives the devices given to the change-group dialog. */
    @Test
    void createGroupAndAssignDevices() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CreateGroupDlg create = new CreateGroupDlg(frame, true, false);
            create.GroupNameTextField.setText("Dialog group");
            create.OKButtonActionPerformed();
            AssignGroupDlg assign = new AssignGroupDlg(frame, true);
            assign.setSelectedTargetDevices(frame.getSelectedNodesfromDeviceTable(selection()));
            assign.GroupComboBox.setSelectedItem("Dialog group");
            assign.OKButtonActionPerformed();
        });
        int children = -1;
        for (com.peldara.mxstudio.frame.tree.MXconfigGroupTreeNode g : frame.getDeviceGroupTable().values()) {
            if (g.getName().equals("Dialog group")) children = g.getChildCount();
        }
        assertEquals(1, children);
    }

    /** Export the configuration of several devices into a folder, change a file, import the folder: the change reaches the device. */
    @Test
    void exportAndImportConfigurationOfSeveralDevices() throws Exception {
        File dir = Files.createTempDirectory("config").toFile();
        SwingUtilities.invokeLater(() -> {
            ConfigurationMultiExportDialog export = new ConfigurationMultiExportDialog(frame, true);
            export.setSelectedDevices(selection());
            export.setVisible(true);
        });
        waitFor(() -> window(ConfigurationMultiExportDialog.class) != null);
        Window export = window(ConfigurationMultiExportDialog.class);
        SwingUtilities.invokeAndWait(() -> ((JTextField) find(export, JTextField.class, null)).setText(dir.getPath()));
        SwingUtilities.invokeLater(() -> button(export, res.getString("DIALOG.CONFIG_EXPORT.EXPORT")).doClick());
        closeProgress();
        Path file = dir.toPath().resolve(IP + ".ini");
        Files.write(file, new String(Files.readAllBytes(file)).replaceAll("hostname=.*", "hostname=Renamed").getBytes());

        SwingUtilities.invokeLater(() -> {
            ConfigurationMultiImportDialog in = new ConfigurationMultiImportDialog(frame, true);
            in.setSelectedDevices(selection());
            in.setVisible(true);
        });
        waitFor(() -> window(ConfigurationMultiImportDialog.class) != null);
        Window in = window(ConfigurationMultiImportDialog.class);
        SwingUtilities.invokeLater(() -> button(in, res.getString("DIALOG.CONFIG_IMPORT.MULTI.BROWSE")).doClick());
        waitFor(() -> chooser() != null);
        JFileChooser chooser = chooser();
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(dir);
            chooser.approveSelection();
        });
        SwingUtilities.invokeLater(() -> button(in, res.getString("DIALOG.CONFIG_IMPORT.IMPORT")).doClick());
        closeProgress();
        assertEquals("Renamed", devices.device(IP).get("name"));
    }

    /** The add-range dialog of the IP-range search puts a valid range into the table and refuses a reversed one. */
    @Test
    void addSearchRange() throws Exception {
        MultiSearchRangeTableModel model = new MultiSearchRangeTableModel();
        SwingUtilities.invokeAndWait(() -> {
            for (String[] range : new String[][] { { "127.0.0.9", "127.0.0.2" }, { "127.0.0.2", "127.0.0.9" } }) {
                AddNetworkRangeDlg dlg = new AddNetworkRangeDlg(frame, false);
                dlg.initialUI(model, false);
                dlg.setSearchRangeData(-1, true, range[0], range[1]);
                button(dlg, res.getString("IPRANGESEARCH.ADD")).doClick();
            }
        });
        assertEquals(1, model.getRowCount());
        assertEquals("127.0.0.2", model.getValueAt(0, 1));
    }

    /** Copy configuration: the source's configuration reaches the chosen device of the same model. */
    @Test
    void copyConfigurationToDeviceOfSameModel() throws Exception {
        device("127.0.0.20");
        devices.device(IP).set("name", "Copied");
        SwingUtilities.invokeLater(() -> MenuActionListener.show_CONFIGURATION_COPY(selection(), frame.getDevicesVector()));
        waitFor(() -> window(ConfigurationCopyDialog.class) != null);
        Window dlg = window(ConfigurationCopyDialog.class);
        JTable targets = (JTable) find(dlg, JTable.class, null);
        SwingUtilities.invokeAndWait(() -> {
            targets.selectAll();
            button(dlg, res.getString("DIALOG.COPYCONFIGURATION.NEXT")).doClick();
        });
        SwingUtilities.invokeLater(() -> button(dlg, res.getString("DIALOG.COPYCONFIGURATION.COPY")).doClick());
        closeProgress();
        assertEquals("Copied", devices.device("127.0.0.20").get("name"));
    }

    /** 802.1Q VLAN: the ports' settings made in the dialog are posted to the switch's web interface. */
    @Test
    void configure8021QVlan() throws Exception {
        MXSTUDIO_DEVICE sw = device("127.0.0.2");
        Vector<PORT_INFO_DATA> ports = new Vector<PORT_INFO_DATA>();
        for (int i = 1; i <= 2; i++) {
            PORT_INFO_DATA p = new PORT_INFO_DATA();
            p.if_index = i;
            p.if_descr = "Port " + i;
            ports.add(p);
        }
        SwingUtilities.invokeLater(() -> {
            Configure8021QVLANDialog dlg = new Configure8021QVLANDialog(frame, true);
            dlg.setPorts(ports);
            dlg.setSelectedDevices(selection(sw));
            dlg.setVisible(true);
        });
        waitFor(() -> window(Configure8021QVLANDialog.class) != null);
        Window dlg = window(Configure8021QVLANDialog.class);
        JTable table = (JTable) find(dlg, JTable.class, null);
        SwingUtilities.invokeAndWait(() -> {
            table.getModel().setValueAt(res.getString("DIALOG.8021QVLAN.CONFIGURE.PORT.TRUNK"), 1, 2);
            table.getModel().setValueAt("10,20", 1, 4);
        });
        SwingUtilities.invokeLater(() -> button(dlg, res.getString("DIALOG.8021QVLAN.CONFIGURE.ACTIVATE")).doClick());
        closeProgress();
        assertEquals("1", devices.device("127.0.0.2").get("web_TagBaseVlanActivate_vlan_port_type_select1"));
        assertEquals("10,20", devices.device("127.0.0.2").get("web_TagBaseVlanActivate_joined_vlan1"));
    }

    static Vector<MXSTUDIO_DEVICE> selection() {
        return selection(dev);
    }

    static Vector<MXSTUDIO_DEVICE> selection(MXSTUDIO_DEVICE d) {
        Vector<MXSTUDIO_DEVICE> v = new Vector<MXSTUDIO_DEVICE>();
        v.add(d);
        return v;
    }

    /** The device at ip, searched into the window. */
    static MXSTUDIO_DEVICE device(String ip) throws Exception {
        CommandManager.getInstance().values().forEach(h -> h.search_unicast(ip, ip, 1, 1000));
        MXSTUDIO_DEVICE[] found = new MXSTUDIO_DEVICE[1];
        waitFor(() -> {
            for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) {
                if (d.ip.equals(ip)) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a device operation's progress dialog to finish and closes it. */
    static void closeProgress() throws Exception {
        waitFor(() -> window(ExecuteProgressDialog.class) != null);
        Window p = window(ExecuteProgressDialog.class);
        AbstractButton close = button(p, res.getString("DIALOG.EXECPROGRESS.CLOSE"));
        waitFor(close::isEnabled);
        SwingUtilities.invokeAndWait(close::doClick);
        waitFor(() -> !p.isShowing());
    }

    static Window window(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && type.isInstance(w)) return w;
        }
        return null;
    }

    static JFileChooser chooser() {
        for (Window w : Window.getWindows()) {
            Component c = w.isShowing() ? find(w, JFileChooser.class, null) : null;
            if (c != null) return (JFileChooser) c;
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root, AbstractButton.class, text);
    }

    /** The first component of the type, or with a text ("" finds one with an icon). */
    static Component find(Container root, Class<?> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                    || (c instanceof JLabel && text.isEmpty() && ((JLabel) c).getIcon() != null))) return c;
            if (c instanceof Container) {
                Component r = find((Container) c, type, text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in 30 s");
    }
}
