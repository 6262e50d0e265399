/*
 * Holds one operation mode's key, its display text, a lowercase form of that text for comparison,
 * and whether the mode belongs to the AP group.
 */
package com.peldara.mxstudio.iw.ui;

public class OpmodeData{
    private final String key;
    private final String value;
    private final String compareValue;
    private boolean isApMode = false;
    public boolean isApMode(){
        return isApMode;
    }
    
    public String getKey(){
        return key;
    }
    
    public String getValue(){
        return value;
    }
    
    public String getCompareValue(){
        return compareValue;
    }

    /**
     * compareValue is value lowercased, e.g. "Client" gives "client"; a null value throws here.
     */
    OpmodeData(String key, String value, boolean isApModeGroup) {
        this.key = key;
        this.value = value;
        this.compareValue = value.toLowerCase();
        isApMode = isApModeGroup;
    }

    /**
     * Leaves isApMode false, so only modes built with the three-argument form count as AP-group.
     */
    OpmodeData(String key, String value) {
        this.key = key;
        this.value = value;
        this.compareValue = value.toLowerCase();
    } 
    
    
}
