/*
 * Holds one device's identity and network details as strings, a locked flag, and byte-array fields
 * for many settings groups. The constructor sets the identity and network strings to "" and
 * sysObjid to null, so hasSysObjid reports false until sysObjid is set to a non-empty value.
 * parseByteArrayForMain decodes a UTF-8 XML payload, lets BasicXMLParser extract the tags listed
 * in TagArray, and copies each item into its matching field. It returns false when parsing threw
 * or produced no items, leaving every field unchanged.
 */
package com.peldara.mxstudio.ieg.cmd.data;

import com.peldara.mxstudio.ieg.xml.BasicXMLParser;
import com.peldara.mxstudio.ieg.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class MOXA_IEG_DEVICE_T{
	public String ip;
	public String modelname;
	public String mac;
	public String serial;
	public String status;
	public String netmask;
	public String gateway;
	public String dns1;
	public String dns2;
	
    public String name;
    public String location;
    public String contact;
    public String host;
    public String sysObjid;
    public String firmware;
    /**
     * Starts at 1; parseByteArrayForMain replaces it with the parsed "svrflag" value, or with 4
     * when that value cannot be parsed.
     */
    public int locked = 1;
    
    public byte[] notificationWelcomeMsg;
    public byte[] notificationFailMsg;
    
    public byte[] interfaceHttp;
    public byte[] interfaceHttps;
    public byte[] interfaceTelnet;
    public byte[] interfaceSSH;
    public byte[] interfaceReset;
    public byte[] interfaceMoxaSerivce;
    public byte[] interfaceSerial;
    public byte[] interfaceMaxWebUsers;
    
    public byte[] accountLockoutEnable;
    public byte[] accountLockoutRetryThreshold;	
    public byte[] accountLockoutTime;
    
    public byte[] accessiableEnable;
    public byte[] accessiableActive;
    public byte[] accessiableIP;
    public byte[] accessiableMask;

    public byte[] passwordPolicyMinLen;
    public byte[] passwordPolicyMainEnableCheck;
    public byte[] passwordPolicyDigitEnableCheck;
    public byte[] passwordPolicyMixedEnableCheck;
    public byte[] passwordPolicySpecialEnableCheck;

    public byte[] passwordOldPw;
    public byte[] passwordNewPw;
  
    public byte[] syslogSyslogSystem;
    public byte[] syslogSyslogNetwork;
    public byte[] syslogSyslogConfig;
    public byte[] syslogLocalLogSystem;
    public byte[] syslogLocalLogNetwork;
    public byte[] syslogLocalLogConfig;
    public byte[] syslogServer;
    public byte[] syslogPort;
    
    public byte[] snmpAgentEnable;
    public byte[] snmpAgentVersion;
    public byte[] snmpAgentReadCommStr;
    public byte[] snmpAgentWriteCommStr;
    public byte[] snmpAgentContact;
    public byte[] snmpAgentROusername;
    public byte[] snmpAgentROauthMode;
    public byte[] snmpAgentROprivMode;
    public byte[] snmpAgentRWusername;
    public byte[] snmpAgentRWauthMode;
    public byte[] snmpAgentRWprivMode;
    
    /**
     * Tags the parser extracts; "model" feeds modelname and "svrflag" feeds locked. netmask,
     * gateway, dns1, dns2 and sysObjid have no tag here, so parsing leaves them at their
     * constructor values.
     */
    private String[] TagArray =
    {
        "ip",
        "model",
        "mac",
        "host",
    	"serial",
        "status",
        "svrflag",
        "name",
        "location",
        "contact",
        "firmware"
    };
    
    private static final int MAX_ACCESSIBLEIP_NUM = 16;

    /**
     * Strings start as "" rather than null, so a field whose tag is missing from the payload reads
     * as an empty string; sysObjid alone starts null.
     */
    public MOXA_IEG_DEVICE_T()
    {
        this.ip = "";
        this.modelname = "";
        this.mac = "";
        this.serial = "";
    	this.status = "";
        this.netmask = "";
        this.gateway = "";
        this.dns1 = "";
        this.dns2 = "";

        this.name = "";
        this.location = "";
        this.contact = "";
        this.host = "";
        this.firmware = "";
        this.sysObjid = null;
    }

    /**
     * Returns false for both null and "", and true for any other string, including one made only
     * of spaces.
     */
    public boolean hasSysObjid()
    {
        if(this.sysObjid == null)
        {
            return false;
        }
        if(this.sysObjid.isEmpty())
        {
            return false;
        }
        return true;
    }
    
    /**
     * Decodes and parses data the same way as parseByteArrayForMain and returns true only when the
     * parser yields at least one item.
     */
    private boolean getXMLParseResult(Vector<XMLItem> XMLParseResult , byte[] data){
        
        XMLParseResult = null;

        StringReader strReader = null;
        InputSource XMLSource = null;
        BasicXMLParser CoreParser = null;

        try
        {
            String str = new String(data, "UTF-8");
            System.err.println(str);
            
            strReader = new StringReader(str);

            XMLSource = new InputSource(strReader);
            CoreParser = new BasicXMLParser(this.TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if (XMLParseResult == null){
            return false;
        }
        if (XMLParseResult.isEmpty()){
            return false;
        }
        else {
        	return true;
        }
    }
    
    /**
     * Only fields whose tags appear in the payload are overwritten; the rest keep their current
     * values.
     */
    public boolean parseByteArrayForMain(byte[] data)
    {
        Vector<XMLItem> XMLParseResult = null;

        StringReader strReader = null;
        InputSource XMLSource = null;
        BasicXMLParser CoreParser = null;

        try
        {
            String str = new String(data, "UTF-8");
            // The raw decoded payload is echoed to standard error before parsing.
            System.err.println(str);
            
            strReader = new StringReader(str);

            XMLSource = new InputSource(strReader);
            CoreParser = new BasicXMLParser(this.TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if (XMLParseResult == null)
        {
            return false;
        }
        if (XMLParseResult.isEmpty())
        {
            return false;
        }

        XMLItem item = null;
        for (int i = 0; i < XMLParseResult.size(); i++)
        {
            item = XMLParseResult.elementAt(i);

            // Items are applied in list order, so a repeated tag leaves the last value in place.
            switch (item.getTagName())
            {
                case "ip":
                    this.ip = item.getValue();
                    break;
                case "model":
                    this.modelname = item.getValue();
                    break;
                case "mac":
                    this.mac = item.getValue();
                    break;
                case "host":
                    this.host = item.getValue();
                    break;
                case "serial":
                	this.serial = item.getValue();
                	break;
                case "status":
                    this.status = item.getValue();
                    break;
                case "svrflag":
                	// an unparsable flag is stored as 4
                	int tempLocked;
                	try{
                		// Catching any Exception covers a null value as well as text such as "on";
                		// a numeric value such as "0" is stored as given, with no range check.
                		tempLocked = Integer.parseInt(item.getValue());
                	}catch (Exception e){
                		e.printStackTrace();
                		tempLocked = 4;
                	}
                	this.locked = tempLocked;
                	break;
                case "name":
                    this.name = item.getValue();
                    break;
                case "location":
                    this.location = item.getValue();
                    break;
                case "contact":
                    this.contact = item.getValue();
                    break;
                case "firmware":
                	this.firmware = item.getValue();
                default:
                    break;
            }
        }

        // True once the parser returned any item, even if no case matched.
        return true;
    }
}
