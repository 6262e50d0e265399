/*
 * Stores relations that map values of a relation key to a display key, and finds which display key
 * applies to a given key and value.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import java.util.ArrayList;
import java.util.List;

public class AutoConfigRelation {
	private List<Relation> relationGroup;
	
	public AutoConfigRelation()
	{
		relationGroup =  new ArrayList<Relation>();
	}
	
	public void pushRelation(String displaykey,String relationKey, List<String> relationValueList)
	{
		Relation relation = new Relation(displaykey,relationKey,relationValueList);
		relationGroup.add(relation);
	}
	
	/**
	 * Returns the display key of the first relation, in insertion order, whose key matches
	 * case-insensitively and whose values contain the value exactly. Returns an empty string when
	 * none match, and callers treat that as no relation.
	 */
	public String getDisplayKey(String key, String value)
	{
		for(Relation element : relationGroup)
		{
			if(element.getRelationKey().equalsIgnoreCase(key))
				if(element.isContainRelationValue(value))
					return element.getDisplayKey();
		}
		
		return "";
	}

	/**
	 * Lists each distinct relation key once, in first-seen order. This check is case-sensitive,
	 * unlike the one in getDisplayKey.
	 */
	public List<String> getRelationKey()
	{
		List<String> relationKeyList = new ArrayList<String>();
		for(Relation element : relationGroup)
		{
			if(relationKeyList.contains(element.relationKey))
				continue;
				
			relationKeyList.add(element.relationKey);
		}
		
		return relationKeyList;
	}
	
	private class Relation {
		private final String displaykey;
		private final String relationKey;
		private List<String> relationValue = new ArrayList<String>();		
		
		public Relation(String displaykey,String relationKey, List<String> relationValueList)
		{
			this.displaykey = displaykey;
			this.relationKey = relationKey;
			this.relationValue = relationValueList;
		}
		
		
		public boolean isContainRelationValue(String value) {
			
			return relationValue.contains(value);
		}
		
		public String getDisplayKey()
		{
			return displaykey;
		}
		
		public String getRelationKey()
		{
			return relationKey;
		}
	}
}
