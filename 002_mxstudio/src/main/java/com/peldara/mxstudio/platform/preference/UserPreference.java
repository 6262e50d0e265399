/*
 * Keeps application-wide user settings in static fields: language mode and locale, CLI telnet and
 * SSH ports, timeout and user name, the secure-CLI flag, and HTTP and HTTPS ports. These fields
 * start at built-in defaults and are overwritten from a properties file when getInstance first
 * builds the single instance. Getters and setters work only on the in-memory values, and nothing
 * reaches the file until saveUserPreference rewrites it from scratch. Per-device-type on/off flags
 * are read from the same file on demand, either one name at a time or as a table for a given name
 * list. That table and list are what saveUserPreference writes back alongside the fixed settings.
 */
package com.peldara.mxstudio.platform.preference;

import com.peldara.mxstudio.platform.datafolder.ApplicationRepositoryLocation;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides methods for reading user preference, such as multi-language setting
 * 
 */
public class UserPreference
{
    /**
     * Created lazily by getInstance; because the constructor is private, getInstance is the only
     * way to obtain an object.
     */
    private static UserPreference _instance = null;
    // user preference file name
    private final static String PREFERENCE_FILE = ApplicationRepositoryLocation.getFileName(1);
    // property name, it is used to store language setting in property file
    private final static String LANGUAGE_DETECTION_PROPERTY = new String("LANG_DETECTION");
    // property name, it is used to store language type in property file
    private final static String LANGUAGE_TYPE_PROPERTY = new String("LANG_TYPE");
    // cli telnet timeout
    private final static String TELNET_TIMEOUT = new String("TELNET_TIMEOUT");
    // cli username
    private final static String TELNET_USERNAME = new String("TELNET_USERNAME");
    // cli telnet port
    private final static String TELNET_PORT = new String("TELNET_PORT");
    // cli SSH port
    private final static String SSH_PORT = new String("SSH_PORT");
    // cli type
    private final static String CLI_TYPE = new String("CLI_TYPE");
	// http port
    private final static String HTTP_PORT = new String("HTTP_PORT");
    // https port
    private final static String HTTPS_PORT = new String("HTTPS_PORT");
    
    /**
     * These settings are static, so every reference to the singleton sees the same values; the
     * constructor overwrites them from the file, and the values here remain when the file or a key
     * is missing.
     */
    private static LanguageSettingDefinitions iLanguageSetting = LanguageSettingDefinitions.MANUAL_SETTING;
    private static LanguageType iLocaleSetting = LanguageType.ENGLISH;
    private static int telnet_Port=23;
    private static int telnet_Timeout=10000;
    private static String telnet_username="admin";
    private static int ssh_port=22;
    private static boolean secureCLI=false;
    private static int http_port=80;
    private static int https_port=443;
       
    /**
     * Maps a device-type name to its enabled flag; it stays null until
     * getBroadcastSearchEnabledTable or setBroadcastSearchEnabledTable first assigns it.
     */
    Hashtable <String, Boolean> cmdhandlerSearchEnableHashtable;
    /**
     * Copy of the name list passed to the last getBroadcastSearchEnabledTable call;
     * saveUserPreference writes flags only for names in this list, so no flags are written before
     * that method has run once.
     */
    Vector<String> SUBSupportList;
    
    /**
     * Reads the file afresh on each call instead of using cached state. A value of exactly "1"
     * yields true and any other value yields false; when the name is absent or the file cannot be
     * opened the result is true, so a device type counts as enabled by default.
     */
    public Boolean getDeviceTypeIsEnabled(String DeviceTypeName)
    {
        Properties pProperties;
        Set<String> keys;
        pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE))
        {
            pProperties.load(in);
            keys = pProperties.stringPropertyNames();
            for (String key : keys)
            {
                if (key.equals(DeviceTypeName))
                {
                    String tv = pProperties.getProperty(key);
                    if (tv != null)
                    {
                        if (tv.equals("1"))
                        {
                            return true;
                        }
                        else
                            return false;
                    }
                }
            }

        }
        catch (IOException e)
        {
            System.out.println("PREFERENCE File Not Found.");

        }

        return true;
    }
    
    public Hashtable <String, Boolean> getBroadcastSearchEnabledTable(Vector<String> namelist)
    {
        // Vector.clone makes a shallow copy, so later changes to the caller's vector do not alter
        // what saveUserPreference iterates.
        SUBSupportList=(Vector<String>)namelist.clone();
        // The table persists across calls, so listed names missing from the file keep any value
        // set earlier, and names never set stay absent.
        if(cmdhandlerSearchEnableHashtable==null)
        {
             cmdhandlerSearchEnableHashtable =new Hashtable <String, Boolean>();
        }
        
        
        Properties pProperties;
        Set<String> keys;
        pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE))
        {
            pProperties.load(in);
            keys = pProperties.stringPropertyNames();
            // Each file key is compared against every listed name, for example 20 keys and 5 names
            // make 100 comparisons; values map as in getDeviceTypeIsEnabled, "1" to true and
            // anything else to false.
            for (String key : keys)
            {
                for(String SupportName:SUBSupportList)
                {
                    if (key.equals(SupportName))
                    {
                        String tv = pProperties.getProperty(key);
                        if (tv != null)
                        {
                            if (tv.equals("1"))
                            {
                                cmdhandlerSearchEnableHashtable.put(SupportName, true);

                            }
                            else
                                 cmdhandlerSearchEnableHashtable.put(SupportName, false);
                        }
                    }
                }
            }

        }
        catch (IOException e)
        {
            // When the file cannot be read, the table is returned holding whatever it already had.
            System.out.println("PREFERENCE File Not Found.");

        }
        
        // The live table is returned, not a copy, so a caller's changes to it are what
        // saveUserPreference later writes.
        return cmdhandlerSearchEnableHashtable;
    }
    
    public void setBroadcastSearchEnabledTable(Hashtable <String, Boolean> settingEnableTable)
    {
         
        // Stores a shallow copy, so later changes to the caller's table have no effect;
        // SUBSupportList is not touched, so only names from the last
        // getBroadcastSearchEnabledTable list are saved.
        cmdhandlerSearchEnableHashtable=(Hashtable <String, Boolean>)settingEnableTable.clone();
        
    }

    /**
     * Runs once, from getInstance. Keys are matched by exact name and each is seen once per pass,
     * so the order in which the Properties set yields them does not matter.
     */
    private UserPreference()
    {
        System.out.println(iLanguageSetting);
        
        Properties pProperties;
        Set<String> keys;

        pProperties = new Properties();
        try (FileInputStream in = new FileInputStream(PREFERENCE_FILE))
        {
            pProperties.load(in);
            keys = pProperties.stringPropertyNames();
            for (String key : keys)
            {
                if (key.equals(LANGUAGE_DETECTION_PROPERTY))
                {
                    String tv = pProperties.getProperty(key);
                    if (tv != null)
                    {
                        iLanguageSetting = LanguageSettingDefinitions.getEnum(tv);
                    }
                }
                if (key.equals(LANGUAGE_TYPE_PROPERTY))
                {
                    String tv = pProperties.getProperty(key);
                    if (tv != null)
                    {
                        iLocaleSetting = LanguageType.getEnum(tv);
                    }
                }
                if (key.equals(TELNET_TIMEOUT))
                {
                    String tv = pProperties.getProperty(key);
                    if (tv != null)
                    {
                        try
                        {
                            // A value such as "abc" throws NumberFormatException, and the timeout
                            // keeps its prior value of 10000.
                            telnet_Timeout= Integer.parseInt(tv);
                        }
                        catch (NumberFormatException e)
                        {
                            // keep default value
                        }
                    }
                   
                }
                 if (key.equals(TELNET_USERNAME))
                {
                    String tv = pProperties.getProperty(key);
                    if (tv != null)
                    {
                        telnet_username= tv;
                    }
                   
                }
                 if (key.equals(TELNET_PORT))
                 {
                     try
                     {
                         String port=pProperties.getProperty(key);
                         if(port!=null)
                         {
                            // The Integer result is unboxed into the int field; any parse failure
                            // lands in the catch and the port keeps its default.
                            telnet_Port=Integer.valueOf(port);
                         }
                         
                     } 
                     catch (Exception e) 
                     {
                    	 // keep default value
                     }
                 }
                 if (key.equals(SSH_PORT))
                 {
                     try
                     {
                         String port=pProperties.getProperty(key);
                         if(port!=null)
                         {
                            // Parsed the same way as the telnet port, so a bad value leaves the
                            // default SSH port.
                            ssh_port=Integer.valueOf(port);
                         }
                         
                     } 
                     catch (Exception e) 
                     {
                       
                     }
                 }
                 if (key.equals(CLI_TYPE))
                 {
                     try
                     {
                         String securecli=pProperties.getProperty(key);
                         if(securecli!=null)
                         {
                            // Only the exact lowercase text "false" selects telnet; any other
                            // value, for example "FALSE" or "no", switches to SSH. This matches
                            // the "true"/"false" text that saveUserPreference writes through
                            // Boolean.toString.
                            if(securecli.equals("false"))
                            {
                                 secureCLI=false;
                            }
                            else
                            {
                                 secureCLI=true;
                            }
                         }
                         
                     } 
                     catch (Exception e) 
                     {
                       
                     }
                 }
                 if (key.equals(HTTP_PORT))
                 {
                     try
                     {
                         String port=pProperties.getProperty(key);
                         if(port!=null)
                         {
                            http_port=Integer.valueOf(port);
                         }
                     } 
                     catch (Exception e)
                     {
                    	 // A bad value such as "8o" resets the port to 80, the same as its initial
                    	 // value.
                    	 http_port = 80;
                     }
                 }
                 if (key.equals(HTTPS_PORT))
                 {
                     try
                     {
                         String port=pProperties.getProperty(key);
                         if(port!=null)
                         {
                            https_port=Integer.valueOf(port);
                         }
                     } 
                     catch (Exception e)
                     {
                    	 // Likewise, an unparsable value falls back to 443.
                    	 https_port = 443;
                     }
                 }
                 
                
            }

        } catch (IOException e)
        {
            // With no readable file, every setting keeps its initial default.
            System.out.println("PREFERENCE File Not Found.");
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and read the file only
     * once.
     */
    public static synchronized UserPreference getInstance()
    {
        if (_instance == null)
        {
            _instance = new UserPreference();
        }
        return _instance;
    }

    /**
     * Builds a fresh Properties from the current in-memory values and overwrites the file. Keys
     * present in the old file but not produced here, such as flags for device types outside
     * SUBSupportList, are not carried over.
     */
    public boolean saveUserPreference()
    {
        boolean ret = false;
        Properties preferenceFileProperties = new Properties();
        preferenceFileProperties.setProperty(LANGUAGE_DETECTION_PROPERTY, getLanguageSetting().toString());
        // The Locale is passed back through LanguageType.getEnum to get the text stored under this
        // key, which the constructor later turns back into a LanguageType with getEnum.
        preferenceFileProperties.setProperty(LANGUAGE_TYPE_PROPERTY, LanguageType.getEnum(getLocaleSetting()).toString());
        preferenceFileProperties.setProperty(TELNET_TIMEOUT,Integer.toString(telnet_Timeout));
        preferenceFileProperties.setProperty(TELNET_USERNAME,telnet_username);
        preferenceFileProperties.setProperty(TELNET_PORT,Integer.toString(telnet_Port));
        preferenceFileProperties.setProperty(SSH_PORT,Integer.toString(ssh_port));
        preferenceFileProperties.setProperty(CLI_TYPE,Boolean.toString(secureCLI));
        preferenceFileProperties.setProperty(HTTP_PORT,Integer.toString(http_port));
        preferenceFileProperties.setProperty(HTTPS_PORT,Integer.toString(https_port));
        // Flags are written only when both a table and a name list exist; for example, list [A, B,
        // C] with table {A=true, C=false} writes A=1 and C=0 and skips B.
        if(cmdhandlerSearchEnableHashtable!=null && SUBSupportList!=null)
        {
            for(int i=0;i<SUBSupportList.size();i++)
            {
                if(cmdhandlerSearchEnableHashtable.size()>0)
                {   
                     Boolean enabled = cmdhandlerSearchEnableHashtable.get(SUBSupportList.get(i));
                     // device types without a stored setting are not written
                     if(enabled == null)
                     {
                        continue;
                     }
                     if(enabled.booleanValue())
                     {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i),"1");
                     }
                     else
                     {
                        preferenceFileProperties.setProperty(SUBSupportList.get(i),"0");
                     }
                }  
            }
        }        
        try
        {
            try (FileWriter writer = new FileWriter(PREFERENCE_FILE))
            {
                preferenceFileProperties.store(writer, null);
            }
            // Returns true only once store has finished and the writer has closed without an
            // IOException; otherwise the error is logged and ret stays false.
            return true;
        } catch (IOException ex)
        {
            Logger.getLogger(UserPreference.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    // language setting defines how to set up language preference by user
    public LanguageSettingDefinitions getLanguageSetting()
    {
        return iLanguageSetting;
    }

    public void setLanguageSetting(LanguageSettingDefinitions d)
    {
        iLanguageSetting = d;
    }

    // locale setting defines which language user applies
    public Locale getLocaleSetting()
    {
        return iLocaleSetting.getLocale();
    }
    public void setLocalSetting(LanguageType l)
    {
        iLocaleSetting = l;
    }
    
    /**
     * The secure-CLI flag picks the port: the SSH port when true, the telnet port otherwise.
     */
    public int getCLIPort()
    {
        if(secureCLI)
                return ssh_port;
       else
            return telnet_Port;
    }
    public int getCLIPort(String cliType)
    {
        // An exact, case-sensitive match of either of the two type strings picks the SSH port; any
        // other text picks the telnet port, and a null argument throws NullPointerException.
        if(cliType.equals("EDR SSH")||cliType.equals("EDS SSH"))
            return ssh_port;
       else
            return telnet_Port;
    }
    /**
     * Updates whichever port the current CLI type selects, so a later setCLIType call changes
     * which stored port getCLIPort() returns.
     */
    public void setCLIPort(int port)
    {
        if(secureCLI)
            ssh_port=port;
       else
            telnet_Port=port;
       
    }
    
    /**
     * This setter and those below change memory only; the values persist only after
     * saveUserPreference.
     */
    public void setTelentTimeout(int timeout)
    {
        telnet_Timeout=timeout;
    }
    public int getTelnetTimeout()
    {
        return telnet_Timeout;
    } 
    public void setCLIType(boolean secure)
    {
        secureCLI=secure;
    }
     public boolean isSecureCLI()
    {
        return secureCLI;
    } 
     public void setTelnetPort(int port)
    {
        telnet_Port=port;
    } 
     public int getTelnetPort()
     {
         return telnet_Port;
     }
     public void setSSHPort(int port)
    {
        ssh_port=port;
    } 
     public int getSSHPort()
     {
         return ssh_port;
     }
     
     /**
      * No range check is made, so any int is stored here and written back to the file as-is.
      */
     public void setHTTPPort(int port)
     {
         http_port = port;
     }
     public int getHTTPPort() 
     {
    	 return http_port;
     }
     
     public void setHTTPSPort(int port)
     {
         https_port = port;
     }
     public int getHTTPSPort() 
     {
    	 return https_port;
     }
}
