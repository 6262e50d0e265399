/*
 * Adapts the MOXA_CMD_HANDLER interface onto one native library. Each public command method passes
 * its arguments unchanged to the matching dll_ method and returns that method's integer result
 * untouched. The class initializer chooses and loads the library before any native method can run.
 * The private *_callback methods take byte arrays and relay them to the NetCmd set by setNetCmd,
 * doing nothing while none is set.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.platform.command.callback.BCAST_SEARCH_CALLBACK_INTERFACE;
import com.peldara.mxstudio.platform.command.callback.FIRMWARE_EXEC_STATUS_CALLBACK;
import com.peldara.mxstudio.platform.command.callback.UNICAST_SEARCH_CALLBACK_INTERFACE;

import java.util.LinkedList;

public class LegacyMoxaCmdHandler implements MOXA_CMD_HANDLER {

    /**
     * Receiver for the callback methods below. It stays null until setNetCmd is called, and each
     * callback checks for that, so bytes that arrive earlier are dropped.
     */
    private NetCmd cmd;
    protected final LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE> bcast_search_callback_list = new LinkedList<BCAST_SEARCH_CALLBACK_INTERFACE>();
    protected final LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE> ucast_search_callback_list = new LinkedList<UNICAST_SEARCH_CALLBACK_INTERFACE>();
    protected final LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK> fw_upgrade_callback_list = new LinkedList<FIRMWARE_EXEC_STATUS_CALLBACK>();

    /**
     * The public wrappers pass the return codes of the dll_ methods straight through, so callers
     * see and must interpret the native values themselves.
     */
    private native int dll_initialize();

    private native void dll_finished();

    private native int dll_search_device(int timeout);

    private native int dll_unicast_search_by_list(String[] IPList, int retry, int timeout);

    private native int dll_unicast_search(String startIP, String endIP, int retry, int timeout);

    private native int dll_device_get_info(String ip, String mac, String host, int timeout);

    private native int dll_config_export(String ip, String mac, String host, String username,
            String password, String filePath, int timeout);

    private native int dll_config_import(String ip, String mac, String modelname, String host, String username,
            String password, String filePath, int timeout);
    
    private native int dll_partial_config_import(String ip, String mac, String modelname, String host, String username,
            String password, String configure, int timeout);

    private native int dll_firmware_upgrade(String ip, String mac, String host, String username,
            String password, String filePath, int timeout);

    private native int dll_modify_network(String ip, String mac, String host, String username,
            String password, int autoIPflag, String ip_setting, String netmask_setting,
            String gateway_setting, String dns1_setting, String dns2_setting, int timeout);

    private native int dll_verify_password(String ip, String mac, String host, String username,
            String password);

    private native int dll_change_password(String ip, String mac, String host, String serial,
            String username, String password, String new_password, int timeout);

    private native int dll_switch_locate(String ip, String mac, String username, String password);

    private native int dll_set_arp_table(String ip, String mac, String host);

    private native int dll_delete_arp_table(String ip);

    static {
        // Runs once, when the class is initialized. It prints the JVM architecture, then picks the
        // library by substring match: an os.arch of "amd64", or any value containing "x64", loads
        // netcmdx64, while a value such as "x86" falls through to netcmd. If the library cannot be
        // found, an UnsatisfiedLinkError is thrown and the class cannot be used.
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")) {
            // System.loadLibrary maps the name to the platform's file name, for example
            // netcmdx64.dll on Windows or libnetcmdx64.so on Linux, and searches java.library.path
            // for it.
            System.loadLibrary("netcmdx64");
        } else {
            System.loadLibrary("netcmd");
        }
    }

    /**
     * MoxaCmdHandlerFactory calls this once, when it builds this handler, before it hands the
     * handler out for other commands.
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
        return dll_unicast_search_by_list(IPList, retry, timeout);
    }

    @Override
    public int unicast_search(String startIP, String endIP, int retry, int timeout) {
        return dll_unicast_search(startIP, endIP, retry, timeout);
    }

    @Override
    public int device_get_info(String ip, String mac, String host, int timeout) {
        return dll_device_get_info(ip, mac, host, timeout);
    }

    @Override
    public int config_export(String ip, String mac, String host, String username,
            String password, String filePath, int timeout) {
        return dll_config_export(ip, mac, host, username, password, filePath, timeout);
    }

    @Override
    public int config_import(String ip, String mac, String modelname, String host, String username,
            String password, String filePath, int timeout) {
        return dll_config_import(ip, mac, modelname, host, username, password, filePath, timeout);
    }
    
     /**
      * Differs from config_import only in passing configure instead of filePath; PartialConfig
      * fills configure with the absolute path of a temporary command file.
      */
     @Override
    public int partial_config_import(String ip, String mac, String modelname, String host, String username,
             String password, String configure, int timeout) {
         return dll_partial_config_import(ip, mac, modelname, host, username, password, configure, timeout);
    }


    @Override
    public int firmware_upgrade(String ip, String mac, String host, String username,
            String password, String filePath, int timeout) {
        return dll_firmware_upgrade(ip, mac, host, username, password, filePath, timeout);
    }

    @Override
    public int modify_network(String ip, String mac, String host, String username,
            String password, int autoIPflag, String ip_setting, String netmask_setting,
            String gateway_setting, String dns1_setting, String dns2_setting, int timeout) {
        return dll_modify_network(ip, mac, host, username, password, autoIPflag, ip_setting,
                netmask_setting, gateway_setting, dns1_setting, dns2_setting, timeout);
    }

    /**
     * Takes no timeout argument, whereas NewMoxaCommandHandler sends a fixed 15 for the same
     * command.
     */
    @Override
    public int verify_password(String ip, String mac, String host, String username,
            String password) {
        return dll_verify_password(ip, mac, host, username, password);
    }

    @Override
    public int change_password(String ip, String mac, String host, String serial,
            String username, String password, String new_password, int timeout) {
        return dll_change_password(ip, mac, host, serial, username, password, new_password, timeout);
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

    /**
     * Forwards the byte array, unparsed, to the NetCmd method of the same name, and discards the
     * data when no NetCmd is set; the other three callback methods below follow the same pattern.
     */
    private void unicast_search_callback(byte[] b) {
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

    /**
     * MoxaCmdHandlerFactory.setNetCmdToCmdHandlers passes the same NetCmd here and to the other
     * handler, so both handlers report to one receiver.
     */
    @Override
    public void setNetCmd(NetCmd cmd) {
        this.cmd = cmd;
    }

	/**
	 * None of the native calls in this class take a port argument, so the search and TCP ports
	 * given here are not stored.
	 */
	@Override
	public void setSearchPort(int port) {
		
	}

	@Override
	public void setTcpPort(int port) {
		
	}

	@Override
	public int register_web_session_id(String ip, String mac, String host,
			String username, String password, int session_id, int timeout) {
		
		return 0;
	}

	@Override
	public int add_account(String ip, String mac, String host, String username, 
			String password, String usernameToAdd, String passwordToAdd, int privilege, 
			boolean isActive, int timeout) {
		
		return 0;
	}

	@Override
	public int modify_account(String ip, String mac, String host,
			String username, String password, String usernameToModify,
			String passwordToModify, int privilege, boolean isActive,
			int timeout) {
		return 0;
	}

	@Override
	public int delete_account(String ip, String mac, String host,
			String username, String password, String usernameToDelete,
			int timeout) {
		return 0;
	}
    
    
}
