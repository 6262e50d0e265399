/*
 * Collects, for each section item key, a relation key and the distinct reference values pushed for
 * it, in push order.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AutoConfigSectionItem {
	private LinkedHashMap<String,SectionItem> sectionItemGroup;
	
	public AutoConfigSectionItem() {
		sectionItemGroup = new LinkedHashMap<String,SectionItem>();
	}
	
	/**
	 * The first push for a section key fixes its relation key; later pushes with a different
	 * relation key only add values.
	 */
	public void pushSectionItem(String sectionItemkey,String relationKey,String referenceValue)
	{
		SectionItem sectionItem = null;
		if (sectionItemGroup.containsKey(sectionItemkey)) 
		{
			sectionItem = sectionItemGroup.get(sectionItemkey);
		}
		else
		{
			sectionItem = new SectionItem(sectionItemkey,relationKey);
			sectionItemGroup.put(sectionItemkey,sectionItem);
		}
		sectionItem.pushReferenceValue(referenceValue);
	}

	private class SectionItem {
		private String key;
		private String relationKey;
		private List<String> referenceValue;
		
		public SectionItem(String key,String relationKey)
		{
			this.referenceValue = new ArrayList<String>();
			this.key = key;
			this.relationKey = relationKey; 
		}
		
		public void pushReferenceValue(String refValue)
		{
			// Duplicate values are skipped, so the list holds each value once.
			if(!referenceValue.contains(refValue))
				referenceValue.add(refValue);
		}
	}
}
