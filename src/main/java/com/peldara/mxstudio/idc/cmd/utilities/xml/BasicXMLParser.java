/*
 * Parses XML with SAX and collects one XMLItem for each occurrence of a requested tag, in document
 * order. The constructor fixes the tag set and the source, and doParse runs the inner handler over
 * that source. The handler appends items and their text straight into the shared result Vector.
 * Each item's value is only the text that comes before its first child element.
 */
package com.peldara.mxstudio.idc.cmd.utilities.xml;

import java.util.HashSet;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is a basic XML parser.
 */
public class BasicXMLParser {

    private InputSource XMLSource;

    /**
     * Filled by the handler; doParse clears and returns this same instance, so earlier results are
     * overwritten.
     */
    private Vector<XMLItem> XMLParseResult;
    private String[] TagArray;
    /**
     * Set copy of TagArray for quick lookups, so duplicate tags collapse and a null array throws
     * at length.
     */
    private HashSet<String> TagSet;

    /**
     * Specifies the tags to be parsed, and the XML content to parse.
     */
    public BasicXMLParser(String[] TagArray, InputSource XMLSource) {
        this.TagArray = TagArray;
        this.XMLSource = XMLSource;

        XMLParseResult = new Vector<XMLItem>();
        TagSet = new HashSet<String>();
        for (int i = 0; i < this.TagArray.length; i++) {
            TagSet.add(TagArray[i]);
        }
    }

    /**
     * Starts parsing the XML contents.
     */
    public Vector<XMLItem> doParse() {
        // A Vector returned by an earlier call is emptied here too, since it is the same object.
        XMLParseResult.clear();
        try {
            SAXParserFactory newParserFactory = SAXParserFactory.newInstance();
            // keep external entities and DTDs from being resolved
            newParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            newParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            newParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser newParser = newParserFactory.newSAXParser();
            MXviewXMLHandler newParserHandler = new MXviewXMLHandler();


            newParser.parse(XMLSource, newParserHandler);
        } catch (Exception newParserException) {
            newParserException.printStackTrace();
        }
        return XMLParseResult;
    }

    class MXviewXMLHandler extends DefaultHandler {
        /**
         * Reset on every start and end tag. Text stops collecting for a tracked element as soon as any
         * child element opens or the element closes.
         */
        boolean valueAssigned;
        int index;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Resetting here means opening a child element stops text from being added to its
            // tracked parent.
            valueAssigned = false;
            if (TagSet.contains(qName)) {
                // Attributes are copied in SAX order as properties of the new item.
                XMLParseResult.add(new XMLItem(qName, ""));
                for (int i = 0; i < attributes.getLength(); i++)
                    XMLParseResult.lastElement().addProperty(attributes.getQName(i), attributes.getValue(i));
                valueAssigned = true;
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            valueAssigned = false;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Text that appears before the first tracked tag has no item to attach to, so it is
            // ignored.
            if (XMLParseResult.isEmpty()) return;

            String content = new String(ch, start, length);

            // Only a chunk that is exactly one newline is dropped; indentation spaces are still
            // appended.
            if(content.equals("\n")) return;

            // For example, with tag a tracked, <a>x<b/>y</a> gives Value "x", because the start of
            // b clears the flag.
            if (valueAssigned) {
                XMLParseResult.lastElement().Value += content;
            }
        }
    }
}
