/*
 * Expands one tx-rate metadata item into several queries. For each index of the tx-rate RF item
 * list, it replaces "txRate#" in the tag with "txRate" plus an upper-cased item name. The wireless
 * command handler then appends that query's XML to the vector.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class TxRateGetValueHandler extends ComponentGetValueHandler
{
	public TxRateGetValueHandler(UiResource.WIFI_RF_INDEX index)
	{
		super(index);
	}
	
	@Override
	public boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData,Vector<String> configXmlVector)
	{
		String metaTag = metaData.getTag();
		
		for(int i = 0 ; UiResource.TXRATE_RF_CONFIG_ITEMS.length > i ; i ++)
		{
			String newMetaTag = metaTag.replace("txRate#", "txRate"+UiResource.CHANNEL_CONFIG_ITEMS[i].toUpperCase().trim());
			MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag,metaData.getName());
			UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
		}
		
		// Returns true whatever the command handler appended.
		return true;
	}
}
