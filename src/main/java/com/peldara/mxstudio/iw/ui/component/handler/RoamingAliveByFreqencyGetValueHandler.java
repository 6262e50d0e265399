/*
 * Expands one roaming-alive metadata entry into per-item XML query entries and adds them to the
 * caller's vector through the shared wireless command handler. addXmlConfig2QueryVector picks the
 * tags and addItemArray substitutes each item into the "@freqency#" placeholder of the current
 * tag.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.ui.IWDeviceProp;
import com.peldara.mxstudio.iw.ui.RfHandler;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class RoamingAliveByFreqencyGetValueHandler extends ComponentGetValueHandler {

    private WirelessCmd cmdHandler = null;
    protected RfHandler rfHandler = UiResource.getInstance().getRfHandler();


    public RoamingAliveByFreqencyGetValueHandler(UiResource.WIFI_RF_INDEX index) {
        super(index);
    }
    
    @Override
    public boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData,  Vector<String> configXmlVector){
        cmdHandler = UiResource.getInstance().getWirelssCmdHandler();

        MOXA_IW_DEVICE_T iwDev = cmdHandler.getIwDeviceByMoxaDevice(UiResource.getInstance().getCurrentDevice());

        UiResource.AWK_RF_TYPE rfType = UiResource.getInstance().getCurrentRfType(currentRfIndex);
        // A null result here means the current RF type has no reference data, so nothing is
        // queried and false is returned.
        RfReferenceData rfRefData = rfHandler.getCurrentRftypeMap().get(rfType); 
        
        if (rfRefData == null ) {
            return false;          
        }

        // Set when the device passes the "1.6 Build" version check for either of the two model
        // strings; it then takes the same path as devices that support the new client-based
        // roaming.
        boolean  needWorkArround = false;
        if (DeviceUtils.isPassVersion(iwDev, "3131A", "1.6 Build"))  {
            needWorkArround = true;
        } else if (DeviceUtils.isPassVersion(iwDev, "4131A", "1.6 Build"))  {
            needWorkArround = true;
        }

        
        IWDeviceProp deviceProp = UiResource.getInstance().getDeviceProp();
        
        
        if (deviceProp.isSupportNewClientBaseRoaming() || needWorkArround) {
            // setTag changes the caller's metadata object, so after this branch it keeps the
            // "_Signal" tag.
            metaData.setTag("PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingAlive@freqency#_SNR");
            // Each tag gets both item arrays, so this branch adds twice as many entries as the
            // else branch.
            addItemArray(UiResource.ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS, metaData, configXmlVector);
            addItemArray(UiResource.FREQENCY_CONFIG_ITEMS, metaData, configXmlVector);
            metaData.setTag("PANEL.MULTICONFIG.IW.PANEL_ID_CLIENT_ROAMING.ID.iw_turboRoaming_roamingAlive@freqency#_Signal");
            addItemArray(UiResource.ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS, metaData, configXmlVector);
            addItemArray(UiResource.FREQENCY_CONFIG_ITEMS, metaData, configXmlVector);
        } else {

            // The incoming tag is used unchanged, so it must already contain "@freqency#" for any
            // substitution to happen.
            addItemArray(UiResource.ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS, metaData, configXmlVector);
            addItemArray(UiResource.FREQENCY_CONFIG_ITEMS, metaData, configXmlVector);
        }
 
        return true;
        
    }
    


    private String getModifyMetadata(String beforeMetadata) {
        // For RF2, "turboRoaming#_x" becomes "turboRoaming1_x"; for any other index it becomes
        // "turboRoaming_x".
        String sectionName = currentRfIndex == UiResource.WIFI_RF_INDEX.RF2 ? "turboRoaming1" : "turboRoaming";
        return beforeMetadata.replaceAll("turboRoaming#", sectionName);
    }
    
    private void addItemArray(String[] ItemArray,  MXSTUDIO_METADATA metaData, Vector<String> configXmlVector){
        String newMetaTag = "";
        for (int i = 0; ItemArray.length > i; i++) {
            // With item "A", a tag ending "@freqency#_SNR" becomes "A_SNR"; replaceAll treats both
            // strings as regex and replacement patterns.
            newMetaTag = metaData.getTag().replaceAll("@freqency#", ItemArray[i]);
            
            MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
            
            UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
        }
    }
       
}
