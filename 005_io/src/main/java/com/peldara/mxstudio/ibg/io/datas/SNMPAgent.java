package com.peldara.mxstudio.ibg.io.datas;

/**
 *  SNMPAgent related information
 *
 */
public class SNMPAgent {

	//Basic snmp setting information
	int version = 0;
	/**
	 * Every field starts as an empty string or 0. No setter checks its input, so null strings or
	 * any int are stored as given.
	 */
	String read_community = "";
	String write_community = "";
	String contact = "";
	String location = "";
	//SNMP agent information for read only mode
	String ro_username = "";
	/**
	 * The ro_ fields hold the read-only SNMP user and the rw_ fields the read-write user. Each
	 * getter and setter uses its boolean to pick one of the two sets.
	 */
	String ro_password = "";
	int ro_authmode = 0;
	int ro_privmode = 0;
	String ro_privacy = "";
	//SNMP agent information for read write mode
	String rw_username = "";
	String rw_password = "";
	int rw_authmode = 0;
	int rw_privmode = 0;
	String rw_privacy = "";
	

	/**
	 * Function to get SNMP version
	 * @return int to display snmp version
	 */
	public int getVersion(){
		return this.version;
	}
	
	/**
	 * Function to set SNMP version
	 * @param vers: snmp version
	 */
	public void setVersion(int vers){
		// There is no range check, so any int is kept as the version.
		this.version = vers;
	}
	
	/**
	 * Function to get SNMP location information
	 * 
	 * @return String to display location information
	 */
	public String getLocation(){
		return this.location;
	}
	
	/**
	 * Function to set SNMP location information
	 * 
	 */
	public void setLocation(String loc)
	{
		this.location = loc;
	}
	
	/**
	 * Function to get SNMP Contact name
	 * 
	 * @return String to get contact name of SNMP target
	 */
	public String getContact(){
		return this.contact;
	}

	/**
	 * Function to set SNMP Contact name
	 * 
	 */
	public void setContact(String name)
	{
		this.contact = name;
	}
	
	/**
	 * Function to get community string for read / write
	 * 
	 * @param read : if read field (Read field: true; Write field:false)
	 * @return String to get strings
	 */
	public String getCommunity(boolean read){
		if(read){
			return this.read_community;
		}else{
			return this.write_community;
		}
	}

	/**
	 * Function to set community string for read / write
	 * 
	 * @param read : if read field (Read field: true; Write field:false)
	 * @param community : community used for read/write
	 */
	public void setCommunity(boolean read, String community)
	{
		if(read){
			// Here the flag is named read, but the user methods call it readonly. In both cases
			// true selects the first field of the pair.
			this.read_community = community;
		}else{
			this.write_community = community;
		}
		
	}
	
	/**
	 * Function to get Username for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @return String : Username for specific mode
	 */
	public String getUsername(boolean readonly)
	{
		if(readonly){
			return this.ro_username;
		}else{
			return this.rw_username;
		}
	}
	
	/**
	 * Function to set Username for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @param username: username for specific mode
	 */
	public void setUsername(boolean readonly, String username)
	{
		if(readonly){
			this.ro_username=username;
		}else{
			this.rw_username=username;
		}
	}
	
	/**
	 * Function to get password for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @return String : password for specific mode
	 */
	public String getPassword(boolean readonly)
	{
		if(readonly){
			return this.ro_password;
		}else{
			return this.rw_password;
		}
	}

	/**
	 * Function to set password for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @param password: password for specific mode
	 */
	public void setPassword(boolean readonly, String password)
	{
		if(readonly){
			// The password is kept in plain form exactly as passed, and getPassword returns the
			// same string.
			this.ro_password = password;
		}else{
			this.rw_password=password;
		}
	}
	
	/**
	 * Function to get privacy string
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @return String : privacy string
	 */
	public String getPrivacy(boolean readonly)
	{
		if(readonly){
			return this.ro_privacy;
		}else{
			return this.rw_privacy;
		}
	}
	
	/**
	 * Function to set privacy string
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @param privacy: privacy string
	 */
	public void setPrivacy(boolean readonly, String privacy)
	{
		if(readonly){
			this.ro_privacy=privacy;
		}else{
			this.rw_privacy=privacy;
		}
	}
	
	/**
	 * Function to get PrivMode for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @return privacy mode
	 */
	public int getPrivMode(boolean readonly)
	{
		if(readonly){
			return this.ro_privmode;
		}else{
			return this.rw_privmode;
		}
	}
	
	/**
	 * Function to set PrivMode for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @param priv_mode: privacy mode
	 */
	public void setPrivMode(boolean readonly, int priv_mode)
	{
		if(readonly){
			// Privacy and authentication modes are plain ints. No value is checked against a known
			// set.
			this.ro_privmode = priv_mode;
		}else{
			this.rw_privmode = priv_mode;
		}
	}
	
	/**
	 * Function to get Authentication mode for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @return authentication mode integer
	 */
	public int getAuthMode(boolean readonly)
	{
		if(readonly){
			return this.ro_authmode;
		}else{
			return this.rw_authmode;
		}
	}
	
	/**
	 * Function to set Authentication mode for SNMP read/write mode
	 * @param readonly: if read only mode (Read only: true; Read write: false)
	 * @param auth_mode: authentication mode for either snmp read or write mode
	 */
	public void setAuthMode(boolean readonly, int auth_mode)
	{
		if(readonly){
			this.ro_authmode=auth_mode;
		}else{
			this.rw_authmode=auth_mode;
		}
	}
}
