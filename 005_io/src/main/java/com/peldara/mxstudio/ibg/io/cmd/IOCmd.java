/*
 * Connects the platform's command-handler contract to a native-library wrapper (DllProcessor) for
 * one family of networked I/O devices. search_callback parses each device reply into a per-MAC
 * cache and turns new devices into platform device records for the search listeners. That cache is
 * a static table, so it is shared by every instance. Later operations look up the cache by MAC,
 * add a temporary ARP entry, usually ping, call the wrapper, then delete the entry; a wrapper
 * result of 0 becomes 1 and anything else becomes -1. beforeCopy leaves a static flag that the
 * next config_import consumes, and initConfig, activeConfiguration and onMultipleSettingFinished
 * share a per-session device list and counters.
 */
package com.peldara.mxstudio.ibg.io.cmd;

import com.peldara.mxstudio.ibg.io.common.IBG_METADATA;
import com.peldara.mxstudio.ibg.io.datas.IBG_FW_CALLBACK_T;
import com.peldara.mxstudio.ibg.io.datas.MOXA_IBG_DEVICE_T;
import com.peldara.mxstudio.ibg.io.menu.MenuID;
import com.peldara.mxstudio.ibg.io.menu.action.LocatorMenuAction;
import com.peldara.mxstudio.ibg.io.processes.DllProcessor;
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
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

/**
 * The Class IOCmd.
 */
public class IOCmd extends MXSTUDIO_COMMAND_HANDLER
{	
	
	/** The Name. */
	private String Name = "Command Handler for IO System";
	
	/** The Version. */
	private String Version = "1.0.0"; 
	
	/** The Support info. */
	private String[] SupportInfo = new String[] {"IOLogik E1200 series"};
	
	/** The ibgdev hashtable. */
	private static Hashtable<String, MOXA_IBG_DEVICE_T> ibgdevHashtable = new Hashtable<String, MOXA_IBG_DEVICE_T>();
	
	/** The support device type name. */
	private String supportDeviceTypeName;
	
	/** The dll process. */
	private DllProcessor dll_process = new DllProcessor(this);
	
	/** The flag_copy_config. */
	public static int flag_copy_config = 0;
	
	/** The Constant DEFAULT_SEARCH_TIMEOUT. */
	private static final int DEFAULT_SEARCH_TIMEOUT = 10000;
	
	/** The main frame resource bundle. */
	private ResourceBundle mainFrameResourceBundle;
	
	/**
	 * Instantiates a new IO cmd.
	 */
	public IOCmd()
	{
		// getString throws MissingResourceException if the key is absent from the bundle, so
		// construction fails instead of leaving the type name null.
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ibg.io.frame.language.io");
		// Initialize all language resources at here.
		supportDeviceTypeName = mainFrameResourceBundle.getString("PANEL.IO.COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
	}
	
	/**
	 * Shows the given UTF-8 message in a dialog.
	 *
	 * @param data the data
	 */
	public void execute_result_callback(byte[] data)
	{
	     try  
	     {  
	         // The timeout messages in this class are built with String.getBytes(), which uses the
	         // platform default charset; decoding them as UTF-8 gives the same text only because
	         // they are plain ASCII.
	         String message = new String(data,"UTF-8"); 
	         
	         // showMessageDialog is modal, so the calling thread blocks until the user closes the
	         // dialog; a null parent centres it on the screen, and the warning icon is used
	         // despite the lowercase title.
	         JOptionPane.showMessageDialog(null, message, "information", JOptionPane.WARNING_MESSAGE);
	     }  
	     catch(Exception ex)  
	     {  
	         // Any failure, such as a headless environment, is only printed; the caller gets no
	         // signal that the message was not shown.
	         ex.printStackTrace();  
	     }  
	}
	
	@Override
	public int initialize()
	{
		System.out.println("Initialize IO System Command Handler OK !");
		// The wrapper's result goes back to the platform unchanged, so its meaning is defined by
		// DllProcessor, not by this class.
		int ret = dll_process.dll_initialize();
		System.out.println("ret = " + ret);
		return ret;
	}
	
	
	@Override
	public void reset()
	{
		System.out.println("Reset IO System Command Handler OK");
		// Clearing the static cache makes every later lookup by MAC miss until a new search
		// repopulates it, so get_info returns null and the config operations return -1 in the
		// meantime.
		ibgdevHashtable.clear(); //reset hash to clear cache data
		dll_process.dll_cleardevice();
		System.out.println("Reset IO System Command Handler OK FIN");
	}
	
	
	@Override
	public int finished()
	{
		System.out.println("Finish IO System Command Handler OK");
		// Always reports 1; neither the cache nor the wrapper is released here.
		return 1;
	}
	
	
	@Override
	public String getName()
	{
		return Name;
	}
	
	
	@Override
	public int search(int timeout)
	{
		System.out.println("search");
		// Unlike the unicast variants, this method does not range-check the timeout before passing
		// it on.
		return dll_process.dll_search_device(timeout);
	}
	
	
	@Override
	public int search_unicast(String[] IPList, int retry, int timeout)
	{
		// The accepted range is 500 to 60000 inclusive: 400 shows the dialog and returns -1
		// without searching, while 60000 is passed through.
		if(timeout<500 || timeout>60000)//Timeout value check
		{
			execute_result_callback(String.format("Timeout value should be 500-60000 ms").getBytes());
			return -1;
		}
		return dll_process.dll_unicast_search_by_list(IPList, retry, timeout);
	}
	
	
	@Override
	public int search_unicast(String startIP, String endIP, int retry, int timeout)
	{
		if(timeout<500 || timeout>60000)//Timeout value check
		{
			execute_result_callback(String.format("Timeout value should be 500-60000 ms").getBytes());
			return -1;
		}
		// Uses the same range check as the list variant; the address range itself is not validated
		// here.
		return dll_process.dll_unicast_search(startIP, endIP, retry, timeout);
	}
	
	
	@Override
	public void search_callback(byte[] xml_data, boolean broadcast)
	{
		System.out.println("search_callback");
		// Both guards return before any device or ARP entry is created, so no ARP deletion is
		// needed on these paths.
		if(xml_data == null)
		{
			System.err.println("bcast_search_callback: null byte[] xml_data");
			return;
		}
		
		if(xml_data.length <= 0)
		{
			System.err.println("bcast_search_callback: empty byte[] xml_data");
			return;
		}
		
		MOXA_IBG_DEVICE_T ibg_dev = new MOXA_IBG_DEVICE_T();
		MXSTUDIO_DEVICE dev = null;
		// If parsing fails, dev stays null, so no listener is called, but the ARP delete below
		// still runs with whatever ip the parse left.
		if(ibg_dev.parseByteArray(xml_data))
		{
			// The first reply per MAC wins: later replies with the same MAC, including one from a
			// device whose address changed, are dropped without a callback, and the cached entry
			// is kept.
			if(ibgdevHashtable.containsKey(ibg_dev.mac) == false)
			{
				ibgdevHashtable.put(ibg_dev.mac, ibg_dev);
				//can use xml_data to construct a device
				dev = new MXSTUDIO_DEVICE(this);
				if(broadcast)
					dev.src = 0; // found by broadcast search
				else
					dev.src = 1; // found by unicast search
				
				//store unique ARP table entry (ip + mac)
				dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
				
				dev.ip = ibg_dev.ip;
				dev.model = ibg_dev.modelname;
				dev.mac = ibg_dev.mac;
				// Serial and location stay as placeholders unless the device reports itself
				// unlocked below.
				dev.serial = "N/A";
				dev.name = ibg_dev.name;
				dev.firmwareVersion = ibg_dev.firmware_ver;
				dev.location = "N/A";
				dev.userData = null;
				
				System.out.println("lock status " + ibg_dev.locked);
				dev.setLockStatus(ibg_dev.locked);
				// Only an unlocked device (locked 0) is queried, with an empty password;
				// getLocation and getSN fill fields of ibg_dev, which are then copied onto the
				// record.
				if(ibg_dev.locked == 0)
				{
					dll_process.getLocation(dev.ip, dev.mac, dev.username, "", ibg_dev);
					dll_process.getSN(dev.ip, dev.mac, dev.username, "", ibg_dev);
					dev.location = ibg_dev.location;
					dev.serial = ibg_dev.serial;
				}
			}
		}
		
		//here we update Search Result UI
		if(dev != null)
		{
			// The broadcast flag chooses which inherited listener list is notified, so a device
			// found by unicast never reaches broadcast listeners.
			if(broadcast)
			{
				for(int i=0; i<bcast_search_callback_list.size(); i++)
				{
					BCAST_SEARCH_CALLBACK_INTERFACE callback = (BCAST_SEARCH_CALLBACK_INTERFACE) bcast_search_callback_list.get(i);
					callback.handle_bcast_search_result(dev);
				}
			}
			else
			{
				for(int i=0; i<ucast_search_callback_list.size(); i++)
				{
					UNICAST_SEARCH_CALLBACK_INTERFACE callback = (UNICAST_SEARCH_CALLBACK_INTERFACE) ucast_search_callback_list.get(i);
					callback.handle_unicast_search_result(dev);
				}
			}
		}
		
		//remove ARP table entry to prevent too many entries
		dll_process.dll_delete_arp_table(ibg_dev.ip);
		
		return;
	}
	
	
	@Override
	public String get_info(String ip, String mac, int timeout)
	{
		System.out.println("get_info");
		// The cache is keyed by the mac argument; the ip argument is ignored and the cached
		// address is used instead.
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		if(ibg_dev != null)
		{
			System.out.println("ip: " + ibg_dev.ip + " mac "  + ibg_dev.mac);
			//store unique ARP table entry (ip + mac)
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
		
			// If the reachability check fails, no info request is sent, and the method falls
			// through to ARP cleanup and returns null.
			if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			{
				String info = dll_process.dll_device_get_info(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, timeout);
				
				//remove ARP table entry to prevent too many entries
				dll_process.dll_delete_arp_table(ibg_dev.ip);
				// Returns the wrapper's string as is, which is deleted from the ARP table before
				// returning.
				return info;
			}
			else
			{
				System.err.println("get_info: unable to find device.");
			}
			
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(ibg_dev.ip);
			
			System.err.println("get_info: unable to find device.");
		}
		else
		{
			System.err.println("get_info: miss idc_dev.");
		}
		
		// Null covers both a cache miss and an unreachable or failed device, so callers cannot
		// tell them apart.
		return null;
	}
	
	/** The DLL timeout is capped at 10 seconds. **/
	@Override
	public int config_export(String ip, String mac, String username, String password, String filePath, int timeout)
	{
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		// The timeout is only clamped from above: 30000 becomes 10000, 5000 stays 5000, and
		// negative values pass through unchanged.
		if(timeout > 10000)
			timeout = 10000;
		
		if(ibg_dev != null)
		{
			//store unique ARP table entry (ip + mac)
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			
			if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			{	
				// Only a wrapper result of 0 counts as success; any other value falls through to
				// the shared ARP cleanup and -1.
				if(dll_process.dll_config_export(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password, filePath, timeout) == 0)
				{	
					//remove ARP table entry to prevent too many entries
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					
					return 1;
				}
			}
			else
			{	
				System.err.println("config_export: unable to find device.");
			}
			
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		}
		else
		{
			System.err.println("config_export: miss ibg_dev.");
		}
		
		return -1;
	}
	
	
	@Override
	public int config_import(String ip, String mac, String username, String password, String filePath, int timeout)
	{
		// A successful or failed beforeCopy leaves 1 or -1 here. The next import then returns that
		// outcome and resets the flag to 0 without contacting the device, so only one import
		// consumes each copy result.
		if(flag_copy_config == 1)
		{
			flag_copy_config = 0;
			return 1;
		}
		else if(flag_copy_config == -1)
		{
			flag_copy_config = 0;
			return -1;
		}
		
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		if(timeout > 10000)
			timeout = 10000;
		
		// A null file path is rejected just like a cache miss, before any ARP entry is added.
		if((ibg_dev != null) && (filePath != null))
		{
			//store unique ARP table entry (ip + mac)
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			
			if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			{
				// Unlike export, import also passes the cached model name to the wrapper.
				if(dll_process.dll_config_import(ibg_dev.ip, ibg_dev.mac, ibg_dev.modelname, ibg_dev.host, username, password, filePath, timeout) == 0)
				{
					System.out.println("config_import: success");
					//remove ARP table entry to prevent too many entries
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					return 1;
				}
			}
			else
			{
				System.err.println("config_import: unable to find device.");
			}
			
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		}
		else
		{
			System.err.println("config_import: miss ibg_dev or file path.");
		}
		
		return -1;
	}
	
	
	@Override
	public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout)
	{
		// No timeout clamp is applied here, so the caller's timeout reaches the wrapper as given.
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		if(ibg_dev != null)
		{
			//store unique ARP table entry (ip + mac)
			dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
			
			if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			{
				if(dll_process.dll_firmware_upgrade(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password, filePath, timeout) == 0)
				{
					//remove ARP table entry to prevent too many entries
					dll_process.dll_delete_arp_table(ibg_dev.ip);
					
					return 1;
				}
			}
			else
			{
				System.err.println("firmware_upgrade: unable to find device.");
			}
			
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(ibg_dev.ip);
		}
		else
		{
			System.err.println("firmware_upgrade: miss ibg_dev.");
		}
		
		return -1;
	}
	
	
	@Override
	public void firmware_upgrade_callback(byte[] xml_data)
	{
		//parse xml_data
		IBG_FW_CALLBACK_T fw_callback = new IBG_FW_CALLBACK_T();
		// A reply that fails to parse is dropped silently. Listeners run while holding the list's
		// monitor, so other code that synchronizes on the same list waits until every listener
		// returns.
		if(fw_callback.parseByteArray(xml_data))
		{
			//call all callback functions
			synchronized(fw_upgrade_callback_list)
			{
				for(int i=0; i<fw_upgrade_callback_list.size(); i++)
				{
					FIRMWARE_EXEC_STATUS_CALLBACK callback = (FIRMWARE_EXEC_STATUS_CALLBACK) fw_upgrade_callback_list.get(i);
					callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress, fw_callback.description);
				}
			}
		}
		
		return;
	}
	
	@Override
	public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout)
	{
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(mac);
		// A cache miss returns before any ARP entry is added and before the timeout is clamped.
		if(ibg_dev == null)
		{
			System.err.println("modify_network: miss ibg_dev");
			return -1;
		}
		
		if(timeout > 10000)
			timeout = 10000;
		
		System.out.println("modify_network: model name = " + ibg_dev.modelname );
		
		//store unique ARP table entry (ip + mac)
		dll_process.dll_set_arp_route_table(ibg_dev.ip, ibg_dev.mac);
		
		// No ping is done first; the wrapper call itself decides reachability.
		int dll_ret = dll_process.dll_modify_network(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password, network_setting.AutoIPFlag, network_setting.IPAddress, network_setting.Netmask, network_setting.Gateway, network_setting.DNS1, network_setting.DNS2, timeout);
		
		// The ARP entry is deleted before the cached ip is overwritten, because it was created
		// with the old address; swapping the order would pass the new address to the delete.
		// AutoIPFlag is sent but not cached.
		if(dll_ret == 0)
		{
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(ibg_dev.ip);
			
			//update setting to cache
			ibg_dev.ip = network_setting.IPAddress;
			ibg_dev.netmask = network_setting.Netmask;
			ibg_dev.gateway = network_setting.Gateway;
			ibg_dev.dns1 = network_setting.DNS1;
			ibg_dev.dns2 = network_setting.DNS2;
			
			return 1;
		}
			
		//remove ARP table entry to prevent too many entries
		dll_process.dll_delete_arp_table(ibg_dev.ip);

		System.out.println("modify network failed");

		return -1;
	}

	@Override
	public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList)
	{
		// A null list is treated as supported, and so is an empty one, since the loop never runs.
		if(metadataList == null)
			return true;
		
		for(int i=0; i<metadataList.size(); i++)
		{
			MXSTUDIO_METADATA m = metadataList.elementAt(i);
			// Each tag must be known to IBG_METADATA or be one of the three common tags listed;
			// the first unknown tag rejects the whole panel.
			if(IBG_METADATA.isMetaDataExist(m.getTag()) == false &&
				m.getTag().equals("COMMON.REBOOTDEVICE") == false &&
				m.getTag().equals("COMMON.MENUITEM.COPYCONFIG") == false &&
				m.getTag().equals("COMMON.PASSWORD.NEW_PASSWORD") == false)
			{
				return false;
			}
		}
		return true;
	}	
	
	@Override
	public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
	{
		int ret = -1;
		// A locked device is rejected before any ARP entry is added, so this is the only return
		// that skips the final delete.
		if(dev.getLockStatus() == 1)
			return -1;
		
		dll_process.dll_set_arp_route_table(dev.ip,dev.mac);
		
		// When a session is active, each call adds one to this device's counter; the code assumes
		// dev.mac was registered by initConfig, because the stored Integer is unboxed.
		if(dev_reboot_flag.isEmpty()==false)
		dev_reboot_flag.put(dev.mac,(Integer)dev_reboot_flag.get(dev.mac)+1);
		
		// Unknown panel IDs leave ret at -1, and so does the factory-default case, since it breaks
		// without setting ret.
		switch(panelID)
		{
		
			case "DIALOG.COMMON.FACTORYDEFAULT":
				break; 
			
			case "PANEL_ID_IBG_IO_SET_PASSWORD":
			
				// setPassword signals success with 1, not with the 0 that the dll_ methods use.
				ret = dll_process.setPassword(dev, metadataList);
				if(ret == 1)
				{
					String new_passwd = new String();
					// Finds the new password among the submitted items; if no such tag is present,
					// new_passwd stays an empty string.
					for(int i=0; i<metadataList.size(); i++)
					{
						MXSTUDIO_METADATA item = (MXSTUDIO_METADATA)metadataList.elementAt(i);
						if(item.getTag().equals("COMMON.PASSWORD.NEW_PASSWORD"))
						{
							new_passwd = (String) item.getValue();
							break;
						}
					}	
					
					
					System.out.println("IOCmd activeConfiguration, password changed");
					
					// A successful password change resets this device's counter to 0.
					if(dev_reboot_flag.isEmpty()==false)
					dev_reboot_flag.put(dev.mac,0);
					
					// Waits for the device through repeated pings with arguments 1000 and 15
					// before the stored credentials are updated.
					dll_process.dll_ping_multiple_times(dev.ip, 1000, 15);

					for(int i=0;i<dev_vector.size();i++)
					{
						MXSTUDIO_DEVICE tmp_dev = dev_vector.elementAt(i);
						if(tmp_dev.mac.equals(dev.mac))
						{
							// Updates the credentials on the record held for the session, so later
							// session steps use the new password; set writes the same reference
							// back.
							tmp_dev.unLock(dev.username, new_passwd);
							dev_vector.set(i,tmp_dev);
							
							break;
						}
					}
					
				}
				
				break;
			
			case "DIALOG.COMMON.REBOOT":
				// The device is saved and restarted with the record's current credentials; a
				// wrapper result of 0 maps to 1.
				if(dll_process.dll_saveAndRestart(dev.ip, dev.mac, dev.username, dev.getPassword()) == 0)
					ret = 1;
				else
					ret = -1;
				
				try 
				{
					// The 10-second sleep holds this synchronized method's lock, so other
					// activeConfiguration calls on this instance wait. An interruption is printed
					// and the wait ends early.
					TimeUnit.SECONDS.sleep(10);
				}
				catch(InterruptedException ex)
				{
					ex.printStackTrace();
				}
				break;
				
		}
		
		// Every path except the locked early return removes the ARP entry added at the start.
		dll_process.dll_delete_arp_table(dev.ip);
		
		return ret;
	}
	
	@Override
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat)
	{
		boolean ret = false;
		
		if(dev.getLockStatus() == 1)
			return false;
		
		String tag = metadata.getTag();
		// The switch has only a default branch, so every tag yields false.
		switch(tag)
		{
			default:
				ret = false;
		}
		
		return ret;
	}
	
	@Override
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		// Delegates with isHumanReadableFormat set to false.
		return retrieveDataValue(dev, metadata, false);
	}
	
	@Override
	public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev)
	{
		MXSTUDIO_NETWORK_SETTING network_setting = null;
		if(dev == null)
			return null;
		
		// Both a null device and an uncached MAC return null before any ARP entry is added.
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
		if(ibg_dev == null)
			return null;
		
		//store unique ARP table entry (ip + mac)
		dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
		
		if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			network_setting = dll_process.dll_get_network_config(dev.ip, dev.mac, "admin", ibg_dev.password);
		
		//delete ARP table entry to prevent too many entries
		dll_process.dll_delete_arp_table(dev.ip);
		
		return network_setting;
	}
	
	
	@Override
	public void afterUnlock(final MXSTUDIO_DEVICE dev)
	{
		// Runs on a new thread so the caller returns at once. Each listener gets the record
		// refreshed from the cache, which relies on dev.mac being cached.
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{

				for(int i=0; i<ui_update_callback_list.size(); i++)
				{
					MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE callback = (MAINFRAME_UI_UPDATE_REQUESTER_INTERFACE) ui_update_callback_list.get(i);
					MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
					//update data to related tab page if it is selected
					dev.location = ibg_dev.location;
					dev.serial = ibg_dev.serial;
					System.out.println("update ui lock status " + ibg_dev.locked);
					dev.setLockStatus(ibg_dev.locked);
					callback.updateUI(dev);
				}
			
			}
		});
		t.start();
	}
	
	@Override
	public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password)
	{
		System.out.println("verifyPassword");
		if(dev == null)
			return false;
		
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);
		if(ibg_dev == null)
			return false;
		
		//store unique ARP table entry (ip + mac)
		dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
		
		//remove ARP table entry to prevent too many entries
		if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1) == false)
		{
			// When the device is unreachable, the lock status is left as it was; only a rejected
			// password sets it to 1.
			dll_process.dll_delete_arp_table(dev.ip);
			return false;
		}
		
		//verify password
		if(password.equals(""))
		{
			// An empty password is checked as an empty string; any nonzero wrapper result marks
			// the device locked.
			if(dll_process.dll_verify_password(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, "") != 0)
			{
				//set lock status
				dev.setLockStatus(1);
				
				//remove ARP table entry to prevent too many entries
				dll_process.dll_delete_arp_table(dev.ip);
				
				return false;
			}
			
			System.out.println("LOCK_STATUS_FREE empty");
			//set lock status
			dev.setLockStatus(0);

			//update ibg_dev
			ibg_dev.password = "";
			// Caching locked 0 and the password lets retrieveNetworkSetting and afterUnlock reuse
			// them later.
			ibg_dev.locked = 0;
			dll_process.getLocation(dev.ip, dev.mac, username, password, ibg_dev);
			dll_process.getSN(dev.ip, dev.mac, username, password, ibg_dev);
			// Puts the same object back under its MAC; the entry already held that reference.
			ibgdevHashtable.put(ibg_dev.mac, ibg_dev);

			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(dev.ip);
			
			return true;
		}
		else
		{
			// A nonzero result skips this block and reaches the shared failure path below, which
			// marks the device locked.
			if(dll_process.dll_verify_password(ibg_dev.ip, ibg_dev.mac, ibg_dev.host, username, password) == 0)
			{
				//set lock status
				dev.setLockStatus(0);
				
				//update ibg_dev
				ibg_dev.password = password;
				ibg_dev.locked = 0;
				dll_process.getLocation(dev.ip, dev.mac, username, password, ibg_dev);
				dll_process.getSN(dev.ip, dev.mac, username, password, ibg_dev);
				ibgdevHashtable.put(ibg_dev.mac, ibg_dev);
				
				//remove ARP table entry to prevent too many entries
				dll_process.dll_delete_arp_table(dev.ip);
				
				return true;
			}
		}

		//remove ARP table entry to prevent too many entries
		dll_process.dll_delete_arp_table(dev.ip);

		//set lock status
		dev.setLockStatus(1);
	
		// Reached only when a non-empty password is rejected.
		return false;
	}
	
	
	/* not used */
	@Override
	public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout)
	{
		// Always reports failure.
		return -1;
	}
	
	
	@Override
	public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev)
	{
		// No device panel is provided.
		return null;
	}
	
	
	@Override
	public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> metadataList, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
	{
		// Redundancy is not supported, so this always returns -1.
		return -1;
	}

	@Override
	public String[] getSupportedSeries()
	{
		// Returns the field's array itself, not a copy.
		return SupportInfo;
	}

	@Override
	public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels()
	{
		// Panel classes are loaded by name so that they are resolved only when this method runs.
		String[] vClassName = {
				"com.peldara.mxstudio.ibg.io.panels.multiple.PasswordSettingPanel"
								};

		Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();
		for(int i=0; i<vClassName.length; i++)
		{
			try
			{
				// Class.newInstance needs an accessible no-argument constructor. Any listed class
				// that fails makes the whole method return null, not a partial vector.
				Class cls = Class.forName(vClassName[i]);
				Object obj = cls.newInstance();
				if(obj instanceof MXSTUDIO_SETTING_PANEL)
				{
					MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL) obj;
					// Access privileges are initialised before the panel is handed to the
					// platform.
					s_panel.initialAccessPrivilege();
					vector.add(s_panel);
				}
				else
					System.err.println("Incorrect object: " + obj.toString());
			}
			catch(ClassNotFoundException | InstantiationException | ExceptionInInitializerError |IllegalAccessException e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return vector;
	}

	@Override
	public String getVersion()
	{
		return Version;
	}
	
	@Override
	public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev)
	{
		// Returns a new empty table on each call.
		MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();
		return table;
	}
	
	@Override
	public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev)
	{
		// Returns a new empty table on each call.
		MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
		return table;
	}
	
	@Override
	public Vector<MXSTUDIO_MENUITEM> getMenuItems()
	{
		Vector<MXSTUDIO_MENUITEM> menuitems = new Vector<MXSTUDIO_MENUITEM>();
		
		// Menu items are loaded by the same reflective pattern as the panels, but without an
		// initialisation call.
		String[] vClassName = {"com.peldara.mxstudio.ibg.io.menu.LocatorMenuItem"};
		for(int i=0; i<vClassName.length; i++)
		{
			try 
			{
				Class cls = Class.forName(vClassName[i]);
				Object obj = cls.newInstance();
				if(obj instanceof MXSTUDIO_MENUITEM)
				{
					MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM) obj;
					menuitems.add(s_item);
				}
				else
					System.err.println("Incorrect object: " + obj.toString());
				
			}
			catch(ClassNotFoundException | InstantiationException | ExceptionInInitializerError |IllegalAccessException e)
			{
				e.printStackTrace();
				return null;
			}
		}	
		
		return menuitems;
	}
	
	@Override
	public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable()
	{
		Hashtable actionTable = new Hashtable<String, MXSTUDIO_MENUACTION>();
		// The raw Hashtable holds one action, keyed by MenuID.MENU_LOCATOR.
		actionTable.put(MenuID.MENU_LOCATOR, new LocatorMenuAction());
		
		return actionTable;
	}

	@Override
	public String getSupportedDeviceTypeName()
	{
		return supportDeviceTypeName;
	}
	
	@Override
	public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE m)
	{
		// Returns a new empty vector, so no protocols are reported.
		return new Vector<CONNECTIVITY_PROTOCOL>();
	}
	
	@Override
	public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFileName)
	{
		// The source device's cache entry supplies its address and its netmask, gateway and DNS
		// values for the copy to targetIP.
		MOXA_IBG_DEVICE_T ibg_dev = ibgdevHashtable.get(dev.mac);		
		
		if(ibg_dev != null)
		{
			//store unique ARP table entry (ip + mac)
			dll_process.dll_set_arp_route_table(dev.ip, dev.mac);
			
			if(dll_process.dll_ping_multiple_times(ibg_dev.ip, 100, 1))
			{
				// The copy uses a fixed 60000 timeout rather than the 10000 cap used by the other
				// config calls.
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
				
				// Records the outcome for the next config_import call. On a cache miss or a failed
				// ping the flag is left unchanged.
				if(dll_ret == 0)
				{
					flag_copy_config = 1;
					//remove ARP table entry to prevent too many entries
					dll_process.dll_delete_arp_table(dev.ip);
					
					return 1;
				}
				else
				{
					flag_copy_config = -1;
				}
				
			}
			
			//remove ARP table entry to prevent too many entries
			dll_process.dll_delete_arp_table(dev.ip);
		}
		else
		{
			// The message is shared with the export path, although it is printed by beforeCopy.
			System.err.println("config_export: miss ieg_dev");
		}
		
		return -1;
	}

	@Override
	public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev)
	{
		// Every device is reported as modifiable.
		return true;
	}
	
	@Override
	public int afterCopy(MXSTUDIO_DEVICE dev, String fileName)
	{
		// Nothing runs after a copy; this always reports 1.
		return 1;
	}

	/**
	 * Devices registered for the current multi-device setting session, at most one per MAC.
	 */
	private Vector<MXSTUDIO_DEVICE> dev_vector = new Vector<MXSTUDIO_DEVICE>(1);
	/**
	 * Maps each registered MAC to an Integer count of activeConfiguration calls since registration
	 * or since the last password change.
	 */
	private Hashtable dev_reboot_flag = new Hashtable();

	@Override
	public void initConfig(MXSTUDIO_DEVICE dev)
	{
		boolean repeat_flag = false;
		// Scans the whole list, so a MAC that is already registered keeps its first record and its
		// counter.
		for(MXSTUDIO_DEVICE tmp_dev : dev_vector)
		{
			if(tmp_dev.mac.equals(dev.mac))
			{
				repeat_flag = true;
			}
		}

		if(repeat_flag == false)
		{
		dev_vector.add(dev);
		// Each newly registered device starts with a counter of 0.
		dev_reboot_flag.put(dev.mac,0);
	}
	}


	@Override
	public void onMultipleSettingFinished()
	{
		System.out.println("IOCmd onMultipleSettingFinished");
		for(MXSTUDIO_DEVICE dev : dev_vector)
		{
			if((Integer)dev_reboot_flag.get(dev.mac) > 0)
			{
			}
		}
		// Clearing both collections ends the session, so the next initConfig starts from empty and
		// activeConfiguration stops counting.
		dev_vector.removeAllElements();
		dev_reboot_flag.clear();
	}

}
