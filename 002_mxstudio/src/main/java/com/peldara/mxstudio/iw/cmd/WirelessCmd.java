/*
 * Bridges the studio platform to wireless devices through a native library, covering discovery,
 * info queries, config export and import, firmware upgrade, network and password changes, and
 * multi-device configuration. The callback methods parse search payloads into the static
 * iwDeviceHashTable and forward MXSTUDIO_DEVICE objects to the platform's registered listeners.
 * Later operations look devices up there by colon-separated MAC and reuse the credentials cached
 * by verifyPasswordReal. For multi-device settings, activeConfiguration snapshots each device's
 * config to a temp file and applies the panel values as config XML. It then saves and optionally
 * reboots, restores the snapshot on failure, and shows one collected error dialog after the last
 * device of the batch.
 */
package com.peldara.mxstudio.iw.cmd;

import com.peldara.mxstudio.iw.CmdProcessor;
import com.peldara.mxstudio.iw.ConfigManager;
import com.peldara.mxstudio.iw.cmd.data.ConfigValueData;
import com.peldara.mxstudio.iw.cmd.data.IW_DEVICE_CONFIG_GENERATOR;
import com.peldara.mxstudio.iw.cmd.data.IW_DEVICE_LIST_GENERATOR;
import com.peldara.mxstudio.iw.cmd.data.IW_FW_CALLBACK_T;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.menu.MenuID;
import com.peldara.mxstudio.iw.cmd.menu.action.WirelessSettingsAction;
import com.peldara.mxstudio.iw.cmd.security.SecurityWizard;
import com.peldara.mxstudio.iw.cmd.security.panel.AccessibleIPSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.AccountLockoutPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.ConfigurationEncryptionPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.ManagementInterfacePanel;
import com.peldara.mxstudio.iw.cmd.security.panel.PasswordPolicyPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.SyslogSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.SystemNotificationPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.TRAPSettingPanel;
import com.peldara.mxstudio.iw.cmd.security.panel.WebAutoLogoutPanel;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.awk.MXSTUDIO_IW_SETTING_PANEL;
import com.peldara.mxstudio.iw.ui.awk.PasswordSettingPanel;
import com.peldara.mxstudio.iw.ui.awk.WirelessSettings;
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
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUACTION;
import com.peldara.mxstudio.platform.menu.MXSTUDIO_MENUITEM;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE;
import com.peldara.mxstudio.platform.security.MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE;
import com.peldara.mxstudio.platform.tool.ResourceBundleSelector;
import com.peldara.mxstudio.sample.dialog.ErrorMessageDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The listener lists iterated below (bcast_search_callback_list, ucast_search_callback_list,
 * fw_upgrade_callback_list) are inherited from MXSTUDIO_COMMAND_HANDLER.
 */
public class WirelessCmd extends MXSTUDIO_COMMAND_HANDLER {

  /**
   * Language bundle read by getSupportedDeviceTypeName.
   */
  ResourceBundle iwResourceBundle = ResourceBundleSelector.getResourceBundle("com.peldara.mxstudio.iw.frame.language.iw");
  private String Name = "AWK device command handler";
	private static String supportDeviceTypeName = "Industrial Wireless";
	public static String SamplePOWERINPUT1 = "SAMPLE.SYSTEM.POWERINPUT1";
	public static String SamplePOWERINPUT2 = "SAMPLE.SYSTEM.POWERINPUT2";
	
	/**
	 * When true, search produces simulated devices and many device operations return success
	 * without calling the native library.
	 */
	public static final boolean isDevelop = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DEVELOP,ConfigManager.IW_PROPERTY_NO);
	public static final boolean isIgnoreManage = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_DEVELOP_MAIN,ConfigManager.IW_PROPERTY_NO);
  public static final boolean isSupportSecurityWizard = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SECURITY_WIZARD,ConfigManager.IW_PROPERTY_NO);
  private static final  boolean isLoginWithUserName = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_LOGIN_USER_NAME,ConfigManager.IW_PROPERTY_NO);
  private static final  boolean isRebootAfterUpgrade = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_UPGRADE,ConfigManager.IW_PROPERTY_YES);
  /**
   * Public and not final, so it can change at runtime; it decides the reboot after a saved panel
   * in activeConfiguration and the restart flag passed by javaInterfaceSetDeviceConfig and
   * changePassword.
   */
  public static boolean isRebootAfterConfig = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_CONFIG,ConfigManager.IW_PROPERTY_YES);
  private static final  boolean isRebootAfterImport = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_REBOOT_AFTER_IMPORT,ConfigManager.IW_PROPERTY_YES);
  private static final  boolean isEnableConfigCheckBox = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_ENABLE_CONFIG_CHECKBOX,ConfigManager.IW_PROPERTY_YES);
  /**
   * Static, so every handler instance shares it; the search callbacks fill it through
   * IW_DEVICE_LIST_GENERATOR, and the device operations look records up by the colon MAC form.
   */
  private static Hashtable<String,MOXA_IW_DEVICE_T> iwDeviceHashTable = new Hashtable<String, MOXA_IW_DEVICE_T>();
   /**
    * Records which devices have already been announced to unicast listeners, so each is reported
    * once until reset clears it.
    */
   private static Hashtable<String,MOXA_IW_DEVICE_T> unicastHashTable = new Hashtable<String, MOXA_IW_DEVICE_T>();
   
   /**
    * Devices of the current multi-config batch keyed by dev.mac; its size is the target that
    * finishedConfigDeviceCount must reach before the batch is finalized.
    */
   private static Hashtable<String, MXSTUDIO_DEVICE> configSelectedDeviceList = new Hashtable<String, MXSTUDIO_DEVICE>();
   /**
    * Per-device error messages keyed by dev.mac, rendered by getFormatedConfigErrorMsgString and
    * shown at batch end.
    */
   private static Hashtable<String, ArrayList<String>> configErrorMsgList = new Hashtable<String, ArrayList<String>>();
  private Vector<MXSTUDIO_MENUITEM> menuItemVector = new Vector<MXSTUDIO_MENUITEM>();
  /**
   * Last reply text stored by get_config_callback; the config readers parse it right after each
   * native read.
   */
  private static String configReturnString = ""; 
  /**
   * Counts activeConfiguration calls in the current batch; initConfig, initConfigList and
   * clearConfigSettings reset it to zero.
   */
  private static int finishedConfigDeviceCount = 0;   
    /**
     * Last group-check error received through set_group_check_last_error_message_callback; cleared
     * before each panel is applied.
     */
    private String groupCheckLastErrorString = "";
  private MXSTUDIO_SECURITY_WIZARD_INTERFACE_APPLYONCE securityWizard;
  /** 
   * Common UI settings
   */
  public String[] commonUISetting = {
          "COMMON.MENUITEM.COPYCONFIG"
                , "COMMON.REBOOTDEVICE"
                ,  "COMMON.FACTORYDEFAULT"
                , "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID" 
           , "PANEL.MULTICONFIG.IW.PASSWORD.ID"    
          
  };
  /**
   * Rebuilt by generateSupportPanelList and searched by isSettingPanelSupported.
   */
  private Vector<String> supportedUISettings = new Vector<String>();
  
  private Vector<String> defaultSupportedUISettings = new Vector<String>();  
        
        /**
         * Instance through which setMultiWirelessConfigurations builds its config XML.
         */
        private CmdProcessor cmdProcessor = new CmdProcessor();
  /**
   * Save configuration and after save configuration show "(saved)" banner
   */
  private Vector<MXSTUDIO_SETTING_PANEL> withSaveMultiSettingPanel = new Vector<MXSTUDIO_SETTING_PANEL>();
  private WirelessSettings wirelessRF1Panel=null;
  private WirelessSettings wirelessRF2Panel=null;
  
  /**
   * Native entry points bound to the library loaded in the static initializer; every caller here
   * treats a negative int result as failure.
   */
  private native int dll_initialize();
  private native void dll_finished();
  private native void dll_reset_search();
  private native int dll_search_device(int timeout);
  private native int dll_unicast_search(String startIP, String endIP, int retry, int timeout);
  private native int dll_unicast_search_by_list(String[] IPList, int retry, int timeout);
  
  private native MOXA_IW_DEVICE_T dll_device_get_info(String mac, String ip, int timeout);
  private native int dll_config_export(String mac, String username, String password, String filePath, int timeout);
  private native int dll_config_import(String mac, String username, String password, String filePath, int timeout, boolean restart);

  private native int dll_firmware_upgrade(String mac, String username, String password, String filePath, int timeout);
  private native int dll_firmware_upgrade_withReboot(String mac, String username, String password, String filePath, int timeout, boolean restart);

  private native int dll_modify_network(String ip, String mac, String username, String password, int AutoIPFlag, String IPAddress, String Netmask, String Gateway, String DNS1, String DNS2, int timeout);
  private native int dll_verify_password(String mac, String username, String password);
  private native int dll_change_password(String mac, String username, String password, String newPassword, int timeout, boolean restart);
  private native int dll_switch_locate(String mac, String username, String password);
  private native int dll_set_arp_table(String ip, String mac);
  private native int dll_delete_arp_table(String ip, String mac);
  private native int dll_set_awk_device_configs(String mac, String username, String password, String configXml, int configCount, int timeout, boolean restart);
  private native int dll_get_awk_device_configs(String mac,  String username, String password, String configXml, int configCount, int timeout);
  private native int dll_reboot_device(String mac, String username, String password, int timeout);
  private native int dll_set_factory_default(String mac, String username, String password,int timeout);
  private native MOXA_IW_DEVICE_T dll_get_awk_device(String mac);
  private native int dll_save_config(String mac, String username, String password, int timeout);
   
	/**
	 * Sends configXml holding configCount items to the native setter. In development mode it
	 * returns configCount instead, which callers' negative-result checks read as success. A
	 * requested restart is kept only while isRebootAfterConfig is set, and every call in this
	 * class passes false.
	 */
	public int javaInterfaceSetDeviceConfig(String mac ,String username , String password ,  String configXml ,int configCount , int timeout, boolean restart ){
		if(isDevelop){return configCount;}
    else {
      if(!isRebootAfterConfig){restart = false;}

      // convertUserName returns the name it is given, but it still converts mac first, so mac must
      // be in colon form or have an even number of characters.
      username = convertUserName(mac, username);

      return dll_set_awk_device_configs(mac,  username, password, configXml, configCount, timeout, restart);
    }
  }
 
  /**
   * Must run before device work: it initializes the native library (its result is ignored),
   * registers this handler with UiResource and creates the wizard returned by
   * getSecurityWizardInterface. Always returns 1.
   */
  public int initialize(){
    	if(isX64Dll){
            System.out.println("Initialize AWK device command handler OK [Win64]");
    	} else {
            System.out.println("Initialize AWK device command handler OK [Win32]");
    	}
	    dll_initialize();
        UiResource.getInstance().setWirelssCmdHandler(this);
    securityWizard = new SecurityWizard();
    return 1;
  }
  
  /**
   * Clearing both caches and the native search state means the next search reports every device as
   * new to unicast listeners.
   */
  public void reset(){
    iwDeviceHashTable.clear();
     unicastHashTable.clear();
     dll_reset_search();
     System.out.println("Reset AWK device command handler OK");
  }
  
  /**
   * Shuts down the native library; always returns 1.
   */
  public int finished(){
     System.out.println("Finish AWK device command handler OK");
 
    dll_finished();
    
    return 1;
  }
  
  public String getName(){    
     return Name;
  }
  
  /**
   * Development mode pushes synthetic devices straight to the broadcast listeners; otherwise the
   * native search runs, and this class passes broadcast results to listeners in
   * bcast_search_callback.
   */
  public int search(int timeout) {
    
    if(isDevelop){
      return searchSimulation(timeout);
    }
    else {
      return searchRealTime(timeout);
    }
  }
  
  public int searchRealTime(int timeout) {
    // When the search-timeout flag is set, the caller's timeout is replaced by the configured
    // value, default 1000. A non-numeric setting makes Integer.valueOf throw NumberFormatException
    // outside the try block.
    boolean isConfigTimeout = ConfigManager.getConfigBool(ConfigManager.IW_PROPERTY_IS_SEARCH_TIMEOUT,ConfigManager.IW_PROPERTY_NO);
    if(isConfigTimeout){
      timeout = Integer.valueOf(ConfigManager.getInstance().getConfig(ConfigManager.IW_PROPERTY_SEARCH_TIMEOUT, "1000"));
    }
    
    int ret = -1;
     try {
      ret = dll_search_device(timeout);
 
      // Any non-negative native count is normalized to 1; a negative native value is returned as
      // is, and a caught exception leaves -1.
      if(ret >= 0){
        ret = 1;
      }
    } catch (Exception ex) {
      System.out.print(ex.toString());
    }
 
    return ret;
  }
  
  /**
   * Fabricates devices without the native library. The post-decrement test runs the body five
   * times with simuNumber 4, 3, 2, 1 and 0, so the generated IPs, serials and names end in those
   * digits.
   */
  public int searchSimulation(int timeout) {
    int simuNumber = 5;
    
    while(simuNumber-- > 0){
      MXSTUDIO_DEVICE dev = new MXSTUDIO_DEVICE(this);
      
      MOXA_IW_DEVICE_T iwdev = new MOXA_IW_DEVICE_T();

      iwdev.ip = "192.168.127." + simuNumber;
      iwdev.mac = "0090E817B5" + Integer.toHexString(simuNumber);
      iwdev.location = "TEST Location";
      iwdev.modelname = "TAP-213";
      iwdev.serial = "08000" + simuNumber;
      iwdev.name = "AWK-SIMU_" + simuNumber;
      iwdev.location = "test location_" +simuNumber;
      iwdev.netmask = "255.255.255.0";
      iwdev.gateway = "";
      

      dev.src = 0;      
      dev.ip = iwdev.ip;
      dev.model = iwdev.modelname;
      dev.mac = iwdev.mac;
      dev.serial = iwdev.serial;
      dev.name = iwdev.name;
      dev.location = iwdev.location;
      // Unlike real results, userData is the string "1" and the lock status is fixed at 1, which
      // activeConfiguration and retrieveDataValue treat as locked.
      dev.userData = "1";
      dev.firmwareVersion = "V3.1";
      dev.setLockStatus(1);
      
      // Existing entries are kept, so repeated simulated searches do not overwrite cached records.
      if(!iwDeviceHashTable.containsKey(iwdev.mac)){
        iwDeviceHashTable.put(iwdev.mac, iwdev);
      }
           
      // Every simulated device is reported on every call, whether or not it was already cached.
      for(int i=0; i<bcast_search_callback_list.size(); ++i){
        BCAST_SEARCH_CALLBACK_INTERFACE callback = (BCAST_SEARCH_CALLBACK_INTERFACE)bcast_search_callback_list.get(i);
        callback.handle_bcast_search_result(dev);
      }
     }
    return 1;  
    }
  
  /**
   * The native value is returned unchanged; this class hands unicast results to listeners only in
   * unicast_search_callback.
   */
  public int search_unicast(String[] IPList, int retry, int timeout){  
   
    int i = dll_unicast_search_by_list(IPList,retry,timeout);
    System.out.println("finish dll search");
    return i;
       
  }
  /**
   * Range form of the unicast search; like the list form, it returns the native value unchanged.
   */
  public int search_unicast(String startIP, String endIP, int retry, int timeout){  
   
    int i = dll_unicast_search(startIP, endIP, retry, timeout);
    System.out.println("finish dll search");
    return i;
       
  }
  
  /**
   * Parses the payload into the shared iwDeviceHashTable, then walks the whole table, so devices
   * cached by an earlier broadcast search are included. Each record becomes an MXSTUDIO_DEVICE.
   * Listeners are called only the first time its MAC enters unicastHashTable; later calls just
   * refresh the stored record. Null or empty payloads and parse failures return without notifying
   * anyone.
   */
  private void unicast_search_callback(byte[] b){
   
       
    boolean isNew = false;
    
      if(b == null)
      {
        System.err.println("bcast_search_callback: null byte[] b");
        return;
      }
      
      if(b.length <= 0)
      {
        System.err.println("bcast_search_callback: empty byte[] b");
        return;
      }
      
      IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(iwDeviceHashTable);
      
      boolean parseSuccess = iwList.parseByteArray(b);
      
      if(!parseSuccess)
      {
        return;
      }
    
      Set<String> set = iwDeviceHashTable.keySet();
      
      Iterator<String> itr = set.iterator();
      MXSTUDIO_DEVICE dev = null;
      
      MOXA_IW_DEVICE_T awkDevice = null; 
      
      while(itr.hasNext()){    
        String mac = itr.next();
        
        awkDevice = iwDeviceHashTable.get(mac);
        
        if(awkDevice == null){
          continue;
        }
        
        // First sighting since reset: the record is stored and marked new. Otherwise the stored
        // record is replaced and isNew is cleared, so the notification loop below skips this
        // device.
        if(!unicastHashTable.containsKey(mac)){
            unicastHashTable.put(mac, awkDevice);
            isNew = true;
        }
        else{
            unicastHashTable.remove(mac);
            unicastHashTable.put(mac, awkDevice);
            isNew = false;
        }
        
        dev = new MXSTUDIO_DEVICE(this);
        dev.src = 0;      
        dev.ip = awkDevice.ip;
        dev.model = awkDevice.modelname;
        // Removing the colons gives the display form; six colon-separated pairs become a
        // twelve-character string, and transferDisplayMAC2ActionMAC restores the colons for cache
        // lookups.
        dev.mac = awkDevice.mac.replaceAll(":", "");
        dev.serial = awkDevice.serial;
        dev.name = awkDevice.name;
        dev.location = awkDevice.location;
        dev.firmwareVersion = awkDevice.firmwareVersion;
        dev.userData = awkDevice;
        
        // The flag is only ever set to true here; a record that already has it keeps it.
        if(isSupportUserNamePasswordLogin(awkDevice)){
          awkDevice.isUserNamePasswordLogin = true;
        }
        
        /**
         * Any lock state with bit 2 set is reported as 2
         */
        int value = awkDevice.locked & 2;
        
        // For example, locked 3 (bits 1 and 2) becomes 2, while locked 1 stays 1 and is treated as
        // locked by activeConfiguration and retrieveDataValue.
        if(value > 0) {
          awkDevice.locked = 2;
        }
        
        dev.setLockStatus(awkDevice.locked);
        
        for(int i=0; i<ucast_search_callback_list.size(); ++i){
          UNICAST_SEARCH_CALLBACK_INTERFACE callback = (UNICAST_SEARCH_CALLBACK_INTERFACE)ucast_search_callback_list.get(i);                 
          if(isNew){
            callback.handle_unicast_search_result(dev);  
          }
        
      }
    }
  }
   
  /**
   * A timeout of zero or below falls back to 3000 ms. An unresolvable host returns false, but any
   * other I/O error during the probe returns true, so such hosts count as reachable.
   */
  public boolean isIPreachable(String ip, int timeOut){
    int time_out = (timeOut <= 0) ? 3000 : timeOut;
        
    boolean status = false;
    try {
           status = InetAddress.getByName(ip).isReachable(time_out);
         
   } catch (UnknownHostException e) {
     e.printStackTrace();
    return false;
   } catch (IOException  e) {
      e.printStackTrace();
    return true;
   }

    return status;
  }

  /**
   * Returns a tab-separated text block of model, IP, MAC, name and location. It returns "N/A\t\n"
   * in development mode, when the native query gives null, when re-parsing fails, or when the
   * parsed table lacks the MAC.
   */
  public String get_info(String ip, String mac, int timeout) {
    
    String info = "N/A\t\n";
    if(isDevelop) {
      return info;
    }
	
    //transfer info... 
   String actionMAC = transferDisplayMAC2ActionMAC(mac);
	
	// The native query takes the colon MAC, while the caller's display MAC is what the output
	// shows.
	MOXA_IW_DEVICE_T iwDevice = dll_device_get_info(actionMAC, ip, timeout);
	
    if(iwDevice == null) {
      return info;
    }
	
    // The native record is written into the same Device_List XML that search payloads use. It is
    // then re-parsed by IW_DEVICE_LIST_GENERATOR into a throwaway table, so the displayed fields
    // are the parser's reading of those attributes.
    String temp_info = "<Device_List>" 
                      + "<device"
                      + " IP=\"" + iwDevice.ip + "\""
                      + " MAC=\"" + iwDevice.mac + "\""
                      + " Model=\"" + iwDevice.modelname + "\""
                      + " Netmask=\"" + iwDevice.netmask + "\""
                      + " Gateway=\"" + iwDevice.gateway + "\""
                      + " Dns1=\"" + iwDevice.dns1 + "\""
                      + " Dns2=\"" + iwDevice.dns2 + "\""
                      + " Firmware=\"" + iwDevice.firmwareVersion + "\""
					  + " name=\"" + iwDevice.name + "\""
					  + " location=\"" + iwDevice.location + "\""
                      + " /></Device_List>";
    
    Hashtable<String,MOXA_IW_DEVICE_T> tmp_eviceHashTable = new Hashtable<String, MOXA_IW_DEVICE_T>();
      
      IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(tmp_eviceHashTable);
      
      boolean parseSuccess = iwList.parseByteArray(temp_info.getBytes());
      
      if(!parseSuccess)
      {
        return info;
      }
    
      // The lookup key is the MAC of the native record; if the parser stored the device under
      // another key, the N/A text is returned.
      iwDevice = tmp_eviceHashTable.get(iwDevice.mac);
      
    if(iwDevice != null) {
      info = "Model" + "\t" + iwDevice.modelname + "\n" 
          + "IP" + "\t" + iwDevice.ip + "\n"
          + "MAC" + "\t" + mac + "\n"
				+ "Name" + "\t" + iwDevice.name + "\n"
				+ "Location" + "\t" + iwDevice.location + "\n";
    }

    return info;
  }

  /**
   * Exports the device config to filePath and returns 1 or -1. A path containing a backslash fails
   * early with -1 when its parent folder is missing; paths without a backslash skip that check.
   */
  public int config_export(String ip, String mac, String username, String password, String filePath, int timeout) {
	  username = convertUserName(mac,username);
	  
	  if(filePath.contains("\\")){
		  int index = filePath.lastIndexOf("\\");
	  	  String dirPath = filePath.substring(0,index);
	  	  File targetDir = new File(dirPath);

	 	  if(!targetDir.exists()){
	 		return -1;
	 	  }
	  }
	  
	 
	  //transfer info... 
	  String actionMAC = transferDisplayMAC2ActionMAC(mac);
	 
	  // A static ARP entry for ip and MAC is installed only for the native call and removed
	  // afterwards whatever the result.
	  setArpTable(ip, actionMAC);
	  
	  int ret = dll_config_export(actionMAC, username, password, filePath, timeout);
	 
	  deleteArpTable(ip, actionMAC);
	  
	  if(ret < 0){return -1;}
	  
	  return 1;
	   
  }

  /**
   * The public import follows isRebootAfterImport; activeConfiguration calls configImport directly
   * with reboot off when it restores a snapshot.
   */
  public int config_import(String ip, String mac, String username, String password, String filePath, int timeout) {
	  return configImport(ip, mac, username, password, filePath, timeout, isRebootAfterImport);   
  }
  
  private int configImport(String ip, String mac, String username, String password, String filePath, int timeout, boolean isReboot) { 
        //transfer info... 

      String actionMAC = transferDisplayMAC2ActionMAC(mac);
      
      // The cached record only feeds convertUserName, which returns username unchanged, so a
      // missing record does not stop the import.
      MOXA_IW_DEVICE_T iwDev = getIwDeviceByMacAddress(actionMAC);
      username =  convertUserName(iwDev, username);

	  File targetFile = new File(filePath);

	  // The source must be an existing regular file; this check runs before the development-mode
	  // success shortcut.
	  if(!targetFile.exists() || !targetFile.isFile()){
			return -1;
	  }
	  
	  if(isDevelop){
		return 1;
	  }
	  
	  setArpTable(ip, actionMAC);
      
      int ret = -1;
      ret = dll_config_import(actionMAC, username, password, filePath, timeout, isReboot);
	 
	  deleteArpTable(ip, actionMAC);
	  
	  if(ret < 0){
		  return -1;
	  }

	  return 1;
   
  }

  /**
   * Synchronized on the handler, so overlapping progress callbacks reach listeners one at a time.
   * Payloads that IW_FW_CALLBACK_T cannot parse are dropped; otherwise MAC, status, progress and
   * description go to each registered firmware listener in order.
   */
  private synchronized void firmware_upgrade_callback(byte[] b){
    IW_FW_CALLBACK_T fw_callback = new IW_FW_CALLBACK_T();
    
    if(false == fw_callback.parseByteArray(b))
    {
        return;
    }
    
    for(int i=0; i<fw_upgrade_callback_list.size(); ++i){
        FIRMWARE_EXEC_STATUS_CALLBACK callback = (FIRMWARE_EXEC_STATUS_CALLBACK)fw_upgrade_callback_list.get(i);
        callback.firmware_upgrade_callback(fw_callback.MAC, fw_callback.status, fw_callback.progress, fw_callback.description);
        
    }
  }

  /**
   * The image file is checked first, so development mode still fails with -1 for a missing file
   * but otherwise reports success without uploading.
   */
  public int firmware_upgrade(String ip, String mac, String username, String password, String filePath, int timeout) {
	  File targetFile = new File(filePath);

	  if(!targetFile.exists() || !targetFile.isFile()){
			return -1;
	  }
	            
      if(isDevelop){
		return 1;
	  }

      username =  convertUserName(mac, username);
      
      //transfer info... 
     String actionMAC = transferDisplayMAC2ActionMAC(mac);

      setArpTable(ip, actionMAC);
	 
      int ret = -1;
			// The caller's timeout is kept only while the isChangeUpgradeTimeout setting equals
			// "yes", the default. Any other value replaces it with the configured milliseconds,
			// default 300000.
			boolean isUpgradeDefaultTimeout = ConfigManager.getInstance().getConfig("com.peldara.iw.isChangeUpgradeTimeout", "yes").equals("yes");
			
			if(!isUpgradeDefaultTimeout){
				timeout = Integer.valueOf(ConfigManager.getInstance().getConfig("com.peldara.iw.com.moxa.iw.upgradeTimeoutMsec", "300000"));
			}
		
      // Whether the device restarts after the upgrade comes from isRebootAfterUpgrade, default
      // yes.
      ret = dll_firmware_upgrade_withReboot(actionMAC, username, password, filePath, timeout, isRebootAfterUpgrade);
			
      deleteArpTable(ip, actionMAC);
      
      if(ret < 0){return -1;}
      
      return 1;
  }

  /**
   * Changes the device's network settings and mirrors them into the cached record on success.
   * Returns 1, or -1 when the device is not cached or the native call fails.
   */
  public int modify_network(String ip, String mac, String username, String password, MXSTUDIO_NETWORK_SETTING network_setting, int timeout) {
    int ret = -1;
    int dll_ret = -1;

    //transfer mac address to action mac format
    String actionMAC = transferDisplayMAC2ActionMAC(mac);
    
    MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
    
    username = convertUserName(mac, username);
    
    if(awkDevice == null) {
      return -1;
    }

    //Transfer timeout millisecond to second
		timeout = transferTimeout2Sec(timeout);
		
    setArpTable(ip, actionMAC);
    
    // With AutoIPFlag 1 the request reuses the cached IP, netmask and gateway and blanks both DNS
    // entries, so the cached record ends up with empty DNS fields too.
    if(network_setting.AutoIPFlag ==1){
      network_setting.IPAddress = awkDevice.ip;
      network_setting.Netmask = awkDevice.netmask;
      network_setting.Gateway = awkDevice.gateway;
      network_setting.DNS1 = "";
      network_setting.DNS2 = "";
    }
    
    if(awkDevice != null){
      dll_ret = dll_modify_network(ip, actionMAC, username, password, network_setting.AutoIPFlag, network_setting.IPAddress ,network_setting.Netmask ,network_setting.Gateway ,network_setting.DNS1 ,network_setting.DNS2, timeout);
      if(dll_ret >= 0){
        // The cache is updated only after a non-negative native result, and the ARP entry is
        // removed in both cases.
        awkDevice.ip = network_setting.IPAddress;
        awkDevice.netmask = network_setting.Netmask;
        awkDevice.gateway = network_setting.Gateway;
        awkDevice.dns1 = network_setting.DNS1;
        awkDevice.dns2 = network_setting.DNS2;   
        ret = 1;
      }
    }
    else{
      System.err.println("modify_network: miss iw device");
    }

    deleteArpTable(ip, actionMAC);
    
    return ret;
  }
  
  
      /**
       * Rebuilds supportedUISettings from scratch: the common panel IDs, the default list, the
       * metadata tags of the loaded menu items, then the radio panels. Menu tags appear only if
       * getMenuItems has filled menuItemVector beforehand. Development mode adds both RF panels
       * and both WAC panels regardless of the device.
       */
      private void generateSupportPanelList(String modelName) {
        /**
         * Add common supported panel IDs to supportedUISettings.
         */
        supportedUISettings.clear();
        for (int index = 0; index < commonUISetting.length; index++) {
            supportedUISettings.add(commonUISetting[index]);
        }

        for (String coreTagString : defaultSupportedUISettings) {
                  supportedUISettings.add(coreTagString);
        }

       for (int i = 0; i < menuItemVector.size(); i++) {
            MXSTUDIO_MENUITEM menuItem = menuItemVector.get(i);

            if (menuItem != null) {
                MXSTUDIO_METADATA[] metaArray = menuItem.getMetadataDefinition();
                for (int j = 0; j < metaArray.length; ++j) {
                    MXSTUDIO_METADATA metaData = metaArray[j];
                    supportedUISettings.add(metaData.getTag());
                }
            }

        }
        /**
         * Distinguish current device type
         */
        int rfQuantity = UiResource.getInstance().getCurrentRfQuantity();
        /**
         * Development sample: using all device panel
         */
        if (WirelessCmd.isDevelop) {
            supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
            supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
            supportedUISettings.add("IW.WAC_SECURITY");
            supportedUISettings.add("PANEL.MULTICONFIG.IW.WAC_BASIC.ID");
        } else {
            // Worked cases: one RF module adds the RF1 panel and two add RF1 and RF2. Zero modules
            // with a model containing "WAC-" add the WAC basic and security panels, and zero
            // modules with any other model add neither.
            if (rfQuantity >= 1) {
                supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID");
                if (rfQuantity >= 2) {
                    supportedUISettings.add("PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID");
                }
            } else if (modelName.contains("WAC-")) {
                supportedUISettings.add("PANEL.MULTICONFIG.IW.WAC_BASIC.ID");
                supportedUISettings.add("IW.WAC_SECURITY");
            }
        }
        
        
    }
      

    /**
     * The panel ID is the part of the tag before ".iw_"; for example,
     * IW.SYSTEM.SYSNAME.iw_board_deviceName gives IW.SYSTEM.SYSNAME. Tags without ".iw_" are
     * returned whole.
     */
    public static String getPanelIdFromMetaData(MXSTUDIO_METADATA meta) {
        /**
         * tagString is panel ID
         * but if section is such as: wlan0n1(Station mode),
         * the tagString contains wlanIdxTkn
         */
        String tagString = meta.getTag();
        
        if(!tagString.contains(".iw_")){
          return tagString;
        }
        // split takes a regular expression, so the leading dot matches any character; a tag such
        // as A_iw_b.iw_c is cut at "_iw_" and yields A.
        String[] splitStr = tagString.split(".iw_");
        tagString = splitStr[0];
        return tagString;
    }

    public static String getWlanSectionNameFromTagValue(String tagString) {

        if (!tagString.contains("@wlanIdxTkn@")) {
            return "";
        }

        String[] wlanSectionName = tagString.split("@wlanIdxTkn@");
        return wlanSectionName[0];

    }

    /**
     * Reports whether any of the panel's metadata tags maps to a supported panel ID. The support
     * list is rebuilt only when dev.model differs from the model stored in UiResource, so
     * consecutive devices of the same model reuse it. A null metadata vector always counts as
     * supported; an empty one never does.
     */
    public boolean isSettingPanelSupported(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        /**
         * Distinguish current device model name
         */
        String oldModelName = UiResource.getInstance().getModelName();
        if (oldModelName.equals(dev.model) == false) {
            UiResource.getInstance().setModelName(dev.model);
            generateSupportPanelList(dev.model);
        }
        /**
         * Check settingForm panel is support or not.
         */
        if (v == null) {
            return true;
        }
        for (int i = 0; i < v.size(); ++i) {
            MXSTUDIO_METADATA m = v.elementAt(i);
            String panelId = getPanelIdFromMetaData(m);
            System.out.println("[Trace] is support panel ID= " + panelId);
            for (int j = 0; j < supportedUISettings.size(); j++) {
                if (panelId.equals(supportedUISettings.elementAt(j))) {
                    System.out.println("================" + panelId);
                    return true;
                }
            }
        }

        return false;
    }
  /**
   * Adds the devices to the batch without removing earlier entries; only onMultipleSettingFinished
   * empties configSelectedDeviceList. The counter reset sits inside the loop, so an empty list
   * leaves the counter unchanged.
   */
  public void initConfigList(Vector<MXSTUDIO_DEVICE> devlist){
            
    for(MXSTUDIO_DEVICE dev : devlist){
        
        configSelectedDeviceList.put(dev.mac, dev);
        finishedConfigDeviceCount = 0;
    }
    
    clearConfigErrorMsgList();
	 if(groupCheckLastErrorString.length() > 0){
			set_group_check_last_error_message_callback("");
	 }
  }
  /**
   * Single-device form of initConfigList; it always resets the counter and the error state.
   */
  public void initConfig(MXSTUDIO_DEVICE dev){
        System.out.println("init config"+dev.mac);
	configSelectedDeviceList.put(dev.mac, dev);
	finishedConfigDeviceCount = 0;
        clearConfigErrorMsgList();
	 if(groupCheckLastErrorString.length() > 0){
			set_group_check_last_error_message_callback("");
	 }	
  }
   /**
    * Each device's message list is emptied before the map entries are dropped.
    */
   public void clearConfigErrorMsgList(){
        if(configErrorMsgList.size() <=0){  return;   }
        Set<Map.Entry<String, ArrayList<String>>> entrySet = configErrorMsgList.entrySet();
        
        Iterator<Map.Entry<String, ArrayList<String>>> iter = entrySet.iterator();
        while(iter.hasNext()){
            Map.Entry<String, ArrayList<String>> entry = iter.next();
            ArrayList<String> errorList = entry.getValue();
            if(errorList== null || errorList.size() <= 0){ continue;}
            errorList.clear();
        }
        configErrorMsgList.clear();
        
        
    }
   
   /**
    * Renders each device's errors as a block: a header such as "[ mac ][ ip ][ model ]", numbered
    * lines "   1. message" and a separator. Devices missing from configSelectedDeviceList or with
    * empty lists are skipped, so the result can be empty text. Null is returned only when the map
    * is empty.
    */
   public String getFormatedConfigErrorMsgString(){
        if(configErrorMsgList.size() <=0){  return null;   }
        
        String deviceInfoTemplate = "[ %s ][ %s ][ %s ]\n";
        String errorMsgTemplate = "   %d. %s\n";
        String separateString = "==============================================\n";
        
        StringBuffer strBuf = new StringBuffer();
        
       
        Set<Map.Entry<String, ArrayList<String>>> entrySet = configErrorMsgList.entrySet();
        
        Iterator<Map.Entry<String, ArrayList<String>>> iter = entrySet.iterator();
        while(iter.hasNext()){
            Map.Entry<String, ArrayList<String>> entry = iter.next();
            ArrayList<String> errorList = entry.getValue();
            
            if(errorList== null || errorList.size() <= 0){ continue;}
            
            MXSTUDIO_DEVICE deviceNode = configSelectedDeviceList.get(entry.getKey());
            
            if(deviceNode ==  null){ continue; }
            
            String deviceInfo = String.format(deviceInfoTemplate, deviceNode.mac , deviceNode.ip, deviceNode.model );
            strBuf.append(deviceInfo);
            int errIndex = 1;
            for(String errMsg : errorList){
                strBuf.append(String.format(errorMsgTemplate, errIndex++ , errMsg));
               
            }
             strBuf.append(separateString);
        }
        
        return strBuf.toString();
    }
  /**
   * Resets the error state and finished counter for a new batch but leaves
   * configSelectedDeviceList intact.
   */
  public void clearConfigSettings(){
        clearConfigErrorMsgList();
        finishedConfigDeviceCount = 0;
	if(groupCheckLastErrorString.length() > 0){
			set_group_check_last_error_message_callback("");
	}
  }
  
  public void onAllSettingFinished(){
		System.out.println("onMultipleSettingFinished");
  }
  
  /**
   * Hides the saved marker on every registered panel that is an MXSTUDIO_IW_SETTING_PANEL; other
   * panel types are left alone.
   */
  public void clearAllSavedUIs(){
	   if(withSaveMultiSettingPanel.size() <= 0){
			return;
		}
		Iterator<MXSTUDIO_SETTING_PANEL> iter = withSaveMultiSettingPanel.iterator();
		while(iter.hasNext()){
			Object panelObj = iter.next();
      
      if(panelObj instanceof MXSTUDIO_IW_SETTING_PANEL){
        MXSTUDIO_IW_SETTING_PANEL iwPanel = (MXSTUDIO_IW_SETTING_PANEL)panelObj;
        iwPanel.disableSavedLabel();
      }
    }

  }
  
  /**
   * End-of-batch teardown; unlike activeConfiguration's own finalization, it also empties
   * configSelectedDeviceList.
   */
  public void onMultipleSettingFinished(){
      
    clearConfigSettings();
    
    if(configSelectedDeviceList.size() > 0){configSelectedDeviceList.clear();}
    UiResource.getInstance().clearConfigSet();
    clearAllSavedUIs();
    
    System.out.println("onMultipleSettingFinished");

  }
  
    /**
     * Snapshots the device's current config into tempExportFile as the restore point for
     * activeConfiguration, deleting any older file first. It returns config_export's 1 or -1
     * (timeout 0), or 1 in development mode without exporting.
     */
    public int loadConfig(MXSTUDIO_DEVICE dev, String tempExportFile) {

      if(isDevelop){
        return 1;
      }

      int ret = 1;

      File tempFile = new File(tempExportFile);

      if (tempFile.exists()) {
          tempFile.delete();
      }

      System.out.println("Load config failed" + dev.mac);
         ret = config_export(dev.ip, dev.mac, dev.username, dev.getPassword(), tempExportFile, 0);
      
      return ret;
  }
    
   /**
    * Applies one panel to one device of a batch. Setting panels first snapshot the device config,
    * apply the values, then save and reboot when isRebootAfterConfig is set. On failure the
    * snapshot is re-imported without reboot and saved. Password, reboot and factory-default panels
    * skip snapshot, save and recovery. Once the finished count reaches the batch size, collected
    * errors are shown and batch state cleared. Synchronized, so devices are processed one at a
    * time.
    */
   public synchronized int activeConfiguration(String panelID, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback)
    {
        System.out.println("=========" + " activeConfiguration " + "=========");
        System.out.println("Panel ID: " + panelID);
        System.out.println("dev ip: " + dev.ip);
        System.out.println("dev mac: " + dev.mac);
        System.out.println("===============================");
	
		int ret = -1;
        
		// The device is counted before the lock check, so a locked device counts toward the batch
		// even though it returns -1 here, before the finalization step.
		finishedConfigDeviceCount++;
		if(dev.getLockStatus() == 1){return ret;}
		
                // One snapshot file per device, named from its IP and MAC, under
                // ConfigManager.TEMP_FILE_PATH with a backslash separator.
                String tempRestoreConfigFile = ConfigManager.TEMP_FILE_PATH+ "\\config-" + dev.ip + dev.mac + ".txt";
                boolean saveConfig = false;
                
                boolean isRecoverConfiguation = true;
                // Clears any error left by a previous device so it is not recorded against this
                // one.
                clearGroupCheckLastErrorString();
                
        switch(panelID)
        {
            
            case "PANEL.COMMON.PASSWORD": {

                ret = mutipleChangePassword(dev, v);
                configSelectedDeviceList.put(dev.mac, dev);
                isRecoverConfiguation = false;

                break;
              }
            case "DIALOG.COMMON.REBOOT":  {

                ret = rebootDevice(dev);
                isRecoverConfiguation = false;

                break;
              }
            case "DIALOG.COMMON.FACTORYDEFAULT": {

                ret = setFactoryDefault(dev, v);
                isRecoverConfiguation = false;

                break;
              }
            case "PANEL.MULTICONFIG.IW.PASSWORD.ID": {

                ret = mutipleChangeUsernamePassword(dev, v);
                isRecoverConfiguation = false;

                break;
              }
            // Both RF panels share this path, and setMultiWirelessConfigurations picks the radio
            // from panelID. A failed snapshot returns its code directly, skipping save, recovery
            // and finalization.
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID":
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID": {
                  
                  ret = loadConfig(dev, tempRestoreConfigFile);
                  if(ret != 1){ return ret;}
                  
                  ret = setMultiWirelessConfigurations(dev, v, panelID);
                  
                  saveConfig = true;
                  break;
              }
            case "IW.WAC_SECURITY":{
                  
                  ret = loadConfig(dev, tempRestoreConfigFile);
                  
                  if(ret != 1){ return ret;}
                  
                  ret = parserSectionItem(dev, v);
                  saveConfig = true;
                  break;
                    
                  }
            case "PANEL.MULTICONFIG.IW.WAC_BASIC.ID":{
                  
                  ret = loadConfig(dev, tempRestoreConfigFile);
                  if(ret != 1){ return ret;}
                  
					 ret =mutipleSetWACBasic(dev, v);
                  saveConfig = true;
                  break;
                    
                  }
            case "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID": {
                    
                  ret = loadConfig(dev, tempRestoreConfigFile);
                  if(ret != 1){ return ret;}
                  
                  ret = setMultiSystemSettings(dev, v);
                  saveConfig = true;
                  break;
              }
            case "ALL.SECURITY.WIZARD.CONFIGURATION.DATA": {
                    
                    ret = handleSecurityWizard(dev, v);
                    saveConfig = true;
                    break;
                }
            // The first metadata entry decides the path. A value of "disable", in any letter case,
            // saves at once, undoes this call's count and returns 1 whatever parserSectionItem
            // returned. Any other value goes on to save and reboot.
            case "PANEL.MULTICONFIG.IW.WIRELESS.AEROMAG.ID":   {
                   ret = parserSectionItem(dev, v); 
                   MXSTUDIO_METADATA mdata = v.get(0);
                   
                   if(mdata.getValue().toString().toLowerCase().equals("disable")){
                            saveConfiguration(dev);
                             finishedConfigDeviceCount--;
                            return 1;
                   }
                   saveConfig = true;
                   break;
                    
                  }
            
            default: break;
                    
        }
        // -3 is treated as an access timeout: the device gets a timeout message and both save and
        // reboot are skipped.
        if(ret == -3){
           setErrorMsg2List(dev.mac, "Device access time out please check device status or network!!");
           System.out.println("Recover config failed");
        }
        
        if(ret != -3 && saveConfig){
          if(ret == 1){ret = saveConfiguration(dev);}
          // Save runs only after a successful apply and reboot only after a successful save, so
          // ret holds the first failing step's code.
          if(ret == 1 && isRebootAfterConfig){ret = rebootDevice(dev);}        
          
        }
     
        // Any failure also records the last group-check error, if one was set during this call.
        if(ret != 1){
             loadLastGroupError2ErrorMsgList(dev.mac);
        }
       
        int recoverRet = 1;

        if(isRecoverConfiguation){
          
              if(ret != 1){
                 // When ret is 1, recoverRet stays 1 and no import happens; otherwise the snapshot
                 // is re-imported with reboot off and then saved.
                 recoverRet = configImport(dev.ip, dev.mac, dev.username, dev.getPassword(), tempRestoreConfigFile, 0, false);
                 if(recoverRet == 1){
                    recoverRet = saveConfiguration(dev);
                 }
             }
            if(recoverRet != 1){ 
               setErrorMsg2List(dev.mac, "Recover config failed, please check config in your device!!");
               System.out.println("Recover config failed");
            }
        }
        
        // The snapshot is deleted when recovery was not needed or succeeded; after a failed
        // recovery it stays on disk.
        if(recoverRet == 1){
            File deleteTargetFile = new File(tempRestoreConfigFile);
            if(deleteTargetFile.exists()){ deleteTargetFile.delete();    }
        }
        
        // Finalization runs when the count reaches or passes the batch size.
        if(finishedConfigDeviceCount >= configSelectedDeviceList.size()){

                if(configErrorMsgList.size() > 0){ showErrorMessageDialog();}

                clearConfigSettings();
                UiResource.getInstance().clearConfigSet();
                
                clearAllSavedUIs();

        }
		
        return ret; 
     }
    
   
    /**
     * Expects the first metadata value to be a Map from keys to metadata vectors; any other type
     * throws ClassCastException. All vectors are merged in the map's iteration order and applied
     * in one parserSectionItem call.
     */
    private int handleSecurityWizard(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        
        int ret = 0;
        String configXml = "";
        Map<String, Vector> allConfigurations = (Map<String, Vector>) v.get(0).getValue();
        
        Vector<MXSTUDIO_METADATA> allconfig = new Vector<>();
        
        for (String key : allConfigurations.keySet()) {
            allconfig.addAll(allConfigurations.get(key));
        }
        
        ret = parserSectionItem(dev, allconfig);
        
        return ret;
    }

   /**
    * Shows the formatted errors in an ErrorMessageDialog centred on screen, then clears the list
    * once setVisible returns.
    */
   public void showErrorMessageDialog() {
        if (configErrorMsgList.size() <= 0) {
            return;
        }
        String formatedString = getFormatedConfigErrorMsgString();
        ErrorMessageDialog errorDlg = new ErrorMessageDialog(null, true);
        errorDlg.setErrorMessage(formatedString);
        errorDlg.setLocationRelativeTo(null);
        errorDlg.setVisible(true);
            
            if(configErrorMsgList.size() > 0){  configErrorMsgList.clear();}
         
              
    }
   
   /**
    * Copies a non-empty group-check error into the device's message list.
    */
   public void loadLastGroupError2ErrorMsgList(String mac){
      String errStr = getGroupCheckLastErrorString();
      if(errStr.length() > 0){
          setErrorMsg2List(mac, errStr);
      }
      
   }
   
    /**
     * Creates the device's list on first use, then adds one entry per semicolon-separated part, so
     * "a;b" adds two. An empty message adds one empty entry. ";" yields no parts but still leaves
     * an empty list registered for the device.
     */
    public void setErrorMsg2List(String deviceMac , String errorMessage ){
        ArrayList<String> errorStringList = configErrorMsgList.get(deviceMac);
        if(errorStringList == null){
            errorStringList = new ArrayList<String>();
            configErrorMsgList.put(deviceMac, errorStringList);
        }
        
        String[] errMsgArr = errorMessage.split(";");
        if(errMsgArr.length <= 0){return;}
        
        for(String errStr : errMsgArr){
            errorStringList.add(errStr);
        }
        
    }
    
     public String getSectionItemNameByMetaTag(String metaTag) {
        String wlanSectionName = metaTag;
        String sectionItemName = metaTag;

        if (metaTag.contains("@wlanIdxTkn@")) {
            wlanSectionName = getWlanSectionNameFromTagValue(metaTag);
        }

        UiResource.WIFI_RF_INDEX rfIndex = null;
        if (wlanSectionName.length() > 0) {
            rfIndex = UiResource.getCurrentRfIndexViaSectionName(wlanSectionName);
        }

        if (rfIndex != null) {
            sectionItemName = MXSTUDIO_IW_SETTING_PANEL.findSectionItem_s(metaTag, rfIndex, wlanSectionName);
        }

        if (sectionItemName.isEmpty()) {
            sectionItemName = MXSTUDIO_IW_SETTING_PANEL.getSectionItemString(metaTag);
        }
        return sectionItemName;
    }
            
  /**
   * Fills metadata with the device's current value. Basic network tags come from a fresh native
   * device record, and other tags are queried one at a time through the native config reader.
   * Locked devices (status 1) return false without a value. Unresolvable tags and failed queries
   * set "N/A" and return false. The human-readable flag does not change the path taken.
   */
  public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata, boolean isHumanReadableFormat) {
        boolean ret = true;

        if (dev.getLockStatus() == 1) {
            return false;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkdevice = null;

        switch (metadata.getTag()) {
            case "PANEL.MULTICONFIG.IW.SYSTEM.INFO.ID":
                metadata.setValue("");
                break;
            case "COMMON.DEVICE.IP":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.ip);
                break;
            case "COMMON.DEVICE.MAC":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.mac);
                break;
            case "COMMON.DEVICE.MASK":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.netmask);
                break;
            case "COMMON.DEVICE.GATEWAY":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.gateway);
                break;
            case "COMMON.DEVICE.DNS1":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.dns1);
                break;
            case "COMMON.DEVICE.DNS2":
                awkdevice = dll_get_awk_device(actionMAC);
                metadata.setValue(awkdevice.dns2);
                break;
            case "COMMON.DEVICE.ENABLEAUTOIP":
                metadata.setValue("N/A");
                break;
            default: {
                /**
                 * Get section item string via metaTag
                 */
                String sectionItemName = getSectionItemNameByMetaTag(metadata.getTag());

                if (sectionItemName.isEmpty()) {
                    metadata.setValue("N/A");
                    messageLog(Level.INFO, "Empty section: " + metadata.getTag());
                    return false;
                }
                if(ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)){
                  messageLog(Level.FINE, "AWKconfig.cmd: dev=" + actionMAC + " si=" + sectionItemName);
                }
                
                // Queries use the credentials cached in the record by a successful
                // verifyPasswordReal.
                MOXA_IW_DEVICE_T device = iwDeviceHashTable.get(actionMAC);
                if (device == null) {

                  if(ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)){
                      messageLog(Level.WARNING, "Device is not found:" + actionMAC);
                  }

                    return false;
                }
                ConfigValueData config = device.getDeviceConfig(sectionItemName);

                if (config == null) {
                    /**
                     * New Config Data obj
                     */
                    config = device.newConfigValueData(device, metadata, sectionItemName);
                }
                // The query XML carries an empty value; an empty query string returns false
                // without setting a value.
                String xmlStr = CmdProcessor.createConfigXmlString(sectionItemName,"");
                if (xmlStr.isEmpty()) {
                    return false;
                }
                // The native reader does not return the values; the reply is read from
                // configReturnString, written by get_config_callback, and parsed into the device
                // record next.
                int dllret = dll_get_awk_device_configs(actionMAC,device.userName,device.password, xmlStr, 1, 5);
                
                if (dllret < 0) {
                    metadata.setValue("N/A");
                    return false;
                }
                IW_DEVICE_CONFIG_GENERATOR.parseString(device, configReturnString);
                // The value is then read back from the updated record for this section item.
                ConfigValueData configData = device.newConfigValueData(metadata, sectionItemName);

                metadata.setValue(configData.getValue());

                break;
            }
        }

        return ret;
    }

    /**
     * Expands a tag containing channel# into one query per entry of
     * UiResource.CHANNEL_CONFIG_ITEMS; for example, entries "1" and " 6" give channel_1 and
     * channel_6 after trimming. Returns true when it expanded the tag, false when the caller must
     * handle the tag as is.
     */
    protected boolean exceptionHandler(MXSTUDIO_METADATA metadata, Vector<String> xmlVector) {
        String metaTag = metadata.getTag();
        /**
         * Check tag has channel value or not.
         * if Yes, query each channel value
         */
        if (metaTag.contains("channel#")) {
          for(int i=0; i<UiResource.CHANNEL_CONFIG_ITEMS.length; ++i){
            String newMetaTag = metaTag.replace("channel#", "channel_" +UiResource.CHANNEL_CONFIG_ITEMS[i].trim());
            MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metadata.getName());
            generateXmlConfigVector(newMetaData, xmlVector);
          }
            return true;
        }

        return false;
    }
    
    /**
     * Queues one query string for the tag's section item. A tag that resolves to an empty name
     * gets "N/A" and returns false. The string is queued even if createConfigXmlString returns it
     * empty.
     */
    public boolean generateXmlConfigVector(MXSTUDIO_METADATA metadata, Vector<String> xmlVector) {
        boolean ret = true;

        String sectionItemName = getSectionItemNameByMetaTag(metadata.getTag());
        if (sectionItemName.isEmpty()) {
            metadata.setValue("N/A");
            messageLog(Level.INFO, "Empty section: " + metadata.getTag());
            return false;
        }
        String xmlStr = CmdProcessor.createConfigXmlString(sectionItemName,"");
        /**
         * Add config string to queue 
         */
        xmlVector.add(xmlStr);

        return true;
    }

    /**
     * Sends the queued queries to the native reader in batches and parses each reply into the
     * cached record. The size check runs before appending, so a batch goes out on its 21st query:
     * 45 queries are sent as 21, 21 and 3. The timeout argument equals the batch size. Returns
     * false if the device is not cached or any batch fails; earlier batches stay applied.
     */
    public boolean retrieveDeviceConfigs(MXSTUDIO_DEVICE dev, Vector<String> xmlVector) {
        StringBuffer strBuf = new StringBuffer();
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        /**
         * Get device object
         */
        MOXA_IW_DEVICE_T device = iwDeviceHashTable.get(actionMAC);
        if (device == null) {
            return false;
        }
        int maxSendCommandSize = 20;
        int sendSize = 0;
        int dllret = 0;
        for (String xml : xmlVector) {
            if (sendSize % maxSendCommandSize == 0 && sendSize != 0) {
                sendSize++;
                strBuf.append(xml);
                System.out.println("IW lib: get config" + " size(" + sendSize + ")");
                dllret = dll_get_awk_device_configs(actionMAC,device.userName,device.password, strBuf.toString(), sendSize, sendSize *  1);
                strBuf.setLength(0);
                sendSize = 0;
                if (dllret < 0) {
                    return false;
                }
                IW_DEVICE_CONFIG_GENERATOR.parseString(device, configReturnString);
            } else {
                sendSize++;
                strBuf.append(xml);
            }
        }
        // An empty remainder, including an empty queue, needs no final call.
        if (strBuf.length() <= 0) {
            return true;
        }
        dllret = dll_get_awk_device_configs(actionMAC, device.userName,device.password,  strBuf.toString(), sendSize, sendSize *  1);
        strBuf.setLength(0);
        sendSize = 0;
        if (dllret < 0) {
            return false;
        }
        IW_DEVICE_CONFIG_GENERATOR.parseString(device, configReturnString);

        return true;
    }
    
        /**
         * The platform-facing form always passes false for the human-readable flag.
         */
        @Override
    public boolean retrieveDataValue(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){
        return retrieveDataValue(dev, metadata, false);
    }
    
   

  /**
   * Builds the network setting from a fresh native device record; AutoIPFlag is always reported as
   * 0.
   */
  public MXSTUDIO_NETWORK_SETTING retrieveNetworkSetting(MXSTUDIO_DEVICE dev) {
    MXSTUDIO_NETWORK_SETTING network_setting = new MXSTUDIO_NETWORK_SETTING();
    
    String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
    
    MOXA_IW_DEVICE_T AWKdevice = dll_get_awk_device(actionMAC);

    try {
        network_setting.AutoIPFlag = 0;
    } catch(Exception e) {
      e.printStackTrace();
      return null;
    }

    network_setting.IPAddress = AWKdevice.ip;
    network_setting.Netmask = AWKdevice.netmask;
    network_setting.Gateway = AWKdevice.gateway;
    network_setting.DNS1 = AWKdevice.dns1;
    network_setting.DNS2 = AWKdevice.dns2;
    return network_setting;
  }
  
  /**
   * Development mode accepts any credentials without contacting the device.
   */
  public boolean verifyPassword(MXSTUDIO_DEVICE dev, String username, String password){
    if(isDevelop){
        return true;
    }
    else {
        return verifyPasswordReal(dev, username, password);
    }
    
  }
    
  /**
   * On success the username and password are stored in the cached record; retrieveDataValue,
   * retrieveDeviceConfigs and the multi-config setters read them from there. Fails when the device
   * is not cached or the native check returns a negative value.
   */
  public boolean verifyPasswordReal(MXSTUDIO_DEVICE dev, String username, String password){  
      username =  convertUserName(dev, username);
            
      String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
      MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);

      if (awkDevice == null) {return false;}
      
      int ret = dll_verify_password(actionMAC, username, password);

      if(ret < 0){ return false; }
      
      awkDevice.userName = username;
      awkDevice.password = password;
      
      return true;
  }
  
  /**
   * Changes the password under a temporary ARP entry; the device restarts afterwards only if
   * isRebootAfterConfig is set. Returns 1 or -1.
   */
  public int changePassword(MXSTUDIO_DEVICE dev, String username, String password, String new_password, int timeout){
      
      String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
      
      username =  convertUserName(dev, username);
      
      setArpTable(dev.ip, actionMAC);
      
      int ret = dll_change_password(actionMAC, username, password, new_password, timeout, isRebootAfterConfig);

      deleteArpTable(dev.ip, actionMAC);

      if(ret < 0){return -1;}

      return 1;
  }
  
  /**
   * No device panel is supplied; the platform receives null.
   */
  public DevicePanelInterface retrieveDevicePanel(MXSTUDIO_DEVICE dev){
    
    return null;
  }
  
  /**
   * Redundancy is not handled here; the result is always -1.
   */
  public int activeRedundancy(int redundancy_type, MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, PANEL_EXEC_STATUS_CALLBACK exec_status_callback){
    return -1;
  }    

  /**
   * Fixed list of model series names; a new array is built on each call.
   */
  public  String[] getSupportedSeries() {
    String[] Series={"AWK-1131A",
                     "AWK-1121",
                     "AWK-1127",
                     "AWK-3121",
                     "AWK-3131",
                     "AWK-3131A",
                     "AWK-4121",
                     "AWK-4131",
                     "AWK-5222",
                     "AWK-5232",
                     "AWK-6222",
                     "AWK-6232"};
    
    return Series;
  }

  /**
   * Instantiates each listed panel class by reflection and calls initialAccessPrivilege on it. Any
   * reflection failure makes the whole method return null, while an object that is not a setting
   * panel is only logged and skipped. The password panel is added directly, and loadCustomizePanel
   * may append more.
   */
  public Vector<MXSTUDIO_SETTING_PANEL> getSettingPanels(){
  
    String[] vClassName = {
      "com.peldara.mxstudio.iw.ui.awk.SystemSettingPanel",
			};
		Vector<MXSTUDIO_SETTING_PANEL> vector = new Vector<MXSTUDIO_SETTING_PANEL>();

    for(int i=0; i<vClassName.length; ++i){
      try {
        Class cls = Class.forName(vClassName[i]);
        Object obj = cls.newInstance();

        if(obj instanceof MXSTUDIO_SETTING_PANEL){
          MXSTUDIO_SETTING_PANEL s_panel = (MXSTUDIO_SETTING_PANEL)obj;
          s_panel.initialAccessPrivilege();
          vector.add(s_panel);
        }
        else {
          System.err.println("Incorrect object: " + obj.toString());
        }
      }
      catch(ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
        e.printStackTrace();
        return null;
      }
    }
	
		PasswordSettingPanel passwordPanel =new PasswordSettingPanel();
		passwordPanel.initialAccessPrivilege();
		vector.add(passwordPanel);		

		loadCustomizePanel(vector);
    
    return vector;
  }

	/**
	 * Extension hook; it is empty here, so subclasses can add panels to the vector.
	 */
	public void loadCustomizePanel(Vector<MXSTUDIO_SETTING_PANEL> vector){   
	
	}

  /**
   * Returns the version text fixed in currentVersion.
   */
  public String getVersion(){
    return currentVersion;
  }
  
  /**
   * Get device interface table.
   */
  public MXSTUDIO_INTERFACE_TABLE retrieveDeviceInterfaceTable(MXSTUDIO_DEVICE dev) {
    // No interface data is provided; an empty table is returned.
    MXSTUDIO_INTERFACE_TABLE table = new MXSTUDIO_INTERFACE_TABLE();
  return table;
  }

  /**
   * Get device forwarding table.
   */
  public MXSTUDIO_FORWARDING_TABLE retrieveDeviceForwardingTable(MXSTUDIO_DEVICE dev) {
    // No forwarding data is provided; an empty table is returned.
    MXSTUDIO_FORWARDING_TABLE table = new MXSTUDIO_FORWARDING_TABLE();
  return table;
  }

  /**
   * Maps the wireless-settings menu ID to its action; a new table and action are created on every
   * call.
   */
  public Hashtable<String, MXSTUDIO_MENUACTION> getActionListenerTable(){
    Hashtable<String, MXSTUDIO_MENUACTION> actionTable = new Hashtable<String, MXSTUDIO_MENUACTION>();
    actionTable.put(MenuID.MENU_WIRELESS_SETTINGS, new WirelessSettingsAction(this));
    return actionTable;
  } 
  
  /**
   * Rebuilds menuItemVector from the listed class names and returns false at the first class that
   * cannot be instantiated, keeping items already added.
   */
  public  boolean  initailMenuItem(){
     if (menuItemVector != null && menuItemVector.size() > 0) {
            menuItemVector.clear();
        }

    String[] vClassName = {
      "com.peldara.mxstudio.iw.cmd.menu.WirelessSettingsMenu"
			};
		       
      for(int i=0; i < vClassName.length; i++){
               boolean isSuccess =  InstantiateMenuItem( vClassName,  i,  menuItemVector);
                if(!isSuccess){
                 return false;
                }
      }
  
      return true;
  }
  
  /**
   * Rebuilds the items on every call and ignores initailMenuItem's result;
   * generateSupportPanelList reads this vector for menu metadata tags.
   */
  public Vector<MXSTUDIO_MENUITEM> getMenuItems() {
     initailMenuItem();
      return menuItemVector;
  } 
  
  
    /**
     * Returns true even when the object is not a menu item, which is only logged; only reflection
     * failures return false.
     */
    private boolean InstantiateMenuItem(String[] vClassName, int i ,Vector<MXSTUDIO_MENUITEM> vector ) {
          try {
              Class cls = Class.forName(vClassName[i]);
              Object obj = cls.newInstance();
         
              if(obj instanceof MXSTUDIO_MENUITEM){
                MXSTUDIO_MENUITEM s_item = (MXSTUDIO_MENUITEM)obj;
                vector.add(s_item);
              }
              else {
                System.err.println("Incorrect object: " + obj.toString());
              }
              return true;
            }
            catch(ClassNotFoundException | InstantiationException | ExceptionInInitializerError | IllegalAccessException e) {
              e.printStackTrace();
              return false;
            }
    }
    

   /**
    * Prepares a copy of a source config for another device. targetFileName must have exactly one
    * slot, which receives the output name: the device MAC without colons plus ".ini", relative to
    * the working directory. Each line starting with ipv4Addr= becomes ipv4Addr="targetIP"; other
    * lines are copied. Returns 1, or 0 on a wrong slot count or any exception; finally closes both
    * streams again.
    */
   public int beforeCopy(MXSTUDIO_DEVICE dev, String targetIP, String[] targetFileName, String sourceFileName){ 
   	   BufferedReader reader = null;
   	   BufferedWriter writer = null;
   	   try{

   	   	  if(targetFileName.length != 1 )
   	   	  {    return 0;    }

	   	   String line = "";
	   	   String targetMac = "";
	   	   String reservedIPAddr = "ipv4Addr=\"#\"";

	   	   reader = new BufferedReader(new FileReader(sourceFileName));

	   	   targetMac = dev.mac.replaceAll(":", "");
	       targetFileName[0] = targetMac +".ini";
	       
	       writer = new BufferedWriter(new FileWriter(targetFileName[0]));
	        
	   	   while((line = reader.readLine()) != null){
	   	   		if(line.startsWith("ipv4Addr=")){
	   	   			// After the first replacement no # remains, so later ipv4Addr lines receive
	   	   			// the same text.
	   	   			reservedIPAddr = reservedIPAddr.replaceAll("#",targetIP);
	   	   			writer.write(reservedIPAddr);

	   	   		}else{
	   	   			writer.write(line);
	   	   		}
	   	   		writer.newLine();
	   	   }

	   	   reader.close();
	   	   writer.close();

	   	}catch(Exception ex){
	   		System.err.println(ex.getMessage());
	   		System.err.println("Copy failed");
	   		return 0;
	   	}finally{
	   		try{ if(reader != null){ reader.close(); } }catch(IOException e){ }
	   		try{ if(writer != null){ writer.close(); } }catch(IOException e){ }
	   	}
	   	return 1;
   }
   
   /**
    * Check if device config can be modify or not.
    * @return true is modify-able false cannot be modify or wrong program state.
    */
   public boolean isDeviceConfigModifiable(MXSTUDIO_DEVICE dev){
     // Device configs are always reported as modifiable.
     return true;
   }
   
   /**
    * Return support device type names
    * @return
    */
   public String getSupportedDeviceTypeName(){
		// A missing key in the language bundle throws MissingResourceException.
		return iwResourceBundle.getString("IW.COMMAND.HANDLER.SUPPORT_TYPE");
   }

  /**
   * Advertises a single HTTP protocol on port 80, built anew on each call.
   */
  public Vector<CONNECTIVITY_PROTOCOL> getDeviceProtocol(MXSTUDIO_DEVICE m) {

    Vector<CONNECTIVITY_PROTOCOL> myProtocol=new Vector<CONNECTIVITY_PROTOCOL>();

    CONNECTIVITY_PROTOCOL HTTPProtocl=new CONNECTIVITY_PROTOCOL();

    HTTPProtocl.ProtocolName="HTTP";
    HTTPProtocl.ProtocolPortNum=80;
    HTTPProtocl.ProtocolType=0;

    myProtocol.add(HTTPProtocl);

    return myProtocol;

  }

  /**
   * No post-copy work; always returns 1.
   */
  public int afterCopy(MXSTUDIO_DEVICE dev, String targetIP){    
    return 1;
  }
  
  	/**
  	 * Synchronized together with deleteArpTable, so ARP changes made through this handler do not
  	 * interleave; returns whether the native result was non-negative.
  	 */
  	public synchronized boolean setArpTable(String ip , String mac){
		
		 return (dll_set_arp_table(ip,mac) >=0) ? true : false;
	}
	
	public synchronized boolean deleteArpTable(String ip, String mac){

		 return (dll_delete_arp_table(ip,mac) >=0 ) ? true : false;
	}
     
		
    /**
     * Turns the four system-info tags into board items and applies them in one native call without
     * restart; other tags are ignored, and an empty vector sends zero items. It calls the native
     * setter directly, so the development and reboot handling of javaInterfaceSetDeviceConfig does
     * not apply here. The device must be cached, since its credentials are read.
     */
    private int setMultiSystemSettings(MXSTUDIO_DEVICE dev,Vector<MXSTUDIO_METADATA> v) {

        int ret= 1;
        String configXml="";
        int configCount = 0;
				int timeout = 5000; //5 second
			
				// 5000 ms becomes 5 seconds.
				timeout = transferTimeout2Sec(timeout);
			
        for (MXSTUDIO_METADATA mdata : v) {
            switch (mdata.getTag()) {
                case "IW.SYSTEM.SYSNAME.iw_board_deviceName": {        			
                    configXml =configXml+CmdProcessor.createConfigXmlString("board", "deviceName", (String)mdata.getValue());
                    configCount++;
                    continue;
                }
                case "IW.SYSTEM.SYSDESCRIPTION.iw_board_deviceDescription": {
                    configXml =configXml+CmdProcessor.createConfigXmlString("board", "deviceDescription", (String)mdata.getValue());
                    configCount++;
                    continue;
                }
                case "IW.SYSTEM.SYSLOCATION.iw_board_deviceLocation": {
                    configXml =configXml+CmdProcessor.createConfigXmlString("board", "deviceLocation", (String)mdata.getValue());
                    configCount++;
                    continue;
                }
                case "IW.SYSTEM.SYSCONTACT.iw_board_deviceContactInfo": {
                    configXml =configXml+CmdProcessor.createConfigXmlString("board", "deviceContactInfo", (String)mdata.getValue());
                    configCount++;
                }
            }
        }
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
		
        ret = dll_set_awk_device_configs(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout, false);
        
				
	  if(ret < 0){return -1;}
	  
	  return 1;
    }
    
    /**
     * Generic applier: each tag must contain iw_ followed by section_item. For example,
     * X.iw_wlan0_ssid yields section wlan0 and item ssid, and X.iw_board_deviceName yields board
     * and deviceName. All items go out in one javaInterfaceSetDeviceConfig call without restart;
     * the result is 1 or -1.
     */
    private int parserSectionItem(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        
        int ret = 1;
        String configXml = "";
        int configCount = 0;
				int timeout = 5000; //5 second

				timeout = transferTimeout2Sec(timeout);

        for (MXSTUDIO_METADATA mdata : v) {
            String theTag = mdata.getTag();
            String sectionItemString = null;
            String cutToken = "iw_";
            int tokenIndex = 0;

            sectionItemString = theTag;
            // indexOf finds the first iw_; without one, -1 + 3 starts the cut at index 2.
            tokenIndex = sectionItemString.indexOf(cutToken);
            tokenIndex += 3;

            sectionItemString = sectionItemString.substring(tokenIndex);
            /**
             * Parser section item string
             */
            String section = sectionItemString.substring(0, sectionItemString.indexOf("_"));
            // Only the first underscore separates section from item, so wlan0_key_mode gives
            // section wlan0 and item key_mode.
            String item = sectionItemString.substring(sectionItemString.indexOf("_") + 1);

            configXml += CmdProcessor.createConfigXmlString(section,item, (String)mdata.getValue());
            configCount++;
        }

        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
				
        ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout, false);
	 
	  if(ret < 0){return -1;}
	  
	  return 1;
    }
    
    /**
     * Applies an RF panel in two stages: first the operating mode, then each config map queued in
     * UiResource's config set, one native call per map. Returns 1 on success or the raw negative
     * code of the first failing call. The device must be cached, since its credentials are used.
     */
    private int setMultiWirelessConfigurations(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v, String panelID) {

        int ret = 1;
        String configXml = "";
        int configCount = 0;
        // RF1 defaults; a panelID other than the two RF panels keeps them, with an empty
        // rfSectionName.
        String currentOPmode = UiResource.getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF1);
        String currentWLanSectionName = UiResource.getCurrentSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);
        String AnotherRFOpmode = "";
        String AnotherWLanSectionName = "";
        int timeout = 5000; //5 second
        timeout = transferTimeout2Sec(timeout);
        
        Vector<LinkedHashMap<String, MXSTUDIO_METADATA>> configSet = UiResource.getInstance().getConfigSet();
        boolean isDualRF = UiResource.getInstance().isDualRf();
        String rfSectionName = "";
        switch (panelID) {
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF1.ID": {
                rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(UiResource.WIFI_RF_INDEX.RF1);
                currentOPmode = UiResource.getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF1);
                currentWLanSectionName = UiResource.getCurrentSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);

                if (isDualRF) {
                    AnotherRFOpmode = UiResource.getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF2);
                    AnotherWLanSectionName = UiResource.getCurrentSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF2);

                }
                break;
              }
            case "PANEL.MULTICONFIG.IW.WIRELESS_MAIN_RF2.ID": {
                rfSectionName = UiResource.getInstance().getCurrentOperationModeSectionName(UiResource.WIFI_RF_INDEX.RF2);
                currentOPmode = UiResource.getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF2);
                currentWLanSectionName = UiResource.getCurrentSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF2);
                
                if (isDualRF) {
                    AnotherRFOpmode = UiResource.getCurrentOperationMode2String(UiResource.WIFI_RF_INDEX.RF1);
                    AnotherWLanSectionName = UiResource.getCurrentSectionNameViaRfIndex(UiResource.WIFI_RF_INDEX.RF1);
                }
                
                break;
              }
              default:    break;
              
           }
        /**
         * Generate configXml
         */
        if (isDualRF == false) {
            MXSTUDIO_METADATA opmodeMetadata = new MXSTUDIO_METADATA(
                            "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.OPMODE" + ".iw_" + rfSectionName + "_" + "operationMode", 
                            UiResource.getIwResourceBundle().getString("PANEL.MULTICONFIG.IW.BASIC_OPMODE"));
            String opmodeSectionItemName = getSectionItemNameByMetaTag(opmodeMetadata.getTag());
            switch (currentOPmode) {
                case "AP":
                    configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName,"AP");
                    configCount++;
                    break;
                case "Client":
                    if (opmodeSectionItemName.equals("board")) {
                        configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName,"AP-CLIENT");
                    } else {
                        configXml += cmdProcessor.createConfigXmlString(opmodeSectionItemName,"CLIENT");
                    }
                    configCount++;
                    
                    break;
              }
        } else {
            /**
             * OP mode is ap-client
             */
            configXml += cmdProcessor.createConfigXmlString("board","operationMode","AP_CLIENT");
            configCount++;
        
            switch (currentOPmode) {
                case "AP":
                   configXml += cmdProcessor.createConfigXmlString(currentWLanSectionName,"operationMode", "AP");
                    configCount++;	
                    break;
                case "Client":
                    configXml += cmdProcessor.createConfigXmlString(currentWLanSectionName,"operationMode", "CLIENT");
                    configCount++;
                    configXml += cmdProcessor.createConfigXmlString(AnotherWLanSectionName,"operationMode", "AP");
                    configCount++;
                    break;
             }
        
        }
        
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
        
        // In development mode this returns the item count, so the mode step counts as a success.
        ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout, false);
        if(ret < 0){ return ret;}
        
        // With no queued maps, the mode change alone decides the result.
        if(configSet.size() <= 0){ return ret; }
        
        for(int index = 0; index <configSet.size(); index++){
              configXml = "";
              configCount = 0;
             
              HashMap<String, MXSTUDIO_METADATA> configMap = configSet.elementAt(index);
              for(Map.Entry<String, MXSTUDIO_METADATA> entry  : configMap.entrySet()){
                String keyString = entry.getKey();
                MXSTUDIO_METADATA meta = entry.getValue();
                // Keys are section_item split at the first underscore, so wlan0_ssid becomes
                // section wlan0 and item ssid; a key without an underscore makes substring throw.
                int tokenIndx = keyString.indexOf("_");
                String sectionStr = keyString.substring(0,tokenIndx );
                String itmeStr = keyString.substring(tokenIndx + 1);
                configXml += cmdProcessor.createConfigXmlString(sectionStr,itmeStr, (String)meta.getValue());
                configCount++;
              }
              
              // Development mode builds each map's XML but sends none of it.
              if(isDevelop){continue;}
              ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout, false);
             if(ret < 0){ return ret;}

        }

	  if(ret < 0){return -1;}
	  
	  return 1;
    }
   
    /**
     * Collects iw_ tags as config items, the username item among them, along with the old and new
     * passwords. The items are sent only for models that support username login, using
     * dev.username and the cached password. Then the password change runs with timeout 10000 and
     * restarts per isRebootAfterConfig. Returns 1 or -1.
     */
    private int mutipleChangeUsernamePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        String username = "";
        String oldPassword = "";
        String newPassword = "";
        int ret = 1;
        String configXml = "";
        int configCount = 0;
        String sectionItemString = null;
        String cutToken = "iw_";
        int tokenIndex = 0;
				int timeout = 5000; //5 second
			
				timeout = transferTimeout2Sec(timeout);

        for (MXSTUDIO_METADATA mdata : v) {
            String theTag = mdata.getTag();
            if (theTag.contains(cutToken)) {
                /**
                 * Remove prefix string
                 */
                sectionItemString = theTag;
                tokenIndex = sectionItemString.indexOf(cutToken);
                tokenIndex += 3;

                sectionItemString = sectionItemString.substring(tokenIndex);
                /**
                 * Parser section item string
                 */
                String section = sectionItemString.substring(0, sectionItemString.indexOf("_"));
                String item = sectionItemString.substring(sectionItemString.indexOf("_") + 1);
                
                configXml += CmdProcessor.createConfigXmlString(section,item, (String)mdata.getValue());
                configCount++;           
            }
            /**
             * Separate self item
             */
            switch (mdata.getTag()) {
                case "IW.PASSWORD.iw_misc_username": {
                    username = (String) mdata.getValue();
                    continue;
                }
                case "IW.PASSWORD.OLDPASSWORD": {        			
                    oldPassword  =(String)mdata.getValue();
                    continue;
                }
                case "IW.PASSWORD.NEWPASSWORD": {
                    newPassword = (String)mdata.getValue();
                    continue;
                }
            }
        }
        
        String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
        MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
        // The login name comes from dev.username, not from the panel's username value.
        String userName = convertUserName(dev);

         //Set username
        if(awkDevice.isUserNamePasswordLogin){
           ret = javaInterfaceSetDeviceConfig(actionMAC, userName, awkDevice.password, configXml, configCount, timeout, false);
           if(ret < 0){return -1;} 
        }
                
        //Set password
        ret = changePassword(dev, userName, oldPassword, newPassword, 10000);
        
        if(ret < 0){return -1;}  
        
        return 1;
    }
    
    /**
     * Applies the WAC basic panel: tags without iw_ are skipped, and the rest are parsed as
     * section_item and sent in one call without restart.
     */
    private int mutipleSetWACBasic(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        int ret = 1;
        String configXml = "";
        int configCount = 0;
        String sectionItemString = null;
        String cutToken = "iw_";
        int tokenIndex = 0;
				int timeout = 5000; //5 second
			
				timeout = transferTimeout2Sec(timeout);
      for (MXSTUDIO_METADATA mdata : v) {
          String theTag = mdata.getTag();
          if (!theTag.contains(cutToken)) {
              continue;
          }
          /**
           * Remove prefix string
           */
          sectionItemString = theTag;
          tokenIndex = sectionItemString.indexOf(cutToken);
          tokenIndex += 3;

          sectionItemString = sectionItemString.substring(tokenIndex);
          /**
           * Parser section item string
           */
          String section = sectionItemString.substring(0, sectionItemString.indexOf("_"));
          String item = sectionItemString.substring(sectionItemString.indexOf("_") + 1);

          configXml += CmdProcessor.createConfigXmlString(section,item, (String)mdata.getValue());
          configCount++;
      }
      
      String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
      MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
      ret = javaInterfaceSetDeviceConfig(actionMAC, awkDevice.userName, awkDevice.password, configXml, configCount, timeout, false);
      
      if(ret < 0){return -1;}
        
        return 1;
    
    }
    
    
    /**
     * Reads the old and new passwords from the common password panel and changes the password with
     * the cached username and timeout 10000.
     */
    private int mutipleChangePassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        String oldPassword = "";
        String newPassword = "";
            for (MXSTUDIO_METADATA mdata : v) {
              /**
               * Separate self item
               */
              switch (mdata.getTag()) {
                case "COMMON.PASSWORD.OLD_PASSWORD": {        			
                    oldPassword  =(String)mdata.getValue();
                    continue;
                }
                case "COMMON.PASSWORD.NEW_PASSWORD": {
                    newPassword = (String)mdata.getValue();
                    continue;
                }
              }
            }
            String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);
            MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
            return changePassword(dev, awkDevice.userName, oldPassword, newPassword, 10000);       
    }
 
	
	
  //------------------- It is Java call back function -------------------  
  
  private void bcast_search_callback(byte[] b){
      
      // Parses the broadcast payload into the shared iwDeviceHashTable, then reports every cached
      // device to each broadcast listener, whether it is new or was found earlier. Repeated
      // callbacks therefore announce the same devices again. Null or empty payloads and parse
      // failures return without notifying.
      if(b == null)
      {
        System.err.println("bcast_search_callback: null byte[] b");
        return;
      }
      
      if(b.length <= 0)
      {
        System.err.println("bcast_search_callback: empty byte[] b");
        return;
      }
      
      IW_DEVICE_LIST_GENERATOR iwList = new IW_DEVICE_LIST_GENERATOR(iwDeviceHashTable);
      
      boolean parseSuccess = iwList.parseByteArray(b);
      
      if(!parseSuccess)
      {
        return;
      }
    
      Set<String> set = iwDeviceHashTable.keySet();
      
      Iterator<String> itr = set.iterator();
      MXSTUDIO_DEVICE dev = null;
      
      MOXA_IW_DEVICE_T awkDevice = null; 
      
      while(itr.hasNext()){
        
        String mac = itr.next();
        
        awkDevice = iwDeviceHashTable.get(mac);
        
        if(awkDevice == null){
          continue;
        }

        dev = new MXSTUDIO_DEVICE(this);
        dev.src = 0;      
        dev.ip = awkDevice.ip;
        dev.model = awkDevice.modelname;
        // Colons are removed to form the platform's display MAC; transferDisplayMAC2ActionMAC
        // restores them for lookups.
        dev.mac = awkDevice.mac.replaceAll(":", "");
        dev.serial = awkDevice.serial;
        dev.name = awkDevice.name;
        dev.location = awkDevice.location;
        dev.firmwareVersion = awkDevice.firmwareVersion;
        dev.userData = awkDevice;
              
				if(isSupportUserNamePasswordLogin(awkDevice)){

					awkDevice.isUserNamePasswordLogin = true;
				}	
        /**
         * Any lock state with bit 2 set is reported as 2
         */
        int value = awkDevice.locked & 2;
        
         if(value > 0) {
          awkDevice.locked = 2;
        }
        
        dev.setLockStatus(awkDevice.locked);
        
        for(int i=0; i<bcast_search_callback_list.size(); ++i){
          BCAST_SEARCH_CALLBACK_INTERFACE callback = (BCAST_SEARCH_CALLBACK_INTERFACE)bcast_search_callback_list.get(i);        
          callback.handle_bcast_search_result(dev);        
        }
      }
  }
  
  /**
   * Stores the reply, decoded as UTF-8, in the static configReturnString; retrieveDataValue and
   * retrieveDeviceConfigs parse it right after their native reads.
   */
  private void get_config_callback(byte[] b) {
    try {
        configReturnString = new String(b, "UTF-8");
        if(ConfigManager.isEnableConfigLevel(ConfigManager.DEBUG_CONFIG_PROCESS)){
           System.out.println("AWKConfig.cmd.callback.ret= " + configReturnString);
        }
       
    } catch (UnsupportedEncodingException ex) {
        Logger.getLogger(WirelessCmd.class.getName()).log(Level.SEVERE, null, ex);
    }
   
  }
  
  /**
   * Writes the message to stdout and to the class logger at the given level.
   */
  private static void messageLog(Level logLevel, String log){
    System.out.println(log);
    Logger.getLogger(WirelessCmd.class.getName()).log(logLevel, log);
  }

	/**
	 * Callback for the group-check error text; activeConfiguration moves it into the device's
	 * error list after a failure.
	 */
	private void set_group_check_last_error_message_callback(String errorStr){
		setGroupCheckLastErrorString(errorStr);
	}
	
	/**
	 * True when the model name contains any token of UiResource.USER_PWD_DEFAULT_TOKEN, ignoring
	 * case.
	 */
	private boolean isSupportUserNamePasswordLogin(MOXA_IW_DEVICE_T iwDev){
    
    /**
     * Check HW model name
     */
		for(int i=0; i < UiResource.USER_PWD_DEFAULT_TOKEN.length; ++i){
			if(iwDev.modelname.toUpperCase().contains(UiResource.USER_PWD_DEFAULT_TOKEN[i].toUpperCase())){
				return true;
			}

		}

		return false;
	}
	
	private static boolean isCVVersion = false;
	private static final String[] usernameEanbleVersion = {"1.0.2", "2.0.2", "2.0.4" };
	private static final String BUILD_STR_TKN = "Build";
      
  /**
   * The text before the Build marker, 3.0.0, is compared in the static block against
   * usernameEanbleVersion.
   */
  private static final String currentVersion = "3.0.0 Build 16092115";
		
	private static boolean isX64Dll = false;
        
  static {
  	// Loads the 32-bit library unless os.arch contains x64 or amd64; isX64Dll only changes the log
  	// text in initialize.
  	if(!System.getProperty("os.arch").contains("x64") && !System.getProperty("os.arch").contains("amd64")){
  		System.loadLibrary("AWKDll_MXconfig_Win32");
  	}else{
  		System.loadLibrary("AWKDll_MXconfig_x64");
  		isX64Dll = true;
  	}
  	
  	// 3.0.0 matches none of the three listed versions, so isCVVersion stays false for this
  	// currentVersion.
  	for(int i = 0 ; i < usernameEanbleVersion.length; ++i){
  		String[] versionArr = currentVersion.split(BUILD_STR_TKN);
	    String versionText = versionArr[0].trim();
	
	    if(0 == versionText.compareToIgnoreCase(usernameEanbleVersion[i])){
  			isCVVersion = true;
  			break;
  		}
	}
  	
  	// Passes the config-checkbox flag to ConfigManager once, when the class loads.
  	ConfigManager.getInstance().setEnableCheckBox(isEnableConfigCheckBox);
  }
	
	//Insert ':' between every two characters of a MAC without separators
	private String transferDisplayMAC2ActionMAC(String displayMAC){
            
            
		String actionMAC = "";
        
		String token = ":";
		
		// Input that already contains a colon is returned unchanged.
		if(displayMAC.contains(":")){
			return displayMAC;
		}
		
		ArrayList<String> macList = new ArrayList<String>();
		
		
		// Pairs are taken two characters at a time, so AABBCCDDEEFF gives AA:BB:CC:DD:EE:FF. An
		// odd length makes substring throw, and an empty string returns empty.
		for(int index = 0; index < displayMAC.length() ; index+=2){
			macList.add(displayMAC.substring(index, index + 2));
		}
		
		for(int index = 0; index < macList.size() ; index++){
			if(index < macList.size() - 1){
				actionMAC = actionMAC + macList.get(index) + token;
			}
			
			else{
				actionMAC = actionMAC + macList.get(index);
			}
		}
		
		return actionMAC;
	}
	
	/**
	 * Reboots with dev.username and the cached password; the timeout 2000 is passed as is. A
	 * native failure records an error for the device and returns -1. The cache lookup runs before
	 * the development shortcut, which returns 1.
	 */
	private int rebootDevice(MXSTUDIO_DEVICE dev){
		String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);

		String username = convertUserName(actionMAC, dev.username);
		MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
		
		if(isDevelop){return 1;}
		
		int ret = dll_reboot_device(actionMAC, username, awkDevice.password, 2000);
		
		if(ret < 0)
		{
			setErrorMsg2List(dev.mac, "Reboot device failed, please check your device!!");
			
			return -1;
		}
		return 1;
	}
	
  /**
   * Same pattern as rebootDevice, but a failure returns -1 without recording an error message.
   */
  private int setFactoryDefault(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
		String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);

		String username = convertUserName(dev);
		MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
		
		if(isDevelop){return 1;}
  	
		int ret = dll_set_factory_default(actionMAC, username, awkDevice.password, 2000);
		
		if(ret < 0)
		{return -1;}
		return 1;
	}
	 
	/**
	 * Makes the applied settings persist on the device using the cached password;
	 * activeConfiguration calls it after an apply and after a recovery import.
	 */
	private int saveConfiguration(MXSTUDIO_DEVICE dev) {
		String actionMAC = transferDisplayMAC2ActionMAC(dev.mac);

		String username = convertUserName(dev);
		MOXA_IW_DEVICE_T awkDevice = iwDeviceHashTable.get(actionMAC);
	  	
		if(isDevelop){return 1;}
    
		int ret = dll_save_config(actionMAC, username, awkDevice.password, 2000);
		
		if(ret < 0){ return -1; }
			
      return 1;
    }
   
    /**
     * Every convertUserName overload ends in the form taking the device record, which returns the
     * name unchanged; the MAC-based forms still convert and look up the MAC first.
     */
    private String convertUserName(String mac, String userName){
        String actionMAC = transferDisplayMAC2ActionMAC(mac);
        MOXA_IW_DEVICE_T iwDev = getIwDeviceByMacAddress(actionMAC);   
        return convertUserName(iwDev, userName);
    }
    
    private String convertUserName(MXSTUDIO_DEVICE moxaDevice){
        return convertUserName(moxaDevice.mac, moxaDevice.username);
    }
    
    private String convertUserName(MXSTUDIO_DEVICE moxaDevice, String userName){
         return convertUserName(moxaDevice.mac, userName);
    }
    private String convertUserName(MOXA_IW_DEVICE_T dev, String userName){
  
        return userName;  
    }
    
        /**
         * Expects the colon MAC form that callers here use as the cache key.
         */
        public MOXA_IW_DEVICE_T getIwDeviceByMacAddress(String macAddress){
      return iwDeviceHashTable.get(macAddress);
    }
    
    /**
     * Accepts the platform's display MAC and converts it before the lookup.
     */
    public MOXA_IW_DEVICE_T getIwDeviceByMoxaDevice(MXSTUDIO_DEVICE dev){
        String macAddress = transferDisplayMAC2ActionMAC(dev.mac);
        return getIwDeviceByMacAddress(macAddress);
    }
    
    /**
     * Converts milliseconds to whole seconds: 5000 gives 5 and 10000 gives 10. Values like 2500,
     * zero and negatives give 1, because the else branch takes the ceiling of the initial 1.
     */
    private int transferTimeout2Sec(int timeoutMilliseconds){
           
        int timeout = 1;
        
        if((timeoutMilliseconds % 1000 == 0) && (timeoutMilliseconds/1000 > 0)){
           timeout = timeoutMilliseconds/1000;
        }
        else{
           timeout = (int)Math.ceil(timeout);
        }
        
        return timeout;
    
    }
		
		public String getGroupCheckLastErrorString() {
			return groupCheckLastErrorString;
		}

		public void setGroupCheckLastErrorString(String groupCheckLastErrorString) {
			this.groupCheckLastErrorString = groupCheckLastErrorString;
		}
        public void clearGroupCheckLastErrorString(){
           groupCheckLastErrorString = "";    
         }
	 
  /**
   * Queries all given tags in batches and stores the replies in the cached device record. Tags
   * that resolve to no section are set to N/A and left out. Returns 1 or -1.
   */
  public int loadSectionItem(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v) {
        int ret = 1;
        Vector<String> configXmlVector = new Vector<String>();
        Vector<MXSTUDIO_METADATA> metadataDefinitions = new Vector<MXSTUDIO_METADATA>();
        
        metadataDefinitions.addAll(v);

        for (MXSTUDIO_METADATA mdata : metadataDefinitions) {
            generateXmlConfigVector(mdata, configXmlVector);
        }
        /**
         * Send Device configuration query to SDK DLL
         */
        if (!retrieveDeviceConfigs(dev, configXmlVector)) {
            ret = -1;
        }

        return ret;
    }

    /**
     * Same flow as loadSectionItem over the combined metadata of the nine security panels, so the
     * wizard's current values are read from the device in batched queries.
     */
    public int loadSecuritySectionItem(MXSTUDIO_DEVICE dev) {   
        int ret = 1;
        Vector<String> configXmlVector = new Vector<String>();
        Vector<MXSTUDIO_METADATA> metadataDefinitions = new Vector<MXSTUDIO_METADATA>();
        
        metadataDefinitions.addAll(AccessibleIPSettingPanel.getMetadata());
        metadataDefinitions.addAll(AccountLockoutPanel.getMetadata());
        metadataDefinitions.addAll(ConfigurationEncryptionPanel.getMetadata());
        metadataDefinitions.addAll(ManagementInterfacePanel.getMetadata());
        metadataDefinitions.addAll(PasswordPolicyPanel.getMetadata());
        metadataDefinitions.addAll(SyslogSettingPanel.getMetadata());
        metadataDefinitions.addAll(SystemNotificationPanel.getMetadata());
        metadataDefinitions.addAll(TRAPSettingPanel.getMetadata());
        metadataDefinitions.addAll(WebAutoLogoutPanel.getMetadata());

        for (MXSTUDIO_METADATA mdata : metadataDefinitions) {
            generateXmlConfigVector(mdata, configXmlVector);
        }
        /**
         * Send Device configuration query to SDK DLL
         */
        if (!retrieveDeviceConfigs(dev, configXmlVector)) {
            ret = -1;
        }

        return ret;
    }

    /**
     * Null until initialize has run.
     */
    public MXSTUDIO_SECURITY_WIZARD_INTERFACE getSecurityWizardInterface() {
        return securityWizard;
    }

}
