/*
 * Base for handlers that copy one device config value into a ComponentGroup. Subclasses implement
 * doSetValue and use the helpers here. setComponentGroup must be called first, because both
 * helpers read the group's metadata tag. getRfTypeConfigName reads the RF type item for the
 * group's WLAN section and converts its value to a channel config name through
 * AWK_RF_TYPE_STR_MAP.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;

import java.util.Map;

public abstract class ComponentSetValueHandler {
	
	protected UiResource.WIFI_RF_INDEX currentRfIndex = UiResource.WIFI_RF_INDEX.RF1;
	/**
	 * Null until setComponentGroup is called; every helper dereferences it.
	 */
	protected ComponentGroup componentGrp = null;
	
	public ComponentSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex)
	{
		currentRfIndex = rfIndex;
	}
	
	public void setComponentGroup(ComponentGroup componentGrp)
	{
		this.componentGrp = componentGrp;
	}
	
	public abstract boolean doSetValue(MOXA_IW_DEVICE_T iwDev);
	
	protected String getWlanSectionName()
	{
		return WirelessCmd.getWlanSectionNameFromTagValue(componentGrp.getMetadataTag());
	}
	
	protected String getRfTypeConfigName(MOXA_IW_DEVICE_T iwDev)
	{
		String wlanSectionName = getWlanSectionName();
		
		String rfTypeTag = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType";
		// Only the section placeholder is replaced, so the RF type item is read from the same WLAN
		// section as the component's own tag.
		rfTypeTag = rfTypeTag.replace("wlanDevWIFI#", wlanSectionName);
		
		//Get sectionItem name
		String rfTypeSectionItem = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(rfTypeTag);
		// Stays empty when no map entry's key equals the device value; subclasses treat empty as
		// failure.
		String rfTypeConfigName = "";
		String rfTypeConfigValue = iwDev.getConfigDataValue(rfTypeSectionItem);
		
		for(Map.Entry<UiResource.AWK_RF_TYPE, UiResource.RfReferenceData> rfTypeEntry : UiResource.AWK_RF_TYPE_STR_MAP.entrySet())
		{
			//WARNING: don't use ==. check the value
			if(rfTypeEntry.getValue().rfTypeConfigKey.equals(rfTypeConfigValue))
			{
				rfTypeConfigName = rfTypeEntry.getValue().channelConfigName;
				break;
			}
		}
		
		return rfTypeConfigName;
	}
}
