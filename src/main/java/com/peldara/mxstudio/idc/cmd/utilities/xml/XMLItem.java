/*
 * Holds one parsed element: its tag name, its text value and its attributes as properties.
 */
package com.peldara.mxstudio.idc.cmd.utilities.xml;

import com.peldara.mxstudio.platform.suggestionlist.data.xml.XMLProperty;

import java.util.Vector;

public class XMLItem {
    /**
     * These fields are package-private so the parser can append to Value directly while it
     * streams.
     */
    String TagName;
    String Value;
    private Vector<XMLProperty> properties;
    
    public XMLItem(String TagName, String Value)
    {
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
    
    public void addProperty(String propertyName, String propertyValue)
    {
        properties.add(new XMLProperty(propertyName, propertyValue));
    }
    
    /**
     * Returns the live Vector, so changes made by the caller affect this item.
     */
    public Vector<XMLProperty> getProperties()
    {
        return this.properties;
    }
}
