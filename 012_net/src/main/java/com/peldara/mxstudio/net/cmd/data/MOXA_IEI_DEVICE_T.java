/*
 * Holds one device's identity and network settings, filled from an XML reply. The constructor sets
 * every string to "" except sysObjid, which stays null, so hasSysObjid reports false until it is
 * assigned. parseByteArray decodes the bytes as UTF-8, lets BasicXMLParser collect the tags named
 * in TagArray, and copies each item into its field, so a later repeat of a tag overwrites an
 * earlier one. Parsing never sets netmask, gateway, dns1, dns2 or sysObjid.
 */
package com.peldara.mxstudio.net.cmd.data;

import com.peldara.mxstudio.net.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.net.cmd.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class MOXA_IEI_DEVICE_T {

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
	public String host;

	public String sysObjid;
	/**
	 * Overwritten only by the svrflag tag.
	 */
	public int locked = 1;// default value is true;

	public MOXA_IEI_DEVICE_T() {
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
	}

	public boolean hasSysObjid() {
		if (sysObjid == null) {
			return false;
		}
		if (sysObjid.isEmpty()) {
			return false;
		}
		return true;

	}

	/**
	 * The switch below is only ever handed tags from this list.
	 */
	private String[] TagArray = new String[] { "ip", "model", "mac", "host",
			"serial", "status", "svrflag", "name","location" };

	public boolean parseByteArray(byte b[]) {

		Vector<XMLItem> XMLParseResult = null;

		try {
			String str = new String(b, "UTF-8");
			System.err.println(str);
			StringReader strReader = new StringReader(str);
			InputSource XMLSource = new InputSource(strReader);

			BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);
			XMLParseResult = CoreParser.doParse();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A parse exception leaves the result null, so both a failure and a reply with none of the
		// tags return false and leave every field unchanged.
		if (XMLParseResult == null) {
			return false;
		} else if (XMLParseResult.isEmpty()) {
			return false;
		}

		for (int i = 0; i < XMLParseResult.size(); i++) {

			XMLItem item = XMLParseResult.elementAt(i);
			switch (item.getTagName()) {
			case "ip":
				ip = item.getValue();
				break;
			case "model":
				modelname = item.getValue();
				break;
			case "mac":
				mac = item.getValue();
				break;
			case "host":
				host = item.getValue();
				break;
			case "serial":
				try {
					// A numeric serial is padded with zeros to five digits, e.g. "42" becomes
					// "00042". Longer numbers such as "123456" stay whole, and text that is not
					// numeric is kept as it is.
					serial = String.format("%05d", Integer.parseInt(item.getValue()));
				} catch (NumberFormatException e) {
					serial = item.getValue();
				}
				break;
			case "status":
				status = item.getValue();
				break;
			case "svrflag":
				// This local status hides the status field, so only locked changes. A svrflag
				// value that cannot be parsed sets locked to 4.
				int status;
				try {
					status = Integer.parseInt(item.getValue());
				} catch (Exception e) {
					e.printStackTrace();
					status = 4;
				}
				locked = status;
				break;
			case "name":
				name = item.getValue();
				break;
			case "location":
				location = item.getValue();
				break;
			default:
				break;
			}
		}
		return true;
	}
}
