/*
 * Base class for configurable components. It holds the common object together with section items,
 * relations and relation targets, and leaves display settings and model building to subclasses.
 * Relation lookups go through getDisplayKey, which also sets the enabled state.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public abstract class ComponentDefault 
{
	protected AutoConfigSectionItem sectionItem = new AutoConfigSectionItem();
	protected AutoConfigRelation relation = new AutoConfigRelation();
	protected AutoConfigCommonObject componentObj = null;
	protected List<String> relationToList = new ArrayList<String>();
	/**
	 * Holds the relation key that last produced DISABLE_MODE, and is empty until that happens.
	 */
	protected String lockRelationKey = "";
	
	public ComponentDefault(AutoConfigCommonObject componentObj)
	{
		this.componentObj = componentObj;
	}
	
	public abstract void pushDisplaySetting(String key, String displayName,String settingName);
	
	public abstract DefaultComboBoxModel getDisplaySettingCombobox(String relationFrom, String relationValue);
	
	public void pushSectionItem(String key, String relationKey, String referenceValue)
	{
		sectionItem.pushSectionItem(key,relationKey,referenceValue);
	}

	public void pushRelationTo(String relationValue)
	{
		if(!relationToList.contains(relationValue))
			relationToList.add(relationValue);
	}

	public List<String> getRelationToList()
	{
		return relationToList;
	}
	
	public List<String> getRelationKeyList()
	{
		return relation.getRelationKey();
	}
	
	/**
	 * The match ignores case, so an empty key matches while no lock has been set.
	 */
	public boolean isLockRelationKey(String key)
	{
		if(lockRelationKey.equalsIgnoreCase(key))
			return true;
		return false;
	}

	public void pushRelation(String displaykey, String relationKey, List<String> relationValueList)
	{
		relation.pushRelation(displaykey,relationKey,relationValueList);
	}
	
	public AutoConfigCommonObject getComponentObject()
	{
		return componentObj;
	}
	
	/**
	 * Enables the component on every call. It disables the component and records relationFrom as
	 * the lock only when the matched key equals DISABLE_MODE, ignoring case. Later calls that do
	 * not disable leave the lock unchanged.
	 */
	public String getDisplayKey(String relationFrom, String relationValue)
	{
		String disayKey = relation.getDisplayKey(relationFrom,relationValue);
		componentObj.setEnable(true);
		if(disayKey.equalsIgnoreCase("DISABLE_MODE"))
		{
			lockRelationKey = relationFrom;
			componentObj.setEnable(false);
		}
		return disayKey;
	}
}
