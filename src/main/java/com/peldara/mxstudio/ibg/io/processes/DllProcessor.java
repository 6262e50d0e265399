/*
 * Bridges the device tool's Java side to a native library, which the static block loads once per
 * JVM. It declares native entry points for search, configuration, firmware, network and security
 * settings, and wraps some of them. The wrappers read tagged metadata vectors, build native
 * arguments, and turn a native status of 0 into success (true or 1) and anything else into failure
 * (false or -1). Getters work in two steps: the native getter runs, and the wrapper relies on it
 * having invoked a private `*_callback` method that stores the result in instance fields. The
 * wrapper then copies those fields into the metadata. Other callbacks pass raw bytes to the IOCmd
 * given at construction, so one instance holds only the latest result for each setting.
 */
package com.peldara.mxstudio.ibg.io.processes;

import com.peldara.mxstudio.ibg.io.cmd.IOCmd;
import com.peldara.mxstudio.ibg.io.datas.MOXA_IBG_DEVICE_T;
import com.peldara.mxstudio.ibg.io.datas.SNMPAgent;
import com.peldara.mxstudio.platform.data.MXSTUDIO_DEVICE;
import com.peldara.mxstudio.platform.data.MXSTUDIO_NETWORK_SETTING;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;
import com.peldara.mxstudio.platform.metadata.MetadataValue;

import java.util.Vector;

public class DllProcessor {

    /**
     * Target for the search, firmware and execute-result callbacks. It stays null with the no-arg
     * constructor, so those callbacks only print an error and drop their data.
     */
    private IOCmd iocmd;
    /**
     * Filled by getLocation_callback and getSN_callback and read back by getLocation and getSN.
     * Both are null until a callback runs, and they keep their old values between calls.
     */
    String location;
    String sn;

    /**
     * Leaves iocmd null. Use this constructor only when the search, firmware and execute-result
     * callbacks are not needed.
     */
    public DllProcessor() {

    }

    public DllProcessor(IOCmd cmd) {
        this.iocmd = cmd;

    }

    /**
     * Each native method here binds to the library chosen by the static block. The int-returning
     * ones are read by the wrappers below as 0 for success and anything else for failure.
     */
    public native int dll_initialize();

    public native void dll_finished();

    public native int dll_search_device(int search_type);

    public native int dll_unicast_search(String ip, String mac, int timeout,
                                         int devType);

    public native int dll_unicast_search_by_list(String ipList[], int timeout,
                                                 int devType);

    public native String dll_device_get_info(String ip, String mac,
                                             String password, int info_type);

    public native int dll_config_export(String ip, String mac, String username,
                                        String password, String export_path, String cfg_filename,
                                        int timeout);

    public native int dll_config_import(String ip, String mac, String password,
                                        String import_path, String cfg_filename, String options, String key,
                                        int timeout);

    public native int dll_firmware_upgrade(String ip, String mac,
                                           String username, String password, String fw_path, String fw_name,
                                           int timeout);

    public native int dll_modify_network(String ip, String mac, String username,
                                         String password, String new_ipaddr, int dhcp_enable,
                                         String new_netmask, String new_gateway, String dns1,
                                         String dns2, String new_hostname, int timeout);

    public native int dll_copy_config(String src_ip, String src_mac, String src_username,
                                      String src_password, String src_cfg_path, int src_cfg_Timeout,
                                      String dst_ip, String dst_mac, String dst_username,
                                      String dst_password, String options, String dst_cfg_path,
                                      int dst_cfg_Timeout);

    public native int dll_verify_password(String ip, String mac,
                                          String password, String encoded_str, String key);

    public native int dll_set_arp_route_table(String ip, String mac);

    public native int dll_delete_arp_table(String ip);

    public native boolean dll_ping_multiple_times(String ip, int timeout_time, int retry_times);

    public native MXSTUDIO_NETWORK_SETTING dll_get_network_config(String ip,
                                                                  String mac, String username, String password);

    public native int dll_get_location(String ip, String mac, String username,
                                       String password);

    public native int dll_get_sn(String ip, String mac, String username,
                                 String password);

    public native void dll_cleardevice();

    public native void dll_cleardevice_by_mac(String mac);

    public native int dll_device_locate(String ip, String mac,
                                        String username, String password, boolean locate);

    public native int dll_change_password(String ip, String mac, String username, String old_password, String new_password );

    public native int dll_saveAndRestart(String ip, String mac, String username, String password);

    /**
     * service_enable is indexed by the MANAGEMENT_INTERFACE_* constants further down and holds
     * SERVICE_ENABLE_TOTAL_LENGTH entries.
     */
    public native int dll_set_service_enable(String ip,  String mac, String username, String password, int service_enable[], int timeout);

    public native int dll_get_service_enable(String ip,  String mac, String username, String password);

    public native int dll_set_account_lock(String ip, String mac, String username, String password, short retry_threshold, short lockout_time, int timeout);

    public native int dll_get_account_lock(String ip, String mac, String username, String password);


    /**
     * IBG system notification for login fail and successful attentions.
     */
    public native int dll_set_system_notification(String ip, String mac, String username, String password,
                                                  String login_fail_msg, String sys_notify_msg, int timeout);

    /*
     *  get system notification
     */
    public native int dll_get_system_notification(String ip, String mac, String username, String password);

    /**
     * The three arrays are parallel: entry i of each describes row i of the table, and
     * setAccessibleIPTable always passes ten of each.
     */
    public native int dll_set_accessible_ip(String ip,  String mac, String username, String password, int active[], String ipaddr_table[], String netmask_table[], int timeout);

    public native int dll_get_accessible_ip(String ip, String mac, String username, String password);

    public native int dll_set_snmp(String ip,  String mac, String username, String password, SNMPAgent snmp_agent, int timeout);

    /**
     * Hands the XML bytes to iocmd unchanged. No decoding happens here.
     */
    private void firmware_upgrade_callback(byte[] xml_data) {
        if (iocmd != null) {
            iocmd.firmware_upgrade_callback(xml_data);
        } else {
            System.err.println("Don't support callback!");
        }
    }

    /**
     * Same forwarding pattern as firmware_upgrade_callback, but routed to execute_result_callback.
     */
    private void execute_result_callback(byte[] b) {
        if (iocmd != null) {
            iocmd.execute_result_callback(b);
        } else {
            System.err.println("Don't support callback!");
        }

    }

    /**
     * The broadcast flag is passed through untouched, so iocmd can tell broadcast results from
     * unicast ones.
     */
    private void search_callback(byte[] xml_data, boolean broadcast) {
        if (iocmd != null) {
            System.out.println("support search_callback!");
            iocmd.search_callback(xml_data, broadcast);
        } else {
            System.err.println("Don't support callback!");
        }
    }



    /**
     * On a nonzero native status this returns false and leaves ibg_dev untouched. On success it
     * copies whatever the location field holds. If the native call succeeded without invoking
     * getLocation_callback, that is the previous call's value, or null on a fresh instance.
     */
    public boolean getLocation(String ip, String mac, String username,
                               String password, MOXA_IBG_DEVICE_T ibg_dev) {
        if (dll_get_location(ip, mac, username, password) != 0)
            return false;
        ibg_dev.location = location;
        return true;
    }

    /**
     * new String(byte[]) decodes with the platform default charset, so non-ASCII bytes depend on
     * the host's locale settings.
     */
    private void getLocation_callback(byte[] byte_location) {
        location = new String(byte_location);
    }


    /**
     * Follows the same two-step pattern as getLocation, but writes the sn field into
     * ibg_dev.serial.
     */
    public boolean getSN(String ip, String mac, String username,
                             String password, MOXA_IBG_DEVICE_T ibg_dev) {
        System.out.println("getSN");
        if (dll_get_sn(ip, mac, username, password) != 0)
            return false;
        System.out.println("getSN OK");
        ibg_dev.serial = sn;
        return true;
    }

    /**
     * Decodes with the platform default charset, like getLocation_callback.
     */
    private void getSN_callback(byte[] byte_sn) {
        sn = new String(byte_sn);
    }


   /**
    * Returns 1 on success and -1 on failure, not 0. Serves both password panels (the generic tags
    * and the _IOTHINX4510 ones). If a password tag is missing, null goes to the native call for that
    * argument. Other tags are ignored.
    */
   public int setPassword(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        // These stay null when the matching tag is absent, and the null is passed straight to
        // dll_change_password.
        String new_passwd = null;
        String old_passwd = null;

        System.out.println("dll set password");

        for(int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA item = v.elementAt(i);
            // A String switch throws NullPointerException if getTag() returns null. Unknown tags
            // fall through with no default, so they are skipped rather than rejected.
            switch(item.getTag())
            {
                case "IBG_PASSWORD_OLD_PASSWORD":
                case "IBG_PASSWORD_OLD_PASSWORD_IOTHINX4510":
                    // Throws ClassCastException if the value is not a String.
                    old_passwd = (String)item.getValue();
                    System.out.println("old pass = ******");
                    break;

                case "COMMON.PASSWORD.NEW_PASSWORD":
                case "IBG_PASSWORD_NEW_PASSWORD_IOTHINX4510":
                    new_passwd = (String)item.getValue();
                    System.out.println("new pass = ******");
                    break;
            }
        }

       System.out.println("old pass = ******");
       System.out.println("new pass = ******");
       System.out.println("dll_change_password start");

       // The device is addressed by ip and mac and authenticated with dev.username plus the old
       // password taken from the vector. dev.getPassword() is not used here.
       if(dll_change_password(dev.ip, dev.mac, dev.username, old_passwd, new_passwd) != 0)
       {
            System.out.println("dll_change_password failed");
            return -1;
       }

       System.out.println("dll_change_password ok");
       return 1;

   }

   /**
    * Positions in the ten-element service arrays. SERVICE_ENABLE_TOTAL_LENGTH is one past the last
    * index, LLDP at 9.
    */
   private final int MANAGEMENT_INTERFACE_WEB_HTTP = 0;
   private final int MANAGEMENT_INTERFACE_WEB_HTTPS = 1;
   private final int MANAGEMENT_INTERFACE_RESTFUL_HTTP = 2;
   private final int MANAGEMENT_INTERFACE_RESTFUL_HTTPS = 3;
   private final int MANAGEMENT_INTERFACE_SNMP = 4;
   private final int MANAGEMENT_INTERFACE_MODBUS_SLAVE = 5;
   private final int MANAGEMENT_INTERFACE_MODBUS_MASTER = 6;
   private final int MANAGEMENT_INTERFACE_MQTT = 7;
   private final int MANAGEMENT_INTERFACE_UTILITY = 8;
   private final int MANAGEMENT_INTERFACE_LLDP = 9;
   private final int SERVICE_ENABLE_TOTAL_LENGTH = 10;

   /**
    * Read by getServiceEnable and filled only by getServiceEnable_callback. setServiceEnable
    * writes a separate local array, so setting never changes what this field holds.
    */
   int service_enable[] = new int[SERVICE_ENABLE_TOTAL_LENGTH];

   public int setServiceEnable(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
      System.out.println("setServiceEnable start");

      // Shadows the field. Any interface whose tag is absent is sent as 0. For example, a vector
      // holding only WEB_HTTPS=1 sends {0,1,0,0,0,0,0,0,0,0}.
      int[] service_enable = new int[SERVICE_ENABLE_TOTAL_LENGTH];

       int value;
       for(int i = 0; i < v.size(); i++)
       {
           MXSTUDIO_METADATA item = v.elementAt(i);
           switch(item.getTag())
           {
               case "IBG_MANAGEMENT_INTERFACE_WEB_HTTP":
                   // Unboxes the Object. A null value throws NullPointerException, and a
                   // non-Integer throws ClassCastException. The same applies to every case below.
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_WEB_HTTP] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_WEB_HTTP :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_WEB_HTTPS":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_WEB_HTTPS] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_WEB_HTTPS :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_RESTFUL_HTTP] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_RESTFUL_HTTPS] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_SNMP":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_SNMP] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_SNMP :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_MODBUS_SLAVE] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_MODBUS_MASTER] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER :" + value);
                   break;

               // The tag ends in MQTT_CLI while the index constant is plain MQTT. Both names refer
               // to slot 7.
               case "IBG_MANAGEMENT_INTERFACE_MQTT_CLI":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_MQTT] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_MQTT_CLI :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_UTILITY":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_UTILITY] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_UTILITY :" + value);
                   break;

               case "IBG_MANAGEMENT_INTERFACE_LLDP":
                   value = (int)item.getValue();
                   service_enable[MANAGEMENT_INTERFACE_LLDP] = value;
                   System.out.println("IBG_MANAGEMENT_INTERFACE_LLDP :" + value);
                   break;
               // Any unrecognised tag returns -1 before the native call, so a vector with one
               // stray tag writes nothing to the device.
               default:
                   return -1;
           }
       }

       System.out.println("setServiceEnable dll_set_service_enable start");
       // 5000 is the timeout argument. The same value is used by every setter in this class.
       if(dll_set_service_enable(dev.ip, dev.mac, dev.username, dev.getPassword(),  service_enable, 5000) != 0){
           System.out.println("setServiceEnable dll_set_service_enable failed");
           return -1;
       }

       System.out.println("setServiceEnable dll_set_service_enable ok");
       return 1;
   }

   public boolean getServiceEnable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){

       // The native read must succeed first. It returns false without touching metadata, and on
       // success the values come from the field that getServiceEnable_callback filled.
       if(dll_get_service_enable(dev.ip, dev.mac, dev.username, dev.getPassword()) != 0)
           return false;

       switch(metadata.getTag())
       {
           case "IBG_MANAGEMENT_INTERFACE_WEB_HTTP":

               // Only exactly 1 reads as "Enable". Any other stored value, such as 0 or 2, reads
               // as "Disable". The same test applies to every case below.
               if(service_enable[MANAGEMENT_INTERFACE_WEB_HTTP] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");

               break;

           case "IBG_MANAGEMENT_INTERFACE_WEB_HTTPS":
               if(service_enable[MANAGEMENT_INTERFACE_WEB_HTTPS] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTP":
               if(service_enable[MANAGEMENT_INTERFACE_RESTFUL_HTTP] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_RESTFUL_HTTPS":
               if(service_enable[MANAGEMENT_INTERFACE_RESTFUL_HTTPS] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_SNMP":
               if(service_enable[MANAGEMENT_INTERFACE_SNMP] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_MODBUS_SLAVE":
               if(service_enable[MANAGEMENT_INTERFACE_MODBUS_SLAVE] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_MODBUS_MASTER":
               if(service_enable[MANAGEMENT_INTERFACE_MODBUS_MASTER] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_MQTT_CLI":
               if(service_enable[MANAGEMENT_INTERFACE_MQTT] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_UTILITY":
               if(service_enable[MANAGEMENT_INTERFACE_UTILITY] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;

           case "IBG_MANAGEMENT_INTERFACE_LLDP":
               if(service_enable[MANAGEMENT_INTERFACE_LLDP] == 1)
                   metadata.setValue("Enable");
               else
                   metadata.setValue("Disable");
               break;
           // An unknown tag returns false even though the native read already succeeded and
           // refreshed the field.
           default:
               return false;
       }
       return true;

   }

     /**
      * Copies only the first ten entries. A shorter array throws ArrayIndexOutOfBoundsException,
      * and extra entries in a longer one are ignored.
      */
     private void getServiceEnable_callback(int get_service_enable[]){

           for(int i = 0; i < SERVICE_ENABLE_TOTAL_LENGTH; i++)
           {
               service_enable[i] = get_service_enable[i];
               System.out.println("service_enable[" + i + "] = " + service_enable[i]);
           }
    }

    /**
     * Filled by getAccountLockout_callback and read by getAccountLockout. setAccountLockout uses
     * its own locals of the same names.
     */
    short retryThreshold;
    short lockoutTime;

    public int setAccountLockout(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        System.out.println("setAccountLockout start");
        // Boxed locals that shadow the short fields. A tag missing from the vector sends 0 for
        // that setting.
        Integer retryThreshold = 0;
        Integer lockoutTime = 0;

        for(int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA item = v.elementAt(i);
            switch(item.getTag())
            {
                case "IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD":
                    retryThreshold = (int)item.getValue();
                    System.out.println("IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD : retryThreshold = " + retryThreshold);
                    break;

                case "IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME":
                    lockoutTime = (int)item.getValue();
                    System.out.println("IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME : lockoutTime = " + lockoutTime);
                    break;

                default:
                    // An unknown tag aborts with -1 before any native call, as in
                    // setServiceEnable.
                    return -1;
            }
        }

        System.out.println("setAccountLockout dll_set_account_lock");
        System.out.println("setAccountLockout dll_set_account_lock retryThreshold = " + retryThreshold.shortValue());
        System.out.println("setAccountLockout dll_set_account_lock lockoutTime = " + lockoutTime.shortValue());

        // shortValue() keeps only the low 16 bits. For example, a lockout time of 40000 becomes
        // 40000 - 65536 = -25536, and values up to 32767 pass unchanged.
        if(dll_set_account_lock(dev.ip, dev.mac, dev.username,  dev.getPassword(), retryThreshold.shortValue(), lockoutTime.shortValue(), 5000) != 0)
        {
            System.out.println("setAccountLockout dll_set_account_lock failed");
            return -1;
        }

        System.out.println("setAccountLockout dll_set_account_lock ok");
        return 1;
    }

    public boolean getAccountLockout(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){



        // Returns false without touching metadata if the native read fails. Otherwise the values
        // come from the fields set by getAccountLockout_callback.
        if(dll_get_account_lock(dev.ip, dev.mac, dev.username, dev.getPassword()) != 0)
            return false;

        switch(metadata.getTag())
        {
            case "IBG_ACCOUNTLOCKOUT_RETRY_THRESHOLD":
                // The short field is boxed, so the metadata receives a Short, not an Integer.
                metadata.setValue(retryThreshold);
                break;

            case "IBG_ACCOUNTLOCKOUT_LOCKOUT_TIME":
                metadata.setValue(lockoutTime);
                break;

            default:return false;
        }
        return true;

    }

    /**
     * The parameters share the field names, so `this.` is required. Without it the assignments
     * would only overwrite the parameters.
     */
    private void getAccountLockout_callback(short retryThreshold, short lockoutTime){
        System.out.println("getAccountLockout_callback return retryThreshold = " + retryThreshold);
        System.out.println("getAccountLockout_callback return lockoutTime = " + lockoutTime);
        this.retryThreshold = retryThreshold;
        this.lockoutTime = lockoutTime;
    }

    /**
     * Initialised to "", so a successful get before any callback yields empty strings rather than
     * null.
     */
    String loginFailMsg = "";
    String sysNotifyMsg = "";
    public int setSystemNofification(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        System.out.println("setSystemNofification start");
        // Shadow the fields. A message tag missing from the vector is sent as "".
        String loginFailMsg = "";
        String sysNotifyMsg = "";

        for(int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA item = v.elementAt(i);
            switch(item.getTag())
            {
                case "IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE":
                    loginFailMsg = (String)item.getValue();
                    break;

                case "IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE":
                    sysNotifyMsg = (String)item.getValue();
                    break;

                // An unknown tag aborts with -1 before the native call.
                default:
                    return -1;
            }
        }

        System.out.println("setSystemNofification dll_set_system_notification");
        System.out.println("setSystemNofification dll_set_system_notification loginFailMsg = " + loginFailMsg);
        System.out.println("setSystemNofification dll_set_system_notification sysNotifyMsg = " + sysNotifyMsg);

        if(dll_set_system_notification(dev.ip, dev.mac, dev.username, dev.getPassword(), loginFailMsg, sysNotifyMsg, 5000) != 0)
        {
            System.out.println("setSystemNofification dll_set_system_notification failed");
            return -1;
        }


        System.out.println("setSystemNofification dll_set_system_notification ok");
        return 1;
    }

    public boolean getSystemNofification(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){

        // Returns false without touching metadata if the native read fails. Otherwise it copies
        // the fields that getSystemNofification_callback last stored.
        if(dll_get_system_notification(dev.ip, dev.mac, dev.username, dev.getPassword()) != 0)
            return false;

        switch(metadata.getTag())
        {
            case "IBG_SYSTEM_NOTIFICATION_LOGIN_FAIL_MESSAGE":
                metadata.setValue(loginFailMsg);
                break;

            case "IBG_SYSTEM_NOTIFICATION_LOGIN_MESSAGE":
                metadata.setValue(sysNotifyMsg);
                break;

            default:
                return false;
        }

        return true;

    }

    /**
     * Both arrays are decoded with the platform default charset, so non-ASCII messages depend on
     * the host's settings.
     */
    private void getSystemNofification_callback(byte[] byte_loginFailMsg, byte[] byte_sysNotifyMsg){

        loginFailMsg = new String(byte_loginFailMsg);
        sysNotifyMsg = new String(byte_sysNotifyMsg);

        System.out.println("getSystemNofification_callback  loginFailMsg = " + loginFailMsg);
        System.out.println("getSystemNofification_callback  sysNotifyMsg = " + sysNotifyMsg);
    }

    /**
     * Fixed at ten rows and filled row by row by getAccessibleIPTable_callback. The string arrays
     * start as all null, and that null state is what getAccessibleIPTable checks for.
     */
    int active[] = new int[10];
    String ip_fliter[] = new String[10];
    String netmask_fliter[] = new String[10];

    // Load the native library matching the JVM architecture
    static {
        // Only an os.arch containing "x64" or "amd64" selects IOJni_x64. Any other value, such as
        // "x86", loads IOJni_x86. If the library is not on java.library.path, loadLibrary throws
        // UnsatisfiedLinkError and the class fails to initialise.
        if (!System.getProperty("os.arch").contains("x64") && !System.getProperty("os.arch").contains("amd64")) {
            System.out.println("try to load x86_library");
            System.loadLibrary("IOJni_x86");
        } else {
            System.out.println("try to load x64_library");
            System.loadLibrary("IOJni_x64");
        }
    }

    public int setAccessibleIPTable(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){

        // Fresh arrays that shadow the fields. Rows beyond what the vector supplies are sent as
        // active 0 and null strings.
        int[] active = new int[10];
        String[] ip_fliter = new String[10];
        String[] netmask_fliter = new String[10];
        // Each counter advances only for its own tag, so rows pair by order of appearance. For
        // example, three ACTIVE items and two IPADDR items send ip_fliter[2] as null for the third
        // row.
        int active_cnt = 0;
        int ip_cnt = 0;
        int netmask_cnt = 0;

        for(int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA item = v.elementAt(i);
            switch(item.getTag())
            {
                case "IBG_ACCESSIBLEIPTABLE_ACTIVE":
                    // An eleventh item with the same tag indexes past the ten-element array and
                    // throws ArrayIndexOutOfBoundsException.
                    active[active_cnt] = (int)item.getValue();
                    active_cnt++;
                    break;

                case "IBG_ACCESSIBLEIPTABLE_IPADDR":
                    ip_fliter[ip_cnt] = (String)item.getValue();
                    ip_cnt++;
                    break;

                case "IBG_ACCESSIBLEIPTABLE_NETMASK":
                    netmask_fliter[netmask_cnt] = (String)item.getValue();
                    netmask_cnt++;
                    break;

                // An unknown tag aborts with -1 before the native call.
                default:
                    return -1;
            }
        }

        if(dll_set_accessible_ip(dev.ip, dev.mac, dev.username, dev.getPassword(), active, ip_fliter, netmask_fliter, 5000) != 0)
        {
            System.out.println("setAccessibleIPTable dll_set_accessible_ip failed");
            return -1;
        }

        return 1;
    }

    public boolean getAccessibleIPTable(MXSTUDIO_DEVICE dev, MXSTUDIO_METADATA metadata){

        // Returns false if the native read fails. Otherwise the three field arrays hold whatever
        // the row callbacks last wrote.
        if(dll_get_accessible_ip(dev.ip, dev.mac, dev.username, dev.getPassword()) != 0)
            return false;


        MetadataValue mdataVal;
        Object value = null;
        int i;

        switch(metadata.getTag())
        {
            case "IBG_ACCESSIBLEIPTABLE_ACTIVE":

                mdataVal = new MetadataValue();
                mdataVal.createMetaValue(metadata.getName(), true);

                // Always emits ten entries, whatever the number of rows the callback filled. A row
                // never filled keeps its 0 and reads as "Disable".
                for(i = 0; i < 10; i++)
                {
                    if(active[i] == 1)
                        mdataVal.insertMetaValue(metadata.getName(), "Enable");
                    else
                        mdataVal.insertMetaValue(metadata.getName(), "Disable");
                }

                value = mdataVal;

                break;

            case "IBG_ACCESSIBLEIPTABLE_IPADDR":

                mdataVal = new MetadataValue();
                mdataVal.createMetaValue(metadata.getName(), true);
                for(i = 0; i < 10; i++)
                {
                    // One unfilled row, still null, fails the whole read with false, and the
                    // entries inserted so far are discarded.
                    if(ip_fliter[i] == null)
                        return false;

                    // Blanks the field entry itself, not just the output. The empty string
                    // persists until the next callback for that row.
                    if(ip_fliter[i].equals("0.0.0.0"))
                        ip_fliter[i] = "";

                    mdataVal.insertMetaValue(metadata.getName(), ip_fliter[i]);
                }

                value = mdataVal;

                break;

            case "IBG_ACCESSIBLEIPTABLE_NETMASK":

                mdataVal = new MetadataValue();
                mdataVal.createMetaValue(metadata.getName(), true);


                for(i = 0; i < 10; i++)
                {
                    if(netmask_fliter[i] == null)
                        return false;

                    if(netmask_fliter[i].equals("0.0.0.0"))
                        netmask_fliter[i] = "";
                    mdataVal.insertMetaValue(metadata.getName(), netmask_fliter[i]);
                }

                value = mdataVal;

                break;
            default:return false;
        }

        // All three matched cases set value, so this check only matters if a case is added without
        // assigning it.
        if(value != null)
            metadata.setValue(value);
        else
            return false;

        return true;

    }

    /**
     * index must be 0 to 9, or the array write throws ArrayIndexOutOfBoundsException. Strings are
     * decoded with the platform default charset.
     */
    private void getAccessibleIPTable_callback(int index, int active, byte[] ip, byte[] netmask) {
        this.active[index] = active;
        this.ip_fliter[index] = new String(ip);
        this.netmask_fliter[index] = new String(netmask);
    }

    public int setSNMP(MXSTUDIO_DEVICE dev, Vector<MXSTUDIO_METADATA> v){
        // A new agent per call, so any field whose tag is absent keeps SNMPAgent's own default.
        SNMPAgent snmp_agent = new SNMPAgent();
        int tmp;
        for(int i = 0; i < v.size(); i++)
        {
            MXSTUDIO_METADATA item = v.elementAt(i);
            switch(item.getTag())
            {
                case "IBG_SNMP_VERSION":
                    // an unset spinner value counts as 0
                    if(item.getValue() == null)
                        tmp = 0;
                    else
                        tmp = (int)item.getValue();
                    // Maps the zero-based selection to the version number: 0 becomes 1, 1 becomes
                    // 2, and 2 becomes 3. Any other value leaves the version as the agent's
                    // default. For example, a value of 1 sets version 2.
                    if(tmp == 0)
                        snmp_agent.setVersion(1);
                    else if(tmp == 1)
                        snmp_agent.setVersion(2);
                    else if(tmp == 2)
                        snmp_agent.setVersion(3);

                    System.out.println("SNMP version: " + snmp_agent.getVersion());

                    break;

                case "IBG_SNMP_CONTACT":
                    snmp_agent.setContact((String)item.getValue());
                    System.out.println("SNMP contact: " + snmp_agent.getContact());
                    break;

                case "IBG_SNMP_LOCATION":
                    snmp_agent.setLocation((String)item.getValue());
                    System.out.println("SNMP location: " + snmp_agent.getLocation());
                    break;

                // The boolean picks the side: true carries the R tags and false the W tags. The RO
                // and RW cases below use the same split.
                case "IBG_SNMP_RCOMMUNITY":
                    snmp_agent.setCommunity(true, (String)item.getValue());
                    System.out.println(snmp_agent.getCommunity(true));
                    break;

                case "IBG_SNMP_WCOMMUNITY":
                    snmp_agent.setCommunity(false, (String)item.getValue());
                    System.out.println(snmp_agent.getCommunity(false));
                    break;

                //******* SNMPv3 Read Only *******//

                case "IBG_SNMP_RO_USERNAME":
                    snmp_agent.setUsername(true, (String)item.getValue());
                    System.out.println("SNMP rousername: " + snmp_agent.getUsername(true));
                    break;

                case "IBG_SNMP_RO_PASSWORD":
                    // These values arrive as char[], unlike the String tags above, and a String
                    // here throws ClassCastException. passString is declared inside the switch
                    // block, so the RW_PASSWORD case below can reuse it.
                    String passString = new String((char[])item.getValue());
                    snmp_agent.setPassword(true, passString);
                    System.out.println("SNMP ropwd: ******");
                    break;

                case "IBG_SNMP_RO_AUTHMODE":
                    snmp_agent.setAuthMode(true, (int)item.getValue());
                    System.out.println("SNMP roauthmode: " + snmp_agent.getAuthMode(true));
                    break;

                case "IBG_SNMP_RO_PRIVMODE":
                    snmp_agent.setPrivMode(true, (int)item.getValue());
                    System.out.println("snmp roprivmode: " + snmp_agent.getPrivMode(true));
                    break;

                case "IBG_SNMP_RO_PRIVACY":
                    String privString = new String((char[])item.getValue());
                    snmp_agent.setPrivacy(true, privString);
                    System.out.println("smmp roprivacy: ******");
                    break;

                //******* SNMPv3 Read Write *******//
                case "IBG_SNMP_RW_USERNAME":
                    snmp_agent.setUsername(false, (String)item.getValue());
                    System.out.println("SNMP rwusername: " + snmp_agent.getUsername(false));
                    break;

                case "IBG_SNMP_RW_PASSWORD":
                    // Reuses passString, which is declared in the RO_PASSWORD case. A switch block
                    // is one scope, so the declaration is visible here even when that case did not
                    // run.
                    passString = new String((char[])item.getValue());
                    snmp_agent.setPassword(false, passString);
                    System.out.println("SNMP rwpwd: ******");
                    break;

                case "IBG_SNMP_RW_AUTHMODE":
                    snmp_agent.setAuthMode(false, (int)item.getValue());
                    System.out.println("SNMP rwauthmode: " + snmp_agent.getAuthMode(false));
                    break;

                case "IBG_SNMP_RW_PRIVMODE":
                    snmp_agent.setPrivMode(false, (int)item.getValue());
                    System.out.println("snmp rwprivmode: " + snmp_agent.getPrivMode(false));
                    break;

                case "IBG_SNMP_RW_PRIVACY":
                    // Reuses privString, which is declared in the RO_PRIVACY case, by the same
                    // switch-scope rule.
                    privString = new String((char[])item.getValue());
                    snmp_agent.setPrivacy(false, privString);
                    System.out.println("smmp rwprivacy: ******");
                    break;
            }
        }

        // Prints the agent's public username fields directly. These are the same values set
        // through setUsername above.
        System.out.println("ro: " + snmp_agent.ro_username);
        System.out.println("rw: " + snmp_agent.rw_username);

        // There is no default case in the switch, so unknown tags were silently skipped. This
        // differs from the other setters, which return -1 on an unknown tag.
        if(dll_set_snmp(dev.ip, dev.mac, dev.username, dev.getPassword(), snmp_agent, 5000) != 0){
            System.out.println("setSNMP dll_set_snmp failed");
            return -1;
        }

        return 1;
    }

}
