/*
 * Parses an XML source with SAX and collects, in document order, one XMLItem for each element
 * whose qualified name is in the constructor's tag list, holding that element's attributes and
 * text. The inner handler writes straight into the outer parser's result Vector. doParse clears
 * that Vector first, so every call returns the same Vector object with new contents.
 */
package com.peldara.mxstudio.platform.suggestionlist.data.xml;

import java.util.HashSet;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Basic XML parsing Class
 *
 *
 */
public class BasicXMLParser {

	private InputSource XMLSource;
	private String[] TagArray;
	private Vector<XMLItem> XMLParseResult;
	private HashSet<String> TagSet;
	
	
	public BasicXMLParser(String[] TagArray, InputSource XMLSource) {
		super();
		this.TagArray = TagArray;
		this.XMLSource = XMLSource;
		
		XMLParseResult = new Vector<XMLItem>();
		
		TagSet = new HashSet<String>();
		for(int i=0; i<TagArray.length; i++){
			TagSet.add(TagArray[i]);
		}
	}
	
	public Vector<XMLItem> doParse(){
		
		XMLParseResult.clear();
		
		try{
	    	SAXParserFactory spf = SAXParserFactory.newInstance();
	    	// do not resolve external entities or load external DTDs
	    	spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    	SAXParser sp = spf.newSAXParser();
	    	MXviewXMLHandler handler = new MXviewXMLHandler();
	        sp.parse(XMLSource, handler);
	       }catch (Exception newParserException){
	    	   newParserException.printStackTrace();
	       }
		return XMLParseResult;
	}

	
	class MXviewXMLHandler extends DefaultHandler{
		boolean valueAssigned;
		int index;
		
		public MXviewXMLHandler(){
			super();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			valueAssigned = false;
			
			if(TagSet.contains(qName)){
				XMLParseResult.add(new XMLItem(qName,""));
				
				for(int i=0;i<attributes.getLength();i++){
					XMLParseResult.lastElement().addProperty(attributes.getQName(i), attributes.getValue(i));
				}
				
				valueAssigned = true;
			}
		}
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			if (XMLParseResult.isEmpty()) return;
			
			String str = new String(ch, start, length);
			// Text that is exactly one newline is skipped; other whitespace, such as indentation,
			// is still appended.
			if(str.equals("\n")) return;
			
			// Text is appended rather than assigned because SAX may deliver one element's text in
			// several chunks; a matching element's text after a nested child is dropped, since the
			// child's start and end reset the flag.
			if (valueAssigned){
				XMLParseResult.lastElement().Value = XMLParseResult.lastElement().Value + str;
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			valueAssigned = false;
		}
		
	}
	 
}
