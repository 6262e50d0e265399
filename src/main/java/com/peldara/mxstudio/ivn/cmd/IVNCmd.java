/*
 * Connects the host application's device-handler interface to a native library, loaded when the
 * class initializes, that performs device discovery, configuration file transfer, firmware upgrade
 * and HTTP CGI requests. Search methods start native scans, and discovered devices arrive as
 * serialized protobuf DeviceInfo messages in the private search callbacks. Each new device is
 * recorded once per MAC address in a static table, enriched with get_info and a default-credential
 * check, and passed to the registered search listeners. Every later operation looks the device up
 * in that table by MAC for its HTTP port and host-side address, so a device must be discovered,
 * and reset() not called since, before it can be configured. Settings are read and written as
 * key=value pairs through getparam.cgi and setparam.cgi, and native return codes are folded by
 * handleReturnValue into 1, -1 or -2.
 */
package com.peldara.mxstudio.ivn.cmd;

import com.peldara.mxstudio.ivn.cmd.data.MOXA_IVN_DEVICE_T;
import com.peldara.mxstudio.ivn.protobuf.IVNCmdProtos;
import com.peldara.mxstudio.platform.command.MXSTUDIO_COMMAND_HANDLER;
import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.configure.panel.MXSTUDIO_SETTING_PANEL;
import com.peldara.mxstudio.platform.data.CONNECTIVITY_PROTOCOL;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_FORWARDING_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_INTERFACE_TABLE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.devicepanel.DevicePanelInterface;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;

import hirondelle.date4j.DateTime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IVNCmd extends MXSTUDIO_COMMAND_HANDLER
{
	/**
	 * Returned unchanged by getName().
	 */
	private String Name = "IVN Command Handler";
	/**
	 * Discovered devices keyed by MAC address string. The table is static, so it is shared by
	 * every instance of this handler. Only the two search callbacks add entries, only reset()
	 * clears it, and every operation below that needs a port or host address returns a failure
	 * value when the MAC is absent.
	 */
	private static Hashtable<String, MOXA_IVN_DEVICE_T> ivndevHashtable = new Hashtable<String, MOXA_IVN_DEVICE_T>();

	/**
	 * Description strings the firmware-upgrade status message may carry; firmware_upgrade_callback
	 * matches them to choose a localized text for listeners.
	 */
	public static final String FIRMWARE_UPGRADE_STATUS_CANCELLED = "FirmwareUpgradeCancelled";
	public static final String FIRMWARE_UPGRADE_STATUS_FAILED = "FirmwareUpgradeFailed";
	public static final String FIRMWARE_UPGRADE_STATUS_PROGRESS = "FirmwareUpgradeProgress";
	public static final String FIRMWARE_UPGRADE_STATUS_UPLOAD_STARTED = "FirmwareUpgradeUploadStarted";
	public static final String FIRMWARE_UPGRADE_STATUS_UPLOAD_PROGRESS = "FirmwareUpgradeUploadProgress";
	public static final String FIRMWARE_UPGRADE_STATUS_UPLOAD_FAILED = "FirmwareUpgradeUploadFailed";
	public static final String FIRMWARE_UPGRADE_STATUS_UPLOAD_FINISHED = "FirmwareUpgradeUploadFinished";
	public static final String FIRMWARE_UPGRADE_STATUS_UPDATE_STARTED = "FirmwareUpgradeUpdateStarted";
	public static final String FIRMWARE_UPGRADE_STATUS_UPDATE_PROGRESS = "FirmwareUpgradeUpdateProgress";
	public static final String FIRMWARE_UPGRADE_STATUS_UPDATE_FAILED = "FirmwareUpgradeUpdateFailed";
	public static final String FIRMWARE_UPGRADE_STATUS_UPDATE_FINISHED = "FirmwareUpgradeUpdateFinished";
	public static final String FIRMWARE_UPGRADE_STATUS_TIMEOUT = "FirmwareUpgradeTimeout";
	
	/**
	 * Timeout in milliseconds used for CGI requests unless a caller supplies its own.
	 */
	private static final int DEFAULT_HTTP_TIMEOUT_IN_MS = 5000;
	/**
	 * Short timeout in milliseconds for the info query made right after a device is discovered, so
	 * enrichment does not stall for long on unresponsive devices.
	 */
	private static final int DEFAULT_GET_INFO_TIMEOUT_IN_MS = 1000;

	/**
	 * Localized strings for firmware status texts and the supported device type name.
	 */
	private ResourceBundle mainFrameResourceBundle;

	/**
	 * Cached pool, so each submitted post-discovery task gets a thread without waiting for the
	 * others; idle threads are reused.
	 */
	private ExecutorService thread_executor = Executors.newCachedThreadPool();
	
	private static Logger logger = Logger.getLogger("com.peldara.mxstudio.ivn.log");
	

	/**
	 * Picks the native library by JVM architecture: an os.arch containing "x64" or "amd64" loads
	 * the 64-bit library, and anything else loads the 32-bit one. If the library cannot be found,
	 * loadLibrary throws UnsatisfiedLinkError and the class fails to initialize, so no instance
	 * can be created.
	 */
	static
	{
		if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64"))
		{
			logger.info("Use IVN Command Handler 64 bit (IVNCmd_x64.dll)");
			System.loadLibrary("IVNCmd_x64");
		}
		else
		{
			logger.info("Use IVN Command Handler 32 bit (IVNCmd.dll)");
			System.loadLibrary("IVNCmd");
		}
	}

	/**
	 * Native entry points. Callers treat a negative return as failure and pass the value to
	 * handleReturnValue. The *_return variant writes the reply into the supplied StringBuilder,
	 * which callers read after the call returns.
	 */
	public native int dll_initialize();
	public native int dll_uninitialize();
	public native int dll_search_device_broadcast(int timeout);
	public native int dll_search_device_unicast_by_list(String[] ip_list, int trials, int timeout);
	public native int dll_search_device_unicast_by_range(String ip_1, String ip_2, int trials, int timeout);
	public native int dll_get_device_info(String target_ip, String target_mac, String host_ip, int timeout);
	public native int dll_export_config_file(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String filename, int timeout);
	public native int dll_import_config_file(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String filename, int timeout);
	public native int dll_upgrade_firmware(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String filename, int timeout);
	public native int dll_modify_network_settings(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, int auto_ip_flag, String new_ip, String new_mask, String new_gateway, String new_dns1, String new_dns2, int timeout);
	public native int dll_verify_password(String target_ip, int target_port, String target_mac, String host_ip, String username, String password);
	public native int dll_change_password(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String new_username, String new_password, int timeout);
	public native int dll_send_http_cmd(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String cmd, int timeout);
	public native int dll_send_http_cmd_return(String target_ip, int target_port, String target_mac, String host_ip, String username, String password, String cmd, int timeout, StringBuilder result);

	/**
	 * Only loads the resource bundle; the native side is not touched until initialize() is called.
	 */
	public IVNCmd()
	{
		mainFrameResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.ivn.frame.language.ivn");
	}

	/**
	 * Folds a native return code into the three values used throughout this class. Any
	 * non-negative code becomes 1, for example 5 gives 1. One specific negative code becomes -2,
	 * and every other negative code becomes -1, for example -7 gives -1.
	 */
	private int handleReturnValue(int ret)
	{
		if( ret >= 0 )
		{
			return 1;
		}
		else
		{	
			switch( ret )
			{
			// This hex literal has its top bit set, so as a Java int it is negative and can only
			// be reached in this branch.
			case 0x80A30003:
				return -2;
			default:
				return -1;
			}
		}
	}
	
	/**
	 * Renders the full stack trace to text, then writes it both to the log at SEVERE level and to
	 * standard error.
	 */
	private void logException(Throwable e)
	{
	    StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    String err = sw.toString();
		logger.severe(err);
	    System.err.println(err);
	}

	/**
	 * Must run before any search or device command; logs the raw native code and returns it
	 * normalized.
	 */
	public int initialize()
	{
		int ret = dll_initialize();
		logger.info("Initialize IVN Command Handler, ret="+ret);
		return handleReturnValue(ret);
	}

	/**
	 * Forgets every discovered device. Afterwards, every MAC-based operation fails until a new
	 * search rediscovers the device.
	 */
	public void reset()
	{
		ivndevHashtable.clear();
		logger.info("Reset IVN Command Handler");
	}

	/**
	 * Releases the native side; it pairs with initialize().
	 */
	public int finished()
	{
		int ret = dll_uninitialize();
		logger.info("Finish IVN Command Handler, ret="+ret);
		return handleReturnValue(ret);
	}

	public String getName()
	{
		return Name;
	}
	
	/**
	 * Starts a native broadcast search. The return value reports only whether the search started;
	 * devices found are delivered through bcast_search_callback.
	 */
	public int search(int timeout)
	{
		int ret = dll_search_device_broadcast(timeout);
		logger.info("search_broadcast(timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}
	
	/**
	 * Post-discovery work for one device, run on thread_executor so the slow network calls stay
	 * off the thread that delivered the discovery result.
	 */
	class PostBroadcastSearchRunnable implements Runnable
	{
		private MOXA_IVN_DEVICE_T ivndev;
		
		PostBroadcastSearchRunnable(MOXA_IVN_DEVICE_T dev)
		{
			this.ivndev = dev;
		}
		
		public void run()
		{
			// Refreshes firmware version, serial, name, HTTP port and location into ivndev through
			// get_info_callback and parse_device_info before listeners see the device.
			get_info(ivndev.ip, ivndev.mac, DEFAULT_GET_INFO_TIMEOUT_IN_MS);
			
			// If the device accepts username admin with an empty password, or reports
			// authentication disabled, it is marked lock status 0. activeConfiguration and
			// retrieveDataValue refuse a device only when its lock status is 1.
			if (verifyPassword(ivndev, "admin", ""))
			{
				ivndev.setLockStatus(0);
			}
			
			// Listeners are notified only after enrichment, so they receive the filled-in device
			// object.
			for (int j = 0; j < bcast_search_callback_list.size(); j++)
			{
				BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(j);
				callback.handle_bcast_search_result(ivndev);
			}
			
			logger.info("PostBroadcastSearchRunnable() add device, ip="+ivndev.ip);
		}
	}
	
	/**
	 * Handles one broadcast discovery result encoded as a protobuf DeviceInfo. Null or empty input
	 * is only logged. Parse errors are logged and swallowed, so one bad packet does not stop later
	 * results.
	 */
	private void bcast_search_callback(byte[] b)
	{
		if (b != null && b.length > 0)
		{
			try
			{
				IVNCmdProtos.DeviceInfo devInfo = IVNCmdProtos.DeviceInfo.parseFrom(b);
				
				// Duplicates are dropped by MAC, so a device that answers several times, or was
				// already found by a unicast search, is recorded and reported once.
				if (!ivndevHashtable.containsKey(devInfo.getMacAddress()))
				{	
					MOXA_IVN_DEVICE_T ivndev = new MOXA_IVN_DEVICE_T(this);
					ivndev.src = MXSTUDIO_DEVICE.SRC_BCASTSEARCH;
					ivndev.ip = devInfo.getDeviceIpAddress();
					ivndev.model = devInfo.getModelName();
					ivndev.mac = devInfo.getMacAddress();
					// Serial and firmware version start empty and are filled later by
					// parse_device_info.
					ivndev.serial = "";
					ivndev.firmwareVersion = "";
					ivndev.devInfo = devInfo;
					ivndevHashtable.put(devInfo.getMacAddress(), ivndev);

					/*
					 * use another thread to get device information and then call the update information callbacks.
					 */
					PostBroadcastSearchRunnable r = new PostBroadcastSearchRunnable(ivndev);
					// Enrichment and listener notification happen asynchronously, so this callback
					// returns before the device reaches any listener.
					thread_executor.submit(r);
					
					logger.info("bcast_search_callback() find device, ip="+ivndev.ip);
				}
			}
			catch (Exception e)
			{
				logException(e);
			}
		}
		else {
			logger.info("bcast_search_callback() invalid data");
		}
	}
	
	/**
	 * Unicast search over an explicit list of IP addresses, trying each up to the given number of
	 * trials; results arrive through unicast_search_callback.
	 */
	public int search_unicast(String[] IPList, int retry, int timeout)
	{
		int ret = dll_search_device_unicast_by_list(IPList, retry, timeout);
		logger.info("search_unicast(list="+IPList.toString()+", timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}
	
	/**
	 * Unicast search over the address range from ip_1 to ip_2 with the same trial and timeout
	 * semantics as the list form.
	 */
	public int search_unicast(String ip_1, String ip_2, int retry, int timeout)
	{
		int ret = dll_search_device_unicast_by_range(ip_1, ip_2, retry, timeout);
		logger.info("search_unicast(range="+ip_1+"~"+ip_2+", timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}
	
	/**
	 * Same post-discovery steps as PostBroadcastSearchRunnable, except it notifies the unicast
	 * search listeners.
	 */
	class PostUnicastSearchRunnable implements Runnable
	{
		private MOXA_IVN_DEVICE_T ivndev;
		
		PostUnicastSearchRunnable(MOXA_IVN_DEVICE_T dev)
		{
			this.ivndev = dev;
		}
		
		public void run()
		{
			get_info(ivndev.ip, ivndev.mac, DEFAULT_GET_INFO_TIMEOUT_IN_MS);
			
			if (verifyPassword(ivndev, "admin", ""))
			{
				ivndev.setLockStatus(0);
			}
			
			for (int j = 0; j < ucast_search_callback_list.size(); j++)
			{
				UNICAST_SEARCH_CALLBACK_INTERFACE callback = ucast_search_callback_list.get(j);
				callback.handle_unicast_search_result(ivndev);
			}
			
			logger.info("PostUnicastSearchRunnable() add device, ip="+ivndev.ip);
		}
	}
	
	/**
	 * Like bcast_search_callback, but it runs the info query and password check inline on the
	 * calling thread, so this call blocks for up to their timeouts before listeners are notified.
	 */
	private void unicast_search_callback(byte[] b)
	{
		if (b != null && b.length > 0)
		{
			try
			{
				IVNCmdProtos.DeviceInfo devInfo = IVNCmdProtos.DeviceInfo.parseFrom(b);
				
				if (!ivndevHashtable.containsKey(devInfo.getMacAddress()))
				{	
					MOXA_IVN_DEVICE_T ivndev = new MOXA_IVN_DEVICE_T(this);
					ivndev.src = MXSTUDIO_DEVICE.SRC_UCASTSEARCH;
					ivndev.ip = devInfo.getDeviceIpAddress();
					ivndev.model = devInfo.getModelName();
					ivndev.mac = devInfo.getMacAddress();
					ivndev.serial = "";
					ivndev.firmwareVersion = "";
					ivndev.devInfo = devInfo;
					ivndevHashtable.put(devInfo.getMacAddress(), ivndev);
					get_info(ivndev.ip, ivndev.mac, DEFAULT_GET_INFO_TIMEOUT_IN_MS);
					
					if (verifyPassword(ivndev, "admin", ""))
					{
						ivndev.setLockStatus(0);
					}

					for (int j = 0; j < bcast_search_callback_list.size(); j++)
					{
						BCAST_SEARCH_CALLBACK_INTERFACE callback = bcast_search_callback_list.get(j);
						callback.handle_bcast_search_result(ivndev);
					}

					logger.info("unicast_search_callback() find device, ip="+ivndev.ip);
				}
			}
			catch (Exception e)
			{
				logException(e);
			}
		}
		else {
			logger.info("unicast_search_callback() invalid data");
		}
	}
	
	/**
	 * Reply slot shared between get_info and get_info_callback; get_info clears it before each
	 * query.
	 */
	private String _deviceInfo;
	
	/**
	 * Returns "" for an unknown MAC. Otherwise it returns whatever get_info_callback stored during
	 * the native call. Both methods lock this object, so a callback arriving on the same thread
	 * during the native call re-enters the lock and its value is returned. A callback on another
	 * thread waits until get_info has returned, so get_info then returns "".
	 */
	public synchronized String get_info(String target_ip, String target_mac, int timeout)
	{
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(target_mac);
		
		if (ivndev == null)
		{
			return "";
		}
		
		_deviceInfo = "";
		// The host-side address recorded at discovery selects the local interface for the query;
		// the native return code is ignored here.
		dll_get_device_info(target_ip, target_mac, ivndev.devInfo.getHostIpAddress(), timeout);
		return _deviceInfo;
	}

	/**
	 * Parses a DeviceInfo reply, keeps its info text for get_info, and, if the MAC is known,
	 * stores the text in the device record and re-parses the device fields from it. Exceptions,
	 * including a non-numeric HTTP port from parse_device_info, are logged and swallowed.
	 */
	private synchronized void get_info_callback(byte[] b)
	{
		if (b != null && b.length > 0)
		{
			try
			{
				IVNCmdProtos.DeviceInfo devInfo = IVNCmdProtos.DeviceInfo.parseFrom(b);
				_deviceInfo = devInfo.getInfo();
				logger.info("get_info_callback(ip="+devInfo.getDeviceIpAddress()+") info=\n"+_deviceInfo);
				
				if (ivndevHashtable.containsKey(devInfo.getMacAddress()))
				{
					MOXA_IVN_DEVICE_T ivndevExist = ivndevHashtable.get(devInfo.getMacAddress());
					// Protobuf messages are immutable, so the stored DeviceInfo is rebuilt with
					// the new info text rather than changed in place.
					ivndevExist.devInfo = ivndevExist.devInfo.toBuilder().setInfo(_deviceInfo).build();
					parse_device_info(ivndevExist, _deviceInfo);
				}
			}
			catch (Exception e)
			{
				logException(e);
			}
		}
		else {
			logger.info("get_info_callback() invalid data");
		}
	}
	
	/**
	 * Pulls fields from the tab-separated, newline-terminated info text with one regex each; a
	 * field whose label is not found leaves that device field as it was. Values stop at a tab
	 * because the capture group accepts only spaces and non-whitespace. The method always returns
	 * true.
	 */
	public boolean parse_device_info(MOXA_IVN_DEVICE_T ivndev, String info)
	{
		Matcher mat;
		String firmware_version = "";
	
		// Example: "Firmware Ver.\t1.2\nBuiltTime\t100\n" yields firmwareVersion "V1.2build100".
		// If neither label matches, firmwareVersion is overwritten with "".
		mat = Pattern.compile("Firmware Ver.[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			firmware_version += 'V' + mat.group(1);
		}
		mat = Pattern.compile("BuiltTime[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			firmware_version += "build" + mat.group(1);
		}
		ivndev.firmwareVersion = firmware_version;

		mat = Pattern.compile("Serial No[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			ivndev.serial = mat.group(1);
		}

		mat = Pattern.compile("Name[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			ivndev.name = mat.group(1);
		}

		mat = Pattern.compile("Http port[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			// Integer.parseInt throws on a non-numeric value, which leaves the fields after this
			// one unparsed.
			ivndev.http_port = Integer.parseInt(mat.group(1));
		}
		
		mat = Pattern.compile("Location[\\t]*([ \\S]*)\\n").matcher(info);
		if (mat.find())
		{
			ivndev.location = mat.group(1);
		}

		return true;
	}

	/**
	 * Downloads the device configuration to a local file through the native library, using the
	 * HTTP port and host address from discovery; an unknown MAC gives -1 without any native call.
	 */
	public int config_export(String target_ip, String target_mac, String username, String password, String filename, int timeout)
	{
		// Relative names are resolved against the process working directory, so the native side
		// always receives an absolute path.
		Path path = Paths.get(filename).toAbsolutePath();
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(target_mac);
		
		if (ivndev == null)
		{
			return -1;
		}
		
		int ret = dll_export_config_file(target_ip, ivndev.http_port, target_mac, ivndev.devInfo.getHostIpAddress(), username, password, path.toString(), timeout);
		logger.info("config_export(ip="+target_ip+", path="+path.toString()+", timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}

	/**
	 * Mirror of config_export: uploads the local file to the device with the same lookup and
	 * failure rules.
	 */
	public int config_import(String target_ip, String target_mac, String username, String password, String filename, int timeout)
	{
		Path path = Paths.get(filename).toAbsolutePath();
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(target_mac);
		
		if (ivndev == null)
		{
			return -1;
		}
		
		int ret = dll_import_config_file(target_ip, ivndev.http_port, target_mac, ivndev.devInfo.getHostIpAddress(), username, password, path.toString(), timeout);
		logger.info("config_import(ip="+target_ip+", path="+path.toString()+", timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}
	
	/**
	 * Starts a native firmware upgrade from a local file. The return value covers only the start,
	 * and progress is reported later through firmware_upgrade_callback.
	 */
	public int firmware_upgrade(String target_ip, String target_mac, String username, String password, String filename, int timeout)
	{
		Path path = Paths.get(filename).toAbsolutePath();
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(target_mac);
		
		if (ivndev == null)
		{
			return -1;
		}
		
		int ret = dll_upgrade_firmware(target_ip, ivndev.http_port, target_mac, ivndev.devInfo.getHostIpAddress(), username, password, path.toString(), timeout);
		logger.info("firmware_upgrade(ip="+target_ip+", path="+path.toString()+", timeout="+timeout+") ret="+ret);
		return handleReturnValue(ret);
	}
	
	/**
	 * Decodes a FirmwareUpgradeStatus message, turns its description into localized text and
	 * forwards MAC, result, progress and that text to every firmware listener. Any parse or
	 * listener exception is logged and swallowed.
	 */
	private void firmware_upgrade_callback(byte[] b)
	{
		try
		{
			IVNCmdProtos.FirmwareUpgradeStatus fwup_status = IVNCmdProtos.FirmwareUpgradeStatus.parseFrom(b);
			logger.info("firmware_upgrade_callback() progress="+fwup_status.getProgress()
					+", desc="+fwup_status.getDescription()
					+", result="+fwup_status.getResult());

			String strDescription = "";
			
			// Each known status maps to a bundle key. Plain progress updates, and any unrecognized
			// description, leave the text empty so listeners get only the numeric progress.
			switch (fwup_status.getDescription())
			{
				case FIRMWARE_UPGRADE_STATUS_CANCELLED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.CANCELLED");
					break;
				case FIRMWARE_UPGRADE_STATUS_FAILED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.FAILED");
					break;
				case FIRMWARE_UPGRADE_STATUS_PROGRESS:
					break;
				case FIRMWARE_UPGRADE_STATUS_UPLOAD_STARTED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPLOAD.STARTED");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPLOAD_PROGRESS:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPLOAD.PROGRESS");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPLOAD_FAILED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPLOAD.FAILED");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPLOAD_FINISHED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPLOAD.FINISHED");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPDATE_STARTED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPDATE.STARTED");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPDATE_PROGRESS:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPDATE.PROGRESS");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPDATE_FAILED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPDATE.FAILED");
					break;
				case FIRMWARE_UPGRADE_STATUS_UPDATE_FINISHED:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.UPDATE.FINISHED");
					break;
				case FIRMWARE_UPGRADE_STATUS_TIMEOUT:
					strDescription = mainFrameResourceBundle.getString("FIRMWAREUPGRADE.STATUS.TIMEOUT");
					break;
			}

			// Iterates under the list's own lock, so listeners cannot be added or removed during
			// notification.
			synchronized(fw_upgrade_callback_list)
			{
				for (int i = 0; i < fw_upgrade_callback_list.size(); i++)
				{
					FIRMWARE_EXEC_STATUS_CALLBACK callback = fw_upgrade_callback_list.get(i);
					callback.firmware_upgrade_callback(fwup_status.getMacAddress(), fwup_status.getResult(), fwup_status.getProgress(), strDescription);
				}
			}
		}
		catch (Exception e)
		{
			logException(e);
		}
	}
	
	/**
	 * Applies IP, mask, gateway, DNS and the auto-IP flag through the native library; an unknown
	 * MAC gives -1.
	 */
	public int modify_network(String target_ip, String target_mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout)
	{
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(target_mac);
		
		if (ivndev == null)
		{
			return -1;
		}
		
		int ret = dll_modify_network_settings(target_ip, ivndev.http_port, target_mac, ivndev.devInfo.getHostIpAddress(), username, password, network_setting.AutoIPFlag, network_setting.IPAddress, network_setting.Netmask, network_setting.Gateway, network_setting.DNS1, network_setting.DNS2, timeout);
		return handleReturnValue(ret);
	}

	/**
	 * With a panel ID, only the listed common panels are supported. With a null panel ID, the
	 * decision depends on the first metadata entry alone, because both switch branches return on
	 * it. An empty vector falls through to false.
	 */
	@Override
	public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v)
	{
		if (panelID != null)
		{
			switch (panelID)
			{
				case "PANEL.COMMON.SYSTEM":
				case "PANEL.COMMON.PASSWORD":
				case "PANEL.COMMON.TIME":
				case "PANEL.COMMON.SNMP":
				case "PANEL.COMMON.TRAP":
				case "PANEL.COMMON.NTPSETTING":
				case "PANEL.COMMON.SYSLOG":
				case "PANEL.COMMON.REBOOT":
					return true;
				default:
					return false;
			}			
		}
		else
		{
			for (MXSTUDIO_METADATA metadata : v)
			{
				switch (metadata.getTag())
				{
					case "COMMON.MENUITEM.COPYCONFIG":
					case "COMMON.REBOOTDEVICE":
					case "COMMON.FACTORYDEFAULT":
						return true;
					default:
						return false;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Applies one settings panel to the device and returns 1, -1 or -2 through handleReturnValue.
	 * A device with lock status 1 or an unknown MAC gives -1 before any request. Synchronized, so
	 * only one configuration runs at a time on this handler.
	 */
	@Override
	public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
	{
		logger.info("activeConfiguration(panel="+panelID+", ip="+dev.ip);
		
		if (dev.getLockStatus() == 1)
		{
			return -1;
		}
		
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(dev.mac);
		
		if (ivndev == null)
		{
			return -1;
		}
		
		// ret starts at -1, so a panel ID with no case below yields -1.
		Enumeration e = v.elements();
		int ret = -1;
		Hashtable<String, String> hashParams = new Hashtable<String, String>();
		
		switch (panelID)
		{
			case "PANEL.COMMON.SYSTEM":
				for (MXSTUDIO_METADATA metadata : v)
				{
					// Every value in the panel is checked before any request, so one invalid
					// character rejects the whole panel and nothing is sent.
					String metavalue = metadata.getValue().toString();
					
					if (!validateNameString(metavalue))
					{
						return -1;
					}
					
					switch (metadata.getTag())
					{
						case "COMMON.SYSTEM.SYSNAME":
							hashParams.put("system_hostname", metavalue);
							break;

						case "COMMON.SYSTEM.SYSLOCATION":
							hashParams.put("system_location", metavalue);
							break;

						case "COMMON.SYSTEM.SYSCONTACT":
							hashParams.put("system_contact", metavalue);
							break;
					}
				}
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.PASSWORD":
				// Missing old or new password entries stay empty; an empty new password later
				// turns authentication off in changePassword.
				String oldPassword = "";
				String newPassword = "";
				
				for (MXSTUDIO_METADATA metadata : v)
				{
					switch (metadata.getTag())
					{
						case "COMMON.PASSWORD.OLD_PASSWORD":
							oldPassword = (String)metadata.getValue();
							break;
						case "COMMON.PASSWORD.NEW_PASSWORD":
							newPassword = (String)metadata.getValue();
							break;
					}
				}
				// The username is fixed to admin whatever dev.username holds.
				ret = changePassword(dev, "admin", oldPassword, newPassword, DEFAULT_HTTP_TIMEOUT_IN_MS);
				break;
			case "PANEL.COMMON.TIME":
				for (MXSTUDIO_METADATA metadata : v)
				{
					if (metadata.getTag().equals("COMMON.TIME.SYSDATETIME"))
					{
						// Method code 3 is sent with the explicit date and time; the value is
						// expected as "date,time,timezone" with date in YYYY-MM-DD form.
						hashParams.put("system_timemethod", "3");

						String datetimestring = (String)metadata.getValue();
						String[] arrDateTime = datetimestring.split(",");
												
						if (arrDateTime.length >= 1)
						{
							DateTime date = new DateTime(arrDateTime[0]);
							
							// Dates outside the range checked here reject the whole panel before
							// any request is made.
							if (date.lt(DateTime.forDateOnly(1970, 1, 1)) || date.gt(DateTime.forDateOnly(2038, 1, 19)))
							{
								return -1;
							}

							// The device expects slashes, so YYYY-MM-DD is sent as YYYY/MM/DD.
							hashParams.put("system_date", arrDateTime[0].replace('-', '/'));
						}

						if (arrDateTime.length >= 2)
						{
							String timestring = arrDateTime[1]; 
							// Keeps the first 8 characters, HH:MM:SS. A shorter time string throws
							// StringIndexOutOfBoundsException, which this method does not catch.
							hashParams.put("system_time", timestring.substring(0, 8));
						}
						
						if (arrDateTime.length >= 3)
						{
							// Only the part before the first colon of the timezone field is sent.
							hashParams.put("system_timezone", arrDateTime[2].split(":")[0]);
						}
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				
				// Sends the same date and time again under the datetime_ key names. hashParams is
				// not cleared, so this second request carries both the system_ and datetime_ keys,
				// and only its result is kept in ret.
				for (MXSTUDIO_METADATA metadata : v)
				{
					if (metadata.getTag().equals("COMMON.TIME.SYSDATETIME"))
					{
						hashParams.put("datetime_timemethod", "3");

						String datetimestring = (String)metadata.getValue();
						String[] arrDateTime = datetimestring.split(",");
												
						if (arrDateTime.length >= 1)
						{
							DateTime date = new DateTime(arrDateTime[0]);
							
							if (date.lt(DateTime.forDateOnly(1970, 1, 1)) || date.gt(DateTime.forDateOnly(2038, 1, 19)))
							{
								return -1;
							}

							hashParams.put("datetime_date", arrDateTime[0].replace('-', '/'));
						}

						if (arrDateTime.length >= 2)
						{
							String timestring = arrDateTime[1]; 
							hashParams.put("datetime_time", timestring.substring(0, 8));
						}
						
						if (arrDateTime.length >= 3)
						{
							hashParams.put("datetime_timezone", arrDateTime[2].split(":")[0]);
						}
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.SNMP":
				for (MXSTUDIO_METADATA metadata : v)
				{
					String metavalue = metadata.getValue().toString();
					
					switch (metadata.getTag())
					{
						case "COMMON.SNMP.VERSION":
							hashParams.put("snmp_versions", metavalue);
							break;
						case "COMMON.SNMP.READCOMMUNITY":
							hashParams.put("snmp_rocomm", metavalue);
							break;
						case "COMMON.SNMP.WRITECOMMUNITY":
							hashParams.put("snmp_rwcomm", metavalue);
							break;
						case "COMMON.SNMP.ADMIN_AUTHTYPE":
							// The device numbers the auth type from 1, so a zero-based index is
							// sent plus one, for example 0 becomes "1". The cast needs the
							// metadata value to be an Integer.
							hashParams.put("snmp_adminauthtype", Integer.toString((int)metadata.getValue() + 1));
							break;
						case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
							// An empty privacy key turns privacy off ("0"); any non-empty key
							// turns it on and is sent as well.
							hashParams.put("snmp_enableadpvcy", metavalue.isEmpty() ? "0" : "1");
							hashParams.put("snmp_admindpvcy", metavalue);
							break;
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.TRAP":
				for (MXSTUDIO_METADATA metadata : v)
				{
					String metavalue = metadata.getValue().toString();
					
					switch (metadata.getTag())
					{
						case "COMMON.TRAP.1ST_SERVER":
							hashParams.put("snmp_trapserver01", metavalue);
							break;
						case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
							hashParams.put("snmp_trapcomm01", metavalue);
							break;
						case "COMMON.TRAP.2ND_SERVER":
							hashParams.put("snmp_trapserver02", metavalue);
							break;
						case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
							hashParams.put("snmp_trapcomm02", metavalue);
							break;
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.NTPSETTING":
				for (MXSTUDIO_METADATA metadata : v)
				{
					String metavalue = metadata.getValue().toString();
					
					switch (metadata.getTag())
					{
						case "COMMON.NTP.ENABLED":
							// Enabled "1" selects time method 4; any other value selects 2.
							hashParams.put("system_timemethod", "1".equals(metavalue) ? "4" : "2");
							break;
						case "COMMON.NTP.1STNTPSERVER":
							hashParams.put("system_ntpserver01", metavalue);
							break;
						case "COMMON.NTP.2NDNTPSERVER":
							hashParams.put("system_ntpserver02", metavalue);
							break;
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				
				// Repeats the NTP settings under the datetime_ names and also disables taking NTP
				// servers from DHCP; the earlier system_ keys are sent again in the same request.
				for (MXSTUDIO_METADATA metadata : v)
				{
					String metavalue = metadata.getValue().toString();
					
					switch (metadata.getTag())
					{
						case "COMMON.NTP.ENABLED":
							hashParams.put("datetime_timemethod", "1".equals(metavalue) ? "4" : "2");
							hashParams.put("datetime_ntpfromdhcp", "0");
							break;
						case "COMMON.NTP.1STNTPSERVER":
							hashParams.put("datetime_ntpserver01", metavalue);
							break;
						case "COMMON.NTP.2NDNTPSERVER":
							hashParams.put("datetime_ntpserver02", metavalue);
							break;
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.SYSLOG":
				// An empty panel is rejected, so the enable flag below is always "1".
				if (v.isEmpty())
				{
					return -1;
				}
				
				hashParams.put("syslog_enable", v.size() > 0 ? "1" : "0");

				for (MXSTUDIO_METADATA metadata : v)
				{
					String metavalue = metadata.getValue().toString();
					
					switch (metadata.getTag())
					{
						case "COMMON.SYSLOG.SERVER1":
							hashParams.put("syslog_syslogserver01", metavalue);
							break;
						case "COMMON.SYSLOG.SERVERPORT1":
							hashParams.put("syslog_syslogport01", metavalue);
							break;
						case "COMMON.SYSLOG.SERVER2":
							hashParams.put("syslog_syslogserver02", metavalue);
							break;
						case "COMMON.SYSLOG.SERVERPORT2":
							hashParams.put("syslog_syslogport02", metavalue);
							break;
					}
				}
				
				ret = setParameters(dev, dev.username, dev.getPassword(), hashParams);
				break;
			case "PANEL.COMMON.REBOOT":
			case "DIALOG.COMMON.REBOOT":
				// Reboot and factory reset are plain CGI calls with no parameters; the raw native
				// code goes straight to handleReturnValue.
				ret = dll_send_http_cmd(dev.ip, ivndev.http_port, dev.mac, ivndev.devInfo.getHostIpAddress(), dev.username, dev.getPassword(), "/moxa-cgi/reboot.cgi", DEFAULT_HTTP_TIMEOUT_IN_MS);
				break;
			case "DIALOG.COMMON.FACTORYDEFAULT":
				ret = dll_send_http_cmd(dev.ip, ivndev.http_port, dev.mac, ivndev.devInfo.getHostIpAddress(), dev.username, dev.getPassword(), "/moxa-cgi/setFactoryDefault.cgi", DEFAULT_HTTP_TIMEOUT_IN_MS);
				break;
		}
						
		return handleReturnValue(ret);
	}

	/**
	 * Fills metadata's value for one tag and returns whether the read succeeded. A locked device
	 * or an unmapped tag gives false. Firmware version and MAC come from the device object without
	 * a network request; every other tag maps to CGI parameter names.
	 */
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat)
	{
		logger.info("retrieveDataValue(ip="+dev.ip+", meta_tag="+metadata.getTag()+", meta_name="+metadata.getName()+", meta_value="+metadata.getValue()+")");
		
		if (dev.getLockStatus() == 1)
		{
			return false;
		}
		
		Vector<String> vecParams = new Vector<String>();
		
		switch (metadata.getTag())
		{
			case "COMMON.FIRMWAREVERSION":
				metadata.setValue(dev.firmwareVersion);
				return true;
			case "COMMON.DEVICE.MAC":
				metadata.setValue(dev.mac);
				return true;
			case "COMMON.DEVICE.IP":
				vecParams.add("network_ipaddress");
				break;
			case "COMMON.DEVICE.MASK":
				vecParams.add("network_subnet");
				break;
			case "COMMON.DEVICE.GATEWAY":
				vecParams.add("network_router");
				break;
			case "COMMON.DEVICE.DNS1":
				vecParams.add("network_dns01");
				break;
			case "COMMON.DEVICE.DNS2":
				vecParams.add("network_dns02");
				break;
			case "COMMON.DEVICE.ENABLEAUTOIP":
				vecParams.add("network_networktype");
				break;
			case "COMMON.SYSTEM.SYSNAME":
				vecParams.add("system_hostname");
				break;
			case "COMMON.SYSTEM.SYSLOCATION":
				vecParams.add("system_location");
				break;
			case "COMMON.SYSTEM.SYSCONTACT":
				vecParams.add("system_contact");
				break;
			case "COMMON.SYSLOG.SERVER1":
				vecParams.add("syslog_syslogserver01");
				break;
			case "COMMON.SYSLOG.SERVER2":
				vecParams.add("syslog_syslogserver02");
				break;
			case "COMMON.SYSLOG.SERVERPORT1":
				vecParams.add("syslog_syslogport01");
				break;
			case "COMMON.SYSLOG.SERVERPORT2":
				vecParams.add("syslog_syslogport02");
				break;
			case "COMMON.SNMP.VERSION":
				vecParams.add("snmp_versions");
				break;
			case "COMMON.SNMP.READCOMMUNITY":
				vecParams.add("snmp_rocomm");
				break;
			case "COMMON.SNMP.WRITECOMMUNITY":
				vecParams.add("snmp_rwcomm");
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPE":
				vecParams.add("snmp_adminauthtype");
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICY":
				vecParams.add("snmp_admindpvcy");
				break;
			case "COMMON.SNMP.ADMIN_AUTHTYPEPOLICYENABLED":
				vecParams.add("snmp_enableadpvcy");
				break;
			case "COMMON.TRAP.1ST_SERVER":
				vecParams.add("snmp_trapserver01");
				break;
			case "COMMON.TRAP.1ST_TRAPCOMMUNITY":
				vecParams.add("snmp_trapcomm01");
				break;
			case "COMMON.TRAP.2ND_SERVER":
				vecParams.add("snmp_trapserver02");
				break;
			case "COMMON.TRAP.2ND_TRAPCOMMUNITY":
				vecParams.add("snmp_trapcomm02");
				break;
			case "COMMON.NTP.ENABLED":
				vecParams.add("system_timemethod");
				break;
			case "COMMON.NTP.1STNTPSERVER":
				vecParams.add("system_ntpserver01");
				break;
			case "COMMON.NTP.2NDNTPSERVER":
				vecParams.add("system_ntpserver02");
				break;
			// Date and time come from a separate CGI that returns both at once.
			case "COMMON.TIME.SYSDATETIME":
				vecParams.add("Date");
				vecParams.add("Time");
				break;
			default:
				return false;
		}
		
		Hashtable<String, String> hashResult = new Hashtable<String, String>();
		int ret = 0;
		
		if (metadata.getTag().equals("COMMON.TIME.SYSDATETIME"))
		{
			ret = getDateTimeCGI(dev, dev.username, dev.getPassword(), vecParams, hashResult);
		}
		else
		{
			ret = getParameters(dev, dev.username, dev.getPassword(), vecParams, hashResult);
		}

		// When several values come back, they are joined with commas in the Hashtable's
		// enumeration order, not in request order. If nothing came back, the metadata keeps its
		// old value.
		if (hashResult.size() > 0)
		{
			String combined = "";
			
			for(Enumeration e = hashResult.elements() ; e.hasMoreElements(); )
			{
			    String param = (String)e.nextElement();
			     if (param != null)
			     {
			         combined += param;
			     }
			            
			     if(e.hasMoreElements()) {
			          combined += ",";
			     }
			}
			
			metadata.setValue(combined);
		}
		
		// True when both the request and the device's Return status succeeded; a partial result
		// can still have been written into metadata.
		return ret >= 0;
	}

	/**
	 * Extracts "name=value" lines for each requested name plus the device's "Return" status into
	 * hashResult. Example: the reply "system_hostname=cam1\r\nReturn=1\r\n" for [system_hostname]
	 * stores both keys and returns 1. Values reading "Not Exist" are skipped.
	 */
	public int parseParameters(String target, Vector<String> vecParams, Hashtable<String, String> hashResult)
	{
		Vector<String> vecParamsCopy = new Vector<String>(vecParams);
		// Works on a copy, so the caller's vector does not gain the extra Return entry.
		vecParamsCopy.add("Return");
		
		for (Enumeration e = vecParamsCopy.elements(); e.hasMoreElements(); )
		{
		    String paramName = (String)e.nextElement();
		    
		    if (paramName != null)
		    {
		    	// The name goes into the regex unescaped, and find() takes the first match
		    	// anywhere in the reply. Any carriage returns before the newline are left out of
		    	// the value.
		    	Matcher mat = Pattern.compile(paramName+"=([ \\t\\S]*)[\\r]*\\n").matcher(target);
		    	
		    	if (mat.find())
		    	{
		    		String paramValue = mat.group(1);
		    		
		    		if (!paramValue.equals("Not Exist"))
		    		{
		    			hashResult.put(paramName, paramValue);
		    		}
		    	}
		    }
		}
		
		// A Return value above 0 gives 1, and 0 or below gives -1. A reply without Return counts
		// as success, and a non-numeric Return throws NumberFormatException to the caller.
		if (hashResult.containsKey("Return"))
		{
			return Integer.parseInt(hashResult.get("Return")) > 0 ? 1 : -1;
		}
		else
		{
			return 1;
		}
	}
	
	/**
	 * Reads parameters with the default timeout and logs the full reply.
	 */
	public int getParameters(MXSTUDIO_DEVICE dev, String username, String password, Vector<String> vecParams, Hashtable<String, String> hashResult)
	{
		return getParameters(dev, username, password, vecParams, hashResult, DEFAULT_HTTP_TIMEOUT_IN_MS, true);
	}

	/**
	 * Builds "getparam.cgi?name1&name2" from vecParams, sends it with the credentials, and parses
	 * the reply into hashResult. Returns -1 for an unknown MAC, the negative native code on
	 * transport failure, or parseParameters' 1 or -1.
	 */
	public int getParameters(MXSTUDIO_DEVICE dev, String username, String password, Vector<String> vecParams, Hashtable<String, String> hashResult, int timeout, boolean printResult)
	{
		String cmd = "/moxa-cgi/getparam.cgi?";
		
		for(Enumeration e = vecParams.elements() ; e.hasMoreElements(); )
		{
		     String param = (String)e.nextElement();
		     if (param != null)
		     {
		         cmd += param;
		     }
		            
		     // The separator follows the position in the vector, so a null entry still leaves its
		     // "&".
		     if(e.hasMoreElements()) {
		          cmd += "&";
		     }
		}
		
		StringBuilder result = new StringBuilder("");
		
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(dev.mac);
		
		if (ivndev == null)
		{
			return -1;
		}

		// This call always uses DEFAULT_HTTP_TIMEOUT_IN_MS; the timeout argument appears only in
		// the log line.
		int ret = dll_send_http_cmd_return(dev.ip, ivndev.http_port, dev.mac, ivndev.devInfo.getHostIpAddress(), username, password, cmd, DEFAULT_HTTP_TIMEOUT_IN_MS, result);

		// Callers reading credentials pass false, which keeps the reply, including any stored
		// password, out of the log.
		if (printResult)
		{
			logger.info("getParameters(ip="+dev.ip+", cmd="+cmd+", timeout="+timeout+") result="+ret+", return="+result);
		}
		
		if (ret >= 0)
		{
			ret = parseParameters(result.toString(), vecParams, hashResult);
		}
		
		return ret;
	}
	
	/**
	 * Like getParameters, but the request is fixed to getDatetime.cgi, and vecParams only picks
	 * which lines of the reply are kept.
	 */
	public int getDateTimeCGI(MXSTUDIO_DEVICE dev, String username, String password, Vector<String> vecParams, Hashtable<String, String> hashResult)
	{
		String cmd = "/moxa-cgi/getDatetime.cgi";
		StringBuilder result = new StringBuilder("");
		
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(dev.mac);
		
		if (ivndev == null)
		{
			return -1;
		}

		int ret = dll_send_http_cmd_return(dev.ip, ivndev.http_port, dev.mac, ivndev.devInfo.getHostIpAddress(), username, password, cmd, DEFAULT_HTTP_TIMEOUT_IN_MS, result);
		logger.info("getDateTimeCGI(ip="+dev.ip+", cmd="+cmd+") result="+ret+", return="+result);
		
		if (ret >= 0)
		{
			ret = parseParameters(result.toString(), vecParams, hashResult);
		}
		
		return ret;
	}
	
	/**
	 * Writes parameters with the default timeout and logs the full command and reply.
	 */
	public int setParameters(MXSTUDIO_DEVICE dev, String username, String password, Hashtable<String, String> hashParams)
	{
		return setParameters(dev, username, password, hashParams, DEFAULT_HTTP_TIMEOUT_IN_MS, true);
	}
	
	/**
	 * Builds "setparam.cgi?key=value&..." from hashParams in Hashtable key order, with keys and
	 * values URL-encoded. It sends the request and then checks the device's Return line. Returns
	 * -1 for an unknown MAC, the negative native code on transport failure, or parseParameters' 1
	 * or -1.
	 */
	public int setParameters(MXSTUDIO_DEVICE dev, String username, String password, Hashtable<String, String> hashParams, int timeout, boolean printResult)
	{
		String cmd = "/moxa-cgi/setparam.cgi?";
		
		for(Enumeration e = hashParams.keys() ; e.hasMoreElements(); )
		{
		     String param = (String)e.nextElement();
		     if (param != null)
		     {
		         // Encoding keeps characters such as '&', '=' and spaces inside a value from
		         // breaking the query; a space is sent as '+'.
		         cmd += encodeQueryComponent(param)+"="+encodeQueryComponent(hashParams.get(param));
		     }
		            
		     if(e.hasMoreElements()) {
		          cmd += "&";
		     }
		}
		
		MOXA_IVN_DEVICE_T ivndev = ivndevHashtable.get(dev.mac);
		
		if (ivndev == null)
		{
			return -1;
		}

		StringBuilder result = new StringBuilder("");
		int ret = dll_send_http_cmd_return(dev.ip, ivndev.http_port, dev.mac, ivndev.devInfo.getHostIpAddress(), username, password, cmd, timeout, result);

		// With printResult false only the outcome is logged, so a command carrying a new password
		// never reaches the log.
		if (printResult)
		{
			logger.info("setParameters(ip="+dev.ip+", cmd="+cmd+", timeout="+timeout+") result="+ret+", return="+result);
		}
		else
		{
			logger.info("setParameters(ip="+dev.ip+", timeout="+timeout+") result="+ret);
		}
				
		if (ret >= 0)
		{
			// The parsed values are thrown away; this parse only turns the reply's Return line
			// into the result.
			Vector<String> vecParams = new Vector<String>(Arrays.asList(hashParams.keySet().toArray(new String[0])));
			Hashtable<String, String> hashResult = new Hashtable<String, String>();
			
			ret = parseParameters(result.toString(), vecParams, hashResult);
		}
		
		return ret;
	}

	/**
	 * Same as the three-argument form with isHumanReadableFormat false.
	 */
	public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata)
	{
		return retrieveDataValue(dev, metadata, false);
	}

	/**
	 * Null becomes an empty string. UTF-8 is always supported by the JVM, so the rethrow is not
	 * expected to happen.
	 */
	private String encodeQueryComponent(String value)
	{
		if (value == null)
		{
			return "";
		}
		
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Reads mask, gateway and DNS servers. Returns null when the query fails, otherwise a setting
	 * with defaults for each missing key.
	 */
	public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev)
	{
		logger.info("retrieveNetworkSetting(ip="+dev.ip+")");
		Vector<String> vecParams = new Vector<String>();
		vecParams.add("network_subnet");
		vecParams.add("network_router");
		vecParams.add("network_dns01");
		vecParams.add("network_dns02");
		vecParams.add("network_networktype");
		Hashtable<String, String> hashParams = new Hashtable<String, String>();
		int ret = getParameters(dev, dev.username, dev.getPassword(), vecParams, hashParams);
		
		if (ret < 0)
		{
			return null;
		}
		
		MXSTUDIO_NETWORK_SETTING network_setting = new MXSTUDIO_NETWORK_SETTING();
		// AutoIPFlag is fixed at 0 and IPAddress comes from dev.ip, not from the device reply.
		network_setting.AutoIPFlag = 0;
		network_setting.IPAddress = dev.ip;
		network_setting.Netmask = hashParams.containsKey("network_subnet") ? hashParams.get("network_subnet") : "255.255.255.0";
		network_setting.Gateway = hashParams.containsKey("network_router") ? hashParams.get("network_router") : "";
		network_setting.DNS1 = hashParams.containsKey("network_dns01") ? hashParams.get("network_dns01") : "";
		network_setting.DNS2 = hashParams.containsKey("network_dns02") ? hashParams.get("network_dns02") : "";
		return network_setting;
	}
	
	/**
	 * Checks credentials and treats a device with authentication turned off as verified.
	 */
	public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password)
	{
		return verifyPassword(dev, username, password, true);
	}

	/**
	 * Reads the stored first username, password and auth mode using the candidate credentials. It
	 * returns true when authentication is off (and the check is requested) or when the stored
	 * password equals the candidate, and false when the request fails or the password is not
	 * returned.
	 */
	public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password, boolean check_authentication_enabled)
	{
		logger.info("verifyPassword(ip="+dev.ip+", username="+username+")");
		Vector<String> vecParams = new Vector<String>();
		vecParams.add("security_username01");
		vecParams.add("security_userpass01");
		vecParams.add("security_authmode");
		Hashtable<String, String> hashParams = new Hashtable<String, String>();
		// printResult false keeps the returned password out of the log.
		int ret = getParameters(dev, username, password, vecParams, hashParams, DEFAULT_HTTP_TIMEOUT_IN_MS, false);

		if (ret >= 0 && hashParams.containsKey("security_userpass01"))
		{
			// If authentication is not enabled, it is not necessary to verify the password.
			if (check_authentication_enabled)
			{
				boolean authentication_enabled = true;
				
				// Without an authmode value, authentication is assumed on; a mode of 0 or below
				// means off.
				if (hashParams.containsKey("security_authmode"))
				{
					authentication_enabled = Integer.parseInt(hashParams.get("security_authmode")) > 0;
				}
				
				if (!authentication_enabled)
				{
					return true;
				}				
			}
			
			// Only the password is compared; the username argument just serves as the request
			// credential.
			return password.equals(hashParams.get("security_userpass01"));
		}
		else
		{
			return false;
		}
	}

	/**
	 * Valid when the name holds only letters, digits, spaces and the listed punctuation; find()
	 * looks for any run of other characters. An empty string is valid, and a null name throws.
	 */
	public boolean validateNameString(String name)
	{
		String validPattern = "[^a-zA-Z0-9 !\\^\\*\\(\\)_\\{\\}\\[\\]|:./\\?\\-~`|]+";
		Matcher mat = Pattern.compile(validPattern).matcher(name);
		return !mat.find();
	}
	
	/**
	 * An empty password is valid, because changePassword uses it to switch authentication off.
	 * Otherwise it must be 8 to 15 characters from a narrower set than names allow. For example,
	 * "abc12345" passes and "abc" fails.
	 */
	public boolean validatePassword(String password)
	{
		if (password.length() == 0)
		{
			return true;
		}
		
		if (password.length() < 8 || password.length() > 15)
		{
			return false;
		}
		
		String validPasswordPattern = "[^a-zA-Z0-9 !\\^_\\-~`|]+";
		Matcher mat = Pattern.compile(validPasswordPattern).matcher(password);
		return !mat.find();
	}
	
	/**
	 * Changes the first user's password after checking the old one and validating the new one.
	 * Either check failing gives -1 with no write.
	 */
	public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout)
	{
		logger.info("changePassword(ip="+dev.ip+", username="+username+", timeout="+timeout+")");
		// Verification skips the auth-mode shortcut here, so the old password must match even when
		// authentication is off.
		if (!verifyPassword(dev, username, password, false))
		{
			return -1;
		}
		
		if (!validatePassword(new_password))
		{
			return -1;
		}
		
		Hashtable<String, String> hashParams = new Hashtable<String, String>();
		hashParams.put("security_username01", username);
		hashParams.put("security_userpass01", new_password);
		// A non-empty new password enables authentication, and an empty one disables it.
		hashParams.put("security_authmode", new_password.length() > 0 ? "1" : "0");
		// The old credentials authenticate this request; printResult false keeps the new password
		// out of the log.
		int ret = setParameters(dev, username, password, hashParams, timeout, false);
		return handleReturnValue(ret);
	}

	/**
	 * No device panel is provided; callers receive null.
	 */
	public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev)
	{
    	return null;
	}
	
	/**
	 * Redundancy is not handled; every call returns -1.
	 */
	public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
	{
		return -1;
	}

	@Override
	public String[] getSupportedSeries()
	{
		// A new array is built on each call, so callers may modify the returned one.
		String[] Series = {"VPort 06", "VPort 36", "VPort 26A"};
		return Series;
	}

	@Override
	public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels()
	{
		// Class names of setting panels to create by reflection; the list is empty, so the method
		// returns an empty vector.
		String[] vClassName = new String[]{};
		Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();

		for (int i = 0; i < vClassName.length; i++)
		{
			try
			{
				Class cls = Class.forName(vClassName[i]);
				Object obj = cls.newInstance();

				if (obj instanceof MXSTUDIO_SETTING_PANEL)
				{
					MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL)obj;
					s_panel.initialAccessPrivilege();
					vector.add(s_panel);
				}
				else
				{
					logger.info("getSettingPanels() incorrect object: "+obj.toString());
				}
			}
			catch (ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e)
			{
				logException(e);
				// A failure on any one class makes the whole result null, not a shorter list.
				return null;
			}
		}

        return vector;
	}
	
	@Override
	public Vector<MXSTUDIO_MENUITEM> getMenuItems()
	{
		// No extra menu items; always an empty vector.
		Vector<MXSTUDIO_MENUITEM> vector = new Vector<MXSTUDIO_MENUITEM>();
	    return vector;
	}

	@Override
	public String getVersion()
	{
		return "1.0.0";
	}
	
	@Override
	public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev)
	{
		MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();
		return table;
	}

	@Override
	public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev)
	{
		MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
		return table;
	}
	
	/**
	 * Prepares a configuration file for copying to targetIP. It writes a rewritten copy of
	 * sourceFile to "<MAC>.ini" in the working directory and hands that name back through
	 * targetFileName[0]. Returns 1 on success and 0 if the array length is not 1 or any I/O error
	 * occurs.
	 */
	public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFile)
	{
		try
		{
			// targetFileName is an out-parameter and must have exactly one slot.
			if (targetFileName.length != 1)
			{
				return 0;
			}
			
			// A target address that differs from the source device's address means the copy must
			// not keep a DHCP-style setting, so the network type is forced below.
			boolean use_fixed_ip_address = !Objects.equals(dev.ip, targetIP);
			String line = "";
			BufferedReader reader = new BufferedReader(new FileReader(sourceFile));
			targetFileName[0] = dev.mac+".ini";
			BufferedWriter writer = new BufferedWriter(new FileWriter(targetFileName[0]));
			logger.info("beforeCopy(ip="+dev.ip+", source="+sourceFile+", target="+targetFileName[0]+")");
			
			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("ipaddress="))
				{
					// Every ipaddress= line is replaced with the target address, whatever its old
					// value.
					writer.write("ipaddress="+targetIP);
				}
				else if (line.startsWith("networktype=") && use_fixed_ip_address)
				{
					// Applied only when the addresses differ, so copying back to the same device
					// keeps its original network type.
					writer.write("networktype=2");
				}
				else
				{
					writer.write(line);
				}
				
			    // Lines are rewritten one by one with the platform line separator, so the copy may
			    // differ from the source in line endings.
			    writer.newLine();
			}
			
			reader.close();
			writer.close();
		}
		catch (Exception e)
		{
			logException(e);
			return 0;
		}
		
		return 1;
	}
	
	/**
	 * Nothing to do after a copy; always reports success.
	 */
	public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP)
	{
		return 1;
	}
	
	public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE m)
	{
		return true;
	}
	
	public String getSupportedDeviceTypeName()
	{
		// Throws MissingResourceException if the bundle lacks this key.
		return mainFrameResourceBundle.getString("COMMANDHANDLER.SUPPORTDEVICETYPE.NAME");
	}

	/**
	 * Queries the HTTP and HTTPS ports from the device and returns five protocol entries in a
	 * fixed order with ProtocolType 0 to 4. If the query fails or omits a port, the standard port
	 * is used.
	 */
	@Override
	public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE dev)
	{
		logger.info("getDeviceProtocol(ip="+dev.ip+")");
		Vector<String> vecParams = new Vector<String>();
		vecParams.add("http_httpport");
		vecParams.add("http_httpsport");
		Hashtable<String, String> hashParams = new Hashtable<String, String>();
		getParameters(dev, dev.username, dev.getPassword(), vecParams, hashParams);
		
		Vector<CONNECTIVITY_PROTOCOL> myProtocol = new Vector<CONNECTIVITY_PROTOCOL>(); 
		CONNECTIVITY_PROTOCOL HTTPProtocl = new CONNECTIVITY_PROTOCOL();
		HTTPProtocl.ProtocolName = "HTTP";
		// A port value that is not numeric throws NumberFormatException to the caller.
		HTTPProtocl.ProtocolPortNum = hashParams.containsKey("http_httpport") ? Integer.parseInt(hashParams.get("http_httpport")) : 80;
		HTTPProtocl.ProtocolType = 0;

		CONNECTIVITY_PROTOCOL HTTPSProtocl = new CONNECTIVITY_PROTOCOL();
		HTTPSProtocl.ProtocolName = "HTTPS";
		HTTPSProtocl.ProtocolPortNum = hashParams.containsKey("http_httpsport") ? Integer.parseInt(hashParams.get("http_httpsport")) : 443;
		HTTPSProtocl.ProtocolType = 1;

		CONNECTIVITY_PROTOCOL ICMPProtocol = new CONNECTIVITY_PROTOCOL();
		ICMPProtocol.ProtocolName = "ICMP";
		// ICMP, SNMP and command protocol ports are fixed values, not read from the device.
		ICMPProtocol.ProtocolPortNum = 20;
		ICMPProtocol.ProtocolType = 2;

		CONNECTIVITY_PROTOCOL SNMPProtocol = new CONNECTIVITY_PROTOCOL();
		SNMPProtocol.ProtocolName = "SNMP";
		SNMPProtocol.ProtocolPortNum = 161;
		SNMPProtocol.ProtocolType = 3;

		CONNECTIVITY_PROTOCOL MOXACMDProtocol = new CONNECTIVITY_PROTOCOL();
		MOXACMDProtocol.ProtocolName = "MOXA Command";
		MOXACMDProtocol.ProtocolPortNum = 4000;
		MOXACMDProtocol.ProtocolType = 4;

		myProtocol.add(HTTPProtocl);
		myProtocol.add(HTTPSProtocl);
		myProtocol.add(ICMPProtocol);
		myProtocol.add(SNMPProtocol);
		myProtocol.add(MOXACMDProtocol);

		return myProtocol;
	}

}
