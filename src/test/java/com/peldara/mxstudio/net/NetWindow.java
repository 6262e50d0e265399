package com.peldara.mxstudio.net;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import com.peldara.mxstudio.frame.Main;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.frame.dialog.exec.ExecuteProgressDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.menu.MousePopupMenuListener;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

import standin.device.DeviceStandIn;

/**
 * Drives the main window for the net jobs: starts it as the program's start does (handlers registered, then the
 * window) against the device stand-in, runs the window's menu actions, presses buttons by their bundle texts,
 * answers message boxes OK and closes the progress dialogs.
 */
public class NetWindow {

	public static DeviceStandIn standIn;
	public static mainFrame frame;
	public static final ResourceBundle MAIN = ResourceBundle.getBundle("com.peldara.mxstudio.frame.language.mainframe");
	public static final ResourceBundle PLATFORM = ResourceBundle.getBundle("com.peldara.mxstudio.platform.language.platform");
	public static final ResourceBundle NET = ResourceBundle.getBundle("com.peldara.mxstudio.net.frame.language.net");
	private static Thread answerer;

	public static void start() throws Exception {
		standIn = DeviceStandIn.start(Paths.get(System.getProperty("net.test.devices", "stubs/devices.json")));
		answerer = new Thread(NetWindow::answerMessageBoxes);
		answerer.setDaemon(true);
		answerer.start();
		Method register = Main.class.getDeclaredMethod("registerCommandHandlers");
		register.setAccessible(true);
		register.invoke(null);
		assertTrue(UserPrivilegeManager.getInstance().Login("Supervisor", "root"));
		SwingUtilities.invokeAndWait(() -> frame = mainFrame.getInstance());
	}

	/** Logs in with the built-in Admin account (its password as the program holds it), for the jobs only the Admin runs. */
	public static void loginAdmin() throws Exception {
		Field password = UserPrivilegeManager.class.getDeclaredField("ADMIN_PWD");
		password.setAccessible(true);
		assertTrue(UserPrivilegeManager.getInstance().Login("Admin", (String) password.get(null)));
	}

	/** Closes the dialogs a test left open. */
	public static void closeDialogs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog)
					w.dispose();
		});
	}

	public static void stop() {
		answerer.interrupt();
		standIn.stop();
	}

	/** The device at ip, searched into the window by the handlers. */
	public static MXSTUDIO_DEVICE device(String ip) throws Exception {
		CommandManager.getInstance().values().forEach(h -> h.search_unicast(ip, ip, 1, 1000));
		waitFor(() -> find(ip) != null);
		return find(ip);
	}

	private static MXSTUDIO_DEVICE find(String ip) {
		for (MXSTUDIO_DEVICE d : frame.getDevicesVector())
			if (d.ip.equals(ip))
				return d;
		return null;
	}

	/** Selects the device's row and runs the window's menu action with the command, as a popup click does. */
	public static void action(MXSTUDIO_DEVICE dev, String command) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame.clearTableSelection_for_FIND_function();
			frame.setSelectedRows(dev.mac);
		});
		SwingUtilities.invokeLater(() -> new MenuActionListener().actionPerformed(new ActionEvent(frame, 0, command)));
	}

	/** Right-clicks the device's row in the shown window; the item with the text of the popup that shows, if it shows there. */
	public static JMenuItem popupItem(MXSTUDIO_DEVICE dev, String text) throws Exception {
		JMenuItem[] item = new JMenuItem[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.setVisible(true);
			frame.clearTableSelection_for_FIND_function();
			frame.setSelectedRows(dev.mac);
			Component table = find(frame.getContentPane(), c -> c instanceof DeviceSortedTable);
			MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3);
			for (MouseListener l : table.getMouseListeners())
				if (l instanceof MousePopupMenuListener)
					l.mouseReleased(e);
			JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			for (MenuElement m : popup.getSubElements())
				if (((JMenuItem) m).isVisible() && text.equals(((JMenuItem) m).getText()))
					item[0] = (JMenuItem) m;
			popup.setVisible(false);
		});
		return item[0];
	}

	public static Window window(Class<?> type) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && type.isInstance(w))
				return w;
		return null;
	}

	public static Window awaitWindow(Class<?> type) throws Exception {
		for (int i = 0; i < 300 && window(type) == null; i++)
			Thread.sleep(100);
		StringBuilder showing = new StringBuilder();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				showing.append(' ').append(w.getClass().getSimpleName());
		assertTrue(window(type) != null, type.getSimpleName() + " not shown; showing:" + showing + "; selected " + frame.getSelectedDevicesList().size() + "; last message " + lastMessage);
		return window(type);
	}

	/** Presses the shown button with the text and lets the press run. */
	public static void press(Container root, String text) throws Exception {
		AbstractButton b = (AbstractButton) find(root, c -> c instanceof AbstractButton && c.isShowing() && text.equals(((AbstractButton) c).getText()));
		assertTrue(b != null && b.isEnabled(), text + " enabled; buttons:" + buttons(root));
		SwingUtilities.invokeLater(b::doClick);
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static String buttons(Container root) {
		StringBuilder sb = new StringBuilder();
		for (Component c : root.getComponents()) {
			if (c instanceof AbstractButton)
				sb.append(" '").append(((AbstractButton) c).getText()).append("' ").append(c.isShowing()).append(c.isEnabled());
			if (c instanceof Container)
				sb.append(buttons((Container) c));
		}
		return sb.toString();
	}

	/** Presses the settings dialog's Load From and waits for the load's message. */
	public static void loadFrom(Container dialog) throws Exception {
		int before = answered;
		press(dialog, PLATFORM.getString("MENU.DEVICELIST.LOADSETTING"));
		waitFor(() -> answered > before);
	}

	public static Component find(Container root, Predicate<Component> p) {
		for (Component c : root.getComponents()) {
			if (p.test(c))
				return c;
			if (c instanceof Container) {
				Component r = find((Container) c, p);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/** Waits for a device operation's progress dialog to finish and closes it. */
	public static void closeProgress() throws Exception {
		Window p = awaitWindow(ExecuteProgressDialog.class);
		String close = MAIN.getString("DIALOG.EXECPROGRESS.CLOSE");
		// a router job waits out its apply time (30 s) before the dialog lets it close
		for (int i = 0; i < 900 && !((AbstractButton) find(p, c -> c instanceof AbstractButton && close.equals(((AbstractButton) c).getText()))).isEnabled(); i++)
			Thread.sleep(100);
		press(p, close);
		waitFor(() -> !p.isShowing());
	}

	/** The messages answered so far, and the last of them. */
	public static volatile int answered;
	public static volatile Object lastMessage;
	private static final java.util.Set<JOptionPane> ANSWERED = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

	private static void answerMessageBoxes() {
		while (!Thread.currentThread().isInterrupted()) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog) {
					JOptionPane p = (JOptionPane) find(((JDialog) w).getContentPane(), c -> c instanceof JOptionPane);
					if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE && ANSWERED.add(p)) {
						lastMessage = p.getMessage();
						SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
						answered++;
					}
				}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean(), "condition not met in 30 s");
	}
}
