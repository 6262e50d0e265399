/*
 * Holds one firmware progress report for a device, parsed from XML with the tags mac, status,
 * progress and descr. parseByteArray decodes the bytes as UTF-8, passes them through
 * BasicXMLParser, and sets a field for each item that comes back.
 */
package com.peldara.mxstudio.net.cmd.data;

import com.peldara.mxstudio.net.cmd.data.xml.BasicXMLParser;
import com.peldara.mxstudio.net.cmd.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

public class IEI_FW_CALLBACK_T {
	public String MAC;
	public int status;
	public int progress;
	public String description;

	private static final String XML_TAG_MACADDRESS = "mac";
	private static final String XML_TAG_STATUS = "status";
	private static final String XML_TAG_PROGRESS = "progress";
	private static final String XML_TAG_DESCRIPTION = "descr";

	private String[] TagArray = new String[] { XML_TAG_MACADDRESS,
			XML_TAG_STATUS, XML_TAG_PROGRESS, XML_TAG_DESCRIPTION };
	
	
	/**
	 * Returns false when parsing throws or finds none of the listed tags. Otherwise it returns
	 * true, even when only some tags were present, and the missing fields keep their earlier
	 * values (null or 0 on a new instance).
	 */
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

		if (XMLParseResult == null) {
			return false;
		} else if (XMLParseResult.isEmpty()) {
			return false;
		}

		for (int i = 0; i < XMLParseResult.size(); i++) {

			XMLItem item = XMLParseResult.elementAt(i);
			switch (item.getTagName()) {

			case "mac":
				MAC = item.getValue();
				break;
			case "status":
				// A status or progress value that is not numeric, such as "50%", becomes 0.
				try {
					status =Integer.parseInt(item.getValue());
				} catch (NumberFormatException NFE) {
					status = 0;
				}
				break;
			case "progress":
				try {					
					progress =Integer.parseInt(item.getValue());
				} catch (NumberFormatException NFE) {
					progress = 0;
				}
				break;		
			case "descr":
				description = item.getValue();
				break;				
			default:
				break;
			}
		}
		return true;
	}
}
