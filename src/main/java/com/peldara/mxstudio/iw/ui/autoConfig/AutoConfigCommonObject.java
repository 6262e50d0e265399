/*
 * Holds the values read from one configuration entry: fixed identity fields (path, key, tips,
 * display order, component type) and the mutable display value, display key and enabled flag that
 * components change at run time.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

public class AutoConfigCommonObject 
{
	protected final String path;
	protected final String key; 
	protected final String tips; 
	protected final String displayOrder; 
	protected final String componentType;
	/**
	 * Only these three fields change after construction; isEnable stays false until a component's
	 * getDisplayKey call sets it.
	 */
	protected String currentDisplayValue;
	protected String currentDisplayKey;
	protected boolean isEnable;
	
	public AutoConfigCommonObject(String path,String key,String tips,String displayOrder,String componentType, String currentValue, String currentSet)
	{
		this.path = path;
		this.key = key;
		this.tips = tips;
		this.displayOrder = displayOrder;
		this.componentType = componentType;
		currentDisplayValue = currentValue;
		currentDisplayKey = currentSet;
	}
	
	public String getCurrentDisplayKey() {
		return currentDisplayKey;
	}

	public void setCurrentDisplayKey(String currentSet) {
		currentDisplayKey = currentSet;
	}

	public String getCurrentDisplayValue() {
		return currentDisplayValue;
	}

	public void setCurrentDisplayValue(String currentValue) {
		currentDisplayValue = currentValue;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}
	
}
