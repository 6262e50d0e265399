package com.peldara.mxstudio.net.cmd;

import java.net.InterfaceAddress;

/*
 * Sends Moxa device commands through the native command library.
 */
public interface MOXA_CMD_HANDLER {
    /* initialize dll */
    public int initialize();

    /* search device in local network */
    public int search_device(InterfaceAddress[] ias, int timeout);
    /**
     * Takes no interface list. Which interfaces are searched is up to the implementation.
     */
    public int search_device(int timeout);

    /* unicasting search devices by list */
    public int unicast_search_by_list(String[] IPList, int retry, int timeout);

    /* unicasting search devices from start ip to end ip */
    public int unicast_search(String startIP, String endIP, int try_interval, int timeout);

    /* force getting information of device, callback is only for return */
    public int device_get_info(String ip, String mac, String model, int timeout);

    /* exporting configuration file */
    public int config_export(String ip, String mac, String model, String username, String password, String filePath, int timeout);

    /* importing configuration file */
    public int config_import(String ip, String mac, String model, String host, String username, String password, String filePath, int timeout);

    /* importing partial configuration file */
    public int partial_config_import(String ip, String mac, String model, String host, String username, String password, String filePath, int timeout);
    
    /* firmware upgrade (importing firmware file) */
    public int firmware_upgrade(String ip, String mac, String model, String username, String password, String filePath, int timeout);

    /* Modify device network */
    public int modify_network(String ip, String mac, String host,
			String username, String password, int autoip, String newip,
			String newnetmask, String newgateway, String newdns1,
			String newdns2, int timeout);
    
    /* Check the device password */
    public int verify_password(String ip, String mac, String host, String username, String password);

    /* Change the device password */
    public int change_password(String ip, String mac, String host, String serial, String username, String oldpass, String newpass, int timeout);

    /* Switch on or off the device led locate */
    public int switch_locate(String ip, String mac, String username, String password);
    
    /* Register the PSW session_id */
    public int register_web_session_id(String ip, String mac, String host, String username, String password, int session_id, int timeout);

    /* Set the ARP table in the Moxa security device */
    public int set_arp_table(String ip, String mac, String host);
    
    /* Delete the ARP table in the Moxa security device */
    public int delete_arp_table(String ip);
    
    /**
     * The account operations below return the implementation's status code. The legacy handler
     * always returns 0 without doing anything.
     */
    public int add_account(String ip, String mac, String host, String username, String password, 
            String usernameToAdd, String passwordToAdd, int privilege, boolean activated, int timeout);
    
    public int modify_account(String ip, String mac, String host, String username, String password,
            String usernameToModify, String passwordToModify, int privilege, boolean activated, int timeout);
    
    public int delete_account(String ip, String mac, String host, String username, String password,
            String usernameToDelete, int timeout);
    
    /**
     * This receives the data that the native library reports through callbacks. Until it is set,
     * both handlers drop callback data.
     */
    public void setNetCmd(NetCmd cmd);
    
    /**
     * NewMoxaCommandHandler accepts only 1..65535 and throws IllegalArgumentException otherwise.
     * LegacyMoxaCmdHandler ignores both setters.
     */
    public void setTcpPort(int port);
    public void setSearchPort(int port);
    
}
