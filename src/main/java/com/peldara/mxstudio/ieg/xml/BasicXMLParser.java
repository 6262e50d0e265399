/*
 * Parses XML with SAX and keeps, in document order, an item for each element whose qualified name
 * is in the tag list, with its attributes and text. doParse clears and refills one vector and
 * returns that same object, so a result from an earlier call changes on the next call.
 */
package com.peldara.mxstudio.ieg.xml;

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

	public BasicXMLParser(String[] TagArray, InputSource XMLSource) {
		this.TagArray = TagArray;
		this.XMLSource = XMLSource;
		this.XMLParseResult = new Vector<XMLItem>();

		// A set gives a constant-time check on each start tag, and duplicate names collapse. A
		// null array throws here.
		TagSet = new HashSet<String>();
		for (int i = 0; i < this.TagArray.length; i++) {
			TagSet.add(TagArray[i]);
		}
	}

	public Vector<XMLItem> doParse() {
		XMLParseResult.clear();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// If the factory does not recognize a feature, setFeature throws, and the catch turns
			// that into an empty result.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser newSAXParser = factory.newSAXParser();

			MXviewXMLHandler handler = new MXviewXMLHandler();
			newSAXParser.parse(XMLSource, handler);
		} catch (Exception newParserException) {
			// Errors are printed, not thrown: the caller gets whatever items were collected before
			// the failure, possibly none.
			newParserException.printStackTrace();
		}

		return XMLParseResult;
	}

	class MXviewXMLHandler extends DefaultHandler {
		boolean valueAssigned;
		int index;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			// The flag is cleared on every start tag, so text after a nested element never joins
			// the outer item. With tags {a}, <a>x<b>y</b>z</a> gives a the value x.
			valueAssigned = false;
			// 不在 TagSet，不處理
			if (!TagSet.contains(qName))
				return;
			XMLParseResult.add(new XMLItem(qName, ""));
			for (int i = 0; i < attributes.getLength(); i++)
				XMLParseResult.lastElement().addProperty(attributes.getQName(i), attributes.getValue(i));
			valueAssigned = true;
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			valueAssigned = false;
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			// 沒有找到對應的 Tag, Return
			if (XMLParseResult.isEmpty())
				return;
			String v = new String(ch, start, length);

			// Only a chunk that is exactly one newline is skipped; indentation such as a newline
			// followed by spaces is appended.
			if (v.equals("\n"))
				return;

			// Text goes to the most recent item only between its start tag and the next start or
			// end tag.
			if (valueAssigned) {
				StringBuilder sb = new StringBuilder();
				// 取出上次的值
				XMLItem item = XMLParseResult.lastElement();
				// 結合目前的字串
				String joined = sb.append(item.Value).append(v).toString();
				// 取代值
				item.Value = joined;
			}
		}
	}
}
