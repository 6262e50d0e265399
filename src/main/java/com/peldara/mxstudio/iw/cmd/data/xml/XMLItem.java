/*
 * Holds an XML element's tag name, text value and attribute pairs, kept in insertion order.
 */
package com.peldara.mxstudio.iw.cmd.data.xml;

import java.util.Vector;

public class XMLItem {
	
	String TagName;
	String Value;
	private Vector<XMLProperty> properties;
	
	public XMLItem(String TagName, String Value){
		this.TagName=TagName;
		this.Value=Value;
		properties = new Vector<>();
	}
	
	public String getTagName(){
		return TagName;
	}
	
	public String getValue(){
		return Value;
	}
	
	public void addProperty(String propertyName, String propertyValue){
		properties.add(new XMLProperty(propertyName, propertyValue));
	}
	
	/**
	 * Returns the live vector, so changes made by callers alter this item.
	 */
	public Vector<XMLProperty> getProperties(){
		return properties;
	}
}
