/*
 * Parses an XML input with SAX into a flat list of XMLItem entries, one for each element whose
 * qualified name is in the tag list. Entries come in document order, and nesting is flattened.
 * Each entry gets the element's attributes as properties and the text between its start tag and
 * the next start or end tag. The inner handler appends to the parser's result vector, which
 * doParse clears and then returns.
 */
package com.peldara.mxstudio.iw.cmd.data.xml;

import java.util.HashSet;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BasicXMLParser {
    private String TagArray[];
    private InputSource XMLSource;
    private Vector<XMLItem> XMLParseResult;
    /**
     * Built from TagArray for lookup by qualified name; duplicate tags collapse into one.
     */
    private HashSet<String> TagSet;
    
    public BasicXMLParser(String TagArray[],InputSource XMLSource) {
        this.TagArray = TagArray;
        this.XMLSource = XMLSource;
        XMLParseResult = new Vector<>();
        TagSet = new HashSet<>();
        for(int i = 0; i < this.TagArray.length; i++) {
            TagSet.add(TagArray[i]);
        }
    }
    
    public Vector<XMLItem> doParse() {
        // Clearing here drops the results of any earlier call; the returned vector is the same
        // object each time.
        XMLParseResult.clear();
        try {
            //create a parser
            SAXParserFactory newParserFactory = SAXParserFactory.newInstance();
            // do not resolve external entities or DTDs
            newParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            newParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            newParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser newParser = newParserFactory.newSAXParser();

            //create a handler
            MXviewXMLHandler newHandler = new MXviewXMLHandler();

            newParser.parse(XMLSource, newHandler);
            
        } catch(Exception newParserException) {
            newParserException.printStackTrace();
        }
        return XMLParseResult;
    }
    class MXviewXMLHandler extends DefaultHandler {

        boolean valueAssigned;
        int index;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // Reset on every start and end tag, so a collected element's text is gathered only
            // between its start tag and the next start or end tag.
            valueAssigned = false;
            if (TagSet.contains(qName)) {
                XMLParseResult.add(new XMLItem(qName, ""));
                for(int i = 0; i < attributes.getLength(); i++) {
                	if(attributes.getQName(i).equals("ipv4SecondaryAuthSrv"))
                	{
                		int ipv4SecondaryAuthSrvValue = 10;
                	}
                    XMLParseResult.lastElement().addProperty(attributes.getQName(i), attributes.getValue(i));
                }
                valueAssigned = true;
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            valueAssigned = false;
        }
       
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Text that comes before the first collected element is ignored.
            if(XMLParseResult.isEmpty()) return;
            String newPropertyValue = new String(ch, start, length);
            // Only a chunk that is exactly "\n" is dropped, and other whitespace is kept. SAX may
            // split one text into several chunks, which is why the text is appended rather than
            // assigned.
            if (newPropertyValue.equals("\n"))
                return;
            else if(valueAssigned)
                XMLParseResult.lastElement().Value += newPropertyValue;
                     
        }
    }
}
