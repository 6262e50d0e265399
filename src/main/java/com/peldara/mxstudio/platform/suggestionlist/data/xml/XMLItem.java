/*
 * Holds one parsed element: its tag name, its text and its attributes as XMLProperty pairs in the
 * order added. getProperties returns the live Vector, so changes made through it alter the item.
 */
package com.peldara.mxstudio.platform.suggestionlist.data.xml;

import java.util.Vector;

public class XMLItem{
	String TagName;
	String Value;
	private Vector<XMLProperty> properties;
	
	public XMLItem(String TagName, String Value) {
		super();
		this.TagName = TagName;
		this.Value = Value;
		properties = new Vector<XMLProperty>();
	}
	
	public String getTagName() {
		return TagName;
	}

	public String getValue() {
		return Value;
	}

	public void addProperty(String propertyName, String propertyValue){
		properties.add(new XMLProperty(propertyName, propertyValue));
	}
	
	public Vector<XMLProperty> getProperties(){
		return properties;
	}
}
