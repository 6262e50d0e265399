/*
 * Maps symbolic setting tags to dot-prefixed OID suffixes for one device model, and holds that
 * model's base OID string in modalID. The constructor fills the table once, and GetOID reads from
 * it afterwards. Keys must match exactly, including their mix of dot and underscore separators.
 */
package com.peldara.mxstudio.idc.cmd.snmp;

import java.util.Hashtable;

public class NP6000_OID extends Abstract_OID{
    /**
     * Base OID string for this model, exposed as a public constant.
     */
    public static final String  modalID = "1.3.6.1.4.1.8691.2.8";
    
    /**
     * Raw Hashtable whose keys and values are both Strings; it is written only in the constructor.
     */
    private Hashtable dict = new Hashtable();
    
    /**
     * Each put adds one tag-to-suffix entry, and a repeated key would silently replace the earlier
     * suffix.
     */
    public NP6000_OID()
    {        
        dict.put("COMMON.FACTORYDEFAULT", ".1.5.3.2.1");
        dict.put("COMMON.REBOOTDEVICE", ".1.8.2");

        dict.put("COMMON.FIRMWAREVERSION", ".1.1.3");
        dict.put("IDC_NPORT_SYSTEM_SYSNAME", ".1.2.1.1");
        dict.put("IDC_NPORT_SYSTEM_SYSLOCATION", ".1.2.1.2");

        
        dict.put("IDC_NPORT_TIME_TIMEZONE",".1.2.2.1");
        dict.put("IDC_NPORT_TIME_SYSDATETIME",".1.2.2.2");
        dict.put("IDC_NPORT_TIME_TIMESERVER",".1.2.2.3");
        
        dict.put("IDC_SYSTEM_LOG_LOCAL", ".1.5.1.8.1");
        dict.put("IDC_NETWORK_LOG_LOCAL", ".1.5.1.8.2");
        dict.put("IDC_CONFIG_LOG_LOCAL", ".1.5.1.8.3");
        dict.put("IDC_OPMODE_LOG_LOCAL", ".1.5.1.8.4");

        dict.put("IDC_SYSTEM_LOG_REMOTE", ".1.5.1.8.5");
        dict.put("IDC_NETWORK_LOG_REMOTE", ".1.5.1.8.6");
        dict.put("IDC_CONFIG_LOG_REMOTE", ".1.5.1.8.7");
        dict.put("IDC_OPMODE_LOG_REMOTE", ".1.5.1.8.8");
        
        dict.put("IDC_SYSLOG_SERVER",".1.5.1.9.1");
        dict.put("IDC_SYSLOG_FACILITY", ".1.5.1.9.2");
        dict.put("IDC_SYSLOG_SEVERITY", ".1.5.1.9.3");        
       
        dict.put("IDC.ACCESSIBLEIP.ENABLE_ACCESSIBLEIP", ".1.5.1.1.1");
        dict.put("IDC.ACCESSIBLEIPTABLE.ACTIVE", ".1.5.1.1.2.1.2");
        dict.put("IDC.ACCESSIBLEIP.IPADDR", ".1.5.1.1.2.1.3");
        dict.put("IDC.ACCESSIBLEIP.NETMASK", ".1.5.1.1.2.1.4");
        
        dict.put("IDC_SECURITYCONSOLE_HTTP", ".1.5.3.1.1");
        dict.put("IDC_SECURITYCONSOLE_HTTPS", ".1.5.3.1.2");
        dict.put("IDC_SECURITYCONSOLE_TELNET", ".1.5.3.1.3");
        dict.put("IDC_SECURITYCONSOLE_SSH", ".1.5.3.1.4");
        
        dict.put("IDC_AUTO_WARNING_MAIL_COLD_START", ".1.5.2.1.1");
        dict.put("IDC_AUTO_WARNING_MAIL_WARM_START", ".1.5.2.1.2");
        dict.put("IDC_AUTO_WARNING_MAIL_AUTH_FAIL", ".1.5.2.1.3");
        dict.put("IDC_AUTO_WARNING_MAIL_IP_CHANGED", ".1.5.2.1.4");
        dict.put("IDC_AUTO_WARNING_MAIL_PASS_CHANGED", ".1.5.2.1.5");
        dict.put("IDC_AUTO_WARNING_TRAP_COLD_START", ".1.5.2.1.6");
        dict.put("IDC_AUTO_WARNING_TRAP_WARM_START", ".1.5.2.1.7");
        dict.put("IDC_AUTO_WARNING_TRAP_AUTH_FAIL", ".1.5.2.1.8");
        dict.put("IDC_AUTO_WARNING_ALARM_ETHERNET1", ".1.5.2.1.9");

        dict.put("IDC_AUTO_WARNING_ALARM_ETHERNET2", ".1.5.2.1.10");
        dict.put("IDC_AUTO_WARNING_ALARM_ETHERNET3", ".1.5.2.1.11");
        dict.put("IDC_AUTO_WARNING_EMAIL_SERVER", ".1.5.2.3.1");
        dict.put("IDC_AUTO_WARNING_EMAIL_ADDR1", ".1.5.2.3.6");
        dict.put("IDC_AUTO_WARNING_EMAIL_ADDR2", ".1.5.2.3.7");
        dict.put("IDC_AUTO_WARNING_EMAIL_ADDR3", ".1.5.2.3.8");
        dict.put("IDC_AUTO_WARNING_EMAIL_ADDR4", ".1.5.2.3.9");
        dict.put("IDC_AUTO_WARNING_TRAP_ADDR", ".1.5.2.4.1");
        
        
        // The SAVE_CONFIG entry sits alone under its own .1.7 branch.
        dict.put("SAVE_CONFIG", ".1.7.1");

        
    }
    
    @Override
    public String GetOID(String tag)
    {
        // An unknown tag yields null rather than an exception, so callers must check for it. A
        // null tag throws NullPointerException because Hashtable rejects null keys.
        Object result = dict.get(tag);
        if(result == null)
            return null;
        else
            return result.toString();
        
    }  
    
}
