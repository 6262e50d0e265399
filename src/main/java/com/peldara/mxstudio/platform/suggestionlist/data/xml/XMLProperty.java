/*
 * A single attribute name and value pair recorded on an XMLItem.
 */
package com.peldara.mxstudio.platform.suggestionlist.data.xml;

public class XMLProperty{
	
	public String propertyName;
	public String propertyValue;
	
	public XMLProperty(String name, String Value){
		propertyName = name;
		propertyValue = Value;
	}
}
