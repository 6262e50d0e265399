package com.peldara.mxstudio.net;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Field;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import com.peldara.mxstudio.frame.WindowDriver;
import com.peldara.mxstudio.frame.menu.MenuActionListener;
import com.peldara.mxstudio.frame.menu.MousePopupMenuListener;
import com.peldara.mxstudio.frame.table.device.DeviceSortedTable;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.privilege.UserPrivilegeManager;

/**
 * Drives the main window for the net jobs, as the window-job tests' driver does (started against the device stand-in,
 * message boxes answered OK); beside it, runs the window's menu actions, presses buttons by their bundle texts and
 * waits out the routers' apply time in the progress dialogs.
 */
public class NetWindow extends WindowDriver {

	public static final ResourceBundle PLATFORM = ResourceBundle.getBundle("com.peldara.mxstudio.platform.language.platform");
	public static final ResourceBundle NET = ResourceBundle.getBundle("com.peldara.mxstudio.net.frame.language.net");

	/** Logs in with the built-in Admin account (its password as the program holds it), for the jobs only the Admin runs. */
	public static void loginAdmin() throws Exception {
		Field password = UserPrivilegeManager.class.getDeclaredField("ADMIN_PWD");
		password.setAccessible(true);
		assertTrue(UserPrivilegeManager.getInstance().Login("Admin", (String) password.get(null)));
	}

	/** Selects the device's row and runs the window's menu action with the command, as a popup click does. */
	public static void action(MXSTUDIO_DEVICE dev, String command) throws Exception {
		select(dev);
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

	/** Waits for a device operation's progress dialog to finish and closes it; a router job waits out its apply time (30 s) first. */
	public static void closeProgress() throws Exception {
		closeProgress(90);
	}
}
