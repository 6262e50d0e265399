package com.peldara.mxstudio.ibg.io.cmd;

import com.peldara.mxstudio.ibg.io.common.IBG_METADATA;
import com.peldara.mxstudio.ibg.io.datas.IBG_FW_CALLBACK_T;
import com.peldara.mxstudio.ibg.io.datas.MOXA_IBG_DEVICE_T;
import com.peldara.mxstudio.ibg.io.menu.MenuID;
import com.peldara.mxstudio.ibg.io.menu.action.LocatorMenuAction;
import com.peldara.mxstudio.ibg.io.processes.DllProcessor;
import com.peldara.mxstudio.ibg.io.security.SecurityWizard;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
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
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

/**
 * Command handler for IO devices. Devices found by search are cached by MAC, and each operation
 * adds an ARP route for the device before contacting it and deletes that route afterwards.
 */
public class IOCmd extends MXSTUDIO_COMMAND_HANDLER {
	private String Name = "Command Handler for IO System";
	private String Version = "1.0.0";
	private String[] SupportInfo = { "IOLogik E1200 series, IOThinx 4510 series" };
        
        private SecurityWizard securityWizard;

	/**
	 * Static, so every handler instance shares one device cache keyed by MAC.
	 */
	private static Hashtable<String, MOXA_IBG_DEVICE_T> ibgdevHashtable = new Hashtable<String, MOXA_IBG_DEVICE_T>();

	private String supportDeviceTypeName;

	private DllProcessor dll_process = new DllProcessor(this);
        /**
         * Result of the last beforeCopy: 1 for success, -1 for failure, and 0 when none is
         * pending.
         */
        public static int flag_copy_config = 0;

        private static final int DEFAULT_SEARCH_TIMEOUT = 10000; // 10 seconds
        
        private ResourceBundle mainFrameResourceBundle;
	public static boolean security_boot_flag = true;
        
	public IOCmd() {
            mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
            supportDeviceTypeName = mainFrameResourceBundle.getString("PANEL.IO.COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
	}
	/**
	 * Shows the given UTF-8 encoded message in a dialog.
	 * 
	 * @param b the message bytes.
	 */
	public void execute_result_callback(byte[] b) {
		// The bytes are decoded as UTF-8. Any failure is only printed, and no dialog is shown.
		try {
			String str = new String(b, "UTF-8");
			JOptionPane.showMessageDialog(null, str, "information", JOptionPane.WARNING_MESSAGE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * This function gets called when 'command handler' gets initialized. If you
	 * need time consuming initial operation or related operation, you can put the
	 * code here.
	 * 
	 * @return int return value of the DLL initialization.
	 */
	public int initialize() {
		System.out.println("Initialize IO System Command Handler OK !");
		int ret = dll_process.dll_initialize();
		System.out.println("ret = " + ret);
                securityWizard = new SecurityWizard();
		return ret;
	}
	public void reset() {
		System.out.println("Reset IO System Command Handler OK");
		// Clearing the MAC table lets the next search report every device again instead of
		// treating them as duplicates.
		ibgdevHashtable.clear();
		dll_process.dll_cleardevice();
		System.out.println("Reset IO System Command Handler OK FIN");
	}
	/**
	 * This function gets called when 'command handler' gets finalized.
	 * 
	 * @return int always 1.
	 */
	public int finished() {
		System.out.println("Finish IO System Command Handler OK");
		return 1;
	}
	/**
	 * "IOCmd" represents that this is _Command Handler_ for IO system.
	 * 
	 * @return String return the name of IO command handler.
	 */
	public String getName() {
		return Name;
	}
	/**
	 * search all device in the network by broadcast.
	 * 
	 * @param timeout       timeout value for the search.
	 * 
	 * @return the result of the DLL broadcast search.
	 */
	public int search(int timeout) {
		System.out.println("search");
		return dll_process.dll_search_device(timeout);
	}
	/**
	 * search the devices which are specified in the `IPList` parameter repeatedly.
	 * 
	 * @param IPList  specifies the ip list which you want to search devices from.
	 * @param retry   the retry number you want to search when find no device
	 * @param timeout the timeout value is set for each round of searching.
	 * 
	 * @return <ul>
	 *         <li><code>-1</code> means the param timeout value of unicast seaching
	 *         over range</li>
	 *         <li>otherwise the result of the DLL unicast search</li>
	 *         </ul>
	 */
	public int search_unicast(String[] IPList, int retry, int timeout) {

		// Both limits are inclusive, so 500 and 60000 are accepted. An out-of-range value shows a
		// dialog and returns -1 without searching.
		if (timeout < 500 || timeout > 60000) {
			execute_result_callback("Timeout value should be 500-60000 ms".getBytes());
			return -1;
		}

		return dll_process.dll_unicast_search_by_list(IPList, retry,timeout);
	}
	/**
	 * search the devices which are in the startIP to endIP range.
	 * 
	 * @param startIP represents the start IP you want to search devices from.
	 * @param endIP   represents the end IP you want to search devices from.
	 * @param retry   the retry number you want to search when find no device.
	 * @param timeout the timeout vlaue is set for each round of searching.
	 * 
	 * @return <ul>
	 *         <li><code>-1</code> means the param timeout value of unicast seaching
	 *         over range</li>
	 *         <li>otherwise the result of the DLL unicast search</li>
	 *         </ul>
	 */
	public int search_unicast(String startIP, String endIP, int retry, int timeout) {

		if (timeout < 500 || timeout > 60000) {
			execute_result_callback("Timeout value should be 500-60000 ms".getBytes());
			return -1;
		}

		return dll_process.dll_unicast_search(startIP, endIP, retry, timeout);
	}
	/**
	 * The defined protocol of fill data in bytearray call by this callback
	 * function. Use it to parse the byte array into your struct object.
	 * 
	 * @param xml_data  the raw data of searched device.
	 * @param broadcast the flag indicating the data from broadcast or unicast.
	 */
	public void search_callback(byte[] xml_data, boolean broadcast) {

		System.out.println("search_callback");
		
		if (xml_data == null) {
			System.err.println("bcast_search_callback: null byte[] xml_data");
			return;
		}
		if (xml_data.length <= 0) {
			System.err.println("bcast_search_callback: empty byte[] xml_data");
			return;
		}

		MOXA_IBG_DEVICE_T ibg_dev = new MOXA_IBG_DEVICE_T();
		MXSTUDIO_DEVICE dev = null;

		//
		// Parse XML bytes to ibg_dev, and avoid dumplicate MAC address
		//
		if (ibg_dev.parseByteArray(xml_data) && !ibgdevHashtable.containsKey(ibg_dev.mac)) {

			// fill in the basic device information and whether it came from broadcast
			// or unicast
			ibgdevHashtable.put(ibg_dev.mac, ibg_dev);
			dev = new MXSTUDIO_DEVICE(this);
			// src records where the device was found: 0 for broadcast and 1 for unicast.
			if (broadcast) {
				dev.src = 0;
			} else {
				dev.src = 1;
			}
			// The ARP route is added before the location and serial queries and removed at the end
			// of the method. That removal runs on every path, including duplicates.
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			dev.ip = ibg_dev.ip;
			dev.model = ibg_dev.modelname;
			dev.mac = ibg_dev.mac;
			dev.serial = "N/A";
			dev.name = ibg_dev.name;
			dev.firmwareVersion = ibg_dev.firmware_ver;
			dev.location = "N/A";
			dev.userData = null;
			System.out.println("lock status " + ibg_dev.locked);
			dev.setLockStatus(ibg_dev.locked);

			// Location and serial can only be read from an unlocked device. A locked device keeps
			// "N/A" until verifyPassword succeeds.
			if (ibg_dev.locked == 0) {
				dll_process.getLocation(dev.ip, dev.mac, dev.username, "", ibg_dev);
				dll_process.getSN(dev.ip, dev.mac, dev.username, "", ibg_dev);
				dev.location = ibg_dev.location;
				dev.serial = ibg_dev.serial;
			}
		}
		if (dev != null) {
			// pass the new device to the registered search result callbacks

			if (broadcast) {
				for (int i = 0; i < bcast_search_callback_list.size(); i++) {
					BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(i);
					callback.handle_bcast_search_result(dev);
				}
			} else {
				for (int i = 0; i < ucast_search_callback_list.size(); i++) {
					UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(i);
					callback.handle_unicast_search_result(dev);
				}
			}	
		}

		dll_process.dll_delete_arp_table(ibg_dev.ip);
	}

	/**
	 * get the advanced information of a specified device.
	 * 
	 * @param ip      the device IP.
	 * @param mac     the device MAC used to look up the device.
	 * @param timeout the timeout value passed to the DLL.
	 * 
	 * @return String with xml format which indicates the advanced information of a
	 *         specified device.
	 */
	public String get_info(String ip, String mac, int timeout) {
		System.out.println("get_info");

		// Only devices cached by search can be queried. An unknown MAC returns null without
		// contacting the network.
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		if (ibg_dev != null) {
			System.out.println("ip: " + ibg_dev.ip + " mac " + ibg_dev.mac);
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			if (dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
				String info = dll_process.dll_device_get_info(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, timeout);
				dll_process.dll_delete_arp_table(ibg_dev.ip);
				return info;
			} else {
				System.err.println("get_info: unable to find device.");
			}
			dll_process.dll_delete_arp_table(ibg_dev.ip);
			System.err.println("get_info: unable to find device.");
		} else {
			System.err.println("get_info: miss idc_dev.");
		}
		return null;
	}
	/**
	 * export configuration file of the specified device using user chosen path.
	 * 
	 * @param username the account username.
	 * @param password the account password.
	 * @param filePath indicates the where you want to save the .cfg file on the
	 *                 local file system. This value will pass to dll.
	 * @param timeout  the timeout value, capped at 10 seconds.
	 * 
	 * @return 1 export config success. -1 export config fail.
	 * 
	 */
	public int config_export(String ip, String mac, String username, String password, String filePath, int timeout) {

		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		// Values above DEFAULT_SEARCH_TIMEOUT are capped. For example, 60000 ms becomes 10000 ms,
		// and smaller values pass unchanged.
		if (timeout > DEFAULT_SEARCH_TIMEOUT) {
			timeout = DEFAULT_SEARCH_TIMEOUT;
		}
		if (ibg_dev != null) {
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			if (dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
				if ((dll_process.dll_config_export(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password, filePath,
						timeout) == 0)) {
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					return 1;
				}
			} else {
				System.err.println("config_export: unable to find device.");
			}
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		} else {
			System.err.println("config_export: miss ibg_dev.");
		}
		return -1;
	}
	/**
	 * import configuration file for the specified device using user chosen path.
	 * If a copy config has just run, its result is returned instead.
	 * 
	 * @param username the account username.
	 * @param password the account password.
	 * @param filePath indicates you want to import configuration on the where
	 *                 directory. This value will pass to dll.
	 * @param timeout  the timeout value, capped at 10 seconds.
	 * 
	 * @return 1 import config success. -1 import config fail.
	 */
	public int config_import(String ip, String mac, String username, String password, String filePath, int timeout) {

            // beforeCopy leaves its copy result in flag_copy_config, and the import step that
            // follows reports that result instead of importing a file. The flag is cleared here,
            // so only the first import after a copy is answered this way; with the flag at 0 the
            // import runs normally.
            if(flag_copy_config == 1) {
                flag_copy_config = 0;
                return 1;
            } else if(flag_copy_config == -1) {
                flag_copy_config = 0;
                return -1;
            }
            
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		if (timeout > DEFAULT_SEARCH_TIMEOUT) {
			timeout = DEFAULT_SEARCH_TIMEOUT;
		}
		// A null file path is refused before any ARP route is added.
		if ((ibg_dev != null) && (filePath != null)) {
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			if (dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
				if ((dll_process.dll_config_import(ibg_dev.ip, ibg_dev.mac, ibg_dev.modelname, ibg_dev.host, username,
						password, filePath, timeout) == 0)) {
					System.out.println("config_import: success");
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					return 1;
				}
			} else {
				System.err.println("config_import: unable to find device.");
			}
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		} else {
			System.err.println("config_import: miss ibg_dev or file path.");
		}
		return -1;
	}
	/**
	 * upgrade firmware for the specified device using user chosen path.
	 * 
	 * @param username the account username.
	 * @param password the account password.
	 * @param filePath indicates you want to upgrade firmware on the where
	 *                 directory. This value will pass to dll.
	 * @param timeout  timeout value; 100 seconds are added for the DLL call.
	 * 
	 * @return 1 firmware upgrade success. -1 firmware upgrade fail.
	 */
	public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout) {

		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);

		if (ibg_dev != null) {
			System.out.println("upgrade timeout: " + timeout);
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			if (dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
				if ((dll_process.dll_firmware_upgrade(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password,
						filePath, timeout + 100000) == 0)) {
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					return 1;
				}
			} else {
				System.err.println("firmware_upgrade: unable to find device.");
			}
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		} else
			System.err.println("firmware_upgrade: miss ibg_dev.");
		return -1;
	}
	/**
	 * upgrade firmware callback.
	 * 
	 * @param xml_data data for firmware upgrade callback.
	 */
	public void firmware_upgrade_callback(byte[] xml_data) {
		IBG_FW_CALLBACK_T fw_callback = new IBG_FW_CALLBACK_T();
		if (fw_callback.parseByteArray(xml_data)) {
			// The list is locked while callbacks run, so it cannot change during the loop. Data
			// that does not parse is dropped without notifying anyone.
			synchronized (fw_upgrade_callback_list) {
				for (int i = 0; i < fw_upgrade_callback_list.size(); i++) {
					FIRMWARE_EXEC_STATUS_CALLBACK callback = fw_upgrade_callback_list.get(i);
					callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress,
							fw_callback.description);
				}
			}
		}
	}
	/**
	 * modify network setting for the specified device.
	 * 
	 * @param username        the account username.
	 * @param password        the account password.
	 * @param network_setting the MXSTUDIO_NETWORK_SETTING object.
	 * @param timeout         the timeout value, capped at 10 seconds.
	 * 
	 * @return int to success or fail.
	 * <ul> 
	 * <li>  -1 to indicates modifyNetwork execute fail.</li>
	 * <li>   1 to indicates modifyNetwork execute success.</li>
	 * </ul>
	 */
	public int modify_network(String ip, String mac, String username, String password,
							MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {

		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);

		if (ibg_dev == null) {
			System.err.println("modify_network: miss ibg_dev");
			return -1;
		}

		if (timeout > DEFAULT_SEARCH_TIMEOUT) {
			timeout = DEFAULT_SEARCH_TIMEOUT;
		}

        System.out.println("modify_network: model name = "+ ibg_dev.modelname);
        System.out.println("modify_network: AutoIPFlag = "+ network_setting.AutoIPFlag);
        // ioThinx devices do not support BOOTP (AutoIPFlag 2)
        if(ibg_dev.modelname.startsWith("ioThinx") && network_setting.AutoIPFlag == 2) {
            System.out.println("ioThinx4510 not support Bootp");
            JOptionPane.showMessageDialog(null, "Function is not supported in this device", "information",JOptionPane.WARNING_MESSAGE); 
            System.out.println("ioThinx4510 not support Bootp2");
            return -1;
        }
		dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);

		int dll_ret = dll_process.dll_modify_network(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password,
	                network_setting.AutoIPFlag,
	                network_setting.IPAddress,
	                network_setting.Netmask,
	                network_setting.Gateway,
	                network_setting.DNS1,
	                network_setting.DNS2,
			timeout);
		System.out.println("modify_network: dll_modify_network dll_ret = "+ dll_ret);
		// The cached copy takes the new addressing only after the DLL reports success. Later
		// lookups by MAC then reach the device at its new IP.
		if (dll_ret == 0) {
			dll_process.dll_delete_arp_table(ibg_dev.ip);
			ibg_dev.ip = network_setting.IPAddress;
			ibg_dev.netmask = network_setting.Netmask;
			ibg_dev.gateway = network_setting.Gateway;
			ibg_dev.dns1 = network_setting.DNS1;
			ibg_dev.dns2 = network_setting.DNS2;
			return 1;
		}
		dll_process.dll_delete_arp_table(ibg_dev.ip);
		System.out.println("modify network failed");
		return -1;

	}
	
	/**
	 * This function will get called when MXStudio needs to know IO system support
	 * which Setting Panel with the specified device ;if you have no special parts
	 * that want to add, you can just use IBG_METADATA to complete this function
	 * functionality.
	 * 
	 * @param panelID is use to distinguish the panel.
	 * @param dev     specifies the device you want to check whether setting panel
	 *                can support.
	 * @param v       is the container that records the elements of Setting Panel
	 *                and values
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
		if (v == null)
			return true;

		for (int i = 0; i < v.size(); i++) {
			MXSTUDIO_METADATA m = v.elementAt(i);
				
			// Every tag in v must be supported, and the first tag that is not makes the whole
			// panel unsupported. A null or empty vector counts as supported. The security wizard
			// tag is accepted only for models starting with "ioThinx_4510".
			if( IBG_METADATA.isMetaDataExist(m.getTag(), dev) ||
				m.getTag().equals("COMMON.REBOOTDEVICE") ||
				m.getTag().equals("COMMON.MENUITEM.COPYCONFIG") || 
				(m.getTag().equals("COMMON.MENUITEM.SECURITYWIZARD") && dev.model.startsWith("ioThinx_4510")) ||
				m.getTag().equals("COMMON.PASSWORD.NEW_PASSWORD")) {
				System.out.println("METADATA_IBG.isMetaDataExist(m.getTag()) " + m.getTag() + " == true, return true");
			}
			else {
				System.out.println("METADATA_IBG.isMetaDataExist(m.getTag()) " + m.getTag() + " == false, return false");
				return false;
			}
		}
		return true;
	}
	/**
	 * This function gets called to do the setting after the setting panel click
	 * the next button.
	 * 
	 * @param panelID         the name of setting panel which you want to configure.
	 * @param dev             the specified device.
	 * @param v               the list contains the elements which modified by
	 *                        current setting panel to be active.
	 * @param exec_status_callback sets the direction to callback the progress of
	 *                             device
	 * 
	 * @return int
	 * 
	 * <ul>
	 * <li>  1 represents this command executes success. </li>
	 * <li>  -1 represents this command fails or is not supported. </li>
	 * </ul>
	 */
	public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		System.out.println("activeConfiguration start");
		
		// A locked device is rejected before any ARP route is added, so there is nothing to remove
		// on this path.
		if (dev.getLockStatus() == 1) {
			return -1;
		}

		dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
		// dev_reboot_flag holds entries only between initConfig and onMultipleSettingFinished.
		// During that session each configuration applied to a device adds one to its count, and
		// any device with a count above 0 is saved and restarted when the session ends. Outside a
		// session the map is empty and nothing is counted.
		if (!dev_reboot_flag.isEmpty()) {
            dev_reboot_flag.put(dev.mac, (Integer)dev_reboot_flag.get(dev.mac) + 1);
		}

		int ret = -1;

		switch (panelID) {
			case "DIALOG.COMMON.REBOOT": {
				if (dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword()) == 0) {

					ret = 1;
				} else {
					ret = -1;
				}
				// Give the device time to come back after the restart. Because the method is
				// synchronized, other activeConfiguration calls on this handler also wait during
				// the sleep.
				try {
					TimeUnit.SECONDS.sleep(10);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
	                break;
	                
	case "PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510":
	case "PANEL_ID_IBG_IO_SET_PASSWORD": {
		// Both password panels share this path. They differ only in the tag that carries the new
		// password.
		ret = dll_process.setPassword(dev, v);
		if (ret == 1) {
		    // the ioThinx 4510 panel carries the new password under its own tag
		    String new_password_tag = panelID.equals("PANEL_ID_IBG_IO_SET_PASSWORD_IOTHINX4510")
		            ? "IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510" : "COMMON.PASSWORD.NEW_PASSWORD";
		    String new_passwd = "";
		    for (int i = 0; i < v.size(); i++) {
		        MXSTUDIO_METADATA item = v.elementAt(i);
		        if (item.getTag().equals(new_password_tag)) {
							new_passwd = (String) item.getValue();
							break;
		        }
					}
					System.out.println("IOCmd activeConfiguration, password changed");
		    // The device has already been through a restart here, so its count is reset to keep
		    // onMultipleSettingFinished from restarting it again.
		    if (!dev_reboot_flag.isEmpty()) {
		        dev_reboot_flag.put(dev.mac, 0);
		    }
		    // Wait until the device answers again after the password change, using a longer ping
		    // than the single check used elsewhere.
		    dll_process.dll_ping_multiple_times(dev.ip, 1000, 15);
		    // Store the new password on the session's copy of this device, so later calls that use
		    // that entry sign in with the new credentials. If no item carries the new password
		    // tag, the empty string is stored.
		    for (int i = 0; i < dev_vector.size(); i++) {
		        MXSTUDIO_DEVICE tmp_dev = dev_vector.elementAt(i);
		        if (tmp_dev.mac.equals(dev.mac)) {
		            tmp_dev.unLock(dev.username, new_passwd);
		            dev_vector.set(i, tmp_dev);
		            break;
		        }
					}
		}
	        break;
	}
	case "PANEL_ID_IBG_IO_ACCESSIBLE_IP":
	{
            // Accessible IP, account lockout, notification, SNMP and service settings apply only
            // to ioThinx_4510 models. Other models get -1.
            if(dev.model.startsWith("ioThinx_4510"))
            {
	        ret = dll_process.setAccessibleIPTable(dev, v);
            }
            else
            {
		ret = -1;
            }
	        break;
	}
	case "PANEL_ID_IBG_IO_ACCOUNT_LOCKOUT":
	{
            if(dev.model.startsWith("ioThinx_4510"))
            {
	        ret = dll_process.setAccountLockout(dev, v);
            }
            else
            {
		ret = -1;
            }
	        break;
	}

	case "PANEL_ID_IBG_IO_SYSTEM_NOTIFICATION":
	{
            if(dev.model.startsWith("ioThinx_4510"))
            {
	        ret = dll_process.setSystemNofification(dev, v);
            }
            else
            {
		ret = -1;
            }
	        break;
	}

	case "PANEL_ID_IBG_IO_SNMP":
	{
            if(dev.model.startsWith("ioThinx_4510"))
            {
	        ret = dll_process.setSNMP(dev, v);
            } else
            {
		ret = -1;
            }
	        break;
	}

	case "PANEL_ID_IBG_IO_MANAGEMENT_INTERFACE":
	{
            if(dev.model.startsWith("ioThinx_4510"))
            {
	        // The service settings take effect only after a save and restart, which is done here
	        // instead of being left to the session end.
	        ret = dll_process.setServiceEnable(dev, v);
		if(ret == 1) {
			if (dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword()) == 0) {
				ret = 1;	
			}
			else {
				ret = -1;
			}
			// Longer wait than the plain reboot case, with the same effect on other callers of
			// this synchronized method.
			try {
			    TimeUnit.SECONDS.sleep(25);
			} catch (InterruptedException ex) {
			    ex.printStackTrace();
			}
	                // The service change was already saved and the device restarted above, so the
	                // session count is reset to avoid a second restart at the end of the session.
	                if (!dev_reboot_flag.isEmpty()) {
	                    dev_reboot_flag.put(dev.mac, 0);
			}                    
		}
            } else
            {
		ret = -1;
            }
	        break;
	}
	    // Factory default has no action here, and like unknown panel IDs it returns -1.
	    case "DIALOG.COMMON.FACTORYDEFAULT": 
                    {
			break;
                    }
	default:
		break;
	}
	dll_process.dll_delete_arp_table(dev.ip);
	return ret;
}
	/**
	 * This function will get called asynchronously when the Setting Panel is shown.
	 * You can get some device's value, it will be showed in Setting Panel.
	 * 
	 * @param dev               specifies the device.
	 * @param metadata          container for record the user want to see on UI.
	 * @param isHumanReadableFormat is to let command handler know whether the data
	 *                          need to change for human readable format.
	 * 
	 * @return boolean to success or fail.
	 *  <ul>
	 *  <li> false  if data is miss or retrieveDataValue fail. </li>
	 * <li>  true  if data is completely and retrieveData execute success. </li>
	 * </ul>
	 */
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat) {

		boolean ret = false;
		// Locked devices return false without contacting the device. Models other than
		// ioThinx_4510, and tags not listed below, also return false.
		if (dev.getLockStatus() == 1) {
			return false;
		}

		switch(metadata.getTag()){

			// accessible IP table
			case "IBG_ACCESSIBLEIPTABLE_ACTIVE":
	    			case "IBG_ACCESSIBLEIPTABLE_IPADDR":
	        		case "IBG_ACCESSIBLEIPTABLE_NETMASK": {
				if(dev.model.startsWith("ioThinx_4510")) {
				    ret = dll_process.getAccessibleIPTable(dev, metadata);
				    System.out.println("accessible ip IBG_ACCESSIBLEIPTABLE_NETMASK");
				}
	    		}
	        	break;
	        case "IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD":
	        case "IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME": 
		    	{
				if(dev.model.startsWith("ioThinx_4510")) {
			    		ret = dll_process.getAccountLockout(dev, metadata);
					System.out.println("retrieveDataValue getServiceEnable ret = "+ ret);
				}
		    	}
		    	break;
	        case "IBG_MANAGEMENT_INTERFACE_WEB_HTTP":
	        case "IBG_MANAGEMENT_INTERFACE_WEB_HTTPS":
	        case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP":
	        case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS":
	        case "IBG_MANAGEMENT_INTERFACE_SNMP":
	        case "IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE":
	        case "IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER":
	        case "IBG_MANAGEMENT_INTERFACE_MQTT_CLI":
	        case "IBG_MANAGEMENT_INTERFACE_UTILITY":
	        case "IBG_MANAGEMENT_INTERFACE_LLDP": 
		    	{
				if(dev.model.startsWith("ioThinx_4510")) {
			    		ret = dll_process.getServiceEnable(dev, metadata);
					System.out.println("retrieveDataValue getServiceEnable ret = "+ ret);
				}
		    	}
		    	break;

	        case "IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE":
	        case "IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE":
		    	{
				if(dev.model.startsWith("ioThinx_4510")) {
			    		ret = dll_process.getSystemNofification(dev, metadata);
					System.out.println("retrieveDataValue getSystemNofification ret = "+ ret);
				}
		    	}
		    	break;
	        default: {
			ret = false;
	        }
	        break;
		}
		return ret;
	}
	@Override
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev,MXSTUDIO_METADATA metadata) {
	    return retrieveDataValue(dev,metadata,false);
	}
	
	/**
	 * retrieve network setting for the specified device.
	 *
	 * @param dev     specif the device.
	 *
	 * @return MXSTUDIO_NETWORK_SETTING which contains device network information.
	 */
	public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {
		
		MXSTUDIO_NETWORK_SETTING network_setting = null;
    	
		if(dev == null) {
			return null;
		}
		
		MOXA_IBG_DEVICE_T ibg_dev =  ibgdevHashtable.get(dev.mac);
		if(ibg_dev == null) {
			return null;
		}
		
		dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
		if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)){
			// Signs in as "admin" with the password saved by a successful verifyPassword. Before
			// that the saved password may not be set.
			network_setting = dll_process.dll_get_network_config(dev.ip, dev.mac, "admin",ibg_dev.password);
		}
		
		if(network_setting == null) {
			dll_process.dll_delete_arp_table(dev.ip);
			return null;
		}
		
		
		dll_process.dll_delete_arp_table(dev.ip);		
		System.out.println("IPAddress = " + network_setting.IPAddress);
		System.out.println("Netmask = " + network_setting.Netmask);
		System.out.println("Gateway = " + network_setting.Gateway);
		System.out.println("DNS1 = " + network_setting.DNS1);
		System.out.println("DNS1 = " + network_setting.DNS2);
		return network_setting;

        }
	/**
	 * After authorized by password, notify the UI update callbacks with the
	 * device information on a new thread.
	 * 
	 * @param dev specifies the device.
	 */
	public void afterUnlock(MXSTUDIO_DEVICE dev) {
		// Callbacks run on a new thread, so the caller does not wait for UI updates. A device that
		// is still locked in the cache is skipped.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < ui_update_callback_list.size(); i++) {
					MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback = ui_update_callback_list.get(i);
					MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
					if (ibg_dev.locked == 0) {
						dev.location = ibg_dev.location;
						dev.serial = ibg_dev.serial;
						System.out.println("update ui lock status " + ibg_dev.locked);
						dev.setLockStatus(ibg_dev.locked);
						callback.updateUI(dev);
					}
				}
			}
		});
		t.start();

	}
	/**
	 * This function gets called to jude whether the device is locked.
	 * 
	 * @param dev      specifies the device.
	 * @param username the account username.
	 * @param password the account password.
	 * 
	 * @return boolean
	 */
	public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password) {
		System.out.println("verifyPassword");
		if (dev == null) {
			return false;
		}

		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
		if(ibg_dev == null) {
			return false;
		}

		dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
		if (!dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
			dll_process.dll_delete_arp_table(dev.ip);
			return false;
		}
		// An empty password is still sent to the device, because some devices accept it. On
		// success the empty string is stored as the device password, and the device is unlocked
		// just as with a normal password.
		if (password.equals("")) {
			if (dll_process.dll_verify_password(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, "") != 0) {
				dev.setLockStatus(1);
				dll_process.dll_delete_arp_table(dev.ip);
				return false;
			}
		    System.out.println("LOCK_STATUS_FREE empty");
		    dev.setLockStatus(0);
		    ibg_dev.password = "";
		    ibg_dev.locked = 0;
		    dll_process.getLocation(dev.ip, dev.mac, username, password, ibg_dev);
		    dll_process.getSN(dev.ip, dev.mac, username, password , ibg_dev);
		    ibgdevHashtable.put(ibg_dev.mac,ibg_dev);
		    dll_process.dll_delete_arp_table(dev.ip);
                    return true;
                } else {
                    if (dll_process.dll_verify_password(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password) == 0) {
			    dev.setLockStatus(0);
			    // Saving the password lets retrieveNetworkSetting sign in later without asking
			    // again. Location and serial are fetched now that the device accepts the
			    // credentials.
			    ibg_dev.password = password;
			    ibg_dev.locked = 0;
			    dll_process.getLocation(dev.ip, dev.mac, username, password, ibg_dev);
			    dll_process.getSN(dev.ip, dev.mac, username, password, ibg_dev);
			    ibgdevHashtable.put(ibg_dev.mac,ibg_dev);
			    dll_process.dll_delete_arp_table(dev.ip);
                            return true;
                    }
                }
	        dll_process.dll_delete_arp_table(dev.ip);
	        // Any failed check marks the device locked, so activeConfiguration and
	        // retrieveDataValue refuse it afterwards.
	        dev.setLockStatus(1);
	        return false;
	}
	/**
	 * change password the device. Not supported.
	 * 
	 * @param username     the account username.
	 * @param password     the account original password.
	 * @param new_password the account new password.
	 * 
	 * @return always -1.
	 */
	public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout) {
		return -1;
	}
	public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev) {
		return null;
	}
	public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v,
			PANEL_EXEC_STATUS_CALLBACK exec_status_callback) {
		return -1;
	}
	public String[] getSupportedSeries() {
		return SupportInfo;
	}
	public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels() {
		// return specific setting setting panel name
			String[] vClassName = { 
					"com.peldara.mxstudio.ibg.io.panels.multiple.PasswordSettingPanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.AccessibleIPPanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.AccountLockoutPanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.SNMPSettingPanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.SystemNotificationPanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.ManagementInterfacePanel",
					"com.peldara.mxstudio.ibg.io.panels.multiple.PasswordSettingPanel_ioThinx4510",
					};
			
			Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();

			// If any class fails to load or instantiate, null is returned instead of a partial
			// list. A class that is not a setting panel is logged and skipped.
			for (int i = 0; i < vClassName.length; i++) {
				try {

					@SuppressWarnings("rawtypes")
					Class cls = Class.forName(vClassName[i]);
					Object obj = null;

					obj = cls.newInstance();

					if (obj instanceof MXSTUDIO_SETTING_PANEL) {
						
						MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
						s_panel.initialAccessPrivilege();
						vector.add(s_panel);
					} else {
						System.err.println("Incorrect object: " + obj.toString());
					}
				} catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError
						| IllegalAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
			return vector;
	}
	public String getVersion() {
		return Version;
	}
	public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();

		return table;
		
	};
	public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
		MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
		
		return table;
	}
	public Vector<MXSTUDIO_MENUITEM> getMenuItems() {
		Vector<MXSTUDIO_MENUITEM> menuitems = new Vector<MXSTUDIO_MENUITEM>();
		
		// return specific menu item class name
			String[] vClassName = { 
					"com.peldara.mxstudio.ibg.io.menu.LocatorMenuItem",
					};
			
			// As with the setting panels, any load failure returns null for the whole list.
			for (int i = 0; i < vClassName.length; i++) {
				try {

					@SuppressWarnings("rawtypes")
					Class cls = Class.forName(vClassName[i]);
					Object obj = null;

					obj = cls.newInstance();

					if (obj instanceof MXSTUDIO_MENUITEM) {
						
						MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM) obj;
						menuitems.add(s_item);
					} else {
						System.err.println("Incorrect object: " + obj.toString());
					}
				} catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError
						| IllegalAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
			return menuitems;
	}
	public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable() {
		Hashtable actionTable = new Hashtable<String, MXSTUDIO_MENUACTION>();

		actionTable.put(MenuID.MENU_LOCATOR, new LocatorMenuAction());		

		return actionTable;
	}

	public String getSupportedDeviceTypeName() {
		return supportDeviceTypeName;
	}

	@Override
	public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE dev) {
		return new Vector<CONNECTIVITY_PROTOCOL>();
	}
	public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFileName) {
                
		System.out.println("beforeCopy start");
		System.out.println("beforeCopy targetIP = " + targetIP);
		System.out.println("beforeCopy sourceFileName = " + sourceFileName);

		
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
		if(ibg_dev != null) {
			dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
                // An unreachable source device fails the copy without touching flag_copy_config,
                // so the next import runs normally.
                if (!dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1)) {
                    dll_process.dll_delete_arp_table(dev.ip);
                    return -1;
                }
        		
            	// Copy runs with a fixed 60000 ms timeout. It keeps the source device's netmask,
            	// gateway and DNS and changes only the IP, to targetIP.
            	int dll_ret = dll_process.dll_copy_config(ibg_dev.ip,
						ibg_dev.mac,
						ibg_dev.host,
						dev.username,
						dev.getPassword(),
						0,
						targetIP,
						ibg_dev.netmask,
						ibg_dev.gateway,
						ibg_dev.dns1,
						ibg_dev.dns2,
						sourceFileName,
						60000);
                
		if (dll_ret == 0) {
		    // Read and cleared by the next config_import, which returns 1 for this value and -1
		    // for the failure value set below.
		    flag_copy_config = 1;
                    dll_process.dll_delete_arp_table(dev.ip);
                    return 1;
                }
                flag_copy_config = -1;
                dll_process.dll_delete_arp_table(dev.ip);
                return -1;
	
		} else {
    			System.err.println("config_export: miss ieg_dev");
    			return -1;
    		}
	}
	public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev) {
            return true;
	}
	public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP) {
		return 1;
	}
        
        public Vector<MXSTUDIO_DEVICE> dev_vector = new Vector<>(1);
        /**
         * Maps a MAC to the number of configurations applied during a multiple-setting session. It
         * is empty outside a session.
         */
        public Hashtable dev_reboot_flag = new Hashtable();
        
    public void initConfig(MXSTUDIO_DEVICE dev) {
        boolean repeat_flag = false;
        // A MAC already in the session is not added twice, and its restart count is not reset.
        for(MXSTUDIO_DEVICE tmp_dev: dev_vector)
        { 
            if(tmp_dev.mac.equals(dev.mac)) {
                repeat_flag = true;
            }
        }

        if(!repeat_flag) {
            dev_vector.add(dev);
            dev_reboot_flag.put(dev.mac, 0);
        }
    }

    public void onMultipleSettingFinished() {
        System.out.println("IOCmd onMultipleSettingFinished");
            for(MXSTUDIO_DEVICE dev:dev_vector)
            { 
                // Only devices whose count rose above 0 during the session are saved and
                // restarted. The session lists are then emptied for the next run.
                if((Integer)dev_reboot_flag.get(dev.mac) > 0) {
                    dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword());
                }
            }
        dev_vector.removeAllElements();
        dev_reboot_flag.clear();
    }
    
    public int deleteDeviceByMac(String mac) {
        System.out.println("deleteDeviceByMac IO = "+ mac);
        // The device is removed from both the cache and the DLL, so a later search can report it
        // again as new.
        ibgdevHashtable.remove(mac);
        dll_process.dll_cleardevice_by_mac(mac);
        return 1;
    }
    
    @Override
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() 
    {
        return securityWizard;
    }
}
