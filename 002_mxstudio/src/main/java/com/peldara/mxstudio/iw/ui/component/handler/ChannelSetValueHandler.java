/*
 * Loads a device's channel setting into the component group. It finds the RF type name, fills the
 * WLAN section and "channel_" plus that name into the group's metadata tag, maps the tag to a
 * config item, and passes that item's value to the components.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;

public class ChannelSetValueHandler extends ComponentSetValueHandler {

	public ChannelSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex)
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
		
		//PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI_channel_bg
		if(rfTypeConfigName == "bg")
		{//use g to read channel
			rfTypeConfigName = "g";
		}
		
		// Empty when the device's RF type value matched no map entry; nothing is set.
		if(rfTypeConfigName.isEmpty())
			return false;
		
		String tag = componentGrp.getMetadataTag();
		String wlanSectionName = getWlanSectionName();
		
		tag = tag.replace("wlanDevWIFI#", wlanSectionName);
		// With RF name "g", the "channel#" placeholder becomes "channel_g".
		tag = tag.replace("channel#", "channel_"+rfTypeConfigName);
		
		String section_item = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(tag);
		// A tag with no known config item leaves the components unchanged and returns false.
		if( (section_item != null) && !section_item.isEmpty() )
		{
			String configValue = iwDev.getConfigDataValue(section_item);
			return componentGrp.setComponmentValue(configValue);
		}	
		
		return false;
	}

}
