/*
 * Holds one IBG device's identity and network settings as public strings. The constructor sets
 * these to empty strings, except sysObjid, which is null, and locked, which is 1. parseByteArray
 * decodes UTF-8 XML bytes through BasicXMLParser with the tag names in TagArray and copies each
 * returned item into its field. svrflag is stored in locked as an integer, and serial is
 * normalised to five digits. hasSysObjid reports whether sysObjid holds a non-empty value.
 */
package com.peldara.mxstudio.ibg.io.datas;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.BasicXMLParser;
import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
 * The data structure abstraction of IBG devices
 *
 */
public class MOXA_IBG_DEVICE_T {
	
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
	public String firmware_ver;
	public String host;
	public String sysObjid;

	public String password;
	
	/**
	 * Set from the svrflag tag; 1 until parsed, and 4 when the tag's value is not an integer.
	 */
	public int locked;

	/**
	 * Default constructor, with default values.
	 * locked is set to 1
	 * 
	 */
	public MOXA_IBG_DEVICE_T(){
		ip = "";
		modelname="";
		mac = "";
		serial="";
		status="";
		netmask="";
		gateway="";
		dns1="";
		dns2="";
		name="";
		location="";
		firmware_ver="";
		host="";
		locked = 1;
		password="";
		
		sysObjid = null;
	}
	
	/**
	 * To check if the SysObjid is set or not.
	 * 
	 * @return if SysObjid is set
	 */
	public boolean hasSysObjid(){
		// A null and an empty sysObjid both count as not set.
		if(sysObjid==null){
			return false;
		}
		else if(sysObjid.isEmpty()){
			return false;
		}
		else{
			return true;
		}
	}
	
	/********   XML Tag definition ***********/
	
	private static final String XML_TAG_IP = "ip";
	private static final String XML_TAG_MODEL = "model";
	private static final String XML_TAG_MAC = "mac";
	private static final String XML_TAG_NETMASK = "netmask";
	private static final String XML_TAG_GATEWAY = "gateway";
	
	private static final String XML_TAG_SVRFLAG = "svrflag";
	
	private static final String XML_TAG_NAME = "name";
	private static final String XML_TAG_LOCATION = "location";
	
	private static final String XML_TAG_FIRMVERSION = "firm_version";
	
	private static final String XML_TAG_HOST = "host";
	private static final String XML_TAG_SERIAL = "serial";
	private static final String XML_TAG_STATUS = "status";
	
	/**
	 * Passed to the parser as the tag names to collect from the device XML.
	 */
	private String[] TagArray = {XML_TAG_IP,
								 XML_TAG_MODEL,XML_TAG_MAC,
								 XML_TAG_NETMASK,
								 XML_TAG_GATEWAY,
								 XML_TAG_SVRFLAG,
								 XML_TAG_NAME,
								 XML_TAG_LOCATION,
								 XML_TAG_FIRMVERSION,
								 XML_TAG_HOST,
								 XML_TAG_SERIAL,
								 XML_TAG_STATUS};
	
	/**
	 * Parse the XML format information
	 * 
	 * @param Info: XML information from the device
	 * @return If the information was parsed
	 */
	public boolean parseByteArray(byte[] Info){
		
		Vector<XMLItem> XMLParseResult = null;
		
		try {
				String str = new String(Info, "UTF-8");
				
				// Echoes the decoded device XML to standard output.
				System.out.println(str);
				StringReader strReader = new StringReader(str);
				InputSource XMLSource = new InputSource(strReader);

				BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);

				XMLParseResult = CoreParser.doParse();

			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// Null here means decoding or parsing threw; the fields are left as they were.
			if (XMLParseResult == null)
				return false;
			
			if (XMLParseResult.isEmpty())
				return false;
			
			// Parse XML information from device
			for (int i = 0; i < XMLParseResult.size(); i++) {

				XMLItem item = XMLParseResult.elementAt(i);

				// Items whose tag has no case are skipped, and a tag that repeats overwrites the
				// earlier value with the later one.
				switch (item.getTagName()) {

					case XML_TAG_IP:
						ip = item.getValue();
						break;
					
					case XML_TAG_MODEL:
						modelname = item.getValue();
						break;
						
					case XML_TAG_MAC:
						mac = item.getValue();
						break;

					case XML_TAG_HOST:
						host = item.getValue();
						break;
					case XML_TAG_SERIAL:
						// Zero-pads the number to five digits, e.g. "42" becomes "00042". A
						// non-numeric serial keeps the current value.
						try{
							// The width counts a sign, so "-42" becomes "-0042", and longer
							// numbers keep every digit, so "123456" stays "123456". A value beyond
							// the int range fails to parse and keeps the old serial.
							serial = String.format("%05d",Integer.parseInt(item.getValue()));
						}catch(Exception e){
							e.printStackTrace();
						}
						break;
					case XML_TAG_STATUS:
						status = item.getValue();
						break;
						
					case XML_TAG_SVRFLAG:
						
						// This local shadows the status field, so svrflag never changes the
						// device's status string.
						int status;
						
						try{
							status = Integer.parseInt(item.getValue());
						}catch(Exception e){
							e.printStackTrace();
							// For example, an svrflag of "x" leaves locked at 4.
							status = 4;
						}
						
						locked = status;
						
						break;
						
					case XML_TAG_NAME:
						name = item.getValue();
						break;
						
					case XML_TAG_LOCATION:
						location = item.getValue();
						break;
						
					case XML_TAG_FIRMVERSION:
						firmware_ver = item.getValue();
						break;
					
				}
			}

		// True is returned even when none of the items matched a known tag.
		return true;
	}

}
