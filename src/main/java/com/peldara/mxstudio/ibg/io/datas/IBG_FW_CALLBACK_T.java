/*
 * Decodes a firmware-upgrade callback payload: the bytes are read as UTF-8 XML by BasicXMLParser
 * with the four tag names in TagArray, and each returned item is copied into the matching public
 * field. parseByteArray returns false when parsing threw or gave no items, leaving every field
 * untouched; otherwise it returns true. Fields whose tag is absent keep their earlier values, so
 * one instance can take several payloads in turn.
 */
package com.peldara.mxstudio.ibg.io.datas;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.BasicXMLParser;
import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLItem;

import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
 * IBG Firmware upgrade callback structure definition
 *
 */
public class IBG_FW_CALLBACK_T {

	public String MAC;
	public int status;
	public int progress;
	public String description;

	/********   XML Tag definition ***********/
	private static final String XML_TAG_MACADDRESS = "mac";
	private static final String XML_TAG_STATUS = "status";
	private static final String XML_TAG_PROGRESS = "progress";
	private static final String XML_TAG_DESCRIPTION = "descr";
	private String[] TagArray = {XML_TAG_MACADDRESS,XML_TAG_STATUS,XML_TAG_PROGRESS,XML_TAG_DESCRIPTION};
	
	/*
	 * Get XML Format information come from callback function
	 * 
	 */
	public boolean parseByteArray(byte[] data){
		
		Vector<XMLItem> XMLParseResult = null;
		
		try {
				String str = new String(data, "UTF-8");
				// Echoes the decoded payload to standard error.
				System.err.println(str);
				StringReader strReader = new StringReader(str);
				InputSource XMLSource = new InputSource(strReader);

				BasicXMLParser CoreParser = new BasicXMLParser(TagArray, XMLSource);

				XMLParseResult = CoreParser.doParse();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (XMLParseResult == null)
			return false;

		if (XMLParseResult.isEmpty())
			return false;

		for (int i = 0; i < XMLParseResult.size(); i++) {

			XMLItem item = XMLParseResult.elementAt(i);

			switch (item.getTagName()) {

			case XML_TAG_MACADDRESS:
				MAC = item.getValue();
				break;
				
			// A non-numeric status such as "done" becomes 0 rather than failing the parse;
			// progress is handled the same way.
			case XML_TAG_STATUS:
				
				try {
					status = Integer.parseInt(item.getValue());
				} catch (NumberFormatException NFE) {
					status = 0;
				}
				
				break;

			case XML_TAG_PROGRESS:
				
				try {
					progress = Integer.parseInt(item.getValue());
				} catch (NumberFormatException NFE) {
					 progress = 0;
				}
				
				break;
				
			case XML_TAG_DESCRIPTION:
				description = item.getValue(); 
				break;
				
			}
		}

		// True is returned even when no item carried a recognised tag.
		return true;
	}

}
