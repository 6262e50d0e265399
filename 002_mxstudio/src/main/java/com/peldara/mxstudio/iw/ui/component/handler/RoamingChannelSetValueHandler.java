/*
 * Loads a device's roaming channel setting into the component group. It fills the WLAN section and
 * "channel_" plus the RF type name into the group's tag, then sets the value of the matching
 * config item. Unlike the plain channel handler, it uses the RF name as read, with no "bg" to "g"
 * mapping.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;

public class RoamingChannelSetValueHandler extends ComponentSetValueHandler {

	public RoamingChannelSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex)
	{
		super(rfIndex);
	}
	
	@Override
	public boolean doSetValue(MOXA_IW_DEVICE_T iwDev)
	{
		if(iwDev == null)
		{
			return false;
		}
		
		String rfTypeConfigName = getRfTypeConfigName(iwDev);
		
		// An RF type value with no map entry gives an empty name, and nothing is set.
		if(rfTypeConfigName.isEmpty())
			return false;
		
		String tag = componentGrp.getMetadataTag();
		String wlanSectionName = getWlanSectionName();
		
		tag = tag.replace("wlanDevWIFI#", wlanSectionName);
		// For RF name "a", "channel#" becomes "channel_a".
		tag = tag.replace("channel#", "channel_"+rfTypeConfigName);
		
		String section_item = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(tag);
		if( (section_item != null) && !section_item.isEmpty() )
		{
			String configValue = iwDev.getConfigDataValue(section_item);
			return componentGrp.setComponmentValue(configValue);
		}	
		
		return false;
	}
}
