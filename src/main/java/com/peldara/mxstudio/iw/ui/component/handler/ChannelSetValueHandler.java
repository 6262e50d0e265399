/*
 * Fills a channel component group from values already read into the device object. Both entry
 * points get a channel config name for an RF type, turn it into a section item through the base
 * class, and pass the value read for that item to the group. doSetValue takes the RF type read
 * from the device. doSetCurrentValue takes the current RF type for this RF index.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;

public class ChannelSetValueHandler extends ComponentSetValueHandler {

    public ChannelSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex) {
        super(rfIndex);
    }

    @Override
    public boolean doSetValue(MOXA_IW_DEVICE_T iwDev) {

        if (iwDev == null) {
            return false;
        }

        String rfTypeConfigName = getChannelConfigNameByRfType(iwDev);

        if (rfTypeConfigName == "bg") {
            rfTypeConfigName = "g";
        }

        // An empty name means no RF type entry matched, so there is no channel item to look up.
        if (rfTypeConfigName.isEmpty()) {
            return false;
        }

        String section_item = getChannelSectionItemByRftype(rfTypeConfigName);

        if (section_item != null && !section_item.isEmpty()) {

            String configValue = iwDev.getReadConfigValue(section_item);

            // The result is whatever the component group reports after receiving the read value.
            return this.componentGrp.setComponmentValue(configValue);

        }
        return false;
    }

    @Override
    public boolean doSetCurrentValue(MOXA_IW_DEVICE_T iwDev) {
        if (iwDev == null) {
            return false;
        }

        // The name comes from the current RF type for currentRfIndex. The RF type read from the
        // device is used only when that type has no reference data.
        String rfTypeConfigName = getCurrentChannelConfigNameByRfType(iwDev);

        if (rfTypeConfigName == "bg") {
            rfTypeConfigName = "g";
        }

        if (rfTypeConfigName.isEmpty()) {
            return false;
        }

        String section_item = getChannelSectionItemByRftype(rfTypeConfigName);

        if (section_item != null && !section_item.isEmpty()) {

            String configValue = iwDev.getReadConfigValue(section_item);

            return this.componentGrp.setComponmentValue(configValue);

        }
        return false;
    }
}
