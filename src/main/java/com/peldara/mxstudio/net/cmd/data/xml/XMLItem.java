/*
 * Holds one XML element's tag name, its text value and an ordered list of attributes added through
 * addProperty.
 */
package com.peldara.mxstudio.net.cmd.data.xml;

import java.util.Vector;

public class XMLItem {

	String TagName;
	String Value;
	private Vector<XMLProperty> properties;
	
	public XMLItem(String TagName, String Value) {	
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
	
	public void addProperty(String propertyName, String propertyValue) {
		properties.add(new XMLProperty(propertyName, propertyValue));
	}
	
	/**
	 * Returns the live Vector, so changes the caller makes show up in this item.
	 */
	public Vector<XMLProperty> getProperties() {
		return properties;
	}
}
