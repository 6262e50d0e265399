package com.peldara.mxstudio.iw.ui.autoConfig;

import javax.swing.DefaultComboBoxModel;

/**
 * Text component; display settings are stored the same way as for the combo box.
 */
public class ComponentTextBox extends ComponentDefault{
	private AutoConfigDisplaySetting displaySettingName ;
	
	public ComponentTextBox(AutoConfigCommonObject componentObj)
	{
		super(componentObj);
		displaySettingName = new AutoConfigDisplaySetting();
	}
	
	@Override
	public void pushDisplaySetting(String key, String displayName,String settingName)
	{
		displaySettingName.pushDisplaySettingName(key,displayName,settingName);
	}

	/**
	 * Textbox doesn't use display setting combobox: returns an empty model while enabled, or null when the relation disables it.
	 */
	@Override
	public DefaultComboBoxModel getDisplaySettingCombobox(String relationFrom, String relationValue) 
	{
		// Called for its side effect only: it sets the enabled flag read on the next line, so it
		// must come first.
		getDisplayKey(relationFrom,relationValue);
		if(componentObj.isEnable())
			return new DefaultComboBoxModel();
		
		return null;
	}
}
