/*
 * Collects, from a SAX parse of the given input, one XMLItem per element whose qualified name is
 * in the configured tag set, copying its attributes as properties and appending its text to the
 * item's value. The handler writes into the parser's shared result list, which doParse clears
 * before each parse and then returns.
 */
package com.peldara.mxstudio.net.cmd.data.xml;

import java.util.HashSet;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BasicXMLParser {

	private String[] TagArray;
	private InputSource XMLSource;

	private Vector<XMLItem> XMLParseResult;
	private HashSet<String> TagSet;

	class MXviewXMLHandler extends DefaultHandler {
		/**
		 * True only from the start of a matched element until the next start or end tag of any
		 * element, so text after a nested child is not appended.
		 */
		boolean valueAssigned;
		int index;

		public void startElement(String uri,
				String localName, String qName, Attributes attributes)
				throws SAXException {

			valueAssigned = false;
			if (TagSet.contains(qName)) {
				XMLParseResult.add(new XMLItem(qName, ""));

				for (int i = 0; i < attributes.getLength(); i++) {
					XMLParseResult.lastElement().addProperty(attributes.getQName(i), attributes.getValue(i));			
				}
				valueAssigned = true;
		
			}
		}

		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			valueAssigned = false;
		}

		public void characters(char ch[], int start, int length)
				throws SAXException {
			
			if (XMLParseResult.isEmpty())
				return;

			String content = new String(ch, start, length);
			// SAX may deliver text in several chunks, which are concatenated below; only a chunk
			// that is exactly one newline is skipped.
			if (content.equals("\n"))
				return;
			
			if (valueAssigned) {
				XMLItem item = XMLParseResult.lastElement();
				item.Value += content;
			}
		}			
	}
	
	public BasicXMLParser(String[] TagArray, InputSource XMLSource) {
		this.TagArray = TagArray;
		this.XMLSource = XMLSource;

		XMLParseResult = new Vector<XMLItem>();
		TagSet = new HashSet<String>();

		for (int i = 0; i < this.TagArray.length; i++) {
			TagSet.add(TagArray[i]);
		}
	}
	
	public Vector<XMLItem> doParse() {
		
		// The same Vector is reused, so a list returned earlier is emptied by a later call.
		XMLParseResult.clear();
		
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			MXviewXMLHandler handler = new MXviewXMLHandler();
			parser.parse(XMLSource, handler);
		} catch (Exception newParserException) {
			newParserException.printStackTrace();
		}
		
		return XMLParseResult;
	}
	
}
