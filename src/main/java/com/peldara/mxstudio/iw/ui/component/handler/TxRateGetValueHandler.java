/*
 * Expands one transmit-rate tag into one query per rate config item that UiResource currently
 * reports. It replaces "txRate#" with each item and appends the generated XML to the caller's
 * vector.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class TxRateGetValueHandler extends ComponentGetValueHandler {

    public TxRateGetValueHandler(UiResource.WIFI_RF_INDEX index) {
        super(index);
    }

    @Override
    public boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData, Vector<String> configXmlVector) {

        String metaTag = metaData.getTag();
        String[] txRateConfigItems = UiResource.getInstance().getCurrentTxRateConfigItems();
        for (int i = 0; txRateConfigItems.length > i; i++) {
            String newMetaTag = metaTag.replace("txRate#", txRateConfigItems[i]);
            // Unlike the other get handlers, this one lower-cases the metadata name for each
            // generated entry.
            MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName().toLowerCase());
            UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
        }

        // Returns true even when the item array is empty and nothing was appended.
        return true;
    }

}
