/*
 * Sends device commands through a second native library, chosen by the same os.arch check, and
 * adds port handling on top of the native calls. A TCP port is taken from the user's HTTPS port
 * preference at construction, and a UDP search port starts at 40404; setTcpPort and setSearchPort
 * replace them but accept only 1 to 65535. Many operations raise a timeout below 15 up to 15
 * before calling native code, and register_web_session_id folds the native status into 1 or -1.
 * Native results come back through the private byte-array callbacks, which relay to the NetCmd set
 * by setNetCmd.
 */
package com.peldara.mxstudio.net.cmd;

import com.peldara.mxstudio.platform.preference.UserPreference;

import java.net.InterfaceAddress;

/**
 * @brief send and receive command packet that is designed in new moxa style
 * 
 * 
 */
public class NewMoxaCommandHandler implements MOXA_CMD_HANDLER {
    static {
        System.out.println("NET Command os.arch: " + System.getProperty("os.arch"));
        // An os.arch containing x64 or amd64 loads new_netcmdx64; anything else loads new_netcmd.
        // A load failure throws UnsatisfiedLinkError and stops class initialization.
        if (System.getProperty("os.arch").contains("x64") || System.getProperty("os.arch").contains("amd64"))
            System.loadLibrary("new_netcmdx64");
        else
            System.loadLibrary("new_netcmd");
    }

    private native int dll_initialize();

    private native void dll_finished();

    /**
     * The broadcast search is told which UDP port to use, unlike the single-argument native
     * search.
     */
    private native int dll_search_device(int udpPort, int timeout);

    private native int dll_search_device_by_network_interfaces(int udpPort, String[] iia, int length, int timeout);

    /**
     * Here the TCP port comes before the list length, so the argument order matters when editing
     * the call.
     */
    private native int dll_unicast_search_by_list(String[] IPList, int tcpPort, int length, int timeout);

    private native int dll_unicast_search(String startip, String endip, int tcpPort, int interval, int timeout);

    private native int dll_device_get_info(String ip, int tcpPort, String mac, String serial, int timeout);

    private native int dll_config_export(String ip, int tcpPort, String mac, String serial, String username, String password,
            String config_filename, boolean db_ParserEnabled, int timeout);

    private native int dll_config_import(String ip, int tcpPort, String mac, String serial, String model, String username, String password,
            String config_filename, int timeout);

    private native int dll_partial_config_import(String ip, int tcpPort, String mac, String serial, String model, String username,
            String password, String config_filename, int timeout);

    private native int dll_firmware_upgrade(String ip, int tcpPort, String mac, String serial, String username, String password,
            String firmware_filename, int timeout);

    private native int dll_modify_network(String ip, int tcpPort, String mac, String serial, String username, String password,
            int autoip, String newip, String newnetmask, String newgateway, String newdns1, String newdns2, int timeout);

    private native int dll_verify_password(String ip, int tcpPort, String mac, String serial, String username, String password, int timeout);

    private native int dll_change_password(String ip, int tcpPort, String model, String serial, String username, String oldpass,
            String username_loggedin, String newpass, int timeout);

    private native int dll_switch_locate(String ip, int tcpPort, String mac, String username, String password);

    private native int dll_add_account(String ip, int tcpPort, String mac, String model, String username, String oldpass, String username2,
            String newpass, int privilege, boolean isActive, int timeout);

    private native int dll_modify_account(String ip, int tcpPort, String mac, String model, String username, String oldpass,
            String username_modify, String newpass, int privilege, boolean isActive, int timeout);

    private native int dll_remove_account(String ip, int tcpPort, String mac, String model, String username, String oldpass,
            String username_remove, int timeout);

    private native int dll_register_session(String ip, int tcpPort, String mac, String model, String username, String oldpass, int session_id,
            int timeout);

    private native int dll_set_arp_table(String ip, String mac, String host);

    private native int dll_delete_arp_table(String ip);

    /**
     * Set once from the HTTPS port preference and replaced only by setTcpPort; the device-directed
     * calls that take a port use it, except the two unicast searches.
     */
    private int tcpPort;
    /**
     * Port for broadcast searches; setSearchPort replaces it.
     */
    private int udpPort;
    private NetCmd cmd;

    /* constructor */
    public NewMoxaCommandHandler() {
        // The port is read once here as an int, so later preference changes do not reach tcpPort
        // unless setTcpPort is called.
        tcpPort = UserPreference.getInstance().getHTTPSPort();
        // Default search port, used until setSearchPort is called.
        udpPort = 40404;
    }

    /*
     * public functions refer to the DLL API structure
     */
    public int initialize() {
        return dll_initialize();
    }

    public int search_device(int timeout) {
        return dll_search_device(udpPort, timeout);
    }

    public int unicast_search_by_list(String[] IPList, int retry, int timeout) {
        // The port is re-read from the preference on every call instead of using tcpPort, so
        // setTcpPort does not affect this search.
        return dll_unicast_search_by_list(IPList, UserPreference.getInstance().getHTTPSPort(), IPList.length, timeout);
    }

    public int unicast_search(String startIP, String endIP, int try_interval, int timeout) {
        // Like the list search, this uses the current HTTPS preference rather than tcpPort.
        return dll_unicast_search(startIP, endIP, UserPreference.getInstance().getHTTPSPort(), try_interval, timeout);
    }

    public int device_get_info(String ip, String mac, String model, int timeout) {
        // The model argument fills the native serial position.
        return dll_device_get_info(ip, tcpPort, mac, model, timeout);
    }

    public int config_export(String ip, String mac, String model, String username, String password, String filePath, int timeout) {
        // Timeouts are raised to at least 15: 5 becomes 15, while 30 stays 30. The parser flag is
        // always passed as true.
        if (timeout < 15)
            timeout = 15;
        return dll_config_export(ip, tcpPort, mac, model, username, password, filePath, true, timeout);
    }

    public int config_import(String ip, String mac, String modelFromSearch, String model, String username, String password, String filePath,
            int timeout) {
        if (timeout < 15)
            timeout = 15;
        // modelFromSearch fills the native serial position and model fills the native model
        // position.
        return dll_config_import(ip, tcpPort, mac, modelFromSearch, model, username, password, filePath, timeout);
    }

    public int partial_config_import(String ip, String mac, String modelFromSearch, String model, String username, String password,
            String filePath, int timeout) {
        if (timeout < 15)
            timeout = 15;
        // Same clamp and argument mapping as config_import, but it calls the partial import.
        return dll_partial_config_import(ip, tcpPort, mac, modelFromSearch, model, username, password, filePath, timeout);
    }

    public int firmware_upgrade(String ip, String mac, String model, String username, String password, String filePath, int timeout) {
        if (timeout < 15)
            timeout = 15;
        return dll_firmware_upgrade(ip, tcpPort, mac, model, username, password, filePath, timeout);
    }

    public int modify_network(String ip, String mac, String model, String username, String password, int autoip, String newip,
            String newnetmask, String newgateway, String newdns1, String newdns2, int timeout) {
        return dll_modify_network(ip, tcpPort, mac, model, username, password, autoip, newip, newnetmask, newgateway, newdns1,
                newdns2, timeout);
    }

    public int verify_password(String ip, String mac, String model, String username, String password) {
        // The interface method has no timeout, so a fixed 15 is passed.
        return dll_verify_password(ip, tcpPort, mac, model, username, password, 15);
    }

    public int change_password(String ip, String mac, String model, String serial, String username, String oldpass, String newpass,
            int timeout) {
        if (timeout < 15)
            timeout = 15;
        // username is passed twice, both as the account being changed and as the logged-in user.
        return dll_change_password(ip, tcpPort, mac, model, username, oldpass, username, newpass, timeout);
    }

    public int switch_locate(String ip, String mac, String username, String password) {
        return dll_switch_locate(ip, tcpPort, mac, username, password);
    }

    public int register_web_session_id(String ip, String mac, String model, String username, String password, int session_id, int timeout) {
        if (timeout < 15)
            timeout = 15;
        int ret = dll_register_session(ip, tcpPort, mac, model, username, password, session_id, timeout);
        // The caller sees only 1 or -1, never the native code: a native 0 or -62 becomes 1, and
        // any other value, for example -5, becomes -1.
        if (ret == 0 || ret == -62)
            return 1;
        else
            return -1;
    }

    public int add_account(String ip, String mac, String model, String username, String oldpass, String username2, String newpasswd,
            int privilege, boolean isActive, int timeout) {
        if (timeout < 15)
            timeout = 15;
        // username and oldpass authenticate the call, while username2 and newpasswd describe the
        // account to add.
        return dll_add_account(ip, tcpPort, mac, model, username, oldpass, username2, newpasswd, privilege, isActive, timeout);
    }

    public int modify_account(String ip, String mac, String model, String username, String oldpass, String username_modify, String newpass,
            int privilege, boolean isActive, int timeout) {
        if (timeout < 15)
            timeout = 15;
        return dll_modify_account(ip, tcpPort, mac, model, username, oldpass, username_modify, newpass, privilege, isActive, timeout);
    }

    public int delete_account(String ip, String mac, String model, String username, String oldpass, String username_remove, int timeout) {
        if (timeout < 15)
            timeout = 15;
        // The interface's delete_account maps onto the native remove call.
        return dll_remove_account(ip, tcpPort, mac, model, username, oldpass, username_remove, timeout);
    }

    public int set_arp_table(String ip, String mac, String host) {
        // The ARP calls take no port, so neither tcpPort nor udpPort affects them.
        return dll_set_arp_table(ip, mac, host);
    }

    public int delete_arp_table(String ip) {
        return dll_delete_arp_table(ip);
    }

    /*
     * call back functions registered to dll
     */
    private void bcast_search_callback(byte[] b) {
        // With no NetCmd set, the callback data is discarded.
        if (cmd != null)
            cmd.bcast_search_callback(b);
    }

    private void get_info_callback(byte[] b) {
        if (cmd != null)
            cmd.get_info_callback(b);
    }

    private void firmware_upgrade_callback(byte[] b) {
        if (cmd != null)
            cmd.firmware_upgrade_callback(b);
    }

    @Override
    public void setNetCmd(NetCmd cmd) {
        this.cmd = cmd;
    }

    @Override
    public void setTcpPort(int port) {
    	// Port 80 only prints a warning to standard error; it is still within range and is
    	// accepted below.
    	if(port == 80) {
    		System.err.println(
    			"BUG2: New Moxa Command port = 80!!!"
    		);
    	}
        // Out-of-range values such as 0 or 65536 throw IllegalArgumentException and leave tcpPort
        // unchanged.
        if (port > 0 && port <= 65535)
            tcpPort = port;
        else
            throw new IllegalArgumentException("Illegal port number");
    }

    @Override
    public void setSearchPort(int port) {
        // The same 1 to 65535 rule applies to the search port, and a rejected value leaves udpPort
        // unchanged.
        if (port > 0 && port <= 65535)
            udpPort = port;
        else
            throw new IllegalArgumentException("Illegal port number");

    }

    @Override
    public int search_device(InterfaceAddress[] ias, int timeout) {
        // Each interface contributes its textual host address in array order, and that list is
        // broadcast on udpPort.
        String addrs[] = new String[ias.length];
        int i = 0;
        for (InterfaceAddress ia : ias) {
            addrs[i++] = ia.getAddress().getHostAddress();
        }
        return dll_search_device_by_network_interfaces(udpPort, addrs, ias.length, timeout);
    }
}
