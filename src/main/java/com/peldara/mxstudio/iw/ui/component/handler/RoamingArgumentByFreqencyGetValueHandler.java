/*
 * Expands one roaming-threshold metadata tag into several device queries, one per
 * frequency-dependent variant. It first requires reference data for the current RF type, then
 * replaces the "turboRoaming#" placeholder with the section for this RF index. Next it substitutes
 * "@freqency#" with each item of a config list and sends each resulting tag to the wireless
 * command handler, which appends XML to the caller's vector. The device version checks and whether
 * the tag mentions SNR or Signal decide which list is used.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.platform.metadata.MXSTUDIO_METADATA;

import java.util.Vector;

public class RoamingArgumentByFreqencyGetValueHandler extends ComponentGetValueHandler {

    /**
     * Reassigned from UiResource on every call.
     */
    private WirelessCmd cmdHandler = null;

    public RoamingArgumentByFreqencyGetValueHandler(UiResource.WIFI_RF_INDEX index) {
        super(index);
    }

    @Override
    public boolean addXmlConfig2QueryVector(MXSTUDIO_METADATA metaData, Vector<String> configXmlVector) {

        cmdHandler = UiResource.getInstance().getWirelssCmdHandler();
        // The device object is used only for the version checks below.
        MOXA_IW_DEVICE_T iwDev = cmdHandler.getIwDeviceByMoxaDevice(UiResource.getInstance().getCurrentDevice());
        UiResource.AWK_RF_TYPE rfType = UiResource.getInstance().getCurrentRfType(this.currentRfIndex);

        // A false result means nothing was appended to the vector.
        RfReferenceData rfRefData = UiResource.AWK_RF_TYPE_STR_MAP.get(rfType);
        if (rfRefData == null) {
            //no reference data for the current rf type
            return false;
        }

        // RF2 reads from turboRoaming1; any other index uses turboRoaming.
        String sectionName = (this.currentRfIndex == UiResource.WIFI_RF_INDEX.RF2) ? "turboRoaming1" : "turboRoaming";

        String metaTag = metaData.getTag();
        // replaceAll treats its first argument as a regular expression. Neither "turboRoaming#"
        // nor "@freqency#" contains a special character, so each acts as a literal replacement
        // here.
        metaTag = metaTag.replaceAll("turboRoaming#", sectionName);

        String newMetaTag = "";

        boolean needWorkArround = false;

        // needWorkArround is set when either model/version pair passes DeviceUtils.isPassVersion.
        if (DeviceUtils.isPassVersion(iwDev, "3131A", "1.6 Build") || DeviceUtils.isPassVersion(iwDev, "4131A", "1.6 Build")) {
            needWorkArround = true;
        }

        if (needWorkArround) {
            // SNR is tested before Signal, so a tag containing both gets the SNR item list.
            if (metaTag.contains("_SNR")) {
                for (int i = 0; i < UiResource.ROAMING_THRESHOLD_SNR_CONFIG_ITEMS.length; i++) {
                    newMetaTag = metaTag.replaceAll("@freqency#", UiResource.ROAMING_THRESHOLD_SNR_CONFIG_ITEMS[i]);
                    MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
                    UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
                }

            } else if (metaTag.contains("_Signal")) {
                for (int i = 0; i < UiResource.ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS.length; i++) {
                    newMetaTag = metaTag.replaceAll("@freqency#", UiResource.ROAMING_THRESHOLD_SIGNAL_CONFIG_ITEMS[i]);
                    MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
                    UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
                }

            } else {
                // Tags matching neither keyword use the plain frequency list, the same list used
                // when needWorkArround is false.
                for (int i = 0; UiResource.FREQENCY_CONFIG_ITEMS.length > i; i++) {
                    newMetaTag = metaTag.replaceAll("@freqency#", UiResource.FREQENCY_CONFIG_ITEMS[i]);
                    MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
                    UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
                }
            }
        } else {
            for (int i = 0; UiResource.FREQENCY_CONFIG_ITEMS.length > i; i++) {
                newMetaTag = metaTag.replaceAll("@freqency#", UiResource.FREQENCY_CONFIG_ITEMS[i]);
                MXSTUDIO_METADATA newMetaData = new MXSTUDIO_METADATA(newMetaTag, metaData.getName());
                UiResource.getInstance().getWirelssCmdHandler().generateXmlConfigVector(newMetaData, configXmlVector);
            }
        }

        return true;
    }

}
