/*
 * Combo box component that picks a display-setting group from its relations and builds a Swing
 * model from that group.
 */
package com.peldara.mxstudio.iw.ui.autoConfig;

import com.peldara.mxstudio.iw.ui.ComboItem;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ComponentComboBox extends ComponentDefault{
	private AutoConfigDisplaySetting displaySettingName ;
	
	public ComponentComboBox(AutoConfigCommonObject componentObj)
	{
		super(componentObj);
		displaySettingName = new AutoConfigDisplaySetting();
	}
	
	@Override
	public void pushDisplaySetting(String key, String displayName,String settingName)
	{
		displaySettingName.pushDisplaySettingName(key,displayName,settingName);
	}

	@Override
	public DefaultComboBoxModel getDisplaySettingCombobox(String relationFrom, String relationValue) {
		 Vector<ComboItem> vector = null;
		 // getDisplayKey also sets the enabled flag. With no matching relation the key is empty,
		 // so the group named by the current display key is used; an unknown group gives a single
		 // N/A item.
		 String displayKey = getDisplayKey(relationFrom,relationValue);
		 		 
		 if(displayKey.isEmpty())
			 vector = displaySettingName.generateVector(componentObj.currentDisplayKey);
		 else
			 vector = displaySettingName.generateVector(displayKey);
		 
		 return new DefaultComboBoxModel(vector);
	}
}
