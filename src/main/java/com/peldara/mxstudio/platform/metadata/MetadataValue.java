/*
 * Stores metadata as named columns: each key maps to a display flag and a vector of values, and a
 * row is the same index across those vectors. A separate key vector keeps keys in insertion order
 * for indexed access, while the hash map gives lookup by name. Values can be appended, placed at
 * an index with null padding, or replaced in place.
 */
package com.peldara.mxstudio.platform.metadata;

import java.util.HashMap;
import java.util.Vector;

public class MetadataValue {
    private class META_VALUE_OBJECT{
        public boolean display;
        public Vector<Object> valVector;
        META_VALUE_OBJECT(boolean display){
            this.display = display;
            valVector = new Vector<Object>();
        }
        META_VALUE_OBJECT(){
            display = false;
            valVector = new Vector<Object>();
        }
    };
    
    private HashMap<String, META_VALUE_OBJECT> map;
    private Vector<String> keyVector; /* for indexing */
    
    public MetadataValue(){
        map = new HashMap<String, META_VALUE_OBJECT>();
        keyVector = new Vector<String>();
    }
    
    /**
     * On an existing key, put replaces the entry with an empty column and the key is appended
     * again, so getMetaKeys then lists it twice while getNumberOfKeys counts it once.
     */
    public void createMetaValue(String key, boolean display){
        META_VALUE_OBJECT valObject = new META_VALUE_OBJECT(display);
        map.put(key, valObject);
        keyVector.add(key);
    }
    
    /**
     * Appends to the key's column, creating the column with display on when the key is new; it
     * returns true in every case.
     */
    public boolean insertMetaValue(String key, Object value){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject != null){
            /* already exist */
            valObject.valVector.add(value);
        }else{
            /* not exist */
            valObject = new META_VALUE_OBJECT(true);
            map.put(key, valObject);
            valObject.valVector.add(value);
            keyVector.add(key);
        }
        return true;
    }
    
    /**
     * Pads the column with nulls up to index, then overwrites that slot. For example, an empty
     * column with index 2 becomes [null, null, value]. A negative index skips the padding, and
     * setElementAt then throws ArrayIndexOutOfBoundsException.
     */
    public boolean insertMetaValueAt(String key, Object value, int index){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject != null){
            /* already exist */
            valObject = insertNullObjectUntil(valObject, index);
            valObject.valVector.setElementAt(value, index);
        }else{
            /* not exist */
            valObject = new META_VALUE_OBJECT(true);
            valObject = insertNullObjectUntil(valObject, index);
            map.put(key, valObject);
            valObject.valVector.setElementAt(value, index);
            keyVector.add(key);
        }
        
        return true;
    }
    
    private META_VALUE_OBJECT insertNullObjectUntil(META_VALUE_OBJECT valObject, int index){
        // index start from 0
        while(valObject.valVector.size() <= index){
            valObject.valVector.add(null);
        }
        return valObject;
    }
    
    /**
     * Unknown keys are ignored; for an existing key, a null Boolean throws NullPointerException on
     * unboxing.
     */
    public void setDisplay(String key, Boolean display){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject != null){
            valObject.display = display;
        }
    }
    
    public boolean getDisplay(String key){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject != null){
            return valObject.display;
        }
        return false;
    }
    
    public Object[] getMetaKeys(){
        return keyVector.toArray();
    }
    
    /**
     * Returns a new array of the column's values, or null for an unknown key.
     */
    public Object[] getMetaValue(String key){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject != null){
            return valObject.valVector.toArray();
        }
        return null;
    }
    
    public int getNumberOfKeys(){
        return map.size();
    }
    
    /**
     * The row count is the length of the first-inserted key's column only; other columns may be
     * longer or shorter.
     */
    public int getNumberOfRowInValues(){
        if(keyVector.isEmpty()){
            return 0;
        }
        
        META_VALUE_OBJECT valObject = map.get(keyVector.get(0));
        if(valObject == null){
            return 0;
        }
        
        return valObject.valVector.size();
    }
    
    /**
     * Replaces an existing slot only. An index outside 0..size-1 throws inside set, which is
     * reported as false, with no padding.
     */
    public boolean setMetaValue(String key, int index, Object value){
        META_VALUE_OBJECT valObject = map.get(key);
        if(valObject == null){
            return false;
        }
        try{
            valObject.valVector.set(index, value);
            return true;
        }catch(Exception e){
            return false;
        }
    }
}
