/*
 * Holds one matched element: its tag name, its text, and its attributes as XMLProperty entries in
 * the order added.
 */
package com.peldara.mxstudio.ieg.xml;

import java.util.Vector;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLProperty;

public class XMLItem{
	String TagName;
	/**
	 * Package-private so the parser's handler can append text chunks directly.
	 */
	String Value;
	private Vector<XMLProperty> properties;

	public XMLItem(String TagName, String Value) {
		this.TagName = TagName;
		this.Value = Value;
		this.properties = new Vector<XMLProperty>();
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

	public Vector<XMLProperty> getProperties() {
		return properties;
	}
}
