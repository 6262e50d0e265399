/*
 * Mutable name/value pair for one XML attribute, stored in public fields.
 */
package com.peldara.mxstudio.iw.cmd.data.xml;

public class XMLProperty {
	public String propertyName;
	public String propertyValue;
	
	public XMLProperty(String name, String Value){
		propertyName = name;
		this.propertyValue=Value;
	}
}
