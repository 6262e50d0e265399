/*
 * Reads a JSON configuration file and builds one component for each entry of its RESPONSE array.
 * parser() refills a list held by the singleton, passing each CONFIG sub-array to a helper that
 * pushes its entries into the component. Those sub-arrays hold display settings, section items,
 * relations and relation targets. getSelfDefineComponent() then sorts that list by numeric display
 * order and returns it as a map ordered by that sort and keyed by component key. parser() must run
 * first.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AutoConfigParser {
	private final String RESPONSE = "RESPONSE";
	private final String PATH = "PATH";
	private final String KEY = "KEY";
	private final String TIPS = "TIPS";
	private final String CURRENT_DISPLAY_VALUE = "CURRENT_DISPLAY_VALUE";
	private final String CURRENT_DISPLAY_KEY = "CURRENT_DISPLAY_KEY";
	
	private final String DISPLAY_ORDER = "DISPLAY_ORDER";
	private final String COMPONENT_TYPE = "COMPONENT_TYPE";
	private final String CONFIG = "CONFIG";
	
	private final String DISPLAY_SETTING = "DISPLAY_SETTING";
	private final String DISPLAY_KEY = "DISPLAY_KEY";
	private final String DISPLAY_VALUE = "DISPLAY_VALUE";
	
	private final String SECTION_ITEM = "SECTION_ITEM";
	private final String SECTION_ITEM_KEY = "SECTION_ITEM_KEY";
	 
	private final String RELATION = "RELATION";
	private final String RELATION_KEY = "RELATION_KEY";
	private final String RELATION_VALUE = "RELATION_VALUE";
	
	private final String RELATION_TO = "RELATION_TO";
	private final String RELATION_TO_KEY = "RELATION_TO_KEY";


	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile AutoConfigParser instance = null;
	private  List<ComponentDefault> componentList = new ArrayList<ComponentDefault>();
	
	public static AutoConfigParser getInstance()
	{
		if(instance == null)
		{
			synchronized(AutoConfigParser.class){
				if(instance == null) 
					instance = new AutoConfigParser();
			}
		}
		
		return instance;
	}
	
	public void parser()
	{
		// Clearing first means a repeated call replaces the previous run's components instead of
		// appending to them.
		componentList.clear();
		try {
			String targetFileName = "D:\\Dropbox\\newConfig.txt";
			String fileConfig = readFile(targetFileName);
			JsonParser parser = new JsonParser();
			JsonObject allConfig = parser.parse(fileConfig).getAsJsonObject();
		
			JsonArray responseArray = allConfig.getAsJsonArray(RESPONSE);
			for(JsonElement response : responseArray)
			{
				JsonObject component = response.getAsJsonObject();
				// Every listed field must be present. Gson's get returns null for a missing
				// member, so getAsString throws, and that exception is not caught below.
				String path = component.get(PATH).getAsString(); 
				String key  = component.get(KEY).getAsString(); 
				String tips = component.get(TIPS).getAsString(); 
				String componentType = component.get(COMPONENT_TYPE).getAsString(); 
				String displayOrder = component.get(DISPLAY_ORDER).getAsString(); 
				String currentDisplayValue = component.get(CURRENT_DISPLAY_VALUE).getAsString();
				String currentDisplayKey = component.get(CURRENT_DISPLAY_KEY).getAsString();
				ComponentFactory compFactory = new ComponentFactory(path,key,tips,displayOrder,componentType,currentDisplayValue,currentDisplayKey);
				// The factory matches the type case-insensitively. The four helpers then fill the
				// component in a fixed order before it is added.
				ComponentDefault selfComponent = compFactory.getComponentType(componentType);
				JsonObject config = component.getAsJsonObject(CONFIG);
				JsonArray displaySettingArray = config.getAsJsonArray(DISPLAY_SETTING);
				JsonArray sectionItemArray = config.getAsJsonArray(SECTION_ITEM);
				JsonArray relationArray = config.getAsJsonArray(RELATION);
				JsonArray relationToArray = config.getAsJsonArray(RELATION_TO);
				
				parserDisplaySettingArray(displaySettingArray,selfComponent);
				parserSectionItemArray(sectionItemArray,selfComponent);
				parserRelationArray(relationArray,selfComponent);
				parserRelationToArray(relationToArray,selfComponent);
				
				componentList.add(selfComponent);
			}
		} catch (IOException ex) {
			Logger.getLogger(AutoConfigParser.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Each DISPLAY_VALUE element is a two-element array, display name first and then setting name.
	 * For example, ["Auto","0"] pushes Auto→0 under that DISPLAY_KEY.
	 */
	private void parserDisplaySettingArray(JsonArray displaySettingArray,ComponentDefault selfComponent)
	{
		for(JsonElement displaySet : displaySettingArray)
		{
			JsonObject displayObject = displaySet.getAsJsonObject();
			String displayKey = displayObject.get(DISPLAY_KEY).getAsString();
			JsonArray elements = displayObject.getAsJsonArray(DISPLAY_VALUE);
			for(JsonElement element : elements)
			{
				JsonArray displaySetting = element.getAsJsonArray();
				String displayName = displaySetting.get(0).getAsString();
				String settingName = displaySetting.get(1).getAsString();
				selfComponent.pushDisplaySetting(displayKey,displayName,settingName);
			}
		}
	}
	
	/**
	 * Each entry produces one push for each RELATION_VALUE string, all under the same section key
	 * and relation key.
	 */
	private void parserSectionItemArray(JsonArray sectionItemArray,ComponentDefault selfComponent)
	{
		for(JsonElement element : sectionItemArray)
		{
			JsonObject sectionItem = element.getAsJsonObject();
			String sectionItemKey = sectionItem.get(SECTION_ITEM_KEY).getAsString();
			String relationKey = sectionItem.get(RELATION_KEY).getAsString();
			
			JsonArray relationValues = sectionItem.getAsJsonArray(RELATION_VALUE);
			for(JsonElement value : relationValues)
			{
				String relationValue = value.getAsString();
				selfComponent.pushSectionItem(sectionItemKey,relationKey,relationValue);
			}
			
		}
	}
	
	/**
	 * Unlike section items, a relation's values are gathered into one list and pushed together, so
	 * a lookup can match any of them.
	 */
	private void parserRelationArray(JsonArray relationArray,ComponentDefault selfComponent)
	{
		for(JsonElement element : relationArray)
		{
			JsonObject relation = element.getAsJsonObject();
			String displayKey =   relation.get(DISPLAY_KEY).getAsString();
			String relationKey = relation.get(RELATION_KEY).getAsString();
			
			JsonArray relationValues = relation.getAsJsonArray(RELATION_VALUE);
			List<String> relationValueList = new ArrayList<String>();
			for(JsonElement value : relationValues)
			{
				String relationValue = value.getAsString();
				relationValueList.add(relationValue);
			}
			
			selfComponent.pushRelation(displayKey,relationKey,relationValueList);
		}
	}
	
	private void parserRelationToArray(JsonArray relationToArray,ComponentDefault selfComponent)
	{
		for(JsonElement element : relationToArray)
		{
			JsonObject relation = element.getAsJsonObject();
			String relationToKey = relation.get(RELATION_TO_KEY).getAsString();
			selfComponent.pushRelationTo(relationToKey);
		}
	}
	
	/**
	 * Appends a newline after every line, so the text always ends with one. The reader is closed
	 * in finally whether or not reading fails.
	 */
	private String readFile(String fileName) throws IOException 
	{
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		try {
		    StringBuilder sb = new StringBuilder();
		    String line = br.readLine();
		
		    while (line != null) {
		        sb.append(line);
		        sb.append("\n");
		        line = br.readLine();
		    }
		    return sb.toString();
		} finally {
		    br.close();
		}
	}
	
	
	/**
	 * Sorts the shared list in place, so the new order persists after the call.
	 */
	public LinkedHashMap<String,ComponentDefault> getSelfDefineComponent()
	{
		Collections.sort(componentList, new Comparator<ComponentDefault>() 
		{
		    @Override
		    public int compare(ComponentDefault o1, ComponentDefault o2) 
		    {
		    	// A non-numeric DISPLAY_ORDER throws NumberFormatException here. Orders "10" and
		    	// "2" sort as 2 then 10, where string order would put 10 first.
		    	return Integer.compare(Integer.parseInt(o1.componentObj.displayOrder), Integer.parseInt(o2.componentObj.displayOrder));
		    }
		});
		
		LinkedHashMap<String,ComponentDefault> selfDefineComponents = new LinkedHashMap<String,ComponentDefault>();
		for(ComponentDefault comp : componentList)
		{
			// A duplicate key overwrites the earlier component but keeps the map position where
			// that key was first inserted.
			selfDefineComponents.put(comp.componentObj.key,comp);
		}
		
		return selfDefineComponents;
	}
	
}
