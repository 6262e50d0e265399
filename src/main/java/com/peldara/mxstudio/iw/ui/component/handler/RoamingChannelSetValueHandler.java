/*
 * Copies a roaming channel value into the component group, keyed on an RF type channel name.
 * doSetValue takes the name from the RF type read from the device. doSetCurrentValue takes it from
 * the current RF type for this RF index, falling back to the device value. Both then resolve the
 * channel section item and hand the value read for it to the group. Unlike ChannelSetValueHandler,
 * the name is used exactly as returned, with no "bg" check.
 */
package com.peldara.mxstudio.iw.ui.component.handler;

import com.peldara.mxstudio.iw.cmd.data.MOXA_IW_DEVICE_T;
import com.peldara.mxstudio.iw.ui.UiResource;

public class RoamingChannelSetValueHandler extends ComponentSetValueHandler {

    public RoamingChannelSetValueHandler(UiResource.WIFI_RF_INDEX rfIndex) {
        super(rfIndex);
    }

    @Override
    public boolean doSetCurrentValue(MOXA_IW_DEVICE_T iwDev) {
        if (iwDev == null) {
            return false;
        }

        String rfTypeConfigName = getCurrentChannelConfigNameByRfType(iwDev);

        // An empty name means no RF type matched, so nothing is set and the result is false.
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

    @Override
    public boolean doSetValue(MOXA_IW_DEVICE_T iwDev) {

        if (iwDev == null) {
            return false;
        }

        String rfTypeConfigName = getChannelConfigNameByRfType(iwDev);

        // The same empty-name rule applies to the RF type read from the device.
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
