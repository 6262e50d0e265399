/*
 * Wraps one entry's fields in a common object and creates the component class that matches a type
 * name.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

public class ComponentFactory {
	private AutoConfigCommonObject componentObj = null;
	
	public ComponentFactory(String path,String key,String tips,String displayOrder,String componentType, String currentDisplayValue,String currentDisplayKey)
	{
		this.componentObj = new AutoConfigCommonObject(path, key, tips, displayOrder, componentType,currentDisplayValue,currentDisplayKey);	
	}
	
	/**
	 * Matches COMBOBOX or TEXTBOX ignoring case; a null or any other type gives null. Components
	 * created by one factory share its common object.
	 */
	public ComponentDefault getComponentType(String type)
	{
		ComponentDefault component = null;
		
		if(type == null)
			return component;
		
		if(type.equalsIgnoreCase("COMBOBOX"))
		{
			component   = new ComponentComboBox(componentObj);
		}
		else if (type.equalsIgnoreCase("TEXTBOX"))
		{
			component = new ComponentTextBox(componentObj);
		}
	
		return component;
	}
}
