package com.peldara.mxstudio.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Telnet console: an error line from the started console is shown to the user as the telnet message. */
class ExecErrHandlerTest {

	@Test
	void telnetErrorLineShowsTheTelnetMessage() throws Exception {
		ResourceBundle res = ResourceBundle.getBundle("com.peldara.mxstudio.frame.language.mainframe");
		Process console = new ProcessBuilder("sh", "-c", "echo 'telnet: not found' >&2").start();
		Thread handler = new Thread(new ExecErrHandler(console, ExecErrHandler.EXEC_TELNET_MSG));
		handler.start();
		JOptionPane shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					shown = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		}
		assertNotNull(shown);
		assertEquals(String.format(res.getString("TELNET.ERRORMESSAGE"), "\n"), shown.getMessage());
		JOptionPane answered = shown;
		SwingUtilities.invokeAndWait(() -> answered.setValue(JOptionPane.OK_OPTION));
		handler.join(5000);
	}
}
