/*
 * Lazily created process-wide singleton that caches component values by each component's original
 * metadata tag. It keeps one map for every component that is not always hidden and a second map
 * for the enabled ones. setAllPanelValue refreshes both maps from a group vector, the getters
 * return "" for absent keys, and cleanAllPanelValue empties both maps. Only instance creation is
 * synchronized; the maps themselves are plain HashMaps.
 */
package com.peldara.mxstudio.iw.ui;

import com.peldara.mxstudio.iw.ui.component.ComponentGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SharePanelData {
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static SharePanelData instance;
    private Map<String,String> EnablePanelValue = new HashMap<String,String>();
    private Map<String,String> AllPanelValue = new HashMap<String,String>();
    private SharePanelData() {}
    
    public static SharePanelData getInstance() 
    {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating one.
        if(instance == null)
        {
            synchronized(SharePanelData.class)
                {
                    if(instance == null)
                        {
                            instance = new SharePanelData();
                        }  
                }
        }
    
        
        return instance;
     }

    public void setAllPanelValue(Vector<ComponentGroup> displayComponentGroupVector)
    {
        for(ComponentGroup comp:displayComponentGroupVector)
        {
            // Null entries and always-hidden components are skipped, so their earlier cached
            // values remain.
            if(comp != null && !comp.isAlwaysHide())
            {
                if(AllPanelValue.containsKey(comp.getOrignalMetadataTag()))
                    AllPanelValue.remove(comp.getOrignalMetadataTag());
                AllPanelValue.put(comp.getOrignalMetadataTag(), comp.getComponentValue());

                // Removing first means a component that has become disabled loses its stale entry
                // in the enabled map.
                if(EnablePanelValue.containsKey(comp.getOrignalMetadataTag()))
                    EnablePanelValue.remove(comp.getOrignalMetadataTag());
                if(comp.isEnabled())
                    EnablePanelValue.put(comp.getOrignalMetadataTag(), comp.getComponentValue());
            }
            
        }
    
    }

    public String getEnablePanelValue(String key)
    {
        String value = "";
        // A missing key gives "", but a key stored with a null value returns null.
        if(EnablePanelValue.containsKey(key))
            value = EnablePanelValue.get(key);
        
        return value;
    }
    
    public String getAllPanelValue(String key)
    {
        String value = "";
        if(AllPanelValue.containsKey(key))
            value = AllPanelValue.get(key);
        
        return value;
    }

    public void cleanAllPanelValue()
    {
        if(EnablePanelValue.size() > 0)
            EnablePanelValue.clear();
        if(AllPanelValue.size() > 0)
            AllPanelValue.clear();
    }
 }
