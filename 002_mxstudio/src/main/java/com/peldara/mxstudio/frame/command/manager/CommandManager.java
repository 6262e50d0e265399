/*
 * Keeps one shared registry of command handlers, keyed by each handler's name, and fans every
 * operation out to all registered handlers. Callback registration and removal, reset, and the two
 * searches all walk the table's values and call the matching method on each handler. The broadcast
 * search hands the whole handler list to a modal progress dialog. The unicast search runs one
 * thread per handler and waits for them all. The two query methods collect one string per handler.
 * Handlers must be added with put before any fan-out call can reach them.
 */
package com.peldara.mxstudio.frame.command.manager;

import com.peldara.mxstudio.frame.BroadcastSearchDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class CommandManager extends Hashtable<String, MXSTUDIO_COMMAND_HANDLER> {
    /**
     * Created lazily by getInstance and never replaced, so every caller in the process shares the
     * same handler table.
     */
    private static CommandManager _instance = null;

    private CommandManager() {}

    /**
     * The method is synchronized so that two threads calling it at the same time cannot each
     * create a separate table and lose handlers put into the other.
     */
    public static synchronized CommandManager getInstance() {
        if (_instance == null) {
            _instance = new CommandManager();
        }
        return _instance;
    }

    /**
     * The handler's own name is the key, so putting a second handler with the same name replaces
     * the first. A null handler fails on getName before anything is stored.
     */
    public void put(MXSTUDIO_COMMAND_HANDLER cmdHandler) {
        put(cmdHandler.getName(), cmdHandler);
    }

    /**
     * The same callback object is registered once on every handler currently in the table. A
     * handler put later does not receive it unless this is called again.
     */
    public void register_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.register_bcast_search_callback(callback_interface);
            }
        }
    }

    /**
     * Removes the callback from each handler in the table, mirroring
     * register_bcast_search_callback.
     */
    public void unrsgister_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.unregister_bcast_search_callback(callback_interface);
            }
        }
    }

    public void register_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.register_unicast_search_callback(callback_interface);
            }
        }
    }

    public void unrsgister_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.unregister_unicast_search_callback(callback_interface);
            }
        }
    }

    public void register_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.register_fw_upgrade_callback(callback_interface);
            }
        }
    }

    public void unrsgister_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface) {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.unregister_fw_upgrade_callback(callback_interface);
            }
        }
    }

    /**
     * Forwards reset to every handler in turn. The table itself is not cleared, so the handlers
     * stay registered.
     */
    public void reset() {
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdHandler.reset();
            }
        }
    }

    /**
     * The dialog is modal, so setVisible(true) blocks the calling thread until the dialog is
     * closed. The timeout is handed to the dialog's execution table and is not used here directly.
     */
    public void search(int timeout) {
        Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
        Enumeration e = elements();

        BroadcastSearchDialog execBroadcastProgressDialog =
                new BroadcastSearchDialog(mainFrame.getInstance(), true);
        execBroadcastProgressDialog.initSearchExecuteTable(timeout);

        // The handlers are copied into a Vector so the dialog gets a plain list rather than the
        // live table.
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                cmdvector.add(cmdHandler);
            }
        }

        execBroadcastProgressDialog.setExecutionTargetDevices(cmdvector);
        execBroadcastProgressDialog.setLocationRelativeTo(null);
        execBroadcastProgressDialog.setModal(true);
        execBroadcastProgressDialog.setVisible(true);
    }

    // Runs the unicast search of every handler in its own thread and waits for all of them.
    public void unicast_search(final String FromIP, final String ToIP, final int timeout, final int retry) {
        Enumeration e = elements();
        // Every started thread is recorded so that the second loop can join each one. The method
        // therefore returns only after the slowest handler's search has finished.
        final LinkedList<Thread> waitList = new LinkedList<Thread>();
        while (e.hasMoreElements()) {
            final MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                Thread searchThread = new Thread() {
                	public void run() {
                		cmdHandler.search_unicast(FromIP, ToIP, retry, timeout);
                	}
                };
                waitList.add(searchThread);
                searchThread.start();
            }
        }
        
        if(waitList.size() > 0) {
        	// Threads are joined in start order. Joining an already finished thread returns at
        	// once, so the total wait equals the longest search, not the sum of all of them.
        	for(int i = 0; i<waitList.size(); i++ ) {
        		Thread t = (Thread) waitList.get(i);
        		if(t != null) {
        			try {
        				t.join();
        			}catch (Exception ex) {
        				ex.printStackTrace();
        			}
        		}
        		
        	}
        }
        
    }

    /**
     * Returns one entry per handler, in the table's enumeration order, without removing
     * duplicates. An empty table gives an empty Vector.
     */
    public Vector<String> getCmdHandlerPackageName() {
        Vector<String> cmdhandlerPackagelist = new Vector<String>();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                String supportedInfo = cmdHandler.getCmdHandlerPackageName();
                cmdhandlerPackagelist.add(supportedInfo);
            }
        }
        return cmdhandlerPackagelist;
    }

    /**
     * Builds its result the same way as getCmdHandlerPackageName, but from each handler's
     * supported device type name.
     */
    public Vector<String> getCmdHandlerSupportModel() {
        Vector<String> cmdhandlerSupportlist = new Vector<String>();
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            MXSTUDIO_COMMAND_HANDLER cmdHandler = (MXSTUDIO_COMMAND_HANDLER) e.nextElement();
            if (cmdHandler != null) {
                String supportedInfo = cmdHandler.getSupportedDeviceTypeName();
                cmdhandlerSupportlist.add(supportedInfo);
            }
        }
        return cmdhandlerSupportlist;
    }
}
