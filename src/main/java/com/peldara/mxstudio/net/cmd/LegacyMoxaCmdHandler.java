/*
 * Forwards device commands to a native library chosen by CPU architecture when the class is first
 * loaded. Most public methods pass their arguments to the matching native method and return its
 * int status unchanged; search_device with interfaces first turns each address into text. The
 * private byte-array methods have no Java caller in this class; they are the callbacks for the
 * native library to call, and they relay to the NetCmd given to setNetCmd. Until a NetCmd is set,
 * data arriving through them is dropped.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;

import java.net.InterfaceAddress;
import java.util.LinkedList;

/*
 * Implements old moxa command handler
 * 
 */
public class LegacyMoxaCmdHandler implements MOXA_CMD_HANDLER {
    
    static {
    	System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        // A value such as "amd64" loads netcmdx64, and any value without x64 or amd64 (for example
        // "x86") loads netcmd. If loading fails, System.loadLibrary throws UnsatisfiedLinkError
        // and the class cannot be initialized.
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64"))
            System.loadLibrary("netcmdx64");
        else
            System.loadLibrary("netcmd");
    }
    
    /**
     * Each native method is bound by JNI name to the loaded library, so renaming one or changing
     * its parameter list breaks the link at call time.
     */
    private native int dll_initialize();
    private native void dll_finished();
    private native int dll_search_device(int timeout);
    /**
     * The array length is passed separately because the native side receives a plain count;
     * callers pass the length of the same array.
     */
    private native int dll_search_device_by_network_interfaces(String []ias, int length, int timeout);
    private native int dll_unicast_search_by_list(String[] IPList, int length, int timeout);
    private native int dll_unicast_search(String startip, String endip, int interval, int timeout);
    private native int dll_device_get_info(String ip, String mac, String serial, int timeout);
    private native int dll_config_export(String ip, String mac, String serial, String username, String password, String config_filename, int timeout);
    private native int dll_config_import(String ip, String mac, String model, String host, String username, String password, String config_filename, int timeout);
    private native int dll_partial_config_import(String ip, String mac, String model, String host, String username, String password, String config_filename, int timeout);
    private native int dll_firmware_upgrade(String ip, String mac, String serial, String username, String password, String firmware_filename, int timeout);
    private native int dll_modify_network(String ip, String mac, String serial,
			String username, String password, int autoip, String newip,
			String newnetmask, String newgateway, String newdns1,
			String newdns2, int timeout);
    private native int dll_verify_password(String ip, String mac, String serial, String username, String password);
    private native int dll_change_password(String ip, String mac, String serial, String device_type, String old_username, String old_pass, String new_pass, int timeout);
    private native int dll_switch_locate(String ip, String mac, String username, String password);
    private native int dll_set_arp_table(String ip, String mac, String host);
    private native int dll_delete_arp_table(String ip);
    
    /**
     * The fields are final, so each list object is fixed at construction; only its contents can
     * change.
     */
    protected final LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE> bcast_search_callback_list;
    protected final LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE> ucast_search_callback_list;
    protected final LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK> fw_upgrade_callback_list;
    /**
     * Receiver for native callbacks; null until setNetCmd is called, and it can be replaced at any
     * time.
     */
    private NetCmd cmd;

    /* constructor */
    public LegacyMoxaCmdHandler() {
    	// All three lists start empty.
    	bcast_search_callback_list = new LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE>();
    	ucast_search_callback_list = new LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE>();
    	fw_upgrade_callback_list = new LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK>();
    }
    
    /* 
     * public functions
     * refer to the DLL API structure
     */
    @Override
    public int initialize() {
        return dll_initialize();
    }

    @Override
    public int search_device(int timeout) {
        return dll_search_device(timeout);
    }            

    @Override
    public int unicast_search_by_list(String[] IPList, int retry, int timeout) {
    	// The length is read from the array in Java, so a null IPList throws NullPointerException
    	// before the native call.
    	return dll_unicast_search_by_list(IPList, IPList.length, timeout);
    }

    @Override
    public int unicast_search(String startIP, String endIP, int try_interval, int timeout) {
        return dll_unicast_search(startIP, endIP, try_interval, timeout);
    }

    @Override
    public int device_get_info(String ip, String mac, String host, int timeout) {
        // The host argument fills the native parameter named serial.
        return dll_device_get_info(ip, mac, host, timeout);
    }
    
    @Override
    public int config_export(String ip, String mac, String host, String username, String password, 
            String filePath, int timeout) {
        // As in device_get_info, host fills the native serial position and filePath is the config
        // file name.
        return dll_config_export(ip, mac, host, username, password, filePath, timeout);
    }

    @Override
    public int config_import(String ip, String mac, String model, String host, String username, String password,
                            String filePath, int timeout) {
        // Arguments map one-to-one onto the native import call in the same order.
        return dll_config_import(ip, mac, model, host, username, password, filePath, timeout);
    }
    
    @Override
    public int partial_config_import(String ip, String mac, String model, String host, String username, String password,
                            String filePath, int timeout) {
        return dll_partial_config_import(ip, mac, model, host, username, password, filePath, timeout);
    }
    
    @Override
    public int firmware_upgrade(String ip, String mac, String host, String username, String password, 
            String filePath, int timeout) {
        // host goes into the native serial position, and filePath names the firmware file.
        return dll_firmware_upgrade(ip, mac, host, username, password, filePath, timeout);
    }

    @Override
    public int modify_network(String ip, String mac, String host,
			String username, String password, int autoip, String newip,
			String newnetmask, String newgateway, String newdns1,
			String newdns2, int timeout) {
		// autoip is passed as an int flag, together with the new address, netmask, gateway and
		// both DNS values as strings.
		return dll_modify_network(ip, mac, host,
				username, password, autoip, newip, newnetmask, newgateway,
				newdns1, newdns2, timeout);
    }

    @Override
    public int verify_password(String ip, String mac, String host, String username, String password) {
        // This native call takes no timeout.
        return dll_verify_password(ip, mac, host, username, password);
    }

    @Override
    public int change_password(String ip, String mac, String host, String serial, String username, String oldpass, String newpass, int timeout) {
        // The mapping is positional: host fills the native serial parameter, serial fills
        // device_type, and username fills old_username.
        return dll_change_password(ip, mac, host, serial, username, oldpass, newpass, timeout);
    }
    
    @Override
    public int switch_locate(String ip, String mac, String username, String password) {
        return dll_switch_locate(ip, mac, username, password);
    }
    
    @Override
    public int set_arp_table(String ip, String mac, String host) {
        return dll_set_arp_table(ip, mac, host);
    }
    
    @Override
    public int delete_arp_table(String ip) {
        return dll_delete_arp_table(ip);
    }

    /*
     * call back functions registered to dll
     */
    private void unicast_search_callback(byte[] b) {
        // The null check lets a callback that arrives before setNetCmd be ignored instead of
        // throwing.
        if (cmd != null) {
            cmd.unicast_search_callback(b);
        }
    }

    private void bcast_search_callback(byte[] b) {
        if (cmd != null) {
        	cmd.bcast_search_callback(b);
        }
    }
 
    private void firmware_upgrade_callback(byte[] b) {
        if (cmd != null) {
        	cmd.firmware_upgrade_callback(b);
        }
    }

    private void get_info_callback(byte[] b) {
        if (cmd != null) {
        	cmd.get_info_callback(b);
        }
    }

	@Override
	public void setNetCmd(NetCmd cmd) {
		this.cmd = cmd;
	}

    @Override
    public int search_device(InterfaceAddress[] ias, int timeout) {
        // One slot per interface. An empty array gives an empty address list and a length of 0,
        // and a null ias throws NullPointerException.
        String addrs[] = new String[ias.length];
        int i = 0;
        for (InterfaceAddress ia : ias) {
            addrs[i++] = ia.getAddress().getHostAddress();
        }
        return dll_search_device_by_network_interfaces(addrs, ias.length, timeout);
    }

    @Override
    public int register_web_session_id(String ip, String mac, String host, String username, String password, int session_id, int timeout) {
        return 0;
    }

	@Override
	public void setTcpPort(int port) {		
	}
	
	@Override
	public void setSearchPort(int port) {
	}

    @Override
    public int add_account(String ip, String mac, String host, String username, String password, 
            String usernameToAdd, String passwordToAdd, int privilege, boolean activated, int timeout)
    {
        return 0;
    }
    
    @Override
    public int modify_account(String ip, String mac, String host, String username, String password,
            String usernameToModify, String passwordToModify, int privilege, boolean activated, int timeout)
    {
        return 0;
    }
    
    @Override
    public int delete_account(String ip, String mac, String host, String username, String password,
            String usernameToDelete, int timeout)
    {
        return 0;
    }
}
