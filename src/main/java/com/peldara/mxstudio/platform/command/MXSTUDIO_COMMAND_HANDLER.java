package com.peldara.mxstudio.platform.command;

import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.configure.copy.MXSTUDIO_CONFIG_COPY;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.CONNECTIVITY_PROTOCOL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.usermanagement.MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE;

import java.io.Serializable;
import java.net.InterfaceAddress;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Base class for device command handlers. The four callback lists are final, so they are created
 * once and never replaced.
 */
public abstract class MXSTUDIO_COMMAND_HANDLER implements MXSTUDIO_CONFIG_COPY, Serializable {
    /**
     * Each list is guarded by its own monitor, not by the handler. LinkedList is not thread-safe,
     * so any code that walks a list to notify callbacks must hold that same list's lock. Otherwise
     * a concurrent register or unregister can throw ConcurrentModificationException.
     */
    protected final LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE> bcast_search_callback_list = new LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE>();
    protected final LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE> ucast_search_callback_list = new LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE>();
    protected final LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK> fw_upgrade_callback_list = new LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK>();
    protected final LinkedList<MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE> ui_update_callback_list = new LinkedList<MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE>();
    
    /**
     * Duplicates are not filtered. Registering the same callback twice adds it twice, and one
     * unregister call removes only the first occurrence.
     */
    public void register_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
    	synchronized(bcast_search_callback_list) {
    		bcast_search_callback_list.add(callback_interface);
    	}
    }
    
    /**
     * Removing a callback that was never registered does nothing.
     */
    public void unregister_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
    	synchronized(bcast_search_callback_list) {
    		bcast_search_callback_list.remove(callback_interface);
    	}
    }
    
    public void register_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
    	synchronized(ucast_search_callback_list) {
    		ucast_search_callback_list.add(callback_interface);
    	}
    }
    
    public void unregister_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface) {
    	synchronized(ucast_search_callback_list) {
    		ucast_search_callback_list.remove(callback_interface);
    	}
    }
    
    public void register_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface) {
    	synchronized(fw_upgrade_callback_list) {
    		fw_upgrade_callback_list.add(callback_interface);
    	}
    }
    
    public void unregister_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface) {
    	synchronized(fw_upgrade_callback_list) {
    		fw_upgrade_callback_list.remove(callback_interface);
    	}
    }
    
    public void register_ui_update_callback(MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback_interface) {
    	synchronized(ui_update_callback_list) {
    		ui_update_callback_list.add(callback_interface);
    	}
    }
    
    public void unregister_ui_update_callback(MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback_interface) {
    	synchronized(ui_update_callback_list) {
    		ui_update_callback_list.remove(callback_interface);
    	}
    }
    /**
     * Starts up the command handler. Once the returned message code is success, all other methods can be invoked
     * @return Message code SUCCESS or ERROR
     */
    public abstract int initialize();
    
    /**
     * Reset Command Handler. Reset all the setting to default.
     */
    public abstract void reset();
    
    /**
     * Default returns -1 to mean "not supported". Subclasses that can delete devices override it.
     */
    public int deleteDeviceByMac(String mac) {
    	return -1;
    }
    
    /**
     * Close command handler. This should clean up all the working resources like DB connection, socket connection etc. 
     * @return Message code SUCCESS or ERROR
     */
    public abstract int finished();
    
    /**
     * Get command handler implementation version
     * @return Version string
     */
    public abstract String getVersion();
    
    /**
     * Retrieve supported series by this command handler.
     * @return Series that are supported by this command handler.
     */
    public abstract String[] getSupportedSeries();
    
    /**
     * Setting panels to be added to the main frames application
     * @return settings panels vector
     */
    public abstract Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels();
    
    /**
     * Create menu items and associate callback functions
     * @return menu items vector
     */
    public abstract Vector<MXSTUDIO_MENUITEM> getMenuItems();
    
    /**
     * Returns a new empty table on every call, so anything a caller puts into it is not kept by
     * the handler.
     */
    public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable() {
    	return new Hashtable<String, MXSTUDIO_MENUACTION>();
    }
    
    /**
     * Command handler name for display purpose
     * @return Name of the command handler
     */
    public abstract String getName();
    
    /**
     * Search all devices in the Ethernet. Registered bcast_search_callback_list shall be called when
     * new device is detected.
     * @param timeout Timeout in seconds allocated for a complete search
     * @return Number of devices detected after search completed. Negative integer is the error code.
     */
    public abstract int search(int timeout);
    
    /**
     * Search devices by given IP and MAC information. Registered ucast_search_callback_list shall be 
     * called when device is detected. 
     * @param ip IP address of the device
     * @param mac MAC address of the device
     * @param port port number of the device to communicate
     * @param timeout Timeout in seconds allocated for a complete search.
     * @return Number of devices detected after search completed. Negative integer is the error code. 
     */
    public abstract int search_unicast(String ip, String mac, int port, int timeout);
    
    /**
     * Multi-address form of unicast search. All listed IPs share the same port and timeout.
     */
    public abstract int search_unicast(String [] ips, int port, int timeout);
    
    /**
     * Default returns -1 without searching. It pairs with supportSearchByNetworkInterfaces, which
     * returns false by default, so a subclass should override both together.
     */
    public int search(InterfaceAddress[] nis, int timeout) {
    	return -1;
    }
    
    public boolean supportSearchByNetworkInterfaces() {
    	return false;
    }
    
    /**
     * Get device detailed information.
     * @param ip
     * @param account 
     * @param timeout
     * @return Device information string
     */
    public abstract String get_info(String ip, String account, int timeout);
    
    /**
     * Export the configuration to a local file.
     * @param ip IP address
     * @param account Account name
     * @param password 
     * @param filePath File path of that saved in local host
     * @param fileName File name of that saved in local host
     * @param timeout
     * @return Message code of the status
     */
    public abstract int config_export(String ip, String account, String password, String filePath, String fileName, int timeout);
    
    /**
     * Import configuration file to device.
     * @param ip
     * @param account
     * @param password
     * @param filePath
     * @param fileName
     * @param timeout
     * @return Message code of the status
     */
    public abstract int config_import(String ip, String account, String password, String filePath, String fileName, int timeout);
    
    /**
     * Upgrade the firmware of device
     * @param ip
     * @param account
     * @param password
     * @param filePath
     * @param fileName
     * @param timeout
     * @return Message code of the status
     */
    public abstract int firmware_upgrade(String ip, String account, String password, String filePath, String fileName, int timeout);
    
    /**
     * Modifies network settings on device, notice that the operation may lose connection due to IP changes.  
     * @param ip  Current IP address
     * @param account
     * @param password
     * @param mac
     * @param network MXSTUDIO_NETWORK_SETTING object
     * @param timeout Time out in seconds
     * @return Message code of the status
     */
    public abstract int modify_network(String ip, String account, String password, String mac, MXSTUDIO_NETWORK_SETTING network, int timeout);
    
    /**
     * Check if this command handler able to display the panel information to end user
     * @param panelID id for identifying the panel matching this metadata
     * @param dev  device to be activated configuration
     * @param metadata metadata definitions that is related to this panel
     * @return enabled or disabled
     */
    public abstract boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadata);
    
    /**
     * Activate configuration that contains some modifications 
     * @param panelID panelID to be activated
     * @param dev  target device to be modified
     * @param metadata list of metadatas to be applied
     * @param status_callback status line callback
     * @return Message code to be processed after command executed
     */
    public abstract int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadata, PANEL_EXEC_STATUS_CALLBACK status_callback);
    
    /**
     * Get real data from device along with the given metadata definition if necessary 
     * @param dev  device to be activated configuration
     * @param md metadata to be modified
     * @param noUseCache if true only get value from device, if false may get value from cache
     * @return whether the data value was retrieved
     */
    public abstract boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA md, boolean noUseCache);
    
    /**
     * Passes noUseCache = false, so the value may come from the cache rather than from the device.
     */
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA md){
    	return retrieveDataValue(dev, md, false);
    }
    
    /**
     * Get network setting from the device
     * @param dev
     * @return Return the network setting
     */
    public abstract MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev);
    
    /**
     * Perform login check on the device. 
     * @param dev
     * @param account
     * @param password
     * @return Boolean indicating a successful password verification
     */
    public abstract boolean verifyPassword(MXSTUDIO_DEVICE dev, String account, String password);
    /**
     * No-op hook that subclasses can override.
     */
    public void afterUnlock(MXSTUDIO_DEVICE dev) { }
    
    /**
     * Change password.
     * @param dev
     * @param account
     * @param newPassword
     * @param password
     * @param timeout
     * @return Message code of the status
     */
    public abstract int changePassword(MXSTUDIO_DEVICE dev, String account, String newPassword, String password, int timeout);
    
    /**
     * Retrieves device panel layout for current device.
     * @param dev
     * @return Object that implements DevicePanelInterface.
     */
    public abstract DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev);
    
    /**
     * Retrieves device forwarding table
     * @param dev
     * @return
     */
    public abstract MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev);
    
    /**
     * Retrieves device interface table
     * @param dev
     * @return
     */
    public abstract MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev);
    
    
    /**
     * Default returns -1. Only subclasses that override it do any redundancy work.
     */
    public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
    	return -1;
    }
    
    /**
     * Initialize device configuration before sending out metadata.
     * If this method is overridden, don't forget to call super.initConfig(dev) in the subclass.
     * @param dev devices to be configured.
     */
    public void initConfig(MXSTUDIO_DEVICE dev) {
    	
    }
    
    /**
     * @deprecated Use {@link MXSTUDIO_COMMAND_HANDLER#onAllSettingFinished()} and {@link MXSTUDIO_COMMAND_HANDLER#onMultipleSettingFinished()} instead of the function.
     * Restore or manipulate device configuration after sending out metadata.
     * If this method is overridden, don't forget to call super.finishConfig(dev) in the subclass.
     */
    @Deprecated
    public int finishConfig(MXSTUDIO_DEVICE dev) { 
    	// Default reports 0 and does nothing else.
    	return 0;
    }
    
    /**
     * This function will be called after the window of All-Setting is closed.
     */
    public void onAllSettingFinished() {}
    
    /**
     * This function will be called after the window of Multiple-Setting is closed.
     * If this method is overridden, don't forget to call super.onMultipleSettingFinished() in the subclass. 
     */
    public void onMultipleSettingFinished() {}
    
    /**
     * The lock is on the handler instance. The synchronized modifier is not inherited, so an
     * override must declare it again to keep this locking. The default returns false.
     */
    public synchronized boolean setArpTable(String dest, String gmac) {
    	return false;
    }
    
    /**
     * Get supported device name of current command handler.
     * @return the string of supported device name
     */
    public abstract String getSupportedDeviceTypeName();
    
    /**
     * Get the package name of current command handler.
     * @return the name of package
     */
    public String getCmdHandlerPackageName(){
    	// Returns the package of the runtime subclass, not the package of this base class.
    	Package pack = this.getClass().getPackage();
    	String packageName = pack.getName();
    	return packageName;
    }
    
    /**
     * Return the connectivity protocol of this device with list from high to low priority
     * @param dev
     * @return list of the protocols with priority
     */
    public abstract Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE dev);
    
    /**
     * Interface of security wizard
     * @return the object interface of security wizard
     */
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() {
    	// A null return means no security wizard, so callers must check for null before use.
    	return null;
    }
    
    /**
     * Interface of user management
     * @return an array of interface of user management
     */
    public MXSTUDIO_USER_MANAGEMENT_PANEL_INTERFACE[] getUserManagementPanels(){
    	// Returns null rather than an empty array when there are no user management panels.
    	return null;
    }
    
    /**
     * Default returns null.
     */
    public String getSysObjid(MXSTUDIO_DEVICE dev){
    	return null;
    }
    
    /**
     * Verify given devices and return true if they all are the same model, otherwise, false.
     */
    public boolean areDevicesTheSameModel(Vector<MXSTUDIO_DEVICE> dev) {
    	// An empty vector skips the check and returns true. Every model is compared with the first
    	// one, and the first compares equal to itself. Example: models A, A, B gives false, and A,
    	// A gives true.
    	if (dev.size() > 0) {
    		String templateModel = dev.elementAt(0).model;
    		for (MXSTUDIO_DEVICE d : dev) {
    			if (!d.model.equals(templateModel)) return false;
    		}
    	}
    	// Reached for an empty vector or when every model matched.
    	return true;
    }
}
