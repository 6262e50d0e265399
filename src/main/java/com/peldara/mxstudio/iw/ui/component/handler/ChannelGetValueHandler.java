/*
 * Expands one channel metadata tag into one device query per channel config item, so a single read
 * covers every channel variant. For each entry of UiResource.CHANNEL_CONFIG_ITEMS, the "channel#"
 * placeholder becomes "channel_" plus the trimmed item, and the wireless command handler appends
 * the resulting XML to the caller's vector.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class ChannelGetValueHandler extends ComponentGetValueHandler {

    public ChannelGetValueHandler(UiResource.WIFI_RF_INDEX index) {
        super(index);
    }

    @Override
    public boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData, Vector<String> configXmlVector) {

        String metaTag = metaData.getTag();
        for (int i = 0; i < UiResource.CHANNEL_CONFIG_ITEMS.length; i++) {
            // String.replace swaps every occurrence, so an item " a " turns each "channel#" into
            // "channel_a".
            String newMetaTag = metaTag.replace("channel#", "channel_" + UiResource.CHANNEL_CONFIG_ITEMS[i].trim());
            MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
            UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
        }

        // Returns true no matter how many entries were appended, including none.
        return true;
    }
}
