package com.peldara.mxstudio.frame;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import standin.device.DeviceStandIn;

/**
 * Drives the window in the window-job tests: starts it as Main does against the device stand-in,
 * clicks its menus and toolbar, answers message boxes OK and waits for dialogs.
 */
public class WindowDriver {

    public static DeviceStandIn devices;
    public static mainFrame frame;
    public static final ResourceBundle res = ResourceBundle.getBundle("com.peldara.mxstudio.frame.language.mainframe");
    private static Thread answerer;

    public static void start() throws Exception {
        // the device actions of the toolbar need a supervisor
        start("Supervisor", "root");
    }

    static void start(String user, String password) throws Exception {
        devices = DeviceStandIn.start(Paths.get("stubs/devices.json"));
        answerer = new Thread(WindowDriver::answerMessageBoxes);
        answerer.setDaemon(true);
        answerer.start();
        if (CommandManager.getInstance().isEmpty()) Main.registerCommandHandlers();
        assertTrue(UserPrivilegeManager.getInstance().Login(user, password));
        SwingUtilities.invokeAndWait(() -> frame = mainFrame.getInstance());
    }

    /** Closes the dialogs a failed test left open, so that the next test starts on the bare window. */
    public static void closeDialogs() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) w.dispose();
            }
        });
    }

    public static void stop() {
        answerer.interrupt();
        devices.stop();
    }

    /** The device at ip, searched into the window. */
    public static MXSTUDIO_DEVICE device(String ip) throws Exception {
        if (find(ip) == null) CommandManager.getInstance().values().forEach(h -> h.search_unicast(ip, ip, 1, 1000));
        waitFor(() -> find(ip) != null);
        return find(ip);
    }

    public static MXSTUDIO_DEVICE find(String ip) {
        for (MXSTUDIO_DEVICE d : frame.getDevicesVector()) {
            if (d.ip.equals(ip)) return d;
        }
        return null;
    }

    /** Selects the devices' rows in the table, as a click does. */
    public static void select(MXSTUDIO_DEVICE... devs) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.clearTableSelection_for_FIND_function();
            for (MXSTUDIO_DEVICE d : devs) frame.setSelectedRows(d.mac);
        });
        assertTrue(frame.getSelectedDevicesList().size() == devs.length, "selected " + frame.getSelectedDevicesList().size() + " rows of " + frame.getDevicesVector().size());
    }

    static Vector<MXSTUDIO_DEVICE> vector(MXSTUDIO_DEVICE... devs) {
        Vector<MXSTUDIO_DEVICE> v = new Vector<MXSTUDIO_DEVICE>();
        for (MXSTUDIO_DEVICE d : devs) v.add(d);
        return v;
    }

    /** Clicks the toolbar button with the bundle key's tooltip. */
    static void clickToolbar(String key) throws Exception {
        String tip = res.getString(key);
        AbstractButton b = (AbstractButton) find(frame.getContentPane(),
                c -> c instanceof AbstractButton && tip.equals(((JComponent) c).getToolTipText()));
        assertTrue(b != null && b.isEnabled(), key + " enabled");
        SwingUtilities.invokeLater(b::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Clicks the menu item with the bundle key's text, after opening its menu as a user would. */
    static void clickMenu(String key) throws Exception {
        String text = res.getString(key);
        JMenuItem[] found = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                JMenu menu = frame.getJMenuBar().getMenu(i);
                menu.setSelected(true);
                menu.setSelected(false);
                for (Component c : menu.getMenuComponents()) {
                    if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) found[0] = (JMenuItem) c;
                }
            }
        });
        assertTrue(found[0] != null, key);
        SwingUtilities.invokeLater(found[0]::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static Window window(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && type.isInstance(w)) return w;
        }
        return null;
    }

    public static Window awaitWindow(Class<?> type) throws Exception {
        for (int i = 0; i < 300 && window(type) == null; i++) Thread.sleep(100);
        StringBuilder showing = new StringBuilder();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) showing.append(' ').append(w.getClass().getSimpleName());
        }
        assertTrue(window(type) != null, type.getSimpleName() + " not shown; showing:" + showing + "; selected "
                + frame.getSelectedDevicesList().size() + "; last message " + lastMessage);
        return window(type);
    }

    /** Clicks the button with the bundle key's text and lets the click run. */
    static void click(Container root, String key) throws Exception {
        AbstractButton b = button(root, res.getString(key));
        assertTrue(b != null && b.isEnabled(), key + " enabled");
        SwingUtilities.invokeLater(b::doClick);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root, c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    static <T> T find(Container root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    public static Component find(Container root, Predicate<Component> p) {
        for (Component c : root.getComponents()) {
            if (p.test(c)) return c;
            if (c instanceof Container) {
                Component r = find((Container) c, p);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** A right press on the component, where this platform signals the popup. */
    static void rightPress(Component c) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                5, 5, 1, true, MouseEvent.BUTTON3)));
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
            Component c = w.isShowing() ? find(w, JFileChooser.class) : null;
            if (c != null) return (JFileChooser) c;
        }
        return null;
    }

    /** Waits for a device operation's progress dialog to finish and closes it. */
    static void closeProgress() throws Exception {
        closeProgress(30);
    }

    /** Waits up to the seconds for a device operation's progress dialog to finish and closes it. */
    public static void closeProgress(int seconds) throws Exception {
        Window p = awaitWindow(ExecuteProgressDialog.class);
        AbstractButton close = button(p, res.getString("DIALOG.EXECPROGRESS.CLOSE"));
        waitFor(seconds, close::isEnabled);
        SwingUtilities.invokeAndWait(close::doClick);
        waitFor(() -> !p.isShowing());
    }

    /** The messages answered so far, and the last of them. */
    public static volatile int answered;
    public static volatile Object lastMessage;
    private static final Set<JOptionPane> ANSWERED = Collections.newSetFromMap(new WeakHashMap<>());

    /** Answers every message box OK, as the user would. */
    static void answerMessageBoxes() {
        while (!Thread.currentThread().isInterrupted()) {
            for (Window w : Window.getWindows()) {
                try {
                    if (w.isShowing() && w instanceof JDialog) {
                        JOptionPane p = find(((JDialog) w).getContentPane(), JOptionPane.class);
                        if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE && ANSWERED.add(p)) {
                            lastMessage = p.getMessage();
                            SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
                            answered++;
                        }
                    }
                } catch (RuntimeException e) {
                    // read off the event thread, a window being built or taken down can lack its parts; it is seen again next round
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(30, condition);
    }

    static void waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), () -> "condition not met in " + seconds + " s; the program's threads:" + programThreads());
    }

    /** Each other thread that runs the program's code, with the innermost of its frames there. */
    static String programThreads() {
        StringBuilder s = new StringBuilder();
        Thread.getAllStackTraces().forEach((t, stack) -> {
            if (t == Thread.currentThread()) return;
            for (StackTraceElement e : stack) {
                if (e.getClassName().startsWith("com.peldara.")) {
                    s.append(' ').append(t.getName()).append(" at ").append(e).append(';');
                    break;
                }
            }
        });
        return s.toString();
    }
}
