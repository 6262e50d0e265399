package com.peldara.mxstudio.frame;

import com.peldara.mxstudio.frame.authentication.AuthenticatingFrame;
import com.peldara.mxstudio.frame.command.manager.CommandManager;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;

import javax.swing.SwingUtilities;

/**
 * Starts the program: registers the command handlers of the product lines, shows the login
 * dialog, then the main window. The handlers must be registered before the main window is
 * built, because it reads them once.
 */
public class Main {

    /**
     * The command handler of each product line, by class name. A handler whose part is not in
     * the build is skipped.
     */
    static final String[] COMMAND_HANDLERS = {
        "com.peldara.mxstudio.net.cmd.NetCmd",
        "com.peldara.mxstudio.ibg.io.cmd.IOCmd",
        "com.peldara.mxstudio.idc.cmd.nport.NPortCmd",
        "com.peldara.mxstudio.ieg.cmd.IEG",
        "com.peldara.mxstudio.ivn.cmd.IVNCmd",
        "com.peldara.mxstudio.iw.cmd.WirelessCmd"
    };

    public static void main(String[] args) throws Exception {
        ApplicationRepositoryLocation.createApplicationReposirotyFolder();
        registerCommandHandlers();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // returns after a successful login; Cancel ends the program
                AuthenticatingFrame login = new AuthenticatingFrame(null, true);
                login.setLocationRelativeTo(null);
                login.setVisible(true);

                mainFrame frame = mainFrame.getInstance();
                frame.setTreeSplitPanLocation();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            }
        });
    }

    /**
     * Creates, initializes and registers each command handler with the command manager.
     */
    static void registerCommandHandlers() throws ReflectiveOperationException {
        CommandManager cmdManager = CommandManager.getInstance();
        for (String className : COMMAND_HANDLERS) {
            Class<?> handlerClass;
            try {
                handlerClass = Class.forName(className);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("Command handler not built: " + className);
                continue;
            }
            MXSTUDIO_COMMAND_HANDLER handler = (MXSTUDIO_COMMAND_HANDLER) handlerClass.getDeclaredConstructor().newInstance();
            handler.initialize();
            cmdManager.put(handler);
        }
    }
}
