/*
 * Base for handlers that copy a value read from a device into a UI component group. Subclasses
 * implement doSetValue and doSetCurrentValue. The protected helpers build metadata tags from the
 * group's tag, the WLAN section name and the RF type, then resolve them to config section items
 * through the wireless command handler, so the value can be fetched with getReadConfigValue.
 * setComponentGroup must be called before any helper that reads the group's tag.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.WirelessCmd;
import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.RfReferenceData;
import com.peldara.mxstudio.iw.ui.UiResource;
import com.peldara.mxstudio.iw.ui.component.ComponentGroup;

import java.util.Map;

public abstract class ComponentSetValueHandler {

    /**
     * Selects which RF getCurrentChannelConfigNameByRfType asks about. It defaults to RF1, but the
     * constructor always overwrites it.
     */
    protected UiResource.WIFI_RF_INDEX currentRfIndex = UiResource.WIFI_RF_INDEX.RF1;
    protected ComponentGroup componentGrp = null;

    public ComponentSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex) {
        currentRfIndex = rfIndex;
    }

    public void setComponentGroup(ComponentGroup componentGrp) {
        this.componentGrp = componentGrp;
    }

    /**
     * The name derived here replaces the "wlanDevWIFI#" placeholder in every tag the helpers
     * build.
     */
    protected String getWlanSectionName() {
        componentGrp.getMetadataTag();
        return WirelessCmd.getWlanSectionNameFromTagValue(this.componentGrp.getMetadataTag());
    }

    /*
     * get TxRate config item name by the rate type
     */
    protected String getRfTypeItemNameWithSuffix(MOXA_IW_DEVICE_T iwDev) {
        // Reads the RF type stored on the device by building the rfType tag for this WLAN section
        // and resolving it to a section item.
        String wlanSectionName = getWlanSectionName();
        String rfTypeTag = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType".replace("wlanDevWIFI#", wlanSectionName);
        String rfTypeSectionItem = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(rfTypeTag);
        String rfTypeConfigValue = iwDev.getReadConfigValue(rfTypeSectionItem);

        // Searches the current RF type map, whereas the other helpers search AWK_RF_TYPE_STR_MAP.
        // The first entry in iteration order whose rfTypeConfigKey equals the read value wins.
        for (Map.Entry<UiResource.AWK_RF_TYPE, RfReferenceData> rfTypeEntry : UiResource.getInstance().getCurrentRftypeMap().entrySet()) {
            if (rfTypeEntry.getValue().rfTypeConfigKey.equals(rfTypeConfigValue)) {
                RfReferenceData refData = rfTypeEntry.getValue();
                if (refData == null) {
                    return "";
                }

                // The channel width read for the same section chooses the rate suffix, so the item
                // name depends on both the RF type and the width.
                String channelWidthTag = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_channelWidth".replace("wlanDevWIFI#", wlanSectionName);
                String channelWidtheSectionItem = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(channelWidthTag);
                String channelWidthValue = iwDev.getReadConfigValue(channelWidtheSectionItem);

                String rateSuffix = refData.getRateItemSuffix(rfTypeEntry.getKey(), channelWidthValue);
                // The result is the entry's txRateConfigString followed by the suffix. An empty
                // string means no entry matched.
                return refData.txRateConfigString + rateSuffix;
            }
        }

        return "";
    }

    /**
     * Returns the AWK_RF_TYPE_STR_MAP entry whose rfTypeConfigKey equals the RF type read from the
     * device, or null when none matches; callers treat null as failure.
     */
    protected RfReferenceData getRfTypeRfReferenceData(MOXA_IW_DEVICE_T iwDev) {
        String wlanSectionName = getWlanSectionName();
        String rfTypeTag = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType".replace("wlanDevWIFI#", wlanSectionName);
        String rfTypeSectionItem = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(rfTypeTag);
        String rfTypeConfigValue = iwDev.getReadConfigValue(rfTypeSectionItem);

        for (Map.Entry<UiResource.AWK_RF_TYPE, RfReferenceData> rfTypeEntry : UiResource.AWK_RF_TYPE_STR_MAP.entrySet()) {
            if (rfTypeEntry.getValue().rfTypeConfigKey.equals(rfTypeConfigValue)) {
                return rfTypeEntry.getValue();
            }
        }

        return null;
    }

    /*
     * get Channel config item name by the rate type
     */
    public String getChannelSectionItemByRftype(String rfTypeConfigName) {

        String tag = this.componentGrp.getMetadataTag();
        String wlanSectionName = getWlanSectionName();

        // Two placeholders are substituted: "wlanDevWIFI#" with the section name and "channel#"
        // with "channel_" plus the given name. A name "a" therefore yields a tag containing
        // "channel_a".
        tag = tag.replace("wlanDevWIFI#", wlanSectionName);
        tag = tag.replace("channel#", "channel_" + rfTypeConfigName);

        String section_item = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(tag);
        if (section_item != null && !section_item.isEmpty()) {
            return section_item;
        }

        // Null and empty lookups both come back as an empty string.
        return "";
    }

    /*
     * get CurrentChannel config item name by the current rate type
     */
    protected String getCurrentChannelConfigNameByRfType(MOXA_IW_DEVICE_T iwDev) {

        // Uses the RF type that UiResource reports as current for currentRfIndex, which can differ
        // from the RF type stored on the device.
        UiResource.AWK_RF_TYPE rfType = UiResource.getInstance().getCurrentRfType(this.currentRfIndex);
        RfReferenceData refData = UiResource.AWK_RF_TYPE_STR_MAP.get(rfType);

        // When that type has no reference data, the name falls back to the RF type read from the
        // device.
        if (refData == null) {
            return getChannelConfigNameByRfType(iwDev);
        }

        return refData.channelConfigName;

    }

    /*
     * get Channel config item name by the rf type read from the device
     */
    protected String getChannelConfigNameByRfType(MOXA_IW_DEVICE_T iwDev) {

        String wlanSectionName = getWlanSectionName();
        String rfTypeTag = "PANEL.MULTICONFIG.IW.WIRELESS_BASIC.ID.iw_wlanDevWIFI#_rfType".replace("wlanDevWIFI#", wlanSectionName);
        String rfTypeSectionItem = UiResource.getInstance().getWirelssCmdHandler().getSectionItemNameByMetaTag(rfTypeTag);
        // Stays empty when no entry matches. Every caller in these handlers treats an empty name
        // as failure.
        String rfTypeConfigName = "";
        String rfTypeConfigValue = iwDev.getReadConfigValue(rfTypeSectionItem);

        for (Map.Entry<UiResource.AWK_RF_TYPE, RfReferenceData> rfTypeEntry : UiResource.AWK_RF_TYPE_STR_MAP.entrySet()) {
            if (rfTypeEntry.getValue().rfTypeConfigKey.equals(rfTypeConfigValue)) {
                rfTypeConfigName = rfTypeEntry.getValue().channelConfigName;
                break;
            }
        }

        return rfTypeConfigName;
    }

    /**
     * Returns whether a value reached the group. The implementations shown return false as soon as
     * any lookup comes back null or empty.
     */
    public abstract boolean doSetValue(MOXA_IW_DEVICE_T iwDev);

    /**
     * Counterpart of doSetValue keyed on the current RF type. Two subclasses shown throw
     * UnsupportedOperationException instead.
     */
    public abstract boolean doSetCurrentValue(MOXA_IW_DEVICE_T iwDev);
}
