/*
 * Holds every device command handler in one shared table keyed by handler name, and passes each
 * request on to all of them. Callers first add handlers with put, then register callbacks, and
 * then start a broadcast or unicast search, reset the handlers, or read their package names and
 * supported models. Every method that passes a request on walks only the handlers present at the
 * moment of the call. A handler added after a callback was registered therefore does not receive
 * that callback.
 */
package com.peldara.mxstudio.frame.command.manager;

import com.peldara.mxstudio.frame.BroadcastSearchDialog;
import com.peldara.mxstudio.frame.mainFrame;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Extends Hashtable, so callers can also use the inherited get, remove and keySet directly;
 * Hashtable refuses null keys and null values.
 */
public class CommandManager extends Hashtable<String, MXSTUDIO_COMMAND_HANDLER>{

	/**
	 * Created lazily by getInstance; the private constructor keeps every caller on this one table.
	 */
	private static CommandManager _instance = null;
	private CommandManager(){
	}
	
	/**
	 * Gets the single instance of CommandManager.
	 * 
	 * @return single instance of CommandManager
	 */
	public static synchronized CommandManager getInstance(){
		// getInstance is synchronized, so two threads calling it at once still create only one
		// instance.
		if(_instance == null){
			_instance = new CommandManager();
		}
		return _instance;
	}
	
	/**
	 * add the command handler into the command manager, keyed by its name.
	 * @param cmdHandler
	 */
	public void put(MXSTUDIO_COMMAND_HANDLER cmdHandler){
		// A second handler with the same name replaces the first, since the name is the only key;
		// a null handler fails on getName before anything is stored.
		put(cmdHandler.getName(), cmdHandler);
	}
	
	/**
	 * Register the callback function with all the command handlers
	 * @param callback_interface
	 */
	public void register_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface){
		// Each register and unregister method follows this pattern: it hands the same callback
		// object to every handler now in the table. Unregistering therefore needs the same
		// instance that was registered.
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.register_bcast_search_callback(callback_interface);
		}
	}

	public void unrsgister_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.unregister_bcast_search_callback(callback_interface);
		}
	}

	public void register_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.register_unicast_search_callback(callback_interface);
		}
	}

	public void unrsgister_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.unregister_unicast_search_callback(callback_interface);
		}
	}

	public void register_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.register_fw_upgrade_callback(callback_interface);
		}

	}

	public void unrsgister_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.unregister_fw_upgrade_callback(callback_interface);
		}
	}
	
	public void register_ui_update_callback(MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.register_ui_update_callback(callback_interface);
		}
	}
	
	public void unregister_ui_update_callback(MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback_interface){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.unregister_ui_update_callback(callback_interface);
		}		
	}

	
	/**
	 * Reset all command handlers.
	 */
	public void reset(){
		// Delegates to each handler's own reset; the table keeps all of its handlers.
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdHandler.reset();
		}
	}

	/**
	 * Search all devices in the broadcast domain based on the information of command handlers
	 * which are registered into the Command Manager
	 * @param timeout
	 */
	public void search(int timeout){
		// Handlers are copied into a Vector because the dialog takes its targets as one list; the
		// order follows the table's enumeration, not the order of put.
		Vector<MXSTUDIO_COMMAND_HANDLER> cmdvector = new Vector<MXSTUDIO_COMMAND_HANDLER>();
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		// The dialog is owned by the application main frame, and it receives the timeout through
		// initSearchExecuteTable before its target list is set.
		BroadcastSearchDialog execBroadcastProgressDialog = new BroadcastSearchDialog(mainFrame.getInstance(), true);
		execBroadcastProgressDialog.initSearchExecuteTable(timeout);
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) cmdvector.add(cmdHandler);
		}
		execBroadcastProgressDialog.setExecutionTargetDevices(cmdvector);
		execBroadcastProgressDialog.setLocationRelativeTo(null);
		execBroadcastProgressDialog.setModal(true);
		// Because the dialog is modal, this call does not return until the user closes the search
		// dialog, so search blocks its caller for the whole run.
		execBroadcastProgressDialog.setVisible(true);
	}

	/**
	 * Unicast search over the IP address range, one thread per command handler;
	 * waits until all searches have finished.
	 * @param FromIP
	 * @param ToIP
	 * @param timeout
	 * @param retry
	 */
	public void unicast_search(final String FromIP, final String ToIP, final int timeout, final int retry){
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		// Keeps each started thread so the caller can wait on all of them below.
		final LinkedList<Thread> waitList = new LinkedList<Thread>();
		while(e.hasMoreElements()){
			final MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) {
				// Each handler searches the same FromIP to ToIP range on its own thread, so the
				// handlers run in parallel rather than one after another.
				Thread searchThread = new Thread(){
					public void run(){
						cmdHandler.search_unicast(FromIP, ToIP, retry, timeout);
					}
				};
				waitList.add(searchThread);
				searchThread.start();
			}
		}

		// Joins the threads in start order, so with three handlers the method returns only after
		// the slowest of the three finishes. A failed or interrupted join is printed, and the loop
		// moves on to the next thread.
		if(waitList.size()>0){
			for(int i=0;i<waitList.size();i++){
				Thread t = waitList.get(i);
				if(t != null){
					try{
						t.join();
					}catch(Exception ex){
						ex.printStackTrace();
					}
					
				}
			}
		}
		
	}

	/**
	 * Gets the cmd handler package name.
	 * 
	 * @return the cmd handler package name
	 */
	public Vector<String> getCmdHandlerPackageName(){
		// Returns one entry per handler, so a name appears twice if two handlers report the same
		// package name; an empty table gives an empty Vector.
		Vector<String> cmdhandlerPackagelist = new Vector<String>();
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) {
				cmdhandlerPackagelist.add(cmdHandler.getCmdHandlerPackageName());
			}
		}
		return cmdhandlerPackagelist;
	}

	/**
	 * Gets the cmd handler support model.
	 * 
	 * @return the cmd handler support model
	 */
	public Vector<String> getCmdHandlerSupportModel(){
		// Same walk as getCmdHandlerPackageName, but collecting each handler's supported device
		// type name.
		Vector<String> cmdhandlerSupportlist = new Vector<String>();
		Enumeration<MXSTUDIO_COMMAND_HANDLER> e = elements();
		while(e.hasMoreElements()){
			MXSTUDIO_COMMAND_HANDLER cmdHandler = e.nextElement();
			if(cmdHandler != null) {
				cmdhandlerSupportlist.add(cmdHandler.getSupportedDeviceTypeName());
			}
		}
		return cmdhandlerSupportlist;
	}

}
