/*
 * Picks the single frequency variant of a roaming-threshold item that fits the device's RF type
 * and copies its read value into the component group. It applies the same version check and the
 * same SNR and Signal tag tests as the query side to choose the text that replaces "@freqency#".
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.cmd.tool.DeviceUtils;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;

public class RoamingArgumentByFreqencySetValueHandler extends ComponentSetValueHandler {

    public RoamingArgumentByFreqencySetValueHandler(UiResource.WIFI_RF_INDEX rfIndex) {
        super(rfIndex);
    }

    @Override
    public boolean doSetValue(MOXA_IW_DEVICE_T iwDev) {

        if (iwDev == null) {
            return false;
        }

        // The reference data comes from the RF type read from the device, not from the current RF
        // type.
        RfReferenceData rfRefData = getRfTypeRfReferenceData(iwDev);

        if (rfRefData == null) {
            //rf type reference data is not found
            return false;
        }

        boolean needWorkArround = false;

        if (DeviceUtils.isPassVersion(iwDev, "3131A", "1.6 Build") || DeviceUtils.isPassVersion(iwDev, "4131A", "1.6 Build")) {
            needWorkArround = true;
        }
        String tag = this.componentGrp.getMetadataTag();
        if (needWorkArround) {

            // With needWorkArround set, an SNR tag becomes "Nmode" when isNmode is true and
            // "Legacy" otherwise. A Signal tag becomes "Nmode5G" or "Nmode24G" by is5G when
            // isNmode is true, and "Legacy" otherwise.
            if (tag.contains("_SNR")) {
                if (rfRefData.isNmode) {
                    tag = tag.replaceAll("@freqency#", "Nmode");
                } else {
                    tag = tag.replaceAll("@freqency#", "Legacy");
                }
            } else if (tag.contains("_Signal")) {
                if (rfRefData.isNmode) {
                    if (rfRefData.is5G) {
                        tag = tag.replaceAll("@freqency#", "Nmode5G");
                    } else {
                        tag = tag.replaceAll("@freqency#", "Nmode24G");
                    }
                } else {
                    tag = tag.replaceAll("@freqency#", "Legacy");
                }
            } else {
                // Other tags, and all tags when needWorkArround is false, are chosen by is5G
                // alone: "5G" or "2G".
                if (rfRefData.is5G) {
                    tag = tag.replaceAll("@freqency#", "5G");
                } else {
                    tag = tag.replaceAll("@freqency#", "2G");
                }
            }
        } else {
            if (rfRefData.is5G) {
                tag = tag.replaceAll("@freqency#", "5G");
            } else {
                tag = tag.replaceAll("@freqency#", "2G");
            }
        }

        // The finished tag is resolved directly. "@freqency#" is the only placeholder this method
        // substitutes.
        String section_item = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(tag);

        if (section_item != null && !section_item.isEmpty()) {

            String configValue = iwDev.getReadConfigValue(section_item);

            return this.componentGrp.setComponmentValue(configValue);
        }

        return false;
    }

    @Override
    public boolean doSetCurrentValue(MOXA_IW_DEVICE_T iwDev) {
        // Always throws, so this handler supports only doSetValue.
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
