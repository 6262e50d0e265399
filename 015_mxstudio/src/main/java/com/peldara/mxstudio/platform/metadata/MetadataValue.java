/*
 * Stores metadata as named columns. Each key maps to a display flag and a growing list of values,
 * and keyVector keeps the keys in the order they were created. Rows are implied by position, so
 * index i in every key's list forms one row. getNumberOfRowInValues reads the row count from the
 * first key only. insertMetaValue creates a displayed column on first use, while createMetaValue
 * sets the flag explicitly.
 */
package com.peldara.mxstudio.platform.metadata;

import java.util.HashMap;
import java.util.Vector;

public class MetadataValue
{    
    private class META_VALUE_OBJECT
    {
        public boolean          display;        /* If display the meta data on the table */
        public Vector<Object>   valVector;      /* The meta data values */
 
        META_VALUE_OBJECT(boolean flag)
        {
            display = flag;
            valVector = new Vector<Object>();
        }
        
        META_VALUE_OBJECT()
        {
            display = false;
            valVector = new Vector<Object>();
        }
    }
    
    private HashMap<String, META_VALUE_OBJECT>   map = new HashMap<String, META_VALUE_OBJECT>();
    private Vector<String>                       keyVector = new Vector<String>();
    
    /**
     * Calling this twice with the same key replaces the column and drops its values. It also adds
     * the key to keyVector again, so getMetaKeys returns the key twice while getNumberOfKeys
     * counts it once.
     */
    public void createMetaValue(String key, boolean flag)
    {
        META_VALUE_OBJECT valObject = new META_VALUE_OBJECT(flag);
        map.put(key, valObject);
        keyVector.add(key);
    }
    
    public boolean insertMetaValue(String key, Object value)
    {
        META_VALUE_OBJECT valObject = map.get(key);
        if (valObject != null)
        {
            valObject.valVector.add(value);
        }
        else
        {
            // An unknown key gets a new column marked for display; the method returns true in both
            // branches.
            valObject = new META_VALUE_OBJECT(true);
            map.put(key, valObject);
            valObject.valVector.add(value);
            keyVector.add(key);
        }
        return true;
    }
    
    public void setDisplay(String key, Boolean flag)
    {
        META_VALUE_OBJECT valObject = map.get(key);
        if (valObject != null)
        {
            // If the key exists and flag is null, unboxing throws NullPointerException; unknown
            // keys are ignored.
            valObject.display = flag.booleanValue();
        }
    }
    
    public boolean getDisplay(String key)
    {
        META_VALUE_OBJECT valObject = map.get(key);
        if (valObject != null)
        {
            return valObject.display;
        }
        // Unknown keys read as not displayed.
        return false;
    }
    
    public Object[] getMetaKeys()
    {
        return keyVector.toArray();
    }
    
    public Object[] getMetaValue(String key)
    {
        META_VALUE_OBJECT valObject = map.get(key);
        if (valObject != null)
        {
            // Vector.toArray returns a new array, so later inserts do not change it. An unknown
            // key gives null, not an empty array.
            return valObject.valVector.toArray();
        }
        else return null;
    }
    
    public int getNumberOfKeys()
    {
        return map.size();
    }
    
    public int getNumberOfRowInValues()
    {
        if (keyVector.isEmpty()) return 0;
        // Example: key A created first with 3 values and key B with 2 gives 3, since only A is
        // read.
        META_VALUE_OBJECT valObject = map.get(keyVector.get(0));
        if (valObject == null) return 0;
        return valObject.valVector.size();
    }
    
    public boolean setMetaValue(String key, int index, Object val)
    {
        META_VALUE_OBJECT valObject = map.get(key);
        if (valObject == null) return false;
        try
        {
            // Only replaces an existing entry. An index outside 0..size-1 makes Vector.set throw,
            // which is reported as false instead of growing the list.
            valObject.valVector.set(index, val);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
