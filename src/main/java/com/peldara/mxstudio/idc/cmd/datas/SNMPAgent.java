package com.peldara.mxstudio.idc.cmd.datas;

/**
 * SNMP agent settings handed to and from the idc native library (dll_getSNMPAgent returns one,
 * dll_setSNMPAgent reads one), with the same fields and accessors as ibg.io.datas.SNMPAgent. The
 * version is a bit set here: 0x01 v1, 0x02 v2c, 0x04 v3. Setters store values without range or
 * null checks, and getters return them unchanged, logging to standard output on each read.
 */
public class SNMPAgent
{
    //SNMPv1/v2c
    public int version = 0;
    public String read_community = "";
    public String write_community = "";
    public String contact = "";
    public String location = "";

    //SNMPv3.readonly
    public String ro_username="";
    public String ro_password="";
    public int ro_authmode=0;
    public int ro_privmode=0;
	public String ro_privacy="";
    //SNMPv3.Read Write
    public String rw_username="";
    public String rw_password="";
    public int rw_authmode=0;
    public int rw_privmode=0;
	public String rw_privacy="";

    public int getVersion()
    {
        System.out.println("getVersion version: "+this.version);
        return this.version;
    }
    
    public void setVersion(int vers)
    {
        this.version=vers;
    }
    
    public String getLocation()
    {
        System.out.println("getLocation location: "+this.location);
        return this.location;
    }
    
    public void setLocation(String loc)
    {
        this.location=loc;
    } 
    
    public String getContact()
    {
        System.out.println("getContact contact: "+this.contact);
        return this.contact;
    }
    
    public void setContact(String name)
    {
        this.contact=name;
    } 
    
    /**
     * true returns the read community and false the write community. The log line masks the value.
     */
    public String getCommunity(boolean read)
    {
        if(read)
        {   
            System.out.println("getCommunity read community: ****");
            return this.read_community;
        }
           
        System.out.println("getCommunity write community: ****");
        return this.write_community;
    }
    
    public void setCommunity(boolean read, String community)
    {
        if(read)
        {    
            this.read_community=community;
        }
        else
        {   
            this.write_community=community;
        }
    }

    /**
     * readonly true selects the SNMPv3 read-only account and false the read-write one; the other
     * boolean-keyed accessors follow the same rule.
     */
    public String getUsername(boolean readonly)
    {
        if(readonly)
        {        
            System.out.println("getUsername ro_username: "+this.ro_username);			
            return this.ro_username;
        }	
        System.out.println("getUsername rw_username: "+this.rw_username);	
        return this.rw_username;
    }
    
    public void setUsername(boolean readonly,String username)
    {
        // Unlike the password, privacy and community setters, this logs the value passed in.
        System.out.println("setUsername ro: "+readonly+"; username: "+username);	
        if(readonly)
        {    
            this.ro_username=username;
        }
        else
        {
            this.rw_username=username;
        }
        
    }
    
    /**
     * The log shows **** in place of the secret; the stored string is returned as is.
     */
    public String getPassword(boolean readonly)
    {
        if(readonly)
        {        
            System.out.println("getPassword ro_password: ****");			
            return this.ro_password;
        }	
        System.out.println("getPassword rw_password: ****");			
        return this.rw_password;
    }
    
    public void setPassword(boolean readonly,String password)
    {
        if(readonly)
        {
            this.ro_password=password;
        }
        else
        {
            this.rw_password=password;
        }
    }
    
    public String getPrivacy(boolean readonly)
	{
		if(readonly)
	    {        
	        System.out.println("getPrivacy rw_password: ****");			
	        return this.ro_privacy;
	    }	
	    System.out.println("getPrivacy rw_password: ****");             
	    return this.rw_privacy;
	}
	
	public void setPrivacy(boolean readonly,String privacy)
	{
	    if(readonly)
	    {
	        this.ro_privacy=privacy;
	    }
	    else
	    {
	        this.rw_privacy=privacy;
	    }
	}	
	
	
	public int getPrivMode(boolean readonly)
    {
        if(readonly)
        {        
            System.out.println("getPrivMode ro_privmode: "+this.ro_privmode);			
            return this.ro_privmode;
        }	
        System.out.println("getPrivMode rw_privmode: "+this.rw_privmode);			
        return this.rw_privmode;
    }
    
    public void setPrivMode(boolean readonly,int priv_mode)
    {
        if(readonly)
        {
            this.ro_privmode=priv_mode;
        }
        else
        {
            this.rw_privmode=priv_mode;
        }
    }
    
    public int getAuthMode(boolean readonly)
    {
        if(readonly)
        {        
            System.out.println("getAuthMode ro_authmode: "+this.ro_authmode);			
            return this.ro_authmode;
        }	
        System.out.println("getAuthMode rw_authmode: "+this.rw_authmode);			
        return this.rw_authmode;
    }
    
    public void setAuthMode(boolean readonly,int auth_mode)
    {
        if(readonly)
        {
            this.ro_authmode=auth_mode;
        }
        else
        {
            this.rw_authmode=auth_mode;
        }
        
    }	

}
