/*
 * Holds one operation mode's config key, display text, a lowercase copy of that text for
 * comparisons, and a flag marking AP-side modes.
 */
package com.peldara.mxstudio.iw.ui;

public class OpModeReference {
    private String key;
    private String value;
    private String compareValue;
    private boolean isApMode = false;
    
    public boolean isApMode()
    {
        return this.isApMode;
    }
    
    public String getKey()
    {
        return key;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public String getCompareValue()
    {
        return this.compareValue;
    }
    
    OpModeReference(String key,String value,boolean isApModeGroup)
    {
        this.key = key;
        this.value = value;
        // Lowercased once at construction, so "Client" is compared as "client"; value must be
        // non-null or this throws.
        this.compareValue = value.toLowerCase();
        this.isApMode = isApModeGroup;
    }
    
    /**
     * Leaves isApMode false.
     */
    OpModeReference(String key,String value)
    {
        this.key = key;
        this.value = value;
        this.compareValue = value.toLowerCase();
    }
}
