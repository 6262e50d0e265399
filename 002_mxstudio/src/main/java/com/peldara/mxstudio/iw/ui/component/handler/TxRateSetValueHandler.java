/*
 * Loads a device's tx-rate setting into the component group. It puts the WLAN section and a
 * tx-rate RF suffix into the group's tag, then sets the value of the matching config item.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;

public class TxRateSetValueHandler extends ComponentSetValueHandler {
	
	public TxRateSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex)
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
		
		if(rfTypeConfigName.isEmpty())
			return false;
		
		String tag = componentGrp.getMetadataTag();
		String wlanSectionName = getWlanSectionName();
		
		tag = tag.replace("wlanDevWIFI#", wlanSectionName);
		// Built before the switch so that the a, b, g and bg cases keep it as it is.
		String rfName = rfTypeConfigName.toUpperCase().trim();
		// Name "g" gives "txRateG" and "bg" gives "txRateBG"; every other RF type name falls back
		// to "txRateN".
		switch(rfTypeConfigName)
		{
			case "a":
			case "b":
			case "g":
			case "bg":
				break;
			default:
				rfName = "N";
				break;
		}
		
		
		tag = tag.replace("txRate#", "txRate"+rfName.toUpperCase().trim());
		
		String section_item = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(tag);
		// When the tag has no config item, false is returned and the components keep their current
		// value.
		if( (section_item != null) && !section_item.isEmpty() )
		{
			String configValue = iwDev.getConfigDataValue(section_item);
			return componentGrp.setComponmentValue(configValue);
		}	
		
		return false;
	}
}
