/*
 * Holds one wireless device's discovered properties and caches the results of per-section config
 * reads and writes. Discovery values arrive as tag/value pairs through setProperties. XML replies
 * are handed to IW_DEVICE_CONFIG_GENERATOR.parseRet together with this device.
 * updatePropertiesFromLoadConfig copies name, location, description and serial out of the read
 * map, so it is useful only after read results have been stored. generateNewMxstudioDevice builds
 * the platform device from these fields and links the two objects both ways. printWriteConfigRet
 * reports each stored write result.
 */
package com.peldara.mxstudio.iw.cmd.data;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.ui.IWDeviceProp;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.command.callback.PANEL_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.HashMap;

public class MOXA_IW_DEVICE_T {

	/**
	 * Set by generateNewMxstudioDevice; it is passed to the callback with every write report.
	 */
	public MXSTUDIO_DEVICE mxstudioDevice = null;
	/**
	 * Optional; while it is null, printWriteConfigRet only prints to standard output.
	 */
	public PANEL_EXEC_STATUS_CALLBACK execCallBack = null;
	
	public String ip, modelname, mac;
	public String serial, status;
	public String netmask, gateway;
	public String dns1, dns2;
	public String name, location, host;
	public String sysObjid;
	public String firmwareVersion;
	/**
	 * Bit flags tested through checkRemoteProtocolVersion; the constructor sets it to 1, and the
	 * "rmpVersion" tag overwrites it.
	 */
	public int remoteProtocolVer;
	/**
	 * Lock status handed to the platform device; the "svrflag" tag sets it, and
	 * generateNewMxstudioDevice may collapse it to 2.
	 */
	public int locked = 1;
	public String userName="Admin", password="root";
	public String newPassword = "";
	/**
	 * Only generateNewMxstudioDevice sets this, and only to true; nothing in this class resets it
	 * to false.
	 */
	public boolean isUserNamePasswordLogin = false;
	
	public String desc;

	public MOXA_IW_DEVICE_T()
	{
		ip = "";
		modelname = "";
		mac = "";
		serial = "";
		status = "";
		netmask = "";
		gateway = "";
		dns1 = "";
		dns2 = "";
		name = "";
		location = "";
		host = "";
		// Left null rather than empty; hasSysObjid treats null and empty the same.
		sysObjid = null;
		firmwareVersion = "";
		remoteProtocolVer = 1;
	}

	/**
	 * Pending new IP address; reading it through getNewIP restores this default.
	 */
	private String new_ip = "192.168.127.253"; // default
	public String getNewIP()
	{
		// A one-shot read: it returns the pending value and resets it, so a second call without
		// setNewIP returns the default.
		String temp = new_ip;
		new_ip = "192.168.127.253";
		return temp;
	}
	public void setNewIP(String ip)
	{
		new_ip = ip;
	}
	
	public boolean hasSysObjid()
	{
		if (sysObjid == null)
			return false;
		
		if (sysObjid.isEmpty())
			return false;
		
		return true;
	}
	
	
	public boolean updatePropertiesFromLoadConfig()
	{
		String section_item = null;
		ConfigValueData config = null;
		// The handler maps metadata tags to the section item names used as keys in the read map.
		WirelessCmd wirelessCmdHandler = UiResource.getInstance().getWirelssCmdHandler();
		// Name
		section_item = wirelessCmdHandler.getSectionItemNameByMetaTag("IW.SYSTEM.SYSNAME.iw_board_deviceName");
		// A field is overwritten only when a read result exists for its section; otherwise the old
		// value stays, and desc stays null.
		config = getReadConfigRet(section_item);
		if (config != null)
			name = config.getValue();
		// Location
		section_item = wirelessCmdHandler.getSectionItemNameByMetaTag("IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation");
		config = getReadConfigRet(section_item);
		if (config != null)
			location = config.getValue();		
		// Desc
		section_item = wirelessCmdHandler.getSectionItemNameByMetaTag("IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription");
		config = getReadConfigRet(section_item);
		if (config != null)
			desc = config.getValue();
		// Serial
		section_item = wirelessCmdHandler.getSectionItemNameByMetaTag("IW.SYSTEM.SYSCONTACT.iw_board_serialNO");
		config = getReadConfigRet(section_item);
		if (config != null)
			serial = config.getValue();
		
		// Returns true even when none of the four sections was found.
		return true;
	}
	
	/**
	 * Keyed by section_item, so each section has at most one entry; putting a new entry replaces
	 * the old one and returns it.
	 */
	private final HashMap<String, ConfigValueData> readConfigRetMap = new HashMap<String, ConfigValueData>();
	/**
	 * Only cleanWriteConfigRetMap clears this map, so write results pile up across writes until it
	 * is called.
	 */
	private final HashMap<String, ConfigValueData> writeConfigRetMap = new HashMap<String, ConfigValueData>();
	public void printWriteConfigRet() {
		for (String section_item : writeConfigRetMap.keySet()) {
			ConfigValueData cfgData = writeConfigRetMap.get(section_item);
			String cfgRet = "!!SUCCESS!!";
			// An empty error string counts as success; getError is expected not to return null
			// here.
			if (!cfgData.getError().isEmpty())
			{
				cfgRet = "!!ERROR!!";
				cfgRet += ", err=" + cfgData.getError();
			}
			String printStr = "[SELF_TEST][SET][CONFIG][" + mac + "], section_item=" + cfgData.section_item + ", Value=" + cfgData.getValue() + ", ret=" + cfgRet + "\n";
			System.out.println(printStr);

			if (execCallBack != null) {
				// Each report line is also passed to the callback along with the platform device.
				execCallBack.exec_status_callback(mxstudioDevice, 1,
						99, printStr);
			}			
		}
	}
	public void cleanWriteConfigRetMap()
	{
		writeConfigRetMap.clear();
	}
	
	public boolean parseReadXMLRet(String xmlString)
	{
		return IW_DEVICE_CONFIG_GENERATOR.parseRet(this, xmlString, IW_DEVICE_CONFIG_GENERATOR.CONFIG_TYPE.READ_CONFIG);
	}
	public boolean parseWriteXMLRet(String xmlString)
	{
		return IW_DEVICE_CONFIG_GENERATOR.parseRet(this, xmlString, IW_DEVICE_CONFIG_GENERATOR.CONFIG_TYPE.WRITE_CONFIG);
	}
	
	public ConfigValueData getReadConfigRet(String section_item)
	{
		return readConfigRetMap.get(section_item);
	}
	public ConfigValueData setReadConfigRet(ConfigValueData configvalue)
	{
		// Links the value back to this device before storing it, for both the read and the write
		// maps.
		configvalue.setParentDevice(this);
		return readConfigRetMap.put(configvalue.section_item, configvalue);
	}
	public String getReadConfigValue(String section_item) {
		ConfigValueData config = getReadConfigRet(section_item);
		// A missing section gives "", so callers cannot tell a missing section from an empty
		// value.
		if (config == null)
			return "";
		return config.getValue();
	}
	public ConfigValueData getWriteConfigRet(String section_item)
	{
		return writeConfigRetMap.get(section_item);
	}
	public ConfigValueData setWriteConfigRet(ConfigValueData configvalue)
	{
		configvalue.setParentDevice(this);
		return writeConfigRetMap.put(configvalue.section_item, configvalue);
	}
	public String getWriteConfigValue(String section_item) {
		ConfigValueData config = getWriteConfigRet(section_item);
		if (config == null)
			return "";
		return config.getValue();
	}
	public ConfigValueData newReadConfigValueData(String section_item)
	{
		return newConfigValueData(null, section_item);
	}
	public ConfigValueData newReadConfigValueData(MXSTUDIO_METADATA metadata, String section_item)
	{
		return newConfigValueData(metadata, section_item);
	}
	protected ConfigValueData newConfigValueData(MXSTUDIO_METADATA metadata, String section_item)
	{
		// An existing read entry is reused with only its error cleared; its value and metadata are
		// kept, and the metadata argument is ignored.
		ConfigValueData config = getReadConfigRet(section_item);
		if (config != null) {
			config.setError("");
			return config;
		}
		if (metadata == null) {
			config = new ConfigValueData(null, section_item);
		} else {
			// Stores a new metadata object built from the argument's tag, name and value, so the
			// entry does not share the caller's object.
			config = new ConfigValueData(new MXSTUDIO_METADATA(metadata.getTag(), metadata.getName(), metadata.getValue()), section_item);
		}
		setReadConfigRet(config);
		return config;
	}
	public ConfigValueData newWriteConfigValueData(String section_item)
	{
		// Follows the same rule as the read side: an existing entry is reused with its error
		// cleared.
		ConfigValueData config = getWriteConfigRet(section_item);
		if (config != null) {
			config.setError("");
			return config;
		}
		config = new ConfigValueData(null, section_item);
		setWriteConfigRet(config);
		return config;
	}
	
	/**
	 * Checks the model name of the given device, not of this one, against every token as a
	 * case-insensitive substring; for example, model "abc-1" matches token "ABC".
	 */
	protected boolean isSupportUserNamePasswordLogin(MOXA_IW_DEVICE_T iwDev)
	{
		for (int i=0; i<UiResource.USER_PWD_DEFAULT_TOKEN.length; ++i){
			if (iwDev.modelname.toUpperCase().contains(UiResource.USER_PWD_DEFAULT_TOKEN[i].toUpperCase()))
				return true;
		}
		
		return false;
	}
	
	public boolean setProperties(String tag, String value)
	{
		// Tags are case-sensitive. An unknown tag returns false and leaves every field unchanged.
		switch (tag) {
		case "IP": ip = value; return true;
		case "Model": modelname = value; return true;
		case "MAC": mac = value; return true;
		case "host": host = value; return true;
		case "serial": 
			try {
				// A numeric serial is padded to five digits: "42" becomes "00042", and "123456"
				// stays "123456". An empty or non-numeric value gives "N/A".
				if (value.length() > 0)
				{
					int ivalue = Integer.parseInt(value);
					serial = String.format("%05d", ivalue);
				}		
				else
				{
					serial = "N/A";
				}
			} catch (Exception e) {
				e.printStackTrace();
				serial = "N/A";
			}
			// falls through: status also takes the value
		case "status": status = value; return true;
		case "svrflag": 
			// A missing or non-numeric value falls back to 4.
			int temp = 4;
			try {
				temp = Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
				temp = 4;
			}
			locked = temp;

			return true;
		case "name": name = value; return true;
		case "location": location = value; return true;
		case "Netmask": netmask = value; return true;
		case "Gateway": gateway = value; return true;
		case "Dns1": dns1 = value; return true;
		case "Dns2": dns2 = value; return true;
		case "Firmware": firmwareVersion = value; return true;
		// This parse has no try, so a non-numeric value throws NumberFormatException out of
		// setProperties.
		case "rmpVersion": remoteProtocolVer = Integer.parseInt(value); return true;
		default:
			return false;
		}
	}
	
	public MXSTUDIO_DEVICE generateNewMxstudioDevice()
	{
		MXSTUDIO_DEVICE dev = new MXSTUDIO_DEVICE(UiResource.getInstance().getWirelssCmdHandler());
		dev.src = 0;
		dev.ip = ip;
		dev.model = modelname;
		// Colons are stripped, so "aa:bb:cc" becomes "aabbcc".
		dev.mac = mac.replaceAll(":", "");
		dev.serial = serial;
		dev.name = name;
		dev.location = location;
		dev.firmwareVersion = firmwareVersion;
		dev.userData = this;
		
		if (isSupportUserNamePasswordLogin(this))
			isUserNamePasswordLogin = true;
		
		// bit 2 of the lock flags collapses the status to 2
		int value = locked & 2;
		// Worked cases: locked 3 gives 3 & 2 = 2, so it becomes 2; locked 1 gives 0 and stays 1;
		// locked 4 gives 0 and stays 4.
		if (value > 0)
			locked = 2;
		
		dev.setLockStatus(locked);
		setMxstudioDevice(dev);
		return dev;
	}
	public MXSTUDIO_DEVICE getMxstudioDevice()
	{
		return mxstudioDevice;
	}
	public void setMxstudioDevice(MXSTUDIO_DEVICE dev)
	{
		mxstudioDevice = dev;
	}
	
	public boolean checkRemoteProtocolVersion(int flag)
	{
		// True when any bit of flag is set in the version. For example, a version of 1536 with
		// flag 1024 gives true, and a version of 2 with flag 3 also gives true.
		return ((remoteProtocolVer & flag) > 0);
	}

	/**
	 * Devices with remote protocol flag 1024 offer the indoor/outdoor setting; flag 512 then
	 * tells outdoor from indoor (see IWDeviceProp).
	 */
	public boolean checkSupportIndoorOutdoor()
	{
		return checkRemoteProtocolVersion(1024);
	}

	/**
	 * Capability flags worked out from this device's current model, firmware and protocol
	 * version.
	 */
	public IWDeviceProp getIwDeviceProp()
	{
		return new IWDeviceProp(this);
	}

}
