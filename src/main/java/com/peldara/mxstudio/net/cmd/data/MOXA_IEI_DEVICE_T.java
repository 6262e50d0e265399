/*
 * Holds one device's network and identity fields and fills them from an XML reply. parseByteArray
 * decodes the bytes as UTF-8, passes them to BasicXMLParser with the tag list, and copies each
 * returned item into the matching field. Fields start as empty strings, with locked 1, LEGACY
 * version and port 443, so tags missing from the reply keep those defaults.
 */
package com.peldara.mxstudio.net.cmd.data;

import com.peldara.mxstudio.net.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.net.cmd.data.xml.XMLItem;
import com.peldara.mxstudio.platform.preference.UserPreference;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class MOXA_IEI_DEVICE_T {
	
	// general infomation
	public String ip;               // device ip
	public String modelname;        // device model name
	public String mac;               // device mac address
	public String serial;           // device serial no.
	public String status; 
	public String netmask;
	public String gateway;
	public String dns1;
	public String dns2;
	public String name;
	public String location;
	public String host;
	public String sysObjid;
	/**
	 * True only when sysObjid is non-null and non-empty; the constructor leaves it null, so this
	 * is false until it is assigned.
	 */
	public boolean hasSysObjid(){
		if(sysObjid == null)
			return false;
		if(sysObjid.isEmpty())
			return false;
		return true;
	}
	
	/**
	 * Stays LEGACY unless a Version tag arrives; any Version other than "2" turns it into UNKNOWN,
	 * not LEGACY.
	 */
	public MOXA_CMD_VERSION moxaCmdVersion = MOXA_CMD_VERSION.LEGACY;

	// type lock status, taken from "svrflag"; 4 when it cannot be parsed
	public int locked;  

	//Cookie Version
	public int httpCookieVersion = 0;
	/**
	 * Defaults to 443 and is replaced by configPort, or by the user's HTTPS port preference when
	 * configPort is 0 or not a number.
	 */
	public int newMoxaCommandPort;
	public MOXA_IEI_DEVICE_T() {
		// init the infomation to default value
		ip = "";
		modelname = "";
		mac = "";
		serial = "";
		status = "";
		netmask = "";
		gateway = "";
		dns1 = "";
		dns2 = "";
		name = "";
		location = "";
		host = "";
		sysObjid = null;
		locked = 1;
		newMoxaCommandPort = 443; 
	}

	/**
	 * Tag names given to the parser; each one has a matching case in the switch below.
	 */
	private String[] TagArray = new String[]{
			 "ip",
			 "model",
			 "mac",
			 "host",
			 "serial",
			 "status", 
			 "svrflag", 
			 "name", 
			 "location",
			 "netmask",
			 "Version",
			 "configPort"
		};

	
	/**
	 * Parses the device information from an XML byte array.
	 */
	public boolean parseByteArray(byte[] b) {
		Vector<XMLItem> XMLParseResult = null;

		// Any exception while decoding or parsing is only printed, which leaves the result null so
		// the method returns false.
		try {
            String str = new String(b,"UTF-8");
            System.err.println(str);
            StringReader strReader = new StringReader(str);
            InputSource XMLSource = new InputSource(strReader);
            BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);
            XMLParseResult = CoreParser.doParse();
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// if xml parsing null occur
		if (XMLParseResult == null)
			return false;
		// A true return therefore means the parser produced at least one item.
		if(XMLParseResult.isEmpty())
			return false;

		// match parsing result
		for (int i = 0; i < XMLParseResult.size(); i++) {
			XMLItem item = XMLParseResult.elementAt(i);
			
			switch(item.getTagName()){
				case "ip":
				{
					this.ip = item.getValue();
				}break;
				case "model":
				{
					this.modelname = item.getValue();
				}break;
				case "mac":
				{
					this.mac = item.getValue();
				}break;
				case "host":
				{
					this.host = item.getValue();
				}break;
				case "serial":
				{
					try{
						// Numeric serials are zero-padded to five digits, so "42" becomes "00042";
						// non-numeric values are kept as they are.
						this.serial = String.format("%05d" , Integer.parseInt(item.getValue()));
					}catch(NumberFormatException e){
						this.serial = item.getValue();
					}
				}break;
				case "status":
				{
					this.status =  item.getValue();
				}break;
				case "netmask":
				{
					this.netmask = item.getValue();
				}break;
				case "svrflag":
				{
					int status =1;

					try{
						status = Integer.parseInt(item.getValue());
						// This check relies on the model tag coming before svrflag, because
						// modelname is still "" until then.
						if(modelname.startsWith("EDR-810") && status == 0){
							status = 1;
						}
					}catch(Exception e){
						e.printStackTrace();
						// An unparsable svrflag sets locked to 4.
						status = 4;
					}
					locked=status;

				}break;
				case "name":
				{
					this.name = item.getValue();
				}break;
				case "location":
				{
					this.location = item.getValue();
				}break;
				case "Version":
				{
					this.moxaCmdVersion = MOXA_CMD_VERSION.getMoxaCommandVersion(item.getValue());
				}break;
				case "configPort":
					try{
						this.newMoxaCommandPort = Integer.parseInt(item.getValue());
						if(newMoxaCommandPort == 80){
							System.err.println("BUG1: New Moxa Command port = 80!!!");
						}
						if(newMoxaCommandPort == 0)
							newMoxaCommandPort = UserPreference.getInstance().getHTTPSPort();
					}catch(NumberFormatException e){
						this.newMoxaCommandPort = UserPreference.getInstance().getHTTPSPort();
					}
					break;
				// Items with unlisted tag names are ignored.
				default:
					break;
			}
		}

		return true;
	}
}
