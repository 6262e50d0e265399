/*
 * One attribute name and value pair, kept in public fields.
 */
package com.peldara.mxstudio.net.cmd.data.xml;

public class XMLProperty{
	public String propertyName;
	public String propertyValue;
	
	public XMLProperty(String name, String Value) {
		propertyName = name;
		propertyValue = Value;
	}
	
}
