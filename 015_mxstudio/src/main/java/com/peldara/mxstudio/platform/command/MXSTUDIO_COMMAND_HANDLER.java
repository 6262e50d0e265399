package com.peldara.mxstudio.platform.command;

import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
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
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * <p>Description: class for command implementation</p>
 */
@SuppressWarnings("serial")
public abstract class MXSTUDIO_COMMAND_HANDLER implements MXSTUDIO_CONFIG_COPY, Serializable
{
	/**
	 * Each list is guarded by its own monitor. Code that walks a list must synchronize on that
	 * same list, or a concurrent register or unregister can break the iteration.
	 */
	protected final LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE> bcast_search_callback_list = new LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE>();
	protected final LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE> ucast_search_callback_list = new LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE>();
	protected final LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK> fw_upgrade_callback_list = new LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK>();

	/**
	 * No duplicate check: registering the same callback twice keeps two entries in the list.
	 */
	public void register_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface)
	{
		synchronized(bcast_search_callback_list)
		{
			bcast_search_callback_list.add(callback_interface);
		}
	}

	/**
	 * Removes only the first entry equal to the argument; an unknown callback leaves the list
	 * unchanged.
	 */
	public void unregister_bcast_search_callback(BCAST_SEARCH_CALLBACK_INTERFACE callback_interface)
	{
		synchronized(bcast_search_callback_list)
		{
			bcast_search_callback_list.remove(callback_interface);
		}
	}

	/**
	 * Same locking and duplicate rules as the broadcast list.
	 */
	public void register_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface)
	{
		synchronized(ucast_search_callback_list)
		{
			ucast_search_callback_list.add(callback_interface);
		}
	}

	public void unregister_unicast_search_callback(UNICAST_SEARCH_CALLBACK_INTERFACE callback_interface)
	{
		synchronized(ucast_search_callback_list)
		{
			ucast_search_callback_list.remove(callback_interface);
		}
	}

	/**
	 * Same locking and duplicate rules as the broadcast list.
	 */
	public void register_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface)
	{
		synchronized(fw_upgrade_callback_list)
		{
			fw_upgrade_callback_list.add(callback_interface);
		}
	}

	public void unregister_fw_upgrade_callback(FIRMWARE_EXEC_STATUS_CALLBACK callback_interface)
	{
		synchronized(fw_upgrade_callback_list)
		{
			fw_upgrade_callback_list.remove(callback_interface);
		}
	}

	/**
	 * <p>initialize command module, and allocate needed resource</p>
	 *
	 * @return integer 0: allocate resources failed 1: needed resources are all allocated
	 */
	abstract public int initialize();

	/**
	 * <p>This function is used for service command.</p>
	 */
	abstract public void reset();

	/**
	 * <p>cleanup command module, and de-allocate resource</p>
	 *
	 * @return integer 0: de-allocate resources failed 1: allocated resources are all de-allocated
	 */
	abstract public int finished();

	/**
	 * <p>get version of command module</p>
	 *
	 * @return String version information
	 */
	abstract public String getVersion();

	/**
	 * <p>return a list of supported series</p>
	 *
	 * @return String array of supported series
	 */
	abstract public String[] getSupportedSeries();
	
	/**
	 * <p>get command defined setting panels</p>
	 *
	 * @return Vector of MXSTUDIO_SETTING_PANEL provide by this command module
	 */
	abstract public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels();
	
	/**
	 * <p>get command defined menu items</p>
	 *
	 * @return Vector of MXSTUDIO_MENUITEM provide by this command module
	 */
	abstract public Vector<MXSTUDIO_MENUITEM> getMenuItems();
	
	/**
	 * <p>return name of command module </p>
	 *
	 * @return String name of command module
	 */
	abstract public String getName();

	/**
	 * <p>broadcast search for target device</p>
	 *
	 * @return integer 1 for successful search a device at least, 0 for search success, but cannot search any device,
	 *         negative values for error.
	 */
	abstract public int search(int userString);

	/**
	 * <p>unicast single IP address for target device</p>
	 *
	 * @return integer 1 for successful search a device, 0 for search success, but cannot search any device,
	 *         negative values for error.
	 */
	abstract public int search_unicast(String ip, String readCommunityName, int readCommunityOption, int maxHop);

	/**
	 * <p>unicast search based on a given IP address list</p>
	 *
	 * @return integer 1 for successful search a device, 0 for search success, but cannot search any device,
	 *         negative values for error.
	 */
	abstract public int search_unicast(String[] ip_list, int readCommunityOption, int maxHop);

	/**
	 * <p>get device information</p>
	 *
	 * @param ipaddr String ip address
	 * @param password String password
	 * @param timeout int
	 * @return String contains device information
	 */
	abstract public String get_info(String ipaddr, String password, int timeout);

	/**
	 * <p>backup device configuration</p>
	 *
	 * @param ipaddr String ip address
	 * @param backup_param String backup parameter
	 * @param bakcup_file String backup file
	 * @param timeout int
	 * @return int
	 */
	abstract public int config_export(String ipaddr, String user, String password, String backup_param, 
			String bakcup_file, int timeout);

	/**
	 * <p>restore device configuration</p>
	 *
	 * @param ipaddr String ip address
	 * @param restore_param String restore parameter
	 * @param restore_file String restore file
	 * @param timeout int
	 * @return int
	 */
	abstract public int config_import(String ipaddr, String user, String password, String restore_param,
			String restore_file, int timeout);

	/**
	 * <p>firmware upgrade of device</p>
	 *
	 * @param ipaddr String ip address
	 * @param upgrade_command String firmware upgrade commands
	 * @param upgrade_file String firmware upgrade file
	 * @param timeout int
	 * @return int
	 */
	abstract public int firmware_upgrade(String ipaddr, String user, String password, String upgrade_command, 
			String upgrade_file, int timeout);

	/**
	 * <p>modify network settings of device</p>
	 *
	 * @param ipaddr String ip address
	 * @param mac String mac address
	 * @param param String modify parameter
	 * @param timeout int
	 * @return int
	 */
	abstract public int modify_network(String ipaddr, String user, String password, String mac, MXSTUDIO_NETWORK_SETTING param,
			int timeout);
	

	abstract public int changePassword(MXSTUDIO_DEVICE deviceInfo, String oUser, String oPass, String nPass, int timeout);
	/**
	 * <p>check setting panel id whether supported by the device</p>
	 *
	 * @param panel_id String panel id
	 * @param deviceInfo MXSTUDIO_DEVICE device information
	 * @param mds Vector of MXSTUDIO_METADATA containing device capabilities
	 * @return boolean true if supported, false otherwise
	 */
	abstract public boolean isSettingPanelSupported(String panel_id,
			MXSTUDIO_DEVICE deviceInfo, Vector<MXSTUDIO_METADATA> mds);

	abstract public int activeConfiguration(String panelid,
			MXSTUDIO_DEVICE deviceInfo, Vector<MXSTUDIO_METADATA> mds, PANEL_EXEC_STATUS_CALLBACK exec_status_callback);

	abstract public boolean retrieveDataValue(MXSTUDIO_DEVICE deviceInfo,
			MXSTUDIO_METADATA md, boolean isLocked);
	
	/**
	 * Convenience overload that always passes isLocked as false.
	 */
	public boolean retrieveDataValue(MXSTUDIO_DEVICE deviceInfo,
			MXSTUDIO_METADATA md) {
		return retrieveDataValue(deviceInfo, md, false);
	}

	/**
	 * <p>retrieve network settings from device</p>
	 *
	 * @param deviceInfo MXSTUDIO_DEVICE
	 * @return MXSTUDIO_NETWORK_SETTING
	 */
	abstract public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(
			MXSTUDIO_DEVICE deviceInfo);

	/**
	 * <p>verify user's password with specified device</p>
	 *
	 * @param deviceInfo MXSTUDIO_DEVICE
	 * @param user String
	 * @param password String
	 * @return boolean
	 */
	abstract public boolean verifyPassword(MXSTUDIO_DEVICE deviceInfo,
			String user, String password);

	abstract public DevicePanelInterface retrieveDevicePanel(
			MXSTUDIO_DEVICE deviceInfo);

	abstract public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(
			MXSTUDIO_DEVICE deviceInfo);

	abstract public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(
			MXSTUDIO_DEVICE deviceInfo);

	/**
	 * Default for handlers without redundancy support: returns -1, the same value as
	 * COMMAND_EXEC_STATUS._GENERAL_FAIL, and never calls exec_status_callback.
	 */
	public int activeRedundancy(int type, MXSTUDIO_DEVICE deviceInfo, Vector<MXSTUDIO_METADATA> metadata, PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void initConfig(MXSTUDIO_DEVICE deviceInfo) {
	}
	
	/**
	 * Returns 0 unless a subclass overrides it.
	 */
	public int finishConfig(MXSTUDIO_DEVICE deviceInfo) {
		return 0;
	}
	
	/**
	 * The synchronized modifier is not inherited; an override must declare it again to keep calls
	 * serialized on the handler instance. The default reports false.
	 */
	public synchronized boolean setArpTable(String ip, String mac) { return false; }

	/**
	 * <p>Retrieve device type supported by the command handler</p>
	 *
	 * @return String type name
	 */
	public abstract String getSupportedDeviceTypeName();
	
	/**
	 * <p>get the package name of this command handler module</p>
	 *
	 * @return String name of command handler module
	 */
	public String getCmdHandlerPackageName() {
		// Uses the runtime class, so a subclass reports its own package rather than this one.
		Package pack = this.getClass().getPackage();
		String packageName = pack.getName();
		return packageName;
	}
	
	/**
	 * <p>get communication protocol that the device supports</p>
	 *
	 * @return Vector of CONNECTIVITY_PROTOCOL
	 */
	public abstract Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE deviceInfo);
}
