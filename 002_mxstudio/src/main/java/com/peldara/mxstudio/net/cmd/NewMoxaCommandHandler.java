/*
 * Adapts MOXA_CMD_HANDLER onto a second native library whose calls also carry a port.
 * search_device uses udpPort, the unicast searches read the HTTPS port from UserPreference on each
 * call, and the other device commands use tcpPort. Both ports are mutable fields on one shared
 * instance. MoxaCmdHandlerFactory.getHandler resets tcpPort to the target device's port each time
 * it returns this handler, so a command must follow its own getHandler call. The configuration,
 * firmware, password, session and account commands raise their timeout to at least 15 before the
 * native call, and register_web_session_id folds the native code into 1 or -1.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.platform.preference.UserPreference;

public class NewMoxaCommandHandler implements MOXA_CMD_HANDLER {

    private NetCmd cmd;
    /**
     * Starts as the HTTPS port from the user preference at construction time, and setTcpPort later
     * overwrites it. Every command except the searches and the ARP ones sends to this port.
     */
    private int tcpPort = UserPreference.getInstance().getHTTPSPort();
    /**
     * Default port for broadcast search. setSearchPort replaces it, and only search_device uses
     * it.
     */
    private int udpPort = 40404;

    private native int dll_initialize();

    private native void dll_finished();

    private native int dll_search_device(int searchPort, int timeout);

    private native int dll_unicast_search_by_list(String[] IPList, int tcpPort, int retry, int timeout);

    private native int dll_unicast_search(String startIP, String endIP, int tcpPort, int retry, int timeout);

    private native int dll_device_get_info(String ip, int tcpPort, String mac, String host, int timeout);

    private native int dll_config_export(String ip, int tcpPort, String mac, String host, String username,
            String password, String filePath, boolean verbose, int timeout);

    private native int dll_config_import(String ip, int tcpPort, String mac, String modelname, String host, String username,
            String password, String filePath, int timeout);

    private native int dll_partial_config_import(String ip, int tcpPort, String mac, String modelname, String host, String username,
            String password, String configure, int timeout);

    private native int dll_firmware_upgrade(String ip, int tcpPort, String mac, String host, String username,
            String password, String filePath, int timeout);

    private native int dll_modify_network(String ip, int tcpPort, String mac, String host, String username,
            String password, int autoIPflag, String ip_setting, String netmask_setting,
            String gateway_setting, String dns1_setting, String dns2_setting, int timeout);

    private native int dll_verify_password(String ip, int tcpPort, String mac, String host, String username,
            String password, int timeout);

    private native int dll_change_password(String ip, int tcpPort, String mac, String host, String username,
            String password, String serial, String new_password, int timeout);
    
    private native int dll_switch_locate(String ip, int tcpPort, String mac, String username, String password);

    private native int dll_add_account(String ip, int tcpPort, String mac, String host, String username,
            String password, String usernameToAdd, String passwordToAdd, int privilege, boolean isActive, int timeout);
    
    private native int dll_modify_account(String ip, int tcpPort, String mac, String host, String username,
            String password, String usernameToModify, String passwordToModify, int privilege, boolean isActive, int timeout);
    
    private native int dll_remove_account(String ip, int tcpPort, String mac, String host, String username,
            String password, String usernameToDelete, int timeout);
    
    private native int dll_register_session(String ip, int tcpPort, String mac, String host, String username,
            String password, int session_id, int timeout);

    private native int dll_set_arp_table(String ip, String mac, String host);

    private native int dll_delete_arp_table(String ip);

    static {
        // Same architecture test as in the legacy handler, but it loads new_netcmdx64 or
        // new_netcmd, so the factory's two handlers bind to different libraries.
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64")) {
            System.loadLibrary("new_netcmdx64");
        } else {
            System.loadLibrary("new_netcmd");
        }
    }

    @Override
    public int initialize() {
        return dll_initialize();
    }

    @Override
    public int search_device(int timeout) {
        return dll_search_device(udpPort, timeout);
    }

    @Override
    public int unicast_search_by_list(String[] IPList, int retry, int timeout) {
        // Reads the HTTPS port from UserPreference at call time instead of using tcpPort, so a
        // port set through setTcpPort or getHandler does not apply to either unicast search.
        return dll_unicast_search_by_list(IPList, UserPreference.getInstance().getHTTPSPort(), retry, timeout);
    }

    @Override
    public int unicast_search(String startIP, String endIP, int retry, int timeout) {
        return dll_unicast_search(startIP, endIP, UserPreference.getInstance().getHTTPSPort(), retry, timeout);
    }

    @Override
    public int device_get_info(String ip, String mac, String host, int timeout) {
        return dll_device_get_info(ip, tcpPort, mac, host, timeout);
    }

    @Override
    public int config_export(String ip, String mac, String host, String username,
            String password, String filePath, int timeout) {
        // Raises short timeouts to a floor of 15. A caller passing 5 sends 15, one passing 30
        // sends 30 unchanged, and zero or negative values also become 15.
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        // The verbose flag is always true for exports, because the interface method has no
        // parameter for it.
        return dll_config_export(ip, tcpPort, mac, host, username, password, filePath, true, timeout);
    }

    @Override
    public int config_import(String ip, String mac, String modelname, String host, String username,
            String password, String filePath, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_config_import(ip, tcpPort, mac, modelname, host, username, password, filePath, timeout);
    }

    @Override
    public int partial_config_import(String ip, String mac, String modelname, String host, String username,
             String password, String configure, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_partial_config_import(ip, tcpPort, mac, modelname, host, username, password, configure, timeout);
    }

    @Override
    public int firmware_upgrade(String ip, String mac, String host, String username,
            String password, String filePath, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_firmware_upgrade(ip, tcpPort, mac, host, username, password, filePath, timeout);
    }

    @Override
    public int modify_network(String ip, String mac, String host, String username,
            String password, int autoIPflag, String ip_setting, String netmask_setting,
            String gateway_setting, String dns1_setting, String dns2_setting, int timeout) {
        // Unlike the configuration commands, this one passes its timeout through without the floor
        // of 15, as device_get_info does.
        return dll_modify_network(ip, tcpPort, mac, host, username, password, autoIPflag, ip_setting,
                netmask_setting, gateway_setting, dns1_setting, dns2_setting, timeout);
    }

    @Override
    public int verify_password(String ip, String mac, String host, String username, String password) {
        // The interface gives this command no timeout, so a fixed 15 is sent, matching the floor
        // used elsewhere.
        return dll_verify_password(ip, tcpPort, mac, host, username, password, 15);
    }

    @Override
    public int change_password(String ip, String mac, String host, String serial, String username, String password, String new_password, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case

        }
        return dll_change_password(ip, tcpPort, mac, host, username, password, username, new_password, timeout);
    }

    @Override
    public int switch_locate(String ip, String mac, String username, String password) {
        return dll_switch_locate(ip, tcpPort, mac, username, password);
    }

    @Override
    public int register_web_session_id(String ip, String mac, String host, String username,
            String password, int session_id, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        int ret = dll_register_session(ip, tcpPort, mac, host, username, password, session_id, timeout);
        // The raw native code is not returned. Both 0 and -62 count as success and become 1, and
        // any other value becomes -1; for example, -62 gives 1, while -5 and 3 each give -1.
        if (ret == 0 || ret == -62) {
            ret = 1;
        } else {
            ret = -1;
        }

        return ret;
    }

    @Override
    public int add_account(String ip, String mac, String host, String username, String password, String usernameToAdd, String passwordToAdd, int privilege, boolean isActive, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_add_account(ip, tcpPort, mac, host, username, password, usernameToAdd, passwordToAdd, privilege, isActive, timeout);
    }

    @Override
    public int modify_account(String ip, String mac, String host, String username, String password, String usernameToModify, String passwordToModify, int privilege, boolean isActive, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_modify_account(ip, tcpPort, mac, host, username, password, usernameToModify, passwordToModify, privilege, isActive, timeout);
    }

    @Override
    public int delete_account(String ip, String mac, String host, String username, String password, String usernameToDelete, int timeout) {
        if (timeout < 15) {
            timeout = 15; //<< just in case
        }
        return dll_remove_account(ip, tcpPort, mac, host, username, password, usernameToDelete, timeout);
    }

    @Override
    public int set_arp_table(String ip, String mac, String host) {
        // Both ARP commands send neither tcpPort nor a timeout, because these two native methods
        // take neither.
        return dll_set_arp_table(ip, mac, host);
    }

    @Override
    public int delete_arp_table(String ip) {
        return dll_delete_arp_table(ip);
    }

    @Override
    public void setNetCmd(NetCmd cmd) {
        this.cmd = cmd;
    }

    @SuppressWarnings("unused")
	private void bcast_search_callback(byte[] b) {
        if (cmd != null) {
            cmd.bcast_search_callback(b);
        }
    }

    @SuppressWarnings("unused")
	private void get_info_callback(byte[] b) {
        if (cmd != null) {
            cmd.get_info_callback(b);
        }
    }

    @SuppressWarnings("unused")
    private void firmware_upgrade_callback(byte[] b) {
        if (cmd != null) {
            cmd.firmware_upgrade_callback(b);
        }
    }
    
    /**
     * MoxaCmdHandlerFactory.getHandler calls this for every non-legacy device, so the value
     * changes from device to device on the shared instance.
     */
    @Override
    public void setTcpPort(int port) {
    	//DEBUG
    	if (port == 80) {
    		System.err.println("BUG2: New Moxa Command port = 80!!!");
    	}
    	// Accepts 1 through 65535. Values such as 0, -1 or 65536 throw IllegalArgumentException
    	// and leave tcpPort as it was.
    	if (port <= 0 || port > 65535) {
    		throw new IllegalArgumentException("Illegal port number");
    	}
    	tcpPort = port;
    }
    
    @Override
    public void setSearchPort(int port) {
    	// Same range check as in setTcpPort; a valid value changes the port used by later
    	// search_device calls.
    	if (port <= 0 || port > 65535) {
    		throw new IllegalArgumentException("Illegal port number");
    	}
    	udpPort = port;
    }
}
