/*
 * Groups display-name to setting-name pairs under a display-setting key and turns one group into
 * combo box items. Both the groups and the pairs keep insertion order through LinkedHashMap, so
 * items appear in the order the configuration pushed them.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import com.peldara.mxstudio.iw.ui.ComboItem;

import java.util.LinkedHashMap;
import java.util.Vector;

public class AutoConfigDisplaySetting {
	private LinkedHashMap<String,DisplaySetting> displaySettingGroup;
	
	public AutoConfigDisplaySetting() {
		displaySettingGroup = new LinkedHashMap<String,DisplaySetting>();
	}
	
	/**
	 * Creates the group the first time a key is used, then adds the pair to it or moves an
	 * existing pair.
	 */
	public void pushDisplaySettingName(String displaySettingkey,String displayName,String settingName)
	{
		DisplaySetting displaySetting = null;
		if (displaySettingGroup.containsKey(displaySettingkey)) 
		{
			displaySetting = displaySettingGroup.get(displaySettingkey);
		}
		else
		{
			displaySetting = new DisplaySetting(displaySettingkey);
			displaySettingGroup.put(displaySettingkey,displaySetting);
		}
		displaySetting.pushDisplaySetting(displayName,settingName);
	}

	/**
	 * Each item is built from the setting name, then the display name. An unknown key yields a
	 * single N/A item instead of an empty vector.
	 */
	public Vector<ComboItem> generateVector(String displaySettingkey) {
		Vector<ComboItem> vector = new Vector<ComboItem>();
		
		if (displaySettingGroup.containsKey(displaySettingkey)) 
		{
			DisplaySetting displaySetting = displaySettingGroup.get(displaySettingkey);
			LinkedHashMap<String,String> displaySettingName = displaySetting.getDisplaySettingName();
			for(String key : displaySettingName.keySet())
				vector.addElement(new ComboItem(displaySettingName.get(key),key)); 
		}
		else
		{
			 // not defined
			vector.addElement(new ComboItem("N/A",("N/A"))); 
		}
		
		return vector;
	}
	
	private class DisplaySetting {
		private String key;
		private LinkedHashMap<String,String> displaySettingList;
		
		public DisplaySetting(String key)
		{
			this.displaySettingList = new LinkedHashMap<String,String>();
			this.key = key;
		}
		
		public void pushDisplaySetting(String displayName,String settingName)
		{
			// Removing before putting moves a repeated display name to the end with its new
			// setting; a plain put would keep its first position.
			if(displaySettingList.containsKey(displayName))
				displaySettingList.remove(displayName);
			
			displaySettingList.put(displayName,settingName);
		}
		
		public LinkedHashMap<String,String>  getDisplaySettingName()
		{
			return displaySettingList;
		}
	}
}
